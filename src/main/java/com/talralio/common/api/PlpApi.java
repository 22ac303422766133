/*
 * Wraps the label and template endpoints of a remote service as asynchronous calls. Each method
 * builds one OkGo GET or POST request with the ApiClient helpers, sends it, and turns the response
 * text into bean objects for a per-call listener. Calls on a user's own labels use the tagged
 * builders (postTaggedRequest, getTaggedGetRequest), while catalog and editor-resource calls use
 * getPlainRequest. Most success handlers extract the data string, log it, parse it to a list or
 * object and pass it on, or pass null when the text is empty or parsing yields null. Only getBasic
 * keeps anything, caching its parsed result in preferences before it notifies.
 */
package com.talralio.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.EditorBGBean;
import com.talralio.common.bean.EditorTextFontBean;
import com.talralio.common.bean.plp.EditorAddEmojiShowBean;
import com.talralio.common.bean.plp.EditorFrameBean;
import com.talralio.common.bean.plp.GetPlpBasicEntity;
import com.talralio.common.bean.plp.GetUserPlpLabelBean;
import com.talralio.common.bean.plp.LaBelDetailBean;
import com.talralio.common.bean.plp.PlpToolsBannerInfo;
import com.talralio.common.bean.plp.PublishLabelEntity;
import com.talralio.common.bean.plp.TemplateCategoryBean;
import com.talralio.common.bean.plp.TemplateDetailsBean;
import com.talralio.common.bean.plp.TemplateListBean;
import com.talralio.common.bean.plp.TemplateRecommendBean;
import com.talralio.common.listener.plp.OnDeletePlpLabelListener;
import com.talralio.common.listener.plp.OnGetPlpBannersListener;
import com.talralio.common.listener.plp.OnGetPlpBasicListener;
import com.talralio.common.listener.plp.OnGetPlpLabelEmojiListener;
import com.talralio.common.listener.plp.OnGetPlpLabelPaperListener;
import com.talralio.common.listener.plp.OnGetPlpLabelRimListener;
import com.talralio.common.listener.plp.OnGetPlpLabelTTFListener;
import com.talralio.common.listener.plp.OnGetPlpTemplateCategoryListener;
import com.talralio.common.listener.plp.OnGetPlpTemplateDetailsListener;
import com.talralio.common.listener.plp.OnGetPlpTemplateListListener;
import com.talralio.common.listener.plp.OnGetPlpTemplateRecommendListener;
import com.talralio.common.listener.plp.OnGetUserPlpLabelDetailsListener;
import com.talralio.common.listener.plp.OnGetUserPlpLabelListener;
import com.talralio.common.listener.plp.OnPlpEditLabelListener;
import com.talralio.common.listener.plp.OnPlpPublishLabelListener;
import com.talralio.common.sp.SPKey;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ResponseCallback;

/**
 * Inherits from ApiClient the request builders, the two response extractors and the context that
 * getBasic uses for preference storage.
 */
public class PlpApi extends ApiClient {
    public PlpApi(Context context) {
        super(context);
    }

