/*
 * The premium tier through the real MainActivity with the billing stand-in: the billing start
 * ending in FREE (buy item shown, ads set up once across a recreation), a purchase canceled by the
 * stand-in and completed only behind the test's own purchase, and the advanced notification type
 * open to a paid tier only.
 */
package com.qualania.halo.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;

import unnamed.AdLoader;
import unnamed.AdSettingManager;
import unnamed.AlertDialog;
import unnamed.AppPreferences;
import unnamed.BillingClientImpl;
import unnamed.EmptyValue;
import unnamed.License;
import unnamed.NotificationIds;
import unnamed.PremiumStatus;

/**
 * Each test builds MainActivity through open(), and tearDown drives that same controller down, so
 * a test that never calls open() would fail in tearDown on a null controller.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The service is created directly and its binder registered with the shadow application,
        // so a bindService call for HaloOverlayService connects to this instance.
        HaloOverlayService service = Robolectric.buildService(HaloOverlayService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), HaloOverlayService.class), service.binder);
        // Other tests in this process may leave a billing client or a tier behind.
        EmptyValue.billingClient = null;
        // License.tier is static, so it is reset here and again in tearDown; each test then starts
        // at FREE whatever ran before it.
        License.tier = PremiumStatus.FREE;
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        License.tier = PremiumStatus.FREE;
    }

    private void open() {
        // Overlay permission is granted before setup so the activity is created with it already
        // held.
        ShadowSettings.setCanDrawOverlays(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Robolectric keeps the main looper paused; idling for five seconds runs posted work and
        // anything delayed by up to that long.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private boolean buyItemVisible() {
        return activity.toolbarMenu.menu.findItem(R.id.buy_premium).isVisible();
    }

    /**
     * The overflow button must show its popup first; the item is then triggered on the latest
     * popup, which is the one just opened.
     */
    private void clickMenu(int itemId) {
        activity.getBinding().ibMore.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
    }

    /**
     * Returns the offer dialog so a caller can compare it with ShadowDialog.getLatestDialog(): the
     * same object means no further dialog appeared after the positive button.
     */
    private AlertDialog buy() {
        clickMenu(R.id.buy_premium);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void billingStartEndsFreeWithBuyItemAndAdsSetUpOnce() {
        AdSettingManager ads = AdSettingManager.getInstance();
        // The singleton outlives single tests, so its state is cleared here; otherwise setup done
        // by an earlier test would satisfy the assertions below.
        ads.initialized = false;
        ads.interstitial = null;
        open();
        assertEquals(PremiumStatus.FREE, License.tier);
        assertTrue(buyItemVisible());
        assertTrue(ads.initialized);
        assertFalse(ads.initializing);
        AdLoader interstitial = ads.interstitial;
        assertNotNull(interstitial);
        assertNotNull(ads.appOpen);

        // A new screen starts billing afresh and is FREE again, but the ads are not set up twice.
        BillingClientImpl first = EmptyValue.billingClient;
        controller.recreate();
        activity = controller.get();
        idle();
        // A different client object shows billing was started again for the recreated activity.
        assertNotSame(first, EmptyValue.billingClient);
        assertTrue(buyItemVisible());
        // The same interstitial object after recreation shows the ad setup did not run a second
        // time.
        assertSame(interstitial, ads.interstitial);
    }

    @Test
    public void buyIsCanceledByTheStandInAndCompletesOnlyBehindATestPurchase() {
        open();
        // Held before buying so its parent can still be checked after the purchase.
        View adView = activity.getBinding().adView;
        AlertDialog offer = buy();
        // Still the latest dialog: the canceled purchase showed nothing new.
        assertSame(offer, ShadowDialog.getLatestDialog());
        assertEquals(PremiumStatus.FREE, License.tier);
        assertTrue(buyItemVisible());
        assertNotNull(adView.getParent());

        // With an owned PREMIUM purchase added to the billing client, the next purchase attempt
        // completes.
        EmptyValue.billingClient.addOwnedPurchaseForTest(PremiumStatus.PREMIUM);
        AlertDialog offer2 = buy();
        Dialog done = ShadowDialog.getLatestDialog();
        // A dialog other than the offer, showing the completion text, shows the success path ran.
        assertNotSame(offer2, done);
        assertTrue(done.isShowing());
        assertTrue(showsText(done.getWindow().getDecorView(), activity.getString(R.string.dialog_purchase_premium_complete_desc)));
        assertEquals(PremiumStatus.PREMIUM, License.tier);
        assertFalse(buyItemVisible());
        // A null parent means the ad view was taken out of the layout for the paid tier.
        assertNull(adView.getParent());
    }

    @Test
    public void advancedNotificationTypeOnlyForPaidTier() {
        open();
        clickMenu(R.id.notification_settings);
        Dialog free = ShadowDialog.getLatestDialog();
        RadioButton advanced = free.findViewById(R.id.rb_notification_type_advanced);
        assertFalse(advanced.isEnabled());
        assertTrue(((RadioButton) free.findViewById(R.id.rb_notification_type_basic)).isChecked());
        // Dismissed so that the settings dialog opened later is a fresh one built for the new
        // tier.
        free.dismiss();

        EmptyValue.billingClient.addOwnedPurchaseForTest(PremiumStatus.PRO);
        // Billing is started again so it finds the PRO purchase; the idle lets that finish before
        // the tier is read.
        EmptyValue.start();
        idle();
        assertEquals(PremiumStatus.PRO, License.tier);
        clickMenu(R.id.notification_settings);
        RadioButton paid = ShadowDialog.getLatestDialog().findViewById(R.id.rb_notification_type_advanced);
        assertTrue(paid.isEnabled());
        // The choice is stored and the running service's notification turns expanded.
        paid.performClick();
        // 1 is stored for the advanced type, against a default of 0.
        assertEquals(1, AppPreferences.preferences.getInt("pref_notification_type", 0));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The notification under NOTIFICATION_ID must now carry a big content view, the expanded
        // layout.
        assertNotNull(shadowOf(manager).getNotification(NotificationIds.NOTIFICATION_ID).bigContentView);
    }
}
