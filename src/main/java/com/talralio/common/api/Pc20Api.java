/*
 * Sends requests for PC20 devices, their child profile and the child's family members to server
 * endpoints named in ApiUrls, and reports each result to a listener asynchronously. Most methods
 * put their parameters in a map, serialize it to JSON and pass it through encryptRequestBody,
 * which wraps the encrypted text as {"data": ...}, then post it with postTaggedRequest; a few post
 * with no body. Each response handler judges the reply with getStatusOrMinusOne, getResponseData
 * and getErrorMsg, parses the data with JsonUtils and calls one listener method. State shared
 * between calls lives in PreferenceStore: the child id written by bindPc20Device and read by the
 * family methods, a cached device list, cached default icons and the event-report uuid. Event
 * reporting may first fetch a uuid through getReportUUID and only then post the event.
 */
package com.talralio.common.api;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.ChildrenDetailBean;
import com.talralio.common.bean.CommonReqBean;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.RequestBodyEntity;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.bean.pc20.ChildrenFamilyBean;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.talralio.common.bean.pc20.DeviceWrongStatsBean;
import com.talralio.common.bean.pc20.PC20AbilityDataBean;
import com.talralio.common.bean.pc20.PC20AdvBean;
import com.talralio.common.bean.pc20.PC20BookVersionBean;
import com.talralio.common.bean.pc20.PC20ChgCourseBean;
import com.talralio.common.bean.pc20.PC20ChildInfoBean;
import com.talralio.common.bean.pc20.PC20DeviceDetails;
import com.talralio.common.bean.pc20.PC20DeviceStatus;
import com.talralio.common.bean.pc20.PC20DevicesJoinEntity;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.ResponseCallback;
import unnamed.Logger2;
import unnamed.CryptoUtils;
import unnamed.ResponseCallback2;
import unnamed.PreferenceStore;

/**
 * Inherits context, getContext, postTaggedRequest and the response helpers from ApiClient and
 * declares no fields of its own, so anything it remembers between calls is kept in
 * PreferenceStore.
 */
public class Pc20Api extends ApiClient {
    public Pc20Api(Context context) {
        super(context);
    }

