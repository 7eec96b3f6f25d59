/*
 * Holds at most one listener; ListenerSlot sets and clears it while holding this object's lock.
 */
package unnamed;

public final class ListenerHolder {
    public AttachedListener listener;
}
