/*
 * The coroutine body that runs ListAnimationCoroutine.kt's function for one case of the main
 * screen: 0 the entrance animation, any other case the load step that follows it (LoadBlock). The
 * continuation is the compiled lambda form's completion slot; launch gives the body its own.
 */
package unnamed;

import com.qualania.halo.view.main.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ListAnimationCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MainActivity activity;
    private final int caseId;

    public ListAnimationCoroutine(MainActivity activity, Continuation<?> continuation, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ListAnimationCoroutineKt.ListAnimationCoroutine(activity, caseId, continuation);
    }
}
