/*
 * Drives the device home tab: a horizontal list of device-type icons picks a machine type, which
 * is persisted in preferences, broadcast on the event bus and mapped to one top model fragment
 * (shown by child fragment transactions in a collapsing header) and one page of a bottom pager
 * that does not swipe. Event bus messages about connections, Wi-Fi configuration, logout and
 * device deletion rewrite each adapter item's connected flag and then rebind the list. A weakly
 * held handler polls the stored Wi-Fi device 5 seconds after initView and then every 30 seconds,
 * and a 30-second countdown that retries auto-connection starts when the A4 model fragment becomes
 * the displayed child. App bar offset changes drive the header fade, the enabling of
 * pull-to-refresh and the slide animations that fold two floating widgets while the page scrolls.
 * initView must run before initData and initListener, because both reach the device adapter that
 * initView creates.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.a4.A4WifiConfigActivity;
import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.adapter.ToolsBottomPagerAdapter;
import com.talralio.apartmentsabc.adapter.ToolsCenterPagerAdapter;
import com.talralio.apartmentsabc.adapter.tools6.ToolsDeviceItemAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools7.ToolsAiFragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ObservableFrameLayout;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomC50CloseHelpPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPhoneDateFilterPopup;
import com.talralio.apartmentsabc.views.main.fragment.C1.CustomView.AppBarLayoutBehavior;
import com.talralio.apartmentsabc.views.main.fragment.C1.popup.NewAccountInviteRewardPopup;
import com.talralio.apartmentsabc.views.main.fragment.C1.popup.SetMoreModelPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.bean.CommonReqBean;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.InviteRewardBean;
import com.talralio.common.bean.ScheduleMessageNewBean;
import com.talralio.common.bean.hp.HpAiEntity;
import com.talralio.common.bean.hp.HpPaperIndexBean;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.vocabularyCard.GetVocabularyAdvEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.NoScrollViewPager;
import com.baidu.ocr.ui.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.DeviceTypeHelper;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastHelper;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

import www.linwg.org.lib.LCardView;

/**
 * Lazy-loaded tab fragment that is its own pull-to-refresh listener, device-icon click listener
 * and vocabulary-card basic-info callback; it also implements a touch listener that only logs.
 */
public class ToolsDeviceFragment extends LazyLoadFragment implements OnRefreshListener, OnCustomItemClickListener<ToolsDeviceItemEntity>, IVocabularyCardApi, View.OnTouchListener {

    /**
     * Whether the customer-service widget may be brought back by the scroll-settle runnables;
     * cleared by its close button and set again by tapping its collapsed default view.
     */
    private boolean showService = true;

    /**
     * Exposes the bound refresh layout to callers; it stays null until ButterKnife binds views in
     * initView.
     */
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * The three indicator dots under the device list; shouIndicator selects exactly one of them
     * from the last visible list position.
     */
    @BindView(R.id.fragment_indicator_first)
    ImageView mImgFirstIndex;
    @BindView(R.id.fragment_indicator_second)
    ImageView mImgSecondIndex;
    @BindView(R.id.fragment_indicator_three)
    ImageView imgThreeIndex;

