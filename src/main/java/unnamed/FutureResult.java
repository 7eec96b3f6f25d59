/*
 * What a Converter returns; a type only.
 */
package unnamed;

public interface FutureResult {
}