    /**
     * Sends the ids as a JSON body shaped like {"label_ids": [...]} rather than as form
     * parameters, so the endpoint receives a real array. An empty list still sends an empty array.
     * The listener receives the extracted data string, not a parsed bean.
     */
    public void deletePlpLabels(List<String> deleteLabelIds, @NonNull OnDeletePlpLabelListener listener){
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        // Ids keep list order and duplicates are not removed; each becomes a JSON string element.
        for (String labelId : deleteLabelIds){
            array.put(labelId);
        }
        try {
            // Putting an array under a fixed non-null key is not expected to throw; if it did, the
            // body would go out as an empty object.
            object.put("label_ids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The utf-8 JSON media type tells the server how to read the body; String.valueOf yields
        // the object's compact JSON text.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(object));
        ((PostRequest<String>) postTaggedRequest(ApiUrls.ccmLabelDeleted)
                .upRequestBody(body))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // handleResponseWithData is also handed the listener, unlike
                        // getResponseData, which the catalog calls below use on the response
                        // alone.
                        String data = handleResponseWithData(response, listener);
                        Logger2.d("data = " + data);
                        // Whether or not the text parses as a list, the listener is handed the
                        // same raw data string.
                        if (!TextUtils.isEmpty(data)) {
                            List<TemplateRecommendBean> recommendBeans = JsonUtils.parseList(data, TemplateRecommendBean.class);
                            if (recommendBeans != null) {
                                listener.onDeletePlpLabel(data);
                                return;
                            }
                        }
                        listener.onDeletePlpLabel(data);
                    }
                });
    }

    /**
     * Updates an existing label by sending label_id, content, image_uri, thumb_uri and paper_id as
     * form parameters on a tagged POST.
     */
    public void editPlpLabel(int labelId,String content, String image_uri, String thumb_uri,int paperId,@NonNull OnPlpEditLabelListener listener) {
        ((PostRequest<String>) ((PostRequest<String>) ((PostRequest<String>) ((PostRequest<String>)
                ((PostRequest<String>) postTaggedRequest(ApiUrls.ccmLabelModify)
                        .params("label_id", labelId))
                        .params("content", content))
                        .params("image_uri", image_uri))
                        .params("thumb_uri", thumb_uri))
                        .params("paper_id", paperId))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The data is extracted first, but it only reaches the listener if the
                        // message check below passes.
                        String data = handleResponseWithData(response, listener);
                        Logger2.d("data = " + data);
                        // Success is judged by the HTTP response message matching a fixed literal,
                        // not by the body, so a response with data but a different message still
                        // gives the listener null.
                        if ("成功".equals(response.message())) {
                            listener.onPlpEditLabel(data);
                        } else {
                            listener.onPlpEditLabel(null);
                        }
                    }
                });
    }

    /**
     * Loads one label of the current user by id through a tagged GET. The listener gets a
     * LaBelDetailBean, or null when the data is empty or does not parse.
     */
    public void getUserPlpLabelDetails(int labelId, @NonNull OnGetUserPlpLabelDetailsListener listener){
        ((GetRequest<String>) getTaggedGetRequest(ApiUrls.ccmLabelDetail)
                .params("label_id", labelId))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Extraction goes through handleResponseWithData because this label
                        // belongs to the user, matching the other tagged calls.
                        String data = handleResponseWithData(response, listener);
                        Logger2.d("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            LaBelDetailBean laBelDetailBean = JsonUtils.parseObject(data, LaBelDetailBean.class);
                            if (laBelDetailBean != null) {
                                listener.onGetUserPlpLabelDetails(laBelDetailBean);
                                return;
                            }
                        }
                        listener.onGetUserPlpLabelDetails(null);
                    }
                });
    }

    /**
     * Fetches template categories for the given position value as a list. It uses the plain
     * builder and getResponseData, so the listener is not passed into extraction. Null is
     * delivered on empty or unparseable data.
     */
    public void getPlpTemplateCategory(int position,@NonNull OnGetPlpTemplateCategoryListener listener) {
        ((GetRequest<String>) getPlainRequest(ApiUrls.ccmTemplateCategory)
                .params("position", position))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = getResponseData(response);
                        Logger2.d("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            List<TemplateCategoryBean> categoryBeans = JsonUtils.parseList(data, TemplateCategoryBean.class);
                            if (categoryBeans != null) {
                                listener.onGetPlpTemplateCategory(categoryBeans);
                                return;
                            }
                        }
                        listener.onGetPlpTemplateCategory(null);
                    }
                });
    }

    /**
     * Fetches a single template by template_id and delivers it as a TemplateDetailsBean, or null
     * when nothing usable comes back.
     */
    public void getPlpTemplateDetails(int templateId,@NonNull OnGetPlpTemplateDetailsListener listener) {
        ((GetRequest<String>) getPlainRequest(ApiUrls.ccmTemplateDetail)
                .params("template_id", templateId))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = getResponseData(response);
                        Logger2.d("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            TemplateDetailsBean detailsBean = JsonUtils.parseObject(data, TemplateDetailsBean.class);
                            if (detailsBean != null) {
                                listener.onGetPlpTemplateDetails(detailsBean);
                                return;
                            }
                        }
                        listener.onGetPlpTemplateDetails(null);
                    }
                });
    }

    /**
     * Requests one page of templates filtered by cate_id, parsed into a list of TemplateListBean.
     * Null reaches the listener when the data is empty or not a list.
     */
    public void getPlpTemplateList(int category,int page,@NonNull OnGetPlpTemplateListListener listener) {
        ((GetRequest<String>) ((GetRequest<String>) ((GetRequest<String>) getPlainRequest(ApiUrls.ccmTemplate)
                .params("cate_id", category))
                .params("per_page", page))
                .params("page", 20))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = getResponseData(response);
                        Logger2.d("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            List<TemplateListBean> templateListBeans = JsonUtils.parseList(data, TemplateListBean.class);
                            if (templateListBeans != null) {
                                listener.onGetPlpTemplateList(templateListBeans);
                                return;
                            }
                        }
                        listener.onGetPlpTemplateList(null);
                    }
                });
    }

    /**
     * Fetches recommended templates for the given page number. A missing or unparseable body gives
     * the listener null rather than an empty list.
     */
    public void getPlpTemplateRecommend(int page,@NonNull OnGetPlpTemplateRecommendListener listener) {
        ((GetRequest<String>) getPlainRequest(ApiUrls.ccmTemplateRecommend)
                .params("page", page))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = getResponseData(response);
                        Logger2.d("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            List<TemplateRecommendBean> recommendBeans = JsonUtils.parseList(data, TemplateRecommendBean.class);
                            if (recommendBeans != null) {
                                listener.onGetPlpTemplateRecommend(recommendBeans);
                                return;
                            }
                        }
                        listener.onGetPlpTemplateRecommend(null);
                    }
                });
    }

    /**
     * Lists the current user's labels filtered by a start and end time and ordered by the psort
     * value. The time strings go out as given, with no format check here. The listener gets the
     * parsed list, or null on empty or unparseable data.
     */
    public void getUserPlpLabels(String filterStart, String filterEnd,String psort,int pageNumber,@NonNull OnGetUserPlpLabelListener listener) {
        ((GetRequest<String>) ((GetRequest<String>) ((GetRequest<String>) ((GetRequest<String>) ((GetRequest<String>) getTaggedGetRequest(ApiUrls.ccmLabelUser)
                .params("start_time", filterStart))
                .params("end_time", filterEnd))
                .params("psort", psort))
                .params("per_page", pageNumber))
                .params("page", 20))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = handleResponseWithData(response, listener);
                        Logger2.d("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            List<GetUserPlpLabelBean> labelBeans = JsonUtils.parseList(data, GetUserPlpLabelBean.class);
                            if (labelBeans != null) {
                                listener.onGetUserPlpLabel(labelBeans);
                                return;
                            }
                        }
                        listener.onGetUserPlpLabel(null);
                    }
                });
    }

    /**
     * Creates a new label from its content, image and thumbnail URIs and paper id. The listener
     * receives the id the server assigned, or 0 when the response carries no data, so 0 marks no
     * label created.
     */
    public void publishPlpLabel(String content,String image_uri,String thumb_uri,int paperId,@NonNull OnPlpPublishLabelListener listener) {
        ((PostRequest<String>) ((PostRequest<String>) ((PostRequest<String>) ((PostRequest<String>) postTaggedRequest(ApiUrls.ccmMaterialLabel)
                .params("content", content))
                .params("image_uri", image_uri))
                .params("thumb_uri", thumb_uri))
                .params("paper_id", paperId))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = handleResponseWithData(response, listener);
                        Logger2.d("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            PublishLabelEntity labelEntity = JsonUtils.parseObject(data, PublishLabelEntity.class);
                            // Integer.valueOf converts the returned label_id into the int the
                            // listener expects.
                            listener.onPlpPublishLabel(Integer.valueOf(labelEntity.getLabel_id()));
                        } else {
                            listener.onPlpPublishLabel(0);
                        }
                    }
                });
    }

    /**
     * Loads basic settings and caches them instead of returning them. The listener may be null and
     * is only a signal that fresh data is stored; when the data is empty nothing is saved and no
     * callback fires.
     */
    public void getBasic(OnGetPlpBasicListener listener){
        getPlainRequest(ApiUrls.ccmRobotBasic)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = getResponseData(response);
                        Logger2.d("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            GetPlpBasicEntity basicEntity = JsonUtils.parseObject(data, GetPlpBasicEntity.class);
                            // Saving happens before the callback so that a listener reading the
                            // preference under this key already sees the new object.
                            PreferenceStore.saveObject(context, SPKey.KEY_NAME_PLP_BASIC.getKey(), basicEntity);
                            if (listener != null) listener.nGetPlpBasicCallback();
                        }
                    }
                });
    }

    /**
     * Fetches the list of EditorFrameBean entries for the label editor through a plain request,
     * but extracts with handleResponseWithData. Null is delivered on empty or unparseable data.
     */
    public void getLabelRim(@NonNull OnGetPlpLabelRimListener listener) {
        getPlainRequest(ApiUrls.ccmRobotRim)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = handleResponseWithData(response, listener);
                        Logger2.d("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            List<EditorFrameBean> frameBeans = JsonUtils.parseList(data, EditorFrameBean.class);
                            if (frameBeans != null) {
                                listener.onGetPlpLabelRim(frameBeans);
                                return;
                            }
                        }
                        listener.onGetPlpLabelRim(null);
                    }
                });
    }

    /**
     * Fetches tool banners as one PlpToolsBannerInfo object rather than a list. Null reaches the
     * listener when the data is empty or fails to parse.
     */
    public void getPlpBanners(@NonNull OnGetPlpBannersListener listener) {
        getPlainRequest(ApiUrls.ccmMaterialToolBanner)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = getResponseData(response);
                        Logger2.d("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            PlpToolsBannerInfo toolsBannerInfo = JsonUtils.parseObject(data, PlpToolsBannerInfo.class);
                            if (toolsBannerInfo != null) {
                                listener.onGetPlpBanners(toolsBannerInfo);
                                return;
                            }
                        }
                        listener.onGetPlpBanners(null);
                    }
                });
    }

    /**
     * Fetches the emoji entries for the label editor as a list of EditorAddEmojiShowBean. Null on
     * empty or unparseable data.
     */
    public void getPlpEditorEmoticon(@NonNull OnGetPlpLabelEmojiListener listener) {
        getPlainRequest(ApiUrls.ccmRobotEmoticon)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = handleResponseWithData(response, listener);
                        Logger2.d("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            List<EditorAddEmojiShowBean> emojiShowBeans = JsonUtils.parseList(data, EditorAddEmojiShowBean.class);
                            if (emojiShowBeans != null) {
                                listener.onGetPlpLabelEmoji(emojiShowBeans);
                                return;
                            }
                        }
                        listener.onGetPlpLabelEmoji(null);
                    }
                });
    }

    /**
     * Fetches paper background entries as a list of EditorBGBean. The listener gets null when
     * nothing usable is returned.
     */
    public void getPlpEditorPaper(@NonNull OnGetPlpLabelPaperListener listener) {
        getPlainRequest(ApiUrls.ccmRobotPaper)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = handleResponseWithData(response, listener);
                        Logger2.d("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            List<EditorBGBean> bgBeans = JsonUtils.parseList(data, EditorBGBean.class);
                            if (bgBeans != null) {
                                listener.onGetPlpLabelPaper(bgBeans);
                                return;
                            }
                        }
                        listener.onGetPlpLabelPaper(null);
                    }
                });
    }

    /**
     * Fetches the available text fonts as a list of EditorTextFontBean. The listener gets null on
     * empty or unparseable data.
     */
    public void getPlpEditorTTF(@NonNull OnGetPlpLabelTTFListener listener) {
        getPlainRequest(ApiUrls.ccmRobotTtf)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = handleResponseWithData(response, listener);
                        Logger2.d("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            List<EditorTextFontBean> textFontBeans = JsonUtils.parseList(data, EditorTextFontBean.class);
                            if (textFontBeans != null) {
                                listener.onGetPlpLabelTTF(textFontBeans);
                                return;
                            }
                        }
                        listener.onGetPlpLabelTTF(null);
                    }
                });
    }

}
