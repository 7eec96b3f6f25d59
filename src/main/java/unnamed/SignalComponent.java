/*
 * Wires the signal parts for TypedWrapper's kind 1 role: collectorProvider makes the one
 * SignalCollector from the context, executor and config on first use.
 */
package unnamed;

import android.content.Context;

public final class SignalComponent {

    public final CachingProvider collectorProvider;

    public SignalComponent(BackgroundExecutor executor, Context context, SignalConfig config) {
        collectorProvider = new CachingProvider(() -> new SignalCollector(context, executor, config));
    }
}
