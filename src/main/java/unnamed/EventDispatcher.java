/*
 * Hands the event a dispatcher holds to one listener; TypedWrapper's kind picks the listener type.
 */
package unnamed;

public interface EventDispatcher {

    void dispatchTo(Object listener);
}
