/*
 * Receives signal events, which TypedWrapper dispatches for every kind other than 21 and 22.
 */
package unnamed;

public interface SignalListener {

    void onSignal(SignalEvent event);
}
