/*
 * A slot for one listener: setListener puts it in, clearListener takes it out.
 */
package unnamed;

public interface ListenerSlot {
    void setListener(ListenerBase listener);

    void clearListener();
}
