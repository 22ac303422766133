/*
 * Hosts a WebView screen that loads either a link or inline HTML passed in the launching intent,
 * and lets the loaded page call native features through a JavaScript bridge named "android".
 * initView binds the views, configures the WebView and registers for EventBus events. initData
 * then reads the intent and starts the load, so it depends on the fields initView assigns. Bridge
 * messages arrive as JSON strings in jsCallAndroid, are checked against the host of the opened
 * link, and are dispatched on their "type" field to login prompts, image saving or printing,
 * Flutter pages and scheme routing. The header arrow, the back key and refresh events share the
 * mutable url field and the WebView history to decide whether to step back, reload or close.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PhotoPrintingActivity;
import com.talralio.apartmentsabc.activity.cut.ImageCutActivity;
import com.talralio.apartmentsabc.activity.file.FilePrintActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.CustomShareNewSeasonPopup;
import com.talralio.apartmentsabc.ai.widget.CustomShopSharePopup;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageA4RomanticActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageA4RomanticNewActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageRomanticActivity;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.SchemeRouter;
import com.talralio.apartmentsabc.utils.InstallGuideHelper;
import com.talralio.apartmentsabc.views.dialog.CustomNotInstalledPopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.question.WrongConfigBean;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.CustomerServiceHelper;
import unnamed.DensityUtils2;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.WebSettingsHelper;

/**
 * initView, initData and initListener come from MyActivity. initData and initListener dereference
 * headView, mWebView, llHarmonyOS and tvJump2Zhuoyi, which only initView assigns, so initView has
 * to run first.
 */
public class BaseWebActivity extends MyActivity {

    private HomeHeaderView headView;
    /**
     * When true, the header title follows the page's reported title and a share action is wired
     * into the header. Read from the "title_form_url" extra, default false.
     */
    boolean titleFormUrl;
    /**
     * Receives the full-screen video view handed over by the WebChromeClient and is shown in place
     * of the WebView while that view is attached.
     */
    private FrameLayout mFlVideoContainer;
    private WebView mWebView;
    /**
     * title comes from "activity_title" and is also the share title for some pages. url comes from
     * "web_url", can be rewritten by onEvent, and is what the bridge host check in jsCallAndroid
     * compares against.
     */
    private String title,url;
    private LinearLayout llBottom, lvLinkService;
    private TextView tvService;
    /**
     * showShare ("SHOW_SHARE", default true) only matters when titleFormUrl is set.
     * showLinkService ("SHOW_LINK_SERVICE", default false) reveals the customer-service row.
     */
    private boolean showShare = true,showLinkService;
    private ProgressBar progressBar;

    // HarmonyOS 导入引导卡片与操作入口
    private LinearLayout llHarmonyOS;
    private TextView tvFinish;
    private TextView tvJump2Zhuoyi;
    /**
     * Result of AppHelper.isHarmonyOs7Plus, computed once in initHarmonyDocCard. It sets the card
     * margins, whether tvFinish shows, the bottom button's text and which action that button runs.
     */
    private boolean mHarmonyOSBig700;

