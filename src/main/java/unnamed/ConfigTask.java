/*
 * The config fetch as a task: subscriptions wait in a queue and finish() hands each to its
 * dispatcher once, emptying the queue, so a later subscribe-and-finish notifies only the new ones.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ConfigTask {
    public final Subscriptions subscriptions = new Subscriptions();

    public final void finish() {
        List<ConfigSubscription> pending;
        synchronized (subscriptions) {
            pending = new ArrayList<>(subscriptions.queue);
            subscriptions.queue.clear();
        }
        for (ConfigSubscription subscription : pending) {
            subscription.dispatcher.execute(subscription.listener);
        }
    }

    /** The queue of subscriptions waiting for the task to finish. */
    public static final class Subscriptions {
        final List<ConfigSubscription> queue = new ArrayList<>();

        public final synchronized void subscribe(ConfigSubscription subscription) {
            queue.add(subscription);
        }
    }
}
