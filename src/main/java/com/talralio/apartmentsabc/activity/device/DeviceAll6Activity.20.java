package com.talralio.apartmentsabc.activity.device;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.device.dialog.ConnectNoFoundDialog;
import com.talralio.apartmentsabc.activity.device.dialog.ScanConnectFailedDialog;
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
import com.talralio.widget.dialog.LoadingDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import me.devilsen.czxing.view.ScanListener;
import unnamed.AnalyticsTracker;
import unnamed.BleManager;
import unnamed.BleNotifyCallback;
import unnamed.BleScanCallback;
import unnamed.DeviceStore;
import unnamed.HexUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.Popups;
import unnamed.PreferenceStore;

public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>,
        ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {

    @BindView(2131363119)
    LottieAnimationView mImgRefresh;
    @BindView(2131363120)
    ImageView mImgRefreshDefault;

    private List<Integer> scanColors;
    private BleDevice mBluetoothDevice;

    private String mConnectAddress;

    /**
     * 刷新设备列表的任务
     */
    private Runnable mUpdateDeviceListRunnable;
    private ArrayList<DevInfo> mDevices;

    private void stopNotify() {
        // Exceptions are swallowed. This does nothing when no device has been set.
        try {
            if (mBluetoothDevice != null) {
                BleManager.getInstance().disableNotify(
                        mBluetoothDevice, "0000ffff-0000-1000-8000-00805f9b34fb", "0000ff02-0000-1000-8000-00805f9b34fb");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean showIsalertPop;
    private ConnectNoFoundDialog mNoFoundDialog;
    private List<DevInfo> mDevicesList = new ArrayList<>();

    /**
     * This is created during field initialisation, so it runs on the activity's main thread.
     */
    private Handler mhandle = new Handler();

    private void showLoading4DeviceAll(boolean cancelable) {
        // A destroyed or finishing activity cannot host a dialog, so nothing is shown.
        if (DeviceAll6Activity.this.isDestroyed() || DeviceAll6Activity.this.isFinishing()){
            return;
        }
        DeviceAll6Activity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading dialog is created once and reused. The dismiss listener is re-set on
                // every call.
                if (getLoadDialog(DeviceAll6Activity.this) == null) {
                    setLoadDialog(DeviceAll6Activity.this, new LoadingDialog(DeviceAll6Activity.this));
                    getLoadDialog(DeviceAll6Activity.this).setOnLoadingCancelListener(DeviceAll6Activity.this);
                }
                getLoadDialog(DeviceAll6Activity.this).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onDialogDismiss();
                    }
                });
                getLoadDialog(DeviceAll6Activity.this).setCanceledOnTouchOutside(cancelable);
                // This guard keeps a second show() from running on a dialog that is already
                // visible.
                if (!getLoadDialog(DeviceAll6Activity.this).isShowing()) {
                    getLoadDialog(DeviceAll6Activity.this).show();
                }
            }
        });
    }

    private void showNoFoundDialog() {
        // The early return needs all four conditions. Otherwise a new dialog replaces the old
        // reference on every call.
        if (mNoFoundDialog != null && mNoFoundDialog.isShow() && mAdapter.getData().size() > 0 && PrintManager2.getInstance().isPrinterReady()) {
            return;
        }


            mNoFoundDialog = new ConnectNoFoundDialog(DeviceAll6Activity.this, true, new OnCustomItemClickListener() {
                @Override
                public void onCustomItemClick(int position) {
                    // Any choice clears the click-scan flag. Only position 1 asks for the scan
                    // screen.
                    setClickScan(DeviceAll6Activity.this, false);
                    if (position == 1) {
                        IEventBus.post(new EventBusEntity("EVENT_GO_SCAN"));
                    }
                }
            });

        new Popups.Builder(DeviceAll6Activity.this).dismissOnTouchOutside(false).hasShadowBg(false).isDestroyOnDismiss(false).asCustom(mNoFoundDialog).show();
    }

    private ScanConnectFailedDialog mScanFailedDialog;
    private LottieAnimationView ivSearch2;
    private ImageView ivEmptyImg;
    private TextView tvEmptyTip1;
    private TextView tvEmptyTip2;
    private NewA4BluetoothListAdapter mAdapter;

    private void showScanFailedDialog() {
        // Only one failure dialog is shown at a time. Dismissing it restarts the scan.
        if (mScanFailedDialog != null && mScanFailedDialog.isShow()) {
            return;
        }
        mScanFailedDialog = new ScanConnectFailedDialog(this);
        new Popups.Builder(this).dismissOnTouchOutside(false).hasShadowBg(false).isDestroyOnDismiss(false).setOnDismissListener(new PopupDismissListener() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                startScan(DeviceAll6Activity.this);
            }
        }).asCustom(mScanFailedDialog).show();
    }

    private Handler mDeviceUpdateHandler = new Handler(Looper.getMainLooper());
    private List<DevInfo> mTempDevices = new ArrayList<>();

    private void startBleScan() {
        // The list refresh task is queued on the main looper 200 ms after the scan is requested.
        // It is posted once per call here, not repeated.
        mDeviceUpdateHandler.postDelayed(mUpdateDeviceListRunnable, 200);

        BleManager.getInstance().scan(new BleScanCallback()
        {
            @Override
            public void onScanStarted(boolean success)
            {
                Logger2.info("Ble Scan Started：" + success);
            }

            @Override
            public void onLeScan(BleDevice bleDevice, ScanResult scanResult) {
                super.onLeScan(bleDevice, scanResult);
            }

            @Override
            public void onScanning(BleDevice result, ScanResult scanResult)
            {
                BluetoothDevice device = result.getDevice();
                List<ParcelUuid> serviceUuidsFromParcelUuids1 = scanResult.getScanRecord().getServiceUuids();


                try {
                    int advertisingSid = scanResult.getAdvertisingSid();
                    byte[] scanRecord1 = result.getScanRecord();
                    ParcelUuid[] uuids = device.getUuids();
                    String address = device.getAddress();
                    String name = device.getName();
                    Logger2.debug("Address = " + address + "，name = " + name+ "，uuids = " + Arrays.toString(uuids) + "，advertisingSid = " + advertisingSid + "，serviceUuids = " + serviceUuidsFromParcelUuids1 + "，scanRecord = " + HexUtils.bytesToHex(scanRecord1, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 只处理带服务UUID的低功耗蓝牙设备
                if (serviceUuidsFromParcelUuids1 == null || serviceUuidsFromParcelUuids1.size() == 0 || device == null || device.getType() != BluetoothDevice.DEVICE_TYPE_LE) {
                    return;
                }

                String name = device.getName();
                String address = device.getAddress();
// Unsupported model names, and devices with an empty name or address, are dropped before any list
// is touched.
if (!PrintManager2.getInstance().isSupportedModelName(name) || TextUtils.isEmpty(name) || TextUtils.isEmpty(address)){
    return;
}



                // Only names starting with "CMB589172-" or W40/W50 names go on. Every other
                // supported name is ignored by this callback.
                if (name.startsWith("CMB589172-") || PrintManager2.getInstance().isW40W50Name(name)  ) {
                    // In alert popup mode, W40/W50 devices are skipped entirely.
                    if (getShowIsalertPop(DeviceAll6Activity.this) && PrintManager2.getInstance().isW40W50Name(name)){
                        return;
                    }
                    if (PrintManager2.getInstance().isW40W50Name(name)){

                        DevInfo devInfo = (DevInfo) getNeedScanBleMap(DeviceAll6Activity.this).get(name);
                        // A first sighting builds a DevInfo and stamps its search time. The second
                        // name is carried over only when the stored entry has both names
                        // non-empty.
                        if (devInfo == null) {
                            devInfo = new DevInfo(name, address, true);
                            devInfo.setSearchTime(System.currentTimeMillis());
                            devInfo.setServiceUuidsFromParcelUuids(serviceUuidsFromParcelUuids1);
                            devInfo.setCurrentConnectStatus(false);
                            DevInfo devinfo222 = DeviceStore.getDevice(DeviceAll6Activity.this, address);
                            if (devinfo222 != null) {
                                if (!devinfo222.getNameTwo().isEmpty() && !devinfo222.getName().isEmpty()) {
                                    devInfo.setNameTwo(devinfo222.getNameTwo());
                                }
                            }
                            getNeedScanClassicMap(DeviceAll6Activity.this).put(name, devInfo);
                        } else {
                            // A repeat sighting only refreshes the search time.
                            devInfo.setSearchTime(System.currentTimeMillis());
                        }
                        // The temp list is filled from the scan callback, so every access is made
                        // under its monitor. Entries are unique by address, so repeated
                        // advertisements add a device only once.
                        synchronized (getTempDevices(DeviceAll6Activity.this)) {
                            boolean completed = false;
                            for (DevInfo temp : (List<DevInfo>) getTempDevices(DeviceAll6Activity.this)) {
                                if (temp.getAddress().equals(devInfo.getAddress())) {
                                    completed = true;
                                    break;
                                }
                            }
                            if (!completed) {
                                getTempDevices(DeviceAll6Activity.this).add(devInfo);
                            }
                        }
                        return;
                    }

                    DevInfo devInfo = (DevInfo) getNeedScanBleMap(DeviceAll6Activity.this).get(name);
                    if (devInfo == null) {
                        devInfo = new DevInfo(name, address, true);
                        devInfo.setSearchTime(System.currentTimeMillis());
                        DevInfo devinfo222 = DeviceStore.getDevice(DeviceAll6Activity.this, address);
                        if (devinfo222 != null) {
                            if (!devinfo222.getNameTwo().isEmpty() && !devinfo222.getName().isEmpty()) {
                                devInfo.setNameTwo(devinfo222.getNameTwo());
                            }
                        }
                        getNeedScanClassicMap(DeviceAll6Activity.this).put(name, devInfo);
                    } else {
                        devInfo.setSearchTime(System.currentTimeMillis());
                    }
                    // A device whose stored name differs from the advertised name is not added to
                    // the temp list.
                    if (name.equals(devInfo.getName())) {
                        if (!PrintManager2.getInstance().isProDeviceInfo(devInfo) && !PrintManager2.getInstance().isPc20ProInfo(devInfo))
                        {
                            synchronized (getTempDevices(DeviceAll6Activity.this)) {
                                boolean has = false;
                                for (DevInfo temp : (List<DevInfo>) getTempDevices(DeviceAll6Activity.this)) {
                                    if (temp.getAddress().equals(devInfo.getAddress())) {
                                        has = true;
                                        break;
                                    }
                                }

                                if (!has) {
                                    getTempDevices(DeviceAll6Activity.this).add(devInfo);
                                }
                            }
                            return;
                        }
                        synchronized (getTempDevices(DeviceAll6Activity.this)) {
                            boolean has = false;
                            for (DevInfo temp : (List<DevInfo>) getTempDevices(DeviceAll6Activity.this)) {
                                if (temp.getAddress().equals(devInfo.getAddress())) {
                                    has = true;
                                    break;
                                }
                            }

                            if (!has) {
                                getTempDevices(DeviceAll6Activity.this).add(devInfo);
                            }
                        }
                        return;
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList)
            {
                Logger2.info("Ble Scan Finished：" + scanResultList);
            }
        });
    }

    private int mMachineType;


    /**
     * 开始搜索
     */
    private boolean startDiscovery(boolean isStartRefresh) {
        if (PrintManager2.getInstance().isBluetoothEnabled()) {
            if (tvEmptyTip1 != null && tvEmptyTip2 != null) {
                tvEmptyTip1.setText("正在搜索你的打印机...");
                String msg = "打印机";
                if (showIsalertPop) {
                    if (mMachineType == 1) {
                        msg = "标签机";
                    } else if (mMachineType == 0) {
                        msg = "错题机";
                    } else if (mMachineType == 16) {
                        msg = "AI打印机";
                    } else if (mMachineType == 17) {
                        msg = "指纹杯";
                    }
                }
                tvEmptyTip2.setText("请确认" + msg + "已经开机");
                if (showIsalertPop) {
                    String text = tvEmptyTip2.getText().toString();
                    SpannableString ss = new SpannableString(tvEmptyTip2.getText().toString());
                    int start_index = text.indexOf("已");
                    // "请确认" is three characters, so the span runs from index 3 up to the "已". For
                    // example, in "请确认标签机已经开机" indices 3 to 6 cover "标签机", which is coloured and
                    // bolded.
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(2131099855)), 3, start_index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 3, start_index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvEmptyTip2.setText(ss);

                }
            }
            if (ivEmptyImg != null) {
                ivEmptyImg.setVisibility(View.GONE);
            }
            if (ivSearch2 != null) {
                ivSearch2.setVisibility(View.VISIBLE);
                Logger2.debug("wrong search anime start");
                ivSearch2.playAnimation();
            }
            // Lists are cleared only when starting a fresh refresh and no discovery is running. A
            // discovery already in progress keeps what it has collected.
            if (!PrintManager2.getInstance().isDiscovering()) {
                if (isStartRefresh) {
                    mDevicesList.clear();
                    mDevices.clear();
                    mTempDevices.clear();
                    mAdapter.setList(null);
                }
            }

            boolean commonModel = PreferenceStore.getBoolean(this, "ILEADTEK_COMMON_MODEL", true);
            // 弹窗模式下只有通用机型才带出当前已连接的设备
            boolean showConnected = !showIsalertPop || (commonModel && (mMachineType == 400 || mMachineType == 0 || mMachineType == 16 || mMachineType == 17 || mMachineType == 3 || mMachineType == 15));
            if (showConnected && PrintManager2.getInstance().isPrinterReady()) {
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();

                if (devInfo != null) {
                    mConnectAddress = devInfo.getAddress();
                    devInfo.setShowBleButton(true);
                    // The connected printer is listed with its BLE button shown and its connect
                    // status reset to false.
                    devInfo.setCurrentConnectStatus(false);


                    // The printer is deduplicated by address against the adapter, then put at the
                    // front of the temp list.
                    boolean completed = false;
                    for (DevInfo info : mAdapter.getData()) {
                        if (info.getAddress().equals(devInfo.getAddress())) {
                            completed = true;
                        }
                    }
                    if (!completed) {
                        mTempDevices.add(0, devInfo);
                        mDevices.add(devInfo);
                    }

                    // The Wi-Fi status query runs only for a logged-in user and a Pro device.
                    if (!getUsrId().isEmpty() && PrintManager2.getInstance().isProDeviceInfo(devInfo)) {
                        A4WifiClient mWifiClient = new A4WifiClient(this);
                        mWifiClient.getWifiDeviceStatus(devInfo.getSn(), devInfo, this);
                    }
                }
            }

            // Discovery is never restarted while running. In that case the adapter is just
            // re-filled from mDevicesList.
            if (!PrintManager2.getInstance().isDiscovering()) {
                mImgRefreshDefault.setVisibility(View.GONE);
                mImgRefresh.setVisibility(View.VISIBLE);
                mImgRefresh.playAnimation();
                //开始枚举查找
                PrintManager2.getInstance().startBluetoothDiscovery();
            } else {
                mAdapter.setList(mDevicesList);
            }
            refreshView();
            return true;
        }

        // Bluetooth is off: nothing is changed and the caller gets false.
        return false;
    }

    private void startNotify() {


                // This must stay on the same service and characteristic UUIDs as stopNotify, or
                // disabling will not match what was enabled.
                BleManager.getInstance().enableNotify(
                        mBluetoothDevice,
                        "0000ffff-0000-1000-8000-00805f9b34fb",
                        "0000ff02-0000-1000-8000-00805f9b34fb",
                        new BleNotifyCallback() {

                            @Override
                            public void onCharacteristicChanged(byte[] data) {
                                Logger2.debug("onCharacteristicChanged：data = " + Arrays.toString(data));
                                try {
                                    //取消超时
                                    getHandler(DeviceAll6Activity.this).removeCallbacks(getTimeRunable(DeviceAll6Activity.this));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try{
                                    // 验证协议包是否正确
                                    if (data.length > 3 && data[0] == (byte) 0xB0) {

                                        // A second byte of 0 means the device got incomplete data,
                                        // so the IMEI command is sent again.
                                        if (data[1] == 0) {
                                            Logger2.debug("数据不完整，等待重发");
                                            sendCmd(DeviceAll6Activity.this,getDeviceImeiBean(DeviceAll6Activity.this));
                                        } else if (data[1] == 1) {
                                            // Bytes 1 and 2 both equal to 1 mean success. Notify
                                            // is stopped before disconnecting, and binding starts
                                            // only after the link is dropped.
                                            if (data[2] == 1) {
                                                callStopNotify(DeviceAll6Activity.this);
                                                BleManager.getInstance().disconnect(getBluetoothDevice(DeviceAll6Activity.this));
                                                callBindDevice(DeviceAll6Activity.this,getTempVocabularyCardDevice(DeviceAll6Activity.this));
                                            }
                                        }
                                    }
                                }catch (Exception e){
                                    if (PrinterHelper.getInstance().isTypeSixMachine(DeviceAll6Activity.this)) {
                                        AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "bdf_sm_fail", "背多分_扫码绑定失败");
                                    }

                                    e.printStackTrace();
                                    disLoading();
                                    startScan(DeviceAll6Activity.this);
                                }

                            }

                            @Override
                            public void onNotifyFailure(BleException exception) {
                                if (PrinterHelper.getInstance().isTypeSixMachine(DeviceAll6Activity.this)) {
                                    AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "bdf_sm_fail", "背多分_扫码绑定失败");
                                }
                                Logger2.debug("onNotifyFailure：" + exception.toString());
                            }

                            @Override
                            public void onNotifySuccess() {
                                Logger2.debug("notify success");
                            }

                        });

    }



    private void switchToBoundChildIfNeeded(long mAccountId) {
        // Non-positive ids are ignored.
        if (mAccountId <= 0) {
            return;
        }
        try {
            // The default of -1 means the first valid id always counts as a change. The change
            // event is posted only when the stored id actually differs.
            if (mAccountId != PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", (long) -1).longValue()) {
                PreferenceStore.putLong(this, "KEY_NAME_CHILD_ID_NEW", mAccountId);
                IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static accessors give the anonymous callbacks access to the activity's private members
     * and methods.
     */
    public static Handler getHandler(DeviceAll6Activity deviceAll6Activity) {
        return deviceAll6Activity.mhandle;
    }

    public static void callHpSearchFinish(DeviceAll6Activity deviceAll6Activity) {
        deviceAll6Activity.onHpSearchFinish();
    }

    public static List getScanColors(DeviceAll6Activity deviceAll6Activity) {
        return deviceAll6Activity.scanColors;
    }

    public static void callRealConnectDevice(DeviceAll6Activity deviceAll6Activity, DevInfo devInfo) {
        deviceAll6Activity.onRealConnectDevice(devInfo);
    }

}
