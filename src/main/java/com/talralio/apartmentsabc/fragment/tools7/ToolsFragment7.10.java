package com.talralio.apartmentsabc.fragment.tools7;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.tools.GamePlayActivity;
import com.talralio.apartmentsabc.activity.tools.RecreationCenterActivity;
import com.talralio.apartmentsabc.activity.tools.RecreationCenterDetailsActivity;
import com.talralio.apartmentsabc.adapter.tools7.HomeActivityCenterAdapter;
import com.talralio.apartmentsabc.adapter.tools7.HomeGameplayAdapter;
import com.talralio.apartmentsabc.adapter.tools7.MultipleTypesAdapter;
import com.talralio.apartmentsabc.adapter.tools7.ToolsDeviceItem7Adapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools6.ToolsPC20Fragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.BottomLineView;
import com.talralio.apartmentsabc.views.ScrollingBackgroundView;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.tools7.ActivityCentersBean;
import com.talralio.common.bean.tools7.HighlightBean;
import com.talralio.common.listener.IVocabularyCardApi;
import com.airbnb.lottie.LottieAnimationView;
import com.baidu.ocr.ui.R;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PreferenceStore;

public class ToolsFragment7 extends LazyLoadFragment
        implements OnCustomItemClickListener<ToolsDeviceItemEntity>, OnRefreshListener, IVocabularyCardApi {

    @BindView(R.id.img_root_view_bg)
    ScrollingBackgroundView mImgRootViewBg;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.rv_devices_type)
    RecyclerView mRvDevicesType;
    private ToolsDeviceItem7Adapter mDeviceItemAdapter;

    @BindView(R.id.view_page_function)
    ViewPager2 mViewPagerFunction;

    @BindView(R.id.img_2_top)
    ImageView mImg2Top;
    private MultipleTypesAdapter mBannerAdapter;
    private Map<Integer, Boolean> mDeviceItemMap;
    private Main6Activity mActivity;
    private VocabularyCardApi mEWordApi;
    @BindView(R.id.bottom_line_indicator)
    BottomLineView mBlvIndicator;
    private boolean mActivityCenterShowStatus;
    private boolean mActivityMoreShowStatus;
    @BindView(R.id.ll_template)
    LinearLayout mLlTemplate;
    @BindView(R.id.ll_study_materials)
    LinearLayout mLlStudyMaterials;
    @BindView(R.id.tvClaimVipTips)
    TextView mTvClaimVipTips;
    @BindView(R.id.lavConnectDevice)
    LottieAnimationView mLavConnectDevice;

    private LinearLayoutManager mActivityCenterManager;
    private HomeActivityCenterAdapter mActivityCenterAdapter;
    private HomeGameplayAdapter mGameplayAdapter;
    private GridLayoutManager mGameplayManager;
    private View footerView;

    private FragmentHandler mWifiHandler;

    // 每 30 秒刷新一次 WiFi 设备状态，消息 2 停止刷新
    public static class FragmentHandler extends Handler {
        public final WeakReference<ToolsFragment7> fragmentRef;

        public FragmentHandler(ToolsFragment7 fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ToolsFragment7 fragment = fragmentRef.get();
            if (fragment == null)
                return;

            switch (msg.what) {
                // Message 1 refreshes and then schedules itself again 30 * 1000 = 30000 ms later.
                // Both steps sit in one try, so if the refresh throws, no new message is queued
                // and polling stops until message 1 is sent again.
                case 1:
                    try {
                        refreshWifiDeviceStatus(fragment);
                        sendEmptyMessageDelayed(1, 30 * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Message 2 only drops queued message 1 instances. A refresh already running still
                // finishes and queues the next one.
                case 2:
                    removeMessages(1);
                    break;
            }
        }
    }

    @Override
    public void initListener() {
        mRefreshLayout.setEnableRefresh(true);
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

                String currentTitle = getFunctionPagerAdapter(ToolsFragment7.this).getCurrentTitle(position);

                mViewPagerFunction.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The match is on the tab's title text, so renaming that tab disables this
                        // branch. The title is read before the 500 ms delay, so a quick swipe
                        // still acts on the page that was selected.
                        if ("拍印机".equals(currentTitle)) {
                            // The map is filled in initView. This path only runs when key 15 was
                            // not stored there.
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
                    // Only banners of view type 1 are reported and dispatched. Other types are
                    // ignored.
                    if (entity.getViewType() == 1) {
                        // 上报轮播和设备购买广告点击

                        int machineType = AppHelper.getMachineType(getMainActivity(ToolsFragment7.this));

                        // The extra purchase event is sent only for machine type 17. It reports
                        // "未登录" when no child info is stored.
                        if (machineType == 17) {
                            HashMap<String, Object> paramsMap = new HashMap<>();

                            ToolsHomeCardEntity childInfo = PreferenceStore.getObjectAs(getMainActivity(ToolsFragment7.this),
                                    "KEY_NAME_CHILD_INFO_NEW_7",
                                    ToolsHomeCardEntity.class);

                            paramsMap.put("管理员",
                                    childInfo != null ? (childInfo.getRole_id() == 2 ? "是管理员" : "不是管理员") : "未登录");

                            EventTracker.getInstance().onEvent("保温杯_购买设备", paramsMap);

                        }

                        // Types 8 and 4 skip the banner event but are still dispatched below.
                        // extra 0 marks the device-purchase ad, any other value the carousel.
                        if (machineType != 8 && machineType != 4) {
                            Map<String, Object> paramsMap = new HashMap<>();

                            paramsMap.put("机型", getMachineTypeNameOf(ToolsFragment7.this, machineType));

                            EventTracker.getInstance().onEvent(
                                   extra == 0 ? "新首页_设备购买广告" : "新首页_轮播广告", paramsMap);
                        }

                        dispatchBannerClick(ToolsFragment7.this, entity);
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
                // Pull-to-refresh is allowed only while the app bar is fully expanded, so a
                // downward drag first expands the bar instead of triggering a refresh.
                mRefreshLayout.setEnabled(Math.abs(verticalOffset) == 0);

                // 获取滚动范围值
                int scrollRange = mAppBarLayout.getTotalScrollRange();

                // verticalOffset 为 0 表示完全展开
                // 当折叠时，verticalOffset < 0 且绝对值逐渐增大
                if (verticalOffset == 0) {
                    mImg2Top.setVisibility(View.GONE);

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

                // Guards the division below. Example: scrollRange 200 and verticalOffset -50 give
                // progress 0.25 and background alpha 0.75. The clamp keeps alpha within 0..1 even
                // if the offset overshoots the range.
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

                // Back at full expansion, the pending offset-stable check is cancelled and the
                // close state is reset. The close runnable is removed before it is posted again,
                // so at most one copy is queued.
                if (verticalOffset == 0) {
                    getOffsetHandler(ToolsFragment7.this).removeCallbacks(getOffsetStableRunnable(ToolsFragment7.this));
                    setIsClose(ToolsFragment7.this,false);

                    getCloseHandler(ToolsFragment7.this).removeCallbacks(getCloseStableRunnable(ToolsFragment7.this));
                    getCloseHandler(ToolsFragment7.this).post(getCloseStableRunnable(ToolsFragment7.this));
                } else {
                    // Scroll handling runs only when the offset actually changed. Repeated
                    // callbacks with the same offset are ignored.
                    if (getLastVerticalOffset(ToolsFragment7.this) != verticalOffset) {
                        // 滚动状态改变
                        setLastVerticalOffset(ToolsFragment7.this, verticalOffset);
                        invokeDealScrolled(ToolsFragment7.this);
                    }
                }
            }
        });

        mRvDevicesType.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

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
                    // The cast relies on the horizontal LinearLayoutManager installed in initView.
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    int totalItems = layoutManager.getItemCount();
                    // 计算当前显示的数据项占总数的比例
                    Logger2.log("onScrollStateChanged firstVisible = " + firstVisible + "，lastVisible = " + lastVisible + "，totalItems = " + totalItems);
                    // Float division. Example: lastVisible 4 of 10 items logs 50.0. With no items,
                    // lastVisible is -1 and the log shows NaN instead of throwing.
                    Logger2.log("onScrollStateChanged visibleRatio = " + (100f * (lastVisible + 1)) / totalItems);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 计算滚动偏移量和范围
                int scrollOffset = recyclerView.computeHorizontalScrollOffset();
                // The scrollable distance is total width minus visible width. Example: range 1000
                // and extent 400 leave 600, so offset 300 gives progress 0.5. When everything
                // fits, the result is 0 or less and the indicator is left unchanged.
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

                    // Indicator state 1 while one of the first five positions is the last visible
                    // item. State 3 once the last item is visible, e.g. lastVisible 9 with 10
                    // items. State 2 otherwise.
                    if (lastVisible < 5) {
                        // 滑到最左边
                        updateIndicator(ToolsFragment7.this, 1);
                    } else if (lastVisible > getDeviceItemAdapter(ToolsFragment7.this).getData()
                            .size() - 2) {
                        // 滑到最右边（最后一项）
                        updateIndicator(ToolsFragment7.this, 3);
                    } else {
                        // 滑到中间
                        updateIndicator(ToolsFragment7.this, 2);
                    }
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        ImmersionBar.i0(this).Z(R.id.refresh_layout).X(true).r(true).F();
        // Binding must come before any @BindView field is used below. ImmersionBar above refers to
        // the view only by id.
        ButterKnife.bind(this, view);

        IEventBus.register(this);

        mImgRootViewBg.setVisibility(View.VISIBLE);
        mImgRootViewBg.setAlpha(1f);

        float indicatorWidth = getResources().getDimension(R.dimen._12dp);
        mBlvIndicator.setIndicatorWidth(indicatorWidth);

        // Casts without a check: this fragment must be hosted by Main6Activity.
        mActivity = (Main6Activity) getActivity();

        mEWordApi = new VocabularyCardApi(mActivity);
        mEWordApi.getBasicInfo(this);

        mDeviceItemMap = new HashMap<>();
        mActivityCenterShowStatus = PreferenceStore.getBoolean(mActivity,
                "SHOW_ACTIVITY_CENTER",
                false);

        mActivityMoreShowStatus = PreferenceStore.getBoolean(mActivity,
                "SHOW_ACTIVITY_CENTER_MORE",
                false);

        int machineType = AppHelper.getMachineType(mActivity);

        // Resets "a4_model" to 0 every time the view is built.
        PreferenceStore.putInt(getContext(), "a4_model", 0);

        int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        // Pushes the refresh layout below the status bar. The params object is changed in place.
        layoutParams.topMargin = statusBarHeight;

        // 初始化机型列表，设置默认机型选中状态
        List<ToolsDeviceItemEntity> allToolsDevices = PrinterHelper.getInstance().getAllToolsDevices(mActivity);

        mDeviceItemAdapter = new ToolsDeviceItem7Adapter(allToolsDevices);

        boolean isModelVisible = PreferenceStore.getBoolean(getContext(),
                "ILEADTEK_COMMON_MODEL", true);

        // With the common model hidden, the device whose type equals the current machine type is
        // selected and marked in the map. If several match, the last one wins. If none match,
        // position 0 is selected and the map stays empty.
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
            // Key 500 is stored here in place of a machine type.
            mDeviceItemMap.put(500, true);

            mDeviceItemAdapter.setCurrentPosition(0);
        }

        mRvDevicesType.setLayoutManager(new LinearLayoutManager(mActivity,
                RecyclerView.HORIZONTAL,
                false));

        mRvDevicesType.setAdapter(mDeviceItemAdapter);
        // 设置RecyclerView引用，用于自动滚动
        mDeviceItemAdapter.setRecyclerView(mRvDevicesType);

        // At most one device type is flagged connected: 3 when the WiFi device is online,
        // otherwise 15 when the WiFi status check passes. If neither passes, the flags from
        // getAllToolsDevices are left as they are.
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

        // The handler is created only once. The first poll comes after 5 s, then every 30 s from
        // the handler itself.
        if (mWifiHandler == null)
            mWifiHandler = new FragmentHandler(ToolsFragment7.this);

        mWifiHandler.sendEmptyMessageDelayed(1, 5000);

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

        if (PreferenceStore.getBoolean(mActivity,
                "KEY_NAME_SHOW_CONNECT_DEVICE_ANIMATION",
                true)) {
            mLavConnectDevice.setAnimation("lottie/home_page_add_device.json");
            mLavConnectDevice.playAnimation();
            mLavConnectDevice.setVisibility(View.VISIBLE);
        }


        initBanner();

        initFunctionViewPager();

        // Scrolling is disabled on both managers, so these lists scroll with the surrounding
        // layout instead of on their own.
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

        // Study materials are shown whenever the common model is visible. Otherwise they are
        // hidden for machine types 0, 16, 17, 5, 1, 6 and 4.
        mLlStudyMaterials.setVisibility((isModelVisible
                || (machineType != 0
                && machineType != 16
                && machineType != 17
                && machineType != 5
                && machineType != 1
                && machineType != 6 && machineType != 4))
                ? View.VISIBLE
                : View.GONE);

        // Templates are hidden only when the common model is not visible and the machine type is
        // 17, 5, 1, 6 or 4.
        mLlTemplate.setVisibility(
                (!isModelVisible && (machineType == 17
                        || machineType == 5
                        || machineType == 1
                        || machineType == 6
                        || machineType == 4))
                        ? View.GONE
                        : View.VISIBLE);

        initBottomViewPager();

        initFunction();

        footerView = LayoutInflater.from(mActivity)
                .inflate(R.layout.layout_activity_center_footer_view, null);

        footerView.findViewById(R.id.tvShowMore)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // Ignores rapid repeat taps so the activity is not launched twice.
                        if (ClickUtils.isFastClick(view)) return;

                        RecreationCenterActivity.launcher(getMainActivity(ToolsFragment7.this));
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request 101 returning RESULT_OK. Type 15 resets the dialog flag and posts a
        // PC20 connect event. All other types open the device list.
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

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the queued poll so the handler stops rescheduling itself after the fragment is
        // destroyed.
        if (mWifiHandler != null)
            mWifiHandler.removeMessages(1);

        onApplyPollingCancel();

        IEventBus.unRegister(this);
    }

}
