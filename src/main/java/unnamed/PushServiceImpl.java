/*
 * Client side of a system push service and launcher badge API, reached only through
 * ContentResolver.call on two fixed content URIs. One shared instance stores an optional callback
 * and holds no other state. Provider commands go through callProvider, and badge updates go
 * through callLauncher. Every public method catches all exceptions, logs them, and returns an
 * empty string, false or nothing instead of throwing. isSupportPush checks that the service
 * package is installed, meets a minimum version and is signed by the certificate whose digest is
 * stored here.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.skyui.push.sdk.IPushCallback;
import com.skyui.push.sdk.IPushService;

import java.security.MessageDigest;
import java.util.Arrays;

public final class PushServiceImpl implements IPushService {
    /**
     * This is the only instance, since the constructor is private.
     */
    public static final IPushService INSTANCE = new PushServiceImpl();
    // SHA-256 digest of the signing certificate the push service package must carry
    public static final byte[] sExpectedDigest = {-99, -113, -73, -95, -93, 126, -34, 16, 54, -4, 57, 70, -31, -46, -9, -88,
            -66, 34, 121, 120, 85, -37, -10, -64, -10, -126, -15, -116, 38, -128, -64, -87};
    /**
     * The callback is only stored for getPushCallBack; nothing in this class invokes it.
     */
    public IPushCallback callback;

    private PushServiceImpl() {
    }

    public final Uri getBadgeUri() {
        return Uri.parse("content://com.skyui.launcher.badge/badge");
    }

    public final Uri getProviderUri() {
        return Uri.parse("content://com.skyui.push.provider");
    }

    /**
     * Returns true whenever the call does not throw; any bundle sent back by the launcher is
     * ignored.
     */
    public final boolean callLauncher(Context context, String method, Bundle extras) {
        PushLog.debug("callLauncher: " + method);
        try {
            context.getContentResolver().call(getBadgeUri(), method, (String) null, extras);
            return true;
        } catch (Exception e) {
            PushLog.error("callLauncher", e);
            return false;
        }
    }

    @Override
    @Nullable
    public IPushCallback getPushCallBack() {
        return this.callback;
    }

    @Override
    public String getRid(Context context) {
        PushLog.debug("getRid");
        try {
            BaseBundle result = context.getContentResolver().call(getProviderUri(), "get_rid", (String) null, new Bundle());
            if (result == null) {
                // A missing reply bundle yields an empty string, the same result as a failure.
                return "";
            }
            return result.getString("rid", "");
        } catch (Exception e) {
            PushLog.error("getRid", e);
            return "";
        }
    }

    @Override
    public boolean isPushResume(Context context) {
        PushLog.debug("isPushResume");
        try {
            BaseBundle result = context.getContentResolver().call(getProviderUri(), "isPushResume", (String) null, new Bundle());
            if (result == null) {
                return false;
            }
            // The provider reports the state as an int. Only 1 counts as resumed, and a missing
            // key reads as 0.
            return result.getInt("resume", 0) == 1;
        } catch (Exception e) {
            PushLog.error("isPushResume", e);
            return false;
        }
    }

    @Override
    public boolean isSupportPush(Context context) {
        PushLog.debug("isSupportPush");
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which makes signatures available. A
            // missing package throws and lands in the catch, which returns false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.skyui.mscoreservice", 64);
            // Versions below 1008000 are rejected without checking the signature.
            if (packageInfo.versionCode < 1008000) {
                PushLog.debug("isSupportPush: acme push version is " + packageInfo.versionCode);
                return false;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA256");
            // Only the first signing certificate is hashed and compared.
            digest.update(packageInfo.signatures[0].toByteArray());
            boolean matches = Arrays.equals(digest.digest(), sExpectedDigest);
            PushLog.debug("isSupportPush: " + matches);
            return matches;
        } catch (Exception e) {
            PushLog.error("isSupportPush error.", e);
            return false;
        }
    }

    public final void callProvider(Context context, String method) {
        PushLog.debug("callProvider: " + method);
        try {
            // Any result bundle is discarded, and failures are only logged.
            context.getContentResolver().call(getProviderUri(), method, (String) null, new Bundle());
        } catch (Exception e) {
            PushLog.error("callProvider", e);
        }
    }

    @Override
    public void pausePush(Context context) {
        callProvider(context, "pausePush");
    }

    @Override
    public void register(Context context) {
        // setNotificationDelegate only exists from API 29, so older devices skip it and just send
        // the register command.
        if (Build.VERSION.SDK_INT >= 29) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationDelegate("com.skyui.mscoreservice");
        }
        callProvider(context, "register");
    }

    @Override
    public void resumePush(Context context) {
        callProvider(context, "resumePush");
    }

    @Override
    public void setPushCallback(IPushCallback pushCallback) {
        this.callback = pushCallback;
    }

    @Override
    public void unregister(Context context) {
        callProvider(context, "unregister");
    }

    @Override
    public boolean setAppBadgeCount(Context context, int count, String className) {
        PushLog.debug("setAppBadgeCount: " + count + ", " + className);
        Bundle bundle = new Bundle();
        bundle.putString("package_name", context.getPackageName());
        // A null or empty class name leaves the class_name key out of the bundle entirely.
        if (!TextUtils.isEmpty(className)) {
            bundle.putString("class_name", className);
        }
        // badge_count sets an absolute count; the diff variant below sends diff_badge_count under
        // a different method name.
        bundle.putInt("badge_count", count);
        return callLauncher(context, "update_badge_count", bundle);
    }

    @Override
    public boolean setAppDiffBadgeCount(Context context, int count, String className) {
        PushLog.debug("setAppDiffBadgeCount: " + count + ", " + className);
        Bundle bundle = new Bundle();
        bundle.putString("package_name", context.getPackageName());
        if (!TextUtils.isEmpty(className)) {
            bundle.putString("class_name", className);
        }
        bundle.putInt("diff_badge_count", count);
        return callLauncher(context, "diff_update_badge_count", bundle);
    }
}
