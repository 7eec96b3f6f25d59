/*
 * Stand-in for the Play install-referrer client. It binds to nothing by itself: a caller hands it
 * a service binder through its ReferrerServiceConnection, which makes it ready (state 2).
 * getReferrerDetails then asks that binder for the referrer Bundle with a Parcel call
 * (code 1, the package name in, the Bundle out). State 3 means closed.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReferrerServiceClient {

    public final Context context;
    public int state;
    public ReferrerServiceConnection serviceConnection;
    public IBinder service;

    public ReferrerServiceClient(Context context) {
        this.context = context;
    }

    public boolean isReady() {
        return state == 2 && serviceConnection != null && service != null;
    }

    public ReferrerInfo getReferrerDetails() throws RemoteException {
        if (!isReady()) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(context.getPackageName());
            if (!service.transact(1, data, reply, 0)) {
                throw new RemoteException("The referrer service did not answer");
            }
            return new ReferrerInfo(reply.readBundle(Bundle.class.getClassLoader()));
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
