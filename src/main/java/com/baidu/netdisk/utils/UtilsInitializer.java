/*
 * Keeps the application context from init and picks an external storage directory, with or without
 * that context.
 */
package com.baidu.netdisk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Keeps the context for the SDK's utilities and answers where external storage is.
 */
public class UtilsInitializer {

    /**
     * Stays null until init runs, and init may replace it at any time.
     */
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static String getExternalStorageState() {
        return Environment.getExternalStorageState();
    }

    public static File getExternalStorageDirectory() {
        // The app-specific external directory comes first. Without init, or when
        // getExternalFilesDir returns null because storage is unavailable, the public storage root
        // is used.
        if (context != null) {
            File dir = context.getExternalFilesDir(null);
            if (dir != null) {
                return dir;
            }
        }
        return Environment.getExternalStorageDirectory();
    }
}