    /**
     * Scroll-to-top button; it is hidden at both ends of the app bar range and for machine type 7,
     * and its click posts a top-refresh event without auto refresh.
     */
    @BindView(R.id.img_2_top)
    ImageView mImg2Top;
    /**
     * Container that receives the model fragments added by showMachineFragment; its display-child
     * listener is what starts the auto-connect countdown for the A4 fragment.
     */
    @BindView(R.id.fl_drawer_layout_container)
    ObservableFrameLayout mFlCenterContainer;
    @BindView(R.id.scrolling_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    /**
     * Bound pager that the shown code never drives; model fragments are swapped in
     * mFlCenterContainer rather than through a pager adapter.
     */
    @BindView(R.id.v_pager_center)
    NoScrollViewPager mViewPagerCenter;
    /**
     * Bottom pager holding the seven pages built in initBottomTab; because it does not swipe,
     * pages change only through setViewPagerCurrentItem.
     */
    @BindView(R.id.v_pager)
    NoScrollViewPager mViewPager;
    /**
     * C50 help container; every path shown in this class ends with it set to GONE.
     */
    @BindView(R.id.fl_c50_help)
    FrameLayout mFlC50Help;
    /**
     * Store promotion container; shown only when the server returns an image URI, otherwise kept
     * INVISIBLE so its space stays reserved.
     */
    @BindView(R.id.fl_price)
    FrameLayout lvStoreTvShowContainer;
    /**
     * Customer-service help container; setMachineTypeView and the PC20 refresh event both make it
     * visible.
     */
    @BindView(R.id.fl_pc20_help)
    FrameLayout mFlPC20Help;
    @BindView(R.id.img_pc20_help)
    ImageView imgPC20Help;
    @BindView(R.id.img_c50_close)
    ImageView imgClosePC20Help;
    @BindView(R.id.img_c50_console)
    ImageView imgCloseTvShow;
    @BindView(R.id.img_price)
    ImageView imgStoreTvShow;
    /**
     * Collapsed form of the store promotion widget, slid in while scrolling and tapped to
     * re-expand it.
     */
    @BindView(R.id.lv_price_tv_show_default)
    LinearLayout lvTvShowDefault;
    /**
     * Expanded form of the store promotion widget, slid out while scrolling and restored about 5
     * seconds after the offset stops changing.
     */
    @BindView(R.id.fv_price_tv_show_select)
    FrameLayout fvStoreTvShowSelect;
    /**
     * Collapsed form of the customer-service widget; slideInFromLeft lets it appear only while
     * isClose is set, unless animation gating is bypassed.
     */
    @BindView(R.id.lv_pc20_wrong_default)
    LinearLayout lvServiceDefault;
    @BindView(R.id.fl_recommend)
    FrameLayout mFlRecommend;
    @BindView(R.id.fl_assignment)
    FrameLayout mFlAssignment;
    @BindView(R.id.fl_print_history)
    FrameLayout mFlPrintHistory;
    @BindView(R.id.fl_epen_history)
    FrameLayout mFlEpenHistory;
    @BindView(R.id.fl_mbrush_temp)
    FrameLayout mFlMbrushTemp;
    /**
     * Second mbrush-template view, shown only for machine type 4 in initModelTab and initTopView.
     */
    @BindView(2131362641)
    FrameLayout mFlMbrushTemp2;
    /**
     * City and grade filter container, shown for machine types 2 and 8; its click opens the
     * Flutter paper page with the stored HpAiEntity fields.
     */
    @BindView(2131362628)
    FrameLayout mFlHp;
    @BindView(2131366436)
    TextView mTvAssignment;
    @BindView(2131367360)
    TextView mTvPrintHistory;
    @BindView(2131367427)
    TextView mTvRecommend;
    @BindView(2131366814)
    TextView mTvEpenHistory;
    @BindView(2131367105)
    TextView mTvMbrushTemp;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    /**
     * Row holding the three indicator dots.
     */
    @BindView(2131364272)
    LinearLayout mLItemIndex;
    @BindView(2131364992)
    LinearLayout lvCenterView;
    /**
     * Device switcher row whose measured height is added to the stored header height when the
     * settings icon is tapped.
     */
    @BindView(2131364997)
    LinearLayout lvChgDeviceView;
    /**
     * Pull-to-refresh wrapper; refresh is enabled only while the app bar is fully expanded, as
     * decided in the offset listener.
     */
    @BindView(R.id.v_refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Top container whose touch listener logs gestures and returns false so the events still reach
     * child views.
     */
    @BindView(R.id.lv_top_container)
    LinearLayout mRootView;

    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.img_competency_model_tips)
    ImageView mImgCompetencyModelTips;
    @BindView(2131366779)
    TextView mTvDistributionQuestions;
    @BindView(2131366621)
    TextView mTvCompetencyModelTips;
    @BindView(2131366970)
    TextView mTvHpGradeFilter;
    @BindView(R.id.tv_phone_date_filter)
    TextView mTvPhoneDateFilter;
    @BindView(2131364362)
    LinearLayout mLlPC20;
    @BindView(R.id.ll_distribution_questions)
    LinearLayout mLlDistributionQuestions;
    @BindView(R.id.ll_competency_model)
    LinearLayout mLlCompetencyModel;
    @BindView(2131364375)
    LinearLayout mLlPhoneRecords;
    /**
     * PC20 learning card, shown only for machine type 15 by initTopView and setBottomTabView.
     */
    @BindView(2131363992)
    LCardView mLCvPC20Learning;
    /**
     * App bar background view whose color alpha follows the collapse fraction.
     */
    @BindView(2131364968)
    LinearLayout lvAppBar;
    @BindView(2131365509)
    ProgressBar mProgressBar;
    /**
     * Horizontal device-type list; initView gives it a LinearLayoutManager, which the scroll code
     * casts back to.
     */
    @BindView(2131365886)
    RecyclerView mRvDevicesType;
    /**
     * Parent tab fragment, cast in onCreate; the top-refresh event is handled only while the
     * parent's current page index is 0.
     */
    private ToolsFragment6 mParentFragment;

    private ServerApi mApi;
    private Main6Activity mActivity;
    /**
     * Index of the model fragment last requested; it also forms the preference key "height_" plus
     * this index read by the height event and the settings click.
     */
    private int curIndex;

    /**
     * Model fragments in a fixed order; the position used by setViewPagerCenterCurrentItem is an
     * index into this list, so reordering showMachineView changes every type mapping.
     */
    private ArrayList<Fragment> mModelFragments = new ArrayList<>();
    /**
     * Bottom pager pages; the numbers passed to setViewPagerCurrentItem are indices into this
     * list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ToolsBottomPagerAdapter mBottomAdapter;
    private ToolsCenterPagerAdapter mCenterAdapter;
    private ToolsDeviceItemAdapter mDeviceItemAdapter;
    /**
     * Model fragment currently shown in the container; compared by identity so showing the same
     * fragment twice does nothing.
     */
    private Fragment mFragmentContent;
    private HpAiEntity mHpAiEntity;
    private HpPaperIndexBean mHpPaperIndexBean;
    private Disposable mDisposables;
    private Runnable mHeightRunnable;
    /**
     * Handler on the creating thread's looper; the height event only removes mHeightRunnable from
     * it.
     */
    private Handler mHeightHandler = new Handler();
    private int mPendingHeight;
    /**
     * Polling handler created with this fragment; it holds the fragment weakly and is cleared in
     * onDestroy.
     */
    private ToolsDeviceFragment.WifiStatusHandler mWifiHandler = new ToolsDeviceFragment.WifiStatusHandler(this);
    /**
     * Auto-connect retry countdown; created once by the display-child listener and cancelled by
     * several connection events.
     */
    private CountDownTimer mGetDeviceStatusTimer;
    private boolean showTv = true;
    /**
     * Set when the machine type changes through the event bus, so the next onResume scrolls the
     * device list to the new type.
     */
    private boolean needRefresh;
    private DeviceChildInfoBean.BooksBean booksBean;
    /**
     * Machine type last applied by initTopView.
     */
    private int mMachineType;
    private int mScrollDx;
    /**
     * Selected day position from the phone date filter popup, 0 until the user picks one; passed
     * back into the popup and posted with the refresh event.
     */
    private int mC50DateFilter;
    /**
     * Reward data from the last invite event; its bag value is reset to 0 once the reward is
     * taken.
     */
    private InviteRewardBean inviteRewardBean;
    private NewAccountInviteRewardPopup inviteRewardPopup;

    /**
     * Slides the view out and ends with it GONE, so its layout space is released.
     */
    public static void slideOutToRight(View view) {
        slideOutToRight(view, View.GONE);
    }

    /**
     * Stores the paper index bean and shows its city and grade joined by a middle dot, e.g. city
     * "X" and grade "Y" give "X·Y"; null input is ignored and any failure, such as an unbound
     * view, is only logged.
     */
    public void setHpCityAndGradeName(HpPaperIndexBean hpPaperIndexBean) {
        if (hpPaperIndexBean != null) {
            try {
                this.mHpPaperIndexBean = hpPaperIndexBean;
                String city_name = hpPaperIndexBean.getCity_name();
                String grade_name = hpPaperIndexBean.getGrade_name();
                mTvHpGradeFilter.setText(String.format("%s·%s", city_name, grade_name));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Tapping a device icon applies that item's machine type through initTopView, which also
     * persists and broadcasts it.
     */
    @Override
    public void onCustomItemClick(ToolsDeviceItemEntity toolsDeviceItemEntity) {
        initTopView(toolsDeviceItemEntity.getMachineType());
    }

    /**
     * Same display as the other overload, but keeps the HpAiEntity that the city-grade filter
     * click later reads for its request parameters.
     */
    public void setHpCityAndGradeName(HpAiEntity hpAiEntity) {
        if (hpAiEntity != null) {
            try {
                this.mHpAiEntity = hpAiEntity;
                String city_name = hpAiEntity.getCity_name();
                String grade_name = hpAiEntity.getGrade_name();
                mTvHpGradeFilter.setText(String.format("%s·%s", city_name, grade_name));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * True while the auto-connect countdown is ticking and false once it finishes.
     */
    private boolean isGetDeviceStatusTimerStart;
    /**
     * Two separate handlers let the restore runnable and the fold runnable be cancelled
     * independently of each other.
     */
    private Handler mOffsetHandler = new Handler();
    private Handler mCloseHandler = new Handler();
    /**
     * Runs once the app bar state is known: with isClose set it folds each widget still allowed to
     * show, otherwise it expands them; the showService and showTv flags keep closed widgets
     * closed.
     */
    private Runnable mCloseStableRunnable = new Runnable() {
        @Override
        public void run() {
            if (isClose) {
                if (showService) {
                    dealCloseService();
                }
                if (showTv) {
                    dealCloseTv();
                }
            } else {
                if (showService) {
                    dealShowService();
                }
                if (showTv) {
                    dealShowTv();
                }
            }
        }
    };
    /**
     * True while the app bar is away from its top position; slideInFromLeft uses it to decide
     * whether the collapsed default views may appear.
     */
    private boolean isClose;
    /**
     * Restores the expanded widgets after scrolling has been quiet for about 5 seconds.
     */
    private Runnable mOffsetStableRunnable = new Runnable() {
        @Override
        public void run() {
            if (showService) {
                dealShowService();
            }
            if (showTv) {
                dealShowTv();
            }
        }
    };

    /**
     * Last nonzero app bar offset handled, so repeated callbacks with the same value do not
     * restart the fold timers.
     */
    private int mLastVerticalOffset = 0;

    /**
     * Each scroll step cancels any pending restore and fold, marks the page as scrolled and folds
     * the widgets 50 ms later; 30 ms after that it schedules a restore 5000 ms out, so the widgets
     * reappear roughly 5 seconds after the last offset change.
     */
    private void dealScrolled() {
        // 开始滑动时重置稳定检测
        mOffsetHandler.removeCallbacks(mOffsetStableRunnable);
        mCloseHandler.removeCallbacks(mCloseStableRunnable);
        isClose = true;
        mCloseHandler.postDelayed(mCloseStableRunnable,50);

        // The restore is posted through a view with a short delay so that it lands after the fold
        // runnable has been queued.
        lvTvShowDefault.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延迟执行显示逻辑（防止惯性滚动误判）
                mOffsetHandler.postDelayed(mOffsetStableRunnable, 5000);
            }
        }, 30);
    }
    /**
     * Scrolls the device list toward the icon for the given type after the delay. If the icon is
     * already within the visible range, positions 1 to 4 snap back to 0 so the list stays at its
     * start; if it lies beyond, position 5 scrolls to 4 and anything else to the last item.
     * Example: last visible 3 and type index 6 scrolls to size minus one.
     */
    private void doDeviceIndexMove(int machineType,long delay) {
        // 延迟执行确保布局完成
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                // Safe to cast because initView installs a LinearLayoutManager before any delayed
                // call runs.
                LinearLayoutManager layoutManager = (LinearLayoutManager)mRvDevicesType.getLayoutManager();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                Logger2.debug("findLastVisibleItemPosition = " + lastVisiblePosition);
                // 根据设备类型获取对应的滚动位置
                int mDevicePosition = DeviceTypeHelper.getInstance().findMachineTypeIndex(machineType, mDeviceItemAdapter.getData());
                Logger2.debug("mDevicePosition = " + mDevicePosition);
                int scollPosition;
                // Compares the type's index with the last visible position to decide whether a
                // scroll is needed at all.
                if (mDevicePosition <= lastVisiblePosition) {
                    scollPosition = mDevicePosition;
                    if (scollPosition == 1 || scollPosition == 2 || scollPosition == 3 || scollPosition == 4) {
                        scollPosition = 0;
                    }
                }else {
                    if (mDevicePosition==5){
                        scollPosition=4;
                    }else {
                        scollPosition = mDeviceItemAdapter.getData().size() - 1;
                    }
                }
                // Skips the scroll when the list has no items, since smoothScrollToPosition needs
                // a valid position.
                if (mRvDevicesType.getAdapter() != null && mRvDevicesType.getAdapter().getItemCount() > 0) {
                    int finalScollPosition = scollPosition;
                    // Posting defers the scroll until after the pending layout pass; the rebind
                    // afterwards refreshes the icons' display state.
                    mRvDevicesType.post(new Runnable() {
                        @Override
                        public void run() {
                            mRvDevicesType.smoothScrollToPosition(finalScollPosition);
                            mDeviceItemAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }, delay);
    }

    /**
     * Queries the stored Wi-Fi device's status only when one is recorded, and reconciles the
     * result with the saved device info and the device store.
     */
    private void getWifiDeviceStatus() {
        if (PrinterHelper.getInstance().hasWifiDevice(mActivity)) {
            // The saved info supplies the serial number and the device object sent with the
            // request.
            DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            A4WifiClient client = new A4WifiClient(mActivity);
            // The callback can arrive later, so it reads the saved info again rather than relying
            // on the copy taken before the request.
            client.getWifiDeviceStatus(devInfo.getSn(), devInfo, new IA4WifiApi() {
                @Override
                public void onGetWifiDeviceStatusCallback(String message, DevInfo devInfoEntity, DevInfo currentDeviceInfo) {
                    try {
                        DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        // A null status entity stops the polling loop by removing the pending poll
                        // message; otherwise the online and bound checks decide which branch runs.
                        if (devInfoEntity != null) {
                            Logger2.warn("设备信息在线？" + devInfoEntity.isOnline() + "设备绑定状态" + devInfoEntity.getBind_status() + "设备绑定信息" + devInfoEntity.getUser_bind());
                            // 设备在线且已绑定时更新本地设备信息并通知
                            if (devInfoEntity.isOnline() && devInfoEntity.getBind_status() == 1 && devInfoEntity.getUser_bind() == 1) {
                                // Only when the device is online, bound and bound to this user
                                // does the saved info get replaced; a stored second name is
                                // carried over when both local names are non-empty.
                                final DevInfo localDevice = DeviceStore.getDevice(getContext(),devInfoEntity.getAddress());
                                if (localDevice != null && !localDevice.getNameTwo().isEmpty() && !localDevice.getName().isEmpty()) {
                                    devInfoEntity.setNameTwo(localDevice.getNameTwo());
                                }
                                // Keeps the user's manual-disconnect choice across the refresh,
                                // since the server entity does not carry it.
                                devInfoEntity.setManualDisconnect(devInfo.isManualDisconnect());
                                PreferenceStore.saveObject(mActivity, "KEY_A4_WIFI_DEVICE_INFO", devInfoEntity);
                                DeviceStore.updateDevice(getContext(),devInfoEntity);
                                // Announces success and records the device's address as online,
                                // which rearms the one-time offline toast below.
                                IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true,true, ""));
                                PreferenceStore.putBoolean(mActivity, "KEY_A4_WIFI_DEVICE_ONLINE" + devInfoEntity.getAddress(), true);
                            } else {
                                // The per-address flag defaults to true, so the offline toast
                                // appears once and then stays silent until the device is seen
                                // online again.
                                boolean isShowToast = PreferenceStore.getBoolean(mActivity, "KEY_A4_WIFI_DEVICE_ONLINE" + devInfoEntity.getAddress(), true);
                                Logger2.warn("设备信息在线？" + devInfoEntity.isOnline() + "KEY_A4_WIFI_DEVICE_ONLINE" + devInfoEntity.getAddress() + ",是否提示：" + isShowToast);
                                if (isShowToast) {
                                    PreferenceStore.putBoolean(mActivity, "KEY_A4_WIFI_DEVICE_ONLINE" + devInfoEntity.getAddress(), false);
                                    ToastHelper.showToast(getContext(),8);
                                }
                                // A device still bound to this user keeps its saved info; one that
                                // lost its binding has the saved info removed.
                                if (devInfoEntity.getBind_status() == 1 && devInfoEntity.getUser_bind() == 1) {
                                    devInfoEntity.setManualDisconnect(devInfo.isManualDisconnect());
                                    PreferenceStore.saveObject(mActivity, "KEY_A4_WIFI_DEVICE_INFO", devInfoEntity);
                                } else {
                                    PreferenceStore.remove(mActivity, "KEY_A4_WIFI_DEVICE_INFO");
                                }
                                Logger2.warn("设备信息异常发送：EVENT_DEVICE_DISCONNECT");
                                // The disconnect event is suppressed while the Wi-Fi config or
                                // device info screen is on top of the stack.
                                if (ActivityStack.getInstance().getTopActivity() instanceof A4WifiConfigActivity || ActivityStack.getInstance().getTopActivity() instanceof DevInfoActivity) {
                                    return;
                                }
                                EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT"));
                            }
                        } else {
                            // 停止轮询设备状态
                            mWifiHandler.removeMessages(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the seven bottom pages in fixed order: recommend 0, A4 recommend 1, mbrush
     * templates 2, usage records 3, HpAi 4, box AI 5 and PC20 bottom 6; clearing first keeps
     * repeated calls from duplicating pages.
     */
    private void initBottomTab() {
        mFragments.clear();
        mFragments.add(ToolsRecommendFragment.newInstance() );//推荐
        mFragments.add(ToolsA4RecommendFragment.newInstance());
        mFragments.add(ToolsMbrushTempFragment.newInstance(ToolsDeviceFragment.class.getSimpleName()));//墨笔
        mFragments.add(ToolsUsageRecordsFragment.newInstance(ToolsDeviceFragment.class.getSimpleName()));
        mFragments.add(ToolsHpAiNewFragment.newInstance(ToolsDeviceFragment.class.getSimpleName()));
        mFragments.add(ToolsBoxAiNewFragment.newInstance(ToolsDeviceFragment.class.getSimpleName()));
        mFragments.add(ToolsPC20BottomFragment.newInstance(ToolsDeviceFragment.class.getSimpleName()));
        // The adapter uses the child fragment manager, so the pages live and die with this
        // fragment.
        mBottomAdapter = new ToolsBottomPagerAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mBottomAdapter);
        // Keeps one page on each side alive; the pages further away may be destroyed when the
        // pager moves.
        mViewPager.setOffscreenPageLimit(1);
    }

    /**
     * Clears the selection and bold typeface on all five bottom tabs so exactly one can be
     * highlighted afterwards.
     */
    private void initBottomTabView() {
        mFlRecommend.setSelected(false);
        mFlAssignment.setSelected(false);
        mFlPrintHistory.setSelected(false);
        mFlMbrushTemp.setSelected(false);
        mFlEpenHistory.setSelected(false);
        mTvRecommend.setTypeface(Typeface.DEFAULT);
        mTvAssignment.setTypeface(Typeface.DEFAULT);
        mTvPrintHistory.setTypeface(Typeface.DEFAULT);
        mTvMbrushTemp.setTypeface(Typeface.DEFAULT);
        mTvEpenHistory.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Chooses the model fragment for a machine type without tracking analytics or moving the
     * bottom pager; the header views are reset first and only the type's own extras are shown.
     */
    private void initModelTab(int mLastMachineType) {
        mTvRecommend.setVisibility(View.VISIBLE);
        mFlMbrushTemp2.setVisibility(View.GONE);
        mLlPhoneRecords.setVisibility(View.GONE);
        mFlHp.setVisibility(View.GONE);
        int viewPagerPos;
        // Type to model index: 1 to 2, 2 to 4, 3 to 1, 4 to 3, 5 to 5, 6 to 6, 7 to 7, 8 to 8, 15
        // to 9, 16 to 10, anything else to 0; these match the order in showMachineView.
        switch (mLastMachineType) {
            case 1:
                viewPagerPos = 2;
                break;
            case 2:
                mTvRecommend.setVisibility(View.GONE);
                mFlHp.setVisibility(View.VISIBLE);
                viewPagerPos = 4;
                break;
            case 3:
                viewPagerPos = 1;
                break;
            case 4:
                mTvRecommend.setVisibility(View.GONE);
                mFlMbrushTemp2.setVisibility(View.VISIBLE);
                viewPagerPos = 3;
                break;
            case 5:
                viewPagerPos = 5;
                break;
            case 6:
                viewPagerPos = 6;
                break;
            case 7:
                mTvRecommend.setVisibility(View.GONE);
                mLlPhoneRecords.setVisibility(View.VISIBLE);
                viewPagerPos = 7;
                break;
            case 8:
                mTvRecommend.setVisibility(View.GONE);
                mFlHp.setVisibility(View.VISIBLE);
                viewPagerPos = 8;
                break;
            case 15:
                mTvRecommend.setVisibility(View.GONE);
                viewPagerPos = 9;
                break;
            case 16:
                viewPagerPos = 10;
                break;
            default:
                viewPagerPos = 0;
                break;
        }
        // An index outside mModelFragments is caught inside setViewPagerCenterCurrentItem, leaving
        // the current fragment on screen.
        setViewPagerCenterCurrentItem(viewPagerPos);
    }

    /**
     * Fully switches to a machine type: resets the header extras, tracks the quick switch for most
     * types, picks the bottom page, persists and broadcasts the type, then shows the model
     * fragment. Example: type 4 shows bottom page 2 and model index 3.
     */
    private void initTopView(int mLastMachineType) {
        mTvRecommend.setVisibility(View.VISIBLE);
        mFlMbrushTemp2.setVisibility(View.GONE);
        mLlPhoneRecords.setVisibility(View.GONE);
        mFlHp.setVisibility(View.GONE);
        mLCvPC20Learning.setVisibility(View.GONE);
        // The bottom page indices here agree with setBottomTabView's mapping, and the model
        // indices agree with initModelTab's.
        switch (mLastMachineType) {
            case 1:
                AnalyticsTracker.getInstance().trackEvent(mActivity, "ttj_sy_qs", "首页标签机快速切换");
                setViewPagerCurrentItem(0);
                setMachineTypeView(1);
                setViewPagerCenterCurrentItem(2);
                break;
            case 2:
                AnalyticsTracker.getInstance().trackEvent(mActivity, "hz_sy_qs", "首页云盒快速切换");
                mTvRecommend.setVisibility(View.GONE);
                mFlHp.setVisibility(View.VISIBLE);
                setViewPagerCurrentItem(5);
                setMachineTypeView(2);
                setViewPagerCenterCurrentItem(4);
                break;
            case 3:
                AnalyticsTracker.getInstance().trackEvent(mActivity, "A4_sy_qs", "首页A4快速切换");
                setViewPagerCurrentItem(1);
                setMachineTypeView(3);
                setViewPagerCenterCurrentItem(1);
                break;
            case 4:
                AnalyticsTracker.getInstance().trackEvent(mActivity, "C1_sy_qs", "首页彩喷快速切换");
                mTvRecommend.setVisibility(View.GONE);
                mFlMbrushTemp2.setVisibility(View.VISIBLE);
                setViewPagerCurrentItem(2);
                setMachineTypeView(4);
                setViewPagerCenterCurrentItem(3);
                break;
            case 5:
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xxb_sy_qs", "首页学习笔快速切换");
                setViewPagerCurrentItem(0);
                setMachineTypeView(5);
                setViewPagerCenterCurrentItem(5);
                break;
            case 6:
                setViewPagerCurrentItem(0);
                setMachineTypeView(6);
                setViewPagerCenterCurrentItem(6);
                break;
            case 7:
                mImg2Top.setVisibility(View.GONE);
                mTvRecommend.setVisibility(View.GONE);
                mLlPhoneRecords.setVisibility(View.VISIBLE);
                setViewPagerCurrentItem(3);
                setMachineTypeView(7);
                setViewPagerCenterCurrentItem(7);
                break;
            case 8:
                mTvRecommend.setVisibility(View.GONE);
                mFlHp.setVisibility(View.VISIBLE);
                setViewPagerCurrentItem(4);
                setMachineTypeView(8);
                setViewPagerCenterCurrentItem(8);
                break;
            case 15:
                mTvRecommend.setVisibility(View.GONE);
                mLCvPC20Learning.setVisibility(View.VISIBLE);
                // For type 15 the distribution-questions tab is selected by simulating a click
                // when neither of the two PC20 tabs is selected yet.
                if (!mLlDistributionQuestions.isSelected() && !mLlCompetencyModel.isSelected()) {
                    mLlDistributionQuestions.performClick();
                }
                setViewPagerCurrentItem(6);
                setMachineTypeView(15);
                setViewPagerCenterCurrentItem(9);
                break;
            case 16:
                setViewPagerCurrentItem(0);
                setMachineTypeView(16);
                setViewPagerCenterCurrentItem(10);
                break;
            default:
                setViewPagerCurrentItem(0);
                setMachineTypeView(0);
                setViewPagerCenterCurrentItem(0);
                break;
        }
        // Recorded after every branch, including the default, so mMachineType always reflects the
        // last request.
        mMachineType = mLastMachineType;
        // Lets the hosting activity refresh its tab icon for the newly persisted type.
        mActivity.getTabNavIcon();
    }

    /**
     * Plain factory; this fragment takes no arguments.
     */
    public static ToolsDeviceFragment newInstance() {
        return new ToolsDeviceFragment();
    }

    /**
     * Starts a 30-second countdown with 1-second ticks. When it finishes with no printer connected
     * or connecting and no Wi-Fi device online, and the most recent stored device is supported, it
     * asks the home tab view to auto-connect and restarts itself, repeating every 30 seconds while
     * those conditions hold.
     */
    private void onGetDeviceStatusTimerShow() {
        try {
            mGetDeviceStatusTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Logger2.debug("autoConnect OnDisplayChildChanged：倒计时 = " + String.valueOf(millisUntilFinished / 1000));
                    // Tick only maintains the running flag; the countdown value is just logged.
                    isGetDeviceStatusTimerStart = true;
                }

                @Override
                public void onFinish() {
                    isGetDeviceStatusTimerStart = false;
                    Logger2.debug("autoConnect OnDisplayChildChanged==========5");
                    // Retries are skipped when any connection already exists or is in progress.
                    if (!PrintManager2.getInstance().isPrinterConnected() && !PrintManager2.getInstance().isConnecting() && !PrinterHelper.getInstance().isWifiDeviceOnline(mActivity)) {
                        Logger2.debug("autoConnect OnDisplayChildChanged==========2");
                        // The first entry of the stored device list is treated as the most recent
                        // one to reconnect to.
                        List<DevInfo> linkDevices = DeviceStore.getDevList(mActivity);
                        if (linkDevices != null && linkDevices.size() > 0) {
                            Logger2.debug("autoConnect OnDisplayChildChanged==========3");
                            DevInfo lastDevice = linkDevices.get(0);
                            if (lastDevice != null && PrintManager2.getInstance().isSupportedDevice(lastDevice)) {
                                Logger2.debug("autoConnect OnDisplayChildChanged==========4");
                                try {
                                    // false is passed through to the home tab view's auto-connect.
                                    mActivity.getHomeTabView().autoConnectDevice(false);
                                    try {
                                        // Waits 200 ms on the calling thread before the same timer
                                        // object is restarted.
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    if (mGetDeviceStatusTimer != null) {
                                        mGetDeviceStatusTimer.start();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets the bottom tabs to the recommend tab in bold, then sets each tab's visibility by
     * machine type; INVISIBLE keeps a tab's space while GONE removes it. Types without a branch,
     * such as 16, leave those tab visibilities as they were.
     */
    private void setBottomTabView(int mLastMachineType) {
        initBottomTabView();
        mFlRecommend.setSelected(true);
        mTvRecommend.setTypeface(Typeface.DEFAULT_BOLD);
        mLlPhoneRecords.setVisibility(View.GONE);
        mFlHp.setVisibility(View.GONE);
        mLCvPC20Learning.setVisibility(View.GONE);
        // Types 0 and 3 share the same layout: recommend, assignment and print history visible.
        if (mLastMachineType == 0 || mLastMachineType == 3) {
            mFlRecommend.setVisibility(View.VISIBLE);
            mFlAssignment.setVisibility(View.VISIBLE);
            mFlPrintHistory.setVisibility(View.VISIBLE);
            mFlMbrushTemp.setVisibility(View.GONE);
            mFlEpenHistory.setVisibility(View.GONE);
        } else if (mLastMachineType == 1) {
            mFlRecommend.setVisibility(View.VISIBLE);
            // Type 1 keeps assignment's space but hides it, and type 6 below repeats the same
            // layout.
            mFlAssignment.setVisibility(View.INVISIBLE);
            mFlPrintHistory.setVisibility(View.VISIBLE);
            mFlMbrushTemp.setVisibility(View.GONE);
            mFlEpenHistory.setVisibility(View.GONE);
        } else if (mLastMachineType == 6) {
            mFlRecommend.setVisibility(View.VISIBLE);
            mFlAssignment.setVisibility(View.INVISIBLE);
            mFlPrintHistory.setVisibility(View.VISIBLE);
            mFlMbrushTemp.setVisibility(View.GONE);
            mFlEpenHistory.setVisibility(View.GONE);
        } else if (mLastMachineType == 4) {
            mFlRecommend.setVisibility(View.VISIBLE);
            mFlAssignment.setVisibility(View.INVISIBLE);
            mFlPrintHistory.setVisibility(View.GONE);
            mFlMbrushTemp.setVisibility(View.VISIBLE);
            mFlEpenHistory.setVisibility(View.GONE);
        } else if (mLastMachineType == 2) {
            mFlRecommend.setVisibility(View.GONE);
            mFlHp.setVisibility(View.VISIBLE);
            mFlAssignment.setVisibility(View.INVISIBLE);
            mFlPrintHistory.setVisibility(View.INVISIBLE);
            mFlMbrushTemp.setVisibility(View.GONE);
            mFlEpenHistory.setVisibility(View.GONE);
        } else if (mLastMachineType == 5) {
            mFlRecommend.setVisibility(View.VISIBLE);
            mFlAssignment.setVisibility(View.INVISIBLE);
            mFlPrintHistory.setVisibility(View.GONE);
            mFlMbrushTemp.setVisibility(View.GONE);
            mFlEpenHistory.setVisibility(View.VISIBLE);
        } else if (mLastMachineType == 7) {
            mFlRecommend.setVisibility(View.GONE);
            mFlAssignment.setVisibility(View.INVISIBLE);
            mFlPrintHistory.setVisibility(View.GONE);
            mFlMbrushTemp.setVisibility(View.GONE);
            mFlEpenHistory.setVisibility(View.GONE);
            mLlPhoneRecords.setVisibility(View.VISIBLE);
        } else if (mLastMachineType == 8) {
            mFlRecommend.setVisibility(View.GONE);
            mFlAssignment.setVisibility(View.INVISIBLE);
            mFlPrintHistory.setVisibility(View.GONE);
            mFlMbrushTemp.setVisibility(View.GONE);
            mFlEpenHistory.setVisibility(View.GONE);
            mFlHp.setVisibility(View.VISIBLE);
        } else if (mLastMachineType == 15) {
            mTvRecommend.setVisibility(View.GONE);
            mFlRecommend.setVisibility(View.GONE);
            mFlAssignment.setVisibility(View.INVISIBLE);
            mFlPrintHistory.setVisibility(View.GONE);
            mFlMbrushTemp.setVisibility(View.GONE);
            mFlEpenHistory.setVisibility(View.GONE);
            mFlHp.setVisibility(View.GONE);
            mLCvPC20Learning.setVisibility(View.VISIBLE);
        }
        // Bottom page by type: 4 to 2, 3 to 1, 7 to 3, 8 to 4, 2 to 5, 15 to 6, anything else
        // stays 0.
        int viewPagerPos = 0;
        if (mLastMachineType == 4) {
            viewPagerPos = 2;
        } else if (mLastMachineType == 3) {
            viewPagerPos = 1;
        } else if (mLastMachineType == 7) {
            viewPagerPos = 3;
        } else if (mLastMachineType == 8) {
            viewPagerPos = 4;
        } else if (mLastMachineType == 2) {
            viewPagerPos = 5;
        } else if (mLastMachineType == 15) {
            viewPagerPos = 6;
        }
        setViewPagerCurrentItem(viewPagerPos);
    }

    /**
     * Applies the side effects of a type change: the C50 help container ends hidden whether or not
     * a user ID exists, the customer-service help is shown, the type is saved, and
     * EVENT_CHANGE_MODEL is posted.
     */
    private void setMachineTypeView(int mLastMachineType) {
        if (!TextUtils.isEmpty(getUsrId())) {
            boolean isShow = PreferenceStore.getBoolean(getContext(), "KEY_NAME_C50_HELP", true);
            String text = PreferenceStore.getString(mActivity, "KEY_NAME_C50_DEVICES_LIST");
            boolean isShowTemp = PreferenceStore.getBoolean(getContext(), "KEY_NAME_C50_HELP_TEMP_CLOSE", true);
            mFlC50Help.setVisibility(View.GONE);
        } else {
            mFlC50Help.setVisibility(View.GONE);
        }
        boolean isShow = PreferenceStore.getBoolean(getContext(), "KEY_NAME_PC20_HELP", true);
        mFlPC20Help.setVisibility(View.VISIBLE);
        // This preference is what AppHelper.getMachineType reads back elsewhere in this class, so
        // every later lookup sees the new type.
        PreferenceStore.putInt(mActivity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), mLastMachineType);

        // Posted after the save so that subscribers reading the preference see the new type.
        IEventBus.post(new EventBusEntity("EVENT_CHANGE_MODEL"));
    }

    /**
     * Shows the model fragment at the given index; an out-of-range index is caught and only
     * logged.
     */
    private void setViewPagerCenterCurrentItem(int pos) {
        try {
            // curIndex is updated before the lookup, so it changes even when the index is
            // rejected.
            this.curIndex = pos;
            showMachineFragment(mModelFragments.get(pos));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Jumps the bottom pager without smooth scrolling; failures are only logged.
     */
    private void setViewPagerCurrentItem(int pos) {
        try {
            mViewPager.setCurrentItem(pos,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing 1, 2 or 3 selects that dot alone; any other value clears all three.
     */
    private void shouIndicator(int pos) {
        mImgFirstIndex.setSelected(pos == 1);
        mImgSecondIndex.setSelected(pos == 2);
        imgThreeIndex.setSelected(pos == 3);
    }

    /**
     * Swaps the displayed model fragment: hide the old one, add the new one with its simple class
     * name as tag when needed, show it, then force the header views to re-measure for the new
     * content.
     */
    private void showMachineFragment(Fragment fragment) {
        FragmentManager manager = getChildFragmentManager();
        // Nothing happens once the child manager is destroyed or when no fragment was given.
        if (manager.isDestroyed() || fragment == null) {
            return;
        }

        if (mFragmentContent == fragment) {
            // 避免重复添加已经添加的fragment。
            return;
        }

        // Hiding rather than removing keeps each model fragment's view and state alive for later
        // switches.
        FragmentTransaction transaction = manager.beginTransaction();
        if (mFragmentContent != null) {
            transaction.hide(mFragmentContent);
        }
        mFragmentContent = fragment;
        Logger2.info("showMachineFragment: " + fragment.getClass().getSimpleName() + " isAdded: " + !fragment.isAdded());
        if (!fragment.isAdded()) {
            // The simple class name tag is what the display-child listener uses to find the A4
            // fragment.
            transaction.add(R.id.fl_drawer_layout_container, fragment, fragment.getClass().getSimpleName());
        }

        transaction.show(fragment);
        // commitNow throws IllegalStateException once state is saved; the fallback commits anyway
        // and may lose the change on restore.
        try {
            transaction.commitNow();
        } catch (IllegalStateException ignored) {
            transaction.commitAllowingStateLoss();
        }
        // Flushes any pending transactions so the fragment view exists before the header is
        // measured.
        manager.executePendingTransactions();

        // Hiding the three header views and showing them again below forces a new layout pass for
        // them.
        mFlCenterContainer.setVisibility(View.GONE);
        lvCenterView.setVisibility(View.GONE);
        mCollapsingToolbarLayout.setVisibility(View.GONE);
        // Each of these one-shot listeners removes itself on its first call and sets its view's
        // height back to WRAP_CONTENT, undoing a fixed height such as the one the settings click
        // applies.
        mFlCenterContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFlCenterContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams mCollapsingLayParams = mFlCenterContainer.getLayoutParams();
                mCollapsingLayParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mFlCenterContainer.setLayoutParams(mCollapsingLayParams);
            }
        });

        lvCenterView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lvCenterView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams mCollapsingLayParams = lvCenterView.getLayoutParams();
                mCollapsingLayParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lvCenterView.setLayoutParams(mCollapsingLayParams);
            }
        });
        mCollapsingToolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mCollapsingToolbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams mCollapsingLayParams = mCollapsingToolbarLayout.getLayoutParams();
                mCollapsingLayParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mCollapsingToolbarLayout.setLayoutParams(mCollapsingLayParams);
            }
        });

        mFlCenterContainer.setVisibility(View.VISIBLE);
        lvCenterView.setVisibility(View.VISIBLE);
        mCollapsingToolbarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the model list; each factory's argument equals its index, and that order is what the
     * type mappings in initModelTab and initTopView rely on.
     */
    private void showMachineView() {
        mModelFragments.add(ToolsWrongFragment.newInstance(0));
        mModelFragments.add(ToolsA4Fragment.newInstance(1));
        mModelFragments.add(ToolsStickersFragment.newInstance(2));
        mModelFragments.add(ToolsMbrushFragment.newInstance(3));
        mModelFragments.add(ToolsBoxNewFragment.newInstance(4));
        mModelFragments.add(ToolsEpenFragment.newInstance(5));
        mModelFragments.add(VocabularyCardFragment.newInstance(6));
        mModelFragments.add(ToolsLearnPhoneFragment.newInstance(7));
        mModelFragments.add(ToolsHpFragment.newInstance(8));
        mModelFragments.add(ToolsPC20Fragment.newInstance(9));
        mModelFragments.add(ToolsAiFragment.newInstance(10));
    }

    /**
     * First data load: reads the saved machine type, persists and broadcasts it, rebuilds and
     * shows the model fragments, builds the bottom pages, animates the device list, and finally
     * selects the bottom tab.
     */
    @Override
    public void initData() {
        // Read once and used for every step below, so all of them agree on the same type.
        int mLastMachineType = AppHelper.getMachineType(mActivity);
        setMachineTypeView(mLastMachineType);
        // Cleared first so a repeated initData does not append a second set of model fragments.
        mModelFragments.clear();
        showMachineView();
        initModelTab(mLastMachineType);
        initBottomTab();
        try {
            // A stored timestamp of 0 means the first-run scroll hint has not been recorded yet.
            long lastTime = PreferenceStore.getLong(mActivity, SPKey.KEY_NAME_TOOLS_SCROLL_VIEW.getKey(), 0L);
            if (lastTime == 0) {
                // First-run hint: after 2 seconds the list scrolls to its last item to reveal the
                // icons beyond the screen.
                ThreadUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRvDevicesType.getAdapter() != null && mRvDevicesType.getAdapter().getItemCount() > 0) {
                            mRvDevicesType.post(new Runnable() {
                                @Override
                                public void run() {
                                    mRvDevicesType.smoothScrollToPosition(mDeviceItemAdapter.getData().size() - 1);
                                    mDeviceItemAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }, 2000);
                // For types other than 1, 2, 4 and 6 the list scrolls back 2.5 seconds in, to
                // position 3 for type 0 and to 0 otherwise, and the timestamp is saved.
                if (mLastMachineType != 1 && mLastMachineType != 2 && mLastMachineType !=4 && mLastMachineType!=6) {
                    ThreadUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRvDevicesType.getAdapter() != null && mRvDevicesType.getAdapter().getItemCount() > 0) {
                                mRvDevicesType.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Saving the current time marks the hint as shown, so
                                        // later launches take the scroll-to-current-device branch
                                        // instead.
                                        PreferenceStore.putLong(mActivity, SPKey.KEY_NAME_TOOLS_SCROLL_VIEW.getKey(), System.currentTimeMillis());
                                        mRvDevicesType.smoothScrollToPosition(mLastMachineType==0?3:0);
                                        mDeviceItemAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }, 2500);
                }
            } else {
                //滚动至当前设备
                doDeviceIndexMove(mLastMachineType,2000);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs last so the bottom tab highlight and page match the type applied above.
        setBottomTabView(mLastMachineType);
    }

    /**
     * Wires the refresh listener, the device icon clicks, the list scroll indicator, the app bar
     * offset handling, a logging touch listener and the container's display-child callback.
     */
    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(this);
        mDeviceItemAdapter.setOnCustomItemClickListener(this);
        // Scroll listener that logs edge and visibility details when the list settles and updates
        // the indicator dots on each scroll.
        mRvDevicesType.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only the settled state is inspected; the visible ratio logged is (last visible +
                // 1) × 100 / total, e.g. 5 of 10 items gives 50.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger2.info("SCROLL_STATE_IDLE=" + (newState == RecyclerView.SCROLL_STATE_IDLE));
                    if (!mRvDevicesType.canScrollVertically(1)) {
                        Logger2.info("到达底部");
                    } else if (!mRvDevicesType.canScrollVertically(-1)) {
                        Logger2.info("到顶了");
                    }
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    int totalItems = layoutManager.getItemCount();
                    Logger2.info("onScrollStateChanged firstVisible = " + firstVisible + "，lastVisible = " + lastVisible + "，totalItems = " + totalItems);
                    Logger2.info("onScrollStateChanged visibleRatio = " + (lastVisible + 1) * 100.0f / totalItems);

                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Indicator by last visible position: below 5 selects the first dot, 5 to 7 the
                // second and 8 or more the third; e.g. position 6 selects the second.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    if (lastPos < 5) {
                        shouIndicator(1);
                    } else if (lastPos >= 5 && lastPos <= 7) {

                        shouIndicator(2);
                    } else {
                        shouIndicator(3);
                    }
                }
            }

        });

        // Maps the app bar offset to header fade, refresh availability, expand-state events and
        // folding of the floating widgets.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Logger2.debug("verticalOffset = " + verticalOffset);
                //verticalOffset是负数，不能强转
                float percent = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                // The collapse fraction scales to an alpha; e.g. offset -150 over a range of 300
                // gives 0.5 and alpha 127 after truncation.
                int alpha = (int) (percent * 255);   //这里就是计算alpha的公式
                int color = Color.argb(alpha, 255, 255, 255);  //这里255用裁剪的图片的RGB，本例是白色。
                // The background is white with that alpha, so the header turns opaque as it
                // collapses.
                lvAppBar.setBackgroundColor(color);
                // 启用刷新功能
                if (Math.abs(verticalOffset) == 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
                // Offset 0 reports the expanded state; a fully collapsed bar reports collapsed and
                // hides the top button.
                if (verticalOffset == 0) {
                    mImg2Top.setVisibility(View.GONE);
                    IEventBus.post(new EventBusEntity("EVENT_ACTION_EXPAND_STATE", false));
                } else if (Math.abs(verticalOffset) >= mAppBarLayout.getTotalScrollRange()) {
                    IEventBus.post(new EventBusEntity("EVENT_ACTION_EXPAND_STATE", true));
                    AppHelper.getMachineType(mActivity);

                    mImg2Top.setVisibility(View.GONE);

                }
                // Reaching the top cancels any pending restore, clears isClose and posts the fold
                // runnable at once, which in this state expands the widgets immediately.
                if (verticalOffset == 0) {
                    mOffsetHandler.removeCallbacks(mOffsetStableRunnable);
                    isClose = false;
                    mCloseHandler.removeCallbacks(mCloseStableRunnable);
                    mCloseHandler.post(mCloseStableRunnable);
                } else {
                    // 仅当verticalOffset发生变化时才触发处理
                    if (mLastVerticalOffset != verticalOffset) {
                        // Non-top offsets run dealScrolled only when the value actually changed
                        // since the last callback.
                        mLastVerticalOffset = verticalOffset;
                        dealScrolled();
                    }
                }

            }
        });

        // Records the down position and logs movement distance; it consumes nothing.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        Logger2.info("ACTION_DOWN");
                        downY = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        Logger2.info("ACTION_MOVE");
                        Logger2.info("屏幕滑动距离: " + (event.getY() - downY));
                        break;

                    case MotionEvent.ACTION_UP:
                        Logger2.info("ACTION_UP");
                        break;
                    default:
                        break;
                }
                // Returning false lets the touch sequence continue to child views.
                return false;
            }
        });
        // When the container reports a new displayed child, finds the fragment owning that view
        // and starts the auto-connect countdown if it is the visible A4 fragment and no countdown
        // exists yet.
        mFlCenterContainer.setOnDisplayChildChangedListener((oldDisplayedChild, currentDisplayedChild) -> {
            FragmentManager fragmentManager = getChildFragmentManager();
            // Starts from the tagged A4 fragment, then replaces it with whichever child fragment's
            // root view is the displayed child.
            Fragment currentFragment = fragmentManager.findFragmentByTag(ToolsA4Fragment.class.getSimpleName());
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment.getView() == currentDisplayedChild) {
                    currentFragment = fragment;
                    break;
                }
            }
            if (currentFragment != null) {
                Logger2.debug("autoConnect OnDisplayChildChanged：currentFragmentName = " + currentFragment.getClass().getSimpleName());
            }
            if (currentFragment instanceof ToolsA4Fragment && currentFragment.isVisible()) {
                Logger2.debug("autoConnect OnDisplayChildChanged==========1");
                // The countdown is created only once; later displays reuse or skip it.
                if (mGetDeviceStatusTimer == null) {
                    onGetDeviceStatusTimerShow();
                }
            }
        });
    }

    /**
     * Binds views, registers on the event bus, builds the device icon list with its initial
     * connected flags, starts Wi-Fi polling and loads the store promotion.
     */
    @Override
    public void initView(View view) {
        // Binding must come first because every field used below is a bound view.
        ButterKnife.bind(this, view);
        // Registration is undone in onDestroy.
        IEventBus.register(this);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);

        // Its result arrives in onGetBasicCallback, which rebinds the device list.
        new VocabularyCardApi(mActivity).getBasicInfo(this);
        //添加产品图标
        List<ToolsDeviceItemEntity> data = PrinterHelper.getInstance().getToolsDeviceListCompact(mActivity);
        // Created here and used by initData and initListener, which is why this method has to run
        // first.
        mDeviceItemAdapter = new ToolsDeviceItemAdapter(data, true);
        // Horizontal layout manager; the scroll code in this class casts back to
        // LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mRvDevicesType.setLayoutManager(layoutManager);
        mRvDevicesType.setAdapter(mDeviceItemAdapter);
        mDeviceItemAdapter.setRecyclerView(mRvDevicesType);
        //设置图标连接成功状态
        if (PrinterHelper.getInstance().isWifiDeviceOnline(mActivity)) {
            // With the Wi-Fi device online only type 3 is marked connected; otherwise, when the
            // Wi-Fi status check passes, only type 15 is.
            for (ToolsDeviceItemEntity item : data) {
                item.setConnected(item.getMachineType() == 3);
            }
            mDeviceItemAdapter.notifyDataSetChanged();
        } else if (PrinterHelper.getInstance().isWifiStatusOk(mActivity)) {
            for (ToolsDeviceItemEntity item : data) {
                item.setConnected(item.getMachineType() == 15);
            }
            mDeviceItemAdapter.notifyDataSetChanged();
        }

        // A saved holiday flag adds an 8dp tip drawable to two tab labels and gives the refresh
        // header a white primary color.
        if (PreferenceStore.getBoolean(getContext(), "ISNEWYEAR", false)) {
            ViewUtils.applyDrawable(getContext(), (int) getResources().getDimension(R.dimen._8dp),
                    R.drawable.icon_from_new_year_image_tip, mTvRecommend);
            ViewUtils.applyDrawable(getContext(), (int) getResources().getDimension(R.dimen._8dp),
                    R.drawable.icon_from_new_year_image_tip, mTvMbrushTemp);
            mRefreshLayout.setPrimaryColors(0, getContext().getResources().getColor(com.baidu.netdisk.R.color.white));
        }

        // First poll after 5 seconds; the handler then reschedules itself every 30 seconds.
        mWifiHandler.sendEmptyMessageDelayed(1, 5 * 1000);
        mApi = new ServerApi(getContext());
        // Shows the promotion only when the response has an image URI, and keeps its link and ID
        // for the click handler.
        mApi.getStoreTvShow(new OnCommonListener() {
            @Override
            public void onGetStoreTvInfo(CommonReqBean object) {
                if (object != null && !TextUtils.isEmpty(object.getImage_uri())) {
                    ImageUtil.loadImage(mActivity, object.getImage_uri(), imgStoreTvShow);
                    storeTvUrl = object.getUri();
                    storeTvId = object.getId();
                    lvStoreTvShowContainer.setVisibility(View.VISIBLE);
                } else {
                    lvStoreTvShowContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Both casts throw ClassCastException unless this fragment is hosted by Main6Activity inside
     * ToolsFragment6.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (Main6Activity) getActivity();
        mParentFragment = (ToolsFragment6) getParentFragment();
    }

    /**
     * Releases what this fragment started: the bus registration, the countdown and any queued poll
     * messages.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        if (mGetDeviceStatusTimer != null) {
            mGetDeviceStatusTimer.cancel();
            mGetDeviceStatusTimer = null;
        }
        // Removing every message stops the 30-second polling loop, since it only continues by
        // re-sending itself.
        mWifiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Delivered on the main thread; a single method branches on the event ID, and most branches
     * swallow their exceptions after logging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        // Top refresh: acts only while the parent shows page 0, snaps the app bar back to
        // expanded, and auto-refreshes after 300 ms when the event data is true.
        if (TextUtils.equals("EVENT_TOP_REFRESH_TOOLS", eventBusEntity.getId())) {
            try {
                if (mParentFragment.getCurrentViewPagerIndex() != 0) {
                    return;
                }
                // Setting the behavior's offset to 0 expands the app bar without an animation.
                AppBarLayout.Behavior behavior = (AppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    behavior.setTopAndBottomOffset(0);
                }
                // The event data must be a Boolean; anything else throws and is caught below.
                boolean isRefresh = (Boolean) eventBusEntity.getData();
                if (isRefresh) {
                    ThreadUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshLayout.autoRefresh();
                        }
                    }, 300);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("EVENT_PC20_DEVICE_CHILD_INFO", eventBusEntity.getId())) {
            // PC20 child info carries the current book, whose course name is shown on the subject
            // selector.
            try {
                booksBean = (DeviceChildInfoBean.BooksBean) eventBusEntity.getData();
                if (booksBean != null) {
                    tvCourseName.setText(booksBean.getCourse_name());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (TextUtils.equals("EVENT_ACTION_CHG_DEVICE_MODEL", eventBusEntity.getId())) {
            // Model change from elsewhere: rebinds the icons, reapplies the saved type through the
            // click path, and defers the list scroll to the next onResume.
            try {
                int mLastMachineType = AppHelper.getMachineType(mActivity);
                mDeviceItemAdapter.notifyDataSetChanged();
                ToolsDeviceItemEntity toolsDeviceItemEntity = new ToolsDeviceItemEntity();
                toolsDeviceItemEntity.setMachineType(mLastMachineType);
                onCustomItemClick(toolsDeviceItemEntity);
                needRefresh = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("EVENT_ACTION_CHG_A4_BUSINESS_MODEL", eventBusEntity.getId())) {
            // Switching to the A4 business model saves type 3 and applies it, but only when type 3
            // is not already current.
            try {
                int mLastMachineType = AppHelper.getMachineType(mActivity);
                if (mLastMachineType != 3) {
                    PreferenceStore.putInt(mActivity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                    mDeviceItemAdapter.notifyDataSetChanged();
                    ToolsDeviceItemEntity toolsDeviceItemEntity = new ToolsDeviceItemEntity();
                    toolsDeviceItemEntity.setMachineType(3);
                    onCustomItemClick(toolsDeviceItemEntity);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("EVENT_REFRESH_PC20_WIFI_DEVICE", eventBusEntity.getId())) {
            // Device checks run in this order and the first match wins: AI as 16, sticker as 1,
            // supported as 3, PC20 as 15, otherwise 0. Exactly one item type is marked connected;
            // with no printer connected, only an online Wi-Fi device (3, else 15) is.
            try {
                if (PrintManager2.getInstance().isPrinterConnected()) {
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    List<ToolsDeviceItemEntity> data = mDeviceItemAdapter.getData();
                    if (PrintManager2.getInstance().isAiDevice(devInfo)) {
                        for (ToolsDeviceItemEntity item : data) {
                            item.setConnected(item.getMachineType() == 16);
                        }
                    } else if (PrintManager2.getInstance().isStickerDevice(devInfo)) {
                        for (ToolsDeviceItemEntity item : data) {
                            item.setConnected(item.getMachineType() == 1);
                        }
                    } else if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                        for (ToolsDeviceItemEntity item : data) {
                            item.setConnected(item.getMachineType() == 3);
                        }

                    } else if (PrintManager2.getInstance().isPC20Device(devInfo)) {
                        for (ToolsDeviceItemEntity item : data) {
                            item.setConnected(item.getMachineType() == 15);
                        }
                    } else {
                        for (ToolsDeviceItemEntity item : data) {
                            item.setConnected(item.getMachineType() == 0);
                        }
                    }
                } else {

                    // With no printer connected, type 3 follows the Wi-Fi device being online and
                    // type 15 follows the Wi-Fi status check only when the Wi-Fi device is
                    // offline.
                    boolean wifiOnline = PrinterHelper.getInstance().isWifiDeviceOnline(mActivity);
                    boolean pc20Online = !wifiOnline && PrinterHelper.getInstance().isWifiStatusOk(mActivity);
                    for (ToolsDeviceItemEntity item : mDeviceItemAdapter.getData()) {
                        if (item.getMachineType() == 3) {
                            item.setConnected(wifiOnline);
                        } else if (item.getMachineType() == 15) {
                            item.setConnected(pc20Online);
                        } else {
                            item.setConnected(false);
                        }
                    }
                }
                Logger2.debug("刷新icon");
                mDeviceItemAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("EVENT_DELETE_DEVICE", eventBusEntity.getId())
                || TextUtils.equals("EVENT_DELETE_WIFI_DEVICE", eventBusEntity.getId())) {
            // Device deletion events carry the removed DevInfo; other payloads are ignored.
            if (eventBusEntity.getData() != null && eventBusEntity.getData() instanceof DevInfo) {
                try {
                    DevInfo a4WifiDeviceInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    DevInfo c50DeviceInfo = PrintManager2.getInstance().getDevInfo();
                    // All icons are cleared and the countdown cancelled when the saved Wi-Fi
                    // device is missing or offline, or it was manually disconnected while
                    // PrintManager2 has no current device.
                    if (a4WifiDeviceInfo == null || !a4WifiDeviceInfo.isOnline() || (a4WifiDeviceInfo.isManualDisconnect() && c50DeviceInfo == null)) {
                        if (mGetDeviceStatusTimer != null) {
                            mGetDeviceStatusTimer.cancel();
                        }
                        for (ToolsDeviceItemEntity item : mDeviceItemAdapter.getData()) {
                            item.setConnected(false);
                        }
                        mDeviceItemAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals("EVENT_TOOLS_REFRESH_PC20", eventBusEntity.getId())) {
            // PC20 refresh only shows the customer-service help container again.
            try {
                int mLastMachineType = AppHelper.getMachineType(mActivity);
                boolean isShow = PreferenceStore.getBoolean(getContext(), "KEY_NAME_PC20_HELP", true);
                mFlPC20Help.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("EVENT_TOOLS_REFRESH_LEARNPHONE_RECORD", eventBusEntity.getId())) {
            try {
                // Without a user ID the C50 help container is hidden and nothing else happens;
                // with one it ends hidden as well.
                if (TextUtils.isEmpty(getUsrId())) {
                    mFlC50Help.setVisibility(View.GONE);
                    return;
                }
                boolean isShow = PreferenceStore.getBoolean(getContext(), "KEY_NAME_C50_HELP", true);
                boolean isShowTemp = PreferenceStore.getBoolean(getContext(), "KEY_NAME_C50_HELP_TEMP_CLOSE", true);
                String text = PreferenceStore.getString(mActivity, "KEY_NAME_C50_DEVICES_LIST");
                int mLastMachineType = AppHelper.getMachineType(mActivity);
                mFlC50Help.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("EVENT_A4_WIFI_CONFIG_SUCCESS", eventBusEntity.getId())) {
            // After Wi-Fi configuration the saved device decides the icons, but only if
            // PrintManager2 reports it as supported.
            DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                List<ToolsDeviceItemEntity> data = mDeviceItemAdapter.getData();
                // Online means success: the countdown stops and only type 3 is marked connected;
                // otherwise every icon is cleared.
                if (PrinterHelper.getInstance().isWifiDeviceOnline(mActivity)) {
                    //连接成功，取消获取设备状态的定时器
                    if (mGetDeviceStatusTimer != null) {
                        mGetDeviceStatusTimer.cancel();
                    }
                    for (ToolsDeviceItemEntity item : data) {
                        item.setConnected(item.getMachineType() == 3);
                    }
                } else {
                    for (ToolsDeviceItemEntity item : data) {
                        item.setConnected(false);
                    }
                }
                mDeviceItemAdapter.notifyDataSetChanged();
            }

        } else if (TextUtils.equals("EVENT_PC20_WIFI_CONFIG_SUCCESS", eventBusEntity.getId())) {
            // The PC20 device info is stored per child, keyed by the saved child ID, which
            // defaults to -1.
            long id = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            // Only a PC20 device updates the icons: type 15 follows the Wi-Fi status check, and
            // everything else is cleared.
            DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + id);
            if (PrintManager2.getInstance().isPC20Device(devInfo)) {

                List<ToolsDeviceItemEntity> data = mDeviceItemAdapter.getData();
                if (PrinterHelper.getInstance().isWifiStatusOk(mActivity)) {
                    for (ToolsDeviceItemEntity item : data) {
                        item.setConnected(item.getMachineType() == 15);
                    }
                } else {
                    for (ToolsDeviceItemEntity item : data) {
                        item.setConnected(false);
                    }
                }
                mDeviceItemAdapter.notifyDataSetChanged();
            }

        } else if (TextUtils.equals("EVENT_SHOW_INVITE_REWARD", eventBusEntity.getId())){
            // Shows the invite reward popup when the payload has bag equal to 1.
            try {
                inviteRewardBean = (InviteRewardBean) eventBusEntity.getData();
                if (inviteRewardBean!=null&&inviteRewardBean.getBag()==1){
                    // An already showing popup is left alone so the reward is not offered twice at
                    // once.
                    if (inviteRewardPopup != null && inviteRewardPopup.isShow()) {
                        return;
                    }
                    // Taking the reward resets bag to 0, then switches to the course tab with
                    // value 2 for a logged-in user or asks a guest to log in.
                    inviteRewardPopup = new NewAccountInviteRewardPopup(mActivity,inviteRewardBean,new NewAccountInviteRewardPopup.OnConfirmListener() {
                        @Override
                        public void onGetReward() {
                            inviteRewardBean.setBag(0);
                            if (!TextUtils.isEmpty(mActivity.getUsrId())){
                                EventBus.getDefault().post(new EventBusEntity(
                                        "EVENT_CHANGE_TAB_COURSE", 2));
                            }else {
                                loginPopup();
                            }
                        }
                    });
                    // The popup can be closed only from its own controls, not by back press or an
                    // outside tap.
                    new PopupBuilder.Builder(mActivity)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .hasShadowBg(false)
                            .enableDrag(false)
                            .asCustom(inviteRewardPopup)
                            .show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (TextUtils.equals("EVENT_LOGOUT", eventBusEntity.getId())) {
            // Logout hides the C50 help and clears all icons when a Wi-Fi device is connected or
            // the Wi-Fi status check passes.
            try {
                mFlC50Help.setVisibility(View.GONE);
                if (PrinterHelper.getInstance().isWifiDeviceConnected(mActivity, false)) {
                    for (ToolsDeviceItemEntity item : mDeviceItemAdapter.getData()) {
                        item.setConnected(false);
                    }
                    mDeviceItemAdapter.notifyDataSetChanged();
                }
                if (PrinterHelper.getInstance().isWifiStatusOk(mActivity)) {
                    for (ToolsDeviceItemEntity item : mDeviceItemAdapter.getData()) {
                        item.setConnected(false);
                    }
                    mDeviceItemAdapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else if (TextUtils.equals("EVENT_CONNECT_RESULT", eventBusEntity.getId())) {
            // Connection result: success marks only the matching type, in the same order as the
            // refresh branch; failure clears every icon.
            try {
                ConnectResult result = (ConnectResult) eventBusEntity.getData();
                Logger2.info("连接结果:" + result.isConnectSuccess());
                if (result.isConnectSuccess()) {
                    DevInfo devInfo = result.getDevInfo();
                    List<ToolsDeviceItemEntity> data = mDeviceItemAdapter.getData();
                    if (PrintManager2.getInstance().isAiDevice(devInfo)) {
                        for (ToolsDeviceItemEntity item : data) {
                            item.setConnected(item.getMachineType() == 16);
                        }
                    } else if (PrintManager2.getInstance().isStickerDevice(devInfo)) {
                        for (ToolsDeviceItemEntity item : data) {
                            item.setConnected(item.getMachineType() == 1);
                        }
                    } else if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                        // A connected supported device ends the auto-connect countdown since there
                        // is nothing left to retry.
                        if (mGetDeviceStatusTimer != null) {
                            mGetDeviceStatusTimer.cancel();
                        }
                        for (ToolsDeviceItemEntity item : data) {
                            item.setConnected(item.getMachineType() == 3);
                        }

                    } else if (PrintManager2.getInstance().isPC20Device(devInfo)) {
                        for (ToolsDeviceItemEntity item : data) {
                            item.setConnected(item.getMachineType() == 15);
                        }
                    } else {
                        for (ToolsDeviceItemEntity item : data) {
                            item.setConnected(item.getMachineType() == 0);
                        }
                    }
                } else {
                    for (ToolsDeviceItemEntity item : mDeviceItemAdapter.getData()) {
                        item.setConnected(false);
                    }
                }
                Logger2.debug("刷新icon");
                mDeviceItemAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("EVENT_CONNECT_FAILED", eventBusEntity.getId())
                || TextUtils.equals("EVENT_CONNECT_FAILED_NOT_TIP", eventBusEntity.getId())
                || TextUtils.equals("EVENT_DEVICE_DISCONNECT", eventBusEntity.getId())) {
            // Failure or disconnect: icons are cleared only when neither the Wi-Fi device nor a
            // printer is connected, with type 15 still following the Wi-Fi status check.
            try {
                if (!PrinterHelper.getInstance().isWifiDeviceOnline(mActivity) && !PrintManager2.getInstance().isPrinterConnected()) {
                    if (mGetDeviceStatusTimer != null) {
                        mGetDeviceStatusTimer.cancel();
                    }
                    for (ToolsDeviceItemEntity item : mDeviceItemAdapter.getData()) {
                        if (item.getMachineType() == 15) {
                            item.setConnected(PrinterHelper.getInstance().isWifiStatusOk(mActivity));
                        } else {
                            item.setConnected(false);
                        }
                    }
                    mDeviceItemAdapter.notifyDataSetChanged();
                }
                // Posted in every case so the refresh branch recomputes the icon flags from the
                // current connection state.
                EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_PC20_WIFI_DEVICE"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("EVENT_HEIGHT_CHANGED", eventBusEntity.getId())) {
            // Cancels any pending height runnable and caches the stored header height for the
            // current model index, keeping the old value when none is stored.
            mHeightHandler.removeCallbacks(mHeightRunnable);
            mPendingHeight = PreferenceStore.getInt(getContext(), "height_" + curIndex, mPendingHeight);
            Logger2.info("CollapsingToolbarLayout changed height" + mPendingHeight);
        } else if (TextUtils.equals("EVENT_HOME_BOTTOM_SCROLL", eventBusEntity.getId())) {
            // Scrolling in the bottom content folds the floating widgets the same way as app bar
            // movement.
            dealScrolled();
        } else if (TextUtils.equals("EVENT_DEVICE_DISCONNECT_HP", eventBusEntity.getId())) {
            // Only the first type 8 icon is cleared; the loop stops at it.
            try {
                for (ToolsDeviceItemEntity item : mDeviceItemAdapter.getData()) {
                    if (item.getMachineType() == 8) {
                        item.setConnected(false);
                        break;
                    }
                }
                mDeviceItemAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Saves whether the vocabulary card has a new icon, true only when the server value is "1",
     * and rebinds the device list so the icons can reflect it.
     */
    @Override
    public void onGetBasicCallback(GetVocabularyAdvEntity object) {
        if (object != null) {
            try {
                PreferenceStore.putBoolean(mActivity, "isNewProduct", "1".equals(object.getNew_icon()));
                // Rebinds at once when the list is idle; during a scroll the rebind is deferred by
                // 5 seconds.
                if (mRvDevicesType.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    mDeviceItemAdapter.notifyDataSetChanged();
                } else {
                    ThreadUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDeviceItemAdapter.notifyDataSetChanged();
                        }
                    }, 5000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pull-to-refresh: recomputes the message badge, asks the current model and recommend
     * fragments to refresh through the bus, keeps the app bar draggable, schedules a 30-second
     * fallback finish and may add the tutoring pen icon.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mApi.getScheduleMessageNew(new OnGetScheduleMessageListener() {
            @Override
            public void onGetScheduleMessageCallback(boolean isSchedule, int infoId, String msgTxt) {
            }

            @Override
            public void onGetScheduleMessageNewCallback(ScheduleMessageNewBean object) {
                if (object != null) {
                    try {
                        // The badge sums the award counts of the user, the children and every
                        // phone; e.g. 2, 1 and phones with 3 and 0 give 6, and any failure shows
                        // 0.
                        int count = 0;
                        if (object.getUser_info() != null) {
                            count += object.getUser_info().getMsg_award();
                        }
                        if (object.getChildren_info() != null) {
                            count += object.getChildren_info().getMsg_award();
                        }
                        if (object.getCphones() != null && object.getCphones().size() > 0) {
                            for (ScheduleMessageNewBean.CphonesBean cphone : object.getCphones()) {
                                count += cphone.getMsg_award();
                            }
                        }
                        mActivity.setScheduleMessageStatus(count);
                    } catch (Exception e) {
                        mActivity.setScheduleMessageStatus(0);
                    }
                }
            }
        });
        // Each listed type gets its own refresh event; types without a branch, such as 4 and 16,
        // send none here.
        int mLastMachineType = AppHelper.getMachineType(mActivity);
        if (mLastMachineType == 1) {
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_STICKERS"));
        } else if (mLastMachineType == 2) {
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_BOX"));
        } else if (mLastMachineType == 5) {
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_EPEN"));
        } else if (mLastMachineType == 6) {
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_VOCABULARYCARD"));
        } else if (mLastMachineType == 3) {
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_A4"));
        } else if (mLastMachineType == 7) {
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_LEARNPHONE"));
        } else if (mLastMachineType == 8) {
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_HP"));
        } else if (mLastMachineType == 15) {
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_PC20"));
        }
        // Type 4 refreshes the mbrush templates, type 3 the A4 recommend page and every other type
        // the general recommend page, so type 3 receives two events.
        if (mLastMachineType == 4) {
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_MBRUSH"));
        } else if (mLastMachineType == 3) {
            IEventBus.post(new EventBusEntity("EVENT_REFRESH_A4_RECOMMEND"));
        } else {
            IEventBus.post(new EventBusEntity("EVENT_REFRESH_RECOMMEND"));
        }
        // Passing true keeps the app bar draggable while refreshing.
        refreshView(true);
        // Fallback finish after 30 seconds in case no child fragment finishes the refresh earlier.
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    finishRefreshLayout(mRefreshLayout);
                    Logger2.info("AppBarLayout scrollTo -1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 30 * 1000);
        if (mDeviceItemAdapter != null) {
            // With the saved flag set, a type 5 icon is appended unless an item with the same name
            // already exists; an empty list is left unchanged.
            if (PreferenceStore.getBoolean(mActivity, "showD2", false)) {
                ToolsDeviceItemEntity entity = new ToolsDeviceItemEntity();
                entity.setItemIcon(R.drawable.product_icon_study_tool);
                entity.setName("全科辅导笔");
                entity.setMachineType(5);
                boolean hasD2 = false;
                if (mDeviceItemAdapter.getData() != null && mDeviceItemAdapter.getData().size() > 0) {
                    for (int i = 0; i < mDeviceItemAdapter.getData().size(); i++) {
                        if (mDeviceItemAdapter.getData().get(i).getName().equals("全科辅导笔")) {
                            hasD2 = true;
                            break;
                        }
                    }
                    if (!hasD2) {
                        mDeviceItemAdapter.getData().add(entity);
                        mDeviceItemAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Installs a drag callback that allows or blocks dragging the app bar by hand; it assumes the
     * app bar carries an AppBarLayout.Behavior.
     */
    public void refreshView(boolean isScoll) {
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return isScoll;
            }
        });
    }

    /**
     * Clears the from-home flag and performs the list scroll deferred by a model change event.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(ToolsDeviceFragment.class.getName() + "--->onResume");
        PreferenceStore.putBoolean(getContext(), "isFromHome", false);
        // Consumed once: the flag is cleared before the scroll is scheduled.
        if (needRefresh) {
            needRefresh = false;
            int mLastMachineType = AppHelper.getMachineType(mActivity);
            doDeviceIndexMove(mLastMachineType,2000);
        }
    }

    /**
     * Only logs the touch and returns false so the event is not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger2.info("屏幕被触摸");
        return false;
    }

    /**
     * Single click handler for all listed views, guarded against rapid repeat taps.
     */
    @OnClick({R.id.img_2_top, 2131367559, R.id.fl_recommend, R.id.fl_assignment, R.id.fl_print_history, 2131362940,
            R.id.img_pc20_help, R.id.img_c50_close, R.id.lv_pc20_wrong_default, 2131362960, R.id.fl_mbrush_temp,
            R.id.fl_epen_history, R.id.img_competency_model_tips, R.id.tv_phone_date_filter, 2131362629, R.id.fl_price,
            R.id.tv_course_name, R.id.ll_distribution_questions, R.id.ll_competency_model, R.id.img_c50_console,
            R.id.lv_price_tv_show_default, R.id.img_price, R.id.iv_set})
    public void onViewAntiShakeClick(View view) {
        // A tap that ClickUtils judges too fast after the previous one is dropped.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            // Fixes the header height to the stored height for the current model plus the device
            // switcher row, e.g. 400 + 120 = 520 pixels; showMachineFragment restores WRAP_CONTENT
            // on the next switch.
            case R.id.iv_set:
                ViewGroup.LayoutParams layoutParams = mCollapsingToolbarLayout.getLayoutParams();
                mPendingHeight = PreferenceStore.getInt(getContext(), "height_" + curIndex, mPendingHeight);
                layoutParams.height = mPendingHeight + lvChgDeviceView.getHeight();
                mCollapsingToolbarLayout.setLayoutParams(layoutParams);
                break;
            // Each bottom tab only changes which tab is highlighted; every one of them jumps the
            // pager to page 0, and a tab already selected is ignored.
            case R.id.fl_recommend:
                if (!mFlRecommend.isSelected()) {
                    initBottomTabView();
                    mFlRecommend.setSelected(true);
                    mTvRecommend.setTypeface(Typeface.DEFAULT_BOLD);
                    setViewPagerCurrentItem(0);

                }
                break;
            case R.id.fl_print_history:
                if (!mFlPrintHistory.isSelected()) {
                    initBottomTabView();

                    mFlPrintHistory.setSelected(true);
                    mTvPrintHistory.setTypeface(Typeface.DEFAULT_BOLD);

                    setViewPagerCurrentItem(0);
                }
                break;
            case R.id.fl_assignment:
                if (!mFlAssignment.isSelected()) {
                    initBottomTabView();
                    mFlAssignment.setSelected(true);
                    mTvAssignment.setTypeface(Typeface.DEFAULT_BOLD);
                    setViewPagerCurrentItem(0);
                }
                break;
            case R.id.fl_epen_history:
                if (!mFlEpenHistory.isSelected()) {
                    initBottomTabView();
                    mFlEpenHistory.setSelected(true);
                    mTvEpenHistory.setTypeface(Typeface.DEFAULT_BOLD);
                    setViewPagerCurrentItem(0);
                }
                break;


            case R.id.fl_mbrush_temp:
                if (!mFlMbrushTemp.isSelected()) {
                    initBottomTabView();
                    mFlMbrushTemp.setSelected(true);
                    mTvMbrushTemp.setTypeface(Typeface.DEFAULT_BOLD);
                    setViewPagerCurrentItem(0);
                }
                break;

            case 2131362940: {
                // Opens the web activity with a fixed title and page address.
                Intent intent = new Intent(mActivity, BaseWebActivity.class);
                intent.putExtra("activity_title", "指导手册");
                intent.putExtra("web_url", "https://www.help.example/wx/1.html");
                startActivity(intent);
                break;
            }
            // Re-expands the customer-service widget and allows the scroll runnables to show it
            // again.
            case R.id.lv_pc20_wrong_default:
                showService = true;
                dealShowService();
                break;

            case 2131362960:
                // The close-help popup hides the C50 help container when its callback reports
                // false.
                CustomC50CloseHelpPopup customC50CloseHelpPopup = new CustomC50CloseHelpPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean item) {
                        if (!item) {
                            mFlC50Help.setVisibility(View.GONE);
                        }
                    }
                });
                new PopupBuilder.Builder(mActivity)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(customC50CloseHelpPopup)
                        .show();
                break;

            // Closing the service widget stops scroll handling from bringing it back, and
            // ignoreAnim shows the collapsed view even when the page is at the top.
            case R.id.img_c50_close:
                showService = false;
                dealCloseService(true);
                break;

            // Tracks the event and opens customer service through PrinterHelper.
            case R.id.img_pc20_help:
                EventTracker.getInstance().track("首页_在线客服");
                PrinterHelper.getInstance().openCustomerService(mActivity);
                break;
            // Closing the promotion works like closing the service widget: showTv is cleared and
            // the collapsed view is forced in.
            case R.id.img_c50_console:
                showTv = false;
                dealCloseTv(true);
                break;
            // Re-expands the promotion and lets the scroll runnables manage it again.
            case R.id.lv_price_tv_show_default:
                showTv = true;
                dealShowTv();
                break;
            case R.id.img_price:

                // Every promotion tap is recorded with the stored ID before navigating.
                new ServerApi(getContext()).recordHomeBanner(storeTvId, "", 1);
                // Opens the cached link in the shop activity; without one it reloads the promotion
                // and opens the new link only if an image URI comes back.
                if (!TextUtils.isEmpty(storeTvUrl)) {
                    YouZanShopActivity.newInstance(getContext(), storeTvUrl, "");
                } else {
                    mApi.getStoreTvShow(new OnCommonListener() {
                        @Override
                        public void onGetStoreTvInfo(CommonReqBean object) {
                            if (object != null && !TextUtils.isEmpty(object.getImage_uri())) {
                                lvStoreTvShowContainer.setVisibility(View.VISIBLE);
                                ImageUtil.loadImage(mActivity, object.getImage_uri(), imgStoreTvShow);
                                storeTvUrl = object.getUri();
                                YouZanShopActivity.newInstance(getContext(), storeTvUrl, "");
                            } else {
                                lvStoreTvShowContainer.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                }

                break;
            // Distribution questions and competency model behave as a pair of exclusive tabs:
            // selecting one clears the other, swaps the bold typeface, toggles the tips icon and
            // posts its own event.
            case R.id.ll_distribution_questions:
                if (!mLlDistributionQuestions.isSelected()) {
                    mTvDistributionQuestions.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvCompetencyModelTips.setTypeface(Typeface.DEFAULT);
                    mLlPC20.setSelected(false);
                    mLlDistributionQuestions.setSelected(true);
                    mLlCompetencyModel.setSelected(false);
                    mImgCompetencyModelTips.setVisibility(View.GONE);
                    IEventBus.post(new EventBusEntity("EVENT_DISTRIBUTION_QUESTIONS"));
                }
                break;
            case R.id.ll_competency_model:
                if (!mLlCompetencyModel.isSelected()) {
                    EventTracker.getInstance().track("拍印机_能力模型");
                    mTvDistributionQuestions.setTypeface(Typeface.DEFAULT);
                    mTvCompetencyModelTips.setTypeface(Typeface.DEFAULT_BOLD);
                    mLlPC20.setSelected(true);
                    mLlDistributionQuestions.setSelected(false);
                    mLlCompetencyModel.setSelected(true);
                    mImgCompetencyModelTips.setVisibility(View.VISIBLE);
                    IEventBus.post(new EventBusEntity("EVENT_COMPETENCY_MODEL"));
                }
                break;
            case R.id.img_competency_model_tips:
                // The tips popup attaches below the tips icon with a custom layout, and it is
                // shown only when not already showing.
                BasePopupView popupView = new PopupBuilder.Builder(mActivity)
                        .isDestroyOnDismiss(false)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .atView(mImgCompetencyModelTips)
                        .asAttachList(new String[]{""}, new int[]{},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                    }
                                }, R.layout.local_report_popup,0);
                if (!popupView.isShow()) {
                    popupView.show();
                }

                break;
            case R.id.tv_course_name:
                EventTracker.getInstance().track("拍印机_首页_切换科目");

                // The subject selector opens an attached popup holding a single fixed message;
                // choosing it does nothing.
                new PopupBuilder.Builder(getContext()).isDestroyOnDismiss(false)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromRightTop)
                        .atView(tvCourseName)
                        .asAttachList(new String[]{"更多学科分析正在陆续开发中"}, new int[]{},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {

                                    }
                                }, R.layout.info_gradetext_popup,0)
                        .show();
                break;
            case R.id.tv_phone_date_filter: {
                // The date filter works only for type 7 with a stored IMEI, and it needs a
                // logged-in user and a saved device list first.
                if (AppHelper.getMachineType(mActivity) == 7) {
                    String imei = PreferenceStore.getStringWithDefault(mActivity, "C50IMEI", "");
                    if (!TextUtils.isEmpty(imei)) {

                        //判断是否登录
                        if (TextUtils.isEmpty(getUsrId())) {
                            loginPopup();
                            return;
                        }
                        try {
                            String text = PreferenceStore.getString(mActivity, "KEY_NAME_C50_DEVICES_LIST");
                            if (TextUtils.isEmpty(imei) || TextUtils.isEmpty(text)) {
                                showToast("请先绑定“自律手机”");
                                return;
                            }
                            CustomPhoneDateFilterPopup filterPopup = new CustomPhoneDateFilterPopup(mActivity,
                                    mC50DateFilter, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    mC50DateFilter = position;
                                    // Position 1 and 2 get their own labels and any other position
                                    // gets the default label; the position is also posted so
                                    // listeners reload that day.
                                    mTvPhoneDateFilter.setText(position == 1 ? "昨天" : position == 2 ? "前天" : "今天");
                                    IEventBus.post(new EventBusEntity("EVENT_C50_REFRESH_DATE_FILTER", mC50DateFilter));
                                }
                            });
                            new PopupBuilder.Builder(mActivity)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .enableDrag(false)
                                    .asCustom(filterPopup)
                                    .show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 2131362629: {
                int type = AppHelper.getMachineType(mActivity);
                // Only types 2 and 8 open the city and grade picker; other types do nothing here.
                if (type != 8 && type != 2) {
                } else {
                    if (TextUtils.isEmpty(getUsrId())) {
                        loginPopup();
                        return;
                    }
                    // The request parameters come from the HpAiEntity stored by
                    // setHpCityAndGradeName, so that must have been called with a value first.
                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                    params.put("provinceId", mHpAiEntity.getProvince_id());
                    params.put("cityId", mHpAiEntity.getCity_id());
                    params.put("provinceName", mHpAiEntity.getProvince_name());
                    params.put("cityName", mHpAiEntity.getCity_name());
                    params.put("gradeId", mHpAiEntity.getGrade_id());
                    params.put("stageId", mHpAiEntity.getStage_id());
                    FlutterBoost.instance().open("paperCityGradePage", params);
                }
                break;
            }
            case R.id.img_2_top:
                // Posting false makes the top-refresh branch expand the app bar without starting a
                // refresh.
                EventBus.getDefault().post(new EventBusEntity("EVENT_TOP_REFRESH_TOOLS", false));
                break;
            case 2131367559:
                // Feedback popup: submits the entered text with the app version and a brand, model
                // and OS release string, showing a loading state until the result arrives.
                SetMoreModelPopup setMoreModelPopup = new SetMoreModelPopup(mActivity,
                        new SetMoreModelPopup.OnConfirmListener() {
                            @Override
                            public void onSetModel(String content) {
                                String serialnumber = AppHelper.getVersionName(getContext());
                                String releaseinfo = Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
                                showLoading(true);
                                mApi.submitFeedback(2,
                                        content, "", "C1", releaseinfo,
                                        serialnumber, null, new OnResultListsner() {
                                            @Override
                                            public void onResult(boolean isResult) {
                                                disLoading();
                                                if (isResult) {
                                                    ToastUtils.show("提交成功，感谢反馈");
                                                }
                                            }
                                        });
                            }
                        });
                new PopupBuilder.Builder(mActivity)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .hasShadowBg(true)
                        .enableDrag(false)
                        .asCustom(setMoreModelPopup)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * ID and link of the store promotion, filled by the store show request and used by its click.
     */
    private int storeTvId;
    private String storeTvUrl;

    /**
     * Layout inflated by the lazy-load base class for this fragment.
     */
    @Override
    public int setLayoutId() {
        return R.layout.layout_tab_center_children_content;
    }

    /**
     * The no-argument forms of the fold and expand helpers keep the isClose gating for the
     * collapsed views.
     */
    private void dealShowTv() {
        dealShowTv(false);
    }

    private void dealCloseTv() {
        dealCloseTv(false);
    }

    private void dealShowService() {
        dealShowService(false);
    }

    private void dealCloseService() {
        dealCloseService(false);
    }

    /**
     * Slides the service icons out, the close icon to GONE and the help icon to INVISIBLE so its
     * space stays, then slides the collapsed view in after 250 ms, the length of the slide-out.
     */
    private void dealCloseService(boolean ignoreAnim) {
        //如果有动画，应该有延时；
        Logger2.info("animate dealCloseService");
        slideOutToRight(imgClosePC20Help);
        slideOutToRight(imgPC20Help, View.INVISIBLE);
        lvServiceDefault.postDelayed(new Runnable() {
            @Override
            public void run() {
                slideInFromLeft(lvServiceDefault, ignoreAnim);
            }
        }, 250);
    }

    /**
     * Slides the expanded promotion out and, after the same 250 ms, slides the collapsed view in.
     */
    private void dealCloseTv(boolean ignoreAnim) {
        Logger2.info("animate dealCloseTv");
        slideOutToRight(fvStoreTvShowSelect);
        lvTvShowDefault.postDelayed(new Runnable() {
            @Override
            public void run() {
                slideInFromLeft(lvTvShowDefault, ignoreAnim);
            }
        }, 250);
    }

    /**
     * Reverse of dealCloseTv: the collapsed view leaves first and the expanded promotion enters
     * after 250 ms.
     */
    private void dealShowTv(boolean ignoreAnim) {
        Logger2.info("animate dealShowTv");
        slideOutToRight(lvTvShowDefault);
        fvStoreTvShowSelect.postDelayed(new Runnable() {
            @Override
            public void run() {
                slideInFromLeft(fvStoreTvShowSelect, ignoreAnim);
            }
        }, 250);
    }

    /**
     * Reverse of dealCloseService: the collapsed view leaves and both service icons slide in after
     * 250 ms.
     */
    private void dealShowService(boolean ignoreAnim) {
        //如果有动画，应该有延时；
        Logger2.info("animate dealShowService");
        slideOutToRight(lvServiceDefault);
        lvServiceDefault.postDelayed(new Runnable() {
            @Override
            public void run() {
                slideInFromLeft(imgPC20Help, ignoreAnim);
                slideInFromLeft(imgClosePC20Help, ignoreAnim);
            }
        }, 250);
    }

    // slideOutToRight 向右滑动至隐藏
    public static void slideOutToRight(View view, int visibility) {
        // Skips the animation when the view already has the target visibility; otherwise it moves
        // the view one width to the right while fading it out over 250 ms and applies the
        // visibility at the end.
        if (view.getVisibility() != visibility) {
            view.animate()
                    .translationX(view.getWidth())
                    .alpha(0f)
                    .setDuration(250)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(() -> view.setVisibility(visibility))
                    .start();
        }
    }

    // slideInFromLeft 从左侧滑入动画
    public void slideInFromLeft(View view, boolean ignoreAnim) {
        // A visible view is left as it is, which also stops a second slide-in from restarting the
        // animation.
        if (view.getVisibility() == View.VISIBLE) return;
        if (!ignoreAnim) {
            // Unless ignoreAnim is set, the two collapsed default views may appear only while the
            // page is scrolled away from the top.
            if ((lvTvShowDefault.getId() == view.getId()) && !isClose) {
                return;
            }
            if ((lvServiceDefault.getId() == view.getId()) && !isClose) {
                return;
            }
        }
        // The view starts one width to the right and transparent, then moves back to its place
        // while fading in.
        view.setVisibility(View.VISIBLE);
        view.setTranslationX(view.getWidth());
        view.setAlpha(0f);

        view.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(250)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The end action applies the same isClose check again, so the final
                        // visibility call is skipped if the page has returned to the top during
                        // the animation.
                        if ((lvTvShowDefault.getId() == view.getId()) && !isClose) {
                            return;
                        }
                        if ((lvServiceDefault.getId() == view.getId()) && !isClose) {
                            return;
                        }
                        view.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    // 内部静态类实现弱引用处理
    public static class WifiStatusHandler extends Handler {
        /**
         * A weak reference lets the fragment be collected even while poll messages are still
         * queued.
         */
        public final WeakReference<ToolsDeviceFragment> fragmentRef;

        public WifiStatusHandler(ToolsDeviceFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the fragment is gone are ignored.
            ToolsDeviceFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 1:
                        try {
                            fragment.getWifiDeviceStatus();
                            // Message 1 polls and then re-sends itself 30 seconds later; failures
                            // are logged and stop the loop, since the re-send is skipped.
                            sendEmptyMessageDelayed(1, 30 * 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        // Message 2 cancels any queued poll.
                        removeMessages(1);
                        break;
                }
            }
        }
    }

}
