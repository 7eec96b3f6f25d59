/*
 * Builds a ContextInfo from the message it starts with.
 */
package unnamed;

public final class ContextInfoBuilder extends MessageBuilder {

    public ContextInfoBuilder(ContextInfo message) {
        super(message);
    }
}
