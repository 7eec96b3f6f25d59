/*
 * Location manager helpers for the only-at-home option: whether GPS or network location is on,
 * the freshest cached fix from any provider, and the best enabled provider for a new fix.
 */
package unnamed;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

public final class LocationUtils {

    public static boolean isProviderEnabled(LocationManager lm) {
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The newest last-known fix among the enabled providers, or null when none has one (or the
     * location permission is missing).
     */
    public static Location getLastKnownLocation(LocationManager lm) {
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            try {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                return null;
            }
        }
        return best;
    }

    public static String getBestProvider(LocationManager lm) {
        return lm.getBestProvider(new Criteria(), true);
    }
}
