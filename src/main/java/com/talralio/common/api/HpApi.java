/*
 * Each public method builds a POST with postTaggedRequest, adds its arguments as form fields and
 * runs it asynchronously with a StringCallback, so results arrive later through the listener, and
 * HpApi keeps no state of its own. In most calls a failure hands the listener an empty or null
 * result, or false, with getErrorMsg's message; on success the data string, taken mostly through
 * handleResponseWithData, is passed on raw or parsed by JsonUtils into a bean or a list. Some
 * calls form chains the caller drives: an export answer holds an operation ID that
 * exportTxDocument polls with, and import and upload work is followed by progress queries.
 */
package com.talralio.common.api;

import android.content.Context;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.talralio.common.ApiClient;
import com.talralio.common.bean.aiStudy.AiStudyEntity;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.hp.BaiDuFileInfoBean;
import com.talralio.common.bean.hp.BaiDuFilesListBean;
import com.talralio.common.bean.hp.BaiDuInfoBean;
import com.talralio.common.bean.hp.HpAiEntity;
import com.talralio.common.bean.hp.HpDocumentBean;
import com.talralio.common.bean.hp.HpPaperEduFileGroupBean;
import com.talralio.common.bean.hp.HpPaperIndexBean;
import com.talralio.common.bean.hp.HpPaperIndexBean.SchoolBean;
import com.talralio.common.bean.hp.HpPaperIndexBean.SchoolBean.PaperBean;
import com.talralio.common.bean.hp.TencentCodeBean;
import com.talralio.common.bean.hp.TxExportDocumentEntity;
import com.talralio.common.bean.hp.TxUploadDocumentEntity;
import com.talralio.common.bean.hp.YiDongFilesListBean;
import com.talralio.common.bean.hp.YiDongInfoBean;
import com.talralio.common.bean.hp.YiDongSearchFilesListBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnHpCommonListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import unnamed.ApiUrls;
import unnamed.JsonUtils;

/**
 * Client for the document-import endpoints (cloud drives, shared documents, school papers). Requests
 * carry the common headers of ApiClient; answers reach the listener the caller passes. Paths are
 * made from the method names under the "hp/" prefix.
 */
public class HpApi extends ApiClient {

    /**
     * Passes the context to ApiClient, which supplies the request and response helpers used below.
     */
    public HpApi(Context context) {
        super(context);
    }


