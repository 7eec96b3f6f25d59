/*
 * The main screen's start through the real MainActivity: the entrance animation ending in the load
 * step (hasResumedOnce, controls enabled, service bound), the root padded by the system bars, the
 * stored settings shown in the controls, the saved state and recreation; a later resume without the
 * overlay permission and its dialog; and TypedWrapper fitting the action-mode bar to the insets.
 */
package com.qualania.halo.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionBarContextView;

import com.qualania.halo.R;
import com.qualania.halo.service.HaloOverlayService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import unnamed.ActivityDelegate;
import unnamed.ActivityMainBinding;
import unnamed.AlertDialog;
import unnamed.AppPreferences;
import unnamed.TypedWrapper;
import unnamed.WindowInsetsWrapper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    /**
     * The stored values come back in the controls: intensity 0.75 and brightness 0.25 show as bar
     * progress 75 and 25, colour 2 as the black radio, and the end flagged as tomorrow selects the
     * tomorrow time format.
     */
    @Before
    public void setUp() {
        // Settings a user stored in an earlier run, read by the service and the main screen.
        AppPreferences.preferences.edit().putFloat("pref_intensity", 0.75f).putFloat("pref_brightness", 0.25f)
                .putInt("pref_color", 2).putBoolean("pref_is_reserved", true)
                .putInt("pref_start_hour_of_day", 21).putInt("pref_start_minute", 30).putInt("pref_start_second", 0)
                .putInt("pref_end_hour_of_day", 7).putInt("pref_end_minute", 15).putInt("pref_end_second", 0)
                .putBoolean("pref_end_is_tomorrow", true).commit();
        // A real overlay service, created but not started. Its binder answers the activity's bind,
        // so the load step can bind.
        HaloOverlayService service = Robolectric.buildService(HaloOverlayService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), HaloOverlayService.class), service.binder);
    }

    private static void idle() {
        // Five seconds of main-looper time lets the entrance animation run out and reach the load
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Sets the overlay permission first, so the activity's start sees it.
     */
    private static ActivityController<MainActivity> start(boolean overlayPermission) {
        ShadowSettings.setCanDrawOverlays(overlayPermission);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void startAnimatesThenLoadsAndRecreatesFromSavedState() {
        ActivityController<MainActivity> controller = start(true);
        MainActivity activity = controller.get();
        // Right after setup the animation has not finished, so the load step has not run yet.
        assertFalse(activity.hasResumedOnce);
        idle();
        assertTrue(activity.hasResumedOnce);
        assertTrue(activity.getBinding().ibMore.isEnabled());
        assertTrue(activity.getBinding().swcNightMode.isEnabled());
        assertTrue(activity.isServiceBound);
        ActivityMainBinding binding = activity.getBinding();
        // The bars show the stored fractions as percentages: 0.75 × 100 = 75 and 0.25 × 100 = 25.
        assertEquals(75, binding.sbAlpha.getProgress());
        assertEquals(25, binding.sbBrightness.getProgress());
        assertTrue(binding.rbColorBlack.isChecked());
        assertTrue(binding.swcReservation.isChecked());
        // With reservation on, the start row is enabled.
        assertTrue(binding.llReservationStartContainer.isEnabled());
        assertEquals(activity.getString(R.string.common_time_format, 21, 30), binding.tvStartTime.getText().toString());
        assertEquals(activity.getString(R.string.common_time_tomorrow_format, 7, 15), binding.tvEndTime.getText().toString());

        // A status-bar inset of 40 at the top and a navigation-bar inset of 30 at the bottom
        // become the root's top and bottom padding.
        WindowInsets insets = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 40, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 30)).build();
        FrameLayout root = activity.getBinding().rootLayout;
        root.dispatchApplyWindowInsets(insets);
        assertEquals(40, root.getPaddingTop());
        assertEquals(30, root.getPaddingBottom());

        Bundle saved = new Bundle();
        // The saved state records whether the service was bound.
        controller.saveInstanceState(saved);
        assertTrue(saved.containsKey("is_service_bound"));

        // The recreated activity is a new instance, and it runs its entrance animation again from
        // the start.
        controller.recreate();
        MainActivity recreated = controller.get();
        assertNotSame(activity, recreated);
        assertFalse(recreated.hasResumedOnce);
        // With four views, the last one fades in and still ends the animation in the load step.
        recreated.visibleViews.subList(4, recreated.visibleViews.size()).clear();
        idle();
        assertTrue(recreated.hasResumedOnce);
        assertTrue(recreated.getBinding().swcNightMode.isEnabled());
    }

    @Test
    public void resumeWithoutOverlayPermissionDisablesUntilItIsBack() {
        ActivityController<MainActivity> controller = start(true);
        MainActivity activity = controller.get();
        idle();
        ShadowSettings.setCanDrawOverlays(false);
        // Pausing and resuming after the permission is revoked disables the controls and shows the
        // permission dialog.
        controller.pause().resume();
        assertFalse(activity.getBinding().swcNightMode.isEnabled());
        assertFalse(activity.getBinding().ibMore.isEnabled());
        AlertDialog dialog = activity.permissionDialog;
        assertTrue(dialog.isShowing());

        // OK opens the overlay settings; back without the permission, the dialog shows again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The OK button dismisses the dialog, and the next resume without permission shows a
        // dialog again.
        assertFalse(dialog.isShowing());
        controller.pause().resume();
        assertTrue(activity.permissionDialog.isShowing());

        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        // Once the permission is back, resume drops the dialog reference and re-enables the
        // controls.
        assertNull(activity.permissionDialog);
        assertTrue(activity.getBinding().swcNightMode.isEnabled());
        assertTrue(activity.getBinding().ibMore.isEnabled());
    }

    @Test
    public void actionModeBarTakesTheTopInsetUnlessItOverlays() {
        // A plain activity hosts the views. The delegate below is filled in by hand with the bar
        // and the sub-decor.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A sub-decor that keeps no inset for itself and leaves them all to its children.
        FrameLayout subDecor = new FrameLayout(host) {
            @Override
            public WindowInsets computeSystemWindowInsets(WindowInsets in, Rect outLocalInsets) {
                outLocalInsets.setEmpty();
                return in;
            }
        };
        ActionBarContextView bar = new ActionBarContextView(host);
        // The bar takes the full width and a 100 px height inside the sub-decor.
        subDecor.addView(bar, new FrameLayout.LayoutParams(-1, 100));
        host.setContentView(subDecor);
        ActivityDelegate delegate = new ActivityDelegate();
        delegate.actionModeView = bar;
        delegate.subDecor = subDecor;
        TypedWrapper wrapper = new TypedWrapper(22, delegate);
        // Left 30 is a navigation-bar inset, top 50 the status bar.
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(30, 50, 0, 0)).build();

        // Without overlay mode the bar consumes the top inset as its own top padding of 50, so the
        // returned top is 0. The left 30 passes through and becomes the bar's left margin, not its
        // padding.
        WindowInsetsWrapper out = wrapper.onApplyWindowInsets(subDecor, WindowInsetsWrapper.wrap(insets, subDecor));
        assertEquals(0, out.impl.getSystemWindowInsets().top);
        assertEquals(30, out.impl.getSystemWindowInsets().left);
        assertEquals(30, ((ViewGroup.MarginLayoutParams) bar.getLayoutParams()).leftMargin);
        assertEquals(0, bar.getPaddingLeft());
        assertEquals(50, bar.getPaddingTop());

        // In overlay mode the top inset of 50 is passed on untouched.
        delegate.actionModeOverlay = true;
        out = wrapper.onApplyWindowInsets(subDecor, WindowInsetsWrapper.wrap(insets, subDecor));
        assertEquals(50, out.impl.getSystemWindowInsets().top);
    }
}
