/*
 * Loads a web page into a WebView under a header bar. initView reads the URL, an optional token
 * and an optional share code from the launching intent and appends the token and code as query
 * parameters. It then calls initViewListener, which sets up the clients and settings and loads
 * that URL. While the page runs, its title fills the header, the progress bar follows loading, and
 * a load error swaps the WebView for an empty view. The back key and the header's back button step
 * back through web history before closing. Page script reaches this activity as "android" through
 * navigationBack and jsCallAndroid, and the isClickHistoryBack flag makes the next finished load
 * call the page's own navigationBack() function.
 */
package com.talralio.apartmentsabc.relationship.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.gyf.barlibrary.ImmersionBar;

import org.json.JSONObject;

/**
 * Implements the header's left-click callback with a plain finish, but initListener registers a
 * separate anonymous listener that tries web history first.
 */
public class H5WebViewActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {

    @BindView(R.id.header_v)
    HomeHeaderView mHeaderView;
    @BindView(R.id.home_point_layout)
    LinearLayout mPointView;
    @BindView(R.id.pb_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.tv_err_tip)
    TextView mTvTip;

    /**
     * Starts as the "webview_url" extra and gets token and code parameters appended in initView;
     * initViewListener loads it once.
     */
    private String serverUrl;
    private String mToken;//登录token
    private String mCode;//分享的id
    private String mShareUrl;
    private String mShareText;
    private String mShareTitle;

    private Unbinder unbinder;
    /**
     * onPageFinished reads and clears this, so setting it affects exactly one later page load.
     */
    private boolean isClickHistoryBack = false;

    @Override
    public int setLayoutId() {
        return R.layout.activity_h5_webview;
    }

    /**
     * Passes a token as well; initView appends the token and the code only when each is non-empty.
     */
    public static void newInstance(Context context, String url, String token,String code) {
        Intent intent = new Intent(context, H5WebViewActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("share_code", code);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    /**
     * Sets no "token" extra, so getStringExtra returns null in initView and no token parameter is
     * added.
     */
    public static void newInstance(Context context, String url, String code) {
        Intent intent = new Intent(context, H5WebViewActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("share_code", code);
        context.startActivity(intent);
    }

    /**
     * Shows the title of the current back/forward entry and leaves the header unchanged when there
     * is none. Concatenating with "" turns a null title into the text null.
     */
    private void getWebTitle(){
        WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
        WebHistoryItem mCurrentUrl = mWebBackForwardList.getCurrentItem();
        if (mCurrentUrl != null) {
            mHeaderView.setTitle("" + mCurrentUrl.getTitle());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Goes back one page in web history when there is one, and only closes the activity on the
        // first page. This matches onKeyDown.
        mHeaderView.setOnHomeHeadLeftClickListener(new HomeHeaderView.OnHomeHeadLeftClickListener() {
            @Override
            public void onLeftClick() {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Must run after serverUrl is complete, because it ends by loading it. The order is clients,
     * then the JavaScript bridge, then settings, then clearing state, then the load.
     */
    @SuppressLint("JavascriptInterface")
    private void initViewListener() {
        //设置WebViewClient监听网页的加载过程
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs the page's navigationBack() script after the load and then clears the flag,
                // so a single set produces a single call.
                if (getClickHistoryBack(H5WebViewActivity.this)){
                    mWebView.loadUrl("javascript:navigationBack()");
                    setClickHistoryBack(H5WebViewActivity.this, false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                emptyView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Keeps the header in step with each page's title. A null title is shown as the
                // text null.
                mHeaderView.setTitle("" + title);
            }

            @Override
            public void onHideCustomView() {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides. Any lower value, for example 40, makes the bar visible and
                // sets it to 40.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
        //向网页暴露 android 接口
        mWebView.addJavascriptInterface(H5WebViewActivity.this, "android");
        // JavaScript and DOM storage are on so the page can run and use the "android" bridge.
        // Pages loaded from file URLs may not read other files or reach other origins.
        // LOAD_NO_CACHE makes every load go to the network.
        WebSettings websettings = mWebView.getSettings();
        // 不支持多窗口
        websettings.setSupportMultipleWindows(false);
// 设置可以访问文件
        websettings.setAllowFileAccess(true);
        websettings.setAllowFileAccessFromFileURLs(false);
        websettings.setAllowUniversalAccessFromFileURLs(false);
// 设置支持缩放
        websettings.setSupportZoom(true);
        //自适应屏幕
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
// 设置出现缩放工具
        websettings.setBuiltInZoomControls(true);
        websettings.setUseWideViewPort(true);
        websettings.setDomStorageEnabled(true); //开启 DOM storage API 功能
        websettings.setJavaScriptEnabled(true); //启用支持javascript
        websettings.setGeolocationEnabled(true); //启用地理定位
        websettings.setDatabaseEnabled(false); // 关闭数据库
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        websettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        System.currentTimeMillis();
        // Clearing history before the first load makes canGoBack false on the first page, so the
        // first back press closes the activity.
        mWebView.clearHistory();
        mWebView.clearFormData();
        //加载需要显示的网页
        mWebView.loadUrl(serverUrl);

        // Cookies are synced after the load has been queued.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Takes the activity as a parameter; onPageFinished passes the enclosing instance.
     */
    public static boolean getClickHistoryBack(H5WebViewActivity activity){
        return activity.isClickHistoryBack;
    }
    public static void setClickHistoryBack(H5WebViewActivity activity,boolean mIsClickHistoryBack){
        activity.isClickHistoryBack = mIsClickHistoryBack;
    }

    @Override
    public void initView() {
        // The null check stops a repeated initView from binding the views twice.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this).titleBar(mHeaderView).statusBarDarkFont(true).fitsSystemWindows(true).init();
        serverUrl = getIntent().getStringExtra("webview_url");
        mToken = getIntent().getStringExtra("token");
        if (!TextUtils.isEmpty(mToken)){
            if (serverUrl.endsWith( "/?")){
                serverUrl += "token=" + mToken;
            }else if (serverUrl.contains("?")){
                serverUrl += "&token=" + mToken;
            }else {
                serverUrl += "?token=" + mToken;
            }
        }
        mCode = getIntent().getStringExtra("share_code");
        if (!TextUtils.isEmpty(mCode)){
            if (serverUrl.endsWith( "/?")){
                serverUrl += "code=" + mCode;
            }else if (serverUrl.contains("?")){
                serverUrl += "&code=" + mCode;
            }else {
                serverUrl += "?code=" + mCode;
            }
        }
        initViewListener();
        // This is the message shown in the empty view after a load error.
        mTvTip.setText("当前网络异常哦～");
    }

    @JavascriptInterface
    public void jsCallAndroid(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    String type = jsonObj.getString("type");

                    if (TextUtils.isEmpty(type)) return;
                } catch (Exception e) {
                }
            }
        });
    }

    @JavascriptInterface
    public void navigationBack(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Loads the data URI of a new intent into the existing WebView only when it is http or
        // https. Intents with no data or with other schemes are ignored.
        if (intent != null && mWebView != null && intent.getData() != null) {
            String scheme = intent.getData().getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                mWebView.loadUrl(intent.getData().toString());
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The WebView is destroyed before super.onDestroy runs.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when web history can go back. Otherwise the default handling
        // applies, which normally closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键，webView可以返回
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();//返回上一页面
                return true;//代表可以返回上一级
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {//否则不监听
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    int mUploadSize = 0;

}
