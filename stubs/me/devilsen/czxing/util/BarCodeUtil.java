// Stand-in for czxing's BarCodeUtil: switches the library's debug logging.
package me.devilsen.czxing.util;

import android.util.Log;

public class BarCodeUtil {
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d("czxing", msg);
        }
    }
}
