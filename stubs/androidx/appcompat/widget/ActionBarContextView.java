/*
 * Stand-in for the AndroidX class of this name, which ships only as an AAR that Maven cannot put
 * on a class path: the action-mode bar as a FrameLayout. J, K and L are the content insets (left, top, right) that the
 * window-insets code hands it, and k() applies them as padding.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ActionBarContextView extends FrameLayout {
    public ActionBarContextView(Context context) {
        super(context);
    }

    public ActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int J;
    public int K;
    public int L;

    public void k() {
        setPadding(J, K, L, getPaddingBottom());
    }
}
