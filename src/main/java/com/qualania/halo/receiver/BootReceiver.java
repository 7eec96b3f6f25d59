/*
 * After device boot, reopens "HaloPref" and stores it as the shared AppPreferences handle. It then
 * restarts the overlay service when the "pref_is_app_disabled" flag is true and the app may still
 * draw overlays.
 */
package com.qualania.halo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.qualania.halo.service.HaloOverlayService;

import unnamed.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ContextCompat;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any action other than boot completed is ignored.
        if (context != null && intent != null && Intrinsics.areEqual(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("HaloPref", Context.MODE_PRIVATE);
            AppPreferences.preferences = sharedPreferences;
            // A missing flag defaults to true, so with no saved value the service is still
            // started.
            if (sharedPreferences != null ? sharedPreferences.getBoolean("pref_is_app_disabled", true) : false) {
                Intent intentHaloService = new Intent(context, HaloOverlayService.class);
                // Without overlay permission the service is not started, and nothing else happens.
                if (Settings.canDrawOverlays(context)) {
                    ContextCompat.startForegroundService(context, intentHaloService);
                }
            }
        }
    }
}
