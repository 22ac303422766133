/*
 * Previews a document as PDF and prints it page by page on a connected A4 printer, either through
 * PrintManager2 or a Wi-Fi route that uploads each page image and polls job status. Paper type,
 * density, copies and range are stored in PreferenceStore and copied into the device info.
 * Printing builds mPrintPages, a queue of zero-based page indexes repeated per copy;
 * onDealPrintContent renders its head, and printer bus events pop it, advance, pause or finish.
 * Two-sided jobs print front indexes, then back ones after a prompt. It also uploads files for
 * conversion or online editing and pushes a JSON print history to a Flutter channel.
 */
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
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import unnamed.DeviceStore;
import unnamed.UserManager;
import unnamed.ThreadUtils;
import unnamed.TempFileUtils;
import unnamed.JsonUtils;
import unnamed.AppStoragePaths;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import android.graphics.PointF;
import android.os.Build;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiRollPrintSelectPopup;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.UserApi;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.util.DownloadUtils;
import unnamed.PopupFactory;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.gson.Gson;
import com.shockwave.pdfium.PdfPasswordException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import unnamed.NetworkUtils;
import unnamed.ToastUtils;
import unnamed.ViewUtils;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.itextpdf.text.pdf.PdfDocument;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import unnamed.PrintBitmapManager;
import android.content.pm.PackageManager;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import java.net.URLEncoder;
import unnamed.ApiUrls;
import unnamed.TimeFormatter;
import unnamed.FileDigestUtils;
import unnamed.ApiKeys;
import unnamed.Logger;
import android.view.ViewTreeObserver;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomExcelPagingTipPop;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.common.bean.hp.TxExportDocumentEntity;
import com.talralio.common.bean.hp.TxUserInfoEntity;
import com.talralio.common.listener.a4.OnBaiduDownloadListener;
import com.lzy.okgo.model.Progress;
import unnamed.PrintConfigHelper;
import android.view.WindowManager;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import butterknife.ButterKnife;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.bean.a4.CreateBusinessNumBean;
import com.talralio.common.bean.box.PrintPreviewBean;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.gyf.barlibrary.ImmersionBar;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.bean.a4.SendPrintBean;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.BitmapCompressor;
import com.talralio.apartmentsabc.interfaces.OnGetPrintStatusListener;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.a4.PrintStatusEntity;
import com.talralio.common.bean.box.PrintPreviewEntity;
import com.talralio.common.bean.hp.TencentCodeBean;
import butterknife.OnClick;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintRangePopup;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.listener.integral.OnLoginShopListener;
import java.util.Map;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import android.app.Dialog;

/**
 * The activity passes itself as the callback to HpApi, YinJiYunApiClient and A4WifiClient, so
 * upload, conversion, preview and Wi-Fi job results come back through the overridden callback
 * methods further down. The many public static accessors exist so anonymous listeners can reach
 * the private fields through an activity reference.
 */
public class A4ExcelPrintActivity extends MyActivity implements IYinJiYunApi, IA4WifiApi, OnHpCommonListener {
    /**
     * True only when the selected range covers at least two pages (mEndPage - mStartPage > 0).
     * showPrintDialog and onMoreSettingsClick recompute it, and the two-sided branches also test
     * it or the same difference, so a one-page range prints one side.
     */
    private boolean isSuportTwoSidedPrint;


    /**
     * ButterKnife injects these views when initView calls ButterKnife.bind; until then they are
     * null, and onDestroy releases them again through mUnbinder.
     */
    @BindView(R.id.mTitleView)
    HomeHeaderView mTitleView;
    /**
     * Preview widget; initData turns off swiping and fixes both zoom levels at 1.0, and getPdf
     * feeds it either a network stream or a local file.
     */
    @BindView(R.id.pdfview)
    PDFView pdfview;

    @BindView(R.id.rl_box)
    RelativeLayout mRlBox;
    /**
     * Panel holding the paper-type choices; it is hidden on models that show the single fixed
     * option mTvFoldPaperP90 instead (see dealConnectedView and initData).
     */
    @BindView(R.id.mLlPaperA4)
    LinearLayout mLlPaperA4;

    /**
     * Text and image print modes are exclusive; the click handler sets mIsTextPrint and shows the
     * watermark row only in text mode, and the mode decides whether
     * PrintBitmapManager.startTextPrint or startPrint(1) is used for each page.
     */
    @BindView(R.id.mTvTextPrint)
    TextView mTvTextPrint;

    @BindView(R.id.mTvPicTextPrint)
    TextView mTvPicTextPrint;

    /**
     * Three exclusive density buttons mapped to mDensityType 0, 1 and 2; initData clicks the
     * stored one 400 ms after start.
     */
    @BindView(R.id.mTvDensityThin)
    TextView mTvDensityThin;
    @BindView(R.id.mTvDensityMedium)
    TextView mTvDensityMedium;
    @BindView(R.id.mTvDensityRich)
    TextView mTvDensityRich;
    /**
     * Shows mCopiesNum, kept between 1 and 99 by the add and reduce handlers in onViewClick.
     */
    @BindView(R.id.mTvCopies)
    TextView mTvCopies;
    @BindView(R.id.mImgAdd)
    ImageView mImgAdd;
    /**
     * One-based first and last page of the range, written by the range popup and, for the last
     * page, by the PDF load callback.
     */
    @BindView(R.id.mTvStartPage)
    TextView mTvStartPage;
    @BindView(R.id.mTvEndPage)
    TextView mTvEndPage;
    /**
     * Page indicator filled by onPageChanged as (page + 1)/count and hidden when the document has
     * a single page.
     */
    @BindView(R.id.tv_show_page)
    TextView mTvShowPage;
    @BindView(R.id.mTvPrint)
    TextView mTvPrint;
    @BindView(R.id.mVSplitLine)
    View mVSplitLine;

    /**
     * A4 length and physical length form a toggle. With A4 length selected, roll, black-mark and
     * paged paper render in mode 1 and are padded or trimmed to A4 proportions in
     * onDealPrintContent, while physical length on roll paper keeps the page's own height.
     */
    @BindView(R.id.mTvA4Length)
    TextView mTvA4Length;

    @BindView(R.id.mTvPhysicalLength)
    TextView mTvPhysicalLength;
    /**
     * Renderer over the local PDF file, created only after a local load finds the file on disk.
     * The print paths read page 1's size from it and the montage button returns early while it is
     * null; onDestroy closes and clears it.
     */
    private PdfCore mMuPDFCore;
    private String mFileImgUrl;
    private String mFileName;
    /**
     * Result of the last Wi-Fi upload; its URI becomes the print file URL of the next send
     * command.
     */
    private UploadFileInfo mFileInfo;
    private PrintUpdateDialog mDocUpdateHintDialog;//修改文档提示框
    /**
     * Handle returned by ButterKnife.bind, released in onDestroy.
     */
    private Unbinder mUnbinder;

    /**
     * Convenience form that posts the paper view refresh to the UI queue instead of running it at
     * once.
     */
    private void setTextContent() {
        setTextContent(true);
    }

