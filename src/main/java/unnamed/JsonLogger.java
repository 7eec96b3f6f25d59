/*
 * Log of the JSON readers in SdkUtils: an unexpected token is written as a warning to the ads
 * log (Logger).
 */
package unnamed;

public final class JsonLogger {

    public static void log(String message) {
        Logger.warn(message);
    }
}
