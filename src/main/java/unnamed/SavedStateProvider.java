/*
 * The state the main screen registers under "androidx:appcompat": the AppCompat delegate's state,
 * which the registry stores in the saved instance state. This app's delegate keeps no state of its
 * own, so the bundle is empty; ContextListener takes it back on recreation.
 */
package unnamed;

import android.os.Bundle;

import com.qualania.halo.view.main.MainActivity;

public final class SavedStateProvider {
    public SavedStateProvider(MainActivity activity) {
    }

    public final Bundle saveState() {
        return new Bundle();
    }
}
