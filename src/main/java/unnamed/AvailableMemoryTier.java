/*
 * Tier of the memory currently available to the app, as remote config names it by code.
 */
package unnamed;

public enum AvailableMemoryTier {
    UNKNOWN(0), LOW(1), MEDIUM(2), HIGH(3);

    public final int code;

    AvailableMemoryTier(int code) {
        this.code = code;
    }
}
