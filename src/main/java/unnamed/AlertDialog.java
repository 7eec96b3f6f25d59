/*
 * The app's dialog: a platform android.app.AlertDialog whose controller exposes the positive
 * button view once the dialog is shown (null before), so a caller can attach its own click
 * handler that does not close the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

public final class AlertDialog extends android.app.AlertDialog {

    /** The views the platform creates when the dialog is first shown. */
    public static final class Controller {
        public Button positiveButton;
    }

    public final Controller controller = new Controller();

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    public final void show() {
        super.show();
        controller.positiveButton = getButton(DialogInterface.BUTTON_POSITIVE);
    }
}
