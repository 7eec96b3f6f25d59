/*
 * Makes its value on the first get, from the factory it was given, and returns that same value
 * on every later get.
 */
package unnamed;

import java.util.function.Supplier;

public final class CachingProvider {

    private final Supplier<?> factory;
    private Object value;

    public CachingProvider(Supplier<?> factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
