package com.talralio.apartmentsabc.views.web;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talralio.apartmentsabc.BaseActivity;

/**
 * Shows a web page: "web_url" is loaded, or else the HTML of "web_content"; "activity_title"
 * is the window title.
 */
public class WebActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    public int setLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("activity_title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("web_url");
        String content = getIntent().getStringExtra("web_content");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else if (!TextUtils.isEmpty(content)) {
            mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
