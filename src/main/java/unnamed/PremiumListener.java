/*
 * Receives the premium tier and purchase outcomes: the status flow calls onPremiumStatusChanged,
 * EmptyValue calls onPurchaseCompleted or onPurchaseCanceled when a billing flow ends.
 */
package unnamed;

public interface PremiumListener {
    void onPremiumStatusChanged(PremiumStatus premiumStatus);

    void onPurchaseCompleted();

    void onPurchaseCanceled();
}
