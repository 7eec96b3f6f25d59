/*
 * Lays an activity's window out edge to edge: the content goes behind the system bars
 * (SdkUtils.setImmersiveMode), and the strategy gives the bars the two styles' colours with icons
 * that suit the current day or night theme. EdgeToEdgeOverlayView runs it again when the
 * configuration changes, so the icons follow a theme switch.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;

public final class EdgeToEdgeHelper implements Runnable {
    private final EdgeToEdgeStrategy strategy;
    private final LazyValue statusBarStyle;
    private final LazyValue navigationBarStyle;
    private final Activity activity;
    private final View decorView;

    public EdgeToEdgeHelper(EdgeToEdgeStrategy strategy, LazyValue statusBarStyle, LazyValue navigationBarStyle, Activity activity, View decorView) {
        this.strategy = strategy;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.decorView = decorView;
    }

    @Override
    public void run() {
        int nightMode = decorView.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        Window window = activity.getWindow();
        SdkUtils.setImmersiveMode(window);
        strategy.setUp(window, decorView, (Integer) statusBarStyle.getValue(), (Integer) navigationBarStyle.getValue(),
                nightMode == Configuration.UI_MODE_NIGHT_YES);
    }
}
