/*
 * Prepares the options of a trigger broadcast (API 34 and later): the sender's identity is shared,
 * so the receiving app can see that the notification comes from this app.
 */
package unnamed;

import android.app.BroadcastOptions;

public final class BroadcastOptionsHelper {

    public static BroadcastOptions prepare(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }
}
