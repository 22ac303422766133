package com.talralio.apartmentsabc.views.print;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.common.bean.DevInfo;
import com.example.sdk.OnGetHeightListener;
import unnamed.BluetoothPrinter;
import unnamed.LabelPrinter;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

public abstract class PrinterBase {
    public Context context;
    public DevInfo devInfo;
    public boolean connected;
    public boolean readyFlag;
    public boolean busy = false;
    public boolean busy2;
    public boolean busy3;
    public OnSetThicknessListener listener;
    public BluetoothAdapter bluetoothAdapter;
    public OnGetHeightListener listener2;
    public LabelPrinter labelPrinter;
    public PrintCallback callback;
    public boolean optionBool3;
    public double optionDouble = 60.0D;
    public long optionLong1 = 1080L;
    public long optionLong2 = 1120L;
    public long optionLong3 = 99L;
    public double optionDouble2 = 1.0D;
    public int optionInt1 = 100;

    public boolean startBluetoothDiscovery() {
        if (this.bluetoothAdapter == null) {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // This returns false when there is no adapter, Bluetooth is off, or a discovery is already
        // running. An ongoing scan is not reported as success.
        if (this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled() && !this.bluetoothAdapter.isDiscovering()) {
            // True is returned regardless of what startDiscovery() itself reports.
            this.bluetoothAdapter.startDiscovery();
            return true;
        } else {
            return false;
        }
    }

    public boolean isCurrentModelSupported() {
        if (this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName())) {
            return this.isKnownModel(this.devInfo.getName());
        } else {
            // With no device name, support falls back to whether a Wi-Fi device is online.
            return PrinterHelper.getInstance().isWifiDeviceOnline(this.context);
        }
    }

    public boolean isSupportedDevice(DevInfo info) {
        // A null info or an empty name is never supported.
        return info != null && !TextUtils.isEmpty(info.getName()) ? this.isKnownModel(info.getName()) : false;
    }

    public final boolean isKnownModelChecked(String model) {
        return this.isKnownModel(model);
    }

    public synchronized String getStatusString() {
        // "SD" is returned when no device is set. Otherwise the resolution is looked up with an
        // empty default.
        return this.devInfo == null ? "SD" : this.getResolution(this.devInfo.getName(), "");
    }

    public synchronized String getResolutionFor(String devName) {
        return this.getResolution(devName, "");
    }

    public void setThickness(int level, OnSetThicknessListener thicknessListener) {
        if (thicknessListener == null) {
            // A null listener makes the call a no-op apart from the log, and no task is started.
            Logger2.debug("setThickness listener == null");
        } else {
            this.listener = thicknessListener;
            // The listener is stored before the readiness check, so it is replaced even when the
            // call is rejected.
            if (this.isPrinterReady() && !this.isCoverOpen()) {
                (new Thread(new ThicknessTask(level))).start();
            } else {
                Logger2.debug("setThickness isPrinting():" + this.isCoverOpen());
                // Rejection is reported synchronously on the caller's thread. The code is 1 when
                // the printer is ready but isCoverOpen() blocked the call, and 0 when it is not
                // ready.
                thicknessListener.onSetThickness(false, this.isPrinterReady() ? 1 : 0);
            }
        }
    }

    public synchronized boolean printRendered(boolean fullWidth, Bitmap bitmap) {
        if (!this.isPrinterReady()) {
            Logger2.debug("未连接");
            return false;
        }
        if (this.isCoverOpen()) {
            Logger2.debug("正在打印中");
            return false;
        }
        // The busy flag is set before the worker thread starts, so it is already true when the
        // task runs. Returning true only means the task was started.
        this.setPrinting(true);
        (new Thread(new DocRenderPrintTask(1, fullWidth, bitmap))).start();
        return true;
    }

    public synchronized boolean printDocument(boolean auto, boolean dithering, Bitmap bitmap) {
        // optionBool3 is reset even when the call returns false.
        this.optionBool3 = false;
        if (!this.isPrinterReady()) {
            Logger2.debug("未连接");
            return false;
        }
        if (this.isCoverOpen()) {
            Logger2.debug("正在打印中");
            return false;
        }
        this.setPrinting(true);
        (new Thread(new DocPrintTask(1, auto, dithering, bitmap))).start();
        return true;
    }

