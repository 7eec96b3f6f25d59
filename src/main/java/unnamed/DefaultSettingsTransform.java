/*
 * For a settings version no transform knows: keeps the JSON's settings_version but uses the
 * default value for every setting, expiring the default cache duration after now.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class DefaultSettingsTransform implements SettingsTransform {

    /** kind is the caller's index for this transform (23); there is only one kind. */
    public DefaultSettingsTransform(int kind) {
    }

    @Override
    public CrashSettings buildFromJson(TimeSource time, JSONObject json) throws JSONException {
        int cacheDuration = CrashSettings.DEFAULT_CACHE_DURATION_SECONDS;
        return new CrashSettings(json.getInt("settings_version"), cacheDuration, time.currentTimeMillis() + cacheDuration * 1000L, true, false);
    }
}
