/*
 * The splash screen on API 31 and later, where the platform draws the splash itself: install()
 * only switches to the post-splash theme, as SplashScreenCompat does.
 */
package unnamed;

import android.app.Activity;

public final class SplashScreenApi31 extends SplashScreenCompat {
    public SplashScreenApi31(Activity activity) {
        super(31, activity);
    }
}
