/*
 * One ads SDK flag: its key, its default value and the kind of value it holds (e.g. 4 a string).
 * get() reads its current value from AdFeatures.
 */
package unnamed;

public final class FeatureFlag {
    public final String key;
    public final Object defaultValue;
    public final int kind;

    public FeatureFlag(String key, Object defaultValue, int kind) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.kind = kind;
    }

    public final Object get() {
        return AdFeatures.instance.flags.get(this);
    }
}
