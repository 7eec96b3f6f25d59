/*
 * The device's performance tiers as remote config sets them; the advertised memory tier's code is
 * also saved in the "admob" preferences (advertised_memory_tier). Unset tiers are null.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class DeviceTierStore {

    public final Context context;
    public final AtomicReference<AvailableMemoryTier> availableMemoryTier = new AtomicReference<>();
    public final AtomicReference<AvailableProcessorTier> availableProcessorTier = new AtomicReference<>();
    public final AtomicReference<AdvertisedMemoryTier> advertisedMemoryTier = new AtomicReference<>();

    public DeviceTierStore(Context context) {
        this.context = context;
    }
}
