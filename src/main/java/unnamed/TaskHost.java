/*
 * The worker thread of the measurement parts: a Handler on whose looper DelayedTasks run, and
 * the check that a call comes from that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class TaskHost {

    public final Handler handler;

    public TaskHost(Handler handler) {
        this.handler = handler;
    }

    public final void assertOnWorkerThread() {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
