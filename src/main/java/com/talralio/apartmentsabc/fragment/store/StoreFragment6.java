/*
 * Hosts the shop page in a YouzanBrowser. The shop URL comes from preferences or from a server
 * request, and the page loads when the fragment first becomes visible. Any link that does not
 * match the stored shop URL, or every link when none is stored, goes to YouZanShopActivity after a
 * short timer delay. Login is driven by the page's login-required event and by EventBus events:
 * mUsrPP holds the user's id, yzlogin signs in to the shop SDK, passes the token to UserApi and
 * reloads the page. Sharing asks for permission, loads a bundled image off the main thread, saves
 * and compresses it, then shares the current URL and title.
 */
package com.talralio.apartmentsabc.fragment.store;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.widget.CustomShopSharePopup;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YzLoginCallback;
import com.youzan.androidsdk.event.AbsCustomEvent;
import com.youzan.androidsdk.model.refresh.RefreshChangeModel;
import com.youzan.androidsdkx5.YouzanBrowser;
import com.youzan.androidsdkx5.compat.CompatWebChromeClient;
import com.youzan.androidsdkx5.compat.VideoCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import me.devilsen.czxing.util.ScreenUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ActivityStartEvent;
import unnamed.AuthorizationSuccessEvent;
import unnamed.CheckAuthMobileEvent;
import unnamed.LoginRequiredEvent;
import unnamed.PageLoadFinishedEvent;
import unnamed.PayEvent;
import unnamed.PaymentResult;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.RefreshChangeEvent;
import unnamed.ShareData;
import unnamed.ShareEvent;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.VideoCallbackWrapper;
import unnamed.YouZanLogin;
import unnamed.YouZanLoginResult;
import unnamed.Logger2;
import unnamed.UrlMatcher;

/**
 * The LazyLoadFragment hooks divide the setup: initView binds views and configures the WebView,
 * initListener installs clients and subscriptions on those bound views, initData prefetches the
 * shop URL, and onFragmentFirstVisible loads the page. initListener uses views bound by initView,
 * so initView has to run first.
 */
