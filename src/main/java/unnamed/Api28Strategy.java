/*
 * Edge to edge on API 28: as on 26, and the window reaches into a cutout on the short edges.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public class Api28Strategy extends Api26Strategy {
    @Override
    public void applyTo(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
