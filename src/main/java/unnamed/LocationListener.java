/*
 * Receives the single location fix that MainActivity.requestHomeLocation asks for (index 3, the
 * only one used): a fix is saved as home, no fix turns the only-at-home option off.
 */
package unnamed;

import android.location.Location;

import com.qualania.halo.view.main.MainActivity;

import java.util.function.Consumer;

public final class LocationListener implements Consumer<Location> {

    public final MainActivity activity;
    public final int index;

    public LocationListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void accept(Location location) {
        if (location != null) {
            activity.saveHomeLocation(location);
        } else {
            activity.disableHomeLocation();
        }
    }
}