public class StoreFragment6 extends LazyLoadFragment {
    /**
     * Bound by ButterKnife in initView; onDestroy destroys it, and onResume and onPause forward
     * the lifecycle to it.
     */
    @BindView(R.id.mWebView)
    YouzanBrowser mWebView;

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvShare)
    TextView mTvShare;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.mRlToolBar)
    LinearLayout mRlToolBar;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    /**
     * Set once; initView skips binding when this is already non-null.
     */
    private Unbinder unbinder;


    /**
     * Cancels the pending task before building a new one, so only the last URL of several calls
     * within 200 ms is opened. Cancelling a task that already ran or was already cancelled has no
     * effect.
     */
    private void doIntent(String url) {
        timerTask.cancel();
        // The context is taken now: a fragment detached within the delay has none, and a failing
        // task would stop the shared Timer.
        Context context = getContext();
        // The task runs on the Timer's own thread, not the main thread, and receives the context
        // captured above.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                YouZanShopActivity.newInstance(context,url,"");
            }
        };
        // When YouZanShopActivity is already in the activity stack, the new task is built but
        // never scheduled, so the link is dropped instead of opening a second shop activity.
        if (!(ActivityStack.getInstance().contains(YouZanShopActivity.class))){
            // One shared Timer runs the task on its own thread after a 200 ms delay.
            shopTimer.schedule(timerTask,200);
        }
    }
    /**
     * A daemon timer (the true argument), so its thread does not keep the process alive. Being
     * static, every instance shares one thread.
     */
    private static final Timer shopTimer = new Timer(true);
    /**
     * Static, so the pending task is shared across instances. It starts as an empty task so the
     * first cancel in doIntent has an object to call.
     */
    public static TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {

        }
    };

    private String phone;
    /**
     * Set by the login-required event when no user id exists; EVENT_TOP_REFRESH_MAIN reads it,
     * clears it and then runs yzlogin once.
     */
    private boolean isNeedLogin = false;
    private UserApi mUserApi;
    /**
     * Holds the user id as a string, or the note number after yzlogin runs; logout resets it to an
     * empty string.
     */
    private String mUsrPP;
    /**
     * The request code of the last activity started for the page; onActivityResult forwards only
     * results carrying this code.
     */
    private int mRequestCode;
    private final String AUTH_URL = "https://passport.youzan.com/authorization?kdtId=YOUR_KDT_ID";
    private boolean isFirst = true;
    private WebSettings mWebSettings;
    private boolean isFirstLoad = true;
    private boolean isFirstLoads = true;
    /**
     * Created in initView; loadUrl calls it, so loadUrl cannot run before initView.
     */
    private ServerApi api;
    public static StoreFragment6 newInstance() {
        return new StoreFragment6();
    }

    /**
     * Signs the current user in to the shop SDK with profile fields from UserManager. With no
     * cached UserInfo it shows the login popup instead, and nothing else changes.
     */
    private void yzlogin() {
        // 有赞登录对象
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // mUsrPP is overwritten with the note number here, even when a caller stored the
            // numeric user id just before.
            mUsrPP = userInfo.getNote_num();
            String nickName = userInfo.getScreen_name();
            int sex = userInfo.getGender();
            String headImage = userInfo.getProfile_image_url();
            // Gender goes to the SDK as its decimal string, so a gender of 1 is sent as "1".
            YouZanLogin.login(mUsrPP, headImage, "", nickName, sex+"", new YzLoginCallback() {
                @Override
                public void onFail(final String info) {
                    // 这里建议 SDK 使用者打印错误信息或者弹错误提示，方便排查问题
                    Logger2.info("login fail error info:" + info);
                }

                @Override
                public void onSuccess(final YouZanLoginResult data) {
                    Logger2.info("login success");
                    //同步在客户端登录过程中由 SDK 缓存到本地的cookie信息。
                    YouZanLogin.syncToken(getContext(), data);
                   // Posting queues the token handoff and reload on the WebView's UI thread.
                   // syncToken runs first, so the reloaded page already has the synced cookies.
                   mWebView.post(new Runnable() {
                       @Override
                       public void run() {
                           getUserApi(StoreFragment6.this).loginShop(data.getAccessToken());
                           mWebView.reload();
                       }
                   });
                }
            });
        } else {
            loginPopup();
        }
    }

    /**
     * Prefetch only: with isLoaded false the server answer is stored in preferences but no page is
     * loaded here.
     */
    @Override
    public void initData() {
        loadUrl(false);
    }
    @Override
    public void initListener() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            phone = userInfo.getPhone();
        }

        // The back arrow steps through WebView history only; on the first page it does nothing.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWebView!=null&&mWebView.canGoBack()){
                    mWebView.goBack();
                }
            }
        });

        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup reports the tapped position, which onDealShareEven maps to a share
                // platform.
                CustomShopSharePopup popup = new CustomShopSharePopup(getContext(), new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        onDealShareEven(position);
                    }
                });
                // Back presses and outside taps do not dismiss this popup.
                new PopupBuilder.Builder(getContext())
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(popup)
                        .show();
            }
        });

        // The chrome client wraps a video callback that only logs whether video playback opened or
        // closed.
        mWebView.setWebChromeClient(new CompatWebChromeClient(new VideoCallbackWrapper(true, new VideoCallback() {
            @Override
            public void onVideoCallback(final boolean videoOpened) {
                // 视频播放回调
                Logger2.info("onVideoCallback:" + videoOpened);
            }
        })) {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);

                // Stores MODULE_MALL under KEY_NAME_PERMISSION_TYPE before requesting permission
                // code 8. The request's result is ignored.
                PreferenceStore.putString(getContext(), "KEY_NAME_PERMISSION_TYPE", "MODULE_MALL");
                PermissionRequester.getInstance().request(mActivity, 8, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean s) {

                    }
                });

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides. Any lower value shows it again and sets the value, so each
                // new load brings the bar back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {

                    if (mProgressBar.getVisibility() == View.GONE)//开始加载网页时显示进度条
                        mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger2.info("onReceivedTitle:" + title);
                if (!TextUtils.isEmpty(title)) {
                    // All spaces are removed, so "My Shop" becomes "MyShop". The share code later
                    // compares this text with fixed page titles.
                    String tt = title.replaceAll(" ", "");
                    mTvTitle.setText(tt);
                }
            }

            @Override
            public void onShowCustomView(@Nullable View view, @Nullable IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // The custom view is reported hidden right after the superclass shows it, so it
                // closes as soon as it opens.
                callback.onCustomViewHidden();
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger2.info("shouldOverrideUrlLoading----" + url);
                // Links that UrlMatcher matches against the stored shop URL stay in this WebView.
                // Any other link, or every link when no shop URL is stored yet, goes to doIntent,
                // and returning true stops the WebView from loading it.
                String shopUrl = PreferenceStore.getString(getContext(), "KEY_SHOP_URL");
                if (!TextUtils.isEmpty(shopUrl)){
                    if (UrlMatcher.matches(url,shopUrl)){
                        return super.shouldOverrideUrlLoading(view, url);
                    }else {
                        openShopUrl(StoreFragment6.this,url);
                        return true;
                    }
                }else {
                    openShopUrl(StoreFragment6.this,url);
                    return true;
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload adds no filtering and defers to the superclass.
                return super.shouldOverrideUrlLoading(view, request);
            }

            // The page lifecycle callbacks below only log and then defer to the superclass.
            @Override
            public void onPageFinished(WebView webView, String s) {
                // 有赞WebView 在 loadUrl 完成之后的回调
                super.onPageFinished(webView, s);
                Logger2.info("onPageFinished");

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // 有赞WebView 在 startLoading 页面开始加载的时候执行的回调

                super.onPageStarted(webView, s, bitmap);
                Logger2.info("onPageStarted");

            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // 有赞WebView 在 error 加载失败的时候执行的回调
                super.onReceivedError(webView, i, s, s1);
                Logger2.info("onReceivedError");
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // 有赞WebView 在 request 请求拦截回调
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        });


        mWebView.subscribe(new ActivityStartEvent() {
            @Override
            public void onStartActivity(@NonNull Context context,
                          @NonNull Intent intent, final int requestCode) throws ActivityNotFoundException {
                // 处理文件上传等需要进入其他 app 的逻辑
                StoreFragment6.setRequestCode(StoreFragment6.this, requestCode);
                // The request code is stored first so that onActivityResult can match the result
                // that comes back.
                startActivityForResult(intent, requestCode);
            }
        });
        mWebView.subscribe(new AuthorizationSuccessEvent() {
            @Override
            public void onAuthorizationSuccess(@NonNull Context context) {
                Logger2.info("AbsAuthorizationSuccessEvent");
            }
        });
        mWebView.subscribe(new CheckAuthMobileEvent() {
            @Override
            public void call(Context context, String authMobile) {
                super.call(context, authMobile);
                Logger2.info("AbsCheckAuthMobileEvent：" + authMobile);
            }
        });
        mWebView.subscribe(new LoginRequiredEvent() {
            @Override
            public void onLoginRequired(@NonNull Context context, boolean needLogin) {
                Logger2.info("认证事件--->" + (needLogin ? "需要登录" : "不需要登录"));
                // A user id of zero or less means no login: the flag is set and the popup shown,
                // and EVENT_TOP_REFRESH_MAIN finishes the shop login later. With a positive id,
                // the shop login runs at once.
                if (needLogin) {
                    long userId = UserManager.getInstance().getUserIdLong();
                    if (userId <= 0) {
                        StoreFragment6.setNeedLogin(StoreFragment6.this, true);
                        loginPopup();
                    } else {
                        StoreFragment6.setUsrPP(StoreFragment6.this, String.valueOf(userId));
                        // String.valueOf of a long is never empty, so this check passes whenever
                        // it is reached.
                        if (!TextUtils.isEmpty(StoreFragment6.getUsrPP(StoreFragment6.this))) {
                            StoreFragment6.triggerYzLogin(StoreFragment6.this);
                        }
                    }
                }
            }

            @Override
            public String subscribe() {
                return super.subscribe();
            }
        });
        // The remaining subscriptions only log when their event arrives; none of them changes any
        // state.
        mWebView.subscribe(new PageLoadFinishedEvent() {
            @Override
            public void onPageLoadFinished(@NonNull Context context) {
                // 页面加载完成
                Logger2.info("页面加载完成");
            }
        });
        mWebView.subscribe(new RefreshChangeEvent() {

            @Override
            public void onRefreshChange(@Nullable RefreshChangeModel refreshChange) {
                Logger2.info("新建收货地址页下滑与页面下拉刷新冲突时，禁止该页面下拉刷新");
            }
        });
        mWebView.subscribe(new AbsCustomEvent() {

            @Override
            public void callAction(@NonNull Context context, @NonNull String name, @NonNull String bridgeParam) {
                // 自定义事件
                Logger2.info("自定义事件");
            }
        });
        mWebView.subscribe(new ShareEvent() {

            @Override
            public void onShare(Context context, ShareData shareData) {
                // 分享事件
                Logger2.info("分享事件");
            }
        });
        mWebView.subscribe(new PayEvent() {
            @Override
            public void onPay(@NonNull Context context, @NonNull PaymentResult paymentResult) {
                // 支付事件
                Logger2.info("支付事件");
            }
        });


        mWebView.C(false);
    }

    @Override
    public void initView(View view) {
        if (unbinder == null) {
            // Binding is skipped when unbinder is already set, so a repeated call keeps the first
            // binding.
            unbinder = ButterKnife.bind(this, view);
        }
        ImmersionBar.with(this)
                .titleBar(mRlToolBar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // Registers with EventBus for onEvent; onDestroy unregisters.
        IEventBus.register(this);
        // The top margin equals the status bar height, so content starts below the status bar; for
        // example, a 72 px status bar gives a 72 px top margin.
        int statusHeight = ScreenUtils.getStatusBarHeight(getContext());
        //设置一个布局向下偏移状态栏的高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutContent.getLayoutParams();
        layoutParams.setMargins(0, statusHeight, 0, 0);
        layoutContent.setLayoutParams(layoutParams);
        // Both APIs need a context, so they are built here rather than in field initialisers.
        mUserApi = new UserApi(getContext());
        api = new ServerApi(getContext());


        if (mWebView != null) {
            // Cache, history, form data, find matches and SSL choices are cleared each time the
            // view is set up, so each instance starts with no stored page state.
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.clearFormData();
            mWebView.clearMatches();

            mWebView.clearSslPreferences();
            final int buildVersion = Build.VERSION.SDK_INT;
            mWebView.clearView();
            // These settings apply only on API 34 and above.
            if (buildVersion >= 34) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                mWebView.getSettings().setSafeBrowsingEnabled(false);
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                mWebView.getSettings().setDomStorageEnabled(true);
                mWebView.getSettings().setDatabaseEnabled(true);
            }
            // Hardware layer and a transparent background let the fragment's background show
            // through until the page paints.
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            // The extension exists only when the X5 core is loaded; without it the video and
            // render options below are skipped.
            if (mWebView.getX5WebViewExtension() != null) {
                // X5 内核的视频与渲染参数
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", true);
                data.putBoolean("supportLiteWnd", true);
                data.putInt("DefaultVideoScreen", 2);

                data.putBoolean("enablePreRaster", true);
                data.putBoolean("hardwareAccelerated", true);

                data.putBoolean("preload", true);
                data.putInt("renderPriority", 1);

                // The options go to the X5 core through named misc methods, each taking one
                // Bundle.
                mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
                Bundle extraOptions = new Bundle();
                extraOptions.putBoolean("offscreenPreRaster", true);
                mWebView.getX5WebViewExtension().invokeMiscMethod("setExtraOptions", extraOptions);
            }
        }

    }

    /**
     * Returns a fixed resource id, which has to be the layout holding every view bound above.
     */
    @Override
    public int setLayoutId() {
        return 2131559392;
    }

    /**
     * These static helpers let the anonymous callbacks reach private members through an explicit
     * instance.
     */
    public static void openShopUrl(StoreFragment6 storeFragment6, String url) {

        storeFragment6.doIntent(url);
    }

    public static void triggerYzLogin(StoreFragment6 storeFragment6) {
        storeFragment6.yzlogin();
    }

    public static void setUsrPP(StoreFragment6 storeFragment6, String toString) {
        storeFragment6.mUsrPP = toString;
    }

    public static void setRequestCode(StoreFragment6 storeFragment6, int requestCode) {
        storeFragment6.mRequestCode = requestCode;
    }

    public static void setNeedLogin(StoreFragment6 storeFragment6, boolean need) {
        storeFragment6.isNeedLogin = need;
    }

    public static String getUsrPP(StoreFragment6 storeFragment6) {
        return storeFragment6.mUsrPP;
    }

    public static UserApi getUserApi(StoreFragment6 storeFragment6) {
        return storeFragment6.mUserApi;
    }

    /**
     * Asks the server for the shop URL with key 10000. On success a non-empty shop_uri is stored
     * under KEY_SHOP_URL and is loaded only when isLoaded is true. A null bean or an empty URI
     * leaves both preferences and the page unchanged.
     */
    public void loadUrl(boolean isLoaded) {
        api.getRedPackageBySeries(10000,
                new OnLoginShopListener() {
                    @Override
                    public void onGetRedPackageSuccess(RedPackageUrlBean bean) {
                        // The loading indicator is dismissed on every success callback, even when
                        // the bean is unusable.
                        disLoading();

                        Logger2.info("get order by key 10000:" + new Gson().toJson(bean));
                        if (bean != null && !TextUtils.isEmpty(bean.getShop_uri())) {
                            // When the fragment is detached getContext is null: saving is skipped,
                            // but the URL is still loaded when requested.
                            if (getContext() != null) {
                                PreferenceStore.putString(getContext(), "KEY_SHOP_URL", bean.getShop_uri());
                            }
                            if (isLoaded){
                                mWebView.loadUrl(bean.getShop_uri());
                            }

                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are not passed to the WebView. Null data, as from a
        // cancelled picker, is passed so the page's file chooser completes.
        if (mRequestCode == requestCode)
            mWebView.receiveFile(requestCode, data);
    }

    /**
     * 分享商品图片到平台
     */
    public void onDealShareEven(final int position) {
        // Uses permission code 2 with the share tip. A denial returns before the loading indicator
        // appears.
        PermissionRequester.getInstance().requestWithTip(getContext(), 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isSuccessd) {
                if (!isSuccessd) {
                    return;
                }

                // Every later outcome calls disLoading: image, save or compression failures, share
                // cancel, completion or error, and the stream's error consumer.
                showLoading(false);

                // The drawable is read on an IO thread, and the result is handled on the main
                // thread where views and toasts are touched.
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                            @Override
                            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                                try {
                                    Bitmap bitmap = ((BitmapDrawable) StoreFragment6.this.getResources().getDrawable(2131691012)).getBitmap();
                                    emitter.onNext(bitmap);
                                } catch (Exception e) {
                                    emitter.onNext(null);
                                    e.printStackTrace();
                                }

                            }
                        }).subscribeOn(Schedulers.io())//耗时操作在IO线程中执行
                        .observeOn(AndroidSchedulers.mainThread())//执行完后在主线程中更新状态
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                if (bitmap != null) {
                                    String plateName;
                                    // Positions 0 to 3 map to Wechat, WechatMoments, QQ and QZone;
                                    // any other position, such as 4, maps to Dingding.
                                    if (position == 0) {
                                        plateName = Wechat.NAME;
                                    } else if (position == 1) {
                                        plateName = WechatMoments.NAME;
                                    } else if (position == 2) {
                                        plateName = QQ.NAME;
                                    } else if (position == 3) {
                                        plateName = QZone.NAME;
                                    } else {
                                        plateName = Dingding.NAME;
                                    }

                                    // The bitmap is first saved as PNG to the shared temporary
                                    // file, then compressed from that path.
                                    if (ImageUtils.saveBitmap(bitmap, TempFileUtils.getShareImageFile(), Bitmap.CompressFormat.PNG)) {
                                        // The size argument is 10 for Dingding and 100 for the
                                        // others, so position 4 compresses with 10.
                                        LuBanCompressor.compressToSize(getContext(), TempFileUtils.getShareImageFile().getPath(), plateName == Dingding.NAME ? 10 : 100, new OnLunBanLoadListener() {
                                            @Override
                                            public void onLunBanLoad(boolean isSuccess, File file) {

                                                if (isSuccess) {
                                                    // URL and title are read when compression finishes,
                                                    // so they describe the page shown at that moment.
                                                    String url = mWebView.getUrl();
                                                    String title = mTvTitle.getText().toString();

                                                    if (!TextUtils.isEmpty(title)) {
                                                        // Generic tab titles are replaced by one fixed share
                                                        // title; any other non-empty title is shared as
                                                        // shown.
                                                        if ("首页".equals(title) ||//title是固定值
                                                                "星禾商城".equals(title) ||
                                                                "全部商品".equals(title) ||
                                                                "购物车".equals(title) ||
                                                                "个人中心".equals(title)) {
                                                            title = "高效学习 星禾商城";
                                                        }
                                                    }
                                                    // The ticket parameter is removed with its value. For
                                                    // example, "index?appTicket=x&a=1" becomes "index?a=1".
                                                    if (url != null && url.contains("index?")) {
                                                        url = url.replaceAll("([?&])appTicket=[^&#]*&?", "$1");
                                                    }
                                                    // The shared image is the compressed output file,
                                                    // not the saved PNG.
                                                    ShareUtil.shareToMall(plateName, url, title, file.getPath(), new PlatformActionListener() {

                                                        @Override
                                                        public void onCancel(Platform arg0, int arg1) {
                                                            disLoading();
                                                            showToast("取消分享");
                                                        }

                                                        @Override
                                                        public void onComplete(Platform arg0, int arg1,
                                                                               HashMap<String, Object> arg2) {
                                                            disLoading();
                                                            showToast("分享成功");
                                                        }

                                                        @Override
                                                        public void onError(Platform arg0, int arg1, Throwable arg2) {
                                                            arg2.printStackTrace();
                                                            Logger2.error("share daily failed: " + arg2.getMessage());
                                                            disLoading();
                                                            showToast("分享失败");
                                                        }
                                                    });
                                                } else {
                                                    showToast("获取分享图片失败");
                                                    Logger2.error("压缩失败");
                                                    disLoading();
                                                }
                                            }
                                        });

                                    } else {
                                        disLoading();
                                        showToast("保存分享图失败");
                                    }
                                } else {
                                    disLoading();
                                    showToast("生成分享图失败");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                disLoading();
                                showToast("生成分享图异常");
                            }
                        });
            }
        }, PermissionConstants.PERMISSION_SHARE);
    }

    /**
     * Undoes initView's EventBus registration and releases the WebView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Logger2.info("onFragmentFirstVisible");
        String shopUrl = PreferenceStore.getString(getContext(), "KEY_SHOP_URL");
        if (TextUtils.isEmpty(shopUrl)){
            loadUrl(true);
        }else {
            mWebView.loadUrl(shopUrl);
        }
        // Records MODULE_MALL and then requests permission code 8 with the mall tip; the result is
        // ignored.
        PreferenceStore.putString(getContext(), "KEY_NAME_PERMISSION_TYPE", "MODULE_MALL");
        PermissionRequester.getInstance().requestWithTip(getContext(), 8, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isSuccessd) {

            }
        }, PermissionConstants.PERMISSION_MALL);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.info(StoreFragment6.class.getSimpleName() + " onFragmentVisibleChange:" + (isVisible ? "可见" : "不可见"));
    }

    /**
     * These login hooks only defer to LazyLoadFragment.
     */
    @Override
    public void onLoginFailed() {
        super.onLoginFailed();
    }

    @Override
    public void onLoginSuccess(String result) {
        super.onLoginSuccess(result);
    }

    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();
    }

    /**
     * Forwards the fragment lifecycle so the WebView resumes and pauses with it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }
    /**
     * Dispatches on the event's string id; ids not listed below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在UI线程执行
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {

            case "EVENT_LOGOUT":

                    // Logout clears the stored user id, the WebView history and its cache, then
                    // loads the shop URL again, fetching it first when none is stored.
                    mUsrPP = "";
                    if (mWebView != null) {
                        mWebView.clearHistory();
                        mWebView.clearCache(true);
                        String shopUrl = PreferenceStore.getString(getContext(), "KEY_SHOP_URL");
                        if (TextUtils.isEmpty(shopUrl)){
                            loadUrl(true);
                        }else {
                            mWebView.loadUrl(shopUrl);
                        }
                    }

                break;

            // Both cancel events step the page back one entry when history allows.
            case "EVENT_LOGIN_CANCEL":
            case "EVENT_TOOLS_LOGIN_CANCEL":
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.pageGoBack();
                }
                break;
            case "EVENT_TOP_REFRESH_MAIN":
                // A user id of zero or less shows a toast and returns. With a valid id, the shop
                // login runs only when a login-required event set isNeedLogin, and clearing the
                // flag first stops a repeated event from logging in again.
                long userId = UserManager.getInstance().getUserIdLong();
                if (userId <= 0) {
                    ToastUtils.show("用户Id错误,请返回主页-我的页面重新登录");
                    return;
                }
                mUsrPP = String.valueOf(userId);
                if (!TextUtils.isEmpty(mUsrPP)){
                    if (isNeedLogin){
                        isNeedLogin = false;
                        yzlogin();
                    }
                }

                break;


            default:
                break;

        }
    }
}
