/*
 * Stand-in for the ad SDK's ping reporter: newEvent starts an event, and each event sent lands in
 * sent, as its parameters in the order they were put.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventReporter {

    public final List<Map<String, String>> sent = new CopyOnWriteArrayList<>();

    public ReportEvent newEvent() {
        return new ReportEvent(this);
    }
}
