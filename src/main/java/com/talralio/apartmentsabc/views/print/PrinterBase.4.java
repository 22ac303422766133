package com.talralio.apartmentsabc.views.print;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DeviceStore;
import unnamed.ThreadUtils;
import unnamed.Logger2;
import unnamed.LabelPrinter;
import unnamed.HexUtils;
import unnamed.PreferenceStore;

/**
 * Base for printer connections. It keeps the connected DevInfo, sorts devices by Bluetooth name
 * prefix and builds the raw commands that are handed to callback.
 */
public abstract class PrinterBase {

    public Context context;
    public PrintCallback callback;
    public int pageCount;
    public boolean cancelled;
    public double maxSpeed = 60;
    public double scale = 1.0;
    public LabelPrinter labelPrinter;
    public DevInfo devInfo;
    public StringBuilder textBuilder;

    public List<BluetoothDevice> devices = new ArrayList<>();
    public BluetoothAdapter bluetoothAdapter;

    public int paperType = 0;

    public abstract void onConnectDevice(DevInfo devInfo);

    public abstract void onPrinterDisconnected();

    public abstract void onPrintProgress2(PrintPorgress progress);

    public boolean isConnected() {
        return cancelled;
    }

    public void cancelPrinting() {
        if (callback != null) callback.cancelTimeouts();
    }

    public void setPrinterEnabled(boolean enabled) {
        if (callback != null) callback.enableBackoffPaper(enabled);
    }

