/*
 * Shows a web page in a WebView under a header bar, with a progress bar tracking the load; the
 * page address comes from ApiUrls.getCanUseListUrl. initData and initListener use fields that are
 * bound in initView, so initView must run before them. Both the header's left button and the
 * hardware back key go through onLeftClick. That method steps back through WebView history and
 * only closes the activity when there is no page left to go back to.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.ApiUrls;
import unnamed.WebSettingsHelper;

public class BoxPrintListActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {

    /**
     * Starts the screen with a plain Intent, since it reads no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, BoxPrintListActivity.class));
    }

    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    private Unbinder mUnbinder;

    @Override
    public int setLayoutId() {
        return R.layout.activity_box_print_list;
    }

    @Override
    public void initData() {
        mWebView.loadUrl(ApiUrls.getCanUseListUrl());
    }

    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView() {
        // Views must be bound before any field below is touched; the returned Unbinder is kept so
        // onDestroy can release them.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).fitsSystemWindows(true).init();
        WebSettingsHelper instance = WebSettingsHelper.getInstance();
        // Starts from the helper's shared settings and then overrides single options for this
        // page.
        WebSettings settings = instance.initWebSettings(this, mWebView);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        // Wide viewport together with overview mode makes the page fit the screen width instead of
        // rendering at desktop scale.
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        mWebView.setDrawingCacheEnabled(true);
        mWebView.buildDrawingCache();
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides once progress reaches 100 and shows again for any lower value, so
                // at 40 it is visible at 40% and a new navigation brings it back.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy to free its resources; the null checks
        // cover a screen closed before initView ran.
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    public void onLeftClick() {
        // After following one link, the first press returns to the list page and the second press
        // closes the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through onLeftClick so both back paths behave the
        // same; other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLeftClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
