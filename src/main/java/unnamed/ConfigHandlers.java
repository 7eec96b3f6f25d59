/*
 * Who receives config entries, by key: handlers (typed targets) take precedence over listeners,
 * which get the entry's top-level values as strings.
 */
package unnamed;

import java.util.Map;

public final class ConfigHandlers {

    public final Map<String, ConfigHandler> handlers;
    public final Map<String, ConfigListener> listeners;

    public ConfigHandlers(Map<String, ConfigHandler> handlers, Map<String, ConfigListener> listeners) {
        this.handlers = handlers;
        this.listeners = listeners;
    }
}
