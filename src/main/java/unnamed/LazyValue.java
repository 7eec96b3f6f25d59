/*
 * A value made by its provider on first use and kept after that.
 */
package unnamed;

import java.util.function.Supplier;

public final class LazyValue {
    private Supplier<?> provider;
    private Object value;

    public LazyValue(Supplier<?> provider) {
        this.provider = provider;
    }

    public final Object getValue() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
