package unnamed;

import android.util.Log;

/**
 * The SDK's log helper: warnings go to logcat under the caller's tag.
 */
public final class Logger3 {
    private Logger3() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
