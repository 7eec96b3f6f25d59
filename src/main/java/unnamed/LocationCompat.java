/*
 * Asks for one current location fix and hands it (or null when none comes) to the consumer on the
 * given executor: LocationManager.getCurrentLocation on API 30 and above, a single update below.
 */
package unnamed;

import android.location.LocationManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class LocationCompat {

    @SuppressWarnings("MissingPermission")
    public static void getCurrentLocation(LocationManager lm, String provider, CancellationSignal signal, Executor executor, LocationListener consumer) {
        if (Build.VERSION.SDK_INT >= 30) {
            lm.getCurrentLocation(provider, signal, executor, consumer);
        } else {
            lm.requestSingleUpdate(provider, location -> executor.execute(() -> consumer.accept(location)), Looper.getMainLooper());
        }
    }
}
