/*
 * Bottom sheet that shows a label-paper help document as HTML in a WebView and offers a button to
 * buy paper. onCreate binds the views, configures the WebView and loads the document's content.
 * The buy button records a tracking event, passes the same document to goBuy, and then dismisses
 * the sheet whatever happened. goBuy chooses how to open the document's uri from its action type.
 * dismiss unbinds the views, so the bound fields are null once it has run.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.utils.AlibcTaokeUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ShareCodeBean;
import com.talralio.common.bean.system.LabelHelpDoc;
import com.talralio.common.listener.integral.OnGetUserShareCodeListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.WebSettingsHelper;

public class CustomLabelPaperDialog extends BottomPopupView implements View.OnClickListener {
    private Unbinder unbinder;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.mLlWebContent)
    LinearLayout mLlWebContent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mTvBuyPaper)
    TextView mTvBuyPaper;
    @BindView(R.id.space)
    Space space;

    /**
     * May be null; onCreate then renders an empty body.
     */
    private LabelHelpDoc mLabelHelpDoc;

    public CustomLabelPaperDialog(@NonNull Context context, LabelHelpDoc labelHelpDoc) {
        super(context);
        this.mLabelHelpDoc = labelHelpDoc;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_label_paper;
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        // The popup closes first and the bindings are released after. unbinder is cleared so that
        // a second dismiss skips unbind, which would otherwise throw because the binding cannot be
        // cleared twice.
        super.dismiss();
        if (unbinder != null)
            unbinder.unbind();
        unbinder = null;
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at 85% of screen height, truncated to an int: a 2000 px screen gives
        // 1700, and a 2401 px screen gives 2040.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .85);
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come first, because the WebView and progress bar fields stay null until
        // ButterKnife fills them from this view.
        unbinder = ButterKnife.bind(this);
        WebSettings webSettings = WebSettingsHelper.getInstance().initWebSettings(getContext(), mWebView);
        // These calls run after the helper's setup, so they take effect over any value it gave the
        // same options.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    // dismiss nulls progressBar through unbind while the page may still report
                    // progress. The bar is hidden only at 100; a lower value such as 40 shows it
                    // at that progress.
                    if (progressBar != null) {
                        progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default result lets the WebView load followed links itself rather
                // than passing them to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // The viewport tag fixes the page to the device width with no user scaling. The style
        // removes default spacing and shrinks images wider than the screen to fit. The document's
        // HTML becomes the body.
        String content = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>*{margin:0;padding:0;}img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>" + (mLabelHelpDoc != null ? mLabelHelpDoc.getContent() : "") + "</body></html>";
        // With a null base URL, relative links in the content resolve against about:blank.
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    @OnClick({R.id.cv_close, R.id.mTvBuyPaper})
    public void onClick(View view) {
        if (ClickUtils.isFastClick(view))
            return;
        switch (view.getId()) {
            case R.id.cv_close:
                dismiss();
                break;
            case R.id.mTvBuyPaper:
                //购买贴纸
                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("jixing", PrintManager2.getInstance().isA4Device() ? "A4(小纸宽)" : "错题机");
                    EventTracker.getInstance().onEvent("编辑标签_购买贴纸", map);

                    // Any exception from tracking or goBuy is printed rather than rethrown, and
                    // finally closes the sheet either way.
                    goBuy(mLabelHelpDoc);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dismiss();
                }

                break;
        }
    }

    /**
     * 点击了购买贴纸
     */
    public void goBuy(LabelHelpDoc info) {
        // 1 opens the in-app web activity, 2 opens the external browser, and 3 and 5 go to the
        // shop helper's openUrl. 7 opens a browser link carrying the share code, and 12 opens the
        // shop activity. Any other value does nothing.
        int actionType = info.getAction_type();
        // replaceAll takes regexes, but these patterns contain no special characters. Because
        // &amp; is decoded first, "&amp;lt;" ends up as "<".
        String url = info.getUri().replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">");
        // &nbsp; is removed rather than turned into a space. The decoded url is used only by types
        // 1 and 2 and by the type 5 fallback; the other types read getUri() as is.
        url = url.replaceAll("&nbsp;", "").replaceAll("&quot;", "\"");
        if (actionType == 1) { //webview
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            intent.putExtra("web_url", url);
            intent.putExtra("activity_title", "");
            getContext().startActivity(intent);
        } else if (actionType == 2) { //浏览器
            // The system picks an app for the decoded url. startActivity throws if no app can
            // handle it, and onClick catches that.
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(it);
        } else if (actionType == 3) {
            // Every branch, including the empty fallback, sets aliUrl to the raw getUri(), and
            // that one string is passed as all three openUrl arguments.
            boolean isHaveTmall = AppHelper.isAppAvailable(getContext(), "com.tmall.wireless");
            boolean isHaveTaobso = AppHelper.isAppInstalled(getContext(), "com.taobao.taobao");
            String aliUrl = "";
            if (isHaveTaobso) {
                aliUrl = info.getUri();
            } else if (isHaveTmall) {
                aliUrl = info.getUri();
            }
            if (TextUtils.isEmpty(aliUrl))
                aliUrl = info.getUri();
            AlibcTaokeUtils.getInstance().openUrl(getContext(), aliUrl, aliUrl, aliUrl);
        } else if (actionType == 5) { //手机淘宝+天猫
            boolean isHaveTaobso = AppHelper.isAppInstalled(getContext(), "com.taobao.taobao");
            boolean isHaveTmall = AppHelper.isAppInstalled(getContext(), "com.tmall.wireless");
            String aliUrl = "";
            if (isHaveTaobso) {
                aliUrl = info.getUri();
            } else if (isHaveTmall) {
                aliUrl = info.getUri();
            }
            // aliUrl stays empty only when neither package is installed, and then the decoded url
            // is used. A uri of a&amp;b opens as a&b in that case, but stays a&amp;b when either
            // app is present.
            if (TextUtils.isEmpty(aliUrl))
                aliUrl = url;
            AlibcTaokeUtils.getInstance().openUrl(getContext(), aliUrl, aliUrl, aliUrl);
        } else if (actionType == 7) {
            //附加用户分享码后用浏览器打开
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                // The share code is fetched asynchronously and the browser opens in the callback,
                // after onClick has already dismissed the sheet.
                ServerApi api = new ServerApi(getContext());
                api.getUserCode(new OnGetUserShareCodeListener() {
                    @Override
                    public void OnGetUserShareCodeStatus(ShareCodeBean bean) {
                        String uri_str = info.getUri();
                        Uri uri;
                        // k is joined with & when the raw uri already has a query and with ?
                        // otherwise: x?id=1 becomes x?id=1&k=K, and x becomes x?k=K.
                        if (uri_str.contains("?")) {
                            uri_str = uri_str + "&k=" + bean.getK();
                            uri = Uri.parse(uri_str);
                        } else {
                            uri_str = uri_str + "?k=" + bean.getK();
                            uri = Uri.parse(uri_str);
                        }
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        getContext().startActivity(it);
                    }
                });
            } else {
                ToastUtils.show("购买标签贴纸，请先登录账号！");
            }
        } else if (actionType == 12) {
            //12需要调有赞接口
            if (!TextUtils.isEmpty(info.getUri()))
                YouZanShopActivity.newInstance(getContext(), info.getUri(), "");
            else
                ToastUtils.show("链接失效啦!");
        }
    }
}
