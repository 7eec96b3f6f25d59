/*
 * The main screen's load step (kind 0, the only kind), run once the entrance animation is over and
 * again when the overlay permission settings return: it marks hasResumedOnce, so later resumes make
 * this check themselves, and makes onResume's overlay-permission and binding check. Without the
 * permission every control is disabled, the service stopped and the permission dialog shown; with
 * it the controls are enabled and the service bound (or the main controls disabled again when the
 * app is deactivated), and a permission dialog still open is dismissed.
 */
package unnamed;

import android.content.SharedPreferences;
import android.provider.Settings;

import com.qualania.halo.view.main.MainActivity;

public final class LoadBlock implements Runnable {
    private final MainActivity activity;

    public LoadBlock(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hasResumedOnce = true;
        if (!Settings.canDrawOverlays(activity)) {
            activity.applyViewState(ViewState.ALL_VIEW_DISABLED);
            activity.stopOverlayService();
            activity.showAdvancedPermissionDialog();
            return;
        }
        SharedPreferences prefs = AppPreferences.preferences;
        activity.applyViewState(ViewState.ALL_VIEW_ENABLED);
        if (prefs != null && prefs.getBoolean("pref_is_app_disabled", true)) {
            activity.bindOverlayService();
        } else {
            activity.applyViewState(ViewState.MAIN_VIEW_DISABLED);
        }
        if (activity.permissionDialog != null) {
            activity.permissionDialog.dismiss();
        }
        activity.permissionDialog = null;
    }
}
