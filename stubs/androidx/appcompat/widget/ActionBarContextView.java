/*
 * Stand-in for the AndroidX class of this name, which ships only as an AAR that Maven cannot put
 * on a class path: the action-mode bar as a FrameLayout. The content insets (left, top, right) are
 * what the window-insets code hands it, and applyContentInsets() applies them as padding.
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

    public int contentInsetLeft;
    public int contentInsetTop;
    public int contentInsetRight;

    public void applyContentInsets() {
        setPadding(contentInsetLeft, contentInsetTop, contentInsetRight, getPaddingBottom());
    }
}
