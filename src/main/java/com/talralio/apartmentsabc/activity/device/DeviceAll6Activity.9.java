package com.talralio.apartmentsabc.activity.device;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.device.view.NewA4DevItemView;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomCupBleConnectingBindPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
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
import me.devilsen.czxing.view.ScanListener;
import unnamed.DeviceStore;
import unnamed.ThreadUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.AnalyticsTracker;
import unnamed.BleConnectManager;
import unnamed.PreferenceStore;

public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener,
        View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener
        , IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener
        , OnC50CommonListener, OnPc20CommonListener {

    private DevInfo mDevInfo;
    private boolean isWifiCofigConnect;
    private boolean isClickConnect;//是否点击了某个item
    private boolean isShowPop;
    private int mMachineType;

    @BindView(R.id.mTvRefresh)
    TextView mTvRefresh;

    private CustomCupBleConnectingBindPopup mCupBleConnectingBindPopup;

    private String mConnectAddress;
    private boolean isShowChgModelToast;


    /**
     * Starts a connection to the tapped device. It first records the target address and info, then
     * picks its type code. W40/W50 devices are bound through a popup and the method returns. Every
     * other device goes to chgDevice, after any connected cup device has been disconnected.
     */
    private void onBluetoothItemConnect(final DevInfo devInfo, boolean isWifiCofigConnect, NewA4DevItemView newA4DevItemView, String type, boolean isShowPop) {
        isClickConnect = true;
        this.isShowPop = isShowPop;
        mConnectAddress = devInfo.getAddress();
        mDevInfo = devInfo;
        int machineType = AppHelper.getMachineType(this);
        // The event name follows the app's machine type from AppHelper (1, 3, or anything else),
        // not mMachineType or the tapped device.
        AnalyticsTracker.getInstance().onEvent(this,
                machineType == 1 ? "ttj_click_bluetooth-connection" : (machineType == 3 ? "A4_click_bluetooth-connection" : "ctj_click_bluetooth-connection"),
                machineType == 1 ? "贴贴机-蓝牙连接点击" : (machineType == 3 ? "A4-蓝牙连接点击" : "错题机-蓝牙连接点击"));
        // The first matching check wins, so keep this order. It must match the type codes used for
        // chgDevice below: supported 3, L1 1, Pc20 15, P23456 16, W40/W50 17, otherwise 0. The
        // switch-model toast is flagged only when that code differs from mMachineType. For
        // example, tapping an L1 device while mMachineType is 1 leaves it false.
        if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
            isShowChgModelToast = mMachineType != 3;
        } else if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
            isShowChgModelToast = mMachineType != 1;
        } else if (PrintManager2.getInstance().isPc20Info(devInfo)) {
            isShowChgModelToast = mMachineType != 15;
        } else if (PrintManager2.getInstance().isP23456Device(devInfo)) {
            isShowChgModelToast = mMachineType != 16;
        } else if (PrintManager2.getInstance().isW40W50Device(devInfo)) {
            isShowChgModelToast = mMachineType != 17;
        } else {
            isShowChgModelToast = mMachineType != 0;
        }

        this.isWifiCofigConnect = isWifiCofigConnect;
        // W40/W50 devices never reach chgDevice. The scan is stopped before the bind popup opens,
        // and the popup reports success through the listener below.
        if (PrintManager2.getInstance().isW40W50Device(devInfo)) {
            PrintManager2.getInstance().stopBluetoothScan();
            mCupBleConnectingBindPopup = new CustomCupBleConnectingBindPopup(this);
            mCupBleConnectingBindPopup.setDeviceInfo(devInfo);
            mCupBleConnectingBindPopup.setFromClickEvent(true);
            mCupBleConnectingBindPopup.setOnConnectionSuccessListener(new CustomCupBleConnectingBindPopup.OnConnectionSuccessListener() {
                @Override
                public void onConnectionSuccess() {
                    showLoading(false);
                    try {
                        // Every listed device is marked not connected before the refresh.
                        if (getAdapter(DeviceAll6Activity.this).getData() != null && getAdapter(DeviceAll6Activity.this).getData().size() > 0) {
                            for (int i = 0; i < getAdapter(DeviceAll6Activity.this).getData().size(); i++) {
                                getAdapter(DeviceAll6Activity.this).getData().get(i).
                                        setCurrentConnectStatus(false);
                            }
                            getAdapter(DeviceAll6Activity.this).notifyDataSetChanged();
                        }
                        // The 200 ms delay lets the list refresh before the page closes.
                        // disLoading runs only after all the saves below succeed.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    onBackClick();
                                    // Type 17 is written to each of these keys, and the A4 Wi-Fi
                                    // device entry is removed.
                                    PreferenceStore.putInt(DeviceAll6Activity.this, "KEY_LAST_CONNECTED_DEVICE_INFO", 17);
                                    PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 17);
                                    PreferenceStore.remove(DeviceAll6Activity.this, "KEY_A4_WIFI_DEVICE_INFO");
                                    // This shadows the tapped device. It stores whatever
                                    // PrintManager2 now holds as its current device.
                                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                                    DeviceStore.addDevice(MyApplication.getAppInstance(), devInfo);
                                    PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 17);
                                    PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 17);
                                    IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                    disLoading();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            PopupHelper.showPopupWithCallback(this, mCupBleConnectingBindPopup, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    // Clears the popup reference once it is dismissed.
                    setCupBleConnectingBindPopup(DeviceAll6Activity.this, null);
                }
            });
            return;
        }
        if (PrintManager2.getInstance().isSupportedName()) {
            // If no child id is stored, -1 is used, so the key becomes
            // "KEY_CUP_CURRENT_DEVICE_INFO-1".
            final long childId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
            final DevInfo cupDevInfo = PreferenceStore.getObjectAs(this, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
            if (cupDevInfo != null && cupDevInfo.isCurrentConnectStatus()) {
                // A cup device is still connected: disconnect it first, then switch after a short delay
                showLoading4DeviceAll(true);
                BleConnectManager.getInstance().disconnect(this);
                // The 600 ms wait gives the BLE disconnect time to finish before switching.
                // Posting through the view runs the switch on the UI thread.
                mTvRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DevInfo currentDevInfo = PrintManager2.getInstance().getDevInfo();
                        if (currentDevInfo != null)
                            currentDevInfo.setCurrentConnectStatus(false);
                        // The cup entry is saved back marked not connected, so the next tap skips
                        // this disconnect step.
                        cupDevInfo.setCurrentConnectStatus(false);
                        Logger2.log("ToolsFingerprintCup- save8 device" + JsonUtils.toJson(cupDevInfo));
                        PreferenceStore.saveObject(DeviceAll6Activity.this, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, cupDevInfo);
                        callDisLoading4DeviceAll(DeviceAll6Activity.this);
                        // Same mapping from device to type code as the toast check above.
                        int targetType = PrintManager2.getInstance().isSupportedDevice(devInfo) ? 3 : (PrintManager2.getInstance().isL1DeviceInfo(devInfo) ? 1 : (PrintManager2.getInstance().isPc20Info(devInfo) ? 15 : (PrintManager2.getInstance().isP23456Device(devInfo) ? 16 : (PrintManager2.getInstance().isW40W50Device(devInfo) ? 17 : 0))));
                        callChgDevice(DeviceAll6Activity.this, devInfo, targetType);
                    }
                }, 600);
            } else {
                if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                    int targetType = 3;
                    chgDevice(devInfo, targetType);
                } else {
                    int targetType = PrintManager2.getInstance().isL1DeviceInfo(devInfo) ? 1 :
                            (PrintManager2.getInstance().isPc20Info(devInfo) ? 15 : (PrintManager2.getInstance().isP23456Device(devInfo) ? 16 : (PrintManager2.getInstance().isW40W50Device(devInfo) ? 17 : 0)));
                    chgDevice(devInfo, targetType);
                }
            }
        } else {
            if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                int targetType = 3;
                chgDevice(devInfo, targetType);
            } else {
                int targetType = PrintManager2.getInstance().isL1DeviceInfo(devInfo) ? 1 :
                        (PrintManager2.getInstance().isPc20Info(devInfo) ? 15 : (PrintManager2.getInstance().isP23456Device(devInfo) ? 16 : (PrintManager2.getInstance().isW40W50Device(devInfo) ? 17 : 0)));
                chgDevice(devInfo, targetType);
            }
        }
    }

}
