/*
 * Receives the JSON object that JsonFetcher fetched.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonHandler {

    void handle(JSONObject json);
}
