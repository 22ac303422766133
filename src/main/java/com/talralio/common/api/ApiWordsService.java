/*
 * Posts requests to a set of ApiUrls endpoints and hands each parsed result to a listener supplied
 * by the caller. Each public method builds a request with postTaggedRequest, which is inherited
 * through ApiClient. It then adds its parameters and executes the request with a ResponseCallback.
 * The method returns at once, and the answer arrives later in onSuccess. Every method except
 * removeWords runs the body through handleResponseWithData, then DecryptUtil.decrypt, then
 * JsonUtils into a bean, a list or a String, and passes null when the decrypt result is empty.
 * removeWords parses the raw body instead, and getWordsInfo also branches on a status code.
 */
package com.talralio.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.DataBean;
import com.talralio.common.bean.words.GlossaryBean;
import com.talralio.common.bean.words.IsNewUserBean;
import com.talralio.common.bean.words.StudyPlayBean;
import com.talralio.common.bean.words.TextBooksCategoryBean;
import com.talralio.common.bean.words.TextBooksIndexBean;
import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.bean.words.WordsEnplanIndexBean;
import com.talralio.common.bean.words.WordsInfoBean;
import com.talralio.common.bean.words.WordsSearchBean;
import com.talralio.common.listener.words.OnGetAddNewWordsListener;
import com.talralio.common.listener.words.OnGetGlossaryListener;
import com.talralio.common.listener.words.OnGetLearnedListListener;
import com.talralio.common.listener.words.OnGetModifyStudyPlanListener;
import com.talralio.common.listener.words.OnGetReciteWordsListener;
import com.talralio.common.listener.words.OnGetRemoveWordsListener;
import com.talralio.common.listener.words.OnGetStudyPlanListener;
import com.talralio.common.listener.words.OnGetTextBookCategoryListener;
import com.talralio.common.listener.words.OnGetTextBookIndexListener;
import com.talralio.common.listener.words.OnGetTodayWordsListener;
import com.talralio.common.listener.words.OnGetWordsEnplanIndexListener;
import com.talralio.common.listener.words.OnGetWordsFindListener;
import com.talralio.common.listener.words.OnGetWordsInfoListener;
import com.talralio.common.listener.words.OnGetWordsSearchListener;
import com.talralio.common.listener.words.OnIsNewUserListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import unnamed.ApiUrls;
import unnamed.DecryptUtil;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.ResponseCallback;

/**
 * The class declares no fields, so separate calls share nothing here and may be issued in any
 * order. Each result reaches the caller only through its listener, never as a return value.
 */
public class ApiWordsService extends ApiClient {

    /**
     * Only forwards the context to ApiClient; nothing else is set up, so an instance is ready for
     * any request method right after construction.
     */
    public ApiWordsService(Context context) {
        super(context);
    }

