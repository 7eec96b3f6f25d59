/*
 * The measurement service that an EngagementTracker belongs to: it holds its host and checks that
 * calls come from the host's worker thread.
 */
package unnamed;

public final class TrackingService {

    public final MeasurementHost measurementHost;

    public TrackingService(MeasurementHost measurementHost) {
        this.measurementHost = measurementHost;
    }

    public final void checkOnWorkerThread() {
        measurementHost.worker.assertOnWorkerThread();
    }
}
