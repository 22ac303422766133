package com.talralio.apartmentsabc.activity.device;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.c50.C50ConventionActivity;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomVocabularyAutoBindPopup;
import com.talralio.apartmentsabc.views.dialog.CustomVocabularyCardBindFailedPopup;
import com.talralio.apartmentsabc.views.dialog.CustomVocabularyCreatePlanPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.GetWifiDeviceListEntity;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;
import com.talralio.common.bean.c50.C50UserDevicesBean;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.vocabularyCard.DeviceImeiBean;
import com.talralio.common.bean.vocabularyCard.GetPlansEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import java.util.List;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

import org.greenrobot.eventbus.EventBus;
import unnamed.DeviceStore;
import unnamed.UserManager;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.PermissionRequester;
import unnamed.PopupFactory;
import unnamed.BleManager;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

public class DeviceAll6Activity extends MyActivity
        implements
        HomeHeaderView.OnHomeHeadLeftClickListener,
        OnCustomItemClickListener<ToolsDeviceItemEntity>,
        ScanListener,
        IYinJiYunApi,
        OnBindEpenListener,
        View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener,
        //绑定机器
        IVocabularyCardApi,
        NewA4BluetoothListAdapter.OnBluetoothItemClickListener,
        //A4Wifi设备列表
        IA4WifiApi,
        NewHpListAdapter.OnBluetoothItemClickListener,
        OnC50CommonListener,
        OnPc20CommonListener {

    @BindView(R.id.scan_view)
    ScanView mScanView;
    private Pc20Api mPc20Api;
    private List<DevInfo> mDevicesList = new ArrayList<>();
    private DeviceImeiBean mDeviceImeiBean;
    private int mMachineType;
    private boolean showIsalertPop;

    @Override
    public void onGetC50UserDevice(final List<C50UserDevicesBean> list, String str) {
        try {
            // A null list counts as no devices. Four or more blocks a new binding and keeps this
            // screen open.
            if (list != null && list.size() >= 4) {
                showToast("自律手机绑定已达数量上限，请使用其他账号进行绑定");
            } else {
                C50ConventionActivity.launch(this, str);
                finish();
            }
            // Loading is dismissed on both branches and on exception, so the spinner never
            // outlives this callback.
            disLoading();
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void onGetDeviceDetailsCallback(String deviceName,
                                           int model,
                                           GetDeviceDetailsEntity entity) {
        // A null entity and a null device record are handled the same way: the camera reopens and
        // scanning restarts so the user can scan again.
        if (entity != null) {
            GetDeviceDetailsEntity.DevicesBean devices = entity.getDevices();
            if (devices == null) {
                disLoading();
                if (mScanView != null) {
                    showToast("暂无该设备信息");
                    mScanView.openCamera();
                    mScanView.startScan();
                }
                return;
            }
            int device_status = devices.getDevice_status();
            // Status 2 posts only an event code, as a sticky event. Status 1 and every other value
            // post distinct codes carrying the name and model.
            if (device_status == 2) {
                IEventBus.postSticky(10077);
            } else if (device_status == 1) {
                IEventBus.post(new MessageEvent(10079,
                        deviceName,
                        Integer.valueOf(model)));
            } else {
                IEventBus.post(new MessageEvent(10078,
                        deviceName,
                        Integer.valueOf(model)));
            }
            // The machine type 2 is written to all three stores before the model-change event is
            // posted, so listeners read the new value.
            onUploadDevice();
            PreferenceStore.putInt(this,  SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 2);
            PreferenceStore.putInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 2);
            PrinterHelper.getInstance().saveConnectedDevice(this, 2);
            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
            // The activity closes only when this callback fires, not right after the request.
            deviceConnect4GainVip(2, new OnCustomItemClickListener<String>() {
                @Override
                public void onCustomItemClick(String var) {
                    finish();
                }
            });
        } else {
            disLoading();
            if (mScanView != null) {
                showToast("暂无该设备信息");
                mScanView.openCamera();
                mScanView.startScan();
            }
        }
    }

    @Override
    public void onGetDeviceImeiCallback(DeviceImeiBean entity) {
        //判断蓝牙是否开启
        try {
            // The result is stored even when it is null.
            mDeviceImeiBean = entity;
            if (entity != null) {
                // The permission request runs only while Bluetooth is on. Otherwise the system
                // enable dialog is shown, and its result comes back with request code 131.
                if (BleManager.getInstance().isBluetoothEnabled()) {
                    PreferenceStore.putString2(this, "KEY_NAME_PERMISSION_TYPE", "MODULE_DEVICE_CONNECT");
                    PermissionRequester.getInstance().requestPermissions(this, 0, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean granted) {
                            if (granted) {
                                showLoading(false);
                                Logger2.d("onReStartConnect：" + "name = " + getTempVocabularyCardDevice(DeviceAll6Activity.this).getName() + "，"
                                        + "Address = " + getTempVocabularyCardDevice(DeviceAll6Activity.this).getAddress());
                                connectBle(DeviceAll6Activity.this, getTempVocabularyCardDevice(DeviceAll6Activity.this), entity);
                            }
                        }
                    });
                } else {
                    disLoading();
                    startActivityForResult(new Intent
                            (BluetoothAdapter.ACTION_REQUEST_ENABLE), 131);
                }

            } else {
                disLoading();

                showToast("获取设备激活码失败，请联系客服");
                onStartScan();
            }
        } catch (Exception e) {
            // Failure analytics are sent only for the type-six machine, here and in the plan
            // callback.
            if(PrinterHelper.getInstance().isTypeSixMachine(this)) {
                AnalyticsTracker.getInstance().onEvent(this, "bdf_sm_fail", "背多分_扫码绑定失败");
            }
            disLoading();
            e.printStackTrace();
        }
    }

    private DevInfo mTempVocabularyCardDevice;

    @Override
    public void onGetDevicePlanCallback(int code, GetPlansEntity entity) {
        try {
            // mTempVocabularyCardDevice must already be set. If it is null, the exception lands in
            // the catch, which resumes scanning.
            if (code == 406) {
                UserManager.getInstance().setCurrentSn(mTempVocabularyCardDevice.getSn());
                // The saved plan data for the current user suffix is cleared before the auto-bind
                // popup is shown.
                PreferenceStore.putString2(this, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getPlanKeySuffix(),"");
                disLoading();
                CustomVocabularyAutoBindPopup popup = new CustomVocabularyAutoBindPopup(DeviceAll6Activity.this);
                // Back press and outside touch cannot close this popup. Only its own dismissal
                // records machine type 6 and closes the activity.
                new PopupFactory.PopupBuilder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        PreferenceStore.putInt(DeviceAll6Activity.this,  SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 6);
                        PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 6);
                        IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                        finish();
                    }
                }).autoDismiss(false).asCustom(popup).show();
            } else if (code == 1) {
                // With no group and an empty plan list, the device is bound straight away with
                // choice 0 and no popup. A null plan list throws into the catch.
                if (entity != null && entity.getGroup_id() == 0 && entity.getPlans().size() == 0){
                    new VocabularyCardApi(DeviceAll6Activity.this).bindDevice(mTempVocabularyCardDevice.getSn(),
                            mTempVocabularyCardDevice.getName(),
                            mTempVocabularyCardDevice.getSeries(), 0, DeviceAll6Activity.this);
                }else {
                    disLoading();
                    //保存状态
                    PreferenceStore.putString2(DeviceAll6Activity.this, "KEY_VOCABULARY_PLAN_DATA_TEMP",new Gson().toJson(entity));
                    CustomVocabularyCreatePlanPopup popup = new CustomVocabularyCreatePlanPopup(this, mTempVocabularyCardDevice, new OnCustomItemClickListener<Integer>() {
                        @Override
                        public void onCustomItemClick(int location) {
                            // Choice 0 binds again through the API. Any other choice treats the
                            // device as bound, records type 6 and waits for the VIP step before
                            // closing.
                            if (location == 0) {
                                new VocabularyCardApi(DeviceAll6Activity.this).bindDevice(getTempVocabularyCardDevice(DeviceAll6Activity.this).getSn(),
                                        getTempVocabularyCardDevice(DeviceAll6Activity.this).getName(),
                                        getTempVocabularyCardDevice(DeviceAll6Activity.this).getSeries(), location, DeviceAll6Activity.this);
                            } else {
                                PreferenceStore.putInt(DeviceAll6Activity.this,  SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 6);
                                PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 6);
                                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                showToast("设备绑定成功");
                                callDeviceConnect4GainVip(
                                        DeviceAll6Activity.this,
                                        6,
                                        new OnCustomItemClickListener<String>() {
                                            @Override
                                            public void onCustomItemClick(String var) {
                                                finish();
                                            }
                                        });
                            }
                        }
                    });
                    PopupFactory.PopupBuilder builder = new PopupFactory.PopupBuilder(DeviceAll6Activity.this);
                    // Dismissing the plan popup closes the activity whichever choice was made.
                    builder.dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            finish();
                        }
                    }).autoDismiss(false).asCustom(popup).show();
                }
            } else {
                // Any code other than 406 or 1 counts as a failed binding. Scanning restarts once
                // the failure popup is dismissed.
                disLoading();
                if(PrinterHelper.getInstance().isTypeSixMachine(this)) {
                    AnalyticsTracker.getInstance().onEvent(this, "bdf_sm_fail", "背多分_扫码绑定失败");
                }
                CustomVocabularyCardBindFailedPopup popup = new CustomVocabularyCardBindFailedPopup(DeviceAll6Activity.this);
                new PopupFactory.PopupBuilder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        startScan(DeviceAll6Activity.this);
                    }
                }).autoDismiss(false).asCustom(popup).show();
            }
        } catch (Exception e) {
            if(PrinterHelper.getInstance().isTypeSixMachine(this)) {
                AnalyticsTracker.getInstance().onEvent(this, "bdf_sm_fail", "背多分_扫码绑定失败");
            }
            // On exception, loading is dismissed and scanning resumes so the user is not left on a
            // dead screen.
            disLoading();
            onStartScan();
            e.printStackTrace();
        }
    }

    private ArrayList<DevInfo> mDevices;

    @Override
    public void onGetPc20UserDevicesCallback(List<PC20UserDevicesEntity> entities, String str) {
        try {
            if (entities != null && entities.size() > 0) {
                List<DevInfo> mDevicesListTemp = new ArrayList<>();
                for (PC20UserDevicesEntity entity : entities) {
                    DevInfo info = new DevInfo();
                    info.setSn(entity.getDevice_sn());
                    info.setName(entity.getDevice_name());
                    info.setNameTwo(entity.getName_two());
                    info.setAddress(entity.getMac_address());
                    info.setBattery(entity.getBattery_level());
                    info.setDeviceId(entity.getDevice_sn());
                    info.setShut_time(entity.getAuto_shutdown_time());
                    info.setVersion(entity.getFirmware_version());
                    info.setWifi(entity.getWifi_name());
                    info.setWifi_name(entity.getWifi_name());
                    info.setWifi_level(entity.getWifi_level());
                    // A wifi status that is not a plain integer throws here; the catch then drops
                    // the rest of the list, but the finally block still starts discovery.
                    int wifi_status = Integer.parseInt(entity.getWifi_status());
                    info.setWifi_status(wifi_status);
                    info.setCard_4g_mode(entity.getCard_4g_mode());
                    info.setCard_4g_status(entity.getCard_4g_status());
                    info.setCard_4g_level(entity.getCard_4g_level());
                    info.setCard_4g_active_time(entity.getCard_4g_active_time());
                    info.setCard_4g_type(entity.getCard_4g_type());
                    int signal = entity.getSignal();
                    info.setSignal(signal);
                    info.setWifi_mode(entity.getWifi_mode());
                    info.setShowBleButton(false);
                    boolean flag = false;
                    if (PrintManager2.getInstance().isPC20UltraDevice(info)) {
                        // Ultra models also need signal 1 or 2 to count as bound; other models
                        // only need wifi status 1.
                        if ((signal == 1 || signal == 2) && wifi_status == 1) {
                            flag = true;
                        }
                    } else {
                        if (wifi_status == 1) {
                            flag = true;
                        }
                    }
                    info.setUser_bind(flag ? 1 : 2);
                    // Devices that count as bound go to the head and the rest are appended, so the
                    // bound ones end up in reverse server order. Example: A (bound), B, C (bound)
                    // gives [C, A, B].
                    mDevicesListTemp.add(flag ? 0 : mDevicesListTemp.size(), info);
                }

                //判断是否有绑定到本地的设备
                String selectDeviceName = "KEY_PC20_CURRENT_DEVICE_INFO" +
                        PreferenceStore.getLong(DeviceAll6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L).longValue();
                DevInfo selectDeviceEntity = (DevInfo) PreferenceStore.getGenericObject(this, selectDeviceName);
                // The built list is copied into the shared lists only when a saved selection
                // exists for this child.
                if (selectDeviceEntity != null) {
                    for (DevInfo devInfo : mDevicesListTemp) {
                        //判断是否是同一台，移到首位
                        if (devInfo.getAddress().equals(selectDeviceEntity.getAddress())) {
                            mDevicesList.add(0, devInfo);
                            mTempDevices.add(0, devInfo);
                        } else {
                            mDevicesList.add(mDevicesList.size(), devInfo);
                            mTempDevices.add(mTempDevices.size(), devInfo);
                        }
                        mDevices.add(devInfo);
                    }
                }
            } else {
                // A null or empty result clears all three lists and the adapter together so they
                // stay in step.
                mDevicesList.clear();
                mDevices.clear();
                mTempDevices.clear();
                mAdapter.setList(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Discovery starts whether the list was filled, cleared or failed, so the BLE scan
            // always follows the PC20 fetch.
            onBleStartDiscovery(false);
        }
    }

    private List<DevInfo> mTempDevices = new ArrayList<>();
    private NewA4BluetoothListAdapter mAdapter;

    @Override
    public void onGetWifiDeviceListCallback(List<GetWifiDeviceListEntity> entities) {
        try {
            // Returning here still runs the finally block, so the chain still moves on to the PC20
            // fetch or BLE discovery.
            if (showIsalertPop && mMachineType != 3 && mMachineType != 400) {
                return;
            }
            if (entities != null && entities.size() > 0) {
                DevInfo deviceEntity = PreferenceStore.getObjectAs(this,
                        "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                boolean hasUpdateDevice = false;
                for (GetWifiDeviceListEntity entity : entities) {
                    DevInfo lockDevices = entity.getDevices();
                    //缓存本地别名
                    DevInfo tempLockDevice = DeviceStore.getDevice(this, lockDevices.getAddress());
                    // The local alias replaces the server one only when both the cached name and
                    // alias are non-empty.
                    if (tempLockDevice != null && !tempLockDevice.getNameTwo().isEmpty() &&
                            !tempLockDevice.getName().isEmpty()) {
                        lockDevices.setNameTwo(tempLockDevice.getNameTwo());
                    }
                    lockDevices.setBind_status(entity.getIs_manage());
                    lockDevices.setUser_bind(1);
                    // This is the device last saved as the A4 wifi device, matched by MAC.
                    if (deviceEntity != null && deviceEntity.getMac().equals(lockDevices.getMac())) {
                        //手动断开连接不做最后一次连接存储
                        if (!deviceEntity.isManualDisconnect()) {
                            // The wrong-machine hint is one-shot: the flag is cleared before the
                            // event is posted.
                            if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                PreferenceStore.putBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                            }
                            PreferenceStore.saveObject(this, "KEY_A4_WIFI_DEVICE_INFO", lockDevices);
                            DeviceStore.updateNameTwoInCache(this, lockDevices);
                            DeviceStore.updateDevice(this, lockDevices);
                            IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true, true, ""));
                        }
                        // The saved device goes to the head only while online. mTempDevices always
                        // prepends, so it ends up in reverse server order.
                        mDevicesList.add(lockDevices.isOnline() ? 0 : mDevicesList.size(), lockDevices);
                        mTempDevices.add(0, lockDevices);
                        hasUpdateDevice = true;
                    } else {
                        mDevicesList.add(mDevicesList.size(), lockDevices);
                        mTempDevices.add(0, lockDevices);
                    }
                    mDevices.add(lockDevices);
                    if (!hasUpdateDevice) {
                        PreferenceStore.remove(this, "KEY_A4_WIFI_DEVICE_INFO");
                        EventBus.getDefault().post(new EventBusEntity("EVENT_DELETE_WIFI_DEVICE", deviceEntity));
                    }
                }
            } else {
                // An empty server list also forgets the saved A4 device, not just the displayed
                // rows.
                PreferenceStore.remove(this, "KEY_A4_WIFI_DEVICE_INFO");
                mDevicesList.clear();
                mDevices.clear();
                mTempDevices.clear();
                mAdapter.setList(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The lookups run in a chain: wifi list, then PC20 devices, whose callback starts BLE
            // discovery. In popup mode, types other than 15 and 400 skip the PC20 step.
            if (showIsalertPop) {
                if (mMachineType == 15 || mMachineType == 400) {
                    mPc20Api.getChildrenPC20Device(this);
                } else {
                    onBleStartDiscovery(false);
                }
            } else {
                mPc20Api.getChildrenPC20Device(this);
            }
        }
    }
}
