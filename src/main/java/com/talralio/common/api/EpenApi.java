/*
 * Wraps the server calls that bind, query, configure and unbind pen devices for a child. Most
 * methods put their parameters into a map, turn it into JSON with Gson and pass it to encryptBody.
 * encryptBody encrypts that JSON and wraps it as a single data field in a JSON request body.
 * bindEpenByCategory, getDevicesList and getHomeAdv send plain form fields instead. Each call is
 * asynchronous: postTaggedRequest from ApiClient builds the POST, and a ResponseCallback reads the
 * status, message or data through ApiClient helpers and hands the outcome to the caller's
 * listener. getChildrenC6Device also saves the fetched device list in preferences.
 */
package com.talralio.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.RequestBodyEntity;
import com.talralio.common.bean.epen.EpenDetailsBean;
import com.talralio.common.bean.epen.EpenDevicesBean;
import com.talralio.common.bean.epen.EpenDevicesProgressBean;
import com.talralio.common.bean.epen.EpenDevicesUserDetailsBean;
import com.talralio.common.bean.epen.EpenHomeAdvBean;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.talralio.common.listener.epen.OnElectronDeviceHasListener;
import com.talralio.common.listener.epen.OnElectronUnbindListener;
import com.talralio.common.listener.epen.OnGetEpenDetailsListener;
import com.talralio.common.listener.epen.OnGetEpenDevicesListener;
import com.talralio.common.listener.epen.OnGetEpenHomeAdvListener;
import com.talralio.common.listener.epen.OnModifyEpenNameListener;
import com.talralio.common.listener.epen.OnSetEpenStatusListener;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.CryptoUtils;
import unnamed.PreferenceStore;
import unnamed.ResponseCallback;

/**
 * Holds no fields of its own; every method relies on the context kept by ApiClient, which
 * encryptBody and the preference calls read.
 */
public class EpenApi extends ApiClient {

    public EpenApi(final Context context) {
        super(context);
    }

