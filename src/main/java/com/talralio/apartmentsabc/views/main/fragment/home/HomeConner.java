/*
 * A home-screen carousel that shows banner images and, on tap, reports the click and opens
 * whatever the tapped entry's action type asks for. Construction sets up two empty placeholder
 * pages and waits for the first layout to pass the measured size to the image loader before
 * starting playback. setBannerImages later replaces both the pages and the private bannerInfos
 * list, and the click handler indexes that same list by page position, so the two must stay in
 * step. Taps are filtered twice: by a per-position fast-click check, then by a 1.5-second window
 * kept in mRefreshTime.
 */
package com.talralio.apartmentsabc.views.main.fragment.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.utils.AlibcTaokeUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.v2.activity.mine.C1HelpActivity;
import com.talralio.apartmentsabc.views.main.fragment.home.banner.Banner;
import com.talralio.apartmentsabc.views.main.fragment.home.banner.BannerLoader;
import com.talralio.apartmentsabc.views.main.fragment.home.banner.listener.OnBannerListener;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.ShareCodeBean;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.listener.integral.OnGetUserShareCodeListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.CustomerServiceHelper;
import unnamed.EventTracker;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class HomeConner extends Banner {

    private BannerLoader loader;
    private List<BannerInfo> bannerInfos;

    public HomeConner(Context context) {
        super(context);
        initUI(context);
    }

    /**
     * Auto-play is turned on only when more than one banner is given; for example, one item yields
     * a static page and three items rotate. A null list passes false here but is then ignored by
     * the overload.
     */
    public void setBannerImages(List<BannerInfo> bannerInfos) {
        setBannerImages(bannerInfos,bannerInfos != null && bannerInfos.size()>1);
    }
    /**
     * A null list is ignored and keeps the current pages. Entries are copied into the view's own
     * list, so later changes to the caller's list do not shift click positions. Any exception
     * while updating is printed and swallowed, which leaves the previous state partly or fully in
     * place.
     */
    public void setBannerImages(List<BannerInfo> bannerInfos,boolean isAutoPlay) {
        if (bannerInfos == null)return;
        try {
            isAutoPlay(isAutoPlay);
            if (this.bannerInfos == null) {
                this.bannerInfos = new ArrayList<>();
            }
            this.bannerInfos.clear();
            this.bannerInfos.addAll(bannerInfos);
            // The carousel receives only image URIs, in the same order as bannerInfos, so page
            // index i maps to bannerInfos.get(i).
            List imageUris = new ArrayList<String>();
            for (BannerInfo info : bannerInfos) {
                imageUris.add(info.getImage_uri());
            }
            setImages(imageUris);
            start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HomeConner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public HomeConner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    /**
     * Shared setup for all three constructors. It runs after super, so the Banner base is ready
     * for the chained setters.
     */
    private void initUI(Context context) {
        loader = new BannerLoader();
        // Two empty strings give the carousel pages to lay out before real data arrives through
        // setBannerImages.
        List imageUris = new ArrayList<String>();
        imageUris.add("");
        imageUris.add("");
        isAutoPlay(true).setImageLoader(loader)
                .setDelayTime(5000)
                .setBannerStyle(1)
                .setOffscreenPageLimit(2)
                .setImages(imageUris);
        // The listener removes itself first, so the size is handed to the loader only once, at the
        // first layout pass when measured width and height are known. Starting before that would
        // let the loader work with unset dimensions.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        loader.setWidth(getMeasuredWidth());
                        loader.setHeight(getMeasuredHeight());
                        start();
                    }
                });
        this.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (ClickUtils.isFastClick(position)) return;

                // mRefreshTime starts at 0, so the first tap always passes. After that, a tap at
                // t+1000 ms is dropped and one at t+1600 ms is accepted and becomes the new
                // reference.
                if (System.currentTimeMillis() - mRefreshTime > 1500) {
                    mRefreshTime = System.currentTimeMillis();
                    // Each known app model logs its own analytics event tagged with the user
                    // label. Models 4 to 8 log nothing, and any other value falls to the default
                    // event.
                    int appModel = AppHelper.getAppModel(getContext());
                    switch (appModel) {
                        case 1:
                            AnalyticsTracker.getInstance().onEvent(getContext(), "bqdyj_banner", "标签打印机banner入口"+UserManager.getInstance().getUserLabel());
                            break;
                        case 2:
                            AnalyticsTracker.getInstance().onEvent(getContext(), "xxyh_banner", "学习云盒banner入口"+UserManager.getInstance().getUserLabel());
                            break;
                        case 3:
                            AnalyticsTracker.getInstance().onEvent(getContext(), "A4_banner", "A4打印机banner入口"+UserManager.getInstance().getUserLabel());
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            break;
                        default:
                            AnalyticsTracker.getInstance().onEvent(getContext(), "ctj_banner", "错题机banner入口"+UserManager.getInstance().getUserLabel());
                    }

                    // Inside this help activity the tap is only logged: no click counting and no
                    // navigation follow.
                    if (getContext() instanceof C1HelpActivity) {
                        return;
                    }
                    // This guards against a tap on a placeholder page before real data exists, or
                    // on a position beyond the current list.
                    if (bannerInfos == null || position >= bannerInfos.size()) return;
                    BannerInfo bannerInfo = bannerInfos.get(position);
                    if (bannerInfo == null) return;
                    // Each accepted tap sends two server reports, a click count under the "advs"
                    // key and a banner click, before any navigation.
                    new ServerApi(context).addClickCount("advs", String.valueOf(bannerInfo.getId()));
                    new ServerApi(context).clickBanner(bannerInfo.getId(), "");
                    int actionType = bannerInfo.getAction_type();
                    String url = bannerInfo.getUri();
                    // Decodes common HTML entities in the stored URI, for example "a&amp;b"
                    // becomes "a&b". Note that "&nbsp;" is removed rather than turned into a
                    // space.
                    String urlLast = url.replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&nbsp;", "").replaceAll("&quot;", "\"");

                    // Type 1 opens the in-app web page. Its title starts as the banner content,
                    // and some branches below set "title_form_url" or replace the title.
                    if (actionType == 1) {
                        Intent intent = new Intent(context, BaseWebActivity.class);
                        intent.putExtra("activity_title", bannerInfo.getContent());
                        url = urlLast;
                        // For this one exact page, a logged-in user's class id is fetched first
                        // and appended as the grade, so the page opens only if the nested user
                        // info is present. A user without a token gets grade=1 at once.
                        if (url.equals("https://www.vendor.example/ai/winterVacationPlan.html")) {
                            if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                                new UserApi(context).getUserClassInfo(url, new OnGetUserBaseInfoListener() {
                                    @Override
                                    public void onGetUserClassIdResult(String url, UserInfoBean userInfoBean) {
                                        if (userInfoBean != null) {
                                            if (userInfoBean.getUser_info() != null) {
                                                if (userInfoBean.getUser_info().getUser_extend() != null) {
                                                    int grade = userInfoBean.getUser_info().getUser_extend().getClass_id();

                                                    String urlTemp = url + "?isAPP=true&grade=" + grade;
                                                    intent.putExtra("title_form_url", true);
                                                    intent.putExtra("web_url", urlTemp);
                                                    // NEW_TASK lets startActivity work from this view's
                                                    // context even when that context is not an Activity.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    context.startActivity(intent);
                                                }
                                            }
                                        }
                                    }
                                });
                            }else {
                                String urlTemp = url + "?isAPP=true&grade=" + 1;
                                intent.putExtra("title_form_url", true);
                                intent.putExtra("web_url", urlTemp);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        } else {
                            if (url.equals("https://www.vendor.example/ai/schoolOpens.html")) { // 开学季H5标题更改。
                                url = url + "?isAPP=true";
                                intent.putExtra("title_form_url", true);
                            } else if (url.startsWith("https://www.vendor.example/ai/schoolOpens3") || url.startsWith("https://www.vendor.example/ai/schoolOpens4")) {
                                url = url + (url.contains("?") ? "&" : "?") + "code=" + UserManager.getInstance().getCode() + "&version=" + "7.1.6" + "&isAPP=true";
                                intent.putExtra("title_form_url", true);
                                intent.putExtra("SHOW_SHARE", false);
                            } else if (url.startsWith("https://www.vendor.example/ai/schoolOpens5")) { // 开学季H5标题更改。
                                url = url + (url.contains("?") ? "&" : "?") + "code=" + UserManager.getInstance().getCode() + "&version=" + "7.1.6" + "&isAPP=true";
                                intent.putExtra("title_form_url", true);
                                intent.putExtra("SHOW_SHARE", true);
                            } else {
                                // Any other URL opens with an empty title, overriding the banner
                                // content set above.
                                intent.putExtra("activity_title", "");
                            }

                            intent.putExtra("web_url", url);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else if (actionType == 2 || actionType == 9) {
                        Uri uri = Uri.parse(urlLast);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (actionType == 3) {
                        String itemId = "";
                        boolean isInstalledTB2 = AppHelper.isPackageInstalled(context, "com.tmall.wireless");
                        boolean isInstalledTM2 = AppHelper.isAppInstalled(context, "com.taobao.taobao");
                        if (isInstalledTM2) {
                            itemId = bannerInfo.getTaobao2_uri();
                        } else if (isInstalledTB2) {
                            itemId = bannerInfo.getTmall2_uri();
                        }
                        String linkUrl = "";
                        if (!TextUtils.isEmpty(itemId)) {
                            linkUrl = itemId;
                        } else {
                            linkUrl = bannerInfo.getUri();
                        }
                        AlibcTaokeUtils.getInstance().openUrl(context, linkUrl, bannerInfo.getTmall2_uri(), bannerInfo.getJd_uri());
                    } else if (actionType == 5) {
                        boolean isInstalledTB = AppHelper.isAppInstalled(context, "com.taobao.taobao");
                        boolean isInstalledTM = AppHelper.isAppInstalled(context, "com.tmall.wireless");
                        String liveId = "";
                        if (isInstalledTB) {
                            liveId = bannerInfo.getTaobao2_uri();
                        } else if (isInstalledTM) {
                            liveId = bannerInfo.getTmall2_uri();
                        }
                        String linkUrl = "";
                        if (!TextUtils.isEmpty(liveId)) {
                            linkUrl = liveId;
                        } else {
                            linkUrl = urlLast;
                        }
                        AlibcTaokeUtils.getInstance().openUrl(context, linkUrl, bannerInfo.getTmall2_uri(), bannerInfo.getJd_uri());
                    } else if (actionType == 6) {
                        try {
                            String uriRouter = bannerInfo.getUri();
                            // Without a token, the router string goes with the login event so
                            // navigation can resume after sign-in, and nothing opens now.
                            if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {//未登录不触发路由
                                IEventBus.post(new EventBusEntity<>("EVENT_MAIN_LOGIN",uriRouter, false));//跳转登录页面
                                return;
                            }
                            if (!TextUtils.isEmpty(uriRouter)) {
                                if (uriRouter.contains("http://flutter")) {
                                    HashMap<String, Object> params = AppHelper.getFlutterParams(getContext(), PrinterHelper.getInstance().getCurrentDevice(getContext()));
                                    // The page name is the text after the first "="; for example
                                    // "…?url=detail" opens "detail". A router string without "="
                                    // opens nothing, and only the second segment is used if there
                                    // are several.
                                    String[] uris = uriRouter.split("=");
                                    if (uris.length >= 2) {
                                        FlutterBoost.instance().open(uris[1], params);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (actionType == 7) {// 获取分享码的链接
                        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                            new ServerApi(context).getUserCode(new OnGetUserShareCodeListener() {
                                @Override
                                public void OnGetUserShareCodeStatus(ShareCodeBean response) {
                                    String path1 = bannerInfo.getUri();
                                    Uri uri;
                                    if (path1.contains("?")) {// 带有参数
                                        uri = Uri.parse(path1 + "&k=" + response.getK());
                                    } else { // 没有参数
                                        uri = Uri.parse(path1 + "?k=" + response.getK());
                                    }
                                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent1);
                                }
                            });
                        } else {
                            IEventBus.post(new EventBusEntity<>("EVENT_MAIN_LOGIN", false));
                        }
                    } else if (actionType == 12) {//进入有赞商城
                        // Type 12 needs a non-empty URI; otherwise a toast is shown and nothing
                        // opens.
                        if (!TextUtils.isEmpty(bannerInfo.getUri())) {
                            YouZanShopActivity.newInstance(getContext(), bannerInfo.getUri(), "");
                        }else {
                            ToastUtils.show("链接失效啦!");
                        }
                    } else if (actionType == 20) {//在线客服
                        EventTracker.getInstance().track("首页_轮播图_在线客服");
                        CustomerServiceHelper.getInstance().openService(getContext());
                    }
                }
            }
        });
    }

    /**
     * Time in milliseconds of the last tap that passed the throttle window in the click handler.
     */
    long mRefreshTime;
}
