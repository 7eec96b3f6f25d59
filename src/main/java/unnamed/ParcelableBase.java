/*
 * Base of the Parcelables written in ParcelWriter's format, such as BooleanParcelable; none of them
 * holds file descriptors.
 */
package unnamed;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }
}
