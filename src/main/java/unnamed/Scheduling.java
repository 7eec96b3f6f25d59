/*
 * Posts a task to a handler so that it runs on the handler's thread at an uptime in milliseconds.
 */
package unnamed;

import android.os.Handler;

public final class Scheduling {

    private Scheduling() {
    }

    public static void post(long uptimeMillis, ScheduledTask task, Handler handler) {
        handler.postAtTime(task, uptimeMillis);
    }
}
