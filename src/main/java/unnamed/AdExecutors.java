/*
 * The executors the ads set-up may run on: BACKGROUND a single background thread, DEFAULT a pool.
 * Their threads are daemons so they never keep the process alive.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class AdExecutors {
    private static final ThreadFactory DAEMON = runnable -> {
        Thread thread = new Thread(runnable, "ads");
        thread.setDaemon(true);
        return thread;
    };
    public static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(DAEMON);
    public static final ExecutorService DEFAULT = Executors.newCachedThreadPool(DAEMON);
}
