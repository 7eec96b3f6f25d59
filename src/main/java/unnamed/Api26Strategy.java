/*
 * Edge to edge on API 26 and 27: both bars take their colour, and their icons turn dark through the
 * light-bar visibility flags unless the night theme is on.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class Api26Strategy extends EdgeToEdgeStrategy {
    private static final int LIGHT_BARS = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

    @Override
    @SuppressWarnings("deprecation")
    public void setUp(Window window, View decorView, int statusBarColor, int navigationBarColor, boolean dark) {
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        int flags = decorView.getSystemUiVisibility() & ~LIGHT_BARS;
        decorView.setSystemUiVisibility(dark ? flags : flags | LIGHT_BARS);
    }
}
