/*
 * The result of an initializer that produces nothing.
 */
package unnamed;

public final class NoResult {
    public static final NoResult INSTANCE = new NoResult();

    private NoResult() {
    }
}
