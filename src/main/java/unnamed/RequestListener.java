/*
 * Receives ad requests dispatched by TypedWrapper's kind 22 role.
 */
package unnamed;

public interface RequestListener {

    void onRequest(AdRequestParams params);
}
