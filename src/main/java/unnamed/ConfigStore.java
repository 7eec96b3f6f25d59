/*
 * Holds the latest stored config JSON; writers and readers lock the store.
 */
package unnamed;

import org.json.JSONObject;

public final class ConfigStore {
    public JSONObject config;
}
