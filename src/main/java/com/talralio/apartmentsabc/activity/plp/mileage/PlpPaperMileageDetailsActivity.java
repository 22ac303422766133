/*
 * Shows the details of one paper mileage record, looked up by the code passed in the "share_code"
 * extra, and finishes the recharge flow when the record comes back in status 2 and not yet
 * recharged. initView registers for EventBus events, binds the views and reads the code; initData
 * then creates mApi and calls getDatas, whose server callback either fills the page through
 * initViewByData or shows a status popup. Success and failure also arrive as EventBus events. Each
 * outcome is reported with updateRechargeStatus, using the activity as listener, so
 * onGetRechargeStatus can refresh the recharge time. onDestroy unregisters, unbinds and disposes
 * the timer subscription.
 */
package com.talralio.apartmentsabc.activity.plp.mileage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.plp.pop.CustomMileageRechargeStatusPopup;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.dialog.MileageRechargeSuccessDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.plp.PlpPaperMileageDetailsBean;
import com.talralio.common.bean.plp.RechargeMileageCallBackBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.NetworkUtils;
import unnamed.PermissionRequester;
import unnamed.PopupHelper;
import unnamed.ThreadUtils;
import unnamed.ToastHelper;
import unnamed.ToastUtils;

/**
 * 原纸里程详情
 *
 */
public class PlpPaperMileageDetailsActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCommonListener {
    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;
    /**
     * 粘性布局背景
     */
    @BindView(R.id.rl_sticky_bg)
    RelativeLayout mRLStickyBg;
    /**
     * 二维码中的参数
     */
    private String mQrcode;
    /**
     * 原纸里程详情
     */
    private PlpPaperMileageDetailsBean paperDetailsBean;
    /**
     * Record id taken from the details response and sent with every updateRechargeStatus call. It
     * stays null until initViewByData has run.
     */
    private String activeRecordId;
    /**
     * 竹子数
     */
    private int bamboo;
    /**
     * 购买链接
     */
    private String mBuyUrl;
    /**
     * Set true on each success path and false on the failure event.
     */
    private boolean rechargeSuccess;
    @BindView(R.id.cv_adv)
    CardView cvAdv;
    @BindView(R.id.iv_adv)
    ImageView ivAdv;
    //业务层
    private ServerApi mApi;

    @BindView(R.id.lv_root_view)
    LinearLayout lvRootView;
    @BindView(R.id.lv_buy)
    LinearLayout lvBuy;
    @BindView(R.id.cv_p10)
    CardView cvP10;
    @BindView(R.id.cv_l1)
    CardView cvL1;
    /**
     * Last status popup built. initRechargeStatus checks it so a second popup is not stacked over
     * one that is still showing.
     */
    private CustomMileageRechargeStatusPopup popup;
    private Unbinder mUnbinder;
    /**
     * 里程数
     */
    @BindView(R.id.tv_mileage_num)
    TextView tvMileageNum;
    @BindView(R.id.tv_send_mileage)
    TextView tvSendMileage;
    /**
     * 充值时间
     */
    @BindView(R.id.tv_recharge_time)
    TextView tvRechargeTime;
    /**
     * 纸张名称
     */
    @BindView(R.id.tv_paper_name)
    TextView tvPaperName;
    /**
     * 纸张规格编号
     */
    @BindView(R.id.tv_paper_number)
    TextView tvPaperNumber;

    /**
     * 纸张类型
     */
    @BindView(R.id.tv_paper_type)
    TextView tvPaperType;
    /**
     * 纸张尺寸
     */
    @BindView(R.id.tv_paper_size)
    TextView tvPaperSize;
    @BindView(R.id.rv_mileage_num)
    RelativeLayout rvMileageNum;
    @BindView(R.id.rv_send_mileage)
    RelativeLayout rvSendMileage;
    @BindView(R.id.rv_recharge_time)
    RelativeLayout rvRechargeTime;
    @BindView(R.id.rv_paper_name)
    RelativeLayout rvPaperName;
    @BindView(R.id.rv_paper_number)
    RelativeLayout rvPaperNumber;

