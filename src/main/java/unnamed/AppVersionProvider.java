/*
 * Looks up the version name of an installed package through the context from AppContextProvider.
 * It returns an empty string when no context is available or the lookup throws.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 获取APP版本
 */
public class AppVersionProvider {
    public static final String TAG = "f";

    public static String getVersionName(String packageName) {
        Context context = AppContextProvider.getContext();
        if (context == null)
            return "";

        // Stays empty when getPackageInfo throws; every Throwable is caught and logged through
        // Logger3 under TAG instead of being passed to the caller.
        String version = "";
        try {
            android.content.pm.PackageManager packageManager = context.getPackageManager();
            android.content.pm.PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger3.warn(TAG, "getVersion NameNotFoundException : " + e.getMessage());
        } catch (Exception e) {
            Logger3.warn(TAG, "getVersion: " + e.getMessage());
        } catch (Throwable t) {
            Logger3.warn(TAG, "throwable");
        }

        return version;
    }
}
