/*
 * Tracks user engagement for a TrackingService; it keeps the last engagement time (elapsed
 * realtime in ms) that it is told; the two flags do not change what it keeps.
 */
package unnamed;

public final class EngagementTracker {

    public final TrackingService service;
    public long lastEngagementTime;

    public EngagementTracker(TrackingService service) {
        this.service = service;
    }

    public final void recordEngagement(long elapsedRealtime, boolean forced, boolean background) {
        lastEngagementTime = elapsedRealtime;
    }
}
