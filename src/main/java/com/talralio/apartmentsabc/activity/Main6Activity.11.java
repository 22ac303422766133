package com.talralio.apartmentsabc.activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeTabView6;
import com.talralio.apartmentsabc.views.tab.OnHomeTabaClickListener;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.OpenWelveVioBean;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.integral.OnDoTheTaskListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.system.OnAppUpdateCheckListener;
import com.talralio.common.listener.system.OnGetAdvertiseInfoListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.wiki.OnGetWikiCountListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.NoScrollViewPager;
import com.idlefish.flutterboost.FlutterBoost;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import unnamed.UserManager;
import unnamed.CourseTabHelper;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PreferenceStore;

/**
 * Main screen: a tab bar over a pager that cannot be swiped. The tab type doubles as the pager
 * index, 0 to 5.
 */
public class Main6Activity extends MyActivity implements OnHomeTabaClickListener, OnAppUpdateCheckListener, OnGetAdvertiseInfoListener, OnGetUserBaseInfoListener, OnGetCodeListener,
        OnDoTheTaskListener, OnGetWikiCountListener, PayCallBack, IYinJiYunApi, OnHpCommonListener, OnGetScheduleMessageListener, OnC50CommonListener {

    @BindView(R.id.home_tab_view)
    HomeTabView6 mHomeTabView;

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.view_guide_background)
    View mViewGuideBackground;

    private long mExitTime;
    /**
     * One-shot flag, consumed by the next tab 2 refresh.
     */
    private boolean improveSharing;
    /**
     * One-shot flag that adds titleIndex 2 to the next tab 2 refresh.
     */
    private boolean goCourse;
    // 路由跳转
    private OpenWelveVioBean openWelveVioBean;

    /**
     * Last tab tapped, and also saved through UserManager on each tap.
     */
    private int mCurrentIndex;

    /**
     * Forces the delayed refresh path once, the next time tab 2 is switched to.
     */
    private boolean isDelay;

    private String mTabRemark;
    /**
     * When set, the next tab 2 refresh merges the JSON keys in mTabRemark into its parameters.
     */
    private boolean isGoHomeTabAndValue;//是否带备注参数

    @Override
    public void onHomeTabClick(View controlView, int type) {
        // Tab 4, and tab 0 before its device-list guide has been shown, get the second color.
        // Every other tab gets the first.
        mViewGuideBackground.setBackgroundColor(getResources().getColor(type != 4 && (type != 0 || (Boolean) PreferenceStore.getBoolean(Main6Activity.this, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_DEVICES_LIST", false)) ? 2131099935 : 2131099764));
        // The guide background is visible only on tab 0 while the device-list guide flag is still
        // false.
        mViewGuideBackground.setVisibility(type != 4 && type == 0 && !(Boolean) PreferenceStore.getBoolean(Main6Activity.this, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_DEVICES_LIST", false) ? View.VISIBLE : View.GONE);
        // A tap on tab 0 while it is already current and expanded only collapses it and posts a
        // tools refresh, then returns. mCurrentIndex, the stored tab and the other steps below are
        // skipped for that tap.
        if (mHomeTabView.getTabFirstExpand() && mCurrentIndex == 0 && type == 0) {
            mHomeTabView.setTabFirstExpand(false);
            EventBusEntity count_toold = new EventBusEntity("EVENT_TOP_REFRESH_TOOLS", false);
            EventBus.getDefault().post(count_toold);
            return;
        } else if (mCurrentIndex != 0 && type == 0) {
            // Returning to tab 0 from another tab restores the saved expand state. Any other tap
            // leaves the tab collapsed.
            mHomeTabView.setTabFirstExpand(expandState);
        } else {
            mHomeTabView.setTabFirstExpand(false);
        }
        // Cleared on every tap that gets past the early return above.
        mEventBusId = "";
        //判断设备
        if (type == 2) {
            // The cached device is kept per child id, so switching child looks up a different
            // entry. The fetch below runs only when nothing is cached for that child.
            DevInfo info = (DevInfo) PreferenceStore.getObject(Main6Activity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + PreferenceStore.getLong(Main6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L));
            if (null == info) {
                new Pc20Api(Main6Activity.this).getChildrenPC20Device(new OnPc20CommonListener() {
                    @Override
                    public void onChildrenDevicesCallback(ChildrenDeviceEntity childrendevices, String error) {
                        try {
                            List<PC20UserDevicesEntity> array;
                            if (childrendevices != null) {
                                array = childrendevices.getPlist();
                            } else {
                                array = new ArrayList<>();
                            }

                            if (null != array) {
                                if (array.size() > 0) {
                                    // Only the first device in the list is stored, because of the
                                    // break at the end of the body. An empty or null list leaves
                                    // the cache empty, so the next tap on tab 2 fetches again.
                                    for (PC20UserDevicesEntity device : array) {
                                        int density = (int) device.getPrint_density();
                                        int textMode = (int) device.getPrint_mode();
                                        String sn = device.getDevice_sn();
                                        PreferenceStore.putInt(Main6Activity.this, SPKey.CHROMA.getKey() + sn, density);//设备浓度
                                        PreferenceStore.putInt(Main6Activity.this, SPKey.TEXTMODE.getKey() + sn, textMode);//设备打印方式

                                        DevInfo info = new DevInfo();
                                        info.setSn(sn);
                                        info.setName(device.getDevice_name());
                                        info.setNameTwo(device.getName_two());
                                        info.setAddress(device.getMac_address());
                                        info.setBattery(device.getBattery_level());
                                        info.setDeviceId(sn);
                                        info.setShut_time(device.getAuto_shutdown_time());
                                        info.setVersion(device.getFirmware_version());
                                        info.setWifi(device.getWifi_name());
                                        info.setIs_manage(device.getIs_manage());
                                        info.setDevIcon(device.getDevice_icon());
                                        info.setNiceName(device.getNick_name());
                                        info.setWifi_level(device.getWifi_level());
                                        info.setWifi_name(device.getWifi_name());
                                        // A null or non-numeric wifi status throws here. The catch
                                        // below then drops this device, but its density and print
                                        // mode have already been written.
                                        int wifi_status = Integer.parseInt(device.getWifi_status());
                                        info.setWifi_status(wifi_status);
                                        info.setCard_4g_mode(device.getCard_4g_mode());
                                        info.setCard_4g_status(device.getCard_4g_status());
                                        info.setCard_4g_level(device.getCard_4g_level());
                                        info.setCard_4g_active_time(device.getCard_4g_active_time());
                                        info.setWifi_mode(device.getWifi_mode());
                                        info.setCard_4g_type(device.getCard_4g_type());
                                        int signal = device.getSignal();
                                        info.setSignal(signal);//设备信号

                                        // Shutdown time is keyed by MAC address, while density and
                                        // print mode are keyed by serial number.
                                        PreferenceStore.putInt(Main6Activity.this, SPKey.SHUTTIME.getKey() + info.getAddress(), info.getShut_time());
                                        // A name matching isPC20UltraName counts as bound only
                                        // with signal 1 or 2 and wifi status 1. Any other device
                                        // needs wifi status 1 alone. user_bind stores 1 for bound
                                        // and 2 for not bound.
                                        boolean isBind = PrintManager2.getInstance().isPC20UltraName(device.getDevice_name()) ? ((signal == 1 || signal == 2) && wifi_status == 1) : wifi_status == 1;
                                        info.setUser_bind(isBind ? 1 : 2);//是否绑定
                                        info.setVoltage(device.getGrade_id());
                                        info.setBatteryPower(device.getClass_id());
                                        //保存当前选中设备
                                        long currentChildId = PreferenceStore.getLong(Main6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                                        PreferenceStore.putObject(Main6Activity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + currentChildId, info);
                                        PreferenceStore.putObject(Main6Activity.this, "KEY_PC20_CURRENT_CHILD_INFO" + currentChildId, device);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else if (type == 3) {
            //记录商城点击次数
            int count = (int) PreferenceStore.getInt(Main6Activity.this, "KEY_CACHE_STORE_CLICK_TIME", 0);
            // Counts store-tab taps, including taps on the store tab while it is already shown.
            PreferenceStore.putInt(Main6Activity.this, "KEY_CACHE_STORE_CLICK_TIME", count + 1);
        }

        // Read the pager before mCurrentIndex is updated. Comparing it with type below separates
        // reselecting the visible tab from switching to another one.
        int currentItem = mViewPager.getCurrentItem();
        // Set even when the login popup is shown later. onLoginSuccess reads it to open the tab
        // the user asked for once login completes.
        this.mCurrentIndex = type;
        //记录页面
        UserManager.getInstance().setCurrentTab(mCurrentIndex);
        // Every tab except 2 refreshes the phone settings when a user id is present. Otherwise it
        // resets the schedule status to 0.
        if (type != 2) {
            if (!getUsrId().isEmpty()) {
                new PhoneApi(this).getC50PhoneSettingWechat(this);
            } else {
                setScheduleMessageStatus(0);
            }
        }
        // Reselecting the current tab does not move the pager. Only tabs 0 and 2 refresh their
        // content here.
        if (type == currentItem) {
            if (type == 0) {
                //刷新工具页面
                EventBusEntity count_toold = new EventBusEntity("EVENT_TOP_REFRESH_TOOLS", false);
                EventBus.getDefault().post(count_toold);
            }
            if (type == 2) {
                // 自动刷新
                HashMap<String, Object> requestMap = AppHelper.buildWebRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
                // The studyPlanImport page bean is used once. It is cleared in memory and in
                // preferences so that a later refresh does not import the same data again. Tab
                // remark parameters are not merged on this path.
                if (null != openWelveVioBean && !TextUtils.isEmpty(openWelveVioBean.getActivityName()) && openWelveVioBean.getActivityName().equals("studyPlanImport")) {
                    requestMap.put("importData", openWelveVioBean.getData());
                    // goCourse, improveSharing and isGoHomeTabAndValue are one-shot. Each is
                    // cleared as it is consumed, so it affects a single refresh.
                    if (goCourse) {
                        goCourse = false;
                        requestMap.put("titleIndex", 2);
                    }
                    openWelveVioBean = null;
                    PreferenceStore.putObject(Main6Activity.this, "open_welvevio_bean", null);
                    if (improveSharing) {
                        improveSharing = false;
                        requestMap.put("improveSharing", 1);
                    }
                    FlutterBoost.instance().sendEventToFlutter("refresh", requestMap);
                } else {
                    if (goCourse) {
                        goCourse = false;
                        requestMap.put("titleIndex", 2);
                    }
                    if (improveSharing) {
                        improveSharing = false;
                        requestMap.put("improveSharing", 1);
                    }
                    // 附加备注中的参数
                    if (isGoHomeTabAndValue) {
                        isGoHomeTabAndValue = false;
                        try {
                            if (!TextUtils.isEmpty(mTabRemark)) {
                                JSONObject remarkJson = new JSONObject(mTabRemark);
                                Iterator<String> remarkKeys = remarkJson.keys();
                                while (remarkKeys.hasNext()) {
                                    String remarkKey = remarkKeys.next();
                                    if (!TextUtils.isEmpty(remarkKey)) {
                                        // put() replaces existing entries, so a remark key
                                        // overrides the built parameters and the flags above; a
                                        // remark of {"titleIndex":3} turns the 2 set earlier into
                                        // 3. An unparsable remark is dropped whole by the catch,
                                        // and the flag is already cleared.
                                        requestMap.put(remarkKey, remarkJson.get(remarkKey));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    FlutterBoost.instance().sendEventToFlutter("refresh", requestMap);
                }
            }
        } else {
            // Tab 2 needs a login. Without one the pager stays where it is and the login popup
            // opens, but CourseTabHelper is notified either way.
            if (type == 2 && mViewPager.getCurrentItem() != type) {
                if (!getUsrId().isEmpty()) {
                    mViewPager.setCurrentItem(type, false);
                    int machineType = AppHelper.getMachineType(Main6Activity.this);
                    HashMap<String, Object> requestMap = AppHelper.buildWebRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
                    if (null != openWelveVioBean && !TextUtils.isEmpty(openWelveVioBean.getActivityName()) && openWelveVioBean.getActivityName().equals("studyPlanImport")) {
                        requestMap.put("importData", openWelveVioBean.getData());
                        openWelveVioBean = null;
                        PreferenceStore.putObject(Main6Activity.this, "open_welvevio_bean", null);
                    }
                    // Delayed path, taken once per isDelay and on every switch when machine type
                    // is 7. The refresh is sent after 1000 ms with roleType 2 and the stored IMEI,
                    // or an empty string when none is stored.
                    if (isDelay || machineType == 7) {
                        isDelay = false;
                        requestMap.put("roleType", 2);
                        String imei = PreferenceStore.getString(Main6Activity.this, "C50IMEI", "");
                        requestMap.put("phoneClientId", TextUtils.isEmpty(imei) ? "" : imei);
                        // 延时自动刷新
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // These flags are checked when the runnable runs, not when it is
                                // posted, so one set during the one-second delay still goes into
                                // this refresh. requestMap is built now and filled in then.
                                if (Main6Activity.getGoCourse(Main6Activity.this)) {
                                    Main6Activity.setGoCourse(Main6Activity.this, false);
                                    requestMap.put("titleIndex", 2);
                                }
                                if (Main6Activity.getImproveSharing(Main6Activity.this)) {
                                    Main6Activity.setImproveSharing(Main6Activity.this, false);
                                    requestMap.put("improveSharing", 1);
                                }
                                if (Main6Activity.getGoHomeTabAndValue(Main6Activity.this)) {
                                    Main6Activity.setGoHomeTabAndValue(Main6Activity.this, false);
                                    try {
                                        if (!TextUtils.isEmpty(Main6Activity.getTabRemark(Main6Activity.this))) {
                                            final JSONObject paramJson = new JSONObject(Main6Activity.getTabRemark(Main6Activity.this));
                                            Iterator<String> paramKeys = paramJson.keys();
                                            while (paramKeys.hasNext()) {
                                                String paramKey = paramKeys.next();
                                                if (!TextUtils.isEmpty(paramKey)) {
                                                    Object paramItem = paramJson.get(paramKey);
                                                    requestMap.put(paramKey, paramItem);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                FlutterBoost.instance().sendEventToFlutter("refresh", requestMap);
                            }
                        }, 1000L);
                    } else {
                        // 自动刷新
                        if (goCourse) {
                            goCourse = false;
                            requestMap.put("titleIndex", 2);
                        }
                        if (improveSharing) {
                            improveSharing = false;
                            requestMap.put("improveSharing", 1);
                        }
                        if (isGoHomeTabAndValue) {
                            isGoHomeTabAndValue = false;
                            try {
                                if (!TextUtils.isEmpty(mTabRemark)) {
                                    final JSONObject paramJson = new JSONObject(mTabRemark);
                                    Iterator<String> paramKeys = paramJson.keys();
                                    while (paramKeys.hasNext()) {
                                        String paramKey = paramKeys.next();
                                        if (!TextUtils.isEmpty(paramKey)) {
                                            Object paramItem = paramJson.get(paramKey);
                                            requestMap.put(paramKey, paramItem);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        FlutterBoost.instance().sendEventToFlutter("refresh", requestMap);
                    }
                } else {
                    loginPopup();
                }
                // Notified whether or not the user was logged in.
                CourseTabHelper.onTabSelected(Main6Activity.this);
            } else if (type == 3) {
                mViewPager.setCurrentItem(type, false);
            } else if (type == 4) {
                // Tab 4 also needs a login. Tab 3 and tab 5 do not.
                if (!getUsrId().isEmpty()) {
                    mViewPager.setCurrentItem(type, false);
                } else {
                    loginPopup();
                }
            } else if (type == 5) {
                // The AI study event is posted before the pager moves to the page.
                IEventBus.post(new EventBusEntity("EVENT_MAIN_AI_STUDY_CLICK"));
                mViewPager.setCurrentItem(type, false);
            } else {
                mViewPager.setCurrentItem(type, false);
                int machineType = AppHelper.getMachineType(Main6Activity.this);
                // Only for tab 0 on machine type 7 is the learn-phone tools refresh posted as
                // well.
                if (type == 0 && machineType == 7) {
                    IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_LEARNPHONE", true));
                }
            }
        }

        // Tab 1 asks its Flutter page to refresh on every tap, whether reselected or switched to.
        // childId is added only when a child card is cached.
        if (type == 1) {
            HashMap<String, Object> requestMap = AppHelper.buildWebRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
            ToolsHomeCardEntity cardEntity = PreferenceStore.getBean(Main6Activity.this, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
            if (cardEntity != null) {
                requestMap.put("childId", cardEntity.getChild_id());
            }
            FlutterBoost.instance().sendEventToFlutter("refreshAiLearningPageResult", requestMap);

            Logger2.info("refreshAiLearningPageResult " + "AI学-刷新页面（原生主动让页面刷新）");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms exits the app. The first press shows a toast and
            // consumes the key. Other keys go straight to the superclass.
            if (System.currentTimeMillis() - mExitTime < 2000) {
                ActivityStack.getInstance().exitApp(this);
            } else {
                // Starts at 0, so the first back press after launch always shows the toast.
                mExitTime = System.currentTimeMillis();
                ToastUtils.show("再按一次离开蓝鲸盒");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onParameterError(String error) {
        Toast.makeText(Main6Activity.this, "onParameterError" + error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoginSuccess(String info) {
        // After login, reopen the tab stored in mCurrentIndex, which may be one that showed the
        // login popup. Tab 3 only moves the pager; tabs 4 and 2 also reselect the tab bar view.
        super.onLoginSuccess(info);

        if (!getUsrId().isEmpty()) {
            new PhoneApi(this).getC50PhoneSettingWechat(this);
            // Same device bootstrap as on a tab 2 tap: fetch only when nothing is cached for the
            // current child, and store the first device.
            DevInfo info1 = (DevInfo) PreferenceStore.getObject(Main6Activity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + PreferenceStore.getLong(Main6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L));
            if (null == info1) {
                new Pc20Api(Main6Activity.this).getChildrenPC20Device(new OnPc20CommonListener() {
                    @Override
                    public void onChildrenDevicesCallback(ChildrenDeviceEntity childrendevices, String error) {
                        //获取孩子的设备，保存第一个设备的信息
                        try {
                            List<PC20UserDevicesEntity> array;
                            if (childrendevices != null) {
                                array = childrendevices.getPlist();
                            } else {
                                array = new ArrayList<>();
                            }

                            if (null != array) {
                                if (array.size() > 0) {
                                    for (PC20UserDevicesEntity device : array) {
                                        int density = (int) device.getPrint_density();
                                        int textMode = (int) device.getPrint_mode();
                                        String sn = device.getDevice_sn();
                                        PreferenceStore.putInt(Main6Activity.this, SPKey.CHROMA.getKey() + sn, density);//设备浓度
                                        PreferenceStore.putInt(Main6Activity.this, SPKey.TEXTMODE.getKey() + sn, textMode);//设备打印方式

                                        DevInfo info = new DevInfo();
                                        info.setSn(sn);
                                        info.setName(device.getDevice_name());
                                        info.setNameTwo(device.getName_two());
                                        info.setAddress(device.getMac_address());
                                        info.setBattery(device.getBattery_level());
                                        info.setDeviceId(sn);
                                        info.setShut_time(device.getAuto_shutdown_time());
                                        info.setVersion(device.getFirmware_version());
                                        info.setWifi(device.getWifi_name());
                                        info.setIs_manage(device.getIs_manage());
                                        info.setDevIcon(device.getDevice_icon());
                                        info.setNiceName(device.getNick_name());
                                        info.setWifi_level(device.getWifi_level());
                                        info.setWifi_name(device.getWifi_name());
                                        int wifi_status = Integer.parseInt(device.getWifi_status());
                                        info.setWifi_status(wifi_status);
                                        info.setCard_4g_mode(device.getCard_4g_mode());
                                        info.setCard_4g_status(device.getCard_4g_status());
                                        info.setCard_4g_level(device.getCard_4g_level());
                                        info.setCard_4g_active_time(device.getCard_4g_active_time());
                                        info.setWifi_mode(device.getWifi_mode());
                                        info.setCard_4g_type(device.getCard_4g_type());
                                        int signal = device.getSignal();
                                        info.setSignal(signal);//设备信号

                                        PreferenceStore.putInt(Main6Activity.this, SPKey.SHUTTIME.getKey() + info.getAddress(), info.getShut_time());
                                        boolean isBind = PrintManager2.getInstance().isPC20UltraName(device.getDevice_name()) ? ((signal == 1 || signal == 2) && wifi_status == 1) : wifi_status == 1;
                                        info.setUser_bind(isBind ? 1 : 2);//是否绑定
                                        info.setVoltage(device.getGrade_id());
                                        info.setBatteryPower(device.getClass_id());
                                        //保存当前选中设备
                                        long currentChildId = PreferenceStore.getLong(Main6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                                        PreferenceStore.putObject(Main6Activity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + currentChildId, info);
                                        PreferenceStore.putObject(Main6Activity.this, "KEY_PC20_CURRENT_CHILD_INFO" + currentChildId, device);

                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        } else {
            // A login callback with no user id still resets the schedule status and stops before
            // any tab is restored.
            setScheduleMessageStatus(0);
            showToast("还未登录，请重新登录");
            return;
        }


        if (mCurrentIndex == 3) {
            mViewPager.setCurrentItem(mCurrentIndex, false);
        } else if (mCurrentIndex == 4) {
            mHomeTabView.setTabView(mCurrentIndex);
            mViewPager.setCurrentItem(mCurrentIndex, false);
        } else if (mCurrentIndex == 2) {
            mHomeTabView.setTabView(mCurrentIndex);
            mViewPager.setCurrentItem(mCurrentIndex, false);
            HashMap<String, Object> requestMap = AppHelper.buildWebRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
            if (goCourse) {
                goCourse = false;
                requestMap.put("titleIndex", 2);
            }
            if (improveSharing) {
                improveSharing = false;
                requestMap.put("improveSharing", 1);
            }
            if (isGoHomeTabAndValue) {
                isGoHomeTabAndValue = false;
                try {
                    if (!TextUtils.isEmpty(mTabRemark)) {
                        final JSONObject paramJson = new JSONObject(mTabRemark);
                        Iterator<String> paramKeys = paramJson.keys();
                        while (paramKeys.hasNext()) {
                            String paramKey = paramKeys.next();
                            if (!TextUtils.isEmpty(paramKey)) {
                                Object paramItem = paramJson.get(paramKey);
                                requestMap.put(paramKey, paramItem);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            FlutterBoost.instance().sendEventToFlutter("refresh", requestMap);
        } else if (!TextUtils.isEmpty(mBannerFlutterUri)) {
            HashMap<String, Object> requestMap = AppHelper.buildWebRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
            String[] array = mBannerFlutterUri.split("=");
            if (array.length >= 2) {
                FlutterBoost.instance().open(array[1], requestMap);
            }
            mBannerFlutterUri = "";
        }
    }

    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.debug("Activity at onNewIntent...");
        // Intents arriving while the activity is finishing are ignored.
        if (isFinishing()) {
            Logger2.warn("Activity is finishing...");
            return;
        }
        onNotifyClick(intent);
    }

    private String mEventBusId;
    /**
     * Expand state that tab 0 gets back when it is switched to from another tab.
     */
    private boolean expandState;

    /**
     * Flutter uri opened after login when no tab 2, 3 or 4 is pending.
     */
    private String mBannerFlutterUri;
}
