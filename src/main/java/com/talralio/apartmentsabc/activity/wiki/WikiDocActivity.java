/*
 * Fetches one wiki document, chosen by the integer type in the "wiki_doc_type" extra, and shows it
 * in a WebView. initView builds the progress bar, API client and WebView settings. initData then
 * requests the document and either loads its resolved uri or renders its inline HTML. When no
 * document comes back, it shows the returned message as a toast. The chrome client drives the
 * progress bar from page-load progress.
 */
package com.talralio.apartmentsabc.activity.wiki;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.wiki.WikiDoc;
import com.talralio.common.listener.wiki.OnGetWikiDocListener;

import unnamed.ApiUrls;
import unnamed.WebSettingsHelper;

public class WikiDocActivity extends MyActivity {

    private WikiApi api;
    private ProgressBar progressBar;
    private WebView mWebView;

    @Override
    public int setLayoutId() {
        return R.layout.activity_wiki_doc;
    }

    @Override
    public void initData() {
        showLoading(true);
        // Falls back to type 0 when the extra is missing. initData uses api and mWebView, which
        // initView creates, so initView must run first.
        int doc_type = getIntent().getIntExtra("wiki_doc_type", 0);
        api.getWikiDoc(doc_type, new OnGetWikiDocListener() {
            @Override
            public void onGetWikiDoc(WikiDoc doc, String msg) {
                if (doc != null) {
                    // A non-empty uri wins over content. The uri is passed through
                    // ApiUrls.getUploadUrl to build the full address before loading.
                    if (!TextUtils.isEmpty(doc.getUri())) {
                        mWebView.loadUrl(ApiUrls.getUploadUrl(doc.getUri()));
                    } else {
                        // With no base URL and no history URL, the content string is rendered
                        // directly as UTF-8 HTML.
                        mWebView.loadDataWithBaseURL(null, doc.getContent(), "text/html", "utf-8", null);
                    }
                } else {
                    showToast(msg);
                }
                // The loading indicator started above is dismissed on both the document and the
                // error path.
                disLoading();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        progressBar = findViewById(R.id.progressBar);
        api = new WikiApi(this);
        mWebView = findViewById(R.id.mWebView);
        // The helper supplies the base settings, and the following calls add to or override them.
        WebSettings settings = WebSettingsHelper.getInstance().initWebSettings(this, mWebView);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDisplayZoomControls(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden only when progress reaches exactly 100. For example, 40 keeps
                // it visible and filled to 40.
                progressBar.setVisibility((newProgress == 100) ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default result lets the WebView load each link itself instead of
                // handing it elsewhere.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }
}
