package com.talralio.apartmentsabc.activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.Unbinder;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConfigConfirmPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.activity.plp.pop.CustomMieageNotEnoughPopup;
import com.talralio.apartmentsabc.adapter.HomePager6Adapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.QuesPrintGuidePopup;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.aiStudy.AiStudyFlutterFragment;
import com.talralio.apartmentsabc.fragment.store.StoreFragment6;
import com.talralio.apartmentsabc.fragment.study6.StudyFragment6;
import com.talralio.apartmentsabc.fragment.tools6.ToolsFragment6;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.office.bean.VocabularyCardLoadFileThread;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;
import com.talralio.apartmentsabc.phone.activity.BindPhoneActivity;
import com.talralio.apartmentsabc.utils.SignatureUtils;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomGradeUpgradePopup;
import com.talralio.apartmentsabc.views.dialog.CustomLowValPopup;
import com.talralio.apartmentsabc.views.dialog.CustomShopGuidePopup;
import com.talralio.apartmentsabc.views.dialog.CustomUpdateEquipmentPopup;
import com.talralio.apartmentsabc.views.dialog.UpdateDialog;
import com.talralio.apartmentsabc.views.dialog.AdvertiseDialog;
import com.talralio.apartmentsabc.views.dialog.PrintUpdateDialog;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.dialog.CreateChildDialog;
import com.talralio.apartmentsabc.views.dialog.ConfirmCreateChildDialog;
import com.talralio.apartmentsabc.views.dialog.PrintAuthDialog;
import com.talralio.apartmentsabc.views.main.fragment.MineWrongMechineFragment;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeTabView6;
import com.talralio.apartmentsabc.views.tab.OnHomeTabaClickListener;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.EWordApi;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.AdvertiseInfo;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.LoginUpdateVersionBean;
import com.talralio.common.bean.OpenWelveVioBean;
import com.talralio.common.bean.hp.TxImportDocumentEntity;
import com.talralio.common.bean.hp.TxUploadDocumentEntity;
import com.talralio.common.bean.integral.ShopLoginBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.talralio.common.listener.integral.OnDoTheTaskListener;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.system.OnAppUpdateCheckListener;
import com.talralio.common.listener.system.OnGetAdvertiseInfoListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.wiki.OnGetWikiCountListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.NoScrollViewPager;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Semaphore;
import unnamed.UserManager;
import unnamed.RootChecker;
import unnamed.ToastUtils;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.EventTracker;
import unnamed.UpdateChecker;

