/*
 * One subscription of an ObservableState to a flow (ToolbarMenu.observe starts it): it collects the
 * flow on the main thread, in the scope of the activity that the state reports to, so it ends with
 * that activity; every value goes through the collector.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ValueSubscription implements FlowCollector<Object> {
    public final ObservableState state;
    private final ValueCollector collector;

    public ValueSubscription(ObservableState state, ValueCollector collector) {
        this.state = state;
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return collector.emit(value, continuation);
    }

    /** Starts collecting flow into this subscription. */
    public final Job collect(Flow<?> flow) {
        BaseActivity activity = ((ViewModelInitializer) state.callback).activity;
        return CoroutineBuilders.launch(LifecycleScopes.getLifecycleScope(activity), null,
                (scope, continuation) -> flow.collect(this, continuation), 3);
    }
}
