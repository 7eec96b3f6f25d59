/*
 * The Activity that the main screen extends, holding what its AndroidX base would: a saved-state
 * registry whose providers' bundles go into the saved instance state, listeners that run when the
 * activity is created (before its content), result launchers whose activity results and permission
 * answers come back to their callbacks by request code, the premium status holder, and the
 * main-thread coroutine scope (see LifecycleScopes) that is cancelled when the activity is
 * destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.function.Consumer;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class BaseActivity extends Activity {
    public final SavedStateController savedStateController = new SavedStateController();
    private final ArrayList<ContextListener> contextListeners = new ArrayList<>();
    /** A launcher's request code is its index here. */
    private final ArrayList<ActivityResultLauncher> launchers = new ArrayList<>();
    private StateHolder stateHolder;
    /** Created by LifecycleScopes on first use. */
    CoroutineScope lifecycleScope;

    /** Owns the activity's saved-state registry. */
    public static final class SavedStateController {
        public final SavedStateRegistryHost registry = new SavedStateRegistryHost();
    }

    public final void addContextListener(ContextListener listener) {
        contextListeners.add(listener);
    }

    public final ActivityResultLauncher registerForResult(Consumer<Object> callback, ActivityResultContract contract) {
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    public final StateHolder getStateHolder() {
        if (stateHolder == null) {
            stateHolder = new StateHolder();
        }
        return stateHolder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedStateController.registry.restored = savedInstanceState;
        for (ContextListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateController.registry.saveTo(outState);
    }

    /** An activity result reaches its launcher's callback as the result code. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 0 && requestCode < launchers.size()) {
            launchers.get(requestCode).callback.accept(resultCode);
        }
    }

    /** A permission answer reaches its launcher's callback as true when granted. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode >= 0 && requestCode < launchers.size()) {
            launchers.get(requestCode).callback.accept(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    protected void onDestroy() {
        if (lifecycleScope != null) {
            CoroutineScopeKt.cancel(lifecycleScope, null);
        }
        super.onDestroy();
    }
}
