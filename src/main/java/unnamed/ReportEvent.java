/*
 * One event of an EventReporter: put adds a parameter, send hands a copy of the parameters to the
 * reporter.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReportEvent {

    private final EventReporter reporter;
    private final Map<String, String> params = new LinkedHashMap<>();

    public ReportEvent(EventReporter reporter) {
        this.reporter = reporter;
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void send() {
        reporter.sent.add(new LinkedHashMap<>(params));
    }
}
