package com.talralio.apartmentsabc.fragment.tools6;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.pc20.PC20HomeWrongAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomPC20PrintSettingPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20WifiPrintSettingPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.SignalHelper;
import unnamed.ViewUtils;

public class ToolsPC20Fragment extends LazyLoadFragment implements OnCustomItemClickListener<ToolsHomeItemEntity>, OnPc20CommonListener, OnGetGradeListener {

    private Main6Activity mActivity;

    @BindView(R.id.mCardViewBanner)
    CardView mCardViewBanner;

    //----------------------------- MACHINE STATUS ----------------------------------------------
    @BindView(R.id.mLlDeviceStatus)
    LinearLayout mLlDeviceStatus;
    @BindView(R.id.mLlWifiStatus)
    LinearLayout mLlWifiStatus; //WIFI状态
    @BindView(R.id.mImgWifiStatus)
    ImageView mImgWifiStatus; //WIFI状态image
    @BindView(R.id.mImgUserAvater)
    ImageView mImgUserAvater; //设备头像
    @BindView(R.id.mTvDevices)
    TextView mTvWifiDeviceStatus; //设备在线状态
    @BindView(R.id.mTvAutoInkRemoval)
    TextView mTvAutoInkRemoval; //自动除墨
    @BindView(R.id.mTvAutoInkRemovalTips)
    TextView mTvAutoInkRemovalTips;
    @BindView(R.id.mTvCloudWrong)
    TextView mTvCloudWrong; //云错题
    @BindView(R.id.mTvCloudWrongTips)
    TextView mTvCloudWrongTips;
    @BindView(R.id.mImg4GStatus)
    ImageView mImg4GStatus;
    @BindView(R.id.mLlBleStatus)
    LinearLayout mLlBleStatus;
    @BindView(R.id.mImgBleStatus)
    ImageView mImgBleStatus;
    @BindView(R.id.mTvBleStatus)
    TextView mTvBleStatus;
    @BindView(R.id.mImgBleMore)
    ImageView mImgBleMore;
    @BindView(R.id.mImgBattery)
    ImageView mImgBattery;
    @BindView(R.id.mTvMembersNum)
    TextView mTvMembersNum;
    @BindView(R.id.mTvDeviceName)
    TextView mTvDeviceName;

    @BindView(R.id.mTvWifiDeviceMaxNum)
    TextView mTvDeviceMaxNum;

    //WIFI特有功能
    @BindView(R.id.mLl_specific_functions)
    LinearLayout mLlSpecificFunctions;

