/*
 * Sends the vocabulary card requests: binding, renaming and unbinding a device, and fetching basic
 * info, the device IMEI, learning plans, plan details, a book report and the user's devices.
 * Unlike the encrypted JSON bodies in FamilyApi, any parameters here are added as OkGo params on a
 * request built by postTaggedRequest or postRequestWithBsn. Handlers read the status and message
 * through the inherited helpers and, where data is expected, extract it with
 * handleResponseWithData, which is also handed the listener. All results go to one
 * IVocabularyCardApi listener, each method calling its own callback, and getBasicInfo calls two of
 * them.
 */
package com.talralio.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.vocabularyCard.DeviceImeiBean;
import com.talralio.common.bean.vocabularyCard.GetDevicePlanDetailEntity;
import com.talralio.common.bean.vocabularyCard.GetDevicesEntity;
import com.talralio.common.bean.vocabularyCard.GetM1BookReportEntity;
import com.talralio.common.bean.vocabularyCard.GetPlansEntity;
import com.talralio.common.bean.vocabularyCard.GetVocabularyAdvEntity;
import com.talralio.common.listener.IVocabularyCardApi;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.ResponseCallback;

/**
 * api
 */
public class VocabularyCardApi extends ApiClient {


    public VocabularyCardApi(Context context) {
        super(context);
    }


