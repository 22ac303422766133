/*
 * Shows cancellation terms as HTML in a WebView and, when the logout button is tapped, fetches the
 * account info to continue to SMS verification with the user's phone and the reason passed in.
 * mWebView is bound and configured in initView but loaded in initData, so initView has to run
 * first. The reason string is carried unchanged from the intent into the next activity. Back
 * presses force portrait and close the page, and orientation changes toggle the window's
 * full-screen flags.
 */
package com.talralio.apartmentsabc.activity.mine.logout;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;

import unnamed.ClickUtils;
import unnamed.DataUtil;
import unnamed.ToastUtils;
import unnamed.WebSettingsHelper;

//注销页面
public class AccountLogoutThreeActivity extends BaseActivity{

    private Unbinder unbinder;
    /**
     * Reason text from the intent, forwarded unchanged to the SMS step.
     */
    public String reasonBean;
    @BindView(R.id.head_view)
    HomeHeaderView headView;

    //加载的网页
    @BindView(R.id.web_view_logout)
    WebView mWebView;

    /**
     * Passes the reason and the HTML page body as extras that initData reads back.
     */
    public static void newInstance(Context context,String reason,String web_content){
        Intent intent = new Intent(context,AccountLogoutThreeActivity.class);
        intent.putExtra("reason",reason);
        intent.putExtra("web_content",web_content);
        context.startActivity(intent);
    }
    @Override
    public void initData() {
        reasonBean = getIntent().getStringExtra("reason");
        String web_content = getIntent().getStringExtra("web_content");
        if (!TextUtils.isEmpty(web_content)) {
            // Loaded as a string with a null base URL; an empty or missing extra leaves the
            // WebView blank.
            mWebView.loadDataWithBaseURL(null, web_content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void initListener() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        // Starts from the helper's settings, then turns on JavaScript, file access and the
        // wide-viewport overview layout, with zoom and its controls off.
        WebSettings settings = WebSettingsHelper.getInstance().getSettings(this, mWebView);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        // Both clients only call the default behaviour; setting a WebViewClient keeps links
        // loading inside this WebView.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

        });
    }


    @OnClick({R.id.tv_logout})
    public void onClickListener(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_logout: // 下一步 ，注销账号，短信验证
                // The phone is looked up from the server rather than passed in; a null result does
                // nothing, and a missing phone or any exception while reading it shows the same
                // error toast.
                new UserApi(this).getAccountInfo(new OnGetUserBaseInfoListener() {
                    @Override
                    public void onGetUserBaseInfoResult(UserInfoBean userInfoBean) {
                        if (userInfoBean != null) {
                            try {
                                if (!DataUtil.isPhoneEmpty(userInfoBean.getUser_info().getPhone())) {
                                    AccountLogoutSmsVerificationActivity.newInstance(AccountLogoutThreeActivity.this, userInfoBean.getUser_info().getPhone(),reasonBean);
                                } else {
                                    ToastUtils.show("异常账户，原因：账户未绑定手机");
                                }
                            } catch (Exception e) {
                                ToastUtils.show("异常账户，原因：账户未绑定手机");
                                e.printStackTrace();
                            }
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_account_logout_three;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape makes the window full screen and portrait forces it out of full screen; other
        // orientations leave the flags as they are.
        switch (newConfig.orientation) {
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
        if(mWebView != null){
            // The WebView is destroyed before unbinding, because unbind sets this field to null.
            mWebView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back locks the screen to portrait and finishes the page; the key event is still
            // handed to the superclass afterwards.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
