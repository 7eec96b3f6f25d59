/*
 * Log output of the install-referrer client, under the tag "InstallReferrerClient".
 */
package unnamed;

import android.util.Log;

public final class ReferrerLog {

    private ReferrerLog() {
    }

    public static void verbose(String message) {
        Log.v("InstallReferrerClient", message);
    }
}
