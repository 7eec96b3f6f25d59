/*
 * The result of an ad call; its payload is the Bundle handed on to a RemoteResultSink.
 */
package unnamed;

import android.os.Bundle;

public final class AdResult {

    private final Bundle payload;

    public AdResult(Bundle payload) {
        this.payload = payload;
    }

    public Bundle getPayload() {
        return payload;
    }
}
