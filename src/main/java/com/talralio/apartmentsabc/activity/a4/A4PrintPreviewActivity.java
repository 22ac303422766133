package com.talralio.apartmentsabc.activity.a4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintReverseSidePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintTipPopup;
import com.talralio.apartmentsabc.views.dialog.DeviceDoublePrintDialog;
import com.talralio.apartmentsabc.views.dialog.PrintUpdateDialog;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.dialog.PrintAuthDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.hp.TxImportDocumentEntity;
import com.talralio.common.bean.hp.TxUploadDocumentEntity;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;
import com.github.barteksc.pdfviewer.PDFView;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import unnamed.LoadingDialog2;
import unnamed.PdfCore;
import unnamed.PreferenceStore;

/**
 * Print preview screen. It is its own header click listener and its own callback for the YinJiYun,
 * A4 Wi-Fi and HP APIs, so results from those clients come back to this instance.
 */
public class A4PrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi
        , IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener, OnHpCommonListener {
    /**
     * 文件绝对路径
     */
    private File mFile;
    /**
     * 文件名称
     */
    private String mFileName;
    /**
     * 文件类型
     */
    private String mFileType;
    /**
     * 文件预览图
     */
    private String mFileImgUrl;
    private String mFileUrl;
    private int mRange;

    private HpApi mHpApi;
    private YinJiYunApiClient mBoxApi;
    private LoadingDialog2 mLoadingDialog;
    private TxUploadDocumentEntity mUploadDocumentEntity;
    private PdfCore mMuPDFCore;
    private String mTaskId;
    private TxImportDocumentEntity mImportEntity;
    private String mEvenId;
    private String mEvenDescribe;
    private int mFileTabType;
    private int mFileId;
    private boolean isOutPaper;

    private boolean isOutPaperOver;
    private String path;
    /**
     * False until set by setA3PaperRatio. When true, pages are treated as A3 proportion and split
     * into mA3SplitBitmaps.
     */
    private boolean isA3PaperRatio = false;

    private UserVipInfoBean userVip;
    private int paperError;
    private CustomTipPopup mCustomTipPopup;
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    private boolean isShowSelect;
    private FileUploadDialog mDocUploadingDialog;
    private boolean isFirst;
    private boolean isPrinting;

    private int mEditModel;

    private MethodChannel mMethodChannel;
    private UploadFileInfo mFileInfo;
    /**
     * Starts at 1 so page counts and ranges stay valid before the document is opened.
     */
    private int mSumPage = 1;
    private boolean isSuportTwoSidedPrint;
    private boolean isFromSuportTwoFacePrint;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;
    private DeviceDoublePrintDialog mDoublePrintDialog;
    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;
    private CustomA4PrintReverseSidePopup customA4PrintReverseSidePopup;
    private CacheRecordBean mCacheRecordBean;
    private boolean isAgainPrint;
    private PaperPrintBean mPaperPrintBean;
    private DevInfo curDevInfo;
    private boolean mTearPaperPrint;
    private boolean isOpenCover;
    private String mTaskType;
    private boolean isCancelTwoFacePrint;
    private PrintUpdateDialog mDocUpdateHintDialog;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private boolean isMoudelPrint;
    private PrintAuthDialog mTencentLoginDialog;
    private boolean isNetPdf;
    private CustomA4TwoSidedPrintPopup mCustomA4TwoSidedPopup;
    private int showTextPrint;
    private PrintPollHandler mWifiPrintHandler;
    private SendPrintEntity mSendPrintEntity;
    private String mOperationID;
    private Unbinder mUnbinder;
    /**
     * The preview page size in pixels is held in pagerW and pagerH as floats, and is read by other
     * classes through getPagerW and getPagerH.
     */
    private int mWidth;
    private float pagerH;
    private float pagerW;
    /**
     * Records whether the last front-side page was filled with a blank bitmap to pair the sides.
     * It is read through isFrontLastIsEmptyBitmap.
     */
    private boolean frontLastIsEmptyBitmap;
    private boolean isShowReductionPrinting;

    // 持有 Activity 弱引用，防止内存泄漏；消息 1 轮询打印状态，消息 2 停止轮询
    public static class PrintPollHandler extends Handler {
        public final WeakReference<A4PrintPreviewActivity> activityRef;

        public PrintPollHandler(A4PrintPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4PrintPreviewActivity activity = activityRef.get();
            // Returning here without re-posting ends the polling loop once the activity has been
            // collected.
            if (activity == null) return;
            switch (msg.what) {
                case 1:
                    try {
                        // A new client is built on each tick with the activity as the callback, so
                        // the status result is delivered to the activity that is still alive at
                        // that moment.
                        A4WifiClient a4WifiClient = new A4WifiClient(activity);
                        a4WifiClient.getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This is re-posted outside the try, so a failed status request does not stop
                    // polling. The next check comes 6000 ms later, and the loop keeps going until
                    // message 2 arrives or the activity is gone.
                    sendEmptyMessageDelayed(1, 6000);
                    break;
                case 2:
                    // Both messages run on the same looper, so no message 1 is running at this
                    // point. Removing the queued one is enough to stop the loop.
                    removeMessages(1);
                    break;
            }
        }
    }
    /**
     * Set from outside through setDealProgressing while data processing runs, so it must be reset
     * on both success and failure.
     */
    private boolean isDealProgressing;

    private CustomA4DealDataPopup mA4DealDataPopup;
    @BindView(R.id.tv_write_title)
    TextView mTvA4Length;
    /**
     * 物理纸张长度
     */
    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;
    @BindView(R.id.img_upgrade_svip)
    ImageView ivUpgradeSvip;
    @BindView(R.id.switch_wechat)
    Switch mSwitchWechat;
    @BindView(R.id.ll_file_fold_paper)
    LinearLayout lvFoldPaper;
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;
    @BindView(2131366873)
    TextView mTvFoldPaperP90;
    @BindView(R.id.tv_fold_paper_p90_tip)
    TextView tvFoldPaperTip;
    @BindView(R.id.tv_remove_watermark)
    LinearLayout lvRemoveWaterMark;
    @BindView(R.id.ll_twosided_paper)
    LinearLayout mLvTwoSidedPaper;
    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;
    @BindView(2131365177)
    LinearLayout lvTwoFacePaperTip;
    @BindView(R.id.ll_search_time)
    LinearLayout lvSearchTime;
    @BindView(R.id.ll_file_minimo)
    LinearLayout llMinimo;
    @BindView(R.id.ll_file_minimo1)
    LinearLayout llMinimo1;
    @BindView(R.id.ll_file_minimo2)
    LinearLayout llMinimo2;
    @BindView(R.id.ll_file_minimo3)
    LinearLayout llMinimo3;
    @BindView(R.id.ll_a3_minimo1)
    LinearLayout llA3Minimo1;
    @BindView(R.id.ll_a3_minimo)
    LinearLayout llA3Minimo;
    @BindView(R.id.ll_a3_minimo2)
    LinearLayout llA3Minimo2;
    @BindView(R.id.rl_home_box)
    RelativeLayout mRlBox;
    @BindView(R.id.home_title_layout)
    HomeHeaderView mTitleView;
    @BindView(R.id.lv_print_range)
    LinearLayout mLvPrintRange;
    @BindView(R.id.lv_print_tip)
    LinearLayout mLvPrintTip;
    @BindView(R.id.pdfView)
    PDFView pdfview;
    @BindView(R.id.tv_free_trial)
    TextView tvFreeTrial;
    @BindView(R.id.tv_buy_paper)
    TextView tvBuyA4Paper;
    /**
     * 打印份数
     */
    @BindView(R.id.tv_copies_num)
    TextView mTvCopies;
    @BindView(R.id.tv_start_page)
    TextView mTvStartPage;
    @BindView(R.id.tv_print)
    TextView mTvPrint;
    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;
    /**
     * 切换纸类型
     */
    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;
    /**
     * 模糊
     */
    @BindView(R.id.tv_density_thin)
    TextView mTvDensityThin;
    /**
     * 中等浓度
     */
    @BindView(R.id.tv_density_medium)
    TextView mTvDensityMedium;
    /**
     * 浓
     */
    @BindView(R.id.tv_density_rich)
    TextView mTvDensityRich;
    /**
     * 更多设置
     */
    @BindView(2131367133)
    TextView mTvMoreSettings;
    @BindView(R.id.ll_more_setting)
    LinearLayout mLlMoreSetting;
    /**
     * 减少
     */
    @BindView(R.id.img_reduce)
    ImageView mImgReduce;
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.tv_print_type)
    LinearLayout mLvPrintTyper;
    @BindView(R.id.ll_paper_a4)
    LinearLayout mLlPaperA4;
    @BindView(R.id.tv_rollpaper)
    TextView mTvRollPaper;
    @BindView(R.id.v_line)
    View mVSplitLine;
    /**
     * 单双面打印
     */
    @BindView(R.id.tv_two_siderprint)
    TextView mTvTwoSidedPrint;
    @BindView(2131367609)
    TextView mTvSinglePrint;
    @BindView(2131367318)
    TextView mTvPicTextPrint;
    @BindView(2131367704)
    TextView mTvTextPrint;
    @BindView(R.id.tv_page)
    TextView mTvShowPage;
    @BindView(R.id.tv_end_page)
    TextView mTvEndPage;
    /**
     * Defaults: paper type 0 (roll, matching the preference default), density 1 (the middle of
     * three levels), one copy, and a page range of 1 to 1 until the document's page count is
     * known.
     */
    private int mPaperType = 0;
    private int mDensityType = 1;
    private int mCopiesNum = 1;
    private int mStartPage = 1;
    private int mEndPage = 1;

    // wifi状态下a4打印份数
    private int mWifiPrintCopiesNum = 0;

    private List<String> mPrintPages = new ArrayList<>();

    /**
     * Holds bitmaps produced when pages are split for A3 ratio printing. They stay referenced for
     * as long as this list keeps them.
     */
    private List<Bitmap> mA3SplitBitmaps = new ArrayList<>();

    private boolean mIsTextPrint = true;
    /**
     * On by default. Only the save-history launch overload passes a value for it.
     */
    private boolean isSaveHistory = true;
    /**
     * True while the front side is the current side of a two-sided job. Flipped through setFront.
     */
    private boolean isFront = true;
    /**
     * Null means no question ids were chosen, which is distinct from an empty list.
     */
    private List<Integer> printQuesId = null;

    /**
     * Every launch overload writes the same extra keys, including the "box_preview_ulr" spelling.
     * The screen's reader must use identical strings, so a key cannot be renamed here alone. This
     * overload omits the two-sided flag and the history flag.
     */
    public static void launch(Context context, int editModel, int fileTabType, String fileName, String fileType, String fileImgUrl, int range, String previewUrl, String evenId, String evenDescribe, boolean isFromPhotoAlbum) {
        Intent intent = new Intent(context, A4PrintPreviewActivity.class);
        intent.putExtra("a4_print_file_tab_type", fileTabType);
        intent.putExtra("a4_print_file_name", fileName);
        intent.putExtra("a4_print_file_type", fileType);
        intent.putExtra("a4_print_file_img_url", fileImgUrl);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_preview_ulr", previewUrl);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", evenDescribe);
        intent.putExtra("a4_print_test_pic", isFromPhotoAlbum);
        intent.putExtra("editModel", editModel);
        context.startActivity(intent);
    }

    /**
     * This is the only overload that passes the save-history flag. The others leave it unset in
     * the intent.
     */
    public static void launch(Context context, int editModel, boolean isTwoSidedPrint, int fileTabType, String fileName, String fileType, String fileImgUrl, int range, String previewUrl, String evenId, String evenDescribe, boolean isFromPhotoAlbum, boolean isSaveHistory) {
        Intent intent = new Intent(context, A4PrintPreviewActivity.class);
        intent.putExtra("a4_print_file_tab_type", fileTabType);
        intent.putExtra("a4_print_file_name", fileName);
        intent.putExtra("a4_print_file_type", fileType);
        intent.putExtra("a4_print_file_img_url", fileImgUrl);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_preview_ulr", previewUrl);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", evenDescribe);
        intent.putExtra("a4_print_test_pic", isFromPhotoAlbum);
        intent.putExtra("a4_print_suport_two_face_print", isTwoSidedPrint);
        intent.putExtra("a4_print_save_history", isSaveHistory);
        intent.putExtra("editModel", editModel);
        context.startActivity(intent);
    }

    /**
     * Same as the previous overload, but without the save-history extra.
     */
    public static void launch(Context context, int editModel, boolean isTwoSidedPrint, int fileTabType, String fileName, String fileType, String fileImgUrl, int range, String previewUrl, String evenId, String evenDescribe, boolean isFromPhotoAlbum) {
        Intent intent = new Intent(context, A4PrintPreviewActivity.class);
        intent.putExtra("a4_print_file_tab_type", fileTabType);
        intent.putExtra("a4_print_file_name", fileName);
        intent.putExtra("a4_print_file_type", fileType);
        intent.putExtra("a4_print_file_img_url", fileImgUrl);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_preview_ulr", previewUrl);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", evenDescribe);
        intent.putExtra("a4_print_test_pic", isFromPhotoAlbum);
        intent.putExtra("a4_print_suport_two_face_print", isTwoSidedPrint);
        intent.putExtra("editModel", editModel);
        context.startActivity(intent);
    }

    /**
     * Adds the "A4_PRINT_SHOW_TEXT_PRINT" int on top of the two-sided variant.
     */
    public static void launch(Context context, int editModel, boolean isTwoSidedPrint, int fileTabType, String fileName, String fileType, String fileImgUrl, int range, String previewUrl, String evenId, String evenDescribe, boolean isFromPhotoAlbum, int showTextPrint) {
        Intent intent = new Intent(context, A4PrintPreviewActivity.class);
        intent.putExtra("a4_print_file_tab_type", fileTabType);
        intent.putExtra("a4_print_file_name", fileName);
        intent.putExtra("a4_print_file_type", fileType);
        intent.putExtra("a4_print_file_img_url", fileImgUrl);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_preview_ulr", previewUrl);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", evenDescribe);
        intent.putExtra("a4_print_test_pic", isFromPhotoAlbum);
        intent.putExtra("a4_print_suport_two_face_print", isTwoSidedPrint);
        intent.putExtra("editModel", editModel);
        intent.putExtra("A4_PRINT_SHOW_TEXT_PRINT", showTextPrint);
        context.startActivity(intent);
    }

    /**
     * Carries a PaperPrintBean under the "bean" key. The bean must be storable as an intent extra.
     */
    public static void launch(Context context, int editModel, boolean isTwoSidedPrint, int fileTabType, String fileName, String fileType, String fileImgUrl, int range, String previewUrl, String evenId, String evenDescribe, boolean isFromPhotoAlbum, PaperPrintBean bean) {
        Intent intent = new Intent(context, A4PrintPreviewActivity.class);
        intent.putExtra("a4_print_file_tab_type", fileTabType);
        intent.putExtra("a4_print_file_name", fileName);
        intent.putExtra("a4_print_file_type", fileType);
        intent.putExtra("a4_print_file_img_url", fileImgUrl);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_preview_ulr", previewUrl);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", evenDescribe);
        intent.putExtra("a4_print_test_pic", isFromPhotoAlbum);
        intent.putExtra("a4_print_suport_two_face_print", isTwoSidedPrint);
        intent.putExtra("bean", bean);
        intent.putExtra("editModel", editModel);
        context.startActivity(intent);
    }

    /**
     * Passes a file id, and always sets two-sided support to true, whatever the caller's file is.
     */
    public static void launch(Context context, int editModel, int fileTabType, String fileName, String fileType, String fileImgUrl, int range, String previewUrl, int fileId, String evenId, String evenDescribe, boolean isFromPhotoAlbum) {
        Intent intent = new Intent(context, A4PrintPreviewActivity.class);
        intent.putExtra("a4_print_file_tab_type", fileTabType);
        intent.putExtra("a4_print_file_name", fileName);
        intent.putExtra("a4_print_file_type", fileType);
        intent.putExtra("a4_print_file_img_url", fileImgUrl);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_preview_ulr", previewUrl);
        intent.putExtra("box_preview_fileId", fileId);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", evenDescribe);
        intent.putExtra("a4_print_test_pic", isFromPhotoAlbum);
        intent.putExtra("a4_print_suport_two_face_print", true);
        intent.putExtra("editModel", editModel);
        context.startActivity(intent);
    }

    /**
     * Shorthand that posts view updates instead of applying them immediately.
     */
    private void setTextContent() {
        setTextContent(true);
    }

    // 按保存的纸张类型刷新对应视图，返回纸张类型提示文字
    private String setTextContent(boolean postToView) {
        // This is the return value only if reading or refreshing throws before the result is
        // assigned.
        String logContent = "纸张类型已切换为分页纸";
        try {
            // The key is the CHROMA key plus the suffix "47", with default 0 (roll paper). The
            // writer must build the same key, or the saved choice is never seen. P85 and P90
            // devices share one flag.
            int paperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
            String content;
            if (paperType == 0) {
                content = "纸质类型已切换为卷纸";
                // The view null check lets this run before binding or after unbinding without
                // touching views.
                if (mTvRollPaper != null) {
                    if (postToView) {
                        mTvRollPaper.post(this::applyRollPaperTextContent);
                    } else {
                        refreshRollPaperView();
                    }
                }
            } else if (paperType == 1) {
                content = "纸张类型已切换为黑标折叠纸";
                if (mTvFoldPaper != null) {
                    if (postToView) {
                        mTvFoldPaper.post(this::applyFoldPaperTextContent);
                    } else {
                        refreshFoldPaperView();
                    }
                }
            } else if (paperType == 2) {
                content = "纸质类型已切换为A4纸";
            } else if (paperType == 3) {
                content = "纸张类型已切换为黑标折叠纸";
                if (mTvBlackPaper != null) {
                    if (postToView) {
                        mTvBlackPaper.post(this::applyBlackPaperTextContent);
                    } else {
                        refreshBlackPaperView();
                    }
                }
            }
            else if (paperType == 4){
                content = "纸张类型已切换为分页纸";
                if (mTvTwoSidedFoldPager != null) {
                    if (postToView) {
                        mTvTwoSidedFoldPager.post(this::applySidedFoldPaperTextContent);
                    } else {
                        refreshSidedFoldPagerView();
                    }
                }
            } else {
                content = null;
            }
            // Runs for every paper type, unknown ones included, but is skipped if anything above
            // throws.
            setMoreSettingsContent();
            // An unrecognised paper type makes the method return null, so callers that show this
            // text must handle null.
            logContent = content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logContent;
    }

    /**
     * Static accessors and setters below give other classes access to private state of a given
     * instance. Each one dereferences its argument, so it must not be null.
     */
    public static TxUploadDocumentEntity getUploadDocumentEntity(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.mUploadDocumentEntity;
    }

    /**
     * Posts view updates, so the refresh happens after the current message finishes.
     */
    public static void invokeSetTextContent(A4PrintPreviewActivity a4PrintPreviewActivity) {
        a4PrintPreviewActivity.setTextContent();
    }

    public static int getWifiPrintCopiesNum(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.mWifiPrintCopiesNum;
    }

    public static void invokeSetThickness(A4PrintPreviewActivity a4PrintPreviewActivity) {
        a4PrintPreviewActivity.setThickness();
    }

    /**
     * Null until the handler is created. Callers must check before sending messages.
     */
    public static A4PrintPreviewActivity.PrintPollHandler getWifiPrintHandler(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.mWifiPrintHandler;
    }

    public static void invokeShowPopupSafely(A4PrintPreviewActivity a4PrintPreviewActivity, Runnable runnable) {
        a4PrintPreviewActivity.showPopupSafely(runnable);
    }

    public static float getPagerH(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.pagerH;
    }

    public static void invokeShowPrintDialog(A4PrintPreviewActivity a4PrintPreviewActivity, boolean showTwoSided, boolean showPrint) {
        a4PrintPreviewActivity.showPrintDialog(showTwoSided, showPrint);
    }

    public static float getPagerW(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.pagerW;
    }

    public static void invokeUpdateSetPaperView(A4PrintPreviewActivity a4PrintPreviewActivity, boolean show) {
        a4PrintPreviewActivity.updateSetPaperView(show);
    }

    /**
     * May be null if the popup has not been created yet.
     */
    public static CustomA40PaperErrorTipPopup getPaperErrorTipPopup(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.paperErrorTipPopup;
    }

    public static String getPath(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.path;
    }

    public static void setA3PaperRatio(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isA3PaperRatio) {
        // Only stores the flag. Views are not refreshed here.
        a4PrintPreviewActivity.isA3PaperRatio = isA3PaperRatio;
    }

    public static void setCancelTwoFacePrint(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isCancelTwoFacePrint) {
        a4PrintPreviewActivity.isCancelTwoFacePrint = isCancelTwoFacePrint;
    }

    public static void setDealProgressing(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isDealProgressing) {
        a4PrintPreviewActivity.isDealProgressing = isDealProgressing;
    }

    public static void setFirst(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isFirst) {
        a4PrintPreviewActivity.isFirst = isFirst;
    }

    public static void setFront(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isFront) {
        a4PrintPreviewActivity.isFront = isFront;
    }

    public static void setOpenCover(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isOpenCover) {
        a4PrintPreviewActivity.isOpenCover = isOpenCover;
    }

    public static void setOutPaper(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isOutPaper) {
        a4PrintPreviewActivity.isOutPaper = isOutPaper;
    }

    public static void setPrinting(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isPrinting) {
        a4PrintPreviewActivity.isPrinting = isPrinting;
    }

    public static void setCustomA40PaperErrorAgainTipPopup(A4PrintPreviewActivity a4PrintPreviewActivity, CustomA40PaperErrorAgainTipPopup customA40PaperErrorAgainTipPopup) {
        a4PrintPreviewActivity.mCustomA40PaperErrorAgainTipPopup = customA40PaperErrorAgainTipPopup;
    }

    public static void setDoublePrintDialog(A4PrintPreviewActivity a4PrintPreviewActivity, DeviceDoublePrintDialog deviceDoublePrintDialog) {
        a4PrintPreviewActivity.mDoublePrintDialog = deviceDoublePrintDialog;
    }

    public static void setEndPage(A4PrintPreviewActivity a4PrintPreviewActivity, int endPage) {
        a4PrintPreviewActivity.mEndPage = endPage;
    }

    public static void setFileInfo(A4PrintPreviewActivity a4PrintPreviewActivity, UploadFileInfo uploadFileInfo) {
        a4PrintPreviewActivity.mFileInfo = uploadFileInfo;
    }

    public static void setFileUrl(A4PrintPreviewActivity a4PrintPreviewActivity, String fileUrl) {
        a4PrintPreviewActivity.mFileUrl = fileUrl;
    }

    public static void setLoadingDialog(A4PrintPreviewActivity a4PrintPreviewActivity, LoadingDialog2 loadingDialog2) {
        a4PrintPreviewActivity.mLoadingDialog = loadingDialog2;
    }

    public static boolean isFrontLastIsEmptyBitmap(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.frontLastIsEmptyBitmap;
    }

    public static void setMuPDFCore(A4PrintPreviewActivity a4PrintPreviewActivity, PdfCore pdfCore) {
        a4PrintPreviewActivity.mMuPDFCore = pdfCore;
    }

    public static boolean isA3PaperRatio(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.isA3PaperRatio;
    }

    public static void setPaperType(A4PrintPreviewActivity a4PrintPreviewActivity, int paperType) {
        // Only changes the in-memory type. The saved preference that setTextContent reads is left
        // unchanged, so the two can differ until it is written.
        a4PrintPreviewActivity.mPaperType = paperType;
    }
}
