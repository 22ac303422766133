/*
 * Renders a question's HTML content in a WebView, topped by a starred header line. initView
 * inflates the layout and makes the title view and four option views transparent. It then reads
 * the header text from XML attributes, loads a text zoom from preferences and applies the same
 * zoomable, script-enabled settings to all five views. setContent strips a marker attribute from
 * the content and wraps it through buildHtml and buildTitleHtml into a full page. That page uses
 * the app's asset stylesheet and scripts plus a remote MathJax script, and it is loaded with the
 * asset folder as its base URL. Any exception while loading is caught and printed.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.TopicData;
import com.talralio.common.sp.SPKey;

import unnamed.PreferenceStore;

public class TopicTitleItemView extends LinearLayout {

    public WebView webView;
    public ClickableWebView option1View;
    public ClickableWebView option2View;
    public ClickableWebView option3View;
    public ClickableWebView option4View;
    public String headerText;
    /**
     * The default of 120 percent is overwritten in initView before any view's settings are
     * applied.
     */
    public int textZoom = 120;

    /**
     * Captured after setSetting, so they reflect the configured state and can be adjusted later
     * without calling getSettings again.
     */
    public WebSettings titleSettings, option1Settings, option2Settings, option3Settings, option4Settings;

    public TopicTitleItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public TopicTitleItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TopicTitleItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_topic_title_item_view, this);
        webView = (WebView) findViewById(R.id.analyze_widget_view);
        option1View = (ClickableWebView) findViewById(R.id.option_1);
        option2View = (ClickableWebView) findViewById(R.id.option_2);
        option3View = (ClickableWebView) findViewById(R.id.option_3);
        option4View = (ClickableWebView) findViewById(R.id.option_4);
        webView.setBackgroundColor(Color.TRANSPARENT);
        option1View.setBackgroundColor(Color.TRANSPARENT);
        option2View.setBackgroundColor(Color.TRANSPARENT);
        option3View.setBackgroundColor(Color.TRANSPARENT);
        option4View.setBackgroundColor(Color.TRANSPARENT);
        // With the single-argument constructor, attrs is null and headerText stays null.
        if (attrs != null) {
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.TopicTitleItemView);
            headerText = a.getString(1);
            a.recycle();
        }
        // This must run before the setSetting calls, because setSetting copies this field into
        // each view. The preference key is read first, and the print quality level is only the
        // fallback when the key is missing.
        this.textZoom = PreferenceStore.getInt(this.getContext(), SPKey.ANALYZE_WEB_ZOOM.getKey(), PrintManager2.getInstance().getPrintQualityLevel(getContext()));
        setSetting(webView);
        setSetting(option1View);
        setSetting(option2View);
        setSetting(option3View);
        setSetting(option4View);
        titleSettings = webView.getSettings();
        option1Settings = option1View.getSettings();
        option2Settings = option2View.getSettings();
        option3Settings = option3View.getSettings();
        option4Settings = option4View.getSettings();

    }

    public void setContent(TopicData data) {
        try {
            String contentTmp = data.getContent();
            // Only this exact attribute pair is removed; the rest of the markup is kept.
            contentTmp = contentTmp.replace("class=\"MathJye\" mathtag=\"math\"", "");
            // With the asset folder as the base URL, relative resources resolve inside the app's
            // assets.
            webView.loadDataWithBaseURL("file:///android_asset/", buildHtml(contentTmp, headerText), "text/html", "utf-8", null);
            setOptionData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setOptionData(TopicData data) {

    }

    /**
     * Turns on JavaScript, which the MathJax script in the page needs. Pinch zoom is supported but
     * the on-screen zoom controls are hidden, and the text is scaled by the current textZoom.
     */
    private void setSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setTextZoom(this.textZoom);
    }

    /**
     * The title line comes before the content inside the body. The MathJax configuration sets
     * MathML input and SVG output. The trailing CSS caps every element at full width and breaks
     * long words, so wide formulas and tables wrap instead of scrolling sideways.
     */
    public final String buildHtml(String content, String tag) {
        return "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\"" + " />\t <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n<script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n\t<script type=\"text/javascript\" src=\"file:///android_asset/query.min.js\"></script>  \n" + "\t</head>\n" + "<body>\n" + buildTitleHtml(tag) + content + "</body>\n" + "<script type=\"text/javascript\" src=\"https://api.xkw.com/mathjax/MathJax.js?config=TeX-MML-AM_CHTML\"></script>\n" + "<script type=\"text/x-mathjax-config\">\n" + "      MathJax.Hub.Config({\n" + "          messageStyle: 'none',\n" + "          jax: [\"input/MathML\",\"output/SVG\"],\n" + "          extensions: [\"mml2jax.js\",\"MathEvents.js\"]\n" + "      })\n" + "</script> <style type=\"text/css\">\n" + "*{max-width:100% !important; word-wrap: break-all; word-break: break-all;} .mjx-chtml{white-space: normal!important;}table{width:100% !important;}body{margin:0}\n" + "        </style></html>";
    }

    public final String buildTitleHtml(String tag) {
        return "<font color=\"#000000\"> <strong> ★ ★ ★  " + tag + "  ★ ★ ★ </strong> </font></br></br>";
    }
}
