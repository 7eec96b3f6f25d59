/*
 * Stand-in for Play Billing's asynchronous client. With no Play service behind it, it behaves as
 * BillingClientImpl does.
 */
package unnamed;

import android.content.Context;

public final class BillingClientAsync extends BillingClientImpl {

    public BillingClientAsync(BillingCallback pendingParams, Context context, EmptyValue listener, BillingClientBuilder builder) {
        super(pendingParams, context, listener, builder);
    }

    public BillingClientAsync(BillingCallback pendingParams, Context context, BillingClientBuilder builder) {
        super(pendingParams, context, builder);
    }
}
