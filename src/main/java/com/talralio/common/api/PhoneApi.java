/*
 * Wraps the phone service's HTTP endpoints as asynchronous methods that report through listener
 * callbacks. The endpoints cover device index and settings, members, guardian zones, location
 * records and tracks, messages, invites and child-device binding. Most methods build a small
 * parameter map, serialize it with Gson, turn it into a JSON body with buildRequestBody, and post
 * it through the inherited postTaggedRequest. Each ResponseCallback reads the data string, status
 * and error message through the inherited helpers and treats status 1 as success, or 1 or 200 for
 * the two member endpoints. It then parses the data with JsonUtils and invokes one listener method
 * per path. Two lookups can answer from CacheStore without any request, and two methods read
 * identifiers from PreferenceStore, one of which also writes the fetched device list back.
 */
package com.talralio.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.RequestBodyEntity;
import com.talralio.common.bean.c50.C50AdditionalTimeBean;
import com.talralio.common.bean.c50.C50AppUseRecordsBean;
import com.talralio.common.bean.c50.C50CallBookHeadImgBean;
import com.talralio.common.bean.c50.C50CreateInviteBean;
import com.talralio.common.bean.c50.C50DeviceBindBean;
import com.talralio.common.bean.c50.C50DeviceUseStatusEntity;
import com.talralio.common.bean.c50.C50DeviceUsersBean;
import com.talralio.common.bean.c50.C50DevicesDetailsBean;
import com.talralio.common.bean.c50.C50GuardianAreaDetailsEntity;
import com.talralio.common.bean.c50.C50GuardianAreaEntity;
import com.talralio.common.bean.c50.C50LatestApprovalNewsBean;
import com.talralio.common.bean.c50.C50LocationBasicEntity;
import com.talralio.common.bean.c50.C50LocationInfoBean;
import com.talralio.common.bean.c50.C50LocationRecordEntity;
import com.talralio.common.bean.c50.C50LocationTrackEntity;
import com.talralio.common.bean.c50.C50MessageUntreatedBean;
import com.talralio.common.bean.c50.C50SettingIndexBean;
import com.talralio.common.bean.c50.C50SettingInfoBean;
import com.talralio.common.bean.c50.C50SettingLocationBean;
import com.talralio.common.bean.c50.C50ShowPhoneModeBean;
import com.talralio.common.bean.c50.C50UserClassesBean;
import com.talralio.common.bean.c50.C50UserDevicesBean;
import com.talralio.common.bean.c50.CreateLocationZoneBean;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.talralio.common.bean.c50.ModifyLocationZoneBean;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnCommonListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CacheStore;
import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.ResponseCallback;
import unnamed.Logger2;
import unnamed.CryptoUtils;
import unnamed.PreferenceStore;

/**
 * Declares no fields of its own and keeps only the context from ApiClient, so calls are
 * independent except for the CacheStore entries and preference values that a few methods read or
 * write.
 */
public class PhoneApi extends ApiClient {
    /**
     * The context is handed to the superclass; buildRequestBody and the preference lookups later
     * use it through the inherited context and getContext().
     */
    public PhoneApi(Context context) {
        super(context);
    }