    /**
     * Sends the serial, name and series, and adds plan_id only when it is neither 0 nor -1; for
     * example 5 is sent, while 0 or -1 leaves the key out of the request.
     */
    public void bindDevice(String bsn, String deviceName,
                           String series, int plan_id,
                           @NonNull IVocabularyCardApi listener) {

        HttpParams params = new HttpParams();
        params.put("bsn", bsn);
        params.put("device_name", deviceName);
        params.put("series", series);
        if (plan_id != 0 && plan_id != -1) {
            params.put("plan_id", plan_id);
        }
        PostRequest<String> request = postTaggedRequest(ApiUrls.publicEwordUserBind)
                .params(params);

        request.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("data = " + response);
                int status = getStatusOrMinusOne(response);

                String msg = getErrorMsg(response);
                // Status and message reach the listener exactly as they came, with no success
                // check here, so the caller decides what each status means.
                listener.onBindDeviceCallback(status, msg);
            }
        });
    }

    public void getBasicInfo(@NonNull IVocabularyCardApi listener) {
        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.publicEwordBasicIndex);

        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("data = " + response);
                int status = getStatusOrMinusOne(response);
                String msg = getErrorMsg(response);
                // onBindDeviceCallback is called first with this request's status and message, so
                // a listener receives that callback on every basic info response, before the basic
                // info callback itself.
                listener.onBindDeviceCallback(status, msg);
                // Only status 1 with non-empty data yields an entity; every other path falls
                // through to the null call below, so onGetBasicCallback fires once per response.
                if (status == 1) {
                    String data_json = handleResponseWithData(response, listener);
                    Logger2.d("data_json = " + data_json);
                    if (!TextUtils.isEmpty(data_json)) {
                        GetVocabularyAdvEntity getBookAdvContentEntity = JsonUtils.fromJson(data_json, GetVocabularyAdvEntity.class);
                        listener.onGetBasicCallback(getBookAdvContentEntity);
                        return;
                    }
                }
                listener.onGetBasicCallback(null);

            }
        });
    }

    public void getDeviceImei(@NonNull IVocabularyCardApi listener) {
        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.publicEwordDeviceImei);

        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("data = " + response);
                int status = getStatusOrMinusOne(response);
                // Same pattern without the extra bind callback: status 1 and non-empty data give
                // the parsed bean, anything else gives null.
                if (status == 1) {

                    String data_json = handleResponseWithData(response, listener);
                    if (!TextUtils.isEmpty(data_json)) {
                        DeviceImeiBean getDeviceImeiEntity = JsonUtils.fromJson(data_json, DeviceImeiBean.class);
                        listener.onGetDeviceImeiCallback(getDeviceImeiEntity);
                        return;
                    }
                }
                listener.onGetDeviceImeiCallback(null);
            }
        });

    }

    public void getDevicePlan(String bsn, String device_name, String version, String series, @NonNull IVocabularyCardApi listener) {
        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.publicEwordUserPlans)
                .params("bsn", bsn)
                .params("device_name", device_name)
                .params("version", version)
                .params("series", series);

        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("data = " + response);
                int status = getStatusOrMinusOne(response);
                // Status 406 is singled out: the listener gets 406 and null without the data being
                // read. Every other status, failures included, still tries to parse data and
                // passes the status along, e.g. 1 with data gives (1, plans) while 0 with no data
                // gives (0, null).
                if (status == 406) {
                    listener.onGetDevicePlanCallback(status, null);
                } else {

                    String data = handleResponseWithData(response, listener);
                    if (!TextUtils.isEmpty(data)) {
                        GetPlansEntity getPlansEntity = JsonUtils.fromJson(data, GetPlansEntity.class);
                        listener.onGetDevicePlanCallback(status, getPlansEntity);
                        return;
                    }

                    listener.onGetDevicePlanCallback(status, null);
                }
            }
        });
    }

    public void getDevicePlanDetail(@NonNull IVocabularyCardApi listener) {
        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.publicEwordPlanDetail)
                .params("filter", 1);

        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                int status = getStatusOrMinusOne(response);
                if (status == 1) {

                    String data = handleResponseWithData(response, listener);
                    if (!TextUtils.isEmpty(data)) {
                        GetDevicePlanDetailEntity getPlansEntity = JsonUtils.fromJson(data, GetDevicePlanDetailEntity.class);
                        listener.onGetDevicePlanDetailCallback(getPlansEntity);
                        return;
                    }

                }
                listener.onGetDevicePlanDetailCallback(null);
            }
        });
    }


    public void getBookReport(String bookId, @NonNull IVocabularyCardApi listener) {
        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.publicEwordBookDetail)
                .params("book_id", bookId)
                .params("filter", 1);
        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("data = " + response);
                int status = getStatusOrMinusOne(response);
                if (status == 1) {
                    String data = handleResponseWithData(response, listener);
                    if (!TextUtils.isEmpty(data)) {
                        GetM1BookReportEntity getBookReportEntity = JsonUtils.fromJson(data, GetM1BookReportEntity.class);
                        listener.onGetBookReportCallback(getBookReportEntity);
                        return;
                    }
                }

                listener.onGetBookReportCallback(null);
            }
        });
    }

    public void getUserDevices(@NonNull IVocabularyCardApi listener) {
        PostRequest<String> postRequest = postTaggedRequest(ApiUrls.publicEwordUserDevices);

        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("data = " + response);
                // There is no status check here; whether a list is built rests only on
                // handleResponseWithData returning a non-empty string.
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {
                    List<GetDevicesEntity> getDevicesEntityList = JsonUtils.fromJsonArray(data, GetDevicesEntity.class);

                    List<GetDevicesEntity> returnlist = new ArrayList<>();
                    // Only devices whose status is 1 are kept, e.g. three devices with statuses 1,
                    // 0, 1 give a list of two; if none qualify the listener gets an empty list,
                    // while null means there was no data at all.
                    for (GetDevicesEntity getDevicesEntity1 : getDevicesEntityList) {
                        if (getDevicesEntity1.getStatus() == 1) {
                            returnlist.add(getDevicesEntity1);
                        }

                    }
                    listener.onGetUserDevicesCallback(returnlist);
                    // Without this return the null callback below would also run, giving the
                    // listener two answers for one response.
                    return;//要加return
                }
                listener.onGetUserDevicesCallback(null);
            }
        });


    }


    public void modifyDeviceName(String bsn, String device_name, @NonNull IVocabularyCardApi listener) {
        // postRequestWithBsn builds the request from the serial, and only the new name is added
        // here.
        PostRequest<String> request = postRequestWithBsn(ApiUrls.publicEwordDeviceModify, bsn)
                .params("device_name", device_name);

        request.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("data = " + response);
                int status = getStatusOrMinusOne(response);
                String msg = getErrorMsg(response);
                // The raw status and message are handed on without interpretation.
                listener.onModifyDeviceNameCallback(status, msg);
            }
        });

    }

    public void unbindDevice(String bsn, @NonNull IVocabularyCardApi listener) {
        PostRequest<String> request = postRequestWithBsn(ApiUrls.publicEwordUserUnbind, bsn)
                .params("bsn", bsn);

        request.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Logger2.d("data = " + response);
                // As with modifyDeviceName, the listener receives the raw status and server
                // message and decides itself whether the unbind succeeded.
                int status = getStatusOrMinusOne(response);
                String msg = getErrorMsg(response);
                listener.onUnbindDeviceCallback(status, msg);
            }
        });

    }


}
