/*
 * Drives the profile ("mine") screen: a user header with VIP badges, growth level and counters, a
 * menu grid, a task list, and shop, coupon and support entries. initView finds the views, builds
 * the menu by machine type and wires the click handlers. initListener creates userApi and
 * registers for EventBus, and initData uses that userApi for the coupon and VIP requests, so
 * initListener must run first. onResume calls updateUserInfo, whose account request comes back in
 * onGetUserBaseInfoResult. The loginClick flag, shared by the popup, the bind paths and
 * onComplete, decides whether a finished QQ or WeChat authorization is a login or a WeChat bind.
 */
package com.talralio.apartmentsabc.views.main.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.material.CollectHomeActivity;
import com.talralio.apartmentsabc.activity.mine.ChgA4BusinessModelActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianFirstActivity;
import com.talralio.apartmentsabc.activity.msg.MsgActivity;
import com.talralio.apartmentsabc.activity.tools.Help7Activity;
import com.talralio.apartmentsabc.ar.ARAlbumActivty;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.integral.activity.IntegralRechargeActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.MineItemBean;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.phone.activity.BindPhoneActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.tools.ToolsManager;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.GuardianLockVerifier;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.v2.activity.mine.HelpActivity;
import com.talralio.apartmentsabc.v2.activity.mine.InstructionsActivity;
import com.talralio.apartmentsabc.v2.activity.mine.ProductVideoActivity;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;
import com.talralio.apartmentsabc.views.dialog.CustomAuthorizationPopup;
import com.talralio.apartmentsabc.views.dialog.ImageToastDialog;
import com.talralio.apartmentsabc.views.find.WebViewActivity;
import com.talralio.apartmentsabc.views.main.adapter.MineIntegralTaskAdapter;
import com.talralio.apartmentsabc.views.main.adapter.MineItemAdapter;
import com.talralio.apartmentsabc.views.mine.SettingWrongMechineActivity;
import com.talralio.apartmentsabc.views.msg.dialog.WechatFollowDialog;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.CommonReqBean;
import com.talralio.common.bean.MistakeClassesBean;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.bean.integral.ShopLoginBean;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.bean.user.ChatRecordData;
import com.talralio.common.bean.user.SourceNaterialInfo;
import com.talralio.common.bean.user.UserDetailInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.integral.OnDoTheTaskListener;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.talralio.common.listener.user.OnBindWechatResultListener;
import com.talralio.common.listener.user.OnGetUserInfoListener;
import com.talralio.common.listener.user.OnGuardianListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.dialog.CustomGoThirdTipDialog;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.airbnb.lottie.LottieAnimationView;
import com.baidu.ocr.ui.util.DimensionUtil;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.CollectIdStore;
import unnamed.CustomerServiceHelper;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PlatformErrorMapper;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * The fragment implements several listener interfaces so it can pass itself as the callback to
 * userApi.login, checkWechatBind, getAccountInfo and doSign, and as the ShareSDK
 * PlatformActionListener (onComplete, onError, onCancel) for both login and WeChat binding.
 */
public class MineWrongMechineFragment extends MyFragment implements View.OnClickListener, OnBindWechatResultListener, OnCustomItemClickListener<MineItemBean>, OnGetUserBaseInfoListener, OnDoTheTaskListener {
    private TextView mTvNoteNum;
    private View mRootView;
    private TextView tv_nickname;
    private ImageView iv_portrait;
    private UserApi userApi;
    LottieAnimationView giftBox;
    private TextView mTvCorrentIntegral;
    private TextView mTvClass;
    private TextView mTvIdCard;
    private LinearLayout lvBambooPage;
    private TextView tvRelease;
    private TextView mTvBuyVip;
    private ImageToastDialog tipDialog;
    /**
     * True after loginPopup opens the login chooser, false once a WeChat bind authorization
     * starts. onComplete reads it to route a finished authorization to login or to binding.
     */
    private boolean loginClick;
    private Main6Activity mMainActivity;
    private ImageView ivVip;
    private ImageView ivAiVip;
    private TextView mTvVipDate;
    private TextView mTvSvipDate;
    private LinearLayout rl_user_info;
    private TextView tvMessage;
    private TextView tvRedPackage;
    private TextView tvShopOrder;
    private TextView tvPlant;
    /**
     * Cached results of the last WeChat bind check. isBinded picks between the bind flow and the
     * success dialog, and isAccount picks between the follow popup and the "already followed"
     * toast.
     */
    private boolean isAccount = false, isBinded = false;
    private RecyclerView4ScrollView mRecyclerView;
    private MineItemAdapter mMineItemAdapter;
    /**
     * Backing list for the menu adapter. It is handed to the adapter by reference, so the
     * model-change event clears and refills this same list.
     */
    private List<MineItemBean> list;
    private TextView tvFans;
    private TextView tvFollow;
    private TextView tvLevel;
    private TextView tvLevel2;
    private TextView tvLevelProgress;
    private ProgressBar mProgressBar;
    private ImageView ivHaveBox;
    private LinearLayout lvNotPhone;
    private LinearLayout lvBindPhone;
    private TextView tvMoreTask;
    private LinearLayout mLayoutNotLogin;//未登录
    private RelativeLayout rvLevelProgress;
    private LinearLayout lvGrowth;
    private MineIntegralTaskAdapter mTaskAdapter;
    private RecyclerView mTaskRecyclerView;
    private CardView cvBuyIntegral;
    private LinearLayout lvGoBambooVip;
    /**
     * Login type code sent to the server and used in failure reports: "2" for QQ, "1" for WeChat,
     * "18" for device-id login, "6" for serial login. Any value other than "1" is reported as
     * platform 2.
     */
    private String loginType;
    private TextView mTvLogin;
    private ServerApi api;
    private CardView cvSvip;
    private CardView cvVip;
    private CardView cvVipOrSvip;
    private ImageView ivHavePhone;
    private TextView tvBindPhone;
    private RelativeLayout mlayoutWrongMachine;

    private TextView tvPointMessage;//未读消息红色提示
    private WechatFollowDialog bindSuccessDialog;
    /**
     * Last coin balance from onGetUserBaseInfoResult. It stays 0 until the first account reply and
     * is passed to the recharge page.
     */
    private int coin;
    private TextView tvRedEnvelopeCouponsNumber;//卡券红色提示


    private LinearLayout lvGoProductChg;

    private LinearLayout lvOfficialCooperate;//官方与合作

    private LinearLayout lvShopView;

    /**
     * Created lazily by loginClick or onError. Login error text is posted through it with what set
     * to 1.
     */
    private MyFragment.LoginHandler mLoginHandler;

    /**
     * Built when the fragment is constructed, so the no-argument Handler is bound to the Looper of
     * the constructing thread.
     */
    private MessageHandler mHandler = new MessageHandler();

