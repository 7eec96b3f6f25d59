/*
 * An executor that runs each task at once on the thread that hands it over.
 */
package unnamed;

import java.util.concurrent.Executor;

public enum CallerThreadExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
