/*
 * The ads manager's initialization listener: when the manager reports that initialization has
 * finished, the AdSettingManager leaves its initializing state and counts as initialized. The
 * kind is the listener's index in the ads SDK (only 1 is used).
 */
package unnamed;

public final class AdInitCallback {
    public final AdSettingManager manager;

    public AdInitCallback(int kind, AdSettingManager manager) {
        this.manager = manager;
    }

    public final void onInitialized() {
        synchronized (manager.stateLock) {
            manager.initializing = false;
            manager.initialized = true;
        }
    }
}
