/*
 * The main screen's permission results. Kind 0, the fine-location permission: granted asks for the
 * home location, refused clears the only-at-home setting. Kind 1, back from the overlay permission
 * settings: the same overlay-permission and binding check that onResume makes (LoadBlock).
 */
package unnamed;

import com.qualania.halo.view.main.MainActivity;

import java.util.function.Consumer;

public final class ActivityLauncherCallback implements Consumer<Object> {
    private final MainActivity activity;
    private final int kind;

    public ActivityLauncherCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (kind == 0) {
            if (Boolean.TRUE.equals(result)) {
                activity.requestHomeLocation();
            } else {
                activity.disableHomeLocation();
            }
        } else {
            new LoadBlock(activity, 0).run();
        }
    }
}
