/*
 * A future completed once from outside with set or setException. Runnables registered through
 * listeners.add run on their executor when it completes, or at once when it already has. Not
 * final: a future type of its own (such as a signals future) may build on it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SettableResultFuture implements AsyncResult {

    public final Listeners listeners = new Listeners();
    private final CountDownLatch done = new CountDownLatch(1);
    private Object result;
    private Throwable failure;

    /** Completes with result; false when the future was already complete. */
    public boolean set(Object result) {
        return complete(result, null);
    }

    /** Completes with failure, which get then throws as the cause of an ExecutionException. */
    public boolean setException(Throwable failure) {
        return complete(null, failure);
    }

    private boolean complete(Object value, Throwable error) {
        synchronized (this) {
            if (done.getCount() == 0) {
                return false;
            }
            result = value;
            failure = error;
            done.countDown();
        }
        listeners.runAll();
        return true;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        return outcome();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return result;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    /** Only set and setException complete this future; it cannot be cancelled. */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    /** The runnables waiting for completion, each with the executor it runs on. */
    public static final class Listeners {
        private List<Runnable> pending = new ArrayList<>();

        public void add(Runnable runnable, Executor executor) {
            synchronized (this) {
                if (pending != null) {
                    pending.add(() -> executor.execute(runnable));
                    return;
                }
            }
            executor.execute(runnable);
        }

        void runAll() {
            List<Runnable> toRun;
            synchronized (this) {
                toRun = pending;
                pending = null;
            }
            for (Runnable runnable : toRun) {
                runnable.run();
            }
        }
    }
}
