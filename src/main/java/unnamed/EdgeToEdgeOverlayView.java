/*
 * The hidden view added to the decor view that carries the edge-to-edge helper: when the
 * configuration changes (a day/night switch among others) it runs the helper again.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public final class EdgeToEdgeOverlayView extends View {
    private final EdgeToEdgeHelper helper;

    public EdgeToEdgeOverlayView(EdgeToEdgeHelper helper, Context context) {
        super(context);
        this.helper = helper;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        helper.run();
    }
}
