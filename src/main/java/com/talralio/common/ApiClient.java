/*
 * Builds OkGo HTTP requests that carry a shared set of client headers, then reads the JSON
 * envelope of their String responses into data, codes and messages, with a fixed fallback for each
 * failure. Header values come from the UserManager singleton (token, bsn, agency and campus ids)
 * and from a version name read once at construction through a package-info cache that all
 * instances share. The handle* methods pair with listener callbacks: they refresh the stored token
 * from any parsed envelope, and for session-ending statuses they clear the token and child/device
 * preferences in PreferenceStore before notifying the IListener. Callers first build a request
 * here, execute it, and then pass the Response back into one of the parse or handle methods.
 */
package com.talralio.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.bean.Data4ZxxkBean;
import com.talralio.common.bean.DataBean;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.YouZanDataBean;
import com.talralio.common.listener.IListener;
import com.talralio.common.sp.SPKey;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

import unnamed.ApiUrls;
import unnamed.CodecUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ResponseCallback;
import unnamed.UserManager;

/**
 * Every request this instance builds is tagged with the instance itself, so OkGo can cancel all of
 * them together by that tag.
 */
public class ApiClient {

    /**
     * Shared by all instances. It holds the last successful PackageManager lookup and stays null
     * until one succeeds, so getPackageInfo keeps retrying until then.
     */
    public static PackageInfo cachedPackageInfo;

    /**
     * Wall-clock milliseconds of the last successful lookup, compared against 8.64E7 ms (24 × 60 ×
     * 60 × 1000, one day). It starts at 0, so the first check always counts as stale.
     */
    public static double packageInfoTime;
    /**
     * Per instance, not static, so each ApiClient throttles its own system-id reads. It starts at
     * 0, so the first read is never throttled.
     */
    public long lastAndroidIdReadTime;
    /**
     * Used for preferences, resources and package lookups. getVersionName and readPhoneDevId
     * tolerate null; the preference and resource paths need it non-null.
     */
    public Context context;
    /**
     * versionName and appVersion are both computed by getVersionName at construction and are not
     * refreshed, so they keep the startup value even after the shared cache reloads.
     */
    public String versionName;
    public String appVersion;

    public ApiClient(Context context) {
        this.context = context;
        this.versionName = getVersionName(context);
        this.appVersion = getVersionName(context);
    }

    /**
     * 缓存的 PackageInfo，超过一天重新读取
     */
    public static PackageInfo getPackageInfo(Context context) {
        // Reload when nothing is cached or more than a day has passed. For example, a lookup at
        // time t and a call at t + 90,000,000 ms differ by more than 86,400,000, so the info is
        // read again.
        if (cachedPackageInfo == null || System.currentTimeMillis() - packageInfoTime > 8.64E7d) {
            try {
                // Flags 0 ask for the basic PackageInfo only; versionName is the only field this
                // class reads from it.
                cachedPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // The timestamp is set only on success. A failed lookup is therefore retried on
                // the next call, and the previous cached value, possibly null, is returned
                // meanwhile.
                packageInfoTime = (double) System.currentTimeMillis();
            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
            }
        }
        return cachedPackageInfo;
    }

    /**
     * A null or empty key short-circuits to "" without touching preferences, and a key with
     * nothing stored also yields the "" default.
     */
    public String getPreferenceString(String key) {
        if (!TextUtils.isEmpty(key)) {
            return PreferenceStore.getString(getContext(), key, "");
        }
        return "";
    }

    public String getUserId() {
        return UserManager.getInstance().getUserId();
    }

    /**
     * Gives the constructor its header version value, with "-bbg" stripped so that suffix never
     * reaches request headers.
     */
    public final String getVersionName(Context context) {
        // This literal is returned unchanged when context is null or no package info can be read.
        String versionName ="5.8.0";
        if (context != null) {
            PackageInfo info = getPackageInfo(context);
            if (info != null) {
                // String.valueOf turns a null versionName into the text "null" rather than leaving
                // the fallback in place.
                versionName = String.valueOf(info.versionName);
            }
            // replace removes every occurrence, so "x-bbg" becomes "x"; names without the suffix
            // pass through untouched.
            if (!TextUtils.isEmpty(versionName) && versionName.contains("-bbg")) {
                versionName = versionName.replace("-bbg", "");
            }
        }
        return versionName;
    }


