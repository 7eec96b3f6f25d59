/*
 * The insets listener that ViewCompatInsets attached to each view, by view (weakly held).
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompatTags {
    public static final WeakHashMap<View, InsetsListener> viewMap = new WeakHashMap<>();

    private ViewCompatTags() {
    }
}
