/*
 * Wraps the formula endpoints: recording a print, collecting and uncollecting, listing by subject
 * module, showing details, searching, reading the user's own formulas, hot words and module lists.
 * Requests are POSTs with plain form fields, chained onto postTaggedRequest, with each params step
 * cast back to PostRequest so the chain can continue. Responses that carry data go through
 * DecryptUtil.decrypt and are then parsed by JsonUtils into beans or lists. An empty decrypted
 * string makes the callback report null. Every paged query asks for 20 items per page through the
 * number field.
 */
package com.talralio.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.formula.CommonFormulaDate;
import com.talralio.common.bean.formula.FormulaDetailInfo;
import com.talralio.common.bean.formula.FormulaInfo;
import com.talralio.common.bean.formula.MyFormulaSubInfo;
import com.talralio.common.listener.ResultListener;
import com.talralio.common.listener.formula.OnGetCommonFormulaSearchHotListener;
import com.talralio.common.listener.formula.OnGetCommonFormulaSearchResultsListener;
import com.talralio.common.listener.formula.OnGetCommonFormulaSubjectListener;
import com.talralio.common.listener.formula.OnGetFormulaDetailListener;
import com.talralio.common.listener.formula.OnGetFormulaIndexListener;
import com.talralio.common.listener.formula.OnGetMyFormulaListListener;
import com.talralio.common.listener.formula.OnGetMyFormulaSubjectListener;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.ResponseCallback;
import unnamed.Logger2;
import unnamed.DecryptUtil;

/**
 * Keeps no state of its own; each method starts an independent request, and its results arrive
 * only through the callback.
 */
public class FormulaApi extends ApiClient {

    public FormulaApi(final Context context) {
        super(context);
    }

    /**
     * 提交公式打印记录
     */
    public void viewFormula(final int f_id) {
        ((PostRequest) postTaggedRequest(ApiUrls.dataPrintFormula).params("f_id", f_id)).
                execute(new ResponseCallback() {
                    // The response is ignored and no listener is taken, so the print record is
                    // sent without any way for the caller to learn the outcome.
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    /**
     * 批量取消收藏公式
     */
    public void getFormulasByIds(final String f_ids, @NonNull final ResultListener listener) {
        ((PostRequest) postTaggedRequest(ApiUrls.dataFormulaMoreUncollect).params("f_ids", f_ids)).
                execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Reports only the true/false result of isSuccessResponse; f_ids is sent
                        // as one string in whatever form the caller built it.
                        listener.onResult(isSuccessResponse(response));
                    }
                });
    }

