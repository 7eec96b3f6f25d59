/*
 * Something used until it is closed, such as a ScopedFileReader.
 */
package unnamed;

public interface ScopedResource {

    void close();
}