    /**
     * Fetches the index for one phone_clientid and passes that same id back with the parsed
     * settings, so a listener serving several devices can match each reply to its device. Empty
     * data, a status other than 1, or a parse that yields null all report null for the settings.
     */
    public void getPhoneIndex(String phone_clientid, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        // refresh is always sent as 1; this method gives a caller no way to send any other value.
        map.put("refresh", 1);
        String toJson = new Gson().toJson(map);
        // The plaintext parameters are logged here before buildRequestBody turns them into the
        // request body; buildRequestBody logs them again at verbose level.
        Logger2.d("phone/index：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        // This request and loadUserDevices carry the X-Request-Priority high header; every other
        // request in this class goes without it.
        postTaggedRequest(ApiUrls.publicPhoneIndex)
                .headers("X-Request-Priority", "high")
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/index：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        // Success needs both a non-empty data string and status 1; for example,
                        // status 1 with an empty data string falls through to the null report
                        // below.
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            C50SettingInfoBean c50SettingInfoBean = JsonUtils.fromJson(string, C50SettingInfoBean.class);
                            if (c50SettingInfoBean != null) {
                                listener.onGetC50SettingInfo(phone_clientid, c50SettingInfoBean);
                                // The return stops the fallback call below from firing after a
                                // successful delivery, so the listener hears about this request
                                // once.
                                return;
                            }
                        }
                        listener.onGetC50SettingInfo(phone_clientid, null);
                    }
                });
    }

    // 信息模块
    public void getMessageUntreated(String phone_clientid, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/message/untreated：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneMessageUntreated)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/message/untreated：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            C50MessageUntreatedBean entity = JsonUtils.fromJson(string, C50MessageUntreatedBean.class);
                            if (entity != null) {
                                listener.onGetC50PhoneMessageUntreated(entity.getGnum(), entity.getDolist_unreward_num());
                                return;
                            }
                        }
                        listener.onGetC50PhoneMessageUntreated(0, 0);
                    }
                });
    }

    // 新设备锁定隐私获取
    public void getC50DeviceLockSync(OnC50CommonListener listener) {
        postTaggedRequest(ApiUrls.publicPhoneDeviceLockSync).execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("phone/device/LockSync：data = " + response.body());
                String string = getResponseData(response);
                int status = getStatusOrMinusOne(response);
                String msg = getErrorMsg(response);
                if (!TextUtils.isEmpty(string) && status == 1) {
                    try {
                        // JSONObject.get throws JSONException when the key is absent, which routes
                        // to the catch below. Appending "" turns any value into its text; for
                        // example, a number 1 becomes "1" and a JSON null becomes "null".
                        String json = new JSONObject(string).get("phone_face_lock") + "";
                        listener.onGetC50C50DeviceLockSync(true, json, "");
                    } catch (JSONException e) {
                        listener.onGetC50C50DeviceLockSync(false, "0", TextUtils.isEmpty(msg) ? "" : msg);
                        e.printStackTrace();
                    }
                } else {
                    listener.onGetC50C50DeviceLockSync(false, "0", TextUtils.isEmpty(msg) ? "" : msg);
                }
            }
        });
    }

    // 首页获取banner数据
    public void getC50HomeBanners(OnC50CommonListener listener) {
        postTaggedRequest(ApiUrls.publicPhoneSettingIndex)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/setting/index：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            C50SettingIndexBean c50SettingIndexBean = JsonUtils.fromJson(string, C50SettingIndexBean.class);
                            listener.getC50HomeBanners(c50SettingIndexBean, "");
                        } else {
                            String msg = getErrorMsg(response);
                            // On failure the server message is passed on as returned, with no
                            // fallback wording, unlike most other methods here.
                            listener.getC50HomeBanners(null, msg);
                        }
                    }
                });
    }

    // 微信弹窗设置判断
    public void getC50PhoneSettingWechat(OnC50CommonListener listener) {
        Object o = CacheStore.get(ApiUrls.publicPhoneSettingWechat);
        if (o != null) {
            Logger2.info("getC50PhoneSettingWechat hit cache");
            // On a cache hit the listener runs before this method returns, while the network path
            // reaches it later from the response callback; callers have to cope with both orders.
            listener.getC50PhoneSettingWechat(true, (int) o, "");
            return;
        }
        postTaggedRequest(ApiUrls.publicPhoneSettingWechat).execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("phone/setting/wechat：data = " + response.body());
                String data = getResponseData(response);
                int statusOrMinusOne = getStatusOrMinusOne(response);
                String errorMsg = getErrorMsg(response);
                // The early return gives false and 0 without going through the JSON parse, so
                // nothing is written to the cache.
                if (TextUtils.isEmpty(data) || statusOrMinusOne != 1) {
                    listener.getC50PhoneSettingWechat(false, 0, null);
                    return;
                }
                try {
                    int alert_message = (int) new JSONObject(data).get("alert_message");
                    // The value is stored only after a successful parse, so a failed request never
                    // fills the cache and the next call goes to the network again.
                    CacheStore.put(ApiUrls.publicPhoneSettingWechat, alert_message);
                    listener.getC50PhoneSettingWechat(true, alert_message, "");
                } catch (JSONException e) {
                    listener.getC50PhoneSettingWechat(false, 0, TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取年级班级列表
    public void getC50UserClasses(OnC50CommonListener listener) {
        postTaggedRequest(ApiUrls.publicPhoneUserClasses)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/user/classes：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            C50UserClassesBean c50UserClassesBean = JsonUtils.fromJson(string, C50UserClassesBean.class);
                            listener.onC50UserClassesCallback(c50UserClassesBean, "");
                        } else {
                            String msg = getErrorMsg(response);
                            listener.onC50UserClassesCallback(null, TextUtils.isEmpty(msg) ? "未获取到年级信息" : msg);
                        }
                    }
                });
    }

    // 获取登录成员设备
    public void getC50UserDevice(OnC50CommonListener listener) {
        // Delegates to loadUserDevices with an empty scanResult, so the listener receives "" where
        // a scan flow would pass its scanned text.
        loadUserDevices(listener, "");
    }

    // 获取儿童绑定设备
    public void getChildrenC6Device(OnC50CommonListener listener) {
        long childId = PreferenceStore.getLong(context, "KEY_NAME_CHILD_ID_NEW", -1L);
        if (childId == -1) {
            // Without a stored child the listener is told null with an empty message, and no
            // request is made.
            listener.onChildrenDevicesCallback(null, "");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("child_id", childId);
        // HTML escaping is switched off, and the same Gson instance is reused inside the callback
        // to serialize the device list before it is stored.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJson = gson.toJson(map);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.memberChildrenDevice)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("CHILDRENS_DEVICE：data = " + response.body());
                        String data = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        // This member endpoint counts status 1 or 200 as success, while the phone
                        // endpoints in this class accept only 1.
                        if (!TextUtils.isEmpty(data) && (status == 1 || status == 200)) {
                            ChildrenDeviceEntity entity = JsonUtils.fromJson(data, ChildrenDeviceEntity.class);
                            if (entity != null) {
                                List<PC20UserDevicesEntity> plist = entity.getPlist();
                                String json = gson.toJson(plist);
                                // The plist is kept as JSON under KEY_NAME_C50_DEVICES_LIST. An
                                // empty list serializes to "[]" and is stored as "" instead, so
                                // one empty-string check covers both no list and an empty list.
                                PreferenceStore.putString2(context, "KEY_NAME_C50_DEVICES_LIST", json.equals("[]") ? "" : json);

                            }
                            // The listener gets the entity even when parsing produced null; in
                            // that case nothing was written to preferences and the message is
                            // still "".
                            listener.onChildrenDevicesCallback(entity, "");

                        } else {
                            String msg = getErrorMsg(response);
                            listener.onChildrenDevicesCallback(null, TextUtils.isEmpty(msg) ? "获取孩子绑定设备失败" : msg);
                        }
                    }
                });
    }

    // 动态获取协议图片地址
    public void getQrcodeContract(String qrdata, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("qrdata", qrdata);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/qrcode/contract：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneQrcodeContract)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/qrcode/contract：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        String msg = getErrorMsg(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            try {
                                String json = new JSONObject(string).get("phone_contract") + "";
                                listener.onGetC50QrcodeContract(json, "");
                            } catch (JSONException e) {
                                listener.onGetC50QrcodeContract("", TextUtils.isEmpty(msg) ? "获取协议失败" : msg);
                                e.printStackTrace();
                            }
                        } else {
                            listener.onGetC50QrcodeContract("", TextUtils.isEmpty(msg) ? "获取协议失败" : msg);
                        }
                    }
                });
    }

    /**
     * Looks up a user by phone number, and reports a parsed UserInfo only when the server's data
     * is non-empty and is not exactly "[]".
     */
    public void searchPhone(String phone, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/user/search：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneUserSearch)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/user/search：data = " + response.body());
                        int statusOrMinusOne = getStatusOrMinusOne(response);
                        String s = getErrorMsg(response);
                        if (statusOrMinusOne == 1) {
                            String data = getResponseData(response);
                            // Status 1 with empty data or an empty array still counts as not
                            // found. For example, data "[]" yields null and the not-found text
                            // rather than a blank UserInfo.
                            if (TextUtils.isEmpty(data) || data.equals("[]")) {
                                listener.onSearchPhoneCallback(null, TextUtils.isEmpty(s) ? "暂无该用户" : s);
                            } else {
                                UserInfo mUserInfo = JsonUtils.fromJson(data, UserInfo.class);
                                listener.onSearchPhoneCallback(mUserInfo, "");
                            }
                        } else {
                            listener.onSearchPhoneCallback(null, TextUtils.isEmpty(s) ? "暂无该用户" : s);
                        }
                    }
                });
    }

    /**
     * Loads every device for the signed-in member. scanResult is never sent; it is handed back
     * unchanged to onGetC50UserDevice on both paths, so a caller that started from a scan gets its
     * scanned value back with the list.
     */
    public final void loadUserDevices(OnC50CommonListener listener, String scanResult) {
        postTaggedRequest(ApiUrls.publicPhoneUserDevices)
                .headers("X-Request-Priority", "high")
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/user/devices：data = " + response.body());
                        String data = getResponseData(response);
                        int statusOrMinusOne = getStatusOrMinusOne(response);
                        if (!TextUtils.isEmpty(data) && statusOrMinusOne == 1) {
                            List<C50UserDevicesBean> c50UserDevicesBeans = JsonUtils.fromJsonList(data, C50UserDevicesBean.class);
                            listener.onGetC50UserDevice(c50UserDevicesBeans, scanResult);
                        } else {
                            // On failure the listener receives a new empty list rather than null.
                            listener.onGetC50UserDevice(new ArrayList<C50UserDevicesBean>(), scanResult);
                        }
                    }
                });
    }

    // 添加成员
    public void joinUser(String phone, String avatar_id, String phone_clientid, String nickname, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("phone_clientid", phone_clientid);
        map.put("nickname", nickname);
        // avatar_uri is sent only when avatar_id is non-empty, so an empty id leaves the key out
        // of the request rather than sending an empty string.
        if (!TextUtils.isEmpty(avatar_id)) {
            map.put("avatar_uri", avatar_id);
        }
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/user/join：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneUserJoin)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/user/join：data = " + response.body());
                        String data = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        String msg = getErrorMsg(response);
                        if (!TextUtils.isEmpty(data) && status == 1) {
                            listener.onGetC50UserJoin(true, "添加成员成功");
                        } else {
                            listener.onGetC50UserJoin(false, TextUtils.isEmpty(msg) ? "添加成员失败" : msg);
                        }
                    }
                });
    }

    // 创建守护区域
    public void createLocationZone(CreateLocationZoneBean dataEntity, OnC50CommonListener listener) {
        String toJson = new Gson().toJson(dataEntity);
        Logger2.d("phone/location/czone：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneLocationCzone)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/location/czone：data = " + response.body());
                        int i = getStatusOrMinusOne(response);
                        if (i == 1) {
                            // The wording depends on getType(). A type of 2 gives the risk-zone
                            // text, for example "创建风险区域成功", and any other value gives the
                            // guardian-zone text; the failure fallback follows the same rule.
                            listener.onCreateLocationZoneCallback(true, "创建" + (dataEntity.getType() == 2 ? "风险" : "守护") + "区域成功");
                        } else {
                            String msg = getErrorMsg(response);
                            listener.onCreateLocationZoneCallback(false, TextUtils.isEmpty(msg) ? "创建" + (dataEntity.getType() == 2 ? "风险" : "守护") + "区域失败" : msg);
                        }
                    }
                });
    }

    // 加密请求数据并包装为 JSON 请求体
    public final RequestBody buildRequestBody(String toJson) {
        Logger2.verbose("data toJson = " + toJson);
        // replaceAll takes a regular expression. "\\n" is the pattern \n, which matches the
        // newline character, so every line break is removed, not just a trailing one, and the
        // value stays on one line inside the JSON.
        String data = CryptoUtils.encrypt(context, toJson).replaceAll("\\n", "");
        RequestBodyEntity entity = new RequestBodyEntity();
        entity.setData(data);
        String body = new GsonBuilder().disableHtmlEscaping().create().toJson(entity);
        Logger2.verbose("data toJson to AESDecode= " + body);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
    }

    // 修改守护区域
    public void modifyLocationZone(ModifyLocationZoneBean parmsEntity, OnC50CommonListener listener) {
        String toJson = new Gson().toJson(parmsEntity);
        Logger2.d("phone/location/modify：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneLocationModify)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/location/modify：data = " + response.body());
                        int i = getStatusOrMinusOne(response);
                        if (i == 1) {
                            listener.onModifyLocationZoneCallback(true, "");
                        } else {
                            String msg = getErrorMsg(response);
                            listener.onModifyLocationZoneCallback(false, TextUtils.isEmpty(msg) ? "修改守护区域失败" : msg);
                        }
                    }
                });
    }

    // 修改守护区域状态
    public void modifyLocationZoneStatus(String phone_clientid, int zoneId, int status, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        map.put("zone_id", zoneId);
        map.put("status", status);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/location/modify：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneLocationModify)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/location/modify：data = " + response.body());
                        int i = getStatusOrMinusOne(response);
                        if (i == 1) {
                            // The success text follows the requested status, not anything read
                            // from the reply: 1 gives the opened wording, and any other value, 0
                            // for example, gives the closed wording.
                            listener.onModifyLocationZone4StatusCallback(true, "守护区域已" + (status == 1 ? "开启" : "关闭"));
                        } else {
                            String msg = getErrorMsg(response);
                            listener.onModifyLocationZone4StatusCallback(false, TextUtils.isEmpty(msg) ? "设置失败，请稍后再试" : msg);
                        }
                    }
                });
    }

    // 设置隐私状态
    public void setDeviceLock(int status, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/device/lock：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneDeviceLock)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/device/lock：data = " + response.body());
                        int i = getStatusOrMinusOne(response);
                        if (i == 1) {
                            listener.onSetC50C50DeviceLock(true, "");
                        } else {
                            String msg = getErrorMsg(response);
                            // The server message is forwarded as returned, with no fallback
                            // wording, so the listener may receive an empty or null message here.
                            listener.onSetC50C50DeviceLock(false, msg);
                        }
                    }
                });
    }

    // 显示切换手机界面
    public void getPhoneMode(String phone_clientid, int mode, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        map.put("mode", mode);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/index/mode：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneIndexMode)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/index/mode：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            C50ShowPhoneModeBean c50ShowPhoneModeBean = JsonUtils.fromJson(string, C50ShowPhoneModeBean.class);
                            listener.onC50ShowPhoneModeCallback(c50ShowPhoneModeBean, "");
                        } else {
                            String msg = getErrorMsg(response);
                            listener.onC50ShowPhoneModeCallback(null, TextUtils.isEmpty(msg) ? "获取手机模式数据失败" : msg);
                        }
                    }
                });
    }

    // 位置传串监护区域基础列表
    public void getLocationList(String phone_clientid, int type, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        map.put("type", type);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/location/index：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneLocationIndex)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/location/index：data = " + response.body());
                        int status = getStatusOrMinusOne(response);
                        String string = getResponseData(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            List<C50GuardianAreaEntity> c50LocationListBeans = JsonUtils.fromJsonList(string, C50GuardianAreaEntity.class);
                            listener.getC50LocationListCallback(true, c50LocationListBeans, "");
                        } else {
                            String msg = getErrorMsg(response);
                            listener.getC50LocationListCallback(false, null, TextUtils.isEmpty(msg) ? "获取区域列表失败" : msg);
                        }
                    }
                });
    }

    // 位置传串监护区域基础信息
    public void getLocationBasic(String phone_clientid, boolean isNeedRecord, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/location/basic：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneLocationBasic)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/location/basic：data = " + response.body());
                        int status = getStatusOrMinusOne(response);
                        String string = getResponseData(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            C50LocationBasicEntity c50LocationBasicBean = JsonUtils.fromJson(string, C50LocationBasicEntity.class);
                            listener.getC50LocationBasicCallback(c50LocationBasicBean, isNeedRecord, "");
                        } else {
                            String msg = getErrorMsg(response);
                            listener.getC50LocationBasicCallback(null, isNeedRecord, TextUtils.isEmpty(msg) ? "获取守护区域基础信息失败" : msg);
                        }
                    }
                });
    }

    // 位置传串监护区域详情
    public void getLocationDetailed(String phone_clientid, int zone_id, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        map.put("zone_id", zone_id);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/location/detailed：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneLocationDetailed)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/location/detailed：data = " + response.body());
                        int status = getStatusOrMinusOne(response);
                        String string = getResponseData(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            C50GuardianAreaDetailsEntity c50GuardianAreaDetailsBean = JsonUtils.fromJson(string, C50GuardianAreaDetailsEntity.class);
                            listener.getC50LocationDetailedCallback(c50GuardianAreaDetailsBean, "");
                        } else {
                            String msg = getErrorMsg(response);
                            listener.getC50LocationDetailedCallback(null, TextUtils.isEmpty(msg) ? "获取区域详情失败" : msg);
                        }
                    }
                });
    }

    // 设置监护区域配置选项获取
    public void c50SettingLocation(OnC50CommonListener listener) {
        postTaggedRequest(ApiUrls.publicPhoneSettingLocation)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/setting/location：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            C50SettingLocationBean c50SettingLocationBean = JsonUtils.fromJson(string, C50SettingLocationBean.class);
                            listener.onC50SettingLocationCallback(c50SettingLocationBean, "");
                        } else {
                            String msg = getErrorMsg(response);
                            listener.onC50SettingLocationCallback(null, msg);
                        }
                    }
                });
    }

    // 位置传串记录
    public void getLocationRecords(String phone_clientid, int page, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        map.put("per_page", page);
        map.put("page", 20);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/location/record：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneLocationRecord)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/location/record：data = " + response.body());
                        int status = getStatusOrMinusOne(response);
                        String string = getResponseData(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            List<C50LocationRecordEntity> c50LocationRecordBeans = JsonUtils.fromJsonList(string, C50LocationRecordEntity.class);
                            listener.getC50LocationRecordCallback(c50LocationRecordBeans, true, "");
                        } else {
                            String msg = getErrorMsg(response);
                            listener.getC50LocationRecordCallback(null, false, TextUtils.isEmpty(msg) ? "获取位置信息失败" : msg);
                        }
                    }
                });
    }

    // 获取行动轨迹，日期与起止时间为空或 -1 时不传
    public void getLocationTrack(String phone_clientid, String search_date, int start_time, int end_time, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        if (!TextUtils.isEmpty(search_date)) {
            map.put("search_date", search_date);
        }
        if (start_time != -1) {
            map.put("start_time", start_time);
        }
        if (end_time != -1) {
            map.put("end_time", end_time);
        }
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/location/track：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneLocationTrack)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/location/track：data = " + response.body());
                        int status = getStatusOrMinusOne(response);
                        String string = getResponseData(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            List<C50LocationTrackEntity> c50LocationTrackBeans = JsonUtils.fromJsonList(string, C50LocationTrackEntity.class);
                            listener.getC50LocationTrackCallback(c50LocationTrackBeans, true, "");
                        } else {
                            String msg = getErrorMsg(response);
                            listener.getC50LocationTrackCallback(null, false, TextUtils.isEmpty(msg) ? "获取行动轨迹失败" : msg);
                        }
                    }
                });
    }

    // 标记位置已读
    public void markLocationRead(String phone_clientid, int targetId, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        map.put("record_id", targetId);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/location/read：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneLocationRead)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/location/read：data = " + response.body());
                        int i = getStatusOrMinusOne(response);
                        if (i == 1) {
                            listener.setC50LocationReadCallback(true);
                        } else {
                            listener.setC50LocationReadCallback(false);
                        }
                    }
                });
    }

    // 设备同步位置
    public void syncDevice(String phone_clientid, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/device/sync：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneDeviceSync)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/device/sync：data = " + response.body());
                        int i = getStatusOrMinusOne(response);
                        if (i == 1) {
                            listener.onC50DeviceSync(true, "");
                        } else {
                            String msg = getErrorMsg(response);
                            listener.onC50DeviceSync(false, TextUtils.isEmpty(msg) ? "获取位置失败" : msg);
                        }
                    }
                });
    }

    // 获取设备使用状态
    public void getDeviceUseStatus(String phone_clientid, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/device/useStatus：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneDeviceUseStatus)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/device/useStatus：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            C50DeviceUseStatusEntity entity = JsonUtils.fromJson(string, C50DeviceUseStatusEntity.class);
                            listener.onGetC50DeviceUseStatusCallback(phone_clientid, entity);
                        } else {
                            listener.onGetC50DeviceUseStatusCallback(phone_clientid, null);
                        }
                    }
                });
    }

    // 获取设备成员列表，成功结果按设备缓存
    public void getC50DeviceUser(String phone_clientid, OnC50CommonListener listener) {
        String url = ApiUrls.publicPhoneDeviceUser;
        String throttleKey = url + "_" + phone_clientid;
        Object o = CacheStore.get(throttleKey);
        if (o != null) {
            Logger2.info("getC50DeviceUser hit cache, phone_clientid=" + phone_clientid);
            listener.onGetC50DeviceUser((List<C50DeviceUsersBean>) o);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/device/user：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(url)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/device/user：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            List<C50DeviceUsersBean> list = JsonUtils.fromJsonList(string, C50DeviceUsersBean.class);
                            // Only a successful parse is cached. A failure hands the listener a
                            // new empty list and stores nothing, so the next call for that device
                            // retries the network.
                            CacheStore.put(throttleKey, list);
                            listener.onGetC50DeviceUser(list);
                        } else {
                            listener.onGetC50DeviceUser(new ArrayList<C50DeviceUsersBean>());
                        }
                    }
                });
    }

    // 获取设备位置
    public void getDeviceLocation(String phone_clientid, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/device/location：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneDeviceLocation)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/device/location：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            C50LocationInfoBean c50LocationInfoBean = JsonUtils.fromJson(string, C50LocationInfoBean.class);
                            listener.onGetC50DeviceLocation(c50LocationInfoBean);
                        } else {
                            listener.onGetC50DeviceLocation(null);
                        }
                    }
                });
    }

    // 获取设备详情
    public void getDeviceDetails(String phone_clientid, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/device/detailed：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneDeviceDetailed)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/device/detailed：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            C50DevicesDetailsBean c50DevicesDetailsBean = JsonUtils.fromJson(string, C50DevicesDetailsBean.class);
                            listener.onGetC50DeviceDetails(c50DevicesDetailsBean);
                        } else {
                            listener.onGetC50DeviceDetails(null);
                        }
                    }
                });
    }

    // 获取设备通话通讯录对接头像列表
    public void getCallBookHeadImg(String phone_clientid, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/call_book/head_img：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneCallBookHeadImg)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/call_book/head_img：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            List<C50CallBookHeadImgBean> c50CallBookHeadImgBeans = JsonUtils.fromJsonList(string, C50CallBookHeadImgBean.class);
                            listener.getC50CallBookHeadImgCallback(c50CallBookHeadImgBeans, "");
                        } else {
                            String msg = getErrorMsg(response);
                            listener.getC50CallBookHeadImgCallback(null, TextUtils.isEmpty(msg) ? "操作失败" : msg);
                        }
                    }
                });
    }

    // 修改成员信息，每次只提交一项
    public void modifyUser(String phone_clientid, String head_image_uri, String nick_name, int sex, String birthday, int grade_id,
                           int class_id, String school, String phone, String parentPhone, String device_name, String agreementImg,
                           OnC50CommonListener listener) {
        // The else-if chain fixes the priority: head_image_uri, nick_name, sex and birthday, then
        // grade and class, then school, phone, urgent_phone, device_name and phone_contract. A
        // string counts as set when non-empty and an int when it is not -1, and only the first set
        // field in that order is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        if (!TextUtils.isEmpty(head_image_uri)) {
            map.put("head_image_uri", head_image_uri);
        } else if (!TextUtils.isEmpty(nick_name)) {
            map.put("nick_name", nick_name);
        } else if (sex != -1) {
            map.put("sex", sex);
        } else if (!TextUtils.isEmpty(birthday)) {
            map.put("birthday", birthday);
        } else if (grade_id == -1 && class_id == -1) {
            if (!TextUtils.isEmpty(school)) {
                map.put("school", school);
            } else if (!TextUtils.isEmpty(phone)) {
                map.put("phone", phone);
            } else if (!TextUtils.isEmpty(parentPhone)) {
                // The parentPhone argument goes out under the urgent_phone key.
                map.put("urgent_phone", parentPhone);
            } else if (!TextUtils.isEmpty(device_name)) {
                map.put("device_name", device_name);
            } else if (!TextUtils.isEmpty(agreementImg)) {
                map.put("phone_contract", agreementImg);
            }
        } else {
            map.put("grade_id", grade_id);
            map.put("class_id", class_id);
        }
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/user/modify：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneUserModify)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/user/modify：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        String msg = getErrorMsg(response);
                        // Success needs non-empty data as well as status 1.
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            // Every argument is handed back on both paths, so the listener can
                            // tell which single field the request carried and apply or discard it.
                            listener.onGetC50UserModify(true, "", head_image_uri, nick_name, sex, birthday, grade_id, class_id,
                                    school, phone, parentPhone, device_name, agreementImg);
                        } else {
                            listener.onGetC50UserModify(false, msg, head_image_uri, nick_name, sex, birthday, grade_id, class_id,
                                    school, phone, parentPhone, device_name, agreementImg);
                        }
                    }
                });
    }

    // 设置成员信息
    public void setUserSetting(int cpId, String phone_clientid, String nickname, String avatar_id, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("cp_id", cpId);
        map.put("phone_clientid", phone_clientid);
        map.put("nickname", nickname);
        map.put("avatar_uri", avatar_id);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/user/setting：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneUserSetting)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/user/setting：data = " + response.body());
                        int mStatus = getStatusOrMinusOne(response);
                        String msg = getErrorMsg(response);
                        if (mStatus == 1) {
                            listener.onC50UserSetting(true, "");
                        } else {
                            listener.onC50UserSetting(false, TextUtils.isEmpty(msg) ? "暂无该用户" : msg);
                        }
                    }
                });
    }

    // 设置默认成员
    public void setDefaultUser(String phone_clientid, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/user/default：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneUserDefault)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/user/default：data = " + response.body());
                        int mStatus = getStatusOrMinusOne(response);
                        if (mStatus == 1) {
                            listener.onSetC50SetDefault(true, "");
                        } else {
                            String msg = getErrorMsg(response);
                            listener.onSetC50SetDefault(false, TextUtils.isEmpty(msg) ? "切换手机失败" : msg);
                        }
                    }
                });
    }

    // 成员解绑
    public void unbindDevice(String phone_clientid, String target_user_id, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        if (!TextUtils.isEmpty(target_user_id)) {
            map.put("target_user_id", target_user_id);
        }
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/user/unbind：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneUserUnbind)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/user/unbind：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        String msg = getErrorMsg(response);
                        // Success needs non-empty data as well as status 1.
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            listener.onC50DeviceUnBind(true, TextUtils.isEmpty(target_user_id) ? "解绑成功" : "解绑成功");
                        } else {
                            listener.onC50DeviceUnBind(false, TextUtils.isEmpty(msg) ? "操作失败" : msg);
                        }
                    }
                });
    }

    // 设备转移
    public void transferDevice(String phone_clientid, String target_user_id, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        map.put("target_user_id", target_user_id);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/device/transfer：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneDeviceTransfer)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/device/transfer：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        String msg = getErrorMsg(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            listener.onC50DeviceTransfer(true, "操作成功");
                        } else {
                            listener.onC50DeviceTransfer(false, TextUtils.isEmpty(msg) ? "操作失败" : msg);
                        }
                    }
                });
    }

    // 获取最新审批消息
    public void getLatestApprovalNews(String phone_clientid, long create_time, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        map.put("create_time", create_time);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/index/message：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneIndexMessage)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/index/message：data = " + response.body());
                        String string = getResponseData(response);
                        // The exact text "message":[] is rewritten to "message":null before
                        // parsing, so an empty array reaches the bean as a null field rather than
                        // being mapped as a list. The match is literal, so a variant with spaces
                        // around the colon or inside the brackets passes through unchanged.
                        if (!TextUtils.isEmpty(string) && string.contains("\"message\":[]")) {
                            string = string.replace("\"message\":[]", "\"message\":null");
                        }
                        int status = getStatusOrMinusOne(response);
                        String msg = getErrorMsg(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            C50LatestApprovalNewsBean c50LatestApprovalNewsBean = JsonUtils.fromJson(string, C50LatestApprovalNewsBean.class);
                            listener.getC50LatestApprovalNewsCallback(c50LatestApprovalNewsBean, "");
                        } else {
                            listener.getC50LatestApprovalNewsCallback(null, TextUtils.isEmpty(msg) ? "获取失败" : msg);
                        }
                    }
                });
    }

    // 获取额外时间记录
    public void getAdditionalTimeRecord(int category, String phone_clientid, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("category", category);
        map.put("phone_clientid", phone_clientid);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/index/extime：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneIndexExtime)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("/phone/index/extime：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            List<C50AdditionalTimeBean> list = JsonUtils.fromJsonList(string, C50AdditionalTimeBean.class);
                            listener.getC50AdditionalTimeRecord(list);
                        } else {
                            listener.getC50AdditionalTimeRecord(null);
                        }
                    }
                });
    }

    // 设置手机模式
    public void setSettingMode(String phone_clientid, int mode, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        map.put("mode", mode);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/setting/mode：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneSettingMode)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/setting/mode：data = " + response.body());
                        int status = getStatusOrMinusOne(response);
                        String msg = getErrorMsg(response);
                        if (status == 1) {
                            listener.onSetC50SettingInfo(true, mode, "");
                        } else {
                            listener.onSetC50SettingInfo(false, mode, TextUtils.isEmpty(msg) ? "设置手机模式失败" : msg);
                        }
                    }
                });
    }

    // 应用使用记录
    public void getAppUseRecords(String phone_clientid, int search_day, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        map.put("search_day", search_day);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/guard_app/records：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneGuardAppRecords)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/guard_app/records：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            C50AppUseRecordsBean c50AppUseRecordsBean = JsonUtils.fromJson(string, C50AppUseRecordsBean.class);
                            listener.onGetC50AppUserRecords(c50AppUseRecordsBean);
                        } else {
                            listener.onGetC50AppUserRecords(null);
                        }
                    }
                });
    }

    // 回复消息
    public void replyMessage(int messageId, int status, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        String phone_clientid = PreferenceStore.getStringWithDefault(getContext(), "C50IMEI", "");
        // With no stored id, the listener is told false with an empty message and nothing is
        // posted.
        if (TextUtils.isEmpty(phone_clientid)) {
            listener.setMessageReplyCallback(false, "");
            return;
        }
        map.put("phone_clientid", phone_clientid);
        map.put("message_id", messageId);
        map.put("status", status);
        map.put("content", "");
        map.put("use_template_id", 0);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/message/reply：toJson = " + toJson);
        RequestBody postRequest = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneMessageReply)
                .upRequestBody(postRequest)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("/phone/message/reply：data = " + response.body());
                        int statusActual = getStatusOrMinusOne(response);
                        String msg = getErrorMsg(response);
                        // The server message is passed on success as well as failure, so the
                        // listener may get a non-empty text alongside true.
                        listener.setMessageReplyCallback(statusActual == 1 ? true : false, msg);
                    }
                });
    }

    // 创建邀请
    public void createInvite(String mobile, String phoneClientid, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("phone_clientid", phoneClientid);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/invite/create：toJson = " + toJson);
        RequestBody requestBody = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneInviteCreate)
                .upRequestBody(requestBody)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/invite/create：data = " + response.body());
                        String string = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        String msg = getErrorMsg(response);
                        if (!TextUtils.isEmpty(string) && status == 1) {
                            C50CreateInviteBean createInviteBean = JsonUtils.fromJson(string, C50CreateInviteBean.class);
                            listener.onC50CreateInviteCallback(createInviteBean, "");
                        } else {
                            listener.onC50CreateInviteCallback(null, TextUtils.isEmpty(msg) ? "邀请用户失败" : msg);
                        }
                    }
                });
    }

    // --- 绑定逻辑 ---
    // 绑定设备
    public void bindC6Device(long childId, String qrData, UserInfo userInfo, String school, String appContract, @NonNull OnCommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("child_id", childId);
        map.put("qrdata", qrData);

        map.put("head_image_uri", userInfo.getProfile_image_url());
        map.put("nick_name", userInfo.getScreen_name());
        map.put("sex", userInfo.getGender());
        // The user's phone is sent as urgent_phone, the same key modifyUser uses for parentPhone.
        map.put("urgent_phone", userInfo.getPhone());
        map.put("birthday", userInfo.getBirthday());
        map.put("grade_id", userInfo.getGrade_id());
        map.put("class_id", userInfo.getClass_id());

        map.put("school", school);
        map.put("app_contract", appContract);
        Gson gson = new Gson();
        String toJson = gson.toJson(map);
        RequestBody requestBody = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.memberDeviceC6)
                .upRequestBody(requestBody)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("DEVICE_C6：response  =" + response);
                        int status = getStatusOrMinusOne(response);
                        String data = getResponseData(response);
                        // Like getChildrenC6Device, this member endpoint counts status 1 or 200 as
                        // success, and it also needs non-empty data. On failure the server message
                        // is forwarded with no fallback wording.
                        if ((status == 1 || status == 200) && !TextUtils.isEmpty(data)) {
                            C50DeviceBindBean entity = JsonUtils.fromJson(data, C50DeviceBindBean.class);
                            listener.onC6DeviceNewBindCallback(entity, "");
                        } else {
                            String mErrMsg = getErrorMsg(response);
                            listener.onC6DeviceNewBindCallback(null, mErrMsg);
                        }
                    }
                });
    }

    // 获取儿童绑定列表
    public void deviceC6Childrens(OnC50CommonListener listener) {
        // Lists children with bound devices, posted with no body. On failure the listener gets
        // null with the server message or the fixed fallback text.
        postTaggedRequest(ApiUrls.phoneDeviceChildrens).execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("DEVICE_C6_CHILDRENS：data = " + response.body());
                String string = getResponseData(response);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(string) && status == 1) {
                    DeviceC6ChildrensBean deviceC6ChildrensBean = JsonUtils.fromJson(string, DeviceC6ChildrensBean.class);
                    listener.onDeviceC6ChildrensCallback(deviceC6ChildrensBean, "");
                } else {
                    String errorMsg = getErrorMsg(response);
                    listener.onDeviceC6ChildrensCallback(null, TextUtils.isEmpty(errorMsg) ? "获取孩子绑定列表失败" : errorMsg);
                }
            }
        });
    }

    // 删除守护区域
    public void deleteLocationZone(String phone_clientid, int zone_id, OnC50CommonListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone_clientid", phone_clientid);
        map.put("zone_id", zone_id);
        String toJson = new Gson().toJson(map);
        Logger2.d("phone/location/delete：toJson = " + toJson);
        RequestBody requestBody = buildRequestBody(toJson);
        postTaggedRequest(ApiUrls.publicPhoneLocationDelete)
                .upRequestBody(requestBody)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.d("phone/location/delete：data = " + response.body());
                        int i = getStatusOrMinusOne(response);
                        if (i == 1) {
                            listener.onDeleteLocationZoneCallback(true, "");
                        } else {
                            String msg = getErrorMsg(response);
                            listener.onDeleteLocationZoneCallback(false, TextUtils.isEmpty(msg) ? "删除位置监护区域失败" : msg);
                        }
                    }
                });
    }
}
