/*
 * Drives a membership purchase screen. On each resume it fetches the account, and that result
 * decides whether members see their benefit usage list or non-members see plan cards to choose
 * from. Tapping a plan updates the shared selection (mPosition, mVipComboBean) and a banner image.
 * The pay button opens a payment popup that requests a prepay order and hands it to Alipay or
 * WeChat Pay. Alipay outcomes come back as EventBus events on the main thread, which close the
 * popup and, on success, reload the account. initListener relies on views and adapters created in
 * initView, so initView must run first.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.activity.words.widget.StickyScrollView;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.integral.adapter.EquityUsageAdapter;
import com.talralio.apartmentsabc.integral.adapter.VipComboAdapter;
import com.talralio.apartmentsabc.integral.adapter.VipJobsAdapter;
import com.talralio.apartmentsabc.integral.popup.CancelSureDialog;
import com.talralio.apartmentsabc.integral.popup.CustomNotInstallTaobaoPopup;
import com.talralio.apartmentsabc.integral.popup.CustomPayPopup;
import com.talralio.apartmentsabc.integral.popup.EquityUsagePopup;
import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;
import com.talralio.apartmentsabc.pay.alipay.entity.AuthResult;
import com.talralio.apartmentsabc.pay.alipay.entity.PayResult;
import com.talralio.apartmentsabc.pay.alipay.utils.AlipayHelper;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.integral.AlipayCallBackBean;
import com.talralio.common.bean.integral.EquityUsageBean;
import com.talralio.common.bean.integral.PayCallBackBean;
import com.talralio.common.bean.integral.VipComboBean;
import com.talralio.common.bean.relationship.ProcotolBean;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.listener.integral.OnGetAlipayPrepayOrderListener;
import com.talralio.common.listener.integral.OnGetPrepayOrderListener;
import com.talralio.common.listener.relationship.OnGetProcotolInfoListener;
import com.talralio.common.listener.relationship.OnGetUsageInfoListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.relationship.OnGetVipCombolInfoListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnDialogClickListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.airbnb.lottie.LottieAnimationView;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.CustomerServiceHelper;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * Implements each network listener so that UserApi, created with this activity, can deliver its
 * replies straight into the matching result method here.
 */
public class VipBuyActivity extends BaseActivity implements  OnGetUserBaseInfoListener, OnGetUsageInfoListener, OnGetProcotolInfoListener, OnGetPrepayOrderListener, OnGetVipCombolInfoListener, OnGetAlipayPrepayOrderListener {

    /**
     * Starts the screen with a plain explicit intent and no extras, so all data is loaded later
     * from onResume.
     */
    public static void newInstance(Context context) {
        Intent it = new Intent(context, VipBuyActivity.class);
        context.startActivity(it);
    }


