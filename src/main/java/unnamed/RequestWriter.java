/*
 * Writes its part into a request message through the request's builder.
 */
package unnamed;

public interface RequestWriter {
    void writeRequest(RequestBuilder builder);
}
