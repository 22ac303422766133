/*
 * Shows a centered popup telling the user that the connected printer kind cannot run the current
 * feature or cannot print at A4 width, with an optional banner card below the message. onCreate
 * binds the views, writes the message and requests banners asynchronously. The first banner
 * returned is kept in mBannerInfo and decides whether the card is visible. Tapping the banner
 * image or the confirm button goes through onKnowClick to onBannerClick. If no banner is loaded
 * yet, onKnowClick fetches again before calling onBannerClick. onBannerClick then opens the
 * banner's target according to its action type.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AlibcTaokeUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.ShareCodeBean;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.listener.integral.OnGetUserShareCodeListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.CustomerServiceHelper;
import unnamed.EventTracker;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class CustomNotSupportWrongPopup extends CenterPopupView {

    @BindView(R.id.tvTipsContent)
    TextView mTvTipsContent;
    @BindView(R.id.cvBanner)
    CardView mCvBanner;
    @BindView(R.id.imgBanner)
    ImageView mImgBanner;
    /**
     * First banner from the most recent fetch. It is null until a response arrives, and null again
     * whenever a response is empty or its first item is null; a null value makes onKnowClick fetch
     * again before navigating.
     */
    private BannerInfo mBannerInfo;

    /**
     * Caller-supplied message; when non-empty it replaces the generated text in onCreate.
     */
    private String tipsContent;
    /**
     * Chooses between the feature-unsupported message (true) and the A4-width message (false); the
     * String constructor leaves it false.
     */
    private boolean isNotSupportWrongMachine;
    /**
     * Handle returned by ButterKnife.bind in onCreate; calling unbind on it releases the bound
     * views and click listeners.
     */
    private Unbinder unbinder;

    public CustomNotSupportWrongPopup(@NonNull Context context,boolean isNotSupportWrongMachine) {
        super(context);
        this.isNotSupportWrongMachine = isNotSupportWrongMachine;
    }

    public CustomNotSupportWrongPopup(@NonNull Context context, String tipsContent) {
        super(context);
        this.tipsContent = tipsContent;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_notsupport_wrong_popup;
    }

    @Override
    public int getMaxWidth() {
        // Lets the popup span the full app width instead of the library's default maximum.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must happen before the fields below are touched; until then mTvTipsContent and
        // the banner views are null.
        unbinder = ButterKnife.bind(this);
        if (isNotSupportWrongMachine) {
            // The printer name comes from the first matching check, in the order AI, snap, label;
            // if none match, the last label is used.
            mTvTipsContent.setText(String.format("该功能暂不支持使用【%s】打印，请更换打印机", PrintManager2.getInstance().isAiPrinter() ? "AI打印机" : PrintManager2.getInstance().isSnapPrinter() ? "拍印机" : PrintManager2.getInstance().isLabelPrinter() ? "标签机" : "错题机"));
        } else {
            mTvTipsContent.setText(String.format("【%s】不支持打印A4纸宽，请切换纸宽或更换打印机", PrintManager2.getInstance().isAiPrinter() ? "AI打印机" : PrintManager2.getInstance().isSnapPrinter() ? "拍印机" : PrintManager2.getInstance().isLabelPrinter() ? "标签机" : "错题机"));
        }
        // Runs after the generated text, so a non-empty custom message always wins: the String
        // constructor given "X" ends up showing "X".
        if (!TextUtils.isEmpty(tipsContent)) {
            mTvTipsContent.setText(tipsContent);
        }
        //获取banner图片
        new ServerApi(getContext()).getBannersByType(4,3, new OnGetBannnersListener() {
            @Override
            public void oOnGetBanners(List<BannerInfo> data) {
                // Cleared first so that a banner from an earlier response is not reused when this
                // response is empty.
                mBannerInfo = null;
                if (data != null && data.size() > 0) {
                    mBannerInfo = data.get(0);
                    if (mBannerInfo != null) {
                        String picUrl = mBannerInfo.getImage_uri();
                        ImageUtil.loadUrlImage(getContext(), picUrl, mImgBanner);
                        // The card is shown only after an image URL is handed to the loader; every
                        // other outcome hides it.
                        mCvBanner.setVisibility(View.VISIBLE);
                    } else {
                        mCvBanner.setVisibility(View.GONE);
                    }
                } else {
                    mCvBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.btnKnow,R.id.img_close,R.id.imgBanner})
    public void onKnowClick(View view){
        // Drops rapid repeat taps so one tap cannot launch the target twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()){
            // The confirm button and the banner image share one path: both open the banner target,
            // and neither dismisses the popup.
            case R.id.btnKnow:
            case R.id.imgBanner:
                // With no banner yet (none arrived, or the last fetch was empty), fetch again and
                // navigate from the callback once a banner is present. An empty response only
                // hides the card and opens nothing.
                if (mBannerInfo == null) {
                    new ServerApi(getContext()).getBannersByType(4,3, new OnGetBannnersListener() {
                        @Override
                        public void oOnGetBanners(List<BannerInfo> data) {
                            mBannerInfo = null;
                            if (data != null && data.size() > 0) {
                                mBannerInfo = data.get(0);
                                if (mBannerInfo != null) {
                                    String picUrl = mBannerInfo.getImage_uri();
                                    ImageUtil.loadUrlImage(getContext(), picUrl, mImgBanner);
                                    mCvBanner.setVisibility(View.VISIBLE);

                                    //跳转到图片配置的地址
                                    onBannerClick();
                                } else {
                                    mCvBanner.setVisibility(View.GONE);
                                }
                            } else {
                                mCvBanner.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    //跳转到图片配置的地址
                    onBannerClick();
                }
                break;

            case R.id.img_close:
                // Close is the only branch that dismisses the popup.
                dismiss();
                break;
        }
    }

    private void onBannerClick() {
        if (mBannerInfo == null) {
            //如果bannerInfo 为空就不处理
            return;
        }

        // Any runtime error inside is caught at the end and printed, so the tap simply opens
        // nothing. One example is a null uri, which makes the replaceAll chain throw.
        try {
            int local_action_type = mBannerInfo.getAction_type();
            // HTML entities are decoded and &nbsp; is dropped rather than turned into a space.
            // Example: "a?x=1&amp;y=2" becomes "a?x=1&y=2".
            String local_uri = mBannerInfo.getUri()
                .replaceAll("&amp;", "&")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&nbsp;", "")
                .replaceAll("&quot;", "\"");
            if (TextUtils.isEmpty(local_uri)) {
                return;
            }

            // Records which device kind the tap came from. Types 1, 2, 3 and any value outside 1
            // to 8 each log their own event with the user tag appended; types 4 to 8 log nothing.
            switch (AppHelper.getMachineType(getContext())) {
                case 1://标签打印机
                    AnalyticsTracker.getInstance().onEvent(getContext(), "bqdyj_banner", "标签打印机banner入口" + UserManager.getInstance().getUserTag());
                    break;
                case 2://学习云盒
                    AnalyticsTracker.getInstance().onEvent(getContext(), "xxyh_banner", "学习云盒banner入口" + UserManager.getInstance().getUserTag());
                    break;
                case 3://A4打印机
                    AnalyticsTracker.getInstance().onEvent(getContext(), "A4_banner", "A4打印机banner入口" + UserManager.getInstance().getUserTag());
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    break;
                default://错题机
                    AnalyticsTracker.getInstance().onEvent(getContext(), "ctj_banner", "错题机banner入口" + UserManager.getInstance().getUserTag());
                    break;
            }

            // Runs the same replacements again on the already-decoded text, so a doubly encoded
            // "&amp;amp;" becomes "&amp;" above and "&" here.
            String url = local_uri.replaceAll("&amp;", "&")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&nbsp;", "")
                .replaceAll("&quot;", "\"");
            if (TextUtils.isEmpty(url)) {
                return;
            }

            // The action type selects how the link opens; any type not listed below does nothing.
            switch (local_action_type) {
                case 1://原生链接
                    // In-app web page; the title extra defaults to the banner content and is
                    // blanked only in the final else branch.
                    Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                    mIntent.putExtra("activity_title", mBannerInfo.getContent());
                    // For this one page, a logged-in user gets their class id as the grade
                    // parameter, while a user without a token gets grade=1.
                    if (url.equals("https://www.vendor.example/ai/winterVacationPlan.html")) {
                        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                            // The intent is started from the async callback, hence the return
                            // below. If the response lacks user_info or its extend part, no page
                            // opens.
                            new UserApi(getContext()).getUserClassInfo(url, new OnGetUserBaseInfoListener() {
                                @Override
                                public void onGetUserClassIdResult(String baseUrl, UserInfoBean userInfo) {
                                    if (userInfo != null && userInfo.getUser_info() != null && userInfo.getUser_info().getUser_extend() != null) {
                                        String gradeUrl = baseUrl + "?isAPP=true&grade=" + userInfo.getUser_info().getUser_extend().getClass_id();
                                        mIntent.putExtra("title_form_url", true);
                                        mIntent.putExtra("web_url", gradeUrl);
                                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getContext().startActivity(mIntent);
                                    }
                                }
                            });
                            return;
                        } else {
                            url += "?isAPP=true&grade=1";
                            mIntent.putExtra("title_form_url", true);
                        }
                    } else if (url.equals("https://www.vendor.example/ai/schoolOpens.html")) {
                        url += "?isAPP=true";
                        mIntent.putExtra("title_form_url", true);
                    } else if (url.startsWith("https://www.vendor.example/ai/schoolOpens3")) {
                        // Adds the user code with '?' or '&' depending on whether a query already
                        // exists. For example "p.html" becomes "p.html?code=C", and the version
                        // and isAPP parameters then follow with '&'.
                        url += ((!url.contains("?")) ? "?" : "&") + "code=" + UserManager.getInstance().getCode();
                        url += "&version=7.1.6&isAPP=true";

                        mIntent.putExtra("title_form_url", true);

                        // Prefixes 3 and 4 hide the share option; prefix 5 shows it.
                        mIntent.putExtra("SHOW_SHARE", false);
                    } else if (url.startsWith("https://www.vendor.example/ai/schoolOpens4")) {
                        url += ((!url.contains("?")) ? "?" : "&") + "code=" + UserManager.getInstance().getCode();
                        url += "&version=7.1.6&isAPP=true";

                        mIntent.putExtra("title_form_url", true);

                        mIntent.putExtra("SHOW_SHARE", false);
                    } else if (url.startsWith("https://www.vendor.example/ai/schoolOpens5")) {
                        url += ((!url.contains("?")) ? "?" : "&") + "code=" + UserManager.getInstance().getCode();
                        url += "&version=7.1.6&isAPP=true";

                        mIntent.putExtra("title_form_url", true);

                        mIntent.putExtra("SHOW_SHARE", true);
                    } else {
                        mIntent.putExtra("activity_title", "");
                    }
                    mIntent.putExtra("web_url", url);
                    // The context may not be an Activity, and Android needs this flag to start an
                    // activity from a non-Activity context.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(mIntent);


                    break;

                case 2://浏览器链接
                // Types 2 and 9 hand the URL to whatever app handles ACTION_VIEW for it.
                case 9:

                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);

                    break;

                case 3://淘宝

                    // Picks the first app's own link if that app is installed, otherwise the
                    // second app's link if that one is installed. An empty pick falls back to the
                    // decoded URL. The second app's link and a third link are passed to
                    // openShopUrl either way.
                    boolean tmall_is_install = AppHelper.isPackageInstalled(getContext(), "com.tmall.wireless");
                    String shopUrl = "";
                    if (AppHelper.isAppInstalled(getContext(), "com.taobao.taobao")) {
                        shopUrl = mBannerInfo.getTaobao2_uri();
                    } else if (tmall_is_install) {
                        shopUrl = mBannerInfo.getTmall2_uri();
                    }
                    if (TextUtils.isEmpty(shopUrl)) {
                        shopUrl = url;
                    }
                    //判断手机有无安装淘宝完整版 没安装淘宝，有安装天猫无线版App，就调用天猫 ，都有安装就引导到淘宝完整版
                    AlibcTaokeUtils.getInstance().openShopUrl(getContext(), shopUrl, mBannerInfo.getTmall2_uri(), mBannerInfo.getJd_uri());

                    break;

                case 5:
                    // Same selection as type 3, but isAppInstalled is used for both checks.
                    boolean taobao_is_install = AppHelper.isAppInstalled(getContext(), "com.taobao.taobao");
                    tmall_is_install = AppHelper.isAppInstalled(getContext(), "com.tmall.wireless");
                    shopUrl = "";
                    if (taobao_is_install) {
                        shopUrl = mBannerInfo.getTaobao2_uri();
                    } else if (tmall_is_install) {
                        shopUrl = mBannerInfo.getTmall2_uri();
                    }
                    if (TextUtils.isEmpty(shopUrl)) {
                        shopUrl = url;
                    }
                    //判断手机有无安装淘宝完整版 没安装淘宝，有安装天猫无线版App，就调用天猫 ，都有安装就引导到淘宝完整版
                    AlibcTaokeUtils.getInstance().openShopUrl(getContext(), shopUrl, mBannerInfo.getTmall2_uri(), mBannerInfo.getJd_uri());

                    break;
                case 6://flutter 链接
                    try {
                        // Without a token the URL is posted on the event bus as a login event
                        // instead of being opened.
                        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                            if (!TextUtils.isEmpty(url)
                                && url.contains("http://flutter")) {
                                HashMap<String, Object> map = AppHelper.buildFlutterArguments(getContext(), PrinterHelper.getInstance().getCurrentPrinter(getContext()));
                                String[] urlStr = url.split("=");
                                if (urlStr.length >= 2) {
                                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                        .arguments(map)
                                        .opaque(false)//是否包含透明，模态对话框类页面一般需要透明
                                        .pageName(urlStr[1])//注册页面标识
                                        .build();
                                    FlutterBoost.instance().open(options);
                                }
                            }
                        } else {
                            IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGIN", url, false));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    // Without a token this type does nothing.
                    if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        new ServerApi(getContext()).getUserCode(new OnGetUserShareCodeListener() {
                            @Override
                            public void OnGetUserShareCodeStatus(ShareCodeBean shareCodeBean) {
                                //在banner地址后拼接分享码k，再用浏览器打开
                                String localUrl = mBannerInfo.getUri();
                                // Uses the raw, undecoded banner uri and appends the share code k:
                                // "p?x=1" becomes "p?x=1&k=K" and "p" becomes "p?k=K".
                                String uriUrl = (localUrl.contains("?")) ?
                                    (localUrl + "&k=" + shareCodeBean.getK())
                                    : (localUrl + "?k=" + shareCodeBean.getK());
                                Uri uri1 = Uri.parse(uriUrl);
                                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                                getContext().startActivity(intent1);
                            }
                        });
                    }
                    break;
                case 12:
                    if (!TextUtils.isEmpty(url)) {
                        // Opens the in-app shop page with the URL and an empty title.
                        YouZanShopActivity.newInstance(getContext(), url, "");
                    } else {
                        ToastUtils.show("链接失效啦!");
                    }
                    break;
                case 20: //在线客服
                    //统计在线客服点击：
                    EventTracker.getInstance().trackEvent("首页_轮播图_在线客服");

                    CustomerServiceHelper.getInstance().openChat(getContext());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
