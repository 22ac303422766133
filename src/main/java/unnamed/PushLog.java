package unnamed;

import android.util.Log;

/** Logger of the push service client (PushServiceImpl): debug lines and errors go to logcat. */
public final class PushLog {
    private static final String TAG = "PushService";

    private PushLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
