/*
 * Stand-in for Play Billing's BillingClient; no Play service is reached. The connection is made at
 * once, the client holds no purchases, and every purchase it launches ends canceled. Only a test
 * may hand it an owned purchase (addOwnedPurchaseForTest); a launched purchase then reaches the
 * listener as bought, and a query of the owned purchases returns it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClientImpl {
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public boolean isConnecting;
    private boolean ready;
    private final EmptyValue listener;
    private final List<PremiumStatus> ownedPurchases = new ArrayList<>();

    public BillingClientImpl(BillingCallback pendingParams, Context context, EmptyValue listener, BillingClientBuilder builder) {
        this.listener = listener;
    }

    public BillingClientImpl(BillingCallback pendingParams, Context context, BillingClientBuilder builder) {
        this(pendingParams, context, null, builder);
    }

    public final boolean isReady() {
        return ready;
    }

    public final void startConnection(BillingCallback callback) {
        // No service to bind, so the client is never left connecting: the set-up succeeds at once.
        ready = true;
        callback.onBillingSetupFinished(OK);
    }

    public final void end() {
        isConnecting = false;
        ready = false;
    }

    /** The owned purchases; empty unless a test added one, and empty once the client has ended. */
    public final List<PremiumStatus> queryPurchases() {
        return ready ? new ArrayList<>(ownedPurchases) : new ArrayList<>();
    }

    /**
     * Opens the purchase for the activity. With no purchase granted the user is taken to have
     * cancelled; a disconnected client fails. Either way the listener hears of the outcome.
     */
    public final void launchBillingFlow(Activity activity) {
        if (listener == null) {
            return;
        }
        if (!ready) {
            listener.onPurchasesUpdated(SERVICE_DISCONNECTED, new ArrayList<>());
        } else if (ownedPurchases.isEmpty()) {
            listener.onPurchasesUpdated(USER_CANCELED, new ArrayList<>());
        } else {
            listener.onPurchasesUpdated(OK, new ArrayList<>(ownedPurchases));
        }
    }

    /** For tests only: gives this client an owned purchase of the tier. */
    public final void addOwnedPurchaseForTest(PremiumStatus tier) {
        ownedPurchases.add(tier);
    }
}
