package com.talralio.apartmentsabc.activity.device;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomVocabularyCardBindFailedPopup;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.vocabularyCard.DeviceImeiBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.talralio.common.sp.SPKey;
import com.airbnb.lottie.LottieAnimationView;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.devilsen.czxing.view.ScanListener;

import org.greenrobot.eventbus.EventBus;
import unnamed.BleConnectCallback;
import unnamed.BleManager;
import unnamed.DeviceStore;
import unnamed.ThreadUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

/**
 * Device search screen. Discovered Bluetooth devices are collected into mTempDevices, and
 * vocabulary-card names are queued for a BLE scan. While showIsalertPop is set, which devices are
 * accepted depends on mMachineType.
 */
public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {

    private TextView tvRefresh;
    private LottieAnimationView ivSearch2;
    private ImageView ivEmptyImg;
    private NewA4BluetoothListAdapter mAdapter;

    /**
     * Keyed by device name, so two devices that share a name keep only the last one queued.
     */
    private Map<String, DevInfo> mNeedScanBleMap = new HashMap<>();
    private Map<String, DevInfo> mNeedScanClssicMap = new HashMap<>();
    /**
     * Every add is made inside synchronized (mTempDevices), and entries are unique by address, not
     * by name.
     */
    private List<DevInfo> mTempDevices = new ArrayList<>();
    private DevInfo mDevInfo;
    private int mMachineType;

    /**
     * When true, discovery filters by mMachineType, and names that isVocabularyCardName accepts
     * are dropped.
     */
    private boolean showIsalertPop;



    /**
     * 连接BLE背多分
     */
    private void onBleConnect(DevInfo t, DeviceImeiBean entity) {
        // Connects by t's address. entity is used only after a matching successful connect, when
        // it is passed to sendCmd.
        BleManager.getInstance().connect(t.getAddress(), new BleConnectCallback() {
            @Override
            public void onStartConnect() {
                Logger2.d("onStartConnect");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Logger2.d(bleDevice.c() + "：" + exception.getDescription());
                // Posted to the UI thread because it hides the loading view and builds and shows a
                // popup.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PrinterHelper.getInstance().isTypeSixMachine(DeviceAll6Activity.this)) {
                            AnalyticsTracker.getInstance().onEvent(DeviceAll6Activity.this,"bdf_sm_fail", "背多分_扫码绑定失败");
                        }
                        disLoading();
                        CustomVocabularyCardBindFailedPopup bondJiguangFailedDialog = new CustomVocabularyCardBindFailedPopup(DeviceAll6Activity.this);
                        // The failure popup cannot be closed by back, an outside touch or a drag.
                        // Closing it restarts scanning, so the user goes back to the search.
                        new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                .setPopupCallback(new PopupDismissListener() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        super.onDismiss(popupView);
                                        startScan(DeviceAll6Activity.this);
                                    }
                                }).enableDrag(false).asCustom(bondJiguangFailedDialog).show();
                    }
                });

            }

            @Override
            public void onConnectSuccess(final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Logger2.d("Ble已连接：" + bleDevice.d() + "【" + bleDevice.c() + "】");
                try {
                    // Only a connection whose address matches the temporary vocabulary-card device
                    // proceeds, and other successful connects are ignored. Any exception thrown
                    // here, including from the lookup itself, is handled as a failed bind.
                    if (getTempVocabularyCardDevice(DeviceAll6Activity.this).getAddress().equals(bleDevice.c())) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Order matters: the device is stored before notifications are
                                // started on it, and the command goes last so notification is
                                // already requested when a reply comes.
                                setBluetoothDevice(DeviceAll6Activity.this,bleDevice);
                                callStartNotify(DeviceAll6Activity.this);
                                sendCmd(DeviceAll6Activity.this,entity);
                            }
                        });
                    }
                } catch (Exception e) {
                    disLoading();
                    if (PrinterHelper.getInstance().isTypeSixMachine(DeviceAll6Activity.this)) {
                        AnalyticsTracker.getInstance().onEvent(DeviceAll6Activity.this,"bdf_sm_fail", "背多分_扫码绑定失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                try {
                    // Disconnects of other devices are ignored. Only the matching one hides the
                    // loading view.
                    if (getTempVocabularyCardDevice(DeviceAll6Activity.this).getAddress().equals(device.c())) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                disLoading();
                            }
                        });
                    }
                } catch (Exception e) {
                    disLoading();
                    if (PrinterHelper.getInstance().isTypeSixMachine(DeviceAll6Activity.this)) {
                        AnalyticsTracker.getInstance().onEvent(DeviceAll6Activity.this,"bdf_sm_fail", "背多分_扫码绑定失败");
                    }
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 手机已绑定，或者未绑定的蓝牙
     */
    private synchronized void onBleDeviceFound(EventBusEntity eventBusEntity) {
        // A null payload skips all filtering, but the view updates and the tip-dismiss event below
        // still happen.
        BluetoothDevice bluetoothDevice = (BluetoothDevice) eventBusEntity.getData();
        if (ivSearch2 != null) ivSearch2.setVisibility(View.VISIBLE);
        if (ivEmptyImg != null) ivEmptyImg.setVisibility(View.GONE);
        if (tvRefresh != null) tvRefresh.setVisibility(View.GONE);


        // Posted for every found event, even when the device is then filtered out.
        EventBus.getDefault().post(new EventBusEntity("EVENT_DISDIALOG_NOT_DEVICE_TIP", true));
        // Accepts classic devices, and dual-mode devices whose name isBleOnlyName rejects. Pure LE
        // and unknown-type devices are not handled here.
        if (bluetoothDevice != null && (bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || (!PrintManager2.getInstance().isBleOnlyName(bluetoothDevice.getName()) && bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_DUAL))) {
            String deviceName = bluetoothDevice.getName();
            String macAddress = bluetoothDevice.getAddress();
            //设备名称筛选
            if (PrintManager2.getInstance().isSupportedDeviceName(deviceName) && !TextUtils.isEmpty(deviceName) && !deviceName.startsWith("WelveVio-PG2-") && !TextUtils.isEmpty(macAddress)) {
                //单词卡设备走BLE扫描
                if (deviceName.startsWith("CMB589172-") || PrintManager2.getInstance().isVocabularyCardName(deviceName)) {
                    // With the popup shown, names accepted by isVocabularyCardName are dropped. A
                    // name with only the CMB589172- prefix still passes.
                    if (showIsalertPop && PrintManager2.getInstance().isVocabularyCardName(deviceName)) return;
                    DevInfo devInfo = new DevInfo(deviceName, macAddress, true);
                    DevInfo devInfo2 = DeviceStore.getDevice(this, macAddress);
                    // The stored second name is copied only when both stored names are non-empty.
                    if (devInfo2 != null && !devInfo2.getNameTwo().isEmpty() && !devInfo2.getName().isEmpty()) {
                        devInfo.setNameTwo(devInfo2.getNameTwo());
                    }
                    // A device already in the adapter list, matched by address, is not queued
                    // again.
                    if (mAdapter.getData().size() > 0) {
                        for (DevInfo devInfo1 : mAdapter.getData()) {
                            if (devInfo1.getAddress().equals(devInfo.getAddress()))
                                return;
                        }
                    }
                    // Queued by name before the scan-state check, so a scan started now or one
                    // already running can find it.
                    mNeedScanBleMap.put(deviceName, devInfo);
                    // Starts a BLE scan only when none is running. Otherwise the device goes
                    // straight to mTempDevices, but only if its name is also in the classic queue.
                    if (BleManager.getInstance().getScanState() != BleScanState.STATE_SCANNING) {
                        startBleScan();
                    } else {
                        if (mNeedScanClssicMap.size() > 0) {
                            for (String tempName : mNeedScanClssicMap.keySet()) {
                                if (tempName.equals(deviceName)) {
                                    if (mAdapter.getData().size() > 0) {
                                        for (DevInfo devInfo1 : mAdapter.getData()) {
                                            if (devInfo1.getAddress().equals(devInfo.getAddress()))
                                                return;
                                        }
                                    }

                                    // With the popup shown, only machine types 0, 3, 5, 6 and 7
                                    // accept a device on this path.
                                    if (showIsalertPop && mMachineType != 0 && mMachineType != 3 && mMachineType != 5 && mMachineType != 6 && mMachineType != 7)
                                        return;

                                    synchronized (mTempDevices) {
                                        boolean deviceExit = false;
                                        for (DevInfo device : mTempDevices) {
                                            if (device.getAddress().equals(devInfo.getAddress())) {
                                                deviceExit = true;
                                                break;
                                            }
                                        }
                                        if (!deviceExit)
                                            mTempDevices.add(devInfo);
                                    }
                                }
                            }
                        }

                    }
                } else {
                    DevInfo devInfo = new DevInfo(deviceName, macAddress, true);
                    // Only non-card devices get a search timestamp.
                    devInfo.setSearchTime(System.currentTimeMillis());
                    DevInfo devInfo2 = DeviceStore.getDevice(this, macAddress);
                    if (devInfo2 != null && !devInfo2.getNameTwo().isEmpty() && !devInfo2.getName().isEmpty()) {
                        devInfo.setNameTwo(devInfo2.getNameTwo());
                    }
                    Logger2.d("showIsalertPop = " + showIsalertPop + "，mMachineType = " + mMachineType);
                    try {
                        // A device that deviceExisted reports is skipped entirely.
                        if (!deviceExisted(devInfo)) {
                            // With the popup shown, mMachineType decides which devices are
                            // accepted. Without it, every device that passes is added, and the
                            // rule at 392 only decides how repeats are flagged.
                            if (showIsalertPop){
                                // Excluded devices are dropped for every machine type.
                                if (PrintManager2.getInstance().isExcludedDevice(devInfo)) return;
                                // For types 5, 6 and 7 the device must be HD series and its name
                                // must contain "HD" or "SD". "UHD" already contains "HD", so that
                                // test adds nothing; for example "X-UHD1" passes on "HD". Label
                                // devices are accepted only while no LabelActivity is on the
                                // stack.
                                if (mMachineType == 5 || mMachineType == 6 || mMachineType == 7) {
                                    if (!PrintManager2.getInstance().isTypeOneDevice(devInfo) && !PrintManager2.getInstance().isWrongMachineDevice(devInfo) && !PrintManager2.getInstance().isUnsupportedDevice(devInfo)
                                            && (!PrintManager2.getInstance().isLabelDevice(devInfo) || ActivityStack.getInstance().findActivity(LabelActivity.class) == null)
                                            && PrintManager2.getInstance().isHdSeriesDevice(devInfo) && (devInfo.getName().contains("UHD") || devInfo.getName().contains("HD") || devInfo.getName().contains("SD"))) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit) {
                                                // Wi-Fi capable devices are marked with wifi_status
                                                // 1 before being added.
                                                if (PrintManager2.getInstance().isWifiDevice(devInfo))
                                                    devInfo.setWifi_status(1);
                                                mTempDevices.add(devInfo);
                                            }
                                        }
                                    }
                                } else if (mMachineType == 3) {
                                    if (PrintManager2.getInstance().isBleButtonDevice(devInfo)) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    // A repeat sighting by address sets the BLE-button
                                                    // flag on the existing entry. A first sighting is
                                                    // added without the flag.
                                                    device.setShowBleButton(true);
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit)
                                                mTempDevices.add(devInfo);
                                        }
                                    } else if (PrintManager2.getInstance().isCompatibleDevice(devInfo)) {
                                        if (PrintManager2.getInstance().isWrongMachineDevice(mDevInfo) || PrintManager2.getInstance().isUnsupportedDevice(mDevInfo) || (PrintManager2.getInstance().isHdSeriesDevice(mDevInfo) && !mDevInfo.getName().contains("UHD") && !mDevInfo.getName().contains("HD") && !mDevInfo.getName().contains("SD")) || (PrintManager2.getInstance().isLabelDevice(mDevInfo) && !PrintManager2.getInstance().isSupportedLabelDevice(mDevInfo))) {
                                            if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                                return;
                                            }
                                        }

                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit)
                                                mTempDevices.add(devInfo);
                                        }
                                    }
                                } else if (mMachineType == 400) {
                                    // Type 400 accepts any device that is neither type-one nor
                                    // excluded. Compatible and PC20 devices are handled by the
                                    // branch below.
                                    if (!PrintManager2.getInstance().isTypeOneDevice(devInfo) && !PrintManager2.getInstance().isExcludedDevice(devInfo)) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    device.setShowBleButton(true);
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit) {
                                                if (PrintManager2.getInstance().isWifiDevice(devInfo))
                                                    devInfo.setWifi_status(1);
                                                mTempDevices.add(devInfo);
                                            }
                                        }
                                    } else if (PrintManager2.getInstance().isCompatibleDevice(devInfo) || PrintManager2.getInstance().isPc20Device(devInfo)) {
                                        if (PrintManager2.getInstance().isWrongMachineDevice(mDevInfo) || PrintManager2.getInstance().isUnsupportedDevice(mDevInfo) || (PrintManager2.getInstance().isHdSeriesDevice(mDevInfo) && !mDevInfo.getName().contains("UHD") && !mDevInfo.getName().contains("HD") && !mDevInfo.getName().contains("SD")) || (PrintManager2.getInstance().isLabelDevice(mDevInfo) && !PrintManager2.getInstance().isSupportedLabelDevice(mDevInfo))) {
                                            if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                                return;
                                            }
                                        }

                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit)
                                                mTempDevices.add(devInfo);
                                        }
                                    }
                                } else if(mMachineType == 1){
                                    // Type 1 accepts only type-one devices.
                                    if (PrintManager2.getInstance().isTypeOneDevice(devInfo)) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit) {
                                                mTempDevices.add(devInfo);
                                            }
                                        }
                                    }
                                }else if(mMachineType == 16){
                                    // Type 16 accepts only Wi-Fi devices, so each one it adds gets
                                    // wifi_status 1.
                                    if (PrintManager2.getInstance().isWifiDevice(devInfo)) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit) {
                                                if (PrintManager2.getInstance().isWifiDevice(devInfo))
                                                    devInfo.setWifi_status(1);
                                                mTempDevices.add(devInfo);
                                            }
                                        }
                                    }
                                }else if(mMachineType == 15){
                                    // Type 15 accepts PC20 devices, and a repeat sighting sets the
                                    // BLE-button flag.
                                    if (PrintManager2.getInstance().isPc20Device(devInfo)) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    device.setShowBleButton(true);
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit)
                                                mTempDevices.add(devInfo);
                                        }
                                    }else if (PrintManager2.getInstance().isPc20Device(devInfo)) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit)
                                                mTempDevices.add(devInfo);
                                        }
                                    }
                                }else {
                                    // Any other machine type accepts only devices that
                                    // isDefaultTypeDevice allows.
                                    if (PrintManager2.getInstance().isDefaultTypeDevice(devInfo)) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit)
                                                mTempDevices.add(devInfo);
                                        }
                                    }
                                }

                            } else {
                                // Without the popup, BLE-button and PC20 devices are flagged on a
                                // repeat sighting. Every other device is added unflagged.
                                if (PrintManager2.getInstance().isBleButtonDevice(devInfo) || PrintManager2.getInstance().isPc20Device(devInfo)) {
                                    boolean deviceExit = false;
                                    synchronized (mTempDevices) {
                                        for (DevInfo device : mTempDevices) {
                                            if (device.getAddress().equals(devInfo.getAddress())) {
                                                device.setShowBleButton(true);
                                                deviceExit = true;
                                                break;
                                            }
                                        }
                                        if (!deviceExit)
                                            mTempDevices.add(devInfo);
                                    }
                                } else {
                                    if (PrintManager2.getInstance().isWrongMachineDevice(mDevInfo) || PrintManager2.getInstance().isUnsupportedDevice(mDevInfo) || (PrintManager2.getInstance().isHdSeriesDevice(mDevInfo) && !mDevInfo.getName().contains("UHD") && !mDevInfo.getName().contains("HD") && !mDevInfo.getName().contains("SD")) || (PrintManager2.getInstance().isLabelDevice(mDevInfo) && !PrintManager2.getInstance().isSupportedLabelDevice(mDevInfo))) {
                                        if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                            return;
                                        }
                                    }

                                    boolean deviceExit = false;
                                    synchronized (mTempDevices) {
                                        for (DevInfo device : mTempDevices) {
                                            if (device.getAddress().equals(devInfo.getAddress())) {
                                                deviceExit = true;
                                                break;
                                            }
                                        }
                                        if (!deviceExit)
                                            mTempDevices.add(devInfo);
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        if (mAdapter.getData().size() > 0)
            if (tvRefresh != null) tvRefresh.setVisibility(View.GONE);

    }

    /**
     * Restarts discovery. If Bluetooth is off, the user is asked to enable it instead, with
     * request code 131, and no scan starts.
     */
    private void onBleStartDiscovery(boolean clearDevices) {
        if (PrintManager2.getInstance().isBluetoothEnabled()) {
            PreferenceStore.putString(this, "KEY_NAME_PERMISSION_TYPE", "MODULE_DEVICE_CONNECT");
            PermissionRequester.getInstance().request(this, 9, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean enable) {
                    // Scanning starts only when the permission request reports success. On refusal
                    // nothing happens.
                    if (enable) {
                        Logger2.log("蓝牙搜索开启");
                        /****************连接BLE背多分****************/
                        getNeedScanBleMap(DeviceAll6Activity.this).clear();
                        getNeedScanClassicMap(DeviceAll6Activity.this).clear();

                        // A running BLE scan is cancelled first, so the restart below is not
                        // skipped as already scanning.
                        if (BleManager.getInstance().getScanState() == BleScanState.STATE_SCANNING)
                            BleManager.getInstance().cancelScan();
                        callStartBleScan(DeviceAll6Activity.this);

                        // Classic discovery starts after the BLE scan. clearDevices is passed
                        // through unchanged.
                        callStartDiscovery(DeviceAll6Activity.this,clearDevices);
                    }
                }
            });
        } else {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 131);
        }
    }




}
