/*
 * Shows a centered popup after an A4 print finishes and, when the server supplies one, a print
 * advertisement inside it. onCreate binds the views, then asks the server for an ad for the paper
 * type, and the callback decides whether to show it based on the ad's show_times mode and on
 * counters kept in preferences under keys tied to the ad id. Button taps report an index from 0 to
 * 4 to the caller's listener. An ad tap also goes through OnBannerClick, which routes by ad type
 * to a web page, the browser, a shopping app, a Flutter page, a shop page or customer service.
 * advBean is shared state: the server callback sets it and OnBannerClick reads it. Views are bound
 * in onCreate and unbound in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AlibcTaokeUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.PrintAdvBean;
import com.talralio.common.bean.ShareCodeBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.integral.OnGetUserShareCodeListener;
import com.talralio.common.sp.SPKey;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.TimeZone;

import unnamed.CustomerServiceHelper;
import unnamed.DateUtils;
import unnamed.PreferenceStore;
import unnamed.EventTracker;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class CustomA4PrintCompletePopup extends CenterPopupView {
    /**
     * Records when a Flutter page was last opened from the ad, and taps within 2000 ms of that are
     * ignored. It starts at 0, so the first tap always passes.
     */
    private long mRefreshTime;

    /**
     * The listener may be null, and each click case checks for that before reporting its index.
     */
    private OnCustomItemClickListener<Integer> listener;

    @BindView(R.id.img_advertisement)
    ImageView mImgAdvertisement;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.lv_print_complete)
    LinearLayout lvPrintComplete;

    private Unbinder unbinder;

    /**
     * The paper type sent to getPrintAdv. onCreate may replace it with 8 before the request is
     * made.
     */
    int paperType;

    /**
     * Stays null until the server returns an ad with a non-empty image URI. Until then an ad tap
     * reports its index but opens nothing.
     */
    private PrintAdvBean advBean;

    public CustomA4PrintCompletePopup(@NonNull Context context, int paperType, OnCustomItemClickListener<Integer> listener) {
        super(context);
        this.listener = listener;
        this.paperType = paperType;
    }

    /**
     * Lets the popup span the full width of the app.
     */
    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_print_complete_title;
    }

    /**
     * Index mapping: cancel gives 0, the A4 video gives 1, input code gives 2, print complete
     * gives 3 and the ad gives 4. The first four always dismiss the popup, even when there is no
     * listener, because each brace-less if covers only the listener call. The ad tap leaves the
     * popup open.
     */
    @OnClick({R.id.iv_cancel, R.id.video_a4, R.id.tv_input_code,
            R.id.img_advertisement, R.id.iv_print_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                if (listener != null)
                    // 取消
                    listener.onCustomItemClick(0);
                dismiss();
                break;
            case R.id.video_a4:
                if (listener != null)
                    // 点击A4视频
                    listener.onCustomItemClick(1);
                dismiss();
                break;
            case R.id.tv_input_code:
                if (listener != null)
                    // 输入提订编码
                    listener.onCustomItemClick(2);
                dismiss();
                break;
            case R.id.iv_print_complete:
                if (listener != null)
                    listener.onCustomItemClick(3);
                dismiss();
                break;
            case R.id.img_advertisement:
                if (listener != null)
                    // 点击广告
                    listener.onCustomItemClick(4);
                // Any exception from tracking, from a null ad URI, or from startActivity finding
                // no handler is caught here, so a bad ad cannot crash the tap.
                try {
                    EventTracker.getInstance().track("A4机型下点击打印完成弹窗的广告");
                    OnBannerClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before tvProblem and the ad views are used. The unbinder is kept so
        // that onDismiss can release the views.
        unbinder = ButterKnife.bind(this);

        // 打印完成的弹窗
        EventTracker.getInstance().track("A4机型下全局弹出打印完成弹窗");

        // setFlags replaces every paint flag, which also clears anti-aliasing, so the next line
        // turns anti-aliasing back on.
        tvProblem.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvProblem.getPaint().setAntiAlias(true);//抗锯齿

        // 满足连接条件且未提示过机型错误时，改用纸张类型 8 获取广告
        boolean aBoolean = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (PrintManager2.getInstance().isP82Connected() && !aBoolean) paperType = 8;
        // The result arrives later through this callback, and all display decisions are made
        // there. The catch at the end stops a failure in this callback from reaching the caller.
        new ServerApi(getContext()).getPrintAdv(paperType, new OnCommonListener() {
            @Override
            public void onReturnPrintAdvBean(final PrintAdvBean bean) {
                try {
                    // A missing bean or an empty image URI hides the ad area, as the else branch
                    // below does. Any show_times value other than 0 to 3 leaves the area as the
                    // layout set it.
                    if (bean != null && !TextUtils.isEmpty(bean.getImage_uri())) {
                        advBean = bean;
                        // The ad id is part of each preference key, so the counters of different
                        // ads never overwrite each other.
                        int id = bean.getId();
                        // 每次都显示
                        if (bean.getShow_times() == 0) {
                            // 上报广告曝光次数
                            new ServerApi(getContext()).reportAdvEvent(advBean.getId(), 1);
                            ImageUtil.loadImage(getContext(), advBean.getImage_uri(), mImgAdvertisement);
                            lvPrintComplete.setVisibility(View.VISIBLE);

                        } else if (bean.getShow_times() == 1) {// 仅在未显示过时显示
                            // The default of true means an ad that has never been shown will
                            // display. The flag is then set to false, so the ad shows only once
                            // while that preference entry exists.
                            boolean isshow = PreferenceStore.getBoolean(getContext(),
                                    SPKey.SHOW_ADVERTISE_DIALOG.getKey(id) + "_adv", true);
                            if (isshow) {
                                ImageUtil.loadImage(getContext(), advBean.getImage_uri(), mImgAdvertisement);
                                new ServerApi(getContext()).reportAdvEvent(advBean.getId(), 1);
                                lvPrintComplete.setVisibility(View.VISIBLE);

                                PreferenceStore.putBoolean(getContext(), SPKey.SHOW_ADVERTISE_DIALOG.getKey(id) + "_adv", false);
                            } else
                                lvPrintComplete.setVisibility(View.GONE);

                        } else if (bean.getShow_times() == 2) {// 每天显示一次
                            // The current time is taken in seconds, and it is stored that way
                            // below, so the stored value and this one use the same unit in the
                            // comparison.
                            long currentTime = System.currentTimeMillis() / 1000;
                            long ll = PreferenceStore.getLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_adv", 0L);

                            // The ll != 0 check makes a missing record always show the ad. For
                            // example, a stored time from yesterday is not the same day as now, so
                            // the ad shows and now becomes the stored time.
                            if (DateUtils.getInstance().
                                    isSameDay(ll, currentTime, TimeZone.getDefault()) && ll != 0) {
                                lvPrintComplete.setVisibility(View.GONE);
                            } else {
                                ImageUtil.loadImage(getContext(), advBean.getImage_uri(), mImgAdvertisement);
                                new ServerApi(getContext()).reportAdvEvent(advBean.getId(), 1);
                                lvPrintComplete.setVisibility(View.VISIBLE);

                                PreferenceStore.putLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_adv", currentTime);
                            }
                        } else if (bean.getShow_times() == 3) {// 每天第1、3、5次时显示
                            // This mode uses the server's current_time rather than the device
                            // clock, for both the day comparison and the stored date.
                            long serverTime = bean.getCurrent_time();
                            boolean isShow = false;
                            long ll = PreferenceStore.getLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_date", 0L);
                            // 是否是同一天
                            boolean b = DateUtils.getInstance().isSameDay(ll, serverTime, TimeZone.getDefault());
                            // Trace: with no record the count becomes 1 and the ad shows. Later
                            // opens on the same day raise the count to 2 (hidden), 3 (shown), 4
                            // (hidden), 5 (shown), and then 6 and above stay hidden. The first
                            // open on a new day resets the count to 1 and shows the ad.
                            if (ll == 0) {
                                PreferenceStore.putInt(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_count", 1);
                                isShow = true;
                            } else if (b) {
                                int cc = PreferenceStore.getInt(
                                        getContext(),
                                        SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_count", 0);
                                cc++;
                                if (cc == 1 || cc == 3 || cc == 5) {
                                    isShow = true;
                                }
                                PreferenceStore.putInt(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_count", cc);
                            } else {
                                PreferenceStore.putInt(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_count", 1);
                                isShow = true;
                            }
                            // The date is overwritten on every open, so the next day check
                            // compares against the most recent open, not the first one.
                            PreferenceStore.putLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_date", serverTime);

                            // 显示广告
                            if (isShow) {
                                ImageUtil.loadImage(getContext(), advBean.getImage_uri(), mImgAdvertisement);
                                new ServerApi(getContext()).reportAdvEvent(advBean.getId(), 1);
                                lvPrintComplete.setVisibility(View.VISIBLE);

                            } else
                                lvPrintComplete.setVisibility(View.GONE);
                        }
                    } else {
                        lvPrintComplete.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing until an ad has loaded. A click is reported twice: once as a click and once as
     * ad event 2, while showing the ad reports event 1. Entities are decoded with &amp; first, so
     * "&amp;lt;" ends up as "<", and &nbsp; is removed rather than turned into a space.
     */
    private void OnBannerClick() {
        if (advBean != null) {
            new ServerApi(getContext()).reportClick("advs", String.valueOf(advBean.getId()));
            new ServerApi(getContext()).reportAdvEvent(advBean.getId(), 2);
            int type = advBean.getType();
            // getUri must not be null, or replaceAll throws. That exception reaches the catch in
            // onClick after both reports have already been sent.
            String uri = advBean.getUri().replaceAll("&amp;", "&");
            uri = uri.replaceAll("&lt;", "<");
            uri = uri.replaceAll("&gt;", ">");
            uri = uri.replaceAll("&nbsp;", "");
            uri = uri.replaceAll("&quot;", "\"");

            // Ad types with no case here do nothing beyond the two reports above.
            switch (type) {
                case 1:// 网页
                    Intent intent = new Intent(getContext(), BaseWebActivity.class);
                    intent.putExtra("activity_title", "");

                    // An exact match gets ?isAPP=true appended without a check for an existing
                    // query, and its title comes from the ad content. The prefix cases below use &
                    // if the URL already has a ? and otherwise use ?, then add code, version and
                    // isAPP.
                    if (uri.equals("https://www.printapp.example/ai/schoolOpens.html")) {//通过H5页面展示
                        uri = uri + "?isAPP=true";
                        intent.putExtra("activity_title", advBean.getContent());
                        intent.putExtra("title_form_url", true);
                    } else if (uri.startsWith("https://www.printapp.example/ai/schoolOpens3") || uri.startsWith("https://www.printapp.example/ai/schoolOpens4")) {
                        uri += uri.contains("?") ? "&" : "?";
                        uri = uri + "code=" + UserManager.getInstance().getCode() + "&version=" + "7.1.6" + "&isAPP=true";
                        intent.putExtra("title_form_url", true);
                        intent.putExtra("SHOW_SHARE", false);
                    } else if (uri.startsWith("https://www.printapp.example/ai/schoolOpens5")) {
                        uri += uri.contains("?") ? "&" : "?";
                        uri = uri + "code=" + UserManager.getInstance().getCode() + "&version=" + "7.1.6" + "&isAPP=true";
                        intent.putExtra("title_form_url", true);
                        intent.putExtra("SHOW_SHARE", true);
                    }

                    intent.putExtra("web_url", uri);
                    getContext().startActivity(intent);
                    break;
                case 2:
                case 9:// 用系统浏览器打开
                    // The decoded URI is handed to whatever app handles ACTION_VIEW, which is
                    // usually the system browser.
                    Uri uri1 = Uri.parse(uri);
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                    getContext().startActivity(intent1);
                    break;
                case 3:// 跳转淘宝或天猫
                    // Taobao takes priority over Tmall. If neither link is set, route falls back
                    // to the raw getUri value, which has not gone through the entity decoding
                    // above.
                    boolean isInstallTmall = AppHelper.isAppAvailable(getContext(), "com.tmall.wireless");
                    boolean isInstalledTaobao = AppHelper.isAppInstalled(getContext(), "com.taobao.taobao");

                    String route = "";

                    if (isInstalledTaobao) {
                        route = advBean.getTaobao2_uri();
                    } else {
                        if (isInstallTmall) {
                            route = advBean.getTmall2_uri();
                        }
                    }
                    if (TextUtils.isEmpty(route)) {
                        route = advBean.getUri();
                    }
                    // The Tmall and JD links are always passed as extra arguments, whichever route
                    // was chosen.
                    AlibcTaokeUtils.getInstance().openUrl(getContext(), route, advBean.getTmall2_uri(), advBean.getJd_uri());
                    break;
                case 5:// 优先跳转淘宝，其次天猫
                    boolean isInstalledTaobao3 = AppHelper.isAppInstalled(getContext(), "com.taobao.taobao");
                    boolean isInstalledTMALL3 = AppHelper.isAppInstalled(getContext(), "com.tmall.wireless");
                    String route3 = "";
                    // This case matches case 3, except that it checks Tmall with isAppInstalled
                    // and falls back to the decoded uri instead of the raw one.
                    if (isInstalledTaobao3) {
                        route3 = advBean.getTaobao2_uri();
                    } else {
                        if (isInstalledTMALL3) {
                            route3 = advBean.getTmall2_uri();
                        }
                    }
                    if (TextUtils.isEmpty(route3)) {
                        route3 = uri;
                    }
                    AlibcTaokeUtils.getInstance().openUrl(getContext(), route3, advBean.getTmall2_uri(), advBean.getJd_uri());
                    break;
                case 6:// 跳转Flutter页面
                    // Without a login token, nothing opens and a login request event is posted
                    // instead.
                    if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        if (!TextUtils.isEmpty(advBean.getUri())) {
                            if (advBean.getUri().contains("http://flutter")) {
                                if (System.currentTimeMillis() - mRefreshTime > 2000) {
                                    mRefreshTime = System.currentTimeMillis();
                                    HashMap<String, Object> params = AppHelper.getFlutterParams(getContext(),
                                            PrinterHelper.getInstance().getDeviceInfo(getContext()));
                                    String[] strings = advBean.getUri().split("=");
                                    if (strings != null && strings.length >= 2) {
                                        FlutterBoost.instance().open(strings[1], params);
                                    }
                                }
                            }
                        }
                    } else {
                        IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGIN", false));
                    }
                    break;
                case 7:// 带上分享码打开链接
                    if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        // The share code is fetched asynchronously, and the raw ad URI gets
                        // k=<code> appended with & or ? depending on whether it already has a
                        // query.
                        new ServerApi(getContext()).getUserCode(new OnGetUserShareCodeListener() {
                            @Override
                            public void OnGetUserShareCodeStatus(ShareCodeBean bean) {
                                String shareUrl = advBean.getUri();
                                if (shareUrl.contains("?")) {
                                    shareUrl += "&k=" + bean.getK();
                                } else {
                                    shareUrl += "?k=" + bean.getK();

                                }
                                Uri uri = Uri.parse(shareUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                getContext().startActivity(intent);
                            }
                        });
                    } else {
                        IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGIN", false));
                    }
                    break;
                case 12:// 跳转有赞商城
                    // An empty URI shows a toast saying the link has expired, instead of opening
                    // the shop.
                    if (!TextUtils.isEmpty(advBean.getUri())) {
                        YouZanShopActivity.newInstance(getContext(), advBean.getUri(), "");
                    } else {
                        ToastUtils.show("链接失效啦!");
                    }
                    break;
                case 20:// 联系客服
                    CustomerServiceHelper.getInstance().open(getContext());
                    break;
            }
        }
    }

    @Override
    public void onDismiss() {
        // Releasing the bindings here lets the popup drop its view references. The null check
        // covers a dismiss that happens before onCreate has bound anything.
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        // Adds nothing beyond the superclass behaviour.
        super.onShow();
    }
}
