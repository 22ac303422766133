/*
 * Shows a web page in a WebView full screen under a header bar: launcher() puts the title and URL
 * into the Intent, initView() reads them and configures the WebView, and initData() loads the
 * page. Page events update the progress bar and, when no title was passed, the header text.
 * Entering or leaving a page's full-screen video swaps the WebView for a video container and flips
 * the screen orientation. onConfigurationChanged then sets or clears the window's full-screen
 * flags. The header's left button and the back key both step back through web history before
 * closing the screen.
 */
package com.talralio.apartmentsabc.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.Logger2;
import unnamed.WebSettingsHelper;

public class RecreationCenterDetailsActivity extends MyActivity {
    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.fl_video_container)
    FrameLayout mFlVideoContainer;
    /**
     * Empty string, never null, once initView() has run; initData() loads nothing when it is
     * empty.
     */
    private String mUrl;
    /**
     * Title from the Intent; when it is empty the page's own title may be shown instead (see
     * onReceivedTitle).
     */
    private String mTitle;
    private Unbinder mUnbinder;

    /**
     * The extra keys "title" and "URL" must match the ones initView() reads.
     */
    public static void launcher(Context context, String title, String Url) {
        Intent intent = new Intent(context, RecreationCenterDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("URL", Url);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_recreation_center_details;
    }

    @Override
    public void initData() {
        // Depends on initView() having already filled mUrl, so initView() must run before
        // initData().
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(new HomeHeaderView.OnHomeHeadLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Moves back in web history while there is any; only when history is empty does it
                // force portrait and close, the same rule the back key follows in onKeyDown.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        // Binding must come first, since every later use of mHeaderView, mWebView and the other
        // bound views needs the fields filled.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(R.id.header_view).statusBarDarkFont(true).init();
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
            mHeaderView.setTitle(mTitle);
            mUrl = intent.getStringExtra("URL");
        }
        // Turns a missing or null URL into "" so later code sees a non-null value.
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = "";
        }
        // Shared base settings come from the helper, and the calls below override or extend them
        // for this page.
        WebSettings mWebSettings = WebSettingsHelper.getInstance().initWebSettings(this, mWebView);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        //隐藏webview缩放按钮
        mWebSettings.setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Undoes onShowCustomView: fullScreen() flips the orientation back, the WebView
            // returns, and the video container is emptied so the next video starts from a clean
            // container.
            @Override
            public void onHideCustomView() {
                //横竖屏
                fullScreen();
                mWebView.setVisibility(View.VISIBLE);
                mFlVideoContainer.setVisibility(View.GONE);
                mFlVideoContainer.removeAllViews();
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar stays visible until the page reports 100, so a load that stalls at 99
                // keeps it on screen.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title passed in the Intent always wins; a page title is used only if it is
                // non-empty and does not start with "http", so a bare URL never shows as the
                // title.
                if (TextUtils.isEmpty(mTitle)) {
                    if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                        mHeaderView.setTitle(title);
                    }
                }
            }

            // The WebView's full-screen view, such as a playing video, is placed into
            // mFlVideoContainer and the WebView is hidden until onHideCustomView.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                //横竖屏
                fullScreen();
                mWebView.setVisibility(View.GONE);
                mFlVideoContainer.setVisibility(View.VISIBLE);
                mFlVideoContainer.addView(view);
                super.onShowCustomView(view, callback);
            }

        });
        // Every override only calls the default behaviour, so links open inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Toggles on the current orientation: portrait requests landscape, anything else requests
     * portrait, so the show and hide callbacks undo each other.
     */
    private void fullScreen() {
        int mOrientation = this.getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Logger2.d("横屏");
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Logger2.d("竖屏");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //设置全屏显示
        switch (newConfig.orientation) {
            // Landscape hides the status bar and portrait brings it back; both flags are swapped
            // so they never conflict.
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed before unbind() runs, because unbinding sets mWebView to null.
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here: it walks web history or closes the screen, and
        // super is never reached for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
