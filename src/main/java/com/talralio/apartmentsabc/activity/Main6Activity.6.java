package com.talralio.apartmentsabc.activity;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import cn.jpush.android.api.JPushInterface;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.pen.EpenGlossaryPrintActivity;
import com.talralio.apartmentsabc.activity.pen.EpenPhotoTranslationPrintActivity;
import com.talralio.apartmentsabc.activity.pen.EpenTextExcerPrintActivity;
import com.talralio.apartmentsabc.activity.pen.EpenWordPrintActivity;
import com.talralio.apartmentsabc.ai.utils.AiUtils;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.integral.popup.SelectGradeNewPopup;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.bean.VocabularyCardLoadFileThread;
import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;
import com.talralio.apartmentsabc.phone.activity.BindPhoneActivity;
import com.talralio.apartmentsabc.tools.ToolsManager;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomGradeUpgradePopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.tab.HomeTabView6;
import com.talralio.apartmentsabc.views.tab.OnHomeTabaClickListener;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.hp.TxExportDocumentEntity;
import com.talralio.common.bean.hp.TxUploadDocumentEntity;
import com.talralio.common.bean.integral.UserGradeBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.a4.OnBaiduDownloadListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.talralio.common.listener.integral.OnDoTheTaskListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.system.OnAppUpdateCheckListener;
import com.talralio.common.listener.system.OnGetAdvertiseInfoListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.wiki.OnGetWikiCountListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import unnamed.UserManager;
import unnamed.LoginHelper;
import unnamed.ToastUtils;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * Home activity that passes itself as the listener to ServerApi and HpApi calls, so their results
 * return to the callback methods in this class.
 */
public class Main6Activity extends MyActivity implements OnHomeTabaClickListener, OnAppUpdateCheckListener, OnGetAdvertiseInfoListener, OnGetUserBaseInfoListener, OnGetCodeListener, OnDoTheTaskListener, OnGetWikiCountListener, PayCallBack, IYinJiYunApi, OnHpCommonListener, OnGetScheduleMessageListener, OnC50CommonListener {

    @BindView(R.id.view_guide_background)
    View mViewGuideBackground;
    @BindView(R.id.tab_navigation)
    HomeTabView6 mHomeTabView;

    /**
     * Set elsewhere and consumed once by tryShowConnectBindDevicePopup.
     */
    private boolean mPendingConnectPopup;

    private String mTaskId;
    private String mOperationID;
    private ServerApi mApi;
    private HpApi mHpApi;
    private VocabularyCardLoadFileThread mTxtFileThread;

    private TxUploadDocumentEntity mUploadDocumentEntity;//上传的文件信息
    private LoadingDialog2 mLoadingDialog;
    private CustomAllInOneConnectPopup mAllInOneConnectPopup;
    private FileUploadDialog mDocUploadingDialog;

    /**
     * Holds the info value last received from getC50PhoneSettingWechat.
     */
    private int mAlertMessage;

    public static void setTaskId(Main6Activity view, String taskId) {
        view.mTaskId = taskId;
    }

    /**
     * 请求失败操作
     */
    private void toFailed(int code, String msg, boolean isLogin) {
        // -1 与 6002 时不提示也不跳转绑定页
        if (code != -1 && code != 6002) {
            String errorMsg;
            if (code == 6001) {
                // With an empty base message, 6001 reports only the suffix ",错误码:6001".
                errorMsg = "";
                Logger2.d("获取loginToken失败");
            } else if (code == 6006) {
                errorMsg = "登录超时，需要重新登录";
                Logger2.d("预取号结果超时，需要重新预取号");
            } else if (code == 2003) {
                errorMsg = "网络连接不通";
            } else if (code == 2005) {
                errorMsg = "请求超时";
            } else if (code == 2016) {
                errorMsg = "当前网络环境不支持认证";
            } else if (code == 2010) {
                errorMsg = "未开启读取手机状态权限";
            } else {
                errorMsg = "一键绑定失败,请尝试其他号码绑定!";
            }
            errorMsg += ",错误码:" + code;
            mApi.reportErrorLog(errorMsg);
            BindPhoneActivity.newInstance(this, "bind", true, true, isLogin);
        }
        // This runs for every code, including -1 and 6002, so the login loading indicator is
        // always closed.
        disLoginLoading();
    }

