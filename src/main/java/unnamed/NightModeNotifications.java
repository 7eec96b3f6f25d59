/*
 * Builds the ongoing notification for HaloOverlayService in a simple and an expanded form, and
 * schedules a one-shot alarm 60 seconds ahead. Both builders create broadcast PendingIntents that
 * reach only this package, plus one activity PendingIntent that opens MainActivity. They register
 * the low-importance channel on Android O and later, then fill a NotificationBuilder and call
 * build. The simple form makes the whole notification body the night-mode toggle. The expanded
 * form instead draws custom collapsed and expanded RemoteViews with toggle, intensity, brightness
 * and colour controls, each wired to its own request code so intents sharing an action do not
 * overwrite each other's extras.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.qualania.halo.R;
import com.qualania.halo.receiver.PersistentServiceAlarmReceiver;
import com.qualania.halo.service.HaloOverlayService;
import com.qualania.halo.view.main.MainActivity;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Holds no fields, so every call rebuilds all intents and views from its arguments alone.
 */
public final class NightModeNotifications {
    /**
     * Title and text come from string resources, tapping the body sends the toggle broadcast, and
     * the single action opens the settings screen; nightModeOff decides both the priority and
     * the toggle's extra.
     */
    public static Notification buildSimpleNotification(
            HaloOverlayService service,
            boolean nightModeOff,
            int titleRes,
            int textRes,
            String subText
    ) {
        // Night Mode toggle.
        final Intent nightModeToggleIntent = new Intent("com.qualania.halo.ACTION_NIGHT_MODE_TOGGLE").setPackage(service.getPackageName());
        // The extra carries the state wanted: true, built while night mode is off, asks the
        // receiver to show the overlay.
        nightModeToggleIntent.putExtra("night_mode_toggle", nightModeOff);
        // Request code 1000 is also used by buildExpandedNotification; PendingIntent matching
        // ignores extras, so FLAG_UPDATE_CURRENT puts the latest night_mode_toggle value into
        // every existing holder of this intent. From Android 12 (S) a mutability flag must be
        // given explicitly.
        final PendingIntent nightModeTogglePendingIntent = PendingIntent.getBroadcast(service, 1000, nightModeToggleIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intent;
        PendingIntent pendingIntent;

        // Request code 1001 keeps the MainActivity PendingIntent apart from the broadcast codes
        // 1000 and 1002 to 1009, and both builders share it.
        int mainActivityRequestCode = 1001;
        {
            intent = new Intent(service, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward, finishing
            // activities above it, and hands it this intent instead of starting a second instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(service, mainActivityRequestCode, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; creating a channel whose id already exists adds
            // no duplicate, so this block runs on every build.
            final NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

            final String name = service.getString(R.string.notification_channel_name);
            // LOW importance shows the notification without sound; badge, lights and vibration are
            // switched off as well.
            final int importance = NotificationManager.IMPORTANCE_LOW;
            // This id must equal the one given to NotificationBuilder below, otherwise on O and
            // later the notification is posted to a channel that was never created and is not
            // shown.
            final NotificationChannel mChannel = new NotificationChannel("com.qualania.halo.notification", name, importance);
            mChannel.setShowBadge(false);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);

            notificationManager.createNotificationChannel(mChannel);
        }

        final NotificationBuilder builder = new NotificationBuilder(service, "com.qualania.halo.notification");
        final Notification notification = builder.notification;
        // Sets the notification timestamp to 0 rather than the posting time.
        notification.when = 0L;
        // Minimum priority while night mode is off, high while it is on; on O and later the
        // channel's LOW importance governs how it is shown instead of this value.
        builder.priority = nightModeOff ? Notification.PRIORITY_MIN : Notification.PRIORITY_HIGH;
        notification.icon = R.mipmap.ic_notif;
        builder.color = service.getColor(R.color.colorAccent);
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(service.getString(titleRes));
        builder.contentText = NotificationBuilder.limitCharSequenceLength(service.getString(textRes));
        builder.subText = NotificationBuilder.limitCharSequenceLength(subText);
        // The simple form has no toggle button, so tapping anywhere on the body sends the toggle
        // broadcast.
        builder.contentIntent = nightModeTogglePendingIntent;
        // The only action opens MainActivity through the 1001 PendingIntent, labelled with the
        // settings string.
        builder.actions.add(new NotificationAction(0, service.getString(R.string.notification_settings), pendingIntent));
        builder.category = "service";
        return builder.build();
    }

    /**
     * Intensity and brightness arrive as fractions and are shown as percentages with plus and
     * minus buttons in both views; the colour choices and the check mark for currentColor exist
     * only in the expanded view. Unlike the simple form, no title, text or content intent is set.
     */
    public static Notification buildExpandedNotification(HaloOverlayService service, boolean nightModeOff, float intensity, float brightness, int currentColor, String subText) {
        // Night Mode toggle.
        final Intent nightModeToggleIntent = new Intent("com.qualania.halo.ACTION_NIGHT_MODE_TOGGLE").setPackage(service.getPackageName());
        nightModeToggleIntent.putExtra("night_mode_toggle", nightModeOff);
        final PendingIntent nightModeTogglePendingIntent = PendingIntent.getBroadcast(service, 1000, nightModeToggleIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        // Night Mode intensity increase.
        final Intent nightModeIntensityIncreaseIntent = new Intent("com.qualania.halo.ACTION_NIGHT_MODE_INTENSITY_INCREASE").setPackage(service.getPackageName());
        // The step buttons carry no extras; the action alone tells the receiver what to change and
        // in which direction, and codes 1002 to 1005 keep the four apart.
        final PendingIntent nightModeIntensityIncreasePendingIntent = PendingIntent.getBroadcast(service, 1002, nightModeIntensityIncreaseIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        // Night Mode intensity decrease.
        final Intent nightModeIntensityDecreaseIntent = new Intent("com.qualania.halo.ACTION_NIGHT_MODE_INTENSITY_DECREASE").setPackage(service.getPackageName());
        final PendingIntent nightModeIntensityDecreasePendingIntent = PendingIntent.getBroadcast(service, 1003, nightModeIntensityDecreaseIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        // Night Mode brightness increase.
        final Intent nightModeBrightnessIncreaseIntent = new Intent("com.qualania.halo.ACTION_NIGHT_MODE_BRIGHTNESS_INCREASE").setPackage(service.getPackageName());
        final PendingIntent nightModeBrightnessIncreasePendingIntent = PendingIntent.getBroadcast(service, 1004, nightModeBrightnessIncreaseIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        // Night Mode brightness decrease.
        final Intent nightModeBrightnessDecreaseIntent = new Intent("com.qualania.halo.ACTION_NIGHT_MODE_BRIGHTNESS_DECREASE").setPackage(service.getPackageName());
        final PendingIntent nightModeBrightnessDecreasePendingIntent = PendingIntent.getBroadcast(service, 1005, nightModeBrightnessDecreaseIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intent;
        PendingIntent pendingIntent;

        int mainActivityRequestCode = 1001;
        {
            intent = new Intent(service, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(service, mainActivityRequestCode, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

            final String name = service.getString(R.string.notification_channel_name);
            final int importance = NotificationManager.IMPORTANCE_LOW;
            final NotificationChannel mChannel = new NotificationChannel("com.qualania.halo.notification", name, importance);
            mChannel.setShowBadge(false);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);

            notificationManager.createNotificationChannel(mChannel);
        }

        final NotificationBuilder builder = new NotificationBuilder(service, "com.qualania.halo.notification");
        final Notification notification = builder.notification;
        notification.when = 0L;
        builder.priority = nightModeOff ? Notification.PRIORITY_MIN : Notification.PRIORITY_HIGH;
        notification.icon = R.mipmap.ic_notif;
        builder.color = service.getColor(R.color.colorAccent);
        // No title or text is set here; the RemoteViews attached at the end supply the visible
        // content.
        builder.subText = NotificationBuilder.limitCharSequenceLength(subText);
        builder.actions.add(new NotificationAction(0, service.getString(R.string.notification_settings), pendingIntent));
        builder.category = "service";

        final RemoteViews collapsed = new RemoteViews(service.getPackageName(), R.layout.notification);
        final RemoteViews expanded = new RemoteViews(service.getPackageName(), R.layout.notification_expanded);

        // Night Mode toggle.
        if (nightModeOff) {
            // While night mode is off only the off icon is visible and clickable, while it is on
            // only the on icon; both send the same toggle broadcast, and the hidden icon gets no
            // click handler.
            collapsed.setViewVisibility(R.id.iv_night_mode_toggle_on, View.GONE);
            collapsed.setViewVisibility(R.id.iv_night_mode_toggle_off, View.VISIBLE);
            collapsed.setOnClickPendingIntent(R.id.iv_night_mode_toggle_off, nightModeTogglePendingIntent);

            expanded.setViewVisibility(R.id.iv_night_mode_toggle_on, View.GONE);
            expanded.setViewVisibility(R.id.iv_night_mode_toggle_off, View.VISIBLE);
            expanded.setOnClickPendingIntent(R.id.iv_night_mode_toggle_off, nightModeTogglePendingIntent);

        } else {
            collapsed.setViewVisibility(R.id.iv_night_mode_toggle_on, View.VISIBLE);
            collapsed.setViewVisibility(R.id.iv_night_mode_toggle_off, View.GONE);
            collapsed.setOnClickPendingIntent(R.id.iv_night_mode_toggle_on, nightModeTogglePendingIntent);

            expanded.setViewVisibility(R.id.iv_night_mode_toggle_on, View.VISIBLE);
            expanded.setViewVisibility(R.id.iv_night_mode_toggle_off, View.GONE);
            expanded.setOnClickPendingIntent(R.id.iv_night_mode_toggle_on, nightModeTogglePendingIntent);
        }

        // Night Mode intensity.
        final int intensityPercent = (int)(intensity * 100.f);
        // The fraction is scaled and truncated, then padded to at least two digits: 0.5 gives 50
        // and "50", 0.05 gives 5 and "05", 1.0 gives 100 and "100", and 0.999 gives 99, not 100.
        final String intensityText = String.format("%02d", intensityPercent);

        collapsed.setTextViewText(R.id.tv_intensity, intensityText);
        collapsed.setOnClickPendingIntent(R.id.ib_intensity_increase, nightModeIntensityIncreasePendingIntent);
        collapsed.setOnClickPendingIntent(R.id.ib_intensity_decrease, nightModeIntensityDecreasePendingIntent);

        // Night Mode brightness.
        final int brightnessPercent = (int)(brightness * 100.f);
        // Brightness follows the same scaling, so 0.8 gives 80 and "80".
        final String brightnessText = String.format("%02d", brightnessPercent);

        collapsed.setTextViewText(R.id.tv_brightness, brightnessText);
        collapsed.setOnClickPendingIntent(R.id.ib_brightness_increase, nightModeBrightnessIncreasePendingIntent);
        collapsed.setOnClickPendingIntent(R.id.ib_brightness_decrease, nightModeBrightnessDecreasePendingIntent);

        // The expanded view repeats the same text and button wiring so both sizes show the same
        // values.
        expanded.setTextViewText(R.id.tv_intensity, intensityText);
        expanded.setOnClickPendingIntent(R.id.ib_intensity_increase, nightModeIntensityIncreasePendingIntent);
        expanded.setOnClickPendingIntent(R.id.ib_intensity_decrease, nightModeIntensityDecreasePendingIntent);

        expanded.setTextViewText(R.id.tv_brightness, brightnessText);
        expanded.setOnClickPendingIntent(R.id.ib_brightness_increase, nightModeBrightnessIncreasePendingIntent);
        expanded.setOnClickPendingIntent(R.id.ib_brightness_decrease, nightModeBrightnessDecreasePendingIntent);

        // All four check marks are hidden first, so at most one is visible after the switch.
        expanded.setViewVisibility(R.id.iv_color_candle_checked, View.GONE);
        expanded.setViewVisibility(R.id.iv_color_yellow_checked, View.GONE);
        expanded.setViewVisibility(R.id.iv_color_gray_checked, View.GONE);
        expanded.setViewVisibility(R.id.iv_color_black_checked, View.GONE);
        // currentColor maps 0 to candle, 1 to gray, 2 to black and 3 to yellow; any other value
        // leaves every check mark hidden.
        switch (currentColor) {
            case 0:
                expanded.setViewVisibility(R.id.iv_color_candle_checked, View.VISIBLE);
                break;

            case 1:
                expanded.setViewVisibility(R.id.iv_color_gray_checked, View.VISIBLE);
                break;

            case 2:
                expanded.setViewVisibility(R.id.iv_color_black_checked, View.VISIBLE);
                break;

            case 3:
                expanded.setViewVisibility(R.id.iv_color_yellow_checked, View.VISIBLE);
                break;
        }

        // Color candle.
        Intent nightModeColorIntent = new Intent("com.qualania.halo.ACTION_NIGHT_MODE_COLOR").setPackage(service.getPackageName());
        // The night_mode_color values match the switch above: candle 0, yellow 3, gray 1, black 2.
        // These four intents differ only in this extra, which PendingIntent matching ignores, so
        // each needs its own request code (1006 to 1009); with one shared code FLAG_UPDATE_CURRENT
        // would leave every button sending the colour written last.
        nightModeColorIntent.putExtra("night_mode_color", 0);
        PendingIntent nightModePendingIntent = PendingIntent.getBroadcast(service, 1006, nightModeColorIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        expanded.setOnClickPendingIntent(R.id.fl_notification_color_candle_container, nightModePendingIntent);

        // Color yellow.
        nightModeColorIntent = new Intent("com.qualania.halo.ACTION_NIGHT_MODE_COLOR").setPackage(service.getPackageName());
        nightModeColorIntent.putExtra("night_mode_color", 3);
        nightModePendingIntent = PendingIntent.getBroadcast(service, 1007, nightModeColorIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        expanded.setOnClickPendingIntent(R.id.fl_notification_color_yellow_container, nightModePendingIntent);

        // Color gray.
        nightModeColorIntent = new Intent("com.qualania.halo.ACTION_NIGHT_MODE_COLOR").setPackage(service.getPackageName());
        nightModeColorIntent.putExtra("night_mode_color", 1);
        nightModePendingIntent = PendingIntent.getBroadcast(service, 1008, nightModeColorIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        expanded.setOnClickPendingIntent(R.id.fl_notification_color_gray_container, nightModePendingIntent);

        // Color black.
        nightModeColorIntent = new Intent("com.qualania.halo.ACTION_NIGHT_MODE_COLOR").setPackage(service.getPackageName());
        nightModeColorIntent.putExtra("night_mode_color", 2);
        nightModePendingIntent = PendingIntent.getBroadcast(service, 1009, nightModeColorIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        expanded.setOnClickPendingIntent(R.id.fl_notification_color_black_container, nightModePendingIntent);

        builder.setStyle(new NotificationStyle());
        builder.contentView = collapsed;
        builder.bigContentView = expanded;

        return builder.build();
    }

    /**
     * Schedules one alarm that broadcasts ACTION_PERSISTENT_SERVICE_ALARM to
     * PersistentServiceAlarmReceiver. A later call with the same requestCode matches the same
     * PendingIntent, so AlarmManager replaces the pending alarm instead of adding another;
     * different codes give independent alarms.
     */
    public static void scheduleAlarm(Context context, int requestCode) {
        final Calendar nextAlarm = Calendar.getInstance();
        final long currentTimeMillis = nextAlarm.getTimeInMillis();
        // Adds 60 seconds to the current wall-clock time: a call at t milliseconds fires at t +
        // 60000.
        nextAlarm.setTimeInMillis(TimeUnit.SECONDS.toMillis(60) + currentTimeMillis);

        final Intent intent = new Intent(context, PersistentServiceAlarmReceiver.class).setAction("com.qualania.halo.ACTION_PERSISTENT_SERVICE_ALARM");
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        // If the service is missing or is not an AlarmManager, nothing is scheduled and no error
        // is raised.
        final Object service = context.getSystemService(Context.ALARM_SERVICE);
        final AlarmManager alarmManager = service instanceof AlarmManager ? (AlarmManager) service : null;

        if (alarmManager != null) {
            // RTC_WAKEUP uses wall-clock time and wakes the device; setAndAllowWhileIdle lets the
            // alarm fire during Doze, where the system may delay it and limits how often such
            // alarms run.
            alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    nextAlarm.getTimeInMillis(),
                    pendingIntent
            );
        }
    }
}
