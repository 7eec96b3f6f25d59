/*
 * The full-screen tint view added as the overlay window; the service sets its colour, its
 * visibility and, through the window params, its alpha.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class OverlayView extends View {
    public OverlayView(Context context) {
        super(context);
    }
}
