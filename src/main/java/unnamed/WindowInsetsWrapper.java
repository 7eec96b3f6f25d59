/*
 * Window insets as the insets code passes them around: impl reads them, toWindowInsets gives the
 * platform object back.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsWrapper {
    public final InsetsImpl impl;

    private WindowInsetsWrapper(WindowInsets insets) {
        impl = new InsetsImpl(insets);
    }

    /** The view the insets were dispatched to is not needed to read them. */
    public static WindowInsetsWrapper wrap(WindowInsets insets, View view) {
        return new WindowInsetsWrapper(insets);
    }

    public final WindowInsets toWindowInsets() {
        return impl.insets;
    }
}
