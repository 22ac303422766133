/*
 * Hosts a Youzan shop page in an X5-based YouzanBrowser and signs the app's current user into
 * Youzan when the page asks for it. The shop URL arrives through the fragment arguments and is
 * read in onCreate; onViewCreated then sets up video, the chrome client, the page client and the
 * bridge-event handlers, and only then loads the URL. A login-required bridge event or an EventBus
 * refresh event checks the user id and calls yzlogin. On success, yzlogin syncs the result, saves
 * the token and reloads the page. Activity launches asked for by the page record their request
 * code, so onActivityResult can hand the matching result back to the browser.
 */
package com.talralio.apartmentsabc.pay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.UserInfo;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YzLoginCallback;
import com.youzan.androidsdk.event.AbsCustomEvent;
import com.youzan.androidsdk.model.refresh.RefreshChangeModel;
import com.youzan.androidsdkx5.YouzanBrowser;
import com.youzan.androidsdkx5.compat.CompatWebChromeClient;
import com.youzan.androidsdkx5.compat.VideoCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserManager;
import unnamed.LoginRequiredEvent;
import unnamed.AuthorizationErrorEvent;
import unnamed.AuthorizationSuccessEvent;
import unnamed.YouZanLogin;
import unnamed.YouZanLoginResult;
import unnamed.RefreshChangeEvent;
import unnamed.ToastUtils;
import unnamed.CheckAuthMobileEvent;
import unnamed.ActivityStartEvent;
import unnamed.JsonUtils;
import unnamed.PaymentResult;
import unnamed.PayEvent;
import unnamed.ShareEvent;
import unnamed.PageLoadFinishedEvent;
import unnamed.VideoCallbackWrapper;
import unnamed.ShareData;
import unnamed.Logger2;
import unnamed.PermissionRequester;

/**
 * 简单的webview封装
 */
public class YouZanShopFragment extends WebViewFragment {
    /**
     * Argument key shared by newInstance, which writes the URL, and onCreate, which reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * URL loaded at the end of onViewCreated; it stays null if the arguments carried no value
     * under ARG_PARAM1.
     */
    private String mWebUrl;
    /**
     * Created in onViewCreated and used only in the login success path to store the Youzan token.
     */
    private UserApi mUserApi;
    /**
     * Optional host callback; every call site checks it for null first, so leaving it unset is
     * allowed.
     */
    YouZanShopListener listener;
    /**
     * Request code from the latest ActivityStartEvent; it starts at 0, so a result with request
     * code 0 also matches before any launch.
     */
    private int mRequestCode;
    /**
     * Value passed to YouZanLogin.login; callers first set it to the user id string, and yzlogin
     * then replaces it with the user's note number.
     */
    private String mUsrPP;
    /**
     * Assigned from getWebView() in onViewCreated; onActivityResult and the login callbacks use
     * it, so they rely on the view already existing.
     */
    private YouzanBrowser mWebView;

    /**
     * Read only to log the cookies for the initial URL and for each overridden navigation.
     */
    private CookieManager cookieManager;

    /**
     * 使用参数构造实例
     *
     * @param param1 链接
     * @return YouZanShopFragment实例
     */
    public static YouZanShopFragment newInstance(String param1) {
        // Storing the URL in the arguments Bundle lets the framework restore it when it recreates
        // the fragment.
        YouZanShopFragment fragment = new YouZanShopFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_fragment_web_you_zan;
    }

