/*
 * Dismiss handlers, the index picks the body: 0 the accessibility disclosure (forget it and put
 * the cover-status-bar switch back to the service's real state), 1 the notification settings
 * dialog (drop its switch from the activity).
 */
package unnamed;

import android.content.DialogInterface;

import com.qualania.halo.view.main.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;
    public final int index;

    public DialogDismissListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (index == 0) {
            activity.accessibilityDialog = null;
            activity.syncAccessibilityToggle(false);
        } else {
            activity.accessibilitySwitch = null;
        }
    }
}
