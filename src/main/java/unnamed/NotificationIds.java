/*
 * The id of the overlay service's ongoing notification: the service posts it, MainActivity
 * cancels it when it stops the service.
 */
package unnamed;

public final class NotificationIds {
    public static final int NOTIFICATION_ID = 1;
}
