/*
 * The owner passed to HandlerExecutor's first constructor; a type only, the executor does not use it.
 */
package unnamed;

public interface HandlerOwner {
}
