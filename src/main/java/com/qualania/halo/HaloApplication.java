/*
 * Process-wide state shared by the app's components: the overlay state and the connected
 * accessibility service, null while none is bound. Process start runs SharedPrefInitializer, so
 * AppPreferences is set before any screen, service or receiver reads it.
 */
package com.qualania.halo;

import android.app.Application;

import com.qualania.halo.service.HaloAccessibilityService;

public final class HaloApplication extends Application {
    public int overlayState;
    public HaloAccessibilityService accessibilityService;

    @Override
    public void onCreate() {
        super.onCreate();
        new SharedPrefInitializer().create(this);
    }
}