    /**
     * Sends the access token, owner and file ID; the answer goes to onDownloadYiDongFilesCallback
     * unparsed, the same callback downloadYiDongFiles uses, so a listener running both cannot tell
     * the answers apart by method.
     */
    public void downloadYiDongFile(String accessToken, String owner, String fileId, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/download_yi_dong_file"));
        request.params("access_token", accessToken);
        request.params("owner", owner);
        request.params("file_id", fileId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // super.onError runs first, so StringCallback's own error handling happens before
                // the listener hears of the failure.
                super.onError(response);
                // No success flag is passed, so the listener has to read an empty data string as
                // failure, with the reason in the message.
                listener.onDownloadYiDongFilesCallback("", getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Even on success the data reaches the listener as a raw string; parsing it is
                // left to the listener.
                String data = handleResponseWithData(response, listener);
                listener.onDownloadYiDongFilesCallback(data, getErrorMsg(response));
            }
        });
    }

    public void downloadYiDongFiles(String accessToken, String owner, String contentID, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/download_yi_dong_files"));
        request.params("access_token", accessToken);
        request.params("owner", owner);
        // Sent under the key content_i_d, the same spelling as progress_query_i_d further down.
        request.params("content_i_d", contentID);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onDownloadYiDongFilesCallback("", getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onDownloadYiDongFilesCallback(data, getErrorMsg(response));
            }
        });
    }

    /**
     * Sends the two document IDs and the token; the answer yields an operation ID the same way
     * exportTxDocumentByType does, through the same txDocExportCallback.
     */
    public void exportDocument(String outDocId, String outDocPackageId, String accessToken, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/export_document"));
        request.params("out_doc_id", outDocId);
        request.params("out_doc_package_id", outDocPackageId);
        request.params("access_token", accessToken);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.txDocExportCallback(false, "", getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                // The ID falls back to the raw data: {"OperationID":"a1"} gives a1, a JSON object
                // without that field gives the whole data, and text that is not JSON fails to
                // parse and is kept as it is.
                String operationID = data;
                try {
                    operationID = new JSONObject(data).optString("OperationID", data);
                } catch (Exception ignored) {
                }
                // Reaching onSuccess is not enough on its own: the flag comes from
                // isSuccessResponse, so the listener can get false together with an ID and a
                // message.
                listener.txDocExportCallback(isSuccessResponse(response), operationID, getErrorMsg(response));
            }
        });
    }

    /**
     * Only the outcome counts here: no data is read, and the listener gets isSuccessResponse's
     * flag with the message.
     */
    public void followSchool(int school_id, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/follow_school"));
        request.params("school_id", school_id);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onHpAddSchoolCollectCallback(false, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                listener.onHpAddSchoolCollectCallback(isSuccessResponse(response), getErrorMsg(response));
            }
        });
    }

    /**
     * Unlike the other calls it reads the data with getResponseData and reports to an
     * OnCommonListener, which gets a null entity on error.
     */
    public void getAiStudyIndex(long childId, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/get_ai_study_index"));
        request.params("child_id", childId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onAiStudyIndexCallback(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onAiStudyIndexCallback(JsonUtils.fromJson(data, AiStudyEntity.class), getErrorMsg(response));
            }
        });
    }

    /**
     * On error the listener gets an empty list rather than null, so it can iterate the result
     * either way and tell failure only from the message.
     */
    public void getBaiDuFileInfo(String token, long fs_id, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/get_bai_du_file_info"));
        request.params("token", token);
        request.params("fs_id", fs_id);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onBaiDuFileInfoCallback(new ArrayList<>(), getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onBaiDuFileInfoCallback(JsonUtils.parseList(data, BaiDuFileInfoBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Pages through a folder with search_path and page_num; searchBaiDuFiles answers through the
     * same onBaiDuFilesCallback with the same bean type.
     */
    public void getBaiDuFilesList(String token, String searchPath, int pageNum, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/get_bai_du_files_list"));
        request.params("token", token);
        request.params("search_path", searchPath);
        request.params("page_num", pageNum);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onBaiDuFilesCallback(new ArrayList<>(), getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onBaiDuFilesCallback(JsonUtils.parseList(data, BaiDuFilesListBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * The user-info bean is null when the request fails, with the reason in the message.
     */
    public void getBaiDuUserInfo(String token, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/get_bai_du_user_info"));
        request.params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onBaiDuUserInfoCallback(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onBaiDuUserInfoCallback(JsonUtils.fromJson(data, BaiDuInfoBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * onGetDocumentPath takes only the list, so a failed request shows up as an empty list, the
     * same as an answer with no documents.
     */
    public void getDocumentPath(String taskId, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/get_document_path"));
        request.params("task_id", taskId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetDocumentPath(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetDocumentPath(JsonUtils.parseList(data, HpDocumentBean.class));
            }
        });
    }

    /**
     * The second argument is the raw data on success and an empty string on error; no error
     * message reaches the listener.
     */
    public void getHpPaperEduFileGroup(OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/get_hp_paper_edu_file_group"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetHpPaperEduFileGroupCallback(new ArrayList<>(), "");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetHpPaperEduFileGroupCallback(JsonUtils.parseList(data, HpPaperEduFileGroupBean.class), data);
            }
        });
    }

    /**
     * A null bean with empty raw data marks a failed request; no error message is passed.
     */
    public void getHpPaperIndex(OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/get_hp_paper_index"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetHpPaperIndexCallback(null, "");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetHpPaperIndexCallback(JsonUtils.fromJson(data, HpPaperIndexBean.class), data);
            }
        });
    }

    /**
     * Same shape as getHpPaperIndex, but parsed into HpAiEntity and reported through
     * onGetHpPaperIndexNewCallback.
     */
    public void getHpPaperIndexNew(OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/get_hp_paper_index_new"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetHpPaperIndexNewCallback(null, "");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetHpPaperIndexNewCallback(JsonUtils.fromJson(data, HpAiEntity.class), data);
            }
        });
    }

    /**
     * Answers through getTxDocCodeCallback, which handleTxAuthCode uses too, with a
     * TencentCodeBean, or null on error.
     */
    public void getTxDocAuthCode(String taskId, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/get_tx_doc_auth_code"));
        request.params("task_id", taskId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.getTxDocCodeCallback(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.getTxDocCodeCallback(JsonUtils.fromJson(data, TencentCodeBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Sends yi_dong_uuid and parses the answer into a YiDongInfoBean, the type getYiDongUserInfo
     * takes as its argument and also returns.
     */
    public void getYiDongAccessToken(String yiDongUuid, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/get_yi_dong_access_token"));
        request.params("yi_dong_uuid", yiDongUuid);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onYiDongAccessTokenCallback(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onYiDongAccessTokenCallback(JsonUtils.fromJson(data, YiDongInfoBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Unlike the BaiDu list calls, a failure gives null rather than an empty list, so the listener
     * has to check for null.
     */
    public void getYiDongFilesList(String accessToken, String searchPath, int pageNum, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/get_yi_dong_files_list"));
        request.params("access_token", accessToken);
        request.params("search_path", searchPath);
        request.params("page_num", pageNum);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onYiDongFilesCallback(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onYiDongFilesCallback(JsonUtils.fromJson(data, YiDongFilesListBean.class), getErrorMsg(response));
            }
        });
    }

    public void getYiDongUserInfo(YiDongInfoBean yiDongInfo, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/get_yi_dong_user_info"));
        // The whole bean goes as a single form field holding its JSON text from JsonUtils.toJson.
        request.params("yi_dong_info", JsonUtils.toJson(yiDongInfo));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onYiDongUserInfoCallback(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onYiDongUserInfoCallback(JsonUtils.fromJson(data, YiDongInfoBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Sends the code and state pair and reports through getTxDocCodeCallback, like
     * getTxDocAuthCode.
     */
    public void handleTxAuthCode(String code, String state, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/handle_tx_auth_code"));
        request.params("code", code);
        request.params("state", state);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.getTxDocCodeCallback(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.getTxDocCodeCallback(JsonUtils.fromJson(data, TencentCodeBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Starts an import; this first answer and every later queryTxDocImportProgress answer arrive
     * through getTxDocImportProgressCallback with a TxUploadDocumentEntity.
     */
    public void importTxDocument(String sourceFileId, String fileName, String qrUrl, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/import_tx_document"));
        request.params("source_file_id", sourceFileId);
        request.params("file_name", fileName);
        request.params("qr_url", qrUrl);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.getTxDocImportProgressCallback(false, null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.getTxDocImportProgressCallback(isSuccessResponse(response), JsonUtils.fromJson(data, TxUploadDocumentEntity.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Sends the MD5 string and the file itself as form fields.
     */
    public void preUploadTxDocument(String filePathMd5, File file, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/pre_upload_tx_document"));
        request.params("file_path_md5", filePathMd5);
        request.params("file", file);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On error every value is empty or null, and only the message carries the reason.
                listener.preUploadDocument("", null, "", getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.preUploadDocument(data, JsonUtils.fromJson(data, File.class), data, getErrorMsg(response));
            }
        });
    }

    /** Starts exporting the imported document; the answer carries the operation ID to poll with. */
    public void exportTxDocumentByType(String fileId, String exportType, OnHpCommonListener listener) {
        // Uses the fixed ApiUrls.publicHpTxdocExport address, not an hp/ path built with
        // getPublicUrl.
        PostRequest<String> request = postTaggedRequest(ApiUrls.publicHpTxdocExport);
        request.params("file_id", fileId);
        request.params("export_type", exportType);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.txDocExportCallback(false, "", getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                // Same fallback as exportDocument: the OperationID field when present, otherwise
                // the raw data; the caller hands the result to exportTxDocument.
                String operationID = data;
                try {
                    operationID = new JSONObject(data).optString("OperationID", data);
                } catch (Exception ignored) {
                }
                listener.txDocExportCallback(isSuccessResponse(response), operationID, getErrorMsg(response));
            }
        });
    }

    /** Asks how far the export of operationID has got (progress, and the URL once done). */
    public void exportTxDocument(String fileId, String operationID, OnHpCommonListener listener) {
        // Uses the fixed ApiUrls.publicHpTxdocExportProgress address; nothing here repeats the
        // request, so the caller calls again until the entity shows the export finished.
        PostRequest<String> request = postTaggedRequest(ApiUrls.publicHpTxdocExportProgress);
        request.params("file_id", fileId);
        request.params("operation_id", operationID);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.getTxDocExportProgressCallback(false, null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.getTxDocExportProgressCallback(isSuccessResponse(response), JsonUtils.fromJson(data, TxExportDocumentEntity.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Sends the progress query ID under progress_query_i_d; the results share
     * getTxDocImportProgressCallback with importTxDocument.
     */
    public void queryTxDocImportProgress(String progressQueryID, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/query_tx_doc_import_progress"));
        request.params("progress_query_i_d", progressQueryID);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.getTxDocImportProgressCallback(false, null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.getTxDocImportProgressCallback(isSuccessResponse(response), JsonUtils.fromJson(data, TxUploadDocumentEntity.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Uses the same key spelling as queryTxDocImportProgress but reports through
     * uploadDocumentProgressCallback.
     */
    public void queryUploadProgress(String progressQueryID, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/query_upload_progress"));
        request.params("progress_query_i_d", progressQueryID);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failure reports progress 0 with empty strings, which looks like an upload that
                // has not started, except for the message.
                listener.uploadDocumentProgressCallback(0, "", "", getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                // The progress is read with floatField: {"progress":0.75} gives 0.75f, and a
                // missing field or non-JSON data gives 0; the raw data fills both string
                // arguments.
                listener.uploadDocumentProgressCallback(floatField(data, "progress"), data, data, getErrorMsg(response));
            }
        });
    }

    /**
     * Takes no listener: the answer is dropped, and errors go only to StringCallback's own
     * onError.
     */
    public void reportDevice(String uuid, String device_type) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/report_device"));
        request.params("uuid", uuid);
        request.params("device_type", device_type);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Sends the file, the str value and the token; the raw data goes to onUploadUrlRequest, or an
     * empty string on error.
     */
    public void requestUploadUrl(File file, String str, String accessToken, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/request_upload_url"));
        request.params("file", file);
        request.params("str", str);
        request.params("access_token", accessToken);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onUploadUrlRequest("", getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onUploadUrlRequest(data, getErrorMsg(response));
            }
        });
    }

    /**
     * Searches within search_path for search_content page by page; the results share
     * onBaiDuFilesCallback with getBaiDuFilesList, so a listener using both has to track which
     * request it made last.
     */
    public void searchBaiDuFiles(String token, String searchPath, String searchContent, int pageNum, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/search_bai_du_files"));
        request.params("token", token);
        request.params("search_path", searchPath);
        request.params("search_content", searchContent);
        request.params("page_num", pageNum);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onBaiDuFilesCallback(new ArrayList<>(), getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onBaiDuFilesCallback(JsonUtils.parseList(data, BaiDuFilesListBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Unlike the BaiDu search, the results come through their own onYiDongSearchFilesCallback,
     * null on error.
     */
    public void searchYiDongFiles(String accessToken, String searchContent, int pageNum, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/search_yi_dong_files"));
        request.params("access_token", accessToken);
        request.params("search_content", searchContent);
        request.params("page_num", pageNum);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onYiDongSearchFilesCallback(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onYiDongSearchFilesCallback(JsonUtils.fromJson(data, YiDongSearchFilesListBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Mirrors followSchool: the same school_id field, reported through
     * onHpCancelSchoolCollectCallback.
     */
    public void unfollowSchool(int school_id, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/unfollow_school"));
        request.params("school_id", school_id);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onHpCancelSchoolCollectCallback(false, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                listener.onHpCancelSchoolCollectCallback(isSuccessResponse(response), getErrorMsg(response));
            }
        });
    }

    /**
     * Reports to an IYinJiYunApi listener with only an UploadDocEntity, null on failure, so no
     * message reaches it.
     */
    public void uploadDocument(String token, String name, String fileAuthority, String errorLog, File newPdfFile, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/upload_document"));
        request.params("token", token);
        request.params("name", name);
        request.params("file_authority", fileAuthority);
        request.params("error_log", errorLog);
        request.params("new_pdf_file", newPdfFile);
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
     * Answers exactly as uploadDocument does, through onUploadDocCallback, so one listener cannot
     * tell from the callback alone which upload finished.
     */
    public void uploadDocumentToCos(String fileId, String name, String secretId, String token, File file, IYinJiYunApi listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/upload_document_to_cos"));
        request.params("file_id", fileId);
        request.params("name", name);
        request.params("secret_id", secretId);
        request.params("token", token);
        request.params("file", file);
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
     * Sends the token, key and file; the listener gets only isSuccessResponse's flag and the
     * message.
     */
    public void uploadYiDongFile(String token, String key, File file, OnHpCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getPublicUrl("hp/upload_yi_dong_file"));
        request.params("token", token);
        request.params("key", key);
        request.params("file", file);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onUploadYiDongFilesCallback(false, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onUploadYiDongFilesCallback(isSuccessResponse(response), getErrorMsg(response));
            }
        });
    }

    // Reads one number from the data object; 0 when the data has no such field or does not parse.
    private static JSONObject dataObject(String data) {
        // Any parse failure, including a JSON array such as [1] or text that is not JSON, gives an
        // empty object, so the opt reads below fall back to their defaults instead of throwing.
        try {
            return new JSONObject(data);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static int intField(String data, String key) {
        return dataObject(data).optInt(key);
    }

    private static long longField(String data, String key) {
        return dataObject(data).optLong(key);
    }

    private static float floatField(String data, String key) {
        // optDouble with a default of 0, then narrowed to float: {"progress":0.1} gives the float
        // nearest 0.1, and a numeric string such as "0.5" is converted too.
        return (float) dataObject(data).optDouble(key, 0);
    }

    private static double doubleField(String data, String key) {
        return dataObject(data).optDouble(key, 0);
    }
}
