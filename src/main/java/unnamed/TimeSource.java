/*
 * Tells the current time in milliseconds since the epoch.
 */
package unnamed;

public interface TimeSource {
    long currentTimeMillis();
}
