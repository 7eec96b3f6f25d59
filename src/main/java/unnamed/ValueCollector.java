/*
 * Collects the values of a flow into an ObservableState. The continuation is the compiled lambda
 * form's completion slot; collecting gets its own from the flow.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ValueCollector implements FlowCollector<Object> {
    private final ObservableState state;

    public ValueCollector(ObservableState state, Continuation<?> continuation) {
        this.state = state;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        state.dispatch(value);
        return Unit.INSTANCE;
    }
}
