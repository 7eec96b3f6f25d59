/*
 * Posts each Runnable to a Handler, with mode choosing what happens on failure: modes 0 and 1
 * throw RejectedExecutionException when post returns false, and every other mode drops the task
 * silently.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {

    public final int mode;
    public final Handler handler;

    public HandlerExecutor(HandlerOwner owner, Handler handler) {
        // Always uses mode 4, so a post that fails goes unreported.
        this.mode = 4;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                // A null runnable fails with NullPointerException before posting.
                runnable.getClass();
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(String.valueOf(handler) + " is shutting down");
                }
                break;
            case 1:
                runnable.getClass();
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(String.valueOf(handler) + " is shutting down");
                }
                break;
            case 2:
                handler.post(runnable);
                break;
            case 3:
                handler.post(runnable);
                break;
            case 4:
                handler.post(runnable);
                break;
            default:
                handler.post(runnable);
                break;
        }
    }

    public HandlerExecutor(Handler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }
}
