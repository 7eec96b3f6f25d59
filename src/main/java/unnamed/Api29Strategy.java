/*
 * Edge to edge on API 29: as on 28, and the system adds no contrast scrim behind the transparent
 * status bar, while it keeps one behind the navigation bar.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class Api29Strategy extends Api28Strategy {
    @Override
    public void setUp(Window window, View decorView, int statusBarColor, int navigationBarColor, boolean dark) {
        super.setUp(window, decorView, statusBarColor, navigationBarColor, dark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
    }
}
