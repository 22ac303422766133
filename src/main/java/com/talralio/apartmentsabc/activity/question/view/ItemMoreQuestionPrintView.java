/*
 * Shows one question for printing, either as an image sized to the layout width or as HTML in a
 * WebView, and can capture the result as a bitmap. Once initView has bound the child views,
 * setPrint and setPosition adjust how the view looks. setQuestionContent then picks the display
 * path from the item's image URI, image type and category. Text questions are formatted into HTML
 * and loaded with the asset folder as base URL. Image questions load a local or remote bitmap,
 * which displayBitmap sizes, and getCurViewBitmap captures captureLayout for output.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.zxxk.OnGetQuestionInfoEntity;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.talralio.widget.view.head.MBaseView;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;

import unnamed.JsonUtils;
import unnamed.QuestionHtml;
import unnamed.WebViewHelper;

/**
 * 打印用的单个题目视图，题目以图片或网页形式显示
 */

public class ItemMoreQuestionPrintView extends MBaseView {

    /**
     * Index in the printed list; only index 0 makes firstItemView visible.
     */
    public int position;
    public boolean print;
    /**
     * True after setQuestionContent took the image path, false after it took the HTML path;
     * setImgQuestion can overwrite it in between.
     */
    public boolean imgQuestion;
    /**
     * Last item passed to setQuestionContent; initViews applies it again when it is already set.
     */
    public SuperBean.ListBean questionContent;

    public RelativeLayout contentLayout;
    public View firstItemView;
    public RelativeLayout imageLayout;
    public LinearLayout textLayout;
    public LinearLayout captureLayout;
    public WebView webView;
    public ImageView imageView;

    public ItemMoreQuestionPrintView(Context context) {
        super(context);
    }

    public ItemMoreQuestionPrintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMoreQuestionPrintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return 2131559746;
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        initViews();
    }

    /**
     * Binds every child view; the setters below read these references directly, so they must run
     * after this.
     */
    public final void initViews() {
        captureLayout = findViewById(2131365854);
        firstItemView = findViewById(2131368699);
        imageLayout = findViewById(2131365901);
        textLayout = findViewById(2131365120);
        imageView = findViewById(2131363486);
        contentLayout = findViewById(2131365888);
        webView = findViewById(2131368783);
        if (questionContent != null) setQuestionContent(questionContent);
    }

    /**
     * Renders captureLayout to a bitmap, so the capture shows whichever path setQuestionContent
     * chose; an image fetched asynchronously appears only once it has been posted and displayed.
     */
    public Bitmap getCurViewBitmap() {
        return ImageUtils.captureView(captureLayout);
    }


    public int getPosition() {
        return position;
    }

    public void setImgQuestion(boolean imgQuestion) {
        this.imgQuestion = imgQuestion;
    }

    /**
     * Requires initViews to have run, since firstItemView is used without a null check.
     */
    public void setPosition(int position) {
        this.position = position;
        firstItemView.setVisibility(position == 0 ? VISIBLE : GONE);
    }

    /**
     * Read only inside setQuestionContent, so set it first: in print mode the content background
     * is removed, otherwise a drawable background is applied.
     */
    public void setPrint(boolean print) {
        this.print = print;
    }

    /**
     * Shows either the HTML path or the image path by toggling textLayout and imageLayout; on the
     * HTML path, when no branch matches, the WebView gets no new page.
     */
    public void setQuestionContent(SuperBean.ListBean listBean) {
        this.questionContent = listBean;

        //设置背景
        contentLayout.setBackground(print ? null : getContext().getResources().getDrawable(2131232993));

        int category = listBean.getCategory();
        SuperBean.QuesBean que = listBean.getQue();
        listBean.getQues_uuid();
        String image_uri = listBean.getImage_uri();
        // HTML is used when there is no image to show (no ImageView, empty URI, or the
        // scan_search_question marker) or when the item carries analysed content (image type 2,
        // category 30000); for example, category 30000 with an http URI still renders as HTML.
        if (imageView == null || TextUtils.isEmpty(image_uri) || image_uri.equals("scan_search_question") || listBean.getImage_type() == 2 || listBean.getCategory() == (30000)) {
            imgQuestion = false;
            textLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            // The returned WebView replaces the field, and every load below goes to it.
            webView = WebViewHelper.setupWebView(getContext(), webView);

            String image_analyze = (String) listBean.getImage_analyze();
            // For image type 2, image_analyze holds JSON, which is first read as a
            // SearchQuestionsBean.DataBean.
            if (listBean.getImage_type() == 2 && !TextUtils.isEmpty(image_analyze)) {
                SearchQuestionsBean.DataBean searchQuestionBean = null;
                try {
                    searchQuestionBean = new Gson().fromJson(image_analyze, SearchQuestionsBean.DataBean.class);
                    if (searchQuestionBean != null && !TextUtils.isEmpty(searchQuestionBean.getContent())) {
                        webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPlainPage(QuestionHtml.formatQuestion(searchQuestionBean, true, listBean.isSelAnswer(), listBean.isSelParse(), false, listBean.isSelComment(), listBean.isSelKnowledge()).trim()), "text/html", "utf-8", null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Fallback for when the first parse threw or gave no content: the same JSON is
                // read as OnGetQuestionInfoEntity. Both attempts print and swallow their
                // exceptions, so a string that matches neither format leaves the WebView unloaded.
                try {
                    if (searchQuestionBean == null || TextUtils.isEmpty(searchQuestionBean.getContent())) {
                        OnGetQuestionInfoEntity oldDataBean = JsonUtils.fromJson(image_analyze, OnGetQuestionInfoEntity.class);
                        if (oldDataBean != null && !TextUtils.isEmpty(oldDataBean.getQuesBody())) {
                            webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPlainPage(QuestionHtml.formatQuestion(oldDataBean, true, listBean.isSelAnswer(), listBean.isSelParse(), false, listBean.isSelComment(), listBean.isSelKnowledge()).trim()), "text/html", "utf-8", null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ((category == 12000 || category == (30000)) && !TextUtils.isEmpty(image_analyze)) {
                // With an http URI, valid JSON is read as a structured question; any other text is
                // wrapped as HTML by buildPlainPage.
                if (!TextUtils.isEmpty(image_uri) && image_uri.startsWith("http")) {
                    if (AppHelper.isValidJson(image_analyze)) {
                        StructuredQuestionsBean.DataBean dataStructuredQuestionBean = JsonUtils.fromJson(image_analyze, StructuredQuestionsBean.DataBean.class);
                        webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPlainPage(QuestionHtml.formatQuestion(dataStructuredQuestionBean, true, listBean.isSelAnswer(), listBean.isSelParse(), false, listBean.isSelComment(), listBean.isSelKnowledge()).trim()), "text/html", "utf-8", null);
                    } else {
                        webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPlainPage(image_analyze.trim()), "text/html", "utf-8", null);
                    }
                } else if (!TextUtils.isEmpty(image_analyze)) {
                    if (AppHelper.isValidJson(image_analyze)) {
                        if ("scan_search_question".equals(image_uri)) {
                            StructuredQuestionsBean.DataBean dataStructuredQuestionBean = JsonUtils.fromJson(image_analyze, StructuredQuestionsBean.DataBean.class);
                            webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPlainPage(QuestionHtml.formatQuestion(dataStructuredQuestionBean, true, listBean.isSelAnswer(), listBean.isSelParse(), false, listBean.isSelComment(), listBean.isSelKnowledge()).trim()), "text/html", "utf-8", null);
                        } else {
                            QuestionBean dataStructuredQuestionBean = new Gson().fromJson(image_analyze, QuestionBean.class);
                            webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPlainPage(QuestionHtml.formatQuestion(dataStructuredQuestionBean, true, listBean.isSelAnswer(), listBean.isSelParse(), false, listBean.isSelComment(), listBean.isSelKnowledge()).trim()), "text/html", "utf-8", null);
                        }
                    } else {
                        // Non-JSON text on this branch is loaded as given, without buildPlainPage
                        // wrapping.
                        webView.loadDataWithBaseURL("file:///android_asset/", image_analyze, "text/html", "utf-8", null);
                    }
                }
            } else if (category == 20000 && listBean.getHas_extends() != null && TextUtils.isEmpty(image_uri)) {
                String has_extends_que = listBean.getHas_extends().getQue();
                if (!TextUtils.isEmpty(has_extends_que)) {
                    QuestionBean dataStructuredQuestionBean = new Gson().fromJson(has_extends_que, QuestionBean.class);
                    webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPlainPage(QuestionHtml.formatQuestion(dataStructuredQuestionBean, true, listBean.isSelAnswer(), listBean.isSelParse(), false, listBean.isSelComment(), listBean.isSelKnowledge()).trim()), "text/html", "utf-8", null);
                }
            } else if (category > 0 && category < 10 && que != null) {
                webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPlainPage(QuestionHtml.formatQuestion(que, true, listBean.isSelAnswer(), listBean.isSelParse(), false, listBean.isSelComment(), listBean.isSelKnowledge()).trim()), "text/html", "utf-8", null);
            }
        } else {
            imgQuestion = true;
            imageLayout.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // The placeholder image stays visible until a bitmap is displayed.
            imageView.setImageResource(2131691012);
            // A non-empty threshold image path is decoded from local storage; otherwise image_uri
            // is fetched through ImageUtil.
            if (TextUtils.isEmpty(listBean.getThreshold_image_uri())) {
                ImageUtil.fetchUrlBitmap(getContext(), image_uri, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        // View.post runs displayBitmap on the UI thread through this view's
                        // message queue, whatever thread delivers the bitmap.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                displayBitmap(bitmap);
                            }
                        });
                    }
                });
            } else {
                Bitmap bitmap = ImageUtils.decodeBitmapFromPath(listBean.getThreshold_image_uri());
                // A file that cannot be decoded leaves the placeholder in place.
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        displayBitmap(bitmap);
                    }
                });
            }

        }
    }

    /**
     * Sizes imageView to the layout width while keeping the bitmap's aspect ratio; null or
     * recycled bitmaps are ignored.
     */
    private void displayBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int layoutWidth = 0;
        if (imageLayout.getWidth() > 0) {
            layoutWidth = imageLayout.getWidth();
        } else {
            // Before layout the width reads 0, so the _335dp dimension is used instead.
            layoutWidth = (int) getContext().getResources().getDimension(R.dimen._335dp);
        }
        // Multiplying before dividing keeps integer precision: a width of 670 and a 1000x1500
        // bitmap give 670*1500/1000 = 1005.
        int height = layoutWidth * bitmap.getHeight() / bitmap.getWidth();
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth, height));

        imageView.setImageBitmap(bitmap);
        imageView.invalidate();
        imageLayout.invalidate();
    }

}
