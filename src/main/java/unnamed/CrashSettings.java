/*
 * Crash reporting settings from the settings JSON: its version, how long they stay cached, when
 * they expire (by the time source), and whether crash and ANR reports are collected.
 */
package unnamed;

public final class CrashSettings {

    public static final int DEFAULT_CACHE_DURATION_SECONDS = 3600;

    public final int settingsVersion;
    public final int cacheDurationSeconds;
    public final long expiresAtMillis;
    public final boolean collectReports;
    public final boolean collectAnrs;

    public CrashSettings(int settingsVersion, int cacheDurationSeconds, long expiresAtMillis, boolean collectReports, boolean collectAnrs) {
        this.settingsVersion = settingsVersion;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.expiresAtMillis = expiresAtMillis;
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
    }
}
