/*
 * Argument checks: checkArgument throws IllegalArgumentException with the template filled in with
 * the value when the condition is false, and does nothing otherwise.
 */
package unnamed;

public final class Checks {

    private Checks() {
    }

    public static void checkArgument(long value, String template, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(template, value));
        }
    }
}
