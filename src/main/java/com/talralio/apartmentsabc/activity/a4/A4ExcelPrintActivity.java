package com.talralio.apartmentsabc.activity.a4;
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
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4ExcelMontagePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintReverseSidePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.DeviceDoublePrintDialog;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.dialog.PrintAuthDialog;
import com.talralio.apartmentsabc.views.dialog.PrintUpdateDialog;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.BoxApi;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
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
import com.baidu.ocr.ui.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.lxj.xpopup.core.BasePopupView;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import unnamed.LoadingDialog2;
import unnamed.PdfCore;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;

/**
 * Each static accessor below reads or writes one field directly, with no validation, so any value
 * passed in, including null, is stored as is.
 */
public class A4ExcelPrintActivity extends MyActivity implements IYinJiYunApi, IA4WifiApi, OnHpCommonListener {
    private boolean isSuportTwoSidedPrint;

    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;
    @BindView(R.id.pdfview)
    PDFView pdfview;

    @BindView(R.id.rl_box)
    RelativeLayout mRlBox;

    @BindView(R.id.ll_paper_A4)
    LinearLayout mLlPaperA4;
    @BindView(R.id.tv_text_print)
    TextView mTvTextPrint;
    @BindView(R.id.tv_pic_text_print)
    TextView mTvPicTextPrint;
    @BindView(R.id.tv_dens_thin)
    TextView mTvDensityThin;
    @BindView(R.id.tv_dens_medium)
    TextView mTvDensityMedium;
    @BindView(R.id.tv_dens_rich)
    TextView mTvDensityRich;
    @BindView(R.id.tv_copies)
    TextView mTvCopies;
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.tv_start_page)
    TextView mTvStartPage;
    @BindView(R.id.tv_end_page)
    TextView mTvEndPage;
    @BindView(R.id.tv_show_page)
    TextView mTvShowPage;
    @BindView(R.id.tv_print)
    TextView mTvPrint;

    @BindView(R.id.v_split_line)
    View mVSplitLine;
    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;//A4纸张
    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;
    private PdfCore mMuPDFCore;
    private String mFileImgUrl;
    private String mFileName;
    private UploadFileInfo mFileInfo;
    private PrintUpdateDialog mDocUpdateHintDialog;//修改文档提示框
    private Unbinder mUnbinder;

    private void setTextContent() {
        setTextContent(true);
    }

    /**
     * When isRunOnUi is true, view refreshes are posted to the view's own queue rather than run
     * inline. When false, they run on the calling thread, so that path should only be used when
     * the caller is already on the UI thread.
     */
    private String setTextContent(boolean isRunOnUi) {
        String hint;
        // The preference key is the CHROMA key plus a fixed suffix, and 0 is passed as the
        // fallback value. The last two arguments come from the printer helper's default paper type
        // and the P85/P90 device check.
        int chroma = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0,
                PrinterHelper.getInstance().getDefaultPaperType(),
                PrinterHelper.getInstance().isP85Device() || PrinterHelper.getInstance().isP90Device());
        // Value 2 (A4) refreshes no paper view here; only the hint changes.
        if (chroma == 2) {
            hint = "纸质类型已切换为A4纸";
        } else if (chroma == 1) {
            // Each view is null-checked because bound fields are null before binding and after
            // unbinding. In that case the refresh is skipped but the hint is still returned.
            if (mTvFoldPaper != null) {
                if (isRunOnUi) {
                    mTvFoldPaper.post(this::onFoldPaperTextPosted);
                } else {
                    refreshFoldPaperView();
                }
            }
            hint = "纸张类型已切换为黑标折叠纸";
        } else if (chroma == 3) {
            if (mTvBlackPaper != null) {
                if (isRunOnUi) {
                    mTvBlackPaper.post(this::onBlackPaperTextPosted);
                } else {
                    refreshBlackPaperView();
                }
            }
            hint = "纸张类型已切换为黑标折叠纸";
        } else if (chroma == 4) {
            if (mTvTwoSidedFoldPager != null) {
                if (isRunOnUi) {
                    mTvTwoSidedFoldPager.post(this::onSidedFoldPaperTextPosted);
                } else {
                    refreshSidedFoldPagerView();
                }
            }
            hint = "纸张类型已切换为分页纸";
        } else if (chroma == 0) {
            if (mTvRollPaper != null) {
                if (isRunOnUi) {
                    mTvRollPaper.post(this::onRollPaperTextPosted);
                } else {
                    refreshRollPaperView();
                }
            }
            hint = "纸质类型已切换为卷纸";
        } else {
            // Any value outside 0 to 4 yields a null hint, so callers must handle null.
            hint = null;
        }
        // This runs for every value, including unknown ones, after any inline refresh. Posted
        // refreshes may run after it.
        setMoreSettingsContent();
        return hint;
    }

    @BindView(R.id.tv_more_settings)
    TextView mTvMoreSettings;
    @BindView(R.id.ll_more_setting)
    LinearLayout mLlMoreSetting;
    @BindView(R.id.lv_print_typer)
    LinearLayout mLvPrintTyper;
    @BindView(R.id.lv_print_range)
    LinearLayout mLvPrintRange;
    @BindView(R.id.lv_print_tip)
    LinearLayout mLvPrintTip;
    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;//裸机连续纸
    @BindView(R.id.lv_two_face_paper_tip)
    LinearLayout lvTwoFacePaperTip;
    @BindView(R.id.lv_fold_paper)
    LinearLayout lvFoldPaper;
    @BindView(R.id.tv_fold_paper_tip)
    TextView tvFoldPaperTip;
    @BindView(R.id.ll_two_sided_paper)
    LinearLayout mLvTwoSidedPaper;
    @BindView(R.id.lv_remove_watermark)
    LinearLayout lvRemoveWaterMark;
    @BindView(R.id.img_reduce)
    ImageView mImgReduce;

    @BindView(R.id.tv_single_print)
    TextView mTvSinglePrint;//单面
    @BindView(R.id.tv_two_sided_print)
    TextView mTvTwoSidedPrint;//双面打印
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;//折叠纸
    @BindView(R.id.tv_fold_paper_p90)
    TextView mTvFoldPaperP90;//折叠纸
    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;//黑标折叠纸
    @BindView(R.id.tv_two_sided_fold_paper)
    TextView mTvTwoSidedFoldPager;//分页纸
    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;//卷纸
    @BindView(R.id.switch_wechat)
    Switch mSwitchWechat;

    @BindView(R.id.tv_buy_A4_paper)
    TextView tvBuyA4Paper;

    //PopUp
    private CustomA4DealDataPopup mA4DealDataPopup;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private CustomA4TwoSidedPrintPopup mCustomA4TwoSidedPopup;
    private CustomA4ExcelMontagePopup mExcelMontagePopup;
    private CustomA4PrintReverseSidePopup customA4PrintReverseSidePopup;
    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;

    /**
     * Defaults to true, so history is saved unless something clears it.
     */
    private boolean isSaveHistory = true;


    private String mOperationID;
    private PaperPrintBean mPaperPrintBean;
    private CustomTipPopup mCustomTipPopup;
    private int mPaperType = 0;
    private boolean mTearPaperPrint;
    /**
     * Defaults are one copy, density 1 and a one-page range starting at page 1. Page numbers are
     * 1-based.
     */
    private int mDensityType = 1;
    private int mCopiesNum = 1;
    private int mRange;
    private int mStartPage = 1;
    private int mEndPage = 1;
    private int mSumPage = 1;
    private boolean isShowSelect;
    private List<String> mPrintPages = new ArrayList<>();
    private boolean mIsTextPrint = true;
    private boolean isNetPdf, isMoudelPrint;
    private PrintAuthDialog mTencentLoginDialog;
    private FileUploadDialog mDocUploadingDialog;
    private LoadingDialog2 mLoadingDialog;
    private HpApi mHpApi;
    private BoxApi mBoxApi;
    private String mFileType;
    private String mTaskId;
    private String mTaskType;
    private MethodChannel mMethodChannel;
    private String mEvenDescribe, mEvenId, mFileUrl;
    private int mFileId;
    private TxUploadDocumentEntity mUploadDocumentEntity;
    private TxImportDocumentEntity mImportEntity;
    private int mEditModel;// 记录是否是修改打印
    private boolean isPrinting;//是否正在打印
    private File mFile;
    private String path;
    private int mWidth;
    private float pagerW, pagerH;

    private int paperError;
    private boolean isOutPaper;
    private boolean isOpenCover;
    /**
     * Printing starts on the front side. The reverse-side flow sets this to false before
     * resubmitting.
     */
    private boolean isFront = true;
    private boolean isDealProgressing;//处理数据进度条显示
    private boolean isCancelTwoFacePrint;//是否取消双面打印
    private boolean isFirst;
    private boolean isFromSuportTwoFacePrint;
    private int mFileTabType;
    //缓存记录
    private CacheRecordBean mCacheRecordBean;

    private WifiPrintHandler mWifiPrintHandler;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;
    /**
     * Separate from mCopiesNum and starts at 0.
     */
    private int mWifiPrintCopiesNum = 0;//wifi打印份数
    private DeviceDoublePrintDialog mDoublePrintDialog;//双面打印设置对话框
    private SendPrintEntity mSendPrintEntity;
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;

    private DevInfo curDevInfo;

    private boolean frontLastIsEmptyBitmap;

    /**
     * These static helpers take the activity explicitly so nested handlers and listener classes
     * can reach private state. They add no checks or synchronization.
     */
    public static String getPath(A4ExcelPrintActivity activity) {
        return activity.path;
    }

    public static void setCancelTwoFacePrint(A4ExcelPrintActivity activity, boolean isCancelTwoFacePrint) {
        activity.isCancelTwoFacePrint = isCancelTwoFacePrint;
    }

    public static void setDealProgressing(A4ExcelPrintActivity activity, boolean isDealProgressing) {
        activity.isDealProgressing = isDealProgressing;
    }

    public static void setFirst(A4ExcelPrintActivity activity, boolean isFirst) {
        activity.isFirst = isFirst;
    }

    public static void setFront(A4ExcelPrintActivity activity, boolean isFront) {
        activity.isFront = isFront;
    }

    public static void setOpenCover(A4ExcelPrintActivity activity, boolean isOpenCover) {
        activity.isOpenCover = isOpenCover;
    }

    public static void setOutPaper(A4ExcelPrintActivity activity, boolean isOutPaper) {
        activity.isOutPaper = isOutPaper;
    }

    public static void setPrinting(A4ExcelPrintActivity activity, boolean isPrinting) {
        activity.isPrinting = isPrinting;
    }

    public static void setPaperErrorAgainTipPopup(A4ExcelPrintActivity activity,
            CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup) {
        activity.mCustomA40PaperErrorAgainTipPopup = mCustomA40PaperErrorAgainTipPopup;
    }

    public static void setDoublePrintDialog(A4ExcelPrintActivity activity, DeviceDoublePrintDialog mDoublePrintDialog) {
        activity.mDoublePrintDialog = mDoublePrintDialog;
    }

    public static void setEndPage(A4ExcelPrintActivity activity, int mEndPage) {
        activity.mEndPage = mEndPage;
    }

    public static void setExcelMontagePopup(A4ExcelPrintActivity activity, CustomA4ExcelMontagePopup mExcelMontagePopup) {
        activity.mExcelMontagePopup = mExcelMontagePopup;
    }

    public static void setFileInfo(A4ExcelPrintActivity activity, UploadFileInfo mFileInfo) {
        activity.mFileInfo = mFileInfo;
    }

    public static void setFileUrl(A4ExcelPrintActivity activity, String mFileUrl) {
        activity.mFileUrl = mFileUrl;
    }

    public static void setLoadingDialog(A4ExcelPrintActivity activity, LoadingDialog2 mLoadingDialog) {
        activity.mLoadingDialog = mLoadingDialog;
    }

    public static boolean isFrontLastEmptyBitmap(A4ExcelPrintActivity activity) {
        return activity.frontLastIsEmptyBitmap;
    }

    public static void setMuPDFCore(A4ExcelPrintActivity activity, PdfCore mMuPDFCore) {
        activity.mMuPDFCore = mMuPDFCore;
    }

    public static boolean isDealProgressing(A4ExcelPrintActivity activity) {
        return activity.isDealProgressing;
    }

    public static void setPaperType(A4ExcelPrintActivity activity, int mPaperType) {
        activity.mPaperType = mPaperType;
    }

    public static boolean isFirst(A4ExcelPrintActivity activity) {
        return activity.isFirst;
    }

    public static void setRange(A4ExcelPrintActivity activity, int mRange) {
        activity.mRange = mRange;
    }

    public static boolean isFront(A4ExcelPrintActivity activity) {
        return activity.isFront;
    }

    public static void setStartPage(A4ExcelPrintActivity activity, int mStartPage) {
        activity.mStartPage = mStartPage;
    }

    public static boolean isMoudelPrint(A4ExcelPrintActivity activity) {
        return activity.isMoudelPrint;
    }

    public static void setSumPage(A4ExcelPrintActivity activity, int mSumPage) {
        activity.mSumPage = mSumPage;
    }

    public static boolean isNetPdf(A4ExcelPrintActivity activity) {
        return activity.isNetPdf;
    }

    public static void setTaskId(A4ExcelPrintActivity activity, String mTaskId) {
        activity.mTaskId = mTaskId;
    }

    public static boolean isOpenCover(A4ExcelPrintActivity activity) {
        return activity.isOpenCover;
    }

    public static void setTearPaperPrint(A4ExcelPrintActivity activity, boolean mTearPaperPrint) {
        activity.mTearPaperPrint = mTearPaperPrint;
    }

    public static boolean isOutPaper(A4ExcelPrintActivity activity) {
        return activity.isOutPaper;
    }

    public static void setWidth(A4ExcelPrintActivity activity, int mWidth) {
        activity.mWidth = mWidth;
    }

    public static boolean isSuportTwoSidedPrint(A4ExcelPrintActivity activity) {
        return activity.isSuportTwoSidedPrint;
    }

    public static void setWifiPrintCopiesNum(A4ExcelPrintActivity activity, int mWifiPrintCopiesNum) {
        activity.mWifiPrintCopiesNum = mWifiPrintCopiesNum;
    }

    public static BoxApi getBoxApi(A4ExcelPrintActivity activity) {
        return activity.mBoxApi;
    }

    public static void setPagerH(A4ExcelPrintActivity activity, float pagerH) {
        activity.pagerH = pagerH;
    }

    public static int getCopiesNum(A4ExcelPrintActivity activity) {
        return activity.mCopiesNum;
    }

    public static void setPagerW(A4ExcelPrintActivity activity, float pagerW) {
        activity.pagerW = pagerW;
    }

    public static List getCreateBusinessNumEntityList(A4ExcelPrintActivity activity) {
        return activity.mCreateBusinessNumEntityList;
    }

    public static void setPath(A4ExcelPrintActivity activity, String path) {
        activity.path = path;
    }

    private void alertPrintReverseSideError() {
        // The popup and its listener are created once and reused on later calls.
        if (customA4PrintReverseSidePopup == null) {
            customA4PrintReverseSidePopup = new CustomA4PrintReverseSidePopup(this,
                    new CustomA4PrintReverseSidePopup.OnPrintListener() {
                @Override
                public void onPrint(boolean confirmed) {
                    // Either choice reports paper status 4. Only a confirmation marks the back
                    // side and resubmits.
                    if (confirmed) {
                        // isFront must be cleared before submitPrint, or the resubmission is
                        // treated as a front-side print.
                        A4ExcelPrintActivity.setFront(A4ExcelPrintActivity.this, false);
                        A4ExcelPrintActivity.onPaperStatus(A4ExcelPrintActivity.this, 4);
                        A4ExcelPrintActivity.submitPrint(A4ExcelPrintActivity.this, true);
                    } else {
                        A4ExcelPrintActivity.onPaperStatus(A4ExcelPrintActivity.this, 4);
                    }
                }
            });
        }
        // This guard keeps a second show call from stacking the same popup while it is visible.
        if (!customA4PrintReverseSidePopup.isShow()) {
            PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
            // One flag enables both back-press and outside-touch dismissal.
            Boolean enabled = Boolean.TRUE;
            builder.dismissOnBackPressed(enabled).hasShadowBg(Boolean.FALSE).dismissOnTouchOutside(enabled)
                    .isDestroyOnDismiss(true).asCustom(customA4PrintReverseSidePopup).show();
        }
    }

    private void alertPrintting() {
        // A new status popup is built on every call.
        CustomA4WifiStatusPopup popup = new CustomA4WifiStatusPopup(this);
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        Boolean disabled = Boolean.FALSE;
        // Back press and outside touch are both disabled, so the popup only closes when it is
        // dismissed in code or from its own controls.
        builder.dismissOnBackPressed(disabled).setPopupCallback(new PopupDismissListener() {
            @Override
            public void onDismiss(BasePopupView view) {
                super.onDismiss(view);
                // The order of teardown on dismiss is to drop queued pages, clear the processing
                // and printing flags, close the print popup, and then stop polling.
                if (A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this) != null) {
                    A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).clear();
                }
                A4ExcelPrintActivity.setDealProgressing(A4ExcelPrintActivity.this, false);
                A4ExcelPrintActivity.setPrinting(A4ExcelPrintActivity.this, false);
                A4ExcelPrintActivity.getPrintPopup(A4ExcelPrintActivity.this).dismiss();
                // stop polling the print status
                A4ExcelPrintActivity.getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
            }
        }).dismissOnTouchOutside(disabled).isDestroyOnDismiss(false).asCustom(popup).show();
    }

    private void alertWarningPop() {
        // A new tip popup replaces the previous reference on every call.
        mCustomTipPopup = new CustomTipPopup(this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean confirmed) {
                // Only a cancel does anything here; a confirm leaves all popups open. Each popup
                // is null-checked and only dismissed if it is showing.
                if (!confirmed) {
                    if (A4ExcelPrintActivity.getPaperErrorAgainTipPopup(A4ExcelPrintActivity.this) != null
                            && A4ExcelPrintActivity.getPaperErrorAgainTipPopup(A4ExcelPrintActivity.this).isShow()) {
                        A4ExcelPrintActivity.getPaperErrorAgainTipPopup(A4ExcelPrintActivity.this).dismiss();
                    }
                    if (A4ExcelPrintActivity.getPaperErrorTipPopup(A4ExcelPrintActivity.this) != null
                            && A4ExcelPrintActivity.getPaperErrorTipPopup(A4ExcelPrintActivity.this).isShow()) {
                        A4ExcelPrintActivity.getPaperErrorTipPopup(A4ExcelPrintActivity.this).dismiss();
                    }
                    if (A4ExcelPrintActivity.getPrintPopup(A4ExcelPrintActivity.this) != null
                            && A4ExcelPrintActivity.getPrintPopup(A4ExcelPrintActivity.this).isShow()) {
                        A4ExcelPrintActivity.getPrintPopup(A4ExcelPrintActivity.this).dismiss();
                    }
                    A4ExcelPrintActivity activity = A4ExcelPrintActivity.this;
                    // After the popups close, the current paper status is re-reported so the
                    // screen reflects the device state again.
                    A4ExcelPrintActivity.onPaperStatus(activity, A4ExcelPrintActivity.getPaperStatus(activity));
                }
            }
        });
        // Like the printing popup, this one cannot be dismissed by back press or outside touch,
        // and it is not destroyed on dismiss.
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        Boolean disabled = Boolean.FALSE;
        builder.dismissOnTouchOutside(disabled);
        builder.dismissOnBackPressed(disabled);
        builder.isDestroyOnDismiss(false);
        builder.asCustom(mCustomTipPopup).show();
    }

    /**
     * Polls the Wi-Fi print status every 6 seconds (message 1) until message 2 stops it.
     */
    public static class WifiPrintHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while messages are still queued. Once
         * it is gone, every message is ignored and nothing is re-posted, so polling ends by
         * itself.
         */
        public final WeakReference<A4ExcelPrintActivity> activityRef;

        public WifiPrintHandler(A4ExcelPrintActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            A4ExcelPrintActivity activity = activityRef.get();
            if (activity != null) {
                int what = message.what;
                // Only message codes 1 and 2 are handled. Any other code is dropped.
                if (what != 1) {
                    if (what == 2) {
                        // This clears pending polls only. Because the handler runs one message at
                        // a time, no query can be in flight when message 2 arrives.
                        removeMessages(1);
                    }
                } else {
                    // A query failure, including a null send-print entity, is caught here so it
                    // does not end the loop.
                    try {
                        new A4WifiClient(activity)
                                .queryPrintDetail(String.valueOf(A4ExcelPrintActivity.getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // The next poll is scheduled whether or not the query threw. Each message 1
                    // therefore schedules exactly one more, and sending extra 1s adds parallel
                    // poll chains that each repeat every 6000 ms.
                    sendEmptyMessageDelayed(1, 6000L);
                }
            }
        }
    }

}
