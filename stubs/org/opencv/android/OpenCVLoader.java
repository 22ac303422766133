// Stand-in for OpenCV's org.opencv.android.OpenCVLoader: loads the native library that
// org.openpnp:opencv carries for the host (Linux x86-64 and ARMv8) instead of an Android one.
package org.opencv.android;

import android.content.Context;

public class OpenCVLoader {
    private static Boolean loaded;

    public static synchronized boolean initDebug() {
        if (loaded == null) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                e.printStackTrace();
                loaded = false;
            }
        }
        return loaded;
    }

    /** With no OpenCV Manager to ask, the callback hears at once whether the library loaded. */
    public static boolean initAsync(String version, Context context, LoaderCallbackInterface callback) {
        boolean ok = initDebug();
        callback.onManagerConnected(ok ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        return ok;
    }
}
