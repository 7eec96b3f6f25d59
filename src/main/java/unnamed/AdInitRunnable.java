/*
 * Runs the ads initialization on an executor thread: kind 1 on the background executor, 0 on the
 * default one. Both run the same initialization.
 */
package unnamed;

public final class AdInitRunnable implements Runnable {
    public final AdSettingManager manager;

    public AdInitRunnable(AdSettingManager manager, int kind) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.initializeOnCallingThread();
    }
}
