/*
 * Runs when the main screen is created, before super.onCreate and before its content: it takes
 * back the "androidx:appcompat" state that SavedStateProvider saved, as AppCompat's delegate does
 * on creation, so the registry does not hold it any longer.
 */
package unnamed;

import android.content.Context;

import com.qualania.halo.view.main.MainActivity;

public final class ContextListener {
    private final MainActivity activity;

    public ContextListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onContextAvailable(Context context) {
        activity.savedStateController.registry.consumeRestoredState("androidx:appcompat");
    }
}
