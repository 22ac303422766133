package com.talralio.apartmentsabc.fragment.tools6;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.talralio.apartmentsabc.views.dialog.CustomPC20PrintSettingPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20WifiPrintSettingPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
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

import unnamed.CommonUtils;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.EventTracker;
import unnamed.ViewUtils;

/**
 * Home page for PC20 printers. The device-list callback from OnPc20CommonListener decides which
 * device is current, stores it per child user, and switches the whole page between the no-device
 * layout and the device layout.
 */
public class ToolsPC20Fragment extends LazyLoadFragment implements OnCustomItemClickListener<ToolsHomeItemEntity>, OnPc20CommonListener, OnGetGradeListener {
    private Main6Activity mActivity;
    private Fragment mParentFragment;

    @BindView(R.id.ll_bleStatus)
    LinearLayout mLlBleStatus;
    @BindView(R.id.tv_bleStatus)
    TextView mTvBleStatus;
    @BindView(R.id.img_bleStatus)
    ImageView mImgBleStatus;
    @BindView(R.id.img_bleMore)
    ImageView mImgBleMore;

    @BindView(2131365204)
    LinearLayout lvWrongAdd;
    @BindView(2131365206)
    LinearLayout lvWrongDeal;
    @BindView(2131365208)
    LinearLayout lvWrongReview;
    @BindView(2131365209)
    LinearLayout lvWrongType;
    @BindView(2131362104)
    CardView mCardViewBanner;
    @BindView(2131362875)
    ImageView mImg4GStatus;
    @BindView(2131362907)
    ImageView mImgBattery;
    @BindView(2131363204)
    ImageView mImgUserAvater;
    @BindView(2131363215)
    ImageView mImgWifiStatus;
    @BindView(2131364144)
    LinearLayout mLlCommonPrint;
    @BindView(2131364180)
    LinearLayout mLlDeviceStatus;
    @BindView(2131364473)
    LinearLayout mLlSpecificFunctions;
    @BindView(2131364579)
    LinearLayout mLlWifiModel;
    @BindView(2131364581)
    LinearLayout mLlWifiStatus;
    @BindView(2131365639)
    RecyclerView mRecyclerView;
    @BindView(2131366445)
    TextView mTvAutoInkRemoval;
    @BindView(2131366446)
    TextView mTvAutoInkRemovalTips;
    @BindView(2131366606)
    TextView mTvCloudWrong;
    @BindView(2131366607)
    TextView mTvCloudWrongTips;
    @BindView(2131366705)
    TextView mTvDailyAssignments;
    @BindView(2131366755)
    TextView mTvDeviceMaxNum;
    @BindView(2131366757)
    TextView mTvDeviceName;
    @BindView(2131366936)
    TextView mTvGraphicPrint;
    @BindView(2131367043)
    TextView mTvLabelPrint;
    @BindView(2131367108)
    TextView mTvMembersNum;
    @BindView(2131367132)
    TextView mTvMorePrint;
    @BindView(2131367275)
    TextView mTvParentMessage;
    @BindView(2131367316)
    TextView mTvPicPrint;
    @BindView(2131367371)
    TextView mTvPrintSetting;
    @BindView(2131367859)
    TextView mTvWeekCollect;
    @BindView(2131367860)
    TextView mTvWeekReview;
    @BindView(2131367861)
    TextView mTvWeekWrong;
    @BindView(2131367870)
    TextView mTvWifiDeviceStatus;
    @BindView(2131368799)
    YcCardView mYcCardView;

    private PC20HomeWrongAdapter mAdapter;
    private Runnable mCheckStatusRunnable;


