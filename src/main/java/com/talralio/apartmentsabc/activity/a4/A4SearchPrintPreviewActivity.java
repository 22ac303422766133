/*
 * Previews question content and prints it on an A4 printer. The content comes from intent extras:
 * a question bean, a JSON or HTML string, or a saved print record. It is loaded into two WebViews.
 * One is the visible preview; the other is off-screen, and its print adapter is converted to a
 * temporary PDF that is opened with PdfCore and shown in a PDFView. Printing fills mPrintPages
 * with zero-based page indices, repeated once per copy, and sends the head page in one of two
 * ways: straight to the connected printer through PrintManager2, or, for a WiFi printer, by
 * uploading files and creating a job through A4WifiClient, which WifiPrintHandler then polls.
 * Device status, progress and paper-error events arrive over EventBus and callbacks; they set the
 * shared flags isPrinting, isFirst, isOutPaper, isOpenCover and isDealProgressing, which decide
 * whether the next page is sent, paused or the job ends.
 */
package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.github.barteksc.pdfviewer.PDFView;
import com.warkiz.tickseekbar.TickSeekBar;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import unnamed.PdfCore;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import android.content.Intent;
import android.graphics.Typeface;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.lxj.xpopup.core.BasePopupView;
import unnamed.DeviceStore;
import unnamed.ThreadUtils;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.QuestionHtml;
import android.graphics.PointF;
import android.text.TextUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiRollPrintSelectPopup;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import java.util.HashMap;
import java.util.Map;
import unnamed.AnalyticsTracker;
import unnamed.AppStoragePaths;
import unnamed.EventTracker;
import unnamed.PrintBitmapManager;
import unnamed.TempFileUtils;
import unnamed.UserManager;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.UserApi;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;
import unnamed.BitmapProcessor;
import unnamed.JsonUtils;
import unnamed.ViewUtils;
import android.view.ViewTreeObserver;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.activity.question.model.PieceModel;
import com.talralio.common.bean.ai.SuperBean;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import unnamed.TimeFormatter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import com.talralio.apartmentsabc.office.util.ConvertToPDFUtil;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import unnamed.PopupHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.zxxk.OnGetQuestionInfoEntity;
import unnamed.EditModelHelper;
import unnamed.ToastUtils;
import android.app.Activity;
import android.view.WindowManager;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.a4.CreateBusinessNumBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.gyf.barlibrary.ImmersionBar;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.talralio.common.bean.a4.SendPrintBean;
import unnamed.BitmapCompressor;
import unnamed.FileDigestUtils;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import butterknife.OnClick;
import com.talralio.apartmentsabc.interfaces.OnGetPrintStatusListener;
import com.talralio.common.bean.a4.PrintStatusEntity;
import unnamed.ClickUtils;

/**
 * desc   : 智能搜题预览打印
 */
