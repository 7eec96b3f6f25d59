/*
 * Makes a value on demand. Kind 4, the only kind, is a system bar style: a fully transparent bar
 * colour, so the content shows through both bars.
 */
package unnamed;

import android.graphics.Color;

import java.util.function.Supplier;

public final class Provider implements Supplier<Object> {
    public Provider(int kind) {
    }

    @Override
    public Object get() {
        return Color.TRANSPARENT;
    }
}
