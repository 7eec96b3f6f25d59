/*
 * Holds the shared default executor on which load listeners run.
 */
package unnamed;

public final class ExecutorHolder {

    public static final BackgroundExecutor defaultExecutor = new BackgroundExecutor(1);

    private ExecutorHolder() {
    }
}