public class A4SearchPrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    /**
     * ButterKnife fills every BindView field when initView calls ButterKnife.bind. Until then they
     * are null, so any code that touches these views must run after that call.
     */
    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;
    @BindView(R.id.lv_text_size_chg)
    LinearLayout lvTextSizeChg;
    @BindView(R.id.mTv_TwoSided_FoldPager)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.lv_fold_paper)
    LinearLayout lvFoldPaper;
    @BindView(R.id.lv_two_face_paper_tip)
    LinearLayout lvTwoFacePaperTip;
    @BindView(R.id.tv_fold_paper_tip)
    TextView tvFoldPaperTip;
    /**
     * Roll paper option (type 0). updataSetPaperView and initData hide it for device kinds that
     * have no roll feed.
     */
    @BindView(R.id.mTv_Rollpager)
    TextView mTvRollPaper;
    @BindView(R.id.tv_text_print)
    TextView mTvTextPrint;//文本打印
    @BindView(R.id.tv_pic_text_print)
    TextView mTvPicTextPrint;//图文打印
    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;//实物长
    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;
    /**
     * Shows the scaled PrintBitmapManager bitmap, which initData sets for edit model 17.
     */
    @BindView(R.id.iv_print_image)
    ImageView ivPrintImage;
    /**
     * Row of continuous-paper options. The code makes it visible only on the roll-paper paths and
     * hides it for every other paper type.
     */
    @BindView(R.id.ll_Continuous_Paper)
    LinearLayout mLlContinuousPaper;
    /**
     * Black-mark fold paper option (type 1). setFoldPaperText sets its label and sets
     * lvFoldPaper's visibility from device support.
     */
    @BindView(R.id.mTv_FoldPager)
    TextView mTvFoldPaper;
    /**
     * Two-sided options row. It is shown for paged paper (type 4) and hidden for roll paper and
     * for connected devices outside the A40 series.
     */
    @BindView(R.id.lv_two_sided_paper) LinearLayout mLvTwoSidedPaper;
    /**
     * Single read-only paper label shown instead of mLlPaperA4 on duplex, duplex-fold and
     * black-mark devices. Its text is either the black-mark label or the paged label, depending on
     * the device.
     */
    @BindView(R.id.tv_fold_paper_P90)
    TextView mTvFoldPaperP90;
    /**
     * Card holding mWebViewPreview for the physical-length preview. Its width divided by 210 gives
     * pixels per millimetre of A4 width, and that figure scales the value passed to the page
     * function dd.
     */
    @BindView(R.id.card_View) CardView mCardView;
    /**
     * Card holding mPdfview. It is used whenever the content is shown as the converted PDF, that
     * is in A4-length mode or for any paper type from 1 to 4.
     */
    @BindView(R.id.pdf_card_View) CardView mPdfCardView;
    /**
     * Card holding ivPrintImage. It is shown instead of the web preview for edit model 17 in
     * physical-length mode.
     */
    @BindView(R.id.card_image_View) CardView mCardImageView;
  @BindView(R.id.tv_single_print)
  TextView mTvSinglePrint;
    @BindView(R.id.tv_print_num)
    TextView mTvPrint;
    @BindView(R.id.im_add)
    ImageView mImgAdd;
    @BindView(R.id.im_reduce)
    ImageView mImgReduce;
    /**
     * Print icon. initView shows it instead of llPrintSettings when the machine type is 8 or 2.
     */
    @BindView(R.id.iv_print)
    ImageView iv_print;
  /**
   * Shows mCopiesNum. onViewClick keeps that value between 1 and 99.
   */
  @BindView(R.id.mTv_copies)
  TextView mTvCopies;
    /**
     * The selected state of mTvMoreSettings records whether this panel is open.
     * onMoreSettingsClick toggles the state and the panel together and rebuilds the print queue
     * when the panel closes.
     */
    @BindView(R.id.ll_more_setting)
    LinearLayout mLlMoreSetting;
    @BindView(R.id.mTv_More_Settings)
    TextView mTvMoreSettings;
    @BindView(R.id.mSeekBar)
    TickSeekBar mSeekBar;//调节预览字号

    /**
     * Visible preview WebView. initWebView(String) reassigns this field from
     * findViewById(R.id.mWebView) before loading HTML into it, so later code uses that view.
     */
    @BindView(R.id.web_preview)
    WebView mWebViewPreview;
    /**
     * Row of selectable paper types. It is shown only when the device is not a duplex, duplex-fold
     * or black-mark kind; those kinds get mTvFoldPaperP90 instead.
     */
    @BindView(R.id.ll_paper_a4)
    LinearLayout mLlPaperA4;
    @BindView(R.id.mTv_Black_Paper)
    TextView mTvBlackPaper;
    /**
     * Displays the temporary PDF produced by webViewToPdf. showPdfFile sets mEndPage from its page
     * count when loading completes.
     */
    @BindView(R.id.pdfview) PDFView mPdfview;


    /**
     * Page indicator such as 2/5. It is shown only for documents of more than one page.
     */
    @BindView(R.id.mTv_show_page) TextView mTvShowPage;
    @BindView(R.id.ll_print_settings)
    LinearLayout llPrintSettings;
    /**
     * Shown in place of lvTextSizeChg in two cases: when the font-size controls are hidden through
     * EDIT_SHOW_SIZE, and for edit model 17 in physical-length mode.
     */
    @BindView(R.id.v_piece)
    View vPiece;
    /**
     * Off-screen WebView whose createPrintDocumentAdapter feeds the PDF conversion. It is created
     * in code, is not added to any layout here, and is replaced by each initWebViewToPdf call.
     */
    private WebView mWebViewPdf;
    private boolean tvPrintClick;
    /**
     * Shared by alertWarningPop and alertWifiPrintClosePop. Each call builds a new popup and
     * overwrites this reference.
     */
    private CustomTipPopup mCustomTipPopup; //提示弹框
    /**
     * Created in initData. Message 1 starts or continues status polling of the current WiFi job;
     * message 2 stops it.
     */
    private WifiPrintHandler mWifiPrintHandler;
    /**
     * Paper-type error tip built by the EVENT_PAPER_ERROR handler. alertWarningPop dismisses it if
     * it is still showing.
     */
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;//提示弹框
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;//A4打印出现卡纸弹窗提示
    /**
     * Page width and height in pixels passed to CustomA4PrintPopup. They are set just before each
     * showPrintDialogPdf, either from the size of PDF page 1 converted from millimetres or from
     * the captured preview bitmap.
     */
    private float pagerW;
    private float pagerH;
    /**
     * JPEG of the first queued page, written when the print popup appears. saveHistory records its
     * path as the record's image URL, so it must be set before saveHistory runs.
     */
    private File mFile;
    /**
     * Open handle on the temporary PDF. webViewToPdf destroys the previous core before storing the
     * new one, and onDestroy destroys the last one.
     */
    private PdfCore mMuPDFCore;
    /**
     * Set from the width of the visible card after layout in initData. getPage derives its
     * pixels-per-millimetre scale from this value, so the value is 0 until that layout pass has
     * run.
     */
    private int mWidth;//记录分辨率宽度 用于控制pdf文件缩放
    /**
     * Comes from the EDIT_SHOW_SIZE extra, default true. False hides the font-size controls and,
     * in setPrintContent, makes edit models 51 and 26 load the piece tables instead of resizing
     * the font.
     */
    private boolean mIsShowWordSize;
    /**
     * Font-size slider value, persisted under ANALYZE_WEB_ZOOM_A4_PRINT. It goes to adjustFontSize
     * or to the page function dd; for the page builders it is divided by 6 with integer division,
     * so 30 gives 5.
     */
    private int mSeekBarVal;
    /**
     * Paper type code, following the labels in setMoreSettingsContent: 0 roll paper, 1 and 3
     * black-mark fold paper, 4 paged paper, any other value A4 paper. It is persisted under the
     * CHROMA key plus 47 and copied into the connected device record.
     */
    private int mPaperType = 1;
    /**
     * Print density 0, 1 or 2, persisted under the CHROMA key plus 46. onCreateBusinessNum sends
     * it as concentration 2n+1, which is 1, 3 or 5.
     */
    private int mDensityType = 1;
    /**
     * Record passed in when reprinting from history. saveHistory removes the stored entry with the
     * same id, and initData reads its question bean when no question extra arrived.
     */
    private CacheRecordBean mCacheRecordBean;
    /**
     * Raw question_result_info extra. It is a DataBean, a JSON string or a QuestionBean, or plain
     * HTML when QUESTION_PRINT_ONLY_TITLE is set. For multi-question prints saveHistory casts it
     * to String and stores it as the print HTML.
     */
    private Object object;
    private Unbinder mUnbinder;
    /**
     * Flutter channel named refreshPrintHistory, created once in initData. doSaveHistory invokes
     * it, so the push works only after initData has run.
     */
    private MethodChannel mMethodChannel;
    /**
     * mQuestionBean and mTopicData hold the parsed question payload. saveHistory stores both with
     * each record.
     */
    private QuestionBean mQuestionBean;
    private SearchQuestionsBean.DataBean mTopicData;

    private int mCopiesNum = 1; //要打印的份数
    /**
     * Edit model from the editModel extra, -1 when absent. Models 4, 48, 49, 16, 21, 18, 23, 17,
     * 28, 31 and 19 change the font size through adjustFontSize; other models call the page's dd
     * function. Model 17 also selects the bitmap preview.
     */
    private int mEditModel;
    /**
     * Set by the roll-print choice popup: choice 1 sets it true, choice 2 false. After a WiFi page
     * succeeds on roll paper, true leaves the popup waiting on button 10010 instead of sending the
     * next page.
     */
    private boolean mTearPaperPrint;
    private boolean mHasTestPoint;//是否显示考点
    private boolean mHasAnalyze;//是否显示解析
    private boolean mHasAnswer;//是否显示答案
    private boolean mHasReviews;//是否显示点评
    private boolean mHasSolution;//是否显示解法
    private boolean mHasTitle;//是否显示题头
    /**
     * Comes from the isAnalyze extra. When it is true, saveHistory returns without storing a
     * record.
     */
    private boolean mIsAnalyze;
    /**
     * Analytics event id and description from the intent. doClickPrint sends them only when both
     * are non-empty, and saveHistory stores them with the record.
     */
    private String mEvenId;
    private String mEvenDescribe;
    /**
     * Path of the latest converted PDF, set by webViewToPdf. onCreateBusinessNum does nothing
     * while it is empty, uses it directly when it starts with http, and otherwise uploads the file
     * first.
     */
    private String mPath;
    private int mStartPage = 1;//起始页
    private int mEndPage = 1;//结束页
    private int mTotal = 1;
    private int mSumPage = 1;//一共多少页
    private boolean isAnswer; //是否是查看答案
    /**
     * Business numbers returned by the WiFi job API. doClickPrint replaces the list with an empty
     * one for each job, and every SendPrintBean uses the first entry's serial. saveHistory reads
     * its size, so the list must exist before a record is saved.
     */
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    private SendPrintEntity mSendPrintEntity;//打印要发送的数据
    /**
     * Copy counter sent as whichCopies for WiFi pages. It is reset to 0 per job and advanced in
     * onDealImageSendData when the head page is the first page of a copy.
     */
    private int mWifiPrintCopiesNum = 0;
    /**
     * Data-processing popup. It is built lazily on the first 0x01 start/stop-send event and reused
     * afterwards.
     */
    private CustomA4DealDataPopup mA4DealDataPopup;
    /**
     * Progress popup for the current job, replaced by each showPrintDialogPdf. Many callbacks call
     * it without a null check, so they assume a job dialog has already been created.
     */
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private boolean mIsPrintTitle;//是否显示题头
    /**
     * Comes from QUESTION_PRINT_TYPE. In saveHistory it selects the multi-question title and the
     * pdt doc type, and makes the record keep the HTML payload.
     */
    private boolean mIsPrintPiece;
    /**
     * True for text print, false for picture-text print. It selects the bitmap processing for each
     * page and the printMode 1 or 2 sent with WiFi jobs, and is saved per edit model under
     * A4MODULEPRINTMODE.
     */
    private boolean mIsTextPrint = true;
    /**
     * True prints the preview as one captured long image (physical length); false prints PDF pages
     * (A4 length). Paper types 1 to 4 take PDF pages whatever this flag says. initData starts it
     * as false.
     */
    private boolean isPhysicalLength = true;
    /**
     * Cleared when a PDF conversion starts, and set again when the conversion ends with either a
     * result or an error.
     */
    private boolean isConvertPDFOver = true;
    /**
     * Directory of the temporary PDF, which is savePath plus _temp.pdf. initData swaps in the app
     * files directory on API 29 and later.
     */
    private String savePath = "/mnt/sdcard/talralio/cache/";
    /**
     * Queue of zero-based page indices stored as strings, repeated once per copy. Its head is the
     * next page to render, and it is popped as pages finish. Abort paths stop a job by clearing
     * this queue.
     */
    private List<String> mPrintPages = new ArrayList<>();
    /**
     * True until the first page of a job has been sent. printBitmap receives it as the first-page
     * flag, onDocPrintComplete queries printer status before the first page while it is set, and
     * isWifiPrintReady returns it.
     */
    private boolean isFirst;
    /**
     * Set while an out-of-paper pause is being handled. With roll paper it makes the continue
     * actions 10010 and 2 change the button title instead of sending the next page.
     */
    private boolean isDealProgressing;
    /**
     * Comes from question_print_origin. When true, the HTML is rebuilt by the page builders with
     * the font size baked in, and the font adjustment in onPageFinished is skipped.
     */
    private boolean mOrigin;
    /**
     * True while a page is being sent. If the cover opens during printing, the EVENT_DEV_STATUS
     * handler stops sending after 800 ms instead of pausing the popup.
     */
    private boolean isPrinting;

    /**
     * Cover-open state. EVENT_DEV_STATUS code 1 sets it and code 7 clears it; the WiFi status
     * checks also set it and receive it back as an argument.
     */
    private boolean isOpenCover = false;
    /**
     * Out-of-paper state, set by EVENT_DEV_STATUS code 2. The popup actions reset it, and it is
     * cleared 800 ms after a finished page if it was set.
     */
    private boolean isOutPaper;
    /**
     * Comes from the A4_AGAIN_PRINT extra. When true, doClickPrint also tracks the print-history
     * print event.
     */
    private boolean isAgainPrint;
    /**
     * Connected device captured in initData and dealConnectedView. updataSetPaperView changes the
     * two-sided option only while this is non-null.
     */
    private DevInfo curConnect;

    /**
     * Drives WiFi status polling on the looper of the thread that creates it. Message 1 queries
     * A4WifiClient for the job in mSendPrintEntity and reschedules itself 6 s later; message 2
     * removes pending polls. Sending message 1 twice without a 2 in between leaves two polls
     * running, and one message 2 removes both.
     */
    public static class WifiPrintHandler extends Handler {
        /**
         * Weak reference, so queued messages do not keep a finished activity alive. Once it is
         * cleared, a message is ignored and no further poll is scheduled.
         */
        public final WeakReference<A4SearchPrintPreviewActivity> activityRef;

        public WifiPrintHandler(A4SearchPrintPreviewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4SearchPrintPreviewActivity a4SearchPrintPreviewActivity = activityRef.get();
            if (a4SearchPrintPreviewActivity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    try {
                        A4WifiClient a4WifiClient = new A4WifiClient(a4SearchPrintPreviewActivity);
                        // The job id comes from the entity stored by onSendWifiPrintCallback. If
                        // no entity is stored yet, the exception is caught and the next poll is
                        // still scheduled. The answer arrives in onPrintStatusCallback.
                        a4WifiClient.getPrintStatus(String.valueOf(getSendPrintEntity(a4SearchPrintPreviewActivity).getPpPrintDetailId()), a4SearchPrintPreviewActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 每 6 秒轮询一次打印状态
                    sendEmptyMessageDelayed(1, 6000);
                    break;
                case 2:
                    // Removes every pending message 1. A status request already sent still
                    // delivers its callback.
                    removeMessages(1);
                    break;
            }
        }
    }

    /**
     * Renders one PDF page into a bitmap, at mWidth/210 pixels per millimetre. The bitmap width
     * follows the preview width mWidth and its height is the printable part of the page. Returns
     * null when no PDF is open. mWidth must already be set by a layout pass: with 0 the computed
     * size is 0 and Bitmap.createBitmap throws.
     */
    private Bitmap getPage(int pageIndex) {
        PdfCore mMuPDFCore = this.mMuPDFCore;
        if (mMuPDFCore == null) {
            return null;
        }
        if (mMuPDFCore == null) {
            return null;
        }
        // A4 纸宽 210mm 对应的每毫米像素
        float scale = mWidth / 210.0F;
        // Devices with adjusted page heights use a shorter page: 288 mm for roll paper and 286 mm
        // for paged paper. Every other case keeps 297 mm.
        boolean adjustedHeight = PrintManager2.getInstance().usesAdjustedPageHeight();
        float contentHeightMm = 286.0F;
        float pageHeightMm = 297.0F;
        if (adjustedHeight) {
            int mPaperType = this.mPaperType;
            if (mPaperType == 0) {
                pageHeightMm = 288.0F;
            } else if (mPaperType == 4) {
                pageHeightMm = 286.0F;
            }
        }
        float pageHeight = pageHeightMm * scale;
        // Content height is 291 mm, except that on adjusted-height devices roll paper uses 288 mm
        // and paged paper keeps the 286 mm default.
        if (PrintManager2.getInstance().usesAdjustedPageHeight()) {
            int mPaperType = this.mPaperType;
            if (mPaperType == 0) {
                contentHeightMm = 288.0F;
            } else if (mPaperType != 4) {
                contentHeightMm = 291.0F;
            }
        } else {
            contentHeightMm = 291.0F;
        }
        float contentHeight = contentHeightMm * scale;
        // With A4 height correction and fold paper (type 1), the content height becomes 289.6 mm
        // instead.
        if (PrintManager2.getInstance().usesA4HeightCorrection() && this.mPaperType == 1) {
            contentHeight = scale * 289.6F;
        }
        // Width is mWidth scaled by content height over page height. For example, mWidth 1050
        // gives 5 px/mm; the page is 297 mm = 1485 px and the content 291 mm = 1455 px, so the
        // bitmap is 1028 by 1455. On an adjusted-height device with roll paper, both heights are
        // 288 mm and the width stays 1050.
        int bitmapWidth = (int) (mWidth / pageHeight * contentHeight);
        int bitmapHeight = (int) contentHeight;
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // Draws the page into the whole bitmap: the patch origin is 0,0 and the patch size equals
        // the bitmap size.
        this.mMuPDFCore.drawPage(bitmap, pageIndex, bitmapWidth, bitmapHeight, 0, 0, bitmapWidth, bitmapHeight, null);
        return bitmap;
    }

    /**
     * Configures the visible preview WebView and loads the given HTML. When the page finishes, it
     * reapplies the slider font size unless mOrigin is set, because the page builders already
     * include the size in that case.
     */
    private void initWebView(String html) {
        (mWebViewPreview = (WebView) findViewById(R.id.mWebView)).setLongClickable(true);
        // Long presses are consumed, so they do nothing on the preview.
        mWebViewPreview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // Same settings as the off-screen WebView: JavaScript on for the javascript: calls, no
        // zoom, wide viewport with overview mode, single-column layout, and file access on with
        // file-URL access off.
        WebSettings settings = mWebViewPreview.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        mWebViewPreview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Card pixels per millimetre; a card 840 px wide gives 4.
                float scale = A4SearchPrintPreviewActivity.this.mCardView.getWidth() / 210.0F;
                if (!A4SearchPrintPreviewActivity.shouldSkipPreviewAdjust(A4SearchPrintPreviewActivity.this)) {
                    // These edit models use the shared font-size script. Every other model calls
                    // dd with a value scaled to the card.
                    if (A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 4
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 48
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 49
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 16
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 21
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 18
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 23
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 17
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 28
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 31
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 19) {
                        // The value is slider/scale*2, so a slider of 30 on a 4 px/mm card sends
                        // dd(15.0).
                        String script = "javascript:dd("
                                + A4SearchPrintPreviewActivity.getSeekBarVal(A4SearchPrintPreviewActivity.this) / scale * 2.0F + ")";
                        A4SearchPrintPreviewActivity.this.mWebViewPreview.loadUrl(script);
                    } else {
                        A4SearchPrintPreviewActivity activity = A4SearchPrintPreviewActivity.this;
                        A4SearchPrintPreviewActivity.callAdjustFontSize(activity, activity.mWebViewPreview,
                                A4SearchPrintPreviewActivity.getSeekBarVal(activity));
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load navigations itself.
                return false;
            }
        });
        // Using the asset directory as the base URL makes relative references in the HTML resolve
        // against the app's bundled assets.
        mWebViewPreview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }

    /**
     * Shortcut used by the paper-error and refresh paths. The argument is passed on as fromUser
     * and post is always true, so button refreshes are posted to the view's queue.
     */
    private void setTextContent(boolean post) {
        setTextContent(true, post);
    }

    /**
     * Reads the stored paper type, shows the preview card that suits it, refreshes the matching
     * paper button, and returns a tip string for the new type. The tip is null when the type
     * matches no branch. With post true, the button refresh is queued through View.post and runs
     * after the current message; otherwise it runs at once. With fromUser true, some edit models
     * keep their current card layout for roll paper.
     */
    private String setTextContent(boolean post, boolean fromUser) {
        // Stored paper type under the CHROMA key plus 47, default 0. The two flags tell
        // PreferenceStore which kind of device is connected.
        int paperType = PreferenceStore.getPaperType(this, SPKey.CHROMA.getKey() + "47", 0,
                PrintManager2.getInstance().isA4PaperDevice(),
                PrintManager2.getInstance().supportsFoldPaper() || PrintManager2.getInstance().supportsBlackMarkPaper());
        String tip;
        // A4 paper (type 2) shows only the PDF card and refreshes no button.
        if (paperType == 2) {
            mCardView.setVisibility(View.GONE);
            mPdfCardView.setVisibility(View.VISIBLE);
            tip = "\u7eb8\u8d28\u7c7b\u578b\u5df2\u5207\u6362\u4e3aA4\u7eb8";
        } else if (paperType == 1) {
            // Fold paper (type 1) shows the PDF card and refreshes the fold button.
            mCardView.setVisibility(View.GONE);
            mPdfCardView.setVisibility(View.VISIBLE);
            View mTvFoldPaper = this.mTvFoldPaper;
            if (mTvFoldPaper != null) {
                if (post) {
                    A4SearchPrintPreviewActivity activity = this;
                    mTvFoldPaper.post(() -> activity.refreshFoldPaperView());
                } else {
                    refreshFoldPaperView();
                }
            }
            tip = "\u7eb8\u5f20\u7c7b\u578b\u5df2\u5207\u6362\u4e3a\u9ed1\u6807\u6298\u53e0\u7eb8";
        } else if (paperType != 3) {
            // Paged paper (type 4) counts only when a device is connected and supports paged
            // paper. Otherwise type 4 falls through to the null tip without touching the cards.
            if (paperType == 4 && PrintManager2.getInstance().getConnectedDevice() != null
                    && PrintManager2.getInstance().supportsPagedPaper()) {
                View mTvTwoSidedFoldPager = this.mTvTwoSidedFoldPager;
                if (mTvTwoSidedFoldPager != null) {
                    if (post) {
                        A4SearchPrintPreviewActivity activity = this;
                        mTvTwoSidedFoldPager.post(() -> activity.refreshSidedFoldPagerView());
                    } else {
                        refreshSidedFoldPagerView();
                    }
                }
                tip = "\u7eb8\u5f20\u7c7b\u578b\u5df2\u5207\u6362\u4e3a\u5206\u9875\u7eb8";
            } else if (paperType == 0) {
                // Roll paper (type 0). The labelled block lets the checks below skip the card
                // switch while the roll button is still refreshed.
                layoutSwitch: {
                    // For a user-triggered refresh with the size controls hidden, edit models 26
                    // and 51 keep their current layout.
                    if (fromUser && !mIsShowWordSize) {
                        int mEditModel = this.mEditModel;
                        if (mEditModel == 26 || mEditModel == 51) {
                            Logger2.show("\u591a\u9898\u6253\u5370\u4e0d\u5207\u6362\u5e03\u5c40");
                            break layoutSwitch;
                        }
                    }
                    if (fromUser) {
                        int mEditModel = this.mEditModel;
                        // For a user-triggered refresh, these edit models also keep the layout
                        // they have.
                        if (mEditModel == 51 || mEditModel == 4 || mEditModel == 48 || mEditModel == 49
                                || mEditModel == 16 || mEditModel == 21 || mEditModel == 18 || mEditModel == 23
                                || mEditModel == 17 || mEditModel == 28 || mEditModel == 31) {
                            Logger2.show("\u6253\u5370\u4e0d\u5207\u6362\u5e03\u5c40");
                            break layoutSwitch;
                        }
                    }
                    // Model 17 previews the bitmap card; every other model uses the web preview
                    // card.
                    if (this.mEditModel == 17) {
                        mCardView.setVisibility(View.GONE);
                        mPdfCardView.setVisibility(View.GONE);
                        mCardImageView.setVisibility(View.VISIBLE);
                    } else {
                        mCardView.setVisibility(View.VISIBLE);
                        mPdfCardView.setVisibility(View.GONE);
                        mCardImageView.setVisibility(View.GONE);
                    }
                }
                View mTvRollPaper = this.mTvRollPaper;
                if (mTvRollPaper != null) {
                    if (post) {
                        A4SearchPrintPreviewActivity activity = this;
                        mTvRollPaper.post(() -> activity.refreshRollPaperView());
                    } else {
                        refreshRollPaperView();
                    }
                }
                tip = "\u7eb8\u8d28\u7c7b\u578b\u5df2\u5207\u6362\u4e3a\u5377\u7eb8";
            } else {
                tip = null;
            }
        } else {
            // Black-mark paper (type 3) shows the PDF card and refreshes the black-mark button.
            mCardView.setVisibility(View.GONE);
            mPdfCardView.setVisibility(View.VISIBLE);
            View mTvBlackPaper = this.mTvBlackPaper;
            if (mTvBlackPaper != null) {
                if (post) {
                    A4SearchPrintPreviewActivity activity = this;
                    mTvBlackPaper.post(() -> activity.refreshBlackPaperView());
                } else {
                    refreshBlackPaperView();
                }
            }
            tip = "\u7eb8\u5f20\u7c7b\u578b\u5df2\u5207\u6362\u4e3a\u9ed1\u6807\u6298\u53e0\u7eb8";
        }
        // Keeps the more-settings summary line in step with the new type.
        if (mTvMoreSettings != null) {
            setMoreSettingsContent();
        }
        return tip;
    }

    /**
     * Variant that draws the page with a height chosen by the caller. The bitmap is always 291 mm
     * tall at mWidth/210 px per mm; with mWidth 1050 that is 1028 by 1455. drawPage receives the
     * caller's height as both the page height and the patch height.
     */
    private Bitmap getPage(int pageIndex, int height) {
        if (mMuPDFCore == null) {
            return null;
        }
        int mWidth = this.mWidth;
        float scale = mWidth / 210.0F;
        float contentHeight = scale * 291.0F;
        int bitmapWidth = (int) (mWidth / (297.0F * scale) * contentHeight);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, (int) contentHeight, Bitmap.Config.ARGB_8888);
        mMuPDFCore.drawPage(bitmap, pageIndex, bitmapWidth, height, 0, 0, bitmapWidth, height, null);
        return bitmap;
    }

    /**
     * Creates mWebViewPdf with the same settings as the preview but with no client and no content,
     * so the field is non-null before any content loads. initWebViewToPdf later replaces it with a
     * loaded instance.
     */
    private void initWebView() {
        (mWebViewPdf = new WebView(this)).setLongClickable(true);
        mWebViewPdf.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        WebSettings settings = mWebViewPdf.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
    }

    /**
     * Each static helper from here on reads or writes one private member, or forwards to one
     * private method, taking the activity as a parameter. The anonymous listeners in this class
     * use these helpers.
     */
    public static void setConvertPDFOver(A4SearchPrintPreviewActivity activity, boolean isConvertPDFOver) {
        activity.isConvertPDFOver = isConvertPDFOver;
    }

    public static void setDealProgressing(A4SearchPrintPreviewActivity activity, boolean isDealProgressing) {
        activity.isDealProgressing = isDealProgressing;
    }

    public static void setFirst(A4SearchPrintPreviewActivity activity, boolean isFirst) {
        activity.isFirst = isFirst;
    }

    public static void setOpenCover(A4SearchPrintPreviewActivity activity, boolean isOpenCover) {
        activity.isOpenCover = isOpenCover;
    }

    public static void setOutPaper(A4SearchPrintPreviewActivity activity, boolean isOutPaper) {
        activity.isOutPaper = isOutPaper;
    }

    public static void setPrinting(A4SearchPrintPreviewActivity activity, boolean isPrinting) {
        activity.isPrinting = isPrinting;
    }

    public static void setCustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity activity,
            CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup) {
        activity.mCustomA40PaperErrorAgainTipPopup = mCustomA40PaperErrorAgainTipPopup;
    }

    public static void setEndPage(A4SearchPrintPreviewActivity activity, int mEndPage) {
        activity.mEndPage = mEndPage;
    }

    public static void setFile(A4SearchPrintPreviewActivity activity, File mFile) {
        activity.mFile = mFile;
    }

    public static void setMuPDFCore(A4SearchPrintPreviewActivity activity, PdfCore mMuPDFCore) {
        activity.mMuPDFCore = mMuPDFCore;
    }

    public static void setPaperType(A4SearchPrintPreviewActivity activity, int mPaperType) {
        activity.mPaperType = mPaperType;
    }

    public static void setPath(A4SearchPrintPreviewActivity activity, String mPath) {
        activity.mPath = mPath;
    }

    public static void setSeekBarVal(A4SearchPrintPreviewActivity activity, int mSeekBarVal) {
        activity.mSeekBarVal = mSeekBarVal;
    }

    public static void setSumPage(A4SearchPrintPreviewActivity activity, int mSumPage) {
        activity.mSumPage = mSumPage;
    }

    public static void setTearPaperPrint(A4SearchPrintPreviewActivity activity, boolean mTearPaperPrint) {
        activity.mTearPaperPrint = mTearPaperPrint;
    }

    public static boolean isAnswer(A4SearchPrintPreviewActivity activity) {
        return activity.isAnswer;
    }

    public static void setWidth(A4SearchPrintPreviewActivity activity, int mWidth) {
        activity.mWidth = mWidth;
    }

    public static boolean isDealProgressing(A4SearchPrintPreviewActivity activity) {
        return activity.isDealProgressing;
    }

    public static void setWifiPrintCopiesNum(A4SearchPrintPreviewActivity activity, int mWifiPrintCopiesNum) {
        activity.mWifiPrintCopiesNum = mWifiPrintCopiesNum;
    }

    public static boolean isFirst(A4SearchPrintPreviewActivity activity) {
        return activity.isFirst;
    }

    public static void setPagerH(A4SearchPrintPreviewActivity activity, float pagerH) {
        activity.pagerH = pagerH;
    }

    public static boolean isOpenCover(A4SearchPrintPreviewActivity activity) {
        return activity.isOpenCover;
    }

    public static void setPagerW(A4SearchPrintPreviewActivity activity, float pagerW) {
        activity.pagerW = pagerW;
    }

    public static boolean isOutPaper(A4SearchPrintPreviewActivity activity) {
        return activity.isOutPaper;
    }

    public static void callAdjustFontSize(A4SearchPrintPreviewActivity activity, WebView view, int fontSize) {
        activity.adjustFontSize(view, fontSize);
    }

    public static boolean isPhysicalLength(A4SearchPrintPreviewActivity activity) {
        return activity.isPhysicalLength;
    }

    public static void callAlertWarningPop(A4SearchPrintPreviewActivity activity) {
        activity.alertWarningPop();
    }

    public static int getCopiesNum(A4SearchPrintPreviewActivity activity) {
        return activity.mCopiesNum;
    }

    public static void callAlertWifiPrintClosePop(A4SearchPrintPreviewActivity activity) {
        activity.alertWifiPrintClosePop();
    }

    /**
     * Returns the raw list, so callers cast each entry to CreateBusinessNumEntity.
     */
    public static List getCreateBusinessNumEntityList(A4SearchPrintPreviewActivity activity) {
        return activity.mCreateBusinessNumEntityList;
    }

    public static void callDealPrintFinish(A4SearchPrintPreviewActivity activity) {
        activity.dealPrintFinish();
    }

    public static CustomA40PaperErrorAgainTipPopup getCustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity activity) {
        return activity.mCustomA40PaperErrorAgainTipPopup;
    }

    public static void callDoClickPrint(A4SearchPrintPreviewActivity activity) {
        activity.doClickPrint();
    }

    public static CustomA4PrintPopup getCustomA4PrintPopup(A4SearchPrintPreviewActivity activity) {
        return activity.mCustomA4PrintPopup;
    }

    /**
     * Forwards to getPage(int), the renderer whose size is based on mWidth.
     */
    public static Bitmap getPageOf(A4SearchPrintPreviewActivity activity, int page) {
        return activity.getPage(page);
    }

    public static int getDensityType(A4SearchPrintPreviewActivity activity) {
        return activity.mDensityType;
    }

    public static void loadWebView(A4SearchPrintPreviewActivity activity, String source) {
        activity.initWebView(source);
    }

    public static int getEditModel(A4SearchPrintPreviewActivity activity) {
        return activity.mEditModel;
    }

    public static void loadWebViewToPdf(A4SearchPrintPreviewActivity activity, String source) {
        activity.initWebViewToPdf(source);
    }

    public static int getEndPage(A4SearchPrintPreviewActivity activity) {
        return activity.mEndPage;
    }

    public static void dealPrintContent(A4SearchPrintPreviewActivity activity) {
        activity.onDealPrintContent();
    }

    public static File getFile(A4SearchPrintPreviewActivity activity) {
        return activity.mFile;
    }

    public static void moreSettingsClick(A4SearchPrintPreviewActivity activity) {
        activity.onMoreSettingsClick();
    }

    public static boolean hasAnalyze(A4SearchPrintPreviewActivity activity) {
        return activity.mHasAnalyze;
    }

    public static void callSaveHistory(A4SearchPrintPreviewActivity activity) {
        activity.saveHistory();
    }

    /**
     * Runs QuestionHtml's font-size script in the given WebView. The result callback is null, so
     * nothing is read back. WebView requires this call on the UI thread.
     */
    private void adjustFontSize(WebView view, int fontSize) {
        view.evaluateJavascript(QuestionHtml.fontSizeScript(fontSize), null);
    }

    /**
     * Confirmation shown when the user declines the paper change offered after a paper error. A
     * false answer closes the error popups and the print popup, then reapplies the stored paper
     * type through setPaperType6 so the preview and the device record match it again.
     */
    private void alertWarningPop() {
        mCustomTipPopup = new CustomTipPopup(this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isTrue) {
                if (!isTrue) {
                    if (A4SearchPrintPreviewActivity.getCustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity.this) != null && A4SearchPrintPreviewActivity.getCustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                        A4SearchPrintPreviewActivity.getCustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity.this).dismiss();
                    }
                    if (A4SearchPrintPreviewActivity.getPaperErrorTipPopup(A4SearchPrintPreviewActivity.this) != null && A4SearchPrintPreviewActivity.getPaperErrorTipPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                        A4SearchPrintPreviewActivity.getPaperErrorTipPopup(A4SearchPrintPreviewActivity.this).dismiss();
                    }
                    if (A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                        A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                    }
                    // applyPaperType goes through setPaperType6, which persists the type and
                    // refreshes the preview with fromUser false.
                    A4SearchPrintPreviewActivity.applyPaperType(A4SearchPrintPreviewActivity.this, A4SearchPrintPreviewActivity.getPaperType(A4SearchPrintPreviewActivity.this), false);
                }

            }
        });
        // Back presses and outside touches are ignored, so the popup closes only through its own
        // buttons.
        PopupBuilder.Builder builder = new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this);
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(false);
        builder.hasShadowBg(false);

        builder.asCustom(A4SearchPrintPreviewActivity.this.mCustomTipPopup).show();
    }

    /**
     * Confirms closing a WiFi job. A false answer empties the queue, clears the dealing and
     * printing flags, and dismisses the print popup. Polling then stops through that popup's
     * onDismiss, which sends message 2.
     */
    private void alertWifiPrintClosePop() {
        mCustomTipPopup = new CustomTipPopup(this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isTrue) {
                if (!isTrue) {
                    if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                        getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                    }
                    setDealProgressing(A4SearchPrintPreviewActivity.this,false );
                    setPrinting(A4SearchPrintPreviewActivity.this,false );
                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                }

            }
        });
        PopupBuilder.Builder builder = new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this);
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(false);
        builder.hasShadowBg(false);

        builder.asCustom(A4SearchPrintPreviewActivity.this.mCustomTipPopup).show();
    }

    /**
     * Runs after a printer connection succeeds, either through result 10001 or through
     * EVENT_CONNECT_RESULT from home. Connect types 8 and 2 hand the temporary PDF to a Flutter
     * preview page. Any other type sets up the A4 paper controls for the connected device, or
     * offers to switch machines.
     */
    private void dealConnectedView() {
        int connectType = AppHelper.getConnectType(this);
        String superWrongBook = "超级错题本";
        if (connectType == 8) {//HP 打印机
            DevInfo info = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            // Uses the stored device address, or an empty string when no device is stored. The
            // title is the error-print label unless the edit model is 51.
            FlutterBoostRouter.openFilePreview(this, savePath + "_temp.pdf", 0, info != null ? info.getAddress() : "",
                    mEditModel != 51 ? "错题打印" : superWrongBook);
        } else if (connectType == 2) {
            String pdfPath = savePath + "_temp.pdf";
            // Edit model 51 selects the CJCTB code and its title; every other model uses CTDY.
            FlutterBoostRouter.openCloudBoxFilePreview(this, pdfPath, null, 0, 0, mEditModel == 51 ? "CJCTB" : "CTDY",
                    mEditModel == 51 ? "超级错题本" : "错题打印");
        } else {
            // This flag is set once the wrong-machine hint has been shown. If it is set, or no A4
            // printer is connected, the switch-machine popup appears instead: type 101 when the
            // hint was shown, 103 otherwise.
            boolean hintShown = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (PrintManager2.getInstance().isA4Connected() && !hintShown) {
                // Devices that are neither fold nor black-mark machines get the full paper row.
                // The others get the single label, and fold machines also have two-sided paper
                // selected.
                if (!PrintManager2.getInstance().isFoldPaperMachine() && !PrintManager2.getInstance().isFoldPaperMachineNew() && !PrintManager2.getInstance().isBlackMarkMachine()) {
                    mTvFoldPaperP90.setVisibility(View.GONE);
                    mLlPaperA4.setVisibility(View.VISIBLE);
                } else {
                    mTvFoldPaperP90.setVisibility(View.VISIBLE);
                    mLlPaperA4.setVisibility(View.GONE);
                    mTvFoldPaperP90.setSelected(true);
                    mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvFoldPaperP90.setText(PrintManager2.getInstance().isBlackMarkMachine() ? "黑标折叠纸" : "分页纸");
                    if (PrintManager2.getInstance().isFoldPaperMachine() || PrintManager2.getInstance().isFoldPaperMachineNew()) {
                        mTvTwoSidedFoldPager.performClick();
                    }
                }
                setFoldPaperText();
                // Reads the stored type with this device's flags and writes it to the device
                // record, to PrintManager2's current and default types, and to DeviceStore, so all
                // of them agree.
                curConnect = PrintManager2.getInstance().getCurrentDevice();
                int paperType = mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isBlackMarkMachine(),
                        PrintManager2.getInstance().isFoldPaperMachine() || PrintManager2.getInstance().isFoldPaperMachineNew());
                if (curConnect != null) {
                    curConnect.setA9576(paperType);
                    PrintManager2.getInstance().setPaperType(mPaperType);
                    PrintManager2.getInstance().setDefaultPaperType(mPaperType);
                    DeviceStore.saveDevice(this, curConnect);
                }
                // Simulates a click on the button for the stored type. Paged paper needs a device
                // with two-sided fold support; any other value falls back to roll paper, which
                // also shows the continuous-paper row.
                if (mPaperType == 1) {
                    mTvFoldPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                } else if (mPaperType == 3) {
                    mTvBlackPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                } else if (mPaperType == 4 && curConnect != null && PrintManager2.getInstance().supportsTwoSidedFold()) {
                    mTvTwoSidedFoldPager.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                } else {
                    mPaperType = 0;
                    mTvRollPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.VISIBLE);
                }
            } else {
                int popupType = hintShown ? 101 : 103;
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, popupType);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
            }
            // These run in the A4 branch whether or not the switch popup was shown.
            updataSetPaperView();
            setPrintContent();
            setMoreSettingsContent();
            // Registers this activity with PrinterHelper after the views are set.
            PrinterHelper.getInstance().register(this);
        }
    }


    /**
     * 打印完成
     */
    private void dealPrintFinish() {
        // Shows the completion popup of type 4. Tag 0 returns to Main6Activity and tag 2 opens the
        // print-assistant web page. If the popup is dismissed while out of paper, status dialog 2
        // is shown. Exceptions from the popup are logged, not thrown.
        Logger2.info("打印完成");
        try {
            showA4PrintCompletePopup(4, new OnCustomItemClickListener() {
                @Override
                public void onCustomItemClick(int tag) {
                if (tag == 0) {
                    ActivityStack.getInstance().popTo(Main6Activity.class);
                } else if (tag == 2) {
                    Intent intent = new Intent(A4SearchPrintPreviewActivity.this, BaseWebActivity.class);
                    intent.putExtra("activity_title", "A4打印助手");
                    intent.putExtra("web_url", "https://docs.example/download/app/printingAssistant6.17.4.html");
                    intent.putExtra("SHOW_SHARE", false);
                    intent.putExtra("SHOW_LINK_SERVICE", true);
                    startActivity(intent);
                }
                }
            }, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    if (A4SearchPrintPreviewActivity.isOutPaper(A4SearchPrintPreviewActivity.this)) {
                        showStatusDialog(2, null);
                    }

                }
            });
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }


    /**
     * Handles running out of roll paper. With pages still queued, it marks the pause and tells the
     * popup how many pages have printed: 2 pages times 3 copies gives mSumPage 6, and with 2 left
     * the hint gets 4. With none queued, the job finishes. The pause flag clears 1 s later in
     * either case.
     */
    private void dealRollPaperOutPaper() {
        if (!mPrintPages.isEmpty()) {//发现没有纸了，剩余的页数还没有打印
            this.isDealProgressing = true;
            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
            // The EVENT_DEV_STATUS caller sets isOutPaper just before calling, so the status
            // dialog shows here when reached from that path.
            if (isOutPaper) {
                showStatusDialog(2, null);
            }
        } else {
            this.dealPrintFinish();
            this.mCustomA4PrintPopup.dismiss();
        }
        ThreadUtils.postDelayed(() -> setDealProgressing(A4SearchPrintPreviewActivity.this, false), 1000L);
    }

    /**
     * Starts a job when the print button's 1.2 s delay ends. It records analytics and resets
     * per-job state, then takes one of three paths: WiFi printer online, direct printer ready and
     * matched, or the switch-machine popup. The print paths set pagerW and pagerH and then open
     * showPrintDialogPdf, unless a status check stops the job first.
     */
    private void doClickPrint() {
        try {
            // Source analytics are sent only when a source is known. The values are the source,
            // the paper label and the length mode.
            if(!TextUtils.isEmpty(UserManager.getInstance().getSource())) {
                List<String> mTwoTitleKeyList = new ArrayList<>();
                List<String> mTwoTitleValueList = new ArrayList<>();
                mTwoTitleKeyList.add("laiyuan");
                mTwoTitleKeyList.add("zhizhang");
                mTwoTitleKeyList.add("changdu");
                mTwoTitleValueList.add(UserManager.getInstance().getSource());
                // Paper label for analytics: 0 roll, 1 or 3 black-mark fold, 4 paged, anything
                // else A4.
                int paperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                mTwoTitleValueList.add(paperType == 0 ? "卷纸" : paperType == 1 || paperType == 3 ? "黑标折叠纸" : paperType == 4 ? "分页纸" : "A4纸");
                // Actual length is reported when the physical length toggle is selected, A4 length
                // otherwise.
                mTwoTitleValueList.add(mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");
                AnalyticsTracker.getInstance().onEventWithValues(this, "A4_dayin_A4", mTwoTitleKeyList, mTwoTitleValueList);
            }
            // Reprints from history also report the paper, the length, and a source label chosen
            // by edit model: 56, 28, 62 and 53 have their own labels, and every other model
            // reports picture print.
            if (isAgainPrint) {
                Map<String, Object> map = new HashMap<>();
                int paperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                map.put("zhizhang", paperType == 0 ? "卷纸" : paperType == 1 || paperType == 3 ? "黑标折叠纸" : paperType == 4 ? "分页纸" : "A4纸");
                map.put("changdu", mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");
                map.put("来源", mEditModel == 56 ? "试卷打印" : mEditModel == 28 ? "错题打印" : mEditModel == 62 ? "文档打印" : mEditModel == 53 ? "图文编辑" : "图片打印");
                EventTracker.getInstance().track("A4_打印历史_打印", map);
            }
            // Clears the WiFi temp files of the previous job before starting a new one. Failures
            // anywhere in this block are only printed, so printing still goes ahead.
            TempFileUtils.deleteRecursively(new File(AppStoragePaths.basePath + "/a4wifi"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fresh business-number list for this job; saveHistory and onDealImageSendData read it
        // later.
        mCreateBusinessNumEntityList = new ArrayList<>();
        // An open more-settings panel is closed first. Closing it rebuilds mPrintPages from the
        // current range and copy count.
        if(mTvMoreSettings.isSelected()) {
            onMoreSettingsClick();
        }
        AnalyticsTracker.getInstance().onEvent(this, "a4_click_preview_print","打印预览-打印");
        if(!TextUtils.isEmpty(mEvenId) && !TextUtils.isEmpty(mEvenDescribe)) {
            AnalyticsTracker.getInstance().onEvent(this, mEvenId, mEvenDescribe);
        }
        // The copy counter restarts for each WiFi job.
        mWifiPrintCopiesNum = 0;
        // WiFi path. The low-power flag is cleared and a loading view is shown, then the status
        // check calls back into the listener below.
        if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
            PreferenceStore.putBoolean(this, "STATUS_LOW_POWER", false);
            showLoading(false);
            Utils.getInstance().reset();
            DevInfo mDefaultDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            // Checks the stored WiFi device and passes the current cover state.
            Utils.getInstance().checkWifiDeviceStatus(this, mDefaultDevInfo, false, isOpenCover, new OnGetDeviceStatusListener() {

                @Override
                public void onOverHeatCallback(boolean isOverheating) {
                    // Overheating aborts the job: the queue is cleared, the flags are reset, the
                    // popup closes and polling stops.
                    if (isOverheating) {
                        if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                            getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                        }
                        setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                        setPrinting(A4SearchPrintPreviewActivity.this, false);
                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                        getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onOpenCoverCallback(boolean isOpenCover) {
                    setOpenCover(A4SearchPrintPreviewActivity.this, isOpenCover);
                }

                @Override
                public void onOutPaperCallback() {

                }

                @Override
                public void onShowPrintDialogCallback() {
                    // The device is ready. Reset the job flags and size the pages: from PDF page
                    // 1, converted from millimetres to pixels, when printing PDF pages; otherwise
                    // from the captured preview or the model-17 bitmap.
                    setPrinting(A4SearchPrintPreviewActivity.this, true);
                    setFirst(A4SearchPrintPreviewActivity.this, true);
                    setOutPaper(A4SearchPrintPreviewActivity.this, false);
                    setOpenCover(A4SearchPrintPreviewActivity.this, false);
                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                    if (!isPhysicalLength(A4SearchPrintPreviewActivity.this) || getPaperType(A4SearchPrintPreviewActivity.this) == 2 || getPaperType(A4SearchPrintPreviewActivity.this) == 1 || getPaperType(A4SearchPrintPreviewActivity.this) == 3 || getPaperType(A4SearchPrintPreviewActivity.this) == 4) {
                        PointF pointF = getMuPDFCore(A4SearchPrintPreviewActivity.this).getPageSize(1);
                        setPagerW6(A4SearchPrintPreviewActivity.this, AppHelper.mmToPx(A4SearchPrintPreviewActivity.this, pointF.x));
                        setPagerH6(A4SearchPrintPreviewActivity.this, AppHelper.mmToPx(A4SearchPrintPreviewActivity.this, pointF.y));
                    } else {
                        Bitmap bitmap;
                        if (getEditModel(A4SearchPrintPreviewActivity.this) == 17 && PrintBitmapManager.getInstance().getBitmap() != null && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                            bitmap = PrintBitmapManager.getInstance().getBitmap();
                        } else {
                            bitmap = ImageUtils.captureViewPlain(mWebViewPreview);
                        }
                        setPagerW6(A4SearchPrintPreviewActivity.this, bitmap.getWidth());
                        setPagerH6(A4SearchPrintPreviewActivity.this, bitmap.getHeight());
                    }
                    // && binds before ||. The dialog opens at once when there is a single page
                    // with at most one copy, or for any non-roll paper. A roll job over pages 1 to
                    // 3 gives 3-1=2 and opens the roll-print choice popup instead.
                    if (getEndPage(A4SearchPrintPreviewActivity.this) - getStartPage(A4SearchPrintPreviewActivity.this) <= 0 && getCopiesNum(A4SearchPrintPreviewActivity.this) <= 1 || getPaperType(A4SearchPrintPreviewActivity.this) != 0) {
                        triggerShowPrintDialogPdf(A4SearchPrintPreviewActivity.this, true);
                    } else {
                        OnCustomItemClickListener listener = new OnCustomItemClickListener() {
                            @Override
                            public void onCustomItemClick(int position) {
                                // Choice 0 reopens the more-settings panel; the selected flag is
                                // cleared first so onMoreSettingsClick takes its opening branch.
                                // Choices 1 and 2 set or clear tear mode, and every nonzero choice
                                // opens the print dialog.
                                if (position == 0) {
                                    mTvMoreSettings.setSelected(false);
                                    clickMoreSettings(A4SearchPrintPreviewActivity.this);
                                } else {
                                    if (position == 1) {
                                        setTearPaperPrint(A4SearchPrintPreviewActivity.this, true);
                                    }
                                    if (position == 2) {
                                        setTearPaperPrint(A4SearchPrintPreviewActivity.this, false);
                                    }
                                    triggerShowPrintDialogPdf(A4SearchPrintPreviewActivity.this, true);
                                }
                            }
                        };
                        CustomA4wifiRollPrintSelectPopup mCustomA4wifiRollPrintSelectPopup = new CustomA4wifiRollPrintSelectPopup(A4SearchPrintPreviewActivity.this, listener);
                        new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(mCustomA4wifiRollPrintSelectPopup).show();
                    }
                }

                @Override
                public void onStartOrStopSendCallback() {

                }

                // When the device is offline, the offline popup is shown and no job starts.
                @Override
                public void onNotOnlineCallback() {
                    CustomA4wifiNotonLinePopup mCustomNotonlinePopup = new CustomA4wifiNotonLinePopup(A4SearchPrintPreviewActivity.this);
                    new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(mCustomNotonlinePopup).show();
                }

                @Override
                public void onPaperTypeErrorCallback(boolean b, int paperType) {

                }

                @Override
                public void onSendPrintCallback() {

                }
            });
        } else if (PrintManager2.getInstance().checkPrintReady(this)) {
            // Direct path, entered only when PrintManager2 reports the printer ready. A matched
            // machine without the wrong-machine flag may print; otherwise the switch-machine popup
            // is shown.
            boolean isWrongPrint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (PrintManager2.getInstance().isMatchedMachine() && !isWrongPrint) {
                // For devices with a status query, a true answer shows the status popup and
                // abandons the job when that popup closes. A false answer sizes the pages and
                // opens the dialog with isLaunchPrint false.
                if (PrintManager2.getInstance().supportsPrinterStatus()) {
                    PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                        @Override
                        public void onPrintStatus(boolean isOnline) {
                            if (isOnline) {
                                // The hint receives the number of pages already printed, which is
                                // mSumPage minus the pages still queued.
                                if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow() && getPrintPages(A4SearchPrintPreviewActivity.this).size() > 0) {
                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setOutPaperTypeHint(getSumPage(A4SearchPrintPreviewActivity.this) - getPrintPages(A4SearchPrintPreviewActivity.this).size());
                                }
                                CustomA4WifiStatusPopup customBandPrintLowBatteryPopup = new CustomA4WifiStatusPopup(A4SearchPrintPreviewActivity.this);
                                new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this).dismissOnTouchOutside(Boolean.FALSE).setPopupCallback(new PopupDismissListener() {
                                    @Override
                                    public void onDismiss(BasePopupView basePopupView) {
                                        super.onDismiss(basePopupView);
                                        if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                            getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                        }
                                        setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                        setPrinting(A4SearchPrintPreviewActivity.this, false);
                                        if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                        }
                                        getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                                    }
                                }).dismissOnBackPressed(Boolean.FALSE).enableDrag(false).asCustom(customBandPrintLowBatteryPopup).show();
                            } else {
                                setPrinting(A4SearchPrintPreviewActivity.this, true);
                                setFirst(A4SearchPrintPreviewActivity.this, true);
                                setOutPaper(A4SearchPrintPreviewActivity.this, false);
                                setOpenCover(A4SearchPrintPreviewActivity.this, false);
                                setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                if (!isPhysicalLength(A4SearchPrintPreviewActivity.this) || getPaperType(A4SearchPrintPreviewActivity.this) == 2 || getPaperType(A4SearchPrintPreviewActivity.this) == 1 || getPaperType(A4SearchPrintPreviewActivity.this) == 3 || getPaperType(A4SearchPrintPreviewActivity.this) == 4) {
                                    PointF pointF = getMuPDFCore(A4SearchPrintPreviewActivity.this).getPageSize(1);
                                    setPagerW6(A4SearchPrintPreviewActivity.this, AppHelper.mmToPx(A4SearchPrintPreviewActivity.this, pointF.x));
                                    setPagerH6(A4SearchPrintPreviewActivity.this, AppHelper.mmToPx(A4SearchPrintPreviewActivity.this, pointF.y));
                                } else {
                                    Bitmap bitmap;
                                    if (getEditModel(A4SearchPrintPreviewActivity.this) == 17 && PrintBitmapManager.getInstance().getBitmap() != null && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                                        bitmap = PrintBitmapManager.getInstance().getBitmap();
                                    } else {
                                        bitmap = ImageUtils.captureViewPlain(mWebViewPreview);
                                    }
                                    setPagerW6(A4SearchPrintPreviewActivity.this, bitmap.getWidth());
                                    setPagerH6(A4SearchPrintPreviewActivity.this, bitmap.getHeight());
                                }
                                triggerShowPrintDialogPdf(A4SearchPrintPreviewActivity.this, false);
                            }
                        }
                    });
                } else if (PrintManager2.getInstance().supportsPrinterStatusMessage()) {
                    // For devices with a status message, online continues to the dialog; offline
                    // hides the loading view and toasts the returned message.
                    showLoading(false);
                    PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                        @Override
                        public void onPrintStatus(boolean isOnline, String info) {
                            if (isOnline) {
                                setPrinting(A4SearchPrintPreviewActivity.this, true);
                                setFirst(A4SearchPrintPreviewActivity.this, true);
                                setOutPaper(A4SearchPrintPreviewActivity.this, false);
                                setOpenCover(A4SearchPrintPreviewActivity.this, false);
                                setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                if (isPhysicalLength(A4SearchPrintPreviewActivity.this) && getPaperType(A4SearchPrintPreviewActivity.this) != 2 && getPaperType(A4SearchPrintPreviewActivity.this) != 1 && getPaperType(A4SearchPrintPreviewActivity.this) != 3 && getPaperType(A4SearchPrintPreviewActivity.this) != 4) {
                                    Bitmap bitmap;
                                    if (getEditModel(A4SearchPrintPreviewActivity.this) == 17 && PrintBitmapManager.getInstance().getBitmap() != null && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                                        bitmap = PrintBitmapManager.getInstance().getBitmap();
                                    } else {
                                        bitmap = ImageUtils.captureViewPlain(mWebViewPreview);
                                    }
                                    setPagerW6(A4SearchPrintPreviewActivity.this, bitmap.getWidth());
                                    setPagerH6(A4SearchPrintPreviewActivity.this, bitmap.getHeight());
                                } else {
                                    // Fallback size used when no PDF is open: the printer's print
                                    // width, and 296 times 12 (3552) for device names containing
                                    // HD or 296 times 8 (2368) otherwise, converted with mmToPx
                                    // like the PDF size.
                                    PointF pointF = new PointF(PrintManager2.getInstance().getPrintWidth(), (PrintManager2.getInstance().getDeviceName().contains("HD") ? 12 : 8) * 296);
                                    if (getMuPDFCore(A4SearchPrintPreviewActivity.this) != null) {
                                        pointF = getMuPDFCore(A4SearchPrintPreviewActivity.this).getPageSize(1);
                                    }
                                    setPagerW6(A4SearchPrintPreviewActivity.this, AppHelper.mmToPx(A4SearchPrintPreviewActivity.this, pointF.x));
                                    setPagerH6(A4SearchPrintPreviewActivity.this, AppHelper.mmToPx(A4SearchPrintPreviewActivity.this, pointF.y));
                                }
                                disLoading();
                                triggerShowPrintDialogPdf(A4SearchPrintPreviewActivity.this, false);
                            } else {
                                disLoading();
                                showToast(info);
                            }
                        }
                    });
                } else {
                    // Devices without a status query start directly. If no PDF is open, the job is
                    // dropped and isPrinting is cleared again.
                    isPrinting = true;
                    isFirst = true;
                    isOutPaper = false;
                    isOpenCover = false;
                    isDealProgressing = false;
                    if (!isPhysicalLength || mPaperType == 2 || mPaperType == 1 || mPaperType == 3 || mPaperType == 4) {
                        if (mMuPDFCore == null) {
                            isPrinting = false;
                            return;
                        }
                        PointF pointF = mMuPDFCore.getPageSize(1);
                        pagerW = AppHelper.mmToPx(this, pointF.x);
                        pagerH = AppHelper.mmToPx(this, pointF.y);
                    } else {
                        Bitmap bitmap;
                        if (mEditModel == 17 && PrintBitmapManager.getInstance().getBitmap() != null && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                            bitmap = PrintBitmapManager.getInstance().getBitmap();
                        } else {
                            bitmap = ImageUtils.captureViewPlain(mWebViewPreview);
                        }
                        pagerW = bitmap.getWidth();
                        pagerH = bitmap.getHeight();
                    }
                    showPrintDialogPdf(false);
                }
            } else {
                int type = isWrongPrint ? 101 : 103;
                CustomSwitchMachinePopup mCustomSwitchMachinePopup = new CustomSwitchMachinePopup(this, type);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(mCustomSwitchMachinePopup).show();
            }
        }
    }

    /**
     * Roll-paper progress step, called from EVENT_PRINT_PROGRESS with isNotBlack true when the
     * event's count is 0. At 100 % it pops the finished page and either finishes the job or leaves
     * the popup waiting for the user. Below 80 % it only hides the dismiss control.
     */
    private void doRollPaperNext(boolean isNotBlack, PrintPorgress printPorgress) {
        if (isNotBlack && printPorgress.getProgress() == 100) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setOverHeat(false);
            }
            // Out of paper with pages left: keep the queue, clear the pause flag and show how many
            // pages have printed. With none left, the job is complete.
            if (isOutPaper) {
                if (mPrintPages.size() > 0) {
                    isDealProgressing = false;
                    mCustomA4PrintPopup.setTvRightBtnTitle(false);
                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                    return;
                } else {
                    dealPrintFinish();
                    mCustomA4PrintPopup.dismiss();

                    // Machine type 3 reports a task: printe_original once if that flag is set,
                    // clearing the flag afterwards, otherwise printe_doc.
                    if (AppHelper.getMachineType(this) == 3) {
                        boolean isPrintePractice = PreferenceStore.getBoolean(this, "printe_original", false);
                        new UserApi(this).doTaskSilently(isPrintePractice ? "printe_original" : "printe_doc", "");
                        if (isPrintePractice) {
                            PreferenceStore.putBoolean(this, "printe_original", false);
                        }
                    }
                    return;
                }
            }
            isDealProgressing = false;
            isPrinting = false;
            // Roll pages are popped here, not in onDealPrintContent.
            if (mPrintPages.size() > 0)
                mPrintPages.remove(0);
            mCustomA4PrintPopup.update(true);
            // If more pages remain, the popup waits for the user: the left button is dimmed to 0.4
            // alpha and the right one gets title 2.
            if (mPrintPages.size() > 0) {
                mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                mCustomA4PrintPopup.setTvRightBtnTitle(2);
                mCustomA4PrintPopup.showDismiss();
            } else {
                dealPrintFinish();
                mCustomA4PrintPopup.dismiss();

                if (AppHelper.getMachineType(this) == 3) {
                    boolean isPrintePractice = PreferenceStore.getBoolean(this, "printe_original", false);
                    new UserApi(this).doTaskSilently(isPrintePractice ? "printe_original" : "printe_doc", "");
                    if (isPrintePractice) {
                        PreferenceStore.putBoolean(this, "printe_original", false);
                    }
                }
            }
        } else if (printPorgress.getProgress() < 80) {
            // Below 80 % the popup cannot be dismissed.
            mCustomA4PrintPopup.hideDismiss();
        }
    }

    public static boolean getHasAnswer(A4SearchPrintPreviewActivity activity) {
        return activity.mHasAnswer;
    }

    public static void invokeSetPaperType6(A4SearchPrintPreviewActivity activity, int paperType, boolean flag) {
        activity.setPaperType6(paperType, flag);
    }

    public static boolean getHasReviews(A4SearchPrintPreviewActivity activity) {
        return activity.mHasReviews;
    }

    public static String invokeSetTextContent(A4SearchPrintPreviewActivity activity, boolean first, boolean second) {
        return activity.setTextContent(first, second);
    }

    public static boolean getHasSolution(A4SearchPrintPreviewActivity activity) {
        return activity.mHasSolution;
    }

    public static void invokeSetTextContent(A4SearchPrintPreviewActivity activity, boolean flag) {
        activity.setTextContent(flag);
    }

    public static boolean getHasTestPoint(A4SearchPrintPreviewActivity activity) {
        return activity.mHasTestPoint;
    }

    public static void invokeShowError(A4SearchPrintPreviewActivity activity) {
        activity.showError();
    }

    public static boolean getHasTitle(A4SearchPrintPreviewActivity activity) {
        return activity.mHasTitle;
    }

    public static void invokeShowPdfFile(A4SearchPrintPreviewActivity activity, String path) {
        activity.showPdfFile(path);
    }

    /**
     * Builds a fresh off-screen WebView and loads the HTML into it. When the page finishes, it
     * applies the slider font size (unless mOrigin) and converts the page to PDF 200 ms later.
     * Each call replaces mWebViewPdf, so webViewToPdf reads the newest instance.
     */
    private void initWebViewToPdf(String baseUrl) {
        mWebViewPdf = new WebView(this);
        mWebViewPdf.setLongClickable(true);
        mWebViewPdf.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        WebSettings webSettings = mWebViewPdf.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        mWebViewPdf.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!mOrigin) {
                    A4SearchPrintPreviewActivity activity = A4SearchPrintPreviewActivity.this;
                    // Uses the same model list as the preview for adjustFontSize. Other models
                    // call dd with the raw slider value, not divided by the card scale as the
                    // preview does.
                    if (getEditModel(activity) == 4 ||
                            getEditModel(activity) == 48 ||
                            getEditModel(activity) == 49 ||
                            getEditModel(activity) == 16 ||
                            getEditModel(activity) == 21 ||
                            getEditModel(activity) == 18 ||
                            getEditModel(activity) == 23 ||
                            getEditModel(activity) == 17 ||
                            getEditModel(activity) == 28 ||
                            getEditModel(activity) == 31 ||
                            getEditModel(activity) == 19) {
                        invokeAdjustFontSize(activity, getWebViewPdf(activity), getSeekBarVal(activity));
                    } else {
                        String _callJs = "javascript:dd(" + getSeekBarVal(activity) + ")";
                        getWebViewPdf(activity).loadUrl(_callJs);
                    }
                }
                // 延时200毫秒后转换为PDF
                Timer timer = new Timer();
                // The task cancels its own timer, so the timer thread ends after this single run.
                // The conversion is posted to the UI thread because WebView methods must run
                // there.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webViewToPdf();
                            }
                        });
                    }
                };
                timer.schedule(task, 200);
            }
        });
        mWebViewPdf.loadDataWithBaseURL("file:///android_asset/", baseUrl, "text/html", "utf-8", null);
    }

    /**
     * Shows or hides the loading view on the UI thread, so callers on any thread can use it.
     */
    private void isLoading(boolean isLoading) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLoading) {
                    showLoading(false);
                } else {
                    disLoading();
                }
            }
        });
    }

    public static boolean isShowWordSize(A4SearchPrintPreviewActivity activity) {
        return activity.mIsShowWordSize;
    }

    public static void invokeShowPrintDialogPdf(A4SearchPrintPreviewActivity activity, boolean isShow) {
        activity.showPrintDialogPdf(isShow);
    }

    public static boolean isTextPrint(A4SearchPrintPreviewActivity activity) {
        return activity.mIsTextPrint;
    }

    public static void invokeWebViewToPdf(A4SearchPrintPreviewActivity activity) {
        activity.webViewToPdf();
    }

    public static PdfCore getMuPDFCore(A4SearchPrintPreviewActivity activity) {
        return activity.mMuPDFCore;
    }

    /**
     * Pushes the stored history to Flutter. It parses the saved records, clears each record's data
     * and question beans in this parsed copy, and sorts by id, descending unless PRINTRECORDDESC
     * is false. It then calls dataRefresh with the entity JSON, isDesc as 1 or 0, and
     * isBusinessEdition (a4_model equal to 1). The stored preference is not rewritten here.
     */
    private void doSaveHistory() {
        List list = JsonUtils.parseList(PreferenceStore.getString(this, SPKey.PRINTRECORD.getKey(), ""), CacheRecordBean.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        // 只保留记录本身，去掉详细数据
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ((CacheRecordBean) list.get(i)).setDataBean(null);
                ((CacheRecordBean) list.get(i)).setQuestionBean(null);
            }
        }
        if (list.size() > 0) {
            boolean isDesc = PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true);
            Collections.sort(list, new Comparator<CacheRecordBean>() {
                @Override
                public int compare(CacheRecordBean bean, CacheRecordBean otherBean) {
                    // Ids are counters assigned by saveHistory starting at 1, so subtraction
                    // orders them: ids 1, 2, 3 come out as 3, 2, 1 when descending.
                    return isDesc ? otherBean.getId() - bean.getId() : bean.getId() - otherBean.getId();
                }
            });
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("entity", new Gson().toJson(list));
        map.put("isDesc", PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true) ? 1 : 0);
        map.put("isBusinessEdition", PreferenceStore.getInt(this, "a4_model", 0) == 1);
        mMethodChannel.invokeMethod("dataRefresh", map);
    }

    private void performFoldPaperClick() {
        mTvFoldPaper.performClick();
    }

    private void performBlackPaperClick() {
        mTvBlackPaper.performClick();
    }

    private void performTwoSidedFoldPagerClick() {
        mTvTwoSidedFoldPager.performClick();
    }

    private void performRollPaperClick() {
        mTvRollPaper.performClick();
    }

    public static boolean isOrigin(A4SearchPrintPreviewActivity activity) {
        return activity.mOrigin;
    }

    public static int getPaperType(A4SearchPrintPreviewActivity activity) {
        return activity.mPaperType;
    }

    public static String getPath(A4SearchPrintPreviewActivity activity) {
        return activity.mPath;
    }

    /**
     * Selects black-mark paper (type 3). It clears the other buttons, hides the continuous row and
     * the two-sided tip, updates the connected device record when the type changes, stores type 3,
     * rebuilds the preview and refreshes the paper row.
     */
    private void onBlackPaperClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setSelected(true);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        lvTwoFacePaperTip.setVisibility(View.GONE);
        DevInfo info = PrintManager2.getInstance().getConnectedDevice();
        // A connected device is updated only when the type actually changes. If there is no such
        // update, an online WiFi device with a nonzero type has its record stored with type 0.
        if (info != null && 3 != mPaperType) {
            mPaperType = 3;
            info.setA9576(3);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().savePaperType(mPaperType);
            DeviceStore.saveDevice(this, info);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && mPaperType != 0) {
            DevInfo wifiInfo = PreferenceStore.getObject(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            mPaperType = 0;
            wifiInfo.setA9576(0);
            PrintManager2.getInstance().setPaperType(mPaperType);
            DeviceStore.saveDevice(this, wifiInfo);
        }
        // Whichever branch ran, the field and the stored preference end up as 3.
        mPaperType = 3;
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
        setPrintContent();
        updataSetPaperView();
    }

    /**
     * Sends the head page to a directly connected printer. A step on the io thread renders the
     * bitmap, then applies text or image processing: it uses the captured preview (or the model-17
     * bitmap) for roll paper in physical-length mode, and the PDF page at the queue head
     * otherwise. Failures emit null. On the main thread a valid bitmap goes to printBitmap; for
     * non-roll paper the head is popped here, while doRollPaperNext pops roll pages.
     */
    private void onDealPrintContent() {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    A4SearchPrintPreviewActivity activity = A4SearchPrintPreviewActivity.this;
                    Bitmap bitmap;
                    if (isCapturePreview(activity)
                            && mPaperType != 2
                            && mPaperType != 1
                            && mPaperType != 3
                            && mPaperType != 4) {
                        if (getEditModel(activity) == 17
                                && PrintBitmapManager.getInstance().getBitmap() != null
                                && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                            bitmap = PrintBitmapManager.getInstance().getBitmap();
                        } else {
                            bitmap = ImageUtils.captureWebView(mWebViewPreview);
                        }
                    } else {
                        bitmap = getPageBitmap(activity, Integer.parseInt((String) getPrintPages(activity).get(0)));
                    }
                    Bitmap printBitmap;
                    // Text mode uses processTextBitmap; picture-text mode uses processImageBitmap.
                    if (mIsTextPrint) {
                        printBitmap = BitmapProcessor.processTextBitmap(bitmap);
                    } else {
                        printBitmap = BitmapProcessor.processImageBitmap(bitmap);
                    }
                    if (printBitmap != null) {
                        emitter.onNext(printBitmap);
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
                A4SearchPrintPreviewActivity activity = A4SearchPrintPreviewActivity.this;
                if (bitmap != null && !bitmap.isRecycled()) {
                    // With an empty queue nothing is sent and the popup closes.
                    if (getPrintPages(activity) != null && getPrintPages(activity).size() > 0) {
                        setPrinting(activity, true);
                        if (PrintManager2.getInstance().isConnected()) {
                            // The first flag comes from isFirst. The last flag is true when one
                            // page remains: queue [0, 1] sends false, [1] sends true.
                            PrintManager2.getInstance().printBitmap(isFirstPage(activity),
                                    getPrintPages(activity) == null
                                            || getPrintPages(activity) != null && getPrintPages(activity).size() == 1,
                                    bitmap);
                            setFirstPage(activity, false);
                            // The paper type is re-read from preferences after each send, so a
                            // type stored in the meantime decides whether the head is popped here.
                            setPaperType(activity, PreferenceStore.getIntForDevice(activity, SPKey.CHROMA.getKey() + "47", 0,
                                    PrintManager2.getInstance().getPrinterModel(),
                                    PrintManager2.getInstance().isA4Printer() || PrintManager2.getInstance().isA4WifiPrinter()));
                            if (mPaperType != 0) {
                                // The popup receives the remaining count before the head is
                                // popped.
                                getCustomA4PrintPopup(activity).update(getPrintPages(activity).size());
                                if (getPrintPages(activity) != null && getPrintPages(activity).size() > 0) {
                                    getPrintPages(activity).remove(0);
                                }
                            }
                        }
                    } else {
                        getCustomA4PrintPopup(activity).dismiss();
                    }
                } else {
                    Logger2.d(bitmap == null ? "bitmap is null"
                            : bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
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
     * Selects fold paper (type 1), with the same steps as the black-mark selection and the fold
     * button highlighted.
     */
    private void onFoldPaperClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(true);
        tvFoldPaperTip.setSelected(true);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        lvTwoFacePaperTip.setVisibility(View.GONE);
        DevInfo info = PrintManager2.getInstance().getConnectedDevice();
        if (info != null && 1 != mPaperType) {
            mPaperType = 1;
            info.setA9576(1);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().savePaperType(mPaperType);
            DeviceStore.saveDevice(this, info);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && mPaperType != 0) {
            DevInfo wifiInfo = PreferenceStore.getObject(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            mPaperType = 0;
            wifiInfo.setA9576(0);
            PrintManager2.getInstance().setPaperType(mPaperType);
            DeviceStore.saveDevice(this, wifiInfo);
        }
        mPaperType = 1;
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
        setPrintContent();
        updataSetPaperView();
    }

    /**
     * Toggles the more-settings panel. Closing it updates the summary line and rebuilds
     * mPrintPages: pages 2 to 3 with 2 copies give [1, 2, 1, 2] and mSumPage 4. Opening it
     * relabels the button and, while a WiFi printer is online, runs the selection for the current
     * paper type again.
     */
    private void onMoreSettingsClick() {
        boolean selected = mTvMoreSettings.isSelected();
        if (selected) {
            mTvMoreSettings.setSelected(false);
            mLlMoreSetting.setVisibility(View.GONE);
            setMoreSettingsContent();
            ViewUtils.setTextDrawable(this, (int) getResources().getDimension(R.dimen._5dp), 2131689478, mTvMoreSettings);
            // 按起止页和份数重新生成待打印页
            mPrintPages.clear();
            List<String> pages = new ArrayList<>();
            for (int page = mStartPage - 1; page < mEndPage; page++) {
                pages.add(String.valueOf(page));
            }
            // mSumPage is set inside the loop, so after the last copy it equals the full queue
            // size. The copy buttons keep mCopiesNum at 1 or more.
            for (int copy = 0; copy < mCopiesNum; copy++) {
                mPrintPages.addAll(pages);
                mSumPage = mPrintPages.size();
            }
        } else {
            mTvMoreSettings.setSelected(true);
            mLlMoreSetting.setVisibility(View.VISIBLE);
            mTvMoreSettings.setText("收起");
            ViewUtils.setTextDrawable(this, (int) getResources().getDimension(R.dimen._5dp), 2131689480, mTvMoreSettings);
            // Running the selection again pushes the current type into the WiFi device record.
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
     * Selects roll paper (type 0), shows the continuous-paper row and hides the two-sided tip. A
     * device record is updated only when the type changes; then type 0 is stored and the preview
     * rebuilt.
     */
    private void onRollPaperClick() {
        mTvRollPaper.setSelected(true);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.VISIBLE);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        lvTwoFacePaperTip.setVisibility(View.GONE);
        DevInfo devInfo=PrintManager2.getInstance().getDevInfo();
        if (devInfo!=null&&mPaperType!=0){
            mPaperType = 0;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setDefaultPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)&&mPaperType!=0){
            DevInfo info = PreferenceStore.getObjectAs(this,"KEY_A4_WIFI_DEVICE_INFO",DevInfo.class);
            mPaperType = 0;
            info.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this,info);
        }
        mPaperType=0;
        PreferenceStore.putInt(this,SPKey.CHROMA.getKey()+ "47",mPaperType);
        setPrintContent();
        updataSetPaperView();
    }

    /**
     * Selects paged paper (type 4) and shows the two-sided row and tip. Unlike the other
     * selections, it does not rebuild the preview through setPrintContent.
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
        DevInfo devInfo=PrintManager2.getInstance().getDevInfo();
        if (devInfo!=null&&4!=mPaperType){
            mPaperType = 4;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setDefaultPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }else{
            // With no device update, an online WiFi device with a nonzero type is stored with type
            // 0; the field and preference still end as 4.
            if (PrinterHelper.getInstance().isWifiDeviceOnline(this)&&mPaperType!=0){
                DevInfo info = PreferenceStore.getObjectAs(this,"KEY_A4_WIFI_DEVICE_INFO",DevInfo.class);
                mPaperType = 0;
                info.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                DeviceStore.updateDeviceA9576(this, info);
            }
        }
        mPaperType=4;
        PreferenceStore.putInt(this,SPKey.CHROMA.getKey()+"47",mPaperType);
        updataSetPaperView();
    }

    public static List<String> getPrintPages(A4SearchPrintPreviewActivity activity) {
        return activity.mPrintPages;
    }

    public static int getSeekBarVal(A4SearchPrintPreviewActivity activity) {
        return activity.mSeekBarVal;
    }

    public static SendPrintEntity getSendPrintEntity(A4SearchPrintPreviewActivity activity) {
        return activity.mSendPrintEntity;
    }

    /**
     * The refresh helpers update only the button states and mPaperType; they do not touch
     * preferences or device records. setTextContent calls them after reading the stored type. Here
     * the black-mark button's selection is the opposite of PrintManager2.isBlackPaper.
     */
    private void refreshBlackPaperView() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvBlackPaper.setSelected(!PrintManager2.getInstance().isBlackPaper());
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setTypeface(PrintManager2.getInstance().isBlackPaper()?Typeface.DEFAULT: Typeface.DEFAULT_BOLD);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mPaperType=3;
        updataSetPaperView();
    }


    private void refreshFoldPaperView() {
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
        mPaperType=1;
        updataSetPaperView();
    }

    /**
     * The roll refresh shows the continuous row only for a known device model.
     */
    private void refreshRollPaperView() {
        DevInfo info=PrintManager2.getInstance().getDevInfo();
        mTvRollPaper.setSelected(true);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility((info != null && PrintManager2.getInstance().isKnownModel(info.getName()))? View.VISIBLE : View.GONE);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mLvTwoSidedPaper.setVisibility(View.GONE);
        mPaperType=0;
        updataSetPaperView();
    }

    private void refreshSidedFoldPagerView() {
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
        mPaperType=4;
        updataSetPaperView();
    }

    public static int getStartPage(A4SearchPrintPreviewActivity activity) {
        return activity.mStartPage;
    }

    /**
     * Appends a print record to the stored history, then pushes the list to Flutter on a posted
     * message. Reprints first drop the old entry with the same id. The new id is the last stored
     * id plus one: [1, 2, 5] gives 6, and an empty list gives 1. Reprinting id 3 from [1, 2, 3]
     * removes it and assigns 3 again.
     */
    private void saveHistory() {
        if (mIsAnalyze){
            return;
        }//练习习题不保存记录

        List<CacheRecordBean> list= JsonUtils.parseList(PreferenceStore.getStringWithDefault(this,SPKey.PRINTRECORD.getKey(),""),CacheRecordBean.class);
        if(list==null){
            list=new ArrayList<>();
        }
        if(mCacheRecordBean!=null) {//去重
            for(int i=0;i<list.size();i++){
                CacheRecordBean recordDbInfo=list.get(i);
                if(recordDbInfo.getId()==mCacheRecordBean.getId()){
                    list.remove(i);
                    break;
                }
            }
        }
        CacheRecordBean dbInfo=new CacheRecordBean();
        long timestamp=System.currentTimeMillis();
        // The id comes from the list's last entry in stored order.
        dbInfo.setId(list.size()==0?1:list.get(list.size()-1).getId()+1);
        dbInfo.setRecordTime(TimeFormatter.formatTime(timestamp));
        dbInfo.setGroupType("Web");
        dbInfo.setType(mIsAnalyze?5:1);//1错题 5知识点练习

        dbInfo.setTitle(mIsAnalyze?"知识点训练": mIsPrintPiece? "多题打印" :"错题打印");
        dbInfo.setDocType(mIsPrintPiece?"pdt":"img");
        // mFile must already hold the printed page. Both callers of this method run after the
        // popup has written it.
        dbInfo.setImgUrl(mFile.getPath());
        dbInfo.setUrl("");
        dbInfo.setRange(1);

        dbInfo.setEvenId(mEvenId);
        dbInfo.setEvenDescribe(mEvenDescribe);
        // First business number of this job, or an empty string when the list has no entry.
        dbInfo.setCreateBusinessNum(mCreateBusinessNumEntityList.size()>0?mCreateBusinessNumEntityList.get(0).getBusinessSerialNum():"");
        dbInfo.setDataBean(mTopicData);
        dbInfo.setQuestionBean(mQuestionBean);
        // Multi-question records keep the HTML payload, so object must be a String in that case.
        if (mIsPrintPiece||mIsAnalyze)dbInfo.setPrintHtml((String) object);
        dbInfo.setOrigin(mOrigin);
        dbInfo.setHasTitle(mHasTitle);
        dbInfo.setHasAnswer(mHasAnswer);
        dbInfo.setHasSolution(mHasSolution);
        dbInfo.setHasAnalyze(mHasAnalyze);
        dbInfo.setHasReviews(mHasReviews);
        dbInfo.setHasTestPoint(mHasTestPoint);
        dbInfo.setEditModel(mEditModel);
        list.add(dbInfo);
        PreferenceStore.putString2(this,SPKey.PRINTRECORD.getKey(),JsonUtils.toJson(list));

        // Posted so the Flutter push runs after this method returns.
        new Handler().post(this::doSaveHistory);
    }

    /**
     * Builds the summary line from the paper type, density and copy count. Type 0, density 1 and 2
     * copies give 卷纸、适中、2份  |  更多设置.
     */
    private void setMoreSettingsContent() {
        mTvMoreSettings.setText(String.format("%s、%s、%d份  |  更多设置",
                mPaperType==0?"卷纸":
                        mPaperType==1||mPaperType==3?"黑标折叠纸"
                        :
                                mPaperType==4?"分页纸":"A4纸",

                mDensityType==0?"低":mDensityType==1?"适中":"高",
                mCopiesNum));
    }

    /**
     * Rebuilds the preview after a paper or length change. The PDF cases (A4 length, or paper
     * types 1 to 4) convert the off-screen page again, reloading it first when mOrigin is set.
     * Physical length on other types shows the image card for model 17; otherwise it reloads the
     * web preview after the card's next layout.
     */
    private void setPrintContent(){
        if(!isPhysicalLength||mPaperType==2||mPaperType==1||mPaperType==3||mPaperType==4){
            mCardView.setVisibility(View.GONE);
            mPdfCardView.setVisibility(View.VISIBLE);
            mCardImageView.setVisibility(View.GONE);
            // With mOrigin the page is rebuilt with the font baked in, and initWebViewToPdf
            // converts it when loading finishes. Otherwise the font is applied to the page already
            // loaded and the conversion starts at once.
            if (mOrigin) {
                String html = QuestionHtml.buildQuestionPage(mTopicData, mHasTitle,mHasAnswer,mHasSolution,mHasAnalyze,mHasReviews,mHasTestPoint,mSeekBarVal/6);
                initWebViewToPdf(html);
            } else {
                if (mEditModel==4||mEditModel==48||mEditModel==49||mEditModel==16||mEditModel==21||mEditModel==18||mEditModel==23||mEditModel==17
                        ||mEditModel==28||mEditModel==31||mEditModel==19){//字号调节
                    adjustFontSize(mWebViewPdf, mSeekBarVal);

                }else{
                    String url="javascript:dd("+mSeekBarVal+")";
                    mWebViewPdf.loadUrl(url);
                }
                webViewToPdf();
            }
        } else {
            if (isPhysicalLength&&mEditModel==17){
                mCardView.setVisibility(View.GONE);
                mPdfCardView.setVisibility(View.GONE);
                mCardImageView.setVisibility(View.VISIBLE);
            }else{
                mCardImageView.setVisibility(View.GONE);
                mCardView.setVisibility(View.GONE);
                mCardView.setVisibility(View.VISIBLE);
                mPdfCardView.setVisibility(View.GONE);
                // Waits for the card to have a width, then removes itself so it runs only once.
                mCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 预览卡片每毫米对应的像素（A4 宽 210mm）
                        float pix = mCardView.getWidth() / 210f;
                        if (getOrigin(A4SearchPrintPreviewActivity.this)) {
                            openWebView(A4SearchPrintPreviewActivity.this, QuestionHtml.buildQuestionPage(getTopicData(A4SearchPrintPreviewActivity.this), getHasTitle(A4SearchPrintPreviewActivity.this),getHasAnswer(A4SearchPrintPreviewActivity.this),getHasSolution(A4SearchPrintPreviewActivity.this),hasAnalyze(A4SearchPrintPreviewActivity.this),getHasReviews(A4SearchPrintPreviewActivity.this),getHasTestPoint(A4SearchPrintPreviewActivity.this),getSeekBarVal(A4SearchPrintPreviewActivity.this)/6));
                        } else {

                            if(!getIsShowWordSize(A4SearchPrintPreviewActivity.this)) {
                                // Layout setting KEY_A4_MOEW_QUES_PRINT, default 1, passed to the
                                // table builders.
                                int model =  PreferenceStore.getInt(A4SearchPrintPreviewActivity.this, "KEY_A4_MOEW_QUES_PRINT", 1);
                                // With the size controls hidden, model 51 loads the image table
                                // built from PieceManager's bean list, and model 26 loads the
                                // piece table. Other models load nothing here.
                                if ((getEditModel(A4SearchPrintPreviewActivity.this)) == 51) {
                                    ArrayList<SuperBean.ListBean> listBeans = PieceManager.getInstance().getBeanList();
                                    if (listBeans != null) {
                                        mWebViewPreview.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildImageTable(listBeans, model, isPhysicalLength(A4SearchPrintPreviewActivity.this), isAnswer(A4SearchPrintPreviewActivity.this)).trim(), "text/html", "utf-8", null);
                                    }

                                }
                                if (getEditModel(A4SearchPrintPreviewActivity.this)==26){
                                    List<PieceModel> pieces = PieceManager.getInstance().getPieces();
                                    if (pieces!=null&&pieces.size()>0){
                                        mWebViewPreview.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPieceTable(pieces, model, isPhysicalLength(A4SearchPrintPreviewActivity.this), isAnswer(A4SearchPrintPreviewActivity.this)).trim(), "text/html", "utf-8", null);
                                    }
                                }

                            }
                            else{
                                int editModel = getEditModel(A4SearchPrintPreviewActivity.this);
                                if (editModel==4||editModel==48||editModel==49||editModel==16||editModel==21||editModel==18||editModel==23||editModel==17
                                        ||editModel==28||editModel==31||editModel==19){
                                    invokeAdjustFontSize(A4SearchPrintPreviewActivity.this, mWebViewPreview, getSeekBarVal(A4SearchPrintPreviewActivity.this));
                                }else{
                                    // The dd value is slider/pix*2: a 630 px card gives 3 px/mm,
                                    // and slider 30 gives 20.0.
                                    float lw=getSeekBarVal(A4SearchPrintPreviewActivity.this) /pix*2;
                                    String url="javascript:dd("+lw+")";
                                    mWebViewPreview.loadUrl(url);
                                }
                                }
                        }
                    }
                });

            }


        }

    }

    /**
     * A conversion failure only hides the loading view.
     */
    private void showError() {
        isLoading(false);
    }

    /**
     * Shows the PDF fitted to width. On load, mEndPage becomes the page count, so the print range
     * covers the whole document. The indicator shows page+1 over the count, so the first of three
     * pages reads 1/3.
     */
    private void showPdfFile(String path) {
        mPdfview.fromFile(new File(path))
                .pageFitPolicy(FitPolicy.WIDTH)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        setEndPage(A4SearchPrintPreviewActivity.this, nbPages);
                        disLoading();
                    }
                })
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {
                        disLoading();
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        mTvShowPage.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
                        mTvShowPage.setText((page + 1) + "/" + pageCount);
                    }
                }).load();
    }
    /**
     * Stores the given type, pushes it into the device record and PrintManager2 when the device is
     * a known model, then refreshes the preview with isContinuousPaper passed as fromUser.
     */
    private void setPaperType6(int paperType, boolean isContinuousPaper){
        mPaperType=paperType;
        PreferenceStore.putInt(this,SPKey.CHROMA.getKey()+"47",mPaperType);
        DevInfo info=PrintManager2.getInstance().getDevInfo();
        if(info!=null&&PrintManager2.getInstance().isKnownModel(info.getName())){
            info.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setDefaultPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, info);
        }
        setTextContent(isContinuousPaper);
    }


    /**
     * Builds the print queue from mStartPage to mEndPage, repeated mCopiesNum times, then creates
     * the progress popup and shows it so it cannot be dismissed. The popup's ids drive the job:
     * -300 asks to close, -200 starts polling, -1 cancels, 0 reprints, 1 closes, 10010 continues a
     * WiFi job and 2 continues a direct one. Its onShow starts the first page and its onDismiss
     * stops polling.
     */
    private void showPrintDialogPdf(boolean isLaunchPrint) {
        mPrintPages.clear();
        List<String> pages = new ArrayList<>();
        // Indices are zero-based, so range 1 to 3 gives 0, 1, 2.
        for (int sub = mStartPage - 1; sub < mEndPage; sub++) {
            pages.add(String.valueOf(sub));
        }
        for (int i = 0; i < mCopiesNum; i++) {
            mPrintPages.addAll(pages);
            mSumPage = mPrintPages.size();
        }
        mCustomA4PrintPopup = new CustomA4PrintPopup(A4SearchPrintPreviewActivity.this,
                isLaunchPrint, mSumPage, pagerW, pagerH, isPhysicalLength, new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(int id) {
                if (id == -300) {
                    invokeAlertWifiPrintClosePop(A4SearchPrintPreviewActivity.this);
                }
                if (id == -200) {
                    getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(1);
                }
                if (id == -1) {
                    // Cancelling on fold, black-mark or paged paper stores KEY_CANCEL_PRINT.
                    if (getPaperType(A4SearchPrintPreviewActivity.this) == 1 || getPaperType(A4SearchPrintPreviewActivity.this) == 3 || getPaperType(A4SearchPrintPreviewActivity.this) == 4) {
                        PreferenceStore.putBoolean(A4SearchPrintPreviewActivity.this, "KEY_CANCEL_PRINT", true);
                    }
                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                    setOutPaper(A4SearchPrintPreviewActivity.this, false);
                    setOpenCover(A4SearchPrintPreviewActivity.this, false);
                    getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                } else if (id == 0) {
                    // Reprint: rebuild the same queue, hide the dismiss control, start sending,
                    // and reset the popup's count to 0.
                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                    setOutPaper(A4SearchPrintPreviewActivity.this, false);
                    setOpenCover(A4SearchPrintPreviewActivity.this, false);
                    AnalyticsTracker.getInstance().onEvent(A4SearchPrintPreviewActivity.this,
                            "a4_click_preview_again_print", "打印预览-再次-打印");

                    getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                    List<String> pages = new ArrayList<>();
                    for (int sub = getStartPage(A4SearchPrintPreviewActivity.this) - 1; sub < getEndPage(A4SearchPrintPreviewActivity.this); sub++) {
                        pages.add(String.valueOf(sub));
                    }
                    for (int i = 0; i < getCopiesNum(A4SearchPrintPreviewActivity.this); i++) {
                        getPrintPages(A4SearchPrintPreviewActivity.this).addAll(pages);
                        setSumPage(A4SearchPrintPreviewActivity.this, getPrintPages(A4SearchPrintPreviewActivity.this).size());
                    }
                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).hideDismiss();
                    onDocPrintComplete();
                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).update(0);
                } else if (id == 1) {
                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                    setOutPaper(A4SearchPrintPreviewActivity.this, false);
                    setOpenCover(A4SearchPrintPreviewActivity.this, false);
                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                } else if (id == 10010) {
                    // WiFi continue: re-read the type. For roll paper still in an out-of-paper
                    // pause only the button title changes; otherwise the next page is sent.
                    setOutPaper(A4SearchPrintPreviewActivity.this, false);
                    setOpenCover(A4SearchPrintPreviewActivity.this, false);
                    setPaperType(A4SearchPrintPreviewActivity.this, PreferenceStore.getInt(A4SearchPrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isColorPrinter(), PrintManager2.getInstance().isA40Printer() || PrintManager2.getInstance().isA40SeriesPrinter()));
                    if (isDealProgressing(A4SearchPrintPreviewActivity.this) && getPaperType(A4SearchPrintPreviewActivity.this) == 0) {
                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnTitle(true);
                    } else {
                        if (getPrintPages(A4SearchPrintPreviewActivity.this).size() > 0) {
                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).update(getPrintPages(A4SearchPrintPreviewActivity.this).size());
                            onDealImageSendData();
                        }
                    }
                } else if (id == 2) {
                    // Direct continue, with the same pause check. When the device supports status
                    // queries, the next page waits 3.5 s for a status answer: true shows the
                    // status popup and abandons the job, false sends the page.
                    setOutPaper(A4SearchPrintPreviewActivity.this, false);
                    setOpenCover(A4SearchPrintPreviewActivity.this, false);
                    setPaperType(A4SearchPrintPreviewActivity.this, PreferenceStore.getInt(A4SearchPrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isColorPrinter(), PrintManager2.getInstance().isA40Printer() || PrintManager2.getInstance().isA40SeriesPrinter()));
                    if (isDealProgressing(A4SearchPrintPreviewActivity.this) && getPaperType(A4SearchPrintPreviewActivity.this) == 0) {
                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnTitle(true);
                    } else {
                        if (getPrintPages(A4SearchPrintPreviewActivity.this).size() > 0) {
                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).hideDismiss();
                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).update(getPrintPages(A4SearchPrintPreviewActivity.this).size());
                            if (PrintManager2.getInstance().isStatusQuerySupported()) {
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                                            @Override
                                            public void onPrintStatus(boolean isConnection) {
                                                if (isConnection) {
                                                    if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow() && getPrintPages(A4SearchPrintPreviewActivity.this).size() > 0) {
                                                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setOutPaperTypeHint(getSumPage(A4SearchPrintPreviewActivity.this) - getPrintPages(A4SearchPrintPreviewActivity.this).size());
                                                    }
                                                    CustomA4WifiStatusPopup customA4WifiStatusPopup = new CustomA4WifiStatusPopup(A4SearchPrintPreviewActivity.this);
                                                    new PopupHelper.PopupBuilder(A4SearchPrintPreviewActivity.this).setDismissOnTouchOutside(Boolean.FALSE).setPopupCallback(new PopupDismissListener() {
                                                        @Override
                                                        public void onDismiss(BasePopupView popupView) {
                                                            super.onDismiss(popupView);
                                                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                                                getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                                            }
                                                            setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                            setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                            if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                                                                getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                                            }
                                                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                                                        }
                                                    }).setDismissOnBackPressed(Boolean.FALSE).setDragEnabled(false).bindPopup(customA4WifiStatusPopup).show();
                                                } else {
                                                    onDocPrintComplete();
                                                }
                                            }
                                        });
                                    }
                                }, 3500);
                            } else {
                                onDocPrintComplete();
                            }
                        }
                    }
                }
            }
        });
        PopupHelper.PopupBuilder defaultPopupBuilder = new PopupHelper.PopupBuilder(A4SearchPrintPreviewActivity.this)
                .setPopupCallback(new PopupDismissListener() {
                    // Starts the first page when the popup appears, after clearing its overheat
                    // state.
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null) {
                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setOverHeat(false);
                        }
                        // WiFi: render the head page, save it as a JPEG in mFile, reset the copy
                        // counter and create the job. The pages follow from
                        // onCreateBusinessNumCallback.
                        if (PrinterHelper.getInstance().isWifiPrint(A4SearchPrintPreviewActivity.this)) {
                            Bitmap mPrintBitmap = null;
                            // Roll paper in physical-length mode prints the captured preview or
                            // the model-17 bitmap. Print mode 3 renders the head page from mPath
                            // with renderPdfPageBasic. Otherwise getPage renders it from PdfCore.
                            if (isPhysicalLength(A4SearchPrintPreviewActivity.this) && (getPaperType(A4SearchPrintPreviewActivity.this) != 2 && getPaperType(A4SearchPrintPreviewActivity.this) != 1 && getPaperType(A4SearchPrintPreviewActivity.this) != 3 && getPaperType(A4SearchPrintPreviewActivity.this) != 4)) {
                                if (getEditModel(A4SearchPrintPreviewActivity.this) == 17 && PrintBitmapManager.getInstance().getBitmap() != null && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                                    mPrintBitmap = PrintBitmapManager.getInstance().getBitmap();
                                } else {
                                    mPrintBitmap = ImageUtils.captureWebView(mWebViewPreview);
                                }
                            } else if (AppHelper.getPrintMode(A4SearchPrintPreviewActivity.this) == 3) {
                                mPrintBitmap = ImageUtils.renderPdfPageBasic(A4SearchPrintPreviewActivity.this, getPath2(A4SearchPrintPreviewActivity.this), Integer.parseInt(getPrintPages(A4SearchPrintPreviewActivity.this).get(0)), 5.5f);
                            } else {
                                mPrintBitmap = getPageBitmap(A4SearchPrintPreviewActivity.this, Integer.parseInt(getPrintPages(A4SearchPrintPreviewActivity.this).get(0)));
                            }
                            long timeStamp = System.currentTimeMillis();
                            setFile(A4SearchPrintPreviewActivity.this, TempFileUtils.createPrintFile(timeStamp));
                            ImageUtils.saveBitmapToFile(mPrintBitmap, getFile(A4SearchPrintPreviewActivity.this), Bitmap.CompressFormat.JPEG, false);
                            setWifiPrintCopiesNum(A4SearchPrintPreviewActivity.this, 0);
                            onCreateBusinessNum();
                        } else {
                            // Direct: the density is set first, and the page is rendered, saved,
                            // recorded in history and sent only if that succeeds. A failure closes
                            // the popup, shows a toast and clears isPrinting.
                            PrintManager2.getInstance().setThickness(getDensityType(A4SearchPrintPreviewActivity.this), new OnSetThicknessListener() {
                                @Override
                                public void onSetThickness(boolean isSuccess, int error) {
                                    if (isSuccess) {
                                        Bitmap mPrintBitmap = null;
                                        if (isPhysicalLength(A4SearchPrintPreviewActivity.this) && (getPaperType(A4SearchPrintPreviewActivity.this) != 2 && getPaperType(A4SearchPrintPreviewActivity.this) != 1 && getPaperType(A4SearchPrintPreviewActivity.this) != 3 && getPaperType(A4SearchPrintPreviewActivity.this) != 4)) {
                                            if (getEditModel(A4SearchPrintPreviewActivity.this) == 17 && PrintBitmapManager.getInstance().getBitmap() != null && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                                                mPrintBitmap = PrintBitmapManager.getInstance().getBitmap();
                                            } else {
                                                mPrintBitmap = ImageUtils.captureWebView(mWebViewPreview);
                                            }
                                        } else if (AppHelper.getPrintMode(A4SearchPrintPreviewActivity.this) == 3) {
                                            mPrintBitmap = ImageUtils.renderPdfPageBasic(A4SearchPrintPreviewActivity.this, getPath2(A4SearchPrintPreviewActivity.this), Integer.parseInt(getPrintPages(A4SearchPrintPreviewActivity.this).get(0)), 5.5f);
                                        } else {
                                            mPrintBitmap = getPageBitmap(A4SearchPrintPreviewActivity.this, Integer.parseInt(getPrintPages(A4SearchPrintPreviewActivity.this).get(0)));
                                        }
                                        long timeStamp = System.currentTimeMillis();
                                        setFile(A4SearchPrintPreviewActivity.this, TempFileUtils.createPrintFile(timeStamp));
                                        ImageUtils.saveBitmapToFile(mPrintBitmap, getFile(A4SearchPrintPreviewActivity.this), Bitmap.CompressFormat.JPEG, false);
                                        callSaveHistory(A4SearchPrintPreviewActivity.this);
                                        onDocPrintComplete();
                                    } else {
                                        if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null) {
                                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                        }
                                        showToast("打印失败");
                                        disLoading();
                                        setPrinting(A4SearchPrintPreviewActivity.this, false);
                                    }
                                }
                            });
                        }
                    }

                    // Every dismissal stops WiFi polling; the try block keeps a failure here from
                    // propagating.
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        try {
                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        defaultPopupBuilder.setDismissOnBackPressed(Boolean.FALSE);
        defaultPopupBuilder.setDismissOnTouchOutside(Boolean.FALSE);
        defaultPopupBuilder.setDragEnabled(false);
        defaultPopupBuilder.bindPopup(mCustomA4PrintPopup).show();


    }

    public static int getSumPage(A4SearchPrintPreviewActivity activity) {
        return activity.mSumPage;
    }

    public static boolean isTearPaperPrint(A4SearchPrintPreviewActivity activity) {
        return activity.mTearPaperPrint;
    }

    public static SearchQuestionsBean.DataBean getTopicData(A4SearchPrintPreviewActivity activity) {
        return activity.mTopicData;
    }

    public static WebView getWebViewPdf(A4SearchPrintPreviewActivity activity) {
        return activity.mWebViewPdf;
    }

    /**
     * Converts mWebViewPdf's print document to savePath plus _temp.pdf, the same file the Flutter
     * previews open. On Android 10 and later, the dexmaker.dexcache property is first pointed at
     * the cache directory. A result replaces mPath and PdfCore, destroying the old core, and shows
     * the new file; an error only ends the loading view.
     */
    private void webViewToPdf() {
        Logger2.log("convert to pdf.");
        isConvertPDFOver = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            System.setProperty("dexmaker.dexcache", getCacheDir().getPath());
        }
        ConvertToPDFUtil.getInstance().setOutputPath(savePath + "_temp.pdf")
                .convert(mWebViewPdf.createPrintDocumentAdapter(), new ConvertToPDFUtil.OnResult() {
                    @Override
                    public void onError(int errorCode) {
                        Logger2.log("onError: " + errorCode);
                        setConvertPDFOver(A4SearchPrintPreviewActivity.this, true);
                        triggerShowError(A4SearchPrintPreviewActivity.this);
                    }

                    @Override
                    public void onResult(String path) {
                        Logger2.log("convert to pdf finish.");
                        setConvertPDFOver(A4SearchPrintPreviewActivity.this, true);
                        setPath(A4SearchPrintPreviewActivity.this, path);
                        PdfCore oldCore = getMuPDFCore(A4SearchPrintPreviewActivity.this);
                        if (oldCore != null) {
                            oldCore.destroy();
                        }
                        setMuPdfCore(A4SearchPrintPreviewActivity.this, new PdfCore(path));
                        triggerShowPdfFile(A4SearchPrintPreviewActivity.this, path);
                    }
                });

    }

    public static int getWifiPrintCopiesNum(A4SearchPrintPreviewActivity activity) {
        return activity.mWifiPrintCopiesNum;
    }

    public static WifiPrintHandler getWifiPrintHandler(A4SearchPrintPreviewActivity activity) {
        return activity.mWifiPrintHandler;
    }

    public static CustomA40PaperErrorTipPopup getPaperErrorTipPopup(A4SearchPrintPreviewActivity activity) {
        return activity.paperErrorTipPopup;
    }

    /**
     * Copies the bitmap onto a white bitmap as wide as the printer's print width and as tall as
     * the source, aligned top-left. A wider source is clipped on the right.
     */
    public Bitmap doCanvasA4Width(Bitmap resizeBitmap){
        Bitmap a4Bitmap = Bitmap.createBitmap((int) PrintManager2.getInstance().getPrintWidth(), resizeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(a4Bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(resizeBitmap,0,0,null);
        canvas.save();
        canvas.restore();
        return a4Bitmap;
    }

    /**
     * Density buttons for values 0, 1 and 2.
     */
    @BindView(R.id.mTvDensityThin)
    TextView mTvDensityThin;
    @BindView(R.id.mTvDensityMedium)
    TextView mTvDensityMedium;
    @BindView(R.id.mTvDensityRich)
    TextView mTvDensityRich;

    /**
     * Reads intent extras and stored settings, chooses the paper controls for the connected
     * device, and loads the question into both WebViews. Several button states are applied later
     * through delayed performClick calls at 200, 400 and 500 ms.
     */
    @Override
    public void initData() {

        mWifiPrintHandler = new WifiPrintHandler(this);
        // API 29 and later use the app files directory; older versions keep the external path.
        savePath = Build.VERSION.SDK_INT >= 29 ? MyApplication.getAppInstance().getFilesDir().getAbsolutePath() + "/talralio/cache/" : "/mnt/sdcard/talralio/cache/";
        mPaperType = PreferenceStore.getIntByDevice(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isBlackMarkDevice(),
                PrintManager2.getInstance().isDuplexDevice() || PrintManager2.getInstance().isDuplexFoldDevice());

        if (getIntent() != null) {
            mEditModel = getIntent().getIntExtra("editModel", -1);
            // Print mode saved for this edit model. The default comes from
            // EditModelHelper.isNotExcludedType.
            mIsTextPrint = PreferenceStore.getBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, EditModelHelper.getInstance().isNotExcludedType(mEditModel));
        }
        if (mIsTextPrint) {
            mTvTextPrint.performClick();
        } else {
            mTvPicTextPrint.performClick();
        }

        curConnect = PrintManager2.getInstance().getConnectedDevice();

        // Duplex, duplex-fold and black-mark devices show one fixed label instead of the paper
        // row, and the duplex kinds also have two-sided paper selected.
        if (PrintManager2.getInstance().isDuplexDevice() || PrintManager2.getInstance().isDuplexFoldDevice() || PrintManager2.getInstance().isBlackMarkDevice()) {
            mTvFoldPaperP90.setVisibility(View.VISIBLE);
            mLlPaperA4.setVisibility(View.GONE);
            mTvFoldPaperP90.setSelected(true);
            mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
            mTvFoldPaperP90.setText(PrintManager2.getInstance().isBlackMarkDevice() ? "黑标折叠纸" : "分页纸");
            if(PrintManager2.getInstance().isDuplexDevice() || PrintManager2.getInstance().isDuplexFoldDevice()){
                mTvTwoSidedFoldPager.performClick();
            }
        } else {
            mTvFoldPaperP90.setVisibility(View.GONE);
            mLlPaperA4.setVisibility(View.VISIBLE);
            // Other devices select the button for the stored type after 200 ms. Paged paper needs
            // a connected device with two-sided printing; any other value becomes roll paper,
            // whose button is clicked after another 500 ms if the view still exists.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (A4SearchPrintPreviewActivity.getPaperType(A4SearchPrintPreviewActivity.this) == 1) {
                        A4SearchPrintPreviewActivity.this.mTvFoldPaper.performClick();
                        mLlContinuousPaper.setVisibility(View.GONE);//连续
                        mLvTwoSidedPaper.setVisibility(View.GONE);//双面

                    } else if (A4SearchPrintPreviewActivity.getPaperType(A4SearchPrintPreviewActivity.this) == 3) {
                        A4SearchPrintPreviewActivity.this.mTvBlackPaper.performClick();
                        mLlContinuousPaper.setVisibility(View.GONE);//连续
                        mLvTwoSidedPaper.setVisibility(View.GONE);//双面

                    } else if(A4SearchPrintPreviewActivity.getPaperType(A4SearchPrintPreviewActivity.this) == 4 && PrintManager2.getInstance().getConnectedDevice() != null && PrintManager2.getInstance().supportsTwoSidedPrint()){
                        mTvTwoSidedFoldPager.performClick();
                        mLlContinuousPaper.setVisibility(View.GONE);//连续
                        mLvTwoSidedPaper.setVisibility(View.VISIBLE);//双面
                    } else {
                        A4SearchPrintPreviewActivity.setPaperType(A4SearchPrintPreviewActivity.this, 0);
                        mTvRollPaper.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                View viewById = mTvRollPaper;
                                if (viewById != null) {
                                    viewById.performClick();
                                }
                            }
                        }, 500);

                        mLlContinuousPaper.setVisibility(View.VISIBLE);
                        mLvTwoSidedPaper.setVisibility(View.GONE);

                    }
                }
            }, 200);
        }



        // Device kinds without roll feed hide the roll option.
        if (PrintManager2.getInstance().isDuplexFoldDevice() || PrintManager2.getInstance().isSheetOnlyDevice()
                || PrintManager2.getInstance().isFoldOnlyDevice() || PrintManager2.getInstance().isDuplexDevice()) {
            mTvRollPaper.setVisibility(View.GONE);
        }
        // Pushes the stored type into the connected device record and PrintManager2.
        if (curConnect != null) {
            curConnect.setA9576(mPaperType);
            PrintManager2.getInstance().setDevicePaperType(mPaperType);
            PrintManager2.getInstance().setPrinterPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, curConnect);
        }
        updataSetPaperView();

        // The screen opens in A4-length mode.
        isPhysicalLength = false;
        mTvA4Length.setSelected(true);
        mTvPhysicalLength.setSelected(false);
        mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
        mTvPhysicalLength.setTypeface(Typeface.DEFAULT);

        // Density comes from preferences (default 1) and is applied by clicking its button 400 ms
        // later.
        mDensityType = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "46", 1);

        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (A4SearchPrintPreviewActivity.getDensityType(A4SearchPrintPreviewActivity.this) == 0) {
                    mTvDensityThin.performClick();
                } else if (A4SearchPrintPreviewActivity.getDensityType(A4SearchPrintPreviewActivity.this) == 2) {
                    mTvDensityRich.performClick();
                } else {
                    mTvDensityMedium.performClick();
                }
            }
        }, 400);

        // Slider value from preferences, defaulting to PrintManager2's zoom for this device.
        mSeekBarVal = PreferenceStore.getInt(this, SPKey.ANALYZE_WEB_ZOOM_A4_PRINT.getKey(), PrintManager2.getInstance().getDefaultWebZoom(this));
        mSeekBar.setProgress(mSeekBarVal);
        Intent intent = getIntent();
        if (intent != null) {
            mCacheRecordBean = (CacheRecordBean) getIntent().getSerializableExtra("a4_print_cache_record_bean");
            mEvenId = getIntent().getStringExtra("box_umeng_evenid");
            mEvenDescribe = getIntent().getStringExtra("box_umeng_describe");
            mOrigin = intent.getBooleanExtra("question_print_origin", false);
            mHasTitle = intent.getBooleanExtra("question_print_has_title", false);
            mHasAnswer = intent.getBooleanExtra("question_print_has_answer", false);
            mHasSolution = intent.getBooleanExtra("question_print_has_solution", false);
            mHasAnalyze = intent.getBooleanExtra("question_print_has_analyze", false);
            mHasReviews = intent.getBooleanExtra("question_print_has_reviews", false);
            mHasTestPoint = intent.getBooleanExtra("question_print_has_test_point", false);

            object = intent.getSerializableExtra("question_result_info");
            mIsPrintTitle = intent.getBooleanExtra("QUESTION_PRINT_ONLY_TITLE", false);
            mIsPrintPiece = intent.getBooleanExtra("QUESTION_PRINT_TYPE", false);
            mIsAnalyze = intent.getBooleanExtra("isAnalyze", false);
            // Default true; false swaps the font-size row for vPiece.
            mIsShowWordSize = intent.getBooleanExtra("EDIT_SHOW_SIZE", true);
            isAgainPrint = getIntent().getBooleanExtra("A4_AGAIN_PRINT", false);

            if(!mIsShowWordSize){
                vPiece.setVisibility(View.VISIBLE);
                lvTextSizeChg.setVisibility(View.GONE);
            }

            // A DataBean is used as it is; any other payload is parsed as DataBean JSON. A failed
            // parse is printed and leaves mTopicData null.
            if (object instanceof SearchQuestionsBean.DataBean) {
                mTopicData = (SearchQuestionsBean.DataBean) object;
            } else {
                try {
                    mTopicData = JsonUtils.fromJson((String) object, SearchQuestionsBean.DataBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if (!mIsPrintTitle) {
                // A history reprint without the extra falls back to the saved question bean.
                if (object == null && mCacheRecordBean != null) {
                    object = mCacheRecordBean.getQuestionBean();
                }

                // DataBean payloads, and JSON payloads with content, fill both WebViews from
                // mTopicData. Other JSON is tried as OnGetQuestionInfoEntity, and a QuestionBean
                // uses mQuestionBean. Each branch picks the card from isPhysicalLength, which
                // initData has just set to false, and mPaperType. It then records the card's width
                // after layout.
                if ((object instanceof SearchQuestionsBean.DataBean) || object instanceof String) {
                    if (mTopicData != null && !TextUtils.isEmpty(mTopicData.getContent())) {
                        if (isPhysicalLength && mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4) {

                            if(mEditModel == 17){
                                mCardView.setVisibility(View.GONE);
                                mPdfCardView.setVisibility(View.GONE);
                                mCardImageView.setVisibility(View.VISIBLE);
                            }else {
                                mCardView.setVisibility(View.GONE);
                                mCardView.setVisibility(View.VISIBLE);
                                mPdfCardView.setVisibility(View.GONE);
                                mCardImageView.setVisibility(View.GONE);
                            }
                            mCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    mCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mCardView.getWidth());
                                }
                            });
                        } else {

                            mCardView.setVisibility(View.GONE);
                            mPdfCardView.setVisibility(View.GONE);
                            mPdfCardView.setVisibility(View.VISIBLE);

                            mPdfCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    mPdfCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mPdfCardView.getWidth());
                                }
                            });
                        }
                        setMoreSettingsContent();
                        // Both WebViews get the same HTML. With mOrigin it is buildQuestionPage
                        // with the font baked in, where slider 30 gives size 5; otherwise it is
                        // buildQuestionHtml.
                        initWebView(mOrigin ? QuestionHtml.buildQuestionPage(mTopicData, mHasTitle, mHasAnswer,
                                mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint, mSeekBarVal / 6)
                                : QuestionHtml.buildQuestionHtml(mTopicData, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint));
                        initWebViewToPdf(mOrigin ? QuestionHtml.buildQuestionPage(mTopicData, mHasTitle, mHasAnswer,
                                mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint, mSeekBarVal / 6)
                                : QuestionHtml.buildQuestionHtml(mTopicData, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint));
                    } else {
                        OnGetQuestionInfoEntity questionInfo = null;
                        try {
                            // A payload that is not a String fails the cast here. The exception is
                            // caught and nothing is loaded.
                            questionInfo = JsonUtils.fromJson((String) object, OnGetQuestionInfoEntity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (questionInfo != null && !TextUtils.isEmpty(questionInfo.getQuesBody())) {
                            if (isPhysicalLength && mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4) {

                                if(mEditModel == 17){
                                    mCardView.setVisibility(View.GONE);
                                    mPdfCardView.setVisibility(View.GONE);
                                    mCardImageView.setVisibility(View.VISIBLE);
                                }else {
                                    mCardView.setVisibility(View.GONE);
                                    mCardView.setVisibility(View.VISIBLE);
                                    mPdfCardView.setVisibility(View.GONE);
                                    mCardImageView.setVisibility(View.GONE);
                                }
                                mCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        mCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mCardView.getWidth());
                                    }
                                });
                            } else {
                                mCardView.setVisibility(View.GONE);
                                mPdfCardView.setVisibility(View.GONE);
                                mPdfCardView.setVisibility(View.VISIBLE);

                                mPdfCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        mPdfCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mPdfCardView.getWidth());
                                    }
                                });
                            }
                            setMoreSettingsContent();
                            initWebView(mOrigin ? QuestionHtml.buildQuestionPage(questionInfo, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint, mSeekBarVal / 6)
                                    : QuestionHtml.buildQuestionHtml(questionInfo, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint));
                            initWebViewToPdf(mOrigin ? QuestionHtml.buildQuestionPage(questionInfo, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint, mSeekBarVal / 6)
                                    : QuestionHtml.buildQuestionHtml(questionInfo, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint));
                        }
                    }
                } else if (object instanceof QuestionBean && (mQuestionBean = (QuestionBean) object) != null) {
                    if (isPhysicalLength && mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4) {

                        if(mEditModel == 17){
                            mCardView.setVisibility(View.GONE);
                            mPdfCardView.setVisibility(View.GONE);
                            mCardImageView.setVisibility(View.VISIBLE);
                        }else {
                            mCardView.setVisibility(View.GONE);
                            mCardView.setVisibility(View.VISIBLE);
                            mPdfCardView.setVisibility(View.GONE);
                            mCardImageView.setVisibility(View.GONE);
                        }
                        mCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                mCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mCardView.getWidth());
                            }
                        });
                    } else {
                        mCardView.setVisibility(View.GONE);
                        mPdfCardView.setVisibility(View.GONE);
                        mPdfCardView.setVisibility(View.VISIBLE);

                        mPdfCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                mPdfCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mPdfCardView.getWidth());
                            }
                        });
                    }
                    setMoreSettingsContent();
                    initWebView(mOrigin ? QuestionHtml.buildQuestionPage(mQuestionBean, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint, mSeekBarVal / 6)
                            : QuestionHtml.buildQuestionHtml(mQuestionBean, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint));
                    initWebViewToPdf(mOrigin ? QuestionHtml.buildQuestionPage(mQuestionBean, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint, mSeekBarVal / 6)
                            : QuestionHtml.buildQuestionHtml(mQuestionBean, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint));
                }
            } else {
                // Title-only prints take the payload as ready-made HTML.
                if (isPhysicalLength && mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4) {

                    if(mEditModel == 17){
                        mCardView.setVisibility(View.GONE);
                        mPdfCardView.setVisibility(View.GONE);
                        mCardImageView.setVisibility(View.VISIBLE);
                    }else {
                        mCardView.setVisibility(View.GONE);
                        mCardView.setVisibility(View.VISIBLE);
                        mPdfCardView.setVisibility(View.GONE);
                        mCardImageView.setVisibility(View.GONE);
                    }
                    mCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mCardView.getWidth());
                        }
                    });
                } else {
                    mCardView.setVisibility(View.GONE);
                    mPdfCardView.setVisibility(View.GONE);
                    mPdfCardView.setVisibility(View.VISIBLE);

                    mPdfCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mPdfCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mPdfCardView.getWidth());
                        }
                    });
                }
                setMoreSettingsContent();
                initWebView((String) object);
                initWebViewToPdf((String) object);
            }
        }

        if(mEditModel == 17){
            Bitmap bitmap = PrintBitmapManager.getInstance().getBitmap();
            if(bitmap != null && !bitmap.isRecycled()){
                // Scales the model-17 bitmap to the screen width minus 32 dp, keeping its aspect
                // ratio. A 1080 px screen at 3x density gives 984 px, so a 1968 by 3000 bitmap
                // becomes 984 by 1500.
                int targetW = getResources().getDisplayMetrics().widthPixels - PrinterHelper.getInstance().dpToPxInt(this, 32.0F);
                float scale = (float) targetW / bitmap.getWidth();
                Bitmap bitmapBig = Bitmap.createScaledBitmap(bitmap, targetW, (int) (bitmap.getHeight() * scale), true);

                ivPrintImage.setImageBitmap(bitmapBig);
            }
        }



        if (mMethodChannel == null) {
            mMethodChannel = new MethodChannel(MyApplication.getFlutterEngine().getDartExecutor(), "refreshPrintHistory");
        }
        // When a WiFi printer is online and no direct device is connected, a toast names the
        // current paper type.
        if(PrinterHelper.getInstance().isWifiDeviceOnline(this) && PrintManager2.getInstance().getConnectedDevice() == null){
            ToastUtils.showToast(String.format("当前纸张类型为【%s】，需要修改点击这里", mPaperType == 0?"卷纸" : mPaperType == 1 || mPaperType == 3 ?"黑标折叠纸" : mPaperType == 4 ? "分页纸" : "A4纸"));
        }
    }

    /**
     * Binds views, applies the immersive title bar, keeps the screen on and registers for
     * EventBus; onDestroy undoes the screen flag and the registration. It also picks the
     * print-icon or settings layout by machine type, clears is_twosided_print and creates the
     * off-screen WebView.
     */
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

        int machineType = AppHelper.getMachineType(this);
        // Machine types 8 and 2 show only the print icon; for them the header image opens the
        // matching Flutter preview.
        if (machineType == 8 || machineType == 2) {
            iv_print.setVisibility(View.VISIBLE);
            llPrintSettings.setVisibility(View.GONE);
        } else {
            iv_print.setVisibility(View.GONE);
            llPrintSettings.setVisibility(View.VISIBLE);
        }

        PreferenceStore.putBoolean(this, "is_twosided_print", false);

        setFoldPaperText();

        Intent intent = this.getIntent();
        if (intent != null) {
            isAnswer = intent.getBooleanExtra("EDIT_QUESTION_ANSWER", false);
        }
        initWebView();
    }

    /**
     * Registers the header back listener and the font slider. On release, the slider value is
     * stored, and the off-screen page is resized (or rebuilt when mOrigin) and converted to PDF
     * again. The preview is then updated the same way, with dd values scaled to the card.
     */
    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
        mSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
                A4SearchPrintPreviewActivity activity = A4SearchPrintPreviewActivity.this;
                setSeekBarVal(activity, seekBar.getProgress());
                PreferenceStore.putInt(activity, SPKey.ANALYZE_WEB_ZOOM_A4_PRINT.getKey(), getSeekBarVal(activity));

                if (getOrigin(activity)) {
                    loadWebViewToPdf(activity, QuestionHtml.buildHtml(getTopicData(activity), getIsTextPrint(activity), getHasAnswer(activity), getHasSolution(activity), hasAnalyze(activity), getHasReviews(activity), getHasTestPoint(activity), getSeekBarVal(activity) / 6));
                } else {
                    if (getEditModel(activity) == 4 || getEditModel(activity) == 48 || getEditModel(activity) == 49
                            || getEditModel(activity) == 16 || getEditModel(activity) == 21
                            || getEditModel(activity) == 18 || getEditModel(activity) == 23
                            || getEditModel(activity) == 17 ||
                            getEditModel(activity) == 28 ||
                            getEditModel(activity) == 31 ||
                            getEditModel(activity) == 19) {
                        invokeAdjustFontSize(activity, getWebViewPdf(activity), getSeekBarVal(activity));
                    } else {
                        String js = "javascript:dd" + "(" + getSeekBarVal(activity) + ")";
                        getWebViewPdf(activity).loadUrl(js);
                    }
                }

                triggerWebViewToPdf(activity);

                // Card pixels per millimetre: a 630 px card gives 3, so slider 30 sends dd(20.0).
                float cardview_width = mCardView.getWidth();
                float a4_zoom = cardview_width / 210f;

                if (getOrigin(activity)) {
                    openWebView(activity, QuestionHtml.buildHtml(getTopicData(activity), getIsTextPrint(activity), getHasAnswer(activity), getHasSolution(activity), hasAnalyze(activity), getHasReviews(activity), getHasTestPoint(activity), getSeekBarVal(activity) / 6));
                } else {
                    if (getEditModel(activity) == 4 || getEditModel(activity) == 48 || getEditModel(activity) == 49
                            || getEditModel(activity) == 16 || getEditModel(activity) == 21
                            || getEditModel(activity) == 18 || getEditModel(activity) == 23
                            || getEditModel(activity) == 17 || getEditModel(activity) == 28
                            || getEditModel(activity) == 31
                            || getEditModel(activity) == 19) {
                        invokeAdjustFontSize(activity, mWebViewPreview, getSeekBarVal(activity));
                    } else {
                        String js = "javascript:dd" + "(" + (getSeekBarVal(activity) / a4_zoom * 2) + ")";
                        mWebViewPreview.loadUrl(js);
                    }
                }
            }
        });
    }

    /**
     * 去提交订单
     */
    public synchronized void onCreateBusinessNum() {
        // Creates the WiFi print job for mPath. A URL is sent as it is, and only while the WiFi
        // device is online; a local file is uploaded first and its URI is sent. The result arrives
        // in onCreateBusinessNumCallback or onA4WifiErrorCallback. The stored WiFi device info
        // must exist, because its serial number is read directly.
        if (TextUtils.isEmpty(mPath))
            return;

        if (mPath.startsWith("http")) {

            if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                CreateBusinessNumBean bean = new CreateBusinessNumBean();
                // Density 0, 1 or 2 becomes concentration 1, 3 or 5.
                bean.setConcentration((mDensityType * 2) + 1);
                bean.setCopies(mCopiesNum);
                bean.setPaperType(PrinterHelper.getInstance().convertPrintMode(mPaperType));
                bean.setPp(String.valueOf(UserManager.getInstance().getPp()));
                bean.setPrintFileName(new File(mPath).getName());
                bean.setPrintMode(mIsTextPrint ? 1 : 2);//1-文字 2-图片
                bean.setSerialNo(PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class).getSn());
                bean.setSrcUrl(mPath);
                bean.setStartPage(mStartPage);
                bean.setEndPage(mEndPage);
                A4WifiClient a4WifiClient = new A4WifiClient(this);
                a4WifiClient.createBusinessNum(bean, this);
            }

        } else {
            //先上传文件
            ServerApi client = new ServerApi(this);
            client.uploadFile("a4_wifi", mPath, new OnUploadFileListener() {
                @Override
                public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {
                    if (isSuccess && uploadFileInfo != null && !TextUtils.isEmpty(uploadFileInfo.getUri())) {
                        A4SearchPrintPreviewActivity activity = A4SearchPrintPreviewActivity.this;
                        CreateBusinessNumBean bean = new CreateBusinessNumBean();
                        bean.setConcentration((getDensityType(activity) * 2) + 1);
                        bean.setCopies(getCopiesNum(activity));
                        bean.setPaperType(PrinterHelper.getInstance().convertPrintMode(getPaperType(activity)));
                        bean.setPp(String.valueOf(UserManager.getInstance().getPp()));
                        bean.setPrintFileName(uploadFileInfo.getName());
                        bean.setPrintMode(isTextPrintSelected(activity) ? 1 : 2);//1-文字 2-图片
                        bean.setSerialNo(PreferenceStore.getObjectAs(activity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class).getSn());
                        bean.setSrcUrl(uploadFileInfo.getUri());
                        bean.setStartPage(getStartPage(activity));
                        bean.setEndPage(getEndPage(activity));
                        A4WifiClient a4WifiClient = new A4WifiClient(activity);
                        a4WifiClient.createBusinessNum(bean, activity);
                    } else {
                        Logger2.log("上传文件失败");
                    }
                }

                @Override
                public void onUploadProgress(long total, long curSize) {
                    // Logs the upload percentage; 512 of 2048 bytes logs 25.
                    if (total >= curSize) {
                        int percent = (int) (((curSize * 1.0f) / (total * 1.0f)) * 100);
                        Logger2.log("上传进度：total：" + total + " curSize：" + curSize + " percent：" + percent);
                    }
                }
            });

        }
    }

    /**
     * The job was created: keep its business number, save the history record, then send the head
     * page. A null result or any exception closes the popup with a toast.
     */
    @Override
    public void onCreateBusinessNumCallback(CreateBusinessNumEntity data) {
        try {
            if (data != null) {
                mCreateBusinessNumEntityList.add(data);
                saveHistory();
                onDealImageSendData();
            } else {
                showToast("网络请求异常，请稍后再试");
                if (mCustomA4PrintPopup != null)
                    mCustomA4PrintPopup.dismiss();
            }
        } catch (Exception e) {
            Logger2.logError("onSendWifiPrintCallback：发送打印数据失败");
            showToast("打印失败");
            if (mCustomA4PrintPopup != null)
                mCustomA4PrintPopup.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * API error: toast the message, or a generic failure when it is empty, and close the popup.
     */
    @Override
    public void onA4WifiErrorCallback(String errMsg) {
        try {
            showToast(TextUtils.isEmpty(errMsg) ? "打印失败" : errMsg);
            if (mCustomA4PrintPopup != null)
                mCustomA4PrintPopup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10001 with RESULT_OK comes back from a connection flow and sets up the connected
        // view.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            Logger2.log("来自正常连接");
            dealConnectedView();
        }
    }

    /**
     * Sends the head page of a WiFi job. A step on the io thread renders and converts the page, to
     * grayscale in text mode and to a binary bitmap in picture-text mode. On the main thread the
     * page is compressed to a temp file, uploaded, and described in a SendPrintBean. The head
     * stays queued until onPrintSuccessCallback pops it, and an empty queue closes the popup.
     */
    public synchronized void onDealImageSendData() {
        Logger2.debug("******************* onCreateBusinessNum *******************");
        //发送图片的流程
        if (mPrintPages.size() > 0) {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    try {
                        Bitmap bitmap = null;
                        if (isPhysicalLength(A4SearchPrintPreviewActivity.this) && getPaperType(A4SearchPrintPreviewActivity.this) != 2 && getPaperType(A4SearchPrintPreviewActivity.this) != 1 && getPaperType(A4SearchPrintPreviewActivity.this) != 3 && getPaperType(A4SearchPrintPreviewActivity.this) != 4) {
                            if (getEditModel(A4SearchPrintPreviewActivity.this) == 17 && PrintBitmapManager.getInstance().getBitmap() != null && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                                bitmap = PrintBitmapManager.getInstance().getBitmap();//获取打印的位图
                            } else {
                                bitmap = ImageUtils.captureViewPlain(mWebViewPreview);
                            }
                        } else {
                            bitmap = getPageBitmap(A4SearchPrintPreviewActivity.this, Integer.parseInt((String) getPrintPages(A4SearchPrintPreviewActivity.this).get(0)));
                        }

                        Bitmap scaleBitmap;
                        if (getIsTextPrint(A4SearchPrintPreviewActivity.this)) {
                            scaleBitmap = BitmapProcessor.toGrayscale(bitmap);
                        } else {
                            scaleBitmap = BitmapProcessor.toBinaryBitmap(bitmap);
                        }
                        if (scaleBitmap != null) {
                            emitter.onNext(scaleBitmap);
                        } else {
                            emitter.onNext(null);
                        }

                    } catch (Exception e) {
                        emitter.onNext(null);
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                if (PrinterHelper.getInstance().isWifiDeviceOnline(A4SearchPrintPreviewActivity.this)) {
                                    File printFile = TempFileUtils.createA4WifiTxtFile(String.valueOf(System.currentTimeMillis()));
                                    // Roll paper with more than one page queued passes through
                                    // applyNoTransform at the same size.
                                    if (getPaperType(A4SearchPrintPreviewActivity.this) == 0 && getPrintPages(A4SearchPrintPreviewActivity.this).size() != 1) {
                                        bitmap = ImageUtils.applyNoTransform(A4SearchPrintPreviewActivity.this, bitmap, bitmap.getWidth(), bitmap.getHeight());
                                    }
                                    byte[] printBitmap = BitmapCompressor.getInstance().compressToBytes(bitmap);
                                    if (TempFileUtils.writeBytesToFile(printFile.getPath(), printBitmap)) {
                                        Bitmap finalBitmap = bitmap;
                                        new ServerApi(A4SearchPrintPreviewActivity.this).uploadFile("a4_wifi", printFile.getPath(), new OnUploadFileListener() {
                                            @Override
                                            public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {
                                                if (isSuccess && uploadFileInfo != null && !TextUtils.isEmpty(uploadFileInfo.getUri())) {
                                                    SendPrintBean bean = new SendPrintBean();
                                                    bean.setBusinessSerialNum(((CreateBusinessNumEntity) getCreateBusinessNumEntityList(A4SearchPrintPreviewActivity.this).get(0)).getBusinessSerialNum());
                                                    bean.setMd5(FileDigestUtils.getMd5(printFile));
                                                    bean.setPrintFileSize(printBitmap.length);
                                                    bean.setPrintFileUrl(uploadFileInfo.getUri());
                                                    // The page number is the head index plus one, and
                                                    // the copy counter advances when that page is 1 or
                                                    // the first page of the range. Range 2 to 3 with 2
                                                    // copies queues [1, 2, 1, 2], and the sends report
                                                    // copies 1, 1, 2, 2.
                                                    if (Integer.parseInt((String) getPrintPages(A4SearchPrintPreviewActivity.this).get(0)) + 1 == 1 ||
                                                            Integer.parseInt((String) getPrintPages(A4SearchPrintPreviewActivity.this).get(0)) + 1 == getStartPage(A4SearchPrintPreviewActivity.this)) {
                                                        setWifiPrintCopiesNum(A4SearchPrintPreviewActivity.this, getWifiPrintCopiesNum(A4SearchPrintPreviewActivity.this) + 1);
                                                    }

                                                    // This makes whichCopies at least 1.
                                                    if (getWifiPrintCopiesNum(A4SearchPrintPreviewActivity.this) == 0) {
                                                        setWifiPrintCopiesNum(A4SearchPrintPreviewActivity.this, 1);
                                                    }

                                                    Logger2.info("mWifiPrintCopiesNum = " + getWifiPrintCopiesNum(A4SearchPrintPreviewActivity.this) + "，mPaperType = " + getPaperType(A4SearchPrintPreviewActivity.this));
                                                    bean.setWhichCopies(getWifiPrintCopiesNum(A4SearchPrintPreviewActivity.this));
                                                    bean.setWhichPaper(Integer.parseInt((String) getPrintPages(A4SearchPrintPreviewActivity.this).get(0)) + 1);
                                                    bean.setImgHeight(finalBitmap.getHeight());
                                                    bean.setImgWidth(finalBitmap.getWidth());
                                                    int printMode = PrinterHelper.getInstance().convertPrintMode(getPaperType(A4SearchPrintPreviewActivity.this));
                                                    bean.setPaperType(printMode);
                                                    bean.setCompress(false);
                                                    // Before the first page, isWifiPrintReady (isFirst)
                                                    // is true, so the page is sent at once and the flag
                                                    // is cleared. Later pages are sent from the status
                                                    // check's onSendPrintCallback.
                                                    if (isWifiPrintReady(A4SearchPrintPreviewActivity.this)) {
                                                        new A4WifiClient(A4SearchPrintPreviewActivity.this).sendPrint(bean, A4SearchPrintPreviewActivity.this);
                                                        setFirst(A4SearchPrintPreviewActivity.this, false);
                                                    } else {
                                                        DevInfo devInfo = PreferenceStore.getObjectAs(A4SearchPrintPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                                                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).update(getPrintPages(A4SearchPrintPreviewActivity.this).size());
                                                        Utils.getInstance().checkWifiPrintStatus(A4SearchPrintPreviewActivity.this, devInfo, bean, isOpenCover(A4SearchPrintPreviewActivity.this), new OnGetDeviceStatusListener() {
                                                            @Override
                                                            public void onNotOnlineCallback() {
                                                                CustomA4wifiNotonLinePopup customA4PrintPopup = new CustomA4wifiNotonLinePopup(A4SearchPrintPreviewActivity.this);
                                                                new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this)
                                                                        .setDismissOnTouchOutside(false)
                                                                        .setPopupDismissListener(new PopupDismissListener() {
                                                                            @Override
                                                                            public void onDismiss(BasePopupView popupView) {
                                                                                if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                                                                    getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                                                                }
                                                                                setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                                                setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                                                getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                                                            }
                                                                        })
                                                                        .asCustom(customA4PrintPopup)
                                                                        .show();
                                                            }

                                                            @Override
                                                            public void onShowPrintDialogCallback() {

                                                            }

                                                            @Override
                                                            public void onOutPaperCallback() {
                                                                if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                                                    getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                                                }
                                                                setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                                setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                                getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                                                getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                                                            }

                                                            @Override
                                                            public void onOverHeatCallback(boolean isOverHeat) {
                                                                if (isOverHeat) {
                                                                    if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                                                        getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                                                    }
                                                                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                                    setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                                                    getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                                                                }
                                                            }

                                                            @Override
                                                            public void onPaperTypeErrorCallback(boolean isPaperTypeMatched, int fPaperType) {
                                                                try {
                                                                    if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                                                                        if (isPaperTypeMatched) {
                                                                            // When the types match, the stored type is reloaded
                                                                            // and the preview refreshed before the detected
                                                                            // paper is hinted.
                                                                            setPaperType(A4SearchPrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4SearchPrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                                                            buildTextContent(A4SearchPrintPreviewActivity.this, true, false);
                                                                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setErrorPaperTypeHint(fPaperType);
                                                                        } else {
                                                                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setErrorPaperHint();
                                                                        }
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            @Override
                                                            public void onStartOrStopSendCallback() {
                                                                if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                                                    getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                                                }
                                                                setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                                setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                            }

                                                            @Override
                                                            public void onOpenCoverCallback(boolean isOpenCover) {
                                                                setOpenCover(A4SearchPrintPreviewActivity.this, isOpenCover);
                                                            }

                                                            @Override
                                                            public void onSendPrintCallback() {
                                                                new A4WifiClient(A4SearchPrintPreviewActivity.this).sendPrint(bean, A4SearchPrintPreviewActivity.this);
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    Logger2.info("上传文件失败");
                                                }
                                            }

                                            @Override
                                            public void onUploadProgress(long totalSize, long curSize) {
                                                if (totalSize >= curSize) {
                                                    Logger2.info("上传进度：total：" + totalSize + " curSize：" + curSize + " percent：" + (int) ((float) (curSize) / totalSize * 100.0f));
                                                }
                                            }
                                        });
                                    } else {
                                        Logger2.info("文件写入本地失败");
                                    }
                                }
                            } else {
                                Logger2.debug(bitmap == null ? "bitmap is null" : (bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled"));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });

        } else {
            mCustomA4PrintPopup.dismiss();
        }

    }

    /**
     * Releases the screen flag, resets Utils, drops queued handler messages so polling ends,
     * unbinds the views, destroys the PDF core and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            Utils.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mWifiPrintHandler != null) {
            mWifiPrintHandler.removeCallbacksAndMessages(null);
        }
        if (mUnbinder != null)
            mUnbinder.unbind();
        if (mMuPDFCore != null) {
            mMuPDFCore.destroy();
        }
        mMuPDFCore = null;
        IEventBus.unRegister(this);
    }


    /**
     * Sends the next page of a direct job. Before the first page on pro devices the status is
     * queried: true shows the status popup and abandons the job when it closes, false sends the
     * page. Otherwise the page is sent at once, and an empty queue closes the popup.
     */
    public synchronized void onDocPrintComplete() {
        Logger2.debug("******************* onDocPrintComplete *******************");

        if (mPrintPages.size() > 0) {
            if (isFirst && PrintManager2.getInstance().isProDevice()) {
                PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                    @Override
                    public void onPrintStatus(boolean isReady) {
                        if (isReady) {
                            if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                                if (getPrintPages(A4SearchPrintPreviewActivity.this).size() > 0) {
                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setOutPaperTypeHint(getSumPage(A4SearchPrintPreviewActivity.this) - getPrintPages(A4SearchPrintPreviewActivity.this).size());
                                }
                            }
                            CustomA4WifiStatusPopup wifiStatusPopup = new CustomA4WifiStatusPopup(A4SearchPrintPreviewActivity.this);
                            new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this)
                                    .setDismissOnTouchOutside(false)
                                    .setPopupDismissListener(new PopupDismissListener() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                                getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                            }
                                            setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                            setPrinting(A4SearchPrintPreviewActivity.this, false);
                                            if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                                                getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                            }
                                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                                        }
                                    })
                                    .setDismissOnBackPressed(false)
                                    .setHasShadowBg(false)
                                    .asCustom(wifiStatusPopup)
                                    .show();
                        } else {
                            dealPrintContent(A4SearchPrintPreviewActivity.this);
                        }
                    }
                });
            } else {
                onDealPrintContent();
            }
        } else {
            mCustomA4PrintPopup.dismiss();
        }
    }


    /**
     * Main-thread EventBus handler for connection results, device status codes, print progress,
     * send start/stop and paper-type errors. The paper and queue flags it sets decide how the
     * print popup continues.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        if ("EVENT_CONNECT_RESULT".equals(event.getId())) {
            ConnectResult temp = (ConnectResult) event.getData();
            if (temp != null && temp.isConnectSuccess() && temp.isFromHome()) {
                Logger2.info("来自自动连接");
                dealConnectedView();
            }
        } else if ("EVENT_DEV_STATUS".equals(event.getId())) {
            // Code 7 clears isOpenCover, 1 sets it, 2 sets isOutPaper and re-reads the paper type,
            // and 3 marks the popup as overheated.
            int code = ((Integer) event.getData()).intValue();
            if (code == 7) {

                isOpenCover = false;

            } else if (code == 1) {

                isOpenCover = true;
                // If the cover opens while sending, sending stops 800 ms later. Otherwise a shown
                // popup with pages left waits for the user, and one with no pages closes.
                if (isPrinting) {
                    if (mCustomA4PrintPopup != null) {
                        mCustomA4PrintPopup.isShow();
                    }

                    ThreadUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PrintManager2.getInstance().stopSending();
                        }
                    }, 800);
                } else {
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShown()) {

                        if (mPrintPages.size() > 0) {
                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                            mCustomA4PrintPopup.setTvRightBtnAlpha(1f);
                            mCustomA4PrintPopup.setTvRightBtnTitle(false);
                            mCustomA4PrintPopup.showDismiss();
                        } else {
                            mCustomA4PrintPopup.dismiss();
                            disLoading();
                        }
                    }
                }
                // The sending flag is cleared for code 1 in both cases.
                PrintManager2.getInstance().setSending(false);
            } else if (code == 2) {
                Logger2.debug("******************* STATUS_OUT_PAPER *******************");
                isOutPaper = true;
                isPrinting = false;

                // The paper type is re-read so that roll paper (0) takes the roll handling.
                mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47",
                        0, PrintManager2.getInstance().getDeviceModel(),
                        PrintManager2.getInstance().isDualPaperModel() || PrintManager2.getInstance().isSlowFeedModel());
                Logger2.debug("******************* 缺纸mPrintPagesSize *******************" + " mPaperType = " + mPaperType + "，printPagesSize = " + mPrintPages.size());

                // paper type 0 is roll paper
                if (mPaperType == 0) {
                    dealRollPaperOutPaper();
                } else {
                    // Other papers update the printed count and show the out-of-paper dialog, and
                    // the popup closes when no pages are left.
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {

                        if (mPrintPages.size() > 0) {
                            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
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
            } else if (code == 3) {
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
            // Progress: the popup gets progress/100, so 45 becomes 0.45. Roll paper goes to
            // doRollPaperNext; other papers act only when the count reaches 0 at 100 %.
            PrintPorgress data = (PrintPorgress) event.getData();
            if (data == null) {
                return;
            }
            boolean isLast = data.getCount() == 0;

            float process = data.getProgress() / 100.0f;
            CustomA4PrintPopup progressPop = mCustomA4PrintPopup;
            if (progressPop == null) {
                return;
            }
            progressPop.setProgress(process);

            mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47",
                    0, PrintManager2.getInstance().getDeviceModel(),
                    PrintManager2.getInstance().isDualPaperModel() || PrintManager2.getInstance().isSlowFeedModel());
            if (mPaperType == 0) {
                doRollPaperNext(isLast, data);
                return;
            }

            if (!isLast || data.getProgress() != 100.0f) {
                return;

            }
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setOverHeat(false);
            }
            // With pages left, the next page is sent after 1 s unless the paper ran out or the
            // cover opened. Slow, batch and sheet feed models wait one more second. If either flag
            // was set, both are cleared 800 ms later.
            isPrinting = false;
            if (mPrintPages.size() > 0) {
                ThreadUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!A4SearchPrintPreviewActivity.getOutPaper(A4SearchPrintPreviewActivity.this)
                                && !A4SearchPrintPreviewActivity.getOpenCover(A4SearchPrintPreviewActivity.this)) {
                            A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).hideDismiss();
                            // These feed models get an extra 1 s pause before the next document.
                            // The next document is posted after the pause, so no thread is blocked.
                            if (PrintManager2.getInstance().isSlowFeedModel() ||
                                    PrintManager2.getInstance().isBatchFeedModel() ||
                                    PrintManager2.getInstance().isSheetFeedModel()) {
                                ThreadUtils.runDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onDocPrintComplete();
                                    }
                                }, 1000);
                            } else {
                                onDocPrintComplete();
                            }
                        }

                        if (A4SearchPrintPreviewActivity.getOutPaper(A4SearchPrintPreviewActivity.this)
                                || A4SearchPrintPreviewActivity.getOpenCover(A4SearchPrintPreviewActivity.this)) {
                            ThreadUtils.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setOutPaper(A4SearchPrintPreviewActivity.this, false);
                                    setOpenCover(A4SearchPrintPreviewActivity.this, false);
                                }
                            }, 800);
                        }
                    }
                }, 1000);

            } else {

                // No pages left: finish, close the popup and report the task for machine type 3.
                dealPrintFinish();
                mCustomA4PrintPopup.dismiss();

                if (AppHelper.getMachineType(this) == 3) {
                    boolean needComplete = PreferenceStore.getBoolean(this, "printe_original", false);
                    new UserApi(this).doTaskSilently(needComplete ? "printe_original" : "printe_doc", "");
                    if (needComplete) {
                        PreferenceStore.putBoolean(this, "printe_original", false);
                    }
                }
            }


        } else if (event.getId().equals("EVENT_CONNECT_FAILED")) {
            // A connection failure hides loading and closes this screen.
            disLoading();
            finish();
        } else if (event.getId().equals("EVENT_START_OR_STOPSEND")) {
            String code = (String) event.getData();
            // 0x01 closes the print popup, shows the data-processing popup (which closes itself
            // after 3 s when a WiFi printer is online) and stops sending. 0x02 closes that popup
            // and clears the sending flag.
            if ("0x01".equals(code)) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    mCustomA4PrintPopup.dismiss();
                }

                if (mA4DealDataPopup == null) {
                    mA4DealDataPopup =
                            (CustomA4DealDataPopup) new PopupBuilder.Builder(this).
                                    dismissOnTouchOutside(false).autoDismiss(false).build(new CustomA4DealDataPopup(this));
                }
                if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    mA4DealDataPopup.delayDismiss(3000);
                }

                if (!mA4DealDataPopup.isShow()) {
                    mA4DealDataPopup.show();
                }
                PrintManager2.getInstance().stopSending();

            } else if ("0x02".equals(code)) {

                if (mA4DealDataPopup != null) {
                    mA4DealDataPopup.dismiss();
                }
                PrintManager2.getInstance().setSending(false);
            }
        } else if (event.getId().equals("EVENT_PAPER_ERROR")) {
            Integer paperType = (Integer) event.getData();

            // Devices that ignore paper errors only refresh the preview.
            if (PrintManager2.getInstance().ignoresPaperError()) {
                setTextContent(false);
                return;
            }


            // The toast names the reported type with the usual labels.
            ToastUtils.show(String.format("纸张类型已切换为%s", paperType == 0 ? "卷纸" : (paperType == 1 || paperType == 3) ? "黑标折叠纸" : paperType == 4 ? "分页纸" : "A4纸"));
            mPaperType = PreferenceStore.getIntOr(
                    A4SearchPrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDeviceModel());

            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            // For devices supporting A40 paper with pages queued, the print popup is hidden at
            // alpha 0 and the user is asked. Choosing type 4 opens a second confirmation. An
            // accepted change restores the popup, refreshes the preview and taps print again 1 s
            // later; declining shows alertWarningPop. With no pages queued, the popup closes.
            if (devInfo != null && PrintManager2.getInstance().supportsA40Paper()) {

                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    if (mPrintPages.size() > 0) {
                        mCustomA4PrintPopup.setErrorPaperHint();
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                        mCustomA4PrintPopup.setAlpha(0.0f);

                        paperErrorTipPopup = new CustomA40PaperErrorTipPopup(A4SearchPrintPreviewActivity.this, devInfo, new OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean isChange, int type) {
                                if (isChange) {

                                    if (type == 4) {
                                        A4SearchPrintPreviewActivity.setCustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity.this, new CustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity.this, new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(boolean isChange) {
                                                if (isChange) {
                                                    A4SearchPrintPreviewActivity.getPaperErrorTipPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                                    A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setAlpha(1.0f);

                                                    // clickPrint runs once now and once more 1 s later.
                                                    A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).clickPrint();
                                                    A4SearchPrintPreviewActivity.buildTextContent(A4SearchPrintPreviewActivity.this, false, false);

                                                    ThreadUtils.runDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).clickPrint();
                                                        }
                                                    }, 1000);
                                                } else {
                                                    A4SearchPrintPreviewActivity.invokeAlertWarningPop(A4SearchPrintPreviewActivity.this);
                                                }
                                            }
                                        }));
                                        new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this)
                                                .dismissOnBackPressed(false)
                                                .dismissOnTouchOutside(false)
                                                .autoDismiss(false)
                                                .build(A4SearchPrintPreviewActivity.getCustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity.this))
                                                .show();
                                    } else {
                                        A4SearchPrintPreviewActivity.getPaperErrorTipPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                        A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setAlpha(1.0f);


                                        A4SearchPrintPreviewActivity.buildTextContent(A4SearchPrintPreviewActivity.this, false, false);

                                        ThreadUtils.runDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).clickPrint();
                                            }
                                        }, 1000);

                                    }

                                } else {
                                    A4SearchPrintPreviewActivity.invokeAlertWarningPop(A4SearchPrintPreviewActivity.this);
                                }
                            }
                        });


                        new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .autoDismiss(false)
                                .build(paperErrorTipPopup)
                                .show();

                    } else {
                        setTextContent(false);
                        mCustomA4PrintPopup.dismiss();
                    }
                }
                return;
            }

            // A40 and A40 mini models get the same prompt without the second confirmation; without
            // a shown popup they only refresh.
            if (PrintManager2.getInstance().isA40Model() || PrintManager2.getInstance().isA40MiniModel()) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    if (mPrintPages.size() > 0) {
                        mCustomA4PrintPopup.setErrorPaperHint();
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                        mCustomA4PrintPopup.setAlpha(0.0f);

                        paperErrorTipPopup = new CustomA40PaperErrorTipPopup(A4SearchPrintPreviewActivity.this,
                                devInfo, new OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean isChange, int paperType) {
                                if (isChange) {
                                    A4SearchPrintPreviewActivity.getPaperErrorTipPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                    A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setAlpha(1.0f);

                                    A4SearchPrintPreviewActivity.applyTextContent(A4SearchPrintPreviewActivity.this, false);
                                    ThreadUtils.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).clickPrint();
                                        }
                                    }, 1000);
                                } else {
                                    A4SearchPrintPreviewActivity.invokeAlertWarningPop(A4SearchPrintPreviewActivity.this);
                                }
                            }
                        });

                        new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .autoDismiss(false)
                                .build(paperErrorTipPopup)
                                .show();
                    } else {
                        setTextContent(false);
                        mCustomA4PrintPopup.dismiss();
                    }
                } else {
                    setTextContent(false);
                }
            } else {

                // Other devices refresh the preview and hint the stored type. With no pages
                // queued, the popup closes.
                setTextContent(false);
                if (mCustomA4PrintPopup != null) {
                    if (mPrintPages.size() > 0) {
                        mCustomA4PrintPopup.setErrorPaperTypeHint(mPaperType);
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                    } else {
                        mCustomA4PrintPopup.dismiss();
                    }
                }
            }
        }
    }


    /**
     * The header back button closes the screen.
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * Handles each WiFi poll result; Utils.handlePrintStatus interprets the entity and calls the
     * listener below. Offline shows a popup. Cover open, out of paper, overheating and errors
     * abort the job and stop polling. Cancel stores KEY_CANCEL_PRINT for fold, black-mark and
     * paged paper. Continue resumes polling, success advances the queue, and timeout marks a
     * service error.
     */
    @Override
    public void onPrintStatusCallback(PrintStatusEntity printStatusEntity) {
        try {
            Utils.getInstance().handlePrintStatus(this, isOpenCover,  printStatusEntity,
                    new OnGetPrintStatusListener() {
                        @Override
                        public void onNotOnlineCallback() {
                            CustomA4wifiNotonLinePopup mCustomA4wifiNotonLinePopup = new CustomA4wifiNotonLinePopup(A4SearchPrintPreviewActivity.this);
                            new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this).setDismissOnTouchOutside(Boolean.FALSE).asCustom(mCustomA4wifiNotonLinePopup).show();
                        }

                        @Override
                        public void onOpenCoverCallback(boolean openCover) {
                            if (openCover) {
                                if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                    getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                }
                                setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                setPrinting(A4SearchPrintPreviewActivity.this, false);
                                getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                            }
                        }

                        @Override
                        public void onOutPaperCallback() {
                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                            }
                            setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                            setPrinting(A4SearchPrintPreviewActivity.this, false);
                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                        }

                        @Override
                        public void onOverHeatCallback(boolean overHeat) {
                            if (overHeat) {
                                if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                    getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                }
                                setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                setPrinting(A4SearchPrintPreviewActivity.this, false);
                                getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                            }
                        }

                        @Override
                        public void onPaperTypeErrorCallback(boolean typeMatch, int curPaperNum) {
                            //纸张类型不匹配
                            try {
                                if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                                    if (typeMatch) {
                                        setPaperType(A4SearchPrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4SearchPrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47",
                                                0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                        buildTextContent(A4SearchPrintPreviewActivity.this, true, false);
                                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setErrorPaperTypeHint(curPaperNum);
                                    } else {
                                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setErrorPaperHint();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPrintCancelCallback() {
                            if (getPaperType(A4SearchPrintPreviewActivity.this) == 1 || getPaperType(A4SearchPrintPreviewActivity.this) == 3 || getPaperType(A4SearchPrintPreviewActivity.this) == 4) {
                                PreferenceStore.putBoolean(A4SearchPrintPreviewActivity.this, "KEY_CANCEL_PRINT", true);
                            }
                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                            }
                            setPrinting(A4SearchPrintPreviewActivity.this, false);
                            setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                            setOutPaper(A4SearchPrintPreviewActivity.this, false);
                            setOpenCover(A4SearchPrintPreviewActivity.this, false);
                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                        }

                        @Override
                        public void onPrintContinueCallback() {
                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(1);
                        }

                        @Override
                        public void onPrintErrorCallback() {
                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                            }
                            setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                            setPrinting(A4SearchPrintPreviewActivity.this, false);
                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                        }

                        @Override
                        public void onPrintStatusCallback() {
                            Logger2.debug("onPrintStatusCallback");
                        }

                        @Override
                        public void onPrintStopCallback() {
                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                        }

                        @Override
                        public void onPrintSuccessCallback() {
                            // Success: stop polling, then 5 s later re-read the type and pop the
                            // finished page.
                            try{
                                if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setServiceError(false);
                                    getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                                    ThreadUtils.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setPaperType(A4SearchPrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4SearchPrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47",
                                                    0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null && !getPrintPages(A4SearchPrintPreviewActivity.this).isEmpty()) {
                                                getPrintPages(A4SearchPrintPreviewActivity.this).remove(0);
                                            }
                                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null && !getPrintPages(A4SearchPrintPreviewActivity.this).isEmpty()) {
                                                // Roll paper without tear mode sends the next page
                                                // at once. With tear mode the popup waits on button
                                                // 10010, which sends it. Other papers send at once
                                                // and, on two-sided paper, pass the next page number
                                                // to the popup.
                                                if (getPaperType(A4SearchPrintPreviewActivity.this) == 0
                                                        && !isTearPaperPrint(A4SearchPrintPreviewActivity.this)) {
                                                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                    setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).update(true);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnAlpha(1.0f);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnTitle(2);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).showDismiss();
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).hideDismiss();
                                                    onDealImageSendData();
                                                } else if (getPaperType(A4SearchPrintPreviewActivity.this) == 0
                                                        && isTearPaperPrint(A4SearchPrintPreviewActivity.this)) {
                                                    //撕纸
                                                    setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).update(true);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnAlpha(1.0f);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnTitle(10010);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).showDismiss();
                                                } else {
                                                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                    setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).update(true);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnAlpha(1.0f);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnTitle(2);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).showDismiss();
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).hideDismiss();
                                                    //打印的是双面打印 且只打印了一面
                                                    if (mTvTwoSidedFoldPager.isSelected()) {
                                                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setmCurPage(Integer.parseInt((String) getPrintPages(A4SearchPrintPreviewActivity.this).get(0)) + 1);
                                                    }
                                                    onDealImageSendData();
                                                }
                                            } else {
                                                // Queue empty: report the task for machine type 3,
                                                // finish and close the popup.
                                                if(AppHelper.getMachineType(A4SearchPrintPreviewActivity.this)==3){
                                                    //打印任务上报
                                                    UserApi userApi = new UserApi(A4SearchPrintPreviewActivity.this);
                                                    userApi.doTaskSilently("printe_doc","");
                                                }
                                                invokeDealPrintFinish(A4SearchPrintPreviewActivity.this);
                                                getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                            }

                                        }
                                    }, 5000);
                                }
                            }
                            catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPrintTimeoutCallback() {
                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setServiceError(true);
                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                        }

                        @Override
                        public void onStartOrStopSendCallback() {
                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                            }
                            setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                            setPrinting(A4SearchPrintPreviewActivity.this, false);
                        }
                    });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    //发送打印数据响应
    @Override
    public void onSendWifiPrintCallback(SendPrintEntity sendPrintEntity) {
        // Stores the job's entity, whose detail id the polls use, and starts polling. A null
        // entity or an exception closes the popup with a toast.
        try {
            mSendPrintEntity = sendPrintEntity;
            if (sendPrintEntity != null) {
                Logger2.debug("onSendWifiPrintCallback：打印数据已发送");
                mWifiPrintHandler.sendEmptyMessage(1);
            } else {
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

    /**
     * Click handler for the header, settings, print, print-mode, paper-type and length buttons.
     * Fast repeat clicks are ignored.
     */
    @OnClick({R.id.head_left_image, R.id.tv_more_settings,R.id.tv_print, R.id.tv_textprint, R.id.tv_pictextprint,
            R.id.tv_rollpaper, R.id.tv_foldpaper, R.id.tv_a4length, R.id.tv_physicallength, R.id.tv_blackpaper,R.id.tv_twosidedfoldpaper})
    public void onViewAntiShakeClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.head_left_image:
                // Machine types 8 and 2 open the temporary PDF in their Flutter preview; other
                // types do nothing here.
                int machineType = AppHelper.getMachineType(A4SearchPrintPreviewActivity.this);
                if (machineType == 8) {
                    DevInfo devInfo = PreferenceStore.getObjectAs(A4SearchPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    // With the default path this opens "/mnt/sdcard/talralio/cache/_temp.pdf". Edit
                    // model 51 selects the other title.
                    FlutterBoostRouter.openScanCopyPreview(this,savePath + "_temp.pdf",0,devInfo!=null?devInfo.getAddress():"",mEditModel==51?"超级错题本":"错题打印");
                } else if (machineType == 2) {
                    FlutterBoostRouter.openCloudBoxFilePreview(
                            this,
                            savePath + "_temp.pdf",
                            null,
                            0,
                            0,
                            mEditModel==51?"CJCTB":"CTDY",
                            mEditModel==51?"超级错题本":"错题打印"
                    );
                }
                break;
                //更多设置
            case R.id.tv_more_settings:
                onMoreSettingsClick();
                break;
            case R.id.tv_print:
                // Print: store the mode and the paper type (fromUser true), disable the button,
                // and save the behaviour settings: model id 2 for text and 1 for picture-text,
                // length id 1 for physical and 2 for A4. The button is enabled again and
                // doClickPrint starts 1.2 s later.
                new ServerApi(this).reportClientId();
                //立即打印
                tvPrintClick = true;
                //保存当前的打印模式
                PreferenceStore.putBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, mIsTextPrint);
                setPaperType6(PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47",
                        0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()), true);

                mTvPrint.setClickable(false);
                //保存打印行为参数
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_MODEL_ID", mIsTextPrint ? 2 : 1);
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_TH_ID", mTvPhysicalLength.isSelected() ? 1 : 2);
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_NUM", mCopiesNum);
                ThreadUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTvPrint != null) {
                            mTvPrint.setClickable(true);
                        }
                        invokeDoClickPrint(A4SearchPrintPreviewActivity.this);
                    }
                }, 1200);

                break;
                //文本打印
            case R.id.tv_textprint:
                mIsTextPrint = true;
                mTvTextPrint.setSelected(true);
                mTvPicTextPrint.setSelected(false);
                mTvTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT);
                break;
                //图文打印
            case R.id.tv_pictextprint:
                mIsTextPrint = false;
                mTvTextPrint.setSelected(false);
                mTvPicTextPrint.setSelected(true);
                mTvTextPrint.setTypeface(Typeface.DEFAULT);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                break;
                //卷纸
            case R.id.tv_rollpaper:
                // If roll paper is already selected, nothing happens; the other paper buttons use
                // the same guard.
                if (mPaperType == 0
                        && mTvRollPaper.isSelected()) {
                    return;
                }
                onRollPaperClick();
                break;
                //折纸
            case R.id.tv_foldpaper:
                if (mPaperType == 1
                        && mTvFoldPaper.isSelected()) {
                    return;
                }
                onFoldPaperClick();
                break;
                //A4纸长度
            case R.id.tv_a4length:
                // Switching to A4 length rebuilds the preview; model 17 shows the size row again.
                if (isPhysicalLength) {
                    isPhysicalLength = false;
                    mTvA4Length.setSelected(true);
                    mTvPhysicalLength.setSelected(false);
                    mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT);
                    setPrintContent();
                    if(mEditModel == 17) {
                        vPiece.setVisibility(View.GONE);
                        lvTextSizeChg.setVisibility(View.VISIBLE);
                    }
                }
                break;
                //物理纸张长度
            case R.id.tv_physicallength:
                // Physical length resets the end page to 1 before rebuilding the preview; model 17
                // swaps the size row for vPiece.
                if (!isPhysicalLength) {
                    isPhysicalLength = true;
                    mTvA4Length.setSelected(false);
                    mTvPhysicalLength.setSelected(true);
                    mTvA4Length.setTypeface(Typeface.DEFAULT);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT_BOLD);
                    mEndPage = 1;
                    setPrintContent();
                    if(mEditModel == 17) {
                        vPiece.setVisibility(View.VISIBLE);
                        lvTextSizeChg.setVisibility(View.GONE);
                    }
                }
                break;
             //双面折纸
            case R.id.tv_twosidedfoldpaper:
                if (mPaperType == 4
                        && mTvTwoSidedFoldPager.isSelected()) {
                    return;
                }
                onTwoSidedFoldPagerClick();
                break;
                //间隔纸
            case R.id.tv_blackpaper:
                if (mPaperType == 3
                        && mTvBlackPaper.isSelected()) {
                    return;
                }
                onBlackPaperClick();
                break;
        }
    }

  @Override
  public int setLayoutId() {
    return R.layout.activity_a4_search_print_preview;
  }

  /**
   * Copy and density buttons. Copies stay between 1 and 99: reducing from 2 gives 1 and dims the
   * reduce button to 0.2, and adding from 98 gives 99 and disables add. Density choices are stored
   * under the CHROMA key plus 46.
   */
  @OnClick({ R.id.img_reduce, R.id.img_add, R.id.tv_density_thin, R.id.tv_density_medium, R.id.tv_density_rich })
  public void onViewClick(View view) {
    if (ClickUtils.isFastClick(view)) {
      return;
    }
    switch (view.getId()) {
      case R.id.img_reduce:
        mTvCopies.setText(String.format("%d", mCopiesNum == 1 ? 1 : --mCopiesNum));
        mImgReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1);
        mImgAdd.setClickable(mCopiesNum > 1);
        mImgAdd.setAlpha(mCopiesNum < 99 ? 1 : 0.2f);
        mImgAdd.setClickable(true);
        break;
      case R.id.img_add:
        mTvCopies.setText(mCopiesNum < 99 ? ("" + (++mCopiesNum)) : ("" + 99));
        mImgReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1);
        mImgReduce.setClickable(true);
        mImgAdd.setAlpha(mCopiesNum < 99 ? 1 : 0.2f);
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
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey()+ "46",mDensityType);
        break;
      case R.id.tv_density_medium:
        mDensityType = 1;
        mTvDensityThin.setSelected(false);
        mTvDensityMedium.setSelected(true);
        mTvDensityRich.setSelected(false);
        mTvDensityThin.setTypeface(Typeface.DEFAULT);
        mTvDensityMedium.setTypeface(Typeface.DEFAULT_BOLD);
        mTvDensityRich.setTypeface(Typeface.DEFAULT);
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey()+ "46",mDensityType);
        break;
      case R.id.tv_density_rich:
        mDensityType = 2;
        mTvDensityThin.setSelected(false);
        mTvDensityMedium.setSelected(false);
        mTvDensityRich.setSelected(true);
        mTvDensityThin.setTypeface(Typeface.DEFAULT);
        mTvDensityMedium.setTypeface(Typeface.DEFAULT);
        mTvDensityRich.setTypeface(Typeface.DEFAULT_BOLD);
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey()+ "46",mDensityType);
        break;
    }
  }


  /**
   * 设置黑标折叠纸文字及其显示
   */
  public void setFoldPaperText(){

    // Sets the fold label. The fold row appears only for devices that PrintManager2 accepts for
    // printing.
    mTvFoldPaper.setText("黑标折叠纸");
    if(PrintManager2.getInstance().isDeviceSupportedForPrint(PrintManager2.getInstance().getDevInfo2())) {
      lvFoldPaper.setVisibility(View.VISIBLE);
    }else {
      lvFoldPaper.setVisibility(View.GONE);
    }
  }


  /**
   * 设置纸张界面
   */
  public void updataSetPaperView(){
    // Hides roll paper when isP90Device, isP91Device, isP93Device or isP85Device is true. For the
    // A40 series it shows the two-sided option, selects single printing, and shows the two-sided
    // row only for type 4. Other connected devices hide both, and with no device those views are
    // left unchanged.
    mTvRollPaper.setVisibility(PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isP85Device() ? View.GONE : View.VISIBLE);
    if(curConnect != null && PrintManager2.getInstance().isA40Series()){/*如果是A40设备*/
      if(PrintManager2.getInstance().isP85Device()){
        mTvRollPaper.setVisibility(View.GONE);
      }
      mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
      mLvTwoSidedPaper.setVisibility(View.GONE);
      mTvSinglePrint.setSelected(true);
      mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
      if(mPaperType == 4){
        mLvTwoSidedPaper.setVisibility(View.VISIBLE);
      }
    }else if(curConnect != null){
      mTvTwoSidedFoldPager.setVisibility(View.GONE);
      mLvTwoSidedPaper.setVisibility(View.GONE);
    }
  }

    // Static accessors for the callbacks above.
    public static void applyPaperType(A4SearchPrintPreviewActivity activity, int paperType, boolean isContinuousPaper) {
        activity.setPaperType6(paperType, isContinuousPaper);
    }

    public static void applyTextContent(A4SearchPrintPreviewActivity activity, boolean post) {
        activity.setTextContent(post);
    }

    public static String buildTextContent(A4SearchPrintPreviewActivity activity, boolean post, boolean fromUser) {
        return activity.setTextContent(post, fromUser);
    }

    public static void clickMoreSettings(A4SearchPrintPreviewActivity activity) {
        activity.onMoreSettingsClick();
    }

    public static boolean getIsShowWordSize(A4SearchPrintPreviewActivity activity) {
        return activity.mIsShowWordSize;
    }

    public static boolean getIsTextPrint(A4SearchPrintPreviewActivity activity) {
        return activity.mIsTextPrint;
    }

    public static boolean getOpenCover(A4SearchPrintPreviewActivity activity) {
        return activity.isOpenCover;
    }

    public static boolean getOrigin(A4SearchPrintPreviewActivity activity) {
        return activity.mOrigin;
    }

    public static boolean getOutPaper(A4SearchPrintPreviewActivity activity) {
        return activity.isOutPaper;
    }

    /**
     * Forwards to getPage(int).
     */
    public static Bitmap getPageBitmap(A4SearchPrintPreviewActivity activity, int pageIndex) {
        return activity.getPage(pageIndex);
    }

    /**
     * Returns mPath, the same value getPath returns.
     */
    public static String getPath2(A4SearchPrintPreviewActivity activity) {
        return activity.mPath;
    }

    public static void invokeAdjustFontSize(A4SearchPrintPreviewActivity activity, WebView view, int fontSize) {
        activity.adjustFontSize(view, fontSize);
    }

    public static void invokeAlertWarningPop(A4SearchPrintPreviewActivity activity) {
        activity.alertWarningPop();
    }

    public static void invokeAlertWifiPrintClosePop(A4SearchPrintPreviewActivity activity) {
        activity.alertWifiPrintClosePop();
    }

    public static void invokeDealPrintFinish(A4SearchPrintPreviewActivity activity) {
        activity.dealPrintFinish();
    }

    public static void invokeDoClickPrint(A4SearchPrintPreviewActivity activity) {
        activity.doClickPrint();
    }

    /**
     * Returns isPhysicalLength.
     */
    public static boolean isCapturePreview(A4SearchPrintPreviewActivity activity) {
        return activity.isPhysicalLength;
    }

    public static boolean isFirstPage(A4SearchPrintPreviewActivity activity) {
        return activity.isFirst;
    }

    public static boolean isTextPrintSelected(A4SearchPrintPreviewActivity activity) {
        return activity.mIsTextPrint;
    }

    /**
     * Returns isFirst, so only the first page of a WiFi job is sent without a status check.
     */
    public static boolean isWifiPrintReady(A4SearchPrintPreviewActivity activity) {
        return activity.isFirst;
    }

    public static void openWebView(A4SearchPrintPreviewActivity activity, String html) {
        activity.initWebView(html);
    }

    public static void setFirstPage(A4SearchPrintPreviewActivity activity, boolean isFirst) {
        activity.isFirst = isFirst;
    }

    public static void setMuPdfCore(A4SearchPrintPreviewActivity activity, PdfCore core) {
        activity.mMuPDFCore = core;
    }

    public static void setPagerH6(A4SearchPrintPreviewActivity activity, float pagerH) {
        activity.pagerH = pagerH;
    }


    public static void setPagerW6(A4SearchPrintPreviewActivity activity, float pagerW) {
        activity.pagerW = pagerW;
    }


    /**
     * Returns mOrigin; true skips the preview's font adjustment in onPageFinished.
     */
    public static boolean shouldSkipPreviewAdjust(A4SearchPrintPreviewActivity activity) {
        return activity.mOrigin;
    }



    public static void triggerShowError(A4SearchPrintPreviewActivity activity) {
        activity.showError();
    }

    public static void triggerShowPdfFile(A4SearchPrintPreviewActivity activity, String path) {
        activity.showPdfFile(path);
    }

    public static void triggerShowPrintDialogPdf(A4SearchPrintPreviewActivity activity, boolean isLaunchPrint) {
        activity.showPrintDialogPdf(isLaunchPrint);
    }

    public static void triggerWebViewToPdf(A4SearchPrintPreviewActivity activity) {
        activity.webViewToPdf();
    }

    /**
     * Forwards to the instance method doSaveHistory.
     */
    public static void doSaveHistory(A4SearchPrintPreviewActivity activity) {
        activity.doSaveHistory();
    }
}
