/*
 * A remote config response: its payload holds the config entries and the app's meta data.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ConfigResponse {

    public final Payload payload;

    public ConfigResponse(List<ConfigEntry> entries, AppConfig meta) {
        payload = new Payload(new ArrayList<>(entries), meta);
    }

    public static final class Payload {
        public final ArrayList<ConfigEntry> entries;
        public final AppConfig meta;

        Payload(ArrayList<ConfigEntry> entries, AppConfig meta) {
            this.entries = entries;
            this.meta = meta;
        }
    }
}
