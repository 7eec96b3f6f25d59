/*
 * The premium tier, one type for MainActivity's PremiumStatus and TypedWrapper's License.tier.
 * FREE is unpaid; PRO and PREMIUM are paid tiers and unlock the advanced notification.
 */
package unnamed;

public enum PremiumStatus {
    FREE(false),
    PRO(true),
    PREMIUM(true);

    public final boolean isPaid;

    PremiumStatus(boolean isPaid) {
        this.isPaid = isPaid;
    }
}
