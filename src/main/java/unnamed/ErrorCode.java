/*
 * A numbered error code with its name, such as SdkUtils.NULL_VALUE (4, "NULL").
 */
package unnamed;

public final class ErrorCode {

    public final int code;
    public final String name;

    public ErrorCode(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
