/*
 * Base of the immutable messages that a MessageBuilder builds, such as EventsHolder. The instance
 * given to a builder is its default message and is never changed; copy gives a new message with
 * the same field values, which the builder then changes.
 */
package unnamed;

public abstract class MessageDefaults {

    protected abstract MessageDefaults copy();
}