public class Main6Activity extends MyActivity implements
        OnHomeTabaClickListener, OnAppUpdateCheckListener, OnGetAdvertiseInfoListener,
        OnGetUserBaseInfoListener, OnGetCodeListener, OnDoTheTaskListener,
        OnGetWikiCountListener, PayCallBack, IYinJiYunApi, OnHpCommonListener,
        OnGetScheduleMessageListener, OnC50CommonListener {

    @BindView(R.id.home_tabsa)
    HomeTabView6 mHomeTabView;
    @BindView(R.id.main_view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.view_guide_background)
    View mViewGuideBackground;

    private HomePager6Adapter mAdapter;
    private Unbinder mUnbinder;
    private int mCurrentIndex;
    // 存放 fragment 的集合
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    // 在线更新
    private UpdateDialog mUpdateDialog;
    // 微信登录弹窗
    private PrintAuthDialog mTencentLoginDialog;
    // 服务器接口
    private ServerApi mApi;

    private String mOperationID;

    private long mExitTime;

    private int mAlertMessage;
    private boolean isFirstAlert = true;
    private AdvertiseDialog mAdvertiseDialog;
    private PrintUpdateDialog mDocUpdateHintDialog;
    private FileUploadDialog mDocUploadingDialog;

    private long mRequestTime;

    private CustomMieageNotEnoughPopup mMieageNotEnoughPopup;
    private CustomShopGuidePopup shopGuidePopup;
    private CustomAllInOneConnectPopup mAllInOneConnectPopup;// 全能打印机连接弹窗

    private UserApi mUserApi;

    private CustomConfigConfirmPopup configConfirmPopup;

    // c50
    private String c50Device;
    private Semaphore semaphore;//同步锁

    private long mRefreshTime;

    private boolean alertConfig;
    private boolean expandState;
    private boolean goCourse;
    private boolean hasPermissionsed;
    private boolean improveSharing;
    private boolean isAutoGoFlutter;
    private boolean isCheckGradePop;
    private boolean isDelay;
    private boolean isGoHomeTabAndValue;
    private int isPrint;
    private boolean isSetPaper;
    private AiStudyFlutterFragment mAiStudyFragment;
    private VocabularyCardLoadFileThread mAudioThread;
    private String mBannerFlutterUri;
    private FlutterBoostFragment mCourseNewHomePage;
    private EWordApi mEWordApi;
    private EventBusEntity mEventBusEntity;
    private String mEventBusId;
    private File mFile;
    private String mFileUrl;
    private Map<String, Object> mFlutterEventMap;
    private HpApi mHpApi;
    private LoadingDialog2 mLoadingDialog;
    private CustomLowValPopup mLowValPopup;
    private MethodChannel mMethodChannel;
    private MineWrongMechineFragment mMineFragment;
    private int mPaperType;
    private boolean mPendingConnectPopup;
    private StoreFragment6 mStoreFragment;
    private int mStudyCbpPdfType;
    private StudyFragment6 mStudyFragment;
    private CustomConnectSuccessPopup mSuccessDialog;
    private String mTaskId;
    private ToolsFragment6 mToolsFragment;
    private ToolsFragment7 mToolsFragment7;
    private VocabularyCardLoadFileThread mTxtFileThread;
    private TxUploadDocumentEntity mUploadDocumentEntity;
    private OpenWelveVioBean openWelveVioBean;
    private WikiApi wikiApi;
    boolean isOnResume = false;

    /**
     * Shorthand that always runs the grade check afterwards.
     */
    private void showIdentityDialog(LoginUpdateVersionBean loginUpdateVersionBean, boolean getAdv) {
        showIdentityDialog(loginUpdateVersionBean, getAdv, true);
    }

    private ConfirmCreateChildDialog inheritedDialog;
    private CreateChildDialog function4DefaultDialog;
    private boolean isDalyGetAdv;
    private CustomGradeUpgradePopup gradeUpgradePopup;
    /**
     * Decides between the identity-selection dialogs and the grade check. The role from the server
     * response is copied onto the cached user before deciding. When the version is non-empty and
     * already recorded for this user, or no user is cached, the identity counts as chosen. The
     * child-mode guide event is posted, then checkGradePop runs if checkGrade is set. Otherwise a
     * create-child dialog is shown and the grade check is deferred.
     */
    private void showIdentityDialog(LoginUpdateVersionBean loginUpdateVersionBean, boolean getAdv, boolean checkGrade) {
        try {
            // Stays empty when the bean is null. The first condition below then fails, so the
            // dialog path is taken unless no user is cached.
            String version = "";
            if (loginUpdateVersionBean != null) {
                version = loginUpdateVersionBean.getApp_version();
            }
            boolean isGreat = UpdateChecker.of(this, UserManager.getInstance().getUserId()).isVersionRecorded(version);
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                if (loginUpdateVersionBean != null) {
                    userInfo.setGroup_id(loginUpdateVersionBean.getRole_id());
                }
            }
            // The userInfo null test short-circuits to this branch, so the else branch never
            // dereferences a null user.
            if ((!version.isEmpty() && isGreat)||userInfo == null) {//身份已选择，升级弹框
                /* 登录后显示 儿童模式文案引导*/
                IEventBus.post(new EventBusEntity("EVENT_SHOW_CHILD_GUIDE"));
                if (checkGrade) {
                    checkGradePop(getAdv);
                    Logger2.logDebug("checkGradePop 3");
                }

            } else {//未选身份弹框
                // Set before any dialog is shown, marking that the grade popup still has to be
                // checked later.
                isCheckGradePop = true;
                // Group 2 gets the confirm dialog. Every other group id is handed to
                // CreateChildDialog.
                if (userInfo.getGroup_id() == 2){//家长
                    if (inheritedDialog == null) {
                        inheritedDialog = new ConfirmCreateChildDialog(this);
                    }
                    if (!inheritedDialog.isShowing()) {
                        inheritedDialog.show();
                    }
                } else {
                    if (function4DefaultDialog == null) {
                        // Built once with the group id current at that moment. Later calls reuse
                        // this instance even if the group id has changed since.
                        function4DefaultDialog = new CreateChildDialog(this, userInfo.getGroup_id());
                    }
                    if (!function4DefaultDialog.isShowing()) {
                        function4DefaultDialog.show();
                    }
                }
                if(checkGrade){
                    // checkGradePop is not called on this path, so getAdv is kept until the
                    // identity dialog flow finishes.
                    isDalyGetAdv = getAdv;
                }

            }
        } catch (Exception e) {
            // Any failure falls back to the same steps as an already chosen identity, so the guide
            // and grade check are not lost.
            IEventBus.post(new EventBusEntity("EVENT_SHOW_CHILD_GUIDE"));
            if (checkGrade) {
                checkGradePop(getAdv);
                Logger2.logDebug("checkGradePop 2");
            }
            Logger2.logDebug("showIdentityDialog error:" + e.getMessage());
        }
    }

    private CustomUpdateEquipmentPopup mUpdateEquipmentDialog;
    private YinJiYunApiClient mBoxApi;
    private TxImportDocumentEntity mImportEntity;

    /**
     * Reports the current A4 print settings for device dv. Unset preferences fall back to the
     * defaults given here. Any exception is printed and swallowed, so a failed report is dropped
     * with no retry.
     */
    private void a4BehaveAdd(DevInfo dv, List<String> list) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("sn", dv.getSn());
            params.put("blue_name", dv.getName());
            params.put("pri_id", PreferenceStore.getInt(this, "KEY_NAME_A4_BEHAVE_PRI_ID", 1));
            params.put("ft_id", PreferenceStore.getInt(this, "KEY_NAME_A4_BEHAVE_FT_ID", 1));
            SPKey key = SPKey.CHROMA;
            // The panel is stored under the CHROMA key plus "47". The last two arguments pick the
            // per-device variant: B3, or P85/P90.
            int panel = PreferenceStore.getDeviceInt(this, key.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(),
                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());

            // Panel to pa_id mapping: 0→1, 4→3, unknown→1. Panel 1 gives 4, or 2 on the listed
            // device families unless the old CMB590417 variant. Panel 3 gives 2 on those families
            // or the old variant, otherwise 5. Example: panel 3 on a P80 sends pa_id 2.
            int papType;
            if (panel == 0) {
                papType = 1;
            } else if (panel == 1) {
                papType = 4;
                if (!PrintManager2.getInstance().isOldCmb590417Device()
                        && (PrintManager2.getInstance().isP80Device()
                        || PrintManager2.getInstance().isP90Device()
                        || PrintManager2.getInstance().isPHighEndDevice()
                        || PrintManager2.getInstance().isSupportedNameTwo()
                        || PrintManager2.getInstance().isCmb590417Device())) {
                    papType = 2;
                }
            } else if (panel == 3) {
                if (!PrintManager2.getInstance().isOldCmb590417Device()
                        && !PrintManager2.getInstance().isP80Device()
                        && !PrintManager2.getInstance().isP90Device()
                        && !PrintManager2.getInstance().isPHighEndDevice()
                        && !PrintManager2.getInstance().isSupportedNameTwo()
                        && !PrintManager2.getInstance().isCmb590417Device()) {
                    papType = 5;
                } else {
                    papType = 2;
                }
            } else if (panel == 4) {
                papType = 3;
            } else {
                papType = 1;
            }
            params.put("pa_id", papType);
            params.put("mode_id", PreferenceStore.getInt(this, "KEY_NAME_A4_BEHAVE_MODEL_ID", 1));
            // The stored value is sent plus one. A stored 0 sends nd_id 1, and an unset value
            // sends 2.
            params.put("nd_id", PreferenceStore.getInt(this, key.getKey() + "46", 1) + 1);
            params.put("th_id", PreferenceStore.getInt(this, "KEY_NAME_A4_BEHAVE_TH_ID", 2));
            params.put("pri_num", PreferenceStore.getInt(this, "KEY_NAME_A4_BEHAVE_PRI_NUM", 1));
            params.put("is_erase", PreferenceStore.getInt(this, "KEY_NAME_A4_BEHAVE_IS_ERASE", 0));
            String filter = PreferenceStore.getString(this, "KEY_NAME_A4_BEHAVE_FILTER", "");
            // Empty strings are left out of the request rather than sent as blank fields.
            if (!TextUtils.isEmpty(filter)) {
                params.put("filter", filter);
            }

            String pai_ban = PreferenceStore.getString(this, "KEY_NAME_A4_BEHAVE_PAI_BAN", "");
            if (!TextUtils.isEmpty(pai_ban)) {
                params.put("pai_ban", pai_ban);
            }

            // Runs before the other-actions value is read below, so anything it stores under that
            // key is included in this report.
            PrinterHelper.getInstance().saveOtherActions(this);
            String other_act = PreferenceStore.getString(this, "KEY_NAME_A4_BEHAVE_OTHER_ACT", "");
            if (!TextUtils.isEmpty(other_act)) {
                params.put("other_act", other_act);
            }

            // file_json is sent only for a non-empty list. Null and empty lists omit the field.
            if (list != null && list.size() > 0) {
                params.put("file_json", list);
            }
            mApi.reportContent(params);//发给服务器
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one advert from the highest level present. A null or empty list shows nothing. Ties at
     * the top level are broken at random. Example: levels [1, 3, 3] pick one of the two level-3
     * entries.
     */
    private void alertDealAdv(List<AdvertiseInfo> advertiseInfoList, boolean isCheckDate) {
        if (advertiseInfoList != null) {
            if (advertiseInfoList.isEmpty()) return;

            //首先得到广告的最高级别
            int maxLevel = Collections.max(advertiseInfoList, Comparator.comparingInt(AdvertiseInfo::getLevel)).getLevel();
            List<AdvertiseInfo> advertiseInfos = new ArrayList<>();
            //取出所有最高级别的热点功能
            for (AdvertiseInfo advertiseInfo : advertiseInfoList) {
                if (advertiseInfo.getLevel() == maxLevel) {
                    advertiseInfos.add(advertiseInfo);
                }
            }

            // Never empty here, because the element that gave maxLevel is itself in the list.
            AdvertiseInfo advertiseInfo = advertiseInfos.get(new Random().nextInt(advertiseInfos.size()));

            int show_times = advertiseInfo.getShow_times();
            // With date checking, show_times 1 and 2 are kept and every other value, including 0
            // and negatives, becomes 3. Without it the count is forced to 0.
            if (isCheckDate){
                switch (show_times){
                    case 1:
                        show_times = 1;
                        break;
                    case 2:
                        show_times = 2;
                        break;
                    default:
                        show_times = 3;
                        break;
                }
            }else {
                show_times = 0;
            }
            loadAdvImg(advertiseInfo, show_times);
        }
    }

    private static final int REQUEST_ENABLE_BT = 102;

    /**
     * Uses FlutterBoost's current activity, so the popup opens over whatever screen is on top, not
     * necessarily this one. Back closes it, an outside tap does not, and it is destroyed on
     * dismiss.
     */
    private void alertQuesPrintGuidePopup() {
        QuesPrintGuidePopup popup = new QuesPrintGuidePopup(FlutterBoost.instance().currentActivity(), true);
        popup.setItemClickListener(new QuesPrintGuidePopup.onItemsClickListener() {
            @Override
            public void onClickBuy() {
                mApi.loginShopReq(new OnLoginShopListener() {
                    @Override
                    public void onLoginShopSuccess(ShopLoginBean bean) {
                        Logger2.logWarn("shopLoginBean:" + new Gson().toJson(bean));
                        // An empty ticket URI only shows a toast and opens nothing.
                        if (!TextUtils.isEmpty(bean.getTicket_uri())) {
                            YouZanShopActivity.newInstance(FlutterBoost.instance().currentActivity(),
                                    bean.getTicket_uri(), "");
                        } else {
                            ToastUtils.showShort("\u94fe\u63a5\u5931\u6548\u5566!");
                        }
                    }
                });
            }

            @Override
            public void onClickPrint() {
                Intent intent = new Intent();
                intent.setClass(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                // These extras are read by DeviceAll6Activity to choose its connect mode and
                // popup.
                intent.putExtra("show_isalert_pop", true);
                intent.putExtra("deviceConnect", 2);
                intent.putExtra("tempMachineType", 3);
                Main6Activity.this.startActivity(intent);
            }
        });
        PopupBuilder.Builder builder = new PopupBuilder.Builder(FlutterBoost.instance().currentActivity()).destroyOnDismiss(true);
        Boolean enabled = Boolean.TRUE;
        builder.dismissOnBack(enabled).dismissOnOutside(Boolean.FALSE).shadowBackground(enabled).asCustom(popup).show();
    }

    /**
     * Records whether the phone-verification SDK initialised, in either case. With the SDK ready
     * it starts one-tap login, otherwise it opens the bind-phone page. Devices whose model is
     * exactly "C6" get neither.
     */
    private void authPhone(boolean isHarmony) {
        try {
            boolean initSuccess = JVerificationInterface.isInitSuccess();
            Logger2.logInfo("isSuccess = " + initSuccess);
            Map<String, Object> map = new HashMap<>();
            String model = Build.MODEL;
            if (initSuccess) {
                map.put("jg_init_success", "\u521d\u59cb\u5316\u6210\u529f");
                // C6 机型不走一键登录
                if (TextUtils.isEmpty(model) || !model.equals("C6")) {
                    loginAuth(isHarmony);
                }
            } else {
                map.put("jg_init_error", "\u521d\u59cb\u5316\u5931\u8d25");
                if (TextUtils.isEmpty(model) || !model.equals("C6")) {
                    BindPhoneActivity.newInstance(this, "bind", true, true, isHarmony);
                }
            }
            EventTracker.getInstance().track("\u6781\u5149\u63a8\u9001", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates mApi on first use, then fetches login info and passes getAdv through to the identity
     * check.
     */
    private void checkGrade(boolean getAdv) {
        if (mApi == null) {
            mApi = new ServerApi(this);
        }
        mApi.getLoginInfo(new OnGetGradeListener() {
            @Override
            public void onGetUserLoginInfo(LoginUpdateVersionBean bean) {
                showIdentityDialog(bean, getAdv);
            }
        });
    }

    /**
     * Order matters here. The abnormal-exit flag is cleared before logging out, so the logout
     * happens only once. A rooted device gets a toast and the activity finishes. A signature
     * mismatch finishes silently. Only when both checks pass does the loop check thread start. If
     * any step throws, the activity is neither finished nor is the thread started.
     */
    private void checkRoot() {
        try {
            SPKey key = SPKey.KEY_NEW_USER_IDENTITY_ABNORMAL_EXIT;
            if (PreferenceStore.getBoolean(this, key.getKey(), false)) {
                PreferenceStore.putBoolean(this, key.getKey(), false);
                Logger2.logWarn("USER_INFO Main6Activity isNewUserIdentityAbnormalExit");
                doLoginOut();
            }
            boolean rooted = RootChecker.isRooted();
            // 校验安装包签名
            boolean signatureMatches = SignatureUtils.getSignatureSha1(this)
                    .contains("CE:1F:CE:B3:AE:91:76:89:9C:BE:BC:5D:C3:72:EF:52:C5:75:3C:E9");
            if (rooted) {
                ToastUtils.showLong("\u8bbe\u5907\u7cfb\u7edf\u5b58\u5728Root");
                finish();
                return;
            }
            if (!signatureMatches) {
                finish();
                return;
            }
            startLoopCheckThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String mTabRemark;

    private String mFilePath = "";

}
