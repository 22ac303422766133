/*
 * Reads a push support version from the meta-data of the com.android.systemui package and caches
 * it in static fields for up to a day. supportsPushV2 and supportsPushV3 just compare the cached
 * value against 2 and 3.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PushSupportChecker {
    public static int pushSupportVersion;
    public static long lastCheckTime;

    public static boolean supportsPushV2(Context context) {
        return getPushSupportVersion(context) >= 2;
    }

    public static boolean supportsPushV3(Context context) {
        return getPushSupportVersion(context) >= 3;
    }

    // 每天最多从 systemui 的 meta-data 读取一次支持的推送版本
    public static int getPushSupportVersion(Context context) {
        // A null context skips the refresh and returns the cached value, which is 0 until a read
        // succeeds.
        if (context != null) {
            long checkTime = System.currentTimeMillis();
            // lastCheckTime starts at 0, so the first call always reads. Math.abs also forces a
            // refresh if the clock moves back by more than a day.
            if (Math.abs(checkTime - lastCheckTime) > 86400000L) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // Without GET_META_DATA, metaData is not filled in.
                    ApplicationInfo packageInfo = packageManager.getApplicationInfo("com.android.systemui", PackageManager.GET_META_DATA);
                    if (packageInfo != null && packageInfo.metaData != null) {
                        // Bundle.getInt returns 0 when the key is absent. lastCheckTime is set
                        // only when meta-data was found, so a miss is retried on the next call.
                        pushSupportVersion = packageInfo.metaData.getInt("SupportForPushVersionCode");
                        lastCheckTime = checkTime;
                    }
                } catch (Throwable e) {
                    // Any failure keeps the previous version and time, so the next call tries
                    // again.
                    LogUtil.logError("exception occurred in getting systemui support version, exception: " + e);
                }
            }
        }

        return pushSupportVersion;
    }
}
