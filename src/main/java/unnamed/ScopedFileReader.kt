/*
 * Parses a file with a StreamParser until the reader is closed. read falls back to the parser's
 * empty value when the file is missing, and after close every read throws IllegalStateException.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class ScopedFileReader(
    private val file: File,
    private val parser: StreamParser
) : ScopedResource {
    private val closed = AtomicBoolean(false)

    @Suppress("SwallowedException")
    open suspend fun read(): Any? {
        if (closed.get()) {
            error("This scope has already been closed.")
        }
        try {
            return FileInputStream(file).use { parser.parse(it) }
        } catch (notFound: FileNotFoundException) {
            // Fall through: try once more if the file exists, otherwise use the parser's empty value
        }
        return when {
            // A FileNotFoundException on this second attempt is not caught and reaches the caller.
            file.exists() -> FileInputStream(file).use { parser.parse(it) }
            else -> parser.empty()
        }
    }

    override fun close() {
        closed.set(true)
    }
}
