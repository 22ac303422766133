package com.talralio.apartmentsabc.fragment.tools7;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.a4.A4WifiConfigActivity;
import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.adapter.tools7.Home7PagerAdapter;
import com.talralio.apartmentsabc.adapter.tools7.HomeActivityCenterAdapter;
import com.talralio.apartmentsabc.adapter.tools7.MultipleTypesAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools6.ToolsBoxAiNewFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsHpAiNewFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsMbrushTempFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsPC20BottomFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsUsageRecordsFragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.FamilyCouponsBean;
import com.talralio.common.bean.c50.C50SettingIndexBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.tools7.HighlightBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.cup.OnCupCallbackListener;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.baidu.ocr.ui.R;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.ActivityStack;
import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ToastHelper;

import www.linwg.org.lib.LCardView;

public class ToolsFragment7 extends LazyLoadFragment implements OnCustomItemClickListener<ToolsDeviceItemEntity>, OnRefreshListener, IVocabularyCardApi {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.viewPager)
    ViewPager2 mBottomViewPager;
    @BindView(R.id.cvBanner)
    CardView mCvBanner;
    @BindView(R.id.llCommonAppBar)
    LinearLayout mLlCommonAppBar;
    @BindView(R.id.ll_phone_records)
    LinearLayout mLlPhoneRecords;
    @BindView(R.id.fl_mbrush_temp)
    FrameLayout mFlMbrushTemp;
    @BindView(R.id.lcv_PC20)
    LCardView mLcvPC20;
    @BindView(R.id.fl_hp)
    FrameLayout mFlHp;
    @BindView(2131365895)
    RecyclerView mRvFunctionGameplay;

    private Main6Activity mActivity;
    private MultipleTypesAdapter mBannerAdapter;
    private HomeActivityCenterAdapter mActivityCenterAdapter;
    private ArrayList<Fragment> mModelFragments = new ArrayList<>();
    private Home7PagerAdapter mPagerAdapter;
    private View footerView;
    private boolean mActivityMoreShowStatus;
    private ServerApi mApi;
    private LinearLayoutManager mActivityCenterManager;

    @BindView(R.id.llClaimSvip)
    LinearLayout mLlClaimSvip;


    private void getFamilyCoupons() {
        try {
            // Coupons are requested only when some printer path is usable (a ready printer, an
            // online A4 WiFi device or a good WiFi status) and the current printer is not an L1
            // device. Every other case hides the claim entry.
            if ((PrintManager2.getInstance().isPrinterReady() || PrinterHelper.getInstance().isWifiDeviceOnline(mActivity) || PrinterHelper.getInstance().isWifiStatusOk(mActivity)) && !PrintManager2.getInstance().isL1Device()) {
                DevInfo dev_info = PrintManager2.getInstance().getDevInfo();
                // Device info is chosen in this order: the online A4 WiFi device first, then the
                // stored PC20 entry, then the printer's own DevInfo. If a stored read fails, the
                // earlier value is kept.
                if (PrinterHelper.getInstance().isWifiDeviceOnline(mActivity)) {
                    //先获取A4设备
                    try {
                        dev_info = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (PrinterHelper.getInstance().isWifiStatusOk(mActivity)) {
                    try {
                        // The PC20 device entry is saved per child, so the key ends with the
                        // current child id. When no id is stored, the id is -1.
                        long child_id = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        dev_info = PreferenceStore.getObjectAs(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + child_id, DevInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The L1 check runs again on the chosen info, because the stored WiFi or PC20
                // device can differ from the connected printer.
                if (!PrintManager2.getInstance().isL1DeviceInfo(dev_info)) {
                    String address = "";
                    String sn = "";
                    // With no device info the request still goes out, using an empty address and
                    // sn.
                    if (dev_info != null) {
                        address = dev_info.getAddress();
                        sn = dev_info.getSn();
                    }
                    mApi.getFamilyCoupons(address, sn, new OnCommonListener() {
                        @Override
                        public void onFamilyCouponsCallback(FamilyCouponsBean familyCoupons, String msg) {
                            try {
                                if (familyCoupons != null) {
                                    // After the response, visibility depends only on the connected
                                    // printer at that moment. The WiFi conditions used to send the
                                    // request are not checked again.
                                    if (PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isL1Device()) {
                                        // The entry shows only when is_year_coupons equals 1.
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

    private void getHighlightList() {
        // The API client is created on first use if it is not set yet.
        if (mApi == null) {
            mApi = new ServerApi(mActivity);
        }
        int mType = AppHelper.getMachineType(mActivity);
        mApi.getHighlightList(mType, new OnCommonListener() {
            @Override
            public void onHighlightListCallback(List<HighlightBean> list, String msg) {
                try {
                    // setList replaces the whole list, so an empty or null result clears the old
                    // items.
                    ToolsFragment7.getGameplayAdapter(ToolsFragment7.this).setList(list);
                    // The empty view is inflated only once, and later empty results reuse it.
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

    private void getHomeSingleMachineBannersRequest(int machin) {
        try {
            mApi.getBannersByType(2, machin, new OnGetBannnersListener() {
                @Override
                public void oOnGetBanners(List<BannerInfo> list) {
                    try {
                        mCvBanner.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
                        // Auto loop is on only when there are at least two banners.
                        mBanner.isAutoLoop(list != null && list.size() > 1);
                        ToolsFragment7.getBannerAdapter(ToolsFragment7.this).setDatas(list);
                        ToolsFragment7.getBannerAdapter(ToolsFragment7.this).notifyDataSetChanged();
                        // The tracked position and loop timing restart from page 0 after the data
                        // swap, so an index from the old list is never applied to the new one.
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
        // 17 is the type that getMachineTypeName names 指纹杯. That type takes its one banner from
        // the cup settings instead of the home banner.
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
                                    // This list holds at most one banner, so auto loop stays off
                                    // on this path.
                                    infos.add(0, bannerInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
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
            mApi.getHomeBannersRequest(new OnCommonListener() {
                @Override
                public void onHomeBannersCallback(BannerInfo bannerInfo) {
                    try {
                        // The home banner's fields are copied into image_uri and uri, which the
                        // banner adapter reads, and its type is set to 0.
                        if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.getBanner_uri())) {
                            bannerInfo.setImage_uri(bannerInfo.getBanner_uri());
                            bannerInfo.setUri(bannerInfo.getShop_uri());
                            bannerInfo.setBannerType(0);
                        }
                        Logger2.logDebug("getHomeUnconnectedBannersRequest: bannerInfo=" + JsonUtils.toJson(bannerInfo));
                        Logger2.logDebug("getHomeUnconnectedBannersRequest: machineType=" + mType);
                        // The two requests are chained: the home banner is held until the type
                        // banners arrive, and then it is placed first.
                        ToolsFragment7.getApi(ToolsFragment7.this).getBannersByType(2, mType, new OnGetBannnersListener() {
                            @Override
                            public void oOnGetBanners(List<BannerInfo> list) {
                                try {
                                    // A null list becomes an empty list, so the home banner can
                                    // still show on its own.
                                    if (list == null) {
                                        list = new ArrayList<BannerInfo>();
                                    }
                                    // The same check as above, so a banner without banner_uri
                                    // never enters the list. For example, one home banner and 2
                                    // type banners give 3 pages with auto loop on.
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
     * Any type not listed, such as 3 or 9 to 14, falls back to "A4打印机".
     */
    private String getMachineTypeName(int machineType) {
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

    /**
     * Turns null or empty into "".
     */
    private String getSafeStr(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 请求A4 WiFi设备状态，并同步本地保存的设备信息
     */
    private void getWifiDeviceStatus() {
        // This runs only when a WiFi device is recorded, and the saved info supplies the sn for
        // the status request.
        if (PrinterHelper.getInstance().hasWifiDevice(mActivity)) {
            DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            new A4WifiClient(mActivity).getWifiDeviceStatus(devInfo.getSn(), devInfo, new IA4WifiApi() {
                @Override
                public void onGetWifiDeviceStatusCallback(String msg, DevInfo getDevInfo, DevInfo usingInfo) {
                    try {
                        // The old saved info is read before it is overwritten, so the user's
                        // manual disconnect flag carries over to the server copy.
                        DevInfo dev_info_old = PreferenceStore.getObjectAs(getMainActivity(ToolsFragment7.this), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        if (getDevInfo != null) {
                            Logger2.logInfo("设备信息在线？" + getDevInfo.isOnline() + "设备绑定状态" + getDevInfo.getBind_status() + "设备绑定信息" + getDevInfo.getUser_bind());
                            // The device counts as connected only when it is online, bound, and
                            // bound to this user.
                            if (getDevInfo.isOnline() && getDevInfo.getBind_status() == 1 && getDevInfo.getUser_bind() == 1) {
                                DevInfo devInfo = DeviceStore.getDevice(getContext(), getDevInfo.getAddress());
                                // Keeps the locally set second name when the local record has both
                                // names filled.
                                if (devInfo != null && !devInfo.getNameTwo().isEmpty() && !devInfo.getName().isEmpty()) {
                                    getDevInfo.setNameTwo(devInfo.getNameTwo());
                                }
                                getDevInfo.setManualDisconnect(dev_info_old.isManualDisconnect());
                                PreferenceStore.saveObject(getMainActivity(ToolsFragment7.this), "KEY_A4_WIFI_DEVICE_INFO", getDevInfo); //保存一份用户绑定影响
                                DeviceStore.updateDevice(getContext(), getDevInfo);
                                IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true, true, ""));
                                // Re-arms the offline prompt for this address, so the next drop
                                // shows the toast once.
                                PreferenceStore.putBoolean(getMainActivity(ToolsFragment7.this), "KEY_A4_WIFI_DEVICE_ONLINE" + getDevInfo.getAddress(), true);
                            } else {
                                // A per-address flag that defaults to true. The toast shows once
                                // per offline spell, then the flag is cleared until the device is
                                // seen online again.
                                boolean isOnline = PreferenceStore.getBoolean(getMainActivity(ToolsFragment7.this), "KEY_A4_WIFI_DEVICE_ONLINE" + getDevInfo.getAddress(), true);
                                Logger2.logInfo("设备信息在线？" + getDevInfo.isOnline() + "KEY_A4_WIFI_DEVICE_ONLINE" + getDevInfo.getAddress() + "," + "是否提示：" + isOnline);
                                if (isOnline) {
                                    PreferenceStore.putBoolean(getMainActivity(ToolsFragment7.this), "KEY_A4_WIFI_DEVICE_ONLINE" + getDevInfo.getAddress(), false);
                                    ToastHelper.showToast(getContext(), 8);
                                }
                                // A device that is still bound but offline keeps its saved info.
                                // An unbound device has its saved info removed.
                                if (getDevInfo.getBind_status() == 1 && getDevInfo.getUser_bind() == 1) {
                                    getDevInfo.setManualDisconnect(dev_info_old.isManualDisconnect());
                                    PreferenceStore.saveObject(getMainActivity(ToolsFragment7.this), "KEY_A4_WIFI_DEVICE_INFO", getDevInfo); //保存一份用户绑定影响
                                } else {
                                    PreferenceStore.remove(getMainActivity(ToolsFragment7.this), "KEY_A4_WIFI_DEVICE_INFO");
                                }
                                Logger2.logInfo("设备信息异常发送：EVENT_DEVICE_DISCONNECT");
                                /** 在配网页面或设备信息页面时不发送断开连接事件 */
                                if (ActivityStack.getInstance().getTopActivity() instanceof A4WifiConfigActivity || ActivityStack.getInstance().getTopActivity() instanceof DevInfoActivity) {
                                    // This return skips only the disconnect event; the storage
                                    // changes above have already been made.
                                    return;
                                }
                                EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT"));
                            }
                        } else {
                            // A null status response removes pending messages with what == 1 from
                            // the WiFi handler.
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
     * The parameter named mActivity is a ToolsFragment7, not an activity.
     */
    public static void closeService(ToolsFragment7 mActivity) {
        mActivity.dealCloseService();
    }

    public static void closeServiceWithFlag(ToolsFragment7 mActivity, boolean flag) {
        mActivity.dealCloseService(flag);
    }

    private void initActivityCenter(boolean refresh) {
        mRvFunctionGameplay.setLayoutManager(mActivityCenterManager);
        mRvFunctionGameplay.setAdapter(mActivityCenterAdapter);
        // Loaded data is reused and only the footer is restored when the list is not empty, this
        // is not a refresh, and the more-show status is set. Otherwise the list is fetched again.
        if (!mActivityCenterAdapter.getData().isEmpty() && !refresh && mActivityMoreShowStatus) {
            // Avoids adding the footer twice when this runs again.
            if (mActivityCenterAdapter.getFooterLayoutCount() == 0) {
                mActivityCenterAdapter.setFooterView(footerView);
            }
        } else {
            getActivityCentersList();
        }
    }

    private void initBanner() {
        mBannerAdapter = new MultipleTypesAdapter(mActivity, null);
        RectangleIndicator indicator = new RectangleIndicator(mActivity);
        // The lifecycle observer lets the banner follow this fragment's lifecycle.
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
                        // Loop time is applied again only after scrolling settles, using the last
                        // selected page.
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            ToolsFragment7.callApplyBannerLoopTime(ToolsFragment7.this, ToolsFragment7.getCurrentBannerPosition(ToolsFragment7.this));
                        }
                    }
                });
        applyBannerLoopTime(0);
    }

    private void initBottomViewPager() {
        // Clearing first keeps a second init from adding duplicate pages.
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
        // All pages start hidden. The page callback then marks only the selected page as visible.
        for (Fragment item : mModelFragments) {
            if (item instanceof LazyLoadFragment) {
                ((LazyLoadFragment) item).setUserVisibleHint(false);
            }
        }
        mPagerAdapter = new Home7PagerAdapter(mActivity, mModelFragments);
        mBottomViewPager.setAdapter(mPagerAdapter);
        // All pages (10 here) are kept alive offscreen, so switching pages never rebuilds them.
        mBottomViewPager.setOffscreenPageLimit(mModelFragments.size());
        mBottomViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // -1 means no page has been selected yet, so the first selection only marks the new
            // page as visible.
            public int lastPosition = -1;

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A repeated report of the same page is ignored, so its hint is not turned off and
                // on again.
                if (lastPosition == position) {
                    return;
                }
                // Bounds check, because the page list can be cleared and refilled.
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
        // Every bar is hidden first, so the branch below leaves exactly one visible.
        mLlCommonAppBar.setVisibility(View.GONE);
        mLlPhoneRecords.setVisibility(View.GONE);
        mFlMbrushTemp.setVisibility(View.GONE);
        mLcvPC20.setVisibility(View.GONE);
        mFlHp.setVisibility(View.GONE);
        // The common model flag (default true) overrides the machine type. Types 8 and 2 share the
        // HP bar.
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
        // Swiping is disabled, so pages change only through code.
        mBottomViewPager.setUserInputEnabled(false);
    }

}
