/*
 * Talks to a C1 device and its template service. The configuration, info and serial calls post to
 * command endpoints and hand the raw response body string straight to the listener. The model and
 * category calls parse the returned data into bean lists. The two setters send the caller's text
 * through urlEncode and post it as a single key=value body. Every callback is a ResponseCallback
 * that overrides only onSuccess, so these methods make no listener call of their own when a
 * request fails.
 */
package com.talralio.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.c1.C1ModelBean;
import com.talralio.common.bean.c1.C1ModelCategoryBean;
import com.talralio.common.listener.c1.OnGetC1DeviceConfigInfoListener;
import com.talralio.common.listener.c1.OnGetC1DeviceConfigPathInfoListener;
import com.talralio.common.listener.c1.OnGetC1DeviceInfoListener;
import com.talralio.common.listener.c1.OnGetC1DeviceSNInfoListener;
import com.talralio.common.listener.c1.OnGetC1ModelCategoryListener;
import com.talralio.common.listener.c1.OnGetC1ModelListener;
import com.talralio.common.listener.c1.OnSetC1DeviceInfoListener;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ApiUrls;
import unnamed.CommonUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.ResponseCallback;

/**
 * C1接口请求类
 */
public class C1Api extends ApiClient {

  public C1Api(Context context) {
    super(context);
  }

  /**
   * The caller's config text is passed through CommonUtils urlEncode and prefixed with conf=, then
   * posted as the whole request body.
   */
  public void setC1Config(String data, OnSetC1DeviceInfoListener listener) {
    String postData = "conf=" + CommonUtils.getInstance().urlEncode(data);

    RequestBody body = RequestBody.create
        (MediaType.parse("application/json; charset=utf-8")
            , postData);

    PostRequest<String> request = postTaggedRequest(ApiUrls.cmdSetConf)
        .upRequestBody(body);

    request.execute(new ResponseCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        Logger2.debug("data SetConfig= " + response.body());
        String responses = response.body();
        // Concatenating with an empty string turns a null body into the text "null", so the
        // listener always receives a non-null string.
        listener.onSetC1ConfigResult("" + responses);
      }
    });
  }

  /**
   * Same flow as setC1Config, but it posts under the app_conf key to the app config command. The
   * result arrives through the same onSetC1ConfigResult callback, so a listener shared by both
   * setters cannot tell them apart.
   */
  public void setC1AppConfig(String data, OnSetC1DeviceInfoListener listener) {
    // 编码Config的json串
    String postData = "app_conf=" + CommonUtils.getInstance().urlEncode(data);

    RequestBody body = RequestBody.create
        (MediaType.parse("application/json; charset=utf-8")
            , postData);
    PostRequest<String> request = postTaggedRequest(ApiUrls.cmdSetAppConf)
        .upRequestBody(body);

    request.execute(new ResponseCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        Logger2.debug("data SetConfig= " + response.body());
        String responses = response.body();
        listener.onSetC1ConfigResult("" + responses);
      }
    });
  }

  /**
   * Requests one page of templates filtered by category and tag; perPage and page are sent
   * unchanged.
   */
  public void getC1Models(int perPage, int category, int tagId, int page, @NonNull final OnGetC1ModelListener listener) {
    PostRequest<String> request = postTaggedRequest(ApiUrls.mbrushTemplateSkin)
        .params("category", category)
        .params("tag_id", tagId)
        .params("per_page", perPage)
        .params("page", page);

    request.execute(new ResponseCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        Logger2.debug("data = " + response);
        // Empty data gives the listener null. Non-empty data goes through fromJsonList, and its
        // result is delivered without a null check.
        String data = handleResponseWithData(response, listener);
        if (!TextUtils.isEmpty(data)) {
          List<C1ModelBean> list = JsonUtils.fromJsonList(data, C1ModelBean.class);
          listener.onGetC1ModelResult(list);
        } else {
          listener.onGetC1ModelResult(null);
        }
      }
    });
  }

  /**
   * The body is returned unparsed, with the same null-to-"null" conversion as the setters; callers
   * interpret the text themselves.
   */
  public void getC1Config(OnGetC1DeviceConfigInfoListener listener) {
    PostRequest<String> request = postTaggedRequest(ApiUrls.cmdGetConf);

    request.execute(new ResponseCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        Logger2.debug("data C1Config= " + response.body());
        String responses = response.body();
        listener.onGetC1ConfigResult("" + responses);
      }
    });
  }

  /**
   * Same raw-text flow as getC1Config, but against the app config command.
   */
  public void getC1ConfigPath(OnGetC1DeviceConfigPathInfoListener listener) {
    PostRequest<String> request = postTaggedRequest(ApiUrls.cmdGetAppConf);

    request.execute(new ResponseCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        Logger2.debug("data C1ConfigPath= " + response.body());
        String responses = response.body();
        listener.onGetC1ConfigPathResult("" + responses);
      }
    });
  }

  /**
   * Same raw-text flow, reported through onGetC1ListResult.
   */
  public void getC1Info(OnGetC1DeviceInfoListener listener) {
    PostRequest<String> request = postTaggedRequest(ApiUrls.cmdGetInfo);

    request.execute(new ResponseCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        Logger2.debug("data C1Info= " + response.body());
        String responses = response.body();
        listener.onGetC1ListResult("" + responses);
      }
    });
  }

  /**
   * Category counterpart of getC1Models, sent with no parameters; empty data gives null, and
   * otherwise the parsed list is passed on unchecked.
   */
  public void getC1ModelCategoryList(@NonNull final OnGetC1ModelCategoryListener listener) {
    PostRequest<String> request = postTaggedRequest(ApiUrls.mbrushTemplateTag);

    request.execute(new ResponseCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        Logger2.debug("data = " + response);
        String data = handleResponseWithData(response, listener);
        if (!TextUtils.isEmpty(data)) {
          List<C1ModelCategoryBean> list = JsonUtils.fromJsonList(data, C1ModelCategoryBean.class);
          listener.onGetC1ModelCategoryResult(list);
        } else {
          listener.onGetC1ModelCategoryResult(null);
        }
      }
    });
  }

  /**
   * Same raw-text flow as the other device commands, delivered through onGetC1SNResult.
   */
  public void getC1SN(OnGetC1DeviceSNInfoListener listener) {
    PostRequest<String> request = postTaggedRequest(ApiUrls.cmdEvalCatSn);

    request.execute(new ResponseCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        Logger2.debug("data getC1SN= " + response.body());
        String responses = response.body();
        listener.onGetC1SNResult("" + responses);
      }
    });
  }
}
