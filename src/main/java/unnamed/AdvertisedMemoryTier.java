/*
 * Tier of the memory the device advertises, as remote config names it by code.
 */
package unnamed;

public enum AdvertisedMemoryTier {
    UNKNOWN(0), LOW(1), MEDIUM(2), HIGH(3);

    public final int code;

    AdvertisedMemoryTier(int code) {
        this.code = code;
    }
}
