/*
 * The main screen's result callbacks, by kind: 0 back from this app's settings and 2 back from the
 * notification settings (nothing to re-read here: the resume that follows refreshes the screen),
 * 1 back from the accessibility settings (the switch and the cover-status-bar preference follow the
 * service's new state), 3 back from the location settings (the home location is asked again),
 * 4 the purchase result (true: completed, anything else: canceled), 5 each premium status from the
 * status flow, handed to onPremiumStatusChanged.
 */
package unnamed;

import com.qualania.halo.view.main.MainActivity;

import java.util.function.Consumer;

public final class ViewModelInitializer implements Consumer<Object> {
    public final MainActivity activity;
    private final int kind;

    public ViewModelInitializer(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 1:
                activity.syncAccessibilityToggle(true);
                return;
            case 3:
                activity.requestHomeLocation();
                return;
            case 4:
                if (Boolean.TRUE.equals(result)) {
                    activity.onPurchaseCompleted();
                } else {
                    activity.onPurchaseCanceled();
                }
                return;
            case 5:
                activity.onPremiumStatusChanged((PremiumStatus) result);
                return;
            default:
        }
    }
}
