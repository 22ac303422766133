/*
 * Hosts a web-based shop page inside a fragment, under a toolbar with title, back, close and share
 * controls. The static newInstance methods pass the URL, title and flags as intent extras.
 * initView reads those extras, builds the fragment and binds the views. The toolbar title, which
 * the fragment updates through onBackTitle, drives both the shared title and the back behaviour:
 * back on one of five fixed titles closes the screen, and on any other title the web history is
 * stepped back through clearHistoryUrl. Sharing asks for permissions, loads a bundled image off
 * the main thread, saves and compresses it, and then hands the page URL, title and image to
 * ShareUtil.
 */
package com.talralio.apartmentsabc.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.CustomShopSharePopup;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.listener.OnBackStatusListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.smtt.sdk.WebHistoryItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.Popups;
import unnamed.TempFileUtils;

public class YouZanShopActivity extends MyActivity implements YouZanShopFragment.YouZanShopListener, OnBackStatusListener {
    /**
     * Read back by the share flow and by both back handlers, so its text decides what gets shared
     * and whether back closes the screen.
     */
    @BindView(R.id.tv_title)//标题
            TextView mTvTitle;
    @BindView(R.id.rl_toolbar)//标题布局
            RelativeLayout mRlToolBar;
    /**
     * Share button, hidden in initView when the HIDE_SHARE extra is true.
     */
    @BindView(R.id.tv_right)//标题右按钮
            TextView mTvShare;

