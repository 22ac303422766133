package com.talralio.apartmentsabc.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.box.A4FileCopyActivity;
import com.talralio.apartmentsabc.activity.box.A4P81CropActivity;
import com.talralio.apartmentsabc.activity.cut.ImageCutPrintActivity;
import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.activity.device.Device6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.file.FilePrintActivity;
import com.talralio.apartmentsabc.activity.hp.SelectZipActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.question.QuestionStickerActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.flutter.PC20PrintActivity;
import com.talralio.apartmentsabc.flutter.WrongPrintFlutterBoostActivity;
import com.talralio.apartmentsabc.fragment.aiStudy.AiStudyFlutterFragment;
import com.talralio.apartmentsabc.fragment.course.MainCourseFlutterFragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBindDevicePopup;
import com.talralio.apartmentsabc.views.dialog.CustomGuide7Popup;
import com.talralio.apartmentsabc.views.dialog.CustomShopGuidePopup;
import com.talralio.apartmentsabc.views.dialog.UpdateDialog;
import com.talralio.apartmentsabc.views.dialog.AdvertiseDialog;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.dialog.PrintAuthDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.scan.QRScanActivity;
import com.talralio.apartmentsabc.views.tab.OnHomeTabaClickListener;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.AdvertiseInfo;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.system.UpdateBean;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.integral.OnDoTheTaskListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.system.OnAppUpdateCheckListener;
import com.talralio.common.listener.system.OnGetAdvertiseInfoListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.wiki.OnGetWikiCountListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.NoScrollViewPager;
import com.idlefish.flutterboost.FlutterBoost;
import com.maning.updatelibrary.InstallUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import unnamed.UserManager;
import unnamed.ApiUrls;
import unnamed.ThreadUtils;
import unnamed.ToastHelper;
import unnamed.ToastUtils;
import unnamed.ArchiveFileScanner;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PermissionRequester;
import unnamed.FileDigestUtils;
import unnamed.PopupBuilder;
import unnamed.ApiKeys;
import unnamed.PreferenceStore;

