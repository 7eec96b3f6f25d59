/*
 * Where a config entry goes: type 0 replaces a ConfigStore's JSON, type 1 sets a DeviceTierStore's
 * tiers, and any other type updates the ConsentStore of a ConsentHolder.
 */
package unnamed;

public final class ConfigHandler {

    public final int type;
    public final Object target;

    public ConfigHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
