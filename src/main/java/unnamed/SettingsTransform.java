/*
 * Builds CrashSettings from a settings JSON of one version, with the time source for the expiry.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsTransform {
    CrashSettings buildFromJson(TimeSource time, JSONObject json) throws JSONException;
}
