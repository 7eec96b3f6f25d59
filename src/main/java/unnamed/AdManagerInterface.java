/*
 * Stand-in for the ads SDK's remote manager (a binder interface in the real SDK). It opens no
 * connection: initialize just tells the listener that initialization has finished.
 */
package unnamed;

import android.os.RemoteException;

public final class AdManagerInterface {
    private AdInitCallback initListener;
    private EmptyCallback callback;

    public final void setInitListener(AdInitCallback listener) throws RemoteException {
        this.initListener = listener;
    }

    public final void setCallback(EmptyCallback callback) throws RemoteException {
        this.callback = callback;
    }

    public final void initialize() {
        if (initListener != null) initListener.onInitialized();
    }
}
