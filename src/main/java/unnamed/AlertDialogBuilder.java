/*
 * Builds the app's AlertDialog from its AlertParams: callers fill params directly, or the
 * positive button through setPositiveButton, then create() makes the dialog (not yet shown).
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

public final class AlertDialogBuilder {

    public final AlertParams params;

    public AlertDialogBuilder(Context context) {
        this.params = new AlertParams(context);
    }

    public final void setPositiveButton(int textResId, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = params.context.getText(textResId);
        params.positiveButtonListener = listener;
    }

    public final AlertDialog create() {
        AlertDialog dialog = new AlertDialog(params.context);
        if (params.title != null) dialog.setTitle(params.title);
        if (params.message != null) dialog.setMessage(params.message);
        if (params.viewLayoutResId != 0) {
            dialog.setView(LayoutInflater.from(params.context).inflate(params.viewLayoutResId, null));
        }
        // A button with a null listener still shows and simply closes the dialog.
        if (params.positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        }
        if (params.neutralButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, params.neutralButtonText, params.neutralButtonListener);
        }
        dialog.setOnDismissListener(params.onDismissListener);
        dialog.setOnCancelListener(params.onCancelListener);
        return dialog;
    }
}
