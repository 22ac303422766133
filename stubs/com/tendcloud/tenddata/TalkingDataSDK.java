// Stand-in for TalkingData's TalkingDataSDK (com.tendcloud.tenddata), an analytics service. Nothing
// is collected or sent: the calls only record the settings.
package com.tendcloud.tenddata;

import android.content.Context;

public class TalkingDataSDK {
    private static TalkingDataSDKConfig config;
    private static boolean verboseLog = true;
    private static boolean reportUncaughtExceptions;
    private static boolean initialized;

    private TalkingDataSDK() {
    }

    public static void setConfig(TalkingDataSDKConfig c) {
        config = c;
    }

    public static void setVerboseLogDisable() {
        verboseLog = false;
    }

    /**
     * Every argument is ignored and only a flag is set, whereas the real SDK starts collecting
     * with them.
     */
    public static void initSDK(Context context, String appId, String channelId, String custom) {
        initialized = true;
    }

    public static void startA(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        reportUncaughtExceptions = enabled;
    }

    public static void onPageBegin(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
