/*
 * The main-thread executor of a context (API 28 and above), on which a location fix is handed to
 * the main screen.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ExecutorCompat {

    public static Executor mainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
