/*
 * Counts the signal collections (token fetches) that have finished.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CollectionTracker {

    public final AtomicInteger finished = new AtomicInteger();

    public void finish() {
        finished.incrementAndGet();
    }
}
