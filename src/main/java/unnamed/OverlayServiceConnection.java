/*
 * MainActivity's connection to HaloOverlayService (index 0, the only one used): once connected
 * the activity gets a NightModeController on the service, is marked bound and refreshes its
 * night-mode views; when the service goes away both are cleared.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qualania.halo.view.main.MainActivity;

public final class OverlayServiceConnection implements ServiceConnection {

    public final int index;
    public final MainActivity activity;

    public OverlayServiceConnection(int index, MainActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        activity.nightModeController = new NightModeController(((OverlayBinder) binder).service);
        activity.isServiceBound = true;
        activity.refreshNightModeViews();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.nightModeController = null;
        activity.isServiceBound = false;
    }
}
