/*
 * Settings of signal collection: whether a token may come from the cache, how long a cached token
 * stays usable, and how long a token fetch waits, outside and inside the cache window.
 */
package unnamed;

public final class SignalConfig {

    public final boolean cacheEnabled;
    public final long cacheTtlMs;
    public final long timeoutMs;
    public final long cachedTimeoutMs;

    public SignalConfig(boolean cacheEnabled, long cacheTtlMs, long timeoutMs, long cachedTimeoutMs) {
        this.cacheEnabled = cacheEnabled;
        this.cacheTtlMs = cacheTtlMs;
        this.timeoutMs = timeoutMs;
        this.cachedTimeoutMs = cachedTimeoutMs;
    }
}
