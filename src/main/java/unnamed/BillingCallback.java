/*
 * Stand-in for two Play Billing callback objects, picked by kind: 6 is the pending-purchases
 * parameters (pending one-time purchases supported) that the builder requires, 0 receives the result
 * of the connection set-up and then asks for the owned purchases.
 */
package unnamed;

public final class BillingCallback {
    public final int kind;

    public BillingCallback(int kind) {
        this.kind = kind;
    }

    public final void onBillingSetupFinished(int responseCode) {
        if (kind == 0 && responseCode == BillingClientImpl.OK) {
            EmptyValue.start();
        } else {
            Logger.warn("Billing set-up finished with response " + responseCode);
        }
    }
}
