/*
 * Previews one question as HTML in one of two layouts and sends it to a printer. The static launch
 * overloads write the question and section flags into intent extras, and QuestionHtml turns them
 * into HTML that is loaded into two views: a plain vertical WebView and an AgentWeb-hosted
 * horizontal one. When a page reaches 100% progress, the matching chrome client picks which layout
 * is shown. In vertical A4 mode the page is converted to a PDF in the cache directory and shown in
 * a PDFView, and printing reuses that path. Otherwise the horizontal page is drawn to a bitmap,
 * cut into strips at blank rows, rotated and stacked. The fields isVertical, isA4Size, fontSize,
 * paperLength and mPdfLocalPath are shared state that every toolbar callback reads or rewrites.
 */
package com.talralio.apartmentsabc.activity.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.question.dialog.PaperLengthDialog;
import com.talralio.apartmentsabc.activity.wiki.WikiQuesListActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.util.ConvertToPDFUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportA4SmallPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportWrongPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.TopicData;
import com.talralio.common.bean.WrongPrintStatistic;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.SearchQuestionBean;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.zxxk.OnGetQuestionInfoEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.baidu.ocr.ui.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.shockwave.pdfium.PdfPasswordException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;

import unnamed.QuestionHtml;
import unnamed.DeviceStore;
import unnamed.UserManager;
import unnamed.WebSettingsHelper;
import unnamed.NetworkUtils;
import unnamed.ThreadUtils;
import unnamed.ToastHelper;
import unnamed.ToastUtils;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.WebLayout;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

