/*
 * Attaches an InsetsListener to a view: the insets dispatched to the view reach the listener
 * wrapped, and what it returns goes on to the view's children. The listener is also kept in
 * ViewCompatTags.viewMap under its view; null removes it.
 */
package unnamed;

import android.view.View;

public final class ViewCompatInsets {
    private ViewCompatInsets() {
    }

    public static void setOnApplyWindowInsetsListener(View view, InsetsListener listener) {
        if (listener == null) {
            ViewCompatTags.viewMap.remove(view);
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        ViewCompatTags.viewMap.put(view, listener);
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.onApplyWindowInsets(v, WindowInsetsWrapper.wrap(insets, v)).toWindowInsets());
    }
}
