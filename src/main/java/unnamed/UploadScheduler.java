/*
 * Schedules uploads of measurement data on its host's worker thread: checkReady checks the thread,
 * and its uploader (a stand-in for the network upload) counts the uploads it is told to start.
 */
package unnamed;

public final class UploadScheduler {

    public final MeasurementHost scionHost;
    public final Uploader uploader = new Uploader();

    public UploadScheduler(MeasurementHost scionHost) {
        this.scionHost = scionHost;
    }

    public final void checkReady() {
        scionHost.worker.assertOnWorkerThread();
    }

    public static final class Uploader {

        public int uploadsStarted;

        public final void startUpload() {
            uploadsStarted++;
        }
    }
}
