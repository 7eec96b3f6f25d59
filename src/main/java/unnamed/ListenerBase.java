/*
 * Any listener that a ListenerSlot can take.
 */
package unnamed;

public interface ListenerBase {
}
