/*
 * Starts a service in the foreground with a foreground-service type. Types that API 29-33 do not
 * know (special use is 1 << 30, added in 34) are dropped there.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;

public final class ForegroundCompat {
    public static void startForegroundApi34(Service service, int id, Notification notification, int type) {
        service.startForeground(id, notification, type);
    }

    public static void startForegroundApi29(Service service, int id, Notification notification, int type) {
        // Types up to API 33 fit in the low byte (location is 8).
        service.startForeground(id, notification, type & 0xFF);
    }
}
