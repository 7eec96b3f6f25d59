/*
 * Completion handler (kind 0, the only one) that SdkUtils.toListenableFuture registers on a
 * DeferredJob: it completes the completer's future with the job's value, fails it with the job's
 * failure, or cancels it when the job was cancelled.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeferredCompletionHandler implements Function1<Throwable, Unit> {

    private final FutureCompleter completer;
    private final DeferredJob job;

    public DeferredCompletionHandler(int kind, FutureCompleter completer, DeferredJob job) {
        this.completer = completer;
        this.job = job;
    }

    @Override
    public final Unit invoke(Throwable cause) {
        ExecutionFuture future = completer.future.delegate;
        if (cause == null) {
            future.complete(job.deferred.getCompleted());
        } else if (cause instanceof CancellationException) {
            future.cancel(false);
        } else {
            future.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
