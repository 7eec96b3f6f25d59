/*
 * The insets rebuilder before API 29, which has no WindowInsets.Builder: the platform's
 * replaceSystemWindowInsets gives the copy with the new system-window insets.
 */
package unnamed;

import android.view.WindowInsets;

public final class InsetsBuilderLegacy extends InsetsBuilderImpl {
    public InsetsBuilderLegacy(WindowInsetsWrapper insets) {
        super(insets);
    }

    @Override
    @SuppressWarnings("deprecation")
    public WindowInsetsWrapper build() {
        if (systemWindowInsets == null) {
            return WindowInsetsWrapper.wrap(source, null);
        }
        WindowInsets copy = source.replaceSystemWindowInsets(systemWindowInsets.left, systemWindowInsets.top, systemWindowInsets.right, systemWindowInsets.bottom);
        return WindowInsetsWrapper.wrap(copy, null);
    }
}
