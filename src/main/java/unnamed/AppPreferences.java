/*
 * The app's one shared preferences handle: the private "HaloPref" file, set at process start by
 * SharedPrefInitializer (and again by the boot, update and keep-alive receivers). It also reads the
 * stored reservation start and end times the same way AlarmReceiver does.
 */
package unnamed;

import android.content.SharedPreferences;

public final class AppPreferences {
    public static SharedPreferences preferences;

    /** The stored start time, or null when no preferences are set or all three fields are -1. */
    public static ReservationTime getReservationStart() {
        return read("pref_start_", false);
    }

    /** The stored end time with its pref_end_is_tomorrow flag, or null when nothing is stored. */
    public static ReservationTime getReservationEnd() {
        SharedPreferences prefs = preferences;
        return read("pref_end_", prefs != null && prefs.getBoolean("pref_end_is_tomorrow", false));
    }

    private static ReservationTime read(String prefix, boolean isTomorrow) {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            return null;
        }
        int hour = prefs.getInt(prefix + "hour_of_day", -1);
        int minute = prefs.getInt(prefix + "minute", -1);
        int second = prefs.getInt(prefix + "second", -1);
        if (hour == -1 && minute == -1 && second == -1) {
            return null;
        }
        return new ReservationTime(hour, minute, second, isTomorrow);
    }
}
