/*
 * One remote config entry: its key and its JSON value (null when the entry carries none).
 */
package unnamed;

import org.json.JSONObject;

public final class ConfigEntry {

    public final String key;
    public final JSONObject json;

    public ConfigEntry(String key, JSONObject json) {
        this.key = key;
        this.json = json;
    }
}
