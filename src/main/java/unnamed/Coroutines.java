/*
 * Registers a start-activity-for-result launcher (ActivityResultContract 0) whose result code goes
 * to the callback.
 */
package unnamed;

import java.util.function.Consumer;

public final class Coroutines {
    private Coroutines() {
    }

    public static ActivityResultLauncher registerLauncher(BaseActivity activity, Consumer<Object> callback) {
        return activity.registerForResult(callback, new ActivityResultContract(0));
    }
}