public class Main6Activity extends MyActivity implements OnHomeTabaClickListener,
        OnAppUpdateCheckListener, OnGetAdvertiseInfoListener, OnGetUserBaseInfoListener, OnGetCodeListener
        , OnDoTheTaskListener, OnGetWikiCountListener, PayCallBack, IYinJiYunApi, OnHpCommonListener
        , OnGetScheduleMessageListener, OnC50CommonListener {

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    private AdvertiseDialog mAdvertiseDialog;
    private PrintAuthDialog mTencentLoginDialog;
    private HpApi mHpApi;
    private LoadingDialog2 mLoadingDialog;
    private FileUploadDialog mDocUploadingDialog;

    private String mFileUrl;
    private String mFilePath = "";

    /**
     * Read in showStatusToast to decide whether this activity shows printer status itself or
     * passes it to the top activity.
     */
    boolean isOnResume = false;

    private CustomShopGuidePopup shopGuidePopup;

    private Map<String, Object> mFlutterEventMap;

    /**
     * Tells Flutter whether the current tab is the AI study fragment or the course fragment; both
     * flags are false on other tabs. A pager position beyond mFragments throws
     * IndexOutOfBoundsException, which is caught and only printed.
     */
    private void refreshFlutterClickEnable() {
        try {
            int currentPosition = mViewPager.getCurrentItem();
            Fragment currentFragment = mFragments.get(currentPosition);

            Map<String, Object> params = new HashMap<>();
            params.put("isAiStudyClick", currentFragment instanceof AiStudyFlutterFragment);
            params.put("isScheduleClick", currentFragment instanceof MainCourseFlutterFragment);
            FlutterBoost.instance().sendEventToFlutter("refreshFlutterClickEnable", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showAdvertiseDialog(AdvertiseInfo info, Bitmap bitmap) {
        // Showing a dialog on a finishing or destroyed activity throws a window token exception,
        // so those states return early.
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        if (mAdvertiseDialog == null) {
            mAdvertiseDialog = new AdvertiseDialog(this);
        }
        mAdvertiseDialog.k(info, bitmap);
        // If the dialog is already on screen, the call returns after k without setting the dismiss
        // listener again or calling show.
        if (!mAdvertiseDialog.isShowing()) {
            mAdvertiseDialog.setOnDismissListener(dialog -> onAdvertiseDialogDismissed(dialog));
        } else {
            return;
        }
        try {
            mAdvertiseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Types 0 and 2 store the current time in seconds (milliseconds / 1000) under the ad's id.
     * Type 1 turns the dialog off for that ad. Any other type writes nothing.
     */
    private void setCurrentAdv(AdvertiseInfo advertiseInfo, int type) {
        if (type == 0) {
            PreferenceStore.putLong(Main6Activity.this, SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(advertiseInfo.getId()), System.currentTimeMillis() / 1000);
        } else if (type == 1) {
            PreferenceStore.putBoolean(Main6Activity.this, SPKey.SHOW_ADVERTISE_DIALOG.getKey(advertiseInfo.getId()), false);
        } else if (type == 2) {
            PreferenceStore.putLong(Main6Activity.this, SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(advertiseInfo.getId()), System.currentTimeMillis() / 1000);
        }
    }


    private UpdateDialog mUpdateDialog;

    public static void setLoadingDialog(Main6Activity activity, LoadingDialog2 loadingDialog) {
        activity.mLoadingDialog = loadingDialog;
    }

    public static void setFilePath(Main6Activity activity, String filePath) {
        activity.mFilePath = filePath;
    }

    public static void setFileUrl(Main6Activity activity, String fileurl) {
        activity.mFileUrl = fileurl;
    }

    public static void setFlutterEventMap(Main6Activity activity, Map map) {
        activity.mFlutterEventMap = map;
    }

    /**
     * Returns null when the update prompt should be suppressed; otherwise it caches the bean and
     * returns it. Versions are compared by stripping the dots and parsing the rest as an integer,
     * so "6.17.0" becomes 6170 and "6.2.1" becomes 621. A version string with anything other than
     * digits and dots throws NumberFormatException here.
     */
    private UpdateBean showPopView(UpdateBean updateBean) {
        // Posted before any check, so subscribers hear about the version check even when the
        // prompt ends up suppressed.
        EventBus.getDefault().post(new EventBusEntity("EVENT_VERSION_CHECK", Boolean.TRUE));
        int upgrade_mode = updateBean.getUpgrade_mode();
        int currentUpVersion = Integer.valueOf(updateBean.getAppVersion().replaceAll("\\.", ""));
        // -1 means no hint time has been stored. In mode 1 that skips every suppression check, so
        // the prompt is shown.
        long cacheTime = PreferenceStore.getLong(Main6Activity.this, "upgradeHintTime", -1);
        /**判断当前升级模式*/
        if (upgrade_mode == 1) {

            /**如果有时间*/
            if (cacheTime != -1) {

                boolean temporarilyNotUpdate = PreferenceStore.getBoolean(this, "temporarilyNotUpdate", false);
                if (!temporarilyNotUpdate) {
                    boolean isSameDay = AppHelper.isSameDay(cacheTime, System.currentTimeMillis(), TimeZone.getDefault());
                    /**判断缓存里面的版本是不是最新的*/
                    UpdateBean upgradeInfoCache = PreferenceStore.getObjectAs(this, "upgradeInfo", UpdateBean.class);
                    // With no cached bean the cached version counts as 100, so any remote version
                    // above 100 gets through.
                    int cacheVersion = 100;
                    if (upgradeInfoCache != null) {
                        cacheVersion = Integer.valueOf(upgradeInfoCache.getAppVersion().replaceAll("\\.", ""));
                    }
                    // Mode 1 without the "temporarilyNotUpdate" flag stays silent only on the day
                    // of the stored hint time, and only if the cached version is not older. A
                    // newer release still shows on the same day.
                    if (isSameDay && cacheVersion >= currentUpVersion) {
                        Logger2.d("upgrade time is same day");
                        return null;
                    }
                } else {
                    /**判断缓存里面的版本是不是最新的*/
                    UpdateBean upgradeInfoCache = PreferenceStore.getObjectAs(this, "upgradeInfo", UpdateBean.class);
                    int cacheVersion = 100;
                    if (upgradeInfoCache != null) {
                        cacheVersion = Integer.valueOf(upgradeInfoCache.getAppVersion().replaceAll("\\.", ""));
                    }
                    // Once the user has picked "temporarilyNotUpdate", the day no longer matters;
                    // only a strictly newer version reopens the prompt.
                    if (cacheVersion >= currentUpVersion) {
                        Logger2.d("Same version updated today");
                        return null;
                    }
                }
            }
        } else if (upgrade_mode == 2) {
            // Mode 2 ignores the stored hint time. It stays silent only when the flag is set and
            // the cached version is not older. Any other mode value always shows the prompt.
            boolean temporarilyNotUpdate = PreferenceStore.getBoolean(this, "temporarilyNotUpdate", false);
            if (temporarilyNotUpdate) {
                /**判断缓存里面的版本是不是最新的*/
                UpdateBean upgradeInfoCache = PreferenceStore.getObjectAs(this, "upgradeInfo", UpdateBean.class);
                int cacheVersion = 100;
                if (upgradeInfoCache != null) {
                    cacheVersion = Integer.valueOf(upgradeInfoCache.getAppVersion().replaceAll("\\.", ""));
                }
                if (cacheVersion >= currentUpVersion) {
                    Logger2.d("Same version updated today");
                    return null;
                }
            }
        }

        // This saved bean is what the next call reads as the cached version, so a shown version
        // suppresses itself on later checks under the rules above.
        PreferenceStore.saveObject(Main6Activity.this, "upgradeInfo", updateBean);
        return updateBean;
    }

    private void showGuide7Dialog() {
        CustomGuide7Popup customGuide7Popup = new CustomGuide7Popup(this);
        new PopupBuilder.Builder(Main6Activity.this)
                .isViewMode(false)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(customGuide7Popup)
                .show();
    }

    private void showConnectBindDevicePopup() {
        // The popup appears only while IS_FIRST_CONNECT_BIND_DEVICE is true, which is also its
        // default.
        if (PreferenceStore.getBoolean(this, SPKey.IS_FIRST_CONNECT_BIND_DEVICE.getKey(), true)) {
            PopupHelper.showPopup(this,
                    new CustomConnectBindDevicePopup(this, new CustomConnectBindDevicePopup.OnSelectDeviceListener() {
                @Override
                public void onDeviceSelected(ToolsDeviceItemEntity device) {
                    if (device != null) {
                        Logger2.info("didConnectDevice machineType:" + device.getMachineType());
                        // The machine type is stored before permissions are requested, so it is
                        // kept even if the user denies them.
                        PreferenceStore.putInt(Main6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), device.getMachineType());
                        PermissionRequester.getInstance().request(Main6Activity.this, 0, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean granted) {
                                if (granted) {
                                    // The second request runs only after the first is granted.
                                    // connectDevice is reached only when both are granted.
                                    PermissionRequester.getInstance().request(Main6Activity.this, 9, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean secondGranted) {
                                            if (secondGranted) {
                                                if (PreferenceStore.getBoolean(Main6Activity.this, "KEY_NAME_SHOW_CONNECT_DEVICE_ANIMATION",
                                                        true)) {
                                                    PreferenceStore.putBoolean(Main6Activity.this, "KEY_NAME_SHOW_CONNECT_DEVICE_ANIMATION",
                                                            false);
                                                }
                                                Logger2.info("didConnectDevice machineType:" + device.getMachineType());
                                                Main6Activity activity = Main6Activity.this;
                                                Main6Activity.connectDevice(activity, activity, device.getMachineType());
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }));
        }
    }

    private void showLoginPopup() {
        // "activity" is the value of Context.ACTIVITY_SERVICE. Only the first running task's top
        // activity is inspected.
        ComponentName topActivity = ((ActivityManager) MyApplication.getAppContext()
                .getSystemService("activity")).getRunningTasks(1).get(0).topActivity;
        // Matching is by substring of the short class name, and branches are tested in order, so
        // the first name contained wins.
        if (topActivity.getShortClassName().contains("QuestionStickerActivity")) {
            ((QuestionStickerActivity) ActivityStack.getInstance().getActivity(QuestionStickerActivity.class)).showLoading(false);
        } else if (topActivity.getShortClassName().contains("QuestionCamActivity")) {
            ((QuestionCamActivity) ActivityStack.getInstance().getActivity(QuestionCamActivity.class)).showLoading(false);
        } else if (topActivity.getShortClassName().contains("A4FileCopyActivity")) {
            ((A4FileCopyActivity) ActivityStack.getInstance().getActivity(A4FileCopyActivity.class)).showLoading(false);
        } else if (topActivity.getShortClassName().contains("A4P81CropActivity")) {
            ((A4P81CropActivity) ActivityStack.getInstance().getActivity(A4P81CropActivity.class)).showLoading(false);
        } else if (topActivity.getShortClassName().contains("DeviceAll6Activity")) {
            ((DeviceAll6Activity) ActivityStack.getInstance().getActivity(DeviceAll6Activity.class)).showLoading(false);
        } else if (topActivity.getShortClassName().contains("ImageCutPrintActivity")) {
            ((ImageCutPrintActivity) ActivityStack.getInstance().getActivity(ImageCutPrintActivity.class)).showLoading(false);
        } else if (topActivity.getShortClassName().contains("DevInfoActivity")) {
            ((DevInfoActivity) ActivityStack.getInstance().getActivity(DevInfoActivity.class)).showLoading(false);
        } else if (topActivity.getShortClassName().contains("BaseWebActivity")) {
            ActivityStack.getInstance().getActivity(BaseWebActivity.class);
        } else if (topActivity.getShortClassName().contains("FilePrintActivity")) {
            ((FilePrintActivity) ActivityStack.getInstance().getActivity(FilePrintActivity.class)).showLoading(false);
        } else if (topActivity.getShortClassName().contains("SelectZipActivity")) {
            ((SelectZipActivity) ActivityStack.getInstance().getActivity(SelectZipActivity.class)).showLoading(false);
        } else {
            // When the top activity matches none of the listed names, this activity's own loading
            // is hidden.
            showLoading(false);
        }
    }

    private void showUpdateDialog(UpdateBean updateBean) {
        if (mUpdateDialog == null) {
            mUpdateDialog = new UpdateDialog(this);
        }
        mUpdateDialog.bindUpdateInfo(this, updateBean);
        mUpdateDialog.setOnApkDownLoadListener(new UpdateDialog.OnApkDownLoadListener() {
            @Override
            public void onApkDownLoadSuccess(File file) {
                // A successful install finishes this activity. On failure the downloaded file is
                // only handed to ArchiveFileScanner.
                InstallUtils.b(Main6Activity.this
                        , file.getPath()
                        , new InstallUtils.InstallCallBack() {
                            @Override
                            public void onFail(Exception e) {
                                ArchiveFileScanner.scanFile(file);
                            }

                            @Override
                            public void onSuccess() {
                                finish();
                            }
                        });
            }


            @Override
            public void onNotUpdate() {
            }
        });
        // The dialog is bound and its listener replaced on every call, but it is shown only when
        // the shop guide popup is not on screen and the guide flag for "6.17.0" is stored as
        // false. The flag defaults to true, so the dialog stays hidden until that flag is written.
        if (shopGuidePopup != null && shopGuidePopup.isShow()) {
            return;
        }
        AppHelper.getVersionName(this);
        boolean sGuide = PreferenceStore.getBoolean(this, SPKey.NEW_GUIDE.getKey("6.17.0"), true);
        if (sGuide) {
            return;
        }
        if (!mUpdateDialog.isShowing()) {
            mUpdateDialog.show();
        }
    }


    private void startLoopCheckThread() {
        // Every call starts a new thread, so calling it twice runs two loops at once.
        new Thread(() -> runLoopCheck()).start();

    }

    public static void openWeb(Activity context, String url) {
        Intent it = new Intent(context, BaseWebActivity.class);
        it.putExtra("web_url", url);
        // An empty title is passed. BaseWebActivity receives only the URL and this empty string.
        it.putExtra("activity_title", "");
        context.startActivity(it);
    }

    /**
     * Routes a printer status code to whichever screen should show it. Status 7 also hides the
     * status dialog. When isOnResume is true, this activity shows the status itself. If the top
     * activity matches none of the handled types, nothing is shown.
     */
    private void showStatusToast(int status) {
        Logger2.d("main6 onOpenCover2");
        Activity topActivity = ActivityStack.getInstance().currentActivity();

        if (null == topActivity) {
            Logger2.d("main6 onOpenCover3");
            return;
        }
        Logger2.d("main6 onOpenCover4");
        // Status 5 with machine type 17 ends here with a single toast and never reaches the
        // per-activity routing below.
        if (status == 5) {
            int machineType = AppHelper.getMachineType(this);
            if (machineType == 17) {
                // 水杯模式下，提示蓝牙断开即可
                Logger2.warn("showStatusToast: 水杯模式蓝牙断开");
                ToastHelper.show(this, 10);
                return;
            }
        }

        // A disconnect (status 5) is always reported, even on the scan and device pages
        if ((topActivity instanceof QRScanActivity
                || (topActivity instanceof Device6Activity)
                || ((topActivity instanceof DeviceAll6Activity) && !isOnResume)) && status != 5) {
            Logger2.d("main6 onOpenCover4.5" + topActivity);
        } else {
            Logger2.d("main6 onOpenCover5");
            if (status == 7) {
                showToast("打印机合盖了");
                if (isOnResume) {
                    hideStatsuDialog();
                } else if (topActivity instanceof MyActivity) {
                    ((MyActivity) topActivity).hideStatsuDialog();
                } else if (topActivity instanceof BaseActivity) {
                    ((BaseActivity) topActivity).hideStatsuDialog();
                }
            } else if (isOnResume) {
                showDevStatusToast(ActivityStack.getInstance().currentActivity(), status);
            } else if (topActivity instanceof MyActivity) {
                DevInfo devInfo2 = PrintManager2.getInstance().getDevInfo2();
                boolean isTwoSidePrint = PreferenceStore.getBoolean(this, "is_twosided_print", false);
                // On an A40-series printer with two-sided printing on, status 2 is shown 1000 ms
                // later. The runnable holds topActivity and calls it after the delay even if
                // another screen has come to the front since.
                if (devInfo2 != null && PrintManager2.getInstance().isA40Series() && isTwoSidePrint) {
                    if (status == 2) {
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((MyActivity) topActivity).showDevStatusToast(ActivityStack.getInstance().currentActivity(), status);
                            }
                        }, 1000L);
                    } else {
                        ((MyActivity) topActivity).showDevStatusToast(ActivityStack.getInstance().currentActivity(), status);
                    }
                } else {
                    ((MyActivity) topActivity).showDevStatusToast(ActivityStack.getInstance().currentActivity(), status);
                }
            } else if (topActivity instanceof BaseActivity) {
                if (PrintManager2.getInstance().isP10OrP11Device() && status == 2) {
                    ((BaseActivity) topActivity).showDevOutPpaper(ActivityStack.getInstance().currentActivity());
                } else {
                    // The first matching device check wins, so a device that passes several checks
                    // gets the earliest value. 0 means no check matched.
                    int nFromActivity = 0;
                    if (PrintManager2.getInstance().isL1Device()) {
                        nFromActivity = 1;
                    } else if (PrintManager2.getInstance().isCurrentModelSupported()) {
                        nFromActivity = 3;
                    } else if (PrintManager2.getInstance().isPc20Device()) {
                        nFromActivity = 15;
                    } else if (PrintManager2.getInstance().isP23456Device()) {
                        nFromActivity = 16;
                    }
                    ((BaseActivity) topActivity).showDevStatusToast(ActivityStack.getInstance().currentActivity(), status, nFromActivity);
                }
            } else if (topActivity instanceof PC20PrintActivity) {
                // PC20 and wrong-print Flutter pages do not inherit the status helpers, so this
                // activity shows the message on the current FlutterBoost activity instead.
                if (PrintManager2.getInstance().isP10OrP11Device() && status == 2) {
                    showDevOutPpaper(FlutterBoost.instance().currentActivity());
                } else {
                    int nFromActivity = 0;
                    if (PrintManager2.getInstance().isL1Device()) {
                        nFromActivity = 1;
                    } else if (PrintManager2.getInstance().isCurrentModelSupported()) {
                        nFromActivity = 3;
                    } else if (PrintManager2.getInstance().isPc20Device()) {
                        nFromActivity = 15;
                    } else if (PrintManager2.getInstance().isP23456Device()) {
                        nFromActivity = 16;
                    }
                    showDevStatusToast(FlutterBoost.instance().currentActivity(), status, nFromActivity);
                }
            } else if (topActivity instanceof WrongPrintFlutterBoostActivity) {
                if (PrintManager2.getInstance().isP10OrP11Device() && status == 2) {
                    showDevOutPpaper(FlutterBoost.instance().currentActivity());
                } else {
                    int nFromActivity = 0;
                    if (PrintManager2.getInstance().isL1Device()) {
                        nFromActivity = 1;
                    } else if (PrintManager2.getInstance().isCurrentModelSupported()) {
                        nFromActivity = 3;
                    } else if (PrintManager2.getInstance().isPc20Device()) {
                        nFromActivity = 15;
                    } else if (PrintManager2.getInstance().isP23456Device()) {
                        nFromActivity = 16;
                    }
                    showDevStatusToast(FlutterBoost.instance().currentActivity(), status, nFromActivity);

                }
            }
        }
    }

    /**
     * Requires a logged-in user. With an empty stored document path nothing happens.
     */
    private void onlineEditClick() {
        try {
            if (getUsrId().isEmpty()) {
                loginPopup(true, null);
                return;
            }
            String documentPath = PreferenceStore.getStringWithDefault(Main6Activity.this,
                    "KEY_NAME_DOCUMENT_PATH", "");
            if (!TextUtils.isEmpty(documentPath)) {
                File file = new File(documentPath);
                // The limit is 10 * 1024 * 1024 = 10485760 bytes. File.length() returns 0 for a
                // missing file, so a stale path passes this check.
                if (file.length() > 10 * 1024 * 1024) {
                    showToast("暂不支持超过10M的文件编辑");
                    return;
                }
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                // A null launch intent means the package is not installed. The user gets a toast
                // and nothing else happens.
                if (intent == null) {
                    ToastUtils.show("检测您的手机未安装微信!");
                    return;
                }
                String qqAuthInfo = PreferenceStore.getStringWithDefault(Main6Activity.this,
                        "KEY_NAME_TENCENT_INFO", "");
                String token = PreferenceStore.getStringWithDefault(Main6Activity.this,
                        "KEY_NAME_TX_DOCUMENT_CODE", "");
                // If either the stored auth info or the token is empty, the authorization dialog
                // is shown instead of uploading. Both must be present to upload.
                if (TextUtils.isEmpty(qqAuthInfo) || TextUtils.isEmpty(token)) {
                    if (mTencentLoginDialog == null) {
                        mTencentLoginDialog = new PrintAuthDialog(FlutterBoost.instance().currentActivity());
                    }
                    mTencentLoginDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean aBoolean) {
                            try {
                                // Each query value is URL-encoded as UTF-8. The state parameter
                                // carries the current user id.
                                launchMiniProgram(ApiKeys.WECHAT_APP_ID, "YOUR_MINI_PROGRAM_ID"
                                        , "packages/miniapp-open/open-auth/open-auth?client_id=" + URLEncoder.encode("YOUR_CLIENT_ID", "UTF-8")
                                        + "&state=" + URLEncoder.encode(String.valueOf(UserManager.getInstance().getUserId()), "UTF-8")
                                        + "&redirect_uri=" + URLEncoder.encode(ApiUrls.getQqDocsRedirectUrl(), "UTF-8")
                                        + "&response_type=code&scope=all");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    if (!mTencentLoginDialog.isShowing()) {
                        mTencentLoginDialog.show();
                    }
                } else {
                    /**预上传文件*/
                    String filePathMd5 = FileDigestUtils.getMd5(file);
                    // Other loading indicators are dismissed before the upload request, so only
                    // the upload dialog stays on screen.
                    disLoading();
                    disLoading4Flutter();
                    mHpApi.preUploadTxDocument(filePathMd5, file, this);
                    if (mDocUploadingDialog == null) {
                        mDocUploadingDialog = new FileUploadDialog(FlutterBoost.instance().currentActivity());
                    }
                    mDocUploadingDialog.setMessage("文件上传中...");
                    if (!mDocUploadingDialog.isShowing()) {
                        mDocUploadingDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            // Both dialog references are cleared so the next call builds fresh dialogs rather than
            // reusing ones that may belong to a finished activity.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mDocUploadingDialog.dismiss();
            }
            mLoadingDialog = null;
            mDocUploadingDialog = null;
            e.printStackTrace();
        }
    }

    /**
     * Indexed by the view pager position in refreshFlutterClickEnable, so its order must match the
     * pager's pages.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private void preLogin() {
        if (JVerificationInterface.isInitSuccess() && !TextUtils.isEmpty(getUsrId())) {
            /**预登录*/
            JVerificationInterface.clearPreLoginCache();
            // The cache is cleared first so each pre-login starts fresh. Runs only when the SDK
            // reports a successful init and a user id exists. The timeout is 5000 ms, and the
            // result is only logged.
            JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {

                @Override
                public void onResult(int code, String message, JSONObject
                        operatorReturn) {
                    Logger2.d("jpush jver [preLogin：" + code + "] message = " + message
                            + ", operatorReturn=" + operatorReturn);
                }
            });
        }

    }

    private void setUIConfig(boolean isHarmony) {
        JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig(isHarmony));
    }

}
