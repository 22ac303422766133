/*
 * Lets the user pick a document to print, from the system file picker, from other apps' import
 * screens, or from an external mini program that hands the file back through a task id. Picked
 * files are copied into app storage and checked for size and password, then passed to onDealFile.
 * onDealFile either opens a preview directly, checks a PDF for encryption on an RxJava io thread,
 * or uploads other formats through mBoxApi for server-side conversion. Results return through
 * onGetTokenCallback, onUploadDocCallback and onErrorCallback, which share the fields mFile,
 * mFilePath, mFileType and mLaiYuan. A pending mTaskId makes onResume start the
 * DocumentPathListener chain, which downloads the file and comes back in through setFilePath and
 * dealFile.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PhotoPrintingActivity;
import com.talralio.apartmentsabc.adapter.hp.DocumentAppAdapter;
import com.talralio.apartmentsabc.adapter.hp.DocumentToolsAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.OfficeHomeActivity;
import com.talralio.apartmentsabc.scanidentify.util.OcrActionRouter;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomAppAuthorizationPopup;
import com.talralio.apartmentsabc.views.dialog.CustomDocumentPswPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotInstalledPopup;
import com.talralio.apartmentsabc.views.dialog.CustomOpenThridAppPopup;
import com.talralio.apartmentsabc.views.web.WebActivity;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.hp.BaiDuInfoBean;
import com.talralio.common.bean.hp.YiDongInfoBean;
import com.talralio.common.bean.study6.StudySmallBean;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.Base64Util2;
import unnamed.ClickUtils;
import unnamed.DateUtil2;
import unnamed.DocumentPasswordChecker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PdfCore;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Acts as the click listener for both tile grids (Integer tile ids) and as the box API callback,
 * passing itself to fetchToken and uploadDocument so the results come back here.
 */
public class HpDocumentHomeActivity extends MyActivity implements OnCustomItemClickListener<Integer>, IYinJiYunApi, OnHpCommonListener {

    /**
     * Injected by ButterKnife.bind in initView, so these views can be used only after that call.
     */
    @BindView(R.id.rv_devices_type)
    RecyclerView mRvDevicesType;
    @BindView(R.id.rv_small_tools)
    RecyclerView rvSmallTools;
    @BindView(R.id.root_view)
    View mRootView;
    /**
     * Kept so onDestroy can release the bindings that initView created.
     */
    private Unbinder mUnbinder;
    private int mScrollDx;
    /**
     * Both adapters are created in initView with null data and get their lists in initData.
     */
    private DocumentAppAdapter mAppAdapter;
    private DocumentToolsAdapter mToolsAdapter;
    /**
     * Passed to startActivityForResult in performFileSearch and matched in onActivityResult; the
     * value only needs to be unique among this activity's requests.
     */
    private static final int READ_REQUEST_CODE = 42;
    /**
     * Both API clients are created in initData, so anything that calls them earlier would get
     * null.
     */
    private HpApi mHpApi;
    /**
     * Task id shared with the external mini program. It is set from the launch intent or when the
     * mini program is launched, and DocumentPathListener clears it; while it is non-empty,
     * onResume fetches the uploaded document.
     */
    private String mTaskId;
    /**
     * Holds the password typed into the document password popup.
     */
    private String mDocumentPsw;
    /**
     * Box service client; fetchToken, uploadDocument and getOriginFileUrl report back through
     * IYinJiYunApi callbacks such as onGetTokenCallback and onUploadDocCallback.
     */
    private YinJiYunApiClient mBoxApi;
    /**
     * Built from mFilePath in onDealFile; onGetTokenCallback and onUploadDocCallback read it, so
     * they depend on onDealFile having run first.
     */
    private File mFile;
    /**
     * Local path of the document being handled. onActivityResult and setFilePath set it, and each
     * picker import resets it to "" before copying.
     */
    private String mFilePath;
    /**
     * Extension kept across the asynchronous token fetch or upload; when it is empty, the
     * callbacks take the extension from mFile instead.
     */
    private String mFileType;
    /**
     * Source label passed to every preview route; the local-document and app-document buttons set
     * it, and it stays empty until one of them is clicked.
     */
    private String mLaiYuan = "";

    //供同包的回调类使用
    public static YinJiYunApiClient getBoxApi(HpDocumentHomeActivity activity) {
        // Static accessor used by DocumentPathListener; it returns null if called before initData
        // creates the client.
        return activity.mBoxApi;
    }

