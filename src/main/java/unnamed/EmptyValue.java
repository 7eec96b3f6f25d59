/*
 * The app's billing manager. INSTANCE is the purchases-updated listener of the billing client kept
 * in billingClient (a stand-in that holds no purchases). start() asks the client for the owned
 * purchases and publishes the resulting tier to License.tier and to the status flow of every
 * tracked activity. A finished billing flow turns the tier paid and calls onPurchaseCompleted on
 * the tracked activities only when it brought a paid purchase; otherwise onPurchaseCanceled.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class EmptyValue {
    public static final EmptyValue INSTANCE = new EmptyValue();
    public static BillingClientImpl billingClient;

    public static void start() {
        BillingClientImpl client = billingClient;
        publish(tierOf(client != null ? client.queryPurchases() : new ArrayList<>()));
    }

    public final void onPurchasesUpdated(int responseCode, List<PremiumStatus> purchases) {
        PremiumStatus tier = responseCode == BillingClientImpl.OK ? tierOf(purchases) : PremiumStatus.FREE;
        if (tier.isPaid) {
            publish(tier);
        }
        for (Activity activity : new ArrayList<>(ActivityTracker.activities.values())) {
            if (activity instanceof PremiumListener) {
                if (tier.isPaid) {
                    ((PremiumListener) activity).onPurchaseCompleted();
                } else {
                    ((PremiumListener) activity).onPurchaseCanceled();
                }
            }
        }
    }

    /** The highest tier among the purchases; FREE when there are none. */
    private static PremiumStatus tierOf(List<PremiumStatus> purchases) {
        PremiumStatus tier = PremiumStatus.FREE;
        for (PremiumStatus purchase : purchases) {
            if (purchase.ordinal() > tier.ordinal()) tier = purchase;
        }
        return tier;
    }

    private static void publish(PremiumStatus tier) {
        License.tier = tier;
        for (Activity activity : new ArrayList<>(ActivityTracker.activities.values())) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).getStateHolder().getState().stateFlow.setValue(tier);
            }
        }
    }
}
