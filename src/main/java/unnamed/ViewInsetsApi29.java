/*
 * The view's fit-system-windows computation on API 29 and later: given the window's insets in
 * inoutInsets, outLocalInsets gets the part the view takes for itself and inoutInsets what remains
 * for its children.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public final class ViewInsetsApi29 {
    private ViewInsetsApi29() {
    }

    @SuppressWarnings("deprecation")
    public static void computeSystemWindowInsets(View view, Rect inoutInsets, Rect outLocalInsets) {
        WindowInsets in = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(inoutInsets)).build();
        Insets rest = view.computeSystemWindowInsets(in, outLocalInsets).getSystemWindowInsets();
        inoutInsets.set(rest.left, rest.top, rest.right, rest.bottom);
    }
}
