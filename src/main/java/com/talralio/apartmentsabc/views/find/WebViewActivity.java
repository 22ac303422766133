/*
 * Shows a web page in a WebView chosen by the "web_type" intent extra. The value "100" loads a
 * fixed print-service page directly. Other values set a header title and post a request for a link
 * set, and find then picks which link from the response is loaded. initView binds the views, sets
 * the title and configures the WebView; initData starts the load and relies on headView and
 * webview already being bound. Certain link clicks are handed to other apps through ACTION_VIEW
 * intents instead of loading in place, and the back key and the header's left button share one
 * history-aware handler.
 */
package com.talralio.apartmentsabc.views.find;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.system.HtmlBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.WebSettingsHelper;

/**
 * 网页展示页面
 */
public class WebViewActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {

    //请求的类型
    private String find;
    private WebView webview;
    private HomeHeaderView headView;

    /**
     * Shows page-load progress; it is driven by the WebChromeClient set up in initWeb.
     */
    private ProgressBar progressBar;

    /**
     * Opens this app's listing in one specific store app by naming its activity explicitly. If
     * that package is not installed, only a toast is shown, and any exception from the launch is
     * printed rather than thrown.
     */
    private void openAppTreasure() {
        try {
            if (AppHelper.isPackageInstalled(this, "com.tencent.android.qqdownloader")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The market URI is built from getPackageName, so the store opens this app's own
                // listing whatever the build's package is.
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                intent.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                showToast("请先安装应用宝");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands url to whichever app handles ACTION_VIEW for it. A null context or url does nothing,
     * and a failure to start an activity, such as no handler for the scheme, is caught and
     * printed.
     */
    private void openSendWeibo(Activity mContext, String url) {
        if (mContext == null) {
            return;
        }
        if (url == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }

    /**
     * Fetches the link set for the current language, and find picks which link is loaded. The
     * loading indicator is shown before the request and hidden in onSuccess or onError.
     */
    private void post() {
        showLoading(false);
        OkGo.<String>post(ApiUrls.setIndex)
                .tag(this)
                .params("lang_type", MyApplication.getDefaultState())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The callback can arrive after the user has left, so a finishing activity
                        // skips all UI work, including hiding the loading indicator.
                        if (isFinishing()) {
                            return;
                        }
                        disLoading();
                        // Only successful responses are parsed, and a null parse result loads
                        // nothing, leaving the WebView blank.
                        if (response.isSuccessful()) {
                            Logger2.d("tag", response.body());
                            HtmlBean htmlBean = JsonUtils.fromJson(response.body(), HtmlBean.class);
                            if (htmlBean != null) {
                                // "1" maps to the mall link, "2" to wechat and "3" to weibo; any
                                // other value, including "" or "100", loads the official link.
                                if ("1".equals(find)) {
                                    setWebView(htmlBean.getData().getMall());
                                } else if ("2".equals(find)) {
                                    setWebView(htmlBean.getData().getWechat());
                                } else if ("3".equals(find)) {
                                    setWebView(htmlBean.getData().getWeibo());
                                } else {
                                    setWebView(htmlBean.getData().getOfficial_link());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (isFinishing()) {
                            return;
                        }
                        disLoading();
                    }

                });
    }

    /**
     * A null or empty URL is ignored, so whatever page is already shown stays.
     */
    private void setWebView(String url) {
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void initData() {
        // Re-reads the extra without defaulting it to "". A null value still reaches the final
        // else branch, because "1".equals(null) is false.
        find = getIntent().getStringExtra("web_type");
        if ("100".equals(find)) {
            //照片打印
            headView.setTitle("照片打印");
            // This page loads at once without the server request that the other types make.
            String url = "https://print-service.example/hc/index.html#/photoIndex2";
            setWebView(url);
        } else {
            if ("1".equals(find)) {
                headView.setTitle(R.string.find_title_03);
            } else if ("2".equals(find)) {
                headView.setTitle(R.string.find_title_02);
            } else if ("3".equals(find)) {
                headView.setTitle(R.string.find_title_01);
            } else {
                headView.setTitle(R.string.setting_reference);
            }
            post();
        }
    }

    @Override
    public void initListener() {
        headView.setOnHomeHeadLeftClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {
        // Starts from the shared helper's settings and then forces JavaScript and DOM storage on.
        // LOAD_NO_CACHE makes every load come from the network.
        WebSettings settings = WebSettingsHelper.getInstance().initSettings(WebViewActivity.this, webview);
        // 启用支持javascript
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.requestFocus();
        // 显示加载进度
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // The bar stays visible below 100. For example, 40 shows it filled to 40, and 100
                // hides it.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("sinaweibo")) {
                    openSendWeibo(WebViewActivity.this, url);
                    return true;
                } else if (url.startsWith("tmast://appdetails?pname=com.talralio.apartmentsabc")) {
                    //进入应用宝
                    openAppTreasure();
                    return true;
                } else if (url.startsWith("https://a.app.qq.com/o/simple.jsp?pkgname=com.talralio.apartmentsabc")) {
                    //跳转应用宝下载二维码
                    openSendWeibo(WebViewActivity.this, url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Request-based callback. It reads the URL from the request and checks only the
                // two store links; every other URL, including the sinaweibo scheme, gets the
                // default handling.
                String url = webResourceRequest.getUrl().toString();
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }
                if (url.startsWith("tmast://appdetails?pname=com.talralio.apartmentsabc")) {
                    //进入应用宝
                    openAppTreasure();
                    return true;
                } else if (url.startsWith("https://a.app.qq.com/o/simple.jsp?pkgname=com.talralio.apartmentsabc")) {
                    //跳转应用宝下载二维码
                    openSendWeibo(WebViewActivity.this, url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void initView() {
        // progressBar is bound from the view with id recyclelist.
        progressBar = findViewById(R.id.recyclelist);
        headView = findViewById(R.id.headView);
        webview = findViewById(R.id.webview);
        headView.setOnHomeHeadLeftClickListener(this);
        // find is defaulted to "" here, so the equals checks and onLeftClick always see a non-null
        // value.
        find = getIntent().getStringExtra("web_type");
        if (TextUtils.isEmpty(find)) {
            find = "";
        }
        if ("1".equals(find)) {
            headView.setTitle(R.string.find_title_03);
        } else if ("2".equals(find)) {
            headView.setTitle(R.string.find_title_02);
        } else if ("3".equals(find)) {
            headView.setTitle(R.string.find_title_01);
        } else if ("100".equals(find)) {
            //照片打印
            headView.setTitle("照片打印");
        } else {
            headView.setTitle(R.string.setting_reference);
        }
        // initWeb runs after the findViewById calls because it uses webview and progressBar.
        initWeb();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through onLeftClick so it walks the web history the same way the header
        // button does; any other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLeftClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onLeftClick() {
        // Type "2" closes the screen on the first back press without walking web history. Other
        // types step back through the WebView's history and call doBack only when none is left.
        if ("2".equals(find)) {
            doBack();
        } else {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                doBack();
            }
        }
    }
}
