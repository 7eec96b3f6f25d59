/*
 * Receives a view's window insets (see ViewCompatInsets.setOnApplyWindowInsetsListener) and
 * returns the insets to pass on.
 */
package unnamed;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
