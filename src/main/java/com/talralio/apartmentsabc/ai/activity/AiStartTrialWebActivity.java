/*
 * Shows a trial web page in a WebView with a banner strip and an "open class" button that sends
 * the user to phone verification or the opened main screen. initView builds the page URL, then
 * initViewListener sets up the WebView and loads it, then a banner request is made. Page scripts
 * call back through the "android" object: jsCallAndroid opens the dialer for "tel" messages and
 * navigationBack steps the web history back. The button either runs bindCheck at once or sets
 * isGoLogin and shows the login popup, and onLoginSuccess uses that flag to run the same bindCheck
 * later. isClickHistoryBack is shared between its static accessors and onPageFinished, which acts
 * on it once and resets it.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.AiHomeConner;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.BannerBean;
import com.talralio.common.bean.ai.BindCheckEntity;
import com.talralio.common.bean.ai.JsTipBean;
import com.talralio.common.listener.ai.OnBannerListener;
import com.talralio.common.listener.ai.OnBindCheckListener;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

import unnamed.AiWebPageType;
import unnamed.ClickUtils;

public class AiStartTrialWebActivity extends MyActivity implements OnBindCheckListener, OnBannerListener {
    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.toolbar)
    View mToolbar;
    @BindView(R.id.homeconner)
    AiHomeConner mHomeConner;
    @BindView(R.id.point_view)
    LinearLayout mPointView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.ll_base_empty_container)
    View emptyView;
    @BindView(R.id.tv_base_error_tip)
    TextView mTvTip;
    /**
     * Created in initView with this activity as context; its banner and bindCheck results come
     * back through onBannerCallback and onBindCheckCallback.
     */
    private AiApi mAiApi;

    /**
     * Starts the activity with no extras, so mCode stays null and no code query is added to the
     * URL.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, AiStartTrialWebActivity.class);
        context.startActivity(intent);
    }

    private Unbinder unbinder;
    private String serverUrl;
    /**
     * Share code from the intent; it is added as a "code" query only when the URL ends in ".html".
     */
    private String mCode;
    /**
     * When true, the next page that finishes loading runs the page's own navigationBack() script
     * once, and the flag is then cleared.
     */
    private boolean isClickHistoryBack = false;

    public static boolean getClickHistoryBack(AiStartTrialWebActivity webActivity) {
        return webActivity.isClickHistoryBack;
    }

    public static void setClickHistoryBack(AiStartTrialWebActivity webActivity, boolean isClickHistoryBack) {
        webActivity.isClickHistoryBack = isClickHistoryBack;
    }

    @Override
    public int setLayoutId() {
        return R.layout.ai_activity_starttrial_web;
    }

    /**
     * Needs the ButterKnife binding and the final serverUrl first, because it uses mWebView and
     * ends by loading serverUrl.
     */
    @SuppressLint("JavascriptInterface")
    private void initViewListener() {

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clearing the flag right after the script runs keeps later page loads from
                // navigating back again.
                if (getClickHistoryBack(AiStartTrialWebActivity.this)) {
                    mWebView.loadUrl("javascript:navigationBack()");
                    setClickHistoryBack(AiStartTrialWebActivity.this, false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the WebView is hidden and the empty container is shown, which
                // holds the network tip text set in initView.
                emptyView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every navigated URL itself instead of
                // passing it to another app.
                return false;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onHideCustomView() {
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden only at 100. For example, 40 shows the bar filled to 40, and
                // 100 hides it.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

        // Exposes this activity's @JavascriptInterface methods, jsCallAndroid and navigationBack,
        // to page scripts as the global "android".
        mWebView.addJavascriptInterface(this, "android");

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setDatabaseEnabled(false);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached copies.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        System.currentTimeMillis();


        // Clearing history before the first load means navigationBack's canGoBack only counts
        // pages opened in this WebView session.
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.loadUrl(serverUrl);
        // CookieSyncManager needs createInstance before getInstance; sync then writes pending
        // cookies to storage.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }


    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        mAiApi = new AiApi(this);
        serverUrl = getIntent().getStringExtra("webview_url");
        // The URL actually used is AiWebPageType.url, which replaces the value read from the
        // intent on the line before.
        serverUrl = AiWebPageType.url;
        mCode = getIntent().getStringExtra("share_code");
        if (!TextUtils.isEmpty(mCode)) {
            // For example, a URL ending "page.html" with code "ab12" becomes
            // "page.html?code=ab12". A URL with any other ending is left unchanged.
            if (serverUrl.endsWith(".html")) {
                serverUrl = serverUrl + "?code=" + mCode;
            }
        }
        initViewListener();

        // This text is what the empty container shows after onReceivedError.
        mTvTip.setText("当前网络异常哦～");
        mAiApi.banner(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    /**
     * Called from a WebView background thread, so the work is posted to the UI thread. The tag
     * must be JSON with a "type". Only "tel" is handled: its content goes into a dial intent,
     * which opens the dialer with the number filled in but does not place the call. Bad JSON or a
     * missing "type" throws inside the try, so the call does nothing.
     */
    @JavascriptInterface
    public void jsCallAndroid(final String tag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calls are ignored unless the page shown now has the same host as serverUrl.
                if (mWebView == null || !isServerPage(mWebView.getUrl())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(tag);
                    String type = jsonObject.getString("type");
                    if (!TextUtils.isEmpty(type)) {
                        if ("tel".equals(type)) {
                            JsTipBean jsTipBean = new Gson().fromJson(tag, JsTipBean.class);
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + jsTipBean.getContent()));
                            startActivity(intent);
                        }
                    }

                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Returns false when either URL is empty or serverUrl has no host. Only the hosts are
     * compared, ignoring case, so scheme, port and path play no part; hosts "A.test" and "a.test"
     * match.
     */
    private boolean isServerPage(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(serverUrl)) {
            return false;
        }
        String serverHost = Uri.parse(serverUrl).getHost();
        return serverHost != null && serverHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }


    /**
     * Goes back one page only when WebView history exists, and otherwise does nothing; it runs on
     * the UI thread because WebView calls must be made there.
     */
    @JavascriptInterface
    public void navigationBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });
    }


    /**
     * A null result, or is_bind_mobile equal to 0, opens phone verification. Any other value
     * closes this screen and opens AiOpenedMainActivity. The loading shown before bindCheck is
     * dismissed in every branch.
     */
    @Override
    public void onBindCheckCallback(BindCheckEntity bindCheck) {

        if (bindCheck != null) {
            int is_bind_mobile = bindCheck.getIs_bind_mobile();
            bindCheck.getStudent_id();

            if (is_bind_mobile == 0) {
                VerifyPhoneActivity.newInstance(this);
            } else {
                finish();
                AiOpenedMainActivity.newInstance(this);
            }
        } else {
            VerifyPhoneActivity.newInstance(this);
        }
        disLoading();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed before unbind, because unbind sets mWebView to null and the
        // destroy would then be skipped.
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    int mUploadSize = 0;

    @Override
    public void onBannerCallback(List<BannerBean> bannerBeans) {
        // A null or empty list leaves the current banner images unchanged.
        if (bannerBeans != null && bannerBeans.size() > 0) {
            mHomeConner.setBannerImages(bannerBeans);
        }
    }

    /**
     * Set only when the button is clicked with no user id, so only a login started from this
     * screen goes on to the bind check.
     */
    private boolean isGoLogin = false;

    @Override
    public void onLoginSuccess(String userData) {
        super.onLoginSuccess(userData);
        if (isGoLogin) {
            // The flag is cleared before the user-id check. If login gives no id, the user must
            // click the button again.
            isGoLogin = false;
            if (!TextUtils.isEmpty(getUsrId())) {
                showLoading(false);
                mAiApi.bindCheck(this);
            }
        }
    }

    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();
    }


    @OnClick({R.id.aictv_openclass})
    public void onViewClick(View v) {
        // A click that ClickUtils.isFastClick reports as a quick repeat for this id is dropped, so
        // bindCheck or the login popup is not started twice.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.aictv_openclass:
                if (!TextUtils.isEmpty(getUsrId())) {
                    showLoading(false);
                    mAiApi.bindCheck(this);
                } else {
                    isGoLogin = true;
                    loginPopup();
                }
                break;
        }
    }
}
