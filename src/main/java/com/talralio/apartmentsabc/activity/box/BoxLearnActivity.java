/*
 * Shows a web page that lists learning documents for the category, grade and group passed to
 * launch, and lets the page's JavaScript hand back a chosen document as JSON through
 * jsCallAndroid. The parsed document is kept in mEntity, and a permission check leads to a
 * print-preview screen. When a result with request code 10001 and RESULT_OK arrives,
 * onActivityResult checks the printer. For a ".jpg" it starts an image conversion (photoXerox);
 * for other types it downloads the file and uploads it (uploadDoc). The client answers through the
 * IYinJiYunApi callbacks, which open a preview or print screen chosen by machine type. mEntity,
 * mType and mFileType carry state across these asynchronous steps, and onGetTokenCallback resumes
 * the flow from mType when no bound user was stored.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.BoxLearnWebEntity;
import com.talralio.common.bean.box.PhotoXeroxBean;
import com.talralio.common.bean.box.PhotoXeroxEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.PopupBuilder;
import unnamed.PermissionRequester;
import unnamed.AnalyticsTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.UserManager;
import unnamed.WebSettingsHelper;

/**
 * Acts as both the title bar's left-click listener and the receiver of every API callback, because
 * initListener and the YinJiYunApiClient calls pass this activity itself.
 */
