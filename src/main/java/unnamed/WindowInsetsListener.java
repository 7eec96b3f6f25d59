/*
 * The main screen's insets listener (kind 10 is its only kind): it pads the view by the system bars
 * (status, navigation and caption bars) so the content stays clear of them, and passes the insets
 * on unchanged. throwMissingView reports a layout view that setupContent could not find.
 */
package unnamed;

import android.view.View;

public final class WindowInsetsListener implements InsetsListener {
    /** Status bars 1, navigation bars 2 and caption bar 4: WindowInsets.Type.systemBars(). */
    private static final int SYSTEM_BARS = 7;

    public WindowInsetsListener(int kind) {
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        InsetValues bars = insets.impl.getInsets(SYSTEM_BARS);
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    public static void throwMissingView(String message) {
        throw new NullPointerException(message);
    }
}