    /**
     * The flag is cleared before the popup is shown, so each time it is set the popup appears at
     * most once.
     */
    private void tryShowConnectBindDevicePopup() {
        if (mPendingConnectPopup) {
            mPendingConnectPopup = false;
            showConnectBindDevicePopup();
        }
    }

    public static void setTxtFileThread(Main6Activity main6Activity, VocabularyCardLoadFileThread mTxtFileThread2) {
        main6Activity.mTxtFileThread = mTxtFileThread2;
    }

    /**
     * PRINTER_BATTERY holds dash-separated fields, and only the first four are used. A report is
     * sent only when the first field differs from the last one reported. For "80-a-b-c",
     * reportDeviceStatus("80","a","b","c") runs and "80" is stored, so a later "80-x-y-z" sends
     * nothing.
     */
    private void uploadPower() {
        String sn_battery = PreferenceStore.getString(this, "PRINTER_BATTERY");
        Logger2.d("sn_battery:" + sn_battery);
        if (!TextUtils.isEmpty(sn_battery) && sn_battery.contains("-")) {
            String[] sn_split = sn_battery.split("-");
            // Fewer than four fields sends nothing and leaves the stored value unchanged.
            if (sn_split.length > 3) {
                String batteryValue = PreferenceStore.getString(this, "PRINTER_BATTERY_VALUE");
                Logger2.d("batteryValue:" + batteryValue);
                if (TextUtils.isEmpty(batteryValue) || (!TextUtils.isEmpty(batteryValue) && !batteryValue.equals(sn_split[0]))) {
                    // mApi is created here when still null, so this method does not depend on it
                    // being set up beforehand.
                    if (this.mApi == null) {
                        this.mApi = new ServerApi(this);
                    }
                    this.mApi.reportDeviceStatus(sn_split[0], sn_split[1], sn_split[2], sn_split[3]);
                    PreferenceStore.putString(this, "PRINTER_BATTERY_VALUE", sn_split[0]);
                }
            }
        }
    }

    public android.view.View getRootView() {
        return this.mViewGuideBackground;
    }

    /**
     * These static helpers forward to instance methods so callers outside the class can reach
     * them.
     */
    public static void addBehaveItems(Main6Activity main6Activity, com.talralio.common.bean.DevInfo devInfo, List<String> codes) {
        main6Activity.a4BehaveAdd(devInfo, codes);
    }

    public static void runChickGrowthBox(Main6Activity main6Activity) {
        main6Activity.chickGrowthBox();
    }

    public static void runChickShowAdv(Main6Activity main6Activity, boolean z) {
        main6Activity.chickShowAdv(z);
    }

    public static void runDidConnectDevice(Main6Activity main6Activity, android.content.Context context, int i) {
        main6Activity.didConnectDevice(context, i);
    }

    public static void runFinishLoginPage(Main6Activity main6Activity) {
        main6Activity.finishLoginPage();
    }

