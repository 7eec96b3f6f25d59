/*
 * Cancel handler of the overlay-permission dialog (index 0, the only one used): forgets the
 * dialog so that a later resume without the permission shows it again.
 */
package unnamed;

import android.content.DialogInterface;

import com.qualania.halo.view.main.MainActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final MainActivity activity;
    public final int index;

    public DialogCancelListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.permissionDialog = null;
    }
}
