/*
 * Renders a list of questions as one HTML page in a WebView, then turns it into a PDF or hands the
 * HTML to a caller. render and renderWithSelection pass the questions field to buildHtml.
 * buildHtml appends each question's HTML or image tag plus blank answer space, wraps the result
 * with buildPlainPage, stores it in html and loads it. The type listener learns whether every
 * question was an image. getViewPdf works from the stored html or the loaded page, so it must
 * follow a build.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.widget.view.head.MBaseView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.DateUtil2;
import unnamed.JsonUtils;
import unnamed.QuestionHtml;
import unnamed.TempFileUtils;
import unnamed.WebViewHelper;

/**
 * 打印多道题目
 */

public class NewA4AllMoreQuestionPrintView extends MBaseView {

    /**
     * Told after each build whether all questions were images.
     */
    public OnItemQuesTypeListener itemQuesTypeListener;
    /**
     * Last page built by buildHtml; null until the first build.
     */
    public String html;
    public WebView webView;

    /**
     * Questions to render; render needs it set beforehand, and buildHtml replaces it with its
     * argument.
     */
    public List<SuperBean.ListBean> questions;

    /**
     * 是否选择答案
     */
    public boolean selectAnswer;


    /**
     * 是否为全图
     */
    public boolean allImage;
    /**
     * Reset to false at the start of each build.
     */
    public boolean imageFlag;

    public NewA4AllMoreQuestionPrintView(Context context) {
        super(context);
    }

