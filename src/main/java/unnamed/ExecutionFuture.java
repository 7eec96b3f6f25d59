/*
 * A future that its owner completes: a JDK CompletableFuture with setException, which
 * RejectionPropagatingExecutor calls to fail it when its executor rejects a task.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public class ExecutionFuture extends CompletableFuture<Object> {

    public final boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }
}
