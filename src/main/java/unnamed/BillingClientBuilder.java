/*
 * Stand-in for Play Billing's BillingClient.Builder: MainActivity fills in the pending-purchases
 * parameters, enablePending and the purchases listener, then builds the client itself.
 */
package unnamed;

import android.content.Context;

public final class BillingClientBuilder {
    public final Context context;
    public BillingCallback pendingPurchasesParams;
    public boolean enablePending;
    public EmptyValue listener;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    // The asynchronous client serves Play's alternative billing, which this app never asks for.
    public final boolean useAsyncClient() {
        return false;
    }
}
