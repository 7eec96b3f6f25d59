/*
 * Receives the result of a permission request as a map from permission name to granted.
 */
package unnamed;

public interface PermissionResultCallback {

    void onRequestPermissionsResult(Object result);
}
