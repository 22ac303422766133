package com.talralio.apartmentsabc.activity.device;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.CustomEnpenBindFailedPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.dialog.CallPhoneDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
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
import com.lxj.xpopup.core.BasePopupView;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import javax.jmdns.ServiceInfo;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;
import unnamed.AnalyticsTracker;
import unnamed.DeviceStore;
import unnamed.HexUtils;
import unnamed.Logger2;
import unnamed.PopupFactory;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {

    @BindView(R.id.scan_view)
    ScanView mScanView;
    @BindView(R.id.ll_epen_model_hint)
    LinearLayout mLlEpenModelHint;

    private CustomEnpenBindFailedPopup mEpenBindFailedPopup;
    private NewA4BluetoothListAdapter mAdapter;

    private String mType;
    private String mTempScanResult;

    private boolean isWifiCofigConnect;
    private boolean showIsalertPop;
    boolean isForceSmallsize = true;


    private void onScanConfirmChange(int deviceType, DevInfo devInfo) {
        // Pro devices reached through Wi-Fi config are checked for status first; they are not
        // stored or connected here.
        if (PrintManager2.getInstance().isProDeviceInfo(devInfo) && isWifiCofigConnect) {
            showLoading(false);
            A4WifiClient client = new A4WifiClient(this);
            client.getWifiDeviceStatus("", devInfo, this);
        } else {
            DeviceStore.addDevice(this, devInfo);
            if (PrintManager2.getInstance().isSupportedDevice(devInfo)
                    && showIsalertPop
                    && (deviceType == 5 || deviceType == 6 || deviceType == 7)) {
                // Only supported devices of type 5, 6 or 7 can trigger the one-time wrong-machine
                // hint, and only while showIsalertPop is set.
                boolean isWrongMachineHintShown = PreferenceStore.getBoolean(this,
                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (!isWrongMachineHintShown && isForceSmallsize) {
                    // The flag is stored before the event is posted, so the big-to-small switch
                    // event fires at most once across launches.
                    PreferenceStore.putBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                    IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                }
            }
            // Connecting happens whether or not the hint was shown.
            onRealConnectDevice(devInfo);
        }
    }

    // 切换打印机提示
    private void onScanSwitchMachine(int deviceType, DevInfo devInfo) {
        CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, deviceType, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean aBoolean) {
                if (aBoolean) {
                    // Unlike the confirm path above, this branch does not check isWifiCofigConnect
                    // and never posts the size hint.
                    if (PrintManager2.getInstance().isProDeviceInfo(devInfo)) {
                        showLoading(false);
                        A4WifiClient client = new A4WifiClient(DeviceAll6Activity.this);
                        client.getWifiDeviceStatus("", devInfo, DeviceAll6Activity.this);
                    } else {
                        DeviceStore.addDevice(DeviceAll6Activity.this, devInfo);
                        realConnectDevice(DeviceAll6Activity.this, devInfo);
                    }
                } else {
                    startScan(DeviceAll6Activity.this);
                }
            }
        });

        PopupFactory.Builder builder = new PopupFactory.Builder(this);
        // Back and outside taps are disabled so the user must pick an option, otherwise scanning
        // would stay stopped.
        builder.dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customSwitchMachinePopup).show();
    }

    private void onSendCmd(DeviceImeiBean entity) {
        // Runs one second later, off the caller's stack, so the pairing commands are not sent the
        // moment the result arrives.
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] array = entity.getImei().toUpperCase().getBytes();
                    Logger2.d("array = " + Arrays.toString(array));
                    // The two command headers differ only in their fourth byte, which tells the
                    // device which half of the IMEI follows.
                    byte[] bytes1 = HexUtils.hexToBytes("B00102010E");
                    byte[] bytes2 = HexUtils.hexToBytes("B00102020E");
                    // Each half holds length / 2 bytes of the upper-cased IMEI text; the first
                    // half goes into the first command and the second half into the second.
                    byte[] bytes11 = new byte[array.length / 2];
                    byte[] bytes22 = new byte[array.length / 2];
                    for (int i = 0; i < array.length; i++) {
                        byte aByte = array[i];
                        if (i < array.length / 2) {
                            bytes11[i] = aByte;
                        } else {
                            bytes22[i - array.length / 2] = aByte;
                        }
                    }

                    byte[] firstOperatorCmd = bytes11;
                    // The frame is header + IMEI half + one checksum byte; the checksum slot stays
                    // 0 until it is filled in below, so it adds nothing to the sum.
                    byte[] firstTotalOperatorCmd = new byte[bytes1.length + firstOperatorCmd.length + 1];
                    System.arraycopy(bytes1, 0, firstTotalOperatorCmd, 0, bytes1.length);
                    System.arraycopy(firstOperatorCmd, 0, firstTotalOperatorCmd, bytes1.length, firstOperatorCmd.length);
                    Logger2.d("firstTotalOperatorCmd = " + Arrays.toString(firstTotalOperatorCmd));
                    String hexString1 = HexUtils.bytesToHex(firstTotalOperatorCmd);
                    Logger2.d("firstHexStr = " + hexString1);
                    // Puts a colon before every two hex digits and drops the leading one, e.g.
                    // "B00102" becomes "B0:01:02", so each byte can be parsed unsigned (0..255).
                    hexString1 = hexString1.replaceAll("(.{2})", ":$1").substring(1);
                    Logger2.d("firstHexStr = " + hexString1);
                    String[] bytesStr1 = hexString1.split(":");
                    int[] arr2 = new int[bytesStr1.length];
                    long tempFirst = 0;
                    for (int i = 0, j = bytesStr1.length; i < j; i++) {
                        int aInt = Integer.parseInt(bytesStr1[i], 16);
                        arr2[i] = aInt;
                        tempFirst += aInt;
                    }
                    Logger2.d("firstArr = " + Arrays.toString(arr2));
                    Logger2.d("tempFirst = " + tempFirst);
                    // The checksum is the two's complement of the byte sum, so the whole frame
                    // sums to 0 mod 256. E.g. sum 0x1F3 (499) gives 0x0D (13), and 499 + 13 = 512.
                    byte firstLast = (byte) (0 - tempFirst);
                    Logger2.d("firstLast = " + firstLast);
                    String firstLastHexString = Integer.toHexString(firstLast & 0xFF);
                    // The hex parser needs whole byte pairs, so a value below 0x10 such as "d" is
                    // padded to "0d".
                    if (firstLastHexString.length() < 2) {
                        firstLastHexString = String.format("%s%s", "0", firstLastHexString);
                    }
                    Logger2.d("firstLastHexString = " + firstLastHexString);
                    byte[] firstBytes = HexUtils.hexToBytes(firstLastHexString);
                    Logger2.d("firstBytes = " + Arrays.toString(firstBytes));
                    firstTotalOperatorCmd[firstTotalOperatorCmd.length - 1] = firstBytes[0];

                    Logger2.d("firstTotalOperatorCmd = " + Arrays.toString(firstTotalOperatorCmd));
                    hexString1 = HexUtils.bytesToHex(firstTotalOperatorCmd);
                    Logger2.d("hexString1 = " + hexString1);

                    // The first half must be written before the second; both writes share one
                    // failure message.
                    callBleWrite(DeviceAll6Activity.this, firstTotalOperatorCmd, "蓝牙配对失败，请稍候再试~");

                    byte[] secondOperatorCmd = bytes22;
                    byte[] secondTotalOperatorCmd = new byte[bytes2.length + secondOperatorCmd.length + 1];
                    System.arraycopy(bytes2, 0, secondTotalOperatorCmd, 0, bytes2.length);
                    System.arraycopy(secondOperatorCmd, 0, secondTotalOperatorCmd, bytes2.length, secondOperatorCmd.length);
                    Logger2.d("secondTotalOperatorCmd = " + Arrays.toString(secondTotalOperatorCmd));
                    String hexString2 = HexUtils.bytesToHex(secondTotalOperatorCmd);
                    Logger2.d("secondHexStr = " + hexString2);
                    hexString2 = hexString2.replaceAll("(.{2})", ":$1").substring(1);
                    Logger2.d("secondHexStr = " + hexString2);
                    String[] bytesStr2 = hexString2.split(":");
                    int[] arr3 = new int[bytesStr2.length];
                    long tempSecond = 0;
                    for (int i = 0, j = bytesStr2.length; i < j; i++) {
                        int aInt = Integer.parseInt(bytesStr2[i], 16);
                        arr3[i] = aInt;
                        tempSecond += aInt;
                    }
                    Logger2.d("secondArr = " + Arrays.toString(arr3));
                    Logger2.d("tempSecond = " + tempSecond);
                    byte secondLast = (byte) (0 - tempSecond);
                    Logger2.d("secondLast = " + secondLast);
                    String secondLastHexString = Integer.toHexString(secondLast & 0xFF);
                    if (secondLastHexString.length() < 2) {
                        secondLastHexString = String.format("%s%s", "0", secondLastHexString);
                    }
                    Logger2.d("secondLastHexString = " + secondLastHexString);
                    byte[] secondBytes = HexUtils.hexToBytes(secondLastHexString);
                    secondTotalOperatorCmd[secondTotalOperatorCmd.length - 1] = secondBytes[0];

                    Logger2.d("secondTotalOperatorCmd = " + Arrays.toString(secondTotalOperatorCmd));
                    hexString2 = HexUtils.bytesToHex(secondTotalOperatorCmd);
                    Logger2.d("hexString2 = " + hexString2);

                    callBleWrite(DeviceAll6Activity.this, secondTotalOperatorCmd, "蓝牙配对失败，请稍候再试~");
                } catch (Exception e) {
                    if (PrinterHelper.getInstance().isTypeSixMachine(DeviceAll6Activity.this)) {
                        AnalyticsTracker.getInstance().onEvent(DeviceAll6Activity.this, "bdf_sm_fail", "背多分_扫码绑定失败");
                    }
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    private void onShowEpenBindFailedDialog() {
        // The popup is built once and reused; closing it always restarts scanning.
        if (mEpenBindFailedPopup == null) {
            mEpenBindFailedPopup = new CustomEnpenBindFailedPopup(this);
            PopupHelper.buildPopupWithCallback(this, mEpenBindFailedPopup, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    startScan(DeviceAll6Activity.this);
                }
            });
        }
        // Guards against showing the same popup twice when bind failures repeat.
        if (!mEpenBindFailedPopup.isShow()) {
            mEpenBindFailedPopup.show();
        }
    }

    /**
     * Opens the camera one second later. For actions 5, 2 and 7, an empty user id returns early
     * and the camera stays closed.
     */
    private void onStartScan() {
        mScanView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getTempAction(DeviceAll6Activity.this) == 5) {
                    if (TextUtils.isEmpty(getUsrId())) {
                        return;
                    }
                    // For action 5, the e-pen hint is hidden and the model hint applied before the
                    // camera opens.
                    mLlEpenModelHint.setVisibility(View.GONE);
                    applyModelHint(DeviceAll6Activity.this, 5);
                }
                if (getTempAction(DeviceAll6Activity.this) == 2) {
                    if (TextUtils.isEmpty(getUsrId())) {
                        return;
                    }
                } else if (getTempAction(DeviceAll6Activity.this) == 7) {
                    if (TextUtils.isEmpty(getUsrId())) {
                        return;
                    }
                }
                mScanView.openCamera();
                mScanView.startScan();
            }
        }, 1000);
    }

    public static String getTempScanResult(DeviceAll6Activity activity) {
        return activity.mTempScanResult;
    }


    private DevInfo mTempVocabularyCardDevice;

    public static void handleVocabularyCardScanResult(DeviceAll6Activity activity, String scanResult) {
        activity.onDealVocabularyCardScanResult(scanResult);
    }


    public static DevInfo getTempVocabularyCardDevice(DeviceAll6Activity activity) {
        return activity.mTempVocabularyCardDevice;
    }

    public static void notifyEpenBindSuccess(DeviceAll6Activity activity) {
        activity.onEpenBindSuccess();
    }

    public static String getType(DeviceAll6Activity activity) {
        return activity.mType;
    }

    public static void notifyEpenUnbindDevice(DeviceAll6Activity activity) {
        activity.onEpenUnbindDevice();
    }


    private void refreshView() {
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            List<DevInfo> data = mAdapter.getData();
            DevInfo res = PrintManager2.getInstance().getDevInfo();
            // For W40/W50 devices the connection flags are left as they are and only the sort
            // runs.
            if (!PrintManager2.getInstance().isW40W50Device(res)) {
                for (int i = 0; i < data.size(); i++) {
                    // A null current device compares against "-1", so every entry with a normal
                    // address is marked disconnected.
                    if (data.get(i).getAddress().equals(res != null ? res.getAddress() : "-1")) {
                        data.get(i).setCurrentConnectStatus(true);
                    } else {
                        data.get(i).setCurrentConnectStatus(false);
                    }
                }
            }
            // The connected device comes first; the rest keep their order by search time, earliest
            // first.
            Collections.sort(data, new Comparator<DevInfo>() {
                @Override
                public int compare(DevInfo a1, DevInfo b1) {
                    boolean isA1CurrentStatus = a1.isCurrentConnectStatus();
                    boolean isB1CurrentStatus = b1.isCurrentConnectStatus();
                    if (isA1CurrentStatus != isB1CurrentStatus) {
                        return isA1CurrentStatus ? -1 : 1;
                    }

                    return Long.compare(a1.getSearchTime(), b1.getSearchTime());
                }
            });
            mAdapter.setList(data);
        }
    }

    private CallPhoneDialog mUnauthorizedTipsDialog;

    public static CallPhoneDialog getUnauthorizedTipsDialog(DeviceAll6Activity activity) {
        return activity.mUnauthorizedTipsDialog;
    }

    public static void notifyHpDevicesFound(DeviceAll6Activity activity, ServiceInfo serviceInfo) {
        activity.onHpDevicesFound(serviceInfo);
    }

}
