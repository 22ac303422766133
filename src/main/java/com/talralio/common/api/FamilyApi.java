/*
 * Builds and sends the app's family-group and drink-cup device requests: listing a child's family
 * groups and pending members, checking whether a cup already belongs to a group, binding a cup,
 * applying to join a group, approving or replacing a group, saving a water reminder and fetching a
 * child's bound cups. Every request that carries parameters puts them in a map, serializes the map
 * to JSON and passes it through buildRequestBody. That method encrypts the JSON and wraps it in a
 * data envelope before the request from postTaggedRequest is posted. Most response handlers read
 * status, data and message through the inherited helpers, treat status 1 as success and report
 * once to the listener passed in. Several methods read the current child id from PreferenceStore,
 * and getChildrenCupDevice writes the child's cup list back there.
 */
package com.talralio.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.AesDecodeEntity;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.RequestBodyEntity;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.talralio.common.bean.cup.CupIndexEntity;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.bean.pc20.ChildrenFamilyBean;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.cup.OnCupCallbackListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.google.gson.Gson;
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
import unnamed.ResponseCallback2;

/**
 * 家庭集团相关api
 */
public class FamilyApi extends ApiClient {

    public FamilyApi(Context context) {
        super(context);
    }

    public int counter = 0;

    /**
     * 儿童集团列表请求接口
     *
     * @param onPc20CommonListener
     */
    public void getFamilyList(OnPc20CommonListener onPc20CommonListener) {
        // The current child id comes from preferences with -1 as the default; unlike
        // getChildrenCupDevice, this method does not check for -1 and sends it to the server as it
        // is.
        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1);
        Map<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("child_id", childId);
        // disableHtmlEscaping keeps characters such as <, > and = literal in the JSON instead of
        // turning them into unicode escapes.
        RequestBody requestBody = buildRequestBody(new GsonBuilder().disableHtmlEscaping().create().toJson(parmsMap));

        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.memberFamilyIndex)
                .upRequestBody(requestBody);

        // Uses ResponseCallback2 and its onResult hook, as getChildrenFamily, approveFamily and
        // replaceFamily do; the other requests in this class use ResponseCallback and onSuccess.
        postRequest.execute(new ResponseCallback2() {

            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);

                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);

                // Success needs both status 1 and a non-empty data string; a status of 1 with
                // empty data still takes the failure branch and yields a null list.
                if (!TextUtils.isEmpty(data) && status == 1) {
                    List<ChildrenFamilyBean> childrenFamilyBeans = JsonUtils.fromJsonArray(data, ChildrenFamilyBean.class);
                    /*返回儿童成员列表*/
                    onPc20CommonListener.onGetChildrenFamilyCallback(childrenFamilyBeans, "");
                } else {
                    String msg = getErrorMsg(response);
                    // The listener gets one call either way: the parsed list with an empty
                    // message, or null with the server message, falling back to a fixed text when
                    // the server sent none.
                    onPc20CommonListener.onGetChildrenFamilyCallback(null, TextUtils.isEmpty(msg) ? "获取亲友列表失败" : msg);
                }

            }
        });
    }

    /**
     * cup水杯查询设备是否已有所属集团
     */
    public void checkCupGroupHas(DevInfo devInfo, OnCupCallbackListener onCupCallbackListener) {
        // The serial and MAC address from devInfo are the only fields sent.
        Map<String, String> map = new HashMap<>();
        map.put("device_sn", devInfo.getSn());
        map.put("mac_address", devInfo.getAddress());
        RequestBody requestBody = buildRequestBody(new GsonBuilder().disableHtmlEscaping().create().toJson(map));

        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.waDeviceHas)
                .upRequestBody(requestBody);

        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);

                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);

                if (!TextUtils.isEmpty(data) && status == 1) {
                    //设备字段判断是否有所属集团
                    PC20GroupHasEntity pc20GroupHasEntity = JsonUtils.fromJson(data, PC20GroupHasEntity.class);
                    // devInfo is passed back unchanged on both branches so the listener can match
                    // the answer to the device it asked about.
                    onCupCallbackListener.onGetCupGroupHasCallback(devInfo, pc20GroupHasEntity, "");
                } else {
                    String msg = getErrorMsg(response);
                    onCupCallbackListener.onGetCupGroupHasCallback(devInfo, null, TextUtils.isEmpty(msg) ? "成员检测数据" : msg);
                }
            }
        });
    }

    /**
     * cup水杯绑定设备请求接口
     */
    public void bindCupDevice(long childId,
                              String sn, String deviceName,
                              String macAddress, String key, String version, String secret, OnCupCallbackListener onCupCallbackListener) {
        // All seven values, the secret included, go into the plaintext JSON that buildRequestBody
        // encrypts; plain Gson is used here, so HTML-sensitive characters in, say, a device name
        // are written as unicode escapes.
        Map<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("child_id", childId);
        parmsMap.put("device_sn", sn);
        parmsMap.put("device_name", deviceName);
        parmsMap.put("mac_address", macAddress);
        parmsMap.put("key", key);
        parmsMap.put("version", version);
        parmsMap.put("secret", secret);

        RequestBody requestBody = buildRequestBody(new Gson().toJson(parmsMap));

        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.waDeviceBind)
                .upRequestBody(requestBody);

        postRequest.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("CUP_DEVICE_BIND：response  =" + response);
                int status = getStatusOrMinusOne(response);

                // Both 1 and 200 count as success and are reported as 1 with an empty message; any
                // other status, for example 0, is passed through together with the server message,
                // which may be empty.
                if (status == 1 || status == 200) {
                    onCupCallbackListener.onCupDeviceBindCallback(1, "");
                } else {
                    String msg = getErrorMsg(response);
                    onCupCallbackListener.onCupDeviceBindCallback(status, msg);
                }
            }
        });
    }

    /**
     * cup水杯1个设备不能同时加入多个集团。
     * 如果设备没有绑定过集团，走这个接口，向成员集团管理员发起加入成员集团申请。
     *
     * @param childId
     * @param devInfo
     * @param onCupCallbackListener
     */
    public void inviteCupGroup(long childId,
                               DevInfo devInfo, OnCupCallbackListener onCupCallbackListener) {
        Map<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("child_id", childId);
        parmsMap.put("device_sn", devInfo.getSn());
        parmsMap.put("mac_address", devInfo.getAddress());

        RequestBody requestBody = buildRequestBody(new GsonBuilder().disableHtmlEscaping().create().toJson(parmsMap));

        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.memberFamilyApply)
                .upRequestBody(requestBody);

        postRequest.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);

                // The data field is only logged here; the outcome depends on the status alone.
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);

                String msg = getErrorMsg(response);
                // The listener is called once whatever the status: success means status == 1, and
                // a non-empty server message wins over both built-in texts, so status 1 with no
                // message shows the waiting-for-approval text, while status 0 with no message
                // shows the try-again-later text.
                onCupCallbackListener.onGetCupGroupInviteCallback(devInfo, status == 1,
                        TextUtils.isEmpty(msg) ? (status == 1 ? "已向管理员发起申请，请等待管理员审核结果。" : "向管理员发起申请失败，请稍后再试~") : msg);
            }
        });
    }


    /**
     * cup水杯获取开始使用数据
     *
     * @param macAddress
     * @param code
     * @param onCupCallbackListener
     */
    public void getStartIndex(String macAddress, String code, OnCupCallbackListener onCupCallbackListener) {
        // Delegates with an empty action, so the listener receives an empty string as the action
        // tag.
        getStartIndexWithAction(macAddress, code, onCupCallbackListener, "");
    }

    /*获取start indx数据*/

    /**
     * cup水杯获取开始使用蓝牙设备数据 *
     *
     * @param macAddress
     * @param code
     * @param onCupCallbackListener
     */
    public void getStartIndexWithAction(String macAddress, String code, OnCupCallbackListener onCupCallbackListener, String action) {
        Logger2.log("getStartIndex gif");

        Map<String, String> map = new HashMap<>();
        // The keys here are mac and sn, not the mac_address and device_sn used by the other cup
        // requests.
        map.put("mac", macAddress);
        map.put("sn", code);

        RequestBody requestBody = buildRequestBody(new GsonBuilder().disableHtmlEscaping().create().toJson(map));
        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.waStatIndex)
                .upRequestBody(requestBody);

        postRequest.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {

                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);

                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(data) && status == 1) {
                    CupIndexEntity cupIndexEntity = JsonUtils.fromJson(data, CupIndexEntity.class);
                    // The caller's action string is echoed back on both branches, so one listener
                    // can tell apart requests started for different purposes.
                    onCupCallbackListener.onStartIndexCallback(cupIndexEntity, action);
                } else {
                    // Failure carries no message; a null entity is the only sign of it.
                    onCupCallbackListener.onStartIndexCallback(null, action);
                }
            }
        });
    }


    /**
     * 获取成员接口
     *
     * @param onPc20CommonListener
     */
    public void getChildrenFamily(OnPc20CommonListener onPc20CommonListener) {
        // Same request shape as getFamilyList but posted to the pending-members endpoint; results
        // arrive through the same onGetChildrenFamilyCallback, so a listener used for both cannot
        // tell from the callback which request answered.
        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1);
        Map<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("child_id", childId);
        RequestBody requestBody = buildRequestBody(new GsonBuilder().disableHtmlEscaping().create().toJson(parmsMap));

        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.memberFamilyPending)
                .upRequestBody(requestBody);

        postRequest.execute(new ResponseCallback2() {

            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);

                String data = getResponseData(response);

                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);

                if (!TextUtils.isEmpty(data) && status == 1) {

                    List<ChildrenFamilyBean> childrenFamilyBeans = JsonUtils.fromJsonArray(data, ChildrenFamilyBean.class);
                    /*返回儿童成员列表*/
                    onPc20CommonListener.onGetChildrenFamilyCallback(childrenFamilyBeans, "");
                } else {
                    String msg = getErrorMsg(response);
                    onPc20CommonListener.onGetChildrenFamilyCallback(null, TextUtils.isEmpty(msg) ? "获取亲友列表失败" : msg);
                }
            }
        });
    }


    /**
     * Turns a plaintext JSON string into the posted body: encrypt it with CryptoUtils using the
     * context, strip line breaks, place the cipher text in the data field of a RequestBodyEntity
     * and serialize that envelope as UTF-8 JSON. The argument must not be null, because its length
     * is read first.
     */
    public final RequestBody buildRequestBody(String request) {
        // 明文可能含设备密钥，只记录长度
        Logger2.log("data toJson length = " + request.length());
        request = CryptoUtils.encryptAes(context, request);
        // replaceAll takes a regex that matches each newline character, so the encrypted text
        // becomes one unbroken string inside the JSON value.
        request = request.replaceAll("\\n", "");
        RequestBodyEntity requestBodyEntity = new RequestBodyEntity();
        requestBodyEntity.setData(request);
        String body = new GsonBuilder().disableHtmlEscaping().create().toJson(requestBodyEntity);
        Logger2.log("data toJson to AESDecode= " + body);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body);
    }

    /**
     * 获取code信息
     *
     * @param onGetCodeListener
     */
    public void getCode(@NonNull OnGetCodeListener onGetCodeListener) {
        // Posts without a body and reads the response through getDecodedData rather than
        // getResponseData; the status is not checked, so any non-empty decoded data is parsed and
        // empty data yields a null callback.
        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.basicCode);
        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = getDecodedData(response);
                if (!TextUtils.isEmpty(data)) {
                    AesDecodeEntity aesDecodeEntity = JsonUtils.fromJson(data, AesDecodeEntity.class);
                    onGetCodeListener.onGetCode(aesDecodeEntity);
                } else {
                    onGetCodeListener.onGetCode(null);
                }
            }
        });
    }


    /**
     * 同意加入家庭组接口
     */
    public void approveFamily(long familyId, int aggre, OnPc20CommonListener onPc20CommonListener) {
        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1);
        Map<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("family_id", familyId);
        parmsMap.put("child_id", childId);
        // The aggre argument is sent unchanged as status; this method does not restrict its
        // values.
        parmsMap.put("status", aggre);
        RequestBody requestBody = buildRequestBody(new GsonBuilder().disableHtmlEscaping().create().toJson(parmsMap));

        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.memberFamilyApprove)
                .upRequestBody(requestBody);

        postRequest.execute(new ResponseCallback2() {

            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);

                int status = getStatusOrMinusOne(response);

                // Only status 1 counts as approved; otherwise the server message is shown after a
                // result prefix, or a fixed error text is used when the message is empty.
                if (status == 1) {
                    onPc20CommonListener.onApproveFamilyCallback(true, "");
                } else {
                    String msg = getErrorMsg(response);
                    onPc20CommonListener.onApproveFamilyCallback(false, TextUtils.isEmpty(msg) ? "审批异常" : ("审批结果:" + msg));
                }
            }
        });
    }

    /**
     * 替换家庭组接口
     */
    public void replaceFamily(int delFamilyId, int addFamilyId, OnPc20CommonListener onPc20CommonListener) {
        // The removed and the added family ids travel together as old_family_id and new_family_id,
        // next to the stored child id, which is -1 when none is stored.
        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1);
        Map<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("child_id", childId);
        parmsMap.put("old_family_id", delFamilyId);
        parmsMap.put("new_family_id", addFamilyId);
        RequestBody requestBody = buildRequestBody(new GsonBuilder().disableHtmlEscaping().create().toJson(parmsMap));

        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.memberFamilyReplace)
                .upRequestBody(requestBody);

        postRequest.execute(new ResponseCallback2() {

            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);

                int status = getStatusOrMinusOne(response);

                // Same reporting rule as approveFamily: status 1 gives true with an empty message,
                // anything else false with a prefixed server message or a fixed text.
                if (status == 1) {
                    onPc20CommonListener.onReplaceFamilyCallback(true, "");
                } else {
                    String msg = getErrorMsg(response);
                    onPc20CommonListener.onReplaceFamilyCallback(false, TextUtils.isEmpty(msg) ? "替换异常" : ("替换结果:" + msg));
                }
            }
        });
    }


    /**
     * 设置喝水提醒
     *
     * @param bsn
     * @param isSwitch
     * @param startHour
     * @param endhour
     * @param circulationHour
     */
    public void saveWaterReminderSetting(String bsn, boolean isSwitch, int startHour, int endhour, int circulationHour) {
        Map<String, Object> parmsMap = new HashMap<>();
        Map<String, Object> switchTimer = new HashMap<>();
        // The switch becomes 1 or 0 and the hours are sent as given, with no range checks; for
        // example on, 8, 20, 2 gives enabled 1, startHour 8, endHour 20, interval 2.
        switchTimer.put("enabled", isSwitch ? 1 : 0);
        switchTimer.put("startHour", startHour);
        switchTimer.put("endHour", endhour);
        switchTimer.put("interval", circulationHour);
        parmsMap.put("device_sn", bsn);
        // switch_timer is serialized to a JSON string first, so the outer JSON carries it as a
        // quoted string value rather than as a nested object.
        parmsMap.put("switch_timer", JsonUtils.toJson(switchTimer));

        RequestBody requestBody = buildRequestBody(new Gson().toJson(parmsMap));

        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.waDeviceSetting)
                .upRequestBody(requestBody);

        // No listener is taken; the response is only logged, so callers learn nothing about
        // success or failure.
        postRequest.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("saveWaterReminderSetting response  =" + response);
            }
        });
    }


    /**
     * 绑定儿童手机的水杯列表集合
     *
     * @param onC6CommonListener
     */
    public void deviceCupChildrens(OnC50CommonListener onC6CommonListener) {
        // Sends no parameters or body of its own.
        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.phoneDeviceChildrens);

        postRequest.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                Logger2.d("DEVICE_C6_CHILDRENS：data = " + data);

                // The raw body is logged first, then data is replaced by the extracted data field,
                // which is what gets parsed below.
                data = getResponseData(response);
                int status = getStatusOrMinusOne(response);

                if (!TextUtils.isEmpty(data) && status == 1) {
                    DeviceC6ChildrensBean deviceC6ChildrensBean = JsonUtils.fromJson(data, DeviceC6ChildrensBean.class);
                    /*解析成功*/
                    onC6CommonListener.onDeviceC6ChildrensCallback(deviceC6ChildrensBean, "");
                } else {
                    String msg = getErrorMsg(response);
                    onC6CommonListener.onDeviceC6ChildrensCallback(null, TextUtils.isEmpty(msg) ? "获取孩子绑定列表失败" : msg);
                }
            }
        });
    }

    /**
     * 获取孩子绑定的水杯列表，并存到偏好设置
     *
     * @param onCupCallbackListener
     */
    public void getChildrenCupDevice(OnCupCallbackListener onCupCallbackListener) {
        // Reads the stored child id through the context field directly; -1 means none is stored.
        long childId = PreferenceStore.getLong(context, "KEY_NAME_CHILD_ID_NEW", -1);

        // With no child id no request is made and the listener is called at once, on the caller's
        // thread, with null and an empty message, unlike the server failure case, which carries an
        // error text.
        if (childId == -1) {
            onCupCallbackListener.onChildrenDevicesCallback(null, "");
        } else {
            Map<String, Object> childrenDeviceParams = new HashMap<>();
            childrenDeviceParams.put("child_id", childId);
            RequestBody requestBody = buildRequestBody(new GsonBuilder().disableHtmlEscaping().create().toJson(childrenDeviceParams));

            PostRequest<String> postRequest = postTaggedRequest(ApiUrls.memberChildrenDevice)
                    .upRequestBody(requestBody);

            postRequest.execute(new ResponseCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    String data = response.body();
                    Logger2.d("CHILDRENS_DEVICE：data = " + data);

                    data = getResponseData(response);
                    int status = getStatusOrMinusOne(response);
                    // Accepts status 1 or 200, as bindCupDevice does.
                    if ((!TextUtils.isEmpty(data)) && (status == 1 || status == 200)) {
                        ChildrenDeviceEntity childrenDeviceEntity = JsonUtils.fromJson(data, ChildrenDeviceEntity.class);
                        // When parsing yields null, the stored list is left as it was, but the
                        // listener is still called with null and an empty message.
                        if (childrenDeviceEntity != null) {
                            List<PC20UserDevicesEntity> childrenDeviceBeans = childrenDeviceEntity.getPlist();

                            Gson gson = new GsonBuilder()
                                    .disableHtmlEscaping()
                                    .create();
                            String deviceJson = gson.toJson(childrenDeviceBeans);
                            // An empty list serializes to [] and is stored as an empty string, so
                            // a reader of KEY_NAME_CUP_DEVICE_LIST sees an empty value rather than
                            // an empty array.
                            if (deviceJson.equals("[]")) {
                                deviceJson = "";
                            }
                            // The list is saved before the listener runs, so the listener can
                            // already read the new value from preferences.
                            PreferenceStore.putString2(context, "KEY_NAME_CUP_DEVICE_LIST", deviceJson);
                        }
                        onCupCallbackListener.onChildrenDevicesCallback(childrenDeviceEntity, "");

                    } else {
                        String msg = getErrorMsg(response);
                        onCupCallbackListener.onChildrenDevicesCallback(null, TextUtils.isEmpty(msg) ? "获取孩子绑定设备失败" : msg);
                    }
                }
            });
        }


    }


}
