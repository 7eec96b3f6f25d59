/*
 * A task that its TaskHost runs on the worker thread, now (delay 0) or after a delay; scheduling
 * again replaces a run still pending, so at most one is queued. runTask is the work.
 */
package unnamed;

public abstract class DelayedTask implements Runnable {

    public final TaskHost host;

    public DelayedTask(TaskHost host) {
        this.host = host;
    }

    public abstract void runTask();

    @Override
    public final void run() {
        runTask();
    }

    public final void schedule(long delayMillis) {
        host.handler.removeCallbacks(this);
        host.handler.postDelayed(this, delayMillis);
    }
}
