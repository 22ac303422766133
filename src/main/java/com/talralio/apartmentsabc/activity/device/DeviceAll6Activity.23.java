package com.talralio.apartmentsabc.activity.device;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.hp.HpConfigFaqActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.bean.pc20.CupUserDevicesEntity;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.airbnb.lottie.LottieAnimationView;
import java.util.ArrayList;
import java.util.List;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;
import unnamed.Logger2;
import unnamed.Permission;
import unnamed.PermissionRequester;
import unnamed.ClickUtils;
import unnamed.BleManager;
import unnamed.PreferenceStore;

/**
 * A screen that lists and connects bound devices, merging server data with locally stored
 * current-device records. It also handles Bluetooth and QR-code scanning.
 */
public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>,
        ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener,
        IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi,
        NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {

    @BindView(R.id.scan_view)
    ScanView mScanView;

    private boolean isClickConnect;
    private boolean isClickScan;
    private ArrayList<DevInfo> mDevices;
    private boolean isCupDeviceConnectClick;
    private List<DevInfo> mDevicesList = new ArrayList<>();
    private NewA4BluetoothListAdapter mAdapter;
    private LottieAnimationView ivSearch2;

    @BindView(R.id.img_refresh)
    LottieAnimationView mImgRefresh;

    @BindView(R.id.img_refresh_default)
    ImageView mImgRefreshDefault;

    private Handler mhandle = new Handler();

    private List<DevInfo> mTempDevices = new ArrayList<>();
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            DeviceAll6Activity activity = DeviceAll6Activity.this;
            // Each tick adds 1000 ms to the elapsed time and reposts itself. It repeats until
            // onDestroy removes the callback.
            DeviceAll6Activity.setCurrentSecond(activity, DeviceAll6Activity.getCurrentSecond(activity) + 1000L);
            DeviceAll6Activity.getHandler(DeviceAll6Activity.this).postDelayed(this, 1000L);
        }
    };
    private LottieAnimationView ivHpSearch2;
    private int mMachineType;

    /**
     * Builds the device list from the server response, with PC20 terminals first and then cups.
     * Locally stored current devices are placed at the front.
     */
    @Override
    public void onChildrenDevicesCallback(ChildrenDeviceEntity data, String msg) {
        try {
            // 终端
            List<PC20UserDevicesEntity> plist;
            if (data != null) {
                plist = data.getPlist();
            } else {
                plist = new ArrayList<>();
            }
            List<DevInfo> tempDevices = new ArrayList<>();
            if (plist != null && plist.size() > 0) {
                for (PC20UserDevicesEntity plist1 : plist) {
                    DevInfo devInfo = new DevInfo();
                    devInfo.setSn(plist1.getDevice_sn());
                    devInfo.setName(plist1.getDevice_name());
                    devInfo.setNameTwo(plist1.getName_two());
                    devInfo.setAddress(plist1.getMac_address());
                    devInfo.setBattery(plist1.getBattery_level());
                    devInfo.setDeviceId(plist1.getDevice_sn());
                    devInfo.setShut_time(plist1.getAuto_shutdown_time());
                    devInfo.setVersion(plist1.getFirmware_version());
                    devInfo.setWifi(plist1.getWifi_name());
                    devInfo.setWifi_name(plist1.getWifi_name());
                    devInfo.setWifi_level(plist1.getWifi_level());
                    // Integer.parseInt throws NumberFormatException on a null or non-numeric
                    // status. The catch below then abandons the remaining devices, but finally
                    // still runs.
                    int wifi_status = Integer.parseInt(plist1.getWifi_status());
                    devInfo.setWifi_status(wifi_status);
                    devInfo.setCard_4g_mode(plist1.getCard_4g_mode());
                    devInfo.setCard_4g_status(plist1.getCard_4g_status());
                    devInfo.setCard_4g_level(plist1.getCard_4g_level());
                    devInfo.setCard_4g_active_time(plist1.getCard_4g_active_time());
                    devInfo.setCard_4g_type(plist1.getCard_4g_type());
                    int signal = plist1.getSignal();
                    devInfo.setSignal(signal);
                    devInfo.setWifi_mode(plist1.getWifi_mode());
                    devInfo.setShowBleButton(false);
                    // wifi状态及 信号 网关

                    boolean wifiStatus = PrintManager2.getInstance().isPC20UltraDevice(devInfo)
                            ? (((1 == signal) || (2 == signal)) && (1 == wifi_status))
                            : (1 == wifi_status);

                    // A PC20 Ultra device counts as online only with signal 1 or 2 and wifi_status
                    // 1. Other devices need only wifi_status 1. Online devices get user_bind 1 and
                    // offline ones 2.
                    int userbind = wifiStatus ? 1 : 2;
                    // Online devices go to index 0 and offline ones are appended. For example,
                    // online A, offline B, online C arrive in that order and give [C, A, B].
                    int deviceIndex = wifiStatus ? 0 : tempDevices.size();
                    devInfo.setUser_bind(userbind);
                    tempDevices.add(deviceIndex, devInfo);
                }

                // The PC20 entries reach mDevicesList, mTempDevices and mDevices only when a
                // current PC20 device is stored for this child id. The id falls back to -1 when
                // none is stored.
                long userChildId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
                String keyCurrentFlag = "KEY_PC20_CURRENT_DEVICE_INFO" + userChildId;
                DevInfo currentInfo = (DevInfo) PreferenceStore.getGenericObject(this, keyCurrentFlag);
                if (currentInfo != null) {
                    for (DevInfo tempDevice : tempDevices) {
                        // A device whose address matches the stored current device moves to the
                        // front. A null address throws here and ends the callback through the
                        // catch.
                        if (tempDevice.getAddress().equals(currentInfo.getAddress())) {
                            mDevicesList.add(0, tempDevice);
                            mTempDevices.add(0, tempDevice);
                        } else {
                            mDevicesList.add(mDevicesList.size(), tempDevice);
                            mTempDevices.add(mTempDevices.size(), tempDevice);
                        }
                        mDevices.add(tempDevice);
                    }
                }
            }

            // 杯子
            List<CupUserDevicesEntity> wlist;
            if (data != null) {
                wlist = data.getWlist();
            } else {
                wlist = new ArrayList<>();
            }

            if (wlist != null && wlist.size() > 0) {
                for (CupUserDevicesEntity wlist1 : wlist) {
                    DevInfo tempInfo = new DevInfo();
                    tempInfo.setDeviceId(String.valueOf(wlist1.getId()));
                    tempInfo.setSn(wlist1.getSn());
                    tempInfo.setAddress(wlist1.getMac());
                    tempInfo.setName(wlist1.getName());
                    tempInfo.setNameTwo(wlist1.getName_two());
                    tempInfo.setPairKey(wlist1.getKey());
                    tempInfo.setSecretKey(wlist1.getSecret());
                    tempInfo.setVersion(wlist1.getVersion());
                    tempInfo.setIsPaired(wlist1.getIsPaired());
                    tempInfo.setStatus(wlist1.getStatus());
                    tempInfo.setSwitch_timer(wlist1.getSwitch_timer());
                    tempInfo.setIs_manage(wlist1.getIs_manage());
                    long userChildId = PreferenceStore.getLong(DeviceAll6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                    DevInfo devInfo = PreferenceStore.getObjectAs(DeviceAll6Activity.this, "KEY_CUP_CURRENT_DEVICE_INFO" + userChildId, DevInfo.class);
                    // A cup keeps its stored connection flag only when its MAC matches the stored
                    // current cup. Every other cup reports disconnected.
                    if (devInfo != null && devInfo.getAddress().equals(tempInfo.getAddress())) {
                        tempInfo.setCurrentConnectStatus(devInfo.isCurrentConnectStatus());
                    } else {
                        tempInfo.setCurrentConnectStatus(false);
                    }
                    // Cups are always user_bind 1, whatever their status.
                    tempInfo.setUser_bind(1);
                    tempInfo.setDevIcon(wlist1.getAvatar_uri());
                    tempInfo.setNiceName(wlist1.getNickname());
                    tempDevices.add(tempInfo);
                }
            }

            // By this point tempDevices holds both PC20 and cup entries, so the passes below
            // iterate over both kinds.
            long userChildId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);

            // 缓存本地保存的PC20终端设备
            DevInfo currentInfo = PreferenceStore.getObjectAs(this, "KEY_PC20_CURRENT_DEVICE_INFO" + userChildId, DevInfo.class);
            // With a stored PC20 record, every entry in tempDevices is added to all three lists,
            // and the stored address goes to the front.
            if (currentInfo != null) {
                for (DevInfo tempDevice : tempDevices) {
                    if (tempDevice.getAddress().equals(currentInfo.getAddress())) {
                        mDevicesList.add(0, tempDevice);
                        mTempDevices.add(0, tempDevice);
                    } else {
                        mDevicesList.add(mDevicesList.size(), tempDevice);
                        mTempDevices.add(mTempDevices.size(), tempDevice);
                    }
                    mDevices.add(tempDevice);
                }
            }

            // 缓存本地保存的杯子设备
            DevInfo cupInfo = PreferenceStore.getObjectAs(this, "KEY_CUP_CURRENT_DEVICE_INFO" + userChildId, DevInfo.class);
            // With a stored cup record, the same pass runs again. The stored cup address goes to
            // the front, so it ends up ahead of the PC20 match.
            if (cupInfo != null) {
                for (DevInfo tempDevice : tempDevices) {
                    if (tempDevice.getAddress().equals(cupInfo.getAddress())) {
                        mDevicesList.add(0, tempDevice);
                        mTempDevices.add(0, tempDevice);
                    } else {
                        mDevicesList.add(mDevicesList.size(), tempDevice);
                        mTempDevices.add(mTempDevices.size(), tempDevice);
                    }
                    mDevices.add(tempDevice);
                }
            }

            // A null data or two empty lists clears all three lists and the adapter.
            if ((plist == null || plist.size() <= 0) && (wlist == null || wlist.size() <= 0)) {
                mDevicesList.clear();
                mDevices.clear();
                mTempDevices.clear();
                mAdapter.setList(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs after success and after any caught exception, so the discovery state is
            // always set to false.
            onBleStartDiscovery(false);
        }
    }

    @Override
    public void onClick(View v) {
        // 清除掉之前的点击状态
        isCupDeviceConnectClick = false;
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_a4_search) {
            // Machine type 8 opens the FAQ screen instead of starting a Bluetooth search.
            if (mMachineType == 8) {
                HpConfigFaqActivity.launch(this);
            } else {
                Logger2.d("蓝牙搜索开启");
                doStartDiscovery();
                // These flags mark the search as started by the user's scan button, not by a
                // connect click.
                isClickConnect = false;
                isClickScan = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        // This is posted first, so listeners receive the connect-result event before any teardown
        // below.
        IEventBus.post(new EventBusEntity("EVENT_ALL_IN_ONE_CONNECT_RESULT"));
        PrintManager2.getInstance().setChgMode(true);
        // Each jmdns and lock step has its own try, so a failure in one does not skip the next.
        // They run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DeviceAll6Activity.getJmdns(DeviceAll6Activity.this).unregisterAllServices();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    DeviceAll6Activity.getJmdns(DeviceAll6Activity.this).close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    DeviceAll6Activity.getLock(DeviceAll6Activity.this).release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // Cancelling the scan is kept apart from disconnect and destroy, so a failed cancel still
        // lets the connection be torn down.
        try {
            BleManager.getInstance().cancelScan();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            BleManager.getInstance().disconnect();
            BleManager.getInstance().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
        Logger2.d("onDestroy");
        PreferenceStore.putBoolean(this, "isFromHome", false);
        onHpSearchTimerCancel();

        // The default icon is shown and the Lottie refresh is hidden and stopped before the print
        // manager's Bluetooth scan is stopped.
        try {
            mImgRefreshDefault.setVisibility(View.VISIBLE);
            mImgRefresh.setVisibility(View.GONE);

            mImgRefresh.cancelAnimation();
            mImgRefresh.clearAnimation();

            PrintManager2.getInstance().stopBluetoothScan();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The camera scan is stopped before the ScanView is destroyed.
        try {
            mScanView.stopScan();
            mScanView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ivHpSearch2 != null) {
            Logger2.d("wrong search anime stop");
            ivHpSearch2.cancelAnimation();
        }

        if (ivSearch2 != null) {
            Logger2.d("wrong search anime stop");
            ivSearch2.cancelAnimation();
        }
        // This removes the one-second timer, which would otherwise keep reposting after the
        // activity is gone.
        try {
            mhandle.removeCallbacks(timeRunable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            stopNotify();
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregisterReceiver(broadcastReceiver);
        Logger2.d("unregisterReceiver broadcastReceiver");
        IEventBus.unRegister(this);
    }

    @Override
    public void onErrorCallback(String msg) {
        // On error, the loading state is dismissed and the message shown. The camera permission is
        // then requested, and scanning restarts only if it is granted and mScanView is bound.
        disLoading();
        showToast(msg);
        // The permission type is stored before the request is made.
        PreferenceStore.putString2(DeviceAll6Activity.this, "KEY_NAME_PERMISSION_TYPE", "MODULE_DEVICE_CONNECT");
        PermissionRequester.getInstance()
                .request(DeviceAll6Activity.this, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean permissionIsOk) {
                        if (permissionIsOk) {
                            if (mScanView != null) {
                                mScanView.openCamera();
                                mScanView.startScan();
                            }
                        }
                    }
                }, Permission.CAMERA);
    }
}
