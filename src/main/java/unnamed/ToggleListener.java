/*
 * Checked-change handlers of the main screen, one numbering, the index picks the body: the colour
 * radios 0 gray, 1 black, 4 candle, 5 yellow (colour codes 1, 2, 0, 3 sent to the overlay when
 * checked), 2 the reservation switch, 3 the night-mode switch.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.qualania.halo.R;
import com.qualania.halo.view.main.MainActivity;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;
    public final int index;

    public ToggleListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        NightModeController controller = activity.nightModeController;
        switch (index) {
            case 2:
                SharedPreferences prefs = AppPreferences.preferences;
                if (prefs != null) {
                    prefs.edit().putBoolean("pref_is_reserved", checked).apply();
                }
                if (checked) {
                    activity.restoreSavedTimes();
                } else {
                    SdkUtils.cancelAlarm(activity, AlarmType.START);
                    SdkUtils.cancelAlarm(activity, AlarmType.END);
                    activity.setReservationControlsEnabled(false);
                }
                return;
            case 3:
                if (controller != null) {
                    if (checked) {
                        controller.showOverlay();
                    } else {
                        controller.hideOverlay();
                    }
                }
                activity.getBinding().tvNightMode.setText(checked ? R.string.activity_main_night_mode_on : R.string.activity_main_night_mode_off);
                return;
            default:
                // An unchecked radio only reports that another one took its place.
                if (checked && controller != null) {
                    controller.setColor(index == 0 ? 1 : index == 1 ? 2 : index == 4 ? 0 : 3);
                }
                return;
        }
    }
}