    /**
     * Fire-and-forget POST built through postTaggedRequest, so it carries whatever token
     * UserManager holds at this moment. The response body is ignored.
     */
    public void reportLogout() {
        postTaggedRequest(ApiUrls.loginVersionUpdate)
                .execute(new ResponseCallback(){
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    /**
     * True only when the HTTP call succeeded and the envelope status equals 1. Unparsable bodies
     * are logged and count as false.
     */
    public boolean isStatusSuccess(Response<String> response) {
        if (response.isSuccessful()) {
            try {
                DataBean dataBean = JsonUtils.fromJson(response.body(), DataBean.class);
                if (dataBean != null && dataBean.getStatus() == 1) {
                    return true;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Writes only when both key and value are non-empty, so an empty value cannot clear a key
     * through this method.
     */
    public void savePreferenceString(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            PreferenceStore.putString2(getContext(), key, value);
        }
    }

    /**
     * Returns the envelope code, or 0 when the HTTP call failed, parsing threw, or the body parsed
     * to null. A real code of 0 therefore looks the same as a failure here.
     */
    public int getDefaultDataCode(Response<String> response) {
        if (response.isSuccessful()) {
            try {
                DataBean dataBean = JsonUtils.fromJson(response.body(), DataBean.class);
                if (dataBean != null) {
                    return dataBean.getCode();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Reads getMessage, not getMsg, which getDefaultErrorMsg uses. Any failure yields "".
     */
    public String getDefaultDataMessage(Response<String> response) {
        if (response.isSuccessful()) {
            try {
                DataBean dataBean = JsonUtils.fromJson(response.body(), DataBean.class);
                if (dataBean != null) {
                    return dataBean.getMessage();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Returns the envelope status with 0 as the failure value. getStatusOrMinusOne reads the same
     * field but falls back to -1.
     */
    public int getDefaultDataStatus(Response<String> response) {
        if (response.isSuccessful()) {
            try {
                DataBean dataBean = JsonUtils.fromJson(response.body(), DataBean.class);
                if (dataBean != null) {
                    return dataBean.getStatus();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * A parsed status of -1 maps to the same fixed network-error text used when the HTTP call
     * fails or the body cannot be parsed. Any other status returns the envelope's getMsg value.
     */
    public String getDefaultErrorMsg(Response<String> response) {

        if (response.isSuccessful()) {
            try {
                DataBean dataBean=JsonUtils.fromJson(response.body(), DataBean.class);
                if (dataBean!=null) {
                    if (dataBean.getStatus()==-1) {
                        return "手机网络异常，请稍后再试!";
                    } else {
                        return   dataBean.getMsg();
                    }

                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return "手机网络异常，请稍后再试!";
    }

    /**
     * A successful response yields "". For a failed one, a non-empty body also yields "", and only
     * an empty body returns the exception's message. If the exception is absent, the resulting
     * NullPointerException is caught inside the try and the method ends at "".
     */
    public String getExceptionMessage(Response<String> response) {
        if (!response.isSuccessful()) {
            try {
                String body = response.body();
                if (!TextUtils.isEmpty(body)) {
                    return "";
                }
                return response.getException().getMessage();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Same reading as getDefaultDataCode, but with -1 as the failure value so callers can tell a
     * missing envelope from a parsed code of 0.
     */
    public int getDefaultErrorCode(Response<String> response) {
        if (response.isSuccessful()) {
            try {
                DataBean dataBean =JsonUtils.fromJson(response.body(), DataBean.class);
                if (dataBean!=null) {
                        return dataBean.getCode();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return -1;
    }


    /**
     * Needs both isSuccess() and code 200 on the YouZanDataBean. The data field is re-serialized
     * with JsonUtils.toJson, so callers receive JSON text whatever its shape. An empty body, a
     * failed call or a parse error gives "".
     */
    public String parseYouZanData(Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    return "";
                }

                YouZanDataBean dataBean = JsonUtils.fromJson(body, YouZanDataBean.class);
                if (dataBean != null && dataBean.isSuccess() && dataBean.getCode() == 200) {
                    return JsonUtils.toJson(dataBean.getData());
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Accepts either success marker, status 1 or code 2000000. An envelope with status 0 but code
     * 2000000 still yields its data. Empty bodies and failures give "".
     */
    public String parseData(Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    return "";
                }
                DataBean dataBean = JsonUtils.fromJson(body, DataBean.class);
                if (dataBean != null && (dataBean.getStatus() == 1 || dataBean.getCode() == 2000000)) {
                    // unwrapData returns its input unchanged, so this is the raw data string.
                    return unwrapData(dataBean.getData());
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Only status 1 counts here; code 2000000 is not accepted. The data string is then passed
     * through CodecUtils.decode.
     */
    public String parseDecodedData(Response<String> response) {
        if (response.isSuccessful()) {
            try {
                DataBean dataBean = JsonUtils.fromJson(response.body(), DataBean.class);
                if (dataBean != null && dataBean.getStatus() == 1) {
                    return decodeData(dataBean.getData());
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Same field as getDefaultDataStatus but with -1 as the failure value, which sits apart from
     * the parsed statuses 0 and 1.
     */
    public int getStatusOrMinusOne(Response<String> response) {
        if (response.isSuccessful()) {
            try {
                DataBean dataBean = JsonUtils.fromJson(response.body(), DataBean.class);
                if (dataBean != null) {
                    return dataBean.getStatus();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Maps the stored group to a machine type: 0→1, 3→2, 1→3, 5→4, 6→5, 2→6, 4→7, 8→8, 7→9, 15→15,
     * and any other value→1. Group 3 is then overridden by the hint flag below.
     */
    public int getMachineType() {
        int machineType;
        // Defaults to 3 when nothing is stored, so a fresh install takes the group-3 path and
        // depends on the hint flag.
        int wordsGroup = PreferenceStore.getInt(getContext(), SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
        boolean showHint = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (wordsGroup != 0) {
            if (wordsGroup == 3) {
                machineType = 2;
            } else if (wordsGroup == 1) {
                machineType = 3;
            } else {
                machineType = 4;
                if (wordsGroup != 5) {
                    if (wordsGroup == 6) {
                        machineType = 5;
                    } else if (wordsGroup == 2) {
                        machineType = 6;
                    } else if (wordsGroup == 4) {
                        machineType = 7;
                    } else {
                        // Beyond the values checked above, 8 keeps 8, 7 gives 9, 15 keeps 15, and
                        // any other group falls back to 1.
                        machineType = 8;
                        if (wordsGroup != 8) {
                            if (wordsGroup == 7) {
                                machineType = 9;
                            } else {
                               machineType=15;
                                if (wordsGroup != 15) {
                                    machineType = 1;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            machineType = 1;
        }

        // The first branch already gave 2 for group 3, so only a true hint changes the result. For
        // example, stored 3 with the hint true gives 1.
        if (wordsGroup == 3) {
            if (showHint) {
                machineType = 1;
            } else {
                machineType = 2;
            }
        }

        return machineType;
    }

    /**
     * Returns true only for a parsed status of 1. Every other outcome, including a null envelope,
     * a failed call or a thrown exception, returns false after at most one listener path runs. The
     * listener may receive several callbacks in the status-1 update case.
     */
    public boolean handleLoginResponse(Response<String> response, @NonNull IListener iListen) {
        try {
            String message;
            int status;
            if (response.isSuccessful()) {
                DataBean dataBean =JsonUtils.fromJson(response.body(), DataBean.class);
                if (dataBean!=null) {
                    status=dataBean.getStatus();
                    message = dataBean.getMsg();
                    int isUpdate=dataBean.getIsUpdate();
                    String ildToken = dataBean.getToken();
                    // The token is refreshed before the status is checked, so even an error
                    // envelope that carries a token updates UserManager. It is persisted under the
                    // user-scoped key only when a user id is known.
                    if (!TextUtils.isEmpty(ildToken)) {
                        UserManager.getInstance().setToken(ildToken);
                        if (!TextUtils.isEmpty(getUserId())) {
                            PreferenceStore.putString2(getContext(), SPKey.TOKEN.getKey(getUserId()), UserManager.getInstance().getToken());
                        }
                    }
                    if (status==1) {
                        // isUpdate 1 on a successful login ends the session: the device is marked
                        // disconnected, logout is reported, the listener is told to re-login and
                        // clean its cache, and the guardian value is cleared. The method still
                        // returns true.
                        if (isUpdate==1) {
                            // Runs only when device info is stored. The flag is set on the loaded
                            // object and then saved back under the same key.
                            DevInfo devInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                            if (devInfo != null) {
                                devInfo.setManualDisconnect(true);
                                PreferenceStore.saveObject(getContext(), "KEY_A4_WIFI_DEVICE_INFO", devInfo);
                            }
                            // Built here, so this request carries the token refreshed above, if
                            // there was one.
                            reportLogout();
                            iListen.onReLogin();
                            iListen.onCleanCache();
                            PreferenceStore.putString2(context, "KEY_NAME_GUARDIAN", "");
                        }
                        return true;
                    } else if (status==443) {
                        DevInfo devInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        if (devInfo != null) {
                            devInfo.setManualDisconnect(true);
                            PreferenceStore.saveObject(getContext(), "KEY_A4_WIFI_DEVICE_INFO", devInfo);
                        }
                        UserManager.getInstance().setToken("");
                        // The child id must be read before it is reset two steps later, because
                        // the three removal keys append it. For child 42 the key becomes
                        // "KEY_PC20_CURRENT_DEVICE_INFO42", and an unset id of -1 yields a key
                        // ending in "-1".
                        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                        PreferenceStore.remove(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                        PreferenceStore.remove(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + childId);
                        PreferenceStore.remove(getContext(), "KEY_PC20_CURRENT_CHILD_INFO" + childId);
                        PreferenceStore.putLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                        PreferenceStore.remove(getContext(), "KEY_NAME_CHILD_INFO_NEW_7");
                        PreferenceStore.putString2(getContext(), "KEY_NAME_PC20_DEVICE_LIST", "");
                        // Blanks the stored token for the current user id. The id is still
                        // readable even though the in-memory token was cleared above.
                        PreferenceStore.putString2(getContext(), SPKey.TOKEN.getKey(getUserId()), "");
                        PreferenceStore.putString2(getContext(), "KEY_NAME_TENCENT_INFO", "");
                        PreferenceStore.putString2(getContext(), "KEY_NAME_TX_DOCUMENT_CODE", "");
                        iListen.onIllegalAccount();
                    } else if (status==404) {
                        DevInfo info = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        if (info != null) {
                            info.setManualDisconnect(true);
                            PreferenceStore.saveObject(getContext(), "KEY_A4_WIFI_DEVICE_INFO", info);
                        }
                        PreferenceStore.putString2(context, "KEY_NAME_GUARDIAN", "");
                        UserManager.getInstance().setToken("");
                        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                        PreferenceStore.remove(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                        PreferenceStore.remove(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + childId);
                        PreferenceStore.remove(getContext(), "KEY_PC20_CURRENT_CHILD_INFO" + childId);
                        PreferenceStore.putLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                        PreferenceStore.remove(getContext(), "KEY_NAME_CHILD_INFO_NEW_7");
                        PreferenceStore.putString2(getContext(), "KEY_NAME_PC20_DEVICE_LIST", "");
                        PreferenceStore.putString2(getContext(), SPKey.TOKEN.getKey(getUserId()), "");
                        PreferenceStore.putString2(getContext(), "KEY_NAME_TENCENT_INFO", "");
                        PreferenceStore.putString2(getContext(), "KEY_NAME_TX_DOCUMENT_CODE", "");
                        iListen.onReLogin();
                    } else if (status==400) {
                        // Status 400 changes no stored state and only asks the listener to request
                        // a new code.
                        iListen.onReGetCode();
                    } else {
                        // Any other parsed status is passed on with its own number and msg text.
                        iListen.onErrorCallBack(status,message);
                    }
                }
            } else {
                // A non-successful HTTP call is reported as status -1 with the localized
                // network_error string.
                iListen.onErrorCallBack(-1, getContext().getResources().getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Identity step: parseData's data passes through unchanged.
     */
    public String unwrapData(String data) {
        return data;
    }

    /**
     * Any exception from CodecUtils.decode is logged and turned into "", so callers cannot tell a
     * decode failure from empty data.
     */
    public String decodeData(String data) {
        String decoded;
        try {
            decoded = CodecUtils.decode(data);
        } catch ( Exception e) {
            e.printStackTrace();
            decoded ="";
        }


        return decoded;
    }
    /**
     * Whatever readPhoneDevId returns, including the "Android" fallback, is stored in UserManager.
     * Because that value is non-empty, later calls return it without another read.
     */
    public String getOrCreateDeviceId() {
        String phoneDevId = UserManager.getInstance().getPhoneDevId();
        if (TextUtils.isEmpty(phoneDevId)) {
            phoneDevId = readPhoneDevId();
            UserManager.getInstance().setPhoneDevId(phoneDevId);
        }
        return phoneDevId;
    }

    /**
     * 读取系统 AndroidId，五分钟内最多读取一次，读取不到时返回 "Android"
     */
    public final String readPhoneDevId() {
        // Returned whenever context is null, the read is skipped or throttled, the system value is
        // empty, or an exception occurs.
        String deviceId = "Android";
        Logger2.log("getPhoneDevId: 尝试从系统读取");
        try {
            if (context != null) {
                boolean isServiceAgree = PreferenceStore.getBoolean(context, SPKey.SERVICE_AGREE.getKey(getVersionName(context)), true);
                if (!isServiceAgree) {
                    Logger2.log("getPhoneDevId: 服务协议同意，尝试读取系统AndroidId");
                    long now = System.currentTimeMillis();
                    // Five minutes is 300,000 ms. A read at time t and a second call at t +
                    // 120,000 ms skip the system read and return "Android".
                    if (now - lastAndroidIdReadTime > 5 * 60 * 1000) {
                        // The timestamp is updated before the read, so a read that throws still
                        // starts a new five-minute window.
                        lastAndroidIdReadTime = now;
                        String androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
                        Logger2.log("getPhoneDevId: 系统读取成功: " + androidId);
                        // An empty system value keeps the "Android" default, and that default is
                        // what gets stored below.
                        if (!TextUtils.isEmpty(androidId)) {
                            deviceId = androidId;
                        }
                        UserManager.getInstance().setPhoneDevId(deviceId);
                        Logger2.log("getPhoneDevId: 已设置到Config: " + deviceId);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.log("getPhoneDevId 异常: " + e.getMessage());
            e.printStackTrace();
        }
        Logger2.log("getPhoneDevId 最终返回: " + deviceId);
        return deviceId;
    }

    /**
     * Same envelope handling as handleLoginResponse, but it returns the data string instead of a
     * flag. Data comes back for status 1, including the isUpdate re-login case, and for status
     * 406; every other path returns "".
     */
    public String handleResponseWithData(Response<String> response, @NonNull IListener iListen) {
        String data = "";
        try {
            String message;
            int status;
            if (response.isSuccessful()) {
                DataBean dataBean = JsonUtils.fromJson(response.body(), DataBean.class);
                if (dataBean != null) {
                    status = dataBean.getStatus();
                    message = dataBean.getMsg();
                    int isUpdate=dataBean.getIsUpdate();
                    String ildToken=dataBean.getToken();
                    // The token is refreshed for any parsed status before the branches below run,
                    // as in handleLoginResponse.
                    if (!TextUtils.isEmpty(ildToken)) {
                        Logger2.log("刷新token");
                        UserManager.getInstance().setToken(ildToken);
                        if (!TextUtils.isEmpty(getUserId())) {
                            PreferenceStore.putString2(getContext(), SPKey.TOKEN.getKey(getUserId()), UserManager.getInstance().getToken());
                        }
                    }
                    if (status==1) {
                        // Unlike handleLoginResponse, this update path leaves the guardian value
                        // in place.
                        if (isUpdate==1) {
                            DevInfo devInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                            if (devInfo != null) {
                                devInfo.setManualDisconnect(true);
                                PreferenceStore.saveObject(getContext(), "KEY_A4_WIFI_DEVICE_INFO", devInfo);
                            }
                            reportLogout();
                            iListen.onReLogin();
                            iListen.onCleanCache();
                        }
                        // Returned even when the update branch has just ended the session.
                        data = dataBean.getData();
                    } else if (status==406) {
                        data = dataBean.getData();
                    } else if (status==443) {
                        DevInfo devInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        if (devInfo != null) {
                            devInfo.setManualDisconnect(true);
                            PreferenceStore.saveObject(getContext(), "KEY_A4_WIFI_DEVICE_INFO", devInfo);
                        }
                        UserManager.getInstance().setToken("");
                        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                        PreferenceStore.remove(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                        PreferenceStore.remove(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + childId);
                        PreferenceStore.remove(getContext(), "KEY_PC20_CURRENT_CHILD_INFO" + childId);
                        PreferenceStore.putLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                        PreferenceStore.remove(getContext(), "KEY_NAME_CHILD_INFO_NEW_7");
                        PreferenceStore.putString2(getContext(), "KEY_NAME_PC20_DEVICE_LIST", "");
                        PreferenceStore.putString2(getContext(), SPKey.TOKEN.getKey(getUserId()), "");
                        PreferenceStore.putString2(getContext(), "KEY_NAME_TENCENT_INFO", "");
                        PreferenceStore.putString2(getContext(), "KEY_NAME_TX_DOCUMENT_CODE", "");
                        iListen.onIllegalAccount();
                    } else if (status==404) {
                        DevInfo devInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        if (devInfo != null) {
                            devInfo.setManualDisconnect(true);
                            PreferenceStore.saveObject(getContext(), "KEY_A4_WIFI_DEVICE_INFO", devInfo);
                        }
                        UserManager.getInstance().setToken("");
                        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                        PreferenceStore.remove(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                        PreferenceStore.remove(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + childId);
                        PreferenceStore.remove(getContext(), "KEY_PC20_CURRENT_CHILD_INFO" + childId);
                        PreferenceStore.putLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                        PreferenceStore.remove(getContext(), "KEY_NAME_CHILD_INFO_NEW_7");
                        PreferenceStore.putString2(getContext(), "KEY_NAME_PC20_DEVICE_LIST", "");
                        PreferenceStore.putString2(getContext(), SPKey.TOKEN.getKey(getUserId()), "");
                        PreferenceStore.putString2(getContext(), "KEY_NAME_TENCENT_INFO", "");
                        PreferenceStore.putString2(getContext(), "KEY_NAME_TX_DOCUMENT_CODE", "");
                        iListen.onReLogin();
                    } else if (status==400) {
                        iListen.onReGetCode();
                    } else {
                        iListen.onErrorCallBack(status, message);
                    }
                }
            } else {
                // A failed HTTP call reports -1 with the localized network_error string and
                // returns "".
                iListen.onErrorCallBack(-1, getContext().getResources().getString(R.string.network_error));
            }
        } catch ( Exception e2) {
            e2.printStackTrace();
        }
        return data;
    }

    /**
     * Reads a Data4ZxxkBean instead of DataBean. Success is code 1200 or 2000000 and returns its
     * data; any other code goes to onErrorCallBack with getMessage text. A null envelope returns
     * "" without a callback, and no token or preference state is touched.
     */
    public String handleZxxkResponse(Response<String> response, @NonNull IListener iListen) {
        String data = "";
        try {
            if (response.isSuccessful()) {
                Data4ZxxkBean dataBean = JsonUtils.fromJson(response.body(), Data4ZxxkBean.class);
                if (dataBean!=null) {
                    int code=dataBean.getCode();
                    String message= dataBean.getMessage();
                    dataBean.getSubCode();
                    dataBean.getSubMessage();
                    if (code==1200 || code==2000000) {
                        data = dataBean.getData();
                    } else {
                        iListen.onErrorCallBack(code,message);
                    }
                }
            }else {
            // A failed HTTP call reports -1 with the localized network_error string, as the other
            // handlers do.
            iListen.onErrorCallBack(-1, getContext().getResources().getString(R.string.network_error));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return data;
    }

    /**
     * Returns the Context given to the constructor; it can be null if the constructor received
     * null.
     */
    public Context getContext() {
        return this.context;
    }


    /**
     * Builds a DELETE request. The token is read when the request is built, so a token set
     * afterwards is not sent.
     */
    public DeleteRequest<String> deleteRequest(String url) {
        DeleteRequest<String> request;

        String token = UserManager.getInstance().getToken();
        // With no token, the Authorization and ildtoken headers are left off entirely rather than
        // sent empty. With a token, both carry the same raw value.
        if (TextUtils.isEmpty(token)) {
             request = OkGo.<String>delete(url).tag(this)
                            .headers("platform", "android")
                            .headers("version", this.versionName)
                            .headers("appversion", this.versionName)
                            .headers("version", this.appVersion)
                            .headers("bsn", UserManager.getInstance().getBsn())
                            .headers("version", "3.1.2");
        } else {
             request = OkGo.<String>delete(url).tag(this)
                            .headers("platform", "android")
                            .headers("version", this.versionName)
                            .headers("appversion", this.versionName)
                            .headers("version", this.appVersion)
                            .headers("Authorization", token)
                            .headers("ildtoken", token)
                            .headers("bsn", UserManager.getInstance().getBsn())
                            .headers("version", "3.1.2");
        }
        return request;
    }

    /**
     * The File-typed GET uses the same header set as the String GETs, without the tag header.
     */
    public GetRequest<File> getFileRequest(String url) {
        GetRequest<File> getRequest;
        String token = UserManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            getRequest = OkGo.<File>get(url).tag(this)
                            .headers("platform", "android")
                            .headers("version", this.versionName)
                            .headers("appversion", this.appVersion)
                            .headers("bsn", UserManager.getInstance().getBsn())
                            .headers("version", "3.1.2");
        } else {
            getRequest = OkGo.<File>get(url).tag(this)
                            .headers("platform", "android")
                            .headers("version", this.versionName)
                            .headers("appversion", this.appVersion)
                            .headers("Authorization", token)
                            .headers("ildtoken", token)
                            .headers("bsn", UserManager.getInstance().getBsn())
                            .headers("version", "3.1.2");
        }
        return getRequest;
    }

    /**
     * 带 tag 头的 GET 请求
     */
    public GetRequest<String> getTaggedGetRequest(String url) {
        GetRequest<String> getRequest;
        String token = UserManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            getRequest = OkGo.<String>get(url).tag(this)
                            .headers("platform", "android")
                            .headers("version", this.versionName)
                            .headers("appversion", this.appVersion)
                            .headers("bsn", UserManager.getInstance().getBsn())
                            .headers("tag", ApiUrls.testEnv ? "testperipage":"welvevio")
                            .headers("version", "3.1.2");
        } else {
            getRequest = OkGo.<String>get(url).tag(this)
                            .headers("platform", "android")
                            .headers("version", this.versionName)
                            .headers("appversion", this.appVersion)
                            .headers("Authorization", token)
                            .headers("ildtoken", token)
                            .headers("bsn", UserManager.getInstance().getBsn())
                            .headers("tag", ApiUrls.testEnv ? "testperipage":"welvevio")
                            .headers("version", "3.1.2");
        }
        return getRequest;
    }

    /**
     * Builds exactly the same headers as getTaggedGetRequest.
     */
    public GetRequest<String> getTaggedGetRequestV2(String url) {
        GetRequest<String> getRequest;
        String token = UserManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            getRequest = OkGo.<String>get(url).tag(this)
                            .headers("platform", "android")
                            .headers("version", this.versionName)
                            .headers("appversion", this.appVersion)
                            .headers("bsn", UserManager.getInstance().getBsn())
                            .headers("tag", ApiUrls.testEnv ? "testperipage":"welvevio")
                            .headers("version", "3.1.2");
        } else {
            getRequest = OkGo.<String>get(url).tag(this)
                            .headers("platform", "android")
                            .headers("version", this.versionName)
                            .headers("appversion", this.appVersion)
                            .headers("Authorization", token)
                            .headers("ildtoken", token)
                            .headers("bsn", UserManager.getInstance().getBsn())
                            .headers("tag", ApiUrls.testEnv ? "testperipage":"welvevio")
                            .headers("version", "3.1.2");
        }
        return getRequest;
    }

    /**
     * 不带 token 的 GET 请求
     */
    public GetRequest<String> getPlainRequest(String url) {
        GetRequest<String> request;

            request = OkGo.<String>get(url).tag(this)
                    .headers("platform", "android")
                    .headers("version", this.versionName)
                    .headers("appversion", this.appVersion)
                    .headers("bsn", UserManager.getInstance().getBsn())
                    .headers("version", "3.1.2");
            return request;
    }

    /**
     * 带 tag 头的 POST 请求
     */
    public PostRequest<String> postTaggedRequest(String url) {
        PostRequest<String> postRequest;
        String token = UserManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            postRequest = OkGo.<String>post(url).tag(this)
                                    .headers("platform", "android")
                                    .headers("version", this.versionName)
                                    .headers("appversion", this.appVersion)
                                    .headers("alxagencyid", UserManager.getInstance().getAgencyId(context))
                                    .headers("alxcampusid", UserManager.getInstance().getCampusId(context))
                                    .headers("bsn", UserManager.getInstance().getBsn())
                                    .headers("tag", ApiUrls.testEnv ?"testperipage":"welvevio")
                                    .headers("createtime", String.valueOf(System.currentTimeMillis()))
                                    .headers("show_channel", String.valueOf(0))
                                    .headers("version", "3.1.2");
        } else {
            postRequest = OkGo.<String>post(url).tag(this)
                                    .headers("platform", "android")
                                    .headers("version", this.versionName)
                                    .headers("appversion", this.appVersion)
                                    .headers("Authorization", token)
                                    .headers("ildtoken", token)
                                    .headers("alxagencyid", UserManager.getInstance().getAgencyId(context))
                                    .headers("alxcampusid", UserManager.getInstance().getCampusId(context))
                                    .headers("bsn", UserManager.getInstance().getBsn())
                                    .headers("tag",ApiUrls.testEnv ? "testperipage":"welvevio")
                                    .headers("createtime", String.valueOf(System.currentTimeMillis()))
                                    .headers("show_channel", String.valueOf(0))
                                    .headers("version", "3.1.2");
        }
        return postRequest;
    }

    /**
     * 平台标识为 android-hp 的 POST 请求
     */
    public PostRequest<String> postHpRequest(String url) {
        PostRequest<String> postRequest;
        String token = UserManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            postRequest = OkGo.<String>post(url).tag(this)
                            .headers("platform", "android-hp")
                            .headers("version", this.versionName)
                            .headers("appversion", this.appVersion)
                            .headers("alxagencyid", UserManager.getInstance().getAgencyId(context))
                            .headers("alxcampusid", UserManager.getInstance().getCampusId(context))
                            .headers("bsn", UserManager.getInstance().getBsn())
                            .headers("version", "3.1.2");
        } else {
            postRequest = OkGo.<String>post(url).tag(this)
                                    .headers("platform", "android-hp")
                                    .headers("version", this.versionName)
                                    .headers("appversion", this.appVersion)
                                    .headers("Authorization", token)
                                    .headers("ildtoken", token)
                                    .headers("alxagencyid", UserManager.getInstance().getAgencyId(context))
                                    .headers("alxcampusid", UserManager.getInstance().getCampusId(context))
                                    .headers("bsn", UserManager.getInstance().getBsn())
                                    .headers("version", "3.1.2");
        }
        return postRequest;
    }

    /**
     * 可指定 bsn 头的 POST 请求
     */
    public PostRequest<String> postRequestWithBsn(String url, String bsn) {
        PostRequest<String> postRequest;
        String token = UserManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            postRequest = OkGo.<String>post(url).tag(this)
                            .headers("platform", "android")
                            .headers("version", this.versionName)
                            .headers("appversion", this.appVersion)
                            .headers("alxagencyid", UserManager.getInstance().getAgencyId(context))
                            .headers("alxcampusid", UserManager.getInstance().getCampusId(context))
                            .headers("bsn", bsn)
                            .headers("version", "3.1.2");
        } else {
            postRequest = OkGo.<String>post(url).tag(this)
                            .headers("platform", "android")
                            .headers("version", this.versionName)
                            .headers("appversion", this.appVersion)
                            .headers("Authorization", token)
                            .headers("ildtoken", token)
                            .headers("alxagencyid", UserManager.getInstance().getAgencyId(context))
                            .headers("alxcampusid", UserManager.getInstance().getCampusId(context))
                            .headers("bsn", bsn)
                            .headers("version", "3.1.2");
        }
        return postRequest;
    }

    // Names the Api classes call; each is the same reading as the method it hands on to.
    public String getResponseData(Response<String> response) {
        return parseData(response);
    }

    public String getDecodedData(Response<String> response) {
        return parseDecodedData(response);
    }

    public String getErrorMsg(Response<String> response) {
        return getDefaultErrorMsg(response);
    }

    public String getDataMessage(Response<String> response) {
        return getDefaultDataMessage(response);
    }

    public boolean isSuccessResponse(Response<String> response) {
        return isStatusSuccess(response);
    }

    /**
     * Falls back to -1 when there is no usable envelope, while getDataCode and getResponseCode
     * fall back to 0 for the same field.
     */
    public int getErrorCode(Response<String> response) {
        return getDefaultErrorCode(response);
    }

    public int getDataCode(Response<String> response) {
        return getDefaultDataCode(response);
    }

    /**
     * Same reading as getDataCode, including its 0 fallback.
     */
    public int getResponseCode(Response<String> response) {
        return getDefaultDataCode(response);
    }

    /**
     * Hands on to getTaggedGetRequest, so the tag header is included.
     */
    public GetRequest<String> getTaggedRequest(String url) {
        return getTaggedGetRequest(url);
    }

}
