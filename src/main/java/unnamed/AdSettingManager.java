/*
 * Stand-in for the ads SDK's MobileAds settings manager, one per process. MainActivity drives the
 * set-up: it claims the manager under stateLock, attaches the remote manager, sets the flags up,
 * initializes it and makes the three ad loaders. No ads are loaded and no connection is opened.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class AdSettingManager {
    private static final AdSettingManager INSTANCE = new AdSettingManager();

    public final Object stateLock = new Object();
    public final Object initLock = new Object();
    public boolean initialized;
    public boolean initializing;
    public AdManagerInterface adManager;
    public AdLoader interstitial;
    public AdLoader rewarded;
    public AdLoader appOpen;

    public static AdSettingManager getInstance() {
        return INSTANCE;
    }

    public final void attach(Context context) throws RemoteException {
        if (adManager == null) adManager = new AdManagerInterface();
    }

    public final void initializeOnCallingThread() {
        synchronized (stateLock) {
            initializing = true;
        }
        if (adManager != null) adManager.initialize();
    }
}
