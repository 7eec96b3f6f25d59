/*
 * Rebuilds window insets with new system-window insets, keeping everything else. This base form
 * uses the platform's WindowInsets.Builder (API 29 and later); the subclass for each API level is
 * picked by the caller, and InsetsBuilderLegacy serves the levels before the builder existed.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public class InsetsBuilderImpl {
    final WindowInsets source;
    InsetValues systemWindowInsets;

    public InsetsBuilderImpl(WindowInsetsWrapper insets) {
        source = insets.toWindowInsets();
    }

    public final void setSystemWindowInsets(InsetValues values) {
        systemWindowInsets = values;
    }

    @SuppressWarnings("deprecation")
    public WindowInsetsWrapper build() {
        WindowInsets.Builder builder = new WindowInsets.Builder(source);
        if (systemWindowInsets != null) {
            builder.setSystemWindowInsets(Insets.of(systemWindowInsets.left, systemWindowInsets.top, systemWindowInsets.right, systemWindowInsets.bottom));
        }
        return WindowInsetsWrapper.wrap(builder.build(), null);
    }
}
