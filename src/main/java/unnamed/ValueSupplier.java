/*
 * Supplies the value it holds.
 */
package unnamed;

public interface ValueSupplier {
    Object get();
}
