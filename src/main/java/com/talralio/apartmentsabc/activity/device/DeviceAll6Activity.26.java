package com.talralio.apartmentsabc.activity.device;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4WifiConfigActivity;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConfigConfirmPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import java.util.List;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;
import unnamed.DeviceStore;
import unnamed.ThreadUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupHelper;
import unnamed.PreferenceStore;

/**
 * 描述:     未连接时扫描设备的界面
 * * 1，设备连接不上时，跳转到设置wifi配置页面
 * * 2，连接并且绑定成功直接正常使用
 * * 3，连接成功后，如果之前未绑定，就进行绑定
 */

public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {


    @BindView(R.id.scanningview)
    ScanView mScanView;

    @BindView(R.id.ll_scan)
    LinearLayout mLlScan;

    /**
     * mDevicesList and mTempDevices receive the same insertions from the status callback.
     */
    private List<DevInfo> mDevicesList = new ArrayList<>();
    private List<DevInfo> mTempDevices = new ArrayList<>();
    private ArrayList<DevInfo> mDevices;
    private int mEvenBusTag;
    private NewA4BluetoothListAdapter mAdapter;
    private DevInfo mDevInfo;

    private boolean isWifiCofigConnect;
    private boolean isShowPop;
    private boolean isCupDeviceConnectClick;
    private int mMachineType;

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Refreshes the model hint for mMachineType on each resume. Failures are logged so
            // resume continues.
            setModelHint(mMachineType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetWifiDeviceStatusCallback(String sn, final DevInfo devInfo, final DevInfo entity) {
        try {
            // With the scan tab selected, every result is treated as a connect attempt, and any
            // pending config-connect state is dropped.
            if (mLlScan.isSelected()) {
                isWifiCofigConnect = false;
                if (entity != null) {
                    // bind_status other than 1 means the device must be bound first: bind it if
                    // online, otherwise offer WiFi config. When bind_status is 1 but user_bind is
                    // not, the user joins the existing binding.
                    if (entity.getBind_status() != 1) {
                        if (entity.isOnline()) {
                            Logger2.write("device 1 BindDeviceRequest:" + JsonUtils.toJson(mDevInfo));
                            new A4WifiClient(this).bindWifiDevice(sn, devInfo.getName(), devInfo.getAddress(), this);
                        } else {
                            // Back press and outside touches cannot dismiss this popup, so the
                            // user must choose. Confirm opens WiFi config for devInfo; cancel
                            // stops the search.
                            new PopupHelper.PopupBuilder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new CustomConfigConfirmPopup(this, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean isTrue) {
                                    if (isTrue) {
                                        A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                                    } else {
                                        PrintManager2.getInstance().stopSearch(true);
                                    }
                                }
                            })).show();
                        }
                    } else {
                        if (entity.getUser_bind() != 1) {
                            new A4WifiClient(this).joinWifiDevice(sn, devInfo.getName(), devInfo.getAddress(), entity, this);
                        } else {
                            if (entity.isOnline()) {
                                PrintManager2.getInstance().stopSearch(true);
                                // Once bound, user-bound and online, the search is stopped and a
                                // success popup appears 500 ms later. The popup dismisses itself
                                // after another 2000 ms, and all saving happens in its onDismiss,
                                // roughly 2.5 s after this callback.
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger2.debug("连接成功1");
                                        BasePopupView popupView = new PopupHelper.PopupBuilder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                                            @Override
                                            public void onDismiss(BasePopupView basePopupView) {
                                                super.onDismiss(basePopupView);
                                                // A stored second name is copied onto entity only
                                                // when both the stored name and the stored second
                                                // name are non-empty. This code runs later from the
                                                // popup callback, so the enclosing try/catch and
                                                // finally do not cover exceptions thrown here.
                                                DevInfo device = DeviceStore.getDevice(DeviceAll6Activity.this, entity.getAddress());
                                                if (device != null) {
                                                    if (!device.getNameTwo().isEmpty() && !device.getName().isEmpty()) {
                                                        entity.setNameTwo(device.getNameTwo());
                                                    }
                                                }
                                                // Stores are written in order: saved object, name
                                                // cache, device store, then machine keys. The events
                                                // are posted last, so anything reacting to them sees
                                                // the new values.
                                                PreferenceStore.saveObject(DeviceAll6Activity.this, "KEY_A4_WIFI_DEVICE_INFO", entity);
                                                DeviceStore.updateNameTwoInCache(DeviceAll6Activity.this, entity);
                                                DeviceStore.updateDevice(DeviceAll6Activity.this, entity);
                                                // The wrong-machine hint flag is cleared before
                                                // EVENT_A4_BIG_2_SMALL is posted, so the event goes
                                                // out at most once each time the flag is set.
                                                if (PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                                    PreferenceStore.putBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                                    IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                                                }
                                                PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                                                PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 3);
                                                PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 3);
                                                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                                IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true, false, ""));
                                            }
                                        }).asCustom(new CustomConnectSuccessPopup(DeviceAll6Activity.this)).show();
                                        popupView.delayDismiss(2000);
                                    }
                                }, 500);
                            } else {
                                new PopupHelper.PopupBuilder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new CustomConfigConfirmPopup(this, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean isClick) {
                                        if (isClick) {
                                            A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                                        } else {
                                            PrintManager2.getInstance().stopSearch(true);
                                        }
                                    }
                                })).show();
                            }
                        }
                    }
                } else {
                    new PopupHelper.PopupBuilder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new CustomConfigConfirmPopup(this, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isClick) {
                            if (isClick) {
                                A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                            } else {
                                PrintManager2.getInstance().stopSearch(true);
                            }
                        }
                    })).show();
                }
            } else {
                // List mode. Each result is added to the list unless an item with the same address
                // is already in the adapter. If it is, the connect-status flags are refreshed
                // instead.
                if (!isWifiCofigConnect) {
                    boolean isConnected = PrintManager2.getInstance().isConnected(devInfo);
                    //已连接的设备插入到列表顶部，否则追加到末尾
                    if (isConnected) {
                        boolean isFind = false;
                        List<DevInfo> data = mAdapter.getData();
                        // Every listed item and devInfo must have a non-null address for this
                        // match.
                        for (DevInfo mDevice : data) {
                            if (mDevice.getAddress().equals(devInfo.getAddress())) {
                                isFind = true;
                                break;
                            }
                        }
                        if (!isFind) {
                            // A connected device goes to the top of mDevicesList and mTempDevices
                            // but is appended to mDevices.
                            mDevicesList.add(0, devInfo);
                            mTempDevices.add(0, devInfo);
                            mDevices.add(devInfo);
                        } else {
                            List<DevInfo> data1 = mAdapter.getData();
                            if (data1.size() > 0) {
                                for (int j = 0; j < data1.size(); j++) {
                                    DevInfo devInfo1 = data1.get(j);
                                    if (devInfo1.getAddress().equals(devInfo.getMac())) {
                                        devInfo1.setCurrentConnectStatus(true);
                                    } else {
                                        // Other rows keep their current flag only while
                                        // PrintManager2 still reports a connection for them.
                                        // Otherwise the flag is cleared.
                                        devInfo1.setCurrentConnectStatus(PrintManager2.getInstance().hasConnection(devInfo1) ? devInfo1.isCurrentConnectStatus() : false);
                                    }
                                }
                                // Only the refresh path notifies the adapter, and only when the
                                // list is non-empty. Newly added devices are not notified here.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        boolean isFind = false;
                        List<DevInfo> data = mAdapter.getData();
                        for (DevInfo mDevice : data) {
                            if (mDevice.getAddress().equals(devInfo.getAddress())) {
                                isFind = true;
                                break;
                            }
                        }
                        if (!isFind) {
                            mDevicesList.add(devInfo);
                            mTempDevices.add(devInfo);
                            mDevices.add(devInfo);
                        } else {
                            List<DevInfo> data1 = mAdapter.getData();
                            if (data1.size() > 0) {
                                for (int j = 0; j < data1.size(); j++) {
                                    DevInfo devInfo1 = data1.get(j);
                                    if (devInfo1.getAddress().equals(devInfo.getMac())) {
                                        devInfo1.setCurrentConnectStatus(true);
                                    } else {
                                        devInfo1.setCurrentConnectStatus(PrintManager2.getInstance().hasConnection(devInfo1) ? devInfo1.isCurrentConnectStatus() : false);
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // The flag is cleared so config-connect handling applies to this one result
                    // only.
                    isWifiCofigConnect = false;
                    if (entity != null) {
                        if (entity.getBind_status() != 1) {
                            if (entity.isOnline()) {
                                Logger2.write("device 2 BindDeviceRequest:" + JsonUtils.toJson(mDevInfo));
                                new A4WifiClient(this).bindWifiDevice(sn, devInfo.getName(), devInfo.getAddress(), this);
                            } else {
                                // isShowPop lets the confirm popup appear once. Later offline
                                // results in this mode open WiFi config directly.
                                if (isShowPop) {
                                    isShowPop = false;
                                    new PopupHelper.PopupBuilder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new CustomConfigConfirmPopup(this, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean isClick) {
                                            if (isClick) {
                                                A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                                            } else {
                                                PrintManager2.getInstance().stopSearch(true);
                                            }
                                        }
                                    })).show();
                                } else {
                                    A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                                }
                            }
                        } else {
                            if (entity.getUser_bind() != 1) {
                                new A4WifiClient(this).joinWifiDevice(sn, devInfo.getName(), devInfo.getAddress(), entity, this);
                            } else {
                                if (entity.isOnline()) {
                                    // This path calls cancelSearch rather than stopSearch(true).
                                    PrintManager2.getInstance().cancelSearch();
                                    ThreadUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Logger2.debug("连接成功2");
                                            com.lxj.xpopup.core.BasePopupView popupView = new PopupHelper.PopupBuilder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                                                @Override
                                                public void onDismiss(BasePopupView basePopupView) {
                                                    super.onDismiss(basePopupView);
                                                    DevInfo device = DeviceStore.getDevice(DeviceAll6Activity.this, entity.getAddress());
                                                    if (device != null) {
                                                        if (!device.getNameTwo().isEmpty() && !device.getName().isEmpty()) {
                                                            entity.setNameTwo(device.getNameTwo());
                                                        }
                                                    }
                                                    PreferenceStore.saveObject(DeviceAll6Activity.this, "KEY_A4_WIFI_DEVICE_INFO", entity);
                                                    DeviceStore.updateNameTwoInCache(DeviceAll6Activity.this, entity);
                                                    DeviceStore.updateDevice(DeviceAll6Activity.this, entity);
                                                    if (PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                                        PreferenceStore.putBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                                        IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                                                    }
                                                    PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                                                    PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 6);
                                                    PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 3);
                                                    IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                                    IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true, false, ""));
                                                }
                                            }).asCustom(new CustomConnectSuccessPopup(DeviceAll6Activity.this)).show();
                                            popupView.delayDismiss(2000);
                                        }
                                    }, 500);
                                } else {
                                    if (isShowPop) {
                                        isShowPop = false;
                                        new PopupHelper.PopupBuilder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new CustomConfigConfirmPopup(this, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean isClick) {
                                                if (isClick) {
                                                    A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                                                } else {
                                                    PrintManager2.getInstance().stopSearch(true);
                                                }
                                            }
                                        })).show();
                                    } else {
                                        A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                                    }
                                }
                            }
                        }
                    } else {
                        // With no status returned in config-connect mode, WiFi config opens
                        // without asking. In scan-tab mode a confirm popup is shown instead.
                        A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The loading indicator closes on every branch, including exceptions. Delayed work and
            // popups already started still run afterwards.
            disLoading();
        }
    }

    @Override
    public void onJoinWifiDeviceCallback(int resCode, String sn, String msg, final DevInfo entity) {
        // Results are dropped unless this activity is the current one in ActivityStack. In that
        // case disLoading is not called either.
        if (ActivityStack.getInstance().getCurrentActivity() instanceof DeviceAll6Activity) {
            try {
                // resCode 1 saves the device after 500 ms without a success popup. Any other code
                // only shows msg.
                if (resCode == 1) {
                    if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                        PreferenceStore.putBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                    }
                    PrintManager2.getInstance().stopSearch(true);
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.debug("连接成功3");
                            // This runs outside the try, so entity must be non-null here.
                            DevInfo device = DeviceStore.getDevice(DeviceAll6Activity.this, entity.getAddress());
                            if (device != null) {
                                if (!device.getNameTwo().isEmpty() && !device.getName().isEmpty()) {
                                    entity.setNameTwo(device.getNameTwo());
                                }
                            }
                            PreferenceStore.saveObject(DeviceAll6Activity.this, "KEY_A4_WIFI_DEVICE_INFO", entity);
                            DeviceStore.updateNameTwoInCache(DeviceAll6Activity.this, entity);
                            DeviceStore.updateDevice(DeviceAll6Activity.this, entity);
                            PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                            PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 3);
                            PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 3);
                            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                            IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true, false, ""));
                        }
                    }, 500);
                } else {
                    showToast(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                disLoading();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press clears this flag, not only back.
        isCupDeviceConnectClick = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With mEvenBusTag at -1 no result is set. Otherwise RESULT_OK is returned only if a
            // device is connected.
            if (mEvenBusTag != -1) {
                if (PrintManager2.getInstance().hasConnectedDevice()) {
                    Logger2.print("mEvenBusTag:" + "---" + mEvenBusTag);
                    setResult(RESULT_OK);
                }
            }
            // The print manager is released on every back press, whether or not a device is
            // connected. The event is then consumed.
            PrintManager2.getInstance().release();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    @Override
    public void onLoginClick() {
        loginPopup();
    }

    @Override
    public void onLoginSuccess(String code) {
        super.onLoginSuccess(code);
        onLoginSuccessForCoupon();
    }

    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();
    }

    @Override
    public void onOpenCameraError() {
        // Camera failures are only logged; scanning is not retried here.
        Logger2.error("onOpenCameraError", "onOpenCameraError");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.print("onPause");
        try {
            // The scan is stopped before the camera is closed. Failures are logged, not rethrown.
            mScanView.stopScan();
            mScanView.closeCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
