package com.talralio.apartmentsabc.activity.device;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.device.dialog.ConnectNoFoundDialog;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomCupBleConnectingBindPopup;
import com.talralio.apartmentsabc.views.dialog.CustomUpdateEquipmentCupPopup;
import com.talralio.apartmentsabc.views.dialog.ChildSelectDialog;
import com.talralio.apartmentsabc.views.dialog.EpenBindDialog;
import com.talralio.apartmentsabc.views.dialog.CallPhoneDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.device.DeviceConnectEntity;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.talralio.common.sp.SPKey;
import com.clj.fastble.data.BleScanState;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.devilsen.czxing.view.ScanListener;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils;
import unnamed.DeviceStore;
import unnamed.UserManager;
import unnamed.NetworkUtils;
import unnamed.ThreadUtils;
import unnamed.ToastHelper;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupFactory;
import unnamed.BleScanHelper;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * Device selection and connection page. It listens to scan, Bluetooth list, Wi-Fi, pen,
 * vocabulary-card, C50 and PC20 callbacks, and reacts to bus events on the main thread.
 */
public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {
    private boolean isCupDeviceConnectClick;
    private boolean isShowChgModelToast;
    private boolean isWifiCofigConnect;
    @BindView(2131365132)
    LinearLayout lvScanTip;
    private NewA4BluetoothListAdapter mAdapter;
    private ServerApi mApi;
    private String mConnectAddress;
    private CustomCupBleConnectingBindPopup mCupBleConnectingBindPopup;
    private ArrayList<DevInfo> mDevices;
    private PC20GroupHasEntity mEpenGroupHasEntity;
    private String mEpenQrData;
    private EpenBindDialog mEpenSelectChildDialog;
    private NewHpListAdapter mHpAdapter;
    @BindView(2131364077)
    LinearLayout mLlBle;
    @BindView(2131364429)
    LinearLayout mLlScan;
    private int mMachineType;
    private ConnectNoFoundDialog mNoFoundDialog;
    private long mRequestTime;
    private ChildSelectDialog mSelectChild2BindDeviceDialog;
    private CustomConnectSuccessPopup successDialog;
    private List<DevInfo> mDevicesList = new ArrayList<>();
    private Map<String, DevInfo> mNeedScanBleMap = new HashMap<>();
    private Map<String, DevInfo> mNeedScanClssicMap = new HashMap<>();
    private int mTempAction = -1;
    private List<DevInfo> mTempDevices = new ArrayList<>();

    // Dispatches the event bus messages handled by the device page.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Shared by the disconnect and unbind branches, and read fresh from preferences in each.
        long currentChildId;
        String id = event.getId();
        // The event id must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (id) {
            case "EVENT_TOP_REFRESH_MAIN": {
                UserInfo logInfo1 = UserManager.getInstance().getUserInfo();
                if (logInfo1 == null) return;
                // A user without a phone number must also pass the login-status check before login
                // handling continues.
                if (TextUtils.isEmpty(logInfo1.getPhone())) {
                    if (!UserManager.getInstance().checkLoginStatus(this)) return;
                }
                doLoginSuccess();
                break;
            }
            case "EVENT_TOP_REFRESH_MATERIAL": {
                // The object must be a Boolean. A null or other value throws here, and this case
                // has no catch.
                boolean isPush = (boolean) event.getObject();
                if (isPush) {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    if (userInfo == null) {
                        // Loading is closed when there is no user, so the indicator is not left on
                        // screen.
                        disLoading();
                        return;
                    }
                    if (TextUtils.isEmpty(userInfo.getPhone())) {
                        if (!UserManager.getInstance().checkLoginStatus(this)) {
                            try {
                                disLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                    doLoginSuccess();
                }
                break;
            }
            case "EVENT_DISLOADING": {
                doLoginSuccess();
                break;
            }
            case "EVENT_START_OR_STOPSEND": {
                String type = (String) event.getData();
                // Stop, progress and status events are ignored unless a test print is running.
                if (!isTestPrintting) return;
                printStop(type);
                break;
            }
            case "EVENT_PRINT_PROGRESS": {
                PrintPorgress printPorgress = (PrintPorgress) event.getData();
                if (printPorgress == null) return;
                if (!isTestPrintting) return;
                printProgress(printPorgress);
                break;
            }
            case "EVENT_DEV_STATUS": {
                if (!isTestPrintting) return;
                int status = (int) event.getData();
                printDevStatus(status);
                break;
            }
            case "EVENT_PRINT_COMPLEDTE": {
                // The flag is cleared before completion handling, so progress events that arrive
                // late are dropped.
                isTestPrintting = false;
                printTestComplete();
                break;
            }
            case "EVENT_DELETE_DEVICE":
            case "EVENT_DEVICE_DISCONNECT": {
                try {
                    // The remembered address is cleared before the lists are reset, so it never
                    // points at the device that went away.
                    mConnectAddress = null;
                    // Machine type 8 only resets the HP list and returns. The finally block still
                    // runs, so loading is closed in that path too.
                    if (mMachineType == 8) {
                        if (mHpAdapter != null && mHpAdapter.getData() != null) {
                            for (int i = 0; i < mHpAdapter.getData().size(); i++) {
                                mHpAdapter.getData().get(i).setCurrentConnectStatus(false);
                            }
                            mHpAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    if (mAdapter != null && mAdapter.getData() != null) {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setCurrentConnectStatus(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    if (mAdapter != null && mAdapter.getData() != null) {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setCurrentConnectStatus(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    Logger2.debug("蓝牙搜索开启");
                    // A fresh search runs when either the machine type or mTempAction is 0, 1, 3,
                    // 16 or 17. All cached maps and lists are cleared first so that devices from
                    // before the disconnect do not reappear.
                    if (mMachineType == 0 || mMachineType == 3 || mMachineType == 1 || mMachineType == 16 ||
                            mMachineType == 17 || mTempAction == 0 || mTempAction == 3 || mTempAction == 1 ||
                            mTempAction == 16 || mTempAction == 17) {
                        mNeedScanBleMap.clear();
                        mNeedScanClssicMap.clear();
                        mDevicesList.clear();
                        mDevices.clear();
                        mTempDevices.clear();
                        mAdapter.setList(null);
                        new A4WifiClient(this).startDeviceSearch(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every exit of this case, including the early return for type 8 and
                    // any caught exception.
                    disLoading();
                }
                break;
            }
            case "EVENT_DEVICE_WIFI_DISCONNECT": {
                ToastHelper.showToast(this, 8);
                break;
            }
            case "EVENT_DEVICE_DISCONNECT_HP": {
                if (mMachineType == 8) {
                    if (mHpAdapter != null && mHpAdapter.getData() != null) {
                        for (int i = 0; i < mHpAdapter.getData().size(); i++) {
                            mHpAdapter.getData().get(i).setCurrentConnectStatus(false);
                        }
                        mHpAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case "EVENT_CONNECT_FAILED":
            case "EVENT_CONNECT_FAILED_NOT_TIP": {
                try {
                    // Rescanning happens only while this page is on top, the BLE tab is visible,
                    // no connection is in progress and the machine type is 0, 1, 3, 16 or 17.
                    if (ActivityStack.getInstance().getTopActivity() instanceof DeviceAll6Activity) {
                        if ((mMachineType == 0 || mMachineType == 1 || mMachineType == 16 ||
                                mMachineType == 17 || mMachineType == 3) && mLlBle.isShown()
                                && !PrintManager2.getInstance().isConnecting()) {
                            boolean printerReady = PrintManager2.getInstance().isPrinterReady();
                            if (!printerReady) {
                                Logger2.debug("蓝牙搜索开启");
                                mNeedScanBleMap.clear();
                                mNeedScanClssicMap.clear();
                                // A running BLE scan is stopped before restarting, then both BLE
                                // and classic discovery are started.
                                if (BleScanHelper.getInstance().getScanState() == BleScanState.STATE_SCANNING) {
                                    BleScanHelper.getInstance().stopScan();
                                }
                                startBleScan();
                                startDiscovery(true);
                            }
                            // This break leaves the whole switch, so when the rescan conditions
                            // hold, the row marks below are not reset, even if the printer is
                            // ready.
                            break;
                        }
                    }
                    try {
                        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                mAdapter.getData().get(i).setCurrentConnectStatus(false);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_GO_SCAN": {
                try {
                    // Both scan events reuse the scan button's click handler rather than opening
                    // the scanner directly.
                    mLlScan.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_DEVICE_4_SCAN_CODE": {
                try {
                    mLlScan.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_DISDIALOG_NOT_DEVICE_TIP": {
                try {
                    boolean dismiss = (boolean) event.getData();
                    // A true value always hides the tip. Otherwise the tip is shown only while the
                    // BLE tab is selected.
                    lvScanTip.setVisibility(dismiss ? View.GONE : ((mLlBle.isSelected()) ? View.VISIBLE : View.GONE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_DEVICE_EDIT_NAME": {
                try {
                    DevInfo devInfo = (DevInfo) event.getData();
                    if (PrintManager2.getInstance().isDeviceAvailable(devInfo)) {
                        if (PrintManager2.getInstance().isCurrentModelSupported()) {
                            // The edited device replaces the first row. An empty list throws here,
                            // and the catch below only logs it.
                            mAdapter.getData().remove(0);
                            mAdapter.getData().add(0, devInfo);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.getData().remove(0);
                            mAdapter.getData().add(0, devInfo);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    Logger2.debug("蓝牙搜索开启");
                    // After a rename, a search is restarted only for types 0, 1 and 3, a narrower
                    // set than on disconnect.
                    if (mMachineType == 3 || mMachineType == 0 || mMachineType == 1 ||
                            mTempAction == 3 || mTempAction == 0 || mTempAction == 1) {
                        mNeedScanBleMap.clear();
                        mNeedScanClssicMap.clear();
                        mDevicesList.clear();
                        mDevices.clear();
                        mTempDevices.clear();
                        mAdapter.setList(null);
                        new A4WifiClient(this).startDeviceSearch(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_CONNECT_RESULT": {
                try {
                    // Connection results are handled only while this page is on top. Otherwise
                    // only the loading indicator is closed and the top page is logged.
                    if (ActivityStack.getInstance().getTopActivity() instanceof DeviceAll6Activity) {
                        onConnectedResult(event);
                    } else {
                        disLoading4DeviceAll();
                        Logger2.info("连接结果:" + ActivityStack.getInstance().getTopActivity().getClass().getSimpleName());
                    }
                } catch (Exception e) {
                    disLoading4DeviceAll();
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_ACTION_BLE_ACTION_RESULT": {
                try {
                    disLoading();
                    Map<String, Object> params = (Map<String, Object>) event.getData();
                    String action = (String) params.get("action");
                    String deviceName;
                    String deviceAddress;
                    if ("connect".equalsIgnoreCase(action)) {
                        // isKeepAlive must be present as an Integer. If it is missing, unboxing
                        // throws, and the outer catch only logs it, after the loading indicator
                        // has already been closed.
                        final int keepAlive = (int) params.get("isKeepAlive");
                        deviceName = (String) params.get("deviceName");
                        deviceAddress = (String) params.get("deviceAddress");
                        boolean isConnected = (boolean) params.get("isConnected");
                        if (isConnected) {
                            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                            // The manager's current DevInfo is reused only when it passes
                            // isMatchingDevice. Otherwise a new one is built from the reported
                            // name and address.
                            if (devInfo == null || !PrintManager2.getInstance().isMatchingDevice(devInfo))
                                devInfo = new DevInfo(deviceName, deviceAddress);
                            // Optional fields fall back to empty strings, so the setters below
                            // never receive null from a missing key.
                            String deviceSn = params.containsKey("deviceSn") ? (String) params.get("deviceSn") : "";
                            String pairKey = params.containsKey("pairKey") ? (String) params.get("pairKey") : "";
                            String version = params.containsKey("version") ? (String) params.get("version") : "";
                            String secretKey = params.containsKey("secretKey") ? (String) params.get("secretKey") : "";
                            devInfo.setCurrentConnectStatus(true);
                            DevInfo mDevInfo = DeviceStore.getDevice(this, deviceAddress);
                            // The stored second name is kept only when a stored record exists and
                            // both of its names are non-empty. Otherwise the reported device name
                            // is used.
                            if (mDevInfo == null || mDevInfo.getNameTwo().isEmpty() || mDevInfo.getName().isEmpty()) {
                                devInfo.setNameTwo(deviceName);
                            } else {
                                devInfo.setNameTwo(mDevInfo.getNameTwo());
                            }
                            devInfo.setSn(deviceSn);
                            devInfo.setPairKey(pairKey);
                            devInfo.setVersion(version);
                            devInfo.setSecretKey(secretKey);
                            PrintManager2.getInstance().setDevInfo(devInfo);
                            // With keepAlive 1 only the list marks are refreshed. Matching rows
                            // are marked connected only when their address equals the reported
                            // one, and all other matching rows are marked not connected. The break
                            // leaves the switch, so no popup is shown and no preference is
                            // written.
                            if (keepAlive == 1) {
                                try {
                                    if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                                            DevInfo device = mAdapter.getData().get(i);
                                            if (PrintManager2.getInstance().isMatchingDevice(device)) {
                                                device.setCurrentConnectStatus(device.getAddress().equals(deviceAddress));
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }

                            // While the cup connecting/bind popup is showing, a successful result
                            // stops here, after the manager's DevInfo has already been updated.
                            if (mCupBleConnectingBindPopup != null && mCupBleConnectingBindPopup.isShow()) return;

                            disLoading();
                            disLoading4DeviceAll();
                            if (successDialog == null) successDialog = new CustomConnectSuccessPopup(this);
                            successDialog.setHintContentStatus(isShowChgModelToast);//成功toast显示功能
                            // The success popup is reused and shown only if it is not already
                            // visible. It dismisses itself after 2000 ms, and the dismiss handler
                            // waits another 200 ms before the work below runs.
                            if (!successDialog.isShow()) {
                                new PopupFactory.PopupBuilder(this).setOnDismissListener(new PopupDismissListener() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        ThreadUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                onBackClick();
                                                // The value 17 is written as the last-connected
                                                // device, the machine key and the connected-machine
                                                // key. These keys should stay in agreement, and the
                                                // A4 Wi-Fi record is dropped alongside them.
                                                PreferenceStore.putInt(DeviceAll6Activity.this, "KEY_LAST_CONNECTED_DEVICE_INFO", 17);
                                                PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 17);
                                                PreferenceStore.remove(DeviceAll6Activity.this, "KEY_A4_WIFI_DEVICE_INFO");
                                                // The DevInfo is read again from the manager when
                                                // the delayed task runs, not taken from the one
                                                // built above.
                                                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                                                DeviceStore.addDevice(MyApplication.getAppInstance(), devInfo);
                                                PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 17);
                                                PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 17);
                                                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                            }
                                        }, 200);
                                    }
                                }).setHasShadowBg(false).setHasBlurBg(false).asCustom(successDialog).show().delayDismiss(2000);
                            }
                        } else {
                            // A failed connect clears both click flags before the popup check, so
                            // they are reset even when the cup popup handles the rest.
                            isCupDeviceConnectClick = false;
                            isWifiCofigConnect = false;

                            if (mCupBleConnectingBindPopup != null && mCupBleConnectingBindPopup.isShow())
                                return;

                            if (keepAlive == 1) {
                                try {
                                    if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                                            DevInfo devInfo = mAdapter.getData().get(i);
                                            if (PrintManager2.getInstance().isMatchingDevice(devInfo)) {
                                                if (devInfo.getAddress().equals(deviceAddress)) {
                                                    devInfo.setCurrentConnectStatus(false);
                                                }
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                boolean isOtaUpgradeFlag = false; //OTA升级
                                if (params.containsKey("isOTAUpgrade")) {
                                    isOtaUpgradeFlag = (boolean) params.get("isOTAUpgrade");
                                }
                                // Battery level defaults to 100 when the result does not carry
                                // one.
                                int batteryLevel = 100; //电量
                                if (params.containsKey("batteryLevel")) {
                                    batteryLevel = (int) params.get("batteryLevel");
                                }
                                // An OTA-upgrade flag takes precedence over the generic failure
                                // dialog and opens the update popup with the battery level
                                // instead.
                                if (isOtaUpgradeFlag) {
                                    EventTracker.getInstance().trackEvent("保温杯_首页_异常OTA", CommonUtils.getInstance().getUserInfoMap(this));

                                    CustomUpdateEquipmentCupPopup popup = new CustomUpdateEquipmentCupPopup(this, true, batteryLevel, deviceName, deviceAddress);
                                    PopupHelper.showPopup(this, popup);
                                    return;
                                }

                                showFailedDialog();
                            }
                        }
                    } else if ("disconnect".equalsIgnoreCase(action)) {
                        isCupDeviceConnectClick = false;
                        // When macAddress is absent, the address stays empty and only records
                        // whose address equals it are changed.
                        deviceAddress = "";
                        if (params.containsKey("macAddress")) {
                            deviceAddress = (String) params.get("macAddress");
                        }
                        // The cup record is stored per child under "KEY_CUP_CURRENT_DEVICE_INFO"
                        // plus the child id. Child 42 uses "KEY_CUP_CURRENT_DEVICE_INFO42", and
                        // with no child stored the key ends in -1.
                        currentChildId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
                        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId, DevInfo.class);
                        if (devInfo != null) {
                            if (devInfo.getAddress().equals(deviceAddress)) {
                                devInfo.setCurrentConnectStatus(false);
                                Logger2.info("ToolsFingerprintCup- save9 device" + devInfo.getAddress());
                                // Disconnect keeps the stored record and only marks it not
                                // connected. Unbind below deletes it instead.
                                PreferenceStore.saveObject(this, "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId, devInfo);
                            }
                        }

                        try {
                            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                                for (int i = 0; i < mAdapter.getData().size(); i++) {
                                    DevInfo device = mAdapter.getData().get(i);
                                    if (PrintManager2.getInstance().isMatchingDevice(device)) {
                                        if (device.getAddress().equals(deviceAddress)) {
                                            device.setCurrentConnectStatus(false);
                                        }
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if ("unbind".equalsIgnoreCase(action)) {
                        isCupDeviceConnectClick = false;
                        deviceAddress = "";
                        if (params.containsKey("macAddress")) {
                            deviceAddress = (String) params.get("macAddress");
                        }

                        currentChildId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
                        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId, DevInfo.class);
                        if (devInfo != null) {
                            if (devInfo.getAddress().equals(deviceAddress)) {
                                devInfo.setCurrentConnectStatus(false);
                                // On unbind, the manager's device is cleared only when it reports
                                // a connected device.
                                if (PrintManager2.getInstance().hasConnectedDevice()) {
                                    PrintManager2.getInstance().setDevInfo(null);
                                }
                                PreferenceStore.remove(this, "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId);
                            }
                        }
                        try {
                            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                                for (int i = 0; i < mAdapter.getData().size(); i++) {
                                    DevInfo device = mAdapter.getData().get(i);
                                    if (PrintManager2.getInstance().isMatchingDevice(device)) {
                                        if (device.getAddress().equals(deviceAddress)) {
                                            device.setCurrentConnectStatus(false);
                                        }
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_ACTION_FOUND": {
                try {
                    onBleDeviceFound(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_ACTION_DISCOVERY_FINISHED": {
                try {
                    onDiscoveryFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_CREATED_NEW_CHILD_4_PC20": {
                if (mEpenSelectChildDialog != null && mEpenSelectChildDialog.isShowing()) {
                    mEpenSelectChildDialog.dismiss();
                    long childNewChildId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
                    // A value of -1 means no child id is stored, so the child list is handled
                    // again instead of binding.
                    if (childNewChildId != -1) {
                        bindEpenDevice(childNewChildId);
                    } else {
                        dealEpenChildrens();
                    }
                }
                break;
            }
            case "EVENT_C50_DEVICE_UNBIND": {
                // Only acts while the child-selection dialog is showing, then restarts the
                // learning-phone bind.
                if (mSelectChild2BindDeviceDialog != null && mSelectChild2BindDeviceDialog.isShowing()) {
                    mSelectChild2BindDeviceDialog.dismiss();
                    onBindLearnPhone(true);
                }
                break;
            }
            case "EVENT_ACTION_HIDE_NOT_FOUND": {
                try {
                    if (mNoFoundDialog != null && mNoFoundDialog.isShow()) {
                        mNoFoundDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_ACTION_BIND_CHILD_SELF_DONE": {
                try {
                    // Handled only on top of the stack and only while QR data and the group entity
                    // from the pen scan are both present.
                    if (!(ActivityStack.getInstance().getTopActivity() instanceof DeviceAll6Activity)) {
                        return;
                    }
                    if (TextUtils.isEmpty(mEpenQrData) || mEpenGroupHasEntity == null) {
                        return;
                    }
                    Map<String, Object> params = (Map<String, Object>) event.getData();
                    // A missing action or the "back" action leaves the binding untouched.
                    if (params.containsKey("action") && !"back".equalsIgnoreCase((String) params.get("action"))) {
                        // childId must arrive as an Integer and is widened to long. A Long value
                        // throws, and the catch only logs it.
                        long childId = (int) params.get("childId");
                        PreferenceStore.putLong(this, "KEY_NAME_CHILD_ID_NEW", childId);
                        bindEpenDevice(childId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_A4_WIFI_JOIN_GROUP": {
                try {
                    DevInfo device = (DevInfo) event.getData();
                    showLoading(false);
                    new A4WifiClient(this).joinWifiDevice(device.getSn(), device.getName(), device.getAddress(), device, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_A4_WIFI_CONFIG_SUCCESS":
            case "EVENT_PC20_WIFI_CONFIG_SUCCESS": {
                Object obj = event.getObject();
                // Only an explicit Boolean false acts. True, null and non-Boolean values are
                // ignored. A4 runs the VIP step with 3 and finishes in its callback, while PC20
                // finishes directly.
                if (obj instanceof Boolean && !((Boolean) obj)) {
                    if ("EVENT_A4_WIFI_CONFIG_SUCCESS".equals(id)) {
                        deviceConnect4GainVip(3, new OnCustomItemClickListener<String>() {
                            @Override
                            public void onCustomItemClick(String data) {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                }
                break;
            }
            case "EVENT_FINISH_DEVICE_ACTIVITY": {
                onBackClick();
                break;
            }
            case "EVENT_VERIFY_DEVICE": {
                try {
                    if (isFinishing()) return;
                    DevInfo pc20DevInfo = PrintManager2.getInstance().getConnectedDevInfo();
                    // The network check comes before the throttle, so an offline attempt does not
                    // reset the 3000 ms window.
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        Logger2.debug("手机网络异常，请稍后再试！");
                        return;
                    }
                    // Throttles verification to one request per 3000 ms. A request at t=10000
                    // blocks one at t=12500, while one at t=13000 goes through. The timestamp is
                    // stored before the checks below, so a request those checks reject still uses
                    // up the window.
                    if (System.currentTimeMillis() - mRequestTime < 3000) return;
                    mRequestTime = System.currentTimeMillis();
                    Logger2.debug("鉴权设备信息：" + pc20DevInfo.getSn());
                    // The authentication flag is set on the shared DevInfo before the
                    // availability, PC20 and bind checks, so it stays set even when no request is
                    // sent.
                    pc20DevInfo.setAuthentication(true);
                    if (!PrintManager2.getInstance().isDeviceAvailable(pc20DevInfo))
                        return;
                    if (!PrintManager2.getInstance().isPc20Info(pc20DevInfo))
                        return;
                    // Only devices whose user_bind is 0 are sent for verification.
                    if (pc20DevInfo.getUser_bind() != 0) return;   //设备已绑定
                    mApi.verifyDeviceAuth(pc20DevInfo, new OnCommonListener() {
                        @Override
                        public void onGetStatus(int code, String respMsg) {
                            disLoading();
                            accessDisLoading4DeviceAll(DeviceAll6Activity.this);
                            DeviceConnectEntity connectEntity = new DeviceConnectEntity();
                            connectEntity.setDeviceMsg(respMsg);
                            connectEntity.setDeviceStatus(code);
                            // The result is stored under "deviceConnect" plus the serial number
                            // whatever the code is. A device with serial AB12 is stored as
                            // "deviceConnect" + "AB12".
                            PreferenceStore.saveObject(DeviceAll6Activity.this, "deviceConnect" + pc20DevInfo.getSn(), connectEntity);
                            // Code 1 announces the PC20 connection and closes the page. Any other
                            // code with a non-empty message goes on to the tips dialog.
                            if (code == 1) {
                                IEventBus.post(new EventBusEntity("EVENT_ACTION_PC20_DEVICE_CONNECTED"));
                                finish();
                                return;
                            }
                            if (connectEntity.getDeviceMsg().isEmpty()) return;
                            // The tips dialog is created lazily and kept through the get/set pair.
                            // The dismiss listener sets it back to null, so the next failure
                            // builds a new one.
                            if (getUnauthorizedTipsDialog(DeviceAll6Activity.this) == null) {
                                setUnauthorizedTipsDialog(DeviceAll6Activity.this, new CallPhoneDialog(DeviceAll6Activity.this));
                            }
                            if (!getUnauthorizedTipsDialog(DeviceAll6Activity.this).isShowing()) {
                                getUnauthorizedTipsDialog(DeviceAll6Activity.this).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // The bind-progress flag is true while the tips dialog is
                                        // up and goes back to false when it is dismissed.
                                        PreferenceStore.putBoolean(DeviceAll6Activity.this, "KEY_NAME_PC20_BIND_PROGRSS", false);
                                        setUnauthorizedTipsDialog(DeviceAll6Activity.this, null);
                                    }
                                });
                                getUnauthorizedTipsDialog(DeviceAll6Activity.this).show();
                                // The stored PC20 record for the current child and the
                                // device-store entry are removed only when the dialog is actually
                                // shown, not when one is already showing.
                                PreferenceStore.putBoolean(DeviceAll6Activity.this, "KEY_PC20_IS_NEED_BIND", false);
                                long childIdNew = PreferenceStore.getLong(DeviceAll6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                                PreferenceStore.remove(DeviceAll6Activity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + childIdNew);
                                PreferenceStore.putBoolean(DeviceAll6Activity.this, "KEY_NAME_PC20_BIND_PROGRSS", true);
                                PrintManager2.getInstance().setBindInProgress(true);
                                DeviceStore.removeDevice(DeviceAll6Activity.this, pc20DevInfo);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

}
