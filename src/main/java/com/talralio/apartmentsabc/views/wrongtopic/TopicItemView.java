/*
 * Shows one question's HTML inside a WebView inflated into this LinearLayout. init inflates the
 * layout, reads the optional title and content attributes, then configures the WebView's layout,
 * zoom and background. setContent wraps a fragment with buildHtml, which puts the starred header
 * from buildTitle first, links asset stylesheet and scripts, and appends a MathJax loader and
 * width-limiting CSS. The title field is shared state: setContent reads it when wrapping, so it
 * has to be set before content is loaded.
 */
package com.talralio.apartmentsabc.views.wrongtopic;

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
import com.talralio.common.sp.SPKey;

import unnamed.PreferenceStore;
import unnamed.WebSettingsHelper;

public class TopicItemView extends LinearLayout {

    public WebView webView;
    /**
     * Replaced in init by the value read under the ANALYZE_WEB_ZOOM key; 120 only holds until init
     * reaches that step.
     */
    public int textZoom = 120;
    public WebSettings webSettings;
    public String title = "";

    public TopicItemView(Context context) {
        super(context);
        init(context, null);
    }

    public TopicItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TopicItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * target is placed as raw markup in a full-width div that breaks long words and hides
     * overflow. The MathJax script comes after the body and is fetched from a remote address, so
     * formulas render only with network access; its config reads MathML input and draws SVG
     * output.
     */
    public final String buildHtml(String target, String title) {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />" +
                "\t <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t<script type=\"text/javascript\" src=\"file:///android_asset/query.min.js\"></script>  \n" +
                "\t</head>\n" +
                "<body>\n" +
                buildTitle(title) +
                "<div style=\"width:100%;height: auto;word-wrap:break-word;word-break:break-all;overflow: hidden;\">" +
                target +
                "</div>" +
                "</body>\n" +
                "<script type=\"text/javascript\" src=\"https://api.xkw.com/mathjax/MathJax.js?config=TeX-MML-AM_CHTML\"></script>\n" +
                "<script type=\"text/x-mathjax-config\">\n" +
                "      MathJax.Hub.Config({\n" +
                "          messageStyle: 'none',\n" +
                "          jax: [\"input/MathML\",\"output/SVG\"],\n" +
                "          extensions: [\"mml2jax.js\",\"MathEvents.js\"]\n" +
                "      })\n" +
                "</script> " +
                "<style type=\"text/css\">\n" +
                "*{max-width:100% !important; word-wrap: break-all; word-break: break-all;} .mjx-chtml{white-space: normal!important;}table{width:100% !important;}body{margin:0}\n" +
                "        </style>" +
                "</html>";
    }

    public final String buildTitle(String title) {
        // The title is inserted between star markers and followed by two line breaks that separate
        // it from the question content.
        return "<font color=\"#000000\"> <strong> ★ ★ ★  " + title + "  ★ ★ ★ </strong> </font><br><br>";
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.topic_result_item_layout, this);
        webView = findViewById(R.id.topic_webview);
        if (attrs != null) {
            // Indexes 1 and 2 are positions in the TopicItemView styleable array; the title is
            // read first so that setContent below already wraps the content with it.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TopicItemView);
            title = typedArray.getString(1);
            String content = typedArray.getString(2);
            if (content != null) {
                // Content from attributes loads here, before the WebView settings further down are
                // applied.
                setContent(content);
            }
            // Recycling returns the TypedArray for reuse, so it must come after both reads.
            typedArray.recycle();
        }
        textZoom = PreferenceStore.getInt(getContext(), SPKey.ANALYZE_WEB_ZOOM.getKey(), PrintManager2.getInstance().getPrintQualityLevel(getContext()));
        webSettings = WebSettingsHelper.getInstance().configure(context, webView);
        // Wide viewport with overview mode fits the page to the view width; zoom stays supported
        // but on-screen controls are hidden, and text zoom is a percentage.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextZoom(textZoom);
        // A transparent background lets the layout behind the WebView show through.
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setContent(String content) {
        // Only that exact attribute string is removed; the same attributes in another order or
        // spacing stay in the markup.
        content = content.replace("class=\"MathJye\" mathtag=\"math\"", "");
        // The asset base URL lets relative references in the content resolve against the app's
        // assets.
        webView.loadDataWithBaseURL("file:///android_asset/", buildHtml(content, title), "text/html", "utf-8", null);
    }
}
