/*
 * Reads platform window insets: the system-window insets, and the insets of a type mask
 * (WindowInsets.Type values; before API 30, which has no types, the system-window insets).
 */
package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsets;

public final class InsetsImpl {
    final WindowInsets insets;

    InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    @SuppressWarnings("deprecation")
    public final InsetValues getSystemWindowInsets() {
        return InsetValues.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    public final InsetValues getInsets(int typeMask) {
        if (Build.VERSION.SDK_INT < 30) {
            return getSystemWindowInsets();
        }
        Insets values = insets.getInsets(typeMask);
        return InsetValues.of(values.left, values.top, values.right, values.bottom);
    }
}
