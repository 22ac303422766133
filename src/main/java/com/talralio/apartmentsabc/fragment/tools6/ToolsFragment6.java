/*
 * Hosts a four-page tab screen (device, data, explore, help) inside a NoScrollViewPager. It keeps
 * the tab strip, a sliding background image, a small indicator dot and a feedback badge in step
 * with the selected page. The lifecycle order matters: onCreate stores the host activity, initView
 * binds the ButterKnife views, registers for events and measures the selected and unselected text
 * sizes, and initData then builds the pages and selects the first tab by simulating a click. Tab
 * switching comes from onViewAntiShakeClick and from the EVENT_CHANGE_TAB event, and both restyle
 * all four tabs and move the pager. The connect button runs a per-machine-type flow of location
 * checks, permission requests and Bluetooth enabling, and onActivityResult finishes the
 * Bluetooth-enable case; advertisement callbacks decide from login state, a stored flag and a
 * stored timestamp whether to fetch an image and show one reused dialog.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.home.Attention6Activity;
import com.talralio.apartmentsabc.activity.material.MaterialSearchActivity;
import com.talralio.apartmentsabc.activity.material.adapter.FindPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.MyFeedbackActivity;
import com.talralio.apartmentsabc.views.dialog.AdvertiseDialog;
import com.talralio.apartmentsabc.views.dialog.CustomGuidePopup;
import com.talralio.apartmentsabc.views.dialog.CustomLearnGuidePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.AdvertiseInfo;
import com.talralio.common.bean.user.SourceNaterialInfo;
import com.talralio.common.listener.system.OnGetAdvertiseInfoListener;
import com.talralio.common.listener.user.OnGuardianListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.talralio.widget.view.NoScrollViewPager;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DateHelper;
import unnamed.UserManager;
import unnamed.NetworkUtils;
import unnamed.ToastUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupHelper;
import unnamed.PopupDismissListener;
import unnamed.ViewUtils;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * Description 首页
 */
public class ToolsFragment6 extends LazyLoadFragment implements OnGetAdvertiseInfoListener{

/**
 * Container whose background is replaced only when the festive flag isNewYear is on; otherwise the
 * layout's own background stays.
 */
@BindView(R.id.lv_new_year)
    LinearLayout lvNewYear;
    /**
     * Customer-service entry; its gradient text and background depend on isNewYear, and every tab
     * switch in this class, plus EVENT_CHANGE_TAB, sets it to GONE.
     */
    @BindView(R.id.tv_service)
    TextView tvService;
    /**
     * Sliding highlight behind the tab labels: anchored at left margin 0 and 96dp wide for the
     * device tab, and 112dp wide and shifted under the label for the explore and help tabs.
     */
    @BindView(R.id.iv_tabBackground)
    ImageView ivTabBackground;
    @BindView(R.id.lv_root_view)
    LinearLayout lvRootView;
    //头部工具栏
    @BindView(R.id.ll_toolBar)
    LinearLayout mLlToolBar;

    /**
     * Shown only while the explore tab is chosen; the other tab branches and EVENT_CHANGE_TAB hide
     * it again.
     */
    @BindView(R.id.ll_explore_icon)
    LinearLayout mLlExploreIcon;
    //搜索
    @BindView(R.id.img_search)
    ImageView mImgSearch;
    /**
     * Opens Attention6Activity on click; under the festive theme its image is replaced in
     * initView.
     */
    @BindView(R.id.img_attention)
    ImageView mImgAttention;

    /**
     * Every tab branch in the click handler and EVENT_CHANGE_TAB set this to GONE.
     */
    @BindView(R.id.rl_my_feedback)
    RelativeLayout mRlMyFeedback;
    /**
     * Read once from the ISNEWYEAR preference in initView, defaulting to false, and only assigned
     * there. It chooses between setTabTextColor and setTabDefTextColor on every later tab switch.
     */
    private boolean isNewYear;

