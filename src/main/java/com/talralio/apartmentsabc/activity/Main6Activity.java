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
import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import com.talralio.apartmentsabc.activity.box.A4FileCopyActivity;
import com.talralio.apartmentsabc.activity.box.A4P81CropActivity;
import com.talralio.apartmentsabc.activity.cut.ImageCutPrintActivity;
import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.activity.file.FilePrintActivity;
import com.talralio.apartmentsabc.activity.hp.SelectZipActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.question.QuestionStickerActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomGradeCoursePopup;
import com.talralio.apartmentsabc.views.dialog.CustomGrowthBoxFullScreenPopup;
import com.talralio.common.bean.integral.GrowthBox;
import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.bean.integral.UserGradeBean;
import com.talralio.common.listener.integral.OnGetGrowthBoxInfoListener;
import com.lxj.xpopup.enums.PopupAnimation;
import unnamed.ActivityStack;
import unnamed.ArchiveFileScanner;
import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.ThreadUtils;
import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import com.talralio.apartmentsabc.activity.question.QuestionEditActivity;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.fragment.course.MainCourseFlutterFragment;
import com.talralio.apartmentsabc.utils.GuardianLockVerifier;
import com.talralio.apartmentsabc.utils.SchemeRouter;
import com.talralio.common.bean.InviteRewardBean;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.listener.OnCommonListener;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import unnamed.FullLayoutHelper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import cn.jiguang.verifysdk.api.AuthPageEventListener;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.c50.LocationProtectionActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.SoulPermissionUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportHpPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.util.DownloadUtils;
import unnamed.QuestionHtml;
import unnamed.NetworkUtils;
import unnamed.PrintBitmapManager;
import unnamed.AnalyticsTracker;
import cn.jiguang.verifysdk.api.PreLoginListener;
import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.activity.device.Device6Activity;
import com.talralio.apartmentsabc.flutter.PC20PrintActivity;
import com.talralio.apartmentsabc.flutter.WrongPrintFlutterBoostActivity;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBindDevicePopup;
import com.talralio.apartmentsabc.views.dialog.CustomGuide7Popup;
import com.talralio.apartmentsabc.views.scan.QRScanActivity;
import com.talralio.common.bean.system.UpdateBean;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.maning.updatelibrary.InstallUtils;
import java.net.URLEncoder;
import java.util.TimeZone;
import unnamed.ApiUrls;
import unnamed.ToastHelper;
import unnamed.FileDigestUtils;
import unnamed.ApiKeys;
import cn.jpush.android.api.JPushInterface;
import com.talralio.apartmentsabc.activity.pen.EpenGlossaryPrintActivity;
import com.talralio.apartmentsabc.activity.pen.EpenPhotoTranslationPrintActivity;
import com.talralio.apartmentsabc.activity.pen.EpenTextExcerPrintActivity;
import com.talralio.apartmentsabc.activity.pen.EpenWordPrintActivity;
import com.talralio.apartmentsabc.ai.utils.AiUtils;
import com.talralio.apartmentsabc.integral.popup.SelectGradeNewPopup;
import com.talralio.apartmentsabc.tools.ToolsManager;
import com.talralio.common.bean.hp.TxExportDocumentEntity;
import com.talralio.common.listener.a4.OnBaiduDownloadListener;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.model.Progress;
import unnamed.LoginHelper;
import unnamed.PopupDismissListener;
import android.net.Uri;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import butterknife.ButterKnife;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.pay.alipay.entity.AuthResult;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.bean.ShareCodeBean;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.hp.TxUserInfoEntity;
import com.talralio.common.bean.pen.FlutterBanneEntity;
import com.talralio.common.listener.integral.OnGetUserShareCodeListener;
import com.gyf.barlibrary.ImmersionBar;
import unnamed.AppInitializer;
import android.os.Bundle;
import android.os.Handler;
import com.talralio.apartmentsabc.pay.alipay.utils.AlipayHelper;
import com.talralio.apartmentsabc.utils.BlueToothStateManager;
import com.talralio.apartmentsabc.utils.OCRUtils;
import unnamed.EventHub;
import unnamed.ErrorReporter;
import unnamed.DateUtil2;
import unnamed.AppStoragePaths;
import com.talralio.apartmentsabc.activity.aimachine.AiPrintMachineWifiConfigActivity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomP90AddPaperPopup;
import com.talralio.apartmentsabc.activity.pc20.CropWrongImageActivity;
import com.talralio.apartmentsabc.activity.pc20.PC20AddPictureAnswerActivity;
import com.talralio.apartmentsabc.activity.pc20.PC20SubjectCameraActivity;
import com.talralio.apartmentsabc.activity.question.NewQuestionActivity;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.activity.question.QuestionPieceA4DeviceModeActivity;
import com.talralio.apartmentsabc.activity.question.WrongQuestionPrintManager;
import com.talralio.apartmentsabc.activity.question.piece.NewQuestionPieceActivity;
import com.talralio.apartmentsabc.activity.system.LoadingActivity;
import com.talralio.apartmentsabc.ai.utils.PaperExportPDFUtils;
import com.talralio.apartmentsabc.ai.widget.CustomShareCoursePopup;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.integral.activity.SelectIdentityActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageRomanticActivity;
import com.talralio.apartmentsabc.office.OfficeReadActivity;
import com.talralio.apartmentsabc.pay.alipay.utils.AliPayUtils;
import com.talralio.apartmentsabc.relationship.activity.ParentChildRelationshipActivity;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.SchemeJumpHelper;
import com.talralio.apartmentsabc.v2.activity.LabelPrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSchedulePopup;
import com.talralio.apartmentsabc.views.msg.AiMachineManager;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.bean.ImagePathListBean;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.ShardCourseBean;
import com.talralio.common.bean.WrongPrintStatistic;
import com.talralio.common.bean.ai.CorrectHomeBean;
import com.talralio.common.bean.box.PrintPreviewBean;
import com.talralio.common.bean.device.DeviceConnectEntity;
import com.talralio.common.bean.hp.TencentCodeBean;
import com.talralio.common.bean.integral.PayCallBackBean;
import com.talralio.common.bean.system.UploadFileBean;
import com.talralio.common.bean.vocabularyCard.VocabularyCardFilesBean;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.itextpdf.text.DocumentException;
import com.squareup.picasso.Picasso;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import okhttp3.Response;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.opencv.OpenCVUtils;
import unnamed.CustomerServiceHelper;
import unnamed.StorageAndAddressUtils;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.common.bean.AesDecodeEntity;
import com.talralio.common.bean.ScheduleMessageNewBean;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.bean.wiki.WikiCount;
import unnamed.DateUtils;
import unnamed.CollectIdStore;
import unnamed.Base64Util2;
import android.view.KeyEvent;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.listener.OnPc20CommonListener;
import java.util.Iterator;
import unnamed.CourseTabHelper;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.pay.alipay.entity.PayResult;
import com.talralio.common.bean.box.PrintPreviewEntity;
import com.talralio.common.bean.box.UploadDocEntity;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Home screen holding six tab pages in a non-swiping pager. It also routes stored external open
 * requests to native, Flutter or login pages.
 */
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
    private VocabularyCardApi mEWordApi;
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


    /**
     * Routes the connect flow by machine type. The home-entry flag is written before any branch,
     * so it stays set even when a branch returns early.
     */
    private void didConnectDevice(Context mActivity, int type) {
        PrinterHelper.getInstance().updateBluetoothTipsStatus(mActivity, "首页");
        PreferenceStore.putBoolean(mActivity, "isFromHome", true);
        switch (type) {
            case 2:
                LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
                // With both providers off, the location permission is not requested at all. The
                // settings screen is opened and the user has to start the flow again afterwards.
                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showToast("权限被禁止，请打开定位服务");
                    //开启定位服务
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    return;
                }
                PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean success) {
                        if (success)
                            DeviceAll6Activity.launch(mActivity);
                    }
                }, PermissionConstants.LOCATION);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                PermissionRequester.getInstance().request(mActivity, 7, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean success) {
                        if (success)
                            DeviceAll6Activity.launch(mActivity);
                    }
                }, PermissionConstants.BLUETOOTH);
                break;
            case 8:
                PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean success) {
                        if (success)
                            DeviceAll6Activity.launch(mActivity);
                    }
                }, PermissionConstants.LOCATION);
                break;
            default:
                // Type 15 alone needs a bound phone and a non-empty user id; otherwise the login
                // popup is shown instead of asking for permissions.
                if (type == 15) {
                    if (!getUsrPhone() || getUsrId().isEmpty()) {
                        loginPopup();
                        return;
                    }
                }
                PermissionRequester.getInstance().requestBasic(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean success) {
                        if (success) {
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                DeviceAll6Activity.launch(mActivity);
                            } else {
                                // 请求开启 蓝牙
                                Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                // mActivity is only a Context, which has no
                                // startActivityForResult, so the call goes through the outer
                                // activity. The result arrives in its onActivityResult with
                                // request code 102.
                                Main6Activity.this.startActivityForResult(enableBluetoothIntent, 102);
                            }
                        }
                    }
                });
                break;
        }
    }

    private void chickShowAdv(boolean isFromResume) {
        AppHelper.getVersionName(this);
        boolean isNewGuide = PreferenceStore.getBoolean(this, SPKey.NEW_GUIDE.getKey("6.17.0"), true);
        int launchCount = PreferenceStore.getInt(this, SPKey.LAUNCH_COUNT.getKey(), 0);
        // Ads are fetched only on resume, only once the 6.17.0 guide flag is false, and only after
        // more than one launch. The flag defaults to true, so a missing flag falls through to the
        // bind-device popup.
        if (!isNewGuide && isFromResume && launchCount > 1) {
            mApi.getAdvertiseList(MyApplication.getAppInstance(), this);
        } else {
            tryShowConnectBindDevicePopup();
        }
    }

    /**
     * Returns the field as it stands, which may be null.
     */
    public static TxUploadDocumentEntity getUploadDocumentEntity(Main6Activity activity) {
        return activity.mUploadDocumentEntity;
    }

    /**
     * 根据页面来判断，服务端返回的广告 层级
     */
    private AdvertiseInfo dealAdvLevel(AdvertiseInfo advertiseInfo, int currentTab) {
        // When use_show is 1, the level is graded against the user's devices: 2 if the user has a
        // device of a listed kind, 3 if that kind is also the current machine type. Otherwise the
        // level is forced to 1. The same object is mutated in place and also returned.
        AdvertiseInfo retAdv = advertiseInfo;
        int machineType = AppHelper.getMachineType(Main6Activity.this);
        if (advertiseInfo.getUse_show() == 1) {
            DevInfo boundA4wifiDevInfo = PreferenceStore.getObject(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            List<DevInfo> listDev = DeviceStore.getDevList(this);
            boolean hasL1Device = false;
            boolean hasA4Device = false;
            boolean hasA6Device = false;
            if (listDev != null) {
                // 按设备名归类已连接过的设备
                for (int i = 0; i < listDev.size(); i++) {
                    String name = listDev.get(i).getName();
                    if (!PrintManager2.getInstance().isA3Name(listDev.get(i).getName()) && !PrintManager2.getInstance().isA3XModel(name)) {
                        if (PrintManager2.getInstance().isKnownModel(name)) {
                            hasA4Device = true;
                        } else if (!PrintManager2.getInstance().isA8Name(name) && !PrintManager2.getInstance().isA9MaxName(name)
                                && !PrintManager2.getInstance().isQ10sName(name) && !PrintManager2.getInstance().isA9Name(name)
                                && !PrintManager2.getInstance().isP23456Name(name)) {
                            if (PrintManager2.getInstance().isL1Name2(name)) {
                                hasL1Device = true;
                            } else {
                                hasA6Device = true;
                            }
                        }
                    }
                }
            }
            // The key is the prefix plus the stored child id. With no child id stored, it reads
            // the key ending in "-1".
            DevInfo pc20DeviceInfo = (DevInfo) PreferenceStore.readObject(this, "KEY_PC20_CURRENT_DEVICE_INFO"
                    + PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L).longValue());

            String epenImei = PreferenceStore.getString(this, SPKey.KEY_NAME_EPEN_IMEI.getKey(), "");
            DevInfo boundHpDevice = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            String m1Device = PreferenceStore.readString(this, "Scan_add_c1_device");
            String boxDevice = PreferenceStore.readString(this, "KEY_BOX_DEVICE");
            String c1Device = PreferenceStore.readString(this, "KEY_VOCABULARY_DEVICE");
            // Tags are matched by substring, and the checks run in order with each one free to
            // overwrite the level, so the last matching tag the user owns decides. For example,
            // with use_device "l1,a4", machineType 1 and both device kinds known, l1 sets 3, then
            // a4 lowers it to 2 because machineType is neither 3 nor 300.
            if (advertiseInfo.getUse_device().contains("l1")) {
                if (hasL1Device) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 1) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("a4")) {
                if (hasA4Device || null != boundA4wifiDevInfo) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 3 || machineType == 300) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("a6")) {
                if (hasA6Device) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 0) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("pc20")) {
                if (null != pc20DeviceInfo) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 15) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            // The ai tag is gated on the same stored PC20 record as the pc20 tag. Only the machine
            // type it upgrades on differs, 16 instead of 15.
            if (advertiseInfo.getUse_device().contains("ai")) {
                if (null != pc20DeviceInfo) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 16) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("c6")) {
                if (!TextUtils.isEmpty(c50Device)) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 7) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("d1")) {
                if (!TextUtils.isEmpty(epenImei)) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 5) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("hp")) {
                if (null != boundHpDevice) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 8) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("c1")) {
                if (!TextUtils.isEmpty(c1Device)) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 6) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("m1")) {
                if (!TextUtils.isEmpty(m1Device)) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 4) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("pg")) {
                if (!TextUtils.isEmpty(boxDevice)) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 2) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            // When the ad names devices and none of the user's devices matched, the level is left
            // as it arrived. A value of 0 or below then means the ad is dropped and null is
            // returned. An ad with an empty use_device is kept at whatever level it already had.
            if (!TextUtils.isEmpty(advertiseInfo.getUse_device())) {
                if (advertiseInfo.getLevel() <= 0) {
                    retAdv = null;
                }
            }
        } else {
            advertiseInfo.setLevel(1);
        }
        return retAdv;
    }

    private void doA4ImgWordEditPrint() {
        if (mEventBusEntity != null) {
            // Created once, with zero permits and fair ordering. The first acquire therefore
            // blocks until a release, waiters are served in arrival order, and permits left over
            // from one print carry into the next, because the instance is reused.
            if (semaphore == null) {
                semaphore = new Semaphore(0, true);
            }
            com.talralio.apartmentsabc.activity.box.helper.BoxPrintHelper.getInstance().uploadImagesAndPrint(this, mEventBusEntity, semaphore);
        }
    }

    private void doCourseCardPrint() {
        if (mEventBusEntity != null) {
            // Machine type 2 takes the course-homework path; every other type goes through the
            // general print-event handler. Nothing happens without a pending event.
            if (AppHelper.getMachineType(Main6Activity.this) == 2) {
                com.talralio.apartmentsabc.activity.box.helper.BoxPrintHelper.getInstance().printCourseHomework(this, mEventBusEntity);
            } else {
                com.talralio.apartmentsabc.activity.box.helper.BoxPrintHelper.getInstance().handlePrintEvent(Main6Activity.this, mEventBusEntity);
            }
        }
    }

    private void disLoginLoading(){
        ActivityManager am = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 5.0, getRunningTasks returns only the caller's own tasks, so the top
        // activity found here belongs to this app.
        List<ActivityManager.RunningTaskInfo>rti = am.getRunningTasks(1);
        ComponentName ci = rti.get(0).topActivity;

        // Matching is by substring of the short class name, and the first hit wins. The matched
        // activity must also still be in ActivityStack.
        if (ci.getShortClassName().contains("QuestionStickerActivity")){
            ((QuestionStickerActivity)
                    ActivityStack.getInstance().findActivity(QuestionStickerActivity.class)).disLoading();
        }else if (ci.getShortClassName().contains("QuestionCamActivity")){
            ((QuestionCamActivity)
                    ActivityStack.getInstance().findActivity(QuestionCamActivity.class)).disLoading();
        }else if(ci.getShortClassName().contains("A4FileCopyActivity")){
            ((A4FileCopyActivity)
                    ActivityStack.getInstance().findActivity(A4FileCopyActivity.class)).disLoading();
        }else if(ci.getShortClassName().contains("A4P81CropActivity")){
            ((A4P81CropActivity)
                    ActivityStack.getInstance().findActivity(A4P81CropActivity.class)).disLoading();
        }else if(ci.getShortClassName().contains("DeviceAll6Activity")){
            ((DeviceAll6Activity)
                    ActivityStack.getInstance().findActivity(DeviceAll6Activity.class)).disLoading();
        }else if(ci.getShortClassName().contains("ImageCutPrintActivity")){
            ((ImageCutPrintActivity)
                    ActivityStack.getInstance().findActivity(ImageCutPrintActivity.class)).disLoading();
        }else if(ci.getShortClassName().contains("DevInfoActivity")){
            ((DevInfoActivity)
                    ActivityStack.getInstance().findActivity(DevInfoActivity.class)).disLoading();
        }else if (ci.getShortClassName().contains("BaseWebActivity")){
            ((BaseWebActivity)
                    ActivityStack.getInstance().findActivity(BaseWebActivity.class)).disLoading();
        }else if (ci.getShortClassName().contains("FilePrintActivity")){
            ((FilePrintActivity)
                    ActivityStack.getInstance().findActivity(FilePrintActivity.class)).disLoading();
        }else if (ci.getShortClassName().contains("SelectZipActivity")){
            ((SelectZipActivity)
                    ActivityStack.getInstance().findActivity(SelectZipActivity.class)).disLoading();
        } else {
            // No listed page is on top, so this activity's own loading indicator is dismissed.
            disLoading();
        }
    }

    private void chickGrowthBox() {
        // Requires a non-empty user id plus either a bound phone or a logged-in session.
        if (!TextUtils.isEmpty(getUsrId()) && (getUsrPhone() || UserManager.getInstance().isLogin(this))) {
            mApi.getGrowthBox(new OnGetGrowthBoxInfoListener() {
                @Override
                public void onGetGrowthBoxInfo(GrowthBox growthBox) {
                    if (growthBox != null) {
                        // A box with level_id 0 or below, or a null box, shows nothing.
                        if (growthBox.getLevel_id() <= 0) {
                            return;
                        }
                        CustomGrowthBoxFullScreenPopup scanConfirmPopup = new CustomGrowthBoxFullScreenPopup(Main6Activity.this,
                                growthBox,
                                new CustomGrowthBoxFullScreenPopup.OnGrowthBoxClickListener() {
                                    @Override
                                    public void onGetGrowthBoxClick() {
                                        HashMap<String, Object> dataParam = AppHelper.buildRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
                                        dataParam.put("dataJson", JsonUtils.toJson(growthBox));
                                        FlutterBoost.instance().open("treasureBoxPage", dataParam);
                                    }

                                    @Override
                                    public void onUserCoupon() {
                                      Main6Activity.getApi(Main6Activity.this).getRedPackageBySeries(10002, new OnLoginShopListener() {
                                            @Override
                                            public void onGetRedPackageSuccess(RedPackageUrlBean mData) {
                                                Logger2.i("get red package by key 10002:" + new Gson().toJson(mData));
                                                // A null result or an empty shop URI counts as an
                                                // expired red package.
                                                if (mData == null || TextUtils.isEmpty(mData.getShop_uri())) {
                                                    ToastUtils.show("红包失效啦!");
                                                    return;
                                                }
                                                YouZanShopActivity.newInstance(Main6Activity.this, mData.getShop_uri(), "");
                                            }
                                        });
                                    }
                                });

                        new PopupBuilder.Builder(Main6Activity.this)
                                .moveUpToKeyboard(false)
                                .isDestroyOnDismiss(true)
                                .enableDrag(false)
                                .dismissOnTouchOutside(true)
                                .popupAnimation(PopupAnimation.TranslateFromTop)
                                .hasShadowBg(false)
                                .asCustom(scanConfirmPopup)
                                .show();
                    }
                }
            });
        }
    }

    /**
     * 创建.nomedia文件在内部存储中
     */
    private void createNomediaInInternalStorage() {
        // Runs off the main thread because it walks and creates files.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File folder = new File(getFilesDir().getAbsolutePath() + File.separator + "talralio");
                    List<File> files = ArchiveFileScanner.listFiles(folder.getAbsolutePath());
                    Logger2.d("internal files = " + files);

                    // Every listed entry except files named .nomedia, compared without regard to
                    // case, is treated as a folder and gets its own .nomedia. An exception from
                    // any entry ends the loop for the remaining entries and is only logged.
                    for (final File file : files) {
                        if (!file.getName().equalsIgnoreCase(".nomedia")) {
                            final File oldNomediaFile = new File(file.getPath() + File.separator + ".nomedia");
                            if (!oldNomediaFile.exists()) {
                                oldNomediaFile.createNewFile();
                            }
                        }
                    }
                    Logger2.i("createNomedia file in internal storage");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 创建.nomedia文件在外部存储中
     */
    private void createNomediaInExternalStorage() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                            + "talralio");
                    List<File> files = ArchiveFileScanner.listFiles(folder.getAbsolutePath());
                    Logger2.d("external files = " + files);

                    for (final File file : files) {
                        if (!file.getName().equalsIgnoreCase(".nomedia")) {
                            final File oldNomediaFile = new File(file.getPath() + File.separator + ".nomedia");
                            if (!oldNomediaFile.exists()) {
                                oldNomediaFile.createNewFile();
                            }
                        }
                    }
                    Logger2.i("createNomedia file in external storage");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 创建.nomedia文件
     */
    private void createNomediaFile() {
        // Above Android 10, the app-private files folder is used, which needs no permission. On
        // Android 10 and below, the shared external folder is written only if the write permission
        // was already granted; it is never requested here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            createNomediaInInternalStorage();
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                createNomediaInExternalStorage();
            }
        }
    }

    /**
     * An empty or null enrolment list leads to the first-enrolment popup, mode 1. Otherwise the
     * add-course popup, mode 2, is shown only when the upgrade class is not already enrolled. In
     * that case upgrade info has to be non-null.
     */
    private void determineCourse(final UserGradeBean userGradeBean) {
        boolean onclickCourse = true;
        if (userGradeBean.getSchedule_classes() != null && userGradeBean.getSchedule_classes().size() > 0) {
            // 获取当前课程列表用户是否升级的课程已报名
            for (int i = 0; i < userGradeBean.getSchedule_classes().size(); i++) {
                if (userGradeBean.getSchedule_classes().get(i).getClass_id() == userGradeBean.getUpgrade_info().getClass_id()) {
                    onclickCourse = false;
                    break;
                }
            }
            if (onclickCourse) {
                //当前升级课程没有在报名课程里面 进行加课
                CustomGradeCoursePopup scanConfirmPopup = new CustomGradeCoursePopup(this, 2,
                        new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean position) {
                                if (position) {
                                    HashMap<String, Object> dataParam = AppHelper.buildRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
                                    FlutterBoost.instance().open("addCourseBySchoolPage", dataParam);
                                }
                            }
                        });
                // Back and outside touches are disabled, so only the popup's own buttons close it.
                new PopupBuilder.Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .hasShadowBg(false)
                        .enableDrag(false)
                        .asCustom(scanConfirmPopup)
                        .show();
            }
        } else {
            // 首次报名
            CustomGradeCoursePopup scanConfirmPopup = new CustomGradeCoursePopup(this, 1,
                    new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean position) {
                            if (position) {
                                HashMap<String, Object> dataParam = AppHelper.buildRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
                                FlutterBoost.instance().open("addCourseBySchoolPage", dataParam);
                            }
                        }
                    });
            new PopupBuilder.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(false)
                    .enableDrag(false)
                    .asCustom(scanConfirmPopup)
                    .show();
        }
    }

    private void doConnectBleTip() {
        boolean isA4Wifi = false;
        int machineType = AppHelper.getMachineType(Main6Activity.this);
        // Machine types 1 and 2 get the not-supported popup and no connect option.
        if (machineType == 1 || machineType == 2) {
            isA4Wifi = true;
        }

        if (isA4Wifi) {
            // Popups are hosted on FlutterBoost's current activity, so they appear over whatever
            // page is in front, including Flutter pages.
            CustomA4wifiNotSupportPlpAndBoxPopup in = new CustomA4wifiNotSupportPlpAndBoxPopup(FlutterBoost.instance().currentActivity());
            new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                    .dismissOnBackPressed(false)
                    .asCustom(in)
                    .show();
        } else {
            CustomConnectBleTipPopup scanConfirmPopup = new CustomConnectBleTipPopup(FlutterBoost.instance().currentActivity(),
                    new CustomConnectBleTipPopup.OnClickListener() {
                        @Override
                        public void onConnect() {
                            PermissionRequester.getInstance().requestBasic(FlutterBoost.instance().currentActivity(),
                                    0, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean success) {
                                            if (success) {
                                                Intent it = new Intent();
                                                it.setClass(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                                it.putExtra("deviceConnect", 1);
                                                it.putExtra("show_isalert_pop", true);
                                                // The result goes back to the front activity, not to
                                                // this one. Request code 10001, and deviceConnect
                                                // set to 1, are what that activity receives.
                                                FlutterBoost.instance().currentActivity().startActivityForResult(it, 10001);
                                            }
                                        }
                                    });

                        }
                    });

            new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                    .dismissOnBackPressed(false)
                    .asCustom(scanConfirmPopup)
                    .show();
        }

    }

    /**
     * Replays a page-open request stored under "open_welvevio_bean". Nothing is stored, or an
     * activity name of "home", means the home screen stays as is.
     */
    private void doIntentFlutter() {
        openWelveVioBean = PreferenceStore.getObject(this, "open_welvevio_bean", OpenWelveVioBean.class);
        if (openWelveVioBean == null) {
            return;
        }
        Logger2.d("open app--->" + JsonUtils.toJson(openWelveVioBean));
        if (!TextUtils.isEmpty(openWelveVioBean.getActivityName()) && "home".equals(openWelveVioBean.getActivityName())) {
            return;
        }
        // Page keys known to SchemeRouter are matched on getData() before the activity
        // name is looked at, so a matching data value takes priority over any activity name.
        if (SchemeRouter.getInstance().getActionNames().contains(openWelveVioBean.getData())) {
            if ("create_schedule".equals(openWelveVioBean.getData())) {
                if (!TextUtils.isEmpty(getUsrId())) {
                    // Tab index 2 is the schedule page, matching the fragment order built in
                    // initTab.
                    mHomeTabView.setTabClick(2);
                    mViewPager.setCurrentItem(2, false);
                } else {
                    loginPopup();
                }
            } else {
                SchemeRouter.getInstance().dispatchScheme(this, openWelveVioBean.getData());
            }
        } else if (!TextUtils.isEmpty(openWelveVioBean.getActivityName()) && !TextUtils.isEmpty(openWelveVioBean.getData())) {
            if ("studyPlanOpenApp".equals(openWelveVioBean.getActivityName())) {
            } else if ("go_activity".equals(openWelveVioBean.getActivityName())) {
                if (!TextUtils.isEmpty(getUsrId())) {
                    SchemeRouter.getInstance().openWebPage(Main6Activity.this, openWelveVioBean);
                } else {
                    loginPopup();
                }
            } else {
                // Every remaining activity name starts with the flag set. The logged-in branches
                // below clear it once they have opened or scheduled the page themselves. The
                // login-popup paths leave it set.
                isAutoGoFlutter = true;
                if ("studyPlanImport".equals(openWelveVioBean.getActivityName())) {
                    if (!TextUtils.isEmpty(getUsrId())) {
                        isAutoGoFlutter = false;
                        Logger2.d("open app action--->studyPlanImport");
                        showLoading(true);
                        // For studyPlanImport the switch to tab 2 (the schedule page in initTab's
                        // order) waits 2500 ms behind a loading indicator instead of happening at
                        // once.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Logger2.d("open app action--->mHomeTabView.setTabClick(2)");
                                disLoading();
                                mHomeTabView.setTabClick(2);
                            }
                        }, 2500);
                    } else {
                        isAutoGoFlutter = true;
                        loginPopup();
                    }
                } else if ("recite_text".equals(openWelveVioBean.getActivityName())
                        || "school_resources".equals(openWelveVioBean.getActivityName())
                        || "plan_print".equals(openWelveVioBean.getActivityName())) {
                    int device_type = AppHelper.getDeviceType(this);
                    // For device types 8 and 2 the resource page requires a logged-in user. Other
                    // types open it without that check.
                    if (device_type == 8 || device_type == 2) {
                        if (!TextUtils.isEmpty(getUsrId())) {
                            isAutoGoFlutter = false;
                            SchemeRouter.getInstance().handleActivityBean(this, openWelveVioBean);
                        } else {
                            loginPopup();
                        }
                    } else {
                        SchemeRouter.getInstance().handleActivityBean(this, openWelveVioBean);
                    }
                } else if ("recite_words".equals(openWelveVioBean.getActivityName())) {
                    // The payload must be JSON. A parse failure is only printed, so a malformed
                    // payload opens nothing.
                    try {
                        SchemeRouter.getInstance().openReciteWords(Main6Activity.this,
                                new JSONObject(openWelveVioBean.getData()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("go_practice".equals(openWelveVioBean.getActivityName())) {
                    try {
                        SchemeRouter.getInstance().openOralPractice(Main6Activity.this,
                                new JSONObject(openWelveVioBean.getData()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("go_practice_calligraphy".equals(openWelveVioBean.getActivityName())) {
                    // A payload without an integer "grade" throws here and is swallowed the same
                    // way.
                    try {
                        SchemeRouter.getInstance().openCopybookPage(Main6Activity.this,
                                new JSONObject(openWelveVioBean.getData()).getInt("grade"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!TextUtils.isEmpty(getUsrId())) {
                        isAutoGoFlutter = false;
                        int device_type = AppHelper.getDeviceType(this);
                        boolean show_wrong_hint = (boolean) PreferenceStore.getBoolean(this,
                                SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        HashMap<String, Object> data = AppHelper.
                                getSchemeParams(this, PrinterHelper.getInstance().getCurrentDevice(this));
                        // The scene value is set only for these three pages, and only when the
                        // device is not type 8, not type 2 and not type 3 with the wrong-machine
                        // hint set. Those cases keep whatever getSchemeParams returned.
                        if ("memorizeCnPage".equals(openWelveVioBean.getActivityName())
                                || "memoryWritePage".equals(openWelveVioBean.getActivityName())
                                || ("shool_open".equals(openWelveVioBean.getActivityName()))) {
                            // these device types keep the default scene
                            if (device_type == 8) {
                            } else if (device_type == 3 && show_wrong_hint) {
                            } else if (device_type == 2) {
                            } else {
                                data.put("scene", 2);
                            }

                            if (device_type == 8) {
                                DevInfo ip = PreferenceStore.getObject(this,
                                        "KEY_HP_DEVICE_INFO", DevInfo.class);
                                // Type 8 devices also get the stored device address, or "" when no
                                // DevInfo is stored.
                                data.put("ip", ip != null ? ip.getAddress() : "");
                            }
                        }
                        // These keys are written after the scheme params, so they replace any
                        // "data" or "source" that getSchemeParams put in.
                        data.put("data", openWelveVioBean.getData());
                        data.put("source", "scheme");
                        FlutterBoost.instance().open(openWelveVioBean.getActivityName(), data);
                        // Only this branch clears the stored bean. Every other path leaves
                        // "open_welvevio_bean" in place, so the next call of this method reads the
                        // same bean again.
                        PreferenceStore.putObject(this, "open_welvevio_bean", null);
                        Logger2.d("open app--->" + openWelveVioBean.getActivityName());
                    } else {
                        loginPopup();
                    }
                }
            }
        }
    }

    /**
     * These static setters write instance fields of the given activity and take no null check, so
     * a null activity throws.
     */
    public static void setGoCourse(Main6Activity main6Activity, boolean goCourse) {
        main6Activity.goCourse = goCourse;
    }

    private void ensureStoragePermission() {
        // Runs only at API level 29 or lower. The .nomedia file is created only if write
        // permission is already granted, since this method never asks for it.
        if (Build.VERSION.SDK_INT <= 29) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                createNomediaInExternalStorage();
            }
        }
    }

    public static void setGradeUpgradePopup(Main6Activity main6Activity,
                                            CustomGradeUpgradePopup gradeUpgradePopup) {
        main6Activity.gradeUpgradePopup = gradeUpgradePopup;
    }

    private void finishLoginPage() {
        // QuestionEditActivity is finished only when a QuestionStickerActivity was found. Each of
        // the other pages below is finished on its own whenever it is on the stack.
        Activity stickerActivity = ActivityStack.getInstance().getActivity(QuestionStickerActivity.class);
        if (stickerActivity != null) {
            stickerActivity.finish();
            Activity questionEditActivity = ActivityStack.getInstance().getActivity(QuestionEditActivity.class);
            if (questionEditActivity != null) {
                questionEditActivity.finish();
            }
        }
        Activity questionCamActivity = ActivityStack.getInstance().getActivity(QuestionCamActivity.class);
        if (questionCamActivity != null) {
            questionCamActivity.finish();
        }
        Activity a4FileCopyActivity = ActivityStack.getInstance().getActivity(A4FileCopyActivity.class);
        if (a4FileCopyActivity != null) {
            a4FileCopyActivity.finish();
        }
        Activity a4P81CropActivity = ActivityStack.getInstance().getActivity(A4P81CropActivity.class);
        if (a4P81CropActivity != null) {
            a4P81CropActivity.finish();
        }
        Activity deviceAll6Activity = ActivityStack.getInstance().getActivity(DeviceAll6Activity.class);
        if (deviceAll6Activity != null) {
            deviceAll6Activity.finish();
        }
        Activity baseWebActivity = ActivityStack.getInstance().getActivity(BaseWebActivity.class);
        if (baseWebActivity != null) {
            baseWebActivity.finish();
        }
        Activity devInfoActivity = ActivityStack.getInstance().getActivity(DevInfoActivity.class);
        if (devInfoActivity != null) {
            devInfoActivity.finish();
        }
        Activity filePrintActivity = ActivityStack.getInstance().getActivity(FilePrintActivity.class);
        if (filePrintActivity != null) {
            filePrintActivity.finish();
        }
        Activity selectZipActivity = ActivityStack.getInstance().getActivity(SelectZipActivity.class);
        if (selectZipActivity != null) {
            selectZipActivity.finish();
        }
    }

    public static void setImproveSharing(Main6Activity main6Activity, boolean improveSharing) {
        main6Activity.improveSharing = improveSharing;
    }

    /**
     * Maps a file name to a type number by its ending, ignoring case. For example, "Report.DOCX"
     * gives 210, "a.pdf" gives 213, and an empty name or unknown ending gives -1.
     */
    private int getFileTypeNo(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return -1;
        }

        // The match is on the trailing letters only, with no dot required, so any name ending in
        // "doc" counts as 210.
        if (fileName.toUpperCase().endsWith("doc".toUpperCase())
                || fileName.toUpperCase().endsWith("docx".toUpperCase()))
            return 210;
        else if (fileName.toUpperCase().endsWith("xls".toUpperCase())
                || fileName.toUpperCase().endsWith("xlsx".toUpperCase()))
            return 211;
        else if (fileName.toUpperCase().endsWith("ppt".toUpperCase())
                || fileName.toUpperCase().endsWith("pptx".toUpperCase()))
            return 212;
        else if (fileName.toUpperCase().endsWith("pdf".toUpperCase()))
            return 213;
        else if (fileName.toUpperCase().endsWith("txt".toUpperCase()))
            return 214;
        return -1;
    }

    private JVerifyUIConfig getFullScreenPortraitConfig(boolean isHarmony) {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        builder.setAuthBGImgPath("shouji_bg_nor");
        builder.setStatusBarColorWithNav(false);
        builder.setNavReturnImgPath("ic_outline_close");
        builder.setNavColor(Color.WHITE);
        builder.setNavTextColor(0xff000000);
        builder.setNavTextBold(true);
        builder.setNavTextSize(16);
        builder.setNavText("绑定手机号");
        builder.setNavTransparent(false);
        builder.setLogoOffsetY(90);
        builder.setLogoImgPath("ic_login_logo");
        builder.setNumFieldOffsetY(290);
        builder.setNumberColor(0xff000000);
        builder.setNumberSize(28);
        builder.setNumberTextBold(false);
        builder.setSloganTextColor(0xff9e9e9e);
        builder.setSloganTextSize(12);
        builder.setSloganOffsetY(330);
        //登录按钮属性设置
        builder.setLogBtnImgPath("selector_login_button_bg");
        builder.setLogBtnTextColor(Color.WHITE);
        builder.setLogBtnText("一键绑定手机号");
        builder.setLogBtnOffsetY(400);
        builder.setLogBtnWidth(280);
        builder.setLogBtnHeight(44);
        builder.setLogBtnTextSize(14);
        builder.setLogBtnTextBold(true);

        // Resource offsets here are passed to the builder as plain numbers. The custom views below
        // are positioned through dp2px margins from the top.
        builder.setPrivacyState(true);
        builder.setCheckedImgPath("wireless_bg_uncheckedgreee_nor");
        builder.setUncheckedImgPath("wireless_bg_unchecked_nor");
        builder.setPrivacyCheckboxSize(15);//指定隐私对勾图标的大小
        builder.setAppPrivacyColor(0xff9e9e9e, 0xff017aff);//app隐私条款的字体颜色
        builder.setPrivacyText("同意", "");//隐私条款开头描述的内容、结尾描述的内容
        builder.setPrivacyWithBookTitleMark(false);
        builder.setPrivacyCheckboxHidden(false);//隐私条款前的选择框是否隐藏
        builder.setPrivacyTextCenterGravity(false);//隐私条款描述是否居中对齐
        builder.setPrivacyTextSize(12);//隐私条款描述的文字大小
        builder.setPrivacyMarginL(25);//隐私条款距离左边界的距离
        builder.setIsPrivacyViewDarkMode(false);//sdk界面中的隐私页（协议页）的模式true代表暗黑模式

        builder.setPrivacyNavColor(Color.WHITE);
        builder.setPrivacyNavTitleTextColor(0xff000000);
        builder.setPrivacyNavTitleTextSize(16);
        builder.setPrivacyNavTitleTextBold(true);

        ImageView backImage = new ImageView(this);
        backImage.setImageResource(2131691152);
        backImage.setPadding(34, 0, 34, 0);
        backImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams backLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        backLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        backImage.setLayoutParams(backLp);
        builder.setPrivacyNavReturnBtn(backImage);

        RelativeLayout.LayoutParams otherLp = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // At 360 this text sits between the slogan (330) and the login button (400).
        otherLp.setMargins(0, AppHelper.dp2px(this, 360), 0, 0);
        otherLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        otherLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView otherTv = new TextView(this);
        otherTv.setText("绑定其他手机号");
        otherTv.setTextSize(12);
        otherTv.setTextColor(getResources().getColor(2131099961));
        otherTv.setLayoutParams(otherLp);

        builder.addCustomView(otherTv, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                // The isHarmony argument is captured and passed on to the manual binding page.
                BindPhoneActivity.newInstance(Main6Activity.this, "bind", true, false,
                        isHarmony);
            }
        });

        // The hint about needing a bound phone for the store is added only when this preference is
        // true.
        boolean is_show_login_hint = (boolean) PreferenceStore.getBoolean(this,
                "KEY_NAME_IS_SHOW_LOGIN_HINT", false);
        if (is_show_login_hint) {
            RelativeLayout.LayoutParams hintLp = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // At 470 the hint sits below the login button, which ends at 400 + 44 = 444.
            hintLp.setMargins(0, AppHelper.dp2px(this, 470), 0, 0);
            hintLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            hintLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            TextView hintTv = new TextView(this);
            hintTv.setText("需要绑定手机号才能访问商城哦");
            hintTv.setTextSize(12);
            hintTv.setTextColor(getResources().getColor(2131099961));
            hintTv.setLayoutParams(hintLp);
            builder.addCustomView(hintTv, false, null);
        }

        return builder.build();
    }

    private void getIdCardVerify(Context context) {
    }

    //获取新人注册奖励
    private void getInviteReward() {
        Logger2.log("获取新人注册奖励");
        // The event is posted in both cases, so subscribers always get a reply and must accept a
        // null payload when no reward is returned.
        mUserApi.getInviteReward(new OnCommonListener() {
            @Override
            public void onGetInviteRewardInfo(InviteRewardBean inviteRewardBean) {
                if (inviteRewardBean != null) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_SHOW_INVITE_REWARD", inviteRewardBean));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_SHOW_INVITE_REWARD", null));
                }
            }
        });
    }

    public static void setGoHomeTabAndValue(Main6Activity main6Activity,
                                            boolean isGoHomeTabAndValue) {
        main6Activity.isGoHomeTabAndValue = isGoHomeTabAndValue;
    }

    public static void setIsPrint(Main6Activity main6Activity, int isPrint) {
        main6Activity.isPrint = isPrint;
    }

    private void initFlutterClickEnable() {
        // Refreshes the Flutter click state 500 ms after the call rather than immediately.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                callRefreshFlutterClickEnable(Main6Activity.this);
            }
        }, 500L);
    }

    /**
     * Fragment order fixes the tab indices: 0 tools, 1 study, 2 schedule, 3 store, 4 mine, 5 AI
     * study. Index 2 is used by doIntentFlutter and the stored study mode picks 0 or 1, so
     * reordering must keep those in step.
     */
    private void initTab() {
        // The list is rebuilt on every call, but existing fragment instances are reused. Their url
        // params are therefore computed only when a fragment is first created.
        mFragments.clear();
        if (mToolsFragment7 == null) {
            mToolsFragment7 = ToolsFragment7.newInstance();
        }
        mFragments.add(mToolsFragment7);//工具
        if (mStudyFragment == null) {
            mStudyFragment = StudyFragment6.newInstance();
        }
        mFragments.add(mStudyFragment);//学习

        // The engine is initialised before the schedule fragment is built on a cached engine.
        FlutterUtils.initEngine();
        if (mCourseNewHomePage == null) {
            FlutterBoostFragment.CachedEngineFragmentBuilder builder =
                    new FlutterBoostFragment.CachedEngineFragmentBuilder(MainCourseFlutterFragment.class);

            HashMap<String, Object> data = AppHelper.getPageParams(this, PrinterHelper.getInstance().getCurrentDevice(this));
            mCourseNewHomePage = builder.url("scheduleHomePage").urlParams(data).uniqueId("scheduleHomePage").build();
        }
        mFragments.add(mCourseNewHomePage);//课表
        if (mStoreFragment == null) {
            mStoreFragment = StoreFragment6.newInstance();
        }
        mFragments.add(mStoreFragment);//商城
        if (mMineFragment == null) {
            mMineFragment = MineWrongMechineFragment.newInstance();
        }
        mFragments.add(mMineFragment);//我的

        if (mAiStudyFragment == null) {
            // The AI study engine is created and started only if the cache has no
            // "ai_study_engine", so repeated calls share one engine.
            if (!FlutterEngineCache.getInstance().contains("ai_study_engine")) {
                FlutterEngine engine = new FlutterEngine(this);
                engine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
                FlutterEngineCache.getInstance().put("ai_study_engine", engine);
            }

            FlutterBoostFragment.CachedEngineFragmentBuilder builder =
                    new FlutterBoostFragment.CachedEngineFragmentBuilder(AiStudyFlutterFragment.class);
            HashMap<String, Object> params = AppHelper.getPageParams(this, PrinterHelper.getInstance().getCurrentDevice(this));
            ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObject(this,
                    "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
            // gradeId and childId are sent only when child info is stored. Otherwise the page gets
            // the plain device params.
            if (toolsHomeCardEntity != null) {
                params.put("gradeId", toolsHomeCardEntity.getGrade_id());
                params.put("childId", toolsHomeCardEntity.getChild_id());
            }
            mAiStudyFragment = (AiStudyFlutterFragment) builder.url("aiLearningPage").urlParams(params).uniqueId("aiLearningPage").build();
        }
        mFragments.add(mAiStudyFragment);//新版AI学习

        mAdapter = new HomePager6Adapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        // The limit equals the page count (6), so every page, including both Flutter pages, stays
        // alive when the user switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        boolean isStudy = (boolean) PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.
                getKey(AppHelper.getKeySuffix(this)), false);
        Logger2.d(Main6Activity.class.getName() + "--->isStudy" + isStudy);
        int pos = isStudy ? 1 : 0;
        mViewPager.setCurrentItem(pos, false);

        // A failure to attach the full layout is printed and ignored, so tab selection below still
        // runs.
        try {
            FullLayoutHelper.attach(this, getSupportFragmentManager(),
                    R.id.full_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mHomeTabView != null) {
            mHomeTabView.setTabClick(pos);
        }
        // The chosen index is mirrored into UserManager so both copies start equal.
        mCurrentIndex = pos;
        UserManager.getInstance().setCurrentIndex(mCurrentIndex);
    }

    private void onCreateChickGrowthTask() {
        chickGrowthBox();
    }

    /** 广告弹窗关闭 */
    private void onAdvertiseDialogDismiss(DialogInterface dialogInterface) {
        tryShowConnectBindDevicePopup();
    }

    // 每5秒检测一次调试状态，发现被调试时提示并退出；线程被中断则直接结束
    private void runDebugCheckLoop() {
        // Loops until one of the three checks trips, sleeping 5 s per round, so it blocks its
        // thread and must not run on the UI thread. An interrupt returns without the toast or
        // finish(), which makes interrupting the thread the quiet way to stop it.
        while (!AppHelper.isTracerAttached() && !AppHelper.isFridaDetected()
                && !AppHelper.isFridaPortOpen()) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                return;
            }
        }
        ToastUtils.showLong("您正在违法调式本应用，现在立即退出！");
        finish();
    }

    /** 加载图片 */
    private void loadAdvImg(final AdvertiseInfo info, final int type) {
        if (NetworkUtils.isConnected(Main6Activity.this)) {
            // A .gif skips download and decoding, and the dialog gets a null bitmap. A missing URL
            // or no network shows nothing.
            if (info != null && !TextUtils.isEmpty(info.getImage_uri())
                    && info.getImage_uri().endsWith(".gif")) {
                this.setCurrentAdv(info, type);
                Main6Activity.this.showAdvertiseDialog(info, null);
            } else if (info != null && !TextUtils.isEmpty(info.getImage_uri())) {
                DownloadUtils.downloadTemporaryImage(Main6Activity.this, info.getImage_uri(),
                        new OnDownloadImgListener() {
                            @Override
                            public void onDownloadImg(File imgFile) {
                                // The download finishes later, possibly after the activity is
                                // gone, so the dialog is only shown on a live activity with a file
                                // that still exists and decodes to a usable bitmap.
                                if (!isFinishing() && !isDestroyed() && imgFile != null && imgFile.exists()) {
                                    Bitmap advImgBitmap = ImageUtil.decodeBitmapFile(imgFile.getPath());
                                    if (advImgBitmap != null && !advImgBitmap.isRecycled()) {
                                        Main6Activity.this.setCurrentAdv(info, type);
                                        Main6Activity.this.showAdvertiseDialog(info, advImgBitmap);
                                    }
                                }
                            }
                        });
            }
        }
    }

    private void loginAuth(final boolean isHarmony) {
        PermissionRequester.getInstance().request(ActivityStack.getInstance().getCurrentActivity(), 3, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isSuccess) {
                if (isSuccess) {
                    SoulPermissionUtils.getInstance().requestPermission(ActivityStack.getInstance().getCurrentActivity(), 3, false, new SoulPermissionUtils.OnPermissionsCallback() {
                        @Override
                        public void onPermissionsCallback() {
                            Main6Activity.callOnBindPhoneClick(Main6Activity.this, isHarmony);
                        }

                        @Override
                        public void onPermissionsCancel() {
                            Logger2.d("用户拒绝【电话号码】授权");
                            Logger2.file("USER_INFO Main6Activity onPermissionsCancel");
                            Main6Activity.this.doLoginOut();
                            // The child id is set to -1 and the child info removed before
                            // EVENT_LOGOUT is posted, so the stored values are already cleared
                            // when the event goes out.
                            PreferenceStore.putLong(Main6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                            PreferenceStore.remove(Main6Activity.this, "KEY_NAME_CHILD_INFO_NEW_7");
                            IEventBus.post(new EventBusEntity("EVENT_LOGOUT"));
                            Main6Activity.callToFailed(Main6Activity.this, -1, "", isHarmony);
                            JVerificationInterface.dismissLoginAuthActivity();

                            // After a refusal while tab 2 is selected, the view falls back to tab
                            // 0.
                            if (Main6Activity.getCurrentIndex(Main6Activity.this) == 2) {
                                if (null != mHomeTabView) {
                                    mHomeTabView.setTabClick(0);
                                }
                            }
                        }
                    }, ((Manifest.permission.READ_PHONE_STATE)));

                } else {
                    // The user can still bind a phone after declining this first prompt. Only a
                    // refusal in the second, system-level request logs the user out.
                    Logger2.d("用户取消【电话号码】授权");
                    Main6Activity.callOnBindPhoneClick(Main6Activity.this, isHarmony);
                }
            }

        }, ((Manifest.permission.READ_PHONE_STATE)));
    }

    private void loginAccount(String androidId){
        String  phone = AppHelper.getAndroidId(this);
        // No login request is sent when the Android ID is empty.
        if (!TextUtils.isEmpty(phone)){
            UserApi api=new UserApi(this);
            api.doLogin("", "", phone, phone,
                    "18",androidId, false, this);
        }

    }

    /** 一键登录绑定手机号，环境不支持时改为手动绑定 */
    private void onBindPhoneClick(final boolean isHarmony) {
        // When one-tap verification is unavailable, the error is reported and manual phone binding
        // opens instead.
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            Logger2.d("[2016],msg = 当前环境不支持认证");
            mApi.reportError("当前环境不支持认证,错误码:2016");
            BindPhoneActivity.newInstance(this, "bind", true, true, isHarmony);
            return;
        }
        showLoginPopup();
        setUIConfig(isHarmony);
        JVerificationInterface.loginAuth(this, false, new LoginAuthListener(this, isHarmony),
                new AuthPageEventListener() {
                    @Override
                    public void onEvent(int cmd, String msg) {
                        Logger2.d("[loginAuth：onEvent]. [" + cmd + "] message = " + msg);
                        // Auth page events are handed to the UI thread before touching the
                        // activity. Code 8 has its own handler, and every other code is treated as
                        // a failure.
                        if (cmd == 8) {
                            Main6Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Main6Activity.handleAuthPageEvent(Main6Activity.this);
                                }
                            });
                        } else {
                            Main6Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Main6Activity.callToFailed(Main6Activity.this, -1, "", isHarmony);
                                }
                            });
                        }
                    }
                });
    }

    /** 上传文档，未绑定用户时先获取用户信息 */
    private void onDealFile() {
        Logger2.d("onDealFile：mFileUrl = " + mFileUrl);

        // mFileUrl must be set before this call; new File(null) throws NullPointerException.
        mFile = new File(mFileUrl);

        BindUserEntity userEntity = PreferenceStore.getObjectAs(this, "boxUserInfo",
                BindUserEntity.class);
        // Without a stored box user only the token is fetched, and nothing is uploaded in this
        // call.
        if (userEntity == null) {
            mBoxApi.fetchToken(this);
        } else {
            String postfix = null;
            int index;
            // Takes the text after the last dot only when that dot is neither first nor last, e.g.
            // "/doc/a.pptx" gives "pptx". Otherwise postfix stays null.
            if ((index = mFile.getPath().lastIndexOf(".")) > 0 && index + 1 < mFile.getPath().length()) {
                postfix = mFile.getPath().substring(index + 1);
            }

            UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
            bean.setUserId(userEntity.getEngi_uuid());
            bean.setFileTypeNo(getFileTypeNo(PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", "")));
            // Everything except xls/xlsx is landscape, and a null postfix gives landscape true and
            // rotate false.
            bean.setLandscape(!"xls".equalsIgnoreCase(postfix) && !"xlsx".equalsIgnoreCase(postfix));
            bean.setSource(1);
            bean.setRotate("ppt".equalsIgnoreCase(postfix) || "pptx".equalsIgnoreCase(postfix));
            mBoxApi.uploadDocument(mFile, bean, this);
        }
    }

    /** 英文批改打印 */
    private void onEnglishPrint(final Map<String, Object> map) {
        if (AppHelper.getMachineType(Main6Activity.this) == 8) {
            CustomNotSupportHpPopup notSupportHpPopup = new CustomNotSupportHpPopup(Main6Activity.this);
            new PopupBuilder.Builder(Main6Activity.this).autoDismiss(false).hasShadowBg(false).asCustom(notSupportHpPopup).show();
        } else if (PrinterHelper.getInstance().isPrintAllowedForType(Main6Activity.this, 6)) {
            int machineType = PrinterHelper.getInstance().getPrinterModel(Main6Activity.this);
            // Study mode gives 102, otherwise 103. Printer model 3 overrides both with 100.
            int studyEditModel = PreferenceStore.getBoolean(Main6Activity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(Main6Activity.this)), false) ? 102 : 103;
            int editModel = machineType == 3 ? 100 : studyEditModel;
            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(FlutterBoost.instance().currentActivity(), editModel);
            new PopupBuilder.Builder(FlutterBoost.instance().currentActivity()).autoDismiss(false).asCustom(popup).show();
        } else {
            final String contentUrl = (String) map.get("contentUrl");
            final String content = (String) map.get("contentEng");
            final int model = PrinterHelper.getInstance().getPrinterModel(Main6Activity.this);
            final boolean wrongMachineHint = PreferenceStore.getBoolean(Main6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            // Takes the bitmap print path when the current model is unsupported and is not 3, or
            // when the wrong-machine hint flag is set. Otherwise the text goes to the A4 preview.
            if ((!PrintManager2.getInstance().isCurrentModelSupported() && model != 3) || wrongMachineHint) {
                int mPrintType = 0;
                // printType defaults to 0 and must be an Integer when present. With 0, printModel
                // 49 is added as well.
                if (map.containsKey("printType")) mPrintType = (Integer) map.get("printType");
                Bitmap contentBitmap = ImageUtil.decodeBitmapFile(contentUrl);
                if (contentBitmap != null) {
                    // The source keeps a mutable copy and the print slot gets the original, so
                    // edits to the print bitmap leave the source intact.
                    PrintBitmapManager.getInstance().setSourceBitmap(contentBitmap.copy(contentBitmap.getConfig(), true), false);
                    PrintBitmapManager.getInstance().setPrintBitmap(contentBitmap, true);

                    Intent intent = new Intent(FlutterBoost.instance().currentActivity(), PrintActivity.class);
                    intent.putExtra("flyod_type", 1);
                    intent.putExtra("threshold_type", 4);
                    intent.putExtra("editModel", 49);
                    if (mPrintType == 0) {
                        intent.putExtra("printModel", 49);
                    }
                    FlutterBoost.instance().currentActivity().startActivity(intent);
                }
            } else {
                UserManager.getInstance().setCurrentFunction("英文批改");

                String printContent = QuestionHtml.buildDefinitionPage(content);
                Intent intent = new Intent();
                intent.setClass(FlutterBoost.instance().currentActivity(), A4SearchPrintPreviewActivity.class);
                intent.putExtra("question_result_info", printContent);
                intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
                intent.putExtra("editModel", 49);
                intent.putExtra("EDIT_SHOW_SIZE", true);
                // This preview starts from this activity, while the other branches start from the
                // Flutter current activity.
                startActivity(intent);
            }
        }
    }

    /** 处理通知点击 */
    private void onNotifyClick(Intent intent) {
        if (intent != null) {
            try {
                int type = intent.getIntExtra("type", -1);
                // A missing or non-positive type goes to doIntentFlutter(). Every positive type is
                // refused while a print job runs.
                if (type > 0) {
                    String imei = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
                    if (PrintManager2.getInstance().isPrinting()) {
                        ToastUtils.show("正在打印中，请稍后再试");
                        return;
                    }
                    if (AppHelper.getMachineType(this) != 7) {
                        // The machine type switches to 7 before dispatch, even if the IMEI is
                        // empty and no page opens afterwards.
                        PreferenceStore.putInt(this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 7);
                        IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                        IEventBus.post(new EventBusEntity("EVENT_C50_DEVICE_SHOW"));
                    }
                    // Types 1 to 4 open their pages only with a stored C50 IMEI. Types 4 and 1
                    // open the same page with category 2 and 0.
                    if (type == 4) {
                        if (!TextUtils.isEmpty(imei)) {
                            HashMap<String, Object> params = AppHelper.buildRequestParams(this,
                                    PrinterHelper.getInstance().getBaseParams(this));
                            params.put("phoneClientId", imei);
                            params.put("category", 2);
                            FlutterBoost.instance().open("examinePage", params);
                        }
                    } else if (type == 3) {
                        if (!TextUtils.isEmpty(imei)) {
                            Intent locationIntent = new Intent(this, LocationProtectionActivity.class);
                            locationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(locationIntent);
                        }
                    } else if (type == 2) {
                        if (!TextUtils.isEmpty(imei)) {
                            HashMap<String, Object> params = AppHelper.buildRequestParams(this,
                                    PrinterHelper.getInstance().getBaseParams(this));
                            params.put("phoneClientId", imei);
                            FlutterBoost.instance().open("zilvCheckListHomePage", params);
                        }
                    } else if (type == 1) {
                        if (!TextUtils.isEmpty(imei)) {
                            HashMap<String, Object> params = AppHelper.buildRequestParams(this,
                                    PrinterHelper.getInstance().getBaseParams(this));
                            params.put("phoneClientId", imei);
                            params.put("category", 0);
                            FlutterBoost.instance().open("examinePage", params);
                        }
                    } else if (type == 6) {
                        String title = intent.getStringExtra("title");
                        String webUrl = intent.getStringExtra("webview_url");
                        Intent webIntent = new Intent(this, BaseWebActivity.class);
                        webIntent.putExtra("web_url", webUrl);
                        // Concatenation turns a null title into the text "null".
                        webIntent.putExtra("activity_title", "" + title);
                        startActivity(webIntent);
                    } else if (type == 7) {
                        // mApi may still be null on this path, so it is created here first.
                        if (mApi == null) {
                            mApi = new ServerApi(this);
                        }
                        String webUrl = intent.getStringExtra("webview_url");
                        if (!TextUtils.isEmpty(webUrl)) {
                            YouZanShopActivity.newInstance(this, webUrl, "");
                        } else {
                            ToastUtils.show("链接失效啦!");
                        }
                    }
                } else {
                    doIntentFlutter();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onVolumePaperPrint(Map<String, Object> map, int type) {
        if (PrinterHelper.getInstance().isPrintAllowed(Main6Activity.this)) {
            int machineType = PrinterHelper.getInstance().getPrinterModel(Main6Activity.this);
            // The 63 is always replaced: 102 in study mode, 103 otherwise, and 100 for printer
            // model 3.
            int paperSize = 63;
            boolean studyPlan = PreferenceStore.getBoolean(Main6Activity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(Main6Activity.this)), false);

            if (studyPlan) paperSize = 102;
            else paperSize = 103;
            if (machineType == 3) paperSize = 100;

            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(FlutterBoost.instance().currentActivity(), paperSize);
            new PopupBuilder.Builder(FlutterBoost.instance().currentActivity()).autoDismiss(false).asCustom(popup).show();
        } else if (type == 3) {
            String paperContent = (String) map.get("testPaperPath");
            String paperName = (String) map.get("paperName");
            // pageNumber must be present as an Integer; unboxing a missing value throws
            // NullPointerException.
            int pageNumber = (Integer) map.get("pageNumber");

            if (!TextUtils.isEmpty(paperContent)) {
                int paperSize = 63;
                // The paper size comes from the map's editModel when given, else 63.
                if (map.get("editModel") != null) {
                    paperSize = (Integer) map.get("editModel");
                }
                A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), paperSize,
                        2, paperName, "pdf", "",
                        pageNumber, paperContent,"A4_document_printing_print","A4-文档打印-打印",true);
            }
        } else {
            Bitmap paperUrl = ImageUtil.decodeBitmapFile((String) map.get("paperUrl"));
            if (paperUrl != null && !paperUrl.isRecycled()) {
                PrintBitmapManager.getInstance().setSourceBitmap(paperUrl.copy(paperUrl.getConfig(), true), false);
                PrintBitmapManager.getInstance().setPrintBitmap(paperUrl,true);
                Intent intent = new Intent(FlutterBoost.instance().currentActivity(), PrintActivity.class);
                intent.putExtra("flyod_type", 1);
                intent.putExtra("threshold_type", 4);
                intent.putExtra("editModel", 66);
                intent.putExtra("need_mob", true);
                FlutterBoost.instance().currentActivity().startActivity(intent);
                // The analytics event is recorded only after the print screen has been started.
                AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), "ctj_zj_dyyl_dy", "错题机_打印预览_打印试卷");
            }
        }
    }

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
        mAdvertiseDialog.loadAdvertise(info, bitmap);
        // If the dialog is already on screen, the call returns after loadAdvertise without setting the dismiss
        // listener again or calling show.
        if (!mAdvertiseDialog.isShowing()) {
            mAdvertiseDialog.setOnDismissListener(dialog -> onAdvertiseDialogDismiss(dialog));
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
                                                Main6Activity.runDidConnectDevice(activity, activity, device.getMachineType());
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
        // Only the first running task's top activity is inspected.
        ComponentName topActivity = ((ActivityManager) MyApplication.getAppInstance()
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity;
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
                InstallUtils.installAPK(Main6Activity.this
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
        new Thread(() -> runDebugCheckLoop()).start();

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

    public static void runChickShowAdv(Main6Activity main6Activity, boolean isFromResume) {
        main6Activity.chickShowAdv(isFromResume);
    }

    public static void runDidConnectDevice(Main6Activity main6Activity, android.content.Context context, int type) {
        main6Activity.didConnectDevice(context, type);
    }

    public static void runFinishLoginPage(Main6Activity main6Activity) {
        main6Activity.finishLoginPage();
    }

    public static ServerApi getApi(Main6Activity main6Activity) {
        return main6Activity.mApi;
    }

    public static void setApi(Main6Activity main6Activity, ServerApi api) {
        main6Activity.mApi = api;
    }

    public static YinJiYunApiClient getBoxApi(Main6Activity main6Activity) {
        return main6Activity.mBoxApi;
    }

    public static HpApi getHpApi(Main6Activity main6Activity) {
        return main6Activity.mHpApi;
    }

    public static VocabularyCardLoadFileThread getAudioThread(Main6Activity main6Activity) {
        return main6Activity.mAudioThread;
    }

    public static void setAudioThread(Main6Activity main6Activity, VocabularyCardLoadFileThread audioThread) {
        main6Activity.mAudioThread = audioThread;
    }

    public static VocabularyCardLoadFileThread getTxtFileThread(Main6Activity main6Activity) {
        return main6Activity.mTxtFileThread;
    }

    public static LoadingDialog2 getLoadingDialog(Main6Activity main6Activity) {
        return main6Activity.mLoadingDialog;
    }

    public static CustomGradeUpgradePopup getGradeUpgradePopup(Main6Activity main6Activity) {
        return main6Activity.gradeUpgradePopup;
    }

    public static ArrayList<Fragment> getFragments(Main6Activity main6Activity) {
        return main6Activity.mFragments;
    }

    public static int getCurrentIndex(Main6Activity main6Activity) {
        return main6Activity.mCurrentIndex;
    }

    public static boolean getGoCourse(Main6Activity main6Activity) {
        return main6Activity.goCourse;
    }

    public static boolean getGoHomeTabAndValue(Main6Activity main6Activity) {
        return main6Activity.isGoHomeTabAndValue;
    }

    public static boolean getImproveSharing(Main6Activity main6Activity) {
        return main6Activity.improveSharing;
    }

    public static String getTabRemark(Main6Activity main6Activity) {
        return main6Activity.mTabRemark;
    }

    public static String getFilePath(Main6Activity main6Activity) {
        return main6Activity.mFilePath;
    }

    public static FileUploadDialog getDocUploadingDialog(Main6Activity main6Activity) {
        return main6Activity.mDocUploadingDialog;
    }

    public static void setDocUploadingDialog(Main6Activity main6Activity, FileUploadDialog dialog) {
        main6Activity.mDocUploadingDialog = dialog;
    }

    public static void setDocUpdateHintDialog(Main6Activity main6Activity, PrintUpdateDialog dialog) {
        main6Activity.mDocUpdateHintDialog = dialog;
    }

    public static void setAllInOneConnectPopup(Main6Activity main6Activity, CustomAllInOneConnectPopup popup) {
        main6Activity.mAllInOneConnectPopup = popup;
    }

    public static void setEventBusId(Main6Activity main6Activity, String eventBusId) {
        main6Activity.mEventBusId = eventBusId;
    }

    public static void callGetInviteReward(Main6Activity main6Activity) {
        main6Activity.getInviteReward();
    }

    public static void callOnBindPhoneClick(Main6Activity main6Activity, boolean isHarmony) {
        main6Activity.onBindPhoneClick(isHarmony);
    }

    public static void callLoginAccount(Main6Activity main6Activity, String androidId) {
        main6Activity.loginAccount(androidId);
    }

    public static void callOnEnglishPrint(Main6Activity main6Activity, Map<String, Object> map) {
        main6Activity.onEnglishPrint(map);
    }

    public static void callOnVolumePaperPrint(Main6Activity main6Activity, Map<String, Object> map, int type) {
        main6Activity.onVolumePaperPrint(map, type);
    }

    public static void callRefreshFlutterClickEnable(Main6Activity main6Activity) {
        main6Activity.refreshFlutterClickEnable();
    }

    public static void callShowIdentityDialogAll(Main6Activity main6Activity, LoginUpdateVersionBean bean, boolean getAdv, boolean checkGrade) {
        main6Activity.showIdentityDialog(bean, getAdv, checkGrade);
    }

    public static void callToFailed(Main6Activity main6Activity, int code, String msg, boolean isLogin) {
        main6Activity.toFailed(code, msg, isLogin);
    }

    public static void callUploadPower(Main6Activity main6Activity) {
        main6Activity.uploadPower();
    }

    public static void callOnDealFile(Main6Activity main6Activity) {
        main6Activity.onDealFile();
    }

    public static void runTryShowConnectBindDevicePopup(Main6Activity main6Activity) {
        main6Activity.tryShowConnectBindDevicePopup();
    }

    /** Login button tapped on the one-tap login page: the loading of the page below shows. */
    public static void handleAuthPageEvent(Main6Activity main6Activity) {
        main6Activity.showLoginPopup();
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
                                        String nianjiStr = PrinterHelper.getInstance().getGradeName(position);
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
        if (PrinterHelper.getInstance().shouldSwitchMachine(this)) {
            int machineType;
            if (PrinterHelper.getInstance().getMachineType(this) == 3) {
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
        ImmersionBar.with(this).keyboardEnable(false)
                .statusBarDarkFont(true).init();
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

	@Override
	public void onAuthSuccess(AuthResult result) {
		Toast.makeText(this, "onAuthSuccess" + result.getResult(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackClick() {
		// Back sends the whole task to the background instead of finishing this activity.
		moveTaskToBack(true);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventHub.getInstance().register(this);

		try {
            if(mApi == null){
                mApi = new ServerApi(this);
            }

            if(wikiApi == null){
                wikiApi = new WikiApi(this);
            }

			if(mEWordApi == null){
				mEWordApi = new VocabularyCardApi(this);
			}

            if(mUserApi == null){
                mUserApi = new UserApi(this);
            }

            if(mHpApi == null){
            	mHpApi = new HpApi(this);
			}

            if(mBoxApi == null){
            	mBoxApi = new YinJiYunApiClient(this);
			}

			// When this launch only brought an existing task to the front, this instance finishes
			// at once. The finally block below still runs, but the crash-log upload,
			// initFlutterClickEnable and preLogin after it are skipped.
			if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
				finish();
				return;
			}
			checkRoot();
			BlueToothStateManager.getInstance().register(this);

            createNomediaFile();
			Logger2.debug("createOrExistsDir  = " + ArchiveFileScanner.createOrExistsDir(AppStoragePaths.defaultDir + File.separator + ".nomedia"));

            PreferenceStore.putBoolean(this,"KEY_NAME_C50_HELP_TEMP_CLOSE",true);
            // Read the saved device list before line 136 clears it; swapping the two steps would
            // always yield an empty string.
            c50Device = PreferenceStore.getString(this,"KEY_NAME_C50_DEVICES_LIST","");

            ErrorReporter.getInstance().init(this);
            PreferenceStore.putString(this,"KEY_NAME_C50_DEVICES_LIST","");
			PreferenceStore.putBoolean(this,"KEY_NAME_IS_INFO_CONFIG",false);
            PreferenceStore.putBoolean(this,"PrinterStatus",false);
            PreferenceStore.putString(this,"KEY_A4_PHOTO_LIST","");
            UserInfo userInfo;
            PreferenceStore.putString(this,"advId","");
            PreferenceStore.putString(this, "KEY_TEMPLATE_ID","");
			PreferenceStore.putBoolean(this,"KEY_NAME_A4_SMALL2_BIG", false);
			PreferenceStore.putString(this, "KEY_NAME_DOCUMENT_PASSWORD","");
			PreferenceStore.putBoolean(this, "KEY_NAME_DEVICE_2_DIALOG", false);
			PreferenceStore.putBoolean(this, "KEY_NAME_PC20_BIND_PROGRSS", false);
			PreferenceStore.putBoolean(this, "KEY_AI_DEVICE_CONFIG_TIPS", true);
			PreferenceStore.putBoolean(this, "KEY_NAME_PC20_DEVICE_CONNECT_4_BIND", false);

			long childId = PreferenceStore.getLong(this,"KEY_NAME_CHILD_ID_NEW",-1L);
			// The record is keyed by child id, e.g. child 42 reads
			// "KEY_CUP_CURRENT_DEVICE_INFO42"; with no stored child the key ends in "-1". Its
			// connected flag is reset so a fresh start shows no connection.
			DevInfo devInfo = PreferenceStore.getObject(this,"KEY_CUP_CURRENT_DEVICE_INFO"+childId,DevInfo.class);//连接状态标识
			if(devInfo != null){
				devInfo.setCurrentConnectStatus(false);
				PreferenceStore.putObject(this,"KEY_CUP_CURRENT_DEVICE_INFO"+childId,devInfo);
			}

			initTab();

            OCRUtils.init(this);
            UserManager.getInstance().attach(this);
            MyApplication.startupFlag = false;
            AlipayHelper.getInstance().init("YOUR_ALIPAY_APP_ID", "", "", "", "YOUR_RSA2_PRIVATE_KEY", this);
            // Without a Flutter engine mMethodChannel stays null.
            if (MyApplication.flutterEngine != null) {
            	mMethodChannel = new MethodChannel(MyApplication.getFlutterEngine().getDartExecutor(), "refreshPrintHistory");
            }

			if(TextUtils.isEmpty(getUsrId())){
                String userInfoJson = PreferenceStore.getString(this, SPKey.USER_INFO.getKey(), "");
                if (TextUtils.isEmpty(userInfoJson)) {
                	userInfo = null;
                } else {
					userInfo = JsonUtils.fromJson(userInfoJson, UserInfo.class);
					if (userInfo != null) {
						UserManager.getInstance().setUserInfo(userInfo);
					}
                }
            } else {
                userInfo = UserManager.getInstance().getUserInfo();
            }
            // A restored user without a phone or with a negative role id is logged out, unless the
            // session is a guest one.
            if (userInfo != null && (TextUtils.isEmpty(userInfo.getPhone()) || userInfo.getRole_id() < 0) && !UserManager.getInstance().isGuest(this)) {
                Logger2.log("USER_INFO Main6Activity userInfo.getRole_id() < 0");
                doLoginOut();
            }

			long managerId = UserManager.getInstance().getManagerId();
			// A manager id of 0 means none is set, so the tools display is not configured.
			if(managerId != 0){
				ToolsManager.DisplayConfig config = new ToolsManager.DisplayConfig();
                config.setType(2);
                config.setId(String.valueOf(managerId));
                config.setEnabled(true);
				ToolsManager.getInstance().setup(getApplicationContext(), 1, config);
			}

			//加载用户配置信息
            if(!TextUtils.isEmpty(getUsrId())){
                mUserApi.getUserConfig(this);
            }

			// The code is requested only while no "aesDecode" value is stored.
			if(TextUtils.isEmpty(PreferenceStore.readString(this, "aesDecode"))){
				mApi.getCode(this);
			}
			// The no-argument Handler posts to the looper of the calling thread, here the main
			// thread; 6 * 1000 gives a 6000 ms delay.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					onCreateChickGrowthTask();
				}
			},6 * 1000);

			if(AppHelper.getMode(this) == 0){
				// Runs off the main thread because it waits on a network time lookup. The
				// accumulated length is reset to 0 when the stored time is first set, when the
				// time cannot be fetched, or when the stored time differs from the fetched one.
				ThreadUtils.execute(new Runnable() {
					@Override
					public void run() {

						String networkTimes = DateUtil2.getNetworkTime("http://www.baidu.com");
						String localTimes = PreferenceStore.readString(Main6Activity.this, SPKey.NOW_TIME.getKey());
						if(TextUtils.isEmpty(localTimes)){
							PreferenceStore.putString(Main6Activity.this, SPKey.NOW_TIME.getKey(),networkTimes);
							PreferenceStore.putFloat(Main6Activity.this, SPKey.NOW_ALL_LENGTH.getKey(),0.0F);
						}else {
							if(TextUtils.isEmpty(networkTimes)){
								PreferenceStore.putString(Main6Activity.this, SPKey.NOW_TIME.getKey(),"");
								PreferenceStore.putFloat(Main6Activity.this, SPKey.NOW_ALL_LENGTH.getKey(),0.0F);
							}else {
								if(!TextUtils.isEmpty(localTimes) && !localTimes.equals(networkTimes)){
									PreferenceStore.putString(Main6Activity.this, SPKey.NOW_TIME.getKey(), networkTimes);
									PreferenceStore.putFloat(Main6Activity.this, SPKey.NOW_ALL_LENGTH.getKey(), 0.0F);
								}
							}
						}
					}

				});
			}

			onNotifyClick(getIntent());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			//显示引导或检查更新
            if(!PreferenceStore.getBoolean(this,SPKey.NEW_GUIDE_7.getKey("6.17.0"), false)){
                showGuide7Dialog();
            }else {
                int createTimes = PreferenceStore.getInt(this,"KEY_CACHE_APP_CREATE_TIME", 0);
                int storeClickTimes = PreferenceStore.getInt(this,"KEY_CACHE_STORE_CLICK_TIME", 0);
                Logger2.debug("createTimes = "+createTimes+",storeClickTimes = "+storeClickTimes);
                mApi.checkAppUpdateByChannel(MyApplication.getDefaultState(),"tencent",this);
                PreferenceStore.putInt(this,"KEY_CACHE_APP_CREATE_TIME", createTimes+1);
            }
		}

		//上报当天的闪退日志
		try{
			// The name carries today's date in yyyyMMdd form, so only a log written today is
			// reported; files from earlier days are left in place.
			File errorFile = new File(getCacheDir(), DateUtil2.formatNow("yyyyMMdd") +"-"+"ileadtek-crash.log");
			if(errorFile.exists()){
				ThreadUtils.execute(new Runnable() {
					@Override
					public void run() {
						String errorMsg = ArchiveFileScanner.readFileToString(errorFile,"utf-8");
						if(!TextUtils.isEmpty(errorMsg)){
							Logger2.debug("检测到闪退日志，上报内容: " + errorMsg);
							if(getApi(Main6Activity.this) == null){
								setApi(Main6Activity.this,new ServerApi(Main6Activity.this));
							}
							getApi(Main6Activity.this).reportErrorLog(errorMsg);
							// The file is deleted only after its non-empty content was reported;
							// an empty file stays.
							ArchiveFileScanner.deleteFile(errorFile);
						}
					}
				});
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		initFlutterClickEnable();
		preLogin();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Closing the activity clears the launcher badge and resets the new-volume flag.
			JPushInterface.setBadgeNumber(this, 0);
			PreferenceStore.putBoolean(this,SPKey.NEW_VOLUME.getKey(),false);
			IEventBus.unRegister(this);
			BlueToothStateManager.getInstance().unregister(this);
		}catch (Exception e){
			e.printStackTrace();
		}
		if(mAdvertiseDialog != null){mAdvertiseDialog.dismiss();};

		try {
			PrintManager2.getInstance().release();
		}catch (Exception e){e.printStackTrace();}
	}

	@Override
	public void onDoTheTask(int code, String msg) {
		Logger2.log("签到状态：" + code);
		try{
			// Messages carrying the network-error text are logged only, not shown.
			if (!TextUtils.isEmpty(msg) && !msg.contains("手机网络异常")) {
				ToastUtils.show(msg);

			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void onErrorCallback(String message) {
		if(mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
		if(mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) mDocUploadingDialog.dismiss();
		// Both dialogs are dropped so the next request builds new ones. Flutter receives
		// dealExcelResult with an empty map whatever the message.
		mLoadingDialog = null;
		mDocUploadingDialog = null;
		showToast(message);

		HashMap<String,Object> item = new HashMap<>();
		FlutterBoost.instance().sendEventToFlutter("dealExcelResult",item);
	}


    /**
     * Every event is handled on the main thread, so popups and startActivity are safe to call
     * here. The key must not be null, since a switch on a null String throws NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String key = event.getId();
        // The machine type is read once per event and shared by all branches, including the
        // callbacks created below.
        int machineType = AppHelper.getMachineType(Main6Activity.this);
        switch (key) {
            case "EVENT_FLUTTER_HP_GOTOCONNECTPRINTER":
                //导航到连接
                if (machineType == 2) {
                    // The permission request and the device page use the current Flutter activity
                    // as their host.
                    PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean onOff) {
                            if (onOff) {
                                DeviceAll6Activity.launch(FlutterBoost.instance().currentActivity(), false, true);
                            }
                        }
                    }, PermissionConstants.PERMISSION_LOCATION);
                } else if (machineType == 8) {
                    // A stored device that is online and currently connected answers
                    // "connectResult" at once. The connect page opens only otherwise.
                    DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    if (devInfo != null && devInfo.isOnline() && devInfo.isCurrentConnectStatus()) {
                        HashMap<String, Object> params = AppHelper.buildRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                        params.put("ip", devInfo.getAddress());
                        FlutterBoost.instance().sendEventToFlutter("connectResult", params);
                    } else {
                        PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 0, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean onOff) {
                                if (onOff) {
                                    Intent intent = new Intent(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                    intent.putExtra("deviceConnect", 1);
                                    intent.putExtra("show_isalert_pop", true);
                                    Main6Activity.this.startActivity(intent);
                                }
                            }
                        }, PermissionConstants.PERMISSION_BLUETOOTH);
                    }
                }
                break;
            case "EVENT_FLUTTER_HP_CREATEEXCELFILE":
                if (machineType == 8 || machineType == 2) {
                    // pageType, contentType and sourceFileId must be Integers. A missing key
                    // throws when unboxed.
                    Map<String, Object> stringObjectMap = (Map<String, Object>) event.getData();
                    int pageType = (int) stringObjectMap.get("pageType");
                    int contentType = (int) stringObjectMap.get("contentType");
                    int sourceFileId = (int) stringObjectMap.get("sourceFileId");
                    showLoading(false);
                    BindUserEntity boxUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
                    PrintPreviewBean previewBean = new PrintPreviewBean();
                    // With no bound box user, preview is requested for user id 0.
                    previewBean.setUserId(boxUserEntity != null ? boxUserEntity.getEngi_uuid() : 0);
                    previewBean.setFileId(sourceFileId);
                    //是否横向打印（false：否、true：是）
                    previewBean.setLandscape(pageType == 2);
                    previewBean.setFitMode(contentType);
                    previewBean.setRotate(pageType == 2);
                    mBoxApi.printPreview(previewBean, this);
                }
                break;
            case "EVENT_FLUTTER_AI_PAPER_AUTHORIZE":
                authorizeWechat();
                break;
            case "EVENT_FLUTTER_IDCARD_PRINT": {
                //身份证打印预览
                mEventBusId = key;
                mFlutterEventMap = (Map<String, Object>) event.getData();
                if (PrinterHelper.getInstance().isWifiDeviceOnline(Main6Activity.this)) {
                    //已通过wifi连接设备，直接进行打印
                    List<String> cropImageList = (List<String>) mFlutterEventMap.get("cropImageList");
                    // The cast unboxes directly, so a missing "separate" entry throws
                    // NullPointerException.
                    boolean separate = (boolean) mFlutterEventMap.get("separate");
                    // A null or empty crop list launches nothing and shows no message.
                    if (cropImageList != null && cropImageList.size() > 0) {
                        List<ImageModel> pList = new ArrayList<>();
                        for (String path : cropImageList) {
                            ImageModel imageModel = new ImageModel();
                            imageModel.setLocal_path(path);
                            pList.add(imageModel);
                        }
                        String val = JsonUtils.toJson(pList);
                        // The photo list is handed over as JSON under "KEY_A4_PHOTO_LIST". Each
                        // path becomes an ImageModel with only local_path set.
                        PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_A4_PHOTO_LIST", val);
                        A4PrintCertificatePreviewActivity.launch(FlutterBoost.instance().currentActivity(),
                                59, 205, 3,
                                "身份证打印", "img", 0,
                                "A4_sfz_dy", "A4_身份证_打印", separate);
                    }
                } else {
                    //检查是否连接了设备
                    if (PrintManager2.getInstance().checkPrintReady(Main6Activity.this)) {
                        if (PrinterHelper.getInstance().needSwitchModel(Main6Activity.this)) {
                            int deviceType = PrinterHelper.getInstance().getMachineType(Main6Activity.this);
                            // The study-mode key includes the app version name, so after a version
                            // change a different key is read. Until it is written again it falls
                            // back to false (103).
                            int modelType = PreferenceStore.getBoolean(Main6Activity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(Main6Activity.this)), false) ? 102 : 103;
                            // Device type 3 always uses 101. Otherwise study mode gives 102 and
                            // its absence gives 103.
                            int tempType = deviceType == 3 ? 101 : modelType;
                            CustomSwitchMachinePopup machineIMachinePopup = new CustomSwitchMachinePopup(FlutterBoost.instance().currentActivity(), tempType);
                            new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                                    .setDismissOnTouchOutside(Boolean.FALSE)
                                    .asCustom(machineIMachinePopup)
                                    .show();
                        } else {
                            List<String> cropImageList = (List<String>) mFlutterEventMap.get("cropImageList");
                            boolean separate = (boolean) mFlutterEventMap.get("separate");
                            if (cropImageList != null && cropImageList.size() > 0) {
                                List<ImageModel> pList = new ArrayList<>();
                                for (String path : cropImageList) {
                                    ImageModel imageModel = new ImageModel();
                                    imageModel.setLocal_path(path);
                                    pList.add(imageModel);
                                }
                                String val = JsonUtils.toJson(pList);
                                PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_A4_PHOTO_LIST", val);
                                A4PrintCertificatePreviewActivity.launch(FlutterBoost.instance().currentActivity(),
                                        59, 205, 3,
                                        "身份证打印", "img", 0,
                                        "A4_sfz_dy", "A4_身份证_打印", separate);
                            }
                        }
                    }
                }
                break;
            }

            case "EVENT_ACTION_EXPAND_STATE":
                //首页展开或者关闭
                expandState = (boolean) event.getData();
                mHomeTabView.setTabFirstExpand(expandState);
                break;
            case "EVENT_PRINT_PROGRESS":
                // Progress is handled only while this activity is on top and a test print is
                // running. A null progress is ignored.
                if (ActivityStack.getInstance().getTopActivity() instanceof Main6Activity) {
                    PrintPorgress printPorgress = (PrintPorgress) event.getData();
                    if (printPorgress == null) return;
                    if (!isTestPrintting) return;
                    printProgress(printPorgress);
                }

                break;
            case "EVENT_PRINT_COMPLEDTE":
                // The running flag is cleared only when this activity is on top, but
                // printTestComplete always runs.
                if (ActivityStack.getInstance().getTopActivity() instanceof Main6Activity) {
                    isTestPrintting = false;
                }
                printTestComplete();
                break;
            case "EVENT_MAIN_LOGIN": {
                // With no message, the data must be a Boolean that picks the Flutter login or the
                // popup. A string message is kept as mBannerFlutterUri before the popup.
                Object message = event.getMessage();
                if (message == null) {
                    boolean isFlutterUri = (boolean) event.getData();
                    if (isFlutterUri) {
                        isA4FlutterLogin();
                    } else {
                        loginPopup();
                    }
                } else {
                    if (message instanceof String) {
                        mBannerFlutterUri = (String) message;
                    }
                    loginPopup();
                }
                break;
            }
            case "EVENT_NEW_WRONG_SAVE": {//错题保存
                String broadCastTitle = (String) event.getMessage();
                String filePath = (String) event.getObject();
                WrongQuestionPrintManager.getInstance().openQuestionLabel(this, broadCastTitle, filePath);
                break;
            }
            case "EVENT_NEW_WRONG_EDIT": {
                String stickerPath = (String) event.getData();
                WrongQuestionPrintManager.getInstance().printSourceSticker(this, stickerPath);
                break;
            }
            case "EVENT_NEW_WRONG_DID_IMAGE": {
                WrongQuestionPrintManager.WrongQuestionParams wrongQuestionParams = (WrongQuestionPrintManager.WrongQuestionParams) event.getData();
                WrongQuestionPrintManager.getInstance().processWrongQuestionImage(this, wrongQuestionParams);
                break;
            }
            case "EVENT_NEW_WRONG_PRINT_SEARCH": {
                String oddNumber = (String) event.getMessage();
                WrongPrintStatistic wrongPrintStatistic = (WrongPrintStatistic) event.getObject();
                WrongQuestionPrintManager.getInstance().loadQuestionAnalysis(this, oddNumber, wrongPrintStatistic);
                break;
            }
            case "EVENT_NEW_WRONG_PRINT_NEW_PIECE": {
                String newPiceFile = (String) event.getData();
                WrongQuestionPrintManager.getInstance().showSourceTopicsPopup(this, newPiceFile);
                break;
            }
            case "EVENT_NEW_WRONG_PRINT_OCR": {
                String ocrFile = (String) event.getData();
                WrongQuestionPrintManager.getInstance().recognizeTextOcr(this, ocrFile);
                break;
            }
            case "EVENT_NEW_WRONG_PRINT_THRESHOLD_IMAGE": {
                // The step text is collected across the callback. It is reported once, in
                // onDisLoading, together with the log passed in.
                StringBuffer sb = new StringBuffer();
                String stepDesc = "步骤: ";
                sb.append(stepDesc +"0.Flutter获取二值图开始");
                Map<String,Object> objectMap = (Map<String, Object>) event.getData();
                // 未传 showDialog 时默认显示
                boolean showDialog = true;
                // showDialog defaults to true. Only an explicit value from Flutter overrides it.
                if (objectMap.get("showDialog")!= null){
                    showDialog = (boolean) objectMap.get("showDialog");
                    sb.append(stepDesc + "0.showDialog:"+showDialog);
                }
                String thresholdImagePath = (String) objectMap.get("imageUrl");
                sb.append(stepDesc + "0.thresholdImagePath:"+thresholdImagePath);
                boolean finalShowDialog = showDialog;
                WrongQuestionPrintManager.getInstance().getThresholdImage(this, finalShowDialog, thresholdImagePath, new OnCommonListener() {
                    @Override
                    public void onDisLoading(String log) {
                        sb.append(log);
                        ServerApi serverApi = new ServerApi(Main6Activity.this);
                        serverApi.reportErrorLog("新版错题打印步骤分析日志:"+sb.toString());
                        disLandscapeFlutterLoading();
                    }

                    @Override
                    public void onShowLoading() {
                        showFlutterLandscapeLoading(true);
                    }
                }
                );
                break;
            }
            case "EVENT_FLUTTER_A4IMGWORDEDIT":
                mEventBusId = key;
                mEventBusEntity = event;
                mFlutterEventMap = (Map<String, Object>) event.getData();
                doA4ImgWordEditPrint();
                break;
            case "EVENT_ACTION_HP_CONNECTED":
                try {
                    DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    HashMap<String, Object> params = AppHelper.buildRequestParams(Main6Activity.this,
                            PrinterHelper.getInstance().getDeviceType(this));
                    // A missing device info sends an empty ip. Any exception is printed and the
                    // event is dropped.
                    params.put("ip", devInfo != null ? devInfo.getAddress() : "");
                    FlutterBoost.instance().sendEventToFlutter("connectResult", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "PAPER_PRINT_IMG":
            case "PAPER_PRINT_PDF": {
                String emptyAddress = "";
                if (machineType != 8 && machineType != 2) {
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                        // Only the two case labels reach here, so a key other than the image key
                        // is the PDF one.
                        if (!key.equals("PAPER_PRINT_IMG")) {
                            if (!key.equals("PAPER_PRINT_PDF")) {
                                break;
                            }
                            PaperPrintBean paperPrintBeanPdf = (PaperPrintBean) event.getData();
                            String contentPath = paperPrintBeanPdf.getContentPath();
                            String answerPath = paperPrintBeanPdf.getAnswerPath();
                            // Content and answer are merged only when both are present. The target
                            // is the PDF dir plus fileName, "_", a 14-digit yyyyMMddHHmmss stamp
                            // and ".pdf".
                            if (!TextUtils.isEmpty(paperPrintBeanPdf.getAnswerPath()) && !TextUtils.isEmpty(paperPrintBeanPdf.getContentPath())) {
                                String desPath = StorageAndAddressUtils.getPdfDirPath() + paperPrintBeanPdf.getFileName() + "_" + DateUtil2.formatNow("yyyyMMddHHmmss") + ".pdf";
                                showLoading(false);
                                List<String> sourcePdfs = new ArrayList<>();
                                sourcePdfs.add(paperPrintBeanPdf.getContentPath());
                                sourcePdfs.add(paperPrintBeanPdf.getAnswerPath());
                                try {
                                    // If the merge fails or returns false, contentPath stays on
                                    // the original content file. The loading state is dismissed in
                                    // every case.
                                    if (PaperExportPDFUtils.mergePdfFiles(sourcePdfs, desPath)) {
                                        contentPath = desPath;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtils.showErrorToast("pdf文件合并异常");
                                } catch (DocumentException e) {
                                    e.printStackTrace();
                                    ToastUtils.showErrorToast("pdf文件合并异常");
                                } finally {
                                    disLoading();
                                }
                            }
                            // The merged or original content is preferred. The answer file is
                            // launched only when the content path is empty.
                            if (!TextUtils.isEmpty(contentPath) && !TextUtils.isEmpty(paperPrintBeanPdf.getFileName())) {
                                A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 66, true,
                                        2, paperPrintBeanPdf.getFileName(), "pdf", "", 1, contentPath, "a4_click_document_print",
                                        "首页-文档打印-打印", true, paperPrintBeanPdf);
                                break;
                            }
                            if (!TextUtils.isEmpty(answerPath) && !TextUtils.isEmpty(paperPrintBeanPdf.getFileName())) {
                                A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 66, true,
                                        2, paperPrintBeanPdf.getFileName(), "pdf", "", 1, answerPath, "a4_click_document_print",
                                        "首页-文档打印-打印", true, paperPrintBeanPdf);
                            }
                            break;
                        }
                        // The image event prints only a non-empty file path, and falls back to
                        // "图片打印" when there is no name.
                        PaperPrintBean paperPrintBean = (PaperPrintBean) event.getData();
                        if (paperPrintBean != null && !TextUtils.isEmpty(paperPrintBean.getFilePath())) {
                            ArrayList<String> pathList = new ArrayList<>();
                            pathList.add(paperPrintBean.getFilePath());
                            A4PrintCertificatePreviewActivity.launchMoudelPrint(FlutterBoost.instance().currentActivity(), true,
                                    204, 3,
                                    TextUtils.isEmpty(paperPrintBean.getFileName()) ? "图片打印" : paperPrintBean.getFileName(),
                                    "img", 1, pathList,
                                    "a4_szpy_dy", "A4_素质培养打印_打印", true, paperPrintBean, 66);
                        }
                        break;
                    }
                    // The device must be ready for type 3 and connected without the A4 hint flag.
                    // Otherwise a machine-switch popup or a guide popup is shown.
                    if (PrintManager2.getInstance().checkPrintReadyForType(this, 3)) {
                        boolean isHighAShow = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        if (PrintManager2.getInstance().isConnected() && !isHighAShow) {
                            if (!key.equals("PAPER_PRINT_IMG")) {
                                if (!key.equals("PAPER_PRINT_PDF")) {
                                    break;
                                }
                                PaperPrintBean paperPrintBeanPdf = (PaperPrintBean) event.getData();
                                String contentPath = paperPrintBeanPdf.getContentPath();
                                String answerPath = paperPrintBeanPdf.getAnswerPath();
                                if (!TextUtils.isEmpty(paperPrintBeanPdf.getAnswerPath()) && !TextUtils.isEmpty(paperPrintBeanPdf.getContentPath())) {
                                    String desPath = StorageAndAddressUtils.getPdfDirPath() + paperPrintBeanPdf.getFileName() + "_" + DateUtil2.formatNow("yyyyMMddHHmmss") + ".pdf";
                                    showLoading(false);
                                    List<String> sourcePdfs = new ArrayList<>();
                                    sourcePdfs.add(paperPrintBeanPdf.getContentPath());
                                    sourcePdfs.add(paperPrintBeanPdf.getAnswerPath());
                                    try {
                                        if (PaperExportPDFUtils.mergePdfFiles(sourcePdfs, desPath)) {
                                            contentPath = desPath;
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        ToastUtils.showErrorToast("pdf文件合并异常");
                                    } catch (DocumentException e) {
                                        e.printStackTrace();
                                        ToastUtils.showErrorToast("pdf文件合并异常");
                                    } finally {
                                        disLoading();
                                    }
                                }
                                if (!TextUtils.isEmpty(contentPath) && !TextUtils.isEmpty(paperPrintBeanPdf.getFileName())) {
                                    A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 66,
                                            true, 2, paperPrintBeanPdf.getFileName(), "pdf", "", 1, contentPath,
                                            "a4_click_document_print",
                                            "首页-文档打印-打印", true, paperPrintBeanPdf);
                                    break;
                                }
                                if (!TextUtils.isEmpty(answerPath) && !TextUtils.isEmpty(paperPrintBeanPdf.getFileName())) {
                                    A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 66,
                                            true, 2, paperPrintBeanPdf.getFileName(), "pdf", "", 1, answerPath,
                                            "a4_click_document_print",
                                            "首页-文档打印-打印", true, paperPrintBeanPdf);
                                }
                                break;
                            }
                            PaperPrintBean paperPrintBean = (PaperPrintBean) event.getData();
                            if (paperPrintBean != null && !TextUtils.isEmpty(paperPrintBean.getFilePath())) {
                                ArrayList<String> pathList = new ArrayList<>();
                                pathList.add(paperPrintBean.getFilePath());
                                A4PrintCertificatePreviewActivity.launchMoudelPrint(FlutterBoost.instance().currentActivity(), true,
                                        204, 3,
                                        TextUtils.isEmpty(paperPrintBean.getFileName()) ? "图片打印" : paperPrintBean.getFileName(),
                                        "img", 1, pathList,
                                        "a4_szpy_dy", "A4_素质培养打印_打印", true, paperPrintBean, 66);
                            }
                            break;
                        }
                        // Connected with the hint flag gives 101. Types 6 and 5 show the guide
                        // popup instead. Other types outside 0, 4 and 1 give 103, and 0, 4 and 1
                        // give 104.
                        int modelType;
                        if (PrintManager2.getInstance().isConnected() && isHighAShow) {
                            modelType = 101;
                        } else if (machineType != 0 && machineType != 4 && machineType != 1) {
                            if (machineType == 6 || machineType == 5) {
                                alertQuesPrintGuidePopup();
                                break;
                            }
                            modelType = 103;
                        } else {
                            modelType = 104;
                        }
                        CustomSwitchMachinePopup machinePopup = new CustomSwitchMachinePopup(FlutterBoost.instance().currentActivity(),
                                modelType, true, modelType == 104, new CustomSwitchMachinePopup.onChangeBoxModelListener() {
                            @Override
                            public void doChangeBox() {
                                // Switching stores 2 under KEY_NAME_ILEADTEK_MACHINE, then posts
                                // EVENT_ACTION_CHG_DEVICE_MODEL so listeners reload the model.
                                PreferenceStore.putInt(Main6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 2);
                                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                ToastUtils.showToast("\u5df2\u6210\u529f\u5207\u6362\u5230\u667a\u80fd\u4e91\u76d2\u6a21\u5f0f");
                            }
                        });
                        new PopupBuilder.Builder(FlutterBoost.instance().currentActivity()).setDismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(machinePopup).show();
                        break;
                    }
                    // Not ready: types 0, 4 and 1 get the switch popup, 6, 5 and 7 get the guide
                    // popup, and 3 goes to the connect page. Any other type gets nothing.
                    if (machineType != 0 && machineType != 4 && machineType != 1) {
                        if (machineType != 6 && machineType != 5 && machineType != 7) {
                            if (machineType == 3) {
                                PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 0, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean onOff) {
                                        if (onOff) {
                                            Intent intent = new Intent();
                                            intent.setClass(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                            intent.putExtra("tempMachineType", 3);
                                            intent.putExtra("deviceConnect", 1);
                                            intent.putExtra("show_isalert_pop", true);
                                            // startActivityForResult is called on the current
                                            // Flutter activity, so the result for request 10001 is
                                            // delivered to that activity and not to this one.
                                            FlutterBoost.instance().currentActivity().startActivityForResult(intent, 10001);
                                        }
                                    }
                                });
                            }
                            break;
                        }
                        alertQuesPrintGuidePopup();
                        break;
                    }
                    CustomSwitchMachinePopup machinePopup = new CustomSwitchMachinePopup(FlutterBoost.instance().currentActivity(),
                            104, true, true, new CustomSwitchMachinePopup.onChangeBoxModelListener() {
                        @Override
                        public void doChangeBox() {
                            PreferenceStore.putInt(Main6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 2);
                            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                            ToastUtils.showToast("\u5df2\u6210\u529f\u5207\u6362\u5230\u667a\u80fd\u4e91\u76d2\u6a21\u5f0f");
                        }
                    });
                    new PopupBuilder.Builder(FlutterBoost.instance().currentActivity()).setDismissOnTouchOutside(Boolean.FALSE)
                            .asCustom(machinePopup).show();
                    break;
                }
                // Types 8 and 2 handle only PDF here. The image event is ignored.
                if (!key.equals("PAPER_PRINT_PDF")) {
                    break;
                }
                PaperPrintBean paperPrintBeanPdf = (PaperPrintBean) event.getData();
                String contentPath = paperPrintBeanPdf.getContentPath();
                String answerPath = paperPrintBeanPdf.getAnswerPath();
                if (!TextUtils.isEmpty(paperPrintBeanPdf.getAnswerPath()) && !TextUtils.isEmpty(paperPrintBeanPdf.getContentPath())) {
                    String desPath = StorageAndAddressUtils.getPdfDirPath() + paperPrintBeanPdf.getFileName() + "_" + DateUtil2.formatNow("yyyyMMddHHmmss") + ".pdf";
                    showLoading(false);
                    List<String> sourcePdfs = new ArrayList<>();// 两个或者多个源PDF文件路径
                    sourcePdfs.add(paperPrintBeanPdf.getContentPath());
                    sourcePdfs.add(paperPrintBeanPdf.getAnswerPath());
                    try {
                        boolean mergeSuccess = PaperExportPDFUtils.mergePdfFiles(sourcePdfs, desPath);
                        if (mergeSuccess) {
                            contentPath = desPath;

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showErrorToast("pdf文件合并异常");
                    } catch (DocumentException e) {
                        e.printStackTrace();
                        ToastUtils.showErrorToast("pdf文件合并异常");
                    } finally {
                        disLoading();
                    }
                }


                if (!TextUtils.isEmpty(contentPath) && !TextUtils.isEmpty(paperPrintBeanPdf.getFileName())) {
                    // Type 2 opens the cloud-box preview. Otherwise the file preview uses the
                    // stored device address, or "" if there is none.
                    if (machineType == 2) {
                        FlutterBoostRouter.openCloudBoxAiPaper(this, contentPath, 0, 0, "MXSJAIL", "ai\u8bd5\u5377",
                                paperPrintBeanPdf.getAiPaperRecord(), "");
                        break;
                    }
                    DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    FlutterBoostRouter.openPaperRecordPreview(this, contentPath, 0,
                            devInfo != null ? devInfo.getAddress() : emptyAddress, "ai\u8bd5\u5377", paperPrintBeanPdf.getAiPaperRecord());

                } else if (!TextUtils.isEmpty(answerPath) && !TextUtils.isEmpty(paperPrintBeanPdf.getFileName())) {
                    if (machineType == 2) {
                        FlutterBoostRouter.openCloudBoxAiPaper(this, answerPath, 0, 0, "MXSJAIL", "ai\u8bd5\u5377",
                                paperPrintBeanPdf.getAiPaperRecord(), "");
                        break;
                    }
                    DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    FlutterBoostRouter.openPaperRecordPreview(this, answerPath, 0,
                            devInfo != null ? devInfo.getAddress() : emptyAddress, "ai\u8bd5\u5377", paperPrintBeanPdf.getAiPaperRecord());

                }
                break;
            }
            case "EVENT_CREATED_NEW_CHILD":
                // The flag is cleared before checkGradePop runs, so one child creation triggers
                // the popup at most once.
                if (isCheckGradePop) {
                    isCheckGradePop = false;
                    checkGradePop(isDalyGetAdv);
                    Logger2.info("checkGradePop 5");

                }
                // The child guide event is posted whether or not the grade popup ran. Any open
                // create-child dialogs are closed afterwards.
                IEventBus.post(new EventBusEntity("EVENT_SHOW_CHILD_GUIDE"));
                if (function4DefaultDialog != null) {
                    if (function4DefaultDialog.isShowing()) {
                        function4DefaultDialog.dismiss();
                    }
                }
                if (inheritedDialog != null && inheritedDialog.isShowing()) {
                    inheritedDialog.dismiss();
                }
                break;
            case "EVENT_GUIDE_KNOW":
            case "EVENT_STORE":
                Logger2.debug("申请权限2");
                try {
                    mApi.checkAppUpdateByChannel(MyApplication.getDefaultState(), "tencent", this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_DOCUMENT_ONLINE_EDIT":
                onlineEditClick();
                break;
            case "EVENT_BIND_RELATIONSHIP":
                ParentChildRelationshipActivity.newInstance(this);
                break;
            case "EVENT_PAPER_ERROR":
                try {
                    // For devices that check paper type, the mismatch is only logged and the
                    // handler returns with no toast. The log text depends on whether paperType is
                    // 3.
                    if (PrintManager2.getInstance().hasDevice() && PrintManager2.getInstance().isPaperTypeCheckDevice()) {
                        int paperType = (Integer) event.getData();
                        disLoading();
                        Logger2.debug("paperTypeInfo = "
                                + String.format("\u8bc6\u522b\u5230\u7eb8\u5f20\u7c7b\u578b\u4e0d\u7b26\uff0c\u8bf7\u66f4\u6362\u4e3a%s",
                                paperType == 3 ? "\u6807\u7b7e\u7eb8" : "\u5377\u7eb8"));
                        return;
                    }
                    // Otherwise a toast is shown only when the A4 hint flag is set and
                    // OfficeReadActivity is not on top.
                    if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)
                            && !(ActivityStack.getInstance().getTopActivity() instanceof OfficeReadActivity)) {
                        disLoading();
                        Logger2.debug(new StringBuilder().append("paperTypeInfo = ")
                                .append("\u8bc6\u522b\u5230\u7eb8\u5f20\u7c7b\u578b\u4e0d\u7b26\uff0c\u8bf7\u66f4\u6362\u4e3a\u6807\u7b7e\u7eb8")
                                .toString());
                        showToast("\u8bc6\u522b\u5230\u7eb8\u5f20\u7c7b\u578b\u4e0d\u7b26\uff0c\u8bf7\u66f4\u6362\u4e3a\u6807\u7b7e\u7eb8");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_APP_PAGE_HEIGHT_ERROR":
                try {
                    // CLEAR_TOP with NEW_TASK restarts at LoadingActivity. finish() then ends this
                    // activity even if it is not cleared by the flags.
                    Intent intent = new Intent(this, LoadingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_FLUTTER_TEMPLATE_PRINT": {
                mEventBusId = key;
                mFlutterEventMap = (Map<String, Object>) event.getData();
                // For machine types other than 2 and 8 this only runs the connection check. The
                // flow below continues whatever the check finds.
                if (machineType != 2 && machineType != 8) {
                    PrintManager2.getInstance().checkPrintConnected(this);
                }

                String fileUri = (String) mFlutterEventMap.get("filePath");
                // printFileType 1 takes the image paths. Any other value is treated as a document.
                // A missing key throws when unboxed, before the path is checked.
                int printFileType = (int) mFlutterEventMap.get("printFileType");
                String title = (String) mFlutterEventMap.get("fileName");
                String paperUserLabel = (String) mFlutterEventMap.get("userLabel");
                if (!TextUtils.isEmpty(fileUri)) {
                    if (printFileType == 1) {
                        if (machineType == 2 || machineType == 8) {
                            showLoading(false);
                            // A "http" prefix also matches "https". Remote images are downloaded
                            // first, and local paths go straight to the preview.
                            if (fileUri.startsWith("http")) {
                                DownloadUtils.downloadTemporaryImage(this, fileUri, new OnDownloadImgListener() {
                                    @Override
                                    public void onDownloadImg(File file) {
                                        // The preview takes a JSON array of paths. One file gives
                                        // ["<path>"], and the same shape is built for the local
                                        // case below.
                                        if (file != null) {
                                            JSONArray newArray = new JSONArray();
                                            newArray.put(file.getPath());
                                            String result = newArray.toString();
                                            //打开图片预览
                                            if (machineType == 2) {
                                                FlutterBoostRouter.openPhotoPrintPreview(FlutterBoost.instance().currentActivity(), result, "-1", "DYMB", "打印模板");
                                            } else {
                                                DevInfo devInfo = PreferenceStore.getObjectAs(Main6Activity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                                FlutterBoostRouter.openImagePreview(FlutterBoost.instance().currentActivity(), result, 1,
                                                        devInfo != null ? devInfo.getAddress() : "", "打印模板");
                                            }
                                            disLoading();
                                        }
                                    }
                                });
                            } else {
                                JSONArray newArray = new JSONArray();
                                newArray.put(fileUri);
                                String result = newArray.toString();
                                if (machineType == 2) {
                                    FlutterBoostRouter.openPhotoPrintPreview(FlutterBoost.instance().currentActivity(), result, "-1", "DYMB", "打印模板");
                                } else {
                                    DevInfo devInfo = PreferenceStore.getObjectAs(Main6Activity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                    FlutterBoostRouter.openImagePreview(FlutterBoost.instance().currentActivity(), result, 1,
                                            devInfo != null ? devInfo.getAddress() : "", "打印模板");
                                }
                                disLoading();
                            }
                        } else {
                            // On devices other than 8 and 2, only an existing local file is
                            // printed. A remote URL, or a path that does not exist, launches
                            // nothing.
                            if (new File(fileUri).exists()) {
                                ArrayList<String> pathList = new ArrayList<>();
                                pathList.add(fileUri);
                                //缓存一下需要的尊享权
                                PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_LIMIT_PRINT_USER_VIP", paperUserLabel);
                                A4PrintCertificatePreviewActivity.launchMoudelPrint(FlutterBoost.instance().currentActivity(),
                                        70, 204, 3,
                                        "图片打印", "img", 1, pathList,
                                        "A4_mbdy_dy", "A4_模版打印_打印", true,
                                        "a4_printe_template");
                            }
                        }
                    } else {

                        // The suffix is the text after the last dot, and only if that dot is
                        // neither first nor last. "docs/report.pdf" gives "pdf". "report", ".pdf"
                        // and "report." all give null.
                        String fileSuffix = null;
                        int suffixIndex = fileUri.lastIndexOf(".");
                        if (suffixIndex > 0 && suffixIndex + 1 < fileUri.length()) {
                            fileSuffix = fileUri.substring(suffixIndex + 1);
                        }

                        if (machineType == 2 || machineType == 8) {
                            showLoading(false);
                            // The download name is the text after the last "/". A URI with no
                            // slash uses the whole string, since lastIndexOf returns -1 and -1 + 1
                            // is 0.
                            DownloadUtils.downloadPdf(this, fileUri.substring(fileUri.lastIndexOf("/") + 1),
                                    fileUri, new OnPDFDownloadListener() {
                                        @Override
                                        public void onDownLoadCallBack(String filePath) {
                                            try {
                                                Main6Activity.setFilePath(Main6Activity.this, filePath);
                                                if (!TextUtils.isEmpty(filePath)) {
                                                    // Both sides are upper-cased, so "FILE.PDF" and
                                                    // "file.pdf" both count as PDF. Every other suffix
                                                    // is uploaded to the box as a document.
                                                    if (filePath.toUpperCase().endsWith("pdf".toUpperCase())) {
                                                        if (machineType == 2) {
                                                            FlutterBoostRouter.openCloudBoxFilePreview(FlutterBoost.instance().currentActivity(), filePath, null, 0,
                                                                    0, "DYMB", "打印模板");
                                                        } else {
                                                            DevInfo devInfo = PreferenceStore.getObjectAs(Main6Activity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                                            //打开pdf预览
                                                            FlutterBoostRouter.openFilePreview(FlutterBoost.instance().currentActivity(), filePath, 0,
                                                                    devInfo != null ? devInfo.getAddress() : "", "打印模板");
                                                        }
                                                        disLoading();
                                                    } else {
                                                        BindUserEntity boxUserEntity = PreferenceStore.getObjectAs(Main6Activity.this, "boxUserInfo", BindUserEntity.class);
                                                        // Without a stored box user only a token is
                                                        // requested. The upload does not happen in this
                                                        // call.
                                                        if (boxUserEntity == null) {
                                                            Main6Activity.getBoxApi(Main6Activity.this).fetchToken(Main6Activity.this);
                                                        } else {
                                                            UploadDocBean.DataBean documentUploadBean = new UploadDocBean.DataBean();
                                                            documentUploadBean.setUserId(boxUserEntity.getEngi_uuid());
                                                            documentUploadBean.setFileTypeNo(getFileTypeNo(filePath));
                                                            // Landscape is false only for xls and xlsx. Rotate
                                                            // is true only for ppt and pptx. The checks look at
                                                            // the end of the path and ignore case.
                                                            boolean landscape = !filePath.toUpperCase().endsWith("xls".toUpperCase())
                                                                    && !filePath.toUpperCase().endsWith("xlsx".toUpperCase());
                                                            documentUploadBean.setLandscape(landscape);
                                                            documentUploadBean.setSource(1);
                                                            documentUploadBean.setRotate(filePath.toUpperCase().endsWith("ppt".toUpperCase())
                                                                    || filePath.toUpperCase().endsWith("pptx".toUpperCase()));
                                                            Main6Activity.getBoxApi(Main6Activity.this).uploadDocument(new File(filePath), documentUploadBean, Main6Activity.this);
                                                        }
                                                    }
                                                } else {
                                                    disLoading();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                        } else {
                            //缓存一下需要的尊享权
                            PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_LIMIT_PRINT_USER_VIP", paperUserLabel);
                            A4PrintPreviewActivity.launchMoudelPrint(FlutterBoost.instance().currentActivity(),
                                    70, 2, title, fileSuffix, "", 1, fileUri,
                                    "A4_mbdy_dy", "A4_模版打印_打印", true,
                                    "a4_printe_template");
                        }
                    }
                }
                break;
            }
            case "EVENT_FLUTTER_COURSE_HOMEWORKPRINT":
            case "EVENT_FLUTTER_COURSE_COURSEPRINT":
                mEventBusId = key;
                mEventBusEntity = event;
                mFlutterEventMap = (Map<String, Object>) event.getData();
                doCourseCardPrint();
                break;

            case "EVENT_ALL_IN_ONE":
                try {
                    mEventBusId = key;
                    if (mAllInOneConnectPopup == null) {
                        CustomAllInOneConnectPopup connectedIdentifyPopup = new CustomAllInOneConnectPopup(FlutterBoost.instance().currentActivity());
                        // The popup is created only when none exists, and it is reused while the
                        // field is set. A repeat event does not re-read isPrint or the map.
                        connectedIdentifyPopup.setOnCustomItemClickListener(new OnCustomItemClickListener<String>() {
                            @Override
                            public void onCustomItemClick(int p, String data) {
                                try {
                                    if ("chang device".equals(data)) {
                                        if (getAllInOneConnectPopup() != null
                                                && getAllInOneConnectPopup().isShow()) {
                                            getAllInOneConnectPopup().dismiss();
                                        }
                                        PrinterHelper.getInstance().sendConnectedState(Main6Activity.this);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onCustomItemClick(String item) {
                            }
                        });
                        mFlutterEventMap = (Map<String, Object>) event.getData();
                        isPrint = (int) mFlutterEventMap.get("isPrint");
                        connectedIdentifyPopup.setPrintStatus(isPrint == 1);
                        connectedIdentifyPopup.setIsNeedCheckVipOrSvip(false);
                        PopupBuilder.Builder popupBuilder = new PopupBuilder.Builder(FlutterBoost.instance().currentActivity());
                        // Dismissing resets the popup, the argument map, the id and isPrint. The
                        // next EVENT_ALL_IN_ONE then builds a fresh popup, and
                        // EVENT_COMMONPRINT_FINISH is posted first.
                        popupBuilder.setPopupDismissListener(new PopupDismissListener() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        super.onDismiss(popupView);
                                        IEventBus.post(new EventBusEntity("EVENT_COMMONPRINT_FINISH"));
                                        Main6Activity.setAllInOneConnectPopup(Main6Activity.this, null);
                                        Main6Activity.setFlutterEventMap(Main6Activity.this, null);
                                        Main6Activity.setEventBusId(Main6Activity.this, "");
                                        Main6Activity.setIsPrint(Main6Activity.this, 0);
                                    }
                                });
                        // The popup cannot be closed by touching outside or pressing back. It
                        // closes only through its own controls or the "chang device" item.
                        mAllInOneConnectPopup = (CustomAllInOneConnectPopup) popupBuilder.setDismissOnTouchOutside(Boolean.FALSE)
                                .setHasShadowBg(Boolean.FALSE)
                                .setDismissOnBackPressed(Boolean.FALSE)
                                .setHasStatusBar(false)
                                .asCustom(connectedIdentifyPopup);
                    }
                    if (mAllInOneConnectPopup != null && !mAllInOneConnectPopup.isShow()) {
                        mAllInOneConnectPopup.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "EVENT_CONNECT_FAILED":
            case "EVENT_CONNECT_FAILED_NOT_TIP": {
                // Connect records are cleared on every failure. The toast with status 5 is skipped
                // while a PC20 binding is in progress.
                AiMachineManager.getInstance().clearRecords();
                boolean pcConnected = PreferenceStore.getBoolean(this, "KEY_NAME_PC20_BIND_PROGRSS", false);
                if (!pcConnected) {
                    showStatusToast(5);
                }
                // The all-in-one result event is always posted, so an open popup can refresh.
                IEventBus.post(new EventBusEntity("EVENT_ALL_IN_ONE_CONNECT_RESULT"));
                break;
            }

            case "EVENT_REFRESH_STORAGE_PERMISSIONS":
                if (hasPermissionsed) {
                    hasPermissionsed = true;
                }
                break;

            case "EVENT_DEV_STATUS_DIS_CONNECT":
                uploadPower();
                break;

            case "EVENT_SEND_PRINT_FILE":
                try {
                    mFlutterEventMap = (Map<String, Object>) event.getData();
                    String printPathInfo = (String) mFlutterEventMap.get("pdfUrl");
                    List<String> printImageArray = (List<String>) mFlutterEventMap.get("imagesList");
                    // PDF takes priority: the image list is passed only when pdfUrl is empty. The
                    // call is made only while the all-in-one popup is showing.
                    if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
                        mAllInOneConnectPopup.setPrintPdfPathOrImageListWithSystemPrint(printPathInfo, TextUtils.isEmpty(printPathInfo) ? printImageArray : null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_GET_NEW_CONNECTED_STATE":
                PrinterHelper.getInstance().sendConnectedState(this);
                break;

            case "EVENT_DEV_LOW_VAL":
                try {
                    // Any low-battery popup still showing is closed first, so only one is open at
                    // a time.
                    DevInfo devInfoPower = PrintManager2.getInstance().getDevInfo();
                    if (mLowValPopup != null && mLowValPopup.isShow()) {
                        mLowValPopup.dismiss();
                    }
                    //如果是pc20，用flutter的弹窗
                    Activity topActivity = (ActivityStack.getInstance().getTopActivity() instanceof
                            DeviceAll6Activity) ? this : (ActivityStack.getInstance().getTopActivity() instanceof
                            PC20PrintActivity) ? FlutterBoost.instance().currentActivity() : ActivityStack.getInstance().getTopActivity();
                    Logger2.debug("battery <= 20 device main:" + JsonUtils.toJson(devInfoPower));
                    mLowValPopup = new CustomLowValPopup(topActivity,
                            devInfoPower != null ? devInfoPower.getNameTwo() : "");
                    new PopupBuilder.Builder(topActivity)
                            .setDismissOnTouchOutside(Boolean.FALSE)
                            .setHasShadowBg(Boolean.FALSE)
                            .setHasStatusBar(false)
                            .asCustom(mLowValPopup)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_ALERT_SCHEDULE_TABLE"://显示课程表
                try {
                    int model = (int) event.getData();
                    CustomSchedulePopup scheduleTableTypePopup = new CustomSchedulePopup(this, model, new CustomSchedulePopup.OnItemClickListener() {
                        @Override
                        public void onItemClick(int type) {
                            HashMap<String, Object> params = AppHelper.buildRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
                            params.put("source", type);
                            FlutterBoost.instance().sendEventToFlutter("addScheduleBottomSheetResult", params);
                        }
                    });
                    PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
                    builder.setDismissOnTouchOutside(Boolean.FALSE)
                            .setHasShadowBg(Boolean.FALSE)
                            .setHasStatusBar(false)
                            .setDismissOnBackPressed(Boolean.FALSE);
                    builder.asCustom(scheduleTableTypePopup).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_SCHEDULE_MESSAGE_UPGRADE":
                try {
                    boolean eventData = (boolean) event.getData();
                    // true is sent as 1 and false as 0.
                    setScheduleMessageStatus(eventData ? 1 : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_DO_CONNECT_DEVICE_TASK": {
                String type = (String) event.getData();
                // An empty type sends no task.
                if (!TextUtils.isEmpty(type)) {
                    new UserApi(this).doTaskSilently("connect_device", type);
                }
                break;
            }

            case "EVENT_FLUTTER_BANNER_DETAIL": {
                String eventFlutterBannerEntity = (String) event.getData();
                try {
                    FlutterBanneEntity flutterBanneEntity = JsonUtils.fromJson(eventFlutterBannerEntity, FlutterBanneEntity.class);
                    // The click is recorded only after a parsed banner has been opened. A parse
                    // failure is caught and records nothing.
                    if (flutterBanneEntity != null) {
                        gotoShop(this, flutterBanneEntity);
                        mApi.recordBannerClick(flutterBanneEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_ACTION_ADD_QUESTION": {
                Map<String, Object> map = (Map<String, Object>) event.getData();
                ((Integer) map.get("type")).intValue();
                // sourceType 1 needs a user id and goes to the Flutter login otherwise. sourceType
                // 2 opens the camera without a login check. Any other value does nothing.
                int sourceType = (int) map.get("sourceType");
                if (sourceType == 1) {
                    if (TextUtils.isEmpty(getUsrId())) {
                        isA4FlutterLogin();
                        return;
                    }
                    Intent newQuestionIntent = new Intent(FlutterBoost.instance().currentActivity(), NewQuestionActivity.class);
                    newQuestionIntent.putExtra("question_cam_type", 6);
                    FlutterBoost.instance().currentActivity().startActivity(newQuestionIntent);
                }
                if (sourceType == 2) {
                    Intent intent = new Intent(FlutterBoost.instance().currentActivity(), QuestionCamActivity.class);
                    intent.putExtra("question_cam_type", 6);
                    FlutterBoost.instance().currentActivity().startActivity(intent);
                }
                break;
            }
            case "EVENT_A4_BEHAVE":
                try {
                    // Only a connected device is queried. getCurrentDevInfo() is captured by the
                    // callbacks and used for every later report.
                    if (PrintManager2.getInstance().isConnected()) {
                        DevInfo devInfo = PrintManager2.getInstance().getCurrentDevInfo();
                        mApi.getA4Behave(devInfo.getSn(), new OnCommonListener() {
                            private Response uploadImageBehave(String file) throws Exception {
                                ServerApi serverApi = Main6Activity.getApi(Main6Activity.this);
                                Response response = serverApi.uploadFileSync("a4_behave", file);
                                return response;
                            }

                            private Response uploadFileBehave(String file) throws Exception {
                                ServerApi serverApi = Main6Activity.getApi(Main6Activity.this);
                                Response response = serverApi.uploadFileSync("a4_behave", file);
                                return response;
                            }

                            @Override
                            public void onGetA4BehaveBase(int dialogType, int status) {
                                if (dialogType == 1) {
                                    try {
                                        if (status == 1) {
                                            int printType = PreferenceStore.getInt(Main6Activity.this, "KEY_NAME_A4_BEHAVE_PRI_ID", 1);
                                            int paperType = PreferenceStore.getInt(Main6Activity.this, "KEY_NAME_A4_BEHAVE_FT_ID", 1);
                                            // Upload is needed for print types 1, 3 and 4, and for
                                            // type 2 only when the paper type is also 2. Both
                                            // values default to 1 when nothing was stored.
                                            if (printType == 1
                                                    || (printType == 2 && paperType == 2)
                                                    || printType == 3
                                                    || printType == 4)
                                            {
                                                List<Observable<Response>> observableList = new ArrayList<>();

                                                // Types 1, 3 and 4 upload the stored comma-separated
                                                // image paths. "a.jpg,b.jpg" gives two uploads. An
                                                // empty string gives none.
                                                if (printType == 1 || printType == 3 || printType == 4) {
                                                    //图片
                                                    String images = PreferenceStore.getStringWithDefault(Main6Activity.this, "KEY_NAME_A4_BEHAVE_IMAGE_PATH", "");

                                                    if (!TextUtils.isEmpty(images)) {
                                                        String[] imageList = images.split(",");
                                                        for (String item : imageList) {

                                                            Observable<Response> observable = Observable.fromCallable(() -> uploadImageBehave(item));
                                                            observableList.add(observable);
                                                        }
                                                    }

                                                } else {
                                                    //文件
                                                    String uri = PreferenceStore.getStringWithDefault(Main6Activity.this, "KEY_NAME_A4_BEHAVE_FILE_CLOUD_PATH", "");
                                                    // Only a local path is uploaded. A path that is
                                                    // already an http or https URL is skipped here and
                                                    // added back as-is after the uploads succeed.
                                                    if (!TextUtils.isEmpty(uri) && !uri.startsWith("http://") && !uri.startsWith("https://")) {
                                                        Observable<Response> observable = Observable.fromCallable(() -> uploadFileBehave(uri));

                                                        observableList.add(observable);

                                                    }
                                                }

                                                // zip pairs upload results by position. Index 0 to 3
                                                // go to image1..image4, and a fifth or later upload
                                                // is dropped from the bean. If observableList is
                                                // empty, RxJava 2 completes the zip without calling
                                                // onNext, so nothing is reported.
                                                Observable.zip(observableList, new Function<Object[], ImagePathListBean>() {
                                                            @Override
                                                            public ImagePathListBean apply(Object[] objects) throws Exception {
                                                                ImagePathListBean beans = new ImagePathListBean();
                                                                for (int i = 0; i < objects.length; i++) {
                                                                    Response responseResult = (Response) objects[i];
                                                                    if (responseResult.isSuccessful()) {
                                                                        try {
                                                                            // body().string() reads the response body once. Each
                                                                            // Response in the array is read exactly one time
                                                                            // here.
                                                                            UploadFileBean uploadFileBean = JsonUtils.fromJson(responseResult.body().string(), UploadFileBean.class);
                                                                            if (uploadFileBean != null && uploadFileBean.getStatus() == 1 && uploadFileBean.getData() != null) {
                                                                                if (i == 0) {
                                                                                    beans.setImage1(uploadFileBean.getData().getUri());
                                                                                } else if (i == 1) {
                                                                                    beans.setImage2(uploadFileBean.getData().getUri());
                                                                                } else if (i == 2) {
                                                                                    beans.setImage3(uploadFileBean.getData().getUri());
                                                                                } else if (i == 3) {
                                                                                    beans.setImage4(uploadFileBean.getData().getUri());
                                                                                }
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                    }
                                                                }
                                                                return beans;
                                                            }
                                                        }).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())

                                                        .subscribe(new Observer<ImagePathListBean>() {

                                                            @Override
                                                            public void onSubscribe(Disposable d) {

                                                            }

                                                            @Override
                                                            public void onNext(ImagePathListBean image) {
                                                                if (image != null) {
                                                                    List<String> imageList = new ArrayList<>();
                                                                    if (!TextUtils.isEmpty(image.getImage1())) {
                                                                        imageList.add(image.getImage1());
                                                                    }
                                                                    if (!TextUtils.isEmpty(image.getImage2())) {
                                                                        imageList.add(image.getImage2());
                                                                    }
                                                                    if (!TextUtils.isEmpty(image.getImage3())) {
                                                                        imageList.add(image.getImage3());
                                                                    }
                                                                    if (!TextUtils.isEmpty(image.getImage4())) {
                                                                        imageList.add(image.getImage4());
                                                                    }
                                                                    // Items are reported only when every upload produced
                                                                    // a URI. Any failed or rejected upload means the
                                                                    // counts differ and nothing is sent. The remote
                                                                    // cloud path is appended after this comparison, so
                                                                    // it does not count toward it.
                                                                    if (observableList.size() == imageList.size()) {
                                                                        //说明全部上传完成
                                                                        String uri = PreferenceStore.getStringWithDefault(Main6Activity.this, "KEY_NAME_A4_BEHAVE_FILE_CLOUD_PATH", "");
                                                                        if (!TextUtils.isEmpty(uri) && (uri.startsWith("http://") || uri.startsWith("https://"))) {
                                                                            imageList.add(uri);
                                                                        }
                                                                        Main6Activity.addBehaveItems(Main6Activity.this, devInfo, imageList);
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {

                                                            }

                                                            @Override
                                                            public void onComplete() {

                                                            }
                                                        });
                                            } else if (printType == 5) {
                                                Main6Activity.addBehaveItems(Main6Activity.this, devInfo, null);
                                            } else {
                                                String cloudPath = PreferenceStore.getStringWithDefault(Main6Activity.this, "KEY_NAME_A4_BEHAVE_FILE_CLOUD_PATH", "");
                                                List<String> fileList = new ArrayList<>();
                                                fileList.add(cloudPath);
                                                Main6Activity.addBehaveItems(Main6Activity.this, devInfo, fileList);
                                            }
                                        } else {
                                            Main6Activity.addBehaveItems(Main6Activity.this, devInfo, null);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_FLUTTER_COURSE_SAHRE": {

                Map<String, Object> eventData = (Map<String, Object>) event.getData();
                String shareContent = (String) eventData.get("shareContent");
                ShardCourseBean shardCourseBean = null;
                if (!TextUtils.isEmpty(shareContent)) {
                    shardCourseBean = JsonUtils.fromJson(shareContent, ShardCourseBean.class);
                }

                if (shardCourseBean != null) {
                    // The popup shows only when shareContent is present and parses.
                    CustomShareCoursePopup popup = new CustomShareCoursePopup(this, shardCourseBean);
                    new PopupBuilder.Builder(this).setDismissOnTouchOutside(Boolean.FALSE).setHasNavigationBar(Boolean.TRUE).setHasStatusBar(false).setDismissOnBackPressed(Boolean.FALSE)
                            .setHasShadowBg(Boolean.TRUE).asCustom(popup)
                            .show();

                }
                break;
            }
            case "EVENT_VOLUME_PAPER_PRINT_WRONG": {
                Map<String, Object> wrongMapEventData = (Map<String, Object>) event.getData();
                if (machineType == 2) {
                    String testPaperPath = (String) wrongMapEventData.get("paperUrl");
                    FlutterBoostRouter.openCloudBoxFilePreview(this,
                            testPaperPath, null, 0, 0, "ZNZJ", "智能组卷");
                } else if (machineType != 4 && machineType != 3 && PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    if (machineType == 1) {
                        CustomA4wifiNotSupportPlpAndBoxPopup customA4wifiNotSupportPlpAndBoxPopup = new CustomA4wifiNotSupportPlpAndBoxPopup(this);
                        new PopupBuilder.Builder(this)
                                .setDismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(customA4wifiNotSupportPlpAndBoxPopup)
                                .show();
                    } else {
                        showToast("该功能/模式不支持远程打印，请使用蓝牙打印");
                    }

                } else {
                    mEventBusId = key;
                    mFlutterEventMap = wrongMapEventData;
                    // The first callback only previews the paper. The second prints, and only if
                    // checkPrintReady passes.
                    PrinterHelper.getInstance().checkPrintAllowed(FlutterBoost.instance().currentActivity(),
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean arg) {
                                    //预览
                                    String paperUrl = (String) wrongMapEventData.get("paperUrl");
                                    FlutterBoostRouter.openPreviewWithPath(FlutterBoost.instance().currentActivity(), 1, "", paperUrl);
                                }
                            },
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean arg) {
                                    //打印预览
                                    if (PrintManager2.getInstance().checkPrintReady(Main6Activity.this)) {
                                        Main6Activity.callOnVolumePaperPrint(Main6Activity.this, wrongMapEventData, 0);

                                    }
                                }
                            });
                }
                break;
            }


            case "EVENT_FLUTTER_AI_PAPER_MINIPROGRAM": {
                Map<String, Object> integralEventData = (Map<String, Object>) event.getData();
                String userName = (String) integralEventData.get("userName");
                String path = (String) integralEventData.get("path");
                launchMiniProgram(userName, path);
                break;
            }
            case "EVENT_ACTION_FLUTTER_CEMERA_PAPER_NEW": {
                Map<String, Object> cameraPaperMap = (Map<String, Object>) event.getData();
                if (cameraPaperMap != null) {
                    // childId is boxed. A missing value becomes the text "null" in deviceSn once
                    // it is concatenated with "".
                    Integer childId = (Integer) cameraPaperMap.get("childId");
                    String knowledges = (String) cameraPaperMap.get("knowledges");
                    String courses = (String) cameraPaperMap.get("courses");
                    // These int and boolean casts unbox directly, so any missing key throws
                    // NullPointerException.
                    int nodeId = (int) cameraPaperMap.get("nodeId");
                    int gradeId = (int) cameraPaperMap.get("gradeId");
                    int classId = (int) cameraPaperMap.get("classId");
                    int score = (int) cameraPaperMap.get("score");
                    int totalScore = (int) cameraPaperMap.get("totalScore");
                    int subjectId = (int) cameraPaperMap.get("subjectId");
                    boolean isModify = (boolean) cameraPaperMap.get("isModify");
                    boolean isImageEmpty = (boolean) cameraPaperMap.get("isImageEmpty");
                    int recordId = (int) cameraPaperMap.get("rawId");
                    // Editing with an image opens the crop screen. Editing without one reopens the
                    // camera with rawId. A new entry opens the camera without rawId.
                    if (isModify) {
                        //修改
                        if (!isImageEmpty) {
                            CorrectHomeBean correctHomeBean = new CorrectHomeBean();
                            List<Integer> rawIdList = new ArrayList<Integer>();
                            rawIdList.add(recordId);
                            correctHomeBean.setRawIdList(rawIdList);
                            correctHomeBean.setOptionName("");
                            correctHomeBean.setCategory(2);
                            correctHomeBean.setSubjectId(subjectId);
                            correctHomeBean.setmGradeId(gradeId);
                            correctHomeBean.setClassId(classId);
                            correctHomeBean.setDeviceSn("" + childId);
                            correctHomeBean.setNodeId(nodeId);
                            correctHomeBean.setKnowledge(knowledges);
                            correctHomeBean.setCourses(courses);
                            correctHomeBean.setModify(true);
                            CropWrongImageActivity.launch(FlutterBoost.instance().currentActivity(), correctHomeBean, true);

                        } else {
                            PC20SubjectCameraActivity.newInstance(FlutterBoost.instance().currentActivity(),
                                    2, nodeId, "" + childId, gradeId, classId,
                                    score, totalScore, subjectId, knowledges, courses, recordId, true);
                        }

                    } else {
                        //录入
                        PC20SubjectCameraActivity.newInstance(FlutterBoost.instance().currentActivity(),
                                2, nodeId, "" + childId, gradeId, classId,
                                score, totalScore, subjectId, knowledges, courses, true);
                    }
                }
                break;
            }
            case "EVENT_ACTION_VOCABULARY_CARD_AUDIO":
                PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean onOff) {
                        if (onOff) {
                            // Any running audio or text loader is cancelled before a new one
                            // starts, so at most one loader feeds results to Flutter.
                            if (Main6Activity.getAudioThread(Main6Activity.this) != null
                                    && Main6Activity.getAudioThread(Main6Activity.this).isLoading()) {
                                Main6Activity.getAudioThread(Main6Activity.this).cancel();
                            }
                            if (Main6Activity.getTxtFileThread(Main6Activity.this) != null
                                    && Main6Activity.getTxtFileThread(Main6Activity.this).isLoading()) {
                                Main6Activity.getTxtFileThread(Main6Activity.this).cancel();
                            }
                            Main6Activity.setAudioThread(Main6Activity.this, new VocabularyCardLoadFileThread(Main6Activity.this,
                                    1,
                                    new VocabularyCardLoadFileThread.Callback() {
                                        @Override
                                        public void onQueryFileCallback(List<VocabularyCardFilesBean> list,
                                                                        VocabularyCardLoadFileThread.CleanCallback cleanCallback) {
                                            HashMap<String, Object> params = new HashMap<>();
                                            // An empty result list is sent as an empty string, not
                                            // as "[]". cleanCallback runs only after Flutter has
                                            // been sent the result.
                                            if (list.size() > 0) {
                                                Gson gson = new Gson();
                                                String result = gson.toJson(list);
                                                Logger2.debug("result = " + result);
                                                params.put("result", result);

                                            } else {
                                                params.put("result", "");
                                            }
                                            FlutterBoost.instance().sendEventToFlutter("M1AudioResult", params);
                                            if (cleanCallback != null) cleanCallback.onCleanList();
                                        }
                                    }));
                            Main6Activity.getAudioThread(Main6Activity.this).start();
                        }
                    }
                }, PermissionConstants.PERMISSION_STORAGE);
                Logger2.debug("申请权限4");
                break;

            case "EVENT_ACTION_CAM_TYPE_PIECE":
                // If a piece-editing screen is already on top, the event is ignored, so a second
                // editor is not stacked on the first.
                if (ActivityStack.getInstance().getTopActivity() instanceof QuestionStickerActivity
                        || ActivityStack.getInstance().getTopActivity() instanceof QuestionPieceA4DeviceModeActivity
                        || ActivityStack.getInstance().getTopActivity() instanceof NewQuestionPieceActivity) {
                    return;
                } else {
                    String eventUrl = (String) event.getData();
                    File photoFile = FileUtils3.pieceStickerFile();
                    if (!TextUtils.isEmpty(eventUrl)) {
                        ThreadUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Picasso's get() loads synchronously and must not run on the
                                    // main thread, which is why this whole block sits in
                                    // runInBackground.
                                    Bitmap originBitmap = Picasso.with(Main6Activity.this).load(eventUrl).get();
                                    if (originBitmap != null && !originBitmap.isRecycled()) {
                                        //保存到缓存图片
                                        File originFile = FileUtils3.newPieceFile();
                                        // The bitmap is rotated by 90 twice: once for the saved
                                        // original and once as input to the processed copy. The
                                        // original file is written before the processed one.
                                        ImageUtils.saveBitmapToFile(ImageUtils.rotateBitmap(originBitmap, 90, false), originFile, Bitmap.CompressFormat.JPEG, false);
                                        Bitmap thresholdBitmap = OpenCVUtils.normalizeBitmap(ImageUtils.rotateBitmap(originBitmap, 90, false));
                                        boolean isSuccess = ImageUtils.saveBitmapToFile(thresholdBitmap, photoFile, Bitmap.CompressFormat.JPEG, false);
                                        // The piece is added and a screen is opened only if the
                                        // processed image was saved. When the original file is
                                        // missing, the processed path is used for both slots.
                                        if (isSuccess) {
                                            PieceManager.getInstance().setCurrentPiece(null);
                                            PieceManager.getInstance().addPiece(originFile.exists() ? originFile.getPath() : photoFile.getPath(), photoFile.getPath(), false, true);
                                            Intent intentPiece;

                                            boolean hasPrintA4WrongQuestion = PreferenceStore.getBoolean(Main6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                            // A connected device without the A4 hint flag gets the
                                            // A4 device-mode screen. Otherwise the plain piece
                                            // screen opens with QUESTION_RANK -1. In both cases an
                                            // older instance of the same screen is removed from
                                            // the stack first.
                                            if (PrintManager2.getInstance().isConnected() && !hasPrintA4WrongQuestion) {
                                                ActivityStack.getInstance().removeActivity(QuestionPieceA4DeviceModeActivity.class);
                                                intentPiece = new Intent(Main6Activity.this, QuestionPieceA4DeviceModeActivity.class);
                                            } else {
                                                intentPiece = new Intent(Main6Activity.this, NewQuestionPieceActivity.class);
                                                ActivityStack.getInstance().removeActivity(NewQuestionPieceActivity.class);
                                                intentPiece.putExtra("QUESTION_RANK", -1);
                                            }
                                            intentPiece.putExtra("question_cam_type", 3);
                                            startActivity(intentPiece);
                                        }

                                    }
                                } catch (Exception e) {
                                    // Every failure in loading or saving ends in the same toast. A
                                    // failed save (isSuccess false) shows nothing.
                                    e.printStackTrace();
                                    ToastUtils.showToast("内存不足，加载图片出错");
                                }
                            }
                        });
                    } else {
                        ToastUtils.showToast("文本型错题暂不支持拼多题");
                    }

                }

                break;

            case "EVENT_ACTION_VOCABULARY_CARD_TXT":
                PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean onOff) {
                        if (onOff) {
                            // Same cancellation rule as the audio loader. This one uses argument 0
                            // and answers on "M1TxTResult".
                            if (Main6Activity.getAudioThread(Main6Activity.this) != null
                                    && Main6Activity.getAudioThread(Main6Activity.this).isLoading()) {
                                Main6Activity.getAudioThread(Main6Activity.this).cancel();
                            }
                            if (Main6Activity.getTxtFileThread(Main6Activity.this) != null
                                    && Main6Activity.getTxtFileThread(Main6Activity.this).isLoading()) {
                                Main6Activity.getTxtFileThread(Main6Activity.this).cancel();
                            }
                            Main6Activity.setTxtFileThread(Main6Activity.this, new VocabularyCardLoadFileThread(Main6Activity.this,
                                    0,
                                    new VocabularyCardLoadFileThread.Callback() {
                                        @Override
                                        public void onQueryFileCallback(List<VocabularyCardFilesBean> list,
                                                                        VocabularyCardLoadFileThread.CleanCallback cleanCallback) {
                                            HashMap<String, Object> params = new HashMap<>();
                                            if (list.size() > 0) {
                                                Gson gson = new Gson();
                                                String result = gson.toJson(list);
                                                Logger2.debug("result = " + result);
                                                params.put("result", result);

                                            } else {
                                                params.put("result", "");
                                            }
                                            FlutterBoost.instance().sendEventToFlutter("M1TxTResult", params);
                                            if (cleanCallback != null) cleanCallback.onCleanList();
                                        }
                                    }));
                            Main6Activity.getTxtFileThread(Main6Activity.this).start();
                        }
                    }
                }, PermissionConstants.PERMISSION_STORAGE);
                Logger2.debug("申请权限3");
                break;

            case "EVENT_ACTION_REFRESH_ACTION_COLOR":
                try {
                    ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "EVENT_FLUTTER_EPEN_PRINT": {
                mEventBusId = key;

                Map<String, Object> penArguments = (Map<String, Object>) event.getData();
                mFlutterEventMap = penArguments;
                if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    doConnectBleTip();
                } else {
                    //如果没有连接，弹出连接蓝牙的弹窗，连接
                    if (PrintManager2.getInstance().checkPrintReadyForA4(FlutterBoost.instance().currentActivity(), false)) {
                        if (penArguments != null) {
                            doPenPrint(penArguments);
                        }
                    } else {
                        QuesPrintGuidePopup quesPrintGuidePopup = new QuesPrintGuidePopup(FlutterBoost.instance().currentActivity());
                        quesPrintGuidePopup.setItemClickListener(new QuesPrintGuidePopup.onItemsClickListener() {
                            @Override
                            public void onClickBuy() {
                                Main6Activity.getApi(Main6Activity.this).loginShopReq(new OnLoginShopListener() {
                                    @Override
                                    public void onLoginShopSuccess(ShopLoginBean entity) {
                                        Logger2.warn("shopLoginBean received");
                                        Logger2.warn("appTicket present:" + !TextUtils.isEmpty(entity.getTicket_uri()));
                                        if (!TextUtils.isEmpty(entity.getTicket_uri())) {
                                            YouZanShopActivity.newInstance(FlutterBoost.instance().currentActivity(), entity.getTicket_uri(), "");
                                        } else {
                                            ToastUtils.showToast("链接失效啦!");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onClickPrint() {
                                if (PrintManager2.getInstance().checkPrintReadyForA4(FlutterBoost.instance().currentActivity(), true)) {
                                    if (penArguments != null) {
                                        doPenPrint(penArguments);
                                    }
                                }
                            }
                        });
                        new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                                .setHasStatusBar(true)
                                .setDismissOnTouchOutside(Boolean.TRUE)
                                .setDismissOnBackPressed(Boolean.FALSE)
                                .setHasShadowBg(Boolean.TRUE)
                                .asCustom(quesPrintGuidePopup)
                                .show();
                    }
                }
                break;
            }
            case "EVENT_ACTION_AI_MACHINE_CONNECT_SUCCESS"://ai机器连接成功
                if (PrintManager2.getInstance().isAiMachine()) {
                    // Arms the Wi-Fi status check in EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS.
                    // This applies to AI machines only.
                    alertConfig = true;
                    PrintManager2.getInstance().setIdleStatus(20);
                }
                break;

            case "EVENT_ACTION_AUTH_PHONE":
                authPhone(true);
                break;
            case "EVENT_BLACK_WHITE_RESULT": {//二值化处理返回结果
                Map<String, Object> stringObjectMap = (Map<String, Object>) event.getData();
                if (stringObjectMap != null && stringObjectMap.get("imagePath") != null) {
                    String imagePathNew = (String) stringObjectMap.get("imagePath");
                    if (!TextUtils.isEmpty(imagePathNew)) {
                        WrongQuestionPrintManager.getInstance().processBlackWhiteAsync(FlutterBoost.instance().currentActivity(), imagePathNew);
                    }
                }
                break;
            }
            case "EVENT_SCAN_COPY_RESULT": {//扫描拷贝结果
                Map<String, Object> scanCopyResultObjectMap = (Map<String, Object>) event.getData();
                if (scanCopyResultObjectMap != null && scanCopyResultObjectMap.get("imagePath") != null) {
                    String imagePathNew = (String) scanCopyResultObjectMap.get("imagePath");
                    if (!TextUtils.isEmpty(imagePathNew)) {
                        WrongQuestionPrintManager.getInstance().processScanCopyAsync(FlutterBoost.instance().currentActivity(), imagePathNew);
                    }
                }
                break;
            }
            case "EVENT_ACTION_VERIFY_IDCARD":
                //校验监护人密码
                GuardianLockVerifier.getInstance().verifyGuardianForFlutter(this, true, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(int position, Boolean isSuccess) {
                        if (isSuccess) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("status", 1);
                            FlutterBoost.instance().sendEventToFlutter("verifyTeenagePasswordResult", params);
                        }
                    }
                });


                break;
            case "EVENT_DEV_STATUS":
                // The status toast always shows. Test-print handling runs only when this activity
                // is on top and a test print is in progress.
                showStatusToast((int) event.getData());
                if((ActivityStack.getInstance().getTopActivity() instanceof Main6Activity))
                {
                    try {
                        if (!isTestPrintting) return;
                        int status = (int) event.getData();
                        printDevStatus(status);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case "EVENT_DO_UNIFY_PRINT"://多合一打印
                try {
                    mEventBusId = key;
                    Map<String, Object> unifyPrintData = (Map<String, Object>) event.getData();
                    mFlutterEventMap  = unifyPrintData;
                    String unifyPdfUrl = (String) unifyPrintData.get("pdfUrl");
                    List<String> printImageArray = (List<String>) unifyPrintData.get("imagesList");
                    int deviceType = (int) unifyPrintData.get("deviceType");
                    int printType = (int) unifyPrintData.get("paperWidth");
                    String eventFunction = (String) unifyPrintData.get("eventFunction");

                    // deviceType picks the route: 5 is a file preview with the stored address, 6
                    // is the cloud box preview, and 3 with paperWidth 1 is the A4 route. 4, 2, 1,
                    // and 3 with any other width take the image route. Other values do nothing.
                    if(deviceType == 5)
                    {
                        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                        FlutterBoostRouter.openFilePreview(this, unifyPdfUrl, 0, devInfo != null ? devInfo.getAddress() : "","多合一打印");
                    }
                    else if(deviceType == 6)
                    {
                        FlutterBoostRouter.openCloudBoxFilePreview(this, unifyPdfUrl, null, 0,0, "","多合一打印");
                    }
                    else if(deviceType == 3 && printType == 1)
                    {
                        if (!TextUtils.isEmpty(eventFunction) && "身份证打印".equals(eventFunction)) {
                            List<String> cropImageList = (List<String>) mFlutterEventMap.get("cropImageList");
                            boolean separate = (boolean) mFlutterEventMap.get("separate");
                            if (cropImageList != null && !cropImageList.isEmpty()) {
                                List<ImageModel> pList = new ArrayList<>();
                                for (String path : cropImageList) {
                                    ImageModel imageModel = new ImageModel();
                                    imageModel.setLocal_path(path);
                                    pList.add(imageModel);
                                }
                                String val = JsonUtils.toJson(pList);
                                PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_A4_PHOTO_LIST", val);
                                A4PrintCertificatePreviewActivity.launch(FlutterBoost.instance().currentActivity(),
                                        59, 205, 3,
                                        "身份证打印", "img", 0,
                                        "A4_sfz_dy", "A4_身份证_打印", separate);
                            }

                        }
                        else
                        {
                            // The A4 document route clears the A4 hint flag, and the image route
                            // below sets it. Later flows read this flag to choose between device
                            // modes.
                            PreferenceStore.putBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            // The chroma value is read from the CHROMA key with "47" appended. The
                            // three special-model flags are passed along with it.
                            int chromaMode = PreferenceStore.getIntWithFlags(this,SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isSpecialModel3(),
                                    (PrintManager2.getInstance().isSpecialModel1()||PrintManager2.getInstance().isSpecialModel2()));
                            DevInfo currentDevInfo = PrintManager2.getInstance().getCurrentDevInfo();
                            if(currentDevInfo!=null)
                            {
                                currentDevInfo.setA9576(chromaMode);
                                PrintManager2.getInstance().setA9576Value(chromaMode);
                                PrintManager2.getInstance().setChromaMode(chromaMode);
                                DeviceStore.updateDeviceA9576(this, currentDevInfo);
                            }
                            A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(),
                                    72, true, 2,
                                    "多合一打印", "pdf", "", 1, unifyPdfUrl,
                                    eventFunction, eventFunction, true);
                        }

                    }
                    else if((deviceType == 4 || deviceType == 2 || (deviceType == 3 && printType != 1) || deviceType==1))
                    {

                        if(deviceType == 3)
                        {
                            PreferenceStore.putBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                            // paperWidth maps to the stored value: 2 gives 0, 3 gives 1, and 1 or
                            // anything else gives 2. The chroma mode itself is set to 0 on this
                            // route.
                            int chromaMode = 2;
                            if (printType == 2) {
                                chromaMode = 0;
                            } else if (printType == 3) {
                                chromaMode = 1;
                            } else if (printType == 1) {
                                chromaMode = 2;
                            }
                            DevInfo currentDevInfo = PrintManager2.getInstance().getCurrentDevInfo();
                            if(currentDevInfo!=null)
                            {
                                currentDevInfo.setA9576(chromaMode);
                                PrintManager2.getInstance().setA9576Value(chromaMode);
                                PrintManager2.getInstance().setChromaMode(0);
                                DeviceStore.updateDeviceA9576(this, currentDevInfo);
                            }
                        }


                            // A single image goes to PrintActivity. The print slot gets a mutable
                            // copy and the original is stored separately, so each slot holds its
                            // own bitmap. If decoding fails nothing opens.
                            if(printImageArray !=null && printImageArray.size() == 1)//只有一张图片
                            {
                                Bitmap normalBitmap = ImageUtil.decodeBitmapFile(printImageArray.get(0));
                                if(normalBitmap!=null && !normalBitmap.isRecycled()) {
                                    PrintBitmapManager.getInstance().setPrintBitmap(normalBitmap.copy(normalBitmap.getConfig(), true), false);
                                    PrintBitmapManager.getInstance().setFlyodBitmap(normalBitmap, true);
                                    Intent intent = new Intent(FlutterBoost.instance().currentActivity(), PrintActivity.class);
                                    intent.putExtra("flyod_type", 1);
                                    intent.putExtra("threshold_type", 4);
                                    intent.putExtra("editModel", 20);
                                    intent.putExtra("need_mob", true);
                                    intent.putExtra("print_other", true);
                                    FlutterBoost.instance().currentActivity().startActivity(intent);
                                }

                            }
                            else
                            {
                                // Several images (or none) go through "KEY_A4_PHOTO_LIST" to
                                // LabelPrintActivity. A null list throws here and ends in the
                                // catch below.
                                List<ImageModel> imageModels = new ArrayList<>();
                                for (String path:printImageArray) {
                                    ImageModel imageModel  = new ImageModel();
                                    imageModel.setDocModel(false);
                                    imageModel.setLocal_path(path);
                                    imageModels.add(imageModel);
                                }
                                PreferenceStore.putString2(this, "KEY_A4_PHOTO_LIST", JsonUtils.toJson(imageModels));
                                Intent mainIntent = new Intent(this, LabelPrintActivity.class);
                                mainIntent.putExtra("flyod_type", 1);
                                mainIntent.putExtra("print_other", true);
                                mainIntent.putExtra("type", ImageRomanticActivity.class.getSimpleName());
                                startActivity(mainIntent);

                            }



                    }

                }
                catch (Exception e)
                {
                    // On any exception the pending id is cleared, so nothing later treats this
                    // unify print as still in progress. mFlutterEventMap keeps the failed map.
                    mEventBusId = "";
                    e.printStackTrace();
                }
                break;
            case "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS": {
                boolean mac = (boolean) event.getObject();
                // The configuration popup needs alertConfig, which is set by an AI machine
                // connect, a false status, and isFirstAlert. Both flags are cleared, so this popup
                // appears at most once per activity instance.
                if (alertConfig && !mac && isFirstAlert) {
                    alertConfig = false;
                    isFirstAlert = false;
                    // The popup is built once and reused. It is shown only if it is not already
                    // visible.
                    if (configConfirmPopup == null){
                        configConfirmPopup = new CustomConfigConfirmPopup(this, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean item) {
                                if (item){
                                    AiPrintMachineWifiConfigActivity.launch(Main6Activity.this, PrintManager2.getInstance().getCurrentDevInfo());

                                }
                            }
                        });
                    }

                    if (!configConfirmPopup.isShow()){
                        PopupHelper.showPopup(this,configConfirmPopup );
                    }

                }
                break;
            }
            case "DOWNLOAD_APK": {//下载apk成功
                File file;
                file = (File) event.getData();
                if (file != null && file.exists()) {
                    // The activity finishes only after a successful install start. On failure the
                    // APK file is scanned.
                    InstallUtils.installAPK(this, file.getPath(), new InstallUtils.InstallCallBack() {
                        @Override
                        public void onSuccess() {
                            Main6Activity.this.finish();
                        }

                        @Override
                        public void onFail(Exception e) {
                            ArchiveFileScanner.scanFile(file);
                        }
                    });
                }
                break;
            }
            case "BIND_PHONE_CANCLE":
                // Cancelling phone binding on tab 2 with no user, no phone and no login returns to
                // tab 0.
                if (mCurrentIndex == 2) {
                    if (mHomeTabView != null) {
                        if (TextUtils.isEmpty(getUsrId())&&!getUsrPhone() && !UserManager.getInstance().isLoggedIn(this)) {
                            mHomeTabView.setTabClick(0);
                        }
                    }
                }
                break;

            case "HARMONY_VERIFY_PHONE_SUCCESS": {
                String data = (String) event.getData();
                loginAccount(data);
                break;
            }
            case "EVENT_UPLOAD_DEVICE_INFO":
                try {
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    if (devInfo != null) {
                        mApi.connectDevice(devInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "EVENT_MAIN_LOGINOUT_ANDROID":
            case "EVENT_LOGOUT": {
                // After logout the tab is 1 in study mode and 0 otherwise, and the schedule badge
                // is cleared.
                int tabIndex = PreferenceStore.getBoolean(this,
                        SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), false) ? 1 : 0;
                mHomeTabView.setTabClick(tabIndex);
                setScheduleMessageStatus(0);
                break;
            }

            case "EVENT_MAIN_LOGINOUT":
                Logger2.warn("USER_INFO Main6Activity EVENT_MAIN_LOGINOUT");
                doLoginOut();

                break;

            case "EVENT_FLUTTER_AI_PAPER_BUY": {
                String purchaseAiPaper = (String) event.getData();

                if (!TextUtils.isEmpty(getUsrId())) {
                    if (!TextUtils.isEmpty(purchaseAiPaper)) {
                        YouZanShopActivity.newInstance(FlutterBoost.instance().currentActivity(), purchaseAiPaper, "");
                        return;
                    } else {
                        ToastUtils.showToast("链接失效啦!");
                    }
                } else {
                    loginPopup();
                }
                break;
            }
            case "EVENT_ACTION_PC20_GO_CONNECT":
                try {
                    // If a PC20PrintActivity is already anywhere in the stack, the connect page is
                    // not opened again.
                    if (ActivityStack.getInstance().findActivity(PC20PrintActivity.class) != null)
                        return;
                    PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 9, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean onOff) {
                            if (onOff) {
                                Intent intent = new Intent();
                                intent.setClass(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                intent.putExtra("tempMachineType", 400);
                                intent.putExtra("deviceConnect", 1);
                                intent.putExtra("show_isalert_pop", true);
                                // As in PAPER_PRINT, the result for request 10001 goes to the
                                // current Flutter activity, with tempMachineType 400.
                                FlutterBoost.instance().currentActivity().startActivityForResult(intent, 10001);
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case "EVENT_ACTION_JUMP_TO_PARENT_PAGE":
                // mApi is created here if it is still null.
                if (mApi == null) {
                    mApi = new ServerApi(this);
                }
                mApi.getLoginInfo(new OnGetGradeListener() {
                    @Override
                    public void onGetUserLoginInfo(LoginUpdateVersionBean bean) {
                        Main6Activity.callShowIdentityDialogAll(Main6Activity.this, bean, false, false);
                    }
                });
                break;
            case "EVENT_FLUTTER_HOT_ACTIVITY": {
                String joinHotActivityShopUrl = (String) event.getData();
                try {
                    FlutterBanneEntity flutterBanneEntity = JsonUtils.fromJson(joinHotActivityShopUrl, FlutterBanneEntity.class);

                    if (flutterBanneEntity != null) {
                        gotoShop(this, flutterBanneEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }

            case "EVENT_TX_DOC_LOGIN":
                try {
                    // Handled only while this activity is on top. getString throws on a missing
                    // "code" or "state", and the catch drops the event.
                    if (ActivityStack.getInstance().getTopActivity() instanceof Main6Activity) {
                        String data = (String) event.getData();
                        JSONObject jsonObject = new JSONObject(data);
                        String code = jsonObject.getString("code");
                        String state = jsonObject.getString("state");
                        // The code is stored before the exchange starts, so it is kept even if
                        // handleTxAuthCode fails.
                        PreferenceStore.putString2(Main6Activity.this,"KEY_NAME_TX_DOCUMENT_CODE",code);
                        showLoading(false);
                        mHpApi.handleTxAuthCode(code,state,Main6Activity.this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_START_OR_STOPSEND":
                if(ActivityStack.getInstance().getTopActivity() instanceof Main6Activity) {
                    String dataValue = (String) event.getData();
                    // Stop requests are handled only while this activity is on top during a test
                    // print.
                    if (!isTestPrintting) return;
                    printStop(dataValue);
                }
                break;
            case "EVENT_CHANGE_TAB": {//显示某个tab
                int eventValue = (int) event.getData();
                onHomeTabClick(null, eventValue);
                mHomeTabView.setFirstTabView(eventValue);
                break;
            }

            case "EVENT_CHANGE_TAB_BY_PHONE": {
                // isDelay is set before the switch, so the tab click can see it.
                isDelay = true;

                int tabType = (int) event.getData();
                onHomeTabClick(null, tabType);
                mHomeTabView.setFirstTabView(tabType);
                break;
            }

            case "EVENT_DOCUMENT_ONLINE_UPGRADE":
                try {
                    Logger2.debug("onResume：mTaskId = " + mTaskId);
                    if(!TextUtils.isEmpty(mTaskId)) {

                        showLoading4Flutter(false);

                        mHpApi.getTxDocAuthCode(mTaskId, new OnHpCommonListener() {
                            @Override
                            public void getTxDocCodeCallback(TencentCodeBean tencentCodeBean, String errorInfo) {
                                //清空
                                Main6Activity.setTaskId(Main6Activity.this, "");
                                if(tencentCodeBean!=null)
                                {
                                    String code = tencentCodeBean.getCode();
                                    String state = tencentCodeBean.getState();
                                    PreferenceStore.putString2(Main6Activity.this,"KEY_NAME_TX_DOCUMENT_CODE",code);
                                    Main6Activity.getHpApi(Main6Activity.this).handleTxAuthCode(code,state,Main6Activity.this);
                                }
                                else {
                                    // An empty error, or the literal "error" (any case), is not
                                    // shown to the user. The loading state is dismissed either
                                    // way.
                                    if(!TextUtils.isEmpty(errorInfo) && !"error".equalsIgnoreCase(errorInfo))
                                    {
                                        showToast(errorInfo);
                                    }
                                    disLoading4Flutter();
                                }
                            }
                        });
                    }
                    else {
                        // Without a task id, this acts only when an upload dialog exists. That
                        // dialog is dismissed and dropped, and the hint dialog replaces it.
                        if (mDocUploadingDialog != null) {
                            if(mDocUploadingDialog.isShowing()){
                                mDocUploadingDialog.dismiss();
                            }
                            mDocUploadingDialog = null;

                            mDocUpdateHintDialog = new PrintUpdateDialog(FlutterBoost.instance().currentActivity());
                            if(!mDocUpdateHintDialog.isShowing()) {
                                mDocUpdateHintDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean obj) {
                                        //显示loading
                                        Main6Activity.setLoadingDialog(Main6Activity.this, new LoadingDialog2(FlutterBoost.instance().currentActivity()));
                                        if(!Main6Activity.getLoadingDialog(Main6Activity.this).isShowing()) {
                                            Main6Activity.getLoadingDialog(Main6Activity.this).show();
                                        }
                                        Main6Activity.getHpApi(Main6Activity.this).exportTxDocumentByType(Main6Activity.getUploadDocumentEntity(Main6Activity.this).getID(), "", Main6Activity.this);
                                        Main6Activity.setDocUpdateHintDialog(Main6Activity.this, null);
                                    }
                                });
                                mDocUpdateHintDialog.show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }



                break;

            case "EVENT_VOLUME_PAPER_PRINT_A4": {
                Map<String,Object> objectMap = (Map<String, Object>) event.getData();
                mEventBusId = key;
                mFlutterEventMap = objectMap;
                // Types 8 and 2 preview the stored test paper. A Wi-Fi device launches the A4
                // preview directly, and type 15 needs a connected device.
                if (machineType == 8) {
                    DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    String testPaperPath = (String) objectMap.get("testPaperPath");
                    FlutterBoostRouter.openFilePreview(FlutterBoost.instance().currentActivity(), testPaperPath, 0, devInfo != null ? devInfo.getAddress() : "", "智能组卷");
                } else if(machineType == 2) {
                    String testPaperPath = (String) objectMap.get("testPaperPath");
                    FlutterBoostRouter.openCloudBoxFilePreview(FlutterBoost.instance().currentActivity(), testPaperPath, null, 0, 0, "ZNZJ", "智能组卷");

                } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    String testPaperPath = (String) objectMap.get("testPaperPath");
                    String paperName = (String) objectMap.get("paperName");
                    int pageNumber = (int) objectMap.get("pageNumber");
                    if (!TextUtils.isEmpty(testPaperPath)) {
                        // editModel falls back to 63 when Flutter sends none. A missing pageNumber
                        // throws when unboxed.
                        int editModel = objectMap.get("editModel") != null ? (int) objectMap.get("editModel") : 63;
                            A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), editModel, 2,
                                    paperName,
                                    "pdf",
                                    "",
                                    pageNumber,
                                    testPaperPath,
                                    "A4_document_printing_print", "A4-文档打印-打印", true
                            );
                    }
                } else if (machineType == 15) {
                    if (PrintManager2.getInstance().hasDevice() && PrintManager2.getInstance().isConnected()) {
                        String testPaperPath = (String) objectMap.get("testPaperPath");
                        String paperName = (String) objectMap.get("paperName");
                        int pageNumber = (int) objectMap.get("pageNumber");
                        if (!TextUtils.isEmpty(testPaperPath)) {
                            int editModel = objectMap.get("editModel") != null ? (int) objectMap.get("editModel") : 63;
                            A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), editModel, 2,
                                    paperName,
                                    "pdf",
                                    "",
                                    pageNumber,
                                    testPaperPath,
                                    "A4_document_printing_print", "A4-文档打印-打印", true
                            );

                        }
                    } else {
                        PrintManager2.getInstance().promptDeviceConnect(FlutterBoost.instance().currentActivity(), 3, false);
                    }
                } else {
                    // Other types go through checkA4PrintDevice. A device that needs switching
                    // gets the switch popup instead of printing.
                    PrinterHelper.getInstance().checkA4PrintDevice(FlutterBoost.instance().currentActivity(), null,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean arg) {
                                    if (PrinterHelper.getInstance().needSwitchToA4(Main6Activity.this)) {
                                        int deviceType = PrinterHelper.getInstance().getMachineType(Main6Activity.this);
                                        int modelType = PreferenceStore.getBoolean(Main6Activity.this,
                                                SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(Main6Activity.this)),
                                                false) ? 102 : 103;
                                        // The A4 switch uses 100 for device type 3, where the
                                        // ID-card flow uses 101. The 102/103 choice is the same.
                                        int tempType = deviceType == 3 ? 100 : modelType;
                                        CustomSwitchMachinePopup machinePopup = new CustomSwitchMachinePopup(FlutterBoost.instance()
                                                .currentActivity(), tempType);
                                        new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                                                .setDismissOnTouchOutside(Boolean.FALSE).asCustom(machinePopup).show();
                                    } else if (PrintManager2.getInstance().checkPrintReady(FlutterBoost.instance().currentActivity())) {
                                        Main6Activity.callOnVolumePaperPrint(Main6Activity.this, objectMap, 3);
                                    }
                                }
                            });
                }
                break;
            }

            case "EVENT_VERIFY_DEVICE":
                try {
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        Logger2.debug("\u624b\u673a\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                        break;
                    }
                    // 3 秒内不重复鉴权
                    if (System.currentTimeMillis() - mRequestTime < 3000L) {
                        break;
                    }
                    // The timestamp is stamped before the server request starts. A second event in
                    // the window is dropped even if the first request later fails.
                    mRequestTime = System.currentTimeMillis();
                    Logger2.debug("\u9274\u6743\u8bbe\u5907\u4fe1\u606f\uff1a" + JsonUtils.toJson(devInfo));
                    // A device that isBluetoothDevice reports with getUser_bind() == 0 is marked
                    // authenticated on the spot. The check below then skips the server request for
                    // it.
                    if (PrintManager2.getInstance().isBluetoothDevice(devInfo) && devInfo.getUser_bind() == 0) {
                        devInfo.setAuthentication(true);
                    }
                    // The flag is set to true before verifyDevice returns. Later events will not
                    // verify the same DevInfo again, whatever the result turns out to be.
                    if (!devInfo.isAuthentication()) {
                        devInfo.setAuthentication(true);
                        mApi.verifyDevice(devInfo, new OnCommonListener() {
                            @Override
                            public void onGetStatus(int status, String msg) {
                                // Status -1 and -2 leave nothing stored. Any other status is saved
                                // per device under "deviceConnect" plus the serial number. The
                                // message is shown as a toast only when status is not 1.
                                if (status != -1 && status != -2) {
                                    if (status != 1) {
                                        ToastUtils.showToast(msg);
                                    }
                                    DeviceConnectEntity connectEntity = new DeviceConnectEntity();
                                    connectEntity.setDeviceMsg(msg);
                                    connectEntity.setDeviceStatus(status);
                                    PreferenceStore.saveObject(Main6Activity.this, "deviceConnect" + devInfo.getSn(), connectEntity);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_NEW_WRONG_REMOVE_CHIROGRAPHY": {
                String chirographyPath = (String) event.getData();
                WrongQuestionPrintManager.getInstance().handleRemoveHandwriting(this, chirographyPath);
                break;
            }

            case "EVENT_CBPPDF_PRINT":
                try {
                    showLoading4Flutter(false);
                    mEventBusId = key;
                    mFilePath = (String) event.getMessage();
                    // The object must be an Integer. A null value throws when unboxed, and the
                    // catch drops the event.
                    mStudyCbpPdfType = (Integer) event.getObject();
                    File pdfFile = new File(mFilePath);
                    BindUserEntity boxUserEntity = PreferenceStore.getObjectAs(FlutterBoost.instance().currentActivity(), "boxUserInfo",
                            BindUserEntity.class);
                    YinJiYunApiClient boxApi = new YinJiYunApiClient(FlutterBoost.instance().currentActivity());
                    // Without a box user only a token is fetched. The PDF is not uploaded in this
                    // call.
                    if (boxUserEntity == null) {
                        boxApi.fetchToken(this);
                        break;
                    }
                    UploadDocBean.DataBean documentUploadBean = new UploadDocBean.DataBean();
                    documentUploadBean.setUserId(boxUserEntity.getEngi_uuid());
                    documentUploadBean.setFileTypeNo(213);
                    documentUploadBean.setLandscape(true);
                    documentUploadBean.setSource(1);
                    boxApi.uploadDocument(pdfFile, documentUploadBean, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_WRITE_EXTERNAL_STORAGE_PERMISSION_GRANTED":
                try {
                    ensureStoragePermission();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_CHANGE_CHILD_REQ_CLASS": {
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                boolean childrenGuideShown = PreferenceStore.getBoolean(this, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_CHILDREN_LIST", false);
                // For role_id 2 the grade popup is skipped until the children-list guide flag is
                // set.
                if (userInfo != null && userInfo.getRole_id() == 2 && !childrenGuideShown) {
                    break;
                }
                Logger2.info("checkGradePop 1");
                checkGradePop(false);
                break;
            }

            case "EVENT_CONNECT_RESULT": {
                AiMachineManager.getInstance().clearRecords();
                ConnectResult result = (ConnectResult) event.getData();
                Logger2.info("\u8fde\u63a5\u7ed3\u679c:" + result);
                if (result.isFromHome()) {
                    boolean connectSuccess = result.isConnectSuccess();
                    try {
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("leixing", "\u81ea\u52a8\u8fde\u63a5");
                        resultMap.put("jieguo", connectSuccess ? "\u6210\u529f" : "\u5931\u8d25");
                        // The tracking map is filled separately from resultMap; resultMap is built
                        // but not passed on. Any exception from tracking is caught so the connect
                        // handling below still runs.
                        DevInfo connectedDevInfo = result.getDevInfo();
                        Map<String, Object> trackParams = new HashMap<>();
                        trackParams.put("leixing", "\u81ea\u52a8\u8fde\u63a5");
                        if (machineType == 1) {
                            EventTracker.getInstance().trackEvent("\u6807\u7b7e\u673a\u8fde\u63a5\u6210\u529f", trackParams);
                        } else if (machineType == 3) {
                            EventTracker.getInstance().trackEvent("A4\u6253\u5370\u673a\u8fde\u63a5\u6210\u529f", trackParams);
                        } else if (machineType == 15) {
                            trackParams.put("shebei",
                                    PrintManager2.getInstance().is4GDevice(connectedDevInfo) ? "4G\u7248"
                                    : PrintManager2.getInstance().isWifiDevice(connectedDevInfo) ? "WiFi\u7248"
                                    : PrintManager2.getInstance().isBluetoothDevice(connectedDevInfo) ? "\u84dd\u7259\u7248" : "\u672a\u8fde\u63a5");
                            trackParams.put("laiyuan", "\u81ea\u52a8\u8fde\u63a5");
                            EventTracker.getInstance().trackEvent("\u62cd\u5370\u673a_\u84dd\u7259\u8fde\u63a5_\u8fde\u63a5", trackParams);
                        } else {
                            EventTracker.getInstance().trackEvent("\u9519\u9898\u673a\u8fde\u63a5\u6210\u529f", trackParams);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A failed auto-connect is reported only for machine types 0 and 1. The event
                    // name is picked from the same machine type. No popup is shown on failure.
                    if (!connectSuccess) {
                        if (machineType == 0 || machineType == 1) {
                            AnalyticsTracker.getInstance().trackEvent(this,
                                    machineType == 1 ? "ttj_result_device-auto-connection-failed"
                                    : "ctj_result_device-auto-connection-failed",
                                    machineType == 1
                                    ? "\u8d34\u8d34\u673a-\u8bbe\u5907\u81ea\u52a8\u8fde\u63a5\u5931\u8d25"
                                    : "\u9519\u9898\u673a-\u8bbe\u5907\u81ea\u52a8\u8fde\u63a5\u5931\u8d25");
                        }
                    } else if (!(ActivityStack.getInstance().getTopActivity() instanceof DeviceAll6Activity)) {
                        if (mSuccessDialog != null && mSuccessDialog.isShow()) {
                            // Returning here, and not breaking, also skips onUploadDevice at the
                            // end of this case. A second successful connect that arrives while the
                            // success popup is still up is therefore not uploaded.
                            return;
                        }
                        // The popup is attached to whichever activity is on top of the stack, not
                        // to this activity.
                        mSuccessDialog = new CustomConnectSuccessPopup(ActivityStack.getInstance().getTopActivity());
                        PopupBuilder.Builder successBuilder = new PopupBuilder.Builder(ActivityStack.getInstance().getTopActivity())
                                .setPopupDismissListener(new PopupDismissListener() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                boolean isA9Model = PrintManager2.getInstance().isA9Model();
                                boolean needSelectWidth = PrintManager2.getInstance().needSelectA9Width();
                                boolean connected = PrintManager2.getInstance().isConnected();
                                DevInfo resultDevInfo = result.getDevInfo();
                                if (!needSelectWidth && !isA9Model) {
                                    if (connected) {
                                        // && binds tighter than ||. The test is true for a P90
                                        // device, for a label-only device, for a resolution-series
                                        // device whose name lacks "UHD", "HD" and "SD", or for a
                                        // multi-paper device that is not exempt.
                                        if (PrintManager2.getInstance().isP90Info(resultDevInfo)
                                                || PrintManager2.getInstance().isLabelOnlyDevice(resultDevInfo)
                                                || PrintManager2.getInstance().isResolutionSeriesDevice(resultDevInfo)
                                                && resultDevInfo != null && !resultDevInfo.getName().contains("UHD")
                                                && !resultDevInfo.getName().contains("HD")
                                                && !resultDevInfo.getName().contains("SD")
                                                || PrintManager2.getInstance().isMultiPaperDevice(resultDevInfo)
                                                && !PrintManager2.getInstance().isMultiPaperExempt(resultDevInfo)) {
                                            SPKey hintKey = SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT;
                                            // The A4 hint flag is cleared only if it was set, and
                                            // EVENT_A4_BIG_2_SMALL is posted only in that case. A
                                            // repeat connect does not post it again.
                                            if (PreferenceStore.getBoolean(Main6Activity.this, hintKey.getKey(), false)) {
                                                PreferenceStore.putBoolean(Main6Activity.this, hintKey.getKey(), false);
                                                IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                                            }
                                            // The add-paper hint shows only for a P90 device, and
                                            // only while "KEY_NAME_IS_SHOW_P90_ADD_PAPER_HINT" is
                                            // still false.
                                            if (!PreferenceStore.getBoolean(Main6Activity.this, "KEY_NAME_IS_SHOW_P90_ADD_PAPER_HINT",
                                                    false) && PrintManager2.getInstance().isP90Info(resultDevInfo)) {
                                                PopupHelper.showPopupWithOptionsAndCallback(Main6Activity.this,
                                                        new CustomP90AddPaperPopup(Main6Activity.this), false,
                                                        false, false, false, new PopupDismissListener() {
                                                    @Override
                                                    public void onDismiss(BasePopupView view) {
                                                        super.onDismiss(view);
                                                    }
                                                });
                                            }
                                        }
                                        if (PrintManager2.getInstance().isP90Info(resultDevInfo)) {
                                            PrintManager2.getInstance().setChromaMode(4);
                                        }
                                        // The flag read here may have just been cleared above, so
                                        // P90 and label devices fall through to saveDeviceInfo and
                                        // not to the width dialog.
                                        if (PreferenceStore.getBoolean(ActivityStack.getInstance().getTopActivity(),
                                                SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                            Main6Activity.this.showMainA9WidthDialog(resultDevInfo);
                                        } else {
                                            DeviceStore.saveDeviceInfo(Main6Activity.this, resultDevInfo);
                                            // The paper-type dialog defaults to shown, and it is
                                            // never shown for the three special models. Those
                                            // models go straight to the test-print handling.
                                            if (PreferenceStore.getBoolean(ActivityStack.getInstance().getTopActivity(), "KEY_NAME_IS_SHOW_A4_PAPER_TYPE", true)
                                                    && !PrintManager2.getInstance().isSpecialModel1()
                                                    && !PrintManager2.getInstance().isSpecialModel2()
                                                    && !PrintManager2.getInstance().isSpecialModel3()) {
                                                Main6Activity.this.showA4PaperTypeDialog(resultDevInfo, null);
                                            } else {
                                                Main6Activity.this.doPrintTestDeal(true);
                                            }
                                        }
                                    } else {
                                        Main6Activity.this.doWrongPrintTestDeal(true);
                                    }
                                } else {
                                    Main6Activity.this.showMainA9WidthDialog(resultDevInfo);
                                }
                            }
                        });
                        successBuilder.setHasShadowBg(Boolean.FALSE).setDismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(mSuccessDialog).show().delayDismissWith(2000L, new Runnable() {
                            @Override
                            public void run() {
                                if (PrintManager2.getInstance().isAiMachine()) {
                                    // This posts through EventBus.getDefault() directly. It
                                    // arrives back in this handler as
                                    // EVENT_ACTION_AI_MACHINE_CONNECT_SUCCESS, which arms
                                    // alertConfig.
                                    EventBus.getDefault()
                                            .post(new EventBusEntity("EVENT_ACTION_AI_MACHINE_CONNECT_SUCCESS"));
                                }
                            }
                        });
                    }
                }
                // Runs for every connect result: home or not, success or failure. The only
                // exception is the early return while a success popup is showing.
                onUploadDevice();
                break;
            }

            case "EVENT_CHANGE_TAB_ACTION_IMPORT": {
                // The tab index comes from getIntValue, not from the data.
                int tabValue = event.getIntValue();
                // The bean is kept for EVENT_TOP_REFRESH_MATERIAL, which reads it when the tab
                // loads.
                this.openWelveVioBean = (OpenWelveVioBean) event.getData();
                onHomeTabClick(null, tabValue);
                mHomeTabView.setFirstTabView(tabValue);
                break;
            }

            case "EVENT_ACTION_FLUTTER_ADD_IMAGE":
                PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean onOff) {
                        if (onOff) {
                            PC20AddPictureAnswerActivity.newInstance(FlutterBoost.instance().currentActivity());
                        }
                    }
                }, PermissionConstants.PERMISSION_CAMERA);
                break;

            case "EVENT_CHANGE_TAB_COURSE": {
                int tabValue = (Integer) event.getData();
                goCourse = true;
                onHomeTabClick(null, tabValue);
                mHomeTabView.setFirstTabView(tabValue);
                break;
            }

            case "EVENT_CHANGE_TAB_NEW": {
                int tabValue = event.getIntValue();
                isGoHomeTabAndValue = true;
                mTabRemark = (String) event.getData();
                onHomeTabClick(null, tabValue);
                mHomeTabView.setFirstTabView(tabValue);
                break;
            }

            case "EVENT_TOP_REFRESH_MATERIAL":
                // isAutoGoFlutter is cleared before anything else, so the scheme jump is tried at
                // most once per time the flag is set. Each branch below that returns leaves the
                // whole switch early and also skips the delayed task at the end of this case.
                if (isAutoGoFlutter) {
                    isAutoGoFlutter = false;
                    if (openWelveVioBean != null && !TextUtils.isEmpty(openWelveVioBean.getActivityName())
                            && "home".equals(openWelveVioBean.getActivityName())) {
                        return;
                    }
                    if (openWelveVioBean != null && !TextUtils.isEmpty(openWelveVioBean.getActivityName())
                            && "studyPlanImport".equals(openWelveVioBean.getActivityName())) {
                        mHomeTabView.setTabClick(2);
                        return;
                    }
                    // && binds tighter than ||, so this reads as (non-null and "recite_text") or
                    // "school_resources" or "plan_print". The last two comparisons run even when
                    // openWelveVioBean is null.
                    if (openWelveVioBean != null && !TextUtils.isEmpty(openWelveVioBean.getActivityName())
                            && "recite_text".equals(openWelveVioBean.getActivityName())
                            || "school_resources".equals(openWelveVioBean.getActivityName())
                            || "plan_print".equals(openWelveVioBean.getActivityName())) {
                        SchemeJumpHelper.getInstance().openByScheme(this, openWelveVioBean);
                        return;
                    }
                    if (openWelveVioBean != null && !TextUtils.isEmpty(openWelveVioBean.getActivityName())
                            && "recite_words".equals(openWelveVioBean.getActivityName())) {
                        try {
                            SchemeJumpHelper.getInstance()
                                    .openReciteWords(this, new JSONObject(openWelveVioBean.getData()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    if (openWelveVioBean != null && !TextUtils.isEmpty(openWelveVioBean.getActivityName())
                            && "go_practice_calligraphy".equals(openWelveVioBean.getActivityName())) {
                        try {
                            SchemeJumpHelper.getInstance()
                                    .openCalligraphy(this, new JSONObject(openWelveVioBean.getData()).getInt("grade"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    if (openWelveVioBean != null && "go_activity".equals(openWelveVioBean.getActivityName())) {
                        if (!TextUtils.isEmpty(getUsrId())) {
                            SchemeJumpHelper.getInstance().openActivityPage(this, openWelveVioBean);
                        } else {
                            loginPopup();
                        }
                        return;
                    }
                    // This generic route is reached only when the bean names an activity and
                    // carries data. The saved "open_welvevio_bean" is then overwritten with null
                    // so the same jump does not run again.
                    if (!TextUtils.isEmpty(openWelveVioBean.getActivityName())
                            && !TextUtils.isEmpty(openWelveVioBean.getData())) {
                        HashMap<String, Object> params = AppHelper.buildRequestParams(this,
                                PrinterHelper.getInstance().getDeviceType(this));
                        params.put("data", openWelveVioBean.getData());
                        params.put("source", "scheme");
                        FlutterBoost.instance().open(openWelveVioBean.getActivityName(), params);
                        PreferenceStore.saveObject(this, "open_welvevio_bean", null);
                    }
                }
                // Runs 1000 ms later on the main thread, but only when none of the jump branches
                // above returned. The grade popup follows the same rule as
                // EVENT_CHANGE_CHILD_REQ_CLASS: it is skipped for role_id 2 until the
                // children-list guide flag is set.
                ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Main6Activity.runChickGrowthBox(Main6Activity.this);
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        boolean childrenGuideShown = PreferenceStore.getBoolean(Main6Activity.this, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_CHILDREN_LIST",
                                false);
                        if (userInfo == null || userInfo.getRole_id() != 2 || childrenGuideShown) {
                            Logger2.info("checkGradePop 4");
                            Main6Activity.this.checkGradePop(false);
                        }
                        Main6Activity.callGetInviteReward(Main6Activity.this);
                    }
                }, 1000L);
                break;

            case "EVENT_ENGLISH_PRINT": {
                mEventBusId = key;
                Map<String, Object> englishArguments = (Map<String, Object>) event.getData();
                mFlutterEventMap = englishArguments;
                // With "ILEADTEK_COMMON_MODEL" (default true) the common preview opens and the
                // handler returns, skipping every device check below.
                if (PreferenceStore.getBoolean(FlutterBoost.instance().currentActivity(), "ILEADTEK_COMMON_MODEL", true)) {
                    String contentUrl = (String) englishArguments.get("contentUrl");
                    String contentEng = (String) englishArguments.get("contentEng");
                    CommonPrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 6, contentUrl, contentEng);
                    return;
                }
                if (machineType == 8) {
                    CustomNotSupportHpPopup notSupportHpPopup = new CustomNotSupportHpPopup(this);
                    new PopupBuilder.Builder(this).setDismissOnTouchOutside(Boolean.FALSE).setHasShadowBg(Boolean.FALSE)
                            .asCustom(notSupportHpPopup).show();
                    break;
                }
                // Type 4 is excluded, so it goes on to the print check even when a Wi-Fi device is
                // online.
                if (machineType != 4 && PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    doConnectBleTip();
                    break;
                }
                PrinterHelper.getInstance().checkPrintAllowedWithPreview(FlutterBoost.instance().currentActivity(), true,
                        new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean arg) {
                        String contentEng = (String) englishArguments.get("contentEng");
                        FlutterBoostRouter.openPreviewWithPath(FlutterBoost.instance().currentActivity(), 0, contentEng, "");
                    }
                }, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean arg) {
                        if (PrinterHelper.getInstance().needSwitchForFunction(Main6Activity.this, 6)) {
                            int deviceType = PrinterHelper.getInstance().getMachineType(Main6Activity.this);
                            int modelType = PreferenceStore.getBoolean(Main6Activity.this,
                                    SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(Main6Activity.this)),
                                    false) ? 102 : 103;
                            // Same selection as the A4 paper flow: 100 for device type 3, else 102
                            // or 103 from study mode.
                            int tempType = deviceType == 3 ? 100 : modelType;
                            CustomSwitchMachinePopup machinePopup = new CustomSwitchMachinePopup(FlutterBoost.instance()
                                    .currentActivity(), tempType);
                            new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                                    .setDismissOnTouchOutside(Boolean.FALSE).asCustom(machinePopup).show();
                        } else if (PrintManager2.getInstance().checkPrintReady(Main6Activity.this)) {
                            Main6Activity.callOnEnglishPrint(Main6Activity.this, englishArguments);
                        }
                    }
                });
                break;
            }

            case "EVENT_ALL_IN_ONE_HP_CONNECT_RESULT":
            case "EVENT_ALL_IN_ONE_BOX_CONNECT_RESULT":
                try {
                    if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
                        // The stored type defaults to 3. Only 8 or 2 resends the connected state,
                        // and only while the all-in-one popup is visible.
                        int lastConnectedType = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
                        if (lastConnectedType != 8 && lastConnectedType != 2) {
                            break;
                        }
                        PrinterHelper.getInstance().sendConnectedState(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_RESTART_APP":
                ActivityStack.getInstance().restartApp();
                break;

            case "EVENT_TOP_REFRESH_MAIN": {
                IEventBus.post(new EventBusEntity("EVENT_REFRESH_INDEX", null));
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                // A user without a phone is sent to phone binding first. Identity selection then
                // opens for a missing app_version or for source "18".
                if (userInfo != null && TextUtils.isEmpty(userInfo.getPhone())) {
                    authPhone(false);
                    break;
                }
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone()) && TextUtils.isEmpty(userInfo.getApp_version())) {
                    SelectIdentityActivity.newInstance(this, true);
                } else if (userInfo != null && String.valueOf(userInfo.getSource()).equals("18")) {
                    SelectIdentityActivity.newInstance(this, true);
                }
                // This returns instead of breaking. Nothing follows the switch, so the effect is
                // the same.
                return;
            }

            case "EVENT_ALL_IN_ONE_CONNECT_RESULT":
                try {
                    PrinterHelper.getInstance().sendConnectedState(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The state is sent first, and only then is the visible popup refreshed and its
                // print action triggered.
                if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
                    try {
                        mAllInOneConnectPopup.initILeadtekViewContent();
                        mAllInOneConnectPopup.onIleadtekDevicePrintClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case "EVENT_CHANGE_TAB_COURSE_NEW": {
                int tabValue = (Integer) event.getData();
                goCourse = true;
                improveSharing = true;
                onHomeTabClick(null, tabValue);
                mHomeTabView.setFirstTabView(tabValue);
                break;
            }

            case "EVENT_ALERT_GUARD_TIP":
                WrongQuestionPrintManager.getInstance().showGuardTipPopup(this);
                break;

            case "GO_PAY": {
                int payType = event.getIntValue();
                PayCallBackBean payData = (PayCallBackBean) event.getData();
                // payType 0 and 1 are checked separately. Any other value does nothing. Each
                // failure reports result 0 on "aiPaperPayResult" and shows a toast.
                if (payType == 0) {
                    if (payData != null && !payData.isEmpty()) {
                        CustomerServiceHelper.getInstance().pay(this, payData);
                    } else {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("result", 0);
                        FlutterBoost.instance().sendEventToFlutter("aiPaperPayResult", params);
                        ToastUtils.showErrorToast("\u652f\u4ed8\u51fa\u9519");
                    }
                }
                if (payType == 1) {
                    if (payData != null && !TextUtils.isEmpty(payData.getSing())) {
                        AliPayUtils.getInstance().pay(this, payData.getSing());
                        break;
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("result", 0);
                    FlutterBoost.instance().sendEventToFlutter("aiPaperPayResult", params);
                    ToastUtils.showErrorToast("\u652f\u4ed8\u51fa\u9519");
                }
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject event) {
        try {
            int what = 0;
            switch (event.what) {
                case "PAY_SUCCESS":
                    what = 0;
                    break;
                case "PAY_ERROR":
                    what = 1;
                    break;
                case "PAY_CANCEL":
                    what = 2;
                    break;
                case "SHOP":
                    what = 3;
                    break;
                default:
                    what = -1;
                    break;
            }
            // PAY_ERROR and PAY_CANCEL both report result 0 to Flutter. Unknown names map to -1
            // and match no case, so nothing is sent.
            switch (what) {
                case 0: {
                    HashMap<String, Object> map = new HashMap<String, Object>();//result 为成功
                    map.put("result", 1);
                    FlutterBoost.instance().sendEventToFlutter("aiPaperPayResult", map);
                    break;
                }
                case 1:
                case 2: {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("result", 0);
                    FlutterBoost.instance().sendEventToFlutter("aiPaperPayResult", map);
                    break;
                }
                case 3:
                    String toShop = event.getmBundle().getString("shopUri");
                    Logger2.info("shopUri:" + toShop);
                    if (!TextUtils.isEmpty(toShop)) {
                        // Entities are decoded with &amp; first, so a doubly escaped "&amp;lt;"
                        // ends up as "<". &nbsp; is removed rather than turned into a space.
                        String replaceAll = toShop.replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&nbsp;", "").replaceAll("&quot;", "\"");
                        // Only a URI made entirely of &nbsp; entities reaches the toast, e.g.
                        // "&nbsp;&nbsp;" becomes "". An empty or missing shopUri does nothing at
                        // all.
                        if (!TextUtils.isEmpty(replaceAll)) {
                            // The shop opens from whatever Activity FlutterBoost reports as
                            // current, not from this one.
                            Activity activity = FlutterBoost.instance().currentActivity();
                            YouZanShopActivity.newInstance(activity, replaceAll,"");
                        }else {
                            ToastUtils.show("链接失效啦!");
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBox(MessageEvent messageEvent) {
        int eventCode = messageEvent.getEventCode();
        switch (eventCode) {
            case 10078:
            case 10079:
                Logger2.info("分发事件：" + eventCode);
                // Both codes are re-posted as 10089 after 800 ms with the same imei and isNew. The
                // values are copied into finals so the delayed post carries what this event held.
                final String imei = messageEvent.getStrValue();
                final int isNew = (int) messageEvent.getMessage();
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MessageEvent event = new MessageEvent(10089, imei, Integer.valueOf(isNew), 1);
                        IEventBus.post(event);
                    }
                }, 800);
                break;
        }

    }

    @Override
    public void onGetScheduleMessageCallback(boolean isSuccess, int status, String errMsg) {
        if (isSuccess) {
            try {
                // The reported status is used only when mAlertMessage is 1. Any other value clears
                // the indicator to 0.
                setScheduleMessageStatus(mAlertMessage != 1 ? 0 : status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetAdvertiseInfo(List<AdvertiseInfo> datas) {

        boolean isAlertAdvertise = false;
        try {

            if (datas != null && !datas.isEmpty()) {
                List<AdvertiseInfo> finaDatas = new ArrayList();
                //1、过滤非安卓
                for (AdvertiseInfo advertiseInfo : datas) {
                    String platform = advertiseInfo.getPlatform();
                    // This is a substring match, so a platform such as "ios,android" passes. An
                    // empty or null platform drops the advert.
                    if (!TextUtils.isEmpty(platform) && (platform.contains("android") || platform.contains("all"))) {
                        finaDatas.add(advertiseInfo);
                    }
                }

                if (!finaDatas.isEmpty()) {
                    List<AdvertiseInfo> datasBack = new ArrayList();

                    //2、全部过滤后显示广告
                    for (int i = 0; i < finaDatas.size(); i++) {
                        AdvertiseInfo advertiseInfo = finaDatas.get(i);
                        int advId = advertiseInfo.getId();
                        boolean getShow = PreferenceStore.getBoolean(this, SPKey.SHOW_ADVERTISE_DIALOG.getKey(advId), true);
                        Logger2.debug("显示次数" + advertiseInfo.getShow_times());
                        // show_times 1 shows while the per-advert flag (default true) stays set, 2
                        // shows once per calendar day, and 0 shows every time. Any other value
                        // drops the advert. The second dealAdvLevel argument is 1, 2 or 3 for
                        // these modes.
                        if (advertiseInfo.getShow_times() == 1) { //启动显示一次
                            if (getShow) {
                                AdvertiseInfo advBack = dealAdvLevel(advertiseInfo, 1);
                                if (advBack != null) {
                                    datasBack.add(advBack);
                                }
                            }
                        } else if (advertiseInfo.getShow_times() == 2) { //一天显示一次
                            boolean isSam = false;
                            long n = advertiseInfo.getNow_time();
                            long o = PreferenceStore.getLong(this, SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(advId), 0L);
                            isSam = DateUtils.getInstance().isSameDay(o,n,TimeZone.getDefault());
                            Logger2.debug("现在时间：" + n + ",显示时间" + o + ",是否是同一天" + isSam);
                            // o == 0 means this advert was never recorded as shown, so it appears
                            // whatever isSameDay returns for time 0. The day boundary uses the
                            // device time zone, while n comes from the advert data.
                            if (!isSam || o == 0) {
                                AdvertiseInfo advBack = dealAdvLevel(advertiseInfo, 2);
                                if (advBack != null) {
                                    datasBack.add(advBack);
                                }
                            }
                        } else if (advertiseInfo.getShow_times() == 0) {  //每次显示
                            AdvertiseInfo advBack = dealAdvLevel(advertiseInfo, 3);
                            if (advBack != null) {
                                datasBack.add(advBack);
                            }
                        }
                    }
                    String msg="广告信息"+JsonUtils.toJson(datasBack);
                    Logger2.debug(msg);
                    // Only a non-empty list counts as shown. Null or empty input, a fully filtered
                    // list, or an exception before this line all fall through to the bind-device
                    // popup.
                    isAlertAdvertise = datasBack != null && !datasBack.isEmpty();
                    alertDealAdv(datasBack, true);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isAlertAdvertise) {
            tryShowConnectBindDevicePopup();
        }
    }

    @Override
    public void onGetCode(AesDecodeEntity aesDecodeEntity) {
        if (aesDecodeEntity != null) {
            try {

                // The entity is stored as Base64 of its Gson JSON under "aesDecode". A null entity
                // leaves the previous value in place.
                PreferenceStore.putString(this, "aesDecode", Base64Util2.encode(new Gson().toJson(aesDecodeEntity)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetUserBaseInfoResult(UserInfoBean result) {
        try {
            if (result != null) {
                // A null getUser_info() throws here and is swallowed by the catch, leaving the
                // cached user unchanged.
                if(result.getUser_info().getUser_extend() != null){
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    // Only an already cached UserInfo is updated, set on UserManager and saved as
                    // JSON under USER_INFO. With none cached, the whole result is discarded.
                    if (userInfo != null) {
                        userInfo.setGrade_id(result.getUser_info().getUser_extend().getGrade_id());
                        // user_extend is 0 only when class id and grade id are both 0 and purpose
                        // is empty. Any filled field makes it 1.
                        if(result.getUser_info().getUser_extend().getClass_id() == 0 && result.getUser_info().getUser_extend().getGrade_id() ==0 && TextUtils.isEmpty(result.getUser_info().getUser_extend().getPurpose())){
                            userInfo.setUser_extend(0);
                        }else{
                            userInfo.setUser_extend(1);
                        }
                        userInfo.setGroup_id(result.getUser_info().getRole_id());
                        UserManager.getInstance().setUserInfo(userInfo);
                        UserManager.getInstance().setUserInfoBean(result);
                        PreferenceStore.putString(Main6Activity.this, SPKey.USER_INFO.getKey(), JsonUtils.toJson(userInfo));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetWikiCount(final WikiCount wikiCount, String errorMsg) {
        try {
            if (wikiCount != null) {

                // The store write runs on a worker thread. disLoading below runs at once and also
                // runs when wikiCount is null.
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        CollectIdStore.getInstance().setWikiCount(wikiCount);

                    }
                });

            }
            disLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetScheduleMessageNewCallback(ScheduleMessageNewBean scheduleMessageNewBean) {
        if (scheduleMessageNewBean != null) {
            try {
                // The indicator is the sum of msg_award over the user, the children info and every
                // cphone, e.g. 2 + 1 + (3 + 0) = 6. A null bean leaves it untouched, and an
                // exception resets it to 0.
                int num = 0;
                if (scheduleMessageNewBean.getUser_info() != null) {
                    num = num + scheduleMessageNewBean.getUser_info().getMsg_award();
                }
                if (scheduleMessageNewBean.getChildren_info() != null) {
                    num = num + scheduleMessageNewBean.getChildren_info().getMsg_award();
                }
                if (scheduleMessageNewBean.getCphones() != null && scheduleMessageNewBean.getCphones().size() > 0) {
                    for (ScheduleMessageNewBean.CphonesBean cphonesBean : scheduleMessageNewBean.getCphones()) {
                        num = num + cphonesBean.getMsg_award();
                    }
                }

                setScheduleMessageStatus(num);
            } catch (Exception e) {
                e.printStackTrace();
                setScheduleMessageStatus(0);
            }
        }
    }

    @Override
    public void onGetTokenCallback(CredentialsEntity credentialsEntity) {
        try {
            BindUserEntity boxUser = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
            UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
            // With no bound box user stored, the upload goes out with user id 0.
            bean.setUserId(boxUser!=null?boxUser.getEngi_uuid():0);
            int printFiless = getFileTypeNo(mFilePath);
            bean.setFileTypeNo(printFiless);
            int machineType = AppHelper.getMachineType(Main6Activity.this);
            // On machine types 8 and 2, Excel files (xls, xlsx) go portrait and PowerPoint files
            // (ppt, pptx) are rotated, matched case-insensitively. For example, "deck.PPTX" gives
            // landscape true and rotate true. Other machines are always landscape and leave rotate
            // unset.
            if (machineType == 8 || machineType == 2) {
                bean.setLandscape(!mFilePath.toUpperCase().endsWith("xls".toUpperCase()) && !mFilePath.toUpperCase().endsWith("xlsx".toUpperCase()));
                bean.setRotate(mFilePath.toUpperCase().endsWith("ppt".toUpperCase()) || mFilePath.toUpperCase().endsWith("pptx".toUpperCase()));
            } else {
                bean.setLandscape(true);
            }
            bean.setSource(1);
            // mFilePath must already hold the chosen file when the token arrives. This activity
            // receives the upload result as listener.
            mBoxApi.uploadDoc(new File(mFilePath), bean,this);

        } catch (Exception e) {
            // On failure the loading dialog is dismissed and both dialog references are cleared.
            // The upload dialog is only dropped, not dismissed.
            try {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                mLoadingDialog = null;
                mDocUploadingDialog = null;
                disLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onHomeTabClick(View controlView, int type) {
        // Tab 4, and tab 0 before its device-list guide has been shown, get the second color.
        // Every other tab gets the first.
        mViewGuideBackground.setBackgroundColor(getResources().getColor(type != 4 && (type != 0 || (Boolean) PreferenceStore.getBoolean(Main6Activity.this, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_DEVICES_LIST", false)) ? 2131099935 : 2131099764));
        // The guide background is visible only on tab 0 while the device-list guide flag is still
        // false.
        mViewGuideBackground.setVisibility(type != 4 && type == 0 && !(Boolean) PreferenceStore.getBoolean(Main6Activity.this, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_DEVICES_LIST", false) ? View.VISIBLE : View.GONE);
        // A tap on tab 0 while it is already current and expanded only collapses it and posts a
        // tools refresh, then returns. mCurrentIndex, the stored tab and the other steps below are
        // skipped for that tap.
        if (mHomeTabView.getTabFirstExpand() && mCurrentIndex == 0 && type == 0) {
            mHomeTabView.setTabFirstExpand(false);
            EventBusEntity count_toold = new EventBusEntity("EVENT_TOP_REFRESH_TOOLS", false);
            EventBus.getDefault().post(count_toold);
            return;
        } else if (mCurrentIndex != 0 && type == 0) {
            // Returning to tab 0 from another tab restores the saved expand state. Any other tap
            // leaves the tab collapsed.
            mHomeTabView.setTabFirstExpand(expandState);
        } else {
            mHomeTabView.setTabFirstExpand(false);
        }
        // Cleared on every tap that gets past the early return above.
        mEventBusId = "";
        //判断设备
        if (type == 2) {
            // The cached device is kept per child id, so switching child looks up a different
            // entry. The fetch below runs only when nothing is cached for that child.
            DevInfo info = (DevInfo) PreferenceStore.getObject(Main6Activity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + PreferenceStore.getLong(Main6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L));
            if (null == info) {
                new Pc20Api(Main6Activity.this).getChildrenPC20Device(new OnPc20CommonListener() {
                    @Override
                    public void onChildrenDevicesCallback(ChildrenDeviceEntity childrendevices, String error) {
                        try {
                            List<PC20UserDevicesEntity> array;
                            if (childrendevices != null) {
                                array = childrendevices.getPlist();
                            } else {
                                array = new ArrayList<>();
                            }

                            if (null != array) {
                                if (array.size() > 0) {
                                    // Only the first device in the list is stored, because of the
                                    // break at the end of the body. An empty or null list leaves
                                    // the cache empty, so the next tap on tab 2 fetches again.
                                    for (PC20UserDevicesEntity device : array) {
                                        int density = (int) device.getPrint_density();
                                        int textMode = (int) device.getPrint_mode();
                                        String sn = device.getDevice_sn();
                                        PreferenceStore.putInt(Main6Activity.this, SPKey.CHROMA.getKey() + sn, density);//设备浓度
                                        PreferenceStore.putInt(Main6Activity.this, SPKey.TEXTMODE.getKey() + sn, textMode);//设备打印方式

                                        DevInfo info = new DevInfo();
                                        info.setSn(sn);
                                        info.setName(device.getDevice_name());
                                        info.setNameTwo(device.getName_two());
                                        info.setAddress(device.getMac_address());
                                        info.setBattery(device.getBattery_level());
                                        info.setDeviceId(sn);
                                        info.setShut_time(device.getAuto_shutdown_time());
                                        info.setVersion(device.getFirmware_version());
                                        info.setWifi(device.getWifi_name());
                                        info.setIs_manage(device.getIs_manage());
                                        info.setDevIcon(device.getDevice_icon());
                                        info.setNiceName(device.getNick_name());
                                        info.setWifi_level(device.getWifi_level());
                                        info.setWifi_name(device.getWifi_name());
                                        // A null or non-numeric wifi status throws here. The catch
                                        // below then drops this device, but its density and print
                                        // mode have already been written.
                                        int wifi_status = Integer.parseInt(device.getWifi_status());
                                        info.setWifi_status(wifi_status);
                                        info.setCard_4g_mode(device.getCard_4g_mode());
                                        info.setCard_4g_status(device.getCard_4g_status());
                                        info.setCard_4g_level(device.getCard_4g_level());
                                        info.setCard_4g_active_time(device.getCard_4g_active_time());
                                        info.setWifi_mode(device.getWifi_mode());
                                        info.setCard_4g_type(device.getCard_4g_type());
                                        int signal = device.getSignal();
                                        info.setSignal(signal);//设备信号

                                        // Shutdown time is keyed by MAC address, while density and
                                        // print mode are keyed by serial number.
                                        PreferenceStore.putInt(Main6Activity.this, SPKey.SHUTTIME.getKey() + info.getAddress(), info.getShut_time());
                                        // A name matching isPC20UltraName counts as bound only
                                        // with signal 1 or 2 and wifi status 1. Any other device
                                        // needs wifi status 1 alone. user_bind stores 1 for bound
                                        // and 2 for not bound.
                                        boolean isBind = PrintManager2.getInstance().isPC20UltraName(device.getDevice_name()) ? ((signal == 1 || signal == 2) && wifi_status == 1) : wifi_status == 1;
                                        info.setUser_bind(isBind ? 1 : 2);//是否绑定
                                        info.setVoltage(device.getGrade_id());
                                        info.setBatteryPower(device.getClass_id());
                                        //保存当前选中设备
                                        long currentChildId = PreferenceStore.getLong(Main6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                                        PreferenceStore.putObject(Main6Activity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + currentChildId, info);
                                        PreferenceStore.putObject(Main6Activity.this, "KEY_PC20_CURRENT_CHILD_INFO" + currentChildId, device);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else if (type == 3) {
            //记录商城点击次数
            int count = (int) PreferenceStore.getInt(Main6Activity.this, "KEY_CACHE_STORE_CLICK_TIME", 0);
            // Counts store-tab taps, including taps on the store tab while it is already shown.
            PreferenceStore.putInt(Main6Activity.this, "KEY_CACHE_STORE_CLICK_TIME", count + 1);
        }

        // Read the pager before mCurrentIndex is updated. Comparing it with type below separates
        // reselecting the visible tab from switching to another one.
        int currentItem = mViewPager.getCurrentItem();
        // Set even when the login popup is shown later. onLoginSuccess reads it to open the tab
        // the user asked for once login completes.
        this.mCurrentIndex = type;
        //记录页面
        UserManager.getInstance().setCurrentTab(mCurrentIndex);
        // Every tab except 2 refreshes the phone settings when a user id is present. Otherwise it
        // resets the schedule status to 0.
        if (type != 2) {
            if (!getUsrId().isEmpty()) {
                new PhoneApi(this).getC50PhoneSettingWechat(this);
            } else {
                setScheduleMessageStatus(0);
            }
        }
        // Reselecting the current tab does not move the pager. Only tabs 0 and 2 refresh their
        // content here.
        if (type == currentItem) {
            if (type == 0) {
                //刷新工具页面
                EventBusEntity count_toold = new EventBusEntity("EVENT_TOP_REFRESH_TOOLS", false);
                EventBus.getDefault().post(count_toold);
            }
            if (type == 2) {
                // 自动刷新
                HashMap<String, Object> requestMap = AppHelper.buildWebRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
                // The studyPlanImport page bean is used once. It is cleared in memory and in
                // preferences so that a later refresh does not import the same data again. Tab
                // remark parameters are not merged on this path.
                if (null != openWelveVioBean && !TextUtils.isEmpty(openWelveVioBean.getActivityName()) && openWelveVioBean.getActivityName().equals("studyPlanImport")) {
                    requestMap.put("importData", openWelveVioBean.getData());
                    // goCourse, improveSharing and isGoHomeTabAndValue are one-shot. Each is
                    // cleared as it is consumed, so it affects a single refresh.
                    if (goCourse) {
                        goCourse = false;
                        requestMap.put("titleIndex", 2);
                    }
                    openWelveVioBean = null;
                    PreferenceStore.putObject(Main6Activity.this, "open_welvevio_bean", null);
                    if (improveSharing) {
                        improveSharing = false;
                        requestMap.put("improveSharing", 1);
                    }
                    FlutterBoost.instance().sendEventToFlutter("refresh", requestMap);
                } else {
                    if (goCourse) {
                        goCourse = false;
                        requestMap.put("titleIndex", 2);
                    }
                    if (improveSharing) {
                        improveSharing = false;
                        requestMap.put("improveSharing", 1);
                    }
                    // 附加备注中的参数
                    if (isGoHomeTabAndValue) {
                        isGoHomeTabAndValue = false;
                        try {
                            if (!TextUtils.isEmpty(mTabRemark)) {
                                JSONObject remarkJson = new JSONObject(mTabRemark);
                                Iterator<String> remarkKeys = remarkJson.keys();
                                while (remarkKeys.hasNext()) {
                                    String remarkKey = remarkKeys.next();
                                    if (!TextUtils.isEmpty(remarkKey)) {
                                        // put() replaces existing entries, so a remark key
                                        // overrides the built parameters and the flags above; a
                                        // remark of {"titleIndex":3} turns the 2 set earlier into
                                        // 3. An unparsable remark is dropped whole by the catch,
                                        // and the flag is already cleared.
                                        requestMap.put(remarkKey, remarkJson.get(remarkKey));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    FlutterBoost.instance().sendEventToFlutter("refresh", requestMap);
                }
            }
        } else {
            // Tab 2 needs a login. Without one the pager stays where it is and the login popup
            // opens, but CourseTabHelper is notified either way.
            if (type == 2 && mViewPager.getCurrentItem() != type) {
                if (!getUsrId().isEmpty()) {
                    mViewPager.setCurrentItem(type, false);
                    int machineType = AppHelper.getMachineType(Main6Activity.this);
                    HashMap<String, Object> requestMap = AppHelper.buildWebRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
                    if (null != openWelveVioBean && !TextUtils.isEmpty(openWelveVioBean.getActivityName()) && openWelveVioBean.getActivityName().equals("studyPlanImport")) {
                        requestMap.put("importData", openWelveVioBean.getData());
                        openWelveVioBean = null;
                        PreferenceStore.putObject(Main6Activity.this, "open_welvevio_bean", null);
                    }
                    // Delayed path, taken once per isDelay and on every switch when machine type
                    // is 7. The refresh is sent after 1000 ms with roleType 2 and the stored IMEI,
                    // or an empty string when none is stored.
                    if (isDelay || machineType == 7) {
                        isDelay = false;
                        requestMap.put("roleType", 2);
                        String imei = PreferenceStore.getString(Main6Activity.this, "C50IMEI", "");
                        requestMap.put("phoneClientId", TextUtils.isEmpty(imei) ? "" : imei);
                        // 延时自动刷新
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // These flags are checked when the runnable runs, not when it is
                                // posted, so one set during the one-second delay still goes into
                                // this refresh. requestMap is built now and filled in then.
                                if (Main6Activity.getGoCourse(Main6Activity.this)) {
                                    Main6Activity.setGoCourse(Main6Activity.this, false);
                                    requestMap.put("titleIndex", 2);
                                }
                                if (Main6Activity.getImproveSharing(Main6Activity.this)) {
                                    Main6Activity.setImproveSharing(Main6Activity.this, false);
                                    requestMap.put("improveSharing", 1);
                                }
                                if (Main6Activity.getGoHomeTabAndValue(Main6Activity.this)) {
                                    Main6Activity.setGoHomeTabAndValue(Main6Activity.this, false);
                                    try {
                                        if (!TextUtils.isEmpty(Main6Activity.getTabRemark(Main6Activity.this))) {
                                            final JSONObject paramJson = new JSONObject(Main6Activity.getTabRemark(Main6Activity.this));
                                            Iterator<String> paramKeys = paramJson.keys();
                                            while (paramKeys.hasNext()) {
                                                String paramKey = paramKeys.next();
                                                if (!TextUtils.isEmpty(paramKey)) {
                                                    Object paramItem = paramJson.get(paramKey);
                                                    requestMap.put(paramKey, paramItem);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                FlutterBoost.instance().sendEventToFlutter("refresh", requestMap);
                            }
                        }, 1000L);
                    } else {
                        // 自动刷新
                        if (goCourse) {
                            goCourse = false;
                            requestMap.put("titleIndex", 2);
                        }
                        if (improveSharing) {
                            improveSharing = false;
                            requestMap.put("improveSharing", 1);
                        }
                        if (isGoHomeTabAndValue) {
                            isGoHomeTabAndValue = false;
                            try {
                                if (!TextUtils.isEmpty(mTabRemark)) {
                                    final JSONObject paramJson = new JSONObject(mTabRemark);
                                    Iterator<String> paramKeys = paramJson.keys();
                                    while (paramKeys.hasNext()) {
                                        String paramKey = paramKeys.next();
                                        if (!TextUtils.isEmpty(paramKey)) {
                                            Object paramItem = paramJson.get(paramKey);
                                            requestMap.put(paramKey, paramItem);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        FlutterBoost.instance().sendEventToFlutter("refresh", requestMap);
                    }
                } else {
                    loginPopup();
                }
                // Notified whether or not the user was logged in.
                CourseTabHelper.onTabSelected(Main6Activity.this);
            } else if (type == 3) {
                mViewPager.setCurrentItem(type, false);
            } else if (type == 4) {
                // Tab 4 also needs a login. Tab 3 and tab 5 do not.
                if (!getUsrId().isEmpty()) {
                    mViewPager.setCurrentItem(type, false);
                } else {
                    loginPopup();
                }
            } else if (type == 5) {
                // The AI study event is posted before the pager moves to the page.
                IEventBus.post(new EventBusEntity("EVENT_MAIN_AI_STUDY_CLICK"));
                mViewPager.setCurrentItem(type, false);
            } else {
                mViewPager.setCurrentItem(type, false);
                int machineType = AppHelper.getMachineType(Main6Activity.this);
                // Only for tab 0 on machine type 7 is the learn-phone tools refresh posted as
                // well.
                if (type == 0 && machineType == 7) {
                    IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_LEARNPHONE", true));
                }
            }
        }

        // Tab 1 asks its Flutter page to refresh on every tap, whether reselected or switched to.
        // childId is added only when a child card is cached.
        if (type == 1) {
            HashMap<String, Object> requestMap = AppHelper.buildWebRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
            ToolsHomeCardEntity cardEntity = PreferenceStore.getBean(Main6Activity.this, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
            if (cardEntity != null) {
                requestMap.put("childId", cardEntity.getChild_id());
            }
            FlutterBoost.instance().sendEventToFlutter("refreshAiLearningPageResult", requestMap);

            Logger2.info("refreshAiLearningPageResult " + "AI学-刷新页面（原生主动让页面刷新）");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms exits the app. The first press shows a toast and
            // consumes the key. Other keys go straight to the superclass.
            if (System.currentTimeMillis() - mExitTime < 2000) {
                ActivityStack.getInstance().exitApp(this);
            } else {
                // Starts at 0, so the first back press after launch always shows the toast.
                mExitTime = System.currentTimeMillis();
                ToastUtils.show("再按一次离开蓝鲸盒");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onParameterError(String error) {
        Toast.makeText(Main6Activity.this, "onParameterError" + error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoginSuccess(String info) {
        // After login, reopen the tab stored in mCurrentIndex, which may be one that showed the
        // login popup. Tab 3 only moves the pager; tabs 4 and 2 also reselect the tab bar view.
        super.onLoginSuccess(info);

        if (!getUsrId().isEmpty()) {
            new PhoneApi(this).getC50PhoneSettingWechat(this);
            // Same device bootstrap as on a tab 2 tap: fetch only when nothing is cached for the
            // current child, and store the first device.
            DevInfo info1 = (DevInfo) PreferenceStore.getObject(Main6Activity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + PreferenceStore.getLong(Main6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L));
            if (null == info1) {
                new Pc20Api(Main6Activity.this).getChildrenPC20Device(new OnPc20CommonListener() {
                    @Override
                    public void onChildrenDevicesCallback(ChildrenDeviceEntity childrendevices, String error) {
                        //获取孩子的设备，保存第一个设备的信息
                        try {
                            List<PC20UserDevicesEntity> array;
                            if (childrendevices != null) {
                                array = childrendevices.getPlist();
                            } else {
                                array = new ArrayList<>();
                            }

                            if (null != array) {
                                if (array.size() > 0) {
                                    for (PC20UserDevicesEntity device : array) {
                                        int density = (int) device.getPrint_density();
                                        int textMode = (int) device.getPrint_mode();
                                        String sn = device.getDevice_sn();
                                        PreferenceStore.putInt(Main6Activity.this, SPKey.CHROMA.getKey() + sn, density);//设备浓度
                                        PreferenceStore.putInt(Main6Activity.this, SPKey.TEXTMODE.getKey() + sn, textMode);//设备打印方式

                                        DevInfo info = new DevInfo();
                                        info.setSn(sn);
                                        info.setName(device.getDevice_name());
                                        info.setNameTwo(device.getName_two());
                                        info.setAddress(device.getMac_address());
                                        info.setBattery(device.getBattery_level());
                                        info.setDeviceId(sn);
                                        info.setShut_time(device.getAuto_shutdown_time());
                                        info.setVersion(device.getFirmware_version());
                                        info.setWifi(device.getWifi_name());
                                        info.setIs_manage(device.getIs_manage());
                                        info.setDevIcon(device.getDevice_icon());
                                        info.setNiceName(device.getNick_name());
                                        info.setWifi_level(device.getWifi_level());
                                        info.setWifi_name(device.getWifi_name());
                                        int wifi_status = Integer.parseInt(device.getWifi_status());
                                        info.setWifi_status(wifi_status);
                                        info.setCard_4g_mode(device.getCard_4g_mode());
                                        info.setCard_4g_status(device.getCard_4g_status());
                                        info.setCard_4g_level(device.getCard_4g_level());
                                        info.setCard_4g_active_time(device.getCard_4g_active_time());
                                        info.setWifi_mode(device.getWifi_mode());
                                        info.setCard_4g_type(device.getCard_4g_type());
                                        int signal = device.getSignal();
                                        info.setSignal(signal);//设备信号

                                        PreferenceStore.putInt(Main6Activity.this, SPKey.SHUTTIME.getKey() + info.getAddress(), info.getShut_time());
                                        boolean isBind = PrintManager2.getInstance().isPC20UltraName(device.getDevice_name()) ? ((signal == 1 || signal == 2) && wifi_status == 1) : wifi_status == 1;
                                        info.setUser_bind(isBind ? 1 : 2);//是否绑定
                                        info.setVoltage(device.getGrade_id());
                                        info.setBatteryPower(device.getClass_id());
                                        //保存当前选中设备
                                        long currentChildId = PreferenceStore.getLong(Main6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                                        PreferenceStore.putObject(Main6Activity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + currentChildId, info);
                                        PreferenceStore.putObject(Main6Activity.this, "KEY_PC20_CURRENT_CHILD_INFO" + currentChildId, device);

                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        } else {
            // A login callback with no user id still resets the schedule status and stops before
            // any tab is restored.
            setScheduleMessageStatus(0);
            showToast("还未登录，请重新登录");
            return;
        }


        if (mCurrentIndex == 3) {
            mViewPager.setCurrentItem(mCurrentIndex, false);
        } else if (mCurrentIndex == 4) {
            mHomeTabView.setTabView(mCurrentIndex);
            mViewPager.setCurrentItem(mCurrentIndex, false);
        } else if (mCurrentIndex == 2) {
            mHomeTabView.setTabView(mCurrentIndex);
            mViewPager.setCurrentItem(mCurrentIndex, false);
            HashMap<String, Object> requestMap = AppHelper.buildWebRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
            if (goCourse) {
                goCourse = false;
                requestMap.put("titleIndex", 2);
            }
            if (improveSharing) {
                improveSharing = false;
                requestMap.put("improveSharing", 1);
            }
            if (isGoHomeTabAndValue) {
                isGoHomeTabAndValue = false;
                try {
                    if (!TextUtils.isEmpty(mTabRemark)) {
                        final JSONObject paramJson = new JSONObject(mTabRemark);
                        Iterator<String> paramKeys = paramJson.keys();
                        while (paramKeys.hasNext()) {
                            String paramKey = paramKeys.next();
                            if (!TextUtils.isEmpty(paramKey)) {
                                Object paramItem = paramJson.get(paramKey);
                                requestMap.put(paramKey, paramItem);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            FlutterBoost.instance().sendEventToFlutter("refresh", requestMap);
        } else if (!TextUtils.isEmpty(mBannerFlutterUri)) {
            HashMap<String, Object> requestMap = AppHelper.buildWebRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
            String[] array = mBannerFlutterUri.split("=");
            if (array.length >= 2) {
                FlutterBoost.instance().open(array[1], requestMap);
            }
            mBannerFlutterUri = "";
        }
    }

    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.debug("Activity at onNewIntent...");
        // Intents arriving while the activity is finishing are ignored.
        if (isFinishing()) {
            Logger2.warn("Activity is finishing...");
            return;
        }
        onNotifyClick(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isOnResume is set true only after onResume has passed the timeout restart and its other
        // checks.
        isOnResume = false;
    }

    @Override
    public void onPayError(PayResult payResult) {
        Toast.makeText(this, "" + payResult.getMemo(), Toast.LENGTH_LONG).show();
        // Both pay results are broadcast through EventBus so that other screens can react. The
        // toast covers only this activity.
        EventBus.getDefault().post(new EventAyncObject("PAY_ERROR", null));
    }

    @Override
    public void onPaySuccess(PayResult payResult) {
        Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
        EventBus.getDefault().post(new EventAyncObject("PAY_SUCCESS", null));
    }


    @Override
    public void preUploadDocument(String fileId, File file, String secretId, String token) {
        try {
            // Each step of the upload chain goes on only while the upload dialog is still showing.
            // The chain runs: upload to COS, progress reaches 100, import, then import-progress
            // query. If the dialog was closed, the reference is dropped and the chain stops there.
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mHpApi.uploadDocumentToCos(fileId, file.getName(), secretId, token, file, this);
            } else {
                mDocUploadingDialog = null;
            }
        } catch (Exception e) {
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mDocUploadingDialog.dismiss();
            }
            mDocUploadingDialog = null;
            e.printStackTrace();
        }
    }

    @Override
    public void uploadDocumentCallback(boolean result, TxImportDocumentEntity txImportDocumentEntity, String msg) {
        try {
            if (result) {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mImportEntity = txImportDocumentEntity;
                    mHpApi.queryTxDocImportProgress(txImportDocumentEntity.getProgressQueryID(), this);
                } else {
                    mDocUploadingDialog = null;
                }
            } else {
                // On failure, both dialogs are dismissed and nulled. Any callback that arrives
                // later finds no showing dialog and does nothing further.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mLoadingDialog = null;
                mDocUploadingDialog = null;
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
            mLoadingDialog = null;
            mDocUploadingDialog = null;
            disLoading();
            disLoading4Flutter();
            e.printStackTrace();
        }
    }

    @Override
    public void uploadDocumentProgressCallback(float progress, String sourceFileId, String fileName, String qrUrl) {
        // Only the completed value starts the import. Intermediate progress values are ignored, so
        // the import is requested at most once per upload unless 100 is reported again.
        if (progress == 100) {
            try {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.setMessage("文件解析中(0%)...");
                    mHpApi.importTxDocument(sourceFileId, fileName, qrUrl, this);
                } else {
                    mDocUploadingDialog = null;
                }
            } catch (Exception e) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mLoadingDialog = null;
                mDocUploadingDialog = null;
                disLoading();
                disLoading4Flutter();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void txDocExportCallback(boolean result, String operationID, String msg) {
        try {
            // The operation ID is kept for later steps. The export uses the ID of the entity
            // stored in mUploadDocumentEntity.
            if (result) {
                mOperationID = operationID;
                mHpApi.exportTxDocument(mUploadDocumentEntity.getID(), operationID, this);
            } else {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mLoadingDialog = null;
                mDocUploadingDialog = null;
                disLoading();
                disLoading4Flutter();
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception e) {
            // Any exception here tears down both dialogs and both loaders, the same way a failed
            // result does.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mDocUploadingDialog.dismiss();
            }
            mLoadingDialog = null;
            mDocUploadingDialog = null;
            disLoading();
            disLoading4Flutter();
            e.printStackTrace();
        }
    }

    @Override
    public void reprintTestPage() {
    }

    @Override
    public void onPrintPreviewCallback(PrintPreviewEntity printPreviewEntity) {

        try {
            // The timestamp gives each preview download its own file name, so downloads do not
            // overwrite each other's file.
            String fileName = "temp_" + System.currentTimeMillis() + ".pdf";
            DownloadUtils.downloadPdf(this, fileName, printPreviewEntity.getUrl(), new OnPDFDownloadListener() {
                @Override
                public void onDownLoadCallBack(String filePath) {
                    try {
                        // 下载成功
                        if (!TextUtils.isEmpty(filePath)) {
                            HashMap<String, Object> map = AppHelper.buildRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
                            map.put("filePath", filePath);
                            FlutterBoost.instance().sendEventToFlutter("dealExcelResult", map);
                        }
                        //隐藏loading
                        disLoading();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            long cTime = PreferenceStore.getLong(this, "LAST_BACKGROUND_TIME", 0L);
            // Restart the app from LoadingActivity once more than 30 minutes (1800000 ms) have
            // passed since the stored background time. A stored value of 0 means no time was
            // recorded, so the timeout never fires then. The early return keeps the rest of
            // onResume from running on an activity that is finishing.
            if (cTime > 0 && (System.currentTimeMillis() - cTime) > 1800000L) {  // 1000*60*30
                Intent preIntent = new Intent(Main6Activity.this, LoadingActivity.class);
                preIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(preIntent);
                finish();
                return;
            } else {
                // Clear the stored time so that a later resume measures only from the next
                // recorded background time.
                PreferenceStore.putLong(this, "LAST_BACKGROUND_TIME", 0L);
            }
            UserManager.getInstance().refreshLoginState();
            isOnResume = true;

            Logger2.log("Main6Activity  onResume()");

            ImmersionBar.with(this)
                    .keyboardEnable(false)
                    .statusBarDarkFont(true)
                    .init();
            PreferenceStore.putBoolean(this, "printe_original", false);
            OpenCVUtils.initOpenCV(this);

            // With no user ID in memory, restore the user from the cached JSON. An empty or
            // unparsable cache leaves the state unchanged.
            if (TextUtils.isEmpty(getUsrId())) {
                final String json = PreferenceStore.getString(this, SPKey.USER_INFO.getKey(), "");
                if (!TextUtils.isEmpty(json)) {
                    UserInfo u = JsonUtils.fromJson(json, UserInfo.class);
                    if (u != null) {
                        UserManager.getInstance().setUserInfo(u);
                    }
                }
            }
            boolean b = PreferenceStore.getBoolean(Main6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            // The paper type is set at most once per activity instance. It is set only when the
            // current model is supported and the wrong-machine hint preference is true.
            if (!isSetPaper && PrintManager2.getInstance().isCurrentModelSupported() && b) {
                isSetPaper = true;
                PrintManager2.getInstance().setPaperType(0);
            }
            mUserApi.doSign(this);
            // The user info fetch needs a logged-in user. The sign-in task is requested on every
            // resume.
            if (!TextUtils.isEmpty(getUsrId())) {
                mBoxApi.fetchUserInfo(null);
            }
            getTabNavIcon();

            if (PrintManager2.getInstance().isPrinterReady()) {
                long lastBatteryCheckTime = PreferenceStore.getLong(this, "LAST_BATTERY_CHECK_TIME", 0L);
                // The stored check time defaults to 0, so with no stored value the battery query
                // always runs. After that it runs only when more than 10 minutes (600000 ms) have
                // passed.
                if ((System.currentTimeMillis() - lastBatteryCheckTime) > 10 * 60 * 1000) {
                    if (PrintManager2.getInstance() != null) {
                        PrintManager2.getInstance().getDeviceBattery(new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                            }
                        });
                    }
                }
            }

            try {

                if (mViewPager == null || mFragments == null) {
                    return;
                }

                final int index = mViewPager.getCurrentItem();
                // The current pager index is checked against the fragment list before get(), so a
                // pager with more pages than fragments cannot throw here.
                if (index < 0 || index >= mFragments.size()) {
                    return;
                }

                Fragment fragment = mFragments.get(index);
                if (fragment instanceof FlutterBoostFragment) {
                    // The fragment's onResume is called directly, and only when it is attached and
                    // visible. A hidden or detached fragment returns early, so no refresh event is
                    // sent to Flutter for it.
                    if (fragment.isAdded() && !fragment.isHidden()) {
                        fragment.onResume();
                    } else {
                        return;
                    }


                    // The course tab and the AI-study tab listen for different Flutter event
                    // names. Both get the same request parameters.
                    if (fragment instanceof MainCourseFlutterFragment) {
                        HashMap<String, Object> map = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                        FlutterBoost.instance().sendEventToFlutter("refresh", map);
                    } else if (fragment instanceof AiStudyFlutterFragment) {
                        HashMap<String, Object> map = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                        FlutterBoost.instance().sendEventToFlutter("refreshAiLearningPageResult", map);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onUploadDevice() {
        new ServerApi(this).reportHasDevice();
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity uploadDocEntity) {
        try {
            // This ID selects the print-settings route instead of the download-and-preview route.
            // A type of 1 picks the copybook title and tracking label, and any other value picks
            // the dictation ones.
            if ("EVENT_CBPPDF_PRINT".equals(mEventBusId)) {
                disLoading4Flutter();
                BoxPrintSettingActivity.launch(this, mStudyCbpPdfType == 1 ? "字帖打印" : "默汉字", uploadDocEntity.getTotalPage(), 210, 1, uploadDocEntity.getFileIds(), uploadDocEntity.getUrl(), "hz_click_online-document_print", mStudyCbpPdfType == 1 ? "首页-学习-字帖打印" : "首页-学习-默汉字");
            } else {
                // Every download on this route reuses the same file name.
                String fileName = "_temp" + ".pdf";
                DownloadUtils.downloadPdf(this, fileName, uploadDocEntity.getUrl(), new OnPDFDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String filePath) {
                        try {
                            int deviceType = AppHelper.getDeviceType(Main6Activity.this);

                            try {
                                if (getLoadingDialog(Main6Activity.this) != null && getLoadingDialog(Main6Activity.this).isShowing()) {
                                    getLoadingDialog(Main6Activity.this).dismiss();
                                }
                                setLoadingDialog(Main6Activity.this, null);
                                FlutterBoost.instance().currentActivity().finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!TextUtils.isEmpty(filePath)) {
                                // The file type comes from getFilePath, not from the downloaded
                                // filePath, which always ends in .pdf. Both sides are upper-cased,
                                // so the extension match ignores case.
                                if (getFilePath(Main6Activity.this).toUpperCase().endsWith("xls".toUpperCase()) || getFilePath(Main6Activity.this).toUpperCase().endsWith("xlsx".toUpperCase())) {
                                    // Spreadsheets keep their source file ID in preferences and
                                    // open the template preview with mode 2.
                                    PreferenceStore.putInt(Main6Activity.this, "KEY_NAME_2_PDF_SOURCEFILEID", uploadDocEntity.getSourceFileId());
                                    if (deviceType == 2) {
                                        FlutterBoostRouter.openCloudBoxFilePreview(FlutterBoost.instance().currentActivity(), filePath, uploadDocEntity.getFileIds(), 2, 0, "DYMB", "打印模板");
                                    } else if (deviceType == 8) {
                                        DevInfo devInfo = PreferenceStore.getObject(Main6Activity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                        // With no saved device info, an empty address is passed.
                                        FlutterBoostRouter.openConvertedPdfPreview(FlutterBoost.instance().currentActivity(), filePath, devInfo != null ? devInfo.getAddress() : "", "打印模板");
                                    }
                                } else {
                                    boolean isPPtFlag = false;
                                    // For ppt and pptx the preview gets flag 1, and every other
                                    // type gets 0.
                                    if (getFilePath(Main6Activity.this).toUpperCase().endsWith("ppt".toUpperCase()) || getFilePath(Main6Activity.this).toUpperCase().endsWith("pptx".toUpperCase())) {
                                        isPPtFlag = true;
                                    }
                                    // Device types other than 2 and 8 open no preview, but the
                                    // dialogs are still cleared below.
                                    if (deviceType == 2) {
                                        FlutterBoostRouter.openCloudBoxFilePreview(FlutterBoost.instance().currentActivity(), filePath, uploadDocEntity.getFileIds(), 0, isPPtFlag ? 1 : 0, "DYMB", "打印模板");
                                    } else if (deviceType == 8) {
                                        DevInfo devInfo = PreferenceStore.getObject(Main6Activity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                        FlutterBoostRouter.openPreviewWithPpt(FlutterBoost.instance().currentActivity(), filePath, 0, isPPtFlag ? 1 : 0, devInfo != null ? devInfo.getAddress() : "", "打印模板");
                                    }
                                }
                            }
                            setDocUploadingDialog(Main6Activity.this, null);
                            disLoading();
                        } catch (Exception e) {
                            if (getLoadingDialog(Main6Activity.this) != null && getLoadingDialog(Main6Activity.this).isShowing()) {
                                getLoadingDialog(Main6Activity.this).dismiss();
                            }
                            if (getDocUploadingDialog(Main6Activity.this) != null && getDocUploadingDialog(Main6Activity.this).isShowing()) {
                                getDocUploadingDialog(Main6Activity.this).dismiss();
                            }
                            setLoadingDialog(Main6Activity.this, null);
                            setDocUploadingDialog(Main6Activity.this, null);
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            try {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mLoadingDialog = null;
                mDocUploadingDialog = null;
                disLoading();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        } finally {
            // Clear the ID on every path, including failure. The next upload then takes the
            // download route unless the ID is set again.
            mEventBusId = "";
        }
    }

    @Override
    public int setLayoutId() {
        AppHelper.setPageHeightErrorSent(false);
        PreferenceStore.putLong(this, "LAST_BACKGROUND_TIME", 0L);
        // Clearing the background time here keeps a value left from an earlier session from
        // triggering the 30-minute restart on the first resume.
        return 2131558677;
    }

    public void setScheduleMessageStatus(int count) {
        // The badge shows only for a positive count with a logged-in user. Zero or negative counts
        // hide it.
        mHomeTabView.setScheduleMessageStatus((count > 0) && (!TextUtils.isEmpty(getUsrId())) ? View.VISIBLE : View.GONE);
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
