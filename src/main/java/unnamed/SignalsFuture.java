/*
 * The future of the device signals a SignalsLoader collects: once complete it holds them as a
 * sorted map of name to value, or the failure of the collection.
 */
package unnamed;

public final class SignalsFuture extends SettableResultFuture {
}