    public synchronized boolean printRaster(int copies, Bitmap bitmap) {
        // The same guards as the other print entry points apply. On refusal nothing is logged and
        // busy is left unchanged.
        if (this.isPrinterReady() && !this.isCoverOpen()) {
            this.setPrinting(true);
            (new Thread(new RasterPrintTask(copies, bitmap))).start();
            return true;
        }
        return false;
    }

    public DevInfo getDevInfo() {
        return this.devInfo;
    }

    public boolean isKnownModel(String model) {
        // Some names must match exactly and others only need to begin with a prefix, so suffixed
        // names such as "PPG_A4O_HD…" pass. "PPG_P40" and "PPG_P4O" are distinct strings and are
        // both listed. A null or empty model is never known.
        return !TextUtils.isEmpty(model) ? "WelveVio_A40".equals(model) || "WelveVio_A40+".equals(model) || "SQAI_PP_G40".equals(model) || "WelveVio_A40Pro".equals(model)
                || "WelveVio_Y200".equals(model) || "WelveVio_A40Pro+".equals(model) || "WelveVio_Y200+".equals(model) || model.startsWith("PPG_P40")
                || model.startsWith("PPG_P4O") || model.startsWith("PPG_A4O_UHD") || model.startsWith("PPG_A4O_HD") || model.startsWith("PPG_A4O_SD") || model.startsWith("PPG_P80")
                || model.startsWith("PPG_P81") || model.startsWith("PPG_P82") || model.startsWith("PPG_P83") || model.startsWith("PPG_P85") || model.startsWith("PPG_P86")
                || model.startsWith("PPG_P95") || model.startsWith("PPG_A40+") || model.startsWith("PPG_A40") || model.startsWith("PPG_K40") || model.startsWith("CMB590417")
                || model.startsWith("CMB5990417") || this.isP90Model(model) || this.isP91Model(model) || this.isP92Name(model) || this.isP93Name(model) : false;
    }

    public final boolean isPlusSeriesModel(String devName) {
        // There is no null or empty guard, so devName must not be null.
        return devName.startsWith("WelveVio_A40+") || devName.startsWith("PPG_P40W+") || devName.startsWith("PPG_P40+")
                || devName.startsWith("PPG_P80+") || devName.startsWith("PPG_A40+") || devName.startsWith("PPG_A4O_UHD");
    }

    public boolean isP21Model(String devName) {
        return !TextUtils.isEmpty(devName) ? devName.startsWith("PPG_P21") : false;
    }

    public boolean isA40Model(String devName) {
        return !TextUtils.isEmpty(devName) ? "WelveVio_A40+".equals(devName) || "SQAI_PP_G40".equals(devName) || "WelveVio_A40Pro+".equals(devName) || "WelveVio_Y200+".equals(devName)
                || devName.startsWith("PPG_A40+") || devName.startsWith("PPG_P4O+") || devName.startsWith("PPG_A4O_UHD") || devName.startsWith("PPG_P80+") || devName.startsWith("PPG_P40+")
                || devName.startsWith("PPG_P40W+") || devName.startsWith("PPG_P91s+") : false;
    }

    public boolean isP20Model(String devName) {
        return !TextUtils.isEmpty(devName) ? devName.startsWith("PPG_P20") : false;
    }

    public boolean isK40Model(String devName) {
        return !TextUtils.isEmpty(devName) ? devName.startsWith("PPG_K40") : false;
    }

    public boolean isProModel(String devName) {
        return !TextUtils.isEmpty(devName) ? "WelveVio_A40Pro".equals(devName) || "WelveVio_Y200".equals(devName) || "WelveVio_A40Pro+".equals(devName) || "WelveVio_Y200+".equals(devName)
                || devName.startsWith("PPG_P40W") || devName.startsWith("PPG_P80W") || devName.startsWith("CMB590417") || devName.startsWith("CMB5990417") : false;
    }

