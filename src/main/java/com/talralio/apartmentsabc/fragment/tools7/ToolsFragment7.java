/*
 * Runs a home screen that shows a family role card, a horizontal strip of device types, a banner
 * carousel, a function pager with one page per device type, and a bottom content pager. It keeps
 * all of these in step with the machine type and the current child id held in PreferenceStore.
 * initView builds the adapters and pagers and initData loads the first data. onRefresh fetches the
 * family detail, and that callback rebuilds the role list and then calls onRefreshAllData to
 * update devices, banners, tabs and polling. Changes from elsewhere in the app arrive as EventBus
 * events in onEvent. A 60-second CountDownTimer polls association applications and shows their
 * popups one at a time, and a Handler polls the WiFi A4 device every 30 seconds.
 */
package com.talralio.apartmentsabc.fragment.tools7;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.tools7.Home7PagerAdapter;
import com.talralio.apartmentsabc.adapter.tools7.HomeActivityCenterAdapter;
import com.talralio.apartmentsabc.adapter.tools7.HomeGameplayAdapter;
import com.talralio.apartmentsabc.adapter.tools7.MultipleTypesAdapter;
import com.talralio.apartmentsabc.adapter.tools7.ToolsDeviceItem7Adapter;
import com.talralio.apartmentsabc.adapter.tools7.ToolsPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.BottomLineView;
import com.talralio.apartmentsabc.views.CustomGuideView;
import com.talralio.apartmentsabc.views.HomeRadarChartView;
import com.talralio.apartmentsabc.views.ScrollingBackgroundView;
import com.talralio.apartmentsabc.views.dialog.AssociateChildAccountPopup;
import com.talralio.apartmentsabc.views.dialog.CupAddApplyDialog;
import com.talralio.apartmentsabc.views.dialog.CustomHomeChildsPopup;
import com.talralio.apartmentsabc.views.main.fragment.C1.CustomView.AppBarLayoutBehavior;
import com.talralio.apartmentsabc.views.main.fragment.C1.popup.NewAccountInviteRewardPopup;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.FamilyApi;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.bean.CommonReqBean;
import com.talralio.common.bean.FamilyDetailBean;
import com.talralio.common.bean.InviteRewardBean;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.hp.HpAiEntity;
import com.talralio.common.bean.pc20.ChildrenFamilyBean;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.tools7.AssociateApplyChildBean;
import com.talralio.common.bean.tools7.AssociateApplyListBean;
import com.talralio.common.bean.tools7.AssociateHasChildInfoBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IVocabularyCardApi;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import unnamed.UserManager;
import unnamed.Logger2;
import unnamed.PreferenceStore;

import www.linwg.org.lib.LCardView;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.utils.AlibcTaokeUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.ShareCodeBean;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.listener.integral.OnGetUserShareCodeListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import java.util.HashMap;
import unnamed.CustomerServiceHelper;
import unnamed.DataHelper;
import unnamed.EventTracker;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.ThreadUtils;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.tools.RecreationCenterActivity;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.HomeAbIndexBean;
import com.talralio.common.bean.integral.RecordGradeBean;
import com.talralio.common.bean.tools7.ActivityCentersBean;
import com.talralio.common.listener.OnCommonListener;
import java.util.Arrays;
import unnamed.ClickUtils;
import unnamed.JsonUtils;
import com.talralio.apartmentsabc.activity.a4.A4WifiConfigActivity;
import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.fragment.tools6.ToolsBoxAiNewFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsHpAiNewFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsMbrushTempFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsPC20BottomFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsUsageRecordsFragment;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.FamilyCouponsBean;
import com.talralio.common.bean.c50.C50SettingIndexBean;
import com.talralio.common.bean.tools7.HighlightBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.cup.OnCupCallbackListener;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.ActivityStack;
import unnamed.DeviceStore;
import unnamed.ToastHelper;
import android.content.DialogInterface;
import android.graphics.Typeface;
import com.talralio.apartmentsabc.fragment.tools6.ToolsA4Fragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsBoxNewFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsEpenFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsHpFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsLearnPhoneFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsMbrushFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsPC20Fragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsStickersFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsWrongFragment;
import com.talralio.apartmentsabc.fragment.tools6.VocabularyCardFragment;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.listener.question.OnGetQuestionBasicListener;
import com.talralio.common.sp.SPKey;
import com.web.library.groups.webviewsdk.core.WebViewSdk;
import java.util.HashSet;
import unnamed.SdkInitHelper;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.common.bean.ScheduleMessageNewBean;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import android.view.animation.DecelerateInterpolator;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.AssociateForbidPopup;
import com.talralio.apartmentsabc.views.dialog.AssociateSuccessPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import unnamed.NetworkUtils;
import unnamed.ToastUtils;
import unnamed.PopupDismissListener;
import unnamed.ViewUtils;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.tools.GamePlayActivity;
import com.talralio.apartmentsabc.activity.tools.RecreationCenterDetailsActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.autolayout.utils.ScreenUtils;
import com.talralio.apartmentsabc.views.dialog.CustomBindParentsTipsPopup;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.talralio.apartmentsabc.activity.mine.GuardianFirstActivity;
import com.talralio.apartmentsabc.views.mine.SettingWrongMechineActivity;
import com.talralio.common.bean.vocabularyCard.GetVocabularyAdvEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.os.Build;
import butterknife.OnClick;
import com.talralio.apartmentsabc.views.dialog.CustomC50CloseHelpPopup;
import com.talralio.apartmentsabc.views.dialog.CustomGain3YearsVipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPhoneDateFilterPopup;
import com.talralio.apartmentsabc.views.main.fragment.C1.popup.SetMoreModelPopup;
import com.talralio.common.listener.OnResultListsner;
import com.lxj.xpopup.interfaces.OnSelectListener;
import unnamed.PopupFactory;

/**
 * Receives device-strip clicks through OnCustomItemClickListener, pull-to-refresh through
 * OnRefreshListener, and the vocabulary basic-info result through IVocabularyCardApi. Anonymous
 * callbacks inside the class reach private state through the static get/set/call helpers declared
 * further down.
 */
public class ToolsFragment7 extends LazyLoadFragment implements OnCustomItemClickListener<ToolsDeviceItemEntity>, OnRefreshListener, IVocabularyCardApi {

    /**
     * Request code for the prompt that asks the user to turn Bluetooth on. didConnectDevice and
     * onActivityResult both write the literal 101 instead of this constant, so changing this value
     * alone does not change what they send or match.
     */
    private static final int REQUEST_ENABLE_BT = 101;

    //TAB
    private static final int TAB_STUDY_MATERIAL = 0;       //学习资料
    /**
     * Tab indices match the page order that initBottomViewPager adds to mModelFragments. The rest
     * of the code passes bare ints to switchBottomFragment and updateBottomTabSelection, so
     * reordering the pages means updating every literal as well.
     */
    private static final int TAB_MATERIAL = 1;
    private static final int TAB_A4_TEMPLATE = 2;          // 模板
    private static final int TAB_WRONG_TEMPLATE = 3;       // 错题本
    private static final int TAB_DAILYSENTENCE = 4;        // 每日一句
    private static final int TAB_MBRUSH_TEMP = 5;
    private static final int TAB_PHONE_USAGE_RECORDS = 6;  // 使用记录
    private static final int TAB_HP_AI_NEW = 7;
    private static final int TAB_BOX_AI_NEW = 8;           // AI盒子
    private static final int TAB_PC20_BOTTOM = 9;

    /**
     * The one-second gate in getBannerData is written as the literal 1000 and does not read this
     * constant.
     */
    private static final long BANNER_REQUEST_MIN_INTERVAL = 1000L; // 1秒最小请求间隔

    // 消息1：刷新设备状态并每30秒重复；消息2：停止刷新
    public static class FragmentHandler extends Handler {
        /**
         * Holds the fragment weakly so that delayed messages still queued on the looper do not
         * keep it alive. handleMessage does nothing once the reference has been cleared.
         */
        public final WeakReference<ToolsFragment7> fragmentRef;

