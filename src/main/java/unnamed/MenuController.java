/*
 * What the more menu's callback acts on: the activity whose items (notification settings, app
 * activated, buy premium, app info) it handles.
 */
package unnamed;

import android.app.Activity;

public final class MenuController {

    public final Activity activity;

    public MenuController(Activity activity) {
        this.activity = activity;
    }
}
