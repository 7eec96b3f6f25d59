/*
 * The measurement log. Its verbose channel writes each message to android.util.Log at VERBOSE
 * under the tag "FA" and keeps it in lines, in order.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public final class MeasurementLog {

    public final Channel verbose = new Channel();

    public static final class Channel {

        public final ArrayList<String> lines = new ArrayList<>();

        public final void log(String message) {
            lines.add(message);
            Log.v("FA", message);
        }

        public final void logWithArg(Object arg, String message) {
            log(message + ": " + arg);
        }
    }
}
