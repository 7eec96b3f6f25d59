/*
 * Accessibility service that does no event handling. It only publishes its own lifetime: it
 * registers itself on HaloApplication when connected, clears that reference on destroy, and each
 * time broadcasts a state change inside the app.
 */
package com.qualania.halo.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.qualania.halo.HaloApplication;

public final class HaloAccessibilityService extends AccessibilityService {
    @Override
    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
    }

    @Override
    public final void onInterrupt() {
    }

    @Override
    public final void onDestroy() {
        HaloApplication application = (HaloApplication) getApplication();
        // The reference is cleared before the broadcast, so listeners reading the field then see
        // null.
        application.accessibilityService = null;

        Intent accessibilityIntent =
                new Intent("com.qualania.halo.ACTION_ACCESSIBILITY_STATE_CHANGED")
                        .setPackage(getPackageName());
        sendBroadcast(accessibilityIntent);

        super.onDestroy();
    }

    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();

        HaloApplication application = (HaloApplication) getApplication();
        // Set before the broadcast below, so listeners can find the live service as soon as they
        // are notified.
        application.accessibilityService = this;

        Intent accessibilityIntent =
                new Intent("com.qualania.halo.ACTION_ACCESSIBILITY_STATE_CHANGED")
                        .setPackage(getPackageName());
        sendBroadcast(accessibilityIntent);
    }
}
