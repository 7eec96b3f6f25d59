/*
 * Tells apps that trigger URIs are available: triggerQueue holds the package names still to tell,
 * and sender (a TaskRunnable of the trigger type) tells one per run; processNext schedules the
 * next run while names remain. lastTriggerTime keeps when the last one was sent.
 */
package unnamed;

import java.time.Clock;
import java.util.ArrayDeque;

public final class TriggerService {

    public final MeasurementHost appHost;
    public final ArrayDeque<String> triggerQueue = new ArrayDeque<>();
    public final TaskRunnable sender;
    public long lastTriggerTime;

    public TriggerService(MeasurementHost appHost) {
        this.appHost = appHost;
        this.sender = new TaskRunnable(this, appHost.worker, 2);
    }

    public final TaskHost getWorker() {
        return appHost.worker;
    }

    public final Clock getClock() {
        return appHost.clock;
    }

    public final MeasurementLog getLog() {
        return appHost.log;
    }

    public final void processNext() {
        if (!triggerQueue.isEmpty()) {
            sender.schedule(0);
        }
    }
}
