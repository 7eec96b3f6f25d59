/*
 * Told that an operation is ready, without a value.
 */
package unnamed;

public interface SuccessListener {
    void onReady();
}
