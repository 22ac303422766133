package com.talralio.apartmentsabc.fragment.tools7;

import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.adapter.tools7.HomeGameplayAdapter;
import com.talralio.apartmentsabc.adapter.tools7.MultipleTypesAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.utils.AlibcTaokeUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.IntegralApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.CommonReqBean;
import com.talralio.common.bean.FamilyDetailBean;
import com.talralio.common.bean.ShareCodeBean;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.pc20.ChildrenFamilyBean;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.tools7.AssociateApplyChildBean;
import com.talralio.common.bean.tools7.AssociateApplyListBean;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.integral.OnGetUserShareCodeListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CustomerServiceHelper;
import unnamed.DataHelper;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.UserManager;

public class ToolsFragment7 extends LazyLoadFragment implements OnCustomItemClickListener<ToolsDeviceItemEntity>, OnRefreshListener, IVocabularyCardApi {

    private boolean isClose;
    private boolean isMemberStatusRunning;
    private boolean isShowIn;
    private Main6Activity mActivity;
    private boolean mActivityCenterShowStatus;
    private boolean mActivityMoreShowStatus;
    private IntegralApi mApi;
    private List<AssociateApplyChildBean> mAssociateApplyChildBeans;
    private AssociateApplyListBean mAssociateListInfo;
    @BindView(2131361960)
    Banner mBanner;
    private MultipleTypesAdapter mBannerAdapter;
    private int mC50DateFilter;
    private FamilyDetailBean mFamilyDetailBean;
    private HomeGameplayAdapter mGameplayAdapter;
    @BindView(2131365175)
    LinearLayout mLlTvShowDefault;
    private List<ChildrenFamilyBean> mPendingCupApplyList;
    @BindView(2131365654)
    SmartRefreshLayout mRefreshLayout;
    @BindView(2131365886)
    RecyclerView mRvDevicesType;
    private CommonReqBean mStoreTvBean;
    private FragmentHandler mWifiHandler;
    private int storeTvId;
    private int mCurrentBannerPosition = 0;
    private boolean showTv = true;
    private boolean showService = true;


    /**
     * Two separate handlers let the offset runnable and the close runnable be cancelled
     * independently.
     */
    private Handler mOffsetHandler = new Handler();
    private Handler mCloseHandler = new Handler();
    private int mLastVerticalOffset = 0;

    private List<ToolsHomeCardEntity> mRoleList = new ArrayList<>();
    private ArrayList<Fragment> mModelFragments = new ArrayList<>();
    private boolean mAutoSwitchNewChild = false;


    /**
     * Holds the fragment through a WeakReference so queued delayed messages do not keep it alive.
     * What 1 refreshes Wi-Fi device status and re-posts itself every 30000 ms. What 2 cancels the
     * pending poll. Once the fragment is gone, messages are dropped and the loop stops.
     */
    public static class FragmentHandler extends Handler {

        public final WeakReference<ToolsFragment7> fragmentRef;

        public FragmentHandler(ToolsFragment7 fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final ToolsFragment7 fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 1:
                        try {
                            refreshWifiDeviceStatus(fragment);
                            // The poll only reschedules after a refresh that did not throw. An
                            // exception skips this line and ends the 30-second loop until message
                            // 1 is sent again.
                            sendEmptyMessageDelayed(1, 30000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        removeMessages(1);
                        break;
                }
            }
        }
    }

