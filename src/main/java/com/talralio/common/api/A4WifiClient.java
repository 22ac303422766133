/*
 * Wraps the cloud WiFi printer endpoints. Each request method sends an asynchronous OkGo call and
 * reports the outcome through callbacks on one IA4WifiApi listener. There are two request styles.
 * Form-parameter posts come from the inherited postTaggedRequest against ApiUrls constants, and
 * their replies are read with getStatusOrMinusOne, getErrorMsg, getResponseData or
 * getExceptionMessage. JSON-body requests under BASE_URL are built by createGetRequest or
 * createPostRequest, which attach a bearer token from the stored box user info, and their replies
 * are read through parseData, getDataCode and getDataMessage. getWifiDeviceStatus also reads and
 * rewrites the saved device info in PreferenceStore.
 */
package com.talralio.common.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.RequestBodyEntity;
import com.talralio.common.bean.a4.CreateBusinessNumBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.GetWifiDeviceListEntity;
import com.talralio.common.bean.a4.ModifyDeviceBean;
import com.talralio.common.bean.a4.ModifyDeviceShutTimeBean;
import com.talralio.common.bean.a4.PrintStatusEntity;
import com.talralio.common.bean.a4.SendPrintBean;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.CommonDataEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.CryptoUtils;
import unnamed.PreferenceStore;
import unnamed.ResponseCallback;

/**
 * 云端WiFi打印机接口
 */
public class A4WifiClient extends ApiClient {

    /**
     * Prefix of the JSON endpoints; the request builders also test whether a URL contains it to
     * decide which of the two stored tokens to send.
     */
    public static final String BASE_URL = ApiUrls.getOpenApiBase();

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public A4WifiClient(@NonNull Context context) {
        // Hands the context to ApiClient; the methods below read it back as the inherited context
        // field for preference and crypto calls.
        super(context);
    }

    /**
     * 创建GET请求
     */
    public final GetRequest<String> createGetRequest(String url) {
        // Loads the saved BindUserEntity under "boxUserInfo"; a request is built only when that
        // entity exists and at least one of its two tokens is non-empty.
        BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(context, "boxUserInfo",BindUserEntity.class);
        if (bindUserEntity != null && (!TextUtils.isEmpty(bindUserEntity.getEngi_token()) || !TextUtils.isEmpty(bindUserEntity.getEngi_token_new()))) {
            String token = bindUserEntity.getEngi_token();
            // URLs under BASE_URL switch to getEngi_token_new; any other URL keeps getEngi_token.
            if(url.contains(BASE_URL)){
                token = bindUserEntity.getEngi_token_new();
            }
            // The tag groups the request under this client instance, so OkGo can cancel this
            // client's requests together by tag.
            return OkGo.<String>get(url)
                    .tag(this)
                    .headers("Authorization", "Bearer " + token)
                    .headers("platform", "android");
        }
        // Null signals that no token is stored; every caller in this class checks for it and
        // reports "请先获取token" through the error callback instead of sending.
        return null;
    }

    /**
     * 创建POST请求
     */
    public final PostRequest<String> createPostRequest(String url) {
        // Same token choice and null rule as createGetRequest, but builds a POST.
        BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(context, "boxUserInfo",BindUserEntity.class);
        if (bindUserEntity != null && (!TextUtils.isEmpty(bindUserEntity.getEngi_token()) || !TextUtils.isEmpty(bindUserEntity.getEngi_token_new()))) {
            String token = bindUserEntity.getEngi_token();
            if(url.contains(BASE_URL)){
                token = bindUserEntity.getEngi_token_new();
            }
            return OkGo.<String>post(url)
                    .tag(this)
                    .headers("Authorization", "Bearer " + token)
                    .headers("platform", "android");
        }
        return null;
    }

