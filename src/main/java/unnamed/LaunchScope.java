/*
 * A kotlinx.coroutines CoroutineScope over the given context (dispatcher, job), in which
 * SdkUtils.launchFlow starts its coroutine.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchScope implements CoroutineScope {

    private final CoroutineContext context;

    public LaunchScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return context;
    }
}
