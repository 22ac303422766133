/*
 * A WebView wrapper that shows a question's HTML, either the search-question page when showAnswer
 * is true or an answer block otherwise, along with an underlined lock button. setData stores the
 * question, clears loaded and calls refreshContent, so every new question gets a full HTML load.
 * The first onPageFinished then sets loaded and injects a script that scales images and applies
 * the zoom. The font methods change zoom within fixed bounds and save it under
 * SPKey.ANALYZE_WEB_ZOOM; their refresh flag lets callers defer redrawing. Lock clicks report an
 * analytics event and then call the registered OnTvSetLockClickListener.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.head.MBaseView;

import unnamed.AnalyticsTracker;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.QuestionHtml;
import unnamed.WebSettingsHelper;

public class QuestionWebView extends MBaseView {
    public WebView webView;
    public SearchQuestionsBean.DataBean data;
    public boolean showAnswer;
    public int zoom;
    public TextView lockButton;
    /**
     * Set when a load finishes and cleared by setData. Until then, refreshContent always does a full HTML load.
     */
    public boolean loaded;

    public QuestionWebView(Context context) {
        super(context);
    }

    public QuestionWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initUI(Context context, AttributeSet attrs) {
        webView = findViewById(R.id.web_module);
        lockButton = findViewById(R.id.tv_lock);
        // setFlags replaces all paint flags with the underline flag alone, which is why
        // anti-aliasing is switched back on in the next line.
        lockButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        lockButton.getPaint().setAntiAlias(true);

        // Only the geolocation change is applied here; the configured settings object is not kept.
        WebSettingsHelper.getInstance().configure(context, webView).setGeolocationEnabled(true);

        zoom = 100;
        Logger2.d("web initUI：zoom = " + zoom);

        webView.setBackgroundColor(Color.TRANSPARENT);
        //设置WebView的背景色为透明

        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is reported on every click, even when no listener has been registered.
                AnalyticsTracker.getInstance().onEvent(getContext(), "souti_shezhi_dasuo", "错题解析_设置答案锁");
                if (lockClickListener != null)
                    lockClickListener.onTvSetLockClick();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_web_question_content;
    }

    public void setData(boolean showAnswer, SearchQuestionsBean.DataBean data) {
        this.data = data;
        this.showAnswer = showAnswer;
        // Clearing loaded forces refreshContent into the full-load branch, so the new question's
        // HTML replaces the old page instead of only being rezoomed.
        loaded = false;
        refreshContent();

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    public final void refreshContent() {
        if (loaded) {
            float scaleSize = (float) zoom / 100;
            String setZoom = "document.body.style.zoom = " + scaleSize + ";";
            String jsImg = "javascript:" +
                    "var imgs = document.getElementsByTagName('img');" +
                    "for(var i=0; i<imgs.length; i++) {" +
                    "   imgs[i].style.maxWidth = '100%';" +
                    "   imgs[i].style.height = 'auto';" +
                    "}" +
                    setZoom;
            // Once loaded, showAnswer rebuilds the page with size zoom/6 (120 gives 20); without
            // it, only the image and zoom script runs on the current page.
            if (showAnswer) {
                String content = showAnswer ?
                        QuestionHtml.getSearchQuestionHtml(data, (zoom / 6)).trim() :
                        QuestionHtml.formatAnswerBlock(data).trim();
                webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
            } else {
                webView.loadUrl(jsImg);
            }
        } else {
            // Before the first finish, the page is built from the search-question HTML or from the
            // answer block, chosen by showAnswer.
            String text = showAnswer ?
                    QuestionHtml.getSearchQuestionHtml(data, (zoom / 6)).trim() :
                    QuestionHtml.formatAnswerBlock(data).trim();
            webView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "utf-8", null);
            // A fresh client is installed on every full load. onPageStarted only defers to the
            // superclass, while onPageFinished sets loaded and applies the zoom once the DOM
            // exists.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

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

    public void setFont(int i, boolean refresh) {
        // Maps i to zoom i + 60, so i = 0 gives 60 and i = 40 gives 100, with no upper cap.
        zoom = i + 60;
        // With refresh false the zoom is still saved, and the page only picks it up on the next
        // refreshContent.
        if (refresh)
            refreshContent();
        PreferenceStore.putInt(getContext(), SPKey.ANALYZE_WEB_ZOOM.getKey(), zoom);
        Logger2.d("web setFont：zoom = " + zoom);
    }

    public void setFontAdd(boolean refresh) {
        // Steps of 5, capped at 200 here and at 60 in setFontMinus. Outside the bounds zoom is
        // neither changed nor saved, and the call only logs.
        if (zoom < 200) {
            zoom += 5;
            if (refresh)
                refreshContent();
            PreferenceStore.putInt(getContext(), SPKey.ANALYZE_WEB_ZOOM.getKey(), zoom);
        }
        Logger2.d("web setFontAdd：zoom = " + zoom);
    }

    public void setFontMinus(boolean refresh) {
        if (zoom > 60) {
            zoom -= 5;
            if (refresh)
                refreshContent();
            PreferenceStore.putInt(getContext(), SPKey.ANALYZE_WEB_ZOOM.getKey(), zoom);
        }
        Logger2.d("web setFontMinus：zoom = " + zoom);
    }

    public void setLockVisibility(boolean visible) {
        // GONE also frees the button's layout space, unlike INVISIBLE.
        lockButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTvSetLockClickListener(OnTvSetLockClickListener listener) {
        lockClickListener = listener;
    }

    /**
     * Stays null until setTvSetLockClickListener is called; the click handler checks for null
     * before calling it.
     */
    public OnTvSetLockClickListener lockClickListener;

    public interface OnTvSetLockClickListener {
        void onTvSetLockClick();

    }
}
