/*
 * The typed key-value data that TypedWrapper's kind 5 role fills: only its log tag is shared, read
 * by putAllTyped while it boxes primitive arrays.
 */
package unnamed;

public final class TypedData {

    public static final String tag = "TypedData";
}
