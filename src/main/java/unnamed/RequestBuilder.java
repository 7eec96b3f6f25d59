/*
 * Builds a RequestMessage from the message it starts with.
 */
package unnamed;

public final class RequestBuilder extends MessageBuilder {

    public RequestBuilder(RequestMessage message) {
        super(message);
    }
}
