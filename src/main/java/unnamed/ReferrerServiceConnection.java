/*
 * The service connection of a ReferrerServiceClient: connecting stores the service binder and
 * makes the client ready (state 2); disconnecting drops it (state 0).
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ReferrerServiceConnection implements ServiceConnection {

    private final ReferrerServiceClient client;

    public ReferrerServiceConnection(ReferrerServiceClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ReferrerLog.verbose("Install Referrer service connected.");
        client.service = service;
        client.state = 2;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ReferrerLog.verbose("Install Referrer service disconnected.");
        client.service = null;
        client.state = 0;
    }
}
