package com.talralio.apartmentsabc.activity.device;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.device.view.NewDevItemView;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4ConnectTypePopup;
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
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.BasePopupView;
import java.util.HashMap;
import me.devilsen.czxing.view.ScanListener;
import unnamed.AnalyticsTracker;
import unnamed.BleConnectManager;
import unnamed.BleHelper;
import unnamed.BleWriteListener;
import unnamed.HexUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * Device-connection screen. Routes a scanned or tapped device to a direct connect, a model-change
 * confirmation or a Wi-Fi/Bluetooth choice, depending on what PrintManager2 reports as already
 * connected.
 */
public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        OnCustomItemClickListener<ToolsDeviceItemEntity>,
        ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener,
        NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener,
        OnPc20CommonListener {
    @BindView(R.id.mTvRefresh)
    TextView mTvRefresh;
    @BindView(2131365639)
    RecyclerView mRecyclerView;
    private int mMachineType;
    private boolean isClickConnect;//连接按钮最近一次的操作是否由用户主动点击
    private boolean isCupDeviceConnectClick = false;//是不是数字母杯设备连接的点击,如果是，需要做特殊处理
    private boolean isShowChgModelToast;
    private DevInfo mDevInfo;
    private String mConnectAddress;
    private BleDevice mBluetoothDevice;
    private DevInfo mTempVocabularyCardDevice;//词汇卡扫描获取的设备，待绑定。
    private int mTempAction = -1;//starForResult或Permission中获取后，跳转指定页面的类型

    boolean isEnableDrag = true; //A4 2代初始可拖拽
    boolean isForceSmallsize = true; //A4 2代变换成小模式生效
    /**
     * When true and the machine type is 5, 6 or 7, onConnectDevice skips its first branch and goes
     * through the device-category chain below.
     */
    private boolean showIsalertPop;


    /**
     * The first branch runs unless machineType is 5, 6 or 7 and showIsalertPop is set. That branch
     * only checks the L1 case for type 400 and the Pro popup, so any other device there goes to
     * onConnectDevice(devInfo) without a model-change check.
     */
    private void onConnectDevice(int machineType, DevInfo devInfo) {
        if ((machineType != 5 && machineType != 6 && machineType != 7) || !showIsalertPop) {
            // With mMachineType 400 an L1 device is refused and scanning restarts, so nothing is
            // connected.
            if (mMachineType == 400 && PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
                showToast("该功能仅支持错题机或拍印机或A4远程打印机，请扫描对应机型的二维码");
                onStartScan();
                return;
            }
            if (PrintManager2.getInstance().isProDeviceInfo(devInfo)) {
                // Set before each popup. It stays true only if the popup closes without a choice,
                // and only then does onDismiss restart the scan.
                isEnableDrag = true;
                CustomA4ConnectTypePopup customA4ConnectTypePopup = new CustomA4ConnectTypePopup(this, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(final Boolean isWifiConnect) {
                        // Any choice clears the flag so the dismiss callback does not restart
                        // scanning over the connection just started.
                        isEnableDrag = false;
                        if (isWifiConnect) {
                            // Wi-Fi is allowed only when the app type is not 5, 6 or 7, the A4
                            // hint flag has never been written, and either study mode is off or
                            // the stored study item is 1, 3, 4, 5, 9 or 13. Any other case shows
                            // the Bluetooth-only toast and connects nothing.
                            int appType = AppHelper.getMachineType(DeviceAll6Activity.this);
                            int switchType = PreferenceStore.getInt(DeviceAll6Activity.this, "KEY_STUDY_ITEM_CLICK", -1);
                            boolean isSwitchStudyMode = PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(DeviceAll6Activity.this)), false);
                            boolean isShowChengUpHint = PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            //切到学习模式且为学习点读时，不切到云盒模式,引导刷题模式不切
                            if ((appType != 5 && appType != 6 && appType != 7) && !isShowChengUpHint && (!isSwitchStudyMode ||
                                    switchType == 1 ||
                                    switchType == 3 ||
                                    switchType == 9 ||
                                    switchType == 5 ||
                                    switchType == 4 || switchType == 13)) {
                                // Returning here keeps the login popup from showing after the
                                // connect has started. An empty login list falls through to
                                // loginPopup.
                                if (!UserManager.getInstance().getLoginList().isEmpty()) {//已登录更可连接云盒
                                    DeviceAll6Activity.setWifiCofigConnect(DeviceAll6Activity.this, true);
                                    DeviceAll6Activity.connectDevice(DeviceAll6Activity.this, devInfo);
                                    return;
                                }
                                loginPopup();//未登录
                            } else { //选择为云盒连接
                                showToast("该功能/模式不支持远程打印，请使用蓝牙打印");
                            }
                        } else { //选择蓝牙连接
                            Logger2.logInfo("onConnectDevice" + JsonUtils.toJson(devInfo));
                            DeviceAll6Activity.setWifiCofigConnect(DeviceAll6Activity.this, false);
                            DeviceAll6Activity.connectDevice(DeviceAll6Activity.this, devInfo);
                        }
                    }
                });
                // Touching outside does not close this popup.
                new PopupBuilder.Builder(this).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Scanning restarts only if no connection type was picked.
                        if (isEnableDrag) {
                            DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                        }
                        super.onDismiss(popupView);
                    }
                }).asCustom(customA4ConnectTypePopup).show();

            } else {
                onConnectDevice(devInfo);
            }
        } else if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
            showToast("该功能仅支持错题机或A4打印机，请扫描对应机型的二维码");
            onStartScan();
        } else if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
            // A printer is connected and the current model is not the supported one, so the user
            // must confirm the change to type 3 first.
            if (PrintManager2.getInstance().isPrinterReady()
                    && !PrintManager2.getInstance().isCurrentModelSupported()) {
                onScanConfirmChange(3, devInfo);
            } else if (PrintManager2.getInstance().isProDeviceInfo(devInfo)) {
                // Unlike the popup above, this one has no dismiss callback, so closing it leaves
                // scanning stopped.
                CustomA4ConnectTypePopup customA4ConnectTypePopup = new CustomA4ConnectTypePopup(this, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(final Boolean isWifiConnect) {
                        if (isWifiConnect) {
                            // Same Wi-Fi rule as the first popup. After the Bluetooth branch below
                            // has written the hint flag once, this check always fails and Wi-Fi
                            // shows the toast.
                            int appType = AppHelper.getMachineType(DeviceAll6Activity.this);
                            int switchType = PreferenceStore.getInt(DeviceAll6Activity.this, "KEY_STUDY_ITEM_CLICK", -1);
                            boolean isSwitchStudyMode = PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(DeviceAll6Activity.this)), false);
                            boolean isShowChengUpHint = PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            //切到学习模式且为学习点读时，不切到云盒模式,引导刷题模式不切
                            if ((appType != 5 && appType != 6 && appType != 7) && !isShowChengUpHint && (!isSwitchStudyMode ||
                                    switchType == 1 ||
                                    switchType == 3 ||
                                    switchType == 9 ||
                                    switchType == 5 ||
                                    switchType == 4 || switchType == 13)) {
                                if (!UserManager.getInstance().getLoginList().isEmpty()) {//已登录更可连接云盒
                                    DeviceAll6Activity.setWifiCofigConnect(DeviceAll6Activity.this, true);
                                    DeviceAll6Activity.connectDevice(DeviceAll6Activity.this, devInfo);
                                    return;
                                }
                                loginPopup();//未登录
                            } else { //选择为云盒连接
                                showToast("该功能/模式不支持远程打印，请使用蓝牙打印");
                            }
                        } else { //选择蓝牙连接
                            // One-time step: the hint flag is written true and
                            // EVENT_A4_BIG_2_SMALL is posted only while the flag is still false
                            // and isForceSmallsize holds.
                            if ((PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false) == false) && isForceSmallsize) {
                                PreferenceStore.putBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                                IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                            }
                            DeviceAll6Activity.realConnectDevice(DeviceAll6Activity.this, devInfo);
                        }
                    }
                });
                new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(customA4ConnectTypePopup).show();

            } else {
                if ((PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(),
                        false) == false) && isForceSmallsize) {
                    PreferenceStore.putBoolean(DeviceAll6Activity.this,
                            SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                    IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                }
                onRealConnectDevice(devInfo);
            }
        } else if (PrintManager2.getInstance().isPc20Info(devInfo)) {//连接台笔
            // A PC20 tapped while a different printer is ready needs confirmation to switch to
            // type 15. An existing PC20 connection is reused directly.
            if (PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isPc20Device()) {
                onScanConfirmChange(15, devInfo);
            } else {
                onRealConnectDevice(devInfo);
            }
        } else if (PrintManager2.getInstance().isPrinterReady()) { //连接其他设备
            // A current supported, L1 or PC20 connection needs confirmation to change to type 0.
            // Otherwise the new device connects without a prompt.
            if (PrintManager2.getInstance().isCurrentModelSupported()
                    || PrintManager2.getInstance().isL1Device() || //已有连接只L1或PC20设备
                    PrintManager2.getInstance().isPc20Device()) {
                onScanConfirmChange(0, devInfo);
            } else {
                onRealConnectDevice(devInfo);
            }
        } else {//无链接
            onRealConnectDevice(devInfo);
        }

    }

    /**
     * Result of binding the vocabulary-card device held in mTempVocabularyCardDevice.
     */
    @Override
    public void onBindDeviceCallback(int result, String message) {
        // The whole callback is guarded. Any exception, including a null mTempVocabularyCardDevice
        // on success, restarts scanning instead of leaving the screen stuck in loading.
        try {
            disLoading();
            // 1 is the only success code. Every other value shows the message, or a default when
            // it is empty, and restarts scanning.
            if (result == 1) {
                UserManager.getInstance().setSn(mTempVocabularyCardDevice.getSn());
                // The stored vocabulary plan is keyed by user id and is emptied on each successful
                // bind.
                PreferenceStore.putString2(this, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), "");
                HashMap<String, Object> hashMap = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                hashMap.put("bsn", UserManager.getInstance().getBsn());
                hashMap.put("groupId", UserManager.getInstance().getGroupId());
                hashMap.put("classId", UserManager.getInstance().getClassInfo().getClass_id());
                FlutterBoost.instance().open("beethovenIdentityPage", hashMap);
                showToast(TextUtils.isEmpty(message) ? "设备绑定成功" : message);
                onUploadDevice();
                // Machine type 6 is written to preferences and saved as the connected device
                // before the model-change event is posted.
                PreferenceStore.putInt(this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 6);
                PrinterHelper.getInstance().saveConnectedDevice(this, 6);
                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                // The activity finishes only from this callback, not directly after the bind.
                deviceConnect4GainVip(6, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String tag) {
                        DeviceAll6Activity.this.finish();
                    }
                });
                if (PrinterHelper.getInstance().isTypeSixMachine(this)) {
                    AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "bdf_sm_success"
                            , "背多分_扫描绑定_绑定成功");
                }

                // Returning skips the failure toast and the scan restart below.
                return;
            }
            showToast(TextUtils.isEmpty(message) ? "设备绑定失败" : message);
            onStartScan();
            if (PrinterHelper.getInstance().isTypeSixMachine(this)) {
                AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "bdf_sm_fail"
                        , "背多分_扫码绑定失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onStartScan();
        }
    }

    /**
     * Records the tapped device and marks the connection as user-started. The cup-device flag is
     * cleared for every list tap.
     */
    @Override
    public void onBluetoothItemClick(final DevInfo devInfo, NewDevItemView view, String connectPosAddress) {
        isCupDeviceConnectClick = false; //设置非数字母杯设备的点击
        isClickConnect = true;
        mConnectAddress = devInfo.getAddress();
        mDevInfo = devInfo;
        int taMachineType = AppHelper.getMachineType(this);
        AnalyticsTracker.getInstance().trackEvent(this,
                taMachineType == 1 ? "ttj_click_bluetooth-connection" :
                        taMachineType == 3 ? "A4_click_bluetooth-connection" : "ctj_click_bluetooth-connection",
                taMachineType == 1 ? "贴贴机-蓝牙连接点击" :
                        taMachineType == 3 ? "A4-蓝牙连接点击" : "错题机-蓝牙连接点击");
        // Checks run in this order, so a device passing isSupportedDevice counts as type 3 even if
        // a later check would also match. The toast flag is set when the tapped category (3, 1, 15
        // or 0) differs from the app's machine type.
        if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
            isShowChgModelToast = taMachineType != 3;
        } else if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
            isShowChgModelToast = taMachineType != 1;
        } else if (PrintManager2.getInstance().isPc20Info(devInfo)) { //台式笔操作
            isShowChgModelToast = taMachineType != 15;
        } else {
            isShowChgModelToast = taMachineType != 0;
        }
        // With a printer ready, a device of the same category as the current connection reconnects
        // directly. A different category goes through chgDevice with the target type.
        if (PrintManager2.getInstance().isPrinterReady()) {
            if (PrintManager2.getInstance().isL1Device()) {//当前连接L1
                if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {//连接切连接的L1
                    showLoading4DeviceAll(true);
                    PrintManager2.getInstance().connect(devInfo);
                } else { //连接切换连接的其他类型
                    chgDevice(devInfo, PrintManager2.getInstance().isSupportedDevice(devInfo) ? 3
                            : PrintManager2.getInstance().isPc20Info(devInfo) ? 15 : 0);
                }
            } else if (PrintManager2.getInstance().isPc20Device()) { //当前连接台笔
                if (PrintManager2.getInstance().isPc20Info(devInfo)) { //连接切连接的PC20
                    showLoading4DeviceAll(true);
                    PrintManager2.getInstance().connect(devInfo);
                } else { //连接切换连接的其他类型
                    chgDevice(devInfo, PrintManager2.getInstance().isSupportedDevice(devInfo) ? 3
                            : PrintManager2.getInstance().isL1DeviceInfo(devInfo) ? 1 : 0);
                }
            } else {
                if (PrintManager2.getInstance().isCurrentModelSupported()) {
                    if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                        if (showIsalertPop &&
                                (taMachineType == 5 || taMachineType == 6 || taMachineType == 7)) {
                            if ((PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false) == false) && isForceSmallsize) {
                                PreferenceStore.putBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                                IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                            }
                        }
                        showLoading4DeviceAll(true);
                        PrintManager2.getInstance().connect(devInfo);
                    } else {
                        chgDevice(devInfo, PrintManager2.getInstance().isL1DeviceInfo(devInfo) ? 1
                                : PrintManager2.getInstance().isPc20Info(devInfo) ? 15 : 0);
                    }
                } else {
                    // The current model is neither supported, L1 nor PC20, so every supported, L1
                    // or PC20 device needs a model change. The final fallback maps L1 to 1.
                    if (PrintManager2.getInstance().isSupportedDevice(devInfo) ||
                            PrintManager2.getInstance().isL1DeviceInfo(devInfo) ||
                            PrintManager2.getInstance().isPc20Info(devInfo)) {//连接新设的切换型号
                        chgDevice(devInfo, PrintManager2.getInstance().isSupportedDevice(devInfo) ? 3
                                : PrintManager2.getInstance().isPc20Info(devInfo) ? 15 : 1);
                    } else { //同类型直接连接
                        showLoading4DeviceAll(true);
                        PrintManager2.getInstance().connect(devInfo);
                    }
                }

            }

        } else {
            if (PrintManager2.getInstance().isSupportedDevice(devInfo) && showIsalertPop &&
                    (taMachineType == 5 || taMachineType == 6 || taMachineType == 7)) {
                if ((PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false) == false) && isForceSmallsize) {
                    PreferenceStore.putBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                    IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                }
            }

            // The stored cup device is keyed by child id, with -1 when no child id is stored. A
            // null or disconnected record leads to a direct connect.
            if (PrintManager2.getInstance().isSupportedName()) {
                DevInfo mDevice = PreferenceStore.getObjectAs(this, "KEY_CUP_CURRENT_DEVICE_INFO" +
                        PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L).longValue(), DevInfo.class);
                if (mDevice != null && mDevice.isCurrentConnectStatus()) {//已有连接
                    showLoading4DeviceAll(true);
                    // Disconnect is issued first, and the model change runs 500 ms later on the
                    // refresh view's queue rather than in the same pass.
                    BleConnectManager.getInstance().disconnect(this);
                    mTvRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DeviceAll6Activity.disLoading4DeviceAll(DeviceAll6Activity.this);
                            DeviceAll6Activity.changeDevice(DeviceAll6Activity.this, devInfo,
                                    PrintManager2.getInstance().isSupportedDevice(devInfo) ? 3
                                    : PrintManager2.getInstance().isPc20Info(devInfo) ? 15 : 1);
                        }
                    }, 500L);
                } else { //直接连接
                    showLoading4DeviceAll(true);
                    PrintManager2.getInstance().connect(devInfo);
                }
            } else {
                showLoading4DeviceAll(true);
                PrintManager2.getInstance().connect(devInfo);
            }
        }


    }

    /**
     * Writes to fixed BLE service and characteristic UUIDs on mBluetoothDevice. errorMessage must
     * not be null because isEmpty is called on it. An empty message adds no log line.
     */
    private void bleWrite(byte[] justWrite, final String errorMessage) {
        BleHelper.getInstance().write(
                mBluetoothDevice,
                "0000ffff-0000-1000-8000-00805f9b34fb",
                "0000ff01-0000-1000-8000-00805f9b34fb",
                justWrite,
                new BleWriteListener() {

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Logger2.log(new Gson().toJson(exception));
                        // Failure cancels the pending timer runnable before hiding the loading
                        // view and restarting scanning.
                        DeviceAll6Activity.getHandler(DeviceAll6Activity.this)
                                .removeCallbacks(DeviceAll6Activity.getTimeRunable(DeviceAll6Activity.this));
                        if (!errorMessage.isEmpty()) {
                            Logger2.log(errorMessage);
                        }
                        Logger2.log("onWriteFailure：exception = " + exception.getDescription());
                        disLoading();
                        DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                    }

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        // Each successful write resets the second counter to 0 and schedules the
                        // timer runnable 100 ms later.
                        DeviceAll6Activity.setCurrentSecond(DeviceAll6Activity.this, 0L);
                        DeviceAll6Activity.getHandler(DeviceAll6Activity.this)
                                .postDelayed(DeviceAll6Activity.getTimeRunable(DeviceAll6Activity.this), 100L);
                        Logger2.log("write success, current: "
                                + current
                                + " total: "
                                + total
                                + " justWrite: "
                                + HexUtils.toHexString(justWrite, true));
                    }
                });
    }


    /**
     * Handles a tap on a device-type tile. mTempAction keeps the type so the target page can be
     * opened once the permission result arrives. The permission callbacks here are empty for that
     * reason.
     */
    @Override
    public void onCustomItemClick(ToolsDeviceItemEntity tag) {
        mMachineType = tag.getMachineType();
        mTempAction = tag.getMachineType();
        PreferenceStore.putString2(this, "KEY_NAME_PERMISSION_TYPE", "MODULE_DEVICE_CONNECT");
        switch (mMachineType) {//收集用户点击哪些模式的连接或是开启获取权限操作
            case 5: { //学习笔
                mTempAction = 5;
                AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "connect_xxb", "连接设备_学习笔");
                PermissionRequester.getInstance().requestPermission(this, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean tag) {
                    }
                }, PermissionConstants.STUDY);

                break;
            }
            case 7:
                mTempAction = 7;
                PermissionRequester.getInstance().requestPermission(this, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean tag) {
                    }
                }, PermissionConstants.SCAN);

                break;
            case 2: //云盒
                AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "connect_hz", "连接设备_云盒");
                // This path needs location services. When neither the network nor the GPS provider
                // is enabled, settings open and the method returns before setModelHint.
                LocationManager loctionManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean isOpen = loctionManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || loctionManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!isOpen) {
                    showToast("权限被禁止，请打开定位服务");
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    return;
                }

                PermissionRequester.getInstance().requestPermission(this, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean tag) {
                    }
                });

                break;
            case 4:
                mTempAction = 4;
                AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "connect_C1", "连接设备_彩喷");
                PermissionRequester.getInstance().requestPermission(this, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean tag) {
                    }
                }, PermissionConstants.SCAN);
                break;

            case 8://惠普
                AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "connect_hpdyj",
                        "connect_惠普打印机");
                mTempAction = 8;
                setModelHint(mMachineType);
                break;

            case 6: {
                mTempAction = 6;
                PermissionRequester.getInstance().requestPermission(this, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean tag) {
                    }
                }, PermissionConstants.SCAN);

            }
            break;

            default:
                // On grant with Bluetooth off, the system enable request is sent with request code
                // 103. Otherwise the three device lists are cleared and the adapter is reset
                // before searching.
                PermissionRequester.getInstance().requestPermission(this, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean tag) {
                        if (tag) {
                            if (!PrintManager2.getInstance().isBluetoothEnabled()) {
                                // 请求打开蓝牙
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBtIntent, 103);
                            } else {
                                DeviceAll6Activity.getDevicesList(DeviceAll6Activity.this).clear();
                                DeviceAll6Activity.getDevices(DeviceAll6Activity.this).clear();
                                DeviceAll6Activity.getTempDevices(DeviceAll6Activity.this).clear();
                                mRecyclerView.setAdapter(DeviceAll6Activity.getAdapter(DeviceAll6Activity.this));
                                DeviceAll6Activity.getAdapter(DeviceAll6Activity.this).setList(null);

                                // A non-empty user id queries A4 Wi-Fi devices. Without one, only
                                // BLE discovery starts.
                                if (!getUsrId().isEmpty()) {
                                    new A4WifiClient(DeviceAll6Activity.this).queryDevices(DeviceAll6Activity.this);
                                } else {
                                    DeviceAll6Activity.startBleDiscovery(DeviceAll6Activity.this, false);
                                }
                            }
                        }
                    }
                });

                break;
        }
        setModelHint(mMachineType);
    }

    /**
     * The machine type is passed in the "tempMachineType" extra.
     */
    public static void launch(Context context, int machineType) {
        Intent intent = new Intent(context, DeviceAll6Activity.class);
        intent.putExtra("tempMachineType", machineType);
        context.startActivity(intent);
    }
}