    public NewA4AllMoreQuestionPrintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewA4AllMoreQuestionPrintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return 2131559745;
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        initWebView();
    }


    public final void initWebView() {
        webView = findViewById(2131368783);
    }

    /**
     * Rebuilds from the questions field using the current selectAnswer flag.
     */
    public void render(Activity activity) {
        buildHtml(questions, activity, selectAnswer);
    }

    /**
     * Stores the flag first, because buildHtml reads the selectAnswer field when it adds answer
     * space.
     */
    public void renderWithSelection(Activity activity, boolean withchoiceStringsAnswer) {
        this.selectAnswer = withchoiceStringsAnswer;
        buildHtml(questions, activity, withchoiceStringsAnswer);
    }

    public void setSelectAnswer(boolean selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    /**
     * Builds one page from all items in list order; an empty list yields an empty body and reports
     * all-images as true, since 0 equals 0.
     */
    public void buildHtml(List<SuperBean.ListBean> listBeans, Activity activity, boolean withchoiceStringsAnswer) {
        this.questions = listBeans;
        final StringBuilder contentBuilder = new StringBuilder();
        imageFlag = false;
        int imagecount = 0;
        for (int index = 0; index < questions.size(); index++) {
            SuperBean.ListBean listBean = questions.get(index);
            int category = listBean.getCategory();
            listBean.getQues_uuid();
            SuperBean.QuesBean que = listBean.getQue();
            String image_uri = listBean.getImage_uri();
            String threshold_image_uri = listBean.getThreshold_image_uri();

            webView = WebViewHelper.setupWebView(getContext(), webView);
            // Same HTML-or-image rule as the single-question print view, without the ImageView
            // check.
            if (TextUtils.isEmpty(image_uri) || image_uri.equals("scan_search_question") || listBean.getImage_type() == 2 || listBean.getCategory() == (30000)) {
                final String image_analyze = (String) listBean.getImage_analyze();
                // There is no fallback format here; a malformed string makes Gson throw and ends
                // the build.
                if (listBean.getImage_type() == 2 && !TextUtils.isEmpty(image_analyze)) {
                    SearchQuestionsBean.DataBean dataBean = null;
                    dataBean = new Gson().fromJson(image_analyze, SearchQuestionsBean.DataBean.class);
                    contentBuilder.append(QuestionHtml.formatQuestion(dataBean, true, listBean.isSelAnswer(), listBean.isSelParse(), false, listBean.isSelComment(), listBean.isSelKnowledge()).trim());
                } else if ((category == 12000 || category == (30000)) && !TextUtils.isEmpty(image_analyze)) {
                    if (!TextUtils.isEmpty(image_uri) && image_uri.startsWith("http")) {
                        if (AppHelper.isValidJson(image_analyze)) {
                            StructuredQuestionsBean.DataBean dataStructuredQuestionBean = JsonUtils.fromJson(image_analyze, StructuredQuestionsBean.DataBean.class);
                            contentBuilder.append(QuestionHtml.formatQuestion(dataStructuredQuestionBean, true, listBean.isSelAnswer(), listBean.isSelParse(), false, listBean.isSelComment(), listBean.isSelKnowledge()).trim());
                        } else {
                            contentBuilder.append(image_analyze.trim());
                        }
                    } else if (!TextUtils.isEmpty(image_analyze)) {
                        if (AppHelper.isValidJson(image_analyze)) {
                            if ("scan_search_question".equals(image_uri)) {
                                StructuredQuestionsBean.DataBean dataStructuredQuestionBean = JsonUtils.fromJson(image_analyze, StructuredQuestionsBean.DataBean.class);
                                contentBuilder.append(QuestionHtml.formatQuestion(dataStructuredQuestionBean, true, listBean.isSelAnswer(), listBean.isSelParse(), false, listBean.isSelComment(), listBean.isSelKnowledge()).trim());
                            } else {
                                QuestionBean dataStructuredQuestionBean = new Gson().fromJson(image_analyze, QuestionBean.class);
                                contentBuilder.append(QuestionHtml.formatQuestion(dataStructuredQuestionBean, true, listBean.isSelAnswer(), listBean.isSelParse(), false, listBean.isSelComment(), listBean.isSelKnowledge()).trim());
                            }
                        } else {
                            contentBuilder.append(image_analyze.trim());
                        }
                    }
                } else if (category == 20000 && listBean.getHas_extends() != null && TextUtils.isEmpty(image_uri)) {
                    String has_extends_que = listBean.getHas_extends().getQue();
                    if (!TextUtils.isEmpty(has_extends_que)) {
                        QuestionBean dataStructuredQuestionBean = new Gson().fromJson(has_extends_que, QuestionBean.class);
                        contentBuilder.append(QuestionHtml.formatQuestion(dataStructuredQuestionBean, true, listBean.isSelAnswer(), listBean.isSelParse(), false, listBean.isSelComment(), listBean.isSelKnowledge()).trim());
                    }
                } else if (category > 0 && category < 10 && que != null) {
                    contentBuilder.append(QuestionHtml.formatQuestion(que, true, listBean.isSelAnswer(), listBean.isSelParse(), false, listBean.isSelComment(), listBean.isSelKnowledge()).trim());
                }
            } else {
                if (!TextUtils.isEmpty(threshold_image_uri)) {
                    String url = "file:///" + threshold_image_uri;
                    contentBuilder.append("<img src=\"" + url + "\"/> </br>");
                } else {
                    if (TextUtils.isEmpty(listBean.getLocal_image_uri())) {
                        contentBuilder.append("<img src=\"" + image_uri + "\"/> </br>");
                    } else {
                        String url = "file:///" + listBean.getLocal_image_uri();
                        contentBuilder.append("<img src=\"" + url + "\"/> </br>");
                    }
                }
                // Counts image questions for the all-image check after the loop.
                imagecount++;
            }


            //答案栏
            if (listBean.getAnswerNum() > 0 && selectAnswer) {
                for (int i = 0; i < listBean.getAnswerNum(); i++) {
                    contentBuilder.append("<div style=\"height: " + 150 + "px;background-color: white;\"></div>");
                }
            }
        }
        // The trimmed page is kept in html for getViewPdf.
        html = QuestionHtml.buildPlainPage(contentBuilder.toString()).trim();
        if (itemQuesTypeListener != null) itemQuesTypeListener.onQuesAllImage(imagecount == questions.size());
        // The asset base URL lets relative references in the page resolve against the app's
        // assets.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }


    /**
     * With a listener, only the stored html is handed over and no file is written; without one,
     * the loaded WebView is printed to a PDF.
     */
    public void getViewPdf(final OnItemGetBitmapsListener getBitmapsListener) {
        if (getBitmapsListener != null) {
            getBitmapsListener.getPdfHtml(html);
            return;
        }
        // The file name combines day, hour, minute and second with a _temp.pdf suffix inside the
        // image directory.
        final String mPdfFilePath = TempFileUtils.getImageDirectory() + DateUtil2.formatNow("ddHHmmss") + "_temp.pdf";
        // The directory must exist before printing writes the file.
        TempFileUtils.ensureDirectory(mPdfFilePath);
        // Printing takes the top activity from the activity stack as its context.
        PaperUtils.printWebViewToPdf(
                ActivityStack.getInstance().getTopActivity(),
                webView,
                mPdfFilePath,
                new PaperUtils.OnSaveSuccessListener() {

                    @Override
                    public void saveCancel() {
                        if (getBitmapsListener != null) getBitmapsListener.saveCancel();
                    }

                    @Override
                    public void saveFaild() {
                        if (getBitmapsListener != null) getBitmapsListener.saveFaild();
                    }

                    @Override
                    public void saveSuccess() throws IOException {
                        if (getBitmapsListener != null) getBitmapsListener.getPdf(mPdfFilePath);
                    }
                });
    }


    public void setAllImage(boolean allImage) {
        this.allImage = allImage;
    }

    public void setOnItemQuesTypeListener(OnItemQuesTypeListener itemQuesTypeListener) {
        this.itemQuesTypeListener = itemQuesTypeListener;
    }

    /**
     * Receives either the built HTML or, from the PDF path, the file path and the save outcome.
     */
    public interface OnItemGetBitmapsListener {

        void getPdf(String path);

        void getPdfHtml(String html);

        void saveCancel();

        void saveFaild();
    }

    public interface OnItemQuesTypeListener {
        void onQuesAllImage(boolean isAllImage);
    }
}
