package com.talralio.apartmentsabc.activity.a4;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.adapter.a4.A4PrintImageListAdapter;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintReverseSidePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintTipPopup;
import com.talralio.apartmentsabc.views.dialog.DeviceDoublePrintDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import unnamed.PreferenceStore;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;
import unnamed.Popups;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewTreeObserver;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.a4.FilterItem;
import java.util.HashMap;
import java.util.Map;
import org.opencv.OpenCVUtils;
import unnamed.BitmapProcessor;
import unnamed.EventTracker;
import unnamed.ThreadUtils;
import android.graphics.Matrix;
import android.view.View;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.zhy.autolayout.utils.ScreenUtils;
import org.apache.commons.imaging.ImageInfo;
import unnamed.ImageInfoReader;
import unnamed.Logger2;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.common.api.ServerApi;
import com.lxj.xpopup.core.BasePopupView;
import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.AppStoragePaths;
import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.TempFileUtils;
import unnamed.UserManager;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiRollPrintSelectPopup;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.UserApi;
import com.talralio.common.listener.OnCommonListener;
import com.google.gson.Gson;
import java.util.Collections;
import java.util.Comparator;
import unnamed.ViewUtils;
import com.talralio.common.bean.a4.SendPrintBean;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import unnamed.FileDigestUtils;
import unnamed.TimeFormatter;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import unnamed.Size2;
import android.app.Activity;
import android.view.WindowManager;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.ButterKnife;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.MyApplication;
import com.gyf.barlibrary.ImmersionBar;
import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.LogUtils;
import com.talralio.common.api.A4PrintApi;
import com.talralio.common.api.FileUploadApi;
import com.talralio.common.bean.a4.CreateBusinessNumBean;
import com.talralio.common.listener.system.OnUploadFileListener;
import unnamed.BitmapCompressor;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.talralio.apartmentsabc.interfaces.OnGetPrintStatusListener;
import com.talralio.common.bean.a4.PrintStatusEntity;
import butterknife.OnClick;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.listener.integral.OnLoginShopListener;
import unnamed.ClickUtils;

/**
 * Preview screen for A4 printing, with Wi-Fi status polling and two-sided printing. The public
 * static accessors below take the activity as a parameter and read or write its fields directly,
 * so passing a null activity throws NullPointerException.
 */
