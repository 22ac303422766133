/*
 * Shows a question as HTML in two WebViews and prints it. A plain vertical page is printed as is,
 * while a horizontal strip is cut into slices, rotated and stacked for a roll of paper. initData
 * feeds the same generated HTML into both views. The orientation, divider and zoom controls resize
 * or re-script the views. setHorizontal then redraws the horizontal strip through getCropBitmaps
 * and canCrop. On the print button the path depends on the machine type: one type goes to PDF and
 * upload through doBoxPrint and onUploadDocCallback, and the others hand a captured bitmap to
 * PrintActivity through print(). The fields isVertical, zoom, width, paperLength and paperW are
 * shared by all of these paths.
 */
package com.talralio.apartmentsabc.activity.question;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.question.dialog.PaperLengthDialog;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.QuesPrintGuidePopup;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.TopicData;
import com.talralio.common.bean.WrongPrintStatistic;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.SearchQuestionBean;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.integral.ShopLoginBean;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.talralio.common.bean.zxxk.OnGetQuestionInfoEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;

import unnamed.QuestionHtml;
import unnamed.UserManager;
import unnamed.WebSettingsHelper;
import unnamed.ThreadUtils;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.DateUtil2;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;
import unnamed.CollectIdStore;
import unnamed.ActivityStack;
import unnamed.ViewUtils;
import unnamed.WebLayout;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

public class QuestionPrintPreviewActivity extends MyActivity  implements View.OnClickListener, IYinJiYunApi {
    /**
     * Horizontal-mode view. It is created by AgentWeb in initView, and its width is set from
     * paperLength and paperW before it is drawn into slices.
     */
    private WebView webViewHorizontal;
    private TextView tvPaperLength, tvDecrease, tvIncrease, tv_horizonal_vertical,
            tv_paper_length_info, tv_divider;
    /**
     * Paper width used as the divisor when sizing the horizontal view. It starts at 4.8 and is
     * replaced by PrintManager2's width only when a new length is accepted in the length dialog.
     */
    private float paperW = 4.8f;
    /**
     * Chosen paper length. The dialog keeps it within 5..30, and it is the numerator of the
     * horizontal width ratio.
     */
    private float paperLength = 7;
    /**
     * Created on first use in showPaperLengthDialog and reused afterwards.
     */
    private PaperLengthDialog lengthDialog;

    protected AgentWeb mAgentWebhorizontal;
    private WebView webViewVertical;
    private LinearLayout ll_horizontal, ll_horizontal_content, ll_vertical;
    /**
     * True when the plain vertical page is shown and printed. It is persisted under
     * QUESTION_WEB_ORIENTATION, and both chrome clients check it to decide which view reacts to a
     * finished load.
     */
    private boolean isVertical = true;
    /**
     * Whether setHorizontal adds a page number and a dotted line after each slice. It is persisted
     * under QUESTION_HAS_DIVIDER.
     */
    private boolean hasDivider = false;
    private ImageView iv_print;
    /**
     * width is a pixel size from a dimension resource, used both as the slice height and as the
     * base for the horizontal view width. zoom is a percentage written into
     * document.body.style.zoom as zoom / 100, so 120 becomes 1.2.
     */
    private int width, zoom;
    /**
     * PDF file last sent to upload. onUploadDocCallback uses its name as the print job title.
     */
    private File mFile;
    /**
     * Statistics object passed in by the caller. Its format and font size are updated here and it
     * is forwarded to PrintActivity.
     */
    private WrongPrintStatistic mStatistics;
    /**
     * Together with a stored course, selects the PDF file naming scheme in the PDF branch of the
     * print button.
     */
    private boolean isAnalyze;

    @Override
    public int setLayoutId() {
        return R.layout.activity_question_print_view;
    }

