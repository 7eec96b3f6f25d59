/*
 * Builder of an immutable message. instance starts as the shared default message; copyOnWrite
 * replaces it with a private copy before the first change, and build hands instance out as a
 * finished message, so a change after build copies again and never alters a built message.
 */
package unnamed;

public class MessageBuilder {

    public MessageDefaults instance;
    private boolean shared = true;

    public MessageBuilder(MessageDefaults defaults) {
        this.instance = defaults;
    }

    public final void copyOnWrite() {
        if (shared) {
            instance = instance.copy();
            shared = false;
        }
    }

    public final MessageDefaults build() {
        shared = true;
        return instance;
    }
}
