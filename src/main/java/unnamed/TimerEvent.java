/*
 * A timed step of a MetricsLogger: start notes the time, fail the cause, and end logs the outcome
 * and the time taken to the logger.
 */
package unnamed;

import android.os.SystemClock;

public final class TimerEvent {

    private final MetricsLogger metrics;
    private final int id;
    private long startedAt;
    private Throwable failure;

    public TimerEvent(MetricsLogger metrics, int id) {
        this.metrics = metrics;
        this.id = id;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void fail(Throwable cause) {
        failure = cause;
    }

    public void end() {
        long took = SystemClock.elapsedRealtime() - startedAt;
        metrics.log.add("timer " + id + (failure == null ? " ok" : " failed: " + failure) + " in " + took + " ms");
    }
}
