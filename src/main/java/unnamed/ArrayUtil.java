/*
 * Array helpers: concat joins long arrays end to end in the order given.
 */
package unnamed;

public final class ArrayUtil {

    private ArrayUtil() {
    }

    public static long[] concat(long[]... arrays) {
        int length = 0;
        for (long[] array : arrays) {
            length += array.length;
        }
        long[] result = new long[length];
        int position = 0;
        for (long[] array : arrays) {
            System.arraycopy(array, 0, result, position, array.length);
            position += array.length;
        }
        return result;
    }
}
