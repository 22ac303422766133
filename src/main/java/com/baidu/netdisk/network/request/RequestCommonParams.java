/*
 * Static source of common request values. User agent, channel, log id, client type, VIP and device
 * id come from a creator installed once through init. Log ids can instead fall back to a local
 * random value, and the device model and OS release are read from Build and URL-encoded. The user
 * agent, model and local IP are cached in static fields once they are non-empty.
 */
package com.baidu.netdisk.network.request;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.encode.Base64Util;
import com.baidu.netdisk.kernel.util.deviceinfo.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RequestCommonParams {

    private static final long MAX_NUM = 999999;
    private static RequestCommonParamsCreator mRequestCommonParamsCreator;

    private static String sUserAgent;
    private static String sBuildModel;
    private static String sLocalIp;

    public static void init(RequestCommonParamsCreator requestCommonParamsCreator) {
        // Only the first creator is kept, and later calls are ignored. The user agent, channel,
        // client type, VIP and device id getters call the creator without a null check, so init
        // must run before them.
        if (mRequestCommonParamsCreator != null) {
            return;
        }
        RequestCommonParams.mRequestCommonParamsCreator = requestCommonParamsCreator;
    }

    public static String getUserAgent() {
        // Cached only once non-empty, so an empty answer from the creator is asked for again on
        // the next call.
        if (TextUtils.isEmpty(sUserAgent)) {
            sUserAgent = mRequestCommonParamsCreator.createUserAgent();
        }
        return sUserAgent;
    }

    public static String getChannel() {
        return mRequestCommonParamsCreator.createChannel();
    }

    public static String getLogId() {
        // Before init, log ids come from getDefaultLogId instead.
        if (null == mRequestCommonParamsCreator) {
            return getDefaultLogId();
        } else {
            return mRequestCommonParamsCreator.createLogId();
        }
    }

    public static String getDefaultLogId() {
        return Base64Util.encode(getRandomString());
    }

    public static String getClientType() {
        return mRequestCommonParamsCreator.createClientType();
    }

    public static String getVip() {
        return mRequestCommonParamsCreator.createVip();
    }

    public static String getDevuid() {
        return mRequestCommonParamsCreator.createDevuid();
    }

    private static String getRandomString() {
        // The IP is looked up only while the cached value is empty.
        if (TextUtils.isEmpty(sLocalIp)) {
            sLocalIp = DeviceInfo.getLocalIpAddress();
        }
        // Math.random() is below 1, so n ranges from 0 to 999998.
        int n = (int) (Math.random() * MAX_NUM);
        StringBuilder sb1 = new StringBuilder();
        sb1.append(System.currentTimeMillis());
        sb1.append(",");
        sb1.append(sLocalIp);
        sb1.append(",");
        sb1.append(n);
        return sb1.toString();
    }

    public static void updateLocalIp() {
        String localIpAddress = DeviceInfo.getLocalIpAddress();
        // An empty lookup never clears a previously stored IP.
        if (!TextUtils.isEmpty(localIpAddress)) {
            sLocalIp = localIpAddress;
        }
    }

    /**
     * May be null before getRandomString or updateLocalIp has stored a value.
     */
    public static String getLocalIp() {
        return sLocalIp;
    }

    /**
     * Drops every character below 32 and 127 itself, so "Pix\tel" becomes "Pixel". Null or empty
     * input yields an empty string.
     */
    private static String checkChar(String param) {
        StringBuffer str = new StringBuffer("");
        if (!TextUtils.isEmpty(param)) {
            str = new StringBuffer(param.length());
            for (int i = 0; i < param.length(); i++) {
                // 跳过控制字符（小于32以及127）
                char c = param.charAt(i);
                if (c < 32 || c == 127) {
                    continue;
                }
                str.append(c);
            }
        }
        return str.toString();
    }

    public static String getAndroidBuildModel() {
        if (TextUtils.isEmpty(sBuildModel)) {
            try {
                // The encoded model is cached. checkChar is used only if UTF-8 is reported
                // unsupported, and it leaves the other characters unencoded.
                sBuildModel = URLEncoder.encode(Build.MODEL, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                sBuildModel = checkChar(Build.MODEL);
            }
        }
        return sBuildModel;
    }

    public static String getAndroidBuildRelease() {
        try {
            // Unlike the model, the release is encoded again on each call.
            return URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return checkChar(Build.VERSION.RELEASE);
        }
    }


    /**
     * Implemented by the caller of init. Each method supplies the value for its matching getter.
     */
    public interface RequestCommonParamsCreator {
        String createUserAgent();

        String createChannel();

        String createLogId();

        String createClientType();

        String createDevuid();

        String createVip();
    }
}
