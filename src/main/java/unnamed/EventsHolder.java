/*
 * Message that holds a list of EventItem subscribers; an EventForwarder changes it through
 * addSubscriber and removeSubscriber, and copy gives a new message with its own list.
 */
package unnamed;

import java.util.ArrayList;

public final class EventsHolder extends MessageDefaults {

    public final ArrayList<EventItem> subscribers = new ArrayList<>();

    public final void addSubscriber(EventItem item) {
        subscribers.add(item);
    }

    public final void removeSubscriber(EventItem item) {
        subscribers.remove(item);
    }

    @Override
    protected final EventsHolder copy() {
        EventsHolder copy = new EventsHolder();
        copy.subscribers.addAll(subscribers);
        return copy;
    }
}
