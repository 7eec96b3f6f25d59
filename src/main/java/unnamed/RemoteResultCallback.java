/*
 * Forwards an ad result's payload to a remote sink.
 */
package unnamed;

public interface RemoteResultCallback {

    void dispatchResult(AdResult result);
}
