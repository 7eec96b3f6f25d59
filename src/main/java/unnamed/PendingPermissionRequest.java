/*
 * A permission request that is waiting for its result: the fragment that asked, by its who id, and
 * the request code it asked with.
 */
package unnamed;

public final class PendingPermissionRequest {

    public final String fragmentWho;
    public final int requestCode;

    public PendingPermissionRequest(String fragmentWho, int requestCode) {
        this.fragmentWho = fragmentWho;
        this.requestCode = requestCode;
    }
}
