/*
 * Holds the current premium tier. It is FREE until the billing client reports a paid purchase
 * (EmptyValue.start or a completed purchase sets it).
 */
package unnamed;

public final class License {
    public static volatile PremiumStatus tier = PremiumStatus.FREE;
}
