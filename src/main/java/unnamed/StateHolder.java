/*
 * The main screen's premium status flow (one per activity, from BaseActivity.getStateHolder()). It
 * starts empty (null) until billing publishes the tier into stateFlow; collectors skip the empty
 * value.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolder {
    public final MutableStateFlow<PremiumStatus> stateFlow = StateFlowKt.MutableStateFlow(null);

    /** The holder's current state: the flow lives on the holder itself. */
    public final StateHolder getState() {
        return this;
    }
}