    /***************布局*******************/
    //连接设备按钮
    @BindView(R.id.tv_connectDevice)
    TextView mTvConnectDevice;
    /**
     * Each tab pairs a FrameLayout whose selected state marks the current tab, a TextView label
     * and an ImageView marker. After a switch exactly one marker is VISIBLE and the rest are
     * INVISIBLE, so the row keeps its spacing.
     */
    @BindView(R.id.img_device)
    ImageView mImgDevice;
    @BindView(R.id.tv_device)
    TextView mTvDevice;
    /**
     * The selected state of these four frames is the only record of the current tab. Every switch
     * branch checks it first, so tapping the already selected tab does not reapply styles or reset
     * the pager.
     */
    @BindView(R.id.fl_device)
    FrameLayout mFlDevice;
    @BindView(R.id.img_data)
    ImageView mImgData;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.fl_data)
    FrameLayout mFlData;

    @BindView(R.id.img_explore)
    ImageView mImgExplore;
    @BindView(R.id.tv_explore)
    TextView mTvExplore;
    @BindView(R.id.fl_explore)
    FrameLayout mFlExplore;
    @BindView(R.id.img_help)
    ImageView mImgHelp;
    @BindView(R.id.tv_help)
    TextView mTvHelp;
    @BindView(R.id.fl_help)
    FrameLayout mFlHelp;
    /**
     * Page indexes 0 to 3 follow the order of fragments added in initTab and match tab positions 1
     * to 4 used by the colour helpers.
     */
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    // 反馈信息红点
    @BindView(R.id.img_pointMessage)
    ImageView mImgPointMessage;
    /**
     * Small dot moved under the selected tab's label by replacing its ALIGN_PARENT_BOTTOM rule
     * with a BELOW rule and centring it with a left margin.
     */
    @BindView(R.id.v_point)
    View vPoint;


    private View mRootView;
    private Unbinder mUnbinder;
    /**
     * Set in onCreate by casting getActivity(), so the fragment must be hosted by Main6Activity or
     * that cast throws; until onCreate runs it is null, and most calls here pass it as the
     * Context.
     */
    private Main6Activity mActivity;

    //请求打开蓝牙的请求码
    private static final int REQUEST_ENABLE_BT = 0x65;
    private FindPagerAdapter mAdapter;

    /**
     * Cleared before refilling in initTab, so a repeated call does not double the pages.
     */
    private ArrayList<MyFragment> mFragments = new ArrayList<>();


    //选中字体大小
    private float currentMaxSizeSp;
    //未选中字体大小
    private float currentMinSizeSp;

    /***************布局*******************/

    public static float spToPx(Context context, float spValue) {
        // scaledDensity includes the user's font scale; for example 18sp at scaledDensity 3.0
        // gives 54px.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (spValue * scale);
    }

    public static float pxToSp(Context context, float pxValue) {
        // Inverse of spToPx: 54px at scaledDensity 3.0 gives 18sp. initView uses it to turn
        // TextView.getTextSize, which is in pixels, into sp values for the single-argument
        // setTextSize, which takes sp, so the same pixel size comes back.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (pxValue / scale);
    }

    /**
     * 获取当前ViewPager选中下标
     *
     * @return 下标
     */
    public int getCurrentViewPagerIndex() {
        // Falls back to 0 if reading the pager throws, for instance while mViewPager is still null
        // before binding.
        try {
            return mViewPager.getCurrentItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 创建Fragment
     */
    public static ToolsFragment6 newInstance() {
        return new ToolsFragment6();
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        mFragments.clear();
        // Insertion order fixes the page indexes used by setCurrentItem: 0 device, 1 data, 2
        // explore, 3 help.
        mFragments.add(ToolsDeviceFragment.newInstance());
        mFragments.add(ToolsDataFragment.newInstance());
        mFragments.add(ToolsExploreFragment.newInstance());//探索
        mFragments.add(ToolsHelpFragment.newInstance());
        // Child fragment manager is used because the pages live inside this fragment rather than
        // directly in the activity.
        mAdapter = new FindPagerAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        // A limit equal to the page count keeps all four child fragments alive, so switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    /**
     * 设置文字颜色（默认）
     * @param pos 选中的tab(1-4)
     */
    private void setTabDefTextColor(int pos) {
        // Only the label whose position equals pos gets the first colour resource and the other
        // three get the second; a pos outside 1 to 4 gives every label the second colour.
        mTvDevice.setTextColor(pos == 1 ? getResources().getColor(2131099728) : getResources().getColor(2131099977));
        mTvData.setTextColor(pos == 2 ? getResources().getColor(2131099728) : getResources().getColor(2131099977));
        mTvExplore.setTextColor(pos == 3 ? getResources().getColor(2131099728) : getResources().getColor(2131099977));
        mTvHelp.setTextColor(pos == 4 ? getResources().getColor(2131099728) : getResources().getColor(2131099977));
    }
    private void setTabTextColor(int pos) {
        // Festive variant of setTabDefTextColor: the selected label uses the same colour, but
        // unselected labels are white.
        mTvDevice.setTextColor(pos == 1 ? getResources().getColor(2131099728) : getResources().getColor(com.baidu.netdisk.R.color.white));
        mTvData.setTextColor(pos == 2 ? getResources().getColor(2131099728) : getResources().getColor(com.baidu.netdisk.R.color.white));
        mTvExplore.setTextColor(pos == 3 ? getResources().getColor(2131099728) : getResources().getColor(com.baidu.netdisk.R.color.white));
        mTvHelp.setTextColor(pos == 4 ? getResources().getColor(2131099728) : getResources().getColor(com.baidu.netdisk.R.color.white));
    }


    /***********************************************************************************************/
    @Override
    public int setLayoutId() {
        return 2131559415;
    }

    @Override
    public void initData() {
        // initTab has to run first so the pager has an adapter before the simulated click calls
        // setCurrentItem(0, false).
        initTab();
        // performClick goes through the @OnClick handler onViewAntiShakeClick, so the device tab
        // is selected by the same code as a user tap, fast-click guard and user-status refresh
        // included.
        mTvDevice.performClick();
        // The guide popup appears while the NEW_GUIDE preference for that key is true or unset,
        // since the default passed is true.
        if (PreferenceStore.getBoolean(mActivity, SPKey.NEW_GUIDE.getKey("6.17.0"), true)) {
            // Connect reuses didConnectDevice, the same flow as the connect button; the
            // acknowledgement is broadcast as EVENT_GUIDE_KNOW for other subscribers.
            CustomGuidePopup learnGuidePopup = new CustomGuidePopup(mActivity, new CustomGuidePopup.OnCustomClickListener() {
                @Override
                public void onConnectClick() {
                    //点击连接设备
                    didConnectDevice();

                }

                @Override
                public void onKnowClick() {
                    //点击知道了
                    EventBus.getDefault().post(new EventBusEntity("EVENT_GUIDE_KNOW"));
                }
            });
            // Shadow, status-bar handling and automatic keyboard are all turned off for the
            // overlay; the dismiss listener only defers to its superclass.
            new PopupHelper.PopupBuilder(mActivity).setDismissListener(new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView basePopupView) {
                    super.onDismiss(basePopupView);

                }
            }).setHasShadow(false)
                    .setHasStatusBar(false)
                    .setAutoOpenSoftInput(false)
                    .asCustom(learnGuidePopup)
                    .show();
        }

    }

    @Override
    public void initListener() {


    }

    @Override
    public void initView(View root) {
        this.mRootView = root;
        // Binding must happen before any view field is touched here or in initData; the fields
        // stay null until this call.
        this.mUnbinder = ButterKnife.bind(this, root);

        //沉浸式状态栏
        ImmersionBar.with(this)
                .titleBar(mLlToolBar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        //注册eventbus接收信息
        IEventBus.register(this);
        //获取当前是否是新年
        isNewYear = PreferenceStore.getBoolean(getContext(),"ISNEWYEAR",false);
        // Pixel size of the _6dp dimension, truncated to int and passed to both gradient calls for
        // the service text.
        float dimension = getResources().getDimension(R.dimen._6dp);

        // The background starts as the device-tab image; its width and position are set in a
        // posted runnable because label positions and widths are only known once the views have
        // been laid out.
        ivTabBackground.setImageResource(2131690924);
        ivTabBackground.post(() -> {
            // 第一次进入默认选择第一个
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTabBackground.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen._96dp);
            ivTabBackground.setLayoutParams(layoutParams); // 应用新布局参数
            //调整point(红点)位置
            RelativeLayout.LayoutParams layoutParamspPoint = (RelativeLayout.LayoutParams) vPoint.getLayoutParams();
            layoutParamspPoint.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 移除父容器底对齐
            layoutParamspPoint.addRule(RelativeLayout.BELOW, R.id.tv_device); // 放在设备tab文字下方
            layoutParamspPoint.topMargin = getResources().getDimensionPixelSize(R.dimen._2dp);
            // Centres the dot under the label as left + (labelWidth - dotWidth) / 2; for example
            // left 40, width 120 and dot 12 give 40 + 54 = 94 px.
            layoutParamspPoint.leftMargin = mTvDevice.getLeft()+(mTvDevice.getWidth() - vPoint.getWidth()) / 2;
            vPoint.setLayoutParams(layoutParamspPoint);
        });
        // Festive branch swaps backgrounds, markers and icons to themed resources and selects
        // position 1 with white unselected labels; the dot and the device, explore and help
        // markers get one drawable, while mImgData keeps its layout image.
        if(isNewYear){//===========新年=================start
            lvNewYear.setBackgroundResource(2131689995);
            //默认选中字体白色
            setTabTextColor(1);
            //修改底部tab选中的标识
            vPoint.setBackgroundResource(2131233246);
            mImgDevice.setImageResource(2131233246);
            mImgExplore.setImageResource(2131233246);
            mImgHelp.setImageResource(2131233246);
            // 连接打印机按钮背景
            mTvConnectDevice.setBackgroundResource(2131233380);
            //在线客服
            tvService.setBackgroundResource(2131233397);
            tvService.setTextColor(getResources().getColor(2131100229));
            ViewUtils.setTextGradient(getContext(), (int)dimension,2131691797,tvService);

            //关注图标
            mImgAttention.setImageResource(2131691043);
            //搜索图标
            mImgSearch.setImageResource(2131692419);
        }else{
            //默认选中字体设为蓝色
            setTabDefTextColor(1);
            // Default branch only styles the service entry; the other views keep their layout
            // resources and the device label gets the default selected colour.
            ViewUtils.setTextGradient(getContext(), (int) dimension, 2131691796, tvService);
            tvService.setBackgroundResource(2131233491);
        }

        // Two reference sizes are taken from the layout: the device label's size becomes the
        // selected size and the help label's size the unselected size. These two numbers drive
        // every setTextSize in the click handler.
        float sp = mTvDevice.getTextSize();
        Logger2.info("当前文字大小(px): " + sp);
        currentMaxSizeSp = pxToSp(mActivity, sp);
        Logger2.info("当前文字大小(sp): " + currentMaxSizeSp);

         float sp2 = mTvHelp.getTextSize();
        Logger2.info("当前文字大小(px): " + sp2);
        currentMinSizeSp = pxToSp(mActivity, sp2);
        Logger2.info("当前文字大小(sp): " + currentMinSizeSp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_ENABLE_BT is handled; it is 0x65, i.e. 101, the code passed to
        // startActivityForResult in didConnectDevice.
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                // On RESULT_OK the flow resumes where didConnectDevice stopped for a disabled
                // adapter: machine type 15 clears KEY_NAME_DEVICE_2_DIALOG and posts
                // EVENT_CONNECT_PC20_DEVICE, any other type opens the device list, and a cancelled
                // request does nothing.
                if (resultCode == Activity.RESULT_OK) {
                    if(AppHelper.getMachineType(mActivity) == 15){
                        PreferenceStore.putBoolean(getContext(), "KEY_NAME_DEVICE_2_DIALOG",false);
                        IEventBus.post(new EventBusEntity("EVENT_CONNECT_PC20_DEVICE",false));

                    }else{
                        DeviceAll6Activity.launch(mActivity);

                    }
                }
                break;
            default:
                break;
        }
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here so that view setup and click handlers, which run after creation, have the
        // host activity as their context.
        this.mActivity = (Main6Activity) getActivity();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView so the bus stops delivering to this fragment
        // once it is destroyed.
        super.onDestroy();
        //取消订阅
        IEventBus.unRegister(this);

    }

    /**
     * Runs on the main thread because the handlers change views; events are dispatched by their id
     * string and unknown ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            // Forces the device tab whatever the event carries, including the value 1 posted from
            // the learn-guide popup further down.
            case "EVENT_CHANGE_TAB":
                mLlExploreIcon.setVisibility(View.GONE);
                mRlMyFeedback.setVisibility(View.GONE);

                //默认选择设备连接
                ivTabBackground.setImageResource(2131690924);
                // Same posted re-anchoring as the device-tab click, with any earlier BELOW rule on
                // the dot removed before the new one is added.
                ivTabBackground.post(() -> {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTabBackground.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen._96dp);
                    ivTabBackground.setLayoutParams(layoutParams); // 应用新布局参数
                    //调整point(红点)位置
                    RelativeLayout.LayoutParams layoutParamspPoint = (RelativeLayout.LayoutParams) vPoint.getLayoutParams();
                    layoutParamspPoint.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 移除父容器底对齐
                    layoutParamspPoint.removeRule(RelativeLayout.BELOW); // 移除已有的BELOW规则
                    layoutParamspPoint.addRule(RelativeLayout.BELOW, R.id.tv_device); // 放在设备tab文字下方
                    layoutParamspPoint.topMargin = getResources().getDimensionPixelSize(R.dimen._2dp);
                    layoutParamspPoint.leftMargin = mTvDevice.getLeft()+(mTvDevice.getWidth() - vPoint.getWidth()) / 2;
                    vPoint.setLayoutParams(layoutParamspPoint);
                });

                // In this branch the connect button is shown and the service entry hidden only
                // when the device tab was not already selected, and unselected labels get a fixed
                // 17sp rather than currentMinSizeSp.
                if (!mFlDevice.isSelected()) {
                    mTvConnectDevice.setVisibility(View.VISIBLE);
                    tvService.setVisibility(View.GONE);
                    mFlDevice.setSelected(true);
                    mFlData.setSelected(false);
                    mFlExplore.setSelected(false);
                    mFlHelp.setSelected(false);

                    mTvDevice.setTypeface(Typeface.DEFAULT_BOLD);
                    // Single-argument setTextSize takes sp, matching the sp value measured in
                    // initView.
                    mTvDevice.setTextSize(currentMaxSizeSp);
                    mTvData.setTypeface(Typeface.DEFAULT);
                    mTvData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    mTvExplore.setTypeface(Typeface.DEFAULT);
                    mTvExplore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    mTvHelp.setTypeface(Typeface.DEFAULT);
                    mTvHelp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    if(isNewYear){
                        setTabTextColor(1);
                    }else{
                        setTabDefTextColor(1);
                    }

                    mImgDevice.setVisibility(View.VISIBLE);
                    mImgData.setVisibility(View.INVISIBLE);
                    mImgExplore.setVisibility(View.INVISIBLE);
                    mImgHelp.setVisibility(View.INVISIBLE);
                    mViewPager.setCurrentItem(0, false);

                }


                break;
            // Fetches release source info and shows the feedback badge when answer_feedback is
            // above zero, e.g. 3 shows it and 0 makes it INVISIBLE; exceptions from the request or
            // inside the callback are caught and printed.
            case "EVENT_TOOLS_REFRESH_FEEDBACK_MESSAGE":
                try {
                    UserApi userApi = new UserApi(mActivity);
                    userApi.getReleaseSourceInfo(new OnGuardianListener() {
                        @Override
                        public void OnGetReleaseSourceInfoListener(SourceNaterialInfo sourceNaterialInfo) {
                            try {
                                mImgPointMessage.setVisibility(sourceNaterialInfo.getAnswer_feedback() > 0 ? View.VISIBLE : View.INVISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Shows the learn-guide popup; choosing to learn posts EVENT_CHANGE_TAB, which this
            // same method then receives and answers by selecting the device tab.
            case "EVENT_ACTION_GUIDE_LEARN":
                CustomLearnGuidePopup learnGuidePopup = new CustomLearnGuidePopup(mActivity, new CustomLearnGuidePopup.OnCustomClickListener() {

                    @Override
                    public void onGoLearn() {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_TAB", 1));
                    }
                });
                new PopupHelper.PopupBuilder(mActivity).setDismissListener(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView basePopupView) {
                        super.onDismiss(basePopupView);

                    }
                }).setHasShadow(false)
                        .setHasStatusBar(false)
                        .setAutoOpenSoftInput(false)
                        .asCustom(learnGuidePopup)
                        .show();
                break;
            default:
                break;
        }
    }


    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        // Each time the page becomes visible the status-bar styling is reapplied and the feedback
        // badge refreshed; a null info leaves the badge as it was.
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            ImmersionBar.with(this)
                    .titleBar(mLlToolBar)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
            try {
                UserApi userApi = new UserApi(mActivity);
                userApi.getReleaseSourceInfo(new OnGuardianListener() {
                    @Override
                    public void OnGetReleaseSourceInfoListener(SourceNaterialInfo sourceNaterialInfo) {
                        if (sourceNaterialInfo != null) {
                            mImgPointMessage.setVisibility(sourceNaterialInfo.getAnswer_feedback() > 0 ? View.VISIBLE : View.INVISIBLE);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One handler serves all nine ids, including the tab labels, the connect and service buttons
     * and the toolbar icons.
     */
    @OnClick({R.id.tv_device, R.id.tv_data, R.id.tv_explore, R.id.tv_help, R.id.tv_points, R.id.tv_connectDevice,
            R.id.img_attention, R.id.img_search, R.id.tv_service})
    public void onViewAntiShakeClick(View view) {
        // Rapid repeat taps are dropped before any state changes; this also applies to the
        // performClick issued from initData.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // Refreshes user status on every accepted tap, before the branch for the view runs.
        UserManager.getInstance().refreshStatus();

        // Read on every tap but only consulted in the explore branch when recording an event.
        boolean mIsNotRecommendTip = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        switch (view.getId()) {

            case R.id.img_attention:
                // 关注-设备列表；
                Attention6Activity.launch(mActivity);
                break;
            case R.id.img_search:
                //搜索
                jump(MaterialSearchActivity.class, false);
                break;
            //页面切换
            case R.id.tv_device:
                // The device tab always re-anchors the background at margin 0 and 96dp and resets
                // which controls are visible, even if already selected; only the label styling and
                // pager move inside the isSelected check are skipped on reselection.
                ivTabBackground.setImageResource(2131690924);
                ivTabBackground.post(() -> {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTabBackground.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen._96dp);
                    ivTabBackground.setLayoutParams(layoutParams); // 应用新布局参数
                    //调整point(红点)位置
                    RelativeLayout.LayoutParams layoutParamspPoint = (RelativeLayout.LayoutParams) vPoint.getLayoutParams();
                    layoutParamspPoint.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 移除父容器底对齐
                    layoutParamspPoint.removeRule(RelativeLayout.BELOW); // 移除已有的BELOW规则
                    layoutParamspPoint.addRule(RelativeLayout.BELOW, R.id.tv_device); // 放在设备tab文字下方
                    layoutParamspPoint.topMargin = getResources().getDimensionPixelSize(R.dimen._2dp);
                    layoutParamspPoint.leftMargin = mTvDevice.getLeft()+(mTvDevice.getWidth() - vPoint.getWidth()) / 2;
                    vPoint.setLayoutParams(layoutParamspPoint);
                });
                mTvConnectDevice.setVisibility(View.VISIBLE);
                tvService.setVisibility(View.GONE);
                mLlExploreIcon.setVisibility(View.GONE);
                mRlMyFeedback.setVisibility(View.GONE);
                if (!mFlDevice.isSelected()) {
                    mFlDevice.setSelected(true);
                    mFlData.setSelected(false);
                    mFlExplore.setSelected(false);
                    mFlHelp.setSelected(false);

                    mTvDevice.setTypeface(Typeface.DEFAULT_BOLD);
                    // Selected label gets currentMaxSizeSp and the others currentMinSizeSp, both
                    // in sp through the single-argument setTextSize.
                    mTvDevice.setTextSize(currentMaxSizeSp);
                    mTvData.setTypeface(Typeface.DEFAULT);
                    mTvData.setTextSize(currentMinSizeSp);
                    mTvExplore.setTypeface(Typeface.DEFAULT);
                    mTvExplore.setTextSize(currentMinSizeSp);
                    mTvHelp.setTypeface(Typeface.DEFAULT);
                    mTvHelp.setTextSize(currentMinSizeSp);
                    if(isNewYear){
                        setTabTextColor(1);
                    }else{
                        setTabDefTextColor(1);
                    }

                    mImgDevice.setVisibility(View.VISIBLE);
                    mImgData.setVisibility(View.INVISIBLE);
                    mImgExplore.setVisibility(View.INVISIBLE);
                    mImgHelp.setVisibility(View.INVISIBLE);
                    mViewPager.setCurrentItem(0, false);


                }
                break;
            // The data tab leaves the background image and dot where they are and only restyles
            // labels and markers; it also logs an analytics event on first selection.
            case R.id.tv_data:
                mTvConnectDevice.setVisibility(View.GONE);
                tvService.setVisibility(View.GONE);
                mLlExploreIcon.setVisibility(View.GONE);
                mRlMyFeedback.setVisibility(View.GONE);
                if (!mFlData.isSelected()) {
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "sy_explore_attention", "首页_探索_关注");
                    mFlDevice.setSelected(false);
                    mFlData.setSelected(true);
                    mFlExplore.setSelected(false);
                    mFlHelp.setSelected(false);
                    mTvDevice.setTypeface(Typeface.DEFAULT);
                    mTvDevice.setTextSize(currentMinSizeSp);
                    mTvData.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvData.setTextSize(currentMaxSizeSp);
                    mTvExplore.setTypeface(Typeface.DEFAULT);
                    mTvExplore.setTextSize(currentMinSizeSp);
                    mTvHelp.setTypeface(Typeface.DEFAULT);
                    mTvHelp.setTextSize(currentMinSizeSp);
                    if(isNewYear){
                        setTabTextColor(2);
                    }else{
                        setTabDefTextColor(2);
                    }

                    mImgDevice.setVisibility(View.INVISIBLE);
                    mImgData.setVisibility(View.VISIBLE);
                    mImgExplore.setVisibility(View.INVISIBLE);
                    mImgHelp.setVisibility(View.INVISIBLE);
                    mViewPager.setCurrentItem(1, false);

                }
                break;
            case R.id.tv_explore:
                // Width is set to 112dp at once, while the horizontal shift is computed later in
                // the posted runnable from on-screen positions.
                ivTabBackground.setImageResource(2131690925);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTabBackground.getLayoutParams();
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen._112dp);
                ivTabBackground.setLayoutParams(layoutParams); // 应用新布局参数
                ivTabBackground.post(() -> {
                    // 获取当前选中项的位置
                    int[] selectedLocation = new int[2];
                    mTvExplore.getLocationOnScreen(selectedLocation);
                    // Centre of the explore label in screen pixels.
                    int selectedCenterX = selectedLocation[0] + mTvExplore.getWidth() / 2;
                    int selectedCenterY = mTvExplore.getHeight() / 2;

                    // 获取背景图的位置
                    int[] parentLocation = new int[2];
                    ivTabBackground.getLocationOnScreen(parentLocation);

                    // 背景图中心点
                    int parentCenterX = parentLocation[0] + ivTabBackground.getWidth() / 2;

                    // 计算需要移动的距离
                    int moveX = selectedCenterX - parentCenterX;//当前中心点移动到目标位置

                    // 更新背景图位置
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivTabBackground.getLayoutParams();
                    // The offset is added to the current margin, so the step is relative: label
                    // centre 540, image left 100 and width 336 give an image centre of 268 and
                    // moveX 272; a second run on an already centred image gives 0.
                    layoutParams1.leftMargin += moveX; // 修改左边距
                    ivTabBackground.setLayoutParams(layoutParams1); // 应用新布局参数

                    //调整point(红点)位置
                    RelativeLayout.LayoutParams layoutParamspPoint = (RelativeLayout.LayoutParams) vPoint.getLayoutParams();
                    layoutParamspPoint.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 移除父容器底对齐
                    layoutParamspPoint.addRule(RelativeLayout.BELOW, R.id.tv_explore); // 放在探索tab文字下方
                    layoutParamspPoint.topMargin = getResources().getDimensionPixelSize(R.dimen._2dp);
                    layoutParamspPoint.leftMargin = mTvExplore.getLeft()+(mTvExplore.getWidth() - vPoint.getWidth()) / 2;
                    vPoint.setLayoutParams(layoutParamspPoint);
                });

                mTvConnectDevice.setVisibility(View.GONE);
                tvService.setVisibility(View.GONE);
                mRlMyFeedback.setVisibility(View.GONE);
                //设置探索界面
                mLlExploreIcon.setVisibility(View.VISIBLE);


                // Label styling, marker visibility and the pager move happen only when explore was
                // not already selected.
                if (!mFlExplore.isSelected()) {

                    mFlDevice.setSelected(false);
                    mFlData.setSelected(false);
                    mFlExplore.setSelected(true);
                    mFlHelp.setSelected(false);

                    mTvDevice.setTypeface(Typeface.DEFAULT);
                    mTvDevice.setTextSize(currentMinSizeSp);
                    mTvData.setTypeface(Typeface.DEFAULT);
                    mTvData.setTextSize(currentMinSizeSp);
                    mTvExplore.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvExplore.setTextSize(currentMaxSizeSp);
                    mTvHelp.setTypeface(Typeface.DEFAULT);
                    mTvHelp.setTextSize(currentMinSizeSp);
                    if(isNewYear){
                        setTabTextColor(3);
                    }else{
                        setTabDefTextColor(3);
                    }

                    mImgDevice.setVisibility(View.INVISIBLE);
                    mImgData.setVisibility(View.INVISIBLE);
                    mImgExplore.setVisibility(View.VISIBLE);
                    mImgHelp.setVisibility(View.INVISIBLE);
                    mViewPager.setCurrentItem(2, false);

                    // Machine type 3 records one event only when the wrong-machine hint preference
                    // is true, type 0 records another, and other types record nothing.
                    if (AppHelper.getMachineType(mActivity) == 3 && mIsNotRecommendTip) {
                        UserManager.getInstance().recordEvent("A4_dayin_M","探索");
                    } else if (AppHelper.getMachineType(mActivity) == 0) {
                        UserManager.getInstance().recordEvent("ctj_dayin","探索");
                    }


                }
                break;
            case R.id.tv_help:
                ivTabBackground.setImageResource(2131690925);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivTabBackground.getLayoutParams();
                layoutParams1.width = getResources().getDimensionPixelSize(R.dimen._112dp);
                ivTabBackground.setLayoutParams(layoutParams1); // 应用新布局参数
                // Same centring as the explore tab, measured against the help label, with the
                // dot's previous BELOW rule cleared first.
                ivTabBackground.post(() -> {
                    // 获取当前选中项的位置
                    int[] selectedLocation = new int[2];
                    mTvHelp.getLocationOnScreen(selectedLocation);
                    int selectedCenterX = selectedLocation[0] + mTvHelp.getWidth() / 2;
                    int selectedCenterY = mTvHelp.getHeight() / 2;

                    // 获取背景图的位置
                    int[] parentLocation = new int[2];
                    ivTabBackground.getLocationOnScreen(parentLocation);

                    // 背景图中心点
                    int parentCenterX = parentLocation[0] + ivTabBackground.getWidth() / 2;

                    // 计算需要移动的距离
                    int moveX = selectedCenterX - parentCenterX;//当前中心点移动到目标位置

                    // 更新背景图位置
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivTabBackground.getLayoutParams();
                    layoutParams2.leftMargin += moveX; // 修改左边距
                    ivTabBackground.setLayoutParams(layoutParams2); // 应用新布局参数

                    RelativeLayout.LayoutParams layoutParamspPoint = (RelativeLayout.LayoutParams) vPoint.getLayoutParams();
                    layoutParamspPoint.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 移除父容器底对齐
                    layoutParamspPoint.removeRule(RelativeLayout.BELOW); // 移除已有的BELOW规则
                    layoutParamspPoint.addRule(RelativeLayout.BELOW, R.id.tv_help); // 放在帮助tab文字下方
                    layoutParamspPoint.topMargin = getResources().getDimensionPixelSize(R.dimen._2dp);
                    layoutParamspPoint.leftMargin = mTvHelp.getLeft()+(mTvHelp.getWidth() - vPoint.getWidth()) / 2;
                    vPoint.setLayoutParams(layoutParamspPoint);
                });
                mLlExploreIcon.setVisibility(View.GONE);
                mTvConnectDevice.setVisibility(View.GONE);
                tvService.setVisibility(View.GONE);
                mRlMyFeedback.setVisibility(View.GONE);
                if (!mFlHelp.isSelected()) {

                    mFlDevice.setSelected(false);
                    mFlData.setSelected(false);
                    mFlExplore.setSelected(false);
                    mFlHelp.setSelected(true);
                    mTvDevice.setTypeface(Typeface.DEFAULT);
                    mTvDevice.setTextSize(currentMinSizeSp);
                    mTvData.setTypeface(Typeface.DEFAULT);
                    mTvData.setTextSize(currentMinSizeSp);
                    mTvExplore.setTypeface(Typeface.DEFAULT);
                    mTvExplore.setTextSize(currentMinSizeSp);
                    mTvHelp.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvHelp.setTextSize(currentMaxSizeSp);
                    if(isNewYear){
                        setTabTextColor(4);
                    }else{
                        setTabDefTextColor(4);
                    }

                    mImgDevice.setVisibility(View.INVISIBLE);
                    mImgData.setVisibility(View.INVISIBLE);
                    mImgExplore.setVisibility(View.INVISIBLE);
                    mImgHelp.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(3, false);
                    // Selecting help also refreshes the feedback badge, with the same null check
                    // as in onFragmentVisibleChange.
                    try {
                        UserApi userApi = new UserApi(mActivity);
                        userApi.getReleaseSourceInfo(new OnGuardianListener() {
                            @Override
                            public void OnGetReleaseSourceInfoListener(SourceNaterialInfo sourceNaterialInfo) {
                                if (sourceNaterialInfo != null) {
                                    mImgPointMessage.setVisibility(sourceNaterialInfo.getAnswer_feedback() > 0 ? View.VISIBLE : View.INVISIBLE);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                break;
            case R.id.tv_points:
                // The feedback list needs a logged-in user; an empty id shows a toast and leaves
                // the handler.
                if (TextUtils.isEmpty(getUsrId())) {
                    ToastUtils.showToast("请登录账号后再进行查看");
                    return;
                }
                MyFeedbackActivity.launch(mActivity);
                break;
            case R.id.tv_connectDevice:
                didConnectDevice();
                break;


            // Logs the tap and then opens the customer-service screen through PrinterHelper.
            case R.id.tv_service://在线客服
                EventTracker.getInstance().trackEvent("首页_在线客服");
                PrinterHelper.getInstance().showCustomerService(mActivity);

                break;
            default:
                break;
        }

    }

    /**
     * 连接设备
     */
    private void didConnectDevice() {
        // The whole flow is wrapped so any exception is printed instead of reaching the click,
        // guide-popup or static caller.
        try {
            PrinterHelper.getInstance().updateBluetoothTipsStatus(mActivity, "首页");
            // The machine type alone picks the branch; unmatched types, 15 among them, fall into
            // default.
            int deviceType = AppHelper.getMachineType(mActivity);

            // isFromHome is written before any check, so it is true even when the flow stops at
            // settings, login or a denied permission.
            PreferenceStore.putBoolean(getContext(), "isFromHome", true);

            switch (deviceType) {
                case 2:
                    //判断gps定位是否打开
                    LocationManager locationManager;
                    // Location services must be on for type 2 before a permission request is made.
                    locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
                    //定位服务未开启时跳转到系统设置

                    if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        // With both the network and GPS providers off, the user is sent to the
                        // system location settings and the method returns; either provider on is
                        // enough to continue.
                        showToast("权限被禁止，请打开定位服务");
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        return;
                    }
                    //判断定位权限
                    PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean item) {
                            if (item) {
                                DeviceAll6Activity.launch(getHostActivity(ToolsFragment6.this));
                            }
                        }
                    }, PermissionConstants.LOCATION_PERMISSION);

                    break;
                case 4:
                case 5:
                case 6:
                case 7:

                    //判断蓝牙连接权限
                    PermissionRequester.getInstance().request(mActivity, 7, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean item) {
                            if (item) {
                                DeviceAll6Activity.launch(getHostActivity(ToolsFragment6.this));
                            }
                        }
                    }, PermissionConstants.BLUETOOTH_PERMISSION);

                    break;
                case 8:
                    //判断定位权限
                    PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean item) {
                            if (item) {
                                DeviceAll6Activity.launch(getHostActivity(ToolsFragment6.this));
                            }
                        }
                    }, PermissionConstants.LOCATION_PERMISSION);

                    break;
                default:
                    // Type 15 needs getUsrPhone() to be true and a non-empty user id; otherwise
                    // the login popup is shown and nothing else happens.
                    if (deviceType == 15 && (!getUsrPhone() || getUsrId().isEmpty())) {
                        //未登录蹦窗
                        loginPopup();
                        return;
                    }
                    //判断蓝牙连接权限
                    PermissionRequester.getInstance().request(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean item) {
                            if (item) {
                                // With Bluetooth already on, type 15 clears
                                // KEY_NAME_DEVICE_2_DIALOG and posts EVENT_CONNECT_PC20_DEVICE,
                                // and other types open the device list; with it off, the system
                                // enable dialog is launched instead.
                                if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                    if (deviceType == 15) {
                                        PreferenceStore.putBoolean(getContext(), "KEY_NAME_DEVICE_2_DIALOG", false);
                                        IEventBus.post(new EventBusEntity("EVENT_CONNECT_PC20_DEVICE", false));
                                    } else {
                                        DeviceAll6Activity.launch(getHostActivity(ToolsFragment6.this));
                                    }
                                } else {
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    // Started from the fragment so the result comes back to this
                                    // fragment's onActivityResult under REQUEST_ENABLE_BT, which
                                    // repeats the same split on RESULT_OK.
                                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                }
                            }
                        }
                    });

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry that lets code holding a fragment reference start the connect flow, which is
     * otherwise private.
     */
    public static void callDidConnectDevice(ToolsFragment6 toolsFragment6) {
    toolsFragment6.didConnectDevice();
    }

    /**
     * Returns the activity stored in onCreate; the anonymous callbacks use it as their launch
     * context, so it is null if they run before onCreate.
     */
    public static Main6Activity getHostActivity(ToolsFragment6 toolsFragment6) {
    return toolsFragment6.mActivity;
    }

    @Override
    public void onGetAdvertiseInf(AdvertiseInfo advertiseInfo) {

        // A null info is ignored. Users with an empty id see at most one display per day;
        // logged-in users follow show_times, where 1 means once per ad id and 2 means once per
        // day, and any other value shows nothing.
        try {
            if (advertiseInfo != null) {
                int id = advertiseInfo.getId();

                if (TextUtils.isEmpty(getUsrId())) {
                    long nowTime = advertiseInfo.getNow_time(); //现在时间

                    // A missing timestamp defaults to 0, which is not the same day as the current
                    // time, so the first call can show the ad.
                    long showTime = PreferenceStore.getLong(mActivity, SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(), 0);
                    boolean isSameDay = DateHelper.getInstance().isSameDay(showTime, nowTime, TimeZone.getDefault());
                    Logger2.debug("现在时间：" + nowTime + ",显示时间" + showTime + ",是否是同一天" + isSameDay);

                    //如果不是同一天且有网
                    if (!isSameDay && NetworkUtils.isNetworkConnected(mActivity)) {
                        // The timestamp is written only after a usable bitmap arrives, so a failed
                        // download leaves the ad eligible on the next call; it is stored as
                        // currentTimeMillis / 1000, i.e. seconds.
                        ImageUtil.fetchBitmapWithDiskCache(mActivity, advertiseInfo.getImage_uri(), new OnGetBitmapListener() {
                            @Override
                            public void onGetBitmap(Bitmap bitmap) {
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    //记录当前显示时间(显示之后才保存)
                                    PreferenceStore.putLong(getHostActivity(ToolsFragment6.this), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(), System.currentTimeMillis() / 1000);
                                    //加载图片获得bitmap显示弹窗
                                    callShowAdvertiseDialog(ToolsFragment6.this, advertiseInfo, bitmap);
                                }
                            }
                        });
                    }
                } else {
                    // Per-ad flag keyed by the ad id, true until this ad has been shown once.
                    boolean isFirstShow = PreferenceStore.getBoolean(getContext(), SPKey.SHOW_ADVERTISE_DIALOG.getKey(id), true);

                    Logger2.debug("显示次数" + advertiseInfo.getShow_times());
                    if (advertiseInfo.getShow_times() == 1) {
                        //只显示一次
                        if (isFirstShow && NetworkUtils.isNetworkConnected(getContext())) {

                            //加载图片获得bitmap显示弹窗
                            ImageUtil.fetchBitmapWithDiskCache(getContext(), advertiseInfo.getImage_uri(), new OnGetBitmapListener() {
                                @Override
                                public void onGetBitmap(Bitmap bitmap) {
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        // Here the dialog is shown first and the flag cleared
                                        // afterwards, and only when a usable bitmap arrived.
                                        callShowAdvertiseDialog(ToolsFragment6.this, advertiseInfo, bitmap);
                                        PreferenceStore.putBoolean(getContext(), SPKey.SHOW_ADVERTISE_DIALOG.getKey(id), false);
                                    }
                                }
                            });
                        }
                    } else if (advertiseInfo.getShow_times() == 2) {
                        //登陆后每天显示一次
                        long nowTime = advertiseInfo.getNow_time(); //现在时间

                        // Shares the daily timestamp key with the logged-out path, so a display in
                        // either state counts for that day.
                        long showTime = PreferenceStore.getLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(), 0);
                        boolean isSameDay = DateHelper.getInstance().isSameDay(showTime, nowTime, TimeZone.getDefault());
                        Logger2.debug("现在时间：" + nowTime + ",显示时间" + showTime + ",是否是同一天" + isSameDay);

                        //如果不是同一天且有网
                        if (!isSameDay && NetworkUtils.isNetworkConnected(getContext())) {

                            //加载图片获得bitmap显示弹窗
                            ImageUtil.fetchBitmapWithDiskCache(getContext(), advertiseInfo.getImage_uri(), new OnGetBitmapListener() {
                                @Override
                                public void onGetBitmap(Bitmap bitmap) {
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        //记录当前显示时间(显示之后才保存)
                                        PreferenceStore.putLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(), System.currentTimeMillis() / 1000);
                                        //加载图片获得bitmap显示弹窗
                                        callShowAdvertiseDialog(ToolsFragment6.this, advertiseInfo, bitmap);
                                    }
                                }
                            });

                        }
                    }

                }
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridge used by the bitmap callbacks to reach the private showAdvertiseDialog.
     */
    public static void callShowAdvertiseDialog(ToolsFragment6 toolsFragment6, AdvertiseInfo info, Bitmap bitmap) {
        toolsFragment6.showAdvertiseDialog(info, bitmap);
    }

    /**
     * Created on first use and reused for every later advertisement.
     */
    private AdvertiseDialog mAdvertiseDialog;

    /**
     * 显示广告
     */
    private void showAdvertiseDialog(AdvertiseInfo advertiseInfo, Bitmap bitmap) {
        // New content is loaded into the one dialog each time and show is skipped when it is
        // already visible, so overlapping callbacks replace the image instead of stacking dialogs.
        if (mAdvertiseDialog == null) {
            mAdvertiseDialog = new AdvertiseDialog(getContext());
        }
        mAdvertiseDialog.loadAdvertise(advertiseInfo, bitmap);
        if (!mAdvertiseDialog.isShowing()) {
            mAdvertiseDialog.show();
        }
    }

    @Override
    public void onResume() {
        // Status-bar styling is reapplied on resume as well as on visibility change; any exception
        // from it is printed and ignored.
        super.onResume();
        try {
            ImmersionBar.with(this)
                    .titleBar(mLlToolBar)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.info(ToolsFragment6.class.getName()+"--->"+"onResume");
    }

}
