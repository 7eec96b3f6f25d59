/*
 * A subscriber that an EventForwarder adds to or removes from an EventsHolder; it is known by
 * identity only.
 */
package unnamed;

public final class EventItem {
}
