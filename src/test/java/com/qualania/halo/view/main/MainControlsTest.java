/*
 * The main screen's controls, dialogs and more menu, through the real MainActivity bound to a real
 * HaloOverlayService: night mode, intensity and brightness, colours, reservation and its time
 * pickers, only-at-home, the notification settings dialog, the menu items, and the overlay
 * permission dialog.
 */
package com.qualania.halo.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RadioButton;

import com.qualania.halo.HaloApplication;
import com.qualania.halo.R;
import com.qualania.halo.service.HaloOverlayService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlarmType;
import unnamed.AlertDialog;
import unnamed.AppPreferences;
import unnamed.Config;
import unnamed.SdkUtils;

@RunWith(RobolectricTestRunner.class)
public class MainControlsTest {

    private Application app;
    private HaloOverlayService service;
    private MainActivity activity;
    /**
     * open sets controller and activity. Each test must call open, since tearDown destroys
     * controller.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A real service, created but not started, bound in place of the activity's bind so the
        // controls act on it directly.
        service = Robolectric.buildService(HaloOverlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HaloOverlayService.class), service.binder);
    }

    @After
    public void tearDown() {
        // Ends the billing client that a static keeps.
        controller.destroy();
    }

    /** Opens the main screen with or without the overlay permission and lets its start finish. */
    private void open(boolean overlayPermission) {
        ShadowSettings.setCanDrawOverlays(overlayPermission);
        // setup runs create, start and resume. The idle after it lets the entrance animation reach
        // the load step.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Five seconds of main-looper time covers the screen's start animation and any other delayed
     * work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static SharedPreferences prefs() {
        return AppPreferences.preferences;
    }

    /** Pops the more menu up at its button and selects an item of it. */
    private void clickMenu(int id) {
        // Clicking the more button shows the popup, and the item is then chosen by id on the
        // latest popup's menu.
        activity.getBinding().ibMore.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** A dialog button's listener runs through the dialog's handler. */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts to the app's AlertDialog, so callers must have just shown one of those.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Fails the test if the activity started nothing for a result since the last pop.
     */
    private Intent nextStartedForResult() {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(next);
        return next.intent;
    }

    @Test
    public void nightModeSwitchAndRowShowAndHideTheOverlay() {
        open(true);
        assertFalse(service.isOverlayVisible());
        // Clicking the switch shows the overlay, sets the application's state to 2 and changes the
        // label to on.
        activity.getBinding().swcNightMode.performClick();
        assertTrue(service.isOverlayVisible());
        assertEquals(2, ((HaloApplication) app).overlayState);
        assertEquals(activity.getString(R.string.activity_main_night_mode_on), activity.getBinding().tvNightMode.getText().toString());
        // The whole row toggles as well. It hides the overlay, unchecks the switch and leaves
        // state 1, with the service still running.
        activity.getBinding().clNightModeButtonContainer.performClick();
        assertFalse(service.isOverlayVisible());
        assertFalse(activity.getBinding().swcNightMode.isChecked());
        assertEquals(1, ((HaloApplication) app).overlayState);
        assertEquals(activity.getString(R.string.activity_main_night_mode_off), activity.getBinding().tvNightMode.getText().toString());
    }

    @Test
    public void intensityAndBrightnessBarsSetTheOverlay() {
        open(true);
        // Progress is a percentage: 70 gives intensity 0.7 and 30 gives brightness 0.3, both
        // applied to the window and stored.
        activity.getBinding().sbAlpha.setProgress(70);
        activity.getBinding().sbBrightness.setProgress(30);
        assertEquals(0.7f, service.layoutParams.alpha, 1e-4f);
        assertEquals(0.3f, service.layoutParams.screenBrightness, 1e-4f);
        assertEquals(0.7f, prefs().getFloat("pref_intensity", 0), 1e-4f);
        assertEquals(0.3f, prefs().getFloat("pref_brightness", 0), 1e-4f);
    }

    @Test
    public void colourRadiosColourTheOverlay() {
        open(true);
        RadioButton[] radios = {activity.getBinding().rbColorGray, activity.getBinding().rbColorBlack, activity.getBinding().rbColorYellow, activity.getBinding().rbColorCandle};
        String[] keys = {"color_night_mode_gray", "color_night_mode_black", "color_night_mode_yellow", "color_night_mode_candle"};
        // Colour codes for the radios, in the same order: gray 1, black 2, yellow 3, candle 0.
        // Each click in the loop changes the colour from the one before.
        int[] codes = {1, 2, 3, 0};
        for (int i = 0; i < radios.length; i++) {
            radios[i].performClick();
            assertEquals(codes[i], prefs().getInt("pref_color", -1));
            assertEquals(codes[i], service.color);
            // Each click stores the code, sets it on the service and repaints the overlay with the
            // colour configured under the matching key.
            assertEquals(Color.parseColor(Config.getColorHex(keys[i])), ((ColorDrawable) service.overlayView.getBackground()).getColor());
        }
    }

    @Test
    public void reservationSwitchSchedulesAlarmsAndRowsOpenTimePickers() {
        open(true);
        // Turning reservation on stores it, arms both the start and end alarms and enables the
        // time rows. With no start time stored, the start hour becomes 22.
        activity.getBinding().swcReservation.performClick();
        assertTrue(prefs().getBoolean("pref_is_reserved", false));
        assertTrue(SdkUtils.hasAlarmPendingIntent(activity, AlarmType.START));
        assertTrue(SdkUtils.hasAlarmPendingIntent(activity, AlarmType.END));
        assertTrue(activity.getBinding().llReservationStartContainer.isEnabled());
        assertEquals(22, prefs().getInt("pref_start_hour_of_day", -1));

        // The start picker opens at the stored hour 22. Confirming 21:30 stores the hour and
        // minute and updates the start label in the common time format.
        activity.getBinding().llReservationStartContainer.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(22, shadowOf(picker).getHourOfDay());
        picker.updateTime(21, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(21, prefs().getInt("pref_start_hour_of_day", -1));
        assertEquals(30, prefs().getInt("pref_start_minute", -1));
        assertEquals(activity.getString(R.string.common_time_format, 21, 30), activity.getBinding().tvStartTime.getText().toString());

        // The end picker opens at hour 6 and stores 7:15 the same way.
        activity.getBinding().llReservationEndContainer.performClick();
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(6, shadowOf(picker).getHourOfDay());
        picker.updateTime(7, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(7, prefs().getInt("pref_end_hour_of_day", -1));
        assertEquals(15, prefs().getInt("pref_end_minute", -1));

        // Turning reservation off clears the flag, cancels both alarms and disables the rows.
        activity.getBinding().swcReservation.performClick();
        assertFalse(prefs().getBoolean("pref_is_reserved", true));
        assertFalse(SdkUtils.hasAlarmPendingIntent(activity, AlarmType.START));
        assertFalse(SdkUtils.hasAlarmPendingIntent(activity, AlarmType.END));
        assertFalse(activity.getBinding().llReservationStartContainer.isEnabled());
    }

    @Test
    public void onlyAtHomeAsksForLocationAndSavesOrDropsHome() {
        open(true);
        activity.getBinding().swcReservation.performClick();
        // Without the fine-location permission, checking only-at-home just requests it, and
        // nothing is stored yet.
        activity.getBinding().cbOnlyAtHome.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = activity.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location home = new Location(LocationManager.GPS_PROVIDER);
        home.setLatitude(37.5);
        home.setLongitude(127.0);
        home.setTime(1000);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, home);
        // Replays the grant with the request's own code. The activity then reads the last GPS fix
        // and stores it as home.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(prefs().getBoolean("pref_is_only_at_home", false));
        // The latitude is stored as a float, so the check allows 1e-4 for rounding.
        assertEquals(37.5f, prefs().getFloat("pref_home_latitude", 0), 1e-4f);
        assertEquals(activity.getString(R.string.toast_home_location_saved), ShadowToast.getTextOfLatestToast());
        // Without background location a dialog offers this app's settings.
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStartedForResult().getAction());

        // Unchecking clears the flag and removes the stored home point altogether.
        activity.getBinding().cbOnlyAtHome.performClick();
        assertFalse(prefs().getBoolean("pref_is_only_at_home", true));
        assertFalse(prefs().contains("pref_home_latitude"));

        // With both the GPS and network providers off no fix can be had. Checking again therefore
        // leaves the box unchecked and shows the unavailable toast.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        activity.getBinding().cbOnlyAtHome.performClick();
        assertFalse(activity.getBinding().cbOnlyAtHome.isChecked());
        assertEquals(activity.getString(R.string.toast_home_location_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationSettingsDialogOpensSettingsAndCoverStatusBarDisclosure() {
        open(true);
        clickMenu(R.id.notification_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The advanced notification type radio starts disabled.
        assertFalse(dialog.findViewById(R.id.rb_notification_type_advanced).isEnabled());
        // The system notification row closes the dialog and opens this app's notification
        // settings, with the package named in the extra.
        dialog.findViewById(R.id.ll_system_notification_settings).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Intent intent = nextStartedForResult();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(app.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        clickMenu(R.id.notification_settings);
        dialog = ShadowDialog.getLatestDialog();
        // Before any acknowledgement, the cover-status-bar switch first shows a disclosure.
        dialog.findViewById(R.id.swc_cover_status_bar).performClick();
        AlertDialog disclosure = latestDialog();
        // Declining closes the disclosure, drops the activity's reference to it and leaves the
        // switch unchecked.
        click(disclosure, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(disclosure.isShowing());
        assertNull(activity.accessibilityDialog);
        assertFalse(activity.accessibilitySwitch.isChecked());

        dialog.findViewById(R.id.swc_cover_status_bar).performClick();
        disclosure = latestDialog();
        // Accepting stores the acknowledgement and opens the accessibility settings.
        disclosure.controller.positiveButton.performClick();
        idle();
        assertFalse(disclosure.isShowing());
        assertTrue(prefs().getBoolean("pref_accessibility_disclosure_acked", false));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStartedForResult().getAction());
        // Once acknowledged, the switch goes straight to the accessibility settings.
        dialog.findViewById(R.id.swc_cover_status_bar).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStartedForResult().getAction());
        // Dismissing the settings dialog clears the activity's reference to the switch inside it.
        dialog.dismiss();
        idle();
        assertNull(activity.accessibilitySwitch);
    }

    @Test
    public void appActivatedItemStopsAndRebindsTheService() {
        open(true);
        // At first the item's title is the menu_app_deactivated string. One click stores false,
        // swaps the title, unbinds and stops the service and disables the night-mode switch.
        assertEquals(activity.getString(R.string.menu_app_deactivated), activity.toolbarMenu.menu.findItem(R.id.app_activated).getTitle().toString());
        clickMenu(R.id.app_activated);
        assertFalse(prefs().getBoolean("pref_is_app_disabled", true));
        assertEquals(activity.getString(R.string.menu_app_activated), activity.toolbarMenu.menu.findItem(R.id.app_activated).getTitle().toString());
        assertFalse(activity.isServiceBound);
        assertEquals(HaloOverlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(activity.getBinding().swcNightMode.isEnabled());

        // Empties the started-service record, so the start asserted below comes from this click.
        shadowOf(app).clearStartedServices();
        // A second click stores true, swaps the title back, starts and rebinds the service and
        // re-enables the switch.
        clickMenu(R.id.app_activated);
        assertTrue(prefs().getBoolean("pref_is_app_disabled", false));
        assertEquals(activity.getString(R.string.menu_app_deactivated), activity.toolbarMenu.menu.findItem(R.id.app_activated).getTitle().toString());
        assertEquals(HaloOverlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isServiceBound);
        assertTrue(activity.getBinding().swcNightMode.isEnabled());
    }

    @Test
    public void appInfoItemShowsVersionAndRateOpensTheStore() {
        open(true);
        clickMenu(R.id.app_info);
        AlertDialog dialog = latestDialog();
        // The message carries the version name 1.0.
        assertEquals(activity.getString(R.string.alert_app_info_desc, "1.0"), shadowOf(dialog).getMessage().toString());
        // The neutral button opens the store page for this package through a market URI.
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // The positive button only closes the dialog.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void missingOverlayPermissionDisablesControlsAndDialogOpensItsSettings() {
        open(false);
        assertFalse(activity.getBinding().swcNightMode.isEnabled());
        // No service is bound, so the title is the layout's own.
        assertEquals(activity.getString(R.string.activity_main_night_mode_off), activity.getBinding().tvNightMode.getText().toString());
        assertTrue(activity.permissionDialog.isShowing());
        // OK asks for the overlay permission with this package's URI as the data.
        click(activity.permissionDialog, DialogInterface.BUTTON_POSITIVE);
        Intent intent = nextStartedForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        // The result comes back cancelled, yet the controls enable and the service binds, so the
        // activity goes by its own permission check and not by the result code.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(activity.getBinding().swcNightMode.isEnabled());
        assertTrue(activity.isServiceBound);
    }
}
