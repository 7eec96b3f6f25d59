/*
 * Applies remote config responses to the handlers and listeners it was given (through
 * TypedWrapper.applyConfig).
 */
package unnamed;

public final class ConfigApplier {

    public final ConfigHandlers configHandlers;

    public ConfigApplier(ConfigHandlers configHandlers) {
        this.configHandlers = configHandlers;
    }
}