    /*UI*/
    private Unbinder unbinder;
    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.tv_app_name)
    TextView mAppName;
    @BindView(R.id.tv_account_name)
    TextView mAccountName;
    @BindView(R.id.tv_vip_status)
    TextView mVipStatus;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_vip_type_tip)
    TextView mTvVipTypeTip;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_not_vip)
    LinearLayout mlayoutNotVip;
    @BindView(R.id.layout_buy)
    LinearLayout mlayoutBuy;
    @BindView(R.id.tv_moon_card)
    TextView mTvMoonCard;
    @BindView(R.id.tv_season_card)
    TextView mTvSeasonCard;
    @BindView(R.id.layout_card)
    RelativeLayout mlayoutCard;
    @BindView(R.id.layout_vip_info)
    LinearLayout mlayoutVipInfo;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_usage_progress)
    TextView mUsageProgress;
    /**
     * Not bound by ButterKnife; initView assigns it from a separately inflated header layout, so
     * it stays null until initView has run.
     */
    private TextView mTvGetCoupon;
    private TextView mTvCoupon;
    @BindView(R.id.welvevio)
    TextView mWelvevio;
    @BindView(R.id.welvevio_gift)
    LottieAnimationView welvevioGift;
    @BindView(R.id.iv_no_vip)
    ImageView mIvNoVip;
    @BindView(R.id.title_bar)
    LinearLayout mTitleBar;
    @BindView(R.id.sv_point)
    View mSvPoint;
    @BindView(R.id.sticky_scroll_view)
    StickyScrollView mStickyScrollView;
    /*权益使用*/
    @BindView(R.id.iv_useage)
    ImageView mIvUasge;
    @BindView(R.id.rl_sticky_bg)
    RelativeLayout mRLStickyBg;
    /*VIP职位*/
    @BindView(R.id.rv_job)
    RecyclerView mRvJob;
    /*Vip套餐选择*/
    @BindView(R.id.rv_vip_combo)
    RecyclerView mRvVipCombo;
    /*权益使用*/
    private List<EquityUsageBean> mEquityUsageBean;
    private EquityUsagePopup.onItemsClickListener mListener;
    private EquityUsageAdapter mEquityUsageAdapter;
    /**
     * Defaults to true until the account result overwrites it; chickVipStatus reads it to choose
     * which half of the screen to show.
     */
    boolean isVip = true;
    /**
     * Status bar height in pixels, read once in initView and used both as top padding and as part
     * of the scroll threshold that recolors the header.
     */
    private int statusBarHeight;

    /*VIP用户职位*/
    private List<UserInfoBean.UserJobsBean> mUserJobsBeans;
    private VipJobsAdapter mVipJobsAdapter;

    /*VIP套餐*/
    private List<VipComboBean> mVipComboBeans;
    private VipComboAdapter mVipComboAdapter;
    /**
     * The plan the pay button will buy; null until a plan list arrives or the user taps a plan,
     * and the pay handler stops with a toast while it is null.
     */
    private VipComboBean mVipComboBean;
    private String mTaobaoCoupon;
    /*用户等级*/
    private List<UserInfoBean.UserLevelBean> mUserLevelBeans;
    /*网络请求*/
    private UserApi userApi;
    private String mSelectMoney;
    /**
     * The most recent payment popup; onEventAysn checks it for null and for being shown before
     * dismissing it.
     */
    private CustomPayPopup customPayPopup;
    private CustomNotInstallTaobaoPopup mCustomNotInstallTaobaoPopup;
    CancelSureDialog mConfirmOpenTaoBaoDialog;
    /**
     * Time in milliseconds when initView ran; onDestroy subtracts it from the current time to
     * report how long the screen stayed open.
     */
    long mRefreshTime;
    private boolean mIsScroll = true;
    /**
     * Index of the selected plan within mVipComboBeans; the plan click handler writes it, and a
     * new plan list reuses it so the same slot stays selected.
     */
    private int mPosition = 0;

    /*初始化界面*/
    @Override
    public void initView() {
        // Lets content lay out under the status bar (fitsSystemWindows false), which is why the
        // header and title bar get statusBarHeight as top padding further down.
        ImmersionBar.with(this)
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.colorWhite)
                .fitsSystemWindows(false)
                .init();
        // Binding only while unbinder is still null keeps a repeated initView call from binding
        // twice; onDestroy releases this binding.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        mRefreshTime = System.currentTimeMillis();
        // Pairs with the unregister in onDestroy; between the two, onEventAysn receives payment
        // events.
        EventBus.getDefault().register(this);
        mUserLevelBeans = new ArrayList<>();
        userApi = new UserApi(this);
        statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // The cast requires mTitleBar's parent to be a LinearLayout. Its top padding becomes
        // status bar height plus its own top margin, for example 60 + 20 = 80 pixels.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTitleBar.getLayoutParams();
        mHeaderView.setPadding(0, statusBarHeight, 0, 0);
        mHeaderView.setIvRightVisibility(View.GONE);
        mTitleBar.setPadding(0, statusBarHeight + lp.topMargin, 0, 0);
        mEquityUsageBean = new ArrayList<>();
        mUserJobsBeans = new ArrayList<>();
        mVipComboBeans = new ArrayList<>();
        // Each adapter wraps a list field that the result callbacks later clear and refill in
        // place, so they only need notifyDataSetChanged and never a new adapter.
        mEquityUsageAdapter = new EquityUsageAdapter(mEquityUsageBean);
        mRecyclerView.setAdapter(mEquityUsageAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mVipJobsAdapter = new VipJobsAdapter(mUserJobsBeans);
        mRvJob.setAdapter(mVipJobsAdapter);
        // Jobs show three per row and plans two per row; the plan grid matches the month and
        // season cards at positions 0 and 1.
        mRvJob.setLayoutManager(new GridLayoutManager(this, 3));

        mVipComboAdapter = new VipComboAdapter(mVipComboBeans);
        mRvVipCombo.setLayoutManager(new GridLayoutManager(this, 2));
        mRvVipCombo.setAdapter(mVipComboAdapter);
        // Inflated with no parent, and only the coupon views are looked up from it, so mTvCoupon
        // and mTvGetCoupon exist only after these lines.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_vip_buy, null);
        mTvCoupon = (TextView) headerView.findViewById(R.id.tv_coupon);
        mTvGetCoupon = (TextView) headerView.findViewById(R.id.tv_get);


        mEquityUsageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });

        // setFlags replaces every paint flag, which clears anti-aliasing; the next line turns it
        // back on.
        mTvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvProtocol.getPaint().setAntiAlias(true);//抗锯齿
    }


    /*事件监听*/
    @Override
    public void initListener() {
        // Tapping the coupon link shows a confirmation dialog that is created once and reused; its
        // click listener is set again on each tap, replacing the previous one.
        mTvGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmOpenTaoBaoDialog == null) {
                    mConfirmOpenTaoBaoDialog = new CancelSureDialog(VipBuyActivity.this);
                }
                if (!mConfirmOpenTaoBaoDialog.isShowing()) {
                    mConfirmOpenTaoBaoDialog.show();
                }
                mConfirmOpenTaoBaoDialog.setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public boolean onSureClick() {
                        // On confirm, the coupon text from mTaobaoCoupon goes to the clipboard
                        // before the Taobao app is opened, so the text is already there when that
                        // app starts.
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", getTaobaoCoupon(VipBuyActivity.this));
                        cm.setPrimaryClip(mClipData);
                        doIntentTaobao();
                        return false;
                    }

                    @Override
                    public boolean onCancelClick() {
                        return false;
                    }
                });
            }
        });

        /*滚动监听*/
        mStickyScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Logger2.log("SCROLL scrollX:" + scrollX + "scrollY:" + scrollY);
                Logger2.log("SCROLL mSvPoint getMeasuredHeight:" + mSvPoint.getMeasuredHeight());
                Logger2.log("SCROLL mHeaderView getHeight:" + mHeaderView.getHeight());
                Logger2.log("SCROLL mHeaderView getHeight:" + statusBarHeight);
                // The header switches to theme colors once the scroll passes the bottom of
                // mSvPoint, less the header height and plus the status bar. With mSvPoint 400,
                // status bar 60 and header 120, that happens for scrollY above 340, and scrolling
                // back to 340 or below restores the white style.
                if (scrollY > mSvPoint.getMeasuredHeight() + statusBarHeight - mHeaderView.getHeight()) {
                    mHeaderView.setBgColor(R.color.colorTheme);
                    mHeaderView.setTitleColor(R.color.colorBlack4);
                    mHeaderView.setRightTextColor(R.color.colorBlack4);
                    mHeaderView.setLeftImg(R.mipmap.icon_back_black);
                } else {
                    mHeaderView.setBgColor(R.color.colorWhite);
                    mHeaderView.setTitleColor(R.color.colorTheme);
                    mHeaderView.setRightTextColor(R.color.colorTheme);
                    mHeaderView.setLeftImg(R.mipmap.icon_back_write);
                }

                // mIsScroll is set true after every scroll event and nothing in this class sets it
                // false, so this check only gates one more log line.
                if (isScroll(VipBuyActivity.this)) {
                    Logger2.log("SCROLL mTitleBar getTop:" + mTitleBar.getTop());
                }
                setIsScroll(VipBuyActivity.this, true);
            }
        });

        /*套餐选择*/
        mVipComboAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clears the select flag on every plan and then marks only the tapped one, so
                // exactly one card shows as selected after notifyDataSetChanged. The position and
                // bean are stored for the pay button and for later reloads.
                if (getVipComboBeans(VipBuyActivity.this) != null && getVipComboBeans(VipBuyActivity.this).size() > 0) {
                    for (int i = 0; i < getVipComboBeans(VipBuyActivity.this).size(); i++) {
                        getVipComboBeans(VipBuyActivity.this).get(i).setSelect(false);
                    }
                    getVipComboBeans(VipBuyActivity.this).get(position).setSelect(true);
                    setPosition(VipBuyActivity.this, position);
                    setVipComboBean(VipBuyActivity.this, getVipComboBeans(VipBuyActivity.this).get(position));
                    getVipComboAdapter(VipBuyActivity.this).notifyDataSetChanged();
                    // Position 0 is labeled as the month card, and any other position as the
                    // season card.
                    mTvVipTypeTip.setText(getPosition(VipBuyActivity.this)==0?"会员权益（月卡）":"会员权益（季卡）");
                    if (!TextUtils.isEmpty(getVipComboBeans(VipBuyActivity.this).get(position).getImage_uri())) {
                        // Machine type 3 uses the plan's A4 image and other types use the regular
                        // image. Whether anything is fetched depends on the regular image_uri
                        // being non-empty; otherwise the banner is cleared with resource 0.
                        ImageUtil.fetchBitmapWithDiskCache(VipBuyActivity.this,
                                AppHelper.getMachineType(VipBuyActivity.this) == 3 ? getVipComboBean(VipBuyActivity.this).getA4_image_uri() : getVipComboBean(VipBuyActivity.this).getImage_uri(), new OnGetBitmapListener() {
                                    @Override
                                    public void onGetBitmap(Bitmap bitmap) {
                                        // Scales the banner to the container width, falling back
                                        // to the _335dp dimension before layout has happened. A
                                        // 750x300 bitmap in a 670-pixel-wide container gets height
                                        // 300*670/750 = 268, with integer division dropping any
                                        // fraction.
                                        int width = mRLStickyBg.getWidth() > 0 ? mRLStickyBg.getWidth() : (int) getResources().getDimension(R.dimen._335dp);
                                        if (bitmap != null) {
                                            mIvUasge.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bitmap.getHeight() * width / bitmap.getWidth()));
                                            mIvUasge.setImageBitmap(bitmap);
                                        }
                                    }
                                });
                    } else
                        mIvUasge.setImageResource(0);
                }
            }
        });

        mHeaderView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int flag) {
                BuyRecordActivity.newInstance(VipBuyActivity.this, 1);
            }
        });
    }

    /**
     * These static accessors read and write fields of the given activity; the inner listeners call
     * them with VipBuyActivity.this.
     */
    public static boolean isScroll(VipBuyActivity activity) {
        return activity.mIsScroll;
    }

    public static int getStatusBarHeight(VipBuyActivity activity) {
        return activity.statusBarHeight;
    }

    public static void setIsScroll(VipBuyActivity activity, boolean isScroll) {
        activity.mIsScroll = isScroll;
    }

    /*数据处理*/
    @Override
    public void initData() {
    }

    /*点击事件*/
    @OnClick({R.id.tv_pay_money, R.id.tv_protocol})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_money:
                // Buying needs a selected plan, which is set when the plan list loads or when a
                // card is tapped.
                if (getVipComboBean(this) == null) {
                    ToastUtils.show("请选套餐类型!");
                    return;
                }
                // Builds a new popup on every tap and stores it in customPayPopup, so onEventAysn
                // dismisses the latest one. Type 1 requests an Alipay prepay order and type 2 a
                // WeChat one. Both pass 1 and the selected plan's id, and the replies arrive in
                // OnGetAlipayPrepayOrder and OnGetPrepayOrder.
                customPayPopup = new CustomPayPopup(this, getVipComboBean(this).getPrice(), "购买会员", new CustomPayPopup.OnSelectPayListener() {
                    @Override
                    public void onSelectPay(int type) {
                        /*支付宝支付*/
                        if (type == 1) {
                            getUserApi(VipBuyActivity.this).getAlipayPrepayOrder(1, getVipComboBean(VipBuyActivity.this).getId(), VipBuyActivity.this);
                        }
                        /*微信支付*/
                        if (type == 2) {
                            getUserApi(VipBuyActivity.this).getPrepayOrder(1, getVipComboBean(VipBuyActivity.this).getId(), VipBuyActivity.this);
                        }
                    }
                });

                new PopupBuilder.Builder(this).asCustom(customPayPopup).show();
                // Both analytics events are recorded when the popup opens, whether or not the user
                // goes on to pay.
                AnalyticsTracker.getInstance().onEvent(this, "ctj_wd_vip_pay", "我的_会员入口_购买");
                AnalyticsTracker.getInstance().onEvent(this, "ctj_hyzx_ljgm", "会员中心-立即购买");
                break;
            case R.id.tv_protocol:
                // Fetches the agreement fresh on each tap; onGetProcotolInfoResult then opens it.
                getUserApi(this).getProcotol(this);
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_vip_buy;
    }

    /*界面显示*/
    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume means that returning from a payment app or the agreement page
        // reloads member state through onGetUserBaseInfoResult.
        getUserApi(this).getAccountInfo(this);
    }

    /*界面解绑*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        long l = System.currentTimeMillis();
        // Stay time in whole seconds: 125400 ms open gives 125. It is reported only when the
        // machine type is 0.
        long second = (l - mRefreshTime) / 1000;
        if (AppHelper.getMachineType(this) == 0) {
            AnalyticsTracker.getInstance().onEvent(this, "ctj_hyzx_time", "会员中心_停留时长" + second);
        }
        if (unbinder != null)
            unbinder.unbind();
    }

    /*VIP权益使用*/
    @Override
    public void onGetUsageInfoResult(List<EquityUsageBean> equityUsageBeans) {
        // A null or empty result is ignored, so the list keeps what it showed before rather than
        // being emptied.
        if (equityUsageBeans != null && equityUsageBeans.size() > 0) {
            mEquityUsageBean.clear();
            mEquityUsageBean.addAll(equityUsageBeans);
            mEquityUsageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetUserBaseInfoResult(UserInfoBean bean) {
        if (bean != null) {
            String avatar = bean.getUser_info().getUser_avater();
            // The account counts as a member when expire_at equals 1. isVip must be set before
            // chickVipStatus, which reads it and starts the next request.
            isVip = bean.getUser_vip().getExpire_at() == 1;
            chickVipStatus();
            mAccountName.setText(bean.getUser_info().getScreen_name());
            ImageUtil.fetchBitmapWithDiskCache(this, avatar, new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    // The null check on mIvHead covers a bitmap that arrives after ButterKnife has
                    // unbound the views.
                    if (mIvHead != null && bitmap != null) {
                        mIvHead.setImageBitmap(ImageUtils.toCircle(bitmap));
                    }
                }
            });
            // Prices need at least two levels, with index 0 filling the month card and index 1 the
            // season card; with fewer levels the cards keep their earlier text.
            if (bean.getUser_level() != null && bean.getUser_level().size() >= 2) {
                mTvMoonCard.setText("¥ " + bean.getUser_level().get(0).getPrice());
                mTvSeasonCard.setText("¥ "+ bean.getUser_level().get(1).getPrice());
            }

            if (bean.getUser_vip().getExpire_at() == 1) {
                String member = "";
                // Type 1 maps to the month card and type 2 to the season card. Any other type
                // leaves the label empty, giving "会员权益（）".
                if (bean.getUser_vip().getType() == 1) {
                    member = "月卡";
                }
                if (bean.getUser_vip().getType() == 2) {
                    member = "季卡";
                }
                mTvVipTypeTip.setText("会员权益（"+member+"）");
                mAppName.setText("晨星" + member + "会员");
                mVipStatus.setText("当前会员到期：" + bean.getUser_vip().getExpire_time());
                // The coupon amount is taken only when exactly one level is present; otherwise the
                // text shows 0.
                mTvCoupon.setText("¥" + (bean.getUser_level() != null && bean.getUser_level().size() == 1 ? bean.getUser_level().get(0).getCoupon() : "0") + "元");
                String mString = mTvCoupon.getText().toString();
                SpannableString ss = new SpannableString(mString);
                // For "¥15元", start is 0 and last is 3, so the span covers indices 1 to 2, the
                // "15", and the sign and unit keep their normal size.
                int start = mTvCoupon.getText().toString().indexOf("¥");
                int last = mTvCoupon.getText().toString().indexOf("元");
                int size = (int) getResources().getDimension(R.dimen.sp9);
                // Resize the amount between the currency sign and the unit
                ss.setSpan(new AbsoluteSizeSpan(size), start + 1, last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvCoupon.setText(ss);
            } else {
                mAppName.setText("晨星会员");
                mVipStatus.setText("当前会员到期：未开通会员");
            }
            // Jobs and levels are replaced in place on every account result, so repeated resumes
            // do not pile up duplicates.
            mUserJobsBeans.clear();
            mUserJobsBeans.addAll(bean.getUser_jobs());
            mVipJobsAdapter.notifyDataSetChanged();
            mUserLevelBeans.clear();
            if (bean.getUser_level() != null) {
                mUserLevelBeans.addAll(bean.getUser_level());
            }
        }
    }

    /*是否是VIP*/
    public void chickVipStatus() {
        // Members get the usage list and gold styling, and the usage request starts. Non-members
        // get the buy layout and plan cards, and the plan request starts.
        if (isVip) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mlayoutNotVip.setVisibility(View.GONE);
            mlayoutBuy.setVisibility(View.GONE);
            mlayoutCard.setVisibility(View.GONE);
            mlayoutVipInfo.setBackgroundResource(R.mipmap.bg_vip_color_gold);
            mAppName.setTextColor(getResources().getColor(R.color.colorGold));
            mAccountName.setTextColor(getResources().getColor(R.color.colorGold));
            mVipStatus.setTextColor(getResources().getColor(R.color.colorGold));
            mVipStatus.setBackgroundResource(R.drawable.button_theme);
            mWelvevio.setVisibility(View.GONE);
            mIvNoVip.setImageResource(R.mipmap.bg_vip_has);
            // Wrapping the animation keeps a failure to load welvevio.json from stopping the usage
            // request below.
            try {
                welvevioGift.setVisibility(View.VISIBLE);
                welvevioGift.setAnimation("welvevio.json");
                welvevioGift.playAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
            getUserApi(this).getUsageInfo(this);
        } else {
            mlayoutBuy.setVisibility(View.VISIBLE);
            mlayoutCard.setVisibility(View.VISIBLE);
            mlayoutNotVip.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            getUserApi(this).getVipComboInfo(this);
        }
    }

    /*获取用户协议*/
    @Override
    public void onGetProcotolInfoResult(ProcotolBean procotolBean) {
        // A null result opens nothing. Otherwise the agreement content is passed under
        // "web_content" and the page title under "activity_title".
        if (procotolBean != null) {
            Intent intent = new Intent(this, BaseWebActivity.class);
            intent.putExtra("activity_title", "晨星VIP服务协议");
            intent.putExtra("web_content", procotolBean.getUser_agreement());
            startActivity(intent);
        }
    }

    /*获取Vip套餐信息*/
    @Override
    public void onGetVipComboInfoResult(List<VipComboBean> vipComboBeans) {
        // A null list leaves the old plans in place. An empty list clears them and leaves
        // mVipComboBean null, so the pay button asks the user to pick a plan.
        if (vipComboBeans != null) {
            mVipComboBeans.clear();
            mVipComboBeans.addAll(vipComboBeans);
            // Keeps the previously chosen plan selected across reloads. An index past the end of
            // the new list falls back to the first plan.
            if (mPosition >= mVipComboBeans.size()) {
                // For example, index 2 kept from a three-plan list meets a new list of two, so it
                // resets to 0 and the first plan is marked selected.
                mPosition = 0;
            }
            mVipComboBean = mVipComboBeans.isEmpty() ? null : mVipComboBeans.get(mPosition);
            if (mVipComboBean != null) {
                mVipComboBean.setSelect(true);
            }
            mVipComboAdapter.notifyDataSetChanged();
            // Unlike the click handler, this path fetches the image only when the plan has a
            // non-empty title. Machine type 3 uses the A4 image only while the stored A4 hint flag
            // is false.
            if (mVipComboBean != null && !TextUtils.isEmpty(mVipComboBean.getTitle())) {
                final boolean check = PreferenceStore.getBoolean(this,
                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                ImageUtil.fetchBitmapWithDiskCache(VipBuyActivity.this,
                        AppHelper.getMachineType(this) == 3 && !check ? mVipComboBean.getA4_image_uri() : mVipComboBean.getImage_uri(), new OnGetBitmapListener() {
                            @Override
                            public void onGetBitmap(Bitmap bitmap) {
                                int width = mRLStickyBg.getWidth() > 0 ? mRLStickyBg.getWidth() : (int) getResources().getDimension(R.dimen._335dp);
                                if (bitmap != null) {
                                    mIvUasge.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bitmap.getHeight() * width / bitmap.getWidth()));
                                    mIvUasge.setImageBitmap(bitmap);
                                }
                            }
                        });
            }
        }
    }

    /*支付宝支付*/
    @Override
    public void OnGetAlipayPrepayOrder(AlipayCallBackBean alipayCallBackBean) {
        // The loading indicator is dismissed before the sign is checked, so an empty or missing
        // sign ends the flow with no payment started.
        disLoading();
        if (alipayCallBackBean != null && !TextUtils.isEmpty(alipayCallBackBean.getSing())) {
            doAlipay(alipayCallBackBean.getSing());
        }
    }

    /*微信支付*/
    @Override
    public void OnGetPrepayOrder(PayCallBackBean bean) {
        // A null reply starts nothing.
        if (bean != null) {
            doWxpay(bean);
        }
    }

    /*EventBus*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject eventAyncObject) {
        // Every outcome closes the payment popup if it is still showing, and only "PAY_SUCCESS"
        // also refetches the account so the screen can switch to the member view. doAlipay posts
        // the success and error events, and this handler reacts to these strings from whichever
        // code posts them.
        switch (eventAyncObject.what) {
            case "PAY_SUCCESS":
                getUserApi(this).getAccountInfo(this);
                /*隐藏界面*/
                if (customPayPopup != null && customPayPopup.isShow()) {
                    customPayPopup.dismiss();
                }
                break;
            case "PAY_ERROR":
                /*隐藏界面*/
                if (customPayPopup != null && customPayPopup.isShow()) {
                    customPayPopup.dismiss();
                }
                break;
            case "PAY_CANCEL":
                /*隐藏界面*/
                if (customPayPopup != null && customPayPopup.isShow()) {
                    customPayPopup.dismiss();
                }

                break;
            default:
                break;
        }
    }

    /*微信支付*/
    public void doWxpay(PayCallBackBean bean) {
        // Copies each server-provided field onto the request unchanged and hands it to the WeChat
        // app; this method does not receive the payment outcome.
        IWXAPI iwxapi = CustomerServiceHelper.getInstance().createWxApi(this);

        PayReq payReq = new PayReq();
        payReq.appId = bean.getAppid();
        payReq.partnerId = bean.getPartnerid();
        payReq.prepayId = bean.getPrepayid();
        payReq.nonceStr = bean.getNoncestr();
        payReq.timeStamp = bean.getTimestamp();
        payReq.packageValue = bean.getPpage();
        payReq.sign = bean.getSign();
        iwxapi.sendReq(payReq);
    }

    /*支付宝支付*/
    public void doAlipay(String alipayOrder) {
        // Success and error each show a toast and then post an event that onEventAysn handles on
        // the main thread; the auth and parameter callbacks only show a toast.
        AlipayHelper.getInstance().pay(new PayCallBack() {

            @Override
            public void onPaySuccess(PayResult resultInfo) {
                /*支付成功*/
                Toast.makeText(VipBuyActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new EventAyncObject("PAY_SUCCESS", null));
            }

            @Override
            public void onPayError(PayResult resultInfo) {
                Toast.makeText(VipBuyActivity.this, "" + resultInfo.getMemo(), Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new EventAyncObject("PAY_ERROR", null));
            }

            @Override
            public void onAuthSuccess(AuthResult resultInfo) {
                Toast.makeText(VipBuyActivity.this, "onAuthSuccess" + resultInfo.getResult(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAuthError(AuthResult authResult) {
                Toast.makeText(VipBuyActivity.this, "onAuthError" + authResult.getResult(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onParameterError(String message) {
                Toast.makeText(VipBuyActivity.this, "onParameterError" + message, Toast.LENGTH_LONG).show();
            }
        }, alipayOrder);
    }


    public static UserApi getUserApi(VipBuyActivity activity) {
        return activity.userApi;
    }

    public static VipComboBean getVipComboBean(VipBuyActivity activity) {
        return activity.mVipComboBean;
    }

    public static VipComboAdapter getVipComboAdapter(VipBuyActivity activity) {
        return activity.mVipComboAdapter;
    }

    public static List<VipComboBean> getVipComboBeans(VipBuyActivity activity) {
        return activity.mVipComboBeans;
    }

    public static void setPosition(VipBuyActivity activity, int position) {
        activity.mPosition = position;
    }

    public static int getPosition(VipBuyActivity activity) {
        return activity.mPosition;
    }

    public static void setVipComboBean(VipBuyActivity activity, VipComboBean vipComboBean) {
        activity.mVipComboBean = vipComboBean;
    }

    /**
     * Read by the coupon dialog when it copies text to the clipboard.
     */
    public static String getTaobaoCoupon(VipBuyActivity activity) {
        return activity.mTaobaoCoupon;

    }

    /**
     * Opens the Taobao app only when a launch intent exists and AppHelper reports the app
     * installed. A missing app or any exception shows the not-installed popup instead.
     */
    public void doIntentTaobao(){
        try {
            PackageManager pm = getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage("com.taobao.taobao");
            if (intent != null && (AppHelper.isAppInstalled(this, "com.taobao.taobao"))) {
                startActivity(intent);
            } else {
                alertPop();
            }
        } catch (Exception e) {
            alertPop();
        }

    }

    /**
     * The popup is created once and reused, while each call wraps it in a new builder.
     */
    public void alertPop() {
        if (mCustomNotInstallTaobaoPopup == null) {
            mCustomNotInstallTaobaoPopup = new CustomNotInstallTaobaoPopup(this, "");
        }
        new PopupBuilder.Builder(this).asCustom(mCustomNotInstallTaobaoPopup).show();
    }

}
