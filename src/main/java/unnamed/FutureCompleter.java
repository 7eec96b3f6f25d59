/*
 * Links a CompleterFuture to the code that completes it (SdkUtils.toListenableFuture): future is
 * the future to complete, tag names who completes it, and cancellationFuture is completed when
 * future is cancelled.
 */
package unnamed;

public final class FutureCompleter {

    public CompleterFuture future;
    public Object tag;
    public CancellationFuture cancellationFuture;
}
