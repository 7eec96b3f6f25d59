/*
 * Edge to edge before API 26: the bar icons cannot be made dark, so both bars are made translucent
 * and keep the system's own scrim.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class Api21Strategy extends EdgeToEdgeStrategy {
    @Override
    public void setUp(Window window, View decorView, int statusBarColor, int navigationBarColor, boolean dark) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}