    /***
     * 审批关联用户
     * @param status
     * @param listener
     */
    public void approveFamily(long family_id, int status, OnPc20CommonListener listener) {
        // Falls back to -1 when no child id has been stored; bindPc20Device stores it only after a
        // successful bind with a positive id, so before that the request goes out with child_id
        // -1.
        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("family_id", family_id);
        paramMap.put("child_id", childId);
        paramMap.put("status", status);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJsonString = gson.toJson(paramMap);

        // The plain JSON is never posted; only the encrypted wrapper built by encryptRequestBody
        // is sent.
        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.memberFamilyApprove).upRequestBody(body);
        // The request runs asynchronously, so approveFamily returns before the listener is called.
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                int status = getStatusOrMinusOne(response);
                // Success depends only on status 1 here; unlike most methods in this class, an
                // empty data field still counts as approved.
                if (status == 1) {
                    listener.onApproveFamilyCallback(true, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    // A server message is shown with a "审批结果:" prefix, while an empty one falls
                    // back to the generic text; for example a server message "X" reaches the
                    // listener as "审批结果:X".
                    listener.onApproveFamilyCallback(false, TextUtils.isEmpty(errMsg) ? "审批异常" : "审批结果:" + errMsg);
                }
            }
        });
    }

    /***
     * 数据加密
     * @param toJsonString
     * @return
     */
    public final RequestBody encryptRequestBody(String toJsonString) {
        RequestBody body;
        // Logs the unencrypted JSON, so every field passed in, including serials and MAC
        // addresses, goes to the log before encryption.
        Logger2.logData("data toJson = " + toJsonString);
        // Encrypts with CryptoUtils.encryptAes using this client's context; the result must be
        // non-null because replaceAll is called on it next.
        String encodeData = CryptoUtils.encryptAes(context, toJsonString);
        // The regex \n matches line-feed characters; removing them all keeps the cipher text on
        // one line, so the JSON string value built below carries no escaped \n sequences.
        encodeData = encodeData.replaceAll("\\n", "");
        // Whatever fields the caller sent, the server receives one object with a single data
        // property; for example {"device_sn":"A1"} goes out as {"data":"<cipher text>"}.
        RequestBodyEntity requestBodyEntity = new RequestBodyEntity();
        requestBodyEntity.setData(encodeData);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        toJsonString = gson.toJson(requestBodyEntity);
        Logger2.logData("data toJson to AESDecode= " + toJsonString);
        // Uses the OkHttp RequestBody.create(MediaType, String) form with a UTF-8 JSON content
        // type, so the wrapper is sent as a JSON body.
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJsonString);
        return body;
    }

    /***
     * 解绑设备
     */
    public void unbindPc20Device(long child_id, String device_sn, String mac_address, OnPc20CommonListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("child_id", child_id);
        paramMap.put("device_sn", device_sn);
        paramMap.put("mac_address", mac_address);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJsonString = gson.toJson(paramMap);

        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.memberDeviceUnpc).upRequestBody(body);
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                // This is the only handler here that checks for a null listener; every other
                // method calls its listener unconditionally and so needs a non-null one.
                if (listener != null) {
                    String responseBody = response.body();
                    Logger2.d("responseBody = " + responseBody);
                    String data = getResponseData(response);
                    Logger2.d("data = " + data);
                    int status = getStatusOrMinusOne(response);
                    // Both conditions must hold: a status of 1 with an empty data field is still
                    // reported as a failed unbind.
                    if (!TextUtils.isEmpty(data) && status == 1) {
                        listener.onUnBindPc20DeviceCallback(true, "");
                    } else {
                        String errMsg = getErrorMsg(response);
                        listener.onUnBindPc20DeviceCallback(false, TextUtils.isEmpty(errMsg) ? "解绑设备失败" : errMsg);
                    }
                }
            }
        });
    }

    /***
     * 获取设备信息
     */
    public void getPc20ChildInfoByGrade(String device_sn, int grade_id, OnPc20CommonListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_sn", device_sn);
        // grade_id is sent as a string, so 3 goes out as "3", whereas fetchBookVersions and the
        // other book-version methods send grade_id as a number.
        paramMap.put("grade_id", grade_id + "");
        Gson gson = new Gson();
        String toJsonString = gson.toJson(paramMap);

        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.pcTextbookChild).upRequestBody(body);
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(data) && status == 1) {
                    PC20ChildInfoBean pc20ChildInfo = JsonUtils.fromJson(data, PC20ChildInfoBean.class);
                    // grade_id is passed back with the result so the caller can tell which grade a
                    // reply answers when several of these asynchronous requests are in flight.
                    listener.onGetPc20ChildInfoCallback(pc20ChildInfo, grade_id, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    listener.onGetPc20ChildInfoCallback(null, grade_id, TextUtils.isEmpty(errMsg) ? "获取设备信息失败" : errMsg);
                }
            }
        });
    }

    /*** 获取设备信息
     * @param device_sn
     */
    public void getPc20DeviceInfo(String device_sn, OnPc20CommonListener listener) {
        // Same request as getPc20ChildInfoByGrade with grade_id 0, which is sent as the string
        // "0"; the reply arrives through onGetPc20ChildInfoCallback with grade 0.
        getPc20ChildInfoByGrade(device_sn, 0, listener);
    }

    /*** 获取设备课本版本
     * @param device_sn
     */
    public void fetchBookVersions(String device_sn, ChildrenDetailBean.Books booksBean, int grade_id, OnPc20CommonListener listener) {
        // This method, fetchDeviceBookVersions and fetchChildBookVersions post the same course_id
        // and grade_id fields to pcTextbookVersionBooks; they differ only in the books bean type
        // they accept and return to the listener.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_sn", device_sn);
        // booksBean must be non-null, because getCourse_id is called on it before any request is
        // made.
        paramMap.put("course_id", booksBean.getCourse_id());
        paramMap.put("grade_id", grade_id);
        Gson gson = new Gson();
        String toJsonString = gson.toJson(paramMap);
        RequestBody body = encryptRequestBody(toJsonString);
        PostRequest<String> request = postTaggedRequest(ApiUrls.pcTextbookVersionBooks).upRequestBody(body);
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(data) && status == 1) {
                    List<PC20BookVersionBean> pc20BookVersionBeans = JsonUtils.fromJsonList(data, PC20BookVersionBean.class);
                    // The books bean and grade are handed back unchanged so the caller can attach
                    // the version list to the course it asked about.
                    listener.onGetPc20BookVersionBean(pc20BookVersionBeans, booksBean, grade_id);
                } else {
                    // On failure the list is null and no error message is passed; the server
                    // message, if any, is dropped.
                    listener.onGetPc20BookVersionBean(null, booksBean, grade_id);
                }
            }
        });
    }

    /*** 获取能力数据
     * @param device_sn
     */
    public void getAbilityData(String device_sn, int ab_subject_id, OnPc20CommonListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_sn", device_sn);
        // ab_subject_id is sent as a number, unchanged from the argument.
        paramMap.put("ab_subject_id", ab_subject_id);
        Gson gson = new Gson();
        String toJsonString = gson.toJson(paramMap);
        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.pcAbility2Index).upRequestBody(body);
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(data) && status == 1) {
                    PC20AbilityDataBean bean = JsonUtils.fromJson(data, PC20AbilityDataBean.class);
                    listener.onGetAbilityDataCallback(bean, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    // Uses the same default failure text as the device-info request.
                    listener.onGetAbilityDataCallback(null, TextUtils.isEmpty(errMsg) ? "获取设备信息失败" : errMsg);
                }
            }
        });
    }

    /*** 获取错题打印统计
     * @param device_sn
     */
    public void getDeviceWrongStats(String device_sn, OnPc20CommonListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        // Concatenating with "" turns a null serial into the four-letter text "null", so the
        // device_sn key is always present as a string.
        paramMap.put("device_sn", "" + device_sn);
        Gson gson = new Gson();
        String toJsonString = gson.toJson(paramMap);
        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.pcIndexStats).upRequestBody(body);
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(data) && status == 1) {
                    DeviceWrongStatsBean bean = JsonUtils.fromJson(data, DeviceWrongStatsBean.class);
                    listener.onGetDeviceWrongStatsCallback(bean, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    listener.onGetDeviceWrongStatsCallback(null, TextUtils.isEmpty(errMsg) ? "获取设备信息失败" : errMsg);
                }
            }
        });
    }

    /*** 获取设备课本版本
     * @param device_sn
     */
    public void fetchDeviceBookVersions(String device_sn, DeviceChildInfoBean.BooksBean booksBean, int grade_id, OnPc20CommonListener listener) {
        // Same request and handling as fetchBookVersions, but for a DeviceChildInfoBean.BooksBean;
        // booksBean must be non-null.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_sn", device_sn);
        paramMap.put("course_id", booksBean.getCourse_id());
        paramMap.put("grade_id", grade_id);
        Gson gson = new Gson();
        String toJsonString = gson.toJson(paramMap);
        RequestBody body = encryptRequestBody(toJsonString);
        PostRequest<String> request = postTaggedRequest(ApiUrls.pcTextbookVersionBooks).upRequestBody(body);
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(data) && status == 1) {
                    List<PC20BookVersionBean> pc20BookVersionBeans = JsonUtils.fromJsonList(data, PC20BookVersionBean.class);
                    listener.onGetPc20BookVersionBean(pc20BookVersionBeans, booksBean, grade_id);
                } else {
                    listener.onGetPc20BookVersionBean(null, booksBean, grade_id);
                }
            }
        });
    }

    /*** 获取设备课本版本
     * @param device_sn
     */
    public void fetchChildBookVersions(String device_sn, PC20ChildInfoBean.BooksBean booksBean, int grade_id, OnPc20CommonListener listener) {
        // Same request and handling as fetchBookVersions, but for a PC20ChildInfoBean.BooksBean;
        // booksBean must be non-null.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_sn", device_sn);
        paramMap.put("course_id", booksBean.getCourse_id());
        paramMap.put("grade_id", grade_id);
        Gson gson = new Gson();
        String toJsonString = gson.toJson(paramMap);
        RequestBody body = encryptRequestBody(toJsonString);
        PostRequest<String> request = postTaggedRequest(ApiUrls.pcTextbookVersionBooks).upRequestBody(body);
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(data) && status == 1) {
                    List<PC20BookVersionBean> pc20BookVersionBeans = JsonUtils.fromJsonList(data, PC20BookVersionBean.class);
                    listener.onGetPc20BookVersionBean(pc20BookVersionBeans, booksBean, grade_id);
                } else {
                    listener.onGetPc20BookVersionBean(null, booksBean, grade_id);
                }
            }
        });
    }

    /*** 获取设备4G状态
     * @param device_sn
     */
    public void getDevice4GStatus(String device_sn, OnPc20CommonListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_sn", device_sn);
        paramMap.put("mac_address", device_sn);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJsonString = gson.toJson(paramMap);
        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.publicPcDeviceCard).upRequestBody(body);
        // This handler overrides onSuccess of ResponseCallback rather than onResult of
        // ResponseCallback2, so which transport outcomes reach it is decided by ResponseCallback.
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                // An empty JSON array as data carries no card fields, so it is treated like
                // missing data and reported as a failure.
                if (!TextUtils.isEmpty(data) && !"[]".equals(data) && status == 1) {
                    try {
                        JSONObject jbj = new JSONObject(data);
                        // The cast needs an Integer value; a missing key makes JSONObject.get
                        // throw, and a value of another type makes the cast throw, and both go to
                        // the catch branch.
                        int card_4g_status = (int) jbj.get("card_4g_status");
                        listener.onGetPC20DeviceAloneStatusCallback(card_4g_status, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        String errMsg = getErrorMsg(response);
                        // Failure paths report a 4G status of 0 together with a non-empty message,
                        // while success passes an empty message, so callers separate the two by
                        // the message.
                        listener.onGetPC20DeviceAloneStatusCallback(0, TextUtils.isEmpty(errMsg) ? "获取设备4G状态失败" : errMsg);
                    }
                } else {
                    String errMsg = getErrorMsg(response);
                    listener.onGetPC20DeviceAloneStatusCallback(0, TextUtils.isEmpty(errMsg) ? "获取设备4G状态失败" : errMsg);
                }
            }
        });
    }

    /*** 获取设备详情
     * @param device_sn
     */
    public void getDeviceDetails(String device_sn, String mac_address, OnPc20CommonListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_sn", device_sn);
        paramMap.put("mac_address", mac_address);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJsonString = gson.toJson(paramMap);
        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.publicPcDeviceDetail).upRequestBody(body);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                // Parses the data into PC20DeviceDetails only when the status is 1 and the data is
                // non-empty; otherwise the listener gets null with a message.
                if (!TextUtils.isEmpty(data) && status == 1) {
                    PC20DeviceDetails bean = JsonUtils.fromJson(data, PC20DeviceDetails.class);
                    listener.onGetPc20DeviceDetailsCallback(bean, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    listener.onGetPc20DeviceDetailsCallback(null, TextUtils.isEmpty(errMsg) ? "获取设备信息失败" : errMsg);
                }
            }
        });
    }

    /*** 获取设备4G信息
     * @param device_sn
     */
    public void getDeviceStatus(String device_sn, OnPc20CommonListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_sn", device_sn);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJsonString = gson.toJson(paramMap);
        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.publicPcDeviceStatus).upRequestBody(body);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(data) && status == 1) {
                    // The same condition decides between a parsed PC20DeviceStatus and null; the
                    // default failure text mentions 4G information.
                    PC20DeviceStatus bean = JsonUtils.fromJson(data, PC20DeviceStatus.class);
                    listener.onGetPC20DeviceStatusCallback(bean, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    listener.onGetPC20DeviceStatusCallback(null, TextUtils.isEmpty(errMsg) ? "获取设备4G信息失败" : errMsg);
                }
            }
        });
    }

    /*** 获取申请数量
     * @param device_sn
     */
    public void getDevicesJoin(String device_sn, String mac_address, OnPc20CommonListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_sn", device_sn);
        paramMap.put("mac_address", mac_address);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJsonString = gson.toJson(paramMap);
        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.publicPcDeviceJoin).upRequestBody(body);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(data) && status == 1) {
                    // The parsed join-request entity goes to the listener; on failure it receives
                    // null and the server message or a default.
                    PC20DevicesJoinEntity bean = JsonUtils.fromJson(data, PC20DevicesJoinEntity.class);
                    listener.onGetPC20DevicesJoinCallback(bean, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    listener.onGetPC20DevicesJoinCallback(null, TextUtils.isEmpty(errMsg) ? "获取申请数量失败" : errMsg);
                }
            }
        });
    }

    /***
     * 向管理员发起加入申请
     * @param childId
     * @param listener
     */
    public void inviteToGroup(long childId, DevInfo devInfo, OnPc20CommonListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("child_id", childId);
        // With a null devInfo only child_id is sent, and the null devInfo is still passed back to
        // the listener.
        if (devInfo != null) {
            paramMap.put("device_sn", devInfo.getSn());
            paramMap.put("mac_address", devInfo.getAddress());
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJsonString = gson.toJson(paramMap);
        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.memberFamilyApply).upRequestBody(body);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                String errMsg = getErrorMsg(response);
                // A non-empty server message always wins; otherwise the text depends on status, so
                // status 1 with no message yields the "wait for the administrator" notice and any
                // other status yields the "try again later" text.
                listener.onGetPC20GroupInviteCallback(devInfo, status == 1, TextUtils.isEmpty(errMsg) ? (status == 1 ? "已向管理员发起申请，请等待管理员审核结果。" : "向管理员发起申请失败，请稍后再试~") : errMsg);
            }
        });
    }

    /***
     * 检查设备的组成员
     * @param devInfo
     * @param listener
     */
    public void checkGroupMembers(DevInfo devInfo, OnPc20CommonListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        // devInfo must be non-null here, because getSn and getAddress are called before the
        // request is built.
        paramMap.put("device_sn", devInfo.getSn());
        paramMap.put("mac_address", devInfo.getAddress());
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJsonString = gson.toJson(paramMap);
        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.publicPcGroupHas).upRequestBody(body);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(data) && status == 1) {
                    PC20GroupHasEntity pc20GroupHasEntity = JsonUtils.fromJson(data, PC20GroupHasEntity.class);
                    // devInfo is returned with the result so the caller knows which device the
                    // member check refers to.
                    listener.onGetPC20GroupHasCallback(devInfo, pc20GroupHasEntity, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    listener.onGetPC20GroupHasCallback(devInfo, null, TextUtils.isEmpty(errMsg) ? "PC20成员检测数据" : errMsg);
                }
            }
        });
    }

    /***
     * 修改课本
     * @param device_sn
     * @param course_id
     * @param class_id
     * @param textbook_id
     * @param listener
     */
    public void modifyBookVersion(String device_sn, String mac_address, int course_id, int class_id, int textbook_id, OnPc20CommonListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_sn", device_sn);
        paramMap.put("mac_address", mac_address);
        paramMap.put("course_id", course_id);
        paramMap.put("class_id", class_id);
        paramMap.put("textbook_id", textbook_id);
        // Plain Gson with default HTML escaping, unlike the disableHtmlEscaping builders used by
        // several other methods.
        Gson gson = new Gson();
        String toJsonString = gson.toJson(paramMap);
        Logger2.d("pc/textbook/book_edit：toJson = " + toJsonString);
        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.publicPcTextbookBookEdit).upRequestBody(body);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("pc/textbook/book_edit：data = " + responseBody);
                String jsonData = getResponseData(response);
                int status = getStatusOrMinusOne(response);
                String errMsg = getErrorMsg(response);
                if (!TextUtils.isEmpty(jsonData) && status == 1) {
                    // textbook_id is echoed so the caller can apply the chosen textbook once the
                    // server confirms it.
                    listener.onPC20BookVersionModifyCallback(true, "", textbook_id);
                } else {
                    // No default text here: when the server sends no message, the failure callback
                    // receives an empty or null errMsg.
                    listener.onPC20BookVersionModifyCallback(false, errMsg, textbook_id);
                }
            }
        });
    }

    /***
     * 绑定PC20
     */
    public void bindPc20Device(long child_id, DevInfo devInfo, @NonNull OnPc20CommonListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("child_id", child_id);
        // devInfo and its name must be non-null: getName().startsWith runs below before the
        // request, so a null name throws before anything is sent.
        paramMap.put("device_sn", devInfo.getSn());
        paramMap.put("mac_address", devInfo.getAddress());
        String mDeviceName = devInfo.getName();
        paramMap.put("device_name", mDeviceName);
        paramMap.put("auto_shutdown_time", devInfo.getShut_time());
        paramMap.put("firmware_version", devInfo.getVersion());
        // device_id carries the same serial as device_sn.
        paramMap.put("device_id", devInfo.getSn());
        paramMap.put("mac_address", devInfo.getAddress());
        paramMap.put("battery_level", devInfo.getBattery());
        paramMap.put("wifi_name", devInfo.getWifi_name());
        paramMap.put("wifi_level", devInfo.getWifi_level());
        // Starts at "HD" and each later check can only switch it to "UHD", so the order of the
        // checks does not matter.
        String resolution = "HD";
        // Each prefix is matched exactly: "PPG_PC20Pro+X" does not start with "PPG_PC20+", so it
        // needs its own check to become "UHD", while a plain "PPG_PC20" name stays "HD".
        resolution = mDeviceName.startsWith("PPG_PC20+") ? "UHD" : resolution;
        resolution = mDeviceName.startsWith("PPG_PC21+") ? "UHD" : resolution;
        resolution = mDeviceName.startsWith("PPG_PC20Ultra+") ? "UHD" : resolution;
        resolution = mDeviceName.startsWith("PPG_PC20Pro+") ? "UHD" : resolution;
        resolution = mDeviceName.startsWith("PPG_PC20Plus+") ? "UHD" : resolution;
        paramMap.put("resolution", resolution);

        try {
            // getLastKnownLocation can throw SecurityException without location permission, and it
            // can return null, making getLongitude throw; both cases land in the catch below.
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            String provider = LocationManager.NETWORK_PROVIDER;
            Location location = locationManager.getLastKnownLocation(provider);
            double longitude = location.getLongitude();//得到经度
            double latitude = location.getLatitude();//得到纬度
            Logger2.d("longitude = " + longitude + "，latitude = " + latitude);
            paramMap.put("lng", longitude);
            paramMap.put("lat", latitude);
        } catch (Exception e) {
            // On any failure both coordinates are sent as the integer 0, so the bind still
            // proceeds without a location.
            paramMap.put("lng", 0);
            paramMap.put("lat", 0);
            e.printStackTrace();
        }

        // Plain Gson serializes the map, including the double coordinates or the integer zeros.
        Gson gson = new Gson();
        String toJsonString = gson.toJson(paramMap);

        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.memberDevicePc).upRequestBody(body);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("DEVICE_PC：response  =" + response);
                int status = getStatusOrMinusOne(response);
                String responseBody = getResponseData(response);
                // Unlike most methods here, a status of 200 is accepted as success alongside 1,
                // and no data is required.
                if (status == 1 || status == 200) {
                    // Only a positive id replaces the stored child id; 0 or a negative value
                    // leaves any earlier one in place.
                    if (child_id > 0) {
                        PreferenceStore.putLong(context, "KEY_NAME_CHILD_ID_NEW", child_id);
                    }
                    int mIsPermanMember = 0;
                    if (!TextUtils.isEmpty(responseBody)) {
                        try {
                            JSONObject jbj = new JSONObject(responseBody);
                            // is_permanent_member stays 0 when the data is not a JSON object,
                            // lacks the key, or holds a non-Integer value; the exception is logged
                            // and the bind still counts as successful.
                            mIsPermanMember = (int) jbj.get("is_permanent_member");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The first argument is always 1 on success, so a server status of 200 is
                    // reported as 1; the second argument is always 0.
                    listener.onBindPc20DeviceCallback(1, 0, mIsPermanMember, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    // The raw status goes to the listener on failure so callers can branch on
                    // specific server codes.
                    listener.onBindPc20DeviceCallback(status, 0, 0, TextUtils.isEmpty(errMsg) ? "绑定设备失败" : errMsg);
                }
            }
        });
    }

    /***
     * 打印设置
     */
    public void setPrintSettings(String device_sn, int print_density, int print_mode, int auto_save, int print_mistake_no, OnPc20CommonListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_sn", device_sn);
        paramMap.put("print_density", print_density);
        // print_mode -1 selects the other field set: setPrintSettings(sn, 5, -1, 1, 2) sends
        // print_density 5, auto_save 1 and print_mistake_no 2 without print_mode, while any other
        // print_mode sends only print_mode besides density and serial.
        if (print_mode != -1) {
            paramMap.put("print_mode", print_mode);
        } else {
            paramMap.put("auto_save", auto_save);
            paramMap.put("print_mistake_no", print_mistake_no);
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJsonString = gson.toJson(paramMap);
        Logger2.d("pc/device/settings：toJson = " + toJsonString);
        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.publicPcDeviceSettings).upRequestBody(body);
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("pc/device/settings：data = " + responseBody);
                String responseBody2 = response.body();
                Logger2.d("responseBody = " + responseBody2);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(data) && status == 1) {
                    // Fixed messages are used on both paths; the server's error message is never
                    // shown.
                    listener.onPC20DeviceSettingsCallback(true, "保存成功");
                } else {
                    listener.onPC20DeviceSettingsCallback(false, "保存失败");
                }
            }
        });
    }

    /***
     * 设置WiFi开关状态
     */
    public void setWifiMode(String device_sn, int wifi_mode, OnPc20CommonListener listener) {
        // Posts to the same settings endpoint and reports through the same
        // onPC20DeviceSettingsCallback as setPrintSettings, so a listener cannot tell which save a
        // reply answers.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_sn", device_sn);
        paramMap.put("wifi_mode", wifi_mode);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJsonString = gson.toJson(paramMap);
        Logger2.d("pc/device/settings：toJson = " + toJsonString);
        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.publicPcDeviceSettings).upRequestBody(body);
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("pc/device/settings：data = " + responseBody);
                String responseBody2 = response.body();
                Logger2.d("responseBody = " + responseBody2);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(data) && status == 1) {
                    listener.onPC20DeviceSettingsCallback(true, "保存成功");
                } else {
                    listener.onPC20DeviceSettingsCallback(false, "保存失败");
                }
            }
        });
    }

    /**
     * Passes empty strings and -1 for the fields it does not change, which modifyPc20User omits; a
     * grade_id or class_id of -1 from the caller is dropped the same way.
     */
    public void modifyUserSimple(String device_sn, String mac_address, String deviceName, int grade_id, int class_id, int shut_time, String firmware_version, int battery_level, OnPc20CommonListener listener) {
        modifyPc20User(device_sn, mac_address, "", "", -1, "", grade_id, class_id, "", deviceName, shut_time, firmware_version, battery_level, "", null, listener);
    }

    /***
     * 修改用户信息
     */
    public void modifyPc20User(String device_sn, String mac_address, String head_img, String nick_name, int sex, String birthday, int grade_id, int class_id, String school, String name_two, int auto_shutdown_time, String firmware_version, int battery_level, String wifi_name, List<PC20ChgCourseBean> pc20ChgCourseBeanList, OnPc20CommonListener listener) {
        // Empty strings and -1 mean "leave unchanged" and are left out of the request; device_sn
        // and mac_address are always sent, even when empty.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_sn", device_sn);
        paramMap.put("mac_address", mac_address);
        if (!TextUtils.isEmpty(head_img)) {
            paramMap.put("head_img", head_img);
        }
        if (!TextUtils.isEmpty(nick_name)) {
            paramMap.put("nick_name", nick_name);
        }
        if (sex != -1) {
            paramMap.put("sex", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            paramMap.put("birthday", birthday);
        }
        if (grade_id != -1) {
            paramMap.put("grade_id", grade_id);
        }
        if (class_id != -1) {
            paramMap.put("class_id", class_id);
        }
        if (!TextUtils.isEmpty(school)) {
            paramMap.put("school", school);
        }
        if (!TextUtils.isEmpty(name_two)) {
            paramMap.put("name_two", name_two);
        }
        if (auto_shutdown_time != -1) {
            paramMap.put("auto_shutdown_time", auto_shutdown_time);
        }
        if (!TextUtils.isEmpty(firmware_version)) {
            paramMap.put("firmware_version", firmware_version);
        }
        if (battery_level != -1) {
            paramMap.put("battery_level", battery_level);
        }
        if (!TextUtils.isEmpty(wifi_name)) {
            paramMap.put("wifi_name", wifi_name);
        }
        if (pc20ChgCourseBeanList != null && pc20ChgCourseBeanList.size() > 0) {
            // The textbook list is serialized to its own JSON string first, so the outer JSON
            // carries it as an escaped string value rather than a nested array, for example
            // "textbook":"[{...}]".
            String chgCourseJson = JsonUtils.toJson(pc20ChgCourseBeanList);
            paramMap.put("textbook", chgCourseJson);
        }
        Gson gson = new Gson();
        String toJsonString = gson.toJson(paramMap);
        Logger2.d("pc/textbook/save：toJson = " + toJsonString);
        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.pcTextbookSave).upRequestBody(body);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("pc/textbook/save：data = " + responseBody);
                String jsonData = getResponseData(response);
                int status = getStatusOrMinusOne(response);
                String errMsg = getErrorMsg(response);
                if (!TextUtils.isEmpty(jsonData) && status == 1) {
                    // All submitted values are echoed back so the caller can update its view; the
                    // course flag is "1" when a non-empty textbook list was sent and "" otherwise,
                    // and wifi_name is not passed back.
                    listener.onPC20UserModifyCallback(true, "", head_img, nick_name, sex, birthday, grade_id, class_id, school, pc20ChgCourseBeanList != null && pc20ChgCourseBeanList.size() > 0 ? "1" : "", name_two, auto_shutdown_time, firmware_version, battery_level);
                } else {
                    listener.onPC20UserModifyCallback(false, errMsg, head_img, nick_name, sex, birthday, grade_id, class_id, school, pc20ChgCourseBeanList != null && pc20ChgCourseBeanList.size() > 0 ? "1" : "", name_two, auto_shutdown_time, firmware_version, battery_level);
                }
            }
        });
    }

    public void devicePC20Childrens(OnC50CommonListener listener) {
        // Posts with no request body, so the server answers only from the request's tag and
        // headers.
        PostRequest<String> request = postTaggedRequest(ApiUrls.phoneDeviceChildrens);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("DEVICE_C6_CHILDRENS：data = " + responseBody);
                String jsonData = getResponseData(response);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(jsonData) && status == 1) {
                    // The parsed DeviceC6ChildrensBean is delivered to an OnC50CommonListener, not
                    // the PC20 listener type used elsewhere in this class.
                    DeviceC6ChildrensBean bean = JsonUtils.fromJson(jsonData, DeviceC6ChildrensBean.class);
                    listener.onDeviceC6ChildrensCallback(bean, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    listener.onDeviceC6ChildrensCallback(null, TextUtils.isEmpty(errMsg) ? "获取孩子绑定列表失败" : errMsg);
                }
            }
        });
    }

    /***
     * 修改用户信息,带书版本
     */
    public void modifyUserWithCourses(final String device_sn, final String mac_address, final String head_img, final String nick_name, final int sex, final String birthday, final int grade_id, final int class_id, final String school, final List<PC20ChgCourseBean> pc20ChgCourseBeanList, OnPc20CommonListener listener) {
        // Sends profile and textbook changes only; name_two, shutdown time, firmware, battery and
        // WiFi name are passed as empty or -1 so they are omitted.
        modifyPc20User(device_sn, mac_address, head_img, nick_name, sex, birthday, grade_id, class_id, school, "", -1, "", -1, "", pc20ChgCourseBeanList, listener);
    }

    /***
     * 关联用户替换
     * @param oldFamilyId 被替换的关联用户ID
     * @param newFamilyId 替换成的关联用户ID
     * @param listener
     */
    public void replaceFamily(final int oldFamilyId, final int newFamilyId, OnPc20CommonListener listener) {
        // Same stored child id as approveFamily, -1 when none has been saved.
        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("child_id", childId);
        paramMap.put("old_family_id", oldFamilyId);
        paramMap.put("new_family_id", newFamilyId);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJsonString = gson.toJson(paramMap);

        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.memberFamilyReplace).upRequestBody(body);
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                int status = getStatusOrMinusOne(response);
                if (status == 1) {
                    listener.onReplaceFamilyCallback(true, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    // A server message is shown with a "替换结果:" prefix; an empty one falls back to
                    // the generic replacement error.
                    listener.onReplaceFamilyCallback(false, TextUtils.isEmpty(errMsg) ? "替换异常" : "替换结果:" + errMsg);
                }
            }
        });
    }

    /***
     * 上报事件
     * @param devSn
     * @param devType
     * @param title
     * @param remark
     */
    public void reportDeviceEvent(final String devSn, final int devType, final String title, final String remark) {
        // A step of 0 is passed on, and because only positive steps are sent, the request carries
        // no step field.
        reportDeviceEventStep(devSn, devType, title, remark, 0);
    }

    /***
     * 获取轮播图
     * @param listener
     */
    public void getBanner(OnPc20CommonListener listener) {
        // Posts with no request body; the banner data is parsed into PC20AdvBean on status 1 with
        // non-empty data.
        PostRequest<String> request = postTaggedRequest(ApiUrls.advIndex);
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(data) && status == 1) {
                    PC20AdvBean pc20AdvBean = JsonUtils.fromJson(data, PC20AdvBean.class);
                    listener.onGetAdvDataCallback(pc20AdvBean, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    listener.onGetAdvDataCallback(null, TextUtils.isEmpty(errMsg) ? "获取设备信息失败" : errMsg);
                }
            }
        });
    }

    /***
     * 待审批关联用户
     * @param listener
     */
    public void getChildrenFamily(OnPc20CommonListener listener) {
        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("child_id", childId);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJsonString = gson.toJson(paramMap);

        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.memberFamilyPending).upRequestBody(body);
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(data) && status == 1) {
                    // Reports through onGetChildrenFamilyCallback, the same callback getFamilyList
                    // uses, so a listener serving both cannot tell pending approvals from the full
                    // family list.
                    List<ChildrenFamilyBean> childrenFamilyBean = JsonUtils.fromJsonList(data, ChildrenFamilyBean.class);
                    listener.onGetChildrenFamilyCallback(childrenFamilyBean, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    listener.onGetChildrenFamilyCallback(null, TextUtils.isEmpty(errMsg) ? "获取亲友列表失败" : errMsg);
                }
            }
        });
    }

    /***
     * 获取孩子绑定的设备
     */
    public void getChildrenPC20Device(final OnPc20CommonListener listener) {
        long childId = PreferenceStore.getLong(context, "KEY_NAME_CHILD_ID_NEW", -1L);
        // Without a stored child id no request is made and the listener is called synchronously
        // with null and an empty message, before this method returns.
        if (childId == -1) {
            listener.onChildrenDevicesCallback(null, "");
            return;
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("child_id", childId);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJsonString = gson.toJson(paramMap);

        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.memberChildrenDevice).upRequestBody(body);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("CHILDRENS_DEVICE：data = " + responseBody);
                String jsonData = getResponseData(response);
                int status = getStatusOrMinusOne(response);
                // Accepts status 200 as well as 1, like bindPc20Device.
                if (!TextUtils.isEmpty(jsonData) && (status == 1 || status == 200)) {
                    ChildrenDeviceEntity childrenDeviceEntity = JsonUtils.fromJson(jsonData, ChildrenDeviceEntity.class);
                    // The device list is cached only when the data parsed; the plist is
                    // re-serialized and an empty list ("[]") is stored as an empty string.
                    if (childrenDeviceEntity != null) {
                        List<PC20UserDevicesEntity> pc20UserDevicesEntityList = childrenDeviceEntity.getPlist();
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        String pc20UserDevicesEntityListJson = gson.toJson(pc20UserDevicesEntityList);
                        // Shares the cache key with getPC20UserDevices, so whichever of the two
                        // answered last decides the cached list.
                        PreferenceStore.putString2(context, "KEY_NAME_PC20_DEVICE_LIST", pc20UserDevicesEntityListJson.equals("[]") ? "" : pc20UserDevicesEntityListJson);
                    }
                    // The listener is called even when parsing produced null, so it must handle a
                    // null entity with an empty message.
                    listener.onChildrenDevicesCallback(childrenDeviceEntity, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    listener.onChildrenDevicesCallback(null, TextUtils.isEmpty(errMsg) ? "获取孩子绑定设备失败" : errMsg);
                }
            }
        });
    }

    /***
     * 获取亲友列表
     * @param listener
     */
    public void getFamilyList(OnPc20CommonListener listener) {
        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("child_id", childId);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJsonString = gson.toJson(paramMap);

        RequestBody body = encryptRequestBody(toJsonString);

        PostRequest<String> request = postTaggedRequest(ApiUrls.memberFamilyIndex).upRequestBody(body);
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                // Failure passes null with the server message or the default family-list error.
                if (!TextUtils.isEmpty(data) && status == 1) {
                    List<ChildrenFamilyBean> childrenFamilyBean = JsonUtils.fromJsonList(data, ChildrenFamilyBean.class);
                    listener.onGetChildrenFamilyCallback(childrenFamilyBean, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    listener.onGetChildrenFamilyCallback(null, TextUtils.isEmpty(errMsg) ? "获取亲友列表失败" : errMsg);
                }
            }
        });
    }

    /***
     * 获取PC20默认头像
     * @param listener
     */
    public void getPC20DefaultIcon(OnPc20CommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.publicPcTextbookIcon);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                // An empty array is treated like a failed request and falls through to the cached
                // icons.
                if (!TextUtils.isEmpty(data) && !"[]".equals(data) && status == 1) {
                    try {
                        // The raw data is cached before parsing, so the next failed request can
                        // fall back to it.
                        PreferenceStore.putString2(context, "KEY_PC20_DEFAULT_ICON", data);
                        List<List<String>> pc20DefaultIcon = JsonUtils.parseStringLists(data);
                        listener.onGetPC20DefaultIconCallback(pc20DefaultIcon, "");
                        // Returning here keeps the cache fallback below from calling the listener
                        // a second time.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 请求失败或解析失败时使用缓存的头像
                try {
                    // Reached on any failure above; if the cached text cannot be parsed, the
                    // listener receives an empty list with an error message rather than null.
                    List<List<String>> pc20DefaultIcon = JsonUtils.parseStringLists(PreferenceStore.getString(context, "KEY_PC20_DEFAULT_ICON"));
                    listener.onGetPC20DefaultIconCallback(pc20DefaultIcon, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    String errMsg = getErrorMsg(response);
                    listener.onGetPC20DefaultIconCallback(new ArrayList<>(), TextUtils.isEmpty(errMsg) ? "获取默认头像失败" : errMsg);
                }
            }
        });
    }

    /***
     * 获取用户的所有设备
     * @param listener
     */
    public void getPC20UserDevices(OnPc20CommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.publicPcUserDevice);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                //清空设备列表缓存
                PreferenceStore.putString2(context, "KEY_NAME_PC20_DEVICE_LIST", "");
                if (!TextUtils.isEmpty(data) && status == 1) {
                    // An empty array is stored as an empty string, matching what
                    // getChildrenPC20Device stores for an empty list.
                    PreferenceStore.putString2(context, "KEY_NAME_PC20_DEVICE_LIST", data.equals("[]") ? "" : data);
                    List<PC20UserDevicesEntity> pc20UserEntities = JsonUtils.fromJsonList(data, PC20UserDevicesEntity.class);
                    listener.onGetPc20UserDevicesCallback(pc20UserEntities, "");
                } else {
                    String errMsg = getErrorMsg(response);
                    listener.onGetPc20UserDevicesCallback(null, TextUtils.isEmpty(errMsg) ? "获取设备列表失败" : errMsg);
                }
            }
        });
    }

    /***
     * 请求uuid
     */
    public void getReportUUID(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.publicPcIndexUuid);
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
                String data = getResponseData(response);
                Logger2.d("data = " + data);
                int status = getStatusOrMinusOne(response);
                if (!TextUtils.isEmpty(data) && status == 1) {
                    CommonReqBean commonReqBean = JsonUtils.fromJson(data, CommonReqBean.class);
                    // The uuid is cached before the listener runs, which reportDeviceEventInternal
                    // relies on when it re-reads the stored value; a missing or empty uuid leads
                    // to a null result.
                    if (commonReqBean != null && !TextUtils.isEmpty(commonReqBean.getUuid())) {
                        PreferenceStore.putString2(context, "KEY_PC20_REPORT_UUID", commonReqBean.getUuid());
                        listener.onReturnCommonBean(commonReqBean);
                        return;
                    }
                }
                // Every failure, including a parsed bean without a uuid, reports null.
                listener.onReturnCommonBean(null);
            }
        });
    }

    /***
     * 上报事件(有uuid直接上报)
     * @param devSn
     * @param title
     * @param remark
     */
    public void reportDeviceEventStep(final String devSn, final int devType, final String title, final String remark, final int step) {
        // Always asks for the uuid check, so a missing uuid or one of the bind and connect titles
        // triggers a uuid request first.
        reportDeviceEventInternal(devSn, devType, title, remark, step, true);
    }

    /***
     * 上报事件(无uuid重新提交)
     * @param devSn
     * @param devType
     * @param title
     * @param remark
     * @param step
     */
    public void reportDeviceEventInternal(final String devSn, final int devType, final String title, final String remark, final int step, boolean isNeedUUID) {
        // Read before the check; on the second pass after getReportUUID this picks up the uuid it
        // just stored.
        String uuid = PreferenceStore.getString(context, "KEY_PC20_REPORT_UUID");
        // A fresh uuid is fetched when none is stored, and also on every report whose title is one
        // of the five bind or connect titles, even if a uuid exists.
        if (isNeedUUID && (TextUtils.isEmpty(uuid) || "在首页绑定".equals(title) || "在设备列表页绑定".equals(title) || "在设备列表页连接".equals(title) || "在设备信息页连接".equals(title) || "在网络连接页连接".equals(title))) {
            getReportUUID(new OnCommonListener() {
                @Override
                public void onReturnCommonBean(CommonReqBean commonReqBean) {
                    if (commonReqBean != null && !TextUtils.isEmpty(commonReqBean.getUuid())) {
                        // Re-enters with isNeedUUID false, so each event triggers at most one uuid
                        // request; if that request fails the event is never sent and no error
                        // reaches the caller.
                        reportDeviceEventInternal(devSn, devType, title, remark, step, false);
                    }
                }
            });
            return;
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uuid", uuid);
        paramMap.put("device_sn", devSn);
        paramMap.put("device_type", devType);
        paramMap.put("title", title);
        paramMap.put("remark", remark);
        // Only positive steps are sent, so reportDeviceEvent's step 0 leaves the field out.
        if (step > 0) {
            paramMap.put("step", step);
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String toJsonString = gson.toJson(paramMap);

        RequestBody body = encryptRequestBody(toJsonString);
        PostRequest<String> request = postTaggedRequest(ApiUrls.publicPcIndexNetwork).upRequestBody(body);
        // Fire-and-forget: the reply is only logged and no listener is told the outcome.
        request.execute(new ResponseCallback2() {
            @Override
            public void onResult(Response<String> response) {
                String responseBody = response.body();
                Logger2.d("responseBody = " + responseBody);
            }
        });
    }
}
