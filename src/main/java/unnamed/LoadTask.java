/*
 * Stand-in for the ads SDK's one-shot load: state 1 is new, 2 loading and 3 done. startLoading
 * moves it to 2 once, keeps the request and starts the timer; whoever loads completes
 * resultFuture, and LoadRunnable then marks the task done and stops the timer.
 */
package unnamed;

import android.os.SystemClock;

public final class LoadTask {

    public final Object lock = new Object();
    public int state = 1;
    public boolean started;
    public AdRequestParams request;
    public final Timer timer = new Timer();
    public final SettableResultFuture resultFuture = new SettableResultFuture();

    /** Measures how long the load took, from start to stop. */
    public static final class Timer {
        private long startedAt;
        public long elapsedMs = -1;

        public void start() {
            startedAt = SystemClock.elapsedRealtime();
        }

        public void stop() {
            elapsedMs = SystemClock.elapsedRealtime() - startedAt;
        }
    }
}
