/*
 * Receives failures as a message, with the throwable when there is one: JsonFetcher reports a bad
 * response code or a failed fetch, and TypedWrapper reports a failed install-referrer report.
 */
package unnamed;

public interface ErrorReporter {

    void report(String message);

    void report(String message, Throwable throwable);
}
