/*
 * Tier of the processor power available, as remote config names it by code.
 */
package unnamed;

public enum AvailableProcessorTier {
    UNKNOWN(0), LOW(1), MEDIUM(2), HIGH(3);

    public final int code;

    AvailableProcessorTier(int code) {
        this.code = code;
    }
}
