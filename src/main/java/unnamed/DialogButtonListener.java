/*
 * Dialog buttons of the main screen, one numbering, the index picks the body: 0 the overlay
 * permission dialog's OK (this app's overlay permission settings), 2 the purchase dialog's buy
 * (the billing client's purchase flow), 3 the app info dialog's rate this app (the store page, or
 * the web page without a store app), 4 the background location dialog's open settings (this app's
 * settings page).
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.qualania.halo.view.main.MainActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final int index;

    public DialogButtonListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String pkg = activity.getPackageName();
        switch (index) {
            case 0:
                activity.permissionDialog = null;
                activity.overlayPermissionLauncher.launch(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + pkg)));
                return;
            case 2:
                // The outcome comes back through the billing listener (EmptyValue), which calls
                // onPurchaseCompleted or onPurchaseCanceled.
                BillingClientImpl client = EmptyValue.billingClient;
                if (client != null) client.launchBillingFlow(activity);
                return;
            case 3:
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                }
                return;
            default:
                activity.settingsResultLauncher.launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg)));
                return;
        }
    }
}