    private Unbinder unbinder;
    private YouZanShopFragment mFragment;
    /**
     * Start URL from the intent, passed to the fragment only when the fragment is created.
     */
    private String mWebUrl;
    private String mTitle;
    /**
     * Holds the HIDE_SHARE extra, so true here hides the share button.
     */
    private boolean mShow;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so that a context which is not an activity can start this
     * screen.
     */
    public static void newInstance(Context context, String url,
                                   String title) {
        Intent intent = new Intent(context, YouZanShopActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Unlike the other two builders this one adds no NEW_TASK flag, so the caller's context must
     * be able to start activities without it. The login flag is stored under the LOGIN extra.
     */
    public static void newInstance(Context context, String url,
                                   String title, boolean login) {
        Intent intent = new Intent(context, YouZanShopActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("title", title);
        intent.putExtra("LOGIN", login);
        context.startActivity(intent);
    }

    /**
     * The show argument is stored under HIDE_SHARE, so passing true hides the share button.
     */
    public static void newInstance(Context context, boolean show, String url,
                                   String title) {
        Intent intent = new Intent(context, YouZanShopActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("title", title);
        intent.putExtra("HIDE_SHARE", show);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any loading indicator still showing, such as one left by a share flow, whenever
        // the screen returns to the foreground.
        disLoading();
    }

    @Override
    public void initData() {

    }

    /**
     * The null check guards against the button not being bound yet. The popup it opens can't be
     * dismissed by touching outside it or pressing back, and the chosen index goes to
     * onDealShareEven.
     */
    @Override
    public void initListener() {
        if (mTvShare != null) {
            mTvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomShopSharePopup popup = new CustomShopSharePopup(YouZanShopActivity.this, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            onDealShareEven(position);
                        }
                    });
                    new Popups.PopupBuilder(YouZanShopActivity.this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popup).show();
                }
            });
        }
    }

    /**
     * Runs the whole share flow for the chosen popup index: permission request, image load on an
     * io thread, save as PNG, compression, then the share call. Once permission is granted a
     * loading indicator opens, and every end of the chain (success, cancel or any failure) calls
     * disLoading. If permission is denied, nothing happens and no indicator is shown.
     */
    public void onDealShareEven(final int position) {
        PermissionRequester.getInstance().request(YouZanShopActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean b) {
                if (b) {
                    showLoading(false);
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                            Bitmap bitmap;
                            try {
                                // A decode failure is sent on as null rather than as an error, so
                                // the main-thread consumer reports it with its own toast.
                                bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.icon_shop_share)).getBitmap();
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
                                String platName = "";
                                // Indexes 0 to 3 each pick a fixed platform, and any other index,
                                // including a negative one, falls through to Dingding. For
                                // example, position 4 shares to Dingding.NAME.
                                if (position == 0) {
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
                                // The image is first saved as a PNG to the shop share temp file.
                                // The compressor below gets that file's path from a second
                                // createShopShareTempFile call.
                                if (ImageUtils.saveBitmap(bitmap, TempFileUtils.createShopShareTempFile(), Bitmap.CompressFormat.PNG)) {
                                    String finalPlatName = platName;
                                    // The size target is 10 for Dingding and 100 for every other
                                    // platform.
                                    LuBanCompressor.compressToSize(YouZanShopActivity.this, TempFileUtils.createShopShareTempFile().getPath(), finalPlatName == Dingding.NAME ? 10 : 100, new OnLunBanLoadListener() {
                                        @Override
                                        public void onLunBanLoad(boolean success, File file) {
                                            if (success) {
                                                // The URL and title are read when compression
                                                // finishes, so they reflect the page showing at that
                                                // moment, not the page showing at tap time.
                                                String url = getFragment(YouZanShopActivity.this).getWebView().getUrl();
                                                String title = mTvTitle.getText().toString();
                                                // On any of the five fixed titles the share title is
                                                // replaced by a fixed one. Other titles, and an
                                                // empty title, are shared as they are.
                                                if (!TextUtils.isEmpty(title) && ("首页".equals(title) || "星河小铺".equals(title) || "全部商品".equals(title) || "购物车".equals(title) || "个人中心".equals(title))) {
                                                    title = "高效学习 星河小铺";
                                                }
                                                // The appTicket parameter is stripped from the shared url
                                                url = removeAppTicket(url);
                                                // Each listener callback ends the loading state and
                                                // shows a result toast, and errors are also logged.
                                                ShareUtil.shareToMall(finalPlatName, url, title, file.getPath(), new PlatformActionListener() {
                                                    @Override
                                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                        disLoading();
                                                        showToast("分享成功");
                                                    }

                                                    @Override
                                                    public void onError(Platform platform, int i, Throwable throwable) {
                                                        throwable.printStackTrace();
                                                        Logger2.d("share daily failed: " + throwable.getMessage());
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
                                                Logger2.d("压缩失败");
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
                        // Catches errors thrown inside the chain itself, such as one raised by the
                        // consumer above, which the null path does not cover.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            disLoading();
                            showToast("生成分享图异常");
                        }
                    });

                }
            }
        }, PermissionConstants.PERMISSIONS);
    }

    /**
     * Views are bound only once, because unbinder is kept across calls. The toolbar is styled for
     * the status bar before the views are used. The activity is then pushed on the app stack and
     * registered for bus events, and onDestroy undoes both.
     */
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
        ActivityStack.getInstance().push(this);
        IEventBus.register(this);
        // Extras missing from the intent give false for the hide flag and null for the title and
        // URL.
        mShow = getIntent().getBooleanExtra("HIDE_SHARE", false);
        mTitle = getIntent().getStringExtra("title");
        mWebUrl = getIntent().getStringExtra("webview_url");
        // An empty title leaves the layout's default text in place.
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        mFragment = YouZanShopFragment.newInstance(mWebUrl);
        mFragment.setOnCommentListener(this);
        // commitAllowingStateLoss lets the fragment be attached even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_body, mFragment).commitAllowingStateLoss();
        if (mShow) {
            mTvShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unregistration is wrapped so that a failure there is only printed and does not abort
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        try {
            IEventBus.unRegister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();
    }

    @Override
    public void onLoginFailed() {
        super.onLoginFailed();
    }

    @Override
    public void onLoginSuccess(String phone) {
        super.onLoginSuccess(phone);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called by the fragment when the page needs a signed-in user, and shows the login popup.
     */
    @Override
    public void needLogin() {
        loginPopup();
    }

    /**
     * Titles reported by the fragment replace the toolbar text, which then governs sharing and
     * back handling.
     */
    @Override
    public void onBackTitle(String title) {
        mTitle = title;
        mTvTitle.setText(title);
    }

    /**
     * Static accessor that the inner callbacks use to reach the current fragment.
     */
    public static YouZanShopFragment getFragment(YouZanShopActivity activity) {
        return activity.mFragment;
    }

    /**
     * Strips the appTicket query parameter and tidies the separators left behind. For example,
     * h/p?a=1&appTicket=x&b=2 becomes h/p?a=1&b=2, h/p?appTicket=x becomes h/p, and
     * h/p?a=1&appTicket=x#f becomes h/p?a=1#f. A null URL returns null.
     */
    private static String removeAppTicket(String url) {
        if (url == null) {
            return null;
        }
        // Removes the parameter along with one following ampersand, and keeps the leading ? or &
        // through $1.
        String result = url.replaceAll("([?&])appTicket=[^&#]*&?", "$1");
        // When no appTicket is present the URL is returned untouched, so any trailing ? or & it
        // already had is kept.
        if (result.equals(url)) {
            return url;
        }
        // Drops a ? or & left dangling just before a fragment or at the end of the URL.
        return result.replaceAll("[?&](?=#|$)", "");
    }

    /**
     * Moves back past a run of visits to one of five fixed shop pages in a single jump, then goes
     * back once more or closes the screen. A jump is made only when both the newest history entry
     * and the current page start with the same shop URL.
     */
    private void clearHistoryUrl() {
        WebHistoryItem webHistoryItem = mFragment.getWebView().copyBackForwardList()
                .getItemAtIndex(mFragment.getWebView().copyBackForwardList().getSize() - 1);
        String url = mFragment.getWebView().getUrl();
        String[] shopUrls = {"https://mall-shop.example/wscshop/showcase/feature?alias=BPPZmSmJ1c",
                "https://mall-shop.example/wscshop/showcase/feature?alias=r0dXyarjdD",
                "https://mall-shop.example/wscshop/showcase/feature?alias=KcyDKFiQ6o",
                "https://mall-shop.example/wscshop/showcase/feature?alias=v0VMB6smZ1",
                "https://mall-shop.example/wscshop/showcase/feature?alias=ACRuU6bSmC"};
        int count = 0;
        for (String shopUrl : shopUrls) {
            if (webHistoryItem.getOriginalUrl().startsWith(shopUrl) && url.startsWith(shopUrl)) {
                // Count the consecutive history entries of the same shop page before the current one
                int startIndex = mFragment.getWebView().copyBackForwardList().getCurrentIndex();
                // Walks back from the current index while entries still match, so count ends as
                // the distance to the oldest matching entry. For example, with current index 4,
                // where entries 4, 3 and 2 match but entry 1 does not, count becomes 2 and the
                // view jumps back to entry 2.
                for (int i = startIndex; i >= 0 && mFragment.getWebView().copyBackForwardList().getItemAtIndex(i)
                        .getUrl().startsWith(shopUrl); i--) {
                    count = startIndex - i;
                }
                // A zero count means only the current entry matched, so no jump is made. The size
                // check keeps the step within the history list.
                if (count > 0 && (count < mFragment.getWebView().copyBackForwardList().getSize())) {
                    mFragment.getWebView().goBackOrForward(-count);
                }
            }
        }
        // After a jump, the final back step waits 500 ms so that canGoBack is checked against the
        // moved history. Without a jump it runs at once.
        long delay = 0;
        if (count > 0) {
            delay = 500;
        }
        mTvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageGoBack is used while history remains; otherwise the screen closes.
                if (getFragment(YouZanShopActivity.this).getWebView().canGoBack()) {
                    getFragment(YouZanShopActivity.this).getWebView().pageGoBack();
                } else {
                    finish();
                }
            }
        }, delay);
    }

    @Override
    public void onBackStatus(int status, String tip) {

    }

    /**
     * Handles the close, share and back controls in the toolbar. Taps that come too close together
     * are dropped by ClickUtils.
     */
    @OnClick({R.id.tv_close, R.id.tv_right, R.id.iv_back})
    public void onClickListener(View view) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_close) {
            finish();
        } else if (id == R.id.iv_back) {
            // If no fragment exists yet, back does nothing.
            if (mFragment != null) {
                if (mFragment.getWebView() != null && mFragment.getWebView().canGoBack()) {
                    String title = mTvTitle.getText().toString();
                    if (!TextUtils.isEmpty(title)) {
                        // On the five fixed titles, back closes the screen even if web history
                        // remains. Other titles and an empty title step back through
                        // clearHistoryUrl.
                        if ("首页".equals(title) || "星河小铺".equals(title) || "全部商品".equals(title) || "购物车".equals(title) || "个人中心".equals(title)) {
                            finish();
                        } else {
                            clearHistoryUrl();
                        }
                    } else {
                        clearHistoryUrl();
                    }
                } else {
                    finish();
                }
            }
        } else if (id == R.id.tv_right) {
            CustomShopSharePopup popup = new CustomShopSharePopup(YouZanShopActivity.this, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    onDealShareEven(position);
                }
            });
            new Popups.PopupBuilder(YouZanShopActivity.this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popup).show();
        }
    }

    /**
     * Delivered on the main thread. A cancelled login leaves the page, either back through the web
     * history or by closing the screen when there is no history.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_LOGIN_CANCEL":
                if (mFragment.getWebView() != null && mFragment.getWebView().canGoBack()) {
                    clearHistoryUrl();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Mirrors the toolbar back logic for the hardware back key and returns true, so the default
     * back handling does not also finish the activity. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFragment.getWebView() != null && mFragment.getWebView().canGoBack()) {
                String title = mTvTitle.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    if ("首页".equals(title) || "星河小铺".equals(title) || "全部商品".equals(title) || "购物车".equals(title) || "个人中心".equals(title)) {
                        finish();
                    } else {
                        clearHistoryUrl();
                    }
                } else {
                    clearHistoryUrl();
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
