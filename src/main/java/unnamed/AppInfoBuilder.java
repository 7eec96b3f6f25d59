/*
 * Builds an AppInfo from the message it starts with.
 */
package unnamed;

public final class AppInfoBuilder extends MessageBuilder {

    public AppInfoBuilder(AppInfo message) {
        super(message);
    }
}
