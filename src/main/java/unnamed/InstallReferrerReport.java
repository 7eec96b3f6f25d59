/*
 * The install-referrer report, an immutable message built through MessageBuilder: the status of
 * the referrer call and, when the referrer was read, its timestamps, instant flag, referrer and
 * install version. toByteArray writes the fields that are set in protobuf wire format, in field
 * order: 1 status, 2 click time, 3 install begin time, 4 instant, 5 click server time, 6 install
 * begin server time, 7 install referrer, 8 install version.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class InstallReferrerReport extends MessageDefaults {

    private static final InstallReferrerReport DEFAULT = new InstallReferrerReport();

    private final long[] numbers = new long[7];
    private final boolean[] present = new boolean[9];
    private String installReferrer;
    private String installVersion;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(DEFAULT);
    }

    @Override
    protected MessageDefaults copy() {
        InstallReferrerReport copy = new InstallReferrerReport();
        System.arraycopy(numbers, 0, copy.numbers, 0, numbers.length);
        System.arraycopy(present, 0, copy.present, 0, present.length);
        copy.installReferrer = installReferrer;
        copy.installVersion = installVersion;
        return copy;
    }

    private void setNumber(int field, long value) {
        numbers[field] = value;
        present[field] = true;
    }

    public void setStatus(int status) {
        setNumber(1, status);
    }

    public void setReferrerClickTimestamp(long seconds) {
        setNumber(2, seconds);
    }

    public void setInstallBeginTimestamp(long seconds) {
        setNumber(3, seconds);
    }

    public void setGooglePlayInstant(boolean instant) {
        setNumber(4, instant ? 1 : 0);
    }

    public void setReferrerClickServerTimestamp(long seconds) {
        setNumber(5, seconds);
    }

    public void setInstallBeginServerTimestamp(long seconds) {
        setNumber(6, seconds);
    }

    public void setInstallReferrer(String referrer) {
        installReferrer = referrer;
        present[7] = true;
    }

    public void setInstallVersion(String version) {
        installVersion = version;
        present[8] = true;
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int field = 1; field <= 6; field++) {
            if (present[field]) {
                writeVarint(out, field << 3);
                writeVarint(out, numbers[field]);
            }
        }
        writeString(out, 7, present[7] ? installReferrer : null);
        writeString(out, 8, present[8] ? installVersion : null);
        return out.toByteArray();
    }

    private static void writeString(ByteArrayOutputStream out, int field, String value) {
        if (value != null) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            writeVarint(out, (field << 3) | 2);
            writeVarint(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