    @Override
    public void initData() {
        // Restores the last orientation, defaulting to vertical.
        isVertical = PreferenceStore.getBoolean(this, SPKey.QUESTION_WEB_ORIENTATION.getKey(), true);
        Intent intent = getIntent();
        if (intent != null) {
            // The loading indicator raised here is dismissed by disLoading, either from the
            // vertical chrome client or at the end of setHorizontal.
            showLoading(true);
            mStatistics = (WrongPrintStatistic) intent.getSerializableExtra("QUESTION_STATISTICS");
            if (mStatistics != null)
                mStatistics.setFormat("横向");
            isAnalyze = intent.getBooleanExtra("isAnalyze", false);
            // Each option flag defaults to false when absent, so a missing extra leaves that
            // section out of the generated HTML.
            boolean question_print_origin = intent.getBooleanExtra("question_print_origin", false);
            boolean question_print_has_title = intent.getBooleanExtra("question_print_has_title", false);
            boolean question_print_has_answer = intent.getBooleanExtra("question_print_has_answer", false);
            boolean question_print_solution = intent.getBooleanExtra("question_print_has_solution", false);
            boolean question_print_has_analyze = intent.getBooleanExtra("question_print_has_analyze", false);
            boolean question_print_has_reviews = intent.getBooleanExtra("question_print_has_reviews", false);
            boolean question_print_has_test_point = intent.getBooleanExtra("question_print_has_test_point", false);
            // The extra is dispatched on its runtime type. Only the SearchQuestionsBean and
            // StructuredQuestionsBean branches honour question_print_origin and pass zoom / 6 to
            // buildOriginHtml. The other four types always use buildHtml, and an extra of any
            // other type loads nothing.
            if (intent.getSerializableExtra("question_result_info") instanceof SearchQuestionsBean.DataBean) {
                SearchQuestionsBean.DataBean dataBean = (SearchQuestionsBean.DataBean) intent.getSerializableExtra("question_result_info");
                if (dataBean != null) {
                    // The same HTML goes into both views, so switching orientation later never
                    // reloads content. The asset base URL lets relative references in the HTML
                    // resolve against the app's bundled assets.
                    webViewVertical.loadDataWithBaseURL("file:///android_asset/", question_print_origin ?
                                    QuestionHtml.buildOriginHtml(dataBean, question_print_has_title, question_print_has_answer,
                                            question_print_solution, question_print_has_analyze, question_print_has_reviews,
                                            question_print_has_test_point,
                                            zoom / 6)
                                    : QuestionHtml.buildHtml(dataBean, question_print_has_title, question_print_has_answer,
                                    question_print_solution, question_print_has_analyze, question_print_has_reviews,
                                    question_print_has_test_point),
                            "text/html", "utf-8", null);
                    webViewHorizontal.loadDataWithBaseURL("file:///android_asset/", question_print_origin ?
                                    QuestionHtml.buildOriginHtml(dataBean, question_print_has_title, question_print_has_answer,
                                            question_print_solution, question_print_has_analyze, question_print_has_reviews,
                                            question_print_has_test_point,
                                            zoom / 6)
                                    : QuestionHtml.buildHtml(dataBean, question_print_has_title, question_print_has_answer,
                                    question_print_solution, question_print_has_analyze, question_print_has_reviews,
                                    question_print_has_test_point),
                            "text/html", "utf-8", null);
                }
            } else if (intent.getSerializableExtra("question_result_info") instanceof StructuredQuestionsBean.DataBean) {
                StructuredQuestionsBean.DataBean dataBean = (StructuredQuestionsBean.DataBean) intent.getSerializableExtra("question_result_info");
                if (dataBean != null) {
                    webViewVertical.loadDataWithBaseURL("file:///android_asset/", question_print_origin ?
                                    QuestionHtml.buildOriginHtml(dataBean, question_print_has_title, question_print_has_answer,
                                            question_print_solution, question_print_has_analyze, question_print_has_reviews,
                                            question_print_has_test_point,
                                            zoom / 6)
                                    : QuestionHtml.buildHtml(dataBean, question_print_has_title, question_print_has_answer,
                                    question_print_solution, question_print_has_analyze, question_print_has_reviews,
                                    question_print_has_test_point),
                            "text/html", "utf-8", null);
                    webViewHorizontal.loadDataWithBaseURL("file:///android_asset/", question_print_origin ?
                                    QuestionHtml.buildOriginHtml(dataBean, question_print_has_title, question_print_has_answer,
                                            question_print_solution, question_print_has_analyze, question_print_has_reviews,
                                            question_print_has_test_point,
                                            zoom / 6)
                                    : QuestionHtml.buildHtml(dataBean, question_print_has_title, question_print_has_answer,
                                    question_print_solution, question_print_has_analyze, question_print_has_reviews,
                                    question_print_has_test_point),
                            "text/html", "utf-8", null);
                }
            } else if (intent.getSerializableExtra("question_result_info") instanceof TopicData) {
                TopicData dataBean = (TopicData) intent.getSerializableExtra("question_result_info");
                if (dataBean != null) {
                    // The string is built once and loaded into both views, unlike the two branches
                    // above, which build it twice.
                    String content = QuestionHtml.buildHtml(dataBean,
                            question_print_has_title, question_print_has_answer, question_print_solution,
                            question_print_has_analyze, question_print_has_reviews, question_print_has_test_point);
                    webViewVertical.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
                    webViewHorizontal.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
                }
            } else if (intent.getSerializableExtra("question_result_info") instanceof OnGetQuestionInfoEntity) {
                OnGetQuestionInfoEntity dataBean = (OnGetQuestionInfoEntity) intent.getSerializableExtra("question_result_info");
                if (dataBean != null) {
                    String content = QuestionHtml.buildHtml(dataBean, question_print_has_title,
                            question_print_has_answer, question_print_solution, question_print_has_analyze,
                            question_print_has_reviews, question_print_has_test_point);
                    webViewVertical.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
                    webViewHorizontal.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
                }
            } else if (intent.getSerializableExtra("question_result_info") instanceof QuestionBean) {
                QuestionBean dataBean = (QuestionBean) intent.getSerializableExtra("question_result_info");
                if (dataBean != null) {
                    String content = QuestionHtml.buildHtml(dataBean, question_print_has_title,
                            question_print_has_answer, question_print_solution, question_print_has_analyze,
                            question_print_has_reviews, question_print_has_test_point);
                    webViewVertical.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
                    webViewHorizontal.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
                }
            } else if (intent.getSerializableExtra("question_result_info") instanceof SearchQuestionBean) {
                SearchQuestionBean dataBean = (SearchQuestionBean) intent.getSerializableExtra("question_result_info");
                if (dataBean != null) {
                    String content = QuestionHtml.buildHtml(dataBean, question_print_has_title,
                            question_print_has_answer, question_print_solution, question_print_has_analyze,
                            question_print_has_reviews, question_print_has_test_point);
                    webViewVertical.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
                    webViewHorizontal.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
                }
            }
        }
        // Applies the restored state to the controls. The divider toggle is only visible in
        // horizontal mode, and the paper length label is dimmed to 0.3 alpha while vertical, where
        // onClick also ignores it.
        hasDivider = PreferenceStore.getBoolean(this, SPKey.QUESTION_HAS_DIVIDER.getKey(), false);
        tv_divider.setVisibility(isVertical ? View.GONE : View.VISIBLE);
        tv_divider.setSelected(hasDivider);
        ll_vertical.setVisibility(isVertical ? View.VISIBLE : View.GONE);
        tvPaperLength.setAlpha(isVertical ? 0.3f : 1.0f);
    }

