/*
 * The window parts that fit the action-mode bar to the window insets
 * (TypedWrapper.onApplyWindowInsets): the bar itself, the sub-decor it sits in, whether it overlays
 * the content, and two scratch rects made on first use.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActivityDelegate {
    public ActionBarContextView actionModeView;
    public ViewGroup subDecor;
    public boolean actionModeOverlay;
    public Rect tempRect1;
    public Rect tempRect2;
}
