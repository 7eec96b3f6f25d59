/*
 * The basic/advanced choice of the notification settings dialog: stores it as
 * pref_notification_type (0 basic, 1 advanced) and has the running overlay service post its
 * notification again in that form.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.qualania.halo.R;
import com.qualania.halo.view.main.MainActivity;

public final class NotificationTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final MainActivity activity;

    public NotificationTypeChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SharedPreferences prefs = AppPreferences.preferences;
        if (prefs != null) {
            prefs.edit().putInt("pref_notification_type", checkedId == R.id.rb_notification_type_advanced ? 1 : 0).apply();
        }
        NightModeController controller = activity.nightModeController;
        if (controller != null) controller.updateNotification();
    }
}
