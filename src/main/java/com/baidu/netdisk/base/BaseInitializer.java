package com.baidu.netdisk.base;

import android.content.Context;

/**
 * First set-up step of the SDK: keeps the application context and whether logging is on.
 */
public class BaseInitializer {

    private static Context context;
    private static boolean logEnabled;

    public static void init(Context appContext, boolean enableLog) {
        context = appContext;
        logEnabled = enableLog;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
