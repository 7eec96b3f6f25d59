/*
 * An activity's lifecycle coroutine scope: made on first use, it runs on the main thread (at once
 * when already there) and is cancelled in the activity's onDestroy, so its coroutines end with the
 * activity; one child's failure does not cancel the others.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class LifecycleScopes {
    private LifecycleScopes() {
    }

    public static CoroutineScope getLifecycleScope(BaseActivity activity) {
        if (activity.lifecycleScope == null) {
            activity.lifecycleScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
        }
        return activity.lifecycleScope;
    }
}
