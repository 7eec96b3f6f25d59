/*
 * The receiving end of an ad result across a binder: onResult may fail with RemoteException when
 * the other process is gone.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public interface RemoteResultSink {

    void onResult(Bundle payload) throws RemoteException;
}
