/*
 * Reports the install referrer once the referrer service answers: it holds the connection to
 * read from and close, the event reporter, the callback to run when done, and the error reporters
 * that TypedWrapper.handleReferrerResponse creates on first failure.
 */
package unnamed;

import android.content.Context;

public final class InstallReferrerReporter {

    /** Told when the referrer has been reported. */
    public interface FinishCallback {
        void onFinished();
    }

    public final Context context;
    public final ReferrerConnection connection;
    public final EventReporter eventReporter;
    public final FinishCallback finishCallback;
    public ErrorReporter sampledErrorReporter;
    public ErrorReporter unsampledErrorReporter;

    public InstallReferrerReporter(Context context, ReferrerConnection connection, EventReporter eventReporter, FinishCallback finishCallback) {
        this.context = context;
        this.connection = connection;
        this.eventReporter = eventReporter;
        this.finishCallback = finishCallback;
    }
}
