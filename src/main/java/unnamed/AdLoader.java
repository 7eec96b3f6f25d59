/*
 * Stand-in for the ads SDK's preloader of one ad format. It loads no ads and opens no connection.
 */
package unnamed;

import android.content.Context;

public final class AdLoader {
    public final AdFormat format;

    public AdLoader(Context context, AdFormat format) {
        this.format = format;
    }
}
