/*
 * Shows an explanation web page in a WebView, with a progress bar tracking the load. The view step
 * binds fields, styles the status bar, sets the title and configures the WebView settings; the
 * data step starts loading the fixed page; the listener step attaches the progress and navigation
 * clients.
 */
package com.talralio.apartmentsabc.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.WebSettingsHelper;

/**
 * A4纸宽与小纸宽的区别说明页
 */

public class DeviceExplainActivity extends BaseActivity {

    @BindView(R.id.home_header_view)
    HomeHeaderView mHomeHeaderView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.webViewClockwork)
    WebView mWebView;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, DeviceExplainActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_device_explain;
    }

    @Override
    public void initData() {
        mWebView.loadUrl("https://www.vendor.example/ccm/A4Difference.html");
    }


    @Override
    public void initListener() {
        //设置webview状态监听
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar shows for any progress below 100 and hides at 100, so a later load shows
                // it again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);

            }
        });
        // Both overloads return the base class result, so pages and links open inside this WebView
        // instead of being handed to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mHomeHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // The title goes through Html.fromHtml so the header receives a Spanned rather than a
        // plain string.
        Spanned spanned_title = Html.fromHtml("A4纸宽&小纸宽的区别");
        mHomeHeaderView.setTitle(spanned_title);
        // The helper supplies the base settings; the lines below override only the listed options
        // on the returned settings.
        WebSettings webSettings = WebSettingsHelper.getInstance().init(this, mWebView);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // 自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setAllowFileAccess(true);
        // Wide viewport together with overview mode makes a page laid out wider than the screen
        // start zoomed out to fit its width.
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
    }

}
