/*
 * The ad formats that MainActivity makes loaders for.
 */
package unnamed;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED,
    APP_OPEN_AD
}
