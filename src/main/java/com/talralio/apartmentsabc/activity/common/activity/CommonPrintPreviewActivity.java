/*
 * Hosts one print preview screen whose content and print path are chosen by the integer editModel
 * from the launching intent. The content can be HTML in a WebView, a question grid, a stroke-order
 * grid, an image pager, a PDF view or a daily-sentence card. initView binds views and picks the
 * visible containers, initData loads or builds the content for the mode, and initListener wires
 * the tool bar so option, font and paper changes rebuild the preview. Printing enters through
 * dealPrint, which either calls print() for a ready device or opens the shared connect popup.
 * print() branches on editModel and paper, capturing a bitmap on narrow paper or converting the
 * web view to a PDF on A4. EventBus messages and activity results feed connection, paper and
 * system-print requests back into these paths, and mPdfLocalPath lets later prints and exports
 * reuse one converted file.
 */
package com.talralio.apartmentsabc.activity.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.material.GalleryFragment;
import com.talralio.apartmentsabc.activity.material.adapter.GalleryPagerAdapter;
import com.talralio.apartmentsabc.activity.oral.adapter.AlgorithmDetailRcvAdapter;
import com.talralio.apartmentsabc.activity.oral.dialog.AlgorithmPrintOptionDialog;
import com.talralio.apartmentsabc.adapter.ChineseStrokeAdapter;
import com.talralio.apartmentsabc.ai.widget.CustomDailyA4PrintPopup;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.apartmentsabc.views.chinese.WordDetailView;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.MateApi;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.WebApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.SearchWordEntity;
import com.talralio.common.bean.TemplateProbeEntity;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.box.BoxLearnWebEntity;
import com.talralio.common.bean.system.AlgorithmDetailInfo;
import com.talralio.common.bean.web.DailySentenceNew;
import com.talralio.common.bean.web.GushiDetail;
import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.bean.words.WordsInfoBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.baidu.ocr.ui.util.DimensionUtil;
import com.github.barteksc.pdfviewer.PDFView;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import unnamed.BitmapProcessor;
import unnamed.PageInfo;
import unnamed.PdfCore;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.QuestionHtml;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.listener.web.OnGetDailySentenceNewListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import java.util.Map;
import unnamed.DeviceStore;
import unnamed.NetworkUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.ApiUrls;
import unnamed.UserManager;
import android.os.AsyncTask;
import com.talralio.apartmentsabc.activity.common.popup.CommonExportPopup;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.bigkoo.pickerview.view.BasePickerView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfPasswordException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import unnamed.EventTracker;
import unnamed.MaterialImageCache;
import unnamed.ToastHelper;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.talralio.apartmentsabc.office.util.ConvertToPDFUtil;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.HarmonyOSUtils;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.listener.oral.OnGetMateOptionListener;
import com.talralio.common.util.DownloadUtils;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.RandomAccessFileOrArray;
import com.lxj.xpopup.core.BasePopupView;
import java.util.Calendar;
import unnamed.ThreadUtils;
import unnamed.AppLogger;
import unnamed.PopupDismissListener;
import unnamed.ViewUtils;
import unnamed.PopupFactory;
import unnamed.DatePickerBuilder;
import android.app.Activity;
import android.graphics.Matrix;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.widget.CustomDailyPrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.common.listener.OnDownloadImgListener;
import com.google.gson.Gson;
import unnamed.PopupBuilder;
import unnamed.PrintStatistics;
import android.view.ViewTreeObserver;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.PhotoXeroxBean;
import com.talralio.common.bean.box.UploadDocBean;
import android.net.Uri;
import androidx.core.content.FileProvider;
import com.talralio.apartmentsabc.views.MyApplication;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;
import com.talralio.apartmentsabc.views.print.PrintConfig;
import com.talralio.common.listener.material.OnGetMaterialImageListener;
import com.talralio.common.listener.web.OnGetGushiDetailListener;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportA4SmallPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportWrongPopup;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.PhotoXeroxEntity;
import com.talralio.common.listener.OnResultListener;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.autolayout.utils.ScreenUtils;
import unnamed.ClickUtils;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import com.talralio.common.bean.box.UploadDocEntity;
import unnamed.TempFileUtils;

public class CommonPrintPreviewActivity extends MyActivity implements IYinJiYunApi, OnCustomItemClickListener<String> {

    private static final int SPANCOUNT = 4;

