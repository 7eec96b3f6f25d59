/*
 * What a result launcher does with its input: kind 0 starts an activity for a result (input: an
 * Intent; the callback gets the result code), kind 1 requests a permission (input: the permission
 * name; the callback gets true when it is granted).
 */
package unnamed;

public final class ActivityResultContract {
    public final int kind;

    public ActivityResultContract(int kind) {
        this.kind = kind;
    }
}
