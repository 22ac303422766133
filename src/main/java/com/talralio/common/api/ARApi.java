/*
 * Wraps the AR endpoints of the backend: each public method builds a tagged GET or POST request
 * through the inherited ApiClient helpers, sends it asynchronously with OkGo and reports the
 * outcome to the listener it was given. On success, the response data string is parsed with
 * JsonUtils into an AR bean and handed over. A network error, empty data or a failed parse yields
 * null or false instead. The methods share no state beyond the inherited context, so they can be
 * called in any order; only getARConfig also stores what it receives.
 */
package com.talralio.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.ar.ARAlbumInfo;
import com.talralio.common.bean.ar.ARConfig;
import com.talralio.common.bean.ar.ARDailyScanCount;
import com.talralio.common.bean.ar.ARHelpDoc;
import com.talralio.common.bean.ar.ARPhotoFileInfo;
import com.talralio.common.bean.ar.ARScanCount;
import com.talralio.common.bean.ar.ARVideoInfo;
import com.talralio.common.listener.ar.OnDelCloudFileListener;
import com.talralio.common.listener.ar.OnGetARAlbumListener;
import com.talralio.common.listener.ar.OnGetARConfigListener;
import com.talralio.common.listener.ar.OnGetARHelpDocListener;
import com.talralio.common.listener.ar.OnGetDailyScanCountListener;
import com.talralio.common.listener.ar.OnGetScanCountListener;
import com.talralio.common.listener.ar.OnGetVideoUrlListener;
import com.talralio.common.listener.ar.OnUploadARPhotoListener;
import com.talralio.common.listener.ar.OnUploadARVideoListener;
import com.talralio.common.sp.SPKey;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import unnamed.ApiUrls;
import unnamed.OkHttpHelper;
import unnamed.JsonUtils;
import unnamed.PreferenceStore;
import unnamed.UserManager;

public class ARApi extends ApiClient {

  /**
   * The context goes to ApiClient; getARConfig later uses the inherited context to write
   * preferences.
   */
  public ARApi(Context context) {
    super(context);
  }

  /**
   * 删除AR云盘的文件
   */
  public void deleteCloudFile(int imageId, @NonNull final OnDelCloudFileListener listener) {
    // The server identifies the image by the ar_id parameter. The listener gets a single boolean,
    // so a transport error and a rejected response both arrive as false with no message.
    postTaggedRequest(ApiUrls.arDeleteImage)
        .params("ar_id", imageId)
        .execute(new StringCallback() {
          @Override
          public void onError(Response<String> response) {
            super.onError(response);
            listener.onDelCloudFile(false);
          }

          @Override
          public void onSuccess(Response<String> response) {
            if (isSuccessResponse(response)) {
              listener.onDelCloudFile(true);
            } else {
              listener.onDelCloudFile(false);
            }
          }
        });
  }

