/*
 * Names the adapter from a kotlinx Deferred to a future: SdkUtils.toListenableFuture puts this
 * class in its FutureCompleter's tag while it registers the completion handler.
 */
package unnamed;

public final class DeferredAdapter {

    private DeferredAdapter() {
    }
}
