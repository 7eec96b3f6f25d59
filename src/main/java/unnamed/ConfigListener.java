/*
 * Config listener of the overlay service (kind 0, the only one created): when the config task
 * finishes it re-applies the saved colour to the overlay; onConfig takes new hex values for the
 * night-mode colour keys from a config update and re-applies as well.
 */
package unnamed;

import com.qualania.halo.service.HaloOverlayService;

import java.util.Map;

public final class ConfigListener implements Runnable {
    public final HaloOverlayService service;

    public ConfigListener(HaloOverlayService service, int kind) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.applyColor();
    }

    public final void onConfig(Map map) {
        synchronized (Config.COLORS) {
            for (String key : Config.COLORS.keySet()) {
                Object value = map.get(key);
                if (value != null) {
                    Config.COLORS.put(key, value.toString());
                }
            }
        }
        Dispatchers.MAIN.execute(this);
    }
}
