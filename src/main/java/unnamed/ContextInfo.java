/*
 * An immutable message describing the context a request comes from: the app's info (empty until
 * set). toBuilder starts a builder from this message.
 */
package unnamed;

public final class ContextInfo extends MessageDefaults {

    private AppInfo appInfo = new AppInfo();

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public ContextInfoBuilder toBuilder() {
        return new ContextInfoBuilder(this);
    }

    @Override
    protected MessageDefaults copy() {
        ContextInfo copy = new ContextInfo();
        copy.appInfo = appInfo;
        return copy;
    }
}
