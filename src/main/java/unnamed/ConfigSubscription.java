/*
 * A listener waiting on a ConfigTask, with the dispatcher it is to be notified on.
 */
package unnamed;

public final class ConfigSubscription {
    public final Dispatcher dispatcher;
    public final ConfigListener listener;

    public ConfigSubscription(Dispatcher dispatcher, ConfigListener listener) {
        this.dispatcher = dispatcher;
        this.listener = listener;
    }
}
