/*
 * Builds the home screen's bottom tab bar: it inflates a fixed tab layout, tracks which tab is
 * selected, and reports tab choices to one registered listener. Construction runs initView, which
 * binds the child views and calls refreshTabStyle to apply the holiday-theme or per-machine
 * styling. refreshTabStyle always ends in updateStoreTab, which draws the store tab from the
 * shared fields storeTitle, defaultIconUrl and selectedIconUrl. getNavIcon fills those fields
 * asynchronously and then redraws. Separately, autoConnectDevice tries to restore a saved printing
 * device after a delay and records the result in deviceStatus and deviceConnected, while
 * setTabFirstExpand swaps the tool tab with a toggle button through short animations.
 */
package com.talralio.apartmentsabc.views.tab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.HomeTabTextBean;
import com.talralio.common.bean.NavIconEntity;
import com.talralio.common.bean.box.GetDeviceListEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.OnGetNavIconListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DeviceStore;
import unnamed.UserManager;
import unnamed.ThreadUtils;
import unnamed.DateUtil2;
import unnamed.Logger2;
import unnamed.ViewUtils;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * Clicks on the six tab views all land in onClick. They are routed through setTabClick, which sets
 * the selected states, refreshes the store tab and notifies onHomeTabClickListener.
 */
public class HomeTabView6 extends LinearLayout implements View.OnClickListener {

    /**
     * The array order fixes the tab indices used everywhere: 0 tool, 1 learn, 2 course, 3 store
     * layout, 4 mine, 5 study. An index with no slot, such as 6, leaves every tab unselected.
     */
    public View[] tabViews;
    public Context context;
    public TextView toolTab;
    public TextView learnTab;
    public TextView courseTab;
    public TextView mineTab;
    public TextView studyTab;
    public TextView storeTitleView;
    public OnHomeTabaClickListener onHomeTabClickListener;

    public  FrameLayout toolBackgroundFrame;
    public  FrameLayout studyBackgroundFrame;
    public  FrameLayout learnBackgroundFrame;
    public  FrameLayout courseBackgroundFrame;

    /**
     * deviceConnected is kept equal to deviceStatus != 1 by setDevStatus. Status 2 is set when a
     * saved device list is non-empty, and status 3 is set when the print manager reports ready.
     */
    public boolean deviceConnected;
    public int deviceStatus = 1;

    public LinearLayout mineTabLayout;
    public LinearLayout courseTabLayout;
    public LinearLayout learnTabLayout;

    public ImageView tabIconView ,unReadDotView ,toolIconView,newYearDecorLeftView,newYearDecorRightView,scheduleMessageView,expandToggleView;

    public LinearLayout storeTabLayout;

    /**
     * These URLs are used only when storeTitle holds a remote title or is empty. getNavIcon resets
     * them to empty strings whenever it falls back to the default store label.
     */
    public String defaultIconUrl, selectedIconUrl, startTime, endTime;
    /**
     * "1" is a sentinel: updateStoreTab then shows the fixed store label with a local top icon
     * instead of remote content.
     */
    public String storeTitle = "1";

    /**
     * All inflation and binding happens in initView, so both constructors end in the same state.
     */
    public HomeTabView6(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Logger2.debug("=================3======================");
        initView(context);
    }

    public HomeTabView6(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.debug("=================4======================");
        initView(context);

    }

