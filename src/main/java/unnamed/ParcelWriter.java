/*
 * Writes the headers of a parcelled object. An object starts with the int 0xFFFF0000 | id and an
 * int for its length, which finishObjectHeader fills in with the byte count written after it.
 * Each field starts with one int, the field number in the low 16 bits and its size in bytes in
 * the high 16 bits; ParcelCreator reads the format back.
 */
package unnamed;

import android.os.Parcel;

public final class ParcelWriter {

    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeHeader(Parcel parcel, int fieldNumber, int size) {
        parcel.writeInt((size << 16) | fieldNumber);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
