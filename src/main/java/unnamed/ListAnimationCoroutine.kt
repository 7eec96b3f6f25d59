/*
 * Staggers an entrance animation over the activity's visible views when caseId is 0, and hands off
 * to LoadBlock on the main dispatcher for any other caseId. Case 0 waits, then starts one property
 * animation per view, each delayed by its position so the list fills in from top to bottom, and
 * sets AnimationEndListener on the last view's animation.
 */
package unnamed

import android.content.res.Configuration
import android.view.animation.AnimationUtils
import com.qualania.halo.view.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ListAnimationCoroutine(activity: MainActivity, caseId: Int) {
    when (caseId) {
        0 -> {
            delay(350)

            for (i in activity.visibleViews.indices) {
                activity.visibleViews[i].let { view ->
                    // The first item slides in sideways, the next few fade in, the rest slide up with an overshoot
                    when {
                        i == 0 -> {
                            view.animate()
                                    .setDuration(500)
                                    .setListener(if (activity.visibleViews.size - 1 == i) AnimationEndListener(activity) else null)
                                    .translationX(0f)
                                    .alpha(1f)
                                    .setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.anim.decelerate_interpolator))
                        }
                        // The fade band holds indices 1 to 3 in portrait and 1 to 4 in landscape;
                        // for example, index 3 starts after (3 + 1) * 125 = 500 ms.
                        i < (if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 4) ->
                            view.animate()
                                    .setListener(if (activity.visibleViews.size - 1 == i) AnimationEndListener(activity) else null)
                                    .setStartDelay((i + 1) * 125L)
                                    .setDuration(500)
                                    .translationY(0f)
                                    .alpha(1f)
                                    .setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.anim.decelerate_interpolator))
                        // Past the fade band; the first item and the fade band set the listener
                        // themselves when they hold the last index.
                        activity.visibleViews.size - 1 == i ->
                            view.animate()
                                    .setListener(AnimationEndListener(activity))
                                    .setStartDelay((i + 1) * 125L)
                                    .setDuration(500)
                                    .translationY(0f)
                                    .setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.anim.overshoot_interpolator))
                        else ->
                            view.animate()
                                    .setStartDelay((i + 1) * 125L)
                                    .setDuration(500)
                                    .translationY(0f)
                                    .setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.anim.overshoot_interpolator))
                    }
                }
            }
        }

        else -> {
            // Only this branch switches to the main dispatcher; case 0 starts its animations on
            // whatever dispatcher the caller uses.
            withContext(Dispatchers.Main) {
                LoadBlock(activity, 0).run()
            }
        }
    }
}