    /**
     * The tab width is taken as a fifth of the first entry of ScreenUtils.getScreenSize. For
     * example, on a 1080-px screen allWidth is 216, so if _70dp resolved to 210 px the icon-only
     * branch would size the icon 210×210. This reads storeTabLayout's selected state to pick the
     * URL, so callers must set selection first, as setTabClick does.
     */
    public final void updateStoreTab() {
        final boolean isNewYear = PreferenceStore.getBoolean(getContext(), "ISNEWYEAR", false);
        final float MAX_SIZE = getResources().getDimension(R.dimen._70dp);
        int screenWidth = ScreenUtils.getScreenSize(getContext(), true)[0];
        float allWidth = (float) screenWidth / 5;

        // An empty title means the remote entry supplies only images, so the label is hidden and
        // the icon view alone represents the tab.
        if (TextUtils.isEmpty(storeTitle)) {
            LinearLayout.LayoutParams lpView_1 = (LinearLayout.LayoutParams) tabIconView.getLayoutParams();
            storeTitleView.setVisibility(GONE);
            tabIconView.setVisibility(VISIBLE);
            storeTitleView.setText("");

            float finalSize = Math.min(MAX_SIZE, allWidth * 1f);
            lpView_1.width = (int) finalSize;
            lpView_1.height = (int) finalSize;
            // The selected URL is loaded only while the store layout is selected; the local
            // drawable serves as the placeholder and is themed by the holiday flag.
            ImageUtil.loadWithPlaceholder(getContext(),
                    storeTabLayout.isSelected() ? selectedIconUrl : defaultIconUrl,
                    tabIconView,
                    isNewYear ? R.mipmap.ic_new_year_store : R.drawable.selector_tab_store);
            tabIconView.setLayoutParams(lpView_1);

        } else {

            float tMarginTop = 0;
            float textMarginTop = getResources().getDimension(R.dimen._32dp);

            float unitMarginTop = getResources().getDimension(R.dimen._2dp);
            float unitTopTMarginTop = getResources().getDimension(R.dimen._5dp);

            storeTitleView.setVisibility(VISIBLE);
            tabIconView.setVisibility(GONE);
            // The default label carries its icon as a top compound drawable, so the top margin is
            // zeroed. In holiday mode the icon is offset by the _5dp dimension.
            if ("1".equals(storeTitle)) {
                storeTitleView.setText("商城");
                setStoreTabTopMargin(0);
                ViewUtils.setTopIcon(getContext(), (int) (isNewYear ? unitTopTMarginTop : tMarginTop),
                        isNewYear ? R.mipmap.ic_new_year_store : R.drawable.selector_tab_store, storeTitleView);
            } else {
                storeTitleView.setText(storeTitle);
                // The compound drawable is cleared so that the remote image in tabIconView is not
                // drawn twice with a local icon above the custom title.
                storeTitleView.setCompoundDrawables(null, null, null, null);
                tabIconView.setVisibility(VISIBLE);
                LinearLayout.LayoutParams lpView_1 = (LinearLayout.LayoutParams) tabIconView.getLayoutParams();

                // With a title the icon shares the tab with text, so it is capped at _30dp, or at
                // the tab width when that is smaller.
                float maxIconSize = getResources().getDimension(R.dimen._30dp);
                float finalSize = Math.min(maxIconSize, allWidth);
                lpView_1.width = (int) finalSize;
                lpView_1.height = (int) finalSize;

                ImageUtil.loadWithPlaceholder(getContext(),
                        storeTabLayout.isSelected() ? selectedIconUrl : defaultIconUrl,
                        tabIconView,
                        isNewYear ? R.mipmap.ic_new_year_store : R.drawable.selector_tab_store);

                // This pushes the custom title below the remote icon shown above it.
                setStoreTabTopMargin((int) getResources().getDimension(R.dimen._6dp));
            }
        }
    }

