/*
 * Argument checks: illegalArgument joins the given parts into one message and throws it as an
 * IllegalArgumentException, so a caller's `return` after it is never reached.
 */
package unnamed;

public final class Errors {

    public static void illegalArgument(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        throw new IllegalArgumentException(message.toString());
    }
}
