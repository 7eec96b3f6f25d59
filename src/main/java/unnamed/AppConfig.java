/*
 * The app's meta data from a config response: its app id, which writeRequest puts into requests.
 */
package unnamed;

public final class AppConfig {

    public final String appId;

    public AppConfig(String appId) {
        this.appId = appId;
    }
}