    /**
     * This needs mApi to be non-null. It is the entry point that decides between the grade-upgrade
     * popup and the ad check.
     */
    public void checkGradePop(final boolean getAdv) {
        this.mApi.getGradeInfoNew(new OnGetGradeListener() {
            @Override
            public void onGetUserGrade(final UserGradeBean userGradeBean) {
                if (userGradeBean != null && userGradeBean.getPop() == 1) {
                    // An upgrade popup that is already showing is not replaced or stacked.
                    if (getGradeUpgradePopup(Main6Activity.this) != null && getGradeUpgradePopup(Main6Activity.this).isShow()) {
                        return;
                    }

                    setGradeUpgradePopup(Main6Activity.this, new CustomGradeUpgradePopup(Main6Activity.this, userGradeBean, new OnCustomItemClickListener<Integer>() {

                        @Override
                        public void onCustomItemClick(int type) {
                            // Type 0 resubmits the current user_classes grade and class with
                            // upgrade 2. Type 1 submits upgrade_info with upgrade 1. Type 2 lets
                            // the user pick and submits with upgrade 3. Only types 1 and 2 also
                            // post EVENT_UPDATE_USERINFO.
                            if (type == 0) {
                                Map<String, Object> param = new HashMap<>();
                                param.put("upgrade", 2);
                                param.put("grade_id", userGradeBean.getUser_classes().getGrade_id());
                                param.put("class_id", userGradeBean.getUser_classes().getClass_id());
                                getApi(Main6Activity.this).submitChildStatus(param, new OnCommonListener() {
                                    @Override
                                    public void onGetStatus(int status) {
                                        if (status == 1) {
                                            EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_REFRESH_CHILD_INFO"));

                                            ToastUtils.show("修改成功");
                                        } else {
                                            ToastUtils.show("修改失败");
                                        }
                                    }
                                });
                            }
                            if (type == 1) {
                                Map<String, Object> param = new HashMap<>();
                                param.put("upgrade", 1);
                                param.put("grade_id", userGradeBean.getUpgrade_info().getGrade_id());
                                param.put("class_id", userGradeBean.getUpgrade_info().getClass_id());
                                getApi(Main6Activity.this).submitChildStatus(param, new OnCommonListener() {
                                    @Override
                                    public void onGetStatus(int status) {
                                        if (status == 1) {
                                            EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_REFRESH_CHILD_INFO"));
                                            EventBus.getDefault().post(new EventBusEntity("EVENT_UPDATE_USERINFO"));

                                            ToastUtils.show("修改成功");
                                        } else {
                                            ToastUtils.show("修改失败");
                                        }
                                    }
                                });
                            }

                            if (type == 2) {
                                ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObject(Main6Activity.this, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                                // Without cached child info the selector opens with role id 0.
                                int roleId = 0;
                                if (toolsHomeCardEntity != null) {
                                    roleId = toolsHomeCardEntity.getRole_id();
                                }

                                SelectGradeNewPopup selectGradeDialog = new SelectGradeNewPopup(Main6Activity.this, roleId, new SelectGradeNewPopup.onItemsClickListener() {
                                    @Override
                                    public void onClickGrade(int posId, String onlyDate, int position, String singleIds) {

                                        Map<String, Object> eventData = new HashMap<>();
                                        eventData.put("jieguo", "手动选择");
                                        String nianjiStr = AiUtils.getInstance().getGradeName(position);
                                        eventData.put("nianji", nianjiStr);
                                        EventTracker.getInstance().onEvent("弹窗_年级提升_选择", eventData);
                                        // Dismissing the upgrade popup fires its dismiss callback,
                                        // which tries the pending connect popup before the grade
                                        // change is submitted.
                                        getGradeUpgradePopup(Main6Activity.this).dismiss();

                                        Map<String, Object> param = new HashMap<>();
                                        param.put("upgrade", 3);
                                        param.put("grade_id", posId);
                                        // class_id receives the list position, the same value used
                                        // above to look up the grade name for the event.
                                        param.put("class_id", position);

                                        getApi(Main6Activity.this).submitChildStatus(param, new OnCommonListener() {
                                            @Override
                                            public void onGetStatus(int status) {
                                                if (status == 1) {
                                                    EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_REFRESH_CHILD_INFO"));
                                                    EventBus.getDefault().post(new EventBusEntity("EVENT_UPDATE_USERINFO"));
                                                    ToastUtils.show("修改成功");
                                                } else {
                                                    ToastUtils.show("修改失败");
                                                }

                                            }
                                        });
                                    }
                                });

                                new PopupBuilder.Builder(Main6Activity.this)
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .autoOpenSoftInput(false)
                                        .destroyOnDismiss(false)
                                        .asCustom(selectGradeDialog)
                                        .show();
                            }
                        }
                    }));
                    // Back and outside touches are both disabled, so the popup closes only through
                    // its own actions. destroyOnDismiss(false) keeps the instance so isShow() can
                    // be checked above.
                    new PopupBuilder.Builder(Main6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).autoOpenSoftInput(false).destroyOnDismiss(false)
                            .setPopupCallback(new PopupDismissListener() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    // The connect-device popup is deferred until the grade popup
                                    // closes, so the two never overlap.
                                    runTryShowConnectBindDevicePopup(Main6Activity.this);
                                }
                            })
                            .asCustom(getGradeUpgradePopup(Main6Activity.this))
                            .show();
                } else {
                    // The ad check runs only when no grade popup is shown.
                    runChickShowAdv(Main6Activity.this, getAdv);
                }
            }
        });
    }

    /**
     * KEY_CACHE_STORE_CLICK_TIME is only logged here, and only the create count is incremented.
     */
    public void checkUpdate() {
        try {
            int appCreateTimes = PreferenceStore.getInt(this, "KEY_CACHE_APP_CREATE_TIME", 0);
            int cacheStoreClickTimes = PreferenceStore.getInt(this, "KEY_CACHE_STORE_CLICK_TIME", 0);
            Logger2.d("createTimes = " + appCreateTimes + ",storeClickTimes = " + cacheStoreClickTimes);
            // If mApi is null, the exception skips the counter increment too, so the create count
            // only grows when the update request was actually issued.
            this.mApi.checkAppUpdateByChannel(MyApplication.getChannelName(), "tencent", this);
            PreferenceStore.putInt(this, "KEY_CACHE_APP_CREATE_TIME", appCreateTimes + 1);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public void doLoginOut() {
        try {
            // A logout failure is only logged, so local session data is still cleared below.
            LoginHelper.getInstance().logout(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JPushInterface.setBadgeNumber(this, 0);
        // The child id is read before it is reset to -1 further down, because the per-child device
        // and child-info keys are suffixed with it; reading it afterwards would remove the "...-1"
        // keys instead.
        long id = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
        PreferenceStore.remove(this, "KEY_PC20_CURRENT_DEVICE_INFO" + id);
        PreferenceStore.remove(this, "KEY_PC20_CURRENT_CHILD_INFO" + id);
        PreferenceStore.remove(this, "KEY_HP_BAIDU_INFO");
        PreferenceStore.remove(this, "KEY_HP_YIDONG_INFO");
        PreferenceStore.putString(this, "C50IMEI", "");
        PreferenceStore.putString(this, "KEY_NAME_C50_DEVICES_LIST", "");
        PreferenceStore.remove(this, "KEY_NAME_C50_PHONE_INFO");
        PreferenceStore.putString(this, "KEY_NAME_TENCENT_INFO", "");
        PreferenceStore.putString(this, "KEY_NAME_TX_DOCUMENT_CODE", "");
        PreferenceStore.putBoolean(this, "KEY_NAME_AUTO_SAVE_CMB", false);
        PreferenceStore.putBoolean(this, "KEY_CACHE_BIND_STATUS", false);
        // The in-memory user and token are cleared before the persisted USER_INFO is blanked.
        UserManager.getInstance().setUserInfo(null);//退出登录清除缓存
        UserManager.getInstance().setLoginToken("");
        PreferenceStore.putLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
        PreferenceStore.remove(this, "KEY_NAME_CHILD_INFO_NEW_7");
        PreferenceStore.putString(this, "KEY_NAME_PC20_DEVICE_LIST", "");

        Logger2.d("USER_INFO 被清空(退出登录) 来源: Main6Activity");
        PreferenceStore.putString(this, SPKey.USER_INFO.getKey(), "");

        PreferenceStore.putString(this, "aiStudentId", "");
        PreferenceStore.remove(this, "aiStudentInfo");
        PreferenceStore.putInt(this, "AiAgencyId", 0);
        PreferenceStore.putInt(this, "AiCampusId", 0);
        PreferenceStore.putInt(this, "cache_gradeid", -100000);
        PreferenceStore.putInt(this, "showAnswerStatus", 1);
        PreferenceStore.remove(this, "boxUserInfo");

        PreferenceStore.remove(this, "KEY_A4_WIFI_DEVICE_INFO");
        final ToolsManager.DisplayConfig config = new ToolsManager.DisplayConfig();
        config.setType(2);

        config.setText("");
        config.setEnabled(true);
        ToolsManager.getInstance().dispatch(getApplicationContext(), 1, config);

        FlutterUtils.sendLoginResult();
        PreferenceStore.putString(this, "Scan_add_c1_device", "");

    }

    /**
     * 用于处理 通过 flutter 发来的通知，可进行 相关功能的打印
     */
    public void doPenPrint(Map<String, Object> params) {
        // The machine-switch check comes first and returns before any content is stored or any
        // print page opens.
        if (AiUtils.getInstance().shouldSwitchMachine(this)) {
            int machineType;
            if (AiUtils.getInstance().getMachineType(this) == 3) {
                machineType = 100;
            } else {
                machineType = 103;
            }
            // The popup is shown over FlutterBoost's current activity, not this one, as are the
            // print pages below.
            CustomSwitchMachinePopup customPopup = new CustomSwitchMachinePopup(FlutterBoost.instance().currentActivity(), machineType);
            new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                    .dismissOnBackPressed(false)
                    .asCustom(customPopup)
                    .show();
            return;
        }
        String printType = (String) params.get("mode");
        // The content is stored before the mode is checked, so even an unknown mode overwrites
        // pen_print_content. A non-String value under "data" or "mode" throws ClassCastException.
        PreferenceStore.putString(this, "pen_print_content", (String) params.get("data"));
        // A missing or null mode becomes "" because switching on a null String throws
        // NullPointerException; "" then falls to the default branch.
        if (TextUtils.isEmpty(printType)) {
            printType = "";
        }
        switch (printType) {
            case "word": //单词
                EpenWordPrintActivity.launch(FlutterBoost.instance().currentActivity(), printType);
                break;
            case "text": //文章摘抄
                EpenTextExcerPrintActivity.launch(FlutterBoost.instance().currentActivity());
                break;
            case "sentence": //生词本
                EpenGlossaryPrintActivity.launch(FlutterBoost.instance().currentActivity(), printType);
                break;
            case "translate": //整句翻译
                EpenPhotoTranslationPrintActivity.launch(FlutterBoost.instance().currentActivity());
                break;
            default:
                break;
        }
    }

    public CustomAllInOneConnectPopup getAllInOneConnectPopup() {
        return mAllInOneConnectPopup;
    }

    @Override
    public void getC50PhoneSettingWechat(boolean ret, int info, String msg) {
        try {
            mAlertMessage = info;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The schedule request sits in finally so it is issued whatever happens to the
                // assignment. ret and msg are not used.
                mApi.getScheduleMessageNew(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public HomeTabView6 getHomeTabView() {
        return mHomeTabView;
    }

    /**
     * Does nothing while the tab view is null.
     */
    public void getTabNavIcon() {
        if (mHomeTabView != null) {
            mHomeTabView.getNavIcon();
        }
    }

    @Override
    public void getTxDocExportProgressCallback(boolean isSuccess, TxExportDocumentEntity entity, String errorMessage) {
        try {
            if (isSuccess) {
                if (entity.getProgress() == 100) {
                    String localPath = entity.getUrl();
                    // Folder and file name come from the previously stored document path. For
                    // "/sdcard/Download/notes.txt" the folder is "Download" and the file
                    // "notes.txt". An empty path gives no parent, so the split throws, the catch
                    // keeps "mobileqq", and the name stays "".
                    String oldPath = PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", "");
                    String folderName = "mobileqq";
                    String fileName = "";
                    try {
                        Logger2.d("oldPath = " + oldPath);
                        File oldFile = new File(oldPath);
                        fileName = oldFile.getName();
                        String parentFolder = oldFile.getParent();
                        String[] folderArr = parentFolder.split("/");
                        folderName = folderArr[folderArr.length - 1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    DownloadUtils.downloadDocument(this, folderName,
                            fileName.replace(".txt", "docx").replace(".tXT", "docx").replace(".txT", "docx").replace(".TxT", "docx").replace(".Txt", "docx").replace(".TXt", "docx").replace(".TXT", "docx"),
                            localPath, new OnBaiduDownloadListener() {

                                @Override
                                public void onDownloadStartCallBack() {

                                }

                                @Override
                                public void onDownloadProgressCallBack(Progress progress) {

                                }

                                @Override
                                public void onDownLoadCallBack(String filePath) {

                                    try {
                                        // An empty path is treated as a failed download.
                                        if (!TextUtils.isEmpty(filePath)) { //下载成功
                                            setFileUrl(Main6Activity.this, filePath);
                                            setFilePath(Main6Activity.this, filePath);
                                            callOnDealFile(Main6Activity.this);
                                        } else {
                                            showToast("文件下载失败");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                } else {
                    // Progress below 100 immediately asks for the export again with the same
                    // upload ID and operation ID, so each callback triggers the next request until
                    // progress reaches 100 or a failure arrives.
                    mHpApi.exportTxDocument(mUploadDocumentEntity.getID(), mOperationID, this);
                }
            } else {
                // On failure both dialogs close and the upload dialog reference is dropped, while
                // mLoadingDialog keeps its reference.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mDocUploadingDialog = null;
                if (!TextUtils.isEmpty(errorMessage)) {
                    showToast(errorMessage);
                }
            }
        } catch (Exception e) {
            // Any exception while handling the callback also closes both dialogs and drops both
            // references.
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
}
