/*
 * Keeps the last session time (elapsed realtime in ms) that it is told.
 */
package unnamed;

public final class SessionRecorder {

    public long lastSessionTime;

    public final void recordTime(long elapsedRealtime) {
        lastSessionTime = elapsedRealtime;
    }
}
