/*
 * Wraps each reading endpoint in one method that builds a POST request through the inherited
 * postTaggedRequest, adds the caller's values as named params and runs it with execute and a
 * StringCallback. On success the body goes through the inherited handleResponseWithData. JsonUtils
 * then turns the returned text into a bean or a bean list, except in the web search, which passes
 * the text on unparsed. On error each callback first calls super.onError and then gives its
 * listener an empty result: null, an empty list, an empty string, or false with null. Nothing is
 * kept between calls, so the methods may run in any order. The private static readers at the end
 * parse a JSON text into single numbers, with a fallback of 0.
 */
package com.talralio.common.api;

import android.content.Context;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.talralio.common.ApiClient;
import com.talralio.common.bean.web.DailySentence;
import com.talralio.common.bean.web.DailySentenceNew;
import com.talralio.common.bean.web.DocPrintInstruction;
import com.talralio.common.bean.web.GoogleTranslateData;
import com.talralio.common.bean.web.GushiDetail;
import com.talralio.common.bean.web.GushiHomeData;
import com.talralio.common.bean.web.GushiListNewData;
import com.talralio.common.bean.web.GushiListSortData;
import com.talralio.common.bean.web.SearchChineseBean;
import com.talralio.common.bean.web.YoudaoFanyiData;
import com.talralio.common.listener.web.OnGetDailySentenceListener;
import com.talralio.common.listener.web.OnGetDailySentenceNewListener;
import com.talralio.common.listener.web.OnGetDocInstructionListener;
import com.talralio.common.listener.web.OnGetGushiDetailListener;
import com.talralio.common.listener.web.OnGetGushiListNewListener;
import com.talralio.common.listener.web.OnGetGushiListSortListener;
import com.talralio.common.listener.web.OnGetHomeGushiListener;
import com.talralio.common.listener.web.OnGoogleTranslateListener;
import com.talralio.common.listener.web.OnWebSearchResultListener;
import com.talralio.common.listener.web.OnYoudaoTranslateListener;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import unnamed.ApiUrls;
import unnamed.JsonUtils;

/**
 * Client for the reading endpoints (daily sentence, poems, dictionary and translation). Requests
 * carry the common headers of ApiClient; answers reach the listener the caller passes.
 */
public class WebApi extends ApiClient {

    /**
     * Passes the context straight to ApiClient; WebApi holds no state of its own, so one instance
     * can serve any number of requests.
     */
    public WebApi(Context context) {
        super(context);
    }


