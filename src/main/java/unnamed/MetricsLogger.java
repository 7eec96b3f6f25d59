/*
 * Stand-in for the ad SDK's metrics logger: logged events and ended timers are kept in log, as
 * "event ID" and "timer ID ok|failed: CAUSE" lines, in the order they happened.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MetricsLogger {

    public final List<String> log = new CopyOnWriteArrayList<>();

    public void logEvent(int id) {
        log.add("event " + id);
    }

    public TimerEvent startTimer(int id) {
        return new TimerEvent(this, id);
    }
}