    /**
     * 创建JSON请求体
     */
    public final RequestBody createJsonBody(String jsonData) {
        // Wraps an already-serialized JSON string; the charset in the media type makes OkHttp
        // encode the text as UTF-8.
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonData
        );
    }

    /**
     * 解析响应数据
     */
    public final String parseData(Response<String> response) {
        // A non-2xx HTTP response skips parsing and falls through to the empty result.
        if (response.isSuccessful()) {
            try {
                CommonDataEntity commonDataEntity = JsonUtils.fromJson(response.body(), CommonDataEntity.class);
                // Only an envelope whose code is 200 yields its data string; a null parse or any
                // other code falls through. For example, HTTP 200 carrying an envelope with code
                // 401 still returns "".
                if (commonDataEntity != null && commonDataEntity.getCode() == 200) {
                    return commonDataEntity.getData();
                }
            } catch (Exception e) {
                // A parse exception is only printed, and the method still returns "", so callers
                // cannot tell it apart from a missing-data reply.
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 加入云端WiFi设备
     */
    public void joinWifiDevice(@NonNull String imei, @NonNull String deviceName, String mac,
                               DevInfo devInfo, @NonNull IA4WifiApi listener) {
        Logger2.d("imei = " + imei);
        // Sends imei, device name and mac as form parameters; the caller's devInfo is the fallback
        // result when the reply carries no device data.
        postTaggedRequest(ApiUrls.JOIN_WIFI_DEVICE_URL)
                .params("imei", imei)
                .params("device_name", deviceName)
                .params("mac", mac)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Status 1 is treated as success; on any other status the caller's devInfo
                        // is passed on unchanged together with the server message.
                        int status = getStatusOrMinusOne(response);
                        String errMsg = getErrorMsg(response);
                        DevInfo resultInfo = devInfo;
                        if (status == 1) {
                            String dataJson = getResponseData(response);
                            Logger2.d("data = " + dataJson);
                            // 处理数据不为空的情况，解析具体数据
                            if (!TextUtils.isEmpty(dataJson) && !dataJson.equals("[]")) {
                                resultInfo = JsonUtils.fromJson(dataJson, DevInfo.class);
                            } else {
                                resultInfo.setUser_bind(1);
                            }
                        }
                        // The listener receives the raw status even on failure and must check it
                        // itself.
                        listener.onJoinWifiDeviceCallback(status, imei, errMsg, resultInfo);
                    }
                });
    }

    /**
     * 绑定云端WiFi设备
     */
    public void bindWifiDevice(@NonNull String imei, @NonNull String deviceName, @NonNull String mac, @NonNull IA4WifiApi listener) {
        Logger2.d("imei = " + imei + "，deviceName = " + deviceName + "，mac = " + mac);
        postTaggedRequest(ApiUrls.BIND_WIFI_DEVICE_URL)
                .params("imei", imei)
                .params("device_name", deviceName)
                .params("mac", mac)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = getStatusOrMinusOne(response);
                        String errMsg = getErrorMsg(response);
                        String dataJson = getResponseData(response);
                        Logger2.d("data = " + dataJson);
                        // 处理数据不为空的情况，解析具体数据
                        if (TextUtils.isEmpty(dataJson) || dataJson.equals("[]")) {
                            listener.onBindWifiDeviceCallback(status, imei, errMsg, null);
                        } else {
                            DevInfo devInfo = JsonUtils.fromJson(dataJson, DevInfo.class);
                            listener.onBindWifiDeviceCallback(status, imei, errMsg, devInfo);
                        }
                    }
                });
    }

    /**
     * 解绑云端WiFi设备
     */
    public void unbindWifiDevice(@NonNull String imei, @NonNull String opt_pp_num, @NonNull IA4WifiApi listener) {
        HttpParams params = new HttpParams();
        // opt_pp_num is added only when non-empty, while imei is always sent.
        if (!TextUtils.isEmpty(opt_pp_num)) {
            params.put("opt_pp_num", opt_pp_num);
        }
        params.put("imei", imei);

        PostRequest<String> tag = postTaggedRequest(ApiUrls.UNBIND_WIFI_DEVICE_URL);
        tag.params(params);
        tag.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                int status = getStatusOrMinusOne(response);
                String errMsg = getErrorMsg(response);
                // Status 1 goes to the unbind callback with the server message; any other status
                // goes to the generic error callback.
                if (status == 1) {
                    listener.onUnbindWifiDeviceCallback(errMsg);
                } else {
                    listener.onA4WifiErrorCallback(errMsg);
                }
            }
        });
    }

    /**
     * 修改云端打印机WiFi名称
     */
    public void modifyDeviceName( @NonNull String serialNo,@NonNull String needModifyName,  @NonNull IA4WifiApi listener) {
        // Returns early through the error callback when createPostRequest yields null, so no
        // request is built without a token.
        PostRequest<String> request = createPostRequest(BASE_URL + "v1/a40/modify_name");
        if (request == null) {
            listener.onA4WifiErrorCallback("请先获取token");
            return;
        }

        ModifyDeviceBean modifyDeviceBean = new ModifyDeviceBean();
        modifyDeviceBean.setSerialNo(serialNo);
        modifyDeviceBean.setNeedModifyName(needModifyName);
        String jsonData = new GsonBuilder().disableHtmlEscaping().create().toJson(modifyDeviceBean);
        request.upRequestBody(createJsonBody(jsonData))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The envelope code and message are passed to the listener unfiltered;
                        // success or failure is left for the listener to decide.
                        int status = getDataCode(response);
                        String errMsg = getDataMessage(response);
                        listener.onModifyDeviceCallback(status, errMsg);
                    }
                });
    }

    /**
     * 设置打印机自动关机时间
     */
    public void setAutoShutdownTime(@NonNull String serialNo,int time,  @NonNull IA4WifiApi listener) {
        PostRequest<String> request = createPostRequest(BASE_URL + "v1/a40/send_set_auto_shutdown_time");
        if (request == null) {
            listener.onA4WifiErrorCallback("请先获取token");
            return;
        }

        ModifyDeviceShutTimeBean modifyDeviceShutTimeBean = new ModifyDeviceShutTimeBean();
        modifyDeviceShutTimeBean.setSerialNo(serialNo);
        // time is sent exactly as given; this method applies no range or unit check.
        modifyDeviceShutTimeBean.setAutomaticShutdownTime(time);
        String jsonData = new GsonBuilder().disableHtmlEscaping().create().toJson(modifyDeviceShutTimeBean);
        request.upRequestBody(createJsonBody(jsonData))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = getDataCode(response);
                        String errMsg = getDataMessage(response);
                        listener.onSetShutdownTimeCallback(status, errMsg);
                    }
                });
    }

    /**
     * 获取云端WiFi打印设备列表
     */
    public void getWifiDeviceList(@NonNull IA4WifiApi listener) {
        PostRequest<String> tag = postTaggedRequest(ApiUrls.WIFI_DEVICE_LIST_URL);
        tag.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                // 处理数据不为空的情况，解析具体数据
                if (TextUtils.isEmpty(data)) {
                    String errMsg = getExceptionMessage(response);
                    listener.onA4WifiErrorCallback(errMsg);
                    return;
                }

                // Rewrites each empty devices array to null before parsing, e.g. {"devices":[]}
                // becomes {"devices":null}. The pattern has no whitespace in it, so a reply
                // formatted as "devices": [] is left as it is.
                data = data.replaceAll("\"devices\":\\[]","\"devices\":null");
                Logger2.d("data = " + data);
                List<GetWifiDeviceListEntity> list = JsonUtils.fromJsonArray(data, GetWifiDeviceListEntity.class);
                listener.onGetWifiDeviceListCallback(list);
            }
        });
    }

    /**
     * 获取云端WiFi设备状态
     */
    public void getWifiDeviceStatus(@NonNull String imei, DevInfo devInfo, @NonNull IA4WifiApi listener) {
        HttpParams params = new HttpParams();
        Logger2.d("imei = " + imei + "，mac = " + devInfo.getAddress());
        // The mac from devInfo is sent only when imei is empty; the two identifiers are never sent
        // together.
        if (TextUtils.isEmpty(imei)) {
            params.put("mac", devInfo.getAddress());
        } else {
            params.put("imei", imei);
        }

        PostRequest<String> tag = postTaggedRequest(ApiUrls.WIFI_DEVICE_STATUS_URL);
        tag.params(params);
        tag.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                // 处理数据不为空的情况，解析具体数据
                if (TextUtils.isEmpty(data) || data.equals("[]")) {
                    String errMsg = getExceptionMessage(response);
                    listener.onA4WifiErrorCallback(errMsg);
                    return;
                }
                DevInfo updatedDevInfo = JsonUtils.fromJson(data, DevInfo.class);
                if (updatedDevInfo != null) {
                    // 本地已保存同一设备时，沿用已保存的设备名称并重新保存设备信息
                    DevInfo savedDevInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    // Only lookups that used an imei can refresh the saved record, and only when
                    // the returned mac equals the saved address; a mac-only lookup never rewrites
                    // it.
                    if (savedDevInfo != null && !imei.isEmpty() && updatedDevInfo.getMac().equals(savedDevInfo.getAddress())) {
                        updatedDevInfo.setNameTwo(savedDevInfo.getNameTwo());
                        PreferenceStore.saveObject(context, "KEY_A4_WIFI_DEVICE_INFO", updatedDevInfo);
                    }

                    // Online, bind_status, is_manage and user_bind are copied from the reply into
                    // the caller's devInfo, so the passed object is changed in place.
                    devInfo.setOnline(updatedDevInfo.isOnline());
                    if (updatedDevInfo.isOnline()) {
                        // The flag key ends with the device address, giving one flag per device.
                        // This method writes only true, so an offline reply leaves any earlier
                        // true in place.
                        PreferenceStore.putBoolean(context, "KEY_A4_WIFI_DEVICE_ONLINE" + updatedDevInfo.getAddress(), true);
                    }
                    devInfo.setBind_status(updatedDevInfo.getBind_status());
                    devInfo.setIs_manage(updatedDevInfo.getIs_manage());
                    devInfo.setUser_bind(updatedDevInfo.getUser_bind());
                    // 沿用传入设备的蓝牙按钮显示状态
                    updatedDevInfo.setShowBleButton(devInfo.isShowBleButton());
                    // The reported id prefers the returned serialNo and falls back to the
                    // requested imei; the listener gets both the updated caller object and the
                    // fresh parsed one.
                    listener.onGetWifiDeviceStatusCallback(!TextUtils.isEmpty(updatedDevInfo.getSerialNo())? updatedDevInfo.getSerialNo():imei,
                            devInfo, updatedDevInfo);
                } else {
                    // A null parse still reaches the status callback, with the caller's devInfo
                    // left untouched and a null fresh object.
                    listener.onGetWifiDeviceStatusCallback(imei, devInfo, null);
                }
            }
        });
    }

    /**
     * 邀请用户绑定
     */
    public void inviteUser(@NonNull String imei, @NonNull String note_num, @NonNull String deviceName, @NonNull IA4WifiApi listener) {
        // Sends imei, note_num and device name as form parameters; status and message go to the
        // listener unchanged.
        postTaggedRequest(ApiUrls.INVITE_USER_URL)
                .params("imei", imei)
                .params("note_num", note_num)
                .params("device_name", deviceName)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = getStatusOrMinusOne(response);
                        String errMsg = getErrorMsg(response);
                        listener.onInviteCallback(status, errMsg);
                    }
                });
    }

    /**
     * 按手机号查询用户
     */
    public void searchPhone(@NonNull String phone,@NonNull IA4WifiApi listener) {
        // The phone is inserted without quotes, so it appears in the JSON as a bare literal, e.g.
        // 123 gives {"phone":123}.
        String jsonData = "{\"phone\":"+phone+"}";
        // The JSON is encrypted through CryptoUtils with the context, and newline characters are
        // stripped before the text goes into the data field of RequestBodyEntity.
        String newBodyStr = CryptoUtils.encryptAes(context, jsonData);
        newBodyStr = newBodyStr.replaceAll("\\n", "");
        RequestBodyEntity bodyEntity = new RequestBodyEntity();
        bodyEntity.setData(newBodyStr);
        String jsonBodyData = new GsonBuilder().disableHtmlEscaping().create().toJson(bodyEntity);
       Logger2.d("newBodyStr = " + newBodyStr + "，jsonData = " + jsonBodyData + "，bodyEntity = " + bodyEntity);
        RequestBody jsonBody = createJsonBody(jsonBodyData);
        postTaggedRequest(ApiUrls.SEARCH_PHONE_URL)
                .upRequestBody(jsonBody)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = getStatusOrMinusOne(response);
                        String errMsg = getErrorMsg(response);
                        // A non-1 status and an empty result both end in the same "暂无该用户" error,
                        // and the server message is dropped in those cases.
                        if (status == 1) {
                            String dataJson = getResponseData(response);
                            // 处理数据不为空的情况，解析具体数据
                            if (!(!TextUtils.isEmpty(dataJson) && !dataJson.equals("[]"))) {
                                listener.onA4WifiErrorCallback("暂无该用户");
                            } else {
                                UserInfo userinfo = JsonUtils.fromJson(dataJson, UserInfo.class);
                                listener.onSearchPhoneCallback(status, errMsg, userinfo);
                            }
                        } else {
                            listener.onA4WifiErrorCallback("暂无该用户");
                        }
                    }
                });
    }

    /**
     * 获取打印状态
     */
    public void getPrintStatus(@NonNull String printDetailId, @NonNull IA4WifiApi listener) {
        // Sends printDetailId as a GET query parameter, and only when a token is stored.
        GetRequest<String> request = createGetRequest(BASE_URL + "v1/a40/print_status");
        if (request == null) {
            listener.onA4WifiErrorCallback("请先获取token");
            return;
        }

        request.params("printDetailId", printDetailId)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = parseData(response);
                        // An empty parseData result covers HTTP failure, a non-200 code and
                        // missing data; all of these reach the listener as a null status.
                        if (!TextUtils.isEmpty(data)) {
                            PrintStatusEntity statusData = JsonUtils.fromJson(data, PrintStatusEntity.class);
                            listener.onPrintStatusCallback(statusData);
                        } else {
                            listener.onPrintStatusCallback(null);
                        }
                    }
                });
    }

    /**
     * 远程打印
     */
    public void sendPrint(@NonNull SendPrintBean sendPrintBean, @NonNull IA4WifiApi listener) {
        PostRequest<String> request = createPostRequest(BASE_URL + "v1/a40/send_print");
        if (request == null) {
            listener.onA4WifiErrorCallback("请先获取token");
            return;
        }

        // The caller's SendPrintBean is serialized as it is, without any field checks, and the
        // JSON is logged before sending.
        String jsonData = new GsonBuilder().disableHtmlEscaping().create().toJson(sendPrintBean);
        Logger2.d("jsonData = " + jsonData);
        RequestBody jsonBody = createJsonBody(jsonData);
        request.upRequestBody(jsonBody)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // As with print status, every failure reaches onSendWifiPrintCallback as
                        // null rather than as an error message.
                        String data = parseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            SendPrintEntity createBusinessNumEntity = JsonUtils.fromJson(data, SendPrintEntity.class);
                            listener.onSendWifiPrintCallback(createBusinessNumEntity);
                        } else {
                            listener.onSendWifiPrintCallback(null);
                        }
                    }
                });
    }

    /**
     * 生成业务流水号，并将待打印的图片和数据一并回传
     */
    public void createBusinessNumAndPrint(@NonNull CreateBusinessNumBean createBusinessNumBean, Bitmap bitmap, byte[] A40iPrintByteArray, @NonNull IA4WifiApi listener) {
        // Posts to the same create_business_num endpoint as createBusinessNum but reports failures
        // differently.
        PostRequest<String> request = createPostRequest(BASE_URL + "v1/a40/create_business_num");
        if (request == null) {
            listener.onA4WifiErrorCallback("请先获取token");
            return;
        }

        String jsonData = new GsonBuilder().disableHtmlEscaping().create().toJson(createBusinessNumBean);
        Logger2.d("jsonData = " + jsonData);
        RequestBody jsonBody = createJsonBody(jsonData);
        request.upRequestBody(jsonBody)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The envelope code is checked first so that a non-200 reply surfaces its
                        // message; parseData then repeats the 200 check and extracts the data.
                        int code = getDataCode(response);
                        if (code == 200) {
                            String data = parseData(response);
                            if (!TextUtils.isEmpty(data)) {
                                CreateBusinessNumEntity createBusinessNumEntity = JsonUtils.fromJson(data, CreateBusinessNumEntity.class);
                                // bitmap and A40iPrintByteArray are never sent; they are handed
                                // back unchanged with the created entity so the caller can
                                // continue printing.
                                listener.onCreateBusinessNumCallback(bitmap, A40iPrintByteArray,createBusinessNumEntity);
                            } else {
                                // A 200 reply with empty data is still reported as an error,
                                // carrying the envelope message.
                                String errorMsg = getDataMessage(response);
                                listener.onA4WifiErrorCallback(errorMsg);
                            }
                        } else {
                            String errorMsg = getDataMessage(response);
                            listener.onA4WifiErrorCallback(errorMsg);
                        }
                    }
                });
    }

    /**
     * 生成业务流水号
     */
    public void createBusinessNum(@NonNull CreateBusinessNumBean createBusinessNumBean, @NonNull IA4WifiApi listener) {
        PostRequest<String> request = createPostRequest(BASE_URL + "v1/a40/create_business_num");
        if (request == null) {
            listener.onA4WifiErrorCallback("请先获取token");
            return;
        }

        String jsonData = new GsonBuilder().disableHtmlEscaping().create().toJson(createBusinessNumBean);
        Logger2.d("jsonData = " + jsonData);
        RequestBody jsonBody = createJsonBody(jsonData);
        request.upRequestBody(jsonBody)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Unlike the printing variant, every failure arrives as a null entity on
                        // the same callback rather than as an error message.
                        String data = parseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            CreateBusinessNumEntity createBusinessNumEntity = JsonUtils.fromJson(data, CreateBusinessNumEntity.class);
                            listener.onCreateBusinessNumCallback(createBusinessNumEntity);
                        } else {
                            listener.onCreateBusinessNumCallback(null);
                        }
                    }
                });
    }

    /**
     * 生成业务流水号; the page bitmap and its print bytes are handed back with the result.
     */
    public void createBusinessNum(@NonNull CreateBusinessNumBean createBusinessNumBean, Bitmap printBitmap, byte[] printData, @NonNull IA4WifiApi listener) {
        // Delegates to the two-argument createBusinessNum through an adapter listener that
        // reattaches printBitmap and printData. Because that method reports failures as a null
        // entity, those also reach the three-argument callback, and the error callback fires only
        // when no token is stored.
        createBusinessNum(createBusinessNumBean, new IA4WifiApi() {
            @Override
            public void onCreateBusinessNumCallback(CreateBusinessNumEntity entity) {
                listener.onCreateBusinessNumCallback(printBitmap, printData, entity);
            }

            @Override
            public void onA4WifiErrorCallback(String s) {
                listener.onA4WifiErrorCallback(s);
            }
        });
    }

    /**
     * 获取云端WiFi打印机设备信息
     */
    public void getDeviceWifiInfo(@NonNull String serialNo, Object object,
                                  @NonNull IA4WifiApi listener) {
        // Builds a GET with the same token rule as the other JSON endpoints, held through the base
        // Request type.
        Request<String, ? extends Request> request = createGetRequest(BASE_URL + "v1/a40/device_info");
        if (request == null) {
            listener.onA4WifiErrorCallback("请先获取token");
            return;
        }

        // object is not sent; it is passed back unchanged with the result so the caller can pair
        // the reply with its own context.
        request.params("serialNo", serialNo)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = parseData(response);
                        // An empty parseData result is reported as a null device next to the
                        // echoed object, not as an error.
                        if (!TextUtils.isEmpty(data)) {
                            DevInfo devInfo = JsonUtils.fromJson(data, DevInfo.class);
                            listener.onA4DeviceWifiInfoCallback(object, devInfo);
                        } else {
                            listener.onA4DeviceWifiInfoCallback(object, null);
                        }
                    }
                });
    }
}