    /**
     * Sends the single "time" param and parses one DailySentence, while getDailySentenceNew and
     * getDailySentenceRange hit the same URL but expect a list. Both callbacks call the listener
     * without a null check, so it must not be null.
     */
    public void getDailySentence(String time, OnGetDailySentenceListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.jinSentence);
        request.params("time", time);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request yields null rather than an empty bean, so callers must check
                // for null before reading the sentence.
                listener.onGetDailySentence(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetDailySentence(JsonUtils.fromJson(data, DailySentence.class));
            }
        });
    }

    /**
     * Posts to the same endpoint with no params at all and parses a list of DailySentenceNew; on
     * error the listener gets a new empty ArrayList, not null, so callers can iterate straight
     * away.
     */
    public void getDailySentenceNew(OnGetDailySentenceNewListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.jinSentence);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetDailySentenceNew(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetDailySentenceNew(JsonUtils.parseList(data, DailySentenceNew.class));
            }
        });
    }

    /**
     * Asks for a span of days by sending start_date and end_date unchanged, so their format is
     * whatever the server expects. It shares the listener type and the list-or-empty-list result
     * of getDailySentenceNew.
     */
    public void getDailySentenceRange(String startDate, String endDate, OnGetDailySentenceNewListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.jinSentence);
        request.params("start_date", startDate);
        request.params("end_date", endDate);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetDailySentenceNew(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetDailySentenceNew(JsonUtils.parseList(data, DailySentenceNew.class));
            }
        });
    }

    /**
     * The boolean flag is both sent as a param and reused locally to gate the success value given
     * to the listener.
     */
    public void getDocInstruction(boolean flag, OnGetDocInstructionListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.basicDocPrintInstruction);
        request.params("flag", flag);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetDocInstruction(false, null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                // The first argument is true only when flag was true and isSuccessResponse accepts
                // the response. For example, flag=false with a good response gives (false,
                // instruction), while an error gives (false, null). The instruction is parsed even
                // when the first argument is false.
                listener.onGetDocInstruction(flag && isSuccessResponse(response), JsonUtils.fromJson(data, DocPrintInstruction.class));
            }
        });
    }

    /**
     * Shares the transformGushi endpoint with getGushiList but sends no filter params and parses
     * one GushiHomeData object instead of a list.
     */
    public void getGushi(OnGetHomeGushiListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.transformGushi);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetHomeGushi(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetHomeGushi(JsonUtils.fromJson(data, GushiHomeData.class));
            }
        });
    }

    /**
     * The caller's string goes out as the "url" param, not as an id, and the detail comes back as
     * a single GushiDetail, or null on error.
     */
    public void getGushiDetailById(String url, OnGetGushiDetailListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.transformGushiDetail);
        request.params("url", url);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetGushiDetail(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetGushiDetail(JsonUtils.fromJson(data, GushiDetail.class));
            }
        });
    }

    /**
     * All five filters are added to every request whatever their values, and newApi goes out as a
     * boolean param. Errors produce an empty list rather than null.
     */
    public void getGushiList(String cateName, String author, String grade, String dynasty, boolean newApi, OnGetGushiListNewListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.transformGushi);
        request.params("cate_name", cateName);
        request.params("author", author);
        request.params("grade", grade);
        request.params("dynasty", dynasty);
        request.params("new_api", newApi);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetGushiNewList(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetGushiNewList(JsonUtils.parseList(data, GushiListNewData.class));
            }
        });
    }

    /**
     * Sends newApi and cateName to the category-detail endpoint and parses one GushiListSortData;
     * an error gives null, not an empty object.
     */
    public void getGushiListSort(boolean newApi, String cateName, OnGetGushiListSortListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.transformGushiCategoryDetail);
        request.params("new_api", newApi);
        request.params("cate_name", cateName);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetGushiListSort(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetGushiListSort(JsonUtils.fromJson(data, GushiListSortData.class));
            }
        });
    }

    /**
     * Takes an OnGetGushiDetailListener but reports through its onGetSearchContent method, with a
     * SearchChineseBean list, or an empty list on error.
     */
    public void searchGushiByTitle(String word, OnGetGushiDetailListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.dataPoemsSearch2);
        request.params("word", word);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetSearchContent(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetSearchContent(JsonUtils.parseList(data, SearchChineseBean.class));
            }
        });
    }

    /**
     * Posts query and from to the same translate endpoint as translateYoudao, without a "to"
     * param, and parses the answer as GoogleTranslateData; the listener gets null on error.
     */
    public void translateByKeyword(String query, String from, OnGoogleTranslateListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.transformYoudaoTranslate);
        request.params("query", query);
        request.params("from", from);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGoogleTranslate(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGoogleTranslate(JsonUtils.fromJson(data, GoogleTranslateData.class));
            }
        });
    }

    /**
     * Sends from, to and query and parses a YoudaoFanyiData bean, or hands null to the listener on
     * error.
     */
    public void translateYoudao(String from, String to, String query, OnYoudaoTranslateListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.transformYoudaoTranslate);
        request.params("from", from);
        request.params("to", to);
        request.params("query", query);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onYoudaoTranslate(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onYoudaoTranslate(JsonUtils.fromJson(data, YoudaoFanyiData.class));
            }
        });
    }

    /**
     * This is the only method that does not parse. The text returned by handleResponseWithData
     * goes to the listener as it is, and an error gives an empty string instead of null.
     */
    public void webSearch(String query, String dictCode, OnWebSearchResultListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.transformYoudaoDict);
        request.params("query", query);
        request.params("dict_code", dictCode);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onWebSearchResult("");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onWebSearchResult(data);
            }
        });
    }

    // Reads one number from the data object; 0 when the data has no such field or does not parse.
    private static JSONObject dataObject(String data) {
        // Any exception from parsing, such as malformed text, is swallowed and an empty JSONObject
        // is returned, so each reader below falls back to 0 instead of throwing.
        try {
            return new JSONObject(data);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * optInt coerces numeric strings and truncates decimals. With data {"n":"7"} the result is 7,
     * and with {"n":3.9} it is 3. A missing key or a non-numeric value gives 0.
     */
    private static int intField(String data, String key) {
        return dataObject(data).optInt(key);
    }

    /**
     * Applies the same coercion as intField but into a long, so a value such as 5000000000
     * survives where intField would not.
     */
    private static long longField(String data, String key) {
        return dataObject(data).optLong(key);
    }

    /**
     * The double read with fallback 0 is narrowed to float, which keeps only about seven
     * significant digits; a value above Float.MAX_VALUE becomes infinity.
     */
    private static float floatField(String data, String key) {
        return (float) dataObject(data).optDouble(key, 0);
    }

    /**
     * Reads the full double with the same fallback of 0, so a missing key and a stored 0 look
     * alike to the caller.
     */
    private static double doubleField(String data, String key) {
        return dataObject(data).optDouble(key, 0);
    }
}
