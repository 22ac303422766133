package com.talralio.apartmentsabc.activity.device;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.activity.device.view.NewA4DevItemView;
import com.talralio.apartmentsabc.activity.device.view.NewHpDevItemView;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomAuthorizationPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportingSmallModePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.FamilyApi;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.cup.OnCupCallbackListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import java.util.HashMap;
import java.util.Map;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;
import unnamed.ThreadUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupKit;
import unnamed.BluetoothController;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener,
        IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi,
        NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {


    private CustomConnectSuccessPopup successDialog;


    private boolean showIsalertPop = false;

    private int mMachineType; // 当前机型


    private boolean isClickScan = false;
    private boolean isCupDeviceConnectClick = false;

    private YinJiYunApiClient mBoxApi;
    private NewHpListAdapter mHpAdapter;
    private NewHpDevItemView mNewHpDevItemView;
    @BindView(2131366160)
    ScanView mScanView;
    private DevInfo mTempHpDevInfo;
    /**
     * -1 means no action is pending. 15 is set while waiting for login before a photo printer
     * connect.
     */
    private int mTempAction = -1;
    private long currentSecond = 0L;


    /**
     * The go_to_type and show_isalert_pop extras are read back under these keys. show_isalert_pop
     * enables the machine-type checks in normal mode.
     */
    public static void launch(Context context, boolean isDevice, boolean showIsalertPop) {
        Intent intent = new Intent(context, DeviceAll6Activity.class);
        intent.putExtra("go_to_type", isDevice);
        intent.putExtra("show_isalert_pop", showIsalertPop);
        context.startActivity(intent);
    }

    //绑定设备
    @Override
    public void onBindDeviceCallback(int errorCode, String sn, int model, String msg) {

        // An errorCode of 1 means the bind succeeded, so the device details are fetched next. Any
        // other code reopens the camera and restarts scanning so the user can scan again. The
        // message is toasted in both cases.
        if (errorCode == 1) {
            mBoxApi.getDeviceDetails(sn, model, this);
        } else {
            if (mScanView != null) {
                mScanView.openCamera();
                mScanView.startScan();
            }
            disLoading();
        }
        showToast(msg);
    }

    /**
     * 连接设备
     *
     * @param devInfo 设备
     */
    private void onConnectDevice(DevInfo devInfo) {
        // The last selected machine type is compared below against fixed codes: 1 label machine, 3
        // wrong-question/A4 machine, 15 photo printer, 16 AI printer, 17 fingerprint cup.
        int lastSelectType = AppHelper.getMachineType(this);
        boolean isCurrentWrongHintOpen = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        boolean isStudyMode = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), false);
        int studyItemClick = PreferenceStore.getInt(this, "KEY_STUDY_ITEM_CLICK", -1);

        //设备已连接--当前连接类型验证
        if (PrintManager2.getInstance().isDeviceConnected()) {
            if (PrintManager2.getInstance().isPlpType()) {
                Logger2.log("onConnectDevice isPLPType" + PrintManager2.getInstance().isPlpType());
                onCurrentPlpDeal(devInfo, lastSelectType, isCurrentWrongHintOpen, isStudyMode, studyItemClick);
            } else if (PrintManager2.getInstance().isA4Type()) {
                Logger2.log("onConnectDevice isA4Type" + PrintManager2.getInstance().isA4Type());
                onCurrentA4Deal(devInfo, lastSelectType, isCurrentWrongHintOpen, isStudyMode, studyItemClick);
            } else if (PrintManager2.getInstance().isA4ProType()) {
                Logger2.log("onConnectDevice isA4Type" + PrintManager2.getInstance().isA4Type());
                onCurrentA4Deal(devInfo, lastSelectType, isCurrentWrongHintOpen, isStudyMode, studyItemClick);
            } else if (PrintManager2.getInstance().isAiType()) {
                Logger2.log("onConnectDevice isAIType" + PrintManager2.getInstance().isAiType());
                onCurrentWrongDeal(devInfo, lastSelectType, isCurrentWrongHintOpen, isStudyMode, studyItemClick);
            } else if (PrintManager2.getInstance().isAiTypeAlt()) {
                Logger2.log("onConnectDevice isAIType" + PrintManager2.getInstance().isAiTypeAlt());
                onCurrentWrongDeal(devInfo, lastSelectType, isCurrentWrongHintOpen, isStudyMode, studyItemClick);
            } else {
                Logger2.log("onConnectDevice isWrongtrue");
                onCurrentWrongDeal(devInfo, lastSelectType, isCurrentWrongHintOpen, isStudyMode, studyItemClick);
            }
        } else {
            //设备未连接
            Logger2.log("onConnectDevice：" + PrintManager2.getInstance().isDeviceConnected());
            // In study mode the scanned device must match the selected machine type. A mismatch
            // toasts a hint and restarts scanning instead of connecting.
            if (isStudyMode) {//学习模式
                // These checks run in order, so a device matching several predicates is handled by
                // the first one. Label machines always go to the switch flow with code 102.
                if (PrintManager2.getInstance().isLabelMachine(devInfo)) {
                    onScanSwitchMachine(102, devInfo);
                } else if (PrintManager2.getInstance().isPhotoPrinter(devInfo)) {//拍印机
                    if (lastSelectType == 15) {
                        onRealConnectDevice(devInfo);
                    } else {
                        showToast("当前选择机型为拍印机，请扫描对应机型的二维码");
                        onStartScan();
                    }
                } else if (PrintManager2.getInstance().isAiPrinter(devInfo)) {//ai打印机
                    if (lastSelectType == 16) {
                        onRealConnectDevice(devInfo);
                    } else {
                        showToast("当前选择机型为AI打印机，请扫描对应机型的二维码");
                        onStartScan();
                    }
                } else if (PrintManager2.getInstance().isFingerprintCup(devInfo)) {//指纹杯
                    if (lastSelectType == 17) {
                        onRealConnectDevice(devInfo);
                    } else {
                        showToast("当前选择机型为指纹杯，请扫描对应机型的二维码");
                        onStartScan();
                    }
                } else if (PrintManager2.getInstance().isWrongQuestionMachine(devInfo)) {//错题机
                    // For a wrong-question machine, the outcome depends on the hint flag and the
                    // study entry clicked. With the hint on, entry 9 switches with code 101. With
                    // the hint off, entries 1, 3, 4, 5, 9 and 11 connect directly and all others
                    // switch with code 100.
                    if (lastSelectType == 3) {
                        if (isCurrentWrongHintOpen) {
                            if (studyItemClick == 9) {
                                onScanSwitchMachine(101, devInfo);
                            } else {
                                onRealConnectDevice(devInfo);
                            }
                        } else {
                            //这些入口直接连接，其余入口扫码切换
                            if (studyItemClick == 1 || studyItemClick == 9
                                    || studyItemClick == 5 || studyItemClick == 11
                                    || studyItemClick == 3
                                    || studyItemClick == 4) {
                                onRealConnectDevice(devInfo);
                            } else {
                                onScanSwitchMachine(100, devInfo);
                            }
                        }
                    } else {
                        showToast("当前选择机型为错题机，请扫描对应机型的二维码");
                        onStartScan();
                    }
                } else {
                    // Any other device is rejected only when the selected type is 3. Otherwise it
                    // connects.
                    if (lastSelectType == 3) {
                        showToast("当前选择机型为A4打印机，请扫描对应机型的二维码");
                        onStartScan();
                    } else {
                        onRealConnectDevice(devInfo);
                    }
                }
            } else {//普通模式
                // Without the alert flag from launch, normal mode connects straight away with no
                // type check.
                if (showIsalertPop) {
                    if (lastSelectType == 1) {//标签机
                        if (PrintManager2.getInstance().isLabelMachine(devInfo)) {
                            onRealConnectDevice(devInfo);
                        } else {
                            showToast("当前功能为 标签机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        }
                    } else if (lastSelectType == 16) {//AI机型
                        if (PrintManager2.getInstance().isAiPrinter(devInfo)) {
                            onRealConnectDevice(devInfo);
                        } else {
                            showToast("当前功能为 AI打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        }
                    } else if (lastSelectType == 17) {//指纹杯
                        if (PrintManager2.getInstance().isFingerprintCup(devInfo)) {
                            onRealConnectDevice(devInfo);
                        } else {
                            showToast("当前功能为 AI打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        }
                    } else if (lastSelectType == 15 || (isCommonPrint() && mMachineType == 15)) {//拍印机
                        if (PrintManager2.getInstance().isPhotoPrinter(devInfo)) {
                            onRealConnectDevice(devInfo);
                        } else {
                            showToast("当前功能为 拍印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        }
                    } else if (lastSelectType == 3 || (isCommonPrint() && mMachineType == 3)) {//A4
                        if (PrintManager2.getInstance().isWrongQuestionMachine(devInfo)) {
                            onRealConnectDevice(devInfo);
                        } else {
                            showToast("当前功能为 A4打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        }
                    } else {
                        // Fallback: with no recognised selected type, wrong-question, label and
                        // photo devices are rejected and anything else connects.
                        if (PrintManager2.getInstance().isWrongQuestionMachine(devInfo)
                                || PrintManager2.getInstance().isLabelMachine(devInfo)
                                || PrintManager2.getInstance().isPhotoPrinter(devInfo)) {
                            showToast("当前功能为 错题机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        } else {
                            onRealConnectDevice(devInfo);
                        }
                    }
                } else {
                    onRealConnectDevice(devInfo);
                }
            }
        }
    }

    @Override
    public void onBluetoothItemClick(final DevInfo devInfo, boolean isWifi, final NewA4DevItemView itemView, final String mac, final boolean showPop) {
        // Cleared on every item click. Only the first-time fingerprint cup path sets it again.
        isCupDeviceConnectClick = false;
        if (PrintManager2.getInstance().isPhotoPrinter(devInfo)) {
            Map<String, Object> map = new HashMap<>();
            map.put("laiyuan", "通用设备连接");
            // Device variant for tracking: 4G is checked before WiFi, and anything else counts as
            // Bluetooth.
            map.put("shebei", PrintManager2.getInstance().is4GDevice(devInfo) ? "4G版" : PrintManager2.getInstance().isWifiDevice(devInfo) ? "WiFi版" : PrintManager2.getInstance().isPhotoPrinter(devInfo) ? "蓝牙版" : "未连接");
            EventTracker.getInstance().trackEventWithParams("拍印机_蓝牙连接_连接", map);
        }
        if (PrintManager2.getInstance().isPhotoPrinter(devInfo)) {
            // The login prompt appears only outside common-print mode, with no user id, and when
            // the caller asked for popups. mTempAction records 15 as the pending action.
            // Cancelling hides loading and resumes scanning.
            if (!isCommonPrint() && getUsrId().isEmpty() && showPop) {
                //非登录状态 则提示登录
                mTempAction = 15;
                loginPopup(new CustomAuthorizationPopup.OnSelectCancelListener() {
                    @Override
                    public void onSelectCancel() {
                        disLoading();
                        mScanView.startScan();
                    }
                });
                return;
            }
        }

        // The popup cannot be closed by back or outside touch, and the click ends here.
        if (PrintManager2.getInstance().isNotSupportedSmallMode(devInfo)) {
            CustomNotSupportingSmallModePopup customNotSupportingSmallModePopup = new CustomNotSupportingSmallModePopup(this);
            new PopupKit.PopupBuilder(this).setDismissOnTouchOutside(false).setDismissOnBackPressed(false).asCustom(customNotSupportingSmallModePopup).show();
            return;
        }

        // In machine type 400 label machines are refused and scanning restarts.
        if (mMachineType == 400) {
            if (PrintManager2.getInstance().isLabelMachine(devInfo)) {
                showToast("该功能仅支持错题机或拍印机或A4远程打印机，请连接对应设备");
                onStartScan();
                return;
            }
        }

        // Photo printer selection persists bind intent, leaves common mode, stores machine 15 and
        // announces the model change. This happens before the delayed child-device lookup, so
        // listeners see the new model first.
        if (PrintManager2.getInstance().isPhotoPrinter(devInfo) && !isCommonPrint()) {//选择了拍印机
            PreferenceStore.putBoolean(this, "KEY_NAME_PC20_DEVICE_CONNECT_4_BIND", true);
            PreferenceStore.putBoolean(this, "ILEADTEK_COMMON_MODEL", false);
            PreferenceStore.putInt(this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 15);
            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
            showLoading(false);
            ThreadUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    // Exceptions are swallowed here because the callback runs after a delay and
                    // the activity may be gone.
                    try {
                        getPc20Api(DeviceAll6Activity.this).getChildrenPC20Device(new OnPc20CommonListener() {
                            @Override
                            public void onChildrenDevicesCallback(ChildrenDeviceEntity entity, String errorMsg) {
                                try {
                                    disLoading();
                                    // A null or empty child-device list sets the dialog flag,
                                    // posts the PC20 connect event and returns to the main screen
                                    // instead of connecting.
                                    if (entity == null || entity.getPlist().isEmpty()) {
                                        PreferenceStore.putBoolean(DeviceAll6Activity.this, "KEY_NAME_DEVICE_2_DIALOG", true);
                                        IEventBus.post(new EventBusEntity("EVENT_CONNECT_PC20_DEVICE", Boolean.TRUE));
                                        ActivityStack.getInstance().popTo(Main6Activity.class);
                                    } else {//连接
                                        connectBluetoothItem(DeviceAll6Activity.this, devInfo, isWifi, itemView, mac, showPop);
                                        // The report type is 1 for 4G devices and 2 for all
                                        // others.
                                        int reportType = PrintManager2.getInstance().is4GDevice(devInfo) ? 1 : 2;
                                        getPc20Api(DeviceAll6Activity.this).reportDeviceEventStep(devInfo.getSn(), reportType, "在设备列表页连接", "设备列表搜索-连接按钮", 1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 800L);
        } else if (PrintManager2.getInstance().isFingerprintCup(devInfo)) {
            // The fingerprint cup needs both a user id and a phone. Otherwise only the login popup
            // is shown.
            if (getUsrId().isEmpty() || !getUsrPhone()) {
                //非登录状态 则提示登录
                loginPopup();
                return;
            }

            showLoading(false);
            // user_bind 0 marks a first connection, which must first pass the bound-device limit.
            if (devInfo.getUser_bind() == 0) {//0 首次连接指纹杯
                new FamilyApi(this).getChildrenCupDevice(new OnCupCallbackListener() {
                    @Override
                    public void onChildrenDevicesCallback(ChildrenDeviceEntity entity, String errorMsg) {
                        try {
                            // At 10 or more bound cups the bind is refused. A null entity skips
                            // the limit check and proceeds.
                            if (entity != null && entity.getWlist().size() >= 10) {
                                disLoading();
                                showToast("绑定已达上限（10个），请先解绑旧设备后再绑定");
                            } else {

                                setCupDeviceConnectClick(DeviceAll6Activity.this, true);

                                PreferenceStore.putBoolean(DeviceAll6Activity.this, "KEY_NAME_PC20_DEVICE_CONNECT_4_BIND", true);
                                PreferenceStore.putBoolean(DeviceAll6Activity.this, "ILEADTEK_COMMON_MODEL", false);
                                PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 17);
                                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                Logger2.log("========================= DeviceAll6Activity：EventConstant.EVENT_ACTION_CHG_DEVICE_MODEL");
                                // The existing Bluetooth connection and scan are stopped before
                                // the main screen picks up the cup. A failure here is logged and
                                // does not stop the flow.
                                try {
                                    BluetoothController.getInstance().disconnect();// 中断当前的连接和扫描
                                    BluetoothController.getInstance().stopScan();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The event is posted after a 1000 ms delay, then the stack pops
                                // to the main activity.
                                ThreadUtils.runDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            disLoading();
                                            IEventBus.post(new EventBusEntity("EVENT_CONNECT_FINGERPRINTCUP_DEVICE", devInfo));
                                            Logger2.log("========================= DeviceAll6Activity：EventConstant.EVENT_CONNECT_FINGERPRINTCUP_DEVICE");
                                            ActivityStack.getInstance().popTo(Main6Activity.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 1000L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                disLoading();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                // An already-bound cup skips the limit check and uses an 800 ms delay. Here the
                // stack is popped to the main activity before the event is posted.
                PreferenceStore.putBoolean(this, "KEY_NAME_PC20_DEVICE_CONNECT_4_BIND", true);
                PreferenceStore.putBoolean(this, "ILEADTEK_COMMON_MODEL", false);
                PreferenceStore.putInt(this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 17);
                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                try {
                    BluetoothController.getInstance().disconnect();// 中断当前的连接和扫描
                    BluetoothController.getInstance().stopScan();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ThreadUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            disLoading();
                            ActivityStack.getInstance().popTo(Main6Activity.class);
                            IEventBus.post(new EventBusEntity("EVENT_CONNECT_FINGERPRINTCUP_DEVICE", devInfo));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 800L);
            }
        } else {
            // All other device types use the generic connect path.
            onBluetoothItemConnect(devInfo, isWifi, itemView, mac, showPop);
        }

    }

    @Override
    public void onBluetoothItemClick(DevInfo item_data, NewHpDevItemView itemView, String mac) {
        // Same reset as the other item click handler.
        isCupDeviceConnectClick = false;
        try {
            EventTracker.getInstance().trackEvent("设备连接_惠普_连接");
            showLoading(false);

            mTempHpDevInfo = item_data;
            mNewHpDevItemView = itemView;
            // The position is read before the item is marked connected. It is then moved to the
            // top of the list.
            int position = mHpAdapter.getItemPosition(item_data);
            item_data.setCurrentConnectStatus(true);
            mHpAdapter.notifyItemMoved(position, 0);
            // The HP device is persisted and machine 8 is stored both as the selected type and as
            // the connected device.
            PreferenceStore.saveObject(this, "KEY_HP_DEVICE_INFO", item_data);
            PreferenceStore.putInt(this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 8);
            PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 8);
            PrinterHelper.getInstance().saveConnectedDevice(this, 8);

            IEventBus.post(new EventBusEntity("EVENT_ACTION_CONNECT_HP_SUCCESS"));
            //机型切换
            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
            disLoading();
            // The success popup is created once and reused across clicks.
            if (successDialog == null)
                successDialog = new CustomConnectSuccessPopup(this);
            new HpApi(this).reportDevice(item_data.getUuid(), item_data.getDevice_type());
            // It is shown only if not already visible. It closes itself after 2000 ms, and closing
            // tracks success, posts the HP connected event and finishes this screen.
            if (!successDialog.isShow())
                new PopupKit.PopupBuilder(this).setDismissListener(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);

                        EventTracker.getInstance().trackEvent("设备连接_惠普_连接_成功");
                        IEventBus.post(new EventBusEntity("EVENT_ACTION_HP_CONNECTED"));
                        finish();
                    }
                }).setDismissOnBackPressed(false).setDismissOnTouchOutside(false).asCustom(successDialog).show().delayDismiss(2000L);
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }


    }

    /**
     * Static accessors let code outside this class set private fields and open the bound-tips
     * dialog.
     */
    public static void setCurrentSecond(DeviceAll6Activity activity, long currentSecond) {
        activity.currentSecond = currentSecond;
    }

    public static void openEpenBoundTipsDialog(DeviceAll6Activity activity, int currentMode, PC20GroupHasEntity.BindUserInfoEntity entity) {
        activity.showEpenBoundTipsDialog(currentMode, entity);
    }

    public static void setClickScan(DeviceAll6Activity activity, boolean isClickScan) {
        activity.isClickScan = isClickScan;
    }

}
