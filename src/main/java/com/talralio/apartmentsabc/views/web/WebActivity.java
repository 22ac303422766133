package com.talralio.apartmentsabc.views.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;

import unnamed.PrintBitmapManager;

/**
 * Shows a web page: "web_url" is loaded, or else the HTML of "web_content"; "activity_title"
 * is the window title. Started with "group" (the title) and "add_group" (the label of the address
 * button), it is the web print page: the user enters an address, the page loads, and print sends
 * the whole page as one image to the print screen.
 */
public class WebActivity extends BaseActivity {
    private WebView mWebView;
    private EditText etUrl;

    @Override
    public int setLayoutId() {
        // Before any WebView exists, so that the capture for print holds the whole page.
        WebView.enableSlowWholeDocumentDraw();
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        mWebView = findViewById(R.id.webView);
        etUrl = findViewById(R.id.et_url);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_add_url).setOnClickListener(v -> loadTypedUrl());
        findViewById(R.id.btn_print).setOnClickListener(v -> printPage());
    }

    @Override
    public void initData() {
        String group = getIntent().getStringExtra("group");
        String title = getIntent().getStringExtra("activity_title");
        if (TextUtils.isEmpty(title)) {
            title = group;
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        boolean webPrint = !TextUtils.isEmpty(group);
        findViewById(R.id.ll_url_bar).setVisibility(webPrint ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_print).setVisibility(webPrint ? View.VISIBLE : View.GONE);
        String addGroup = getIntent().getStringExtra("add_group");
        if (!TextUtils.isEmpty(addGroup)) {
            ((Button) findViewById(R.id.btn_add_url)).setText(addGroup);
        }
        String url = getIntent().getStringExtra("web_url");
        String content = getIntent().getStringExtra("web_content");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else if (!TextUtils.isEmpty(content)) {
            mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    /** An address without a scheme is taken as https. */
    private void loadTypedUrl() {
        String url = etUrl.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            showToast("请输入网址");
            return;
        }
        if (!url.contains("://")) {
            url = "https://" + url;
        }
        mWebView.loadUrl(url);
    }

    /** The page as one image goes to the print screen, as the other web print pages send it. */
    private void printPage() {
        if (TextUtils.isEmpty(mWebView.getUrl())) {
            showToast("请先打开网页");
            return;
        }
        Bitmap bitmap = ImageUtils.captureView(findViewById(R.id.fl_page));
        if (bitmap == null) {
            return;
        }
        PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
        PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);
        Intent intent = new Intent(this, PrintActivity.class);
        intent.putExtra("threshold_type", 4);
        intent.putExtra("flyod_type", 1);
        intent.putExtra("editModel", 33);
        startActivity(intent);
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
