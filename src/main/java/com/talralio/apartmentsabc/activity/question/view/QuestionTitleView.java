/*
 * A question-title view that renders HTML built by QuestionHtml in a transparent WebView and
 * carries a button that opens a wiki sample page for the current question. setData stores the
 * question and the showAnswer flag, then calls refreshContent. On the first call refreshContent
 * loads the full HTML and installs a client whose onPageFinished sets loaded and injects a script
 * that scales images and applies the zoom. Later calls take the loaded branch. The zoom changers
 * keep zoom in step with the page and save it under SPKey.ANALYZE_WEB_ZOOM.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.WikiSampleActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.talralio.widget.view.head.MBaseView;

import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.QuestionHtml;
import unnamed.WebSettingsHelper;

/**
 * 简介：题目标题控件
 */
public class QuestionTitleView extends MBaseView {
    public WebView webView;
    public WebSettings webSettings;
    public SearchQuestionsBean.DataBean data;
    /**
     * Zoom as a percentage, applied to the page as CSS zoom divided by 100, so 100 means 1.0.
     */
    public int zoom;
    public boolean showAnswer;
    public TextView wikiButton;
    public int pos;
    /**
     * Becomes true on the first onPageFinished and is never cleared here, so later refreshContent
     * calls always take the loaded branch.
     */
    public boolean loaded;

    public QuestionTitleView(Context context) {
        super(context);
    }

    public QuestionTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initUI(Context context, AttributeSet attrs) {
        webView = findViewById(R.id.web_view);
        webView.setBackgroundColor(Color.TRANSPARENT);
        //设置WebView的背景色为透明

        zoom = 100;
        Logger2.d("title initUI：zoom = " + zoom);

        // The configured settings object is kept in a field; geolocation is enabled on it right
        // away.
        webSettings = WebSettingsHelper.getInstance().configure(context, webView);
        webSettings.setGeolocationEnabled(true);

        wikiButton = findViewById(R.id.root_view_wiki_btn);
        wikiButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                // Clicks before setData has supplied a question do nothing.
                if (data != null) {
                    String text = data.getContent();
                    // The question content is written under a fixed preference key before the
                    // class config is loaded and WikiSampleActivity is launched with the same
                    // data.
                    PreferenceStore.putString2(getContext(), "KEY_WIKI_SIMPLE_TEXT", text);

                    AppHelper.loadClassConfig(getContext());
                    WikiSampleActivity.launch(getContext(), data);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_web_question_title;
    }

    public void setData(boolean showAnswer, SearchQuestionsBean.DataBean data) {
        this.data = data;
        this.showAnswer = showAnswer;

        // The wiki button ends up INVISIBLE whatever showAnswer is. Exceptions here, including
        // those thrown by refreshContent, are printed and not rethrown, so setData always reaches
        // the layout-algorithm line.
        try {
            if (showAnswer) {
                this.wikiButton.setVisibility(View.INVISIBLE);
            } else {
                this.wikiButton.setVisibility(View.INVISIBLE);
            }
            refreshContent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    public void increaseFont() {
        // Steps of 5 between 60 and 200: from 100, twenty calls reach 200, and further calls only
        // log. A zoom set through setFont may not be a multiple of 5, so the caps can be overshot
        // by less than one step.
        if (zoom < 200) {
            zoom += 5;
            refreshContent();
            PreferenceStore.putInt(getContext(), SPKey.ANALYZE_WEB_ZOOM.getKey(), zoom);
        }
        Logger2.d("title setFontAdd：zoom = " + zoom);
    }

    public void decreaseFont() {
        if (zoom > 60) {
            zoom -= 5;
            refreshContent();
            PreferenceStore.putInt(getContext(), SPKey.ANALYZE_WEB_ZOOM.getKey(), zoom);
        }
        Logger2.d("title setFontMinus：zoom = " + zoom);
    }

    public final void refreshContent() {
        if (loaded) {
            // For example, zoom 115 gives 1.15, which becomes the body's CSS zoom.
            float scaleSize = (float) zoom / 100;
            String setZoom = "document.body.style.zoom = " + scaleSize + ";";
            // The script caps each image at the container width with proportional height, then
            // applies the zoom, so font changes do not push images past the edge.
            String jsImg = "javascript:" +
                    "var imgs = document.getElementsByTagName('img');" +
                    "for(var i=0; i<imgs.length; i++) {" +
                    "   imgs[i].style.maxWidth = '100%';" +
                    "   imgs[i].style.height = 'auto';" +
                    "}" +
                    setZoom;
            webView.loadUrl(jsImg);

            // With showAnswer the whole page is rebuilt at size zoom/6, using integer division
            // (100 gives 16). Otherwise only the script is reapplied to the page already shown.
            if (showAnswer) {
                String content;
                if (showAnswer) {
                    content = QuestionHtml.buildSearchQuestionPage(data, (zoom / 6)).trim();
                } else {
                    content = QuestionHtml.buildStarredQuestionHtml(data, QuestionHtml.parseDifficulty(data.getDiffName())).trim();
                }
                webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
            } else {
                webView.loadUrl(jsImg);
            }
        } else {
            String content;
            if (showAnswer) {
                content = QuestionHtml.buildSearchQuestionPage(data, (zoom / 6)).trim();
            } else {
                content = QuestionHtml.buildStarredQuestionHtml(data, QuestionHtml.parseDifficulty(data.getDiffName())).trim();
            }
            // The base URL lets the generated HTML refer to files under the app's assets folder.
            webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);

            // The client is set after the load call and is replaced on every unloaded refresh. Its
            // onPageFinished is where loaded flips and where the zoom script first runs against a
            // finished DOM.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    loaded = true;
                    float scaleSize = (float) zoom / 100;
                    String setZoom = "document.body.style.zoom = " + scaleSize + ";";
                    String jsImg = "javascript:" +
                            "var imgs = document.getElementsByTagName('img');" +
                            "for(var i=0; i<imgs.length; i++) {" +
                            "   imgs[i].style.maxWidth = '100%';" +
                            "   imgs[i].style.height = 'auto';" +
                            "}" +
                            setZoom;
                    webView.loadUrl(jsImg);
                }
            });
        }
    }

    public void setFont(int i) {
        // Maps i to zoom i + 60, so i = 40 gives 100. There is no upper bound here, unlike
        // increaseFont.
        zoom = i + 60;
        refreshContent();
        PreferenceStore.putInt(getContext(), SPKey.ANALYZE_WEB_ZOOM.getKey(), zoom);
        Logger2.d("title setFont：zoom = " + zoom);
    }

    /**
     * pos is only stored and returned by this class, for callers to tag the view.
     */
    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
