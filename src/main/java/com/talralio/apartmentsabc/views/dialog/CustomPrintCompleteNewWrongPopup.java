/*
 * Shows a full-width centered popup after a print finishes and fills its advertisement card from a
 * server request. The three text buttons report 0, 1 or 2 to the listener and then close the
 * popup. onCreate binds the views first, logs an event and asks the server for an ad. The ad
 * callback then decides whether to show the card, using one of four display rules keyed by the
 * ad's show_times value, with counters and timestamps kept in preferences per ad id. Clicking the
 * ad records the click and opens a target chosen by the ad's type, and onDismiss releases the
 * bindings.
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
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AlibcTaokeUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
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
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.TimeHelper;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 错题机机型下打印完成新弹窗
 */
public class CustomPrintCompleteNewWrongPopup extends CenterPopupView {

    @BindView(R.id.tv_go_home)
    TextView tvGoHome;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.tv_again)
    TextView tvAgain;

    @BindView(R.id.img_advertisement)
    ImageView mImgAdvertisement;
    @BindView(R.id.cv_advertisement)
    CardView mCvAdvertisement;

    /**
     * Holds the last ad response that had a non-empty image; it stays null otherwise, so
     * OnBannerClick does nothing until such a response has arrived.
     */
    private PrintAdvBean advBean;
    /**
     * Time of the last type-6 page open. It starts at 0, so the first click always passes the 2000
     * ms gap check in OnBannerClick.
     */
    private long mRefreshTime;
    /**
     * Set in onCreate and released in onDismiss; the null check there covers a dismiss that
     * happens before onCreate ran.
     */
    private Unbinder unbinder;

    OnCustomItemClickListener listener;

    /**
     * The listener may be null. Clicks are reported as 0 for go home, 1 for again and 2 for
     * problem.
     */
    public CustomPrintCompleteNewWrongPopup(@NonNull Context context,  OnCustomItemClickListener<Integer> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560533;
    }

    @Override
    public int getMaxWidth() {
        // Using the app width as the maximum lets the centered popup span the whole screen width.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * Each of the three buttons dismisses the popup whether or not a listener is set. The ad image
     * leaves the popup open, and any exception thrown while opening its target is only printed.
     */
    @OnClick({R.id.tv_go_home, R.id.tv_again, R.id.tv_problem, R.id.img_advertisement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_home:
                if (listener != null) {
                    listener.onCustomItemClick(Integer.valueOf(0));
                }
                dismiss();
                break;
            case R.id.tv_again:
                if (listener != null) {
                    listener.onCustomItemClick(Integer.valueOf(1));
                }
                dismiss();
                break;
            case R.id.tv_problem:
                if (listener != null) {
                    listener.onCustomItemClick(Integer.valueOf(2));
                }
                dismiss();
                break;
            case R.id.img_advertisement:
                try {
                    EventTracker.getInstance().onEvent("错题机机型下点击打印完成弹窗的广告");
                    OnBannerClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must happen before the ad request, because the callback writes to
        // mCvAdvertisement and mImgAdvertisement.
        unbinder = ButterKnife.bind(this);
        EventTracker.getInstance().onEvent("错题机机型下全局弹出打印完成弹窗");

        // 获取广告
        int deviceType = PrintManager2.getInstance().getDeviceType() + 1;
        // The request sends the print manager's device type plus one.
        new ServerApi(getContext()).getPrintAdv(deviceType, new OnCommonListener() {
            @Override
            public void onReturnPrintAdvBean(PrintAdvBean printAdvBean) {
                try {
                    // A missing ad or an empty image link hides the card and leaves advBean
                    // unchanged.
                    if (printAdvBean == null|| TextUtils.isEmpty(printAdvBean.getImage_uri())) {
                        mCvAdvertisement.setVisibility(View.GONE);
                        return;
                    }
                    advBean = printAdvBean;
                    int id = advBean.getId();
                    // show_times 0 shows the ad on every popup and reports each display to the
                    // server as recordAdvAlert(id, 1).
                    if (printAdvBean.getShow_times() == 0) {
                        new ServerApi(getContext()).recordAdvAlert(advBean.getId(), 1);
                        ImageUtil.loadGifOrImage(getContext(), advBean.getImage_uri(), mImgAdvertisement);
                        mCvAdvertisement.setVisibility(View.VISIBLE);
                    } else if (printAdvBean.getShow_times() == 1) {
                        // show_times 1 shows the ad once per ad id. The boolean preference
                        // defaults to true and is set to false right after the first display, so
                        // later popups hide the card.
                        if (PreferenceStore.getBoolean(getContext(), SPKey.SHOW_ADVERTISE_DIALOG.getKey(id) + "_wrong_print_adv", true)) {
                            ImageUtil.loadGifOrImage(getContext(), advBean.getImage_uri(), mImgAdvertisement);
                            new ServerApi(getContext()).recordAdvAlert(advBean.getId(), 1);
                            mCvAdvertisement.setVisibility(View.VISIBLE);
                            PreferenceStore.putBoolean(getContext(), SPKey.SHOW_ADVERTISE_DIALOG.getKey(id) + "_wrong_print_adv", false);
                        } else {
                            mCvAdvertisement.setVisibility(View.GONE);
                        }
                    } else if (printAdvBean.getShow_times() == 2) {
                        //每天展示1次
                        long now = System.currentTimeMillis() / 1000;
                        long advShowTime = PreferenceStore.getLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv", 0);
                        boolean inSameDay = TimeHelper.getInstance().isSameDay(advShowTime, now, TimeZone.getDefault());
                        if (inSameDay && advShowTime != 0) {
                            //同一天存储过，不能再存
                            mCvAdvertisement.setVisibility(View.GONE);
                        } else {
                            //保存广告展示的时间
                            ImageUtil.loadGifOrImage(getContext(), advBean.getImage_uri(), mImgAdvertisement);
                            new ServerApi(getContext()).recordAdvAlert(advBean.getId(), 1);
                            mCvAdvertisement.setVisibility(View.VISIBLE);
                            PreferenceStore.putLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv", now);
                        }
                    } else if (printAdvBean.getShow_times() == 3) {
                        //同一天内第1、3、5次时展示
                        long nowTime = printAdvBean.getCurrent_time();
                        long advShowTime = PreferenceStore.getLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_date", 0);
                        boolean inSameDay = TimeHelper.getInstance().isSameDay(advShowTime, nowTime, TimeZone.getDefault());
                        int advShowCount = 0;
                        boolean isShowAdv = false;
                        if (advShowTime == 0) {
                            advShowCount = 1;
                            PreferenceStore.putInt(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_count", advShowCount);
                            isShowAdv = true;
                        } else {
                            if (inSameDay) {
                                //在同一天计数
                                advShowCount = PreferenceStore.getInt(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_count", 0);
                                advShowCount += 1;
                                isShowAdv = advShowCount == 1 || advShowCount == 3 || advShowCount == 5;
                                PreferenceStore.putInt(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_count", advShowCount);
                            } else {
                                advShowCount = 1;
                                isShowAdv = true;
                                //隔天重置
                                PreferenceStore.putInt(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_count", advShowCount);
                            }
                        }
                        //保存广告展示的时间
                        PreferenceStore.putLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_date", nowTime);
                        if (isShowAdv) {
                            ImageUtil.loadGifOrImage(getContext(), advBean.getImage_uri(), mImgAdvertisement);
                            new ServerApi(getContext()).recordAdvAlert(advBean.getId(), 1);
                            mCvAdvertisement.setVisibility(View.VISIBLE);
                        } else {
                            mCvAdvertisement.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Errors in the callback are only logged, and the card keeps whatever
                    // visibility it had.
                    Logger2.d(e.getMessage());
                }
            }
        });

    }

    /**
     * Records the click twice: as an "advs" event, and as recordAdvAlert with 2, where displays
     * use 1. It then replaces HTML entities in the ad link, and &nbsp; is removed rather than
     * turned into a space.
     */
    private void OnBannerClick() {
        if (advBean != null) {
            new ServerApi(getContext())
                    .recordEvent("advs", String.valueOf(advBean.getId()));
            new ServerApi(getContext()).recordAdvAlert(advBean.getId(), 2);

            int type = advBean.getType();

            String uri = advBean.getUri()
                    .replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");

            // Type 1 opens the in-app web page. For the portal pages matched below, it adds query
            // parameters (user code, version, isAPP), joined with "?" when the link has no query
            // yet and "&" otherwise. It also flags that the title should come from the page.
            if (type == 1) { //web界面
                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                intent.putExtra("activity_title", "");
                if (uri.equals("https://www.school-portal.example/ai/schoolOpens.html")) {
                    uri += "?isAPP=true";
                    intent.putExtra("activity_title", advBean.getContent());
                    intent.putExtra("title_form_url", true);
                } else if (uri.startsWith("https://www.school-portal.example/ai/schoolOpens3")) {
                    uri += (!uri.contains("?") ? "?" : "&") + "code=" + UserManager.getInstance().getCode() + "&version=" + "7.1.6" + "&isAPP=true";
                    intent.putExtra("title_form_url", true);
                    intent.putExtra("SHOW_SHARE", false);
                } else if (uri.startsWith("https://www.school-portal.example/ai/schoolOpens4")) {
                    uri += (!uri.contains("?") ? "?" : "&") + "code=" + UserManager.getInstance().getCode() + "&version=" + "7.1.6" + "&isAPP=true";
                    intent.putExtra("title_form_url", true);
                    intent.putExtra("SHOW_SHARE", false);
                } else if (uri.startsWith("https://www.school-portal.example/ai/schoolOpens5")) {
                    uri += (!uri.contains("?") ? "?" : "&") + "code=" + UserManager.getInstance().getCode() + "&version=" + "7.1.6" + "&isAPP=true";
                    intent.putExtra("title_form_url", true);
                    intent.putExtra("SHOW_SHARE", true);
                }
                intent.putExtra("web_url", uri);
                getContext().startActivity(intent);

            } else if (type == 2 || type == 9) { //跳浏览器

                Uri content_url = Uri.parse(uri);
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                getContext().startActivity(intent);

            } else if (type == 3) {
                String uri2 = "";
                boolean tmall = AppHelper.isAppAvailable(getContext(), "com.tmall.wireless");
                boolean taobao = AppHelper.isAppInstalled(getContext(), "com.taobao.taobao");
                if (taobao) {
                    uri2 = advBean.getTaobao2_uri();
                } else if (tmall) {
                    uri2 = advBean.getTmall2_uri();
                }
                if (TextUtils.isEmpty(uri2)) {
                    uri2 = advBean.getUri();
                }
                AlibcTaokeUtils.getInstance().openUrl(getContext(), uri2,
                        advBean.getTmall2_uri(), advBean.getJd_uri());

            } else if (type == 5) {
                String uri2 = "";
                boolean taobao = AppHelper.isAppInstalled(getContext(), "com.taobao.taobao");
                boolean tmall = AppHelper.isAppInstalled(getContext(), "com.tmall.wireless");

                if (taobao) {
                    uri2 = advBean.getTaobao2_uri();
                } else if (tmall) {
                    uri2 = advBean.getTmall2_uri();
                }
                if (TextUtils.isEmpty(uri2)) {
                    uri2 = uri;
                }
                AlibcTaokeUtils.getInstance().openUrl(getContext(), uri2,
                        advBean.getTmall2_uri(), advBean.getJd_uri());

            } else if (type == 6) { //flutter页面
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGIN", false));
                    return;
                }
                //uri需包含http://flutter
                if (!TextUtils.isEmpty(advBean.getUri()) && advBean.getUri().contains("http://flutter")
                        && System.currentTimeMillis() - mRefreshTime > 2000) {
                    mRefreshTime = System.currentTimeMillis();
                    HashMap<String, Object> params = AppHelper.getFlutterParams(getContext(),
                            PrinterHelper.getInstance().getDeviceType(getContext()));
                    String[] backupAdds = advBean.getUri().split("=");
                    if (backupAdds.length >= 2) {
                        FlutterBoost.instance().open(backupAdds[1], params);
                    }
                }
            } else if (type == 7) {
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGIN", false));
                    return;
                }
                new ServerApi(getContext()).getUserCode(new OnGetUserShareCodeListener() {
                    @Override
                    public void OnGetUserShareCodeStatus(ShareCodeBean shareCodeBean) {
                        String url = advBean.getUri();
                        Uri content_url = Uri
                                .parse(url.contains("?") ? url + "&k=" + shareCodeBean.getK() :
                                        url + "?k=" + shareCodeBean.getK());
                        Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                        getContext().startActivity(intent);
                    }
                });
            }else if (type == 12){
                if (!TextUtils.isEmpty(advBean.getUri())) {
                    YouZanShopActivity.newInstance(getContext(), advBean.getUri(), "");
                }else {
                    ToastUtils.show("链接失效啦!");
                }
            }else if(type==20){
                //添加客服事件打点
                EventTracker.getInstance().onEvent("首页_轮播图_在线客服");
                CustomerServiceHelper.getInstance().openChat(getContext());
            }
        }
    }


    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Unbinding clears the bound view fields and click listeners of the popup.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
