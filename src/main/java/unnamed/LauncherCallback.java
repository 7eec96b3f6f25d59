/*
 * A result callback that passes each result on to the wrapped callback (kind 9 is the only kind:
 * the purchase launcher's).
 */
package unnamed;

import java.util.function.Consumer;

public final class LauncherCallback implements Consumer<Object> {
    private final Consumer<Object> callback;

    public LauncherCallback(int kind, Consumer<Object> callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object result) {
        callback.accept(result);
    }
}
