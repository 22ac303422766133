/*
 * OkHttp interceptor that rewrites the clientid and devicecode request headers according to a
 * PrivacyStrategy chosen at construction. For each request, intercept checks the encoded path
 * against an optional WhiteListChecker; paths it accepts pass through untouched, and all others
 * are rebuilt by the strategy switch. The ADD strategy takes identifiers from UserManager first
 * and falls back to getPhoneDevId and getDeviceCode, which read system values, push them into
 * UserManager and cache them in instance fields. getAppVersion and a static, day-long package info
 * cache supply the version that builds the preference key gating the system ID read.
 */
package com.talralio.common.interceptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.talralio.common.sp.SPKey;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * 按隐私策略处理请求中的 clientid / devicecode 请求头
 */
public class PrivacyComplianceInterceptor implements Interceptor {

    /**
     * 隐私策略模式
     */
    public enum PrivacyStrategy {
        /**
         * 移除 clientid 和 devicecode
         */
        REMOVE_COMPLETELY,
        /**
         * 开关打开时添加 clientid 和 devicecode
         */
        ADD_CLIENTID_AND_DEVICECODE,
        /**
         * 替换为匿名ID
         */
        REPLACE_WITH_ANONYMOUS_ID,
        /**
         * 替换为空值
         */
        REPLACE_WITH_EMPTY,
        /**
         * 替换为占位符 REDACTED
         */
        REPLACE_WITH_PLACEHOLDER,
    }

    /**
     * 白名单检查接口
     */
    public interface WhiteListChecker {
        /**
         * Receives the request's encoded URL path; returning true makes intercept forward the
         * request with its headers unchanged.
         */
        boolean isInWhiteList(String encodedPath);
    }

    /**
     * 默认白名单实现 - 登录路径
     */
    public static class LoginPathWhiteListChecker implements WhiteListChecker {
        public static final String[] WHITE_LIST_PATHS = {
                "/phone/Login/verify",
                "/api/login/verify"
        };

        @Override
        public boolean isInWhiteList(String encodedPath) {
            // Matching is by substring, so any path containing a listed entry counts, e.g.
            // "/v2/api/login/verify" matches "/api/login/verify"; the first hit returns true.
            for (String path : WHITE_LIST_PATHS) {
                if (encodedPath.contains(path)) {
                    return true;
                }
            }
            return false;
        }
    }

    public PrivacyStrategy privacyStrategy;     // 当前策略
    public WhiteListChecker whiteListChecker;   // 白名单检查器
    /**
     * Used for the preference read in intercept and passed to getPhoneDevId by the ADD strategy.
     */
    public Context context;

    public PrivacyComplianceInterceptor(Context context) {
        // With this constructor every request's clientid is replaced and devicecode is left as
        // sent, since no white list exempts any path.
        this(context, PrivacyStrategy.REPLACE_WITH_ANONYMOUS_ID, null);
    }

    /**
     * 完整构造函数
     *
     * @param context          上下文
     * @param strategy         隐私策略
     * @param whiteListChecker 白名单检查器（null表示无白名单）
     */
    public PrivacyComplianceInterceptor(Context context,
                                        PrivacyStrategy strategy,
                                        WhiteListChecker whiteListChecker) {

        this.context = context;
        this.privacyStrategy = strategy;
        // A null checker is allowed; isPathWhiteListed then returns false for every path.
        this.whiteListChecker = whiteListChecker;

        new StringBuilder().append("PrivacyComplianceInterceptor 初始化完成，策略: ").append(strategy);
    }

    /**
     * 持久化匿名ID（当前为空实现）
     */
    public final void persistAnonymousId(String anonymousId) {
    }

    /**
     * 生成匿名ID
     */
    public final String generateAnonymousId() {
        // A non-empty stored ID is returned as is; otherwise one is built as "ANON_" plus the
        // first 8 characters of a random UUID, e.g. "ANON_1b4e28ba", and handed to
        // persistAnonymousId.
        String anonymousId = getStoredAnonymousId();
        if (!TextUtils.isEmpty(anonymousId)) {
            return anonymousId;
        }
        anonymousId = "ANON_" + java.util.UUID.randomUUID().toString().substring(0, 8);
        persistAnonymousId(anonymousId);
        return anonymousId;
    }

