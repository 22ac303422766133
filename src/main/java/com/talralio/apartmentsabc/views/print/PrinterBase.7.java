package com.talralio.apartmentsabc.views.print;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.listener.OnGetDevOffTimeListener;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.common.bean.DevInfo;
import com.example.sdk.OnGetHeightListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.lang.ref.WeakReference;
import java.util.List;
import unnamed.BluetoothPrinter;
import unnamed.LabelPrinter;
import unnamed.Logger2;
import unnamed.PreferenceStore;

/**
 * Base for printer controllers. Requests go through labelPrinter for A3 devices and through
 * printerClient otherwise. Most model checks match the device name by prefix or exact text.
 */
public abstract class PrinterBase {
    public LabelPrinter labelPrinter;
    public PrinterClient printerClient;
    public DevInfo devInfo;
    public BluetoothAdapter bluetoothAdapter;
    public Context context;
    public OnGetHeightListener heightListener;
    public boolean isQuerying;
    public boolean infoReceived;
    public boolean printDone;
    /**
     * Defaults returned by the getters below until something assigns these fields; bufferLimit
     * starts 40 above bufferSize (1120 vs 1080).
     */
    public double maxSpeed = 60.0;
    public long bufferSize = 1080L;
    public long bufferLimit = 1120L;
    public long maxLevel = 99L;
    public long minLevel = 1L;
    public double scale = 1.0;
    public boolean enabled = false;

    // Reports a failed thickness setting when no reply arrived in time.
    public static class PrintHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep the controller alive; if it has been
         * collected, the message is dropped.
         */
        public final WeakReference<PrinterBase> controllerRef;

        public PrintHandler(PrinterBase printerBase) {
            controllerRef = new WeakReference<>(printerBase);
        }