    /**
     * 添加到我的生词本
     *
     * @param book_id  课本ID
     * @param id       单词ID
     * @param listener 回调
     */
    public void addNewWords(int book_id, int id, @NonNull final OnGetAddNewWordsListener listener) {
        // The operate value is fixed to add, so this method can only send that one operation.
        // removeWords posts to a separate URL and does not reuse this one.
        final PostRequest<String> request = postTaggedRequest(ApiUrls.dataEncollectCollect)
                .params("id", id)
                .params("book_id", book_id)
                .params("operate", "add");
        // execute takes a callback and does not block, so the caller must not expect the listener
        // to have fired by the time addNewWords returns.
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The listener is handed over together with the response, so
                // handleResponseWithData can reach it as well. Only the string it returns flows on
                // to the next step.
                final String data = handleResponseWithData(response, listener);
                final String da = DecryptUtil.decrypt(data);
                // TextUtils.isEmpty is true for both null and "", so either result of the decrypt
                // step leads to onGetAddNewWords(null) instead of a parse. Each pass through
                // onSuccess therefore calls the listener exactly once.
                if (!TextUtils.isEmpty(da)) {
                    // Parsed as a plain String, so the caller gets the server's value as text
                    // rather than as a bean.
                    listener.onGetAddNewWords(JsonUtils.parseObject(da, String.class));
                } else {
                    listener.onGetAddNewWords(null);
                }
            }
        });
    }

    /**
     * 我的生词本
     *
     * @param page     页码
     * @param listener 回调
     */
    public void getGlossary(int page, int number, int order, @NonNull final OnGetGlossaryListener listener) {
        // page, number and order are sent exactly as given, with no range checks, so a page of 0
        // or a negative number reaches the server unchanged.
        final PostRequest<String> request = postTaggedRequest(ApiUrls.dataEncollectIndex)
                .params("page", page)
                .params("number", number)
                .params("order", order);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String data = handleResponseWithData(response, listener);
                final String da = DecryptUtil.decrypt(data);
                if (!TextUtils.isEmpty(da)) {
                    // Parsed as one GlossaryBean object, not a list.
                    listener.onGetGlossary(JsonUtils.parseObject(da, GlossaryBean.class));
                } else {
                    listener.onGetGlossary(null);
                }
            }
        });
    }

    /**
     * 已背单词列表
     *
     * @param book_id  课本ID
     * @param page     页码
     * @param listener 回调
     */
    public void getLearnedList(int book_id, int page, int tag, @NonNull final OnGetLearnedListListener listener) {
        // tag is forwarded unchanged next to book_id and page; this method attaches no meaning to
        // its value.
        final PostRequest<String> request = postTaggedRequest(ApiUrls.dataEnplanWords)
                .params("book_id", book_id)
                .params("page", page)
                .params("tag", tag);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String data = handleResponseWithData(response, listener);
                final String da = DecryptUtil.decrypt(data);
                if (!TextUtils.isEmpty(da)) {
                    // Here the payload is a JSON array, mapped to a list of WordsBean;
                    // getTodayWords uses the same element type.
                    listener.onGetLearnedList(JsonUtils.parseArray(da, WordsBean.class));
                } else {
                    listener.onGetLearnedList(null);
                }
            }
        });
    }

    /**
     * 修改学习计划
     *
     * @param book_id  课本
     * @param num      单词量
     * @param listener 回调
     */
    public void modifyStudyPlan(int book_id, int num, @NonNull final OnGetModifyStudyPlanListener listener) {
        // book_id and num go out as given. The reply is reduced to a String, so any structure in
        // it is left for the listener to read.
        final PostRequest<String> request = postTaggedRequest(ApiUrls.dataEnplanEdit)
                .params("book_id", book_id).params("num", num);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String data = handleResponseWithData(response, listener);
                final String da = DecryptUtil.decrypt(data);
                if (!TextUtils.isEmpty(da)) {
                    listener.onGetModifyStudyPlan(JsonUtils.parseObject(da, String.class));
                } else {
                    listener.onGetModifyStudyPlan(null);
                }
            }
        });
    }

    /**
     * 获取背诵单词列表
     *
     * @param this_id  记录ID
     * @param book_id  课本ID
     * @param listener 回调
     */
    public void getReciteWords(int this_id, int book_id, @NonNull final OnGetReciteWordsListener listener) {
        // Both IDs are primitive ints, so neither can be omitted; a caller without a record ID
        // must still pass some value.
        final PostRequest<String> request = postTaggedRequest(ApiUrls.dataEnplanRecite)
                .params("this_id", this_id).params("book_id", book_id);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String data = handleResponseWithData(response, listener);
                final String da = DecryptUtil.decrypt(data);
                if (!TextUtils.isEmpty(da)) {
                    listener.onGetReciteWords(JsonUtils.parseObject(da, String.class));
                } else {
                    listener.onGetReciteWords(null);
                }
            }
        });
    }

    /**
     * 删除生词
     *
     * @param ids      ID
     * @param listener 回调
     */
    public void removeWords(String ids, @NonNull final OnGetRemoveWordsListener listener) {
        // ids is one String sent as a single parameter, so several IDs must already be joined by
        // the caller in whatever form the server accepts.
        final PostRequest<String> request = postTaggedRequest(ApiUrls.dataEncollectMoreRemove)
                .params("ids", ids);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed straight into DataBean, with no handleResponseWithData or
                // decrypt step, and only when the response reports success.
                if (response.isSuccessful()) {
                    final DataBean dataBean = JsonUtils.parseObject(response.body(), DataBean.class);
                    if (dataBean != null) {
                        // The return keeps control from falling through to the null call below, so
                        // the listener fires once, not twice.
                        listener.onGetRemoveWords(dataBean);
                        return;
                    }
                }
                // Reached when the response is not successful or when JsonUtils.parseObject yields
                // null for the body.
                listener.onGetRemoveWords(null);
            }
        });
    }

    /**
     * 获取学习计划
     *
     * @param book_id  课本ID
     * @param listener 回调
     */
    public void getStudyPlan(int book_id, @NonNull final OnGetStudyPlanListener listener) {
        final PostRequest<String> request = postTaggedRequest(ApiUrls.dataEnplanChange)
                .params("book_id", book_id);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String data = handleResponseWithData(response, listener);
                final String da = DecryptUtil.decrypt(data);
                if (!TextUtils.isEmpty(da)) {
                    // Parsed as a single StudyPlayBean object; an empty decrypt result gives null
                    // instead.
                    listener.onGetStudyPlan(JsonUtils.parseObject(da, StudyPlayBean.class));
                } else {
                    listener.onGetStudyPlan(null);
                }
            }
        });
    }

    /**
     * 课本目录
     *
     * @param top_id   课本ID
     * @param listener 回调
     */
    public void getTextBookIndex(int top_id, @NonNull final OnGetTextBookIndexListener listener) {
        // top_id is the only parameter this request carries.
        final PostRequest<String> request = postTaggedRequest(ApiUrls.dataEnbookIndex)
                .params("top_id", top_id);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String data = handleResponseWithData(response, listener);
                final String da = DecryptUtil.decrypt(data);
                if (!TextUtils.isEmpty(da)) {
                    // The payload is read as an object, and only its list array is kept; any other
                    // keys are dropped before the listener sees the result.
                    final JSONObject jsonObject = JSON.parseObject(da);
                    // The array is turned back into JSON text so that JsonUtils.parseArray can map
                    // it. For example, {"list":[{...},{...}]} yields a two-element list of
                    // TextBooksIndexBean.ListBean.
                    final String s = jsonObject.getJSONArray("list").toString();
                    listener.onGetTextBookIndex(JsonUtils.parseArray(s, TextBooksIndexBean.ListBean.class));
                } else {
                    listener.onGetTextBookIndex(null);
                }
            }
        });
    }

    /**
     * 今日单词
     *
     * @param book_id  课本ID
     * @param listener 回调
     */
    public void getTodayWords(int book_id, @NonNull final OnGetTodayWordsListener listener) {
        final PostRequest<String> request = postTaggedRequest(ApiUrls.dataEnplanDay)
                .params("book_id", book_id);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String data = handleResponseWithData(response, listener);
                final String da = DecryptUtil.decrypt(data);
                if (!TextUtils.isEmpty(da)) {
                    listener.onGetTodayWords(JsonUtils.parseArray(da, WordsBean.class));
                } else {
                    listener.onGetTodayWords(null);
                }
            }
        });
    }

    /**
     * 学习计划
     *
     * @param book_id  ID
     * @param listener 回调
     */
    public void getWordsEnplanIndex(int book_id, @NonNull final OnGetWordsEnplanIndexListener listener) {
        // The log line is written before the request is built, so every call leaves a trace even
        // if no answer ever arrives.
        Logger2.d("getWordsEnplanIndex：book_id = " + book_id);
        final PostRequest<String> request = postTaggedRequest(ApiUrls.dataEnplanIndex)
                .params("book_id", book_id);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String data = handleResponseWithData(response, listener);
                final String da = DecryptUtil.decrypt(data);
                if (!TextUtils.isEmpty(da)) {
                    listener.onGetWordsEnplanIndex(JsonUtils.parseObject(da, WordsEnplanIndexBean.class));
                } else {
                    listener.onGetWordsEnplanIndex(null);
                }
            }
        });
    }

    /**
     * 词意搜索
     *
     * @param title    单词
     * @param listener 回调
     */
    public void findWords(String title, @NonNull final OnGetWordsFindListener listener) {
        // title goes out verbatim, with no trimming or empty check here, so an empty title is
        // still posted.
        final PostRequest<String> request = postTaggedRequest(ApiUrls.dataEnwordFind)
                .params("title", title);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String data = handleResponseWithData(response, listener);
                final String da = DecryptUtil.decrypt(data);
                if (!TextUtils.isEmpty(da)) {
                    // Delivers a single WordsInfoBean, the same type getWordsInfo delivers on
                    // status 1.
                    listener.onGetWordsFind(JsonUtils.parseObject(da, WordsInfoBean.class));
                } else {
                    listener.onGetWordsFind(null);
                }
            }
        });
    }

    /**
     * 单词详情
     *
     * @param id       ID
     * @param book_id  课本ID
     * @param recite   是否背诵
     * @param source   来源
     * @param listener 回调
     */
    public void getWordsInfo(int id, int book_id, int recite, int source, @NonNull final OnGetWordsInfoListener listener) {
        // All four ints are posted as given; recite and source are not checked against any set of
        // values.
        final PostRequest<String> request = postTaggedRequest(ApiUrls.dataEnwordInfo)
                .params("id", id)
                .params("book_id", book_id)
                .params("recite", recite)
                .params("source", source);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String data = handleResponseWithData(response, listener);
                // The decrypt step runs before the status is read, so it happens even when the
                // status leads to the error call or to no call at all.
                final String da = DecryptUtil.decrypt(data);
                // The status code taken from the response decides the path, and only the values 1
                // and 0 are acted on below.
                int errorCode = getStatusOrMinusOne(response);
                // Status 1 follows the usual parse-or-null path of the other methods.
                if (errorCode == 1) {
                    if (!TextUtils.isEmpty(da)) {
                        listener.onGetWordsInfo(JsonUtils.parseObject(da, WordsInfoBean.class));
                    } else {
                        listener.onGetWordsInfo(null);
                    }
                }
                // Status 0 is reported through onGetWordsInfoError, always with the value 0. Any
                // other status, such as -1, calls neither listener method, so the caller then gets
                // no callback at all.
                if (errorCode == 0) {
                    listener.onGetWordsInfoError(errorCode);
                }
            }
        });
    }

    /**
     * 搜索单词
     *
     * @param title    单词
     * @param listener 回调
     */
    public void searchWords(String title, @NonNull final OnGetWordsSearchListener listener) {
        // Sends only title, like findWords, but to dataEnwordSearch instead of dataEnwordFind.
        final PostRequest<String> request = postTaggedRequest(ApiUrls.dataEnwordSearch)
                .params("title", title);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String data = handleResponseWithData(response, listener);
                final String da = DecryptUtil.decrypt(data);
                if (!TextUtils.isEmpty(da)) {
                    // The payload is an array mapped to a list of WordsSearchBean, whereas
                    // findWords yields one WordsInfoBean.
                    listener.onGetWordsSearch(JsonUtils.parseArray(da, WordsSearchBean.class));
                } else {
                    listener.onGetWordsSearch(null);
                }
            }
        });
    }

    /**
     * 课本分类
     *
     * @param listener 回调
     */
    public void getTextBooksCategory(@NonNull final OnGetTextBookCategoryListener listener) {
        // The request carries no parameters of its own.
        final PostRequest<String> request = postTaggedRequest(ApiUrls.dataEnbookCategory);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String data = handleResponseWithData(response, listener);
                final String da = DecryptUtil.decrypt(data);
                if (!TextUtils.isEmpty(da)) {
                    // Parsed as a list of TextBooksCategoryBean.
                    listener.onGetTextBookCategory(JsonUtils.parseArray(da, TextBooksCategoryBean.class));
                } else {
                    listener.onGetTextBookCategory(null);
                }
            }
        });
    }

    /**
     * 是否是新用户
     *
     * @param listener 回调
     */
    public void isNewUser(@NonNull final OnIsNewUserListener listener) {
        // Like getTextBooksCategory, this posts with no added parameters.
        final PostRequest<String> request = postTaggedRequest(ApiUrls.dataEnbookNewUser);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String data = handleResponseWithData(response, listener);
                final String da = DecryptUtil.decrypt(data);
                if (!TextUtils.isEmpty(da)) {
                    // Delivers one IsNewUserBean, or null when the decrypt result is empty, so a
                    // null here does not by itself mean the answer was no.
                    listener.onIsNewUser(JsonUtils.parseObject(da, IsNewUserBean.class));
                } else {
                    listener.onIsNewUser(null);
                }
            }
        });
    }

}
