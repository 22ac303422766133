/*
 * Shows a device's setup web page inside the app and returns the phone's Wi-Fi to a disconnected
 * state when the screen closes. initView binds the views through ButterKnife and styles the status
 * bar. initData then configures mWebView, installs a chrome client that mirrors the page title and
 * load progress into the header, and a view client that keeps every navigation inside the WebView
 * and decides what happens on certificate errors. It finally loads the fixed local address.
 * initData dereferences the bound views, so it depends on initView's binding having already run.
 * onDestroy requests a Wi-Fi disconnect before releasing the bindings.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.dialog.CustomHpConfigHintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomHpWifiConfigHintPopup;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.Popups.PopupBuilder;
import unnamed.WebSettingsHelper;

public class HpConfigWebActivity extends BaseActivity {
    @BindView(R.id.hp_root_view)
    RelativeLayout mRootView;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.web_view_pb)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    private WebSettings mWebSettings;
    private Unbinder mUnbinder;

    public static void launch(Context context) {
        Intent intent = new Intent(context, HpConfigWebActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The helper returns the settings object of mWebView. Wide viewport together with overview
        // mode lays the page out at its own declared width and then scales it down to fit the
        // screen.
        mWebSettings = WebSettingsHelper.getInstance().initWebSettings(HpConfigWebActivity.this, mWebView);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        mWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        // An alpha of 2 out of 255 leaves the background almost fully see-through. getBackground
        // is non-null here because setBackgroundColor on the line above installs a color drawable.
        mWebView.getBackground().setAlpha(2); // 设置填充透明度 范围：0-255
        mWebView.setDrawingCacheEnabled(true);
        mWebView.buildDrawingCache();

        mWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs on each title the page reports, so the header follows whichever page is
                // currently shown.
                mTvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    // The bar is hidden only at exactly 100. Any lower value shows it again, so
                    // the bar reappears whenever a new page starts loading.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                Logger2.debug("onReceivedError");
                final SslErrorHandler th = handler;
                // The check compares the exact host string only. An error from the same host on
                // another port or scheme still takes the prompt branch, while any other host is
                // cancelled without asking.
                if (handler != null && !"192.168.223.1".equals(Uri.parse(error.getUrl()).getHost())) {
                    // A certificate error on any page but the printer's own is refused
                    handler.cancel();
                } else if (handler != null) {
                    // The printer's own page on its hotspot may carry a self-signed certificate: the user decides
                    final CustomHpWifiConfigHintPopup popup = new CustomHpWifiConfigHintPopup(HpConfigWebActivity.this, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            // Index 0 of the popup cancels the blocked load. Any other index lets
                            // it proceed despite the certificate error.
                            if (position == 0) {
                                if (th != null) {
                                    th.cancel();
                                }
                            } else {
                                if (th != null) {
                                    th.proceed();
                                } else {
                                    showToast("配置失败");
                                }
                            }
                        }
                    });
                    // Back and outside touches cannot close the popup, so the load stays paused
                    // until the user picks one of its options.
                    new PopupBuilder(HpConfigWebActivity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps links in this WebView instead of
                // handing them to an external browser.
                view.loadUrl(url);
                return true;
            }
        });
        // The start page is plain http, so certificate errors can only come from pages it later
        // redirects or links to over https.
        mWebView.loadUrl("http://192.168.223.1");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // The Unbinder is kept so onDestroy can clear the field and listener bindings.
        mUnbinder = ButterKnife.bind(this);
        // titleBar offsets the root view below the status bar, and dark font keeps the status
        // icons readable on a light header.
        ImmersionBar.with(this).titleBar(mRootView).statusBarDarkFont(true).init();
    }

    @Override
    public int setLayoutId() {
        return R.layout.hp_activity_config_web;
    }

    @Override
    public void onDestroy() {
        try {
            // Disconnects the current Wi-Fi network as the screen goes away. Success is ignored
            // and a failure is only logged with its error code name.
            WifiUtils.withContext(this).disconnect(new DisconnectionSuccessListener() {
                @Override
                public void success() {

                }

                @Override
                public void failed(@NonNull DisconnectionErrorCode errorCode) {
                    Logger2.error("断开：失败，原因1：" + errorCode.name());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
        mUnbinder.unbind();
    }

    @OnClick({R.id.back, R.id.close, R.id.hint})
    public void onRightClick(View view) {
        // Drops taps that come too quickly after a previous one, on top of the debouncing
        // listeners installed by the binding class.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                // Back first steps through the WebView's page history and closes the screen only
                // when there is nothing left to go back to.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    return;
                }
                finish();
                break;
            case R.id.close:
                finish();
                break;
            case R.id.hint:
                CustomHpConfigHintPopup popup = new CustomHpConfigHintPopup(this);
                new PopupBuilder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false).asCustom(popup).show();
                break;
        }
    }
}
