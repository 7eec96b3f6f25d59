/*
 * A pending result: a kotlinx.coroutines Deferred, whose onCompletion registers a handler that
 * runs once the Deferred completes, fails or is cancelled (at once if it already has).
 */
package unnamed;

import kotlinx.coroutines.Deferred;

public final class DeferredJob {

    public final Deferred<?> deferred;

    public DeferredJob(Deferred<?> deferred) {
        this.deferred = deferred;
    }

    public final void onCompletion(DeferredCompletionHandler handler) {
        deferred.invokeOnCompletion(handler);
    }
}
