/*
 * The in-app broadcast receiver, its role chosen by kind. Kind 2 is HaloOverlayService's: it turns
 * the toggle, intensity and brightness steps, colour, reservation alarm, configuration change and
 * accessibility state broadcasts into service calls. Kind 3 is HaloTileService's: an update-view
 * broadcast refreshes the tile unless it came from the tile (is_exclude_qst_update). Kind 4 is
 * MainActivity's: an update-view broadcast refreshes the night-mode controls.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.qualania.halo.service.HaloOverlayService;
import com.qualania.halo.service.HaloTileService;
import com.qualania.halo.view.main.MainActivity;

public final class UpdateViewReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public UpdateViewReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (kind == 3) {
            if ("com.qualania.halo.ACTION_UPDATE_VIEW".equals(action) && !intent.getBooleanExtra("is_exclude_qst_update", false)) {
                ((HaloTileService) target).refreshTile();
            }
            return;
        }
        if (kind == 4) {
            if ("com.qualania.halo.ACTION_UPDATE_VIEW".equals(action)) {
                ((MainActivity) target).refreshNightModeViews();
            }
            return;
        }
        HaloOverlayService service = (HaloOverlayService) target;
        switch (action) {
            case "com.qualania.halo.ACTION_NIGHT_MODE_TOGGLE":
                // true asks for the overlay to be shown (the notification and tile send true while it is off).
                if (intent.getBooleanExtra("night_mode_toggle", false)) {
                    service.showOverlay();
                } else {
                    service.hideOverlay();
                }
                service.sendUpdateBroadcast(intent.getBooleanExtra("is_exclude_qst_update", false));
                break;
            case "com.qualania.halo.ACTION_NIGHT_MODE_INTENSITY_INCREASE":
                service.setIntensity(step(service.layoutParams.alpha, 0.05f));
                service.sendUpdateBroadcast(false);
                break;
            case "com.qualania.halo.ACTION_NIGHT_MODE_INTENSITY_DECREASE":
                service.setIntensity(step(service.layoutParams.alpha, -0.05f));
                service.sendUpdateBroadcast(false);
                break;
            case "com.qualania.halo.ACTION_NIGHT_MODE_BRIGHTNESS_INCREASE":
                service.setBrightness(step(service.layoutParams.screenBrightness, 0.05f));
                service.sendUpdateBroadcast(false);
                break;
            case "com.qualania.halo.ACTION_NIGHT_MODE_BRIGHTNESS_DECREASE":
                service.setBrightness(step(service.layoutParams.screenBrightness, -0.05f));
                service.sendUpdateBroadcast(false);
                break;
            case "com.qualania.halo.ACTION_NIGHT_MODE_COLOR":
                service.setColor(intent.getIntExtra("night_mode_color", 0));
                service.sendUpdateBroadcast(false);
                break;
            case "com.qualania.halo.ACTION_ALARM":
                // 0 is the start alarm; any other type, -1 included, is the end alarm.
                if (intent.getIntExtra("alarm_type", -1) == 0) {
                    if (!isAwayFromHome(context)) {
                        service.showOverlay();
                    }
                } else {
                    service.hideOverlay();
                }
                service.sendUpdateBroadcast(false);
                break;
            case Intent.ACTION_CONFIGURATION_CHANGED:
                service.refreshOverlayLayout();
                break;
            case "com.qualania.halo.ACTION_ACCESSIBILITY_STATE_CHANGED":
                // The status-bar warning in the notification depends on the window mode.
                service.recreateOverlayWindow();
                service.scheduleNotificationUpdate();
                break;
        }
    }

    /** One step, rounded to hundredths so repeated steps do not drift, and kept within 0..1. */
    static float step(float value, float delta) {
        float next = Math.round((value + delta) * 100f) / 100f;
        return Math.max(0f, Math.min(1f, next));
    }

    /**
     * True only when "only at home" is on and the newest last known fix is more than 100 m from the
     * saved home; with no fix (or no location access) the start alarm still applies.
     */
    static boolean isAwayFromHome(Context context) {
        SharedPreferences prefs = AppPreferences.preferences;
        if (prefs == null || !prefs.getBoolean("pref_is_only_at_home", false)) {
            return false;
        }
        Location last = LocationUtils.getLastKnownLocation((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        if (last == null) {
            return false;
        }
        float[] distance = new float[1];
        Location.distanceBetween(last.getLatitude(), last.getLongitude(),
                prefs.getFloat("pref_home_latitude", 0f), prefs.getFloat("pref_home_longitude", 0f), distance);
        return distance[0] > 100f;
    }
}
