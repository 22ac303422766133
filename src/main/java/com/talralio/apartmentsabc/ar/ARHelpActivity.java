/*
 * Shows the AR help document in a WebView. initView must run before initData, because initData
 * requests the document through the ARApi created there. The fetched HTML is loaded into the
 * WebView when onGetARHelpDoc is called back. While the page renders, a progress bar tracks it.
 * The header's left button walks back through the WebView history before closing the screen.
 */
package com.talralio.apartmentsabc.ar;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ARApi;
import com.talralio.common.bean.ar.ARHelpDoc;
import com.talralio.common.listener.ar.OnGetARHelpDocListener;

import unnamed.WebSettingsHelper;

/**
 * 帮助界面
 */
public class ARHelpActivity extends MyActivity implements OnGetARHelpDocListener, HomeHeaderView.OnHomeHeadLeftClickListener {

    private WebView webview;
    private ProgressBar progressBar;
    private ARApi api;

    @Override
    public int setLayoutId() {
        return R.layout.activity_ar_help;
    }

    @Override
    public void initData() {
        // The loading indicator stays up until onGetARHelpDoc calls disLoading, whether or not a
        // document came back.
        showLoading(true);
        api.getARHelpDoc(MyApplication.getDefaultState(), this);
    }

    @Override
    public void initListener() {
        findViewById(R.id.head_left_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick();
            }
        });
    }

    @Override
    public void initView() {
        api = new ARApi(this);
        progressBar = findViewById(R.id.progressbar);
        webview = findViewById(R.id.webview);

        WebSettings settings = WebSettingsHelper.getInstance().initWebSettings(this, webview);
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden only when progress reaches 100; any lower value, such as 40,
                // keeps it visible and filled to that amount.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The WebView is released before the superclass teardown; the null check covers the case
        // where initView never assigned it.
        if (webview != null) webview.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetARHelpDoc(ARHelpDoc arHelpDoc) {
        // A null document leaves the WebView blank, but the loading indicator below is still
        // dismissed.
        if (arHelpDoc != null)
            webview.loadDataWithBaseURL(null, arHelpDoc.getContent(), "text/html", "utf-8", null);

        disLoading();
    }

    @Override
    public void onLeftClick() {
        // Links followed inside the help page add history entries, so back first steps through
        // those pages and only closes the screen when none remain.
        if (webview.canGoBack()) {
            webview.goBack();
        } else finish();
    }
}
