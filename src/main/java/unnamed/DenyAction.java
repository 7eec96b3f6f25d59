/*
 * A button that only closes its dialog: 0 the disclosure's deny (its dismiss listener then puts
 * the switch back), 1 the app info dialog's OK.
 */
package unnamed;

import android.content.DialogInterface;

public final class DenyAction implements DialogInterface.OnClickListener {

    public final int index;

    public DenyAction(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
