/*
 * Wraps the HTTP endpoints for a question-collection feature: categories, questions, labels,
 * icons, photo-based question search and saving questions. Each public method builds its
 * parameters, sends one request through the tagged request helpers of ApiClient, parses the reply
 * with JsonUtils and reports through the listener it was given. Label, icon and category lists are
 * cached as raw JSON in PreferenceStore, so a listener can get the cached list at once and then
 * the network result. Search and save calls encrypt their JSON with CryptoUtils.encryptAes before
 * sending, and several methods stop at once without calling the listener when there is no user ID.
 */
package com.talralio.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.AppConfigBean;
import com.talralio.common.bean.RequestBodyEntity;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.question.LabelItem;
import com.talralio.common.bean.question.LabelModel;
import com.talralio.common.bean.question.Question;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.question.QuestionIcon;
import com.talralio.common.bean.question.QuestionInfo;
import com.talralio.common.bean.question.QuestionLabel;
import com.talralio.common.bean.question.QuestionModifyBean;
import com.talralio.common.bean.question.QuestionSaveModel;
import com.talralio.common.bean.question.QuestionSort;
import com.talralio.common.bean.question.QuestionSortModel;
import com.talralio.common.bean.question.SearchQuestionsEntity;
import com.talralio.common.bean.question.SimilarQuestions2Entity;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.question.UnStructuredQuestionsBean;
import com.talralio.common.listener.OnReturnStatusListener;
import com.talralio.common.listener.question.OnGetLabelLsiener;
import com.talralio.common.listener.question.OnGetQuestionBasicListener;
import com.talralio.common.listener.question.OnGetQuestionDetaiListener;
import com.talralio.common.listener.question.OnGetQuestionIconListener;
import com.talralio.common.listener.question.OnGetQuestionLabelsListener;
import com.talralio.common.listener.question.OnGetQuestionListListener;
import com.talralio.common.listener.question.OnGetQuestionSortListener;
import com.talralio.common.listener.question.OnSearchQuestionListener;
import com.talralio.common.listener.question.OnSimilarQuestionListener;
import com.talralio.common.listener.question.OnUnSearchQuestionListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ApiUrls;
import unnamed.CryptoUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.Md5Utils;
import unnamed.PreferenceStore;
import unnamed.ResponseCallback;
import unnamed.UserManager;

/**
 * Every request method here is asynchronous, and its listener runs later from the callback passed
 * to execute. Methods that return early on an empty user ID never call their listener, so callers
 * must not wait on it in that case.
 */
public class QuestionApi extends ApiClient {

    /**
     * Shared serializer used by saveQuestion; the search methods create their own local Gson
     * instead.
     */
    public Gson gson = new Gson();


    /**
     * The context goes to ApiClient and is used both for requests and for the PreferenceStore and
     * CryptoUtils calls below.
     */
    public QuestionApi(Context context) {
        super(context);
    }

    /**
     * 解析时间戳
     */
    public static String formatDate(long create_time) {
        // The input is in seconds, so it is multiplied by 1000 to get the milliseconds Date
        // expects, e.g. 1500 becomes 1500000. The pattern keeps only the day, and the formatter
        // uses the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(create_time * 1000L));
    }

