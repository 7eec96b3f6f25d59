/*
 * Version-safe Context calls: permission check, receiver registration with export flags
 * (4 = Context.RECEIVER_NOT_EXPORTED) and foreground service start.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Process;

public final class ContextCompat {
    /** 0 (PERMISSION_GRANTED) or -1 (PERMISSION_DENIED) for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** The flags are only understood from API 26; earlier ones register without them. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, int flags) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.registerReceiver(receiver, filter, permission, null, flags);
        } else {
            context.registerReceiver(receiver, filter, permission, null);
        }
    }

    /** Before API 26 there are no foreground-service starts, so a plain start is used. */
    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
