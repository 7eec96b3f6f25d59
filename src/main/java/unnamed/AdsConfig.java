/*
 * Stand-in for the ads SDK's flag set-up. The real SDK loads flag overrides for the context here;
 * the stand-in has no config service, so initialize leaves every flag at its default.
 */
package unnamed;

import android.content.Context;

public final class AdsConfig {
    public static final FeatureFlag BACKGROUND_INIT_FLAG = new FeatureFlag("gads:init:background_init", false, 1);

    public static void initialize(Context context) {
        Logger.debug("Ad flags use their defaults for " + context.getPackageName());
    }
}