        @Override
        public void handleMessage(Message msg) {
            PrinterBase controller = controllerRef.get();
            // Only what == 1 is handled. The listener is cleared after reporting, so a second such
            // message reports nothing.
            if (controller != null && msg.what == 1 && PrinterBase.getThicknessListener(controller) != null) {
                PrinterBase.getThicknessListener(controller).onSetThickness(false, -1);
                PrinterBase.setThicknessListener(controller, null);
            }
        }
    }

    // Maps a device name to the resolution class of its print head.
    public synchronized String getResolutionType(String name, String hint) {
        if (!isPc20PlusName(name) && !name.startsWith("PPG_A4O_UHD")) {
            if (!name.equalsIgnoreCase("WelveVio_A9sMax") && !name.equalsIgnoreCase("WelveVio_A9sMAX")
                    && !name.equalsIgnoreCase("WelveVio_A9s") && !name.equalsIgnoreCase("WelveVio_Q9s")
                    && !name.equalsIgnoreCase("WelveVio_Q7Pro") && !name.startsWith("WelveVio_A9+")
                    && !name.startsWith("PRT1_") && !name.startsWith("WelveVio_A8Plus_") && !name.startsWith("WelveVio_A8+_")
                    && !name.startsWith("WelveVio+") && !name.startsWith("WelveVio_C6+")
                    && !name.equalsIgnoreCase("WelveVio_Q10s") && !name.equalsIgnoreCase("WelveVio_H2+")
                    && !name.equalsIgnoreCase("WelveVio_A2+") && !name.equalsIgnoreCase("WelveVio_A3x+")
                    && !name.startsWith("PPG_P30+_") && !name.equalsIgnoreCase("WelveVio_A40+")
                    && !name.equalsIgnoreCase("WelveVio_A40Pro+") && !name.equalsIgnoreCase("WelveVio_Y200+")
                    && !name.startsWith("PPG_P90+_") && !name.startsWith("PPG_P40+_") && !name.startsWith("PPG_P40W+_")
                    && !name.startsWith("PPG_A40+_") && !name.startsWith("PPG_P80+_") && !name.startsWith("PPG_P81+_")
                    && !name.startsWith("PPG_P82+_") && !name.startsWith("PPG_P83+_") && !name.startsWith("PPG_P85+_")
                    && !name.startsWith("PPG_P86_HD") && !name.startsWith("PPG_P21_UHD") && !name.startsWith("PPG_P21_UD")
                    && !name.startsWith("PPG_P21_HD") && !name.startsWith("PPG_P22+_") && !name.startsWith("PPG_P90_UHD")
                    && !name.startsWith("PPG_P90_UD") && !name.startsWith("PPG_P90_HD") && !name.startsWith("PPG_P91s+")
                    && !name.startsWith("PPG_A9sMax_UHD") && !name.startsWith("PPG_A9sMax_UD")
                    && !name.startsWith("PPG_A9sMax_HD") && !name.startsWith("PPG_A9s_UHD") && !name.startsWith("PPG_A9s_UD")
                    && !name.startsWith("PPG_A9s_HD") && !name.startsWith("PPG_A6_UHD") && !name.startsWith("PPG_A6_UD")
                    && !name.startsWith("PPG_A6_HD") && !name.startsWith("PPG_P21+_") && !name.startsWith("PPG_A4O_HD")
                    && !name.startsWith("PPG_P4O_HD") && !isPc20Name(name)) {
                if (!name.equalsIgnoreCase("WelveVio_A9Pro+") && !name.equalsIgnoreCase("WelveVio_Q9Pro+")) {
                    if (name.startsWith("CMB589172")) {
                        // The hint test is case-sensitive. A null or empty hint, or one without
                        // "SD", gives HD for this prefix.
                        if (!TextUtils.isEmpty(hint) && hint.contains("SD")) {
                            return "SD";
                        }
                        return "HD";
                    }
                    return "SD";
                }
                return "HD+GS";
            }
            return "HD";
        }
        return "UHD";
    }

    /**
     * Every device check returns false when devInfo is null or its name is empty, before any name
     * test. The no-argument forms read the devInfo field.
     */
    public boolean isA9Device(DevInfo devInfo) {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isA9Name(devInfo.getName());
    }
    public boolean isA8Device() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isA8Name(devInfo.getName());
    }
    ///////////////////////////////////////////////////////判断设备   1  ///////////////////////////////////////////////////////

    public boolean isA8Device(DevInfo devInfo) {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isA8Name(devInfo.getName());
    }
    public boolean isP92Device(DevInfo devInfo) {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP92Name(devInfo.getName());
    }
    public boolean isP23456Device(DevInfo devInfo) {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP23456Name(devInfo.getName());
    }
    public boolean isPC20UltraDevice(DevInfo devInfo) {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isPC20UltraName(devInfo.getName());
    }
    public boolean isPC20LiteDevice(DevInfo devInfo) {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isPC20LiteName(devInfo.getName());
    }
    public boolean isP4OSdOrHdDevice(DevInfo devInfo) {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP4OSdOrHdName(devInfo.getName());
    }
    public boolean isP4OHdDevice() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP4OHdName(devInfo.getName());
    }
    public boolean isP30PlusDevice() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP30PlusName(devInfo.getName());
    }
    public boolean isP11ProOrPlusDevice() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP11ProOrPlusName(devInfo.getName());
    }
    public boolean isP23456Name(String name) {
        return !TextUtils.isEmpty(name) && name.startsWith("PPG_P23456");
    }
    public boolean isPC20UltraName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("PPG_PC20Ultra");
    }
    public boolean isPC20LiteName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("PPG_PC20Lite");
    }
    public boolean isP4OSdOrHdName(String name) {
        return !TextUtils.isEmpty(name) && (name.startsWith("PPG_P4O_SD") || name.startsWith("PPG_P4O_HD"));
    }
    public boolean isP4OHdName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("PPG_P4O_HD");
    }


    public boolean isP11ProOrPlusName(String name) {
        return !TextUtils.isEmpty(name) && (name.startsWith("PPG_P11Pro") || name.startsWith("PPG_P11Plus"));
    }
    /**
     * Exact names here are compared case-sensitively, so both capitalisations are listed
     * separately.
     */
    public boolean isA9Name(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("WelveVio_A9+")
                || name.equals("WelveVio_A9Pro+")
                || name.equals("WelveVio_Q9Pro+")
                || name.equals("WelveVio_A9sMAX")
                || name.equals("WelveVio_A9MAX")
                || name.equals("WelveVio_A9sMax")
                || name.equals("WelveVio_A9Max")
                || name.equals("SQAI_PP_G10")
                || name.equals("WelveVio_A9s")
                || name.equals("WelveVio_Q9s")
                || name.equals("WelveVio_A9")
                || name.startsWith("PPG_A9")
                || name.startsWith("PPG_P41");
    }
    /**
     * Prefix tests only; any name that extends one of these prefixes counts.
     */
    public boolean isA8Name(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("WelveVio_A8_")
                || name.startsWith("WelveVio_A8+")
                || name.startsWith("PRT1_")
                || name.startsWith("WelveVio_A8Plus");
    }
    public boolean isP92Name(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("PPG_P92");
    }
    public boolean isP10OrP11Device() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP10OrP11Name(devInfo.getName());
    }

    public boolean isP10OrP11Device(DevInfo devInfo) {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP10OrP11Name(devInfo.getName());
    }

    public boolean isP86HdDevice() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP86HdName(devInfo.getName());
    }
    public boolean isP86HdName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("PPG_P86_HD");
    }
    public boolean isP10OrP11Name(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("PPG_P10")
                || name.startsWith("PPG_P11");
    }


    /**
     * Exact, case-sensitive match. getResolutionType tests the same two names ignoring case.
     */
    public boolean isA9ProDevice() {
        String name = devInfo != null ? devInfo.getName() : "";
        return !TextUtils.isEmpty(name) && (name.equals("WelveVio_A9Pro+") || name.equals("WelveVio_Q9Pro+"));
    }
    public boolean isA9Device() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isA9Name(devInfo.getName());
    }
    /**
     * Case-sensitive; a name differing only in letter case from an entry here does not match.
     */
    public boolean isA9MaxName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.equals("WelveVio_A9sMax")
                || name.equals("WelveVio_A9Max")
                || name.equals("WelveVio_A9sMAX")
                || name.equals("WelveVio_A9MAX")
                || name.equals("SQAI_PP_G10")
                || name.startsWith("PPG_P41")
                || name.startsWith("PPG_A9sMAX_UHD")
                || name.startsWith("PPG_A9sMAX_UD")
                || name.startsWith("PPG_A9sMAX_HD");
    }

    public boolean isPC20UltraDevice() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isPC20UltraName(devInfo.getName());
    }
    public boolean isPC20LiteDevice() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isPC20LiteName(devInfo.getName());
    }
    public boolean isP23456Device() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP23456Name(devInfo.getName());
    }
    public boolean isP30Device() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP30Name(devInfo.getName());
    }
    public boolean isP30Name(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("PPG_P30");
    }
    /**
     * Every name that passes this also passes isP30Name, so test this one first when choosing
     * between the two.
     */
    public boolean isP30PlusName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("PPG_P30+");
    }
    public boolean isP10UltraDevice() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP10UltraName(devInfo.getName());
    }
    public boolean isP10UltraDevice(DevInfo devInfo) {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP10UltraName(devInfo.getName());
    }
    public boolean isP93Device() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP93Name(devInfo.getName());
    }
    public boolean isP93Name(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("PPG_P93");
    }
    public boolean isP10UltraName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Also true for names that isP10OrP11Name and isP11Name accept, since those use shorter
        // prefixes.
        return name.startsWith("PPG_P10Ultra")
                || name.startsWith("PPG_P11Ultra");
    }
    public boolean isP21Name(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("PPG_P21_UHD")
                || name.startsWith("PPG_P21_UD")
                || name.startsWith("PPG_P21_HD");
    }
    public boolean isP11Device() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP11Name(devInfo.getName());
    }
    /**
     * Also true for the Pro, Plus and Ultra names, which share this prefix.
     */
    public boolean isP11Name(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("PPG_P11");
    }
    public DevInfo getDevInfo2() {
        return devInfo;
    }

    public boolean isP20Device() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP20Model(devInfo.getName());
    }

    public boolean isPc20PlusDevice() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isPc20PlusName(devInfo.getName());
    }

    /**
     * True if either test passes; the order does not change the result.
     */
    public boolean isL1OrA40Name(String name) {
        if (isL1Name(name)) {
            return true;
        }
        if (isA40Prefix(name)) {
            return true;
        }
        return false;
    }

    // Whether the name belongs to a printer model this app can drive.
    public boolean isSupportedPrinterName(String name) {
        return !TextUtils.isEmpty(name) && (name.startsWith("Alison") || name.startsWith("WelveVio") || name.startsWith("SQAI_")
                || name.startsWith("PPG_") || name.startsWith("PPG-") || name.startsWith("PRT1_")
                || name.startsWith("CMB589172") || name.startsWith("CMB590417")) && !name.startsWith("WelveVio-PG2-")
                && !name.startsWith("WelveVio-PG3-") && !name.startsWith("WelveVio_M1_") && !name.endsWith("LE");
    }

    /**
     * Returns an empty string, not null, when there is no device.
     */
    public String getDevNameTwo() {
        DevInfo devInfo = this.devInfo;
        return devInfo == null ? "" : devInfo.getNameTwo();
    }

    // Dots per millimetre for the resolution class of the current device.
    public synchronized int getDotsPerMm() {
        DevInfo devInfo = this.devInfo;
        int dots = 8;
        if (devInfo == null) {
            return 8;
        }
        String resolution = getResolutionType(devInfo.getName(), "");
        if ("UHD".equals(resolution)) {
            dots = 16;
        } else if ("HD".equals(resolution)) {
            dots = 12;
        }
        return dots;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public long getBufferSize() {
        return bufferSize;
    }

    public long getBufferLimit() {
        return bufferLimit;
    }

    public long getMaxLevel() {
        return maxLevel;
    }

    public long getMinLevel() {
        return minLevel;
    }

    /**
     * Returns false without starting anything when the printer is not ready or the cover is open.
     * True only means the worker thread was started, not that printing finished. The check and
     * setPrinting run under this object's lock, before the thread starts.
     */
    public synchronized boolean printBitmaps(int type, List<Bitmap> list) {
        if (isPrinterReady() && !isCoverOpen()) {
            setPrinting(true);
            new Thread(new PrintBitmapsTask(type, list)).start();
            return true;
        }
        return false;
    }

    public synchronized boolean printBitmap(int type, Bitmap bitmap) {
        if (isPrinterReady() && !isCoverOpen()) {
            setPrinting(true);
            new Thread(new PrintBitmapTask(type, bitmap, true)).start();
            return true;
        }
        return false;
    }

    /**
     * printDone is cleared even when the request is refused. Unlike the single-bitmap paths, the
     * ready flag is also dropped before the worker starts.
     */
    public synchronized boolean printDoubleBitmap(int type, Bitmap bitmap, Bitmap secondBitmap, int count) {
        printDone = false;
        if (isPrinterReady() && !isCoverOpen()) {
            setPrinting(true);
            setReadyFlag(false);
            new Thread(new PrintDoubleBitmapTask(type, bitmap, secondBitmap, count)).start();
            return true;
        }
        return false;
    }

    /**
     * Does nothing without a device. infoReceived is reset before the request so only a reply to
     * this request sets it again. An A3 device with no labelPrinter sends nothing, yet isQuerying
     * stays true.
     */
    public void getDeviceInfo() {
        if (devInfo == null) {
            return;
        }
        infoReceived = false;
        isQuerying = true;
        Logger2.debug("\u5f00\u59cb\u83b7\u53d6\u8bbe\u5907\u4fe1\u606f");
        boolean a3Device = isA3Device(devInfo);
        if (a3Device) {
            LabelPrinter labelPrinter = this.labelPrinter;
            if (labelPrinter != null) {
                labelPrinter.requestDeviceInfo();
                return;
            }
        }
        if (!a3Device && printerClient != null) {
            // L1 devices outside P10/P11 use queryDeviceInfo(false); everything else uses
            // requestDeviceInfo.
            if (isL1Device() && !isP10OrP11Device()) {
                printerClient.queryDeviceInfo(false);
            } else {
                printerClient.requestDeviceInfo();
            }
        }
    }

    /**
     * Any exception is caught and printed, including one from a null printerClient.
     */
    public void releasePrinter() {
        try {
            printerClient.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelDiscovery() {
        try {
            BluetoothAdapter bluetoothAdapter = this.bluetoothAdapter;
            if (bluetoothAdapter != null) {
                bluetoothAdapter.cancelDiscovery();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent only while the client is connected; otherwise nothing is sent and the handler receives
     * nothing from here.
     */
    public void upgradeFirmware(byte[] bytes, Handler handler) {
        Logger2.debug("A6 \u6253\u5370\u673a\u5347\u7ea7");
        BluetoothPrinter printer = this.printerClient;
        if (printer != null && printer.isConnected()) {
            this.printerClient.upgradeFirmware(bytes, handler);
        }
    }

    public void getDevShutTime(OnGetDevOffTimeListener listener) {
        BluetoothPrinter printer = this.printerClient;
        if (printer != null && printer.isConnected()) {
            this.printerClient.getDevShutTime(listener);
        }
    }

    /**
     * The listener is used only on the printerClient path; the A3 path ignores it. isQuerying is
     * set but not cleared here.
     */
    public void getDeviceBattery(OnSelectListener listener) {
        if (devInfo == null) {
            return;
        }
        isQuerying = true;
        Logger2.debug("\u5f00\u59cb\u83b7\u53d6\u8bbe\u5907\u7535\u91cf");
        boolean a3Device = isA3Device(devInfo);
        if (a3Device) {
            LabelPrinter labelPrinter = this.labelPrinter;
            if (labelPrinter != null) {
                labelPrinter.requestBattery();
                return;
            }
        }
        if (!a3Device) {
            PrinterClient printerClient = this.printerClient;
            if (printerClient != null) {
                printerClient.getBattery(listener);
            }
        }
    }

    /**
     * While the device is neither P10/P11 nor connected and the "PrinterStatus" preference is true
     * (default false), three fixed status callbacks are sent and the device is not contacted.
     * Every other case asks printerClient, creating it first through initSdk when it is null.
     */
    public void getPrinterStatus(@NonNull OnPrintStatusListener listener) {
        if (!isP10OrP11Device() && !isPrinterConnected()) {
            if (!PreferenceStore.getBoolean(context, "PrinterStatus", false)) {
                if (printerClient == null) {
                    initSdk();
                }
                printerClient.getPrinterStatus(listener);
            } else {
                listener.onPrintStatus("01");
                listener.onPrintStatus(true);
                listener.onPrintStatus(false,
                        "\u5f53\u524d\u6253\u5370\u673a\u72b6\u6001\uff1a\u6b63\u5728\u6253\u5370,\u8bf7\u7a0d\u5019\u518d\u6253\u5370~");
            }
        } else {
            if (printerClient == null) {
                initSdk();
            }
            printerClient.getPrinterStatus(listener);
        }
    }

    /**
     * On the A3 path the listener is kept in heightListener for later delivery. On the other path
     * it goes straight to the client. P4O series devices read the height instead, and mode is not
     * passed.
     */
    public void learnLabelHeight(int mode, OnGetHeightListener listener) {
        if (isA3Connected()) {
            heightListener = listener;
            if (labelPrinter != null) {
                Logger2.info("\u6807\u7b7e\u9ad8\u5ea6\u5b66\u4e60");
                labelPrinter.learnLabelHeight(mode);
            }
        } else if (printerClient != null) {
            Logger2.info("\u6807\u7b7e\u9ad8\u5ea6\u5b66\u4e60");
            // Dots are removed before parsing, e.g. "1.2.3" logs 123. A version name with any
            // other non-digit character throws NumberFormatException before the height request is
            // sent.
            Logger2.debug("parseInt = " + Integer.parseInt(AppHelper.getVersionName(context).replaceAll("\\.", "")));
            if (isP4OSeriesDevice()) {
                printerClient.getLabelHeight(listener);
            } else {
                printerClient.learnLabelHeight(mode, listener);
            }
        }
    }

}