public class QuestionTextPrintPreviewActivity extends MyActivity implements View.OnClickListener, IYinJiYunApi, OnCustomItemClickListener<String> {
    /**
     * Filled from QUESTION_VERSION, defaulting to 2, and only on the editModel 3 path of initData.
     */
    private int apiVersion;
    /**
     * Strips produced by getCropBitmaps on a worker thread and consumed on the UI thread by
     * setHorizontal. At the start of each crop the old entries are recycled and the list is
     * cleared, so only one crop may run at a time; setHorizontal enforces this with
     * isSettingHorizontal.
     */
    private List<Bitmap> bitmapList;
    /**
     * Taken from the editModel extra, defaulting to 1. Value 3 switches initData and
     * initQuesWebView to the scheme where each section arrives as its own HTML string; values 3
     * and 4 enable the section checkboxes in the tool view.
     */
    private int editModel;
    /**
     * Always a multiple of 30 once the user changes size, because the tool view sets it to 30 ×
     * level. The initial value is 30 plus the stored zoom, so a stored zoom of 60 gives 90, shown
     * as level 3.
     */
    private int fontSize;
    private boolean hasAnalyze;
    private boolean hasAnswer;
    private boolean hasReviews;
    private boolean hasSolution;
    private boolean hasTestPoint;
    private boolean hasTitle;
    private Intent intent;
    private boolean onlyQuestion;
    private boolean origin;
    private String quesAnalyze;
    private String quesAnswer;
    private String quesOption;
    private String quesReviews;
    private String quesSolution;
    private String quesSubQuestion;
    private String quesTestPoint;
    private String quesTitle;
    /**
     * Holds one of several bean types or a raw HTML String; initQuesWebView picks a builder by
     * instanceof. A type that matches no branch leaves both web views unchanged.
     */
    private Object questionInfo;
    /**
     * The pending PDF conversion. showPdfView cancels the previous task before scheduling a new
     * one, so quick successive zoom changes produce one conversion.
     */
    private TimerTask timerTask;
    private Timer mTimer;
    /**
     * Pixel value of the _342dp dimension. It serves both as the maximum strip height in
     * getCropBitmaps and as the base of the horizontal web view width (width × paperLength /
     * paperW).
     */
    private int width;
    @BindView(R.id.lv_horizontal_content)
    LinearLayout lvHorizontalContent;
    @BindView(R.id.lv_horizontal)
    LinearLayout lvHorizontal;
    @BindView(R.id.hsv_horizontal)
    HorizontalScrollView hsvHorizontal;
    @BindView(R.id.lv_vertical)
    LinearLayout lvVertical;
    @BindView(R.id.print_tools_new_view)
    PrintToolsNewView printToolsNewView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_horizontal_divider)
    TextView tvHorizonalDivider;
    /**
     * Not bound by ButterKnife; initWebView takes it from mAgentHorizontal's WebCreator after
     * AgentWeb has created it.
     */
    WebView webViewHorizontal;
    AgentWeb mAgentHorizontal;
    WebView webViewVertical;
    @BindView(R.id.fv_pdf_print_content)
    FrameLayout fvPdfPrintContent;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.tv_show_page)
    TextView mTvShowPage;
    /**
     * Passed unchanged to PrintActivity; dealHorizontal and dealVertical only rewrite its format
     * label.
     */
    private WrongPrintStatistic mStatistics;
    /**
     * Set by doBoxPrint so onUploadDocCallback can use the uploaded file's name as the job title.
     */
    private File mFile;
    //增加是否是a4的判断
    private boolean isA4Size = true;
    // 横纵双向切换
    private boolean isVertical = true;
    // 纸张宽度，单位cm
    private float paperW = 4.8f;
    // 纸张长度，单位cm
    private float paperLength = 7.0f;
    // 分割线
    private boolean hasDivider = false;
    // 是否正在设置横向的图片（中间耗时防止多次操作）
    private boolean isSettingHorizontal = false;
    private PaperLengthDialog lengthDialog;
    private CustomAllInOneConnectPopup mAllInOneConnectPopup;
    /**
     * Cached PDF of the vertical page. print, doBoxPrint and the system-print event reuse it when
     * non-empty and convert only when it is empty. It is set by a successful local PDF load, by
     * downPDF, or by a conversion in print or onEvent.
     */
    private String mPdfLocalPath;
    private Unbinder mUnbinder;

    /**
     * Only logs loading events; layout decisions are made in the chrome client, because it sees
     * progress reach 100.
     */
    private final WebViewClient mWebViewVerticalClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            Logger2.debug("Vertical : shouldOverrideUrlLoading");
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            Logger2.debug("Vertical : onPageStarted url = " + str);
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            Logger2.debug("Vertical : onPageFinished url = " + str);
        }
    };


    private final WebChromeClient mWebVerticalChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String str) {
            super.onReceivedTitle(webView, str);
        }

        // The progress callback can arrive off the UI thread, so view changes are posted with
        // runOnUiThread. Work is done only at 100% and only when the vertical layout is active;
        // the horizontal client handles the other case, because every load goes to both web views.
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            Logger2.debug("vertical:" + i);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isVertical && i == 100) {
                        lvHorizontalContent.setVisibility(View.GONE);
                        lvVertical.setVisibility(View.VISIBLE);
                        // The page has just been replaced, so the zoom script for the current
                        // fontSize is run again on the new document.
                        String zoomScript = QuestionHtml.zoomScript(fontSize);
                        webViewVertical.loadUrl(zoomScript);
                        if (isVertical) {
                            // For A4 the HTML is converted to a PDF and shown in the PDF
                            // container; for other paper the scroll containers are revealed and
                            // the PDF container is hidden.
                            if (isA4Size) {
                                showPdfView();
                            } else {
                                disLoading();
                                hsvHorizontal.setVisibility(View.VISIBLE);
                                nestedScrollView.setVisibility(View.VISIBLE);
                                fvPdfPrintContent.setVisibility(View.GONE);
                            }
                        } else {
                            disLoading();
                        }
                    }
                }
            });
            Logger2.debug("WebChromeClient onProgressChanged vertical:" + i);
        }

    };


    private final com.just.agentweb.WebViewClient mWebViewHorizontalClient = new com.just.agentweb.WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            Logger2.debug("Horizontal : shouldOverrideUrlLoading");
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            Logger2.debug("Horizontal : onPageStarted url = " + str);
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            Logger2.debug("Horizontal : onPageFinished url = " + str);
        }
    };


    private final com.just.agentweb.WebChromeClient mWebHorizontalChromeClient = new com.just.agentweb.WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            Logger2.debug("horizontal:" + i);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isVertical && i == 100) {
                        Logger2.debug("horizontal:" + i);
                        lvHorizontalContent.setVisibility(View.VISIBLE);
                        lvVertical.setVisibility(View.GONE);
                        String zoomScript = QuestionHtml.zoomScript(fontSize);
                        webViewHorizontal.loadUrl(zoomScript);
                        Logger2.debug("mWebHorizontalChromeClient onProgressChanged horizontal:" + i);
                        setHorizontal();
                    }
                }
            });
        }

        @Override
        public void onReceivedTitle(WebView webView, String str) {
            super.onReceivedTitle(webView, str);
        }
    };

    @Override
    public int setLayoutId() {
        return R.layout.activity_question_text_print_preview;
    }

    /**
     * Reads the stored orientation and divider choices, then copies the question and its section
     * flags out of the intent. It depends on intent having been set in initView; with a null
     * intent nothing is loaded.
     */
    @Override
    public void initData() {
        isVertical = PreferenceStore.getBoolean(this, SPKey.QUESTION_WEB_ORIENTATION.getKey(), true);
        hasDivider = PreferenceStore.getBoolean(this, SPKey.QUESTION_HAS_DIVIDER.getKey(), false);
        printToolsNewView.setOrientationType(isVertical);

        tvHorizonalDivider.setVisibility(isVertical ? View.GONE : View.VISIBLE);
        tvHorizonalDivider.setSelected(hasDivider);

        // The stored orientation decides the first visible container before any page loads, so the
        // screen does not flash the wrong layout.
        lvVertical.setVisibility(isVertical ? View.VISIBLE : View.GONE);
        if (intent != null) {
            showLoading(true);
            mStatistics = (WrongPrintStatistic) intent.getSerializableExtra("QUESTION_STATISTICS");
            if (mStatistics != null){
                mStatistics.setFormat("横向");
            }
            // Two extra schemes share the same keys. In general, each section flag is a boolean
            // extra. When editModel is 3, each key holds that section's HTML text and its flag is
            // true when the text is non-empty: an answer of "" gives hasAnswer false, and "B"
            // gives true.
            if (editModel != 3) {
                questionInfo = intent.getSerializableExtra("question_result_info");
                origin = intent.getBooleanExtra("question_print_origin", false);
                hasTitle = intent.getBooleanExtra("question_print_has_title", false);
                hasAnswer = intent.getBooleanExtra("question_print_has_answer", false);
                hasSolution = intent.getBooleanExtra("question_print_has_solution", false);
                hasAnalyze = intent.getBooleanExtra("question_print_has_analyze", false);
                hasReviews = intent.getBooleanExtra("question_print_has_reviews", false);
                hasTestPoint = intent.getBooleanExtra("question_print_has_test_point", false);
            } else {
                questionInfo = intent.getSerializableExtra("question_result_info");
                origin = intent.getBooleanExtra("question_print_origin", false);
                quesTitle = intent.getStringExtra("question_print_has_title");
                hasTitle = !TextUtils.isEmpty(quesTitle);
                quesAnswer = intent.getStringExtra("question_print_has_answer");
                hasAnswer = !TextUtils.isEmpty(quesAnswer);
                quesSolution = intent.getStringExtra("question_print_has_solution");
                hasSolution = !TextUtils.isEmpty(quesSolution);
                quesAnalyze = intent.getStringExtra("question_print_has_analyze");
                hasAnalyze = !TextUtils.isEmpty(quesAnalyze);
                quesReviews = intent.getStringExtra("question_print_has_reviews");
                hasReviews = !TextUtils.isEmpty(quesReviews);
                quesTestPoint = intent.getStringExtra("question_print_has_test_point");
                hasTestPoint = !TextUtils.isEmpty(quesTestPoint);
                quesOption = intent.getStringExtra("QUESTION_OPTION");
                quesSubQuestion = intent.getStringExtra("QUESTION_SUBQUESTIONS");
                apiVersion = intent.getIntExtra("QUESTION_VERSION", 2);
            }
            // Section checkboxes are pushed to the tool view only when all sections may be shown
            // and the mode is 3 or 4.
            if (!onlyQuestion && (editModel == 4 || editModel == 3)) {
                printToolsNewView.setQuestionChecks(hasTitle, hasAnswer, hasSolution, hasAnalyze, hasReviews, hasTestPoint);
            }
            initQuesWebView();
        }
    }

    @Override
    public void initListener() {
        tvHorizonalDivider.setOnClickListener(this);
        width = (int) getResources().getDimension(R.dimen._342dp);
        fontSize = 30 + PreferenceStore.getInt(this, SPKey.ANALYZE_WEB_ZOOM.getKey(), PrintManager2.getInstance().getDefaultWebZoom(this));

        printToolsNewView.setFontSizeLevel((fontSize / 30));
        printToolsNewView.setOnPrintClickListener(new PrintToolsNewView.OnPrintClickListener() {
            @Override
            public void onChangeDevice() {
                // The popup is created on first use and then reused. This path reconfigures the
                // listener and print status on every call, unlike onConnectStatus, which
                // configures them only on creation.
                if (mAllInOneConnectPopup == null) {
                    mAllInOneConnectPopup = new CustomAllInOneConnectPopup(QuestionTextPrintPreviewActivity.this);
                }
                mAllInOneConnectPopup.setOnCustomItemClickListener(QuestionTextPrintPreviewActivity.this);
                mAllInOneConnectPopup.setPrintStatus(false);
                PopupHelper.showPopup(QuestionTextPrintPreviewActivity.this, mAllInOneConnectPopup);
            }

            @Override
            public void onTextSizeReduce(int level) {
                fontSize = 30 * level;
                dealReduce();
            }

            @Override
            public void onTextSizeAdd(int level) {
                fontSize = 30 * level;
                dealAdd();
            }

            @Override
            public void onHorizontal(boolean o) {
                dealHorizontalVertical();
            }

            @Override
            public void onConnectStatus() {
                // On first creation the popup gets the current mPdfLocalPath; later calls only
                // reattach the listener and show it if hidden, so a path produced after creation
                // is not passed here.
                if (mAllInOneConnectPopup == null) {
                    mAllInOneConnectPopup = new CustomAllInOneConnectPopup(QuestionTextPrintPreviewActivity.this);
                    mAllInOneConnectPopup.setOnCustomItemClickListener(QuestionTextPrintPreviewActivity.this);
                    mAllInOneConnectPopup.setPrintStatus(false);
                    mAllInOneConnectPopup.setIsNeedCheckVipOrSvip(false);
                    mAllInOneConnectPopup.setPrintPdfPath(mPdfLocalPath);
                    PopupHelper.showPopup(QuestionTextPrintPreviewActivity.this, mAllInOneConnectPopup);
                } else if (!mAllInOneConnectPopup.isShow()) {
                    mAllInOneConnectPopup.setOnCustomItemClickListener(QuestionTextPrintPreviewActivity.this);
                    mAllInOneConnectPopup.show();
                }
            }

            @Override
            public void onPrintClick() {
                dealPrint();
            }

            // Each section toggle updates its flag and reloads both web views from scratch; the
            // chrome clients then redraw whichever layout is active when progress reaches 100.
            @Override
            public void setQuestion(boolean hasQuestion) {
                hasTitle = hasQuestion;
                initQuesWebView();
            }

            @Override
            public void setAnswer(boolean hasAnswer) {
                QuestionTextPrintPreviewActivity.this.hasAnswer = hasAnswer;
                initQuesWebView();
            }

            @Override
            public void setParsing(boolean hasParsing) {
                hasSolution = hasParsing;
                initQuesWebView();
            }

            @Override
            public void setAnalysis(boolean hasAnalysis) {
                hasAnalyze = hasAnalysis;
                initQuesWebView();
            }

            @Override
            public void setReviews(boolean hasReviews) {
                QuestionTextPrintPreviewActivity.this.hasReviews = hasReviews;
                initQuesWebView();
            }

            @Override
            public void setKnowledge(boolean hasKnowledge) {
                hasTestPoint = hasKnowledge;
                initQuesWebView();
            }

            // The length argument is ignored; the value comes from the dialog, which
            // dealSetPaperLength opens only in horizontal mode.
            @Override
            public void setPaperLength(int length) {
                dealSetPaperLength();
            }

            @Override
            public void onChgViewSize(int mSelectPaperSize) {
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("maxPaperWidth", PrinterHelper.getInstance().getMaxPaperWidth(devInfo));
                hashMap.put("checkIndex", mSelectPaperSize);
                hashMap.put("isFromFlutter", false); //直接打开的，不是flutter打开的
                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder().opaque(false)
                        .pageName("selectPaperSizeSheet").arguments(hashMap).build();
                FlutterBoost.instance().open(options);
            }
        });
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);
        intent = getIntent();
        editModel = intent.getIntExtra("editModel", 1);
        onlyQuestion = intent.getBooleanExtra("QUESTION_PRINT_ONLY_QUESTION", false);
        boolean isShowExport = intent.getBooleanExtra("QUESTION_PRINT_SHOW_EXPORT", false);
        bitmapList = new ArrayList<>();
        printToolsNewView.refreshStatus(true);
        printToolsNewView.applyEditType(editModel, isShowExport);
        printToolsNewView.setOnlyQuestion(onlyQuestion);
        isA4Size = printToolsNewView.isA4Paper();
        initWebView();
    }

    /**
     * 刷新A4/横向打印机的选择
     */
    private void updatePaperSizeView() {
        // Posted to the tool view so the switch runs on the UI thread after the current pass. A4
        // forces the vertical layout and starts a fresh PDF conversion; other paper only reveals
        // the scroll containers and hides the PDF view.
        printToolsNewView.post(new Runnable() {
            @Override
            public void run() {
                if (isA4Size) {
                    dealHorizontal(true);
                    showPdfView();
                } else {
                    hsvHorizontal.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.VISIBLE);
                    fvPdfPrintContent.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initWebView() {
        // The vertical web view comes from the layout and is the only source for PDF conversion
        // and for vertical bitmap capture.
        webViewVertical = (WebView) findViewById(R.id.content_web_vertical);
        WebSettingsHelper.getInstance().setupWebView(this, webViewVertical);
        webViewVertical.setWebViewClient(mWebViewVerticalClient);
        webViewVertical.setWebChromeClient(mWebVerticalChromeClient);

        // The horizontal web view is created by AgentWeb inside lvHorizontal with wrap-content
        // size and starts on an empty URL; the real content arrives through loadDataWithBaseURL in
        // initQuesWebView.
        mAgentHorizontal = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(lvHorizontal, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))//传入AgentWeb 的父控件，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(mWebHorizontalChromeClient)
                .setWebViewClient(mWebViewHorizontalClient)
                .setMainFrameErrorView(R.layout.view_agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setWebLayout(new WebLayout(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings
                .go(""); //WebView载入该url地址的页面并显示。
        webViewHorizontal = mAgentHorizontal.getWebCreator().getWebView();
        // Scroll bars are turned off on the horizontal web view, whose pixels setHorizontal draws
        // into a bitmap.
        webViewHorizontal.setTransitionGroup(true);
        webViewHorizontal.setHorizontalScrollBarEnabled(false);
        webViewHorizontal.setVerticalScrollBarEnabled(false);
    }

    private void initQuesWebView() {
        // For A4 vertical the loading indicator stays up until the PDF is ready; showPdfView and
        // dealPdfFile dismiss it.
        if (printToolsNewView.isA4Paper() && isVertical) {
            showLoading(true);
            lvHorizontalContent.setVisibility(View.GONE);
            lvVertical.setVisibility(View.VISIBLE);
        }
        // In mode 3 the sections are separate strings merged by getQuestionHtml, and questionInfo
        // is not used for rendering. The method returns early so the type dispatch below is
        // skipped.
        if (editModel == 3) {
            String contentHtml = QuestionHtml.getQuestionHtml(quesTitle, quesSubQuestion, quesOption, quesAnswer, quesSolution, quesAnalyze, quesReviews, quesTestPoint, this.hasTitle, this.hasAnswer, this.hasSolution, this.hasAnalyze, this.hasReviews, this.hasTestPoint);
            // The asset base URL lets the generated HTML refer to bundled assets by relative path.
            // Both web views get the same HTML on every call so that switching orientation needs
            // no reload.
            webViewVertical.loadDataWithBaseURL("file:///android_asset/", contentHtml, "text/html", "utf-8", null);
            webViewHorizontal.loadDataWithBaseURL("file:///android_asset/", contentHtml, "text/html", "utf-8", null);
            return;
        }
        if (questionInfo instanceof SearchQuestionsBean.DataBean) {
            SearchQuestionsBean.DataBean questionBean = (SearchQuestionsBean.DataBean) questionInfo;
            // When origin is set, buildQuestionPage is used and receives fontSize / 6 as an extra
            // argument: fontSize 60 passes 10. Otherwise buildQuestionHtml is used without a size.
            // Only the two search bean types branch on origin.
            String html = this.origin ? QuestionHtml.buildQuestionPage(questionBean, this.hasTitle, this.hasAnswer, this.hasSolution, this.hasAnalyze, this.hasReviews, this.hasTestPoint, fontSize / 6) : QuestionHtml.buildQuestionHtml(questionBean, this.hasTitle, this.hasAnswer, this.hasSolution, this.hasAnalyze, this.hasReviews, this.hasTestPoint);
            webViewVertical.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            webViewHorizontal.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        } else if (questionInfo instanceof StructuredQuestionsBean.DataBean) {
            StructuredQuestionsBean.DataBean questionBean = (StructuredQuestionsBean.DataBean) questionInfo;
            String html = this.origin ? QuestionHtml.buildQuestionPage(questionBean, this.hasTitle, this.hasAnswer, this.hasSolution, this.hasAnalyze, this.hasReviews, this.hasTestPoint, fontSize / 6) : QuestionHtml.buildQuestionHtml(questionBean, this.hasTitle, this.hasAnswer, this.hasSolution, this.hasAnalyze, this.hasReviews, this.hasTestPoint);
            webViewVertical.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            webViewHorizontal.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        } else if (questionInfo instanceof TopicData) {
            TopicData questionBean = (TopicData) questionInfo;
            String html = QuestionHtml.buildQuestionHtml(questionBean, this.hasTitle, this.hasAnswer, this.hasSolution, this.hasAnalyze, this.hasReviews, this.hasTestPoint);
            webViewVertical.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            webViewHorizontal.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        } else if (questionInfo instanceof OnGetQuestionInfoEntity) {
            OnGetQuestionInfoEntity questionBean = (OnGetQuestionInfoEntity) questionInfo;
            String html = QuestionHtml.buildQuestionHtml(questionBean, this.hasTitle, this.hasAnswer, this.hasSolution, this.hasAnalyze, this.hasReviews, this.hasTestPoint);
            webViewVertical.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            webViewHorizontal.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        } else if (questionInfo instanceof QuestionBean) {
            QuestionBean bean = (QuestionBean) questionInfo;
            String html = QuestionHtml.buildQuestionHtml(bean, this.hasTitle, this.hasAnswer, this.hasSolution, this.hasAnalyze, this.hasReviews, this.hasTestPoint);
            webViewVertical.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            webViewHorizontal.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        } else if (questionInfo instanceof SearchQuestionBean) {
            SearchQuestionBean bean = (SearchQuestionBean) questionInfo;
            String html = QuestionHtml.buildQuestionHtml(bean, this.hasTitle, this.hasAnswer, this.hasSolution, this.hasAnalyze, this.hasReviews, this.hasTestPoint);
            webViewVertical.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            webViewHorizontal.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        } else if (questionInfo instanceof String) {
            String html = (String) questionInfo;
            webViewVertical.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            webViewHorizontal.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,@Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow() && mAllInOneConnectPopup.isPrint()) {
                mAllInOneConnectPopup.dismiss();
            }
            showLoading(false);
            boolean isA4Size2 = printToolsNewView.isA4Paper();
            printToolsNewView.updateConnectionStatus(false, "1");
            boolean isA4Size3 = printToolsNewView.isA4Paper();
            if (isA4Size2 != isA4Size3) {
                isA4Size = isA4Size3;
                updatePaperSizeView();
            }
            printToolsNewView.setPaperWidth(printToolsNewView.getPaperSize());

            if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow() && !mAllInOneConnectPopup.isPrint()) {
                // 只连接
                disLoading();
                return;
            }
            PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            TextView statusText = printToolsNewView.getPaperStatusText();
            String string = statusText.getText().toString();
            // A visible paper-status text on a connected device that is not the wrong-question
            // printer blocks printing. The popup variant depends on whether the status text equals
            // the exact string "不支持使用错题机打印".
            if (statusText.getVisibility() == View.VISIBLE && PrintManager2.getInstance().isConnected() && !PrintManager2.getInstance().isWrongQuestionPrinter()) {
                disLoading();
                PopupHelper.showPopup(this, new CustomNotSupportWrongPopup(this, "不支持使用错题机打印".equals(string)));
                return;
            }
            if (statusText.getVisibility() == View.VISIBLE && PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isA4SmallDevice()) {
                disLoading();
                PopupHelper.showPopup(this, new CustomNotSupportA4SmallPopup(this));
                return;
            }
            ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    disLoading();
                    print();
                }
            }, 500L);
        }
    }

    @Override
    public void onCustomItemClick(String value) {
        print();
    }

    @Override
    public void onCustomItemClick(int position, String value) {
        try {
            if ("chang device".equals(value)) {
                if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
                    mAllInOneConnectPopup.dismiss();
                }
                // 判断之前的是否为A4
                boolean isA4Size2 = printToolsNewView.isA4Paper();
                printToolsNewView.refreshStatus(false);
                boolean isA4Size3 = printToolsNewView.isA4Paper();
                View paperStatusText = printToolsNewView.getPaperStatusText();
                if (isA4Size2 != isA4Size3 || paperStatusText.getVisibility() == View.VISIBLE) {
                    isA4Size = isA4Size3;
                    updatePaperSizeView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the same URL again into a local file named only.pdf, so each download replaces the
     * previous one. From Android Q the cache directory is used; before that,
     * DownloadUtils.externalStoragePath.
     */
    private void downPDF(String url) {
        // The target path is used only to delete a stale file and to pass its name to
        // DownloadUtils; the downloaded path itself comes back through the callback.
        String fileName = "only.pdf";
        String folderPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            folderPath = getCacheDir().getAbsolutePath() + "/talralio/pdf/";
        } else {
            folderPath = DownloadUtils.externalStoragePath + "/talralio/pdf/";
        }
        File file = new File(folderPath, fileName);
        DownloadUtils.downloadPdf(this, file.getName(), url, new OnPDFDownloadListener() {
            @Override
            public void onDownLoadCallBack(String path) {
                try {
                    // An empty path means the download failed; the stale file is removed and the
                    // loading indicator is left as it is.
                    if (TextUtils.isEmpty(path)) {
                        FileUtils2.deleteFile(file);
                        return;
                    }
                    File file = new File(path);
                    // mPdfLocalPath is replaced only when the returned file exists, so a failed
                    // download keeps the previous path.
                    if (file.exists()) {
                        mPdfLocalPath = path;
                    }
                    disLoading();
                } catch (Exception e) {
                    disLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    private void dealAdd() {
        // In vertical mode the zoom goes only to the vertical web view, and for A4 the PDF is
        // regenerated. In horizontal mode the horizontal web view is resized first, both web views
        // get the zoom, and the strips are rebuilt.
        String zoomScript = QuestionHtml.zoomScript(fontSize);
        if (isVertical) {
            webViewVertical.loadUrl(zoomScript);
            if (printToolsNewView.isA4Paper()) {
                showLoading(true);
                showPdfView();
            }
        } else {
            // The horizontal page width equals the strip length on paper, because setHorizontal
            // later rotates each strip 90°. With width 684 px and the defaults 7.0 and 4.8 cm, 684
            // × 7 / 4.8 = 997.5, cast to 997 px.
            float contentHeight = width * paperLength / paperW; // 内容高度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webViewHorizontal.getLayoutParams();
            layoutParams.width = (int) contentHeight;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            webViewHorizontal.setLayoutParams(layoutParams);
            webViewHorizontal.loadUrl(zoomScript);
            webViewVertical.loadUrl(zoomScript);
            setHorizontal();
        }
    }

    private void dealHorizontal(boolean isA4) {
        // Despite the name, this switches the screen to the vertical layout. Every shown call
        // passes true, which forces isVertical back to true.
        if (mStatistics != null){
            mStatistics.setFormat("横向");
        }
        if (isA4) {
            isVertical = true;
        }
        lvVertical.setVisibility(View.VISIBLE);
        lvHorizontalContent.setVisibility(View.GONE);
        tvHorizonalDivider.setVisibility(View.GONE);
        // The PDF container replaces the scroll views only for A4; for other paper the vertical
        // web view remains visible in its scroll view.
        if (printToolsNewView.isA4Paper()) {
            hsvHorizontal.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.GONE);
            fvPdfPrintContent.setVisibility(View.VISIBLE);
        }
    }

    private void dealHorizontalDivider() {
        // The choice is persisted at once and the strips are rebuilt, because dividers and numbers
        // are added only inside setHorizontal.
        hasDivider = !hasDivider;
        PreferenceStore.putBoolean(this, SPKey.QUESTION_HAS_DIVIDER.getKey(), hasDivider);
        tvHorizonalDivider.setSelected(hasDivider);
        setHorizontal();
    }

    // 打开pdf文件进行展示
    private void dealPdfFile(String pdfLocalPath) {
        // Remote URLs are opened on a background AsyncTask and streamed into the PDF view; once
        // loaded, downPDF fetches the same URL to a file to obtain a local path. Local paths are
        // loaded directly and stored as mPdfLocalPath on load. A missing network only raises a
        // toast; loading still goes ahead.
        boolean isWebUrl = pdfLocalPath.startsWith("http://") || pdfLocalPath.startsWith("https://");
        if (isWebUrl) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastHelper.showToast(this, "手机网络异常，请稍后再试！");
            }
            // A one-element array lets the worker thread hand the opened stream to onPostExecute,
            // since a local captured by an anonymous class must be effectively final.
            final InputStream[] input = {null};
            new AsyncTask<Void, Void, Void>() {
                @Override
                @SuppressLint({"WrongThread", "StaticFieldLeak"})
                public Void doInBackground(Void... voids) {
                    try {
                        URL pdfUrl = new URL(pdfLocalPath);
                        input[0] = pdfUrl.openStream();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    try {
                        if (pdfView != null) {
                            pdfView.fromStream(input[0])
                                    .enableAntialiasing(true)
                                    .pageFitPolicy(FitPolicy.WIDTH) // WIDTH：按比例缩放图像,将宽度匹配屏幕(保持横纵比约束)。fitpolicy.width缩放也适用于抗锯齿
                                    .onLoad(new OnLoadCompleteListener() {
                                        @Override
                                        public void loadComplete(int nbPages) {
                                            // onLoadComplete被调用完成文档加载,可以在这里改变屏幕上的元素显示。 nbpagespdf文档的页数.
                                            downPDF(pdfLocalPath);
                                        }
                                    }) // called after document is loaded and starts to be rendered加载pdf时回调
                                    .onPageError(new OnPageErrorListener() {
                                        @Override
                                        public void onPageError(int page, Throwable t) {
                                            disLoading();
                                        }
                                    }) //onPageError在页面渲染过程中发生一个错误时被调用.
                                    .onPageChange(new OnPageChangeListener() {
                                        @Override
                                        public void onPageChanged(int page, int pageCount) {
                                            // The page counter is hidden for single-page documents
                                            // and is otherwise 1-based: page 0 of 3 is shown as
                                            // "1/3".
                                            mTvShowPage.setVisibility(pageCount <= 1 ? View.GONE : View.VISIBLE);
                                            mTvShowPage.setText((page + 1) + "/" + pageCount);
                                        }
                                    }) //onPageChange在页面翻转时被调用.
                                    .onError(new OnErrorListener() {
                                        @Override
                                        public void onError(Throwable t) {
                                            t.printStackTrace();
                                            disLoading();
                                            // A password-protected PDF closes the preview after
                                            // the toast; other load errors only dismiss the
                                            // loading indicator.
                                            if (t instanceof PdfPasswordException){
                                                showToast("密码错误，请确认密码后重试");
                                                finish();
                                            }
                                        }
                                    })//onError当在加载pdf过程中发生错误时被调用.
                                    .load();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("加载文档失败，请联系客服！");
                    }
                }
            }.execute();
        } else {
            if (pdfView != null) {
                // The PDFs produced by dealWebViewToPdf arrive here as cache file paths, so this
                // is the usual branch for showPdfView.
                pdfView.fromFile(new File(pdfLocalPath))
                        .enableAntialiasing(true)
                        .pageFitPolicy(FitPolicy.WIDTH) // WIDTH：按比例缩放图像,将宽度匹配屏幕(保持横纵比约束)。fitpolicy.width缩放也适用于抗锯齿
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                // onLoadComplete被调用完成文档加载,可以在这里改变屏幕上的元素显示。 nbpagespdf文档的页数.
                                mPdfLocalPath = pdfLocalPath;
                                disLoading();
                            }
                        }) // called after document is loaded and starts to be rendered加载pdf时回调
                        .onPageError(new OnPageErrorListener() {
                            @Override
                            public void onPageError(int page, Throwable t) {
                                disLoading();
                            }
                        }) //onPageError在页面渲染过程中发生一个错误时被调用.
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {
                                mTvShowPage.setVisibility(pageCount <= 1 ? View.GONE : View.VISIBLE);
                                mTvShowPage.setText((page + 1) + "/" + pageCount);
                            }
                        }) //onPageChange在页面翻转时被调用.
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                disLoading();
                                t.printStackTrace();
                                if (t instanceof PdfPasswordException){
                                    showToast("密码错误，请确认密码后重试");
                                    finish();
                                }
                            }
                        })//onError当在加载pdf过程中发生错误时被调用.
                        .load();
            }
        }
    }

    // 打印
    private void dealPrint() {
        // Checks the last-connected device type (default 3) against three connection conditions: a
        // live printer connection for types 3, 15, 16 or 0, type 8 with stored device info, or
        // type 2 with a stored address. When connected, type-2 machines on A4 upload the cached
        // PDF and all others go to print. Otherwise the popup is offered for connecting, and the
        // event is tracked with a device label first.
        try {
            int deviceType = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
            DevInfo hpDevInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            String printableDeviceIP = PreferenceStore.getStringWithDefault(this, "KEY_BOX_DEVICE", "");
            int eventType = AppHelper.getMachineType(this);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("功能", UserManager.getInstance().getCurrentFunction());

            if ((PrintManager2.getInstance().isConnected() && (deviceType == 3 || deviceType == 15
                    || deviceType == 16 || deviceType == 0))
                    || (deviceType == 8 && hpDevInfo != null)
                    || (deviceType == 2 && !printableDeviceIP.isEmpty())) {

                // 已连接，判断打印机类型
                EventTracker.getInstance().trackEvent("我的_SVIP", hashMap);
                if (eventType == 2 && printToolsNewView.isA4Paper()) {
                    // Box printing needs a PDF that already exists on disk; here it is never
                    // converted on demand, so an empty or missing path only shows a toast.
                    if (!TextUtils.isEmpty(mPdfLocalPath) && new File(mPdfLocalPath).exists()) {
                        doBoxPrint(mPdfLocalPath);
                    } else {
                        ToastUtils.showShort("转pdf失败");
                    }
                    return;
                }
                print();
            } else {
                // 没连接
                if (eventType == 7) {
                    hashMap.put("设备", "自律手机");
                } else if (eventType == 15) {
                    hashMap.put("设备", "拍印机");
                } else if (eventType == 0) {
                    hashMap.put("设备", "错题机");
                } else if (eventType == 16) {
                    hashMap.put("设备", "AI打印机");
                } else if (eventType == 5) {
                    hashMap.put("设备", "全科辅导笔");
                } else if (eventType == 1) {
                    hashMap.put("设备", "标签机");
                } else if (eventType == 2) {
                    hashMap.put("设备", "智能云盒");
                } else if (eventType == 6) {
                    hashMap.put("设备", "背多分");
                } else if (eventType == 8) {
                    hashMap.put("设备", "惠普");
                } else if (eventType == 4) {
                    hashMap.put("设备", "迷你彩喷机");
                } else {
                    hashMap.put("设备", "A4打印机");
                }
                EventTracker.getInstance().trackEvent("我的_SVIP", hashMap);
                // The popup is configured only when first created, in print mode and with the
                // current mPdfLocalPath. A popup kept from earlier is shown without being updated.
                if (mAllInOneConnectPopup == null) {
                    mAllInOneConnectPopup = new CustomAllInOneConnectPopup(this);
                    mAllInOneConnectPopup.setOnCustomItemClickListener(this);
                    mAllInOneConnectPopup.setPrintStatus(true);
                    mAllInOneConnectPopup.setIsNeedCheckVipOrSvip(false);
                    mAllInOneConnectPopup.setPrintPdfPath(mPdfLocalPath);
                    PopupHelper.showPopup(this, mAllInOneConnectPopup);
                } else if (!mAllInOneConnectPopup.isShow()) {
                    mAllInOneConnectPopup.show();
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    // 打印
    private void print() {
        // A4 prints a PDF, reusing mPdfLocalPath or converting the vertical web view first. Other
        // paper captures a bitmap: the whole vertical web view, or in horizontal mode the
        // container of rotated strips. A null capture does nothing.
        if (printToolsNewView.isA4Paper()) {
            if (!TextUtils.isEmpty(mPdfLocalPath)) {
                doPdfPrint(mPdfLocalPath);
            } else {
                dealWebViewToPdf(new OnCommonListener() {
                    @Override
                    public void onConvertToPdf(String path) {
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            mPdfLocalPath = path;
                            doPdfPrint(mPdfLocalPath);
                        } else {
                            ToastUtils.showShort("转换pdf失败，请稍后重试");
                        }
                    }
                });
            }
        } else {
            Bitmap bitmap;
            if (isVertical) {
                bitmap = ImageUtils.captureView(webViewVertical);
            } else {
                bitmap = ImageUtils.captureView(lvHorizontalContent);
            }
            if (bitmap != null){
                // Separate copies go to OpenCVUtils.setCachedBitmap and to the source bitmap, and the captured
                // bitmap itself becomes the print bitmap.
                OpenCVUtils.setCachedBitmap(bitmap.copy(bitmap.getConfig(), true));
                PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);
                // PrintActivity receives the bitmaps through PrintBitmapManager rather than the
                // intent; only the mode values and mStatistics travel as extras.
                Intent intent = new Intent(QuestionTextPrintPreviewActivity.this, PrintActivity.class);
                intent.putExtra("threshold_type", 4);
                intent.putExtra("flyod_type", 1);
                intent.putExtra("editModel", 19);
                intent.putExtra("QUESTION_STATISTICS", mStatistics);
                startActivity(intent);
            }
        }
    }

    // 上传智能云盒打印
    private void doBoxPrint(String pdfLocalPath) {
        // The upload runs asynchronously with this activity as the IYinJiYunApi callback, so
        // onUploadDocCallback dismisses the loading shown here. The bound user read from the
        // boxUserInfo preference supplies the user id, and the job is flagged as landscape.
        mFile = new File(pdfLocalPath);
        BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
        showLoading(true);
        YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(this);
        UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
        bean.setUserId(bindUserEntity.getEngi_uuid());
        bean.setFileTypeNo(213);
        bean.setLandscape(true);
        bean.setSource(1);
        yinJiYunApiClient.uploadDoc(mFile, bean, this);
    }

    private void doPdfPrint(String pdfLocalPath) {
        // Routes the PDF by the stored device type. Type 8 opens the Flutter file preview with the
        // stored device address, or "" when none is stored; type 2 opens the cloud-box preview;
        // anything else launches A4PrintPreviewActivity from FlutterBoost's current activity.
        int deviceType = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
        if (deviceType == 8) {
            DevInfo hpDevInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            FlutterBoostRouter.openFilePreview(this, pdfLocalPath, 0, hpDevInfo != null ? hpDevInfo.getAddress() : "", "文档打印");
        } else if (deviceType == 2) {
            FlutterBoostRouter.openCloudBoxFilePreview(this, pdfLocalPath, null, 0, 0, "WDDY", "文档打印");
        } else {
            A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), editModel, true, 2, "打印预览", "pdf", "", 1, pdfLocalPath, "", "首页-文档打印-打印", true);
        }
    }

    // 纸张长度
    private void dealSetPaperLength() {
        // Paper length affects only the horizontal strips, so the dialog is not offered in
        // vertical mode.
        if (!isVertical) {
            showPaperLengthDialog();
        }
    }

    private void dealVertical(int fontSize) {
        // Despite the name, this switches to the horizontal layout, setting isVertical to false.
        // It resizes the horizontal web view to width × paperLength / paperW and rebuilds the
        // strips from the page already loaded there, so no HTML reload is needed.
        if (mStatistics != null){
            mStatistics.setFormat("竖向");
        }
        isVertical = false;
        tvHorizonalDivider.setVisibility(View.VISIBLE);
        float contentHeight = width * paperLength / paperW; // 内容高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webViewHorizontal.getLayoutParams();
        layoutParams.width = (int) contentHeight;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        webViewHorizontal.setLayoutParams(layoutParams);
        String zoomScript = QuestionHtml.zoomScript(fontSize);
        webViewHorizontal.loadUrl(zoomScript);
        setHorizontal();
    }

    private void dealReduce() {
        // Same steps as dealAdd. fontSize has already been set from the level by the caller, so
        // only the current value is applied here.
        String zoomScript = QuestionHtml.zoomScript(fontSize);
        if (isVertical) {
            webViewVertical.loadUrl(zoomScript);
            if (printToolsNewView.isA4Paper()) {
                showLoading(true);
                showPdfView();
            }
        } else {
            float contentHeight = width * paperLength / paperW; // 内容高度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webViewHorizontal.getLayoutParams();
            layoutParams.width = (int) contentHeight;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            webViewHorizontal.setLayoutParams(layoutParams);
            webViewHorizontal.loadUrl(zoomScript);
            webViewVertical.loadUrl(zoomScript);
            setHorizontal();
        }
    }

    // 横向与竖向交换
    private void dealHorizontalVertical() {
        // The toggle runs first and the resulting orientation is saved afterwards, so the
        // preference always holds the layout now shown.
        try {
            if (isVertical) {
                dealVertical(fontSize);
            } else {
                dealHorizontal(true);
            }
            PreferenceStore.putBoolean(this, SPKey.QUESTION_WEB_ORIENTATION.getKey(), isVertical);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //将webview先转成pdf生成在手机内部
    private void dealWebViewToPdf(OnCommonListener listener) {
        // Always converts the vertical web view. Each call writes a new timestamp-named file in
        // the cache directory, so earlier files are not overwritten. On failure the listener
        // receives null, so callers must check for an empty path.
        Logger2.debug("convert to pdf.");
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // 指定动态库存放路径
            System.setProperty("dexmaker.dexcache", getCacheDir().getPath());
        }
        String name = System.currentTimeMillis() + "_temp";
        String filePath = getCacheDir().getPath() + "/" + name + ".pdf";
        ConvertToPDFUtil.getInstance().setOutputPath(filePath).convert(webViewVertical.createPrintDocumentAdapter(), new ConvertToPDFUtil.OnResult() {
            @Override
            public void onError(int code) {
                Logger2.debug("onError: " + code);
                listener.onConvertToPdf(null);
            }

            @Override
            public void onResult(String path) {
                Logger2.debug("convert to pdf finish.");
                listener.onConvertToPdf(path);
            }
        });
    }

    // 切割图片，再判断
    private void getCropBitmaps(Bitmap bitmap, BitmapCropListener mBitmapCropListener) {
        // A null or recycled bitmap reports null at once on the caller's thread. Otherwise the
        // work runs on a new thread, and the listener is called there, so callers must post UI
        // work themselves.
        if (bitmap == null || bitmap.isRecycled()) {
            mBitmapCropListener.onBitmapsCropped(null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!bitmapList.isEmpty()) {
                        for (Bitmap bitmap : bitmapList) {
                            bitmap.recycle();
                        }
                    }
                    bitmapList.clear();
                    // Despite its name, width1 is the bitmap height. A bitmap no taller than width
                    // becomes a single copied strip.
                    int width1 = bitmap.getHeight();
                    if (width1 <= width) {
                        bitmapList.add(bitmap.copy(bitmap.getConfig(), true));
                    } else {
                        // Strips are cut down the bitmap, each at most width pixels tall. A cut
                        // row must pass canCrop; if it fails, the cut moves up 10 px, at most 8
                        // times, after which it is made anyway. With width 684 and height 1500:
                        // row 684 passes, so strip 0–684; row 1368 fails once, so row 1358 is
                        // tried, passes, giving strip 684–1358; the next step passes 1500, and the
                        // tail 1358–1500 becomes a 142 px strip.
                        int mOffsetPx = width;
                        Mat gray = OpenCVUtils.bitmapToMat(bitmap);
                        int channels = gray.channels();

                        int cols = gray.cols();
                        byte[] data = new byte[channels];
                        int i = 0;
                        // 当前切割位置已向上退让的次数，最多 8 次
                        int retryCount = 0;
                        while (i < width1) {
                            i += mOffsetPx;
                            if (i < width1) {
                                int offsetUse = i - mOffsetPx;
                                if (offsetUse < width1) { // 可以切割
                                    // On retry, i is moved back to the strip start and mOffsetPx
                                    // is shortened, so the next loop step tests a row 10 px
                                    // higher.
                                    if (!canCrop(gray, cols, i, data) && retryCount != 8) {
                                        retryCount++;
                                        mOffsetPx -= 10;
                                        i = offsetUse;
                                        continue;
                                    }
                                    Bitmap b2 = ImageUtils.cropBitmap(bitmap, 0, offsetUse, cols, mOffsetPx);
                                    if (b2 != null) {
                                        bitmapList.add(b2);
                                    }
                                    // After a successful cut, the step size and retry count are
                                    // reset so the next strip starts at full height.
                                    mOffsetPx = width;
                                    retryCount = 0;
                                    continue;
                                }
                            }
                            // Reached once a step passes the bottom: the remaining rows from the
                            // last cut to the end form the final strip.
                            int offsetUse = i - mOffsetPx;
                            Bitmap b2 = ImageUtils.cropBitmap(bitmap, 0, offsetUse, cols, width1 - offsetUse);
                            if (b2 != null) {
                                bitmapList.add(b2);
                            }
                        }
                    }
                    // The source bitmap is recycled here, so a caller must not draw it after
                    // handing it over.
                    bitmap.recycle();
                    mBitmapCropListener.onBitmapsCropped(bitmapList);
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    // On failure, any strips already cut are still delivered; null is sent only
                    // when none exist.
                    if (bitmapList != null && bitmapList.size() > 0) {
                        mBitmapCropListener.onBitmapsCropped(bitmapList);
                    } else {
                        mBitmapCropListener.onBitmapsCropped(null);
                    }
                }
            }
        }).start();
    }

    /**
     * 水平的分别割
     */
    private void setHorizontal() {
        // isSettingHorizontal drops calls while a build is in progress; every exit path below
        // clears it, including a failed bitmap creation and an empty crop result. The 300 ms delay
        // leaves time for the layout change before the web view is measured.
        if (isSettingHorizontal) {
            return;
        }
        isSettingHorizontal = true;
        showLoading(false);
        // 延迟（当前的lv设置本身延迟）
        lvVertical.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 要先显示
                lvVertical.setVisibility(View.GONE);
                lvHorizontalContent.setVisibility(View.VISIBLE);
                float scale = webViewHorizontal.getScale();
                int height = webViewHorizontal.getContentHeight();
                // The content height is in unscaled units, so it is multiplied by the scale and
                // rounded: 1000 at scale 1.5 gives 1500 px.
                int webViewHeight = (int) (height * scale + 0.5);
                Bitmap bitmap = null;
                try {
                    bitmap = Bitmap.createBitmap(webViewHorizontal.getWidth(), webViewHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    webViewHorizontal.draw(canvas);
                } catch (Exception | OutOfMemoryError e) {
                    // On failure bitmap stays null, so getCropBitmaps reports null and the
                    // empty-result branch dismisses the loading indicator.
                    e.printStackTrace();
                    isSettingHorizontal = false;
                }
                getCropBitmaps(bitmap, new BitmapCropListener() {
                    @Override
                    public void onBitmapsCropped(List<Bitmap> bitmapList) {
                        if (bitmapList == null || bitmapList.size() == 0) {
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    disLoading();
                                    isSettingHorizontal = false;
                                }
                            });
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Old strips are removed before new ones are added, so
                                    // repeated rebuilds do not stack duplicates.
                                    lvHorizontalContent.removeAllViews();
                                    // 端对端（向右）
                                    lvHorizontalContent.setGravity(Gravity.END);

                                    for (int i = 0; i < bitmapList.size(); i++) {
                                        Bitmap bit1 = bitmapList.get(i);
                                        if (bit1 == null || bit1.isRecycled()) {
                                            continue;
                                        }
                                        // Each strip is rotated 90° and right-aligned, so the
                                        // stacked column matches how the horizontal printer feeds
                                        // the page.
                                        Bitmap bit2 = ImageUtils.rotateBitmap(bit1, 90, true);
                                        ImageView iv = new ImageView(QuestionTextPrintPreviewActivity.this);
                                        iv.setImageBitmap(bit2);
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params.gravity = Gravity.END;
                                        params.setMargins(0, 10, 0, 0);
                                        lvHorizontalContent.addView(iv, params);

                                        if (hasDivider) {
                                            TextView tv = new TextView(QuestionTextPrintPreviewActivity.this);
                                            tv.setText(String.valueOf(i + 1));
                                            tv.setTextColor(Color.BLACK);
                                            tv.setRotation(90);
                                            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            tvParams.gravity = Gravity.START;
                                            tvParams.setMarginStart(10);
                                            lvHorizontalContent.addView(tv, tvParams);

                                            ImageView ivDivider = new ImageView(QuestionTextPrintPreviewActivity.this);
                                            ivDivider.setImageResource(R.drawable.dash_line);
                                            ivDivider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                            int height2 = (int) getResources().getDimension(R.dimen._2dp);
                                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height2);
                                            params1.setMargins(0, 5, 0, 5);
                                            lvHorizontalContent.addView(ivDivider, params1);
                                        }
                                    }
                                } catch (Exception | OutOfMemoryError e) {
                                    e.printStackTrace();
                                }
                                // The shared list is emptied after the views are built; its
                                // bitmaps are recycled only at the start of the next crop.
                                bitmapList.clear();
                                disLoading();
                                isSettingHorizontal = false;
                            }
                        });
                    }
                });
            }
        }, 300);
    }

    // 将竖向网页转成pdf并显示
    private void showPdfView() {
        // The conversion is delayed 300 ms on a Timer thread, then posted to the web view's UI
        // thread. It runs only while this activity is at the top of ActivityStack; otherwise
        // loading is dismissed and nothing is converted.
        try {
            if (timerTask != null) {
                timerTask.cancel();
            }
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (webViewVertical != null) {
                        webViewVertical.post(new Runnable() {
                            @Override
                            public void run() {
                                dealWebViewToPdf(new OnCommonListener() {
                                    @Override
                                    public void onConvertToPdf(String path) {
                                        // Loading is dismissed whether or not conversion worked.
                                        // On an empty path the previous PDF view stays, and the
                                        // containers are switched to the PDF only on success.
                                        webViewVertical.post(() -> disLoading());
                                        if (!TextUtils.isEmpty(path)) {
                                            dealPdfFile(path);
                                            webViewVertical.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    hsvHorizontal.setVisibility(View.GONE);
                                                    nestedScrollView.setVisibility(View.GONE);
                                                    fvPdfPrintContent.setVisibility(View.VISIBLE);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        ThreadUtils.runOnMainThread(() -> disLoading());
                    }
                }
            };
            if (ActivityStack.getInstance().currentActivity() instanceof QuestionTextPrintPreviewActivity) {
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                mTimer.schedule(timerTask, 300);
            } else {
                disLoading();
            }
        } catch (Exception e) {
            disLoading();
            Logger2.error(e.getMessage());
        }
    }

    /**
     * Tests whether a cut on row height would split content: it counts pixels whose first three
     * channel bytes are all below 25 (near black) and rejects the row as soon as more than 5 are
     * found. A row with 6 dark pixels fails on the sixth. data is a reused buffer sized to the
     * channel count, and bytes 0 to 2 are read, so the Mat needs at least three channels.
     */
    private boolean canCrop(Mat source, int mat2Width, int height, byte[] data) {
        int line = 0;
        for (int i = 0; i < mat2Width; i++) {
            source.get(height, i, data);
            int one = data[2] & 255;
            int two = data[1] & 255;
            int three = data[0] & 255;
            if (one < 25 && two < 25 && three < 25) {
                line++;
                if (line > 5) {
                    return false;
                }
            }
        }
        return line <= 5;
    }

    // 水平打印机尺寸
    private void showPaperLengthDialog() {
        // The dialog is created once and reused, while its listener is replaced on every call.
        // Lengths 5 to 30 cm inclusive are accepted, and the paper width is reread from the
        // printer. With width 684, length 10 and paper width 4.8 the horizontal web view becomes
        // 684 × 10 / 4.8 = 1425 px. Out-of-range values show a toast and return false.
        if (lengthDialog == null) {
            lengthDialog = new PaperLengthDialog(this, "设置纸长，范围5～30cm", true);
        }
        lengthDialog.setOnPaperLengthListener(new PaperLengthDialog.OnPaperLengthListener() {
            @Override
            public boolean onPaperLength(int length) {
                if (length >= 5 && length <= 30) {
                    paperLength = length;
                    paperW = PrintManager2.getInstance().getPaperWidthCm();
                    float contentHeight = width * paperLength / paperW; // 内容高度
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webViewHorizontal.getLayoutParams();
                    layoutParams.width = (int) contentHeight;
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    webViewHorizontal.setLayoutParams(layoutParams);
                    setHorizontal();
                    return true;
                } else {
                    showToast("超出设置范围！");
                    return false;
                }
            }
        });
        if (!lengthDialog.isShowing()) {
            lengthDialog.show();
        }
    }

    /**
     * Events arrive on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity msgEvent) {
        switch (msgEvent.getId()) {
            // When the connect popup is open and asks for a system-print file, it gets the cached
            // PDF or a freshly converted one. On conversion failure it receives an empty string,
            // so the popup is always answered.
            case "EVENT_GET_SYSTEM_PRINT_FILE":
                try {
                    if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
                        if (!TextUtils.isEmpty(mPdfLocalPath)) {
                            mAllInOneConnectPopup.setPrintPdfPathOrImageListWithSystemPrint(mPdfLocalPath, null);
                        } else {
                            dealWebViewToPdf(new OnCommonListener() {
                                @Override
                                public void onConvertToPdf(String path) {
                                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                                        mPdfLocalPath = path;
                                        mAllInOneConnectPopup.setPrintPdfPathOrImageListWithSystemPrint(mPdfLocalPath, null);
                                    } else {
                                        ToastUtils.showShort("转换pdf失败，请稍后重试");
                                        mAllInOneConnectPopup.setPrintPdfPathOrImageListWithSystemPrint("", null);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_ALL_IN_ONE_HP_CONNECT_RESULT":
            // Connection results, failures and disconnects all refresh the tool view's connection
            // state, passing the event id.
            case "EVENT_ALL_IN_ONE_BOX_CONNECT_RESULT":
            case "EVENT_CONNECT_FAILED":
            case "EVENT_CONNECT_FAILED_NOT_TIP":
            case "EVENT_DEVICE_DISCONNECT":
                try {
                    printToolsNewView.updateConnectionStatus(false, msgEvent.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_ACTION_SELECT_PAPER_SIZE":
                try {
                    // The data is cast without checks and the size is unboxed from the map; any
                    // mismatch is caught and logged. The preview is switched to the new paper type
                    // before the device is updated.
                    Map<String, Object> mData = (Map<String, Object>) msgEvent.getData();
                    if (mData != null && mData.get("paperSizeType") != null) {
                        int mSelectPaperSize = (int) mData.get("paperSizeType");
                        printToolsNewView.setPaperWidth(mSelectPaperSize);
                        isA4Size = printToolsNewView.isA4Paper();
                        updatePaperSizeView();
                        if (!PrintManager2.getInstance().isA4SmallDevice()) {
                            // On devices other than small A4 ones, the hint flag is stored as true
                            // for any selection other than 1.
                            PreferenceStore.putBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), mSelectPaperSize != 1);
                        }
                        if (mSelectPaperSize != 1) {
                            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                            if (devInfo != null) {
                                // Selection 2 maps to device index 0, 3 maps to 1, and any other
                                // value except 1 maps to 2. Selection 1 leaves the device
                                // unchanged. Small A4 devices keep their index, but the device
                                // info is still saved.
                                int mPaperSize = 2;
                                if (mSelectPaperSize == 2) {
                                    mPaperSize = 0;
                                } else if (mSelectPaperSize == 3) {
                                    mPaperSize = 1;
                                }
                                if (!PrintManager2.getInstance().isA4SmallDevice()) {
                                    devInfo.setA9576(mPaperSize);
                                    PrintManager2.getInstance().setPaperSizeIndex(mPaperSize);
                                }
                                if (PrintManager2.getInstance().isWrongQuestionPrinter() && PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                    PrintManager2.getInstance().setPaperType(0);
                                }
                                DeviceStore.updateDeviceA9576(this, devInfo);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(e.getMessage());
                }
                break;
            default:
        }
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity entity) {
        if (entity != null) {
            UserManager.getInstance().setCurrentFunction("知识点训练");
            BoxPrintSettingActivity.launch(this, !TextUtils.isEmpty(mFile.getName()) ? mFile.getName() : "知识点打印", entity.getTotalPage(), 210, 1, entity.getFileIds(), entity.getUrl(), "hz_click_knowledge_learn_print", "学习-知识点训练-打印");
        } else {
            showToast("请求失败");
        }
        disLoading();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_horizontal_divider) {
            dealHorizontalDivider();
        }
    }

    @Override
    public void onDestroy() {
        IEventBus.post(new EventBusEntity("EVENT_COMMONPRINT_FINISH"));
        if (mAllInOneConnectPopup != null) {
            mAllInOneConnectPopup.setOnCustomItemClickListener(null);
        }
        mUnbinder.unbind();
        if (webViewVertical != null) {
            if (webViewVertical.getParent() != null) {
                ((ViewGroup) webViewVertical.getParent()).removeView(webViewVertical);
            }
            webViewVertical.destroy();
            webViewVertical = null;
        }
        if (webViewHorizontal != null) {
            webViewHorizontal.destroy();
            webViewHorizontal = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        IEventBus.unRegister(this);
        super.onDestroy();
    }


    /**
     * Called with the cropped strips, or null when there are none. It may run on a worker thread
     * or on the caller's thread.
     */
    public interface BitmapCropListener {
        void onBitmapsCropped(List<Bitmap> list);
    }

    /**
     * Passes a search bean with boolean section flags. It has the same keys as the next overload
     * and differs only in the bean type stored under question_result_info; export is always
     * hidden.
     */
    public static void launch(Context context, int editModel, SearchQuestionsBean.DataBean questionsBean, boolean origin, boolean onlyQuestion, boolean hasTitle, boolean hasAnswer, boolean hasSolution, boolean hasAnalyze, boolean hasReviews, boolean hasTestPoint) {
        Intent intent = new Intent(context, QuestionTextPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("QUESTION_PRINT_ONLY_QUESTION", onlyQuestion);
        intent.putExtra("question_result_info", questionsBean);
        intent.putExtra("question_print_origin", origin);
        intent.putExtra("question_print_has_title", hasTitle);
        intent.putExtra("question_print_has_answer", hasAnswer);
        intent.putExtra("question_print_has_solution", hasSolution);
        intent.putExtra("question_print_has_analyze", hasAnalyze);
        intent.putExtra("question_print_has_reviews", hasReviews);
        intent.putExtra("question_print_has_test_point", hasTestPoint);
        intent.putExtra("QUESTION_PRINT_SHOW_EXPORT", false);
        context.startActivity(intent);
    }

    public static void launch(Context context, int editModel, OnGetQuestionInfoEntity questionsBean, boolean origin, boolean onlyQuestion, boolean hasTitle, boolean hasAnswer, boolean hasSolution, boolean hasAnalyze, boolean hasReviews, boolean hasTestPoint) {
        Intent intent = new Intent(context, QuestionTextPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("QUESTION_PRINT_ONLY_QUESTION", onlyQuestion);
        intent.putExtra("question_result_info", questionsBean);
        intent.putExtra("question_print_origin", origin);
        intent.putExtra("question_print_has_title", hasTitle);
        intent.putExtra("question_print_has_answer", hasAnswer);
        intent.putExtra("question_print_has_solution", hasSolution);
        intent.putExtra("question_print_has_test_point", hasTestPoint);
        intent.putExtra("question_print_has_analyze", hasAnalyze);
        intent.putExtra("question_print_has_reviews", hasReviews);
        intent.putExtra("QUESTION_PRINT_SHOW_EXPORT", false);
        context.startActivity(intent);
    }

    /**
     * Passes ready-made HTML as a String with only the title flag set. initQuesWebView loads that
     * string as-is, and export is shown unless the caller is WikiQuesListActivity.
     */
    public static void launch(Context context, int editModel, String questionsBean, boolean origin, boolean onlyQuestion) {
        Intent intent = new Intent(context, QuestionTextPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("QUESTION_PRINT_ONLY_QUESTION", onlyQuestion);
        intent.putExtra("question_result_info", questionsBean);
        intent.putExtra("question_print_origin", origin);
        intent.putExtra("question_print_has_title", true);
        intent.putExtra("question_print_has_answer", false);
        intent.putExtra("question_print_has_solution", false);
        intent.putExtra("question_print_has_test_point", false);
        intent.putExtra("question_print_has_analyze", false);
        intent.putExtra("question_print_has_reviews", false);
        intent.putExtra("QUESTION_PRINT_SHOW_EXPORT", !(context instanceof WikiQuesListActivity));
        context.startActivity(intent);
    }

    /**
     * Passes each section as text under the same keys that other overloads use for booleans. These
     * are read as strings only when editModel is 3; with any other mode getBooleanExtra finds a
     * String and returns false. Export is always shown, and origin is always false.
     */
    public static void launch(Context context, int editModel, String questionsBean, boolean onlyQuestion, String hasTitle, String hasAnswer, String hasSolution, String hasAnalysis, String hasReviews, String hasTestPoint, String option, String subQuestion, int apiVersion) {
        Intent intent = new Intent(context, QuestionTextPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("QUESTION_PRINT_ONLY_QUESTION", onlyQuestion);
        intent.putExtra("question_result_info", questionsBean);
        intent.putExtra("question_print_origin", false);
        intent.putExtra("question_print_has_title", hasTitle);
        intent.putExtra("question_print_has_answer", hasAnswer);
        intent.putExtra("question_print_has_solution", hasSolution);
        intent.putExtra("question_print_has_test_point", hasTestPoint);
        intent.putExtra("question_print_has_analyze", hasAnalysis);
        intent.putExtra("question_print_has_reviews", hasReviews);
        intent.putExtra("QUESTION_OPTION", option);
        intent.putExtra("QUESTION_SUBQUESTIONS", subQuestion);
        intent.putExtra("QUESTION_VERSION", apiVersion);
        intent.putExtra("QUESTION_PRINT_SHOW_EXPORT", true);
        context.startActivity(intent);
    }
}
