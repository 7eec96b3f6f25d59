/*
 * Schedules a task to run at a given uptime in milliseconds.
 */
package unnamed;

public interface DelayScheduler {

    void scheduleAt(long uptimeMillis, ScheduledTask task);
}
