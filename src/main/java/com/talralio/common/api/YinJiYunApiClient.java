/*
 * Each request method posts one form request to a fixed endpoint under the print-cloud open API
 * base and runs it asynchronously through an OkGo StringCallback. On failure, the matching
 * IYinJiYunApi callback gets a fixed fallback: null, an empty list, false, -1 or an error message.
 * On success, the string returned by handleResponseWithData is mapped by JsonUtils into a bean, or
 * read field by field through the private JSON helpers at the end of the class. Only fetchUserInfo
 * and getDeviceDetails keep state, writing beans to PreferenceStore with the Context from the
 * constructor. The requests are independent of each other, and nothing in this class fixes an
 * order in which they must be called.
 */
package com.talralio.common.api;

import android.content.Context;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.talralio.common.ApiClient;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.ApkVersionDetectionEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.BoxDeviceStatusBean;
import com.talralio.common.bean.box.DocPrintEntity;
import com.talralio.common.bean.box.DocPrintNewEntity;
import com.talralio.common.bean.box.DocScanEntity;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;
import com.talralio.common.bean.box.GetDeviceListEntity;
import com.talralio.common.bean.box.GetPrinteListEntity;
import com.talralio.common.bean.box.IdcardScanEntity;
import com.talralio.common.bean.box.OnGetBoxPG2StatusEntity;
import com.talralio.common.bean.box.OriginFileUrlEntity;
import com.talralio.common.bean.box.PhotoXeroxEntity;
import com.talralio.common.bean.box.PrintPreviewEntity;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.box.UploadPictureEntity;
import com.talralio.common.listener.IYinJiYunApi;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.PreferenceStore;

/**
 * Client for the print-cloud open API (document and picture upload, copy, scan and print jobs,
 * device binding). Requests carry the common headers of ApiClient; answers reach the IYinJiYunApi
 * callbacks. Paths are made from the method names under the print-cloud base.
 */
public class YinJiYunApiClient extends ApiClient {

    /**
     * The Context goes to ApiClient and is read back through getContext() only when fetchUserInfo
     * or getDeviceDetails write to PreferenceStore.
     */
    public YinJiYunApiClient(Context context) {
        super(context);
    }


