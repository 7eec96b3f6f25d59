/*
 * Set on the last view of the main screen's entrance animation: when that animation ends, the
 * activity goes on to the load step (ListAnimationCoroutine case 1, which runs LoadBlock on the main
 * dispatcher) in its lifecycle scope.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qualania.halo.view.main.MainActivity;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    private final MainActivity activity;

    public AnimationEndListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CoroutineBuilders.launch(LifecycleScopes.getLifecycleScope(activity), null, new ListAnimationCoroutine(activity, null, 1), 3);
    }
}
