/*
 * The install-referrer details the referrer service answered with, as its Bundle
 * (install_referrer, the click and install timestamps, google_play_instant, install_version).
 */
package unnamed;

import android.os.Bundle;

public final class ReferrerInfo {

    public final Bundle bundle;

    public ReferrerInfo(Bundle bundle) {
        this.bundle = bundle;
    }
}
