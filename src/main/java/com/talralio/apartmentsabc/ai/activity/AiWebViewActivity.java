/*
 * Hosts a WebView that loads a server page, with an optional token and share code added as query
 * parameters, and lets that page drive native behaviour through a JavaScript bridge named android.
 * initView reads the launch extras and builds serverUrl, then hands off to initViewListener, which
 * sets up the WebView clients and settings and loads the page. The page calls jsCallAndroid with a
 * JSON message whose type field picks an action: dialing, dialogs, sharing, opening other screens
 * or going back. The host of serverUrl decides, through isServerPage, which links and new intents
 * the WebView may load. Back presses walk the web history before they close the screen.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomTipDialog;
import com.talralio.apartmentsabc.ai.widget.dialog.ShareReportDialog;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.ai.JsTipBean;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.yalantis.ucrop.util.StatusBarUtils;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ActivityStack;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * <p>描述：通用web视图界面（ai）<p>
 */
public class AiWebViewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {
    @BindView(R.id.linzPointView)
    LinearLayout mPointView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.tv_network_tip)
    TextView mTvTip;


    /**
     * Launch URL with token and code already appended; its host is the only one isServerPage
     * accepts, and adding parameters leaves that host unchanged.
     */
    private String serverUrl;
    private String mToken;

    private String mCode;
    /**
     * Share text, title and link are filled from the latest share message and read only when a
     * share button is tapped, so a later message overwrites them.
     */
    private String mShareText;
    private String mShareTitle;
    private String mShareUrl;
    private Unbinder unbinder;
    /**
     * Set when a historyBack message makes the WebView go back, so the next onPageFinished can
     * tell the page it arrived by going back; cleared there.
     */
    private boolean isClickHistoryBack = false;
    int mUploadSize = 0;

    /**
     * Puts URL, share code and token into extras under the keys initView reads back.
     */
    public static void newInstance(Context context, String url, String token, String code) {
        Intent intent = new Intent(context, AiWebViewActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("share_code",code);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    /**
     * Sends no token extra, so getStringExtra returns null there, TextUtils.isEmpty is true and no
     * token parameter is appended.
     */
    public static void newInstance(Context context, String url,String code) {
        Intent intent = new Intent(context, AiWebViewActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("share_code",code);
        context.startActivity(intent);
    }
    @Override
    public int setLayoutId() {
        return R.layout.ai_activity_web_view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        // Binding must come first, because the tip text and initViewListener below use the bound
        // views, which stay null until bound.
        unbinder = ButterKnife.bind(this);
        serverUrl = getIntent().getStringExtra("webview_url");
        mToken = getIntent().getStringExtra("token");


        if (!TextUtils.isEmpty(mToken)) {
            if (serverUrl.endsWith(".html")) {
                serverUrl = serverUrl + "?alxzjtoken=" + mToken;
            } else {
                serverUrl = serverUrl + "&alxzjtoken=" + mToken;
            }
        }
        mCode = getIntent().getStringExtra("share_code");
        if (!TextUtils.isEmpty(mCode)) {
            if (serverUrl.endsWith(".html")) {
                serverUrl = serverUrl + "?code=" + mCode;
            } else {
                serverUrl = serverUrl + "&code=" + mCode;
            }
        }
        // Runs after serverUrl is complete, because initViewListener ends by loading it.
        initViewListener();
        mTvTip.setText("当前网络异常哦～");
    }


    //设置变量点击桥接。这样H5中就可以通过“android”对象，使用里面的方法。
    @JavascriptInterface
    public void jsCallAndroid(final String tag) {
        // Bridge calls arrive on a WebView background thread, so the handling is posted to the UI
        // thread, where views, dialogs and activities may be touched.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // tag must be a JSON object with a string type, e.g.
                    // {"type":"tel","content":"123"}; malformed JSON or a missing type throws into
                    // the catch below, so the call does nothing. The type strings differ, so at
                    // most one branch below runs.
                    String type = new JSONObject(tag).getString("type");
                    if (!TextUtils.isEmpty(type)) {
                        if ("tel".equals(type)) {
                            JsTipBean bean = new Gson().fromJson(tag, JsTipBean.class);
                            // ACTION_DIAL opens the dialer with the content number filled in; it
                            // does not place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getContent()));
                            startActivity(intent);
                        }
                        if ("logOut".equals(type)) {
                            // Closes this screen, then the Main6Activity instance held by
                            // ActivityStack, and then calls loginPopup.
                            finish();
                            ActivityStack.getInstance().finishActivity(Main6Activity.class);
                            loginPopup();
                        }
                        if ("errAlert".equals(type)) {
                            JsTipBean bean = new Gson().fromJson(tag, JsTipBean.class);
                            // configAlert below does the same: a tip dialog showing the message's
                            // content, set after show.
                            CustomTipDialog dialog = new CustomTipDialog(AiWebViewActivity.this);
                            dialog.show();
                            dialog.setContent(bean.getContent());
                        }
                        if ("tipAlert".equals(type)) {
                            JsTipBean bean = new Gson().fromJson(tag, JsTipBean.class);
                            ToastUtils.show(bean.getContent());
                        }
                        if ("back".equals(type)) {
                            finish();
                        }
                        if ("getStatusHeight".equals(type)) {
                            // The status bar height goes back to the page as a call to its
                            // returnHeight function; e.g. 72 yields "javascript:returnHeight(72)".
                            int height = StatusBarUtils.getHeight(AiWebViewActivity.this);//状态栏高度
                            String js = "javascript:returnHeight(" + height + ")";
                            mWebView.loadUrl(js);//调用H5的JS方法传递值
                        }
                        if ("historyBack".equals(type)) {
                            // With no page to go back to, the message closes the screen instead.
                            if (mWebView != null && mWebView.canGoBack()) {//判断webview是否可以返回
                                mWebView.goBack();//返回上一页面
                                isClickHistoryBack = true;
                            } else {
                                finish();
                            }
                        }

                        if ("configAlert".equals(type)) {
                            JsTipBean bean = new Gson().fromJson(tag, JsTipBean.class);
                            CustomTipDialog dialog = new CustomTipDialog(AiWebViewActivity.this);
                            dialog.show();
                            dialog.setContent(bean.getContent());
                        }

                        if ("showLoading".equals(type)) {
                            JsTipBean bean = new Gson().fromJson(tag, JsTipBean.class);
                            showLoading(false);
                        }

                        if ("hideLoading".equals(type)) {
                            disLoading();
                        }

                        if ("goIndex".equals(type)) {
                            finish();
                        }

                        if ("share".equals(type)) {
                            JsTipBean bean = new Gson().fromJson(tag, JsTipBean.class);
                            // Only desc, title and href are kept; the dialog's button callbacks
                            // read these fields when tapped.
                            mShareText = bean.getDesc();
                            mShareTitle = bean.getTitle();
                            mShareUrl = bean.getHref();
                            doShowShareDialog();
                        }

                        if ("onlineContinue".equals(type)) {
                            // Opens the teaching assistant screen with type 5 and closes this
                            // page; OnlineSN below opens the same screen but keeps this page open.
                            goToPractice(AITeachingAssistantActivity.class, 5, true);
                        }

                        if ("unitContinue".equals(type)) {
                            goToPractice(OtherVolumeActivity.class, 4, true);
                        }

                        if ("wrongExercise".equals(type)) {
                            // Student id comes from preferences and falls back to "0"; it and mode
                            // "1" are added to parameters built from the login info, and
                            // FlutterBoost opens the wrongTrain route with them. PwrongExercise
                            // below does exactly the same.
                            String studentId = PreferenceStore.getString(AiWebViewActivity.this, "aiStudentId", "0");
                            HashMap<String, Object> map = AppHelper.buildParams(AiWebViewActivity.this, PrinterHelper.getInstance().getLoginInfo(AiWebViewActivity.this));
                            map.put("studentId", studentId);
                            map.put("mode", "1");
                            FlutterBoost.instance().open("wrongTrain", map);
                        }

                        if ("historyPaper".equals(type)) {
                            VolumeRecordActivity.newInstance(AiWebViewActivity.this);
                        }

                        if ("superWrongBook".equals(type)) {
                            SuperWrongBookActivity.newInstance(AiWebViewActivity.this);
                        }

                        if ("PwrongExercise".equals(type)) {
                            String studentId = PreferenceStore.getString(AiWebViewActivity.this, "aiStudentId", "0");
                            HashMap<String, Object> map = AppHelper.buildParams(AiWebViewActivity.this, PrinterHelper.getInstance().getLoginInfo(AiWebViewActivity.this));
                            map.put("studentId", studentId);
                            map.put("mode", "1");
                            FlutterBoost.instance().open("wrongTrain", map);
                        }

                        if ("PhistoryPaper".equals(type)) {
                            // Unlike historyPaper, this prefixed type also closes this page after
                            // opening the record screen; PsuperWrongBook pairs with superWrongBook
                            // the same way.
                            VolumeRecordActivity.newInstance(AiWebViewActivity.this);
                            finish();
                        }

                        if ("PsuperWrongBook".equals(type)) {
                            SuperWrongBookActivity.newInstance(AiWebViewActivity.this);
                            finish();
                        }

                        if ("OnlineSN".equals(type)) {
                            goToPractice(AITeachingAssistantActivity.class, 5, false);
                        }

                        if ("GroupSN".equals(type)) {
                            SmartVolumeActivity.newInstance(AiWebViewActivity.this);
                        }

                        if ("WrongSN".equals(type)) {
                            SubjectCameraActivity.newInstance(AiWebViewActivity.this, 3);
                        }
                    }

                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Each of the three buttons calls ShareUtil with its own platform index, 0, 1 or 2, and
     * otherwise the same arguments: the fixed prefix plus mShareTitle, mShareText, mShareUrl and
     * an icon bitmap decoded anew on each tap.
     */
    private void doShowShareDialog() {
        ShareReportDialog shareReportDialog = new ShareReportDialog(this);
        shareReportDialog.setOnClickListener(new ShareReportDialog.OnClickListener() {
            @Override
            public void onClickWX() {
                ShareUtil.shareToPlatform(AiWebViewActivity.this, 0, 4, "【示例学堂】" + mShareTitle,
                        mShareText, "", mShareUrl, BitmapFactory.decodeResource(getResources(), R.mipmap.face_aizbxiong));
            }

            @Override
            public void onClickQQ() {
                ShareUtil.shareToPlatform(AiWebViewActivity.this, 1, 4, "【示例学堂】" + mShareTitle,
                        mShareText, "", mShareUrl, BitmapFactory.decodeResource(getResources(), R.mipmap.face_aizbxiong));
            }

            @Override
            public void onClickDD() {
                ShareUtil.shareToPlatform(AiWebViewActivity.this, 2, 4, "【示例学堂】" + mShareTitle,
                        mShareText, "", mShareUrl, BitmapFactory.decodeResource(getResources(), R.mipmap.face_aizbxiong));
            }
        });
        // The popup closes on Back but not on a touch outside, and draws no shadow behind it.
        new PopupFactory.PopupBuilder(this).setDismissOnBackPressed(true).setDismissOnTouchOutside(false).setHasShadowBg(false).withContent(shareReportDialog).show();
    }

    /**
     * If an AITeachingAssistantActivity already exists in ActivityStack, its own newInstance
     * receives the type. Otherwise an intent carries it as the "type" extra, and REORDER_TO_FRONT
     * brings an existing instance of clz in the task forward rather than creating another.
     * needCloseSelfPage then finishes this page once the start is issued.
     */
    private void goToPractice(Class<?> clz, int type, boolean needCloseSelfPage) {
        //判断目标页面是否已经存在
        boolean isExist = ActivityStack.getInstance().isActivityExist(clz);
        if (isExist && clz == AITeachingAssistantActivity.class) {
            AITeachingAssistantActivity.newInstance(this, type);
        } else {
            Intent intent = new Intent(AiWebViewActivity.this, clz);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("type", type);
            startActivity(intent);
        }

        if (needCloseSelfPage) {
            finish();
        }
    }

    //供JS调用：webview返回上一页
    @JavascriptInterface
    public void navigationBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Called from page JS; unlike the historyBack message it never closes the screen
                // and leaves isClickHistoryBack untouched.
                if (mWebView != null && mWebView.canGoBack()) {//判断webview是否可以返回
                    mWebView.goBack();//返回上一页面
                }
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void initViewListener() {


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link; only http or https links
                // on serverUrl's host return false and load in place, while null, other hosts and
                // other schemes such as tel: are blocked.
                return url == null || !isServerPage(Uri.parse(url));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Completes the historyBack sequence: once the earlier page has finished loading,
                // its navigationBack JS function is called, and the flag is reset so later loads
                // skip it.
                if (isClickHistoryBack) {
                    mWebView.loadUrl("javascript:navigationBack()");
                    isClickHistoryBack = false;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the empty view with the network tip replaces the WebView.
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
            public void onHideCustomView() {
            }

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // newProgress runs from 0 to 100; the bar shows the value while loading and is
                // hidden at 100.
                if (newProgress == 100) {
                    // 网页加载完成
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    // 显示
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

        //通过addJavascriptInterface()将Java对象映射到JS对象
        //参数1：Javascript对象名
        //参数2：Java对象名
        mWebView.addJavascriptInterface(this, "android");


        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        // JavaScript must be on for the page and the android bridge to work; LOAD_NO_CACHE below
        // makes each load ignore cached copies.
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        //禁用数据库
        settings.setDatabaseEnabled(false);
        //缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持插件
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        long time = System.currentTimeMillis();
        // History is cleared before the first load, so serverUrl becomes the first entry,
        // canGoBack is false there, and Back or historyBack on it closes the screen.
        mWebView.clearHistory();
        //清除自动完成填充的表单数据
        mWebView.clearFormData();

        //加载需要显示的网页
        mWebView.loadUrl(serverUrl);
        //同步Cookie
        CookieSyncManager.createInstance(this);
        // getInstance needs the manager created by createInstance on the line above.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base class tears the activity down.
        if (mWebView != null) mWebView.destroy();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; only on the first page does the key reach
        // the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            //终止WEB使用返回键退出APP
            if (mWebView != null && mWebView.canGoBack()) {//判断webview是否可以返回
                mWebView.goBack();//返回上一页面
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only a data URI on serverUrl's host, with http or https scheme, is loaded into the
        // existing WebView; other intents change nothing.
        if (intent == null) {
            return;
        }
        if (mWebView != null) {
            Uri data = intent.getData();
            if (data != null && isServerPage(data)) {
                mWebView.loadUrl(data.toString());
            }
        }
    }

    private boolean isServerPage(Uri uri) {
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String host = uri.getHost();
        String baseHost = TextUtils.isEmpty(serverUrl) ? null : Uri.parse(serverUrl).getHost();
        return host != null && host.equalsIgnoreCase(baseHost);
    }
}
