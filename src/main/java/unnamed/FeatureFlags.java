/*
 * The ads SDK's boolean flags that TypedWrapper reads through AdFeatures.
 */
package unnamed;

public final class FeatureFlags {

    public static final FeatureFlag storeConfigEnabled = new FeatureFlag("gads:config_store:enabled", true, 1);
    public static final FeatureFlag reportInstallReferrer = new FeatureFlag("gads:install_referrer:report", true, 1);
    public static final FeatureFlag installReferrerUnsampledErrors = new FeatureFlag("gads:install_referrer:unsampled_errors", false, 1);

    private FeatureFlags() {
    }
}
