/*
 * Shows article search results in a WebView and lets the user print what is shown. Search pages
 * are fetched as raw HTML through HtmlFetcher, cut down by regex rules chosen from the URL field,
 * and loaded with that URL as base, while article links load normally. The bottom tab bar drives
 * back, forward and print. Printing goes through a select dialog and printer checks, then either a
 * machine-switch popup or a bitmap capture handed to PrintActivity. The initView, initListener and
 * initData hooks set up views, web settings and the first fetch, and the print tutorial is cached
 * from WebApi.
 */
package com.talralio.apartmentsabc.activity.doc;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.foreign.HtmlFetcher;
import com.talralio.apartmentsabc.activity.foreign.dialog.WebPrintSelectDialog;
import com.talralio.apartmentsabc.activity.foreign.view.OnGetHtmlListener;
import com.talralio.apartmentsabc.activity.foreign.view.WebBottomTabView;
import com.talralio.apartmentsabc.activity.mine.GuardianActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianFirstActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.GuardianLockVerifier;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.NoScrollWebView;
import com.talralio.apartmentsabc.views.dialog.CustomGuardTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.WebApi;
import com.talralio.common.bean.web.DocPrintInstruction;
import com.talralio.common.listener.web.OnGetDocInstructionListener;
import com.talralio.common.listener.web.OnWebSearchResultListener;
import com.yc.video.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;

