/*
 * Stand-in for the ad SDK's crash reporters: both write each report to android.util.Log as an
 * error under the tag "AdsErrors", with the stream (sampled or unsampled) and the app's package in
 * the message. The stand-in drops no report, sampled or not.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class ErrorReporters {

    private ErrorReporters() {
    }

    public static ErrorReporter sampled(Context context) {
        return new LogReporter("sampled " + context.getPackageName());
    }

    public static ErrorReporter unsampled(Context context) {
        return new LogReporter("unsampled " + context.getPackageName());
    }

    private static final class LogReporter implements ErrorReporter {
        private final String stream;

        LogReporter(String stream) {
            this.stream = stream;
        }

        @Override
        public void report(String message) {
            report(message, null);
        }

        @Override
        public void report(String message, Throwable throwable) {
            Log.e("AdsErrors", "[" + stream + "] " + message, throwable);
        }
    }
}
