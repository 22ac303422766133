// Stand-in for the shop WebViewSdk's WMWebView: a WebView with JavaScript/DOM storage on that
// reports page progress, title, start and finish to a WMWebStateClient and answers file-chooser
// requests through onActivityResult.
package com.web.library.groups.webviewsdk.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WMWebView extends WebView {
    public static final int REQUEST_FILE_CHOOSER = 0x5701;

    private WMWebStateClient stateClient;
    private ValueCallback<Uri[]> filePathCallback;

    public WMWebView(Context context) {
        super(context);
        init();
    }

    public WMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WMWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (stateClient != null) {
                    stateClient.pageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (stateClient != null) {
                    stateClient.pageFinished(view, url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (stateClient != null) {
                    stateClient.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (stateClient != null) {
                    stateClient.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                                             FileChooserParams params) {
                if (!(getContext() instanceof Activity)) {
                    return false;
                }
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                try {
                    ((Activity) getContext()).startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
                } catch (RuntimeException e) {
                    filePathCallback = null;
                    return false;
                }
                return true;
            }
        });
    }

    public void setWebStateClient(WMWebStateClient client) {
        this.stateClient = client;
    }

    /** Hands the result of the file chooser this view started back to the page. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }

    public abstract static class WMWebStateClient {
        public void onProgressChanged(WebView webView, int progress) {
        }

        public void onReceivedTitle(WebView view, String title) {
        }

        public void pageStarted(WebView webView, String url, Bitmap bitmap) {
        }

        public void pageFinished(WebView webView, String url) {
        }
    }
}
