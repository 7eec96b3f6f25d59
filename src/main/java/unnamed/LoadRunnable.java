/*
 * A step of a LoadTask. Kind 1, run once the task's result future completes, marks the task done
 * (state 3) and stops its timer.
 */
package unnamed;

public final class LoadRunnable implements Runnable {

    private final LoadTask task;
    private final int kind;

    public LoadRunnable(LoadTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            synchronized (task.lock) {
                task.state = 3;
                task.timer.stop();
            }
        }
    }
}
