/*
 * Exercises the app's broadcast receivers under Robolectric: the reservation alarm receiver, the
 * receiver run at boot and after a package update, and the keep-alive alarm receiver. Each test
 * first commits settings into the shared preferences object that the receivers read. It then
 * delivers an intent, either by calling onReceive directly or by broadcasting and draining the
 * main looper. Last, it inspects the shadowed alarm manager, the recorded broadcasts and the queue
 * of started services.
 */
package com.qualania.halo.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.qualania.halo.service.HaloOverlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

import java.util.Calendar;
import java.util.List;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private Context app;
    private SharedPreferences prefs;
    private AlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // This is the static preferences instance that the app code reads, so values committed
        // through it are the ones the receivers see.
        prefs = AppPreferences.preferences;
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Drains the main looper after sending, so every registered receiver has run before the caller
     * asserts.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next recorded service start, or returns null when no service was started since the
     * last pop.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /**
     * Returns the newest recorded broadcast and throws if nothing has been broadcast yet.
     */
    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void alarmReceiverBroadcastsTypeAndReschedulesStoredTime() {
        prefs.edit().putInt("pref_start_hour_of_day", 22).putInt("pref_start_minute", 30).putInt("pref_start_second", 0).commit();
        // Calls onReceive directly with type 0 after storing a 22:30:00 start time. The receiver
        // forwards the type in an in-package broadcast and schedules the next alarm at the stored
        // hour and minute.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("alarm_type", 0));

        Intent sent = lastBroadcast();
        assertEquals("com.qualania.halo.ACTION_ALARM", sent.getAction());
        assertEquals(app.getPackageName(), sent.getPackage());
        assertEquals(0, sent.getIntExtra("alarm_type", -1));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(22, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The rescheduled alarm's pending intent carries the same type 0, so its next firing
        // repeats this path.
        assertEquals(0, shadowOf(alarm.operation).getSavedIntent().getIntExtra("alarm_type", -1));

        // No end time stored: the end broadcast still goes out, nothing is rescheduled.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("alarm_type", 1));
        assertEquals(1, lastBroadcast().getIntExtra("alarm_type", -1));
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void bootAndUpdateRestartTheService() {
        ShadowSettings.setCanDrawOverlays(true);
        // The preferences are cleared so that the assertion below shows the receiver sets them up
        // itself before reading them.
        AppPreferences.preferences = null;
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(AppPreferences.preferences);
        assertEquals(HaloOverlayService.class.getName(), nextStarted().getComponent().getClassName());

        broadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertEquals(HaloOverlayService.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void noRestartWhenDisabledOrWithoutOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(true);
        // A stored false keeps the boot receiver from starting the service, even with the overlay
        // permission granted.
        prefs.edit().putBoolean("pref_is_app_disabled", false).commit();
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(nextStarted());

        // A stored true is not enough on its own: without the overlay permission the
        // package-update receiver starts nothing.
        prefs.edit().putBoolean("pref_is_app_disabled", true).commit();
        ShadowSettings.setCanDrawOverlays(false);
        broadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNull(nextStarted());
    }

    @Test
    public void keepAliveRearmsAndRestarts() {
        ShadowSettings.setCanDrawOverlays(true);
        // The receiver reuses this stored request code for its keep-alive pending intent, as the
        // assertions below check.
        prefs.edit().putInt("pref_undead_alarm_request_code", 1234).commit();
        long before = System.currentTimeMillis();
        broadcast(new Intent("com.qualania.halo.ACTION_PERSISTENT_SERVICE_ALARM").setPackage(app.getPackageName()));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(1234, shadowOf(alarm.operation).getRequestCode());
        assertEquals(PersistentServiceAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The next keep-alive alarm lies at least 60000 ms, one minute, after the moment the
        // broadcast was sent.
        assertTrue(alarm.getTriggerAtMs() >= before + 60000);
        assertEquals(HaloOverlayService.class.getName(), nextStarted().getComponent().getClassName());
    }
}
