/*
 * Runs an in-app web authorization for one of two cloud-storage services and stores the
 * credentials it gets. launch passes a type and a save flag. initData picks the title and builds
 * the start URL: a Baidu implicit-grant OAuth URL, or, for type 10004, a connection page carrying
 * a freshly made uuid. It then wipes WebView cache, history, form data, cookies and web storage
 * before loading that URL. The WebViewClient watches navigations: a Baidu callback with an
 * access_token is parsed and saved under KEY_HP_BAIDU_INFO, while reaching the 10004 redirect URL
 * asks HpApi for a token, which comes back through onYiDongAccessTokenCallback and is saved under
 * KEY_HP_YIDONG_INFO. The title text doubles as the flow state that the back and close handlers
 * read.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.hp.BaiDuInfoBean;
import com.talralio.common.bean.hp.YiDongInfoBean;
import com.talralio.common.listener.OnHpCommonListener;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.ApiUrls;
import unnamed.Base64Utils;
import unnamed.DateUtil2;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.WebSettingsHelper;

/**
 * description：惠普云盘授权界面
 */
public class HpAuthWebActivity extends BaseActivity implements OnHpCommonListener {

    @BindView(R.id.rootView)
    FrameLayout mRootView;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.llAuth)
    LinearLayout mLlAuth;

    @BindView(R.id.process)
    ProgressBar mProgressBar;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.llAuthSuccess)
    LinearLayout mLlAuthSuccess;

    @BindView(R.id.tvAuthSuccess)
    TextView mTvAuthSuccess;

    private WebSettings mWebSettings;

    private HpApi mHpApi;

    /**
     * Made in initData for type 10004 and used twice: in the start URL and in
     * getYiDongAccessToken, so the token request names the same session the page opened. Stays
     * null in the Baidu flow.
     */
    private String mYiDongUuid;

    /**
     * Read from the save_status extra, default true. It only decides whether leaving after a
     * success posts EVENT_YIDONG_AUTH_SUCCESS.
     */
    private boolean isSave;

    private Unbinder mUnbinder;

    @Override
    public int setLayoutId() {
        return R.layout.activity_hp_web_auth;
    }

    /**
     * Type 10004 selects the YiDong flow. Any other value selects Baidu, and so does a missing
     * extra, which initData reads as 10005.
     */
    public static void launch(Context context, int type, boolean isSave) {
        Intent intent = new Intent(context, HpAuthWebActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("save_status", isSave);
        context.startActivity(intent);
    }


    /**
     * Removes cookies and web storage so the login page opens without an earlier session. The
     * newer removeAllCookies/flush pair runs first; if it throws, the older removeAllCookie/sync
     * pair runs instead. Each failure is only printed, so loading still goes ahead.
     */
    private void clearCookies() {
        try {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            try {
                cookieManager.removeAllCookies(null);
                CookieManager.getInstance().flush();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    cookieManager.removeAllCookie();
                    CookieSyncManager.getInstance().sync();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // The default of 10005 sends a launch without the extra to the Baidu branch. mHpApi is
        // created only for 10004, and only the 10004 redirect branch below uses it.
        int version = getIntent().getIntExtra("type", 10005);
        isSave = getIntent().getBooleanExtra("save_status", true);
        if (version == 10004) {
            mTvTitle.setText("与中国移动云盘连接");
            mHpApi = new HpApi(this);
        } else {
            mTvTitle.setText("与百度网盘连接");
        }

        String loadUrl;

        mWebSettings = WebSettingsHelper.getInstance().initSettings(this, mWebView);
        // With LOAD_NO_CACHE the page is fetched fresh rather than served from the WebView cache,
        // which matches the clearing done just before loading.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getBackground().setAlpha(2);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is shown with the current percentage during loading and hidden at 100,
                // so a finished page has no bar over it.
                try {
                    if (newProgress == 100) {
                        /*取消进度条*/
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the part before '#' is logged, because in the Baidu flow the fragment
                // carries the access token.
                int hashIndex = url.indexOf('#');
                Logger2.log("url = " + (hashIndex >= 0 ? url.substring(0, hashIndex) : url));
                // With response_type=token, Baidu returns the token in the URL fragment. Either
                // the configured callback or Baidu's own login_success page ends the flow, and it
                // counts as completion only when an access_token is present.
                if (url.startsWith(ApiUrls.getBaiduCallbackUrl()) || url.contains("openapi.baidu.com/oauth/2.0/login_success")) {
                    try {
                        // Example: ...#access_token=abc&expires_in=2592000 splits into
                        // access_token=abc and expires_in=2592000, giving token abc and expiry
                        // 2592000. A URL without '#' makes urls[1] throw; the outer catch swallows
                        // it, so nothing is saved and the views stay as they were.
                        String[] urls = url.split("#");
                        BaiDuInfoBean bean = new BaiDuInfoBean();
                        boolean hasToken = false;
                        String[] params = urls[1].split("&");
                        for (String param : params) {
                            if (param.contains("expires_in")) {
                                String[] keyValue = param.split("=");
                                try {
                                    bean.setExpires_in(Integer.parseInt(keyValue[1]));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (param.contains("access_token")) {
                                String[] keyValue = param.split("=");
                                try {
                                    bean.setToken(keyValue[1]);
                                    hasToken = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The success views and the saved bean, stamped with the current time,
                        // appear only when a token was parsed. A callback without one, such as an
                        // error redirect, changes nothing.
                        if (hasToken) {
                            mLlAuth.setVisibility(View.GONE);
                            mLlAuthSuccess.setVisibility(View.VISIBLE);
                            mTvTitle.setText("授权成功");
                            bean.setSaveTime(System.currentTimeMillis());
                            PreferenceStore.saveObject(HpAuthWebActivity.this, "KEY_HP_BAIDU_INFO", bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith(ApiUrls.getCloud139HomeUrl())) {
                    showLoading(false);
                    mLlAuth.setVisibility(View.GONE);
                    mHpApi.getYiDongAccessToken(mYiDongUuid, HpAuthWebActivity.this);
                }

                // Returns the default result, so the WebView still loads each URL itself,
                // including the callbacks handled above.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logger2.log("onReceivedError");
                super.onReceivedSslError(view, handler, error);
            }

        });

        /*中国移动云盘授权地址*/
        if (version == 10004) {
            String versionName = AppHelper.getVersionCodeString(this);
            // Source for the uuid: a fixed prefix, the current time to the millisecond (17 digits
            // from yyyyMMddHHmmssSSS) and random digits, so each launch gets a new value. Line
            // breaks are removed from the Base64 text so it fits in one query parameter.
            String str = "YOUR_APP_ID_" + DateUtil2.formatNow("yyyyMMddHHmmssSSS") + PrinterHelper.getInstance().createRandomDigits();
            Logger2.log("str = " + str);
            mYiDongUuid = Base64Utils.encode(str.getBytes()).replace("\n", "");
            loadUrl = "https://miniapp.yun.139.com/middle/index.html#/middlePage?pageType=3&deviceId=YOUR_DEVICE_ID" +
                    "&appId=YOUR_APP_ID&appKey=YOUR_APP_KEY&appTitle=示例应用&version=" +
                    versionName + "&uuid=" + mYiDongUuid + "&redirectUrl=" + ApiUrls.getCloud139HomeUrl();
        } else {
            loadUrl = "https://openapi.baidu.com/oauth/2.0/authorize?response_type=token&display=mobile&client_id=YOUR_BAIDU_CLIENT_ID&redirect_uri=" + ApiUrls.getBaiduCallbackUrl() + "&scope=basic,netdisk";
        }
        Logger2.log("url = " + loadUrl);
        /*清除缓存*/
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearFormData();
        clearCookies();
        /*加载建立*/
        mWebView.loadUrl(loadUrl);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        // Binds the @BindView fields and the @OnClick handler. The Unbinder is kept so onDestroy
        // can release the bindings.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar
                .with(this)
                .titleBar(mRootView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    @OnClick({R.id.imgBack, R.id.tvAuthSuccess})
    public void onViewClick(View view) {
        // Rapid repeat taps are dropped before any state is read.
        if (ClickUtils.isFastClick(view))
            return;
        int machineType = AppHelper.getMachineType(this);

        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.tvAuthSuccess:
                // Only machine type 0 records an outcome, and the title text decides it. A success
                // title with isSave posts EVENT_YIDONG_AUTH_SUCCESS. A title still showing the
                // 10004 connect text, meaning the user left before success, turns
                // KEY_NAME_AUTO_SAVE_CMB off. The Baidu success also sets the success title, so it
                // posts the event too. Other machine types just finish.
                if (machineType == 0) {
                    if ("授权成功".equals(mTvTitle.getText().toString()) && isSave) {
                        IEventBus.post(new EventBusEntity("EVENT_YIDONG_AUTH_SUCCESS"));
                    } else if ("与中国移动云盘连接".equals(mTvTitle.getText().toString())) {
                        PreferenceStore.putBoolean(this, "KEY_NAME_AUTO_SAVE_CMB", false);
                    }
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackClick() {
        // Same title-based rule as onViewClick, so both ways out record the same outcome. Keep the
        // two in step when changing either.
        if (AppHelper.getMachineType(this) == 0) {
            if ("授权成功".equals(mTvTitle.getText().toString()) && isSave) {
                IEventBus.post(new EventBusEntity("EVENT_YIDONG_AUTH_SUCCESS"));
            } else if ("与中国移动云盘连接".equals(mTvTitle.getText().toString())) {
                PreferenceStore.putBoolean(this, "KEY_NAME_AUTO_SAVE_CMB", false);
            }
        }
        super.onBackClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after super.onDestroy. Unbinding a second time throws
        // IllegalStateException.
        mUnbinder.unbind();
    }

    @Override
    public void onYiDongAccessTokenCallback(YiDongInfoBean yiDongInfoBean, String msg) {
        try {
            if (yiDongInfoBean != null) {
                mTvTitle.setText("授权成功");
                mLlAuthSuccess.setVisibility(View.VISIBLE);
                yiDongInfoBean.setSaveTime(System.currentTimeMillis());
                PreferenceStore.saveObject(HpAuthWebActivity.this, "KEY_HP_YIDONG_INFO", yiDongInfoBean);
                disLoading();
            } else {
                if (!TextUtils.isEmpty(msg))
                    showToast(msg);
                disLoading();
            }
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }
}