public class A4PrintCertificatePreviewActivity extends MyActivity
        implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    private static final long MIN_UPDATE_INTERVAL = 500L;

    private List<UploadFileInfo> mFileInfoList;

    private boolean mIdentifyErrors = false;

    private CacheRecordBean mCacheRecordBean;
    private A4PrintImageListAdapter mAdapter;
    private List<String> mPathList = new ArrayList<>();
    private List<ImageModel> mImageModelList = new ArrayList<>();
    private List<Bitmap> mBitmapList = new ArrayList<>(); //所有图片 打印 的map集合
    private List<Bitmap> mShowBitmapList = new ArrayList<>();//预览的bitmap 集合
    private List<Bitmap> mPhysicalBitmapList = new ArrayList<>(); //适配纸张下的打印 的map集合
    private List<File> mPrintFileList;

    private Bitmap mPrintAdaptiveThreshold;
    private Bitmap mShowAdaptiveThreshold;

    private Bitmap mPrintFlyodBitmap;
    private Bitmap mShowFlyodBitmap;

    private Bitmap mPrintPhysicalLength;
    private Bitmap mShowPhysicalLength;

    private Bitmap mPrintFlyodPhysicalLength;
    private Bitmap mShowFlyodPhysicalLength;

    private List<String> mPrintPages = new ArrayList<>();

    private int mPaperType = 0; //默认0 卷纸 1 黑标折叠纸
    private int mDensityType = 1;//0 是 淡 1是中 2是浓
    private int mCopiesNum = 1;


    private int mStartPage = 1;
    private int mEndPage = 1;

    //选择，分栏符切割，
    private boolean mShowSeparate = false;

    private int mSumPage = 1;

    private int mFileTabType;
    private String mFileName; //文件名
    private String mFileType; //文件拓展名
    private int mPrintType;

    private int mRange = 0;
    private boolean isReceveryImg;

    private boolean isPrinting = false;

    private int mWifiPrintCopiesNum = 0;

    private boolean isMoudelPrint = false; //是否是模板打印
    private String mTaskType; //任务类型

    private boolean isCancelTwoFacePrint = false; //是否取消双面打印

    private PaperPrintBean mPaperPrintBean;

    private String mEvenId;
    private String mEvenDescribe;
    private boolean mIsTextPrint = true;
    private boolean isMiniPicture = false;

    private int mCreateBusinessNum;
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    private DevInfo curDevInfo;
    private boolean isOutPaper;
    private boolean isOpenCover;

    private DeviceDoublePrintDialog mDoublePrintDialog;
    private boolean isAgainPrint;//是否是重新打印

    private boolean isFirst = false;//是否首次
    //预览宽度
    private float pagerW;
    private float pagerH;

    private boolean isFront = true;
    private UserVipInfoBean userVip;

    private Semaphore semaphore;
    private boolean isDealProgressing = false;

    private boolean isWrapContent = false;

    private int mEditModel;
    private int mLvjing;

    private int mOpenCvBitmapNum;

    private SendPrintEntity mSendPrintEntity;

    private boolean isFromSuportTwoFacePrint = false;
    private StringBuilder mSrcUrl;

    private CustomA4DealDataPopup mA4DealDataPopup;

    private CustomA4PrintPopup mCustomA4PrintPopup;

    private int paperError;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;
    private CustomA4PrintReverseSidePopup customA4PrintReverseSidePopup;// 逆页使用 弹框
    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;//双面打印提示





    private CustomTipPopup mCustomTipPopup;

    private MethodChannel mMethodChannel;
    private boolean isSuportTwoSidedPrint;
    private boolean isRollPrintFirstOption;

    private boolean mTearPaperPrint;

    private long lastUpdateTime = 0L;


    @BindView(R.id.rcy_data)
    RecyclerView mRcyData;
    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;

    @BindView(2131365695)
    RelativeLayout mRlBox;

    @BindView(2131365177)
    LinearLayout lvTwoFacePaperTip;

    @BindView(2131366874)
    TextView tvFoldPaperTip;
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;


    @BindView(2131364157)
    LinearLayout mLlContinuousPaper;

    @BindView(R.id.img_reduce)
    ImageView mImgReduce;//减少
    @BindView(2131368011)
    TextView mTvCopies;
    @BindView(R.id.img_add)
    ImageView mImgAdd; //增加
    @BindView(2131367776)
    TextView mTvTwoSidedPrint;
    @BindView(2131367609)
    TextView mTvSinglePrint;
    @BindView(2131366342)
    TextView mTvA4Length;
    @BindView(2131364364)
    LinearLayout mLlPaperA4;

    @BindView(2131364544)
    LinearLayout mLvTwoSidedPaper;
    @BindView(2131366740)
    TextView mTvDensityThin;
    @BindView(2131366737)
    TextView mTvDensityMedium;
    @BindView(2131366739)
    TextView mTvDensityRich;
    @BindView(2131367315)
    TextView mTvPhysicalLength;

    @BindView(R.id.lv_search_time)
    LinearLayout lvSearchTime;//搜索时间

    @BindView(R.id.ll_small_pic_tip)
    LinearLayout llSmallPicTip;//小图弹框
    @BindView(2131367704)
    TextView mTvTextPrint;
    @BindView(2131367318)
    TextView mTvPicTextPrint;
    @BindView(2131365115)
    LinearLayout mLvPrintType;
    @BindView(2131368322)
    TextView mTvPrint;
    @BindView(2131367133)
    TextView mTvMoreSettings;

    @BindView(R.id.ll_more_setting)
    LinearLayout mLlMoreSetting;

    @BindView(R.id.ll_layout_model)
    LinearLayout mLlLayoutModel;

    @BindView(R.id.lv_fold_paper)
    LinearLayout lvFoldPaper;
    @BindView(2131365114)
    LinearLayout mLvPrintTip;
    @BindView(2131366873)
    TextView mTvFoldPaperP90;
    @BindView(2131367774)
    TextView mTvTwoSidedFoldPager;
    @BindView(2131367470)
    TextView mTvRollPaper;
    @BindView(2131366479)
    TextView mTvBlackPaper;

    @BindView(R.id.tv_new)
    TextView mTvNew;

    @BindView(R.id.tv_old)
    TextView mTvOld;

    @BindView(R.id.tv_free_trial)
    TextView tvFreeTrial;

    @BindView(R.id.iv_upgrade_svip)
    ImageView ivUpgradeSvip;

    @BindView(R.id.tv_buy_a4_paper)
    TextView tvBuyA4Paper;

    private Unbinder mUnbinder;

    private WifiPrintHandler mWifiPrintHandler;
    private List<byte[]> mWifiPrintList;

    public static void launch(Context context, int filterId, int printType, int fileType, int editModel, String fileName, String fileTabType, int printRange,
                              ArrayList<String> photoPathList, String eventId, String eventName, boolean isRedundantImg, String taskType) {
        // Overwrites the stored photo list before launching. Launchers that skip this call leave
        // the stored value as it was.
        PreferenceStore.putString2(context, "KEY_A4_PHOTO_LIST", "");
        Intent a4PrintPreviewIntent = new Intent(context, A4PrintCertificatePreviewActivity.class);
        a4PrintPreviewIntent.putExtra("box_print_type", printType);
        a4PrintPreviewIntent.putExtra("a4_print_file_tab_type", editModel);
        a4PrintPreviewIntent.putExtra("a4_print_file_name", fileName);
        a4PrintPreviewIntent.putExtra("a4_print_file_type", fileTabType);
        a4PrintPreviewIntent.putExtra("box_print_range", printRange);
        // The ArrayList goes in through the Serializable overload of putExtra.
        a4PrintPreviewIntent.putExtra("box_preview_image_list", photoPathList);
        a4PrintPreviewIntent.putExtra("box_umeng_evenid", eventId);
        a4PrintPreviewIntent.putExtra("box_umeng_describe", eventName);
        a4PrintPreviewIntent.putExtra("a4_img_is_recevery", isRedundantImg);
        a4PrintPreviewIntent.putExtra("editModel", fileType);
        //任务卡型
        a4PrintPreviewIntent.putExtra("task_type", taskType);
        // Only this launcher sets FILTER_ID; the others put their filterId under
        // "a4_print_file_tab_type" instead.
        a4PrintPreviewIntent.putExtra("FILTER_ID", filterId);
        context.startActivity(a4PrintPreviewIntent);
    }

    public static void launch(Context context, int editModel, int printType, int filterId, String fileName,
                              String fileTabType, int printRange, ArrayList<String> photoPathList, String eventId,
                              String eventName) {
        PreferenceStore.putString2(context, "KEY_A4_PHOTO_LIST", "");
        Intent a4PrintPreviewIntent = new Intent(context, A4PrintCertificatePreviewActivity.class);
        a4PrintPreviewIntent.putExtra("box_print_type", printType);
        a4PrintPreviewIntent.putExtra("a4_print_file_tab_type", filterId);
        a4PrintPreviewIntent.putExtra("a4_print_file_name", fileName);
        a4PrintPreviewIntent.putExtra("a4_print_file_type", fileTabType);
        a4PrintPreviewIntent.putExtra("box_print_range", printRange);
        a4PrintPreviewIntent.putExtra("box_preview_image_list", photoPathList);
        a4PrintPreviewIntent.putExtra("box_umeng_evenid", eventId);
        a4PrintPreviewIntent.putExtra("box_umeng_describe", eventName);
        a4PrintPreviewIntent.putExtra("editModel", editModel);
        context.startActivity(a4PrintPreviewIntent);
    }

    /**
     * Passes no photo list and leaves the stored photo list untouched.
     */
    public static void launch(Context context, int editModel, boolean isSuportTwoFacePrint, int printType, int filterId, String fileName,
                              String fileTabType, int printRange, String eventId, String eventName, String taskType) {
        Intent a4PrintPreviewIntent = new Intent(context, A4PrintCertificatePreviewActivity.class);
        a4PrintPreviewIntent.putExtra("box_print_type", printType);
        a4PrintPreviewIntent.putExtra("a4_print_file_tab_type", filterId);
        a4PrintPreviewIntent.putExtra("a4_print_file_name", fileName);
        a4PrintPreviewIntent.putExtra("a4_print_file_type", fileTabType);
        a4PrintPreviewIntent.putExtra("box_print_range", printRange);
        a4PrintPreviewIntent.putExtra("box_umeng_evenid", eventId);
        a4PrintPreviewIntent.putExtra("box_umeng_describe", eventName);
        a4PrintPreviewIntent.putExtra("a4_print_suport_two_face_print", isSuportTwoFacePrint);
        a4PrintPreviewIntent.putExtra("task_type", taskType);
        a4PrintPreviewIntent.putExtra("editModel", editModel);
        context.startActivity(a4PrintPreviewIntent);
    }

    /**
     * 过长的需要包裹内容
     *
     */
    public static void launch(Context context, int editModel, boolean isWrapContent, boolean isSuportTwoFacePrint, int printType, int filterId, String fileName,
                              String fileTabType, int printRange, String eventId, String eventName, String taskType) {
        Intent a4PrintPreviewIntent = new Intent(context, A4PrintCertificatePreviewActivity.class);
        a4PrintPreviewIntent.putExtra("box_print_type", printType);
        a4PrintPreviewIntent.putExtra("a4_print_file_tab_type", filterId);
        a4PrintPreviewIntent.putExtra("a4_print_file_name", fileName);
        a4PrintPreviewIntent.putExtra("a4_print_file_type", fileTabType);
        a4PrintPreviewIntent.putExtra("box_print_range", printRange);
        a4PrintPreviewIntent.putExtra("box_umeng_evenid", eventId);
        a4PrintPreviewIntent.putExtra("box_umeng_describe", eventName);
        a4PrintPreviewIntent.putExtra("a4_print_suport_two_face_print", isSuportTwoFacePrint);
        // Only this launcher sets the wrap-content flag; with the others the extra is absent.
        a4PrintPreviewIntent.putExtra("A4_PRINT_ISWRAPCONTENT", isWrapContent);
        a4PrintPreviewIntent.putExtra("task_type", taskType);
        a4PrintPreviewIntent.putExtra("editModel", editModel);
        context.startActivity(a4PrintPreviewIntent);
    }


    public static void launch(Context context, int printType, int editModel, int filterId, String fileName,
                              String fileTabType, int printRange, ArrayList<String> photoPathList, String eventId,
                              String eventName, boolean isRedundantImg) {
        PreferenceStore.putString2(context, "KEY_A4_PHOTO_LIST", "");
        Intent a4PrintPreviewIntent = new Intent(context, A4PrintCertificatePreviewActivity.class);
        a4PrintPreviewIntent.putExtra("box_print_type", printType);
        a4PrintPreviewIntent.putExtra("a4_print_file_tab_type", filterId);
        a4PrintPreviewIntent.putExtra("a4_print_file_name", fileName);
        a4PrintPreviewIntent.putExtra("a4_print_file_type", fileTabType);
        a4PrintPreviewIntent.putExtra("box_print_range", printRange);
        a4PrintPreviewIntent.putExtra("box_preview_image_list", photoPathList);
        a4PrintPreviewIntent.putExtra("box_umeng_evenid", eventId);
        a4PrintPreviewIntent.putExtra("box_umeng_describe", eventName);
        a4PrintPreviewIntent.putExtra("a4_img_is_recevery", isRedundantImg);
        a4PrintPreviewIntent.putExtra("editModel", editModel);
        context.startActivity(a4PrintPreviewIntent);
    }

    public static void launch(Context context, int printType, int editModel, int filterId, String fileName,
                              String fileTabType, int printRange, ArrayList<String> photoPathList, String eventId,
                              String eventName, boolean isRedundantImg, String taskType) {
        PreferenceStore.putString2(context, "KEY_A4_PHOTO_LIST", "");
        Intent a4PrintPreviewIntent = new Intent(context, A4PrintCertificatePreviewActivity.class);
        a4PrintPreviewIntent.putExtra("box_print_type", printType);
        a4PrintPreviewIntent.putExtra("a4_print_file_tab_type", filterId);
        a4PrintPreviewIntent.putExtra("a4_print_file_name", fileName);
        a4PrintPreviewIntent.putExtra("a4_print_file_type", fileTabType);
        a4PrintPreviewIntent.putExtra("box_print_range", printRange);
        a4PrintPreviewIntent.putExtra("box_preview_image_list", photoPathList);
        a4PrintPreviewIntent.putExtra("box_umeng_evenid", eventId);
        a4PrintPreviewIntent.putExtra("box_umeng_describe", eventName);
        a4PrintPreviewIntent.putExtra("a4_img_is_recevery", isRedundantImg);
        a4PrintPreviewIntent.putExtra("editModel", editModel);
        a4PrintPreviewIntent.putExtra("task_type", taskType);
        context.startActivity(a4PrintPreviewIntent);
    }


    /**
     * Template-print launcher that, unlike the one below, leaves the stored photo list untouched.
     */
    public static void launchMoudelPrint(Context context, int editModel, int printType, int filterId, String fileName,
                                         String fileTabType, int printRange, ArrayList<String> photoPathList,
                                         String eventId, String eventName, boolean isMoudelPrint, String taskType) {
        Intent a4PrintPreviewIntent = new Intent(context, A4PrintCertificatePreviewActivity.class);
        a4PrintPreviewIntent.putExtra("box_print_type", printType);
        a4PrintPreviewIntent.putExtra("a4_print_file_tab_type", filterId);
        a4PrintPreviewIntent.putExtra("a4_print_file_name", fileName);
        a4PrintPreviewIntent.putExtra("a4_print_file_type", fileTabType);
        a4PrintPreviewIntent.putExtra("box_print_range", printRange);
        a4PrintPreviewIntent.putExtra("box_preview_image_list", photoPathList);
        a4PrintPreviewIntent.putExtra("box_umeng_evenid", eventId);
        a4PrintPreviewIntent.putExtra("box_umeng_describe", eventName);
        a4PrintPreviewIntent.putExtra("a4_modul_print", isMoudelPrint);
        a4PrintPreviewIntent.putExtra("task_type", taskType);
        a4PrintPreviewIntent.putExtra("editModel", editModel);
        context.startActivity(a4PrintPreviewIntent);
    }

    public static void launchMoudelPrint(Context context, boolean isSuportTwoFacePrint, int printType, int filterId, String fileName,
                                         String fileTabType, int printRange, ArrayList<String> photoPathList,
                                         String eventId, String eventName, boolean isMoudelPrint, PaperPrintBean paperPrintBean, int editModel) {
        PreferenceStore.putString2(context, "KEY_A4_PHOTO_LIST", "");
        Intent a4PrintPreviewIntent = new Intent(context, A4PrintCertificatePreviewActivity.class);
        a4PrintPreviewIntent.putExtra("box_print_type", printType);
        a4PrintPreviewIntent.putExtra("a4_print_file_tab_type", filterId);
        a4PrintPreviewIntent.putExtra("a4_print_file_name", fileName);
        a4PrintPreviewIntent.putExtra("a4_print_file_type", fileTabType);
        a4PrintPreviewIntent.putExtra("box_print_range", printRange);
        a4PrintPreviewIntent.putExtra("box_preview_image_list", photoPathList);
        a4PrintPreviewIntent.putExtra("box_umeng_evenid", eventId);
        a4PrintPreviewIntent.putExtra("box_umeng_describe", eventName);
        a4PrintPreviewIntent.putExtra("a4_modul_print", isMoudelPrint);
        a4PrintPreviewIntent.putExtra("a4_print_suport_two_face_print", isSuportTwoFacePrint);
        // For this putExtra to compile, PaperPrintBean must be Parcelable or Serializable.
        a4PrintPreviewIntent.putExtra("bean", paperPrintBean);
        a4PrintPreviewIntent.putExtra("editModel", editModel);

        context.startActivity(a4PrintPreviewIntent);
    }

    public static void launch(Context context, int editModel,int printType, int filterId, String fileName,
                              String fileType, int printRange, String eventId, String eventName, boolean showSepate) {
        Intent a4PrintPreviewIntent = new Intent(context, A4PrintCertificatePreviewActivity.class);
        a4PrintPreviewIntent.putExtra("box_print_type", printType);
        a4PrintPreviewIntent.putExtra("a4_print_file_tab_type", filterId);
        a4PrintPreviewIntent.putExtra("a4_print_file_name", fileName);
        a4PrintPreviewIntent.putExtra("a4_print_file_type", fileType);
        a4PrintPreviewIntent.putExtra("box_print_range", printRange);
        a4PrintPreviewIntent.putExtra("box_umeng_evenid", eventId);
        a4PrintPreviewIntent.putExtra("box_umeng_describe", eventName);
        // Only this launcher sets the separator flag; with the others the extra is absent.
        a4PrintPreviewIntent.putExtra("SHOWSEPARATE", showSepate);
        a4PrintPreviewIntent.putExtra("editModel", editModel);
        context.startActivity(a4PrintPreviewIntent);
    }


    /**
     * 设置显示的内容
     *
     */
    private void setTextContent() {
        // Delayed variant for callers that do not need the switch message; the returned text is
        // dropped.
        setTextContent(true);
    }

    /**
     * Reads the stored paper type, refreshes the matching paper option and returns the text
     * announcing the switch. Type 0 is roll paper, 1 and 3 are black-mark folded paper with the
     * same text, 2 is A4 and 4 is paged paper. Any other value returns null and refreshes no paper
     * view.
     */
    private String setTextContent(boolean isdelayed) {
        int type;
        String message = null;
        // The key is the CHROMA key with "47" appended, and the default is 0, so with nothing
        // stored the roll paper branch runs. The last two arguments depend on the connected model:
        // B3 for the first, P85 or P90 for the second.
        type = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
        // Set on every call, whatever type is read.
        mIdentifyErrors = true;
        PrintManager2.getInstance().getDevInfo();
        // A4 only produces the message; no paper view is refreshed for it here.
        if (type == 2) { // 设置A4
            message = "纸质类型已切换为A4纸";


        } else if (type == 1) {
            if (mTvFoldPaper != null) {
                // When delayed, the refresh goes through View.post and runs later on the UI thread
                // instead of inside this call. Otherwise it runs at once on the calling thread.
                if (isdelayed) {
                    mTvFoldPaper.post(this::refreshFoldPaperView);
                } else {
                    refreshFoldPaperView();
                }
            }
            message = "纸张类型已切换为黑标折叠纸";
        } else if (type == 3) {

            if (mTvBlackPaper != null) {

                if (isdelayed) {
                    mTvBlackPaper.post(this::refreshBlackPaperView);
                } else {
                    refreshBlackPaperView();
                }
            } else {
                refreshBlackPaperView();
            }
            message = "纸张类型已切换为黑标折叠纸";

        } else if (type == 4 && PrintManager2.getInstance().getDevInfo() != null && PrintManager2.getInstance().isA40Series()) {
            if (mTvTwoSidedFoldPager != null) {
                if (isdelayed) {
                    mTvTwoSidedFoldPager.post(this::refreshSidedFoldPagerView);
                } else {
                    refreshSidedFoldPagerView();
                }
            }
            message = "纸张类型已切换为分页纸";

        } else if (type == 0) {
            if (mTvRollPaper != null) {
                if (isdelayed) {
                    mTvRollPaper.post(this::refreshRollPaperView);
                } else {
                    refreshRollPaperView();
                }
            }
            message = "纸质类型已切换为卷纸";

        }
        // Updated whenever this view is bound, regardless of which paper type was read.
        if (mTvMoreSettings != null) {
            setMoreSettingsContent();
        }
        return message;
    }

    /**
     * Static bridges that let other classes read private state or call private methods of a given
     * activity. The getters hand back the field itself, so the caller sees the same Bitmap or
     * StringBuilder the activity holds.
     */
    public static Bitmap getShowFlyodPhysicalLength(A4PrintCertificatePreviewActivity activity) {
        return activity.mShowFlyodPhysicalLength;
    }

    public static void accessDoClickPrint(A4PrintCertificatePreviewActivity activity) {
        activity.doClickPrint();
    }

    public static Bitmap getShowPhysicalLength(A4PrintCertificatePreviewActivity activity) {
        return activity.mShowPhysicalLength;
    }

    public static void accessDoPrint(A4PrintCertificatePreviewActivity activity, boolean isTwoSidedPrint) {
        activity.doPrint(isTwoSidedPrint);
    }

    public static boolean isShowSeparate(A4PrintCertificatePreviewActivity activity) {
        return activity.mShowSeparate;
    }

    public static void accessGetBitmapListOld(A4PrintCertificatePreviewActivity activity, ImageModel model, Bitmap bitmap,
                                              float offsetX, float offsetY) {
        activity.getBitmapListOld(model, bitmap, offsetX, offsetY);
    }

    public static StringBuilder getSrcUrl(A4PrintCertificatePreviewActivity activity) {
        return activity.mSrcUrl;
    }

    public static void accessOnDealPrintContent(A4PrintCertificatePreviewActivity activity) {
        activity.onDealPrintContent();
    }

    public static int getStartPage(A4PrintCertificatePreviewActivity activity) {
        return activity.mStartPage;
    }

    public static void accessOnMoreSettingsClick(A4PrintCertificatePreviewActivity activity) {
        activity.onMoreSettingsClick();
    }

    public static int getSumPage(A4PrintCertificatePreviewActivity activity) {
        return activity.mSumPage;
    }

    public static void accessSaveHistory(A4PrintCertificatePreviewActivity activity) {
        activity.saveHistory();
    }

    public static String getTaskType(A4PrintCertificatePreviewActivity activity) {
        return activity.mTaskType;
    }

    public static boolean accessSelectTwoFace(A4PrintCertificatePreviewActivity activity) {
        return activity.selectTwoFace();
    }

    public static boolean isTearPaperPrint(A4PrintCertificatePreviewActivity activity) {
        return activity.mTearPaperPrint;
    }

    public static void accessSetMoreSettingsContent(A4PrintCertificatePreviewActivity activity) {
        activity.setMoreSettingsContent();
    }

    /**
     * Polls print status over Wi-Fi. Message 1 runs one query and schedules the next; message 2
     * stops the cycle. The no-argument Handler constructor binds to the Looper of the thread that
     * creates it, so it must be built on a thread that has one.
     */
    public static class WifiPrintHandler extends Handler {
        /**
         * Held weakly so that delayed messages still in the queue do not keep a finished activity
         * in memory.
         */
        public final WeakReference<A4PrintCertificatePreviewActivity> activityRef;

        public WifiPrintHandler(A4PrintCertificatePreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4PrintCertificatePreviewActivity activity = activityRef.get();
            // Once the activity has been collected, the message is dropped and nothing is
            // rescheduled, so the polling chain ends on its own.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                // Any exception while building or sending the query is only logged. The next poll
                // is still scheduled below, so one failed query does not stop polling.
                try {
                new A4WifiClient(activity).getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()),activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each handled message 1 queues exactly one successor 6000 ms later. Sending
                // message 1 again while a chain is running starts a second chain, and both then
                // poll side by side.
                sendEmptyMessageDelayed(1, 6000);
                break;
                case 2:
                    // Removes every pending message 1, which ends all running chains at once.
                    removeMessages(1);
                    break;
                default:
            }
        }
    }


    //对图像进行增强（高频强化）
    private Mat HighPassSharp(Mat m_src, int alpha, int ksize, double alpha2) {

        // 3x3 sharpening kernel with a centre of 5, the four direct neighbours at -1 and the
        // corners at 0. Its weights sum to 1, so flat regions pass through unchanged and only
        // edges are boosted. The anonymous subclass's initializer fills the values in place.
        Mat kernel = new Mat(3, 3, CvType.CV_32F) {
            {
                put(0, 0, 0);
                put(0, 1, -1);
                put(0, 2, 0);

                put(1, 0, -1);
                put(1, 1, 5);
                put(1, 2, -1);

                put(2, 0, 0);
                put(2, 1, -1);
                put(2, 2, 0);
            }
        };
        // Works on a copy so the caller's Mat is not changed. ksize is the number of passes, not a
        // kernel size.
        Mat m_dst = m_src.clone();
        for (int i = 0; i < ksize; i++) {
            Mat customFilter0 = new Mat();
            // Depth -1 keeps the source depth. With 8-bit images the results are saturated to
            // 0..255.
            Imgproc.filter2D(m_dst, customFilter0, -1, kernel);
            // Blends each pass back in as dst = (1 - alpha2) * dst + alpha2 * filtered. For
            // example, a pixel of 100 with four neighbours of 80 filters to 5*100 - 4*80 = 180,
            // and with alpha2 = 0.5 it becomes 140. Each pass sharpens the previous result, so the
            // effect compounds with ksize.
            Core.addWeighted(m_dst, 1 - alpha2, customFilter0, alpha2, 0, m_dst);
        }

        return m_dst;
    }


    public static int getWifiPrintCopiesNum(A4PrintCertificatePreviewActivity activity) {
        return activity.mWifiPrintCopiesNum;
    }

    public static void setPaperType(A4PrintCertificatePreviewActivity activity, int paperType) {
        activity.setPaperType6(paperType);
    }

    public static WifiPrintHandler getWifiPrintHandler(A4PrintCertificatePreviewActivity activity) {
        return activity.mWifiPrintHandler;
    }

    public static String getTextContent(A4PrintCertificatePreviewActivity activity, boolean isdelayed) {
        return activity.setTextContent(isdelayed);
    }

    /**
     * Returns the live list. Clearing it through this accessor empties the activity's own Wi-Fi
     * data.
     */
    public static List getWifiPrintList(A4PrintCertificatePreviewActivity activity) {
        return activity.mWifiPrintList;
    }

    public static void openPrintDialog(A4PrintCertificatePreviewActivity activity, boolean isPrintPreview, boolean twoFaceSelect) {
        activity.showPrintDialog(isPrintPreview, twoFaceSelect);
    }

    public static CustomA40PaperErrorTipPopup getPaperErrorTipPopup(A4PrintCertificatePreviewActivity activity) {
        return activity.paperErrorTipPopup;
    }

    public static Bitmap preprocessTattooPhoto(A4PrintCertificatePreviewActivity activity, Bitmap bitmap) {
        return activity.tattooPhotoPrintPreprocess(bitmap);
    }

    public static Semaphore getSemaphore(A4PrintCertificatePreviewActivity activity) {
        return activity.semaphore;
    }

    public static void refreshUI(A4PrintCertificatePreviewActivity activity) {
        activity.updataUI();
    }

    public static void setCancelTwoFacePrint(A4PrintCertificatePreviewActivity activity, boolean isCancelTwoFacePrint) {
        activity.isCancelTwoFacePrint = isCancelTwoFacePrint;
    }

    public static void setDealProgressing(A4PrintCertificatePreviewActivity activity, boolean isDealProgressing) {
        activity.isDealProgressing = isDealProgressing;
    }

    public static void setFirst(A4PrintCertificatePreviewActivity activity, boolean isFirst) {
        activity.isFirst = isFirst;
    }

    public static boolean isDealProgressing(A4PrintCertificatePreviewActivity activity) {
        return activity.isDealProgressing;
    }

    public static void setFront(A4PrintCertificatePreviewActivity activity, boolean isFront) {
        activity.isFront = isFront;
    }

    public static boolean isFirst(A4PrintCertificatePreviewActivity activity) {
        return activity.isFirst;
    }

    public static void setMiniPicture(A4PrintCertificatePreviewActivity activity, boolean isMiniPicture) {
        activity.isMiniPicture = isMiniPicture;
    }

    public static boolean isFront(A4PrintCertificatePreviewActivity activity) {
        return activity.isFront;
    }

    public static void setOpenCover(A4PrintCertificatePreviewActivity activity, boolean isOpenCover) {
        activity.isOpenCover = isOpenCover;
    }

    public static boolean isMoudelPrint(A4PrintCertificatePreviewActivity activity) {
        return activity.isMoudelPrint;
    }

    public static void setOutPaper(A4PrintCertificatePreviewActivity activity, boolean isOutPaper) {
        activity.isOutPaper = isOutPaper;
    }

    public static boolean isOpenCover(A4PrintCertificatePreviewActivity activity) {
        return activity.isOpenCover;
    }

    public static void setPrinting(A4PrintCertificatePreviewActivity activity, boolean isPrinting) {
        activity.isPrinting = isPrinting;
    }

    public static boolean isOutPaper(A4PrintCertificatePreviewActivity activity) {
        return activity.isOutPaper;
    }

    /**
     * Stores the caller's list itself, so later changes made by either side are seen by both.
     */
    public static void setBitmapList(A4PrintCertificatePreviewActivity activity, List mBitmapList) {
        activity.mBitmapList = mBitmapList;
    }

    public static boolean isSuportTwoSidedPrint(A4PrintCertificatePreviewActivity activity) {
        return activity.isSuportTwoSidedPrint;
    }

    public static void setCreateBusinessNum(A4PrintCertificatePreviewActivity activity, int mCreateBusinessNum) {
        activity.mCreateBusinessNum = mCreateBusinessNum;
    }

    public static A4PrintImageListAdapter getAdapter(A4PrintCertificatePreviewActivity activity) {
        return activity.mAdapter;
    }

    public static void setCustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity activity,
            CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup) {
        activity.mCustomA40PaperErrorAgainTipPopup = mCustomA40PaperErrorAgainTipPopup;
    }

    /**
     * Returns the live list, not a copy.
     */
    public static List getBitmapList(A4PrintCertificatePreviewActivity activity) {
        return activity.mBitmapList;
    }

    public static void setDoublePrintDialog(A4PrintCertificatePreviewActivity activity, DeviceDoublePrintDialog mDoublePrintDialog) {
        activity.mDoublePrintDialog = mDoublePrintDialog;
    }

    public static int getCopiesNum(A4PrintCertificatePreviewActivity activity) {
        return activity.mCopiesNum;
    }

    public static void setEndPage(A4PrintCertificatePreviewActivity activity, int mEndPage) {
        activity.mEndPage = mEndPage;
    }

    public static int getCreateBusinessNum(A4PrintCertificatePreviewActivity activity) {
        return activity.mCreateBusinessNum;
    }

    public static void setFileInfoList(A4PrintCertificatePreviewActivity activity, List mFileInfoList) {
        activity.mFileInfoList = mFileInfoList;
    }

    public static List getCreateBusinessNumEntityList(A4PrintCertificatePreviewActivity activity) {
        return activity.mCreateBusinessNumEntityList;
    }

    public static void setOpenCvBitmapNum(A4PrintCertificatePreviewActivity activity, int mOpenCvBitmapNum) {
        activity.mOpenCvBitmapNum = mOpenCvBitmapNum;
    }

    public static CustomA40PaperErrorAgainTipPopup getCustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity activity) {
        return activity.mCustomA40PaperErrorAgainTipPopup;
    }

    /**
     * Only assigns the field. setPaperType goes through setPaperType6 instead.
     */
    public static void setPaperTypeValue(A4PrintCertificatePreviewActivity activity, int mPaperType) {
        activity.mPaperType = mPaperType;
    }


    //==============自定义弹窗事件======================
    //反面打印不成功
    private void alertPrintReverseSideError() {

        //自定义弹窗
        if (customA4PrintReverseSidePopup == null) {
            // Created on the first call and reused on later ones.
            customA4PrintReverseSidePopup = new CustomA4PrintReverseSidePopup(A4PrintCertificatePreviewActivity.this, new CustomA4PrintReverseSidePopup.OnPrintListener() {
                @Override
                public void onPrint(boolean isPrint) {
                    if (isPrint) {
                        //继续打印反面
                        isFront = false;
                        setPaperType6(4);

                        callDoPrint(A4PrintCertificatePreviewActivity.this, true);

                    } else {
                        // Both answers leave the paper type at 4. Only confirming starts the
                        // back-side print.
                        setPaperType6(4);
                    }
                }
            });
        }

        // This guard keeps a second call from stacking the same popup while it is already on
        // screen.
        if (!customA4PrintReverseSidePopup.isShow()) {
            new Popups.PopupBuilder(A4PrintCertificatePreviewActivity.this)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .dismissOnBackPressed(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(customA4PrintReverseSidePopup)
                    .show();
        }


    }

    /**
     * Each call builds a new tip popup. Back presses and outside taps are disabled, so the user
     * must choose. Choosing cancel closes every open paper-error and print popup, each checked for
     * null and visibility first, and then reapplies the current paper type.
     */
    private void alertWarningPop() {
        //自定义弹窗
        mCustomTipPopup = new CustomTipPopup(A4PrintCertificatePreviewActivity.this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isConfirm) {
                if (!isConfirm) {

                    //关闭当前所有的弹窗
                    if (getCustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity.this) != null && getCustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity.this).isShow()) {
                        getCustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                    }

                    if (getPaperErrorTipPopup(A4PrintCertificatePreviewActivity.this) != null && getPaperErrorTipPopup(A4PrintCertificatePreviewActivity.this).isShow()) {
                        getPaperErrorTipPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                    }

                    if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).isShow()) {
                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                    }

                    //刷新界面
                    setPaperType6(getPaperType(A4PrintCertificatePreviewActivity.this));
                }
            }
        });

        Popups.PopupBuilder popupBuilder = new Popups.PopupBuilder(A4PrintCertificatePreviewActivity.this);
        popupBuilder.dismissOnBackPressed(false);
        popupBuilder.dismissOnTouchOutside(false);
        popupBuilder.isDestroyOnDismiss(false);
        popupBuilder.asCustom(mCustomTipPopup).show();
    }

    /**
     * Tip popup for stopping a Wi-Fi print. Like alertWarningPop, it cannot be dismissed by a back
     * press or an outside tap.
     */
    private void alertWifiPrintClosePop() {
        //自定义弹窗
        mCustomTipPopup = new CustomTipPopup(A4PrintCertificatePreviewActivity.this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isConfirm) {
                if (!isConfirm) {

                    //清空打印列表
                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                        // The page list and the Wi-Fi byte list are emptied in place, not
                        // replaced, so any code holding them also sees the cancel.
                        getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                    }

                    //清空 wifi 传输的图片
                    if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                        getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                    }

                    //重置处理中和打印中的状态
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setPrinting(A4PrintCertificatePreviewActivity.this, false);

                    //关闭弹窗
                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();

                }
            }
        });

        Popups.PopupBuilder popupBuilder = new Popups.PopupBuilder(A4PrintCertificatePreviewActivity.this);
        popupBuilder.dismissOnBackPressed(false);
        popupBuilder.dismissOnTouchOutside(false);
        popupBuilder.isDestroyOnDismiss(false);
        popupBuilder.asCustom(mCustomTipPopup).show();
    }

    /**
     * Work starts at the first layout pass of mRlBox after this call. Page height comes from the
     * printer's page width and the print mode, and the layout then depends on the print type.
     */
    private void canvasBitmap() {
        // This try covers only registering the listener. Anything thrown later inside
        // onGlobalLayout runs outside it and is not caught here.
        try {
            mRlBox.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final A4PrintCertificatePreviewActivity activity = A4PrintCertificatePreviewActivity.this;
                            // The listener is removed first so the pages are built once per
                            // canvasBitmap call. If it stayed registered, every later layout pass
                            // would rebuild both lists and restart the image loop.
                            mRlBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Fresh lists on every run keep pages from an earlier run out of the
                            // new one. The adapter is pointed at the new show list only when the
                            // last page is published.
                            setBitmapList(activity, new ArrayList<Bitmap>());
                            setShowBitmapList(activity, new ArrayList<Bitmap>());
                            float actuallyPrintWidth = PrintManager2.getInstance().getPageWidth();
                            // Height follows page width by a ratio picked by print mode, but only
                            // on a capable device; otherwise 2970/2100 always applies. For a width
                            // of 2100 this gives 2880 in mode 0, 2860 in mode 4 and 2970 in every
                            // other mode.
                            float actuallyPrintHeight = PrintManager2.getInstance().isCurrentDeviceCapable() ? (getPrintMode(activity) == 0 ? 2880f * actuallyPrintWidth / 2100f : (getPrintMode(activity) == 4 ? (2860f * actuallyPrintWidth / 2100f) : (2970f * actuallyPrintWidth / 2100f))) : (2970f * actuallyPrintWidth / 2100f);
                            // This runs after the capability choice, so with isP81Connected and
                            // mode 1 the 2956/2100 ratio always wins, whatever
                            // isCurrentDeviceCapable returned. A width of 2100 gives 2956.
                            if (PrintManager2.getInstance().isP81Connected() && getPrintMode(activity) == 1) {
                                actuallyPrintHeight = 2956f * actuallyPrintWidth / 2100f;
                            }
                            // Every branch ends this loading state with disLoading once the last
                            // page is published.
                            activity.showLoading(false);
                            if (getPrintType(activity) == 205) {
                                // Cards are laid out on the page; on dual-side printers the print page is stretched to the target height
                                boolean dualSide = PrintManager2.getInstance().isDualSide();
                                float heightScale;
                                if (dualSide) {
                                    // Only the print page is stretched, by target DPI over page
                                    // width; the preview page keeps the unstretched height. For a
                                    // width of 1000 and a target of 1200 the scale is 1.2, so a
                                    // page 1414.3 pixels high prints 1697 pixels high.
                                    heightScale = BitmapProcessor.getTargetDpi() / actuallyPrintWidth;
                                } else {
                                    heightScale = 1.0f;
                                }
                                float printPageHeight = actuallyPrintHeight * heightScale;
                                int pageWidth = (int) actuallyPrintWidth;
                                int pageHeight = (int) printPageHeight;
                                Bitmap printBitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
                                Canvas printCanvas = new Canvas(printBitmap);
                                printCanvas.drawColor(Color.WHITE);
                                Bitmap showBitmap;
                                Canvas showCanvas;
                                if (dualSide) {
                                    showBitmap = Bitmap.createBitmap(pageWidth, (int) actuallyPrintHeight, Bitmap.Config.ARGB_8888);
                                    showCanvas = new Canvas(showBitmap);
                                    showCanvas.drawColor(Color.WHITE);
                                } else {
                                    // On single-side, preview and print share one bitmap, so every
                                    // draw on printCanvas also lands in the preview.
                                    showBitmap = printBitmap;
                                    showCanvas = printCanvas;
                                }
                                // Card sizes are in units of 1/1646 of 82% of the page width: a
                                // card is 856 by 540 units and the gap is 30. For a width of 2100
                                // the unit is about 1.046, giving a card of about 895.5 by 564.9
                                // and a gap of about 31.4.
                                float unit = actuallyPrintWidth * 0.82f / 1646f;
                                float cardWidth = unit * 856f;
                                float cardHeight = unit * 540f;
                                float printCardHeight = cardHeight * heightScale;
                                float cardGap = unit * 30f;
                                float printCardGap = heightScale * cardGap;
                                // This top margin centres two cards and one gap on the print page.
                                // With a page 2970 high and the card size above, (2970 - 2 × 564.9
                                // - 31.4) / 2 ≈ 904.4.
                                float printTop = (printPageHeight - printCardHeight * 2f - printCardGap) / 2f;
                                float showTop;
                                if (dualSide) {
                                    // The preview page is not stretched, so its top comes from the
                                    // unscaled height, card and gap.
                                    showTop = (actuallyPrintHeight - cardHeight * 2f - cardGap) / 2f;
                                } else {
                                    showTop = printTop;
                                }
                                for (int i = 0; i < getImageModelList(activity).size(); i++) {
                                    Bitmap originBitmap = ImageUtils.decodeBitmapFromPath(((ImageModel) getImageModelList(activity).get(i)).getLocal_path());
                                    int cardWidthPx = (int) cardWidth;
                                    // The print card is scaled to the stretched height. On
                                    // single-side heightScale is 1, so it matches the preview
                                    // size.
                                    Bitmap printCard = OpenCVUtils.autoGammaDitherBitmap(ImageUtils.scaleBitmapToSize(originBitmap, cardWidthPx, (int) printCardHeight, false));
                                    Bitmap showCard;
                                    if (dualSide) {
                                        // Dual-side needs a second, unstretched scaling from the
                                        // same source, so originBitmap stays alive for both. The
                                        // single-side branch recycles it only after printCard
                                        // exists.
                                        showCard = OpenCVUtils.autoGammaDitherBitmap(ImageUtils.scaleBitmapToSize(originBitmap, cardWidthPx, (int) cardHeight, true));
                                    } else {
                                        if (!originBitmap.isRecycled()) {
                                            originBitmap.recycle();
                                        }
                                        showCard = printCard;
                                    }
                                    // Separate mode puts each card centred on its own page. The
                                    // first card reuses the page made before the loop, and every
                                    // later card gets a new white page.
                                    if (isShowSeparate(activity)) {
                                        if (i != 0) {
                                            printBitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
                                            printCanvas = new Canvas(printBitmap);
                                            printCanvas.drawColor(Color.WHITE);
                                            if (dualSide) {
                                                showBitmap = Bitmap.createBitmap(pageWidth, (int) actuallyPrintHeight, Bitmap.Config.ARGB_8888);
                                                showCanvas = new Canvas(showBitmap);
                                                showCanvas.drawColor(Color.WHITE);
                                            }
                                        }
                                        // The centring offset uses int division: a page 2100 wide
                                        // and a card 895 wide give (2100 - 895) / 2 = 602.
                                        printCanvas.drawBitmap(printCard, Math.abs(printBitmap.getWidth() - printCard.getWidth()) / 2, Math.abs(printBitmap.getHeight() - printCard.getHeight()) / 2, null);
                                        if (dualSide) {
                                            showCanvas.drawBitmap(showCard, Math.abs(showBitmap.getWidth() - showCard.getWidth()) / 2, Math.abs(showBitmap.getHeight() - showCard.getHeight()) / 2, null);
                                        }
                                    } else {
                                        float cardTop;
                                        // On the shared page the first card sits one gap below
                                        // printTop, and each later card sits four gaps below the
                                        // bottom of the one before. The preview top moves by the
                                        // unscaled gaps in step.
                                        if (i != 0) {
                                            cardTop = printTop + printCardGap * 4f;
                                            showTop += 4f * cardGap;
                                        } else {
                                            cardTop = printTop + printCardGap;
                                            showTop += cardGap;
                                        }
                                        printCanvas.drawBitmap(printCard, Math.abs(printBitmap.getWidth() - printCard.getWidth()) / 2, cardTop, null);
                                        if (dualSide) {
                                            showCanvas.drawBitmap(showCard, Math.abs(showBitmap.getWidth() - showCard.getWidth()) / 2, showTop, null);
                                        }
                                        // The next card's position comes from the real pixel
                                        // height of the drawn card, not from printCardHeight.
                                        printTop = cardTop + printCard.getHeight();
                                        if (dualSide) {
                                            showTop += (float) showCard.getHeight();
                                        }
                                    }
                                    // In separate mode each page is added as soon as its card is
                                    // drawn. The shared page is added only once, after the last
                                    // card.
                                    if (isShowSeparate(activity)) {
                                        getShowBitmapList(activity).add(dualSide ? showBitmap : printBitmap);
                                        // The print list gets a mutable copy. On single-side the
                                        // preview entry and the print entry are therefore separate
                                        // bitmaps, even though both were drawn on one canvas.
                                        getBitmapList(activity).add(printBitmap.copy(printBitmap.getConfig(), true));
                                    }
                                    // Each image advances getOpenCvBitmapNum exactly once, and the
                                    // image that finds it at size - 1 publishes the lists and
                                    // resets it to 0. It must be 0 when canvasBitmap starts, or
                                    // the lists are published early or never. With 3 images the
                                    // updates see 0, 1 and then 2, and the third one publishes.
                                    if (getOpenCvBitmapNum(activity) == getImageModelList(activity).size() - 1) {
                                        if (!isShowSeparate(activity)) {
                                            getShowBitmapList(activity).add(dualSide ? showBitmap : printBitmap);
                                            getBitmapList(activity).add(printBitmap.copy(printBitmap.getConfig(), true));
                                        }
                                        setEndPage(activity, getShowBitmapList(activity).size());
                                        // The settings text is refreshed only while the
                                        // more-settings control is not selected.
                                        if (!mTvMoreSettings.isSelected()) {
                                            callSetMoreSettingsContent(activity);
                                        }
                                        getAdapter(activity).setList(getShowBitmapList(activity));
                                        // Reset so the next run counts from 0 again.
                                        setOpenCvBitmapNum(activity, 0);
                                        disLoading();
                                    } else {
                                        setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                    }
                                }
                            } else if (getPrintType(activity) != 203 && getPrintType(activity) != 266) {
                                // actuallyPrintHeight is reassigned above, so the anonymous
                                // classes below cannot capture it; they capture this final copy
                                // instead. actuallyPrintWidth is never reassigned and is captured
                                // directly.
                                final float printHeight = actuallyPrintHeight;
                                ThreadUtils.runOnBackground(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // With no image models, the plain local path list is
                                            // used instead.
                                            if (getImageModelList(activity) != null && getImageModelList(activity).size() > 0) {
                                                for (int i = 0; i < getImageModelList(activity).size(); i++) {
                                                    ImageModel imageModel = (ImageModel) getImageModelList(activity).get(i);
                                                    FilterItem model;
                                                    if (imageModel.isDocModel()) {
                                                        model = imageModel.getDoc_model();
                                                    } else {
                                                        model = imageModel.getModel();
                                                    }
                                                    if (model != null) {
                                                        Map<String, Object> pMap = new HashMap<>();
                                                        // Filter tracking is sent only for edit models 74
                                                        // and 73, and only when the image has a filter
                                                        // model. getName yields a string resource id.
                                                        if (getEditModel(activity) == 74) {
                                                            pMap.put("滤镜", A4PrintCertificatePreviewActivity.this.getResources().getString(model.getName()));
                                                            EventTracker.getInstance().trackEvent("图片打印_排版方式", pMap);
                                                        } else if (getEditModel(activity) == 73) {
                                                            pMap.put("滤镜", A4PrintCertificatePreviewActivity.this.getResources().getString(model.getName()));
                                                            EventTracker.getInstance().trackEvent("A4_图片打印_自由布局_打印", pMap);
                                                        }
                                                    }
                                                    String path;
                                                    //单张先判断是否是自动适配宽度
                                                    if (imageModel.isWrapContent()) {
                                                        if (model != null && model.getId() != -1 && model.getId() != 17 && model.getId() != 15 && model.getId() != 16) {
                                                            path = imageModel.getLocalTempPath();
                                                        } else {
                                                            path = imageModel.getLocal_path();
                                                        }
                                                    } else {
                                                        if (model != null && model.getId() != -1 && model.getId() != 17) {
                                                            path = imageModel.getLocalTempPath();
                                                        } else {
                                                            path = imageModel.getLocal_path();
                                                        }
                                                    }
                                                    // A clear-mark image always uses its recovery
                                                    // bitmap, overriding the choice above.
                                                    if (imageModel.isClearMark()) {
                                                        path = imageModel.getTempReceveryBitmap();
                                                    }
                                                    // An empty path falls back to the original file. A
                                                    // null path throws here, and the catch at the bottom
                                                    // ends the whole loop.
                                                    if (path.isEmpty()) {
                                                        path = imageModel.getLocal_path();
                                                    }
                                                    Bitmap originBitmap = ImageUtils.decodeBitmapFromPath(path);
                                                    if (imageModel.isWrapContent()) {
                                                        if (model != null && model.getId() != -1 && model.getId() != 17) {
                                                            if (model.getId() == 15) {
                                                                originBitmap = OpenCVUtils.normalizeBitmap(originBitmap);
                                                                // The smaller of the two ratios keeps the aspect
                                                                // ratio and fits the page. A 4000×3000 image on a
                                                                // 2100×2970 page gets min(0.525, 0.99) = 0.525,
                                                                // giving 2100×1575 drawn 697 pixels from the top.
                                                                float scale = Math.min(actuallyPrintWidth / originBitmap.getWidth(), (float) (printHeight) / originBitmap.getHeight());
                                                                Bitmap scaleBitmap = ImageUtils.scaleBitmapWithRecycle(originBitmap, scale, scale, false);
                                                                Bitmap canvasBitmap = Bitmap.createBitmap((int) actuallyPrintWidth, (int) printHeight, Bitmap.Config.ARGB_8888);
                                                                Canvas canvas = new Canvas(canvasBitmap);
                                                                canvas.drawColor(Color.WHITE);
                                                                canvas.drawBitmap(scaleBitmap, Math.abs(canvasBitmap.getWidth() - scaleBitmap.getWidth()) / 2, Math.abs(canvasBitmap.getHeight() - scaleBitmap.getHeight()) / 2, null);
                                                                Bitmap pImageBitmap = invokeTattooPhotoPreprocess(activity, canvasBitmap);
                                                                //同比例调整为纸张宽度 长度溢出去
                                                                float imageW = pImageBitmap.getWidth();
                                                                float imageH = pImageBitmap.getHeight();
                                                                // Width is set to the page width and height follows
                                                                // the ratio, so a tall result may run past the page
                                                                // height. A 1050×1485 result on a page 2100 wide
                                                                // becomes 2100×2970.
                                                                float ratio = imageW / imageH;
                                                                //适配打印幅面物理宽度
                                                                imageW = PrintManager2.getInstance().getPageWidth();
                                                                imageH = imageW / ratio;
                                                                Bitmap newBitmap = ImageUtils.resizeBitmap(pImageBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) imageH);
                                                                // The preview keeps newBitmap. On dual-side printers
                                                                // only the print copy is passed through resizeScaledHeight with the
                                                                // target DPI.
                                                                getShowBitmapList(activity).add(newBitmap);
                                                                Bitmap copyBit = newBitmap.copy(newBitmap.getConfig(), true);
                                                                if (PrintManager2.getInstance().isDualSide()) {
                                                                    float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                                    copyBit = OpenCVUtils.resizeScaledHeight(copyBit, copyBit.getWidth(), copyBit.getHeight(), actuallyPrintHeight2);
                                                                }
                                                                getBitmapList(activity).add(copyBit);
                                                                // This branch does not wait on the semaphore, so the
                                                                // loop moves to the next image right after posting
                                                                // this update.
                                                                ThreadUtils.runOnMain(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (getOpenCvBitmapNum(activity) == getImageModelList(activity).size() - 1) {
                                                                            setEndPage(activity, getShowBitmapList(activity).size());
                                                                            if (!mTvMoreSettings.isSelected()) {
                                                                                callSetMoreSettingsContent(activity);
                                                                            }
                                                                            getAdapter(activity).setList(getShowBitmapList(activity));
                                                                            setOpenCvBitmapNum(activity, 0);
                                                                            disLoading();
                                                                        } else {
                                                                            setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                                                        }
                                                                    }
                                                                });
                                                            } else if (model.getId() == 16) {
                                                                originBitmap = OpenCVUtils.adaptiveBinarizeDefault(originBitmap);
                                                                float scale = Math.min(actuallyPrintWidth / originBitmap.getWidth(), (float) (printHeight) / originBitmap.getHeight());
                                                                Bitmap scaleBitmap = ImageUtils.scaleBitmapWithRecycle(originBitmap, scale, scale, false);
                                                                Bitmap canvasBitmap = Bitmap.createBitmap((int) actuallyPrintWidth, (int) printHeight, Bitmap.Config.ARGB_8888);
                                                                Canvas canvas = new Canvas(canvasBitmap);
                                                                canvas.drawColor(Color.WHITE);
                                                                canvas.drawBitmap(scaleBitmap, Math.abs(canvasBitmap.getWidth() - scaleBitmap.getWidth()) / 2, Math.abs(canvasBitmap.getHeight() - scaleBitmap.getHeight()) / 2, null);
                                                                Bitmap pImageBitmap = invokeTattooPhotoPreprocess(activity, canvasBitmap);
                                                                //同比例调整为纸张宽度 长度溢出去
                                                                float imageW = pImageBitmap.getWidth();
                                                                float imageH = pImageBitmap.getHeight();
                                                                float ratio = imageW / imageH;
                                                                //适配打印幅面物理宽度
                                                                imageW = PrintManager2.getInstance().getPageWidth();
                                                                imageH = imageW / ratio;
                                                                Bitmap newBitmap = ImageUtils.resizeBitmap(pImageBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) imageH);
                                                                getShowBitmapList(activity).add(newBitmap);
                                                                Bitmap copyBit = newBitmap.copy(newBitmap.getConfig(), true);
                                                                if (PrintManager2.getInstance().isDualSide()) {
                                                                    float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                                    copyBit = OpenCVUtils.resizeScaledHeight(copyBit, copyBit.getWidth(), copyBit.getHeight(), actuallyPrintHeight2);
                                                                }
                                                                getBitmapList(activity).add(copyBit);
                                                                ThreadUtils.runOnMain(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (getOpenCvBitmapNum(activity) == getImageModelList(activity).size() - 1) {
                                                                            setEndPage(activity, getShowBitmapList(activity).size());
                                                                            if (!mTvMoreSettings.isSelected()) {
                                                                                callSetMoreSettingsContent(activity);
                                                                            }
                                                                            getAdapter(activity).setList(getShowBitmapList(activity));
                                                                            setOpenCvBitmapNum(activity, 0);
                                                                            disLoading();
                                                                        } else {
                                                                            setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                                                        }
                                                                    }
                                                                });
                                                            } else if (model.getId() == 19) {
                                                                // Id 19 reads the temp path above and still applies
                                                                // adaptiveBinarizeDefault here.
                                                                originBitmap = OpenCVUtils.adaptiveBinarizeDefault(originBitmap);
                                                                float scale = Math.min(actuallyPrintWidth / originBitmap.getWidth(), (float) (printHeight) / originBitmap.getHeight());
                                                                Bitmap scaleBitmap = ImageUtils.scaleBitmapWithRecycle(originBitmap, scale, scale, false);
                                                                Bitmap canvasBitmap = Bitmap.createBitmap((int) actuallyPrintWidth, (int) printHeight, Bitmap.Config.ARGB_8888);
                                                                Canvas canvas = new Canvas(canvasBitmap);
                                                                canvas.drawColor(Color.WHITE);
                                                                canvas.drawBitmap(scaleBitmap, Math.abs(canvasBitmap.getWidth() - scaleBitmap.getWidth()) / 2, Math.abs(canvasBitmap.getHeight() - scaleBitmap.getHeight()) / 2, null);
                                                                Bitmap pImageBitmap = invokeTattooPhotoPreprocess(activity, canvasBitmap);
                                                                //同比例调整为纸张宽度 长度溢出去
                                                                float imageW = pImageBitmap.getWidth();
                                                                float imageH = pImageBitmap.getHeight();
                                                                float ratio = imageW / imageH;
                                                                //适配打印幅面物理宽度
                                                                imageW = PrintManager2.getInstance().getPageWidth();
                                                                imageH = imageW / ratio;
                                                                Bitmap newBitmap = ImageUtils.resizeBitmap(pImageBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) imageH);
                                                                // Id 19 applies autoGammaBitmap unless this is a text print. On
                                                                // dual-side, autoGammaBitmap is applied separately to the preview
                                                                // and to the print copy after resizeScaledHeight. On single-side the
                                                                // copy goes unused and one newBitmap object goes
                                                                // into both lists.
                                                                Bitmap copyBit = newBitmap.copy(newBitmap.getConfig(), true);
                                                                if (PrintManager2.getInstance().isDualSide()) {
                                                                    if (!isTextPrint(activity)) {
                                                                        newBitmap = OpenCVUtils.autoGammaBitmap(newBitmap);
                                                                    }
                                                                    getShowBitmapList(activity).add(newBitmap);
                                                                    float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                                    copyBit = OpenCVUtils.resizeScaledHeight(copyBit, copyBit.getWidth(), copyBit.getHeight(), actuallyPrintHeight2);
                                                                    if (!isTextPrint(activity)) {
                                                                        copyBit = OpenCVUtils.autoGammaBitmap(copyBit);
                                                                    }
                                                                    getBitmapList(activity).add(copyBit);
                                                                } else {
                                                                    if (!isTextPrint(activity)) {
                                                                        newBitmap = OpenCVUtils.autoGammaBitmap(newBitmap);
                                                                    }
                                                                    getShowBitmapList(activity).add(newBitmap);
                                                                    // Both lists hold the same object here, unlike in
                                                                    // the other branches, so recycling one entry also
                                                                    // affects the other.
                                                                    getBitmapList(activity).add(newBitmap);
                                                                }
                                                                ThreadUtils.runOnMain(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (getOpenCvBitmapNum(activity) == getImageModelList(activity).size() - 1) {
                                                                            setEndPage(activity, getShowBitmapList(activity).size());
                                                                            if (mTvMoreSettings != null && !mTvMoreSettings.isSelected()) {
                                                                                callSetMoreSettingsContent(activity);
                                                                            }
                                                                            getAdapter(activity).setList(getShowBitmapList(activity));
                                                                            setOpenCvBitmapNum(activity, 0);
                                                                            disLoading();
                                                                        } else {
                                                                            setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                                                        }
                                                                    }
                                                                });
                                                            } else {
                                                                float scale = Math.min(actuallyPrintWidth / originBitmap.getWidth(), (float) (printHeight) / originBitmap.getHeight());
                                                                Bitmap scaleBitmap = ImageUtils.scaleBitmapWithRecycle(originBitmap, scale, scale, false);
                                                                Bitmap canvasBitmap = Bitmap.createBitmap((int) actuallyPrintWidth, (int) printHeight, Bitmap.Config.ARGB_8888);
                                                                Canvas canvas = new Canvas(canvasBitmap);
                                                                canvas.drawColor(Color.WHITE);
                                                                canvas.drawBitmap(scaleBitmap, Math.abs(canvasBitmap.getWidth() - scaleBitmap.getWidth()) / 2, Math.abs(canvasBitmap.getHeight() - scaleBitmap.getHeight()) / 2, null);
                                                                // processBitmap delivers its result through the
                                                                // callback, and the loop then waits on the semaphore
                                                                // below until that result is in the lists.
                                                                BitmapProcessor.processBitmap(invokeTattooPhotoPreprocess(activity, canvasBitmap), false, new OpenCVUtils.OnGetBitmapListener() {
                                                                    @Override
                                                                    public void onGetBitmap(Bitmap result) {
                                                                        // Here the print list takes the processed result and
                                                                        // the preview takes the copy, the reverse of the
                                                                        // branches above.
                                                                        getBitmapList(activity).add(result);
                                                                        Bitmap copyBitmap = result.copy(result.getConfig(), true);
                                                                        if (PrintManager2.getInstance().isDualSide()) {
                                                                            float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                                            // Despite its name, this value equals page width ×
                                                                            // result height ÷ target DPI and is passed to resizeToFixedSize as
                                                                            // an int. With a page width of 2100, a height of
                                                                            // 3564 and a target of 2520 it is 2970.
                                                                            float scale = PrintManager2.getInstance().getPageWidth() / (actuallyPrintHeight2 / copyBitmap.getHeight());
                                                                            copyBitmap = OpenCVUtils.resizeToFixedSize(copyBitmap, copyBitmap.getWidth(), (int) scale);
                                                                        }
                                                                        getShowBitmapList(activity).add(copyBitmap);
                                                                        ThreadUtils.runOnMain(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                if (getOpenCvBitmapNum(activity) == getImageModelList(activity).size() - 1) {
                                                                                    setEndPage(activity, getShowBitmapList(activity).size());
                                                                                    if (mTvMoreSettings != null && !mTvMoreSettings.isSelected()) {
                                                                                        callSetMoreSettingsContent(activity);
                                                                                    }
                                                                                    getAdapter(activity).setList(getShowBitmapList(activity));
                                                                                    setOpenCvBitmapNum(activity, 0);
                                                                                    disLoading();
                                                                                } else {
                                                                                    setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                                                                }
                                                                                // Released only after the lists and the counter are
                                                                                // updated, which lets the background loop move on to
                                                                                // the next image.
                                                                                getSemaphore(activity).release();
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                                // wait until the processed bitmap has been handed over before the next image
                                                                try {
                                                                    // Blocks this background thread until the runnable
                                                                    // posted above calls release, so images are
                                                                    // processed one at a time and the lists fill in
                                                                    // image order. The wait only paces the loop if the
                                                                    // semaphore holds no spare permit when the loop
                                                                    // starts.
                                                                    getSemaphore(activity).acquire();
                                                                } catch (InterruptedException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        } else {
                                                            // Wrap-content without a filter that needs its own
                                                            // step: the image is fitted and centred on a white
                                                            // page, then goes through either the text path or
                                                            // processBitmap.
                                                            float scale = Math.min(actuallyPrintWidth / originBitmap.getWidth(), (float) (printHeight) / originBitmap.getHeight());
                                                            Bitmap scaleBitmap = ImageUtils.scaleBitmapWithRecycle(originBitmap, scale, scale, false);
                                                            Bitmap canvasBitmap = Bitmap.createBitmap((int) actuallyPrintWidth, (int) printHeight, Bitmap.Config.ARGB_8888);
                                                            Canvas canvas = new Canvas(canvasBitmap);
                                                            canvas.drawColor(Color.WHITE);
                                                            canvas.drawBitmap(scaleBitmap, Math.abs(canvasBitmap.getWidth() - scaleBitmap.getWidth()) / 2, Math.abs(canvasBitmap.getHeight() - scaleBitmap.getHeight()) / 2, null);
                                                            // Text prints in edit models 74, 77 and 73 skip
                                                            // processBitmap and run adaptiveBinarizeDefault plus the preprocess
                                                            // synchronously, so there is no semaphore wait.
                                                            if ((getEditModel(activity) == 74 || getEditModel(activity) == 77 || getEditModel(activity) == 73) && isTextPrint(activity)) {
                                                                Bitmap newBitmap = OpenCVUtils.adaptiveBinarizeDefault(canvasBitmap);
                                                                Bitmap pImageBitmap = invokeTattooPhotoPreprocess(activity, newBitmap);
                                                                getShowBitmapList(activity).add(pImageBitmap);
                                                                Bitmap copyBit = pImageBitmap.copy(pImageBitmap.getConfig(), true);
                                                                if (PrintManager2.getInstance().isDualSide()) {
                                                                    float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                                    copyBit = OpenCVUtils.resizeScaledHeight(copyBit, copyBit.getWidth(), copyBit.getHeight(), actuallyPrintHeight2);
                                                                }
                                                                getBitmapList(activity).add(copyBit);
                                                                ThreadUtils.runOnMain(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        try {
                                                                            if (getOpenCvBitmapNum(activity) == getImageModelList(activity).size() - 1) {
                                                                                setEndPage(activity, getShowBitmapList(activity).size());
                                                                                if (mTvMoreSettings != null && !mTvMoreSettings.isSelected()) {
                                                                                    callSetMoreSettingsContent(activity);
                                                                                }
                                                                                if (getAdapter(activity) != null && getShowBitmapList(activity) != null) {
                                                                                    getAdapter(activity).setList(getShowBitmapList(activity));
                                                                                }
                                                                                setOpenCvBitmapNum(activity, 0);
                                                                                disLoading();
                                                                            } else {
                                                                                setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                                                            } else {
                                                                BitmapProcessor.processBitmap(invokeTattooPhotoPreprocess(activity, canvasBitmap),
                                                                        false, new OpenCVUtils.OnGetBitmapListener() {
                                                                            @Override
                                                                            public void onGetBitmap(Bitmap result) {
                                                                                getBitmapList(activity).add(result);
                                                                                Bitmap copyBitmap = result.copy(result.getConfig(), true);
                                                                                if (PrintManager2.getInstance().isDualSide()) {
                                                                                    float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                                                    float scale = PrintManager2.getInstance().getPageWidth() / (actuallyPrintHeight2 / copyBitmap.getHeight());
                                                                                    copyBitmap = OpenCVUtils.resizeToFixedSize(copyBitmap, copyBitmap.getWidth(), (int) scale);
                                                                                }
                                                                                getShowBitmapList(activity).add(copyBitmap);
                                                                                ThreadUtils.runOnMain(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        try {
                                                                                            if (getOpenCvBitmapNum(activity) == getImageModelList(activity).size() - 1) {
                                                                                                setEndPage(activity, getShowBitmapList(activity).size());
                                                                                                if (mTvMoreSettings != null && !mTvMoreSettings.isSelected()) {
                                                                                                    callSetMoreSettingsContent(activity);
                                                                                                }
                                                                                                if (getAdapter(activity) != null && getShowBitmapList(activity) != null) {
                                                                                                    getAdapter(activity).setList(getShowBitmapList(activity));
                                                                                                }
                                                                                                setOpenCvBitmapNum(activity, 0);
                                                                                                disLoading();
                                                                                            } else {
                                                                                                setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                                                                            }
                                                                                        } catch (Exception e) {
                                                                                            e.printStackTrace();
                                                                                        }
                                                                                        // This release sits outside the try, so the
                                                                                        // background loop is freed even when the update
                                                                                        // above throws.
                                                                                        getSemaphore(activity).release();
                                                                                    }
                                                                                });
                                                                            }
                                                                        });
                                                                try {
                                                                    getSemaphore(activity).acquire();
                                                                } catch (InterruptedException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // Images that are not wrap-content go to
                                                        // callGetBitmapListOld with the decoded bitmap and
                                                        // the page size. For the lists to be published, each
                                                        // of them must still advance the counter once.
                                                        callGetBitmapListOld(activity, imageModel, originBitmap, actuallyPrintWidth, printHeight);
                                                    }
                                                }
                                            } else {
                                                // For plain paths, each image is fitted, centred on
                                                // a white page and processed, one at a time through
                                                // the semaphore.
                                                for (int i = 0; i < getLocalPathList(activity).size(); i++) {
                                                    Bitmap originBitmap = ImageUtils.decodeBitmapFromPath((String) getLocalPathList(activity).get(i));
                                                    float scale = Math.min(actuallyPrintWidth / originBitmap.getWidth(), (float) (printHeight) / originBitmap.getHeight());
                                                    Bitmap scaleBitmap = ImageUtils.scaleBitmapWithRecycle(originBitmap, scale, scale, false);
                                                    Bitmap canvasBitmap = Bitmap.createBitmap((int) actuallyPrintWidth, (int) printHeight, Bitmap.Config.ARGB_8888);
                                                    Canvas canvas = new Canvas(canvasBitmap);
                                                    canvas.drawColor(Color.WHITE);
                                                    canvas.drawBitmap(scaleBitmap, Math.abs(canvasBitmap.getWidth() - scaleBitmap.getWidth()) / 2, Math.abs(canvasBitmap.getHeight() - scaleBitmap.getHeight()) / 2, null);
                                                    BitmapProcessor.processBitmap(canvasBitmap,
                                                            false, new OpenCVUtils.OnGetBitmapListener() {
                                                                @Override
                                                                public void onGetBitmap(final Bitmap bitmap) {
                                                                    // The callback switches to the UI thread before
                                                                    // touching the lists.
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            try {
                                                                                getBitmapList(activity).add(bitmap);
                                                                                Bitmap copyBitmap = bitmap.copy(bitmap.getConfig(), true);
                                                                                if (PrintManager2.getInstance().isDualSide()) {
                                                                                    float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                                                    float scale = PrintManager2.getInstance().getPageWidth() / (actuallyPrintHeight2 / copyBitmap.getHeight());
                                                                                    copyBitmap = OpenCVUtils.resizeToFixedSize(copyBitmap, copyBitmap.getWidth(), (int) scale);
                                                                                }
                                                                                getShowBitmapList(activity).add(copyBitmap);
                                                                                // Here the end is measured against the local path
                                                                                // list, not the image model list.
                                                                                if (getOpenCvBitmapNum(activity) == getLocalPathList(activity).size() - 1) {
                                                                                    setEndPage(activity, getShowBitmapList(activity).size());
                                                                                    if (mTvMoreSettings != null && !mTvMoreSettings.isSelected()) {
                                                                                        callSetMoreSettingsContent(activity);
                                                                                    }
                                                                                    getAdapter(activity).setList(getShowBitmapList(activity));
                                                                                    setOpenCvBitmapNum(activity, 0);
                                                                                    disLoading();
                                                                                } else {
                                                                                    setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                                                                }
                                                                                getSemaphore(activity).release();
                                                                            } catch (Exception e) {
                                                                                // The semaphore is released on failure too, so one
                                                                                // bad image cannot leave the background loop waiting
                                                                                // forever.
                                                                                getSemaphore(activity).release();
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                            });
                                                    try {
                                                        getSemaphore(activity).acquire();
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            A4PrintCertificatePreviewActivity.this.disLoading();
                                            A4PrintCertificatePreviewActivity.this.showToast("加载失败");
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // Types 203 and 266 use only the first local path, passing it
                                // through adaptiveBinarizeDefault before fitting.
                                Bitmap front = OpenCVUtils.adaptiveBinarizeDefault(ImageUtils.decodeBitmapFromPath((String) getLocalPathList(activity).get(0)));
                                float frontScale = (float) actuallyPrintWidth / (float) front.getWidth();
                                float frontHeightScale = (float) actuallyPrintHeight / (float) front.getHeight();
                                frontScale = frontScale > frontHeightScale ? frontHeightScale : frontScale;
                                Bitmap scaledFront = ImageUtils.scaleBitmapWithRecycle(front, frontScale, frontScale, true);
                                Bitmap pageBitmap = Bitmap.createBitmap((int) actuallyPrintWidth, (int) actuallyPrintHeight, Bitmap.Config.ARGB_8888);
                                Canvas pageCanvas = new Canvas(pageBitmap);
                                pageCanvas.drawColor(Color.WHITE);
                                pageCanvas.drawBitmap(scaledFront, Math.abs(pageBitmap.getWidth() - scaledFront.getWidth()) / 2, Math.abs(pageBitmap.getHeight() - scaledFront.getHeight()) / 2, null);
                                // Processing runs only while the scaled image is still valid.
                                // Otherwise loading is dismissed and no page is added.
                                if (!scaledFront.isRecycled()) {
                                    // With a single image, one callback publishes the page
                                    // directly, without the counter.
                                    BitmapProcessor.processBitmapAsync(pageBitmap, !isTextPrint(activity), false, new OpenCVUtils.OnGetBitmapListener() {
                                        @Override
                                        public void onGetBitmap(final Bitmap result) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    getBitmapList(activity).add(result);
                                                    Bitmap copyBitmap = result.copy(result.getConfig(), true);
                                                    if (PrintManager2.getInstance().isDualSide()) {
                                                        float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                        float scale = PrintManager2.getInstance().getPageWidth() / (actuallyPrintHeight2 / copyBitmap.getHeight());
                                                        copyBitmap = OpenCVUtils.resizeToFixedSize(copyBitmap, copyBitmap.getWidth(), (int) scale);
                                                    }
                                                    getShowBitmapList(activity).add(copyBitmap);
                                                    setEndPage(activity, getShowBitmapList(activity).size());
                                                    // Called here without the selection check used in
                                                    // the other branches.
                                                    callSetMoreSettingsContent(activity);
                                                    getAdapter(activity).setList(getShowBitmapList(activity));
                                                    setOpenCvBitmapNum(activity, 0);
                                                    disLoading();
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    disLoading();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final int WHAT_A4_WIFI_PRINT_STATUS = 1;
    private static final int WHAT_A4_WIFI_PRINT_STOP = 2;

    private void canvasCertificateBitmap() {
        //A4画布
        mRlBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // onGlobalLayout fires on every layout pass, so the listener removes itself first
                // and the canvas is built only once. Without this, each relayout would reset both
                // lists and render again.
                mRlBox.getViewTreeObserver().removeOnGlobalLayoutListener(this); // 移除监听器
                setBitmapList(A4PrintCertificatePreviewActivity.this, new ArrayList<>());
                setShowBitmapList(A4PrintCertificatePreviewActivity.this, new ArrayList<>());
                // rl_box的宽度即为A4画布的宽度
                float rl_box1Width = mRlBox.getWidth();
                //多少像素等于1毫米
                float pixelEqualsYiLiMi = rl_box1Width / 210;

                float rl_box_width = rl_box1Width;

                //打印纸张的宽度（毫米）换算成像素
                float draw_width = 297 * pixelEqualsYiLiMi;
                // Only paper types 0 and 4 change the width, and only when size-by-type is on.
                // Otherwise the width stays at 297 mm.
                if (PrintManager2.getInstance().isPaperSizeByType()) {
                    if (getPaperType(A4PrintCertificatePreviewActivity.this) == 0) {
                        draw_width = 288 * pixelEqualsYiLiMi;
                    } else if (getPaperType(A4PrintCertificatePreviewActivity.this) == 4) {
                        draw_width = 286 * pixelEqualsYiLiMi;
                    }
                }

                //画布高
                float rl_box_height;
                if (PrintManager2.getInstance().isPaperSizeByType()) {
                    if (getPaperType(A4PrintCertificatePreviewActivity.this) == 0) {
                        rl_box_height = 288 * pixelEqualsYiLiMi;
                    } else if (getPaperType(A4PrintCertificatePreviewActivity.this) == 4) {
                        rl_box_height = 286 * pixelEqualsYiLiMi;
                    } else {
                        rl_box_height = 291 * pixelEqualsYiLiMi;
                    }
                } else {
                    rl_box_height = 291 * pixelEqualsYiLiMi;
                }
                // This check runs after the paper-size branch, so for type 1 it overrides whatever
                // height was chosen above.
                if (PrintManager2.getInstance().isReducedPaperHeight()) {
                    if (getPaperType(A4PrintCertificatePreviewActivity.this) == 1) {
                        rl_box_height = 289.6f * pixelEqualsYiLiMi;
                    }

                }

                // The height is scaled by box width over print width. With 5 px/mm, 297 mm and 291
                // mm this gives (1050 / 1485) * 1455 ≈ 1029 px, which becomes the bitmap width
                // below.
                float draw_height = (rl_box_width / draw_width) * rl_box_height;

                //证件图片块的宽高
                float innerBlockWidth;
                float innerBlockHeight;
                if (getPrintType(A4PrintCertificatePreviewActivity.this) == 200) {
                    //身份证打印模式，用于宽  高
                    innerBlockWidth = 85.6f * pixelEqualsYiLiMi;
                    innerBlockHeight = 54 * pixelEqualsYiLiMi;
                } else if (getPrintType(A4PrintCertificatePreviewActivity.this) == 202) {
                    innerBlockWidth = 88 * pixelEqualsYiLiMi;
                    innerBlockHeight = 60 * pixelEqualsYiLiMi;
                } else {
                    innerBlockWidth = 143 * pixelEqualsYiLiMi;
                    innerBlockHeight = 105 * pixelEqualsYiLiMi;
                }

                int canvasHeight = (int) rl_box_height;
                // Both sizes are truncated to int here.
                Bitmap bitmap = Bitmap.createBitmap((int) draw_height, canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                showLoading(false);
                for (int i = 0; i < getImagePaths(A4PrintCertificatePreviewActivity.this).size(); i++) {
                    Bitmap bitmap1 = ImageUtils.decodeBitmapFromPath((String) getImagePaths(A4PrintCertificatePreviewActivity.this).get(i));
                    // Width and height are scaled separately, so each image is stretched to fill
                    // the block exactly and its aspect ratio is not kept.
                    float scaleWidth = ((float) innerBlockWidth / (float) bitmap1.getWidth());
                    float scaleHeight = ((float) innerBlockHeight / (float) bitmap1.getHeight());
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleHeight);

                    Bitmap result = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);

                    //居中
                    float left = bitmap.getWidth() / 2 - result.getWidth() / 2;
                    //第一张放在上半部分，其余放在下半部分
                    float top = i == 0 ? canvasHeight / 4 - result.getHeight() / 2
                            : canvasHeight / 2 + canvasHeight / 4 - result.getHeight() / 2;
                    canvas.drawBitmap(result, left, top, null);


                }

                Bitmap finalBitmap = bitmap;
                // Image processing runs on a worker thread. The result is posted back with
                // runOnUiThread because the lists and the adapter are changed there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BitmapProcessor.processBitmap(finalBitmap, false, new OpenCVUtils.OnGetBitmapListener() {
                            @Override
                            public void onGetBitmap(Bitmap bitmap) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getBitmapList(A4PrintCertificatePreviewActivity.this).add(bitmap);

                                        // The stored bitmap is kept as processed. The preview
                                        // works on a mutable copy, so resizing it does not change
                                        // what is kept in the bitmap list.
                                        Bitmap cloneNewBitmap = bitmap.copy(bitmap.getConfig(), true);

                                        if (PrintManager2.getInstance().isCustomHeightEnabled()) {
                                            //按参考比例换算出预览图的高度，宽度不变
                                            float referenceScale = BitmapProcessor.getReferenceScale();
                                            // This equals customHeight * height / referenceScale.
                                            // For example, 200 * 1000 / 400 = 500 px.
                                            float targetHeight = PrintManager2.getInstance().getCustomHeight() / (referenceScale / cloneNewBitmap.getHeight());
                                            cloneNewBitmap = OpenCVUtils.resizeToFixedSize(cloneNewBitmap, cloneNewBitmap.getWidth(), (int) targetHeight);
                                        }
                                        getShowBitmapList(A4PrintCertificatePreviewActivity.this).add(cloneNewBitmap);

                                        // The end page follows the number of preview bitmaps.
                                        setEndPage(A4PrintCertificatePreviewActivity.this, getShowBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                        callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                        getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                                        setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                        disLoading();
                                    }
                                });

                            }
                        });


                    }
                }).start();


            }
        });

    }

    /**
     * The handler holds the activity weakly so that pending delayed messages do not keep a
     * finished activity alive.
     */
    public static class PrintStatusHandler extends Handler {

        public final WeakReference<A4PrintCertificatePreviewActivity> activityRef;

        public PrintStatusHandler(A4PrintCertificatePreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity is gone, messages are ignored and nothing is rescheduled, so
            // polling stops.
            A4PrintCertificatePreviewActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Message 1 queries the status and reposts itself every 6000 ms.
                    case 1:
                        // Errors are only logged, so the rescheduling below still happens.
                        try {
                            A4WifiClient a4WifiClient = new A4WifiClient(activity);
                            a4WifiClient.getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 定时查询打印状态
                        sendEmptyMessageDelayed(1, 6000L);
                        break;
                    // Message 2 stops polling by removing any pending message 1.
                    case 2:
                        removeMessages(1);
                        break;
                }
            }
        }

    }

    /**
     * This builds the list of page bitmaps once layout completes, then hands them to the adapter
     * and clears the loading state.
     */
    private void canvasPhysicalBitmap() {
        // Toggling visibility requests a fresh layout pass, so the global layout listener below
        // gets a callback.
        mRlBox.setVisibility(View.GONE);
        mRlBox.setVisibility(View.VISIBLE);
        mRlBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // The listener removes itself first, so each call builds pages once and not on
                // every later layout.
                mRlBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Each run starts with a new, empty page list, and all pages are rebuilt.
                setPhysicalBitmapList(A4PrintCertificatePreviewActivity.this, new ArrayList<Bitmap>());
                // The page width is read once on the UI thread, before the worker starts.
                float printPageWidth = PrintManager2.getInstance().getPageWidth();
                // Edit models 73, 74 and 77 take the last branch. All others build pages through
                // OpenCV processing.
                if (getEditModel(A4PrintCertificatePreviewActivity.this) != 74
                        && getEditModel(A4PrintCertificatePreviewActivity.this) != 77
                        && getEditModel(A4PrintCertificatePreviewActivity.this) != 73) {
                    showLoading(false);
                    // Print types 203 and 266 build a single page from the first source. All
                    // others process every source on a worker thread.
                    if (getPrintType(A4PrintCertificatePreviewActivity.this) != 203
                        && getPrintType(A4PrintCertificatePreviewActivity.this) != 266) {
                        ThreadUtils.runAsync(new Runnable() { @Override public void run() {
                            if (getImageModelList(A4PrintCertificatePreviewActivity.this) != null
                                    && getImageModelList(A4PrintCertificatePreviewActivity.this).size() > 0) {
                                for (int i = 0; i < getImageModelList(A4PrintCertificatePreviewActivity.this).size(); i++) {
                                    ImageModel imageModel = (ImageModel) getImageModelList(A4PrintCertificatePreviewActivity.this).get(i);
                                    FilterItem filterItem = imageModel.getModel();
                                    String localTempPath;
                                    // The temp path is used only for a non-null filter whose id is
                                    // not -1, 15, 16 or 17. Otherwise the original local path is
                                    // used.
                                    if (filterItem != null && filterItem.getId() != -1 && filterItem.getId() != 17
                                            && filterItem.getId() != 15 && filterItem.getId() != 16) {
                                        localTempPath = imageModel.getLocalTempPath();
                                    } else {
                                        localTempPath = imageModel.getLocal_path();
                                    }
                                    // An empty temp path falls back to the original local path.
                                    if (localTempPath.isEmpty()) {
                                        localTempPath = imageModel.getLocal_path();
                                    }
                                    Bitmap sourceBitmap = ImageUtils.decodeBitmapFromPath(localTempPath);
                                    // Filters 15 and 16 get their own handling. Every other id
                                    // except -1 and 17 uses the general branch; -1, 17 and a null
                                    // filter use the dpi-based branch.
                                    if (filterItem != null && filterItem.getId() != -1 && filterItem.getId() != 17) {
                                        if (filterItem.getId() == 15) {
                                            // This never upscales. A 4200 px wide image gets 0.5
                                            // and becomes 2100 px; a 1000 px image keeps scale 1.
                                            float scale = Math.min(1.0F, 2100.0F / sourceBitmap.getWidth());
                                            Bitmap scaledBitmap = ImageUtils.scaleBitmapWithRecycle(sourceBitmap, scale, scale, false);
                                            // Every page is 2100 px wide and exactly as tall as
                                            // the scaled image.
                                            Bitmap pageBitmap = Bitmap.createBitmap((int) 2100.0F, scaledBitmap.getHeight(),
                                                    Bitmap.Config.ARGB_8888);
                                            Canvas canvas = new Canvas(pageBitmap);
                                            canvas.drawColor(Color.WHITE);
                                            // This centres the image horizontally. Heights match,
                                            // so the vertical offset is 0.
                                            canvas.drawBitmap(scaledBitmap,
                                                    Math.abs(pageBitmap.getWidth() - scaledBitmap.getWidth()) / 2,
                                                    Math.abs((pageBitmap.getHeight() - scaledBitmap.getHeight()) / 2), null);
                                            Bitmap resultBitmap = OpenCVUtils.resizeAndConvert(pageBitmap, PrintManager2.getInstance().getPageWidth());
                                            // This branch posts its result without the semaphore,
                                            // so the loop does not wait for it. Results posted
                                            // from the same worker still run on the UI thread in
                                            // posting order.
                                            runOnUiThread(new Runnable() { @Override public void run() {
                                                getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).add(resultBitmap);
                                                // The counter holds the number of finished images
                                                // minus one. Completion fires when this is the
                                                // size-th result, whichever branch produced the
                                                // earlier ones. All three filter branches share this
                                                // counter.
                                                if (getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this)
                                                        == getImageModelList(A4PrintCertificatePreviewActivity.this).size() - 1) {
                                                    setEndPage(A4PrintCertificatePreviewActivity.this,
                                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                                    if (!mTvMoreSettings.isSelected()) {
                                                        callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                                    }
                                                    getAdapter(A4PrintCertificatePreviewActivity.this).setList(
                                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                                    );
                                                    // The reset to 0 lets the next run start counting
                                                    // from scratch.
                                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                                    disLoading();
                                                } else {
                                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this,
                                                            getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this) + 1);
                                                }
                                            }});
                                        } else if (filterItem.getId() == 16) {
                                            float scale = Math.min(1.0F, 2100.0F / sourceBitmap.getWidth());
                                            // For filter 16, normalizeBitmap runs on the scaled image before it
                                            // is padded to page width.
                                            Bitmap scaledBitmap = OpenCVUtils.normalizeBitmap(
                                                    ImageUtils.scaleBitmapWithRecycle(sourceBitmap, scale, scale, false));
                                            Bitmap pageBitmap = Bitmap.createBitmap((int) 2100.0F, scaledBitmap.getHeight(),
                                                    Bitmap.Config.ARGB_8888);
                                            Canvas canvas = new Canvas(pageBitmap);
                                            canvas.drawColor(Color.WHITE);
                                            canvas.drawBitmap(scaledBitmap,
                                                    Math.abs(pageBitmap.getWidth() - scaledBitmap.getWidth()) / 2,
                                                    Math.abs((pageBitmap.getHeight() - scaledBitmap.getHeight()) / 2), null);
                                            // This resizes to the printer page width while keeping
                                            // the aspect ratio. For example, a 2100 x 3000 page at
                                            // width 600 gives height 600 / 0.7 ≈ 857.
                                            float ratio = (float) pageBitmap.getWidth() / pageBitmap.getHeight();
                                            float printHeight = PrintManager2.getInstance().getPageWidth() / ratio;
                                            Bitmap resultBitmap = ImageUtils.resizeBitmapExact(pageBitmap,
                                                    (int) PrintManager2.getInstance().getPageWidth(), (int) printHeight);
                                            runOnUiThread(new Runnable() { @Override public void run() {
                                                getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).add(resultBitmap);
                                                if (getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this)
                                                        == getImageModelList(A4PrintCertificatePreviewActivity.this).size() - 1) {
                                                    setEndPage(A4PrintCertificatePreviewActivity.this,
                                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                                    if (!mTvMoreSettings.isSelected()) {
                                                        callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                                    }
                                                    getAdapter(A4PrintCertificatePreviewActivity.this).setList(
                                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                                    );
                                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                                    disLoading();
                                                } else {
                                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this,
                                                            getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this) + 1);
                                                }
                                            }});
                                        } else {
                                            float scale = Math.min(1.0F, 2100.0F / sourceBitmap.getWidth());
                                            Bitmap scaledBitmap = ImageUtils.scaleBitmapWithRecycle(sourceBitmap, scale, scale, false);
                                            Bitmap pageBitmap = Bitmap.createBitmap((int) 2100.0F, scaledBitmap.getHeight(),
                                                    Bitmap.Config.ARGB_8888);
                                            Canvas canvas = new Canvas(pageBitmap);
                                            canvas.drawColor(Color.WHITE);
                                            canvas.drawBitmap(scaledBitmap,
                                                    Math.abs(pageBitmap.getWidth() - scaledBitmap.getWidth()) / 2,
                                                    Math.abs((pageBitmap.getHeight() - scaledBitmap.getHeight()) / 2), null);
                                            // The result arrives in a callback, not as a return
                                            // value. The list add, counter update and semaphore
                                            // release all happen inside the UI-thread runnable, so
                                            // the waiting worker resumes only after the counter
                                            // reflects this image.
                                            BitmapProcessor.processBitmap(pageBitmap, false, new OpenCVUtils.OnGetBitmapListener() {
                                                @Override
                                                public void onGetBitmap(Bitmap processedBitmap) {
                                                    runOnUiThread(new Runnable() { @Override public void run() {
                                                        getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).add(processedBitmap);
                                                        if (getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this)
                                                                == getImageModelList(A4PrintCertificatePreviewActivity.this).size() - 1) {
                                                            setEndPage(A4PrintCertificatePreviewActivity.this,
                                                                    getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                                            if (!mTvMoreSettings.isSelected()) {
                                                                callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                                            }
                                                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(
                                                                    getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                                            );
                                                            setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                                            disLoading();
                                                        } else {
                                                            setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this,
                                                                    getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this) + 1);
                                                        }
                                                        // Release comes after the counter update, so the
                                                        // next image's callback sees the incremented value.
                                                        getSemaphore(A4PrintCertificatePreviewActivity.this).release();
                                                    }});
                                                }
                                            });
                                            // 等待当前图片处理完成后再处理下一张
                                            try {
                                                // The worker blocks here until the callback above
                                                // releases. This keeps images going through
                                                // processBitmap one at a time and in list order. It
                                                // only blocks if the semaphore has no spare permit,
                                                // so one-at-a-time depends on it starting at zero.
                                                // If the thread is interrupted, the catch only logs
                                                // and the loop moves on without waiting.
                                                getSemaphore(A4PrintCertificatePreviewActivity.this).acquire();
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        // The width is captured before any dpi rescaling and feeds
                                        // the dpi == -1 formula below.
                                        float actualWidth = sourceBitmap.getWidth();
                                        int dpi = -1;
                                        try {
                                            // The dpi comes from the media file, while the pixels
                                            // come from the decoded temp or local path.
                                            ImageInfo imageInfo = ImageInfoReader.getImageInfo(new File(imageModel.getLocalMediaPath()));
                                            Logger2.log("imageInfo = " + imageInfo + "，该图片dpi为：" + imageInfo.getPhysicalWidthDpi());
                                            dpi = imageInfo.getPhysicalWidthDpi();
                                            if (dpi != -1) {
                                                // This converts pixels to millimetres at 25.4 mm per
                                                // inch. For example, 1000 px at 300 dpi gives 1000 /
                                                // 11.81 ≈ 84.7 mm.
                                                float mm = actualWidth / (dpi / 25.4F);
                                                Logger2.log("mm = " + mm + "，actualWidth = " + actualWidth);
                                                // The rate is capped at 1, so an image is only ever
                                                // shrunk. 84.7 mm gives about 0.41; 2480 px at 300
                                                // dpi (≈210 mm) gives 1.
                                                double rate = Math.min(mm / 206.0F, 1.0F);
                                                Logger2.log("rate = " + rate);
                                                int width = sourceBitmap.getWidth();
                                                Logger2.log("width = " + width);
                                                int height = (int) (sourceBitmap.getHeight() * rate);
                                                Logger2.log("imgBitmapHeight = " + sourceBitmap.getHeight() + "，height = " + height);
                                                // The canvas keeps the original width but uses the
                                                // reduced height. The shrunk image is centred, which
                                                // leaves white side margins.
                                                Bitmap bg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                                Canvas canvas = new Canvas(bg);
                                                canvas.drawColor(Color.WHITE);
                                                Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap,
                                                        (int) (width * rate), height, true);
                                                canvas.drawBitmap(scaledBitmap,
                                                        Math.abs(bg.getWidth() - scaledBitmap.getWidth()) / 2,
                                                        Math.abs((bg.getHeight() - scaledBitmap.getHeight()) / 2), null);
                                                canvas.save();
                                                canvas.restore();
                                                sourceBitmap = bg.copy(bg.getConfig(), true);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        Bitmap scaledBitmap;
                                        // Here dpi is still -1, either because none was found or
                                        // because reading failed before it was set. The formula
                                        // reduces to round(min(actualWidth, 2100)). For example,
                                        // 3000 px becomes 2100 and 1500 px stays 1500, with height
                                        // kept in proportion.
                                        if (dpi == -1) {
                                            float pageWidth = printPageWidth;
                                            float minWidth = Math.min(actualWidth * pageWidth / 2100.0F, pageWidth);
                                            float targetWidth = Math.round(2100.0F * minWidth / printPageWidth);
                                            scaledBitmap = ImageUtils.resizeBitmapWithRecycle(sourceBitmap, (int) targetWidth,
                                                    (int) (sourceBitmap.getHeight() * targetWidth / sourceBitmap.getWidth()), false);
                                        } else {
                                            // This path takes the dpi-adjusted bitmap as is,
                                            // without the 2100 px clamp used in the other branch.
                                            scaledBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
                                        }
                                        Bitmap pageBitmap = Bitmap.createBitmap((int) 2100.0F, scaledBitmap.getHeight(),
                                                Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(pageBitmap);
                                        canvas.drawColor(Color.WHITE);
                                        canvas.drawBitmap(scaledBitmap,
                                                Math.abs(pageBitmap.getWidth() - scaledBitmap.getWidth()) / 2,
                                                Math.abs((pageBitmap.getHeight() - scaledBitmap.getHeight()) / 2), null);
                                        BitmapProcessor.processBitmap(pageBitmap, false, new OpenCVUtils.OnGetBitmapListener() {
                                            @Override
                                            public void onGetBitmap(Bitmap processedBitmap) {
                                                runOnUiThread(new Runnable() { @Override public void run() {
                                                    getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).add(processedBitmap);
                                                    if (getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this)
                                                            == getImageModelList(A4PrintCertificatePreviewActivity.this).size() - 1) {
                                                        setEndPage(A4PrintCertificatePreviewActivity.this,
                                                                getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                                        if (!mTvMoreSettings.isSelected()) {
                                                            callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                                        }
                                                        getAdapter(A4PrintCertificatePreviewActivity.this).setList(
                                                                getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                                        );
                                                        setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                                        disLoading();
                                                    } else {
                                                        setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this,
                                                                getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this) + 1);
                                                    }
                                                    getSemaphore(A4PrintCertificatePreviewActivity.this).release();
                                                }});
                                            }
                                        });
                                        try {
                                            getSemaphore(A4PrintCertificatePreviewActivity.this).acquire();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                // Without image models, the print file paths are used directly.
                                // Completion is driven only by callbacks, so an empty list leaves
                                // the loading state untouched.
                                for (int i = 0; i < getPrintFileList(A4PrintCertificatePreviewActivity.this).size(); i++) {
                                    Bitmap sourceBitmap = ImageUtils.decodeBitmapFromPath(
                                            (String) getPrintFileList(A4PrintCertificatePreviewActivity.this).get(i));
                                    float scale = Math.min(1.0F, 2100.0F / sourceBitmap.getWidth());
                                    Bitmap scaledBitmap = ImageUtils.scaleBitmapWithRecycle(sourceBitmap, scale, scale, false);
                                    Bitmap pageBitmap = Bitmap.createBitmap((int) 2100.0F, scaledBitmap.getHeight(),
                                            Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(pageBitmap);
                                    canvas.drawColor(Color.WHITE);
                                    canvas.drawBitmap(scaledBitmap,
                                            Math.abs(pageBitmap.getWidth() - scaledBitmap.getWidth()) / 2,
                                            Math.abs((pageBitmap.getHeight() - scaledBitmap.getHeight()) / 2), null);
                                    BitmapProcessor.processBitmap(pageBitmap, false, new OpenCVUtils.OnGetBitmapListener() {
                                        @Override
                                        public void onGetBitmap(Bitmap processedBitmap) {
                                            runOnUiThread(new Runnable() { @Override public void run() {
                                                getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).add(processedBitmap);
                                                // Here completion is counted against the print file
                                                // list, not the image model list.
                                                if (getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this)
                                                        == getPrintFileList(A4PrintCertificatePreviewActivity.this).size() - 1) {
                                                    setEndPage(A4PrintCertificatePreviewActivity.this,
                                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                                    if (!mTvMoreSettings.isSelected()) {
                                                        callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                                    }
                                                    getAdapter(A4PrintCertificatePreviewActivity.this).setList(
                                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                                    );
                                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                                    disLoading();
                                                } else {
                                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this,
                                                            getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this) + 1);
                                                }
                                                getSemaphore(A4PrintCertificatePreviewActivity.this).release();
                                            }});
                                        }
                                    });
                                    try {
                                        getSemaphore(A4PrintCertificatePreviewActivity.this).acquire();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }});
                    } else {
                        // Only the first entry is turned into a page.
                        String imgPath = "";
                        if (getEditModel(A4PrintCertificatePreviewActivity.this) == 73
                            || getEditModel(A4PrintCertificatePreviewActivity.this) == 74) {
                            ImageModel imageModel = (ImageModel) getImageModelList(A4PrintCertificatePreviewActivity.this).get(0);
                            if (imageModel.getModel() != null && imageModel.getModel().getId() != -1
                                && imageModel.getModel().getId() != 17
                                && imageModel.getModel().getId() != 15
                                && imageModel.getModel().getId() != 16) {
                                imgPath = imageModel.getLocalTempPath();
                            } else {
                                imgPath = imageModel.getLocal_path();
                            }
                        } else {
                            imgPath = (String) getPrintFileList(A4PrintCertificatePreviewActivity.this).get(0);
                        }
                        Bitmap a3Bitmap = ImageUtils.decodeBitmapFromPath(imgPath);
                        // For text print, adaptiveBinarizeDefault runs on the full-resolution image before scaling.
                        // Otherwise autoGammaBitmap runs after scaling.
                        if (isTextPrint(A4PrintCertificatePreviewActivity.this)) {
                            a3Bitmap = OpenCVUtils.adaptiveBinarizeDefault(a3Bitmap);
                        }
                        float scale = Math.min(1f, 2100f / a3Bitmap.getWidth());
                        a3Bitmap = ImageUtils.scaleBitmapWithRecycle(a3Bitmap, scale, scale, false);
                        if (!isTextPrint(A4PrintCertificatePreviewActivity.this)) {
                            a3Bitmap = OpenCVUtils.autoGammaBitmap(a3Bitmap);
                        }

                        Bitmap w = Bitmap.createBitmap((int) (2100f), a3Bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas xCanvas = new Canvas(w);
                        xCanvas.drawColor(Color.WHITE);

                        // If the bitmap was recycled along the way, no page is added and only the
                        // loading state is cleared.
                        if (!a3Bitmap.isRecycled()) {
                            xCanvas.drawBitmap(a3Bitmap,
                                Math.abs(w.getWidth() - a3Bitmap.getWidth()) / 2,
                                Math.abs((w.getHeight() - a3Bitmap.getHeight()) / 2), null
                            );

                            // Decoding and the OpenCV calls above run synchronously inside the
                            // layout callback. Only the result is delivered through this listener.
                            BitmapProcessor.processBitmapWithCallback(
                                w, !isTextPrint(A4PrintCertificatePreviewActivity.this), false,
                                new OpenCVUtils.OnGetBitmapListener() { @Override
                            public void onGetBitmap(Bitmap bitmap) {
                                runOnUiThread(new Runnable() { @Override public void run() {
                                    getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).add(bitmap);
                                    setEndPage(A4PrintCertificatePreviewActivity.this,
                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                    // Unlike the other paths, this sets the settings content
                                    // whether or not the selector is selected.
                                    callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                    getAdapter(A4PrintCertificatePreviewActivity.this).setList(
                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                    );
                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                    disLoading();
                                }});
                            }}
                        );
                        }else {
                            disLoading();
                        }
                    }
                } else {
                    // With 2520 px over 210 units, ratio is 12 per unit. The ratio cancels, so
                    // otherWidth = 2520 * 282 / 291 ≈ 2442 px.
                    float wordWrapWidth = 2520;
                    float ratio = wordWrapWidth / 210.0F;
                    float otherWidth = wordWrapWidth / (291.0F * ratio) * (ratio * 282.0F);
                    showLoading(false);
                    // This loop processes each image to completion before the next, so it uses no
                    // semaphore or completion counter.
                    ThreadUtils.runAsync(new Runnable(){ @Override public void run() {
                        if (getImageModelList(A4PrintCertificatePreviewActivity.this) != null
                                && getImageModelList(A4PrintCertificatePreviewActivity.this).size() > 0) {
                            for (int i = 0; i < getImageModelList(A4PrintCertificatePreviewActivity.this).size(); i++) {
                                ImageModel imageModel = (ImageModel) getImageModelList(A4PrintCertificatePreviewActivity.this).get(i);
                                String localTempPath = imageModel.getLocalTempPath();
                                // For a clear-mark image, the recovery bitmap path replaces the
                                // temp path. Either one falls back to the local path when empty.
                                if (imageModel.isClearMark()) {
                                    localTempPath = imageModel.getTempReceveryBitmap();
                                }
                                if (localTempPath.isEmpty()) {
                                    localTempPath = imageModel.getLocal_path();
                                }
                                Bitmap bitmap = ImageUtils.decodeBitmapFromPath(localTempPath);
                                int bitmapWidth = bitmap.getWidth();
                                int bitmapHeight = bitmap.getHeight();
                                float scale;
                                // A wrap-content image is scaled straight to otherWidth, keeping
                                // its aspect ratio.
                                if (imageModel.isWrapContent()) {
                                    scale = otherWidth / bitmapWidth;
                                    bitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, scale, scale, false);
                                } else {
                                    // The usable width is the screen width minus a 26dp margin on
                                    // each side.
                                    int padding = (int) (A4PrintCertificatePreviewActivity.this.getResources().getDimension(
                                            R.dimen._26dp) * 2.0F);
                                    float actualWidth = ScreenUtils.
                                            getScreenSize(A4PrintCertificatePreviewActivity.this, true)
                                            [0] - padding;

                                    // 210 is converted to px in sp and back to dp, rounding to the
                                    // nearest whole number.
                                    int mmWidthPixel = AppHelper.spToPxInt(A4PrintCertificatePreviewActivity.this, 210.0F);
                                    int mmHeightPixel = AppHelper.spToPxInt(A4PrintCertificatePreviewActivity.this, 297.0F);
                                    Logger2.log("mm208px = " + mmWidthPixel + "，mm291px = " + mmHeightPixel);

                                    int mmWidth = (int) (AppHelper.pxToDp(A4PrintCertificatePreviewActivity.this, mmWidthPixel) + 0.5f);
                                    AppHelper.pxToDp(A4PrintCertificatePreviewActivity.this, mmHeightPixel);
                                    float scale2 = 0;

                                    Logger2.log("scale = " + scale2);

                                    // This measures the source width against 1654 px. 1654 gives
                                    // 1.0 and 3308 gives 2.0.
                                    scale = ((float) bitmapWidth) * 1f / 1654;
                                    float imageWidth = Math.min(actualWidth, mmWidth) * scale;
                                    float imageHeight = (int) (imageWidth / (float) bitmapWidth * (float) bitmapHeight);

                                    Logger2.log("scale originalScale = " + scale + "\n" +
                                            "scale imageWidth = " + imageWidth
                                            + "\nscale imageHeight = " + imageHeight);

                                    // This caps the on-screen width at the padded screen width and
                                    // shrinks the height by the same factor.
                                    if (imageWidth > actualWidth) {
                                        float newScale = actualWidth / imageWidth;
                                        imageWidth = actualWidth;
                                        imageHeight = imageHeight * newScale;
                                        Logger2.log("newScale newScale = " + newScale + "\n" +
                                                "newScale imageWidth = " + imageWidth
                                                + "\nnewScale imageHeight = " + imageHeight);
                                    }

                                    bitmap = ImageUtils.resizeBitmapWithRecycle(
                                            bitmap,
                                            (int) imageWidth,
                                            (int) imageHeight,
                                            false
                                    );

                                    float otherScale = otherWidth / imageWidth;
                                    bitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, otherScale, otherScale, false);

                                    // The net width is otherWidth * min(bitmapWidth / 1654, 1);
                                    // the intermediate sizes only change resampling. For example,
                                    // 827 px wide gives scale 0.5, then 105 px, then 2442 px, then
                                    // 1221 px. 3308 px wide ends at 2442 px.
                                    float minScale = Math.min(scale, 1.0F);
                                    bitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, minScale, minScale, false);
                                }

                                // The page is otherWidth wide. The image is centred horizontally
                                // and top-aligned.
                                Bitmap bg = Bitmap.createBitmap((int) otherWidth, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bg);
                                canvas.drawColor(Color.WHITE);
                                canvas.drawBitmap(bitmap,
                                    Math.abs(bg.getWidth() - bitmap.getWidth()) / 2,
                                    0.0F, null);
                                bitmap = bg;

                                // The page is fitted to the printer width. For example, 2442 x
                                // 3000 at width 600 gives 600 x 737.
                                float printWidth = PrintManager2.getInstance().getPageWidth();
                                float s = (float) bitmap.getWidth() / bitmap.getHeight();
                                bitmap = ImageUtils.resizeBitmapExact(bitmap,
                                    (int) printWidth, (int) (printWidth / s));

                                // Filter 15 gets normalizeBitmap and filter 16 gets adaptiveBinarizeDefault. Filter 19, other ids and
                                // a null model skip this step.
                                if (imageModel.getModel() != null && imageModel.getModel().getId() != 19) {
                                    if (imageModel.getModel().getId() == 15) {
                                        bitmap = OpenCVUtils.normalizeBitmap(bitmap);
                                    } else if (imageModel.getModel().getId() == 16) {
                                        bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
                                    }
                                }
                                // This always runs after the filter step, so filter 16 with text
                                // print passes through adaptiveBinarizeDefault twice.
                                bitmap = isTextPrint(A4PrintCertificatePreviewActivity.this)
                                        ? OpenCVUtils.adaptiveBinarizeDefault(bitmap) : OpenCVUtils.autoGammaBitmap(bitmap);

                                // Unlike the other paths, the list and end page are updated on the
                                // worker thread. Only the adapter update is posted to the main
                                // thread.
                                getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).add(bitmap);
                                // The UI is updated once, after the last image has been added.
                                if (i == getImageModelList(A4PrintCertificatePreviewActivity.this).size() - 1) {
                                    setEndPage(A4PrintCertificatePreviewActivity.this,
                                        getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                    ThreadUtils.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Any failure while updating the UI still clears the
                                            // loading state.
                                            try {
                                                if (!mTvMoreSettings.isSelected()) {
                                                    callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                                }
                                                getAdapter(A4PrintCertificatePreviewActivity.this).setList(
                                                    getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                                );
                                                setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                                disLoading();
                                            } catch (Exception e) {
                                                disLoading();
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }});
                }
            }
        });
    }

    public static CustomA4PrintPopup getCustomA4PrintPopup(A4PrintCertificatePreviewActivity activity) {
        return activity.mCustomA4PrintPopup;
    }

    /**
     * The given list itself is stored, not a copy.
     */
    public static void setPhysicalBitmapList(A4PrintCertificatePreviewActivity activity, List mPhysicalBitmapList) {
        activity.mPhysicalBitmapList = mPhysicalBitmapList;
    }

    /**
     * Matches the paper-type views to the connected printer, stores the chosen type and registers
     * this activity for printer callbacks. If nothing is connected, or the wrong-machine hint flag
     * is set, only the switch-machine popup is shown.
     */
    private void dealConnectedView() {
        boolean wrongMachineHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (PrintManager2.getInstance().isConnected() && !wrongMachineHint) {
            // Devices other than P85, P90 and B3 get the A4 paper row. Those three get the single
            // fold-paper option instead.
            if (!PrintManager2.getInstance().isP85Device() && !PrintManager2.getInstance().isP90Device() && !PrintManager2.getInstance().isB3Device()) {
                mTvFoldPaperP90.setVisibility(View.GONE);
                mLlPaperA4.setVisibility(View.VISIBLE);
            } else {
                mTvFoldPaperP90.setVisibility(View.VISIBLE);
                mLlPaperA4.setVisibility(View.GONE);
                mTvFoldPaperP90.setSelected(true);
                mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
                mTvFoldPaperP90.setText(PrintManager2.getInstance().isB3Device() ? "黑标折叠纸" : "分页纸");
                if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()) {
                    if (mTvTwoSidedFoldPager != null) {
                        // This goes through the view's click handler rather than only setting its
                        // state.
                        mTvTwoSidedFoldPager.performClick();
                    }
                    updataSetPaperView(true);
                }
            }
            setFoldPaperText();
            curDevInfo = PrintManager2.getInstance().getDevInfo();
            if (curDevInfo != null && PrintManager2.getInstance().isA40Series()) {
                mLvTwoSidedPaper.setVisibility(mPaperType == 4 ? View.VISIBLE : View.GONE);
                mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
            } else {
                mLvTwoSidedPaper.setVisibility(View.GONE);
                mTvTwoSidedFoldPager.setVisibility(View.GONE);
            }
            // The stored type is read after the views above are set up, and the device flags are
            // passed along with default 0.
            mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47",
                    0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
            updataSetPaperView(false);
            // Type 1 is fold paper, 3 is black-mark paper, and 4 is split paper, which applies
            // only to A40 series devices with device info. Any other value, including 4 on other
            // devices, falls back to roll paper and is reset to 0.
            int paperType = mPaperType;
            if (paperType == 1) {
                mTvFoldPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
                mAdapter.setPhysical(false);
                // The page bitmaps are drawn only when the list is empty. Otherwise the existing
                // list is reused.
                if (mShowBitmapList.size() == 0) {
                    canvasBitmap();
                } else {
                    mAdapter.setList(mShowBitmapList);
                }
            } else if (paperType == 3) {
                mTvBlackPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
                mAdapter.setPhysical(false);
                if (mShowBitmapList.size() == 0) {
                    canvasBitmap();
                } else {
                    mAdapter.setList(mShowBitmapList);
                }
            } else if (paperType == 4 && curDevInfo != null && PrintManager2.getInstance().isA40Series()) {//分页纸
                updataSetPaperView(true);
                mTvTwoSidedFoldPager.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
                mAdapter.setPhysical(false);
                if (mShowBitmapList.size() == 0) {
                    canvasBitmap();
                } else {
                    mAdapter.setList(mShowBitmapList);
                }
            } else {//卷纸
                mPaperType = 0;
                mTvRollPaper.performClick();
                mLlContinuousPaper.setVisibility(curDevInfo != null && PrintManager2.getInstance().isContinuousPaperDevice(curDevInfo.getName())
                        ? View.VISIBLE : View.GONE);
                // If neither length tab is selected, the adapter is left as it was.
                if (mTvA4Length.isSelected()) {
                    mAdapter.setPhysical(false);
                    // this edit model always redraws its A4 preview
                    if (mEditModel == 70) {
                        mBitmapList.clear();
                        mShowBitmapList.clear();
                    }
                    if (mShowBitmapList != null && mShowBitmapList.size() != 0) {
                        mAdapter.setList(mShowBitmapList);
                    } else {
                        canvasBitmap();
                    }
                } else if (mTvPhysicalLength.isSelected()) {
                    mAdapter.setPhysical(true);
                    if (mPhysicalBitmapList != null && mPhysicalBitmapList.size() != 0) {
                        mAdapter.setList(mPhysicalBitmapList);
                    } else {
                        canvasPhysicalBitmap();
                    }
                }
                if (curDevInfo != null && PrintManager2.getInstance().isContinuousPaperDevice(curDevInfo.getName()) && mPaperType != 0) {
                    mPaperType = 0;
                }
            }
        } else {
            // The popup mode follows the hint flag, and the back key cannot dismiss it.
            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, wrongMachineHint ? 101 : 103);
            new PopupBuilder.Builder(this)
                    .setDismissOnBackPressed(false)
                    .asCustom(popup).show();
        }
        // The final paper type is written to the device info, the print manager and the
        // preference, so a roll-paper fallback replaces a stored type the device cannot use. The
        // preference write runs even when no printer is connected.
        if (curDevInfo != null) {
            curDevInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setPrintPaperType(mPaperType);
            DeviceStore.saveDevInfo(this, curDevInfo);
        }
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
        setMoreSettingsContent();
        PrinterHelper.getInstance().registerListener(this);
    }

    /**
     * Model 5 is used only when two-sided print is selected and visible and a fold or split paper
     * tab is selected. Otherwise model 4 is used. Exceptions are logged and no popup is shown.
     */
    private void dealPrintFinish() {
        Logger2.info("打印完成");
        try {
            int model;
            if (mTvTwoSidedPrint.isSelected() && mTvTwoSidedPrint.getVisibility() == View.VISIBLE && (mTvTwoSidedFoldPager.isSelected() || mTvFoldPaperP90.isSelected())) {
                model = 5;
            } else {
                model = 4;
            }
            showA4PrintCompletePopup(model, new OnCustomItemClickListener() {
                @Override
                public void onCustomItemClick(int position) {
                    // Position 0 closes Main6Activity and position 2 opens the assistant web page.
                    // Other positions do nothing here.
                    if (position == 0) {
                        ActivityStack.getInstance().finishActivity(Main6Activity.class);
                    } else if (position == 2) {
                        Intent intent = new Intent(A4PrintCertificatePreviewActivity.this, BaseWebActivity.class);
                        intent.putExtra("activity_title", "A4打印助手");
                        intent.putExtra("web_url", "https://printer-vendor.example/download/app/printingAssistant6.17.4.html");
                        intent.putExtra("SHOW_SHARE", false);
                        intent.putExtra("SHOW_LINK_SERVICE", true);
                        startActivity(intent);
                    }
                }
            }, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    // The paper-out status is shown only after the completion popup closes.
                    if (isOutPaper(A4PrintCertificatePreviewActivity.this)) {
                        showStatusDialog(2, null);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.debug(e.getMessage());
        }
    }

    /**
     * Clears the two-face cancel flag, reports analytics for logged-in users and removes the
     * a4wifi temp folder, then prints one-sided or two-sided.
     */
    private void doClickPrint() {
        isCancelTwoFacePrint = false;
        try {
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                List keys = new ArrayList<String>();
                List values = new ArrayList<String>();
                keys.add("laiyuan");
                keys.add("zhizhang");
                keys.add("changdu");
                values.add(UserManager.getInstance().getToken());
                int paper_type = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47",
                        0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                // Type 0 reports roll paper, 1 and 3 report black-mark fold paper, 4 reports split
                // paper, and anything else reports A4.
                values.add(paper_type == 0 ? "卷纸" : (paper_type == 1 || paper_type == 3) ? "黑标折叠纸" :
                        paper_type == 4 ? "分页纸" : "A4纸");
                values.add(mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");
                AnalyticsTracker.getInstance().trackEvent(this, "A4_dayin_A4", keys, values);
            }
            TempFileUtils.deleteRecursively(new File(AppStoragePaths.a4Dir + "/a4wifi"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new list is made for each print job.
        mCreateBusinessNumEntityList = new ArrayList<>();
        // Two-sided print needs the face selection, the selected two-sided tab and device support.
        // Otherwise the job prints one-sided and the preference is set to false.
        if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {//双面打印
            isFront = true;
            PreferenceStore.putBoolean(this, "is_twosided_print", true);
            // While the first-time tip flag is unset or true, two-sided print goes through a tip
            // first. After that it prints directly.
            if (PreferenceStore.getBoolean(this, "is_first_search_twosided_tip", true)) {
                // Devices other than P85 and P90 get the tip popup. P85 and P90 get the device
                // dialog, which switches to paper type 4 before printing.
                if (!PrintManager2.getInstance().isP85Device() && !PrintManager2.getInstance().isP90Device()) {
                    a4TwoSidedPrintTipPopup = new CustomA4TwoSidedPrintTipPopup(this, new CustomA4TwoSidedPrintTipPopup.OnPrintListener() {
                        @Override
                        public void onPrint() {
                            callDoPrint(A4PrintCertificatePreviewActivity.this, true);
                        }
                    });
                    new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this)
                            .setDismissOnBackPressed(true)
                            .setDismissOnTouchOutside(false)
                            .setHasShadowBg(true)
                            .setAnimated(true)
                            .asCustom(a4TwoSidedPrintTipPopup).show();
                } else {
                    // The dialog is built once and set back to null when dismissed, so the next
                    // print builds a new one. The isShowing check keeps it from being shown twice.
                    if (mDoublePrintDialog == null) {
                        mDoublePrintDialog = new DeviceDoublePrintDialog(this, new DeviceDoublePrintDialog.OnPrintListener() {
                            @Override
                            public void onPrint() {
                                if (getPaperType(A4PrintCertificatePreviewActivity.this) != 4) {
                                    setPaperType(A4PrintCertificatePreviewActivity.this, 4);
                                }
                                // Printing starts 500 ms after the switch to paper type 4, not at
                                // once.
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        callDoPrint(A4PrintCertificatePreviewActivity.this, true);
                                    }
                                }, 500);
                            }
                        });
                        mDoublePrintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                setDoublePrintDialog(A4PrintCertificatePreviewActivity.this, null);
                            }
                        });
                    }
                    if (!mDoublePrintDialog.isShowing()) {
                        mDoublePrintDialog.show();
                    }
                }
            } else {
                doPrint(true);
            }
        } else {
            PreferenceStore.putBoolean(this, "is_twosided_print", false);
            doPrint(false);
        }
        // The print record is uploaded as soon as printing starts or the tip is shown, not when
        // the print finishes.
        if (mPaperPrintBean != null) {
            Logger2.debug("uploadPaperPrintRecord" + JsonUtils.toJson(mPaperPrintBean));
            ServerApi serverApi = new ServerApi(this);
            serverApi.reportPrintRecord(mPaperPrintBean);
        }
    }

    /**
     * While pages remain, the popup gets mSumPage minus the pages still listed. For example, 5 and
     * 2 give 3. An empty list means every page has gone out, so the finish popup replaces the
     * print popup.
     */
    private void dealRollPaperOutPaper() {
        if (!mPrintPages.isEmpty()) {//检测是否已全部卷纸
            isDealProgressing = true;
            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
            if (isOutPaper) {
                showStatusDialog(2, null);
            }
        } else {
            dealPrintFinish();
            mCustomA4PrintPopup.dismiss();
        }
        // The busy flag is cleared 1000 ms later, whichever branch ran.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
            }
        }, 1000);
    }

    /**
     * Print types 200 to 202 draw the certificate, and 203 and 266 refresh the UI after 300 ms.
     * Every other type uses canvasBitmap.
     */
    private void doDealA4Picture() {
        if (mPrintType == 200 || mPrintType == 202 || mPrintType == 201) {
            canvasCertificateBitmap();
        } else if (mPrintType == 203 || mPrintType == 266) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callRefreshUI(A4PrintCertificatePreviewActivity.this);
                }
            }, 300);
        } else {
            canvasBitmap();
        }
    }


    /**
     * 执行打印时的逻辑，实现统一
     *
     * @param isTwoSidedPrint 是否双面
     */
    private void doPrint(boolean isTwoSidedPrint) {
        // An open settings panel is passed to onMoreSettingsClick before any status check or
        // dialog starts.
        if (mTvMoreSettings.isSelected()) {
            onMoreSettingsClick();
        }
        String eventName1 = "A4_图片打印_打印";
        AnalyticsTracker.getInstance().onEvent(this, "A4_picture_printing_print",
                eventName1);
        int machineType2 = AppHelper.getMachineType(this);
        boolean hasWrongMachineHint = PreferenceStore.getBoolean(this,
                SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // Only machine types 0 and 3 send this extra event. Other types send just the generic
        // event above.
        if (machineType2 == 0) {
            EventTracker.getInstance().trackEvent("错题机_图片打印_打印");
        } else if (machineType2 == 3) {
            // A wrong-machine hint replaces the detailed event with a single event that has no
            // parameters.
            if (hasWrongMachineHint) {
                EventTracker.getInstance().trackEvent("A4_图片打印_打印_小纸宽");
            } else {
                Map<String, Object> map = new HashMap<>();
                boolean isB3Device = PrintManager2.getInstance().isB3Device();
                boolean isP85 = PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device();
                // The paper type reported here is read from preferences with the device-model
                // flags. It is not mPaperType, so the reported value and the one that drives
                // bitmap selection can differ.
                int paperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, isB3Device, isP85);
                // Types 1 and 3 share one label. Type 2 and any unknown value are reported as A4
                // paper.
                switch (paperType) {
                    case 0:
                        map.put("纸张类型", "卷纸");
                        break;
                    case 1:
                    case 3:
                        map.put("纸张类型", "黑标折叠纸");
                        break;
                    case 4:
                        map.put("纸张类型", "分页纸");
                        break;

                    default:
                        map.put("纸张类型", "A4纸");
                }
                // The length option is reported only when roll paper is selected.
                if (mTvRollPaper.isSelected()) {
                    map.put("长度选项", mTvA4Length.isSelected() ? "实际长度" : "A4长度");
                }
                map.put("数量", mSumPage);
                map.put("排版", isWrapContent ? "适应纸张" : "实际大小");
                if (mEditModel == 56) {
                    String lvjingTxt = "原图";
                    // Both 17 and any unlisted filter value are reported as the original image.
                    if (mLvjing == 17) {
                        lvjingTxt = "原图";
                    } else if (mLvjing == 15) {
                        lvjingTxt = "黑白";
                    } else if (mLvjing == 16) {
                        lvjingTxt = "文字增强";
                    } else if (mLvjing == 18) {
                        lvjingTxt = "白底";
                    }
                    map.put("lvjing", lvjingTxt);
                }
                if (mEditModel == 74) {
                    String printModeFile = mIsTextPrint ? "文字模式" : "图文模式";
                    map.put("moshi", printModeFile);
                }
                // Edit model 56 reports under its own event name. Every other model reuses the
                // generic name.
                String eventName = mEditModel == 56 ? "A4_试卷还原_打印" : eventName1;
                EventTracker.getInstance().trackEvent(eventName, map);
            }
        }
        // The caller-supplied event is sent only when both its id and its description are
        // non-empty.
        if (!TextUtils.isEmpty(mEvenId) && !TextUtils.isEmpty(mEvenDescribe)) {
            AnalyticsTracker.getInstance().onEvent(this, mEvenId, mEvenDescribe);
        }
        // The Wi-Fi copy counter starts from zero for every print request.
        mWifiPrintCopiesNum = 0;
        DevInfo devInfo;
        if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {//wifi设备
            showLoading(false);
            // The shared status helper is reset before each check so that state from a previous
            // check does not carry into this one.
            Utils.getInstance().reset();
            devInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            // isOpenCover is passed as it stands now. onOpenCoverCallback only updates the field,
            // so a changed cover state reaches the next check, not this one.
            Utils.getInstance().checkWifiDeviceStatus(this, devInfo, isTwoSidedPrint,
                    isOpenCover, new OnGetDeviceStatusListener() {
                        @Override
                        public void onSendPrintCallback() {

                        }

                        @Override
                        public void onStartOrStopSendCallback() {

                        }

                        @Override
                        public void onNotOnlineCallback() {
                            CustomA4wifiNotonLinePopup noOnLinePopup =
                                    new CustomA4wifiNotonLinePopup(A4PrintCertificatePreviewActivity.this);
                            new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this).setCancelable(false)
                                    .asCustom(noOnLinePopup).show();
                        }

                        @Override
                        public void onOutPaperCallback() {

                        }

                        @Override
                        public void onPaperTypeErrorCallback(boolean isError, int type) {

                        }

                        @Override
                        public void onOpenCoverCallback(boolean isOpen) {
                            // This only records the latest cover state. No dialog is shown from
                            // here.
                            isOpenCover = isOpen;
                        }

                        @Override
                        public void onOverHeatCallback(boolean isOverHeat) {
                            // On overheat the job is abandoned. Queued pages and their data are
                            // dropped before the flags are cleared, then message 2 is posted to
                            // the handler.
                            if (isOverHeat) {
                                if (mPrintPages != null) mPrintPages.clear();
                                if (mWifiPrintList != null) mWifiPrintList.clear();
                                isDealProgressing = false;
                                isPrinting = false;
                                mCustomA4PrintPopup.dismiss();
                                mWifiPrintHandler.sendEmptyMessage(2);
                            }
                        }

                        @Override
                        public void onShowPrintDialogCallback() {
                            isPrinting = true;
                            isFirst = true;
                            isOutPaper = false;
                            isOpenCover = false;
                            isDealProgressing = false;
                            Bitmap bitmap;
                            // This picks which list supplies the bitmap. The plain list is used
                            // when roll paper has the A4-length option selected, for paper types
                            // 1, 3 and 4, and for print types 203 and 266. Every other case uses
                            // mPhysicalBitmapList. The same rule is repeated in all four print
                            // paths below, so they must be changed together.
                            if ((mTvA4Length.isSelected() && mPaperType == 0)
                                    || mPaperType == 1
                                    || mPaperType == 3
                                    || mPaperType == 4) {
                                if (mBitmapList != null && !mBitmapList.isEmpty())
                                    bitmap = mBitmapList.get(0);
                                else bitmap = null;
                            } else {
                                if (mPrintType == 203
                                        || mPrintType == 266) {
                                    if (mBitmapList != null && !mBitmapList.isEmpty()) {
                                        bitmap = mBitmapList.get(0);
                                    } else {
                                        bitmap = null;
                                    }
                                } else {
                                    if (mPhysicalBitmapList != null && !mPhysicalBitmapList.isEmpty()) {
                                        bitmap = mPhysicalBitmapList.get(0);
                                    } else {
                                        bitmap = null;
                                    }
                                }
                            }
                            // If the chosen list is empty, no print dialog opens, but the printing
                            // flags above have already been set.
                            if (bitmap != null) {
                                pagerW = (float) bitmap.getWidth();
                                // pagerW and pagerH come only from the first bitmap, so every page
                                // is sized from page one. A 1240 by 1754 bitmap gives pagerH -
                                // pagerW = 514, which is above zero, so on roll paper it is
                                // treated as portrait and the print-mode prompt is shown.
                                pagerH = (float) bitmap.getHeight();
                                // 卷纸下竖图或多页时先让用户选择打印方式
                                if ((pagerH - pagerW > 0 || mSumPage > 1)
                                        && mPaperType == 0) {
                                    CustomA4wifiRollPrintSelectPopup selectPopup =
                                            new CustomA4wifiRollPrintSelectPopup(A4PrintCertificatePreviewActivity.this, new OnCustomItemClickListener() {
                                                @Override
                                                public void onCustomItemClick(int position) {
                                                    // Position 0 goes back to the settings panel and
                                                    // does not print. Positions 1 and 2 choose the
                                                    // roll-print option. Any other position prints with
                                                    // whatever isRollPrintFirstOption held before.
                                                    if (position == 0) {
                                                        // The selected state is cleared before
                                                        // onMoreSettingsClick, the reverse of the check at
                                                        // the top of doPrint, which calls it only while
                                                        // selected.
                                                        mTvMoreSettings.setSelected(false);
                                                        onMoreSettingsClick();
                                                        return;
                                                    }
                                                    if (position == 1) {
                                                        isRollPrintFirstOption = true;
                                                    }
                                                    if (position == 2) {
                                                        isRollPrintFirstOption = false;
                                                    }
                                                    // The first argument is true only on the Wi-Fi path.
                                                    // Every direct-connected path passes false.
                                                    showPrintDialog(true, isTwoSidedPrint);
                                                }
                                            });
                                    new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this)
                                            .setCancelable(false).asCustom(selectPopup)
                                            .show();
                                    return;
                                } else {
                                    showPrintDialog(true, isTwoSidedPrint);
                                }
                            }
                        }
                    });
        } else {
            // Nothing happens for a direct connection unless checkPrintReady passes.
            if (PrintManager2.getInstance().checkPrintReady(this)) {
                // hasWrongMachineHint is read once above and serves both the analytics branch and
                // this gate.
                if (!PrintManager2.getInstance().isCurrentModelSupported() || hasWrongMachineHint) {
                    // A stored wrong-machine hint takes priority over an unsupported model: 101 is
                    // shown for the hint, 103 for the model. Printing stops at the popup in both
                    // cases.
                    int type = hasWrongMachineHint ? 101 : 103;
                    CustomSwitchMachinePopup switchMachinePopup =
                            new CustomSwitchMachinePopup(A4PrintCertificatePreviewActivity.this, type);
                    new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this).setCancelable(false)
                            .asCustom(switchMachinePopup).show();
                } else {
                    if (PrintManager2.getInstance().isProDevice()) {
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean isAbnormal) {
                                if (!isAbnormal) {
                                    // History is saved only for a non-module print with no paper
                                    // bean and a print type other than 205. It is saved before the
                                    // dialog opens. The Wi-Fi path never saves history.
                                    if (!isMoudelPrint && mPaperPrintBean == null && mPrintType != 205) {
                                        saveHistory();
                                    }
                                    isPrinting = true;
                                    isFirst = true;
                                    isOutPaper = false;
                                    isOpenCover = false;
                                    isDealProgressing = false;
                                    Bitmap bitmap;
                                    if ((mTvA4Length.isSelected() && mPaperType == 0)
                                            || mPaperType == 1
                                            || mPaperType == 3
                                            || mPaperType == 4) {
                                        if (mBitmapList != null && !mBitmapList.isEmpty())
                                            bitmap = mBitmapList.get(0);
                                        else bitmap = null;
                                    } else {
                                        if (mPrintType == 203
                                                || mPrintType == 266) {
                                            if (mBitmapList != null && !mBitmapList.isEmpty()) {
                                                bitmap = mBitmapList.get(0);
                                            } else {
                                                bitmap = null;
                                            }
                                        } else {
                                            if (mPhysicalBitmapList != null && !mPhysicalBitmapList.isEmpty()) {
                                                bitmap = mPhysicalBitmapList.get(0);
                                            } else {
                                                bitmap = null;
                                            }
                                        }
                                    }
                                    if (bitmap != null) {
                                        pagerW = (float) bitmap.getWidth();
                                        pagerH = (float) bitmap.getHeight();
                                        showPrintDialog(false, isTwoSidedPrint);
                                    }
                                } else {
                                    if (mCustomA4PrintPopup != null
                                            && mCustomA4PrintPopup.isShow()
                                            && !mPrintPages.isEmpty()) {
                                        // Pages already sent are the total minus the pages still
                                        // pending. For example, 10 total with 4 pending gives a
                                        // hint of 6.
                                        mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                                    }
                                    CustomA4WifiStatusPopup printStatusPopup =
                                            new CustomA4WifiStatusPopup(A4PrintCertificatePreviewActivity.this);
                                    // The popup cannot be cancelled and does not dismiss itself.
                                    // Only its dismissal aborts the job. It clears both pending
                                    // queues, resets the flags, closes the status dialog and sends
                                    // message 2, which is the same sequence used for overheating.
                                    new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this).setPopupListener(new PopupDismissListener() {
                                                @Override
                                                public void onDismiss(BasePopupView popupView) {
                                                    super.onDismiss(popupView);
                                                    if (mPrintPages != null) mPrintPages.clear();
                                                    if (mWifiPrintList != null)
                                                        mWifiPrintList.clear();
                                                    isDealProgressing = false;
                                                    isPrinting = false;
                                                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                                        mCustomA4PrintPopup.dismiss();
                                                    }
                                                    mWifiPrintHandler.sendEmptyMessage(2);
                                                }
                                            }).setCancelable(false)
                                            .setAutoDismiss(false)
                                            .setHasKeyboard(false)
                                            .asCustom(printStatusPopup)
                                            .show();
                                }
                            }
                        });
                    } else if (PrintManager2.getInstance().isNetworkPrinter()) {
                        // The loading view stays up until the status callback returns.
                        showLoading(false);
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean isReady, String message) {
                                // If the printer is not ready, the loading view is hidden and the
                                // message shown. The return skips the history save and leaves the
                                // printing flags unchanged.
                                if (!isReady) {
                                    disLoading();
                                    showToast(message);
                                    return;
                                }
                                if (!isMoudelPrint && mPaperPrintBean == null && mPrintType != 205) {
                                    saveHistory();
                                }
                                isPrinting = true;
                                isFirst = true;
                                isOutPaper = false;
                                isOpenCover = false;
                                isDealProgressing = false;
                                Bitmap bitmap;
                                if ((mTvA4Length.isSelected() && mPaperType == 0)
                                        || mPaperType == 1
                                        || mPaperType == 3
                                        || mPaperType == 4) {
                                    if (mBitmapList != null && !mBitmapList.isEmpty())
                                        bitmap = mBitmapList.get(0);
                                    else bitmap = null;
                                } else {
                                    if (mPrintType == 203
                                            || mPrintType == 266) {
                                        if (mBitmapList != null && !mBitmapList.isEmpty()) {
                                            bitmap = mBitmapList.get(0);
                                        } else {
                                            bitmap = null;
                                        }
                                    } else {
                                        if (mPhysicalBitmapList != null && !mPhysicalBitmapList.isEmpty()) {
                                            bitmap = mPhysicalBitmapList.get(0);
                                        } else {
                                            bitmap = null;
                                        }
                                    }
                                }
                                // The loading view is hidden before the bitmap check, so it also
                                // closes when there is nothing to print.
                                disLoading();
                                if (bitmap != null) {
                                    pagerW = (float) bitmap.getWidth();
                                    pagerH = (float) bitmap.getHeight();
                                    showPrintDialog(false, isTwoSidedPrint);
                                }
                            }
                        });
                    } else {
                        if (!isMoudelPrint && mPaperPrintBean == null && mPrintType != 205) {
                            saveHistory();
                        }
                        isPrinting = true;
                        isFirst = true;
                        isOutPaper = false;
                        isOpenCover = false;
                        isDealProgressing = false;
                        Bitmap bitmap;
                        if ((mTvA4Length.isSelected() && mPaperType == 0)
                                || mPaperType == 1
                                || mPaperType == 3
                                || mPaperType == 4) {
                            if (mBitmapList != null && !mBitmapList.isEmpty())
                                bitmap = mBitmapList.get(0);
                            else bitmap = null;
                        } else {
                            if (mPrintType == 203
                                    || mPrintType == 266) {
                                if (mBitmapList != null && !mBitmapList.isEmpty()) {
                                    bitmap = mBitmapList.get(0);
                                } else {
                                    bitmap = null;
                                }
                            } else {
                                if (mPhysicalBitmapList != null && !mPhysicalBitmapList.isEmpty()) {
                                    bitmap = mPhysicalBitmapList.get(0);
                                } else {
                                    bitmap = null;
                                }
                            }
                        }
                        if (bitmap != null) {
                            pagerW = (float) bitmap.getWidth();
                            pagerH = (float) bitmap.getHeight();
                            showPrintDialog(false, isTwoSidedPrint);
                        }
                    }
                }
            }
        }
    }

    private static final int PRINT_WIFI_ORDER_INDEX = 1;
    private static final int PRINT_WIFI_ORDER_STOP_INDEX = 2;

    /**
     * 处理打印走纸后的下一步操作
     *
     * @param isContinuous 是否继续执行打印；true：继续打印；false：不继续
     * @param porgress     打印进度
     */
    private void doRollPaperNext(boolean isContinuous, PrintPorgress porgress) {
        // The popup is only advanced when printing continues and progress is exactly 100; below 80
        // the timer is hidden, and from 80 up to 100 nothing changes.
        if (isContinuous && porgress.getProgress() == 100f) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setOverHeat(false);
            }
            if (isOutPaper) {//出现缺纸状态
                // With pages still queued after paper runs out, processing stops and the retry
                // button is enabled; with none left, the job finishes as usual.
                if (!mPrintPages.isEmpty()) {
                    isDealProgressing = false;
                    mCustomA4PrintPopup.setTvRightBtnTitle(false);//改变重试按钮为可点击
                    // mSumPage minus the pages still queued gives the number already printed; for
                    // example, 5 total with 2 left shows 3.
                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                } else {
                    dealPrintFinish();//关闭进度处理状态 view 或其他
                    mCustomA4PrintPopup.dismiss();
                    // The task report runs only for machine type 3, and falls back to "printe_doc"
                    // when mTaskType is empty.
                    if (AppHelper.getMachineType(this) == 3) {
                        new UserApi(this).doTaskSilently(!TextUtils.isEmpty(mTaskType) ? mTaskType : "printe_doc", "");
                    }
                }
            } else {
                isDealProgressing = false;
                isPrinting = false;
                boolean aBoolean = PreferenceStore.getBoolean(ActivityStack.getInstance().currentActivity(), SPKey.A4PAPERERROR.getKey(), true);
                // On a P80 device with the A4PAPERERROR preference on (it defaults to true when
                // unset), the finished page stays at the head of mPrintPages instead of being
                // dropped.
                if (!PrintManager2.getInstance().isP80Device() || !aBoolean) {
                    if (mPrintPages.size() > 0) {
                        mPrintPages.remove(0);
                    }
                }
                mCustomA4PrintPopup.update(true);
                if (!mPrintPages.isEmpty()) {
                    mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                    mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                    mCustomA4PrintPopup.setTvRightBtnTitle(2);
                    mCustomA4PrintPopup.showDismiss(); //显示计时器
                } else {
                    dealPrintFinish();//关闭进度处理状态 view 或其他
                    mCustomA4PrintPopup.dismiss();
                    if (AppHelper.getMachineType(this) == 3) {
                        new UserApi(this).doTaskSilently(!TextUtils.isEmpty(mTaskType) ? mTaskType : "printe_doc", "");
                    }
                }
            }
        } else {
            if (porgress.getProgress() < 80) {
                mCustomA4PrintPopup.hideDismiss(); //隐藏计时器
            }
        }
    }


    public static int getDensityType(A4PrintCertificatePreviewActivity activity) {
        return activity.mDensityType;
    }

    public static void setPrintAdaptiveThreshold(A4PrintCertificatePreviewActivity activity, Bitmap mPrintAdaptiveThreshold) {
        activity.mPrintAdaptiveThreshold = mPrintAdaptiveThreshold;
    }

    public static int getEditModel(A4PrintCertificatePreviewActivity activity) {
        return activity.mEditModel;
    }

    public static void setPrintFileList(A4PrintCertificatePreviewActivity activity, List mPrintFileList) {
        activity.mPrintFileList = mPrintFileList;
    }

    public static int getEndPage(A4PrintCertificatePreviewActivity activity) {
        return activity.mEndPage;
    }

    public static void setPrintFlyodBitmap(A4PrintCertificatePreviewActivity activity, Bitmap mPrintFlyodBitmap) {
        activity.mPrintFlyodBitmap = mPrintFlyodBitmap;
    }

    private void getBitmapListNew(ImageModel model, Bitmap bitmap, float imageWidth, float imageHeight,
                                  int endOpenCvBitmapNum) {
        FilterItem filterItem = model.isDocModel() ? model.getDoc_model() : model.getModel();
        bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if (model.isDocModel()) {
            // Doc models size the preview from the source file at the local media path, when it
            // loads, rather than from the processed bitmap.
            Bitmap baseBitmap = ImageUtils.getBitmap(model.getLocalMediaPath());
            if (baseBitmap != null && !baseBitmap.isRecycled()) {
                bitmapWidth = baseBitmap.getWidth();
                bitmapHeight = baseBitmap.getHeight();
            }
        }
        // For example, a bitmap 3308 px wide gives an originalScale of 2.0.
        float originalScale = (float) bitmapWidth / 1654;
        float padding = 2 * (getResources().getDimension(R.dimen._26dp));
        float pWidth = ScreenUtils.getScreenSize(this, true)[0] - padding;
        int mm208px = AppHelper.spToPxInt(this, 210);//照片直接放大打印出来的大小比例就相同
        int mm291px = AppHelper.spToPxInt(this, 297);
        Logger2.d("mm208px = " + mm208px + "，mm291px = " + mm291px);
        AppHelper.pxToDp(this, mm208px);
        AppHelper.pxToDp(this, mm291px);
        float scale = 0f;
        Logger2.d("scale = " + scale);
        float imageWidth2 = pWidth * originalScale;
        float imageHeight2 = (imageWidth2 / bitmapWidth) * bitmapHeight;
        Logger2.d("scale originalScale = " + originalScale + "\n" +
                "scale imageWidth = " + imageWidth2 + "\n" +
                "scale imageHeight = " + imageHeight2);
        // Clamp to the preview width and keep the aspect ratio; for example, a pWidth of 1000 and
        // imageWidth2 of 2000 give a width of 1000 and half the height.
        if (imageWidth2 > pWidth) {
            float newScale = pWidth / imageWidth2;
            imageWidth2 = pWidth;
            imageHeight2 = imageHeight2 * newScale;
            Logger2.d("newScale newScale = " + newScale + "\n" +
                    "newScale imageWidth = " + imageWidth2 + "\n" +
                    "newScale imageHeight = " + imageHeight2);
        }

        bitmap = ImageUtils.scaleToSize(bitmap, (int) imageWidth2, (int) imageHeight2, false);
        // Rescales the preview-width bitmap to the print width imageWidth.
        float printScale = imageWidth / pWidth;//打印比例
        bitmap = ImageUtils.scaleByRatio(bitmap, printScale, printScale, false);
        int bitmapMaxWidth = (int) imageWidth;//缩放至指定大小
        // This height keeps the aspect ratio at width imageWidth.
        int bitmapMaxHeight = (int) (bitmap.getHeight() * imageWidth / bitmap.getWidth());
        Bitmap fullBitmap = Bitmap.createBitmap(bitmapMaxWidth, bitmapMaxHeight, Bitmap.Config.ARGB_8888);//获取目标大小背景
        Canvas bitmapCanvas = new Canvas(fullBitmap);
        bitmapCanvas.drawColor(Color.WHITE);
        bitmapCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint bitPaint = new Paint();
        bitPaint.setAntiAlias(true);
        //调整原图位置,让其与底板像素一致
        float x = Math.abs(fullBitmap.getWidth() - bitmap.getWidth()) / 2f;
        bitmapCanvas.drawBitmap(bitmap, x, 0, bitPaint);
        int viewMaxWidth = fullBitmap.getWidth();
        int viewMaxHeight = fullBitmap.getHeight(); //适配后的高度
        // Pages needed for the scaled image; for example, a height of 2500 with imageHeight 1000
        // gives 3, the last slice being 500 high.
        int pageCount = (int) Math.ceil((float) viewMaxHeight / (float) imageHeight);
        if (pageCount > 1) {//图片超过一页高度需切割
            for (int n = 0; n < pageCount; ++n) {
                int startY = (int) (n * imageHeight);
                // Clamp the last slice to the bitmap bottom so createBitmap stays in bounds.
                int endY = (int) Math.min((n + 1) * imageHeight, (float) fullBitmap.getHeight());
                int height = endY - startY;
                Bitmap bitmapTemp = Bitmap.createBitmap(fullBitmap, 0, startY, viewMaxWidth, height);
                // Every page is a full imageWidth by imageHeight white sheet, so a short last
                // slice is padded with white below.
                Bitmap bitmap1 = Bitmap.createBitmap((int) imageWidth, (int) imageHeight, Bitmap.Config.ARGB_8888);
                Canvas bitmapCanvas1 = new Canvas(bitmap1);
                bitmapCanvas1.drawColor(Color.WHITE);
                bitmapCanvas1.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                Paint bitPaint1 = new Paint();
                bitPaint1.setAntiAlias(true);
                float left = (imageWidth - bitmapTemp.getWidth()) / 2f;
                bitmapCanvas1.drawBitmap(bitmapTemp, left, 0, bitPaint1);
                // Filters run per page after slicing; a null filter or id 19 leaves the page as
                // is, and only ids 15 and 16 are handled.
                if (filterItem != null && filterItem.getId() != 19) {//按滤镜类型处理，19不处理
                    if (filterItem.getId() == 15) {
                        bitmap1 = OpenCVUtils.normalizeBitmap(bitmap1);
                    } else if (filterItem.getId() == 16) {
                        bitmap1 = OpenCVUtils.adaptiveBinarizeDefault(bitmap1);
                    }
                }
                if (!mIsTextPrint) {
                    bitmap1 = OpenCVUtils.autoGammaBitmap(bitmap1);
                }
                mBitmapList.add(bitmap1);
                // The preview refresh fires once, on the last page of the image whose index is the
                // last in mImageModelList.
                if (n == pageCount - 1 && endOpenCvBitmapNum == mImageModelList.size() - 1) {//最后一张图片的最后一页
                    // The page index comes from mShowBitmapList, not mBitmapList.
                    mEndPage = mShowBitmapList.size();//初始化预览图片页码
                    // The OpenCV index is reset to 0 and disLoading runs on both success and
                    // failure, so the loading state is always cleared.
                    ThreadUtils.runOnUiThread(() -> {
                        try {
                            if (!mTvMoreSettings.isSelected()) {
                                callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                            }
                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(getBitmapList(A4PrintCertificatePreviewActivity.this));
                            setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);//重置OpenCV滤镜循环索引
                            disLoading();
                        } catch (Exception e) {
                            disLoading();
                            e.printStackTrace();
                        }
                    });
                }
            }
        } else {
            if (filterItem != null && filterItem.getId() != 19) {//按滤镜类型处理，19不处理
                if (filterItem.getId() == 15) {
                    fullBitmap = OpenCVUtils.normalizeBitmap(fullBitmap);
                } else if (filterItem.getId() == 16) {
                    fullBitmap = OpenCVUtils.adaptiveBinarizeDefault(fullBitmap);
                }
            }
            if (!mIsTextPrint) {
                fullBitmap = OpenCVUtils.autoGammaBitmap(fullBitmap);
            }
            mBitmapList.add(fullBitmap);
            // The single-page case refreshes the preview only for the last image in the list.
            if (endOpenCvBitmapNum == mImageModelList.size() - 1) {
                mEndPage = mShowBitmapList.size();//初始化预览图片页码
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        if (!mTvMoreSettings.isSelected()) {
                            callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                        }
                        getAdapter(A4PrintCertificatePreviewActivity.this).setList(getBitmapList(A4PrintCertificatePreviewActivity.this));
                        setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);//重置OpenCV滤镜循环索引
                        disLoading();
                    } catch (Exception e) {
                        disLoading();
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    private void getBitmapListOld(ImageModel imageModel, Bitmap finalBitmap, float pageWidth, float pageHeight) {
        FilterItem documentModel;
        if (imageModel.isDocModel()) {
            documentModel = imageModel.getDoc_model();   //证件模式
        } else {
            documentModel = imageModel.getModel();
        }
        Bitmap scaledBitmap;
        // For id 19, adaptiveBinarizeDefault runs on the whole source before sizing, and this id is excluded from the
        // per-page chains later.
        if (documentModel != null && documentModel.getId() == 19) {
            scaledBitmap = OpenCVUtils.adaptiveBinarizeDefault(finalBitmap);
        } else {
            scaledBitmap = finalBitmap;
        }
        //Get the original width and height of the image
        int originalWidth = scaledBitmap.getWidth();
        int originalHeight = scaledBitmap.getHeight();

        // Document mode takes its proportions from the cropped file at the local media path, while
        // the pixels resized are still scaledBitmap. If decoding fails or returns a recycled
        // bitmap, the sizes of scaledBitmap are kept.
        if (imageModel.isDocModel()) {
            //用需要打印的裁剪后的图，获取原始宽高
            Bitmap docModelPrintBitmap = ImageUtils.decodeBitmapFromPath(imageModel.getLocalMediaPath());
            if (docModelPrintBitmap != null && !docModelPrintBitmap.isRecycled()) {
                originalWidth = docModelPrintBitmap.getWidth();
                originalHeight = docModelPrintBitmap.getHeight();
            }
        }

        //Calculate the scaling factor based on original bitmap to final bitmap
        float originalScale = (float) originalWidth / 1654;

        //Get the width of the target view
        float targetWidth = getResources().getDimension(R.dimen._318dp);
        int _210px = AppHelper.spToPxInt(this, 210);
        // This holds the 297 size. Both sizes are converted to px and back to dp with rounding, so
        // only their ratio feeds setPageLength.
        int _291px = AppHelper.spToPxInt(this, 297);
        Logger2.d("mm208px = " + _210px + "，mm291px = " + _291px);
        int _210dp = (int) (AppHelper.pxToDp(this, _210px) + 0.5f);
        int _291dp = (int) (AppHelper.pxToDp(this, _291px) + 0.5f);
        // Zero marks the scale as not yet computed. The first slice sets it and every later slice
        // of the same image reuses it, so a shorter final slice is not enlarged beyond the others.
        float scale = 0.0f;
        Logger2.d("scale = " + scale);
        float imageWidth = originalScale * targetWidth;
        // This keeps the aspect ratio. A 1654x2339 source gives imageWidth = targetWidth and
        // imageHeight = targetWidth * 2339 / 1654.
        float imageHeight = imageWidth / originalWidth * originalHeight;
        Logger2.d("scale originalScale = " + originalScale + "\n"
                + "scale imageWidth = " + imageWidth + "\n"
                + "scale imageHeight = " + imageHeight);
        // With originalScale 2.0, newScale is 0.5, which halves the height and pins the width to
        // targetWidth.
        if (imageWidth > targetWidth) {//防止图片宽度大于目标宽度
            float newScale = targetWidth / imageWidth;
            imageHeight = newScale * imageHeight;
            imageWidth = targetWidth;
            Logger2.d("newScale newScale = " + newScale + "\n"
                    + "newScale imageWidth = " + imageWidth + "\n"
                    + "newScale imageHeight = " + imageHeight);
        }

        Bitmap resizedBitmap = ImageUtils.resizeBitmapWithRecycle(scaledBitmap, (int) imageWidth, (int) imageHeight, false);

        //第一步：计算设置的纸张是多长
        float setPageLength = targetWidth / _210dp * _291dp;
        if (imageHeight > setPageLength) {
            //第二步：照片高度大于纸张长度时，先剪切再缩放
            if (isWrapContent) {
                isWrapContent = false;
            }

            // This is the number of slices, rounded up. A 1000-pixel-high image against a 449.7
            // page length gives ceil(2.22) = 3.
            int cut = (int) Math.ceil(resizedBitmap.getHeight() / setPageLength);
            Logger2.d("bitmapsList's count is " + cut);
            List<Bitmap> bitmapsList = ImageUtils.splitBitmapIntoParts(this, resizedBitmap, cut, setPageLength);
            Logger2.d("bitmapsList's size is " + bitmapsList.size());
            for (int i = 0; i < bitmapsList.size(); i++) {
                Bitmap bitmapOne = bitmapsList.get(i);
                //第四步：切完照片后使适配于A4的长与宽，然后居中设置
                float scale_1 = pageWidth / bitmapOne.getWidth(); //图片宽缩放的比例
                float scale_2 = pageHeight / bitmapOne.getHeight(); //图片高缩放的比例
                // 所有分页沿用第一页算出的缩放比例
                if (scale == 0.0f) {
                    scale = Math.min(scale_1, scale_2);
                }
                Bitmap resized = ImageUtils.scaleBitmapWithRecycle(bitmapOne, scale, scale, false);
                //创建一个A4大小的空白图，然后放进去
                Bitmap exportBitmap = Bitmap.createBitmap((int) pageWidth, (int) pageHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(exportBitmap);
                canvas.drawColor(Color.WHITE);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                // The image is centered horizontally and aligned to the top. The rest of the page
                // stays white.
                float centerX = Math.abs(exportBitmap.getWidth() - resized.getWidth()) / 2.0f;
                canvas.drawBitmap(resized, centerX, 0, paint);
                //刺青照打印预处理
                Bitmap photoPrintBitmap = tattooPhotoPrintPreprocess(exportBitmap);

                float bitmapRatio = (float) photoPrintBitmap.getWidth() / photoPrintBitmap.getHeight();
                // The page is resized to the printer page width, keeping its ratio. A 1240x1754
                // page at a width of 384 gives a height of about 543.
                float targetHeight = PrintManager2.getInstance().getPageWidth() / bitmapRatio;
                Bitmap scaledBitmap_1 = ImageUtils.resizeBitmap(photoPrintBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) targetHeight);
                // The mutable copy is taken before any filter runs, so the printer branch below
                // starts from unfiltered pixels while scaledBitmap_1 is reassigned by the filters.
                Bitmap photoPrintBitmap_2 = scaledBitmap_1.copy(scaledBitmap_1.getConfig(), true);

                // Ids 15 and 16 get their own pass first. After that, non-text printing always
                // gets autoGammaBitmap, and text printing gets adaptiveBinarizeDefault unless 15 or 16 already ran. Id 19 gets nothing
                // here because its adaptiveBinarizeDefault pass ran on the whole image before sizing.
                if (documentModel != null && documentModel.getId() != 19) {
                    if (documentModel.getId() == 15) {
                        scaledBitmap_1 = OpenCVUtils.normalizeBitmap(scaledBitmap_1);
                    } else if (documentModel.getId() == 16) {
                        scaledBitmap_1 = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap_1);
                    }
                    if (!isTextPrint(this)) {
                        scaledBitmap_1 = OpenCVUtils.autoGammaBitmap(scaledBitmap_1);
                    } else {
                        if (documentModel.getId() != 15 && documentModel.getId() != 16) {
                            scaledBitmap_1 = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap_1);
                        }
                    }
                } else {
                    // Without a model, only the text or non-text pass runs. A model with id 19
                    // gets no pass at all here.
                    if (documentModel == null) {
                        if (!isTextPrint(this)) {
                            scaledBitmap_1 = OpenCVUtils.autoGammaBitmap(scaledBitmap_1);
                        } else {
                            scaledBitmap_1 = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap_1);
                        }
                    }
                }
                // The preview list and the print list each gain exactly one bitmap per page, so
                // their indexes stay aligned.
                mShowBitmapList.add(scaledBitmap_1);
                if (PrintManager2.getInstance().isSupportedPrinter()) {
                    float finalZoom = BitmapProcessor.getPrintZoom();
                    Bitmap resizeScaledHeight = OpenCVUtils.resizeScaledHeight(photoPrintBitmap_2, photoPrintBitmap_2.getWidth(), photoPrintBitmap_2.getHeight(), finalZoom);
                    // The zoomed copy goes through the same chain as the preview, so preview and
                    // print pages get the same processing.
                    if (documentModel != null && documentModel.getId() != 19) {
                        if (documentModel.getId() == 15) {
                            resizeScaledHeight = OpenCVUtils.normalizeBitmap(resizeScaledHeight);
                        } else if (documentModel.getId() == 16) {
                            resizeScaledHeight = OpenCVUtils.adaptiveBinarizeDefault(resizeScaledHeight);
                        }
                        if (!isTextPrint(this)) {
                            resizeScaledHeight = OpenCVUtils.autoGammaBitmap(resizeScaledHeight);
                        } else {
                            if (documentModel.getId() != 15 && documentModel.getId() != 16) {
                                resizeScaledHeight = OpenCVUtils.adaptiveBinarizeDefault(resizeScaledHeight);
                            }
                        }
                    } else {
                        if (documentModel == null) {
                            if (!isTextPrint(this)) {
                                resizeScaledHeight = OpenCVUtils.autoGammaBitmap(resizeScaledHeight);
                            } else {
                                resizeScaledHeight = OpenCVUtils.adaptiveBinarizeDefault(resizeScaledHeight);
                            }
                        }
                    }
                    mBitmapList.add(resizeScaledHeight);
                } else {
                    // Without a supported printer, the print list holds the very same bitmap
                    // instance as the preview list.
                    mBitmapList.add(scaledBitmap_1);
                }
                // Bookkeeping runs once per image, after its last slice. mOpenCvBitmapNum counts
                // images, not pages.
                if (i == bitmapsList.size() - 1) {
                    // Only when the last image in mImageModelList finishes do the end page and
                    // range become the total page count and the preview list get refreshed.
                    // Earlier images just advance the counter.
                    if (mOpenCvBitmapNum == mImageModelList.size() - 1) {
                        mEndPage = mShowBitmapList.size();
                        mRange = mShowBitmapList.size();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    setEndPage(A4PrintCertificatePreviewActivity.this, getShowBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                    if (!mTvMoreSettings.isSelected()) {
                                        A4PrintCertificatePreviewActivity.callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                    }
                                    getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                                    // In this branch the counter is reset later, on the UI thread.
                                    // The single-page branch resets it at once.
                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                    disLoading();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        mOpenCvBitmapNum++;
                    }
                    // This release happens before the acquire below in the same call, so that
                    // acquire has at least this permit. If splitting yields no parts, nothing is
                    // released and acquire waits for a permit from elsewhere.
                    semaphore.release();
                }
            }
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            //使适配于A4的宽，然后居中设置
            float scale_1 = pageWidth / targetWidth; //图片宽缩放的比例
            Bitmap resized = ImageUtils.scaleBitmapWithRecycle(resizedBitmap, scale_1, scale_1, false);
            //创建一个A4大小的空白图，然后放进去
            Bitmap exportBitmap = Bitmap.createBitmap((int) pageWidth, (int) pageHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(exportBitmap);
            canvas.drawColor(Color.WHITE);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            float centerX = Math.abs(exportBitmap.getWidth() - resized.getWidth()) / 2.0f;
            canvas.drawBitmap(resized, centerX, 0, paint);
            //刺青照打印预处理
            Bitmap photoPrintBitmap = tattooPhotoPrintPreprocess(exportBitmap);

            float bitmapRatio = (float) photoPrintBitmap.getWidth() / photoPrintBitmap.getHeight();
            float targetHeight = PrintManager2.getInstance().getPageWidth() / bitmapRatio;
            Bitmap scaledBitmap_1 = ImageUtils.resizeBitmap(photoPrintBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) targetHeight);
            Bitmap photoPrintBitmap_2 = scaledBitmap_1.copy(scaledBitmap_1.getConfig(), true);

            if (documentModel != null && documentModel.getId() != 19) {
                if (documentModel.getId() == 15) {
                    scaledBitmap_1 = OpenCVUtils.normalizeBitmap(scaledBitmap_1);
                } else if (documentModel.getId() == 16) {
                    scaledBitmap_1 = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap_1);
                }
                if (!isTextPrint(this)) {
                    scaledBitmap_1 = OpenCVUtils.autoGammaBitmap(scaledBitmap_1);
                } else {
                    if (documentModel.getId() != 15 && documentModel.getId() != 16) {
                        scaledBitmap_1 = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap_1);
                    }
                }
            } else {
                if (documentModel == null) {
                    if (!isTextPrint(this)) {
                        scaledBitmap_1 = OpenCVUtils.autoGammaBitmap(scaledBitmap_1);
                    } else {
                        scaledBitmap_1 = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap_1);
                    }
                }
            }
            mShowBitmapList.add(scaledBitmap_1);

            if (PrintManager2.getInstance().isSupportedPrinter()) {
                float finalZoom = BitmapProcessor.getPrintZoom();
                Bitmap resizeScaledHeight = OpenCVUtils.resizeScaledHeight(photoPrintBitmap_2, photoPrintBitmap_2.getWidth(), photoPrintBitmap_2.getHeight(), finalZoom);
                if (documentModel != null && documentModel.getId() != 19) {
                    if (documentModel.getId() == 15) {
                        resizeScaledHeight = OpenCVUtils.normalizeBitmap(resizeScaledHeight);
                    } else if (documentModel.getId() == 16) {
                        resizeScaledHeight = OpenCVUtils.adaptiveBinarizeDefault(resizeScaledHeight);
                    }
                    if (!isTextPrint(this)) {
                        resizeScaledHeight = OpenCVUtils.autoGammaBitmap(resizeScaledHeight);
                    } else {
                        if (documentModel.getId() != 15 && documentModel.getId() != 16) {
                            resizeScaledHeight = OpenCVUtils.adaptiveBinarizeDefault(resizeScaledHeight);
                        }
                    }
                } else {
                    if (documentModel == null) {
                        if (!isTextPrint(this)) {
                            resizeScaledHeight = OpenCVUtils.autoGammaBitmap(resizeScaledHeight);
                        } else {
                            resizeScaledHeight = OpenCVUtils.adaptiveBinarizeDefault(resizeScaledHeight);
                        }
                    }
                }
                mBitmapList.add(resizeScaledHeight);
            } else {
                mBitmapList.add(scaledBitmap_1);
            }
            Logger2.d("mOpenCvBitmapNum = " + mOpenCvBitmapNum + "，mImageModelList.size() - 1 = " + (mImageModelList.size() - 1));
            // This is the same completion check as the multi-page branch. Here the counter resets
            // immediately and setEndPage is not called.
            if (mOpenCvBitmapNum == mImageModelList.size() - 1) {
                mEndPage = mShowBitmapList.size();
                mRange = mShowBitmapList.size();
                mOpenCvBitmapNum = 0;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!mTvMoreSettings.isSelected()) {
                                A4PrintCertificatePreviewActivity.callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                            }
                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                            disLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                mOpenCvBitmapNum++;
            }
        }
    }

    // 查询会员信息并刷新免费试用提示
    private void getUsrPrintTimes() {
        // -1 is sent when no child id has been stored.
        long childId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
        new ServerApi(this).getUserVipInfo(childId, new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String msg) {
                // A null result leaves the banner as it was.
                if (userVipInfoBean == null) {
                    return;
                }
                setUserVip(A4PrintCertificatePreviewActivity.this, userVipInfoBean);
                int printLevel = AppHelper.maxIntValue(PreferenceStore.getStringWithDefault(A4PrintCertificatePreviewActivity.this, "KEY_LIMIT_PRINT_USER_VIP", ""));
                // Super VIP outranks VIP: 2 for super, 1 for VIP, 0 otherwise.
                int lev = userVipInfoBean.getIs_super_vip() == 1 ? 2 : (userVipInfoBean.getIs_vip() == 1 ? 1 : 0);
                // The banner shows only when the user's level is below the required one. A
                // required level of 0, or anything above 2, hides it.
                if (printLevel == 1 && lev < 1) {//VIP用户
                    tvFreeTrial.setText("VIP用户专享，升级会员可免费使用");
                    lvSearchTime.setBackgroundColor(Color.parseColor("#FFF9F0FF"));
                    ViewUtils.setTextDrawable(A4PrintCertificatePreviewActivity.this, 2131691104, tvFreeTrial);
                    ivUpgradeSvip.setImageResource(2131691524);
                    lvSearchTime.setVisibility(View.VISIBLE);
                } else if (printLevel == 2 && lev < 2) {
                    tvFreeTrial.setText("SVIP用户专享，升级会员可免费使用");
                    lvSearchTime.setBackgroundColor(Color.parseColor("#FFFFF3E6"));
                    ViewUtils.setTextDrawable(A4PrintCertificatePreviewActivity.this, 2131691464, tvFreeTrial);
                    ivUpgradeSvip.setImageResource(2131691523);
                    lvSearchTime.setVisibility(View.VISIBLE);
                } else {
                    lvSearchTime.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * These static accessors read or replace fields of the given instance directly. Replacing the
     * show list through setShowBitmapList changes the list the pipeline appends to.
     */
    public static List getFileInfoList(A4PrintCertificatePreviewActivity activity) {
        return activity.mFileInfoList;
    }

    public static void setPrintFlyodPhysicalLength(A4PrintCertificatePreviewActivity activity, Bitmap printFlyodPhysicalLength) {
        activity.mPrintFlyodPhysicalLength = printFlyodPhysicalLength;
    }

    public static List getImageModelList(A4PrintCertificatePreviewActivity activity) {
        return activity.mImageModelList;
    }

    public static void setPrintPhysicalLength(A4PrintCertificatePreviewActivity activity, Bitmap printPhysicalLength) {
        activity.mPrintPhysicalLength = printPhysicalLength;
    }

    public static boolean isTextPrint(A4PrintCertificatePreviewActivity activity) {
        return activity.mIsTextPrint;
    }

    public static void setShowAdaptiveThreshold(A4PrintCertificatePreviewActivity activity, Bitmap showAdaptiveThreshold) {
        activity.mShowAdaptiveThreshold = showAdaptiveThreshold;
    }

    public static int getOpenCvBitmapNum(A4PrintCertificatePreviewActivity activity) {
        return activity.mOpenCvBitmapNum;
    }

    public static void setShowBitmapList(A4PrintCertificatePreviewActivity activity, List showBitmapList) {
        activity.mShowBitmapList = showBitmapList;
    }

    public static PaperPrintBean getPaperPrintBean(A4PrintCertificatePreviewActivity activity) {
        return activity.mPaperPrintBean;
    }

    public static void setShowFlyodBitmap(A4PrintCertificatePreviewActivity activity, Bitmap showFlyodBitmap) {
        activity.mShowFlyodBitmap = showFlyodBitmap;
    }

    private void refreshPrintRecords() {
        List<CacheRecordBean> data = JsonUtils.parseList(PreferenceStore.getStringWithDefault(this, SPKey.PRINTRECORD.getKey(), ""), CacheRecordBean.class);
        // A null parse result becomes an empty list, so the channel still receives a JSON array.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // The detail beans are cleared on every record before serialization, so Gson
                // leaves them out of the entity string.
                data.get(i).setDataBean(null);
                data.get(i).setQuestionBean(null);
            }
        }
        if (data.size() > 0) {
            // Descending id order is the default unless the stored flag is false. The same flag is
            // sent as 1 or 0.
            boolean isDesc = PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true);
            Collections.sort(data, new Comparator<CacheRecordBean>() {
                @Override
                public int compare(CacheRecordBean bean1, CacheRecordBean bean2) {
                    // 根据不同的条件进行比较并排序
                    return isDesc ? (bean2.getId() - bean1.getId()) : (bean1.getId() - bean2.getId());
                }
            });
        }
        HashMap<String, Object> param = new HashMap<>();
        String entity = new Gson().toJson(data);
        param.put("entity", entity);
        param.put("isDesc", PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true) ? 1 : 0);
        param.put("isBusinessEdition", PreferenceStore.getInt(this, "a4_model", 0) == 1);
        // Without a channel, the refresh is skipped.
        if (this.mMethodChannel != null) {
            this.mMethodChannel.invokeMethod("dataRefresh", param);
        }
    }

    /**
     * performClick runs the view's click listener as a tap would.
     */
    private void clickFoldPaper() {
        mTvFoldPaper.performClick();
    }

    private void clickBlackPaper() {
        mTvBlackPaper.performClick();
    }

    private void clickTwoSidedFoldPaper() {
        mTvTwoSidedFoldPager.performClick();
    }

    private void clickRollPaper() {
        mTvRollPaper.performClick();
    }


    private void onBlackPaperClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        // Black paper is shown as selected and bold only when the print manager has not disabled
        // it. The other paper options are always cleared.
        mTvBlackPaper.setSelected(!PrintManager2.getInstance().isBlackPaperDisabled());
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setTypeface(PrintManager2.getInstance().isBlackPaperDisabled() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);

        mLlContinuousPaper.setVisibility(View.GONE);


        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        DevInfo mDevInfo = PrintManager2.getInstance().getDevInfo();
        lvTwoFacePaperTip.setVisibility(View.GONE);
        // The device record is updated and the paper type is persisted only when it is not already
        // 3. Otherwise, if a WiFi printer is online, its stored device info is updated instead.
        if (mDevInfo != null && 3 != this.mPaperType) {
            this.mPaperType = 3;
            mDevInfo.setA9576(3);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().savePaperType(mPaperType);

            DeviceStore.updateDeviceA9576(this, mDevInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
            DevInfo mDevWifiInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            this.mPaperType = 3;
            mDevWifiInfo.setA9576(3);
            PrintManager2.getInstance().setPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, mDevWifiInfo);
        }
        // Set again here so paper type is 3 on every path, including when no device info or WiFi
        // printer is available.
        mPaperType = 3;
        updataSetPaperView(false);
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + 47, mPaperType);

        mAdapter.setPhysical(false);
        // Types 203 and 266 redraw through updataUI. Other types reuse the cached preview pages
        // and render them only when none exist yet.
        if (mPrintType == 203 || mPrintType == 266) {
            updataUI();
        } else {
            if (mShowBitmapList.size() == 0) {
                canvasBitmap();
            } else {
                mAdapter.setList(mShowBitmapList);
            }
        }

    }




    /**
     * 处理位图，并用处理结果刷新打印和预览列表
     */
    private void processBitmap(Bitmap bitmap) {
        // Non-text printing converts in black mode. Print type 203 with mLvjing 17 always converts
        // without it.
        boolean mBlack = !mIsTextPrint;
        if (mPrintType == 203 && this.mLvjing == 17) {
            mBlack = false;
        }
        BitmapProcessor.convertBitmap(bitmap, mBlack, false, new OpenCVUtils.OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap infoBitmap) {
                // The converter's callback may arrive off the main thread, and all view and
                // adapter updates below must run on the UI thread.
                A4PrintCertificatePreviewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (A4PrintCertificatePreviewActivity.isTextPrint(A4PrintCertificatePreviewActivity.this)) {
                            if (mTvPhysicalLength != null && mTvPhysicalLength.isSelected()) {
                                // Each stored bitmap is a separate mutable copy, so the saved
                                // print, saved preview and list entries never share pixel buffers.
                                A4PrintCertificatePreviewActivity.setPrintPhysicalLength(A4PrintCertificatePreviewActivity.this, (infoBitmap.copy(infoBitmap.getConfig(), true)));
                            } else {
                                A4PrintCertificatePreviewActivity.setPrintAdaptiveThreshold(A4PrintCertificatePreviewActivity.this, (infoBitmap.copy(infoBitmap.getConfig(), true)));
                            }
                        } else {
                            if (mTvPhysicalLength != null && mTvPhysicalLength.isSelected()) {
                                A4PrintCertificatePreviewActivity.setPrintFlyodPhysicalLength(A4PrintCertificatePreviewActivity.this, (infoBitmap.copy(infoBitmap.getConfig(), true)));
                            } else {
                                A4PrintCertificatePreviewActivity.setPrintFlyodBitmap(A4PrintCertificatePreviewActivity.this, (infoBitmap.copy(infoBitmap.getConfig(), true)));
                            }
                        }

                        // Both lists are emptied first, so they hold exactly one page each. The
                        // end page set below is therefore always 1.
                        if (getBitmapList(A4PrintCertificatePreviewActivity.this) != null) {
                            getBitmapList(A4PrintCertificatePreviewActivity.this).clear();
                        }
                        if (getShowBitmapList(A4PrintCertificatePreviewActivity.this) != null) {
                            getShowBitmapList(A4PrintCertificatePreviewActivity.this).clear();
                        }
                        getBitmapList(A4PrintCertificatePreviewActivity.this).add(infoBitmap);
                        Bitmap mInfoBitMap = infoBitmap.copy(infoBitmap.getConfig(), true);
                        if (PrintManager2.getInstance().isCustomLength()) {
                            // Target height in pixels is the custom length divided by paper length
                            // per pixel. For example, a paper length of 300 over a 3000 px bitmap
                            // gives 0.1 per pixel, so a custom length of 150 gives 1500 px. The
                            // width is unchanged. Only the preview copy is resized; the print list
                            // keeps the unscaled bitmap.
                            mInfoBitMap = OpenCVUtils.resizeToFixedSize(mInfoBitMap, mInfoBitMap.getWidth(), (int) ((PrintManager2.getInstance().getCustomLength()) / (BitmapProcessor.getPaperLength() / mInfoBitMap.getHeight())));
                        }
                        if (isTextPrint(A4PrintCertificatePreviewActivity.this)) {
                            boolean b = mTvPhysicalLength != null;
                            if (b && mTvPhysicalLength.isSelected()) {
                                setShowPhysicalLength(A4PrintCertificatePreviewActivity.this, mInfoBitMap.copy(mInfoBitMap.getConfig(), true));
                            } else {
                                setShowAdaptiveThreshold(A4PrintCertificatePreviewActivity.this, mInfoBitMap.copy(mInfoBitMap.getConfig(), true));
                            }
                        } else {
                            if (mTvPhysicalLength != null && mTvPhysicalLength.isSelected()) {
                                setShowFlyodPhysicalLength(A4PrintCertificatePreviewActivity.this, mInfoBitMap.copy(mInfoBitMap.getConfig(), true));
                            } else {
                                setShowFlyodBitmap(A4PrintCertificatePreviewActivity.this, mInfoBitMap.copy(mInfoBitMap.getConfig(), true));
                            }
                        }

                        getShowBitmapList(A4PrintCertificatePreviewActivity.this).add(mInfoBitMap);

                        setEndPage(A4PrintCertificatePreviewActivity.this, getShowBitmapList(A4PrintCertificatePreviewActivity.this).size());

                        // When the settings panel is expanded, only its button text changes to the
                        // collapse label. Otherwise the settings content is refilled.
                        if (mTvMoreSettings != null && mTvMoreSettings.isSelected()) {
                            mTvMoreSettings.setText("收起");
                        } else {
                            callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                        }

                        if (getAdapter(A4PrintCertificatePreviewActivity.this) != null && getShowBitmapList(A4PrintCertificatePreviewActivity.this) != null) {
                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                        }
                        setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                        if (mRlBox != null) {
                            // Posted to the view queue so the loading dialog is dismissed only
                            // after the adapter update queued above.
                            mRlBox.post(new Runnable() {
                                @Override
                                public void run() {
                                    disLoading();
                                }
                            });
                        }
                    }
                });

            }
        });
    }

    /**
     * Static accessors give the handler and callbacks direct access to the activity's private
     * fields.
     */
    public static int getPaperType(A4PrintCertificatePreviewActivity activity) {
        return activity.mPaperType;
    }

    public static void setShowFlyodPhysicalLength(A4PrintCertificatePreviewActivity activity, Bitmap mShowFlyodPhysicalLength) {
        activity.mShowFlyodPhysicalLength = mShowFlyodPhysicalLength;
    }

    public static List getPathList(A4PrintCertificatePreviewActivity activity) {
        return activity.mPathList;
    }

    public static void setShowPhysicalLength(A4PrintCertificatePreviewActivity activity, Bitmap mShowPhysicalLength) {
        activity.mShowPhysicalLength = mShowPhysicalLength;
    }

    public static List getPhysicalBitmapList(A4PrintCertificatePreviewActivity activity) {
        return activity.mPhysicalBitmapList;
    }

    public static void setSrcUrl(A4PrintCertificatePreviewActivity activity, StringBuilder mSrcUrl) {
        activity.mSrcUrl = mSrcUrl;
    }

    /**
     * 处理数据
     */
    private void onDealPrintContent() {
        // Selects the bitmap for the head of the print queue on an IO thread, then prints or sends
        // it on the main thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    Bitmap bitmap;
                    // Paper types 1, 3 and 4, and A4 length with type 0, read from the bitmap
                    // list. Other cases read from the preview list, except print types 203 and
                    // 266, which always use the bitmap list. The head of the print pages queue is
                    // a zero-based index stored as a string.
                    if (((mTvA4Length.isSelected() && getPaperType(A4PrintCertificatePreviewActivity.this) == 0) || /*如果当前是A4的打印纸张类型*/
                            getPaperType(A4PrintCertificatePreviewActivity.this) == 1 || /*如果当前是折叠纸的类型*/
                            getPaperType(A4PrintCertificatePreviewActivity.this) == 3 || /*如果当前是黑标纸的打印类型*/
                            getPaperType(A4PrintCertificatePreviewActivity.this) == 4))/*如果当前是双面折叠纸类型*/
                    {
                        bitmap = (Bitmap) getBitmapList(A4PrintCertificatePreviewActivity.this)
                                .get(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)));
                    } else {
                        bitmap = (Bitmap) (getPrintType(A4PrintCertificatePreviewActivity.this) == 203 || getPrintType(A4PrintCertificatePreviewActivity.this) == 266 ?
                                getBitmapList(A4PrintCertificatePreviewActivity.this).get(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)))
                                : getShowBitmapList(A4PrintCertificatePreviewActivity.this).get(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0))));
                    }

                    if (bitmap != null) {
                        emitter.onNext(bitmap);
                    } else {
                        emitter.onNext(null);
                    }
                } catch (Exception e) {
                    emitter.onNext(null);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // Reading a recycled bitmap would throw, so recycled bitmaps are only logged.
                if (bitmap != null && !bitmap.isRecycled()) {
                    // 开始提交执行打印任务
                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null && getPrintPages(A4PrintCertificatePreviewActivity.this).size() > 0) {
                        setPrinting(A4PrintCertificatePreviewActivity.this, true);
                        // A ready printer prints the bitmap here. Otherwise a SendPrintBean is
                        // built for the Wi-Fi printer.
                        if (PrintManager2.getInstance().isPrinterReady()) {
                            // The second argument is true when this is the last queued entry.
                            PrintManager2.getInstance().printBitmapWithMode(isWifiMode(A4PrintCertificatePreviewActivity.this),
                                    getPrintPages(A4PrintCertificatePreviewActivity.this) == null
                                            || getPrintPages(A4PrintCertificatePreviewActivity.this) != null && getPrintPages(A4PrintCertificatePreviewActivity.this).size() == 1,
                                    bitmap);
                            setFirst(A4PrintCertificatePreviewActivity.this, false);
                            // Reloads the paper type from the same preference key that the paper
                            // buttons write, so a change made while printing applies to the next
                            // page.
                            setPaperType(A4PrintCertificatePreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintCertificatePreviewActivity.this,
                                    SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(),
                                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                            // Only non-zero paper types consume the head entry on this path, so
                            // the next round prints the next queued page. The popup gets the count
                            // taken before the removal.
                            if (getPaperType(A4PrintCertificatePreviewActivity.this) != 0) {
                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(getPrintPages(A4PrintCertificatePreviewActivity.this).size());
                                if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null && getPrintPages(A4PrintCertificatePreviewActivity.this).size() > 0) {
                                    getPrintPages(A4PrintCertificatePreviewActivity.this).remove(0);
                                }
                            }
                        } else {
                            Bitmap b1;
                            // Only paper type 0 with more than one queued entry goes through
                            // applyNoTransform, at the bitmap's own size. The bean takes its width
                            // and height from b1, not from the source bitmap.
                            if (getPaperType(A4PrintCertificatePreviewActivity.this) == 0 && getPrintPages(A4PrintCertificatePreviewActivity.this).size() != 1) {
                                b1 = ImageUtils.applyNoTransform(A4PrintCertificatePreviewActivity.this, bitmap, bitmap.getWidth(), bitmap.getHeight());
                            } else {
                                b1 = bitmap;
                            }
                            SendPrintBean printBean = new SendPrintBean();
                            // The business serial number always comes from the first entity,
                            // whatever page is being sent.
                            printBean.setBusinessSerialNum(((CreateBusinessNumEntity) getCreateBusinessNumEntityList(A4PrintCertificatePreviewActivity.this).get(0)).getBusinessSerialNum());
                            // MD5, file size and URL all use the head index, so the print file,
                            // Wi-Fi data and upload info lists must line up with the bitmap list.
                            // An index past any of them throws inside accept, and RxJava passes
                            // that to the throwable consumer below.
                            printBean.setMd5(FileDigestUtils.computeMd5((File) getPrintFileList(A4PrintCertificatePreviewActivity.this)
                                    .get(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)))));
                            printBean.setPrintFileSize(((byte[]) getWifiPrintList(A4PrintCertificatePreviewActivity.this)
                                    .get(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)))).length);
                            printBean.setPrintFileUrl(((UploadFileInfo) getFileInfoList(A4PrintCertificatePreviewActivity.this)
                                    .get(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)))).getUri());
                            // The copy counter advances once at the start of each copy, when the
                            // head page is the start page. For 2 copies of 3 pages, [0,1,2,0,1,2]
                            // moves it to 1, then to 2.
                            if (((Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)) + 1) == 1
                                    || Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)) + 1 == getStartPage(A4PrintCertificatePreviewActivity.this))) {
                                setWifiPrintCopiesNum(A4PrintCertificatePreviewActivity.this, getWifiPrintCopiesNum(A4PrintCertificatePreviewActivity.this) + 1);
                            }
                            // Keeps whichCopies at least 1 when the head page is not index 0 and
                            // the counter has not advanced yet.
                            if (getWifiPrintCopiesNum(A4PrintCertificatePreviewActivity.this) == 0) {
                                setWifiPrintCopiesNum(A4PrintCertificatePreviewActivity.this, 1);
                            }
                            Logger2.info("mWifiPrintCopiesNum = " + getWifiPrintCopiesNum(A4PrintCertificatePreviewActivity.this) + "，mPaperType = " + getPaperType(A4PrintCertificatePreviewActivity.this));
                            printBean.setWhichCopies(getWifiPrintCopiesNum(A4PrintCertificatePreviewActivity.this));
                            // whichPaper is one-based, so index 0 is sent as page 1.
                            printBean.setWhichPaper(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)) + 1);
                            printBean.setImgHeight(b1.getHeight());
                            printBean.setImgWidth(b1.getWidth());
                            printBean.setPaperType(PrinterHelper.getInstance().convertPrintMode(getPaperType(A4PrintCertificatePreviewActivity.this)));
                            printBean.setCompress(false);
                            // In Wi-Fi mode the bean is sent at once. In the other mode the stored
                            // device info is checked first, and the callbacks either send the bean
                            // or end the job.
                            if (isWifiMode(A4PrintCertificatePreviewActivity.this)) {
                                A4WifiClient client = new A4WifiClient(A4PrintCertificatePreviewActivity.this);
                                client.sendPrint(printBean, A4PrintCertificatePreviewActivity.this);
                                setFirst(A4PrintCertificatePreviewActivity.this, false);
                            } else {
                                DevInfo devInfo = PreferenceStore.getObjectAs(A4PrintCertificatePreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(getPrintPages(A4PrintCertificatePreviewActivity.this).size());
                                Utils.getInstance().checkWifiPrintStatus(A4PrintCertificatePreviewActivity.this, devInfo, printBean, isOpenCover(A4PrintCertificatePreviewActivity.this), new OnGetDeviceStatusListener() {
                                    @Override
                                    public void onSendPrintCallback() {
                                        A4WifiClient client = new A4WifiClient(A4PrintCertificatePreviewActivity.this);
                                        client.sendPrint(printBean, A4PrintCertificatePreviewActivity.this);
                                    }

                                    @Override
                                    public void onPaperTypeErrorCallback(boolean isShow, int paperType) {
                                        try {
                                            if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).isShow()) {
                                                if (isShow) {
                                                    // Before the mismatch hint is shown, the paper type
                                                    // is reloaded and the text is refreshed, so the
                                                    // popup compares against the stored type.
                                                    setPaperType(A4PrintCertificatePreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintCertificatePreviewActivity.this,
                                                            SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(),
                                                            (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device())));
                                                    //处理纸张类型不一致的多块代码
                                                    getTextContent(A4PrintCertificatePreviewActivity.this, true);
                                                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setErrorPaperTypeHint(paperType);
                                                } else {
                                                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setErrorPaperHint();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onOpenCoverCallback(boolean openCover) {
                                        setOpenCover(A4PrintCertificatePreviewActivity.this, openCover);
                                    }

                                    @Override
                                    public void onOverHeatCallback(boolean overHeat) {
                                        // Nothing is reset when overHeat is false.
                                        if (overHeat) {
                                            //重置打印状态
                                            if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                                                getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                                            }
                                            if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                                                getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                                            }
                                            setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                                            setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                                            getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                                        }
                                    }

                                    @Override
                                    public void onStartOrStopSendCallback() {
                                        // This path clears the queue and flags but leaves the
                                        // popup open and sends no handler message.
                                        if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                                            getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                                        }
                                        if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                                            getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                                        }
                                        setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                                        setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                    }

                                    @Override
                                    public void onShowPrintDialogCallback() {
                                    }

                                    @Override
                                    public void onNotOnlineCallback() {
                                        CustomA4wifiNotonLinePopup customA4wifiNotonLinePopup = new CustomA4wifiNotonLinePopup(A4PrintCertificatePreviewActivity.this);
                                        // Tapping outside cannot close this popup, so the job is
                                        // reset only through onDismiss when the user closes it.
                                        new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this)
                                                .setDismissOnTouchOutside(Boolean.FALSE)
                                                .setOnDismissListener(new PopupDismissListener() {
                                                    @Override
                                                    public void onDismiss(BasePopupView popupView) {
                                                        if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                                                            getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                                                        }
                                                        if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                                                            getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                                                        }
                                                        setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                                                        setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                                                    }
                                                }).asCustom(customA4wifiNotonLinePopup).show();
                                    }

                                    @Override
                                    public void onOutPaperCallback() {
                                        if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                                            getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                                        }
                                        if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                                            getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                                        }
                                        setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                                        setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                                        getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                                    }
                                });
                            }
                        }
                    } else {
                        // An empty queue means every entry has been handled, so only the progress
                        // popup is closed.
                        if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null) {
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                        }
                    }
                } else {
                    // The message says which check failed.
                    Logger2.error(bitmap == null ? "bitmap is null" : bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

    }


    /**
     * [点击事件]针对折叠纸设置相关UI效果
     */
    private void onFoldPaperClick() {
        // Only one paper button is selected and bold at a time. The continuous paper options and
        // the two-sided tip are hidden for fold paper.
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(true);
        //折叠纸提示文案
        tvFoldPaperTip.setSelected(true);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);

        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        lvTwoFacePaperTip.setVisibility(View.GONE);

        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        // With device info present and a different stored type, the device record and the
        // printer's value and cache are all updated. Otherwise an online Wi-Fi device gets the
        // stored Wi-Fi device info updated, but the cache is not set.
        if (devInfo != null && 1 != mPaperType) {
            mPaperType = 1;
            devInfo.setA9576(1);
            PrintManager2.getInstance().setPaperTypeValue(mPaperType);
            PrintManager2.getInstance().setPaperTypeCache(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
            DevInfo wifiDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            mPaperType = 1;
            wifiDevInfo.setA9576(1);
            PrintManager2.getInstance().setPaperTypeValue(mPaperType);
            DeviceStore.updateDeviceA9576(this, wifiDevInfo);
        }
        // Set again so the type is 1 even when neither branch above ran.
        mPaperType = 1;
        updataSetPaperView(false);
        //缓存纸张类型到共享数据中
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
        mAdapter.setPhysical(false);
        // Print types 203 and 266 refresh through updataUI. The others reuse the preview list, or
        // draw it with canvasBitmap when it is empty.
        if (mPrintType == 203 || mPrintType == 266) {
            updataUI();
        } else {
            //更新适配器中的数据
            if (mShowBitmapList.size() == 0) {
                canvasBitmap();
            } else {
                mAdapter.setList(mShowBitmapList);
            }
        }
    }

    /**
     * [点击事件]针对更多设置相关UI效果
     */
    private void onMoreSettingsClick() {
        // Collapsing the panel applies the settings and rebuilds the print queue from the current
        // start page, end page and copy count.
        if (mTvMoreSettings.isSelected()) {
            mTvMoreSettings.setSelected(false);
            mLlMoreSetting.setVisibility(View.GONE);
            setMoreSettingsContent();
            ViewUtils.applyBackground(this, (int) getResources().getDimension(R.dimen._5dp), 2131689478, mTvMoreSettings);
            mPrintPages.clear();
            List<String> pages = new ArrayList<>();
            // Rebuilds the queue as zero-based page indices as strings, repeated once per copy.
            // For start 2, end 4 and 2 copies it becomes ["1","2","3","1","2","3"] and mSumPage is
            // 6. If start is after end the queue is empty; with 0 copies mSumPage keeps its old
            // value.
            for (int i = mStartPage - 1; i < mEndPage; i++) {
                pages.add(String.valueOf(i));
            }
            for (int i = 0; i < mCopiesNum; i++) {
                mPrintPages.addAll(pages);
                // Reassigned on every pass, so after the loop it holds the total number of queued
                // entries.
                mSumPage = mPrintPages.size();
            }
        } else {
            mTvMoreSettings.setSelected(true);
            mLlMoreSetting.setVisibility(View.VISIBLE);
            mTvMoreSettings.setText("收起");
            ViewUtils.applyBackground(this, (int) getResources().getDimension(R.dimen._5dp), 2131689480, mTvMoreSettings);
            // Expanding the panel runs the click handler for the current paper type again, but
            // only while the Wi-Fi device is online. This refreshes the paper buttons and the
            // device paper type.
            if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                if (mPaperType == 1) {
                    onFoldPaperClick();
                } else if (mPaperType == 3) {
                    onBlackPaperClick();
                } else if (mPaperType == 4) {
                    onTwoSidedFoldPagerClick();
                } else {
                    onRollPaperClick();
                }
            }
        }
    }

    /**
     * Roll paper is paper type 0. The continuous-paper row is shown for a connected known model,
     * or when a Wi-Fi device is online. The type is then persisted and the preview list refreshed.
     */
    private void onRollPaperClick() {
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        mTvRollPaper.setSelected(true);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);

        mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);

        if ((devInfo != null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) || PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintCertificatePreviewActivity.this)){
            mLlContinuousPaper.setVisibility(View.VISIBLE);
        }else {
            mLlContinuousPaper.setVisibility(View.GONE);
        }
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mLvTwoSidedPaper.setVisibility(View.GONE);
        lvTwoFacePaperTip.setVisibility(View.GONE);

        updataSetPaperView(false);

        // Device-side state is written only when the type actually changes. Otherwise the Wi-Fi
        // device info kept in preferences is checked instead.
        if (devInfo!=null && PrintManager2.getInstance().isKnownModel(devInfo.getName()) && mPaperType != 0) {
            mPaperType = 0;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setCachePaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }else {
            DevInfo wifiDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO",DevInfo.class);
            if (wifiDevInfo!=null){
                if(mPaperType != 0){
                    mPaperType = 0;
                    wifiDevInfo.setA9576(mPaperType);
                    PrintManager2.getInstance().setPaperType(mPaperType);
                    DeviceStore.updateDeviceA9576(this, wifiDevInfo);
                }
            }
        }

        // The field is forced to 0 whichever branch ran above, so the preference write below
        // always stores roll paper, even with no device at all.
        mPaperType = 0;
        updataSetPaperView(false);
        // This CHROMA key with "47" appended is also written by the two-sided click,
        // setCaChePaperType and setPaperType6. Changing it here alone would split the stored paper
        // type.
        PreferenceStore.putInt(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", mPaperType);


        // The length toggle picks the bitmap set. For A4 length, print types 203 and 266 rebuild
        // through updataUI. For physical length, only 203 does. Other types reuse cached bitmaps
        // when the list is non-empty and redraw them otherwise.
        if (mTvA4Length.isSelected()) {
            mAdapter.setPhysical(false);
            if (mPrintType == 203 || mPrintType == 266) {
                updataUI();
            }
            else {
                if (mShowBitmapList == null || mShowBitmapList.size() == 0) {
                    canvasBitmap();
                } else {
                    mAdapter.setList(mShowBitmapList);
                }
            }
        } else if (mTvPhysicalLength.isSelected()) {
            mAdapter.setPhysical(true);
            if (mPrintType == 203) {
                updataUI();
            } else {
                if (mPhysicalBitmapList == null || mPhysicalBitmapList.size() == 0) {
                    canvasPhysicalBitmap();
                } else {
                    mAdapter.setList(mPhysicalBitmapList);
                }
            }
        }
    }


    /**
     * Two-sided folded paper is type 4. Its preview is always the non-physical set, whatever the
     * length toggle shows.
     */
    private void onTwoSidedFoldPagerClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);

        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);

        mTvTwoSidedFoldPager.setSelected(true);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT_BOLD);
        mLvTwoSidedPaper.setVisibility(View.VISIBLE);
        lvTwoFacePaperTip.setVisibility(View.VISIBLE);

        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();


        if (devInfo!=null) {
            if (4 != mPaperType) {
                mPaperType = 4;
                devInfo.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                PrintManager2.getInstance().setCachePaperType(mPaperType);
                DeviceStore.updateDeviceA9576(this, devInfo);
            }
        }
        mPaperType = 4;
        updataSetPaperView(true);

        PreferenceStore.putInt(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", mPaperType);


        mAdapter.setPhysical(false);
        if (mPrintType == 203 || mPrintType == 266) {
            updataUI();
        } else {
            // Only emptiness is checked here. The list is created at declaration.
            if (mShowBitmapList.size() == 0) {
                canvasBitmap();
            } else {
                mAdapter.setList(mShowBitmapList);
            }
        }
    }


    /**
     * 刷新黑纸state
     */
    private void refreshBlackPaperView() {
        try {
            mTvRollPaper.setSelected(false);
            mTvFoldPaper.setSelected(false);
            tvFoldPaperTip.setSelected(false);
            mTvBlackPaper.setSelected(!PrintManager2.getInstance().isNormalPaperMode());

            mTvRollPaper.setTypeface(Typeface.DEFAULT);
            mTvFoldPaper.setTypeface(Typeface.DEFAULT);
            mTvBlackPaper.setTypeface(PrintManager2.getInstance().isNormalPaperMode() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            mLlContinuousPaper.setVisibility(View.GONE);
            mTvTwoSidedFoldPager.setSelected(false);
            mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
            mPaperType = 3;
            updataSetPaperView(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新折叠纸state
     */
    private void refreshFoldPaperView() {
        try {
            mTvRollPaper.setSelected(false);
            mTvFoldPaper.setSelected(true);
            tvFoldPaperTip.setSelected(true);
            mTvRollPaper.setTypeface(Typeface.DEFAULT);
            mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
            mTvBlackPaper.setSelected(false);
            mTvBlackPaper.setTypeface(Typeface.DEFAULT);
            mLlContinuousPaper.setVisibility(View.GONE);
            mTvTwoSidedFoldPager.setSelected(false);
            mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
            mPaperType = 1;
            updataSetPaperView(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 刷新卷纸state
     */
    private void refreshRollPaperView() {
        try {
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            mTvRollPaper.setSelected(true);
            mTvFoldPaper.setSelected(false);
            tvFoldPaperTip.setSelected(false);
            mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
            mTvFoldPaper.setTypeface(Typeface.DEFAULT);
            mTvBlackPaper.setSelected(false);
            mTvBlackPaper.setTypeface(Typeface.DEFAULT);
            if (devInfo!=null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) {
                mLlContinuousPaper.setVisibility(View.VISIBLE);
            } else {
                mLlContinuousPaper.setVisibility(View.GONE);
            }
            mTvTwoSidedFoldPager.setSelected(false);
            mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
            mLvTwoSidedPaper.setVisibility(View.GONE);
            mPaperType = 0;
            updataSetPaperView(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 刷新双面折叠纸state
     */
    private void refreshSidedFoldPagerView() {
        try {
            mTvRollPaper.setSelected(false);
            mTvFoldPaper.setSelected(false);
            tvFoldPaperTip.setSelected(false);
            mTvRollPaper.setTypeface(Typeface.DEFAULT);
            mTvFoldPaper.setTypeface(Typeface.DEFAULT);
            mLlContinuousPaper.setVisibility(View.GONE);
            mTvBlackPaper.setSelected(false);
            mTvBlackPaper.setTypeface(Typeface.DEFAULT);
            mTvBlackPaper.setSelected(false);
            mTvBlackPaper.setTypeface(Typeface.DEFAULT);
            mTvTwoSidedFoldPager.setSelected(true);
            mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT_BOLD);
            mLvTwoSidedPaper.setVisibility(View.VISIBLE);
            mPaperType = 4;
            updataSetPaperView(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * These static accessors take the instance explicitly and give code outside this class direct
     * access to private print state.
     */
    public static Bitmap getPrintAdaptiveThreshold(A4PrintCertificatePreviewActivity a4PrintCertificatePreviewActivity) {
        return a4PrintCertificatePreviewActivity.mPrintAdaptiveThreshold;
    }

    public static void setSumPage(A4PrintCertificatePreviewActivity a4PrintCertificatePreviewActivity, int sumPage) {
        a4PrintCertificatePreviewActivity.mSumPage = sumPage;
    }

    public static List getPrintFileList(A4PrintCertificatePreviewActivity a4PrintCertificatePreviewActivity) {
        return a4PrintCertificatePreviewActivity.mPrintFileList;
    }
    public static Bitmap getPrintFlyodBitmap(A4PrintCertificatePreviewActivity a4PrintCertificatePreviewActivity) {
        return a4PrintCertificatePreviewActivity.mPrintFlyodBitmap;
    }
    public static Bitmap getPrintFlyodPhysicalLength(A4PrintCertificatePreviewActivity a4PrintCertificatePreviewActivity) {
        return a4PrintCertificatePreviewActivity.mPrintFlyodPhysicalLength;
    }
    /**
     * wifi打印数据集合
     */
    public static void setWifiPrintList(A4PrintCertificatePreviewActivity a4PrintCertificatePreviewActivity, List wifiPrintList) {
        a4PrintCertificatePreviewActivity.mWifiPrintList = wifiPrintList;
    }
    public static void setTearPaperPrint(A4PrintCertificatePreviewActivity A4PrintCertificatePreviewActivity, boolean b) {
        A4PrintCertificatePreviewActivity.mTearPaperPrint = b;
    }
    /**
     * 连续纸打印份数
     */
    public static void setWifiPrintCopiesNum(A4PrintCertificatePreviewActivity A4PrintCertificatePreviewActivity, int i) {
        A4PrintCertificatePreviewActivity.mWifiPrintCopiesNum = i;
    }


    /**
     * 保存打印记录到历史
     */
    private void saveHistory() {
        try {
            // Nothing is recorded for print type 266. Nothing is recorded for the back pass of a
            // two-sided fold print on a printer that supports it, so only the front pass creates a
            // record.
            if (mPrintType == 266||(mTvTwoSidedFoldPager.isSelected() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint && !isFront)) {
                return;
            }
            String historyStr = PreferenceStore.getStringWithDefault(A4PrintCertificatePreviewActivity.this, SPKey.PRINTRECORD.getKey(), "");

            List<CacheRecordBean> recordList = JsonUtils.parseList(historyStr, CacheRecordBean.class);
            if (recordList == null) {
                recordList = new ArrayList<>();
            }
            if (mCacheRecordBean != null) {
                // An earlier record with the same id is dropped, so the reprinted job is appended
                // again at the end.
                for (int i = 0; i < recordList.size(); i++) {
                    CacheRecordBean item = recordList.get(i);
                    if (item.getId() == mCacheRecordBean.getId()) {
                        recordList.remove(i);
                        break;
                    }
                }
            }
            ArrayList<String> pathList = new ArrayList<>();
            String imageModelJson = "";
            // With image models, all of them go into the JSON but only the first model's path is
            // kept. Without them, every file path is kept.
            if (mImageModelList != null && mImageModelList.size()>0) {
                imageModelJson = JsonUtils.toJson(mImageModelList);
                pathList.add(mImageModelList.get(0).getLocal_path());
            } else {
                pathList.addAll(mPathList);
            }
            CacheRecordBean cacheRecordBean = new CacheRecordBean();
            long curTimestamp = System.currentTimeMillis();
            int id;
            // The new id is the last record's id plus one, which assumes ascending order. For
            // example, ids [1,2,5] give 6. Reprinting record 3 from [1,2,3] removes it first, so
            // it gets id 3 again.
            if (recordList.size() == 0) {
                id = 1;
            } else {
                CacheRecordBean lastItem = recordList.get(recordList.size() - 1);
                id = lastItem.getId() + 1;
            }
            cacheRecordBean.setId(id);
            cacheRecordBean.setRecordTime(TimeFormatter.formatTime(curTimestamp));
            cacheRecordBean.setGroupType("Image");
            cacheRecordBean.setPathList(pathList);
            cacheRecordBean.setImageModelJson(imageModelJson);
            cacheRecordBean.setPrintType(mPrintType);
            cacheRecordBean.setType(mFileTabType);
            cacheRecordBean.setTitle(mFileName);
            cacheRecordBean.setCreateBusinessNum(mCreateBusinessNumEntityList.size() > 0 ? mCreateBusinessNumEntityList.get(0).getBusinessSerialNum() : "");
            cacheRecordBean.setDocType(mFileType);
            cacheRecordBean.setImgUrl(mImageModelList != null && mImageModelList.size() > 0 ? mImageModelList.get(0).getLocal_path() : pathList.get(0));
            cacheRecordBean.setRange(mRange);
            cacheRecordBean.setEvenId(mEvenId);
            cacheRecordBean.setEvenDescribe(mEvenDescribe);
            cacheRecordBean.setShowSeparate(mShowSeparate);
            cacheRecordBean.setFromSuportTwoFacePrint(isFromSuportTwoFacePrint);
            cacheRecordBean.setEditModel(mEditModel);
            recordList.add(cacheRecordBean);

            String result = JsonUtils.toJson(recordList);
            PreferenceStore.putString2(A4PrintCertificatePreviewActivity.this, SPKey.PRINTRECORD.getKey(), result);
            // The notification is posted to this thread's looper, so it runs after the current
            // message finishes.
            new Handler().post(() -> refreshPrintRecords());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否是双面打印
     */
    private boolean selectTwoFace() {
        // This is true on a printer that supports two-face printing even when neither two-sided
        // option is selected.
        return mTvTwoSidedFoldPager.isSelected() || mTvFoldPaperP90.isSelected() || PrintManager2.getInstance().supportsTwoFace();
    }


    /**
     * The parameter shadows the field, so the field is assigned through this. The preference is
     * always written. The device is updated only for a known model, never for the Wi-Fi device.
     */
    private void setCaChePaperType(int mPaperType) {
        this.mPaperType = mPaperType;
        PreferenceStore.putInt(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", this.mPaperType);
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) {
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setCachePaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }
        setTextContent(false);
    }


    /**
     * 更多设置文字
     */
    private void setMoreSettingsContent() {
        try {
            // Paper labels: 0 is roll, 1 is black-mark folded, 3 is black-mark roll, 4 is paged
            // paper, and any other value, 2 included, is A4. Density 0 is low, 1 is medium, and
            // anything else is high. A new paper type needs a label here, or it shows as A4.
            mTvMoreSettings.setText(String.format("%s、%s、%d份  |  更多设置",
                    mPaperType == 0 ? "卷纸" : mPaperType == 1 ? "黑标折叠纸" : mPaperType == 3 ? "黑标卷纸" : mPaperType == 4 ? "分页纸" : "A4纸",
                    mDensityType == 0 ? "低" : mDensityType == 1 ? "适中" : "高",
                    mCopiesNum
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置纸张类型并刷新文字
     */
    private void setPaperType6(int mediaType) {
        mPaperType = mediaType;
        PreferenceStore.putInt(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", mPaperType);
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) {
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setCachePaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }
        setTextContent();
    }

    /**
     * Rebuilds mPrintPages from the range and copy count, then creates and shows the print popup.
     * Pages are stored as zero-based index strings. For example, start 2, end 4 and copies 2 give
     * "1","2","3","1","2","3" and mSumPage 6.
     */
    private void showPrintDialog(boolean isPrintPreview, boolean twoFaceSelect) {
        mPrintPages.clear();
        List<String> wifiPrintList = new ArrayList<>();
        // Converts the one-based inclusive range into zero-based indices.
        for (int i = mStartPage - 1; i < mEndPage; i++) {
            // In folded two-sided mode the extra i++ makes the loop step by two. With pages 1 to
            // 4, the front pass yields "0","2" and the back pass yields "1","3".
            if (mTvTwoSidedFoldPager.isSelected() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                if (isFront) {
                    wifiPrintList.add(String.valueOf(i));
                    i++;
                } else {
                    i++;
                    wifiPrintList.add(String.valueOf(i));
                }
            } else {
                wifiPrintList.add(String.valueOf(i));
            }
        }
        // Because mSumPage is only assigned inside this loop, a copy count of 0 leaves its
        // previous value and leaves mPrintPages empty.
        for (int i = 0; i < mCopiesNum; i++) {
            mPrintPages.addAll(wifiPrintList);
            mSumPage = mPrintPages.size();
        }
        // Needs mPrintPages to be non-empty, since get(0) throws on an empty list. The first page
        // is passed one-based. The two-sided flags are passed only when two-sided printing is
        // supported. Physical length is passed only when selected and when the paper type is 0.
        mCustomA4PrintPopup = new CustomA4PrintPopup(this, isPrintPreview, mSumPage, twoFaceSelect && isSuportTwoSidedPrint, isFront && isSuportTwoSidedPrint,
                Integer.parseInt(mPrintPages.get(0)) + 1, pagerW, pagerH, mTvPhysicalLength.isSelected() && mPaperType == 0, new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(int itemId) {
                // -300 is checked in its own if, so it is also tested against the chain below,
                // where no branch matches it.
                if (itemId == -300) {
                    invokeAlertWifiPrintClosePop(A4PrintCertificatePreviewActivity.this);
                }
                // Paper type is set to 4 before message 2 is sent.
                if (itemId == -100) {
                    setPaperType(A4PrintCertificatePreviewActivity.this, 4);
                    try {
                        getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (itemId == -200) {
                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(1);
                }
                if (itemId == -1) {//取消打印
                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);

                    // The cancel flag is persisted only for paper types 1, 3 and 4.
                    if (getPaperType(A4PrintCertificatePreviewActivity.this) == 1 || getPaperType(A4PrintCertificatePreviewActivity.this) == 3 || getPaperType(A4PrintCertificatePreviewActivity.this) == 4) {
                        PreferenceStore.putBoolean(A4PrintCertificatePreviewActivity.this, "KEY_CANCEL_PRINT", true);
                    }
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                    setOpenCover(A4PrintCertificatePreviewActivity.this, false);

                    // Clears both the local pages and the shared wifi list, so later callbacks
                    // find no pending pages. The shared list may be null.
                    mPrintPages.clear();
                    if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                        getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    // Marks the two-sided job as cancelled only when the front pass of a supported
                    // two-sided print was running.
                    if (callSelectTwoFace(A4PrintCertificatePreviewActivity.this) && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint(A4PrintCertificatePreviewActivity.this) && isFront(A4PrintCertificatePreviewActivity.this)) {
                        setCancelTwoFacePrint(A4PrintCertificatePreviewActivity.this, true);
                    }

                } else if (itemId == 0) {//继续
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                    setOpenCover(A4PrintCertificatePreviewActivity.this, false);
                    AnalyticsTracker.getInstance().onEvent(A4PrintCertificatePreviewActivity.this, "a4_click_preview_again_print", "打印预览-再次-打印");
                    mPrintPages.clear();
                    List<String> wifiPrintList = new ArrayList<>();
                    // Continuing rebuilds the pages from the stored range and copies without
                    // folded interleaving, so all pages are queued in order.
                    for (int i = getStartPage(A4PrintCertificatePreviewActivity.this) - 1; i < getEndPage(A4PrintCertificatePreviewActivity.this); i++) {
                        wifiPrintList.add(String.valueOf(i));
                    }
                    for (int i = 0; i < getCopiesNum(A4PrintCertificatePreviewActivity.this); i++) {
                        mPrintPages.addAll(wifiPrintList);
                        setSumPage(A4PrintCertificatePreviewActivity.this, mPrintPages.size());
                    }
                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).hideDismiss();
                    onDocPrintComplete();
                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(0);

                } else if (itemId == 1) {//退出预览
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                    setOpenCover(A4PrintCertificatePreviewActivity.this, false);
                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                } else if (itemId == 2) {//再次选纸张类型
                    setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                    setOpenCover(A4PrintCertificatePreviewActivity.this, false);
                    // Reloads the paper type from the preference, defaulting to 0, with the
                    // device-family flags passed as read.
                    setPaperType2(A4PrintCertificatePreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                    // While processing is still running with paper type 0, only the right button
                    // title changes and printing is not resumed.
                    if (isDealProgressing(A4PrintCertificatePreviewActivity.this) && getPaperType(A4PrintCertificatePreviewActivity.this) == 0) {
                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnTitle(true);
                    } else {
                        if (mPrintPages.size() > 0) {
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).hideDismiss();
                            if (PrintManager2.getInstance().isProDevice()) {
                                // Pro devices query printer status after a 3.5 s delay. If ready,
                                // a status popup is shown. If not, callOnDealPrintContent handles
                                // it.
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                                            @Override
                                            public void onPrintStatus(boolean isReady) {
                                                if (isReady) {
                                                    if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).isShow() && !getPrintPages(A4PrintCertificatePreviewActivity.this).isEmpty()) {
                                                        // The hint receives the pages already consumed,
                                                        // which is the total minus the remaining pages. For
                                                        // example, sum 6 with 4 left gives 2.
                                                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setOutPaperTypeHint(getSumPage(A4PrintCertificatePreviewActivity.this) - getPrintPages(A4PrintCertificatePreviewActivity.this).size());
                                                    }
                                                    // This popup cannot be closed by back, outside touch
                                                    // or drag. Closing it clears all page lists, stops
                                                    // processing and printing, closes the print popup
                                                    // and sends message 2.
                                                    CustomA4WifiStatusPopup customWifiPrintPopup = new CustomA4WifiStatusPopup(A4PrintCertificatePreviewActivity.this);
                                                    new Popups.Builder(A4PrintCertificatePreviewActivity.this).setPopupCallback(new PopupDismissListener() {
                                                                @Override
                                                                public void onDismiss(BasePopupView popupView) {
                                                                    super.onDismiss(popupView);
                                                                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                                                                        getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                                                                    }
                                                                    if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                                                                        getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                                                                    }
                                                                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                                                                    setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                                                    if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).isShow()) {
                                                                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                                                                    }
                                                                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                                                                }
                                                            })
                                                            .dismissOnBackPressed(false)
                                                            .dismissOnTouchOutside(false)
                                                            .enableDrag(false)
                                                            .asCustom(customWifiPrintPopup)
                                                            .show();
                                                } else {//打印机不正常
                                                    callOnDealPrintContent(A4PrintCertificatePreviewActivity.this);
                                                }
                                            }
                                        });
                                    }
                                }, 3500L);
                            } else {
                                onDocPrintComplete();
                            }
                            // In two-sided mode the popup shows the next page number, one-based.
                            // Otherwise it shows the remaining count.
                            if (mTvTwoSidedPrint.isSelected() && callSelectTwoFace(A4PrintCertificatePreviewActivity.this) && isSuportTwoSidedPrint(A4PrintCertificatePreviewActivity.this)) {
                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setmCurPage(Integer.parseInt(mPrintPages.get(0)) + 1);
                            } else {
                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(mPrintPages.size());
                            }
                        }
                    }
                } else if (itemId == 10010) {
                    setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                    setOpenCover(A4PrintCertificatePreviewActivity.this, false);
                    // Same as item 2, except printing resumes at once with no status check or
                    // delay.
                    setPaperType2(A4PrintCertificatePreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));

                    if (isDealProgressing(A4PrintCertificatePreviewActivity.this) && getPaperType(A4PrintCertificatePreviewActivity.this) == 0) {
                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnTitle(true);
                    } else {
                        if (mPrintPages.size() > 0) {
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(mPrintPages.size());
                            onDocPrintComplete();
                        }
                    }
                } else if (itemId == 3) {
                    setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                    setOpenCover(A4PrintCertificatePreviewActivity.this, false);
                    setPaperType2(A4PrintCertificatePreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                    if (mPrintPages.size() > 0) {
                        // Two-sided paper error path. Paper type is forced to 4 before putInt,
                        // because putInt stores the value read back through getPaperType.
                        if (mTvTwoSidedPrint.isSelected() && callSelectTwoFace(A4PrintCertificatePreviewActivity.this) && isSuportTwoSidedPrint(A4PrintCertificatePreviewActivity.this)) { //双面打印
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnTitle(true);
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setmCurPage(Integer.parseInt(mPrintPages.get(0)) + 1);
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTwoFaceErrorPaperHint(false);
                            setPaperType2(A4PrintCertificatePreviewActivity.this, 4);
                            PreferenceStore.putInt(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", getPaperType(A4PrintCertificatePreviewActivity.this));
                            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                            // Only A40-series devices with device info get the paper type pushed
                            // into the device info, the printer settings and the device store.
                            if (devInfo != null && PrintManager2.getInstance().isA40Series()) {
                                devInfo.setA9576(getPaperType(A4PrintCertificatePreviewActivity.this));
                                PrintManager2.getInstance().setDevicePaperType(getPaperType(A4PrintCertificatePreviewActivity.this));
                                PrintManager2.getInstance().setPrintPaperType(getPaperType(A4PrintCertificatePreviewActivity.this));
                                DeviceStore.updateDeviceA9576(A4PrintCertificatePreviewActivity.this, devInfo);
                            }
                            setTextContent(false);
                        }
                        // Runs whenever pages remain, whether or not the two-sided branch ran.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onDocPrintComplete();
                            }
                        }, 500L);
                    }
                }
            }
        });

        // The print popup can only be closed from code, since touch, back and drag are all
        // disabled. Every close sends message 2, and any exception from that send is caught and
        // printed.
        new Popups.Builder(this).setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        try {
                            getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null) {
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setOverHeat(false);
                        }
                        // With an online wifi device, all shared job state is reset to empty
                        // lists, an empty builder and zero counters before onCreateBusinessNum
                        // starts a new job.
                        if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintCertificatePreviewActivity.this)) {//点击打印并且wifi设备在线
                            PreferenceStore.putBoolean(A4PrintCertificatePreviewActivity.this, "STATUS_LOW_POWER", false);
                            setWifiPrintList(A4PrintCertificatePreviewActivity.this, new ArrayList<>());
                            setPrintFileList(A4PrintCertificatePreviewActivity.this, new ArrayList<>());
                            setFileInfoList(A4PrintCertificatePreviewActivity.this, new ArrayList<>());
                            setSumPageBuilder(A4PrintCertificatePreviewActivity.this, new StringBuilder());
                            setCreateBusinessNum(A4PrintCertificatePreviewActivity.this, 0);
                            setWifiPrintCopiesNum(A4PrintCertificatePreviewActivity.this, 0);
                            onCreateBusinessNum();
                        } else {
                            // Otherwise the density is sent first and printing starts only on
                            // success. On failure the popup is closed, a toast is shown and the
                            // printing flag is cleared.
                            PrintManager2.getInstance().setThickness(getDensityType(A4PrintCertificatePreviewActivity.this), new OnSetThicknessListener() {
                                @Override
                                public void onSetThickness(boolean isSuccess, int thickness) {
                                    if (isSuccess) {
                                        onDocPrintComplete();
                                    } else {
                                        if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null)
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();

                                        showToast("打印失败");
                                        disLoading();
                                        setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                    }
                                }
                            });
                        }
                    }
                })
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .enableDrag(false)
                .asCustom(mCustomA4PrintPopup)
                .show();
    }

    /**
     * Returns the live list rather than a copy, so callers' clear() empties this screen's pages.
     */
    public static List<String> getPrintPages(A4PrintCertificatePreviewActivity activity) {
        return activity.mPrintPages;
    }

    /**
     * pagerH and pagerW are read when the popup is built in showPrintDialog, so set them before it
     * runs.
     */
    public static void setPagerH3(A4PrintCertificatePreviewActivity activity, float pagerH) {
        activity.pagerH = pagerH;
    }

    /**
     * Prepares a photo for printing by raising contrast, sharpening, then adding 0.7 of the
     * detected edges back onto the image. The input bitmap is only read, and a new bitmap is
     * returned.
     */
    private Bitmap tattooPhotoPrintPreprocess(Bitmap tattooPhoto) {
        Mat ori_image = new Mat();
        //将tattooPhoto转换为Mat
        org.opencv.android.Utils.bitmapToMat(tattooPhoto, ori_image);

//        对比度调整
        ori_image.convertTo(ori_image, -1, 1.2, -50.0);

//        锐化
        ori_image = HighPassSharp(ori_image, 10, 1, 2.0);

        Mat gray = new Mat();
        Mat edgexy = new Mat();
        Mat shrp_gray = new Mat();

        Imgproc.cvtColor(ori_image, gray, Imgproc.COLOR_BGR2GRAY);

//        //高斯去噪
        Imgproc.GaussianBlur(gray, gray, (new Size2(3.0, 3.0)), 1.0);

//        Canny边缘检测
        Imgproc.Canny(gray, edgexy, 30.0, 100.0);

        Imgproc.morphologyEx(edgexy, edgexy, Imgproc.MORPH_OPEN, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(3.0, 3.0)));

        Imgproc.cvtColor(edgexy, shrp_gray, Imgproc.COLOR_GRAY2BGR);

        //主体目标和边缘叠加
        if (ori_image.channels() != shrp_gray.channels()) {
            Imgproc.cvtColor(ori_image, ori_image, Imgproc.COLOR_RGBA2BGR);
        }

        // Result = image + 0.7·edges, saturated. A full edge pixel (255) adds about 178.
        Core.addWeighted(ori_image, 1.0, shrp_gray, 0.7, 0.0, ori_image);  //边缘和原图叠加

        // matToBitmap needs a bitmap of the Mat's size. ARGB_8888 is the format it accepts along
        // with RGB_565.
        Bitmap bm = Bitmap.createBitmap(ori_image.cols(), ori_image.rows(), Bitmap.Config.ARGB_8888);
        org.opencv.android.Utils.matToBitmap(ori_image, bm);
        return bm;
    }

    public static Bitmap getPrintPhysicalLength(A4PrintCertificatePreviewActivity activity) {
        return activity.mPrintPhysicalLength;
    }

    public static void setPagerW3(A4PrintCertificatePreviewActivity activity, float pagerW) {
        activity.pagerW = pagerW;
    }

    /**
     * Runs the single-face update first, then overrides it for A40 series devices. Two-sided
     * printing is offered only when the source supports it, this is the initial selection and
     * there is more than one page.
     */
    private void updataSetPaperView(boolean isInitSelect) {
        updataSingleFacePrintView();
        if (curDevInfo != null && PrintManager2.getInstance().isA40Series()) {
            // The preference defaults to single-face printing when it has never been set.
            boolean onlySinglePrint = PreferenceStore.getBoolean(this, "is_single_face_print", true);
            mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
            mLvTwoSidedPaper.setVisibility(View.GONE);
            boolean isCanTwoFacePrint = false;
            if (isFromSuportTwoFacePrint){
                if (isInitSelect){
                    // Either list having more than one entry counts as multiple pages. A null list
                    // counts as empty.
                    if ((mPathList != null && mPathList.size() > 1) || (mImageModelList != null && mImageModelList.size() > 1)) {
                        isCanTwoFacePrint = true;
                    }
                }
            }
            if (!isCanTwoFacePrint) {
                mTvTwoSidedPrint.setVisibility(View.GONE);
                mTvSinglePrint.setSelected(true);
                mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                mTvTwoSidedPrint.setSelected(false);
                mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                lvTwoFacePaperTip.setVisibility(View.GONE);
            } else {
                mTvTwoSidedPrint.setVisibility(View.VISIBLE);
                if (onlySinglePrint) {
                    mTvSinglePrint.setSelected(true);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                } else {
                    mTvSinglePrint.setSelected(false);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT);
                    mTvTwoSidedPrint.setSelected(true);
                    lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
            // Paper type 4 shows the two-sided paper panel that was hidden above.
            if (mPaperType == 4){
                mLvTwoSidedPaper.setVisibility(View.VISIBLE);
            }
        } else {
            mLvTwoSidedPaper.setVisibility(View.GONE);
            mTvTwoSidedFoldPager.setVisibility(View.GONE);
            lvTwoFacePaperTip.setVisibility(View.GONE);
        }
    }

    /**
     * Aligns the single and two-sided buttons with the stored preference. Any exception is caught
     * and logged, so the selection may be left partly applied.
     */
    private void updataSingleFacePrintView(){
        try {
            boolean isOpenSingleFacePrint = PreferenceStore.getBoolean(this, "is_single_face_print", true);
            if (isOpenSingleFacePrint) {
                mTvSinglePrint.setSelected(true);
                mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                mTvTwoSidedPrint.setSelected(false);
                mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                boolean isCanTwoFacePrint = false;
                if ((mPathList != null && mPathList.size() > 1) || (mImageModelList != null && mImageModelList.size() > 1)) {
                    isCanTwoFacePrint = true;
                }
                if (isCanTwoFacePrint) {
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                    mTvTwoSidedPrint.setVisibility(View.VISIBLE);
                } else {
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                    mTvTwoSidedPrint.setVisibility(View.GONE);
                }
            } else {
                // When two-sided is stored but the source cannot print two-sided, the view falls
                // back to single-face.
                if (!isFromSuportTwoFacePrint){
                    mTvTwoSidedPrint.setVisibility(View.GONE);
                    mTvSinglePrint.setSelected(true);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                }else {
                    // Two-sided is only shown for more than one page; with one page the view falls
                    // back to single-face.
                    boolean isCanTwoFacePrint = false;
                    if ((mPathList != null && mPathList.size() > 1) || (mImageModelList != null && mImageModelList.size() > 1)) {
                        isCanTwoFacePrint = true;
                    }
                    if (isCanTwoFacePrint) {
                        mTvSinglePrint.setSelected(false);
                        mTvSinglePrint.setTypeface(Typeface.DEFAULT);
                        mTvTwoSidedPrint.setSelected(true);
                        mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT_BOLD);
                        mTvTwoSidedPrint.setVisibility(View.VISIBLE);
                        lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                    } else {
                        lvTwoFacePaperTip.setVisibility(View.GONE);
                        mTvTwoSidedPrint.setVisibility(View.GONE);
                        mTvSinglePrint.setSelected(true);
                        mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                        mTvTwoSidedPrint.setSelected(false);
                        mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the preview list. A cached bitmap for the current mode is reused if it is still
     * alive. Otherwise a page is composed from the first path, padded with white to the paper
     * size.
     */
    private void updataUI() {
        long curTime = System.currentTimeMillis();
        // Ignore refreshes that come within 500 ms of the previous one
        if (curTime - lastUpdateTime < 500){
            disLoading();
            return;
        }
        lastUpdateTime = curTime;
        Logger2.log("updataUI");
        // New lists are made before the cached branches add to them on the UI thread, so entries
        // from an earlier refresh do not pile up.
        mBitmapList = new ArrayList<>();
        mShowBitmapList = new ArrayList<>();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When more settings are expanded the button shows the collapse label; otherwise
                // its content is filled in.
                if (mTvMoreSettings.isSelected()){
                    mTvMoreSettings.setText("收起");
                }else{
                    callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                }
           }
        });
        //打印模式
        if (mIsTextPrint){
            if (mTvPhysicalLength.isSelected()){
                if (mPrintPhysicalLength != null && !mPrintPhysicalLength.isRecycled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBitmapList(A4PrintCertificatePreviewActivity.this).add(getPrintPhysicalLength(A4PrintCertificatePreviewActivity.this));
                            getShowBitmapList(A4PrintCertificatePreviewActivity.this).add(getShowPhysicalLength(A4PrintCertificatePreviewActivity.this));
                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                            disLoading();
                        }
                    });
                    return;
                }
            }else{
                if (mPrintAdaptiveThreshold != null && !mPrintAdaptiveThreshold.isRecycled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBitmapList(A4PrintCertificatePreviewActivity.this).add(getPrintAdaptiveThreshold(A4PrintCertificatePreviewActivity.this));
                            getShowBitmapList(A4PrintCertificatePreviewActivity.this).add(getShowAdaptiveThreshold(A4PrintCertificatePreviewActivity.this));
                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                            disLoading();
                        }
                    });
                    return;
                }
            }
        }else{
            if (mTvPhysicalLength.isSelected()){
                if (mPrintFlyodPhysicalLength != null && !mPrintFlyodPhysicalLength.isRecycled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBitmapList(A4PrintCertificatePreviewActivity.this).add(getPrintFlyodPhysicalLength(A4PrintCertificatePreviewActivity.this));
                            getShowBitmapList(A4PrintCertificatePreviewActivity.this).add(getShowFlyodPhysicalLength(A4PrintCertificatePreviewActivity.this));
                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                            disLoading();
                        }
                    });
                    return;
                }
            }else{
                if (mPrintFlyodBitmap != null && !mPrintFlyodBitmap.isRecycled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBitmapList(A4PrintCertificatePreviewActivity.this).add(getPrintFlyodBitmap(A4PrintCertificatePreviewActivity.this));
                            getShowBitmapList(A4PrintCertificatePreviewActivity.this).add(getShowFlyodBitmap(A4PrintCertificatePreviewActivity.this));
                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                            disLoading();
                        }
                    });
                    return;
                }
            }
        }

        if (mPrintType == 203 || mPrintType == 266) {
            // Only types 203 and 266 compose a page here. Type 203 with mLvjing 17 uses a 1646 px
            // wide page instead of 2520.
            int mWidthL = 2520;
            if (mPrintType == 203){
                if (mLvjing == 17){
                    mWidthL = 1646;
                }
            }
            // Pixels per millimetre across the 210 mm paper width
            float scalPixelMm = mWidthL / 210f;
            // Height is 288 mm for paper type 0, 286 mm for type 4 and 297 mm otherwise or on a
            // non-capable device, e.g. 12 × 297 = 3564 px.
            float mHeightSacPixel = 0;
            if (PrintManager2.getInstance().isCurrentDeviceCapable()){
                if (mPaperType == 0) {
                    mHeightSacPixel = scalPixelMm * 288;
                } else if (mPaperType == 4) {
                    mHeightSacPixel = scalPixelMm * 286;
                } else {
                    mHeightSacPixel = scalPixelMm * 297;
                }
            } else {
                mHeightSacPixel = scalPixelMm * 297;
            }

            // Width is 288 mm, 286 mm or 291 mm under the same rules as the height, e.g. 12 × 291
            // = 3492 px.
            float mWidthSacPixel = 0;
            if (PrintManager2.getInstance().isCurrentDeviceCapable()){
                if (mPaperType == 0) {
                    mWidthSacPixel = scalPixelMm * 288;
                } else if (mPaperType == 4) {
                    mWidthSacPixel = scalPixelMm * 286;
                } else {
                    mWidthSacPixel = scalPixelMm * 291;
                }
            } else {
                mWidthSacPixel = scalPixelMm * 291;
            }

            // On P81 with paper type 1 this overrides the width to 289.6 mm, e.g. 12 × 289.6 =
            // 3475.2 px.
            if (PrintManager2.getInstance().isP81Connected()){
                if (mPaperType == 1){
                    mWidthSacPixel = scalPixelMm * 289.6f;
                }
            }

            // Horizontal pixel width of the page, mWidthL scaled by width over height. With 2520
            // px on a non-capable device: 2520 / 3564 × 3492 ≈ 2469 px. When height and width use
            // the same millimetres (paper type 0 or 4), this is exactly mWidthL.
            float mCurAddHeightSacPixel = mWidthL / mHeightSacPixel * mWidthSacPixel;

            // Only the first path is composed; an empty mPathList throws here.
            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(mPathList.get(0));
            if (mIsTextPrint) {
                // Text mode runs the image through OpenCVUtils.adaptiveBinarizeDefault, except for type 203 with mLvjing
                // 17.
                if (mPrintType != 203 || mLvjing != 17){
                    bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
                }
            }
            //计算补白后的缩放比例
            float yScale = mCurAddHeightSacPixel / bitmap.getWidth();
            float xScale = mWidthSacPixel / bitmap.getHeight();
            // In physical-length mode the image is never enlarged. Otherwise the smaller factor is
            // used so the image fits both ways, 2.328 in the example above.
            if (mTvPhysicalLength.isSelected()) {
                yScale = Math.min(1f, yScale);
            }else{
                if (yScale > xScale) {
                    yScale = xScale;
                }
            }
            Bitmap bitmap1 = ImageUtils.scaleBitmapByFactor(bitmap, yScale, yScale, false);

            // The fractional pixel sizes are truncated to whole pixels.
            int width = (int)mCurAddHeightSacPixel;
            int height = (int)mWidthSacPixel;

            // In physical-length mode the canvas is as tall as the scaled image, so there is no
            // vertical padding.
            Bitmap bitmap2 = Bitmap.createBitmap(width, mTvPhysicalLength.isSelected()?bitmap1.getHeight():height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap2);
            // The padding around the image comes out white.
            canvas.drawColor(Color.parseColor("#ffffff"));

            if (bitmap1 != null && !bitmap1.isRecycled()) {
                // Despite its name this is the x offset that centres the image horizontally. The
                // difference is halved in integer arithmetic, so an odd gap loses half a pixel.
                float top = Math.abs(bitmap2.getWidth() - bitmap1.getWidth()) / 2;
                float bottom = 0;
                // A recovered image sits 80 px below the top edge unless it already fills the
                // height; any other image is centred vertically.
                if (isReceveryImg) {
                    bottom = (bitmap2.getHeight() - bitmap1.getHeight()) == 0 ? 0 : 80;
                }else{
                    bottom = Math.abs((bitmap2.getHeight() - bitmap1.getHeight()) / 2);
                }
                canvas.drawBitmap(bitmap1, top, bottom, null);

                // The composed page is handed on off the UI thread.
                ThreadUtils.execute(()->{
                    processBitmap(bitmap2);
                });
            }
        }
    }

    /**
     * These static accessors let other classes reach this activity's private fields and methods.
     */
    public static int getPrintType(A4PrintCertificatePreviewActivity instance) {
        return instance.mPrintType;
    }

    public static void setUserVip(A4PrintCertificatePreviewActivity activity, UserVipInfoBean userVipInfoBean) {
        activity.userVip = userVipInfoBean;
    }

    public static SendPrintEntity getSendPrintEntity(A4PrintCertificatePreviewActivity activity) {
        return activity.mSendPrintEntity;
    }

    public static void callAlertWarningPop(A4PrintCertificatePreviewActivity instance) {
        instance.alertWarningPop();
    }

    public static Bitmap getShowAdaptiveThreshold(A4PrintCertificatePreviewActivity instance) {
        return instance.mShowAdaptiveThreshold;
    }

    public static void callAlertWifiPrintClosePop(A4PrintCertificatePreviewActivity instance) {
        instance.alertWifiPrintClosePop();
    }

    /**
     * This returns the live list held in the field, so additions by callers show up in the
     * preview.
     */
    public static List getShowBitmapList(A4PrintCertificatePreviewActivity instance) {
        return instance.mShowBitmapList;
    }

    public static void callCanvasBitmap(A4PrintCertificatePreviewActivity instance) {
        instance.canvasBitmap();
    }

    public static Bitmap getShowFlyodBitmap(A4PrintCertificatePreviewActivity instance) {
        return instance.mShowFlyodBitmap;
    }

    public static void callDealPrintFinish(A4PrintCertificatePreviewActivity instance) {
        instance.dealPrintFinish();
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mTitleView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        IEventBus.register(this);
        // Clears the two-sided print flag every time this screen opens, so a value left from an
        // earlier session is not carried over.
        PreferenceStore.putBoolean(this,"is_twosided_print", false);
    }

    @Override
    public void initData() {
        mWifiPrintHandler = new WifiPrintHandler(this);
        // Starts with zero permits and fair ordering, so the first acquire blocks until some
        // release happens, and waiters are released in arrival order.
        semaphore = new Semaphore(0, true);
        isAgainPrint = getIntent().getBooleanExtra("A4_AGAIN_PRINT", false);
        mPaperPrintBean = (PaperPrintBean) getIntent().getSerializableExtra("bean");
        mCacheRecordBean = (CacheRecordBean) getIntent().getSerializableExtra("a4_print_cache_record_bean");
        mPrintType = getIntent().getIntExtra("box_print_type", 0);
        mFileTabType = getIntent().getIntExtra("a4_print_file_tab_type", 0);
        mFileType = getIntent().getStringExtra("a4_print_file_type");
        mFileName = getIntent().getStringExtra("a4_print_file_name");
        mRange = getIntent().getIntExtra("box_print_range", 0);
        mLvjing = getIntent().getIntExtra("FILTER_ID", 0);
        mTaskType = getIntent().getStringExtra("task_type");
        isMoudelPrint = getIntent().getBooleanExtra("a4_modul_print", false);
        isReceveryImg = getIntent().getBooleanExtra("a4_img_is_recevery", false);
        isFromSuportTwoFacePrint = getIntent().getBooleanExtra("a4_print_suport_two_face_print",false);
        isWrapContent = getIntent().getBooleanExtra("A4_PRINT_ISWRAPCONTENT", true);

        if (getIntent() != null) {
            mEditModel = getIntent().getIntExtra("editModel", -1); // 当前编辑模式
            // The mode is stored per edit model under A4MODULEPRINTMODE plus the model number. For
            // example, model -1, used when the extra is absent, reads the key suffixed "-1". When
            // nothing is stored, the per-model default applies.
            mIsTextPrint = PreferenceStore.getBoolean(this, SPKey.A4MODULEPRINTMODE.getKey()+mEditModel,CommonUtils.getInstance().getDefaultTextPrint(mEditModel));
        }

        mAdapter = new A4PrintImageListAdapter(this, null);
        if (!isReceveryImg && mEditModel != 74 && mEditModel != 77 && mEditModel != 73) {
            mLvPrintType.setVisibility(View.GONE);
            mLvPrintTip.setVisibility(View.GONE);
        } else {
            mLvPrintType.setVisibility(View.VISIBLE);
            mLvPrintTip.setVisibility(View.VISIBLE);
        }
        // These two models always start in image-and-text mode, whatever the stored preference
        // says.
        if (mEditModel == 74 || mEditModel == 73) {
            mIsTextPrint = false;
        }
        mTvTextPrint.setSelected(mIsTextPrint);
        mTvPicTextPrint.setSelected(!mIsTextPrint);
        try {
            // Two-sided printing needs at least two saved photos. An empty preference or a parse
            // failure leaves the flag false.
            String imageModels = PreferenceStore.getStringWithDefault(this, "KEY_A4_PHOTO_LIST", "");
            if (!TextUtils.isEmpty(imageModels)){
                mImageModelList = JsonUtils.parseArray(imageModels, ImageModel.class);
                isSuportTwoSidedPrint = mImageModelList.size() >= 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mPathList = (List<String>) getIntent().getSerializableExtra("box_preview_image_list");
            // Template printing decides two-sided support from the preview paths instead. It
            // clears the photo list so the small-picture check below finds nothing to scan.
            if (isMoudelPrint) {
                isSuportTwoSidedPrint = mPathList != null && mPathList.size() >= 2;
                if (mImageModelList != null) {
                    mImageModelList.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mEvenId = getIntent().getStringExtra("box_umeng_evenid");
        mEvenDescribe = getIntent().getStringExtra("box_umeng_describe");
        mShowSeparate = getIntent().getBooleanExtra("SHOWSEPARATE", false);

        // The stored paper type defaults to 0. The two flags pass the printer family to the
        // lookup.
        mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey()+ "47", 0
                ,PrintManager2.getInstance().isBlackMarkPrinter(), PrintManager2.getInstance().isPagedPaperPrinter()||PrintManager2.getInstance().isSheetFeedPrinter());
        curDevInfo = PrintManager2.getInstance().getCurrentDevInfo();

        mRcyData.setLayoutManager(new LinearLayoutManager(this));
        mRcyData.setAdapter(mAdapter);

        // Writes the chosen paper type into the device info, the print manager and the stored
        // device record so all three agree.
        if(curDevInfo != null){
            curDevInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setPrintPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, curDevInfo);
        }
        mTvRollPaper.setVisibility(!PrintManager2.getInstance().isSheetFeedPrinter()
                && !PrintManager2.getInstance().isNoRollPaperPrinter()&& !PrintManager2.getInstance().isNoRollPaperDevice() && !PrintManager2.getInstance().isPagedPaperPrinter()? View.VISIBLE : View.GONE);

        if(PrintManager2.getInstance().getCurrentDevInfo() != null && PrintManager2.getInstance().isSupportTwoSidedPaper()){
            mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
            if (PrintManager2.getInstance().isPagedPaperPrinter()){
                mTvRollPaper.setVisibility(View.GONE);
            }
            if(mPaperType == 4){
                mLvTwoSidedPaper.setVisibility(View.VISIBLE);
                if(!isFromSuportTwoFacePrint){
                    mTvTwoSidedPrint.setVisibility(View.GONE);
                }
            }else {
                mLvTwoSidedPaper.setVisibility(View.GONE);
            }
        }else if(curDevInfo != null){
            mLvTwoSidedPaper.setVisibility(View.GONE);
            lvTwoFacePaperTip.setVisibility(View.GONE);
            mTvTwoSidedFoldPager.setVisibility(View.GONE);
        }

        mTvA4Length.setSelected(true);
        mTvPhysicalLength.setSelected(false);
        mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
        mTvPhysicalLength.setTypeface(Typeface.DEFAULT);
        mTvPhysicalLength.setVisibility(mEditModel == 74
                        || mEditModel == 77? View.VISIBLE : View.GONE);
        mDensityType = PreferenceStore.getInt(this, SPKey.CHROMA.getKey()+"46", 1);
        updataSetPaperView(false);
        // These printer families get one fixed paper label and no A4 paper choices.
        if (PrintManager2.getInstance().isPagedPaperPrinter() || PrintManager2.getInstance().isSheetFeedPrinter() || PrintManager2.getInstance().isBlackMarkPrinter()) {
            mTvFoldPaperP90.setVisibility(View.VISIBLE);
            mLlPaperA4.setVisibility(View.GONE);
            mTvFoldPaperP90.setSelected(true);
            mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
            mTvFoldPaperP90.setText(PrintManager2.getInstance().isBlackMarkPrinter() ? "黑标折叠纸" : "分页纸");

            // Paged and sheet-feed printers also select the two-sided fold option and redraw the
            // paper settings with it.
            if (PrintManager2.getInstance().isPagedPaperPrinter() || PrintManager2.getInstance().isSheetFeedPrinter()) {
                if (mTvTwoSidedFoldPager != null){
                    mTvTwoSidedFoldPager.performClick();
                }
                updataSetPaperView(true);
            }
        } else {
            mTvFoldPaperP90.setVisibility(View.GONE);
            mLlPaperA4.setVisibility(View.VISIBLE);
            // Stored type 1 selects fold paper and type 3 selects black paper. Type 4 counts only
            // when the device supports two-sided paper.
            if (mPaperType == 1) {
                mTvFoldPaper.performClick();
                mLvTwoSidedPaper.setVisibility(View.GONE);
            } else if (mPaperType == 3) {
                mTvBlackPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
                mLvTwoSidedPaper.setVisibility(View.GONE);
            } else if (mPaperType == 4
                       && PrintManager2.getInstance().getCurrentDevInfo() != null &&  PrintManager2.getInstance().isSupportTwoSidedPaper()) {
                mTvTwoSidedFoldPager.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
                mLvTwoSidedPaper.setVisibility(View.VISIBLE);
                mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
                updataSetPaperView(true);
            } else {
                // Any other stored value, including 4 on a device without two-sided support, is
                // normalised to 0 and roll paper is selected.
                mPaperType = 0;
                mTvRollPaper.performClick();
                // 连续纸仅在支持的设备上显示
                mLlContinuousPaper.setVisibility((curDevInfo != null && PrintManager2.getInstance().isSupportContinuousPaper(curDevInfo.getName())) ? View.VISIBLE : View.GONE);
                mLvTwoSidedPaper.setVisibility(View.GONE);
            }
        }

        // Hides roll paper for these printers again, after the clicks above. Keep this step after
        // the paper selection.
        if (PrintManager2.getInstance().isSheetFeedPrinter() || PrintManager2.getInstance().isNoRollPaperPrinter()
            || PrintManager2.getInstance().isNoRollPaperDevice() || PrintManager2.getInstance().isPagedPaperPrinter()) {
            mTvRollPaper.setVisibility(View.GONE);
        }

        // Restores the saved density by clicking its button after 200 ms. 0 selects thin, 2
        // selects rich and any other value selects medium. The null checks skip the click if the
        // views have already been cleared.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getDensityType(A4PrintCertificatePreviewActivity.this) == 0) {
                    if (mTvDensityThin != null) {
                        mTvDensityThin.performClick();
                    }
                } else if (getDensityType(A4PrintCertificatePreviewActivity.this) == 2) {
                    if (mTvDensityRich != null) {
                        mTvDensityRich.performClick();
                    }
                } else {
                    if (mTvDensityMedium != null) {
                        mTvDensityMedium.performClick();
                    }
                }
            }
        }, 200L);

        // Print types 200 to 202 draw the certificate bitmap directly. Types 203 and 266 re-read
        // the stored mode and apply it after 300 ms, which is after the density click.
        if (mPrintType == 200||mPrintType == 202||
                mPrintType == 201) {
            canvasCertificateBitmap();
        } else if (mPrintType == 203||mPrintType == 266) {
            if (getIntent() != null) {
                mEditModel = getIntent().getIntExtra("editModel", -1); // 当前编辑模式
                mIsTextPrint = PreferenceStore.getBoolean(this, SPKey.A4MODULEPRINTMODE.getKey()+mEditModel,CommonUtils.getInstance().getDefaultTextPrint(mEditModel));
            }
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isTextPrint(A4PrintCertificatePreviewActivity.this)){
                        mTvTextPrint.performClick();
                    }else{
                        mTvPicTextPrint.performClick();
                    }
                }
            },300L);
        } else {

            // Type 204 re-reads the stored print mode, but only when a paper bean was passed in.
            if (mPaperPrintBean != null && mPrintType == 204 && getIntent() != null) {
                mEditModel = getIntent().getIntExtra("editModel", -1); // 当前编辑模式
                mIsTextPrint = PreferenceStore.getBoolean(this, SPKey.A4MODULEPRINTMODE.getKey()+mEditModel,CommonUtils.getInstance().getDefaultTextPrint(mEditModel));
            }
            if (PrintManager2.getInstance().isBlackMarkPrinter()) {
                canvasBitmap();
            }
            if (mEditModel != 73 && mEditModel != 74) {
                // Runs on a background thread because it decodes every photo.
                if (mPrintType == 204 && mImageModelList != null && mImageModelList.size() > 0) {
                    ThreadUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < getImageModelList(A4PrintCertificatePreviewActivity.this).size(); i++) {
                                ImageModel model = (ImageModel) getImageModelList(A4PrintCertificatePreviewActivity.this).get(i);
                                FilterItem filterItem = model.getModel();
                                Bitmap bitmap;
                                // Filter ids -1, 15, 16, 17 and 19, or no filter at all, use the
                                // original file. Every other filter uses the filtered temp file.
                                if (filterItem != null && filterItem.getId() != -1
                                        && filterItem.getId() != 17
                                        && filterItem.getId() != 15
                                        && filterItem.getId() != 16
                                        && filterItem.getId() != 19) {
                                    bitmap = ImageUtils.decodeBitmapFromPath(model.getLocalTempPath());
                                } else {
                                    bitmap = ImageUtils.decodeBitmapFromPath(model.getLocal_path());

                                }
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    // An image counts as small only when it is below 595 × 842 in
                                    // both dimensions. For example, 500 × 800 counts and 500 × 900
                                    // does not. The first small image flags the job, shows the tip
                                    // through the UI thread and ends the scan.
                                    if (bitmap.getWidth() < 595 && bitmap.getHeight() < 842) {
                                        setMiniPicture(A4PrintCertificatePreviewActivity.this, true);
                                        llSmallPicTip.post(() -> llSmallPicTip.setVisibility(View.VISIBLE));
                                        break;
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
        // Created once, and only when a Flutter engine exists. The channel name has to match the
        // name used on the Dart side.
        if(mMethodChannel == null && MyApplication.flutterEngine != null){
            mMethodChannel = new MethodChannel(MyApplication.getFlutterEngine().getDartExecutor(), "refreshPrintHistory");
        }
        setFoldPaperText();
        // Shown only when a WiFi printer is online and no current device is set. Paper type 0
        // reads as roll paper, 1 and 3 as black-mark fold paper, and 4 as paged paper. Any other
        // value, for example 2, falls back to A4.
        if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && PrintManager2.getInstance().getCurrentDevInfo() == null) {
            String s = "A4纸";
            int yintiPaperType = mPaperType;
            if (yintiPaperType == 0) {
                s = "卷纸";
            } else if (yintiPaperType == 1 || yintiPaperType == 3) {
                s = "黑标折叠纸";
            } else if (yintiPaperType == 4) {
                s = "分页纸";
            }
            ToastUtils.show(String.format("当前纸张类型为【%s】，需要修改点击这里", s));
        }
    }


    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void onA4WifiErrorCallback(String error) {
        // An empty error shows a generic failure message. The finally block hides the loading
        // indicator even if the toast or the dismiss throws.
        try {
            showToast(TextUtils.isEmpty(error) ? "打印失败" : error);
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            disLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The connected view is refreshed only for this request code with RESULT_OK. A cancelled
        // result leaves the view unchanged.
        if (requestCode == 10001) {
            LogUtils.debug("onActivityResult:---回来了");
            if (resultCode == Activity.RESULT_OK) {
                LogUtils.info("来自正常连接");
                dealConnectedView();
            }
        }
    }

    /**
     * 逐页上传打印图片，全部上传后创建业务编号
     */
    public synchronized void onCreateBusinessNum() {
        // Uploads one page per call and re-enters itself from the upload callback until every page
        // is up. The counter advances only after a successful upload, so a failed upload ends the
        // chain at that page without a retry.
        Logger2.d("******************* onCreateBusinessNum *******************");
        if (mPrintPages.size() > 0) {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    try {
                        Bitmap bitmap;
                        // && binds tighter than ||, so mBitmapList is used when the length view is
                        // selected with paper type 0, or for paper types 1, 3 and 4 whatever the
                        // selection. Every other case falls to the print-type test below. Reading
                        // isSelected here happens on the IO thread.
                        if (A4PrintCertificatePreviewActivity.this.mTvA4Length.isSelected()
                                && A4PrintCertificatePreviewActivity.getPaperType(A4PrintCertificatePreviewActivity.this) == 0
                                || A4PrintCertificatePreviewActivity.getPaperType(A4PrintCertificatePreviewActivity.this) == 1
                                || A4PrintCertificatePreviewActivity.getPaperType(A4PrintCertificatePreviewActivity.this) == 3
                                || A4PrintCertificatePreviewActivity.getPaperType(A4PrintCertificatePreviewActivity.this) == 4) {
                            // mPrintPages holds page indices as strings. The upload counter picks
                            // the entry, and that entry picks the bitmap: counter 1 with pages
                            // ["0","2"] uploads bitmap 2. A non-numeric entry or an index out of
                            // range lands in the catch below.
                            bitmap = (Bitmap) A4PrintCertificatePreviewActivity.getBitmapList(A4PrintCertificatePreviewActivity.this)
                                    .get(Integer.parseInt((String) A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                    .get(A4PrintCertificatePreviewActivity.getCreateBusinessNum(A4PrintCertificatePreviewActivity.this))));
                        } else {
                            // Print types 203 and 266 take the page from mBitmapList, and all
                            // other types take it from mPhysicalBitmapList. Both lists are indexed
                            // by the same page numbers.
                            bitmap = (Bitmap) (A4PrintCertificatePreviewActivity.getPrintType(A4PrintCertificatePreviewActivity.this)
                                    != 203
                                    && A4PrintCertificatePreviewActivity.getPrintType(A4PrintCertificatePreviewActivity.this)
                                    != 266
                                    ? A4PrintCertificatePreviewActivity.getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                    .get(Integer.parseInt((String) A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                    .get(A4PrintCertificatePreviewActivity.getCreateBusinessNum(A4PrintCertificatePreviewActivity.this))))
                                    : A4PrintCertificatePreviewActivity.getBitmapList(A4PrintCertificatePreviewActivity.this)
                                    .get(Integer.parseInt((String) A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                    .get(A4PrintCertificatePreviewActivity.getCreateBusinessNum(A4PrintCertificatePreviewActivity.this)))));
                        }
                        if (bitmap != null) {
                            emitter.onNext(bitmap);
                        } else {
                            // A null emission makes the consumer log and stop, so no further pages
                            // are uploaded and the popup is left as it is.
                            emitter.onNext(null);
                        }
                    } catch (Exception e) {
                        emitter.onNext(null);
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    // A bitmap recycled by onDestroy while this chain was still running is skipped
                    // here rather than compressed.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // When the Wi-Fi device is offline nothing is uploaded and the chain stops
                        // at this page.
                        if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintCertificatePreviewActivity.this)) {
                            // The temp file is named by the current time in milliseconds.
                            File printFile = TempFileUtils.createFile(String.valueOf(System.currentTimeMillis()));
                            // Only paper type 0 with more than one page is run through
                            // processBitmap before compressing.
                            if (A4PrintCertificatePreviewActivity.getPaperType(A4PrintCertificatePreviewActivity.this) == 0
                                    && A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                    .size() != 1) {
                                bitmap = ImageUtils.processBitmap(A4PrintCertificatePreviewActivity.this, bitmap, bitmap.getWidth(),
                                        bitmap.getHeight());
                            }
                            byte[] printBitmap = BitmapCompressor.getInstance().compress(bitmap);
                            if (TempFileUtils.writeFile(printFile.getPath(), printBitmap)) {
                                // Copied into an effectively final local because bitmap is
                                // reassigned above and the anonymous listener must capture it.
                                Bitmap finalBitmap = bitmap;
                                new FileUploadApi(A4PrintCertificatePreviewActivity.this)
                                        .uploadFile("a4_wifi", printFile.getPath(), new OnUploadFileListener() {
                                    @Override
                                    public void onUploadFile(boolean isSuccess, UploadFileInfo info) {
                                        if (isSuccess && info != null && !TextUtils.isEmpty(info.getUri())) {
                                            A4PrintCertificatePreviewActivity.getFileInfoList(A4PrintCertificatePreviewActivity.this)
                                                    .add(info);
                                            A4PrintCertificatePreviewActivity.setCreateBusinessNum(A4PrintCertificatePreviewActivity.this,
                                                    A4PrintCertificatePreviewActivity.getCreateBusinessNum(A4PrintCertificatePreviewActivity.this) + 1);
                                            A4PrintCertificatePreviewActivity.getPrintFileList(A4PrintCertificatePreviewActivity.this)
                                                    .add(printFile);
                                            A4PrintCertificatePreviewActivity.getWifiPrintList(A4PrintCertificatePreviewActivity.this)
                                                    .add(printBitmap);
                                            // Builds a comma-separated list of uploaded URIs with
                                            // one entry per page, so "a" then "b" gives "a,b". It
                                            // is not repeated by the copy count.
                                            if (!A4PrintCertificatePreviewActivity.getSrcUrl(A4PrintCertificatePreviewActivity.this)
                                                    .toString().isEmpty()) {
                                                A4PrintCertificatePreviewActivity.getSrcUrl(A4PrintCertificatePreviewActivity.this)
                                                        .append(",");
                                            }
                                            A4PrintCertificatePreviewActivity.getSrcUrl(A4PrintCertificatePreviewActivity.this)
                                                    .append(info.getUri());
                                            // All pages are uploaded once the counter reaches the
                                            // adapter's item count, and only then is the business
                                            // number requested.
                                            if (A4PrintCertificatePreviewActivity.getCreateBusinessNum(A4PrintCertificatePreviewActivity.this)
                                                    == A4PrintCertificatePreviewActivity.getImageListAdapter(A4PrintCertificatePreviewActivity.this)
                                                    .getData().size()) {
                                                //按份数重复已上传的页面
                                                List wifiPrintList = new ArrayList<>();
                                                List printFileList = new ArrayList<>();
                                                List fileInfoList = new ArrayList<>();
                                                // Repeats the whole page set once per copy, in page
                                                // order. With 3 pages and 2 copies the lists hold
                                                // p1,p2,p3,p1,p2,p3, and with 0 copies they end up
                                                // empty.
                                                for (int i = 0; i
                                                        < A4PrintCertificatePreviewActivity.getCopies(A4PrintCertificatePreviewActivity.this); i++) {
                                                    wifiPrintList.addAll(A4PrintCertificatePreviewActivity.getWifiPrintList(A4PrintCertificatePreviewActivity.this));
                                                    printFileList.addAll(A4PrintCertificatePreviewActivity.getPrintFileList(A4PrintCertificatePreviewActivity.this));
                                                    fileInfoList.addAll(A4PrintCertificatePreviewActivity.getFileInfoList(A4PrintCertificatePreviewActivity.this));
                                                }
                                                // Cleared and refilled in place rather than
                                                // replaced, so every holder of these lists sees the
                                                // repeated contents.
                                                A4PrintCertificatePreviewActivity.getWifiPrintList(A4PrintCertificatePreviewActivity.this)
                                                        .clear();
                                                A4PrintCertificatePreviewActivity.getWifiPrintList(A4PrintCertificatePreviewActivity.this)
                                                        .addAll(wifiPrintList);
                                                A4PrintCertificatePreviewActivity.getPrintFileList(A4PrintCertificatePreviewActivity.this)
                                                        .clear();
                                                A4PrintCertificatePreviewActivity.getPrintFileList(A4PrintCertificatePreviewActivity.this)
                                                        .addAll(printFileList);
                                                A4PrintCertificatePreviewActivity.getFileInfoList(A4PrintCertificatePreviewActivity.this)
                                                        .clear();
                                                A4PrintCertificatePreviewActivity.getFileInfoList(A4PrintCertificatePreviewActivity.this)
                                                        .addAll(fileInfoList);
                                                Logger2.log("上传进度：mWifiPrintList："
                                                        + A4PrintCertificatePreviewActivity.getWifiPrintList(A4PrintCertificatePreviewActivity.this)
                                                        .size() + " mPrintFileList："
                                                        + A4PrintCertificatePreviewActivity.getPrintFileList(A4PrintCertificatePreviewActivity.this)
                                                        .size() + " fileInfoList：" + fileInfoList.size());
                                                CreateBusinessNumBean bean = new CreateBusinessNumBean();
                                                // Maps the stored concentration to an odd value:
                                                // 0→1, 1→3, 2→5.
                                                bean.setConcentration(A4PrintCertificatePreviewActivity.getConcentration(A4PrintCertificatePreviewActivity.this)
                                                        * 2 + 1);
                                                bean.setCopies(A4PrintCertificatePreviewActivity.getCopies(A4PrintCertificatePreviewActivity.this));
                                                bean.setPaperType(PrinterHelper.getInstance()
                                                        .convertPrintMode(A4PrintCertificatePreviewActivity.getPaperType(A4PrintCertificatePreviewActivity.this)));
                                                bean.setPp(String.valueOf(UserManager.getInstance().getPp()));
                                                // Takes the file name of the last page uploaded.
                                                bean.setPrintFileName(info.getName());
                                                // Single print mode sends 1, otherwise 2.
                                                bean.setPrintMode(!A4PrintCertificatePreviewActivity.isSinglePrintMode(A4PrintCertificatePreviewActivity.this)
                                                        ? 2 : 1);
                                                // Requires a DevInfo stored under this key to read
                                                // the serial number from.
                                                bean.setSerialNo(PreferenceStore.getObjectAs(A4PrintCertificatePreviewActivity.this,
                                                        "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class).getSn());
                                                bean.setSrcUrl(A4PrintCertificatePreviewActivity.getSrcUrl(A4PrintCertificatePreviewActivity.this)
                                                        .toString());
                                                bean.setStartPage(A4PrintCertificatePreviewActivity.getStartPage(A4PrintCertificatePreviewActivity.this));
                                                bean.setEndPage(A4PrintCertificatePreviewActivity.getEndPage(A4PrintCertificatePreviewActivity.this));
                                                // The result comes back through
                                                // onCreateBusinessNumCallback, because this activity
                                                // is passed as the listener.
                                                new A4PrintApi(A4PrintCertificatePreviewActivity.this)
                                                        .createBusinessNum(bean, finalBitmap, printBitmap,
                                                        A4PrintCertificatePreviewActivity.this);
                                            } else {
                                                A4PrintCertificatePreviewActivity.this.onCreateBusinessNum();
                                            }
                                        } else {
                                            Logger2.log("上传文件失败");
                                        }
                                    }

                                    @Override
                                    public void onUploadProgress(long total, long curSize) {
                                        // Percent example: curSize 512 of total 2048 logs 25.
                                        if (total >= curSize) {
                                            Logger2.log("上传进度：total：" + total + " curSize："
                                                    + curSize + " percent：" + (int) ((float) curSize / total * 100.0F));
                                        }
                                    }
                                });
                            } else {
                                Logger2.log("文件写入本地失败");
                            }
                        }
                    } else {
                        Logger2.d(bitmap == null ? "bitmap is null"
                                : bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    e.printStackTrace();
                }
            });
        } else {
            // With no pages left to upload there is nothing to wait for, so the print popup is
            // closed.
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
        }
    }

    @Override
    public void onCreateBusinessNumCallback(Bitmap bitmap, byte[] printBitmap, CreateBusinessNumEntity createBusinessNumEntity) {
        try {
            if (createBusinessNumEntity != null) {
                mCreateBusinessNumEntityList.add(createBusinessNumEntity);
                // History is saved only for a plain print: not a template print, no paper
                // template, and print type other than 205.
                if (!isMoudelPrint && mPaperPrintBean == null && mPrintType != 205) {
                    saveHistory();
                }
                onDocPrintComplete();
            } else {
                showToast("网络请求异常，请稍后再试");
                if (mCustomA4PrintPopup != null) {
                    mCustomA4PrintPopup.dismiss();
                }
            }
        } catch (Exception e) {
            Logger2.d("onSendWifiPrintCallback：发送打印数据失败");
            showToast("打印失败");
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the stored VIP-limit flag when the screen closes.
        PreferenceStore.putString2(A4PrintCertificatePreviewActivity.this, "KEY_LIMIT_PRINT_USER_VIP", "");
        //允许屏幕熄灭
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Each cleanup step has its own try so one failure does not skip the rest.
        try {
            Utils.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mBitmapList != null) {
                // Recycling frees the pixel memory. Any page still queued in onCreateBusinessNum
                // is then seen as recycled and skipped.
                for (Bitmap bitmap : mBitmapList) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mPhysicalBitmapList != null) {
                for (Bitmap bitmap : mPhysicalBitmapList) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Views are unbound only after super.onDestroy has run.
        super.onDestroy();
        if (mWifiPrintHandler != null) {
            mWifiPrintHandler.removeCallbacksAndMessages(null);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        IEventBus.unRegister(this);
    }

    /**
     * 处理完成
     */
    public synchronized void onDocPrintComplete() {
        // With pages pending, the first run on a connected printer checks its status before
        // anything else, and every other run goes straight to onDealPrintContent. With no pages,
        // the popup is closed.
        Logger2.d("******************* onDocPrintComplete *******************");
        if (mPrintPages.size() > 0) {
            if (isFirst && PrintManager2.getInstance().isConnected()) {
                PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                    @Override
                    public void onPrintStatus(boolean isSuccess) {
                        // A failed status check falls back to dealPrintContent instead of showing
                        // the status popup.
                        if (isSuccess) {
                            // Remaining sheets are the total minus the pages still queued, so 10
                            // total with 4 queued shows 6.
                            if (A4PrintCertificatePreviewActivity.getPrintPopup(A4PrintCertificatePreviewActivity.this) != null
                                    && A4PrintCertificatePreviewActivity.getPrintPopup(A4PrintCertificatePreviewActivity.this)
                                    .isShow()
                                    && !A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                    .isEmpty()) {
                                //剩余张数
                                A4PrintCertificatePreviewActivity.getPrintPopup(A4PrintCertificatePreviewActivity.this)
                                        .setOutPaperTypeHint(A4PrintCertificatePreviewActivity.getSumPage(A4PrintCertificatePreviewActivity.this)
                                        - A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                        .size());
                            }
                            // This popup can be closed only from code. Back press and outside
                            // touches are turned off, so the reset below runs once per dismissal.
                            CustomA4WifiStatusPopup mCustomA4WifiStatusPopup =
                                new CustomA4WifiStatusPopup(A4PrintCertificatePreviewActivity.this);
                            new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this)
                                .setPopupCallback(new PopupDismissListener() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        super.onDismiss(popupView);
                                        // Dismissal resets the print run: queued pages and Wi-Fi
                                        // data are cleared, both busy flags drop, and the print
                                        // popup closes before message 2 is sent.
                                        if (A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                                != null) {
                                            A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                                    .clear();
                                        }
                                        if (A4PrintCertificatePreviewActivity.getWifiPrintList(A4PrintCertificatePreviewActivity.this)
                                                != null) {
                                            A4PrintCertificatePreviewActivity.getWifiPrintList(A4PrintCertificatePreviewActivity.this)
                                                    .clear();
                                        }
                                        A4PrintCertificatePreviewActivity.setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                                        A4PrintCertificatePreviewActivity.setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                        if (A4PrintCertificatePreviewActivity.getPrintPopup(A4PrintCertificatePreviewActivity.this)
                                                != null
                                                && A4PrintCertificatePreviewActivity.getPrintPopup(A4PrintCertificatePreviewActivity.this)
                                                .isShow()) {
                                            A4PrintCertificatePreviewActivity.getPrintPopup(A4PrintCertificatePreviewActivity.this)
                                                    .dismiss();
                                        }
                                        A4PrintCertificatePreviewActivity.getWifiPrintHandler(A4PrintCertificatePreviewActivity.this)
                                                .sendEmptyMessage(2);
                                    }
                                })
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .hasShadowBg(false)
                                .asCustom(mCustomA4WifiStatusPopup)
                                .show();
                        } else {
                            A4PrintCertificatePreviewActivity.dealPrintContent(A4PrintCertificatePreviewActivity.this);
                        }
                    }
                });
            } else {
                onDealPrintContent();
            }
        } else {
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
        }
    }
    /**
     * Single EventBus entry point, dispatched on event id on the main thread. The first two ids
     * are compared constant-first; the later branches call equals on getId(), so reaching them
     * needs a non-null id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {

        if ("EVENT_CONNECT_RESULT".equals(event.getId())) {
            ConnectResult result = (ConnectResult) event.getData();
            if(result!=null && result.isConnectSuccess()){
                if (result.isFromHome()) {
                    // Only connections started from the home auto-connect refresh the view here.
                    Logger2.info("来自自动连接");
                    dealConnectedView();
                }
            }
        } else if ("EVENT_DEV_STATUS".equals(event.getId())) {
            // The cast unboxes the payload, so this event must carry a non-null Integer.
            int data = (int) event.getData();
            if (data == 7) {
                isOpenCover = false;

            } else if (data == 1) {
                // Status 1 marks the cover as open and status 7 clears that mark.
                isOpenCover = true;
                // While printing a two-sided job, this branch returns before the popup dismiss and
                // before clearing the manager's printing flag, so the progress popup stays open.
                // The job is ended after 800 ms only when paper has not run out; with paper out it
                // is left to the out-of-paper path.
                if(isPrinting) {
                    if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                        if(!isOutPaper){
                            if(mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow() && paperError == 2) {
                                // paperError is 2 only after a two-sided paper-type error with
                                // pages still queued, and only then is the cached paper type
                                // restored before the job is ended.
                                setCaChePaperType(PreferenceStore.getIntWithFlag(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().getDeviceName(), PrintManager2.getInstance().isMultiPaperModel() || PrintManager2.getInstance().isFoldPaperModel()));
                            }

                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PrintManager2.getInstance().finishPrintJob();
                                }
                            }, 800);
                        }
                        return;
                    }
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.dismiss();
                    }
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PrintManager2.getInstance().finishPrintJob();
                        }
                    }, 800);
                }else{
                    // Not printing: if pages remain, the popup stays with the left button dimmed
                    // and the right enabled so the user can resume. With nothing queued it closes
                    // and the loading indicator goes away.
                    if(mCustomA4PrintPopup!=null && mCustomA4PrintPopup.isShown()){
                        if(!mPrintPages.isEmpty()) {
                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                            mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                            mCustomA4PrintPopup.setTvRightBtnTitle(false);
                            mCustomA4PrintPopup.showDismiss();
                        }else {
                            mCustomA4PrintPopup.dismiss();
                            disLoading();
                        }
                    }

                }
                // Reached for every status-1 event except the two-sided return above, so the
                // manager's printing flag is cleared here.
                PrintManager2.getInstance().setPrinting(false);

            } else if (data == 2) {
                Logger2.d("******************* STATUS_OUT_PAPER *******************");
                // Clearing isPrinting here makes a later cover-open event take the not-printing
                // branch.
                isOutPaper = true;
                isPrinting = false;
                // Paper type is read fresh from preferences. Type 0 goes to the roll-paper
                // handler, and every other type uses the page-based logic below.
                mPaperType = PreferenceStore.getIntWithFlag(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().getDeviceName(), PrintManager2.getInstance().isMultiPaperModel() || PrintManager2.getInstance().isFoldPaperModel());
                Logger2.d("******************* 缺纸mPrintPagesSize ******************* mPaperType = " +  mPaperType + "，printPagesSize = " + mPrintPages.size());
                if(mPaperType == 0){
                    dealRollPaperOutPaper();

                }else{
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        if (!mPrintPages.isEmpty()) {
                            // The hint counts pages already sent: with mSumPage 5 and 2 pages
                            // still queued it shows 3.
                            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                            // isOutPaper was set true just above, so the status dialog is shown
                            // whenever pages remain.
                            if (isOutPaper) {
                                showStatusDialog(2, null);
                            }
                        } else {
                            if(selectTwoFace()&&mTvTwoSidedPrint.isSelected()&&isSuportTwoSidedPrint) {
                                // Nothing queued on the front pass of an uncancelled two-sided job
                                // means the back still has to print. The reverse-side prompt then
                                // replaces the progress popup.
                                if(isFront && mPrintPages.size() == 0 && !isCancelTwoFacePrint) {
                                    mCustomA4PrintPopup.dismiss();
                                    alertPrintReverseSideError();
                                    if (isOutPaper) {
                                        showStatusDialog(2, null);
                                    }
                                }else {
                                    if (isOutPaper) {
                                        showStatusDialog(2, null);
                                    }
                                    mCustomA4PrintPopup.dismiss();
                                }
                            }else{
                                if (isOutPaper) {
                                    showStatusDialog(2, null);
                                }
                                mCustomA4PrintPopup.dismiss();
                            }
                        }
                    }
                }

            } else if (data == 3) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    // While the popup is showing, the overheat state is set here and cleared again
                    // when the last page completes.
                    mCustomA4PrintPopup.setOverHeat(true);
                }
            }
        } else if(event.getId().equals("EVENT_OFFICE_FINISH_LOADING")){
            disLoading();
        }  else if(event.getId().equals("EVENT_SHOW_CLOSE")){
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.showDismiss();
            }
        }
        else if (event.getId().equals("EVENT_PRINT_PROGRESS")) {
            PrintPorgress data = (PrintPorgress) event.getData();
            if (data == null) {
                return;
            }
            // A count of 0 marks the last page; completion needs both that and progress 100.
            boolean lastPage = data.getCount() == 0;
            // Progress arrives as a percentage and the popup takes a fraction: 45 becomes 0.45.
            float currentProgress = data.getProgress() / 100f;
            if (mCustomA4PrintPopup == null) {
                return;
            }
            mCustomA4PrintPopup.setProgress(currentProgress);
            // Read again on every progress event, so a paper-type change during a job picks the
            // right branch. Type 0 goes to the roll-paper handler.
            mPaperType = PreferenceStore.getIntWithFlag(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().getDeviceName(), PrintManager2.getInstance().isMultiPaperModel() || PrintManager2.getInstance().isFoldPaperModel());
            Logger2.d("打印进度回调Progress:" + currentProgress);



            if(mPaperType != 0){
                if (lastPage && data.getProgress() == 100) {
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.setOverHeat(false);
                    }
                    isPrinting = false;
                    if (!mPrintPages.isEmpty()) {
                        // The next page waits 1000 ms, then goes ahead only if neither the
                        // out-of-paper nor the open-cover flag was set in the meantime. The static
                        // accessors read this activity's fields from inside the Runnable.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!A4PrintCertificatePreviewActivity.getOutPaper(A4PrintCertificatePreviewActivity.this)
                                        && !A4PrintCertificatePreviewActivity.getOpenCover(A4PrintCertificatePreviewActivity.this)) {
                                    A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).hideDismiss();
                                    if(A4PrintCertificatePreviewActivity.invokeSelectTwoFace(A4PrintCertificatePreviewActivity.this)
                                            &&mTvTwoSidedPrint.isSelected()
                                            &&A4PrintCertificatePreviewActivity.getSupportTwoSidedPrint(A4PrintCertificatePreviewActivity.this)) {
                                        // For two-sided jobs the shown page is the first queued
                                        // entry plus one, so entries must parse as integers; for
                                        // example "2" shows page 3.
                                        A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this)
                                                .setmCurPage(Integer.parseInt(A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)) + 1);
                                    }
                                    // Fold-paper models pause another 1000 ms before the next
                                    // page.
                                    if(PrintManager2.getInstance().isFoldPaperModel() || PrintManager2.getInstance().isFoldPaperModelPlus() || PrintManager2.getInstance().isFoldPaperModelPro()) {
                                        ThreadUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                onDocPrintComplete();
                                            }
                                        }, 1000);
                                    } else {
                                        onDocPrintComplete();
                                    }
                                }
                                // If either flag was set, both are reset 800 ms later, so a later
                                // completed page is not held back by an old state.
                                if (A4PrintCertificatePreviewActivity.getOutPaper(A4PrintCertificatePreviewActivity.this)
                                        || A4PrintCertificatePreviewActivity.getOpenCover(A4PrintCertificatePreviewActivity.this)) {
                                    ThreadUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            A4PrintCertificatePreviewActivity.setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                                            A4PrintCertificatePreviewActivity.setOpenCover(A4PrintCertificatePreviewActivity.this, false);
                                        }
                                    },800);
                                }
                            }
                        }, 1000);
                    } else if(selectTwoFace()&&mTvTwoSidedPrint.isSelected()&&isSuportTwoSidedPrint
                            && isFront && !isCancelTwoFacePrint) {
                        // Last page of the front pass with two-sided on and not cancelled: the
                        // user is asked to turn the sheets instead of the job finishing.
                        mCustomA4PrintPopup.dismiss();
                        alertPrintReverseSideError();
                    } else {
                        // Any other finish ends the job. Machine type 3 also reports a task, using
                        // "printe_doc" when mTaskType is empty.
                        dealPrintFinish();
                        mCustomA4PrintPopup.dismiss();
                        if(AppHelper.getMachineType(this) == 3) {
                            new UserApi(this).doTaskSilently(TextUtils.isEmpty(mTaskType) ? "printe_doc" : mTaskType,"");
                        }

                    }
                }
            }else{
                doRollPaperNext(lastPage,data);
            }
        } else if (event.getId().equals("EVENT_CONNECT_FAILED")) {
            // A connection failure closes the loading indicator and ends this screen.
            disLoading();
            finish();
        }else if (event.getId().equals("EVENT_START_OR_STOPSEND")) {
            String data = (String) event.getData();
            // The payload is compared as text. On "0x01" the progress popup gives way to a
            // data-processing popup, built once and reused. That popup closes itself after 3000 ms
            // only when the Wi-Fi device is online, and the print job is finished straight away.
            if ("0x01".equals(data)) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    mCustomA4PrintPopup.dismiss();
                }
                if(mA4DealDataPopup == null) {
                    CustomA4DealDataPopup mA4DealDataPopup = new CustomA4DealDataPopup(this);
                    this.mA4DealDataPopup = (CustomA4DealDataPopup) new Popups.PopupBuilder(this).dismissOnTouchOutside(Boolean.FALSE).hasShadowBg(false).asCustom(mA4DealDataPopup);
                }
                if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    mA4DealDataPopup.delayDismiss(3000);
                }
                if(!mA4DealDataPopup.isShow()) {
                    mA4DealDataPopup.show();
                }
                PrintManager2.getInstance().finishPrintJob();
            } else if ("0x02".equals(data)) {

                // "0x02" closes the data-processing popup and clears the manager's printing flag.
                if(mA4DealDataPopup != null){
                    mA4DealDataPopup.dismiss();
                }
                PrintManager2.getInstance().setPrinting(false);
            }
        } else if (event.getId().equals("EVENT_PAPER_ERROR")) {
            Logger2.d("event_paper_error mPaperType1" + mPaperType);
            Integer data = (Integer) event.getData();
            // Special models only refresh the text and skip the rest of the paper-error handling.
            if(PrintManager2.getInstance().isSpecialModel()){
                setTextContent();
                return;
            }
            // The toast is skipped during two-sided printing. The label follows the new type code
            // from the event, and any code other than 0, 1, 3 or 4 gets the A4 label. The payload
            // is unboxed, so it must be non-null.
            if(!mTvTwoSidedPrint.isSelected() || !selectTwoFace() || !isSuportTwoSidedPrint) {
                ToastUtils.show(String.format("纸张类型已切换为%s", data == 0 ? "卷纸" : data == 1 ? "黑标折叠纸" : data == 3 ? "黑标卷纸" : data == 4 ? "分页纸" : "A4纸"));
            }

            // paperError 1 records that a type change was seen. It becomes 2 below only for a
            // two-sided job with pages still queued, which is the case the cover-open handler
            // checks.
            paperError = 1;
            // Unlike the other reads of this key, this one passes no multi-paper or fold-paper
            // flag.
            mPaperType = PreferenceStore.getInt(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().getDeviceName());
            // While either two-sided dialog is open, setPaperType6 is called with 4 instead of
            // showing an error.
            if (mDoublePrintDialog != null && mDoublePrintDialog.isShowing()) {
                setPaperType6(4);
            }else if(a4TwoSidedPrintTipPopup != null && a4TwoSidedPrintTipPopup.isShow()) {
                setPaperType6(4);
            }else{
                // Two-sided job: with pages left the popup shows the two-sided error hint and
                // enables resume. With none left it closes, and either refreshes the text or, on
                // an uncancelled front pass, prompts for the reverse side.
                if(selectTwoFace()&&mTvTwoSidedPrint.isSelected()&&isSuportTwoSidedPrint) {
                    if(mCustomA4PrintPopup != null) {
                        if (mPrintPages.size() > 0) {
                            mCustomA4PrintPopup.setTwoFaceErrorPaperHint(true);
                            mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                            paperError = 2;
                        } else {
                            mCustomA4PrintPopup.dismiss();
                            if(!isFront || isCancelTwoFacePrint) {
                                setTextContent(true);
                            } else {
                                alertPrintReverseSideError();
                            }
                        }
                    }else {
                        setTextContent();
                    }
                }else {
                    DevInfo curConnectDevInfo = PrintManager2.getInstance().getDevInfo();
                    Logger2.d("event_paper_error curConnect" + PrintManager2.getInstance().isA40Series());
                    // A40-series devices get the hidden-popup flow with a tip popup. It needs a
                    // non-null device info, which is passed to the tip popup.
                    if (curConnectDevInfo != null && PrintManager2.getInstance().isA40Series()) {
                        if (mCustomA4PrintPopup!= null && mCustomA4PrintPopup.isShow()) {
                            Logger2.d("event_paper_error  mCustomA4PrintPopup.isShow");
                            if (mPrintPages.size() > 0) {
                                Logger2.d("event_paper_error mPrintPages>0");
                                mCustomA4PrintPopup.setErrorPaperHint();
                                mCustomA4PrintPopup.update(true);
                                mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                mCustomA4PrintPopup.showDismiss();
                                // The print popup is kept but made invisible. The tip popup later
                                // restores alpha 1 and, after 1000 ms, calls clickPrint to resume.
                                mCustomA4PrintPopup.setAlpha(0f);
                                paperErrorTipPopup = new CustomA40PaperErrorTipPopup(this, curConnectDevInfo, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(boolean flag, int status) {
                                        if (flag) {
                                            if (status == 4) {
                                                // Status 4 adds a second confirmation popup before
                                                // resuming. Declining either popup shows the warning
                                                // popup instead.
                                                A4PrintCertificatePreviewActivity.setCustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity.this, new CustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity.this, new OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(boolean flag) {
                                                        if (flag) {
                                                            CustomA40PaperErrorTipPopup paperErrorTipPopup = A4PrintCertificatePreviewActivity.getPaperErrorTipPopup(A4PrintCertificatePreviewActivity.this);
                                                            paperErrorTipPopup.dismiss();
                                                            A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setAlpha(1.0f);
                                                            A4PrintCertificatePreviewActivity.invokeSetTextContent(A4PrintCertificatePreviewActivity.this, false);
                                                            ThreadUtils.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).clickPrint();
                                                                }
                                                            }, 1000);

                                                        } else {
                                                            A4PrintCertificatePreviewActivity.invokeAlertWarningPop(A4PrintCertificatePreviewActivity.this);
                                                        }
                                                    }
                                                }));
                                                new Popups.PopupBuilder(A4PrintCertificatePreviewActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).hasShadowBg(false).asCustom(A4PrintCertificatePreviewActivity.getCustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity.this)).show();
                                            }else {
                                                CustomA40PaperErrorTipPopup paperErrorTipPopup = A4PrintCertificatePreviewActivity.getPaperErrorTipPopup(A4PrintCertificatePreviewActivity.this);
                                                paperErrorTipPopup.dismiss();
                                                A4PrintCertificatePreviewActivity.invokeSetTextContent(A4PrintCertificatePreviewActivity.this, false);
                                                A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setAlpha(1.0f);
                                                ThreadUtils.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).clickPrint();
                                                    }
                                                }, 1000);
                                            }
                                        } else {
                                            A4PrintCertificatePreviewActivity.invokeAlertWarningPop(A4PrintCertificatePreviewActivity.this);
                                        }
                                    }
                                });
                                // The tip popup ignores back and outside touches, so the user has
                                // to pick an option.
                                new Popups.PopupBuilder(this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).hasShadowBg(false).asCustom(paperErrorTipPopup).show();

                            } else {
                                // No pages left on an A40 device: the text is refreshed and the
                                // progress popup closes.
                                setTextContent(true);
                                mCustomA4PrintPopup.dismiss();

                            }
                        } else {
                            setTextContent();
                        }
                    }else {
                        // Paper-tip models get the same hidden-popup flow, but without the
                        // status-4 second confirmation.
                        if(PrintManager2.getInstance().isPaperTipModel() || PrintManager2.getInstance().isPaperTipModelPlus()){
                            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                if (mPrintPages.size() > 0) {
                                    mCustomA4PrintPopup.setErrorPaperHint();
                                    mCustomA4PrintPopup.update(true);
                                    mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                    mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                    mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                    mCustomA4PrintPopup.showDismiss();
                                    mCustomA4PrintPopup.setAlpha(0f);
                                    paperErrorTipPopup = new CustomA40PaperErrorTipPopup(this, curConnectDevInfo, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(boolean flag, int status) {
                                            if (flag) {
                                                CustomA40PaperErrorTipPopup paperErrorTipPopup = A4PrintCertificatePreviewActivity.getPaperErrorTipPopup(A4PrintCertificatePreviewActivity.this);
                                                paperErrorTipPopup.dismiss();
                                                A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setAlpha(1.0f);
                                                A4PrintCertificatePreviewActivity.invokeSetTextContent(A4PrintCertificatePreviewActivity.this, false);
                                                ThreadUtils.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).clickPrint();
                                                    }
                                                }, 1000);

                                            } else {
                                                A4PrintCertificatePreviewActivity.invokeAlertWarningPop(A4PrintCertificatePreviewActivity.this);
                                            }
                                        }
                                    });
                                    new Popups.PopupBuilder(this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).hasShadowBg(false).asCustom(paperErrorTipPopup).show();

                                } else {
                                    setTextContent(true);
                                    mCustomA4PrintPopup.dismiss();

                                }
                            } else {
                                setTextContent();
                            }
                        }else{
                            // Remaining models refresh the text first, then show the type hint in
                            // the popup.
                            setTextContent(true);
                            if (mCustomA4PrintPopup != null) {
                                if (mPrintPages.size() > 0) {
                                    Logger2.d("event_paper_error mPaperType2" + mPaperType);
                                    mCustomA4PrintPopup.setErrorPaperTypeHint(mPaperType);
                                    // && binds tighter than ||, so the three fold-model checks
                                    // form one term. The resume buttons are set up unless the fold
                                    // tab and two-sided print are both selected on a fold model
                                    // that supports two-sided printing.
                                    if(!mTvTwoSidedFoldPager.isSelected() || !PrintManager2.getInstance().isFoldPaperModel() && !PrintManager2.getInstance().isFoldPaperModelPlus()
                                            && !PrintManager2.getInstance().isFoldPaperModelPro() ||!mTvTwoSidedPrint.isSelected() || !isSuportTwoSidedPrint) {
                                        mCustomA4PrintPopup.update(true);
                                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                        mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                    }
                                    mCustomA4PrintPopup.showDismiss();
                                } else {
                                    mCustomA4PrintPopup.dismiss();
                                }
                            }
                        }

                    }
                }
            }
        }
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onPrintStatusCallback(PrintStatusEntity mPrintStatusEntity) {
        try {
            // Utils decodes the printer status and calls back into the listener below; the
            // isOpenCover field is passed in as it stands.
            Utils.getInstance().handlePrintStatus(this, isOpenCover, mPrintStatusEntity, new OnGetPrintStatusListener() {
                @Override
                public void onNotOnlineCallback() {
                    // 打印机设备不在线
                    CustomA4wifiNotonLinePopup mCustomA4wifiNotonLinePopup = new CustomA4wifiNotonLinePopup(A4PrintCertificatePreviewActivity.this);
                    new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            .asCustom(mCustomA4wifiNotonLinePopup)
                            .show();
                }

                @Override
                public void onOpenCoverCallback(boolean isOpenCover) {
                    // 打开盖子
                    if (isOpenCover) {
                        // The same abort sequence is used for open cover, out of paper, overheat
                        // and print error: clear both queues, reset the busy flags, dismiss the
                        // popup and send message 2.
                        if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                            getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                        }
                        if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                            getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                        }
                        setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                        setPrinting(A4PrintCertificatePreviewActivity.this, false);
                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                        getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onOutPaperCallback() {
                    // 缺纸打印
                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                        getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                        getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setPrinting(A4PrintCertificatePreviewActivity.this, false);
                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onOverHeatCallback(boolean isOverHeat) {
                    // 打印机过热
                    if (isOverHeat) {
                        if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                            getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                        }
                        if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                            getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                        }
                        setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                        setPrinting(A4PrintCertificatePreviewActivity.this, false);
                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                        getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onPrintContinueCallback() {
                }

                @Override
                public void onPrintCancelCallback() {
                    // 用户取消打印

                    if (getEditModel(A4PrintCertificatePreviewActivity.this) == 1 || getEditModel(A4PrintCertificatePreviewActivity.this) == 3
                            || getEditModel(A4PrintCertificatePreviewActivity.this) == 4) {
                        PreferenceStore.putBoolean(A4PrintCertificatePreviewActivity.this, "KEY_CANCEL_PRINT", true);
                    }
                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                        getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                        getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setPrinting(A4PrintCertificatePreviewActivity.this, false);
                    // Cancel also resets the out-paper and open-cover flags, and unlike the other
                    // abort paths it does not dismiss the popup.
                    setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                    setOpenCover(A4PrintCertificatePreviewActivity.this, false);
                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintStatusCallback() {
                    Logger2.d("onPrintStatusCallback");
                }

                @Override
                public void onPrintErrorCallback() {
                    // 打印失败
                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                        getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                        getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setPrinting(A4PrintCertificatePreviewActivity.this, false);
                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintTimeoutCallback() {
                    // 打印机超时未响应
                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setServiceError(true);
                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintStopCallback() {
                    // 已停止打印
                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintSuccessCallback() {
                    // 打印成功
                    try {
                        // Success is handled only while the print popup exists and is showing;
                        // otherwise no page is removed and the queue is left as it was.
                        if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).isShow()) {
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setServiceError(false);
                            getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                            // Runs 5000 ms later, so the printer has time to settle before the
                            // next page is chosen; the surrounding try only guards the scheduling,
                            // not the body of run().
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Paper type is read again from the CHROMA key with suffix
                                    // "47", using the B3 flag and a combined P85 or P90 flag, so
                                    // the next page uses the current setting.
                                    setPaperType(A4PrintCertificatePreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintCertificatePreviewActivity.this,
                                            SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                                        if (!getPrintPages(A4PrintCertificatePreviewActivity.this).isEmpty()) {
                                            // The head of the queue is the page just printed, so
                                            // it is dropped before checking whether more pages
                                            // remain.
                                            getPrintPages(A4PrintCertificatePreviewActivity.this).remove(0);
                                        }
                                    }
                                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                                        if (!getPrintPages(A4PrintCertificatePreviewActivity.this).isEmpty()) {
                                            // In edit model 0 without tear-paper printing, the
                                            // popup is updated for the next page and
                                            // onDocPrintComplete runs before returning.
                                            if (getEditModel(A4PrintCertificatePreviewActivity.this) == 0 && !isTearPaperPrint(A4PrintCertificatePreviewActivity.this)) {
                                                setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                                                setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(true);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnAlpha(1.0f);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnTitle(2);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).showDismiss();
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).hideDismiss();
                                                onDocPrintComplete();
                                                return;
                                            }
                                            // In the tear-paper case the right button gets title
                                            // 10010 and only showDismiss is called, and
                                            // onDocPrintComplete is not called.
                                            if (getEditModel(A4PrintCertificatePreviewActivity.this) == 0 && isTearPaperPrint(A4PrintCertificatePreviewActivity.this)) {
                                                setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                                setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(true);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnAlpha(1.0f);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnTitle(10010);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).showDismiss();
                                                return;
                                            }
                                            if (callSelectTwoFace(A4PrintCertificatePreviewActivity.this) && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint(A4PrintCertificatePreviewActivity.this)) {
                                                // Page entries must be numeric strings, because of
                                                // the cast and parseInt; for example a head entry
                                                // "3" sets the popup's current page to 4.
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setmCurPage(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)) + 1);
                                            }
                                            setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                                            setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(true);
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnAlpha(1.0f);
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnTitle(2);
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).showDismiss();
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).hideDismiss();
                                            onDocPrintComplete();
                                        } else {
                                            getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                                            if (AppHelper.getMachineType(A4PrintCertificatePreviewActivity.this) == 3) {
                                                // 完成文档打印
                                                UserApi mUserApi = new UserApi(A4PrintCertificatePreviewActivity.this);
                                                // For machine type 3 the completed task is reported,
                                                // using "printe_doc" when getTaskType returns null
                                                // or an empty string.
                                                mUserApi.doTaskSilently(TextUtils.isEmpty(getTaskType(A4PrintCertificatePreviewActivity.this)) ? "printe_doc" : getTaskType(A4PrintCertificatePreviewActivity.this), "");
                                            }
                                            invokeDealPrintFinish(A4PrintCertificatePreviewActivity.this);
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                                            disLoading();
                                        }
                                    } else {
                                        getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                                        if (AppHelper.getMachineType(A4PrintCertificatePreviewActivity.this) == 3) {
                                            // 完成文档打印
                                            UserApi mUserApi = new UserApi(A4PrintCertificatePreviewActivity.this);
                                            mUserApi.doTaskSilently(TextUtils.isEmpty(getTaskType(A4PrintCertificatePreviewActivity.this)) ? "printe_doc" : getTaskType(A4PrintCertificatePreviewActivity.this), "");
                                        }
                                        invokeDealPrintFinish(A4PrintCertificatePreviewActivity.this);
                                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                                        disLoading();
                                    }
                                }
                            }, 5000L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartOrStopSendCallback() {
                    // 已停止或已启动发送
                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                        getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                        getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setPrinting(A4PrintCertificatePreviewActivity.this, false);
                }

                @Override
                public void onPaperTypeErrorCallback(boolean isPaperType, int paperType) {
                    try {
                        //打印纸类型获取错误
                        if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).isShow()) {
                            if (isPaperType) {
                                // A known paper type reloads the stored type and the text content
                                // before the hint shows the type the printer reported.
                                setPaperType(A4PrintCertificatePreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintCertificatePreviewActivity.this,
                                        SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                getTextContent(A4PrintCertificatePreviewActivity.this, true);
                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setErrorPaperTypeHint(paperType);
                            } else {
                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setErrorPaperHint();
                            }
                        }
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
        String vipBuyUserForUser = PreferenceStore.getStringWithDefault(this, "KEY_LIMIT_PRINT_USER_VIP", "");
        // Edit model 70 refreshes the user's print count on every resume, but only when a VIP user
        // is stored; the empty default skips the refresh.
        if (mEditModel == 70 && !TextUtils.isEmpty(vipBuyUserForUser)) {
            getUsrPrintTimes();
        }
    }

    @Override
    public void onSendWifiPrintCallback(SendPrintEntity mSendPrintEntity) {
        // 发送打印数据
        try {
            // The entity is stored even when null, replacing any earlier one.
            this.mSendPrintEntity = mSendPrintEntity;
            if (mSendPrintEntity != null) {
                Logger2.d("onSendWifiPrintCallback：打印数据已发送");
                // Message 1 is sent only once the print data has been sent; message 2 is the one
                // used when a job ends or is aborted.
                mWifiPrintHandler.sendEmptyMessage(1);
            } else {
                // A null entity means the request failed, so the popup is closed rather than left
                // waiting.
                showToast("网络请求异常，请稍后再试");
                if (mCustomA4PrintPopup != null) {
                    mCustomA4PrintPopup.dismiss();
                }
            }
        } catch (Exception e) {
            showToast("打印失败");
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
            e.printStackTrace();
        }
    }

    public void setFoldPaperText() {
        mTvFoldPaper.setText("黑标折叠纸");
        // The fold paper row is shown only when PrintManager2 reports that the connected device is
        // supported.
        lvFoldPaper.setVisibility(PrintManager2.getInstance().isDeviceSupportedForPrint(PrintManager2.getInstance().getDevInfo2()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int setLayoutId() {
        return 2131558462;
    }

    @OnClick({R.id.img_reduce, R.id.img_add, R.id.tv_density_thin, R.id.tv_density_medium, R.id.tv_density_rich,
            2131366510, 2131363586})
    public void onViewClick(View view) {

        // Taps that fall inside the ClickUtils fast-click window are ignored.
        if (ClickUtils.isFastClick(view))
            return;

        switch (view.getId()) {
            case 2131363586:
                PrinterHelper.open().openVipSheet(this);
                break;
            case R.id.img_reduce:
                // The copy count never drops below 1. At 1 the text stays "1" and the counter is
                // not decremented. For example, going from 2 to 1 dims the minus button to alpha
                // 0.2.
                mTvCopies.setText(String.format("%d", mCopiesNum == 1 ? 1 : --mCopiesNum));
                mImgReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1.0f);
                mImgAdd.setClickable(mCopiesNum > 1);
                mImgAdd.setAlpha(mCopiesNum < 99 ? 1.0f : 0.2f);
                mImgAdd.setClickable(true);
                break;
            case R.id.img_add:
                // The copy count is capped at 99. At 99 the counter stays put, and the plus button
                // is dimmed and made unclickable.
                mTvCopies.setText((mCopiesNum < 99 ? ++mCopiesNum : 99) + "");
                mImgReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1.0f);
                mImgReduce.setClickable(true);
                mImgAdd.setAlpha(mCopiesNum < 99 ? 1.0f : 0.2f);
                mImgAdd.setClickable(mCopiesNum < 99);
                break;
            case R.id.tv_density_thin:
                mDensityType = 0;
                mTvDensityThin.setSelected(true);
                mTvDensityMedium.setSelected(false);
                mTvDensityRich.setSelected(false);
                mTvDensityThin.setTypeface(Typeface.DEFAULT_BOLD);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT);
                mTvDensityRich.setTypeface(Typeface.DEFAULT);

                // The density choice is stored under the CHROMA key with the "46" suffix: 0 thin,
                // 1 medium, 2 rich.
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            case R.id.tv_density_medium:

                mDensityType = 1;

                mTvDensityThin.setSelected(false);
                mTvDensityMedium.setSelected(true);
                mTvDensityRich.setSelected(false);
                mTvDensityThin.setTypeface(Typeface.DEFAULT);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT_BOLD);
                mTvDensityRich.setTypeface(Typeface.DEFAULT);

                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            case R.id.tv_density_rich:
                mDensityType = 2;

                mTvDensityThin.setSelected(false);
                mTvDensityMedium.setSelected(false);
                mTvDensityRich.setSelected(true);
                mTvDensityThin.setTypeface(Typeface.DEFAULT);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT);
                mTvDensityRich.setTypeface(Typeface.DEFAULT_BOLD);

                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            case 2131366510:
                // The loading indicator is dismissed in the success callback, before the link is
                // checked.
                showLoading(true);
                new ServerApi(this).getRedPackageInfo(10006, new OnLoginShopListener() {
                    @Override
                    public void onGetRedPackageSuccess(RedPackageUrlBean uri) {
                        A4PrintCertificatePreviewActivity.this.disLoading();
                        if (null != uri && !TextUtils.isEmpty(uri.getShop_uri())) {

                            String url = uri.getShop_uri();

                            // The shop link may arrive HTML-escaped, so entities are unescaped
                            // before it is opened. "&nbsp;" is removed rather than turned into a
                            // space.
                            url = url.replaceAll("&amp;", "&");
                            url = url.replaceAll("&lt;", "<");
                            url = url.replaceAll("&gt;", ">");
                            url = url.replaceAll("&nbsp;", "");
                            url = url.replaceAll("&quot;", "\"");

                            // The URL is checked a second time because unescaping can empty it.
                            // For example, a link consisting only of "&nbsp;" becomes "".
                            if (!TextUtils.isEmpty(url)) {
                                YouZanShopActivity.newInstance(A4PrintCertificatePreviewActivity.this, url, "");
                            } else {
                                ToastUtils.show("链接失效啦!");
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @OnClick({2131367133, 2131368322, R.id.tv_roll_paper, R.id.tv_fold_paper, R.id.lv_fold_paper,
            R.id.tv_black_paper, R.id.tv_a4_length, R.id.tv_physical_length, R.id.tv_text_print, R.id.tv_pic_text_print,
            R.id.tv_two_sided_fold_pager, 2131367609, R.id.tv_two_sided_print, R.id.tv_old, R.id.tv_new})
    public void onViewAntiShakeClick(View view) {
        if (ClickUtils.isFastClick(view))
            return;

        switch (view.getId()) {
            case 2131367133:
                onMoreSettingsClick();
                break;
            case R.id.tv_new:
                if (!mTvNew.isSelected()) {
                    mTvOld.setSelected(false);
                    mTvNew.setSelected(true);
                    mRlBox.setVisibility(View.GONE);
                    mRlBox.setVisibility(View.VISIBLE);
                    canvasBitmap();
                }

                break;
            case R.id.tv_old:
                if (!mTvOld.isSelected()) {
                    mTvOld.setSelected(true);
                    mTvNew.setSelected(false);
                    mRlBox.setVisibility(View.GONE);
                    mRlBox.setVisibility(View.VISIBLE);
                    canvasBitmap();
                }

                break;
            case R.id.tv_roll_paper:
                // Tapping the paper type that is already active does nothing. The handler runs
                // only when the type or its selection differs.
                if (!((mPaperType == 0) && mTvRollPaper.isSelected())) {
                    onRollPaperClick();
                }
                break;
            case R.id.lv_fold_paper:
            case R.id.tv_fold_paper:
                if (!((mPaperType == 1) && mTvFoldPaper.isSelected())) {
                    onFoldPaperClick();
                }
                break;
            case R.id.tv_black_paper:
                if (!((mPaperType == 3) && mTvBlackPaper.isSelected())) {
                    onBlackPaperClick();
                }
                break;
            case R.id.tv_two_sided_fold_pager:
                if (!((mPaperType == 4) && mTvTwoSidedFoldPager.isSelected())) {
                    onTwoSidedFoldPagerClick();
                }
                break;
            case R.id.tv_a4_length:
                if (!mTvA4Length.isSelected()) {
                    mTvA4Length.setSelected(true);
                    mTvPhysicalLength.setSelected(false);
                    mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT);
                    mAdapter.setPhysical(false);

                    // Print types 203 and 266 rebuild the preview on a worker thread through
                    // refreshUI. All other types reuse the cached pages.
                    if (mPrintType == 203 || mPrintType == 266) {

                        showLoading(true);

                        ThreadUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                refreshUI(A4PrintCertificatePreviewActivity.this);
                            }
                        });

                    } else {

                        // The preview is redrawn only when the A4-length cache is empty. Types 200
                        // to 202 use the certificate layout.
                        if (mShowBitmapList == null || mShowBitmapList.size() == 0) {
                            if (mPrintType == 200 || mPrintType == 202 || mPrintType == 201) {
                                canvasCertificateBitmap();
                            } else {
                                canvasBitmap();
                            }
                        } else {
                            // The page count always follows the list currently shown.
                            mEndPage = mShowBitmapList.size();
                            mAdapter.setList(mShowBitmapList);
                        }
                    }

                }
                break;
            case R.id.tv_physical_length:
                if (!mTvPhysicalLength.isSelected()) {
                    mTvA4Length.setSelected(false);
                    mTvPhysicalLength.setSelected(true);
                    mTvA4Length.setTypeface(Typeface.DEFAULT);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT_BOLD);
                    mAdapter.setPhysical(true);
                    //实际长度
                    if (mPrintType == 203) {
                        showLoading(true);
                        ThreadUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                refreshUI(A4PrintCertificatePreviewActivity.this);
                            }
                        });
                    } else {
                        // A non-empty physical-length cache is reused instead of being redrawn.
                        if (mPhysicalBitmapList != null && mPhysicalBitmapList.size() != 0) {
                            mEndPage = mPhysicalBitmapList.size();
                            mAdapter.setList(mPhysicalBitmapList);
                        } else {
                            canvasPhysicalBitmap();
                        }

                    }
                }
                break;
            case R.id.tv_text_print:
                showLoading(false);
                mIsTextPrint = true;
                mTvTextPrint.setSelected(true);
                mTvPicTextPrint.setSelected(false);
                // The text or picture-and-text mode is saved per edit model, so each model keeps
                // its own choice.
                PreferenceStore.putBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, mIsTextPrint);
                mTvTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT);
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        // This runs off the main thread. Models 74, 77 and 73 are redrawn through
                        // invokeCanvasBitmap, and all others through refreshUI.
                        if (getEditModel(A4PrintCertificatePreviewActivity.this) == 74 || getEditModel(A4PrintCertificatePreviewActivity.this) == 77 || getEditModel(A4PrintCertificatePreviewActivity.this) == 73) {
                            invokeCanvasBitmap(A4PrintCertificatePreviewActivity.this);
                        } else {
                            refreshUI(A4PrintCertificatePreviewActivity.this);
                        }
                    }
                });
                break;
            case R.id.tv_pic_text_print:
                showLoading(false);
                mIsTextPrint = false;
                mTvTextPrint.setSelected(false);
                mTvPicTextPrint.setSelected(true);
                PreferenceStore.putBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, mIsTextPrint);
                mTvTextPrint.setTypeface(Typeface.DEFAULT);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT_BOLD);

                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (getEditModel(A4PrintCertificatePreviewActivity.this) == 74 || getEditModel(A4PrintCertificatePreviewActivity.this) == 77 || getEditModel(A4PrintCertificatePreviewActivity.this) == 73) {
                            invokeCanvasBitmap(A4PrintCertificatePreviewActivity.this);
                        } else {
                            refreshUI(A4PrintCertificatePreviewActivity.this);
                        }
                    }
                });

                break;
            case 2131367609:
                if (!mTvSinglePrint.isSelected()) {
                    mTvSinglePrint.setSelected(true);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                    // The single or two-sided choice is stored under one key for all edit models.
                    PreferenceStore.putBoolean(this, "is_single_face_print", true);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_two_sided_print:
                if (!mTvTwoSidedPrint.isSelected()) {
                    mTvSinglePrint.setSelected(false);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT);
                    mTvTwoSidedPrint.setSelected(true);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT_BOLD);
                    PreferenceStore.putBoolean(this, "is_single_face_print", false);
                    lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                }
                break;
            case 2131368322:

                new ServerApi(this).reportClientId();
                String limitPrintVipJson = PreferenceStore.getString(this, "KEY_LIMIT_PRINT_USER_VIP", "");

                // For edit model 70, a stored VIP limit that the current user does not match opens
                // the VIP sheet. Printing then stops before any event is reported or any setting
                // is saved.
                if (mEditModel == 70 && !TextUtils.isEmpty(limitPrintVipJson) && !AppHelper.isVipMatchDocument(limitPrintVipJson, userVip)) {
                    PrinterHelper.open().openVipSheet(this);
                    return;
                }

                Map<String, Object> params = new HashMap<>();

                String paperType = "";

                // The chroma passed to setPaperType6 is read under the "47" suffix, together with
                // the device-type flags.
                int chroma = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "47", 0,
                        PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());

                setMoreSettingsContent();

                if (mTvRollPaper.isSelected()) {
                    paperType = mTvA4Length.isSelected() ? "A4长度" : "实际长度";
                    params.put("长度选项", paperType);
                }

                params.put("数量", mSumPage);

                if (mEditModel == 74) {
                    EventTracker.getInstance().onEvent("图片打印_排版方式", params);
                } else if (mEditModel == 73) {

                    String printSideType = "";
                    // Two-sided is reported only when all three hold: selectTwoFace(), the
                    // two-sided button is selected, and the device supports it. In every other
                    // case the report says single-sided.
                    if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                        printSideType = "双面";
                    } else {
                        printSideType = "单面";
                    }

                    params.put("打印类型", printSideType);


                    String mDensityTip = "";

                    if (mDensityType == 2) {

                        mDensityTip = "高";

                    } else if (mDensityType == 0) {

                        mDensityTip = "低";

                    } else {
                        mDensityTip = "中";

                    }

                    params.put("浓度", mDensityTip);

                    String mode = "";
                    if (mIsTextPrint) {
                        mode = "文本";
                    } else {
                        mode = "图文";
                    }

                    params.put("模式", mode);

                    String paperTypes = "";
                    if (mTvFoldPaper.isSelected()) {
                        paperTypes = "黑标折叠纸";
                    } else if (mTvBlackPaper.isSelected()) {
                        paperTypes = "打孔卷纸";
                    } else if (mTvTwoSidedFoldPager.isSelected()) {
                        paperTypes = "分页纸";
                    } else {
                        paperTypes = "卷纸";
                    }

                    params.put("纸张类型", paperTypes);


                    EventTracker.getInstance().onEvent("A4_新图片打印_自由布局_打印", params);
                }


                if (!TextUtils.isEmpty(PreferenceStore.getString(this, "KEY_TEMPLATE_ID", ""))) {

                    final int mMachineType = AppHelper.getMachineType(this);

                    new ServerApi(this).reportTemplateMode(this, mMachineType);
                    new ServerApi(this).reportTemplateId(this);
                }


                if (mEditModel == 56 || mEditModel == 70) {
                    // The map is cleared so this event does not carry the keys added above for
                    // other models.
                    params.clear();

                    String paperTypes = "";
                    if (mTvFoldPaper.isSelected()) {
                        paperTypes = "黑标折叠纸";
                    } else if (mTvBlackPaper.isSelected()) {
                        paperTypes = "打孔卷纸";
                    } else if (mTvTwoSidedFoldPager.isSelected()) {
                        paperTypes = "分页纸";
                    } else {
                        paperTypes = "卷纸";
                    }

                    params.put("zhizhang", paperTypes);

                    params.put("changdu", mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");

                    EventTracker.getInstance().onEvent(mEditModel == 70 ? "A4_模板打印_打印" : "A4_证件打印_打印", params);
                }


                if (isAgainPrint) {
                    // The map is cleared again, so the history event holds only its own keys, even
                    // when the model 56/70 block also ran.
                    params.clear();

                    String paperTypes = "";
                    if (mTvFoldPaper.isSelected()) {
                        paperTypes = "黑标折叠纸";
                    } else if (mTvBlackPaper.isSelected()) {
                        paperTypes = "打孔卷纸";
                    } else if (mTvTwoSidedFoldPager.isSelected()) {
                        paperTypes = "分页纸";
                    } else {
                        paperTypes = "卷纸";
                    }

                    params.put("zhizhang", paperTypes);

                    params.put("changdu", mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");

                    String laiyuan = "";

                    if (mEditModel == 56) {
                        laiyuan = "试卷打印";
                    } else if (mEditModel == 28) {
                        laiyuan = "错题打印";
                    } else if (mEditModel == 62) {
                        laiyuan = "文档打印";
                    } else if (mEditModel == 53) {
                        laiyuan = "图文编辑";
                    } else {
                        laiyuan = "图片打印";
                    }

                    params.put("来源", laiyuan);

                    EventTracker.getInstance().onEvent("A4_打印历史_打印", params);
                }

                setPaperType6(chroma);

                // The print button stays unclickable for the 1200 ms before the delayed task runs,
                // so a second tap cannot queue another print job.
                mTvPrint.setClickable(false);

                //用户行为数据上报功能

                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_MODEL_ID", mIsTextPrint ? 2 : 1);

                // The behaviour values are stored as codes. Model id is 2 for text mode and 1 for
                // picture-and-text mode. This id is 1 for physical length and 2 for A4 length.
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_TH_ID", mTvPhysicalLength.isSelected() ? 1 : 2);

                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_NUM", mCopiesNum);

                // The event is posted only after all three behaviour values are written, so any
                // receiver reads the current values.
                IEventBus.post(new EventBusEntity("EVENT_A4_BEHAVE"));

                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // The view is checked because the activity may already be torn down
                            // when the delayed task fires.
                            if (mTvPrint != null) {
                                // The button is re-enabled before printing starts, so an exception
                                // thrown by callDoClickPrint cannot leave it disabled.
                                mTvPrint.setClickable(true);
                            }
                            callDoClickPrint(A4PrintCertificatePreviewActivity.this);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 1200L);

                break;
        }
    }


    // Static accessors for the callbacks above.
    public static void callDoClickPrint(A4PrintCertificatePreviewActivity activity) {
        activity.doClickPrint();
    }

    public static void callDoPrint(A4PrintCertificatePreviewActivity activity, boolean isTwoSidedPrint) {
        activity.doPrint(isTwoSidedPrint);
    }

    public static void callGetBitmapListOld(A4PrintCertificatePreviewActivity activity, ImageModel imageModel, Bitmap finalBitmap, float pageWidth, float pageHeight) {
        activity.getBitmapListOld(imageModel, finalBitmap, pageWidth, pageHeight);
    }

    public static void callOnDealPrintContent(A4PrintCertificatePreviewActivity activity) {
        activity.onDealPrintContent();
    }

    public static void callRefreshUI(A4PrintCertificatePreviewActivity activity) {
        activity.updataUI();
    }

    public static boolean callSelectTwoFace(A4PrintCertificatePreviewActivity activity) {
        return activity.selectTwoFace();
    }

    public static void callSetMoreSettingsContent(A4PrintCertificatePreviewActivity activity) {
        activity.setMoreSettingsContent();
    }

    public static void dealPrintContent(A4PrintCertificatePreviewActivity activity) {
        activity.onDealPrintContent();
    }

    public static int getConcentration(A4PrintCertificatePreviewActivity activity) {
        return activity.mDensityType;
    }

    public static int getCopies(A4PrintCertificatePreviewActivity activity) {
        return activity.mCopiesNum;
    }

    public static A4PrintImageListAdapter getImageListAdapter(A4PrintCertificatePreviewActivity activity) {
        return activity.mAdapter;
    }

    public static List getImagePaths(A4PrintCertificatePreviewActivity activity) {
        return activity.mPathList;
    }

    public static List getLocalPathList(A4PrintCertificatePreviewActivity activity) {
        return activity.mPathList;
    }

    public static boolean getOpenCover(A4PrintCertificatePreviewActivity activity) {
        return activity.isOpenCover;
    }

    public static boolean getOutPaper(A4PrintCertificatePreviewActivity activity) {
        return activity.isOutPaper;
    }

    public static int getPrintMode(A4PrintCertificatePreviewActivity activity) {
        return activity.mPaperType;
    }

    public static CustomA4PrintPopup getPrintPopup(A4PrintCertificatePreviewActivity activity) {
        return activity.mCustomA4PrintPopup;
    }

    public static boolean getSupportTwoSidedPrint(A4PrintCertificatePreviewActivity activity) {
        return activity.isSuportTwoSidedPrint;
    }

    public static void invokeAlertWarningPop(A4PrintCertificatePreviewActivity activity) {
        activity.alertWarningPop();
    }

    public static void invokeAlertWifiPrintClosePop(A4PrintCertificatePreviewActivity activity) {
        activity.alertWifiPrintClosePop();
    }

    public static void invokeCanvasBitmap(A4PrintCertificatePreviewActivity activity) {
        activity.canvasBitmap();
    }

    public static void invokeDealPrintFinish(A4PrintCertificatePreviewActivity activity) {
        activity.dealPrintFinish();
    }

    public static boolean invokeSelectTwoFace(A4PrintCertificatePreviewActivity activity) {
        return activity.selectTwoFace();
    }

    public static String invokeSetTextContent(A4PrintCertificatePreviewActivity activity, boolean isdelayed) {
        return activity.setTextContent(isdelayed);
    }

    public static Bitmap invokeTattooPhotoPreprocess(A4PrintCertificatePreviewActivity activity, Bitmap tattooPhoto) {
        return activity.tattooPhotoPrintPreprocess(tattooPhoto);
    }

    public static boolean isSinglePrintMode(A4PrintCertificatePreviewActivity activity) {
        return activity.mIsTextPrint;
    }

    public static boolean isWifiMode(A4PrintCertificatePreviewActivity activity) {
        return activity.isFirst;
    }

    public static void setPaperType2(A4PrintCertificatePreviewActivity activity, int mediaType) {
        activity.setPaperType6(mediaType);
    }

    public static void setSumPageBuilder(A4PrintCertificatePreviewActivity activity, StringBuilder srcUrl) {
        activity.mSrcUrl = srcUrl;
    }
}
