/*
 * The future that SdkUtils.toListenableFuture returns. It reads from delegate, which its
 * FutureCompleter's side completes; cancelling it cancels delegate and then completes the
 * completer's cancellationFuture.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Presents delegate as a plain Future: each query and get forwards to it, and cancel alone adds a
 * step, telling the completer's side that the result is no longer wanted.
 */
public final class CompleterFuture implements Future<Object> {

    public final ExecutionFuture delegate = new ExecutionFuture();
    private final FutureCompleter completer;

    public CompleterFuture(FutureCompleter completer) {
        this.completer = completer;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Delegate is cancelled first, so by the time cancellationFuture completes, isCancelled
        // already reports true.
        boolean cancelled = delegate.cancel(mayInterruptIfRunning);
        // The signal is sent only when delegate really changed to cancelled: a repeated cancel, or
        // one after delegate finished, returns false and signals nothing.
        if (cancelled && completer.cancellationFuture != null) {
            completer.cancellationFuture.complete(null);
        }
        return cancelled;
    }

    @Override
    public final boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