    @BindView(R.id.rv_paper_type)
    RelativeLayout rvPaperType;
    @BindView(R.id.rv_paper_size)
    RelativeLayout rvPaperSize;
    @BindView(R.id.tv_know)
    TextView tvKnow;
    /**
     * Subscription of the five-second timer started by doOutTime; onDestroy disposes it.
     */
    private Disposable mDisposables;
    /**
     * Base plus extra mileage, for example 5000 + 500 = 5500. Set only when the base mileage is
     * non-zero.
     */
    private int mileageNum;
    /**
     * Success dialog, created once and reused on later successes.
     */
    private MileageRechargeSuccessDialog rechargeSuccessPopup;

    @Override
    public int setLayoutId() {
        return R.layout.activity_plp_paper_mileage_details;
    }


    /**
     * 初始化组件
     */
    @Override
    public void initView() {
        //注册事件处理器
        IEventBus.register(this);
        // Views must be bound before initData fills them, since initViewByData writes to these
        // fields.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        Intent intent = getIntent();
        // getDatas sends this value to the server, so it must be read before initData runs.
        mQrcode = intent.getStringExtra("share_code");
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // getDatas, the EventBus handler and the popup flow all call mApi, so it must exist before
        // any of them run.
        mApi = new ServerApi(this);
        // Any exception from getDatas is only printed; the page stays in whatever state it
        // reached.
        try {
            getDatas();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_know})
    public void onClickListener(View view) {
        //点击过快				
        if (ClickUtils.a(view)) {
            return;
        }
        if (view.getId() == R.id.tv_know) {
            AnalyticsTracker.getInstance().onEvent(this, "ttj_licheng_haocai", "标签机_打印里程_购买耗材");
            // Disabled to block repeat taps. It is re-enabled only when the URL is empty or
            // opening the shop throws, so after a normal launch it stays disabled for the life of
            // this page.
            tvKnow.setClickable(false);
            try {
                // mBuyUrl is set from the response in initViewByData, so before data arrives this
                // branch shows the toast.
                if (!TextUtils.isEmpty(mBuyUrl)) {
                    if (!TextUtils.isEmpty(mBuyUrl)) {
                        YouZanShopActivity.newInstance(PlpPaperMileageDetailsActivity.this, mBuyUrl, "");
                    } else {
                        ToastUtils.show("链接失效啦!");
                    }
                } else {
                    tvKnow.setClickable(true);
                    ToastUtils.show("购买连接不可用，请联系示例公司官方客服!");
                }
            } catch (Exception e) {
                tvKnow.setClickable(true);
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from calling onEvenCallback on a destroyed activity.
        IEventBus.unRegister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        try {
            if (mDisposables != null) {
                mDisposables.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回
     */
    @Override
    public void onLeftClick() {
        finish();
    }


    /**
     * 获取数据
     */
    private void getDatas() {
        // When no device info is present, "p10" is sent as the serial and "p" as the type.
        // Otherwise the device serial is sent, with "p" for a P10 device and "l" for any other.
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (NetworkUtils.b(PlpPaperMileageDetailsActivity.this)) {
            //加载中
            showLoading(true);
            mApi.getPlpPaperDetails(mQrcode, devInfo == null ? "p10" : devInfo.getSn(), devInfo == null || PrintManager2.getInstance().isP10Device() ? "p" : "l", new OnCommonListener() {
                @Override
                public void onGetPlpPaperDetails(int result, PlpPaperMileageDetailsBean data, String msg) {
                    // On result 1, initViewByData takes over dismissing the loading indicator,
                    // since several of its branches finish the recharge first.
                    if (result == 1) {
                        initViewByData(data);
                    } else {
                        disLoading();
                        // Code 464 shows popup status 5, and onKnow closes the page for status 5.
                        if (result == 464) {
                            initRechargeStatus(5);
                            AnalyticsTracker.getInstance().onEvent(PlpPaperMileageDetailsActivity.this, "ttj_licheng_chongzhi", "jieguo", "二维码无效");
                        }
                        // Codes 451, 452 and 453 only show the server message, and only when it is
                        // non-empty; the page stays open.
                        if (result == 451) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.show(msg);
                            }
                        }
                        if (result == 452) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.show(msg);
                            }
                        }
                        if (result == 453) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.show(msg);
                            }
                        }
                        // Result 0 shows popup status 3, which also closes the page on onKnow. Any
                        // other code only dismisses the loading indicator.
                        if (result == 0) {
                            initRechargeStatus(3);
                        }
                    }
                }
            });
        } else {
            // Without a network there is nothing to show, so the page is left right after the
            // toast.
            ToastHelper.show(PlpPaperMileageDetailsActivity.this, "手机网络异常，请稍后再试！");
            onBackClick();
        }
    }


    /**
     * 启动页面
     */
    public static void newInstance(Context context, String qrcode) {
        Intent intent = new Intent(context, PlpPaperMileageDetailsActivity.class);
        // The key must match the one read in initView.
        intent.putExtra("share_code", qrcode);
        context.startActivity(intent);
    }

    /**
     * 自定义EventBus事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(EventBusEntity eventEntity) {
        try {
            // Ids are compared as strings; any other event id is ignored.
            switch (eventEntity.getId()) {
                case "EVENT_RECHARGE_SUCCESS": {
                    rechargeSuccess = true;
                    // The dialog appears 500 ms after the event, and the loading indicator is
                    // dismissed at the same moment.
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            disLoading();
                            initRechargeSuccess();
                        }
                    }, 500);
                    // Status 1 is reported with this activity as listener, so onGetRechargeStatus
                    // can then update the recharge time row.
                    mApi.updateRechargeStatus(1, activeRecordId, PlpPaperMileageDetailsActivity.this);
                    AnalyticsTracker.getInstance().onEvent(this, "ttj_licheng_chongzhi", "jieguo", "成功");
                }
                break;
                case "EVENT_RECHARGE_FAIL": {
                    rechargeSuccess = false;
                    // A failure is reported as status 3 and shown as popup status 6.
                    mApi.updateRechargeStatus(3, activeRecordId, PlpPaperMileageDetailsActivity.this);
                    initRechargeStatus(6);
                    disLoading();
                    AnalyticsTracker.getInstance().onEvent(this, "ttj_licheng_chongzhi", "jieguo", "失败");
                }
                break;
            }
        } catch (Exception e) {
            // Any exception while handling the event is printed, and loading is dismissed so the
            // indicator is not left spinning.
            e.printStackTrace();
            disLoading();
        }
    }


    /**
     * 显示充值状态弹窗
     */
    private void initRechargeStatus(int status) {
        // While a popup is showing, later status requests are dropped rather than queued.
        if (popup != null && popup.isShow()) {
            return;
        }
        // Only status 1 passes the bamboo count taken from the response.
        if (status == 1) {
            popup = new CustomMileageRechargeStatusPopup(PlpPaperMileageDetailsActivity.this, status, bamboo);
        } else {
            popup = new CustomMileageRechargeStatusPopup(PlpPaperMileageDetailsActivity.this, status);
        }
        popup.setCustomClickListener(new CustomMileageRechargeStatusPopup.OnCustomClickListener() {
            @Override
            public void onKnow(int status) {
                // Statuses 3, 5 and 7 close the page when acknowledged; other statuses just leave
                // the popup's own handling.
                if (status == 3 || status == 5 || status == 7) {
                    onLeftClick();
                }
            }

            @Override
            public void onScanQrcodeClick() {
                // Closes this page before opening the scan page, so going back does not return
                // here.
                onLeftClick();
                PlpScanAddMieageActivity.newInstance(PlpPaperMileageDetailsActivity.this);
            }

            @Override
            public void onConnectClick() {
                // Permission request 9. Only when it is granted does the device list open, with
                // request code 10001; onActivityResult only forwards to super.
                PermissionRequester.getInstance().request(PlpPaperMileageDetailsActivity.this, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean data) {
                        if (data) {
                            Intent intent = new Intent();
                            intent.setClass(PlpPaperMileageDetailsActivity.this, DeviceAll6Activity.class);
                            intent.putExtra("tempMachineType", 1);
                            intent.putExtra("deviceConnect", 2);
                            intent.putExtra("show_isalert_pop", true);
                            startActivityForResult(intent, 10001);
                        }
                    }
                });
            }
        });

        // Back presses, outside taps and dragging are all disabled, so none of them can close this
        // popup.
        new PopupHelper.PopupBuilder(PlpPaperMileageDetailsActivity.this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(popup)
                .show();
    }

    /**
     * Callback for updateRechargeStatus. It changes the UI only when the bean is non-null and the
     * code is 1; in that case an empty active time hides the row.
     */
    @Override
    public void onGetRechargeStatus(RechargeMileageCallBackBean devBindingBamboo, int statusCode) {
        if (devBindingBamboo != null) {
            if (statusCode == 1) {
                if (!TextUtils.isEmpty(devBindingBamboo.getActive_time())) {
                    tvRechargeTime.setText(devBindingBamboo.getActive_time());
                    rvRechargeTime.setVisibility(View.VISIBLE);
                } else {
                    rvRechargeTime.setVisibility(View.GONE);
                }

            }
        }
    }


    /**
     * 充值成功弹窗
     */
    private void initRechargeSuccess() {
        // A showing dialog is closed first, then reused with the latest details and shown again,
        // so repeated successes never open two dialogs.
        if (rechargeSuccessPopup != null && rechargeSuccessPopup.isShowing()) {
            rechargeSuccessPopup.dismiss();
        }
        if (rechargeSuccessPopup == null) {
            rechargeSuccessPopup = new MileageRechargeSuccessDialog(this);
        }
        rechargeSuccessPopup.setMileageDetails(paperDetailsBean);
        rechargeSuccessPopup.show();
    }

    /**
     * 设置数据
     */
    private void initViewByData(PlpPaperMileageDetailsBean data) {
        // A null response is treated like result 0 and shows popup status 3.
        if (data != null) {
            lvRootView.setVisibility(View.VISIBLE);
            this.paperDetailsBean = data;
            activeRecordId = paperDetailsBean.getActive_record_id();
            mBuyUrl = data.getBuy_uri();
            // The buy row is visible only when a URL exists, which keeps the tv_know handler from
            // being reached with no link in normal use.
            if (!TextUtils.isEmpty(mBuyUrl)) {
                lvBuy.setVisibility(View.VISIBLE);
            } else {
                lvBuy.setVisibility(View.GONE);
            }
            bamboo = data.getCoin();
            // A base mileage of zero skips all recharge handling and only dismisses loading.
            if (data.getMileage() != 0) {
                mileageNum = data.getMileage() + data.getExtra_mileage();
                // On a P10 device the printer status is checked before the recharge is marked as
                // done.
                if (PrintManager2.getInstance().isP10Device()) {
                    // Status 2 combined with the recharge flag not yet set is the only case that
                    // completes a recharge here.
                    if (paperDetailsBean != null && paperDetailsBean.getStatus() == 2 && !paperDetailsBean.isRecharge()) {
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(String printStatu) {
                                // Printer status "01" shows popup status 7 and reports status 3.
                                // Any other status follows the same success path as the EventBus
                                // success event.
                                if (printStatu.equals("01")) {
                                    PlpPaperMileageDetailsActivity.this.disLoading();
                                    initRechargeStatus(7);
                                    mApi.updateRechargeStatus(3, activeRecordId, PlpPaperMileageDetailsActivity.this);
                                } else {
                                    // The flag is set before reporting, so a second pass over the
                                    // same bean does not repeat the recharge.
                                    paperDetailsBean.setRecharge(true);
                                    rechargeSuccess = true;
                                    ThreadUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            disLoading();
                                            initRechargeSuccess();
                                        }
                                    }, 500);
                                    mApi.updateRechargeStatus(1, activeRecordId, PlpPaperMileageDetailsActivity.this);
                                    AnalyticsTracker.getInstance().onEvent(PlpPaperMileageDetailsActivity.this, "ttj_licheng_chongzhi", "jieguo", "成功");
                                }
                            }
                        });
                    } else {
                        disLoading();
                    }
                } else {
                    // Devices other than P10 skip the printer check and complete the recharge
                    // directly.
                    if (paperDetailsBean != null && paperDetailsBean.getStatus() == 2 && !paperDetailsBean.isRecharge()) {
                        disLoading();
                        paperDetailsBean.setRecharge(true);
                        rechargeSuccess = true;
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                disLoading();
                                initRechargeSuccess();
                            }
                        }, 500);
                        mApi.updateRechargeStatus(1, activeRecordId, PlpPaperMileageDetailsActivity.this);
                        AnalyticsTracker.getInstance().onEvent(PlpPaperMileageDetailsActivity.this, "ttj_licheng_chongzhi", "jieguo", "成功");
                    } else {
                        disLoading();
                    }
                }
            } else {
                disLoading();
            }
            // Without an image URL the whole ad card is hidden.
            if (!TextUtils.isEmpty(data.getImage_uri())) {
                ImageUtil.fetchUrlBitmap(PlpPaperMileageDetailsActivity.this, data.getImage_uri(), new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        // Before layout the sticky background width is 0, so the _335dp dimension
                        // is used instead.
                        int advMaxWidth = mRLStickyBg.getWidth() > 0 ? mRLStickyBg.getWidth() : (int) getResources().getDimension(R.dimen._335dp);
                        if (bitmap != null) {
                            PlpPaperMileageDetailsActivity.this.ivAdv
                                    .setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, advMaxWidth * bitmap.getHeight() / bitmap.getWidth()));
                            PlpPaperMileageDetailsActivity.this.ivAdv.setImageBitmap(bitmap);
                        }
                    }
                });
            } else {
                cvAdv.setVisibility(View.GONE);
            }
            // Each info row below is hidden when its value is empty or zero, rather than showing a
            // blank value.
            if (!TextUtils.isEmpty(data.getActive_time())) {
                tvRechargeTime.setText(data.getActive_time());
            } else {
                rvRechargeTime.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getTitle())) {
                tvPaperName.setText(data.getTitle());
            } else {
                rvPaperName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getCode())) {
                tvPaperNumber.setText(data.getCode());
            } else {
                rvPaperNumber.setVisibility(View.GONE);
            }
            if (data.getMileage() != 0) {
                // Only the base mileage appears here; the extra mileage has its own row.
                tvMileageNum.setText(data.getMileage() + "mm");
            } else {
                rvMileageNum.setVisibility(View.GONE);
            }
            if (data.getExtra_mileage() != 0) {
                tvSendMileage.setText(data.getExtra_mileage() + "mm");
            } else {
                rvSendMileage.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getPaper_title())) {
                tvPaperType.setText(data.getPaper_title());
            } else {
                rvPaperType.setVisibility(View.GONE);
            }
            // Category 2 never shows a size. For other categories, lp 50 and hp 30 give "50mm x
            // 30mm", and a zero in either value hides the row.
            if (data.getCategory() != 2) {
                String paperSize = data.getLp() + "mm x " + data.getHp() + "mm";
                if (TextUtils.isEmpty(paperSize) || data.getLp() == 0 || data.getHp() == 0) {
                    rvPaperSize.setVisibility(View.GONE);
                } else {
                    tvPaperSize.setText(paperSize);
                }
            } else {
                rvPaperSize.setVisibility(View.GONE);
            }
            // The channel string is matched by substring: "1" shows the L1 card and "2" shows the
            // P10 card, so "12" shows both cards and an empty string shows neither.
            if (!TextUtils.isEmpty(data.getChannel())) {
                if (data.getChannel().contains("1")) {
                    cvL1.setVisibility(View.VISIBLE);
                } else {
                    cvL1.setVisibility(View.GONE);
                }
                if (data.getChannel().contains("2")) {
                    cvP10.setVisibility(View.VISIBLE);
                } else {
                    cvP10.setVisibility(View.GONE);
                }
            } else {
                cvL1.setVisibility(View.GONE);
                cvP10.setVisibility(View.GONE);
            }

        } else {
            disLoading();
            initRechargeStatus(3);
        }
    }

    /**
     * Dismisses loading when a five-second timer completes. Errors are ignored, and the
     * subscription is kept so onDestroy can cancel it.
     */
    private void doOutTime() {
        Observable.timer(5L, TimeUnit.SECONDS).subscribe(new Observer<Long>() {

            @Override
            public void onComplete() {
                disLoading();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long t) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                mDisposables = d;
            }

        });
    }

}
