/*
 * Writes one boolean to a Parcel as the int 1 or 0, inside the object header that ParcelWriter
 * opens and closes; CREATOR is a ParcelCreator built with the argument 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanParcelable extends ParcelableBase {
    public BooleanParcelable(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean enabled;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        final int start = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(enabled ? 1 : 0);
        ParcelWriter.finishObjectHeader(dest, start);
    }

    public final static Parcelable.Creator<BooleanParcelable> CREATOR = new ParcelCreator(3);
}