    /**
     * Posts the scanned code as "result" with the machine type, then reports four values through
     * onBindDeviceCallback: a status, the box IMEI, its type and a message.
     */
    public void bindDevice(String result, int type, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "bind_device");
        request.params("result", result);
        request.params("type", type);
        // execute returns at once and the reply arrives later in one of the two overrides, so
        // callers must wait for the listener and not rely on anything being ready after this call
        // returns.
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport failure reports -1 with an empty IMEI and type 0, which keeps it
                // apart from 1 on success and from any code that getErrorCode reads from a reply.
                listener.onBindDeviceCallback(-1, "", 0, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The same data string is parsed twice below, once by dataObject for "imei" and
                // once inside intField for "type". When data is null or not JSON, both fall back,
                // so a successful reply without data reports (1, "", 0, message).
                String data = handleResponseWithData(response, listener);
                // 1 and the bound box's IMEI and type on success, as the scan screens read them (the cloud answers code 200).
                listener.onBindDeviceCallback(isSuccessResponse(response) ? 1 : getErrorCode(response), dataObject(data).optString("imei"), intField(data, "type"), getErrorMsg(response));
            }
        });
    }

    /** Binds a box from the scanned code and the machine type picked in the add-device popup. */
    public void bindBoxDevice(String result, int type, IYinJiYunApi listener) {
        bindDevice(result, type, listener);
    }

    /**
     * A transport failure passes null, so the listener must handle a null bean. A successful reply
     * passes whatever JsonUtils maps from its data.
     */
    public void checkApkVersion(String imei, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "check_apk_version");
        request.params("imei", imei);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Without this call the listener would never hear about a failed request, because
                // onSuccess does not run on error.
                listener.onApkVersionDetectionCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onApkVersionDetectionCallback(JsonUtils.fromJson(data, ApkVersionDetectionEntity.class));
            }
        });
    }

    /**
     * Answers only with a boolean. A transport failure and a reply that isSuccessResponse rejects
     * both report false, so the callback cannot tell the two apart.
     */
    public void checkNewIotSupport(String imei, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "check_new_iot_support");
        request.params("imei", imei);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onIsSupportNewIotCallback(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                // The answer comes from the response status alone; no field of the data decides
                // it.
                listener.onIsSupportNewIotCallback(isSuccessResponse(response));
            }
        });
    }

    /**
     * fetchToken, getToken and requestToken post to three different endpoints but all report
     * through onGetTokenCallback with a CredentialsEntity, and the callback carries nothing that
     * says which endpoint answered.
     */
    public void fetchToken(IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "fetch_token");
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetTokenCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetTokenCallback(JsonUtils.fromJson(data, CredentialsEntity.class));
            }
        });
    }

    /**
     * The only method that checks the listener for null before calling it; every other method
     * calls its listener directly, so callers of those must pass a non-null one.
     */
    public void fetchUserInfo(IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "fetch_user_info");
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // A failed request tells the listener nothing and leaves any stored "boxUserInfo"
                // as it was.
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The print-cloud user (its tokens and uuid) is kept as "boxUserInfo", which the A4 Wi-Fi and box requests read.
                BindUserEntity user = JsonUtils.fromJson(handleResponseWithData(response, listener), BindUserEntity.class);
                // When the data does not map to a user, neither the save nor the callback happens,
                // so an earlier stored user stays in place.
                if (user != null) {
                    // The user is saved before the callback runs, so a listener that reads
                    // "boxUserInfo" inside onBindUserCallback already sees the new value.
                    PreferenceStore.saveObject(getContext(), "boxUserInfo", user);
                    if (listener != null) listener.onBindUserCallback(user);
                }
            }
        });
    }

    /**
     * Sends the IMEI and passes the mapped status bean, or null when the request fails.
     */
    public void getBoxPg2Status(String imei, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "get_box_pg2_status");
        request.params("imei", imei);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetBoxPg2StatusCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetBoxPg2StatusCallback(JsonUtils.fromJson(data, OnGetBoxPG2StatusEntity.class));
            }
        });
    }

    /**
     * Sends the IMEI and device type and reports through onGetDeviceDetailsCallback. The first
     * argument is the IMEI on success but the error message on failure.
     */
    public void getDeviceDetails(String imei, int deviceType, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "get_device_details");
        request.params("imei", imei);
        request.params("device_type", deviceType);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failure passes the message where the IMEI would go, -1 as the type and null
                // details, so listeners should check the details for null before using the other
                // two values.
                listener.onGetDeviceDetailsCallback(getErrorMsg(response), -1, null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                GetDeviceDetailsEntity details = JsonUtils.fromJson(data, GetDeviceDetailsEntity.class);
                // Kept as "boxDeviceInfo", where the box's set-up popups and TCPCommunicator read its hotspot's name (wifi_suffix).
                if (details != null) PreferenceStore.saveObject(getContext(), "boxDeviceInfo", details);
                // The box asked for and its type go with the details: the scan screens pass them on (to the set-up popup).
                listener.onGetDeviceDetailsCallback(imei, deviceType, details);
            }
        });
    }

    /**
     * Fetches the bound devices. A failure yields a new empty ArrayList rather than null, so a
     * listener can iterate either way.
     */
    public void getDeviceList(IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "get_device_list");
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetDeviceListCallback(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                // What the listener gets for missing or malformed data is whatever
                // JsonUtils.parseList returns.
                listener.onGetDeviceListCallback(JsonUtils.parseList(data, GetDeviceListEntity.class));
            }
        });
    }

    /**
     * Sends the IMEI and passes the mapped status bean, or null when the request fails.
     */
    public void getDeviceStatus(String imei, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "get_device_status");
        request.params("imei", imei);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetDeviceStatusCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetDeviceStatusCallback(JsonUtils.fromJson(data, BoxDeviceStatusBean.class));
            }
        });
    }

    /**
     * Sends the source file id unchanged as a form field and passes the mapped URL bean, or null
     * on failure.
     */
    public void getOriginFileUrl(String source_file_id, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "get_origin_file_url");
        request.params("source_file_id", source_file_id);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onOriginFileUrlCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onOriginFileUrlCallback(JsonUtils.fromJson(data, OriginFileUrlEntity.class));
            }
        });
    }

    /**
     * The bean travels as the JSON text from JsonUtils.toJson in one form field named "bean". The
     * answer goes to the same onPrintPreviewCallback that printPreview uses.
     */
    public void getPrintPreview(Object bean, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "get_print_preview");
        request.params("bean", JsonUtils.toJson(bean));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onPrintPreviewCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onPrintPreviewCallback(JsonUtils.fromJson(data, PrintPreviewEntity.class));
            }
        });
    }

    /**
     * Sends the grade id and, as getDeviceList does, passes an empty ArrayList instead of null
     * when the request fails.
     */
    public void getPrinterList(int gradeId, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "get_printer_list");
        request.params("grade_id", gradeId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetPrinteListCallback(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetPrinteListCallback(JsonUtils.parseList(data, GetPrinteListEntity.class));
            }
        });
    }

    public void getToken(IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "get_token");
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetTokenCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetTokenCallback(JsonUtils.fromJson(data, CredentialsEntity.class));
            }
        });
    }

    /**
     * The data bean is sent as JSON text in "data_bean". A failure reports null to
     * onIdcardScanCallback.
     */
    public void idcardScan(Object dataBean, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "idcard_scan");
        request.params("data_bean", JsonUtils.toJson(dataBean));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onIdcardScanCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onIdcardScanCallback(JsonUtils.fromJson(data, IdcardScanEntity.class));
            }
        });
    }

    /**
     * Sends the entity as JSON text. Both outcomes report only getErrorMsg(response), with no
     * parsed bean. setDefaultDevice, unbindAllDevices and unbindDevice follow the same pattern.
     */
    public void modifyDevice(Object entity, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "modify_device");
        request.params("entity", JsonUtils.toJson(entity));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onModifyDeviceCallback(getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onModifyDeviceCallback(getErrorMsg(response));
            }
        });
    }

    /**
     * The data bean is sent as JSON text in "data_bean". A failure reports null to
     * onPhotoXeroxCallback.
     */
    public void photoXerox(Object dataBean, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "photo_xerox");
        request.params("data_bean", JsonUtils.toJson(dataBean));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onPhotoXeroxCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onPhotoXeroxCallback(JsonUtils.fromJson(data, PhotoXeroxEntity.class));
            }
        });
    }

    /**
     * isSupport is both sent to the server as "is_support" and used locally to pick the reply
     * type. For example, a successful reply with isSupport true becomes a DocPrintNewEntity for
     * onDocPrintNewCallback, and with false a DocPrintEntity for onDocPrintCallback.
     */
    public void printDocument(boolean isSupport, Object dataBean, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "print_document");
        request.params("is_support", isSupport);
        request.params("data_bean", JsonUtils.toJson(dataBean));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures and replies that isSuccessResponse rejects both end in
                // onDocPrintCallbackError, so listeners handle print errors in one place.
                listener.onDocPrintCallbackError(getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                // Checked before any mapping, so a rejected reply never reaches either entity
                // callback even though onSuccess ran.
                if (!isSuccessResponse(response)) {
                    listener.onDocPrintCallbackError(getErrorMsg(response));
                } else if (isSupport) { // the new IoT path answers with its own entity
                    listener.onDocPrintNewCallback(JsonUtils.fromJson(data, DocPrintNewEntity.class));
                } else {
                    listener.onDocPrintCallback(JsonUtils.fromJson(data, DocPrintEntity.class));
                }
            }
        });
    }

    /**
     * Posts the bean under "preview_bean" to a different endpoint than getPrintPreview, but
     * reports through the same callback with the same bean type.
     */
    public void printPreview(Object previewBean, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "print_preview");
        request.params("preview_bean", JsonUtils.toJson(previewBean));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onPrintPreviewCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onPrintPreviewCallback(JsonUtils.fromJson(data, PrintPreviewEntity.class));
            }
        });
    }

    /**
     * Sends the data bean with the print code and reports nothing to the listener. There is no
     * onError override here, and on success only handleResponseWithData sees the reply.
     */
    public void recordPrint(Object dataBean, String print_code, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "record_print");
        request.params("data_bean", JsonUtils.toJson(dataBean));
        request.params("print_code", print_code);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                handleResponseWithData(response, listener);
            }
        });
    }

    public void requestToken(IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "request_token");
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetTokenCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetTokenCallback(JsonUtils.fromJson(data, CredentialsEntity.class));
            }
        });
    }

    /**
     * Passing a File to params makes OkGo send the request as a multipart form, with the bean's
     * JSON text as an ordinary field next to the file.
     */
    public void scanDocument(File file, Object bean, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "scan_document");
        request.params("file", file);
        request.params("bean", JsonUtils.toJson(bean));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failure reports null, the same value the success path passes when the data
                // does not map to a DocScanEntity.
                listener.onDocScanCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onDocScanCallback(JsonUtils.fromJson(data, DocScanEntity.class));
            }
        });
    }

    /**
     * Sends the device bean as JSON text. Both outcomes report only the message from
     * getErrorMsg(response).
     */
    public void setDefaultDevice(Object deviceBean, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "set_default_device");
        request.params("device_bean", JsonUtils.toJson(deviceBean));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onDefaultDeviceCallback(getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onDefaultDeviceCallback(getErrorMsg(response));
            }
        });
    }

    /**
     * Sends the IMEI and list position and passes the raw data string without mapping it.
     */
    public void transferDevice(String imei, int position, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "transfer_device");
        request.params("imei", imei);
        request.params("position", position);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failure reports an empty string, which looks the same as a successful reply
                // whose data is empty.
                listener.onTransferManageCallback("");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onTransferManageCallback(data);
            }
        });
    }

    /**
     * Both outcomes report only the message from getErrorMsg(response), as unbindDevice does for a
     * single device.
     */
    public void unbindAllDevices(String imei, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "unbind_all_devices");
        request.params("imei", imei);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onAllUnbindDeviceCallback(getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onAllUnbindDeviceCallback(getErrorMsg(response));
            }
        });
    }

    /**
     * Sends the IMEI together with the list position. Both outcomes report only the message from
     * getErrorMsg(response).
     */
    public void unbindDevice(String imei, int position, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "unbind_device");
        request.params("imei", imei);
        request.params("position", position);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onUnbindDeviceCallback(getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onUnbindDeviceCallback(getErrorMsg(response));
            }
        });
    }

    /**
     * Uploads the file under the field "current_file", while uploadDocument uses "file" on its own
     * endpoint. Both report an UploadDocEntity through onUploadDocCallback, so the listener cannot
     * tell which upload answered.
     */
    public void uploadDoc(File currentFile, Object bean, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "upload_doc");
        request.params("current_file", currentFile);
        request.params("bean", JsonUtils.toJson(bean));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onUploadDocCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onUploadDocCallback(JsonUtils.fromJson(data, UploadDocEntity.class));
            }
        });
    }

    public void uploadDocument(File file, Object bean, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "upload_document");
        request.params("file", file);
        request.params("bean", JsonUtils.toJson(bean));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onUploadDocCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onUploadDocCallback(JsonUtils.fromJson(data, UploadDocEntity.class));
            }
        });
    }

    /**
     * Uploads the picture as multipart with engi_uuid as an int field, and reports the mapped bean
     * or null on failure.
     */
    public void uploadPicture(File file, int engi_uuid, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPrintCloudOpenApiBase() + "upload_picture");
        request.params("file", file);
        request.params("engi_uuid", engi_uuid);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onUploadPictureCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onUploadPictureCallback(JsonUtils.fromJson(data, UploadPictureEntity.class));
            }
        });
    }

    // Reads one number from the data object; 0 when the data has no such field or does not parse.
    private static JSONObject dataObject(String data) {
        // Any exception the JSONObject constructor throws, whether for null or malformed text, is
        // caught here, so the helpers that use this method never throw and their opt getters
        // return defaults.
        try {
            return new JSONObject(data);
        } catch (Exception e) {
            // A new empty object for each failure, so every opt lookup on it falls back to its
            // default.
            return new JSONObject();
        }
    }

    /**
     * optInt truncates numbers and coerces numeric strings. For example, {"type":"3"} gives 3,
     * {"type":2.9} gives 2 and {"type":"x"} gives 0. Each call parses the whole string again.
     */
    private static int intField(String data, String key) {
        return dataObject(data).optInt(key);
    }

    /**
     * Same coercion as intField but to a long, so values beyond the int range keep their size.
     * Returns 0 when the key is absent or the data does not parse.
     */
    private static long longField(String data, String key) {
        return dataObject(data).optLong(key);
    }

    /**
     * The explicit default 0 replaces the NaN that optDouble returns without one. The double is
     * then narrowed to float, so 0.1 becomes the nearest float value.
     */
    private static float floatField(String data, String key) {
        return (float) dataObject(data).optDouble(key, 0);
    }

    /**
     * Passes 0 as the default so that a missing or unreadable field yields 0 rather than NaN,
     * matching the other helpers.
     */
    private static double doubleField(String data, String key) {
        return dataObject(data).optDouble(key, 0);
    }
}
