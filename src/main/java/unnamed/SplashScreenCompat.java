/*
 * Stands in for AndroidX's splash screen library (kind 10 is its only kind). The launch theme
 * shows as the splash while the activity starts; install(), called before the activity sets up its
 * content, switches the activity to the post-splash theme, the application's theme, when the
 * manifest gives one.
 */
package unnamed;

import android.app.Activity;

public class SplashScreenCompat {
    final Activity activity;

    public SplashScreenCompat(int kind, Activity activity) {
        this.activity = activity;
    }

    public final void install() {
        int theme = activity.getApplicationInfo().theme;
        if (theme != 0) {
            activity.setTheme(theme);
        }
    }
}