    /**
     * 应用轮播时长（单位：毫秒）
     *
     * @param index 轮播位置，越界时使用0
     */
    private void applyBannerLoopTime(int index) {
        try {
            if (mBanner != null && mBannerAdapter != null) {
                List<BannerInfo> datas = mBannerAdapter.getDatas();
                if (datas == null || datas.isEmpty()) return;

                if (index < 0 || index >= datas.size()) {
                    index = 0;
                }

                BannerInfo bannerInfo = datas.get(index);
                long loopTime = bannerInfo == null ? 2000L : bannerInfo.getShowTimeMs();
                mBanner.setLoopTime(loopTime);
                mBanner.start();
                Logger2.info("banner显示时长: position=" + index + ", show_time=" + (bannerInfo == null ? -1 : bannerInfo.getShow_time()) + "s, loopTime=" + loopTime + "ms");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the id differs from the stored one. The stored default is -1, so the first
     * call for any non-negative id counts as a switch.
     */
    private void changeChild(int childId) {
        long childIdNew = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
        if (childIdNew != Long.valueOf(childId)) {
            // The new id is stored and the cached child info cleared before onRefresh is called.
            // The C50 cache is cleared after it.
            PreferenceStore.putLong(mActivity, "KEY_NAME_CHILD_ID_NEW", childId);
            PreferenceStore.putObject(mActivity, "KEY_NAME_CHILD_INFO_NEW_7", null);
            onRefresh(mRefreshLayout);
            //切换孩子后清空c50缓存
            PreferenceStore.putString2(getContext(), "KEY_NAME_C50_DEVICES_LIST", "");
            PreferenceStore.putString2(getContext(), "C50IMEI", "");
            HashMap<String, Object> params = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
            params.put("childId", childId);
            params.put("action", "switch");
            // Flutter pages are told of the switch with action "switch" and the new childId.
            FlutterBoost.instance().sendEventToFlutter("operateChildNoticeFlutter", params);
        }
    }

    /**
     * Restarts two timers on every scroll. The close runnable fires 50 ms after the latest scroll.
     * The offset runnable is queued 30 ms later with a 5000 ms delay, so it fires about 5030 ms
     * after the last scroll.
     */
    private void dealScrolled() {
        try {
            mOffsetHandler.removeCallbacks(mOffsetStableRunnable);
            // Both runnables are cancelled first so a burst of scrolls leaves one pending run of
            // each.
            mCloseHandler.removeCallbacks(mCloseStableRunnable);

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
        try {
            // activity页
            if (JumeType == 1) {
                Intent i = new Intent(mActivity, BaseWebActivity.class);
                i.putExtra("activity_title", activityTitle);
                // On this exact URL the grade is appended. When logged in, the page opens only
                // after the class info arrives with a non-null user_extend, otherwise nothing
                // opens. When logged out, grade is 1.
                if (JumeURL.equals("https://www.vendor.example/ai/winterVacationPlan.html")) {
                    if (!TextUtils.isEmpty(UserManager.getInstance().getLoginToken())) {
                        new UserApi(mActivity).getUserClassInfo(JumeURL, new OnGetUserBaseInfoListener() {
                            @Override
                            public void onGetUserClassIdResult(String originalUrl, UserInfoBean userInfoBean) {
                                if (userInfoBean != null && userInfoBean.getUser_info() != null && userInfoBean.getUser_info().getUser_extend() != null) {
                                    // Assumes originalUrl has no query. A class id of 3 gives
                                    // originalUrl + "?isAPP=true&grade=3".
                                    String url = originalUrl + "?" + "isAPP=true" + "&" + "grade=" + userInfoBean.getUser_info().getUser_extend().getClass_id();
                                    i.putExtra("title_form_url", true);
                                    i.putExtra("web_url", url);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                }
                            }
                        });
                    } else {
                        String url = JumeURL + "?" + "isAPP=true" + "&" + "grade=" + 1;
                        i.putExtra("title_form_url", true);
                        i.putExtra("web_url", url);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                } else {
                    String webUrl = JumeURL;
                    if (JumeURL.equals("https://www.vendor.example/ai/schoolOpens.html")) {
                        webUrl += "?isAPP=true";
                        i.putExtra("title_form_url", true);
                    } else if (JumeURL.startsWith("https://www.vendor.example/ai/schoolOpens3") || JumeURL.startsWith("https://www.vendor.example/ai/schoolOpens4")) {
                        // The separator depends on whether a query already exists. For example,
                        // ".../schoolOpens3.html" becomes "...?code=X&version=7.1.6&isAPP=true",
                        // while "...?a=1" gets "&code=X...".
                        boolean isFirst = !JumeURL.contains("?");
                        webUrl += (isFirst ? "?" : "&") + "code=" + UserManager.getInstance().getCode() + "&version=" + "7.1.6" + "&isAPP=true";
                        i.putExtra("title_form_url", true);
                        i.putExtra("SHOW_SHARE", false);
                    } else if (JumeURL.startsWith("https://www.vendor.example/ai/schoolOpens5")) {
                        boolean isFirst = !JumeURL.contains("?");
                        webUrl += (isFirst ? "?" : "&") + "code=" + UserManager.getInstance().getCode() + "&version=" + "7.1.6" + "&isAPP=true";
                        i.putExtra("title_form_url", true);
                        i.putExtra("SHOW_SHARE", true);
                    } else {
                        // isShare is read only on machine type 17, where 1 shows sharing. For all
                        // other URLs the title set above is replaced with an empty one.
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
                Uri uri = Uri.parse(JumeURL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            // 淘宝、天猫商品
            else if (JumeType == 3) {
                String url = "";
                boolean isTaobao = AppHelper.isPackageInstalled(mActivity, "com.taobao.taobao");
                boolean isTianmao = AppHelper.isPackageInstalledByList(mActivity, "com.tmall.wireless");
                // The first app's link wins over the second. If the chosen link is empty, or
                // neither app is installed, JumeURL is used. The second link is always passed as
                // well.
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
                if (!TextUtils.isEmpty(UserManager.getInstance().getLoginToken())) {
                    mApi.getUserCode(new OnGetUserShareCodeListener() {
                        @Override
                        public void OnGetUserShareCodeStatus(ShareCodeBean shareCodeBean) {
                            String url = JumeURL;
                            // Appends k with "&" or "?" depending on the existing query. For
                            // example, "x?a=1" becomes "x?a=1&k=K".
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
                if (!TextUtils.isEmpty(JumeURL)) {
                    YouZanShopActivity.newInstance(mActivity, JumeURL, "");
                } else {
                    showToast("链接失效啦!");
                }
            }
            // 在线客服
            else if (JumeType == 20) {
                EventTracker.getInstance().track("首页_轮播图_在线客服");
                CustomerServiceHelper.getInstance().open(mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The connect source and isFromHome are written before branching, so they are set even when a
     * branch returns early.
     */
    private void didConnectDevice() {
        PrinterHelper.getInstance().setConnectSource(mActivity, "首页");
        int machineType = AppHelper.getMachineType(mActivity);
        PreferenceStore.putBoolean(mActivity, "isFromHome", true);
        Logger2.debug("didConnectDevice tools7 machineType:" + machineType);
        switch (machineType) {
            case 2: {
                LocationManager locationManager = (LocationManager) mActivity.getSystemService("location");
                // Machine type 2 needs either the network or the GPS provider enabled. Otherwise
                // it opens location settings and returns without asking for permissions.
                if (!locationManager.isProviderEnabled("network") && !locationManager.isProviderEnabled("gps")) {
                    showToast("权限被禁止，请打开定位服务");
                    startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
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
                // Machine type 15 needs getUsrPhone() true and a non-empty getUsrId() before the
                // permission request. Otherwise only the login popup shows.
                if (machineType == 15 && (!getUsrPhone() || getUsrId().isEmpty())) {
                    loginPopup();
                    return;
                }
                PermissionRequester.getInstance().request(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean granted) {
                        if (granted) {
                            // After permissions are granted, the device list opens only if
                            // Bluetooth is on. Otherwise an enable request is started with request
                            // code 101.
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                DeviceAll6Activity.launch(getMainActivity(ToolsFragment7.this));
                            } else {
                                // 蓝牙未开启时请求打开蓝牙
                                Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                                startActivityForResult(intent, 101);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Waits delayMs, then picks a scroll target from the device's index. A visible device at index
     * 1 to 4 maps to 0. A device past the last visible row moves one further if the list is long
     * enough, otherwise to the last item. For example, with last visible 5 and device 8, a size of
     * 20 gives 9 and a size of 12 gives 11.
     */
    private void doDeviceIndexMove(int machineType, long delayMs) {
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                int findLastVisibleItemPosition = ((LinearLayoutManager) mRvDevicesType.getLayoutManager()).findLastVisibleItemPosition();
                Logger2.info("findLastVisibleItemPosition = " + findLastVisibleItemPosition);
                int devicePosition = DataHelper.getInstance().getDevicePosition(machineType, getDeviceItemAdapter(ToolsFragment7.this).getData());
                Logger2.info("mDevicePosition = " + devicePosition);
                int scrollPosition = 0;
                if (devicePosition <= findLastVisibleItemPosition) {
                    if (devicePosition == 1 || devicePosition == 2 || devicePosition == 3 || devicePosition == 4) {
                        devicePosition = 0;
                    }
                } else if (getDeviceItemAdapter(ToolsFragment7.this).getData().size() >= findLastVisibleItemPosition + devicePosition) {
                    devicePosition++;
                } else {
                    devicePosition = getDeviceItemAdapter(ToolsFragment7.this).getData().size() - 1;
                }
                Logger2.info("scollPosition = " + devicePosition);
                // 通用模式下始终滚动到开头
                if (!PreferenceStore.getBoolean(getMainActivity(ToolsFragment7.this), "ILEADTEK_COMMON_MODEL", true)) {
                    scrollPosition = devicePosition;
                }
                // The smooth scroll and the full rebind are posted to the RecyclerView, and only
                // when its adapter has items.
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
     * These static accessors read or write private members directly with no checks. The list
     * getters return the live lists, not copies.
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
}