    //设置商城块Titile 上方的Margin
    private void setStoreTabTopMargin(int margin) {
        // The cast assumes a LinearLayout parent. The fallback params apply only before the view
        // has been laid out with params of its own.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) storeTitleView.getLayoutParams();
        if (params == null) {
            // Used only when the view has no params yet.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        params.topMargin = margin;
        storeTitleView.setLayoutParams(params);
    }

    /**
     * The callback records the entry's time window and keeps the title and URLs only while
     * DateUtil2 reports the current time inside that window. Failure, a null entity, an
     * out-of-window entry and any exception all reset the fields to the "1" label with empty URLs,
     * so the tab never keeps stale remote content.
     */
    public void getNavIcon() {
        UserManager.getInstance().getNavIconIndex(new OnGetNavIconListener() {
            @Override
            public void onGetNavIconCallback(boolean isSuccess, NavIconEntity navIconEntity, String description) {
                try {
                    if (isSuccess && navIconEntity != null) {
                        startTime = navIconEntity.getStart_time();
                        endTime = navIconEntity.getEnd_time();
                        // Outside the window the remote entry is ignored entirely, even though it
                        // arrived successfully.
                        if (DateUtil2.isInTimeRange(startTime, endTime)) {
                            storeTitle = navIconEntity.getTitle();
                            defaultIconUrl = navIconEntity.getImage_default();
                            selectedIconUrl = navIconEntity.getImage_selected();
                        }else {
                            storeTitle = "1";
                            defaultIconUrl = "";
                            selectedIconUrl = "";
                        }
                    } else {
                        storeTitle = "1";
                        defaultIconUrl = "";
                        selectedIconUrl = "";
                    }
                } catch (Exception e) {
                    storeTitle = "1";
                    defaultIconUrl = "";
                    selectedIconUrl = "";
                    e.printStackTrace();
                }finally {
                    try {
                        // This runs in finally so the tab is redrawn on every outcome. Its own try
                        // keeps a rendering exception from escaping the network callback.
                        HomeTabView6.this.refreshTabStyle();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * This selects a tab without notifying the listener. It does nothing at all while the login
     * token is empty.
     */
    public void setFirstTabView(int index) {
        if (!UserManager.getInstance().getLoginToken().isEmpty()) {
            for (int i = 0; i < tabViews.length; i++) {
                tabViews[i].setSelected(index == i);
                // At i == 3 the store layout has just received its selected state, so
                // updateStoreTab picks the matching icon URL.
                if (i == 3) {
                    updateStoreTab();
                }
            }
        }
    }

    /**
     * Every view must be found before refreshTabStyle runs, because that method and updateStoreTab
     * touch the tool, store, frame and decoration views. tabViews is built after styling, and
     * listeners are attached only to its six entries.
     */
    public final void initView(Context context) {
        this.context = context;
        Logger2.debug("=================2======================");
        LayoutInflater.from(context).inflate(R.layout.layout_tab_view, this);

        scheduleMessageView = findViewById(R.id.tab_schedule_message);
        unReadDotView = findViewById(R.id.img_unread);
        mineTabLayout = findViewById(R.id.ll_mine);
        studyTab = findViewById(R.id.tv_study);

        // A cached tab-text object may override the study tab's label. Null objects and empty text
        // keep the label from the layout.
        HomeTabTextBean tabText = PreferenceStore.getObjectAs(this.getContext(), "HOME_TAB_TEXT", HomeTabTextBean.class);
        if (tabText != null && tabText.getAiConfig() != null && !TextUtils.isEmpty(tabText.getAiConfig().getStudy())) {
            studyTab.setText(tabText.getAiConfig().getStudy());
        }

        learnTab = findViewById(R.id.tv_learn);
        tabIconView = findViewById(R.id.img_tab_icon);
        toolTab = findViewById(R.id.tv_tool);
        courseTab = findViewById(R.id.tv_course);
        toolIconView = findViewById(R.id.img_tool);

        storeTabLayout = findViewById(R.id.ll_store);
        storeTitleView = findViewById(R.id.tv_store);
        toolBackgroundFrame = findViewById(R.id.fl_tool_background);
        learnTabLayout = findViewById(R.id.ll_learn);
        courseTabLayout = findViewById(R.id.ll_course);
        courseBackgroundFrame = findViewById(R.id.fl_course_background);
        learnBackgroundFrame = findViewById(R.id.fl_learn_background);
        studyBackgroundFrame = findViewById(R.id.fl_study_background);
        newYearDecorLeftView = findViewById(R.id.img_new_year_decor_left);
        newYearDecorRightView = findViewById(R.id.img_new_year_decor_right);

        expandToggleView = findViewById(R.id.img_tab_toggle);
        mineTab = findViewById(R.id.tv_mine);
        // This first pass uses the default "1" store title; getNavIcon later repeats it with
        // remote data.
        refreshTabStyle();
        int machineType = AppHelper.getMachineType(getContext());

        // Changing this order changes the meaning of every index passed to setTabClick and
        // setTabView.
        tabViews = new View[]{toolTab, learnTab, courseTab, storeTabLayout, mineTab, studyTab};
        for (View v : tabViews) {
            v.setOnClickListener(this);
        }
        autoConnectDevice(true);
        // The listener removes itself on its first call, so the initial selection happens once,
        // after the first layout. Because of that deferral, a listener registered after
        // construction but before layout receives the initial index.
        toolTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int index = 0;
                // The study-mode flag is keyed by the app version name, so after a version change
                // the flag reads as false and the tool tab (index 0) opens.
                if (PreferenceStore.getBoolean(HomeTabView6.this.getContext(), SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(HomeTabView6.this.getContext())), false)) {
                    index = 1;
                }
                setTabClick(index);
            }
        });

        getNavIcon();
        // Tapping the toggle always selects the tool tab, index 0.
        expandToggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                setTabClick(0);
            }
        });

    }

