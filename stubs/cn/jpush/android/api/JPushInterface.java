// Stand-in for JPush's JPushInterface (cn.jpush.android.api): push-service setup and badge. No push
// connection exists here; the calls only record their values.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static int badgeNumber;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setBadgeNumber(Context context, int num) {
        badgeNumber = num;
    }

    public static int getBadgeNumber() {
        return badgeNumber;
    }
}
