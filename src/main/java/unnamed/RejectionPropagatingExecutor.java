/*
 * Executor (kind 0, the only one) that hands tasks to another executor; when that executor
 * rejects a task, the RejectedExecutionException fails the given future instead of reaching the
 * caller.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class RejectionPropagatingExecutor implements Executor {

    private final Executor executor;
    private final ExecutionFuture future;

    public RejectionPropagatingExecutor(Executor executor, ExecutionFuture future, int kind) {
        this.executor = executor;
        this.future = future;
    }

    @Override
    public final void execute(Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            future.setException(e);
        }
    }
}