    @Override
    public int getWebViewId() {
        return R.id.web_view_you_zhan;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose request code matches the code recorded in onStartActivity goes back
        // to the browser. A cancelled picker's null data is forwarded so the page's chooser completes.
        if (mRequestCode == requestCode) {
            // 处理有赞返回的数据
            mWebView.receiveFile(requestCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mWebUrl stays null, and that null is what onViewCreated loads.
        if (getArguments() != null) mWebUrl = getArguments().getString(ARG_PARAM1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated, so events are delivered only between view
        // creation and destruction.
        IEventBus.unRegister(this);

    }

    /**
     * Runs on the main thread; only the id "EVENT_TOP_REFRESH_MAIN" triggers anything, and other
     * ids fall through silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_TOP_REFRESH_MAIN":
                long w;
                w = UserManager.getInstance().getUserIdLong();
                // A non-positive id means there is no usable login, so this path shows a toast and
                // stops; the login-required handler calls listener.needLogin instead.
                if (w <= 0) {
                    ToastUtils.show("用户Id错误,请返回主页-我的页面重新登录");
                    return;
                }
                // For example, user id 42 gives "42", which passes the emptiness check; yzlogin
                // then overwrites it with the note number.
                mUsrPP = String.valueOf(w);
                if (!TextUtils.isEmpty(mUsrPP)) {
                    yzlogin();
                }
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Logs in to Youzan with the profile from UserManager: note number, avatar URL, an empty
     * string, screen name and gender. Without any user info, it asks the host to log in instead.
     */
    private void yzlogin() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // 取该用户对应的mUsrPP
            mUsrPP = userInfo.getNote_num();
            String name = userInfo.getScreen_name();
            // The gender int goes to login as text through string concatenation, so 1 becomes "1".
            int gender = userInfo.getGender();
            String avatarUrl = userInfo.getProfile_image_url();

            YouZanLogin.login(mUsrPP, avatarUrl, "", name, gender + "", new YzLoginCallback() {
                @Override
                public void onFail(final String error) {
                    Logger2.log("login fail error info:" + error);
                }

                @Override
                public void onSuccess(final YouZanLoginResult youZanLoginResult) {
                    Logger2.log("login success info:" + JsonUtils.toJson(youZanLoginResult));

                    // The sync call runs inside the callback, before the token save and reload are
                    // queued.
                    YouZanLogin.sync(getContext(), youZanLoginResult);
                    // Posting to the web view runs the token save and the reload as one step on
                    // the view's UI thread, whatever thread the callback arrives on.
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mUserApi.saveYouZanToken(youZanLoginResult.getToken());
                            mWebView.reload();
                        }
                    });
                }
            });
        } else {
            // 跳登录
            if (listener != null) {
                // No user info is available, so the host is asked to start its login flow.
                listener.needLogin();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens here and not in onCreate, so refresh events only arrive while the
        // web view and mUserApi exist.
        IEventBus.register(this);
        mUserApi = new UserApi(getContext());

        cookieManager = CookieManager.getInstance();

        mWebView = getWebView();
        // The video settings are applied only when the X5 extension is available; otherwise this
        // block is skipped.
        if (mWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);// 标准全屏

            data.putBoolean("supportLiteWnd", true);// 开启小窗
            data.putInt("DefaultVideoScreen", 2);
            // 以全屏开始播放

            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }


        // The wrapped video callback only logs whether the video view is being hidden; everything
        // else goes to CompatWebChromeClient's own handling.
        mWebView.setWebChromeClient(new CompatWebChromeClient(new VideoCallbackWrapper(true, new VideoCallback() {
            @Override
            public void onVideoCallback(boolean isHide) {
                Logger2.log("onVideoCallback:" + isHide);
            }
        })) {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // After the default handling it asks PermissionRequester for permission 8; the
                // result handler has an empty body.
                PermissionRequester.getInstance().request(getContext(), 8, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean data) {

                    }
                });
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger2.log("onReceivedTitle:" + title);
                if (!TextUtils.isEmpty(title)) {
                    // All spaces are removed before the host sees the title, so "My Shop" becomes
                    // "MyShop"; null or empty titles never reach the listener.
                    title = title.replaceAll(" ", "");
                    if (listener != null) {
                        listener.onBackTitle(title);
                    }
                }
            }

            @Override
            public void onShowCustomView(@Nullable View view, @Nullable com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                // Right after super handles the custom view, the callback is told the view is
                // hidden.
                customViewCallback.onCustomViewHidden();
            }
        });

        // Every override delegates to the default WebViewClient behaviour; the added code only
        // logs, and the String overload also logs the cookie of the target URL.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Logger2.log("shouldOverrideUrlLoading----" + s);
                String cookie = cookieManager.getCookie(s);
                Logger2.log("shouldOverrideUrlLoading  Url Cookie:" + cookie);

                // Returning super's decision keeps the default navigation handling; this override
                // only adds logging.
                return super.shouldOverrideUrlLoading(webView, s);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Logger2.log("onPageFinished");
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Logger2.log("onPageStarted");

            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                Logger2.log("onReceivedError");

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

        });
        // impl event
        mWebView.subscribe(new CheckAuthMobileEvent() {
            @Override
            public void call(Context context, String s) {
                super.call(context, s);
                Logger2.log("AbsCheckAuthMobileEvent：" + s);
            }
        });
        mWebView.subscribe(new AuthorizationSuccessEvent() {
            @Override
            public void onAuthorizationSuccess(Context context) {
                Logger2.log("AbsAuthorizationSuccessEvent");
            }
        });
        mWebView.subscribe(new AuthorizationErrorEvent() {
            @Override
            public void onAuthorizationError(Context context, int i, String s) {
                Logger2.log("AbsAuthorizationErrorEvent");
            }
        });
        mWebView.subscribe(new PageLoadFinishedEvent() {
            @Override
            public void onPageLoadFinished(Context context) {
                Logger2.log("页面加载完成");
            }
        });
        mWebView.subscribe(new RefreshChangeEvent() {
            @Override
            public void onRefreshChange(@Nullable RefreshChangeModel refreshChangeModel) {
                Logger2.log("新建收货地址页下滑与页面下拉刷新冲突时，禁止该页面下拉刷新");
            }
        });
        mWebView.subscribe(new AbsCustomEvent() {
            @Override
            public void callAction(@NonNull Context context, @NonNull String s, @NonNull String s1) {
                Logger2.log("自定义事件");
            }
        });
        mWebView.subscribe(new ShareEvent() {
            @Override
            public void onShare(Context context, ShareData shareData) {
                Logger2.log("分享事件");
            }
        });
        mWebView.subscribe(new PayEvent() {
            @Override
            public void onPay(Context context, PaymentResult paymentResult) {
                Logger2.log("支付事件");
            }
        });
        mWebView.subscribe(new ActivityStartEvent() {
            // 记下请求码，结果在onActivityResult中交回有赞
            @Override
            public void onStartActivity(Context context, final Intent intent, final int i) throws ActivityNotFoundException {
                // The code is saved before launching, so onActivityResult can pick out this result
                // and pass it to receiveFile.
                mRequestCode = i;
                // The method declares ActivityNotFoundException, so a failed launch is thrown back
                // to the caller and not caught here.
                startActivityForResult(intent, i);
            }
        });
        // When login is needed, a positive user id leads to yzlogin, and a non-positive id makes
        // the host handle login; needLogin false does nothing.
        mWebView.subscribe(new LoginRequiredEvent() {
            @Override
            public void onLoginRequired(Context context, boolean needLogin) {
                Logger2.log("认证事件--->" + (needLogin ? "需要登录" : "不需要登录"));
                if (needLogin == true) {
                    long w;
                    w = UserManager.getInstance().getUserIdLong();
                    if (w <= 0) {
                        if (listener != null) {
                            listener.needLogin();
                        }
                        return;
                    }
                    mUsrPP = String.valueOf(w);
                    if (!TextUtils.isEmpty(mUsrPP)) {
                        yzlogin();
                    }
                }
            }

            @Override
            public String subscribe() {
                return super.subscribe();
            }
        });

        mWebView.C(false);


        //设置 缓存模式
        mWebView.getSettings().setCacheMode(com.tencent.smtt.sdk.WebSettings.LOAD_NO_CACHE);
        Logger2.debug("有赞云SDK:" + mWebUrl);
        // The cookie is read only for the debug log on the next line and does not affect the load.
        String cookie = cookieManager.getCookie(mWebUrl);
        Logger2.debug("有赞云SDK Url Cookie:" + cookie);
        // The load comes last, so the clients and event subscriptions above are already attached
        // when the first page starts.
        mWebView.loadUrl(mWebUrl);
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器接口实例
     */
    public void setOnCommentListener(YouZanShopListener listener) {
        // This replaces any earlier listener; passing null is allowed because every call site
        // checks for null.
        this.listener = listener;
    }

    /**
     * 监听接口
     */
    public interface YouZanShopListener {
        /**
         * Both methods have empty default bodies, so a host implements only the callbacks it
         * needs; this one receives the space-stripped page title.
         */
        default void onBackTitle(String title) {
        }

        /**
         * Called when the page or yzlogin finds no usable user to log in with.
         */
        default void needLogin() {
        }
    }
}
