/*
 * Stand-in for the ads SDK's ad request: the ad unit it is for. Loads and request listeners take it.
 */
package unnamed;

public final class AdRequestParams {

    public final String adUnitId;

    public AdRequestParams(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
