/*
 * Shows a fixed web page of C50 rights inside a WebView, under a status bar that this screen
 * colours itself. initView binds the views, adds top padding equal to the status bar height,
 * configures the WebView, and ties page-load progress to a progress bar. initData then loads the
 * page, so it relies on initView having run first. The back view closes the screen after a
 * fast-tap check.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.ClickUtils;
import unnamed.WebSettingsHelper;

public class C50ControlInterestsActivity extends BaseActivity {

    @BindView(R.id.root_view)
    FrameLayout mRootView;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private Unbinder mUnbinder;

    public static void launch(Context context) {
        Intent intent = new Intent(context, C50ControlInterestsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_c50_control_interests;
    }

    @Override
    public void initData() {
        // 加载地址
        mWebView.loadUrl("https://www.printer-vendor.example/c50/");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        // 状态栏字体颜色处理
        ImmersionBar.with(this).titleBar(mRootView).statusBarColor(R.color.common_app_colorAccent).statusBarDarkFont(false).fitsSystemWindows(false).init();

        // Because fitsSystemWindows is false, the content would sit under the status bar; this
        // padding pushes it down by exactly the bar's height.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);

        // 设置边距，顶部留出状态栏高度
        mRootView.setPadding(0, statusBarHeight, 0, 0);

        // 设置webView属性
        WebSettingsHelper.getInstance().initWebView(this, mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // The bar stays visible at every progress value below 100 and hides only at 100.
                progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(progress);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @OnClick(R.id.ai_img_back)
    public void onViewClick(View view) {
        // A fast repeated tap is ignored, so finish runs once per deliberate tap.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        finish();
    }
}
