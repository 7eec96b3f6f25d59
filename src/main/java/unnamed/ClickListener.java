/*
 * Click handlers of the main screen, one numbering, the index picks the body: 0 the only-at-home
 * box, 1 the accessibility disclosure's allow button, 2 and 4 the reservation start and end rows
 * (a time picker; its result comes back here through onTimeSet), 3 the cover-status-bar switch of
 * the notification settings dialog, 5 the more button, 6 the night-mode row.
 */
package unnamed;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import com.qualania.halo.view.main.MainActivity;

public final class ClickListener implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {

    public final MainActivity activity;
    public final int index;

    public ClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                if (((CheckBox) view).isChecked()) {
                    // The location is read right away when fine location is granted; otherwise the
                    // permission result (ActivityLauncherCallback 0) goes on from there.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                        activity.requestHomeLocation();
                    } else {
                        activity.locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                } else {
                    SharedPreferences prefs = AppPreferences.preferences;
                    if (prefs != null) {
                        prefs.edit().putBoolean("pref_is_only_at_home", false).remove("pref_home_latitude").remove("pref_home_longitude").apply();
                    }
                }
                return;
            case 1:
                SharedPreferences prefs = AppPreferences.preferences;
                if (prefs != null) {
                    prefs.edit().putBoolean("pref_accessibility_disclosure_acked", true).apply();
                }
                activity.accessibilityResultLauncher.launch(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                if (activity.accessibilityDialog != null) activity.accessibilityDialog.dismiss();
                return;
            case 2:
            case 4:
                // The picker opens at the time the row shows: the saved one, or 22:00 and 06:00.
                ReservationTime start = AppPreferences.getReservationStart();
                ReservationTime end = AppPreferences.getReservationEnd();
                boolean saved = start != null && end != null;
                int hour = index == 2 ? (saved ? start.hour : 22) : (saved ? end.hour : 6);
                int minute = saved ? (index == 2 ? start.minute : end.minute) : 0;
                new TimePickerDialog(activity, this, hour, minute, DateFormat.is24HourFormat(activity)).show();
                return;
            case 3:
                // Turning on needs the disclosure first; once acknowledged, and for turning off,
                // the user goes to the accessibility settings. The result syncs the switch.
                if (!((CompoundButton) view).isChecked() || !activity.checkAccessibilityDisclosure()) {
                    activity.accessibilityResultLauncher.launch(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                }
                return;
            case 5:
                if (activity.toolbarMenu != null) activity.toolbarMenu.show();
                return;
            default:
                activity.getBinding().swcNightMode.toggle();
                return;
        }
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hour, int minute) {
        if (index == 2) {
            activity.updateStartTime(hour, minute);
        } else {
            activity.updateEndTime(hour, minute);
        }
    }
}