    /**
     * 新建错题分类
     */
    public void addCategory(String name, String cover, @NonNull OnResultListsner listener) {
        // With no logged-in user the request is not sent and the listener is not called.
        if (TextUtils.isEmpty(getUserId())) return;

        // Sends the new category name and cover as form fields; the listener gets the success flag
        // and the server message together.
        postTaggedRequest(ApiUrls.incutioCreateUserCategory)
                .params("cate_name", name)
                .params("icon_uri", cover)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.onResult(isSuccessResponse(response), getErrorMsg(response));
                    }
                });
    }

    /**
     * 上传题目的拍照扩展
     */
    public void uploadQuestionImage(int incutioId, File file, @NonNull OnResultListsner listener) {
        // Attaches the image file as a form parameter with the question ID it belongs to.
        postTaggedRequest(ApiUrls.incutioExtend)
                .params("incutio_id", incutioId)
                .params("file", file)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.onResult(isSuccessResponse(response), getErrorMsg(response));
                    }
                });

    }

    /**
     * 移动至下级/顶级
     *
     * @param params  移动的下级参数
     * @param listenr 移动回调
     */
    public void modifyQuestion(QuestionModifyBean params, @NonNull OnResultListsner listenr) {
        // The whole modify bean is sent as a JSON body rather than as form fields.
        postTaggedRequest(ApiUrls.incutioBatchModifyCategory)
                .upJson(JsonUtils.toJson(params))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listenr.onResult(isSuccessResponse(response), getErrorMsg(response));
                    }
                });
    }


    /**
     * 添加错题（分类内）
     *
     * @param categoryId 分类的ID
     * @param incutioIds 错题的ID列表
     * @param listener   回调
     */
    public void addQuestionsToCategory(int categoryId, int incutioIds[], @NonNull OnResultListsner listener) {
        // The ID array is sent as one form field holding the JSON text of the array, not as
        // repeated fields.
        postTaggedRequest(ApiUrls.incutioBatchDeleteCateImages)
                .params("cate_id", categoryId)
                .params("incutio_id", JsonUtils.toJson(incutioIds))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.onResult(isSuccessResponse(response), getErrorMsg(response));
                    }
                });
    }

    /**
     * 提交处理题目
     *
     * @param jsons    更多json
     * @param listener 回调
     */
    public void submitQuestionJson(String jsons, @NonNull OnResultListsner listener) {
        // The caller supplies the complete JSON body; nothing is added or checked here.
        postTaggedRequest(ApiUrls.incutioBatchDeleteImages)
                .upJson(jsons)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.onResult(isSuccessResponse(response), getErrorMsg(response));
                    }
                });
    }

    /**
     * 移动到另一个分类
     *
     * @param fromCateId 当前分类ID
     * @param toCateId   目标分类ID
     * @param incutioIds 要移动的错题ID
     * @param listener   回调
     */
    public void moveQuestionsToCategory(int fromCateId, int toCateId, int incutioIds[], @NonNull OnResultListsner listener) {
        // Both category IDs go as separate fields, and the question IDs as the JSON text of the
        // array, as in addQuestionsToCategory.
        postTaggedRequest(ApiUrls.incutioBatchModifyUserCategory)
                .params("current_category_id", fromCateId)
                .params("target_category_id", toCateId)
                .params("incutio_id", JsonUtils.toJson(incutioIds))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.onResult(isSuccessResponse(response), getErrorMsg(response));
                    }
                });
    }

    /**
     * toJson加密请求体
     */

    @NonNull
    public final RequestBody buildRequestBody(String jsonStyle) {
        // The plain JSON is encrypted with the app context, every newline is removed so the value
        // sits on one line inside the JSON wrapper, and the result is set as the data field of a
        // RequestBodyEntity.
        Logger2.info("data toJson" + jsonStyle);

        //加密
        String dataEncode = CryptoUtils.encryptAes(context, jsonStyle).replaceAll("\\n", "");
        RequestBodyEntity bodyEntity = new RequestBodyEntity();
        bodyEntity.setData(dataEncode);
        Gson go = new GsonBuilder().disableHtmlEscaping().create();
        String postAESJson = go.toJson(bodyEntity);
        Logger2.info("data toJson to AESDecode= " + postAESJson);

        // The wrapper is sent as a UTF-8 JSON body; saveQuestion attaches it with upRequestBody.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postAESJson);
    }

    /**
     * 删除拓展图片
     */
    public void deleteExtendImage(int incutioId, int extendImgId, @NonNull OnResultListsner listener) {
        // Uses a DELETE request, with both IDs sent as parameters.
        deleteRequest(ApiUrls.incutioDeleteExtend)
                .params("incutio_id", incutioId)
                .params("extend_image_id", extendImgId)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.onResult(isSuccessResponse(response), getErrorMsg(response));
                    }
                });
    }

    /**
     * 获取题目关联标签
     */
    public void fetchQuestionLabels(@NonNull OnGetLabelLsiener listener) {

        // The cache key is not tied to the user, so all users on the device share one cached label
        // list.
        String oldLabels = PreferenceStore.getStringWithDefault(getContext(),
                SPKey.QUESTION_LABELS_CACHE.getKey(), "");
        // A cached list that parses is delivered at once, before the network call, with an empty
        // error message.
        if (!TextUtils.isEmpty(oldLabels)) {
            List<QuestionLabel> datas = JsonUtils.toList(oldLabels, QuestionLabel.class);
            if (datas != null) {
                listener.onGetLabeList(datas, "");
            }
        }
        String url = ApiUrls.incutioLabel;
        // The network request is always sent, even when the cache was used, so the cache is
        // refreshed on each call.
        getTaggedGetRequest(url).execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = getResponseData(response);
                if (!TextUtils.isEmpty(json)) {
                    List<QuestionLabel> labels = JsonUtils.toList(json, QuestionLabel.class);
                    if (labels != null) {
                        PreferenceStore.putString2(QuestionApi.this.getContext(),
                                SPKey.QUESTION_LABELS_CACHE.getKey(), json);
                        // Fresh labels are passed to the listener only when there was no cached
                        // list; otherwise they only replace the cache and show up on the next
                        // call.
                        if (TextUtils.isEmpty(oldLabels))
                            listener.onGetLabeList(labels, "");
                        return;
                    }
                }
                // Reached on an empty or unparsable reply, so the listener can get a cached list
                // first and then this null with an error message.
                listener.onGetLabeList(null, getErrorMsg(response));
            }
        });
    }

    /**
     * 获取全部的题目
     *
     * @param listener 回调
     */
    public void getQuestionList(Object labelIds[], @NonNull OnGetQuestionListListener listener) {
        // No user ID means no request and no callback.
        if (TextUtils.isEmpty(getUserId())) return;

        HttpParams params = new HttpParams();
        // The labels filter is added only for a non-empty array; null or empty asks for questions
        // without a label filter.
        if (labelIds != null && labelIds.length > 0) {
            params.put("labels", JsonUtils.toJson(labelIds));
        }

        getTaggedGetRequest(ApiUrls.incutioCateImagesList)
                .params(params)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = getResponseData(response);
                        if (!TextUtils.isEmpty(json)) {
                            List<Question> datas = JsonUtils.toList(json, Question.class);
                            if (datas != null) {
                                // If sorting throws, the stack trace is printed and the list goes
                                // on in the order the server sent.
                                try {
                                    if (datas.size() > 0) {
                                        // Sorts newest first by create_time, so questions from the
                                        // same day end up next to each other.
                                        Collections.sort(datas, new Comparator<Question>() {
                                            @Override
                                            public int compare(Question a, Question b) {
                                                return Integer.compare(b.getCreate_time(), a.getCreate_time());
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Only the first question of each day gets its time set, e.g. for
                                // days A, A, B the first and third items carry a date and the
                                // second does not, which lets the list show one date header per
                                // day.
                                List<Question> result = new ArrayList<>();
                                String current = "";
                                for (Question q : datas) {
                                    String time = formatDate(q.getCreate_time());
                                    // current starts empty, so the first question always gets its
                                    // date.
                                    if (!current.equals(time)) {
                                        q.setTime(time);
                                        current = time;
                                    }
                                    result.add(q);
                                }
                                listener.onGetQuestionList(result, "");
                                return;
                            }
                        }
                        listener.onGetQuestionList(null, getErrorMsg(response));
                    }
                });
    }


    /**
     * 获取题目详细信息
     *
     * @param questionId 题目的ID
     * @param listener   回调
     */
    public void getQuestionDetail(int questionId, @NonNull OnGetQuestionDetaiListener listener) {
        // The question ID goes as a query parameter on a GET.
        getTaggedGetRequest(ApiUrls.incutioDetail)
                .params("incutio_id", questionId)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = getResponseData(response);
                        if (!TextUtils.isEmpty(json)) {
                            QuestionInfo info = JsonUtils.fromJson(json, QuestionInfo.class);
                            if (info != null) {
                                listener.onGetQuestionDetail(info, "");
                                return;
                            }
                        }
                        // Reached when the data part is empty or does not parse into QuestionInfo.
                        listener.onGetQuestionDetail(null, getErrorMsg(response));
                    }
                });
    }


    /**
     * 获取题目标签的分类模型数据
     *
     * @param isSubject 是否包含科目
     * @param listener  回调
     */
    public void getQuestionLabelModels(boolean isSubject, @NonNull OnGetQuestionLabelsListener listener) {
        // With isSubject the result starts with one subject model built from the category list,
        // followed by one model per label group; without it only the label groups are returned.
        if (isSubject) {
            // 先获取科目
            getQuestionSorts(false, new OnGetQuestionSortListener() {
                @Override
                public void onGetQuestionSort(List<QuestionSort> sorts, String errMsg) {
                    // This list is shared with the label callback below, which appends to it
                    // before delivering it.
                    List<LabelModel> result = new ArrayList<>();
                    if (sorts != null) {
                        LabelModel subjectModel = new LabelModel();
                        List<LabelItem> items = new ArrayList<>();
                        subjectModel.setTitle("选择学科");
                        for (QuestionSort sort : sorts) {
                            items.add(new LabelItem(sort.getId(), sort.getCate_name(), true));
                        }
                        subjectModel.setSubject(true);
                        // The subject model and its extra entry both use -100 as their ID, which
                        // sets them apart from server IDs in the list.
                        subjectModel.setId(-100);
                        // The entry is added after all real categories, so it is always the last
                        // item of the subject model.
                        items.add(new LabelItem(-100, "添加学科"));
                        subjectModel.setItems(items);
                        // Label fetching starts only after categories arrive, and a category
                        // failure skips it and reports null with the category error.
                        result.add(subjectModel);


                        // 再获取标签
                        fetchQuestionLabels(new OnGetLabelLsiener() {
                            @Override
                            public void onGetLabeList(List<QuestionLabel> datas, String errMsg) {
                                // Each label group becomes one model with its title and ID, and
                                // its children become items; a group with no children gets no item
                                // list.
                                if (datas != null) {
                                    for (QuestionLabel label : datas) {

                                        LabelModel labelModel = new LabelModel();
                                        labelModel.setTitle(label.getTitle());
                                        labelModel.setId(label.getId());
                                        if (label.getChildren() != null) {
                                            List<LabelItem> labels = new ArrayList<>();
                                            for (QuestionLabel.LabelChild child : label.getChildren()) {
                                                labels.add(new LabelItem(child.getId(), child.getTitle()));
                                            }
                                            labelModel.setItems(labels);
                                        }
                                        result.add(labelModel);
                                    }

                                    // If fetchQuestionLabels delivers a cached list and later a
                                    // null, this listener is called twice, first with the list and
                                    // then with null.
                                    listener.onGetQuestionLabels(result, "");
                                } else {
                                    listener.onGetQuestionLabels(null, errMsg);
                                }
                            }
                        });
                    } else {
                        // The category call here reads no cache, so this listener runs only once,
                        // after the network reply.
                        listener.onGetQuestionLabels(null, errMsg);
                    }
                }
            });
        } else {
            // Same label-to-model conversion as the subject branch, but it builds a new result
            // list on each callback.
            fetchQuestionLabels(new OnGetLabelLsiener() {
                @Override
                public void onGetLabeList(List<QuestionLabel> datas, String errMsg) {
                    if (datas != null) {
                        List<LabelModel> result = new ArrayList<>();
                        for (QuestionLabel label : datas) {

                            LabelModel labelModel = new LabelModel();
                            labelModel.setTitle(label.getTitle());
                            labelModel.setId(label.getId());
                            if (label.getChildren() != null) {
                                List<LabelItem> labels = new ArrayList<>();
                                for (QuestionLabel.LabelChild child : label.getChildren()) {
                                    labels.add(new LabelItem(child.getId(), child.getTitle()));
                                }
                                labelModel.setItems(labels);
                            }
                            result.add(labelModel);
                        }
                        listener.onGetQuestionLabels(result, "");
                    } else {
                        listener.onGetQuestionLabels(null, errMsg);
                    }
                }
            });
        }
    }

    /**
     * 获取分类内的错题列表
     */
    public void getQuestionListByCategory(int categoryId, Object labelIds[], @NonNull OnGetQuestionListListener listener) {
        // Same flow as getQuestionList, with the category ID always added to the query.
        if (TextUtils.isEmpty(getUserId())) return;

        HttpParams params = new HttpParams();
        params.put("cate_id", categoryId);
        if (labelIds != null && labelIds.length > 0) {
            params.put("labels", JsonUtils.toJson(labelIds));
        }
        // Uses the same endpoint as getQuestionList; the cate_id parameter is what narrows the
        // list to one category.
        getTaggedGetRequest(ApiUrls.incutioCateImagesList)
                .params(params)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = getResponseData(response);
                        if (!TextUtils.isEmpty(json)) {
                            List<Question> datas = JsonUtils.toList(json, Question.class);
                            if (datas != null) {
                                try {
                                    if (datas.size() > 0) {
                                        Collections.sort(datas, new Comparator<Question>() {
                                            @Override
                                            public int compare(Question a, Question b) {
                                                return Integer.compare(b.getCreate_time(), a.getCreate_time());
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                List<Question> result = new ArrayList<>();
                                String current = "";
                                for (Question q : datas) {
                                    String time = formatDate(q.getCreate_time());
                                    if (!current.equals(time)) {
                                        q.setTime(time);
                                        current = time;
                                    }
                                    result.add(q);
                                }
                                listener.onGetQuestionList(result, "");
                                return;
                            }
                        }
                        listener.onGetQuestionList(null, getErrorMsg(response));
                    }
                });
    }

    /**
     * A categoryId of -1 asks for all categories; any other value is sent as cate_id.
     */
    public void getQuestionSortsForCategory(boolean fromCache, int categoryId, @NonNull OnGetQuestionSortListener listener) {
        if (TextUtils.isEmpty(getUserId())) return;

        // The cache key includes the user ID, and with fromCache the cached list is delivered
        // first and the network list is delivered as well, so the listener can run twice with
        // data.
        if (fromCache) {
            String oldCategory = PreferenceStore.getStringWithDefault(getContext(),
                    SPKey.QUESTION_USER_CAREGORYS.getKey(getUserId()), "");
            if (!TextUtils.isEmpty(oldCategory)) {
                List<QuestionSort> datas = JsonUtils.toList(oldCategory, QuestionSort.class);
                if (datas != null) {
                    listener.onGetQuestionSort(datas, "");
                }
            }
        }

        HttpParams params = new HttpParams();
        // -1 means no cate_id parameter is sent.
        if (categoryId != -1) {
            params.put("cate_id", categoryId);
        }
        // The stored value defaults to 3 when absent; device_id and electron=1 are added only when
        // it is 5, the user's device ID is not 0 and the bind status is not 1.
        int MACHINE_ID = PreferenceStore.getInt(context, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
        // 指定机型且有设备ID时附带设备参数
        if (MACHINE_ID == 5 && UserManager.getInstance().getDeviceId() != 0
                && UserManager.getInstance().getBindStatus() != 1) {
            params.put("device_id", UserManager.getInstance().getDeviceId());
            params.put("electron", 1);
        }

        getTaggedGetRequest(ApiUrls.incutioCategoryList)
                .params(params)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = getResponseData(response);
                        if (!TextUtils.isEmpty(json)) {
                            List<QuestionSort> datas = JsonUtils.toList(json, QuestionSort.class);
                            if (datas != null) {
                                // Only a reply that parses is written to the per-user cache, and
                                // this happens before the listener is called.
                                PreferenceStore.putString2(QuestionApi.this.getContext(),
                                        SPKey.QUESTION_USER_CAREGORYS.getKey(QuestionApi.this.getUserId()), json);
                                listener.onGetQuestionSort(datas, "");
                                return;
                            }
                        }
                        // Empty or unparsable data and failed responses end here with a null list.
                        listener.onGetQuestionSort(null, getErrorMsg(response));
                    }
                });
    }

    /**
     * 获取科目
     *
     * @param fromCache 是否从缓存中获取
     */
    public void getQuestionSorts(boolean fromCache, @NonNull OnGetQuestionSortListener listener) {
        // Passing -1 requests every category with no cate_id filter.
        getQuestionSortsForCategory(fromCache, -1, listener);
    }

    /**
     * Reads the basic config from the app config held by UserManager; it returns null when no
     * config is loaded.
     */
    public final QuestionBasic getQuestionBasicConfig() {
        AppConfigBean config = UserManager.getInstance().getAppConfig();
        if (config != null) {
            return config.getXue_basic();
        }
        return null;
    }

    /**
     * 获取基础补短的配置数据
     *
     * @param listener 回调
     */

    public void fetchQuestionBasic(@NonNull OnResultListsner listener) {
        // Runs at once on the caller's thread and passes the config, which may be null, as the
        // result object.
        QuestionBasic basic = getQuestionBasicConfig();
        listener.onResult(basic, "");
    }

    /**
     * Same lookup as fetchQuestionBasic, delivered through the typed listener.
     */
    public void questionBasic(@NonNull OnGetQuestionBasicListener listener) {
        QuestionBasic basic = getQuestionBasicConfig();
        listener.onGetQuestionBasic(basic, "");
    }

    /**
     * 对题目分类进行排序
     *
     * @param sorts    要排序的分类列表
     * @param listener 回调
     */
    public void sortQuestions(List<QuestionSort> sorts, @NonNull OnResultListsner listener) {
        // No user ID, or a null list, means no request and no callback.
        if (TextUtils.isEmpty(getUserId())) return;

        // An empty list still sends a request with an empty incutios list.
        if (sorts != null) {
            QuestionSortModel sortModel = new QuestionSortModel();
            sortModel.setUser_id(String.valueOf(getUserId()));
            List<QuestionSortModel.Incutio> incutios = new ArrayList<>();
            for (int i = 0; i < sorts.size(); i++) {
                QuestionSortModel.Incutio inc = new QuestionSortModel.Incutio();
                inc.setId(String.valueOf(sorts.get(i).getId()));
                // The display order is the list position counted from 1, e.g. categories with IDs
                // 7 then 3 get display_sort "1" and "2".
                inc.setDisplay_sort(String.valueOf(i + 1));
                incutios.add(inc);
            }
            sortModel.setIncutios(incutios);
            String jsonBody = JsonUtils.toJson(sortModel);
            postTaggedRequest(ApiUrls.incutioManage)
                    .upJson(jsonBody)
                    .execute(new ResponseCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            listener.onResult(isSuccessResponse(response), getErrorMsg(response));
                        }
                    });
        }
    }

    /**
     * 修改分类
     *
     * @param categoryId 错题分类ID
     * @param name       错题分类的名称
     * @param cover      错题分类的封面
     * @param listener   修改结果回调
     */
    public void updateCategory(int categoryId, String name, String cover, @NonNull OnResultListsner listener) {
        // Without a user ID nothing is sent and the listener is not called.
        if (TextUtils.isEmpty(getUserId())) return;

        // The category ID is sent as id alongside the new name and cover.
        postTaggedRequest(ApiUrls.incutioUpdateUserCategory)
                .params("cate_name", name)
                .params("id", categoryId)
                .params("icon_uri", cover)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.onResult(isSuccessResponse(response), getErrorMsg(response));
                    }
                });
    }


    /**
     * 添加一道题目
     *
     * @param categoryId 分类的ID
     * @param labels     题目标签
     * @param notes      题目的笔记
     * @param listener   回调
     */
    public void addQuestion(int categoryId, Object labels[], String notes, File imgFile, @NonNull OnResultListsner listener) {
        // No user ID means no upload and no callback.
        if (TextUtils.isEmpty(getUserId())) return;

        // The image, note and category ID are always added; labels go in only when the array is
        // non-empty, as the JSON text of the array.
        HttpParams params = new HttpParams();
        params.put("image", imgFile);
        params.put("note", notes);
        params.put("cate_id", categoryId);
        if (!TextUtils.isEmpty(notes))
            params.put("note", notes);
        if (labels != null && labels.length > 0) {
            params.put("labels", JsonUtils.toJson(labels));
        }
        postTaggedRequest(ApiUrls.incutioStoreImage)
                .params(params)
                .execute(new ResponseCallback() {
                    // onError is overridden here so a failed upload still reaches the listener
                    // with false.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.onResult(false, getErrorMsg(response));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.onResult(isSuccessResponse(response), getErrorMsg(response));
                    }
                });
    }


    /**
     * 保存错题至服务器
     *
     * @param payload  错题实体
     * @param listener 回调
     */
    public void saveQuestion(QuestionSaveModel payload, @NonNull OnReturnStatusListener listener) {
        // No user ID means nothing is sent and the listener is not called.
        if (TextUtils.isEmpty(getUserId())) return;

        // The child ID is read from preferences at send time and overwrites whatever the caller
        // set on the payload; when no ID is stored it becomes 0.
        payload.setChild_id(PreferenceStore.getLong(getContext(),
                "KEY_NAME_CHILD_ID_NEW", 0L));

        String toJson = gson.toJson(payload);

        // The payload JSON is encrypted and wrapped by buildRequestBody before sending.
        RequestBody requestBody = buildRequestBody(toJson);

        postTaggedRequest(ApiUrls.mistakeIncutio)
                .upRequestBody(requestBody)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        // Both branches pass the status and the server message on unchanged, so
                        // the listener must tell success from failure by the status value.
                        int status = getStatusOrMinusOne(response);
                        if (status == 1) {
                            String errorMsg = getErrorMsg(response);
                            listener.onReturnStatus(status, errorMsg);
                        } else {
                            String dataStr = getErrorMsg(response);
                            listener.onReturnStatus(status, dataStr);
                        }

                    }

                });
    }


    /**
     * 结构化识别题目，搜题
     *
     * @param listener 回调
     */
    public void searchQuestions(File file, String identifyTag, @NonNull OnSearchQuestionListener listener) {
        // Nothing is sent, and the listener is not called, when the file path is empty.
        if (!TextUtils.isEmpty(file.getPath())) {
            // The whole image is read into a Base64 string in memory, and the same string is used
            // for the hash and the upload.
            String imageBase64 = CryptoUtils.fileToBase64(file.getPath());
            SearchQuestionsEntity entity = new SearchQuestionsEntity();
            entity.setCode(identifyTag);
            // The MD5 is taken of the Base64 text, not of the raw file bytes, and goes into the
            // encrypted entity with the identify tag.
            String md5FileName = Md5Utils.md5(imageBase64);
            entity.setMd5FileName(md5FileName);
            Gson gson = new Gson();
            String searchQuesJson = gson.toJson(entity);
            // Newlines are removed from the encrypted text, as in buildRequestBody, but here it is
            // sent as a form field rather than in a JSON body.
            String ssitfQuesEntity = CryptoUtils.encryptAes(context, searchQuesJson).replaceAll("\\n", "");

            HttpParams params = new HttpParams();
            params.put("data", ssitfQuesEntity);
            // The image itself travels unencrypted next to the encrypted data field.
            params.put("image_base64", imageBase64);
            // child_id is added only when a stored card entity exists.
            ToolsHomeCardEntity cardEntity = PreferenceStore.getObjectAs(context,
                    "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
            if (cardEntity != null) {
                params.put("child_id", String.valueOf(cardEntity.getChild_id()));
            }

            // Uses a plain StringCallback, so status handling is done here instead of by
            // ResponseCallback.
            postTaggedRequest(ApiUrls.xue2TextSearch)
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Status 3 marks a transport error, and both the message and the
                            // result are null.
                            listener.onSearchResult(3, null, null);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {

                            // A reply that is not successful gets no callback at all.
                            if (response.isSuccessful()) {

                                getStatusOrMinusOne(response);
                                int appErrorCode = getErrorCode(response);

                                // The whole body, not only its data part, is parsed into the
                                // result bean.
                                StructuredQuestionsBean result = JsonUtils.fromJson(response.body(), StructuredQuestionsBean.class);
                                String appErrorTips = "很抱歉，未搜索到相关题型哦~";
                                if (result != null) {
                                    String appErrorMsg = result.getMsg();
                                    if (result.getData() != null && !result.getData().isEmpty()) {
                                        listener.onSearchResult(0, result.getMessage(), result);
                                    } else {
                                        // The default tip is kept when the message is empty or the
                                        // error code is 1200 or 2000000; otherwise the server
                                        // message is shown, e.g. code 500 with message "x" gives
                                        // "x", while code 1200 with "x" gives the default tip.
                                        appErrorTips = TextUtils.isEmpty(appErrorMsg) ||
                                                appErrorCode == 1200 || appErrorCode == 2000000 ? appErrorTips : appErrorMsg;
                                        listener.onSearchResult(1, appErrorTips, result);
                                    }
                                } else {
                                    // Status 1 with the default tip and a null result means the
                                    // body did not parse.
                                    listener.onSearchResult(1, appErrorTips, result);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 获取相似题目
     */
    public void searchSimilarQuestions(int course, String fileName, List<Integer> childIds,
                                       String quesBody, @NonNull OnSimilarQuestionListener listener) {
        // Builds the request from the course ID and question text; fileName and childIds are not
        // used in the request.
        SimilarQuestions2Entity similarQuestionBean = new SimilarQuestions2Entity();
        similarQuestionBean.setCourse_id(course);
        Logger2.debug("quesBody = " + quesBody);
        // An empty quesBody falls back to the text stored under KEY_WIKI_SIMPLE_TEXT, and to an
        // empty string when none is stored.
        similarQuestionBean.setText(TextUtils.isEmpty(quesBody) ? PreferenceStore.getStringWithDefault(context,
                "KEY_WIKI_SIMPLE_TEXT", "") : quesBody);
        String json = new Gson().toJson(similarQuestionBean);
        Logger2.debug("json = " + json);
        // The JSON is encrypted and stripped of newlines before it goes in the data field.
        String ssitCircleText = CryptoUtils.encryptAes(context, json).replaceAll("\\n", "");

        HttpParams params = new HttpParams();
        params.put("data", ssitCircleText);
        // child_id is added only when a stored card entity exists, as in the search methods.
        ToolsHomeCardEntity cardEntity2 = PreferenceStore.getObjectAs(context,
                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
        if (cardEntity2 != null) {
            params.put("child_id", String.valueOf(cardEntity2.getChild_id()));
        }
        postTaggedRequest(ApiUrls.xue2SimilarRecommend)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.onSimilarQuestionResult(3, null, null);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Unsuccessful replies produce no callback; transport errors are reported
                        // as 3 by onError.
                        if (response.isSuccessful()) {
                            getStatusOrMinusOne(response);
                            int appErrorCode = getErrorCode(response);
                            StructuredQuestionsBean baseBean = JsonUtils.fromJson(response.body(),
                                    StructuredQuestionsBean.class);
                            if (baseBean != null) {
                                String appErrorMsg = baseBean.getMessage();
                                if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                                    listener.onSimilarQuestionResult(0, baseBean.getMessage(), baseBean);
                                } else {
                                    String appErrorTips = appErrorMsg;
                                    // Empty messages and codes 1200 or 2000000 give the default
                                    // tip, a message containing "timed out" gives the retry tip,
                                    // and any other message is shown as it is.
                                    if (TextUtils.isEmpty(appErrorMsg) ||
                                            appErrorCode == 1200 || appErrorCode == 2000000) {
                                        appErrorTips = "很抱歉，未搜索到相关题型哦~";
                                    } else if (appErrorMsg.contains("timed out")) {
                                        appErrorTips = "网络异常，请重试";
                                    }
                                    listener.onSimilarQuestionResult(1, appErrorTips, baseBean);
                                }
                            } else {
                                // Unlike the two search methods, an unparsable body is reported as
                                // status 3 with nulls here, not as 1.
                                listener.onSimilarQuestionResult(3, null, null);
                            }
                        }
                    }
                });
    }

    /**
     * 非结构化识别题目，搜题
     *
     * @param listener 回调
     */
    public void searchUnstructuredQuestions(File file, String identifyTag, @NonNull OnUnSearchQuestionListener listener) {
        // Same preparation as searchQuestions: Base64 image, MD5 of that text, encrypted entity
        // and optional child_id.
        if (!TextUtils.isEmpty(file.getPath())) {
            String imageBase64 = CryptoUtils.fileToBase64(file.getPath());
            SearchQuestionsEntity entity = new SearchQuestionsEntity();
            entity.setCode(identifyTag);
            String md5FileName = Md5Utils.md5(imageBase64);
            entity.setMd5FileName(md5FileName);
            Gson gson = new Gson();
            String searchQuesJson = gson.toJson(entity);
            String ssitfQuesEntity = CryptoUtils.encryptAes(context, searchQuesJson).replaceAll("\\n", "");
            HttpParams params = new HttpParams();
            params.put("data", ssitfQuesEntity);
            params.put("image_base64", imageBase64);
            ToolsHomeCardEntity cardEntity = PreferenceStore.getObjectAs(context,
                    "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
            if (cardEntity != null) {
                params.put("child_id", String.valueOf(cardEntity.getChild_id()));
            }
            // Posts to the question-bank search endpoint and parses into UnStructuredQuestionsBean
            // instead of the structured bean.
            postTaggedRequest(ApiUrls.xue2TikuSearch)
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            listener.onUnSearchResult(3, null, null);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            if (response.isSuccessful()) {
                                getStatusOrMinusOne(response);
                                int appErrorCode = getErrorCode(response);

                                // The message for the tip comes from getMessage here, whereas
                                // searchQuestions reads getMsg.
                                UnStructuredQuestionsBean result = JsonUtils.fromJson(response.body(), UnStructuredQuestionsBean.class);
                                String appErrorTips = "很抱歉，未搜索到相关题型哦~";
                                if (result != null) {
                                    String appErrorMsg = result.getMessage();
                                    if (result.getData() != null && result.getData().size() > 0) {
                                        listener.onUnSearchResult(0, result.getMessage(), result);
                                    } else {
                                        // Same tip rule as searchQuestions: codes 1200 and 2000000
                                        // or an empty message keep the default tip.
                                        appErrorTips = TextUtils.isEmpty(appErrorMsg) ||
                                                appErrorCode == 1200 || appErrorCode == 2000000 ? appErrorTips : appErrorMsg;
                                        listener.onUnSearchResult(1, appErrorTips, result);
                                    }
                                } else {
                                    listener.onUnSearchResult(1, appErrorTips, result);
                                }
                            }
                        }
                    });
        }
    }


    /**
     * 获取错题图标
     *
     * @param listener 获取错题图标并回调
     */
    public void getQuestionIconList(OnGetQuestionIconListener listener) {
        // Like fetchQuestionLabels, the icon cache key has no user part and a cached list is
        // delivered first.
        String oldIcons = PreferenceStore.getStringWithDefault(getContext(),
                SPKey.QUESTION_USER_ICONS.getKey(), "");
        if (!TextUtils.isEmpty(oldIcons)) {
            List<QuestionIcon> datas = JsonUtils.toList(oldIcons, QuestionIcon.class);
            if (datas != null) {
                listener.onGetQuestionIcon(datas, "");
            }
        }
        // The request is always sent so the cache is refreshed even when cached icons were shown.
        getTaggedGetRequest(ApiUrls.incutioIcon).execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = getResponseData(response);
                if (!TextUtils.isEmpty(json)) {
                    List<QuestionIcon> icons = JsonUtils.toList(json, QuestionIcon.class);
                    if (icons != null) {
                        // Fresh icons reach the listener only when there was no cache; the cache
                        // is written after the callback in both cases.
                        if (TextUtils.isEmpty(oldIcons)) {
                            listener.onGetQuestionIcon(icons, "");
                        }
                        // Only a reply that parses is stored, so a bad reply leaves the old cache
                        // in place.
                        PreferenceStore.putString2(QuestionApi.this.getContext(),
                                SPKey.QUESTION_USER_ICONS.getKey(), json);
                        return;
                    }
                }
                // A failure after cached icons were delivered still calls the listener a second
                // time with null.
                listener.onGetQuestionIcon(null, getErrorMsg(response));
            }
        });
    }

    /**
     * 获取题目的标签分类及标签
     *
     * @param listener 回调
     */
    public void getQuestionLabel(@NonNull OnGetQuestionLabelsListener listener) {
        // Converts label groups to models the same way as getQuestionLabelModels without subjects,
        // and inherits its possible second null callback.
        fetchQuestionLabels(new OnGetLabelLsiener() {
            @Override
            public void onGetLabeList(List<QuestionLabel> datas, String errMsg) {
                if (datas != null) {
                    List<LabelModel> result = new ArrayList<>();
                    for (QuestionLabel label : datas) {

                        LabelModel labelModel = new LabelModel();
                        labelModel.setTitle(label.getTitle());
                        labelModel.setId(label.getId());
                        if (label.getChildren() != null) {
                            List<LabelItem> labels = new ArrayList<>();
                            for (QuestionLabel.LabelChild child : label.getChildren()) {
                                // Unlike getQuestionLabelModels, each item here also carries the
                                // child's parent ID.
                                labels.add(new LabelItem(child.getId(), child.getTitle(), child.getParent_id()));
                            }
                            labelModel.setItems(labels);
                        }
                        result.add(labelModel);
                    }
                    listener.onGetQuestionLabels(result, "");
                } else {
                    listener.onGetQuestionLabels(null, errMsg);
                }
            }

        });
    }
}
