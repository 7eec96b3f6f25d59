/*
 * The dispatchers in use: MAIN posts to the main thread.
 */
package unnamed;

public final class Dispatchers {
    public static final Dispatcher MAIN = new Dispatcher();
}
