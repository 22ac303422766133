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

    private boolean isFirst;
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

    private boolean mTearPaperPrint;

    private long lastUpdateTime = 0L;


    @BindView(R.id.rcy_data)
    RecyclerView mRcyData;
    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;
    @BindView(R.id.rl_box)
    RelativeLayout mRlBox;
    @BindView(R.id.lv_two_face_paper_tip)
    LinearLayout lvTwoFacePaperTip;
    @BindView(R.id.tv_fold_paper_tip)
    TextView tvFoldPaperTip; // 纸张
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;
    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;

    @BindView(R.id.img_reduce)
    ImageView mImgReduce;//减少

    @BindView(R.id.tv_copies)
    TextView mTvCopies;
    @BindView(R.id.img_add)
    ImageView mImgAdd; //增加


    @BindView(R.id.tv_two_sided_print)
    TextView mTvTwoSidedPrint; // 两面打印
    @BindView(R.id.tv_single_print)
    TextView mTvSinglePrint; // 单面打印
    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;
    @BindView(R.id.ll_a4_paper)
    LinearLayout mLlPaperA4; //A4
    @BindView(R.id.lv_two_sided_paper)
    LinearLayout mLvTwoSidedPaper;
    @BindView(R.id.tv_density_thin)
    TextView mTvDensityThin; // 淡
    @BindView(R.id.tv_density_medium)
    TextView mTvDensityMedium;// 中
    @BindView(R.id.tv_density_rich)
    TextView mTvDensityRich;//浓

    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;//物理长度

    @BindView(R.id.lv_search_time)
    LinearLayout lvSearchTime;//搜索时间

    @BindView(R.id.ll_small_pic_tip)
    LinearLayout llSmallPicTip;//小图弹框

    @BindView(R.id.tv_text_print)
    TextView mTvTextPrint;//平滑打印
    @BindView(R.id.tv_pic_text_print)
    TextView mTvPicTextPrint;//清晰打印


    @BindView(R.id.lv_print_type)
    LinearLayout mLvPrintType; //打印方式


    @BindView(R.id.tv_print)
    TextView mTvPrint;

    @BindView(R.id.tv_more_settings)
    TextView mTvMoreSettings;//更多设置

    @BindView(R.id.ll_more_setting)
    LinearLayout mLlMoreSetting;

    @BindView(R.id.ll_layout_model)
    LinearLayout mLlLayoutModel;

    @BindView(R.id.lv_fold_paper)
    LinearLayout lvFoldPaper;

    @BindView(R.id.lv_print_tip)
    LinearLayout mLvPrintTip;

    @BindView(R.id.tv_fold_paper_p90)
    TextView mTvFoldPaperP90; //P90 折叠纸

    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;

    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;

    @BindView(R.id.tv_black_paper)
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
                    mTvFoldPaper.post(this::runFoldPaperRefresh);
                } else {
                    refreshFoldPaperView();
                }
            }
            message = "纸张类型已切换为黑标折叠纸";
        } else if (type == 3) {

            if (mTvBlackPaper != null) {

                if (isdelayed) {
                    mTvBlackPaper.post(this::runBlackPaperRefresh);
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
                    mTvTwoSidedFoldPager.post(this::runSidedFoldPagerRefresh);
                } else {
                    refreshSidedFoldPagerView();
                }
            }
            message = "纸张类型已切换为分页纸";

        } else if (type == 0) {
            if (mTvRollPaper != null) {
                if (isdelayed) {
                    mTvRollPaper.post(this::runRollPaperRefresh);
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

}
