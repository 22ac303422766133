/*
 * Client for the AI feature endpoints: each public method fills a request entity or map,
 * serializes it with Gson, passes the JSON to buildRequestBody, posts the result to an ApiUrls
 * address through postTaggedRequest, and in the callback turns the response data string into beans
 * with JsonUtils before calling one listener method. Several calls read the student id stored in
 * preferences under aiStudentId, which addStatus and bindCheck write, so those writers decide what
 * id the readers send. Methods taking isMember and isPc pick among three endpoint variants, and
 * their short wrappers pass false for both. Every listener fires from the OkGo callback, after the
 * calling method has returned.
 */
package com.talralio.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.RequestBodyEntity;
import com.talralio.common.bean.ai.AccessEntity;
import com.talralio.common.bean.ai.AccessListBean;
import com.talralio.common.bean.ai.AccessManageBean;
import com.talralio.common.bean.ai.ActiveEntity;
import com.talralio.common.bean.ai.AddStatusEntity;
import com.talralio.common.bean.ai.AiCommonEntity;
import com.talralio.common.bean.ai.AiHomeBean;
import com.talralio.common.bean.ai.AnswerBean;
import com.talralio.common.bean.ai.AnswerRequestEntity;
import com.talralio.common.bean.ai.ApplyAuthEntity;
import com.talralio.common.bean.ai.BannerBean;
import com.talralio.common.bean.ai.BatchDelCircleEntity;
import com.talralio.common.bean.ai.BatchDelCropEntity;
import com.talralio.common.bean.ai.BatchDelOriginalEntity;
import com.talralio.common.bean.ai.BindBean;
import com.talralio.common.bean.ai.BindCheckEntity;
import com.talralio.common.bean.ai.BindPhoneChildBean;
import com.talralio.common.bean.ai.CancelAccessEntity;
import com.talralio.common.bean.ai.CatalogNodesEntity;
import com.talralio.common.bean.ai.ChooseBean;
import com.talralio.common.bean.ai.CodeApplyActionEntity;
import com.talralio.common.bean.ai.CodeApplyBean;
import com.talralio.common.bean.ai.CourseBookVersionEntity;
import com.talralio.common.bean.ai.CreateRequestEntity;
import com.talralio.common.bean.ai.CreatedCallbackBean;
import com.talralio.common.bean.ai.CreatedCropEntity;
import com.talralio.common.bean.ai.CreatedOriginalBean;
import com.talralio.common.bean.ai.CreatedOriginalEntity;
import com.talralio.common.bean.ai.DetailCropEntity;
import com.talralio.common.bean.ai.DetailOriginalBean;
import com.talralio.common.bean.ai.DetailOriginalEntity;
import com.talralio.common.bean.ai.EditContactEntity;
import com.talralio.common.bean.ai.EditStudentStatusEntity;
import com.talralio.common.bean.ai.EmptyContactEntity;
import com.talralio.common.bean.ai.EntryRecordReqBean;
import com.talralio.common.bean.ai.HistoryCropIndexBean;
import com.talralio.common.bean.ai.HistoryCropIndexEntity;
import com.talralio.common.bean.ai.HistoryIndexBean;
import com.talralio.common.bean.ai.HistoryIndexEntity;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.LearnReportInfo;
import com.talralio.common.bean.ai.ModifyCropEntity;
import com.talralio.common.bean.ai.ModifyOriginalBean;
import com.talralio.common.bean.ai.MyClassInfoBean;
import com.talralio.common.bean.ai.OnlinePaperBean;
import com.talralio.common.bean.ai.OnlineVolumRequestEntity;
import com.talralio.common.bean.ai.OriginalBean;
import com.talralio.common.bean.ai.PaperBean;
import com.talralio.common.bean.ai.PaperCorrectResult;
import com.talralio.common.bean.ai.PaperDetailBean;
import com.talralio.common.bean.ai.PaperQuestionBean;
import com.talralio.common.bean.ai.PaperReqEntity;
import com.talralio.common.bean.ai.PaperReturnBean;
import com.talralio.common.bean.ai.PersonRecordsBean;
import com.talralio.common.bean.ai.PracticeWrongListBean;
import com.talralio.common.bean.ai.PracticeWrongListEntity;
import com.talralio.common.bean.ai.QuesClassBean;
import com.talralio.common.bean.ai.RecordsBean;
import com.talralio.common.bean.ai.RecordsFilterBean;
import com.talralio.common.bean.ai.ReturnCheckedTestPpaperBean;
import com.talralio.common.bean.ai.SearchNoticeBean;
import com.talralio.common.bean.ai.SendBindBean;
import com.talralio.common.bean.ai.StudentEntryRecordBean;
import com.talralio.common.bean.ai.StudentStatusInfoBean;
import com.talralio.common.bean.ai.StudentStatusInfoEntity;
import com.talralio.common.bean.ai.StudentWorkRegisterReqEntity;
import com.talralio.common.bean.ai.SubjectInitBean;
import com.talralio.common.bean.ai.SubjectInitEntity;
import com.talralio.common.bean.ai.SubjectOutlineBean;
import com.talralio.common.bean.ai.SuperBatchDeletedBean;
import com.talralio.common.bean.ai.SuperBatchDeletedEntity;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.ai.SuperDetailBean;
import com.talralio.common.bean.ai.SuperDetailEntity;
import com.talralio.common.bean.ai.SuperEntity;
import com.talralio.common.bean.ai.SuperInitBean;
import com.talralio.common.bean.ai.SuperInitEntity;
import com.talralio.common.bean.ai.SuperModifyBean;
import com.talralio.common.bean.ai.SuperModifyEntity;
import com.talralio.common.bean.ai.SuperNodeBean;
import com.talralio.common.bean.ai.SuperNodeEntity;
import com.talralio.common.bean.ai.SuperSubjectBean;
import com.talralio.common.bean.ai.TodayWorkInfoBean;
import com.talralio.common.bean.ai.TodayWorkStatusReqEntity;
import com.talralio.common.bean.ai.VolumRequestEntity;
import com.talralio.common.bean.ai.VolumeCategory;
import com.talralio.common.bean.ai.VolumeRecordReqBean;
import com.talralio.common.bean.ai.WorkRegisterRecordBean;
import com.talralio.common.bean.ai.WorkRegisterRecordReqBean;
import com.talralio.common.bean.ai.WrongDetailsBean;
import com.talralio.common.bean.ai.WrongDetailsEntity;
import com.talralio.common.bean.ai.WrongInitEntity;
import com.talralio.common.bean.integral.RecordGradeBean;
import com.talralio.common.bean.integral.UserGradeBean;
import com.talralio.common.bean.question.QuestionLabel;
import com.talralio.common.listener.ai.OnAccessListener;
import com.talralio.common.listener.ai.OnAccessManageListener;
import com.talralio.common.listener.ai.OnActiveListener;
import com.talralio.common.listener.ai.OnAddStatusListener;
import com.talralio.common.listener.ai.OnAiHomeListener;
import com.talralio.common.listener.ai.OnAnswerListener;
import com.talralio.common.listener.ai.OnApplyAuthListener;
import com.talralio.common.listener.ai.OnBannerListener;
import com.talralio.common.listener.ai.OnBatchDelCircleListener;
import com.talralio.common.listener.ai.OnBatchDelCropListener;
import com.talralio.common.listener.ai.OnBatchDelOriginalListener;
import com.talralio.common.listener.ai.OnBindCheckListener;
import com.talralio.common.listener.ai.OnBindListener;
import com.talralio.common.listener.ai.OnCallBackAiPaperListener;
import com.talralio.common.listener.ai.OnCallBackAiPaperUrlListener;
import com.talralio.common.listener.ai.OnCancelAccessListener;
import com.talralio.common.listener.ai.OnCatalogNodesListener;
import com.talralio.common.listener.ai.OnChooseListener;
import com.talralio.common.listener.ai.OnCodeApplyActionListener;
import com.talralio.common.listener.ai.OnCodeApplyListener;
import com.talralio.common.listener.ai.OnCourseBookVersionListener;
import com.talralio.common.listener.ai.OnCreatedCropListener;
import com.talralio.common.listener.ai.OnCreatedListener;
import com.talralio.common.listener.ai.OnCreatedOriginalListener;
import com.talralio.common.listener.ai.OnDetailCropListener;
import com.talralio.common.listener.ai.OnDetailOriginalListener;
import com.talralio.common.listener.ai.OnEditContactListener;
import com.talralio.common.listener.ai.OnEditStudentStatusListener;
import com.talralio.common.listener.ai.OnEmptyContactListener;
import com.talralio.common.listener.ai.OnGetAccessListListener;
import com.talralio.common.listener.ai.OnGetAiOnlinePaperListener;
import com.talralio.common.listener.ai.OnGetAiPaperListener;
import com.talralio.common.listener.ai.OnGetAiUnitPaperListener;
import com.talralio.common.listener.ai.OnGetAiVolumeRecordListener;
import com.talralio.common.listener.ai.OnGetCheckPaperCallBcakListener;
import com.talralio.common.listener.ai.OnGetClassListListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.talralio.common.listener.ai.OnGetMyClassInfoListener;
import com.talralio.common.listener.ai.OnGetNoticeListListener;
import com.talralio.common.listener.ai.OnGetOnlinePaperDetailsListener;
import com.talralio.common.listener.ai.OnGetPaperDetailsListener;
import com.talralio.common.listener.ai.OnGetPaperListListener;
import com.talralio.common.listener.ai.OnGetPaperListener;
import com.talralio.common.listener.ai.OnGetQuesClassListener;
import com.talralio.common.listener.ai.OnGetVolumeCategoryListener;
import com.talralio.common.listener.ai.OnGetWorkRegisterRecordListener;
import com.talralio.common.listener.ai.OnGetWorkStatusRecordListener;
import com.talralio.common.listener.ai.OnHistoryCropIndexListener;
import com.talralio.common.listener.ai.OnHistoryIndexListener;
import com.talralio.common.listener.ai.OnKnowledgeBreakPaperListener;
import com.talralio.common.listener.ai.OnModifyCropListener;
import com.talralio.common.listener.ai.OnModifyOriginalListener;
import com.talralio.common.listener.ai.OnPaperDetailsListener;
import com.talralio.common.listener.ai.OnReasonOriginalListener;
import com.talralio.common.listener.ai.OnSendBindListener;
import com.talralio.common.listener.ai.OnStudentStatusInfoListener;
import com.talralio.common.listener.ai.OnSubjectInitListener;
import com.talralio.common.listener.ai.OnSubjectPaperListener;
import com.talralio.common.listener.ai.OnSuperBatchDelListener;
import com.talralio.common.listener.ai.OnSuperDetailListener;
import com.talralio.common.listener.ai.OnSuperIndexListener;
import com.talralio.common.listener.ai.OnSuperInitListener;
import com.talralio.common.listener.ai.OnSuperModifyListener;
import com.talralio.common.listener.ai.OnSuperNodeListener;
import com.talralio.common.listener.ai.OnSuperSubjectListener;
import com.talralio.common.listener.ai.OnTodayWorkStatusInfoListener;
import com.talralio.common.listener.ai.OnWrongInitListener;
import com.talralio.common.sp.SPKey;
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

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.CryptoUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ResponseCallback;
import unnamed.ResponseCallback2;
import unnamed.UserManager;

/**
 * Inherits from ApiClient the context field and the helpers called here without a receiver, such
 * as postTaggedRequest, getTaggedGetRequest, getResponseData, getStatusOrMinusOne, getErrorMsg,
 * handleResponseWithData, handleZxxkResponse and getMachineType.
 */
public class AiApi extends ApiClient {

    /**
     * Default-configured Gson shared by many methods to serialize request payloads. The methods
     * that build a new Gson() per call get identical output, because neither instance has custom
     * settings. Responses are never parsed with it; JsonUtils does that.
     */
    public Gson gson = new Gson();


    /**
     * The context goes to ApiClient; the preference reads and writes below reach it through
     * getContext() or the inherited context field.
     */
    public AiApi(Context context) {
        super(context);
    }


