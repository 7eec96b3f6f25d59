/*
 * Observes the premium status flow for the main screen: each status that a subscription delivers
 * goes to callback (ViewModelInitializer 5, which hands it to onPremiumStatusChanged); the empty
 * starting value (null) is skipped. subscribers are the subscriptions feeding it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ObservableState {
    public final Consumer<Object> callback;
    public final ArrayList<ValueSubscription> subscribers = new ArrayList<>();

    public ObservableState(Consumer<Object> callback) {
        this.callback = callback;
    }

    final void dispatch(Object value) {
        if (value != null) {
            callback.accept(value);
        }
    }
}
