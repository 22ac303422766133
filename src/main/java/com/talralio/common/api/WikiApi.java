package com.talralio.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.RequestBodyEntity;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.bean.wiki.CollectIdsData;
import com.talralio.common.bean.wiki.CollectType;
import com.talralio.common.bean.wiki.KeyWord;
import com.talralio.common.bean.wiki.QuesAnalyzeEntity;
import com.talralio.common.bean.wiki.QuesInfo;
import com.talralio.common.bean.wiki.RecommendListEntity;
import com.talralio.common.bean.wiki.RecordCount;
import com.talralio.common.bean.wiki.SearchData;
import com.talralio.common.bean.wiki.SubBookBean;
import com.talralio.common.bean.wiki.WikiCollectData;
import com.talralio.common.bean.wiki.WikiCount;
import com.talralio.common.bean.wiki.WikiDoc;
import com.talralio.common.bean.wiki.WikiGrade;
import com.talralio.common.bean.wiki.WikiSearchEntity;
import com.talralio.common.bean.wiki.WikiSubject;
import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.talralio.common.bean.zxxk.OnGetCourseNodesEntity;
import com.talralio.common.bean.zxxk.OnGetKnowledgePointsEntity;
import com.talralio.common.bean.zxxk.OnGetPaperListFilterEntity;
import com.talralio.common.bean.zxxk.OnGetPaperTypesEntity;
import com.talralio.common.bean.zxxk.OnGetQuestionListEntity;
import com.talralio.common.bean.zxxk.OnGetQuestionTypesEntity;
import com.talralio.common.bean.zxxk.OnGetStageEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookVersionEntity;
import com.talralio.common.bean.zxxk.request.OnGetCourseBean;
import com.talralio.common.bean.zxxk.request.OnGetCourseNodesBean;
import com.talralio.common.bean.zxxk.request.OnGetQuestionListBean;
import com.talralio.common.bean.zxxk.request.OnGetTextBookBean;
import com.talralio.common.bean.zxxk.request.OnGetTextBookVersionBean;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.listener.wiki.OnGetAiCourseNodesListener;
import com.talralio.common.listener.wiki.OnGetAnalyzeListener;
import com.talralio.common.listener.wiki.OnGetCollectIdsListener;
import com.talralio.common.listener.wiki.OnGetCollectListListener;
import com.talralio.common.listener.wiki.OnGetCollectTypesListener;
import com.talralio.common.listener.wiki.OnGetCourseListener;
import com.talralio.common.listener.wiki.OnGetCourseNodesListener;
import com.talralio.common.listener.wiki.OnGetHotKeyListener;
import com.talralio.common.listener.wiki.OnGetKnowledgePointsListener;
import com.talralio.common.listener.wiki.OnGetPaperAreaListener;
import com.talralio.common.listener.wiki.OnGetPaperDiffListener;
import com.talralio.common.listener.wiki.OnGetPaperTypeListener;
import com.talralio.common.listener.wiki.OnGetPaperYearListener;
import com.talralio.common.listener.wiki.OnGetQuestionTypesListener;
import com.talralio.common.listener.wiki.OnGetSampleListener;
import com.talralio.common.listener.wiki.OnGetStageListener;
import com.talralio.common.listener.wiki.OnGetSubBookListListener;
import com.talralio.common.listener.wiki.OnGetTextBookListener;
import com.talralio.common.listener.wiki.OnGetTextBookVersionListener;
import com.talralio.common.listener.wiki.OnGetWikiCountListener;
import com.talralio.common.listener.wiki.OnGetWikiDocListener;
import com.talralio.common.listener.wiki.OnGetWikiGradeListener;
import com.talralio.common.listener.wiki.OnGetWikiSubjectListLitener;
import com.talralio.common.listener.wiki.OnGetXueQuestionListListener;
import com.talralio.common.listener.wiki.OnRecordCountListener;
import com.talralio.common.listener.wiki.OnWikiSearchListener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ApiUrls;
import unnamed.CryptoUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ResponseCallback;
import unnamed.ResponseCallback2;
import unnamed.UserManager;

/**
 * @brief 折子戏百科<br/>
 */
public class WikiApi extends ApiClient {


    /**
     * Passes the Context up to ApiClient; the methods below read it back through the inherited
     * context field, for encryption and preference reads, and through getContext() when saving the
     * user info.
     */
    public WikiApi(Context context) {
        super(context);
    }

