/*
 * Helpers for AsyncResult futures: an already-failed result, and chaining a function onto a
 * future so that it runs on the given executor once the input completes.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class FutureUtil {

    private FutureUtil() {
    }

    public static FailedResult immediateFailed(Throwable cause) {
        return new FailedResult(cause);
    }

    /**
     * Returns a future of function applied to input's value. A failure of input, or an exception
     * thrown by the function, fails the returned future with that cause.
     */
    public static AsyncResult chain(SettableResultFuture input, ConfigFunction function, Executor executor) {
        SettableResultFuture output = new SettableResultFuture();
        input.listeners.add(() -> {
            try {
                output.set(function.applyConfig(input.get()));
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (Throwable t) {
                output.setException(t);
            }
        }, executor);
        return output;
    }
}
