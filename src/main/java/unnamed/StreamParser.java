/*
 * Turns a stream into a value for ScopedFileReader, and gives the value that stands for a missing
 * file.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamParser {

    Object parse(InputStream input) throws IOException;

    Object empty();
}
