/*
 * Sends template-draft and file-upload requests through tagged POSTs with OkGo StringCallback
 * handlers. Failed requests reach listener.onError after the library's own error handling.
 * Successful ones pass on the extracted data string, or a parsed UploadOSSInfo for uploads.
 * getTemplatesDraftList checks for a user id first and fails without any request when there is
 * none.
 */
package com.talralio.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.system.UploadOSSInfo;
import com.talralio.common.bean.templates.TemplatesDraftBean;
import com.talralio.common.listener.system.OnUploadOSSListener;
import com.talralio.common.listener.templates.OnSaveTemplatesDraftListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.Logger2;

/**
 * Shares the tagged request builder, getResponseData and getUserId with the other ApiClient
 * subclasses.
 */
public class TemplatesApi extends ApiClient {

    public TemplatesApi(Context context) {
        super(context);
    }

    /**
     * Deletes drafts by sending {"template_ids": [...]} as a JSON body through upJson. The
     * listener receives the raw extracted data string, which it must interpret itself.
     */
    public void deleteTemplatesDrafts(List<Integer> deleteIds,@NonNull OnSaveTemplatesDraftListener listener) {
        JSONObject object = new JSONObject();
        try {
            // new JSONArray(collection) copies the Integer ids in list order into JSON numbers.
            object.put("template_ids",new JSONArray(deleteIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the exact body before sending, so the logged text matches what goes out.
        Logger2.d(object.toString());
        ((PostRequest<String>) postTaggedRequest(ApiUrls.materialDeleteTemplate)
                .upJson(object.toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // The super call keeps OkGo's default error handling before the listener
                        // is told.
                        super.onError(response);
                        listener.onError();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = getResponseData(response);
                        listener.onSuccess(data);
                    }
                });
    }

    /**
     * Uploads the file at filePath as the multipart field "file". The listener sees progress, then
     * either onError or a parsed UploadOSSInfo.
     */
    public void uploadFile(String filePath, @NonNull OnUploadOSSListener listener) {
        HttpParams params = new HttpParams();
        params.put("file", new File(filePath));
        ((PostRequest<String>) postTaggedRequest(ApiUrls.fileOss)
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.onError();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            UploadOSSInfo ossInfo = JsonUtils.parseObject(data, UploadOSSInfo.class);
                            listener.onSuccess(ossInfo);
                        } else {
                            // An empty data string yields an empty UploadOSSInfo instead of null.
                            listener.onSuccess(new UploadOSSInfo());
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        // Total size comes first, then bytes sent; for a 2048-byte file with 512
                        // bytes sent, the listener gets (2048, 512).
                        listener.onProgress(progress.totalSize, progress.currentSize);
                    }
                });
    }

    /**
     * Saves a draft as form parameters. The nested content object is serialized to a JSON string
     * by JsonUtils.toJson and sent as one field.
     */
    public void saveTemplatesDraft(TemplatesDraftBean templatesDraftBean,@NonNull OnSaveTemplatesDraftListener listener){
        HttpParams params = new HttpParams();
        params.put("category_id", templatesDraftBean.getCategory_id());
        params.put("template_id", templatesDraftBean.getTemplate_id());
        params.put("thumb_uri", templatesDraftBean.getThumb_uri());
        params.put("content", JsonUtils.toJson(templatesDraftBean.getContent()));
        ((PostRequest<String>) postTaggedRequest(ApiUrls.materialTemplate)
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.onError();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = getResponseData(response);
                        listener.onSuccess(data);
                    }
                });
    }

    public void getTemplatesDraftList(@NonNull OnSaveTemplatesDraftListener listener){
        // Without a user id the listener fails at once and no request is made, so onError can
        // arrive synchronously, before this method returns.
        if (TextUtils.isEmpty(getUserId())) {
            listener.onError();
            return;
        }
        // No parameters are added; the tagged builder supplies whatever the request carries.
        HttpParams params = new HttpParams();
        ((PostRequest<String>) postTaggedRequest(ApiUrls.materialUserTemplate)
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.onError();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = getResponseData(response);
                        listener.onSuccess(data);
                    }
                });
    }
}
