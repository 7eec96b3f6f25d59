/*
 * Sends a broadcast with BroadcastOptions given as a Bundle (API 34 and later).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class BroadcastSender {

    public static void sendWithOptions(Context context, Intent intent, Bundle options) {
        context.sendBroadcast(intent, null, options);
    }
}