    public boolean isA3XModel(String devName) {
        return !TextUtils.isEmpty(devName) ? "WelveVio_A3X".equalsIgnoreCase(devName) || "WelveVio_A3X+".equalsIgnoreCase(devName) || devName.startsWith("PPG_P30") : false;
    }

    public boolean isH2Model(String devName) {
        return !TextUtils.isEmpty(devName) ? "WelveVio_H2".equalsIgnoreCase(devName) || "WelveVio_H2s".equalsIgnoreCase(devName) || "WelveVio_H2+".equalsIgnoreCase(devName) : false;
    }

    public boolean isP85Model(String devName) {
        return !TextUtils.isEmpty(devName) ? devName.startsWith("PPG_P85") || devName.startsWith("PPG_P86") || devName.startsWith("PPG_P95") : false;
    }

    public boolean isP91Model(String devName) {
        return !TextUtils.isEmpty(devName) ? devName.startsWith("PPG_P91") : false;
    }

    public boolean isP90Model(String devName) {
        return !TextUtils.isEmpty(devName) ? devName.startsWith("PPG_P90") : false;
    }

    public boolean isP10ProModel(String devName) {
        return !TextUtils.isEmpty(devName) ? devName.startsWith("PPG_P10Pro") || devName.startsWith("PPG_P11Pro") || devName.startsWith("PPG_P11Plus") : false;
    }

    public boolean isP10OrP11Model(String devName) {
        return !TextUtils.isEmpty(devName) ? devName.startsWith("PPG_P10_") || devName.startsWith("PPG_P11_") : false;
    }

    public boolean isP4oModel(String devName) {
        return !TextUtils.isEmpty(devName) ? devName.startsWith("PPG_P4O_") : false;
    }

    public boolean isP90PlusModel(String devName) {
        return !TextUtils.isEmpty(devName) ? devName.startsWith("PPG_P90+") || devName.startsWith("PPG_P90_UHD") || devName.startsWith("PPG_P90_UD") || devName.startsWith("PPG_P90_HD") : false;
    }

    public boolean isK40HdModel(String devName) {
        return !TextUtils.isEmpty(devName) ? devName.startsWith("PPG_K40_HD") : false;
    }

