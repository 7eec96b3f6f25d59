/*
 * Per-view properties kept beside the views (weakly held), as AndroidX's view compat keeps them.
 * TypedWrapper.onApplyWindowInsets loads it before it hands insets to a view.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewPropertyStore {
    public static final WeakHashMap<View, Object> viewProperties = new WeakHashMap<>();

    private ViewPropertyStore() {
    }
}