    /**
     * 绑定电子笔
     */
    public void bindEpen(final long child_id, final String data,
                         @NonNull final OnBindEpenListener listener) {
        // child_id and the scanned QR text go into one map, so the whole payload is encrypted as a
        // unit rather than sent as separate form fields.
        final Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("child_id", child_id);
        paramsMap.put("qr_data", data);
        String paramsJsonStr = new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(paramsMap);
        RequestBody requestBody = encryptBody(paramsJsonStr);
        ((PostRequest) postTaggedRequest(ApiUrls.memberDeviceElectron).upRequestBody(requestBody)).
                execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("data = " + response);
                        // Only status 1 counts as a bound pen; every other status value reports
                        // false.
                        int status = getStatusOrMinusOne(response);
                        String msg = getErrorMsg(response);
                        if (status == 1) {
                            // The server message is preferred; the fixed default text is used only
                            // when that message is null or empty.
                            listener.onBindEpenResult(true, TextUtils.isEmpty(msg) ? "绑定成功" : msg);
                        } else {
                            listener.onBindEpenResult(false, TextUtils.isEmpty(msg) ? "绑定失败" : msg);
                        }
                    }
                });
    }

    /**
     * 加密请求参数
     */
    public final RequestBody encryptBody(String oldJson) {
        // Receives the plain JSON of a request map and returns the outer JSON body that the
        // encrypted endpoints expect.
        Logger2.debug("data toJson = " + oldJson);
        // Encrypted with CryptoUtils.encryptAes using this client's context; the result is used
        // directly by replaceAll, so it must not be null.
        String dataEncrypt = CryptoUtils.encryptAes(context, oldJson);
        // The regex removes every line feed, so ciphertext returned as "abc\ndef" becomes "abcdef"
        // before it is placed in the data field.
        dataEncrypt = dataEncrypt.replaceAll("\\n", "");//去除加密结果中的换行符
        // The ciphertext is wrapped in a RequestBodyEntity and serialized a second time, producing
        // the outer JSON object the server receives.
        RequestBodyEntity requestBodyEntity = new RequestBodyEntity();
        requestBodyEntity.setData(dataEncrypt);
        String requestJson = new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(requestBodyEntity);
        Logger2.debug("data toJson to AESDecode= " + requestJson);
        // The body is declared as UTF-8 application/json, so the server reads it as JSON and not
        // as form fields.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), requestJson);
        return requestBody;
    }
    /**
     * 检测设备是否为群组设备
     */
    public void getElectronDeviceHas(String qr_data, @NonNull final OnElectronDeviceHasListener listener) {
        // Only the QR text is sent, and the server decides from it whether the scanned device
        // already belongs to a group.
        final Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("qr_data", qr_data);
        String paramsJsonStr = new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(paramsMap);
        RequestBody requestBody = encryptBody(paramsJsonStr);
        ((PostRequest) postTaggedRequest(ApiUrls.electronDeviceHas).upRequestBody(requestBody)).execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("data = " + response);
                String responseData = getResponseData(response);
                int status = getStatusOrMinusOne(response);
                // A failure is either an empty or null data string, or any status other than 1;
                // both report a null entity with the server message or a fixed fallback.
                if (TextUtils.isEmpty(responseData) || status!=1) {
                    String msg = getErrorMsg(response);
                    listener.onGetElectronDeviceHasResult(null, TextUtils.isEmpty(msg) ? "词典笔成员检测数据" : msg);
                } else {
                    // On success the parsed entity is passed with an empty message, so callers
                    // tell the outcome apart by the entity rather than by the text.
                    PC20GroupHasEntity entity = JsonUtils.fromJson(responseData, PC20GroupHasEntity.class);
                    listener.onGetElectronDeviceHasResult(entity, "");
                }

            }
        });
    }
    /**
     * 分类绑定电子笔
     */
    public void bindEpenByCategory(final long child_id, final String data, final int categroy,
                                   @NonNull final OnBindEpenListener listener) {
        ((PostRequest) ((PostRequest) ((PostRequest) postTaggedRequest(ApiUrls.electronUserBind).params("child_id", child_id)).
                params("data", data)).params("categroy", categroy)).
                execute(new ResponseCallback() {
                    // Sent as form fields child_id, data and categroy, without encryptBody, unlike
                    // bindEpen; the key is spelled categroy exactly as the server reads it.
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("data = " + response);
                        int status = getStatusOrMinusOne(response);
                        String msg = getErrorMsg(response);
                        if (status == 1) {
                            listener.onBindEpenResult(true, TextUtils.isEmpty(msg) ? "绑定成功" : msg);
                        } else {
                            // On failure, an empty message or one particular server message is
                            // replaced by a fixed hint text asking the user to scan the code for
                            // the chosen model; any other server message is shown as is.
                            listener.onBindEpenResult(false, (TextUtils.isEmpty(msg) || "请扫描正确二维码".equals(msg)) ? "当前选择的机型为词典笔，请扫描对应机型的二维码" : msg);
                        }
                    }
                });
    }

    /**
     * 获取电子笔详情
     */
    public void getEpenDetails(final long child_id, final EpenDevicesBean bean, final int day,
                               @NonNull final OnGetEpenDetailsListener listener) {
        // With a null bean nothing is sent and the listener is never called, so a caller waiting
        // for a result gets none.
        if (bean != null) {
            // device_id and lang_type are read from the bean, while day and child_id come straight
            // from the arguments.
            final int device_id = bean.getDevice_id();
            final int lang_type = bean.getLang_type();
            final Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("device_id", device_id);
            paramsMap.put("day", day);
            paramsMap.put("lang_type", lang_type);
            paramsMap.put("child_id", child_id);
            String paramsJsonStr = new GsonBuilder()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(paramsMap);
            RequestBody requestBody = encryptBody(paramsJsonStr);
            ((PostRequest) postTaggedRequest(ApiUrls.electronBasic).upRequestBody(requestBody)).
                    execute(new ResponseCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Logger2.d("data = " + response);
                            // handleResponseWithData also receives the listener; a null or empty
                            // data string leads to onGetEpenDetailsResult(null).
                            String responseData = handleResponseWithData(response, listener);
                            if (!TextUtils.isEmpty(responseData)) {
                                EpenDetailsBean epenDevicesBean = JsonUtils.fromJson(responseData, EpenDetailsBean.class);
                                listener.onGetEpenDetailsResult(epenDevicesBean);
                            } else {
                                listener.onGetEpenDetailsResult(null);
                            }
                        }
                    });
        }
    }

    /**
     * 获取电子笔进度
     */
    public void getEpenDevicesProgress(final long child_id, final EpenDevicesBean bean,
                                       @NonNull final OnGetEpenDetailsListener listener) {
        // As in getEpenDetails, a null bean means no request and no callback.
        if (bean != null) {
            final int device_id = bean.getDevice_id();
            final Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("device_id", device_id);
            paramsMap.put("child_id", child_id);
            String paramsJsonStr = new GsonBuilder()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(paramsMap);
            RequestBody requestBody = encryptBody(paramsJsonStr);
            ((PostRequest) postTaggedRequest(ApiUrls.electronDeviceStudy).
                    upRequestBody(requestBody)).
                    execute(new ResponseCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Logger2.d("data = " + response);
                            // Uses getResponseData, which is not given the listener, unlike
                            // getEpenDetails; the result goes to onGetEpenDevicesProgress on the
                            // same listener type.
                            String responseData = getResponseData(response);
                            if (!TextUtils.isEmpty(responseData)) {
                                EpenDevicesProgressBean epenDevicesProgressBean = JsonUtils.fromJson(responseData, EpenDevicesProgressBean.class);
                                listener.onGetEpenDevicesProgress(epenDevicesProgressBean);
                            } else {
                                listener.onGetEpenDevicesProgress(null);
                            }
                        }
                    });
        }
    }

    /**
     * 获取电子笔用户详情
     */
    public void getEpenDevicesUserDetails(final long child_id, final EpenDevicesBean bean,
                                          @NonNull final OnGetEpenDetailsListener listener) {
        // A null bean sends nothing and leaves the listener uncalled.
        if (bean != null) {
            final int device_id = bean.getDevice_id();
            final Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("device_id", device_id);
            paramsMap.put("child_id", child_id);
            String paramsJsonStr = new GsonBuilder()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(paramsMap);
            RequestBody requestBody = encryptBody(paramsJsonStr);
            ((PostRequest) postTaggedRequest(ApiUrls.electronDeviceReport).upRequestBody(requestBody)).
                    execute(new ResponseCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Logger2.d("data = " + response);
                            String responseData = handleResponseWithData(response, listener);
                            if (!TextUtils.isEmpty(responseData)) {
                                // The report data is a JSON array, so it is parsed into a list of
                                // per-user beans rather than a single object.
                                List<EpenDevicesUserDetailsBean> epenDevicesUserDetailsBean =
                                        JsonUtils.fromJsonList(responseData, EpenDevicesUserDetailsBean.class);
                                listener.onGetEpenDevicesUserDetails(epenDevicesUserDetailsBean);
                            } else {
                                listener.onGetEpenDevicesUserDetails(null);
                            }
                        }
                    });
        }
    }

    /**
     * 修改电子笔名称
     */
    public void modifyEpenName(final EpenDevicesBean bean, final String device_name,
                               @NonNull final OnModifyEpenNameListener listener) {
        // bean is dereferenced without a null check, so it must be non-null here, unlike in the
        // detail and progress methods.
        final int device_id = bean.getDevice_id();
        final int lang_type = bean.getLang_type();
        final Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("device_id", device_id);
        paramsMap.put("device_name", device_name);
        paramsMap.put("lang_type", lang_type);
        String paramsJsonStr = new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(paramsMap);
        RequestBody requestBody = encryptBody(paramsJsonStr);
        ((PostRequest) postTaggedRequest(ApiUrls.electronDeviceModify).upRequestBody(requestBody)).
                execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("data = " + response);
                        int status = getStatusOrMinusOne(response);
                        String msg = getErrorMsg(response);
                        if (status == 1) {
                            listener.onModifyEpenNameResult(true, TextUtils.isEmpty(msg) ? "修改成功" : msg);
                        } else {
                            listener.onModifyEpenNameResult(false, TextUtils.isEmpty(msg) ? "修改失败" : msg);
                        }
                    }
                });
    }
    /**
     * 设置电子笔状态，值为-1的状态不提交
     */
    public void setEpenStatus(int device_id,int ocr_status,int ximalaya_status, @NonNull final OnSetEpenStatusListener listener) {
        final Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("device_id", device_id);
        // A value of -1 leaves the key out of the JSON; for example, setEpenStatus(5, 1, -1, l)
        // sends only device_id 5 and ocr_status 1.
        if(ocr_status!=-1)paramsMap.put("ocr_status", ocr_status);
        if(ximalaya_status!=-1)paramsMap.put("ximalaya_status", ximalaya_status);
        String paramsJsonStr = new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(paramsMap);
        RequestBody requestBody = encryptBody(paramsJsonStr);
        ((PostRequest) postTaggedRequest(ApiUrls.electronDeviceSetStatus).upRequestBody(requestBody)).
                execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("data = " + response);
                        int status = getStatusOrMinusOne(response);
                        String msg = getErrorMsg(response);
                        // Only status 1 reports true; otherwise the server message or a fixed
                        // fallback is reported with false.
                        if (status == 1) {
                            listener.onSetEpenStatusResult(true, TextUtils.isEmpty(msg) ? "绑定成功" : msg);
                        } else {
                            listener.onSetEpenStatusResult(false, TextUtils.isEmpty(msg) ? "请扫描正确设备码" : msg);
                        }
                    }
                });
    }

    /**
     * 解绑电子笔
     */
    public void unbindElectron(int device_id,long child_id,@NonNull final OnElectronUnbindListener listener) {
        // Both the device and the child are sent, so the server can remove that one binding.
        final Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("device_id", device_id);
        paramsMap.put("child_id", child_id);
        String paramsJsonStr = new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(paramsMap);
        RequestBody requestBody = encryptBody(paramsJsonStr);
        ((PostRequest) postTaggedRequest(ApiUrls.electronManagesUnbindManage).upRequestBody(requestBody)).
                execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("data = " + response);
                        int status = getStatusOrMinusOne(response);
                        String msg = getErrorMsg(response);
                        // Status 1 is the only success value; every other status reports false
                        // with the server message or a fixed fallback.
                        if (status == 1) {
                            listener.onUnbindElectronResult(true, TextUtils.isEmpty(msg) ? "解绑成功" : msg);
                        } else {
                            listener.onUnbindElectronResult(false, TextUtils.isEmpty(msg) ? "解绑失败" : msg);
                        }
                    }
                });
    }
    /***
     * 获取孩子的设备，并将电子笔列表保存在SP中
     * */

    public void getChildrenC6Device(final OnGetEpenDevicesListener listener){
        // The child id comes from preferences rather than from an argument; -1 is the default used
        // when the key has never been stored.
        long child_id = PreferenceStore.getLong(context, "KEY_NAME_CHILD_ID_NEW", -1L);
        // With no stored child, the listener gets null at once and no request is made.
        if (child_id == -1L) {
            listener.onGetEpenDevicesResult(null);
            return;
        }

        final Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("child_id", child_id);
        String paramsJsonStr = new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(paramsMap);
        RequestBody requestBody = encryptBody(paramsJsonStr);

        ((PostRequest) postTaggedRequest(ApiUrls.CHILDRENS_DEVICE).
                upRequestBody(requestBody)).execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("CHILDRENS_DEVICE：data = " + response.body());
                String data = getResponseData(response);
                int status = getStatusOrMinusOne(response);
                // Data must be non-empty and the status must be either 1 or 200; this is the only
                // method in this class that also accepts 200.
                if (!TextUtils.isEmpty(data)&&(status==1||status==200)) {
                    ChildrenDeviceEntity entity = JsonUtils.fromJson(data, ChildrenDeviceEntity.class);
                    if (entity != null) {
                        /**设备的列表信息*/
                        List<EpenDevicesBean> elist = entity.getElist();
                        // The device list is serialized back to JSON so that it can be cached as a
                        // string; a null list serializes to the text "null" and is stored as that
                        // text.
                        String list = new GsonBuilder()
                                .disableHtmlEscaping()
                                .create()
                                .toJson(elist);
                        // An empty list serializes to "[]" and is stored as an empty string
                        // instead, so anything reading the cache sees "" when there are no
                        // devices.
                        if(list.equals("[]"))list="";
                        // The cache is written before the listener is called, so a listener that
                        // reads preferences already sees the new list.
                        PreferenceStore.putString2(context,"KEY_NAME_EPEN_DEVICE_LIST",list);
                        listener.onGetEpenDevicesResult(elist);
                    } else {
                        listener.onGetEpenDevicesResult(null);
                    }
                } else {
                    // The message is fetched only for the helper's own handling; its return value
                    // is not used, and the listener just receives null.
                    getErrorMsg(response);
                    listener.onGetEpenDevicesResult(null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // This is the only method in this class that overrides onError, so its listener is
                // also told null when the request fails, not only when the response is bad.
                super.onError(response);
                listener.onGetEpenDevicesResult(null);
            }
        });
    }



    /**
     * 获取电子笔列表
     */
    public void getDevicesList(@NonNull final OnGetEpenDevicesListener listener) {
        // Sends no parameters and no encrypted body; the list comes back as a JSON array of device
        // beans, or null when the data string is empty.
        postTaggedRequest(ApiUrls.electronUserDevices).execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("data = " + response);
                String responseData = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(responseData)) {
                    List<EpenDevicesBean> epenDevicesBeans =
                            JsonUtils.fromJsonList(responseData, EpenDevicesBean.class);
                    listener.onGetEpenDevicesResult(epenDevicesBeans);
                } else {
                    listener.onGetEpenDevicesResult(null);
                }
            }
        });
    }

    /**
     * 获取电子笔首页广告
     */
    public void getHomeAdv(@NonNull final OnGetEpenHomeAdvListener listener) {
        ((PostRequest) ((PostRequest) postTaggedRequest(ApiUrls.electronBasicAdvCopy).params("position", 20)).
                params("show_channel", 0)).
                execute(new ResponseCallback() {
                    // position and show_channel are sent as fixed form values 20 and 0; an empty
                    // data string reports a null list of adverts.
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("data = " + response);
                        String responseData = handleResponseWithData(response, listener);
                        if (!TextUtils.isEmpty(responseData)) {
                            List<EpenHomeAdvBean> epenHomeAdvBeans =
                                    JsonUtils.fromJsonList(responseData, EpenHomeAdvBean.class);
                            listener.onGetEpenHomeAdvResult(epenHomeAdvBeans);
                        } else {
                            listener.onGetEpenHomeAdvResult(null);
                        }
                    }
                });
    }


}
