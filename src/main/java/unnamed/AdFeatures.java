/*
 * Stand-in for the ads SDK's flag registry (TypedWrapper's AdClientRegistry is the same thing):
 * flags.get(flag) gives the value set for the flag, or its default when none is set. No remote
 * config fills it, so the defaults hold unless code puts a value.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class AdFeatures {
    public static final AdFeatures instance = new AdFeatures();

    public final Flags flags = new Flags();

    public static final class Flags extends ConcurrentHashMap<FeatureFlag, Object> {
        @Override
        public Object get(Object flag) {
            Object value = super.get(flag);
            return value != null ? value : ((FeatureFlag) flag).defaultValue;
        }
    }
}
