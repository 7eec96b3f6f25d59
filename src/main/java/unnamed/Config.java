/*
 * Stand-in for the remote config the night-mode colours come from: the hex colour of each
 * colour key, with plain defaults shipped in the code (warm candle and yellow, dark gray and
 * black), replaced by values a config listener receives. getConfigTask is the process's config
 * fetch; finishing it re-applies the colours through its subscriptions.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class Config {
    static final Map<String, String> COLORS = new HashMap<>();
    static final ConfigTask TASK = new ConfigTask();

    static {
        COLORS.put("color_night_mode_candle", "#FF9329");
        COLORS.put("color_night_mode_yellow", "#FFD27F");
        COLORS.put("color_night_mode_gray", "#505050");
        COLORS.put("color_night_mode_black", "#000000");
    }

    public static ConfigTask getConfigTask() {
        return TASK;
    }

    public static String getColorHex(String key) {
        synchronized (COLORS) {
            return COLORS.get(key);
        }
    }
}
