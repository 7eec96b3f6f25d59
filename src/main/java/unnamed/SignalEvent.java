/*
 * A signal event, the payload TypedWrapper's default dispatch role passes to a SignalListener.
 */
package unnamed;

public final class SignalEvent {
}