    /**
     * 公式收藏或取消收藏
     */
    public void collectFormula(final int f_id, final boolean collect,
                               @NonNull final ResultListener listener) {
        // The boolean picks the operate value: collect true sends "collect", false sends
        // "uncollect", on the same endpoint.
        final String operate = collect ? "collect" : "uncollect";
        ((PostRequest) ((PostRequest) postTaggedRequest(ApiUrls.dataCollectFormula).params("f_id", f_id)).
                params("operate", operate)).
                execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.onResult(isSuccessResponse(response));
                    }
                });
    }


    /**
     * 根据学科模块获取公式
     */
    public void getFormulaIndex(int subject_id, String model, int page,
                                @NonNull final OnGetFormulaIndexListener listener) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) postTaggedRequest(ApiUrls.dataFormulaIndex)
                .params("subject_id", subject_id)).params("model", model)).params("page", page))
                .params("number", 20)).
                execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The listener goes to handleResponseWithData, and the data string is
                        // decrypted before the emptiness check, so a response whose decrypted text
                        // is empty reports null.
                        String responseData = DecryptUtil.decrypt(handleResponseWithData(response, listener));
                        Logger2.d("data = " + responseData);
                        if (!TextUtils.isEmpty(responseData)) {
                            List<FormulaInfo> formulaInfos =
                                    JsonUtils.fromJsonList(responseData, FormulaInfo.class);
                            // The page is parsed as a list of FormulaInfo; page is passed through
                            // as the caller gives it, with the page size fixed at 20.
                            listener.OnGetFormulaIndex(formulaInfos);
                        } else {
                            listener.OnGetFormulaIndex(null);
                        }
                    }
                });
    }


    /**
     * 获取公式详情
     */
    public void getFormulaDetail(int f_id, @NonNull final OnGetFormulaDetailListener listener) {
        ((PostRequest) postTaggedRequest(ApiUrls.dataFormulaModel)
                .params("subject_id", f_id)).
                execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Same decrypt-then-check flow as the list calls, but the data is parsed
                        // as one FormulaDetailInfo object rather than a list.
                        String responseData = DecryptUtil.decrypt(handleResponseWithData(response, listener));
                        if (!TextUtils.isEmpty(responseData)) {
                            final FormulaDetailInfo detailInfo =
                                    JsonUtils.fromJson(responseData, FormulaDetailInfo.class);
                            listener.OnGetFormulaDetail(detailInfo);
                        } else {
                            listener.OnGetFormulaDetail(null);
                        }
                    }
                });
    }

    /**
     * 根据关键字查找公式
     */
    public void searchCommonFormulas(String title, int subject_id, int page,
                                     @NonNull final OnGetCommonFormulaSearchResultsListener listener) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) postTaggedRequest(ApiUrls.dataFormulaSearch)
                .params("title", title)).params("subject_id", subject_id)).params("page", page))
                .params("number", 20)).
                execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // title is sent as the search keyword within subject_id; results are
                        // decrypted and parsed as FormulaInfo items, or null when the decrypted
                        // text is empty.
                        String responseData = DecryptUtil.decrypt(handleResponseWithData(response, listener));
                        if (!TextUtils.isEmpty(responseData)) {
                            List<FormulaInfo> formulaInfos =
                                    JsonUtils.fromJsonList(responseData, FormulaInfo.class);
                            listener.OnGetCommonFormulaSearchResults(formulaInfos);
                        } else {
                            listener.OnGetCommonFormulaSearchResults(null);
                        }
                    }
                });
    }

    /**
     * 获取我的公式
     */
    public void getMyFormulaList(int page, int subject_id, String startDate, String endDate,
                                 @NonNull final OnGetMyFormulaListListener listener) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) postTaggedRequest(ApiUrls.dataUserFormula)
                .params("page", page)).params("number", 20)).params("subject_id", subject_id))
                .params("startDate", startDate)).params("endDate", endDate))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // startDate and endDate are sent exactly as the strings the caller passes;
                        // no date formatting happens here.
                        String responseData = DecryptUtil.decrypt(handleResponseWithData(response, listener));
                        if (!TextUtils.isEmpty(responseData)) {
                            List<FormulaInfo> formulaInfos =
                                    JsonUtils.fromJsonList(responseData, FormulaInfo.class);
                            // The list is reported through onGetMyFormulaDetail, the same callback
                            // used by searchMyFormulas.
                            listener.onGetMyFormulaDetail(formulaInfos);
                        } else {
                            listener.onGetMyFormulaDetail(null);
                        }
                    }
                });
    }

    /**
     * 搜索我的公式
     */
    public void searchMyFormulas(String title, int subject_id, int page,
                                 @NonNull final OnGetMyFormulaListListener listener) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) postTaggedRequest(ApiUrls.dataUserFormulaSearch)
                .params("title", title)).params("subject_id", subject_id)).params("page", page))
                .params("number", 20)).
                execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Shares the listener type and callback with getMyFormulaList, so one
                        // listener can serve both browsing and searching the user's formulas.
                        String responseData = DecryptUtil.decrypt(handleResponseWithData(response, listener));
                        if (!TextUtils.isEmpty(responseData)) {
                            List<FormulaInfo> formulaInfos =
                                    JsonUtils.fromJsonList(responseData, FormulaInfo.class);
                            listener.onGetMyFormulaDetail(formulaInfos);
                        } else {
                            listener.onGetMyFormulaDetail(null);
                        }
                    }
                });
    }

    /**
     * 热词
     */
    public void getFormulaHotWord(@NonNull final OnGetCommonFormulaSearchHotListener listener) {
        postTaggedRequest(ApiUrls.dataFormulaHotWord).
                execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Uses getResponseData, which is not given the listener, unlike the other
                        // decrypting calls; the decrypted text is parsed as a plain list of
                        // strings.
                        String responseData = DecryptUtil.decrypt(getResponseData(response));
                        if (!TextUtils.isEmpty(responseData)) {
                            List<String> strings =
                                    JsonUtils.fromJsonList(responseData, String.class);
                            listener.OnGetCommonFormulaSearchHot(strings);
                        } else {
                            listener.OnGetCommonFormulaSearchHot(null);
                        }
                    }
                });
    }

    /**
     * 获取所有公式模块
     */
    public void getFormulaSubject(@NonNull final OnGetCommonFormulaSubjectListener listener) {
        postTaggedRequest(ApiUrls.dataFormulaSubject).
                execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Takes no parameters; the decrypted data is a list of CommonFormulaDate
                        // entries, or null when it is empty.
                        String responseData = DecryptUtil.decrypt(handleResponseWithData(response, listener));
                        if (!TextUtils.isEmpty(responseData)) {
                            List<CommonFormulaDate> commonFormulaSubjectDates =
                                    JsonUtils.fromJsonList(responseData, CommonFormulaDate.class);
                            listener.OnGetCommonFormulaSubject(commonFormulaSubjectDates);
                        } else {
                            listener.OnGetCommonFormulaSubject(null);
                        }
                    }
                });
    }


    /**
     * 获取我的公式模块
     */
    public void getMyFormulaSubject(@NonNull final OnGetMyFormulaSubjectListener listener) {
        postTaggedRequest(ApiUrls.dataUserFormulaSubject).
                execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Same flow as getFormulaSubject, but it lists the modules of the user's
                        // own formulas as MyFormulaSubInfo items.
                        String responseData = DecryptUtil.decrypt(handleResponseWithData(response, listener));
                        if (!TextUtils.isEmpty(responseData)) {
                            List<MyFormulaSubInfo> subInfos =
                                    JsonUtils.fromJsonList(responseData, MyFormulaSubInfo.class);
                            listener.OnMyFormulaModel(subInfos);
                        } else {
                            listener.OnMyFormulaModel(null);
                        }
                    }
                });
    }


}
