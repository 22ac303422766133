/*
 * Shows the user's total mileage and coin value, fetched from the server on every resume, and
 * routes taps to other screens. From here the user can open an intro image, a scan screen that
 * depends on printer status, or two shop pages. The server response also fills three URL fields
 * that the click handler reads later, so those taps do nothing until a response with non-empty
 * URLs has arrived. initView binds views, registers for events and records an analytics event
 * naming the printer model; onDestroy undoes the registration and binding.
 */
package com.talralio.apartmentsabc.activity.plp.mileage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.R;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.integral.ShopLoginBean;
import com.talralio.common.bean.plp.MyMileageDetailsBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.Logger2;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

/**
 * 我的里程
 */

public class PlpMyMileageDetailsActivity extends MyActivity {

    private Unbinder mUnbinder;
    private ServerApi mApi;
    @BindView(R.id.title)
    RelativeLayout mToolbar;
    @BindView(2131363457) //返回
            ImageView ivLeft;
    @BindView(2131363529)
            ImageView ivRight;

    @BindView(2131367484)
            TextView tvScan;
    @BindView(2131367117) // 两个字的标题
            TextView tvMileageTitle;
    @BindView(2131366406) // 所有里程
            TextView tvAllMileage;
    @BindView(2131366410)
            TextView tvAllSendBamboo;


    //显示的那些url
    private String mImgUrl, mCommomShop, mVoiceShop;

    /**
     * These static setters take the activity explicitly; onResume's callback uses them to store
     * the URLs from the response.
     */
    public static void setCommonShop(PlpMyMileageDetailsActivity activity, String url) {
        activity.mCommomShop = url;
    }

    public static void setImgUrl(PlpMyMileageDetailsActivity activity, String url) {
        activity.mImgUrl = url;
    }

    public static void setVoiceShop(PlpMyMileageDetailsActivity activity, String url) {
        activity.mVoiceShop = url;
    }

    /**
     * Opens the screen with no extras; all its data comes from the request in onResume.
     */
    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, PlpMyMileageDetailsActivity.class));
    }

    @Override
    public int setLayoutId() {
        return 2131558743;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void initView() {
        IEventBus.register(this);
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mToolbar).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init();
        mApi = new ServerApi(this);

        // Tags the event "P10" for a ready P10 or P11 device, "L1" for any other ready printer,
        // and a not-connected label when no printer is ready.
        AnalyticsTracker.getInstance().onEventValue(this, "ttj_licheng", "jixing",
                (PrintManager2.getInstance().isPrinterReady() ? (PrintManager2.getInstance().isP10OrP11Device() ? "P10" : "L1") : "未连接"));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 10001 goes on, and only if the printer helper
        // reports the device available.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (!PrinterHelper.getInstance().checkDeviceAvailable(PlpMyMileageDetailsActivity.this)) return;
            showLoading(true);
            // Keeps the loading indicator up for 1000 ms before opening the scan screen.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    disLoading();
                    PlpScanAddMieageActivity.newInstance(PlpMyMileageDetailsActivity.this);
                }
            }, 1000L);
        }
    }

    @OnClick({2131363457, 2131363529, 2131365130, 2131364975, 2131365012})
    public void onClickListener(View view) {
        // Drops rapid repeat taps, on top of the debouncing the binding class already applies.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case 2131363457: {
                onBackClick();
            }
            break;
            case 2131363529: {
                // Does nothing until onResume has stored a non-empty image URL.
                if (!TextUtils.isEmpty(mImgUrl))
                    PlpMileageIntroduceActivity.newInstance(this, mImgUrl);
            }
            break;
            case 2131365130: {
                // The status arrives in a callback; "01" shows a busy-printing toast and any other
                // status opens the scan screen.
                PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                    @Override
                    public void onPrintStatus(String s) {
                        if (s.equals("01")) {
                            ToastUtils.show("设备正在打印中，请稍后再试");
                        } else {
                            PlpScanAddMieageActivity.newInstance(PlpMyMileageDetailsActivity.this);
                        }
                    }
                });
            }
            break;
            case 2131364975: {
                // Logged before the URL check, so every tap is counted even when nothing opens.
                AnalyticsTracker.getInstance().onEvent(PlpMyMileageDetailsActivity.this, "ttj_licheng_zzsc", "标签机_打印里程_竹子商城");
                // mCommomShop only decides whether to log in; the page opened is the ticket URI
                // from the login response, not this URL.
                if (!TextUtils.isEmpty(mCommomShop)) {
                    mApi.loginShopReq(new OnLoginShopListener() {
                        @Override
                        public void onLoginShopSuccess(ShopLoginBean shopLoginBean) {
                            Logger2.log("shopLoginBean:" + new Gson().toJson(shopLoginBean));
                            Logger2.log("appTicket:" + shopLoginBean.getTicket_uri());
                            if (!TextUtils.isEmpty(shopLoginBean.getTicket_uri())){
                                // Opens on FlutterBoost's current activity rather than this one.
                                YouZanShopActivity.newInstance(FlutterBoost.instance().currentActivity(), shopLoginBean.getTicket_uri(), "");
                            }else{
                                ToastUtils.show("链接失效啦!");
                            }
                        }
                    });
                }
            }
            break;
            case 2131365012: {
                // Opens the voice shop URL stored by onResume; nothing happens while it is empty.
                if (!TextUtils.isEmpty(mVoiceShop)) {
                    if (!TextUtils.isEmpty(mVoiceShop)) {
                        YouZanShopActivity.newInstance(PlpMyMileageDetailsActivity.this, mVoiceShop, "");
                    } else {
                        ToastUtils.show("链接失效啦!");
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; bindings are released only if initView ran.
        IEventBus.unRegister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(EventBusEntity entity) {
        switch (entity.getId()) {
            case "EVENT_QUERY_MILEAGE": {

            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Requesting on every resume refreshes the totals after returning from the scan or shop
        // screens.
        super.onResume();
        // The catch covers only exceptions thrown while starting the request; the callback hides
        // the loading indicator itself, even when the bean is null.
        try {
            showLoading(true);
            mApi.getMyMileageDetails(new OnCommonListener() {
                @Override
                public void onGetMyMileageDetails(MyMileageDetailsBean mileageDetailsBean) {
                    disLoading();
                    if (null != mileageDetailsBean) {
                        // Appends the unit, e.g. a mileage of 1200 shows as "1200 mm".
                        tvAllMileage.setText(mileageDetailsBean.getMileage() + " mm");
                        tvAllSendBamboo.setText(mileageDetailsBean.getCoin() + "个");
                        setImgUrl(PlpMyMileageDetailsActivity.this, mileageDetailsBean.getDesc_image_uri());
                        setCommonShop(PlpMyMileageDetailsActivity.this, mileageDetailsBean.getCommon_ccm_shop());//商城链接
                        setVoiceShop(PlpMyMileageDetailsActivity.this, mileageDetailsBean.getVoice_ccm_shop());
                        //设置两个字的title
                        tvMileageTitle.setText(mileageDetailsBean.getMileage_active_label());

                    }
                }
            });
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }
}