    /**
     * Nothing happens until the guide flag is stored. The status computed from the saved device
     * list is pushed through setDevStatus immediately. The delayed runnable may later write
     * deviceStatus = 3 directly, without calling setDevStatus.
     */
    public void autoConnectDevice( final  boolean isFirstTime){
        boolean isGuideShow = PreferenceStore.getBoolean(getContext(), SPKey.NEW_GUIDE_7.getKey("6.17.0"), false);
        if (!isGuideShow) {
            return;
        }
        try {
            int machineType = AppHelper.getMachineType(getContext());
            DevInfo devWifiInfo = PreferenceStore.getObjectAs(HomeTabView6.this.context, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            List<DevInfo> deviceList = DeviceStore.getDevList(HomeTabView6.this.context);
            // For example, a saved list with one device gives status 2 and deviceConnected true; a
            // null or empty list gives status 1.
            deviceStatus = (deviceList != null && deviceList.size() != 0) ? 2 : 1;
            deviceConnected = deviceStatus != 1;
            // For these machine types no reconnection is scheduled. Status is forced to 1, and
            // setDevStatus below then sets deviceConnected to false even if the list held devices.
            if (machineType== 2 || machineType==4|| machineType== 6 || machineType == 8  ) {
                deviceStatus =1;
            }  else {
                // Try to restore the last used device after a short delay
                ThreadUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Sources are tried in a fixed priority: a ready printer first, then
                            // saved wifi device info, then the first saved device. Only the first
                            // source that applies is used.
                            if (PrintManager2.getInstance().isPrinterReady()) {

                                deviceStatus = 3;
                                PrintManager2.getInstance().getDevInfo();

                            } else if (devWifiInfo != null) {
                                // The saved copy is marked as not manually disconnected and
                                // offline before its status is queried.
                                devWifiInfo.setManualDisconnect(false);
                                devWifiInfo.setOnline(false);
                                // The wifi status query runs only for a logged-in user; otherwise
                                // the saved info is left untouched.
                                if (!UserManager.getInstance().getLoginToken().isEmpty()) {
                                    A4WifiClient a4WifiClient = new A4WifiClient(getContext());
                                    a4WifiClient.getWifiDeviceStatus(devWifiInfo.getSn(), devWifiInfo, new IA4WifiApi() {
                                        @Override
                                        public void onGetWifiDeviceStatusCallback(String errorMsg, DevInfo wifiDevice, DevInfo historyWifiDevInfo) {
                                            // A null result changes nothing, so the saved info
                                            // survives a failed query.
                                            if (wifiDevice != null) {
                                                // The device is kept only when both bind flags equal
                                                // 1. Its secondary name is carried over from the
                                                // stored record with the same address, provided both
                                                // stored names are non-empty.
                                                if (wifiDevice.getBind_status() == 1 && wifiDevice.getUser_bind() == 1) {
                                                    DevInfo oldDevice = DeviceStore.getDevice(getContext(), wifiDevice.getAddress());
                                                    if (oldDevice != null && !oldDevice.getNameTwo().isEmpty() && !oldDevice.getName().isEmpty()) {
                                                        wifiDevice.setNameTwo(oldDevice.getNameTwo());
                                                    }

                                                    PreferenceStore.saveObject(HomeTabView6.this.context, "KEY_A4_WIFI_DEVICE_INFO", wifiDevice);
                                                    DeviceStore.updateDevice(getContext(), wifiDevice);
                                                    // The wrong-machine hint flag is cleared before its
                                                    // event is posted, so the event fires at most once
                                                    // per stored flag.
                                                    if (PreferenceStore.getBoolean(HomeTabView6.this.context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                                        PreferenceStore.putBoolean(HomeTabView6.this.context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                                        IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                                                    }


                                                    IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true, false, ""));

                                                } else {

                                                    // Any other bind state drops the saved wifi info and
                                                    // broadcasts a disconnect event.
                                                    PreferenceStore.remove(getContext(), "KEY_A4_WIFI_DEVICE_INFO");
                                                    EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT"));
                                                }
                                            }
                                        }
                                    });
                                }

                            } else if (deviceList != null && deviceList.size() > 0) {
                                // Only the first saved device is considered, and only when it is
                                // non-null.
                                DevInfo usbDevice = deviceList.get(0);
                                if (usbDevice != null) {
                                    // Each flag can be true only for its own machine type with a
                                    // matching device name. PC20 also requires isFirstTime to be
                                    // false, and initView passes true, so at startup type 15 never
                                    // connects here.
                                    boolean isNeedConnectL1 = machineType == 1 && PrintManager2.getInstance().isL1Name2(usbDevice.getName());
                                    boolean isNeedConnectPc = machineType == 0 && PrintManager2.getInstance().isGenericName(usbDevice.getName());
                                    boolean isNeedConnectA4 =  machineType == 3 && PrintManager2.getInstance().isKnownModel(usbDevice.getName());

                                    boolean  isP23456 =  machineType==16 && PrintManager2.getInstance().isP23456Name(usbDevice.getName());
                                    boolean  isPC20 =  machineType==15 && PrintManager2.getInstance().isPc20Name(usbDevice.getName()) && !isFirstTime;
                                    if (  isNeedConnectL1 || isNeedConnectPc || isNeedConnectA4 || isP23456 ||isPC20) {
                                        // The analytics event id is chosen as follows: type 1 gets
                                        // the first id, type 3 the second, and every other type
                                        // (0, 15 and 16) shares the third.
                                        AnalyticsTracker.getInstance().trackEvent(getContext(),(machineType==1?"ttj_click_device-auto-connection-failed":  machineType==3 ? "A4_click_history-device-connection-failed" :"ctj_click_device-auto-connection-failed" ), ( machineType==1 ? "贴贴机-设备自动连接" : (machineType==3 ? "A4-设备自动连接" : "错题机-设备自动连接"))  );
                                        Logger2.debug("=================1======================");
                                        // The connection is skipped while one is already in
                                        // progress or while a wifi device is reported online,
                                        // which avoids a second competing connection.
                                        if (!PrintManager2.getInstance().isConnecting() && !PrinterHelper.getInstance().isWifiDeviceOnline(getContext())) {
                                            PrintManager2.getInstance().connect(usbDevice, true);
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 2000 );
            }
            setDevStatus(deviceStatus);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both themes end with updateStoreTab, so the store tab always reflects the current theme flag
     * and remote title.
     */
    public void refreshTabStyle() {

        int machineType = AppHelper.getMachineType(getContext());

        float unitMarginTop = getResources().getDimension(R.dimen._2dp);
        float unitTopTMarginTop = getResources().getDimension(R.dimen._5dp);
        // The holiday flag is read from preferences on every call, so a redraw is enough to switch
        // themes.
        boolean isNewYear = PreferenceStore.getBoolean(getContext(), "ISNEWYEAR", false);

        expandToggleView.setImageResource(isNewYear ? R.drawable.ic_tool_tab_btn_light : R.drawable.ic_tool_tab_btn);
        if (isNewYear) {
            toolTab.setTextColor(getContext().getResources().getColor(R.color.new_year_tab_text));
            learnTab.setTextColor(getContext().getResources().getColor(R.color.new_year_tab_text));
            courseTab.setTextColor(getContext().getResources().getColor(R.color.new_year_tab_text));
            storeTitleView.setTextColor(getContext().getResources().getColor(R.color.new_year_tab_text));
            mineTab.setTextColor(getContext().getResources().getColor(R.color.new_year_tab_text));
            ViewUtils.setTopIcon(getContext(), (int) unitTopTMarginTop, R.mipmap.nty_ic_tab_tool, toolTab);
            ViewUtils.setTopIcon(getContext(), (int) unitTopTMarginTop, R.mipmap.nty_ic_tab_learn, learnTab);
            ViewUtils.setTopIcon(getContext(), (int) unitTopTMarginTop, R.mipmap.nty_ic_tab_course, courseTab);
            tabIconView.setImageResource(R.mipmap.ic_new_year_store);
            ViewUtils.setTopIcon(getContext(), (int) unitTopTMarginTop, R.mipmap.nty_ic_tab_mine, mineTab);

            // Here setSelected toggles drawable states on frames outside tabViews to switch their
            // themed backgrounds; it does not select a tab.
            toolBackgroundFrame.setSelected(true);
            courseBackgroundFrame.setSelected(true);
            learnBackgroundFrame.setSelected(true);
            courseTabLayout.setSelected(true);
            toolIconView.setSelected(true);
            newYearDecorLeftView.setVisibility(VISIBLE);
            newYearDecorRightView.setVisibility(VISIBLE);
        } else {
            int toolImgResId ;
            // The common model uses one tool icon for every machine type
            boolean onlyClientPng = PreferenceStore.getBoolean( this.getContext(), "ILEADTEK_COMMON_MODEL", true);
            if (onlyClientPng) {
                toolImgResId = R.drawable.ic_tab_tool;
            }  else {

                if (machineType == 1) {
                    toolImgResId = R.drawable.ic_tab_tool_2;
                } else if (machineType == 3) {
                    toolImgResId = R.drawable.ic_tab_tool_a4;
                } else if (machineType == 2) {
                    toolImgResId = R.drawable.ic_tab_tool_l5;
                } else if (machineType == 5) {
                    toolImgResId = R.drawable.ic_pen_home_tab_tool;
                } else if (machineType == 4) {
                    toolImgResId = R.drawable.ic_tab_tool_c1;
                } else if (machineType == 6) {
                    toolImgResId = R.drawable.ic_tab_tool_l3;
                } else if (machineType == 7) {
                    toolImgResId = R.drawable.ic_tab_tool_mc;
                } else if (machineType == 8) {
                    toolImgResId =R.drawable.ic_tab_tool_xy;
                }  else if (machineType == 15) {
                    toolImgResId =R.drawable.ic_import_pic;
                } else if (machineType == 17) {
                    toolImgResId =R.drawable.ic_tab_tool_p1;
                }  else {
                    // Machine types not listed, including 0, fall back to the default tool icon.
                    toolImgResId = R.drawable.ic_tab_tool_default;
                }
            }

            ViewUtils.setTopIcon(getContext(), 0, toolImgResId, toolTab);
            toolBackgroundFrame.setSelected(false);
            courseBackgroundFrame.setSelected(false);
            learnBackgroundFrame.setSelected(false);
            courseTabLayout.setSelected(false);
            toolIconView.setSelected(false);

            newYearDecorLeftView.setVisibility(GONE);
            newYearDecorRightView.setVisibility(GONE);
            // The icon view is hidden here, but updateStoreTab, which runs next, shows it again
            // when the store title is not "1".
            tabIconView.setVisibility(GONE);
        }
        updateStoreTab();

    }


    /**
     * The value is passed straight to setVisibility, so callers must pass View.VISIBLE, INVISIBLE
     * or GONE.
     */
    public void setScheduleMessageStatus(int action) {
        scheduleMessageView.setVisibility(action);
    }

    /**
     * Indices 2 and 4 change the selection only for a logged-in user. The listener is still
     * notified with the index either way. For example, a logged-out tap on mine leaves the
     * selection unchanged but still reports 4, while index 6 clears every tab and reports 6.
     */
    public void setTabClick(int index) {
        if (index == 4 || index == 2) {
            if (!UserManager.getInstance().getLoginToken().isEmpty()) {
                for (int i = 0; i < tabViews.length; i++) {
                    tabViews[i].setSelected(index == i);
                    if (i == 3) {
                        updateStoreTab();
                    }
                }
            }
        } else {
            for (int i = 0; i < tabViews.length; i++) {
                tabViews[i].setSelected(index == i);
                if (i == 3) {
                    updateStoreTab();
                }
            }
        }
        if (onHomeTabClickListener != null) {
            onHomeTabClickListener.onHomeTabClick(this, index);
        }
    }

    /**
     * This controls only the unread dot's visibility; the dot's content is fixed by the layout.
     */
    public void setUnReadShow(boolean isVisible) {
        unReadDotView.setVisibility(isVisible ? VISIBLE :GONE);
    }

    /**
     * Rapid repeat taps are dropped before any preference write, analytics event or selection
     * change.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // The map is filled only by the store case and is then sent as event properties.
        HashMap<String, Object> eventParams = new HashMap<String, Object>();
        switch (v.getId()) {
            case R.id.tv_tool:
                // Only the learn tab stores study mode as true. Tool, study and course store
                // false, so the next startup opens index 0 unless learn was the last of these
                // tapped.
                PreferenceStore.putBoolean(getContext(), SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(getContext())), false);
                AnalyticsTracker.getInstance().trackEvent(getContext(), "ttj_click_tool", "工具");
                setTabClick(0);
                EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_MODE", false));
                break;
            case R.id.tv_learn:
                AnalyticsTracker.getInstance().trackEvent(getContext(), "hz_click_learning", "学习");
                PreferenceStore.putBoolean(getContext(), SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(getContext())), true);
                setTabClick(1);
                EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_MODE", true));
                break;
            case R.id.tv_study:
                AnalyticsTracker.getInstance().trackEvent(getContext(), "hz_click_learning", "AI学");
                PreferenceStore.putBoolean(getContext(), SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(getContext())), false);
                setTabClick(5);
                EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_MODE", false));
                break;
            case R.id.tv_course:
                PreferenceStore.putBoolean(getContext(), SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(getContext())), false);
                // The course tab also stores a fixed value under the study-item key before
                // selecting index 2.
                PreferenceStore.putInt(getContext(), "KEY_STUDY_ITEM_CLICK", 13);
                AnalyticsTracker.getInstance().trackEvent(getContext(), "sy_course", "首页_课程表");
                setTabClick(2);
                break;
            case R.id.ll_store:
                eventParams.put("jixing", PrinterHelper.getInstance().getMachineName(getContext()) );
                eventParams.put("denglu", TextUtils.isEmpty(UserManager.getInstance().getLoginToken()) ? "未登录" : "已登录");
                // The registration value falls back to a fixed default label when nothing is
                // cached.
                eventParams.put("zhuce", PreferenceStore.getStringWithDefault(getContext(), SPKey.REGISTER_CACHE.getKey(), "7天以上"));
                EventTracker.getInstance().trackEvent("首页_商城", eventParams);
                setTabClick(3);
                break;
            case R.id.ll_mine:
                setTabClick(6);
                break;
            case R.id.tv_mine:
                if (AppHelper.getMachineType(getContext()) == 4) {
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "c1_wode", "C1_我的");
                } else if (AppHelper.getMachineType(getContext()) == 5) {
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "cdb_wd", "词典笔_我的入口");
                }
                setTabClick(4);
                break;
        }
    }

    /**
     * Only one listener is held; setting another replaces it, and passing null stops
     * notifications.
     */
    public void setOnHomeTabClickListener(OnHomeTabaClickListener onHomeTabClickListener) {
        this.onHomeTabClickListener = onHomeTabClickListener;
    }


    /**
     * The status is stored first, so it is already in place when the device info request below
     * runs.
     */
    public void setDevStatus(int status) {

        deviceStatus = status;
        PreferenceStore.getInt(getContext(), "a4_model", -1);
        int machineType = AppHelper.getMachineType(getContext());
        int bgColor = getResources().getColor(R.color.black);

        switch (deviceStatus) {
            case 2:
                bgColor = getResources().getColor(R.color.colorBlueBg);
                break;
            case 3:
                bgColor = getResources().getColor(R.color.color_red_ff5_1d8);
                break;
            default:
                break;
        }
        // Types 2, 4 and 6 skip the device info request. Unlike the list in autoConnectDevice,
        // type 8 is not here, so it does make the request.
        if (machineType== 2 || machineType==4|| machineType== 6 ) {

        } else {
            PrintManager2.getInstance().getDevInfo();
        }

        // Every status other than 1 counts as connected: status 2 and status 3 both set true.
        deviceConnected = status != 1;
    }


    /**
     * Box status codes map as follows: 1 becomes 2, 2 becomes 3, and anything else becomes 1. A
     * null entity is ignored and leaves the current status as it was.
     */
    public void setBoxDeviceType(GetDeviceListEntity deviceListEntity) {
        if (deviceListEntity != null) {

            int status = deviceListEntity.getDevices().getStatus();

            int devStatus = 1;
            switch (status) {

                case 1:
                    devStatus = 2;
                    break;
                case 2:
                    devStatus = 3;
                    break;
                default:
                    devStatus = 1;
            }
            setDevStatus(devStatus);

        }
    }


    /**
     * Unlike setTabClick, this acts only for indices 2 and 4 with a logged-in user and never
     * notifies the listener. Any other index does nothing.
     */
    public void setTabView(int index) {
        if (index == 4 || index == 2) {
            if (!UserManager.getInstance().getLoginToken().isEmpty()) {
                for (int i = 0; i < tabViews.length; i++) {
                    tabViews[i].setSelected(index == i);
                    if (i == 3) {
                        updateStoreTab();
                    }
                }
            }
        }
    }


    /**
     * This is true only in the expanded state left by setTabFirstExpand(true): the toggle visible
     * and the tool tab invisible.
     */
    public  boolean getTabFirstExpand() {
        return expandToggleView != null && expandToggleView.getVisibility() == View.VISIBLE && toolTab.getVisibility() == View.INVISIBLE;
    }

    /**
     * Expanding fades the tool tab out over 150 ms and then pops the toggle in from half scale.
     * Collapsing reverses the steps. Each step starts only when the view is not already in its
     * target state.
     */
    public void setTabFirstExpand(boolean  isExpand) {
        if (toolTab == null || expandToggleView == null) {
            return;
        }
        if (isExpand) {
            if (toolTab.getVisibility() != View.INVISIBLE) {
                toolTab.animate()
                        .alpha(0f)
                        .setDuration(150)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // INVISIBLE rather than GONE keeps the tool tab's space in the
                                // layout while it is hidden.
                                toolTab.setVisibility(View.INVISIBLE);
                                if (expandToggleView.getVisibility() != View.VISIBLE) {
                                    // The tag stores the numeric visibility value, since
                                    // View.VISIBLE is 0 and View.GONE is 8.
                                    expandToggleView.setTag(0);
                                    expandToggleView.setVisibility(View.VISIBLE);
                                    expandToggleView.setScaleX(0.5f);
                                    expandToggleView.setScaleY(0.5f);
                                    expandToggleView.animate()
                                            .scaleX(1f)
                                            .scaleY(1f)
                                            .setDuration(150)
                                            .setInterpolator(new OvershootInterpolator())
                                            .start();
                                }
                            }
                        })
                        .start();

            }

        } else {

            if (expandToggleView.getVisibility() != View.GONE) {

                expandToggleView.animate()
                        .scaleX(0.5f)
                        .scaleY(0.5f)
                        .setDuration(150)
                        .setInterpolator(new AccelerateInterpolator())
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                expandToggleView.setTag(8);
                                expandToggleView.setVisibility(View.GONE);
                                if (toolTab.getVisibility() != View.VISIBLE) {
                                    toolTab.setVisibility(View.VISIBLE);
                                    // The tool tab is made visible at zero alpha first, so it
                                    // fades in rather than appearing at once.
                                    toolTab.setAlpha(0f);
                                    toolTab.animate()
                                            .alpha(1f)
                                            .setDuration(150)
                                            .start();

                                }
                            }
                        })
                        .start();

            }
        }
    }
}
