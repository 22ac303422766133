package com.baidu.netdisk.statistics;

import android.os.Handler;
import android.os.Looper;

/**
 * The one Handler on the main thread that delayed jobs are posted to.
 */
public class MainThreadHandler {

    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
