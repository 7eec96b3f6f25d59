/*
 * Collects a notification's parts in public fields (the icon and time go straight into
 * `notification`) and builds a real android.app.Notification on the given channel.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Callers set the public fields, then build copies them into a platform Notification.Builder in
 * one pass and returns the result. Of the notification field, only its when and icon are read. The
 * style is used as a flag: any non-null style selects the decorated custom view style. Later
 * changes to the fields affect only later builds.
 */
public final class NotificationBuilder {
    private final Context context;
    private final String channelId;
    public final Notification notification = new Notification();
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public int priority;
    public int color;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence subText;
    public PendingIntent contentIntent;
    public String category;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    private NotificationStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Texts longer than 5120 characters are cut, as the system would. */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        // A 6000-character text comes back as its first 5120 characters; null and shorter texts
        // pass through unchanged.
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public final void setStyle(NotificationStyle style) {
        this.style = style;
    }

    public final Notification build() {
        // From API 26 the builder is tied to channelId; below that the channel id is not used.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setWhen(notification.when)
                .setSmallIcon(notification.icon)
                .setPriority(priority)
                .setColor(color)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSubText(subText)
                .setContentIntent(contentIntent)
                .setCategory(category);
        for (NotificationAction action : actions) {
            // An icon value of 0 gives a null icon, so the action shows only its label.
            Icon icon = action.icon != 0 ? Icon.createWithResource(context, action.icon) : null;
            builder.addAction(new Notification.Action.Builder(icon, action.title, action.intent).build());
        }
        if (style != null) {
            // Nothing inside the NotificationStyle is read; its presence alone picks the decorated
            // style.
            builder.setStyle(new Notification.DecoratedCustomViewStyle());
        }
        // Each custom view is set only when present, so a missing one leaves the default layout
        // for that size.
        if (contentView != null) {
            builder.setCustomContentView(contentView);
        }
        if (bigContentView != null) {
            builder.setCustomBigContentView(bigContentView);
        }
        return builder.build();
    }
}
