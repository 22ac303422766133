/*
 * Shows the bound pen device's name and swaps a container among four child fragments: default,
 * inland, overseas and D3. Lifecycle callbacks, taps and event-bus events all ask EpenApi for the
 * user's devices, and every answer lands in onGetEpenDevicesResult. That method picks the device
 * whose IMEI was saved before, or else the first one, stores it, posts events and shows the
 * matching child. The layout changes when the parent is ToolsFragment7. showEpenView must fill
 * mModelFragments, which it does in onFragmentFirstVisible, before any mModelFragments.get call,
 * or the lookup throws. A global-layout listener reports root height changes, and the last height
 * is saved on app pause.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomEpenDeviceInfoPopup;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.EpenApi;
import com.talralio.common.bean.epen.EpenDevicesBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.epen.OnGetEpenDevicesListener;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserManager;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

import www.linwg.org.lib.LCardView;

/**
 * Describe:配套产品Epen banner+广告位+功能模块
 */

public class ToolsEpenFragment extends LazyLoadFragment implements FlutterBoostView.Callback, OnGetEpenDevicesListener {

    /**
     * Each annotated view is bound by ButterKnife.bind in initView, so none of them can be used
     * before the view exists.
     */
    @BindView(R.id.banner)
    HomeConner banner;
    @BindView(R.id.lv_new_year)
    LinearLayout lvNewYear;
    @BindView(R.id.lv_new_year2)
    LinearLayout lvNewYear2;
    @BindView(R.id.card_view)
    LCardView mCardView;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.img_edge_line)
    ImageView mImgEdgeLine;
    @BindView(R.id.ll_function)
    LinearLayout mLlFunction;
    @BindView(R.id.ll_banner)
    LinearLayout mLlBanner;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.ll_device_name)
    LinearLayout mLlDeviceName;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_device_name_7)
    TextView mTvDeviceName7;
    @BindView(R.id.ll_top_function_7)
    LinearLayout mLlTopFunction7;
    @BindView(R.id.yc_card_view_gameplay)
    YcCardView mYcCardView;
    private ServerApi mApi;
    /**
     * mParentFragment is taken in onAttach and picks the layout style and which parent's refresh
     * layout is used; mFragmentContent is the child now shown in fl_container and is what
     * showEpenFragment hides on the next switch.
     */
    private Fragment mParentFragment, mFragmentContent;
    /**
     * Filled only by showEpenView, in the fixed order default (0), inland (1), overseas (2), D3
     * (3); the index literals used elsewhere depend on that order.
     */
    private ArrayList<Fragment> mModelFragments = new ArrayList<>();
    private Main6Activity mActivity;
    private EpenApi mEpenApi;
    /**
     * Typed references to three of the list entries, so a chosen device can be handed over through
     * setEpenDevicesBean after the switch.
     */
    private ToolsEpenInlandFragment mEpenInlandFragment;
    private ToolsEpenOverseasFragment mEpenOverseasFragment;
    private ToolsEpenD3Fragment mEpenD3Fragment;
    /**
     * Copied from the "labelIndex" argument in initData; it keys the saved height ("height_" +
     * tabIndex) and is passed to AppHelper.checkPageHeight.
     */
    int tabIndex;
    /**
     * Device now shown; set from EVENT_EPEN_DEVICE_SHOW and cleared on unbind with no user, then
     * read by the click handler through devicesBeanOf.
     */
    private EpenDevicesBean mEpenDevicesBean;
    private View mRootView;
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    /**
     * Cleared in onFragmentFirstVisible, so onResume refetches only after the child list exists.
     */
    private boolean isFirstVisible = true;
    /**
     * Last root height seen by the layout listener; 0 means no layout has been measured yet, and
     * pause saving is skipped then.
     */
    private int mLastHeight = 0;

    /**
     * The index goes into the arguments Bundle rather than a field, so it is kept when the system
     * recreates the fragment; initData reads it back with a default of 0.
     */
    public static ToolsEpenFragment newInstance(int labelIndex) {
        ToolsEpenFragment model = new ToolsEpenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("labelIndex", labelIndex);
        model.setArguments(bundle);
        return model;
    }

    /**
     * A null or empty name hides the ToolsFragment7-style label entirely, rather than showing a
     * blank one.
     */
    private void setDeviceName7Status(String deviceName) {
        mTvDeviceName7.setText(deviceName);
        mTvDeviceName7.setVisibility(TextUtils.isEmpty(deviceName) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mParentFragment = getParentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (Main6Activity) getActivity();
        mApi = new ServerApi(getActivity());
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_epen6;
    }

    @Override
    public void initData() {
        // With no arguments, tabIndex falls back to 0, so heights are then stored under
        // "height_0".
        tabIndex = getArguments() != null ? getArguments().getInt("labelIndex", 0) : 0;
        //获取数据
        mEpenApi = new EpenApi(mActivity);
    }

    @Override
    public void initListener() {
        // Runs on every layout pass; the comparison makes it post EVENT_HEIGHT_CHANGED only when
        // the height actually changes, for example 0 to 812 the first time, and not again while it
        // stays 812.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = mRootView.getHeight();
                if (Math.abs(height - mLastHeight) > 0) {
                    mLastHeight = height;
                    IEventBus.post(new EventBusEntity("EVENT_HEIGHT_CHANGED", mLastHeight));
                }
            }
        };
        // mRootView is set in initView, so this only works if initView runs before initListener.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // Registration here is paired with unRegister in onDestroy; events that arrive before that
        // can touch views bound on the line above.
        IEventBus.register(this);
        mRootView = rootView;
        // The festive backgrounds are applied only when the "ISNEWYEAR" flag is stored as true;
        // otherwise the layout's own backgrounds stay.
        if (PreferenceStore.getBoolean(getContext(), "ISNEWYEAR", false)) {
            lvNewYear.setBackgroundResource(R.drawable.pic_newyear_pic2);
            lvNewYear2.setBackgroundResource(R.mipmap.pic_spring_festival_couplets2);
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mYcCardView.getLayoutParams();
        int divAppValue = (int) getResources().getDimension(R.dimen._16dp);
        float radiusDiv = getResources().getDimension(R.dimen._12dp);
        float cardElevationDiv = getResources().getDimension(R.dimen._8dp);
        float maxCardElevation = getResources().getDimension(R.dimen._2dp);
        // Inside ToolsFragment7 the banner and festive strips are hidden and the gameplay card
        // becomes a rounded, raised card with no side margins; top margin comes from the _8dp
        // dimension and elevation from _2dp.
        if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
            lvNewYear.setVisibility(View.GONE);
            lvNewYear2.setVisibility(View.GONE);
            mLlBanner.setVisibility(View.GONE);
            mLlTopFunction7.setVisibility(View.VISIBLE);
            mImgEdgeLine.setVisibility(View.VISIBLE);
            lp.topMargin = (int) cardElevationDiv;
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            mLlContent.setBackgroundColor(getResources().getColor(R.color.c_FFFFFF));
            mFlContainer.setBackgroundColor(getResources().getColor(R.color.c_FFFFFF));
            mYcCardView.setRadius(radiusDiv);
            mYcCardView.setCardElevation(maxCardElevation);
            mYcCardView.setMaxCardElevation(maxCardElevation);
        } else {
            lvNewYear.setVisibility(View.VISIBLE);
            lvNewYear2.setVisibility(View.VISIBLE);
            mLlBanner.setVisibility(View.VISIBLE);
            mLlTopFunction7.setVisibility(View.GONE);
            mImgEdgeLine.setVisibility(View.GONE);
            // The standalone style uses a -4 px top margin, 16dp side margins and a flat, square
            // card with zero radius and elevation.
            lp.topMargin = -4;
            lp.leftMargin = divAppValue;
            lp.rightMargin = divAppValue;
            mLlContent.setBackgroundColor(getResources().getColor(R.color.c_FFF9F5));
            mFlContainer.setBackgroundResource(R.drawable.bg_1595eb_backgroung6);
            mYcCardView.setRadius(0);
            mYcCardView.setCardElevation(0);
            mYcCardView.setMaxCardElevation(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity busEntity) {
        String id = busEntity.getId();
        // Only a Boolean payload changes the gameplay card's visibility; any other payload is
        // ignored.
        if ("EVENT_FUNCTION_GAMEPLAY_STATUS_7".equals(id)) {
            try {
                Object data = busEntity.getData();
                if (data instanceof Boolean) {
                    boolean status = (boolean) data;
                    mYcCardView.setVisibility(status ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_ACTION_EPEN_UNBIND".equals(id)) {
            //设备ID解绑
            try {
                // The saved IMEI is cleared first, so the refetch in the else branch can't
                // reselect the unbound device and falls back to the first device in the list.
                PreferenceStore.putString2(getContext(), SPKey.KEY_NAME_EPEN_IMEI.getKey(), "");
                if (getUsrId().isEmpty()) {
                    mEpenDevicesBean = null;
                    mTvDeviceName.setText("未连接");
                    setDeviceName7Status("");
                    mLlDeviceName.setVisibility(View.GONE);
                    // Throws IndexOutOfBoundsException if the child list has not been filled yet;
                    // the surrounding catch then logs it and the display is left partly reset.
                    showEpenFragment(mModelFragments.get(0));
                } else {
                    if (mEpenApi == null) {
                        mEpenApi = new EpenApi(mActivity);
                    }
                    mEpenApi.getChildrenC6Device(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_EPEN_DEVICE_SHOW".equals(id)) {
            if (busEntity.getData() != null && busEntity.getData() instanceof EpenDevicesBean) {
                try {
                    //设备ID刷新
                    mEpenDevicesBean = (EpenDevicesBean) busEntity.getData();
                    if (mEpenDevicesBean != null) {
                        mLlDeviceName.setVisibility(View.VISIBLE);
                        final String deviceName = mEpenDevicesBean.getDevice_name();
                        // The name is shortened by PrinterHelper's ellipsizeByWidth with a width
                        // argument of 17 before it is shown in both labels.
                        String shortDeviceName = PrinterHelper.getInstance().ellipsizeByWidth(deviceName, 17);
                        mTvDeviceName.setText(shortDeviceName);
                        setDeviceName7Status(shortDeviceName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("EVENT_EPEN_DEVICE_NAME".equals(id)) {
            if (busEntity.getData() != null && busEntity.getData() instanceof String) {
                try {
                    //设备重命名
                    final String deviceName = (String) busEntity.getData();
                    // When no device is stored yet, the labels are still renamed but mLlDeviceName
                    // keeps its current visibility.
                    if (mEpenDevicesBean != null) {
                        mLlDeviceName.setVisibility(View.VISIBLE);
                        mEpenDevicesBean.setDevice_name(deviceName);
                    }
                    String shortDeviceName = PrinterHelper.getInstance().ellipsizeByWidth(deviceName, 17);
                    mTvDeviceName.setText(shortDeviceName);
                    setDeviceName7Status(shortDeviceName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("EVENT_TOP_REFRESH_MAIN".equals(id)) {
            // 首页刷新
            UserInfo userBean = UserManager.getInstance().getUserInfo();
            // With no user info at all the home refresh is ignored; a refetch also needs a phone
            // number or a login, and a non-empty user id.
            if (userBean == null) return;
            if (!TextUtils.isEmpty(userBean.getPhone()) || UserManager.getInstance().isLogin(getContext())) {
                if (mEpenApi == null) {
                    mEpenApi = new EpenApi(mActivity);
                }
                if (!getUsrId().isEmpty()) {
                    mEpenApi.getChildrenC6Device(this);
                }
            }
        } else if ("EVENT_TOOLS_REFRESH_EPEN".equals(id) || "EVENT_GET_D2PEN_DEVICE_INFO".equals(id)
                || "EVENT_DISLOADING".equals(id)) {
            //设备刷新
            try {
                if (getUsrId().isEmpty()) {
                    mTvDeviceName.setText("未连接");
                    setDeviceName7Status("");
                    mLlDeviceName.setVisibility(View.GONE);
                    // The callback event is posted with no data here, unlike the fetch path, which
                    // attaches the chosen device.
                    IEventBus.post(new EventBusEntity("EVENT_GET_D2PEN_INFO_CALLBACK"));
                    showEpenFragment(mModelFragments.get(0));
                } else {
                    if (mEpenApi == null) {
                        mEpenApi = new EpenApi(mActivity);
                    }
                    mEpenApi.getChildrenC6Device(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_APP_ONPAUSE".equals(id)) {
            // Saved only after at least one measured layout, so a 0 height never overwrites an
            // earlier stored value.
            if (mLastHeight > 0) {
                PreferenceStore.putInt(getContext(), "height_" + tabIndex, mLastHeight);
                Logger2.log("ToolsEpenFragment-save--" + "height_" + tabIndex + ":" + mLastHeight);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until onFragmentFirstVisible has run, because
        // showEpenFragment(mModelFragments.get(0)) needs the child list.
        if (!isFirstVisible) {
            if (getUsrId().isEmpty()) {
                mTvDeviceName.setText("未连接");
                setDeviceName7Status("");
                mLlDeviceName.setVisibility(View.GONE);
                showEpenFragment(mModelFragments.get(0));
            } else {
                if (mEpenApi == null) {
                    mEpenApi = new EpenApi(mActivity);
                }
                mEpenApi.getChildrenC6Device(this);
            }
        }

        Logger2.log("ToolsEpenFragment-onResume" + mLastHeight);
        // Runs on every resume, including before any layout when mLastHeight is still 0.
        AppHelper.checkPageHeight(mActivity, tabIndex, mLastHeight, getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log("ToolsEpenFragment-onPause" + mLastHeight);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.log("ToolsEpenFragment onFragmentVisibleChange：" + isVisible);
        // Each time the fragment becomes visible, the device state is refreshed and banners are
        // fetched again; the popup's dismiss callback also calls this to refresh.
        if (isVisible) {
            if (getUsrId().isEmpty()) {
                mTvDeviceName.setText("未连接");
                setDeviceName7Status("");
                mLlDeviceName.setVisibility(View.GONE);
                showEpenFragment(mModelFragments.get(0));
            } else {
                if (mEpenApi == null) {
                    mEpenApi = new EpenApi(mActivity);
                }
                mEpenApi.getChildrenC6Device(this);
            }

            // 获取banner信息
            mApi.getBannersByMachine(2, new OnGetBannnersListener() {
                @Override
                public void oOnGetBanners(List<BannerInfo> returnList) {
                    if (returnList != null && returnList.size() > 0) {
                        banner.setBannerImages(returnList);
                    }
                }
            });
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Cleared before the children are built, so an onResume that comes later takes the refetch
        // path.
        isFirstVisible = false;
        // Always creates a new EpenApi here, replacing the one made in initData.
        mEpenApi = new EpenApi(mActivity);
        showEpenView();
        if (getUsrId().isEmpty()) {
            mTvDeviceName.setText("未连接");
            setDeviceName7Status("");
            mLlDeviceName.setVisibility(View.GONE);
            showEpenFragment(mModelFragments.get(0));
        } else {
            mEpenApi.getChildrenC6Device(this);
        }
    }

    /**
     * 创建电子笔各类型的子fragment
     */
    private void showEpenView() {
        // An empty levelLine marks the standalone style; inside ToolsFragment7 each child gets
        // that class's simple name, so they can style themselves the same way.
        String levelLine = "";
        if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
            levelLine = ToolsFragment7.class.getSimpleName();
        }
        mModelFragments.add(ToolsEpenDefaultFragment.newInstance(levelLine)); // index:0
        mEpenInlandFragment = ToolsEpenInlandFragment.newInstance(levelLine);
        mModelFragments.add(mEpenInlandFragment); // index:1
        mEpenOverseasFragment = ToolsEpenOverseasFragment.newInstance(levelLine);
        mModelFragments.add(mEpenOverseasFragment); // index:2
        mEpenD3Fragment = ToolsEpenD3Fragment.newInstance(levelLine);
        mModelFragments.add(mEpenD3Fragment); // index:3
    }

    @OnClick({R.id.tv_device_name_7, R.id.ll_device_name})
    public void onViewClick(View view) {
        // Rapid repeat taps are dropped by ClickUtils.isFastClick before any tracking or network
        // call.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.tv_device_name_7:
            case R.id.ll_device_name: {
                AnalyticsTracker.getInstance().onEvent(mActivity, "xxb_sy_down", "学习笔_首页_下拉");
                if (getUsrId().isEmpty()) {
                    loginPopup();
                } else {
                    showLoading(false);
                    // Fetches the list again instead of reusing the last result, and shows the
                    // loading state until the callback runs.
                    new EpenApi(getContext()).getChildrenC6Device(new OnGetEpenDevicesListener() {
                        @Override
                        public void onGetEpenDevicesResult(List<EpenDevicesBean> returnList) {
                            try {
                                disLoading();
                                // Null or exactly one device opens the Flutter device page with
                                // the id and language of the device shown now, read through
                                // devicesBeanOf when the callback runs, not taken from returnList;
                                // two or more, or zero, go to the chooser popup.
                                if (returnList == null || returnList.size() == 1) {
                                    // 打开设备详情页
                                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                                    params.put("deviceId", devicesBeanOf(ToolsEpenFragment.this).getDevice_id());
                                    params.put("langType", devicesBeanOf(ToolsEpenFragment.this).getLang_type());
                                    // Child id defaults to -1 when none has been stored.
                                    long tmpChildId = PreferenceStore.getLong(activityOf(ToolsEpenFragment.this), "KEY_NAME_CHILD_ID_NEW", -1L);
                                    params.put("childId", tmpChildId);
                                    FlutterBoost.instance().open("penDeviceInfoPage", params);
                                } else {
                                    if (devicesBeanOf(ToolsEpenFragment.this) != null) {
                                        // The popup is only built when a device is shown; with
                                        // none, the tap ends after the loading state is cleared.
                                        CustomEpenDeviceInfoPopup popupView = new CustomEpenDeviceInfoPopup(activityOf(ToolsEpenFragment.this), devicesBeanOf(ToolsEpenFragment.this), new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                            }
                                        });
                                        PopupBuilder.Builder builder = new PopupBuilder.Builder(activityOf(ToolsEpenFragment.this));
                                        builder.setPopupCallback(new PopupDismissListener() {
                                            @Override
                                            public void onDismiss(BasePopupView basePopupView) {
                                                super.onDismiss(basePopupView);
                                                try {
                                                    // Closing the chooser reruns the visible-state
                                                    // refresh, so the device just picked is fetched and
                                                    // shown.
                                                    onFragmentVisibleChange(true);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).dismissOnTouchOutside(false).asCustom(popupView).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Does nothing when the requested child is already current; otherwise it hides the old child
     * and then adds or just shows the new one in one transaction.
     */
    private void showEpenFragment(Fragment fragment) { //显示fragment
        FragmentManager fm = getChildFragmentManager();
        if (mFragmentContent != fragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (mFragmentContent != null) {
                transaction.hide(mFragmentContent);
            }
            mFragmentContent = fragment;
            // The child is added to fl_container on first use only, so each of the four instances
            // is added at most once and later only hidden or shown.
            if (!fragment.isAdded()) {
                // commitAllowingStateLoss lets the switch happen even after the state is saved,
                // for example from a network callback that arrives late, instead of throwing.
                transaction.add(R.id.fl_container, fragment).show(fragment).commitAllowingStateLoss();
            } else {
                transaction.show(fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onGetEpenDevicesResult(List<EpenDevicesBean> returnList) {
        try {
            // No devices: the saved IMEI is cleared, the labels show the not-connected text and
            // the default child is shown.
            if (returnList == null || returnList.size() == 0) {
                PreferenceStore.putString2(getContext(), SPKey.KEY_NAME_EPEN_IMEI.getKey(), "");
                mTvDeviceName.setText("未连接");
                setDeviceName7Status("");
                mLlDeviceName.setVisibility(View.GONE);
                showEpenFragment(mModelFragments.get(0));
                Fragment parentFragment = mParentFragment;
                // Only when the parent is not ToolsFragment7 is the parent's pull-to-refresh
                // finished here.
                if (parentFragment == null || !(parentFragment instanceof ToolsFragment7)) {
                    finishRefresh();
                }
            } else {
                mLlDeviceName.setVisibility(View.VISIBLE);
                // 取本地配置
                EpenDevicesBean currentDeviceBean = null;
                // Picks the device whose IMEI matches the saved one, case-insensitively; for
                // example saved "ab12" matches "AB12" in the second entry, so that one is chosen,
                // and with no match or nothing saved the first entry is chosen.
                final String imei = PreferenceStore.getStringWithDefault(getContext(), SPKey.KEY_NAME_EPEN_IMEI.getKey(), "");
                if (!TextUtils.isEmpty(imei)) {
                    for (EpenDevicesBean bean : returnList) {
                        if (imei.equalsIgnoreCase(bean.getImei())) {
                            currentDeviceBean = bean;
                            break;
                        }
                    }
                }
                if (currentDeviceBean == null) {
                    currentDeviceBean = returnList.get(0);
                }
                UserManager.getInstance().setDeviceId(currentDeviceBean.getDevice_id());
                // The chosen IMEI is saved again, so the next fetch keeps the same device.
                PreferenceStore.putString2(getContext(), SPKey.KEY_NAME_EPEN_IMEI.getKey(), currentDeviceBean.getImei());
                // Both events carry the chosen bean; this fragment receives the first one itself
                // and uses it to set mEpenDevicesBean and the labels.
                IEventBus.post(new EventBusEntity("EVENT_EPEN_DEVICE_SHOW", currentDeviceBean));
                IEventBus.post(new EventBusEntity("EVENT_GET_D2PEN_INFO_CALLBACK", currentDeviceBean));
                // Category 3 wins over language: a category-3 device with lang_type 2 goes to the
                // D3 child; other lang_type 2 devices go to overseas, and everything else to
                // inland.
                if (currentDeviceBean.getDevice_category() == 3) {
                    showEpenFragment(mModelFragments.get(3));
                    mEpenD3Fragment.setEpenDevicesBean(currentDeviceBean);
                } else if (currentDeviceBean.getLang_type() == 2) {
                    showEpenFragment(mModelFragments.get(2));
                    mEpenOverseasFragment.setEpenDevicesBean(currentDeviceBean);
                } else {
                    showEpenFragment(mModelFragments.get(1));
                    mEpenInlandFragment.setEpenDevicesBean(currentDeviceBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFlutterUiDisplayed() {

    }

    @Override
    public void onFlutterUiNoLongerDisplayed() {

    }

    @Override
    public void finishContainer(Map<String, Object> arguments) {

    }

    /**
     * Finishes the refresh layout of whichever parent type is present; with any other parent it
     * does nothing, and exceptions are only logged.
     */
    public void finishRefresh() {
        try {
            if (mParentFragment instanceof ToolsFragment7) {
                ToolsFragment7 fragment = (ToolsFragment7) mParentFragment;
                fragment.finishRefreshLayout(fragment.getRefreshLayout());
            } else if (mParentFragment instanceof ToolsDeviceFragment) {
                ToolsDeviceFragment fragment = (ToolsDeviceFragment) mParentFragment;
                fragment.finishRefreshLayout(fragment.getRefreshLayout());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the parent refresh layout's state, or RefreshState.None when the parent type is not
     * one of the two handled, the layout is null or the lookup throws.
     */
    public RefreshState getRefreshState() {
        try {
            SmartRefreshLayout refreshLayout = null;
            if (mParentFragment instanceof ToolsFragment7) {
                ToolsFragment7 fragment = (ToolsFragment7) mParentFragment;
                refreshLayout = fragment.getRefreshLayout();
            } else if (mParentFragment instanceof ToolsDeviceFragment) {
                ToolsDeviceFragment fragment = (ToolsDeviceFragment) mParentFragment;
                refreshLayout = fragment.getRefreshLayout();
            }
            RefreshState refreshState = RefreshState.None;
            if (refreshLayout != null) {
                refreshState = refreshLayout.getState();
            }
            return refreshState;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RefreshState.None;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.log("ToolsEpenFragment onHiddenChanged：" + hidden);
        // Removing the listener before re-adding it keeps at most one registration; while hidden,
        // height changes are not tracked.
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        if (!hidden) {
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in initView, so no events reach this fragment after it is destroyed.
        IEventBus.unRegister(this);
    }

    /**
     * Used by the anonymous click callbacks to read the activity at the time they run.
     */
    public static Main6Activity activityOf(ToolsEpenFragment toolsEpenFragment) {
        return toolsEpenFragment.mActivity;
    }

    /**
     * Reads mEpenDevicesBean when called, so the click callbacks see the device shown at that
     * moment, which may be null.
     */
    public static EpenDevicesBean devicesBeanOf(ToolsEpenFragment toolsEpenFragment) {
        return toolsEpenFragment.mEpenDevicesBean;
    }
}
