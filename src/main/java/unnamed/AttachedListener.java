/*
 * A listener that is told when it has been put into a ListenerHolder.
 */
package unnamed;

public interface AttachedListener extends ListenerBase {
    void onAttached();
}
