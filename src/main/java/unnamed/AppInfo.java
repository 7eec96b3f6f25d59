/*
 * An immutable message naming the app a request is for by its id (null until set). toBuilder
 * starts a builder from this message.
 */
package unnamed;

public final class AppInfo extends MessageDefaults {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AppInfoBuilder toBuilder() {
        return new AppInfoBuilder(this);
    }

    @Override
    protected MessageDefaults copy() {
        AppInfo copy = new AppInfo();
        copy.id = id;
        return copy;
    }
}
