/*
 * Fetches a JSON object with an HTTPS GET and passes it to the JsonHandler, or passes a message to
 * the ErrorReporter; every exception is reported rather than thrown. A second overload runs a
 * block under a ScopeHolder's lock.
 */
package unnamed

import java.io.BufferedReader
import java.io.InputStreamReader
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

suspend fun JsonFetcher(
        url: UrlProvider,
        headers: LinkedHashMap<String, String>,
        res: JsonHandler,
        err: ErrorReporter
) {
    try {
        // A URL that is not HTTPS makes this cast throw, and the catch below reports it.
        val connection = url.url().openConnection() as HttpsURLConnection
        connection.requestMethod = "GET"
        connection.setRequestProperty("Accept", "application/json")
        // Caller headers are set after Accept, so a caller-supplied Accept replaces it.
        for ((k, v) in headers) {
            connection.setRequestProperty(k, v)
        }

        when (val responseCode = connection.responseCode) {
            HttpsURLConnection.HTTP_OK -> {
                val inputStream = connection.inputStream
                val reader = BufferedReader(InputStreamReader(inputStream))
                val content = StringBuilder()
                var line: String?
                try {
                    while (reader.readLine().also { line = it } != null) {
                        content.append(line)
                    }
                } finally {
                    reader.close()
                    inputStream.close()
                }

                res.handle(JSONObject(content.toString()))
            }
            else -> err.report("Bad response code: $responseCode")
        }
    } catch (e: Exception) {
        err.report(e.message ?: e.toString())
    }
}

// Runs the block in a child scope while holding the holder's lock, after checking that this scope is still active
suspend fun <T> CoroutineScope.JsonFetcher(
        holder: ScopeHolder,
        block: suspend CoroutineScope.() -> T
): T {
    coroutineContext.ensureActive()
    // coroutineScope returns only after block and all its children finish, so the lock stays held
    // until then.
    return holder.mutex.withLock { coroutineScope(block) }
}
