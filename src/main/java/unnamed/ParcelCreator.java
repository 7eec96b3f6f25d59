/*
 * Creator of kind 3 (the only one, BooleanParcelable's): reads an object that ParcelWriter framed.
 * Field 1 holds the boolean as an int; fields it does not know are skipped by their size, and
 * reading ends at the object's recorded length. A header without 0xFFFF in its high bits is not
 * an object and throws IllegalArgumentException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator<BooleanParcelable> {

    public ParcelCreator(int kind) {
    }

    @Override
    public final BooleanParcelable createFromParcel(Parcel parcel) {
        int header = parcel.readInt();
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            throw new IllegalArgumentException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int length = parcel.readInt();
        int end = parcel.dataPosition() + length;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            int size = fieldHeader >>> 16;
            int start = parcel.dataPosition();
            if ((fieldHeader & 0xFFFF) == 1) {
                enabled = parcel.readInt() != 0;
            }
            parcel.setDataPosition(start + size);
        }
        parcel.setDataPosition(end);
        return new BooleanParcelable(enabled);
    }

    @Override
    public final BooleanParcelable[] newArray(int size) {
        return new BooleanParcelable[size];
    }
}
