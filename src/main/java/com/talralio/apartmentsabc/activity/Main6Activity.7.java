package com.talralio.apartmentsabc.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.jpush.android.api.JPushInterface;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;
import com.talralio.apartmentsabc.pay.alipay.entity.AuthResult;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.dialog.UpdateDialog;
import com.talralio.apartmentsabc.views.main.fragment.MineWrongMechineFragment;
import com.talralio.apartmentsabc.views.tab.HomeTabView6;
import com.talralio.apartmentsabc.views.tab.OnHomeTabaClickListener;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.api.WikiApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.ShareCodeBean;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.hp.TxImportDocumentEntity;
import com.talralio.common.bean.hp.TxUploadDocumentEntity;
import com.talralio.common.bean.hp.TxUserInfoEntity;
import com.talralio.common.bean.pen.FlutterBanneEntity;
import com.talralio.common.bean.system.UpdateBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.integral.OnDoTheTaskListener;
import com.talralio.common.listener.integral.OnGetUserShareCodeListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.system.OnAppUpdateCheckListener;
import com.talralio.common.listener.system.OnGetAdvertiseInfoListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.wiki.OnGetWikiCountListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.NoScrollViewPager;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import unnamed.ApiKeys;
import unnamed.AppInitializer;
import unnamed.FileDigestUtils;
import unnamed.JsonUtils;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Home screen with the tab pager. It also receives the update, upload, payment and device
 * callbacks listed here.
 */