    /**
     * @brief 更新年级
     **/
    public void updateGrade(final WikiGrade.WikiGradeChildren gradeInfo, @NonNull final OnResultListsner listsner) {
        // Only grade_id is posted to the user-edit endpoint; the grade title never goes to the
        // server and is applied to the local user record alone once onSuccess runs.
        PostRequest<String> req = postTaggedRequest(ApiUrls.loginEditUser);
        req.params("grade_id", gradeInfo.getId());
        req.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // When a user is cached, the grade id and name are set on the returned UserInfo
                // and its whole JSON is saved under SPKey.USER_INFO, so later reads of the stored
                // user see the new grade; with no cached user only the listener is told.
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    userInfo.setGrade_id(gradeInfo.getId());
                    userInfo.setGrade_name(gradeInfo.getTitle());
                    String infoString = JsonUtils.toJson(userInfo);
                    PreferenceStore.putString2(WikiApi.this.getContext(), SPKey.USER_INFO.getKey(), infoString);
                }
                // The success flag and message both come from inherited helpers reading the same
                // response, and the listener is called only after the preference write above.
                listsner.onResult(WikiApi.this.isSuccessResponse(response), WikiApi.this.getErrorMsg(response));
            }
        });
    }

    /**
     * @brief 获取目录节点(AI)
     **/
    public void getAiCourseNodes(int courseId, int textBookId, @NonNull final OnGetAiCourseNodesListener listener) {
        // Builds the same encrypted payload and posts to the same catalogue-nodes URL as
        // getCourseNodes; the difference is that the result is parsed into KnowledgePointBean
        // objects instead of OnGetCourseNodesEntity.
        OnGetCourseNodesBean onGetCourseNodesBean = new OnGetCourseNodesBean();
        onGetCourseNodesBean.setCourseId(courseId);
        onGetCourseNodesBean.setTextBookId(textBookId);

        String toJson = new GsonBuilder().disableHtmlEscaping().create().toJson(onGetCourseNodesBean);
        String encrypt = CryptoUtils.encryptAes(context, toJson);
        // The regex matches newline characters; removing each of them leaves the cipher text as
        // one unbroken line before it goes into the form field.
        encrypt = encrypt.replaceAll("\\n", "");

        // The whole request travels as the single form field data; no other parameter is added for
        // this endpoint.
        HttpParams params = new HttpParams();
        params.put("data", encrypt);
        PostRequest<String> request = postTaggedRequest(ApiUrls.xue2GetCatalogNodes);
        request.params(params);
        request.execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                // handleZxxkResponse receives the listener along with the response and returns the
                // payload JSON; an empty result skips parsing and drops to the empty-list callback
                // at the end.
                String json = handleZxxkResponse(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    // A TypeToken carries the generic element type so Gson can build
                    // List<KnowledgePointBean> despite erasure; a JSON null gives a null list,
                    // which also drops to the fallback.
                    List<KnowledgePointBean> dataList = new Gson().fromJson(json, new TypeToken<List<KnowledgePointBean>>() {
                    }.getType());
                    if (dataList != null) {
                        listener.onGetAiCourseNodesCallback(dataList);
                        return;
                    }
                }
                // The listener is called on every path of this callback, and on failure it gets a
                // fresh empty list rather than null.
                listener.onGetAiCourseNodesCallback(new ArrayList<KnowledgePointBean>());
            }
        });
    }


    /**
     * @brief 获取目录节点
     **/
    public void getCourseNodes(int courseId, int textBookId, @NonNull final OnGetCourseNodesListener listener) {
        // Sends courseId and textBookId encrypted to the catalogue-nodes endpoint and reports
        // OnGetCourseNodesEntity items; the listener always receives a non-null list.
        OnGetCourseNodesBean onGetCourseNodesBean = new OnGetCourseNodesBean();
        onGetCourseNodesBean.setCourseId(courseId);
        onGetCourseNodesBean.setTextBookId(textBookId);

        String toJson = new GsonBuilder().disableHtmlEscaping().create().toJson(onGetCourseNodesBean);
        String encrypt = CryptoUtils.encryptAes(context, toJson);
        encrypt = encrypt.replaceAll("\\n", "");

        HttpParams params = new HttpParams();
        params.put("data", encrypt);
        PostRequest<String> request = postTaggedRequest(ApiUrls.xue2GetCatalogNodes);
        request.params(params);
        request.execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                String json = handleZxxkResponse(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    // JsonUtils.parseList can return null, and that case joins the empty-list
                    // fallback below.
                    List<OnGetCourseNodesEntity> courseList = JsonUtils.parseList(json, OnGetCourseNodesEntity.class);
                    if (courseList != null) {
                        listener.onGetCourseNodesCallback(courseList);
                        return;
                    }
                }
                listener.onGetCourseNodesCallback(new ArrayList<OnGetCourseNodesEntity>());
            }
        });
    }

    /**
     * @brief 获取收藏的ID
     **/
    public void getCollectIds(int subjectId, @NonNull final OnGetCollectIdsListener listener) {
        // Plain GET with subject_id as a query parameter; unlike the catalogue calls, nothing is
        // encrypted here.
        GetRequest<String> req = getTaggedGetRequest(ApiUrls.incutioUserFavoriteIds);
        req.params("subject_id", subjectId);
        req.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // getResponseData extracts the payload string; the seq_uuid value reaches the
                // listener only when both the parsed object and that field are non-null, otherwise
                // the listener gets null, so callers must handle null.
                String s = getResponseData(response);
                if (!TextUtils.isEmpty(s)) {
                    CollectIdsData data = JsonUtils.parseObject(s, CollectIdsData.class);
                    if (data != null && data.getSeq_uuid() != null) {
                        listener.onGetCollectIds(data.getSeq_uuid());
                        return;
                    }
                }
                listener.onGetCollectIds(null);
            }
        });

    }

    /***
     * @brief 根据学段获取科目
     * **/
    public void getCourseByStage(int stage, @NonNull OnGetCourseListener listener) {
        // Fixes isPcMistake to false, so this request always goes to the xue2GetCourse URL.
        fetchCourseByStage(stage, false, listener);
    }

    /**
     * @brief 根据学段获取科目(不需要根据年级获取)
     **/
    public void fetchCourseByStage(int stage, boolean isPcMistake, @NonNull final OnGetCourseListener listener) {
        // Only the stage is set on the bean; the flag just chooses between the pcMistakeSubject
        // and xue2GetCourse URLs, and both get the same encrypted body and the same parsing.
        OnGetCourseBean onGetCourseBean = new OnGetCourseBean();
        onGetCourseBean.setStage(stage);

        String toJson = new GsonBuilder().disableHtmlEscaping().create().toJson(onGetCourseBean);
        String encrypt = CryptoUtils.encryptAes(context, toJson);
        encrypt = encrypt.replaceAll("\\n", "");

        HttpParams params = new HttpParams();
        params.put("data", encrypt);
        PostRequest<String> request = postTaggedRequest(isPcMistake ? ApiUrls.pcMistakeSubject : ApiUrls.xue2GetCourse);
        request.params(params);
        request.execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                String json = handleZxxkResponse(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    List<OnGetCourseEntity> courseList = JsonUtils.parseList(json, OnGetCourseEntity.class);
                    if (courseList != null) {
                        listener.onGetCourseCallback(courseList);
                        return;
                    }
                }
                // Any failure gives the listener an empty list rather than null.
                listener.onGetCourseCallback(new ArrayList<OnGetCourseEntity>());
            }
        });
    }

    /**
     * @brief 获取热搜关键词
     **/
    public void getHotKeys(int subjectId, @NonNull final OnGetHotKeyListener listener) {
        // GET with subject_id; the parsed KeyWord objects are reduced to their keyword strings in
        // server order, so two entries give a two-string list.
        GetRequest<String> request = getTaggedGetRequest(ApiUrls.incutioHotKeyword);
        request.params("subject_id", subjectId);
        request.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = getResponseData(response);
                if (!TextUtils.isEmpty(json)) {
                    List<KeyWord> data = JsonUtils.parseList(json, KeyWord.class);
                    if (data != null) {
                        List<String> mKeyWordList = new ArrayList<>();
                        for (KeyWord kw : data) {
                            mKeyWordList.add(kw.getKeyword());
                        }
                        listener.onGetHotKey(mKeyWordList);
                        return;
                    }
                }
                // Failure gives null here, not an empty list as in the catalogue loaders.
                listener.onGetHotKey(null);
            }
        });
    }

    /**
     * @brief 获取知识点
     **/
    public void getKnowledgePoints(int courseId, int textBookId, @NonNull final OnGetKnowledgePointsListener listener) {
        // Reuses OnGetTextBookBean, putting the textBookId argument into its versionId field, then
        // posts the encrypted bean to the knowledge-points endpoint.
        OnGetTextBookBean onGetTextBookBean = new OnGetTextBookBean();
        onGetTextBookBean.setCourseId(courseId);
        onGetTextBookBean.setVersionId(textBookId);

        String toJson = new GsonBuilder().disableHtmlEscaping().create().toJson(onGetTextBookBean);
        String encrypt = CryptoUtils.encryptAes(context, toJson);
        encrypt = encrypt.replaceAll("\\n", "");

        HttpParams params = new HttpParams();
        params.put("data", encrypt);
        PostRequest<String> request = postTaggedRequest(ApiUrls.xue2GetKnowledgePoints);
        request.params(params);
        request.execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                String json = handleZxxkResponse(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    List<OnGetKnowledgePointsEntity> courseList = JsonUtils.parseList(json, OnGetKnowledgePointsEntity.class);
                    if (courseList != null) {
                        listener.onGetKnowledgePointsCallback(courseList);
                        return;
                    }
                }
                listener.onGetKnowledgePointsCallback(new ArrayList<OnGetKnowledgePointsEntity>());
            }
        });
    }

    /**
     * @brief 根据年级获取科目
     **/
    public void getCourseByGrade(String deviceSn, int childId, int gradeId, @NonNull final OnGetCourseListener listener) {
        // Builds an OnGetCourseBean with the grade id, mode 1 and the device serial, and posts it
        // encrypted to pcMistakeSubject, the same URL fetchCourseByStage uses when its flag is
        // true.
        OnGetCourseBean onGetCourseBean = new OnGetCourseBean();
        onGetCourseBean.setGrade_id(gradeId);
        onGetCourseBean.setMode(1);
        onGetCourseBean.setDevice_sn(deviceSn);
        onGetCourseBean.setChild_id(deviceSn);

        String toJson = new GsonBuilder().disableHtmlEscaping().create().toJson(onGetCourseBean);
        String encrypt = CryptoUtils.encryptAes(context, toJson);
        encrypt = encrypt.replaceAll("\\n", "");

        HttpParams params = new HttpParams();
        params.put("data", encrypt);
        PostRequest<String> request = postTaggedRequest(ApiUrls.pcMistakeSubject);
        request.params(params);
        request.execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                // Unlike the stage-based variant, the response is unwrapped with
                // handleResponseWithData instead of handleZxxkResponse; both results are parsed as
                // OnGetCourseEntity lists.
                String json = WikiApi.this.handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    List<OnGetCourseEntity> courseList = JsonUtils.parseList(json, OnGetCourseEntity.class);
                    if (courseList != null) {
                        listener.onGetCourseCallback(courseList);
                        return;
                    }
                }
                listener.onGetCourseCallback(new ArrayList<OnGetCourseEntity>());
            }
        });
    }

    /**
     * @brief 获取试卷类型
     **/
    public void getPaperTypes(int courseId, @NonNull final OnGetPaperTypeListener listener) {
        // OnGetTextBookVersionBean is reused here only to carry courseId in the encrypted body.
        OnGetTextBookVersionBean onGetTextBookVersionBean = new OnGetTextBookVersionBean();
        onGetTextBookVersionBean.setCourseId(courseId);

        String toJson = new GsonBuilder().disableHtmlEscaping().create().toJson(onGetTextBookVersionBean);
        String encrypt = CryptoUtils.encryptAes(context, toJson);
        encrypt = encrypt.replaceAll("\\n", "");

        HttpParams params = new HttpParams();
        params.put("data", encrypt);
        PostRequest<String> request = postTaggedRequest(ApiUrls.xue2GetPaperTypes);
        request.params(params);
        request.execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                String json = handleZxxkResponse(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    List<OnGetPaperTypesEntity> courseList = JsonUtils.parseList(json, OnGetPaperTypesEntity.class);
                    if (courseList != null) {
                        // A 不限 entry with id 0 and stage ALL is inserted at index 0, so the list
                        // starts with an unrestricted option; server types [A, B] reach the
                        // listener as [不限, A, B].
                        OnGetPaperTypesEntity onGetPaperListFilterEntity = new OnGetPaperTypesEntity();
                        onGetPaperListFilterEntity.setName("不限");
                        onGetPaperListFilterEntity.setId(0);
                        onGetPaperListFilterEntity.setStage("ALL");
                        courseList.add(0, onGetPaperListFilterEntity);
                        listener.onGetPaperTypeCallback(courseList);
                        return;
                    }
                }
                // On any failure the listener still receives a one-element list holding only the
                // 不限 entry, never an empty list or null.
                List<OnGetPaperTypesEntity> list = new ArrayList<>();
                OnGetPaperTypesEntity onGetPaperListFilterEntity = new OnGetPaperTypesEntity();
                onGetPaperListFilterEntity.setName("不限");
                onGetPaperListFilterEntity.setId(0);
                onGetPaperListFilterEntity.setStage("ALL");
                list.add(0, onGetPaperListFilterEntity);
                listener.onGetPaperTypeCallback(list);
            }
        });
    }

    /**
     * @brief 获取试题列表
     **/
    public void getXueQuestionList(OnGetQuestionListBean bean, @NonNull final OnGetXueQuestionListListener listener) {
        // The caller-built bean is serialized as given; no fields are filled in by this method.
        String toJson = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        Logger2.d("toJson = " + toJson);
        String encrypt = CryptoUtils.encryptAes(context, toJson);
        encrypt = encrypt.replaceAll("\\n", "");

        HttpParams params = new HttpParams();
        params.put("data", encrypt);
        // child_id is sent as a plain form field beside data, and only when a ToolsHomeCardEntity
        // is stored under that preference key; otherwise the request carries data alone.
        ToolsHomeCardEntity info = PreferenceStore.getObjectAs(context, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
        if (info != null) {
            params.put("child_id", String.valueOf(info.getChild_id()));
        }
        PostRequest<String> request = postTaggedRequest(ApiUrls.xue2Questions);
        request.params(params);
        request.execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                // The raw body is parsed directly as OnGetQuestionListEntity, without any
                // inherited unwrapping helper, and whatever getData() returns is passed on
                // unchecked; a missing body or failed parse gives an empty list.
                String json = response.body();
                if (!TextUtils.isEmpty(json)) {
                    OnGetQuestionListEntity onGetQuestionListEntity = JsonUtils.parseObject(json, OnGetQuestionListEntity.class);
                    if (onGetQuestionListEntity != null) {
                        listener.onGetXueQuestionListCallback(onGetQuestionListEntity.getData());
                        return;
                    }
                }
                listener.onGetXueQuestionListCallback(new ArrayList<>());
            }
        });
    }

    /**
     * @brief 获取题型
     **/
    public void getQuestionTypes(int courseId, int textBookId, @NonNull final OnGetQuestionTypesListener listener) {
        // Sends the same encrypted course/version body as getKnowledgePoints, this time to the
        // question-types endpoint.
        OnGetTextBookBean onGetTextBookBean = new OnGetTextBookBean();
        onGetTextBookBean.setCourseId(courseId);
        onGetTextBookBean.setVersionId(textBookId);

        String toJson = new GsonBuilder().disableHtmlEscaping().create().toJson(onGetTextBookBean);
        String encrypt = CryptoUtils.encryptAes(context, toJson);
        encrypt = encrypt.replaceAll("\\n", "");

        HttpParams params = new HttpParams();
        params.put("data", encrypt);
        PostRequest<String> request = postTaggedRequest(ApiUrls.xue2GetQuestionTypes);
        request.params(params);
        request.execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                String json = handleZxxkResponse(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    Logger2.d(json);
                    List<OnGetQuestionTypesEntity> courseList = JsonUtils.parseList(json, OnGetQuestionTypesEntity.class);
                    // A non-empty list is required because the placeholder copies the first
                    // element's parent id, so an empty server list takes the fallback path; [X
                    // (parentId p), Y] becomes [不限 (typeId "0", parentId p), X, Y].
                    if (courseList != null && courseList.size() > 0) {
                        OnGetQuestionTypesEntity onGetCourseNodesEntity = new OnGetQuestionTypesEntity();
                        onGetCourseNodesEntity.setName("不限");
                        onGetCourseNodesEntity.setParentId(courseList.get(0).getParentId());
                        onGetCourseNodesEntity.setTypeId("0");
                        courseList.add(0, onGetCourseNodesEntity);
                        listener.onGetQuestionTypesCallback(courseList);
                        return;
                    }
                }
                // Fallback list holding only the 不限 entry with typeId "0"; its parent id is never
                // set on this path.
                List<OnGetQuestionTypesEntity> list = new ArrayList<>();
                OnGetQuestionTypesEntity onGetCourseNodesEntity = new OnGetQuestionTypesEntity();
                onGetCourseNodesEntity.setName("不限");
                if (list.size() > 0) {
                    onGetCourseNodesEntity.setParentId(list.get(0).getParentId());
                }
                onGetCourseNodesEntity.setTypeId("0");
                list.add(0, onGetCourseNodesEntity);
                listener.onGetQuestionTypesCallback(list);
            }
        });
    }

    /**
     * @brief 获取解析
     * **/
    public void getAnalyze(String subject, String quesGuid, @NonNull final OnGetAnalyzeListener listener) {
        // The request bean combines the subject, the question uuid and the device id from
        // getOrCreateDeviceId.
        QuesAnalyzeEntity bean = new QuesAnalyzeEntity();
        bean.setSubject(subject);
        bean.setQues_uuid(quesGuid);
        bean.setClientid(getOrCreateDeviceId());

        // A default Gson is used here, so HTML-sensitive characters are escaped before encryption;
        // the cipher text is then wrapped in RequestBodyEntity and serialized again, giving a JSON
        // body instead of form fields.
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        String cypher = CryptoUtils.encryptAes(context, json).replaceAll("\\n", "");
        RequestBodyEntity body = new RequestBodyEntity();
        body.setData(cypher);
        json = gson.toJson(body);

        // The JSON is posted with a UTF-8 application/json media type through upRequestBody, as
        // the raw request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        PostRequest<String> request = postTaggedRequest(ApiUrls.solutionIncutioAnalysis);
        request.upRequestBody(requestBody);
        request.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // The listener gets the parsed QuesInfo, or null when the payload is empty or does
                // not parse.
                String json = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    QuesInfo quesInfo = JsonUtils.parseObject(json, QuesInfo.class);
                    if (quesInfo != null) {
                        listener.onGetAnalyze(quesInfo);
                        return;
                    }
                }
                listener.onGetAnalyze(null);
            }
        });
    }

    /**
     * @brief 获取精选样题
     * */
    public void getSamples(String subject, String quesId, @NonNull final OnGetSampleListener listener) {
        // Builds a RecommendListEntity with subject, question id, fixed paging values and the
        // device id, then sends it through the same encrypt-and-wrap JSON path as getAnalyze.
        RecommendListEntity bean = new RecommendListEntity();
        bean.setSubject(subject);
        bean.setQues_id(quesId);
        bean.setPer_page(1);
        bean.setPage(20);
        bean.setClientid(getOrCreateDeviceId());

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        String cypher = CryptoUtils.encryptAes(context, json).replaceAll("\\n", "");
        RequestBodyEntity body = new RequestBodyEntity();
        body.setData(cypher);
        json = gson.toJson(body);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        PostRequest<String> request = postTaggedRequest(ApiUrls.solutionIncutioRecommend);
        request.upRequestBody(requestBody);
        request.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    // Any parsed list, even an empty one, is passed on; only a missing payload or
                    // failed parse gives null.
                    List<QuesInfo> list = JsonUtils.parseList(json, QuesInfo.class);
                    if (list != null) {
                        listener.onGetSample(list);
                        return;
                    }
                }
                listener.onGetSample(null);
            }

        });
    }

    /**
     * @brief 获取内文列表
     **/
    public void getSubBookList(int outlineId, @NonNull final OnGetSubBookListListener listener) {
        // Stages 0 to 3 log the current time at request start, callback entry, worker start and
        // after parsing.
        Logger2.info("0:" + System.currentTimeMillis());
        GetRequest<String> request = getTaggedGetRequest(ApiUrls.subjectBooks);
        request.params("outline_id", outlineId);
        request.execute(new ResponseCallback() {

            @Override
            public void onSuccess(final Response<String> response) {
                Logger2.info("1:" + System.currentTimeMillis());
                // Parsing runs on a newly started Thread, so the listener is invoked on that
                // worker thread and not on the thread that ran onSuccess; callers that update
                // Android views must switch to the main thread themselves.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.info("2:" + System.currentTimeMillis());
                        // The raw body is parsed as SubBookBean directly, which lets its msg value
                        // be forwarded to the caller alongside the data.
                        String json = response.body();
                        if (!TextUtils.isEmpty(json)) {
                            SubBookBean subBookBean = JsonUtils.parseObject(json, SubBookBean.class);
                            Logger2.info("3:" + System.currentTimeMillis());
                            if (subBookBean != null) {

                                // An empty or missing data list is reported as null together with
                                // the server msg; a body that is empty or fails to parse gives
                                // null and an empty message.
                                if (subBookBean.getData() != null && subBookBean.getData().size() > 0) {
                                    listener.onGetSubBookList(subBookBean.getData(), subBookBean.getMsg());
                                } else {
                                    listener.onGetSubBookList(null, subBookBean.getMsg());
                                }
                                return;
                            }
                        }
                        listener.onGetSubBookList(null, "");
                    }
                }).start();
            }
        });
    }

    /**
     * @brief 获取科目列表
     **/
    public void getWikiSubjects(@NonNull final OnGetWikiSubjectListLitener litener) {
        // GET with no parameters; the listener always gets a list, empty on failure.
        getTaggedGetRequest(ApiUrls.subjectIndex).execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                String json = handleResponseWithData(response, litener);
                if (!TextUtils.isEmpty(json)) {
                    List<WikiSubject> subjectList = JsonUtils.parseList(json, WikiSubject.class);
                    if (subjectList != null) {
                        litener.onGetWikiSubjectList(subjectList);
                        return;
                    }
                }
                litener.onGetWikiSubjectList(new ArrayList<WikiSubject>());
            }
        });
    }

    /**
     * @brief 获取目录
     **/
    public void getTextBooks(int courseId, int versionId, @NonNull final OnGetTextBookListener listener) {
        // Posts encrypted courseId and versionId to the textbook endpoint; the listener always
        // receives a non-null list.
        OnGetTextBookBean onGetTextBookBean = new OnGetTextBookBean();
        onGetTextBookBean.setCourseId(courseId);
        onGetTextBookBean.setVersionId(versionId);

        String toJson = new GsonBuilder().disableHtmlEscaping().create().toJson(onGetTextBookBean);
        String encrypt = CryptoUtils.encryptAes(context, toJson);
        encrypt = encrypt.replaceAll("\\n", "");

        HttpParams params = new HttpParams();
        params.put("data", encrypt);
        PostRequest<String> request = postTaggedRequest(ApiUrls.xue2GetTextBook);
        request.params(params);
        request.execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                String json = handleZxxkResponse(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    List<OnGetTextBookEntity> courseList = JsonUtils.parseList(json, OnGetTextBookEntity.class);
                    if (courseList != null) {
                        listener.onGetTextBookCallback(courseList);
                        return;
                    }
                }
                listener.onGetTextBookCallback(new ArrayList<OnGetTextBookEntity>());
            }
        });
    }

    /**
     * @brief 根据科目获取版本册
     **/
    public void getTextBookVersions(int courseId, @NonNull final OnGetTextBookVersionListener listener) {
        // Only courseId is sent; the listener gets the parsed versions or an empty list.
        OnGetTextBookVersionBean onGetTextBookVersionBean = new OnGetTextBookVersionBean();
        onGetTextBookVersionBean.setCourseId(courseId);

        String toJson = new GsonBuilder().disableHtmlEscaping().create().toJson(onGetTextBookVersionBean);
        String encrypt = CryptoUtils.encryptAes(context, toJson);
        encrypt = encrypt.replaceAll("\\n", "");

        HttpParams params = new HttpParams();
        params.put("data", encrypt);
        PostRequest<String> request = postTaggedRequest(ApiUrls.xue2GetTextBookVersion);
        request.params(params);
        request.execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                String json = handleZxxkResponse(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    List<OnGetTextBookVersionEntity> courseList = JsonUtils.parseList(json, OnGetTextBookVersionEntity.class);
                    if (courseList != null) {
                        listener.onGetTextBookVersionCallback(courseList);
                        return;
                    }
                }
                listener.onGetTextBookVersionCallback(new ArrayList<OnGetTextBookVersionEntity>());
            }
        });
    }

    /**
     * @brief 获取收藏列表
     **/
    public void getCollectList(int subjectId, int page, @NonNull final OnGetCollectListListener listListener) {
        // GET on the favourites list with subject and paging parameters; a parsed WikiCollectData
        // is delivered with an empty message.
        GetRequest<String> request = getTaggedGetRequest(ApiUrls.incutioUserFavorite);
        request.params("subject_id", subjectId);
        request.params("per_page", page);
        request.params("page", 20);
        request.execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                String json = WikiApi.this.handleResponseWithData(response, listListener);
                if (!TextUtils.isEmpty(json)) {
                    WikiCollectData data = JsonUtils.parseObject(json, WikiCollectData.class);
                    if (data != null) {
                        listListener.onGetCollectList(data, "");
                        return;
                    }
                }
                // On failure the data is null and the message comes from getErrorMsg on the same
                // response.
                listListener.onGetCollectList(null, getErrorMsg(response));
            }

        });
    }

    /**
     * @brief 获取百科文档
     * **/
    public void getWikiDoc(int type, @NonNull final OnGetWikiDocListener listener) {
        // Type 2 selects the docCustom URL and is sent as type 1; any other value goes to docLearn
        // unchanged, so getWikiDoc(2) requests docCustom with type=1 and getWikiDoc(0) requests
        // docLearn with type=0.
        String url = type == 2 ? ApiUrls.docCustom : ApiUrls.docLearn;
        type = type == 2 ? 1 : type;
        GetRequest<String> request = getTaggedGetRequest(url);
        request.params("type", type);
        request.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = getResponseData(response);
                if (!TextUtils.isEmpty(json)) {
                    WikiDoc data = JsonUtils.parseObject(json, WikiDoc.class);
                    if (data != null) {
                        // getErrorMsg is passed even with data, so the message alone does not mark
                        // failure; null data does.
                        listener.onGetWikiDoc(data, getErrorMsg(response));
                        return;
                    }
                }
                listener.onGetWikiDoc(null, getErrorMsg(response));
            }

        });
    }

    /**
     * @brief 记录事件
     **/
    public void recordEvent(String event, @NonNull final OnRecordCountListener listener) {
        // Posts the event name; the listener fires only when a RecordCount parses, so on any
        // failure it is never called and callers must not wait for it.
        PostRequest<String> request = postTaggedRequest(ApiUrls.incutioRate);
        request.params("event", event);
        request.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = getResponseData(response);
                if (!TextUtils.isEmpty(json)) {
                    RecordCount data = JsonUtils.parseObject(json, RecordCount.class);
                    if (data != null) {
                        listener.onRecordCount(data.getCount());
                    }
                }
            }
        });
    }

    /**
     * @brief 上报关键字
     **/
    public void reportKeyword(int subjectId, String quesUuID, String key) {
        // Fire-and-forget: the quesUuID argument is sent as subject_sign, there is no listener,
        // and the empty onSuccess ignores the response.
        PostRequest<String> request = postTaggedRequest(ApiUrls.incutioKeywordList);
        request.params("subject_id", subjectId);
        request.params("subject_sign", quesUuID);
        request.params("keyword", key);
        request.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * @brief 取消收藏
     **/
    public void deleteCollect(String seqUuid, final com.talralio.common.listener.OnResultListsner listsner) {
        // Uses a different OnResultListsner type from updateGrade, one whose onResult takes only a
        // boolean, and the listener may be null.
        PostRequest<String> request = postTaggedRequest(ApiUrls.incutioUnfavorite);
        request.params("seq_uuid", seqUuid);
        request.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // Reports true whenever onSuccess runs; the response body is not read.
                if (listsner != null) {
                    listsner.onResult(true);
                }
            }
        });
    }

    /**
     * @brief 搜索样题
     **/
    public void searchWiki(String subject, String keyWord, int page, @NonNull final OnWikiSearchListener listener) {
        // Builds a search bean with subject, keyword, paging values and the device id, encrypts it
        // and wraps it as a JSON body like getAnalyze, then posts it to the keyword-search
        // endpoint.
        WikiSearchEntity bean = new WikiSearchEntity();
        bean.setSubject(subject);
        bean.setKeyword(keyWord);
        bean.setPer_page(page);
        bean.setPage(10);
        bean.setClientid(getOrCreateDeviceId());

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        String cypher = CryptoUtils.encryptAes(context, json).replaceAll("\\n", "");
        RequestBodyEntity body = new RequestBodyEntity();
        body.setData(cypher);
        json = gson.toJson(body);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        PostRequest<String> request = postTaggedRequest(ApiUrls.solutionIncutioKeyword);
        request.upRequestBody(requestBody);
        request.execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // The listener gets the parsed SearchData, or null when the payload is empty or
                // does not parse.
                String json = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    SearchData searchData = JsonUtils.parseObject(json, SearchData.class);
                    if (searchData != null) {
                        listener.onWikiSearch(searchData);
                        return;
                    }
                }
                listener.onWikiSearch(null);
            }
        });
    }

    /**
     * @brief 获取地区
     **/
    public void getAreas(@NonNull final OnGetPaperAreaListener listener) {
        // Posts with no parameters; the area list gets the same kind of 不限 entry at index 0 as
        // getPaperTypes, here with string id "0" and no stage.
        PostRequest<String> request = postTaggedRequest(ApiUrls.xue2GetAreas);
        request.execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                String json = handleZxxkResponse(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    List<OnGetPaperListFilterEntity> courseList = JsonUtils.parseList(json, OnGetPaperListFilterEntity.class);
                    if (courseList != null) {
                        OnGetPaperListFilterEntity onGetPaperListFilterEntity = new OnGetPaperListFilterEntity();
                        onGetPaperListFilterEntity.setName("不限");
                        onGetPaperListFilterEntity.setId("0");
                        courseList.add(0, onGetPaperListFilterEntity);
                        listener.onGetPaperAreaCallback(courseList);
                        return;
                    }
                }
                // Failure still yields a one-element list holding only the 不限 entry.
                List<OnGetPaperListFilterEntity> list = new ArrayList<>();
                OnGetPaperListFilterEntity onGetPaperListFilterEntity = new OnGetPaperListFilterEntity();
                onGetPaperListFilterEntity.setName("不限");
                onGetPaperListFilterEntity.setId("0");
                list.add(0, onGetPaperListFilterEntity);
                listener.onGetPaperAreaCallback(list);
            }
        });
    }


    /**
     * @brief 获取收藏分类
     **/
    public void getCollectTypes(@NonNull final OnGetCollectTypesListener listener) {
        // GET with no parameters; the list is delivered with an empty message, or null with
        // getErrorMsg's text on failure.
        getTaggedGetRequest(ApiUrls.incutioFavoriteCategory).execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                String json = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    List<CollectType> collectTypeList = JsonUtils.parseList(json, CollectType.class);
                    if (collectTypeList != null) {
                        listener.onGetCollectTypes(collectTypeList, "");
                        return;
                    }
                }
                listener.onGetCollectTypes(null, getErrorMsg(response));
            }
        });
    }

    /**
     * @brief 获取年级
     **/
    public void getGrade(@NonNull final OnGetWikiGradeListener listener) {
        // POST with no parameters; the payload comes from getResponseData, and failure gives null
        // plus getErrorMsg's message.
        postTaggedRequest(ApiUrls.gradeIndex).execute(new ResponseCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = getResponseData(response);
                if (!TextUtils.isEmpty(json)) {
                    List<WikiGrade> gradeList = JsonUtils.parseList(json, WikiGrade.class);
                    if (gradeList != null) {
                        listener.onGetGrade(gradeList, "");
                        return;
                    }
                }
                listener.onGetGrade(null, getErrorMsg(response));
            }
        });
    }

    /**
     * @brief 获取难度
     **/
    public void getPaperDiff(@NonNull final OnGetPaperDiffListener listener) {
        // Same shape as getAreas: difficulty options with a leading 不限 entry of id "0", so the
        // listener always gets at least that entry.
        postTaggedRequest(ApiUrls.xue2GetPaperDiff).execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                String json = handleZxxkResponse(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    List<OnGetPaperListFilterEntity> courseList = JsonUtils.parseList(json, OnGetPaperListFilterEntity.class);
                    if (courseList != null) {
                        OnGetPaperListFilterEntity onGetPaperListFilterEntity = new OnGetPaperListFilterEntity();
                        onGetPaperListFilterEntity.setName("不限");
                        onGetPaperListFilterEntity.setId("0");
                        courseList.add(0, onGetPaperListFilterEntity);
                        listener.onGetPaperDiffCallback(courseList);
                        return;
                    }
                }
                List<OnGetPaperListFilterEntity> list = new ArrayList<>();
                OnGetPaperListFilterEntity onGetPaperListFilterEntity = new OnGetPaperListFilterEntity();
                onGetPaperListFilterEntity.setName("不限");
                onGetPaperListFilterEntity.setId("0");
                list.add(0, onGetPaperListFilterEntity);
                listener.onGetPaperDiffCallback(list);
            }
        });
    }

    /**
     * @brief 获取年份
     **/
    public void getPaperYear(@NonNull final OnGetPaperYearListener listener) {
        // Same shape as getAreas for years: a leading 不限 entry of id "0", alone in the list when
        // the request or parse fails.
        postTaggedRequest(ApiUrls.xue2GetPaperYear).execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                String json = handleZxxkResponse(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    List<OnGetPaperListFilterEntity> courseList = JsonUtils.parseList(json, OnGetPaperListFilterEntity.class);
                    if (courseList != null) {
                        OnGetPaperListFilterEntity onGetPaperListFilterEntity = new OnGetPaperListFilterEntity();
                        onGetPaperListFilterEntity.setName("不限");
                        onGetPaperListFilterEntity.setId("0");
                        courseList.add(0, onGetPaperListFilterEntity);
                        listener.onGetPaperYearCallback(courseList);
                        return;
                    }
                }
                List<OnGetPaperListFilterEntity> list = new ArrayList<>();
                OnGetPaperListFilterEntity onGetPaperListFilterEntity = new OnGetPaperListFilterEntity();
                onGetPaperListFilterEntity.setName("不限");
                onGetPaperListFilterEntity.setId("0");
                list.add(0, onGetPaperListFilterEntity);
                listener.onGetPaperYearCallback(list);
            }
        });
    }

    /**
     * @brief 获取学段
     **/
    public void getStage(@NonNull final OnGetStageListener litener) {
        // The stage list gets no placeholder entry; failures give an empty list.
        postTaggedRequest(ApiUrls.xue2GetStage).execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                String json = handleZxxkResponse(response, litener);
                if (!TextUtils.isEmpty(json)) {
                    List<OnGetStageEntity> stageList = JsonUtils.parseList(json, OnGetStageEntity.class);
                    if (stageList != null) {
                        litener.onGetStageCallback(stageList);
                        return;
                    }
                }
                litener.onGetStageCallback(new ArrayList<OnGetStageEntity>());
            }
        });
    }

    /**
     * @brief 获取折子戏收藏数量
     **/
    public void getWikiCount(@NonNull final OnGetWikiCountListener listener) {
        // With no login token the method returns before building any request and the listener is
        // never called, so callers must not expect a callback while logged out.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            // 没有登陆
            return;
        }
        getTaggedGetRequest(ApiUrls.incutioUserRate).execute(new ResponseCallback2() {

            @Override
            public void onResponse(Response<String> response) {
                // A parsed WikiCount goes to the listener with an empty message; otherwise null
                // with the error text from the same response.
                String json = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(json)) {
                    WikiCount count = JsonUtils.parseObject(json, WikiCount.class);
                    if (count != null) {
                        listener.onGetWikiCount(count, "");
                        return;
                    }
                }
                listener.onGetWikiCount(null, getErrorMsg(response));
            }
        });
    }
}
