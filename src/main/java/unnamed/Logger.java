/*
 * The ads SDK's log (TypedWrapper's AdLog is the same thing), written to android.util.Log under the
 * tag "Ads". Messages below level are dropped.
 */
package unnamed;

import android.util.Log;

public final class Logger {
    public static final String TAG = "Ads";
    public static int level = Log.DEBUG;

    public static void debug(String message) {
        if (level <= Log.DEBUG) Log.d(TAG, message);
    }

    public static void warn(String message) {
        if (level <= Log.WARN) Log.w(TAG, message);
    }

    public static void error(String message, Throwable e) {
        if (level <= Log.ERROR) Log.e(TAG, message, e);
    }
}
