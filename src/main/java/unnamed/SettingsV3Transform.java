/*
 * Reads version 3 settings: cache_duration (seconds) and the features object's collect_reports and
 * collect_anrs, each falling back to the default when missing. They expire cache_duration after now.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsV3Transform implements SettingsTransform {

    @Override
    public CrashSettings buildFromJson(TimeSource time, JSONObject json) throws JSONException {
        int cacheDuration = json.optInt("cache_duration", CrashSettings.DEFAULT_CACHE_DURATION_SECONDS);
        JSONObject features = json.optJSONObject("features");
        if (features == null) {
            features = new JSONObject();
        }
        return new CrashSettings(json.getInt("settings_version"), cacheDuration, time.currentTimeMillis() + cacheDuration * 1000L,
                features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false));
    }
}
