/*
 * Drives the real overlay service under Robolectric and checks its effect on the window manager,
 * the foreground notification, the alarm manager, the shared preferences and the application's
 * overlay state. Tests seed preferences first, then create the service and sometimes start it.
 * They steer it with in-package broadcasts built by send, draining the main looper after each so
 * receivers and posted work have run. The tile service and the accessibility service are tested
 * against the same running overlay service through state they share on the application object:
 * overlayState and accessibilityService.
 */
package com.qualania.halo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.service.quicksettings.Tile;

import com.qualania.halo.HaloApplication;
import com.qualania.halo.R;
import com.qualania.halo.view.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.Config;
import unnamed.NotificationIds;
import unnamed.OverlayMode;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    /**
     * Prefix shared by the app's own broadcast actions.
     */
    private static final String P = "com.qualania.halo.";
    private HaloApplication app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = (HaloApplication) RuntimeEnvironment.getApplication();
        // Set by HaloApplication's start through SharedPrefInitializer.
        prefs = AppPreferences.preferences;
        // Confirms that writes through prefs land in the private HaloPref file the app reads, not
        // in a separate copy.
        assertSame(app.getSharedPreferences("HaloPref", Context.MODE_PRIVATE), prefs);
    }

    /**
     * Creates the service without a start command. Idling lets work posted during creation finish
     * before the test sends anything.
     */
    private HaloOverlayService createService() {
        HaloOverlayService service = Robolectric.buildService(HaloOverlayService.class).create().get();
        idle();
        return service;
    }

    /**
     * Only Boolean and Integer values are attached. With a null value no extra is added and the
     * key is ignored, which suits the actions that carry no data.
     */
    private void send(String action, String key, Object value) {
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        if (value instanceof Boolean) intent.putExtra(key, (Boolean) value);
        if (value instanceof Integer) intent.putExtra(key, (Integer) value);
        app.sendBroadcast(intent);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans the recorded broadcasts from newest to oldest for the latest view update, and returns
     * null if none was sent.
     */
    private Intent lastUpdateView() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ((P + "ACTION_UPDATE_VIEW").equals(sent.get(i).getAction())) return sent.get(i);
        }
        return null;
    }

    /**
     * The cast fails if the overlay's background is anything other than a ColorDrawable.
     */
    private static int color(HaloOverlayService service) {
        return ((ColorDrawable) service.overlayView.getBackground()).getColor();
    }

    @Test
    public void startAddsWindowGoesForegroundSchedulesAlarms_destroyCleansUp() {
        // Seeds a visible overlay at intensity 0.3 and a reservation from 22:00:00 to 06:00:00, so
        // start has a window to show and two reservation alarms to schedule.
        prefs.edit().putBoolean("pref_is_overlay_showing", true).putFloat("pref_intensity", 0.3f)
                .putBoolean("pref_is_reserved", true)
                .putInt("pref_start_hour_of_day", 22).putInt("pref_start_minute", 0).putInt("pref_start_second", 0)
                .putInt("pref_end_hour_of_day", 6).putInt("pref_end_minute", 0).putInt("pref_end_second", 0).commit();
        ServiceController<HaloOverlayService> controller =
                Robolectric.buildService(HaloOverlayService.class).create().startCommand(0, 1);
        HaloOverlayService service = controller.get();
        idle();

        ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);
        assertTrue(windows.getViews().contains(service.overlayView));
        // Window type 2038 goes with the application mode. The accessibility test below expects
        // 2032 in the other mode.
        assertEquals(2038, service.layoutParams.type);
        // The window alpha is the stored intensity taken unchanged: 0.3.
        assertEquals(0.3f, service.layoutParams.alpha, 0f);
        assertTrue(service.isOverlayVisible());
        // overlayState 2 goes with a visible overlay. The other tests show 1 while the overlay is
        // hidden and 0 after destroy.
        assertEquals(2, app.overlayState);
        // The finished config task re-applied the saved colour (candle) on the main thread.
        assertEquals(Color.parseColor(Config.getColorHex("color_night_mode_candle")), color(service));

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(NotificationIds.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("com.qualania.halo.notification", notification.getChannelId());
        assertEquals(app.getString(R.string.notification_content_title_on),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Start, end and the keep-alive alarm.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
        // A non-zero stored request code shows the keep-alive alarm recorded its code for the
        // receiver to reuse.
        assertTrue(prefs.getInt("pref_undead_alarm_request_code", 0) != 0);

        // Destroy must undo each step of start: the added window, the application state, the
        // notification and the receiver registration.
        controller.destroy();
        assertFalse(windows.getViews().contains(service.overlayView));
        assertEquals(0, app.overlayState);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(NotificationIds.NOTIFICATION_ID));
        // None of the receivers still registered may be the service's overlay receiver.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            assertNotSame(service.overlayReceiver, wrapper.broadcastReceiver);
        }
    }

    @Test
    public void typeOneIsExpandedAndOtherTypesStop() {
        // Notification type 1 builds both a collapsed and an expanded custom view.
        prefs.edit().putInt("pref_notification_type", 1).commit();
        HaloOverlayService expanded = Robolectric.buildService(HaloOverlayService.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(expanded).getLastForegroundNotification();
        assertNotNull(notification.contentView);
        assertNotNull(notification.bigContentView);

        // Any other type, here 2, makes start post no foreground notification and stop the service
        // itself.
        prefs.edit().putInt("pref_notification_type", 2).commit();
        HaloOverlayService other = Robolectric.buildService(HaloOverlayService.class).create().startCommand(0, 2).get();
        assertNull(shadowOf(other).getLastForegroundNotification());
        assertTrue(shadowOf(other).isStoppedBySelf());
    }

    @Test
    public void broadcastsDriveTheOverlay() {
        HaloOverlayService service = createService();

        // Toggling on shows the overlay and stores it as showing. The update broadcast it sends
        // lacks the tile's exclusion mark, so the tile refreshes as well.
        send(P + "ACTION_NIGHT_MODE_TOGGLE", "night_mode_toggle", true);
        assertTrue(service.isOverlayVisible());
        assertEquals(2, app.overlayState);
        assertTrue(prefs.getBoolean("pref_is_overlay_showing", false));
        assertFalse(lastUpdateView().hasExtra("is_exclude_qst_update"));
        // Toggling off hides the window, but the service lives on, so the state drops to 1 and not
        // to 0.
        send(P + "ACTION_NIGHT_MODE_TOGGLE", "night_mode_toggle", false);
        assertFalse(service.isOverlayVisible());
        assertEquals(1, app.overlayState);

        // With no stored intensity the value starts at 0.45. One 0.05 step up gives 0.5 and one
        // step down returns to 0.45, each written to the window and to preferences.
        send(P + "ACTION_NIGHT_MODE_INTENSITY_INCREASE", null, null);
        assertEquals(0.5f, service.layoutParams.alpha, 0f);
        assertEquals(0.5f, prefs.getFloat("pref_intensity", 0f), 0f);
        send(P + "ACTION_NIGHT_MODE_INTENSITY_DECREASE", null, null);
        assertEquals(0.45f, service.layoutParams.alpha, 0f);
        // Brightness moves in the same 0.05 steps from 0.15: up to 0.2, then back down to 0.15.
        send(P + "ACTION_NIGHT_MODE_BRIGHTNESS_INCREASE", null, null);
        assertEquals(0.2f, service.layoutParams.screenBrightness, 0f);
        send(P + "ACTION_NIGHT_MODE_BRIGHTNESS_DECREASE", null, null);
        assertEquals(0.15f, prefs.getFloat("pref_brightness", 0f), 0f);

        // An open main screen follows the colour chosen in the notification.
        ShadowSettings.setCanDrawOverlays(true);
        // Routes the activity's bind to this service's binder, so the screen talks to the same
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HaloOverlayService.class), service.binder);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Five seconds of looper time lets the main screen's entrance and load finish before its
        // controls are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(screen.get().getBinding().rbColorCandle.isChecked());
        // Colour code 2 is black. The overlay, the stored colour and the open screen's radio all
        // switch to it.
        send(P + "ACTION_NIGHT_MODE_COLOR", "night_mode_color", 2);
        assertEquals(Color.parseColor(Config.getColorHex("color_night_mode_black")), color(service));
        assertEquals(2, prefs.getInt("pref_color", 0));
        assertTrue(screen.get().getBinding().rbColorBlack.isChecked());
        screen.destroy();

        // Alarm type 0 shows the overlay and type 1 hides it.
        send(P + "ACTION_ALARM", "alarm_type", 0);
        assertTrue(service.isOverlayVisible());
        send(P + "ACTION_ALARM", "alarm_type", 1);
        assertFalse(service.isOverlayVisible());

        prefs.edit().putFloat("pref_intensity", 0.7f).commit();
        // A configuration change makes the service re-read the stored intensity, so the 0.7
        // written straight to preferences reaches the window.
        send(Intent.ACTION_CONFIGURATION_CHANGED, null, null);
        assertEquals(0.7f, service.layoutParams.alpha, 0f);
    }

    @Test
    public void stepsStayWithinZeroAndOne() {
        // 0.98 + 0.05 would pass 1 and 0.03 - 0.05 would fall below 0, so both values end clamped
        // at the bounds.
        prefs.edit().putFloat("pref_intensity", 0.98f).putFloat("pref_brightness", 0.03f).commit();
        HaloOverlayService service = createService();
        send(P + "ACTION_NIGHT_MODE_INTENSITY_INCREASE", null, null);
        send(P + "ACTION_NIGHT_MODE_BRIGHTNESS_DECREASE", null, null);
        assertEquals(1f, service.layoutParams.alpha, 0f);
        assertEquals(0f, service.layoutParams.screenBrightness, 0f);
    }

    @Test
    public void onlyAtHomeStartAlarmNeedsAFixWithin100m() {
        // Only-at-home with a saved home point, fine-location permission and GPS enabled makes the
        // start alarm depend on the last GPS fix.
        prefs.edit().putBoolean("pref_is_only_at_home", true)
                .putFloat("pref_home_latitude", 37.5665f).putFloat("pref_home_longitude", 126.9780f).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HaloOverlayService service = createService();

        // This fix is 0.01 degrees of latitude north, about 1.1 km, beyond the 100 m range, so the
        // start alarm leaves the overlay hidden.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(37.5765, 126.9780, 1000)); // ~1.1 km
        send(P + "ACTION_ALARM", "alarm_type", 0);
        assertFalse(service.isOverlayVisible());

        // This fix is 0.0004 degrees north, about 45 m, within range. It carries the later time
        // 2000, so it is the newer last-known fix.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(37.5669, 126.9780, 2000)); // ~45 m
        send(P + "ACTION_ALARM", "alarm_type", 0);
        assertTrue(service.isOverlayVisible());
    }

    /**
     * Builds a GPS fix at the given point, with the given fix time in milliseconds.
     */
    private static Location fix(double latitude, double longitude, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        return location;
    }

    @Test
    public void tileMirrorsCounterAndToggles() {
        // The overlay starts visible, so the tile's first listen shows it active with the on icon.
        prefs.edit().putBoolean("pref_is_overlay_showing", true).commit();
        HaloOverlayService overlay = createService();
        HaloTileService tileService = Robolectric.buildService(HaloTileService.class).create().get();
        tileService.onStartListening();
        Tile tile = tileService.getQsTile();
        assertEquals(Tile.STATE_ACTIVE, tile.getState());
        assertEquals(R.drawable.ic_tile_on, tile.getIcon().getResId());

        // Tapping the tile hides the overlay and sets the tile inactive itself. The view update it
        // sends carries the mark that tells the tile to skip it.
        tileService.onClick();
        idle();
        assertFalse(overlay.isOverlayVisible());
        assertEquals(Tile.STATE_INACTIVE, tile.getState());
        assertTrue(lastUpdateView().getBooleanExtra("is_exclude_qst_update", false));

        // The tile's own mark keeps an update from refreshing it; one without (here after the
        // notification's toggle) refreshes it from the overlay state.
        app.overlayState = 0;
        send(P + "ACTION_UPDATE_VIEW", "is_exclude_qst_update", true);
        assertEquals(Tile.STATE_INACTIVE, tile.getState());
        send(P + "ACTION_NIGHT_MODE_TOGGLE", "night_mode_toggle", true);
        assertEquals(Tile.STATE_ACTIVE, tile.getState());
        assertEquals(R.drawable.ic_tile_on, tile.getIcon().getResId());
    }

    @Test
    public void accessibilityServiceMovesTheOverlayWindow() {
        HaloOverlayService overlay = createService();
        ServiceController<HaloAccessibilityService> controller =
                Robolectric.buildService(HaloAccessibilityService.class).create();
        HaloAccessibilityService accessibility = controller.get();

        // Connecting registers the accessibility service on the application. After idling, the
        // overlay service has moved its window into accessibility mode with type 2032 and rebuilt
        // the view on the accessibility service's context.
        accessibility.onServiceConnected();
        assertSame(accessibility, app.accessibilityService);
        idle();
        assertEquals(OverlayMode.ACCESSIBILITY, overlay.mode);
        assertEquals(2032, overlay.layoutParams.type);
        assertSame(accessibility, overlay.overlayView.getContext());

        // Destroy clears the registration. After idling, the overlay is back in application mode
        // with type 2038, on its own context.
        controller.destroy();
        assertNull(app.accessibilityService);
        idle();
        assertEquals(OverlayMode.APPLICATION, overlay.mode);
        assertEquals(2038, overlay.layoutParams.type);
        assertSame(overlay, overlay.overlayView.getContext());
    }
}