    @Override
    public void initListener() {
        iv_print.setOnClickListener(this);
        tv_divider.setOnClickListener(this);
        tvDecrease.setOnClickListener(this);
        tvIncrease.setOnClickListener(this);
        tvPaperLength.setOnClickListener(this);
        tv_horizonal_vertical = findViewById(R.id.tv_horizonal_vertical);
        tv_horizonal_vertical.setOnClickListener(this);
        // getDimension returns pixels for the current density, so slice height and view width
        // scale with the screen.
        width = (int) getResources().getDimension(R.dimen._342dp);
        // Falls back to the printer's quality level when no zoom has been stored under
        // ANALYZE_WEB_ZOOM.
        zoom = PreferenceStore.getInt(this, SPKey.ANALYZE_WEB_ZOOM.getKey(), PrintManager2.getInstance().getPrintQualityLevel(this));
    }

    @Override
    public void initView() {
        tv_divider = findViewById(R.id.tv_divider);
        tvPaperLength = findViewById(R.id.tv_paper_length);
        ll_horizontal_content = findViewById(R.id.ll_horizontal_content);
        ll_horizontal = findViewById(R.id.ll_horizontal);
        ll_vertical = findViewById(R.id.ll_vertical);
        iv_print = findViewById(R.id.iv_print);
        tvDecrease = findViewById(R.id.tv_decrease);
        tvIncrease = findViewById(R.id.tv_increase);
        tv_paper_length_info = findViewById(R.id.tv_paper_length_info);
        // The vertical view is a layout WebView set up by WebSettingsHelper, with clients that log
        // and, on full load, apply the zoom script.
        webViewVertical = findViewById(R.id.wv_content_vertical);
        WebSettingsHelper.getInstance().init(this, webViewVertical);
        webViewVertical.setWebViewClient(mWebViewVerticalClient);
        webViewVertical.setWebChromeClient(mWebVerticalChromeClient);

        // The horizontal WebView is created by AgentWeb inside ll_horizontal and starts from an
        // empty URL. Its real content arrives from initData through loadDataWithBaseURL, and the
        // inner WebView is what the rest of the class uses.
        webViewHorizontal = (mAgentWebhorizontal = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(ll_horizontal, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout
                // ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(mWebHorizontalChromeClient)
                .setWebViewClient(mWebViewHorizontalClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebLayout(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings。
                .go("")).getWebCreator().getWebView();
        // Scrollbars are turned off so they do not appear in the canvas capture that setHorizontal
        // slices.
        webViewHorizontal.setTransitionGroup(true);
        webViewHorizontal.setHorizontalScrollBarEnabled(false);
        webViewHorizontal.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 10001 is handled. It repeats the machine check from
        // the generic print branch of onClick, either showing the switch popup or printing once
        // checkPrinter passes.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrinterHelper.getInstance().needSwitchMachine(this)) {
                int type = PrinterHelper.getInstance().getMachineMode(this);
                // The popup type is 100 when the machine mode is 3. Otherwise it is 102 or 103,
                // depending on the stored HOME_STUDY_MODE flag for the current app version.
                int mode = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), false)
                        ? 102 : 103;
                int popupType = type == 3 ? 100 : mode;
                CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(this, popupType);
                new PopupBuilder.Builder(this)
                        .dismissOnTouchOutside(false)
                        .asCustom(dialog)
                        .show();
            } else {
                if (!PrinterHelper.getInstance().checkPrinter(this)) {
                    return;
                }
                print();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Printing goes down one of three paths by machine type: 2 makes a PDF and uploads it,
            // 5 uses the A4 unlock flow, and any other type goes through the generic readiness
            // check. Exceptions and OutOfMemoryError are caught and only logged.
            case R.id.iv_print:
                try {
                    if (mStatistics != null) {
                        // Records the current zoom as the font size in the statistics sent along
                        // with the job.
                        mStatistics.setFont_size(zoom);
                    }
                    int machineType = AppHelper.getMachineType(this);
                    if (machineType == 2) {
                        OnGetCourseEntity courseEntity = CollectIdStore.getInstance().getCourse();
                        // With a stored course and isAnalyze set, the name is the course icon name
                        // plus a fixed label and a yyyyMMddHHmmss timestamp with .pdf. Otherwise
                        // it is the timestamp followed by _temp.pdf. Both names sit in the temp
                        // image directory.
                        String filePath = courseEntity != null && isAnalyze ?
                                TempFileUtils.getImageDirectory() + courseEntity.getIcon_name() + "知识点训练" + DateUtil2.formatNow("yyyyMMddHHmmss")
                                        + ".pdf"
                                : TempFileUtils.getImageDirectory() + DateUtil2.formatNow("yyyyMMddHHmmss")
                                + "_temp.pdf";
                        TempFileUtils.ensureDirectory(filePath);
                        // Renders whichever view matches the current orientation. Only saveSuccess
                        // continues, and only if the file really exists on disk, to doBoxPrint.
                        PaperUtils.printWebViewToPdf(ActivityStack.getInstance().getTopActivity(), isVertical ? webViewVertical : webViewHorizontal, filePath, new PaperUtils.OnSaveSuccessListener() {
                            @Override
                            public void saveCancel() {
                                ToastUtils.show("转pdf保存取消");
                            }

                            @Override
                            public void saveFaild() {
                                ToastUtils.show("转pdf保存失败");
                            }

                            @Override
                            public void saveSuccess() throws IOException {
                                if (new File(filePath).exists()) {
                                    doBoxPrint(filePath);
                                } else {
                                    ToastUtils.show("转pdf失败");
                                }
                            }
                        });
                        // Returns so the PDF branch never reaches the bitmap print path below.
                        return;
                    }
                    if (machineType == 5) {
                        // When printing is unlocked, the A4 readiness check decides whether
                        // print() runs, and the guide popup is skipped.
                        if (PrintManager2.getInstance().isPrintUnlocked()) {
                            if (PrintManager2.getInstance().checkPrintReadyForA4(this, true)) {
                                print();
                            }
                            return;
                        }
                        // For locked printing the guide popup offers two ways forward. Buy logs
                        // into the shop and opens the returned ticket URI on the current Flutter
                        // activity, with a toast if it is empty. Print runs the same A4 check as
                        // the unlocked path.
                        QuesPrintGuidePopup quesPrintGuidePopup = new QuesPrintGuidePopup(this);
                        quesPrintGuidePopup.setItemClickListener(new QuesPrintGuidePopup.onItemsClickListener() {
                            @Override
                            public void onClickBuy() {
                                new ServerApi(QuestionPrintPreviewActivity.this).loginShopReq(new OnLoginShopListener() {
                                    @Override
                                    public void onLoginShopSuccess(ShopLoginBean shopLoginBean) {
                                        Logger2.info("shopLoginBean:" + new Gson().toJson(shopLoginBean));
                                        Logger2.info("appTicket:" + shopLoginBean.getTicket_uri());
                                        if (!TextUtils.isEmpty(shopLoginBean.getTicket_uri())) {
                                            YouZanShopActivity.newInstance(FlutterBoost.instance().currentActivity(), shopLoginBean.getTicket_uri(), "");
                                        } else {
                                            ToastUtils.show("链接失效啦!");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onClickPrint() {
                                if (PrintManager2.getInstance().checkPrintReadyForA4(QuestionPrintPreviewActivity.this, true)) {
                                    print();
                                }
                            }
                        });
                        // Destroyed on dismiss so each tap builds a fresh popup. A back press does
                        // not close it, but a tap outside does.
                        new PopupBuilder.Builder(this)
                                .destroyOnDismiss(true)
                                .dismissOnTouchOutside(true)
                                .dismissOnBackPressed(false)
                                .hasShadow(true)
                                .asCustom(quesPrintGuidePopup)
                                .show();
                        return;
                    }
                    // Generic machines first need checkPrintReady. Then either the switch-machine
                    // popup (type 3 gives 100, otherwise 102 or 103 from the study-mode flag) or
                    // an immediate print follows.
                    if (PrintManager2.getInstance().checkPrintReady(this)) {
                        if (PrinterHelper.getInstance().needSwitchMachine(this)) {
                            int type = PrinterHelper.getInstance().getMachineMode(this);
                            int mode = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), false)
                                    ? 102 : 103;
                            int popupType = type == 3 ? 100 : mode;
                            CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(this, popupType);
                            new PopupBuilder.Builder(this)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(dialog)
                                    .show();
                        } else {
                            print();
                        }
                    }
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_divider:
                // Flips and persists the divider choice, then rebuilds the horizontal strip so
                // labels and dotted lines are added or removed.
                hasDivider = !hasDivider;
                PreferenceStore.putBoolean(this, SPKey.QUESTION_HAS_DIVIDER.getKey(), hasDivider);
                tv_divider.setSelected(hasDivider);
                setHorizontal();
                break;
            case R.id.tv_horizonal_vertical:
                try {
                    // Leaving vertical mode resizes the horizontal view, applies the current zoom
                    // and image-fit script to it, and rebuilds the slices. Returning to vertical
                    // only swaps which container is visible. Both directions persist the new
                    // orientation.
                    if (isVertical) {
                        if (mStatistics != null)
                            mStatistics.setFormat("竖向");
                        isVertical = false;
                        tv_divider.setVisibility(View.VISIBLE);
                        tvPaperLength.setAlpha(1.0f);
                        // Width keeps the paper's length-to-width ratio against the base width.
                        // For example, width 684 px with length 7 and paper width 4.8 gives 684 *
                        // 7 / 4.8 = 997.5, which becomes 997 after the int cast.
                        float w = width * paperLength / paperW;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webViewHorizontal.getLayoutParams();
                        params.width = (int) w;
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        webViewHorizontal.setLayoutParams(params);
                        String js = "document.body.style.zoom = " + zoom / 100f + ";";
                        // The script caps every image at the page width with auto height, then
                        // sets body zoom. At zoom 90 it ends with document.body.style.zoom = 0.9;.
                        String javascript = "javascript:var imgs = document.getElementsByTagName('img');" +
                                "for(var i=0; i<imgs.length; i++) {" +
                                "   imgs[i].style.maxWidth = '100%';" +
                                "   imgs[i].style.height = 'auto';" +
                                "}" +
                                js;
                        webViewHorizontal.loadUrl(javascript);
                        setHorizontal();
                        PreferenceStore.putBoolean(this, SPKey.QUESTION_WEB_ORIENTATION.getKey(), isVertical);
                        tv_horizonal_vertical.setText("竖向排版");
                        ViewUtils.setTextDrawable(this, 2131693196, tv_horizonal_vertical);
                    } else {
                        if (mStatistics != null)
                            mStatistics.setFormat("横向");
                        isVertical = true;
                        ll_vertical.setVisibility(View.VISIBLE);
                        ll_horizontal_content.setVisibility(View.GONE);
                        tv_divider.setVisibility(View.GONE);
                        tvPaperLength.setAlpha(0.3f);
                        PreferenceStore.putBoolean(this, SPKey.QUESTION_WEB_ORIENTATION.getKey(), isVertical);
                        tv_horizonal_vertical.setText("横向排版");
                        ViewUtils.setTextDrawable(this, 2131693180, tv_horizonal_vertical);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_paper_length:
                // Paper length only matters for the horizontal strip, so the dialog opens only
                // when not vertical.
                if (!isVertical) {
                    showPaperLengthDialog();
                }
                break;
            case R.id.tv_decrease:
                // Steps are 10 and the decrease is refused once zoom is 50 or less, so starting
                // from 100 the smallest reachable zoom is 50. The early return skips the break but
                // has the same effect.
                if (zoom <= 50) {
                    ToastUtils.show("内容已到最小效果");
                    return;
                }
                zoom -= 10;
                String js = "document.body.style.zoom = " + zoom / 100f + ";";
                String javascript = "javascript:var imgs = document.getElementsByTagName('img');" +
                        "for(var i=0; i<imgs.length; i++) {" +
                        "   imgs[i].style.maxWidth = '100%';" +
                        "   imgs[i].style.height = 'auto';" +
                        "}" +
                        js;
                // In vertical mode only the vertical view is re-scripted. In horizontal mode both
                // views get the script, and the strip is resized and sliced again so the printed
                // slices follow the new zoom.
                if (isVertical) {
                    webViewVertical.loadUrl(javascript);
                } else {
                    float w = width * paperLength / paperW;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webViewHorizontal.getLayoutParams();
                    params.width = (int) w;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    webViewHorizontal.setLayoutParams(params);
                    webViewHorizontal.loadUrl(javascript);
                    webViewVertical.loadUrl(javascript);
                    setHorizontal();
                }
                break;
            case R.id.tv_increase:
                // Refused at 230 or above, so starting from 100 the largest reachable zoom is 230
                // after thirteen steps of 10.
                if (zoom >= 230) {
                    ToastUtils.show("内容已到最大效果");
                    return;
                }
                zoom += 10;
                String js2 = "document.body.style.zoom = " + zoom / 100f + ";";
                String javascript2 = "javascript:var imgs = document.getElementsByTagName('img');" +
                        "for(var i=0; i<imgs.length; i++) {" +
                        "   imgs[i].style.maxWidth = '100%';" +
                        "   imgs[i].style.height = 'auto';" +
                        "}" +
                        js2;
                // Mirrors the decrease branch: vertical mode only re-scripts the vertical view,
                // and horizontal mode resizes and re-slices as well.
                if (isVertical) {
                    webViewVertical.loadUrl(javascript2);
                } else {
                    float w = width * paperLength / paperW;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webViewHorizontal.getLayoutParams();
                    params.width = (int) w;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    webViewHorizontal.setLayoutParams(params);
                    webViewHorizontal.loadUrl(javascript2);
                    webViewVertical.loadUrl(javascript2);
                    setHorizontal();
                }
                break;
        }
    }

    // A row can be used as a cut line when no more than five of its pixels are dark.
    private boolean canCrop(Mat mat, int bitmapWidth, int y, byte[] position) {
        // Stops counting at the sixth dark pixel. A row is dark-pixelled when all three bytes are
        // under 25, so the order in which the channels are read does not change the result.
        int count = 0;
        for (int i = 0; i < bitmapWidth; i++) {
            // Reuses the caller's buffer, sized to the Mat's channel count, to avoid allocating
            // per pixel.
            mat.get(y, i, position);
            int r = (position[2] & 0xFF);
            int g = (position[1] & 0xFF);
            int b = (position[0] & 0xFF);
            if (r < 25 && g < 25 && b < 25) {
                count++;
                if (count > 5) {
                    break;
                }
            }
        }
        return count <= 5;
    }

    private void doBoxPrint(String filePath) {
        // Keeps the file so onUploadDocCallback can name the job after it.
        mFile = new File(filePath);
        // Reads the bound box user saved under boxUserInfo. Its id is the upload's user id.
        BindUserEntity entity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
        showLoading(true);
        YinJiYunApiClient client = new YinJiYunApiClient(this);
        UploadDocBean.DataBean requestBean = new UploadDocBean.DataBean();
        requestBean.setUserId(entity.getEngi_uuid());
        requestBean.setFileTypeNo(213);
        requestBean.setLandscape(true);
        requestBean.setSource(1);
        // The upload result comes back through onUploadDocCallback, which this activity implements
        // as the IYinJiYunApi listener passed here.
        client.uploadDocument(mFile, requestBean, this);
    }

    /**
     * Cuts a tall capture into slices no taller than width, preferring cut rows that are almost
     * free of dark pixels. The callback fires once on the worker thread with the list, with a
     * partial list after a failure, or with null. It fires directly on the caller's thread when
     * the bitmap is null or already recycled.
     */
    private void getCropBitmaps(Bitmap bitmap, CropCallback2 listener) {
        if (bitmap != null && !bitmap.isRecycled()) {
            new Thread(() -> {
                List<Bitmap> bitmaps = new ArrayList<>();
                try {
                    // Each pass fills its own list, so passes running at the same time never
                    // share or recycle each other's slices.
                    int h = bitmap.getHeight();
                    // A capture that fits in one slice is copied, so the list never holds the
                    // source bitmap that is recycled below.
                    if (h <= width) {
                        bitmaps.add(bitmap.copy(bitmap.getConfig(), true));
                    } else {
                        int newHeight = width;
                        int newWidth;
                        int errorTime = 0;
                        // The Mat is only read by canCrop, and slices are cut from the original
                        // Bitmap.
                        Mat mat = OpenCVUtils.bitmapToMat(bitmap);
                        byte[] position = new byte[mat.channels()];
                        newWidth = mat.cols();
                        int cropEnd = 0;
                        // Trace with width 684 and h 1500, all rows clean. The first slice covers
                        // 0..684 and the test row is 684. The second covers 684..1368 and the test
                        // row is 1368. The next cropEnd is 2052, which is at least h, so the last
                        // slice is 1368 with height 132.
                        while (cropEnd < h) {
                            cropEnd += newHeight;
                            // cropH is the top of the slice being tried. Resetting cropEnd to it
                            // on a failed test lets the next pass retry from the same top with a
                            // height 10 px smaller.
                            int cropH = cropEnd - newHeight;
                            if (cropEnd < h) {
                                // Shrink the slice until its lower edge is a clean row, at most eight times
                                if (!canCrop(mat, newWidth, cropEnd, position) && errorTime != 8) {
                                    errorTime++;
                                    newHeight -= 10;
                                    cropEnd = cropH;
                                    continue;
                                }
                                Bitmap bit = ImageUtils.cropBitmap(bitmap, 0, cropH, newWidth, newHeight);
                                if (bit != null) {
                                    bitmaps.add(bit);
                                }
                                // Each later slice starts again from the full height with a fresh
                                // retry count.
                                newHeight = width;
                                errorTime = 0;
                            } else {
                                // The final slice takes whatever rows remain, so it can be shorter
                                // than any other.
                                Bitmap bit = ImageUtils.cropBitmap(bitmap, 0, cropH, newWidth, h - cropH);
                                if (bit != null) {
                                    bitmaps.add(bit);
                                }
                            }
                        }
                    }
                    // The source capture is recycled only on success. On an exception the callback
                    // still receives any slices already made.
                    bitmap.recycle();
                    listener.onCropFinished(bitmaps);
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    if (bitmaps != null && bitmaps.size() > 0) {
                        listener.onCropFinished(bitmaps);
                    } else {
                        listener.onCropFinished(null);
                    }
                }
            }).start();
        } else {
            listener.onCropFinished(null);
        }
    }

    private void print() {
        // Vertical mode captures the WebView itself. Horizontal mode captures the container of
        // rotated slices, so the printed image matches what is on screen.
        Bitmap bitmap = isVertical ? ImageUtils.captureViewPlain(webViewVertical) : ImageUtils.captureViewPlain(ll_horizontal_content);
        if (bitmap != null) {
            // Three bitmaps end up in use: one copy is cached for OpenCVUtils, another is stored
            // as the original, and the capture itself becomes the print bitmap. A null capture
            // starts nothing.
            OpenCVUtils.setCachedBitmap(bitmap.copy(bitmap.getConfig(), true));
            PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
            PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);
            Intent intent = new Intent(this, PrintActivity.class);
            // Print screen options are passed as fixed extras alongside the statistics, which
            // carry the chosen format and font size.
            intent.putExtra("threshold_type", 4);
            intent.putExtra("flyod_type", 1);
            intent.putExtra("editModel", 19);
            intent.putExtra("QUESTION_STATISTICS", mStatistics);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the horizontal preview. It draws the whole horizontal WebView into one bitmap,
     * slices it, rotates each slice 90 degrees and stacks them in ll_horizontal_content, with
     * optional numbers and dotted lines. disLoading runs at the end on both the success and the
     * empty path.
     */
    private void setHorizontal() {
        showLoading(false);
        // The capture is posted 300 ms later on the UI thread, so it draws the view as laid out at
        // that point rather than at the moment of the call.
        ll_vertical.postDelayed(() -> {
            ll_vertical.setVisibility(View.GONE);
            ll_horizontal_content.setVisibility(View.VISIBLE);
            float scale = webViewHorizontal.getScale();
            // Content height is in CSS pixels, so it is scaled and rounded: 1200 at scale 1.5
            // gives 1800.5, which becomes 1800.
            int h = (int) (webViewHorizontal.getContentHeight() * scale + 0.5);
            Bitmap bitmap = null;
            try {
                // A zero width or height makes createBitmap throw. That is caught here, so
                // getCropBitmaps gets null and the callback only dismisses loading.
                bitmap = Bitmap.createBitmap(webViewHorizontal.getWidth(), h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                webViewHorizontal.draw(canvas);
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
            // The callback runs on the crop worker thread, so view changes are posted back with
            // runOnUiThread. Its parameter, named listener, is the slice list.
            getCropBitmaps(bitmap, listener -> {
                if (listener != null && listener.size() != 0) {
                    runOnUiThread(() -> {
                        try {
                            // Old slices are removed first, so repeated calls after zoom, length
                            // or divider changes never add up.
                            ll_horizontal_content.removeAllViews();
                            ll_horizontal_content.setGravity(Gravity.END);
                            for (int i = 0; i < listener.size(); i++) {
                                // Each slice is turned a quarter turn before display, turning the
                                // wide strip into a column of slices.
                                Bitmap result = ImageUtils.rotateBitmap(listener.get(i), 90, true);
                                ImageView imageView = new ImageView(this);
                                imageView.setImageBitmap(result);
                                LinearLayout.LayoutParams fitleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                fitleParams.gravity = Gravity.END;
                                fitleParams.setMargins(0, 10, 0, 0);
                                ll_horizontal_content.addView(imageView, fitleParams);
                                // With dividers on, each slice is followed by its 1-based number
                                // rotated to match, and by a 2dp dotted line. For example, three
                                // slices produce the labels 1, 2 and 3.
                                if (hasDivider) {
                                    TextView textView = new TextView(this);
                                    textView.setText(String.valueOf(i + 1));
                                    textView.setTextColor(Color.BLACK);
                                    textView.setRotation(90);
                                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    textParams.gravity = Gravity.START;
                                    textParams.setMarginStart(10);
                                    ll_horizontal_content.addView(textView, textParams);
                                    ImageView view = new ImageView(this);
                                    view.setImageResource(R.drawable.single_line_dotted);
                                    // Software layering is set on the dotted-line view, as some
                                    // dashed drawables only render their dashes in software.
                                    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                    int size = (int) getResources().getDimension(R.dimen._2dp);
                                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
                                    params2.setMargins(0, 5, 0, 5);
                                    ll_horizontal_content.addView(view, params2);
                                }
                            }
                        } catch (Exception | OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                        disLoading();
                    });
                } else {
                    // Nothing to show, so only the loading indicator is dismissed, on the main
                    // thread.
                    ThreadUtils.runOnMain(this::disLoading);
                }
            });
        }, 300);
    }

    /**
     * Logging only. Loads and link handling keep the default WebViewClient behaviour.
     */
    private final WebViewClient mWebViewVerticalClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger2.debug("Vertical : onPageStarted url = " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger2.debug("Vertical : onPageFinished url = " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger2.debug("Vertical : shouldOverrideUrlLoading");
            return super.shouldOverrideUrlLoading(view, request);
        }
    };
    /**
     * AgentWeb's WebViewClient with the same logging-only hooks as the vertical one.
     */
    private final com.just.agentweb.WebViewClient mWebViewHorizontalClient = new com.just.agentweb.WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger2.debug("Horizontal : onPageStarted url = " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger2.debug("Horizontal : onPageFinished url = " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger2.debug("Horizontal : shouldOverrideUrlLoading");
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    private final android.webkit.WebChromeClient mWebVerticalChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Acts only when vertical mode is active and the page is fully loaded. It shows the
            // vertical view, hides the slices, and after 300 ms applies the image-fit and zoom
            // script and dismisses loading.
            if (isVertical && newProgress == 100) {
                webViewVertical.setVisibility(View.VISIBLE);
                ll_horizontal_content.setVisibility(View.GONE);
                webViewVertical.postDelayed(() -> {
                    String js = "document.body.style.zoom = " + zoom / 100f + ";";
                    String javascript = "javascript:var imgs = document.getElementsByTagName('img');" +
                            "for(var i=0; i<imgs.length; i++) {" +
                            "   imgs[i].style.maxWidth = '100%';" +
                            "   imgs[i].style.height = 'auto';" +
                            "}" +
                            js;
                    webViewVertical.loadUrl(javascript);

                    disLoading();
                }, 300);
            }
            Logger2.debug("vertical:" + newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };


    private final com.just.agentweb.WebChromeClient mWebHorizontalChromeClient = new com.just.agentweb.WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Logger2.debug("horizontal:" + newProgress);
            // In horizontal mode a full load applies the zoom script and then builds the slices
            // through setHorizontal. In vertical mode the strip is built later, when the
            // orientation is toggled.
            if (!isVertical && newProgress == 100) {
                Logger2.debug("horizontal:" + newProgress);
                String js = "document.body.style.zoom = " + zoom / 100f + ";";
                String javascript = "javascript:var imgs = document.getElementsByTagName('img');" +
                        "for(var i=0; i<imgs.length; i++) {" +
                        "   imgs[i].style.maxWidth = '100%';" +
                        "   imgs[i].style.height = 'auto';" +
                        "}" +
                        js;
                webViewHorizontal.loadUrl(javascript);
                Logger2.debug("horizontal:" + newProgress);
                setHorizontal();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };


    @Override
    public void onDestroy() {
        // Both WebViews are removed from their parents before destroy().
        if (webViewHorizontal != null) {
            // Only the vertical field is cleared after destroy. The horizontal field keeps
            // pointing at the destroyed view.
            ViewParent parent = webViewHorizontal.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webViewHorizontal);
            }
            webViewHorizontal.destroy();
        }
        if (webViewVertical != null) {
            ViewParent parent = webViewVertical.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webViewVertical);
            }
            webViewVertical.destroy();
            webViewVertical = null;
        }
        super.onDestroy();
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity betBean) {
        // On success the job is titled with the uploaded file's name, or a fixed label if the name
        // is empty, and handed to BoxPrintSettingActivity with the page count, file ids and URL. A
        // null result shows a toast. Loading is dismissed in both cases.
        if (betBean != null) {
            UserManager.getInstance().setPrintScene("知识点训练");
            BoxPrintSettingActivity.launch(QuestionPrintPreviewActivity.this,
                    TextUtils.isEmpty(mFile.getName()) ? "知识点打印" : mFile.getName(),
                    betBean.getTotalPage(), 210, 1, betBean.getFileIds(), betBean.getUrl(), "hz_click_knowledge_learn_print", "学习-知识点训练-打印");
        } else {
            showToast("请求失败");
        }
        disLoading();
    }

    /**
     * The dialog is built once, but the listener is set again on each call. show is skipped while
     * it is already visible.
     */
    private void showPaperLengthDialog() {
        if (lengthDialog == null) {
            lengthDialog = new PaperLengthDialog(this, "设置纸长，范围5～30cm");
        }
        lengthDialog.setOnPaperLengthListener(new PaperLengthDialog.OnPaperLengthListener() {
            @Override
            public boolean onPaperLength(int length) {
                // Lengths outside 5..30 are rejected with a toast and false. An accepted length
                // refreshes paperW, resizes the horizontal view and rebuilds the slices, for
                // example 684 * 10 / 4.8 = 1425 px for a 10 cm length.
                if (length < 5 || length > 30) {
                    showToast("超出设置范围！");
                    return false;
                } else {
                    paperLength = length;
                    paperW = PrintManager2.getInstance().getPaperWidth();
                    float w = width * paperLength / paperW;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webViewHorizontal.getLayoutParams();
                    params.width = (int) w;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    webViewHorizontal.setLayoutParams(params);
                    setHorizontal();
                    return true;
                }
            }
        });
        if (!lengthDialog.isShowing()) {
            lengthDialog.show();
        }
    }

    /**
     * Receives the slices from getCropBitmaps exactly once per call, with null when none could be
     * produced. It may be called off the UI thread.
     */
    public interface CropCallback2 {
        void onCropFinished(List<Bitmap> list);
    }
}
