/*
 * Keep-alive handler fired by an alarm. When the "pref_is_app_disabled" flag is true or absent, it
 * schedules the next alarm and restarts the overlay service if overlays are allowed.
 */
package com.qualania.halo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.qualania.halo.service.HaloOverlayService;

import unnamed.AppPreferences;
import unnamed.NightModeNotifications;
import unnamed.ContextCompat;

public final class PersistentServiceAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // No action check is made, so any intent delivered here runs the restart path.
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("HaloPref", Context.MODE_PRIVATE);
            AppPreferences.preferences = sharedPreferences;
            if (sharedPreferences != null ? sharedPreferences.getBoolean("pref_is_app_disabled", true) : false) {
                // Re-arm the keep-alive alarm before restarting the overlay service
                // The request code defaults to 0 when no value is stored.
                int requestCode = sharedPreferences.getInt("pref_undead_alarm_request_code", 0);
                // Scheduling happens before the permission check and the start, so the chain
                // continues even when the service cannot be started now.
                NightModeNotifications.scheduleAlarm(context, requestCode);

                if (Settings.canDrawOverlays(context)) {
                    Intent intentHaloService = new Intent(context, HaloOverlayService.class);
                    try {
                        ContextCompat.startForegroundService(context, intentHaloService);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
