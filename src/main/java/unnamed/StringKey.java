/*
 * A named key for a string value, such as SdkUtils.APP_SET_ID ("app_set_id").
 */
package unnamed;

public final class StringKey {

    public final String key;

    public StringKey(String key) {
        this.key = key;
    }
}
