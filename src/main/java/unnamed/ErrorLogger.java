package unnamed;

import android.util.Log;

/**
 * Logs an error caught by the SDK's helpers, tagged with where it happened (a module and a step code).
 */
public class ErrorLogger {
    public static void logError(Throwable e, String module, String step) {
        Log.e("ErrorLogger", module + "/" + step, e);
    }
}