    public final String getStoredAnonymousId() {
        return "";
    }

    /**
     * Epoch milliseconds of the last system ID read, kept per instance; the start value 0 lets the
     * first qualifying call read at once.
     */
    public long lastAndroidIdReadTime = 0L;

    // 获取系统设备 Android_id，5 分钟内只读取一次
    public final synchronized String getPhoneDevId(Context mContext) {
        Logger2.log("getPhoneDevId: 尝试从系统读取");
        // Stays "Android" unless a read happens in this call. Within 5 minutes of the last read,
        // this returns the ID stored in UserManager when there is one.
        String devId = "Android";
        if (mContext != null) {
            try {

                // A null context skips this block and returns "Android". The key is built from the
                // current app version, so the flag is looked up per version; a missing value
                // counts as true, which skips the system read.
                boolean serviceAgreeFlag = PreferenceStore.getBoolean(mContext, SPKey.SERVICE_AGREE.getKey(getAppVersion(mContext)), true);

                if (!serviceAgreeFlag) {
                    Logger2.log("getPhoneDevId: 服务协议同意，尝试读取系统AndroidId");
                    // 5 * 60 * 1000 = 300000 ms. After a read at t=0, a call at t=120000 takes the
                    // else branch, while a call at t=300001 reads again and moves the timestamp.
                    if (System.currentTimeMillis() - lastAndroidIdReadTime > 5 * 60 * 1000) {
                        lastAndroidIdReadTime = System.currentTimeMillis();
                        devId = Settings.System.getString(mContext.getContentResolver(), Settings.System.ANDROID_ID);
                        Logger2.log("getPhoneDevId: 系统读取成功: " + devId);
                        // A null or empty system value becomes "Android" before it is stored, so
                        // UserManager never receives an empty ID from here.
                        if (TextUtils.isEmpty(devId)) {
                            devId = "Android";
                        }
                        UserManager.getInstance().setClientId(devId);
                        Logger2.log("getPhoneDevId: 已设置到Config: " + devId);
                    } else if (!TextUtils.isEmpty(UserManager.getInstance().getClientId())) {
                        devId = UserManager.getInstance().getClientId();
                    }
                }
            } catch (Exception e) {
                // Any failure keeps whatever devId held at that moment and still returns it.
                Logger2.log("getPhoneDevId 异常: " + e.getMessage());
                e.printStackTrace();
            }
        }
        Logger2.log("getPhoneDevId 最终返回: " + devId);
        return devId;
    }

    public String deviceCode;

    /**
     * Build.DEVICE is read only when deviceCode is empty. When deviceCode is already set, it is
     * returned as is.
     */
    public final String getDeviceCode() {
        try {
            if (TextUtils.isEmpty(deviceCode)) {
                Logger2.log("getDeviceCode: 尝试从系统读取");
                deviceCode = android.os.Build.DEVICE.toLowerCase();
                Logger2.log("getDeviceCode: 系统读取成功: " + deviceCode);

                if (TextUtils.isEmpty(deviceCode)) {
                    deviceCode = "unKnow";
                }

                // Published so that intercept's ADD strategy finds it in UserManager on later
                // requests.
                UserManager.getInstance().setDeviceCode(deviceCode);
            } else {
                Logger2.log("getDeviceCode: 从本地读取");
            }
        } catch (Exception e) {
            Logger2.log("getDeviceCode 异常: " + e.getMessage());
            e.printStackTrace();
            // The field now holds "unKnow", so later calls see it non-empty and do not retry the
            // system read.
            deviceCode = "unKnow";
        }

        return deviceCode;
    }

