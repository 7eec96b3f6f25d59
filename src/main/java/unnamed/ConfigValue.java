/*
 * A numeric configuration value, such as SdkUtils.DEFAULT_CONFIG (18).
 */
package unnamed;

public final class ConfigValue {

    public final int value;

    public ConfigValue(int value) {
        this.value = value;
    }
}
