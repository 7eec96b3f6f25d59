/*
 * Receives ad events dispatched by TypedWrapper's kind 21 role.
 */
package unnamed;

public interface AdEventListener {

    void onEvent(AdEvent event);
}
