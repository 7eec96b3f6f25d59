/*
 * Stand-in for the ad SDK's signal collector: the parts TypedWrapper's kind 1 role fetches tokens
 * and passes touches through. Building it starts collecting the signals on the executor; the
 * cache and timeout settings come from the SignalConfig.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SignalCollector {

    public final CollectionTracker tracker = new CollectionTracker();
    public final MetricsLogger metrics = new MetricsLogger();
    public final SignalsLoader loader = new SignalsLoader();
    public final CachingProvider cacheProvider = new CachingProvider(SignalCache::new);
    public final TouchHandler touchHandler = new TouchHandler(metrics);
    public final boolean cacheEnabled;
    public final long cacheTtlMs;
    public final long timeoutMs;
    public final long cachedTimeoutMs;
    /** The time of the signals of the last token made, 0 before the first. */
    public volatile long lastSignalTime;

    public SignalCollector(Context context, Executor executor, SignalConfig config) {
        cacheEnabled = config.cacheEnabled;
        cacheTtlMs = config.cacheTtlMs;
        timeoutMs = config.timeoutMs;
        cachedTimeoutMs = config.cachedTimeoutMs;
        loader.load(executor, context);
    }
}