    /**
     * Serial of the device shown at the head of the list. It is set to "" whenever no device is
     * stored, and that value is what gets posted with REFRESH_PC20_CHG_DEVICE_SN.
     */
    private String deviceSn;
    /**
     * Set once the first automatic Bluetooth connect has been tried, so later callbacks only show
     * "未连接" and do not reconnect.
     */
    private boolean isAutoConnected;
    /**
     * Consumed by the next device-list callback: if the device is still offline, a single status
     * check is started and the flag is cleared.
     */
    private boolean isConfigSuccess;
    private boolean isConnectPc20Device;
    private boolean isFirstVisible = true;// 是否是第一次显示


    /**
     * Replaced on every callback, never merged. A null entity leaves an empty list here.
     */
    private List<PC20UserDevicesEntity> mPC20UserDevicesList = new ArrayList<>();
    private Handler mStatusHandler = new Handler();


    private Pc20Api mPc20Api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log("========================= ToolsPC20Fragment：onCreate() =========================");
    }

    /**
     * Handles the device list for the current child user. Any exception inside is swallowed. The
     * finally block always posts the callback and banner events, hides the loading view, refreshes
     * the adapter and, if isConnectPc20Device is set, shows the search dialog. This also happens
     * after the early return.
     */
    @Override
    public void onChildrenDevicesCallback(ChildrenDeviceEntity entity, String msg) {
        try {
            isFirstVisible = false;
            // A null entity is treated as an empty list, so it falls into the no-device branch
            // below.
            List<PC20UserDevicesEntity> plist = (entity != null) ? entity.getPlist() : new ArrayList<>();
            mPC20UserDevicesList = plist;
            mTvDeviceName.setVisibility(View.VISIBLE);
            // All per-user preference keys end with this id. It is -1 when no child id has been
            // stored.
            long userId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            DevInfo pc20CurrentDeviceInfo = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + userId);
            Logger2.log("pc20CurrentDeviceInfo = " + pc20CurrentDeviceInfo);
            boolean isCurrentDeviceInUserDevices = false;
            // Membership is only checked when the stored device is connected and the list is
            // non-empty. In every other case the check passes, so an empty list still reaches the
            // no-device reset.
            if (PrintManager2.getInstance().isSameDeviceReady(pc20CurrentDeviceInfo) && plist != null && plist.size() > 0) {
                for (PC20UserDevicesEntity deviceEntity : plist) {
                    if (pc20CurrentDeviceInfo != null && pc20CurrentDeviceInfo.getAddress().equals(deviceEntity.getMac_address())) {
                        isCurrentDeviceInUserDevices = true;
                        break;
                    }
                }
            } else {
                isCurrentDeviceInUserDevices = true;
            }

            // The connected device is no longer in the account's list. The page is left as it is,
            // and only the search dialog is offered.
            if (!isCurrentDeviceInUserDevices) {
                if (isConnectPc20Device) {
                    mTvPicPrint.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToolsPC20Fragment.invokeOnSearchDeviceDialogShow(ToolsPC20Fragment.this);
                        }
                    }, 200);
                }
                return;
            }

            // No devices: drop the stored current device and reset every panel, counter and event
            // to the no-device state.
            if (plist == null || plist.size() <= 0) {
                mImgUserAvater.setVisibility(View.GONE);
                PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + userId);
                deviceSn = "";
                Map<String, Object> map = new HashMap<>();//1.自定义参数
                map.put("xinghao", "无设备");//将数据放入map集合
                EventTracker.getInstance().onEvent("拍印机_首页", map);
                setDeviceName7Status("");
                mImgUserAvater.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_USER_AVATER", 0, ""));


                /***********************刷新 新首页数据**********************/
                mLlDeviceStatus.setVisibility(View.GONE);
                mImgBattery.setVisibility(View.GONE);
                mTvMembersNum.setVisibility(View.GONE);

                //设备状态显示
                if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
                    mYcCardView.setVisibility(View.GONE);
                } else {
                    mYcCardView.setVisibility(View.VISIBLE);
                    mCardViewBanner.setVisibility(View.VISIBLE);
                }
                //特色功能显示
                mLlSpecificFunctions.setVisibility(View.GONE);
                mLlWifiModel.setVisibility(View.GONE);
                mLlCommonPrint.setVisibility(View.GONE);
                //更多 默认关闭
                mTvMorePrint.setSelected(false);
                setMoreView(false);

                mAdapter.setList(getItemList());

                mTvDeviceName.setVisibility(View.GONE);
                // getDimension returns pixels, and AbsoluteSizeSpan(int) also takes pixels, so the
                // count is drawn at the 13sp size.
                int calculate = (int) getResources().getDimension(R.dimen._13sp);


                // The span targets the first "0" in the formatted text, which here is the count
                // itself. Example: "本周收集 0 题" gives index 5 and a span of [5, 6). The index must
                // come from the formatted string, so changing the wording keeps it valid only
                // while no earlier "0" appears.
                mTvWeekCollect.setText(String.format("本周收集 %s 题", 0));
                SpannableString ssc1 = new SpannableString(mTvWeekCollect.getText().toString());
                int indexc = mTvWeekCollect.getText().toString().indexOf("0");
                ssc1.setSpan(new ForegroundColorSpan(getResources().getColor(2131099770)), indexc, indexc + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssc1.setSpan(new StyleSpan(Typeface.BOLD), indexc, indexc + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssc1.setSpan(new AbsoluteSizeSpan(calculate), indexc, indexc + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvWeekCollect.setText(ssc1);

                mTvWeekWrong.setText(String.format("今日整理 %s 题", 0));
                SpannableString ssc2 = new SpannableString(mTvWeekWrong.getText().toString());
                int indexw = mTvWeekWrong.getText().toString().indexOf("0");
                ssc2.setSpan(new ForegroundColorSpan(getResources().getColor(2131099769)), indexw, indexw + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssc2.setSpan(new StyleSpan(Typeface.BOLD), indexw, indexw + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssc2.setSpan(new AbsoluteSizeSpan(calculate), indexw, indexw + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvWeekWrong.setText(ssc2);

                mTvWeekReview.setText(String.format("待复习 %s 题", 0));
                SpannableString ssc3 = new SpannableString(mTvWeekReview.getText().toString());
                int indexh = mTvWeekReview.getText().toString().indexOf("0");
                ssc3.setSpan(new ForegroundColorSpan(getResources().getColor(2131100000)), indexh, indexh + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssc3.setSpan(new StyleSpan(Typeface.BOLD), indexh, indexh + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssc3.setSpan(new AbsoluteSizeSpan(calculate), indexh, indexh + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvWeekReview.setText(ssc3);

                lvWrongType.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));

            } else {
                //设备状态显示

                mYcCardView.setVisibility(View.VISIBLE);
                if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
                } else {
                    mCardViewBanner.setVisibility(View.GONE);
                }

                //特色功能显示
                mLlSpecificFunctions.setVisibility(View.VISIBLE);
                mLlWifiModel.setVisibility(View.VISIBLE);
                mTvMembersNum.setVisibility(View.VISIBLE);
                mLlCommonPrint.setVisibility(View.VISIBLE);
                //更多
                boolean isMoreClick=  PreferenceStore.getBoolean(mActivity,"KEY_PC20_MORE_CLICK",false);
                mTvMorePrint.setSelected(isMoreClick);
                setMoreView(isMoreClick);

                // PC20设备列表，当前设备排在首位
                List<PC20UserDevicesEntity> mList = new ArrayList<>();
                for (PC20UserDevicesEntity mDevice : plist) {
                    try {
                        // For managed Ultra devices with no Wi-Fi name, the 4G activation time is
                        // recorded once per MAC and only while the stored value is 0. Once a Wi-Fi
                        // name appears, the record is removed. Errors here affect only this
                        // device's record and do not stop the ordering.
                        if (PrintManager2.getInstance().isPC20UltraName(mDevice.getDevice_name()) && mDevice.getIs_manage() == 1) {
                            if (mDevice.getWifi_name().isEmpty()) {
                                String key = "KEY_NAME_PC20_4G_DEVICE_FIRST_BIND_WITHOUT_WIFI" + mDevice.getMac_address();
                                if (PreferenceStore.getLong(mActivity, key, 0L) == 0) {
                                    PreferenceStore.putLong(mActivity, "KEY_NAME_PC20_4G_DEVICE_FIRST_BIND_WITHOUT_WIFI" + mDevice.getMac_address(), mDevice.getCard_4g_active_time());
                                }
                            } else {
                                PreferenceStore.remove(mActivity, "KEY_NAME_PC20_4G_DEVICE_FIRST_BIND_WITHOUT_WIFI" + mDevice.getMac_address());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (pc20CurrentDeviceInfo != null && pc20CurrentDeviceInfo.getAddress().equals(mDevice.getMac_address())) {
                        mList.add(0, mDevice);
                    } else {
                        mList.add(mDevice);
                    }
                }
                // The head device's print density and mode are saved under its serial, so print
                // settings follow the device and not the user.
                if (mList.size() > 0) {
                    PC20UserDevicesEntity mPC20UserDevicesEntity = mList.get(0);
                    int print_density = mPC20UserDevicesEntity.getPrint_density();
                    int print_mode = mPC20UserDevicesEntity.getPrint_mode();
                    deviceSn = mPC20UserDevicesEntity.getDevice_sn();
                    PreferenceStore.putInt(mActivity, SPKey.CHROMA.getKey() + deviceSn, print_density);
                    PreferenceStore.putInt(mActivity, SPKey.TEXTMODE.getKey() + deviceSn, print_mode);

                    DevInfo devInfo = new DevInfo();
                    devInfo.setSn(deviceSn);
                    devInfo.setName(mPC20UserDevicesEntity.getDevice_name());
                    devInfo.setNameTwo(mPC20UserDevicesEntity.getName_two());
                    devInfo.setAddress(mPC20UserDevicesEntity.getMac_address());
                    devInfo.setBattery(mPC20UserDevicesEntity.getBattery_level());
                    devInfo.setDeviceId(deviceSn);
                    devInfo.setShut_time(mPC20UserDevicesEntity.getAuto_shutdown_time());
                    devInfo.setVersion(mPC20UserDevicesEntity.getFirmware_version());
                    devInfo.setWifi(mPC20UserDevicesEntity.getWifi_name());
                    devInfo.setIs_manage(mPC20UserDevicesEntity.getIs_manage());
                    devInfo.setDevIcon(mPC20UserDevicesEntity.getDevice_icon());
                    devInfo.setNiceName(mPC20UserDevicesEntity.getNick_name());
                    devInfo.setWifi_level(mPC20UserDevicesEntity.getWifi_level());
                    devInfo.setWifi_name(mPC20UserDevicesEntity.getWifi_name());

                    // A null or non-numeric wifi_status throws here. The outer catch then skips
                    // the rest of the refresh, but the finally block still runs.
                    int wifiStatus = Integer.parseInt(mPC20UserDevicesEntity.getWifi_status());
                    devInfo.setWifi_status(wifiStatus);
                    devInfo.setCard_4g_mode(mPC20UserDevicesEntity.getCard_4g_mode());
                    devInfo.setCard_4g_status(mPC20UserDevicesEntity.getCard_4g_status());
                    devInfo.setCard_4g_level(mPC20UserDevicesEntity.getCard_4g_level());
                    devInfo.setCard_4g_active_time(mPC20UserDevicesEntity.getCard_4g_active_time());
                    devInfo.setWifi_mode(mPC20UserDevicesEntity.getWifi_mode());

                    devInfo.setCard_4g_type(mPC20UserDevicesEntity.getCard_4g_type());
                    int signal = mPC20UserDevicesEntity.getSignal();
                    devInfo.setSignal(signal);
                    PreferenceStore.putInt(mActivity, SPKey.SHUTTIME.getKey() + devInfo.getAddress(), devInfo.getShut_time());
                    // After a successful configuration, keep checking while the device is still offline
                    if ((PrintManager2.getInstance().isPC20UltraDevice(devInfo) && ((signal != 1 && signal != 2) || wifiStatus != 1)) || (PrintManager2.getInstance().isPc20ProInfo(devInfo) && wifiStatus != 1)) {
                        // Cleared before starting, so one successful configuration starts at most
                        // one status check.
                        if (isConfigSuccess) {
                            isConfigSuccess = false;
                            onStartChickDevStatus();
                        }
                    }

                    // 1 means online and 2 means offline. An Ultra name needs both signal 1 or 2
                    // and wifiStatus 1. Other models only need wifiStatus 1. Example: an Ultra
                    // with signal 0 and wifiStatus 1 is 2, offline.
                    int isWifiReady;
                    if (PrintManager2.getInstance().isPC20UltraName(mPC20UserDevicesEntity.getDevice_name())) {
                        if ((signal != 1 && signal != 2) || wifiStatus != 1) {
                            isWifiReady = 2;
                        } else {
                            isWifiReady = 1;
                        }
                    } else {
                        if (wifiStatus == 1) {
                            isWifiReady = 1;
                        } else {
                            isWifiReady = 2;
                        }
                    }

                    // The online state is carried in the user_bind field. The battery icon below
                    // is shown only when it is non-zero and the device is connected.
                    devInfo.setUser_bind(isWifiReady);
                    // The grade id travels in the voltage field and the class id in the
                    // batteryPower field. The class id is also posted with the avatar event.
                    devInfo.setVoltage(mPC20UserDevicesEntity.getGrade_id());
                    int classId = mPC20UserDevicesEntity.getClass_id();
                    devInfo.setBatteryPower(classId);


                    // Connected: make this the current print device and show the print entries at
                    // full opacity. Not connected: the entries are dimmed to 0.3.
                    if (PrintManager2.getInstance().isSameDeviceReady(devInfo)) {
                        PrintManager2.getInstance().setCurrentDevice(devInfo);
                        mLlBleStatus.setSelected(true);
                        mTvBleStatus.setText("已连接");
                        mImgBleStatus.setImageResource(2131690013);
                        mImgBleMore.setVisibility(View.GONE);
                        int padding = (int) getResources().getDimension(R.dimen._6dp);
                        ViewUtils.applyBackground(mActivity,padding,2131690947,mTvMorePrint);

                        mTvPicPrint.setAlpha(1);
                        mTvLabelPrint.setAlpha(1);
                        mTvGraphicPrint.setAlpha(1);
                        mRecyclerView.setAlpha(1);
                    } else {
                        // Only the first not-connected callback on this fragment instance tries a
                        // Bluetooth connect. It is skipped while isConnectPc20Device is set.
                        if (!isAutoConnected) {
                            isAutoConnected = true;
                            mLlBleStatus.setSelected(false);
                            mTvBleStatus.setText("未连接");
                            mImgBleStatus.setImageResource(2131690014);
                            int padding = (int) getResources().getDimension(R.dimen._6dp);
                            ViewUtils.applyBackground(mActivity,padding,2131690948,mTvMorePrint);

                            mTvPicPrint.setAlpha(0.3f);
                            mTvLabelPrint.setAlpha(0.3f);
                            mTvGraphicPrint.setAlpha(0.3f);
                            mRecyclerView.setAlpha(0.3f);


                            if (!isConnectPc20Device) {
                                Map<String, Object> params = new HashMap<>();//1.自定义参数
                                params.put("laiyuan", "首页蓝牙连接");
                                String xinghao = "未连接";
                                if (PrintManager2.getInstance().isPC20UltraDevice(devInfo)) {
                                    xinghao = "4G版";
                                } else if (PrintManager2.getInstance().isPc20ProInfo(devInfo)) {
                                    xinghao = "WiFi版";
                                } else if (PrintManager2.getInstance().isPc20Info(devInfo)) {
                                    xinghao = "蓝牙版";
                                }
                                params.put("shebei", xinghao);
                                EventTracker.getInstance().onEvent("拍印机_蓝牙连接_连接", params);
                                PrintManager2.getInstance().connect(devInfo, true);
                            }
                        } else {
                            mLlBleStatus.setSelected(false);
                            mTvBleStatus.setText("未连接");
                            mImgBleStatus.setImageResource(2131690014);
                            int padding = (int) getResources().getDimension(R.dimen._6dp);
                            ViewUtils.applyBackground(mActivity,padding,2131690948,mTvMorePrint);

                            mTvPicPrint.setAlpha(0.3f);
                            mTvLabelPrint.setAlpha(0.3f);
                            mTvGraphicPrint.setAlpha(0.3f);
                            mRecyclerView.setAlpha(0.3f);
                        }
                    }
                    // Both the built DevInfo and the raw entity are saved per user. The next
                    // callback's membership check and ordering read the DevInfo back.
                    PreferenceStore.saveObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + userId, devInfo);
                    PreferenceStore.saveObject(mActivity, "KEY_PC20_CURRENT_CHILD_INFO" + userId, mPC20UserDevicesEntity);

                    mTvMembersNum.setText(String.format("家庭成员(%d)",mPC20UserDevicesEntity.getBind_num()));
                    // The displayed name falls back from name_two, to nick_name, to device_name,
                    // and is then shortened with ellipsizeByWidth at 17.
                    String deviceName = mPC20UserDevicesEntity.getName_two();
                    if (TextUtils.isEmpty(deviceName)) {
                        deviceName = mPC20UserDevicesEntity.getNick_name();
                    }
                    if (TextUtils.isEmpty(deviceName)) {
                        deviceName = mPC20UserDevicesEntity.getDevice_name();
                    }
                    deviceName = PrinterHelper.getInstance().ellipsizeByWidth(deviceName, 17);
                    mTvDeviceName.setText(deviceName);

                    setDeviceName7Status(deviceName);


                    mImgUserAvater.setVisibility(View.VISIBLE);

                    ImageUtil.loadImage(mActivity, mPC20UserDevicesEntity.getDevice_icon(), mImgUserAvater, 2131691247);

                    EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_USER_AVATER",
                            classId, mPC20UserDevicesEntity.getDevice_icon()));

                    String deviceName14 = mPC20UserDevicesEntity.getDevice_name();

                    PreferenceStore.getInt(mActivity, SPKey.CHROMA.getKey() + deviceSn, 2);
                    PreferenceStore.getInt(mActivity, SPKey.TEXTMODE.getKey() + deviceSn, 1);


                    // Each battery bucket is exclusive of its lower bound. Example: 90 uses the
                    // ">70" icon, 21 uses the ">20" icon, and 5 or below uses the last one.
                    if (mPC20UserDevicesEntity.getBattery_level() > 90) {
                        mImgBattery.setImageResource(2131691699);
                    } else if (mPC20UserDevicesEntity.getBattery_level() > 70) {
                        mImgBattery.setImageResource(2131691703);
                    } else if (mPC20UserDevicesEntity.getBattery_level() > 20) {
                        mImgBattery.setImageResource(2131691702);
                    } else if (mPC20UserDevicesEntity.getBattery_level() > 5) {
                        mImgBattery.setImageResource(2131691700);
                    } else {
                        mImgBattery.setImageResource(2131691701);
                    }

                    // The Wi-Fi, 4G and online row is shown only for Pro names. Ultra handling
                    // sits inside this branch. The configure-Wi-Fi tip only appears when the
                    // account has more than one device.
                    if(PrintManager2.getInstance().isPc20ProName(deviceName14)){
                        if (plist.size() > 1) {
                            onShow4GConfigWifiTips();
                        }
                        mLlDeviceStatus.setVisibility(View.VISIBLE);
                        mLlWifiStatus.setSelected(isWifiReady == 1);
                        mTvWifiDeviceStatus.setText(isWifiReady == 1 ? "在线" : "离线");
                        mTvAutoInkRemovalTips.setVisibility(isWifiReady == 1 ? View.GONE : View.VISIBLE);
                        mTvCloudWrongTips.setVisibility(isWifiReady == 1 ? View.GONE : View.VISIBLE);
                        int levelByPercent = CommonUtils.getInstance().getSignalLevel(mPC20UserDevicesEntity.getWifi_level());
                        // An offline device always gets the offline icon. When online, levels 1 to
                        // 3 get their own icons and any other level gets the fourth.
                        mImgWifiStatus.setImageResource(isWifiReady != 1 ? 2131690037 : (levelByPercent == 1 ? 2131690033 : levelByPercent == 2 ? 2131690034 : levelByPercent == 3 ? 2131690035 : 2131690036));

                        // For an online Ultra, signal 1 shows Wi-Fi only and signal 2 shows 4G
                        // only. Any other signal, or an offline device, shows both icons.
                        if (PrintManager2.getInstance().isPC20UltraName(deviceName14)) {
                            if (wifiStatus == 1) {
                                if (signal == 1) {
                                    // wifi连接状态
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

                        int levelByPercent1 = CommonUtils.getInstance().getLevelByPercent(mPC20UserDevicesEntity.getCard_4g_level());
                        mImg4GStatus.setImageResource(isWifiReady != 1 ? 2131690009 : (levelByPercent1 == 1 ? 2131690005 : levelByPercent1 == 2 ? 2131690006 : levelByPercent1 == 3 ? 2131690007 : 2131690008));
                        mTvAutoInkRemoval.setAlpha(isWifiReady == 1 ? 1 : 0.3f);
                        mTvCloudWrong.setAlpha(isWifiReady == 1 ? 1 : 0.3f);

                        mImgBattery.setVisibility(devInfo.getUser_bind() != 0 && PrintManager2.getInstance().isSameDeviceReady(devInfo) ? View.VISIBLE : View.GONE);
                    }else{

                        mLlDeviceStatus.setVisibility(View.GONE);

                        mImgBattery.setVisibility(devInfo.getUser_bind() != 0 && PrintManager2.getInstance().isSameDeviceReady(devInfo) ? View.VISIBLE : View.GONE);

                    }

                    IEventBus.post(new EventBusEntity("EVENT_PC20_WIFI_CONFIG_SUCCESS"));

                    mAdapter.setList(getItemList());




                    // A tag of 1 or 2 asks for a print-setting popup once the device list is
                    // loaded. The popups close only through their own buttons, not by an outside
                    // touch or the back key. The tag is cleared at the end of this method.
                    Object tag = mTvPrintSetting.getTag();
                    if (tag != null) {
                        if (tag instanceof Integer) {
                            int tagInt = (int) tag;
                            if (tagInt == 1) {
                                CustomPC20PrintSettingPopup mPopView = new CustomPC20PrintSettingPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean confirm) {
                                        PreferenceStore.getInt(getMainActivity(ToolsPC20Fragment.this), SPKey.CHROMA.getKey() + devInfo.getSn(), 2);
                                        PreferenceStore.getInt(getMainActivity(ToolsPC20Fragment.this), SPKey.TEXTMODE.getKey() + devInfo.getSn(), 1);
                                    }
                                });
                                new PopupBuilder.Builder(mActivity).destroyOnDismiss(false).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(mPopView).show();
                            } else if (tagInt == 2) {
                                CustomPC20WifiPrintSettingPopup mPopView = new CustomPC20WifiPrintSettingPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean confirm) {
                                    }
                                });
                                new PopupBuilder.Builder(mActivity).destroyOnDismiss(false).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(mPopView).show();
                            }
                        }
                    } else {
                        // Replays a tap that was waiting for the device list. Only the first
                        // selected view in this order is clicked, and only when getUsrPhone()
                        // returns true. A selected member count replays the max-device click.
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
                        } else if ((mTvDeviceMaxNum.isSelected() && getUsrPhone()) || (mTvMembersNum.isSelected() && getUsrPhone())) {
                            mTvDeviceMaxNum.performClick();
                        }
                    }

                } else {
                    // No usable head device: forget the stored device, both in DeviceStore and in
                    // the per-user keys.
                    DevInfo mDevInfo = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + userId);
                    if (mDevInfo != null) {
                        DeviceStore.removeDevice(mActivity, mDevInfo);
                    }
                    PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + userId);
                    PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_CHILD_INFO" + userId);
                }

                EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_PC20_WIFI_DEVICE"));

                // Read back what was just saved. Wrong-question stats are fetched only when both
                // the serial and the user id are non-empty.
                DevInfo mDevInfo = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + userId);
                Map<String, Object> map = new HashMap<>();//1.自定义参数
                if (mDevInfo != null) {
                    deviceSn = mDevInfo.getSn();
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));

                    if (!TextUtils.isEmpty(deviceSn) && !TextUtils.isEmpty(getUsrId())) {
                        mPc20Api.getDeviceWrongStats(deviceSn, this);
                    }

                    // Model label for the analytics event. Ultra is tested before Pro, and Pro
                    // before the Bluetooth model.
                    String xinghao = "无设备";
                    if (PrintManager2.getInstance().isPC20UltraDevice(mDevInfo)) {
                        xinghao = "4G版";
                    } else if (PrintManager2.getInstance().isPc20ProInfo(mDevInfo)) {
                        xinghao = "WiFi版";
                    } else if (PrintManager2.getInstance().isPc20Info(mDevInfo)) {
                        xinghao = "蓝牙版";
                    }
                    map.put("xinghao", xinghao);//将数据放入map集合
                    EventTracker.getInstance().onEvent("拍印机_首页", map);
                } else {
                    // Nothing is stored for this user, so the page falls back to the no-device
                    // view with an empty serial.
                    mImgBattery.setVisibility(View.GONE);
                    deviceSn = "";
                    refreshNotDeviceView();
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));

                }
            }

            // Clear the pending click states once the device list has been handled
            mTvPrintSetting.setSelected(false);
            mTvParentMessage.setSelected(false);
            mTvDailyAssignments.setSelected(false);
            lvWrongAdd.setSelected(false);
            lvWrongDeal.setSelected(false);
            lvWrongReview.setSelected(false);
            mTvDeviceMaxNum.setSelected(false);
            mTvMembersNum.setSelected(false);
            // Clearing the tag stops the settings popup from opening again on the next callback.
            mTvPrintSetting.setTag(null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                EventBus.getDefault().post(new EventBusEntity("EVENT_GET_PC20_DEVICE_INFO_CALLBACK"));
                //PC20 banner数据取数据
                EventBus.getDefault().post(new EventBusEntity("EVENT_GET_BANNER_DATA"));
                disLoading();
                mAdapter.setList(getItemList());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (isConnectPc20Device) {
                    // The dialog is delayed 200 ms through the view's queue, so it opens after
                    // this refresh has been laid out.
                    mTvPicPrint.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToolsPC20Fragment.invokeOnSearchDeviceDialogShow(ToolsPC20Fragment.this);
                        }
                    }, 200);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Unregisters the event bus and drops any pending status check, so nothing runs against the
     * destroyed views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        mStatusHandler.removeCallbacks(mCheckStatusRunnable);
    }
}