        public FragmentHandler(ToolsFragment7 fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Message 1 polls the WiFi device and then queues itself again 30 seconds later. Message 2
         * removes any queued message 1. If getWifiDeviceStatus throws, the reschedule inside the
         * same try is skipped, so a single exception ends the polling until something sends
         * message 1 again.
         */
        @Override
        public void handleMessage(Message msg) {
            ToolsFragment7 fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    try {
                        fragment.getWifiDeviceStatus();
                        // 30 * 1000L is 30000 ms. initView queues the first poll after 5000 ms, so
                        // polls land at roughly 5 s, 35 s, 65 s and so on after the view is
                        // created.
                        sendEmptyMessageDelayed(1, 30 * 1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Removes a queued poll. It does not stop a poll that is already running on
                    // this handler.
                    removeMessages(1);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * ButterKnife fills these fields in initView through ButterKnife.bind, so any of them read
     * before that call is null.
     */
    @BindView(R.id.img_add_children)
    ImageView mImgAddChildren;
    @BindView(R.id.cv_banner)
    CardView mCvBanner;


    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.blv_indicator)
    BottomLineView mBlvIndicator;
    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.img_vip_or_svip)
    ImageView mImgVipOrSvip;
    @BindView(R.id.tv_grade_id)
    TextView mTvGradeId;
    @BindView(R.id.img_material)
    ImageView mImgMaterial;
    @BindView(R.id.tv_material)
    TextView mTvMaterial;
    @BindView(R.id.img_template)
    ImageView mImgTemplate;
    @BindView(R.id.img_daily_sentence)
    ImageView mImgDailySentence;
    @BindView(R.id.tv_template)
    TextView mTvTemplate;

    @BindView(R.id.tv_daily_sentence)
    TextView mTvDailySentence;//每日一句

    @BindView(R.id.img_study_materials)
    ImageView mImgStudyMaterials;
    @BindView(R.id.tv_study_materials)
    TextView mTvStudyMaterials;
    /**
     * The children-list row that the child guide highlights. showGuide and onGuideItemClick
     * compare views by identity against this field to decide which guide layout and which
     * preference flag to use.
     */
    @BindView(R.id.ll_children_list)
    LinearLayout mLlChildrenList;
    /**
     * The devices-list row that the device guide highlights. Its guide also moves up by 10dp and
     * triggers onGuideConfirm.
     */
    @BindView(R.id.ll_devices_list)
    LinearLayout mLlDevicesList;
    /**
     * A single RecyclerView that switches between the highlight-gameplay grid and the
     * activity-center list. initHighlightGameplay and initActivityCenter each set their own layout
     * manager and adapter on it.
     */
    @BindView(R.id.rv_function_gameplay)
    RecyclerView mRvFunctionGameplay;
    @BindView(R.id.ll_claim_svip)
    LinearLayout mLlClaimSvip;
    @BindView(R.id.tv_claim_vip_tips)
    TextView mTvClaimVipTips;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    /**
     * The AppBarLayout offset listener enables pull-to-refresh, fades the background, and
     * collapses or expands the side cards from this bar's vertical offset.
     */
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;


    @BindView(R.id.ll_common_app_bar)
    LinearLayout mLlCommonAppBar;

    @BindView(R.id.img_2_top)
    ImageView mImg2Top;

    /**
     * The store-TV ad container stays INVISIBLE until the ad image loads, so its layout space is
     * kept while it waits.
     */
    @BindView(R.id.fl_store_tv_show_container)
    FrameLayout mFlStoreTvShowContainer;

    @BindView(R.id.img_close_tv_show)
    ImageView imgCloseTvShow;
    /**
     * The expanded ad card. dealCloseTv and dealShowTv swap it with mLlTvShowDefault, the
     * collapsed tab.
     */
    @BindView(R.id.fl_store_tv_show_select)
    FrameLayout mFlStoreTvShowSelect;     // 智能屏广告显示


    @BindView(R.id.img_store_tv_show)
    ImageView mImgStoreTvShow;

    /**
     * The collapsed ad tab. slideInFromLeft shows it only while isClose is true, unless the caller
     * forces the animation.
     */
    @BindView(R.id.ll_tv_show_default)
    LinearLayout mLlTvShowDefault;
    @BindView(R.id.ll_item_index)
    LinearLayout mLItemIndex;
    @BindView(R.id.img_three_index)
    ImageView imgThreeIndex;
    @BindView(R.id.img_second_index)
    ImageView mImgSecondIndex;



    @BindView(R.id.img_first_index)
    ImageView mImgFirstIndex;
    /**
     * The collapsed customer-service tab. It pairs with mImgPC20Help and mImgClosePC20Help in the
     * same swap as the ad card.
     */
    @BindView(R.id.ll_service_default)
    LinearLayout mLlServiceDefault;
    /**
     * The expanded customer-service icon. When it closes it becomes INVISIBLE rather than GONE, so
     * it keeps its space.
     */
    @BindView(R.id.img_p_c_20_help)
    ImageView mImgPC20Help;
    @BindView(R.id.fl_pager_function)
    FrameLayout mFlPagerFunction;

    @BindView(R.id.img_function)
    ImageView mImgFunction;
    @BindView(R.id.tv_function)
    TextView mTvFunction;
    /**
     * The function pager. User swiping is off, so the page changes only through
     * switchMachineFragment.
     */
    @BindView(R.id.viewPager_function)
    ViewPager2 mViewPagerFunction;
    @BindView(R.id.ll_phone_records)
    LinearLayout mLlPhoneRecords;
    @BindView(R.id.tv_phone_date_filter)
    TextView mTvPhoneDateFilter;

    @BindView(R.id.ll_group_and_report)
    LinearLayout mLlGroupAndReport;
    @BindView(R.id.img_group)
    ImageView mImgGroup;
    /**
     * The PC20 card. Only one of this card, mFlHp, mFlMbrushTemp, mLlPhoneRecords and
     * mLlCommonAppBar is visible at a time, chosen by machine type.
     */
    @BindView(R.id.lcv_p_c_20)
    LCardView mLcvPC20;                 // PC20
    @BindView(R.id.ll_p_c_20)
    LinearLayout mLlPC20;

    @BindView(R.id.img_learning_report)
    ImageView mImgLearningReport;
    @BindView(R.id.img_competency_model_tips)
    ImageView mImgCompetencyModelTips;
    @BindView(R.id.tv_competency_model_tips)
    TextView mTvCompetencyModelTips;
    /**
     * The bottom content pager. Swiping is off, and every page stays alive because the offscreen
     * limit equals the page count.
     */
    @BindView(R.id.viewPager_bottom)
    ViewPager2 mBottomViewPager;
    @BindView(R.id.ll_competency_model)
    LinearLayout mLlCompetencyModel;    // 能力模型
    @BindView(R.id.tvCourseName)
    TextView tvCourseName;
    @BindView(R.id.ll_template)
    LinearLayout mLlTemplate;
    @BindView(R.id.ll_study_materials)
    LinearLayout mLlStudyMaterials;
    @BindView(R.id.tv_hp_grade_filter)
    TextView mTvHpGradeFilter;
    @BindView(R.id.iv_act_type)
    ImageView mIvActType;
    @BindView(R.id.fl_activity_center)
    FrameLayout mFlActivityCenter;
    @BindView(R.id.img_activity_center)
    ImageView mImgActivityCenter;
    @BindView(R.id.tv_activity_center)
    TextView mTvActivityCenter;
    /**
     * The pull-to-refresh layout. It is enabled only while the app bar is fully expanded, at
     * offset 0.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * The background view. Its alpha follows the app bar's collapse progress, going from 1 when
     * expanded to 0 when collapsed.
     */
    @BindView(R.id.img_root_view_bg)
    ScrollingBackgroundView mImgRootViewBg;
    /**
     * The add-device animation. It plays until the user first taps llConnectDevice, which clears a
     * preference flag so it never plays again.
     */
    @BindView(R.id.lav_connect_device)
    LottieAnimationView mLavConnectDevice;

    /**
     * The horizontal device-type strip. Its adapter data comes from
     * PrinterHelper.getAllToolsDevices and is reset on each full refresh.
     */
    @BindView(R.id.rv_devices_type)
    RecyclerView mRvDevicesType;
    @BindView(R.id.fl_mbrush_temp)
    FrameLayout mFlMbrushTemp;

    /**
     * updateStoreTvShowAdType sets this to either the animated bamboo or the static green image,
     * depending on the ad type.
     */
    @BindView(R.id.lav_bamboo)
    LottieAnimationView lavBamboo;
    @BindView(R.id.fl_hp)
    FrameLayout mFlHp;
    @BindView(R.id.tv_highlight_gameplay)
    TextView mTvHighlightGameplay;
    @BindView(R.id.img_highlight_gameplay)
    ImageView mImgHighlightGameplay;
    @BindView(R.id.fl_highlight_gameplay)
    FrameLayout mFlHighlightGameplay;
    /**
     * The radar chart. getAbIndex fills it with real scores or fixed fallback values, and
     * setCurrentChildInfo fills it with sample values on the placeholder card.
     */
    @BindView(R.id.radar_chart)
    HomeRadarChartView mRadarChart;
    @BindView(R.id.tv_power_mode)
    TextView mTvPowerMode;
    @BindView(R.id.img_power_mode_eg)
    ImageView mImgPowerModeEg;

    @BindView(R.id.tv_example)
    TextView mTvExample;
    @BindView(R.id.fl_p_c_20_help)
    FrameLayout mFlPC20Help;
    @BindView(R.id.fl_c_50_help)
    FrameLayout mFlC50Help;
    @BindView(R.id.img_close_p_c_20_help)
    ImageView mImgClosePC20Help;
    @BindView(R.id.ll_distribution_questions)
    LinearLayout mLlDistributionQuestions;
    @BindView(R.id.tv_distribution_questions)
    TextView mTvDistributionQuestions;
    /**
     * The full-screen host for the guide overlay. It is made visible while a guide is showing and
     * cleared when the guide button is tapped.
     */
    @BindView(R.id.view_guide_background)
    FrameLayout mViewGuideBackground;


    /**
     * The function pager adapter with 13 pages. initFunction maps the machine type to a page index
     * in the order that initFunctionViewPager adds them.
     */
    private ToolsPagerAdapter mFunctionPagerAdapter;
    /**
     * The banner adapter. Banner requests replace its data with setDatas, and the click listener
     * set in initListener routes clicks to onBannerClick.
     */
    private MultipleTypesAdapter mBannerAdapter;
    /**
     * The adapter for the bottom pager, built over mModelFragments.
     */
    private Home7PagerAdapter mPagerAdapter;
    /**
     * Created once in setupViewPager. The banner-index click passes it the current mRoleList
     * before showing it.
     */
    private CustomHomeChildsPopup mCustomHomeChildsPopup;//家庭成员弹窗
    /**
     * The last store-TV ad that was fetched. A click reuses it when present and otherwise fetches
     * the ad again.
     */
    private CommonReqBean mStoreTvBean; //智能屏广告
    /**
     * The ad id that reportStoreTvShow sends when the ad image is tapped.
     */
    private int storeTvId;
    /**
     * These become false once the user taps the matching close button. The scroll runnables then
     * stop re-expanding that card, and tapping its collapsed tab sets the flag back to true.
     */
    private boolean showTv = true;
    private boolean showService = true;
    /**
     * Filled from EVENT_PC20_DEVICE_CHILD_INFO. Only its course name is shown.
     */
    private DeviceChildInfoBean.BooksBean booksBean;
    private Main6Activity mActivity;
    /**
     * Updated by the banner's onPageSelected. When the pager settles to idle, applyBannerLoopTime
     * reads it to set that banner's own display time.
     */
    private int mCurrentBannerPosition = 0;
    // time of the last banner request; requests within 1s of it are skipped
    private long mLastBannerRequestTime = 0L;
    /**
     * The role cards, meaning children, the parent, the teacher or the add-child placeholder.
     * getCardData clears and rebuilds this list on every family-detail result, and
     * findNewBoundChild and setCurrentChild search it by child id.
     */
    private List<ToolsHomeCardEntity> mRoleList = new ArrayList<>();
    /**
     * The bottom pager pages, in TAB_* order. The page callback flips setUserVisibleHint on them
     * by index.
     */
    private ArrayList<Fragment> mModelFragments = new ArrayList<>();

    /**
     * Created in initData. getActivityCentersList and getHighlightList also create it if it is
     * null, but getCardData does nothing while it is null.
     */
    private ServerApi mApi;
    private FamilyApi mCupApi;
    private VocabularyCardApi mEWordApi;
    private QuestionApi mQuestionApi;
    /**
     * The time of the last onRefresh that ran. Calls less than 1000 ms after it return without
     * doing anything.
     */
    private long mRefreshTime;
    /**
     * Set by markPendingSwitchToNewChild and cleared in getCardData. While it is true, the next
     * parent family result switches to the child that findNewBoundChild reports.
     */
    private boolean mAutoSwitchNewChild = false;
    /**
     * The family members waiting for the cup-apply dialog. It is rebuilt on each poll result and
     * set to null on logout.
     */
    private List<ChildrenFamilyBean> mPendingCupApplyList; // 待申请杯子的孩子列表

    private ToolsDeviceItem7Adapter mDeviceItemAdapter;
    /**
     * Machine types the user has selected on the strip. Only containsKey(15) is read, by the
     * function pager callback, to flag a first PC20 visit.
     */
    private Map<Integer, Boolean> mDeviceItemMap;
    private HomeGameplayAdapter mGameplayAdapter;
    private GridLayoutManager mGameplayManager;

    /**
     * The C50 date filter index. 0 means today, 1 yesterday and 2 the day before, as shown by the
     * label text that the filter popup sets.
     */
    private int mC50DateFilter;
    private FamilyDetailBean mFamilyDetailBean; //家庭信息
    private HpAiEntity mHpAiEntity;

    private HomeActivityCenterAdapter mActivityCenterAdapter;
    private LinearLayoutManager mActivityCenterManager;
    /**
     * Both visibility flags start from preferences in initView and are replaced by the server's
     * question-basic answer on several paths.
     */
    private boolean mActivityCenterShowStatus = false;
    private boolean mActivityMoreShowStatus;  //更多服务 显示状态
    /**
     * The "show more" footer for the activity-center list, inflated once in initView. It is
     * attached only when the list has items and "more" is enabled.
     */
    private View footerView;
    /**
     * mCloseStableRunnable collapses both side cards while isClose is true and expands them
     * otherwise. dealScrolled posts it 50 ms after an offset change, and it is posted at once when
     * the app bar returns to offset 0.
     */
    private Handler mCloseHandler = new Handler();
    /**
     * The service card expands only if the server did not ask to keep it folded (isShowIn). Each
     * card is touched only while its showService or showTv flag is still true.
     */
    private Runnable mCloseStableRunnable = new Runnable() {
        @Override
        public void run() {
            if (getIsClose(ToolsFragment7.this)) {
                if (getShowService(ToolsFragment7.this)) {
                    closeService(ToolsFragment7.this);
                }
                if (getShowTv(ToolsFragment7.this)) {
                    callDealCloseTv(ToolsFragment7.this);
                }
            } else {
                if (getShowService(ToolsFragment7.this) && !getIsShowIn(ToolsFragment7.this)) {
                    callDealShowService(ToolsFragment7.this);
                }
                if (getShowTv(ToolsFragment7.this)) {
                    callDealShowTv(ToolsFragment7.this);
                }
            }
        }
    };


    /**
     * The child ids known before a bind or create action. findNewBoundChild treats any child id
     * not in this set as new.
     */
    private Set<Long> mPrevChildIds = null;

    /**
     * Created once in initView. onDestroy removes its queued polls.
     */
    private FragmentHandler mWifiHandler;

    /**
     * The latest invite-reward payload. Its bag value of 1 decides whether the reward popup is
     * shown.
     */
    private InviteRewardBean inviteRewardBean;
    private NewAccountInviteRewardPopup inviteRewardPopup;
    /**
     * Tracks whether mMemberStatusTimer is counting, so it is not started twice. onFinish and
     * onApplyPollingCancel set it back to false.
     */
    private	boolean	isMemberStatusRunning = false;
    private CountDownTimer mMemberStatusTimer;

    /**
     * Together with mOffsetStableRunnable, this re-expands the side cards about five seconds after
     * the last scroll offset change.
     */
    private Handler mOffsetHandler = new Handler();
    /**
     * The last app bar offset that was not zero. dealScrolled runs only when a new offset differs
     * from this value.
     */
    private int mLastVerticalOffset = 0;

    /**
     * Unlike mCloseStableRunnable, this does not check isClose, so it always expands whichever
     * cards are still allowed.
     */
    private Runnable mOffsetStableRunnable = new Runnable() {
        @Override
        public void run() {
            if (getShowService(ToolsFragment7.this) && !getIsShowIn(ToolsFragment7.this)) {
                callDealShowService(ToolsFragment7.this);
            }
            if (getShowTv(ToolsFragment7.this)) {
                callDealShowTv(ToolsFragment7.this);
            }
        }
    };


    /**
     * isClose is true while the app bar sits away from offset 0. It is set in dealScrolled and
     * cleared by the offset-0 branch of the listener, and slideInFromLeft checks it before showing
     * either collapsed tab.
     */
    private boolean isClose;
    /**
     * isShowIn is true when the server's index_kefu_show is 0. The service card then stays folded,
     * and tapping its collapsed tab opens customer service directly.
     */
    private boolean isShowIn;

    /**
     * Draws a one-time guide over the target view. The highlight rectangle comes from the target's
     * position on screen, and a layout chosen by the target is added inside CustomGuideView.
     * Tapping the button in that layout calls onGuideItemClick, which records that this guide has
     * been seen.
     */
    private void showGuide(View target) {

        int[] location = {0, 0}; //{left,top}
        // getLocationOnScreen fills {x, y} in screen pixels. The rectangle then spans from there
        // to x + width and y + height, so a 300 by 80 target at (0, 600) gives (0, 600, 300, 680).
        target.getLocationOnScreen(location);

        RectF rectF = new RectF(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());
        ViewGroup guideGroup = new CustomGuideView(mActivity, rectF, 1);

        View view;
        if (target == mLlChildrenList) {
            view = LayoutInflater.from(mActivity).inflate(2131559463, null);
        } else {
            view = LayoutInflater.from(mActivity).inflate(2131559464, null);
        }
        // The button inside the guide layout closes the guide, passing the original target so the
        // handler knows which guide was seen.
        view.findViewById(2131367032).setOnClickListener(clickedView -> onGuideItemClick(target, clickedView));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The devices list moves its guide up by the _10dp dimension. With a rectangle top of 600
        // px and 30 px for 10dp, topMargin is 570.
        int offset = 0;
        if (target == mLlDevicesList) {
            offset = (int) getResources().getDimension(R.dimen._10dp);
        }
        lp.topMargin = (int) rectF.top - offset;
        lp.leftMargin = 0;
        guideGroup.addView(view, lp);

        // Both the activity's root overlay and this fragment's guide host must be visible.
        // onGuideItemClick hides both again.
        mActivity.getRootView().setVisibility(View.VISIBLE);
        mViewGuideBackground.setVisibility(View.VISIBLE);
        mViewGuideBackground.addView(guideGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // For the devices list, onGuideConfirm runs as soon as the guide is attached, without
        // waiting for the user to tap it.
        if (target == mLlDevicesList) {
            mViewGuideBackground.post(this::onGuideConfirm);
        }
    }

    private AssociateApplyListBean mAssociateListInfo;
    /**
     * Static, so it is shared by every instance. While it is true, requestApplyDataConcurrently
     * skips the network call and only restarts the timer, which keeps one popup chain running at a
     * time.
     */
    public static boolean sApplyProcessRunning = false;
    private AssociateChildAccountPopup applyPopup;
    /**
     * The queue of pending child association requests, with the current request at index 0. The
     * popup handlers remove index 0 before moving to the next request.
     */
    private List<AssociateApplyChildBean> mAssociateApplyChildBeans;

    /**
     * Reused across polls: later results only replace its member list. Logout sets it to null so
     * the next dialog is built fresh.
     */
    private CupAddApplyDialog mDeviceApplyDialog;
    /**
     * Set when the user chooses to contact customer service from the forbid popup. onResume clears
     * it and continues the chain.
     */
    public static boolean sWaitCupDialogAfterContactService = false;

    /**
     * Set when EVENT_SHOW_CHILD_GUIDE arrives while another tab is in front.
     * tryShowPendingChildGuide consumes it the next time the fragment becomes visible.
     */
    private boolean mNeedShowChildGuide = false;

    /**
     * The delay value also picks the guide. 1500 or 500 means the devices list and 200 means the
     * children list, and any other value shows nothing. Each guide shows only while its preference
     * flag is still false, and onGuideItemClick sets that flag to true.
     */
    private void showGuide(long delay) {
        try {
            // initData passes 1500 and the EVENT_MAIN_GUIDE_7_CLICK event passes 500. Both lead to
            // the same devices-list guide and differ only in how long they wait.
            if (1500 == delay || 500 == delay) {
                boolean isShownGuideDevicesList = PreferenceStore.getBoolean(mActivity, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_DEVICES_LIST", false);
                if (!isShownGuideDevicesList) {
                    // The app bar is reset after the delay, just before measuring, so that the
                    // target sits at its expanded position when showGuide reads its screen
                    // location.
                    mRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // AppBar 回到完全展开位置
                                AppBarLayoutBehavior behavior = (AppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
                                if (behavior != null) {
                                    behavior.setTopAndBottomOffset(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // 显示引导
                            invokeShowGuide(ToolsFragment7.this, mLlDevicesList);
                        }
                    }, delay);
                }
            } else if (200 == delay) {
                // The children guide has extra conditions: a user id and phone must be present and
                // the logged-in user's role_id must be 2. Without them the flag stays false and
                // the guide can show later.
                boolean isShownGuideChildrenList = PreferenceStore.getBoolean(mActivity, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_CHILDREN_LIST", false);
                if (!isShownGuideChildrenList) {
                    // 检查是否需要显示引导（根据用户状态）
                    if (!getUsrId().isEmpty() && getUsrPhone()) {
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        if (userInfo != null && userInfo.getRole_id() == 2) {
                            // 显示引导
                            mRefreshLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // AppBar 回到完全展开位置
                                        AppBarLayoutBehavior behavior = (AppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
                                        if (behavior != null) {
                                            behavior.setTopAndBottomOffset(0);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    invokeShowGuide(ToolsFragment7.this, mLlChildrenList);
                                }
                            }, delay);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Runs when a device item on the strip is tapped, and also from EVENT_ACTION_CHG_DEVICE_MODEL
     * with isChangedStatus set to false. Only a true value records the type in mDeviceItemMap. The
     * switch itself always happens.
     */
    @Override
    public void onCustomItemClick(boolean isChangedStatus, ToolsDeviceItemEntity deviceItemEntity) {
        // 设备图标
        int machineType = deviceItemEntity.getMachineType();
        if (isChangedStatus) {
            mDeviceItemMap.put(machineType, true);
        }

        // Types that switchMachineView does not list, such as 0, fall to its default branch and
        // are stored as machine type 0.
        switchMachineView(machineType);


    }

    /**
     * The no-argument forms pass false, so slideInFromLeft still respects isClose. The scroll
     * runnables use these forms.
     */
    private void dealCloseService() {
        dealCloseService(false);
    }

    private void dealCloseTv() {
        dealCloseTv(false);
    }

    private void dealShowService() {
        dealShowService(false);
    }

    private void dealShowTv() {
        dealShowTv(false);
    }

    /**
     * Folds the service card. The expanded icons slide out, and 250 ms later the collapsed tab
     * slides in. The delay matches the 250 ms slide-out duration, so the two motions run one after
     * the other. isClickClose forces the tab in even when isClose is false.
     */
    private void dealCloseService(boolean isClickClose) {
        try {
            Logger2.log("animate dealCloseService");
            slideOutToRight(mImgClosePC20Help);
            // INVISIBLE here, not GONE, so the help icon keeps its space. The close button goes
            // GONE.
            slideOutToRight(mImgPC20Help, View.INVISIBLE);
            mLlServiceDefault.postDelayed(() -> callSlideInFromLeft(this, mLlServiceDefault, isClickClose), 250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same fold sequence for the ad card. The expanded card goes GONE and the collapsed tab
     * follows after 250 ms.
     */
    private void dealCloseTv(boolean isClickClose) {
        try {
            Logger2.log("animate dealCloseTv");
            slideOutToRight(mFlStoreTvShowSelect);
            mLlTvShowDefault.postDelayed(() -> callSlideInFromLeft(this, mLlTvShowDefault, isClickClose), 250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reverse of dealCloseService. The collapsed tab slides out and the two expanded icons
     * slide in 250 ms later. slideInFromLeft only checks isClose for the collapsed tabs, so these
     * icons always come in.
     */
    private void dealShowService(boolean isClickClose) {
        try {
            slideOutToRight(mLlServiceDefault);
            mLlServiceDefault.postDelayed(() -> {
                callSlideInFromLeft(this, mImgPC20Help, isClickClose);
                callSlideInFromLeft(this, mImgClosePC20Help, isClickClose);
            }, 250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reverse of dealCloseTv. The collapsed ad tab slides out and the expanded ad card slides
     * back 250 ms later.
     */
    private void dealShowTv(boolean isClickClose) {
        try {
            slideOutToRight(mLlTvShowDefault);
            mFlStoreTvShowSelect.postDelayed(() -> callSlideInFromLeft(this, mFlStoreTvShowSelect, isClickClose), 250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从右侧隐藏控件
     */
    private void slideOutToRight(View view, int visibility) {
        // Slides a view right by its own width while fading it, then sets the final visibility in
        // the end action. The view is left moved and transparent, so slideInFromLeft resets the
        // position and alpha before animating it back. A view that has not been laid out yet has
        // width 0 and only fades.
        try {
            final long ANIMATION_DURATION = 250;
            // A view already at the target visibility is skipped. This stops the close path from
            // animating something that is already hidden.
            if (view.getVisibility() == visibility) return;

            // 计算隐藏所需的平移距离

            view.animate()
                    .translationX(view.getWidth())
                    .alpha(0f)
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(() -> setVisibilityOf(view, visibility))
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Defaults to GONE. Only the service help icon uses INVISIBLE.
     */
    private void slideOutToRight(View view) {
        slideOutToRight(view, View.GONE);
    }


    /**
     * The static accessors and forwarders from here on only read, write or call the named member
     * on the given fragment. Anonymous callbacks use them, and none of them checks for null.
     */
    public static Runnable getCloseStableRunnable(ToolsFragment7 fragment) {
        return fragment.mCloseStableRunnable;
    }

    /**
     * Forwards to shouIndicator. The device-strip scroll listener calls it with 1, 2 or 3 to
     * select one of three dots.
     */
    public static void invokeShouIndicator(ToolsFragment7 fragment, int position) {
        fragment.shouIndicator(position);
    }

    public static int getCurrentBannerPosition(ToolsFragment7 fragment) {
        return fragment.mCurrentBannerPosition;
    }

    public static void invokeShowApplyPopup(ToolsFragment7 fragment, AssociateApplyChildBean applyChild, AssociateHasChildInfoBean childInfo) {
        fragment.showApplyPopup(applyChild, childInfo);
    }

    public static ToolsDeviceItem7Adapter getDeviceItemAdapter(ToolsFragment7 fragment) {
        return fragment.mDeviceItemAdapter;
    }

    public static void invokeShowAssociateForbidPopup(ToolsFragment7 fragment, AssociateApplyChildBean applyChild) {
        fragment.showAssociateForbidPopup(applyChild);
    }

    public static Map<Integer, Boolean> getDeviceItemMap(ToolsFragment7 fragment) {
        return fragment.mDeviceItemMap;
    }

    public static void invokeShowCupApplyDialog(ToolsFragment7 fragment) {
        fragment.showCupApplyDialog();
    }

    public static FamilyDetailBean getFamilyDetailBean(ToolsFragment7 fragment) {
        return fragment.mFamilyDetailBean;
    }

    /**
     * Used by the delayed guide runnables so they reach the private showGuide(View) through the
     * fragment instance.
     */
    public static void invokeShowGuide(ToolsFragment7 fragment, View view) {
        fragment.showGuide(view);
    }

    public static ToolsPagerAdapter getFunctionPagerAdapter(ToolsFragment7 fragment) {
        return fragment.mFunctionPagerAdapter;
    }

    /**
     * 应用轮播时长（单位：毫秒）
     *
     * @param index 轮播位置，越界时使用0
     */
    private void applyBannerLoopTime(int index) {
        // Sets the banner's loop time to the display time of the item at index, then starts it
        // again. An index outside the list falls back to 0. For example, index 5 on a list of
        // three banners uses banner 0. With no data or no adapter it does nothing, which is what
        // happens on the first call from initBanner.
        try {
            if (mBanner != null && mBannerAdapter != null) {
                List<BannerInfo> datas = mBannerAdapter.getDatas();
                if (datas == null || datas.isEmpty()) return;

                if (index < 0 || index >= datas.size()) {
                    index = 0;
                }

                BannerInfo bannerInfo = datas.get(index);
                // A null entry gets 2000 ms. Otherwise getShowTimeMs supplies the value, and the
                // log line prints show_time in seconds next to the loop time in milliseconds.
                long loopTime = bannerInfo == null ? 2000L : bannerInfo.getShowTimeMs();
                mBanner.setLoopTime(loopTime);
                // Calling start after each change makes the new interval apply to the next
                // automatic page turn.
                mBanner.start();
                Logger2.info("banner显示时长: position=" + index + ", show_time=" + (bannerInfo == null ? -1 : bannerInfo.getShow_time()) + "s, loopTime=" + loopTime + "ms");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the current child to childId only if it differs from the stored id. It stores the
     * new id, clears the cached child card, starts a refresh, clears the C50 caches and tells
     * Flutter with action "switch". Passing the id that is already stored does nothing.
     */
    private void changeChild(int childId) {
        long childIdNew = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
        // The int is boxed and then unboxed to long for the comparison. A stored -1 against a new
        // id of 42 counts as a change.
        if (childIdNew != Long.valueOf(childId)) {
            PreferenceStore.putLong(mActivity, "KEY_NAME_CHILD_ID_NEW", childId);
            // Clearing the cached card makes getCardData write a fresh card for the new id: in the
            // parent branch the matching child is written again when childIdCache equals its id.
            PreferenceStore.putObject(mActivity, "KEY_NAME_CHILD_INFO_NEW_7", null);
            // onRefresh is throttled to one run per second, so a switch right after another
            // refresh may not fetch the family detail again.
            onRefresh(mRefreshLayout);
            //切换孩子后清空c50缓存
            PreferenceStore.putString2(getContext(), "KEY_NAME_C50_DEVICES_LIST", "");
            // These two C50 caches belong to the previous child. isMachineConnectedOrBound reads
            // C50IMEI, so clearing it makes type 7 report not connected until it is stored again.
            PreferenceStore.putString2(getContext(), "C50IMEI", "");
            // FlutterBoost carries the event, built from the standard web request parameters plus
            // childId and action.
            HashMap<String, Object> params = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
            params.put("childId", childId);
            params.put("action", "switch");
            FlutterBoost.instance().sendEventToFlutter("operateChildNoticeFlutter", params);
        }
    }

    /**
     * Called on each change to the app bar offset while it is away from 0. It cancels both pending
     * runnables, marks isClose, and collapses the side cards 50 ms later. After a 30 ms hop it
     * queues the re-expand runnable 5000 ms out, so the cards expand again about five seconds
     * after the scrolling stops.
     */
    private void dealScrolled() {
        try {
            mOffsetHandler.removeCallbacks(mOffsetStableRunnable);
            mCloseHandler.removeCallbacks(mCloseStableRunnable);

            // Set before the close runnable is posted, because that runnable reads isClose to
            // decide between collapsing and expanding.
            isClose = true;
            mCloseHandler.postDelayed(mCloseStableRunnable, 50);
            mLlTvShowDefault.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mOffsetHandler.postDelayed(mOffsetStableRunnable, 5000);
                }
            }, 30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告跳转
     *
     * @param JumeType 跳转类型
     * @param JumeURL  跳转内容
     */
    private void dealAdJump(int JumeType, String JumeURL, String activityTitle, int isShare, String taokeTaobaoURL, String taokeTmallURL, String activityId) {
        // Opens an ad or banner target by jump type. Type 1 is an in-app web page with
        // page-specific query parameters. Types 2 and 9 use an external VIEW intent. Types 3 and 5
        // prefer an installed shopping app's link. Type 6 opens a Flutter route, type 7 appends
        // the user's share code, type 12 opens the in-app shop, and type 20 opens customer
        // service. Any other type does nothing, and exceptions are swallowed.
        try {
            // activity页
            if (JumeType == 1) {
                // activity_title starts as the given title. The generic branch below overwrites it
                // with an empty string.
                Intent i = new Intent(mActivity, BaseWebActivity.class);
                i.putExtra("activity_title", activityTitle);
                // For one specific page, the grade parameter comes from the user's class id. When
                // logged in this takes an extra async lookup, and the page opens only if the user
                // info, user_info and user_extend are all non-null. When logged out the grade is
                // fixed at 1.
                if (JumeURL.equals("https://www.vendor.example/ai/winterVacationPlan.html")) {
                    if (!TextUtils.isEmpty(UserManager.getInstance().getLoginToken())) {
                        new UserApi(mActivity).getUserClassInfo(JumeURL, new OnGetUserBaseInfoListener() {
                            @Override
                            public void onGetUserClassIdResult(String originalUrl, UserInfoBean userInfoBean) {
                                if (userInfoBean != null && userInfoBean.getUser_info() != null && userInfoBean.getUser_info().getUser_extend() != null) {
                                    // For example, a class id of 3 produces the original URL plus
                                    // "?isAPP=true&grade=3".
                                    String url = originalUrl + "?" + "isAPP=true" + "&" + "grade=" + userInfoBean.getUser_info().getUser_extend().getClass_id();
                                    i.putExtra("title_form_url", true);
                                    i.putExtra("web_url", url);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                }
                            }
                        });
                    } else {
                        // The logged-out fallback always uses grade 1.
                        String url = JumeURL + "?" + "isAPP=true" + "&" + "grade=" + 1;
                        i.putExtra("title_form_url", true);
                        i.putExtra("web_url", url);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                } else {
                    String webUrl = JumeURL;
                    // One exact page URL gets "?isAPP=true" and takes its title from the page. The
                    // next two prefix checks add code, version and isAPP, and choose '?' or '&' by
                    // whether the URL already has a query.
                    if (JumeURL.equals("https://www.vendor.example/ai/schoolOpens.html")) {
                        webUrl += "?isAPP=true";
                        i.putExtra("title_form_url", true);
                    } else if (JumeURL.startsWith("https://www.vendor.example/ai/schoolOpens3") || JumeURL.startsWith("https://www.vendor.example/ai/schoolOpens4")) {
                        // For example, "...?a=1" gets "&code=…&version=7.1.6&isAPP=true", while a
                        // URL without '?' gets the same string starting with '?'.
                        boolean isFirst = !JumeURL.contains("?");
                        webUrl += (isFirst ? "?" : "&") + "code=" + UserManager.getInstance().getCode() + "&version=" + "7.1.6" + "&isAPP=true";
                        i.putExtra("title_form_url", true);
                        i.putExtra("SHOW_SHARE", false);
                    } else if (JumeURL.startsWith("https://www.vendor.example/ai/schoolOpens5")) {
                        // This prefix is handled the same way as the one above, except that
                        // SHOW_SHARE is true here.
                        boolean isFirst = !JumeURL.contains("?");
                        webUrl += (isFirst ? "?" : "&") + "code=" + UserManager.getInstance().getCode() + "&version=" + "7.1.6" + "&isAPP=true";
                        i.putExtra("title_form_url", true);
                        i.putExtra("SHOW_SHARE", true);
                    } else {
                        // Only machine type 17 passes isShare through as SHOW_SHARE. For the other
                        // types the extra is not set, and the web activity's own default applies.
                        if (AppHelper.getMachineType(mActivity) == 17) {
                            i.putExtra("SHOW_SHARE", isShare == 1);
                        }
                        i.putExtra("activity_title", "");
                    }
                    i.putExtra("web_url", webUrl);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            }
            // web页面、mall页
            else if (JumeType == 2 || JumeType == 9) {
                // Types 2 and 9 hand the URL to whatever app handles VIEW for it. startActivity
                // throws if none does, and the outer catch swallows that.
                Uri uri = Uri.parse(JumeURL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            // 淘宝、天猫商品
            else if (JumeType == 3) {
                // Type 3 order: the first shopping app's link if its package is installed,
                // otherwise the second app's link if that package is installed, otherwise JumeURL.
                // The second app's link is also passed as the fallback argument either way.
                String url = "";
                boolean isTaobao = AppHelper.isPackageInstalled(mActivity, "com.taobao.taobao");
                boolean isTianmao = AppHelper.isPackageInstalledByList(mActivity, "com.tmall.wireless");
                if (isTaobao) {
                    url = taokeTaobaoURL;
                } else if (isTianmao) {
                    url = taokeTmallURL;
                }

                if (TextUtils.isEmpty(url)) {
                    url = JumeURL;
                }

                AlibcTaokeUtils.getInstance().openUrl(mActivity, url, taokeTmallURL, activityId);
            }
            else if (JumeType == 5) {
                // The same selection as type 3, except the second install check calls
                // isPackageInstalled instead of isPackageInstalledByList.
                String url = "";
                boolean isTaobao = AppHelper.isPackageInstalled(mActivity, "com.taobao.taobao");
                boolean isTianmao = AppHelper.isPackageInstalled(mActivity, "com.tmall.wireless");
                if (isTaobao) {
                    url = taokeTaobaoURL;
                } else if (isTianmao) {
                    url = taokeTmallURL;
                }

                if (TextUtils.isEmpty(url)) {
                    url = JumeURL;
                }

                AlibcTaokeUtils.getInstance().openUrl(mActivity, url, taokeTmallURL, activityId);
            }
            // 跳转flutter页面
            else if (JumeType == 6) {
                try {
                    if (!TextUtils.isEmpty(UserManager.getInstance().getLoginToken())) {
                        if (!TextUtils.isEmpty(JumeURL) && JumeURL.contains("http://flutter")) {
                            HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                            String[] split = JumeURL.split("=");
                            if (split.length >= 2) {
                                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                        //参数
                                        .arguments(params)
                                        //这里对应打开flutter页面的路由.
                                        .pageName(split[1])
                                        .opaque(false)
                                        .build();
                                FlutterBoost.instance().open(options);
                            }
                        }
                    } else {
                        IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGIN", JumeURL, false));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 带用户分享码打开链接
            else if (JumeType == 7) {
                // Type 7 fetches the user's share code and then adds it as k. A logged-out user
                // gets the login popup instead.
                if (!TextUtils.isEmpty(UserManager.getInstance().getLoginToken())) {
                    mApi.getUserCode(new OnGetUserShareCodeListener() {
                        @Override
                        public void OnGetUserShareCodeStatus(ShareCodeBean shareCodeBean) {
                            String url = JumeURL;
                            // The separator depends on whether the URL already has a query:
                            // "a?x=1" becomes "a?x=1&k=…" and "a" becomes "a?k=…".
                            if (url.contains("?")) {
                                url += "&k=" + shareCodeBean.getK();
                            } else {
                                url += "?k=" + shareCodeBean.getK();
                            }
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });
                } else {
                    loginPopup();
                }
            }
            // 有赞商城
            else if (JumeType == 12) {
                // Type 12 opens the in-app shop, and an empty URL gives a "link expired" toast.
                if (!TextUtils.isEmpty(JumeURL)) {
                    YouZanShopActivity.newInstance(mActivity, JumeURL, "");
                } else {
                    showToast("链接失效啦!");
                }
            }
            // 在线客服
            else if (JumeType == 20) {
                // Type 20 records an analytics event and opens the customer-service helper.
                EventTracker.getInstance().track("首页_轮播图_在线客服");
                CustomerServiceHelper.getInstance().open(mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the connect-device flow for the stored machine type. It asks for the permissions that
     * type needs and opens DeviceAll6Activity once they are granted. Nothing happens if permission
     * is denied.
     */
    private void didConnectDevice() {
        PrinterHelper.getInstance().setConnectSource(mActivity, "首页");
        // isFromHome is set before any permission prompt, so it stays set even if the user denies.
        int machineType = AppHelper.getMachineType(mActivity);
        PreferenceStore.putBoolean(mActivity, "isFromHome", true);
        Logger2.debug("didConnectDevice tools7 machineType:" + machineType);
        switch (machineType) {
            case 2: {
                // Type 2 needs a location provider to be on. If neither the network nor the GPS
                // provider is enabled, it shows a toast, opens the location settings and stops.
                LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showToast("权限被禁止，请打开定位服务");
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    return;
                }
                PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean granted) {
                        if (granted) {
                            DeviceAll6Activity.launch(getMainActivity(ToolsFragment7.this));
                        }
                    }
                }, PermissionConstants.LOCATION_PERMISSIONS);
                break;
            }
            // Types 4 to 7 use request code 7 with the device permission set. Types 2 and 8 use
            // code 0 with the location set.
            case 4:
            case 5:
            case 6:
            case 7:
                PermissionRequester.getInstance().request(mActivity, 7, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean granted) {
                        if (granted) {
                            DeviceAll6Activity.launch(getMainActivity(ToolsFragment7.this));
                        }
                    }
                }, PermissionConstants.DEVICE_PERMISSIONS);
                break;
            case 8:
                PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean granted) {
                        if (granted) {
                            DeviceAll6Activity.launch(getMainActivity(ToolsFragment7.this));
                        }
                    }
                }, PermissionConstants.LOCATION_PERMISSIONS);
                break;
            default:
                // Type 15 needs a phone and a user id before anything is requested. Without them
                // it shows the login popup.
                if (machineType == 15 && (!getUsrPhone() || getUsrId().isEmpty())) {
                    loginPopup();
                    return;
                }
                // All other types use code 9 with no explicit permission array. After a grant,
                // Bluetooth must be on before the device list opens.
                PermissionRequester.getInstance().request(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean granted) {
                        if (granted) {
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                DeviceAll6Activity.launch(getMainActivity(ToolsFragment7.this));
                            } else {
                                // 蓝牙未开启时请求打开蓝牙
                                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                // 101 matches REQUEST_ENABLE_BT. onActivityResult continues the
                                // flow when the user turns Bluetooth on.
                                startActivityForResult(intent, 101);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Scrolls the device strip toward the item for machineType after delayMs, then redraws the
     * adapter. In common model, which is the default, the target position stays 0, so the strip
     * always scrolls to the start.
     */
    private void doDeviceIndexMove(int machineType, long delayMs) {
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Assumes the strip uses a LinearLayoutManager, which initView sets.
                int findLastVisibleItemPosition = ((LinearLayoutManager) mRvDevicesType.getLayoutManager()).findLastVisibleItemPosition();
                Logger2.info("findLastVisibleItemPosition = " + findLastVisibleItemPosition);
                // Where DataHelper reports the item's position within the adapter data. The
                // branches below treat that value as a position.
                int devicePosition = DataHelper.getInstance().getDevicePosition(machineType, getDeviceItemAdapter(ToolsFragment7.this).getData());
                Logger2.info("mDevicePosition = " + devicePosition);
                int scrollPosition = 0;
                // An item at or before the last visible slot keeps its position, except that
                // positions 1 to 4 become 0 and show the list start.
                if (devicePosition <= findLastVisibleItemPosition) {
                    if (devicePosition == 1 || devicePosition == 2 || devicePosition == 3 || devicePosition == 4) {
                        devicePosition = 0;
                    }
                } else if (getDeviceItemAdapter(ToolsFragment7.this).getData().size() >= findLastVisibleItemPosition + devicePosition) {
                    // A farther item moves one step past itself, so it is not left at the edge.
                    // For example, lastVisible 4, position 7 and size 12 give 12 >= 11, so the
                    // target is 8.
                    devicePosition++;
                } else {
                    // Otherwise the target is the last item. With lastVisible 4, position 7 and
                    // size 10, 10 < 11, so the target is 9.
                    devicePosition = getDeviceItemAdapter(ToolsFragment7.this).getData().size() - 1;
                }
                Logger2.info("scollPosition = " + devicePosition);
                // 通用模式下始终滚动到开头
                if (!PreferenceStore.getBoolean(getMainActivity(ToolsFragment7.this), "ILEADTEK_COMMON_MODEL", true)) {
                    // The computed position is used only outside common model.
                    // ILEADTEK_COMMON_MODEL defaults to true, so an unset flag behaves as common
                    // model.
                    scrollPosition = devicePosition;
                }
                // No scroll happens with an empty adapter. smoothScrollToPosition runs on a post
                // so that it happens after any pending layout.
                if (mRvDevicesType.getAdapter() != null && mRvDevicesType.getAdapter().getItemCount() > 0) {
                    int finalScollPosition = scrollPosition;
                    mRvDevicesType.post(new Runnable() {
                        @Override
                        public void run() {
                            mRvDevicesType.smoothScrollToPosition(finalScollPosition);
                            getDeviceItemAdapter(ToolsFragment7.this).notifyDataSetChanged();
                        }
                    });
                }
            }
        }, delayMs);
    }


    /**
     * isFirstInit reaches slideInFromLeft as importantUpdate. A true value bypasses the isClose
     * check on the collapsed tabs.
     */
    public static void callSlideInFromLeft(ToolsFragment7 fragment, View view, boolean isFirstInit) {
        fragment.slideInFromLeft(view, isFirstInit);
    }

    public static HomeGameplayAdapter getGameplayAdapter(ToolsFragment7 fragment) {
        return fragment.mGameplayAdapter;
    }

    public static void callUpdateStoreTvShowAdType(ToolsFragment7 fragment, CommonReqBean bean) {
        fragment.updateStoreTvShowAdType(bean);
    }

    public static int getLastVerticalOffset(ToolsFragment7 fragment) {
        return fragment.mLastVerticalOffset;
    }

    public static ArrayList getModelFragments(ToolsFragment7 fragment) {
        return fragment.mModelFragments;
    }

    public static Handler getOffsetHandler(ToolsFragment7 fragment) {
        return fragment.mOffsetHandler;
    }

    public static Runnable getOffsetStableRunnable(ToolsFragment7 fragment) {
        return fragment.mOffsetStableRunnable;
    }

    public static List getPendingCupApplyList(ToolsFragment7 fragment) {
        return fragment.mPendingCupApplyList;
    }

    public static List getRoleList(ToolsFragment7 fragment) {
        return fragment.mRoleList;
    }

    public static FragmentHandler getWifiHandler(ToolsFragment7 fragment) {
        return fragment.mWifiHandler;
    }

    public static boolean getShowService(ToolsFragment7 fragment) {
        return fragment.showService;
    }

    public static Main6Activity getMainActivity(ToolsFragment7 fragment) {
        return fragment.mActivity;
    }

    public static HomeActivityCenterAdapter getActivityCenterAdapter(ToolsFragment7 fragment) {
        return fragment.mActivityCenterAdapter;
    }

    public static boolean isActivityCenterShowing(ToolsFragment7 fragment) {
        return fragment.mActivityCenterShowStatus;
    }

    public static boolean isActivityMoreShowing(ToolsFragment7 fragment) {
        return fragment.mActivityMoreShowStatus;
    }

    public static boolean getShowTv(ToolsFragment7 fragment) {
        return fragment.showTv;
    }

    public static void setIsClose(ToolsFragment7 fragment, boolean isClose) {
        fragment.isClose = isClose;
    }

    public static void setMemberStatusRunning(ToolsFragment7 fragment, boolean isMemberStatusRunning) {
        fragment.isMemberStatusRunning = isMemberStatusRunning;
    }

    public static void setIsShowIn(ToolsFragment7 fragment, boolean isShowIn) {
        fragment.isShowIn = isShowIn;
    }

    public static void setActivityCenterShowStatus(ToolsFragment7 fragment, boolean activityCenterShowStatus) {
        fragment.mActivityCenterShowStatus = activityCenterShowStatus;
    }

    public static void setActivityMoreShowStatus(ToolsFragment7 fragment, boolean activityMoreShowStatus) {
        fragment.mActivityMoreShowStatus = activityMoreShowStatus;
    }

    public static void setAssociateApplyChildBeans(ToolsFragment7 fragment, List associateApplyChildBeans) {
        fragment.mAssociateApplyChildBeans = associateApplyChildBeans;
    }

    public static void setAssociateListInfo(ToolsFragment7 fragment, AssociateApplyListBean associateListInfo) {
        fragment.mAssociateListInfo = associateListInfo;
    }

    public static void setAutoSwitchNewChild(ToolsFragment7 fragment, boolean autoSwitchNewChild) {
        fragment.mAutoSwitchNewChild = autoSwitchNewChild;
    }

    public static void setC50DateFilter(ToolsFragment7 fragment, int c50DateFilter) {
        fragment.mC50DateFilter = c50DateFilter;
    }

    public static void setCurrentBannerPosition(ToolsFragment7 fragment, int currentBannerPosition) {
        fragment.mCurrentBannerPosition = currentBannerPosition;
    }

    public static void setFamilyDetailBean(ToolsFragment7 fragment, FamilyDetailBean familyDetailBean) {
        fragment.mFamilyDetailBean = familyDetailBean;
    }

    public static void setLastVerticalOffset(ToolsFragment7 fragment, int lastVerticalOffset) {
        fragment.mLastVerticalOffset = lastVerticalOffset;
    }

    public static void setPendingCupApplyList(ToolsFragment7 fragment, List pendingCupApplyList) {
        fragment.mPendingCupApplyList = pendingCupApplyList;
    }

    public static void setStoreTvBean(ToolsFragment7 fragment, CommonReqBean storeTvBean) {
        fragment.mStoreTvBean = storeTvBean;
    }

    public static void setStoreTvId(ToolsFragment7 fragment, int storeTvId) {
        fragment.storeTvId = storeTvId;
    }

    public static void callApplyBannerLoopTime(ToolsFragment7 fragment, int index) {
        fragment.applyBannerLoopTime(index);
    }

    /**
     * Returns the newest child card that was not in mPrevChildIds, choosing the largest child id.
     * Only parent-owned child cards qualify: parent role 2, role 1 and child id above 0. For
     * example, with a previous set {5, 7} and cards 5, 7, 9 and 8, it returns 9. With no previous
     * set every child qualifies. If none is new, it returns null.
     */
    private ToolsHomeCardEntity findNewBoundChild() {
        try {
            Set<Long> prevIds = mPrevChildIds;
            ToolsHomeCardEntity newChild = null;
            for (ToolsHomeCardEntity c : mRoleList) {
                // This filter skips the parent card (role 2) and the add-child placeholder (child
                // id 0 or less).
                if (c.getParent_role_id() == 2 && c.getRole_id() == 1 && c.getChild_id() > 0) {
                    if (prevIds != null && prevIds.contains(c.getChild_id())) {
                        continue; // existing child
                    }
                    if (newChild == null || c.getChild_id() > newChild.getChild_id()) {
                        newChild = c;
                    }
                }
            }
            return newChild;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void callChangeChild(ToolsFragment7 fragment, int position) {
        fragment.changeChild(position);
    }

    /**
     * Requests ability scores for the stored child and writes them onto that child's role card. It
     * then draws the radar chart and calls disLoading on every path, including after an exception.
     */
    private void getAbIndex() {
        long child_id =
                PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);

        // The request uses the id stored now. The callback below reads the stored id again, so a
        // switch that happens while the request is in flight puts the scores on the newer child's
        // card.
        mApi.getHomeAbIndex(child_id, new OnCommonListener() {
            @Override
            public void onHomeAbIndexCallback(HomeAbIndexBean bean, String des) {
                try {
                    long current_id = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                    ToolsHomeCardEntity oldBean = null;
                    // Finds the first card whose child id matches. Placeholders with grade -2 are
                    // skipped by the check below.
                    for (ToolsHomeCardEntity b : (List<ToolsHomeCardEntity>) ToolsFragment7.getRoleList(ToolsFragment7.this)){
                        if (b.getChild_id() == current_id) {
                            oldBean = b;
                            break;
                        }
                    }

                    // A grade of -2 marks the add-child placeholder, which has no scores to show.
                    if (oldBean != null && oldBean.getGrade_id() != -2) {// 非添加孩子
                        oldBean.setAb_score_0_num(bean.getAb_score_0_num());

                        List<String> type = new ArrayList<>();
                        List<String> data = new ArrayList<>();
                        // A fixed base series of six values that every child's chart uses. setData
                        // pairs it with the server's type and score lists by position.
                        List<String> my_base2 = Arrays.asList("20", "20", "25", "20", "25", "25");
                        for (HomeAbIndexBean.Ab_detail a : bean.getAb_detail()) {
                            type.add(a.getType_name());
                            data.add(String .valueOf(a.getScore()));
                        }
                        oldBean.setAb(type);
                        oldBean.setMy(data);
                        oldBean.setMy_base2(my_base2);

                        // Fewer than three zero scores shows the real data with mode 1. Three or
                        // more shows fixed sample values with mode 0 and the power-mode text. For
                        // example, 2 zero scores draw the child's chart and 3 draw the sample.
                        if (oldBean.getAb_score_0_num() < 3) {
                            mImgPowerModeEg.setVisibility(View.GONE);
                            mTvPowerMode.setVisibility(View.GONE);
                            mRadarChart.setVisibility(View.VISIBLE);
                            mRadarChart.setData(1, oldBean.getAb(), oldBean.getMy(), oldBean.getMy_base2());
                        } else {
                            mImgPowerModeEg.setVisibility(View.GONE);
                            mTvPowerMode.setVisibility(View.VISIBLE);
                            mRadarChart.setVisibility(View.VISIBLE);

                            List<String> type8 = Arrays.asList("坚持力", "执行力", "学习力", "分享", "求知力", "解题力");
                            List<String> data8 = Arrays.asList("1000", "1000", "1000", "1000", "1000", "1000");
                            List<String> my_base8 = Arrays.asList("1250", "1250", "1250", "1250", "1250", "1250");
                            mRadarChart.setData(0, type8, data8, my_base8);
                        }
                    }
                    // disLoading runs here and in the catch, so the loading state ends even when
                    // drawing fails.
                    disLoading();
                } catch (Exception e) {
                    disLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the activity-center list into its adapter. It adds or removes the "show more" footer
     * and sets an empty view once.
     */
    private void getActivityCentersList() {
        if (mApi == null) {
            mApi = new ServerApi(mActivity);
        }
        mApi.getActivityCenters(3, new OnCommonListener() {
            @Override
            public void onActivityCentersListCallback(List<ActivityCentersBean> dataList, String des) {
                try {
                    // The data is set first, so the footer and empty view checks below see the new
                    // list.
                    ToolsFragment7.getActivityCenterAdapter(ToolsFragment7.this).setList(dataList);
                    // An empty list removes any footer. A non-empty list adds the footer only if
                    // none is attached and the server allowed "more".
                    if (dataList == null || dataList.isEmpty()) {
                        if (ToolsFragment7.getActivityCenterAdapter(ToolsFragment7.this).getFooterLayoutCount() != 0) {
                            ToolsFragment7.getActivityCenterAdapter(ToolsFragment7.this).removeAllFooterView();
                        }
                    } else {
                        if (ToolsFragment7.getActivityCenterAdapter(ToolsFragment7.this).getFooterLayoutCount() == 0
                                && ToolsFragment7.isActivityMoreShowing(ToolsFragment7.this)) {
                            ToolsFragment7.getActivityCenterAdapter(ToolsFragment7.this)
                                    .setFooterView(ToolsFragment7.getFooterView(ToolsFragment7.this));
                        }
                    }

                    // The empty view is created only if none exists yet, so repeated empty results
                    // do not inflate it again. Its image opens the activity center.
                    if ((dataList == null || dataList.isEmpty())
                            && !ToolsFragment7.getActivityCenterAdapter(ToolsFragment7.this).hasEmptyView()) {
                        View mEmptyView = LayoutInflater.from(ToolsFragment7.getMainActivity(ToolsFragment7.this))
                                .inflate(R.layout.empty_text, null);
                        mEmptyView.findViewById(R.id.img_luxuryActivities).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtils.isFastClick(v)) return;
                                RecreationCenterActivity.launcher(ToolsFragment7.getMainActivity(ToolsFragment7.this));
                            }
                        });
                        ToolsFragment7.getActivityCenterAdapter(ToolsFragment7.this).setEmptyView(mEmptyView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Picks the banner request from whether the current machine type counts as connected or bound.
     * It drops calls that come less than 1000 ms after the last call it accepted.
     */
    private void getBannerData() {
        long now = System.currentTimeMillis();
        // For example, a call accepted at 10000 ms drops a call at 10400 (400 < 1000) and accepts
        // one at 11000 (1000 is not < 1000). switchMachineView sets the stamp to 0 so its own call
        // always passes.
        if (now - mLastBannerRequestTime < 1000) {
            Logger2.log("getBannerData skipped: too frequent, interval=" + (now - mLastBannerRequestTime) + "ms");
            return;
        }
        // The stamp is updated before the request is sent, so a request that fails still blocks
        // calls for one second.
        mLastBannerRequestTime = now;
        int machineType = AppHelper.getMachineType(mActivity);
        boolean isConnected = isMachineConnectedOrBound(machineType);
        Logger2.log("getBannerData: machineType=" + machineType + ", isConnected=" + isConnected);

        // A connected device gets banners for its own machine. Otherwise the default banners for
        // an unconnected device are shown.
        if (isConnected) {
            getHomeSingleMachineBannersRequest(machineType);
        } else {
            getHomeUnconnectedBannersRequest(machineType);
        }
    }

    /**
     * Fetches the family detail and rebuilds mRoleList for the user's role. It stores the current
     * child's id, card and grade record, then updates the header. Whatever happens, the finally
     * block then loads ability scores and runs onRefreshAllData. Before initData creates mApi this
     * method does nothing.
     */
    private void getCardData() {
        if (mApi != null) {
            mApi.getFamilyDetail(new OnCommonListener() {
                @Override
                public void onFamilyDetailCallback(boolean noEmpty, FamilyDetailBean bean, String desc) {
                    try {
                        // The role list is cleared before the role check, so a failed or empty
                        // result still leaves only the placeholder card.
                        ToolsFragment7.setFamilyDetailBean(ToolsFragment7.this, bean);
                        // 家庭卡片
                        ToolsFragment7.getRoleList(ToolsFragment7.this).clear();

                        // Both flags must hold. A non-null bean with noEmpty set to false goes to
                        // the logged-out branch.
                        if (noEmpty && bean != null) {
                            mImgAddChildren.setVisibility(View.GONE);

                            int role_id = bean.getRole_id();

                            // role_id 1 is a student account: one card that is always made
                            // current.
                            if (role_id == 1) {
                                // 角色为学生
                                mImgLearningReport.setVisibility(View.VISIBLE);
                                ToolsHomeCardEntity student = new ToolsHomeCardEntity();
                                student.setName(bean.getScreen_name());
                                student.setImg_url(bean.getUser_avatar());
                                student.setParent_role_id(1);
                                student.setRole_id(1);
                                student.setGrade_id(bean.getGrade_id());
                                student.setClass_id(bean.getClass_id());
                                student.setPhone(bean.getPhone());
                                student.setSchool(bean.getSchool());
                                long child_id = bean.getChild_id();
                                student.setChild_id(child_id);
                                student.setNote_num(bean.getNote_num());
                                student.setSemester(bean.getClass_version());
                                student.setIs_vip(bean.getIs_vip());
                                student.setIs_super_vip(bean.getIs_super_vip());

                                // Three keys always change together: the child id, the card object
                                // and the grade record. Other code reads each of them separately,
                                // so changing one without the others leaves them out of step.
                                PreferenceStore.putLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", child_id);
                                PreferenceStore.putObject(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7", student);
                                PreferenceStore.saveObject(ToolsFragment7.getMainActivity(ToolsFragment7.this),
                                        "KEY_CACHE_GRADE_INFO",
                                        new RecordGradeBean(student.getGrade_id(),
                                                student.getClass_id()));

                                ToolsFragment7.getRoleList(ToolsFragment7.this).add(student);
                                ToolsFragment7.callSetCurrentChildInfo(ToolsFragment7.this, student);// 自己个人的信息
                            } else if (role_id == 2) {
                                // 角色为家长
                                mImgLearningReport.setVisibility(View.VISIBLE);
                                // role_id 2 is a parent: one card per child, then the parent's own
                                // card, then an add-child placeholder when there is room.
                                List<FamilyDetailBean.Childrens> childrens = bean.getChildrens();
                                // A snapshot read before the loop. The id and parent checks below
                                // compare against this value, even though the loop writes the key.
                                long childIdCache = PreferenceStore.getLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", -1L);

                                Logger2.log("childIdCache = " + childIdCache);

                                if (childrens != null && !childrens.isEmpty()) {
                                    int index = 0;
                                    for (FamilyDetailBean.Childrens v : childrens) {
                                        ToolsHomeCardEntity student = new ToolsHomeCardEntity();
                                        student.setName(v.getScreen_name());
                                        student.setImg_url(v.getUser_avatar());
                                        student.setParent_role_id(2);
                                        student.setRole_id(1);
                                        student.setGrade_id(v.getGrade_id());
                                        student.setClass_id(v.getClass_id());
                                        student.setPhone(bean.getPhone());
                                        student.setSchool(bean.getSchool());
                                        student.setId(v.getId());
                                        long child_id = v.getChild_id();
                                        student.setChild_id(child_id);
                                        student.setNote_num(v.getNote_num());
                                        student.setSemester(v.getSemester());
                                        student.setIs_vip(bean.getIs_vip());
                                        student.setIs_super_vip(bean.getIs_super_vip());

                                        ToolsFragment7.getRoleList(ToolsFragment7.this).add(student);

                                        // With no cached id, 0 or below, the first child becomes
                                        // current. A cached id that matches a child writes that
                                        // child's fresh data. A cached id that matches no child
                                        // writes nothing here and may match the parent's id below.
                                        if (childIdCache <= 0 && index == 0) {
                                            PreferenceStore.putLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", child_id);
                                            PreferenceStore.putObject(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7", student);
                                            PreferenceStore.saveObject(ToolsFragment7.getMainActivity(ToolsFragment7.this),
                                                    "KEY_CACHE_GRADE_INFO",
                                                    new RecordGradeBean(student.getGrade_id(),
                                                            student.getClass_id()
                                                    ));
                                        } else if (childIdCache == child_id) {
                                            PreferenceStore.putObject(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7", student);
                                            PreferenceStore.putLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", child_id);
                                            PreferenceStore.saveObject(ToolsFragment7.getMainActivity(ToolsFragment7.this),
                                                    "KEY_CACHE_GRADE_INFO",
                                                    new RecordGradeBean(student.getGrade_id(),
                                                            student.getClass_id()));
                                        }
                                        index++;
                                    }
                                }

                                // 重新整理后自动切换到新绑定的孩子
                                if (ToolsFragment7.isAutoSwitchNewChild(ToolsFragment7.this)) {
                                    // The flag is cleared before the search, so a later refresh
                                    // does not switch again.
                                    ToolsFragment7.setAutoSwitchNewChild(ToolsFragment7.this, false);
                                    // After a bind, the new child overrides whichever child the
                                    // loop above chose.
                                    ToolsHomeCardEntity newChild = ToolsFragment7.callFindNewBoundChild(ToolsFragment7.this);
                                    if (newChild != null) {
                                        PreferenceStore.putLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", newChild.getChild_id());
                                        PreferenceStore.putObject(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7", newChild);
                                        PreferenceStore.saveObject(ToolsFragment7.getMainActivity(ToolsFragment7.this),
                                                "KEY_CACHE_GRADE_INFO",
                                                new RecordGradeBean(newChild.getGrade_id(), newChild.getClass_id()));
                                    }
                                }

                                // Written before the parent card is added, so it counts only the
                                // child cards.
                                PreferenceStore.putInt(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_COUNT",
                                        ToolsFragment7.getRoleList(ToolsFragment7.this).size());
                                ToolsHomeCardEntity parent = new ToolsHomeCardEntity();
                                parent.setName(bean.getScreen_name());
                                parent.setImg_url(bean.getUser_avatar());
                                parent.setParent_role_id(2);
                                parent.setRole_id(2);
                                parent.setGrade_id(bean.getGrade_id());
                                parent.setClass_id(bean.getClass_id());
                                parent.setPhone(bean.getPhone());
                                parent.setSchool(bean.getSchool());
                                // The parent card uses the bean's own child id, and that id is
                                // what a cached parent selection is compared to.
                                long parent_id = bean.getChild_id();
                                parent.setChild_id(parent_id);
                                parent.setNote_num(bean.getNote_num());
                                parent.setSemester(bean.getClass_version());
                                parent.setIs_vip(bean.getIs_vip());
                                parent.setIs_super_vip(bean.getIs_super_vip());
                                // The parent becomes current when there are no child cards, or
                                // when the cached id is the parent's own id.
                                if (ToolsFragment7.getRoleList(ToolsFragment7.this).isEmpty() || childIdCache == parent_id) {
                                    PreferenceStore.putLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", parent_id);
                                    PreferenceStore.putObject(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7", parent);
                                    PreferenceStore.saveObject(ToolsFragment7.getMainActivity(ToolsFragment7.this),
                                            "KEY_CACHE_GRADE_INFO",
                                            new RecordGradeBean(parent.getGrade_id(),
                                                    parent.getClass_id()));
                                }
                                ToolsFragment7.getRoleList(ToolsFragment7.this).add(parent);

                                // The placeholder is added only while fewer than four cards exist.
                                // For example, two children plus the parent make 3, so a
                                // placeholder is added. Three children plus the parent make 4, so
                                // none is added.
                                if (ToolsFragment7.getRoleList(ToolsFragment7.this).size() < 4) {
                                    ToolsHomeCardEntity addSon = new ToolsHomeCardEntity();
                                    addSon.setName("添加孩子");
                                    addSon.setParent_role_id(2);
                                    addSon.setGrade_id(-2);
                                    addSon.setRole_id(2);
                                    ToolsFragment7.getRoleList(ToolsFragment7.this).add(addSon);
                                }

                                // The stored card is read back instead of a local variable, so
                                // whichever branch above wrote last decides the header.
                                ToolsHomeCardEntity currentChild = (ToolsHomeCardEntity) PreferenceStore.getGenericObject(
                                        ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7");
                                ToolsFragment7.callSetCurrentChildInfo(ToolsFragment7.this, currentChild); // 和可能切换孩子的id一样
                                // onEvent shows the children guide straight away only when tab 0
                                // is in front. Otherwise it defers the guide.
                                IEventBus.post(new EventBusEntity("EVENT_SHOW_CHILD_GUIDE"));
                            } else {
                                // 角色为教师
                                mImgLearningReport.setVisibility(View.VISIBLE);
                                // Any role_id other than 1 or 2 is treated as a teacher: the
                                // teacher's own card, which is always current, plus a placeholder.
                                ToolsHomeCardEntity teacher = new ToolsHomeCardEntity();
                                teacher.setName(bean.getScreen_name());
                                teacher.setImg_url(bean.getUser_avatar());
                                teacher.setParent_role_id(3);
                                teacher.setRole_id(3);
                                teacher.setGrade_id(bean.getGrade_id());
                                teacher.setClass_id(bean.getClass_id());
                                teacher.setPhone(bean.getPhone());
                                teacher.setSchool(bean.getSchool());
                                long child_id = bean.getChild_id();
                                teacher.setChild_id(child_id);
                                teacher.setNote_num(bean.getNote_num());
                                teacher.setSemester(bean.getClass_version());
                                teacher.setIs_vip(bean.getIs_vip());
                                teacher.setIs_super_vip(bean.getIs_super_vip());

                                PreferenceStore.putLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", child_id);
                                PreferenceStore.putObject(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7", teacher);
                                PreferenceStore.saveObject(ToolsFragment7.getMainActivity(ToolsFragment7.this),
                                        "KEY_CACHE_GRADE_INFO",
                                        new RecordGradeBean(teacher.getGrade_id(),
                                                teacher.getClass_id()));

                                ToolsFragment7.callSetCurrentChildInfo(ToolsFragment7.this, teacher);
                                ToolsFragment7.getRoleList(ToolsFragment7.this).add(teacher);

                                ToolsHomeCardEntity addStudent = new ToolsHomeCardEntity();
                                addStudent.setName("添加孩子");
                                addStudent.setParent_role_id(3);
                                addStudent.setGrade_id(-2);
                                addStudent.setRole_id(0);
                                ToolsFragment7.getRoleList(ToolsFragment7.this).add(addStudent);
                            }
                        } else {
                            // No family data means the stored child id becomes -1 and the cached
                            // card and grade record are removed.
                            PreferenceStore.putLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", -1L);
                            PreferenceStore.remove(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7");
                            PreferenceStore.remove(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_CACHE_GRADE_INFO");

                            mImgAddChildren.setVisibility(View.VISIBLE);
                            mImgGroup.setVisibility(View.VISIBLE);
                            mImgLearningReport.setVisibility(View.VISIBLE);

                            // The parent role -2 tells setCurrentChildInfo to draw the logged-out
                            // or no-child header.
                            ToolsHomeCardEntity defStudent = new ToolsHomeCardEntity();
                            defStudent.setName("添加孩子");
                            defStudent.setParent_role_id(-2);
                            defStudent.setGrade_id(-2);
                            defStudent.setRole_id(0);
                            ToolsFragment7.getRoleList(ToolsFragment7.this).add(defStudent);
                            ToolsFragment7.callSetCurrentChildInfo(ToolsFragment7.this, defStudent);

                            // The id was just set to -1, so the key read here is
                            // "KEY_CUP_CURRENT_DEVICE_INFO-1". Only a cup record saved under that
                            // key is marked disconnected.
                            long childId = PreferenceStore.getLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", -1L);
                            DevInfo di = PreferenceStore.getObject(ToolsFragment7.getMainActivity(ToolsFragment7.this),
                                    "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
                            if (di != null) {
                                di.setCurrentConnectStatus(false);
                                Logger2.log("ToolsFingerprintCup- save11 device" + JsonUtils.toJson(di));
                                PreferenceStore.saveObject(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_CUP_CURRENT_DEVICE_INFO" + childId, di);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // The finally block runs even after an exception in the branches
                            // above. The auto-switch flag therefore never survives a family
                            // result, and the score and refresh calls always follow.
                            ToolsFragment7.setAutoSwitchNewChild(ToolsFragment7.this, false);
                            // family card list refreshed; notify the AI study tab to refresh
                            IEventBus.post(new EventBusEntity("EVENT_GOT_CHILD_INFO_2_REFRESH_AI_STUDY"));
                            showLoading(false);
                            ToolsFragment7.callGetAbIndex(ToolsFragment7.this);
                            ToolsFragment7.callOnRefreshAllData(ToolsFragment7.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    /**
     * Shows the claim-SVIP row only when a non-L1 device is ready and the server offers year
     * coupons. The device info for the request comes from, in this order, the WiFi A4 record, the
     * child's PC20 record or the Bluetooth printer.
     */
    private void getFamilyCoupons() {
        try {
            // The outer check accepts a ready printer, an online WiFi A4 or a WiFi status that is
            // OK, but never an L1 device.
            if ((PrintManager2.getInstance().isPrinterReady() || PrinterHelper.getInstance().isWifiDeviceOnline(mActivity) || PrinterHelper.getInstance().isWifiStatusOk(mActivity)) && !PrintManager2.getInstance().isL1Device()) {
                DevInfo dev_info = PrintManager2.getInstance().getDevInfo();
                // For WiFi devices, the stored record replaces the printer's info. A read failure
                // leaves the printer's info in place.
                if (PrinterHelper.getInstance().isWifiDeviceOnline(mActivity)) {
                    //先获取A4设备
                    try {
                        dev_info = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (PrinterHelper.getInstance().isWifiStatusOk(mActivity)) {
                    try {
                        long child_id = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        dev_info = PreferenceStore.getObjectAs(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + child_id, DevInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The chosen device is checked for L1 a second time. An L1 record hides the row
                // without a request.
                if (!PrintManager2.getInstance().isL1DeviceInfo(dev_info)) {
                    String address = "";
                    String sn = "";
                    if (dev_info != null) {
                        address = dev_info.getAddress();
                        sn = dev_info.getSn();
                    }
                    // A null device sends empty address and serial strings.
                    mApi.getFamilyCoupons(address, sn, new OnCommonListener() {
                        @Override
                        public void onFamilyCouponsCallback(FamilyCouponsBean familyCoupons, String msg) {
                            try {
                                if (familyCoupons != null) {
                                    // The callback shows the row again only if the Bluetooth
                                    // printer is ready and is not L1. With only a WiFi device, the
                                    // row stays hidden even when coupons are offered.
                                    if (PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isL1Device()) {
                                        mLlClaimSvip.setVisibility(familyCoupons.getIs_year_coupons() == 1 ? View.VISIBLE : View.GONE);
                                    } else {
                                        mLlClaimSvip.setVisibility(View.GONE);
                                    }
                                } else {
                                    mLlClaimSvip.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    mLlClaimSvip.setVisibility(View.GONE);
                }
            } else {
                mLlClaimSvip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the highlight-gameplay items for the current machine type into the grid adapter, and
     * sets a no-data view once when the list is empty.
     */
    private void getHighlightList() {
        if (mApi == null) {
            mApi = new ServerApi(mActivity);
        }
        int mType = AppHelper.getMachineType(mActivity);
        mApi.getHighlightList(mType, new OnCommonListener() {
            @Override
            public void onHighlightListCallback(List<HighlightBean> list, String msg) {
                try {
                    ToolsFragment7.getGameplayAdapter(ToolsFragment7.this).setList(list);
                    if ((list == null || list.isEmpty()) && !ToolsFragment7.getGameplayAdapter(ToolsFragment7.this).hasEmptyView()) {
                        View mEmptyView = LayoutInflater.from(ToolsFragment7.getMainActivity(ToolsFragment7.this)).inflate(R.layout.layout_nodata_view, null);
                        ToolsFragment7.getGameplayAdapter(ToolsFragment7.this).setEmptyView(mEmptyView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests banners of type 2 for the given machine and fills the carousel with them. The card
     * is hidden when the list is empty, and it loops only when there is more than one banner.
     */
    private void getHomeSingleMachineBannersRequest(int machin) {
        try {
            mApi.getBannersByType(2, machin, new OnGetBannnersListener() {
                @Override
                public void oOnGetBanners(List<BannerInfo> list) {
                    try {
                        mCvBanner.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
                        mBanner.isAutoLoop(list != null && list.size() > 1);
                        ToolsFragment7.getBannerAdapter(ToolsFragment7.this).setDatas(list);
                        ToolsFragment7.getBannerAdapter(ToolsFragment7.this).notifyDataSetChanged();
                        // Going back to position 0 and applying that banner's time makes each new
                        // list start from its first display time.
                        ToolsFragment7.setCurrentBannerPosition(ToolsFragment7.this, 0);
                        ToolsFragment7.callApplyBannerLoopTime(ToolsFragment7.this, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印机未连接状态下显示默认banner
     */
    private void getHomeUnconnectedBannersRequest(int mType) {
        // Type 17 takes its default banner from the cup settings endpoint. At most one banner is
        // built, and only when an ad image exists.
        if (mType == 17) {
            mApi.getCupBannersRequest(new OnCupCallbackListener() {
                @Override
                public void getCupHomeBanners(C50SettingIndexBean data, String msg) {
                    try {
                        List<BannerInfo> infos = new ArrayList<BannerInfo>();
                        if (data != null) {
                            try {
                                if (!TextUtils.isEmpty(data.getAdv_image_uri())) {
                                    BannerInfo bannerInfo = new BannerInfo();
                                    bannerInfo.setImage_uri(data.getAdv_image_uri());
                                    bannerInfo.setUri(data.getBuy_uri());
                                    bannerInfo.setBannerType(data.getBannerType());
                                    bannerInfo.setAction_type(data.getAction_type());
                                    bannerInfo.setShare_switch(data.getShare_switch());
                                    infos.add(0, bannerInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Hiding the card on an empty list avoids an empty carousel frame.
                        mCvBanner.setVisibility(infos.isEmpty() ? (View.GONE) : (View.VISIBLE));
                        mBanner.isAutoLoop(infos.size() > 1);
                        ToolsFragment7.getBannerAdapter(ToolsFragment7.this).setDatas(infos);
                        ToolsFragment7.getBannerAdapter(ToolsFragment7.this).notifyDataSetChanged();
                        ToolsFragment7.setCurrentBannerPosition(ToolsFragment7.this, 0);
                        ToolsFragment7.callApplyBannerLoopTime(ToolsFragment7.this, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Other types fetch a single home banner and then the type-2 list for the machine. The
            // home banner goes first when it has a banner_uri. For example, a list of 2 plus the
            // home banner makes 3 banners, and they loop.
            mApi.getHomeBannersRequest(new OnCommonListener() {
                @Override
                public void onHomeBannersCallback(BannerInfo bannerInfo) {
                    try {
                        if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.getBanner_uri())) {
                            bannerInfo.setImage_uri(bannerInfo.getBanner_uri());
                            bannerInfo.setUri(bannerInfo.getShop_uri());
                            // bannerType 0 makes onBannerClick open the in-app shop instead of
                            // dealAdJump.
                            bannerInfo.setBannerType(0);
                        }
                        Logger2.logDebug("getHomeUnconnectedBannersRequest: bannerInfo=" + JsonUtils.toJson(bannerInfo));
                        Logger2.logDebug("getHomeUnconnectedBannersRequest: machineType=" + mType);
                        ToolsFragment7.getApi(ToolsFragment7.this).getBannersByType(2, mType, new OnGetBannnersListener() {
                            @Override
                            public void oOnGetBanners(List<BannerInfo> list) {
                                try {
                                    // A null list becomes an empty one, so the home banner can
                                    // still be shown on its own.
                                    if (list == null) {
                                        list = new ArrayList<BannerInfo>();
                                    }
                                    if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.getBanner_uri())) {
                                        list.add(0, bannerInfo);
                                    }
                                    mCvBanner.setVisibility(list.isEmpty() ? (View.GONE) : (View.VISIBLE));
                                    mBanner.isAutoLoop(list.size() > 1);
                                    Logger2.logDebug("getHomeUnconnectedBannersRequest: infos=" + JsonUtils.toJson(list));
                                    ToolsFragment7.getBannerAdapter(ToolsFragment7.this).setDatas(list);
                                    ToolsFragment7.getBannerAdapter(ToolsFragment7.this).notifyDataSetChanged();
                                    ToolsFragment7.setCurrentBannerPosition(ToolsFragment7.this, 0);
                                    ToolsFragment7.callApplyBannerLoopTime(ToolsFragment7.this, 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Gives the display name used as the "机型" analytics label. Type 3 has no case and falls to the
     * default name, as does any unknown value.
     */
    public static String getMachineTypeName(int machineType) {
        String machineName = "";
        switch (machineType) {
            case 0:
                machineName = "错题机";
                break;
            case 1:
                machineName = "标签机";
                break;
            case 2:
                machineName = "智能云盒";
                break;
            case 4:
                machineName = "迷你彩喷机";
                break;
            case 5:
                machineName = "全科辅导笔";
                break;
            case 6:
                machineName = "背多分";
                break;
            case 7:
                machineName = "自律手机";
                break;
            case 8:
                machineName = "惠普";
                break;
            case 15:
                machineName = "拍印机";
                break;
            case 16:
                machineName = "AI打印机";
                break;
            case 17:
                machineName = "指纹杯";
                break;
            default:
                machineName = "A4打印机";
                break;
        }
        return machineName;
    }

    private String getSafeStr(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 请求A4 WiFi设备状态，并同步本地保存的设备信息
     */
    private void getWifiDeviceStatus() {
        // Does nothing without a stored WiFi device. Otherwise it requests the device's status by
        // serial and updates the saved record, the DeviceStore entry, the one-time offline toast
        // and the disconnect event to match the answer.
        if (PrinterHelper.getInstance().hasWifiDevice(mActivity)) {
            DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            new A4WifiClient(mActivity).getWifiDeviceStatus(devInfo.getSn(), devInfo, new IA4WifiApi() {
                @Override
                public void onGetWifiDeviceStatusCallback(String msg, DevInfo getDevInfo, DevInfo usingInfo) {
                    try {
                        DevInfo dev_info_old = PreferenceStore.getObjectAs(getMainActivity(ToolsFragment7.this), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        if (getDevInfo != null) {
                            Logger2.logInfo("设备信息在线？" + getDevInfo.isOnline() + "设备绑定状态" + getDevInfo.getBind_status() + "设备绑定信息" + getDevInfo.getUser_bind());
                            // The device counts as healthy only when it is online and bound on
                            // both sides, with bind_status 1 and user_bind 1.
                            if (getDevInfo.isOnline() && getDevInfo.getBind_status() == 1 && getDevInfo.getUser_bind() == 1) {
                                DevInfo devInfo = DeviceStore.getDevice(getContext(), getDevInfo.getAddress());
                                // The local nameTwo is copied over only when both local names are
                                // non-empty, so a renamed device keeps its local name.
                                if (devInfo != null && !devInfo.getNameTwo().isEmpty() && !devInfo.getName().isEmpty()) {
                                    getDevInfo.setNameTwo(devInfo.getNameTwo());
                                }
                                // The manual-disconnect flag is a local choice that the server
                                // does not return, so it is carried over from the old record.
                                getDevInfo.setManualDisconnect(dev_info_old.isManualDisconnect());
                                PreferenceStore.saveObject(getMainActivity(ToolsFragment7.this), "KEY_A4_WIFI_DEVICE_INFO", getDevInfo); //保存一份用户绑定影响
                                DeviceStore.updateDevice(getContext(), getDevInfo);
                                IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true, true, ""));
                                PreferenceStore.putBoolean(getMainActivity(ToolsFragment7.this), "KEY_A4_WIFI_DEVICE_ONLINE" + getDevInfo.getAddress(), true);
                            } else {
                                // The per-address flag defaults to true. The first offline report
                                // toasts and sets it to false, further reports stay quiet, and the
                                // next healthy report sets it back to true, so each outage toasts
                                // once.
                                boolean isOnline = PreferenceStore.getBoolean(getMainActivity(ToolsFragment7.this), "KEY_A4_WIFI_DEVICE_ONLINE" + getDevInfo.getAddress(), true);
                                Logger2.logInfo("设备信息在线？" + getDevInfo.isOnline() + "KEY_A4_WIFI_DEVICE_ONLINE" + getDevInfo.getAddress() + "," + "是否提示：" + isOnline);
                                if (isOnline) {
                                    PreferenceStore.putBoolean(getMainActivity(ToolsFragment7.this), "KEY_A4_WIFI_DEVICE_ONLINE" + getDevInfo.getAddress(), false);
                                    ToastHelper.showToast(getContext(), 8);
                                }
                                // An offline but still bound device keeps its saved record. An
                                // unbound one has its record removed, which also makes
                                // hasWifiDevice report false from then on.
                                if (getDevInfo.getBind_status() == 1 && getDevInfo.getUser_bind() == 1) {
                                    getDevInfo.setManualDisconnect(dev_info_old.isManualDisconnect());
                                    PreferenceStore.saveObject(getMainActivity(ToolsFragment7.this), "KEY_A4_WIFI_DEVICE_INFO", getDevInfo); //保存一份用户绑定影响
                                } else {
                                    PreferenceStore.remove(getMainActivity(ToolsFragment7.this), "KEY_A4_WIFI_DEVICE_INFO");
                                }
                                Logger2.logInfo("设备信息异常发送：EVENT_DEVICE_DISCONNECT");
                                /** 在配网页面或设备信息页面时不发送断开连接事件 */
                                if (ActivityStack.getInstance().getTopActivity() instanceof A4WifiConfigActivity || ActivityStack.getInstance().getTopActivity() instanceof DevInfoActivity) {
                                    // While the config or device info page is on top, the
                                    // disconnect event is not posted, so those pages are not
                                    // interrupted.
                                    return;
                                }
                                EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT"));
                            }
                        } else {
                            // No device info in the reply removes any queued poll message.
                            getWifiHandler(ToolsFragment7.this).removeMessages(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The parameter is named mActivity but holds the fragment. This is the same as
     * closeServiceWithFlag with false.
     */
    public static void closeService(ToolsFragment7 mActivity) {
        mActivity.dealCloseService();
    }

    public static void closeServiceWithFlag(ToolsFragment7 mActivity, boolean flag) {
        mActivity.dealCloseService(flag);
    }

    /**
     * Points the shared RecyclerView at the activity-center manager and adapter. When data is
     * already loaded, refresh is false and "more" is enabled, it only reattaches the footer. In
     * every other case it fetches the list again.
     */
    private void initActivityCenter(boolean refresh) {
        mRvFunctionGameplay.setLayoutManager(mActivityCenterManager);
        mRvFunctionGameplay.setAdapter(mActivityCenterAdapter);
        if (!mActivityCenterAdapter.getData().isEmpty() && !refresh && mActivityMoreShowStatus) {
            if (mActivityCenterAdapter.getFooterLayoutCount() == 0) {
                mActivityCenterAdapter.setFooterView(footerView);
            }
        } else {
            getActivityCentersList();
        }
    }

    /**
     * Attaches the banner to this fragment's lifecycle, sets the adapter and a centred rectangle
     * indicator, and tracks the page so each banner gets its own display time.
     */
    private void initBanner() {
        mBannerAdapter = new MultipleTypesAdapter(mActivity, null);
        RectangleIndicator indicator = new RectangleIndicator(mActivity);
        mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(mBannerAdapter).setIndicator(indicator).setIndicatorGravity(IndicatorConfig.Direction.CENTER).addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // banner的页面切换事件
                    }

                    @Override
                    public void onPageSelected(int position) {
                        ToolsFragment7.setCurrentBannerPosition(ToolsFragment7.this, position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // The time is applied once the pager is idle, which covers both automatic
                        // and manual page changes.
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            ToolsFragment7.callApplyBannerLoopTime(ToolsFragment7.this, ToolsFragment7.getCurrentBannerPosition(ToolsFragment7.this));
                        }
                    }
                });
        // The adapter has no data yet, so this call returns early. Each banner request applies the
        // time again after it sets data.
        applyBannerLoopTime(0);
    }

    /**
     * Builds the ten bottom pages in TAB_* order and marks them all hidden. It keeps every page
     * alive and flips setUserVisibleHint as the selected page changes. It also shows the header
     * block for the machine type.
     */
    private void initBottomViewPager() {
        mModelFragments.clear();
        mModelFragments.add(StudyMaterial7Fragment.newInstance());
        mModelFragments.add(Material7Fragment.newInstance());
        mModelFragments.add(TemplateA47Fragment.newInstance());
        mModelFragments.add(TemplateWrong7Fragment.newInstance());
        mModelFragments.add(StudyDaily7Fragment.newInstance());
        mModelFragments.add(ToolsMbrushTempFragment.newInstance(ToolsFragment7.class.getSimpleName()));
        mModelFragments.add(ToolsUsageRecordsFragment.newInstance(ToolsFragment7.class.getSimpleName()));
        mModelFragments.add(ToolsHpAiNewFragment.newInstance(ToolsFragment7.class.getSimpleName()));
        mModelFragments.add(ToolsBoxAiNewFragment.newInstance(ToolsFragment7.class.getSimpleName()));
        mModelFragments.add(ToolsPC20BottomFragment.newInstance(ToolsFragment7.class.getSimpleName()));
        // Every page starts hidden. The page callback marks only the page being shown as visible.
        for (Fragment item : mModelFragments) {
            if (item instanceof LazyLoadFragment) {
                ((LazyLoadFragment) item).setUserVisibleHint(false);
            }
        }
        mPagerAdapter = new Home7PagerAdapter(mActivity, mModelFragments);
        mBottomViewPager.setAdapter(mPagerAdapter);
        // The limit equals the page count, 10, so switching pages never destroys a page.
        mBottomViewPager.setOffscreenPageLimit(mModelFragments.size());
        mBottomViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // -1 means no page has been shown yet, so the first selection does not try to hide
            // anything.
            public int lastPosition = -1;

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the same page again does nothing, so its visible hint is not toggled
                // twice.
                if (lastPosition == position) {
                    return;
                }
                if (lastPosition != -1 && lastPosition < ToolsFragment7.getModelFragments(ToolsFragment7.this).size()) {
                    Fragment fragment = (Fragment) ToolsFragment7.getModelFragments(ToolsFragment7.this).get(lastPosition);
                    if (fragment instanceof LazyLoadFragment) {
                        ((LazyLoadFragment) fragment).setUserVisibleHint(false);
                    }
                }
                if (position >= 0 && position < ToolsFragment7.getModelFragments(ToolsFragment7.this).size()) {
                    Fragment fragment = (Fragment) ToolsFragment7.getModelFragments(ToolsFragment7.this).get(position);
                    if (fragment instanceof LazyLoadFragment) {
                        ((LazyLoadFragment) fragment).setUserVisibleHint(true);
                    }
                }
                lastPosition = position;
            }
        });
        int machineType = AppHelper.getMachineType(mActivity);
        // All five header blocks are hidden first, so exactly one of them ends up visible.
        mLlCommonAppBar.setVisibility(View.GONE);
        mLlPhoneRecords.setVisibility(View.GONE);
        mFlMbrushTemp.setVisibility(View.GONE);
        mLcvPC20.setVisibility(View.GONE);
        mFlHp.setVisibility(View.GONE);
        // Common model wins over machine type. Types 4, 7, 8 or 2, and 15 get their own block, and
        // everything else uses the common bar.
        if (PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true)) {
            mLlCommonAppBar.setVisibility(View.VISIBLE);
        } else if (machineType == 4) {
            mFlMbrushTemp.setVisibility(View.VISIBLE);
        } else if (machineType == 7) {
            mLlPhoneRecords.setVisibility(View.VISIBLE);
        } else if (machineType == 8 || machineType == 2) {
            mFlHp.setVisibility(View.VISIBLE);
        } else if (machineType == 15) {
            mLcvPC20.setVisibility(View.VISIBLE);
        } else {
            mLlCommonAppBar.setVisibility(View.VISIBLE);
        }
        // The page changes only through switchBottomFragment.
        mBottomViewPager.setUserInputEnabled(false);
    }


    /**
     * The same string as the literal child-id key used throughout this class. Only
     * isMachineConnectedOrBound reads it through this constant.
     */
    private static final String KEY_LAST_CHILD_ID = "KEY_NAME_CHILD_ID_NEW";

    public static ToolsFragment7 newInstance() {
        return new ToolsFragment7();
    }

    /**
     * Shows the function pager and chooses its page. Common model uses page 0 and shows the
     * activity-center tab per its flag. Otherwise the highlight tab is shown and the machine type
     * picks the page, following the order of initFunctionViewPager. Types not listed stay on page
     * 0.
     */
    private void initFunction() {
        boolean commonModel = PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true);
        int machineType = AppHelper.getMachineType(mActivity);
        // The grid is hidden and the pager shown, because this is the function tab.
        mRvFunctionGameplay.setVisibility(View.GONE);
        mViewPagerFunction.setVisibility(View.VISIBLE);
        mFlHighlightGameplay.setVisibility(View.GONE);
        mFlActivityCenter.setVisibility(View.GONE);
        int position = 0;
        if (commonModel) {
            mFlActivityCenter.setVisibility(mActivityCenterShowStatus?View.VISIBLE:View.GONE);
        } else {
            mFlHighlightGameplay.setVisibility(View.VISIBLE);
            // For example, type 17 goes to page 12, the last page added, and type 3 goes to page
            // 1. The int passed to each fragment's newInstance has no bearing on these indices.
            switch (machineType) {
                // 错题机
                case 0:
                    position = 4;
                    break;
                // A4打印机
                case 3:
                    position = 1;
                    break;
                // 自律手机
                case 7:
                    position = 2;
                    break;
                // 拍印机
                case 15:
                    position = 3;
                    break;
                // 标签机
                case 1:
                    position = 7;
                    break;
                // 迷你彩喷机
                case 4:
                    position = 10;
                    break;
                // 全科辅导笔
                case 5:
                    position = 5;
                    break;
                // 背多分
                case 6:
                    position = 9;
                    break;
                // 惠普
                case 8:
                    position = 6;
                    break;
                //AI打印机
                case 16:
                    position = 11;
                    break;
                //指纹杯
                case 17:
                    position = 12;
                    break;
                // 智能云盒
                case 2:
                    position = 8;
                    break;
            }
        }
        switchMachineFragment(position);
    }

    /**
     * Adds the 13 function pages. Their order defines the indices that initFunction maps machine
     * types to, so inserting a page shifts every later index.
     */
    private void initFunctionViewPager() {
        mFunctionPagerAdapter = new ToolsPagerAdapter(this);
        mFunctionPagerAdapter.addFragment(Common7Fragment.newInstance(10), "通用");
        mFunctionPagerAdapter.addFragment(ToolsA4Fragment.newInstance(1), "A4打印机");
        mFunctionPagerAdapter.addFragment(ToolsLearnPhoneFragment.newInstance(7), "自律手机");
        mFunctionPagerAdapter.addFragment(ToolsPC20Fragment.newInstance(9), "拍印机");
        mFunctionPagerAdapter.addFragment(ToolsWrongFragment.newInstance(0), "错题机");
        mFunctionPagerAdapter.addFragment(ToolsEpenFragment.newInstance(5), "全科辅导笔");
        mFunctionPagerAdapter.addFragment(ToolsHpFragment.newInstance(8), "惠普打印机");
        mFunctionPagerAdapter.addFragment(ToolsStickersFragment.newInstance(2), "标签机");
        mFunctionPagerAdapter.addFragment(ToolsBoxNewFragment.newInstance(4), "智能云盒");
        mFunctionPagerAdapter.addFragment(VocabularyCardFragment.newInstance(6), "背多分");
        mFunctionPagerAdapter.addFragment(ToolsMbrushFragment.newInstance(3), "迷你彩喷机");
        mFunctionPagerAdapter.addFragment(ToolsAiFragment.newInstance(11), "AI打印机");
        mFunctionPagerAdapter.addFragment(ToolsFingerprintCupFragment.newInstance(12), "指纹杯");
        mViewPagerFunction.setAdapter(mFunctionPagerAdapter);
        // Swiping is off, so only switchMachineFragment changes the page.
        mViewPagerFunction.setUserInputEnabled(false);
    }

    /**
     * Points the shared RecyclerView at the two-column gameplay grid and loads its items.
     */
    private void initHighlightGameplay() {
        mRvFunctionGameplay.setLayoutManager(mGameplayManager);
        mRvFunctionGameplay.setAdapter(mGameplayAdapter);
        getHighlightList();
    }

    /**
     * True when any of the association popup, the cup-apply dialog or the activity's update dialog
     * is showing. In that case the poll result is not processed and only the timer restarts.
     */
    private boolean isApplyDialogShowing() {
        return (applyPopup != null && applyPopup.isShow()) || (mDeviceApplyDialog != null && mDeviceApplyDialog.isShowing()) || mActivity.isUpdateDialogShowing();
    }

    /**
     * Chooses what the function area shows when the page opens. If the function tab is not yet
     * selected, it selects it, and in common model it asks the server whether to show the activity
     * center. If it is already selected, common model may move to the activity-center tab, and
     * other models move to highlight gameplay.
     */
    private void initFunctionGameplayRecyclerView() {
        if (!mTvFunction.isSelected()) {
            mImgFunction.setSelected(true);
            mTvFunction.setTypeface(Typeface.DEFAULT_BOLD);
            mTvFunction.setSelected(true);

            mImgHighlightGameplay.setSelected(false);
            mTvHighlightGameplay.setTypeface(Typeface.DEFAULT);
            mTvHighlightGameplay.setSelected(false);

            mImgActivityCenter.setSelected(false);
            mTvActivityCenter.setTypeface(Typeface.DEFAULT);
            mTvActivityCenter.setSelected(false);

            // initFunction runs before the server answers, so the function pager shows at once and
            // the activity-center tab appears later if the server allows it.
            initFunction();

            boolean commonModel = PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true);
            if (commonModel) {
                mQuestionApi.questionBasic(new OnGetQuestionBasicListener() {
                    @Override
                    public void onGetQuestionBasic(QuestionBasic data, String errorMsg) {
                        if (data!=null){
                            try {
                                ToolsFragment7.setActivityCenterShowStatus(ToolsFragment7.this, data.getActivity_center_show()==1);
                                ToolsFragment7.setActivityMoreShowStatus(ToolsFragment7.this, data.getActivity_more_show()==1);
                                mFlActivityCenter.setVisibility(ToolsFragment7.isActivityCenterShowing(ToolsFragment7.this) ? View.VISIBLE : View.GONE);
                                if (ToolsFragment7.isActivityCenterShowing(ToolsFragment7.this)){
                                    initActivityCenter(true);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } else {
            boolean commonModel = PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true);
            if (commonModel) {
                mQuestionApi.questionBasic(new OnGetQuestionBasicListener() {
                    @Override
                    public void onGetQuestionBasic(QuestionBasic data, String errorMsg) {
                        if (data!=null){
                            try {
                                ToolsFragment7.setActivityCenterShowStatus(ToolsFragment7.this, data.getActivity_center_show()==1);
                                ToolsFragment7.setActivityMoreShowStatus(ToolsFragment7.this, data.getActivity_more_show()==1);
                                mFlActivityCenter.setVisibility(ToolsFragment7.isActivityCenterShowing(ToolsFragment7.this) ? View.VISIBLE : View.GONE);
                                // Here the answer can take the selection away from the function
                                // tab and give it to the activity center.
                                if (ToolsFragment7.isActivityCenterShowing(ToolsFragment7.this)){
                                    mImgFunction.setSelected(false);
                                    mTvFunction.setTypeface(Typeface.DEFAULT);
                                    mTvFunction.setSelected(false);

                                    mImgActivityCenter.setSelected(true);
                                    mTvActivityCenter.setTypeface(Typeface.DEFAULT_BOLD);
                                    mTvActivityCenter.setSelected(true);

                                    initActivityCenter(true);
                                }else{
                                    mImgFunction.setSelected(true);
                                    mTvFunction.setTypeface(Typeface.DEFAULT_BOLD);
                                    mTvFunction.setSelected(true);

                                    mImgHighlightGameplay.setSelected(false);
                                    mTvHighlightGameplay.setTypeface(Typeface.DEFAULT);
                                    mTvHighlightGameplay.setSelected(false);

                                    mImgActivityCenter.setSelected(false);
                                    mTvActivityCenter.setTypeface(Typeface.DEFAULT);
                                    mTvActivityCenter.setSelected(false);

                                    initFunction();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                // Outside common model an already selected function tab gives way to highlight
                // gameplay.
                if (mTvFunction.isSelected()) {
                    mImgFunction.setSelected(false);
                    mTvFunction.setTypeface(Typeface.DEFAULT);
                    mTvFunction.setSelected(false);

                    mImgHighlightGameplay.setSelected(true);
                    mTvHighlightGameplay.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvHighlightGameplay.setSelected(true);

                    initHighlightGameplay();
                }
            }
        }
    }

        private boolean isMachineConnectedOrBound(int machineType) {
        // Reports whether the given machine type counts as connected or bound, which decides
        // between single-machine and unconnected banners. Types 15, 3, 1 and 0 check printer state
        // and the saved device list. Types 17, 2, 7, 5 and 6 need a stored value plus login. Every
        // other type, for example 4, 8, 16 or 500, returns false.
        String hidMachineBindStatus =
                PreferenceStore.getStringWithDefault(mActivity, "KEY_BOX_DEVICE", "");
        //c50
        String c50imei =
                PreferenceStore.getStringWithDefault(mActivity, "C50IMEI", "");
        // epen
        String epenImei =
                PreferenceStore.getStringWithDefault(getContext(), SPKey.KEY_NAME_EPEN_IMEI.getKey(), "");
        //背多分
        String vocabulary =
                PreferenceStore.getStringWithDefault(getContext(),"KEY_VOCABULARY_PLAN_DATA"+UserManager.getInstance().getUserId(), "");

        // 拍印机
        long currentChildId = PreferenceStore.getLong(mActivity, KEY_LAST_CHILD_ID, -1L);
        // The PC20 and cup records are saved per child, so the answer changes when the current
        // child changes.
        DevInfo pc20Config = PreferenceStore.getObjectAs(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + currentChildId, DevInfo.class);
        //指纹杯
        DevInfo cupConfig = PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId, DevInfo.class);

        // Login here means both a user id and a phone, the same test used elsewhere in this class.
        boolean isLogin = !getUsrId().isEmpty() && getUsrPhone();

        // A4机 WiFi 设备配置
        DevInfo a4Config = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
        List<DevInfo> devList = DeviceStore.getDevList(mActivity);
        // Type 15 is connected when a PC20 record exists for this child or any saved device is a
        // PC20.
        if (machineType == 15) {
            if (!devList.isEmpty()) {
                boolean matchResult = false;
                for (DevInfo devInfo : devList) {
                    if (PrintManager2.getInstance().isPc20Info(devInfo)) {
                        matchResult = true;
                        break;
                    }
                }
                return pc20Config != null || matchResult;
            } else {
                return pc20Config != null;
            }
        } else if (machineType == 3) {
            if (!devList.isEmpty()) {
                boolean bindResult = false;
                for (DevInfo devInfo : devList) {
                    if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                        bindResult = true;
                        break;
                    }
                }
                // A saved WiFi A4 record counts as bound on its own, even when that device is
                // offline.
                bindResult = bindResult || a4Config != null;
                // && binds tighter than ||, so this reads as (ready && supported model) ||
                // bindResult.
                boolean machineConnected = PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isCurrentModelSupported() || bindResult;
                // A4 WiFi 设备在线且已登录
                boolean wifiBoundResult = PrinterHelper.getInstance().isWifiDeviceOnline(mActivity) && !getUsrId().isEmpty() && getUsrPhone();
                return machineConnected || wifiBoundResult;
            } else {
                boolean bindResult = a4Config != null;
                boolean machineConnected = PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isCurrentModelSupported() || bindResult;
                boolean wifiBoundResult = PrinterHelper.getInstance().isWifiDeviceOnline(mActivity) && !getUsrId().isEmpty() && getUsrPhone();
                return machineConnected || wifiBoundResult;
            }
        } else if (machineType == 1) {
            if (!devList.isEmpty()) {
                // Type 1 counts a ready L1 printer or any L1 entry in the saved list.
                boolean currentBindResult = PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isL1Device();
                boolean secondaryBindResult = false;
                for (DevInfo devInfo : devList) {
                    if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
                        secondaryBindResult = true;
                        break;
                    }
                }
                return currentBindResult || secondaryBindResult;
            } else {
                return PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isL1Device();
            }
        } else if (machineType == 0) {
            // Type 0 counts a ready printer that is a secondary device, or any generic device in
            // the list.
            if (!devList.isEmpty()) {
                boolean currentBindResult = PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isCurrentDeviceSecondary();
                boolean secondaryBindResult = false;
                for (DevInfo devInfo : devList) {
                    if (PrintManager2.getInstance().isGenericDevice(devInfo)) {
                        secondaryBindResult = true;
                        break;
                    }
                }
                return currentBindResult || secondaryBindResult;
            } else {
                // 错题机
                return PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isCurrentDeviceSecondary();
            }
        } else if (machineType == 17) {
            // 指纹杯
            return cupConfig != null && isLogin;
        } else if(machineType == 2){
            // 智能云盒
            return !TextUtils.isEmpty(hidMachineBindStatus) && isLogin;
        } else if (machineType == 7) {
            // c50
            return !TextUtils.isEmpty(c50imei) && isLogin;
        } else if (machineType == 5) {
            // epen
            return !TextUtils.isEmpty(epenImei) && isLogin;
        } else if (machineType == 6) {
            // vocabulary
            return !TextUtils.isEmpty(vocabulary) && isLogin;
        } else {
            // The fallback is false, so these types always get the unconnected banners.
            return false;
        }
    }

    public static void callDealCloseTv(ToolsFragment7 fragment) {
        fragment.dealCloseTv();
    }

    public static void callDealScrolled(ToolsFragment7 fragment) {
        fragment.dealScrolled();
    }

    public static View getFooterView(ToolsFragment7 fragment) {
        return fragment.footerView;
    }

    public static void callDealShowService(ToolsFragment7 fragment) {
        fragment.dealShowService();
    }

    public static InviteRewardBean getInviteRewardBean(ToolsFragment7 fragment) {
        return fragment.inviteRewardBean;
    }

    public static void callDealShowTv(ToolsFragment7 fragment) {
        fragment.dealShowTv();
    }

    public static boolean getIsClose(ToolsFragment7 fragment) {
        return fragment.isClose;
    }

    public static ToolsHomeCardEntity callFindNewBoundChild(ToolsFragment7 fragment) {
        return fragment.findNewBoundChild();
    }

    public static boolean getIsShowIn(ToolsFragment7 fragment) {
        return fragment.isShowIn;
    }

    public static void callGetAbIndex(ToolsFragment7 fragment) {
        fragment.getAbIndex();
    }

    // 记录当前已绑定孩子的 id，以便之后自动切换到新绑定的孩子
    private void markPendingSwitchToNewChild() {
        // Records the ids of the current parent-owned child cards and arms the auto switch. The
        // next family result then makes the child not in this set current. Events for bindChild
        // and for a created child call this just before refreshing.
        try {
            Set<Long> childIds = new HashSet<>();
            for (ToolsHomeCardEntity entity : mRoleList) {
                // The same filter as findNewBoundChild, so both sides compare the same kind of
                // card.
                if (entity.getParent_role_id() == 2 && entity.getRole_id() == 1 && entity.getChild_id() > 0L) {
                    childIds.add(entity.getChild_id());
                }
            }
            mPrevChildIds = childIds;
            mAutoSwitchNewChild = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Continues the poll flow once the cup dialog closes. With no child requests queued the timer
     * restarts. Otherwise the child popup chain starts with the first request.
     */
    private void onCupApplyDialogDismiss(DialogInterface dialogInterface) {
        Logger2.log("CupAddApplyDialog 已关闭，立即刷新数据");
        if (mAssociateApplyChildBeans == null || mAssociateApplyChildBeans.isEmpty()) {
            restartMemberStatusTimer();
        } else {
            // The chain is marked as running before the popup appears, so a poll that lands now
            // does not start a second chain.
            sApplyProcessRunning = true;
            AssociateApplyChildBean bean = mAssociateApplyChildBeans.get(0);
            showApplyPopup(bean, mAssociateListInfo != null ? mAssociateListInfo.getChildInfo() : null);
        }
    }

    /**
     * Ends a popup chain. It lets the next poll show popups again and makes sure the timer is
     * running.
     */
    private void onApplyFlowFinished() {
        sApplyProcessRunning = false;
        restartMemberStatusTimer();
    }

    //region guide
    private void onGuideItemClick(View targetView, View clickedView) {
        // Clears the guide, records that this guide has been seen, and then starts the next step:
        // an update check after the devices guide, or the grade popup after the children guide.
        mViewGuideBackground.removeAllViews();
        if (targetView == mLlDevicesList) {
            PreferenceStore.putBoolean(mActivity, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_DEVICES_LIST", true);
            mActivity.checkUpdate();
        } else if (targetView == mLlChildrenList) {
            PreferenceStore.putBoolean(mActivity, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_CHILDREN_LIST", true);
            mActivity.checkGradePop(false);
        }
        mActivity.getRootView().setVisibility(View.GONE);
        mViewGuideBackground.setVisibility(View.GONE);
    }
    //endregion

    private void onGuideConfirm() {
        // 清除引导
        PreferenceStore.putBoolean(getContext(), SPKey.NEW_GUIDE.getKey("6.17.0"), false);
        // Runs when the devices guide is shown: it sets NEW_GUIDE for version 6.17.0 to false,
        // then initialises third-party SDKs, the web SDK and SdkInitHelper. showGuide posts it
        // without waiting for a tap.
        Utils.getInstance().initThirdSdk(MyApplication.getInstance(), mActivity);
        // 初始化WEB SDK
        WebViewSdk.getInstance().init("https://cdn2.wellatra.com/");
        SdkInitHelper.init(mActivity);
    }

    /**
     * Used as the end action of slideOutToRight.
     */
    private static void setVisibilityOf(View target, int visibility) {
        target.setVisibility(visibility);
    }

    /**
     * Handles a banner tap. It records two analytics calls, decodes HTML entities in the link and
     * drops an empty link. Then it opens the in-app shop for bannerType 0 or passes everything
     * else to dealAdJump. Note that getJd_uri fills dealAdJump's activityId parameter.
     */
    private	void onBannerClick(BannerInfo info) {
        if (info == null) {
            return;
        }

        try {
            // The events are recorded before the link is checked, so even a banner without a link
            // is counted.
            new ServerApi(mActivity).recordEvent("advs", String.valueOf(info.getId()));
            new ServerApi(mActivity).recordBannerModule(info.getId(), "");

            String	uri = info.getUri();
            // Entities are decoded before the empty check, so a uri holding only "&nbsp;" becomes
            // empty and the click only records the events. "&amp;" is replaced first, so
            // "&amp;lt;" ends up as "<".
            uri	=	uri.replaceAll("&amp;",	"&").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&nbsp;", "").replaceAll("&quot;", "\"");

            if	(TextUtils.isEmpty(uri)) {
                return;
            }
            // Unconnected home banners get bannerType 0 in getHomeUnconnectedBannersRequest, so
            // they always open the in-app shop.
            if	(info.getBannerType()	==	0)	{
                YouZanShopActivity.newInstance(mActivity,	uri,	"");
                return;
            }

            dealAdJump(info.getAction_type(), uri, info.getContent(), info.getShare_switch(),
                    info.getTaobao2_uri(), info.getTmall2_uri(), info.getJd_uri());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes everything below the family card. It sums the schedule message counts, resets the
     * device strip and its selection, refreshes the cup status and banners, and starts association
     * polling. It then tells the active function or bottom page to reload and finishes the refresh
     * layout. getCardData calls it at the end of every family result.
     */
    private void onRefreshAllData() {
	    // 刷新首页全部数据
		Logger2.debug("onRefreshAllData");

        mApi.getScheduleMessageNew(new OnGetScheduleMessageListener() {
            @Override
            public void onGetScheduleMessageCallback(boolean isCache, int msg_late, String msg_task) {

            }

            @Override
            public void onGetScheduleMessageNewCallback(ScheduleMessageNewBean scheduleMessageNewBean) {
                if (scheduleMessageNewBean != null) {
                    try {
                        // The total adds the user's award count, the children's, and each cphone
                        // entry's. For example, 2 + 3 + 1 + 1 = 7. Any exception sets the count to
                        // 0.
                        int	total = scheduleMessageNewBean.getUser_info() != null ? scheduleMessageNewBean.getUser_info().getMsg_award() : 0;

                        total += scheduleMessageNewBean.getChildren_info() != null ? scheduleMessageNewBean.getChildren_info().getMsg_award() : 0;

                        if (scheduleMessageNewBean.getCphones() != null && scheduleMessageNewBean.getCphones().size() > 0) {
                            for (ScheduleMessageNewBean.CphonesBean cphonesBean : scheduleMessageNewBean.getCphones()) {
                                total += cphonesBean.getMsg_award();
                            }
                        }
                        mActivity.setScheduleMessageStatus(total);
                    } catch (Exception e) {
                        mActivity.setScheduleMessageStatus(0);
                    }
                }
            }
        });

        boolean isCommonModel = PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true);
        // A fresh list from PrinterHelper replaces the adapter data, so connection flags set
        // earlier on adapter items are lost unless set again below.
        List<ToolsDeviceItemEntity> dataList = PrinterHelper.getInstance().getAllToolsDevices(mActivity);

        // 通用模式下机型按 500 处理
        int machineType = isCommonModel ? 500 : AppHelper.getMachineType(mActivity);
        // 500 stands for the common item on the strip.
        int deviceItemPosition = 0;

        // The loop keeps the last match, not the first, and no match leaves position 0.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getMachineType() == machineType) {
                deviceItemPosition = i;
            }
        }

        Logger2.debug("machineType = " + machineType + "，deviceItemPosition = " + deviceItemPosition);

        mDeviceItemAdapter.setCurrentPosition(deviceItemPosition);
        mDeviceItemAdapter.setList(dataList);

        // The cup item's connected flag is set after setList, on the same entities the adapter now
        // holds.
        updateCupDeviceConnectStatus(dataList);

        // Subject to the one-second gate, so a refresh right after a machine switch reuses the
        // banners that switch just requested.
        getBannerData();//获取学习广告

        // Starts the 60-second timer if needed and polls association requests at once.
        startApplyPolling();

		// With the function tab selected, an event asks the function page for this machine type to
		// reload. In common model that is always EVENT_TOOLS_REFRESH_COMMON.
		if	(mTvFunction.isSelected())	{
			if	(isCommonModel)	{
				IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_COMMON"));
			}	else	{
				switch	(machineType)	{
					case	0:
						IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_WRONG"));
						break;
					case	1:
						IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_STICKERS"));
						break;
					case	2:
						IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_BOX"));
						break;
					case	3:
						IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_A4"));
						break;
					case	4:
						IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_MBRUSH"));
						break;
					case	5:
						IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_EPEN"));
						break;
					case	6:
						IEventBus.post(new EventBusEntity("EVENT_ACTION_VOCABULARY_REPORT_REFRESH_7"));
						break;
					case	7:
						IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_LEARNPHONE"));
						break;
					case	8:
					IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_HP"));
					break;
					case	15:
                        IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_PC20"));
						break;
                    case	16:
                        IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_AI"));
                        break;
                    case    17:
                        IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_FINGERPRINTCUP"));
                        break;
					// The 500 case is unreachable outside common model because the model check
					// above already handled it. It sends the same event.
					case 500:
						IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_COMMON"));
						break;
					default:
						break;
				}
			}
		}	else	{
		    // With another tab selected, common model asks the server for the activity-center
		    // flags. Other models reload the highlight grid.
		    if (isCommonModel) {
                mQuestionApi.questionBasic(new OnGetQuestionBasicListener() {
                    @Override
                    public void onGetQuestionBasic(QuestionBasic questionBasic, String error) {
                        if (questionBasic != null) {
                            try {
                                mActivityCenterShowStatus = questionBasic.getActivity_center_show() == 1;//活动中心
                                mActivityMoreShowStatus = questionBasic.getActivity_more_show() == 1;

                                mFlActivityCenter.setVisibility(mActivityCenterShowStatus ? View.VISIBLE : View.GONE);

                                if (mActivityCenterShowStatus) {
                                    initActivityCenter(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                initHighlightGameplay();
            }
		}

        // 机型 7、15、8、2、4 不刷新学习内容
        if (isCommonModel || (machineType != 7 && machineType != 15
                && machineType != 8 && machineType != 2 && machineType != 4)) {
            // Exactly one learning-content refresh event is posted, for whichever bottom tab is
            // selected, with study materials as the fallback. Outside common model, types 7, 15,
            // 8, 2 and 4 skip this step.
            if (mTvMaterial.isSelected()) {
                IEventBus.post(new EventBusEntity("EVENT_REFRESH_MATERIAL_7"));
            } else if (mTvTemplate.isSelected()) {
                IEventBus.post(new EventBusEntity("EVENT_REFRESH_TEMPLATE_7"));
            } else if (mTvDailySentence.isSelected()) {
                IEventBus.post(new EventBusEntity("EVENT_REFRESH_DAILYSENTENCE_7"));
            } else {
                IEventBus.post(new EventBusEntity("EVENT_REFRESH_STUDY_MATERIAL_7"));
            }
        }

        // 显示全科笔
        if (mDeviceItemAdapter != null && PreferenceStore.getBoolean(mActivity, "showD2", false)) {
            // When showD2 is set, the 全科辅导笔 item is added if no item has that name. This only
            // happens when the list is non-empty, and the adapter's list is changed in place.
            ToolsDeviceItemEntity entity = new ToolsDeviceItemEntity();
            entity.setItemIcon(R.drawable.ic_epen);
            entity.setName("全科辅导笔");
            entity.setMachineType(5);
            boolean isHasD2 = false;
            if (mDeviceItemAdapter.getData() != null && mDeviceItemAdapter.getData().size() > 0) {
                for (int i = 0 ; i < mDeviceItemAdapter.getData().size() ; i++) {
                    if (mDeviceItemAdapter.getData().get(i).getName().equals("全科辅导笔")) {
                        isHasD2 = true;
                        break;
                    }
                }
                if (!isHasD2) {
                    mDeviceItemAdapter.getData().add(entity);
                    mDeviceItemAdapter.notifyDataSetChanged();
                }
            }
        }

        // Ends the pull-to-refresh animation here. onRefresh also has a 30-second fallback that
        // calls finishRefreshLayout.
        finishRefreshLayout(mRefreshLayout);
    }

	//角色卡片点击
	private void onRoleClick(int	roleIndex) {
		// Opens one of three Flutter pages for the current card: 0 is the account page, 1 the
		// friends group and 2 the learning report. Before opening, it records an analytics event
		// labelled by whether the card is the user's own, taking the user's group into account.
		try {
			// Reads the cached current card, which getCardData keeps up to date. A missing card
			// throws, and the outer catch swallows it.
			ToolsHomeCardEntity childData = (ToolsHomeCardEntity) PreferenceStore.getObject(mActivity, "KEY_NAME_CHILD_INFO_NEW_7");

			if (roleIndex	==	0) {//资料
				try {
					Map<String, Object> map = new HashMap<>();

					UserInfo	mine = UserManager.getInstance().getUserInfo();

					// The card counts as the user's own when its note_num equals the user id and
					// the user's group is not 1.
					if (childData	.getNote_num().equals(String.valueOf(UserManager.getInstance().getUserId())) && mine != null
							&& mine.getGroup_id()	!=	1)	{//是家长
						map.put("类型","自己");
					} else {
						map.put("类型",	mine != null && mine.getGroup_id() == 1 ? "自己" : "孩子");
					}

					EventTracker.getInstance().onEvent("新首页_资料", map);
				} catch	(Exception ex)	{
					ex.printStackTrace();
				}

				HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getCurrentDeviceInfo(mActivity));
				map.put("childId", childData.getChild_id());
				// isHiedOtherInfo is false for group 1 users. For others it is true only on a
				// student card, with role 1.
				map.put("isHiedOtherInfo", UserManager.getInstance().getUserInfo().getGroup_id() == 1 ? false : childData.getRole_id() == 1);
				FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
						.pageName("accountPage")
						.arguments(map)
						.opaque( false)
						.build();
				FlutterBoost.instance().open(options);

			} else if (roleIndex	==	1) {//亲友团
				try {
					Map<String, Object> map = new HashMap<>();

					UserInfo	mine = UserManager.getInstance().getUserInfo();

					if (childData	.getNote_num().equals(String.valueOf(UserManager.getInstance().getUserId())) && mine != null
							&& mine.getGroup_id()	!=	1)	{//是家长
						map.put("类型",childData.getRole_id() != 2	?	"个人用户自己" : "家长自己");
					} else {
						map.put("类型",	mine != null && mine.getGroup_id() == 1 ? "学生自己" : "孩子");
					}

					EventTracker.getInstance().onEvent("新首页_亲友团", map);
				} catch	(Exception ex)	{
					ex.printStackTrace();
				}

				HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getCurrentDeviceInfo(mActivity));
				map.put("childId", childData.getChild_id());
				FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
						.pageName("friendTeamHomePage")
						.arguments(map)
						.opaque( false)
						.build();
				FlutterBoost.instance().open(options);

			} else if (roleIndex == 2) {//学情报告
				try {
					Map<String, Object> map = new HashMap<>();

					UserInfo	mine = UserManager.getInstance().getUserInfo();

					if (childData	.getNote_num().equals(String.valueOf(UserManager.getInstance().getUserId())) && mine != null
							&& mine.getGroup_id()	!=	1)	{//是家长
						map.put("类型",childData.getRole_id() != 2	?	"个人用户自己" : "家长自己");
					} else {
						map.put("类型",	mine != null && mine.getGroup_id() == 1 ? "学生自己" : "孩子");
					}

					EventTracker.getInstance().onEvent("新首页_学情报告", map);
				} catch	(Exception ex)	{
					ex.printStackTrace();
				}

				HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getCurrentDeviceInfo(mActivity));
				map.put("childId", childData.getChild_id());

				FlutterUtils.getInstance().openPageWithMap("learningReportPage", map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the store-TV ad target. An empty link shows the "link expired" toast, an action type
	 * of 0 or below opens the in-app shop, and anything else goes to dealAdJump with null strings
	 * turned into empty ones.
	 */
	private void onStoreTvShowClick(CommonReqBean bean) {

		if (bean == null) {
			return;
		}

		try {
			String uri = TextUtils.isEmpty(bean.getUri()) ? "" : bean.getUri();
			// The same entity decoding as in onBannerClick, so a link made only of "&nbsp;" counts
			// as empty.
			uri = uri.replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&nbsp;", "").replaceAll("&quot;", "\"");

			if (TextUtils.isEmpty(uri)) {
				showToast("链接失效啦!");
				return;
			}

			int actionType = bean.getAction_type();
			if (actionType <= 0) {
				YouZanShopActivity.newInstance(mActivity, uri, "");
				return;
			}

			dealAdJump(actionType, uri, getSafeStr(bean.getContent()), bean.getShare_switch(), getSafeStr(bean.getTaobao2_uri()), getSafeStr(bean.getTmall2_uri()), getSafeStr(bean.getJd_uri()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * One polling round. Unless a popup chain or dialog is active, it fetches association requests
     * and queues the cup members and child requests whose per-id show flags are still true. Then
     * it opens the cup dialog first, or the child popup chain. Every path ends with the timer
     * running.
     */
    private void requestApplyDataConcurrently() {
        Logger2.info("请求关联申请数据");

        // While a chain is active or a dialog is showing, the request is skipped entirely, so no
        // new popup can cover the current one.
        if (sApplyProcessRunning || sWaitCupDialogAfterContactService || isApplyDialogShowing()) {
            restartMemberStatusTimer();
            return;
        }

        mApi.getAssociateListInfo(new OnCommonListener() {
            @Override
            public void onAssociateListInfo(AssociateApplyListBean associateApplyListBean) {
                disLoading();

                if (associateApplyListBean != null) {
                    // Both queues are rebuilt from scratch on each result, so items handled
                    // elsewhere in the meantime do not repeat unless the server returns them
                    // again.
                    mPendingCupApplyList = new ArrayList<>();
                    List<ChildrenFamilyBean> joinList = associateApplyListBean.getFamilyList();
                    if (joinList != null && !joinList.isEmpty()) {
                        for (ChildrenFamilyBean bean : joinList) {
                            // An entry needs an id above 0, a user name and a phone. Anything else
                            // is logged and skipped.
                            if (bean == null || bean.getId() <= 0 || TextUtils.isEmpty(bean.getUser_name())
                                    || TextUtils.isEmpty(bean.getPhone())) {
                                Logger2.debug("joinList skip invalid entity, ID:" + (bean == null ? "null" : bean.getId()));
                                continue;
                            }
                            // The per-id flag defaults to true. An entry whose flag has been set
                            // to false is left out.
                            boolean isShowDialog = PreferenceStore.getBoolean(mActivity, "CHANGE_PC20_DEVICE_DIALOG_" + bean.getId(), true);
                            Logger2.debug("joinList isShowDialog:" + isShowDialog + ",ID:" + bean.getId());
                            if (isShowDialog) {
                                mPendingCupApplyList.add(bean);
                            }
                        }
                    }
                    mAssociateListInfo = associateApplyListBean;

                    mAssociateApplyChildBeans = new ArrayList<>();
                    List<AssociateApplyChildBean> joinList2 = associateApplyListBean.getChildList();
                    if (joinList2 != null && !joinList2.isEmpty()) {
                        for (AssociateApplyChildBean bean : joinList2) {
                            boolean isShowDialog = PreferenceStore.getBoolean(mActivity, "CHILD_APPLY_ASSOCIATE_DIALOG_" + bean.getId(), true);
                            Logger2.debug("joinList isShowDialog:" + isShowDialog + ",ID:" + bean.getId());
                            if (isShowDialog) {
                                mAssociateApplyChildBeans.add(bean);
                            }
                        }
                    }

                    // The cup dialog comes first. The child popups start only once it is
                    // dismissed, through onCupApplyDialogDismiss.
                    if (mPendingCupApplyList != null && !mPendingCupApplyList.isEmpty()) {
                        showCupApplyDialog();
                    } else if (!mAssociateApplyChildBeans.isEmpty()) {
                        // Marked as running before the first popup shows, so the next poll backs
                        // off.
                        sApplyProcessRunning = true;
                        showApplyPopup(mAssociateApplyChildBeans.get(0), mAssociateListInfo.getChildInfo());
                    }
                    // restartMemberStatusTimer does nothing if the timer is already counting, so
                    // calling it on every path is harmless.
                    restartMemberStatusTimer();
                } else {
                    restartMemberStatusTimer();
                }
            }
        });
    }

    /**
     * Starts the poll timer again, but only when a user id exists, the timer is not already
     * running and it has not been cancelled. After onApplyPollingCancel sets it to null, only
     * startApplyPolling can create it again.
     */
    private void restartMemberStatusTimer() {
        try {
            if (!getUsrId().isEmpty()) {
                if (!isMemberStatusRunning && mMemberStatusTimer != null) {
                    mMemberStatusTimer.start();
                    isMemberStatusRunning = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops polling and discards the timer. Logout and onDestroy use this.
     */
    private	void	onApplyPollingCancel()	{
		try	{
			isMemberStatusRunning	=	false;
			if	(mMemberStatusTimer	!=	null) {
				mMemberStatusTimer.cancel();
				mMemberStatusTimer = null;
			}
		}	catch	(Exception e)	{
			e.printStackTrace();
		}
	}

    /**
     * Makes the stored child id current after an EVENT_CHANGE_CHILD_INFO. It clears the C50
     * caches, notifies Flutter, updates the header from the matching card, and reloads scores and
     * the rest of the page.
     */
    private void setCurrentChild() {
        try {
            // Uses putString here, while changeChild clears the same keys with putString2.
            PreferenceStore.putString(getContext(), "KEY_NAME_C50_DEVICES_LIST", "");
            PreferenceStore.putString(getContext(), "C50IMEI", "");
            long currentPosition = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);

            EventTracker.getInstance().onEvent("新首页_切换角色");
            HashMap<String, Object> newHashMap = AppHelper.buildChildEventParams(getContext(), PrinterHelper.getInstance().getCurrentChild(getContext()));
            newHashMap.put("childId", currentPosition);
            newHashMap.put("action", "switch");
            FlutterBoost.instance().sendEventToFlutter("operateChildNoticeFlutter", newHashMap);

            // The header updates only if a card with the stored id exists. Otherwise it keeps
            // showing the previous child.
            for (ToolsHomeCardEntity toolsHomeCardEntity : mRoleList) {
                if (toolsHomeCardEntity.getChild_id() == currentPosition) {
                    setCurrentChildInfo(toolsHomeCardEntity);
                    break;
                }
            }

            IEventBus.post(new EventBusEntity("EVENT_GOT_CHILD_INFO_2_REFRESH_AI_STUDY"));
            showLoading(false);
            getAbIndex();
            onRefreshAllData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Draws the family header for a card. Parent role -2 is the logged-out or no-child
     * placeholder, with a sample radar chart. Any other card shows its name or "本人", its grade or
     * PP number, its VIP icon and its avatar. Exceptions, including a null card, are swallowed.
     */
    private void setCurrentChildInfo(ToolsHomeCardEntity entity) {
        try {
            int drawablePadding = (int) getResources().getDimension(R.dimen._6dp);
            int parentRoleId = entity.getParent_role_id();
            // Inside the placeholder, an empty token means logged out. That decides the texts, the
            // avatar and its scale, the login prompt and whether the group and report row shows.
            if (parentRoleId == -2) {
                // 占位卡片：未登录或尚未添加孩子
                mTvName.setText(UserManager.getInstance().getToken().isEmpty() ? "未登录" : "添加孩子");
                ViewUtils.setTextDrawable(mActivity, drawablePadding, 2131233084, mTvName);
                mTvGradeId.setText(UserManager.getInstance().getToken().isEmpty() ? "登录后开启" : "开启成长守护");
                mImgAvatar.setImageResource(!UserManager.getInstance().getToken().isEmpty() ? 2131691662 : 2131691864);
                mImgAvatar.setScaleType(UserManager.getInstance().getToken().isEmpty() ? ImageView.ScaleType.FIT_XY
                        : ImageView.ScaleType.CENTER_INSIDE);
                mLlGroupAndReport.setVisibility(UserManager.getInstance().getToken().isEmpty() ? View.GONE : View.VISIBLE);
                mImgGroup.setAlpha(0.3f);
                mImgGroup.setVisibility(View.VISIBLE);
                mImgLearningReport.setAlpha(0.3f);
                mImgVipOrSvip.setVisibility(View.VISIBLE);
                mImgVipOrSvip.setSelected(false);
                mImgPowerModeEg.setVisibility(View.GONE);
                mTvPowerMode.setVisibility(View.GONE);
                mTvExample.setVisibility(View.VISIBLE);
                mTvLogin.setVisibility(UserManager.getInstance().getToken().isEmpty() ? View.VISIBLE : View.GONE);
                mRadarChart.setVisibility(View.VISIBLE);
                // 示例雷达图数据
                List<String> labels = Arrays.asList("坚持力", "执行力", "学习力", "分享", "求知力", "解题力");
                // Fixed sample values and base values for the placeholder chart. They are not user
                // data.
                List<String> values = Arrays.asList("1250", "1100", "1000", "1000", "1200", "1100");
                List<String> baseValues = Arrays.asList("1000", "1000", "1000", "1000", "1000", "1000");
                mRadarChart.setData(-2, labels, values, baseValues);
            } else {
                String noteNum = entity.getNote_num();
                // The user's own non-student card shows "本人" and the PP number, and hides the
                // group icon.
                if (noteNum.equals(String.valueOf(UserManager.getInstance().getNoteNum())) && entity.getRole_id() != 1) {
                    mTvName.setText("本人");
                    mTvGradeId.setText(String.format("PP号：%s", noteNum));
                    mImgGroup.setVisibility(View.GONE);
                } else {
                    String name = entity.getName();
                    // The length argument is 8 for the user's own student card (parent role 1) and
                    // 6 for any other card.
                    String displayName = PrinterHelper.getInstance().ellipsize(name, entity.getParent_role_id() == 1 ? 8 : 6);
                    mTvName.setText(displayName);
                    String gradeName = PrinterHelper.getInstance().getGradeName(entity.getClass_id());
                    mTvGradeId.setText(gradeName);
                    mImgGroup.setVisibility(View.VISIBLE);
                }
                // On cards that are not the user's own student card, child cards (role 1) hide the
                // VIP icon.
                if (entity.getParent_role_id() != 1) {
                    ViewUtils.setTextDrawable(mActivity, drawablePadding, 2131691714, mTvName);
                    mImgVipOrSvip.setVisibility(entity.getRole_id() == 1 ? View.GONE : View.VISIBLE);
                } else {
                    ViewUtils.setTextDrawable(mActivity, drawablePadding, 2131233084, mTvName);
                    mImgVipOrSvip.setVisibility(View.VISIBLE);
                }
                // The icon is chosen with super VIP first, then VIP, then none. The selected state
                // is set whenever either VIP flag is on.
                mImgVipOrSvip.setSelected(entity.getIs_super_vip() == 1 || entity.getIs_vip() == 1);
                mImgVipOrSvip.setImageResource(entity.getIs_super_vip() == 1 ? 2131691715
                        : entity.getIs_vip() == 1 ? 2131691717 : 2131691716);
                ImageUtil.loadImage(mActivity, entity.getImg_url(), mImgAvatar, 2131691864);
                mImgAvatar.setScaleType(ImageView.ScaleType.FIT_XY);
                mLlGroupAndReport.setVisibility(View.VISIBLE);
                mImgGroup.setAlpha(0.3f);
                mImgLearningReport.setAlpha(0.3f);
                mTvLogin.setVisibility(View.GONE);
                mTvExample.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps the entity for the pager-indicator click, which sends its province, city, grade and
     * stage to Flutter, and shows "city·grade" as the filter label.
     */
    private void setHpCityAndGradeName(HpAiEntity hpAiEntity) {
        if (hpAiEntity != null) {
            try {
                this.mHpAiEntity = hpAiEntity;
                String cityName = hpAiEntity.getCity_name();
                String grade_name = hpAiEntity.getGrade_name();
                mTvHpGradeFilter.setText(String.format("%s·%s", cityName, grade_name));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Applied on each switch to a specific machine type. In every case it hides the C50 help frame
     * and shows the PC20 help frame, then stores the machine type under the machine key and posts
     * EVENT_CHANGE_MODEL.
     */
    private void setMachineTypeView(int machineType) {
        boolean isLogin = !TextUtils.isEmpty(getUsrId());
        if (isLogin) {
            boolean showHelp = PreferenceStore.getBoolean(mActivity, "KEY_NAME_C50_HELP", true);
            String deviceList = PreferenceStore.getString(mActivity, "KEY_NAME_C50_DEVICES_LIST");
            boolean closeC50DevicesSet = PreferenceStore.getBoolean(mActivity, "KEY_NAME_C50_HELP_TEMP_CLOSE", true);
            if (machineType == 7 && closeC50DevicesSet && showHelp) {
                TextUtils.isEmpty(deviceList);
            }
            mFlC50Help.setVisibility(View.GONE);
        } else {
            mFlC50Help.setVisibility(View.GONE);
        }


        PreferenceStore.getBoolean(mActivity, "KEY_NAME_PC20_HELP", true);
        mFlPC20Help.setVisibility(View.VISIBLE);

        PreferenceStore.putInt(mActivity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), machineType);
        IEventBus.post(new EventBusEntity("EVENT_CHANGE_MODEL"));
    }


    /**
     * Creates the children popup the first time it is called, anchored at the avatar, scrolling in
     * from the top and not closed by an outside tap. In every case it then fetches the family card
     * data.
     */
    private void setupViewPager() {

        if (mCustomHomeChildsPopup == null) {
            mCustomHomeChildsPopup = new CustomHomeChildsPopup(mActivity, mRoleList);
            PopupBuilder.Builder builder = new PopupBuilder.Builder(mActivity)
                    .setCallback(new PopupDismissListener() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                        }

                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);
                        }
                    })
                    .setDismissOnTouchOutside(false)
                    .setAnimation(PopupAnimation.ScrollAlphaFromTop).setAtView(mImgAvatar);
            builder.asCustom(mCustomHomeChildsPopup);
        }
        getCardData();
    }


    /**
     * Selects one of three page dots. Any position other than 1, 2 or 3 deselects all of them.
     */
    private void shouIndicator(int position) {
        mImgFirstIndex.setSelected(position == 1);
        mImgSecondIndex.setSelected(position == 2);
        imgThreeIndex.setSelected(position == 3);
    }


    /**
     * false means the page change is not animated.
     */
    private void switchMachineFragment(int position) {
        mViewPagerFunction.setCurrentItem(position, false);
    }

    private void switchBottomFragment(int position) {
        mBottomViewPager.setCurrentItem(position, false);
    }

    /**
     * Shows the association popup for one child request. Agree calls the API, switches the current
     * child, removes the request from the queue and shows a success popup whose dismissal shows
     * the forbid popup for the next queued request. Refuse removes it and shows the next request,
     * and "later" does the same without any API call. A failed call shows a toast and ends the
     * chain, leaving the queue as it is.
     */
    private void showApplyPopup(AssociateApplyChildBean childApply, AssociateHasChildInfoBean childInfo) {
        applyPopup = new AssociateChildAccountPopup(mActivity,
                childApply,
                childInfo,
                new AssociateChildAccountPopup.OnActionListener() {
                    @Override
                    public void onAgree(int userId, int childId, int id) {
                        // 同意
                        getApi(ToolsFragment7.this).processAssociateApply(userId, childId, id, new OnCommonListener() {
                            @Override
                            public void onAssociateApplyProcessCallback(boolean success, String message) {

                                if (success) {
                                    // The id passed to the switch is the callback's id argument,
                                    // not childId.
                                    callChangeChild(ToolsFragment7.this, id);
                                    // 同意成功->弹成功框，关闭后处理下一条
                                    if (getAssociateApplyChildBeans(ToolsFragment7.this) != null
                                            && !getAssociateApplyChildBeans(ToolsFragment7.this).isEmpty()) {
                                        // The handled request is removed at index 0 before the
                                        // success popup, so the dismissal sees what is left.
                                        getAssociateApplyChildBeans(ToolsFragment7.this).remove(0);
                                    }
                                    PopupHelper.showPopup(getMainActivity(ToolsFragment7.this),
                                            new AssociateSuccessPopup(getMainActivity(ToolsFragment7.this), new AssociateSuccessPopup.OnDismissListener() {
                                                @Override
                                                public void onDismiss(boolean contactService) {
                                                    if (getAssociateApplyChildBeans(ToolsFragment7.this) != null
                                                            && !getAssociateApplyChildBeans(ToolsFragment7.this).isEmpty()) {
                                                        AssociateApplyChildBean nextChild = (AssociateApplyChildBean) getAssociateApplyChildBeans(ToolsFragment7.this).get(0);
                                                        // After a successful agree, every remaining request
                                                        // is shown as the forbid popup, not as another
                                                        // association popup.
                                                        invokeShowAssociateForbidPopup(ToolsFragment7.this, nextChild);
                                                    } else {
                                                        callOnApplyFlowFinished(ToolsFragment7.this);
                                                    }
                                                }
                                            }));
                                } else {
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtils.showToast(message);
                                    }
                                    callOnApplyFlowFinished(ToolsFragment7.this);
                                }
                            }
                        });

                    }

                    @Override
                    public void onRefuse(int userId, int childId, int id) {
                        // 拒绝流程
                        getApi(ToolsFragment7.this).processAssociateApply(userId, childId, id, new OnCommonListener() {
                            @Override
                            public void onAssociateApplyProcessCallback(boolean success, String message) {

                                if (success) {
                                    if (getAssociateApplyChildBeans(ToolsFragment7.this) != null
                                            && !getAssociateApplyChildBeans(ToolsFragment7.this).isEmpty()) {
                                        // On a refusal the request is removed and the next one
                                        // gets the normal association popup.
                                        getAssociateApplyChildBeans(ToolsFragment7.this).remove(0);
                                    }
                                    if (getAssociateApplyChildBeans(ToolsFragment7.this) != null
                                            && !getAssociateApplyChildBeans(ToolsFragment7.this).isEmpty()) {
                                        AssociateApplyChildBean nextChild = (AssociateApplyChildBean) getAssociateApplyChildBeans(ToolsFragment7.this).get(0);
                                        AssociateHasChildInfoBean currentChildInfo = getAssociateListInfo(ToolsFragment7.this).getChildInfo();
                                        // The child info comes from the last poll result. It is
                                        // reused for every request in this chain.
                                        invokeShowApplyPopup(ToolsFragment7.this, nextChild, currentChildInfo);
                                    } else {
                                        callOnApplyFlowFinished(ToolsFragment7.this);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtils.showToast(message);
                                    }
                                    callOnApplyFlowFinished(ToolsFragment7.this);
                                }
                            }
                        });

                    }

                    @Override
                    public void onProcessLater() {
                        // 暂不处理：不调接口，直接从队列移除，处理下一个

                        if (getAssociateApplyChildBeans(ToolsFragment7.this) != null
                                && !getAssociateApplyChildBeans(ToolsFragment7.this).isEmpty()) {
                            // "Later" does not call the API. The request stays on the server and
                            // can come back in a later poll.
                            getAssociateApplyChildBeans(ToolsFragment7.this).remove(0);
                        }

                        if (getAssociateApplyChildBeans(ToolsFragment7.this) != null
                                && !getAssociateApplyChildBeans(ToolsFragment7.this).isEmpty()) {

                            AssociateApplyChildBean nextChild = (AssociateApplyChildBean) getAssociateApplyChildBeans(ToolsFragment7.this).get(0);
                            // Unlike the refuse path, this one handles a null list result.
                            AssociateHasChildInfoBean currentChildInfo = getAssociateListInfo(ToolsFragment7.this) != null ? getAssociateListInfo(ToolsFragment7.this).getChildInfo() : null;
                            invokeShowApplyPopup(ToolsFragment7.this, nextChild, currentChildInfo);
                        } else {
                            callOnApplyFlowFinished(ToolsFragment7.this);
                        }

                    }
                });

        PopupHelper.showPopup(mActivity, applyPopup);
    }


    /**
     * Tells the user that a second association is not supported, using the queued request's name,
     * phone and avatar. Contacting service makes onResume continue the chain on return. "Got it"
     * ends the chain without removing the rest of the queue.
     */
    private void showAssociateForbidPopup(AssociateApplyChildBean childApply) {
        // Only the child name comes from the poll result. A missing result shows an empty name.
        AssociateHasChildInfoBean childInfo = mAssociateListInfo != null ? mAssociateListInfo.getChildInfo() : null;


        String username = childInfo != null ? childInfo.getChildName() : "";
        String userName = childApply != null ? childApply.getUserName() : "";
        String phone = childApply != null ? childApply.getPhone() : "";
        String userAvatar = childApply != null ? childApply.getUserAvatar() : "";

        PopupHelper.showPopup(mActivity,
                new AssociateForbidPopup(mActivity, childApply.getId(),
                        userName,
                        phone,
                        username,
                        userAvatar,
                        "已关联真实孩子账号，不支持重复关联。如有疑问，请联系客服咨询",
                        new AssociateForbidPopup.OnActionListener() {
                            @Override
                            public void onContactService() {

                                // Set before the service dialog opens, so that polls coming back
                                // meanwhile back off, and onResume picks up the chain.
                                sWaitCupDialogAfterContactService = true;
                                PrinterHelper.getInstance().showCustomerServiceDialog(getMainActivity(ToolsFragment7.this), 1, new OnCommonListener() {
                                    @Override
                                    public void onFinish() {

                                    }
                                });

                            }

                            @Override
                            public void onGotIt() {
                                // 我知道了 -> 进入下一个流程
                                callOnApplyFlowFinished(ToolsFragment7.this);
                            }
                        }));
    }


    /**
     * Shows the cup-apply dialog for the pending members. The dialog is created once with a
     * dismiss hook that continues to the child popups, and later calls only give it a new member
     * list. An empty list does nothing.
     */
    private void showCupApplyDialog() {

        if (mPendingCupApplyList == null || mPendingCupApplyList.isEmpty()) {
            return;
        }

        if (mDeviceApplyDialog == null) {
            mDeviceApplyDialog = new CupAddApplyDialog(mActivity, mPendingCupApplyList);
            mDeviceApplyDialog.setOnDismissListener(di -> onCupApplyDialogDismiss(di));
        } else {
            mDeviceApplyDialog.setMemberList(mPendingCupApplyList);
        }


        // The dialog is only shown if it is not already on screen, so a poll arriving while it is
        // open refreshes its list instead of stacking another.
        if (!mDeviceApplyDialog.isShowing()) {
            mDeviceApplyDialog.show();
        }
    }

    /**
     * Slides a hidden view in from the right and fades it in over 250 ms. A view that is already
     * visible is left alone. Unless importantUpdate is true, the two collapsed tabs come in only
     * while isClose is true.
     */
    private void slideInFromLeft(View view, boolean importantUpdate) {
        try {

            if (view.getVisibility() == View.VISIBLE) {
                return; // 如果已经可见，不再执行动画
            }
            if (!importantUpdate) {
                // The tabs are matched by view id, so the check works even if the caller holds
                // another reference to the same view.
                if (mLlTvShowDefault.getId() == view.getId() && !isClose) {
                    return; // 直接返回，不执行动画
                }
                if (mLlServiceDefault.getId() == view.getId() && !isClose) {
                    return; // 直接返回，不执行动画
                }
            }

            // Visibility is set before the animation, so the view is laid out. Its current width
            // then decides the starting offset.
            view.setVisibility(View.VISIBLE); // 设置 View 可见
            view.setTranslationX(view.getWidth()); // 初始位置在右侧
            view.setAlpha(0f);

            // 执行动画
            view.animate()
                    .translationX(0f) // 滑动到初始位置
                    .alpha(1f)
                    .setDuration(250) // 动画持续时间
                    .setInterpolator(new DecelerateInterpolator()) // 动画插值器
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {

                            // isClose is checked again at the end of the animation. A tab whose
                            // scroll stopped mid-animation skips the final visibility call, but it
                            // stays visible from the start of the animation.
                            if (mLlTvShowDefault.getId() == view.getId() && !getIsClose(ToolsFragment7.this)) {
                                return; // 直接返回，不再设为可见
                            }
                            if (mLlServiceDefault.getId() == view.getId() && !getIsClose(ToolsFragment7.this)) {
                                return; // 直接返回，不再设为可见
                            }
                            view.setVisibility(View.VISIBLE); // 设置 View 可见
                        }
                    })
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Creates the poll timer once, starts it when logged in and not already counting, and polls
     * right away. When the timer finishes it polls again if the network is available, or otherwise
     * just restarts. Each poll result restarts the timer, so polls repeat about every 60 seconds.
     */
    private void startApplyPolling() {

        try {
            if (mMemberStatusTimer == null) {
                // Total time and tick interval are both 60 s, so the ticks only keep
                // isMemberStatusRunning true. The work happens in onFinish.
                mMemberStatusTimer = new CountDownTimer(
                        60 * 1000L,
                        60 * 1000L) {
                    /**
                     * CountDownTimer 中的核心方法，刷新倒计时用的方法。用于在倒
                     * 计时间隔中做一些操作。
                     *
                     * @param leftTime 剩余时间
                     */
                    @Override
                    public void onTick(long leftTime) {
                        //只有还在进行就把标识位设为 true
                        setMemberStatusRunning(ToolsFragment7.this, true);
                    }

                    /**
                     * 完成/停止 倒计时时执行的方法
                     */
                    @Override
                    public void onFinish() {
                        // Cleared first, so the restart call made by the request or the offline
                        // branch can start the timer again.
                        setMemberStatusRunning(ToolsFragment7.this, false);
                        if (NetworkUtils.isNetworkAvailable(getMainActivity(ToolsFragment7.this))) {
                            callRequestApplyDataConcurrently(ToolsFragment7.this);
                        } else {
                            Logger2.debug("获取申请/亲友团状态，但无网络");
                            callRestartMemberStatusTimer(ToolsFragment7.this);
                        }
                    }
                };
            }
            if (!getUsrId().isEmpty()) {
                if (!isMemberStatusRunning) {
                    mMemberStatusTimer.start();         //倒计时开始
                    isMemberStatusRunning = true;
                }
            }

            // Polls now as well as at the end of the timer, so a refresh shows pending requests at
            // once.
            requestApplyDataConcurrently();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void tryShowPendingChildGuide() {
        // The flag is consumed before showing, so the guide is attempted once per deferral.
        if (!mNeedShowChildGuide) return;
        mNeedShowChildGuide = false;
        showGuide(200);
    }

    /**
     * Switches the whole page to a machine type, or to 500 for the common item. It chooses the
     * header block, stores the type through setMachineTypeView, and forces a banner reload. It
     * then sets up the function area, the learning tabs and their default selection, posts refresh
     * events and moves the bottom pager.
     */
    private void switchMachineView(int machine) {
        // The common item hides the highlight tab. The activity-center tab shows only for the
        // common item and only when the server allowed it.
        mFlHighlightGameplay.setVisibility(machine == 500 ? View.GONE : View.VISIBLE);
        mFlActivityCenter.setVisibility(machine == 500 && mActivityCenterShowStatus ? View.VISIBLE : View.GONE);

        mLlCommonAppBar.setVisibility(View.GONE);
        mLlPhoneRecords.setVisibility(View.GONE);
        mFlMbrushTemp.setVisibility(View.GONE);

        mLcvPC20.setVisibility(View.GONE);
        mFlHp.setVisibility(View.GONE);

        // Compared before setMachineTypeView stores the new type, so it reflects whether the type
        // really changed.
        boolean modelChange = AppHelper.getMachineType(mActivity) != machine;
        switch (machine) {
            case 1:
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_sy_qs", "首页标签机快速切换");
                setMachineTypeView(1);
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                AnalyticsTracker.getInstance().onEvent(mActivity, "A4_sy_qs", "首页A4快速切换");
                setMachineTypeView(3);
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
            case 5:
                AnalyticsTracker.getInstance().onEvent(mActivity, "xxb_sy_qs", "首页学习笔快速切换");
                setMachineTypeView(5);
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                AnalyticsTracker.getInstance().onEvent(mActivity, "hz_sy_qs", "首页云盒快速切换");
                setMachineTypeView(2);
                mFlHp.setVisibility(View.VISIBLE);
                break;
            case 6:
                setMachineTypeView(6);
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
            case 15:
                setMachineTypeView(15);
                mLcvPC20.setVisibility(View.VISIBLE);
                break;
            case 4:
                AnalyticsTracker.getInstance().onEvent(mActivity, "C1_sy_qs", "首页彩喷快速切换");
                setMachineTypeView(4);
                mFlMbrushTemp.setVisibility(View.VISIBLE);
                break;
            case 16:
                setMachineTypeView(16);
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
            case 7:
                setMachineTypeView(7);
                mLlPhoneRecords.setVisibility(View.VISIBLE);
                break;
            case 8:
                setMachineTypeView(8);
                mFlHp.setVisibility(View.VISIBLE);
                break;
            case 17:
                setMachineTypeView(17);
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
            // The common item sends the event directly and does not call setMachineTypeView, so
            // the stored machine type stays the last specific one.
            case 500:
                Map<String, Object> map = new HashMap<>();
                map.put("类型", "主动切换");
                EventTracker.getInstance().track("新首页_通用", map);

                IEventBus.post(new EventBusEntity("EVENT_CHANGE_MODEL"));
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
            // Any unlisted type, including 0, is stored as 0 and uses the common bar.
            default:
                setMachineTypeView(0);
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
        }
        // The stamp is reset so getBannerData is never dropped by its one-second gate during a
        // switch.
        mLastBannerRequestTime = 0;
        getBannerData();
        mActivity.getTabNavIcon();

        // With the function tab selected, the other two tabs are cleared and the pager shows the
        // new machine's page.
        if (mTvFunction.isSelected()) { // 当前底部导航为功能
            mImgActivityCenter.setSelected(false);
            mTvActivityCenter.setTypeface(Typeface.DEFAULT);
            mTvActivityCenter.setSelected(false);
            mImgHighlightGameplay.setSelected(false);
            mTvHighlightGameplay.setTypeface(Typeface.DEFAULT);
            mTvHighlightGameplay.setSelected(false);

            initFunction();
        } else if (machine == 500) {
            // From another tab, the common item asks the server and moves to the activity center
            // or back to the function pager.
            mQuestionApi.questionBasic(new OnGetQuestionBasicListener() {
                @Override
                public void onGetQuestionBasic(QuestionBasic info, String msg) {
                    if (info != null) {
                        try {
                            setActivityCenterShowStatus(ToolsFragment7.this, info.getActivity_center_show() == 1);

                            setActivityMoreShowStatus(ToolsFragment7.this, info.getActivity_more_show() == 1);

                            mFlActivityCenter.setVisibility(isActivityCenterShowing(ToolsFragment7.this) ? View.VISIBLE : View.GONE);

                            if (isActivityCenterShowing(ToolsFragment7.this)) {
                                mImgActivityCenter.setSelected(true);
                                mTvActivityCenter.setTypeface(Typeface.DEFAULT_BOLD);
                                mTvActivityCenter.setSelected(true);
                                mRvFunctionGameplay.setVisibility(View.VISIBLE);
                                mViewPagerFunction.setVisibility(View.GONE);
                                initActivityCenter(false);
                            } else {
                                mRvFunctionGameplay.setVisibility(View.GONE);
                                mViewPagerFunction.setVisibility(View.VISIBLE);
                                mImgFunction.setSelected(true);
                                mTvFunction.setSelected(true);
                                mTvFunction.setTypeface(Typeface.DEFAULT_BOLD);
                                initFunction();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } else {
            // From another tab, a specific machine shows its highlight gameplay.
            mImgHighlightGameplay.setSelected(true);
            mTvHighlightGameplay.setTypeface(Typeface.DEFAULT_BOLD);
            mTvHighlightGameplay.setSelected(true);
            mRvFunctionGameplay.setVisibility(View.VISIBLE);
            mViewPagerFunction.setVisibility(View.GONE);
            initHighlightGameplay();
        }

        // First pass: the template tab is hidden for types 5, 1, 6 and 4. The next block overrides
        // this for its own types.
        mLlTemplate.setVisibility(machine == 5 ||
                machine == 1 ||
                machine == 6 ||
                machine == 4 ? View.GONE : View.VISIBLE);
        // Types 0, 16, 17, 5, 1 and 6 hide study materials. Of these, only 0 and 16 keep the
        // template tab, and the material tab becomes the default when no other learning tab is
        // selected.
        if (machine == 0 ||
                machine == 16 ||
                machine == 17 ||
                machine == 5 ||
                machine == 1 ||
                machine == 6) {
            mLlTemplate.setVisibility(View.GONE);
            mLlStudyMaterials.setVisibility(View.GONE);
            if (machine == 0 ||
                    machine == 16) {
                mLlTemplate.setVisibility(View.VISIBLE);
                if (!mTvDailySentence.isSelected() && !mTvTemplate.isSelected()) {
                    mImgStudyMaterials.setSelected(false);
                    mTvStudyMaterials.setTypeface(Typeface.DEFAULT);
                    mTvStudyMaterials.setSelected(false);

                    mImgMaterial.setSelected(true);
                    mTvMaterial.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvMaterial.setSelected(true);

                    mImgTemplate.setSelected(false);
                    mTvTemplate.setTypeface(Typeface.DEFAULT);
                    mTvTemplate.setSelected(false);
                    mImgDailySentence.setSelected(false);
                    mTvDailySentence.setTypeface(Typeface.DEFAULT);
                    mTvDailySentence.setSelected(false);
                }
            } else if (!mTvDailySentence.isSelected()) {
                mImgStudyMaterials.setSelected(false);
                mTvStudyMaterials.setTypeface(Typeface.DEFAULT);
                mTvStudyMaterials.setSelected(false);

                mImgMaterial.setSelected(true);
                mTvMaterial.setTypeface(Typeface.DEFAULT_BOLD);
                mTvMaterial.setSelected(true);

                mImgTemplate.setSelected(false);
                mTvTemplate.setTypeface(Typeface.DEFAULT);
                mTvTemplate.setSelected(false);
                mImgDailySentence.setSelected(false);
                mTvDailySentence.setTypeface(Typeface.DEFAULT);
                mTvDailySentence.setSelected(false);
            }
        } else if (machine == 3 ||
                machine == 500) {
            // Types 3 and 500 show both tabs, and study materials is the default when nothing else
            // is selected.
            mLlTemplate.setVisibility(View.VISIBLE);
            mLlStudyMaterials.setVisibility(View.VISIBLE);
            if (!mTvMaterial.isSelected() &&
                    !mTvTemplate.isSelected() &&
                    !mTvDailySentence.isSelected()) {
                mImgStudyMaterials.setSelected(true);
                mTvStudyMaterials.setTypeface(Typeface.DEFAULT_BOLD);
                mTvStudyMaterials.setSelected(true);

                mImgMaterial.setSelected(false);
                mTvMaterial.setTypeface(Typeface.DEFAULT);
                mTvMaterial.setSelected(false);

                mImgTemplate.setSelected(false);
                mTvTemplate.setTypeface(Typeface.DEFAULT);
                mTvTemplate.setSelected(false);
                mImgDailySentence.setSelected(false);
                mTvDailySentence.setTypeface(Typeface.DEFAULT);
                mTvDailySentence.setSelected(false);
            }
        }

        boolean isCommonModel = PreferenceStore.getBoolean(mActivity,
                "ILEADTEK_COMMON_MODEL", true);
        // Every type in this list, or any type in common model, refreshes materials. The template
        // page also refreshes when it is selected and the type really changed.
        if (isCommonModel || machine == 500 ||
                machine == 3 ||
                machine == 0 ||
                machine == 16 ||
                machine == 17 ||
                machine == 5 ||
                machine == 1 ||
                machine == 6) {

            IEventBus.post(new EventBusEntity("EVENT_REFRESH_MATERIAL_7"));

            if (mTvTemplate.isSelected()) {
                if (modelChange) {
                    IEventBus.post(new EventBusEntity("EVENT_REFRESH_TEMPLATE_7"));
                }
            }
        }

        // The bottom page. In common model it follows the selected tab: 1 material, 2 template, 4
        // daily, else 0. Types 4, 7, 8, 2 and 15 have fixed pages 5 to 9. Other types follow the
        // tab, with the template page at 2 for type 3 and 3 for the rest. For example, type 0 with
        // the template tab selected gives 3.
        int select = 0;
        if (isCommonModel) { // 通用机型
            if (mTvMaterial.isSelected()) {
                select = 1;
            } else if (mTvTemplate.isSelected()) {
                select = 2;
            } else if (mTvDailySentence.isSelected()) {
                select = 4;
            }
        } else if (machine == 4) {
            select = 5;
        } else if (machine == 7) {
            select = 6;
        } else if (machine == 8) {
            select = 7;
        } else if (machine == 2) {
            select = 8;
        } else if (machine == 15) {
            select = 9;
        } else {
            if (mTvMaterial.isSelected()) {
                select = 1;
            } else if (mTvTemplate.isSelected()) {
                select = machine == 3 ? 2 : 3;
            } else if (mTvDailySentence.isSelected()) {
                select = 4;
            }
        }

        switchBottomFragment(select);
    }

    /**
     * Clears all four learning tabs, highlights the one for the page index and switches the bottom
     * pager. Pages 2 and 3 both light the template tab, because the A4 and wrong-question
     * templates share it. Pages 5 to 9 light no tab.
     */
    private void updateBottomTabSelection(int tab) {
        mImgStudyMaterials.setSelected(false);
        mTvStudyMaterials.setTypeface(Typeface.DEFAULT);
        mTvStudyMaterials.setSelected(false);
        mImgMaterial.setSelected(false);
        mTvMaterial.setTypeface(Typeface.DEFAULT);
        mTvMaterial.setSelected(false);
        mImgTemplate.setSelected(false);
        mTvTemplate.setTypeface(Typeface.DEFAULT);
        mTvTemplate.setSelected(false);
        mImgDailySentence.setSelected(false);
        mTvDailySentence.setTypeface(Typeface.DEFAULT);
        mTvDailySentence.setSelected(false);

        if (tab == 0) {
            mImgStudyMaterials.setSelected(true);
            mTvStudyMaterials.setTypeface(Typeface.DEFAULT_BOLD);
            mTvStudyMaterials.setSelected(true);
        } else if (tab == 1) {
            mImgMaterial.setSelected(true);
            mTvMaterial.setTypeface(Typeface.DEFAULT_BOLD);
            mTvMaterial.setSelected(true);
        } else if (tab == 2 || tab == 3) {
            mImgTemplate.setSelected(true);
            mTvTemplate.setTypeface(Typeface.DEFAULT_BOLD);
            mTvTemplate.setSelected(true);
        } else if (tab == 4) {
            mImgDailySentence.setSelected(true);
            mTvDailySentence.setTypeface(Typeface.DEFAULT_BOLD);
            mTvDailySentence.setSelected(true);
        }
        switchBottomFragment(tab);
    }

    /**
     * Marks the cup item connected when the stored cup record for the current child, or failing
     * that the printer's current device, is a W40/W50 device with its connected flag set. It only
     * ever sets the flag to true. Clearing it happens in the disconnect events.
     */
    private void updateCupDeviceConnectStatus(List<ToolsDeviceItemEntity> data) {
        try {
            long childId = PreferenceStore.getLong(mActivity,
                    "KEY_NAME_CHILD_ID_NEW", -1L);
            DevInfo cupCurrentDeviceInfo = PreferenceStore.getObject(mActivity,
                    "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);

            // Without a per-child record, the current printer device is checked instead.
            if (cupCurrentDeviceInfo == null) {
                cupCurrentDeviceInfo = PrintManager2.getInstance().getDevInfo();
            }

            boolean isCupConnected = cupCurrentDeviceInfo != null
                    && PrintManager2.getInstance().isW40W50Device(cupCurrentDeviceInfo)
                    && cupCurrentDeviceInfo.isCurrentConnectStatus();

            Logger2.log("updateCupDeviceConnectStatus: " +
                    "childId=" + childId +
                    ", cupDevInfo=" + (cupCurrentDeviceInfo != null ?
                    "sn=" + cupCurrentDeviceInfo.getSn() +
                            ", address=" + cupCurrentDeviceInfo.getAddress() +
                            ", currentConnectStatus=" + cupCurrentDeviceInfo.isCurrentConnectStatus()
                    : "null") +
                    ", isCupConnected=" + isCupConnected);

            // A disconnected cup or a null list returns before notifyDataSetChanged.
            if (!isCupConnected || data == null) {
                return;
            }
            // Only the first type-17 item is marked.
            for (ToolsDeviceItemEntity item : data) {
                if (item.getMachineType() == 17) {
                    item.setConnected(true);
                    break;
                }
            }
            mDeviceItemAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger2.log("updateCupDeviceConnectStatus 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }



    /**
     * Marks which strip item is connected. With a connected device, the first matching
     * device-family check picks the single item marked connected, and all others are set false. If
     * no check matches, nothing changes. Without a device, only WiFi A4 and PC20 may stay
     * connected, and the claim-SVIP row is hidden.
     */
    private void updateDeviceConnectionStatus(DevInfo deviceInfo, boolean isConnected) {
        try {
            List<ToolsDeviceItemEntity> mData = mDeviceItemAdapter.getData();

            if (isConnected && deviceInfo != null) {
                // The checks run in this order: L1, supported A4, PC20, P23456 and generic. A
                // device matching several families gets the first.
                if (PrintManager2.getInstance().isL1DeviceInfo(deviceInfo)) {
                    for (ToolsDeviceItemEntity item : mData) {
                        item.setConnected(item.getMachineType() == 1);
                    }
                } else if (PrintManager2.getInstance().isSupportedDevice(deviceInfo)) {
                    for (ToolsDeviceItemEntity item : mData) {
                        item.setConnected(item.getMachineType() == 3);
                    }
                } else if (PrintManager2.getInstance().isPc20Info(deviceInfo)) {
                    for (ToolsDeviceItemEntity item : mData) {
                        item.setConnected(item.getMachineType() == 15);
                    }
                } else if (PrintManager2.getInstance().isP23456Device(deviceInfo)) {
                    for (ToolsDeviceItemEntity item : mData) {
                        item.setConnected(item.getMachineType() == 16);
                    }
                } else if (PrintManager2.getInstance().isGenericDevice(deviceInfo)) {
                    for (ToolsDeviceItemEntity item : mData) {
                        item.setConnected(item.getMachineType() == 0);
                    }
                }
            } else {
                // No printer connected: the WiFi A4 (3) and PC20 (15) items keep their WiFi status.
                boolean wifiOnline = PrinterHelper.getInstance().isWifiDeviceOnline(mActivity);
                // PC20 WiFi counts only when the A4 WiFi device is offline, so at most one of the
                // two items is connected.
                boolean pc20Online = !wifiOnline && PrinterHelper.getInstance().isWifiStatusOk(mActivity);
                for (ToolsDeviceItemEntity entity : mData) {
                    if (entity.getMachineType() == 3) {
                        entity.setConnected(wifiOnline);
                    } else if (entity.getMachineType() == 15) {
                        entity.setConnected(pc20Online);
                    } else {
                        entity.setConnected(false);
                    }
                }
                mLlClaimSvip.setVisibility(View.GONE);
            }

            mDeviceItemAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 更新店铺广告类型和动画
     */
    private void updateStoreTvShowAdType(CommonReqBean commonReqBean) {
        // ad_type 2 shows the green header and a still bamboo image. Every other value shows the
        // blue header and starts the store_tv1 animation. A null bean changes nothing.
        if (commonReqBean == null) return;
        boolean showingNormal = commonReqBean.getAd_type() != 2;
        mIvActType.setImageResource(showingNormal
                ? R.drawable.icon_blue_header
                : R.drawable.icon_green_header);

        // The image drawable is cleared first, so the Lottie animation is not drawn over a
        // leftover still image.
        if (showingNormal) {
            lavBamboo.setImageDrawable(null);
            lavBamboo.setAnimation("store_tv1.json");
            lavBamboo.playAnimation();
        } else {
            lavBamboo.cancelAnimation();
            lavBamboo.setImageResource(R.drawable.icon_green_bamboo);
        }
        lavBamboo.setVisibility(View.VISIBLE);
    }

    public static ServerApi getApi(ToolsFragment7 fragment) {
        return fragment.mApi;
    }

    public static void callOnApplyFlowFinished(ToolsFragment7 fragment) {
        fragment.onApplyFlowFinished();
    }

    public static List getAssociateApplyChildBeans(ToolsFragment7 fragment) {
        return fragment.mAssociateApplyChildBeans;
    }

    public static void callOnBannerClick(ToolsFragment7 fragment, BannerInfo info) {
        fragment.onBannerClick(info);
    }

    public static AssociateApplyListBean getAssociateListInfo(ToolsFragment7 fragment) {
        return fragment.mAssociateListInfo;
    }

    public static void callOnRefreshAllData(ToolsFragment7 fragment) {
        fragment.onRefreshAllData();
    }

    public static boolean isAutoSwitchNewChild(ToolsFragment7 fragment) {
        return fragment.mAutoSwitchNewChild;
    }

    public static void callOnStoreTvShowClick(ToolsFragment7 fragment, CommonReqBean bean) {
        fragment.onStoreTvShowClick(bean);
    }

    public static MultipleTypesAdapter getBannerAdapter(ToolsFragment7 fragment) {
        return fragment.mBannerAdapter;
    }

    public static void callRequestApplyDataConcurrently(ToolsFragment7 fragment) {
        fragment.requestApplyDataConcurrently();
    }

    public static int getC50DateFilter(ToolsFragment7 fragment) {
        return fragment.mC50DateFilter;
    }

    public static void callRestartMemberStatusTimer(ToolsFragment7 fragment) {
        fragment.restartMemberStatusTimer();
    }

    public static Handler getCloseHandler(ToolsFragment7 fragment) {
        return fragment.mCloseHandler;
    }

    public static void callSetCurrentChildInfo(ToolsFragment7 fragment, ToolsHomeCardEntity entity) {
        fragment.setCurrentChildInfo(entity);
    }

    /**
     * Returns the refresh layout, which the LazyLoadFragment base class can reach through this
     * method.
     */
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * The first data load. It creates the APIs and asks whether the service card should stay
     * folded. On first run it moves the device strip, then loads family data, banners and the
     * store-TV ad. Finally it sets the function area and learning tabs, selects the bottom page,
     * and may show the devices guide.
     */
    @Override
    public void initData() {
        mApi = new ServerApi(mActivity);
        mQuestionApi = new QuestionApi(mActivity);
        mQuestionApi.questionBasic(new OnGetQuestionBasicListener() {
            @Override
            public void onGetQuestionBasic(QuestionBasic questionBasic, String errMsg) {
                // A null answer leaves isShowIn false. Only an explicit 0 folds the card, using
                // importantUpdate true so the collapsed tab appears even without scrolling.
                setIsShowIn(ToolsFragment7.this, null != questionBasic && questionBasic.getIndex_kefu_show() == 0);
                if (getIsShowIn(ToolsFragment7.this)) {
                    closeServiceWithFlag(ToolsFragment7.this, true);
                }
            }
        });
        int machineType = AppHelper.getMachineType(mActivity);
        final boolean isCommonModel = PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true);

        try {
            long time = PreferenceStore.getLong(mActivity, SPKey.KEY_NAME_TOOLS_SCROLL_VIEW.getKey(), 0L);
            // A stored time of 0 means the strip has not been shown this way before. It scrolls to
            // the last item at 2 s, and then at 2.5 s scrolls back and stores the time. On later
            // runs doDeviceIndexMove goes to the current type. Only the 2.5 s branch stores the
            // timestamp.
            if (time == 0) {
                ThreadUtils.runDelayed(() -> {
                    if (mRvDevicesType.getAdapter() != null && mRvDevicesType.getAdapter().getItemCount() > 0) {
                        mRvDevicesType.post(() -> {
                            mRvDevicesType.smoothScrollToPosition(getDeviceItemAdapter(ToolsFragment7.this).getData().size() - 1);
                            getDeviceItemAdapter(ToolsFragment7.this).notifyDataSetChanged();
                        });
                    }
                }, 2000L);
                if (machineType == 1 || machineType == 2 || machineType == 6 || machineType == 4) {

                } else {
                    ThreadUtils.runDelayed(() -> {

                        if (mRvDevicesType.getAdapter() != null && mRvDevicesType.getAdapter().getItemCount() > 0) {
                            mRvDevicesType.post(() -> {
                                PreferenceStore.putLong(getMainActivity(ToolsFragment7.this), SPKey.KEY_NAME_TOOLS_SCROLL_VIEW.getKey(), System.currentTimeMillis());
                                if (isCommonModel) {
                                    mRvDevicesType.smoothScrollToPosition(0);
                                } else {
                                    // Types 0, 7 and 8 stop four items before the end. For
                                    // example, 14 items give position 10. Other types go back to
                                    // 0.
                                    mRvDevicesType.smoothScrollToPosition((machineType == 0 || machineType == 7 || machineType == 8) ? getDeviceItemAdapter(ToolsFragment7.this).getData().size() - 4 : 0);
                                }
                                getDeviceItemAdapter(ToolsFragment7.this).notifyDataSetChanged();
                            });
                        }
                    }, 2500L);

                }

            } else {
                doDeviceIndexMove(machineType, 2000L);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // setupViewPager ends in getCardData, whose callback runs onRefreshAllData.
        setupViewPager();

        getBannerData();
        mApi.getStoreTvShow(new OnCommonListener() {
            @Override
            public void onGetStoreTvInfo(final CommonReqBean bean) {
                // The ad needs an image URI. The container stays INVISIBLE until the image loads,
                // and only a successful load makes it and the close button visible.
                if (bean != null && !TextUtils.isEmpty(bean.getImage_uri())) {
                    setStoreTvId(ToolsFragment7.this, bean.getId());
                    setStoreTvBean(ToolsFragment7.this, bean);
                    mFlStoreTvShowContainer.setVisibility(View.INVISIBLE);
                    ImageUtil.loadImageOrGifOrWebp(getMainActivity(ToolsFragment7.this), bean.getImage_uri(), mImgStoreTvShow, 2131691463, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean value) {
                            if (value) {
                                mFlStoreTvShowContainer.setVisibility(View.VISIBLE);
                                imgCloseTvShow.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    callUpdateStoreTvShowAdType(ToolsFragment7.this, bean);
                } else {
                    mFlStoreTvShowContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
        // 初始化功能项_底部
        initFunctionGameplayRecyclerView();
        // 初始化底部tab
        if (isCommonModel) {
            // The learning tab setup repeats the rules in switchMachineView for the stored type.
            // Common model shows both tabs with study materials as the default.
            mLlTemplate.setVisibility(View.VISIBLE);
            mLlStudyMaterials.setVisibility(View.VISIBLE);
            if (mTvMaterial.isSelected() == false && mTvTemplate.isSelected() == false) {
                if (mTvDailySentence.isSelected() == false) {
                    mImgStudyMaterials.setSelected(true);
                    mTvStudyMaterials.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvStudyMaterials.setSelected(true);
                    mImgMaterial.setSelected(false);
                    mTvMaterial.setTypeface(Typeface.DEFAULT);
                    mTvMaterial.setSelected(false);
                    mImgTemplate.setSelected(false);
                    mTvTemplate.setTypeface(Typeface.DEFAULT);
                    mTvTemplate.setSelected(false);
                    mImgDailySentence.setSelected(false);
                    mTvDailySentence.setTypeface(Typeface.DEFAULT);
                    mTvDailySentence.setSelected(false);
                }


            }
        } else {
            // Type 4 also hides both tabs here, which switchMachineView does not do.
            if (machineType == 0 || machineType == 16 || machineType == 17 || machineType == 5 || machineType == 1 || machineType == 6 || machineType == 4) {
                mLlTemplate.setVisibility(View.GONE);
                mLlStudyMaterials.setVisibility(View.GONE);
                if (machineType == 0 || machineType == 16) {
                    mLlTemplate.setVisibility(View.VISIBLE);
                    if (mTvDailySentence.isSelected() == false && mTvTemplate.isSelected() == false) {
                        mImgStudyMaterials.setSelected(false);
                        mTvStudyMaterials.setTypeface(Typeface.DEFAULT);
                        mTvStudyMaterials.setSelected(false);
                        mImgMaterial.setSelected(true);
                        mTvMaterial.setTypeface(Typeface.DEFAULT_BOLD);
                        mTvMaterial.setSelected(true);
                        mImgTemplate.setSelected(false);
                        mTvTemplate.setTypeface(Typeface.DEFAULT);
                        mTvTemplate.setSelected(false);
                        mImgDailySentence.setSelected(false);
                        mTvDailySentence.setTypeface(Typeface.DEFAULT);
                        mTvDailySentence.setSelected(false);
                    }

                } else if (mTvTemplate.isSelected() == false && mTvDailySentence.isSelected() == false) {
                    mImgStudyMaterials.setSelected(false);
                    mTvStudyMaterials.setTypeface(Typeface.DEFAULT);
                    mTvStudyMaterials.setSelected(false);
                    mImgMaterial.setSelected(true);
                    mTvMaterial.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvMaterial.setSelected(true);
                    mImgTemplate.setSelected(false);
                    mTvTemplate.setTypeface(Typeface.DEFAULT);
                    mTvTemplate.setSelected(false);
                    mImgDailySentence.setSelected(false);
                    mTvDailySentence.setTypeface(Typeface.DEFAULT);
                    mTvDailySentence.setSelected(false);
                }
            } else if (machineType == 3 || machineType == 500) {
                // Type 500 never reaches this branch, because it is only used in common model.
                mLlTemplate.setVisibility(View.VISIBLE);
                mLlStudyMaterials.setVisibility(View.VISIBLE);
                if (mTvMaterial.isSelected() == false && mTvTemplate.isSelected() == false && mTvDailySentence.isSelected() == false) {
                    mImgStudyMaterials.setSelected(true);
                    mTvStudyMaterials.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvStudyMaterials.setSelected(true);
                    mImgMaterial.setSelected(false);
                    mTvMaterial.setTypeface(Typeface.DEFAULT);
                    mTvMaterial.setSelected(false);
                    mImgTemplate.setSelected(false);
                    mTvTemplate.setTypeface(Typeface.DEFAULT);
                    mTvTemplate.setSelected(false);
                    mImgDailySentence.setSelected(false);
                    mTvDailySentence.setTypeface(Typeface.DEFAULT);
                    mTvDailySentence.setSelected(false);
                }


            }
        }
        // Pick the bottom page from the machine type or the selected tab
        int currentFragmentIndex = 1;

        // Common model: material stays 1, template is 2, daily is 4, and no selection is 0.
        if (isCommonModel) {
            if (!mTvMaterial.isSelected()) {
                if (!mTvTemplate.isSelected()) {
                    if (mTvDailySentence.isSelected()) {
                        currentFragmentIndex = 4;
                    } else {
                        currentFragmentIndex = 0;
                    }

                } else {
                    currentFragmentIndex = 2;
                }
            }
        } else {
            // Types 4, 7, 8, 2 and 15 use fixed pages. Others follow the selected tab, with
            // template at 2 for type 3 and 3 for the others.
            if (machineType == 4) {
                currentFragmentIndex = 5;
            } else if (machineType == 7) {
                currentFragmentIndex = 6;
            } else if (machineType == 8) {
                currentFragmentIndex = 7;
            } else if (machineType == 2) {
                currentFragmentIndex = 8;
            } else if (machineType == 15) {
                currentFragmentIndex = 9;

            } else if (!mTvMaterial.isSelected()) {
                if (!mTvTemplate.isSelected()) {
                    if (mTvDailySentence.isSelected()) {
                        currentFragmentIndex = 4;
                    } else {
                        currentFragmentIndex = 0;
                    }

                } else {
                    if (machineType == 3) {
                        currentFragmentIndex = 2;
                    } else {
                        currentFragmentIndex = 3;
                    }
                }
            }
        }

        switchBottomFragment(currentFragmentIndex);


        // The devices guide shows on first run only if the NEW_GUIDE_7 flag for version 6.17.0 is
        // true, and showGuide also checks its own seen flag.
        if (PreferenceStore.getBoolean(mActivity, SPKey.NEW_GUIDE_7.getKey("6.17.0"), false)) {
            showGuide(1500L);
        }
    }

    /**
     * Wires up pull-to-refresh, the function pager callback, the clicks on the device strip,
     * banners, activity center and gameplay adapters, the app bar offset behaviour, and the device
     * strip's scroll indicator.
     */
    @Override
    public void initListener() {
        mRefreshLayout.setEnableRefresh(true);
        // Load-more stays off, so only pull-down refresh reaches onRefresh.
        mRefreshLayout.setEnableLoadMore(false);

        mRefreshLayout.setOnRefreshListener(this);

        mViewPagerFunction.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Logger2.log("========================= ToolsPC20Fragment：position = " + position);

                // The page title is read now, but the check waits 500 ms, presumably so that the
                // page fragment exists.
                String currentTitle = getFunctionPagerAdapter(ToolsFragment7.this).getCurrentTitle(position);

                mViewPagerFunction.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A PC20 page reached without the user ever choosing type 15 on the strip
                        // is marked as a first connect.
                        if ("拍印机".equals(currentTitle)) {
                            if (!getDeviceItemMap(ToolsFragment7.this)
                                    .containsKey(15)) {
                                MyFragment currentFragment = getFunctionPagerAdapter(ToolsFragment7.this)
                                        .getCurrentFragment(position);
                                if (currentFragment instanceof ToolsPC20Fragment) {
                                    ((ToolsPC20Fragment) currentFragment).setFirstConnectPc20Device(true);
                                }
                            }
                        }
                    }
                }, 500);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        mDeviceItemAdapter.setOnCustomItemClickListener(this);
        mBannerAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<BannerInfo>() {
            @Override
            public void onCustomItemClick(int extra, BannerInfo entity) {
                try {
                    // Only view type 1 is handled. extra 0 is labelled as the device-purchase ad
                    // and any other value as a carousel ad.
                    if (entity.getViewType() == 1) {
                        // 上报轮播和设备购买广告点击

                        int machineType = AppHelper.getMachineType(getMainActivity(ToolsFragment7.this));

                        if (machineType == 17) {
                            HashMap<String, Object> paramsMap = new HashMap<>();

                            ToolsHomeCardEntity childInfo = PreferenceStore.getObjectAs(getMainActivity(ToolsFragment7.this),
                                    "KEY_NAME_CHILD_INFO_NEW_7",
                                    ToolsHomeCardEntity.class);

                            paramsMap.put("管理员",
                                    childInfo != null ? (childInfo.getRole_id() == 2 ? "是管理员" : "不是管理员") : "未登录");

                            EventTracker.getInstance().onEvent("保温杯_购买设备", paramsMap);

                        }

                        // Types 8 and 4 skip the purchase or carousel analytics, but their clicks
                        // still open the link.
                        if (machineType != 8 && machineType != 4) {
                            Map<String, Object> paramsMap = new HashMap<>();

                            paramsMap.put("机型", getMachineTypeName(machineType));

                            EventTracker.getInstance().onEvent(
                                   extra == 0 ? "新首页_设备购买广告" : "新首页_轮播广告", paramsMap);
                        }

                        callOnBannerClick(ToolsFragment7.this, entity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        mActivityCenterAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<ActivityCentersBean>() {
            @Override
            public void onCustomItemClick(ActivityCentersBean extra) {
                try {
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("类型", extra.getId());

                    EventTracker.getInstance().onEvent("新首页_通用_活动_详情", paramsMap);

                    RecreationCenterDetailsActivity.launcher(getMainActivity(ToolsFragment7.this),
                            extra.getContent(),
                            extra.getUri());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        mGameplayAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<HighlightBean>() {
            @Override
            public void onCustomItemClick(HighlightBean extra) {
                try {
                    GamePlayActivity.launcher(getMainActivity(ToolsFragment7.this), extra);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only at offset 0, so pulling down inside a collapsed
                // bar scrolls instead of refreshing.
                mRefreshLayout.setEnabled(Math.abs(verticalOffset) == 0);

                // 获取滚动范围值
                int scrollRange = mAppBarLayout.getTotalScrollRange();

                // verticalOffset 为 0 表示完全展开
                // 当折叠时，verticalOffset < 0 且绝对值逐渐增大
                if (verticalOffset == 0) {
                    mImg2Top.setVisibility(View.GONE);

                    // Tells listeners whether the bar is fully expanded (false) or fully collapsed
                    // (true). Offsets in between post nothing.
                    IEventBus.post(new EventBusEntity(
                            "EVENT_ACTION_EXPAND_STATE",
                            false
                    ));
                } else if (Math.abs(verticalOffset) >= scrollRange) {
                    IEventBus.post(new EventBusEntity(
                            "EVENT_ACTION_EXPAND_STATE",
                            true
                    ));

                    AppHelper.getMachineType(getMainActivity(ToolsFragment7.this));

                    mImg2Top.setVisibility(View.GONE);
                }

                // Alpha is 1 minus the collapse fraction. For example, offset -150 with a range of
                // 300 gives 0.5. A range of 0 skips this step and avoids dividing by zero.
                if (scrollRange > 0) {
                    // 计算折叠进度 (0.0 表示完全展开，1.0 表示完全折叠)
                    float progress = Math.min(1f,
                            Math.max(0f, Math.abs(verticalOffset) / (float) scrollRange));

                    // 设置背景组件的透明度：从 1.0（完全展开）到 0.0（完全折叠）
                    float backgroundAlpha = 1.0f - progress;

                    // 确保背景视图可见
                    if (mImgRootViewBg.getVisibility() != View.VISIBLE) {
                        mImgRootViewBg.setVisibility(View.VISIBLE);
                    }

                    mImgRootViewBg.setAlpha(backgroundAlpha);
                }

                // Back at offset 0, any pending expand is cancelled, isClose is cleared and the
                // close runnable runs at once. With isClose false it expands the cards.
                if (verticalOffset == 0) {
                    getOffsetHandler(ToolsFragment7.this).removeCallbacks(getOffsetStableRunnable(ToolsFragment7.this));
                    setIsClose(ToolsFragment7.this,false);

                    getCloseHandler(ToolsFragment7.this).removeCallbacks(getCloseStableRunnable(ToolsFragment7.this));
                    getCloseHandler(ToolsFragment7.this).post(getCloseStableRunnable(ToolsFragment7.this));
                } else {
                    // The same offset reported twice does not restart the collapse timers.
                    if (getLastVerticalOffset(ToolsFragment7.this) != verticalOffset) {
                        // 滚动状态改变
                        setLastVerticalOffset(ToolsFragment7.this, verticalOffset);
                        callDealScrolled(ToolsFragment7.this);
                    }
                }
            }
        });

        mRvDevicesType.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When the strip stops, it logs the edge state and the visible share as
                // (lastVisible + 1) × 100 / total. For example, 5 of 20 items gives 25.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 检查是否滚到底部
                    if (!mRvDevicesType.canScrollVertically(1)) {
                        // 到达底部
                        Logger2.log("到达底部");
                    }
                    // 检查是否滚到顶部
                    else if (!mRvDevicesType.canScrollVertically(-1)) {
                        // 到达顶部
                        Logger2.log("到顶了");
                    }


                    // 计算可见项占比
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    int totalItems = layoutManager.getItemCount();
                    // 计算当前显示的数据项占总数的比例
                    Logger2.log("onScrollStateChanged firstVisible = " + firstVisible + "，lastVisible = " + lastVisible + "，totalItems = " + totalItems);
                    Logger2.log("onScrollStateChanged visibleRatio = " + (100f * (lastVisible + 1)) / totalItems);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 计算滚动偏移量和范围
                int scrollOffset = recyclerView.computeHorizontalScrollOffset();
                // The range is the scrollable distance, content minus viewport. It is 0 when all
                // items fit, and the bar is then left alone.
                int scrollRange = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();

                // 避免除以零
                if (scrollRange > 0) {
                    // 计算滚动进度比例 (0.0到1.0)
                    float progress = (float) scrollOffset / scrollRange;
                    mBlvIndicator.setProgress(progress);
                }

                // 根据最后可见项更新指示器
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int lastVisible = layoutManager.findLastVisibleItemPosition();

                    // The dots follow the last visible item: under 5 is the start, beyond size - 2
                    // is the end, and anything else is the middle. With 14 items, 13 shows the end
                    // dot and 8 the middle.
                    if (lastVisible < 5) {
                        // 滑到最左边
                        invokeShouIndicator(ToolsFragment7.this, 1);
                    } else if (lastVisible > getDeviceItemAdapter(ToolsFragment7.this).getData()
                            .size() - 2) {
                        // 滑到最右边（最后一项）
                        invokeShouIndicator(ToolsFragment7.this, 3);
                    } else {
                        // 滑到中间
                        invokeShouIndicator(ToolsFragment7.this, 2);
                    }
                }
            }
        });
    }

    /**
     * Builds the view state. It sets up the status bar and ButterKnife bindings, registers for
     * EventBus, and sets up the device strip with its selection and WiFi flags. It then starts
     * WiFi polling, styles the VIP tip, and creates the banner, the function pager, the layout
     * managers, the adapters, the learning tabs, the bottom pager and the footer.
     */
    @Override
    public void initView(View view) {
        ImmersionBar.with(this).titleBar(R.id.refresh_layout).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // Must come before any use of the bound views below.
        ButterKnife.bind(this, view);

        // Registered before mActivity is set. onDestroy unregisters it.
        IEventBus.register(this);

        mImgRootViewBg.setVisibility(View.VISIBLE);
        mImgRootViewBg.setAlpha(1f);

        float indicatorWidth = getResources().getDimension(R.dimen._12dp);
        mBlvIndicator.setIndicatorWidth(indicatorWidth);

        mActivity = (Main6Activity) getActivity();

        mEWordApi = new VocabularyCardApi(mActivity);
        // The result arrives in onGetBasicCallback, which updates the strip's new-product badge.
        mEWordApi.getBasicInfo(this);

        mDeviceItemMap = new HashMap<>();
        mActivityCenterShowStatus = PreferenceStore.getBoolean(mActivity,
                "SHOW_ACTIVITY_CENTER",
                false);

        mActivityMoreShowStatus = PreferenceStore.getBoolean(mActivity,
                "SHOW_ACTIVITY_CENTER_MORE",
                false);

        int machineType = AppHelper.getMachineType(mActivity);

        PreferenceStore.putInt(getContext(), "a4_model", 0);

        int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        // The refresh layout is pushed down by the status bar height, so its content starts below
        // the bar.
        layoutParams.topMargin = statusBarHeight;

        // 初始化机型列表，设置默认机型选中状态
        List<ToolsDeviceItemEntity> allToolsDevices = PrinterHelper.getInstance().getAllToolsDevices(mActivity);

        mDeviceItemAdapter = new ToolsDeviceItem7Adapter(allToolsDevices);

        boolean isModelVisible = PreferenceStore.getBoolean(getContext(),
                "ILEADTEK_COMMON_MODEL", true);

        // Outside common model, the item for the stored type is selected and recorded in
        // mDeviceItemMap, with the last match winning. Common model records 500 and selects
        // position 0.
        if (!isModelVisible) {
            int selectPosition = 0;

            for (int i = 0; i < allToolsDevices.size(); i++) {
                ToolsDeviceItemEntity entity = allToolsDevices.get(i);

                int deviceType = entity.getMachineType();

                if (deviceType == machineType) {
                    mDeviceItemMap.put(deviceType, true);
                    selectPosition = i;
                }
            }
            mDeviceItemAdapter.setCurrentPosition(selectPosition);
        } else {
            mDeviceItemMap.put(500, true);

            mDeviceItemAdapter.setCurrentPosition(0);
        }

        mRvDevicesType.setLayoutManager(new LinearLayoutManager(mActivity,
                RecyclerView.HORIZONTAL,
                false));

        mRvDevicesType.setAdapter(mDeviceItemAdapter);
        // 设置RecyclerView引用，用于自动滚动
        mDeviceItemAdapter.setRecyclerView(mRvDevicesType);

        // An online WiFi A4 marks only the A4 item as connected. Otherwise a good WiFi status
        // marks only the PC20 item.
        if (PrinterHelper.getInstance().isWifiDeviceOnline(mActivity)) {
            for (ToolsDeviceItemEntity entity : allToolsDevices) {
                entity.setConnected(entity.getMachineType() == 3);
            }
            mDeviceItemAdapter.notifyDataSetChanged();
        }else {
            if (PrinterHelper.getInstance().isWifiStatusOk(mActivity)) {
                for (ToolsDeviceItemEntity entity : allToolsDevices) {
                    entity.setConnected(entity.getMachineType() == 15);
                }
                mDeviceItemAdapter.notifyDataSetChanged();
            }
        }

        // Created once. The first poll runs after 5 s and then repeats every 30 s through the
        // handler.
        if (mWifiHandler == null)
            mWifiHandler = new FragmentHandler(ToolsFragment7.this);

        mWifiHandler.sendEmptyMessageDelayed(1, 5000);

        // The spans from 9 to 11 cover the two characters at indexes 9 and 10, which is "3年" in
        // this text. They are coloured, resized and made bold. Changing the text means moving
        // these offsets too.
        String normalText = "恭喜你！获得专享 3年 VIP权益";
        SpannableString spannableText = new SpannableString(normalText);

        //设置颜色
        spannableText.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                9,
                11,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //设置文字大小
        spannableText.setSpan(new AbsoluteSizeSpan(
                        (int) getResources().getDimension(R.dimen._16sp)),
                9,
                11,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                9,
                11,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvClaimVipTips.setText(spannableText);

        // The animation runs until the first connect tap turns this flag off.
        if (PreferenceStore.getBoolean(mActivity,
                "KEY_NAME_SHOW_CONNECT_DEVICE_ANIMATION",
                true)) {
            mLavConnectDevice.setAnimation("lottie/home_page_add_device.json");
            mLavConnectDevice.playAnimation();
            mLavConnectDevice.setVisibility(View.VISIBLE);
        }


        initBanner();

        initFunctionViewPager();

        // Two columns. Both layout managers refuse to scroll, so the page's outer scrolling does
        // it instead.
        mGameplayManager = new GridLayoutManager(mActivity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        mActivityCenterManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        mGameplayAdapter = new HomeGameplayAdapter(null);
        mActivityCenterAdapter = new HomeActivityCenterAdapter(null);

        // Study materials show in common model or for types outside 0, 16, 17, 5, 1, 6 and 4.
        mLlStudyMaterials.setVisibility((isModelVisible
                || (machineType != 0
                && machineType != 16
                && machineType != 17
                && machineType != 5
                && machineType != 1
                && machineType != 6 && machineType != 4))
                ? View.VISIBLE
                : View.GONE);

        // Outside common model, the template tab is hidden for 17, 5, 1, 6 and 4.
        mLlTemplate.setVisibility(
                (!isModelVisible && (machineType == 17
                        || machineType == 5
                        || machineType == 1
                        || machineType == 6
                        || machineType == 4))
                        ? View.GONE
                        : View.VISIBLE);

        initBottomViewPager();

        // initBottomViewPager runs first, so the header blocks already exist when initFunction
        // chooses the function page.
        initFunction();

        footerView = LayoutInflater.from(mActivity)
                .inflate(R.layout.layout_activity_center_footer_view, null);

        // The footer's "show more" opens the activity center, and fast taps are ignored.
        footerView.findViewById(R.id.tvShowMore)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        if (ClickUtils.isFastClick(view)) return;

                        RecreationCenterActivity.launcher(getMainActivity(ToolsFragment7.this));
                    }
                });
    }

    /**
     * Continues didConnectDevice after the Bluetooth prompt. Only request 101 with RESULT_OK is
     * handled. Type 15 resets its dialog flag and posts the PC20 connect event, and every other
     * type opens the device list. A cancelled prompt does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            int machineType = AppHelper.getMachineType(mActivity);

            if (machineType == 15) {
                PreferenceStore.putBoolean(mActivity, "KEY_NAME_DEVICE_2_DIALOG", false);
                IEventBus.post(new EventBusEntity("EVENT_CONNECT_PC20_DEVICE", false));
            } else {
                DeviceAll6Activity.launch(mActivity);
            }
        }
    }

    /**
     * Stops WiFi polling, cancels and discards the association timer, and unregisters from
     * EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mWifiHandler != null)
            mWifiHandler.removeMessages(1);

        onApplyPollingCancel();

        IEventBus.unRegister(this);
    }

    /**
     * Runs on the main thread for each EventBus event and switches on its id. Unknown ids fall to
     * the default and do nothing. Most cases catch their own exceptions, so one bad payload does
     * not affect others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBusEntity entity) {
        String id = entity.getId();

        switch (id) {
            case "EVENT_MAIN_GUIDE_7_CLICK":
                showGuide(500L);
                break;
            // These ids all end in a throttled refresh. A Map payload with an action other than
            // "back" stores its childId as the new current child. "bindChild" and
            // EVENT_CREATED_NEW_CHILD also arm the switch to the new child.
            case "EVENT_TOP_REFRESH_MAIN":
            case "EVENT_TOP_REFRESH_MATERIAL":
            case "EVENT_MAIN_LOGIN":
            case "EVENT_ACTION_GUIDE_LEARN":
            case "EVENT_CREATED_NEW_CHILD":
            case "EVENT_ACTION_BIND_CHILD_SELF_DONE":
            case "EVENT_ACTION_REFRESH_CHILD_INFO":
                try {
                    Object object = entity.getData();
                    if (object instanceof Map) {
                        Map<String, Object> data = (Map<String, Object>) entity.getData();
                        if (data.containsKey("action")) {
                            String action = (String) data.get("action");
                            if (!"back".equalsIgnoreCase(action)) {
                                // childId is cast straight to int, so a payload holding another
                                // type throws. The catch then skips the rest, but the refresh
                                // below still runs.
                                int addChildId = (int) data.get("childId");
                                PreferenceStore.putLong(mActivity, "KEY_NAME_CHILD_ID_NEW", addChildId);
                            }
                            if ("bindChild".equalsIgnoreCase(action)) {
                                markPendingSwitchToNewChild();
                            }
                        }
                    }
                    if ("EVENT_CREATED_NEW_CHILD".equals(id)) {
                        markPendingSwitchToNewChild();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.onRefresh(mRefreshLayout);
                break;
            // The children guide shows only when tab 0 is current. Otherwise it waits for
            // onFragmentVisibleChange.
            case "EVENT_SHOW_CHILD_GUIDE":
                if (UserManager.getInstance().getCurrentTabIndex() == 0) {
                    showGuide(200L);
                } else {
                    mNeedShowChildGuide = true;
                }


                break;
            // Even if setCurrentChild throws, the finally block reloads the page data.
            case "EVENT_CHANGE_CHILD_INFO":
                try {
                    setCurrentChild();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        IEventBus.post(new EventBusEntity("EVENT_GOT_CHILD_INFO_2_REFRESH_AI_STUDY"));
                        showLoading(false);
                        onRefreshAllData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The payload is an int child id. changeChild ignores it if that child is already
            // current.
            case "EVENT_ACTION_OPERATE_CHILD_NOTICE_NATIVE":
                try {
                    int changeChildID = (int) entity.getData();
                    changeChild(changeChildID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_ACTION_REFRESH_BANNER":
                this.getBannerData();
                break;
            // Finds the strip item for the stored type, with the last match winning, selects it
            // and switches to it. isChangedStatus is false so mDeviceItemMap is left alone.
            case "EVENT_ACTION_CHG_DEVICE_MODEL":
                try {
                    int currentMachineType = AppHelper.getMachineType(mActivity);
                    Logger2.info("ToolsFragment7-EVENT_ACTION_CHG_DEVICE_MODEL 步骤4: 匹配PC20或FINGERPRINTCUP_MACHINE, 切换设备项");

                    // 匹配设备
                    List<ToolsDeviceItemEntity> deviceList = this.mDeviceItemAdapter.getData();
                    int deviceItemPosition = 0;
                    for (int i = 0; i < deviceList.size(); i++) {
                        ToolsDeviceItemEntity item = deviceList.get(i);
                        if (item.getMachineType() == currentMachineType) {
                            deviceItemPosition = i;
                        }
                    }
                    Logger2.info("ToolsFragment7-EVENT_ACTION_CHG_DEVICE_MODEL 步骤5: deviceItemPosition=" + deviceItemPosition);

                    // 设置当前选中的设备索引
                    this.mDeviceItemAdapter.setCurrentPosition(deviceItemPosition);
                    this.mDeviceItemAdapter.notifyDataSetChanged();

                    // 切换到对应设备
                    ToolsDeviceItemEntity entity1 = new ToolsDeviceItemEntity();
                    entity1.setMachineType(currentMachineType);
                    onCustomItemClick(false, entity1);
                    Logger2.info("ToolsFragment7-EVENT_ACTION_CHG_DEVICE_MODEL 步骤6: 已切换到machineType=" + currentMachineType);

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case "EVENT_TOOLS_REFRESH_PC20":
                try {
                    int machineType = AppHelper.getMachineType(mActivity);
                    boolean mIsPC20Guide = PreferenceStore.getBoolean(getContext(), "KEY_NAME_PC20_HELP", true);

                    // Both branches show the PC20 help frame.
                    if (machineType == 15 && mIsPC20Guide) {
                        this.mFlPC20Help.setVisibility(View.VISIBLE);
                    } else {
                        this.mFlPC20Help.setVisibility(View.VISIBLE);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                break;

            // A failed connection passes a null device, which makes updateDeviceConnectionStatus
            // fall back to the WiFi-only flags.
            case "EVENT_CONNECT_RESULT":
                try {
                    ConnectResult connectResult = (ConnectResult) entity.getData();
                    Logger2.info("连接结果:" + connectResult.isConnectSuccess());
                    DevInfo devInfo = null;

                    if (connectResult.isConnectSuccess()) {
                        devInfo = connectResult.getDevInfo();
                    }

                    this.updateDeviceConnectionStatus(devInfo, connectResult.isConnectSuccess());

                    Logger2.debug("刷新icon");
                    this.mDeviceItemAdapter.notifyDataSetChanged();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;

            // Logout and the cancelled phone bind share this path. The payload must be a boolean,
            // and true also clears the user info. Whatever happens, the finally block refreshes,
            // stops polling, clears both static flags and the queues, and dismisses and drops the
            // dialogs.
            case "EVENT_MAIN_LOGINOUT_ANDROID":
            case "EVENT_MAIN_LOGINOUT":

            case "BIND_PHONE_CANCLE":
                try {
                    boolean success2refreshBooks = (boolean) entity.getData();
                    if (success2refreshBooks) {
                        UserManager.getInstance().setUserInfo(null);
                    }
                    PreferenceStore.putLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
                    PreferenceStore.remove(mActivity, "KEY_NAME_CHILD_INFO_NEW_7");
                    mLlClaimSvip.setVisibility(View.GONE);
                    this.mFlC50Help.setVisibility(View.GONE);
                    // The connected flags are cleared only if a WiFi device was connected. The
                    // same goes for a good PC20 WiFi status.
                    if (PrinterHelper.getInstance().isWifiDeviceConnected(this.mActivity, false)) {
                        for (ToolsDeviceItemEntity mEntity : this.mDeviceItemAdapter.getData()) {
                            mEntity.setConnected(false);
                        }
                        this.mDeviceItemAdapter.notifyDataSetChanged();
                    }
                    if (PrinterHelper.getInstance().isWifiStatusOk(this.mActivity)) {
                        for (ToolsDeviceItemEntity mEntity : this.mDeviceItemAdapter.getData()) {
                            mEntity.setConnected(false);
                        }
                        this.mDeviceItemAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        this.onRefresh(this.mRefreshLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.onApplyPollingCancel();
                    // These are static, so clearing them here stops a popup chain that started
                    // before logout from blocking the next user.
                    ToolsFragment7.sApplyProcessRunning = false;
                    ToolsFragment7.sWaitCupDialogAfterContactService = false;
                    this.mPendingCupApplyList = null;
                    this.mAssociateApplyChildBeans = null;
                    if (this.mDeviceApplyDialog != null && this.mDeviceApplyDialog.isShowing()) {
                        this.mDeviceApplyDialog.dismiss();
                    }
                    if (this.applyPopup != null && this.applyPopup.isShow()) {
                        this.applyPopup.dismiss();
                    }
                    // Set to null so the next cup dialog is built for the new user.
                    this.mDeviceApplyDialog = null;
                }
                break;
            case "EVENT_DELETE_WIFI_DEVICE":
            case "EVENT_DELETE_DEVICE":
                // Only a DevInfo payload is handled.
                if (null != entity.getData() && entity.getData() instanceof DevInfo) {
                    try {
                        DevInfo lastWifiDevInfo = PreferenceStore.getObjectAs(this.mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        DevInfo lastBtPrinter = PrintManager2.getInstance().getCurrentDevice();

                        // The flags stay when the WiFi device is still online and either was not
                        // disconnected by hand or a Bluetooth printer is still current. Otherwise
                        // every item is marked disconnected.
                        if (lastWifiDevInfo != null && lastWifiDevInfo.isOnline()
                                && (!lastWifiDevInfo.isManualDisconnect() || lastBtPrinter != null)) {
                            // nothing to do
                        } else {
                            for (ToolsDeviceItemEntity entity2 : this.mDeviceItemAdapter.getData()) {
                                entity2.setConnected(false);
                            }
                            this.mDeviceItemAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "EVENT_REFRESH_FINISH_7":
                try {
                    this.finishRefreshLayout(this.mRefreshLayout);
                    this.disLoading();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }


                break;

            // Every branch of this case hides the C50 help frame.
            case "EVENT_TOOLS_REFRESH_LEARNPHONE_RECORD":
                try {
                    if (!TextUtils.isEmpty(getUsrId())) {
                        boolean mIsC50Guide = PreferenceStore.getBoolean(getContext(), "KEY_NAME_C50_HELP", true);
                        boolean mIsC50GuideTempClose = PreferenceStore.getBoolean(getContext(), "KEY_NAME_C50_HELP_TEMP_CLOSE", true);
                        String record = PreferenceStore.getString(this.mActivity, "KEY_NAME_C50_DEVICES_LIST");
                        int appClass22 = AppHelper.getMachineType(this.mActivity);
                        if (appClass22 == 7 && mIsC50GuideTempClose && mIsC50Guide) {
                            if (!TextUtils.isEmpty(record)) {
                                this.mFlC50Help.setVisibility(View.GONE);
                            } else {
                                this.mFlC50Help.setVisibility(View.GONE);
                            }
                        } else {
                            this.mFlC50Help.setVisibility(View.GONE);
                        }
                    } else {
                        this.mFlC50Help.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Shows the reward popup once while bag is 1. return, not break, leaves onEvent when
            // it is already showing.
            case "EVENT_SHOW_INVITE_REWARD":
                try {
                    inviteRewardBean = (InviteRewardBean) entity.getData();
                    if (inviteRewardBean != null && inviteRewardBean.getBag() == 1) {
                        if (inviteRewardPopup != null && inviteRewardPopup.isShow()) {
                            return;
                        }
                        // Taking the reward sets bag to 0 and moves to tab 2 when logged in.
                        // Otherwise it opens login.
                        inviteRewardPopup = new NewAccountInviteRewardPopup(mActivity, inviteRewardBean, new NewAccountInviteRewardPopup.OnConfirmListener() {
                            @Override
                            public void onGetReward() {
                                inviteRewardBean.setBag(0);
                                if (!TextUtils.isEmpty(mActivity.getUsrId())) {
                                    EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_TAB_COURSE", Integer.valueOf(2)));
                                } else {
                                    loginPopup();
                                }
                            }
                        });
                        // The popup cannot be closed with back, an outside tap or a drag, and it
                        // does not dismiss itself.
                        new PopupBuilder.Builder(mActivity)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .autoDismiss(false)
                                .enableDrag(false)
                                .asCustom(inviteRewardPopup)
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_PC20_DEVICE_CHILD_INFO":
                try {
                    booksBean = (DeviceChildInfoBean.BooksBean) entity.getData();
                    if (booksBean != null) {
                        tvCourseName.setText(booksBean.getCourse_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Moves the app bar back to the top. A true payload also starts a refresh 300 ms
            // later. The back-to-top button posts false, so it only scrolls.
            case "EVENT_TOP_REFRESH_TOOLS":
                try {
                    CoordinatorLayout.LayoutParams param = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
                    AppBarLayoutBehavior behavior = (AppBarLayoutBehavior) param.getBehavior();
                    if (behavior != null) {
                        behavior.setTopAndBottomOffset(0);
                    }
                    // The payload must be a boolean. Anything else throws after the scroll and is
                    // caught.
                    boolean reset = (boolean) entity.getData();
                    if (reset) {
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.autoRefresh();
                            }
                        }, 300L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Adding a child needs login and a phone. A card whose parent role is not 2 first
            // shows the bind-parents tip, and only a confirmation opens the child edit page.
            case "EVENT_HOME_ADD_CHILD":
                try {
                    ToolsHomeCardEntity entity2 = (ToolsHomeCardEntity) entity.getData();
                    if (getUsrId().isEmpty() || !getUsrPhone()) {
                        loginPopup();
                        return;
                    }
                    try {
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("类型", entity2.getRole_id() == 2 ? "家长" : "个人用户");
                        EventTracker.getInstance().track("新首页_添加孩子", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (entity2.getParent_role_id() != 2) {
                        CustomBindParentsTipsPopup bindParentsTipsPopup = new CustomBindParentsTipsPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean confirmed) {
                                if (confirmed) {
                                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                                    params.put("pageType", 5);
                                    // The role id defaults to 2 when the family detail has not
                                    // loaded.
                                    params.put("roleId", mFamilyDetailBean != null ? mFamilyDetailBean.getRole_id() : 2);
                                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                            .pageName("userChildEditPage").arguments(params).opaque(false).build();
                                    FlutterBoost.instance().open(options);
                                }
                            }
                        });
                        PopupHelper.showPopup(mActivity, bindParentsTipsPopup);
                        return;
                    }
                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                    params.put("pageType", 5);
                    params.put("roleId", mFamilyDetailBean != null ? mFamilyDetailBean.getRole_id() : 2);
                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                            .pageName("userChildEditPage").arguments(params).opaque(false).build();
                    FlutterBoost.instance().open(options);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_BOX_GRADE_FILTER":
                try {
                    Object object = entity.getData();
                    if (object instanceof HpAiEntity) {
                        setHpCityAndGradeName((HpAiEntity) object);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Cup Bluetooth events, with action "connect", "disconnect" or "unbind". Each updates
            // the child's stored cup record and the type-17 item. Other action values change
            // nothing.
            case "EVENT_ACTION_BLE_ACTION_RESULT":
                try {
                    Map<String, Object> params = (Map<String, Object>) entity.getData();
                    String action = (String) params.get("action");
                    long currentChildId;

                    // ========== 连接状态 ==========
                    if ("connect".equalsIgnoreCase(action)) {

                        String deviceName = (String) params.get("deviceName");
                        String macAddress = (String) params.get("macAddress");
                        boolean isConnected = (boolean) params.get("isConnected");
                        if (isConnected) {
                            if (PrintManager2.getInstance().isConnected()) {
                                // With a printer already connected, break leaves the whole switch,
                                // so neither the stored record nor the item changes.
                                break;
                            }
                        }
                        currentChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
                        String key = "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId;
                        DevInfo deviceInfo = PreferenceStore.getObjectAs(this.mActivity, key, DevInfo.class);
                        // 更新缓存的设备状态
                        if (deviceInfo != null) {
                            // The name is taken over only when the MAC matches, but the connection
                            // flag is written on any stored record.
                            if (deviceInfo.getAddress().equals(macAddress)) {
                                deviceInfo.setName(deviceName);
                            }
                            deviceInfo.setCurrentConnectStatus(isConnected);
                            Logger2.info("ToolsFingerprintCup- save12 device" + JsonUtils.toJson(deviceInfo));
                            PreferenceStore.saveObject(this.mActivity, key, deviceInfo);
                        }
                        // 更新指纹杯设备项的连接状态
                        List<ToolsDeviceItemEntity> items = mDeviceItemAdapter.getData();
                        for (ToolsDeviceItemEntity item : items) {
                            if (item.getMachineType() == 17) {
                                item.setConnected(isConnected);
                                break;
                            }
                        }
                        mDeviceItemAdapter.notifyDataSetChanged();

                    } else if ("disconnect".equalsIgnoreCase(action)) {
                        // ========== 断开连接 ==========
                        String macAddress = params.containsKey("macAddress") ?
                                (String) params.get("macAddress") : "";
                        currentChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
                        String key = "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId;
                        DevInfo deviceInfo = PreferenceStore.getObjectAs(this.mActivity, key, DevInfo.class);
                        // On disconnect, the record is only changed for a matching MAC. The item
                        // is always marked disconnected.
                        if (deviceInfo != null && deviceInfo.getAddress().equals(macAddress)) {
                            deviceInfo.setCurrentConnectStatus(false);
                            Logger2.info("ToolsFingerprintCup- save13 device" + JsonUtils.toJson(deviceInfo));
                            PreferenceStore.saveObject(this.mActivity, key, deviceInfo);
                        }
                        List<ToolsDeviceItemEntity> items = mDeviceItemAdapter.getData();
                        for (ToolsDeviceItemEntity item : items) {
                            if (item.getMachineType() == 17) {
                                item.setConnected(false);
                                break;
                            }
                        }
                        mDeviceItemAdapter.notifyDataSetChanged();

                    } else if ("unbind".equalsIgnoreCase(action)) {
                        // ========== 解绑删除缓存 ==========
                        String macAddress = params.containsKey("macAddress") ?
                                (String) params.get("macAddress") : "";
                        currentChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
                        String key = "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId;
                        DevInfo deviceInfo = PreferenceStore.getObjectAs(this.mActivity, key, DevInfo.class);
                        // Unbind removes the child's cup record for a matching MAC. If a Bluetooth
                        // printer is connected, it is also marked disconnected in PrintManager2.
                        if (deviceInfo != null && deviceInfo.getAddress().equals(macAddress)) {

                            DevInfo lastBtPrinter = PrintManager2.getInstance().getCurrentDevice();
                            if (lastBtPrinter != null && PrintManager2.getInstance().isDeviceConnected(lastBtPrinter)) {
                                lastBtPrinter.setCurrentConnectStatus(false);
                                PrintManager2.getInstance().updateDevice(lastBtPrinter);
                            }
                            PreferenceStore.remove(mActivity, key);
                        }
                        List<ToolsDeviceItemEntity> items = mDeviceItemAdapter.getData();
                        for (ToolsDeviceItemEntity item : items) {
                            if (item.getMachineType() == 17) {
                                item.setConnected(false);
                                break;
                            }
                        }
                        mDeviceItemAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Rechecks the cup item after a bind, using a fresh device list. That list is not the
            // one the adapter holds.
            case "EVENT_CUP_REFRESH_BIND_SUCCESSED":
                // 指纹杯绑定成功，更新设备项连接状态
                Logger2.info("ToolsFragment7-EVENT_CUP_BIND_SUCCESSED: 更新指纹杯连接状态");
                if (this.mDeviceItemAdapter != null) {
                    updateCupDeviceConnectStatus(PrinterHelper.getInstance().getAllToolsDevices(this.mActivity));
                }
                break;

            case "EVENT_DEVICE_DISCONNECT_CUP":
                try {
                    for (ToolsDeviceItemEntity item : this.mDeviceItemAdapter.getData()) {
                        if (item.getMachineType() == 17) {
                            item.setConnected(false);
                            break;
                        }
                    }
                    this.mDeviceItemAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_DEVICE_DISCONNECT_HP":
                try {
                    for (ToolsDeviceItemEntity item : this.mDeviceItemAdapter.getData()) {
                        if (item.getMachineType() == 8) {
                            item.setConnected(false);
                            break;
                        }
                    }
                    this.mDeviceItemAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Forwards a connected cup device to the fingerprint-cup page after 800 ms, but only
            // while that page is the current function page and the payload is a DevInfo.
            case "EVENT_CONNECT_FINGERPRINTCUP_DEVICE":
                try {
                    int currentItem = this.mViewPagerFunction.getCurrentItem();
                    MyFragment fragment = this.mFunctionPagerAdapter.getCurrentFragment(currentItem);
                    if (fragment instanceof ToolsFingerprintCupFragment) {
                        final ToolsFingerprintCupFragment cupFragment = (ToolsFingerprintCupFragment) fragment;
                        Object object = entity.getData();

                        if (null != object) {
                            if (object instanceof DevInfo) {
                                // 这里可以获取到connect后的device
                                final DevInfo devInfo = (DevInfo) object;
                                this.mViewPagerFunction.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBusEntity entity = new EventBusEntity("EVENT_CONNECT_FINGERPRINTCUP_DEVICE", devInfo);
                                        cupFragment.onEvent(entity);
                                    }
                                }, 800L);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // If no WiFi A4 is online and no printer is connected, the PC20 item follows the WiFi
            // status and all others are cleared. The PC20 WiFi refresh event is posted either way.
            case "EVENT_CONNECT_FAILED":
            case "EVENT_DEVICE_DISCONNECT":
            case "EVENT_CONNECT_FAILED_NOT_TIP":
                try {
                    if (!PrinterHelper.getInstance().isWifiDeviceOnline(this.mActivity)) {
                        if (!PrintManager2.getInstance().isConnected()) {
                            for (ToolsDeviceItemEntity item : this.mDeviceItemAdapter.getData()) {
                                if (item.getMachineType() == 15) {
                                    item.setConnected(PrinterHelper.getInstance().isWifiStatusOk(this.mActivity));
                                } else {
                                    item.setConnected(false);
                                }
                            }
                            this.mDeviceItemAdapter.notifyDataSetChanged();
                        }
                    }
                    // Its handler below then recomputes the flags from the printer's current
                    // state.
                    EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_PC20_WIFI_DEVICE"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_DEV_STATUS_DIS_CONNECT":
                break;

            case "EVENT_GET_BANNER_DATA":
                try {
                    this.getBannerData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Recomputes the strip flags from the current Bluetooth connection. Without one, the
            // WiFi-only rules apply.
            case "EVENT_REFRESH_PC20_WIFI_DEVICE":
                try {
                    boolean isConnected = PrintManager2.getInstance().isConnected();
                    DevInfo lastDevInfo = null;
                    if (isConnected) {
                        lastDevInfo = PrintManager2.getInstance().getCurrentDevice();
                    }
                    this.updateDeviceConnectionStatus(lastDevInfo, isConnected);

                    Logger2.debug("刷新icon");
                    this.mDeviceItemAdapter.notifyDataSetChanged();

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes every time the fragment becomes visible, except while one of two settings pages is
     * in front. It then shows any children guide that was put off.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.d("onFragmentVisibleChange isVisible=" + isVisible);
        Activity foregroundActivity = ActivityStack.getInstance().currentActivity();
        // The refresh is throttled, so becoming visible right after another refresh may not fetch
        // again.
        if (isVisible && !(foregroundActivity instanceof SettingWrongMechineActivity) &&   //这里要排除设置页
                !(foregroundActivity instanceof GuardianFirstActivity)
        ) {
            onRefresh(mRefreshLayout);
        }
        if (isVisible) {
            tryShowPendingChildGuide();
        }
    }

    /**
     * Saves the new-product flag from the vocabulary info. The strip is redrawn at once when it is
     * idle (scroll state 0), or after 5 s when it is moving, so the change does not happen
     * mid-scroll.
     */
    @Override
    public void onGetBasicCallback(GetVocabularyAdvEntity entity) {
        if (entity != null) {
            try {
                PreferenceStore.putBoolean(mActivity, "isNewProduct", "1".equals(entity.getNew_icon()));
                //列表滚动中则延迟刷新
                if (mRvDevicesType.getScrollState() == 0) {
                    mDeviceItemAdapter.notifyDataSetChanged();
                } else {
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getDeviceItemAdapter(ToolsFragment7.this).notifyDataSetChanged();
                        }
                    }, 5000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Pull-to-refresh and internal refreshes land here. It fetches the family card, which in turn
     * loads everything else, and rechecks the cup item.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The stamp moves only when a call passes, so calls within a second of the last refresh
        // that ran are dropped.
        if (System.currentTimeMillis() - mRefreshTime < 1000) {   //频率限制
            // For example, a refresh at 10000 ms blocks calls at 10500, and one at 11000 goes
            // through.
            return;
        }
        mRefreshTime = System.currentTimeMillis();
        getCardData();
        if (mDeviceItemAdapter != null) {  //刷新设备连接状态
            updateCupDeviceConnectStatus(PrinterHelper.getInstance().getAllToolsDevices(mActivity));
        }
        // A 30-second fallback ends loading and the refresh animation if the chain never reports
        // back.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    disLoading();
                    finishRefreshLayout(mRefreshLayout);
                    Logger2.log("AppBarLayout scrollTo -1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 30000);
    }

    /**
     * Picks up after a customer-service visit from the forbid popup. Both flags are cleared and
     * the chain continues with the first queued request. If nothing is queued, the timer restarts.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger2.d("onResume");
        if (sWaitCupDialogAfterContactService) {
            // Cleared at once, so a second onResume does not show the popup again.
            sWaitCupDialogAfterContactService = false;  //一定要马上置为false
            sApplyProcessRunning = false;
            if (this.mAssociateApplyChildBeans != null && !this.mAssociateApplyChildBeans.isEmpty()) {
                AssociateApplyChildBean entity = this.mAssociateApplyChildBeans.get(0);
                showApplyPopup(entity, mAssociateListInfo != null ? mAssociateListInfo.getChildInfo() : null);
            } else {
                restartMemberStatusTimer();
            }
        }
    }

    /**
     * Handles every bound click. Fast repeat taps are dropped, and the view id picks the action.
     * Some branches compare against raw numeric ids and not R fields.
     */
    @OnClick({R.id.img_2_top, R.id.img_store_tv_show, R.id.img_close_tv_show, R.id.ll_tv_show_default, R.id.ll_service_default, R.id.img_group, R.id.img_learning_report, R.id.fl_highlight_gameplay,
            R.id.fl_activity_center, R.id.ll_study_materials, R.id.ll_template, R.id.tvCourseName, R.id.img_close_p_c_20_help, R.id.img_p_c_20_help, R.id.fl_btn_steps_list, R.id.tv_icon_report, R.id.tv_phone_date_filter,
            R.id.ll_distribution_questions, R.id.ll_competency_model, R.id.img_competency_model_tips, R.id.fl_banner, R.id.ll_pager_indicator, R.id.ll_label_devices, R.id.llConnectDevice, R.id.fl_big_image, R.id.tv_tv_show,
            R.id.img_close_service, R.id.rl_Continue_to_use, R.id.ll_add_children, R.id.img_add_children, R.id.img_vip_or_svip, R.id.fl_banner_index})
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick(view)) return;
        // The branches compare the id one after another, so one click takes exactly one branch.
        int i = view.getId();
        if (i == R.id.ll_study_materials) {
            if (!mTvStudyMaterials.isSelected()) {
                updateBottomTabSelection(0);
            }
        } else if (i == 2131364311) {
            // This raw-id branch selects bottom page 1. Pressing an already selected tab does
            // nothing.
            if (!mTvMaterial.isSelected()) {
                updateBottomTabSelection(1);
            }
        } else if (i == R.id.ll_template) {
            if (!mTvTemplate.isSelected()) {
                // The template tab goes to page 2 in common model or for type 3, and to page 3
                // otherwise.
                int machineType = AppHelper.getMachineType(mActivity);
                boolean commonModelStatus = PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true);
                int tabIndex = 2;
                if (!commonModelStatus && machineType != 3) {
                    tabIndex = 3;
                }
                updateBottomTabSelection(tabIndex);
            }
        } else if (i == 2131364168) {
            if (!mTvDailySentence.isSelected()) {
                updateBottomTabSelection(4);
            }
        } else if (i == R.id.img_close_tv_show) {
            // 点击关闭广告
            showTv = false;
            // true forces the collapsed tab in even while the bar is expanded.
            dealCloseTv(true);
        } else if (i == R.id.img_store_tv_show) {
            // The click is reported before opening. Without a cached ad, the ad is fetched again
            // and only redrawn. The link does not open until the next tap.
            mApi.reportStoreTvShow(storeTvId, "", 1);
            if (null != mStoreTvBean) {
                onStoreTvShowClick(mStoreTvBean);
            } else {
                mApi.getStoreTvShow(new OnCommonListener() {
                    @Override
                    public void onGetStoreTvInfo(CommonReqBean entity) {
                        if (null == entity || TextUtils.isEmpty(entity.getImage_uri())) {
                            mFlStoreTvShowContainer.setVisibility(View.INVISIBLE);
                        } else {
                            setStoreTvBean(ToolsFragment7.this, entity);
                            setStoreTvId(ToolsFragment7.this, entity.getId());
                            ImageUtil.loadImageOrGifOrWebp(getMainActivity(ToolsFragment7.this), entity.getImage_uri(), mImgStoreTvShow, 2131691463, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean data) {
                                    if (data) {
                                        mFlStoreTvShowContainer.setVisibility(View.VISIBLE);
                                        imgCloseTvShow.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                            callUpdateStoreTvShowAdType(ToolsFragment7.this, entity);
                        }
                    }
                });
            }
        } else if (i == R.id.img_p_c_20_help) {
            PrinterHelper.getInstance().showCustomerService(mActivity);
        } else if (i == R.id.img_close_p_c_20_help) {
            // Like the ad close, this stops the scroll runnables from re-expanding the service
            // card.
            showService = false;
            dealCloseService(true);
        } else if (i == R.id.ll_distribution_questions) {
            // Switches the PC20 card to question distribution and posts
            // EVENT_DISTRIBUTION_QUESTIONS. The selected state is what keeps a second tap from
            // repeating this.
            if (!mLlDistributionQuestions.isSelected()) {
                mTvDistributionQuestions.setTypeface(Typeface.DEFAULT_BOLD);
                mTvCompetencyModelTips.setTypeface(Typeface.DEFAULT);
                mLlPC20.setSelected(false);
                mLlDistributionQuestions.setSelected(true);
                mLlCompetencyModel.setSelected(false);
                mImgCompetencyModelTips.setVisibility(View.GONE);
                IEventBus.post(new EventBusEntity("EVENT_DISTRIBUTION_QUESTIONS"));
            }
        } else if (i == R.id.ll_competency_model) {
            // Switches to the competency model, shows its tip icon and posts
            // EVENT_COMPETENCY_MODEL.
            if (!mLlCompetencyModel.isSelected()) {

                EventTracker.getInstance().trackEvent("拍印机_能力模型");

                mTvDistributionQuestions.setTypeface(Typeface.DEFAULT);
                mTvCompetencyModelTips.setTypeface(Typeface.DEFAULT_BOLD);
                mLlPC20.setSelected(true);
                mLlDistributionQuestions.setSelected(false);
                mLlCompetencyModel.setSelected(true);
                mImgCompetencyModelTips.setVisibility(View.VISIBLE);
                IEventBus.post(new EventBusEntity("EVENT_COMPETENCY_MODEL"));
            }
        } else if (i == R.id.img_competency_model_tips) {
            BasePopupView bottomListPopupView = new PopupFactory.PopupBuilder(mActivity).hasShadowBg(false)
                    .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                    .atView(mImgCompetencyModelTips)
                    .asAttachList(new String[]{""}, new int[]{},
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {

                                }
                            }, 2131558997, 0);
            if (!bottomListPopupView.isShow()) {
                bottomListPopupView.show();
            }
        } else if (i == R.id.tv_phone_date_filter) {
            try {
                int machineType = AppHelper.getMachineType(mActivity);
                // The date filter works only for type 7 with a stored IMEI. A logged-out user gets
                // the login popup, and a missing device list gives a "bind first" toast.
                if (machineType == 7) {
                    String imei = PreferenceStore.getString(mActivity, "C50IMEI", "");
                    if (!TextUtils.isEmpty(imei)) {
                        if (TextUtils.isEmpty(getUsrId())) {
                            loginPopup();
                            return;
                        }

                        try {
                            String c50ListStr = PreferenceStore.readString(mActivity, "KEY_NAME_C50_DEVICES_LIST");
                            if (!TextUtils.isEmpty(imei) && !TextUtils.isEmpty(c50ListStr)) {
                                CustomPhoneDateFilterPopup c50DateFilterPopup = new CustomPhoneDateFilterPopup(mActivity, mC50DateFilter, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        setC50DateFilter(ToolsFragment7.this, position);
                                        // Position 1 shows 昨天, 2 shows 前天, and anything else shows
                                        // 今天. The chosen index is posted for the C50 pages.
                                        mTvPhoneDateFilter.setText(position == 1 ? "昨天" : (position == 2 ? "前天" : "今天"));
                                        IEventBus.post(new EventBusEntity("EVENT_C50_REFRESH_DATE_FILTER", Integer.valueOf(getC50DateFilter(ToolsFragment7.this))));
                                    }
                                });
                                new PopupFactory.PopupBuilder(mActivity).dismissOnTouchOutside(false).dismissOnBackPressed(false).enableDrag(false)
                                        .asCustom(c50DateFilterPopup).show();
                            } else {
                                showToast("请先绑定\"自律手机\"");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 2131362960) {
            CustomC50CloseHelpPopup popup = new CustomC50CloseHelpPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean data) {
                    // This raw-id branch opens the C50 help popup. Only a false answer hides the
                    // help frame.
                    if (!data) {
                        mFlC50Help.setVisibility(View.GONE);
                    }
                }
            });
            new PopupFactory.PopupBuilder(mActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show();
        } else if (i == 2131366591) {
            // This raw-id branch claims the family coupon. It needs login and takes the device
            // from the WiFi A4 record, the child's PC20 record or the connected printer. A device
            // reported as unavailable sends nothing. Success shows the 3-year VIP popup, and
            // closing it hides the claim row.
            try {
                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup();
                    return;
                }
                // 按当前机型取已连接的设备信息
                DevInfo devInfo;
                if (PrinterHelper.getInstance().isA4WifiDevice(mActivity)) {
                    try {
                        devInfo = PreferenceStore.getBean(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        devInfo = null;
                    }
                } else if (PrinterHelper.getInstance().isPc20Device(mActivity)) {
                    try {
                        long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        devInfo = PreferenceStore.getBean(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        devInfo = null;
                    }
                } else {
                    devInfo = PrintManager2.getInstance().getConnectedDeviceInfo();
                }
                if (!PrintManager2.getInstance().isDeviceUnavailable(devInfo)) {
                    String address = "";
                    String sn = "";
                    if (devInfo != null) {
                        address = devInfo.getAddress();
                        sn = devInfo.getSn();
                    }
                    mApi.receiveFamilyCoupons(address, sn, new OnCommonListener() {
                        @Override
                        public void onFamilyReceiveCallback(boolean success, String code) {
                            try {
                                if (success) {
                                    CustomGain3YearsVipPopup customGain3YearsVipPopup = new CustomGain3YearsVipPopup(getMainActivity(ToolsFragment7.this));
                                    PopupHelper.showPopupWithCallback(getMainActivity(ToolsFragment7.this), customGain3YearsVipPopup, new PopupDismissListener() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                            mLlClaimSvip.setVisibility(View.GONE);
                                        }
                                    });
                                } else {
                                    if (!TextUtils.isEmpty(code)) {
                                        showToast(code);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == R.id.img_vip_or_svip) {
            // Opens the VIP/SVIP detail page with type 0.
            try {
                HashMap<String, Object> request = AppHelper.buildRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                request.put("type", 0);
                FlutterBoost.instance().open("vipSvipDetailPage", request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == R.id.ll_pager_indicator) {
            try {
                int machineType = AppHelper.getMachineType(mActivity);
                // The city and grade page opens only for types 8 and 2 after login. It uses
                // mHpAiEntity, which EVENT_BOX_GRADE_FILTER sets.
                if (machineType == 8 || machineType == 2) {
                    if (TextUtils.isEmpty(getUsrId())) {
                        loginPopup();
                        return;
                    }
                    HashMap<String, Object> request = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                    request.put("provinceId", mHpAiEntity.getProvince_id());
                    request.put("cityId", mHpAiEntity.getCity_id());
                    request.put("provinceName", mHpAiEntity.getProvince_name());
                    request.put("cityName", mHpAiEntity.getCity_name());
                    request.put("gradeId", mHpAiEntity.getGrade_id());
                    request.put("stageId", mHpAiEntity.getStage_id());
                    FlutterBoost.instance().open(new FlutterBoostRouteOptions.Builder()
                            .arguments(request)
                            .opaque(false)
                            .pageName("paperCityGradePage")
                            .build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 2131362616) {
            // This raw-id branch goes back to the function tab and clears the other two tabs.
            if (!mTvFunction.isSelected()) {
                mImgFunction.setSelected(true);
                mTvFunction.setTypeface(Typeface.DEFAULT_BOLD);
                mTvFunction.setSelected(true);
                mImgHighlightGameplay.setSelected(false);
                mTvHighlightGameplay.setTypeface(Typeface.DEFAULT);
                mTvHighlightGameplay.setSelected(false);
                mImgActivityCenter.setSelected(false);
                mTvActivityCenter.setTypeface(Typeface.DEFAULT);
                mTvActivityCenter.setSelected(false);
                initFunction();
            }
        } else if (i == R.id.fl_highlight_gameplay) {
            // The highlight and activity-center tabs only switch when the function tab is the one
            // selected.
            if (!mTvFunction.isSelected()) {
                return;
            }
            int machineType = AppHelper.getMachineType(mActivity);
            Map<String, Object> map = new HashMap<>();
            map.put("机型", getMachineTypeName(machineType));
            EventTracker.getInstance().trackEventWithParams("新首页_亮点玩法", map);

            mImgFunction.setSelected(false);
            mTvFunction.setTypeface(Typeface.DEFAULT);
            mTvFunction.setSelected(false);
            mImgHighlightGameplay.setSelected(true);
            mTvHighlightGameplay.setTypeface(Typeface.DEFAULT_BOLD);
            mTvHighlightGameplay.setSelected(true);
            mRvFunctionGameplay.setVisibility(View.VISIBLE);
            mViewPagerFunction.setVisibility(View.GONE);

            initHighlightGameplay();
        } else if (i == R.id.fl_activity_center) {
            if (!mTvFunction.isSelected()) {
                return;
            }

            EventTracker.getInstance().trackEvent("新首页_通用_活动");

            mImgFunction.setSelected(false);
            mTvFunction.setTypeface(Typeface.DEFAULT);
            mTvFunction.setSelected(false);
            mImgActivityCenter.setSelected(true);
            mTvActivityCenter.setTypeface(Typeface.DEFAULT_BOLD);
            mTvActivityCenter.setSelected(true);
            mRvFunctionGameplay.setVisibility(View.VISIBLE);
            mViewPagerFunction.setVisibility(View.GONE);

            // The activity list is fetched again only when the adapter is empty. Otherwise the
            // loaded items and footer are reused.
            initActivityCenter(mActivityCenterAdapter.getData().size() == 0);
        } else if (i == R.id.tvCourseName) {
            EventTracker.getInstance().trackEvent("拍印机_首页_切换科目");
            new PopupFactory.PopupBuilder(getContext()).hasShadowBg(false)
                    .popupAnimation(PopupAnimation.ScrollAlphaFromRightTop)
                    .atView(tvCourseName)
                    .asAttachList(new String[]{"更多学科分析正在陆续开发中"}, new int[]{},
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {

                                }
                            }, 2131558993, 0).show();
        } else if (i == R.id.ll_label_devices) {
            // The feedback popup sends a device name with the brand, model, OS release and app
            // version. A toast shows only on success.
            SetMoreModelPopup modelPopup = new SetMoreModelPopup(mActivity, new SetMoreModelPopup.OnConfirmListener() {
                @Override
                public void onSetModel(String deviceName) {
                    String versionName = AppHelper.getVersionName(getContext());
                    String brand = Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
                    showLoading(true);
                    ServerApi serverApi = new ServerApi(getMainActivity(ToolsFragment7.this));
                    serverApi.submitFeedback(2, deviceName, "", "C1", brand, versionName, null, new OnResultListsner() {
                        @Override
                        public void onResult(boolean success) {
                            disLoading();
                            if (success) {
                                ToastUtils.showShort("提交成功，感谢反馈");
                            }
                        }
                    });
                }
            });
            new PopupFactory.PopupBuilder(mActivity).dismissOnTouchOutside(true).dismissOnBackPressed(true).moveUpToKeyboard(true).enableDrag(false).asCustom(modelPopup).show();
        } else if (i == R.id.ll_add_children || i == R.id.img_learning_report) {
            // Both the add-children row and the report icon open the learning report, as role
            // click 2.
            onRoleClick(2);
        } else if (i == R.id.img_group) {
            onRoleClick(1);
        } else if (i == R.id.tv_tv_show) {
            onRoleClick(0);
        } else if (i == R.id.img_2_top) {
            // Posts false, so onEvent only resets the app bar and does not refresh.
            EventBus.getDefault().post(new EventBusEntity("EVENT_TOP_REFRESH_TOOLS", Boolean.FALSE));
        } else if (i == R.id.img_add_children) {
            loginPopup();
        } else if (i == R.id.fl_big_image) {
            try {
                Intent intent = new Intent(mActivity, BaseWebActivity.class);
                intent.putExtra("activity_title", "指导手册");
                intent.putExtra("web_url", "https://www.vendor.example/wx/1.html");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == R.id.fl_banner_index) {
            try {
                // The children popup opens only for cards that are not the user's own student
                // card, with the latest role list.
                ToolsHomeCardEntity childInfo = (ToolsHomeCardEntity) PreferenceStore.getObject(mActivity, "KEY_NAME_CHILD_INFO_NEW_7");
                if (childInfo != null && childInfo.getParent_role_id() != 1) {
                    if (mCustomHomeChildsPopup != null) {
                        mCustomHomeChildsPopup.setChildsList(mRoleList);
                        mCustomHomeChildsPopup.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == R.id.llConnectDevice) {
            // The first tap turns the add-device animation off for good, and every tap starts the
            // connect flow.
            if (PreferenceStore.getBoolean(mActivity, "KEY_NAME_SHOW_CONNECT_DEVICE_ANIMATION", true)) {
                PreferenceStore.putBoolean(mActivity, "KEY_NAME_SHOW_CONNECT_DEVICE_ANIMATION", false);
                mLavConnectDevice.cancelAnimation();
                mLavConnectDevice.setVisibility(View.GONE);
            }
            didConnectDevice();
        } else if (i == R.id.ll_service_default) {
            // When the server keeps the service card folded, tapping its tab opens customer
            // service and does not expand it.
            if (isShowIn) {
                PrinterHelper.getInstance().showCustomerService(mActivity);
                return;
            }
            showService = true;
            dealShowService();
        } else if (i == R.id.ll_tv_show_default) {
            // Lets the scroll runnables expand the ad card again and expands it now.
            showTv = true;
            dealShowTv();
        }
    }





    /**
     * The layout comes from a raw resource id.
     */
    @Override
    public int setLayoutId() {
        return 2131559416;
    }
}
