/*
 * Lets a window's content draw behind the system bars. On API 30 to 34 the decor also asks for
 * stable layout insets; from 35 on the platform's own call is all it takes.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class EdgeToEdgeApi {
    private EdgeToEdgeApi() {
    }

    @SuppressWarnings("deprecation")
    public static void applyApi30(Window window) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setDecorFitsSystemWindows(false);
    }

    public static void applyApi35(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
