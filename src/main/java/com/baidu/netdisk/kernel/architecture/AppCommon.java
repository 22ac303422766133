/*
 * Holds process-wide app metadata in static fields. init fills the version name and code from the
 * package manager, then records the package name, channel number and install time. The remaining
 * constants serve as shared keys and limits. The class cannot be instantiated, so callers read the
 * fields directly, and any read made before init runs sees the defaults declared here.
 */
package com.baidu.netdisk.kernel.architecture;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog;

/**
 * 保存APP软件自身内部公共信息
 */
@Keep
public class AppCommon {

    private static final String TAG = "AppCommon";
    /**
     * 定义APP渠道号
     */
    public static final String DEFAULT_HUAWEI_CHANNEL = "1001192h";
    public static final String DEFAULT_VIVO_CHANNEL = "1001190i";
    public static final String DEFAULT_GOOGLE_CHANNEL = "1001540o";

    /**
     * Both start as null, and init does not assign them.
     */
    public static String PUSH_APPID = null;
    public static String PCS_APP_ID = null;

    //xray蟹的app_key
    public static final String XRAY_CRAB_APP_KEY = "YOUR_XRAY_CRAB_APP_KEY";
    //版本名
    public static String versionDefined = "2.10.0";
    //程序包名
    public static volatile String PACKAGE_NAME = null;

    //版本号VERSION_CODE
    public static int VERSION_CODE = 0;
    // 渠道号
    public static volatile String CHANNEL_NUM = null;
    /**
     * Stays zero until init stores its installTime argument here.
     */
    public static volatile long FIRST_LAUNCH_TIME = 0;
    /**
     * webview注入javascript的接口名
     */
    public static final String WEBVIEW_INTERFACE_NAME = "netdisk";

    public static final String CHANNEL_COPY = "channel_copy";

    public static final String SHARED_GLOBAL_CONFIG = "SharedGlobalConfig";

    private AppCommon() {
    }

    public static void init(Context context, String channelNum, long installTime) {
        // Version info is read first. If that lookup throws, the error is only logged and the
        // remaining fields are still set.
        getAppVersionInfo(context);

        PACKAGE_NAME = context.getPackageName();
        CHANNEL_NUM = channelNum;
        FIRST_LAUNCH_TIME = installTime;
    }

    /**
     * 取版本信息
     */
    private static void getAppVersionInfo(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = packageInfo.versionName; //获取版本名字
            if (!TextUtils.isEmpty(version)) {
                versionDefined = version;
            }
            int versionCode = packageInfo.versionCode;
            // An empty version name and a code of -1 are ignored, so versionDefined keeps "2.10.0"
            // and VERSION_CODE keeps 0 in those cases.
            if (versionCode != -1) {
                VERSION_CODE = versionCode;
            }
        } catch (Exception e) {
            NetDiskLog.e("VersionInfo", "Exception", e);
        }
    }

    // 是否需要上传主要字段埋点
    public static final String IS_NEED_UPLOAD_STATISTICS = "is_need_upload_statistics";
    // 是否需要上传次要字段埋点
    public static final String IS_MUTIL_FIELD_NEED_UPLOAD_STATISTICS = "is_need_upload_mutil_field_statistics";
    // 主要字段埋点是否出错
    public static final String IS_STATISTICS_UPLOAD_ERROR = "statistics_upload_error";
    // 次要字段埋点是否出错
    public static final String IS_MUTIL_FIELD_STATISTICS_UPLOAD_ERROR = "mutil_field_statistics_upload_error";

    // 文件名称最大行数
    public static final int MAX_FILENAME_LINES = 3;
}
