/*
 * The main screen's handle on the bound HaloOverlayService: shows or hides the overlay, sets its
 * intensity, brightness and colour, refreshes its notification, and reports its state. After
 * release() (the activity unbinds on every pause) it holds no service: the setters do nothing and
 * the state comes from what the service last saved, until a new connection brings a new
 * controller.
 */
package unnamed;

import android.content.SharedPreferences;

import com.qualania.halo.service.HaloOverlayService;

public final class NightModeController {

    public HaloOverlayService service;

    public NightModeController(HaloOverlayService service) {
        this.service = service;
    }

    public final void release() {
        service = null;
    }

    public final boolean isNightModeOn() {
        if (service != null) return service.isOverlayVisible();
        SharedPreferences prefs = AppPreferences.preferences;
        return prefs != null && prefs.getBoolean("pref_is_overlay_showing", false);
    }

    public final float getIntensity() {
        if (service != null && service.layoutParams != null) return service.layoutParams.alpha;
        SharedPreferences prefs = AppPreferences.preferences;
        return prefs != null ? prefs.getFloat("pref_intensity", 0.45f) : 0.45f;
    }

    public final float getBrightness() {
        if (service != null && service.layoutParams != null) return service.layoutParams.screenBrightness;
        SharedPreferences prefs = AppPreferences.preferences;
        return prefs != null ? prefs.getFloat("pref_brightness", 0.15f) : 0.15f;
    }

    public final int getColorMode() {
        if (service != null) return service.color;
        SharedPreferences prefs = AppPreferences.preferences;
        return prefs != null ? prefs.getInt("pref_color", 0) : 0;
    }

    public final void showOverlay() {
        if (service != null) service.showOverlay();
    }

    public final void hideOverlay() {
        if (service != null) service.hideOverlay();
    }

    public final void setIntensity(float intensity) {
        if (service != null) service.setIntensity(intensity);
    }

    public final void setBrightness(float brightness) {
        if (service != null) service.setBrightness(brightness);
    }

    public final void setColor(int color) {
        if (service != null) service.setColor(color);
    }

    public final void updateNotification() {
        if (service != null) service.updateNotification();
    }
}