    /**
     * 获取原题详情
     *
     * @param bean
     * @param isMember
     * @param isPc
     * @param onDetailOriginalListener
     */
    public void getDetailOriginal(DetailOriginalEntity bean, boolean isMember, boolean isPc, @NonNull OnDetailOriginalListener onDetailOriginalListener) {
        // Overwrites any student id the caller put on the entity with the value stored under
        // aiStudentId, so the request always carries the saved id rather than the caller's.
        bean.setStudent_id(PreferenceStore.getString(getContext(), "aiStudentId"));
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        // isMember takes precedence over isPc: isMember true selects the member endpoint even when
        // isPc is also true, isPc alone selects the PC endpoint, and only both false reaches the
        // educate endpoint, which is what getDetailOriginalDefault asks for.
        String url = isMember ? ApiUrls.memberOriginalDetailOriginal : isPc ? ApiUrls.pcOriginalDetailOriginal : ApiUrls.educateOriginalDetailOriginal;
        ((PostRequest) postTaggedRequest(url).upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        // Empty or null data is delivered as a null bean rather than as an error,
                        // so the listener must null-check. No onError override exists here, so a
                        // transport failure never reaches this listener.
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            DetailOriginalBean baseResult = JsonUtils.parseObject(data, DetailOriginalBean.class);
                            onDetailOriginalListener.OnDetailOriginalSuccess(baseResult);
                        } else {
                            onDetailOriginalListener.OnDetailOriginalSuccess(null);
                        }
                    }
                });
    }

    /**
     * 获取布置作业和试卷的相关信息;
     *
     * @param bean
     * @param callback
     */
    public void getPaperQuestions(PaperReqEntity bean, OnGetPaperListener callback) {
        // The PaperReqEntity is serialized exactly as the caller built it; unlike the
        // original-question calls, no stored student id is injected.
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.paperDetailedList)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // getPaperQuestionList and getPaperQuestionDetail post the same entity
                        // type to the same paperDetailedList endpoint and deliver a
                        // PaperQuestionBean or null the same way, so the three methods differ only
                        // in name and in whether the listener is marked @NonNull.
                        if (!TextUtils.isEmpty(data)) {
                            PaperQuestionBean questionBean = JsonUtils.parseObject(data, PaperQuestionBean.class);
                            callback.onGetPaperCallback(questionBean);
                        } else {
                            callback.onGetPaperCallback(null);
                        }
                    }
                });
    }

    /**
     * 历史纠错分片索引
     *
     * @param cropIndexEntity
     * @param onHistoryCropIndexListener
     */
    public void getHistoryCropIndex(HistoryCropIndexEntity cropIndexEntity, @NonNull OnHistoryCropIndexListener onHistoryCropIndexListener) {
        // The stored aiStudentId replaces whatever student id the caller set, as in the other
        // original-question calls.
        cropIndexEntity.setStudent_id(PreferenceStore.getString(getContext(), "aiStudentId"));
        RequestBody requestBody = buildRequestBody(gson.toJson(cropIndexEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.educateOriginalCropIndex)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // The empty-data branch hands over a new empty list instead of null,
                        // unlike most list calls in this class, so this listener can iterate that
                        // case without a null check.
                        if (!TextUtils.isEmpty(data)) {
                            List<HistoryCropIndexBean> historyCropIndexBeans = JsonUtils.parseList(data, HistoryCropIndexBean.class);
                            onHistoryCropIndexListener.OnHistoryCropIndexSuccess(historyCropIndexBeans);
                        } else
                            onHistoryCropIndexListener.OnHistoryCropIndexSuccess(new ArrayList<>());
                    }
                });
    }

    /**
     * 历史纠错原卷索引
     *
     * @param historyIndexEntity
     * @param onHistoryIndexListener
     */
    public void getHistoryIndex(HistoryIndexEntity historyIndexEntity, @NonNull OnHistoryIndexListener onHistoryIndexListener) {
        // As in getHistoryCropIndex, the stored aiStudentId overrides the caller's student id
        // before serialization.
        historyIndexEntity.setStudent_id(PreferenceStore.getString(getContext(), "aiStudentId"));
        RequestBody requestBody = buildRequestBody(gson.toJson(historyIndexEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.educateOriginalIndex)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // Empty data again yields a new empty ArrayList, not null; only a
                        // non-empty body is parsed into HistoryIndexBean items.
                        if (!TextUtils.isEmpty(data)) {
                            List<HistoryIndexBean> historyIndexBeans = JsonUtils.parseList(data, HistoryIndexBean.class);
                            onHistoryIndexListener.OnHistoryIndexSuccess(historyIndexBeans);
                        } else {
                            onHistoryIndexListener.OnHistoryIndexSuccess(new ArrayList<>());
                        }
                    }
                });
    }


    /**
     * 作业信息接口；
     *
     * @param todayWorkStatusReqEntity
     * @param callback
     */
    public void getMyClassInfo(TodayWorkStatusReqEntity todayWorkStatusReqEntity, @NonNull OnGetMyClassInfoListener callback) {
        // Posts to the same homeworkDateRecord endpoint and parses the same TodayWorkInfoBean as
        // getTodayWorkStatus; only the request entity's origin and the listener method called
        // differ.
        RequestBody requestBody = buildRequestBody(gson.toJson(todayWorkStatusReqEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.homeworkDateRecord)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            TodayWorkInfoBean todayWorkInfoBean = JsonUtils.parseObject(data, TodayWorkInfoBean.class);
                            callback.onGetMyClassInfoSuccess(todayWorkInfoBean);
                        } else {
                            callback.onGetMyClassInfoSuccess(null);
                        }
                    }
                });
    }

    /**
     * 添加孩子年级信息
     *
     * @param isMember
     * @param sub
     * @param callback
     */
    public void getGrade(boolean isMember, String sub, @NonNull OnGetGradeListener callback) {
        // A raw Map lets the key name vary with the flag: isMember sends child_id, otherwise
        // device_sn, with sub as the value either way. For example isMember true and sub "12"
        // posts {"child_id":"12"} to memberTextbookChild, while false posts {"device_sn":"12"} to
        // pcDeviceDetail.
        Map map = new HashMap<>();
        map.put(isMember ? "child_id" : "device_sn", sub);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(map));
        String url = isMember ? ApiUrls.memberTextbookChild : ApiUrls.pcDeviceDetail;
        ((PostRequest) postTaggedRequest(url)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback2() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // handleResponseWithData receives the listener as well as the response,
                        // unlike getResponseData; its returned string is only used after the
                        // status check below.
                        String data = handleResponseWithData(response, callback);
                        int status = getStatusOrMinusOne(response);
                        // Three outcomes end in onGetGradeCallback(null): a status other than 1,
                        // empty data, or data that parses to a null bean. Only status 1 with
                        // parseable data delivers a RecordGradeBean.
                        if (status == 1) {
                            if (!TextUtils.isEmpty(data)) {
                                RecordGradeBean gradeBean = JsonUtils.parseObject(data, RecordGradeBean.class);
                                if (gradeBean != null) {
                                    callback.onGetGradeCallback(gradeBean);
                                } else {
                                    callback.onGetGradeCallback(null);
                                }
                            } else {
                                callback.onGetGradeCallback(null);
                            }
                        } else {
                            callback.onGetGradeCallback(null);
                        }
                    }
                });
    }


    /**
     * 获取试卷录入结果；
     *
     * @param mode
     * @param paperId
     * @param studentId
     * @param callback
     */
    public void getPaperDetails(int mode, int paperId, String studentId, @NonNull OnGetPaperDetailsListener callback) {
        // The int paperId becomes a String through paperId + "", e.g. 42 becomes "42", giving the
        // same AiCommonEntity shape that getOnlinePaperDetails builds from an id already held as a
        // String.
        AiCommonEntity bean = new AiCommonEntity();
        bean.setMode(mode);
        bean.setPaper_id(paperId + "");
        bean.setStudent_id(studentId);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.paperDetailed)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        // Posts to paperDetailed, whereas getOnlinePaperDetails posts the same
                        // bean shape to paperDetailedList; both parse PaperDetailBean and report
                        // through onGetOnGetPaperDetails, with null for empty data.
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            PaperDetailBean paperDetailBean = JsonUtils.parseObject(data, PaperDetailBean.class);
                            callback.onGetOnGetPaperDetails(paperDetailBean);
                        } else {
                            callback.onGetOnGetPaperDetails(null);
                        }
                    }
                });
    }

    /**
     * 获取在线试卷答案
     *
     * @param mode
     * @param paperId
     * @param studentId
     * @param callback
     */
    public void getOnlinePaperDetails(int mode, String paperId, String studentId, @NonNull OnGetOnlinePaperDetailsListener callback) {
        AiCommonEntity bean = new AiCommonEntity();
        bean.setMode(mode);
        bean.setPaper_id(paperId);
        bean.setStudent_id(studentId);
        // Mode, paper id and student id are copied straight in; nothing is read from preferences,
        // so the caller supplies the student id.
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.paperDetailedList)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // Same parsing and listener method as getPaperDetails, so one listener can
                        // serve both calls and cannot tell from the callback which endpoint
                        // answered.
                        if (!TextUtils.isEmpty(data)) {
                            PaperDetailBean paperDetailBean = JsonUtils.parseObject(data, PaperDetailBean.class);
                            callback.onGetOnGetPaperDetails(paperDetailBean);
                        } else {
                            callback.onGetOnGetPaperDetails(null);
                        }
                    }
                });
    }

    /**
     * 提交权益申请
     *
     * @param bean
     * @param callback
     */
    public void submitAccess(AccessEntity bean, @NonNull OnAccessListener callback) {
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.aiAccess)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        // Both branches pass the same pair, the status from getStatusOrMinusOne
                        // and the text from getErrorMsg, so the listener itself must tell status 1
                        // from the rest; no data is parsed.
                        int status = getStatusOrMinusOne(response);
                        if (status == 1) {
                            String errMsg = getErrorMsg(response);
                            callback.onGetAccessCallback(status, errMsg);
                        } else {
                            String errMsg = getErrorMsg(response);
                            callback.onGetAccessCallback(status, errMsg);
                        }
                    }
                });
    }

    /**
     * 考试信息列表
     *
     * @param mode
     * @param per_page
     * @param student_id
     * @param callback
     */
    public void getPaperList(int mode, int per_page, String student_id, @NonNull OnGetPaperListListener callback) {
        // Only mode, per_page and student_id come from the caller; page is set to 20 and category
        // to 5 on every call.
        AiCommonEntity bean = new AiCommonEntity();
        bean.setMode(mode);
        bean.setPer_page(per_page);  // 每页多少条
        bean.setPage(20); //当前第几页
        bean.setCategory(5);
        bean.setStudent_id(student_id);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.paperIndex)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // Parsed as PersonRecordsBean items; empty data produces null rather
                            // than an empty list.
                            List<PersonRecordsBean> recordsBeans = JsonUtils.parseList(data, PersonRecordsBean.class);
                            callback.onGetOnGetPaperList(recordsBeans);
                        } else {
                            callback.onGetOnGetPaperList(null);
                        }
                    }
                });
    }

    /**
     * 获取流程整合列表
     *
     * @param student_id
     * @param listener
     */
    public void getAccessList(String student_id, @NonNull OnGetAccessListListener listener) {
        // Sends only student_id wrapped in StudentStatusInfoEntity, the same request shape used by
        // getAccessManage, getAiHome, getChoose, getClassList, getCodeApply and
        // getStudentStatusInfo.
        StudentStatusInfoEntity statusInfoEntity = new StudentStatusInfoEntity();
        statusInfoEntity.setStudent_id(student_id);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(statusInfoEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.aiAccessList)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response is not logged here, unlike most calls; empty data gives the
                        // listener null.
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            List<AccessListBean> accessListBean = JsonUtils.parseList(data, AccessListBean.class);
                            listener.onGetAccessListCallback(accessListBean);
                        } else {
                            listener.onGetAccessListCallback(null);
                        }
                    }
                });
    }

    /**
     * 根据年级获取对应的学科
     *
     * @param gradeId
     * @param listener
     */
    public void getSuperSubjectByGrade(int gradeId, OnSuperSubjectListener listener) {
        // A raw Map holds grade_id and, conditionally, the device fields below, so the JSON
        // carries only keys actually put.
        Map map = new HashMap<>();
        map.put("grade_id", gradeId);
        // device_id and electron=1 are added only when all three hold: the integer read under the
        // SPKey machine key (default argument 3) equals 5, UserManager reports a non-zero device
        // id, and the device status is not 1. For example value 5, device id 77 and status 0 send
        // {grade_id, device_id:77, electron:1}; value 3 sends grade_id alone. getSuperSubject
        // repeats this condition.
        if (PreferenceStore.getInt(context, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3) == 5 && UserManager.getInstance().getDeviceId() != 0 && UserManager.getInstance().getDeviceStatus() != 1) {
            map.put("device_id", UserManager.getInstance().getDeviceId());
            map.put("electron", 1);
        }
        RequestBody requestBody = buildRequestBody(gson.toJson(map));
        ((PostRequest) postTaggedRequest(ApiUrls.superMistakeSubject)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // Parsed as SuperSubjectBean items, the same type getSuperSubject delivers
                        // to the same listener method.
                        if (!TextUtils.isEmpty(data)) {
                            List<SuperSubjectBean> superModifyBean = JsonUtils.parseList(data, SuperSubjectBean.class);
                            listener.OnSuperSubjectSuccess(superModifyBean);
                        } else {
                            listener.OnSuperSubjectSuccess(null);
                        }
                    }
                });
    }

   /**
     * 获取权益管理列表+精品课无力购买的班主任审核权益列表
     *
     * @param student_id
     * @param listener
     */
    public void getAccessManage(String student_id, @NonNull OnAccessManageListener listener) {
        StudentStatusInfoEntity statusInfoEntity = new StudentStatusInfoEntity();
        statusInfoEntity.setStudent_id(student_id);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(statusInfoEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.aiAccessManage)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // Splits the parsed list on is_agency: entries equal to 1 go to the first
                        // list, every other value to the second, keeping response order. For
                        // example is_agency values [1,0,1] give lists of sizes 2 and 1.
                        if (!TextUtils.isEmpty(data)) {
                            List<AccessManageBean> accessManageBean = JsonUtils.parseList(data, AccessManageBean.class);
                            List<AccessManageBean> accessManageBeans = new ArrayList<>();
                            List<AccessManageBean> accessManageLists = new ArrayList<>();
                            for (AccessManageBean accessManage : accessManageBean) {
                                if (accessManage.getIs_agency() == 1) {
                                    // Each entry is copied into a fresh bean field by field, so
                                    // only id, allow_action, btn_name, is_agency, title, name and
                                    // relate reach the listener; any other field of the parsed
                                    // bean is left at the new bean's default.
                                    AccessManageBean accessManageBeanNew = new AccessManageBean();
                                    accessManageBeanNew.setId(accessManage.getId());
                                    accessManageBeanNew.setAllow_action(accessManage.getAllow_action());
                                    accessManageBeanNew.setBtn_name(accessManage.getBtn_name());
                                    accessManageBeanNew.setIs_agency(accessManage.getIs_agency());
                                    accessManageBeanNew.setTitle(accessManage.getTitle());
                                    accessManageBeanNew.setName(accessManage.getName());
                                    accessManageBeanNew.setRelate(accessManage.getRelate());
                                    accessManageBeans.add(accessManageBeanNew);
                                } else {
                                    AccessManageBean accessManageBeanNew = new AccessManageBean();
                                    accessManageBeanNew.setId(accessManage.getId());
                                    accessManageBeanNew.setAllow_action(accessManage.getAllow_action());
                                    accessManageBeanNew.setBtn_name(accessManage.getBtn_name());
                                    accessManageBeanNew.setIs_agency(accessManage.getIs_agency());
                                    accessManageBeanNew.setTitle(accessManage.getTitle());
                                    accessManageBeanNew.setName(accessManage.getName());
                                    accessManageBeanNew.setRelate(accessManage.getRelate());
                                    accessManageLists.add(accessManageBeanNew);
                                }
                            }
                            listener.onAccessManageCallback(accessManageBeans, accessManageLists);
                        } else {
                            // Empty data passes null for both lists, not empty lists, so the
                            // listener must check each argument.
                            listener.onAccessManageCallback(null, null);
                        }
                    }
                });
    }

    /**
     * 获取录作业记录记录列表
     *
     * @param bean
     * @param listener
     */
    public void getWorkStatusRecord(WorkRegisterRecordReqBean bean, @NonNull OnGetWorkStatusRecordListener listener) {
        // The request bean is serialized unchanged and posted to homeworkHistoryRecord; no student
        // id is added here.
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.homeworkHistoryRecord)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // Parsed as WorkRegisterRecordBean items; empty data gives null.
                            List<WorkRegisterRecordBean> recordBeanList = JsonUtils.parseList(data, WorkRegisterRecordBean.class);
                            listener.onGetWorkStatusRecordSuccess(recordBeanList);
                        } else {
                            listener.onGetWorkStatusRecordSuccess(null);
                        }
                    }
                });
    }

    /**
     * 激活
     *
     * @param studentId
     * @param vipCode
     * @param callback
     */
    public void activate(String studentId, String vipCode, @NonNull OnActiveListener callback) {
        // Student id and code come only from the arguments; the stored aiStudentId is not
        // consulted.
        ActiveEntity activeEntity = new ActiveEntity();
        activeEntity.setStudent_id(studentId);
        activeEntity.setVip_code(vipCode);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(activeEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.aiActive)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        // The listener always gets status plus getErrorMsg's text, whichever
                        // branch runs, so success must be judged by status 1 on the listener side.
                        int status = getStatusOrMinusOne(response);
                        if (status == 1) {
                            String errMsg = getErrorMsg(response);
                            callback.onActiveCallback(status, errMsg);
                        } else {
                            String errMsg = getErrorMsg(response);
                            callback.onActiveCallback(status, errMsg);
                        }
                    }
                });
    }

    /**
     * 根据知识点id筛选
     *
     * @param subjectId
     * @param node_id
     * @param search_time
     * @param mode
     * @param per_page
     * @param listener
     */
    public void getSubjectPaper(int subjectId, int node_id, String search_time, int mode, int per_page, @NonNull OnSubjectPaperListener listener) {
        // subjectId, node_id, search_time, mode and per_page come from the caller; page is set to
        // 20 on every call.
        PracticeWrongListBean bean = new PracticeWrongListBean();
        bean.setSubject_id(subjectId);
        bean.setNode_id(node_id);
        bean.setSearch_time(search_time);
        bean.setMode(mode);
        bean.setPer_page(per_page);
        bean.setPage(20);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.mistakeSubjectPaper)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // Parsed as PracticeWrongListEntity items; empty data passes null.
                            List<PracticeWrongListEntity> practiceWrongListEntityList = JsonUtils.parseList(data, PracticeWrongListEntity.class);
                            listener.onSubjectPaperCallback(practiceWrongListEntityList);
                        } else {
                            listener.onSubjectPaperCallback(null);
                        }
                    }
                });
    }

    /**
     * 提交添加状态流程
     *
     * @param bean
     * @param listener
     */
    public void addStatus(AddStatusEntity bean, @NonNull OnAddStatusListener listener) {
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.aiAdd)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        // Only status 1 triggers the student-id update; any other status goes
                        // straight to the listener.
                        int status = getStatusOrMinusOne(response);
                        if (status == 1) {
                            String errMsg = getErrorMsg(response);
                            try {
                                // On status 1 the data is read as a JSON object and its student_id
                                // is saved under aiStudentId before the listener fires, so a
                                // listener that reads the preference sees the new id. An empty
                                // student_id is stored as "0", the same value bindCheck treats as
                                // not yet saved.
                                String data = getResponseData(response);
                                JSONObject jsonObject = new JSONObject(data);
                                String studentId = jsonObject.getString("student_id");
                                PreferenceStore.putString2(context, "aiStudentId", TextUtils.isEmpty(studentId) ? "0" : studentId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            listener.onAddStatusCallback(status, errMsg);
                        } else {
                            String errMsg = getErrorMsg(response);
                            listener.onAddStatusCallback(status, errMsg);
                        }
                    }
                });
    }

    /**
     * 超题批量删除练习
     *
     * @param bean
     * @param listener
     */
    public void batchDeleteSuper(SuperBatchDeletedEntity bean, @NonNull OnSuperBatchDelListener listener) {
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.superMistakeBatchDelete)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // A status of 403 calls OnSuperBatchDelError and then still falls through
                        // to the data check, so the listener can receive both an error and a
                        // success call; any other status goes straight to the success path, with
                        // null when data is empty.
                        int status = getStatusOrMinusOne(response);
                        if (status == 403) {
                            listener.OnSuperBatchDelError(status);
                        }
                        if (!TextUtils.isEmpty(data)) {
                            List<SuperBatchDeletedBean> batchDeletedBean = JsonUtils.parseList(data, SuperBatchDeletedBean.class);
                            listener.OnSuperBatchDelSuccess(batchDeletedBean);
                        } else {
                            listener.OnSuperBatchDelSuccess(null);
                        }
                    }
                });
    }

    /**
     * AI权益中心接口
     *
     * @param aiHomeListener
     */
    public void getAiHome(String studentId, @NonNull OnAiHomeListener aiHomeListener) {
        StudentStatusInfoEntity studentStatusInfoEntity = new StudentStatusInfoEntity();
        studentStatusInfoEntity.setStudent_id(studentId);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(studentStatusInfoEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.aiIndex)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response is not logged; a non-empty body becomes one AiHomeBean, and
                        // empty data gives null.
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            AiHomeBean baseResult = JsonUtils.parseObject(data, AiHomeBean.class);
                            aiHomeListener.onAiHomeCallback(baseResult);
                        } else {
                            aiHomeListener.onAiHomeCallback(null);
                        }
                    }
                });
    }


    /**
     * 超题详情
     *
     * @param bean
     * @param onSuperDetailListener
     */
    public void getSuperDetail(SuperDetailEntity bean, @NonNull OnSuperDetailListener onSuperDetailListener) {
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.superMistakeDetail)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // A transport failure is reported as OnSuperDetailError(-1) after the base
                        // onError runs, which keeps it apart from the 403 status passed through
                        // below.
                        super.onError(response);
                        onSuperDetailListener.OnSuperDetailError(-1);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // A 403 status reports the error and still continues to the data check, so
                        // a success call may follow it.
                        int status = getStatusOrMinusOne(response);
                        if (status == 403) {
                            onSuperDetailListener.OnSuperDetailError(status);
                        }
                        if (!TextUtils.isEmpty(data)) {
                            SuperDetailBean superDetailBean = JsonUtils.parseObject(data, SuperDetailBean.class);
                            // The success callback receives both the parsed bean and the raw data
                            // string, and "" in place of the string when data is empty, so a
                            // caller can keep or reparse the JSON it was built from.
                            onSuperDetailListener.OnSuperDetailSuccess(superDetailBean, data);
                        } else {
                            onSuperDetailListener.OnSuperDetailSuccess(null, "");
                        }
                    }
                });
    }

    /**
     * 在线试卷批阅失败重试
     *
     * @param bean
     * @param callback
     */
    public void submitAnswer(AnswerRequestEntity bean, @NonNull OnAnswerListener callback) {
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.paperAnswer)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The base onError runs before the listener is told, and the listener gets
                        // no response details.
                        callback.onAnswerErrorCallback();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        // Only status 1 with non-empty data reaches onAnswerSuccessCallback, and
                        // status 1 with empty data calls neither callback. Any other status, or a
                        // network failure, calls onAnswerErrorCallback with no details.
                        if (status == 1) {
                            if (!TextUtils.isEmpty(data)) {
                                // The answer is parsed as AnswerBean only after both the status
                                // and the emptiness checks have passed.
                                AnswerBean answerBean = JsonUtils.parseObject(data, AnswerBean.class);
                                callback.onAnswerSuccessCallback(answerBean);
                            }
                        } else {
                            callback.onAnswerErrorCallback();
                        }
                    }
                });
    }


    /**
     * 超题目录列表
     *
     * @param bean
     * @param onSuperIndexListener
     */
    public void getSuperIndex(SuperEntity bean, @NonNull OnSuperIndexListener onSuperIndexListener) {
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.superMistakeIndex)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // Same pattern as getSuperDetail but without an onError override: a 403
                        // reports OnSuperIndexError(403) and then a success call still follows,
                        // with a SuperBean or null.
                        int status = getStatusOrMinusOne(response);
                        if (status == 403) {
                            onSuperIndexListener.OnSuperIndexError(status);
                        }
                        if (!TextUtils.isEmpty(data)) {
                            SuperBean superBean = JsonUtils.parseObject(data, SuperBean.class);
                            onSuperIndexListener.OnSuperIndexSuccess(superBean);
                        } else {
                            onSuperIndexListener.OnSuperIndexSuccess(null);
                        }
                    }
                });
    }

    /**
     * 申请权益
     *
     * @param bean
     * @param listener
     */
    public void applyAuth(ApplyAuthEntity bean, @NonNull OnApplyAuthListener listener) {
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.aiApply)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        // Status and getErrorMsg's text are forwarded unchanged from both
                        // branches; the listener decides what status 1 means.
                        int status = getStatusOrMinusOne(response);
                        if (status == 1) {
                            String errMsg = getErrorMsg(response);
                            listener.onApplyAuthCallback(status, errMsg);
                        } else {
                            String errMsg = getErrorMsg(response);
                            listener.onApplyAuthCallback(status, errMsg);
                        }
                    }
                });
    }

    /**
     * 超题筛选器接口
     *
     * @param bean
     * @param onSuperInitListener
     */
    public void getSuperInit(SuperInitEntity bean, @NonNull OnSuperInitListener onSuperInitListener) {
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.superMistakeInit)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Here the extracted data string is logged rather than the whole response;
                        // empty data yields null.
                        String data = getResponseData(response);
                        Logger2.debug("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            SuperInitBean superInitBean = JsonUtils.parseObject(data, SuperInitBean.class);
                            onSuperInitListener.OnSuperInitSuccess(superInitBean);
                        } else {
                            onSuperInitListener.OnSuperInitSuccess(null);
                        }
                    }
                });
    }

    /**
     * 圆圈圈题批量删除
     *
     * @param bean
     * @param onBatchCirclelListener
     */
    public void batchDeleteCircle(BatchDelCircleEntity bean, @NonNull OnBatchDelCircleListener onBatchCirclelListener) {
        // Default path: neither member nor PC, so the educate endpoint is used, and the stored
        // student id is filled in by batchDeleteCircleRequest.
        batchDeleteCircleRequest(bean, false, false, onBatchCirclelListener);
    }


    /**
     * 超题结果修改
     *
     * @param bean
     * @param onSuperModifyListener
     */
    public void modifySuper(SuperModifyEntity bean, @NonNull OnSuperModifyListener onSuperModifyListener) {
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.superMistakeModify)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // A transport failure is reported as OnSuperModifyError(-1), after the
                        // base onError runs.
                        super.onError(response);
                        onSuperModifyListener.OnSuperModifyError(-1);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // The status is forwarded with the bean in both success branches, so the
                        // listener can tell status 1 from others even when a bean arrives; after a
                        // 403 the error callback fires and the success callback still follows.
                        int status = getStatusOrMinusOne(response);
                        if (status == 403) {
                            onSuperModifyListener.OnSuperModifyError(status);
                        }
                        if (!TextUtils.isEmpty(data)) {
                            SuperModifyBean superModifyBean = JsonUtils.parseObject(data, SuperModifyBean.class);
                            onSuperModifyListener.OnSuperModifySuccess(superModifyBean, status);
                        } else {
                            onSuperModifyListener.OnSuperModifySuccess(null, status);
                        }
                    }
                });
    }

    /**
     * Full form behind batchDeleteCircle: isMember and isPc choose the endpoint with member taking
     * precedence, and the stored aiStudentId replaces any student id on the entity.
     */
    public void batchDeleteCircleRequest(BatchDelCircleEntity bean, boolean isMember, boolean isPc, @NonNull OnBatchDelCircleListener onBatchCirclelListener) {
        bean.setStudent_id(PreferenceStore.getString(getContext(), "aiStudentId"));
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        String url = isMember ? ApiUrls.memberOriginalBatchDeleteCircle : isPc ? ApiUrls.pcOriginalBatchDeleteCircle : ApiUrls.educateOriginalBatchDeleteCircle;
        ((PostRequest) postTaggedRequest(url)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        int status = getStatusOrMinusOne(response);
                        // Success here requires both status 1 and non-empty data, unlike
                        // batchDeleteCropRequest which checks data alone; anything else passes
                        // null, so an empty success and a failure look alike. The data string is
                        // passed unparsed.
                        if (!TextUtils.isEmpty(data) && status == 1) {
                            onBatchCirclelListener.OnBatchDelCircleSuccess(data);
                        } else {
                            onBatchCirclelListener.OnBatchDelCircleSuccess(null);
                        }
                    }
                });
    }

    /**
     * 超题知识点列表
     *
     * @param bean
     * @param onSuperNodeListener
     */
    public void getSuperNodes(SuperNodeEntity bean, @NonNull OnSuperNodeListener onSuperNodeListener) {
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.superMistakeNode)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        // Reads the response through handleZxxkResponse, which also receives the
                        // listener, instead of getResponseData; getCatalogNodes reads its response
                        // the same way.
                        String data = handleZxxkResponse(response, onSuperNodeListener);
                        if (!TextUtils.isEmpty(data)) {
                            List<SuperNodeBean> superNodeBeans = JsonUtils.parseList(data, SuperNodeBean.class);
                            onSuperNodeListener.OnSuperNodeSuccess(superNodeBeans);
                        } else {
                            onSuperNodeListener.OnSuperNodeSuccess(null);
                        }
                    }
                });
    }


    /**
     * 原题批量删除
     *
     * @param bean
     * @param callback
     */
    public void batchDeleteCrop(BatchDelCropEntity bean, @NonNull OnBatchDelCropListener callback) {
        // Default path with both flags false, so the educate batch-delete endpoint is used.
        batchDeleteCropRequest(bean, false, false, callback);
    }

    /**
     * 今日作业状态
     *
     * @param bean
     * @param listener
     */
    public void getTodayWorkStatus(TodayWorkStatusReqEntity bean, @NonNull OnTodayWorkStatusInfoListener listener) {
        // Same endpoint and bean type as getMyClassInfo; the entity comes from the caller
        // unchanged.
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.homeworkDateRecord)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            TodayWorkInfoBean todayWorkInfoBean = JsonUtils.parseObject(data, TodayWorkInfoBean.class);
                            listener.onGetTodayWorkStatusInfoSuccess(todayWorkInfoBean);
                        } else {
                            listener.onGetTodayWorkStatusInfoSuccess(null);
                        }
                    }
                });
    }

    /**
     * 原题批量删除
     *
     * @param bean
     * @param isMember
     * @param isPc
     * @param onBatchCropListener
     */
    public void batchDeleteCropRequest(BatchDelCropEntity bean, boolean isMember, boolean isPc, @NonNull OnBatchDelCropListener onBatchCropListener) {
        // No student id is injected, unlike batchDeleteCircleRequest and modifyCropRequest, so the
        // entity goes out exactly as the caller built it.
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        // isMember wins over isPc, and both false select the educate endpoint.
        String url = isMember ? ApiUrls.memberOriginalBatchDeleteCrop : isPc ? ApiUrls.pcOriginalBatchDeleteCrop : ApiUrls.educateOriginalBatchDeleteCrop;
        ((PostRequest) postTaggedRequest(url)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // No status check: any non-empty data is passed on raw, and empty data
                        // becomes null.
                        if (!TextUtils.isEmpty(data)) {
                            onBatchCropListener.OnBatchDelCropSuccess(data);
                        } else {
                            onBatchCropListener.OnBatchDelCropSuccess(null);
                        }
                    }
                });
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @param event
     * @param isp
     * @param sim
     * @param unionid
     * @param listener
     */
    public void sendBind(String mobile, String event, String isp, int sim, String unionid, @NonNull OnSendBindListener listener) {
        // scene comes from getMachineType and source is always "18", so the caller controls only
        // mobile, event, isp, sim and the optional unionid.
        SendBindBean bean = new SendBindBean();
        bean.setMobile(mobile);
        bean.setEvent(event);
        bean.setSim(sim);
        bean.setIsp(isp);
        bean.setScene(getMachineType());
        bean.setSource("18");
        // unionid is set only when non-empty, so a null or empty argument leaves the bean's field
        // as the bean initialized it.
        if (!TextUtils.isEmpty(unionid)) {
            bean.setUnionid(unionid);
        }
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.harmonySend)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // Both branches below make the same call, so the listener always receives
                        // status and getErrorMsg's text; the data string is only logged.
                        int status = getStatusOrMinusOne(response);
                        Logger2.debug("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            String errMsg = getErrorMsg(response);
                            listener.onSendBindCallback(status, errMsg);
                        } else {
                            String errMsg = getErrorMsg(response);
                            listener.onSendBindCallback(status, errMsg);
                        }
                    }
                });
    }

    /**
     * 原题批量删除
     *
     * @param bean
     * @param onBatchCropListener
     */
    public void batchDeleteOriginal(BatchDelOriginalEntity bean, @NonNull OnBatchDelOriginalListener onBatchCropListener) {
        // Injects the stored aiStudentId and, having no isMember or isPc variant, always posts to
        // the educate endpoint.
        bean.setStudent_id(PreferenceStore.getString(getContext(), "aiStudentId"));
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.educateOriginalBatchDeleteOriginal)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // The data string is passed on unparsed, and empty data becomes null.
                        if (!TextUtils.isEmpty(data)) {
                            onBatchCropListener.OnBatchDelOriginalSuccess(data);
                        } else {
                            onBatchCropListener.OnBatchDelOriginalSuccess(null);
                        }
                    }
                });
    }

    /**
     * 获取试卷套卷;
     *
     * @param listener
     */
    public void getVolumeCategory(String studentId, @NonNull OnGetVolumeCategoryListener listener) {
        // Only student_id is sent, wrapped in VolumeCategory.
        VolumeCategory volumeCategory = new VolumeCategory();
        volumeCategory.setStudent_id(studentId);
        RequestBody requestBody = buildRequestBody(gson.toJson(volumeCategory));
        ((PostRequest) postTaggedRequest(ApiUrls.paperInit)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            List<RecordsFilterBean> volumeFilterCategory = JsonUtils.parseList(data, RecordsFilterBean.class);
                            // A synthetic entry with empty id and category 全部 is inserted at index
                            // 0, so the listener gets one more item than the server sent; for
                            // example two returned categories become three, with this entry first.
                            // Empty data gives null with no synthetic entry.
                            RecordsFilterBean filterEntity = new RecordsFilterBean();
                            filterEntity.setId("");
                            filterEntity.setCategory("全部");
                            volumeFilterCategory.add(0, filterEntity);
                            listener.OnGetVolumeCategorySuccess(volumeFilterCategory);
                        } else {
                            listener.OnGetVolumeCategorySuccess(null);
                        }
                    }
                });
    }

    /**
     * 主账号绑定；
     *
     * @param mobile
     * @param code
     * @param listener
     */
    public void bindMobile(String mobile, String code, @NonNull OnBindListener listener) {
        // Only mobile, code and the machine type from getMachineType are sent; bindMobileCode and
        // bindMobileUnion build the same bean but post to other endpoints.
        BindBean phoneBean = new BindBean();
        phoneBean.setMobile(mobile);
        phoneBean.setCode(code);
        phoneBean.setScene(getMachineType());
        RequestBody requestBody = buildRequestBody(new Gson().toJson(phoneBean));
        ((PostRequest) postTaggedRequest(ApiUrls.aiBind)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        // No branching: status and getErrorMsg's text always go to onBindCallback,
                        // and any data is ignored.
                        int status = getStatusOrMinusOne(response);
                        String errMsg = getErrorMsg(response);
                        listener.onBindCallback(status, errMsg);
                    }
                });
    }

    /**
     * 获取的记录
     *
     * @param pageSize
     * @param page
     * @param category
     * @param mode
     * @param subjectId
     * @param studentId
     * @param listener
     */
    public void getRecords(int pageSize, int page, String category, int mode, String subjectId, String studentId, @NonNull OnGetAiVolumeRecordListener listener) {
        // Unlike getPaperList, paging comes entirely from the caller: pageSize becomes per_page
        // and page is passed through, alongside category, mode, subject and student ids.
        VolumeRecordReqBean volumeCategory = new VolumeRecordReqBean();
        volumeCategory.setCategory(category);
        volumeCategory.setMode(mode);
        volumeCategory.setPer_page(pageSize);
        volumeCategory.setSubject_id(subjectId);
        volumeCategory.setPage(page);
        volumeCategory.setStudent_id(studentId);
        RequestBody requestBody = buildRequestBody(gson.toJson(volumeCategory));
        ((PostRequest) postTaggedRequest(ApiUrls.paperIndexList)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = getResponseData(response);
                        Logger2.debug("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            // Parsed as RecordsBean items; the data string was logged instead of
                            // the full response, and empty data gives null.
                            List<RecordsBean> records = JsonUtils.parseList(data, RecordsBean.class);
                            listener.onGetRecordsSuccess(records);
                        } else {
                            listener.onGetRecordsSuccess(null);
                        }
                    }
                });
    }

    /**
     * 子账号绑定
     *
     * @param mobile
     * @param code
     * @param childId
     * @param listener
     */
    public void bindMobileChild(String mobile, String code, int childId, @NonNull OnBindListener listener) {
        // Same fields as bindMobile plus child_id, posted to memberChildrenBind;
        // bindMobileChildCode builds the identical bean for the unbind endpoint.
        BindPhoneChildBean phoneBean = new BindPhoneChildBean();
        phoneBean.setMobile(mobile);
        phoneBean.setCode(code);
        phoneBean.setScene(getMachineType());
        phoneBean.setChild_id(childId);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(phoneBean));
        ((PostRequest) postTaggedRequest(ApiUrls.memberChildrenBind)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        // Status and message go straight to onBindCallback with no parsing.
                        int status = getStatusOrMinusOne(response);
                        String errMsg = getErrorMsg(response);
                        listener.onBindCallback(status, errMsg);
                    }
                });
    }

    /**
     * 按时间获取作业登记详情情况接口；
     *
     * @param workRegisterReq
     * @param listener
     */
    public void getWorkRegisterRecord(StudentWorkRegisterReqEntity workRegisterReq, @NonNull OnGetWorkRegisterRecordListener listener) {
        // The request entity is sent unchanged to homeworkDetail, and a non-empty response becomes
        // one StudentEntryRecordBean.
        RequestBody requestBody = buildRequestBody(gson.toJson(workRegisterReq));
        ((PostRequest) postTaggedRequest(ApiUrls.homeworkDetail)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            StudentEntryRecordBean workRegisterRecordBean = JsonUtils.parseObject(data, StudentEntryRecordBean.class);
                            listener.onGetWorkRegisterRecordSuccess(workRegisterRecordBean);
                        } else {
                            listener.onGetWorkRegisterRecordSuccess(null);
                        }
                    }
                });
    }


    /**
     * 取消权益申请
     *
     * @param bean
     * @param listener
     */
    public void cancelAccess(CancelAccessEntity bean, @NonNull OnCancelAccessListener listener) {
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.aiCancelAccess)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        // Both branches forward status and getErrorMsg's text; cancelAccessAsync
                        // posts the same body to the same endpoint.
                        int status = getStatusOrMinusOne(response);
                        if (status == 1) {
                            String errMsg = getErrorMsg(response);
                            listener.onCancelAccessCallback(status, errMsg);
                        } else {
                            String errMsg = getErrorMsg(response);
                            listener.onCancelAccessCallback(status, errMsg);
                        }
                    }
                });
    }

    /**
     * 获取错题额数据；
     *
     * @param mode
     * @param category
     * @param paperId
     * @param listener
     */
    public void getWrongDetails(int mode, int category, int paperId, @NonNull OnPaperDetailsListener listener) {
        // mode, category and paper id go into WrongDetailsBean as given; no student id is sent.
        WrongDetailsBean wrongDetailsBean = new WrongDetailsBean();
        wrongDetailsBean.setMode(mode);
        wrongDetailsBean.setCategory(category);
        wrongDetailsBean.setPaper_id(paperId);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(wrongDetailsBean));
        ((PostRequest) postTaggedRequest(ApiUrls.mistakePaper)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // Parsed into WrongDetailsEntity and delivered through
                            // onPaperDetailsCallback; empty data passes null.
                            WrongDetailsEntity entity = JsonUtils.parseObject(data, WrongDetailsEntity.class);
                            listener.onPaperDetailsCallback(entity);
                        } else {
                            listener.onPaperDetailsCallback(null);
                        }
                    }
                });
    }

    /**
     * 绑定-更改验证码接口
     *
     * @param mobile
     * @param code
     * @param listener
     */
    public void bindMobileCode(String mobile, String code, @NonNull OnBindListener listener) {
        // Same bean as bindMobile, posted to aiChanged; the result goes to onBindCallback like the
        // other bind calls.
        BindBean phoneBean = new BindBean();
        phoneBean.setMobile(mobile);
        phoneBean.setCode(code);
        phoneBean.setScene(getMachineType());
        RequestBody requestBody = buildRequestBody(new Gson().toJson(phoneBean));
        ((PostRequest) postTaggedRequest(ApiUrls.aiChanged)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        int status = getStatusOrMinusOne(response);
                        String errMsg = getErrorMsg(response);
                        listener.onBindCallback(status, errMsg);
                    }
                });
    }

    /**
     * 圆圈圈题结果修改
     *
     * @param bean
     * @param onModifylistener
     */
    public void modifyCrop(ModifyCropEntity bean, @NonNull OnModifyCropListener onModifylistener) {
        // Default path with both flags false; modifyCropRequest fills in the stored student id.
        modifyCropRequest(bean, false, false, onModifylistener);
    }

    /**
     * 更改联系人手机号权限接口
     *
     * @param listener
     */
    public void getChoose(String studentId, @NonNull OnChooseListener listener) {
        StudentStatusInfoEntity studentStatusInfoEntity = new StudentStatusInfoEntity();
        studentStatusInfoEntity.setStudent_id(studentId);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(studentStatusInfoEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.aiChoose)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // One empty ChooseBean is always appended at the end, so the listener gets
                        // the server list plus one, or a one-element list when data is empty; e.g.
                        // two returned items arrive as three.
                        ChooseBean chooseBean1 = new ChooseBean();
                        if (!TextUtils.isEmpty(data)) {
                            // The aiRefresh flag is cleared only when data is present; the
                            // empty-data branch leaves it untouched.
                            PreferenceStore.putBoolean(context, "aiRefresh", false);
                            List<ChooseBean> chooseBeans = JsonUtils.parseList(data, ChooseBean.class);
                            chooseBeans.add(chooseBeans.size(), chooseBean1);
                            listener.onChooseCallback(chooseBeans);
                        } else {
                            List<ChooseBean> chooseBeans = new ArrayList<>();
                            chooseBeans.add(chooseBean1);
                            listener.onChooseCallback(chooseBeans);
                        }
                    }
                });
    }

    /**
     * 圆圈圈题结果修改
     *
     * @param bean
     * @param isMember
     * @param isPc
     * @param onModifylistener
     */
    public void modifyCropRequest(ModifyCropEntity bean, boolean isMember, boolean isPc, @NonNull OnModifyCropListener onModifylistener) {
        // The stored aiStudentId replaces the entity's student id; isMember wins over isPc, and
        // both false select the educate endpoint.
        bean.setStudent_id(PreferenceStore.getString(getContext(), "aiStudentId"));
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        String url = isMember ? ApiUrls.memberOriginalModifyCrop : isPc ? ApiUrls.pcOriginalModifyCrop : ApiUrls.educateOriginalModifyCrop;
        ((PostRequest) postTaggedRequest(url)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // A transport failure also calls OnModifyCropSuccess(null), so the
                        // listener sees failure and empty data as the same null.
                        super.onError(response);
                        onModifylistener.OnModifyCropSuccess(null);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // The data string is forwarded raw, without status check or parsing.
                            onModifylistener.OnModifyCropSuccess(data);
                        } else {
                            onModifylistener.OnModifyCropSuccess(null);
                        }
                    }
                });
    }

    /**
     * 获取班级列表
     *
     * @param callback
     */
    public void getClassList(String student_id, @NonNull OnGetClassListListener callback) {
        // Sends student_id wrapped in StudentStatusInfoEntity; the response is not logged.
        StudentStatusInfoEntity studentStatusInfoEntity = new StudentStatusInfoEntity();
        studentStatusInfoEntity.setStudent_id(student_id);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(studentStatusInfoEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.aiClassList)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // Parsed as MyClassInfoBean items; empty data gives null.
                            List<MyClassInfoBean> myClassInfoBean = JsonUtils.parseList(data, MyClassInfoBean.class);
                            callback.onGetClassListCallback(myClassInfoBean);
                        } else {
                            callback.onGetClassListCallback(null);
                        }
                    }
                });
    }

    /**
     * 考试录作业修改
     *
     * @param modifyOriginalEntity
     * @param callback
     */
    public void modifyOriginal(EntryRecordReqBean modifyOriginalEntity, @NonNull OnModifyOriginalListener callback) {
        // Passes isPc false, so the educate endpoint; this call has no member variant.
        modifyOriginalRequest(modifyOriginalEntity, false, callback);
    }

    /**
     * 获取联系人更改申请调记录
     *
     * @param listener
     */
    public void getCodeApply(String studentId, @NonNull OnCodeApplyListener listener) {
        // Only student_id is sent; the reply is a single CodeApplyBean, or null when data is
        // empty.
        StudentStatusInfoEntity studentStatusInfoEntity = new StudentStatusInfoEntity();
        studentStatusInfoEntity.setStudent_id(studentId);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(studentStatusInfoEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.aiCodeApply)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            CodeApplyBean accountChange = JsonUtils.parseObject(data, CodeApplyBean.class);
                            listener.onCodeApplyCallback(accountChange);
                        } else {
                            listener.onCodeApplyCallback(null);
                        }
                    }
                });
    }

    /**
     * 考试录作业修改
     *
     * @param modifyOriginalEntity
     * @param isPc
     * @param callback
     */
    public void modifyOriginalRequest(EntryRecordReqBean modifyOriginalEntity, boolean isPc, @NonNull OnModifyOriginalListener callback) {
        // Only isPc selects the endpoint, PC or educate; no student id is injected, so the
        // EntryRecordReqBean goes out as built.
        RequestBody requestBody = buildRequestBody(gson.toJson(modifyOriginalEntity));
        ((PostRequest) postTaggedRequest(isPc ? ApiUrls.pcOriginalModifyOriginal : ApiUrls.educateOriginalModifyOriginal)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // A non-empty response is parsed into ModifyOriginalBean; empty data
                            // gives null.
                            ModifyOriginalBean modifyOriginalBean = JsonUtils.parseObject(data, ModifyOriginalBean.class);
                            callback.OnModifyOriginalSuccess(modifyOriginalBean);
                        } else {
                            callback.OnModifyOriginalSuccess(null);
                        }
                    }
                });
    }

    /**
     * 获取轮播图
     *
     * @param listener
     */
    public void banner(@NonNull OnBannerListener listener) {
        // No body is attached, so the request goes out as postTaggedRequest builds it, without the
        // encrypted JSON wrapper the other POST calls use.
        postTaggedRequest(ApiUrls.aiBanner)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // Parsed as BannerBean items; empty data gives null.
                            List<BannerBean> bannerBeans = JsonUtils.parseList(data, BannerBean.class);
                            listener.onBannerCallback(bannerBeans);
                        } else {
                            listener.onBannerCallback(null);
                        }
                    }
                });
    }

    /**
     * 检查绑定状态，本地尚未保存学生id时写入返回的学生id
     *
     * @param listener
     */
    public void bindCheck(@NonNull OnBindCheckListener listener) {
        // Like banner, this POST carries no body.
        postTaggedRequest(ApiUrls.aiBindCheck)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // A null parse result is treated as student id "0", the same value
                            // used as the fallback when reading the saved id.
                            BindCheckEntity bindCheckEntity = JsonUtils.parseObject(data, BindCheckEntity.class);
                            String studentId;
                            if (bindCheckEntity == null) {
                                studentId = "0";
                            } else {
                                studentId = bindCheckEntity.getStudent_id();
                            }
                            // The id is written only while the saved value is still "0", so once a
                            // real id is stored later calls never overwrite it here. In that case
                            // aiRefresh becomes true only when the returned id differs: saved "0"
                            // and returned "15" store "15" with aiRefresh true, while returned "0"
                            // stores "0" with aiRefresh false.
                            String savedStudentId = PreferenceStore.getStringOrDefault(context, "aiStudentId", "0");
                            if (savedStudentId.equals("0")) {
                                PreferenceStore.putBoolean(context, "aiRefresh", !studentId.equals(savedStudentId));
                                PreferenceStore.putString2(context, "aiStudentId", studentId);
                            }
                            // The listener gets the parsed entity, possibly null, after the
                            // preference update, so it can read the new id.
                            listener.onBindCheckCallback(bindCheckEntity);
                        } else {
                            listener.onBindCheckCallback(null);
                        }
                    }
                });
    }

    /**
     * 申请更改联系人电话,微信
     *
     * @param bean
     * @param listener
     */
    public void codeApplyAction(CodeApplyActionEntity bean, @NonNull OnCodeApplyActionListener listener) {
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.aiCodeApplyAction)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        getResponseData(response);
                        // Status and getErrorMsg's text go to the listener from both branches; the
                        // data string is not used.
                        int status = getStatusOrMinusOne(response);
                        if (status == 1) {
                            String errMsg = getErrorMsg(response);
                            listener.onCodeApplyActionCallback(status, errMsg);
                        } else {
                            String errMsg = getErrorMsg(response);
                            listener.onCodeApplyActionCallback(status, errMsg);
                        }
                    }
                });
    }

    /**
     * 学校通知
     *
     * @param searchNoticeBean
     * @param callback
     */
    public void getNoticeList(SearchNoticeBean searchNoticeBean, @NonNull OnGetNoticeListListener callback) {
        // The search bean is serialized unchanged; results are parsed as LearnReportInfo items, or
        // null for empty data.
        RequestBody requestBody = buildRequestBody(new Gson().toJson(searchNoticeBean));
        ((PostRequest) postTaggedRequest(ApiUrls.aiNoticeList)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            List<LearnReportInfo> noticeEntity = JsonUtils.parseList(data, LearnReportInfo.class);
                            callback.onGetNoticeListCallback(noticeEntity);
                        } else {
                            callback.onGetNoticeListCallback(null);
                        }
                    }
                });
    }

    /**
     * 生成试卷
     *
     * @param submitRequestEntity
     * @param callback
     */
    public void createPaper(CreateRequestEntity submitRequestEntity, @NonNull OnCreatedListener callback) {
        // The CreateRequestEntity goes to paperCreated, and a non-empty response becomes a list of
        // CreatedCallbackBean.
        RequestBody requestBody = buildRequestBody(new Gson().toJson(submitRequestEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.paperCreated)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            List<CreatedCallbackBean> createdResizeBean = JsonUtils.parseList(data, CreatedCallbackBean.class);
                            callback.onCreatedCallback(createdResizeBean);
                        } else {
                            callback.onCreatedCallback(null);
                        }
                    }
                });
    }

    /**
     * 圆圈圈题识别错误
     *
     * @param bean
     * @param onPubliclistener
     */
    public void createCrop(CreatedCropEntity bean, @NonNull OnCreatedCropListener onPubliclistener) {
        // Default path with both flags false; no student id is injected on this path either.
        createCropRequest(bean, false, false, onPubliclistener);
    }

    /**
     * 加密内容
     *
     * @param json
     * @return 请求体
     */
    public final RequestBody buildRequestBody(String json) {
        // The plaintext JSON is logged before encryption, and the final wrapped payload after.
        Logger2.info("data toJson" + json);
        // CryptoUtils.encryptAes receives the context and the JSON; every line feed is removed
        // from its output (the Java literal "\\n" is the regex \n), so the cipher text fits on one
        // line inside the data field.
        json = CryptoUtils.encryptAes(context, json).replaceAll("\\n", "");
        RequestBodyEntity requestBodyEntity = new RequestBodyEntity();
        requestBodyEntity.setData(json);
        String encryptData = new GsonBuilder().disableHtmlEscaping().create().toJson(requestBodyEntity);
        Logger2.info("data toJson to AESDecode= " + encryptData);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encryptData);
    }

    /**
     * 圆圈圈题识别错误
     *
     * @param bean
     * @param isMember
     * @param isPc
     * @param onCroplistener
     */
    public void createCropRequest(CreatedCropEntity bean, boolean isMember, boolean isPc, @NonNull OnCreatedCropListener onCroplistener) {
        // No student id is injected; isMember takes precedence over isPc, and both false select
        // the educate endpoint.
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        String url = isMember ? ApiUrls.memberOriginalCreatedCrop : isPc ? ApiUrls.pcOriginalCreatedCrop : ApiUrls.educateOriginalCreatedCrop;
        ((PostRequest) postTaggedRequest(url)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // A transport failure calls OnCreatedCropSuccess(null), the same value
                        // sent for empty data.
                        super.onError(response);
                        onCroplistener.OnCreatedCropSuccess(null);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // The data string goes to the listener unparsed.
                            onCroplistener.OnCreatedCropSuccess(data);
                        } else {
                            onCroplistener.OnCreatedCropSuccess(null);
                        }
                    }
                });
    }

    /**
     * 撤销权益申请
     *
     * @param bean
     * @param listener
     */
    public void cancelAccessAsync(CancelAccessEntity bean, OnCancelAccessListener listener) {
        // Same endpoint, body and callbacks as cancelAccess; the only difference is that this
        // listener parameter is not marked @NonNull.
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.aiCancelAccess)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        int status = getStatusOrMinusOne(response);
                        if (status == 1) {
                            String errMsg = getErrorMsg(response);
                            listener.onCancelAccessCallback(status, errMsg);
                        } else {
                            String errMsg = getErrorMsg(response);
                            listener.onCancelAccessCallback(status, errMsg);
                        }
                    }
                });
    }

    /**
     * 原题录入
     *
     * @param creatOriginalEntity
     * @param isPc
     * @param listener
     */
    public void createOriginal(CreatedOriginalEntity creatOriginalEntity, boolean isPc, @NonNull OnCreatedOriginalListener listener) {
        // Passes isMember false and forwards isPc, so this wrapper reaches only the PC or educate
        // endpoints.
        createOriginalRequest(creatOriginalEntity, false, isPc, listener);
    }

    /**
     * aipaper领取后
     *
     * @param bean
     * @param listener
     */
    public void submitCheckedPaper(ReturnCheckedTestPpaperBean bean, @NonNull OnGetCheckPaperCallBcakListener listener) {
        // The bean is posted to paperCorrect, and a non-empty response becomes a
        // PaperCorrectResult passed to doSubmitSuccess; empty data passes null.
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.paperCorrect)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            PaperCorrectResult paperCorrectResult = JsonUtils.parseObject(data, PaperCorrectResult.class);
                            listener.doSubmitSuccess(paperCorrectResult);
                        } else {
                            listener.doSubmitSuccess(null);
                        }
                    }
                });
    }

    /**
     * 原题录入
     *
     * @param creatOriginalEntity
     * @param isMember
     * @param isPc
     * @param listener
     */
    public void createOriginalRequest(CreatedOriginalEntity creatOriginalEntity, boolean isMember, boolean isPc, @NonNull OnCreatedOriginalListener listener) {
        // scene is overwritten with getMachineType before serialization, so any scene the caller
        // set is lost.
        creatOriginalEntity.setScene(getMachineType());
        RequestBody requestBody = buildRequestBody(gson.toJson(creatOriginalEntity));
        // isMember takes precedence over isPc, and both false select the educate endpoint.
        String url = isMember ? ApiUrls.memberOriginalCreatedOriginal : isPc ? ApiUrls.pcOriginalCreatedOriginal : ApiUrls.educateOriginalCreatedOriginal;
        ((PostRequest) postTaggedRequest(url)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            CreatedOriginalBean creatOriginalBean = JsonUtils.parseObject(data, CreatedOriginalBean.class);
                            listener.OnCreatedOriginalSuccess(creatOriginalBean);
                        } else {
                            listener.OnCreatedOriginalSuccess(null);
                        }
                    }
                });
    }

    /**
     * 现联网状态下成功绑定/修改
     * 未曾绑定
     * 获取年级成功回调；
     *
     * @param callback
     */
    public void getGradeInfo(@NonNull OnGetGradeListener callback) {
        // The child id is read under KEY_NAME_CHILD_ID_NEW with 0L as the default argument and
        // sent as a form parameter, not inside an encrypted JSON body.
        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", 0L);
        ((PostRequest) postTaggedRequest(ApiUrls.memberPaperClasses).params("child_id", childId))
                .execute(new ResponseCallback2() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Unlike getGrade, no status check is made: any non-empty data is parsed,
                        // and empty data or a null parse gives onGetGradeCallback(null).
                        String data = handleResponseWithData(response, callback);
                        if (!TextUtils.isEmpty(data)) {
                            RecordGradeBean gradeBean = JsonUtils.parseObject(data, RecordGradeBean.class);
                            if (gradeBean != null) {
                                callback.onGetGradeCallback(gradeBean);
                            } else {
                                callback.onGetGradeCallback(null);
                            }
                        } else {
                            callback.onGetGradeCallback(null);
                        }
                    }
                });
    }

    /***
     * 获取年级
     * @param callback
     */
    public void getGradeInfoNew(@NonNull OnGetGradeListener callback) {
        // No parameters or body are sent; the reply is parsed as UserGradeBean and reported
        // through onGetUserGrade, not onGetGradeCallback, though the listener type is the same.
        postTaggedRequest(ApiUrls.memberClasses)
                .execute(new ResponseCallback2() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = handleResponseWithData(response, callback);
                        if (!TextUtils.isEmpty(data)) {
                            UserGradeBean gradeBean = JsonUtils.parseObject(data, UserGradeBean.class);
                            if (gradeBean != null) {
                                callback.onGetUserGrade(gradeBean);
                            } else {
                                callback.onGetUserGrade(null);
                            }
                        } else {
                            callback.onGetUserGrade(null);
                        }
                    }
                });
    }


    /**
     * 获取超题年级信息
     *
     * @param listener
     */
    public void getSuperSubject(@NonNull OnSuperSubjectListener listener) {
        // Sends mode 1 instead of a grade id, then applies the same device condition as
        // getSuperSubjectByGrade: stored value 5 (default argument 3), non-zero device id and
        // device status not 1 add device_id and electron=1.
        Map map = new HashMap<>();
        map.put("mode", 1);
        if (PreferenceStore.getInt(context, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3) == 5 && UserManager.getInstance().getDeviceId() != 0 && UserManager.getInstance().getDeviceStatus() != 1) {
            map.put("device_id", UserManager.getInstance().getDeviceId());
            map.put("electron", 1);
        }
        RequestBody requestBody = buildRequestBody(gson.toJson(map));
        ((PostRequest) postTaggedRequest(ApiUrls.superMistakeSubject)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // Delivered through the same OnSuperSubjectSuccess as
                            // getSuperSubjectByGrade, so a shared listener cannot tell which
                            // request answered.
                            List<SuperSubjectBean> superModifyBean = JsonUtils.parseList(data, SuperSubjectBean.class);
                            listener.OnSuperSubjectSuccess(superModifyBean);
                        } else {
                            listener.OnSuperSubjectSuccess(null);
                        }
                    }
                });
    }


    /**
     * 初始化错布置做页面索引接口
     *
     * @param listener
     */
    public void getWrongInit(@NonNull OnWrongInitListener listener) {
        // The only GET request in this class; nothing is sent besides what getTaggedGetRequest
        // itself adds.
        getTaggedGetRequest(ApiUrls.mistakeInit)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // Parsed as WrongInitEntity items; empty data gives null.
                            List<WrongInitEntity> initEntityList = JsonUtils.parseList(data, WrongInitEntity.class);
                            listener.onWrongInitCallback(initEntityList);
                        } else {
                            listener.onWrongInitCallback(null);
                        }
                    }
                });
    }


    /**
     * 向aiPaper 回调链接地址
     *
     * @param paperReturnParameters
     */
    public void callbackAiPaper(PaperReturnBean paperReturnParameters, @NonNull OnCallBackAiPaperListener onCallBackAiPaperListener) {
        // Posts to aipaperCallback, the same endpoint callbackAiPaperUrl uses; the two differ only
        // in the listener type.
        RequestBody requestBody = buildRequestBody(gson.toJson(paperReturnParameters));
        ((PostRequest) postTaggedRequest(ApiUrls.aipaperCallback)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // Empty data is replaced by the fixed message 服务器开小差, so the listener
                        // always receives a non-null string and cannot tell that message from real
                        // data by nullness.
                        if (!TextUtils.isEmpty(data)) {
                            onCallBackAiPaperListener.onCallBackAiPaperSuccess(data);
                        } else {
                            onCallBackAiPaperListener.onCallBackAiPaperSuccess("服务器开小差");
                        }
                    }
                });
    }

    /**
     * 发送验证码
     *
     * @param mobile
     * @param event
     * @param isp
     * @param sim
     * @param listener
     */
    public void sendBindCode(String mobile, String event, String isp, int sim, @NonNull OnSendBindListener listener) {
        // Like sendBind but without the source field and unionid, posted to sendBind; scene again
        // comes from getMachineType.
        SendBindBean bean = new SendBindBean();
        bean.setMobile(mobile);
        bean.setEvent(event);
        bean.setSim(sim);
        bean.setIsp(isp);
        bean.setScene(getMachineType());
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.sendBind)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // Both branches forward status and getErrorMsg's text, so empty data still
                        // reaches the listener; the data is only logged.
                        int status = getStatusOrMinusOne(response);
                        Logger2.debug("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            String errMsg = getErrorMsg(response);
                            listener.onSendBindCallback(status, errMsg);
                        } else {
                            String errMsg = getErrorMsg(response);
                            listener.onSendBindCallback(status, errMsg);
                        }
                    }
                });
    }

    /**
     * 向aiPaperUrl 回调链接地址
     *
     * @param paperReturnParameters
     */
    public void callbackAiPaperUrl(PaperReturnBean paperReturnParameters, @NonNull OnCallBackAiPaperUrlListener onCallBackAiPaperUrlListener) {
        // Same endpoint and body handling as callbackAiPaper; the fallback string on empty data is
        // the same message.
        RequestBody requestBody = buildRequestBody(gson.toJson(paperReturnParameters));
        ((PostRequest) postTaggedRequest(ApiUrls.aipaperCallback)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            onCallBackAiPaperUrlListener.onCallBackAiPaperUrlSuccess(data);
                        } else {
                            onCallBackAiPaperUrlListener.onCallBackAiPaperUrlSuccess("服务器开小差");
                        }
                    }
                });
    }


    /**
     * 发送验证码
     *
     * @param mobile
     * @param event
     * @param isp
     * @param sim
     * @param childId
     * @param listener
     */
    public void sendBindChild(String mobile, String event, String isp, int sim, int childId, @NonNull OnSendBindListener listener) {
        // A raw Map is used so sim can go out as a String, e.g. sim 2 becomes "2", while child_id
        // stays a number; scene comes from getMachineType. The map is posted to memberChildrenSms.
        Map map = new HashMap();
        map.put("mobile", mobile);
        map.put("event", event);
        map.put("sim", sim + "");
        map.put("isp", isp);
        map.put("scene", getMachineType());
        map.put("child_id", childId);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(map));
        ((PostRequest) postTaggedRequest(ApiUrls.memberChildrenSms)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // Status and getErrorMsg's text are forwarded from both branches; data is
                        // only logged.
                        int status = getStatusOrMinusOne(response);
                        Logger2.debug("data = " + data);
                        if (!TextUtils.isEmpty(data)) {
                            String errMsg = getErrorMsg(response);
                            listener.onSendBindCallback(status, errMsg);
                        } else {
                            String errMsg = getErrorMsg(response);
                            listener.onSendBindCallback(status, errMsg);
                        }
                    }
                });
    }

    /**
     * 编辑联系人
     *
     * @param bean
     * @param listener
     */
    public void editContact(EditContactEntity bean, @NonNull OnEditContactListener listener) {
        // The contact bean goes to aiEditContact; saveContact sends the same type to aiEditApply
        // and reports through the same listener method.
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.aiEditContact)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        // Both branches forward the same status and message pair.
                        int status = getStatusOrMinusOne(response);
                        if (status == 1) {
                            String errMsg = getErrorMsg(response);
                            listener.onEditContactCallback(status, errMsg);
                        } else {
                            String errMsg = getErrorMsg(response);
                            listener.onEditContactCallback(status, errMsg);
                        }
                    }
                });
    }

    /**
     * 获取学生状态信息列表
     *
     * @param student_id
     * @param statusListener
     */
    public void getStudentStatusInfo(String student_id, @NonNull OnStudentStatusInfoListener statusListener) {
        // Only student_id is sent, wrapped in StudentStatusInfoEntity.
        StudentStatusInfoEntity bean = new StudentStatusInfoEntity();
        bean.setStudent_id(student_id);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.aiInfo)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            StudentStatusInfoBean infoBean = JsonUtils.parseObject(data, StudentStatusInfoBean.class);
                            // Contacts are relabelled by position, overwriting any tag from the
                            // server: index 0 gets 主联系人（本人）, or 联系人（本人） when its is_main is 0, and
                            // each later index i gets 联系人 followed by i. Three contacts with the
                            // first is_main 1 become 主联系人（本人）, 联系人1, 联系人2. A null bean or null
                            // contact list skips the loop and is passed on unchanged.
                            if (infoBean != null && infoBean.getContact() != null) {
                                for (int i = 0; i < infoBean.getContact().size(); i++) {
                                    if (i == 0) {
                                        infoBean.getContact().get(i).setTag("主联系人（本人）");
                                        if (infoBean.getContact().get(i).getIs_main() == 0) {
                                            infoBean.getContact().get(i).setTag("联系人（本人）");
                                        }
                                    } else {
                                        infoBean.getContact().get(i).setTag("联系人" + i);
                                    }
                                }
                            }
                            statusListener.onStudentStatusInfoCallback(infoBean);
                        } else {
                            statusListener.onStudentStatusInfoCallback(null);
                        }
                    }
                });
    }

    /**
     * 联系人修改申请
     *
     * @param bean
     * @param listener
     */
    public void saveContact(EditContactEntity bean, @NonNull OnEditContactListener listener) {
        // Same body and listener as editContact, but posted to aiEditApply.
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.aiEditApply)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        // Status and getErrorMsg's text reach onEditContactCallback from either
                        // branch.
                        int status = getStatusOrMinusOne(response);
                        if (status == 1) {
                            String errMsg = getErrorMsg(response);
                            listener.onEditContactCallback(status, errMsg);
                        } else {
                            String errMsg = getErrorMsg(response);
                            listener.onEditContactCallback(status, errMsg);
                        }
                    }
                });
    }

    /**
     * 原题科目和版本列表接口
     *
     * @param grade_id
     * @param listener
     */
    public void getSubjectInit(int grade_id, boolean isRefresh, @NonNull OnSubjectInitListener listener) {
        // Only grade_id is sent; isRefresh is not part of the request and is handed back unchanged
        // so the listener knows why it was called.
        SubjectInitEntity subjectInitEntity = new SubjectInitEntity();
        subjectInitEntity.setGrade_id(grade_id);
        RequestBody requestBody = buildRequestBody(gson.toJson(subjectInitEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.educateOriginalInit)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // Parsed as SubjectInitBean items; empty data gives null, still paired
                            // with isRefresh.
                            List<SubjectInitBean> subjectInitBeans = JsonUtils.parseList(data, SubjectInitBean.class);
                            listener.OnSubjectInitSuccess(subjectInitBeans, isRefresh);
                        } else {
                            listener.OnSubjectInitSuccess(null, isRefresh);
                        }
                    }
                });

    }

    /**
     * 编辑学生状态信息
     *
     * @param bean
     * @param listener
     */
    public void editStudentStatus(EditStudentStatusEntity bean, @NonNull OnEditStudentStatusListener listener) {
        // The entity goes to aiEdit unchanged; both branches report status and message.
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.aiEdit)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        int status = getStatusOrMinusOne(response);
                        if (status == 1) {
                            String errMsg = getErrorMsg(response);
                            listener.onEditStudentStatusCallback(status, errMsg);
                        } else {
                            String errMsg = getErrorMsg(response);
                            listener.onEditStudentStatusCallback(status, errMsg);
                        }
                    }
                });
    }

    /**
     * 主账号绑定；
     *
     * @param mobile
     * @param code
     * @param listener
     */
    public void bindMobileUnion(String mobile, String code, @NonNull OnBindListener listener) {
        // Same bean as bindMobile and bindMobileCode, posted to aiUnbind; the result goes to
        // onBindCallback.
        BindBean phoneBean = new BindBean();
        phoneBean.setMobile(mobile);
        phoneBean.setCode(code);
        phoneBean.setScene(getMachineType());
        RequestBody requestBody = buildRequestBody(new Gson().toJson(phoneBean));
        ((PostRequest) postTaggedRequest(ApiUrls.aiUnbind)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        int status = getStatusOrMinusOne(response);
                        String errMsg = getErrorMsg(response);
                        listener.onBindCallback(status, errMsg);
                    }
                });
    }

    /**
     * 置空联系人,手机和微信
     *
     * @param bean
     * @param listener
     */
    public void emptyContact(EmptyContactEntity bean, @NonNull OnEmptyContactListener listener) {
        // The entity goes to aiEmptyContact; both branches report the same status and message
        // pair.
        RequestBody requestBody = buildRequestBody(new Gson().toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.aiEmptyContact)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        int status = getStatusOrMinusOne(response);
                        if (status == 1) {
                            String errMsg = getErrorMsg(response);
                            listener.onEmptyContactCallback(status, errMsg);
                        } else {
                            String errMsg = getErrorMsg(response);
                            listener.onEmptyContactCallback(status, errMsg);
                        }
                    }
                });
    }

    /**
     * 子账号解绑定；
     *
     * @param mobile
     * @param code
     * @param childId
     * @param listener
     */
    public void bindMobileChildCode(String mobile, String code, int childId, @NonNull OnBindListener listener) {
        // Same bean as bindMobileChild, posted to memberChildrenUnbind instead of
        // memberChildrenBind.
        BindPhoneChildBean phoneBean = new BindPhoneChildBean();
        phoneBean.setMobile(mobile);
        phoneBean.setCode(code);
        phoneBean.setScene(getMachineType());
        phoneBean.setChild_id(childId);
        RequestBody requestBody = buildRequestBody(new Gson().toJson(phoneBean));
        ((PostRequest) postTaggedRequest(ApiUrls.memberChildrenUnbind)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        int status = getStatusOrMinusOne(response);
                        String errMsg = getErrorMsg(response);
                        listener.onBindCallback(status, errMsg);
                    }
                });
    }

    /**
     * 获取Aipaper试卷
     *
     * @param realRequestEntity
     * @param callback
     */
    public void getAiPaper(VolumRequestEntity realRequestEntity, @NonNull OnGetAiPaperListener callback) {
        // The request entity goes to aipaperLesson; a non-empty reply becomes a PaperBean passed
        // to onGetAiPaperSuccess, the method getAiPaperList also calls.
        RequestBody requestBody = buildRequestBody(gson.toJson(realRequestEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.aipaperLesson)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            PaperBean info = JsonUtils.parseObject(data, PaperBean.class);
                            callback.onGetAiPaperSuccess(info);
                        } else {
                            callback.onGetAiPaperSuccess(null);
                        }
                    }
                });
    }

    /**
     * 联网状态下验证密码
     *
     * @param mobile
     * @param code
     * @param unionid
     * @param listener
     */
    public void verifyBind(String mobile, String code, String unionid, @NonNull OnBindListener listener) {
        // Like sendBind, source is always "18" and unionid is set only when non-empty; the result
        // goes to onVerifyCallback rather than onBindCallback.
        BindBean phoneBean = new BindBean();
        phoneBean.setMobile(mobile);
        phoneBean.setCode(code);
        phoneBean.setScene(getMachineType());
        phoneBean.setSource("18");
        if (!TextUtils.isEmpty(unionid)) {
            phoneBean.setUnionid(unionid);
        }
        RequestBody requestBody = buildRequestBody(new Gson().toJson(phoneBean));
        ((PostRequest) postTaggedRequest(ApiUrls.harmonySms)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        // No branching: status and getErrorMsg's text are forwarded and any data
                        // is ignored.
                        int status = getStatusOrMinusOne(response);
                        String errMsg = getErrorMsg(response);
                        listener.onVerifyCallback(status, errMsg);
                    }
                });
    }

    /**
     * 获取在线考试试卷；
     *
     * @param realRequestEntity
     * @param callback
     */
    public void getAiOnlinePaper(VolumRequestEntity realRequestEntity, @NonNull OnGetAiOnlinePaperListener callback) {
        // Posts to aipaperOnline; createOnlinePaper reports through the same
        // onGetAiOnlinePaperSuccess, so a shared listener cannot tell the two apart.
        RequestBody requestBody = buildRequestBody(gson.toJson(realRequestEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.aipaperOnline)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            PaperBean info = JsonUtils.parseObject(data, PaperBean.class);
                            callback.onGetAiOnlinePaperSuccess(info);
                        } else {
                            callback.onGetAiOnlinePaperSuccess(null);
                        }
                    }
                });
    }

    /**
     * @param bean
     * @param callback
     */
    public void getPaperQuestionList(PaperReqEntity bean, OnGetPaperListener callback) {
        // Identical in request and parsing to getPaperQuestions and getPaperQuestionDetail, all
        // posting to paperDetailedList.
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.paperDetailedList)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            PaperQuestionBean questionBean = JsonUtils.parseObject(data, PaperQuestionBean.class);
                            callback.onGetPaperCallback(questionBean);
                        } else {
                            callback.onGetPaperCallback(null);
                        }
                    }
                });
    }


    /**
     * 创建在线考试
     *
     * @param realRequestEntity
     * @param callback
     */
    public void createOnlinePaper(CreateRequestEntity realRequestEntity, @NonNull OnGetAiOnlinePaperListener callback) {
        // Creation goes to aipaperOnlineCreated and its reply is parsed as PaperBean, the same
        // type getAiOnlinePaper delivers.
        RequestBody requestBody = buildRequestBody(new Gson().toJson(realRequestEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.aipaperOnlineCreated)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            PaperBean info = JsonUtils.parseObject(data, PaperBean.class);
                            callback.onGetAiOnlinePaperSuccess(info);
                        } else {
                            callback.onGetAiOnlinePaperSuccess(null);
                        }
                    }
                });
    }

    /**
     * 知识点攻破试卷列表；
     *
     * @param realRequestEntity
     * @param callback
     */
    public void getKnowledgeBreakPaper(OnlineVolumRequestEntity realRequestEntity, @NonNull OnKnowledgeBreakPaperListener callback) {
        RequestBody requestBody = buildRequestBody(gson.toJson(realRequestEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.educateAipaper2Wisdom)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        // Status 1 with non-empty data delivers an OnlinePaperBean; status 1 with
                        // empty data calls neither callback; any other status calls the error
                        // callback with getErrorMsg's text.
                        int status = getStatusOrMinusOne(response);
                        if (status == 1) {
                            if (!TextUtils.isEmpty(data)) {
                                OnlinePaperBean info = JsonUtils.parseObject(data, OnlinePaperBean.class);
                                callback.onGetKnowledgeBreakPaperSuccess(info);
                            }
                        } else {
                            String errMsg = getErrorMsg(response);
                            callback.onGetKnowledgeBreakPaperError(errMsg);
                        }
                    }
                });
    }

    /**
     * 原题原因
     *
     * @param onReasonOriginalListener
     */
    public void reasonOriginal(@NonNull OnReasonOriginalListener onReasonOriginalListener) {
        ((PostRequest) postTaggedRequest(ApiUrls.incutioLabel).params("type", 1))
                .execute(new ResponseCallback() {
                    // The request carries the form parameter type=1 and no encrypted body.
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // The reply is parsed directly as QuestionLabel.LabelChild items;
                            // empty data gives null.
                            List<QuestionLabel.LabelChild> labelChildBeanList = JsonUtils.parseList(data, QuestionLabel.LabelChild.class);
                            onReasonOriginalListener.OnReasonOriginalSuccess(labelChildBeanList);
                        } else {
                            onReasonOriginalListener.OnReasonOriginalSuccess(null);
                        }
                    }
                });
    }

    /**
     * 获取AIpaper试卷列表
     *
     * @param realRequestEntity
     * @param callback
     */
    public void getAiPaperList(VolumRequestEntity realRequestEntity, @NonNull OnGetAiPaperListener callback) {
        // Posts to aipaper2Wisdom and calls the same onGetAiPaperSuccess as getAiPaper.
        RequestBody requestBody = buildRequestBody(gson.toJson(realRequestEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.aipaper2Wisdom)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            PaperBean info = JsonUtils.parseObject(data, PaperBean.class);
                            callback.onGetAiPaperSuccess(info);
                        } else {
                            callback.onGetAiPaperSuccess(null);
                        }
                    }
                });
    }

    /**
     * 获取试卷详情；
     *
     * @param bean
     * @param listener
     */
    public void getPaperQuestionDetail(PaperReqEntity bean, @NonNull OnGetPaperListener listener) {
        // Same request and parsing as getPaperQuestions, with the listener marked @NonNull.
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.paperDetailedList)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            PaperQuestionBean questionBean = JsonUtils.parseObject(data, PaperQuestionBean.class);
                            listener.onGetPaperCallback(questionBean);
                        } else {
                            listener.onGetPaperCallback(null);
                        }
                    }
                });
    }

    /**
     * 获取单元盘试卷
     *
     * @param realRequestEntity
     * @param callback
     */
    public void getAiUnitPaper(VolumRequestEntity realRequestEntity, @NonNull OnGetAiUnitPaperListener callback) {
        // Posts to aipaperUnit and reports a PaperBean, or null for empty data, through
        // onGetAiUnitPaperSuccess.
        RequestBody requestBody = buildRequestBody(gson.toJson(realRequestEntity));
        ((PostRequest) postTaggedRequest(ApiUrls.aipaperUnit)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            PaperBean info = JsonUtils.parseObject(data, PaperBean.class);
                            callback.onGetAiUnitPaperSuccess(info);
                        } else {
                            callback.onGetAiUnitPaperSuccess(null);
                        }
                    }
                });
    }

    /**
     * 【知学工具】【目录】根据科目ID获取教材版本列表 （课本大纲原针）
     * 【知学工具】【目录】根据科目ID和教材版本ID获取教材章节
     * 【知学工具】【目录】根据章节ID获取本节知识点
     * 参数传递逻辑 书本大纲 -》 章节 -》 知识点树状结构 book -》 chapter -》 point 点击后chapter选择  获取point 返回 chapter 在返回book 以此类推
     *
     * @param bean
     * @param callback
     */
    public void getCatalogNodes(CatalogNodesEntity bean, @NonNull OnCatalogNodesListener callback) {
        // The stored aiStudentId is set on the entity before serialization, replacing any id the
        // caller gave.
        String student_id = PreferenceStore.getString(getContext(), "aiStudentId");
        bean.setStudent_id(student_id);
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.xue2GetCatalogNodes)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        // handleZxxkResponse receives the listener as well as the response, as in
                        // getSuperNodes; the data is parsed as KnowledgePointBean items, or null
                        // when empty.
                        String data = handleZxxkResponse(response, callback);
                        if (!TextUtils.isEmpty(data)) {
                            List<KnowledgePointBean> knowledgePoints = JsonUtils.parseList(data, KnowledgePointBean.class);
                            callback.OnCatalogNodesSuccess(knowledgePoints);
                        } else {
                            callback.OnCatalogNodesSuccess(null);
                        }
                    }
                });
    }


    /**
     * 质结构分析
     *
     * @param subjectId
     * @param listener
     */
    public void getQuesClassList(int subjectId, OnGetQuesClassListener listener) {
        // The subject id is sent as a String, e.g. 7 becomes "7", inside a raw Map.
        Map map = new HashMap<>();
        map.put("subject_id", subjectId + "");
        RequestBody requestBody = buildRequestBody(gson.toJson(map));
        ((PostRequest) postTaggedRequest(ApiUrls.superMistakeClasses)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // Parsed as QuesClassBean items; empty data gives null.
                            List<QuesClassBean> classBean = JsonUtils.parseList(data, QuesClassBean.class);
                            listener.onGetQuesClassList(classBean);
                        } else {
                            listener.onGetQuesClassList(null);
                        }
                    }
                });
    }

    /**
     * 根据学科ID获取教材版本列表 （课本大纲原针）
     *
     * @param bean
     * @param listener
     */
    public void getCourseBookVersion(CourseBookVersionEntity bean, @NonNull OnCourseBookVersionListener listener) {
        // The entity is sent unchanged; results are parsed as SubjectOutlineBean items, or null
        // when empty.
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.xue2GetCourseBookVersion)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            List<SubjectOutlineBean> courseBookVersionBean = JsonUtils.parseList(data, SubjectOutlineBean.class);
                            listener.OnCourseBookVersionSuccess(courseBookVersionBean);
                        } else {
                            listener.OnCourseBookVersionSuccess(null);
                        }
                    }
                });
    }

    /**
     * 获取圆圈圈题详情
     *
     * @param bean
     * @param onDetailCropListener
     */
    public void getDetailCrop(DetailCropEntity bean, @NonNull OnDetailCropListener onDetailCropListener) {
        // The stored aiStudentId overrides the entity's student id; this call has only the educate
        // endpoint.
        bean.setStudent_id(PreferenceStore.getString(getContext(), "aiStudentId"));
        RequestBody requestBody = buildRequestBody(gson.toJson(bean));
        ((PostRequest) postTaggedRequest(ApiUrls.educateOriginalDetailCrop)
                .upRequestBody(requestBody))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger2.debug("data = " + response);
                        String data = getResponseData(response);
                        if (!TextUtils.isEmpty(data)) {
                            // Parsed as OriginalBean items; empty data gives null.
                            List<OriginalBean> originalBeans = JsonUtils.parseList(data, OriginalBean.class);
                            onDetailCropListener.OnDetailCropSuccess(originalBeans);
                        } else {
                            onDetailCropListener.OnDetailCropSuccess(null);
                        }
                    }
                });
    }

    /**
     * 原题详情
     *
     * @param bean
     * @param onDetailOriginalListener
     */
    public void getDetailOriginalDefault(DetailOriginalEntity bean, @NonNull OnDetailOriginalListener onDetailOriginalListener) {
        // Passes false for both flags, so the educate endpoint of getDetailOriginal is used.
        getDetailOriginal(bean, false, false, onDetailOriginalListener);
    }


}
