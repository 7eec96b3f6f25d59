/*
 * The decorated custom view style: the system draws its header around the builder's own
 * content views (Notification.DecoratedCustomViewStyle).
 */
package unnamed;

public final class NotificationStyle {
}
