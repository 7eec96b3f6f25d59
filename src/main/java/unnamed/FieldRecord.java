/*
 * One record that SdkUtils.parseProtoFields finds: the field number from its header and a
 * read-only buffer over exactly its payload.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class FieldRecord {

    public final int fieldNumber;
    public final ByteBuffer payload;

    public FieldRecord(int fieldNumber, ByteBuffer payload) {
        this.fieldNumber = fieldNumber;
        this.payload = payload;
    }
}
