// Stand-in for EasyAR's Engine (cn.easyar): the AR engine is not available, so initialization fails.
package cn.easyar;

import android.content.Context;

public class Engine {
    private Engine() {
    }

    public static void loadLibraries() {
    }

    public static void loadLibraries(String nativeLibraryDir) {
    }

    public static boolean initializeWithoutSoLibraryLoad(Context context, String key) {
        return false;
    }
}