    /**
     * Starts the screen with a mode and a string stored under EDIT_IMAGE_FILE. initData reads that
     * extra as the formula image path in mode 100 and as the poem id in mode 7, so one launcher
     * serves both modes.
     */
    public static void launch(Context context, int editModel, String filePath) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_IMAGE_FILE", filePath);
        context.startActivity(intent);
    }

    /**
     * The views below are injected by ButterKnife.bind in initView, so they are null before
     * initView runs. onDestroy unbinds them, which is why async callbacks such as the PDF load
     * task check pdfView for null before using it.
     */
    @BindView(R.id.mFlPrint)
    FrameLayout mFlPrint;
    @BindView(R.id.fl_share)
    FrameLayout mFlShare;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.header_view)
    @SuppressLint("NonConstantResourceId")
    HomeHeaderView mHeaderView;
    @BindView(R.id.img_bg)
    ImageView mImgBg;
    @BindView(R.id.img_close)
    ImageView mImgClose;

    /**
     * The daily-sentence card has three copies of its date and text views: tv_show_* for display,
     * tv_print_* and tv_not_bg_*. initData fills all three with the same values, and
     * onPrintClickCallback toggles the print and no-background copies together before capture.
     */
    @BindView(R.id.img_print_bg)
    ImageView mImgPrintBg;
    @BindView(R.id.tv_show_page)
    TextView mTvShowPage;
    @BindView(R.id.tv_show_year)
    TextView mTvShowYear;
    @BindView(R.id.tv_show_moth)
    TextView mTvShowMoth;
    @BindView(R.id.tv_show_day)
    TextView mTvShowDay;
    @BindView(R.id.tv_show_chinese)
    TextView mTvShowChinese;
    @BindView(R.id.tv_show_english)
    TextView mTvShowEnglish;

    @BindView(R.id.ll_print_content)
    LinearLayout mLlPrintContent;
    @BindView(R.id.tv_print_year)
    TextView mTvPrintYear;
    @BindView(R.id.tv_print_moth)
    TextView mTvPrintMoth;
    @BindView(R.id.tv_print_day)
    TextView mTvPrintDay;
    @BindView(R.id.tv_print_chinese)
    TextView mTvPrintChinese;
    @BindView(R.id.tv_print_english)
    TextView mTvPrintEnglish;

    @BindView(R.id.ll_not_bg_content)
    LinearLayout mLlNotBgContent;
    @BindView(R.id.ll_not_bg_print)
    LinearLayout mLlNotBgPrint;
    @BindView(R.id.tv_not_bg_year)
    TextView mTvNotBgYear;
    @BindView(R.id.tv_not_bg_moth)
    TextView mTvNotBgMoth;
    @BindView(R.id.tv_not_bg_day)
    TextView mTvNotBgDay;
    @BindView(R.id.tv_not_bg_chinese)
    TextView mTvNotBgChinese;
    @BindView(R.id.tv_not_bg_english)
    TextView mTvNotBgEnglish;

    @BindView(R.id.ll_qr_code)
    LinearLayout mLlQrCode;
    @BindView(R.id.fl_web_print_content)
    FrameLayout flWebPrintContent;
    @BindView(R.id.flv_daily_print_content)
    FrameLayout flvDailyPrintContent;


    /**
     * The image, PDF and web containers are switched by showPrintView, adjustFontSize,
     * showPdfView, showAlgorithm and the mode branches in initData. No single method owns their
     * visibility, so a change in one path has to be checked against the others.
     */
    @BindView(R.id.fv_image_print_content)
    FrameLayout fvImagePrintContent;//图片打印容器
    @BindView(R.id.fv_pdf_print_content)
    FrameLayout fvPdfPrintContent;//PDF打印容器

    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_upgrade_svip)
    ImageView ivUpgradeSvip;
    @BindView(R.id.lv_all_print_content)
    LinearLayout lvAllPrintContent;
    @BindView(R.id.lv_material_collect)
    LinearLayout lvMaterialCollect;
    @BindView(R.id.lv_search_time)
    LinearLayout lvSearchTime;
    @BindView(R.id.lv_word_print_content)
    LinearLayout lvWordPrintContent;
    @BindView(R.id.pdf_view)
    PDFView pdfView;
    @BindView(R.id.printToolsNewView)
    PrintToolsNewView printToolsNewView;
    @BindView(R.id.rv_algorithm)
    RecyclerView rvAlgorithm;
    @BindView(R.id.rv_word_detail)
    RecyclerView rvWordDetail;
    @BindView(R.id.sv_web_print_content)
    NestedScrollView svWebPrintContent;//WEB打印容器
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_free_trial)
    TextView tvFreeTrial;
    @BindView(R.id.tv_image_index)
    TextView tvImageIndex;
    @BindView(R.id.tv_print_content)
    TextView tvPrintContent;
    @BindView(R.id.v_word_detail)
    WordDetailView vWordDetail;
    @BindView(R.id.vp_print_content_pager)
    ViewPager vpPrintContentPager;


    /**
     * This is the single WebView behind every HTML mode. initWebView reloads it with new content,
     * dealWebViewToPdf prints it through its print document adapter, and onDestroy blanks it.
     */
    @BindView(R.id.wv_print_content)
    WebView wvPrintContent;

    private String mPrintType;
    private String mFilePath;
    /**
     * PDF path from EDIT_PDF_FILE in mode 16. print, dealPrint and the system-print event hand it
     * unchanged to the chosen device preview or to the connect popup.
     */
    private String mPdfPath;
    private BasePickerView mTimePicker;//时间选择器
    /**
     * Date picked in the time picker. initTimePicker stores it here and later passes it to the
     * daily A4 range popup.
     */
    private Date mDate;
    private GushiDetail mGushiDetail;
    private ChineseStrokeAdapter mAdapter;

    /**
     * Image paths currently shown in mode 10001's pager. onResume re-checks rotation only when
     * this list is non-empty.
     */
    private List<String> mCurrentImageList;
    private ArrayList<WordsBean> mTodayWordsBeanList;

    /**
     * Created in initData for every mode. The VIP lookups, cloud print reports and print paths all
     * rely on it being set before any tool bar callback runs.
     */
    private ServerApi mApi;
    private WebApi mWebApi;
    private YinJiYunApiClient boxApi;
    private Unbinder mUnbinder;
    private ArrayList<GalleryFragment> mGalleryFragments;
    private GalleryPagerAdapter mGalleryPagerAdapter;
    /**
     * Index of the pager page to show first. Mode 10001 takes it from the fragment_tab extra, and
     * both image list builders reset it to 0 when it is past the end of the list.
     */
    private int showIndex;
    private String mOrgFilePath;
    /**
     * Print kind chosen in printLearnWeb: 3 for photos sent to photoXerox and 2 for documents that
     * are uploaded. onGetTokenCallback and onPhotoXeroxCallback read it after the asynchronous box
     * API replies.
     */
    private int mType;
    private int materialId;
    private MaterialImage mMaterialImage;
    private MaterialApi mMaterialApi;
    private MateApi mMathApi;
    private List<MaterialImage> mMaterialImageList;
    /**
     * True only while a daily-sentence A4 page is being produced for the connect popup's system
     * print. It is set in the system-print event for mode 1001. While it is true,
     * onPrintClickCallback renders into this web view, and onPageFinished and showPdfView hand the
     * resulting PDF to the popup instead of showing it.
     */
    private boolean isDailyA4Content4System;

    private String mCurrentName;
    /**
     * Cleared to null whenever the image pager moves to another page.
     */
    private Bitmap mPrintBitmap;

    private TextView tvHeadSubjectTitle;
    private TextView tvHeadSubjectNum;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Separate question lists and page settings are kept for A4 and for narrow paper. getAlgorith
     * and getAlgorithRank pick between them by the paper the tool view currently reports, so each
     * paper size keeps its own data when the user switches.
     */
    private List<AlgorithmDetailInfo> algorithmList;
    private List<AlgorithmDetailInfo> a4algorithmList;
    private AlgorithmDetailRcvAdapter mAlgorithmDetailRcvAdapter;
    /**
     * Algorithm id from the algorithm_detail_id extra in mode 104. It defaults to 0 and is passed
     * with the page number to getMateOption.
     */
    private int mAlgorithmId;

    private View mAlgorithmHead;
    /**
     * Position in the daily sentence's fenxiang list of the current background image. onChgBg
     * advances it and wraps it to 0.
     */
    private int mBgIndex;
    /**
     * Both mRange and mEndPage are set to the PDF's page count when a load completes.
     */
    private int mRange;

    /**
     * Connect popup shared by dealPrint, onConnectStatus and onChangeDevice, and created on first
     * use. While it is showing, system-print requests and learn-web downloads give their files to
     * it through setPrintPdfPathOrImageListWithSystemPrint instead of opening a preview.
     */
    private CustomAllInOneConnectPopup mAllInOneConnectPopup;
    private int mEndPage;

    /**
     * Font scales for narrow and A4 paper. initData loads them from preferences, both text-size
     * callbacks overwrite them with the tool value times 20, and adjustFontSize receives whichever
     * one matches isA4Size.
     */
    private int wrongFontSize;
    private int a4FontSize;

    private String mAlgorithmTitle;
    private String translateStr;
    private String foreignQuery;
    private String translateOrg;
    private String foreignTrans;
    /**
     * Last HTML built for the web view. Mode 6 and the HTML modes in print pass it to
     * A4SearchPrintPreviewActivity when there is no PDF to use.
     */
    private String html;
    /**
     * Cached paper choice used by the web view paths. initView sets it from the tool view. It is
     * refreshed only by a device change, by the paper-size event and by the return from the device
     * screen.
     */
    private boolean isA4Size;
    private String formulaImage;
    private boolean mShouldRotateForA4 = false;
    /**
     * Mode 16's document kind from EDIT_PDF_TYPE, defaulting to 1. The value 1 selects the
     * copybook title and event path in the A4 launch, and any other value selects the dictation
     * ones.
     */
    private int mCbpPdfPrintType;
    /**
     * Local PDF produced by conversion or download. Once it is set, print, export and system print
     * reuse it instead of converting or downloading again. It is never cleared within this screen.
     */
    private String mPdfLocalPath;
    /**
     * Template file path or URL for mode 4003, taken from the template's image_uri. The segment
     * after the first dot of its file name decides between image handling and PDF handling.
     */
    private String mMbgcPdfPath;
    /**
     * True when the learn-web or template content is an image. It chooses image export over PDF
     * export and selects the export branch for modes 9 and 4003.
     */
    private boolean printLearnWebImage;
    /**
     * True when questions print without the header. The 10000 page event sets it from
     * getPrintMode, where mode 1 gives false. showListView and the A4 HTML builder read it.
     */
    private boolean onlyContent;
    private String mLearnWebTitle;
    private String mFileType;

    public int editModel;
    private SearchWordEntity searchWordEntity;
    private WordsInfoBean wordsInfoBean;

    BoxLearnWebEntity mEntity;
    private DailySentenceNew mDailySentenceNew;
    private PdfCore muPDFCore;
    private CustomDailyA4PrintPopup printPopup;
    private String targetUserId;
    private TemplateProbeEntity templateProbe;
    private UserVipInfoBean userVip;
    /**
     * Page settings for narrow and A4 paper, each created as PageInfo(1, 20, 2). The 10000 message
     * event replaces whichever one matches the current paper.
     */
    private PageInfo mInfo = new PageInfo(1, 20, 2);
    private PageInfo mA4Info = new PageInfo(1, 20, 2);
    AlgorithmPrintOptionDialog mAlgorithmPrintIDialog = null;

    /**
     * Performs the actual print for the current editModel, once dealPrint or the connect popup has
     * accepted the device. Each branch either captures a visible view as a bitmap for
     * PrintActivity, or routes a PDF or image to a device-specific preview chosen from the last
     * connected device type.
     */
    private void print() {
        // These are the HTML and question modes. On narrow paper the visible content is captured
        // as a bitmap. On A4 a cached PDF is reused, or the web view is converted and the result
        // cached in mPdfLocalPath.
        if (editModel == 102 || editModel == 8 || editModel == 7 || editModel == 104 || editModel == 105 || editModel == 103 || editModel == 101) {
            if (!printToolsNewView.isA4Paper()) {
                Bitmap bitmap = null;
                // Modes 104 and 105 capture the question RecyclerView, and the other HTML modes
                // capture the web container.
                if (editModel == 104 || editModel == 105) {
                    bitmap = ImageUtils.captureView(rvAlgorithm);
                } else {
                    bitmap = ImageUtils.captureView(flWebPrintContent);

                    // The translation modes 102 and 103 pass the capture through padBitmap with 16
                    // dp converted to pixels for the current screen density.
                    if (editModel == 102 || editModel == 103) {
                        bitmap = BitmapProcessor.padBitmap(bitmap, DimensionUtil.dpToPx(16));
                    }
                }
                // A null capture means nothing is printed and no message is shown.
                if (bitmap != null) {
                    printBitmap(bitmap);
                }
            } else if (!TextUtils.isEmpty(mPdfLocalPath)) {
                doPdfPrint(mPdfLocalPath);
            } else {
                // If conversion gives no usable file, the A4 search preview opens with the raw
                // HTML and editModel 21, so the user still reaches a print screen.
                dealWebViewToPdf(new OnCommonListener() {
                    @Override
                    public void onConvertToPdf(String path) {
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            mPdfLocalPath = path;
                            doPdfPrint(mPdfLocalPath);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(CommonPrintPreviewActivity.this, A4SearchPrintPreviewActivity.class);
                            intent.putExtra("question_result_info", html);
                            intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
                            intent.putExtra("editModel", 21);
                            intent.putExtra("EDIT_SHOW_SIZE", true);
                            startActivity(intent);
                        }
                    }
                });
            }
        } else {
            // Mode 6, the definition page, captures the web container on narrow paper. On A4 it
            // routes mPdfLocalPath by device type.
            if (editModel == 6) {
                if (!printToolsNewView.isA4Paper()) {
                    Bitmap bitmap = ImageUtils.captureView(flWebPrintContent);
                    if (bitmap != null) {
                        printBitmap(bitmap);
                    }
                } else {
                    // KEY_LAST_CONNECTED_DEVICE_INFO defaults to 3 when nothing is stored. Type 8
                    // opens the file preview with the stored device address, or an empty address
                    // if no record exists. Type 2 opens the cloud box preview, and any other type
                    // opens the A4 search preview with editModel 23.
                    int type = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
                    if (type == 8) {
                        DevInfo devInfo = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                        FlutterBoostRouter.openFilePreview(this, mPdfLocalPath, 0, devInfo != null ? devInfo.getAddress() : "", "文档打印");
                    } else if (type == 2) {
                        FlutterBoostRouter.openCloudBoxFilePreview(this, mPdfLocalPath, null, 0, 0, "WDDY", "文档打印");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(FlutterBoost.instance().currentActivity(), A4SearchPrintPreviewActivity.class);
                        intent.putExtra("question_result_info", html);
                        intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
                        intent.putExtra("editModel", 23);
                        intent.putExtra("EDIT_SHOW_SIZE", true);
                        startActivity(intent);
                    }
                }
            } else if (editModel == 9) {
                // Mode 9 prints learn-web files through printLearnWeb, which also handles the
                // missing-token and connect-popup cases.
                printLearnWeb();
            } else if (editModel == 4003) {
                if (!TextUtils.isEmpty(mMbgcPdfPath)) {
                    // The type is the segment after the first dot of the file name. For example,
                    // "sheet.png" gives "png", while "sheet.a.png" gives "a", which matches
                    // neither branch below.
                    String fileType = mMbgcPdfPath.substring(mMbgcPdfPath.lastIndexOf("/") + 1).split("\\.")[1];
                    if (".jpg".equalsIgnoreCase(fileType) || ".png".equalsIgnoreCase(fileType) || "jpg".equalsIgnoreCase(fileType) || "png".equalsIgnoreCase(fileType)) {
                        List<String> srcParamList = new ArrayList<>();
                        srcParamList.add(mMbgcPdfPath);
                        showImageViewList(srcParamList);
                        printLearnWebImage = true;

                        // Devices 8 and 2 use Flutter previews. Remote files go through loadPic
                        // mode 0, which downloads first. Local files are wrapped in a one-element
                        // JSON array of paths, and loading is cleared at once.
                        final int device = AppHelper.getMachineType(this);
                        if (device == 8 || device == 2) {
                            showLoading(false);

                            if (mMbgcPdfPath.startsWith("http")) {
                                loadPic(mMbgcPdfPath, 0);
                            } else {
                                JSONArray jsonArray = new JSONArray();
                                jsonArray.put(mMbgcPdfPath);
                                String url = jsonArray.toString();
                                if (device == 2) {
                                    FlutterBoostRouter.openPhotoPrintPreview(FlutterBoost.instance().currentActivity(), url,
                                            "-1", "DYMB", "打印模板");
                                } else {
                                    DevInfo devInfo = PreferenceStore.getObject(FlutterBoost.instance().currentActivity(), "KEY_HP_DEVICE_INFO", DevInfo.class);
                                    FlutterBoostRouter.openImagePreview(FlutterBoost.instance().currentActivity(),
                                            url, 1, devInfo != null ? devInfo.getAddress() : "", "打印模板");
                                }
                                disLoading();
                            }
                        } else {
                            // Other devices use the A4 certificate preview. A URL is fetched
                            // through loadPic mode 1. An existing local file is passed directly,
                            // after the template's user label, or an empty string, is stored under
                            // KEY_LIMIT_PRINT_USER_VIP.
                            if (mMbgcPdfPath.startsWith("http")) {
                                showLoading(false);
                                loadPic(mMbgcPdfPath, 1);
                            } else {
                                if (new File(mMbgcPdfPath).exists()) {
                                    String userLabel = "";
                                    if (templateProbe != null) {
                                        userLabel = templateProbe.getUser_label();
                                    }
                                    ArrayList<String> list = new ArrayList<>();
                                    list.add(mMbgcPdfPath);
                                    PreferenceStore.putString(FlutterBoost.instance().currentActivity(), "KEY_LIMIT_PRINT_USER_VIP", userLabel);
                                    A4PrintCertificatePreviewActivity.launchMoudelPrint(FlutterBoost.instance().currentActivity(), 70,
                                            204, 3, "图片打印", "img", 1, list, "A4_mbdy_dy", "A4_模版打印_打印", true, "a4_printe_template");
                                }
                            }
                        }
                    } else if (".pdf".equalsIgnoreCase(fileType) || "pdf".equalsIgnoreCase(fileType)) {
                        // Without a cached PDF, the PDF view is shown and loaded with isPrint
                        // true. For a URL, the load completion calls downPDF, which prints once
                        // the download finishes because the mode is 4003. A local file is only
                        // displayed and cached.
                        if (!TextUtils.isEmpty(mPdfLocalPath)) {
                            doPdfPrint(mPdfLocalPath);
                        } else {
                            fvPdfPrintContent.setVisibility(View.VISIBLE);
                            showLearnBoxPdfView(mMbgcPdfPath, true);
                            printLearnWebImage = false;
                        }
                    }
                }
            } else if (editModel == 100) {
                if (!printToolsNewView.isA4Paper()) {
                    Bitmap bitmap = ImageUtils.captureView(vpPrintContentPager);
                    if (bitmap != null) {
                        // Machine type 4 hands the bitmap straight to the Flutter side. Other
                        // types store a mutable copy as the original and the capture as the print
                        // bitmap, then start PrintActivity with editModel 23.
                        if (AppHelper.getMachineType(FlutterBoost.instance().currentActivity()) == 4) {
                            FlutterBoostRouter.saveAndPreviewBitmap(bitmap);
                        } else {
                            PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                            PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);
                            Intent intent = new Intent(CommonPrintPreviewActivity.this, PrintActivity.class);
                            intent.putExtra("flyod_type", 1);
                            intent.putExtra("threshold_type", 4);
                            intent.putExtra("editModel", 23);
                            startActivity(intent);
                        }
                    }
                } else {
                    int type = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
                    if (type == 8) {
                        DevInfo devInfo = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                        FlutterBoostRouter.openFilePreview(this, mPdfLocalPath, 0, devInfo != null ? devInfo.getAddress() : "", "文档打印");
                    } else if (type == 2) {
                        FlutterBoostRouter.openCloudBoxFilePreview(this, mPdfLocalPath, null, 0, 0, "WDDY", "文档打印");
                    } else {
                        // The local html built here from formulaImage shadows the field of the
                        // same name. Only this single-image page is sent to the A4 search preview.
                        String html = QuestionHtml.buildImageHtml(formulaImage);
                        Intent intent = new Intent();
                        intent.setClass(FlutterBoost.instance().currentActivity(), A4SearchPrintPreviewActivity.class);
                        intent.putExtra("question_result_info", html);
                        intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
                        intent.putExtra("editModel", 23);
                        intent.putExtra("EDIT_SHOW_SIZE", true);
                        startActivity(intent);
                    }
                }
            } else if (editModel == 10001) {
                // The pager index must lie inside the loaded list. Before the material images
                // arrive the list is null, and the user only gets a "not loaded yet" toast.
                if (mMaterialImageList == null || mMaterialImageList.size() <= vpPrintContentPager.getCurrentItem()) {
                    showToast("数据未加载完成，请稍后再试");
                    return;
                }
                mMaterialImage = mMaterialImageList.get(vpPrintContentPager.getCurrentItem());
                if (printToolsNewView.isA4Paper()) {
                    printA4Print(mMaterialImage, false);
                } else {
                    print(mMaterialImage);
                }
            } else if (editModel == 16) {
                int type = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
                if (type == 8) {
                    DevInfo devInfo = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    FlutterBoostRouter.openFilePreview(this, mPdfPath, 0, devInfo != null ? devInfo.getAddress() : "", "文档打印");
                } else if (type == 2) {
                    FlutterBoostRouter.openCloudBoxFilePreview(this, mPdfPath, null, 0, 0, "WDDY", "文档打印");
                } else {
                    // The title and event path depend on mCbpPdfPrintType: 1 picks the copybook
                    // pair and any other value picks the dictation pair.
                    A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 72, true, 2, mCbpPdfPrintType == 1 ? "字帖打印" : "默汉字", "pdf", "", 1, mPdfPath, "a4_click_document_print"
                            , mCbpPdfPrintType == 1 ? "首页-学习-字帖打印" : "首页-学习-默汉字", true);
                }
            } else if (editModel == 1001) {
                // The daily sentence has its own device and popup flow in printDailySentence.
                printDailySentence(CommonPrintPreviewActivity.this, mDailySentenceNew);
            }
        }
    }


    /**
     * Handles page-setting changes posted with event code 10000 on the main thread. The message is
     * cast to PageInfo and replaces the settings for the paper currently selected. The grid span,
     * header mode and count label are then refreshed. This relies on the grid manager and header
     * views that initData creates only in modes 104 and 105.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getEventCode() == 10000) {
            Object message = event.getMessage();
            if (printToolsNewView.isA4Paper()) {
                mA4Info = (PageInfo) message;
            } else {
                mInfo = (PageInfo) message;
            }
            mGridLayoutManager.setSpanCount(getAlgorithRank().getSpanCount());
            // Print mode 1 keeps the header, so onlyContent becomes false. Any other mode value
            // hides it.
            onlyContent = getAlgorithRank().getPrintMode() == 1 ? false : true;
            tvHeadSubjectNum.setText(String.format("题目数量：%s", getAlgorithRank().getCount()));
            // Mode 104 refetches questions from the server with the new page number. Mode 105 only
            // re-renders the fixed list it received through the intent.
            if (editModel == 104) {
                printToolsNewView.setRankText(getAlgorithRank().getCount(), getAlgorithRank().getSpanCount());
                getAlgorithmDetail();
            }
            if (editModel == 105) {
                printToolsNewView.setRankText(getAlgorith().size(), getAlgorithRank().getSpanCount());
                showAlgorithm();
            }
        }
    }


    /**
     * Connect popup callback that handles only the "chang device" item. The popup is closed and
     * the tool view re-reads the connection. The preview is rebuilt only when the A4 state flips,
     * so switching to a printer of the same paper class keeps the current preview. Any exception
     * is printed and swallowed.
     */
    @Override
    public void onCustomItemClick(int position, String item) {
        try {
            //如果更换了设备，更换尺寸
            if ("chang device".equals(item)) {
                if (null != mAllInOneConnectPopup && mAllInOneConnectPopup.isShow()) mAllInOneConnectPopup.dismiss();
                boolean oldIsA4 = printToolsNewView.isA4Paper();
                //刷新连接状态
                printToolsNewView.refreshStatus(false);
                //在根据连接的打印机刷新界面，尺寸不一致才刷新
                boolean newIsA4 = printToolsNewView.isA4Paper();
                if (oldIsA4 != newIsA4) {
                    this.isA4Size = newIsA4;
                    updatePaperSizeView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Template launcher for mode 4003. initData reads EDIT_BEAN as a TemplateProbeEntity.
     */
    public static void launch(Context context, int editModel, TemplateProbeEntity entity) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_BEAN", entity);
        context.startActivity(intent);
    }

    /**
     * Daily sentence launcher for mode 1001. initData reads EDIT_BEAN as a DailySentenceNew and
     * fills the card from it.
     */
    public static void launch(Context context, int editModel, DailySentenceNew dailySentence) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_BEAN", dailySentence);
        context.startActivity(intent);
    }

    /**
     * Print request coming back from the connect popup. Content without a user label prints at
     * once. Labelled learn-web or template content first fetches the child's VIP info and prints
     * only when hasLabelPermission accepts the label. A null info bean, like a refused label, ends
     * in the VIP hint.
     */
    @Override
    public void onCustomItemClick(String item) {
        try {
            //带用户标签的内容需先校验会员权限
            boolean needVipCheck = (editModel == 9 && mEntity != null && !TextUtils.isEmpty(mEntity.getUser_label()))
                    || (editModel == 4003 && templateProbe != null && !TextUtils.isEmpty(templateProbe.getUser_label()));
            if (!needVipCheck) {
                print();
                return;
            }
            // The child id defaults to -1 when none was saved, and the VIP request is sent with
            // that value.
            long childId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
            mApi.getUserVipInfo(childId, new OnCommonListener() {
                @Override
                public void onGetUserVipCallback(UserVipInfoBean bean, String message) {
                    if (bean != null) {
                        CommonPrintPreviewActivity activity = CommonPrintPreviewActivity.this;
                        String userLabel = activity.editModel == 9
                                ? activity.mEntity.getUser_label()
                                : getTemplateProbe(activity).getUser_label();
                        if (AppHelper.hasLabelPermission(userLabel, bean)) {
                            callPrint(CommonPrintPreviewActivity.this);
                            return;
                        }
                    }
                    PrinterHelper.getInstance().showVipHint(CommonPrintPreviewActivity.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EDIT_PDF_TYPE comes back in initData as mCbpPdfPrintType, which picks the titles used when
     * printing mode 16.
     */
    public static void launch(Context context, int editModel, String pdfPath, int pdfType) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_PDF_FILE", pdfPath);
        intent.putExtra("EDIT_PDF_TYPE", pdfType);
        context.startActivity(intent);
    }

    /**
     * Main-thread handler for app-wide string events. It covers connection state, system-print
     * requests from the connect popup and paper-size choices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        String action = eventBusEntity.getId();
        switch (action) {
            // Every failure and connect-result action marks the tool view disconnected and passes
            // the action string along. An exception from the tool view is printed and swallowed.
            case "EVENT_CONNECT_FAILED"://连接异常
            case "EVENT_CONNECT_FAILED_NOT_TIP":
            case "EVENT_ALL_IN_ONE_HP_CONNECT_RESULT":
            case "EVENT_ALL_IN_ONE_BOX_CONNECT_RESULT":
            case "EVENT_DEVICE_DISCONNECT":
                try {
                    printToolsNewView.updateConnectionStatus(false, action);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_CONNECT_SUCCESS"://连接成功
                Logger2.log("连接成功");
                break;

            // A system-print request is acted on only while the connect popup is visible. Each
            // mode produces a PDF path or an image list and gives it to the popup. When nothing
            // could be produced, an empty path and a null list are passed instead.
            case "EVENT_GET_SYSTEM_PRINT_FILE"://收到打印请求

                if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
                    // The flag is reset first, so only the mode 1001 branch leaves it set.
                    isDailyA4Content4System = false;
                    switch (editModel) {
                        case 102:
                        case 8:
                        case 7:
                        case 104:
                        case 105:
                        case 103:
                        case 101:
                            // This follows the same rule as print: reuse a cached PDF, otherwise
                            // convert the web view and cache the result before handing it to the
                            // popup.
                            if (!TextUtils.isEmpty(mPdfLocalPath)) {
                                mAllInOneConnectPopup.setPrintPdfPathOrImageListWithSystemPrint(mPdfLocalPath, null);
                            } else {
                                dealWebViewToPdf(new OnCommonListener() {
                                    @Override
                                    public void onConvertToPdf(String pdfPath) {
                                        if (!TextUtils.isEmpty(pdfPath) && new File(pdfPath).exists()) {
                                            setPdfLocalPath(CommonPrintPreviewActivity.this, pdfPath);
                                            getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint(getPdfLocalPath(CommonPrintPreviewActivity.this), null);
                                        } else {
                                            getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                        }
                                    }
                                });

                            }
                            break;

                        case 9:
                        case 4003:
                            printLearnWeb();
                            break;

                        case 100:
                            // Mode 100 needs permission request 2 first. The formula image is
                            // fetched by URL, saved as a JPEG named after the last path segment of
                            // formulaImage, and passed to the popup as a one-item image list.
                            PermissionRequester.getInstance().requestPermission(this, 2, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean data) {
                                    if (data) {
                                        ImageUtil.fetchBitmapWithDiskCache(CommonPrintPreviewActivity.this, ApiUrls.getUploadUrl(getFormulaImage(CommonPrintPreviewActivity.this)), new OnGetBitmapListener() {
                                                    @Override
                                                    public void onGetBitmap(final Bitmap bitmap) {
                                                        if (null != bitmap && !bitmap.isRecycled()) {
                                                            try {
                                                                File photoFile = FileUtils3.getDownloadFile(getFormulaImage(CommonPrintPreviewActivity.this)
                                                                        .substring(getFormulaImage(CommonPrintPreviewActivity.this).lastIndexOf("/") + 1));
                                                                boolean flag = ImageUtils.saveBitmapToFile(bitmap, photoFile, Bitmap.CompressFormat.JPEG, false);
                                                                if (flag) {
                                                                    ArrayList<String> list = new ArrayList<>();
                                                                    list.add(photoFile.getAbsolutePath());
                                                                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", list);
                                                                } else {
                                                                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                                                }
                                                            } catch (OutOfMemoryError | Exception e) {
                                                                getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                                        }
                                                    }

                                                    @Override
                                                    public void onGetBitmapError() {
                                                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                                    }
                                                }
                                        );
                                    } else {
                                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                    }
                                }
                            });
                            break;

                        case 10001:
                            if (mMaterialImageList != null && mMaterialImageList.size() > vpPrintContentPager.getCurrentItem()) {
                                mMaterialImage = mMaterialImageList.get(vpPrintContentPager.getCurrentItem());
                                // isSystemPdf is true here, so printA4Print gives the saved file
                                // to the popup instead of opening a device preview.
                                printA4Print(mMaterialImage, true);
                            }
                            break;

                        case 16:
                            mAllInOneConnectPopup.setPrintPdfPathOrImageListWithSystemPrint(mPdfPath, null);
                            break;

                        case 1001:
                            // The daily sentence chooses a date range first. The flag makes the
                            // later onPrintClickCallback render into this web view, and the
                            // connect popup is closed while the range popup (type 2) is open.
                            // showPdfView reopens the popup with the converted PDF.
                            isDailyA4Content4System = true;
                            mAllInOneConnectPopup.dismiss();
                            initPrintPopup(CommonPrintPreviewActivity.this, 2);
                            break;
                    }
                }
                break;

            case "EVENT_GET_SYSTEM_PRINT_FILE_4_DAILY":
                // Only clears the daily system-print flag.
                isDailyA4Content4System = false;

                break;

            // Applies a paper size chosen elsewhere. The data map's paperSizeType sets the tool
            // view width, refreshes isA4Size, updates the connected device's width and rebuilds
            // the preview. Any failure, including a missing or non-integer value, is only logged.
            case "EVENT_ACTION_SELECT_PAPER_SIZE":
                try {
                    Map datas = (Map) eventBusEntity.getData();
                    Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: 收到事件, arguments=" + (datas != null ? datas.toString() :"null"));
                    if (datas != null && datas.get("paperSizeType") != null) {
                        int paperSizeType = (int) datas.get("paperSizeType");
                        Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: paperSizeType=" + paperSizeType);
                        // step1: 设置纸张宽度，为了便于纸张预览显示
                        Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step1-设置纸张宽度, paperSizeType=" + paperSizeType);
                        printToolsNewView.setPaperWidth(paperSizeType);
                        // step2: 预览尺寸判断
                        isA4Size = printToolsNewView.isA4Paper();
                        Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step2-预览尺寸判断, isA4Size=" + isA4Size);
                        if (!PrintManager2.getInstance().isA4NotSupportChgPaperSize()) {
                            //说明：用于错机子判断
                            PreferenceStore.putBoolean(CommonPrintPreviewActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), paperSizeType != 1);
                        }
                        // step3: 非A4尺寸时更新已连接设备的纸张尺寸
                        if (paperSizeType != 1) {
                            Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step3-非A4尺寸, 开始处理设备纸张尺寸变更");
                            DevInfo loadDevInfo = PrintManager2.getInstance().getCurrentDevInfo();
                            Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step3-当前设备, curConnect=" + (loadDevInfo != null ? loadDevInfo.getAddress() : "null"));
                            if (loadDevInfo != null) {
                                // Maps the paper type to the device width code: 2 gives 0, 3 gives
                                // 1, and anything else gives 2. For example, paperSizeType 3
                                // stores 1 on the device record and sends 1 to PrintManager2.
                                int a9Size = 2;
                                if (paperSizeType == 2) a9Size = 0;
                                if (paperSizeType == 3) a9Size = 1;
                                Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step3-a9Size=" + a9Size + ", isA4NotSupportChgPaperSize=" +  PrintManager2.getInstance().isA4NotSupportChgPaperSize());
                                if (!PrintManager2.getInstance().isA4NotSupportChgPaperSize()) {
                                    loadDevInfo.setA9576(a9Size);
                                    PrintManager2.getInstance().updateA9Size(a9Size);
                                    Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step3-更新设备A9尺寸完成");
                                }
                                //A4设备需要更换
                                if (PrintManager2.getInstance().isA4Device()) {
                                    //说明：用于错机子判断
                                    boolean isWrongSize = PreferenceStore.getBoolean(CommonPrintPreviewActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                    Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step3-A4设备, isWrongSize=" + isWrongSize);
                                    // An A4 device with the hint flag set is sent paper type
                                    // command 0.
                                    if (isWrongSize) {
                                        PrintManager2.getInstance().sendPaperTypeCommand(0);
                                        Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step3-发送纸张类型命令完成");
                                    }
                                }
                                // The device record is saved even when the manager refused the
                                // width change. In that case the record keeps its previous width.
                                DeviceStore.updateDeviceA9576(CommonPrintPreviewActivity.this, loadDevInfo);
                                Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step3-更新A9打印宽度完成");
                            }
                        }
                        // step4: 更新纸张尺寸显示
                        Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step4-开始更新纸张尺寸视图");
                        updatePaperSizeView();
                        Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step4-更新纸张尺寸视图完成");
                    }
                } catch (Exception e) {
                    Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: 异常, " + e.getMessage());
                }
                break;
        }
    }

    /**
     * Fetches the daily sentences for a date range and builds one HTML page from them. In the
     * system-print flow the page is rendered into this web view, where onPageFinished converts it
     * and gives the PDF to the connect popup. Otherwise the A4 search preview opens with editModel
     * 48. Without network nothing is fetched, and loading is cleared only in the system-print
     * case.
     */
    public void onPrintClickCallback(String startDate, String endDate) {
        if (NetworkUtils.isNetworkConnected(this)) {
            showLoading(true);
            mWebApi.getDailySentenceRange(startDate, endDate, new OnGetDailySentenceNewListener() {
                @Override
                public void onGetDailySentenceNew(List<DailySentenceNew> dailySentenceLists) {
                    disLoading();
                    // The event is recorded only after a successful reply, before the page is
                    // built.
                    UserManager.getInstance().recordEvent("每日一句");
                    String questionHtml = QuestionHtml.buildDailySentencePage(dailySentenceLists);
                    if (getDailyA4Content4System(CommonPrintPreviewActivity.this)) {
                        callInitWebView(CommonPrintPreviewActivity.this, questionHtml);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(CommonPrintPreviewActivity.this, A4SearchPrintPreviewActivity.class);
                        intent.putExtra("question_result_info", questionHtml);
                        intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
                        intent.putExtra("editModel", 48);
                        intent.putExtra("EDIT_SHOW_SIZE", true);
                        startActivity(intent);
                    }
                }
            });
        } else {
            if (isDailyA4Content4System && editModel == 1001) {
                disLoading();
            }
        }
    }

    /**
     * Called with the four choices of the daily print popup, passed by position. It shows or hides
     * the English, Chinese and date lines on both printable card copies. When both text lines are
     * off the whole content block is hidden, while the date parts are toggled on their own.
     * PrintLayoutClickListener, run after permission request 2, then handles the card with the
     * notBG flag.
     */
    public void onPrintClickCallback(boolean isEnglish, boolean isChinese, boolean isDate, boolean notBG) {
        mTvPrintEnglish.setVisibility(isEnglish ? View.VISIBLE : View.GONE);
        mTvNotBgEnglish.setVisibility(isEnglish ? View.VISIBLE : View.GONE);
        mTvPrintChinese.setVisibility(isChinese ? View.VISIBLE : View.GONE);
        mTvNotBgChinese.setVisibility(isChinese ? View.VISIBLE : View.GONE);
        mTvPrintYear.setVisibility(isDate ? View.VISIBLE : View.GONE);
        mTvNotBgYear.setVisibility(isDate ? View.VISIBLE : View.GONE);
        mTvPrintMoth.setVisibility(isDate ? View.VISIBLE : View.GONE);
        mTvNotBgMoth.setVisibility(isDate ? View.VISIBLE : View.GONE);
        mTvPrintDay.setVisibility(isDate ? View.VISIBLE : View.GONE);
        mTvNotBgDay.setVisibility(isDate ? View.VISIBLE : View.GONE);
        if (!isEnglish && !isChinese) {
            mLlPrintContent.setVisibility(View.GONE);
            mLlNotBgContent.setVisibility(View.GONE);
        } else {
            mLlPrintContent.setVisibility(View.VISIBLE);
            mLlNotBgContent.setVisibility(View.VISIBLE);
        }
        PermissionRequester.getInstance().requestPermission(this, 2, new PrintLayoutClickListener(this, notBG), PermissionConstants.DEFAULT);
    }

    /**
     * Character search launcher for mode 101. initData reads EDIT_BEAN as a SearchWordEntity.
     */
    public static void launch(Context context, int editModel, SearchWordEntity entity) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_BEAN", entity);
        context.startActivity(intent);
    }

    /**
     * EDIT_TYPE 1 makes mode 8 read a single WordsInfoBean. The list launcher below passes another
     * type value, so initData reads an ArrayList of WordsBean instead.
     */
    public static void launch(Context context, int editModel, WordsInfoBean bean, int type) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_TYPE", type);
        intent.putExtra("EDIT_BEAN", bean);
        context.startActivity(intent);
    }

    public static void launch(Context context, int editModel, ArrayList<WordsBean> list, int type) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_TYPE", type);
        intent.putExtra("EDIT_BEAN", list);
        context.startActivity(intent);
    }

    /**
     * Learn-web launcher for mode 9. initData reads EDIT_BOX_FILE as the entity and EDIT_TITLE as
     * the fallback title used when a file has no name.
     */
    public static void launch(Context context, int editModel, BoxLearnWebEntity entity, String title) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_TITLE", title);
        intent.putExtra("EDIT_BOX_FILE", entity);
        context.startActivity(intent);
    }


    /**
     * Two-string launcher. Mode 102 reads the strings as the query and its translation, mode 103
     * as the original and translated text, and mode 6 builds its page from the second one only.
     */
    public static void launch(Context context, int editModel, String isDaily, String day_id) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_CONTENT1", isDaily);
        intent.putExtra("EDIT_CONTENT2", day_id);
        context.startActivity(intent);
    }

    /**
     * 算法详解
     */
    public static void launch(Context context, int editModel, ArrayList<AlgorithmDetailInfo> algorithmDetailInfoList) {
        // Grade 1000 is outside the six-entry grade table in initData, so a list launched here
        // keeps the plain download string as its title. Mode 105 replaces that title with its own
        // resource string anyway.
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_BEAN", algorithmDetailInfoList);
        intent.putExtra("algorithm_detail_title", context.getString(R.string.download));
        intent.putExtra("algorithm_detail_type", 1);
        intent.putExtra("algorithm_detail_grade", 1000);
        context.startActivity(intent);
    }

    /**
     * Narrow-paper print of one material image. The image is recorded as the current one in the
     * cache, fetched through the disk cache, and passed to PrintActivity as editModel 42, with a
     * mutable copy kept as the original. A null or recycled bitmap ends the flow without feedback.
     */
    private void print(MaterialImage materialImage) {
        MaterialImageCache.getInstance().setCurrentImage(materialImage);
        ImageUtil.fetchBitmapWithDiskCache(this, ApiUrls.getUploadUrl(materialImage.getImage_uri()), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                    PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);
                    Intent intent = new Intent();
                    intent.setClass(CommonPrintPreviewActivity.this, PrintActivity.class);
                    intent.putExtra("editModel", 42);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The static call, get and set helpers in this class forward to one private member each.
     * Anonymous callbacks reach the activity through them with an explicit receiver, and none of
     * them adds any logic of its own.
     */
    public static void callAdjustFontSize(CommonPrintPreviewActivity receiver, WebView wv_web_print_content, int newFontSize) {
        receiver.adjustFontSize(wv_web_print_content, newFontSize);
    }

    public static void callAlertExportPop(CommonPrintPreviewActivity receiver, boolean isShowPdf, boolean isShowImage) {
        receiver.alertExportPop(isShowPdf, isShowImage);
    }

    public static String callCheckAndRemoveBlankPdfPages(CommonPrintPreviewActivity receiver, String filePath) {
        return receiver.checkAndRemoveBlankPdfPages(filePath);
    }

    public static void callDealPdfFile(CommonPrintPreviewActivity receiver, String filePath, boolean isPrint) {
        receiver.dealPdfFile(filePath, isPrint);
    }

    public static void callDealPrint(CommonPrintPreviewActivity receiver) {
        receiver.dealPrint();
    }

    public static void callDealWebViewToPdf(CommonPrintPreviewActivity receiver, OnCommonListener listener) {
        receiver.dealWebViewToPdf(listener);
    }

    public static void callDoPdfPrint(CommonPrintPreviewActivity receiver, String printPdfPath) {
        receiver.doPdfPrint(printPdfPath);
    }

    public static void callDownPDF(CommonPrintPreviewActivity receiver, String mCurrentName, String filePath, boolean isPrint) {
        receiver.downPDF(mCurrentName, filePath, isPrint);
    }

    public static void callExportPdfIfNeeded(CommonPrintPreviewActivity receiver) {
        receiver.exportPdfIfNeeded();
    }

    public static PageInfo callGetAlgorithRank(CommonPrintPreviewActivity receiver) {
        return receiver.getAlgorithRank();
    }

    public static int getA4FontSize(CommonPrintPreviewActivity receiver) {
        return receiver.a4FontSize;
    }

    public static void callInitPrintPopup(CommonPrintPreviewActivity receiver, Context context, int bgW) {
        receiver.initPrintPopup(context, bgW);
    }

    public static YinJiYunApiClient getBoxApi(CommonPrintPreviewActivity receiver) {
        return receiver.boxApi;
    }

    public static void callInitTimePicker(CommonPrintPreviewActivity receiver, Context context, int requestType) {
        receiver.initTimePicker(context, requestType);
    }

    public static String getFormulaImage(CommonPrintPreviewActivity receiver) {
        return receiver.formulaImage;
    }

    public static void callInitWebView(CommonPrintPreviewActivity receiver, String printPageUrl) {
        receiver.initWebView(printPageUrl);
    }

    public static String getHtml(CommonPrintPreviewActivity receiver) {
        return receiver.html;
    }

    public static void callInitWordWeb(CommonPrintPreviewActivity receiver) {
        receiver.initWordWeb();
    }

    public static boolean isA4Size(CommonPrintPreviewActivity receiver) {
        return receiver.isA4Size;
    }

    public static void callInitWordsWeb(CommonPrintPreviewActivity receiver) {
        receiver.initWordsWeb();
    }

    public static boolean isDailyA4Content4System(CommonPrintPreviewActivity receiver) {
        return receiver.isDailyA4Content4System;
    }

    public static void callOnDealExport(CommonPrintPreviewActivity receiver, boolean isShowPdf, boolean isShowImage) {
        receiver.onDealExport(isShowPdf, isShowImage);
    }

    public static AlgorithmDetailRcvAdapter getAlgorithmDetailRcvAdapter(CommonPrintPreviewActivity receiver) {
        return receiver.mAlgorithmDetailRcvAdapter;
    }

    public static void callPrint(CommonPrintPreviewActivity receiver) {
        receiver.print();
    }

    public static CustomAllInOneConnectPopup getAllInOneConnectPopup(CommonPrintPreviewActivity receiver) {
        return receiver.mAllInOneConnectPopup;
    }

    public static void callPrintBitmap(CommonPrintPreviewActivity receiver, Bitmap bitmap) {
        receiver.printBitmap(bitmap);
    }

    public static ServerApi getApi(CommonPrintPreviewActivity receiver) {
        return receiver.mApi;
    }

    public static void callShowAlgorithm(CommonPrintPreviewActivity receiver) {
        receiver.showAlgorithm();
    }

    public static int getBgIndex(CommonPrintPreviewActivity receiver) {
        return receiver.mBgIndex;
    }

    public static void callShowChinesePrintView(CommonPrintPreviewActivity receiver) {
        receiver.showChinesePrintView();
    }

    public static String getCurrentName(CommonPrintPreviewActivity receiver) {
        return receiver.mCurrentName;
    }

    public static void callShowForeignPrintView(CommonPrintPreviewActivity receiver) {
        receiver.showForeignPrintView();
    }

    public static DailySentenceNew getDailySentenceNew(CommonPrintPreviewActivity receiver) {
        return receiver.mDailySentenceNew;
    }

    public static void callShowGushiDetail(CommonPrintPreviewActivity receiver) {
        receiver.showGushiDetail();
    }

    public static Date getDate(CommonPrintPreviewActivity receiver) {
        return receiver.mDate;
    }

    public static void callShowImageViewList(CommonPrintPreviewActivity receiver, List imageList) {
        receiver.showImageViewList(imageList);
    }

    public static String getFilePath(CommonPrintPreviewActivity receiver) {
        return receiver.mFilePath;
    }

    public static void callShowPdfView(CommonPrintPreviewActivity receiver) {
        receiver.showPdfView();
    }

    public static String getFileType(CommonPrintPreviewActivity receiver) {
        return receiver.mFileType;
    }

    public static void callShowPrintRankDialog(CommonPrintPreviewActivity receiver) {
        receiver.showPrintRankDialog();
    }

    public static String getLearnWebTitle(CommonPrintPreviewActivity receiver) {
        return receiver.mLearnWebTitle;
    }

    public static void callShowTranslatePrintView(CommonPrintPreviewActivity receiver) {
        receiver.showTranslatePrintView();
    }

    public static MaterialImage getMaterialImage(CommonPrintPreviewActivity receiver) {
        return receiver.mMaterialImage;
    }

    public static void callUpdateImageRotation(CommonPrintPreviewActivity receiver, boolean isA4) {
        receiver.updateImageRotation(isA4);
    }

    /**
     * 调整字体大小
     *
     * @param newFontSize
     */
    private void adjustFontSize(WebView wv_web_print_content, int newFontSize) {
        // Both branches show the web container and hide the image and PDF ones, so the paper size
        // does not change visibility here.
        if (isA4Size) {
            fvImagePrintContent.setVisibility(View.GONE);
            fvPdfPrintContent.setVisibility(View.GONE);
            svWebPrintContent.setVisibility(View.VISIBLE);
        } else {
            fvImagePrintContent.setVisibility(View.GONE);
            fvPdfPrintContent.setVisibility(View.GONE);
            svWebPrintContent.setVisibility(View.VISIBLE);
        }
        // The scaling runs as page script, so it affects only content that is already loaded.
        // initWebView calls this again from onPageFinished after every reload, which keeps the
        // chosen size across rebuilt pages.
        String jsCode = QuestionHtml.fontScaleScript(newFontSize);
        wv_web_print_content.evaluateJavascript(jsCode, null);
    }

    /**
     * Clears loading and shows the export chooser. Item 1 exports a PDF, but only while A4 paper
     * is selected. Items 2 and 3 call onSaveOrShare with share true and false, and other positions
     * do nothing.
     */
    private void alertExportPop(boolean isShowPdf, final boolean isShowImage) {
        disLoading();
        PopupHelper.showPopup(this, new CommonExportPopup(this, isShowPdf, isShowImage,
                new OnCustomItemClickListener() {
                    @Override
                    public void onCustomItemClick(int position) {
                        if (position == 1) {
                            if (printToolsNewView.isA4Paper()) {
                                exportPdfIfNeeded();
                            }
                        } else if (position == 2) {
                            onSaveOrShare(true);
                        } else if (position == 3) {
                            onSaveOrShare(false);
                        }
                    }
                }));
    }

    public static List getMaterialImageList(CommonPrintPreviewActivity receiver) {
        return receiver.mMaterialImageList;
    }

    public static String getPdfLocalPath(CommonPrintPreviewActivity receiver) {
        return receiver.mPdfLocalPath;
    }

    /**
     * Returns the path to print from. That is the input itself when it is empty, when no page
     * looks blank, or when the check throws. Otherwise PaperUtils copies the pages to a file whose
     * name replaces ".pdf" with "_no_blank.pdf". For example, "/cache/123_temp.pdf" becomes
     * "/cache/123_temp_no_blank.pdf".
     */
    private String checkAndRemoveBlankPdfPages(String pdfPath) {
        if (TextUtils.isEmpty(pdfPath)) return pdfPath;
        try {
            if (hasBlankPdfPages(pdfPath)) {
                String outPath = pdfPath.replace(".pdf", "_no_blank.pdf");
                PaperUtils.copyPdfPages(pdfPath, outPath);
                return outPath;
            } else {
                return pdfPath;
            }
        } catch (Exception e) {
            Logger2.d("checkAndRemoveBlankPdfPages error: " + e.getMessage());
            return pdfPath;
        }
    }

    public static BasePickerView getTimePicker(CommonPrintPreviewActivity receiver) {
        return receiver.mTimePicker;
    }

    /**
     * Loads a PDF into pdfView from a URL or a local path. A URL is opened on a background
     * AsyncTask and loaded on the main thread. When it completes, the page count becomes mEndPage
     * and mRange and downPDF fetches a local copy. A local file is loaded directly and cached as
     * mPdfLocalPath. A password error closes the screen.
     */
    private void dealPdfFile(String filePath, boolean isPrint) {
        if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
            // Without network only a toast is shown. The stream is still requested, and it stays
            // null if opening fails.
            if (!NetworkUtils.isNetworkAvailable(CommonPrintPreviewActivity.this)) {
                ToastHelper.show(CommonPrintPreviewActivity.this, "手机网络异常，请稍后再试！");
            }
            // A one-element array lets the anonymous task set the stream on the background thread
            // and read it later in onPostExecute.
            InputStream[] input = {null};
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                @Override
                @SuppressLint({"WrongThread", "StaticFieldLeak"})
                protected Void doInBackground(Void... voids) {
                    try {
                        input[0] = new URL(filePath).openStream();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void unused) {
                    super.onPostExecute(unused);
                    try {
                        // pdfView is null after unbinding, so a task that finishes after onDestroy
                        // loads nothing.
                        if (pdfView != null){ pdfView.fromStream(input[0])
                                .enableAntialiasing(true)
                                .pageFitPolicy(FitPolicy.WIDTH)
                                .onLoad(new OnLoadCompleteListener() {
                                    @Override
                                    public void loadComplete(int nbPages) {
                                        CommonPrintPreviewActivity.setEndPage(CommonPrintPreviewActivity.this, nbPages);
                                        CommonPrintPreviewActivity.setRange(CommonPrintPreviewActivity.this, nbPages);
                                        CommonPrintPreviewActivity.callDownPDF(CommonPrintPreviewActivity.this, mCurrentName, filePath, isPrint);
                                    }
                                }).onPageError(new OnPageErrorListener() {
                                    @Override
                                    public void onPageError(int page, Throwable t) {
                                        disLoading();
                                    }
                                }).onPageChange(new OnPageChangeListener() {
                                    @Override
                                    public void onPageChanged(int page, int pageCount) {
                                        mTvShowPage.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
                                        // Pages are zero-based. The third of five pages therefore
                                        // shows "3/5", and the label is hidden when there is only
                                        // one page.
                                        mTvShowPage.setText(page + 1 + "/" + pageCount);
                                    }
                                }).onError(new OnErrorListener() {
                                    @Override
                                    public void onError(Throwable t) {
                                        t.printStackTrace();
                                        disLoading();
                                        if (t instanceof PdfPasswordException) {
                                            showToast("密码错误，请确认密码后重试");
                                            finish();
                                        }
                                    }
                                }).load();}
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("加载文档失败，请联系客服！");
                    }
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    CommonPrintPreviewActivity.this.showLoading(false);
                }
            };
            task.execute();
        } else {
            if (pdfView != null){ pdfView.fromFile(new File(filePath))
                    .enableAntialiasing(true)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            CommonPrintPreviewActivity.setEndPage(CommonPrintPreviewActivity.this, nbPages);
                            CommonPrintPreviewActivity.setRange(CommonPrintPreviewActivity.this, nbPages);
                            // Only local files are cached directly here. URL loads are cached by
                            // downPDF once the download finishes.
                            CommonPrintPreviewActivity.setPdfLocalPath(CommonPrintPreviewActivity.this, filePath);
                            disLoading();
                        }
                    }).onPageError(new OnPageErrorListener() {
                        @Override
                        public void onPageError(int page, Throwable t) {
                            disLoading();
                        }
                    }).onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            mTvShowPage.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
                            mTvShowPage.setText(page + 1 + "/" + pageCount);
                        }
                    }).onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            disLoading();
                            t.printStackTrace();
                            if (t instanceof PdfPasswordException) {
                                showToast("密码错误，请确认密码后重试");
                                finish();
                            }
                        }
                    }).load();}
        }
    }

    /**
     * Entry point of the print button. It reads the last device type (default 3), the stored
     * device record and the box serial. If one of the ready conditions holds, print() runs at
     * once. Otherwise the device name is added to the analytics map and the connect popup opens in
     * print mode, flagged for a VIP check when the content carries a user label.
     */
    private void dealPrint() {
        int machineType = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
        String boxSn = PreferenceStore.getStringWithDefault(this, "KEY_BOX_DEVICE", "");
        int connectionDeviceType = AppHelper.getMachineType(this);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("功能", UserManager.getInstance().getFeatureName());
        // Types 3, 15, 16 and 0 need a live PrintManager2 connection, type 8 needs a stored record
        // and type 2 a non-empty serial. For example, type 8 with a saved record prints even when
        // no connection is reported.
        if ((PrintManager2.getInstance().isConnected() &&
                (machineType == 3 || machineType == 15 || machineType == 16 || machineType == 0)) ||
                (machineType == 8 && devInfo != null) || (machineType == 2 && !boxSn.isEmpty())) {
            EventTracker.getInstance().trackEvent("我的_SVIP", paramMap);
            print();
        } else {
            String connectionStr = "";
            // The analytics label comes from the current machine type, which can differ from the
            // stored last-connected type checked above. Unlisted values are labelled as an A4
            // printer.
            switch (connectionDeviceType) {
                case 7:
                    connectionStr = "自律手机";
                    break;
                case 15:
                    connectionStr = "拍印机";
                    break;
                case 0:
                    connectionStr = "错题机";
                    break;
                case 16:
                    connectionStr = "AI打印机";
                    break;
                case 5:
                    connectionStr = "全科辅导笔";
                    break;
                case 1:
                    connectionStr = "标签机";
                    break;
                case 2:
                    connectionStr = "智能云盒";
                    break;
                case 6:
                    connectionStr = "背多分";
                    break;
                case 8:
                    connectionStr = "惠普";
                    break;
                case 4:
                    connectionStr = "迷你彩喷机";
                    break;
                default:
                    connectionStr = "A4打印机";
                    break;
            }
            paramMap.put("设备", connectionStr);
            EventTracker.getInstance().trackEvent("我的_SVIP", paramMap);
            // The popup is created once and then reused. A popup that is already showing is left
            // untouched, so a second tap does not reset its state.
            if (mAllInOneConnectPopup == null) {
                mAllInOneConnectPopup = new CustomAllInOneConnectPopup(CommonPrintPreviewActivity.this);
                mAllInOneConnectPopup.setOnCustomItemClickListener(this);
                // Mode 16 gives the popup its PDF path up front, because the file already exists.
                if (editModel == 16) {
                    mAllInOneConnectPopup.setPrintPdfPath(mPdfPath);
                }
                mAllInOneConnectPopup.setPrintStatus(true);
                if ((editModel == 9 && mEntity != null && !TextUtils.isEmpty(mEntity.getUser_label())) || (editModel == 4003 &&
                        templateProbe != null && !TextUtils.isEmpty(templateProbe.getUser_label()))) {
                    mAllInOneConnectPopup.setIsNeedCheckVipOrSvip(true);
                } else {
                    mAllInOneConnectPopup.setIsNeedCheckVipOrSvip(false);
                }
                PopupHelper.showPopup(this, mAllInOneConnectPopup);
            } else {
                if (!mAllInOneConnectPopup.isShow()) {
                    if (editModel == 16) {
                        mAllInOneConnectPopup.setPrintPdfPath(mPdfPath);
                    }
                    mAllInOneConnectPopup.setPrintStatus(true);
                    if ((editModel == 9 && mEntity != null && !TextUtils.isEmpty(mEntity.getUser_label())) || (editModel == 4003 &&
                            templateProbe != null && !TextUtils.isEmpty(templateProbe.getUser_label()))) {
                        mAllInOneConnectPopup.setIsNeedCheckVipOrSvip(true);
                    } else {
                        mAllInOneConnectPopup.setIsNeedCheckVipOrSvip(false);
                    }
                    mAllInOneConnectPopup.show();
                }
            }
        }
    }

    /**
     * 处理网络图片打印-only图片
     *
     * @param onlineImageUrl 图片
     */
    private void dealWebImagePrint(String onlineImageUrl) {
        // Only strings starting with "http" are handled, and empty or local paths return without
        // feedback. Loading is cleared after the fetch callback, whether or not printing started.
        if (!TextUtils.isEmpty(onlineImageUrl)) {
            if (onlineImageUrl.startsWith("http")) {
                showLoading(false);
                ImageUtil.fetchBitmapWithDiskCache(this, onlineImageUrl, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        try {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                callPrintBitmap(CommonPrintPreviewActivity.this, bitmap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        disLoading();
                    }
                });
            }
        }
    }

    /**
     * 内容转为pdf
     */
    private void dealWebViewToPdf(OnCommonListener commonListener) {
        AppLogger.info("convert to pdf.");
        if (Build.VERSION.SDK_INT >= 29) {
            System.setProperty("dexmaker.dexcache", getCacheDir().getPath());
        }

        // The default output is a timestamped temp file in the cache. Mode 104 names it after the
        // algorithm title and mode 101 after the searched character, so repeated conversions in
        // those modes reuse one file name. For example, the character "木" gives cache/木.pdf.
        String pdfPath = getCacheDir().getPath() + "/" + System.currentTimeMillis() + "_temp.pdf";
        if (editModel == 104 && !TextUtils.isEmpty(mAlgorithmTitle)) {
            pdfPath = getCacheDir().getPath() + "/" + mAlgorithmTitle + ".pdf";
        }
        if (editModel == 101 && searchWordEntity != null) {
            pdfPath = getCacheDir().getPath() + "/" + searchWordEntity.getName() + ".pdf";
        }
        // The listener receives null on error and the output path on success. Callers check both
        // that the path is non-empty and that the file exists before using it.
        ConvertToPDFUtil.getInstance().setOutputPath(pdfPath).convert(wvPrintContent.createPrintDocumentAdapter(), new ConvertToPDFUtil.OnResult() {
            @Override
            public void onError(int error) {
                AppLogger.info("onError: " + error);
                commonListener.onConvertToPdf(null);
            }

            @Override
            public void onResult(String path) {
                AppLogger.info("convert to pdf finish.");
                commonListener.onConvertToPdf(path);
            }
        });
    }

    /**
     * 鸿蒙系统保存到文档目录下面
     */
    private void doHarmonyOSSavePdf(String url) {
        try {
            // The file name defaults to a timestamped document name, otherwise it is the last path
            // component. A name without a dot gets ".pdf" added, so "report" becomes "report.pdf".
            String filename = "document_" + System.currentTimeMillis() + ".pdf";
            if (!TextUtils.isEmpty(url)) {
                File file = new File(url);
                filename = file.getName();
                if (TextUtils.isEmpty(filename) || !filename.contains(".")) {
                    filename = filename + ".pdf";
                }
            }
            showLoading(false);
            HarmonyOSUtils.getInstance().downloadFile(CommonPrintPreviewActivity.this, url, filename, new HarmonyOSUtils.OnHarmonyOSListener() {
                @Override
                public void onSuccess(String uri) {
                    disLoading();
                    showToast("PDF成功保存至文档文件夹中");
                }

                @Override
                public void onFail(String e) {
                    disLoading();
                    if (!TextUtils.isEmpty(e)) {
                        showToast(e);
                    }
                }
            });
        } catch (Exception e) {
            disLoading();
            showToast("保存PDF失败" + e.getMessage());
        }
    }

    /**
     * Routes a finished PDF by the last connected device. Type 8 opens the file preview with the
     * stored address, or an empty one. Type 2 opens the cloud box preview. Any other type opens
     * the A4 preview with this activity's editModel. Mode 4003 first stores the template's user
     * label, or an empty string, under KEY_LIMIT_PRINT_USER_VIP before launching.
     */
    private void doPdfPrint(String path) {
        int connectType = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
        if (connectType == 8) {
            DevInfo hpInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            FlutterBoostRouter.openFilePreview(this, path, 0, hpInfo != null ? hpInfo.getAddress() : "", "文档打印");
        } else if (connectType == 2) {
            FlutterBoostRouter.openCloudBoxFilePreview(this, path, null, 0, 0, "WDDY", "文档打印");
        } else {
            String limitUserStr = "";
            if (editModel == 4003) {
                if (templateProbe != null) {
                    limitUserStr = templateProbe.getUser_label();
                }
                PreferenceStore.saveString(FlutterBoost.instance().currentActivity(), "KEY_LIMIT_PRINT_USER_VIP", limitUserStr);
            }
            A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), editModel, true, 2, "打印预览", "pdf", "", 1, path, "", "首页-文档打印-打印", true);
        }

    }

    /**
     * 下载PDF文件到本地
     *
     * @param url   要下载的地址
     * @param print 是否要打印
     */
    private void downPDF(String name, String url, boolean print) {
        // API 29 and above use the app cache and older versions use external storage. A name is
        // forced to end in .pdf, so "notes" becomes "notes.pdf", and a missing name becomes a
        // timestamp. Only the file name is passed to downloadPdf. The full local path is used just
        // to delete the file when the download returns an empty path.
        String localPath = Build.VERSION.SDK_INT >= 29 ? getCacheDir().getAbsolutePath() + "/talralio/pdf/" : DownloadUtils.externalStoragePath + "/talralio/pdf/";
        if (!TextUtils.isEmpty(name)) {
            if (!name.endsWith("." + "pdf") && !name.endsWith("." + "PDF")) {
                name = name + "." + "pdf";
            }
        } else {
            name = System.currentTimeMillis() + "." + "pdf";
        }
        final File pdfFile = new File(localPath, name);
        DownloadUtils.downloadPdf(CommonPrintPreviewActivity.this, pdfFile.getName(), url, new OnPDFDownloadListener() {
            @Override
            public void onDownLoadCallBack(String path) {
                try {
                    if (TextUtils.isEmpty(path)) {
                        FileUtils2.deleteFile(pdfFile);
                        disLoading();
                        return;
                    }
                    if (new File(path).exists()) {
                        setPdfLocalPath(CommonPrintPreviewActivity.this, path);
                        // Printing after the download happens only for templates in mode 4003 that
                        // asked for it. Other callers just cache the path.
                        if (editModel == 4003 && print) {
                            callDoPdfPrint(CommonPrintPreviewActivity.this, getPdfLocalPath(CommonPrintPreviewActivity.this));
                        }
                    }
                    disLoading();
                } catch (Exception e) {
                    disLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    public static int getType(CommonPrintPreviewActivity commonPrintPreviewActivity) {
        return commonPrintPreviewActivity.mType;
    }

    private void exportPdfIfNeeded() {
        // A cached mPdfLocalPath always takes priority. Modes 9 and 4003 without a web image
        // download mEntity's url, or the template path when there is no entity. All other cases convert the
        // web view.
        if (editModel == 9 || editModel == 4003) {
            if (printLearnWebImage) {
                if (!TextUtils.isEmpty(mPdfLocalPath)) {
                    exportPdf(mPdfLocalPath);
                } else {
                    showLoading(false);
                    dealWebViewToPdf(new OnCommonListener() {
                        @Override
                        public void onConvertToPdf(String path) {
                            disLoading();
                            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                                exportPdf(path);
                            }
                        }
                    });
                }
            } else {
                if (!TextUtils.isEmpty(mPdfLocalPath)) {
                    exportPdf(mPdfLocalPath);
                } else {
                    showLoading(false);
                    // This download uses the fixed name "_temp.pdf", and a successful result is
                    // cached in mPdfLocalPath, so the next print or export skips the download.
                    DownloadUtils.downloadPdf(CommonPrintPreviewActivity.this, "_temp.pdf", mEntity != null ? mEntity.getUrl() : mMbgcPdfPath, new OnPDFDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(String path) {
                            disLoading();
                            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                                setPdfLocalPath(CommonPrintPreviewActivity.this, path);
                                exportPdf(getPdfLocalPath(CommonPrintPreviewActivity.this));
                            }

                        }
                    });
                }
            }

        } else {
            if (!TextUtils.isEmpty(mPdfLocalPath)) {
                exportPdf(mPdfLocalPath);
            } else {
                showLoading(false);
                dealWebViewToPdf(new OnCommonListener() {
                    @Override
                    public void onConvertToPdf(String path) {
                        disLoading();
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            exportPdf(path);
                        }
                    }
                });
            }
        }
    }

    public static boolean isPrintLearnWebImage(CommonPrintPreviewActivity commonPrintPreviewActivity) {
        return commonPrintPreviewActivity.printLearnWebImage;

    }

    public static CustomDailyA4PrintPopup getPrintPopup(CommonPrintPreviewActivity commonPrintPreviewActivity) {
        return commonPrintPreviewActivity.printPopup;
    }


    /**
     * Returns the question list for the current paper. When that list is null or empty, a fetch
     * for that paper's page starts and the same empty or null list is returned. Callers therefore
     * see data only after getAlgorithmDetail calls showAlgorithm.
     */
    private List<AlgorithmDetailInfo> getAlgorith() {
        List<AlgorithmDetailInfo> list = null;
        if (printToolsNewView.isA4Paper()) {
            list = a4algorithmList;
        } else {
            list = algorithmList;
        }
        if (list == null || list.isEmpty()) {
            getAlgorithmDetail();
            return list;
        }
        return list;
    }

    /**
     * Page settings for whichever paper the tool view currently reports. Every read goes through
     * here, so a paper switch changes the page, span and count used at once.
     */
    private PageInfo getAlgorithRank() {
        if (printToolsNewView.isA4Paper()) {
            return mA4Info;
        } else {
            return mInfo;
        }

    }

    /**
     * Requests the current page of questions for mAlgorithmId. The reply is stored for the paper
     * selected when it arrives, then shown. An empty or null reply only clears loading and leaves
     * the previous list in place.
     */
    private void getAlgorithmDetail() {
        showLoading(true);
        mMathApi.getMateOption(getAlgorithRank().getPage(), mAlgorithmId, new OnGetMateOptionListener() {

            @Override
            public void OnGetMateOption(List<AlgorithmDetailInfo> algorithmDetailList) {
                disLoading();
                if (algorithmDetailList == null || algorithmDetailList.isEmpty())
                    return;
                if (printToolsNewView.isA4Paper()) {
                    setA4AlgorithmList(CommonPrintPreviewActivity.this, algorithmDetailList);
                } else {
                    setAlgorithmList(CommonPrintPreviewActivity.this, algorithmDetailList);
                }
                callShowAlgorithm(CommonPrintPreviewActivity.this);
            }
        });
    }


    /**
     * Maps a name or type suffix, ignoring case, to a document code for the box API. doc/docx give
     * 210, xls/xlsx 211, ppt/pptx 212, pdf 213, txt 214, and anything else -1. Because only the
     * suffix is matched, "Report.DOCX" gives 210 and ".xlsx" gives 211.
     */
    private int getFileTypeNo(String name) {
        if (name.toUpperCase().endsWith("doc".toUpperCase())
                || name.toUpperCase().endsWith("docx".toUpperCase())) {
            return 210;
        } else if (name.toUpperCase().endsWith("xls".toUpperCase())
                || name.toUpperCase().endsWith("xlsx".toUpperCase())) {
            return 211;
        } else if (name.toUpperCase().endsWith("ppt".toUpperCase())
                || name.toUpperCase().endsWith("pptx".toUpperCase())) {
            return 212;
        } else if (name.toUpperCase().endsWith("pdf".toUpperCase())) {
            return 213;
        } else if (name.toUpperCase().endsWith("txt".toUpperCase())) {
            return 214;
        }
        return -1;
    }

    /**
     * 获取打印次数和VIp权限
     */
    private void getUsrPrintTimes() {
        long childId = PreferenceStore.getLong(CommonPrintPreviewActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
        mApi.getUserVipInfo(childId, new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String error) {
                if (userVipInfoBean != null) {
                    setUserVip(CommonPrintPreviewActivity.this, userVipInfoBean);
                    // The content's level comes from AppHelper.maxIntValue of its user label. The
                    // user's level is 2 for super VIP, 1 for VIP and 0 otherwise. The banner
                    // appears when the content needs 1 and the user is below 1, or needs 2 and the
                    // user is below 2. For example, a level-2 label with a plain VIP user shows
                    // the SVIP banner.
                    int modelVip = editModel == 9 ? AppHelper.maxIntValue(mEntity.getUser_label()) : AppHelper.maxIntValue(getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label());
                    int vipType = 0;
                    if (userVipInfoBean.getIs_super_vip() == 1) {
                        vipType = 2;
                    } else if (userVipInfoBean.getIs_vip() == 1) {

                        vipType = 1;
                    }
                    if (modelVip == 1 && vipType < 1) {
                        tvFreeTrial.setText(String.format("VIP用户专享，升级会员可免费使用"));
                        lvSearchTime.setBackgroundColor(Color.parseColor("#FFF9F0FF"));
                        ViewUtils.setRightDrawable(CommonPrintPreviewActivity.this, 2131691104, tvFreeTrial);
                        ivUpgradeSvip.setImageResource(2131691524);
                        lvSearchTime.setVisibility(View.VISIBLE);
                    } else if (modelVip == 2 && vipType < 2) {
                        tvFreeTrial.setText(String.format("SVIP用户专享，升级会员可免费使用"));
                        lvSearchTime.setBackgroundColor(Color.parseColor("#FFFFF3E6"));
                        ViewUtils.setRightDrawable(CommonPrintPreviewActivity.this, 2131691464, tvFreeTrial);
                        ivUpgradeSvip.setImageResource(2131691523);
                        lvSearchTime.setVisibility(View.VISIBLE);
                    } else {
                        lvSearchTime.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    public static int getShowIndex(CommonPrintPreviewActivity commonPrintPreviewActivity) {
        return commonPrintPreviewActivity.showIndex;
    }

    /**
     * 判断PDF是否包含至少一个空白页。
     *
     * 该方法通过读取PDF文件的每一页内容，并检查内容长度来判断是否是空白页。
     * 如果页面内容的长度小于某个预设阈值，则认为该页为空白页。
     *
     * @param pdfPath PDF文件的本地路径。
     * @return 如果PDF中存在至少一页内容长度小于 190 则返回 true，否则返回 false。
     */
    private boolean hasBlankPdfPages(String pdfPath) {
        PdfReader reader = null;
        RandomAccessFileOrArray raf = null;
        try {
            reader = new PdfReader(pdfPath);

            raf = new RandomAccessFileOrArray(pdfPath);

            int pageCount = reader.getNumberOfPages();
            // PdfReader numbers pages from 1. A page whose content comes back null is not counted,
            // and the first page under 190 bytes ends the scan with true.
            for (int i = 1; i <= pageCount; i++) {
                byte[] content = reader.getPageContent(i, raf);
                // 如果内容长度较小，则认为该页是空白页
                if (content != null && content.length < 190) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A read error is logged and treated as "no blank page", so
            // checkAndRemoveBlankPdfPages keeps the original file.
            AppLogger.error("hasBlankPdfPages error: " + e.getMessage());
        } finally {
            // The reader and the random-access source are closed in finally, which also runs after
            // the early return above.
            if (reader != null) {
                reader.close();
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static TemplateProbeEntity getTemplateProbe(CommonPrintPreviewActivity commonPrintPreviewActivity) {
        return commonPrintPreviewActivity.templateProbe;
    }

    /**
     * Creates the daily A4 range popup once and shows it when it is hidden; its dismiss callback
     * clears loading. Every show re-registers the selection listener. A chosen range goes to
     * onPrintClickCallback. A single-date request closes and drops the popup, builds a new time
     * picker for that field and shows it.
     */
    private void initPrintPopup(Context context, int type) {
        if (printPopup == null) {
            printPopup = new CustomDailyA4PrintPopup(context);
            new PopupFactory.Builder(context).setPopupCallback(new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    disLoading();
                }
            }).dismissOnBackPressed(true).dismissOnTouchOutside(true).enableDrag(false).autoOpenSoftInput(false).asCustom(printPopup);
        }

        if (!printPopup.isShow()) {
            printPopup.setOnSelectListener(new CustomDailyA4PrintPopup.OnSelectListener() {
                @Override
                public void onSelect(String startTime, String endTime) {
                    onPrintClickCallback(startTime, endTime);
                }

                @Override
                public void onSelect(int selectType) {
                    getPrintPopup(CommonPrintPreviewActivity.this).dismiss();
                    // The popup reference is cleared here, so the next callInitPrintPopup builds a
                    // new popup and registers a new dismiss callback.
                    setPrintPopup(CommonPrintPreviewActivity.this, null);
                    callInitTimePicker(CommonPrintPreviewActivity.this, context, selectType);
                    getTimePicker(CommonPrintPreviewActivity.this).show();
                }
            });
            printPopup.show();
        }
    }

    /**
     * Builds a month-and-day picker limited to the 30 days ending today: 29 days back plus today.
     * Picking a date stores it and reopens the range popup. After 800 ms the date is written into
     * the popup field given by type, but only if the popup is then showing.
     */
    private void initTimePicker(Context context, int type) {
        Calendar selectedDate = Calendar.getInstance();

        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.DAY_OF_MONTH, -29);

        Calendar maxDate = Calendar.getInstance();

        mTimePicker = new DatePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setDate(CommonPrintPreviewActivity.this, date);
                callInitPrintPopup(CommonPrintPreviewActivity.this, context, 1);
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (getPrintPopup(CommonPrintPreviewActivity.this) != null && getPrintPopup(CommonPrintPreviewActivity.this).isShow()) {
                            getPrintPopup(CommonPrintPreviewActivity.this).setDate(type, getDate(CommonPrintPreviewActivity.this));
                        }
                    }
                }, 800);
            }
        }).setDate(selectedDate)
                .setRangDate(minDate, maxDate).setLayoutRes(2131560039, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout's clear button calls returnData and closes the picker.
                        // The target button reopens the range popup and closes the picker without
                        // returning a date.
                        TextView cleaner = (TextView) v.findViewById(R.id.tvClear);
                        TextView target = (TextView) v.findViewById(R.id.tvTarget);
                        cleaner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getTimePicker(CommonPrintPreviewActivity.this).returnData();
                                getTimePicker(CommonPrintPreviewActivity.this).dismiss();
                            }
                        });
                        target.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callInitPrintPopup(CommonPrintPreviewActivity.this, context, 1);
                                getTimePicker(CommonPrintPreviewActivity.this).dismiss();
                            }
                        });
                    }
                }).setItemVisibleCount(4).setLineSpacingMultiplier(2.0f).
                setType(new boolean[]{false, true, true, false, false, false})
                .isDialog(true).setDividerColor(context.getResources().getColor(2131100440))
                .build();
        // The dialog cannot be cancelled by back or by an outside touch. Its container is pinned
        // full width to the bottom edge with a 0.3 dim, and it uses a panel window type.
        Dialog mDialog = mTimePicker.getDialog();
        if (mDialog != null) {
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;

            mTimePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(2131952495);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            }
        }
    }

    private void initWebView(String content) {

        // The translation modes let the web view take its parent's full height.
        if (editModel == 102 || editModel == 103) {
            wvPrintContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        wvPrintContent.setLongClickable(true);
        wvPrintContent.setVisibility(View.VISIBLE);
        // Returning true consumes long presses, so no selection or context menu starts on the
        // preview.
        wvPrintContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        wvPrintContent.setWebViewClient(null);
        wvPrintContent.clearCache(true);
        wvPrintContent.clearHistory();
        WebSettings settings = wvPrintContent.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        //设置是否支持缩放
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        //是否显示缩放控制按钮
        settings.setBuiltInZoomControls(false);
        //设置将图片调整到合适的大小
        settings.setUseWideViewPort(true);
        //设置以全屏（概览）模式加载
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        //设置WebView布局方式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        //隐藏原生WebView缩放控件
        settings.setDisplayZoomControls(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        // The loading shown here is cleared in onPageFinished. On narrow paper that happens
        // directly, and on A4 or in the system-print flow it happens after PDF conversion in
        // showPdfView.
        showLoading(true);
        wvPrintContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                callAdjustFontSize(CommonPrintPreviewActivity.this, wvPrintContent, isA4Size(CommonPrintPreviewActivity.this) ? getA4FontSize(CommonPrintPreviewActivity.this) : getWrongFontSize(CommonPrintPreviewActivity.this));
                if (isDailyA4Content4System(CommonPrintPreviewActivity.this) && (editModel == 1001)) {
                    callShowPdfView(CommonPrintPreviewActivity.this);
                } else {
                    if (isA4Size(CommonPrintPreviewActivity.this)) {
                        callShowPdfView(CommonPrintPreviewActivity.this);
                    } else {
                        wvPrintContent.post(CommonPrintPreviewActivity.this::disLoading);
                    }

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the web view load any navigated URL itself.
                return false;
            }
        });
        wvPrintContent.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
    }


    //单词详情
    private void initWordWeb() {
        // Rebuilds mode 8's single-word page with the five section toggles from the tool view, and
        // does nothing without a word bean.
        if (wordsInfoBean != null) {
            html = QuestionHtml.buildWordInfoHtml(wordsInfoBean,
                    printToolsNewView.getWord(), printToolsNewView.getWordMean(),
                    printToolsNewView.getWordChg(), printToolsNewView.getWordEg(),
                    printToolsNewView.getWordPhrase());
            initWebView(html);
        }
    }

    //生词本
    private void initWordsWeb() {
        // Rebuilds the word-list page with the word and meaning toggles, and does nothing for a
        // null or empty list.
        if (mTodayWordsBeanList != null && !mTodayWordsBeanList.isEmpty()) {
            html = QuestionHtml.buildWordsHtml(mTodayWordsBeanList, printToolsNewView.getWord(), printToolsNewView.getWordMean());
            initWebView(html);
        }
    }


    /**
     * Downloads a template image to a temp file. Mode 0 opens a Flutter preview: the photo preview
     * for machine type 2, otherwise the image preview with the stored device address. Mode 1
     * stores the template's user label and opens the A4 certificate preview when the file exists.
     * The machine type is read before the download starts.
     */
    private void loadPic(String url, int mode) {
        int machineType = AppHelper.getMachineType(this);
        DownloadUtils.downloadTemporaryImage(this, url, new OnDownloadImgListener() {
            @Override
            public void onDownloadImg(File path) {
                if (path != null) {
                    if (mode == 0) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(path.getPath());
                        String images = jsonArray.toString();
                        if (machineType == 2) {
                            FlutterBoostRouter.openPhotoPrintPreview(FlutterBoost.instance().currentActivity(), images, "-1", "DYMB","打印模板");
                        } else {
                            DevInfo devInfo = PreferenceStore.getObjectAs(FlutterBoost.instance().currentActivity(), "KEY_HP_DEVICE_INFO", DevInfo.class);
                            FlutterBoostRouter.openImagePreview(FlutterBoost.instance().currentActivity(), images, 1, devInfo != null ? devInfo.getAddress() : "","打印模板");
                        }

                    } else {
                        if (path.exists()) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add(path.getPath());
                            String userLabel = getTemplateProbe(CommonPrintPreviewActivity.this) != null ? getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label() : "";
                            PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_LIMIT_PRINT_USER_VIP", userLabel);
                            A4PrintCertificatePreviewActivity.launchMoudelPrint(FlutterBoost.instance().currentActivity(), 70, 204, 3, "图片打印", "img", 1, list, "A4_mbdy_dy", "A4_模版打印_打印", true, "a4_printe_template");
                        }
                    }
                    disLoading();
                }
            }
        });
    }

    /**
     * These setters replace the stored reference with the caller's list and do not copy it.
     */
    public static void setAlgorithmList(CommonPrintPreviewActivity activity, List algorithmList) {
        activity.algorithmList = algorithmList;
    }

    public static void setA4AlgorithmList(CommonPrintPreviewActivity activity, List a4algorithmList) {
        activity.a4algorithmList = a4algorithmList;
    }

    public static void setAllInOneConnectPopup(CommonPrintPreviewActivity activity, CustomAllInOneConnectPopup allInOneConnectPopup) {
        activity.mAllInOneConnectPopup = allInOneConnectPopup;
    }


    public static void setDate2(CommonPrintPreviewActivity activity, Date date) {
        activity.mDate = date;
    }


    public static int getWrongFontSize(CommonPrintPreviewActivity activity) {
        return activity.wrongFontSize;
    }

    /**
     * After permission request 2, decides how export is offered. PDF-only goes straight to
     * exportPdfIfNeeded. Otherwise, on HarmonyOS with an Android id, both formats open the chooser
     * and image-only saves straight to the gallery. On other systems the chooser always opens.
     */
    private void onDealExport(boolean showPdf, boolean showImage) {
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean item) {
                if (item) {
                    showLoading(false);
                    if (showPdf && !showImage) {
                        callExportPdfIfNeeded(CommonPrintPreviewActivity.this);
                    } else {
                        if (AppHelper.isHarmonyOs(CommonPrintPreviewActivity.this) && !TextUtils.isEmpty(AppHelper.getAndroidId(CommonPrintPreviewActivity.this))) {
                            if (showPdf && showImage) {
                                //弹窗
                                callAlertExportPop(CommonPrintPreviewActivity.this, showPdf, showImage);
                            } else {
                                if (showImage) {
                                    onSaveOrShare(false);
                                }
                            }
                        } else {
                            //弹窗
                            callAlertExportPop(CommonPrintPreviewActivity.this, showPdf, showImage);
                        }
                    }
                }
            }
        });
    }

    public static void setBgIndex(CommonPrintPreviewActivity activity, int bgIndex) {
        activity.mBgIndex = bgIndex;
    }

    public static void setA4FontSize(CommonPrintPreviewActivity activity, int angFontSize) {
        activity.a4FontSize = angFontSize;
    }

    /**
     * A4 print of one material image after permission request 2. Landscape images are rotated 90
     * degrees, so 1200x800 becomes 800x1200, and saved as <file_id>.jpg. In the system-print flow
     * with the popup showing, the file goes to the popup. Otherwise device 8 and 2 open Flutter
     * previews and others the A4 certificate preview. Every failure in the system-print flow still
     * passes null to the popup.
     */
    private void printA4Print(MaterialImage imgInfo, boolean isSystemPdf) {
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean item) {
                if (item) {
                    ImageUtil.loadBitmap(CommonPrintPreviewActivity.this, ApiUrls.buildUrl(imgInfo.getImage_uri()), new OnGetBitmapListener() {
                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                try {
                                    Bitmap printBitmap;
                                    //横图旋转为竖图
                                    if (bitmap.getWidth() > bitmap.getHeight()) {
                                        Matrix matrix = new Matrix();
                                        matrix.postRotate(90.0F);
                                        printBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                        Logger2.debug("printA4Print rotated bitmap from " + bitmap.getWidth() + "x" + bitmap.getHeight() + " to " + printBitmap.getWidth() + "x" + printBitmap.getHeight());
                                    } else {
                                        printBitmap = bitmap;
                                    }
                                    File file = FileUtils3.createFile(String.format("%s.jpg", Integer.valueOf(imgInfo.getFile_id())));
                                    boolean saved = ImageUtils.saveBitmapToFile(printBitmap, file, Bitmap.CompressFormat.JPEG, false);
                                    // Only the rotated copy is recycled after saving. The source
                                    // bitmap is left untouched.
                                    if (printBitmap != bitmap && !printBitmap.isRecycled()) {
                                        printBitmap.recycle();
                                    }
                                    if (saved) {
                                        ArrayList<String> list = new ArrayList<>();
                                        list.add(file.getAbsolutePath());
                                        if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) != null && getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow() && isSystemPdf) {
                                            getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", list);
                                        } else {
                                            // The source label is set before any device preview
                                            // opens.
                                            PrintStatistics.getInstance().setSource("探索素材");
                                            int lastDevice = PreferenceStore.getInt(CommonPrintPreviewActivity.this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
                                            if (lastDevice == 8) {
                                                JSONArray jsonArray = new JSONArray();
                                                jsonArray.put(file.getAbsolutePath());
                                                DevInfo devInfo = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                                String images = jsonArray.toString();
                                                Logger2.debug("images = " + images);
                                                FlutterBoostRouter.openImagePreview(CommonPrintPreviewActivity.this, images, 1, devInfo != null ? devInfo.getAddress() : "", "图片打印");
                                            } else if (lastDevice == 2) {
                                                JSONArray jsonArray = new JSONArray();
                                                jsonArray.put(file.getAbsolutePath());
                                                DevInfo devInfo = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                                String images = jsonArray.toString();
                                                Logger2.debug("images = " + images);
                                                FlutterBoostRouter.openPhotoPrintPreview(CommonPrintPreviewActivity.this, images, "-1", "TPDY", "图片打印");
                                            } else {
                                                A4PrintCertificatePreviewActivity.launch(CommonPrintPreviewActivity.this, 203, 42, 3, "图片打印", "img", 0, list, "A4_document_scanning_print", "A4_文件复印_打印", true);
                                            }
                                        }
                                    } else if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) != null && getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow() && isSystemPdf) {
                                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                    }
                                } catch (Exception | OutOfMemoryError e) {
                                    if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) != null && getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow() && isSystemPdf) {
                                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                    }
                                    e.printStackTrace();
                                }
                            } else if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) != null && getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow() && isSystemPdf) {
                                getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                            }
                        }

                        @Override
                        public void onGetBitmapError() {
                            if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) != null && getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow() && isSystemPdf) {
                                getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                            }
                        }
                    });
                } else if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) != null && getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow() && isSystemPdf) {
                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                }
            }
        });
    }

    /**
     * Hands a captured bitmap to PrintActivity. A mutable copy is stored as the original and the
     * capture itself as the bitmap to print. The intent carries this activity's editModel together
     * with threshold_type 4 and flyod_type 1.
     */
    private void printBitmap(Bitmap bitmap) {
        PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
        PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);
        Intent intent = new Intent(this, PrintActivity.class);
        intent.putExtra("threshold_type", 4);
        intent.putExtra("flyod_type", 1);
        intent.putExtra("editModel", editModel);
        startActivity(intent);
    }

    /**
     * Print flow for the daily card. Last device 8 or 2 opens the print-choice popup directly, and
     * type 1 with an online wifi device shows the not-supported popup. Otherwise the mode is saved
     * under KEY_STUDY_ITEM_CLICK and checkPrintDeviceNoDefault decides. Its first callback opens a
     * Flutter preview with the sentence as JSON. Its second handles wifi devices, or picks the A4
     * range popup or the print-choice popup by the selected paper.
     */
    private void printDailySentence(Activity activity, DailySentenceNew dailySentenceNew) {
        int lastDevice = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
        if (lastDevice == 8 || lastDevice == 2) {
            CustomDailyPrintPopup customDailyPrintPopup = new CustomDailyPrintPopup(activity, new CustomDailyPrintPopup.OnSelectListener() {
                @Override
                public void onSelect(boolean isPrint, boolean isSave, boolean isShare, boolean isKeep) {
                    onPrintClickCallback(isPrint, isSave, isShare, isKeep);
                }
            });
            new PopupBuilder.Builder(activity).dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE).asCustom(customDailyPrintPopup).show();
        } else if (lastDevice == 1 && PrinterHelper.getInstance().isWifiDeviceOnline(activity)) {
            //a4的wifi版本不提供拍题打印功能
            CustomA4wifiNotSupportPlpAndBoxPopup customA4wifiNotSupportPlpAndBoxPopup = new CustomA4wifiNotSupportPlpAndBoxPopup(activity);
            new PopupBuilder.Builder(activity).dismissOnTouchOutside(Boolean.FALSE).asCustom(customA4wifiNotSupportPlpAndBoxPopup).show();
        } else {
            PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 1001);
            PrinterHelper.getInstance().checkPrintDeviceNoDefault(activity, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean item) {
                    FlutterBoostRouter.openPreviewWithPath(activity, 8, new Gson().toJson(dailySentenceNew),"");
                }
            }, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean item) {
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(activity)) {
                        if (AppHelper.getMachineType(activity) == 1) {
                            //a4的wifi版本不提供拍题打印功能
                            CustomA4wifiNotSupportPlpAndBoxPopup customA4wifiNotSupportPlpAndBoxPopup = new CustomA4wifiNotSupportPlpAndBoxPopup(activity);
                            new PopupBuilder.Builder(activity).dismissOnTouchOutside(Boolean.FALSE).asCustom(customA4wifiNotSupportPlpAndBoxPopup).show();
                        } else {
                            CustomConnectBleTipPopup customConnectBleTipPopup = new CustomConnectBleTipPopup(activity, new CustomConnectBleTipPopup.OnClickListener() {
                                @Override
                                public void onConnect() {
                                    // Permission requests 0 and then 9 must both be granted before
                                    // the device screen opens. Its result returns to
                                    // onActivityResult with request code 10001.
                                    PermissionRequester.getInstance().request(activity, 0, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean item) {
                                            if (item) {
                                                PermissionRequester.getInstance().request(activity, 9, new OnCustomItemClickListener<Boolean>() {
                                                    @Override
                                                    public void onCustomItemClick(boolean item) {
                                                        if (item) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(activity, DeviceAll6Activity.class);
                                                            intent.putExtra("deviceConnect", 1);
                                                            intent.putExtra("show_isalert_pop", true);
                                                            activity.startActivityForResult(intent, 10001);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            });
                            new PopupBuilder.Builder(activity).dismissOnTouchOutside(Boolean.FALSE).asCustom(customConnectBleTipPopup).show();
                        }
                    } else {
                        // With A4 paper chosen in the tools, the A4 print popup is used instead
                        // of the daily print-choice popup.
                        if (printToolsNewView.isA4Paper()) {
                            callInitPrintPopup(CommonPrintPreviewActivity.this,activity,0);
                        } else {
                            CustomDailyPrintPopup customDailyPrintPopup = new CustomDailyPrintPopup(activity, new CustomDailyPrintPopup.OnSelectListener() {
                                @Override
                                public void onSelect(boolean isPrint, boolean isSave, boolean isShare, boolean isKeep) {
                                    onPrintClickCallback(isPrint, isSave, isShare, isKeep);
                                }
                            });
                            new PopupBuilder.Builder(activity).dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE).asCustom(customDailyPrintPopup).show();
                        }
                    }

                }
            });
        }
    }


    /**
     * Prints a learn-web file (mode 9) or a template (mode 4003). The type comes from the template
     * path's second dot segment, otherwise from the entity type, otherwise it is "pdf". Without a
     * saved box user, a token is fetched first and onGetTokenCallback resumes the flow. With the
     * connect popup showing, the file is downloaded and given to it. Otherwise the route depends
     * on the last device: 8 and 2 use Flutter previews, and others use the hint, photoXerox,
     * upload or A4 preview.
     */
    private void printLearnWeb() {
        String fileType;
        if (!TextUtils.isEmpty(mMbgcPdfPath)) {
            fileType = mMbgcPdfPath.substring(mMbgcPdfPath.lastIndexOf("/") + 1);
            mCurrentName = fileType;
            fileType = fileType.split("\\.")[1];
        } else if (mEntity != null) {
            mCurrentName = mEntity.getName();
            mFileType = mEntity.getType();
            fileType = mEntity.getType();
        } else {
            fileType = "pdf";
        }

        if (".jpg".equalsIgnoreCase(fileType)
                || ".png".equalsIgnoreCase(fileType)
                || "jpg".equalsIgnoreCase(fileType)
                || "png".equalsIgnoreCase(fileType)) {
            // Images get a fixed display name on the print screens, whatever the file name was.
            mCurrentName = "图片打印";
        }

        final BindUserEntity boxUserInfo = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);

        if (boxUserInfo == null) {
            showLoading(false);
            // The client is created here on demand, because only mode 9's initData creates one.
            if (boxApi == null) {
                boxApi = new YinJiYunApiClient(this);
            }
            boxApi.fetchToken(this);
            return;
        }

        final boolean isPhoto =
                (".jpg".equalsIgnoreCase(fileType)) || ("jpg".equalsIgnoreCase(fileType)) || (".png".equalsIgnoreCase(fileType)) || "png".equalsIgnoreCase(fileType);

        // 一体机连接弹框正在显示时，直接交给弹框打印
        if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
            if (isPhoto) {
                DownloadUtils.downloadImage(this, mEntity != null ? mEntity.getUrl() : mMbgcPdfPath, new OnDownloadImgListener() {
                    @Override
                    public void onDownloadImg(File file) {
                        if (file == null) {
                            getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                            return;
                        }
                        List<String> filePaths = new ArrayList<>();
                        filePaths.add(file.getPath());
                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", filePaths);
                    }
                });
            } else {
                DownloadUtils.downloadPdf(this, mCurrentName, mEntity != null ? mEntity.getUrl() : mMbgcPdfPath, new OnPDFDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String path) {
                        setFilePath(CommonPrintPreviewActivity.this, path);
                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint(path, null);
                    }
                });
            }
            return;
        }

        final int lastConnect = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
        if (lastConnect != 8 && lastConnect != 2) {
            // When the last paper choice was not A4, the switch-machine popup is shown and nothing
            // is printed.
            if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                // 弹框提醒切换机型
                CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, 101, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean selected) {
                        CommonPrintPreviewActivity.this.showToast("已切换为A4纸宽模式");
                    }
                });
                new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(switchMachinePopup).show();
            } else if (isPhoto) {
                mType = 3;
                final List<String> url = new ArrayList<>();
                url.add(mEntity.getUrl());
                // Photos are sent by URL with file type code 213 and source 1, and
                // onPhotoXeroxCallback continues the flow.
                PhotoXeroxBean.DataBean mPeintXerox = new PhotoXeroxBean.DataBean();
                mPeintXerox.setPicUrlList(url);
                mPeintXerox.setUserId(boxUserInfo.getEngi_uuid());
                mPeintXerox.setFileTypeNo(213);
                mPeintXerox.setSource(1);
                showLoading(false);
                boxApi.photoXerox(mPeintXerox, this);
            } else if (!".pdf".equalsIgnoreCase(fileType) && !"pdf".equalsIgnoreCase(fileType)) {
                // Other documents are downloaded in the background and uploaded, and
                // onUploadDocCallback continues with the converted file.
                mType = 2;
                // 1.上传文档
                if (mEntity.getType().contains(".")) {
                    try {
                        // A dotted type keeps the part after the dot, so ".docx" stores "docx" in
                        // mFileType.
                        mFileType = mEntity.getType().split("\\.")[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                showLoading(false);
                final UploadDocBean.DataBean mBean = new UploadDocBean.DataBean();
                mBean.setUserId(boxUserInfo.getEngi_uuid());
                mBean.setFileTypeNo(getFileTypeNo(mEntity.getType()));
                mBean.setLandscape(true);
                mBean.setSource(1);
                uploadDocInBackground(mEntity.getUrl(), mBean);
            } else {
                try {
                    // A failed cloud print report is only printed, so the download below still
                    // runs.
                    mApi.reportCloudPrint(1, mEntity.getCloud_id(), 1, mEntity.getId(), 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DownloadUtils.downloadPdf(this, mEntity.getName(), mEntity.getUrl(), new OnPDFDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String path) {
                        try {
                            setFilePath(CommonPrintPreviewActivity.this, path);
                            if (!TextUtils.isEmpty(path)) {
                                PreferenceStore.putInt(CommonPrintPreviewActivity.this, "KEY_NAME_LEARN_DOCUMENT_CLOUND_ID", mEntity.getCloud_id());
                                A4PrintPreviewActivity.launch(CommonPrintPreviewActivity.this, 61, getType(CommonPrintPreviewActivity.this), !TextUtils.isEmpty(getCurrentName(CommonPrintPreviewActivity.this)) ? getCurrentName(CommonPrintPreviewActivity.this) : getLearnWebTitle(CommonPrintPreviewActivity.this),
                                        !TextUtils.isEmpty(getFileType(CommonPrintPreviewActivity.this)) ? getFileType(CommonPrintPreviewActivity.this) : mEntity.getType(), "", 1, path, mEntity.getId(), "A4_learning_centre_entrance_print", "A4_学习中心_学习入口-打印", true);
                                disLoading();
                            } else {
                                disLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else if (isPhoto) {
            try {
                // Devices 2 and 8 report with codes 3 and 8 before the image is downloaded and
                // opened in the matching Flutter preview.
                mApi.reportCloudPrint(1, mEntity.getCloud_id(), 1, mEntity.getId(), lastConnect == 2 ? 3 : 8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 下载 - 转 "Flutter 打印" 页面
            showLoading(false);
            DownloadUtils.downloadImage(this, mEntity.getUrl(), new OnDownloadImgListener() {
                @Override
                public void onDownloadImg(File file) {
                    DevInfo hpInfo = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    JSONArray datas = new JSONArray();
                    datas.put(file.getPath());
                    final String data = datas.toString();
                    if (lastConnect == 8) {
                        FlutterBoostRouter.openImagePreview(CommonPrintPreviewActivity.this, data, 1, hpInfo != null ? hpInfo.getAddress() : "", "学习资料");
                    } else {
                        FlutterBoostRouter.openPhotoPrintPreview(CommonPrintPreviewActivity.this, data, "-1", "XXZL", "学习资料");
                    }
                    disLoading();
                }
            });
        } else {
            // For devices 8 and 2, non-PDF files are uploaded and converted, while PDFs are
            // reported and then downloaded to the device preview.
            mType = 2;
            if (mEntity.getType().contains(".")) {
                try {
                    mFileType = mEntity.getType().split("\\.")[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showLoading(false);
            if (!".pdf".equalsIgnoreCase(fileType) && !"pdf".equalsIgnoreCase(fileType)) {
                // 1.上传文档
                final UploadDocBean.DataBean mBean = new UploadDocBean.DataBean();
                mBean.setUserId(boxUserInfo.getEngi_uuid());
                mBean.setFileTypeNo(getFileTypeNo(mEntity.getType()));
                // Only device 8 gets per-type layout: spreadsheets are not landscape, and
                // presentations are rotated. Every other device gets landscape. These checks
                // compare the bare forms "xls", "ppt" and so on, so they use mFileType, the type
                // without its leading dot.
                if (lastConnect == 8) {
                    mBean.setLandscape(!"xls".equalsIgnoreCase(mFileType) && !"xlsx".equalsIgnoreCase(mFileType));
                    mBean.setRotate("ppt".equalsIgnoreCase(mFileType) || "pptx".equalsIgnoreCase(mFileType));
                } else {
                    mBean.setLandscape(true);
                }
                mBean.setSource(1);
                try {
                    uploadDocInBackground(mEntity.getUrl(), mBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    mApi.reportCloudPrint(1, mEntity.getCloud_id(), 1, mEntity.getId(), lastConnect == 2 ? 3 : 8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DownloadUtils.downloadPdf(this, mEntity.getName(), mEntity.getUrl(), new OnPDFDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String path) {
                        try {
                            setFilePath(CommonPrintPreviewActivity.this, path);
                            if (!TextUtils.isEmpty(path)) {
                                if (lastConnect == 8) {
                                    DevInfo hpInfo = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                    FlutterBoostRouter.openPreviewWithCloudId(CommonPrintPreviewActivity.this, path, 0, mEntity.getId(), mEntity.getCloud_id(),
                                            hpInfo != null ? hpInfo.getAddress() : "", "学习资料");
                                } else {
                                    PreferenceStore.putString(CommonPrintPreviewActivity.this, "KEY_NAME_DOCUMENT_PATH", path);
                                    FlutterBoostRouter.openCloudBoxFilePreviewWithId(CommonPrintPreviewActivity.this, path, null, mEntity.getId(), mEntity.getCloud_id(), 0, 0, "XXZL", "学习资料");
                                }
                                disLoading();
                            } else {
                                disLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    public static void setEndPage(CommonPrintPreviewActivity activity, int endPage) {
        activity.mEndPage = endPage;
    }

    public static void setFilePath(CommonPrintPreviewActivity activity, String filePath) {
        activity.mFilePath = filePath;
    }

    public static void setGushiDetail(CommonPrintPreviewActivity activity, GushiDetail gushiDetail) {
        activity.mGushiDetail = gushiDetail;
    }

    /**
     * Builds the narrow-paper stroke grid. The stroke list is padded with blanks to a multiple of
     * 4, so 9 strokes become 12 cells. Because the padding is added to the entity's own list,
     * later calls find it already aligned. With bottom rows on, lines*4 blanks follow each row of
     * four. Otherwise all strokes come first, followed by lines*4 blanks. Example: 6 strokes, 2
     * lines, bottom on gives 4 strokes, 8 blanks, 2 strokes, 2 pads and 8 blanks.
     */
    private void setAdapterData() {

        int lines = printToolsNewView.getlines();


        List<String> list = searchWordEntity.getStroke_order_img();
        int num = list.size() % 4;
        if (num != 0) {
            int mun = 4 - list.size() % 4;
            for (int i = 0; i < mun; i++) {
                list.add("");
            }
        }

        final List<String> dataList = new ArrayList<>();

        if (printToolsNewView.getShowBottom()) {
            for (int i = 0; i < list.size(); i++) {
                String url = list.get(i);
                if (i != 0 && i % 4 == 0) {
                    // 插入 "换行" 数据
                    for (int j = 0; j < lines * 4; j++) {
                        dataList.add("");
                    }
                }
                dataList.add(url);
            }
            // 添加最后一行
            for (int j = 0; j < lines * 4; j++) {
                dataList.add("");
            }

        } else {
            dataList.addAll(list);
            // 将线添加到ListView中
            for (int j = 0; j < lines * 4; j++) {
                dataList.add("");
            }
        }

        mAdapter.setList(dataList);

        disLoading();
    }

    /**
     * Both paper settings get the same count.
     */
    private void setAlgorithmNumt(int num) {
        mInfo.setCount(num);
        mA4Info.setCount(num);
    }

    private void showAlgorithm() {
        // 试题结果展示
        if (printToolsNewView.isA4Paper()) {
            // On A4 the questions become HTML that is loaded into the web view, and onPageFinished
            // then converts it to the PDF preview. On narrow paper the RecyclerView grid is filled
            // instead.
            html = QuestionHtml.buildAlgorithmPage(getAlgorith(), getAlgorithRank().getLevel(), getAlgorithRank().getCount(), onlyContent, mAlgorithmTitle);
            initWebView(html);
            fvPdfPrintContent.setVisibility(View.VISIBLE);
            flWebPrintContent.setVisibility(View.VISIBLE);
            rvAlgorithm.setVisibility(View.GONE);
        } else {
            showListView();
            svWebPrintContent.setVisibility(View.VISIBLE);
            fvPdfPrintContent.setVisibility(View.GONE);
            flWebPrintContent.setVisibility(View.GONE);
            rvAlgorithm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mode 101 character page. On A4 the HTML is built with the tool view's line count and bottom
     * option and then loaded. On narrow paper the word detail view and the stroke grid are shown,
     * and setAdapterData clears the loading.
     */
    private void showChinesePrintView() {
        showLoading(true);
        if (searchWordEntity != null) {
            if (printToolsNewView.isA4Paper()) {
                html = QuestionHtml.buildCharacterPage(searchWordEntity, printToolsNewView.getlines(), printToolsNewView.getShowBottom());
                lvWordPrintContent.setVisibility(View.GONE);
                initWebView(html);
            } else {
                lvWordPrintContent.setVisibility(View.VISIBLE);
                vWordDetail.setChineseInfo2(searchWordEntity);
                fvImagePrintContent.setVisibility(View.GONE);
                fvPdfPrintContent.setVisibility(View.GONE);
                svWebPrintContent.setVisibility(View.VISIBLE);
                wvPrintContent.setVisibility(View.GONE);
                lvWordPrintContent.setVisibility(View.VISIBLE);
                setAdapterData();
            }
        }
    }

    private void showForeignPrintView() {
        // Rebuilds the dictionary page with the tool view's word type whenever one of its toggles
        // changes.
        html = QuestionHtml.buildDictEntryPage(printToolsNewView.getWordType(), foreignQuery, foreignTrans);
        initWebView(html);
    }

    private void showGushiDetail() {
        // Rebuilds the poem page with the source, translation and notes toggles, and returns
        // quietly until the poem has arrived.
        if (mGushiDetail == null) return;
        html = QuestionHtml.buildPoemPage(mGushiDetail, printToolsNewView.isSrcSelected(), printToolsNewView.isTransSelected(), printToolsNewView.isNotesSelected());
        initWebView(html);
    }

    /**
     * Shows a pager of images. Mode 10001 is handed off to the material version. showIndex falls
     * back to 0 when it is out of range, so index 3 with 2 images shows the first image. The
     * offscreen limit is at least 5 and never below the image count, so every page stays attached.
     */
    private void showImageViewList(List<String> images) {
        if (editModel == 10001) {
            showMaterialImageViewList(images);
            return;
        }
        fvPdfPrintContent.setVisibility(View.GONE);
        fvImagePrintContent.setVisibility(View.VISIBLE);
        List<GalleryFragment> fragments = new ArrayList<>();
        for (String img : images) {
            fragments.add(new GalleryFragment().newInstance(img));
        }

        // 下标超出图片数量时从第一张开始
        showIndex = images.size() > showIndex ? showIndex : 0;
        vpPrintContentPager.setAdapter(new GalleryPagerAdapter(getSupportFragmentManager(), fragments));
        vpPrintContentPager.setOffscreenPageLimit(Math.max(fragments.size(), 5));
        tvImageIndex.setText(String.format("%s/%s", (showIndex + 1), images.size()));
        tvImageIndex.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        vpPrintContentPager.setCurrentItem(showIndex);
    }

    /**
     * Sets the PDF view to fixed zoom with swiping off, stores the path as mOrgFilePath and loads
     * it through dealPdfFile with the given print flag. The layout listener removes itself on the
     * first layout and does nothing else.
     */
    private void showLearnBoxPdfView(String path, boolean isPrint) {
        mOrgFilePath = path;
        pdfView.setSwipeEnabled(false);
        pdfView.enableRenderDuringScale(false);
        pdfView.useBestQuality(true);
        pdfView.setMaxZoom(1.0f);
        pdfView.setMidZoom(1.0f);
        pdfView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        pdfView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        dealPdfFile(mOrgFilePath, isPrint);
    }



    /**
     * Mode 10001 pager. Each fragment is told whether to rotate for A4, and the fragments are kept
     * so that updateImageRotation can change rotation later without rebuilding the pager. Any
     * exception is printed and swallowed.
     */
    private void showMaterialImageViewList(List<String> materialImageList) {
        try {
            fvPdfPrintContent.setVisibility(View.GONE);
            fvImagePrintContent.setVisibility(View.VISIBLE);
            mCurrentImageList = materialImageList;

            // A4打印时需要旋转图片
            mShouldRotateForA4 = (editModel == 10001 && printToolsNewView.isA4Paper());

            mGalleryFragments = new ArrayList<>();
            for (String imagePath : materialImageList) {
                GalleryFragment galleryFragment = GalleryFragment.newInstance(imagePath, mShouldRotateForA4);
                mGalleryFragments.add(galleryFragment);
            }
            showIndex = (materialImageList.size() <= showIndex) ? 0 : showIndex;
            mGalleryPagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager(), mGalleryFragments);
            vpPrintContentPager.setAdapter(mGalleryPagerAdapter);
            vpPrintContentPager.setOffscreenPageLimit(Math.max(mGalleryFragments.size(), 5));

            tvImageIndex.setText(String.format("%s/%s", showIndex + 1, materialImageList.size()));
            tvImageIndex.setVisibility(materialImageList.size() > 1 ? View.VISIBLE : View.GONE);
            vpPrintContentPager.setCurrentItem(showIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网页转为pdf后显示
     */
    private void showPdfView() {
        try {
            // Waits 200 ms on a timer thread, cancels the timer, then posts the conversion to the
            // UI thread through the web view. If the web view is already gone, only the loading is
            // cleared.
            final java.util.Timer timer = new Timer();//实例化Timer类
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    if (wvPrintContent != null) {
                        wvPrintContent.post(new Runnable() {
                            @Override
                            public void run() {
                                callDealWebViewToPdf(CommonPrintPreviewActivity.this, new OnCommonListener() {
                                    @Override
                                    public void onConvertToPdf(String path) {
                                        // Loading is cleared as soon as conversion returns,
                                        // whether or not a path came back.
                                        wvPrintContent.post(() -> disLoading());

                                        if (!TextUtils.isEmpty(path)) {
                                            // In the daily system-print flow the PDF goes to the
                                            // connect popup only when the popup exists and is
                                            // hidden: it is then shown and given the path. The web
                                            // view is hidden and no PDF preview is loaded.
                                            if (isDailyA4Content4System(CommonPrintPreviewActivity.this) && editModel == 1001) {
                                                //走系统打印了
                                                if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) != null && !getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow()) {
                                                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this).show();
                                                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint(path, null);
                                                }
                                                wvPrintContent.setVisibility(View.GONE);
                                                return;
                                            }
                                            //判断是否有空白页
                                            final String finalPdfPath = (editModel == 100) ? callCheckAndRemoveBlankPdfPages(CommonPrintPreviewActivity.this, path) : path;

                                            // The file is loaded as a local path, so dealPdfFile
                                            // caches it in mPdfLocalPath when loading completes,
                                            // and later prints reuse it.
                                            callDealPdfFile(CommonPrintPreviewActivity.this, finalPdfPath, false);

                                            ThreadUtils.runOnMainThread(new Runnable() { //主线程
                                                @Override
                                                public void run() {
                                                    if (!isDailyA4Content4System(CommonPrintPreviewActivity.this)) {
                                                        pdfView.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //显示在预览框
                                                                fvImagePrintContent.setVisibility(View.GONE);
                                                                fvPdfPrintContent.setVisibility(View.VISIBLE);
                                                                svWebPrintContent.setVisibility(View.GONE);
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        ThreadUtils.runOnMainThread(() -> {
                            disLoading();
                        });
                    }
                }
            };


            timer.schedule(timerTask, 200);// 此处是毫秒
        } catch (Exception e) {
            // Scheduling errors are rethrown as unchecked exceptions.
            throw new RuntimeException(e);
        }
    }

    private void showPrintRankDialog() {
        // Opens the page-setting dialog with the current paper's ranks. Mode 105 passes 1 and
        // every other mode passes 0, and the dialog starts with onlyContent as its mode.
        mAlgorithmPrintIDialog = new AlgorithmPrintOptionDialog(this, printToolsNewView.isA4Paper(), editModel == 105 ? 1 : 0, getAlgorithRank().getCurrentRank(), getAlgorithRank().getOriginalRank(), true);

        mAlgorithmPrintIDialog.hideHintLater();

        mAlgorithmPrintIDialog.setModeSelection(onlyContent);
        if (!mAlgorithmPrintIDialog.isShowing()) {
            mAlgorithmPrintIDialog.show();
        }
    }

    // 按模式切换各预览区域的显示
    private void showPrintView(int model) {
        if (model == 1001) {
            lvAllPrintContent.setVisibility(View.GONE);
            flvDailyPrintContent.setVisibility(View.VISIBLE);
        } else {
            lvAllPrintContent.setVisibility(View.VISIBLE);
            flvDailyPrintContent.setVisibility(View.GONE);
        }
        // Mode 1001 hides the general area in favour of the daily card. The image pager shows for
        // 100 and 10001, the PDF view for 9, and the web container for the HTML modes. Modes such
        // as 6, 16 and 4003 start with none of these three visible.
        fvImagePrintContent.setVisibility(model == 100 || model == 10001 ? View.VISIBLE : View.GONE);
        fvPdfPrintContent.setVisibility(model == 9 ? View.VISIBLE : View.GONE);
        svWebPrintContent.setVisibility(model == 102 || model == 8 || model == 7 || model == 104 || model == 105
                || model == 103 || model == 101 ? View.VISIBLE : View.GONE);
    }

    private void showTranslatePrintView() {
        html = QuestionHtml.buildTranslateHtml(translateOrg, translateStr, printToolsNewView.getTranslateType());
        initWebView(html);
    }

    public static void setMaterialImageList(CommonPrintPreviewActivity activity, List materialImageList) {
        activity.mMaterialImageList = materialImageList;
    }

    public static void setPdfLocalPath(CommonPrintPreviewActivity activity, String pdfLocalPath) {
        activity.mPdfLocalPath = pdfLocalPath;
    }

    /**
     * Sends a new rotation flag to every gallery fragment, but only when the flag changed and
     * fragments exist, so repeated onResume calls do nothing.
     */
    private void updateImageRotation(boolean shouldRotateForA4) {
        if (mShouldRotateForA4 != shouldRotateForA4 && mGalleryFragments != null) {
            mShouldRotateForA4 = shouldRotateForA4;
            for (GalleryFragment galleryFragment : mGalleryFragments) {
                galleryFragment.updateRotation(mShouldRotateForA4);
            }
        }
    }

    // 纸张尺寸变化后按模式刷新预览
    private void updatePaperSizeView() {
        // Posted to the tool view so it runs on a later main-loop turn. Modes 104 and 105 refresh
        // the rank text and redraw the questions, 101 rebuilds the character page, and 100
        // switches between HTML and the pager. Modes 9, 4003 and 1001 do nothing, and 10001
        // updates rotation. The remaining web modes rescale fonts and convert to PDF on A4.
        printToolsNewView.post(new Runnable() {
            @Override
            public void run() {
                CommonPrintPreviewActivity activity = CommonPrintPreviewActivity.this;
                int model = editModel;
                if (model != 105 && model != 104) {
                    if (model == 101) {
                        callShowChinesePrintView(activity);
                    } else if (model == 100) {
                        if (isA4Size(activity)) {
                            String imageHtml = QuestionHtml.buildImageHtml(getFormulaImage(activity));
                            callInitWebView(activity, imageHtml);
                        } else {
                            List<String> list = new ArrayList<>();
                            list.add(getFormulaImage(activity));
                            callShowImageViewList(activity, list);
                        }
                    } else if (model != 10001 && model != 4003 && model != 1001 && model != 9) {
                        wvPrintContent.post(() -> showLoading(true));
                        callAdjustFontSize(activity, wvPrintContent,
                                isA4Size(activity) ? getA4FontSize(activity) : getWrongFontSize(activity));
                        if (isA4Size(activity)) {
                            callShowPdfView(activity);
                        } else {
                            wvPrintContent.post(() -> disLoading());
                        }
                    } else if (model == 10001) {
                        boolean shouldRotate = printToolsNewView.isA4Paper();
                        Logger2.debug("onResume shouldRotate: " + shouldRotate);
                        callUpdateImageRotation(activity, shouldRotate);
                    }
                } else {
                    printToolsNewView.setRankText(callGetAlgorithRank(activity).getCurrentRank(),
                            callGetAlgorithRank(activity).getOriginalRank());
                    callShowAlgorithm(activity);
                }
            }
        });
    }

    /**
     * Downloads the file to a temp file on a background task with getFile, then uploads it on the
     * main thread through the box client, with this activity as the callback. A failed download
     * reports "File download failed" through onErrorCallback.
     */
    private void uploadDocInBackground(String filePath, UploadDocBean.DataBean bean) {
        new AsyncTask<Void, Void, File>() {
            @Override
            public File doInBackground(Void... voids) {
                try {
                    return getFile(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onPostExecute(File pdfFile) {
                if (pdfFile != null) {
                    getBoxApi(CommonPrintPreviewActivity.this).uploadDocument(pdfFile, bean, CommonPrintPreviewActivity.this);
                } else {
                    onErrorCallback("File download failed");
                }
            }
        }.execute();
    }

    public static void setPrintBitmap(CommonPrintPreviewActivity activity, Bitmap printBitmap) {
        activity.mPrintBitmap = printBitmap;
    }

    public static void setRange(CommonPrintPreviewActivity activity, int range) {
        activity.mRange = range;
    }

    public static void setPrintPopup(CommonPrintPreviewActivity activity, CustomDailyA4PrintPopup printPopup) {
        activity.printPopup = printPopup;
    }

    public static void setUserVip(CommonPrintPreviewActivity activity, UserVipInfoBean userVip) {
        activity.userVip = userVip;
    }

    public static void setWrongFontSize(CommonPrintPreviewActivity activity, int wrongFontSize) {
        activity.wrongFontSize = wrongFontSize;
    }

    /**
     * Shares an image through the system chooser. Without a path, the web container is captured
     * only if it is visible and written as a PNG to the cache. The file is shared through the
     * <package>.fileprovider authority with read permission granted.
     */
    public void exportImage(String cachePath) {
        String sharePath = cachePath;
        if (TextUtils.isEmpty(cachePath)) {
            Bitmap bitmap = null;
            if (flWebPrintContent != null && flWebPrintContent.getVisibility() == View.VISIBLE) {
                bitmap = ImageUtils.captureViewPlain(flWebPrintContent);
            }
            if (bitmap == null) {
                showToast("生成图片失败");
                return;
            }
            try {
                String cacheDir = getCacheDir().getPath();
                String shareImagePath = cacheDir + "/share_" + System.currentTimeMillis() + ".png";
                FileOutputStream out = new FileOutputStream(new File(shareImagePath));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                sharePath = shareImagePath;
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片保存失败");
                return;
            }
        }
        File file = new File(sharePath);
        if (!file.exists()) {
            showToast("图片文件不存在");
            return;
        }
        Uri uri = FileProvider.getUriForFile(FlutterBoost.instance().currentActivity(),
                MyApplication.getAppInstance().getPackageName() + ".fileprovider", file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(shareIntent, "图片分享"));
        } catch (Exception e) {
            showToast("没有可以处理该图片的应用");
        }
    }

    /**
     * On HarmonyOS with an Android id, the PDF is saved to the documents folder instead of being
     * shared. Otherwise a missing file gives a toast, and the MIME type comes from the file name.
     */
    public void exportPdf(String mCurrentPath) {
        if (AppHelper.isHarmonyOs(this) && !TextUtils.isEmpty(AppHelper.getAndroidId(this))) {
            doHarmonyOSSavePdf(mCurrentPath);
            return;
        }
        File file = new File(mCurrentPath);
        if (!file.exists()) {
            disLoading();
            showToast("PDF文件不存在");
            return;
        }
        Uri uri = FileProvider.getUriForFile(FlutterBoost.instance().currentActivity(),
                MyApplication.getAppInstance().getPackageName() + ".fileprovider", file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType(FileUtils2.getMimeType(file.getAbsolutePath()));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            disLoading();
            startActivity(Intent.createChooser(shareIntent, "PDF分享"));
        } catch (Exception e) {
            disLoading();
            showToast("没有可以处理该PDF文件的应用");
        }
    }

    /**
     * Copies a URL's content into a new temp file named net_url plus the URL's extension, in 8 KB
     * blocks. The extension starts at the last dot, so "a/b.docx" gives ".docx", and the URL must
     * contain a dot. Errors are rethrown after the streams are closed.
     */
    public File getFile(String imageUrl) throws Exception {
        String hz = imageUrl.substring(imageUrl.lastIndexOf("."), imageUrl.length());
        File newFile = null;
        InputStream inn = null;
        OutputStream out = null;
        try {
            newFile = File.createTempFile("net_url", hz);
            URL url = new URL(imageUrl);
            inn = url.openStream(); //连接并打开流
            out = new FileOutputStream(newFile); //打开输出流，准备写出
            byte[] block = new byte[8 * 1024];//创建缓冲区
            int length;
            while ((length = inn.read(block, 0, block.length)) != -1) {
                out.write(block, 0, length);//写出
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (out != null)
                    out.close(); //关闭输出流
                if (inn != null)
                    inn.close(); //关闭输入流
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return newFile;
    }

    @Override
    public void initData() {
        mApi = new ServerApi(this);
        a4FontSize = PreferenceStore.getInt(this, SPKey.ANALYZE_WEB_ZOOM_A4_PRINT.getKey(), PrintConfig.getInstance().getDefaultPrintWidth(this));
        //错题、算法打印字体
        wrongFontSize = PreferenceStore.getInt(this, SPKey.ANALYZE_WEB_ZOOM_WRONG.getKey(), PrintConfig.getInstance().getPrintHeight(this));
        // The tool font level is the stored size divided by 20, the inverse of the text-size
        // callbacks, so 60 gives level 3.
        printToolsNewView.setFontSizeLevel(wrongFontSize / 20);

        if (editModel == 105 || editModel == 104) {
            printToolsNewView.setAlgorithSetVisibility(View.VISIBLE);

            mMathApi = new MateApi(this);
            // Only the A4 settings get the saved column and row counts, and narrow paper keeps its
            // defaults.
            int caloumn = PreferenceStore.getInt(this, "SP_KEY_ALGORITHM_PRINT_SUBJECT_COLUMN", 4);//列
            int row = PreferenceStore.getInt(this, "SP_KEY_ALGORITHM_PRINT_SUBJECT_NUM", mInfo.getRowCount());//行
            mA4Info.setColumnCount(caloumn);
            mA4Info.setRowCount(row);

            mGridLayoutManager = new GridLayoutManager(this, getAlgorithRank().getColumnCount());
            rvAlgorithm.setLayoutManager(mGridLayoutManager);
            mAlgorithmDetailRcvAdapter = new AlgorithmDetailRcvAdapter(this, new ArrayList<>(), false);
            mAlgorithmHead = getLayoutInflater().inflate(R.layout.item_rv_companylist_layout, null);
            //头部
            tvHeadSubjectTitle = mAlgorithmHead.findViewById(R.id.tv_head_subject_title);
            tvHeadSubjectNum = mAlgorithmHead.findViewById(R.id.tv_head_subject_num);
            mAlgorithmDetailRcvAdapter.setHeaderView(mAlgorithmHead);
            rvAlgorithm.setAdapter(mAlgorithmDetailRcvAdapter);

            printToolsNewView.setRankText(getAlgorithRank().getRowCount(), getAlgorithRank().getColumnCount());
            printToolsNewView.setRefreshAlgorithm(editModel == 105 ? 4 : 0);
            String algorithm_detail_title = getIntent().getStringExtra("algorithm_detail_title");
            int algorithm_detail_grade = getIntent().getIntExtra("algorithm_detail_grade", 0);
            // Grades 1 to 6 prefix the title with the matching entry of this six-entry table and a
            // dash, so grade 3 uses the third entry. Any other grade, including the default 0 and
            // the 1000 sent by the list launcher, keeps the plain title.
            String[] todoTitle = new String[]{"\u4e00\u5e74\u7ea7", "\u4e8c\u5e74\u7ea7", "\u4e09\u5e74\u7ea7", "\u56db\u5e74\u7ea7", "\u4e94\u5e74\u7ea7", "\u516d\u5e74\u7ea7"};
            if (algorithm_detail_grade - 1 >= 0 && todoTitle.length > algorithm_detail_grade - 1) {
                mAlgorithmTitle = String.format("%s-%s", todoTitle[algorithm_detail_grade - 1], algorithm_detail_title);
            } else {
                mAlgorithmTitle = algorithm_detail_title;
            }
            if (editModel == 105) {
                mAlgorithmTitle = getString(R.string.ws_algorithm_detail_refresh_title);
            }
            tvHeadSubjectTitle.setText(mAlgorithmTitle);

            algorithmList = new ArrayList<>();
            a4algorithmList = new ArrayList<>();
            if (editModel == 105) {
                algorithmList.addAll((List<AlgorithmDetailInfo>) getIntent().getSerializableExtra("EDIT_BEAN"));
                a4algorithmList.addAll((List<AlgorithmDetailInfo>) getIntent().getSerializableExtra("EDIT_BEAN"));
                // Mode 105's list comes from the intent and is copied into both papers' lists. The
                // count uses isA4Size, the value initView read.
                setAlgorithmNumt(isA4Size ? a4algorithmList.size() : algorithmList.size());
                printToolsNewView.setRankText(getAlgorithRank().getRowCount(), getAlgorithRank().getColumnCount());
                showAlgorithm();
            } else {
                mAlgorithmId = getIntent().getIntExtra("algorithm_detail_id", 0);
                getAlgorithmDetail();
            }
        } else if (editModel == 9) {
            printToolsNewView.setNotSupportWrongSize(false);
            boxApi = new YinJiYunApiClient(this);
            fvImagePrintContent.setVisibility(View.GONE);
            fvPdfPrintContent.setVisibility(View.GONE);
            svWebPrintContent.setVisibility(View.GONE);
            mEntity = (BoxLearnWebEntity) getIntent().getSerializableExtra("EDIT_BOX_FILE");
            mLearnWebTitle = getIntent().getStringExtra("EDIT_TITLE");
            mCurrentName = mEntity.getName();
            mFileType = mEntity.getType();
            if (mEntity != null && mEntity.getUrl() != null) {
                String type = mEntity.getType();
                if (".jpg".equalsIgnoreCase(type) || ".png".equalsIgnoreCase(type) ||
                        "jpg".equalsIgnoreCase(type) || "png".equalsIgnoreCase(type)) {
                    List<String> mString = new ArrayList<>();
                    mString.add(mEntity.getUrl());
                    showImageViewList(mString);
                    printLearnWebImage = true;
                } else if (".pdf".equalsIgnoreCase(type) || "pdf".equalsIgnoreCase(type)) {
                    showLearnBoxPdfView(mEntity.getUrl(), false);
                    fvPdfPrintContent.setVisibility(View.VISIBLE);
                    printLearnWebImage = false;
                }
            }
            // Shows or hides the VIP banner for this entity's label.
            getUsrPrintTimes();
        } else if (editModel == 100) {
            formulaImage = getIntent().getStringExtra("EDIT_IMAGE_FILE");
            if (isA4Size) {
                String content = QuestionHtml.buildImageHtml(formulaImage);
                initWebView(content);
            } else {
                List<String> mString = new ArrayList<>();
                mString.add(formulaImage);
                showImageViewList(mString);
            }
        } else if (editModel == 7) {
            mWebApi = new WebApi(this);
            String abb_id = getIntent().getStringExtra("EDIT_IMAGE_FILE");
            if (!TextUtils.isEmpty(abb_id)) {
                mWebApi.getGushiDetailById(abb_id, new OnGetGushiDetailListener() {
                    @Override
                    public void onGetGushiDetail(GushiDetail gushiDetail) {
                        // The reply can arrive after the screen closes, so it is dropped when the
                        // activity is finishing or destroyed.
                        if (gushiDetail != null && !isFinishing() && !isDestroyed()) {
                            setGushiDetail(CommonPrintPreviewActivity.this, gushiDetail);
                            callShowGushiDetail(CommonPrintPreviewActivity.this);
                        }
                    }
                });
            }
        } else if (editModel == 8) {
            int EDIT_TYPE = getIntent().getIntExtra("EDIT_TYPE", 1);
            if (EDIT_TYPE == 1) {
                printToolsNewView.setSingleWord(true);
                wordsInfoBean = (WordsInfoBean) getIntent().getSerializableExtra("EDIT_BEAN");
                if (wordsInfoBean != null) {
                    initWordWeb();
                }
            } else {
                printToolsNewView.setSingleWord(false);
                mTodayWordsBeanList = (ArrayList<WordsBean>) getIntent().getSerializableExtra("EDIT_BEAN");
                initWordsWeb();
            }
        } else if (editModel == 102) {
            foreignQuery = getIntent().getStringExtra("EDIT_CONTENT1");
            foreignTrans = getIntent().getStringExtra("EDIT_CONTENT2");
            showForeignPrintView();
        } else if (editModel == 103) {
            translateOrg = getIntent().getStringExtra("EDIT_CONTENT1");
            translateStr = getIntent().getStringExtra("EDIT_CONTENT2");

            showTranslatePrintView();
        } else if (editModel == 101) {
            searchWordEntity = (SearchWordEntity) getIntent().getSerializableExtra("EDIT_BEAN");
            showChinesePrintView();
        } else if (editModel == 6) {
            String word = getIntent().getStringExtra("EDIT_CONTENT1");
            String mean = getIntent().getStringExtra("EDIT_CONTENT2");
            html = QuestionHtml.buildDefinitionPage(mean);
            initWebView(html);
        } else if (editModel == 16) {
            mPdfPath = getIntent().getStringExtra("EDIT_PDF_FILE");
            mCbpPdfPrintType = getIntent().getIntExtra("EDIT_PDF_TYPE", 1);
            // Mode 16 only displays the PDF here, and dealPdfFile caches a local file as
            // mPdfLocalPath once it loads.
            dealPdfFile(mPdfPath, false);
        } else if (editModel == 10001) {
            lvMaterialCollect.setVisibility(View.VISIBLE);
            mMaterialApi = new MaterialApi(this);
            materialId = getIntent().getIntExtra("wc_id", -1);
            targetUserId = getIntent().getStringExtra("target_user_id");
            showIndex = getIntent().getIntExtra("fragment_tab", 0);
            if (materialId != -1) {
                fvImagePrintContent.setVisibility(View.VISIBLE);
                svWebPrintContent.setVisibility(View.GONE);
                fvPdfPrintContent.setVisibility(View.GONE);
                showLoading(true);
                mMaterialApi.getMaterialImages(materialId, new OnGetMaterialImageListener() {
                    @Override
                    public void onGetImages(List<MaterialImage> mList) {
                        if (!isFinishing() && !isDestroyed()) {
                            setMaterialImageList(CommonPrintPreviewActivity.this, mList);
                            if (getMaterialImageList(CommonPrintPreviewActivity.this) != null
                                    && !getMaterialImageList(CommonPrintPreviewActivity.this).isEmpty()) {
                                List<String> mString = new ArrayList<>();
                                for (MaterialImage image : (List<MaterialImage>) getMaterialImageList(CommonPrintPreviewActivity.this)) {
                                    mString.add(image.getImage_uri());
                                }
                                if (!mString.isEmpty()) {
                                    callShowImageViewList(CommonPrintPreviewActivity.this, mString);
                                    // The favourite state shown is for showIndex, which
                                    // showMaterialImageViewList may have just reset to 0.
                                    ivCollect.setSelected(((MaterialImage) getMaterialImageList(CommonPrintPreviewActivity.this)
                                            .get(getShowIndex(CommonPrintPreviewActivity.this))).getImage_favorite() == 1);
                                    tvCollect.setText(((MaterialImage) getMaterialImageList(CommonPrintPreviewActivity.this)
                                            .get(getShowIndex(CommonPrintPreviewActivity.this))).getImage_favorite() == 1 ? "已收藏" : "收藏");
                                }
                            }
                            disLoading();
                        }
                    }
                });

            }
        } else if (editModel == 4003) {
            printToolsNewView.setNotSupportWrongSize(false);
            fvImagePrintContent.setVisibility(View.GONE);
            fvPdfPrintContent.setVisibility(View.GONE);
            svWebPrintContent.setVisibility(View.GONE);
            printLearnWebImage = false;
            templateProbe = (TemplateProbeEntity) getIntent().getSerializableExtra("EDIT_BEAN");
            // mMbgcPdfPath is assigned inside the condition, so it takes the image uri whenever a
            // template exists, even an empty one.
            if (templateProbe != null && !TextUtils.isEmpty(mMbgcPdfPath = templateProbe.getImage_uri())) {
                String tName = mMbgcPdfPath.substring(mMbgcPdfPath.lastIndexOf("/") + 1);
                String postFix = tName.split("\\.")[1];
                if (".jpg".equalsIgnoreCase(postFix) || ".png".equalsIgnoreCase(postFix) || "jpg".equalsIgnoreCase(postFix) || "png".equalsIgnoreCase(postFix)) {
                    List<String> mString = new ArrayList<>();
                    mString.add(mMbgcPdfPath);
                    showImageViewList(mString);
                    printLearnWebImage = true;
                } else if (".pdf".equalsIgnoreCase(postFix) || "pdf".equalsIgnoreCase(postFix)) {
                    fvPdfPrintContent.setVisibility(View.VISIBLE);
                    showLearnBoxPdfView(mMbgcPdfPath, false);
                    printLearnWebImage = false;
                }
            }
        } else if (editModel == 1001) {
            mWebApi = new WebApi(this);
            mDailySentenceNew = (DailySentenceNew) getIntent().getSerializableExtra("EDIT_BEAN");
            if (mDailySentenceNew != null) {
                List<String> mFenxiangList = mDailySentenceNew.getFenxiang_list();
                String imageUrl = "";
                if (mFenxiangList != null && !mFenxiangList.isEmpty()) {
                    imageUrl = mFenxiangList.get(0);
                    ImageUtil.loadUrlImageForActivity(this, imageUrl, mImgBg);
                    ImageUtil.loadUrlImageForActivity(this, imageUrl, mImgPrintBg);
                }

                String dateline = mDailySentenceNew.getDateline();
                // The dateline is split as year-month-day, and the month number goes through
                // monthNumberToAbbr. A malformed date is caught and leaves whatever text the views
                // already held.
                if (!dateline.isEmpty()) {
                    try {
                        String[] mTemp = dateline.split("-");
                        mTvShowYear.setText(mTemp[0]);
                        mTvPrintYear.setText(mTemp[0]);
                        mTvNotBgYear.setText(mTemp[0]);
                        String month = AppHelper.monthNumberToAbbr(mTemp[1]);
                        mTvShowMoth.setText(month);
                        mTvPrintMoth.setText(month);
                        mTvNotBgMoth.setText(month);
                        mTvShowDay.setText(mTemp[2]);
                        mTvPrintDay.setText(mTemp[2]);
                        mTvNotBgDay.setText(mTemp[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String content = mDailySentenceNew.getContent();
                mTvShowEnglish.setText(content);
                mTvPrintEnglish.setText(content);
                mTvNotBgEnglish.setText(content);

                String note = mDailySentenceNew.getNote();
                mTvShowChinese.setText(note);
                mTvPrintChinese.setText(note);
                mTvNotBgChinese.setText(note);
            }

            if (editModel != 9 &&
                    editModel != 1001 &&
                    PrintConfig.getInstance().isPrintHeaderEnabled()) {
                printToolsNewView.showUnsupportedHint();
            }
            // The QR code block and its tool option start selected for the daily card.
            mLlQrCode.setVisibility(View.VISIBLE);
            printToolsNewView.selectQrCode();
        }
    }

    @Override
    public void initListener() {

        // Wires the print tool bar. Most option callbacks rebuild the current HTML page through
        // the matching show or init method, while print, export and connect callbacks lead into
        // dealPrint, onDealExport and the connect popup.
        printToolsNewView.setOnPrintClickListener(new PrintToolsNewView.OnPrintClickListener() {

            @Override
            public void onChangeDevice() {

                // Opens the connect popup in non-print mode, creating it on first use. The VIP
                // check flag follows the same labelled-content rule as dealPrint.
                if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) == null)
                    setAllInOneConnectPopup(CommonPrintPreviewActivity.this,
                        new CustomAllInOneConnectPopup(CommonPrintPreviewActivity.this));

                getAllInOneConnectPopup(CommonPrintPreviewActivity.this)
                    .setOnCustomItemClickListener(CommonPrintPreviewActivity.this);
                getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintStatus(false);
                getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setIsNeedCheckVipOrSvip(
                    (editModel == 9 && mEntity != null && !TextUtils.isEmpty(mEntity.getUser_label()))
                    || (editModel == 4003 && getTemplateProbe(CommonPrintPreviewActivity.this) != null
                        && !TextUtils.isEmpty(getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label())));
                PopupHelper.showPopup(CommonPrintPreviewActivity.this,
                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this));
            }

            private void showLoadingOnTextSizeAdd() {
                showLoading(true);
            }

            private void hideLoadingOnTextSizeAdd() {
                disLoading();
            }

            private void showLoadingOnTextSizeReduce() {
                showLoading(true);
            }

            private void hideLoadingOnTextSizeReduce() {
                disLoading();
            }

            @Override
            public void onTextSizeAdd(int changeSize) {
                wvPrintContent.post(() -> {
                    showLoadingOnTextSizeAdd();
                });
                // The tool value times 20 becomes both font sizes, so level 4 becomes 80. On A4
                // the preview is reconverted through showPdfView, which clears loading. On narrow
                // paper loading is cleared and, in question modes, the grid text size steps up.
                changeSize *= 20;
                setA4FontSize(CommonPrintPreviewActivity.this, changeSize);
                setWrongFontSize(CommonPrintPreviewActivity.this, changeSize);
                callAdjustFontSize(CommonPrintPreviewActivity.this, wvPrintContent,
                    isA4Size(CommonPrintPreviewActivity.this)
                        ? getA4FontSize(CommonPrintPreviewActivity.this)
                        : getWrongFontSize(CommonPrintPreviewActivity.this));
                if (isA4Size(CommonPrintPreviewActivity.this)) {
                    callReloadA4Preview(CommonPrintPreviewActivity.this);
                } else {
                    wvPrintContent.post(() -> {
                        hideLoadingOnTextSizeAdd();
                    });
                    if ((editModel == 104 || editModel == 105)
                        && getAlgorithmDetailRcvAdapter(CommonPrintPreviewActivity.this) != null) {
                        getAlgorithmDetailRcvAdapter(CommonPrintPreviewActivity.this).setTextSize(true);
                    }
                }
            }

            @Override
            public void onTextSizeReduce(int changeSize) {
                wvPrintContent.post(() -> {
                    showLoadingOnTextSizeReduce();
                });
                // Same as onTextSizeAdd, except that the question grid steps its text down.
                changeSize *= 20;
                setA4FontSize(CommonPrintPreviewActivity.this, changeSize);
                setWrongFontSize(CommonPrintPreviewActivity.this, changeSize);
                callAdjustFontSize(CommonPrintPreviewActivity.this, wvPrintContent,
                    isA4Size(CommonPrintPreviewActivity.this)
                        ? getA4FontSize(CommonPrintPreviewActivity.this)
                        : getWrongFontSize(CommonPrintPreviewActivity.this));
                if (isA4Size(CommonPrintPreviewActivity.this)) {
                    callReloadA4Preview(CommonPrintPreviewActivity.this);
                } else {
                    wvPrintContent.post(() -> {
                        hideLoadingOnTextSizeReduce();
                    });
                    if ((editModel == 104 || editModel == 105)
                        && getAlgorithmDetailRcvAdapter(CommonPrintPreviewActivity.this) != null) {
                        getAlgorithmDetailRcvAdapter(CommonPrintPreviewActivity.this).setTextSize(false);
                    }
                }
            }

            @Override
            public void onConnect() {

            }

            /**
             * 点击添加二维码：按工具栏的选中状态显示或隐藏二维码
             */
            @Override
            public void onAddQrCode() {
                // The QR block follows the tool's selected state, whichever way it changed.
                mLlQrCode.setVisibility(printToolsNewView.isAddQrCodeSelected() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onChgBg() {
                // Cycles the card background, so index 2 of 3 wraps to 0. The display and print
                // images load the same URL.
                if (getDailySentenceNew(CommonPrintPreviewActivity.this) != null) {
                    List<String> fenxiangList = getDailySentenceNew(CommonPrintPreviewActivity.this).getFenxiang_list();
                    if (fenxiangList != null && !fenxiangList.isEmpty()) {
                        setBgIndex(CommonPrintPreviewActivity.this, getBgIndex(CommonPrintPreviewActivity.this) + 1);
                        if (getBgIndex(CommonPrintPreviewActivity.this) >= fenxiangList.size()) {
                            setBgIndex(CommonPrintPreviewActivity.this, 0);
                        }
                        String picUrl = fenxiangList.get(getBgIndex(CommonPrintPreviewActivity.this));
                        ImageUtil.loadUrlImageForActivity(CommonPrintPreviewActivity.this, picUrl,
                            mImgBg);
                        ImageUtil.loadUrlImageForActivity(CommonPrintPreviewActivity.this, picUrl,
                            mImgPrintBg);
                    }
                }
            }

            @Override
            public void onChgViewSize(int type) {
                //跳转尺寸
                HashMap<String, Object> params = new HashMap<>();
                // Opens the Flutter paper-size sheet with the current device's maximum paper width
                // and the tapped index.
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                params.put("maxPaperWidth",
                    PrinterHelper.getInstance().getMaxPaperWidth(devInfo));
                params.put("checkIndex", type);
                params.put("isFromFlutter", false);
                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                    .opaque(false)
                    .pageName("selectPaperSizeSheet")
                    .arguments(params)
                    .build();
                FlutterBoost.instance().open(options);

            }

            @Override
            public void onRankClick() {
                callShowPrintRankDialog(CommonPrintPreviewActivity.this);
            }

            @Override
            public void onPrintClick() {
                // Labelled content needs isVipMatchDocument to accept the fetched VIP info before
                // dealPrint runs. A failed lookup or a mismatch opens the VIP sheet.
                if ((editModel == 9 && mEntity != null && !TextUtils.isEmpty(mEntity.getUser_label()))
                    || (editModel == 4003 && getTemplateProbe(CommonPrintPreviewActivity.this) != null
                    && !TextUtils.isEmpty(getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label()))) {
                    long childId = PreferenceStore.getLong(CommonPrintPreviewActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                    getApi(CommonPrintPreviewActivity.this).getUserVipInfo(childId, new OnCommonListener() {
                        @Override
                        public void onGetUserVipCallback(UserVipInfoBean data, String message) {
                            if (data != null && AppHelper.isVipMatchDocument(
                                editModel == 9 ? mEntity.getUser_label()
                                    : getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label(), data)) {
                                callDealPrint(CommonPrintPreviewActivity.this);
                            } else {
                                PrinterHelper.getInstance().openVipSheet(CommonPrintPreviewActivity.this);
                            }
                        }
                    });
                } else {
                    callDealPrint(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void onSetLines() {
                callShowChinesePrintView(CommonPrintPreviewActivity.this);
            }

            @Override
            public void onExport() {
                // PDF export is offered everywhere except modes 10001 and 1001, and in modes 9 and
                // 4003 only for non-image content. Image export is exactly the reverse. For
                // example, mode 4003 with an image gives showPdf false and showImage true.
                boolean showPdf = editModel != 9 && editModel != 4003
                    ? (editModel != 10001 && editModel != 1001)
                    : !isPrintLearnWebImage(CommonPrintPreviewActivity.this);

                boolean showImage = editModel == 1001
                    || editModel == 10001
                    || ((editModel == 9 || editModel == 4003) && isPrintLearnWebImage(CommonPrintPreviewActivity.this));
                // Labelled content goes through the same VIP match as printing before
                // onDealExport, with loading shown during the lookup.
                if((editModel==9 && mEntity!=null&& !TextUtils.isEmpty(mEntity.getUser_label())) || (editModel==4003
                    && getTemplateProbe(CommonPrintPreviewActivity.this) !=null
                    && !TextUtils.isEmpty(getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label()))){
                    long childId = PreferenceStore.getLong(CommonPrintPreviewActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                    showLoading(false);
                    boolean finalShowPdf = showPdf;
                    boolean finalShowImage = showImage;
                    getApi(CommonPrintPreviewActivity.this).getUserVipInfo(childId, new OnCommonListener() {
                        @Override
                        public void onGetUserVipCallback(UserVipInfoBean data, String message) {
                            disLoading();
                            if(data !=null&& AppHelper.isVipMatchDocument(editModel==9?mEntity.getUser_label()
                                :getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label(),data)){
                                callOnDealExport(CommonPrintPreviewActivity.this, finalShowPdf, finalShowImage);
                            }else{
                                PrinterHelper.getInstance().openVipSheet(CommonPrintPreviewActivity.this);
                            }
                        }
                    });
                }else{
                    callOnDealExport(CommonPrintPreviewActivity.this, showPdf, showImage);
                }
            }

            @Override
            public void setWord(boolean isSingleLine) {
                // Rebuilds the single word or the word list, whichever the tool view is showing.
                if (printToolsNewView.isSingleWord()) {
                    callInitWordWeb(CommonPrintPreviewActivity.this);
                } else {
                    callInitWordsWeb(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void setOrgWord(boolean checked) {
                if (editModel == 102) {
                    callShowForeignPrintView(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void setTransWord(boolean checked) {
                if (editModel == 102) {
                    callShowForeignPrintView(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void onWordTypeChanged(int type) {
                if (editModel == 102) {
                    callShowForeignPrintView(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void setFYOrgWord(boolean checked) {
                callShowTranslatePrintView(CommonPrintPreviewActivity.this);
            }

            @Override
            public void setFYOrgTrans(boolean checked) {
                callShowTranslatePrintView(CommonPrintPreviewActivity.this);
            }

            @Override
            public void setGHYTranslate(boolean checked) {
                if (editModel == 7) {
                    callShowGushiDetail(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void setGHYNotes(boolean checked) {
                if (editModel == 7) {
                    callShowGushiDetail(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void setGHYSrc(boolean checked) {
                if (editModel == 7) {
                    callShowGushiDetail(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void setMeaning(boolean checked) {
                if (printToolsNewView.isSingleWord()) {
                    callInitWordWeb(CommonPrintPreviewActivity.this);
                } else {
                    callInitWordsWeb(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void setWordChange(boolean checked) {
                // The change, phrase and example toggles apply only to the single-word page.
                callInitWordWeb(CommonPrintPreviewActivity.this);
            }

            @Override
            public void setWordPhrase(boolean checked) {
                callInitWordWeb(CommonPrintPreviewActivity.this);
            }

            @Override
            public void setWordExample(boolean checked) {
                callInitWordWeb(CommonPrintPreviewActivity.this);
            }

            @Override
            public void onBottom(boolean isNeedWidth) {
                callShowChinesePrintView(CommonPrintPreviewActivity.this);
            }

            @Override
            public void onConnectStatus() {
                // First use builds and shows the popup. Later uses re-show it only when it is
                // hidden, clearing the PDF path in mode 1001 and turning print mode off.
                if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) == null) {
                    setAllInOneConnectPopup(CommonPrintPreviewActivity.this,
                        new CustomAllInOneConnectPopup(CommonPrintPreviewActivity.this));
                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this)
                        .setOnCustomItemClickListener(CommonPrintPreviewActivity.this);
                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintStatus(false);
                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setIsNeedCheckVipOrSvip(
                        (editModel == 9 && mEntity != null && !TextUtils.isEmpty(mEntity.getUser_label()))
                            || (editModel == 4003 && getTemplateProbe(CommonPrintPreviewActivity.this) != null
                            && !TextUtils.isEmpty(getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label())));
                    PopupHelper.showPopup(CommonPrintPreviewActivity.this,
                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this));
                } else {
                    if (!getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow()) {
                        if (editModel == 1001) {
                            getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPath("");
                        }
                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintStatus(false);
                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setIsNeedCheckVipOrSvip(
                            (editModel == 9 && mEntity != null && !TextUtils.isEmpty(mEntity.getUser_label()))
                                || (editModel == 4003 && getTemplateProbe(CommonPrintPreviewActivity.this) != null
                                && !TextUtils.isEmpty(getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label())));
                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this)
                            .setOnCustomItemClickListener(CommonPrintPreviewActivity.this);
                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).show();

                    }
                }
            }
        });

        vpPrintContentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the material list drives the favourite and index labels. In other image
                // modes the list is null, so page changes update nothing here.
                if (getMaterialImageList(CommonPrintPreviewActivity.this) != null
                    && getMaterialImageList(CommonPrintPreviewActivity.this).size() > position) {
                    ivCollect.setSelected(((MaterialImage) getMaterialImageList(CommonPrintPreviewActivity.this)
                        .get(position)).getImage_favorite() == 1);
                    tvCollect.setText(((MaterialImage) getMaterialImageList(CommonPrintPreviewActivity.this)
                        .get(position)).getImage_favorite() == 1 ?
                        "已收藏" : "收藏");
                    tvImageIndex.setText(String.format("%s/%s", position + 1,
                        getMaterialImageList(CommonPrintPreviewActivity.this).size()));
                    setPrintBitmap(CommonPrintPreviewActivity.this, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        // Binds views, reads editModel, registers for events and sets the title and the container
        // visibility. The paper state is read after refreshStatus(true) and cached in isA4Size,
        // which initData reads. Mode 1001 lays its background under the status bar and moves the
        // close button down by the status bar height. Other modes set up the four-column stroke
        // grid.
        mUnbinder = ButterKnife.bind(this);
        // editModel has to be read before the title, the containers and the tool view are set up,
        // because all three depend on it. A missing extra gives 0.
        editModel = getIntent().getIntExtra("editModel",0);
        IEventBus.register(this);
        //页面显示变更
        mHeaderView.setTitle(AppHelper.isNormalPrintStatus(editModel)?"排版编辑":"预览");
        showPrintView(editModel);
        printToolsNewView.setEditModel(editModel);
        printToolsNewView.refreshStatus(true);
        isA4Size = printToolsNewView.isA4Paper();
        if (editModel == 1001){
            ImmersionBar.with(this)
                    .titleBar(mImgBg)
                    .statusBarColor(R.color.color_A4535F)
                    .statusBarDarkFont(false)
                    .fitsSystemWindows(false)
                    .init();
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            ViewGroup.MarginLayoutParams lParams = (LinearLayout.LayoutParams) mImgClose.getLayoutParams();
            lParams.setMargins(0, statusBarHeight, 0, 0);
            mImgClose.setLayoutParams(lParams);
        }else {
            ImmersionBar.with(this)
                    .titleBar(mHeaderView)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
            GridLayoutManager mLayoutManger = new GridLayoutManager(this,4);
            rvWordDetail.setLayoutManager(mLayoutManger);
            mAdapter = new ChineseStrokeAdapter(null);
            rvWordDetail.setAdapter(mAdapter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow() && mAllInOneConnectPopup.isPrint()) {
                    mAllInOneConnectPopup.dismiss();
                }
                showLoading(false);
                //刷新纸张状态，纸张尺寸变化或有提示时更新视图
                boolean previousA4State = printToolsNewView.isA4Paper();
                printToolsNewView.updateConnectionStatus(false,"1");
                boolean currentA4State = printToolsNewView.isA4Paper();
                TextView paperStatusText = printToolsNewView.getPaperStatusText();

                // Example: moving from a narrow printer to an A4 one flips the state from false to
                // true, so isA4Size is updated and the preview is rebuilt as HTML and PDF.
                if (previousA4State != currentA4State || paperStatusText.getVisibility() == View.VISIBLE) {
                    isA4Size = currentA4State;
                    updatePaperSizeView();
                }
                printToolsNewView.setPaperWidth(printToolsNewView.getPaperSize());

                if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow() && !mAllInOneConnectPopup.isPrint()) {
                    disLoading();
                    return;
                }
                boolean showHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                final String currentHint = paperStatusText.getText().toString();
                if (paperStatusText.getVisibility() == View.VISIBLE
                        && PrintManager2.getInstance().isConnected() && !PrintManager2.getInstance().isPaperSupported()) {
                    disLoading();
                    PopupHelper.showPopup(this,new CustomNotSupportWrongPopup(this, "不支持使用错题机打印".equals(currentHint)));
                    return;
                }
                if (paperStatusText.getVisibility() == View.VISIBLE
                        && PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isSmallPaperDevice()) {
                    disLoading();
                    PopupHelper.showPopup(this,new CustomNotSupportA4SmallPopup(this));
                    return;
                }
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        disLoading();
                        //带用户标签的成长报告或活页需先查询会员状态
                        boolean isLabeledReport = editModel == 9 && mEntity != null
                                && !TextUtils.isEmpty(mEntity.getUser_label());
                        boolean isLabeledTemplate = editModel == 4003 && templateProbe != null
                                && !TextUtils.isEmpty(templateProbe.getUser_label());
                        if (!isLabeledReport && !isLabeledTemplate) {
                            // Unlabelled modes 9 and 4003 print only when the paper is supported,
                            // and every other mode prints regardless. The condition groups as (not
                            // 9 and not 4003) or supported.
                            if (editModel != 9 && editModel != 4003 || PrintManager2.getInstance().isPaperSupported()) {
                                callPrint(CommonPrintPreviewActivity.this);
                            }
                            return;
                        }
                        long childId = PreferenceStore.getLong(CommonPrintPreviewActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                        mApi.getUserVipInfo(childId, new OnCommonListener() {
                            @Override
                            public void onGetUserVipCallback(UserVipInfoBean entity, String tip) {
                                // Here any VIP or super VIP status is enough, and the label itself
                                // is not compared.
                                if (entity != null && (entity.getIs_super_vip() == 1 || entity.getIs_vip() == 1)) {
                                    callDealPrint(CommonPrintPreviewActivity.this);
                                } else {
                                    PrinterHelper.getInstance()
                                            .openVipSheet(CommonPrintPreviewActivity.this);
                                }
                            }
                        });
                    }
                }, 500L);
            }
        }
    }

    @OnClick({R.id.ivCollect, R.id.tvGoPrint, R.id.mImgClose, R.id.mBtnBuyVip})
    public void onClickView(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivCollect://收藏功能
                if (mMaterialImageList == null || mMaterialImageList.size() <= vpPrintContentPager.getCurrentItem()) {
                    return;
                }
                mMaterialImage = mMaterialImageList.get(vpPrintContentPager.getCurrentItem());
                mMaterialImage.setTarget_user_id(targetUserId);
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    loginPopup();
                    return;
                }
                //未收藏则收藏，已收藏则取消收藏
                boolean isCollect = mMaterialImage.getImage_favorite() == 0;
                mMaterialApi.setImageFavorite(mMaterialImage, isCollect, new OnResultListener() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            mMaterialImage.setImage_favorite(isCollect ? 1 : 0);
                            ivCollect.setSelected(isCollect);
                        }
                    }
                });
                break;
            case R.id.mImgClose://关闭
                finish();
                break;
            case R.id.mBtnBuyVip:
                PrinterHelper.getInstance()
                        .openVipSheet(this);
                break;
            case R.id.tvGoPrint://去打印
                getAlgorithmDetail();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.post(new EventBusEntity("EVENT_COMMONPRINT_FINISH"));
        if (mAllInOneConnectPopup != null) {
            mAllInOneConnectPopup.setOnCustomItemClickListener(null);
        }
        if (printPopup != null) {
            printPopup.setOnSelectListener(null);
        }
        if (wvPrintContent != null) {
            wvPrintContent.setWebViewClient(null);
            wvPrintContent.loadUrl("about:blank");
            wvPrintContent.clearCache(true);
            wvPrintContent.clearHistory();
        }
        mUnbinder.unbind();
        IEventBus.unRegister(this);
    }

    @Override
    public void onErrorCallback(String message) {
        try {
            showToast(TextUtils.isEmpty(message) ? "文件转换失败" : message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        disLoading();
    }

    @Override
    public void onGetTokenCallback(CredentialsEntity data) {
        try {
            disLoading();
            if (mEntity == null) {
                return;
            }
            //一体机弹窗显示时，下载后交给弹窗打印
            if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
                if (mType == 3) {
                    DownloadUtils.downloadTemporaryImage(this, mEntity.getUrl(), new OnDownloadImgListener() {
                        @Override
                        public void onDownloadImg(File imgFile) {
                            if (imgFile == null) {
                                mAllInOneConnectPopup.setPrintPdfPathOrImageListWithSystemPrint("", null);
                                return;
                            }
                            List<String> imgList = new ArrayList<>();
                            imgList.add(imgFile.getPath());
                            mAllInOneConnectPopup.setPrintPdfPathOrImageListWithSystemPrint("", imgList);
                        }
                    });
                } else {
                    DownloadUtils.downloadPdf(this, mEntity.getName(), mEntity.getUrl(), new OnPDFDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(String filePath) {
                            setFilePath(CommonPrintPreviewActivity.this, filePath);
                            mAllInOneConnectPopup.setPrintPdfPathOrImageListWithSystemPrint(filePath, null);
                        }
                    });
                }
                return;
            }
            showLoading(false);
            BindUserEntity engi = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
            int lastConnectedDeviceType = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
            if (mType == 3) {
                if (lastConnectedDeviceType != 8 && lastConnectedDeviceType != 2) {
                    List<String> printList = new ArrayList<>();
                    printList.add(mEntity.getUrl());
                    PhotoXeroxBean.DataBean dataBean = new PhotoXeroxBean.DataBean();
                    dataBean.setPicUrlList(printList);
                    dataBean.setUserId(engi == null ? 0 : engi.getEngi_uuid());
                    dataBean.setFileTypeNo(213);
                    dataBean.setSource(1);
                    boxApi.photoXerox(dataBean, this);
                } else {
                    DownloadUtils.downloadTemporaryImage(this, mEntity.getUrl(), new OnDownloadImgListener() {
                        @Override
                        public void onDownloadImg(File file) {
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(file.getPath());
                            String previewFilePath = jsonArray.toString();
                            if (lastConnectedDeviceType == 8) {
                                DevInfo hpEntity = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                FlutterBoostRouter.openImagePreview(CommonPrintPreviewActivity.this, previewFilePath, 1, hpEntity != null ? hpEntity.getAddress() : "", "学习资料");
                            } else {
                                FlutterBoostRouter.openPhotoPrintPreview(CommonPrintPreviewActivity.this, previewFilePath, "-1", "XXZL", "学习资料");
                            }
                            disLoading();
                        }
                    });
                }
            } else if ((lastConnectedDeviceType == 8 || lastConnectedDeviceType == 2)
                    && (".pdf".equalsIgnoreCase(mEntity.getType()) || "pdf".equalsIgnoreCase(mEntity.getType()))) {
                DownloadUtils.downloadPdf(this, mEntity.getName(), mEntity.getUrl(), new OnPDFDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String filePath) {
                        try {
                            setFilePath(CommonPrintPreviewActivity.this, filePath);
                            if (!TextUtils.isEmpty(filePath)) {
                                if (lastConnectedDeviceType == 8) {
                                    DevInfo hpEntity = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                    FlutterBoostRouter.openPreviewWithCloudId(CommonPrintPreviewActivity.this, filePath, 0, mEntity.getId(), mEntity.getCloud_id(),
                                            hpEntity != null ? hpEntity.getAddress() : "", "学习资料");
                                } else {
                                    PreferenceStore.putString2(CommonPrintPreviewActivity.this, "KEY_NAME_DOCUMENT_PATH", filePath);
                                    FlutterBoostRouter.openCloudBoxFilePreviewWithId(CommonPrintPreviewActivity.this, filePath, null,
                                            mEntity.getId(), mEntity.getCloud_id(), 0, 0,
                                            "XXZL", "学习资料");
                                }
                                disLoading();
                            } else {
                                disLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                dataBean.setUserId(engi == null ? 0 : engi.getEngi_uuid());
                dataBean.setFileTypeNo(getFileTypeNo(mEntity.getType()));
                // On device 8, every type except xls/xlsx is landscape, and only ppt/pptx are
                // rotated. For example, "XLSX" gives landscape false and rotate false, while
                // "pptx" gives true and true. Other devices are always landscape, and rotate is
                // not set. A leading dot, as in ".xlsx", is dropped first.
                if (lastConnectedDeviceType == 8) {
                    String type = mEntity.getType().startsWith(".") ? mEntity.getType().substring(1) : mEntity.getType();
                    dataBean.setLandscape(!"xls".equalsIgnoreCase(type) && !"xlsx".equalsIgnoreCase(type));
                    dataBean.setRotate("ppt".equalsIgnoreCase(type) || "pptx".equalsIgnoreCase(type));
                } else {
                    dataBean.setLandscape(true);
                }
                dataBean.setSource(1);
                try {
                    uploadDocInBackground(mEntity.getUrl(), dataBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPhotoXeroxCallback(PhotoXeroxEntity entity) {
        if (entity != null) {
            try {
                if (AppHelper.getMachineType(this) == 3) {
                    try {
                        mApi.reportCloudPrint(1, mEntity.getCloud_id(), 1, entity.getFileIds().get(0), 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PreferenceStore.putInt(this, "KEY_NAME_LEARN_DOCUMENT_CLOUND_ID", mEntity.getCloud_id());
                    A4PrintPreviewActivity.launch(this, 61, mType,
                            TextUtils.isEmpty(mCurrentName) ? mLearnWebTitle : mCurrentName,
                            TextUtils.isEmpty(mFileType) ? mEntity.getType() : mFileType, mEntity.getUrl(), 1,
                            entity.getUrl(), mEntity.getId(),
                            "A4_learning_centre_entrance_print", "A4_学习中心_学习入口_打印" + UserManager.getInstance().getLabelSuffix(), false);
                } else {
                    if (!TextUtils.isEmpty(getUsrId())) {
                        try {
                            mApi.reportCloudPrint(1, mEntity.getCloud_id(), 1, mEntity.getId(), 3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        BoxPrintSettingActivity.launch(this, mLearnWebTitle, 1, 210, 3, entity.getFileIds(),
                                entity.getUrl(), "hz_click_learn_img_print",
                                "首页_学习中心_图片_打印");
                    } else {
                        loginPopup();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        disLoading();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mEntity != null && editModel == 9 &&!TextUtils.isEmpty(mEntity.getUser_label())) {
            getUsrPrintTimes();
        }
        if (templateProbe != null && editModel == 4003 &&!TextUtils.isEmpty(templateProbe.getUser_label())) {
            getUsrPrintTimes();
        }
        if (editModel == 10001){//返回页面时按纸张尺寸更新图片旋转
            if (mCurrentImageList != null && mCurrentImageList.size() > 0) {
                boolean shouldRotateForA4 = printToolsNewView.isA4Paper();
                Logger2.debug("onResume shouldRotate: " + shouldRotateForA4);
                updateImageRotation(shouldRotateForA4);
            }
        }

    }

    /**
     * 按当前编辑模式生成图片，然后分享或保存到相册
     */
    public void onSaveOrShare(boolean share) {
        if (editModel == 9
                || editModel == 4003) {
            // Learn-web and template images are downloaded again, then shared or saved. PDF
            // content is not handled here.
            if (printLearnWebImage) {
                showLoading(false);
                DownloadUtils.downloadTemporaryImage(this, editModel == 9 ? mEntity.getUrl() : templateProbe.getImage_uri(), new OnDownloadImgListener() {
                    @Override
                    public void onDownloadImg(File file) {
                        disLoading();
                        if (share) {
                            exportImage(file.getPath());
                        } else {
                            saveImage(file.getPath());
                        }
                    }
                });
            }
        } else if (editModel == 104
                || editModel == 105
                || editModel == 101
                || editModel == 8) {
            // In these modes the image path works only on narrow paper, where the web container is
            // captured into a temp PNG.
            if (!printToolsNewView.isA4Paper()) {
                Bitmap mBitmap = ImageUtils.captureView(flWebPrintContent);
                if (mBitmap != null) {
                    String filePath = TempFileUtils.createShareTempFile().getPath();
                    if (ImageUtils.saveBitmapToPath(mBitmap, filePath, Bitmap.CompressFormat.PNG)) {
                        if (share) {
                            exportImage(filePath);
                        } else {
                            saveImage(filePath);
                        }
                    }
                }
            }
        } else if (editModel == 10001) {
            if (mMaterialImageList != null && mMaterialImageList.size() > vpPrintContentPager.getCurrentItem()) {
                MaterialImage materialImage = mMaterialImageList.get(vpPrintContentPager.getCurrentItem());
                showLoading(false);
                DownloadUtils.downloadTemporaryImage(this, materialImage.getImage_uri(), new OnDownloadImgListener() {
                    @Override
                    public void onDownloadImg(File file) {
                        disLoading();
                        if (share) {
                            exportImage(file.getPath());
                        } else {
                            saveImage(file.getPath());
                        }
                    }
                });
            }
        } else if (editModel == 1001) {
            // The daily card is captured from mFlShare.
            Bitmap mBitmap = ImageUtils.captureView(mFlShare);
            if (mBitmap != null) {
                String filePath = TempFileUtils.createShareTempFile().getPath();
                if (ImageUtils.saveBitmapToPath(mBitmap, filePath, Bitmap.CompressFormat.PNG)) {
                    if (share) {
                        exportImage(filePath);
                    } else {
                        saveImage(filePath);
                    }
                }
            }
        }
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity uploadDocEntity) {
        if (uploadDocEntity != null) {
            String url = uploadDocEntity.getUrl();
            try {
                PrinterHelper.getInstance().recordDocument(this, url, !TextUtils.isEmpty(mCurrentName) ? mCurrentName : mLearnWebTitle);
                int lastConnectedDeviceType = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
                int totalPages = uploadDocEntity.getTotalPage();
                if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
                    DownloadUtils.downloadPdf(this, "_temp.pdf", uploadDocEntity.getUrl(), new OnPDFDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(String mFilePath) {
                            getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint(mFilePath, null);
                        }
                    });
                    return;
                }
                if (lastConnectedDeviceType == 8 || lastConnectedDeviceType == 2) {
                    DownloadUtils.downloadPdf(CommonPrintPreviewActivity.this, "_temp.pdf", uploadDocEntity.getUrl(), new OnPDFDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(String mFilePath) {
                            try {
                                if (!TextUtils.isEmpty(mFilePath)) {
                                    // The spreadsheet test and the presentation test below both
                                    // read the entity's type. Both compare
                                    // suffixes case-insensitively, so "XLSX" also matches.
                                    if (mEntity.getType().toUpperCase().endsWith("xls".toUpperCase())
                                            || mEntity.getType().toUpperCase().endsWith("xlsx".toUpperCase())) {
                                        PreferenceStore.putInt(CommonPrintPreviewActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID", uploadDocEntity.getSourceFileId());
                                        if (lastConnectedDeviceType == 8) {
                                            DevInfo mDevInfo = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                            FlutterBoostRouter.openConvertedPdfPreview(CommonPrintPreviewActivity.this, mFilePath, mDevInfo != null ? mDevInfo.getAddress() : "", "学习资料");
                                        } else {
                                            PreferenceStore.putString2(CommonPrintPreviewActivity.this, "KEY_NAME_DOCUMENT_PATH", mFilePath);
                                            FlutterBoostRouter.openCloudBoxFilePreviewWithId(CommonPrintPreviewActivity.this, mFilePath, uploadDocEntity.getFileIds(), mEntity.getId(), mEntity.getCloud_id(), 2, 0
                                                    , "XXZL", "学习资料");
                                        }
                                    } else {
                                        boolean type;
                                        // A ppt or pptx type sends 1 to
                                        // openPrintPreviewWithCloudId, and anything else sends 0.
                                        if (mEntity.getType().toUpperCase().endsWith("ppt".toUpperCase()) ||
                                                mEntity.getType().toUpperCase().endsWith("pptx".toUpperCase())) {
                                            type = true;
                                        } else {
                                            type = false;
                                        }
                                        if (lastConnectedDeviceType == 8) {
                                            DevInfo mDevInfo = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                            FlutterBoostRouter.openPreviewWithCloudFile(CommonPrintPreviewActivity.this, mFilePath, 0
                                                    , mEntity.getId(), mEntity.getCloud_id(), type ? 1 : 0, mDevInfo != null ? mDevInfo.getAddress() : "", "学习资料");
                                        } else {
                                            PreferenceStore.putString2(CommonPrintPreviewActivity.this, "KEY_NAME_DOCUMENT_PATH", mFilePath);
                                            FlutterBoostRouter.openCloudBoxFilePreviewWithId(CommonPrintPreviewActivity.this, mFilePath, uploadDocEntity.getFileIds(), mEntity.getId(), mEntity.getCloud_id(), 0, 0
                                                    , "XXZL", "学习资料");
                                        }
                                    }
                                }
                                disLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (lastConnectedDeviceType == 3) {
                    // The report uses the first returned file id together with the page total from
                    // the upload reply.
                    try {
                        mApi.reportCloudPrint(1, mEntity.getCloud_id(), totalPages, uploadDocEntity.getFileIds().get(0), 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PreferenceStore.putInt(this, "KEY_NAME_LEARN_DOCUMENT_CLOUND_ID", mEntity.getCloud_id());
                    A4PrintPreviewActivity.launch(this, 61, mType,
                            !TextUtils.isEmpty(mCurrentName) ? mCurrentName : mLearnWebTitle, !TextUtils.isEmpty(mFileType) ? mFileType : mEntity.getType(),
                            "", totalPages, uploadDocEntity.getUrl(), mEntity.getId(), "A4_learning_centre_entrance_print", "A4_学习中心_学习入口-打印", true);
                } else {
                    if (TextUtils.isEmpty(getUsrId())) {
                        loginPopup();
                    } else {
                        try {
                            mApi.reportCloudPrint(1, mEntity.getCloud_id(), totalPages, uploadDocEntity.getFileIds().get(0), 3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        BoxPrintSettingActivity.launch(CommonPrintPreviewActivity.this, mLearnWebTitle, totalPages, 210, 1, uploadDocEntity.getFileIds(), uploadDocEntity.getUrl(),
                                "hz_click_learn_print", "首页-学习中心-文件-打印");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        disLoading();
    }

    /**
     * Saves an image to the gallery. Without a path, the web container is captured only if it is
     * visible and written as a PNG to the cache. The file is decoded in full and inserted through
     * MediaStore, then a media scan broadcast is sent for it.
     */
    public void saveImage(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            Bitmap bitmap = null;
            //没有图片路径时，仅在 flWebPrintContent 可见时对其截图
            if (flWebPrintContent != null && flWebPrintContent.getVisibility() == View.VISIBLE) {
                bitmap = ImageUtils.captureViewPlain(flWebPrintContent);
            }
            if (bitmap == null) {
                showToast("生成图片失败");
                return;
            }
            try {
                filePath = getCacheDir().getPath() + "/share_" + System.currentTimeMillis() + ".png";
                File imageFile = new File(filePath);
                FileOutputStream fos = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片保存失败");
                return;
            }
        }
        //保存图片到系统相册
        File imageFile = new File(filePath);
        if (!imageFile.exists()) {
            showToast("图片文件不存在");
            return;
        }
        // 其次把文件插入到系统图库
        String photoPath = imageFile.getAbsolutePath();
        String photoName = imageFile.getName();
        MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(photoPath), photoName
                , null);
        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // 最后通知图库更新
        Uri uri = Uri.fromFile(imageFile);
        localIntent.setData(uri);
        sendBroadcast(localIntent);
        showToast("保存成功");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_print_test_new;
    }

    /**
     * Fills the grid with the current paper's list and span, adds or removes the header according
     * to onlyContent, and scrolls back to the top. Reading through getAlgorith can start a fetch
     * when the list is empty.
     */
    public void showListView() {

        rvAlgorithm.setVisibility(View.VISIBLE);
        if (getAlgorith() != null) {
            mGridLayoutManager.setSpanCount(getAlgorithRank().getSpanCount());
            mAlgorithmDetailRcvAdapter.setList(getAlgorith());
        }
        if (onlyContent) {
            mAlgorithmDetailRcvAdapter.removeHeaderView(mAlgorithmHead);
        } else {
            mAlgorithmDetailRcvAdapter.setHeaderView(mAlgorithmHead);
        }
        rvAlgorithm.smoothScrollToPosition(0);
    }



    // Static accessors for the callbacks above.
    public static void callReloadA4Preview(CommonPrintPreviewActivity activity) {
        // After a font change on A4, the reload reuses showPdfView, which converts the page that
        // is already loaded.
        activity.showPdfView();
    }

    public static boolean getDailyA4Content4System(CommonPrintPreviewActivity activity) {
        return activity.isDailyA4Content4System;
    }

    public static void setDate(CommonPrintPreviewActivity activity, Date value) {
        activity.mDate = value;
    }
}