  public void getVideoUrl(String deviceBrandSn, @NonNull final OnGetVideoUrlListener listener) {
    // The device brand serial is sent as the file identifier. On success the listener receives the
    // parsed video info with an empty message; otherwise it receives null plus the server's error
    // message, or an empty message when the request itself failed.
    PostRequest<String> request = postTaggedRequest(ApiUrls.arScanFile)
        .params("file_identify", deviceBrandSn)
        .params("platform", "android");
    request.execute(new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        // A transport failure carries no server message, so an empty string is passed rather than
        // null.
        listener.onGetVideo(null, "");
      }

      @Override
      public void onSuccess(Response<String> response) {
        String data = getResponseData(response);
        if (!TextUtils.isEmpty(data)) {
          ARVideoInfo arVideoInfo = JsonUtils.fromJson(data, ARVideoInfo.class);
          if (arVideoInfo != null) {
            listener.onGetVideo(arVideoInfo, "");
            return;
          }
        }

        // Reached both when the response holds no data and when that data does not parse into
        // ARVideoInfo.
        String errorMsg = getErrorMsg(response);
        listener.onGetVideo(null, errorMsg);
      }
    });
  }

  public void getARAlbum(int page, @NonNull final OnGetARAlbumListener listener) {
    GetRequest<String> request = getTaggedRequest(ApiUrls.arCloudAlbum)
        .params("per_page", page)
        .params("page", 10);
    request.execute(new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        listener.onGetARAlbum(null);
      }

      @Override
      public void onSuccess(Response<String> response) {
        String data = getResponseData(response);
        if (!TextUtils.isEmpty(data)) {
          List<ARAlbumInfo> arAlbumInfoList = JsonUtils.fromJsonList(data, ARAlbumInfo.class);
          if (arAlbumInfoList != null) {
            listener.onGetARAlbum(arAlbumInfoList);
            return;
          }
        }

        // Empty data and an unparseable body both end here, so the listener cannot tell them apart
        // from a network error.
        listener.onGetARAlbum(null);
      }
    });
  }

  public void getDailyScanCount(String time, @NonNull final OnGetDailyScanCountListener listener) {
    // record_date is added only when a time is given; with a null or empty time the request goes
    // out with no date parameter.
    HttpParams params = new HttpParams();
    if (!TextUtils.isEmpty(time)) {
      params.put("record_date", time);
    }
    GetRequest<String> request = getTaggedRequest(ApiUrls.arDayScanCount)
        .params(params);
    request.execute(new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        listener.onGetDailyScanCount(null);
      }

      @Override
      public void onSuccess(Response<String> response) {
        String data = getResponseData(response);
        if (!TextUtils.isEmpty(data)) {
          ARDailyScanCount arDailyScanCount = JsonUtils.fromJson(data, ARDailyScanCount.class);
          if (arDailyScanCount != null) {
            listener.onGetDailyScanCount(arDailyScanCount);
            return;
          }
        }

        listener.onGetDailyScanCount(null);
      }
    });
  }

  /**
   * lang_type is forwarded unchanged; the listener gets the parsed ARHelpDoc, or null on any
   * failure.
   */
  public void getARHelpDoc(int langType, @NonNull final OnGetARHelpDocListener listener) {
    GetRequest<String> request = getTaggedRequest(ApiUrls.arDoc)
        .params("lang_type", langType);
    request.execute(new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        listener.onGetARHelpDoc(null);
      }

      @Override
      public void onSuccess(Response<String> response) {
        String data = getResponseData(response);
        if (!TextUtils.isEmpty(data)) {
          ARHelpDoc arHelpDoc = JsonUtils.fromJson(data, ARHelpDoc.class);
          if (arHelpDoc != null) {
            listener.onGetARHelpDoc(arHelpDoc);
            return;
          }
        }

        listener.onGetARHelpDoc(null);
      }
    });
  }

  public void uploadARPhoto(File file, @NonNull final OnUploadARPhotoListener listener) {
    // The photo file is posted together with the platform flag; the result carries the uploaded
    // file's info, an error message, or both fail values.
    PostRequest<String> request = postTaggedRequest(ApiUrls.arImages)
        .params("file", file)
        .params("platform", "android");

    // Uploads get their own client, built by OkHttpHelper with 30 seconds and full body logging.
    // It is set on this request only, and a new one is built for each call.
    OkHttpClient.Builder newBuilder = OkHttpHelper.newClientBuilder(30, TimeUnit.SECONDS);// 创建OkHttpClient.Builder
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("HttpLog");
    loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
    loggingInterceptor.setColorLevel(Level.INFO);
    newBuilder.addInterceptor(loggingInterceptor);
    OkHttpClient okHttpClient = newBuilder.build();
    request.client(okHttpClient);
    request.execute(new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        listener.onUploadFile(false, "", null);
      }

      @Override
      public void onSuccess(Response<String> response) {
        // Unlike the getters, this passes the listener to handleResponseWithData; the data it
        // returns is parsed into ARPhotoFileInfo.
        String data = handleResponseWithData(response, listener);
        if (!TextUtils.isEmpty(data)) {
          ARPhotoFileInfo arPhotoFileInfo = JsonUtils.fromJson(data, ARPhotoFileInfo.class);
          if (arPhotoFileInfo != null) {
            listener.onUploadFile(true, "", arPhotoFileInfo);
            return;
          }
        }

        // Covers empty data and a failed parse alike; the listener gets false, the server's
        // message and no file info.
        String errorMsg = getErrorMsg(response);
        listener.onUploadFile(false, errorMsg, null);
      }

      @Override
      public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);

        // Fraction of bytes sent, from 0 to 1: for example, 512 of 2048 bytes gives 0.25. The
        // float cast matters because both sizes are whole numbers, and integer division would give
        // 0 until the upload finished.
        float progressF = (float) progress.currentSize / progress.totalSize;
        listener.onUploadProgress(progressF, progress.totalSize, progress.currentSize);
      }
    });
  }

  /**
   * Attaches a video file to the AR record identified by arId. Only success or failure and a
   * message are reported, because the response data is not parsed.
   */
  public void uploadARVideo(File file, int arId, @NonNull final OnUploadARVideoListener listener) {
    PostRequest<String> request = postTaggedRequest(ApiUrls.arFiles)
        .params("ar_id", arId)
        .params("file", file);

    // Same dedicated logging client setup as uploadARPhoto.
    OkHttpClient.Builder newBuilder = OkHttpHelper.newClientBuilder(30, TimeUnit.SECONDS);// 创建OkHttpClient.Builder
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("HttpLog");
    loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
    loggingInterceptor.setColorLevel(Level.INFO);
    newBuilder.addInterceptor(loggingInterceptor);
    OkHttpClient okHttpClient = newBuilder.build();
    request.client(okHttpClient);
    request.execute(new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        listener.onUploadFile(false, "");
      }

      @Override
      public void onSuccess(Response<String> response) {
        // Success depends on isSuccessResponse alone, so an accepted upload with an empty body
        // still reports true.
        if (isSuccessResponse(response)) {
          listener.onUploadFile(true, "");
        } else {
          String errorMsg = getErrorMsg(response);
          listener.onUploadFile(false, errorMsg);
        }
      }

      @Override
      public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);

        // Same fraction as in the photo upload, reported on each progress callback together with
        // the raw byte counts.
        float progressF = (float) progress.currentSize / progress.totalSize;
        listener.onUploadProgress(progressF, progress.totalSize, progress.currentSize);
      }
    });
  }

  /**
   * Fetches the basic AR configuration and, when it parses, caches it in two places before
   * notifying the listener.
   */
  public void getARConfig(@NonNull final OnGetARConfigListener listener) {
    GetRequest<String> request = getTaggedRequest(ApiUrls.arBasic);
    request.execute(new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        listener.onGetARConfig(null);
      }

      @Override
      public void onSuccess(Response<String> response) {
        String data = getResponseData(response);
        if (!TextUtils.isEmpty(data)) {
          ARConfig arConfig = JsonUtils.fromJson(data, ARConfig.class);
          if (arConfig != null) {
            // The raw JSON string, not the bean, is stored under the AR_CONFIG preference key, and
            // the parsed bean is set on the UserManager singleton. Both happen before the listener
            // runs, so code in the callback already sees the new config.
            PreferenceStore.putString2(context, SPKey.AR_CONFIG.getKey(), data);
            UserManager.getInstance().setArConfig(arConfig);
            listener.onGetARConfig(arConfig);
            return;
          }
        }

        // On failure nothing is written, so any previously stored config stays in place.
        listener.onGetARConfig(null);
      }
    });
  }

  /**
   * Unlike getDailyScanCount this sends no parameters; the listener gets the parsed ARScanCount,
   * or null on any failure.
   */
  public void getARScanCount(@NonNull final OnGetScanCountListener listener) {
    GetRequest<String> request = getTaggedRequest(ApiUrls.arScanCount);
    request.execute(new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        listener.onGetARScanCount(null);
      }

      @Override
      public void onSuccess(Response<String> response) {
        String data = getResponseData(response);
        if (!TextUtils.isEmpty(data)) {
          ARScanCount arScanCount = JsonUtils.fromJson(data, ARScanCount.class);
          if (arScanCount != null) {
            listener.onGetARScanCount(arScanCount);
            return;
          }
        }

        listener.onGetARScanCount(null);
      }
    });
  }
}