    /**
     * Saves a server image to the gallery once the storage permission is granted. imgPath is
     * turned into a full address by ApiUrls.getUploadUrl, loaded as a bitmap, written as JPEG and
     * registered with the media store. A denied permission does nothing, and a null or recycled
     * bitmap ends silently with no toast.
     */
    private void download(String imgPath) {
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean params) {
                if (params) {
                    String url = ApiUrls.getUploadUrl(imgPath);
                    ImageUtil.loadBitmap(BaseWebActivity.this, url, new OnGetBitmapListener() {
                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                try {
                                    String name = "banner_load_img";
                                    // The file name is fixed, so every save writes
                                    // banner_load_img.jpg again and replaces the previous copy.
                                    File dstFile = FileUtils3.getDownloadFile(String.format("%s.jpg", "" + name));
                                    boolean result = ImageUtils.saveBitmapToFile(bitmap, dstFile, Bitmap.CompressFormat.JPEG, false);
                                    if (result) {
                                        // The saved file is decoded again instead of reusing
                                        // bitmap, so the gallery receives what was actually
                                        // written to disk.
                                        MediaStore.Images.Media.insertImage(getContentResolver(),
                                                BitmapFactory.decodeFile(dstFile.getAbsolutePath()), dstFile.getName(), null);
                                        // The scan broadcast asks the media scanner to index the
                                        // saved file so that gallery apps list it.
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        Uri uri = Uri.fromFile(dstFile);
                                        intent.setData(uri);
                                        sendBroadcast(intent);
                                        BaseWebActivity.this.showToast("保存成功");
                                    } else {
                                        BaseWebActivity.this.showToast("保存失败");
                                    }
                                } catch (Exception | OutOfMemoryError e) {
                                    // OutOfMemoryError is caught along with exceptions because the
                                    // second decode allocates another full-size bitmap. Either
                                    // failure ends in the failure toast.
                                    e.printStackTrace();
                                    BaseWebActivity.this.showToast("保存失败");
                                }
                            }

                        }
                    });
                }
            }
        }, PermissionConstants.STORAGE);
    }

    /**
     * Reads title and url from the intent and starts the first load. A non-empty "web_url" always
     * wins. "web_content" is read only when web_url is empty, so an intent that carries both loads
     * the link and ignores the content.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("activity_title");
        url = intent.getStringExtra("web_url");
        if (!TextUtils.isEmpty(title)) {
            headView.setTitle(title);
        }
        // The share action is only wired for titleFormUrl screens. When showShare is false the
        // right item is hidden, but the click listener below is still attached to it.
        if (titleFormUrl) {
            headView.setRightText("分享");
            if (!showShare) {
                headView.setRightVisibility(View.GONE);
            }
            headView.setIvRightVisibility(View.GONE);//设置右边图标隐藏
            headView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
                @Override
                public void onRightClick(int viewId) {
                    CustomShopSharePopup mPopView = new CustomShopSharePopup(BaseWebActivity.this, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String content) {
                            // The popup's selected position is passed straight through as the
                            // index that onDealShareEven maps to a share platform.
                            onDealShareEven(position);
                        }
                    });

                    new PopupBuilder.Builder(BaseWebActivity.this)
                            .dismissOnBackPressed(Boolean.FALSE)
                            .hasShadowBg(Boolean.FALSE)
                            .asCustom(mPopView)
                            .show();
                }
            });
        }
        // 鸿蒙导入引导页才显示卡片
        boolean shouldShowHarmonyCard = !TextUtils.isEmpty(url) && (url.contains("harmonyOS_import_assistance.html") || url.contains("file_import.html"));
        // The card shows only when url contains one of the two page names. For example, a url
        // ending in file_import.html shows it, while an empty url (content loaded from
        // web_content) hides it.
        llHarmonyOS.setVisibility(shouldShowHarmonyCard ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
            // When the link contains this address, a fixed intent URI is also launched right after
            // the WebView starts loading, so the page and the external handler open together.
            if (url.contains("luckygo.ews.m.jaeapp.com")) {
                try {
                    Intent intentss = Intent.parseUri("taobao://luckygo.ews.m.jaeapp.com/?i=LHzSDzMBzRFzLDzSEzLDzRJzLIzRGzLGzSC", Intent.URI_INTENT_SCHEME);
                    intentss.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    /**
                     ** 防止黑客构造scheme协议page，window.location跳转LAUNCHER页面
                     */
                    intentss.addCategory(Intent.CATEGORY_BROWSABLE);
                    // The browsable category plus a cleared component mean the parsed intent can
                    // only resolve to activities that accept browsable links, not to a component
                    // named inside the URI.
                    intentss.setComponent(null);
                    startActivity(intentss);
                } catch (Exception e) {
                    // parseUri throws on a malformed URI and startActivity throws when no activity
                    // matches. Both are only logged, and the page load already started is left in
                    // place.
                    e.printStackTrace();
                }
            }
        } else {
            String content = intent.getStringExtra("web_content");
            if (!TextUtils.isEmpty(content)) {
                // Content that is itself an http or https link is loaded like a url. Anything else
                // is treated as an HTML fragment.
                if (content.startsWith("http://") || content.startsWith("https://")) { // 是否是链接
                    mWebView.loadUrl(content); // 直接加载网页
                } else {
                    // Only the page with exactly this title is wrapped in the padded, 568px
                    // minimum-width container built by getBodyHead and getBodyEnd.
                    if ("素材规范和违规的处理方法".equals(title)) {
                        content = getBodyHead() + content + getBodyEnd();
                    }
                    // The fragment is loaded with a null base URL and no history URL, as text/html
                    // in UTF-8.
                    mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
            }
        }
    }

    /**
     * Binds the import card and its finish button and adapts them to the isHarmonyOs7Plus result.
     * It also sets text on tvJump2Zhuoyi, so initView must find that view before calling this
     * method, as it currently does.
     */
    private void initHarmonyDocCard() {
        // 鸿蒙 7 及以上检测
        mHarmonyOSBig700 = AppHelper.isHarmonyOs7Plus(this);

        // 卡片与按钮绑定
        llHarmonyOS = findViewById(R.id.ll_harmonyOS);
        tvFinish = findViewById(R.id.tv_finish);
        // Margins are changed only when the card's layout params are RelativeLayout params. Under
        // any other parent, the margins from the layout file stay as they are.
        if (llHarmonyOS.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llHarmonyOS.getLayoutParams();
            // Side margins are 16dp on 7+ and 48dp otherwise, converted to pixels by DensityUtils2
            // before use.
            int margin = DensityUtils2.dp2px(this, mHarmonyOSBig700 ? 16f : 48f);
            params.leftMargin = margin;
            params.rightMargin = margin;
            // The absolute and the relative margin pairs both get the same value, so the card sits
            // the same way whichever layout direction resolves.
            params.setMarginStart(margin); // 兼容 RTL
            params.setMarginEnd(margin);   // 兼容 RTL
            llHarmonyOS.setLayoutParams(params);
        }

        // The finish action exists only on 7+. Tapping it opens the file-print screen and finishes
        // this one, so back navigation from there does not return here.
        tvFinish.setVisibility(mHarmonyOSBig700 ? View.VISIBLE : View.GONE);
        tvFinish.setOnClickListener(v -> {
            // 鸿蒙7+：跳转文件打印页，关闭当前页面
            FilePrintActivity.launch(this);
            finish();
        });

        // 底部按钮文案根据系统版本切换
        tvJump2Zhuoyi.setText(mHarmonyOSBig700 ? "去微信导入" : "前往卓易通");
    }

    /**
     * Tries to bring the chat app to the front through the IWXAPI supplied by
     * CustomerServiceHelper. A null API, a false return from openWXApp and any Throwable all fall
     * through to the not-installed popup; only a true return skips it. Neither the back press nor
     * an outside tap dismisses that popup.
     */
    private void openHarmonyWeChat() {
        try {
            IWXAPI iwxapi = CustomerServiceHelper.getInstance().getWxApi(this);
            boolean result = iwxapi != null && iwxapi.openWXApp();
            if (result) {
                return;
            }
        } catch (Throwable th) {
            Logger2.d("唤起鸿蒙版微信异常: " + th.getMessage());
        }
        new PopupBuilder.Builder(this)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new CustomNotInstalledPopup(this))
                .show();
    }

    /**
     * getBodyHead and getBodyEnd must be used as a pair around the fragment, because the head
     * opens a div that only getBodyEnd closes.
     */
    private String getBodyHead() {
        String bodyHead = "<div style='min-width:568px;padding:10px'>";
        return bodyHead;
    }

    private String getBodyEnd() {
        String bodyEnd = "</div>";
        return bodyEnd;
    }

    /**
     * Wires the header arrow, the customer-service link and the bottom import button. The arrow
     * mirrors onKeyDown with two differences: it also includes winterVacationPlan.html in its
     * close-at-once list, and it requests portrait before finishing on those pages.
     */
    @Override
    public void initListener() {
        headView.setOnHomeHeadLeftClickListener(new HomeHeaderView.OnHomeHeadLeftClickListener() {
            @Override
            public void onLeftClick() {
                // On the listed pages the arrow closes the screen at once instead of walking the
                // WebView history, even after in-page navigation. The test is a substring match,
                // so a URL with a query string after one of these prefixes also counts.
                if (!TextUtils.isEmpty(mWebView.getUrl()) && (mWebView.getUrl().contains("https://www.print-assistant.example/ai/winterVacationPlan.html") || mWebView.getUrl().contains("https://www.print-assistant.example/ai/schoolOpens3")||mWebView.getUrl().contains("https://www.print-assistant.example/ai/schoolOpens4")||mWebView.getUrl().contains("https://www.print-assistant.example/ai/schoolOpens5"))) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    finish();
                } else {
                    // Otherwise, a page with history goes back one step. Only at the first page
                    // does the screen close, first requesting portrait so any landscape request
                    // left by fullScreen is reset.
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        finish();
                    }
                }
            }
        });
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same tracking event name is logged by the bridge's addWechat message, so
                // both entry points are counted under one name.
                EventTracker.getInstance().onEvent("网页_在线客服");
                PrinterHelper.getInstance().showCustomerService(BaseWebActivity.this);
            }
        });
        tvJump2Zhuoyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action matches the text set in initHarmonyDocCard: on 7+ it opens the chat
                // app, on other versions it calls InstallGuideHelper.openZhuoyi.
                if (mHarmonyOSBig700) {
                    openHarmonyWeChat();
                } else {
                    InstallGuideHelper.openZhuoyi(BaseWebActivity.this);
                }
            }
        });
    }

    /**
     * Registers with EventBus first, so refresh events arrive until onDestroy unregisters. It then
     * reads the three boolean extras, binds the views and configures the WebView settings and both
     * clients.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        titleFormUrl =  getIntent().getBooleanExtra("title_form_url", false);
        showShare = getIntent().getBooleanExtra("SHOW_SHARE", true);
        showLinkService = getIntent().getBooleanExtra("SHOW_LINK_SERVICE", false);
        progressBar = findViewById(R.id.progress_bar);
        headView = findViewById(2131362807);
        tvJump2Zhuoyi = findViewById(R.id.tv_jump2zhuoyi);
        // 初始化鸿蒙导入卡片
        initHarmonyDocCard();
        if (titleFormUrl) {
            // With titleFormUrl the header starts blank. initData then sets it when an
            // activity_title is present, and onReceivedTitle overwrites it later with the page
            // title.
            headView.setTitle("");
        }
        llBottom =  findViewById(R.id.ll_bottom);
        lvLinkService = findViewById(R.id.lv_linkService);
        tvService = findViewById(R.id.tv_service);

        // The service row is only ever made visible here. With the default false it keeps whatever
        // visibility the layout gives it.
        if (showLinkService) {
            lvLinkService.setVisibility(View.VISIBLE);
        }
        mWebView = (WebView) findViewById(2131365272);
        mFlVideoContainer = findViewById(R.id.fl_video_container);
        // WebSettingsHelper supplies the base settings, and the calls below override the options
        // they name. Registering the activity under "android" exposes its @JavascriptInterface
        // methods, here only jsCallAndroid, to every page this WebView loads. The host check
        // inside jsCallAndroid decides which pages get a response.
        WebSettings webSettings = WebSettingsHelper.getInstance().initSettings(this, mWebView);
        // 让 JavaScript 自动打开窗口，默认false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        // 自适应屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webSettings.setSupportZoom(false);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置支持view port属性
        webSettings.setUseWideViewPort(true);
        //平滑模式，自适应屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //设置是否出现缩放工具
        webSettings.setDisplayZoomControls(false);
        // 添加js交互接口类，并起别名 android
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides exactly at 100 and reappears for any lower value, so each new
                // navigation shows it again.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page titles replace the header only on titleFormUrl screens. Empty titles and
                // titles starting with "http", which is how a bare address looks, are ignored so
                // the header never shows a URL.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http") && titleFormUrl) {
                    headView.setTitle(title);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Entering and leaving full-screen video both call fullScreen, which flips the
                // requested orientation. Portrait goes to landscape when a video expands and back
                // to portrait when it collapses.
                fullScreen();
                mWebView.setVisibility(View.GONE);
                mFlVideoContainer.setVisibility(View.VISIBLE);
                // The video view is held in mFlVideoContainer while the WebView is hidden.
                // onHideCustomView removes all children, so the container never keeps an old
                // video.
                mFlVideoContainer.addView(view);//把视频view添加到自定义的布局容器中
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                fullScreen();
                mWebView.setVisibility(View.VISIBLE);
                mFlVideoContainer.setVisibility(View.GONE);
                mFlVideoContainer.removeAllViews();
                super.onHideCustomView();
            }

        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with the snssdk scheme are not handed to another app. The WebView loads a
                // fixed web address instead, and the original link is dropped.
                if (url.startsWith("snssdk")) {
                    mWebView.loadUrl("https://www.iesdouyin.com/");
                    return true;
                }
                // Links under this prefix are swallowed: returning true without a load leaves the
                // current page showing.
                if (url.startsWith("https://mp.weixin.qq.com/mp/profile_ext")) {
                    return true;
                } else if (!url.startsWith("http") && !url.startsWith("https")) { //如果不是http和https协议，则跳转其他的应用对应的协议
                    // Any URL not starting with "http" (which also covers https) is treated as an
                    // app link and handed to the system. The method returns true whether or not an
                    // activity was found, so the WebView never tries to render that scheme itself.
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        /**
                         ** 防止黑客构造scheme协议page，window.location跳转LAUNCHER页面
                         */
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing both the component and the selector, together with the
                        // browsable category, leaves only activities that accept browsable links
                        // as targets.
                        intent.setComponent(null);
                        intent.setSelector(null);

                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Ordinary web links get the default handling, which loads them inside this
                // WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(23)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The framework's default for this overload calls the String overload with the
                // request's URL, so requests arriving this way still pass through the scheme rules
                // above.
                return super.shouldOverrideUrlLoading(view, request);
            }

        });
    }

    /**
     * Requests the opposite of the current orientation rather than a fixed one. The window's
     * full-screen flags are not touched here; onConfigurationChanged switches them by orientation.
     */
    private void fullScreen() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //隐藏状态栏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Logger2.d("横屏");
        } else {
            //显示状态栏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Logger2.d("竖屏");
        }

    }

    /**
     * Receives the page's messages. tag must be a JSON object string. Its "type" field selects the
     * action, checked in a fixed order of exact matches plus a few substring matches on the raw
     * tag. Any JSON error, missing field or failure inside a branch is caught at the end and only
     * printed, and the page receives no reply in any case.
     */
    @JavascriptInterface
    public void jsCallAndroid(String tag) {
        //由于这里是在非UI线程，所以要操作UI的话，需要runOnUiThread一下。
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a page on the host this screen opened (its link; HTML content has none) may use the bridge
                String opened = TextUtils.isEmpty(url) ? getIntent().getStringExtra("web_content") : url;
                // Text that does not start with "http" is inline HTML and yields a null host.
                String openedHost = opened != null && opened.startsWith("http") ? Uri.parse(opened).getHost() : null;
                // String.valueOf turns a null WebView URL into the text "null", which parses with
                // no host. TextUtils.equals treats two nulls as equal, so the check passes when
                // neither side has a host. A rewrite of only the path or query, such as the code=
                // change in onEvent, keeps the host and still passes.
                if (!TextUtils.equals(openedHost, Uri.parse(String.valueOf(mWebView.getUrl())).getHost())) {
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(tag);
                    // getString throws when "type" is absent, which jumps to the final catch, so
                    // such a message does nothing. A type that is present but empty skips every
                    // named branch and reaches the final else.
                    String xyType = jsonObject.getString("type");
                    if (!TextUtils.isEmpty(xyType) && "addWechat".equals(xyType)) {
                        EventTracker.getInstance().onEvent("网页_在线客服");
                        PrinterHelper.getInstance().showCustomerService(BaseWebActivity.this);
                    } else if (!TextUtils.isEmpty(xyType) && "share".equals(xyType)) {
                        // The share link comes from the server. The popup opens only when a
                        // non-empty link comes back; an empty reply shows nothing.
                        new ServerApi(BaseWebActivity.this).getShareUrl(new OnCommonListener() {
                            @Override
                            public void onGetShareUrl(String url) {
                                if (!TextUtils.isEmpty(url)) {
                                    CustomShareNewSeasonPopup mPopView = new CustomShareNewSeasonPopup(BaseWebActivity.this,url,null);
                                    new PopupBuilder.Builder(BaseWebActivity.this)
                                            .dismissOnBackPressed(false)
                                            .hasShadowBg(true)
                                            .isDestroyOnDismiss(false)
                                            .autoOpenSoftInput(false)
                                            .dismissOnTouchOutside(true)
                                            .asCustom(mPopView)
                                            .show();
                                }
                            }
                        });
                    }else if (!TextUtils.isEmpty(xyType) && "open_url".equals(xyType)) { // 需要登录
                        // A logged-in user gets the "url" field opened in YouZanShopActivity.
                        // Otherwise the login popup appears and the link is not kept, so the page
                        // has to send the message again after login.
                        String userId = getUsrId();
                        if (!TextUtils.isEmpty(userId)) {
                            String finalUrl = jsonObject.getString("url");
                            YouZanShopActivity.newInstance(BaseWebActivity.this, finalUrl, "");
                        } else {
                            loginPopup();
                        }
                    }else if (!TextUtils.isEmpty(xyType) && "update_chedule".equals(xyType)) { // 需要登录
                    // For a logged-in user, posts the course-tab event with value 2 and closes
                    // this screen. Without a user it only shows the login popup.
                    String userId = getUsrId();
                    if (!TextUtils.isEmpty(userId)) {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_TAB_COURSE_NEW", 2));
                        finish();
                    } else {
                        loginPopup();
                    }
                }else if (!TextUtils.isEmpty(xyType) && "go_login".equals(xyType)) {//要求登录
                        loginPopup();
                    }else if (!TextUtils.isEmpty(xyType) && "studyPlanPrint".equals(xyType)) {//打印
                        // Print flow: "imageBase64" is decoded, the storage permission is
                        // requested, and the bitmap is saved as flutter_print_<millis>.jpeg before
                        // routing by AppHelper.getMachineType. A missing or undecodable image, a
                        // denied permission or a failed save ends without any message to the user.
                        String imgBase64 = jsonObject.getString("imageBase64");
                        if (!TextUtils.isEmpty(imgBase64)) {
                            Bitmap newBitmap = ImageUtil.decodeBase64Bitmap(imgBase64);
                            if (newBitmap != null && !newBitmap.isRecycled()) {
                                PermissionRequester.getInstance().request(BaseWebActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean params) {
                                        if (params) {
                                            File dstFile = FileUtils3.getDownloadedFile(String.format("flutter_print_%s.jpeg", "" + System.currentTimeMillis()));
                                            boolean result = ImageUtils.saveBitmapToFile(newBitmap, dstFile, Bitmap.CompressFormat.JPEG, false);
                                            if (result) {
                                                // Routing: types 8 and 2 open
                                                // A4PhotoPrintingActivity with the file, 4 opens
                                                // ImageCutActivity, 3 takes the branch below, and
                                                // any other value opens ImageRomanticActivity with
                                                // the file.
                                                int type = AppHelper.getMachineType(BaseWebActivity.this);
                                                if (type == 8) {
                                                    A4PhotoPrintingActivity.launch(BaseWebActivity.this, dstFile.getPath());
                                                } else if (type == 2) {
                                                    A4PhotoPrintingActivity.launch(BaseWebActivity.this, dstFile.getPath());
                                                } else if (type == 4) {
                                                    ImageCutActivity.launcher(BaseWebActivity.this, dstFile.getPath());
                                                } else if (type == 3) {
                                                    // For type 3 the preference flag decides first. When
                                                    // it is set, ImageRomanticActivity gets the saved
                                                    // file. Otherwise one of the two A4 screens opens,
                                                    // and neither is given the saved path.
                                                    boolean isShow = PreferenceStore.getBoolean(BaseWebActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                                    if (isShow) {
                                                        ImageRomanticActivity.launch(BaseWebActivity.this, dstFile.getPath());
                                                    } else {
                                                        // Being offline, having no phone number or having an
                                                        // empty user id each skips the config request and
                                                        // opens ImageA4RomanticNewActivity directly.
                                                        if (!NetworkUtils.isConnected(BaseWebActivity.this) || !BaseWebActivity.this.getUsrPhone() || BaseWebActivity.this.getUsrId().isEmpty()) {
                                                            ImageA4RomanticNewActivity.launch(BaseWebActivity.this);
                                                        } else {
                                                            UserManager.getInstance().getWrongConfig(new OnCommonListener() {
                                                                @Override
                                                                public void onGetWrongConfig(WrongConfigBean configBeanData) {
                                                                    try {
                                                                        if (configBeanData != null) {
                                                                            WrongConfigBean.A4PrintSettingBean a4PrintSettingBean = configBeanData.getA4_print_setting();
                                                                            // Only a config whose A4 setting exists with a
                                                                            // version other than 1 opens
                                                                            // ImageA4RomanticActivity; for example, version 2
                                                                            // opens it. Version 1, a missing setting, a null
                                                                            // config or any exception all open
                                                                            // ImageA4RomanticNewActivity.
                                                                            if (a4PrintSettingBean != null && a4PrintSettingBean.getA4_mistake_version() != 1) {
                                                                                ImageA4RomanticActivity.launch(BaseWebActivity.this);
                                                                            } else {
                                                                                ImageA4RomanticNewActivity.launch(BaseWebActivity.this);
                                                                            }
                                                                        } else {
                                                                            ImageA4RomanticNewActivity.launch(BaseWebActivity.this);
                                                                        }
                                                                    } catch (Exception exception) {
                                                                        exception.printStackTrace();
                                                                        try {
                                                                            ImageA4RomanticNewActivity.launch(BaseWebActivity.this);
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }
                                                } else {
                                                    ImageRomanticActivity.launch(BaseWebActivity.this, dstFile.getPath());
                                                }
                                            }
                                        }
                                    }
                                }, PermissionConstants.STORAGE);
                            }
                        }



                    }else if (!TextUtils.isEmpty(xyType) && "studyPlanPrint".equals(xyType)) {//打印
                        String imgBase64 = jsonObject.getString("imageBase64");
                        if (!TextUtils.isEmpty(imgBase64)) {
                            Bitmap newBitmap = ImageUtil.decodeBase64Bitmap(imgBase64);
                            if (newBitmap != null && !newBitmap.isRecycled()) {
                                            File dstFile = FileUtils3.getDownloadedFile(String.format("flutter_print_%s.jpeg", "" + System.currentTimeMillis()));
                                            boolean result = ImageUtils.saveBitmapToFile(newBitmap, dstFile, Bitmap.CompressFormat.JPEG, false);
                                            if (result) {
                                                int type = AppHelper.getMachineType(BaseWebActivity.this);
                                                if (type == 8) {
                                                    A4PhotoPrintingActivity.launch(BaseWebActivity.this, dstFile.getPath());
                                                } else if (type == 2) {
                                                    A4PhotoPrintingActivity.launch(BaseWebActivity.this, dstFile.getPath());
                                                } else if (type == 4) {
                                                    ImageCutActivity.launcher(BaseWebActivity.this, dstFile.getPath());
                                                } else if (type == 3) {
                                                    boolean isShow = PreferenceStore.getBoolean(BaseWebActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                                    if (isShow) {
                                                        ImageRomanticActivity.launch(BaseWebActivity.this, dstFile.getPath());
                                                    } else {
                                                        if (!NetworkUtils.isConnected(BaseWebActivity.this) || !BaseWebActivity.this.getUsrPhone() || BaseWebActivity.this.getUsrId().isEmpty()) {
                                                            ImageA4RomanticNewActivity.launch(BaseWebActivity.this);
                                                        } else {
                                                            UserManager.getInstance().getWrongConfig(new OnCommonListener() {
                                                                @Override
                                                                public void onGetWrongConfig(WrongConfigBean configBeanData) {
                                                                    try {
                                                                        if (configBeanData != null) {
                                                                            WrongConfigBean.A4PrintSettingBean a4PrintSettingBean = configBeanData.getA4_print_setting();
                                                                            if (a4PrintSettingBean != null && a4PrintSettingBean.getA4_mistake_version() != 1) {
                                                                                ImageA4RomanticActivity.launch(BaseWebActivity.this);
                                                                            } else {
                                                                                ImageA4RomanticNewActivity.launch(BaseWebActivity.this);
                                                                            }
                                                                        } else {
                                                                            ImageA4RomanticNewActivity.launch(BaseWebActivity.this);
                                                                        }
                                                                    } catch (Exception exception) {
                                                                        exception.printStackTrace();
                                                                        try {
                                                                            ImageA4RomanticNewActivity.launch(BaseWebActivity.this);
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }
                                                } else {
                                                    ImageRomanticActivity.launch(BaseWebActivity.this, dstFile.getPath());
                                                }

                                        }
                                    }
                        }



                    }else if (!TextUtils.isEmpty(xyType) && "studyPlanPrint".equals(xyType)) {//打印
                        String imgBase64 = jsonObject.getString("imageBase64");
                        if (!TextUtils.isEmpty(imgBase64)) {
                            Bitmap newBitmap = ImageUtil.decodeBase64Bitmap(imgBase64);
                            if (newBitmap != null && !newBitmap.isRecycled()) {
                                File dstFile = FileUtils3.getDownloadedFile(String.format("flutter_print_%s.jpeg", "" + System.currentTimeMillis()));
                                boolean result = ImageUtils.saveBitmapToFile(newBitmap, dstFile, Bitmap.CompressFormat.JPEG, false);
                                if (result) {
                                    int type = AppHelper.getMachineType(BaseWebActivity.this);
                                    if (type == 8) {
                                        A4PhotoPrintingActivity.launch(BaseWebActivity.this, dstFile.getPath());
                                    } else if (type == 2) {
                                        A4PhotoPrintingActivity.launch(BaseWebActivity.this, dstFile.getPath());
                                    } else if (type == 4) {
                                        ImageCutActivity.launcher(BaseWebActivity.this, dstFile.getPath());
                                    } else if (type == 3) {
                                        boolean isShow = PreferenceStore.getBoolean(BaseWebActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                        if (isShow) {
                                            ImageRomanticActivity.launch(BaseWebActivity.this, dstFile.getPath());
                                        } else {
                                            if (!NetworkUtils.isConnected(BaseWebActivity.this) || !BaseWebActivity.this.getUsrPhone() || BaseWebActivity.this.getUsrId().isEmpty()) {
                                                ImageA4RomanticNewActivity.launch(BaseWebActivity.this);
                                            } else {
                                                UserManager.getInstance().getWrongConfig(new OnCommonListener() {
                                                    @Override
                                                    public void onGetWrongConfig(WrongConfigBean configBeanData) {
                                                        try {
                                                            if (configBeanData != null) {
                                                                WrongConfigBean.A4PrintSettingBean a4PrintSettingBean = configBeanData.getA4_print_setting();
                                                                if (a4PrintSettingBean != null && a4PrintSettingBean.getA4_mistake_version() != 1) {
                                                                    ImageA4RomanticActivity.launch(BaseWebActivity.this);
                                                                } else {
                                                                    ImageA4RomanticNewActivity.launch(BaseWebActivity.this);
                                                                }
                                                            } else {
                                                                ImageA4RomanticNewActivity.launch(BaseWebActivity.this);
                                                            }
                                                        } catch (Exception exception) {
                                                            exception.printStackTrace();
                                                            try {
                                                                ImageA4RomanticNewActivity.launch(BaseWebActivity.this);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        ImageRomanticActivity.launch(BaseWebActivity.this, dstFile.getPath());
                                    }
                                }
                            }
                        }



                    }
                    else if (!TextUtils.isEmpty(xyType)&&tag.contains("studyPlanSaveImage")) {//保存相册
                        String imgBase64 = jsonObject.getString("imageBase64");
                        Bitmap newBitmap = ImageUtil.decodeBase64Bitmap(imgBase64);
                        if (newBitmap != null && !newBitmap.isRecycled()) {
                            File dstFile = FileUtils3.getDownloadedFile(String.format("flutter_save_%s.jpeg", "" + System.currentTimeMillis()));
                            boolean result = ImageUtils.saveBitmapToFile(newBitmap, dstFile, Bitmap.CompressFormat.JPEG, false);
                            if (result) {

                                // insertImage stores the decoded bitmap as its own gallery entry,
                                // which is why the JPEG on disk can be removed afterwards.
                                MediaStore.Images.Media.insertImage(getContentResolver(),
                                        BitmapFactory.decodeFile(dstFile.getAbsolutePath()), dstFile.getName(), null);
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(dstFile);
                                intent.setData(uri);
                                sendBroadcast(intent);

                                BaseWebActivity.this.showToast("计划表已保存到手机相册");
                                // 已写入相册，稍后删除临时文件
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs 200 ms after the toast through
                                        // ThreadUtils.postDelayed. The exists check makes the
                                        // delete a no-op if the file is already gone.
                                        if (dstFile.exists()) {
                                            dstFile.delete();
                                        }
                                    }
                                }, 200L);
                            }
                        }
                    }else if (!TextUtils.isEmpty(xyType)&&tag.contains("studyPlanImport")) {//标题列表导入
                        // Imports plan titles for a logged-in user. "keyword" holds a JSON array
                        // of strings parsed by JsonUtils, and the role and client id come from the
                        // Flutter side's shared preferences.
                        if (!TextUtils.isEmpty(getUsrId())) {
                                String titles = jsonObject.getString("keyword");
                                String clientId = "";
                                long roleType = 0;
                                // Keys in this store carry the "flutter." prefix added by
                                // Flutter's shared_preferences plugin. When a key is absent,
                                // roleType stays 0 and clientId stays empty, and the request is
                                // still sent with those values.
                                SharedPreferences sharedPreferences = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
                                if (sharedPreferences != null) {
                                    roleType = sharedPreferences.getLong("flutter.roleType", 0);
                                    clientId = sharedPreferences.getString("flutter.phoneClientId", "");
                                }
                                List<String> taskTitles = JsonUtils.parseList(titles, String.class);
                                // The loading state is cleared in the status callback, and the
                                // success toast appears only for status 1. Any other status just
                                // closes the loading.
                                showLoading(true);
                                new ServerApi(BaseWebActivity.this).reportTaskTitles(roleType, clientId, taskTitles, new OnCommonListener() {
                                    @Override
                                    public void onGetStatus(int status) {
                                        disLoading();
                                        if (status == 1) {
                                            ToastUtils.show("寒假计划导入成功");//导入成功
                                        }
                                    }
                                });
                        } else {
                            loginPopup();
                        }
                    }else if (!TextUtils.isEmpty(xyType) && "recite_text".equals(xyType)) {//背古文
                        // getInt throws when "grade" is missing, which ends the message at the
                        // final catch. A grade of 0 or less is accepted but leaves gradeId out, so
                        // the page opens without a grade.
                        int gradeId = jsonObject.getInt("grade");
                        HashMap<String, Object> params = AppHelper.buildRequestParams(BaseWebActivity.this, PrinterHelper.getInstance().getDeviceType(BaseWebActivity.this));
                        if (gradeId > 0) {
                            params.put("gradeId", gradeId);
                        }
                        params.put("source", "html");
                        // Opens the Flutter route through FlutterBoost with the device params plus
                        // source "html". Unlike school_resources, this branch needs no login.
                        FlutterBoost.instance().open("ancientPoetryPage", params);
                    }else if (!TextUtils.isEmpty(xyType) && "school_resources".equals(xyType)) {//校园资源
                        String userId = getUsrId();
                        if (!TextUtils.isEmpty(userId)) {
                            int gradeId = jsonObject.getInt("grade");
                            // The study-item preference is set to 12 before the page opens.
                            PreferenceStore.putInt(BaseWebActivity.this, "KEY_STUDY_ITEM_CLICK", 12);
                            HashMap<String, Object> params = AppHelper.buildRequestParams(BaseWebActivity.this, PrinterHelper.getInstance().getDeviceType(BaseWebActivity.this));
                            // City, grade name and province are copied from UserManager's user
                            // info. This branch runs only with a non-empty user id.
                            UserInfo userInfo = UserManager.getInstance().getUserInfo();
                            params.put("cityId", userInfo.getCity_id());
                            params.put("gradeName", userInfo.getGrade_name());
                            params.put("provinceId", userInfo.getProvince_id());
                            if (gradeId > 0) {
                                params.put("gradeId", gradeId);
                            }
                            FlutterBoost.instance().open("papersHomeNewPage", params);
                        } else {
                            loginPopup();
                        }
                    }else if (!TextUtils.isEmpty(xyType) && tag.contains("plan_print")) {//计划打印
                        try {
                            String subType = jsonObject.getString("type");
                            if (!TextUtils.isEmpty(subType)) {
                                int type = AppHelper.getMachineType(BaseWebActivity.this);
                                if (type == 2 || type == 8) {
                                    String userId = getUsrId();
                                    if (!TextUtils.isEmpty(userId)) {
                                        String name = jsonObject.getString("name");
                                        String templateUrl = jsonObject.getString("url");
                                        SchemeRouter.getInstance().downloadAndPrintDocument(BaseWebActivity.this, name, templateUrl);
                                    } else {
                                        loginPopup();
                                    }
                                } else {
                                    String name = jsonObject.getString("name");
                                    String templateUrl = jsonObject.getString("url");
                                    SchemeRouter.getInstance().downloadAndPrintDocument(BaseWebActivity.this, name, templateUrl);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    else if (!TextUtils.isEmpty(xyType) && "recite_words".equals(xyType)) {//背单词
                        // recite_words and go_practice pass the whole JSON object to SchemeRouter,
                        // which reads its own fields. Failures in go_practice are caught locally;
                        // failures in recite_words reach the final catch.
                        SchemeRouter.getInstance().openReciteWords(BaseWebActivity.this, jsonObject);
                    } else if (!TextUtils.isEmpty(xyType) && "go_practice".equals(xyType)) {//跟读跟写
                        try {
                            SchemeRouter.getInstance().openOralPractice(BaseWebActivity.this, jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!TextUtils.isEmpty(xyType) && "go_practice_calligraphy".equals(xyType)) {//跟我学书法
                        // A missing "grade" throws to the final catch before the copybook page
                        // opens.
                        int gradeId = jsonObject.getInt("grade");
                        SchemeRouter.getInstance().openCopybookPage(BaseWebActivity.this, gradeId);
                    } else if (!TextUtils.isEmpty(xyType) && "go_flutter".equals(xyType)) {
                        String userId = getUsrId();
                        if (!TextUtils.isEmpty(userId)) {
                            HashMap<String, Object> params = AppHelper.buildRequestParams(BaseWebActivity.this, PrinterHelper.getInstance().getDeviceType(BaseWebActivity.this));
                            String page = jsonObject.getString("url");
                            if (!TextUtils.isEmpty(page)) {
                                String remark = "";
                                try {
                                    // remark is assigned before parsing. A remark that is not
                                    // valid JSON still reaches the scheduleHomePage event as raw
                                    // text while adding nothing to params. A missing remark leaves
                                    // it empty.
                                    remark = jsonObject.getString("remark");
                                    JSONObject extrasJson = new JSONObject(remark);
                                    Iterator<String> keys = extrasJson.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        if (!TextUtils.isEmpty(key)) {
                                            Object value = extrasJson.get(key);
                                            params.put(key, value);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // scheduleHomePage is not opened as a route. The tab event carries
                                // remark instead, the screen closes, and the merged params go
                                // unused.
                                if (page.equals("scheduleHomePage")) {//计划列表
                                    EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_TAB_NEW", 2,remark));
                                    finish();
                                } else {
                                    FlutterBoost.instance().open(page, params);
                                }
                            }
                        } else {
                            loginPopup();
                        }
                    } else {
                        // Fallback for any other or empty type. The value of the last key the
                        // iterator yields becomes the action name, and type is used when reading
                        // that value fails. Example: {"type":"create_schedule"} has one key, so
                        // keyValue is "create_schedule".
                        String key = null;
                        String keyValue = xyType;
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            key = keys.next();
                        }
                        try {
                            if (!TextUtils.isEmpty(key)) {
                                keyValue = jsonObject.getString(key);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The checks below are not exclusive. After uploadImg or create_schedule
                        // run, the same keyValue is still passed to SchemeRouter.dispatchScheme.
                        if (!TextUtils.isEmpty(keyValue)) {
                            if ("uploadImg".equals(keyValue)) {
                                String imgPath = jsonObject.getString("url");
                                // This code already runs on the UI thread, so runOnUiThread calls
                                // download immediately instead of queueing it.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        download(imgPath);
                                    }
                                });
                            }
                            // For a logged-in user, create_schedule posts the tab event with value
                            // 2 and closes the screen; otherwise it shows the login popup.
                            if ("create_schedule".equals(keyValue)) {
                                String userId = getUsrId();
                                if (!TextUtils.isEmpty(userId)) {
                                    EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_TAB", 2));
                                    finish();
                                } else {
                                    loginPopup();
                                }
                            }
                            SchemeRouter.getInstance().dispatchScheme(BaseWebActivity.this, keyValue);
                        }

                    }
                } catch (Exception e) {
                    // One catch covers every branch, so an error in any of them is only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 监听Configuration改变
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait removes full screen and forces the status bar back; landscape does the reverse.
        // Together with fullScreen's orientation flip, this turns expanded video into a
        // full-screen view. Any other orientation value changes nothing.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * Shares the current page as a link with a thumbnail once the storage permission is granted.
     * The thumbnail is a bundled drawable loaded on an IO thread, saved as PNG to the share temp
     * file, compressed by LuBanCompressor and passed to ShareUtil with a title, description and
     * URL. Every exit path calls disLoading to clear the loading shown at the start.
     */
    public void onDealShareEven(final int position) {
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean params) {
                if (params) {
                    showLoading(false);
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                            try {
                                Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.qr_code_download)).getBitmap();
                                emitter.onNext(bitmap);
                            } catch (Exception e) {
                                emitter.onNext(null);
                                e.printStackTrace();
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null) {
                                String platName;
                                // Positions 0 to 3 map to Wechat, WechatMoments, QQ and QZone. Any
                                // other value, including a negative one, falls to Dingding.
                                if (position == 0) {//微信
                                    platName = Wechat.NAME;
                                } else if (position == 1) {
                                    platName = WechatMoments.NAME;
                                } else if (position == 2) {
                                    platName = QQ.NAME;
                                } else if (position == 3) {
                                    platName = QZone.NAME;
                                } else {
                                    platName = Dingding.NAME;
                                }
                                boolean success = ImageUtils.saveBitmap(bitmap, TempFileUtils.createShopShareTempFile(), Bitmap.CompressFormat.PNG);
                                if (success) {
                                    // Dingding gets a compression target of 10 and every other
                                    // platform 100. The == comparison holds because platName is
                                    // assigned the Dingding.NAME constant itself in that branch.
                                    LuBanCompressor.compressToSize(BaseWebActivity.this, TempFileUtils.createShopShareTempFile().getPath(), platName == Dingding.NAME ? 10 : 100, new OnLunBanLoadListener() {
                                        @Override
                                        public void onLunBanLoad(boolean success, File newFile) {
                                            disLoading();
                                            if (success) {
                                                // The URL is read when compression finishes, so it
                                                // is the page showing at that moment. A null URL
                                                // ends with the failure toast.
                                                String url = mWebView.getUrl();
                                                if (url == null) {
                                                    showToast("分享失败");
                                                    return;
                                                }
                                                // Example: a page opened with isAPP=true&isApp=1 is
                                                // shared as isAPP=false&isApp=0. Other parameters
                                                // are left untouched.
                                                if (url.contains("isAPP=true")) {
                                                    url = url.replace("isAPP=true", "isAPP=false");
                                                }
                                                if (url.contains("isApp=1")) {
                                                    url = url.replace("isApp=1", "isApp=0");
                                                }
                                                // Title and description are chosen by substring. For
                                                // the title, schoolOpens.html or
                                                // winterVacationPlan.html use the screen title,
                                                // plan/index.html uses the study-plan text, and
                                                // anything else the guide text. The description
                                                // checks plan/index.html, then
                                                // winterVacationPlan.html, then schoolOpens.html, so
                                                // a URL containing two of these can take its title
                                                // and description from different rules.
                                                ShareUtil.shareWebPageWithTitleAndUrl(platName,  url.contains("schoolOpens.html")|| url.contains("winterVacationPlan.html") ? title:url.contains("plan/index.html") ?"快来看看我的寒假学习计划": "智印打印机操作指南", url,url.contains("plan/index.html") ?"寒假不设限，定制计划开启学习新冒险":url.contains("winterVacationPlan.html")?"一键定制寒假计划，提前预习轻松超车":url.contains("schoolOpens.html")?"开学啦~小印教你如何提前预习、巩固基础知识、专项提升，新学期加油":"新手指南 | 教你快速上手使用智印打印机", newFile.getPath(), new PlatformActionListener() {
                                                    @Override
                                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                        showToast("分享成功");
                                                    }

                                                    @Override
                                                    public void onError(Platform platform, int i, Throwable throwable) {
                                                        throwable.printStackTrace();
                                                        Logger2.d("share daily failed: " + throwable.getMessage());
                                                        showToast("分享失败");
                                                    }

                                                    @Override
                                                    public void onCancel(Platform platform, int i) {
                                                        showToast("取消分享");
                                                    }
                                                });
                                            } else {
                                                showToast("获取分享图片失败");
                                                Logger2.d("压缩失败");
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
                            // Errors raised while building or delivering the bitmap land here,
                            // which ends the loading and shows the exception toast.
                            throwable.printStackTrace();
                            disLoading();
                            showToast("生成分享图异常");
                        }
                    });
                }
            }
        }, PermissionConstants.STORAGE);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_base_web;
    }

    /**
     * Unregisters from EventBus, matching the registration in initView, and destroys the WebView
     * before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread. For EVENT_TOP_REFRESH_MAIN it reloads two families of pages with
     * user data once a token exists. Other event ids and a null url are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventEntity) {
        switch (eventEntity.getId()) {
            case "EVENT_TOP_REFRESH_MAIN":
                if (url == null) {
                    break;
                }
                // Only this exact text, with grade=1, matches. The url field is not updated after
                // the reload, so every later event fetches class info and reloads again.
                if (url.equals("https://www.print-assistant.example/ai/winterVacationPlan.html?isAPP=true&grade=1")) {
                    if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        new UserApi(this).getUserClassInfo(url, new OnGetUserBaseInfoListener() {
                            @Override
                            public void onGetUserClassIdResult(String url, UserInfoBean result) {
                                // Reloads only when the result, its user info and its user extend
                                // are all non-null. The replacement uses the callback's url
                                // argument; for example, a class id of 5 turns grade=1 into
                                // grade=5.
                                if (result != null && result.getUser_info() != null && result.getUser_info().getUser_extend() != null) {
                                    String newUrl = url.replace("grade=1", "grade=" + result.getUser_info().getUser_extend().getClass_id());
                                    mWebView.clearHistory();
                                    mWebView.loadUrl(newUrl);
                                }
                            }
                        });
                    }
                } else if (url.startsWith("https://www.print-assistant.example/ai/schoolOpens3") || url.startsWith("https://www.print-assistant.example/ai/schoolOpens4") || url.startsWith("https://www.print-assistant.example/ai/schoolOpens5")) {
                    if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        // Here the field itself is rewritten; for example, a user code of 57 turns
                        // code=0 into code=57. A later event finds no code=0, so the replace
                        // changes nothing and the same URL is reloaded.
                        url = url.replace("code=0", "code=" + UserManager.getInstance().getUserCode()) ;
                        mWebView.clearHistory();
                        mWebView.loadUrl(url);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Always consumes the back key. On the schoolOpens3 to 5 pages it closes at once without
     * requesting portrait. Elsewhere it steps back through the WebView history, and only at the
     * first page requests portrait and closes. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//keycode_back表示返回键
            String url = null;
            if (mWebView != null) {
                url = mWebView.getUrl();
            }

            if (!TextUtils.isEmpty(url) && (url.contains("https://www.print-assistant.example/ai/schoolOpens3")||url.contains("https://www.print-assistant.example/ai/schoolOpens4")||url.contains("https://www.print-assistant.example/ai/schoolOpens5"))) {
                finish();
            } else {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
