/*
 * Stand-in for the measurement SDK's host of components: the app context, the worker thread,
 * the clock, the session recorder and the log, plus the checks that a component exists before it
 * is used.
 */
package unnamed;

import android.content.Context;

import java.time.Clock;

public final class MeasurementHost {

    public final Context appContext;
    public final TaskHost worker;
    public final Clock clock = Clock.systemUTC();
    public final SessionRecorder sessionRecorder = new SessionRecorder();
    public final MeasurementLog log = new MeasurementLog();

    public MeasurementHost(Context appContext, TaskHost worker) {
        this.appContext = appContext;
        this.worker = worker;
    }

    public static void ensureInitialized(SessionRecorder recorder) {
        if (recorder == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureLogReady(MeasurementLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
