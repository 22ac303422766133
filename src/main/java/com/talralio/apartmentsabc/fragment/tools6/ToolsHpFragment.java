/*
 * Shows a grid of study tools and a printer panel, and looks for the saved printer on the local
 * network over multicast DNS. On first visibility or a refresh event, getDeviceInfo marks the
 * stored device offline and showPrinters starts JmDNS on a background thread. The shared
 * ServiceListener checks announced services against the stored device name; a match in
 * serviceResolved saves its UUID and type and calls onHpDeviceConnectResult(true). A 10 s
 * main-thread timeout ends the search and reports offline if nothing matched. Layout and tiles
 * depend on whether the parent is ToolsFragment7.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.box.A4P81PaperPrintGuideActivity;
import com.talralio.apartmentsabc.activity.box.LearningActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.hp.HpDocumentHomeActivity;
import com.talralio.apartmentsabc.activity.hp.PhotoPrintActivity;
import com.talralio.apartmentsabc.activity.hp.ScanningCopyingActivity;
import com.talralio.apartmentsabc.activity.question.NewQuestionActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.adapter.hp.HpToolsAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomHPDeviceInfoPopup;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.study6.StudySmallBean;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.zyp.cardview.YcCardView;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.Popups;
import unnamed.PreferenceStore;
import unnamed.AnalyticsTracker;
import unnamed.UserManager;

/**
 * The host activity must be a Main6Activity, since onCreate casts it. initListener hands this
 * fragment to the adapter as its click listener, so tile clicks arrive in onCustomItemClick with
 * the ids set in getToolsData.
 */
public class ToolsHpFragment extends LazyLoadFragment implements OnCustomItemClickListener<Integer> {
    /**
     * Created empty in initView; initData and EVENT_ACTION_UPDATE_GRADE fill it from getToolsData.
     */
    private HpToolsAdapter mSmallAdapter;
    @BindView(R.id.rv_small_tools)
    RecyclerView mRvSmallTools;

