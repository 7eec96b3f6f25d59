/*
 * Told that an operation failed, with the cause.
 */
package unnamed;

public interface FailureListener {
    void onFailure(Throwable e);
}
