/*
 * A value that is written as JSON through the object it holds: SdkUtils.writeJsonValue writes its
 * json field with writeJsonObject.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonConvertible {

    public final JSONObject json;

    public JsonConvertible(JSONObject json) {
        this.json = json;
    }
}
