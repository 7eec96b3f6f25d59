/*
 * A pool of daemon background threads that runs (and can delay) tasks off the caller's thread;
 * ExecutorHolder.defaultExecutor is the shared one.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class BackgroundExecutor extends ScheduledThreadPoolExecutor {

    public BackgroundExecutor(int threads) {
        super(threads, runnable -> {
            Thread thread = new Thread(runnable, "background");
            thread.setDaemon(true);
            return thread;
        });
    }
}
