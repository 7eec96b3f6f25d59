/*
 * Gives the URL that JsonFetcher fetches.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

public interface UrlProvider {

    URL url() throws IOException;
}
