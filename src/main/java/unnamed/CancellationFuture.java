/*
 * Completed (with null) when the CompleterFuture of its FutureCompleter is cancelled, so whoever
 * feeds the completer can learn that its result is no longer wanted.
 */
package unnamed;

public final class CancellationFuture extends ExecutionFuture {
}
