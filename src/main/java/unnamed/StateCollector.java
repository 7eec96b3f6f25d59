/*
 * The coroutine body that SdkUtils.launchFlow starts (a suspend lambda over CoroutineScope): it
 * collects the source's flow and gives each value to the observer, finishing when the flow ends.
 * The continuation argument (null from launchFlow) is not kept: launch supplies the one it runs
 * with.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StateCollector implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final StateSource source;
    private final StateObserver observer;

    public StateCollector(StateSource source, StateObserver observer, Continuation<?> continuation) {
        this.source = source;
        this.observer = observer;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // collect is the last step, so its result (a value or COROUTINE_SUSPENDED) is this
        // coroutine's own, and the launching coroutine resumes when the flow ends.
        return source.flow.collect((value, emitContinuation) -> {
            observer.onChanged(value);
            return Unit.INSTANCE;
        }, continuation);
    }
}