    public boolean isA40OrK40Device() {
        // The "PPG_A40_" prefix needs the underscore, so names such as "PPG_A40+" do not match
        // here, while any "PPG_K40" name does.
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) && !TextUtils.isEmpty(this.devInfo.getName())
                ? this.devInfo.getName().startsWith("PPG_A40_") || this.devInfo.getName().startsWith("PPG_K40") : false;
    }

    public boolean isA3XDevice(DevInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return this.isA3XModel(info.getName());
        } else {
            return false;
        }
    }

    public boolean isA40Series() {
        boolean result = false;
        if (this.devInfo != null) {
            String name = this.devInfo.getName();
            // Unlike the other name checks, this one does not test name for null or empty. A
            // non-null devInfo must carry a non-null name here, or startsWith throws.
            result = "WelveVio_A40+".equals(name) || name.startsWith("WelveVio_A40+") || name.startsWith("PPG_A40+") || "WelveVio_A40Pro+".equals(name) || "WelveVio_Y200+".equals(name)
                    || name.startsWith("PPG_P40") || name.startsWith("PPG_P4O") || name.startsWith("PPG_A4O_UHD") || name.startsWith("PPG_A4O_HD") || name.startsWith("PPG_A4O_SD")
                    || name.startsWith("PPG_P80") || name.startsWith("PPG_P81") || name.startsWith("PPG_P82") || name.startsWith("PPG_P83") || name.startsWith("PPG_P85")
                    || name.startsWith("PPG_P86") || name.startsWith("PPG_P95") || name.startsWith("PPG_A40") || name.startsWith("PPG_K40") || name.startsWith("CMB590417")
                    || name.startsWith("PPG_P90") || name.startsWith("PPG_P91") || name.startsWith("PPG_P93");
        }

        return result;
    }

    public boolean isProDeviceInfo(DevInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return this.isProModel(info.getName());
        } else {
            return false;
        }
    }

    public boolean isP10ProDevice() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isP10ProModel(this.devInfo.getName()) : false;
    }

    public boolean isP10ProDeviceInfo(DevInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return this.isP10ProModel(info.getName());
        } else {
            return false;
        }
    }

    public boolean isP4oDevice() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isP4oModel(this.devInfo.getName()) : false;
    }

    public boolean isP91DeviceInfo(DevInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return this.isP91Model(info.getName());
        } else {
            return false;
        }
    }

    public boolean isP90DeviceInfo(DevInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return this.isP90Model(info.getName());
        } else {
            return false;
        }
    }

    public boolean isP90PlusDevice() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isP90PlusModel(this.devInfo.getName()) : false;
    }

    public boolean isK40HdDevice() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isK40HdModel(this.devInfo.getName()) : false;
    }

    public boolean isA9sModel(String devName) {
        return !TextUtils.isEmpty(devName) ? devName.startsWith("PPG_A9s_UHD") || devName.startsWith("PPG_A9s_UD") || devName.startsWith("PPG_A9s_HD") : false;
    }

    public boolean isA9sMaxModel(String devName) {
        return !TextUtils.isEmpty(devName) ? devName.startsWith("PPG_A9sMAX_UHD") || devName.startsWith("PPG_A9sMAX_UD") || devName.startsWith("PPG_A9sMAX_HD") : false;
    }

    public boolean isA9sDevice() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isA9sModel(this.devInfo.getName()) : false;
    }

    public boolean isA9sMaxDevice() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isA9sMaxModel(this.devInfo.getName()) : false;
    }

    public boolean isProDevice() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isProModel(this.devInfo.getName()) : false;
    }

    public boolean isP10Device() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isP10OrP11Model(this.devInfo.getName()) : false;
    }

    public boolean isP90Device() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isP90Model(this.devInfo.getName()) : false;
    }

    public boolean isP91Device() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isP91Model(this.devInfo.getName()) : false;
    }

    public boolean isP21Device() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isP21Model(this.devInfo.getName()) : false;
    }

    public boolean isH2Device() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isH2Model(this.devInfo.getName()) : false;
    }

    public boolean isP92Device() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isP92Name(this.devInfo.getName()) : false;
    }

    public boolean isA4Device() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isP21Name(this.devInfo.getName()) : false;
    }

    public boolean isP85Device() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isP85Model(this.devInfo.getName()) : false;
    }

    public void setOptionDouble(double value) {
        this.optionDouble = value;
    }

    public void setDensity(int value) {
        PrintCallback printer = this.callback;
        // Without a callback printer, this call does nothing.
        if (printer != null) {
            printer.backoffPaperLinedots(value);
        }

    }

    public void setDensityLevel(int level) {
        // The call is routed by device type to either labelPrinter or callback. If the chosen
        // printer is null, the level is silently dropped.
        if (this.isA3Device(this.devInfo)) {
            LabelPrinter printer = this.labelPrinter;
            if (printer != null) {
                printer.setLevel(level);
            }
        } else {
            BluetoothPrinter printer = this.callback;
            if (printer != null) {
                printer.setThicknessLevel(level);
            }
        }

    }

    // Scales the value by the print scale, optionally adds the offset, then converts with a 57.5 factor.
    public int computeScaledLength(int total, int value, boolean withOffset) {
        // The inner sum is cast to int before the 57.5 factor, so its fraction is dropped first.
        // For example, if the scaled term is 1.6 and the offset of 100 is added, 101.6 becomes
        // 101, and 101 × 57.5 = 5807.5 is truncated to 5807. The total argument must be nonzero.
        return (int) ((int) (this.getPrintScale() * value / total + (withOffset ? this.optionInt1 : 0)) * 57.5F);
    }

    public String getDeviceAddress() {
        // An empty string means no device is set.
        return this.devInfo == null ? "" : this.devInfo.getAddress();
    }

    public void setPrinting(boolean value) {
        this.busy = value;
    }

    public void setReadyFlag(boolean value) {
        this.readyFlag = value;
    }

    // Splits the low 32 bits into four bytes, big-endian.
    public byte[] longToBytes(long value) {
        // Bits above the low 32 are discarded, so 4294967297 (2^32 + 1) becomes 00 00 00 01.
        // bytesToInt restores only values in the range 0 to 4294967295.
        byte[] bytes = new byte[]{(byte) ((int) (value >> 24 & 255L)), (byte) ((int) (value >> 16 & 255L)), (byte) ((int) (value >> 8 & 255L)), (byte) ((int) (value & 255L))};
        return bytes;
    }

    // Reads four big-endian bytes as an unsigned value; anything else yields 0.
    public long bytesToInt(byte[] bytes) {
        long result = 0L;
        if (bytes != null && bytes.length == 4) {
            // The & 255 masks undo Java's sign extension of bytes. Without them, a byte of 0xFF
            // would add -1 instead of 255. For example, FF 00 00 01 gives 4278190081.
            result = ((long) (bytes[0] & 255)) * 256L + (long) (bytes[1] & 255);
            result = result * 256L + (long) (bytes[2] & 255);
            result = result * 256L + (long) (bytes[3] & 255);
            return result;
        } else {
            // A null array or wrong length returns 0, which callers cannot tell apart from four
            // zero bytes.
            return 0L;
        }
    }

    public int getBattery2() {
        // 0 is returned when no device is set, which reads the same as an empty battery.
        return this.devInfo != null ? this.devInfo.getBattery() : 0;
    }

    public void disconnect() {
        this.optionBool3 = false;
        LabelPrinter labelPrinter = this.labelPrinter;
        // Each printer is checked on its own, so both may be disconnected in one call. devInfo is
        // cleared only if one of them was connected.
        if (labelPrinter != null && labelPrinter.isConnected()) {
            Logger2.debug("a3手动断开连接");
            this.devInfo = null;
            this.labelPrinter.disconnect();
        }

        BluetoothPrinter printer = this.callback;
        if (printer != null && printer.isConnected()) {
            Logger2.debug("a6手动断开连接");
            this.devInfo = null;
            this.callback.disconnect();
        }

        // The stored status is written as false even when nothing was connected.
        PreferenceStore.putBoolean(this.context, "PrinterStatus", false);
    }

    public void disconnectUserInitiated(boolean value) {
        // connected is set from the argument before any disconnect work, whatever its value.
        this.connected = value;
        this.optionBool3 = false;
        LabelPrinter labelPrinter = this.labelPrinter;
        if (labelPrinter != null && labelPrinter.isConnected()) {
            Logger2.debug("a3手动断开连接");
            this.devInfo = null;
            this.labelPrinter.disconnect();
        }

        BluetoothPrinter printer = this.callback;
        if (printer != null && printer.isConnected()) {
            Logger2.debug("a6手动断开连接");
            this.devInfo = null;
            this.callback.disconnect();
        }

        PreferenceStore.putBoolean(this.context, "PrinterStatus", false);
    }

    public void disconnectWithDelay(boolean value) {
        this.connected = value;
        this.optionBool3 = false;
        LabelPrinter labelPrinter = this.labelPrinter;
        if (labelPrinter != null && labelPrinter.isConnected()) {
            Logger2.debug("a3手动断开连接");
            this.devInfo = null;
            this.labelPrinter.disconnect();
        }

        BluetoothPrinter printer = this.callback;
        if (printer != null && printer.isConnected()) {
            Logger2.debug("a6手动断开连接");
            // Here devInfo is cleared 800 ms later, after callback.disconnect() has been called.
            // It therefore stays readable during that window, unlike the labelPrinter branch,
            // which clears it at once.
            ThreadUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    PrinterBase.setDevInfo(PrinterBase.this, null);
                }
            }, 800L);
            this.callback.disconnect();
        }

        PreferenceStore.putBoolean(this.context, "PrinterStatus", false);
    }
}
