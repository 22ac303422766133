/*
 * Shows a shop web page in a web view under a custom title bar, with back handling and image
 * sharing to social platforms. The static launchers put the ticket, URLs, sign and title into the
 * intent, and initView reads them back and starts loading. The web state client drives the rest:
 * the title choice, a one-time server call when the shop sign is 0, and loading an optional second
 * URL after the first finishes. Sharing asks for storage permission, turns a drawable into a
 * compressed temp image and hands it with the current URL and title to ShareUtil.
 */
package com.talralio.apartmentsabc.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.CustomShopSharePopup;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.api.ServerApi;
import com.talralio.common.listener.OnBackStatusListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.web.library.groups.webviewsdk.core.WMWebView;
import com.web.library.groups.webviewsdk.core.WebViewSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupFactory;
import unnamed.TempFileUtils;

/**
 * @describe(描述)：WebView
 */
public class ShopWebViewActivity extends BaseActivity implements OnBackStatusListener {
    /**
     * Holds the view binding; initView binds only while this is null, so a repeat call does not
     * bind twice.
     */
    private Unbinder unbinder;
    private String mTitle, mWebUrl, mWebUrlTwo;
    @BindView(R.id.mRlToolBar)
    RelativeLayout mRlToolBar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mWebView)
    WMWebView mWebView;
    @BindView(R.id.mTvShare)
    TextView mTvShare;
    /**
     * 0 means the productWid request runs on the next page finish; it is set from the intent, by
     * pageFinished, and by onBackStatus.
     */
    int mShopSign;
    String mAppTicket;
    /**
     * 用于判断是不是第一次
     */
    private int isFirst, mShowCustomTitle;

    /**
     * The extra keys here must match those read in initView; a missing title leaves the bar to
     * show the page title.
     */
    public static void newInstance(Context context, String appTicket, String url, int shopSign) {
        Intent intent = new Intent(context, ShopWebViewActivity.class);
        intent.putExtra("app_ticket", appTicket);
        intent.putExtra("webview_url", url);
        intent.putExtra("shop_sign", shopSign);
        context.startActivity(intent);
    }

    /**
     * With a second URL the first page loads hidden and the second replaces it once the first
     * finishes.
     */
    public static void newInstance(Context context, String appTicket, String url, String urlTwo, int shopSign) {
        Intent intent = new Intent(context, ShopWebViewActivity.class);
        intent.putExtra("app_ticket", appTicket);
        intent.putExtra("webview_url", url);
        intent.putExtra("webview_url_two", urlTwo);
        intent.putExtra("shop_sign", shopSign);
        context.startActivity(intent);
    }

    public static void newInstance(Context context, String appTicket, String url, int shopSign, String title) {
        Intent intent = new Intent(context, ShopWebViewActivity.class);
        intent.putExtra("app_ticket", appTicket);
        intent.putExtra("webview_url", url);
        intent.putExtra("shop_sign", shopSign);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this)
                .titleBar(mRlToolBar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();


        // Missing extras give null strings, and shop_sign defaults to 0, which triggers the
        // productWid call after the first page load.
        mTitle = getIntent().getStringExtra("title");
        mWebUrl = getIntent().getStringExtra("webview_url");

        mWebUrlTwo = getIntent().getStringExtra("webview_url_two");

        mShopSign = getIntent().getIntExtra("shop_sign", 0);
        mAppTicket = getIntent().getStringExtra("app_ticket");
        // When the web SDK reports an expired auth, the ticket passed at launch is set again.
        WebViewSdk.getInstance().setOnAuthExpiredListener(() -> WebViewSdk.getInstance().setAppTicket(mAppTicket));
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        // Hides the view so the first page is not seen before the second URL takes over in
        // pageFinished.
        if (!TextUtils.isEmpty(mWebUrlTwo)) {
            isFirst = 1;
            mWebView.setVisibility(View.GONE);
        }

        mWebView.setWebStateClient(new WMWebView.WMWebStateClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                Logger2.info("onProgressChanged========: " + progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The first two titles show the launch title if one was given, otherwise the page
                // title. From the third on, the page title is used unless it is empty or starts
                // with "http", which keeps raw URLs out of the bar. Example: callbacks 1 and 2
                // show mTitle, callback 3 shows the page title.
                mShowCustomTitle++;
                if (mShowCustomTitle > 2) {
                    if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                        mTvTitle.setText(title);
                    }
                    Logger2.info("onReceivedTitle========：" + title);
                } else {
                    if (!TextUtils.isEmpty(mTitle)) {
                        mTvTitle.setText(mTitle);
                    } else {
                        mTvTitle.setText(title);
                    }
                }
            }

            @Override
            public void pageStarted(WebView webView, String url, Bitmap bitmap) {
                Logger2.info("pageStarted========");
            }

            @Override
            public void pageFinished(WebView webView, String url) {
                Logger2.info("pageFinished========");
                // Setting the sign to 1 before the call makes it run once; onBackStatus with
                // status 0 resets it so the next finished page calls again.
                if (mShopSign == 0) {
                    mShopSign = 1;
                    new ServerApi(ShopWebViewActivity.this).productWid(ShopWebViewActivity.this);
                }

                // Sharing is re-enabled after every finished page.
                mTvShare.setClickable(true);

                // Moving isFirst from 1 to 2 means the second URL's own pageFinished does not load
                // it again.
                if (!TextUtils.isEmpty(mWebUrlTwo) && isFirst == 1) {
                    isFirst += 1;
                    mWebView.loadUrl(mWebUrlTwo);
                    mWebView.setVisibility(View.VISIBLE);
                }

            }
        });

        mWebView.loadUrl(mWebUrl);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackStatus(int status, String sign) {
        if (status == 1) {
            mShopSign = 1;
        }
        if (status == 0) {
            mShopSign = 0;
        }
    }

    @OnClick({
            R.id.mTvShare,
            R.id.mIvBack,
            R.id.mIvClose,
    })
    public void onClickListener(View view) {
        // Rapid repeat taps are ignored before any branch runs.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.mIvClose:
                finish();
                break;

            case R.id.mIvBack:
                if (mWebView != null && mWebView.canGoBack()) {
                    String title = mTvTitle.getText().toString();
                    if (!TextUtils.isEmpty(title)) {
                        // On any of these five fixed shop titles, back closes the page instead of
                        // stepping back through web history.
                        if ("首页".equals(title) || "示例商店".equals(title) || "全部商品".equals(title)
                                || "购物车".equals(title) || "个人中心".equals(title)) {
                            finish();
                        } else {
                            mWebView.goBack();
                        }
                    } else {
                        mWebView.goBack();
                    }
                } else {
                    finish();
                }
                break;

            case R.id.mTvShare:

                // The popup closes only through its own controls; the chosen index is passed to
                // onDealShareEven.
                CustomShopSharePopup customPopup = new CustomShopSharePopup(this, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        onDealShareEven(position);
                    }
                });
                new PopupFactory.PopupBuilder(this)
                        .setDismissOnTouchOutside(false)
                        .setDismissOnBackPressed(false)
                        .asCustom(customPopup)
                        .show();

                break;

        }

    }

    /**
     * Requests storage permissions with request code 2; on denial nothing happens and no loading
     * dialog is shown. On grant, the loading dialog opens, and every later branch, whether
     * success, error, cancel or a failed step, closes it with a message.
     */
    public void onDealShareEven(int position) {
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean data) {
                if (data) {
                    showLoading(false);
                    //生成分享图
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                            try {
                                emitter.onNext(((BitmapDrawable) getResources().getDrawable(R.drawable.img_ai_tools)).getBitmap());
                            } catch (Exception e) {
                                emitter.onNext(null);
                                e.printStackTrace();
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Bitmap>() {
                                @Override
                                public void accept(Bitmap bitmap) throws Exception {
                                    if (null != bitmap) {
                                        //保存到本地
                                        String sharePlatName;
                                        // Popup index maps 0 Wechat, 1 Moments, 2 QQ, 3 QZone; any
                                        // other index, including negative ones, picks Dingding.
                                        if (position == 0) {
                                            sharePlatName = Wechat.NAME;
                                        } else if (position == 1) {
                                            sharePlatName = WechatMoments.NAME;
                                        } else if (position == 2) {
                                            sharePlatName = QQ.NAME;
                                        } else if (position == 3) {
                                            sharePlatName = QZone.NAME;
                                        } else {
                                            sharePlatName = Dingding.NAME;
                                        }
                                        // Saves the bitmap as PNG to the shop share temp file; a
                                        // false result ends the flow with a save-failure message.
                                        if (ImageUtils.saveBitmap(bitmap, TempFileUtils.createShopShareTempFile(), Bitmap.CompressFormat.PNG)) {
                                            //将图片进行压缩处理
                                            LuBanCompressor.compressToSize(ShopWebViewActivity.this, TempFileUtils.createShopShareTempFile().getPath(), sharePlatName == Dingding.NAME ? 10 : 100, new OnLunBanLoadListener() {
                                                @Override
                                                public void onLunBanLoad(boolean success, File outFile) {
                                                    if (success) {
                                                        //跳出分享汇总
                                                        String currentUrl = mWebView.getUrl();
                                                        String currentTitle = mTvTitle.getText().toString();
                                                        // The five fixed shop titles are replaced by one
                                                        // fixed share title, so a shared link does not carry
                                                        // a bare section name.
                                                        if (!TextUtils.isEmpty(currentTitle)) {
                                                            if ("首页".equals(currentTitle) || "示例商店".equals(currentTitle) || "全部商品".equals(currentTitle)
                                                                    || "购物车".equals(currentTitle) || "个人中心".equals(currentTitle)) {
                                                                currentTitle = "高效学习 装备微商城";
                                                            }
                                                        }
                                                        //兼容分享
                                                        if (currentUrl != null && currentUrl.contains("index?")) {
                                                            currentUrl = currentUrl.replaceAll("([?&])appTicket=[^&#]*&?", "$1");
                                                        }
                                                        // The compressed file path, not the temp file, is
                                                        // shared; each callback closes the loading dialog.
                                                        ShareUtil.shareToMall(sharePlatName, currentUrl, currentTitle, outFile.getPath(), new PlatformActionListener() {
                                                            @Override
                                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                                disLoading();
                                                                showToast("分享成功");
                                                            }

                                                            @Override
                                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                                throwable.printStackTrace();
                                                                Logger2.debug("share daily failed: " + throwable.getMessage());
                                                                disLoading();
                                                                showToast("分享失败");
                                                            }

                                                            @Override
                                                            public void onCancel(Platform platform, int i) {
                                                                disLoading();
                                                                showToast("取消分享");
                                                            }
                                                        });
                                                    } else {
                                                        showToast("获取分享图片失败");
                                                        Logger2.debug("压缩失败");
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
            }
        }, PermissionConstants.STORAGE_PERMISSIONS);
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the base class tears down the activity.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies the same rules as the back icon and returns true so the system does not also
        // close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView != null && mWebView.canGoBack()) {
                String title = mTvTitle.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    if ("首页".equals(title) || "示例商店".equals(title) || "全部商品".equals(title)
                            || "购物车".equals(title) || "个人中心".equals(title)) {
                        finish();
                    } else {
                        mWebView.goBack();
                    }
                } else {
                    mWebView.goBack();
                }
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The loading dialog from a share is closed on return to this screen; any error from
        // closing it is only printed.
        if (mWebView != null) {
            mWebView.onResume();
        }
        try {
            disLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