public class Main6Activity extends MyActivity implements
        OnHomeTabaClickListener, OnAppUpdateCheckListener,
        OnGetAdvertiseInfoListener, OnGetUserBaseInfoListener,
        OnGetCodeListener, OnDoTheTaskListener,
        OnGetWikiCountListener, PayCallBack,IYinJiYunApi,
        OnHpCommonListener, OnGetScheduleMessageListener, OnC50CommonListener {

    private ServerApi mApi;
    private WikiApi wikiApi;
    private Unbinder mUnbinder;
    private HpApi mHpApi;
    private LoadingDialog2 mLoadingDialog;
    private FileUploadDialog mDocUploadingDialog;
    private TxImportDocumentEntity mImportEntity;
    private UpdateDialog mUpdateDialog;
    private boolean mPendingConnectPopup;

    @BindView(R.id.id_viewpager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.btn_tab)
    HomeTabView6 mHomeTabView;
    private CustomAllInOneConnectPopup mAllInOneConnectPopup;
    private String mEventBusId;
    private VocabularyCardApi mEWordApi;

    private Map<String, Object> mFlutterEventMap;

    private UserApi mUserApi;
    private TxUploadDocumentEntity mUploadDocumentEntity;
    private long mRefreshTime;
    private YinJiYunApiClient mBoxApi;

    /**
     * False when no update dialog has been created yet.
     */
    public boolean isUpdateDialogShowing() {
        return mUpdateDialog != null && mUpdateDialog.isShowing();
    }

    @Override
    public void getTxDocImportProgressCallback(boolean isSuccess, TxUploadDocumentEntity uploadEntity, String msg) {
        try {
            if (isSuccess) {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.setMessage(String.format("文件解析中(%d%%)...", uploadEntity.getProgress()));
                    if (uploadEntity.getProgress() == 100) {
                        mUploadDocumentEntity = uploadEntity;
                        // The document URL is URL-encoded so it survives as one query value, e.g.
                        // "a b&c" becomes "a+b%26c". It is saved in mUploadDocumentEntity before
                        // the dialog closes.
                        launchMiniProgram(ApiKeys.apiKey, "<MINI_PROGRAM_ORIGINAL_ID>", "pages/detail/detail?url=" + URLEncoder.encode(uploadEntity.getUrl(), "UTF-8"));
                        mDocUploadingDialog.dismiss();
                    } else {
                        // mImportEntity must already hold the query ID. If it is null, the
                        // exception lands in the catch below, which closes the dialog and stops
                        // polling.
                        mHpApi.queryTxDocImportProgress(mImportEntity.getProgressQueryID(), this);
                    }
                } else {
                    // Once the upload dialog has been dismissed, no further query is sent, which
                    // ends polling. Dropping the reference makes the next upload build a fresh
                    // dialog.
                    mDocUploadingDialog = null;
                }
            } else {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mDocUploadingDialog = null;
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception e) {
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mDocUploadingDialog.dismiss();
            }
            mDocUploadingDialog = null;

            disLoading();
            disLoading4Flutter();
            e.printStackTrace();
        }
    }



    @Override
    public void getUserInfoCallback(boolean isSuccess, TxUserInfoEntity userInfo, String msg) {
        try {
            if (isSuccess) {
                // The document path comes from preferences, and its digest is sent as the
                // pre-upload signature.
                String path = PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", "");
                File file = new File(path);
                String sign = FileDigestUtils.computeDigest(file);

                disLoading();
                disLoading4Flutter();

                // Re-created if null, for example when initData threw before reaching it.
                if (mHpApi == null) {
                    mHpApi = new HpApi(this);
                }
                mHpApi.preUploadTxDocument(sign, file, this);
                if (mDocUploadingDialog == null) {
                    // The dialog is built on the current Flutter page so it shows above it, not
                    // behind it under this activity.
                    mDocUploadingDialog = new FileUploadDialog(FlutterBoost.instance().currentActivity());
                }
                mDocUploadingDialog.setMessage("文件上传中...");
                if (!mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.show();
                }
            } else {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.show();
                }
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception e) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mDocUploadingDialog.dismiss();
            }
            // Dropping both references makes the next call build new dialogs instead of reusing
            // broken ones.
            mLoadingDialog = null;
            mDocUploadingDialog = null;
            disLoading();
            disLoading4Flutter();
            e.printStackTrace();
        }
    }

    public void gotoShop(Activity mActivity, FlutterBanneEntity info) {
        // Dispatches a banner on action_type. Every exception is swallowed, so a bad entry simply
        // does nothing.
        try {
            int action_type = info.getAction_type();
            if (action_type == 1) {
                openWeb(mActivity, info.getUri());
            } else if (action_type == 2 || action_type == 9) {
                Uri uri = Uri.parse(info.getUri());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
            } else if (action_type == 3) {
                AppHelper.openShopPage(mActivity);
            } else if (action_type == 12) {
                if (!TextUtils.isEmpty(info.getUri())) {
                    YouZanShopActivity.newInstance(this, info.getUri(), "");
                } else {
                    ToastUtils.showToast("链接失效啦!");
                }
            } else if (action_type == 6) {
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())
                        && !TextUtils.isEmpty(info.getUri())) {
                    if (info.getUri().contains("http://flutter")) {
                        // Debounce: opens within 2000 ms of the last accepted one are ignored.
                        // With the last at t=0, a tap at 1500 ms does nothing and one at 2500 ms
                        // opens.
                        if (System.currentTimeMillis() - mRefreshTime > 2000) {
                            // The timestamp is taken before the URI is parsed, so a URI without
                            // "=" opens nothing but still starts the 2 s window.
                            mRefreshTime = System.currentTimeMillis();
                            HashMap<String, Object> param = AppHelper.buildFlutterParams(this, PrinterHelper.getInstance().getDeviceType(this));
                            String[] array = info.getUri().split("=");
                            if (array != null && array.length >= 2) {
                                FlutterBoost.instance().open(array[1], param);
                            }
                        }
                    }
                }
            } else if (action_type == 7) {
                // Without a login token this type does nothing, and no share code is requested.
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    mApi.getUserCode(new OnGetUserShareCodeListener() {

                        @Override
                        public void OnGetUserShareCodeStatus(ShareCodeBean bean) {
                            String uri = info.getUri();
                            if (uri.contains("?")) {
                                uri = uri + "&k=" + bean.getK();
                            } else {
                                uri = uri + "?k=" + bean.getK();
                            }
                            Uri cards = Uri.parse(uri);
                            Intent intent = new Intent(Intent.ACTION_VIEW, cards);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                // Other action types try Taobao/Tmall first and fall back to the in-app web page
                // only when that returns false.
                boolean open = AppHelper.openTaobaoOrTmall(mActivity, info);
                if (!open) {
                    openWeb(mActivity, info.getUri());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        try {
            // Every API client used by the callbacks and gotoShop is created here. If this throws
            // part-way, later clients stay null.
            mApi = new ServerApi(this);
            wikiApi = new WikiApi(this);
            mEWordApi = new VocabularyCardApi(this);
            mUserApi = new UserApi(this);
            mHpApi = new HpApi(this);
            mBoxApi = new YinJiYunApiClient(this);

            AppHelper.getUserKey(this);

            // The notification permission is asked only once the versioned guide flag is false.
            // The flag defaults to true, so it is skipped until the guide has cleared it.
            if (!PreferenceStore.getBoolean(this, SPKey.NEW_GUIDE.getKey("6.17.0"), true)) {
                PermissionRequester.getInstance().requestPermission(this, 4, new OnCustomItemClickListener<Boolean>() {

                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            try {
                                // The badge is reset to 0 only after the permission is granted.
                                JPushInterface.setBadgeNumber(Main6Activity.this, 0);
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                            }
                        }
                    }
                }, Manifest.permission.POST_NOTIFICATIONS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The mine-mode flag is true only while page 4 is selected. It is rewritten on
                // every page change.
                PreferenceStore.putBoolean(Main6Activity.this, SPKey.HOME_MINE_MODE.getKey(), position == 4);
                if (position != 1) {
                    // Leaving page 1 resets the stored study item to -1.
                    PreferenceStore.putInt(Main6Activity.this, "KEY_STUDY_ITEM_CLICK", -1);
                }
                if (position == 4) {
                    // Page 4 must be a MineWrongMechineFragment, otherwise this cast throws.
                    // Reordering the pager's fragments breaks it.
                    MineWrongMechineFragment fragment = (MineWrongMechineFragment) Main6Activity.getFragments(Main6Activity.this).get(4);
                    fragment.updateMsg();
                }
                PreferenceStore.putInt(Main6Activity.this, "KEY_NAME_TAB_INDEX", position);


                Main6Activity.callRefreshFlutterClickEnable(Main6Activity.this);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        mHomeTabView.setOnHomeTabClickListener(this);
    }

    @Override
    public void initView() {
        AppInitializer.initialize(this);
        ImmersionBar.with(this).J(false)
                .X(true).F();
        // The bound views are null until this call, so listeners that touch them must run after
        // it.
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);

        Logger2.debug("fileDir:" + getFilesDir().getAbsolutePath() + ",cacheDir:" + getCacheDir().getAbsolutePath());

        MyApplication.getInstance().setOnAppStatusListener(new MyApplication.OnAppStatusListener() {
            @Override
            public void onFront() {
                Logger2.debug("onFront:应用切到前台处理");
                // Guards against the app-status callback firing while the tab view is not bound.
                if (null != mHomeTabView) {
                    mHomeTabView.autoConnectDevice(false);
                }
                IEventBus.post(new EventBusEntity("EVENT_APP_STATUS", true));
            }

            @Override
            public void onBack() {
                Logger2.debug("onBack:应用切到后台处理");
                IEventBus.post(new EventBusEntity("EVENT_APP_STATUS", false));
                EventBus.getDefault().post(new EventBusEntity("EVENT_APP_ONPAUSE"));
                Main6Activity.callUploadPower(Main6Activity.this);
                // The background time is stored in epoch milliseconds.
                PreferenceStore.putLong(Main6Activity.this, "LAST_BACKGROUND_TIME", System.currentTimeMillis());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug("onActivityResult requestCode:" + requestCode);
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                // Handles the print that a Flutter event deferred until the device page returned
                // OK. Both mEventBusId and mFlutterEventMap must be set, or nothing happens.
                if (!TextUtils.isEmpty(mEventBusId) && mFlutterEventMap != null) {
                    Logger2.debug("onActivityResult mEventBusId:" + mEventBusId);


                    // Flutter-started prints check against the Flutter host activity
                    Activity ctx = this;

                    boolean checkPrintResult1 = false;
                    // For these events the print check runs against the Flutter page on top, not
                    // this activity. The branches below use case-sensitive equals.
                    if ("EVENT_FLUTTER_TEMPLATE_PRINT".equalsIgnoreCase(mEventBusId)
                            || "EVENT_FLUTTER_IDCARD_PRINT".equalsIgnoreCase(mEventBusId)
                            || "EVENT_VOLUME_PAPER_PRINT_A4".equalsIgnoreCase(mEventBusId)
                            || "EVENT_ENGLISH_PRINT".equalsIgnoreCase(mEventBusId)
                            || "EVENT_FLUTTER_COURSE_HOMEWORKPRINT".equalsIgnoreCase(mEventBusId)
                            || "EVENT_FLUTTER_COURSE_COURSEPRINT".equalsIgnoreCase(mEventBusId)
                            || "EVENT_FLUTTER_A4IMGWORDEDIT".equalsIgnoreCase(mEventBusId)
                            || "EVENT_VOLUME_PAPER_PRINT_WRONG".equalsIgnoreCase(mEventBusId)) {
                        ctx = FlutterBoost.instance().currentActivity();
                    }
                    checkPrintResult1 = PrinterHelper.getInstance().checkPrintEnabled(ctx);


                    if (checkPrintResult1) {
                        if ("EVENT_FLUTTER_EPEN_PRINT".equals(mEventBusId)) {
                            doPenPrint(mFlutterEventMap);
                        } else if ("EVENT_VOLUME_PAPER_PRINT_WRONG".equals(mEventBusId) || "EVENT_VOLUME_PAPER_PRINT_A4".equals(mEventBusId)) {
                        } else if ("EVENT_ENGLISH_PRINT".equals(mEventBusId)) {
                            onEnglishPrint(mFlutterEventMap);
                        } else if ("EVENT_FLUTTER_COURSE_HOMEWORKPRINT".equals(mEventBusId) || "EVENT_FLUTTER_COURSE_COURSEPRINT".equals(mEventBusId)) {
                            doCourseCardPrint();
                        } else if ("EVENT_FLUTTER_A4IMGWORDEDIT".equals(mEventBusId)) {
                            doA4ImgWordEditPrint();
                        } else {
                            if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
                                try {
                                    PrinterHelper.getInstance().sendConnectedState(this);
                                    mAllInOneConnectPopup.initILeadtekViewContent();
                                    mAllInOneConnectPopup.onIleadtekDevicePrintClick();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                boolean printOptionEnabled = PrinterHelper.getInstance().isPrintOptionEnabled(this);
                                if (printOptionEnabled) {
                                    int machineType = PrinterHelper.getInstance().getMachineType(this);
                                    boolean studyMode = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getUserKey(this)), false);
                                    // Popup id: 102 in study mode, 103 otherwise, and 101 whenever
                                    // machine type is 3, whatever the mode.
                                    int id = 102;//默认学习
                                    if (!studyMode) {//不在学习模式的时候
                                        id = 103;
                                    }
                                    if (machineType == 3) {
                                        id = 101;
                                    }
                                    // Only template and ID-card prints show the popup over the
                                    // Flutter page; other events use this activity.
                                    Activity popupCtx = !"EVENT_FLUTTER_TEMPLATE_PRINT".equalsIgnoreCase(mEventBusId)
                                            && !"EVENT_FLUTTER_IDCARD_PRINT".equalsIgnoreCase(mEventBusId)
                                            ? this : FlutterBoost.instance().currentActivity();
                                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(popupCtx, id);
                                    new PopupBuilder(popupCtx).setCancelable(false).setPopup(popup).show();
                                } else {

                                    if ("EVENT_FLUTTER_IDCARD_PRINT".equals(mEventBusId)) {
                                        List<String> cropList = (List<String>) mFlutterEventMap.get("cropImageList");
                                        // The map must hold "separate" as a Boolean. A missing
                                        // value throws on unboxing, and this method has no catch.
                                        boolean isFront = (boolean) mFlutterEventMap.get("separate");
                                        // An empty or absent crop list launches nothing. The paths
                                        // are stored as JSON under KEY_A4_PHOTO_LIST for the
                                        // preview page to read.
                                        if (cropList != null && cropList.size() > 0) {
                                            List<ImageModel> oldImgList = new ArrayList<>();
                                            for (String path : cropList) {
                                                ImageModel imgModel = new ImageModel();
                                                imgModel.setLocal_path(path);
                                                oldImgList.add(imgModel);
                                            }
                                            String imgListStr = JsonUtils.toJson(oldImgList);
                                            PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_A4_PHOTO_LIST", imgListStr);
                                            A4PrintCertificatePreviewActivity.launch(FlutterBoost.instance().currentActivity(), 59, 205, 3, "身份证打印", "img", 0, "A4_sfz_dy", "A4_身份证_打印", isFront);
                                        }
                                    } else if ("EVENT_FLUTTER_TEMPLATE_PRINT".equals(mEventBusId)) {
                                        String filePath = (String) mFlutterEventMap.get("filePath");
                                        // "printFileType" must be present as an Integer, or the
                                        // cast throws. A value of 1 means an image file and
                                        // anything else a document.
                                        int printFileType = (int) mFlutterEventMap.get("printFileType");
                                        String fileName = (String) mFlutterEventMap.get("fileName");
                                        String limitPrintUserVip = (String) mFlutterEventMap.get("userLabel");//用户等级
                                        FlutterBoost boost = FlutterBoost.instance();

                                        if (!TextUtils.isEmpty(filePath)) {
                                            if (printFileType == 1) {//图片
                                                File file = new File(filePath);
                                                // A missing image file silently launches nothing.
                                                if (file.exists()) {
                                                    ArrayList<String> fileList = new ArrayList<>();
                                                    fileList.add(filePath);

                                                    PreferenceStore.putString2(boost.currentActivity(), "KEY_LIMIT_PRINT_USER_VIP", limitPrintUserVip);


                                                    A4PrintCertificatePreviewActivity.launchMoudelPrint(boost.currentActivity(), 70, 204, 3, "图片打印", "img", 1, fileList, "A4_mbdy_dy", "A4_模版打印_打印", true, "a4_printe_template");
                                                }
                                            } else {
                                                // The extension is the text after the last dot, e.g.
                                                // "/a/b.pdf" gives "pdf". A leading or trailing dot,
                                                // or no dot, gives null. The dot is searched in the
                                                // whole path, so "dir.v2/file" gives "v2/file".
                                                int dotIndex = filePath.lastIndexOf(".");
                                                String extFile = null;
                                                if (dotIndex > 0 && (dotIndex + 1) < filePath.length()) {
                                                    extFile = filePath.substring(dotIndex + 1);
                                                }

                                                PreferenceStore.putString2(boost.currentActivity(), "KEY_LIMIT_PRINT_USER_VIP", limitPrintUserVip);


                                                A4PrintPreviewActivity.launchMoudelPrint(boost.currentActivity(), 70, 2, fileName, extFile, "", 1, filePath, "A4_mbdy_dy", "A4_模版打印_打印", true, "a4_printe_template");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                }

            }
        } else if (requestCode == 10005) {

        } else if (requestCode == 102) {//设备页面的跳转
            if (resultCode == RESULT_OK) {
                int type = AppHelper.getMachineType(this);
                // Machine type 15 is connected through the PC20 event with its dialog flag
                // cleared; every other type opens the device list.
                if (type == 15) {
                    PreferenceStore.putBoolean(this, "KEY_NAME_DEVICE_2_DIALOG", false);
                    IEventBus.post(new EventBusEntity("EVENT_CONNECT_PC20_DEVICE", false));
                } else {
                    DeviceAll6Activity.launch(this);
                }
            }
        }
    }

    @Override
    public void onAppUpdate(boolean result, UpdateBean updateBean) {
        try {
            // The flag is set before any outcome is known. Every path that shows no update dialog,
            // including exceptions, calls checkGrade(true).
            mPendingConnectPopup = true;
            // updateBean is read only when result is true. Upgrade mode 10 never shows the dialog
            // here.
            if (result && updateBean.getUpgrade_mode() != 10) {
                UpdateBean show = showPopView(updateBean);
                if (show != null) {
                    showUpdateDialog(show);
                } else {
                    checkGrade(true);
                }
            } else {
                checkGrade(true);
            }
        } catch (Exception e) {
            checkGrade(true);
            e.printStackTrace();
        }
    }



    @Override
    public void onAuthError(AuthResult authResult) {
        String tip = "onAuthError" + authResult.getResult();
        Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
    }


}
