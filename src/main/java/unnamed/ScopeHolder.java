/*
 * Holds the kotlinx.coroutines Mutex under which JsonFetcher's lock overload runs its block, so
 * blocks run through the same holder never overlap.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class ScopeHolder {

    public final Mutex mutex = MutexKt.Mutex(false);
}
