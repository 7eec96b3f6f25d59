/*
 * How one range of API levels draws the system bars once the window is laid out edge to edge:
 * setUp gives the bars their colour and light or dark icons (dark = the night theme is on, so the
 * icons stay light), applyTo lets the window reach into the display cutout where the level allows.
 * The subclasses are picked by API level (EdgeToEdgeFactory); the views tagged with one mark a
 * window that is already set up.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public abstract class EdgeToEdgeStrategy {
    public abstract void setUp(Window window, View decorView, int statusBarColor, int navigationBarColor, boolean dark);

    /** Before API 28 there is no cutout mode to set. */
    public void applyTo(Window window) {
    }
}
