/*
 * Runs when this app is updated in place. It reloads the "HaloPref" preferences into the shared
 * handle and restarts the overlay service under the same flag and overlay-permission checks as the
 * boot path.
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

public final class MyPackageReplacedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the "my package replaced" action passes this check; other intents do nothing.
        if (context != null && intent != null && Intrinsics.areEqual(intent.getAction(), Intent.ACTION_MY_PACKAGE_REPLACED)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("HaloPref", Context.MODE_PRIVATE);
            AppPreferences.preferences = sharedPreferences;
            // The flag defaults to true when absent, so a stored false is the only value that
            // prevents the restart.
            if (sharedPreferences != null ? sharedPreferences.getBoolean("pref_is_app_disabled", true) : false) {
                Intent intentHaloService = new Intent(context, HaloOverlayService.class);
                if (Settings.canDrawOverlays(context)) {
                    ContextCompat.startForegroundService(context, intentHaloService);
                }
            }
        }
    }
}