    /**
     * Set in onCreate and used as the context for preferences, permissions, analytics and
     * launches, so those paths need onCreate to have run.
     */
    private Main6Activity mActivity;
    /**
     * Set in onAttach; initView and getToolsData read it to pick the printer-home style when it is
     * a ToolsFragment7, and the refresh handler uses it to end the parent's refresh layout.
     */
    private Fragment mParentFragment;
    private int mScrollDx;
    @BindView(R.id.img_edge_line)
    ImageView mImgEdgeLine;
    @BindView(R.id.ll_top_function7)
    LinearLayout mLlTopFunction7;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.ll_device_name)
    LinearLayout mLlDeviceName;
    @BindView(R.id.tv_device_name7)
    TextView mTvDeviceName7;
    @BindView(R.id.tv_print_detail)
    TextView mTvPrintDetail;
    @BindView(R.id.img_learn)
    ImageView mImgLearn;
    @BindView(R.id.lv_newyear)
    LinearLayout lvNewYear;
    @BindView(R.id.lv_newyear_2)
    LinearLayout lvNewYear2;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.ycCardView)
    YcCardView mYcCardView;
    /**
     * Read from the "labelIndex" argument in initData, default 0; it keys the saved height and is
     * passed to checkPageHeight.
     */
    int tabIndex;
    /**
     * Created on the discovery thread and closed by whichever of the timeout, a success or
     * onDestroy runs; it stays null if no search started or creation failed, which the surrounding
     * try blocks absorb.
     */
    private JmDNS mJmdns; //Android JmDNS 客户端
    /**
     * Acquired before JmDNS starts, because Android filters Wi-Fi multicast packets unless such a
     * lock is held.
     */
    private WifiManager.MulticastLock lock; //多播锁
    /**
     * Service type the listener filters on; showPrinters sets it before attaching the listener, so
     * the callbacks never see it null.
     */
    private String mType;
    /**
     * Built in initListener and passed to JmDNS in showPrinters; JmDNS calls it on its own
     * threads, not the main thread.
     */
    private ServiceListener mServiceListener;
    /**
     * Becomes true once serviceResolved matches the saved device; the timeout reads it to decide
     * whether to report offline. It is reset at each search start.
     */
    private boolean isDeviceFound;
    /**
     * Guards showPrinters so that only one search runs at a time; the timeout or a successful
     * connect clears it.
     */
    private boolean isDiscoverServer;
    /**
     * Latest pending timeout, removed before a new one is posted so that only one is queued on
     * mLlDeviceName.
     */
    private Runnable mDiscoveryTimeout;
    /**
     * Last root height seen; 0 means no layout has been measured yet, and EVENT_APP_ONPAUSE then
     * skips saving.
     */
    private int mLastHeight = 0;
    private View mRootView;
    /**
     * Posts EVENT_HEIGHT_CHANGED only when the root height changes. Example: with mLastHeight at 0
     * and the root measured at 1800, the difference is 1800, so the field becomes 1800 and the
     * event carries 1800. A later pass at 1800 gives 0 and posts nothing.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int displayHeight = mRootView.getHeight();
            // Taking the absolute value lets a shrinking root count as a change, just as a growing
            // one does.
            int height = Math.abs(displayHeight - mLastHeight);
            if (height > 0) {
                mLastHeight = displayHeight;
                IEventBus.post(new EventBusEntity("EVENT_HEIGHT_CHANGED", mLastHeight));

            }
        }
    };

    /**
     * Builds the tiles in display order 10000, 10001, 10002, 10003, 10004, and flags every tile
     * except 10000 as VIP. These ids must stay in step with the cases in onCustomItemClick.
     */
    private List<StudySmallBean> getToolsData() {
        List<StudySmallBean> data = new ArrayList<>();
        StudySmallBean bean = new StudySmallBean();
        bean.setId(10000);
        bean.setTitle("打印模板");
        bean.setImgId(R.drawable.job_icon_van_5);
        data.add(bean);
        bean = new StudySmallBean();
        bean.setId(10001);
        bean.setTitle("错题解析");
        bean.setImgId(R.drawable.job_icon_van_6);
        bean.setVip(true);
        data.add(bean);
        bean = new StudySmallBean();
        bean.setId(10002);
        bean.setTitle("试卷还原");
        bean.setImgId(R.drawable.job_icon_van_7);
        bean.setVip(true);
        data.add(bean);

        // A null parent takes the same path as any parent other than ToolsFragment7, giving five
        // tiles; a ToolsFragment7 parent gets four.
        if (mParentFragment == null || !(mParentFragment instanceof ToolsFragment7)) {
            // 打印机主页不显示超级错题本
            bean = new StudySmallBean();
            bean.setId(10003);
            bean.setTitle("超级错题本");
            bean.setImgId(R.drawable.job_icon_van_3);
            bean.setVip(true);
            data.add(bean);
        }

        bean = new StudySmallBean();
        bean.setId(10004);
        bean.setTitle("智能组卷");
        bean.setImgId(R.drawable.job_icon_van_8);
        bean.setVip(true);
        data.add(bean);
        return data;
    }

    /**
     * Keeps the label index in the fragment arguments, which Android restores when it recreates
     * the fragment; initData reads it back into tabIndex.
     */
    public static ToolsHpFragment newInstance(int labelIndex) {
        ToolsHpFragment mFragment = new ToolsHpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("labelIndex", labelIndex);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_6;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabIndex = bundle.getInt("labelIndex", 0);
        }
        mSmallAdapter.setList(getToolsData());
    }

    @Override
    public void initListener() {
        mSmallAdapter.setOnBluetoothItemClickListener(this);
        mServiceListener = new ServiceListener() {
            @Override
            public void serviceAdded(ServiceEvent event) {
                final String type = event.getType();
                final String name = event.getName();
                // Drops services of another type and names without "HP" before the saved-device
                // check runs.
                if (!mType.equalsIgnoreCase(type) || TextUtils.isEmpty(name) || !name.contains("HP")) {
                    Logger2.info("Service not added：" + name + "，type = " + type);
                    return;
                }
                Logger2.debug("Service added：" + name + "，type = " + type);
                // The saved device is read again on every callback, so a device chosen elsewhere
                // during a running search is still matched.
                DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                if (devInfo != null) {
                    Logger2.info("2——devInfo = " + devInfo.getName().equals(name));
                    if (devInfo.getName().equals(name)) {
                        // A name match here only requests resolution. The device counts as found
                        // once serviceResolved matches it.
                        try {
                            // The 1L argument is the wait given to JmDNS; the result arrives
                            // through serviceResolved. The catch covers mJmdns having been closed
                            // meanwhile by a timeout or a success.
                            mJmdns.requestServiceInfo(type, name, 1L);
                        } catch (Exception e) {
                            Logger2.debug("requestServiceInfo 失败（JmDNS 可能已关闭）: " + e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void serviceRemoved(ServiceEvent event) {
                Logger2.debug("Service removed：" + event.getName());
            }

            @Override
            public void serviceResolved(ServiceEvent event) {
                ServiceInfo info = event.getInfo();
                String name = info.getName();
                String type = event.getType();
                int port = info.getPort();
                // Uses the same filter as serviceAdded and also rejects port 0, which is the port
                // of the service showPrinters registers itself.
                if (!mType.equalsIgnoreCase(type) || TextUtils.isEmpty(name) || !name.contains("HP") || port == 0) {
                    // The logging sits in a try because indexing the first IPv4 address throws
                    // when the service has none; the return below still runs.
                    try {
                        Logger2.info("Service not resolved："
                                + "name = " + name
                                + "，propertyNames = " + info.getPropertyNames()
                                + "，qualifiedName = " + info.getQualifiedName()
                                + "，qualifiedNameMap = " + info.getQualifiedNameMap()
                                + "，inet4Addresses = " + Arrays.toString(info.getInet4Addresses())
                                + "，hostAddress = " + info.getInet4Addresses()[0].getHostAddress()
                                + "，address = " + Arrays.toString(info.getInet4Addresses()[0].getAddress())
                                + "，port = " + port
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Same guarded logging for an accepted service; a logging failure does not stop
                // the match below.
                try {
                    Logger2.debug("Service resolved："
                            + "name = " + name
                            + "，propertyNames = " + info.getPropertyNames()
                            + "，qualifiedName = " + info.getQualifiedName()
                            + "，qualifiedNameMap = " + info.getQualifiedNameMap()
                            + "，inet4Addresses = " + Arrays.toString(info.getInet4Addresses())
                            + "，hostAddress = " + info.getInet4Addresses()[0].getHostAddress()
                            + "，address = " + Arrays.toString(info.getInet4Addresses()[0].getAddress())
                            + "，port = " + port
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                // Only an exact name match with the saved device completes discovery; other
                // printers that pass the filter are logged and ignored.
                if (devInfo != null) {
                    Logger2.info("2——devInfo = " + devInfo.getName().equals(name));
                    if (devInfo.getName().equals(name)) {
                        // The UUID comes from the TXT property "UUID". If that is empty, it is
                        // built from name, type and IPv4 address, and if that throws, from the
                        // qualified name plus "-uuid". Example: a qualified name
                        // "HP-A._ipp._tcp.local." gives "HP-A._ipp._tcp.local.-uuid".
                        String uuid = info.getPropertyString("UUID");
                        if (TextUtils.isEmpty(uuid)) {
                            try {
                                uuid = info.getName() + info.getType() + info.getInet4Address();
                            } catch (Exception e) {
                                e.printStackTrace();
                                uuid = info.getQualifiedName() + "-uuid";
                            }
                        }
                        devInfo.setUuid(uuid);
                        String ty = info.getPropertyString("ty");
                        // The device type is the "ty" TXT property, or the service name when that
                        // property is empty.
                        devInfo.setDevice_type(TextUtils.isEmpty(ty) ? info.getName() : ty);
                        // Saved before the result call because onHpDeviceConnectResult reads the
                        // device back from storage and reports this UUID and type.
                        PreferenceStore.putObject(mActivity, "KEY_HP_DEVICE_INFO", devInfo);
                        // Once this is set, the pending timeout skips its offline report when it
                        // runs later.
                        isDeviceFound = true;
                        onHpDeviceConnectResult(true);
                    }
                }
            }
        };
        // Both this call and onHiddenChanged use the same listener instance, so the later remove
        // also works on this registration.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void initView(View rootView) {
        // Binding must come first, because every view field used below is filled by ButterKnife.
        ButterKnife.bind(this, rootView);
        IEventBus.register(this);
        mRootView = rootView;
        //新年活动
        if (PreferenceStore.getBoolean(getContext(), "ISNEWYEAR", false)) {
            lvNewYear.setBackgroundResource(R.drawable.bg_tools7_newyear);
            lvNewYear2.setBackgroundResource(R.drawable.bg_small_tools_top_newyear);
        }
        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        mRvSmallTools.setLayoutManager(manager);
        mSmallAdapter = new HpToolsAdapter(null);
        mRvSmallTools.setAdapter(mSmallAdapter);

        // The margins below are written straight into the LayoutParams objects the card and image
        // already hold.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mYcCardView.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mImgLearn.getLayoutParams();
        // getDimension converts dp to pixels, and the int casts drop any fraction; for example,
        // 16dp at density 2.0 is 32.0, which becomes 32.
        int viewPadding = (int) getResources().getDimension(R.dimen._16dp);
        float viewRadius = getResources().getDimension(R.dimen._12dp);
        float viewMagin = getResources().getDimension(R.dimen._8dp);
        float viewElevation = getResources().getDimension(R.dimen._2dp);
        // With a ToolsFragment7 parent, the top function bar and edge line show, the card is
        // raised with radius and elevation, and its side margins are cleared.
        if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
            lvNewYear.setVisibility(View.GONE);
            lvNewYear2.setVisibility(View.GONE);
            mLlTopFunction7.setVisibility(View.VISIBLE);
            mImgEdgeLine.setVisibility(View.VISIBLE);

            layoutParams.topMargin = (int) viewMagin;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams2.bottomMargin = 0;

            mLlContent.setBackgroundColor(getResources().getColor(R.color.white_FF));
            mLlContainer.setBackgroundColor(getResources().getColor(R.color.white_FF));
            mYcCardView.setRadius(viewRadius);
            mYcCardView.setCardElevation(viewElevation);
            mYcCardView.setMaxCardElevation(viewElevation);
        } else {
            lvNewYear.setVisibility(View.VISIBLE);
            lvNewYear2.setVisibility(View.VISIBLE);
            mLlTopFunction7.setVisibility(View.GONE);
            mImgEdgeLine.setVisibility(View.GONE);

            // The value -4 is raw pixels rather than a dimension, and it pulls the card 4 px up
            // toward the view above.
            layoutParams.topMargin = -4;
            layoutParams.leftMargin = viewPadding;
            layoutParams.rightMargin = viewPadding;
            // In the flat style, the learn image's bottom margin takes the 12dp radius value, and
            // the card below loses its radius and elevation.
            layoutParams2.bottomMargin = (int) viewRadius;

            mLlContent.setBackgroundColor(getResources().getColor(R.color.common_bg6));
            mLlContainer.setBackgroundResource(R.drawable.bg_ffffff_top_cr12);
            mYcCardView.setRadius(0);
            mYcCardView.setCardElevation(0);
            mYcCardView.setMaxCardElevation(0);
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        // Discovery starts only on first visibility; later visits rely on onResume for labels and
        // on the refresh event for a new search.
        super.onFragmentFirstVisible();
        getDeviceInfo();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.info("ToolsHpFragment onFragmentVisibleChange：" + isVisible);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.info("ToolsHpFragment onHiddenChanged：" + hidden);
        // Removing first keeps the shared listener from being registered twice when the fragment
        // is shown again; while it is hidden, no height events are posted.
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        if (!hidden) {
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info("ToolsHpFragment-onPause" + mLastHeight);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 刷新连接状态
        DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
        if (devInfo != null) {
            Logger2.info("3——devInfo = " + (!TextUtils.isEmpty(devInfo.getName()) && devInfo.getName().contains("HP")));
            if (!TextUtils.isEmpty(devInfo.getName()) && devInfo.getName().contains("HP")) {
                mTvPrintDetail.setText(devInfo.isOnline() ? "(在线)" : "(离线)");
                String nameTwo = devInfo.getNameTwo();
                // The shortened name goes to both name labels, and an empty result hides the
                // second label.
                String ellipsized = PrinterHelper.getInstance().ellipsizeByWidth(nameTwo, 17);
                mTvDeviceName.setText(ellipsized);
                setDeviceName7Status(ellipsized);
            }
        }

        Logger2.info("ToolsHpFragment-onResume" + mLastHeight);
        // Reports the last measured height for this tab, which is 0 if no layout has happened yet.
        AppHelper.checkPageHeight(mActivity, tabIndex, mLastHeight, getClass().getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before initView and getToolsData, which both read the parent.
        mParentFragment = getParentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException when the hosting activity is not a Main6Activity.
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public void onCustomItemClick(Integer itemId) {
        Map<String, Object> eventMap = new HashMap<>();
        Map<String, Object> grademap = AnalyticsTracker.getInstance().getEventParams(getContext(), "moshi");
        // Read once per click; when the machine type is 3, it chooses between the two tracking
        // calls below.
        boolean isA42 = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        switch (Integer.valueOf(itemId)) {
            case 10004: // 自动组卷
                eventMap.put("gongneng", "智能组卷");
                AnalyticsTracker.getInstance().onEvent(mActivity, "hp_dygn", eventMap);
                AnalyticsTracker.getInstance().onEvent(mActivity, "xx_zujuan", grademap);
                if (!TextUtils.isEmpty(getUsrId())) {
                    // 埋点
                    if (AppHelper.getMachineType(mActivity) == 3 && !isA42) {
                        UserManager.getInstance().trackFunction("智能组卷");
                    } else if (AppHelper.getMachineType(mActivity) == 3 && isA42) {
                        UserManager.getInstance().trackFunctionEvent("A4_dayin_M", "智能组卷");
                    } else if (AppHelper.getMachineType(mActivity) == 0) {
                        UserManager.getInstance().trackFunctionEvent("ctj_dayin", "智能组卷");
                    }
                    FlutterBoostRouter.openSmartVolumeAuto(mActivity);
                    PreferenceStore.putBoolean(mActivity, SPKey.NEW_VOLUME.getKey(), false);
                    // 错题机组卷-开始
                    AnalyticsTracker.getInstance().onEventValue(
                            mActivity,
                            "ctj_zj_entrance",
                            "错题机_组卷练习入口" + UserManager.getInstance().getTrackSuffix()
                    );

                } else {
                    loginPopup();
                }
                break;
            case 10000: // 打印模板
                eventMap.put("gongneng", "打印模板");
                AnalyticsTracker.getInstance().onEvent(mActivity, "hp_xxgj", eventMap);
                if (!TextUtils.isEmpty(getUsrId())) {
                    // 埋点
                    UserManager.getInstance().trackFunction("模板打印");
                    FlutterBoostRouter.openMouldPage(mActivity);
                } else {
                    loginPopup();
                }
                break;
            case 10001: // 错题解析
                eventMap.put("gongneng", "错题解析");
                AnalyticsTracker.getInstance().onEvent(mActivity, "hp_dygn", eventMap);
                if (!TextUtils.isEmpty(getUsrId())) {


                    // Camera permission is requested with code 1. The capture screen opens and
                    // tracking runs only when the callback gets true, so a denial changes nothing.
                    PermissionRequester.getInstance().request(
                            mActivity,
                            1,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean result) {
                                    if (result) {
                                        Intent intent = new Intent(mActivity, QuestionCamActivity.class);
                                        intent.putExtra("editModel", 69);
                                        startActivity(intent);
                                        UserManager.getInstance().trackFunction("错题打印(工具)");
                                    }
                                }
                            },
                            PermissionConstants.CAMERA
                    );
                } else {
                    loginPopup();
                }
                break;
            case 10002: // 试卷还原
                eventMap.put("gongneng", "试卷还原");
                AnalyticsTracker.getInstance().onEvent(mActivity, "hp_dygn", eventMap);
                if (!TextUtils.isEmpty(getUsrId())) {
                    // Same camera gate as 10001; the guide screen opens only when permission is
                    // granted.
                    PermissionRequester.getInstance().request(
                            mActivity,
                            1,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean result) {
                                    if (result) {
                                        UserManager.getInstance().trackFunction("试卷还原");
                                        A4P81PaperPrintGuideActivity.launch(mActivity, "试卷还原", true, "a4_printe_paper");
                                    }
                                }
                            },
                            PermissionConstants.CAMERA
                    );
                } else {
                    loginPopup();
                }
                break;
            case 10003: // 超级错题本
                eventMap.put("gongneng", "超级错题本");
                AnalyticsTracker.getInstance().onEvent(mActivity, "hp_dygn", eventMap);
                if (!TextUtils.isEmpty(getUsrId())) {
                    // Uses the same machine-type tracking as 10004 before opening
                    // NewQuestionActivity.
                    if (AppHelper.getMachineType(mActivity) == 3 && !isA42) {
                        UserManager.getInstance().trackFunction("超级错题本");
                    } else if (AppHelper.getMachineType(mActivity) == 3 && isA42) {
                        UserManager.getInstance().trackFunctionEvent("A4_dayin_M", "超级错题本");
                    } else if (AppHelper.getMachineType(mActivity) == 0) {
                        UserManager.getInstance().trackFunctionEvent("ctj_dayin", "超级错题本");
                    }
                    jump(NewQuestionActivity.class, false);
                } else {
                    loginPopup();
                }
                break;
        }
    }

    /**
     * 开始在局域网内搜索打印机
     */
    private void showPrinters() {
        // Returns at once while a search is running, so repeated calls from getDeviceInfo or the
        // refresh event never create a second JmDNS instance.
        if (isDiscoverServer) {
            return;
        }
        isDiscoverServer = true;
        isDeviceFound = false;
        // The type must be set before the listener is attached below, because its callbacks
        // compare against it.
        mType = "_ipp._tcp.local.";
        // JmDNS setup does network work, which Android forbids on the main thread, so it runs on a
        // new thread. Failures are only printed and can leave mJmdns or lock null for the teardown
        // paths.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WifiManager wifiManager = (WifiManager) mActivity.getSystemService(Context.WIFI_SERVICE);
                    int wifiAddress = wifiManager.getConnectionInfo().getIpAddress();
                    InetAddress deviceIpAddress = InetAddress.getByName(Formatter.formatIpAddress(wifiAddress));

                    // 获取多播锁
                    lock = wifiManager.createMulticastLock(getClass().getSimpleName());
                    // With reference counting on, each acquire needs a matching release; each
                    // teardown path releases once.
                    lock.setReferenceCounted(true);
                    lock.acquire();
                    // Creating JmDNS on the Wi-Fi address binds discovery to that interface.
                    mJmdns = JmDNS.create(deviceIpAddress, "HP");
                    Logger2.debug("deviceIpAddress = " + deviceIpAddress);
                    //注册一个service服务
                    mJmdns.addServiceListener(mType, mServiceListener);
                    // Registers a service of the same type named "HP" on port 0; serviceResolved
                    // filters it out because of the port.
                    ServiceInfo serviceInfo = ServiceInfo.create(mType, "HP", 0, "");
                    mJmdns.registerService(serviceInfo);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /***
     * 从SP中获取设备信息
     */
    private void getDeviceInfo() {
        DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
        Logger2.info("1——devInfo = " + devInfo);
        if (devInfo != null) {
            Logger2.info("2——devInfo = " + (!TextUtils.isEmpty(devInfo.getName()) && devInfo.getName().contains("HP")));
            // Only a saved device whose name is non-empty and contains "HP" starts a search;
            // otherwise the screen and storage stay as they are.
            if (!TextUtils.isEmpty(devInfo.getName()) && devInfo.getName().contains("HP")) {
                mTvPrintDetail.setText("(连接中)");
                // 改为离线
                devInfo.setOnline(false);
                devInfo.setCurrentConnectStatus(false);
                PreferenceStore.saveObject(mActivity, "KEY_HP_DEVICE_INFO", devInfo);
                PreferenceStore.putInt(mActivity, "KEY_LAST_CONNECTED_DEVICE_INFO", 8);

                try {
                    // When a search is already running, showPrinters returns early, but the
                    // timeout below is still replaced, so the 10 s window restarts from this call.
                    showPrinters();
                    try {
                        // Discovery window of 10 * 1000 = 10000 ms, run on the main thread through
                        // the view's handler. It always tears down JmDNS and the lock. It reports
                        // offline only if serviceResolved did not match the
                        // saved device name. mJmdns or lock may still be null here if the
                        // background thread failed, and the catches absorb that.
                        mLlDeviceName.removeCallbacks(mDiscoveryTimeout);
                        mLlDeviceName.postDelayed(mDiscoveryTimeout = new Runnable() {
                            @Override
                            public void run() {
                                isDiscoverServer = false;
                                try {
                                    mJmdns.unregisterAllServices();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    mJmdns.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    lock.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    if (!isDeviceFound) {
                                        onHpDeviceConnectResult(false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 10 * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /***
     * 处理是否连接上设备和上传设备信息
     */
    private void onHpDeviceConnectResult(final boolean isConnect) {
        // On success the search stops at once. The timeout that still runs later repeats the
        // teardown, and its try blocks absorb the second close and release. On failure the caller,
        // always a timeout, has already torn everything down.
        if (isConnect) {
            isDiscoverServer = false;
            try {
                try {
                    mJmdns.unregisterAllServices();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mJmdns.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    lock.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Callers include JmDNS threads, so storage and view updates are moved to the UI
            // thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The device is read back here so the UUID and type that serviceResolved saved
                    // are the ones reported.
                    DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    if (devInfo != null) {
                        if (isConnect) {
                            HpApi hpApi = new HpApi(mActivity);
                            hpApi.reportDevice(devInfo.getUuid(), devInfo.getDevice_type());
                        }

                        Logger2.info("3——devInfo = " + (!TextUtils.isEmpty(devInfo.getName()) && devInfo.getName().contains("HP")));
                        // The online flags and labels follow isConnect only for a device whose
                        // name contains "HP". The callback event below is posted for any saved
                        // device, whatever its name.
                        if (!TextUtils.isEmpty(devInfo.getName()) && devInfo.getName().contains("HP")) {
                            devInfo.setOnline(isConnect);
                            devInfo.setCurrentConnectStatus(isConnect);
                            PreferenceStore.saveObject(mActivity, "KEY_HP_DEVICE_INFO", devInfo);
                            PreferenceStore.putInt(mActivity, "KEY_LAST_CONNECTED_DEVICE_INFO", 8);
                            mTvPrintDetail.setText(devInfo.isOnline() ? "(在线)" : "(离线)");
                            String nameTwo = devInfo.getNameTwo();
                            String ellipsized = PrinterHelper.getInstance().ellipsizeByWidth(nameTwo, 17);
                            mTvDeviceName.setText(ellipsized);
                            setDeviceName7Status(ellipsized);
                        }
                        EventBus.getDefault().post(new EventBusEntity("EVENT_GET_HP_DEVICE_INFO_CALLBACK"));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDeviceName7Status(String deviceName) {
        // The second name label shows only when the name is non-empty, so passing an empty name,
        // as EVENT_DEVICE_DISCONNECT_HP does, hides it.
        mTvDeviceName7.setText(deviceName);
        mTvDeviceName7.setVisibility(!TextUtils.isEmpty(deviceName) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each teardown step has its own catch, so a null mJmdns (no search ever started) or an
        // already released lock cannot skip the event unregistration at the end.
        try {
            mJmdns.unregisterAllServices();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mJmdns.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            lock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_FUNCTION_GAMEPLAY_STATUS_7":
                try {
                    Object data = event.getData();
                    // Data that is not a Boolean leaves the card's visibility unchanged.
                    if (data instanceof Boolean) {
                        boolean isEnable = (boolean) data;
                        mYcCardView.setVisibility(isEnable ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_ACTION_UPDATE_GRADE":
                try {
                    // Rebuilding the tiles also rechecks the parent, which decides whether tile
                    // 10003 is shown.
                    mSmallAdapter.setList(getToolsData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_ACTION_CONNECT_HP_SUCCESS":
                // Treats a connect made elsewhere as a success: it ends any running search,
                // reports the saved device and updates the labels.
                onHpDeviceConnectResult(true);
                break;
            case "EVENT_TOOLS_REFRESH_HP":
                try {
                    // Cleared here too because showPrinters returns early when a search is already
                    // running. Unlike getDeviceInfo, this path does not mark the device offline
                    // first.
                    isDeviceFound = false;
                    showPrinters();
                    try {
                        mLlDeviceName.removeCallbacks(mDiscoveryTimeout);
                        mLlDeviceName.postDelayed(mDiscoveryTimeout = new Runnable() {
                            @Override
                            public void run() {
                                isDiscoverServer = false;
                                try {
                                    mJmdns.unregisterAllServices();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    mJmdns.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    lock.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    if (!isDeviceFound) {
                                        onHpDeviceConnectResult(false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 10 * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The parent's refresh indicator and the loading view end after a fixed 3 s,
                    // whatever the search finds.
                    mRvSmallTools.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mParentFragment instanceof ToolsFragment7) {
                                ToolsFragment7 toolFragment = (ToolsFragment7) mParentFragment;
                                toolFragment.finishRefreshLayout(toolFragment.getRefreshLayout());
                            } else if (mParentFragment instanceof ToolsDeviceFragment) {
                                ToolsDeviceFragment toolsDeviceFragment = (ToolsDeviceFragment) mParentFragment;
                                toolsDeviceFragment.finishRefreshLayout(toolsDeviceFragment.getRefreshLayout());
                            }
                            disLoading();
                        }
                    }, 3 * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_DEVICE_DISCONNECT_HP":
                // Clears the status text, shows the not-connected label and hides the second name
                // label.
                mTvPrintDetail.setText("");
                mTvDeviceName.setText("未连接");
                setDeviceName7Status("");
                break;
            case "EVENT_GET_HP_DEVICE_INFO":
                // Only a logged-in user triggers the search.
                if (!TextUtils.isEmpty(getUsrId())) {
                    getDeviceInfo();
                }
                break;
            case "EVENT_APP_ONPAUSE":
                // Saves the height under "height_" plus tabIndex; for example, tabIndex 2 with
                // height 1800 stores 1800 under "height_2".
                if (mLastHeight > 0) {
                    PreferenceStore.putInt(getContext(), "height_" + tabIndex, mLastHeight);
                    Logger2.info("ToolsHpFragment-save--height_" + tabIndex + ":" + mLastHeight);
                }
                break;
        }
    }

    @OnClick({R.id.tv_device_name, R.id.tv_device_name7, R.id.ll_document, R.id.ll_photo, R.id.ll_scanner_copy, R.id.img_learn})
    public void onViewClick(View view) {
        // ClickUtils.isFastClick drops rapid repeat taps; every target except the two device name
        // labels then requires login.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_device_name:
            case R.id.tv_device_name7:
                // 连接设备
                DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                if (devInfo != null) {
                    // A saved device whose name contains "HP" and that is both online and
                    // currently connected opens the info popup, which back and outside taps cannot
                    // close. Any other saved device puts the device list behind location
                    // permission with code 5.
                    if (!TextUtils.isEmpty(devInfo.getName()) && devInfo.getName().contains("HP") && devInfo.isOnline() && devInfo.isCurrentConnectStatus()) {
                        CustomHPDeviceInfoPopup popup = new CustomHPDeviceInfoPopup(mActivity);
                        new Popups.PopupBuilder(mActivity)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(popup)
                                .show();
                    } else {
                        PermissionRequester.getInstance().request(
                                mActivity,
                                5,
                                new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean result) {
                                        if (result) {
                                            DeviceAll6Activity.launch(mActivity);
                                        }
                                    }
                                },
                                PermissionConstants.LOCATION);
                    }
                } else {
                    // With no saved device, the same device list is opened only after Bluetooth
                    // permission is granted, with code 0.
                    PermissionRequester.getInstance().request(
                            mActivity,
                            0,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean result) {
                                    if (result) {
                                        DeviceAll6Activity.launch(mActivity);
                                    }
                                }
                            },
                            PermissionConstants.BLUETOOTH);
                }
                break;
            case R.id.ll_document: // 文档打印
                if (!TextUtils.isEmpty(getUsrId())) {
                    Map<String, Object> eventMap = new HashMap<>();
                    eventMap.put("gongneng", "文档打印");
                    AnalyticsTracker.getInstance().onEvent(mActivity, "hp_dygn", eventMap);
                    HpDocumentHomeActivity.launch(mActivity);
                } else {
                    loginPopup();
                }
                break;
            case R.id.ll_photo: // 照片打印
                if (!TextUtils.isEmpty(getUsrId())) {
                    Map<String, Object> eventMap = new HashMap<>();
                    eventMap.put("gongneng", "照片打印");
                    AnalyticsTracker.getInstance().onEvent(mActivity, "hp_dygn", eventMap);
                    PhotoPrintActivity.launch(mActivity, 1);
                } else {
                    loginPopup();
                }
                break;
            case R.id.ll_scanner_copy: // 扫描&复印
                if (!TextUtils.isEmpty(getUsrId())) {
                    // The scanner and learn entries check login only and send no analytics event.
                    ScanningCopyingActivity.launch(mActivity);
                } else {
                    loginPopup();
                }
                break;
            case R.id.img_learn:
                if (!TextUtils.isEmpty(getUsrId())) {
                    LearningActivity.launch(mActivity);
                } else {
                    loginPopup();
                }
                break;
        }
    }
}
