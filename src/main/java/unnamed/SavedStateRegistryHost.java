/*
 * The activity's saved-state registry: providers registered under a key each give a Bundle that is
 * stored under that key in the saved instance state, and after recreation the bundle stored under
 * a key can be taken back once with consumeRestoredState.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateRegistryHost {
    private final LinkedHashMap<String, SavedStateProvider> providers = new LinkedHashMap<>();
    /** The saved instance state the activity was created with, or null. */
    Bundle restored;

    public final void register(String key, SavedStateProvider provider) {
        providers.put(key, provider);
    }

    public final Bundle consumeRestoredState(String key) {
        if (restored == null) {
            return null;
        }
        Bundle state = restored.getBundle(key);
        restored.remove(key);
        return state;
    }

    final void saveTo(Bundle outState) {
        for (Map.Entry<String, SavedStateProvider> entry : providers.entrySet()) {
            outState.putBundle(entry.getKey(), entry.getValue().saveState());
        }
    }
}