    @BindView(R.id.mLlWifiModel)
    LinearLayout mLlWifiModel;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mYcCardView)
    YcCardView mYcCardView;


    @BindView(R.id.mTvPicPrint)
    TextView mTvPicPrint;
    @BindView(R.id.mTvLabelPrint)
    TextView mTvLabelPrint;
    @BindView(R.id.mTvGraphicPrint)
    TextView mTvGraphicPrint;

    //默认打印
    @BindView(R.id.mLlCommonPrint)
    LinearLayout mLlCommonPrint;
    @BindView(R.id.mTvMorePrint)
    TextView mTvMorePrint;

    @BindView(R.id.mTvPrintSetting)
    TextView mTvPrintSetting;
    @BindView(R.id.mTvParentMessage)
    TextView mTvParentMessage;
    @BindView(R.id.mTvDailyAssignments)
    TextView mTvDailyAssignments;
    @BindView(R.id.lvWrongAdd)
    LinearLayout lvWrongAdd;
    @BindView(R.id.lvWrongDeal)
    LinearLayout lvWrongDeal;
    @BindView(R.id.lvWrongReview)
    LinearLayout lvWrongReview;

    // 打印统计
    @BindView(R.id.tvWeekCollect)
    /** 本周收集错题*/
    TextView mTvWeekCollect;
    @BindView(R.id.tvWeekWrong)
    /** 今日整理*/
    TextView mTvWeekWrong;
    @BindView(R.id.tvWeekReview)
    /** 待复习错题*/
    TextView mTvWeekReview;

    @BindView(R.id.lvWrongType)
    LinearLayout lvWrongType;

    /**
     * Checked against ToolsFragment7 to decide whether the banner and card are shown.
     */
    private Fragment mParentFragment; //当前fragment的直接父Fragment
    private Pc20Api mPc20Api; // pc20 接口类
    private List<PC20UserDevicesEntity> mPC20UserDevicesList = new ArrayList<>();//绑定的设备
    private PC20HomeWrongAdapter mAdapter;

    /**
     * Set to the first device's serial, or to "" when there is no device. Preference keys for
     * density and mode are built from it.
     */
    private String deviceSn;
    /**
     * Cleared as soon as the first device-list callback arrives.
     */
    private boolean isFirstVisible = true; //fragment的可见性第一次判断变量
    /**
     * One-shot flag that is consumed when an offline device is detected in the device callback.
     */
    private boolean isConfigSuccess;

    private View mRootView;
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    int tabIndex;
    /**
     * Once set, later callbacks never trigger auto-connect again for this fragment instance.
     */
    private boolean isAutoConnected;
    private boolean isConnected;
    private ServerApi mApi;

    /**
     * Handles the bound-device list for the current child. An early return or an exception still
     * reaches the finally block, so the loading indicator is always dismissed and the callback and
     * banner events are always posted.
     */
    @Override
    public void onGetPc20UserDevicesCallback(List<PC20UserDevicesEntity> pc20List, String errMsg) {
        try {
            isFirstVisible = false;
            mPC20UserDevicesList = pc20List;
            mTvDeviceName.setVisibility(View.VISIBLE);
            // -1 is the fallback when no child id is stored, so keys then end in "-1".
            long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            DevInfo pc20CurrentDeviceInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
            Logger2.log("pc20CurrentDeviceInfo = " + pc20CurrentDeviceInfo);
            boolean isAdd = true;
            // While the saved device is connected and the list is non-empty, the view is refreshed
            // only if that device's address is in the list. If the saved info is null, nothing
            // matches and the method returns. On that return the pending click flags below are not
            // cleared.
            boolean connect = PrintManager2.getInstance().isConnectedDevice(pc20CurrentDeviceInfo);
            // 已连接时，只有当前设备仍在列表中才刷新
            if (connect && pc20List != null && pc20List.size() > 0) {
                isAdd = false;
                for (PC20UserDevicesEntity entity : pc20List) {
                    if (pc20CurrentDeviceInfo != null && pc20CurrentDeviceInfo.getAddress().equals(entity.getMac_address())) {
                        isAdd = true;
                        break;
                    }
                }
            }
            if (!isAdd) {
                return;
            }

            if (pc20List != null && pc20List.size() > 0) {
                mYcCardView.setVisibility(View.VISIBLE);
                if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
                } else {
                    mCardViewBanner.setVisibility(View.GONE);
                }
                mLlSpecificFunctions.setVisibility(View.VISIBLE);
                mLlWifiModel.setVisibility(View.VISIBLE);
                mTvMembersNum.setVisibility(View.VISIBLE);
                mLlCommonPrint.setVisibility(View.VISIBLE);

                boolean isMorePrint = PreferenceStore.getBoolean(mActivity, "KEY_PC20_MORE_CLICK", false);
                mTvMorePrint.setSelected(isMorePrint);
                setMoreView(isMorePrint);

                // Rebuilds the list with the saved current device at index 0 and the others in
                // their original order. Every entity is added, even when the preference step
                // throws.
                List<PC20UserDevicesEntity> userDeviceList = new ArrayList<>();
                for (PC20UserDevicesEntity entity : pc20List) {
                    try {
                        if (PrintManager2.getInstance().isPC20UltraName(entity.getDevice_name()) && entity.getIs_manage() == 1) {
                            // The first-bind time of a managed Ultra device without WiFi is stored
                            // only while the stored value is 0, so the first value is kept. It is
                            // removed once a WiFi name is present. A null WiFi name throws inside
                            // the inner try, and the loop goes on.
                            if (entity.getWifi_name().isEmpty()) {
                                if (PreferenceStore.getLong(mActivity, "KEY_NAME_PC20_4G_DEVICE_FIRST_BIND_WITHOUT_WIFI" + entity.getMac_address(), 0L) == 0L) {
                                    PreferenceStore.putLong(mActivity, "KEY_NAME_PC20_4G_DEVICE_FIRST_BIND_WITHOUT_WIFI" + entity.getMac_address(), entity.getCard_4g_active_time());
                                }
                            } else {
                                PreferenceStore.remove(mActivity, "KEY_NAME_PC20_4G_DEVICE_FIRST_BIND_WITHOUT_WIFI" + entity.getMac_address());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //当前设备排在列表首位
                    if (pc20CurrentDeviceInfo != null && pc20CurrentDeviceInfo.getAddress().equals(entity.getMac_address())) {
                        userDeviceList.add(0, entity);
                    } else {
                        userDeviceList.add(entity);
                    }
                }
                if (userDeviceList.size() > 0) {
                    PC20UserDevicesEntity entity = userDeviceList.get(0);
                    int brightness = entity.getPrint_density();
                    int text = entity.getPrint_mode();
                    deviceSn = entity.getDevice_sn();
                    // Density and mode are stored per serial and read back further down with
                    // defaults 2 and 1.
                    PreferenceStore.putInt(mActivity, SPKey.CHROMA.getKey() + deviceSn, brightness);
                    PreferenceStore.putInt(mActivity, SPKey.TEXTMODE.getKey() + deviceSn, text);
                    DevInfo devInfo = new DevInfo();
                    devInfo.setSn(deviceSn);
                    devInfo.setName(entity.getDevice_name());
                    devInfo.setNameTwo(entity.getName_two());
                    devInfo.setAddress(entity.getMac_address());
                    devInfo.setBattery(entity.getBattery_level());
                    devInfo.setDeviceId(deviceSn);
                    devInfo.setShut_time(entity.getAuto_shutdown_time());
                    devInfo.setVersion(entity.getFirmware_version());
                    devInfo.setWifi(entity.getWifi_name());
                    devInfo.setIs_manage(entity.getIs_manage());
                    devInfo.setDevIcon(entity.getDevice_icon());
                    devInfo.setNiceName(entity.getNick_name());
                    devInfo.setWifi_level(entity.getWifi_level());
                    devInfo.setWifi_name(entity.getWifi_name());
                    // A null or non-numeric wifi_status throws NumberFormatException. The outer
                    // catch then skips the rest of the device setup, but the finally block still
                    // runs.
                    int wifi_status = Integer.parseInt(entity.getWifi_status());
                    devInfo.setWifi_status(wifi_status);
                    devInfo.setCard_4g_mode(entity.getCard_4g_mode());
                    devInfo.setCard_4g_status(entity.getCard_4g_status());
                    devInfo.setCard_4g_level(entity.getCard_4g_level());
                    devInfo.setCard_4g_active_time(entity.getCard_4g_active_time());
                    devInfo.setWifi_mode(entity.getWifi_mode());
                    devInfo.setCard_4g_type(entity.getCard_4g_type());
                    int signal = entity.getSignal();
                    devInfo.setSignal(signal);
                    PreferenceStore.putInt(mActivity, SPKey.SHUTTIME.getKey() + devInfo.getAddress(), devInfo.getShut_time());

                    // && binds tighter than ||, so this reads (4G device and (signal not 1 or 2,
                    // or wifi_status not 1)) or (WiFi device and wifi_status not 1).
                    // isConfigSuccess is consumed here, so status polling restarts at most once
                    // per successful config.
                    if (PrintManager2.getInstance().is4GDevice(devInfo) && ((signal != 1 && signal != 2) || wifi_status != 1)
                            || PrintManager2.getInstance().isWifiDevice(devInfo) && wifi_status != 1
                    ) {
                        if (isConfigSuccess) {
                            isConfigSuccess = false;
                            onStartChickDevStatus();
                        }
                    }
                    boolean is4GOnline = false;
                    // The online rule depends on the name check, not on is4GDevice. An Ultra name
                    // needs signal 1 or 2 and wifi_status 1; any other device needs only
                    // wifi_status 1.
                    if (PrintManager2.getInstance().isPC20UltraName(entity.getDevice_name())) { // 4G
                        if ((signal == 1 || signal == 2) && wifi_status == 1) {
                            is4GOnline = true;
                        }
                    } else {
                        if (wifi_status == 1) {
                            is4GOnline = true;
                        }
                    }
                    // user_bind is always 1 or 2 here, so the "!= 0" checks further down always
                    // pass. Battery visibility then depends only on the connection.
                    devInfo.setUser_bind(is4GOnline ? 1 : 2); //设备在线状态，在线为1，离线为2

                    // The grade id is carried in the voltage field and the class id in the
                    // battery-power field. The same classId also goes out with the avatar event.
                    devInfo.setVoltage(entity.getGrade_id());
                    int classId = entity.getClass_id();
                    devInfo.setBatteryPower(classId);
                    //单独蓝牙没连接时, 显示未连接
                    if (PrintManager2.getInstance().isConnectedDevice(devInfo)) {

                        PrintManager2.getInstance().saveDevice(devInfo);

                        mLlBleStatus.setSelected(true);
                        mTvBleStatus.setText("已连接");
                        mImgBleStatus.setImageResource(2131690013);
                        mImgBleMore.setVisibility(View.GONE);
                        float marginTop = getResources().getDimension(R.dimen._6dp);
                        ViewUtils.setDrawableSize(mActivity, (int) marginTop, 2131690947, mTvMorePrint);
                        mTvPicPrint.setAlpha(1f);
                        mTvLabelPrint.setAlpha(1f);
                        mTvGraphicPrint.setAlpha(1f);
                        mRecyclerView.setAlpha(1f);

                    } else {
                        // Auto-connect and its tracking event fire once per fragment instance.
                        // Later callbacks while disconnected only redraw the disconnected state.
                        if (!isAutoConnected) {
                            isAutoConnected = true;
                            mLlBleStatus.setSelected(false);
                            mTvBleStatus.setText("未连接");
                            mImgBleStatus.setImageResource(2131690014);
                            float marginTop = getResources().getDimension(R.dimen._6dp);
                            ViewUtils.setDrawableSize(mActivity, (int) marginTop, 2131690948, mTvMorePrint);
                            mTvPicPrint.setAlpha(0.3f);
                            mTvLabelPrint.setAlpha(0.3f);
                            mTvGraphicPrint.setAlpha(0.3f);
                            mRecyclerView.setAlpha(0.3f);
                            Map<String, Object> properties = new HashMap<>();
                            properties.put("laiyuan", "首页蓝牙连接");
                            String type = "未连接";
                            if (PrintManager2.getInstance().is4GDevice(devInfo)) {
                                type = "4G版";
                            } else if (PrintManager2.getInstance().isWifiDevice(devInfo)) {
                                type = "WiFi版";
                            } else if (PrintManager2.getInstance().isBlueToothDevice(devInfo)) {
                                type = "蓝牙版";
                            }
                            properties.put("shebei", type);
                            EventTracker.getInstance().track("拍印机_蓝牙连接_连接", properties);
                            PrintManager2.getInstance().connectDevice(devInfo, true);
                        } else {
                            mLlBleStatus.setSelected(false);
                            mTvBleStatus.setText("未连接");
                            mImgBleStatus.setImageResource(2131690014);
                            float marginTop = getResources().getDimension(R.dimen._6dp);
                            ViewUtils.setDrawableSize(mActivity, (int) marginTop, 2131690948, mTvMorePrint);
                            mTvPicPrint.setAlpha(0.3f);
                            mTvLabelPrint.setAlpha(0.3f);
                            mTvGraphicPrint.setAlpha(0.3f);
                            mRecyclerView.setAlpha(0.3f);
                        }

                    }
                    // Both objects are stored per child id. The read after this branch relies on
                    // these keys to pick up the serial.
                    PreferenceStore.saveObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId, devInfo);
                    PreferenceStore.saveObject(mActivity, "KEY_PC20_CURRENT_CHILD_INFO" + childId, entity);
                    mTvMembersNum.setText(String.format("家庭成员(%d)", entity.getBind_num()));

                    String deviceName = entity.getName_two();
                    // Display name fallback order is name_two, then nick_name, then device_name,
                    // shortened with a limit of 17.
                    if (TextUtils.isEmpty(deviceName))
                        deviceName = entity.getNick_name();
                    if (TextUtils.isEmpty(deviceName))
                        deviceName = entity.getDevice_name();
                    deviceName = PrinterHelper.getInstance().ellipsizeByWidth(deviceName, 17);
                    mTvDeviceName.setText(deviceName);
                    setDeviceName7Status(deviceName);

                    mImgUserAvater.setVisibility(View.VISIBLE);
                    ImageUtil.loadUrlImageCircleWithPlaceholder(mActivity, entity.getDevice_icon(), mImgUserAvater, 2131691247);

                    EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_USER_AVATER", classId, entity.getDevice_icon()));
                    String sn = entity.getDevice_name();
                    int brightnessInt = PreferenceStore.getInt(mActivity, SPKey.CHROMA.getKey() + deviceSn, 2);
                    int typeface = PreferenceStore.getInt(mActivity, SPKey.TEXTMODE.getKey() + deviceSn, 1);
                    // Battery bands use strict "greater than": above 90, above 70, above 20, above
                    // 5, else lowest. For example, a level of 70 falls into the "above 20" band.
                    mImgBattery.setImageResource(entity.getBattery_level() > 90 ? 2131691699 : entity.getBattery_level() > 70 ? 2131691703 : entity.getBattery_level() > 20 ? 2131691702 : entity.getBattery_level() > 5 ? 2131691700 : 2131691701);

                    if (PrintManager2.getInstance().isBoundDevice(sn)) {
                        // The config tip is shown only when more than one device is bound.
                        if (pc20List.size() > 1) {
                            onShow4GConfigWifiTips();
                        }
                        mLlDeviceStatus.setVisibility(View.VISIBLE);
                        boolean isOnLine = is4GOnline;
                        mLlWifiStatus.setSelected(isOnLine); // 在线(true)、离线(false)
                        mTvWifiDeviceStatus.setText(is4GOnline ? "在线" : "离线");
                        mTvAutoInkRemovalTips.setVisibility(is4GOnline ? View.GONE : View.VISIBLE);
                        mTvCloudWrongTips.setVisibility(is4GOnline ? View.GONE : View.VISIBLE);

                        int wifiLevel = SignalHelper.getInstance().getSignalLevel(entity.getWifi_level());
                        mImgWifiStatus.setImageResource(
                                !is4GOnline ? 2131690037 : wifiLevel == 1 ? 2131690033 : wifiLevel == 2 ? 2131690034 : wifiLevel == 3 ? 2131690035 : 2131690036);
                        // For an Ultra device that is online, signal 1 shows only the WiFi icon,
                        // signal 2 only the 4G icon, and any other value shows both. When offline,
                        // both are shown.
                        if (PrintManager2.getInstance().isPC20UltraName(sn)) {
                            if (wifi_status == 1) {
                                if (signal == 1) {
                                    mImgWifiStatus.setVisibility(View.VISIBLE);
                                    mImg4GStatus.setVisibility(View.GONE);
                                } else if (signal == 2) {
                                    mImgWifiStatus.setVisibility(View.GONE);
                                    mImg4GStatus.setVisibility(View.VISIBLE);
                                } else {
                                    mImgWifiStatus.setVisibility(View.VISIBLE);
                                    mImg4GStatus.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mImgWifiStatus.setVisibility(View.VISIBLE);
                                mImg4GStatus.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mImgWifiStatus.setVisibility(View.VISIBLE);
                            mImg4GStatus.setVisibility(View.GONE);
                        }

                        /*4g 信号*/
                        int signal4G = SignalHelper.getInstance().getLevelByPercent(entity.getCard_4g_level());
                        mImg4GStatus.setImageResource(
                                !is4GOnline ? 2131690009 : signal4G == 1 ? 2131690005 : signal4G == 2 ? 2131690006 : signal4G == 3 ? 2131690007 : 2131690008);

                        mTvAutoInkRemoval.setAlpha(is4GOnline ? 1f : 0.3f);
                        mTvCloudWrong.setAlpha(is4GOnline ? 1f : 0.3f);

                        mImgBattery.setVisibility(devInfo.getUser_bind() != 0 && PrintManager2.getInstance().isConnectedDevice(devInfo) ? View.VISIBLE : View.GONE);

                    } else {
                        mLlDeviceStatus.setVisibility(View.GONE);
                        mImgBattery.setVisibility(devInfo.getUser_bind() != 0 && PrintManager2.getInstance().isConnectedDevice(devInfo) ? View.VISIBLE : View.GONE);
                    }

                    IEventBus.post(new EventBusEntity("EVENT_PC20_WIFI_CONFIG_SUCCESS"));
                    mAdapter.setList(getItemList());

                    // A tag on the print-setting view marks a pending popup: 1 opens the
                    // print-setting popup and 2 the WiFi one. Without a tag, at most one pending
                    // click is replayed, in this priority order, and only when getUsrPhone() is
                    // true.
                    Object print_model = mTvPrintSetting.getTag();
                    if (print_model != null) {
                        if (print_model instanceof Integer) {
                            int model = (Integer) print_model;
                            if (model == 1) {
                                CustomPC20PrintSettingPopup popup = new CustomPC20PrintSettingPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean b) {
                                        int brightness = PreferenceStore.getInt(mActivity, SPKey.CHROMA.getKey() + devInfo.getSn(), 2);
                                        int text = PreferenceStore.getInt(mActivity, SPKey.TEXTMODE.getKey() + devInfo.getSn(), 1);
                                    }
                                });
                                new PopupBuilder.Builder(mActivity).setTouchOutside(false).setFocusable(Boolean.FALSE).setBlurBackground(Boolean.FALSE).setCustomView(popup).show();
                            } else if (model == 2) {
                                CustomPC20WifiPrintSettingPopup popup = new CustomPC20WifiPrintSettingPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean b) {

                                    }
                                });
                                new PopupBuilder.Builder(mActivity).setTouchOutside(false).setFocusable(Boolean.FALSE).setBlurBackground(Boolean.FALSE).setCustomView(popup).show();
                            }
                        }
                    } else {
                        if (mTvPrintSetting.isSelected() && getUsrPhone()) {
                            mTvPrintSetting.performClick();
                        } else if (mTvParentMessage.isSelected() && getUsrPhone()) {
                            mTvParentMessage.performClick();
                        } else if (mTvDailyAssignments.isSelected() && getUsrPhone()) {
                            mTvDailyAssignments.performClick();
                        } else if (lvWrongAdd.isSelected() && getUsrPhone()) {
                            lvWrongAdd.performClick();
                        } else if (lvWrongDeal.isSelected() && getUsrPhone()) {
                            lvWrongDeal.performClick();
                        } else if (lvWrongReview.isSelected() && getUsrPhone()) {
                            lvWrongReview.performClick();
                        } else if (mTvDeviceMaxNum.isSelected() && getUsrPhone() || mTvMembersNum.isSelected() && getUsrPhone()) {
                            mTvDeviceMaxNum.performClick();
                        }
                    }

                } else {
                    DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    if (devInfo != null) DeviceStore.removeDevice(mActivity, devInfo);
                    PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_CHILD_INFO" + childId);
                }

                EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_PC20_WIFI_DEVICE"));
                // Read back from storage rather than taken from the local devInfo, so the serial
                // always matches what was last saved for this child. Wrong-stats are requested
                // only when both serial and user id are non-empty.
                DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                Map<String, Object> properties = new HashMap<>();
                if (devInfo != null) {
                    deviceSn = devInfo.getSn();
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                    if (!TextUtils.isEmpty(deviceSn) && !TextUtils.isEmpty(getUsrId())) {
                        mPc20Api.getDeviceWrongStats(deviceSn, this);
                    }
                    properties.put("xinghao", PrintManager2.getInstance().is4GDevice(devInfo) ? "4G版" : PrintManager2.getInstance().isWifiDevice(devInfo) ? "WiFi版" : PrintManager2.getInstance().isBlueToothDevice(devInfo) ? "蓝牙版" : "无设备");
                    EventTracker.getInstance().track("拍印机_首页", properties);
                } else {
                    mImgBattery.setVisibility(View.GONE);
                    // An empty serial is the no-device value that is broadcast to listeners.
                    deviceSn = "";
                    refreshNotDeviceView();
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                }
            } else {
                // A null or empty list clears the saved device info for this child and resets the
                // view to the no-device layout.
                mImgUserAvater.setVisibility(View.GONE);
                PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                deviceSn = "";
                Map<String, Object> properties = new HashMap<>();
                properties.put("xinghao", "无设备");
                EventTracker.getInstance().track("拍印机_首页", properties);

                mImgUserAvater.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_USER_AVATER", 0, ""));
                mLlDeviceStatus.setVisibility(View.GONE);
                mImgBattery.setVisibility(View.GONE);
                mTvMembersNum.setVisibility(View.GONE);

                // Inside ToolsFragment7 the whole card is hidden. Elsewhere the card and banner
                // stay visible.
                if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
                    mYcCardView.setVisibility(View.GONE);
                } else {
                    mYcCardView.setVisibility(View.VISIBLE);
                    mCardViewBanner.setVisibility(View.VISIBLE);
                }
                mLlSpecificFunctions.setVisibility(View.GONE);
                mLlWifiModel.setVisibility(View.GONE);
                mLlCommonPrint.setVisibility(View.GONE);

                mTvMorePrint.setSelected(false);//没有设备时默认为false
                setMoreView(false);

                mAdapter.setList(getItemList());

                mTvDeviceName.setVisibility(View.GONE);

                int daetTextSize = (int) getResources().getDimension(R.dimen._13sp);
                // Each statistic is drawn with a count of 0, and indexOf("0") finds that digit.
                // For example, in "本周收集 0 题" it finds index 5. Each span covers exactly one
                // character, so this styling fits only a single-digit count.
                mTvWeekCollect.setText(String.format("本周收集 %s 题", 0));
                SpannableString spannableString = new SpannableString(mTvWeekCollect.getText().toString());
                int start = mTvWeekCollect.getText().toString().indexOf("0");
                ForegroundColorSpan successColor = new ForegroundColorSpan(getResources().getColor(2131099770));
                spannableString.setSpan(successColor, start, start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(daetTextSize);
                spannableString.setSpan(sizeSpan, start, start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvWeekCollect.setText(spannableString);
                mTvWeekWrong.setText(String.format("今日整理 %s 题", 0));
                SpannableString spannableStringWeekWrong = new SpannableString(mTvWeekWrong.getText().toString());
                int startWeekWrong = mTvWeekWrong.getText().toString().indexOf("0");
                ForegroundColorSpan successColorWeekWrong = new ForegroundColorSpan(getResources().getColor(2131099769));
                spannableStringWeekWrong.setSpan(successColorWeekWrong, startWeekWrong, startWeekWrong + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan boldSpanWeekWrong = new StyleSpan(Typeface.BOLD);
                spannableStringWeekWrong.setSpan(boldSpanWeekWrong, startWeekWrong, startWeekWrong + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan sizeSpanWeekWrong = new AbsoluteSizeSpan(daetTextSize);
                spannableStringWeekWrong.setSpan(sizeSpanWeekWrong, startWeekWrong, startWeekWrong + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvWeekWrong.setText(spannableStringWeekWrong);
                mTvWeekReview.setText(String.format("待复习 %s 题", 0));
                SpannableString spannableStringWeekReview = new SpannableString(mTvWeekReview.getText().toString());
                int startWeekReview = mTvWeekReview.getText().toString().indexOf("0");
                ForegroundColorSpan successColorWeekReview = new ForegroundColorSpan(getResources().getColor(2131100000));
                spannableStringWeekReview.setSpan(successColorWeekReview, startWeekReview, startWeekReview + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan boldSpanWeekReview = new StyleSpan(Typeface.BOLD);
                spannableStringWeekReview.setSpan(boldSpanWeekReview, startWeekReview, startWeekReview + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan sizeSpanWeekReview = new AbsoluteSizeSpan(daetTextSize);
                spannableStringWeekReview.setSpan(sizeSpanWeekReview, startWeekReview, startWeekReview + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvWeekReview.setText(spannableStringWeekReview);
                lvWrongType.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
            }

            //清除待执行的点击状态
            mTvPrintSetting.setSelected(false);
            mTvParentMessage.setSelected(false);
            mTvDailyAssignments.setSelected(false);
            lvWrongAdd.setSelected(false);
            lvWrongDeal.setSelected(false);
            lvWrongReview.setSelected(false);
            mTvDeviceMaxNum.setSelected(false);
            mTvMembersNum.setSelected(false);
            mTvPrintSetting.setTag(null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Wrapped in its own try, so a failure here cannot escape the finally block.
            try {
                EventBus.getDefault().post(new EventBusEntity("EVENT_GET_PC20_DEVICE_INFO_CALLBACK"));
                EventBus.getDefault().post(new EventBusEntity("EVENT_GET_BANNER_DATA"));
                disLoading();
                mAdapter.setList(getItemList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.log("========================= ToolsPC20Fragment：onHiddenChanged() ========================= " + hidden);
        // The listener is always removed first, so showing the fragment again never registers it
        // twice. When hidden, it stays removed.
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        if (!hidden) {
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public void onLoginFailed() {
        // Clears pending clicks so a later device callback does not replay actions that needed a
        // login.
        super.onLoginFailed();
        isConnected = false;
        mTvPrintSetting.setSelected(false);
        mTvParentMessage.setSelected(false);
        mTvDailyAssignments.setSelected(false);
        lvWrongAdd.setSelected(false);
        lvWrongDeal.setSelected(false);
        lvWrongReview.setSelected(false);
        mTvPrintSetting.setTag(null);
    }

    @Override
    public void onLoginSuccess(String token) {
        super.onLoginSuccess(token);
        try {
            // The API objects are created only on the first successful login and reused after
            // that.
            if (mPc20Api == null) mPc20Api = new Pc20Api(mActivity);
            if (mApi == null) mApi = new ServerApi(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();
    }

    private int mLastHeight = 0;

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log("ToolsPC20Fragment-onPause" + mLastHeight);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visible-change path runs on resume only while the user-visible hint is set.
        if (getUserVisibleHint()) {
            onFragmentVisibleChange(true);
        }
        Logger2.log("ToolsPC20Fragment-onResume" + mLastHeight);
        AppHelper.checkPageHeight(mActivity, tabIndex, mLastHeight, getClass().getSimpleName());
    }

}
