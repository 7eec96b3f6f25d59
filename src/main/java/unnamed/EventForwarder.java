/*
 * Builder that adds or removes EventItem subscribers on its EventsHolder message; each call runs
 * copyOnWrite before casting and changing instance.
 */
package unnamed;

public final class EventForwarder extends MessageBuilder {

    public EventForwarder(MessageDefaults defaults) {
        super(defaults);
    }

    public final void subscribe(EventItem listener) {
        copyOnWrite();
        ((EventsHolder) instance).addSubscriber(listener);
    }

    public final void unsubscribe(EventItem listener) {
        copyOnWrite();
        ((EventsHolder) instance).removeSubscriber(listener);
    }
}
