/*
 * Keeps the touches on an ad view, each as "ACTION:X,Y" in view coordinates.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TouchSampler {

    public final List<String> samples = new CopyOnWriteArrayList<>();

    public void onTouch(MotionEvent event) {
        samples.add(event.getActionMasked() + ":" + event.getX() + "," + event.getY());
    }
}
