/*
 * WebView subclass whose constructors all apply one settings profile through SetWebView. The
 * profile enables JavaScript, including opening windows, along with file access and DOM storage.
 * It turns zoom off, uses a wide-viewport overview layout with single-column reflow, and builds
 * the drawing cache.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class IWebView  extends WebView {
    public IWebView(Context context) {
        super(context);
        SetWebView();
    }

    public IWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SetWebView();
    }

    public IWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        SetWebView();
    }


    public final void SetWebView() {
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);//开启本地DOM存储
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);	//支持内容重新布局
        webSettings.setDisplayZoomControls(false);
        // The drawing cache is enabled and built during construction, before any content is
        // loaded.
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
    }
}