public class BoxLearnActivity extends MyActivity
        implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi {

    /**
     * View fields are filled by ButterKnife.bind in initView and stay null before that, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.titleView)
    HomeHeaderView mTitleView;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.pb_bar)
    ProgressBar mProgressBar;

    /**
     * Kept so onDestroy can release the ButterKnife bindings.
     */
    private Unbinder mUnbinder;

    /**
     * Created in initData; every request made through it reports back to this activity's callback
     * methods.
     */
    private YinJiYunApiClient boxApi;

    /**
     * The document most recently chosen in the web page, written in jsCallAndroid and read by
     * onActivityResult and every callback; the later steps expect it to be set before a print flow
     * starts.
     */
    private BoxLearnWebEntity mEntity;
    /**
     * Holds the local path of the last PDF downloaded in onGetTokenCallback; an empty or null name
     * from the download is stored as well.
     */
    private String mFilePath = "";
    /**
     * When non-empty, used as the document name in place of the title bar text when saving records
     * and opening the A4 preview.
     */
    private String mCurrentName;

    /**
     * Set in onActivityResult to 3 for a ".jpg" and to 2 for any other type, before the bound-user
     * check, so onGetTokenCallback can pick the same image or document flow after a token refresh;
     * also passed on to A4PrintPreviewActivity.
     */
    private int mType;

    /**
     * Extension without its leading dot, derived only on the document path of onActivityResult;
     * for example ".docx" splits into ["", "docx"] and gives "docx", while ".webp" becomes "png".
     */
    private String mFileType;

    @Override
    public int setLayoutId() {
        return R.layout.activity_box_learn;
    }

    @Override
    public void initView() {

        // A4机型埋点
        if (AppHelper.getMachineType(this) == 3) {
            AnalyticsTracker
                    .getInstance()
                    .trackEvent(this, "A4_learning_centre_entrance", "A4_学习中心_学习入口");
        }

        // Binding must happen first because the title bar and WebView are used immediately below.
        mUnbinder = ButterKnife.bind(BoxLearnActivity.this);

        ImmersionBar.with(this)
                .titleBar(mTitleView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // The title comes from the extra written by launch; it also serves as the fallback
        // document name in later screens.
        mTitleView.setTitle(getIntent().getStringExtra("box_doc_group_title"));

        // The helper applies the shared base settings, and the lines after it override them for
        // this page: no zooming, file access allowed, and wide viewport with overview mode so the
        // page fits the screen width.
        WebSettings webSettings = WebSettingsHelper.getInstance()
                .initSettings(this, mWebView);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        /*支持缓存*/
        mWebView.setDrawingCacheEnabled(true);
        mWebView.buildDrawingCache();
        // Exposes this activity to the page as the JavaScript object "android", so the page can
        // call android.jsCallAndroid(json); only methods marked @JavascriptInterface are reachable
        // from the page.
        mWebView.addJavascriptInterface(BoxLearnActivity.this, "android");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    // Progress events can still arrive while the activity is finishing or
                    // destroyed; they are ignored then so the view is not updated after teardown.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    if (mProgressBar != null) {
                        // The bar is hidden once loading reaches 100 and shown for every value
                        // below it.
                        mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView and true is returned, so navigation
                // never leaves the activity and each page enters the history that onLeftClick
                // walks back through.
                view.loadUrl(url);

                return true;
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Missing extras default to 0, so the page is still requested with ids of 0 when launched
        // without them.
        int categoryId = intent.getIntExtra("box_category_id", 0);
        int gradeId = intent.getIntExtra("box_grade_id", 0);
        int groupId = intent.getIntExtra("box_group_id", 0);
        String version = AppHelper.getVersionName(this);

        String url = "https://www.docs.example/ccm/doc_list.html?category_id=" + categoryId + "&group_id=" + groupId + "&grade_id=" + gradeId + "&version=" + version;
        mWebView.loadUrl(url);
        boxApi = new YinJiYunApiClient(this);
        // A token is requested up front; at this point mEntity is still null, so
        // onGetTokenCallback returns without starting any flow.
        boxApi.getToken(this);
    }

    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through onLeftClick so it steps back through the page history first, and
        // returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLeftClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        try {
            // Finishes the activity only when the WebView has no earlier page to return to.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the four extras that initView and initData read back, under the same keys.
     */
    public static void launch(Context context, int categoryId, int gradeId, int groupId, String group_title) {
        Intent intent = new Intent(context, BoxLearnActivity.class);
        intent.putExtra("box_category_id", categoryId);
        intent.putExtra("box_grade_id", gradeId);
        intent.putExtra("box_group_id", groupId);
        intent.putExtra("box_doc_group_title", group_title);
        context.startActivity(intent);
    }

    /**
     * Called by the page's JavaScript on a WebView background thread, not the main thread, which
     * is why the dialog and screen launch below are posted with runOnUiThread.
     */
    @JavascriptInterface
    public void jsCallAndroid(String json) {
        try {
            Logger2.d("json = " + json);
            if (TextUtils.isEmpty(json)) {
                return;
            }
            // Empty input or JSON that does not parse into an entity ends the call without
            // changing the flow; any exception is only logged.
            mEntity = JsonUtils.fromJson(json, BoxLearnWebEntity.class);
            if (mEntity == null) {
                return;
            }
            // A label of "0" is normalised to an empty string before the entity is handed to the
            // preview screen.
            if (mEntity.getUser_label().equals("0")) {
                mEntity.setUser_label("");
            }
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Requests permissions with code 2; the print preview is opened with mode 9,
                    // the entity and the current title only when the callback reports true.
                    PermissionRequester
                            .getInstance()
                            .request(
                                    BoxLearnActivity.this,
                                    2,
                                    new OnCustomItemClickListener<Boolean>() {

                                        @Override
                                        public void onCustomItemClick(Boolean position) {
                                            if (position) {
                                                CommonPrintPreviewActivity.launch(
                                                        BoxLearnActivity.this,
                                                        9,
                                                        mEntity,
                                                        mTitleView.getTitle());
                                            }
                                        }
                                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 10001 starts printing; every other result is
        // left to the superclass.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // Without a connected printer, the non-cancelable popup with code 104 is shown;
            // confirming it opens the device list.
            if (PrintManager2.getInstance().isConnected()) {
                boolean hintFlag = PreferenceStore.getBoolean(
                        this,
                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(),
                        false);
                // When the stored hint flag is true, the non-cancelable popup with code 101 is
                // shown instead and printing stops here.
                if (hintFlag) {
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, 101, new OnCustomItemClickListener<Boolean>() {

                        @Override
                        public void onCustomItemClick(Boolean position) {
                            DeviceAll6Activity.launch(BoxLearnActivity.this, false, true);
                        }
                    });
                    new PopupBuilder.Builder(this)
                            .setCancelable(false)
                            .setContent(switchMachinePopup)
                            .show();
                    return;
                }
                if (!PrinterHelper.getInstance().checkDevice(this)) {
                    return;
                }
                // The comparison is an exact, case-insensitive match on ".jpg", so ".jpeg" or
                // ".png" take the document branch below.
                if (".jpg".equalsIgnoreCase(mEntity.getType())) {
                    mType = 3;
                    // Without a stored bound user, a token is fetched instead, and
                    // onGetTokenCallback continues the image flow because mType is already 3.
                    BindUserEntity userEntity = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
                    if (userEntity == null) {
                        showLoading(false);
                        boxApi.getToken(this);
                        return;
                    }
                    // The conversion request carries the single image URL, the bound user's id,
                    // file type number 213 and source 1; the result arrives in
                    // onPhotoXeroxCallback or onErrorCallback.
                    List<String> images = new ArrayList<>();
                    images.add(mEntity.getUrl());
                    PhotoXeroxBean.DataBean dataBean = new PhotoXeroxBean.DataBean();
                    dataBean.setPicUrlList(images);
                    dataBean.setUserId(userEntity.getEngi_uuid());
                    dataBean.setFileTypeNo(213);
                    dataBean.setSource(1);

                    showLoading(false);
                    boxApi.photoXerox(dataBean, this);
                } else {
                    mType = 2;
                    // A type with no dot leaves mFileType unchanged. A type that splits into fewer
                    // than two parts, such as "." splitting into an empty array, falls back to
                    // "png".
                    if (mEntity.getType().contains(".")) {
                        try {
                            String[] split = mEntity.getType().split("\\.");
                            if (split.length > 1) {
                                mFileType = split[1];
                            } else {
                                mFileType = "png";
                            }
                            if ("webp".equalsIgnoreCase(mFileType)) {
                                mFileType = "png";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    // Same bound-user fallback as the image branch; with mType already 2,
                    // onGetTokenCallback resumes the document flow.
                    BindUserEntity userEntity = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
                    if (userEntity == null) {
                        showLoading(false);
                        boxApi.getToken(this);
                        return;
                    }
                    showLoading(false);
                    UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                    dataBean.setUserId(userEntity.getEngi_uuid());
                    dataBean.setFileTypeNo(getFileTypeNo(mEntity.getType()));
                    // On machine type 8 the page is landscape for everything except .xls and
                    // .xlsx, and rotated only for .ppt and .pptx, so ".pptx" gives landscape true
                    // and rotate true. Every other machine type always gets landscape true and
                    // leaves rotate unset.
                    if (AppHelper.getMachineType(this) == 8) {
                        dataBean.setLandscape(!".xls".equalsIgnoreCase(mEntity.getType())
                                && !".xlsx".equalsIgnoreCase(mEntity.getType()));
                        boolean isRotate = ".ppt".equalsIgnoreCase(mEntity.getType())
                                || ".pptx".equalsIgnoreCase(mEntity.getType());
                        dataBean.setRotate(isRotate);
                    } else {
                        dataBean.setLandscape(true);
                    }
                    dataBean.setSource(1);
                    try {
                        // The file is downloaded off the main thread and then uploaded, with the
                        // result delivered to onUploadDocCallback.
                        uploadDocInBackground(mEntity.getUrl(), dataBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, 104, new OnCustomItemClickListener<Boolean>() {

                    @Override
                    public void onCustomItemClick(Boolean position) {
                        DeviceAll6Activity.launch(BoxLearnActivity.this, false, true);
                    }
                });
                new PopupBuilder.Builder(this)
                        .setCancelable(false)
                        .setContent(switchMachinePopup)
                        .show();
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed before the ButterKnife bindings are released, while the field
        // still refers to it.
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onErrorCallback(String error) {
        try {
            // Falls back to a default conversion-failed message when the error text is empty;
            // disLoading still runs even if showing the toast throws.
            showToast(TextUtils.isEmpty(error) ? "文件转换失败" : error);
        } catch (Exception e) {
            e.printStackTrace();
        }
        disLoading();
    }

    @Override
    public void onPhotoXeroxCallback(PhotoXeroxEntity entity) {
        // A null result skips straight to closing the loading indicator.
        if (entity != null) {
            try {
                // Machine type 3 records the print with the first converted file id and code 4,
                // stores the document's cloud id, then opens the A4 preview with mode 61, page
                // count 1 and both the original and converted URLs.
                if (AppHelper.getMachineType(this) == 3) {
                    try {
                        ServerApi serverApi = new ServerApi(this);
                        serverApi.addPrintRecord(1,
                                mEntity.getCloud_id(),
                                1,
                                entity.getFileIds().get(0),
                                4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PreferenceStore.putValue(this, "KEY_NAME_LEARN_DOCUMENT_CLOUND_ID", mEntity.getCloud_id());

                    A4PrintPreviewActivity
                            .launch(
                                    this,
                                    61,
                                    mType,
                                    !TextUtils.isEmpty(mCurrentName) ? mCurrentName : mTitleView.getTitle(),
                                    !TextUtils.isEmpty(mFileType) ? mFileType : mEntity.getType(),
                                    mEntity.getUrl(),
                                    1,
                                    entity.getUrl(),
                                    mEntity.getId(),
                                    "A4_learning_centre_entrance_print",
                                    "A4_学习中心_学习入口_打印" + UserManager.getInstance().getLabelSuffix(),
                                    false);
                } else if (!TextUtils.isEmpty(getUsrId())) {
                    try {
                        ServerApi serverApi = new ServerApi(this);
                        serverApi.addPrintRecord(1,
                                mEntity.getCloud_id(),
                                1,
                                mEntity.getId(),
                                3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BoxPrintSettingActivity
                            .launch(this,
                                    mTitleView.getTitle(),
                                    1,
                                    210,
                                    3,
                                    entity.getFileIds(),
                                    entity.getUrl(),
                                    "hz_click_learn_img_print",
                                    "首页_学习中心_图片_打印");
                } else {
                    loginPopup();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        disLoading();
    }

    @Override
    public void onGetTokenCallback(CredentialsEntity entity) {
        try {
            // Closes any loading indicator left by onActivityResult, then stops when no document
            // has been chosen yet, which covers the token request made in initData.
            disLoading();

            if (mEntity == null) {
                return;
            }
            showLoading(false);
            // The bound user may still be missing here; the requests below then send user id 0.
            BindUserEntity userEntity = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
            int machineType = AppHelper.getMachineType(this);
            if (mType == 3) {
                // For images, machine types 8 and 2 download the picture and preview it locally
                // instead of converting it on the server.
                if (machineType == 8 || machineType == 2) {
                    showLoading(false);
                    DownloadUtils.downloadImage(this, mEntity.getUrl(), new OnDownloadImgListener() {

                        @Override
                        public void onDownloadImg(File f) {
                            // The local path is wrapped in a one-element JSON array string, the
                            // form the Flutter preview routes receive.
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(f.getPath());
                            String  path = jsonArray.toString();
                            // Machine type 8 also passes the stored device address, or an empty
                            // string when no device is saved; type 2 opens the photo print preview
                            // instead.
                            if (machineType == 8) {
                                DevInfo curDev = PreferenceStore
                                        .getObject(BoxLearnActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                FlutterBoostRouter
                                        .openImagePreview(BoxLearnActivity.this, path, 1, curDev != null ? curDev.getAddress() : "", "学习资料");
                            } else {
                                FlutterBoostRouter
                                        .openPhotoPrintPreview(BoxLearnActivity.this, path, "-1", "XXZL", "学习资料");
                            }
                             disLoading();
                        }
                    });
                } else {
                    // Any other machine type converts the image on the server exactly as
                    // onActivityResult does.
                    List<String> images = new ArrayList<>();
                    images.add(mEntity.getUrl());
                    PhotoXeroxBean.DataBean dataBean = new PhotoXeroxBean.DataBean();
                    dataBean.setPicUrlList(images);
                    dataBean.setUserId(userEntity != null ? userEntity.getEngi_uuid() : 0);
                    dataBean.setFileTypeNo(213);
                    dataBean.setSource(1);
                    boxApi.photoXerox(dataBean, this);
                }
            } else {// pdf 直接下载到本地后跳转
                // A PDF on machine type 8 or 2 is downloaded under the entity's name and previewed
                // directly, skipping the upload and conversion step.
                if ((machineType == 8 || machineType == 2) && ".pdf".equalsIgnoreCase(mEntity.getType())) {
                    DownloadUtils.downloadPdf(this, mEntity.getName(), mEntity.getUrl(), new OnPDFDownloadListener() {
                        public void onDownLoadCallBack(String fileName) {
                            try {
                                // The downloaded path is remembered even when empty; only a
                                // non-empty path opens a preview, and loading is closed in both
                                // cases.
                                mFilePath = fileName;
                                if (!TextUtils.isEmpty(fileName)) {
                                    if (machineType == 8) {
                                        DevInfo curDev = PreferenceStore
                                                .getObject(BoxLearnActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                        FlutterBoostRouter
                                                .openPreviewWithCloudId(BoxLearnActivity.this, fileName, 0, mEntity.getId(), mEntity.getCloud_id(), curDev != null ? curDev.getAddress() : "", "学习资料");

                                    } else {
                                        // On machine type 2 the path is also stored under
                                        // KEY_NAME_DOCUMENT_PATH before the cloud-box preview
                                        // opens with no file ids.
                                        PreferenceStore.putString(BoxLearnActivity.this, "KEY_NAME_DOCUMENT_PATH", fileName);
                                        FlutterBoostRouter.openCloudBoxFilePreviewWithId(BoxLearnActivity.this, fileName, null, mEntity.getId(), mEntity.getCloud_id(), 0, 0, "XXZL", "学习资料");
                                    }
                                    disLoading();
                                } else {
                                    disLoading();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Every other case uploads the document with the same orientation rules as
                    // onActivityResult, so a change to one place needs the same change in the
                    // other.
                    UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                    dataBean.setUserId(userEntity != null ? userEntity.getEngi_uuid() : 0);
                    dataBean.setFileTypeNo(getFileTypeNo(mEntity.getType()));
                    if (machineType == 8) {
                        dataBean.setLandscape(!".xls".equalsIgnoreCase(mEntity.getType())
                                && !".xlsx".equalsIgnoreCase(mEntity.getType()));
                        boolean isRotate = ".ppt".equalsIgnoreCase(mEntity.getType())
                                || ".pptx".equalsIgnoreCase(mEntity.getType());
                        dataBean.setRotate(isRotate);
                    } else {
                        dataBean.setLandscape(true);
                    }
                    dataBean.setSource(1);
                    try {
                        uploadDocInBackground(mEntity.getUrl(), dataBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity entity) {
        if (entity != null) {
            try {
                String url = entity.getUrl();
                // The converted file's URL is saved as a record first, under mCurrentName or the
                // title bar text.
                PrinterHelper.getInstance()
                        .saveRecord(this,
                                url,
                                !TextUtils.isEmpty(mCurrentName) ? mCurrentName : mTitleView.getTitle());
                int machineType = AppHelper.getMachineType(this);
                int totalPage = entity.getTotalPage();
                // Machine types 8 and 2 download the converted PDF to "_temp.pdf" and preview it
                // locally; other types go to a print screen on the server copy.
                if (machineType == 8 || machineType == 2) {
                    DownloadUtils.downloadPdf(this, "_temp.pdf", entity.getUrl(), new OnPDFDownloadListener() {

                        @Override
                        public void onDownLoadCallBack(String fileName) {
                            try {
                                if (!TextUtils.isEmpty(fileName)) {
                                    String emptyPrint = "";
                                    // The check is a case-insensitive suffix test, so ".Xlsx"
                                    // becomes ".XLSX" and matches "XLSX" even though it does not
                                    // end with "XLS".
                                    if ((mEntity.getType().toUpperCase().endsWith("xls".toUpperCase())) ||
                                            mEntity.getType().toUpperCase().endsWith("xlsx".toUpperCase())) {
                                        // Spreadsheets store the source file id before previewing;
                                        // machine type 2 opens the cloud-box preview with mode 2
                                        // rather than 0.
                                        PreferenceStore.putValue(
                                                BoxLearnActivity.this,
                                                "KEY_NAME_2_PDF_SOURCEFILEID",
                                                entity.getSourceFileId());
                                        if (machineType == 8) {
                                            DevInfo curDev = PreferenceStore
                                                    .getObject(BoxLearnActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                            FlutterBoostRouter.openConvertedPdfPreview(BoxLearnActivity.this, fileName, curDev != null ? curDev.getAddress() : emptyPrint, "学习资料");
                                        } else {
                                            PreferenceStore.putString(BoxLearnActivity.this, "KEY_NAME_DOCUMENT_PATH", fileName);
                                            FlutterBoostRouter.openCloudBoxFilePreviewWithId(BoxLearnActivity.this, fileName, entity.getFileIds(), mEntity.getId(), mEntity.getCloud_id(), 2, 0, "XXZL", "学习资料");
                                        }
                                    } else {
                                        // Presentations get rotate 1 and everything else 0,
                                        // matching the rotate flag sent with the upload on machine
                                        // type 8.
                                        int rotate = (mEntity.getType().toUpperCase().endsWith("ppt".toUpperCase())
                                                || mEntity.getType().toUpperCase().endsWith("pptx".toUpperCase())) ? 1 : 0;
                                        if (machineType == 8) {
                                            DevInfo curDev = PreferenceStore
                                                    .getObject(BoxLearnActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                            FlutterBoostRouter
                                                    .openPreviewWithCloudFile(BoxLearnActivity.this, fileName, 0, mEntity.getId(), mEntity.getCloud_id(), rotate, curDev != null ? curDev.getAddress() : emptyPrint, "学习资料");
                                        } else {
                                            PreferenceStore.putString(BoxLearnActivity.this, "KEY_NAME_DOCUMENT_PATH", fileName);
                                            FlutterBoostRouter.openCloudBoxFilePreviewWithId(BoxLearnActivity.this, fileName, entity.getFileIds(), mEntity.getId(), mEntity.getCloud_id(), 0, 0, "XXZL", "学习资料");
                                        }
                                    }
                                    disLoading();
                                } else {
                                    disLoading();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Machine type 3 records the print with the real page count and code 4, then
                    // opens the A4 preview with an empty original URL and the last flag set to
                    // true, unlike the image path.
                    if (machineType == 3) {
                        try {
                            ServerApi serverApi = new ServerApi(this);
                            serverApi.addPrintRecord(1,
                                    mEntity.getCloud_id(),
                                    totalPage,
                                    entity.getFileIds().get(0),
                                    4);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        PreferenceStore.putValue(this, "KEY_NAME_LEARN_DOCUMENT_CLOUND_ID", mEntity.getCloud_id());

                        A4PrintPreviewActivity
                                .launch(
                                        this,
                                        61,
                                        mType,
                                        !TextUtils.isEmpty(mCurrentName) ? mCurrentName : mTitleView.getTitle(),
                                        !TextUtils.isEmpty(mFileType) ? mFileType : mEntity.getType(),
                                        "",
                                        totalPage,
                                        entity.getUrl(),
                                        mEntity.getId(),
                                        "A4_learning_centre_entrance_print",
                                        "A4_学习中心_学习入口-打印",
                                        true);
                    } else if (!TextUtils.isEmpty(getUsrId())) {
                        try {
                            ServerApi serverApi = new ServerApi(this);
                            serverApi.addPrintRecord(1,
                                    mEntity.getCloud_id(),
                                    totalPage,
                                    entity.getFileIds().get(0),
                                    3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        BoxPrintSettingActivity
                                .launch(
                                        this,
                                        mTitleView.getTitle(),
                                        totalPage,
                                        210,
                                        1,
                                        entity.getFileIds(),
                                        entity.getUrl(),
                                        "hz_click_learn_print",
                                        "首页-学习中心-文件-打印");
                    } else {
                        loginPopup();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        disLoading();
    }

    /**
     * Maps a type string to an upload file type number by case-insensitive suffix. ".DocX" gives
     * 210 and ".pptx" gives 212, while an unlisted type such as ".jpg" returns -1. Each pair lists
     * both the short and long extension, because "docx" does not end with "doc".
     */
    private int getFileTypeNo(String type) {
        int fileTypeNo = -1;
        if (type.toUpperCase().endsWith("doc".toUpperCase()) ||
                type.toUpperCase().endsWith("docx".toUpperCase())) {
            fileTypeNo = 210;
        } else if (type.toUpperCase().endsWith("xls".toUpperCase()) ||
                type.toUpperCase().endsWith("xlsx".toUpperCase())) {
            fileTypeNo = 211;
        } else if (type.toUpperCase().endsWith("ppt".toUpperCase()) ||
                type.toUpperCase().endsWith("pptx".toUpperCase())) {
            fileTypeNo = 212;
        } else if (type.toUpperCase().endsWith("pdf".toUpperCase())) {
            fileTypeNo = 213;
        } else if (type.toUpperCase().endsWith("txt".toUpperCase())) {
            fileTypeNo = 214;
        }
        return fileTypeNo;
    }

    /**
     * Runs getFile on a background thread and hands the result back on the main thread. boxApi
     * must already exist, which initData ensures before any print flow can begin.
     */
    private void uploadDocInBackground(final String urlStr, final UploadDocBean.DataBean dataBean) {
        new AsyncTask<Void, Void, File>() {
            @Override
            public File doInBackground(Void... voids) {
                try {
                    return getFile(urlStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(File file) {
                if (file != null) {
                    boxApi.uploadDoc(file, dataBean, BoxLearnActivity.this);
                } else {
                    onErrorCallback("File download failed");
                }
            }
        }.execute();
    }

    public File getFile(String fileUrl) throws Exception {
        String suffix = fileUrl.substring(fileUrl.lastIndexOf("."), fileUrl.length());
        URL url = new URL(fileUrl);
        String protocol = url.getProtocol();
        // Only http and https URLs are fetched; any other protocol throws MalformedURLException
        // before a temporary file is created.
        if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
            throw new MalformedURLException("Unsupported protocol: " + protocol);
        }
        File resultFile = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            // The temporary file keeps the URL's suffix so the uploaded file carries the same
            // extension.
            resultFile = File.createTempFile("net_url", suffix);
            is = url.openStream();
            os = new FileOutputStream(resultFile);
            byte[] buffer = new byte[8192];
            int read;
            // Copies the stream in 8 KB chunks until read returns -1, writing only the bytes each
            // read actually returned.
            while ((read = is.read(buffer, 0, buffer.length)) != -1) {
                os.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is rethrown after logging so uploadDocInBackground gets null rather
            // than a partly written file.
            throw e;
        } finally {
            // Both streams are closed even after a failure; an error while closing is only logged
            // and does not replace the result.
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultFile;
    }
}