    /**
     * Shows the String carried by a what == 1 message in the shared tip dialog; it ignores every
     * other what value.
     */
    public class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String content = (String) msg.obj;
                // Showing a dialog on a destroyed or finishing activity throws a window token
                // error, so the message is dropped in that case.
                if (mActivity.isDestroyed() || mActivity.isFinishing()) {
                    return;
                }
                // The tip dialog is created once and reused. Its icon is set only at creation,
                // while the message text is replaced on every call.
                if (tipDialog == null) {
                    tipDialog = new ImageToastDialog(mActivity);
                    tipDialog.setIcon(2131232289);
                }
                tipDialog.setMessage(content);
                if (!tipDialog.isShowing()) {
                    tipDialog.show();
                }
                // The loading indicator is hidden once the message is up, so a failed operation
                // does not leave it spinning.
                disLoading();
            }
        }
    }

    /**
     * The argument Bundle is empty and none of the shown code reads it. The factory only gives
     * callers a single way to create the fragment.
     */
    public static MineWrongMechineFragment newInstance() {
        Bundle bundle = new Bundle();
        MineWrongMechineFragment fragment = new MineWrongMechineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a Main6Activity. Any other host makes this cast throw
        // ClassCastException, and the guardian checks later pass mMainActivity on.
        mMainActivity = (Main6Activity) context;
    }

    @Override
    public void initView(View mView) {
        mRootView = mView;
        // With fitsSystemWindows off, the layout draws under the status bar. The top margin added
        // below pushes the header back into view.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init();
        api = new ServerApi(getContext());
        mTaskAdapter = new MineIntegralTaskAdapter(null);
        mTvNoteNum = mView.findViewById(R.id.tv_note_num);
        mTvLogin = mView.findViewById(R.id.tv_login);
        tv_nickname = mView.findViewById(R.id.tv_nickname);
        iv_portrait = mView.findViewById(R.id.iv_portrait);
        giftBox = mView.findViewById(R.id.giftBox);
        tvMessage = mView.findViewById(R.id.tvMessage);
        tvRedPackage = mView.findViewById(R.id.tvRedPackage);
        tvShopOrder = mView.findViewById(R.id.tvShopOrder);
        LinearLayout lvMall = mView.findViewById(R.id.lvMall);
        LinearLayout lvSvip = mView.findViewById(R.id.lvSvip);
        lvShopView = mView.findViewById(R.id.lv_shop_view);
        mTvVipDate = mView.findViewById(R.id.tv_vip_date);
        mTvSvipDate = mView.findViewById(R.id.tv_svip_date);
        lvGoBambooVip = mView.findViewById(R.id.lvGoBambooVip);
        tvPlant = mView.findViewById(R.id.tvPlant);
        ivVip = mView.findViewById(R.id.iv_vip);
        ivAiVip = mView.findViewById(R.id.iv_ai_vip);
        rl_user_info = mView.findViewById(R.id.rl_user_info);
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        lvOfficialCooperate = mView.findViewById(R.id.lvOfficialCooperate);
        lvGoProductChg = mView.findViewById(R.id.lvGoProductChg);

        mLayoutNotLogin = mView.findViewById(R.id.layout_not_login);
        rvLevelProgress = mView.findViewById(R.id.rv_level_progress);
        mlayoutWrongMachine = mView.findViewById(R.id.layout_wrongmachine);
        tvPointMessage = mView.findViewById(R.id.tv_random_number);
        tvRedEnvelopeCouponsNumber = mView.findViewById(R.id.tv_redenvelope_coupons_number);
        // The header's top margin becomes the status bar height plus 12dp. For example, a 24px
        // status bar and 12dp at 3x density give 24 + 36 = 60px. The cast needs the header's
        // parent to be a LinearLayout.
        int hight = ScreenUtils.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mlayoutWrongMachine.getLayoutParams();
        layoutParams1.setMargins(0, hight + DimensionUtil.dpToPx(12), 0, 0);
        mlayoutWrongMachine.setLayoutParams(layoutParams1);
        mTvCorrentIntegral = mView.findViewById(R.id.tv_current_integral);
        mTvClass = mView.findViewById(R.id.tv_class);
        mTvIdCard = mView.findViewById(R.id.tv_idcard);

        tvRelease = mView.findViewById(R.id.tvRelease);
        tvFans = mView.findViewById(R.id.tvFans);
        tvFollow = mView.findViewById(R.id.tvFollow);
        tvLevel = mView.findViewById(R.id.tv_level);
        tvLevel2 = mView.findViewById(R.id.tv_level_2);
        tvLevelProgress = mView.findViewById(R.id.tv_level_progress);
        mProgressBar = mView.findViewById(R.id.progress_bar);
        ivHaveBox = mView.findViewById(R.id.iv_have_box);
        lvNotPhone = mView.findViewById(R.id.lv_not_phone);
        lvBindPhone = mView.findViewById(R.id.lv_bind_phone);
        ivHavePhone = mView.findViewById(R.id.iv_have_phone);
        tvBindPhone = mView.findViewById(R.id.tv_bind_phone);
        lvGrowth = mView.findViewById(R.id.lv_growth);
        lvBambooPage = mView.findViewById(R.id.lv_bamboo_page);
        tvMoreTask = mView.findViewById(R.id.tv_more_task);
        cvBuyIntegral = mView.findViewById(R.id.cv_buy_integral);
        cvVipOrSvip = mView.findViewById(R.id.cv_vip_or_svip);
        cvVip = mView.findViewById(R.id.cv_vip);
        cvSvip = mView.findViewById(R.id.cv_svip);
        initAdapter();
        initListener(mView);
        onAdaptiveUI(mView);

        // The task list gets its layout manager and the already created mTaskAdapter here. The
        // adapter started with null data and is filled later from the user_jobs of the account
        // reply.
        mTaskRecyclerView = mView.findViewById(R.id.recyclerview);
        mTaskRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTaskRecyclerView.setAdapter(mTaskAdapter);
        tvMoreTask.setOnClickListener(this);
        tvMoreTask.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvMoreTask.getPaint().setAntiAlias(true);//抗锯齿
        // Typeface.createFromAsset throws a RuntimeException if "fonts/num.ttf" is missing from
        // the assets. The typeface is loaded again on every initView call and is applied only to
        // the three counter views.
        AssetManager amNum = getContext().getAssets();
        Typeface robotoLightNum = Typeface.createFromAsset(amNum, "fonts/num.ttf");
        tvRelease.setTypeface(robotoLightNum);
        tvFans.setTypeface(robotoLightNum);
        tvFollow.setTypeface(robotoLightNum);
    }

    @Override
    public void initListener() {
        userApi = new UserApi(mActivity);
        IEventBus.register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering with the view means that no EventBus event can reach onEvent while the
        // view fields point at a destroyed layout.
        super.onDestroyView();
        IEventBus.unRegister(this);
    }

    /**
     * Builds the menu list and chooses the layout by machine type: type 3 gets the A4 group and
     * every other type gets the default group. Unlike the model-change event, this choice does not
     * read the stored small-mode flag.
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list = new ArrayList<>();
        mMineItemAdapter = new MineItemAdapter(null);
        mRecyclerView.setAdapter(mMineItemAdapter);
        if (AppHelper.getMachineType(getContext()) == 3) {
            initA4Group();//A4群组设置.
        } else {
            initWorngGroup();
        }
    }

    /**
     * A4以外设备群组设置布局
     */
    private void initWorngGroup() {
        MineItemBean mineItemBean4 = new MineItemBean();
        mineItemBean4.setImgRes(2131692582);
        mineItemBean4.setTag(4);
        mineItemBean4.setTitle("商城");

        MineItemBean mineItemBean6 = new MineItemBean();
        mineItemBean6.setImgRes(2131692572);
        mineItemBean6.setTag(10);
        mineItemBean6.setTitle("消息");

        MineItemBean mineItemBean = new MineItemBean();
        mineItemBean.setImgRes(2131692572);
        mineItemBean.setTag(22);
        mineItemBean.setTitle("联系客服");

        MineItemBean mineItemBeanfankui = new MineItemBean();
        mineItemBeanfankui.setImgRes(2131692581);
        mineItemBeanfankui.setTag(7);
        mineItemBeanfankui.setTitle("意见反馈");

        MineItemBean mineItemBeanhezuo = new MineItemBean();
        mineItemBeanhezuo.setImgRes(2131692581);
        mineItemBeanhezuo.setTag(21);
        mineItemBeanhezuo.setTitle("商务合作");

        MineItemBean mineItemBean8 = new MineItemBean();
        mineItemBean8.setImgRes(2131692583);
        mineItemBean8.setTag(11);
        mineItemBean8.setTitle("QQ群");
        // Only the beans passed to list.add reach the adapter. The grid ends up with the QQ group
        // (tag 11), the official account (tag 12) and the website (tag 3), in that order.
        list.add(mineItemBean8);

        MineItemBean mineItemBean7 = new MineItemBean();
        mineItemBean7.setImgRes(2131692577);
        mineItemBean7.setTag(12);
        mineItemBean7.setTitle("公众号");
        list.add(mineItemBean7);

        MineItemBean mineItemBean11 = new MineItemBean();
        mineItemBean11.setImgRes(2131689769);
        mineItemBean11.setTag(19);
        mineItemBean11.setTitle("青少年守护");

        MineItemBean mineItemBean2 = new MineItemBean();
        mineItemBean2.setImgRes(2131692580);
        mineItemBean2.setTag(5);
        mineItemBean2.setTitle("操作视频");

        MineItemBean mineItemBean10 = new MineItemBean();
        mineItemBean10.setImgRes(2131692578);
        mineItemBean10.setTag(3);
        mineItemBean10.setTitle("官网");
        list.add(mineItemBean10);

        MineItemBean mineItemBeanCollect = new MineItemBean();
        mineItemBeanCollect.setImgRes(2131692567);
        mineItemBeanCollect.setTag(1);
        mineItemBeanCollect.setTitle("收藏");

        MineItemBean mineItemBeanRelease = new MineItemBean();
        mineItemBeanRelease.setImgRes(2131692584);
        mineItemBeanRelease.setTag(0);
        mineItemBeanRelease.setTitle("发布");

        MineItemBean mineItemBean12 = new MineItemBean();
        mineItemBean12.setImgRes(2131692576);
        mineItemBean12.setTag(13);
        mineItemBean12.setTitle("更多");

        // setList hands the adapter the same list instance, so later clear() calls and refills act
        // on the adapter's data.
        mMineItemAdapter.setList(list);
    }

    /**
     * A4群组设置布局
     */
    private void initA4Group() {
        MineItemBean mineItemBean6 = new MineItemBean();
        mineItemBean6.setImgRes(2131692582);
        mineItemBean6.setTag(4);
        mineItemBean6.setTitle("商城");

        MineItemBean mineItemBean = new MineItemBean();
        mineItemBean.setImgRes(2131692580);
        mineItemBean.setTag(5);
        mineItemBean.setTitle("操作视频");

        MineItemBean mineItemBeanfankui = new MineItemBean();
        mineItemBeanfankui.setImgRes(2131692572);
        mineItemBeanfankui.setTag(10);
        mineItemBeanfankui.setTitle("消息");

        MineItemBean mineItemBeanfankui66 = new MineItemBean();
        mineItemBeanfankui66.setImgRes(2131692572);
        mineItemBeanfankui66.setTag(22);
        mineItemBeanfankui66.setTitle("联系客服");

        MineItemBean mineItemBeanhezuo = new MineItemBean();
        mineItemBeanhezuo.setImgRes(2131692581);
        mineItemBeanhezuo.setTag(7);
        mineItemBeanhezuo.setTitle("意见反馈");

        MineItemBean mineItemBeanfankui222 = new MineItemBean();
        mineItemBeanfankui222.setImgRes(2131692581);
        mineItemBeanfankui222.setTag(21);
        mineItemBeanfankui222.setTitle("商务合作");

        MineItemBean mineItemBean81 = new MineItemBean();
        mineItemBean81.setImgRes(2131692583);
        mineItemBean81.setTag(11);
        mineItemBean81.setTitle("QQ群");
        list.add(mineItemBean81);
        MineItemBean mineItemBean71 = new MineItemBean();
        mineItemBean71.setImgRes(2131692577);
        mineItemBean71.setTag(12);
        mineItemBean71.setTitle("公众号");
        list.add(mineItemBean71);

        MineItemBean mineItemBeanGuardian = new MineItemBean();
        mineItemBeanGuardian.setImgRes(2131689769);
        mineItemBeanGuardian.setTag(19);
        mineItemBeanGuardian.setTitle("青少年守护");

        MineItemBean mineItemBean10 = new MineItemBean();
        mineItemBean10.setImgRes(2131692578);
        mineItemBean10.setTag(3);
        mineItemBean10.setTitle("官网");
        list.add(mineItemBean10);

        MineItemBean sner = new MineItemBean();
        sner.setImgRes(2131692576);
        sner.setTag(13);
        sner.setTitle("更多");

        mMineItemAdapter.setList(list);
    }

    @Override
    public void initData() {
        getCouponNumber(0);
        getUserVipInfo();
    }

    /**
     * Public hook for the host. It refreshes the unread badge only when a user id is present.
     */
    public void updateMsg() {
        if (!getUsrId().isEmpty()) {
            getNewMesageNum();
        }
    }

    /**
     * Public hook that calls UserManager's QQ-group getter and then refreshes the unread badge the
     * same way updateMsg does.
     */
    public void updateQq() {
        UserManager.getInstance().getQqGroup();
        if (!getUsrId().isEmpty()) {
            getNewMesageNum();
        }
    }

    /**
     * 获取未读消息数量
     */
    private void getNewMesageNum() {
        if (userApi == null) {
            try {
                userApi = new UserApi(mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(getUsrId())) {
            try {
                userApi.getReleaseSourceInfo(new OnGuardianListener() {
                    @Override
                    public void OnGetReleaseSourceInfoListener(SourceNaterialInfo sourceNaterialInfo) {
                        try {
                            if (sourceNaterialInfo != null) {
                                // The badge total is num + via + review_chat + ser. For example, 2
                                // + 0 + 1 + 0 shows "3". A total of 0 or below, or a null reply,
                                // hides the badge.
                                int messageNum = sourceNaterialInfo.getNum() + sourceNaterialInfo.getVia() + sourceNaterialInfo.getReview_chat() + sourceNaterialInfo.getSer();
                                if (messageNum > 0) {
                                    tvPointMessage.setText("" + messageNum);
                                    tvPointMessage.setVisibility(View.VISIBLE);
                                } else {
                                    tvPointMessage.setVisibility(View.GONE);
                                }
                            } else {
                                tvPointMessage.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取用户的VIP信息
     */
    private void getUserVipInfo() {
        if (api == null) {
            api = new ServerApi(getContext());
        }
        api.getUserVip(new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String msg) {
                disLoading();
                // The plain VIP icon appears only when is_vip equals 1. The super-VIP icon appears
                // when is_super_vip or from_family equals 1.
                if (userVipInfoBean != null && userVipInfoBean.getIs_vip() == 1) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.GONE);
                }
                if (userVipInfoBean != null && (userVipInfoBean.getIs_super_vip() == 1 || userVipInfoBean.getFrom_family() == 1)) {
                    ivAiVip.setVisibility(View.VISIBLE);
                } else {
                    ivAiVip.setVisibility(View.GONE);
                }

                // The super-VIP icon image depends on both flags. The first image is used only
                // when is_super_vip and from_family both equal 1, and the second in every other
                // case, including a null bean.
                ivAiVip.setImageResource(userVipInfoBean != null && userVipInfoBean.getIs_super_vip() == 1 && userVipInfoBean.getFrom_family() == 1 ? 2131691527 : 2131691466);
                // All three cards are hidden first, so the branch below leaves exactly one
                // visible. For example, is_super_vip=1 and from_family=1 with no plain or forever
                // VIP fails the first test and the second, so the buy card shows.
                cvVipOrSvip.setVisibility(View.GONE);
                cvVip.setVisibility(View.GONE);
                cvSvip.setVisibility(View.GONE);
                if (userVipInfoBean != null) {
                    if (userVipInfoBean.getIs_super_vip() == 1 && userVipInfoBean.getFrom_family() == 0) {
                        cvSvip.setVisibility(View.VISIBLE);
                    } else if (userVipInfoBean.getIs_vip() == 1 || userVipInfoBean.getIs_forever_vip() == 1) {
                        cvVip.setVisibility(View.VISIBLE);
                    } else {
                        cvVipOrSvip.setVisibility(View.VISIBLE);
                    }
                } else {
                    cvVipOrSvip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取优惠券的数量
     */
    private void getCouponNumber(int state) {
        userApi.getCoupon(state, new OnCommonListener() {

            @Override
            public void onCoupon(CommonReqBean coupon) {
                if (coupon != null) {
                    tvRedEnvelopeCouponsNumber.setVisibility(coupon.getVoucher() > 0 ? View.VISIBLE : View.GONE);
                    tvRedEnvelopeCouponsNumber.setText("" + coupon.getVoucher());
                } else {
                    tvRedEnvelopeCouponsNumber.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置点击监听
     */
    private void initListener(View view) {
        lvBambooPage.setOnClickListener(this);
        lvGrowth.setOnClickListener(this);
        tvLevel.setOnClickListener(this);
        mTvCorrentIntegral.setOnClickListener(this);
        cvBuyIntegral.setOnClickListener(this);
        lvGoBambooVip.setOnClickListener(this);
        view.findViewById(R.id.tv_open_svip).setOnClickListener(this);
        view.findViewById(R.id.ll_vip_card).setOnClickListener(this);
        view.findViewById(R.id.tv_buy_vip).setOnClickListener(this);
        rvLevelProgress.setOnClickListener(this);
        lvGoProductChg.setOnClickListener(this);
        iv_portrait.setOnClickListener(this);
        rl_user_info.setOnClickListener(this);
        mMineItemAdapter.setOnCustomItemClickListener(this);

        view.findViewById(R.id.tv_login).setOnClickListener(this);

        // A long press copies the note number without its label prefix, so "PP号：12345" becomes
        // "12345". Returning true consumes the gesture, so no click follows it.
        mTvNoteNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("Label", mTvNoteNum.getText().toString().replace("PP号：", ""));
                cmb.setPrimaryClip(data);
                ToastUtils.show("复制成功");
                return true;
            }
        });
        tvRedPackage.setOnClickListener(this);
        tvShopOrder.setOnClickListener(this);
        tvMessage.setOnClickListener(this);
        tvPlant.setOnClickListener(this);
        view.findViewById(R.id.tv_helpfeedback).setOnClickListener(this);
        view.findViewById(R.id.lv_clog_lemon).setOnClickListener(this);
        view.findViewById(R.id.tv_kefu).setOnClickListener(this);
        view.findViewById(R.id.ll_coupon).setOnClickListener(this);
        view.findViewById(R.id.tv_order).setOnClickListener(this);
        view.findViewById(R.id.lv_cart).setOnClickListener(this);
        view.findViewById(R.id.tv_personal_center).setOnClickListener(this);
        view.findViewById(R.id.tv_biz_cooperate).setOnClickListener(this);
        view.findViewById(R.id.tv_more).setOnClickListener(this);

        // The tapped task is serialized to JSON and handed to FlutterUtils.openPage. paramInt
        // indexes the adapter's current data list.
        mTaskAdapter.setItemClickListener(new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(int paramInt) {
                AnalyticsTracker.getInstance().onEvent(mActivity, "my_renwu", "我的_任务");
                FlutterUtils.openPage(mActivity, JsonUtils.toJson(mTaskAdapter.getData().get(paramInt)), false);
            }
        });
    }

    @Override
    public void onCustomItemClick(int position, MineItemBean mineItemBean) {
        switch (mineItemBean.getTag()) {
            case 0://发布
                if (!TextUtils.isEmpty(getUsrId())) {
                    Intent intent = new Intent(mActivity, UserDetailActivity.class);
                    intent.putExtra("target_user_id", getUsrId());
                    startActivity(intent);
                } else {
                    loginPopup();
                }
                break;
            case 1: //收藏
                if (!TextUtils.isEmpty(getUsrId())) {
                    jump(CollectHomeActivity.class);
                } else {
                    loginPopup();
                }
                break;
            case 2: //AR识图
                if (!TextUtils.isEmpty(getUsrId())) {
                    jump(ARAlbumActivty.class);
                } else {
                    loginPopup();
                }
                break;
            case 3: //官网
                AnalyticsTracker.getInstance().onEvent(mActivity, "Click_Me_Website", "我的_官网");
                Intent webIntent2 = new Intent(mActivity, WebViewActivity.class);
                webIntent2.putExtra("web_type", "4");
                startActivity(webIntent2);
                // Besides the analytics event, this tag reports an owner event to the server
                // through ServerApi.recordEvent.
                api.recordEvent("owner", "4000000000");

                break;
            case 4: //商城
                AnalyticsTracker.getInstance().onEvent(mActivity, "ctj_wd_shop", "我的_商城");
                // The shop opens only after the server returns a shop login, and then only if the
                // reply carries a non-empty ticket_uri. An empty ticket shows a toast instead.
                api.loginShopReq(new OnLoginShopListener() {
                    @Override
                    public void onLoginShopSuccess(ShopLoginBean shopLoginBean) {
                        Logger2.log("shopLoginBean received");
                        Logger2.log("appTicket present:" + !TextUtils.isEmpty(shopLoginBean.getTicket_uri()));
                        if (!TextUtils.isEmpty(shopLoginBean.getTicket_uri())) {
                            YouZanShopActivity.newInstance(getContext(), shopLoginBean.getTicket_uri(), "");
                        } else {
                            ToastUtils.show("链接失效啦!");
                        }
                    }
                });
                break;
            case 5:
                AnalyticsTracker.getInstance().onEvent(mActivity, "Click_Me_OperateVideo", "我的_操作视频");
                ProductVideoActivity.launch(getContext());
                break;
            case 6:
                AnalyticsTracker.getInstance().onEvent(mActivity, "Click_Me_Instruction", "我的_说明书");
                jump(InstructionsActivity.class);
                break;
            case 11:
                AnalyticsTracker.getInstance().onEvent(mActivity, "my_qqun", "我的_QQ群");
                CustomGoThirdTipDialog qqTipDialog = new CustomGoThirdTipDialog(getContext());
                qqTipDialog.setMessageText("即将跳转到QQ，请确认是否继续。");
                qqTipDialog.setOnClickListener(new CustomGoThirdTipDialog.OnClickListener() {
                    @Override
                    public void onTrueClick() {
                        // When third-party jumps are allowed, the stored QQ group number is copied
                        // to the clipboard if it is non-empty, and the owner event is recorded in
                        // either case. When jumps are blocked, confirming does nothing.
                        if (!AppHelper.isThirdPartyJumpBlocked(getContext())) {
                            if (!TextUtils.isEmpty(UserManager.getInstance().getQqGroup())) {
                                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData data = ClipData.newPlainText("Label", UserManager.getInstance().getQqGroup());
                                cmb.setPrimaryClip(data);
                                showToast("QQ群号复制成功");
                            }
                            api.recordEvent("owner", "3000000000");
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                if (!qqTipDialog.isShowing()) {
                    qqTipDialog.show();
                }
                break;
            case 19:
                AnalyticsTracker.getInstance().onEvent(mActivity, "my_shouhu", "我的_青少年守护");
                // The verifier calls back with a position. Any non-zero position opens the
                // guardian page, and 0 opens the first-time guardian setup.
                GuardianLockVerifier.getInstance().verifyGuardian(mMainActivity, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(int position, Boolean bean) {
                        if (position != 0) {
                            GuardianActivity.launch(mActivity);
                        } else {
                            GuardianFirstActivity.launch(mActivity, "", false);
                        }
                    }
                });
                break;
            case 20:
                ChgA4BusinessModelActivity.launch(mActivity);
                break;
            case 10:
                AnalyticsTracker.getInstance().onEvent(mActivity, "my_xiaoxi", "我的_消息");
                jump(MsgActivity.class, false);
                break;
            case 22:
                Map<String, Object> extras = AnalyticsTracker.getInstance().buildProperties(mActivity, "moshi");
                AnalyticsTracker.getInstance().onEventWithParams(mActivity, "wo_kefu", extras);
                PrinterHelper.getInstance().openCustomerService(mActivity);
                break;
            // A logged-out user always gets the follow popup. A logged-in user gets it only while
            // isAccount is false; otherwise a toast says the account is already followed.
            case 12:
                //公众号
                if (!TextUtils.isEmpty(getUsrId())) {
                    if (!isAccount) {
                        alertPop();
                    } else {
                        showToast("已关注");
                    }
                } else {
                    alertPop();
                }
                break;
            case 13: {//更多
                AnalyticsTracker.getInstance().onEvent(mActivity, "my_more", "我的_更多");
                // roleId falls back to 1 when no user is cached. The same fallback is used by the
                // "more" button in onClick.
                int roleId=1;
                if (UserManager.getInstance().getUserInfo()!=null){
                    roleId=UserManager.getInstance().getUserInfo().getRole_id();
                }
                SettingWrongMechineActivity.newInstance(mActivity,roleId);
            }
            break;
            case 9: {
                if (!TextUtils.isEmpty(getUsrId())) {
                    // Both Flutter entries (tags 9 and 8) open a named FlutterBoost route with the
                    // shared parameter map built from the device id.
                    Map<String, Object> param = AppHelper.buildFlutterParams(getContext(), PrinterHelper.getInstance().getHuid(getContext()));
                    FlutterBoost.instance().open("wishHomePage", param);
                } else {
                    loginPopup();
                }
            }
            break;
            case 8: {
                if (!TextUtils.isEmpty(getUsrId())) {
                    Map<String, Object> param = AppHelper.buildFlutterParams(getContext(), PrinterHelper.getInstance().getHuid(getContext()));
                    FlutterBoost.instance().open("penHomePage", param);
                } else {
                    loginPopup();
                }
            }
            break;
            // loginClick is cleared before authorize() so that onComplete treats the result as a
            // WeChat bind and not as a login. If isBinded is already true, only the success dialog
            // shows.
            case 17: {
                //绑定微信号
                if (!TextUtils.isEmpty(getUsrId())) {
                    if (isBinded) {
                        showBindSuccessDialog(isAccount);
                    } else {
                        loginClick = false;
                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                        wechat.setPlatformActionListener(MineWrongMechineFragment.this);
                        wechat.authorize();
                    }
                    api.recordEvent("owner", "2000000000");
                } else {
                    loginPopup();
                }
            }
            break;
            case 21:

                PrinterHelper.getInstance().openBusinessCooperation(mActivity, 1);
                break;
            default:
                // The default case also covers tag 7 and every tag added later without a case of
                // its own.
                AnalyticsTracker.getInstance().onEvent(mActivity, "Click_Me_Feedback", "我的_帮助与反馈");
                jump(HelpActivity.class);
                break;
        }
    }

    /**
     * 跳转微信公众号弹窗
     */
    private void alertPop() {
        CustomGoThirdTipDialog aPopup = new CustomGoThirdTipDialog(getContext());
        aPopup.setMessageText("即将跳转到微信，请确认是否继续");
        aPopup.setTitleText("跳转微信");
        aPopup.setOnClickListener(new CustomGoThirdTipDialog.OnClickListener() {
            @Override
            public void onTrueClick() {
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("Label", "乐印");
                cmb.setPrimaryClip(data);
                showToast("复制成功");
                PackageManager packageManager = mActivity.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                // If WeChat is not installed, the launch intent is null and nothing starts, but
                // the text has already been copied. A fresh MAIN and LAUNCHER intent with NEW_TASK
                // starts WeChat in its own task, as a launcher tap would.
                if (intent != null) {
                    Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ComponentName cn = intent.getComponent();
                    launchIntent.setComponent(cn);
                    startActivity(launchIntent);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        if (!aPopup.isShowing()) {
            aPopup.show();
        }
        api.recordEvent("owner", "1000000000");
    }

    /**
     * 选择登录弹窗
     */
    @Override
    public void loginPopup() {
        loginClick = true;
        CustomAuthorizationPopup aPopup = new CustomAuthorizationPopup(mActivity, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                switch (position) {
                    case 0: {//点击QQ登录
                        loginType = "2";
                        loginClick(loginType);
                    }
                    break;
                    case 1: {//点击微信登录
                        loginType = "1";
                        loginClick(loginType);
                    }
                    break;
                    case 18: {
                        loginType = "18";
                        // Device-id login sends the Android id as both the union id and the user
                        // id. With an empty id no request is made, and no loading indicator was
                        // started.
                        String deviceId = AppHelper.getAndroidId(mActivity);
                        if (!TextUtils.isEmpty(deviceId)) {
                            userApi.login("", "", deviceId, deviceId, loginType, MineWrongMechineFragment.this);
                        }
                    }
                    break;
                    case 6: {//序列号登录
                        loginType = "6";
                        String serial = "";
                        // Build.getSerial throws SecurityException when the app lacks the needed
                        // phone-state permission. The exception is caught, the serial stays empty
                        // and no login request is sent.
                        try {
                            serial = Build.getSerial();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(serial)) {
                            userApi.loginByUnionId(serial, MineWrongMechineFragment.this);
                        }
                    }
                    break;
                    case 3: {//点击隐私政策
                        showLoading(true);
                        userApi.getUserAgreement(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                            @Override
                            public void onGetOfficeHelpDoc(OfficeHelpDoc help) {
                                // Loading is always dismissed. The page is opened only when the
                                // reply has content.
                                disLoading();
                                // For the privacy policy, the fetched content only decides whether
                                // the page opens. The page itself loads the fixed web_url, not the
                                // returned content.
                                if (help != null && help.getContent() != null) {
                                    Intent intent = new Intent(mActivity, BaseWebActivity.class);
                                    intent.putExtra("activity_title", "乐印用户隐私政策");
                                    intent.putExtra("web_url", "https://www.leyin.example/cn/agree.html");
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    break;
                    case 4: {
                        //点击儿童用户服务协议
                        showLoading(true);
                        userApi.getChildrenAgreement(new OnGetOfficeHelpDocListener() {
                            @Override
                            public void onGetOfficeHelpDoc(OfficeHelpDoc help) {
                                disLoading();
                                if (help != null && help.getContent() != null) {
                                    Intent intent = new Intent(mActivity, BaseWebActivity.class);
                                    intent.putExtra("activity_title", "乐印儿童用户服务协议");
                                    // The children's and user agreements pass the returned content
                                    // directly as web_content.
                                    intent.putExtra("web_content", help.getContent());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    break;
                    case 2: {
                        //点击用户协议
                        showLoading(true);
                        userApi.getRegularHelpDoc(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                            @Override
                            public void onGetOfficeHelpDoc(OfficeHelpDoc help) {
                                disLoading();
                                if (help != null && help.getContent() != null) {
                                    Intent intent = new Intent(mActivity, BaseWebActivity.class);
                                    intent.putExtra("activity_title", "乐印用户服务协议");
                                    intent.putExtra("web_content", help.getContent());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    break;
                }
            }
        });
        // The chooser is shown through PopupBuilder in non-full-screen mode, and the selection
        // handler above runs when the user picks a row.
        new PopupBuilder.Builder(mActivity).setFullScreen(Boolean.FALSE).setPopup(aPopup).show();
    }

    /**
     * Shows loading and then authorizes with QQ for "2" or WeChat for "1"; the result arrives in
     * onComplete, onError or onCancel. The platform starts as QQ, so any other type would also
     * authorize QQ, but loginPopup only passes "1" and "2".
     */
    private void loginClick(String type) {
        showLoading(false);
        Platform platform;
        String qq = QQ.NAME;
        // When third-party login is blocked, the blocking message is posted to mLoginHandler with
        // what = 1, and no ShareSDK call is made.
        if ((type.equals("2") || type.equals("1")) && AppHelper.isThirdPartyLoginBlocked(mActivity)) {
            if (mLoginHandler == null) {
                mLoginHandler = new MyFragment.LoginHandler();
            }
            Message message = mLoginHandler.obtainMessage();
            message.what = 1;
            message.obj = getString(2131886975);
            mLoginHandler.sendMessage(message);
            return;
        }
        platform = ShareSDK.getPlatform(qq);
        //点击QQ登录
        if (type.equals("2")) {
            platform = ShareSDK.getPlatform(qq);
        } else if (type.equals("1")) {//点击微信登录
            String wechat = Wechat.NAME;
            platform = ShareSDK.getPlatform(wechat);
        }
        // If ShareSDK returns no platform object, the loading indicator is hidden so the screen
        // does not stay blocked.
        if (platform != null) {
            platform.setPlatformActionListener(MineWrongMechineFragment.this);
            platform.authorize();
        } else {
            disLoading();
        }
    }

    /**
     * The bind dialog is created once and reused. updateState runs before every show so that a
     * reused dialog reflects the latest follow state.
     */
    private void showBindSuccessDialog(boolean isAccount) {
        if (mActivity == null || mActivity.isDestroyed()) return;
        if (bindSuccessDialog == null) {
            bindSuccessDialog = new WechatFollowDialog(mActivity);
        }
        bindSuccessDialog.updateState(isAccount);
        if (!bindSuccessDialog.isShowing()) {
            bindSuccessDialog.show();
        }
    }

    @Override
    public void onBindWechatResult(boolean isBinded, boolean isAccount, String wechatNum) {
        this.isAccount = isAccount;
        this.isBinded = isBinded;
        UserManager.getInstance().setFollowedAccount(isAccount);
        UserManager.getInstance().setWechatBinded(isBinded);
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (mActivity == null) return;
        updateUserInfo();
    }

    @Override
    public int setLayoutId() {
        return 2131559356;
    }

    /**
     * Opens a shop page by series code: 10002 for coupons, 10003 for orders, 10004 for the cart,
     * 10005 for the personal centre and 10006 for lv_clog_lemon. A missing user id or a user id of
     * 0 or below opens the login chooser.
     */
    private void openYouZanShop(int shopType) {
        if (!TextUtils.isEmpty(getUsrId())) {
            // Loading starts before the id check. On the id ≤ 0 path the login chooser opens with
            // loading already shown.
            showLoading(true);
            long id = UserManager.getInstance().getUserIdLong();
            if (id > 0) {
                if (!TextUtils.isEmpty(String.valueOf(id))) {
                    api.getRedPackageBySeries(shopType, new OnLoginShopListener() {
                        @Override
                        public void onGetRedPackageSuccess(RedPackageUrlBean redPackageUrlBean) {
                            disLoading();
                            Logger2.log("get order by key 10006:" + new Gson().toJson(redPackageUrlBean));
                            // A reply without a shop_uri shows an error toast, and the loading
                            // indicator is dismissed first in both cases.
                            if (redPackageUrlBean != null && !TextUtils.isEmpty(redPackageUrlBean.getShop_uri())) {
                                YouZanShopActivity.newInstance(getContext(), redPackageUrlBean.getShop_uri(), "");
                            } else {
                                ToastUtils.show("链接异常啦!");
                            }
                        }
                    });
                }
            } else {
                loginPopup();
            }
        } else {
            loginPopup();
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.cv_buy_integral:
            case R.id.tv_current_integral: //积分充值
                // The coin balance is sent as a string, so it is "0" if no account reply has
                // arrived yet.
                IntegralRechargeActivity.newInstance(getContext(), "" + coin);
                break;
            case R.id.iv_portrait:
            case R.id.rl_user_info: {//点击头像
                AnalyticsTracker.getInstance().onEvent(mActivity, "my_geren", "我的_个人中心");
                if (!TextUtils.isEmpty(getUsrId())) {
                    Intent intent = new Intent(mActivity, UserDetailActivity.class);
                    intent.putExtra("target_user_id", getUsrId());
                    startActivity(intent);
                } else {
                    loginPopup();
                }
            }
            break;
            case R.id.ll_vip_card:
            case R.id.tv_buy_vip:
            case R.id.tv_open_svip://svip
                if (!TextUtils.isEmpty(getUsrId())) {
                    EventTracker.getInstance().track("我的_SVIP");
                    // The same Flutter VIP page opens from all three VIP views, with type set to
                    // 0.
                    Map<String, Object> param = AppHelper.buildFlutterParams(mActivity, PrinterHelper.getInstance().getHuid(mActivity));
                    param.put("type", 0);
                    FlutterBoost.instance().open("vipSvipDetailPage", param);
                } else {
                    loginPopup();
                }
                break;
            case R.id.lv_bamboo_page:
            case R.id.lvGoBambooVip: {//竹子乐园

                try {
                    AnalyticsTracker.getInstance().onEvent(mActivity, "my_zzly", "我的_竹子乐园");
                    if (!TextUtils.isEmpty(getUsrId())) {
                        // doSign is started with this fragment as the task listener, and the
                        // paradise page opens at once without waiting for the result. Machine type
                        // 0 also sends an extra entrance analytics event.
                        new UserApi(getContext()).doSign(MineWrongMechineFragment.this);
                        Map<String, Object> param = AppHelper.buildFlutterParams(mActivity, PrinterHelper.getInstance().getHuid(mActivity));
                        FlutterBoost.instance().open("paradiseHomePage", param);
                        if (AppHelper.getMachineType(getContext()) == 0){
                            AnalyticsTracker.getInstance().onEvent(mActivity, "ctj_zzly_entrance", "错题机_竹子乐园入口");
                        }
                    } else {
                        loginPopup();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.lvGoProductChg:
                // The loading indicator is dismissed after the callback's branch, so it closes
                // whether or not a link came back. A reply without a shop_uri shows nothing.
                showLoading(true);
                api.getProductExchangeUrl(new OnLoginShopListener() {
                    @Override
                    public void onGetRedPackageSuccess(RedPackageUrlBean redPackageUrlBean) {
                        if (redPackageUrlBean != null && !TextUtils.isEmpty(redPackageUrlBean.getShop_uri())) {
                            // Turns HTML entities in the returned link back into characters, for
                            // example "a=1&amp;b=2" becomes "a=1&b=2". "&amp;" is replaced first,
                            // so "&amp;lt;" ends up as "<". "&nbsp;" is removed, not turned into a
                            // space.
                            String url = redPackageUrlBean.getShop_uri().replaceAll("&amp;", "&").replaceAll("&lt;", "<")
                                    .replaceAll("&gt;", ">").replaceAll("&nbsp;", "").replaceAll("&quot;", "\"");
                            if (!TextUtils.isEmpty(url)) {
                                YouZanShopActivity.newInstance(getContext(), url, "");
                            } else {
                                ToastUtils.show("链接失效啦!");
                            }
                        }
                        disLoading();
                    }
                });
                break;
            case R.id.rv_level_progress:
            case R.id.tv_level:
            case R.id.lv_growth: //成长值等级
                if (!TextUtils.isEmpty(getUsrId())) {
                    // The visibility of the "phone not bound" row is used as the bound-phone
                    // state. While that row is visible, the tap goes to phone binding instead of
                    // the growth page.
                    if (lvNotPhone.getVisibility() == View.VISIBLE) {
                        BindPhoneActivity.newInstance(mActivity, "bind", "");
                    } else {
                        Map<String, Object> param = AppHelper.buildFlutterParams(mActivity, PrinterHelper.getInstance().getHuid(mActivity));
                        FlutterBoost.instance().open("growthGradePage", param);
                    }
                } else {
                    loginPopup();
                }
                break;
            case R.id.tv_order: {//全部订单
                Map<String, Object> extras = new HashMap<>();
                extras.put("jixing", PrinterHelper.getInstance().getMachineModel(getContext()));
                EventTracker.getInstance().trackWithParams("我的_全部订单", extras);
                openYouZanShop(10003);
            }
            break;
            case R.id.tv_kefu: {
                EventTracker.getInstance().track("个人中心_福利_在线客服");
                // Confirming hands off to CustomerServiceHelper, and cancelling does nothing.
                // Unlike the grid dialogs, this one is shown without an isShowing check.
                final CustomGoThirdTipDialog customGoThirdTipDialog = new CustomGoThirdTipDialog(mActivity);
                customGoThirdTipDialog.setMessageText("即将跳转到微信，请确认是否继续");
                customGoThirdTipDialog.setTitleText("跳转微信");
                customGoThirdTipDialog.setOnClickListener(new CustomGoThirdTipDialog.OnClickListener() {
                    @Override
                    public void onTrueClick() {
                        CustomerServiceHelper.getInstance().openService(mActivity);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                customGoThirdTipDialog.show();

            }
            break;
            case R.id.tv_helpfeedback: {
                EventTracker.getInstance().track("我的_帮助");
                Help7Activity.launcher(mActivity);
            }
            break;
            case R.id.tvMessage:
                AnalyticsTracker.getInstance().onEvent(mActivity, "my_xiaoxi", "我的_消息");
                jump(MsgActivity.class, false);
                break;
            case R.id.tv_more: {
                AnalyticsTracker.getInstance().onEvent(mActivity, "my_more", "我的_更多");
                int roleId=1;
                if (UserManager.getInstance().getUserInfo()!=null){
                    roleId=UserManager.getInstance().getUserInfo().getRole_id();
                }
                SettingWrongMechineActivity.newInstance(mActivity,roleId);
            }
            break;
            case R.id.tv_more_task: {//更多任务
                    // Same flow as the paradise entry above: sign in, open the paradise page, and
                    // send the entrance event on machine type 0.
                    AnalyticsTracker.getInstance().onEvent(mActivity, "my_renwu_more", "我的_任务_更多任务");
                    if (!TextUtils.isEmpty(getUsrId())) {
                        new UserApi(getContext()).doSign(MineWrongMechineFragment.this);
                        Map<String, Object> param = AppHelper.buildFlutterParams(mActivity, PrinterHelper.getInstance().getHuid(mActivity));
                        FlutterBoost.instance().open("paradiseHomePage", param);
                        if (AppHelper.getMachineType(getContext()) == 0){
                            AnalyticsTracker.getInstance().onEvent(mActivity, "ctj_zzly_entrance", "错题机_竹子乐园入口");
                        }
                    } else {
                        loginPopup();
                    }

            }
            break;
            case R.id.tv_biz_cooperate:
                PrinterHelper.getInstance().openBusinessCooperation(mActivity, 1);
                break;
            case R.id.tv_personal_center: {
                Map<String, Object> extras = new HashMap<>();
                extras.put("jixing", PrinterHelper.getInstance().getMachineModel(getContext()));
                EventTracker.getInstance().trackWithParams("我的_个人中心", extras);
                openYouZanShop(10005);
            }
            break;
            case R.id.lv_clog_lemon:
                openYouZanShop(10006);
                break;
            case R.id.ll_coupon: {
                Map<String, Object> extras = new HashMap<>();
                extras.put("jixing", PrinterHelper.getInstance().getMachineModel(getContext()));
                EventTracker.getInstance().trackWithParams("我的_红包卡券", extras);
                // The coupon fetch runs with state 1 before the coupon shop page opens, and the
                // badge updates when that reply arrives.
                getCouponNumber(1);
                openYouZanShop(10002);
            }
            break;
            case R.id.lv_cart: {//购物车
                Map<String, Object> extras = new HashMap<>();
                extras.put("jixing", PrinterHelper.getInstance().getMachineModel(getContext()));
                EventTracker.getInstance().trackWithParams("我的_购物车", extras);
                openYouZanShop(10004);
            }
            break;
            case R.id.tv_login://登录
                loginPopup();
                break;
            case R.id.tvPlant:
                AnalyticsTracker.getInstance().onEvent(mActivity, "my_shouhu", "我的_青少年守护");
                // Same guardian check as grid tag 19: a non-zero result opens the guardian page,
                // and 0 opens first-time setup.
                GuardianLockVerifier.getInstance().verifyGuardian(mMainActivity, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(int position, Boolean bean) {
                        if (position != 0) {
                            GuardianActivity.launch(mActivity);
                        } else {
                            GuardianFirstActivity.launch(mActivity, "", false);
                        }
                    }
                });
                break;
            case R.id.tvRedPackage: {//卡券
                AnalyticsTracker.getInstance().onEvent(mActivity, "my_kaquan", "我的_卡券");
                openYouZanShop(10002);
            }
            break;
            case R.id.tvShopOrder: {//商城订单
                AnalyticsTracker.getInstance().onEvent(mActivity, "my_shop_order", "我的_商城订单");
                openYouZanShop(10003);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        int errorCode = PlatformErrorMapper.getErrorType(platform, throwable);
        // The report text joins the mapped error category and the throwable's message. A null
        // throwable or a null message adds an empty string.
        userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 2, "分类=" + errorCode + "，" + (throwable == null || throwable.getMessage() == null ? "" : throwable.getMessage()));
        if (mLoginHandler == null) {
            mLoginHandler = new MyFragment.LoginHandler();
        }
        Message message = mLoginHandler.obtainMessage();
        message.what = 1;
        message.obj = PlatformErrorMapper.getErrorMessage(mActivity, errorCode, platform, throwable);
        mLoginHandler.sendMessage(message);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 3, "登录取消");
        disLoading();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (mActivity == null || mActivity.isDestroyed()) return;
        // loginClick is set to true by loginPopup and cleared when a WeChat bind starts. While it
        // is false, a completed authorization is treated as a WeChat bind, not a login.
        if (loginClick) {
            if (platform != null && platform.getDb() != null) {
                // A WeChat success without a user map asks ShareSDK for the user profile. The
                // profile comes back through these same listener methods.
                if (platform.getDb().getPlatformNname().equals(Wechat.NAME) && hashMap == null) {
                    Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                    weChat.showUser(null);
                } else {
                    String userName = platform.getDb().getUserName();
                    String userIcon = platform.getDb().getUserIcon();
                    String userId;
                    String mMyUnionId;
                    // WeChat supplies unionid and openid from the returned map. For QQ, the stored
                    // platform user id is sent as the union id and the user id is empty.
                    if (platform.getDb().getPlatformNname().equals(Wechat.NAME)) {
                        mMyUnionId = (String) hashMap.get("unionid");
                        userId = (String) hashMap.get("openid");
                    } else {
                        mMyUnionId = platform.getDb().getUserId();
                        userId = "";
                    }
                    UserManager.getInstance().setUserIcon(userIcon);
                    userApi.login(userName, userIcon, mMyUnionId, userId, loginType, MineWrongMechineFragment.this);
                    // The success report is sent right after the login request is issued, before
                    // the server has answered.
                    userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 1, "登录成功");
                }
            } else {
                // A null platform or platform database is reported as a login exception, with
                // status 2.
                userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 2, "登录异常");
            }
        } else {// 绑定微信
            // The bind path switches to the UI thread because it shows loading, builds the request
            // and may show dialogs.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (platform != null && platform.getDb() != null) {
                        PlatformDb db = platform.getDb();
                        if (db != null) {
                            showLoading(true);
                            // The profile map sent to the server holds openid, nickname and icon,
                            // plus optional fields read inside the try. A failure on any of those
                            // fields drops it and the later ones, and the bind still goes ahead.
                            Map<String, Object> response = new HashMap<>();
                            response.put("openid", db.getUserId());
                            response.put("nickname", db.getUserName());
                            response.put("icon", db.getUserIcon());
                            String unionid = db.get("unionid");
                            try {
                                response.put("country", db.get("country"));
                                response.put("gender", db.get("gender"));
                                response.put("city", db.get("city"));
                                response.put("unionid", db.get("unionid"));
                                response.put("token", db.get("token"));
                                response.put("province", db.get("province"));
                                response.put("expiresTime", db.get("expiresTime"));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            String json = JsonUtils.toJson(response);
                            UserInfo user = UserManager.getInstance().getUserInfo();
                            if (user != null && userApi != null) {
                                // The bind request carries the union id, nickname, the cached note
                                // number and the profile JSON. It is only sent when a cached user
                                // and userApi exist.
                                userApi.bindWechatAccount(unionid, db.getUserName(), user.getNote_num(), json, new OnResultListsner() {
                                    @Override
                                    public void onResult(boolean result) {
                                        if (!result) {
                                            showToast("绑定失败");
                                        }
                                        // The bind state is checked again after the reply, whether
                                        // the bind succeeded or failed. The dialog shows only if
                                        // the server now reports the account as bound, and loading
                                        // closes right after the check is issued.
                                        long id = UserManager.getInstance().getUserIdLong();
                                        if (id != 0) {
                                            userApi.checkWechatBind(id, new OnBindWechatResultListener() {
                                                @Override
                                                public void onBindWechatResult(boolean isBinded, boolean isAccount, String wechatNum) {
                                                    MineWrongMechineFragment.this.isAccount = isAccount;
                                                    MineWrongMechineFragment.this.isBinded = isBinded;
                                                    UserManager.getInstance().setFollowedAccount(isAccount);
                                                    UserManager.getInstance().setWechatBinded(isBinded);
                                                    if (isBinded) {
                                                        showBindSuccessDialog(isAccount);
                                                    }
                                                }
                                            });
                                        }
                                        disLoading();
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets the header background colour and the menu list's background drawable.
     */
    private void onAdaptiveUI(View view) {
        AppHelper.getMachineType(mActivity);
        LinearLayout parent = view.findViewById(R.id.rl_user_info_bg);
        int color2 = getResources().getColor(2131099703);
        parent.setBackgroundColor(color2);
        mRecyclerView.setBackgroundResource(2131231712);
    }

    @Override
    public void onNeedBindPhone() {
        EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_AUTH_PHONE"));
    }

    /**
     * 更新用户资料
     */
    private void updateUserInfo() {
        UserInfo savedInfo = UserManager.getInstance().getUserInfo();
        mLayoutNotLogin.setVisibility(savedInfo == null ? View.VISIBLE : View.GONE);
        rl_user_info.setVisibility(savedInfo == null ? View.GONE : View.VISIBLE);
        if (savedInfo != null) {
            // The callback updates the avatar URL on the same cached UserInfo object, but the
            // image load below has already read the old URL. A new avatar therefore appears on a
            // later refresh.
            userApi.getUserInfo(String.valueOf(savedInfo.getId()), new OnGetUserInfoListener() {
                @Override
                public void onGetUserInfo(UserDetailInfo userDetailInfo) {
                    if (userDetailInfo != null) {
                        YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(mActivity);
                        yinJiYunApiClient.fetchUserInfo(null);
                        if (userDetailInfo.user != null) {
                            savedInfo.setProfile_image_url(userDetailInfo.user.getUser_avatar());
                        }
                    }
                }
            });
            tv_nickname.setText(savedInfo.getScreen_name());
            ToolsManager.DisplayConfig state = new ToolsManager.DisplayConfig();
            state.setType(2);
            state.setNoteNum(savedInfo.getNote_num());
            state.setShow(true);
            // The header note number goes through ToolsManager as a display config: type 2, the
            // note number, and shown.
            ToolsManager.getInstance().apply(mActivity, 1, state);
            String url = savedInfo.getProfile_image_url();
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                Logger2.debug(String.format("Profile_image_url url = %s", url));
                // The bitmap is cropped to a circle before display. A null bitmap leaves the
                // current image, and offline the default avatar is used.
                ImageUtil.loadBitmap(getContext(), url, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        Bitmap circleBitmap = null;
                        if (iv_portrait != null && bitmap != null) {
                            circleBitmap = ImageUtils.toCircleBitmap(bitmap);
                            iv_portrait.setImageBitmap(circleBitmap);
                        }
                    }
                });
            } else {
                iv_portrait.setImageResource(2131692555);
            }
            // A gender value of 2 puts the nickname in its selected state, so its selector can
            // draw a different look.
            tv_nickname.setSelected(savedInfo.getGender() == 2 ? true : false);
        } else {
            iv_portrait.setImageResource(2131692555);
        }
        // These refreshes run even when no user is cached; only getAccountInfo needs a user id.
        // Its reply arrives in onGetUserBaseInfoResult and the bind reply in onBindWechatResult.
        if (userApi != null) {
            userApi.refreshPrintStatus();
            userApi.checkWechatBind(UserManager.getInstance().getUserIdLong(), this);
            if (!TextUtils.isEmpty(getUsrId())) {
                userApi.getAccountInfo(this);
            }
            getNewMesageNum();//检查未读消息数
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String type = event.getId();
        if (type.equals("EVENT_GOT_CHILD_INFO_2_REFRESH_AI_STUDY")) { // 获得Child信息 更新AiStudy数据.
            // When ClickUtils reports the same event type as repeated, the VIP refresh is skipped.
            if (ClickUtils.isRepeated(type)) {
                return;
            }
            try {
                getUserVipInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type.equals("EVENT_BIND_WECHAT")) {
            // Same bind logic as grid tag 17, but the flags are reloaded from UserManager first
            // and no owner event is recorded.
            if (!TextUtils.isEmpty(getUsrId())) {
                isBinded = UserManager.getInstance().isWechatBinded();
                isAccount = UserManager.getInstance().isFollowedAccount();
                if (!isBinded) {
                    loginClick = false;
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    wechat.setPlatformActionListener(MineWrongMechineFragment.this);
                    wechat.authorize();
                } else {
                    showBindSuccessDialog(isAccount);
                }
            } else {
                loginPopup();
            }
            if (userApi != null) {
                // 刷新打印.
                userApi.refreshPrintStatus();
            }
        } else if (type.equals("EVENT_UNREAD_MSG_NUM")) { //未读消息数
            ((Integer) event.getData()).intValue();
        } else if (type.equals("EVENT_UPDATE_USERINFO")) {
            updateUserInfo();
        } else if (type.equals("EVENT_JPUSH_CHAT")) {
            ChatRecordData data = (ChatRecordData) event.getData();
        } else if ("EVENT_DISLOADING".equals(type)) {
            // Dismisses loading and then redraws the header if the fragment is still attached.
            disLoading();
            if (mActivity == null) {
                return;
            }
            updateUserInfo();
        } else if ("EVENT_CHANGE_MODEL".equals(type) || "EVENT_A4_BIG_2_SMALL".equals(type)) {
            // The shared list is cleared before it is rebuilt. The A4 group is used only on
            // machine type 3 when the stored small-mode flag is false; otherwise the default group
            // is used.
            list.clear();
            boolean isSmall = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (AppHelper.getMachineType(getContext()) == 3 && !isSmall) {
                initA4Group();//A4群组设置.
            } else {
                initWorngGroup();
            }
        } else if ("EVENT_CREATED_NEW_CHILD".equals(type)) {
            // The header refresh waits 1000 ms, using a Handler on the main Looper that this
            // subscriber runs on.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateUserInfo();
                }
            }, 1000);
        }
    }

    @Override
    public void onLoginFailed() {
        if (!mActivity.isDestroyed() && !mActivity.isFinishing()) {
            if (tipDialog == null) {
                tipDialog = new ImageToastDialog(mActivity);
                tipDialog.setIcon(2131232289);
            }
            tipDialog.setMessage("");
            if (!tipDialog.isShowing()) {
                tipDialog.show();
            }
            disLoading();
        }
    }

    @Override // 判断注册是否登陆成功
    public void onLoginSuccess(String s) {
        UserInfo savedInfo = UserManager.getInstance().getUserInfo();
        if (savedInfo != null) {
            CollectIdStore.getInstance().setGradeId(savedInfo.getGrade_id());
            mLayoutNotLogin.setVisibility(View.GONE);
            rl_user_info.setVisibility(View.VISIBLE);
            userApi.getUserInfo(String.valueOf(savedInfo.getId()), new OnGetUserInfoListener() {
                @Override
                public void onGetUserInfo(UserDetailInfo userDetailInfo) {
                    if (userDetailInfo != null) {
                        YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(mActivity);
                        yinJiYunApiClient.fetchUserInfo(null);
                    }
                }
            });
            tv_nickname.setText(savedInfo.getScreen_name());
            ToolsManager.DisplayConfig state = new ToolsManager.DisplayConfig();
            state.setType(2);
            state.setNoteNum(savedInfo.getNote_num());
            state.setShow(true);
            ToolsManager.getInstance().apply(mActivity, 1, state);
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                // Here the avatar loads directly into the view with a default image, without the
                // circle crop that updateUserInfo applies.
                ImageUtil.loadImageWithDefault(getContext(), savedInfo.getProfile_image_url(), iv_portrait, 2131692555);
            } else {
                iv_portrait.setImageResource(2131692555);
            }
            tv_nickname.setSelected(savedInfo.getGender() == 2 ? true : false);
            if (userApi != null) {
                userApi.refreshPrintStatus();
                userApi.checkWechatBind(UserManager.getInstance().getUserIdLong(), this);
                userApi.getAccountInfo(this);
            }
        } else {
            rl_user_info.setVisibility(View.GONE);
            iv_portrait.setImageResource(2131692555);
            mLayoutNotLogin.setVisibility(View.VISIBLE);
        }
        PreferenceStore.putBoolean(mActivity, "KEY_NAME_IS_SHOW_LOGIN_HINT", true);
        FlutterUtils.refreshLoginState();
        EventBus.getDefault().post(new EventBusEntity("EVENT_TOP_REFRESH_MATERIAL"));
        EventBus.getDefault().post(new EventBusEntity("EVENT_TOP_REFRESH_MAIN"));
        PreferenceStore.put(mActivity, "last_login", UserManager.getInstance().getLastLogin());
        disLoading();
    }

    /**
     * 获取到了用户基本信息.
     */
    @Override
    public void onGetUserBaseInfoResult(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            // One try covers the whole refresh. If any step throws, for example on a missing
            // user_info, the rest of the views keep their previous values.
            try {
                // The class id is 0 when user_extend is missing. The role label is student for
                // role 1, parent for role 2 and personal for any other role.
                int userClass = userInfoBean.getUser_info().getUser_extend() != null ? userInfoBean.getUser_info().getUser_extend().getClass_id() : 0;
                String str = userInfoBean.getUser_info().getRole_id() == 1 ? "学生" : userInfoBean.getUser_info().getRole_id() == 2 ? "家长" : "个人";
                if (UserManager.getInstance().getUserInfo() != null) {
                    UserManager.getInstance().getUserInfo().setRole_id(userInfoBean.getUser_info().getRole_id());
                }
                mTvNoteNum.setText(String.format("PP号：%s", userInfoBean.getUser_info().getNote_num()));
                mTvIdCard.setText("" + str);

                tv_nickname.setText(userInfoBean.getUser_info() != null ? userInfoBean.getUser_info().getScreen_name() : "");
                setClassName(userClass);
                coin = userInfoBean.getUser_info().getCoin();
                mTvCorrentIntegral.setText("" + coin);

                if (userInfoBean.getUser_info().getUser_extend() != null) {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    if (userInfo != null) {
                        userInfo.setGrade_id(userInfoBean.getUser_info().getUser_extend().getGrade_id());
                        // The cached extend flag is 0 only when class id, grade id and purpose are
                        // all empty or zero. Any one of them set makes it 1.
                        if (userInfoBean.getUser_info().getUser_extend().getClass_id() == 0
                                && userInfoBean.getUser_info().getUser_extend().getGrade_id() == 0
                                && TextUtils.isEmpty(userInfoBean.getUser_info().getUser_extend().getPurpose())) {
                            userInfo.setUser_extend(0);
                        } else {
                            userInfo.setUser_extend(1);
                        }
                        userInfo.setProfile_image_url(userInfoBean.getUser_info().getUser_avater());
                        userInfo.setScreen_name(userInfoBean.getUser_info().getScreen_name());
                        userInfo.setGroup_id(userInfoBean.getUser_info().getRole_id());
                        UserManager.getInstance().saveUserInfo(userInfo);
                        UserManager.getInstance().saveUserBaseInfo(userInfoBean);
                        PreferenceStore.putString(getActivity(), SPKey.USER_INFO.getKey(), JsonUtils.toJson(userInfo));
                    }
                }
                UserInfoBean.UserVipBean userVipBean = userInfoBean.getUser_vip();
                if (userVipBean != null) {
                    ivVip.setVisibility(userVipBean.getDay() > 0 ? View.VISIBLE : View.GONE);
                    // Each '-' in the expiry string becomes '.', and the expiry suffix is
                    // appended. A null expiry string throws here, and the remaining steps are then
                    // skipped.
                    mTvVipDate.setText(String.format("%s到期", userVipBean.getExpire_time().replaceAll("-", ".")));
                }
                mTvSvipDate.setText(String.format("%s到期", userInfoBean.getUser_svip_expire_time().replaceAll("-", ".")));//设置svip的会员过期时间
                ivAiVip.setVisibility(userInfoBean.getUser_svip() != 0 ? View.VISIBLE : View.GONE);
                // The icons set just above are overwritten again when this asynchronous VIP reply
                // arrives.
                getUserVipInfo();
                tvRelease.setText("" + userInfoBean.getWechats());
                tvFans.setText("" + userInfoBean.getConcerns());
                tvFollow.setText("" + userInfoBean.getAttentions());
                mTaskAdapter.setList(userInfoBean.getUser_jobs());
                String model = Build.MODEL;
                String androidId = AppHelper.getAndroidIdsSetting(getContext());

                // The bound-phone section shows when the phone is non-empty and not the literal
                // text "null". It also shows on a device whose model is "C6" and that has a
                // non-empty Android id.
                if (userInfoBean.getUser_info() != null && ((!TextUtils.isEmpty(userInfoBean.getUser_info().getPhone()) && !"null".equals(userInfoBean.getUser_info().getPhone())) || (!TextUtils.isEmpty(model) && !TextUtils.isEmpty(androidId) && model.equals("C6")))) {
                    lvNotPhone.setVisibility(View.GONE);
                    lvBindPhone.setVisibility(View.VISIBLE);
                    ivHavePhone.setVisibility(View.VISIBLE);
                    tvBindPhone.setVisibility(View.GONE);
                    if (userInfoBean.getGrowth_level() != null) {
                        ImageUtil.loadImage(getContext(), userInfoBean.getGrowth_level().getImage_uri(), ivHavePhone);
                        tvLevel.setText("" + userInfoBean.getGrowth_level().getName());
                        tvLevel.setVisibility(View.VISIBLE);
                        if (userInfoBean.getGrowth_next_level() != null) {
                            tvLevelProgress.setText("成长值" + userInfoBean.getUser_info().getGrowth());
                            // Progress is growth divided by the next level's point, times 100,
                            // truncated toward zero. For example, 150 / 200 gives 75. A point of 0
                            // gives Infinity, which casts to Integer.MAX_VALUE; ProgressBar clamps
                            // it to the maximum.
                            mProgressBar.setProgress((int) ((float) userInfoBean.getUser_info().getGrowth() / (float) userInfoBean.getGrowth_next_level().getPoint() * 100));
                        } else {
                            tvLevelProgress.setText("成长值" + userInfoBean.getUser_info().getGrowth());
                            mProgressBar.setProgress((int) ((float) userInfoBean.getUser_info().getGrowth() / (float) userInfoBean.getGrowth_level().getPoint() * 100));
                            // At the top level there is no next level, so the current level's
                            // point is used, and growth at or above it pins the bar at 100.
                            if (userInfoBean.getUser_info().getGrowth() >= userInfoBean.getGrowth_level().getPoint()) {
                                mProgressBar.setProgress(100);
                            } else {
                                mProgressBar.setProgress((int) ((float) userInfoBean.getUser_info().getGrowth() / (float) userInfoBean.getGrowth_level().getPoint() * 100));
                            }
                        }

                        tvLevel2.setText("" + userInfoBean.getGrowth_level().getName());
                        int levelId = userInfoBean.getGrowth_level().getLevel_id();

                        Drawable mDrawable;
                        // Level ids 0 to 10 each select their own progress drawable, and any other
                        // id uses the final one. The badge background is chosen the same way.
                        mDrawable = getResources().getDrawable(levelId == 0 ? 2131231154 :
                                (levelId == 1 ? 2131231155 :
                                        (levelId == 2 ? 2131231156 :
                                                (levelId == 3 ? 2131231157 :
                                                        (levelId == 4 ? 2131231158 :
                                                                (levelId == 5 ? 2131231159 :
                                                                        (levelId == 6 ? 2131231160 :
                                                                                (levelId == 7 ? 2131231161 :
                                                                                        (levelId == 8 ? 2131231162 :
                                                                                                (levelId == 9 ? 2131231151 :
                                                                                                        (levelId == 10 ? 2131231152 :
                                                                                                                2131231153)))))))))), null);

                        mProgressBar.setProgressDrawable(mDrawable);

                        tvLevel.setBackgroundResource(levelId == 0 ? 2131233455 :
                                (levelId == 1 ? 2131233459 :
                                        (levelId == 2 ? 2131233460 :
                                                (levelId == 3 ? 2131233461 :
                                                        (levelId == 4 ? 2131233462 :
                                                                (levelId == 5 ? 2131233463 :
                                                                        (levelId == 6 ? 2131233464 :
                                                                                (levelId == 7 ? 2131233465 :
                                                                                        (levelId == 8 ? 2131233466 :
                                                                                                (levelId == 9 ? 2131233456 :
                                                                                                        (levelId == 10 ? 2131233457 :
                                                                                                                2131233458)))))))))));
                        try {
                            // The box icon and the animation view are visible only when
                            // growth_level_ubox is above 0. The animation is set and played either
                            // way.
                            ivHaveBox.setVisibility(userInfoBean.getGrowth_level_ubox() > 0 ? View.VISIBLE : View.GONE);
                            giftBox.setVisibility(userInfoBean.getGrowth_level_ubox() > 0 ? View.VISIBLE : View.GONE);
                            giftBox.setAnimation("lottie/box.json");
                            giftBox.playAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // With no phone match, all four phone and level views are hidden.
                    lvNotPhone.setVisibility(View.GONE);
                    lvBindPhone.setVisibility(View.GONE);
                    ivHavePhone.setVisibility(View.GONE);
                    tvBindPhone.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDoTheTask(int type, String msg) {
    }


    /**
     * 设置头像下面的班级名字
     */
    private void setClassName(int classId) {
        api.getMistakeClasses(new OnCommonListener() {
            @Override
            public void onMistakeClassesCallback(List<MistakeClassesBean> classesBeans, String msg) {
                try {
                    disLoading();
                    mTvClass.setVisibility(View.GONE);
                    for (MistakeClassesBean classesBean : classesBeans) {
                        if (classesBean.getId() == classId) {
                            mTvClass.setVisibility(View.VISIBLE);
                            mTvClass.setText(classesBean.getTitle());
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
