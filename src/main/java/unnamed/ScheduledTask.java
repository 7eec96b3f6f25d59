/*
 * A task that a DelayScheduler runs at a set time.
 */
package unnamed;

public interface ScheduledTask extends Runnable {
}