public class WeChatPublicActivity extends MyActivity implements OnWebSearchResultListener,
        WebBottomTabView.OnWebPrintClickListener, View.OnClickListener, WebBottomTabView.OnWebBottomClickListener,
        OnGetDocInstructionListener, OnGetHtmlListener {

    /**
     * Current search address. It is the base URL for crawled HTML, decides which strip rules
     * apply, and is replaced on every keyword search.
     */
    private String URL = "https://weixin.sogou.com/weixinwap?type=2&query=教育";
    private String query = "熊2";
    private HomeHeaderView headView;
    private EditText etSearch;
    public NoScrollWebView webView;
    private WebBottomTabView webTabView;
    private ProgressBar progressBar;
    private ImageView ivSearch;
    private WebPrintSelectDialog mDialog;
    /**
     * Remembers the dialog's current-page choice so onActivityResult can capture the same area
     * after returning.
     */
    private boolean isCurPage;
    /**
     * Cached tutorial content. While it is null, the help button fetches it again instead of
     * opening it.
     */
    private DocPrintInstruction instruction;
    private WebApi api;
    private NestedScrollView scrollView;
    private LinearLayout llAll;

    /**
     * Last HTML passed to onWebSearchResult, reloaded when back navigation runs out of history.
     */
    private String htmlResult;

    /**
     * The source slot gets a mutable copy and the print slot the bitmap itself, so the two slots
     * never share one instance.
     */
    private void onDealPrint(Bitmap printImage) {
        PrintBitmapManager.getInstance().setSourceBitmap(printImage.copy(printImage.getConfig(), true), false);
        PrintBitmapManager.getInstance().setPrintBitmap(printImage, true);
        Intent intent = new Intent(this, PrintActivity.class);
        intent.putExtra("threshold_type", 4);
        intent.putExtra("flyod_type", 1);
        intent.putExtra("editModel", 33);
        startActivity(intent);
    }

    /**
     * The dialog is created once and reused. Both listeners are set again on each call, which
     * replaces the earlier ones.
     */
    private void showPrintDialog() {
        if (mDialog == null) {
            mDialog = new WebPrintSelectDialog(this);
        }
        mDialog.setOnWebSelectPrintListener(new WebPrintSelectDialog.OnWebSelectPrintListener() {
            @Override
            public void onWebSelectPrint(boolean isCurrentPage) {
                WeChatPublicActivity.this.isCurPage = isCurrentPage;
                if (PrintManager2.getInstance().checkPrintReady(WeChatPublicActivity.this)) {
                    if (PrinterHelper.getInstance().isPrintAllowed(WeChatPublicActivity.this)) {
                        // Both machine-type checks must return 3 to pick 100. For example, printer
                        // type 3 with app type 1 gives 103.
                        int type = PrinterHelper.getInstance().getMachineType(WeChatPublicActivity.this) == 3 && AppHelper.getMachineType(WeChatPublicActivity.this) == 3 ? 100 : 103;
                        CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(WeChatPublicActivity.this, type);
                        new PopupBuilder.Builder(WeChatPublicActivity.this).dismissOnTouchOutside(false).asCustom(popup).show();
                    } else {
                        onGetWebBitmap(isCurrentPage);
                    }
                }
            }
        });

        // Print stays off in the tab bar while the dialog is open and is turned back on however
        // the dialog closes.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WeChatPublicActivity.this.webTabView.enablePrint();
            }
        });

        // Guards against calling show twice when print is tapped again while the dialog is already
        // up.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Each rule deletes all of its matches, in list order, before the fixed span text is removed.
     * For example, `<div class="header">x</div><p>a</p>` becomes `<p>a</p>`. An empty rule list
     * returns the HTML with only that span removed.
     */
    public String crawl(String html) {
        List<String> rules = getRules();
        if (rules.size() > 0) {
            for (String regular : rules) {
                Pattern pattern = Pattern.compile(regular);
                Matcher matcher = pattern.matcher(html);
                // The find call only gates replaceAll. The replacement restarts from the beginning
                // of the input, so the first match is removed as well.
                if (matcher.find()) {
                    html = matcher.replaceAll("");
                }
            }
        }
        return html.replace("<span>微信登录</span>", "");
    }

    /**
     * Rules use lazy `[\s\S]*?`, so each match ends at the first closing tag of its kind after the
     * opening tag.
     */
    public List<String> getRules() {
        List<String> regularList = new ArrayList<>();
        if (URL.contains("weixin")) {
            regularList.add("<form id=\"searchform\" [\\s\\S]*?>[\\s\\S]*?<\\/form>");  //搜索栏
            regularList.add("<div class=\"header\">[\\s\\S]*?<\\/div>");  //顶部标题栏
            regularList.add("<div class=\"tab-top\">[\\s\\S]*?<\\/div>");  //顶部标签栏
            regularList.add("<div class=\"box-header\">[\\s\\S]*?<\\/div>");  //微信登录框
            regularList.add("<div class=\"my_wechat_area\">[\\s\\S]*?<\\/div>");  //关注
            regularList.add("<div class=\"n-tab-box\" id=\"type_tab\">[\\s\\S]*?<\\/div>");  //文章,公众号,搜一搜,问答
            regularList.add("<div class=\"footer2\">[\\s\\S]*?<\\/div>");  //底部版权
            regularList.add("<div id=\"footer\" [\\s\\S]*?>[\\s\\S]*?<\\/div>");  //底部版权
            regularList.add("<div class=\"back-top\" [\\s\\S]*?>[\\s\\S]*?<\\/div>");  //返回顶部
            regularList.add("<div id=\"share_collect_float\" [\\s\\S]*?>[\\s\\S]*?<\\/div>");  //喜欢分享
            regularList.add("<div class=\"aside\">[\\s\\S]*?<\\/div>");  //侧边栏
            // On the plain search-results address the next-page link is kept. On any other
            // address, including one reached by paging, it is removed.
            if (!URL.startsWith("https://weixin.sogou.com/weixinwap?type=2&query=")) {
                regularList.add("<a [\\s\\S]*? id=\"next_page\" [\\s\\S]*?>[\\s\\S]*?<\\/a>");  //查看下一页
            }
        }
        return regularList;
    }

    @Override
    public void initData() {
        // The loading indicator is closed in onGetDocInstruction, which runs whether or not
        // content arrived.
        showLoading(true);
        // Passing false only caches the tutorial. Passing true, as the help button does, also
        // opens it.
        api.getDocInstruction(false, this);
        new ServerApi(this).recordModule("article");
    }

    @Override
    public void initListener() {
        // Session and stored cookies, the WebView cache databases, cache, history and form data
        // are all cleared before the first load, so every visit starts with no earlier state.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        setAcceptThirdPartyCookies();
        ivSearch.setOnClickListener(this);
        findViewById(R.id.print_help_TextView).setOnClickListener(this);
        webTabView.setOnWebPrintClickListener(this);
        webTabView.setOnWebBottomClickListener(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false); //不允许缩放
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setBuiltInZoomControls(false); // 缩放按钮的影藏
        webSettings.setUseWideViewPort(true); //支持HTML Meta元素中的viewport属性
        webSettings.setLoadWithOverviewMode(true); //当加载的网页的内容比webview还宽的时候，就是使用WebView的宽度,缩小内容以适应WebView
        webSettings.setBlockNetworkImage(false); //不阻止加载网络图片
        webSettings.setDomStorageEnabled(true); //是否支持本地储存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webView.setDrawingCacheEnabled(true); // 开启绘图缓存
        webView.setVerticalScrollBarEnabled(false);//滚动条
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The WebView stays invisible until progress reaches 100, so a half-drawn page is
                // never shown.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
                webView.setVisibility(newProgress == 100 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger2.debug("url:" + url);
                // Hidden here so the outgoing page is not shown while the next one loads.
                // onProgressChanged shows the view again at 100.
                webView.setVisibility(View.INVISIBLE);
                // This scheme is handed to whatever app handles it through ACTION_VIEW, and the
                // WebView does not load it.
                if (url.startsWith("wtloginmqq://ptlogin/qlogin")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("https://mp.weixin.qq.com/s")) {
                    etSearch.setText(url);
                    headView.setTitle("文章内容");
                } else if (!url.startsWith("http")) {
                    return true;
                }
                // The base WebViewClient returns false here, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The default request overload forwards the request URL to the String overload
                // above, so both routes apply the same filtering.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webTabView.refreshState();
                if (url.startsWith("https://mp.weixin.qq.com/s")) {
                    headView.setTitle("公众号文章");
                }
                // The page lives inside a NestedScrollView, so the outer scroll is reset to show
                // each new page from its top.
                scrollView.scrollTo(0, 0);
            }
        });
        this.deleteDatabase("webviewCache.db");
        this.deleteDatabase("webview.db");
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        // The tab view is given the WebView only after settings and clients are in place. Its back
        // and forward state is refreshed on every onPageFinished.
        webTabView.setWebView(webView);
        //加载获取网页源码图文内容的
        HtmlFetcher.fetchHtml(URL, this);
    }

    /**
     * Cookie acceptance is per WebView, so this has to run after initView has assigned webView.
     */
    public final void setAcceptThirdPartyCookies() {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    @Override
    public void initView() {
        api = new WebApi(this);
        llAll = findViewById(R.id.ll_all);
        scrollView = findViewById(R.id.scrollView);
        headView = findViewById(R.id.headerView);
        etSearch = findViewById(R.id.etSearch);
        webTabView = findViewById(R.id.webTabView);
        webView = findViewById(R.id.webView);
        ivSearch = findViewById(R.id.ivSearch);
        progressBar = findViewById(R.id.progressBar);

        // The flag is cleared only when a user id exists, so a visitor without one sees the guard
        // prompt on a later visit after signing in.
        if (PreferenceStore.getBoolean(this, "is_first_wecha", true)) {
            if (!TextUtils.isEmpty(getUsrId())) {
                PreferenceStore.putBoolean(this, "is_first_wecha", false);
                CustomGuardTipPopup popup = new CustomGuardTipPopup(this, new CustomGuardTipPopup.OnSetGuardListener() {
                    @Override
                    public void onSetGuard() {
                        GuardianLockVerifier.getInstance().verifyGuardian(WeChatPublicActivity.this, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(int position, Boolean verifyPass) {
                                // Position 0 opens first-time guardian setup with an empty
                                // argument. Any other position opens the guardian screen.
                                if (position == 0) {
                                    GuardianFirstActivity.launch(WeChatPublicActivity.this, "", false);
                                } else {
                                    GuardianActivity.launch(WeChatPublicActivity.this);
                                }
                            }
                        });
                    }
                });
                // The prompt cannot be dismissed by an outside touch, by back, or automatically.
                // Only the popup's own controls close it.
                new PopupBuilder.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .hasShadowBg(false)
                        .autoDismiss(false)
                        .asCustom(popup).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Follows the same branch as the dialog listener, but checks checkDeviceAvailable before
        // capturing and reuses the stored isCurPage.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                int type = PrinterHelper.getInstance().getMachineType(this) == 3 && AppHelper.getMachineType(this) == 3 ? 100 : 103;
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, type);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(popup).show();
            } else if (PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                onGetWebBitmap(isCurPage);
            }
        }
    }

    @Override
    public void onBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
            // After stepping back, the search box shows the new URL only while more history
            // remains and the URL is http. Otherwise it is cleared.
            if ((webView.canGoBack())) {
                String url = webView.getUrl();
                if (url.startsWith("http")) {
                    etSearch.setText(url);
                } else {
                    etSearch.setText("");
                }
            } else {
                etSearch.setText("");
            }
        } else {
            super.onBackClick();
        }
    }

    @Override
    public int setLayoutId() {
        // Must run before any WebView is created, which is why it sits in the layout hook. Without
        // it, a capture covers only the drawn part of the page and not the whole document.
        WebView.enableSlowWholeDocumentDraw();
        return R.layout.activity_we_chat_public;
    }

    @Override
    public void onWebBackCLick() {
        // Unlike onBackClick, this never leaves the activity. Once history is used up, it reloads
        // the saved htmlResult, when there is one, with no base URL.
        webView.goBack();
        if ((webView.canGoBack())) {
            String url = webView.getUrl();
            if (url.startsWith("http")) {
                etSearch.setText(url);
            } else {
                etSearch.setText("");
            }
        } else {
            etSearch.setText("");
            if (htmlResult != null) {
                webView.loadDataWithBaseURL(null, htmlResult, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onWebNextCLick() {
        if ((webView.canGoForward())) {
            webView.goForward();
        }
    }

    @Override
    public boolean onWebPrintClick() {
        showPrintDialog();
        return true;
    }

    @Override
    public boolean onWebUrlLoad(String uri) {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSearch:
                query = etSearch.getText().toString();
                AppHelper.hideKeyboardForActivity(this);
                if (!TextUtils.isEmpty(query)) {
                    // Text that already starts with http: or https: is loaded straight into the
                    // WebView, skipping the fetch and the strip rules.
                    if (query.startsWith("http:") || query.startsWith("https:")) {
                        webView.loadUrl(query);
                    } else {
                        showLoading(true);
                        // A keyword is appended unencoded to the search base. For example, typing
                        // abc gives a URL ending in query=abc, which is then shown in the box.
                        URL = "https://weixin.sogou.com/weixinwap?type=2&query=" + query;
                        etSearch.setText(URL);
                        //加载获取网页源码图文内容的
                        HtmlFetcher.fetchHtml(URL, this);
                    }
                }
                break;
            case R.id.print_help_TextView:
                if (instruction != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, BaseWebActivity.class);
                    intent.putExtra("activity_title", "打印教程");
                    intent.putExtra("web_content", instruction.getContent());
                    startActivity(intent);
                } else {
                    showLoading(true);
                    api.getDocInstruction(true, this);
                }
                break;
        }
    }

    @Override
    public void onGetDocInstruction(boolean jump, DocPrintInstruction result) {
        // A null result or null content leaves any earlier instruction in place, and the indicator
        // is still closed.
        if (result != null && result.getContent() != null) {
            instruction = result;
            if (jump) {
                Intent intent = new Intent();
                intent.setClass(this, BaseWebActivity.class);
                intent.putExtra("activity_title", "打印教程");
                intent.putExtra("web_content", instruction.getContent());
                startActivity(intent);
            }
        }
        disLoading();
    }

    @Override
    public void onWebSearchResult(String url) {
        // The argument is loaded as HTML content with no base URL, so relative links in it do not
        // resolve against the search address.
        if (url != null) {
            htmlResult = url;
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
        disLoading();
    }

    @Override
    public void onGetHtml(final String html) {
        // For empty html only the loading indicator shown before the fetch is closed.
        if (!TextUtils.isEmpty(html)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {  //显示网页源码图文内容的
                    String htmlStr = crawl(html);
                    // Using URL as base lets the relative links in the crawled HTML resolve
                    // against the search site.
                    webView.loadDataWithBaseURL(URL, htmlStr, "text/html", "utf-8", null);
                    disLoading();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    disLoading();
                }
            });
        }
    }

    /**
     * The parameter shadows the field of the same name, so the dialog and result paths each pass
     * their own value.
     */
    public void onGetWebBitmap(boolean isCurPage) {
        showLoading(true);
        if (isCurPage) {
            try {
                scrollView.setDrawingCacheEnabled(true);
                // The drawing-cache bitmap is copied before the cache is disabled, because
                // disabling the cache releases that bitmap.
                scrollView.buildDrawingCache();
                Bitmap cache = scrollView.getDrawingCache();
                onDealPrint(cache.copy(cache.getConfig(), true));
                scrollView.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The whole-page branch captures the outer layout instead of the scroll view. A
                // null capture is skipped without starting a print.
                Bitmap webBitmap = ImageUtils.captureView(llAll);
                if (webBitmap != null) {
                    onDealPrint(webBitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The indicator is closed whether the capture succeeded, returned null, or threw.
        disLoading();
    }

}