    /**
     * Re-reads the stored paper type, reselects the matching paper button and returns a hint
     * naming the new type, or null for an unknown value. With isRunOnUi the refresh is only posted
     * to the view's queue, so the setMoreSettingsContent call at the end still sees the old
     * mPaperType; with false the refresh sets mPaperType first. Type 2 returns its hint without
     * changing any view.
     */
    private String setTextContent(boolean isRunOnUi) {
        String hint;
        // CHROMA plus "47" is the one key the paper-type setters in this class write; the two
        // model flags from PrinterHelper are handed to PreferenceStore, which decides how they
        // change the value read, with 0 as the given default.
        int chroma = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0,
                PrinterHelper.getInstance().getDefaultPaperType(),
                PrinterHelper.getInstance().isP85Device() || PrinterHelper.getInstance().isP90Device());
        if (chroma == 2) {
            hint = "纸质类型已切换为A4纸";
        } else if (chroma == 1) {
            // Each refresh is skipped while its view is still null, which is the state before
            // ButterKnife has bound the layout.
            if (mTvFoldPaper != null) {
                if (isRunOnUi) {
                    mTvFoldPaper.post(this::refreshFoldPaperView);
                } else {
                    refreshFoldPaperView();
                }
            }
            hint = "纸张类型已切换为黑标折叠纸";
        } else if (chroma == 3) {
            if (mTvBlackPaper != null) {
                if (isRunOnUi) {
                    mTvBlackPaper.post(this::refreshBlackPaperView);
                } else {
                    refreshBlackPaperView();
                }
            }
            hint = "纸张类型已切换为黑标折叠纸";
        } else if (chroma == 4) {
            if (mTvTwoSidedFoldPager != null) {
                if (isRunOnUi) {
                    mTvTwoSidedFoldPager.post(this::refreshSidedFoldPagerView);
                } else {
                    refreshSidedFoldPagerView();
                }
            }
            hint = "纸张类型已切换为分页纸";
        } else if (chroma == 0) {
            if (mTvRollPaper != null) {
                if (isRunOnUi) {
                    mTvRollPaper.post(this::refreshRollPaperView);
                } else {
                    refreshRollPaperView();
                }
            }
            hint = "纸质类型已切换为卷纸";
        } else {
            hint = null;
        }
        // Runs for every outcome, including the null hint, so the summary line follows the current
        // fields.
        setMoreSettingsContent();
        return hint;
    }

    /** 功能选择 */
    @BindView(R.id.mTvMoreSettings)
    TextView mTvMoreSettings;
    /**
     * Expanded settings area toggled by onMoreSettingsClick; closing it is what rebuilds the print
     * queue.
     */
    @BindView(R.id.ll_more_setting)
    LinearLayout mLlMoreSetting;


    /**
     * Print-type, range and tip rows are hidden for template printing (isMoudelPrint) in initData.
     */
    @BindView(R.id.mLvPrintTyper)
    LinearLayout mLvPrintTyper;
    @BindView(R.id.mLvPrintRange)
    LinearLayout mLvPrintRange;
    @BindView(R.id.mLvPrintTip)
    LinearLayout mLvPrintTip;
    /**
     * Continuous-paper options, shown only while roll paper (type 0) is selected.
     */
    @BindView(R.id.mLlContinuousPaper)
    LinearLayout mLlContinuousPaper;

    /**
     * Two-sided paper tip, visible while the paged-paper option or the two-sided toggle is active.
     */
    @BindView(R.id.lvTwoFacePaperTip)
    LinearLayout lvTwoFacePaperTip;

    /**
     * Fold-paper row; setFoldPaperText shows it only when PrintManager2 reports the current device
     * as supported.
     */
    @BindView(R.id.lvFoldPaper)
    LinearLayout lvFoldPaper;
    @BindView(R.id.tvFoldPaperTip)
    TextView tvFoldPaperTip;

    /**
     * Single/two-sided selector block, shown for paper type 4 on devices that support two sides.
     */
    @BindView(R.id.mLvTwoSidedPaper)
    LinearLayout mLvTwoSidedPaper;

    /**
     * Watermark-removal row, relevant only to text printing; onResume and the mode buttons keep
     * its visibility in step with mIsTextPrint.
     */
    @BindView(R.id.lvRemoveWaterMark)
    LinearLayout lvRemoveWaterMark;
    @BindView(R.id.mImgReduce)
    ImageView mImgReduce;
    /**
     * Single-sided and two-sided toggles; the choice is stored under is_single_face_print and
     * restored by updataSetPaperView.
     */
    @BindView(R.id.mTvSinglePrint)
    TextView mTvSinglePrint;


    @BindView(R.id.mTvTwoSidedPrint)
    TextView mTvTwoSidedPrint;
    /**
     * Paper-type buttons map to mPaperType values: mTvRollPaper 0, mTvFoldPaper 1, mTvBlackPaper
     * 3, mTvTwoSidedFoldPager 4. mTvFoldPaperP90 is the single option shown on fixed-paper models.
     */
    @BindView(R.id.mTvFoldPaper)
    TextView mTvFoldPaper;
    @BindView(R.id.mTv_fold_paper_p90)
    TextView mTvFoldPaperP90;
    @BindView(R.id.mTvBlackPaper)
    TextView mTvBlackPaper;
    @BindView(R.id.mTvTwoSidedFoldPager)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.mTvRollPaper)
    TextView mTvRollPaper;
    /**
     * Watermark switch; when checked, pages render at scale 3.0 instead of 5.5 and text printing
     * uses level 10 instead of 5. Its state is stored under KET_REMOVE_WATERMARK.
     */
    @BindView(R.id.mSwitchWechat)
    Switch mSwitchWechat;

    @BindView(R.id.tv_buy_A4_paper)
    TextView tvBuyA4Paper;

    //PopUp
    private CustomA4DealDataPopup mA4DealDataPopup;
    /**
     * Progress popup for the current job, rebuilt by every showPrintDialog call; many callbacks
     * call it directly, so those paths assume a print dialog has been shown at least once.
     */
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private CustomA4TwoSidedPrintPopup mCustomA4TwoSidedPopup;
    /**
     * Montage settings popup, built once on first use of the right header button and then reused.
     */
    private CustomA4ExcelMontagePopup mExcelMontagePopup;
    /**
     * Back-side prompt kept after its first creation; it is shown only when not already visible.
     */
    private CustomA4PrintReverseSidePopup customA4PrintReverseSidePopup;
    /**
     * Two-sided tip popup for models other than fold or paged ones; whether it is showing also
     * decides how EVENT_PAPER_ERROR is handled.
     */
    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;

    /**
     * From the a4_print_save_history extra; false makes saveHistory return at once.
     */
    private boolean isSaveHistory = true;


    /**
     * Operation id returned by the export request; the export progress callback uses it to query
     * again until progress reaches 100.
     */
    private String mOperationID;
    /**
     * Paper print record passed in the intent as bean; when present, history saving is skipped and
     * the record is reported to the server after each print click.
     */
    private PaperPrintBean mPaperPrintBean;
    private CustomTipPopup mCustomTipPopup;
    /**
     * Current paper type: 0 roll, 1 and 3 black-mark fold paper, 4 paged paper, any other value A4
     * (labels from setMoreSettingsContent). Stored under CHROMA + "47" and copied into the device
     * info by the click handlers.
     */
    private int mPaperType = 0;
    /**
     * Chosen in the roll-print select popup (position 1 true, 2 false); on the Wi-Fi success path
     * it decides whether roll paper waits for a manual continue between pages.
     */
    private boolean mTearPaperPrint;
    /**
     * Density 0 low, 1 medium (default), 2 high; stored under CHROMA + "46" and sent to Wi-Fi jobs
     * as mDensityType * 2 + 1.
     */
    private int mDensityType = 1;
    /**
     * Copies, 1 to 99; each copy repeats the page list once in mPrintPages.
     */
    private int mCopiesNum = 1;
    /**
     * Page total for the document, from the box_print_range extra or the PDF load; passed to the
     * range popup and saved with the history record.
     */
    private int mRange;
    /**
     * One-based inclusive range; the queue holds indexes from mStartPage - 1 up to mEndPage - 1.
     */
    private int mStartPage = 1;
    private int mEndPage = 1;
    /**
     * Queue length right after it was built, so mSumPage - mPrintPages.size() is the number of
     * pages already taken off; the out-of-paper hint shows that difference.
     */
    private int mSumPage = 1;
    private boolean isShowSelect;
    /**
     * Print queue of zero-based page indexes stored as strings; the head is the page being
     * rendered or printed. It is cleared on cancel, abort and error paths and rebuilt by
     * showPrintDialog, onMoreSettingsClick and the continue button; initData seeds it with "0".
     */
    private List<String> mPrintPages = new ArrayList<>();
    /**
     * Text versus image printing; restored per edit model in initData and saved under
     * A4MODULEPRINTMODE + mEditModel when Print is tapped.
     */
    private boolean mIsTextPrint = true;
    private boolean isNetPdf;

    /**
     * Template printing from the a4_modul_print extra: hides the type, tip and range rows, forces
     * image mode and skips history saving.
     */
    private boolean isMoudelPrint;
    /**
     * Dialogs of the online edit flow; the upload dialog also serves as a run flag, since each
     * upload step continues only while it is showing.
     */
    private PrintAuthDialog mTencentLoginDialog;
    private FileUploadDialog mDocUploadingDialog;
    private LoadingDialog2 mLoadingDialog;
    /**
     * API clients created at the end of initData; their callbacks return to this activity.
     */
    private HpApi mHpApi;
    private YinJiYunApiClient mBoxApi;
    private String mFileType;
    /**
     * Pending authorization task id; when set, onResume fetches the auth code for it and then
     * clears it.
     */
    private String mTaskId;
    /**
     * Task name reported on completion for machine type 3; printe_doc is used when it is empty.
     */
    private String mTaskType;
    /**
     * Flutter channel refreshPrintHistory, used by refreshHistoryData to push the history list.
     */
    private MethodChannel mMethodChannel;

    /**
     * Analytics event description and id from the intent, sent when printing starts and kept in
     * history records.
     */
    private String mEvenDescribe;

    private String mEvenId;
    /**
     * Document location, a local path or an http(s) URL; getPdf loads it, onCreateBusinessNum
     * uploads it when local, and onUploadDocCallback replaces it with the converted file's URL.
     */
    private String mFileUrl;
    private int mFileId;
    /**
     * Upload result of the online edit flow; export and update requests use its ID.
     */
    private TxUploadDocumentEntity mUploadDocumentEntity;
    /**
     * Import result whose progress query id is polled until the import reaches 100.
     */
    private TxImportDocumentEntity mImportEntity;
    private int mEditModel;// 记录是否是修改打印
    private boolean isPrinting;//是否正在打印
    /**
     * File chosen for conversion in onDealFile; onGetTokenCallback and onUploadDocCallback read
     * its extension.
     */
    private File mFile;
    /**
     * Local PDF path used by the page renderer; set when a local load or download succeeds.
     */
    private String path;
    /**
     * Preview width in pixels, recorded once by the global layout listener in initData.
     */
    private int mWidth;

    /**
     * Paper width and height for the progress popup, computed from page 1 of the PDF in doPrint;
     * for a landscape page the axes are swapped.
     */
    private float pagerW;
    /** 打印页高 */
    private float pagerH;

    /**
     * Stays 0 until EVENT_PAPER_ERROR sets 1, and becomes 2 when the error arrives during a
     * two-sided run with pages left; device status 1 then re-applies the stored paper type through
     * setCaChePaperType.
     */
    private int paperError = 0; //默认纸张未切换
    /**
     * Set by device status 2 and cleared at print start, on cancel and on the refresh buttons;
     * while true the progress callback does not start the next page.
     */
    private boolean isOutPaper;
    /**
     * Set by device status 1 or the Wi-Fi status callbacks and cleared by status 7; like
     * isOutPaper it holds back the next page.
     */
    private boolean isOpenCover;
    /**
     * Side of a two-sided job: true for the front pass with offsets 0, 2, 4 from the start, false
     * for the back pass with 1, 3, 5; reset to true in doClickPrint.
     */
    private boolean isFront = true;
    private boolean isDealProgressing;//处理数据进度条显示
    private boolean isCancelTwoFacePrint;//是否取消双面打印
    /**
     * True at the start of each job; the first page gets a printer status check in
     * onDocPrintComplete and is sent straight away on Wi-Fi, after which it is cleared.
     */
    private boolean isFirst;
    /**
     * From the a4_print_suport_two_face_print extra, default true; without it the two-sided toggle
     * stays hidden.
     */
    private boolean isFromSuportTwoFacePrint;
    /**
     * Tab type from the intent, default 1, stored with the history record.
     */
    private int mFileTabType;
    //缓存记录
    private CacheRecordBean mCacheRecordBean;

    /**
     * Polling handler created in initData; message 1 polls the Wi-Fi status and 2 stops.
     */
    private WifiPrintHandler mWifiPrintHandler;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;
    private int mWifiPrintCopiesNum = 0;//wifi打印份数
    private DeviceDoublePrintDialog mDoublePrintDialog;//双面打印设置对话框
    /**
     * Reply to the last Wi-Fi send; its print detail id is what the status poll asks about.
     */
    private SendPrintEntity mSendPrintEntity;
    /**
     * Business numbers returned for the current job, reset in doClickPrint; entry 0 supplies the
     * serial number for each Wi-Fi send and for the history record.
     */
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;

    /**
     * Device info captured in initData, on activity result and in dealConnectedView;
     * updataSetPaperView shows the two-sided options only while it is set and a device is
     * connected.
     */
    private DevInfo curDevInfo;

    /**
     * Set on a front pass when the range has an odd page count ((mEndPage - mStartPage) % 2 == 0);
     * the back pass then gets an index equal to mEndPage, which onDealPrintContent renders as a
     * blank page. Example: pages 1–5 give back indexes 1, 3, 5, and index 5 is blank.
     */
    private boolean frontLastIsEmptyBitmap;

    /**
     * Static accessors and setters like these give the anonymous listeners in this class access to
     * private fields by activity reference; several pairs, such as setPrinting and setIsPrinting
     * or setFront and setIsFront, write the same field.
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

    public static YinJiYunApiClient getBoxApi(A4ExcelPrintActivity activity) {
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

    /**
     * Asks whether to print the back side once the front pass has ended. Confirming switches to
     * the back pass, stores paper type 4 through setPaperType6 and calls doPrint(true), which
     * rebuilds the queue with the back indexes; declining only stores type 4. The popup is created
     * once and shown only when not already visible.
     */
    private void alertPrintReverseSideError() {
        if (customA4PrintReverseSidePopup == null) {
            customA4PrintReverseSidePopup = new CustomA4PrintReverseSidePopup(this,
                    new CustomA4PrintReverseSidePopup.OnPrintListener() {
                @Override
                public void onPrint(boolean confirmed) {
                    if (confirmed) {
                        A4ExcelPrintActivity.setFront(A4ExcelPrintActivity.this, false);
                        A4ExcelPrintActivity.onPaperStatus(A4ExcelPrintActivity.this, 4);
                        A4ExcelPrintActivity.submitPrint(A4ExcelPrintActivity.this, true);
                    } else {
                        A4ExcelPrintActivity.onPaperStatus(A4ExcelPrintActivity.this, 4);
                    }
                }
            });
        }
        if (!customA4PrintReverseSidePopup.isShow()) {
            PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
            Boolean enabled = Boolean.TRUE;
            builder.dismissOnBackPressed(enabled).hasShadowBg(Boolean.FALSE).dismissOnTouchOutside(enabled)
                    .isDestroyOnDismiss(true).asCustom(customA4PrintReverseSidePopup).show();
        }
    }

    /**
     * Shows the Wi-Fi status popup; dismissing it aborts the job: queue cleared, processing and
     * printing flags reset, progress popup closed and polling stopped. Back and outside touch
     * cannot close it.
     */
    private void alertPrintting() {
        CustomA4WifiStatusPopup popup = new CustomA4WifiStatusPopup(this);
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        Boolean disabled = Boolean.FALSE;
        builder.dismissOnBackPressed(disabled).setPopupCallback(new PopupDismissListener() {
            @Override
            public void onDismiss(BasePopupView view) {
                super.onDismiss(view);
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

    /**
     * Confirmation shown after a paper error is declined. The negative answer closes the two paper
     * error popups and the progress popup if showing, then writes the current mPaperType again
     * through setPaperType6 so the stored key and device info match it.
     */
    private void alertWarningPop() {
        mCustomTipPopup = new CustomTipPopup(this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean confirmed) {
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
                    A4ExcelPrintActivity.onPaperStatus(activity, A4ExcelPrintActivity.getPaperStatus(activity));
                }
            }
        });
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        Boolean disabled = Boolean.FALSE;
        builder.dismissOnTouchOutside(disabled);
        builder.dismissOnBackPressed(disabled);
        builder.isDestroyOnDismiss(false);
        builder.asCustom(mCustomTipPopup).show();
    }

    // message 1 polls the Wi-Fi print status every 6 seconds, message 2 stops polling
    public static class WifiPrintHandler extends Handler {
        /**
         * Weak reference so queued polls do not hold the activity; once it is gone, messages are
         * ignored.
         */
        public final WeakReference<A4ExcelPrintActivity> activityRef;

        public WifiPrintHandler(A4ExcelPrintActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4ExcelPrintActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        try {
                            // Asks for the status of the last sent job; with no send reply the
                            // call throws, the exception is only printed, and the poll is
                            // rescheduled either way.
                            new A4WifiClient(activity).getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Re-posts itself every 6000 ms, so polling continues until message 2 or
                        // onDestroy removes it.
                        sendEmptyMessageDelayed(1, 6000L);
                        break;
                    case 2:
                        removeMessages(1);
                        break;
                }
            }
        }
    }


    /**
     * 弹出关闭打印提示窗口
     */
    private void alertWifiPrintClosePop() {
        // Close-print confirmation. A negative answer aborts the job the same way the status popup
        // dismissal does; a positive one leaves the job running.
        mCustomTipPopup = new CustomTipPopup(this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isConfirm) {
                if (!isConfirm) {
                    if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                        getPrintPages(A4ExcelPrintActivity.this).clear();
                    }
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsPrinting(A4ExcelPrintActivity.this, false);
                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                }
            }
        });
        new PopupBuilder.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(false)
                .asCustom(mCustomTipPopup)
                .show();
    }

    public static CustomA40PaperErrorAgainTipPopup getCustomA40PaperErrorAgainTipPopup(A4ExcelPrintActivity activity) {
        return activity.mCustomA40PaperErrorAgainTipPopup;
    }

    public static void triggerAlertWarningPop(A4ExcelPrintActivity activity) {
        activity.alertWarningPop();
    }

    public static CustomA4PrintPopup getCustomA4PrintPopup(A4ExcelPrintActivity activity) {
        return activity.mCustomA4PrintPopup;
    }

    public static void triggerAlertWifiPrintClosePop(A4ExcelPrintActivity activity) {
        activity.alertWifiPrintClosePop();
    }

    public static int getDensityType(A4ExcelPrintActivity activity) {
        return activity.mDensityType;
    }

    public static void triggerDealPrintFinish(A4ExcelPrintActivity activity) {
        activity.dealPrintFinish();
    }

    /**
     * Shows the completion popup: variant 5 when the two-sided toggle is visible and selected with
     * paged or fixed fold paper, else 4. Position 0 returns to Main6Activity, position 2 opens the
     * print assistant web page; dismissing it while out of paper shows status dialog 2. Any
     * exception is only logged.
     */
    private void dealPrintFinish() {
        Logger2.info("打印完成");
        try {
            boolean isTwoSides = mTvTwoSidedPrint.isSelected() && mTvTwoSidedPrint.getVisibility() == View.VISIBLE
                    && (mTvTwoSidedFoldPager.isSelected() || mTvFoldPaperP90.isSelected());
            showA4PrintCompletePopup(isTwoSides ? 5 : 4, new OnCustomItemClickListener() {
                @Override
                public void onCustomItemClick(int position) {
                    if (position == 0) {
                        ActivityStack.getInstance().finishToActivity(Main6Activity.class);
                    } else if (position == 2) {
                        Intent intent = new Intent(A4ExcelPrintActivity.this, BaseWebActivity.class);
                        intent.putExtra("activity_title", "A4打印助手");
                        intent.putExtra("web_url", "https://www.printer-vendor.example/download/app/printingAssistant6.17.4.html");
                        intent.putExtra("SHOW_SHARE", false);
                        intent.putExtra("SHOW_LINK_SERVICE", true);
                        startActivity(intent);
                    }

                }
            }, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    if (isOutPaper(A4ExcelPrintActivity.this)) {
                        showStatusDialog(2, null);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.debug(e.getMessage());
        }
    }

    /**
     * 卷纸打印完一张再打处理
     */
    private void dealRollPaperOutPaper() {
        // Handles roll paper running out; it is called right after status 2 set isOutPaper. With
        // pages left it keeps isDealProgressing true and shows how many were done (mSumPage 6 with
        // 2 left shows 4); with none left it finishes. In both cases isDealProgressing is cleared
        // one second later.
        if (!mPrintPages.isEmpty()) {
            isDealProgressing = true;
            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
            if (isOutPaper) {
                showStatusDialog(2, null);
            }
        } else {
            dealPrintFinish();
            mCustomA4PrintPopup.dismiss();
        }

        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                setIsDealProgressing(A4ExcelPrintActivity.this, false);
            }
        }, 1000L);
    }

    /**
     * 处理连接上的显示,连接上默认为卷纸
     */
    private void dealConnectedView() {
        // Sets up the paper options once a printer is connected, from an activity result or a
        // connection event. A4 devices with the wrong-machine hint not suppressed get
        // model-specific paper choices restored from storage; otherwise CustomSwitchMachinePopup
        // is shown with 101 when the hint is suppressed and 103 when not. The summary is refreshed
        // and the activity attached to PrinterHelper in both cases.
        boolean isShieldErrHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);//屏蔽错误机器提示
        if (PrintManager2.getInstance().isA4Device() && !isShieldErrHint) {
            //分页纸或黑标折叠纸机型
            if (PrintManager2.getInstance().isFoldPaperModel() || PrintManager2.getInstance().isPagedPaperModel() || PrintManager2.getInstance().isBlackMarkModel()) {
                // Fold, paged and black-mark models show one fixed, preselected option labelled by
                // model; fold and paged ones also select the paged-paper button and call
                // updataSetPaperView(true) so the two-sided toggle may appear.
                mTvFoldPaperP90.setVisibility(View.VISIBLE);
                mLlPaperA4.setVisibility(View.GONE);
                mTvFoldPaperP90.setSelected(true);
                mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
                String machine = PrintManager2.getInstance().isBlackMarkModel() ? "黑标折叠纸" : "分页纸";
                mTvFoldPaperP90.setText(machine);
                if (PrintManager2.getInstance().isFoldPaperModel() || PrintManager2.getInstance().isPagedPaperModel()) {
                    mTvTwoSidedFoldPager.performClick();
                    updataSetPaperView(true);
                }
            } else {
                mTvFoldPaperP90.setVisibility(View.GONE);
                mLlPaperA4.setVisibility(View.VISIBLE);
            }
            setFoldPaperText();
            //读取本地保存的打印纸类型
            mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isBlackMarkModel(), PrintManager2.getInstance().isFoldPaperModel() || PrintManager2.getInstance().isPagedPaperModel());
            curDevInfo = PrintManager2.getInstance().getDevInfo();
            if (curDevInfo != null) {
                curDevInfo.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                PrintManager2.getInstance().setCurPaperType(mPaperType);
                DeviceStore.updateDeviceA9576(this, curDevInfo);
            }
            // Roll paper is hidden for paged, no-roll, multifunction and fold models.
            mTvRollPaper.setVisibility(PrintManager2.getInstance().isPagedPaperModel() || PrintManager2.getInstance().isNoRollPaperModel() || PrintManager2.getInstance().isMultifunctionModel() ||
                    PrintManager2.getInstance().isFoldPaperModel() ? View.GONE : View.VISIBLE);

            //当前机器支持两面打印
            if (curDevInfo != null && PrintManager2.getInstance().supportsTwoSided()) {
                // Two-sided devices show the paged-paper button; its option block shows only when
                // type 4 is stored.
                if (PrintManager2.getInstance().isFoldPaperModel()) {
                    mTvRollPaper.setVisibility(View.GONE);
                }
                mLvTwoSidedPaper.setVisibility(mPaperType == 4 ? View.VISIBLE : View.GONE);
                mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
            } else {
                mLvTwoSidedPaper.setVisibility(View.GONE);
                mTvTwoSidedFoldPager.setVisibility(View.GONE);
            }
            // Restores the stored type by clicking its button, which runs the same handler as a
            // tap, including the ClickUtils fast-click guard. Type 4 is honoured only on two-sided
            // devices, and anything else falls back to roll paper, which is stored again.
            updataSetPaperView(false);
            if (mPaperType == 1) {
                mTvFoldPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
            } else if (mPaperType == 3) {
                mTvBlackPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
            } else if (mPaperType == 4 && curDevInfo != null && PrintManager2.getInstance().supportsTwoSided()) {
                updataSetPaperView(true);
                mTvTwoSidedFoldPager.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
            } else {
                mPaperType = 0;
                mTvRollPaper.performClick();
                mLlContinuousPaper.setVisibility(View.VISIBLE);
                mLvTwoSidedPaper.setVisibility(View.GONE);
                if (curDevInfo != null && PrintManager2.getInstance().supportsTwoSided()) {
                    if (mPaperType != 0)
                        mPaperType = 0;
                }
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
            }
        } else {
            int machineType = isShieldErrHint ? 101 : 103;
            CustomSwitchMachinePopup customMachinePopup = new CustomSwitchMachinePopup(this, machineType);
            new PopupBuilder.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asCustom(customMachinePopup)
                    .show();
        }
        setMoreSettingsContent();
        PrinterHelper.getInstance().attach(this);
    }

    private void doClickPrint() {
        // The Print button calls this 1.2 s after the tap. It logs analytics for signed-in users,
        // clears the a4wifi temp folder, resets the business number list and picks the two-sided
        // or single-sided path; finally it reports mPaperPrintBean if the screen was opened with
        // one. Exceptions in the analytics part are only printed.
        isCancelTwoFacePrint = false;
        try {
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                List<String> laiyuan = new ArrayList<>();
                List<String> zhizhang = new ArrayList<>();
                laiyuan.add("laiyuan");
                laiyuan.add("zhizhang");
                laiyuan.add("changdu");

                zhizhang.add(UserManager.getInstance().getUserId());
                int paperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isBlackMarkModel(), PrintManager2.getInstance().isFoldPaperModel() || PrintManager2.getInstance().isPagedPaperModel());
                // Label mapping matches setMoreSettingsContent: 0 roll, 1 or 3 black-mark fold, 4
                // paged, any other A4.
                zhizhang.add(paperType == 0 ? "卷纸" : paperType == 1 || paperType == 3 ? "黑标折叠纸" : paperType == 4 ? "分页纸" : "A4纸");
                zhizhang.add(mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");

                AnalyticsTracker.getInstance().trackEvent(this, "A4_dayin_A4", laiyuan, zhizhang);
            }
            TempFileUtils.deleteAllFiles(new File(AppStoragePaths.a4Dir + "/a4wifi"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // New list per click; onCreateBusinessNumCallback appends to it and saveHistory and the
        // Wi-Fi send read entry 0, so it must exist before printing starts.
        mCreateBusinessNumEntityList = new ArrayList<>();
        //判断当前是否双面打印
        if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && mEndPage - mStartPage > 0) {
            // Two-sided needs a two-sided paper choice, the two-sided toggle and at least two
            // pages; a range of 3 to 3 gives 0 and prints single-sided. Each two-sided job starts
            // on the front pass with the blank-back flag cleared.
            isFront = true;
            frontLastIsEmptyBitmap = false;
            //记录是否双面打印
            PreferenceStore.putBoolean(this, "is_twosided_print", true);
            // While is_first_search_twosided_tip is true (its default) a setup prompt comes first:
            // the device dialog for fold and paged models, the tip popup for others. Otherwise
            // printing starts at once.
            if (PreferenceStore.getBoolean(this, "is_first_search_twosided_tip", true)) {
                if (PrintManager2.getInstance().isFoldPaperModel() || PrintManager2.getInstance().isPagedPaperModel()) {
                    if (mDoublePrintDialog == null) {
                        mDoublePrintDialog = new DeviceDoublePrintDialog(this, new DeviceDoublePrintDialog.OnPrintListener() {
                            @Override
                            public void onPrint() {
                                // Confirming forces paper type 4 if needed and starts printing 500
                                // ms later, after the view refresh that setPaperType6 posts.
                                if (getPaperType(A4ExcelPrintActivity.this) != 4)
                                    updatePaperType(A4ExcelPrintActivity.this, 4);
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startPrint(A4ExcelPrintActivity.this, true);
                                    }
                                }, 500L);
                            }
                        });
                        mDoublePrintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Clearing the field makes the next two-sided click build a fresh
                                // dialog.
                                setDoublePrintDialog(A4ExcelPrintActivity.this, null);
                            }
                        });
                    }
                    if (!mDoublePrintDialog.isShowing()) mDoublePrintDialog.show();
                } else {
                    a4TwoSidedPrintTipPopup = new CustomA4TwoSidedPrintTipPopup(this, new CustomA4TwoSidedPrintTipPopup.OnPrintListener() {
                        @Override
                        public void onPrint() {
                            if (getPaperType(A4ExcelPrintActivity.this) != 4)
                                updatePaperType(A4ExcelPrintActivity.this, 4);
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startPrint(A4ExcelPrintActivity.this, true);
                                }
                            }, 500L);
                        }
                    });
                    new PopupBuilder.Builder(this)
                            .dismissOnTouchOutside(true)
                            .hasShadowBg(false)
                            .dismissOnBackPressed(true)
                            .isDestroyOnDismiss(true)
                            .asCustom(a4TwoSidedPrintTipPopup)
                            .show();
                }
            } else {
                doPrint(true);
            }
        } else {
            //记录非双面打印
            PreferenceStore.putBoolean(this, "is_twosided_print", false);
            //不满足双面打印条件时按单面打印
            doPrint(false);
        }
        // Reported on every click, even when a prompt above has not yet started the print.
        if (mPaperPrintBean != null) {
            Logger2.debug("uploadPaperPrintRecord" + JsonUtils.toJson(mPaperPrintBean));
            new ServerApi(this).reportPrintRecord(mPaperPrintBean);
        }


    }

    public static int getEndPage(A4ExcelPrintActivity activity) {
        return activity.mEndPage;
    }

    private void doPrint(boolean isTwoSidedPrint) {
        // Checks the printer and opens the progress dialog. Wi-Fi devices go through
        // Utils.checkWifiDeviceStatus; other printers must pass checkPrintReady and a
        // supported-model check, then pro, Bluetooth and other devices each have their own status
        // step. Each path that goes ahead resets the job flags, computes the paper size from page
        // 1 and calls showPrintDialog. Closing an open settings panel first goes through
        // onMoreSettingsClick, which also rebuilds the queue.
        if (mTvMoreSettings.isSelected()) {
            onMoreSettingsClick();
        }
        if (!TextUtils.isEmpty(mEvenId) && !TextUtils.isEmpty(mEvenDescribe)) {
            AnalyticsTracker.getInstance().onEvent(A4ExcelPrintActivity.this, mEvenId, mEvenDescribe);
        }
        // The Wi-Fi copy counter restarts for each job; the send path increments it.
        mWifiPrintCopiesNum = 0;
        if (PrinterHelper.getInstance().isWifiDeviceOnline(A4ExcelPrintActivity.this)) {
            showLoading(false);
            Utils.getInstance().resetPrintState();
            DevInfo devInfo = PreferenceStore.getObjectAs(A4ExcelPrintActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            Utils.getInstance().checkWifiDeviceStatus(A4ExcelPrintActivity.this, devInfo, isTwoSidedPrint, isOpenCover, new OnGetDeviceStatusListener() {
                @Override
                public void onShowPrintDialogCallback() {
                    setIsPrinting(A4ExcelPrintActivity.this, true);
                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsFirst(A4ExcelPrintActivity.this, true);
                    // Page 1's size is converted to paper units; when the page is wider than tall,
                    // both values are recomputed from the swapped axes with
                    // convertRotatedPageSize.
                    PointF pageSize = getMuPDFCore(A4ExcelPrintActivity.this).getPageSize(1);
                    setPagerW2(A4ExcelPrintActivity.this, AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.x));
                    setPagerH2(A4ExcelPrintActivity.this, AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.y));
                    if (getPagerW(A4ExcelPrintActivity.this) > getPagerH(A4ExcelPrintActivity.this)) {
                        setPagerW2(A4ExcelPrintActivity.this, AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.y));
                        setPagerH2(A4ExcelPrintActivity.this, AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.x));
                    }

                    // The tear-off choice is asked only for roll paper (type 0) that will put out
                    // more than one sheet: one page with one copy, or any other paper type, goes
                    // straight to the dialog, while pages 1–3 on roll paper show the popup.
                    if ((getEndPage(A4ExcelPrintActivity.this) - getStartPage(A4ExcelPrintActivity.this) <= 0
                            && getCopiesNum(A4ExcelPrintActivity.this) <= 1)
                            || getPaperType(A4ExcelPrintActivity.this) != 0) {
                        callShowPrintDialog(A4ExcelPrintActivity.this, true, isTwoSidedPrint);
                    } else {
                        CustomA4wifiRollPrintSelectPopup customA4wifiRollPrintSelectPopup = new CustomA4wifiRollPrintSelectPopup(A4ExcelPrintActivity.this, new OnCustomItemClickListener() {
                            @Override
                            public void onCustomItemClick(int position) {
                                // Position 0 reopens the settings panel by unselecting the summary
                                // and toggling it; 1 and 2 set tear-off on or off and print.
                                if (position == 0) {
                                    mTvMoreSettings.setSelected(false);
                                    moreSettingsClick(A4ExcelPrintActivity.this);
                                } else {
                                    if (position == 1) {
                                        setTearPaperPrint(A4ExcelPrintActivity.this, true);
                                    }
                                    if (position == 2) {
                                        setTearPaperPrint(A4ExcelPrintActivity.this, false);
                                    }
                                    callShowPrintDialog(A4ExcelPrintActivity.this, true, isTwoSidedPrint);
                                }
                            }
                        });
                        new PopupFactory.Builder(A4ExcelPrintActivity.this)
                                .setDismissOnTouchOutside(false)
                                .asCustom(customA4wifiRollPrintSelectPopup).show();
                    }
                }

                @Override
                public void onPaperTypeErrorCallback(boolean isPaperTypeError, int printPaperType) {

                }

                @Override
                public void onOverHeatCallback(boolean isOverHeat) {
                    // Overheat aborts the job: queue cleared, flags reset, progress popup closed
                    // and polling stopped.
                    if (isOverHeat) {
                        if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                            getPrintPages(A4ExcelPrintActivity.this).clear();
                        }
                        setIsDealProgressing(A4ExcelPrintActivity.this, false);
                        setIsPrinting(A4ExcelPrintActivity.this, false);
                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                        getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onOutPaperCallback() {

                }

                @Override
                public void onNotOnlineCallback() {
                    CustomA4wifiNotonLinePopup customA4wifiNotonLinePopup = new CustomA4wifiNotonLinePopup(A4ExcelPrintActivity.this);
                    new PopupFactory.Builder(A4ExcelPrintActivity.this)
                            .setDismissOnTouchOutside(false)
                            .asCustom(customA4wifiNotonLinePopup).show();
                }

                @Override
                public void onOpenCoverCallback(boolean isOpenCover) {
                    setIsOpenCover(A4ExcelPrintActivity.this, isOpenCover);
                }

                @Override
                public void onSendPrintCallback() {

                }

                @Override
                public void onStartOrStopSendCallback() {

                }
            });
        } else {
            if (PrintManager2.getInstance().checkPrintReady(A4ExcelPrintActivity.this)) {
                boolean isWrongMachineDialogShow = PreferenceStore.getBoolean(A4ExcelPrintActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                // An unsupported model or a suppressed wrong-machine hint blocks printing with the
                // switch-machine popup (103 when the hint is not suppressed, 101 when it is).
                if (!PrintManager2.getInstance().isCurrentModelSupported() || isWrongMachineDialogShow) {
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(A4ExcelPrintActivity.this, !isWrongMachineDialogShow ? 103 : 101);
                    new PopupFactory.Builder(A4ExcelPrintActivity.this)
                            .setDismissOnTouchOutside(false)
                            .asCustom(customSwitchMachinePopup).show();
                } else {
                    // 是否为PRO设备
                    if (PrintManager2.getInstance().isProDevice()) {
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean ok) {
                                // In this branch a true status shows the status popup and does not
                                // print, while false goes on to the dialog; the Bluetooth branch
                                // below uses the opposite sense.
                                if (ok) {
                                    if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null
                                            && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()
                                            && getPrintPages(A4ExcelPrintActivity.this).size() > 0) {
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this)
                                                .setOutPaperTypeHint(getSumPage(A4ExcelPrintActivity.this)
                                                        - getPrintPages(A4ExcelPrintActivity.this).size());
                                    }

                                    CustomA4WifiStatusPopup customA4WifiStatusPopup = new CustomA4WifiStatusPopup(A4ExcelPrintActivity.this);
                                    new PopupFactory.Builder(A4ExcelPrintActivity.this)
                                            .setDismissOnTouchOutside(false)
                                            .setPopupCallback(new PopupDismissListener() {
                                                @Override
                                                public void onDismiss(BasePopupView popupView) {
                                                    super.onDismiss(popupView);
                                                    if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                                                        getPrintPages(A4ExcelPrintActivity.this).clear();
                                                    }
                                                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                                    setIsPrinting(A4ExcelPrintActivity.this, false);
                                                    if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null
                                                            && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                                                    }
                                                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                                                }
                                            })
                                            .setDismissOnBackPressed(false)
                                            .setDestroyOnDismiss(false)
                                            .asCustom(customA4WifiStatusPopup).show();
                                } else {
                                    setIsPrinting(A4ExcelPrintActivity.this, true);
                                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                                    setIsOpenCover(A4ExcelPrintActivity.this, false);
                                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                    setIsFirst(A4ExcelPrintActivity.this, true);
                                    // History is saved before printing starts, except for template
                                    // prints and screens opened with a PaperPrintBean.
                                    if (!isMoudelPrint(A4ExcelPrintActivity.this) && getPaperPrintBean(A4ExcelPrintActivity.this) == null) {
                                        persistHistory(A4ExcelPrintActivity.this);
                                    }
                                    PointF pageSize = getMuPDFCore(A4ExcelPrintActivity.this).getPageSize(1);
                                    setPagerW2(A4ExcelPrintActivity.this, AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.x));
                                    setPagerH2(A4ExcelPrintActivity.this, AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.y));
                                    if (getPagerW(A4ExcelPrintActivity.this) > getPagerH(A4ExcelPrintActivity.this)) {
                                        setPagerW2(A4ExcelPrintActivity.this, AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.y));
                                        setPagerH2(A4ExcelPrintActivity.this, AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.x));
                                    }
                                    callShowPrintDialog(A4ExcelPrintActivity.this, false, isTwoSidedPrint);
                                }
                            }
                        });
                    } else if (PrintManager2.getInstance().isBtDevice()) { // 是否为BT设备
                        // Loading stays up until the Bluetooth status reply; a failed check shows
                        // its message and prints nothing.
                        showLoading(false);
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean ok, String message) {
                                if (ok) {
                                    setIsPrinting(A4ExcelPrintActivity.this, true);
                                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                                    setIsOpenCover(A4ExcelPrintActivity.this, false);
                                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                    setIsFirst(A4ExcelPrintActivity.this, true);
                                    if (!isMoudelPrint(A4ExcelPrintActivity.this) && getPaperPrintBean(A4ExcelPrintActivity.this) == null) {
                                        persistHistory(A4ExcelPrintActivity.this);
                                    }
                                    PointF pageSize = getMuPDFCore(A4ExcelPrintActivity.this).getPageSize(1);
                                    setPagerW2(A4ExcelPrintActivity.this, AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.x));
                                    setPagerH2(A4ExcelPrintActivity.this, AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.y));
                                    if (getPagerW(A4ExcelPrintActivity.this) > getPagerH(A4ExcelPrintActivity.this)) {
                                        setPagerW2(A4ExcelPrintActivity.this, AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.y));
                                        setPagerH2(A4ExcelPrintActivity.this, AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.x));
                                    }
                                    disLoading();
                                    callShowPrintDialog(A4ExcelPrintActivity.this, false, isTwoSidedPrint);
                                } else {
                                    disLoading();
                                    showToast(message);
                                }
                            }
                        });
                    } else {
                        // Remaining printer kinds skip the status query and set the fields
                        // directly.
                        isPrinting = true;
                        isOutPaper = false;
                        isOpenCover = false;
                        isDealProgressing = false;
                        isFirst = true;
                        if (!isMoudelPrint && mPaperPrintBean == null) {
                            saveHistory();
                        }
                        PointF pageSize = mMuPDFCore.getPageSize(1);
                        pagerW = AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.x);
                        pagerH = AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.y);
                        if (pagerW > pagerH) {
                            pagerW = AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.y);
                            pagerH = AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.x);
                        }
                        showPrintDialog(false, isTwoSidedPrint);
                    }
                }
            }
        }
    }

    /**
     * 下一张
     */
    private void doRollPaperNext(boolean result, PrintPorgress data) {
        /** 打印未完成时不处理 */
        if (!result || data.getProgress() != 100.0f) {
            // Called for roll paper progress. Until a page reports result true at 100 percent
            // nothing advances, and below 80 percent the close button is hidden.
            if (data.getProgress() < 80.0f) {
                mCustomA4PrintPopup.hideDismiss();
            }
            return;
        }

        /** 关闭过热提示 */
        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
            // A finished page clears any overheat warning.
            mCustomA4PrintPopup.setOverHeat(false);
        }

        /** 纸张输出，则还有进度需要处理 */
        if (isOutPaper) {
            // When paper ran out the queue is not changed here; only the done count is shown and
            // the right button relabelled.
            if (!mPrintPages.isEmpty()) {
                isDealProgressing = false;
                mCustomA4PrintPopup.setTvRightBtnTitle(false);
                mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
            } else {
                dealPrintFinish();
                mCustomA4PrintPopup.dismiss();
                // Machine type 3 reports the task as mTaskType, or printe_doc when it is empty.
                if (AppHelper.getMachineType(A4ExcelPrintActivity.this) == 3) {
                    new UserApi(A4ExcelPrintActivity.this).doTaskSilently(TextUtils.isEmpty(mTaskType) ? "printe_doc" : mTaskType, "");
                }
            }
        } else { /** 纸张未输出，就移除数据模拟出纸 */
            // Paper did not run out: the head page is removed and the popup updated, except on pro
            // models while the A4PAPERERROR setting (default true) is on, where the paper status
            // decides. An empty queue finishes the job; otherwise the buttons are set for
            // continuing, so [2, 3] becomes [3] with the continue button shown.
            isDealProgressing = false;
            isPrinting = false;
            boolean isPaper = PreferenceStore.getBoolean(ActivityStack.getInstance().currentActivity(), SPKey.A4PAPERERROR.getKey(), true);
            if (PrintManager2.getInstance().isProModel() && isPaper) {
                // 由A4纸张状态决定是否移除当前页
            } else {
                if (!mPrintPages.isEmpty()) {
                    mPrintPages.remove(0);
                }
            }

            mCustomA4PrintPopup.update(true);
            if (mPrintPages.isEmpty()) {
                dealPrintFinish();
                mCustomA4PrintPopup.dismiss();
                if (AppHelper.getMachineType(A4ExcelPrintActivity.this) == 3) {
                    new UserApi(A4ExcelPrintActivity.this).doTaskSilently(TextUtils.isEmpty(mTaskType) ? "printe_doc" : mTaskType, "");
                }
            } else {
                mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                mCustomA4PrintPopup.setTvRightBtnTitle(2);
                mCustomA4PrintPopup.showDismiss();
            }
        }
    }

    /**
     * 下载pdf
     */
    private void downPDF(String pdfUrl) {
        // Downloads a PDF into the app cache on Android 10 and later, else into external storage,
        // under a name built from the current time plus _only.pdf. An empty result path deletes
        // the target file; an existing downloaded file becomes path and is loaded through getPdf,
        // whose local branch creates the PdfCore.
        String pdfPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pdfPath = getCacheDir().getAbsolutePath() + "/talralio/pdf/";
        } else {
            pdfPath = DownloadUtils.externalStoragePath + "/talralio/pdf/";
        }
        File file = new File(pdfPath, String.format("%d_only.pdf", System.currentTimeMillis()));
        DownloadUtils.downloadPdf(A4ExcelPrintActivity.this, file.getName(), pdfUrl, new OnPDFDownloadListener() {
            @Override
            public void onDownLoadCallBack(String path) {
                try {
                    if (TextUtils.isEmpty(path)) {
                        FileUtils2.deleteFile(file);
                        return;
                    }
                    File targetPdf = new File(path);
                    if (targetPdf.exists()) {
                        setPath(A4ExcelPrintActivity.this, path);
                        callLoadPdf(A4ExcelPrintActivity.this, path);
                    }else {
                        disLoading();
                    }
                } catch (Exception e) {
                    disLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    public static void callDoClickPrint(A4ExcelPrintActivity activity) {
        activity.doClickPrint();
    }

    public static CustomA4ExcelMontagePopup getExcelMontagePopup(A4ExcelPrintActivity activity) {
        return activity.mExcelMontagePopup;
    }

    public static void callDoPrint(A4ExcelPrintActivity activity, boolean isTwoSidedPrint) {
        activity.doPrint(isTwoSidedPrint);
    }

    public static UploadFileInfo getFileInfo(A4ExcelPrintActivity activity) {
        return activity.mFileInfo;
    }

    public static void callDownPDF(A4ExcelPrintActivity activity, String pdfUrl) {
        activity.downPDF(pdfUrl);
    }

    private int getFileTypeNo(String mFileName) {
        // Maps the extension at the end of the name, ignoring case, to a type number: doc/docx
        // 210, xls/xlsx 211, ppt/pptx 212, pdf 213, txt 214, anything else -1. Example:
        // report.XLSX gives 211. Only the end of the text is checked, so a name ending in xls
        // without a dot also gives 211.
        String file = mFileName.toUpperCase();
        if (file.endsWith("doc".toUpperCase()) || file.endsWith("docx".toUpperCase())) {
            return 210;
        } else if (file.endsWith("xls".toUpperCase()) || file.endsWith("xlsx".toUpperCase())) {
            return 211;
        } else if (file.endsWith("ppt".toUpperCase()) || file.endsWith("pptx".toUpperCase())) {
            return 212;
        } else if (file.endsWith("pdf".toUpperCase())) {
            return 213;
        } else if (file.endsWith("txt".toUpperCase())) {
            return 214;
        } else {
            return -1;
        }
    }

    private void getPdf(String mFileUrl) {
        // Loads the preview. An http(s) URL is opened as a stream on a background task and, once
        // shown, downloaded to a local file so a PdfCore exists for printing; a local path is
        // loaded directly, with the stored document password when one is set. Both branches set
        // the end page from the page count and hide loading on errors.
        isNetPdf = (mFileUrl.startsWith("http://") || mFileUrl.startsWith("https://")) ? true : false;
        if (isNetPdf) {
            // Without network a toast is shown but loading still goes ahead.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtils.show("手机网络异常，请稍后再试！");
            }
            // A one-element array lets the background step hand the opened stream to
            // onPostExecute; after an IOException it stays null and is passed on as it is.
            final InputStream[] input = new InputStream[1];
            new AsyncTask<Void, Void, Void>() {
                @Override
                @SuppressLint({"WrongThread", "StaticFieldLeak"})
                public Void doInBackground(Void... params) {
                    try {
                        input[0] = new URL(mFileUrl).openStream();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    pdfview.fromStream(input[0])
                            .pageFitPolicy(FitPolicy.WIDTH)
                            .onLoad(new OnLoadCompleteListener() {
                                @Override
                                public void loadComplete(int nbPages) {
                                    // For a network PDF both the end page and mRange become the
                                    // page count, and the download that follows triggers a second,
                                    // local load.
                                    A4ExcelPrintActivity.setEndPage(A4ExcelPrintActivity.this, nbPages);
                                    A4ExcelPrintActivity.setRange(A4ExcelPrintActivity.this, nbPages);
                                    mTvEndPage.setText(String.valueOf(A4ExcelPrintActivity.getEndPage(A4ExcelPrintActivity.this)));
                                    setMoreSettingsContent();
                                    float radius =   getResources().getDimension(R.dimen._5dp);
                                    ViewUtils.setTextDrawable(A4ExcelPrintActivity.this, (int) radius, 2131689478, mTvMoreSettings);
                                    A4ExcelPrintActivity.downloadPdf(A4ExcelPrintActivity.this, A4ExcelPrintActivity.getFileUrl(A4ExcelPrintActivity.this));
                                }
                            })
                            .onPageError(new OnPageErrorListener() {
                                @Override
                                public void onPageError(int page, Throwable t) {
                                    disLoading();
                                }
                            }).onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // Pages are zero-based in the callback: page 0 of 3 shows 1/3; a
                            // single page hides the indicator.
                            mTvShowPage.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
                            mTvShowPage.setText((page + 1) + "/" + pageCount);

                        }
                    })
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    t.printStackTrace();
                                    disLoading();
                                    // A password error shows a message and closes the screen.
                                    if (t instanceof PdfPasswordException) {
                                        showToast("密码错误，请确认密码后重试");
                                        finish();
                                    }
                                }
                            })
                            .load();
                }
            }.execute();
        } else { //判断pdf文件是否是带密码的,带就填入密码再加载
            // The password is read from KEY_NAME_DOCUMENT_PASSWORD, which onDestroy clears, and
            // applied only when not empty.
            String password = PreferenceStore.getString(this, "KEY_NAME_DOCUMENT_PASSWORD", "");
            final PDFView.Configurator configurator = TextUtils.isEmpty(password) ?
                    pdfview.fromFile(new File(mFileUrl)).enableAntialiasing(true).pageFitPolicy(FitPolicy.WIDTH) :
                    pdfview.fromFile(new File(mFileUrl)).enableAntialiasing(true).pageFitPolicy(FitPolicy.WIDTH).password(password);
            configurator
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            A4ExcelPrintActivity.setEndPage(A4ExcelPrintActivity.this, nbPages);
                            if (!A4ExcelPrintActivity.isNetPdf(A4ExcelPrintActivity.this)) {
                                A4ExcelPrintActivity.setRange(A4ExcelPrintActivity.this, nbPages);
                            }
                            mTvEndPage.setText(String.valueOf(A4ExcelPrintActivity.getEndPage(A4ExcelPrintActivity.this)));
                            setMoreSettingsContent();
                            disLoading();
                            // PdfCore is built only when the file exists; it is the source of the
                            // page sizes used by doPrint.
                            if (new File(mFileUrl).exists()) {
                                A4ExcelPrintActivity.setPath(A4ExcelPrintActivity.this, mFileUrl);
                                A4ExcelPrintActivity.setMuPDFCore(A4ExcelPrintActivity.this,
                                        new PdfCore(A4ExcelPrintActivity.getPath(A4ExcelPrintActivity.this)));
                            }
                        }
                    })
                    .onPageError(new OnPageErrorListener() {
                        @Override
                        public void onPageError(int page, Throwable t) {
                            disLoading();
                        }
                    }).onPageChange(new OnPageChangeListener() {
                @Override
                public void onPageChanged(int page, int pageCount) {
                    mTvShowPage.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
                    mTvShowPage.setText((page + 1) + "/" + pageCount);

                }
            })
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            t.printStackTrace();
                            disLoading();
                            if (t instanceof PdfPasswordException) {
                                showToast("密码错误，请确认密码后重试");
                                finish();
                            }
                        }
                    }).load();

        }
    }

    private void refreshHistoryData() {
        // Sends the stored print history to the Flutter side. Each record's dataBean and
        // questionBean are cleared, the list is sorted by id, newest first unless PRINTRECORDDESC
        // is false, and the JSON plus isDesc (1 or 0) and isBusinessEdition (a4_model equals 1) go
        // to dataRefresh. Example: ids 1, 3, 2 are sent as 3, 2, 1 in descending order.
        List<CacheRecordBean> list = JsonUtils.parseList(PreferenceStore.getString(this, SPKey.PRINTRECORD.getKey(), ""), CacheRecordBean.class);
        // A null parse result is treated as an empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setDataBean(null);
                list.get(i).setQuestionBean(null);
            }
        }
        //历史记录-最新/最老的排序
        if (list.size() > 0) {
            final boolean isDesc = PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true);
            Collections.sort(list, new Comparator<CacheRecordBean>() {
                @Override
                public int compare(CacheRecordBean o1, CacheRecordBean o2) {
                    if (isDesc) {
                        return o2.getId() - o1.getId();
                    } else {
                        return o1.getId() - o2.getId();
                    }
                }
            });
        }
        HashMap params = new HashMap();
        params.put("entity", new Gson().toJson(list));
        params.put("isDesc", PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true) ? 1 : 0);//isDesc 0：升序 1：降序
        params.put("isBusinessEdition", PreferenceStore.getInt(this, "a4_model", 0) == 1 ? true : false);
        mMethodChannel.invokeMethod("dataRefresh", params);
    }

    private void performFoldPaperClick() {
        // Thin wrappers that trigger the paper buttons through their click handlers.
        mTvFoldPaper.performClick();
    }

    private void performBlackPaperClick() {
        mTvBlackPaper.performClick();
    }

    private void performTwoSidedFoldPaperClick() {
        mTvTwoSidedFoldPager.performClick();
    }

    private void performRollPaperClick() {
        mTvRollPaper.performClick();
    }

    public static void launch(Context context, int fileTabType, String fileName, String fileType, String fileImgUrl,
                              int range, String previewUrl, String describe, boolean isTextPrint, boolean isLength) {
        // Starts this activity for a document; the extra keys written here are the ones initData
        // reads back, so they must stay in step with it.
        Intent intent = new Intent(context, A4ExcelPrintActivity.class);
        intent.putExtra("a4_print_file_tab_type", fileTabType);
        intent.putExtra("a4_print_file_name", fileName); //文件名称
        intent.putExtra("a4_print_file_type", fileType); //文件类型
        intent.putExtra("a4_print_file_img_url", fileImgUrl); //文件的图片路径/url
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_preview_ulr", previewUrl);
        intent.putExtra("box_umeng_describe", describe);
        intent.putExtra("a4_print_text_pic", isTextPrint);
        intent.putExtra("a4_print_length", isLength);
        context.startActivity(intent);
    }

    public static String getFileUrl(A4ExcelPrintActivity activity) {
        return activity.mFileUrl;
    }

    public static void loadPdf(A4ExcelPrintActivity activity, String fileUrl) {
        activity.getPdf(fileUrl);
    }

    public static HpApi getHpApi(A4ExcelPrintActivity activity) {
        return activity.mHpApi;
    }

    public static void dealFile(A4ExcelPrintActivity activity) {
        activity.onDealFile();
    }

    public static boolean isTextPrint(A4ExcelPrintActivity activity) {
        return activity.mIsTextPrint;
    }

    public static void dealPrintContent(A4ExcelPrintActivity activity) {
        activity.onDealPrintContent();
    }

    public static LoadingDialog2 getLoadingDialog(A4ExcelPrintActivity activity) {
        return activity.mLoadingDialog;
    }

    public static void moreSettingsClick(A4ExcelPrintActivity activity) {
        activity.onMoreSettingsClick();
    }

    public static PdfCore getMuPDFCore(A4ExcelPrintActivity activity) {
        return activity.mMuPDFCore;
    }

    public static void onlineEdit(A4ExcelPrintActivity activity) {
        activity.onlineEditClick();
    }

    public static void persistHistory(A4ExcelPrintActivity activity) {
        activity.saveHistory();
    }

    public static PaperPrintBean getPaperPrintBean(A4ExcelPrintActivity activity) {
        return activity.mPaperPrintBean;
    }

    public static int getPaperType(A4ExcelPrintActivity activity) {
        return activity.mPaperType;
    }

    public static boolean chooseTwoFace(A4ExcelPrintActivity activity){
        return activity.selectTwoFace();
    }
    public static List<String> getPrintPages(A4ExcelPrintActivity activity){
        return activity.mPrintPages;
    }
    public static void refreshMoreSettings(A4ExcelPrintActivity activity){
        activity.setMoreSettingsContent();
    }

    private void onBlackPaperClick() {
        // Selects black-mark paper (type 3). The button is selected and bold only when
        // PrintManager2 does not report black paper disabled. When PrintManager2 has device info
        // and the type differs, the device info, printer and device store get 3; otherwise an
        // online Wi-Fi device with a type other than 0 gets 0 in its stored info. mPaperType ends
        // as 3 either way and is persisted.
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);

        mTvBlackPaper.setSelected(!PrintManager2.getInstance().isBlackPaperDisabled());
        mTvBlackPaper.setTypeface(PrintManager2.getInstance().isBlackPaperDisabled() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);

        //双面打印选中效果
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        lvTwoFacePaperTip.setVisibility(View.GONE);
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && 3 != mPaperType) {
            mPaperType = 3;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().savePaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && 0 != mPaperType){
            DevInfo wifiDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO",DevInfo.class);
            mPaperType = 0;
            wifiDevInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, wifiDevInfo);
        }
        mPaperType = 3;
        updataSetPaperView(false);
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
    }

    private void onDealFile() {
        // Uploads mFileUrl for conversion. Without a stored box user a token is fetched first and
        // onGetTokenCallback does the upload; otherwise the upload starts here. Excel files also
        // store whether the sheet is too wide, which the next screen's initData reads to offer the
        // paging tip.
        Logger2.debug("onDealFile：mFileUrl = " + mFileUrl);
        mFile = new File(mFileUrl);
        BindUserEntity userEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
        if (userEntity == null) {
            mBoxApi.fetchToken(this);
        } else {
            String subname = null;
            boolean isExcel = false;
            // The extension is taken after the last dot only when the dot is neither first nor
            // last: /d/plan.xlsx gives xlsx, /d/plan. gives none and counts as not Excel.
            int index = mFile.getPath().lastIndexOf(".");
            if (index > 0 && index + 1 < mFile.getPath().length()) {
                subname = mFile.getPath().substring(index + 1);
            }
            isExcel = "xls".equalsIgnoreCase(subname) || "xlsx".equalsIgnoreCase(subname);
            if (isExcel) {
                PreferenceStore.putBoolean(this, "KEY_EXCEL_PAGING_STATUS", AppHelper.isExcelTooWide(mFile, subname));
            }
            UploadDocBean.DataBean uploadDocItem = new UploadDocBean.DataBean();
            uploadDocItem.setUserId(userEntity.getEngi_uuid());
            uploadDocItem.setFileTypeNo(getFileTypeNo(mFileName));
            // Excel files are uploaded portrait, every other type landscape, and only PowerPoint
            // files are rotated.
            uploadDocItem.setLandscape(!isExcel);
            uploadDocItem.setSource(1);
            uploadDocItem.setRotate("ppt".equalsIgnoreCase(subname) || "pptx".equalsIgnoreCase(subname));
            mBoxApi.uploadDocument(mFile, uploadDocItem, this);
        }
    }

    private void onDealPrintContent() {
        new PdfDocument();
        // Renders the head page of the queue on an IO thread and finishes it on the main thread:
        // fits it to the paper, applies the Wi-Fi roll transform when needed and hands it to
        // PrintBitmapManager, whose completion arrives as EVENT_HANDLE_BITMAP_COMPLETED. Errors
        // close the progress popup with a message.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            try {

                // The back pass gets a blank page when its head index equals mEndPage and the
                // front pass flagged an odd page count (see frontLastIsEmptyBitmap).
                if (chooseTwoFace(A4ExcelPrintActivity.this) && mTvTwoSidedPrint.isSelected() && isSuportTwoSided(A4ExcelPrintActivity.this) && !isFrontSide(A4ExcelPrintActivity.this) && (Integer.parseInt((String) getPrintPages(A4ExcelPrintActivity.this).get(0)) == getEndPage(A4ExcelPrintActivity.this)) && getFrontLastIsEmptyBitmap(A4ExcelPrintActivity.this)) {
                    // 空白页
                    Bitmap bitmap =
                            Bitmap.createBitmap(Math.round(1166.4996F),
                                    Math.round(1649.7635F),
                                    Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    emitter.onNext(bitmap);
                } else {
                    // Render scale is 3.0 with the watermark switch on and 5.5 otherwise; the last
                    // argument is mode 1 for roll, black-mark or paged paper in A4 length, else
                    // the paper type itself.
                    float DPI = mSwitchWechat.isChecked() ? 3.0F : 5.5F;
                    Bitmap bitmap =
                            ImageUtils.renderPdfPageFit(A4ExcelPrintActivity.this, getPath(A4ExcelPrintActivity.this),
                                    Integer.parseInt((String) getPrintPages(A4ExcelPrintActivity.this).get(0)),
                                    DPI,
                                    mTvA4Length.isSelected() && (getPaperType(A4ExcelPrintActivity.this) == 0 || getPaperType(A4ExcelPrintActivity.this) == 3 || getPaperType(A4ExcelPrintActivity.this) == 4) ? 1 : getPaperType(A4ExcelPrintActivity.this));

                    if (bitmap == null || bitmap.isRecycled()) {
                        emitter.onNext(null);
                    } else {
                        // Wider-than-tall renders are rotated by 90 degrees before being emitted.
                        if (bitmap.getWidth() > bitmap.getHeight()) {
                            emitter.onNext(ImageUtils.rotateBitmapInPlace(bitmap, 90));
                        } else {
                            emitter.onNext(bitmap);
                        }
                    }
                }
            } catch (OutOfMemoryError e) {
                // When rendering fails nothing is emitted, so the consumer below never runs; the
                // popup is closed and a message shown instead.
                e.printStackTrace();
                if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                }
                showToast("打印资源过大，无法打印");
            } catch (Exception e) {
                e.printStackTrace();
                if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                }
                showToast("打印内容转化失败，无法打印");
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap resultBitmap) throws Exception {
                        // A null or recycled bitmap ends the step without printing.
                        if (resultBitmap == null || resultBitmap.isRecycled()) {
                            Logger2.d(resultBitmap == null ? "bitmap is null" : resultBitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
                            return;
                        }
                        int bitmapWidth = resultBitmap.getWidth();
                        // Height of an A4 page at this width: width 1260 gives 1260 * 297 / 210 =
                        // 1782.
                        int bitmapHeight = resultBitmap.getWidth() * 297 / 210;//预打印图片高度
                        // && binds tighter than ||, so paper types 1, 3 and 4 always take this
                        // branch and roll paper (0) only with A4 length selected.
                        if (mTvA4Length.isSelected() && getPaperType(A4ExcelPrintActivity.this) == 0 ||
                                getPaperType(A4ExcelPrintActivity.this) == 1 ||
                                getPaperType(A4ExcelPrintActivity.this) == 3 ||
                                getPaperType(A4ExcelPrintActivity.this) == 4) {

                            float resultBitmapHeight = 0;
                            // A render taller than A4 is shrunk onto a trimmed sheet. With width
                            // 2100 on a standard model, per is 10, the full height 2970 and the
                            // trimmed height 2910; the sheet is 2910 * 2100 / 2970 ≈ 2057 wide,
                            // and a 3500-high render scales by min(2910/3500, 2057.6/2100) ≈ 0.83
                            // and is centred.
                            if (resultBitmap.getHeight() > bitmapHeight) {
                                float per = resultBitmap.getWidth() / 210f;

                                // Sheet heights in units of per: small-margin models use 288 for
                                // roll and 286 for paged paper, otherwise the full height is 297
                                // and the trimmed height 291.
                                float allPaperHeight = ((PrintManager2.getInstance().isSmallMarginModel() ? (getPaperType(A4ExcelPrintActivity.this) == 0 ? 288 : getPaperType(A4ExcelPrintActivity.this) == 4 ? 286 : 297) : 297) * per);//打印纸的总高度

                                float cutPaperHeight =  ((PrintManager2.getInstance().isSmallMarginModel() ? (getPaperType(A4ExcelPrintActivity.this) == 0 ? 288 : getPaperType(A4ExcelPrintActivity.this) == 4 ? 286 : 291) : 291) * per);//要裁剪的高度

                                // Gray laser models on paper type 1 trim to 289.6 units.
                                if (PrintManager2.getInstance().isGrayLaserModel() && getPaperType(A4ExcelPrintActivity.this) == 1)
                                    cutPaperHeight = 289.6f * per;
                                resultBitmapHeight = cutPaperHeight * (resultBitmap.getWidth() / allPaperHeight);

                                Bitmap canvasbitmap =
                                        Bitmap.createBitmap((int) resultBitmapHeight,
                                                (int) cutPaperHeight,
                                                Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(canvasbitmap);
                                canvas.drawColor(Color.WHITE);

                                float scalY = cutPaperHeight / resultBitmap.getHeight();
                                float scalX = resultBitmapHeight / resultBitmap.getWidth();

                                // The smaller factor keeps both sides inside the sheet with
                                // unchanged proportions.
                                if (scalX > scalY)
                                    scalX = scalY;

                                Bitmap zoomBitmap = ImageUtils.scaleBitmapWithRecycle(resultBitmap, scalX, scalX, true);
                                canvas.drawColor(Color.WHITE);
                                canvas.drawBitmap(zoomBitmap, Math.abs(canvasbitmap.getWidth() - zoomBitmap.getWidth()) / 2, Math.abs(canvasbitmap.getHeight() - zoomBitmap.getHeight()) / 2, null);
                                resultBitmap = canvasbitmap.copy(canvasbitmap.getConfig(), true);

                            } else {
                                // A shorter render is centred on an A4-proportion white sheet:
                                // 1260 by 1500 goes onto 1260 by 1782 with (1782 - 1500) / 2 = 141
                                // pixels above.
                                Bitmap canvasbitmap =
                                        Bitmap.createBitmap(bitmapWidth,
                                                bitmapHeight,
                                                Bitmap.Config.ARGB_8888);

                                Canvas canvas = new Canvas(canvasbitmap);
                                canvas.drawColor(Color.WHITE);
                                canvas.drawBitmap(resultBitmap, Math.abs(canvasbitmap.getWidth() - resultBitmap.getWidth()) / 2,
                                        Math.abs(canvasbitmap.getHeight() - resultBitmap.getHeight()) / 2,
                                        null);
                                resultBitmap = canvasbitmap.copy(canvasbitmap.getConfig(), true);
                            }
                        } else {
                            // Roll paper in physical length keeps the render's own height on a
                            // white sheet of the same width.
                            float sc = (bitmapWidth / (float) bitmapWidth);
                            Bitmap zoomBitmap = ImageUtils.scaleBitmapWithRecycle(resultBitmap, sc, sc, false);
                            Bitmap canvasbitmap =
                                    Bitmap.createBitmap(bitmapWidth,
                                            zoomBitmap.getHeight(),
                                            Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(canvasbitmap);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(zoomBitmap, 0, 0, null);
                            resultBitmap = canvasbitmap.copy(canvasbitmap.getConfig(), true);
                        }

                        // Wi-Fi roll jobs with more than one queued page pass the sheet through
                        // applyNoTransform with the A4 width and height.
                        if (PrinterHelper.getInstance().isWifiDeviceOnline(A4ExcelPrintActivity.this) && getPaperType(A4ExcelPrintActivity.this) == 0 && getPrintPages(A4ExcelPrintActivity.this).size() != 1) {
                            resultBitmap = ImageUtils.applyNoTransform(A4ExcelPrintActivity.this, resultBitmap, bitmapWidth, bitmapHeight);
                        }


                        // The preview gets its own copy, so the print bitmap is handed over
                        // separately.
                        PrintBitmapManager.getInstance().setPreviewBitmap(resultBitmap.copy(resultBitmap.getConfig(), true), false);
                        PrintBitmapManager.getInstance().setPrintBitmap(resultBitmap, true);

                        // Text mode prints at level 10 with the watermark switch on and 5
                        // otherwise; image mode uses startPrint(1).
                        if (isTextPrint(A4ExcelPrintActivity.this))
                            PrintBitmapManager.getInstance().startTextPrint(mSwitchWechat.isChecked() ? 10 : 5);
                        else
                            PrintBitmapManager.getInstance().startPrint(1);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Out-of-memory and other errors both close the progress popup; only the
                        // message differs.
                        if (throwable instanceof OutOfMemoryError) {
                            if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                                getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                            }
                            showToast("打印资源过大，无法打印");
                        } else {
                            if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                                getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                            }
                            showToast("打印内容异常，无法打印");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    private void onFoldPaperClick() {
        // Selects black-mark fold paper (type 1). When PrintManager2 has device info and the type
        // differs, the info, printer state and last-type record get 1; an online Wi-Fi device with
        // a non-zero type gets 0 in its stored info. mPaperType ends as 1 and is persisted.
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(true);
        tvFoldPaperTip.setSelected(true);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);

        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);

        mLlContinuousPaper.setVisibility(View.GONE);
        lvTwoFacePaperTip.setVisibility(View.GONE);

        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && 1 != mPaperType) {
            mPaperType = 1;
            devInfo.setA9576(mPaperType);//上一次选择的纸张内存
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().saveLastPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(A4ExcelPrintActivity.this)) {
            if (mPaperType != 0) {
                DevInfo bean = PreferenceStore.getObjectAs(A4ExcelPrintActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                mPaperType = 0;
                bean.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                DeviceStore.updateDeviceA9576(A4ExcelPrintActivity.this, bean);
            }
        }

        mPaperType = 1;
        updataSetPaperView(false);
        // 记忆上一次Mark
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
    }

    private void onMoreSettingsClick() {
        // Toggles the settings panel. Opening it labels the button collapse and, for an online
        // Wi-Fi device, re-runs the current paper type's handler. Closing it refreshes the summary
        // and rebuilds the queue the same way showPrintDialog does. Example: pages 2–4,
        // single-sided, 2 copies give [1, 2, 3, 1, 2, 3] and mSumPage 6.
        boolean selected = !mTvMoreSettings.isSelected();
        if (selected) {
            mTvMoreSettings.setSelected(true);
            mLlMoreSetting.setVisibility(View.VISIBLE);
            mTvMoreSettings.setText("收起");
            ViewUtils.setCornerBackground(A4ExcelPrintActivity.this, (int) getResources().getDimension(R.dimen._5dp), 2131689480, mTvMoreSettings);
            mVSplitLine.setVisibility(View.VISIBLE);

            if (PrinterHelper.getInstance().isWifiDeviceOnline(A4ExcelPrintActivity.this)) {
                if (mPaperType == 1) {//折叠纸尺寸
                    onFoldPaperClick();
                } else if (mPaperType == 3) {
                    onBlackPaperClick();
                } else if (mPaperType == 4) {//双面折叠纸尺寸
                    onTwoSidedFoldPagerClick();
                } else {//a4连卷
                    onRollPaperClick();
                }
            }

        } else {

            mTvMoreSettings.setSelected(false);
            mLlMoreSetting.setVisibility(View.GONE);
            setMoreSettingsContent();
            ViewUtils.setCornerBackground(A4ExcelPrintActivity.this, (int) getResources().getDimension(R.dimen._5dp), 2131689478, mTvMoreSettings);

            mPrintPages.clear();
            //加载打印页数
            List<String> printIndex = new ArrayList<>();

            isSuportTwoSidedPrint = (mEndPage - mStartPage) > 0;

            // In two-sided mode the index steps by two: the front pass keeps mStartPage - 1,
            // mStartPage + 1 and so on, the back pass the index after each of those.
            for (int i = (mStartPage - 1); i < mEndPage; i++) {
                if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                    if (isFront) {
                        printIndex.add(String.valueOf(i));
                        i++;
                    } else {
                        i++;
                        printIndex.add(String.valueOf(i));
                    }
                } else {
                    printIndex.add(String.valueOf(i));
                }
            }

            // mSumPage is reassigned on every copy, ending as the full queue length.
            for (int i = 0; i < mCopiesNum; i++) {
                mPrintPages.addAll(printIndex);
                mSumPage = mPrintPages.size();
            }
            mVSplitLine.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);
        }

    }

    private void onRollPaperClick() {
        // Selects roll paper (type 0). The device info is updated only when the model supports
        // roll paper by name (isRollPaperSupported); an online Wi-Fi device with another type gets
        // 0 in its stored info. mPaperType ends as 0 and is persisted.
        mTvRollPaper.setSelected(true);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);

        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);

        mLlContinuousPaper.setVisibility(View.VISIBLE);
        mLvTwoSidedPaper.setVisibility(View.GONE);
        lvTwoFacePaperTip.setVisibility(View.GONE);

        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && PrintManager2.getInstance().isRollPaperSupported(devInfo.getName()) && mPaperType != 0) {
            mPaperType = 0;
            devInfo.setA9576(mPaperType);//上一次选择的纸张保存在内存
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().saveLastPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(A4ExcelPrintActivity.this)) {
            if (mPaperType != 0) {
                DevInfo bean = PreferenceStore.getObjectAs(A4ExcelPrintActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                mPaperType = 0;
                bean.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                DeviceStore.updateDeviceA9576(A4ExcelPrintActivity.this, bean);
            }
        }

        mPaperType = 0;
        updataSetPaperView(false);
        // 记忆上一次Mark
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);

    }

    //点击双面折叠纸尺寸
    private void onTwoSidedFoldPagerClick() {
        // Selects paged paper (type 4) and shows the two-sided options and tip; device updates
        // follow the same pattern as the other paper handlers, and the view update passes true so
        // the two-sided toggle can appear.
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
        if (devInfo != null && 4 != mPaperType) {
            mPaperType = 4;
            devInfo.setA9576(mPaperType);//上一次选择的纸张保存在内存
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().saveLastPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(A4ExcelPrintActivity.this)) {
            if (mPaperType != 0) {
                DevInfo bean = PreferenceStore.getObjectAs(A4ExcelPrintActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                mPaperType = 0;
                bean.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                DeviceStore.updateDeviceA9576(A4ExcelPrintActivity.this, bean);
            }
        }

        mPaperType = 4;
        updataSetPaperView(true);
        // 记忆上一次Mark
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
    }

    /**
     * 在线编辑
     */
    private void onlineEditClick() {
        // Starts online editing of the stored document. It needs a signed-in user, a stored path,
        // a file of at most 10 MB (10 * 1024 * 1024 = 10,485,760 bytes) and the package checked
        // below installed. Without stored login data or document code an authorization dialog
        // launches a mini program carrying the URL-encoded user id as state; otherwise the file
        // digest is pre-uploaded and the upload dialog shown, and each later upload callback
        // continues only while that dialog is showing.
        try {

            //取出来的id没值说明没有登录
            if (getUsrId().isEmpty()) {
                loginPopup();
            } else {

                final String documentPath = PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", "");
                Logger2.d("path = " + documentPath);
                if (TextUtils.isEmpty(documentPath)) {
                    return;
                }

                File file0 = new File(documentPath);
                if (file0.length() > 1024 * 1024 * 10) {
                    showToast("暂不支持超过10M的文件编辑");
                    return;
                }

                PackageManager packageManager;
                packageManager = getPackageManager();
                Intent weChatIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                if (weChatIntent == null) {
                    ToastUtils.showTip("检测您的手机未安装微信!");
                    return;
                }

                final String tencentZbbLoginData = PreferenceStore.getStringWithDefault(this, "KEY_NAME_TENCENT_INFO", "");
                final String tenDocCode = PreferenceStore.getStringWithDefault(this, "KEY_NAME_TX_DOCUMENT_CODE", "");

                if (TextUtils.isEmpty(tencentZbbLoginData) || TextUtils.isEmpty(tenDocCode)) {
                    if (mTencentLoginDialog == null) {
                        mTencentLoginDialog = new PrintAuthDialog(A4ExcelPrintActivity.this);
                    }

                    mTencentLoginDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean data) {
                            try {
                                A4ExcelPrintActivity.this.launchMiniProgram(ApiKeys.apiKey, "gh_252c5f06840b",
                                        "packages/miniapp-open/open-auth/open-auth?client_id=" +
                                                URLEncoder.encode("YOUR_CLIENT_ID", "UTF-8") +
                                                "&state=" + URLEncoder.encode(String.valueOf(UserManager.getInstance().getUserId()), "UTF-8") +
                                                "&redirect_uri=" + URLEncoder.encode(ApiUrls.getQqDocsRedirectUrl(), "UTF-8") +
                                                "&response_type=code&scope=all");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    if (!mTencentLoginDialog.isShowing()) {
                        mTencentLoginDialog.show();
                    }

                } else {
                    //开始上传
                    File file = new File(documentPath);
                    final String sha = FileDigestUtils.getDigest(file);

                    disLoading();
                    mHpApi.preUploadTxDocument(sha, file, A4ExcelPrintActivity.this);

                    if (mDocUploadingDialog == null) {
                        mDocUploadingDialog = new FileUploadDialog(this);
                    }
                    mDocUploadingDialog.setMessage("文件上传中...");

                    if (!mDocUploadingDialog.isShowing()) {
                        mDocUploadingDialog.show();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SendPrintEntity getSendPrintEntity(A4ExcelPrintActivity mA4ExcelPrintActivity) {
        return mA4ExcelPrintActivity.mSendPrintEntity;
    }


    public static void updatePaperType(A4ExcelPrintActivity a, int itemPosition) {
        a.setPaperType6(itemPosition);
    }

    public static int getStartPage(A4ExcelPrintActivity mA4ExcelPrintActivity) {
        return mA4ExcelPrintActivity.mStartPage;
    }

    public static String getTextContent(A4ExcelPrintActivity mA4ExcelPrintActivity, boolean b1) {
        return mA4ExcelPrintActivity.setTextContent(b1);
    }

    public static int getSumPage(A4ExcelPrintActivity mA4ExcelPrintActivity) {
        return mA4ExcelPrintActivity.mSumPage;
    }

    public static void refreshTextContent(A4ExcelPrintActivity a) {
        a.setTextContent();
    }

    /**
     * The refresh methods only change the selected views and mPaperType; unlike the click handlers
     * they store nothing and leave the device info alone.
     */
    private void refreshBlackPaperView() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvBlackPaper.setSelected(true);
        mTvTwoSidedFoldPager.setSelected(false);
        //设置字体正常
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mPaperType = 3;
        updataSetPaperView(false);
    }

    private void refreshFoldPaperView() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(true);
        tvFoldPaperTip.setSelected(true);
        mTvBlackPaper.setSelected(false);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);
        mPaperType = 1;
        updataSetPaperView(false);
    }

    private void refreshRollPaperView() {
        mTvRollPaper.setSelected(true);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvBlackPaper.setSelected(false);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.VISIBLE);
        mLvTwoSidedPaper.setVisibility(View.GONE);
        mPaperType = 0;
        updataSetPaperView(false);
    }

    private void refreshSidedFoldPagerView() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvBlackPaper.setSelected(false);
        mTvTwoSidedFoldPager.setSelected(true);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT_BOLD);
        mLvTwoSidedPaper.setVisibility(View.VISIBLE);
        mPaperType = 4;
        updataSetPaperView(true);
    }

    public static String getTaskType(A4ExcelPrintActivity mA4ExcelPrintActivity) {
        return mA4ExcelPrintActivity.mTaskType;
    }

    public static void applyThickness(A4ExcelPrintActivity a) {
        a.setThickness();
    }

    private void setThickness() {
        // Sends the density to the printer. Success starts the first page through
        // onDocPrintComplete; failure closes the progress popup, shows an error, hides loading and
        // clears isPrinting.
        PrintManager2.getInstance().setThickness(mDensityType, new OnSetThicknessListener() {
            @Override
            public void onSetThickness(boolean b, int alertType) {
                if (b) {
                    onDocPrintComplete();
                } else {
                    if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null) {
                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                    }
                    ToastUtils.showError("打印失败");
                    disLoading();
                    setIsPrinting(A4ExcelPrintActivity.this, false);
                }
            }
        });
    }

    private void saveHistory() {
        // Adds a history record for this print and pushes the list to Flutter. It returns when
        // history is off or on the back pass of a two-sided job, so a two-sided job leaves one
        // record. The record this screen was opened from is removed first.
        if (!isSaveHistory) {
            return;
        }
        if (selectTwoFace() && mTvTwoSidedPrint.isSelected() &&
                isSuportTwoSidedPrint && !isFront) {
            return;
        }

        String data = PreferenceStore.getStringWithDefault(this, SPKey.PRINTRECORD.getKey(), "");

        List<CacheRecordBean> cacheRecordBeans = JsonUtils.parseList(data, CacheRecordBean.class);
        if (cacheRecordBeans == null) {
            cacheRecordBeans = new ArrayList<>();
        }

        if (mCacheRecordBean != null) {
            for (int i = 0; i < cacheRecordBeans.size(); i++) {
                if (cacheRecordBeans.get(i).getId() == mCacheRecordBean.getId()) {
                    cacheRecordBeans.remove(i);
                    break;
                }
            }
        }

        CacheRecordBean bean = new CacheRecordBean();
        long time = System.currentTimeMillis();
        // The id comes from the last entry, not the largest: ids [1, 2, 5] give 6, an empty list
        // gives 1, and reprinting record 3 from [1, 2, 3] removes it and gives 3 again.
        int id = cacheRecordBeans.size() == 0 ? 1 : cacheRecordBeans.get(cacheRecordBeans.size() - 1).getId() + 1;

        bean.setId(id);
        bean.setRecordTime(TimeFormatter.format(time));
        bean.setGroupType("File");
        bean.setType(mFileTabType);
        bean.setTitle(mFileName);
        bean.setDocType(mFileType);
        bean.setImgUrl(mFileImgUrl);
        bean.setUrl(mFileUrl);
        bean.setRange(mRange);
        bean.setEvenId(mEvenId);
        bean.setEvenDescribe(mEvenDescribe);
        // Reads the business number list created in doClickPrint; an empty list stores an empty
        // serial.
        bean.setCreateBusinessNum(mCreateBusinessNumEntityList.size() > 0 ? mCreateBusinessNumEntityList.get(0).getBusinessSerialNum() : "");
        bean.setFromSuportTwoFacePrint(isFromSuportTwoFacePrint);
        bean.setEditModel(mEditModel);

        cacheRecordBeans.add(bean);
        PreferenceStore.putString2(this, SPKey.PRINTRECORD.getKey(), JsonUtils.toJson(cacheRecordBeans));
        // The Flutter push is posted, so it runs after this call returns.
        new Handler().post(() -> refreshHistoryData());

    }

    /**
     * 当前打印模版是否支持双面
     */
    private boolean selectTwoFace() {
        // True when the paged-paper button or the fixed fold option is selected, or the device is
        // a P90; most two-sided checks start with it.
        return mTvTwoSidedFoldPager.isSelected() || mTvFoldPaperP90.isSelected() || PrintManager2.getInstance().isP90Device();
    }

    /**
     * 设置缓存纸张类型
     */
    private void setCaChePaperType(int type) {
        // Like setPaperType6 but refreshes the paper views immediately instead of posting.
        // Appending the int 47 builds the same key text as the "47" string used elsewhere.
        this.mPaperType = type;
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + 47, this.mPaperType);
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) {
            devInfo.setA9576(this.mPaperType);
            PrintManager2.getInstance().setPaperType(this.mPaperType);
            PrintManager2.getInstance().savePaperType(this.mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }
        setTextContent(false);
    }

    private void setMoreSettingsContent() {
        // Builds the summary "paper、density、N份  |  更多设置": type 4, density 2 and 3 copies give
        // 分页纸、高、3份. Exceptions are only printed.
        try {
            mTvMoreSettings.setText(String.format("%s、%s、%d份  |  更多设置",
                    mPaperType == 0 ? "卷纸" : mPaperType == 1 ||
                            mPaperType == 3 ? "黑标折叠纸" : mPaperType == 4 ? "分页纸" : "A4纸",
                    mDensityType == 0 ? "低" : mDensityType == 1 ? "适中" : "高",
                    mCopiesNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置纸张类型
     */
    private void setPaperType6(int type) {
        // Stores the paper type, copies it into a known model's device info, printer state and
        // device store, then posts the paper view refresh.
        this.mPaperType = type;
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + 47, this.mPaperType);
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) {
            devInfo.setA9576(this.mPaperType);
            PrintManager2.getInstance().setPaperType(this.mPaperType);
            PrintManager2.getInstance().savePaperType(this.mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }
        setTextContent();
    }

    public static boolean getTearPaperPrint(A4ExcelPrintActivity activity) {
        return activity.mTearPaperPrint;
    }

    public static void callShowPrintDialog(A4ExcelPrintActivity activity, boolean numsQuestion, boolean isQuestion) {
        // The first flag is true on the Wi-Fi route and false elsewhere in doPrint; the second is
        // the two-sided choice.
        activity.showPrintDialog(numsQuestion, isQuestion);
    }

    public static TxUploadDocumentEntity getUploadDocumentEntity(A4ExcelPrintActivity activity) {
        return activity.mUploadDocumentEntity;
    }

    public static void callUpdataSetPaperView(A4ExcelPrintActivity activity, boolean isQuestion) {
        activity.updataSetPaperView(isQuestion);
    }

    public static int getWifiPrintCopiesNum(A4ExcelPrintActivity activity) {
        return activity.mWifiPrintCopiesNum;
    }

    public static WifiPrintHandler getWifiPrintHandler(A4ExcelPrintActivity activity) {
        return activity.mWifiPrintHandler;
    }

    public static float getPagerH(A4ExcelPrintActivity activity) {
        return activity.pagerH;
    }

    public static float getPagerW(A4ExcelPrintActivity activity) {
        return activity.pagerW;
    }

    private void showPrintDialog(boolean numsQuestion, boolean isQuestion) {

        // Builds the queue for the current pass and opens the progress popup. On show, Wi-Fi
        // devices request a business number and others send the density; both continue into
        // onDocPrintComplete. The listener turns the popup's button positions into close, cancel,
        // continue, refresh and resume actions.
        mPrintPages.clear();
        List<String> printPages = new ArrayList<>();

        isSuportTwoSidedPrint = mEndPage - mStartPage > 0;//大于一页的内容支持打印两面

        // Front pass of pages 1–5 gives 0, 2, 4 and the back pass 1, 3, 5; a single-sided range
        // adds every index.
        for (int i = mStartPage - 1; i < mEndPage; i++) {

            if (selectTwoFace() && mTvTwoSidedPrint.isSelected() &&isSuportTwoSidedPrint) {//支持双面打印时

                if (isFront) {//如果是正面
                    printPages.add(String.valueOf(i));  // 0 1
                    i = i + 1;
                } else {
                    i = i + 1;
                    printPages.add(String.valueOf(i)); //1  3
                }
            } else {
                printPages.add(String.valueOf(i));
            }

        }

        Logger.info("Pages:" + new Gson().toJson(printPages));

        // Each copy appends the same list: 2 copies of [0, 2, 4] give six entries and mSumPage 6.
        for (int i = 0; i < mCopiesNum; i++) {
            mPrintPages.addAll(printPages);
            mSumPage = mPrintPages.size();
        }

        Logger.info("mPrintPages:" + new Gson().toJson(mPrintPages));

        // Only the front pass decides the blank back page: 5 pages give (5 - 1) % 2 == 0, true; 4
        // pages give false.
        if (isFront) {
            frontLastIsEmptyBitmap = (mEndPage - mStartPage) % 2 == 0 ? true : false;
        }

        // Arguments: route flag, total pages, two-sided only for multi-page ranges, front-pass
        // flag, one-based first page from the queue head, paper size, and physical length on roll
        // paper.
        mCustomA4PrintPopup = new CustomA4PrintPopup(A4ExcelPrintActivity.this, numsQuestion,
                mSumPage,
                isQuestion && isSuportTwoSidedPrint,
                isFront && isSuportTwoSidedPrint,
                Integer.parseInt(mPrintPages.get(0)) + 1,
                pagerW, pagerH,
                mTvPhysicalLength.isSelected() && mPaperType == 0, new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(int position) {

                Logger.debug("******************* printState ******************* " + position);
                // Position -300 asks to close; it is tested on its own, so the later checks still
                // run with the same position.
                if (position == -300) {//关闭打印

                    triggerAlertWifiPrintClosePop(A4ExcelPrintActivity.this);
                }

                // -100 forces paged paper; -200 restarts Wi-Fi status polling.
                if (position == -100) {
                    updatePaperType(A4ExcelPrintActivity.this, 4);
                } else if (position == -200) {//刷新打印
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(1);
                }

                // Cancel: for paper types 1, 3 and 4 the next print starts on the back side and
                // KEY_CANCEL_PRINT is stored, and the queue is cleared. The cancel flag is then
                // set only if isFront is still true, which is not the case for those three types
                // since they were just switched to the back side.
                if (position == -1) {//取消打印
                    //点取消时，需要将正面更新为反面
                    if (getPaperType(A4ExcelPrintActivity.this) == 1 ||
                            getPaperType(A4ExcelPrintActivity.this) == 3 ||
                            getPaperType(A4ExcelPrintActivity.this) == 4) {
                        setIsFront(A4ExcelPrintActivity.this, false);
                    }

                    if (getPaperType(A4ExcelPrintActivity.this) == 1 ||
                            getPaperType(A4ExcelPrintActivity.this) == 3 || getPaperType(A4ExcelPrintActivity.this) == 4) {
                        PreferenceStore.putBoolean(A4ExcelPrintActivity.this, "KEY_CANCEL_PRINT", true);
                    }

                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);
                    getPrintPages(A4ExcelPrintActivity.this).clear();

                    if (chooseTwoFace(A4ExcelPrintActivity.this)) {
                        if (mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint(A4ExcelPrintActivity.this) && isFront(A4ExcelPrintActivity.this)) {
                            setIsCancelTwoFacePrint(A4ExcelPrintActivity.this, true);
                        }
                    }

                } else if (position == 0) {//0是继续打印
                    // Continue: refills the queue with every index of the range for each copy,
                    // without two-sided stepping, and prints it.
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);
                    getPrintPages(A4ExcelPrintActivity.this).clear();

                    List<String> pages = new ArrayList<>();
                    for (int i = getStartPage(A4ExcelPrintActivity.this) - 1; i < getEndPage(A4ExcelPrintActivity.this); i++) {
                        pages.add(String.valueOf(i));
                    }

                    for (int i = 0; i < getCopiesNum(A4ExcelPrintActivity.this); i++) {
                        getPrintPages(A4ExcelPrintActivity.this).addAll(pages);
                        setSumPage(A4ExcelPrintActivity.this, getPrintPages(A4ExcelPrintActivity.this).size());
                    }

                    onDocPrintComplete();

                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(0);

                } else if (position == 1) {//1是取消
                    // Position 1 resets the paper flags and closes the popup but keeps the queue.
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);

                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();

                } else if (position == 2) {//2是刷新
                    // Refresh: reloads the stored paper type. If roll paper data is still being
                    // processed only the button label changes. Otherwise, with pages left, the
                    // popup shows the current page (two-sided) or the remaining count; on Wi-Fi
                    // the printer status is checked after 3.5 s, true showing the blocking status
                    // popup and false rendering the next page, while other connections print at
                    // once.
                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);

                    setPaperType(A4ExcelPrintActivity.this, PreferenceStore.getInt(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperSetting(), PrintManager2.getInstance().isRollPaperUnsupported() || PrintManager2.getInstance().isCutSheetOnly()));
                    if (isDealProgressing(A4ExcelPrintActivity.this)) {
                        if (getPaperType(A4ExcelPrintActivity.this) == 0) {
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnTitle(true);
                            return;
                        }
                    }

                    if (getPrintPages(A4ExcelPrintActivity.this).size() > 0) {
                        if (mTvTwoSidedPrint.isSelected() && chooseTwoFace(A4ExcelPrintActivity.this)
                                && isSuportTwoSidedPrint(A4ExcelPrintActivity.this)) {
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setmCurPage(Integer.parseInt(getPrintPages(A4ExcelPrintActivity.this).get(0)) + 1);
                        } else {
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(getPrintPages(A4ExcelPrintActivity.this).size());
                        }

                        if (PrintManager2.getInstance().isWifiConnected()) {
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                                        @Override
                                        public void onPrintStatus(boolean ready) {
                                            if (ready) {
                                                if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                                                    if (getPrintPages(A4ExcelPrintActivity.this).size() > 0) {
                                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).setOutPaperTypeHint(
                                                                getSumPage(A4ExcelPrintActivity.this) - getPrintPages(A4ExcelPrintActivity.this).size());
                                                    }
                                                }

                                                CustomA4WifiStatusPopup mCustomA4PrintPopup2 = new CustomA4WifiStatusPopup(A4ExcelPrintActivity.this);
                                                new PopupBuilder.Builder(A4ExcelPrintActivity.this)
                                                        .dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                                                    @Override
                                                    public void onDismiss(BasePopupView popupView) {
                                                        super.onDismiss(popupView);
                                                        if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                                                            getPrintPages(A4ExcelPrintActivity.this).clear();
                                                        }
                                                        setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                                        setIsPrinting(A4ExcelPrintActivity.this, false);
                                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                                                        getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                                                    }
                                                }).dismissOnBackPressed(false).isDestroyOnDismiss(false)
                                                        .asCustom(mCustomA4PrintPopup2).show();
                                            } else {
                                                dealPrintContent(A4ExcelPrintActivity.this);
                                            }
                                        }
                                    });
                                }
                            }, 3500);

                        } else {
                            onDocPrintComplete();
                        }
                    }

                } else if (position == 10010) {

                    // 10010 is the label set after a tear-off roll page on Wi-Fi; it reloads the
                    // paper type and prints the next page.
                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);

                    setPaperType(A4ExcelPrintActivity.this, PreferenceStore.getInt(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperSetting(), PrintManager2.getInstance().isRollPaperUnsupported() || PrintManager2.getInstance().isCutSheetOnly()));
                    if (isDealProgressing(A4ExcelPrintActivity.this)) {
                        if (getPaperType(A4ExcelPrintActivity.this) == 0) {
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnTitle(true);
                            return;
                        }
                    }
                    if (getPrintPages(A4ExcelPrintActivity.this).size() > 0) {
                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(getPrintPages(A4ExcelPrintActivity.this).size());
                        onDocPrintComplete();
                    }
                } else if (position == 3) {
                    // Position 3 works like refresh, but for two-sided jobs it also clears the
                    // paper hint, forces type 4 into storage and the device, refreshes the text,
                    // then prints 500 ms later.
                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);

                    setPaperType(A4ExcelPrintActivity.this, PreferenceStore.getInt(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperSetting(), PrintManager2.getInstance().isRollPaperUnsupported() || PrintManager2.getInstance().isCutSheetOnly()));
                    if (isDealProgressing(A4ExcelPrintActivity.this)) {
                        if (getPaperType(A4ExcelPrintActivity.this) == 0) {
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnTitle(true);
                            return;
                        }
                    }

                    if (getPrintPages(A4ExcelPrintActivity.this).size() > 0) {
                        if (mTvTwoSidedPrint.isSelected() && chooseTwoFace(A4ExcelPrintActivity.this)
                                && isSuportTwoSidedPrint(A4ExcelPrintActivity.this)) {
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnTitle(true);
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setmCurPage(Integer.parseInt(getPrintPages(A4ExcelPrintActivity.this).get(0)) + 1);
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTwoFaceErrorPaperHint(false);
                            setPaperType(A4ExcelPrintActivity.this, 4);
                            PreferenceStore.putInt(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", getPaperType(A4ExcelPrintActivity.this));
                            DevInfo devInfo = PrintManager2.getInstance().getCurrentDevInfo();
                            if (devInfo != null && PrintManager2.getInstance().isDeviceConnected()) {
                                devInfo.setA9576(getPaperType(A4ExcelPrintActivity.this));
                                PrintManager2.getInstance().setPaperType(getPaperType(A4ExcelPrintActivity.this));
                                PrintManager2.getInstance().setMediaType(getPaperType(A4ExcelPrintActivity.this));
                                DeviceStore.saveDevInfo(A4ExcelPrintActivity.this, devInfo);
                            }
                            refreshTextContent(A4ExcelPrintActivity.this);
                        } else {
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(getPrintPages(A4ExcelPrintActivity.this).size());
                        }

                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onDocPrintComplete();
                            }
                        }, 500);

                    }
                }
            }

        });

        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        // Dismissing the progress popup stops polling; showing it clears the overheat warning and
        // starts the job.
        builder.setPopupCallback(new PopupDismissListener() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                try {
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onShow(BasePopupView popupView) {
                super.onShow(popupView);
                if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null) {
                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).setOverHeat(false);
                }

                if (PrinterHelper.getInstance().isWifiDeviceOnline(A4ExcelPrintActivity.this)) {
                    PreferenceStore.putBoolean(A4ExcelPrintActivity.this, "STATUS_LOW_POWER", false);
                    // The business number reply continues to onDocPrintComplete; STATUS_LOW_POWER
                    // is reset first.
                    onCreateBusinessNum();//创建业务编号
                } else {
                    applyThickness(A4ExcelPrintActivity.this);
                }
            }
        });
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(false);
        builder.isDestroyOnDismiss(false);
        builder.asCustom(mCustomA4PrintPopup).show();

    }

    private void updataSetPaperView(boolean isQuestion) {
        // the roll paper option is hidden on models that cannot feed roll paper
        mTvRollPaper.setVisibility(!PrintManager2.getInstance().isCutSheetOnly() && !PrintManager2.getInstance().isFixedSheetOnly()
                && !PrintManager2.getInstance().isNoRollFeed() && !PrintManager2.getInstance().isRollPaperUnsupported() ? 0 : 8);
        if (curDevInfo != null && PrintManager2.getInstance().isDeviceConnected()) {
            if (PrintManager2.getInstance().isRollPaperUnsupported()) {
                mTvRollPaper.setVisibility(View.GONE);
            }
            boolean isSingleFacePrint = PreferenceStore.getBoolean(this, "is_single_face_print", true);
            mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
            mLvTwoSidedPaper.setVisibility(View.GONE);
            if (isFromSuportTwoFacePrint && isQuestion) {
                mTvTwoSidedPrint.setVisibility(View.VISIBLE);
                if (isSingleFacePrint) {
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
            } else {
                mTvTwoSidedPrint.setVisibility(View.GONE);
                mTvSinglePrint.setSelected(true);
                mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                mTvTwoSidedPrint.setSelected(false);
                lvTwoFacePaperTip.setVisibility(View.GONE);
                mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
            }
            if (mPaperType == 4) {
                mLvTwoSidedPaper.setVisibility(View.VISIBLE);
            }
        } else {
            mLvTwoSidedPaper.setVisibility(View.GONE);
            mTvTwoSidedFoldPager.setVisibility(View.GONE);
            lvTwoFacePaperTip.setVisibility(View.GONE);
        }
    }
    public static CustomA40PaperErrorTipPopup getPaperErrorTipPopup(A4ExcelPrintActivity activityPaperErrorTipPopup) {
        return activityPaperErrorTipPopup.paperErrorTipPopup;
    }


    //初始化数据
    @Override
    public void initData() {
        // Reads the intent, restores stored settings and starts loading the document. The paper
        // and density buttons are clicked 200 ms and 400 ms later, so they read the fields set
        // below, and mHpApi and mBoxApi exist only once this method ends, so nothing earlier in it
        // may use them. KEY_EXCEL_PAGING_STATUS is written by onDealFile for wide Excel sheets;
        // the tip's action starts online editing.
        if (PreferenceStore.getBoolean(this,"KEY_EXCEL_PAGING_STATUS",false)){
            PopupHelper.showPopup(this,new CustomExcelPagingTipPop(this,v -> {
                onlineEdit(A4ExcelPrintActivity.this);
            }));
        }
        mWifiPrintHandler = new WifiPrintHandler(this);

        // PaperPrintBean and CacheRecordBean arrive as Serializable extras; either may be null.
        mPaperPrintBean = (PaperPrintBean) getIntent().getSerializableExtra("bean");
        isFromSuportTwoFacePrint = getIntent().getBooleanExtra("a4_print_suport_two_face_print", true);
        mCacheRecordBean = (CacheRecordBean) getIntent().getSerializableExtra("a4_print_cache_record_bean");
        mFileTabType = getIntent().getIntExtra("a4_print_file_tab_type", 1);
        mFileType = getIntent().getStringExtra("a4_print_file_type");
        mFileName = getIntent().getStringExtra("a4_print_file_name");
        mFileImgUrl = getIntent().getStringExtra("a4_print_file_img_url");


        mRange = getIntent().getIntExtra("box_print_range", 0);
        mFileUrl = getIntent().getStringExtra("box_preview_ulr");
        mFileId = getIntent().getIntExtra("box_preview_fileId", 1);
        mEvenId = getIntent().getStringExtra("box_umeng_evenid");
        mEvenDescribe = getIntent().getStringExtra("box_umeng_describe");

        isShowSelect = getIntent().getBooleanExtra("a4_print_test_pic", false);
        isSaveHistory = getIntent().getBooleanExtra("a4_print_save_history", true);
        mTaskType = getIntent().getStringExtra("task_type");
        if (getIntent() != null) {
            mEditModel = getIntent().getIntExtra("editModel", -1);
            // Print mode is remembered per edit model under A4MODULEPRINTMODE + mEditModel;
            // PrintConfigHelper supplies the default for a model not yet stored.
            boolean mRecordPrintMode = PreferenceStore.getBoolean(A4ExcelPrintActivity.this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel,
                    PrintConfigHelper.getInstance().isNotExcludedType(mEditModel)
            );
            mIsTextPrint = mRecordPrintMode;
        }
        // The click runs the mode handler, which also sets the watermark row.
        if (mIsTextPrint){
            mTvTextPrint.performClick();
        }else {
            mTvPicTextPrint.performClick();
        }

        boolean isCheck = PreferenceStore.getBoolean(this, "KET_REMOVE_WATERMARK", false);
        mSwitchWechat.setChecked(isCheck);

        isMoudelPrint = getIntent().getBooleanExtra("a4_modul_print", false);
        // Template printing forces image mode after that click, so only the field changes.
        if (isMoudelPrint) {
            mIsTextPrint = false;
        }
        mLvPrintTyper.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);
        mLvPrintTip.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);
        mLvPrintRange.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);
        mVSplitLine.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);

        curDevInfo = PrintManager2.getInstance().getDevInfo();

        updataSetPaperView(false);

        // The stored paper type read here is the one copied to the device info further down.
        mPaperType = PreferenceStore.getIntWithFlags(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", 0,PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());

        mTvRollPaper.setVisibility(PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isP85Device() ? View.GONE : View.VISIBLE);

        // P85, P90 and B3 devices show one fixed option instead of the paper panel; P85 and P90
        // also select the paged button and allow two-sided.
        if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isB3Device()) {
            mTvFoldPaperP90.setVisibility(View.VISIBLE);
            mLlPaperA4.setVisibility(View.GONE);
            // 选中
            mTvFoldPaperP90.setSelected(true);
            mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
            String text = PrintManager2.getInstance().isB3Device() ? "" : "";
            mTvFoldPaperP90.setText(text);
            if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()) {
                mTvTwoSidedFoldPager.performClick();
                updataSetPaperView(true);
            }
        } else {
            mTvFoldPaperP90.setVisibility(View.GONE);
            mLlPaperA4.setVisibility(View.VISIBLE);
            // Other devices restore the selection 200 ms later by clicking the stored type's
            // button; type 4 needs device info and an A40 series model, and anything else falls
            // back to roll paper.
            ThreadUtils.postDelayed(() -> {
                if (getPaperType(A4ExcelPrintActivity.this) == 1) {
                    mTvFoldPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                    mLvTwoSidedPaper.setVisibility(View.GONE);
                } else if (getPaperType(A4ExcelPrintActivity.this) == 3) {
                    mTvBlackPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                    mLvTwoSidedPaper.setVisibility(View.GONE);
                } else if (getPaperType(A4ExcelPrintActivity.this) == 4 && PrintManager2.getInstance().getDevInfo() != null && PrintManager2.getInstance().isA40Series()) {
                    mTvTwoSidedFoldPager.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                    mLvTwoSidedPaper.setVisibility(View.VISIBLE);
                    callUpdataSetPaperView(this, true);
                } else {
                    setPaperType(A4ExcelPrintActivity.this, 0);
                    mTvRollPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.VISIBLE);
                    mLvTwoSidedPaper.setVisibility(View.GONE);
                }
            }, 200);
        }
        if (PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isP85Device()) {
            mTvRollPaper.setVisibility(View.GONE);
        }
        DevInfo dev = PrintManager2.getInstance().getDevInfo();
        // A known model gets the stored type in its device info, printer state and device store.
        if (dev != null && PrintManager2.getInstance().isKnownModel(dev.getName())) {
            dev.setA9576(mPaperType);
            PrintManager2.getInstance().updatePaperType(mPaperType);
            PrintManager2.getInstance().syncPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, dev);
        }
        // Each opening starts in A4 length.
        mTvA4Length.setSelected(true);
        mTvPhysicalLength.setSelected(false);

        mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
        mTvPhysicalLength.setTypeface(Typeface.DEFAULT);

        //浓度
        mDensityType = PreferenceStore.getInt(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "46", 1);
        ThreadUtils.postDelayed(() -> {
            if (getDensityType(A4ExcelPrintActivity.this) == 0) {
                mTvDensityThin.performClick();
            } else if (getDensityType(A4ExcelPrintActivity.this) == 2) {
                mTvDensityRich.performClick();
            } else {   //默认中
                mTvDensityMedium.performClick();
            }
        }, 400);
        // Loading stays up until getPdf's load or error callback hides it.
        showLoading(false);
        if (mFileUrl != null) {
            getPdf(mFileUrl);
        }
        // The queue starts with index 0 until a print rebuilds it.
        mPrintPages.add("0");

        // The Flutter channel is created once per activity.
        if (mMethodChannel == null) {
            mMethodChannel = new MethodChannel((MyApplication.getFlutterEngine()).getDartExecutor(), "refreshPrintHistory");
        }
        //pdf设置
        pdfview.setSwipeEnabled(false);
        pdfview.enableRenderDuringScale(false);
        pdfview.useBestQuality(true);
        pdfview.setMaxZoom(1.0f);
        pdfview.setMidZoom(1.0f);
        // The listener removes itself after the first layout, recording the width once.
        pdfview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pdfview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setWidth(A4ExcelPrintActivity.this,pdfview.getWidth());
            }
        });

        mTvRollPaper.setVisibility(PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isP85Device() ? View.GONE : View.VISIBLE);
        if (dev != null && PrintManager2.getInstance().isA40Series()) {
            if (PrintManager2.getInstance().isP85Device()) {
                mTvRollPaper.setVisibility(View.GONE);
            }
            mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
            if (mPaperType == 4) {
                mLvTwoSidedPaper.setVisibility(View.VISIBLE);
            }
        }
        setFoldPaperText();
        // An online Wi-Fi device without PrintManager2 device info gets a toast pointing to the
        // paper type setting.
        if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && dev == null) {
            ToastUtils.show(String.format("当前纸张类型为【%s】，需要修改点击这里",
                    mPaperType == 0 ? "" : mPaperType == 1 || mPaperType == 3 ? "" : mPaperType == 4 ? "" : ""));
        }

        mHpApi = new HpApi(this);
        mBoxApi = new YinJiYunApiClient(this);
    }

    @Override
    public void getTxDocExportProgressCallback(boolean isSuccess, TxExportDocumentEntity txExportDocumentEntity, String msg) {

        // Export progress of the edited online document. At 100 the file is downloaded into a
        // folder named like the stored document's parent folder, then uploaded again through
        // onDealFile; below 100 the export is queried again with mOperationID. Failure or an
        // exception hides the loading dialog and drops the upload dialog.
        try {
            if (isSuccess){
                if (txExportDocumentEntity.getProgress() == 100){
                    //保存到本地文件
                    String lastFolderName = "";
                    String oldPath = PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", "");// 文件本地路径
                    try {
                        Logger2.d("oldPath = " + oldPath);
                        // The folder name is the last segment of the parent path:
                        // /storage/docs/work/a.docx gives work.
                        String parentFolderPath = new File(oldPath).getParent();
                        String[] split = parentFolderPath.split("/");
                         lastFolderName = split[split.length - 1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Text extensions are removed from the name before mFileType is appended.
                    mFileName  = mFileName.replace(".txt","");
                    mFileName  = mFileName.replace("","");
                    mFileName  = mFileName.replace("","");
                    mFileName  = mFileName.replace("","");
                    mFileName  = mFileName.replace(".Txt","");
                    mFileName   = mFileName.replace("","");
                    mFileName  = mFileName.replace(".TXT","");

                    DownloadUtils.downloadDocument(A4ExcelPrintActivity.this, lastFolderName, mFileName +  "" + mFileType, txExportDocumentEntity.getUrl(), new OnBaiduDownloadListener() {
                        @Override
                        public void onDownloadStartCallBack() {

                        }

                        @Override
                        public void onDownloadProgressCallBack(Progress progress) {

                        }

                        @Override
                        public void onDownLoadCallBack(String localFile) {
                            try {
                                if (!TextUtils.isEmpty(localFile)) {
                                    setFileUrl(A4ExcelPrintActivity.this,localFile);
                                    dealFile(A4ExcelPrintActivity.this);
                                }else {
                                    A4ExcelPrintActivity.this.showToast("文件下载失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else{
                    mHpApi.exportTxDocument(mUploadDocumentEntity.getID(), mOperationID, this);
                }
            }else {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                mDocUploadingDialog = null;
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }

        }catch (Exception e){
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mDocUploadingDialog = null;
            e.printStackTrace();
        }

    }
    @Override
    public void getTxDocImportProgressCallback(boolean isSuccess, TxUploadDocumentEntity txUploadDocumentEntity, String msg) {
        // Import progress: while the upload dialog shows, 100 keeps the entity, opens the document
        // in the mini program with its URL-encoded address and closes the dialog, and lower values
        // query again. A dismissed dialog ends the loop by dropping the field.
        try {
            if (isSuccess) {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.setMessage(String.format("", txUploadDocumentEntity.getProgress()));
                    if (txUploadDocumentEntity.getProgress() == 100){
                        mUploadDocumentEntity = txUploadDocumentEntity;
                        launchMiniProgram(ApiKeys.apiKey, "", "pages/detail/detail?url="+ URLEncoder.encode(txUploadDocumentEntity.getUrl(),"UTF-8"));
                        mDocUploadingDialog.dismiss();
                    }else{
                        mHpApi.queryTxDocImportProgress(mImportEntity.getProgressQueryID(), this);
                    }
                }else {
                    mDocUploadingDialog = null;
                }
            }else {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mDocUploadingDialog = null;
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        }catch (Exception e){
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mDocUploadingDialog.dismiss();
            }
            mDocUploadingDialog = null;
            disLoading();
            e.printStackTrace();
        }
    }


    @Override
    public void getUserInfoCallback(boolean isSuccess, TxUserInfoEntity txUserInfoEntity, String msg) {
        // After user info arrives, repeats the upload start of onlineEditClick: digest, pre-upload
        // and the upload dialog, creating HpApi if needed.
        try {
            if (isSuccess) {
                String path = PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", "");// 文件本地路径
                File file = new File(path);
                String digest = FileDigestUtils.getDigest(file);
                disLoading();

                if (mHpApi == null) {
                    mHpApi = new HpApi(this);
                }
                mHpApi.preUploadTxDocument(digest, file, this);

                if (mDocUploadingDialog == null){
                    mDocUploadingDialog = new FileUploadDialog(this);
                }
                mDocUploadingDialog.setMessage("");
                if (!mDocUploadingDialog.isShowing()){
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
        }catch (Exception e){
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mDocUploadingDialog.dismiss();
            }
            mDocUploadingDialog = null;
            disLoading();
            e.printStackTrace();
        }
    }


    @Override
    public void initListener() {
        // Header buttons: the montage button works only after PdfCore exists and asks for a
        // rearranged print preview; the other starts online editing.
        mTitleView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int viewId) {
                switch (viewId) {
                    case R.id.ivRight2:
                        if (A4ExcelPrintActivity.getMuPDFCore(A4ExcelPrintActivity.this) == null){
                            return;
                        }
                        if (A4ExcelPrintActivity.getExcelMontagePopup(A4ExcelPrintActivity.this) == null) {
                            A4ExcelPrintActivity.setExcelMontagePopup(A4ExcelPrintActivity.this,
                                    new CustomA4ExcelMontagePopup(A4ExcelPrintActivity.this,
                                    new OnCustomItemClickListener<Integer>() {
                                        @Override
                                        public void onCustomItemClick(int orientation, int direction, int bingImpose) {
                                            // The preview request uses the stored source file id,
                                            // the bound user id or 0, orientation 2 as landscape
                                            // with rotation, the chosen fit mode and the document
                                            // password if set; its reply reaches
                                            // onPrintPreviewCallback, which downloads and reloads
                                            // the PDF.
                                            long sourceFileId = PreferenceStore.getLong(A4ExcelPrintActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID", 0);
                                            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(A4ExcelPrintActivity.this, "boxUserInfo", BindUserEntity.class);
                                            PrintPreviewBean bean = new PrintPreviewBean();
                                            bean.setUserId(bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
                                            bean.setFileId(sourceFileId);
                                            bean.setLandscape(orientation == 2);
                                            bean.setFitMode(direction);
                                            bean.setRotate(orientation == 2);
                                            String docPassword = PreferenceStore.getStringWithDefault(A4ExcelPrintActivity.this, "KEY_NAME_DOCUMENT_PASSWORD", "");
                                            if (!TextUtils.isEmpty(docPassword)){
                                                bean.setPassword(docPassword);
                                            }
                                            showLoading(false);
                                            A4ExcelPrintActivity.getBoxApi(A4ExcelPrintActivity.this)
                                                    .getPrintPreview(bean, A4ExcelPrintActivity.this);
                                        }
                                    }));
                            // The popup is built once and kept, since it is not destroyed on
                            // dismiss.
                            new PopupFactory.PopupBuilder(A4ExcelPrintActivity.this)
                                    .hasShadowBg(false).isDestroyOnDismiss(false).isDismissOnTouchOutside(false)
                                    .asCustom(A4ExcelPrintActivity.getExcelMontagePopup(A4ExcelPrintActivity.this));
                        }
                        A4ExcelPrintActivity.getExcelMontagePopup(A4ExcelPrintActivity.this).show();
                        break;
                    case R.id.ivRight:
                        A4ExcelPrintActivity.onlineEdit(A4ExcelPrintActivity.this);
                       break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        // Binds views, styles the status bar, registers for bus events, resets the two-sided print
        // flag and keeps the screen on; onDestroy undoes the registration and the screen flag.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).fitsSystemWindows(true).init();
        IEventBus.register(this);
        PreferenceStore.putBoolean(this, "is_twosided_print", false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mTitleView.setIvRight2Visibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 returning OK sets up the paper options for the connected printer.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                //************** 来自正常连接  *************** //
                curDevInfo = PrintManager2.getInstance().getDevInfo();
                Logger2.info("来自正常连接");
                dealConnectedView();
            }
        }
    }

    @Override
    public void onA4WifiErrorCallback(String errorMsg) {
        // A Wi-Fi error shows its message, or a print failure text when empty, and closes the
        // progress popup.
        try {
            showToast(TextUtils.isEmpty(errorMsg) ? "打印失败" : errorMsg);
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成打印流水
     */
    public synchronized void onCreateBusinessNum() {
        // Requests a business number for a Wi-Fi job. An http URL is sent as it is, only while the
        // Wi-Fi device is online; a local file is uploaded first and its URI sent. Density goes
        // out as mDensityType * 2 + 1, so 0, 1, 2 become 1, 3, 5. The reply arrives in
        // onCreateBusinessNumCallback.
        Logger2.debug("******************* onCreateBusinessNum *******************");
        if (TextUtils.isEmpty(mFileUrl)) return;
        if (mFileUrl.startsWith("http")) {
            if (!PrinterHelper.getInstance().isWifiDeviceOnline(this)){
                return;
            }
            CreateBusinessNumBean createBusinessNumBean = new CreateBusinessNumBean();
            createBusinessNumBean.setConcentration(mDensityType * 2 + 1);
            createBusinessNumBean.setCopies(mCopiesNum);
            createBusinessNumBean.setPaperType(PrinterHelper.getInstance().convertPrintMode(mPaperType));
            createBusinessNumBean.setPp(String.valueOf(UserManager.getInstance().getUserId()));
            createBusinessNumBean.setPrintFileName(new File(mFileUrl).getName());
            createBusinessNumBean.setPrintMode(mIsTextPrint ? 1 : 2);
            // The serial number comes from the stored Wi-Fi device info.
            createBusinessNumBean.setSerialNo(PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class).getSn());
            createBusinessNumBean.setSrcUrl(mFileUrl);
            createBusinessNumBean.setStartPage(mStartPage);
            createBusinessNumBean.setEndPage(mEndPage);
            new A4WifiClient(this).createBusinessNum(createBusinessNumBean,this);
            return;
        }
        new ServerApi(this).uploadFile("a4_wifi", mFileUrl, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean success, UploadFileInfo uploadFileInfo) {
                if (success && uploadFileInfo != null && !TextUtils.isEmpty(uploadFileInfo.getUri())) {
                    A4ExcelPrintActivity.setFileInfo(A4ExcelPrintActivity.this, uploadFileInfo);
                    CreateBusinessNumBean createBusinessNumBean = new CreateBusinessNumBean();
                    createBusinessNumBean.setConcentration(A4ExcelPrintActivity.getDensityType(A4ExcelPrintActivity.this) * 2 + 1);
                    createBusinessNumBean.setCopies(A4ExcelPrintActivity.getCopiesNum(A4ExcelPrintActivity.this));
                    createBusinessNumBean.setPaperType(PrinterHelper.getInstance().convertPrintMode(A4ExcelPrintActivity.getPaperType(A4ExcelPrintActivity.this)));
                    createBusinessNumBean.setPp(String.valueOf(UserManager.getInstance().getUserId()));
                    createBusinessNumBean.setPrintFileName(uploadFileInfo.getName());
                    createBusinessNumBean.setPrintMode(A4ExcelPrintActivity.isTextPrint(A4ExcelPrintActivity.this) ? 1 : 2);
                    createBusinessNumBean.setSerialNo(PreferenceStore.getObjectAs(A4ExcelPrintActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class).getSn());
                    createBusinessNumBean.setSrcUrl(uploadFileInfo.getUri());
                    createBusinessNumBean.setStartPage(A4ExcelPrintActivity.getStartPage(A4ExcelPrintActivity.this));
                    createBusinessNumBean.setEndPage(A4ExcelPrintActivity.getEndPage(A4ExcelPrintActivity.this));
                    new A4WifiClient(A4ExcelPrintActivity.this).createBusinessNum(createBusinessNumBean,A4ExcelPrintActivity.this);
                } else {
                    Logger2.info("上传文件失败");
                }
            }

            @Override
            public void onUploadProgress(long total, long curSize) {
                if (total >= curSize) {
                    // Percent is curSize / total * 100: 500,000 of 2,000,000 bytes gives 25.
                    Logger2.info("上传进度：total：" + total + " curSize：" + curSize + " percent：" + (int) ((curSize / (float) total) * 100));
                }
            }
        });
    }

    @Override
    public void onCreateBusinessNumCallback(CreateBusinessNumEntity entity) {
        // Keeps the business number, saves history for normal prints and starts the first page; a
        // null reply or exception closes the progress popup.
        try {
            if (entity != null) {
                mCreateBusinessNumEntityList.add(entity);
                if (!isMoudelPrint && mPaperPrintBean == null) {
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
            Logger2.debug("onSendWifiPrintCallback：发送打印数据失败");
            showToast("打印失败");
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Removes every queued poll, releases the screen flag, resets Utils, clears the document
        // password and study item, unbinds views, closes PdfCore and unregisters from the bus.
        super.onDestroy();
        if (mWifiPrintHandler != null) {
            mWifiPrintHandler.removeCallbacksAndMessages(null);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            Utils.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceStore.putString(this, "KEY_NAME_DOCUMENT_PASSWORD", "");
        PreferenceStore.putInt(this, "KEY_STUDY_ITEM_CLICK", -1);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (null != mMuPDFCore) {
            mMuPDFCore.close();
        }
        mMuPDFCore = null;
        IEventBus.unRegister(this);
    }

    public synchronized void onDocPrintComplete() {
        // Moves to the next page. With pages queued it renders the head at once, except for the
        // first page on a connected printer, where a true status shows the blocking status popup
        // and false renders. An empty queue closes the progress popup.
        Logger2.debug("******************* onDocPrintComplete *******************");
        if (mPrintPages.size() > 0) {
            if (!isFirst || !PrintManager2.getInstance().isConnected()) {
                onDealPrintContent();
            } else {
                PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                    @Override
                    public void onPrintStatus(boolean isEnable) {
                        if (isEnable) {
                            if (A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null
                                    && A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()
                                    && A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).size() > 0) {
                                A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this)
                                        .setOutPaperTypeHint(A4ExcelPrintActivity.getSumPage(A4ExcelPrintActivity.this)
                                        - A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).size());
                            }
                            CustomA4WifiStatusPopup customA4WifiStatusPopup = new CustomA4WifiStatusPopup(A4ExcelPrintActivity.this);
                            new PopupFactory.PopupBuilder(A4ExcelPrintActivity.this)
                                    .isDestroyOnDismiss(false)
                                    .setPopupDismissListener(new PopupDismissListener() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                            if (A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this) != null) {
                                                A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).clear();
                                            }
                                            A4ExcelPrintActivity.setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                            A4ExcelPrintActivity.setIsPrinting(A4ExcelPrintActivity.this, false);
                                            A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                                            A4ExcelPrintActivity.getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                                        }
                                    })
                                    .hasShadowBg(false)
                                    .isDismissOnTouchOutside(false)
                                    .asCustom(customA4WifiStatusPopup)
                                    .show();
                        } else {
                            A4ExcelPrintActivity.dealPrintContent(A4ExcelPrintActivity.this);
                        }
                    }
                });
            }
        } else {
            mCustomA4PrintPopup.dismiss();
        }
    }

    @Override
    public void onErrorCallback(String errorMsg) {
        // A conversion error closes both dialogs and shows the message or a default text.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
            mDocUploadingDialog.dismiss();
        }
        mDocUploadingDialog = null;
        showToast(TextUtils.isEmpty(errorMsg) ? "文件转换失败" : errorMsg);
        disLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Main-thread bus handler that drives the print job by event id; only connections reported
        // as coming from home set up the paper options here.
        if ("EVENT_CONNECT_RESULT".equals(event.getId())) {
            ConnectResult connectResult = (ConnectResult) event.getData();
            if (connectResult != null) {
                if (connectResult.isConnectSuccess() && connectResult.isFromHome()) {
                    Logger2.log("来自自动连接");
                    dealConnectedView();
                }
            }

        } else if ("EVENT_HANDLE_BITMAP_COMPLETED".equals(event.getId())) {
            // A screen opened above this one made that page: it is not this screen's to print.
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
            int pos = (int) event.getData();
            Bitmap srcBitmap;
            // Positions 1 and 2 take the start bitmap, others the next one.
            if (pos == 1 || pos == 2) {
                srcBitmap = PrintBitmapManager.getInstance().getStartBitmap();
            } else {
                srcBitmap = PrintBitmapManager.getInstance().getNextBitmap();
            }

            if (srcBitmap == null || srcBitmap.isRecycled()) {
                return;
            }
            // -100 means no page to print; 0 means the queue has pages.
            int i = -100;
            if (mPrintPages != null && !mPrintPages.isEmpty()) {
                isPrinting = true;
                i = 0;
            } else {
                mCustomA4PrintPopup.dismiss();
            }
            if (i == 0) {
                if (PrintManager2.getInstance().isBluetoothPrint()) {
                    // The second argument is true when this is the last queued page; after the
                    // first page isFirst is cleared.
                    PrintManager2.getInstance().printBitmap(isFirst, mPrintPages == null || (mPrintPages != null && mPrintPages.size() == 1), srcBitmap);
                    isFirst = false;
                    mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperType(), (PrintManager2.getInstance().isPaperModeDevice() || PrintManager2.getInstance().isDelayedCompleteDevice()));
                    // On this route paper other than roll has its head removed as soon as the page
                    // is sent; roll paper removes it in doRollPaperNext when the page finishes.
                    if (mPaperType != 0) {
                        mCustomA4PrintPopup.update(mPrintPages.size());
                        if (mPrintPages != null && !mPrintPages.isEmpty()) {
                            mPrintPages.remove(0);
                        }
                    }
                } else {
                    // Wi-Fi route: compresses the bitmap into a temp file, uploads it, then sends
                    // a print command with the job's serial number, md5, size, URI, copy number,
                    // one-based page number, image size and paper mode.
                    File file = TempFileUtils.createA4WifiTxtFile(String.valueOf(System.currentTimeMillis()));

                    //要上传的文件
                    final byte[] printFileBytes = BitmapCompressor.getInstance().compress(srcBitmap);
                    boolean writeSuccess = TempFileUtils.writeBytesToFile(file.getPath(), printFileBytes);

                    if (writeSuccess) {
                        new ServerApi(A4ExcelPrintActivity.this).uploadFile("a4_wifi", file.getPath(), new OnUploadFileListener() {
                            @Override
                            public void onUploadFile(boolean success, UploadFileInfo info) {
                                if (success && info != null && !TextUtils.isEmpty(info.getUri())) {
                                    A4ExcelPrintActivity.setFileInfo(A4ExcelPrintActivity.this, info);
                                    //发送打印指令
                                    SendPrintBean sendPrintBean = new SendPrintBean();
                                    sendPrintBean.setBusinessSerialNum(((CreateBusinessNumEntity) A4ExcelPrintActivity.getCreateBusinessNumEntityList(A4ExcelPrintActivity.this).get(0)).getBusinessSerialNum());
                                    sendPrintBean.setMd5(FileDigestUtils.md5(file));
                                    sendPrintBean.setPrintFileSize(printFileBytes.length);

                                    sendPrintBean.setPrintFileUrl(A4ExcelPrintActivity.getFileInfo(A4ExcelPrintActivity.this).getUri());
                                    if (Integer.parseInt((String) A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).get(0)) + 1 == 1 || Integer.parseInt((String) A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).get(0)) + 1 / A4ExcelPrintActivity.getCopiesNum(A4ExcelPrintActivity.this) == 0) {
                                        A4ExcelPrintActivity.setWifiPrintCopiesNum(A4ExcelPrintActivity.this, A4ExcelPrintActivity.getWifiPrintCopiesNum(A4ExcelPrintActivity.this) + 1);
                                    }
                                    // The copy number never goes below 1.
                                    if (A4ExcelPrintActivity.getWifiPrintCopiesNum(A4ExcelPrintActivity.this) == 0) {
                                        A4ExcelPrintActivity.setWifiPrintCopiesNum(A4ExcelPrintActivity.this, 1);
                                    }
                                    Logger2.log("mWifiPrintCopiesNum = " + A4ExcelPrintActivity.getWifiPrintCopiesNum(A4ExcelPrintActivity.this) + "，mPaperType = " + A4ExcelPrintActivity.getPaperType(A4ExcelPrintActivity.this));
                                    sendPrintBean.setWhichCopies(A4ExcelPrintActivity.getWifiPrintCopiesNum(A4ExcelPrintActivity.this));
                                    sendPrintBean.setWhichPaper(Integer.parseInt((String) A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).get(0)) + 1);
                                    sendPrintBean.setImgHeight(srcBitmap.getHeight());
                                    sendPrintBean.setImgWidth(srcBitmap.getWidth());
                                    sendPrintBean.setPaperType(PrinterHelper.getInstance().convertPrintMode(A4ExcelPrintActivity.getPaperType(A4ExcelPrintActivity.this)));
                                    sendPrintBean.setCompress(false);

                                    // The first page is sent directly; later pages are sent from
                                    // onSendPrintCallback once checkWifiPrintStatus finds the
                                    // printer ready.
                                    if (A4ExcelPrintActivity.isFirst(A4ExcelPrintActivity.this)) { //第一次直接发送打印指令
                                        new A4WifiClient(A4ExcelPrintActivity.this).sendPrint(sendPrintBean, A4ExcelPrintActivity.this);
                                        A4ExcelPrintActivity.setIsFirst(A4ExcelPrintActivity.this, false);
                                    } else {
                                        A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).size());
                                        DevInfo curDev = PreferenceStore.getObjectAs(A4ExcelPrintActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);

                                        Utils.getInstance().checkWifiPrintStatus(A4ExcelPrintActivity.this, curDev, sendPrintBean, A4ExcelPrintActivity.isOpenCover(A4ExcelPrintActivity.this), new OnGetDeviceStatusListener() {
                                            @Override
                                            public void onNotOnlineCallback() {
                                                CustomA4wifiNotonLinePopup notonLinePopup = new CustomA4wifiNotonLinePopup(A4ExcelPrintActivity.this);
                                                new PopupBuilder.Builder(A4ExcelPrintActivity.this)
                                                        .dismissOnOutside(false)
                                                        .setPopupCallback(new PopupDismissListener() {
                                                            @Override
                                                            public void onDismiss(BasePopupView popupView) {
                                                                if (A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this) != null) {
                                                                    A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).clear();
                                                                }
                                                                A4ExcelPrintActivity.setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                                                A4ExcelPrintActivity.setIsPrinting(A4ExcelPrintActivity.this, false);
                                                                A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                                                            }
                                                        })
                                                        .asCustom(notonLinePopup)
                                                        .show();

                                            }

                                            @Override
                                            public void onShowPrintDialogCallback() {
                                            }

                                            @Override
                                            public void onSendPrintCallback() {
                                                new A4WifiClient(A4ExcelPrintActivity.this).sendPrint(sendPrintBean, A4ExcelPrintActivity.this);
                                            }

                                            @Override
                                            public void onOpenCoverCallback(boolean isOpenCover) {
                                                A4ExcelPrintActivity.setIsOpenCover(A4ExcelPrintActivity.this, isOpenCover);
                                            }

                                            @Override
                                            public void onStartOrStopSendCallback() {
                                                if (A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this) != null) {
                                                    A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).clear();
                                                }
                                                A4ExcelPrintActivity.setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                                A4ExcelPrintActivity.setIsPrinting(A4ExcelPrintActivity.this, false);
                                            }

                                            @Override
                                            public void onOverHeatCallback(boolean isOverHeat) {
                                                if (isOverHeat) {
                                                    if (A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this) != null) {
                                                        A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).clear();
                                                    }
                                                    A4ExcelPrintActivity.setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                                    A4ExcelPrintActivity.setIsPrinting(A4ExcelPrintActivity.this, false);
                                                    A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                                                    A4ExcelPrintActivity.getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                                                }
                                            }

                                            @Override
                                            public void onOutPaperCallback() {
                                                if (A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this) != null) {
                                                    A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).clear();
                                                }
                                                A4ExcelPrintActivity.setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                                A4ExcelPrintActivity.setIsPrinting(A4ExcelPrintActivity.this, false);
                                                A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                                                A4ExcelPrintActivity.getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                                            }

                                            @Override
                                            public void onPaperTypeErrorCallback(boolean isTypeError, int type) {
                                                // A paper type mismatch reloads the stored type,
                                                // posts a view refresh and shows the detected type;
                                                // other paper errors show the generic hint.
                                                try {
                                                    if (A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null && A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                                                        if (isTypeError) {
                                                            A4ExcelPrintActivity.setPaperType(A4ExcelPrintActivity.this, PreferenceStore.getIntWithFlags(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperType(), PrintManager2.getInstance().isPaperModeDevice() || PrintManager2.getInstance().isDelayedCompleteDevice()));
                                                            A4ExcelPrintActivity.refreshTextContent(A4ExcelPrintActivity.this, true);
                                                            A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).setErrorPaperTypeHint(type);
                                                        } else {
                                                            A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).setErrorPaperHint();
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    Logger2.log("上传文件失败");
                                }
                            }

                            @Override
                            public void onUploadProgress(long total, long curSize) {
                                //上传进度
                                if (total >= curSize) {
                                    float r = curSize / (float) total;
                                    final int percent = (int) (r * 100);
                                    Logger2.log("上传进度：total：" + total + " curSize：" + curSize + " percent：" + percent);
                                }
                            }
                        });
                    } else {
                        Logger2.log("文件写入本地失败");
                    }
                }
            }

        } else if ("EVENT_DEV_STATUS".equals(event.getId())) {
            int status = (int) event.getData();
            // Device status codes. 7 clears the cover flag. 1 sets it; during a job the progress
            // popup closes and sending resumes after 800 ms, two-sided jobs doing so only when not
            // out of paper and re-applying the stored type after paper error 2. Outside a job the
            // popup offers a manual continue, or closes when the queue is empty.
            if (status == 7) {
                isOpenCover = false;

            } else if (status == 1) {
                isOpenCover = true;
                if (isPrinting) {
                    if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) { //双面打印
                        if (!isOutPaper) { //不缺纸
                            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                mCustomA4PrintPopup.dismiss();
                                if (paperError == 2) {
                                    setCaChePaperType(PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperType(), (PrintManager2.getInstance().isPaperModeDevice() || PrintManager2.getInstance().isDelayedCompleteDevice())));
                                }
                            }

                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PrintManager2.getInstance().resumeSend();
                                }
                            }, 800);
                            PrintManager2.getInstance().setSendWaiting(false);
                        }
                    } else { //非双面打印
                        //移除进度弹框
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                            mCustomA4PrintPopup.dismiss();
                        }
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PrintManager2.getInstance().resumeSend();
                            }
                        }, 800);
                        PrintManager2.getInstance().setSendWaiting(false);
                    }

                } else {
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        if (!mPrintPages.isEmpty()) {
                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                            mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                            mCustomA4PrintPopup.setTvRightBtnTitle(false);
                            mCustomA4PrintPopup.showDismiss();
                        } else {
                            mCustomA4PrintPopup.dismiss();
                            disLoading();
                        }
                    }
                    PrintManager2.getInstance().setSendWaiting(false);
                }

            } else if (status == 2) { //缺纸
                // Status 2, out of paper: printing stops and the stored type is reloaded. Other
                // paper types show the done count or, after the front pass of an uncancelled
                // two-sided job, the back-side prompt; roll paper goes to dealRollPaperOutPaper.
                Logger2.d("******************* STATUS_OUT_PAPER *******************");
                isOutPaper = true;
                isPrinting = false;
                //获取最新的纸类型
                mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperType(), (PrintManager2.getInstance().isPaperModeDevice() || PrintManager2.getInstance().isDelayedCompleteDevice()));
                Logger2.d("******************* 缺纸mPrintPagesSize ******************* mPaperType = " + mPaperType + "，printPagesSize = " + mPrintPages.size());
                if (mPaperType != 0) {
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        if (!mPrintPages.isEmpty()) {
                            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                            if (isOutPaper) {
                                showStatusDialog(2, null);
                            }
                        } else {
                            if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint && isFront && mPrintPages.size() == 0 && !isCancelTwoFacePrint) {
                                mCustomA4PrintPopup.dismiss();
                                alertPrintReverseSideError();
                                if (isOutPaper) {
                                    showStatusDialog(2, null);
                                }
                            } else {
                                if (isOutPaper) {
                                    showStatusDialog(2, null);
                                }
                                mCustomA4PrintPopup.dismiss();
                            }
                        }
                    }
                } else { //卷纸
                    dealRollPaperOutPaper();
                }

            } else if (status == 3) { //过热
                // Status 3 marks the progress popup as overheated.
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    mCustomA4PrintPopup.setOverHeat(true);
                }

            }
        } else if (event.getId().equals("EVENT_OFFICE_FINISH_LOADING")) {
            disLoading();

        } else if (event.getId().equals("EVENT_SHOW_CLOSE")) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.showDismiss();
            }

        } else if (event.getId().equals("EVENT_PRINT_PROGRESS")) {
            // Progress events: a count of 0 marks a finished page and the percentage drives the
            // bar (75 becomes 0.75). The stored paper type is reloaded on each event.
            PrintPorgress porgress = (PrintPorgress) event.getData();
            if (null == porgress) {
                return;
            }

            //打印完成
            boolean isComplete = false;
            if (porgress.getCount() == 0) { //打印完成了一页
                isComplete = true;
            }

            float _progress = porgress.getProgress() / 100f;

            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setProgress(_progress);
                //获取最新的纸类型
                mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperType(), (PrintManager2.getInstance().isPaperModeDevice() || PrintManager2.getInstance().isDelayedCompleteDevice()));
                Logger2.d("******************* mPaperType ******************* " + mPaperType);
                Logger2.d("******************* mPrintPages ******************* " + mPrintPages.size());
                if (mPaperType != 0) { //不是卷纸
                    // On the Bluetooth route the head of non-roll paper was removed when sent, so
                    // an empty queue here means the last page finished; that leads to the
                    // back-side prompt for an uncancelled front pass, or to the finish.
                    if (isComplete && porgress.getProgress() == 100) {
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                            mCustomA4PrintPopup.setOverHeat(false);
                        }

                        isPrinting = false;
                        Logger2.d("******************* 打印进度回调mPrintPagesSize ******************* " + mPrintPages.size());
                        if (mPrintPages.isEmpty()) {
                            if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint && isFront && !isCancelTwoFacePrint) {
                                mCustomA4PrintPopup.dismiss();
                                alertPrintReverseSideError();
                            } else {
                                dealPrintFinish();
                                mCustomA4PrintPopup.dismiss();
                                if (AppHelper.getMachineType(this) == 3) {
                                    new UserApi(this).doTaskSilently(TextUtils.isEmpty(mTaskType) ? "printe_doc" : mTaskType, "");
                                }
                            }
                        } else {
                            // With pages left, the next page starts one second later if no
                            // paper-out or open-cover flag is set, waiting one more second on the
                            // slower-completing device types; if either flag is set, both are
                            // cleared 800 ms later instead.
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Logger2.d("******************* 打印进度回调 ******************* !isOutPaper = " + !A4ExcelPrintActivity.isOutPaper(A4ExcelPrintActivity.this) + "，!isOpenCover = " + !A4ExcelPrintActivity.isOpenCover(A4ExcelPrintActivity.this));
                                    if (!A4ExcelPrintActivity.isOutPaper(A4ExcelPrintActivity.this) && !A4ExcelPrintActivity.isOpenCover(A4ExcelPrintActivity.this)) {
                                        A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).hideDismiss();
                                        if (A4ExcelPrintActivity.isSelectTwoFace(A4ExcelPrintActivity.this) && mTvTwoSidedPrint.isSelected() && A4ExcelPrintActivity.isSuportTwoSidedPrint(A4ExcelPrintActivity.this)) {
                                            A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).setmCurPage(Integer.parseInt((String) A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).get(0)) + 1);
                                        }
                                        if ((PrintManager2.getInstance().isDelayedCompleteDevice()) || PrintManager2.getInstance().isSlowCompleteDevice() || PrintManager2.getInstance().isLateCompleteDevice()) {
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

                                    if (A4ExcelPrintActivity.isOutPaper(A4ExcelPrintActivity.this) || A4ExcelPrintActivity.isOpenCover(A4ExcelPrintActivity.this)) { //缺纸或者开盖了
                                        ThreadUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                A4ExcelPrintActivity.setIsOutPaper(A4ExcelPrintActivity.this, false);
                                                A4ExcelPrintActivity.setIsOpenCover(A4ExcelPrintActivity.this, false);
                                            }
                                        }, 800);
                                    }
                                }
                            }, 1000);
                        }
                    }
                } else { //卷纸
                    // Roll paper advances in doRollPaperNext.
                    doRollPaperNext(isComplete, porgress);
                }

            }

        } else if (event.getId().equals("EVENT_CONNECT_FAILED")) {
            // A failed connection closes the screen.
            disLoading();
            finish();
        } else if (event.getId().equals("EVENT_START_OR_STOPSEND")) {
            String str = (String) event.getData();
            // For the 0x01 value the progress popup gives way to a data processing popup, closed
            // after 3 s on Wi-Fi, and sending resumes; 0x02 closes it and clears the waiting flag.
            if ("0x01".equals(str)) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    mCustomA4PrintPopup.dismiss();
                }

                if (mA4DealDataPopup == null) {
                    CustomA4DealDataPopup customA4DealDataPopup = new CustomA4DealDataPopup(this);
                    mA4DealDataPopup = (CustomA4DealDataPopup) new PopupBuilder.Builder(this)
                            .dismissOnOutside(false)
                            .autoDismiss(false)
                            .asCustom(customA4DealDataPopup);
                }

                if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    mA4DealDataPopup.delayDismiss(3000L);
                }

                if (!mA4DealDataPopup.isShow()) {
                    mA4DealDataPopup.show();
                }

                PrintManager2.getInstance().resumeSend();

            } else if ("0x02".equals(str)) {
                if (mA4DealDataPopup != null) {
                    mA4DealDataPopup.dismiss();
                }

                PrintManager2.getInstance().setSendWaiting(false);

            }

        } else if (event.getId().equals("EVENT_PAPER_ERROR")) {
            // Paper error from the printer, carrying the detected type. Silent models only
            // refresh. Otherwise, unless a two-sided job is set up, a toast names the type (0
            // roll, 1 black-mark fold, 3 black-mark roll, 4 paged, else A4), and the stored type
            // is reloaded.
            Integer paperType = (Integer) event.getData();

            if (PrintManager2.getInstance().isPaperErrorSilent()) {
                setTextContent();
                return;
            }

            if (!mTvTwoSidedPrint.isSelected() || !selectTwoFace() || !isSuportTwoSidedPrint) {
                ToastUtils.show(String.format("纸张类型已切换为%s", (paperType == 0 ? "卷纸" : (paperType == 1 ? "黑标折叠纸" : (paperType == 3 ? "黑标卷纸" : (paperType == 4 ? "分页纸" : "A4纸"))))));
            }
            paperError = 1;
            //获取用户选择的纸张类型
            mPaperType = PreferenceStore.getIntOr(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperType());
            // While a two-sided setup prompt is open the type is forced to 4.
            if (mDoublePrintDialog != null && mDoublePrintDialog.isShowing()) {
                setPaperType6(4);
            } else if (a4TwoSidedPrintTipPopup != null && a4TwoSidedPrintTipPopup.isShow()) {
                setPaperType6(4);
            } else {
                // During a two-sided job with pages left the popup shows the two-sided paper hint
                // and paperError becomes 2; with none left the back-side prompt follows an
                // uncancelled front pass.
                if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) { //如果是双面打印
                    if (mCustomA4PrintPopup != null) {
                        if (mPrintPages.size() > 0) {
                            paperError = 2;
                            mCustomA4PrintPopup.setTwoFaceErrorPaperHint(true);
                            mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                        } else {
                            mCustomA4PrintPopup.dismiss();
                            if (isFront && !isCancelTwoFacePrint) {
                                alertPrintReverseSideError();
                            } else {
                                setTextContent();
                            }
                        }
                    } else {
                        setTextContent();
                    }

                } else {
                    DevInfo curDevInfo = PrintManager2.getInstance().getCurrentDevInfo();
                    // On an available device with pages left, the progress popup is hidden (alpha
                    // 0) behind the paper error popup. Its pos 4 opens a second reminder;
                    // confirming resumes by restoring the popup, refreshing the paper views and
                    // clicking print after 1 s, and declining opens the warning popup.
                    if (curDevInfo != null && PrintManager2.getInstance().isDeviceAvailable()) {
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                            if (mPrintPages.size() > 0) {
                                mCustomA4PrintPopup.setErrorPaperHint();
                                mCustomA4PrintPopup.update(true);
                                mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                                mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                mCustomA4PrintPopup.showDismiss();
                                //隐藏进度弹框
                                mCustomA4PrintPopup.setAlpha(0f);
                                paperErrorTipPopup = new CustomA40PaperErrorTipPopup(this, curDevInfo, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(boolean isconfirm, int pos) {
                                        if (isconfirm) {
                                            if (pos == 4) { //再次提醒弹框
                                                A4ExcelPrintActivity.setCustomA40PaperErrorAgainTipPopup(A4ExcelPrintActivity.this, new CustomA40PaperErrorAgainTipPopup(A4ExcelPrintActivity.this, new OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(boolean isTryPrint) {
                                                        if (isTryPrint) { //尝试打印
                                                            A4ExcelPrintActivity.getPaperErrorTipPopup(A4ExcelPrintActivity.this).dismiss();
                                                            A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).setAlpha(1);
                                                            A4ExcelPrintActivity.refreshTextContent(A4ExcelPrintActivity.this, false);
                                                            ThreadUtils.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).clickPrint();
                                                                }
                                                            }, 1000);

                                                        } else {
                                                            A4ExcelPrintActivity.triggerAlertWarningPop(A4ExcelPrintActivity.this);
                                                        }
                                                    }
                                                }));
                                                new PopupBuilder.Builder(A4ExcelPrintActivity.this)
                                                        .dismissOnBack(false)
                                                        .dismissOnOutside(false)
                                                        .autoDismiss(false)
                                                        .asCustom(A4ExcelPrintActivity.getCustomA40PaperErrorAgainTipPopup(A4ExcelPrintActivity.this)).show();
                                            } else { //自动打印
                                                A4ExcelPrintActivity.getPaperErrorTipPopup(A4ExcelPrintActivity.this).dismiss();
                                                A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).setAlpha(1);
                                                A4ExcelPrintActivity.refreshTextContent(A4ExcelPrintActivity.this, false);
                                                ThreadUtils.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).clickPrint();
                                                    }
                                                }, 1000);
                                            }

                                        } else {
                                            A4ExcelPrintActivity.triggerAlertWarningPop(A4ExcelPrintActivity.this);
                                        }
                                    }
                                });
                                new PopupBuilder.Builder(this)
                                        .dismissOnBack(false)
                                        .dismissOnOutside(false)
                                        .autoDismiss(false)
                                        .asCustom(paperErrorTipPopup).show();

                            } else {
                                setTextContent();
                                mCustomA4PrintPopup.dismiss();
                            }
                        } else {
                            setTextContent();
                        }
                        return;

                    }

                    // Paper-tip models get the same error popup without the second reminder.
                    if (PrintManager2.getInstance().isPaperTipDevice() || PrintManager2.getInstance().isBlePaperTipDevice()) {
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                            if (mPrintPages.size() > 0) {
                                mCustomA4PrintPopup.setErrorPaperHint();
                                mCustomA4PrintPopup.update(true);
                                mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                                mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                mCustomA4PrintPopup.showDismiss();
                                //隐藏进度弹框
                                mCustomA4PrintPopup.setAlpha(0f);
                                paperErrorTipPopup = new CustomA40PaperErrorTipPopup(this, curDevInfo, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(boolean isconfirm, int pos) {
                                        if (isconfirm) {
                                            A4ExcelPrintActivity.getPaperErrorTipPopup(A4ExcelPrintActivity.this).dismiss();
                                            A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).setAlpha(1);
                                            A4ExcelPrintActivity.refreshTextContent(A4ExcelPrintActivity.this, false);
                                            ThreadUtils.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).clickPrint();
                                                }
                                            }, 1000);
                                        } else {
                                            A4ExcelPrintActivity.triggerAlertWarningPop(A4ExcelPrintActivity.this);
                                        }
                                    }
                                });
                                new PopupBuilder.Builder(this)
                                        .dismissOnBack(false)
                                        .dismissOnOutside(false)
                                        .autoDismiss(false)
                                        .asCustom(paperErrorTipPopup).show();

                            } else {
                                setTextContent();
                                mCustomA4PrintPopup.dismiss();
                            }
                        } else {
                            setTextContent();
                        }
                        return;

                    }

                    // Any other device refreshes the views and offers a manual continue when pages
                    // remain.
                    setTextContent();
                    if (mCustomA4PrintPopup != null) {
                        if (mPrintPages.size() > 0) {
                            mCustomA4PrintPopup.setErrorPaperTypeHint(mPaperType);
                            mCustomA4PrintPopup.update(true);
                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                            mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                            mCustomA4PrintPopup.setTvRightBtnTitle(2);
                            mCustomA4PrintPopup.showDismiss();
                        } else {
                            mCustomA4PrintPopup.dismiss();
                        }
                    }
                }
            }


        } else if (event.getId().equals("EVENT_TX_DOC_LOGIN")) {
            // Authorization result as JSON with code and state; the code is stored and passed to
            // handleTxAuthCode.
            try {
                String str = (String) event.getData();
                JSONObject jsonObject = new JSONObject(str);
                String code = jsonObject.getString("code");
                String state = jsonObject.getString("state");
                PreferenceStore.putString2(this, "KEY_NAME_TX_DOCUMENT_CODE", code);
                showLoading(false);
                mHpApi.handleTxAuthCode(code, state, this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onGetTokenCallback(CredentialsEntity credentials) {
        // Upload step after the token fetch started in onDealFile; the extension decides landscape
        // and rotation as there, but the type number here comes from the file path.
        try {
            String suffix = "";
            final String PREFIX = ".";
            int lastIndexOfPrefix = mFile.getPath().lastIndexOf(PREFIX);
            if (lastIndexOfPrefix > 0 && lastIndexOfPrefix + 1 < mFile.getPath().length()) {
                suffix = mFile.getPath().substring(lastIndexOfPrefix + 1);    // 获取后缀名，例如txt,ppt,doc
            }
            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
            UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
            dataBean.setUserId(bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
            dataBean.setFileTypeNo(getFileTypeNo(mFile.getPath()));
            dataBean.setLandscape(!"xls".equalsIgnoreCase(suffix) && !"xlsx".equalsIgnoreCase(suffix));// Excel 文件不设为横向
            dataBean.setSource(1);
            dataBean.setRotate("ppt".equalsIgnoreCase(suffix) || "pptx".equalsIgnoreCase(suffix));  // PPT 文件开启旋转
            mBoxApi.uploadDocument(mFile, dataBean, this);
        } catch (Exception e) {
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mDocUploadingDialog = null;
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrintPreviewCallback(PrintPreviewEntity printPreviewEntity) {
        // A preview reply is downloaded and reloaded through downPDF; a null reply does nothing.
        if (null != printPreviewEntity) {
            try {
                downPDF(printPreviewEntity.getUrl());   // 文件下载
            } catch (Exception e) {
                disLoading();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPrintStatusCallback(PrintStatusEntity printStatusEntity) {
        // Status poll reply; Utils.handlePrintStatus picks one of the callbacks below. Cancel,
        // out-of-paper, overheat, open cover and error clear the queue and stop polling; timeout
        // marks a service error; success advances the job.
        try {
            Utils.getInstance().handlePrintStatus(this, isOpenCover, printStatusEntity, new OnGetPrintStatusListener() {
                @Override
                public void onPrintStatusCallback() {
                    Logger2.d("onPrintStatusCallback");
                }

                @Override
                public void onPrintCancelCallback() {
                    // Cancel on paper types 1, 3 and 4 makes the next print start on the back side
                    // and stores KEY_CANCEL_PRINT, as the cancel button does.
                    if (getPaperType(A4ExcelPrintActivity.this) == 1 || getPaperType(A4ExcelPrintActivity.this) == 3 || getPaperType(A4ExcelPrintActivity.this) == 4) {
                        setIsFront(A4ExcelPrintActivity.this, false);
                    }
                    if (getPaperType(A4ExcelPrintActivity.this) == 1 || getPaperType(A4ExcelPrintActivity.this) == 3 || getPaperType(A4ExcelPrintActivity.this) == 4) {
                        PreferenceStore.putBoolean(A4ExcelPrintActivity.this, "KEY_CANCEL_PRINT", true);
                    }
                    if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                        getPrintPages(A4ExcelPrintActivity.this).clear();
                    }
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsPrinting(A4ExcelPrintActivity.this, false);
                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onOutPaperCallback() {
                    if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                        getPrintPages(A4ExcelPrintActivity.this).clear();
                    }
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsPrinting(A4ExcelPrintActivity.this, false);
                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintContinueCallback() {
                    // Continue queues another poll at once.
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(1);
                }

                @Override
                public void onOverHeatCallback(boolean isOverHeat) {
                    if (isOverHeat) {
                        if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                            getPrintPages(A4ExcelPrintActivity.this).clear();
                        }
                        setIsDealProgressing(A4ExcelPrintActivity.this, false);
                        setIsPrinting(A4ExcelPrintActivity.this, false);
                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                        getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onOpenCoverCallback(boolean isOpenCover) {
                    if (isOpenCover) {
                        if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                            getPrintPages(A4ExcelPrintActivity.this).clear();
                        }
                        setIsDealProgressing(A4ExcelPrintActivity.this, false);
                        setIsPrinting(A4ExcelPrintActivity.this, false);
                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                        getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onPaperTypeErrorCallback(boolean isTypeMismatch, int paperType) {
                    try {
                        if (null != getCustomA4PrintPopup(A4ExcelPrintActivity.this) && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                            if (isTypeMismatch) {
                                setPaperType(A4ExcelPrintActivity.this, PreferenceStore.getIntWithFlags(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                getTextContent(A4ExcelPrintActivity.this, true);
                                getCustomA4PrintPopup(A4ExcelPrintActivity.this).setErrorPaperTypeHint(paperType);
                            } else {
                                getCustomA4PrintPopup(A4ExcelPrintActivity.this).setErrorPaperHint();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPrintStopCallback() {
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintErrorCallback() {
                    if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                        getPrintPages(A4ExcelPrintActivity.this).clear();
                    }
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsPrinting(A4ExcelPrintActivity.this, false);
                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintTimeoutCallback() {
                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).setServiceError(true);
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintSuccessCallback() {
                    // Success stops polling and, 5 s later, reloads the paper type and removes the
                    // finished head page. Roll paper without tear-off prints the next page at
                    // once; with tear-off the button is set to 10010 and waits; other paper prints
                    // the next page, showing its number for two-sided jobs. An empty queue reports
                    // the task and finishes.
                    Logger2.d("wifi 打印成功");
                    try {
                        if (null != getCustomA4PrintPopup(A4ExcelPrintActivity.this) && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setServiceError(false);
                            getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setPaperType(A4ExcelPrintActivity.this, PreferenceStore.getIntWithFlags(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                    if (null != getPrintPages(A4ExcelPrintActivity.this) && !getPrintPages(A4ExcelPrintActivity.this).isEmpty())
                                        getPrintPages(A4ExcelPrintActivity.this).remove(0);
                                    if (null != getPrintPages(A4ExcelPrintActivity.this) && !getPrintPages(A4ExcelPrintActivity.this).isEmpty()) { // 还有未打印的页面
                                        if (getPaperType(A4ExcelPrintActivity.this) == 0 && !getTearPaperPrint(A4ExcelPrintActivity.this)) {
                                            setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                            setIsPrinting(A4ExcelPrintActivity.this, false);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(true);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvLeftBtnAlpha(0.4f);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnAlpha(1f);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnTitle(2);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).showDismiss();
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).hideDismiss();
                                            onDocPrintComplete();
                                            return;
                                        } else if (getPaperType(A4ExcelPrintActivity.this) == 0 && getTearPaperPrint(A4ExcelPrintActivity.this)) {
                                            setIsPrinting(A4ExcelPrintActivity.this, false);
                                            setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(true);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvLeftBtnAlpha(0.4f);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnAlpha(1f);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnTitle(10010);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).showDismiss();
                                            return;
                                        }
                                        setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                        setIsPrinting(A4ExcelPrintActivity.this, false);
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(true);
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvLeftBtnAlpha(0.4f);
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnAlpha(1f);
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnTitle(2);
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).showDismiss();
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).hideDismiss();
                                        if (chooseTwoFace(A4ExcelPrintActivity.this) && getPrintPages(A4ExcelPrintActivity.this).size() > 0) {
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setmCurPage(Integer.parseInt((String) getPrintPages(A4ExcelPrintActivity.this).get(0)) + 1);
                                        }
                                        onDocPrintComplete();
                                    } else {  // 已经打印完成
                                        if (com.talralio.apartmentsabc.utils.AppHelper.getMachineType(A4ExcelPrintActivity.this) == 3) {
                                            new UserApi(A4ExcelPrintActivity.this).doTaskSilently(TextUtils.isEmpty(getTaskType(A4ExcelPrintActivity.this)) ? "printe_doc" : getTaskType(A4ExcelPrintActivity.this), "");
                                        }
                                        triggerDealPrintFinish(A4ExcelPrintActivity.this);
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                                    }
                                }
                            }, 5000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartOrStopSendCallback() {
                    if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                        getPrintPages(A4ExcelPrintActivity.this).clear();
                    }
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsPrinting(A4ExcelPrintActivity.this, false);
                }

                @Override
                public void onNotOnlineCallback() {
                    // An offline device shows a notice that cannot be dismissed by the user.
                    CustomA4wifiNotonLinePopup customPopup = new CustomA4wifiNotonLinePopup(A4ExcelPrintActivity.this);
                    new unnamed.PopupHelper.PopupBuilder(A4ExcelPrintActivity.this)
                            .setDismissible(false)
                            .setContent(customPopup)
                            .show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a pending task id the authorization code is fetched and handed to handleTxAuthCode.
        // Otherwise, if an upload dialog object remains, it is dropped and the update prompt
        // offers to export the edited document. The watermark row follows the print mode either
        // way.
        try {
            Logger2.d("onResume：mTaskId = " + mTaskId);
            if (!TextUtils.isEmpty(mTaskId)) {
                // 重新获取腾讯文档授权码
                showLoading(false);
                mHpApi.getTxDocAuthCode(mTaskId, new OnHpCommonListener() {
                    @Override
                    public void getTxDocCodeCallback(TencentCodeBean tencentCodeBean, String errorMessage) {
                        setTaskId(A4ExcelPrintActivity.this, "");
                        if (null != tencentCodeBean) {
                            String authCode = tencentCodeBean.getCode();
                            String state = tencentCodeBean.getState();
                            PreferenceStore.putString2(A4ExcelPrintActivity.this, "KEY_NAME_TX_DOCUMENT_CODE", authCode);
                            getHpApi(A4ExcelPrintActivity.this).handleTxAuthCode(authCode, state, A4ExcelPrintActivity.this);
                        } else {
                            if (!TextUtils.isEmpty(errorMessage)) {
                                // An error message equal to error, ignoring case, is not shown.
                                if (!"error".equalsIgnoreCase(errorMessage)) {
                                    showToast(errorMessage);
                                }
                            }
                            disLoading();
                        }
                    }
                });
            } else {
                if (null != mDocUploadingDialog) {
                    if (mDocUploadingDialog.isShowing()) {
                        mDocUploadingDialog.dismiss();
                    }
                    mDocUploadingDialog = null;
                    if (null == mDocUpdateHintDialog) {
                        mDocUpdateHintDialog = new PrintUpdateDialog(this);
                    }
                    if (!mDocUpdateHintDialog.isShowing()) {
                        mDocUpdateHintDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean aBoolean) {
                                if (null == getUploadDocumentEntity(A4ExcelPrintActivity.this)) {
                                    return;
                                }
                                if (null == getLoadingDialog(A4ExcelPrintActivity.this)) {
                                    setLoadingDialog(A4ExcelPrintActivity.this, new LoadingDialog2(A4ExcelPrintActivity.this));
                                }
                                if (!getLoadingDialog(A4ExcelPrintActivity.this).isShowing()) {
                                    getLoadingDialog(A4ExcelPrintActivity.this).show();
                                }
                                getHpApi(A4ExcelPrintActivity.this).exportTxDocumentByType(getUploadDocumentEntity(A4ExcelPrintActivity.this).getID(), "", A4ExcelPrintActivity.this);
                            }
                        });
                        mDocUpdateHintDialog.show();
                    }
                }
            }
            lvRemoveWaterMark.setVisibility(mIsTextPrint ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendWifiPrintCallback(SendPrintEntity mSendPrintEntity) {
        // A send reply starts status polling; a null reply or an exception closes the progress
        // popup.
        try {
            this.mSendPrintEntity = mSendPrintEntity;
            if (null == mSendPrintEntity) {
                showToast("网络请求异常，请稍后再试");
                if (null != mCustomA4PrintPopup) {
                    mCustomA4PrintPopup.dismiss();
                }
            } else {
                Logger2.d("onSendWifiPrintCallback：打印数据已发送");
                mWifiPrintHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            showToast("打印失败");
            if (null != mCustomA4PrintPopup) {
                mCustomA4PrintPopup.dismiss();
            }
            e.printStackTrace();
        }
    }


    @Override
    public void txDocExportCallback(boolean result, String filekey, String message) {
        // The export request returns an operation id, kept for the progress queries, and starts
        // the export.
        try {
            if (result) {
                mOperationID = filekey;
                mHpApi.exportTxDocument(mUploadDocumentEntity.getID(), filekey, this);
            } else {
                if (mLoadingDialog != null && mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();

                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing())
                    mDocUploadingDialog.dismiss();

                mDocUploadingDialog = null;

                disLoading();

                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                }
            }
        } catch (Exception e) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing())
                mLoadingDialog.dismiss();

            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing())
                mDocUploadingDialog.dismiss();

            mDocUploadingDialog = null;

            disLoading();

            e.printStackTrace();
        }
    }

    @Override
    public int setLayoutId() {
        return 2131558448;
    }

    @OnClick({R.id.mImgReduce, R.id.mImgAdd, R.id.mTvDensityThin, R.id.mTvDensityMedium, R.id.mTvDensityRich, 2131366510})
    public void onViewClick(View view) {
        // Copies, density and shop button handler; unlike onViewAntiShakeClick it has no
        // fast-click guard.
        double dou = 0.2;
        switch (view.getId()) {
            case 2131366510: {
                // Shop button: fetches the link, undoes the HTML escapes &amp;, &lt;, &gt;, &quot;
                // and drops &nbsp; before opening it, so a&amp;b becomes a&b.
                showLoading(true);
                new ServerApi(this).getRedPackageInfo(10006, new OnLoginShopListener() {
                    @Override
                    public void onGetRedPackageSuccess(RedPackageUrlBean bean) {
                        disLoading();
                        if (bean == null || TextUtils.isEmpty(bean.getShop_uri())) {
                            return;
                        }
                        String url = bean.getShop_uri().replaceAll("&amp;", "&").replaceAll("&lt;", "<")
                                .replaceAll("&gt;", ">").replaceAll("&nbsp;", "").replaceAll("&quot;", "\"");
                        if (!TextUtils.isEmpty(url)) {
                            YouZanShopActivity.newInstance(A4ExcelPrintActivity.this, url, "");
                        } else {
                            ToastUtils.show("链接失效啦!");
                        }
                    }
                });


                break;
            }
            case R.id.mImgReduce: {
                // Decrements only above 1: 3 becomes 2, and 1 stays 1 with the minus button dimmed
                // to 0.2 and disabled.
                mTvCopies.setText(String.format("%d", (mCopiesNum == 1 ? mCopiesNum : --mCopiesNum)));
                mImgReduce.setAlpha((float) (mCopiesNum == 1 ? 0.2 : 1.0));
                mImgReduce.setClickable(mCopiesNum > 1);
                mImgAdd.setAlpha((float) (mCopiesNum < 99 ? 1.0 : dou));
                mImgAdd.setClickable(true);
                break;
            }
            case R.id.mImgAdd: {
                // Increments up to 99: 98 becomes 99 and the plus button is dimmed and disabled;
                // at 99 the text stays 99.
                mTvCopies.setText(mCopiesNum < 99 ? ("" + (++mCopiesNum)) : ("" + 99));
                mImgReduce.setAlpha((float) (mCopiesNum == 1 ? 0.2 : 1.0));
                mImgReduce.setClickable(true);
                mImgAdd.setAlpha((float) (mCopiesNum < 99 ? 1.0 : dou));
                mImgAdd.setClickable(mCopiesNum < 99);
                break;
            }
            case R.id.mTvDensityMedium: {
                // Each density button stores its value under CHROMA + "46".
                mDensityType = 1;
                mTvDensityThin.setSelected(false);
                mTvDensityMedium.setSelected(true);
                mTvDensityRich.setSelected(false);

                mTvDensityThin.setTypeface(Typeface.DEFAULT);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT_BOLD);
                mTvDensityRich.setTypeface(Typeface.DEFAULT);

                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            }
            case R.id.mTvDensityRich: {
                mDensityType = 2;
                mTvDensityThin.setSelected(false);
                mTvDensityMedium.setSelected(false);
                mTvDensityRich.setSelected(true);

                mTvDensityThin.setTypeface(Typeface.DEFAULT);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT);
                mTvDensityRich.setTypeface(Typeface.DEFAULT_BOLD);

                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            }
            case R.id.mTvDensityThin: {
                mDensityType = 0;
                mTvDensityThin.setSelected(true);
                mTvDensityMedium.setSelected(false);
                mTvDensityRich.setSelected(false);

                mTvDensityThin.setTypeface(Typeface.DEFAULT_BOLD);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT);
                mTvDensityRich.setTypeface(Typeface.DEFAULT);

                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            }
        }
    }

    @OnClick({R.id.mTvA4Length, R.id.mTvPrint, R.id.mTvTextPrint, R.id.mTvPicTextPrint, 2131364399, R.id.mTvRollPaper, R.id.mTvFoldPaper, R.id.mTvPhysicalLength, R.id.mTvBlackPaper, R.id.mTvTwoSidedFoldPager, R.id.mTvSinglePrint, 2131367776, R.id.mTvMoreSettings, 2131364502})
    public void onViewAntiShakeClick(View view) {
        // Main click handler for paper, mode, range, sides, length, watermark and Print; fast
        // repeated clicks are ignored.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.mTvMoreSettings:
                onMoreSettingsClick();
                break;
            case 2131364502:
                // The watermark row toggles the switch and stores it.
                mSwitchWechat.setChecked(!mSwitchWechat.isChecked());
                PreferenceStore.putBoolean(this, "KET_REMOVE_WATERMARK", mSwitchWechat.isChecked());
                break;
            case R.id.mTvTextPrint:

                mIsTextPrint = true;
                mTvTextPrint.setSelected(true);
                mTvPicTextPrint.setSelected(false);
                mTvTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT);
                lvRemoveWaterMark.setVisibility(View.VISIBLE);

                break;

            case R.id.mTvPicTextPrint:

                mIsTextPrint = false;
                mTvTextPrint.setSelected(false);
                mTvPicTextPrint.setSelected(true);
                mTvTextPrint.setTypeface(Typeface.DEFAULT);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                lvRemoveWaterMark.setVisibility(View.GONE);
                break;

            case R.id.mTvPrint: {
                // Print: stores the mode for this edit model, re-applies the stored paper type,
                // logs analytics labels and behaviour values, disables the button and calls
                // doClickPrint 1.2 s later.
                new ServerApi(this).reportClientId();
                Logger2.log("点击打印");
                Logger2.log("打印正在处理");
                PreferenceStore.putBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, mIsTextPrint);
                setPaperType6(PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device())));

                Map<String, Object> map = new HashMap<>();
                map.put("zhizhang", mTvFoldPaper.isSelected() ? "黑标折叠纸" : mTvBlackPaper.isSelected() ? "打孔卷纸" : mTvTwoSidedFoldPager.isSelected() ? "分页纸" : "卷纸");
                map.put("changdu", mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");
                EventTracker.getInstance().onEvent("A4_文档打印_打印", map);
                EventTracker.getInstance().onEvent("A4_打印历史_打印", map);

                mTvPrint.setClickable(false);

                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_ID", 2);
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_FT_ID", 4);
                // Behaviour model id is 2 for text and 1 for image; TH id is 1 for physical length
                // and 2 for A4 length.
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_MODEL_ID", mIsTextPrint ? 2 : 1);
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_TH_ID", mTvPhysicalLength.isSelected() ? 1 : 2);
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_NUM", mCopiesNum);

                IEventBus.post(new EventBusEntity("EVENT_A4_BEHAVE"));

                // re-enable the print button and start printing after a short delay
                ThreadUtils.postDelayed(() -> {
                            if (mTvPrint != null) {
                                mTvPrint.setClickable(true);
                            }
                            clickPrint2(this);
                        }
                        , 1200L);
                break;
            }
            case R.id.mTvSinglePrint:
                // Single and two-sided choices are stored under is_single_face_print, which
                // updataSetPaperView reads back.
                if (!mTvSinglePrint.isSelected()) {
                    mTvSinglePrint.setSelected(true);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);

                    lvTwoFacePaperTip.setVisibility(View.GONE);
                    PreferenceStore.putBoolean(this, "is_single_face_print", true);
                }
                break;

            case 2131367776:
                if (!mTvTwoSidedPrint.isSelected()) {
                    mTvSinglePrint.setSelected(false);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT);
                    mTvTwoSidedPrint.setSelected(true);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT_BOLD);

                    lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                    PreferenceStore.putBoolean(this, "is_single_face_print", false);
                }
                break;
            case 2131364399: {
                // The range popup gets the page total and current range and writes back the chosen
                // start and end.
                CustomA4PrintRangePopup popup = new CustomA4PrintRangePopup(this, mRange, mStartPage, mEndPage, new CustomA4PrintRangePopup.OnSelectListener() {
                    @Override
                    public void onSelectClick(int startPage, int endPage) {
                        setStartPage(A4ExcelPrintActivity.this, startPage);
                        setEndPage(A4ExcelPrintActivity.this, endPage);
                        mTvStartPage.setText(String.format("%d", getStartPage(A4ExcelPrintActivity.this)));
                        mTvEndPage.setText(String.format("%d", getEndPage(A4ExcelPrintActivity.this)));
                    }
                });
                new PopupBuilder.Builder(this).shadowBackground(false).statusBarShadow(false).draggable(false).dismissible(true).dismissible(true).asCustom(popup).show();
                break;
            }
            case R.id.mTvBlackPaper:
                // Tapping the paper type already selected does nothing.
                if (mPaperType == 3 && mTvBlackPaper.isSelected()) {
                    break;
                }
                onBlackPaperClick();
                break;
            case R.id.mTvTwoSidedFoldPager:
                if (mPaperType == 4 && mTvTwoSidedFoldPager.isSelected()) {
                    break;
                }
                onTwoSidedFoldPagerClick();
                break;
            case R.id.mTvFoldPaper:
                if (mPaperType == 1 && mTvFoldPaper.isSelected()) {
                    break;
                }
                onFoldPaperClick();
                break;
            case R.id.mTvA4Length:
                if (!mTvA4Length.isSelected()) {
                    mTvA4Length.setSelected(true);
                    mTvPhysicalLength.setSelected(false);

                    mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT);
                }
                break;
            case R.id.mTvPhysicalLength:
                if (!mTvPhysicalLength.isSelected()) {
                    mTvA4Length.setSelected(false);
                    mTvPhysicalLength.setSelected(true);

                    mTvA4Length.setTypeface(Typeface.DEFAULT);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT_BOLD);
                }
                break;
            case R.id.mTvRollPaper:
                if (mPaperType == 0 && mTvRollPaper.isSelected()) {
                    break;
                }
                onRollPaperClick();
                break;
        }
    }

    @Override
    public void preUploadDocument(String uid, File document, String docTID, String docHash) {
        // Pre-upload reply: uploads the file only while the upload dialog is showing; otherwise
        // the field is dropped and the chain stops.
        try {
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mHpApi.uploadDocumentToCos(uid, document.getName(), docTID, docHash, document, this);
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
    public void onUploadDocCallback(UploadDocEntity entity) {
        // Converted document: shows an unlock message when a password was used, then opens a new
        // instance of this screen on the converted URL with its page total, using the original
        // extension or xls, and closes this one. A null entity only closes the dialogs.
        try {
            if (null != entity) {
                if (!TextUtils.isEmpty(PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PASSWORD", ""))) {
                    ToastUtils.show("密码正确，已解锁文档");
                }
                int lastIndex = mFile.getPath().lastIndexOf(".");
                String format = "";
                if (lastIndex > 0 && lastIndex + 1 < mFile.getPath().length()) {
                    format = mFile.getPath().substring(lastIndex + 1);
                }


                mFileUrl = entity.getUrl();

                if (mLoadingDialog != null && mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();

                mDocUploadingDialog = null;

                launch(this, 1, !TextUtils.isEmpty(mFile.getName()) ? mFile.getName() : ("线上文档打印"),
                        TextUtils.isEmpty(format) ? "xls" : format, "", entity.getTotalPage(), entity.getUrl(),
                        "a4_click_document_print", true, true);
                finish();

            } else {
                if (mLoadingDialog != null && mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();

                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing())
                    mDocUploadingDialog.dismiss();

                mDocUploadingDialog = null;
            }
        } catch (Exception e) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing())
                mLoadingDialog.dismiss();

            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing())
                mDocUploadingDialog.dismiss();

            mDocUploadingDialog = null;

            e.printStackTrace();
        }
    }

    public void setFoldPaperText() {
        // Labels the fold button and shows its row only for devices PrintManager2 supports.
        mTvFoldPaper.setText("黑标折叠纸");
        lvFoldPaper.setVisibility(PrintManager2.getInstance().isDeviceSupportedForPrint(PrintManager2.getInstance().getDevInfo2()) ? View.VISIBLE : View.GONE);
    }

    /**
     * 文件上传结束，返回转码结果
     *
     * @param isSuccess 是否成功
     * @param entity    转码成功结果
     * @param msg       完成转码，返回的提示消息
     */
    @Override
    public void uploadDocumentCallback(boolean isSuccess, TxImportDocumentEntity entity, String msg) {
        // Upload reply: while the upload dialog shows, success stores the import entity and starts
        // progress queries; failure closes both dialogs and shows the message.
        try {
            if (isSuccess) { // 转码成功
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mImportEntity = entity;
                    // 请求进度
                    mHpApi.queryTxDocImportProgress(entity.getProgressQueryID(), A4ExcelPrintActivity.this);
                } else {
                    mDocUploadingDialog = null;
                }
            } else {
                // 关闭对话框
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }

                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mDocUploadingDialog = null;

                // 显示结果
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
            mDocUploadingDialog = null;
            disLoading();
            e.printStackTrace();
        }
    }

    /**
     * 文件转码--监听回调
     *
     * @param progressPercent
     * @param progressQueryID
     * @param pdfFileId
     * @param pdfFileName
     */
    @Override
    public void uploadDocumentProgressCallback(float progressPercent,
                                               String progressQueryID,
                                               String pdfFileId,
                                               String pdfFileName) {
        // Only progress 100 acts: with the upload dialog showing, the converted file is imported
        // and the dialog message reset.
        if (progressPercent == 100) {
            try {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.setMessage("文件解析中(0%)...");
                    // 导入转码后的文档
                    mHpApi.importTxDocument(progressQueryID, pdfFileId, pdfFileName, A4ExcelPrintActivity.this);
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
                mDocUploadingDialog = null;
                disLoading();
                e.printStackTrace();
            }
        }
    }


    // Static accessors for the callbacks above.
    public static void callLoadPdf(A4ExcelPrintActivity activity, String fileUrl) {
        // callLoadPdf, clickPrint2 and downloadPdf call the same private methods as loadPdf,
        // callDoClickPrint and callDownPDF.
        activity.getPdf(fileUrl);
    }


    public static void clickPrint2(A4ExcelPrintActivity activity) {
        activity.doClickPrint();
    }

    public static void downloadPdf(A4ExcelPrintActivity activity, String pdfUrl) {
        activity.downPDF(pdfUrl);
    }

    public static boolean getFrontLastIsEmptyBitmap(A4ExcelPrintActivity activity) {
        return activity.frontLastIsEmptyBitmap;
    }

    public static CustomA40PaperErrorAgainTipPopup getPaperErrorAgainTipPopup(A4ExcelPrintActivity activity) {
        return activity.mCustomA40PaperErrorAgainTipPopup;
    }

    public static int getPaperStatus(A4ExcelPrintActivity activity) {
        // Returns mPaperType, the same value as getPaperType.
        return activity.mPaperType;
    }

    public static CustomA4PrintPopup getPrintPopup(A4ExcelPrintActivity activity) {
        return activity.mCustomA4PrintPopup;
    }

    public static boolean isFrontSide(A4ExcelPrintActivity activity) {
        return activity.isFront;
    }

    public static boolean isSelectTwoFace(A4ExcelPrintActivity activity) {
        return activity.selectTwoFace();
    }

    public static boolean isSuportTwoSided(A4ExcelPrintActivity activity) {
        return activity.isSuportTwoSidedPrint;
    }

    public static void onPaperStatus(A4ExcelPrintActivity activity, int type) {
        // Stores the type through setPaperType6, so it also reaches the device info and posts a
        // view refresh.
        activity.setPaperType6(type);
    }

    public static void setCustomA40PaperErrorAgainTipPopup(A4ExcelPrintActivity activity, CustomA40PaperErrorAgainTipPopup value) {
        activity.mCustomA40PaperErrorAgainTipPopup = value;
    }

    public static void setIsCancelTwoFacePrint(A4ExcelPrintActivity activity, boolean value) {
        activity.isCancelTwoFacePrint = value;
    }

    public static void setIsDealProgressing(A4ExcelPrintActivity activity, boolean value) {
        activity.isDealProgressing = value;
    }

    public static void setIsFirst(A4ExcelPrintActivity activity, boolean value) {
        activity.isFirst = value;
    }

    public static void setIsFront(A4ExcelPrintActivity activity, boolean value) {
        activity.isFront = value;
    }

    public static void setIsOpenCover(A4ExcelPrintActivity activity, boolean value) {
        activity.isOpenCover = value;
    }

    public static void setIsOutPaper(A4ExcelPrintActivity activity, boolean value) {
        activity.isOutPaper = value;
    }

    public static void setIsPrinting(A4ExcelPrintActivity activity, boolean value) {
        activity.isPrinting = value;
    }

    public static void setPagerH2(A4ExcelPrintActivity activity, float pagerH) {
        activity.pagerH = pagerH;
    }

    public static void setPagerW2(A4ExcelPrintActivity activity, float pagerW) {
        activity.pagerW = pagerW;
    }

    public static void startPrint(A4ExcelPrintActivity activity, boolean isTwoSidedPrint) {
        // startPrint and submitPrint both call doPrint.
        activity.doPrint(isTwoSidedPrint);
    }

    public static void submitPrint(A4ExcelPrintActivity activity, boolean isTwoSidedPrint) {
        activity.doPrint(isTwoSidedPrint);
    }

    public static String refreshTextContent(A4ExcelPrintActivity activity, boolean isRunOnUi) {
        // Returns the hint from setTextContent; true posts the view refresh, false runs it now.
        return activity.setTextContent(isRunOnUi);
    }
}
