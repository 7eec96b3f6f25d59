/*
 * A launcher registered on a BaseActivity: launch(input) starts the activity or asks for the
 * permission under this launcher's request code, and BaseActivity hands the answer to callback. A
 * permission that is already held is answered at once with true, without asking.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.function.Consumer;

public final class ActivityResultLauncher {
    private final Activity activity;
    private final int requestCode;
    private final ActivityResultContract contract;
    public final Consumer<Object> callback;

    public ActivityResultLauncher(Activity activity, int requestCode, ActivityResultContract contract, Consumer<Object> callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public final void launch(Object input) {
        if (contract.kind == 0) {
            activity.startActivityForResult((Intent) input, requestCode);
        } else if (activity.checkSelfPermission((String) input) == PackageManager.PERMISSION_GRANTED) {
            callback.accept(Boolean.TRUE);
        } else {
            activity.requestPermissions(new String[]{(String) input}, requestCode);
        }
    }
}
