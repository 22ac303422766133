// Stand-in for WifiUtils' WifiUtils entry point: hands out the builder (class b) bound to a
// context. P is the R8 name the app also calls for withContext.
package com.thanosfisherman.wifiutils;

import android.content.Context;

import androidx.annotation.NonNull;

public final class WifiUtils {
    private WifiUtils() {
    }

    public static b withContext(@NonNull Context context) {
        return new b(context);
    }

    public static b P(@NonNull Context context) {
        return withContext(context);
    }
}