    public boolean isA2Connected() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isA2Name(devInfo.getName());
    }

    public boolean isA2FamilyConnected() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isA2FamilyName(devInfo.getName());
    }

    public boolean isA40HdConnected() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isA40HdName(devInfo.getName());
    }

    public boolean isW40W50Device(DevInfo info) {
        return info != null && !TextUtils.isEmpty(info.getName()) && isW40W50Name(info.getName());
    }

    public boolean isW40W50Name(String name) {
        return !TextUtils.isEmpty(name) && (name.startsWith("PPG_W50") || name.startsWith("PPG_W40"));
    }

    public boolean isP8xDevice(DevInfo info) {
        return info != null && !TextUtils.isEmpty(info.getName()) && isP8xName(info.getName());
    }

    public boolean isP8xName(String name) {
        return !TextUtils.isEmpty(name) && (name.startsWith("PPG_P81") || name.startsWith("PPG_P82") || name.startsWith("PPG_P83")
                || name.startsWith("PPG_P95") || name.startsWith("PPG_P85") || name.startsWith("PPG_P86"));
    }

    public boolean isA3Device(DevInfo info) {
        return info != null && !TextUtils.isEmpty(info.getName()) && isA3Name(info.getName());
    }

    public boolean isA3Connected() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isA3Name(devInfo.getName());
    }

    public boolean isA3Name(String name) {
        return !TextUtils.isEmpty(name) && name.startsWith("WelveVio_A3_");
    }

    public boolean isA2Name(String name) {
        // WelveVio names match ignoring case, while PPG prefixes are case-sensitive. The "PPG_A2"
        // prefix alone already covers the A2+ and A2Neo prefixes.
        return !TextUtils.isEmpty(name) && (name.equalsIgnoreCase("WelveVio_A2") || name.equalsIgnoreCase("WelveVio_A2+") || name.startsWith("PPG_A2+")
                || name.startsWith("PPG_A2") || name.startsWith("PPG_A2Neo") || name.startsWith("PPG_P21"));
    }

    public boolean isA2FamilyDevice(DevInfo info) {
        return info != null && !TextUtils.isEmpty(info.getName()) && isA2FamilyName(info.getName());
    }

    public boolean isA2FamilyName(String name) {
        return !TextUtils.isEmpty(name) && (name.equalsIgnoreCase("WelveVio_H2") || name.equalsIgnoreCase("WelveVio_H2s")
                || name.equalsIgnoreCase("WelveVio_A2") || name.startsWith("PPG_A2+") || name.startsWith("PPG_P22")
                || name.startsWith("PPG_A2") || name.startsWith("PPG_A2Neo") || name.startsWith("PPG_P21")
                || name.equalsIgnoreCase("WelveVio_A2+") || name.equalsIgnoreCase("WelveVio_H2+"));
    }

    public boolean isP82PlusName(String name) {
        return !TextUtils.isEmpty(name) && name.startsWith("PPG_P82+");
    }

    public boolean isP82PlusConnected() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isP82PlusName(devInfo.getName());
    }

    public boolean isP82Name(String name) {
        // This is a prefix match, so P82+ names also count as P82.
        return !TextUtils.isEmpty(name) && name.startsWith("PPG_P82");
    }

    public boolean isP82Connected() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isP82Name(devInfo.getName());
    }

    public boolean isP81Name(String name) {
        return !TextUtils.isEmpty(name) && name.startsWith("PPG_P81");
    }

    public boolean isP81Connected() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isP81Name(devInfo.getName());
    }

    public boolean isA40Name(String name) {
        // This is also true for PPG_A40_HD names.
        return !TextUtils.isEmpty(name) && name.startsWith("PPG_A40");
    }

    public boolean isA40Connected() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isA40Name(devInfo.getName());
    }

    public boolean isA40HdName(String name) {
        return !TextUtils.isEmpty(name) && name.startsWith("PPG_A40_HD");
    }

    public boolean isA4oName(String name) {
        return !TextUtils.isEmpty(name) && (name.startsWith("PPG_A4O_UHD") || name.startsWith("PPG_A4O_HD"));
    }

    public boolean isA4oConnected() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isA4oName(devInfo.getName());
    }

    public boolean isL1Name(String name) {
        // Pro and Plus must match exactly; other L1 variants need the "WelveVio_L1_" prefix.
        return !TextUtils.isEmpty(name) && (name.equals("WelveVio_L1Pro") || name.equals("WelveVio_L1Plus") || name.startsWith("WelveVio_L1_"));
    }

    public boolean isL1Connected() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isL1Name(devInfo.getName());
    }

    public boolean isL2Connected() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isL2Name(devInfo.getName());
    }

    public boolean isSupportedPrinter() {
        // This short-circuits, so no model check runs unless isPrinterReady is true.
        return isPrinterReady() && (isA2Device() || isP82PlusConnected() || isL2Connected() || isK3Connected() || isP90PlusDevice()
                || isP22PlusDevice() || isA4Device() || isP30PlusDevice() || isA9sMaxDevice() || isA9sDevice() || isL2SeriesConnected()
                || isA40HdConnected() || isK40HdDevice() || isA4oConnected() || isP4OHdDevice());
    }

    /**
     * 处理蓝牙状态变化
     */
    public void handleBluetoothState(int state) {
        // Turning Bluetooth on does not reconnect; only STATE_OFF changes state.
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                Logger2.d("蓝牙关闭了");
                disconnect();
                setPrinting(false);
                break;
            case BluetoothAdapter.STATE_ON:
                Logger2.d("蓝牙打开了");
                break;
        }
    }

    /**
     * 为数据加上 10 FF 05 指令头
     */
    public byte[] wrapCommand(byte[] rawData) {
        // 创建目标字节数组
        byte[] dataWithPrefix = new byte[rawData.length + 3];

        // 设置前三个字节
        dataWithPrefix[0] = 0x10;
        dataWithPrefix[1] = (byte) 0xFF;
        dataWithPrefix[2] = 0x05;

        // 将原始数据复制到数组的下一个位置
        System.arraycopy(rawData, 0, dataWithPrefix, 3, rawData.length);
        // For example, {0x01} becomes {0x10, 0xFF, 0x05, 0x01}. The result is always three bytes
        // longer than the input.
        return dataWithPrefix;
    }

    public final boolean isModelMatched(String model) {
        return isL1Name2(model);
    }

    public final void handlePaperError(byte[] command) {
        String printerStatusKey = SPKey.CHROMA.getKey() + "52";
        // The cached type is only logged, and a matched command overwrites it.
        int paperType = PreferenceStore.getInt(context, printerStatusKey, 0);
        Logger2.d("onPaperError()：paperTypeCache = " + paperType);
        boolean handled = true;
        // Only two-byte commands are recognised. A second byte of 0x04, 0x03 or 0x02 maps to paper
        // type 2, 1 or 0; anything else is ignored.
        if (command.length == 2 && command[1] == 0x04) {
            paperType = 2;
        } else if (command.length == 2 && command[1] == 0x03) {
            paperType = 1;
        } else if (command.length == 2 && command[1] == 0x02) {
            paperType = 0;
        } else {
            handled = false; // 没有匹配的命令
        }

        if (handled) {
            int finalPaperType = paperType;
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After one second, if isReady still reports false, this is treated as a
                    // genuine paper error. If it reports true by then, the error is dropped.
                    if (!PrinterBase.isReady(PrinterBase.this)) {
                        Logger2.d("纸张真的错了");
                        PrinterBase.this.setPrinting(false);
                        PrinterBase.getCallback(PrinterBase.this).setPaperType(finalPaperType);
                        PrinterBase.getDevInfo(PrinterBase.this);

                        EventBus.getDefault().post(new EventBusEntity("EVENT_PAPER_ERROR", finalPaperType));
                    }
                    // This is cleared in both branches, so each paper error starts from a false
                    // state.
                    PrinterBase.setReady(PrinterBase.this, false);
                }
            }, 1000);
        }
    }

    public final void handlePaperErrorV2(byte[] command) {
        String printerStatusKey = SPKey.CHROMA.getKey() + "76";
        int paperType = PreferenceStore.getInt(context, printerStatusKey, 2);
        Logger2.d("onPaperError()：paperTypeCache = " + paperType);
        boolean handled = true;
        // Here 0x03 maps to 3 and 0x02 maps to 2. The cache key ends in "76" and defaults to 2.
        if (command.length == 2 && command[1] == 0x03) {
            paperType = 3;
        } else if (command.length == 2 && command[1] == 0x02) {
            paperType = 2;
        } else {
            handled = false; // 没有匹配的命令
        }

        if (handled) {
            int finalPaperType = paperType;
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!PrinterBase.isReady(PrinterBase.this)) {
                        Logger2.d("纸张真的错了");
                        PrinterBase.this.setPrinting(false);
                        PrinterBase.getCallback(PrinterBase.this).setPaperType(finalPaperType);
                        // The new type is saved to the device record and to the same preference
                        // key only while a device is still recorded. The event is posted either
                        // way.
                        if (PrinterBase.getDevInfo(PrinterBase.this) != null) {
                            PrinterBase.getDevInfo(PrinterBase.this).setA9576(finalPaperType);
                            PrinterBase.this.setPaperType(finalPaperType);
                            DeviceStore.updateDeviceA9576(context, PrinterBase.getDevInfo(PrinterBase.this));
                            PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "76", finalPaperType);
                        }

                        EventBus.getDefault().post(new EventBusEntity("EVENT_PAPER_ERROR", finalPaperType));
                    }
                    PrinterBase.setReady(PrinterBase.this, false);
                }
            }, 1000);
        }
    }

    public boolean isMatchedConnected() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isMatchedName(devInfo.getName());
    }

    public boolean isMatchedDevice(DevInfo info) {
        return info != null && !TextUtils.isEmpty(info.getName()) && isMatchedName(info.getName());

    }


    /**
     * 当前连接蓝牙断开了
     */
    public void onAclDisconnected(BluetoothDevice device) {
        // If either side is missing there is nothing to compare, so the event is ignored.
        if (devInfo == null || device == null) return;
        Logger2.d("ACTION_ACL_DISCONNECTED:" + device.getName());
        Logger2.d("ACTION_ACL_DISCONNECTED address:" + device.getAddress());

        String address = device.getAddress();
        // Only the currently recorded device tears down state. Disconnects from other addresses,
        // such as a device left during a switch, are just logged.
        if (devInfo.getAddress().equals(address)) {
            Logger2.d("当前设备断开连接了");
            // A3 devices are driven through labelPrinter and all others through callback, so only
            // the matching one is closed.
            if (isA3Device(devInfo)) {
                if (labelPrinter != null) {
                    labelPrinter.setConnected(false);
                    labelPrinter.close();
                }
            } else {
                if (callback != null) {
                    callback.setConnected(false);
                    callback.close();
                }
            }
            setPrinting(false);
            onPrinterDisconnected();
            PreferenceStore.putBoolean(context, "PrinterStatus", false);
            // This is cleared after onPrinterDisconnected, so the subclass can still read the
            // disconnected device.
            devInfo = null;

            EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS_DIS_CONNECT"));
        } else {
            Logger2.d("切换连接上一个设备断开了:" + address);
        }
    }

    public boolean isBluetoothEnabled() {
        // The adapter is fetched lazily. On a device without Bluetooth it stays null and this
        // reports false.
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public boolean isDeviceUsable() {
        return isDeviceSupported(devInfo);
    }

    public boolean isDeviceSupported(DevInfo devInfo) {
        // && binds tighter than ||, so this reads as (high-end and not matched and not P4O SD/HD)
        // or P90 or P91 or P92 or (P8x and not printable).
        return isPHighEndInfo(devInfo) && !isMatchedDevice(devInfo) && !isP4OSdOrHdDevice(devInfo)
                || isP90DeviceInfo(devInfo) || isP91DeviceInfo(devInfo) || isP92Device(devInfo) || isP8xDevice(devInfo) && !isPrintableDevice(devInfo);
    }

    public void setPrinterText(String text, String ssid) {
        callback.configWifi(text, ssid);
    }

    /**
     * 发送打印机指令
     *
     * @param how 0：查询里程 ，1：充值里程
     */
    public void sendCommand(int how) {
        // The default of -1 counts as on for 12 and 13.
        sendCommand(how, -1);
    }

    /**
     * how selects the command. amount is used only by 1, 10, 12 and 13; for 12 and 13, 0 means off
     * and any other value means on.
     */
    public void sendCommand(int how, int amount) {
        // Commands are only built while a device is recorded.
        if (devInfo == null) return;

        byte[] cmd;
        if (how == 0) cmd = new byte[]{0x59, 0x2f, 0x11};
        else if (how == 1) {
            // The amount is written as a four-digit hex string and split into two bytes. For
            // example, 300 becomes "12c", is padded to "012c", and gives 0x01 0x2C. Only 0 to
            // 0xFFFF fit in the two bytes.
            String amountHex = Integer.toHexString(amount);
            while (amountHex.length() < 4) {
                amountHex = String.format("0%s", amountHex);
            }
            byte[] bytes1 = HexUtils.hexToBytes(amountHex);
            Logger2.log("sendCmd: 充值里程 toHexString = " + amountHex + "，bytes1 = " + Arrays.toString(bytes1));
            cmd = new byte[]{0x59, 0x2f, 0x10, bytes1[0], bytes1[1]};
        } else if (how == 2) cmd = new byte[]{0x1b, 0x4a, 0x04};
        else if (how == 3) cmd = new byte[]{0x10, (byte) 0xFF, (byte) 0x81, 0x05};
        else if (how == 4) cmd = new byte[]{0x59, 0x2f, 0x17};
        else if (how == 5) cmd = new byte[]{0x59, 0x2f, 0x20, 0x01};
        else if (how == 6) cmd = new byte[]{0x59, 0x2f, 0x20, 0x02};
        else if (how == 7) cmd = new byte[]{0x59, 0x1f, (byte) 0x80, 0x01, 0x10};
        else if (how == 8) cmd = new byte[]{0x59, 0x1f, (byte) 0x80, 0x01, 0x20};
        else if (how == 9) cmd = new byte[]{0x59, 0x1f, (byte) 0x80, 0x01, 0x20};
        else if (how == 10) {
            // The same padding is used here for a single byte. For example, 5 becomes "05" and
            // sends 0x05. Only 0 to 255 fit.
            String amountHex = Integer.toHexString(amount);
            while (amountHex.length() < 2) {
                amountHex = String.format("0%s", amountHex);
            }
            cmd = new byte[]{0x59, 0x2f, (byte) 0xF2, HexUtils.hexToBytes(amountHex)[0]};
        } else if (how == 11) cmd = new byte[]{0x10, (byte) 0xFF, (byte) 0x40};
        else if (how == 12) cmd = new byte[]{0x10, (byte) 0xFF, 0x10, (byte) 0xB1, amount == 0 ? (byte) 0x00 : (byte) 0x01};
        else if (how == 13) cmd = new byte[]{0x10, (byte) 0xFF, 0x10, (byte) 0xB2, amount == 0 ? (byte) 0x00 : (byte) 0x01};
        else if (how == 14) cmd = new byte[]{0x10, (byte) 0xFF, 0x10, (byte) 0xB3, 0x01};
        else if (how == 15) cmd = new byte[]{0x10, (byte) 0xFF, 0x10, (byte) 0xB4, 0x01};
        else if (how == 16) cmd = new byte[]{0x10, (byte) 0xFF, 0x10, (byte) 0xB4, 0x02};
        else if (how == 17) cmd = new byte[]{0x10, (byte) 0xFF, 0x10, (byte) 0xB6, 0x02};
        else if (how == 18) cmd = new byte[]{0x10, (byte) 0xFF, 0x10, (byte) 0xB6, 0x01};
        else if (how == 19) cmd = new byte[]{0x10, (byte) 0xFF, 0x31, 0x03};
        else if (how == 20) cmd = new byte[]{0x10, (byte) 0xFF, 0x31, 0x01};
        else if (how == 21) cmd = wrapCommand(longToBytes((long) maxSpeed));
        else if (how == 22) cmd = wrapSaveCalibration(longToBytes((long) maxSpeed));
        else cmd = new byte[]{0x59};
        // Nothing is logged or sent when there is no callback. Unknown how values fall back to the
        // single byte 0x59.
        if (callback != null) {
            // Values without their own label, including 7, are logged under the last label.
            String aa = "发送【" + (how == 0 ? "查询里程"
                    : how == 1 ? "充值里程"
                    : how == 2 ? "走纸"
                    : how == 3 ? "回退"
                    : how == 4 ? "查询语音模式"
                    : how == 5 ? "设置语音模式1"
                    : how == 6 ? "设置语音模式2"
                    : how == 8 ? "设置间隙纸"
                    : how == 9 ? "设置黑标纸"
                    : how == 10 ? "设置纸长"
                    : how == 11 ? "打印机状态"
                    : how == 12 ? "4G功能" + (amount == 0 ? "关闭" : "开启")
                    : how == 13 ? "WiFi网络已" + (amount == 0 ? "关闭" : "开启")
                    : how == 14 ? "设置激活"
                    : how == 15 ? "获取wifi开关状态"
                    : how == 16 ? "获取4G开关状态"
                    : how == 17 ? "切换到esim卡模式"
                    : how == 18 ? "切换到sim卡模式"
                    : how == 19 ? "获取AI打印机wifi 名称"
                    : how == 20 ? "获取AI打印机wifi 状态"
                    : how == 21 ? "P85传感器校准"
                    : how == 22 ? "P85保存校准光强"
                    : "设置连续纸") + "】指令：" + Arrays.toString(cmd);
            Logger2.d(aa);
            EventBus.getDefault().post(new EventBusEntity("EVENT_CONNECT_OPERA", aa));
            // Recharge goes through rechargeMileage with the raw amount, so the bytes built above
            // are only logged.
            if (how == 1) this.callback.rechargeMileage(amount);
            else this.callback.sendCommand(how, cmd);
        }
    }

}