    /**
     * Package-private hook for BaiduDownloadCallback and PdfDownloadCallback; it must be called
     * before dealFile, because onDealFile builds mFile from mFilePath.
     */
    void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    /**
     * Forwards to onDealFile. With isOpenHistory true and a bound box user, the file is previewed
     * immediately without the PDF check or an upload.
     */
    void dealFile(boolean isOpenHistory, String fileType) {
        onDealFile(isOpenHistory, fileType);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, HpDocumentHomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts the task id in the "taskId" extra that initData reads. FLAG_ACTIVITY_SINGLE_TOP reuses
     * an instance already at the top of the stack instead of stacking another one.
     */
    public static void newLaunch(Context context, String taskId) {
        Intent intent = new Intent(context, HpDocumentHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    //得到数据
    private List<StudySmallBean> getToolsData() {
        int machineType = AppHelper.getMachineType(this);
        // Builds the tool tiles in display order; ids 10006 to 10011 are the values that
        // onCustomItemClick switches on.
        List<StudySmallBean> typeId = new ArrayList<>();
        //10006 图文编辑 10007 网页打印  10008 图片打印  10009 压缩包打印  10010电子发票打印  10011 文字识别
        StudySmallBean a4RichGraphicPage = new StudySmallBean();
        a4RichGraphicPage.setId(10006);
        a4RichGraphicPage.setTitle("图文编辑");
        a4RichGraphicPage.setImgId(R.drawable.app_tools_0);
        a4RichGraphicPage.setVip(false);
        typeId.add(a4RichGraphicPage);

        // The web print tile is added inside this try, so a failure reading or decoding the stored
        // guardian data only drops that tile, and the remaining tiles are still added.
        try {
            StudySmallBean a4WebPageListPage = new StudySmallBean();
            a4WebPageListPage.setId(10007);
            a4WebPageListPage.setTitle("网页打印");
            a4WebPageListPage.setImgId(R.drawable.app_tools_1);
            a4WebPageListPage.setVip(false);
            // In every branch, the web print tile needs the KEY_NAME_WEB_PRINT_DATA flag and a
            // user that UserManager does not restrict.
            boolean webPrintData = PreferenceStore.getBoolean(this, "KEY_NAME_WEB_PRINT_DATA", false);
            String guardianJson = PreferenceStore.getStringWithDefault(HpDocumentHomeActivity.this, "KEY_NAME_GUARDIAN", "");
            // With a user id and stored guardian data, the Base64-decoded JSON decides. When
            // lock_exit is 1 the tile also needs web_print_status 1; any other lock_exit falls
            // back to the same two checks used without guardian data.
            if (!getUsrId().isEmpty() && !guardianJson.isEmpty()) {
                LockStatusBean lockStatusBean = JsonUtils.fromJson(Base64Util2.decode(guardianJson), LockStatusBean.class);
                if(lockStatusBean.getLock_exit() == 1){
                    if(lockStatusBean.getWeb_print_status() == 1){
                        if (webPrintData
                                && !UserManager.getInstance().isRestricted(this)) {
                            typeId.add(a4WebPageListPage);
                        }
                    }
                }else{
                    if (!UserManager.getInstance().isRestricted(this)
                            && webPrintData) {
                        typeId.add(a4WebPageListPage);
                    }
                }
            }else if (!UserManager.getInstance().isRestricted(this)
                    && webPrintData) {
                typeId.add(a4WebPageListPage);
            }

        }catch (Exception e){
            e.printStackTrace();
        }


        // These tiles are always added after the optional web print tile, so their grid positions
        // shift by one when that tile is missing.
        StudySmallBean a4ImgPrint = new StudySmallBean();
        a4ImgPrint.setId(10008);
        a4ImgPrint.setTitle("图片打印");
        a4ImgPrint.setImgId(R.drawable.app_tools_2);
        typeId.add(a4ImgPrint);

        StudySmallBean a4Compress = new StudySmallBean();
        a4Compress.setId(10009);
        a4Compress.setTitle("压缩包打印");
        a4Compress.setImgId(R.drawable.app_tools_3);
        typeId.add(a4Compress);

        StudySmallBean a4Invoice = new StudySmallBean();
        a4Invoice.setId(10010);
        a4Invoice.setTitle("电子发票打印");
        a4Invoice.setImgId(R.drawable.app_tools_4);
        typeId.add(a4Invoice);

        StudySmallBean identify = new StudySmallBean();
        identify.setId(10011);
        identify.setTitle("文字识别");
        identify.setImgId(R.drawable.app_tools_5);
        identify.setVip(false);
        typeId.add(identify);
        return typeId;
    }

    //得到数据
    private List<StudySmallBean> getAppData() {
        // Source app tiles; each id here has a matching case in onCustomItemClick.
        List<StudySmallBean> typeId = new ArrayList<>();
        //10000 QQ文档  10001 钉钉文档  10002 腾讯文档  10003 金山文档  10004 中国移动云盘  10005 百度网盘
        StudySmallBean qqDocument = new StudySmallBean();
        qqDocument.setId(10000);
        qqDocument.setTitle("QQ文档");
        qqDocument.setImgId(R.drawable.app2document_qq);
        typeId.add(qqDocument);
        StudySmallBean dingDingDocument = new StudySmallBean();
        dingDingDocument.setId(10001);
        dingDingDocument.setTitle("钉钉文档");
        dingDingDocument.setImgId(R.drawable.app2document_dd);
        typeId.add(dingDingDocument);
        StudySmallBean yiDongRemoteDisk = new StudySmallBean();
        yiDongRemoteDisk.setId(10004);
        yiDongRemoteDisk.setTitle("中国移动云盘");
        yiDongRemoteDisk.setImgId(R.drawable.app2document_zgyd);
        typeId.add(yiDongRemoteDisk);
        StudySmallBean baiDuRemoteDisk = new StudySmallBean();
        baiDuRemoteDisk.setId(10005);
        baiDuRemoteDisk.setTitle("百度网盘");
        baiDuRemoteDisk.setImgId(R.drawable.app2document_bdwp);
        typeId.add(baiDuRemoteDisk);
        return typeId;
    }

    public String getmTaskId() {
        return mTaskId;
    }

    /**
     * 获取文件格式类型
     */
    private int getFileTypeNo(String fileStr) {
        // Maps the name's ending, ignoring case, to a type code: doc/docx 210, xls/xlsx 211,
        // ppt/pptx 212, pdf 213, txt 214, and anything else -1. There is no dot check, so
        // "Report.DOCX" gives 210, and so does any name that merely ends in "doc". Each matching
        // call also logs an analytics event with the type, and onActivityResult and the upload
        // paths both call this, so one file can log more than once.
        Map<String, Object> map = new HashMap<>();
        if (fileStr.toUpperCase().endsWith("doc".toUpperCase()) ||
                fileStr.toUpperCase().endsWith("docx".toUpperCase())) {
            map.put("leixing", "word");
            AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_wddy_wj", map);
            return 210;
        } else if (fileStr.toUpperCase().endsWith("xls".toUpperCase()) ||
                fileStr.toUpperCase().endsWith("xlsx".toUpperCase())) {
            map.put("leixing", "excel");
            AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_wddy_wj", map);
            return 211;
        } else if (fileStr.toUpperCase().endsWith("ppt".toUpperCase()) ||
                fileStr.toUpperCase().endsWith("pptx".toUpperCase())) {
            map.put("leixing", "ppt");
            AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_wddy_wj", map);
            return 212;
        } else if (fileStr.toUpperCase().endsWith("pdf".toUpperCase())) {
            map.put("leixing", "pdf");
            AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_wddy_wj", map);
            return 213;
        } else if (fileStr.toUpperCase().endsWith("txt".toUpperCase())) {
            map.put("leixing", "txt");
            AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_wddy_wj", map);
            return 214;
        }
        return -1;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_hp_document_layout;
    }

    @Override
    public void initData() {
        // The adapters set up in initView are filled here, so this relies on initView having run
        // before initData.
        mAppAdapter.setList(getAppData());
        mToolsAdapter.setList(getToolsData());
        mHpApi = new HpApi(this);
        mBoxApi = new YinJiYunApiClient(this);
        // Picks up a task id passed by newLaunch, so a later onResume fetches that document.
        if (getIntent() != null && getIntent().hasExtra("taskId")) {
            mTaskId = getIntent().getStringExtra("taskId");
        }
    }

    @Override
    public void initView() {
        // Binding has to come first, because the RecyclerViews and root view used below are
        // ButterKnife-injected fields.
        mUnbinder = ButterKnife.bind(this);
        // ImmersionBar treats mRootView as the title bar under the status bar and uses dark status
        // bar text.
        ImmersionBar.with(this)
                .titleBar(mRootView)
                .statusBarDarkFont(true)
                .init();
        // Both grids use four columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRvDevicesType.setLayoutManager(gridLayoutManager);
        mAppAdapter = new DocumentAppAdapter(null);
        mRvDevicesType.setAdapter(mAppAdapter);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 4);
        rvSmallTools.setLayoutManager(gridLayoutManager2);
        mToolsAdapter = new DocumentToolsAdapter(null);
        rvSmallTools.setAdapter(mToolsAdapter);
    }

    @Override
    public void initListener() {
        // Clicks from both grids arrive in onCustomItemClick as the tile id.
        mAppAdapter.setOnBluetoothItemClickListener(this);
        mToolsAdapter.setOnBluetoothItemClickListener(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_document_ly, R.id.rl_wechat_document, R.id.rl_office})
    public void OnClickViewed(View view) {
        // A repeated tap within ClickUtils' interval is dropped, so one tap cannot open two
        // pickers or popups.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_document_ly:
                Map<String, Object> map = new HashMap<>();
                map.put("gongneng", "本地文档");
                AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_wddy", map);
                // mLaiYuan tags the later preview with where the file came from.
                mLaiYuan = "本地文档";
                performFileSearch();
                break;
            case R.id.rl_office:
                OfficeHomeActivity.start(this, 0);
                break;
            case R.id.rl_wechat_document:
                Map<String, Object> map2 = new HashMap<>();
                map2.put("gongneng", "微信文档");
                AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_wddy", map2);
                mLaiYuan = "微信文档";
                // The app is checked by package name; when it is missing, a popup that cannot be
                // dismissed by back or by touching outside is shown instead.
                if (!PrinterHelper.getInstance().isPackageInstalled(this, "com.tencent.mm")) {
                    CustomNotInstalledPopup customNotInstalledPopup = new CustomNotInstalledPopup(HpDocumentHomeActivity.this);
                    new PopupBuilder.Builder(this)
                            .dismissOnBackPressed(Boolean.FALSE)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            // 点击空白区域不使其消失
                            .asCustom(customNotInstalledPopup)
                            .show();
                } else {
                    // If the app is among running tasks, the mini program is launched at once.
                    // Machine type is read from FlutterBoost's current activity, not from this
                    // one.
                    boolean inTasks = PrinterHelper.getInstance().isPackageInTasks(this, "com.tencent.mm");
                    int machineType = AppHelper.getMachineType(FlutterBoost.instance().currentActivity());
                    if (inTasks) {
                        // A fresh task id is created just before the launch, so onResume on return
                        // looks up the file for it; for example, machine type 8 and task id T give
                        // the path "pages/index/index?taskStatus=1&taskId=T&mode=8".
                        mTaskId = PrinterHelper.getInstance().createTaskId();
                        String path = String.format("%staskStatus=%d&taskId=%s&mode=%d", "pages/index/index?",
                                1, mTaskId, machineType);
                        Logger2.d("path = " + path);
                        launchMiniProgram("gh_6d9333b0ef68", path);
                    } else {
                        // When the app is installed but not running, the same task id creation and
                        // launch happen only after the user confirms this popup.
                        CustomOpenThridAppPopup customOpenThridAppPopup = new CustomOpenThridAppPopup(HpDocumentHomeActivity.this,
                                2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean data) {
                                mTaskId = PrinterHelper.getInstance().createTaskId();
                                String path = String.format("%staskStatus=%d&taskId=%s&mode=%d", "pages/index/index?",
                                        1, mTaskId, machineType);
                                Logger2.d("path = " + path);
                                launchMiniProgram("gh_6d9333b0ef68", path);
                            }
                        });
                        new PopupBuilder.Builder(HpDocumentHomeActivity.this)
                                .dismissOnBackPressed(Boolean.FALSE)
                                .dismissOnTouchOutside(Boolean.FALSE)
                                // 点击空白区域不使其消失
                                .asCustom(customOpenThridAppPopup)
                                .show();
                    }
                }
                break;
        }
    }

    @Override
    public void onCustomItemClick(int data) {
        // Dispatches on the tile id from either grid. Every branch logs an analytics event first
        // ("hp_wddy" for source apps, "hp_dygn" for tools), except 10011, which logs only for a
        // logged-in user.
        switch (data) {
            case 10000://QQ文档
                Map<String, Object> map5 = new HashMap<>();
                map5.put("gongneng", "QQ文档");
                AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_wddy", map5);
                // The authorization popup appears while the stored flag is true, which is its
                // default. Confirming it requests permissions with code 2, and the import screen
                // opens only if that request reports success; with the flag false, the import
                // screen opens directly without the request.
                if (PrinterHelper.getInstance().isPackageInstalled(this, "com.tencent.mobileqq")) {
                    boolean showQQAuthorization = PreferenceStore.getBoolean(this, "KEY_NAME_SHOW_QQ_AUTHORIZATION", true);
                    if (showQQAuthorization) {
                        CustomAppAuthorizationPopup acusBottomPopup = new CustomAppAuthorizationPopup(HpDocumentHomeActivity.this, 0, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean data) {
                                PermissionRequester.getInstance().request(HpDocumentHomeActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean data) {
                                        if (data) {
                                            QQImportActivity.launch(HpDocumentHomeActivity.this, true);
                                        }
                                    }
                                });
                            }
                        });
                        new PopupBuilder.Builder(HpDocumentHomeActivity.this)
                                .dismissOnBackPressed(Boolean.FALSE)
                                .dismissOnTouchOutside(Boolean.FALSE)
                                // 点击空白区域不使其消失
                                .asCustom(acusBottomPopup)
                                .show();
                    } else {
                        QQImportActivity.launch(this, true);
                    }
                } else {
                    // The app is not installed, so only the not-installed popup is shown.
                    CustomNotInstalledPopup customNotInstalledPopup = new CustomNotInstalledPopup(HpDocumentHomeActivity.this);
                    new PopupBuilder.Builder(HpDocumentHomeActivity.this)
                            .dismissOnBackPressed(Boolean.FALSE)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            // 点击空白区域不使其消失
                            .asCustom(customNotInstalledPopup)
                            .show();
                }
                break;
            case 10001://钉钉文档
                Map<String, Object> map6 = new HashMap<>();
                map6.put("gongneng", "钉钉文档");
                AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_wddy", map6);
                // Same flow as 10000, with its own package check, authorization flag and import
                // activity.
                if (PrinterHelper.getInstance().isPackageInstalled(this, "com.alibaba.android.rimet")) {
                    boolean showDingTalkAuthorization = PreferenceStore.getBoolean(this, "KEY_NAME_SHOW_DINGTALK_AUTHORIZATION", true);
                    if (showDingTalkAuthorization) {
                        CustomAppAuthorizationPopup acusBottomPopup = new CustomAppAuthorizationPopup(HpDocumentHomeActivity.this, 1, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean data) {
                                PermissionRequester.getInstance().request(HpDocumentHomeActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean data) {
                                        if (data) {
                                            DingTalkImportActivity.launch(HpDocumentHomeActivity.this, true);
                                        }
                                    }
                                });
                            }
                        });
                        new PopupBuilder.Builder(HpDocumentHomeActivity.this)
                                .dismissOnBackPressed(Boolean.FALSE)
                                .dismissOnTouchOutside(Boolean.FALSE)
                                // 点击空白区域不使其消失
                                .asCustom(acusBottomPopup)
                                .show();
                    } else {
                        DingTalkImportActivity.launch(this, true);
                    }
                } else {
                    CustomNotInstalledPopup customNotInstalledPopup = new CustomNotInstalledPopup(HpDocumentHomeActivity.this);
                    new PopupBuilder.Builder(HpDocumentHomeActivity.this)
                            .dismissOnBackPressed(Boolean.FALSE)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            // 点击空白区域不使其消失
                            .asCustom(customNotInstalledPopup)
                            .show();
                }
                break;
            case 10002://腾讯文档
                Map<String, Object> map7 = new HashMap<>();
                map7.put("gongneng", "腾讯文档");
                AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_wddy", map7);
                // These two tiles only log the event and show a toast with their title.
                showToast("腾讯文档");
                break;
            case 10003://金山文档
                Map<String, Object> map8 = new HashMap<>();
                map8.put("gongneng", "金山文档");
                AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_wddy", map8);
                showToast("金山文档");
                break;
            case 10004://中国移动云盘
                Map<String, Object> map9 = new HashMap<>();
                map9.put("gongneng", "中国移动云盘");
                AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_wddy", map9);
                // Authorization info cached in preferences; null means the user never authorized,
                // so the auth web page opens straight away with this tile id.
                YiDongInfoBean yiDongInfo = PreferenceStore.getObjectAs(this, "KEY_HP_YIDONG_INFO", YiDongInfoBean.class);
                Logger2.d("yiDongInfo = " + yiDongInfo);
                if (yiDongInfo != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long saveTime = yiDongInfo.getSaveTime();
                    long expiresIn = yiDongInfo.getExpiresIn();
                    // Elapsed milliseconds are compared with expiresIn, which the logging also
                    // treats as milliseconds (both are divided by 1000 for display). For example,
                    // an entry saved 3,600,000 ms ago with expiresIn 7,200,000 counts as valid.
                    long timeDifference = currentTimeMillis - saveTime;
                    long timeDifferenceSecond = timeDifference / 1000;
                    String timeDifferenceSecondStr = DateUtil2.formatDurationChinese(timeDifferenceSecond);
                    String expiresInStr = DateUtil2.formatDurationChinese(expiresIn / 1000);
                    Logger2.d("时间差距：" + timeDifferenceSecondStr + "，过期时间：" + expiresInStr);
                    Logger2.d("currentTimeMillis = " + currentTimeMillis
                            + "，saveTime = " + saveTime
                            + "，时间差 = " + timeDifference
                            + "，时间差距：" + DateUtil2.formatDurationChinese(timeDifferenceSecond)
                            + "，expiresIn = " + expiresIn);
                    // An elapsed time of 0 or less, for example after the clock moved back, counts
                    // as expired, just like one past expiresIn.
                    if (timeDifference > 0 && timeDifference <= expiresIn) {
                        showLoading(false);
                        // A session that is valid locally is still checked with the server. A null
                        // user info shows the expiry toast and reopens authorization, passing
                        // data, which is this tile id.
                        mHpApi.getYiDongUserInfo(yiDongInfo, new OnHpCommonListener() {
                            @Override
                            public void onYiDongUserInfoCallback(YiDongInfoBean yiDongUserInfo, String url) {
                                try {
                                    disLoading();
                                    if (yiDongUserInfo != null) {
                                        YiDongFilesActivity.launch(HpDocumentHomeActivity.this);
                                    } else {
                                        showToast("登录已过期，请重新登录授权");
                                        HpAuthWebActivity.launch(HpDocumentHomeActivity.this, data, false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        showToast("登录已过期，请重新登录授权");
                        HpAuthWebActivity.launch(this, data, false);
                    }
                } else {
                    HpAuthWebActivity.launch(this, data, false);
                }
                break;
            case 10005://百度网盘
                Map<String, Object> map10 = new HashMap<>();
                map10.put("gongneng", "百度网盘");
                AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_wddy", map10);
                // Same expiry check as 10004, but it reads expires_in from the bean and sends only
                // the stored token to the server.
                BaiDuInfoBean baiDuInfo = PreferenceStore.getObjectAs(this, "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class);
                Logger2.d("baiDuInfo = " + baiDuInfo);
                if (baiDuInfo != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long saveTime = baiDuInfo.getSaveTime();
                    long expiresIn = baiDuInfo.getExpires_in();
                    long timeDifference = currentTimeMillis - saveTime;
                    long timeDifferenceSecond = timeDifference / 1000;
                    String expiresInStr = DateUtil2.formatDurationChinese(expiresIn / 1000);
                    String timeDifferenceSecondStr = DateUtil2.formatDurationChinese(timeDifferenceSecond);
                    Logger2.d("时间差距：" + timeDifferenceSecondStr + "，过期时间：" + expiresInStr);
                    Logger2.d("currentTimeMillis = " + currentTimeMillis
                            + "，saveTime = " + saveTime
                            + "，时间差 = " + timeDifference
                            + "，时间差距：" + DateUtil2.formatDurationChinese(timeDifferenceSecond)
                            + "，expiresIn = " + expiresIn);
                    if (timeDifference > 0 && timeDifference <= expiresIn) {
                        showLoading(false);
                        mHpApi.getBaiDuUserInfo(baiDuInfo.getToken(), new OnHpCommonListener() {
                            @Override
                            public void onBaiDuUserInfoCallback(BaiDuInfoBean baiDuUserInfo, String url) {
                                try {
                                    disLoading();
                                    if (baiDuUserInfo != null) {
                                        BaiDuFilesActivity.launch(HpDocumentHomeActivity.this);
                                    } else {
                                        showToast("登录已过期，请重新登录授权");
                                        HpAuthWebActivity.launch(HpDocumentHomeActivity.this, data, false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        showToast("登录已过期，请重新登录授权");
                        HpAuthWebActivity.launch(this, data, false);
                    }
                } else {
                    HpAuthWebActivity.launch(this, data, false);
                }
                break;
            case 10006://图文编辑
                Map<String, Object> map11 = new HashMap<>();
                map11.put("gongneng", "图文编辑");
                AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_dygn", map11);
                // Builds the web request parameters for the current device type; machine type 8
                // adds a "from" entry.
                HashMap<String, Object> textMap = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                int machineType = AppHelper.getMachineType(this);
                if (machineType == 8) {
                    textMap.put("from", "HP");
                }
                textMap.put("pointSource", "hp_dygn_dy");
                DevInfo devInfo10 = PreferenceStore.getObjectAs(HpDocumentHomeActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                // "ip" is the saved device address, or "" when no device info is stored.
                textMap.put("ip", devInfo10!=null?devInfo10.getAddress(): "");
                // Opens the Flutter page registered under this name with the parameters built
                // above.
                FlutterBoost.instance().open("a4RichGraphicPage", textMap);
                break;
            case 10007://网页打印
                Map<String, Object> map12 = new HashMap<>();
                map12.put("gongneng", "网页打印");
                AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_dygn", map12);
                String web_Print = getResources().getString(R.string.web_print);
                String add_Web_Print = getResources().getString(R.string.add_web);
                // WebActivity gets its group names from string resources.
                Intent intentWeb = new Intent(HpDocumentHomeActivity.this, WebActivity.class);
                intentWeb.putExtra("group", web_Print);
                intentWeb.putExtra("add_group", add_Web_Print);
                jump(intentWeb, false);
                break;
            case 10008://图片打印
                Map<String, Object> map13 = new HashMap<>();
                map13.put("gongneng", "图片打印");
                AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_dygn", map13);
                // The feature use is recorded before the permission request; the photo printing
                // screen opens only if the request reports success.
                UserManager.getInstance().recordFeature("图片打印");
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean data) {
                        if (data) {
                            A4PhotoPrintingActivity.launch(HpDocumentHomeActivity.this);
                        }
                    }
                });
                break;
            case 10009://压缩包打印
                Map<String, Object> map14 = new HashMap<>();
                map14.put("gongneng", "压缩包打印");
                AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_dygn", map14);
                SelectZipActivity.launch(HpDocumentHomeActivity.this);
                break;
            case 10010://电子发票打印
                Map<String, Object> map15 = new HashMap<>();
                map15.put("gongneng", "电子发票打印");
                AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_dygn", map15);
                ElectronicInvoiceActivity.launch(HpDocumentHomeActivity.this);
                break;
            case 10011://文字识别
                // Text recognition needs a non-empty user id; without one, the login popup is
                // shown and no event is logged.
                if (!TextUtils.isEmpty(getUsrId())) {
                    Map<String, Object> map16 = new HashMap<>();
                    map16.put("gongneng", "文字识别");
                    AnalyticsTracker.getInstance().onEvent(HpDocumentHomeActivity.this, "hp_dygn", map16);
                    UserManager.getInstance().recordEvent("ctj_dayin", "文字识别");
                    OcrActionRouter.getInstance().openRecognitionHome(this, 5);
                } else {
                    loginPopup();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Reacts only to a successful result for READ_REQUEST_CODE; a canceled pick or another
        // request code does nothing after super.
        if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (resultData != null) {
                // The picked document's content URI; a null URI is ignored.
                Uri uri = resultData.getData();
                Logger2.log("Uri: " + uri);
                if (uri != null) {
                    // The support check uses the display name; the size and existence checks later
                    // use the copied local path.
                    String resolved = FileUtils3.resolveDisplayName(this, uri);
                    int machineType = AppHelper.getMachineType(HpDocumentHomeActivity.this);
                    boolean type_2_Data = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    // Machine types 2 and 8, and type 3 while the wrong-machine hint flag is
                    // unset, accept doc/docx, xls/xlsx, ppt/pptx, pdf and txt. Every other machine
                    // type takes the narrower else branch, which is otherwise the same.
                    if (machineType == 2 || machineType == 8 || (machineType == 3 && !type_2_Data)) {
                        if (!TextUtils.isEmpty(resolved) &&
                                (resolved.toLowerCase().endsWith(".doc") ||
                                        resolved.toLowerCase().endsWith(".docx") ||
                                        resolved.toLowerCase().endsWith(".xlsx") ||
                                        resolved.toLowerCase().endsWith(".xls") ||
                                        resolved.toLowerCase().endsWith(".pdf") ||
                                        resolved.toLowerCase().endsWith(".txt") ||
                                        resolved.toLowerCase().endsWith(".ppt") ||
                                        resolved.toLowerCase().endsWith(".pptx"))) {
                            showLoading(false);
                            // Cleared first, so a failed copy leaves an empty path that the
                            // existence check below rejects.
                            mFilePath = "";
                            // The content is copied into app storage first; only after a
                            // successful copy is the local path built from the URI and display
                            // name.
                            if (FileUtils3.saveUriAsArchive(HpDocumentHomeActivity.this, uri, false)) {
                                String uriStr = uri.toString();
                                // The destination folder depends on substrings of the URI: three
                                // known markers each get their own folder, and anything else goes
                                // under "other".
                                String baseDir = uriStr.contains("com.tencent.mobileqq") ? "talralio/documents/mobileqq/" : (uriStr.contains("com.tencent.mm") ? "talralio/documents/wechat/" : (uriStr.contains("DingTalk") ? "talralio/documents/dingTalk/" : "talralio/documents/other/"));
                                File documentPath = !TextUtils.isEmpty(uriStr) ? getExternalFilesDir(baseDir) : getExternalFilesDir("talralio/documents/");
                                String displayName = FileUtils3.resolveDisplayName(HpDocumentHomeActivity.this, uri);
                                // resolveInsideDir returns "" for a name that would end up outside
                                // documentPath, so that file then fails the existence check.
                                mFilePath = resolveInsideDir(documentPath, displayName);
                            }
                            if (TextUtils.isEmpty(mFilePath)) {
                                mFilePath = "";
                            }
                            // The loading shown for the copy is hidden before validation;
                            // onDealFile shows it again.
                            disLoading();
                            Logger2.d("filePath: " + mFilePath);
                            //判断文件大小
                            int fileTypeNo = getFileTypeNo(mFilePath);
                            //TXT 文档不能大于50M
                            if (214 == fileTypeNo && new File(mFilePath).length() > 50 * 1024 * 1024) {
                                ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                                return;
                            }
                            // Every type except PDF is limited to 104,857,600 bytes. new
                            // File("").length() is 0, so an empty path passes both size checks and
                            // is caught by the existence test.
                            if (213 != fileTypeNo && new File(mFilePath).length() > 100 * 1024 * 1024) {
                                ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                                return;
                            }
                            if (TextUtils.isEmpty(mFilePath) || !new File(mFilePath).exists()) {
                                ToastUtils.show("文件导入失败");
                                return;
                            }

                            // A protected document waits for the popup's password before
                            // continuing. Both paths store the file under KEY_NAME_DOCUMENT_PATH
                            // and call onDealFile with an empty type, so the type is taken from
                            // the extension.
                            if (DocumentPasswordChecker.getInstance().isPasswordProtected(mFilePath)) {
                                CustomDocumentPswPopup customDocumentPswPopup = new CustomDocumentPswPopup(HpDocumentHomeActivity.this, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String data) {
                                        // Keeps the entered password in mDocumentPsw, then
                                        // continues exactly like the unprotected path.
                                        mDocumentPsw = data;
                                        PreferenceStore.putString2(HpDocumentHomeActivity.this, "KEY_NAME_DOCUMENT_PATH", mFilePath);
                                        onDealFile(false, "");
                                    }
                                });
                                new PopupBuilder.Builder(HpDocumentHomeActivity.this)
                                        .dismissOnBackPressed(Boolean.FALSE)
                                        .dismissOnTouchOutside(Boolean.FALSE)
                                        // 点击空白区域不使其消失
                                        .asCustom(customDocumentPswPopup)
                                        .show();
                            } else {
                                PreferenceStore.putString2(HpDocumentHomeActivity.this, "KEY_NAME_DOCUMENT_PATH", mFilePath);
                                onDealFile(false, "");
                            }
                        } else {
                            // The extension is not supported for this machine type; nothing is
                            // copied.
                            showToast("当前功能不支持该文件类型");
                        }
                    } else {
                        // The narrower list has no spreadsheets or presentations, so xls, xlsx,
                        // ppt and pptx picks are refused here.
                        if (!TextUtils.isEmpty(resolved) &&
                                (resolved.toLowerCase().endsWith(".doc") ||
                                        resolved.toLowerCase().endsWith(".docx") ||
                                        resolved.toLowerCase().endsWith(".pdf") ||
                                        resolved.toLowerCase().endsWith(".txt"))) {
                            showLoading(false);
                            mFilePath = "";
                            if (FileUtils3.saveUriAsArchive(HpDocumentHomeActivity.this, uri, false)) {
                                String uriStr = uri.toString();
                                String baseDir = uriStr.contains("com.tencent.mobileqq") ? "talralio/documents/mobileqq/" : (uriStr.contains("com.tencent.mm") ? "talralio/documents/wechat/" : (uriStr.contains("DingTalk") ? "talralio/documents/dingTalk/" : "talralio/documents/other/"));
                                File documentPath = !TextUtils.isEmpty(uriStr) ? getExternalFilesDir(baseDir) : getExternalFilesDir("talralio/documents/");
                                String displayName = FileUtils3.resolveDisplayName(HpDocumentHomeActivity.this, uri);
                                mFilePath = resolveInsideDir(documentPath, displayName);
                            }
                            if (TextUtils.isEmpty(mFilePath)) {
                                mFilePath = "";
                            }
                            disLoading();
                            Logger2.d("filePath: " + mFilePath);
                            //判断文件大小
                            int fileTypeNo = getFileTypeNo(mFilePath);
                            //TXT 文档不能大于50M
                            if (214 == fileTypeNo && new File(mFilePath).length() > 50 * 1024l * 1024l) {
                                ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                                return;
                            }
                            if (213 != fileTypeNo && new File(mFilePath).length() > 100 * 1024l * 1024l) {
                                ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                                return;
                            }
                            if (TextUtils.isEmpty(mFilePath) || !new File(mFilePath).exists()) {
                                ToastUtils.show("文件导入失败");
                                return;
                            }

                            // Same password popup and hand-off to onDealFile as in the first
                            // branch.
                            if (DocumentPasswordChecker.getInstance().isPasswordProtected(mFilePath)) {
                                CustomDocumentPswPopup customDocumentPswPopup = new CustomDocumentPswPopup(HpDocumentHomeActivity.this, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String data) {
                                        mDocumentPsw = data;
                                        PreferenceStore.putString2(HpDocumentHomeActivity.this, "KEY_NAME_DOCUMENT_PATH", mFilePath);
                                        onDealFile(false, "");
                                    }
                                });
                                new PopupBuilder.Builder(HpDocumentHomeActivity.this)
                                        .dismissOnBackPressed(Boolean.FALSE)
                                        .dismissOnTouchOutside(Boolean.FALSE)
                                        // 点击空白区域不使其消失
                                        .asCustom(customDocumentPswPopup)
                                        .show();
                            } else {
                                PreferenceStore.putString2(HpDocumentHomeActivity.this, "KEY_NAME_DOCUMENT_PATH", mFilePath);
                                onDealFile(false, "");
                            }
                        } else {
                            showToast("当前功能不支持该文件类型");
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns baseDir/name only if that file's canonical path stays under baseDir's canonical
     * path. For example, "a.pdf" gives "<baseDir>/a.pdf", while "../a.pdf" resolves outside and
     * gives "". An empty name or an IOException while resolving also gives "", and the returned
     * path uses baseDir's non-canonical form.
     */
    private static String resolveInsideDir(File baseDir, String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        try {
            // The trailing separator keeps a sibling folder such as "other2" from matching as a
            // prefix of "other".
            String basePath = baseDir.getCanonicalPath() + File.separator;
            if (new File(baseDir, name).getCanonicalPath().startsWith(basePath)) {
                return baseDir.getPath() + "/" + name;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    //处理的文件对象
    private void onDealFile(boolean isOpenHistory, String fileType) {
        // Central dispatch for the file in mFilePath. Without a bound box user, it fetches a token
        // and continues in onGetTokenCallback. With one, it previews directly for isOpenHistory,
        // sends PDFs to pdfDecrypt, and uploads every other type for conversion.
        Logger2.d("onDealFile：mFilePath = " + mFilePath + "，fileType = " + fileType);
        // Rebuilt on every call, so mFile always matches the most recently set mFilePath.
        mFile = new File(mFilePath);
        BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
        // The indicator shown here is hidden by whichever branch or callback finishes the work.
        showLoading(false);
        if (TextUtils.isEmpty(fileType)) {
            // An empty fileType is taken from the last dot in the path, so ".../report.docx" gives
            // "docx"; a dot at index 0 or as the last character leaves it empty.
            final int index = mFile.getPath().lastIndexOf(".");
            if (index > 0 && ((index + 1) < mFile.getPath().length())) {
                fileType = mFile.getPath().substring(index + 1);
            }
        }

        // mFileType and mFile are both set before fetchToken, because onGetTokenCallback reads
        // them when the token arrives.
        if (bindUserEntity == null) {//说明没有文档用户信息没有去绑定
            mFileType = fileType;
            mBoxApi.fetchToken(this);
        } else {

            // Device info and machine type are read fresh for each file.
            DevInfo devInfo = PreferenceStore.getObjectAs(HpDocumentHomeActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            int machineType = AppHelper.getMachineType(HpDocumentHomeActivity.this);
            // Direct preview: machine type 2 opens the cloud box preview with mode 2, and type 8
            // opens the converted PDF preview with the saved device address. Any other machine
            // type opens nothing and only hides the loading.
            if (isOpenHistory) {
                if (machineType == 2) {
                    FlutterBoostRouter.openCloudBoxFilePreview(HpDocumentHomeActivity.this, mFilePath,
                            null, 2, 0, "WDDY", mLaiYuan);
                } else if (machineType == 8) {
                    FlutterBoostRouter.openConvertedPdfPreview(HpDocumentHomeActivity.this, mFilePath,
                            devInfo!=null?devInfo.getAddress():"", mLaiYuan);
                }
                disLoading();
            } else {
                // PDFs are previewed locally after the encryption check and are not uploaded.
                if (!TextUtils.isEmpty(fileType) && "pdf".equalsIgnoreCase(fileType)) {
                    pdfDecrypt(machineType, mFilePath);
                } else {
                    mFileType = fileType;
                    // Landscape is false only for xls/xlsx, and rotate is true only for ppt/pptx.
                    // For example, "slides.pptx" uploads with code 212, landscape true and rotate
                    // true. The code comes from mFilePath while the flags follow fileType, so they
                    // can differ when dealFile passes a type that the path does not end with.
                    UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                    dataBean.setUserId(bindUserEntity.getEngi_uuid());
                    int fileTypeNo = getFileTypeNo(mFilePath);
                    dataBean.setFileTypeNo(fileTypeNo);
                    dataBean.setLandscape(!("xls".equalsIgnoreCase(fileType) || "xlsx".equalsIgnoreCase(fileType)));
                    dataBean.setSource(1);
                    dataBean.setRotate("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType));
                    // The result arrives in onUploadDocCallback or onErrorCallback.
                    mBoxApi.uploadDocument(mFile, dataBean, HpDocumentHomeActivity.this);
                }
            }
        }
    }

    /**
     * 判断pdf是否有加密
     */
    private void pdfDecrypt(int machineType, String filePath) {
        // Checks the PDF for encryption on an RxJava io thread and hands the main thread a path to
        // preview. That path is the original file if it is not encrypted, a copy opened with the
        // stored password if it is, or "" after any exception, which makes the consumer show the
        // password-failure toast.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    PdfCore pdfCore = new PdfCore(filePath);
                    if (pdfCore.isEncrypted()) {
                        // The password is read from the KEY_NAME_DOCUMENT_PASSWORD preference.
                        // When it is empty, the method returns without emitting, so the
                        // main-thread consumer never runs for this file.
                        String document = PreferenceStore.getStringWithDefault(MyApplication.getAppInstance(), "KEY_NAME_DOCUMENT_PASSWORD", "");
                        if (TextUtils.isEmpty(document)) {
                            disLoading();
                            ToastUtils.show("文档解密失败，请检查密码");
                            return;
                        }
                        String dirPath;
                        // Android 10 (API 29) and later write under the app's files directory;
                        // older versions use a fixed external storage path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            dirPath = MyApplication.getAppInstance().getFilesDir().getAbsolutePath() + "/talralio/cache/";
                        } else {
                            dirPath = "/mnt/sdcard/talralio/cache/";
                        }
                        // The copy always uses the same file name, so each encrypted PDF
                        // overwrites the previous copy.
                        String decryptedFilePath = dirPath + "_decrypted_temp.pdf";
                        File decryptedFile = new File(decryptedFilePath);
                        File parentDir = decryptedFile.getParentFile();
                        // Missing folders are created before the stream opens; if that fails,
                        // FileOutputStream throws and the catch emits "".
                        if (parentDir != null && !parentDir.exists()) {
                            parentDir.mkdirs();
                        }
                        // PdfReader opens the file with the password bytes in the platform default
                        // charset; iText throws BadPasswordException when the password does not
                        // fit.
                        PdfReader reader = new PdfReader(filePath, document.getBytes());
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(decryptedFilePath);
                            // Closing the stamper writes the copy; the finally block closes the
                            // stream and the reader even when stamping throws.
                            PdfStamper stamper = new PdfStamper(reader, fos);
                            stamper.close();
                        } finally {
                            if (fos != null) {
                                fos.close();
                            }
                            reader.close();
                        }
                        emitter.onNext(decryptedFilePath);
                    } else {
                        emitter.onNext(filePath);
                    }
                } catch (Exception e) {
                    // Both branches emit "", so the consumer sees a wrong password and any other
                    // failure the same way.
                    if (e instanceof BadPasswordException) {
                        emitter.onNext("");
                    } else {
                        emitter.onNext("");
                    }
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String str) throws Exception {
                        try {
                            if (TextUtils.isEmpty(str)) {
                                ToastUtils.show("文档解密失败，请检查密码");
                                disLoading();
                                return;
                            }
                            disLoading();
                            DevInfo devInfo = PreferenceStore.getObjectAs(HpDocumentHomeActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                            // Machine type 2 opens the cloud box preview with mode 0, and type 8
                            // opens the file preview with the saved device address; other types
                            // only hide the loading.
                            if (machineType == 2) {
                                FlutterBoostRouter.openCloudBoxFilePreview(HpDocumentHomeActivity.this, str,
                                        null, 0, 0, "WDDY", mLaiYuan);
                            } else if (machineType == 8) {
                                FlutterBoostRouter.openFilePreview(HpDocumentHomeActivity.this,
                                        str, 0, devInfo!=null?devInfo.getAddress():"", mLaiYuan);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            disLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        disLoading();
                    }
                });
    }

    /**
     * 文档本地的缓存  服务器的token
     */
    @Override
    public void onGetTokenCallback(CredentialsEntity body) {
        // Continues onDealFile after a token fetch made because no box user was bound. PDFs open
        // from mFile, spreadsheets open mFilePath in the conversion preview, and all other types
        // are uploaded. It depends on mFile and mFileType having been set by onDealFile before
        // fetchToken.
        disLoading();
        String fileType = "";
        // A stored mFileType takes priority; otherwise the extension is cut from mFile's path the
        // same way as in onDealFile.
        if (TextUtils.isEmpty(mFileType)) {
            final int index = mFile.getPath().lastIndexOf(".");
            if (index > 0 && ((index + 1) < mFile.getPath().length())) {
                fileType = mFile.getPath().substring(index + 1);
            }
        } else {
            fileType = mFileType;
        }
        int machineType = AppHelper.getMachineType(HpDocumentHomeActivity.this);

        // PDFs open straight from mFile's path for machine types 2 and 8, without going through
        // pdfDecrypt.
        if (!TextUtils.isEmpty(fileType) && "pdf".equalsIgnoreCase(fileType)) {
            //pdf点击文件uri打开
            if (machineType == 2) {
                FlutterBoostRouter.openCloudBoxFilePreview(HpDocumentHomeActivity.this, mFile.getPath(),
                        null, 0, 0, "WDDY", mLaiYuan);
            } else if (machineType == 8) {
                DevInfo devInfo = PreferenceStore.getObjectAs(HpDocumentHomeActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                FlutterBoostRouter.openFilePreview(HpDocumentHomeActivity.this,
                        mFile.getPath(), 0, devInfo!=null?devInfo.getAddress():"", mLaiYuan);
            }
            disLoading();
        } else if ("xlsx".equalsIgnoreCase(fileType) || "xls".equalsIgnoreCase(fileType)) {
            //excel点击文件uri打开
            if (machineType == 2) {
                FlutterBoostRouter.openCloudBoxFilePreview(HpDocumentHomeActivity.this, mFilePath,
                        null, 2, 0, "WDDY", mLaiYuan);
            } else if (machineType == 8) {
                DevInfo devInfo = PreferenceStore.getObjectAs(HpDocumentHomeActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                FlutterBoostRouter.openConvertedPdfPreview(HpDocumentHomeActivity.this, mFilePath,
                        devInfo!=null?devInfo.getAddress():"", mLaiYuan);
            }
            disLoading();
        } else {
            // The bound user is read again; if there is still none, the upload is sent with user
            // id 0.
            showLoading(true);
            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
            UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
            dataBean.setUserId(bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
            // The type code comes from mFile's path, and landscape and rotate follow fileType,
            // just as in onDealFile.
            int fileTypeNo = getFileTypeNo(mFile.getPath());
            dataBean.setFileTypeNo(fileTypeNo);
            dataBean.setLandscape(!("xls".equalsIgnoreCase(fileType) || "xlsx".equalsIgnoreCase(fileType)));
            dataBean.setSource(1);
            dataBean.setRotate("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType));
            mBoxApi.uploadDocument(mFile, dataBean, HpDocumentHomeActivity.this);
        }
    }

    /**
     * 文件上传成功 获取服务端的码不同的格式
     */
    @Override
    public void onUploadDocCallback(UploadDocEntity body) {
        // After the server converts an upload, this downloads the resulting PDF from body's URL as
        // "_temp.pdf" and opens the preview that matches the original type. The device info read
        // here is captured by the download listener below.
        DevInfo devInfo = PreferenceStore.getObjectAs(HpDocumentHomeActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
        if (body != null) {
            // When a password is stored in preferences, a toast reports that the document was
            // unlocked.
            String documentPsw = PreferenceStore.getStringWithDefault(HpDocumentHomeActivity.this, "KEY_NAME_DOCUMENT_PASSWORD", "");
            if (!TextUtils.isEmpty(documentPsw)) {
                ToastUtils.show("密码正确，已解锁文档");
            }
            DownloadUtils.downloadPdf(HpDocumentHomeActivity.this, "_temp.pdf",
                    body.getUrl(), new OnPDFDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(String filePath) {
                            try {
                                // An empty download path opens nothing; the loading is still
                                // hidden.
                                if (!TextUtils.isEmpty(filePath)) {
                                    String fileType = "";
                                    if (TextUtils.isEmpty(mFileType)) {
                                        final int index = mFile.getPath().lastIndexOf(".");
                                        if (index > 0 && ((index + 1) < mFile.getPath().length())) {
                                            fileType = mFile.getPath().substring(index + 1);
                                        }
                                    } else {
                                        fileType = mFileType;
                                    }
                                    int machineType = AppHelper.getMachineType(HpDocumentHomeActivity.this);
                                    // The type is matched by ending, so "xls" and "xlsx" both
                                    // pass. Spreadsheets store the server's source file id in
                                    // preferences and open with mode 2; every other type opens
                                    // with mode 0.
                                    if (fileType.toUpperCase().endsWith("xls".toUpperCase()) ||
                                            fileType.toUpperCase().endsWith("xlsx".toUpperCase())) {
                                        //excel点击文件uri打开
                                        PreferenceStore.putInt(HpDocumentHomeActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID", body.getSourceFileId());
                                        if (machineType == 2) {
                                            FlutterBoostRouter.openCloudBoxFilePreview(HpDocumentHomeActivity.this, filePath,
                                                    body.getFileIds(), 2, 0, "WDDY", mLaiYuan);
                                        } else if (machineType == 8) {
                                            FlutterBoostRouter.openConvertedPdfPreview(HpDocumentHomeActivity.this, filePath,
                                                    devInfo!=null?devInfo.getAddress():"", mLaiYuan);
                                        }
                                    } else {
                                        //ppt也需要直接打开
                                        int isRotate = mFilePath.toUpperCase().endsWith("ppt".toUpperCase()) ||
                                                mFilePath.toUpperCase().endsWith("pptx".toUpperCase()) ? 1 : 0;
                                        if (machineType == 2) {
                                            FlutterBoostRouter.openCloudBoxFilePreview(HpDocumentHomeActivity.this, filePath,
                                                    body.getFileIds(), 0, isRotate, "WDDY", mLaiYuan);
                                        } else if (machineType == 8) {
                                            FlutterBoostRouter.openPreviewWithPpt(HpDocumentHomeActivity.this, filePath,
                                                    0, isRotate, devInfo!=null?devInfo.getAddress():"", mLaiYuan);
                                        }
                                    }
                                }
                                disLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        // Runs for a null and a non-null body alike, right after the download has been started.
        disLoading();
    }

    /**
     * 错误回调
     */
    @Override
    public void onErrorCallback(String msg) {
        // Falls back to a generic conversion-failure message when the API supplies none.
        showToast(TextUtils.isEmpty(msg) ? "文件转换失败" : msg);
        disLoading();
    }

    /**
     * 按返回按钮点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back removes this activity through ActivityStack and still passes the key on to super;
        // exceptions from the stack are printed and ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                ActivityStack.getInstance().finishActivity(HpDocumentHomeActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 从小程序返回后，根据任务id获取上传的文档
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger2.d("onResume：mTaskId = " + mTaskId);
        // Every resume with a pending task id queries the server. DocumentPathListener clears
        // mTaskId only when its result arrives, so a resume before then queries again.
        if (!TextUtils.isEmpty(mTaskId)) {
            showLoading(false);
            mHpApi.getDocumentPath(mTaskId, new DocumentPathListener(this));
        }
    }

    public void performFileSearch() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        //支持多种类型Word、Excel、PPT、pdf、txt
        String[] mimeTypes = {
                "application/msword",
                "application/vnd.ms-excel",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
                "application/x-excel",            // .xla, .xlc, .xlm, .xls, .xlt, .xlw
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",        // .xlsx
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .pptx
                "application/pdf", // PDF
                "text/plain" // TXT
        };
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, READ_REQUEST_CODE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initView after the base class has run its own
        // destroy work.
        mUnbinder.unbind();
    }

    public void setTaskId(String taskId) {
        // DocumentPathListener calls this with "" so that onResume stops fetching for the finished
        // task.
        mTaskId = taskId;
    }
}
