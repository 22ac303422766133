/*
 * Hosts a web print page in a WebView and serves it through a JavaScript bridge named "android".
 * The page sends JSON commands to jsCallAndroid, and the activity responds by picking photos and
 * passing them back as base64, by downloading images and handing them to a Flutter print screen,
 * or by saving an image to the gallery. initView must run before initData: it wires the WebView
 * and bridge, and initData then loads the page URL chosen from the user's VIP status and creates
 * the semaphore. Each bridge command resets the shared image state, which asynchronous callbacks
 * then fill. A fair semaphore that starts with zero permits makes the background loops wait for
 * one image's callback before they request the next.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.box.pop.CleanMarkUseUpPop;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.util.DownloadUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.CryptoUtils;
import unnamed.DateUtil2;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.WebSettingsHelper;

public class PhotoPrintActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {
    /**
     * Tag forwarded to the Flutter print screen. jsCallAndroid clears it on each command, and the
     * two-argument dealResultImages clears it again. Only a certificates command with showVip 1
     * sets it to "photo_print", and onActivityResult later reads it from here.
     */
    String reduceTimes = "";
    private WebView webview;
    private HomeHeaderView headView;
    private ProgressBar progressBar;
    private Map<String, String> mPhotoPath;
    /**
     * Holds the images of the current command: base64 data URIs for photos picked on the device,
     * or local file paths for downloaded images. jsCallAndroid replaces it on each command.
     * onDealPic, onPutImagesAndSend2Flutter and onActivityResult read it.
     */
    private JSONArray mJsonArray;
    /**
     * Counts the download callbacks of the current batch. When it equals the number of requested
     * URLs, the batch goes to Flutter, whether or not each file existed.
     */
    private int mPhotoCount;
    /**
     * Size label such as "102*152(mm)" or "210*297(mm)". dealResultImages compares it to
     * "58*85(mm)" to decide whether to re-lay out each image, and onActivityResult reuses it.
     */
    private String mPhotoSize;
    /**
     * Read from the launch intent in initView, defaulting to 1 when the extra is absent. The local
     * variable of the same name in jsCallAndroid shadows it.
     */
    private int type;
    /**
     * Starts with zero permits, so acquire blocks until an image callback calls release. This
     * turns each asynchronous compress or download into one step of a sequential background loop.
     */
    private Semaphore semaphore;

    /**
     * Starts this activity with the given value stored as the "type" intent extra, which initView
     * reads back.
     */
    public static void launch(Context context, int type) {
        Intent in = new Intent(context, PhotoPrintActivity.class);
        in.putExtra("type", type);
        context.startActivity(in);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_photo_print_collection;
    }

    @Override
    public void initData() {
        headView.setTitle("照片打印");
        // The stored flag defaults to true, which maps to the page parameter "2"; false maps to
        // "1".
        boolean commonModel = PreferenceStore.getBoolean(this, "ILEADTEK_COMMON_MODEL", true);
        AppHelper.getMachineType(this);
        String modelParam = commonModel ? "2" : "1";
        // The page is only loaded from this callback. The two URLs differ only in isVip, which is
        // 1 for a super VIP and 0 otherwise.
        new ServerApi(this).getUserVip(new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String errorMsg) {
                // With no VIP info the WebView loads nothing and stays empty.
                if (userVipInfoBean == null) {
                    return;
                }
                if (1 == userVipInfoBean.getIs_super_vip()) {
                    //超级会员
                    setWebView("https://print.example/hc/index.html#/photoIndex2?isVip=1&type=" + modelParam);
                } else {
                    //普通用户
                    setWebView("https://print.example/hc/index.html#/photoIndex2?isVip=0&type=" + modelParam);
                }
            }
        });
        // The picker and download loops only run in response to bridge commands from the loaded
        // page. Those commands come after this assignment, so the loops find the semaphore in
        // place.
        semaphore = new Semaphore(0, true);
    }

    @Override
    public void initListener() {
        headView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onEvent only receives events while the
        // activity exists.
        IEventBus.register(this);
        type = getIntent().getIntExtra("type", 1);
        progressBar = findViewById(R.id.progress_bar);
        headView = (HomeHeaderView) findViewById(R.id.headView);
        webview = (WebView) findViewById(R.id.webview);
        headView.setOnHomeHeadLeftClickListener(this);
        headView.setTitle("照片打印");
        // Exposes this activity to page scripts as window.android. Only methods marked
        // @JavascriptInterface are callable, and jsCallAndroid is the only one here.
        webview.addJavascriptInterface(PhotoPrintActivity.this, "android");
        WebSettings webSettings = WebSettingsHelper.getInstance().initWebSettings(this, webview);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Skips the HTTP cache, so the page and its assets are fetched again on every load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.requestFocus();
        // The loading indicator shown here stays up until onProgressChanged reports 100.
        showLoading(false);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden and the loading dialog shown in initView is dismissed.
                // Any lower value keeps the bar visible and updates its progress.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);//如果进度已经完成，则隐藏
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    disLoading();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger2.d("title = " + title);
            }
        });
        // Both overrides only call the default behaviour, so links navigate inside this WebView.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Entry point for page scripts. Bridge methods are invoked on a WebView background thread, so
     * the whole body is posted to the UI thread, where the WebView and views may be touched. Any
     * parse or key error is caught at the end and only printed.
     */
    @JavascriptInterface
    public void jsCallAndroid(String jsonObStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Commands are ignored unless the current page uses https on the print host.
                    if (!isPhotoPrintPage(webview.getUrl())) {
                        return;
                    }
                    // Clears the shared image state so results from an earlier command are not
                    // mixed into this one.
                    reduceTimes = "";
                    mPhotoCount = 0;
                    mJsonArray = new JSONArray();
                    mPhotoPath = new HashMap<>();

                    JSONObject jsonObject = new JSONObject(jsonObStr);
                    Logger2.d("jsonObject = " + jsonObject);

                    // Throws when "type" is missing; the outer catch then ends the command with no
                    // effect.
                    String type = jsonObject.getString("type");

                    if (TextUtils.isEmpty(type)) {
                        return;
                    }

                    // Camera command: after the permission request with code 7 reports success, a
                    // single capture is opened. Its one result goes to onDealPic as the last item,
                    // so the page receives a one-element array.
                    if ("camera".equals(type)) {
                        PermissionRequester.getInstance()
                                .request(PhotoPrintActivity.this, 7, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean data) {
                                        if (data) {
                                            PictureSelectorHelper.getInstance().openSingleMedia(PhotoPrintActivity.this, true, new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onCancel() {

                                                }

                                                @Override
                                                public void onResult(ArrayList<LocalMedia> result) {
                                                    // Falls back to getPath when the media has no real
                                                    // path, for example an empty string from the picker.
                                                    String imagePath = result.get(0).getRealPath();

                                                    if (TextUtils.isEmpty(imagePath)) {
                                                        imagePath = result.get(0).getPath();
                                                    }

                                                    onDealPic(imagePath, true);
                                                }
                                            });
                                        }
                                    }
                                });
                    } else if ("album".equals(type)) {
                        // Album command: "number" chooses the picker. A value of 1 opens a single
                        // image picker, above 1 a multi picker limited to that count, and 0 or
                        // below opens nothing.
                        PermissionRequester.getInstance()
                                .request(PhotoPrintActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean data) {
                                        if (data) {
                                            try {
                                                int number = jsonObject.getInt("number");
                                                if (number == 1) {
                                                    PictureSelectorHelper.getInstance().openSingleImage(PhotoPrintActivity.this, new OnResultCallbackListener<LocalMedia>() {
                                                        @Override
                                                        public void onCancel() {

                                                        }

                                                        @Override
                                                        public void onResult(ArrayList<LocalMedia> result) {
                                                            String imagePath = result.get(0).getRealPath();

                                                            if (TextUtils.isEmpty(imagePath)) {
                                                                imagePath = result.get(0).getPath();
                                                            }

                                                            onDealPic(imagePath, true);
                                                        }
                                                    });
                                                } else if (number > 1) {
                                                    PictureSelectorHelper.getInstance().openPickerWithMax(PhotoPrintActivity.this, number, new OnResultCallbackListener<LocalMedia>() {
                                                        @Override
                                                        public void onCancel() {

                                                        }

                                                        @Override
                                                        public void onResult(ArrayList<LocalMedia> result) {
                                                            // Runs off the UI thread because acquire blocks.
                                                            // Draining first removes permits left by earlier
                                                            // callbacks, such as a single-image pick, so each
                                                            // acquire below really waits for its own image.
                                                            // Example with three results: indices 0 and 1 pass
                                                            // isLast false and index 2 passes true, which makes
                                                            // the third callback send the whole array to the
                                                            // page.
                                                            ThreadUtils.runInBackground(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    semaphore.drainPermits();
                                                                    for (int i = 0; i < result.size(); i++) {
                                                                        LocalMedia localMedia = result.get(i);
                                                                        String imagePath = localMedia.getRealPath();

                                                                        if (TextUtils.isEmpty(imagePath)) {
                                                                            imagePath = localMedia.getPath();
                                                                        }

                                                                        onDealPic(imagePath, i == result.size() - 1);
                                                                        try {
                                                                            semaphore.acquire();
                                                                        } catch (InterruptedException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                    } else if ("photoList".equals(type)) {
                        try {
                            // photoList command: the size label is built from "mm", so "102*152"
                            // becomes "102*152(mm)". The loading dialog shown here is closed by
                            // onPutImagesAndSend2Flutter, or here if reading the JSON fails.
                            showLoading(false);
                            JSONArray imgs = jsonObject.getJSONArray("imgs");
                            String mm = jsonObject.getString("mm");
                            mPhotoSize = mm + "(mm)";
                            dealResultImages(imgs, mPhotoSize);
                        } catch (Exception e) {
                            disLoading();
                            e.printStackTrace();
                        }
                    } else if ("certificates".equals(type)) {
                        // Certificates command: uses the fixed 102*152 mm label and a single image
                        // URL. When showVip is 1, the server check below decides whether to open
                        // the VIP page, show the usage popup, or print with the "photo_print" tag.
                        mPhotoSize = "102*152(mm)";
                        String img = jsonObject.getString("img");

                        if (jsonObject.has("showVip")) {
                            if (jsonObject.getInt("showVip") == 1) {
                                reduceTimes = "photo_print";

                                // The child id falls back to -1 when none is stored and is sent to
                                // the server as is.
                                long childId = (long) PreferenceStore.getLong(PhotoPrintActivity.this, "KEY_NAME_CHILD_ID_NEW", (long) -1L);
                                new ServerApi(PhotoPrintActivity.this).getUserVipByTypes(childId, "photo_print", new OnCommonListener() {
                                    @Override
                                    public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String errorMsg) {
                                        if (userVipInfoBean == null || userVipInfoBean.getIs_super_vip() != 1) {
                                            //提示用户开通
                                            PrinterHelper.getInstance().openVipPage(PhotoPrintActivity.this);
                                        } else {
                                            List<UserVipInfoBean.AbilitiesBean> abilities = userVipInfoBean.getAbilities();
                                            // The popup appears when there is no ability entry or
                                            // the first entry cannot be used. Only the first entry
                                            // of the list is consulted.
                                            if (abilities == null || abilities.isEmpty() || !abilities.get(0).isCan_use()) {
                                                PopupHelper.showPopup(
                                                        PhotoPrintActivity.this,
                                                        new CleanMarkUseUpPop(
                                                                PhotoPrintActivity.this,
                                                                abilities.get(0).getTotal_times(),
                                                                userVipInfoBean.getIs_super_vip(),
                                                                new OnCustomItemClickListener<Integer>() {
                                                                    @Override
                                                                    public void onCustomItemClick(Integer data) {
                                                                        // The popup's listener only opens the VIP page when
                                                                        // the fetched info is not a super VIP.
                                                                        if (userVipInfoBean.getIs_super_vip() != 1) {
                                                                            //查看vip套餐
                                                                            PrinterHelper.getInstance().openVipPage(PhotoPrintActivity.this);
                                                                        }
                                                                    }
                                                                }));
                                            } else {
                                                JSONArray imgs = new JSONArray();
                                                imgs.put(img);
                                                dealResultImages(imgs, mPhotoSize, "photo_print");
                                            }
                                        }
                                    }
                                });
                                // Returns so the unconditional download below does not also run;
                                // the callback above performs the download when allowed.
                                return;
                            }
                        }

                        // Reached when showVip is absent or not 1. The two-argument
                        // dealResultImages clears reduceTimes, so this print carries no tag.
                        JSONArray imgs = new JSONArray();
                        imgs.put(img);
                        dealResultImages(imgs, mPhotoSize);
                    } else if ("imgList".equals(type)) {
                        try {
                            showLoading(false);
                            JSONArray imgs = jsonObject.getJSONArray("imgs");
                            // imgList command: uses the 210*297 mm label; like photoList, the
                            // loading dialog closes after the batch is sent or on a JSON error.
                            mPhotoSize = "210*297(mm)";
                            dealResultImages(imgs, mPhotoSize);
                        } catch (Exception e) {
                            disLoading();
                            e.printStackTrace();
                        }
                    } else if ("isNotVip".equals(type)) {
                        //提示用户开通vip
                        PrinterHelper.getInstance().openVipPage(PhotoPrintActivity.this);
                    } else if ("saveIMG".equals(type)) {
                        // saveIMG command: uses the same showVip gate as certificates. When the
                        // server allows it, the save passes needDeduct true, so saveIMG reports
                        // the use to the server afterwards. Without the gate it saves with no
                        // report.
                        String image_url = jsonObject.getString("image_url");

                        if (jsonObject.has("showVip")) {
                            if (jsonObject.getInt("showVip") == 1) {
                                long childId = (long) PreferenceStore.getLong(PhotoPrintActivity.this, "KEY_NAME_CHILD_ID_NEW", (long) -1L);
                                new ServerApi(PhotoPrintActivity.this).getUserVipByTypes(childId, "photo_print", new OnCommonListener() {
                                    @Override
                                    public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String errorMsg) {
                                        if (userVipInfoBean == null || userVipInfoBean.getIs_super_vip() != 1) {
                                            //提示用户开通
                                            PrinterHelper.getInstance().openVipPage(PhotoPrintActivity.this);
                                        } else {
                                            List<UserVipInfoBean.AbilitiesBean> abilities = userVipInfoBean.getAbilities();
                                            if (abilities == null || abilities.isEmpty() || !abilities.get(0).isCan_use()) {
                                                PopupHelper.showPopup(
                                                        PhotoPrintActivity.this,
                                                        new CleanMarkUseUpPop(
                                                                PhotoPrintActivity.this,
                                                                abilities.get(0).getTotal_times(),
                                                                userVipInfoBean.getIs_super_vip(),
                                                                new OnCustomItemClickListener<Integer>() {
                                                                    @Override
                                                                    public void onCustomItemClick(Integer data) {
                                                                        if (userVipInfoBean.getIs_super_vip() != 1) {
                                                                            //查看vip套餐
                                                                            PrinterHelper.getInstance().openVipPage(PhotoPrintActivity.this);
                                                                        }
                                                                    }
                                                                }));
                                            } else {
                                                saveIMG(image_url, true);
                                            }
                                        }
                                    }
                                });
                                return;
                            }
                        }

                        saveIMG(image_url);
                    } else {
                        // Any unrecognised command type only shows a toast.
                        ToastUtils.show("请升级到新版本后使用～");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true only for an https URL whose host is exactly the print host. A null or empty URL
     * gives false, and so does an http URL or a subdomain.
     */
    private boolean isPhotoPrintPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equals(uri.getScheme()) && "print.example".equals(uri.getHost());
    }

    /**
     * Compresses one picked photo and appends it to mJsonArray as a data URI with Base64.NO_WRAP,
     * so the string has no line breaks. A null file is skipped, but the callback still checks
     * isLast and releases a permit, so the picker loop keeps going past a failed image.
     */
    private void onDealPic(String imagePath, boolean isLast) {
        LuBanCompressor.compressTo2048(PhotoPrintActivity.this, imagePath, new OnLunBanLoadListener() {
            @Override
            public void onLunBanLoad(boolean isOk, File file) {
                if (file != null && !TextUtils.isEmpty(file.getPath())) {
                    String base64 = CryptoUtils.fileToBase64WithFlags(file.getPath(), Base64.NO_WRAP);
                    base64 = String.format("data:image/jpeg;base64,%s", base64);
                    mJsonArray.put(base64);
                }

                // Only the last image's callback sends the array. With two photos, the page
                // receives changeIMg(["data:image/jpeg;base64,...","data:image/jpeg;base64,..."])
                // in a single call.
                if (isLast) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String images = mJsonArray.toString();
                            Logger2.d("images = " + images);
                            webview.evaluateJavascript("javascript:changeIMg(" + images + ")",
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            Logger2.d("evaluateJavascript：onDealPic：" + "value = " + value);
                                        }
                                    });
                            disLoading();
                        }
                    });
                }

                // Lets the waiting picker loop continue with the next photo. This must come after
                // the put so the array is complete before the next image is appended.
                if (semaphore != null) {
                    semaphore.release();
                }
            }
        });
    }

    /**
     * Forwards with the current reduceTimes field value as the tag.
     */
    private void onPutImagesAndSend2Flutter(String photoSize) {
        onPutImagesAndSend2Flutter(photoSize, reduceTimes);
    }

    /**
     * Opens the Flutter print screen with the collected paths, the size label and the tag, on the
     * UI thread. It also logs an analytics event. Machine type 8 gets the preview with the stored
     * device address, or "" when no device info is saved. Type 2 gets the cloud box print screen.
     * Any other type only dismisses the loading dialog.
     */
    private void onPutImagesAndSend2Flutter(String photoSize, String reduceTimes) {
        Logger2.d("PhotoPrintActivity：6" + "mJsonArray = " + mJsonArray);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DevInfo devInfo = PreferenceStore.getObjectAs(PhotoPrintActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);

                Map<String, Object> map = new HashMap<>();
                map.put("gongneng", "证件照打印");
                AnalyticsTracker.getInstance().onEvent(PhotoPrintActivity.this, "hp_dygn", map);

                int machineType = AppHelper.getMachineType(PhotoPrintActivity.this);

                if (machineType == 8) {
                    FlutterBoostRouter.openPhotoPreview(PhotoPrintActivity.this,
                            mJsonArray.toString(), photoSize, 1,
                            null != devInfo ? devInfo.getAddress() : "",
                            "证件照打印", reduceTimes);
                } else if (machineType == 2) {
                    FlutterBoostRouter.openCloudBoxPhotoPrint(PhotoPrintActivity.this,
                            mJsonArray.toString(), photoSize, "ZJZDY", "证件照打印", reduceTimes);
                }

                disLoading();
            }
        });
    }

    /**
     * Tells the page the VIP state; for example, true becomes the call javascript:changeVip(1).
     * The returned value is only logged.
     */
    private void onDealVip(boolean isVip) {
        webview.evaluateJavascript("javascript:changeVip(" + (isVip ? 1 : 0) + ")",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger2.d("evaluateJavascript：onDealVip：" + "value = " + value);
                    }
                });
        disLoading();
    }

    /**
     * Clears the reduceTimes field and passes the now empty tag, so plain prints carry no tag.
     */
    private void dealResultImages(JSONArray imgs, String photoSize) {
        reduceTimes = "";
        dealResultImages(imgs, photoSize, reduceTimes);
    }

    /**
     * Downloads each URL in order on a background thread, waiting on the semaphore after each
     * request until its callback releases. The tag parameter shadows the field, so the
     * "photo_print" tag passed here reaches Flutter without changing the field. Each existing
     * file's path is appended to mJsonArray, and the last callback sends the batch.
     */
    private void dealResultImages(JSONArray imgs, String photoSize, String reduceTimes) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
        semaphore.drainPermits();
        if (imgs != null && imgs.length() > 0) {
            for (int i = 0; i < imgs.length(); i++) {
                try {
                    // An entry that is not a String throws here. The catch below then skips it
                    // without waiting on the semaphore.
                    String o = (String) imgs.get(i);
                    Logger2.d("PhotoPrintActivity：1" + "o = " + o);
                    DownloadUtils.downloadImageByName(PhotoPrintActivity.this, o, new OnDownloadImgListener() {
                        @Override
                        public void onDownloadImg(File file) {
                            Logger2.d("PhotoPrintActivity：2" + "file = " + file.getPath());
                            mPhotoCount++;
                            if (file.exists()) {
                                // For a 58*85 mm label, each photo is resized to 592x840 and drawn
                                // onto a white 816x1216 canvas at 112,112, and the file is
                                // overwritten as JPEG. The photo then spans x 112 to 704 and y 112
                                // to 952, leaving 112 px on the right and 264 px at the bottom.
                                if ("58*85(mm)".equals(photoSize)) {
                                    Bitmap resized = ImageUtils.resizeBitmapWithRecycle(
                                            ImageUtils.decodeBitmapFromFile(file),
                                            592,
                                            840,
                                            false);
                                    Bitmap b_4_6_result = Bitmap.createBitmap(816, 1216, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(b_4_6_result);
                                    canvas.drawColor(Color.WHITE);
                                    Paint pTest = null;

                                    canvas.drawBitmap(resized, 112, 112, pTest);

                                    Logger2.d("PhotoPrintActivity：3" + "save = " + ImageUtils.saveBitmap(b_4_6_result, file, Bitmap.CompressFormat.JPEG));
                                }
                                Logger2.d("PhotoPrintActivity：4" + "mJsonArray is " + (mJsonArray == null ? "null" : "not null"));
                                mJsonArray.put(file.getPath());
                                Logger2.d("PhotoPrintActivity：5" + "mJsonArray = " + mJsonArray);
                            }

                            // The counter also counts files that did not exist, so the batch is
                            // sent once every URL has called back; missing files only make the
                            // array shorter.
                            if (mPhotoCount == imgs.length()) {
                                onPutImagesAndSend2Flutter(photoSize, reduceTimes);
                            }

                            if (semaphore != null) {
                                semaphore.release();
                            }
                        }
                    });
                    // Blocks the loop until the callback above releases, so only one download is
                    // in flight at a time.
                    try {
                        semaphore.acquire();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
            }
        });
    }

    /**
     * Plain save: the use is not reported to the server.
     */
    private void saveIMG(String images) {
        saveIMG(images, false);
    }

    /**
     * Downloads the image, decodes it and inserts it into the media store as IMG_ followed by a
     * timestamp and .jpg. It then broadcasts a media scan of the downloaded file and, when
     * needDeduct is true, reports the "photo_print" use to the server. The loading dialog closes
     * with a success toast, or with a failure toast when any step throws.
     */
    private void saveIMG(String images, boolean needDeduct) {
        showLoading(false);
        DownloadUtils.downloadImageByName(this, images, new OnDownloadImgListener() {
            @Override
            public void onDownloadImg(File file) {
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    String timestamp = DateUtil2.formatFileTimestamp(currentTimeMillis);
                    String fileName = String.format("IMG_%s.jpg", timestamp);
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            BitmapFactory.decodeFile(file.getAbsolutePath()), fileName, null);

                    // 最后通知图库更新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    sendBroadcast(intent);

                    if (needDeduct) {
                        long childId = (long) PreferenceStore.getLong(PhotoPrintActivity.this, "KEY_NAME_CHILD_ID_NEW", (long) -1L);
                        // The server's result code is ignored, so the success toast does not wait
                        // for this call.
                        new ServerApi(PhotoPrintActivity.this).getAbilityStatus(childId, "photo_print", new OnCommonListener() {
                            @Override
                            public void onGetStatus(int resultCode) {

                            }
                        });
                    }

                    disLoading();
                    showToast("保存成功");
                } catch (Exception e) {
                    disLoading();
                    showToast("保存失败");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An empty or null URL is ignored and the WebView keeps its current page.
     */
    private void setWebView(String url) {
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    /**
     * Steps back through the page history first and only leaves the activity when there is no
     * earlier page.
     */
    @Override
    public void onLeftClick() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            doBack();
        }
    }

    /**
     * On request code 10001 with RESULT_OK, reopens the same Flutter screen as
     * onPutImagesAndSend2Flutter. It uses the images, size label and tag left in the fields by the
     * last command, but logs no analytics event and shows no loading dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                int machineType = AppHelper.getMachineType(this);

                if (machineType == 8) {
                    DevInfo devInfo = PreferenceStore.getObjectAs(PhotoPrintActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    FlutterBoostRouter.openPhotoPreview(PhotoPrintActivity.this,
                            mJsonArray.toString(),
                            mPhotoSize,
                            1,
                            null != devInfo ? devInfo.getAddress() : "", "证件照打印", reduceTimes);
                } else if (machineType == 2) {
                    FlutterBoostRouter.openCloudBoxPhotoPrint(PhotoPrintActivity.this,
                            mJsonArray.toString(), mPhotoSize, "ZJZDY", "证件照打印", reduceTimes);
                }
            }
        }
    }

    /**
     * The WebView is destroyed before the activity itself, and the event bus registration is
     * removed last.
     */
    @Override
    public void onDestroy() {
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    /**
     * Delivered on the main thread, so onDealVip can call the WebView directly. A refresh event
     * always marks the page as VIP with changeVip(1); other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "EVENT_HP_REFRESH_VIP_STATUS":
                onDealVip(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows page history first; any other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLeftClick();
            // Returning true consumes the key, so the system does not also close the activity.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