    /**
     * 获取版本名，并去掉 -bbg 后缀
     */
    public final String getAppVersion(Context context) {
        // Returned when context is null or no package info can be obtained.
        String appver = "5.8.0";
        if (context != null) {
            PackageInfo pi = getPackageInfo3(context);
            if (pi != null) {
                Object version = pi.versionName;
                appver = String.valueOf(version);
            }
            // Every "-bbg" occurrence is removed, e.g. "2.1.0-bbg" becomes "2.1.0".
            if (!TextUtils.isEmpty(appver) && appver.contains("-bbg")) {
                appver = appver.replace("-bbg", "");
            }
        }
        return appver;
    }

    /**
     * Static, so the cached info and its timestamp are shared by all instances.
     */
    public static PackageInfo cachedPackageInfo = null;
    public static double lastPackageInfoTime = 0;

    // 获取本地包信息 带缓存缓存了一天
    public static PackageInfo getPackageInfo3(Context context) {
        // 24 * 60 * 60 * 1000 = 86400000 ms, one day; a null cache always triggers a lookup.
        if (cachedPackageInfo == null || (System.currentTimeMillis() - lastPackageInfoTime) > 24 * 60 * 60 * 1000) {
            try {
                cachedPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                lastPackageInfoTime = System.currentTimeMillis();
            } catch (PackageManager.NameNotFoundException e) {
                // Neither field changes on failure, so the previous value, possibly null, is
                // returned and the next call tries again.
                e.printStackTrace();
            }
        }
        return cachedPackageInfo;
    }

    /**
     * 检查路径是否在白名单中
     */
    public final boolean isPathWhiteListed(String encodedPath) {
        if (whiteListChecker == null) {
            return false;
        }
        return whiteListChecker.isInWhiteList(encodedPath);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String encodedPath = request.url().encodedPath();

        String originalClientId = request.header("clientid");
        String originalDeviceCode = request.header("devicecode");

        // Read on every request with default false. Only the ADD strategy uses it, writing both
        // headers when it is true and leaving the request as sent otherwise.
        boolean isRemoveClientIdAndDevicecode = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_IS_REMOVE_CLIENTID_AND_DEVICECODE.getKey(), false);
        if (!isPathWhiteListed(encodedPath)) {
            Request.Builder builder = request.newBuilder();

            // 不在白名单：根据策略处理
            switch (privacyStrategy) {
                case REMOVE_COMPLETELY:
                    // 完全移除
                    builder.removeHeader("clientid");
                    builder.removeHeader("devicecode");
                    break;

                case ADD_CLIENTID_AND_DEVICECODE:
                    if (isRemoveClientIdAndDevicecode) {
                        // UserManager values come first; the fallbacks substitute "Android" or
                        // "unKnow" for empty values.
                        String clientId = UserManager.getInstance().getClientId();
                        if (TextUtils.isEmpty(clientId)) {
                            clientId = getPhoneDevId(context);
                        }
                        String deviceCode = UserManager.getInstance().getDeviceCode();
                        if (TextUtils.isEmpty(deviceCode)) {
                            deviceCode = getDeviceCode();
                        }
                        // header() replaces any existing value of that name rather than adding a
                        // second one.
                        builder.header("clientid", clientId);
                        builder.header("devicecode", deviceCode);
                    }
                    break;

                case REPLACE_WITH_ANONYMOUS_ID:
                    // 保留但使用生成的匿名ID
                    String anonymousId = generateAnonymousId();
                    // This strategy and the next two change only clientid; devicecode keeps
                    // whatever the caller sent.
                    builder.header("clientid", anonymousId);
                    new StringBuilder().append("策略: 替换为匿名ID - ").append(anonymousId);
                    break;

                case REPLACE_WITH_EMPTY:
                    // 保留但设置为空
                    builder.header("clientid", "");
                    break;

                case REPLACE_WITH_PLACEHOLDER:
                    // 保留但标记为已移除
                    builder.header("clientid", "REDACTED");
                    break;
            }

            // Built only on this path; white-listed requests keep the original request object.
            request = builder.build();
        }

        // 再次验证清理结果
        String finalClientId = request.header("clientid");
        if (!TextUtils.isEmpty(finalClientId) && !"null".equals(finalClientId)) {
            new StringBuilder().append("⚠️ 警告：此请求保留了clientid - ").append(url);
        }

        return chain.proceed(request);
    }
}
