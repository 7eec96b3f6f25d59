/*
 * What an AlertDialogBuilder collects before create(): the context, title, message or a custom
 * layout (viewLayoutResId, 0 for none), the three buttons' texts and click listeners, and the
 * dismiss and cancel listeners.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertParams {

    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public int viewLayoutResId;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnCancelListener onCancelListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
