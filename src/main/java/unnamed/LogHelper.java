/*
 * Static logging entry points whose bodies are empty, so every call does nothing. The untagged
 * debug, warning and error variants forward to their tagged forms with the tag log.
 */
package unnamed;

public class LogHelper {

    public static void logDebug(String message) {
        logDebugTagged("log", message);
    }

    public static void logDebugTagged(String tag, String message) {
    }

    public static void logWarning(String message) {
        logWarningTagged("log", message);
    }

    public static void logWarningTagged(String tag, String message) {
    }

    public static void logError(String message) {
        logErrorTagged("log", message);
    }

    public static void logErrorTagged(String tag, String message) {
    }

    public static void logVerbose(String tag, String message) {
    }

    public static void logException(String message, Throwable exception) {
    }
}
