package com.talralio.apartmentsabc.views.print;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.talralio.apartmentsabc.views.print.listener.OnOpenCoverListener;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.OperteType;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.example.sdk.OnGetHeightListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import unnamed.Logger2;
import unnamed.LabelPrinter;
import unnamed.PreferenceStore;

/**
 * Abstract base that holds one printer's connection, job and paper state. The static accessors
 * take the instance as their first argument and read or write its public fields directly.
 */
public abstract class PrinterBase {

    public static class ThicknessTimeoutHandler extends Handler {
        /**
         * Held weakly so a pending delayed message does not keep the printer object reachable. If
         * it has been collected, the message is ignored.
         */
        public final WeakReference<PrinterBase> owner;

        public ThicknessTimeoutHandler(PrinterBase printer) {
            owner = new WeakReference<>(printer);
        }

        @Override
        public void handleMessage(Message message) {
            PrinterBase printer = owner.get();
            // message 1: the thickness request got no answer, report failure once
            if (printer != null && message.what == 1 && PrinterBase.getOnSetThicknessListener(printer) != null) {
                PrinterBase.getOnSetThicknessListener(printer).onSetThickness(false, -1);
                // Clearing the listener makes any further message 1 a no-op until a new listener
                // is set.
                PrinterBase.setOnSetThicknessListener(printer, null);
            }
        }
    }

    public List<Bitmap> bitmapList;
    public boolean busy;
    public boolean autoReconnect;
    public boolean scanning;
    public LabelPrinter labelPrinter;
    public PrinterCallback printerCallback;
    public DevInfo devInfo;
    public BluetoothAdapter bluetoothAdapter;
    public Context context;
    public OnGetHeightListener onGetHeightListener;
    public OnSetThicknessListener onSetThicknessListener;
    public OnOpenCoverListener onOpenCoverListener;
    public int currentIndex;
    public boolean printing;
    public boolean paused;
    public boolean waitingResponse;
    public boolean coverOpen;
    public Bitmap bitmap;
    public StringBuilder responseBuilder;
    public boolean cancelled = false;
    public double maxSpeed = 60.0;
    public long bufferSize = 1080L;
    public long labelWidthDots = 1120L;
    public long fullPercent = 99L;
    public long copies = 1L;
    public double scale = 1.0;
    public boolean connected = false;
    public int paperType = 0;
    public float printWidth = 384.0F;
    public int baseValue = 100;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this class must
     * be created on a thread that has one, or construction throws.
     */
    public ThicknessTimeoutHandler handler = new ThicknessTimeoutHandler(this);
    public OperteType operateType = OperteType.OPETATE_PRINT;
    public List<BluetoothDevice> foundDevices = new ArrayList<>();

    public static void setOperateType(PrinterBase printer, OperteType type) {
        printer.operateType = type;
    }

    public static void setOnSetThicknessListener(PrinterBase printer, OnSetThicknessListener listener) {
        printer.onSetThicknessListener = listener;
    }

    public static void applyDeviceConfig(PrinterBase printer, DevInfo info) {
        printer.configureForDevice(info);
    }

    public static void accessWriteBytes(PrinterBase printer, byte[] bytes) {
        printer.writeBytes(bytes);
    }

    public static void accessWriteBytesNow(PrinterBase printer, byte[] bytes) {
        printer.writeBytesNow(bytes);
    }

    public static Bitmap getBitmap(PrinterBase printer) {
        return printer.bitmap;
    }

    public static List getBitmapList(PrinterBase printer) {
        return printer.bitmapList;
    }

    public static int getCurrentIndex(PrinterBase printer) {
        return printer.currentIndex;
    }

    public static DevInfo getDevInfo(PrinterBase printer) {
        return printer.devInfo;
    }

    public static OnGetHeightListener getOnGetHeightListener(PrinterBase printer) {
        return printer.onGetHeightListener;
    }

    public static ThicknessTimeoutHandler getHandler(PrinterBase printer) {
        return printer.handler;
    }

    public static PrinterCallback getPrinterCallback(PrinterBase printer) {
        return printer.printerCallback;
    }

    public static boolean isWaitingResponse(PrinterBase printer) {
        return printer.waitingResponse;
    }

    public static boolean isPrinting(PrinterBase printer) {
        return printer.printing;
    }

    public static boolean isBusy(PrinterBase printer) {
        return printer.busy;
    }

    public static boolean isPaused(PrinterBase printer) {
        return printer.paused;
    }

    public static boolean isCoverOpen(PrinterBase printer) {
        return printer.coverOpen;
    }

    public static StringBuilder getResponseBuilder(PrinterBase printer) {
        return printer.responseBuilder;
    }

    public static int getBaseValue(PrinterBase printer) {
        return printer.baseValue;
    }

    public static OnOpenCoverListener getOnOpenCoverListener(PrinterBase printer) {
        return printer.onOpenCoverListener;
    }

    public static OperteType getOperateType(PrinterBase printer) {
        return printer.operateType;
    }

    public static LabelPrinter getLabelPrinter(PrinterBase printer) {
        return printer.labelPrinter;
    }

    public static OnSetThicknessListener getOnSetThicknessListener(PrinterBase printer) {
        return printer.onSetThicknessListener;
    }

    public static void setBitmap(PrinterBase printer, Bitmap bitmap) {
        printer.bitmap = bitmap;
    }

    public static void setBitmapList(PrinterBase printer, List list) {
        printer.bitmapList = list;
    }

    public static void setCurrentIndex(PrinterBase printer, int index) {
        printer.currentIndex = index;
    }

    public static void setDevInfo(PrinterBase printer, DevInfo info) {
        printer.devInfo = info;
    }

    public static void setWaitingResponse(PrinterBase printer, boolean value) {
        printer.waitingResponse = value;
    }

    public static void setPrinting(PrinterBase printer, boolean value) {
        printer.printing = value;
    }

    public static void setPaused(PrinterBase printer, boolean value) {
        printer.paused = value;
    }

    public static void setCoverOpen(PrinterBase printer, boolean value) {
        printer.coverOpen = value;
    }

    public void setContext(Context ctx) {
        context = ctx;
    }

    public boolean isDiscovering() {
        // Checks null and enabled before asking the adapter, so a missing or switched-off adapter
        // reads as not discovering.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled() && bluetoothAdapter.isDiscovering();
    }

    public boolean isP81Plus(String str) {
        return !TextUtils.isEmpty(str) && str.startsWith("PPG_P81+");
    }

    public boolean isCurrentDeviceSupported() {
        // Null or empty names count as unsupported before the model check runs.
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isPpgModelName(devInfo.getName());
    }

    /** Picks paper type, print width in dots and base value from the device name and its paper mode. */
    public final void configureForDevice(DevInfo dev) {
        // The name must be non-null, since the first branch calls startsWith on it. Branches are
        // tried top to bottom and the first match wins, so a broad prefix placed above a narrower
        // one would capture its devices.
        String str = dev.getName();

        // Most branches map this mode three ways: 0 picks the first value, 2 the second, and any
        // other value the third. The A9-family branches further down test only for 1, so 2 falls
        // to their other value there.
        int a9IsMm = dev.isA9576();
        if (str.startsWith("WelveVio_A3_")) {
            paperType = 6;
            printWidth = 576;
            baseValue = 48;
        } else if (str.equalsIgnoreCase("WelveVio_A3X") || str.startsWith("PPG_P30")) {
            paperType = dev.isA9576() == 0 ? 38 : 37;
            printWidth = dev.isA9576() == 0 ? 400 : 576;
            baseValue = str.startsWith("PPG_P30+") ? 108 : 72;
        } else if (str.equalsIgnoreCase("WelveVio_A3X+")) {
            paperType = dev.isA9576() == 0 ? 40 : 39;
            printWidth = dev.isA9576() == 0 ? 600 : 864;
            baseValue = 108;
        } else if (isKnownModel(str)) {
            // This preference, false when unset, switches between two width tables for the same
            // model names. The tables differ in paper types (24–28 versus 35–36) and widths, for
            // example 384 versus 1664 dots.
            if (PreferenceStore.getBoolean(this.context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                if (str.startsWith("PPG_A4O_UHD")) {
                    paperType = a9IsMm == 0 ? 24 : a9IsMm == 2 ? 25 : 26;
                    // Widths here can be fractional, which is why printWidth is a float. For
                    // example, mode 2 gives 1203.6.
                    printWidth = a9IsMm == 0 ? 566.4F : a9IsMm == 2 ? 1203.6F : 849.6F;
                    baseValue = 24;
                } else if (str.startsWith("PPG_A40_SD") || str.startsWith("PPG_K40")) {
                    paperType = a9IsMm == 0 ? 24 : a9IsMm == 2 ? 25 : 26;
                    printWidth = a9IsMm == 0 ? 384 : a9IsMm == 2 ? 816 : 576;
                    baseValue = 16;
                } else if (str.equals("WelveVio_A40+") || str.startsWith("PPG_A40+") || str.equals("WelveVio_Y200+") || str.equals("WelveVio_A40Pro+") || str.startsWith("PPG_P40+") || str.startsWith("PPG_P40W+") || str.startsWith("PPG_P91s+")) {
                    paperType = a9IsMm == 0 ? 24 : a9IsMm == 2 ? 25 : 26;
                    printWidth = a9IsMm == 0 ? 576 : a9IsMm == 2 ? 1224 : 864;
                    baseValue = 24;
                } else if (str.startsWith("PPG_P80") || str.startsWith("PPG_P81") || str.startsWith("PPG_P82") || str.startsWith("PPG_P83") || str.startsWith("PPG_P85") || str.startsWith("PPG_P86") || str.startsWith("PPG_P95")) {
                    // P80+ also starts with "PPG_P80", so it has to be separated inside this
                    // branch rather than by the outer test.
                    if (str.startsWith("PPG_P80+")) {
                        paperType = a9IsMm == 0 ? 24 : a9IsMm == 2 ? 25 : 26;
                        printWidth = a9IsMm == 0 ? 576 : a9IsMm == 2 ? 1224 : 864;
                        baseValue = 24;
                    } else {
                        paperType = a9IsMm == 0 ? 27 : a9IsMm == 2 ? 28 : 26;
                        printWidth = a9IsMm == 0 ? 384 : a9IsMm == 2 ? 816 : 576;
                        baseValue = isHdDevice() ? 24 : 16;
                    }
                } else {
                    paperType = a9IsMm == 0 ? 27 : a9IsMm == 2 ? 28 : 26;
                    printWidth = a9IsMm == 0 ? 384 : a9IsMm == 2 ? 816 : 576;
                    // The 12 or 8 is doubled on the next line, giving a final base value of 24 or
                    // 16.
                    baseValue = (isA40Model(str) || isHdDevice()) ? 12 : 8;
                    baseValue *= 2;
                }
            } else {
                if (str.startsWith("PPG_A4O_UHD")) {
                    paperType = 36;
                    printWidth = 2454.4F;
                    baseValue = 24;
                } else if (str.startsWith("PPG_A40_SD") || str.startsWith("PPG_K40")) {
                    paperType = 35;
                    printWidth = 1664;
                    baseValue = 16;
                } else if (str.startsWith("PPG_P91s+")) {
                    paperType = 36;
                    printWidth = 2496;
                    baseValue = 24;
                } else if (str.equals("WelveVio_A40+") || str.startsWith("PPG_A40+") || str.equals("WelveVio_Y200+") || str.equals("WelveVio_A40Pro+") || str.startsWith("PPG_P40+") || str.startsWith("PPG_P40W+") || str.startsWith("PPG_P80+")) {
                    paperType = 36;
                    printWidth = 2442.6F;
                    baseValue = 24;
                } else if (str.startsWith("PPG_P85") || str.startsWith("PPG_P95") || str.startsWith("PPG_A4O_HD") || str.startsWith("PPG_P4O_HD") || str.startsWith("PPG_A4O_SD")) {
                    paperType = 35;
                    printWidth = 1664;
                    baseValue = 16;
                } else if (str.startsWith("PPG_P86_HD")) {
                    paperType = 35;
                    printWidth = 1664;
                    baseValue = 24;
                } else {
                    paperType = 35;
                    printWidth = 1648;
                    baseValue = 16;
                }
            }
        } else if (str.startsWith("WelveVio_A8_")) {
            paperType = 4;
            printWidth = 384;
            baseValue = 56;
        } else if (str.startsWith("WelveVio_A8+") || str.startsWith("WelveVio_A8Plus")) {
            paperType = 5;
            printWidth = 576;
            baseValue = 84;
        } else if (str.equals("WelveVio_Q10s")) {
            paperType = a9IsMm == 0 ? 31 : a9IsMm == 2 ? 32 : 30;
            printWidth = a9IsMm == 0 ? 600 : a9IsMm == 2 ? 1236 : 864;
            baseValue = 108;
        } else if (str.equals("WelveVio_A9sMax") || str.equals("WelveVio_A9sMAX")) {
            paperType = a9IsMm == 0 ? 24 : a9IsMm == 2 ? 25 : 26;
            printWidth = a9IsMm == 0 ? 600 : a9IsMm == 2 ? 1236 : 864;
            baseValue = 120;
        } else if (str.equals("WelveVio_A9Max") || str.equals("WelveVio_A9MAX") || str.equals("SQAI_PP_G10") || str.startsWith("PPG_P41") || str.startsWith("PPG_A9sMAX_UHD") || str.startsWith("PPG_A9sMAX_UD") || str.startsWith("PPG_A9sMAX_HD")) {
            paperType = a9IsMm == 0 ? 27 : a9IsMm == 2 ? 28 : 26;
            printWidth = a9IsMm == 0 ? 400 : a9IsMm == 2 ? 824 : 576;
            baseValue = 80;
            // The newer A9sMAX names share this branch's paper and width but override the base
            // value of 80 with 180.
            if (str.startsWith("PPG_A9sMAX_UHD") || str.startsWith("PPG_A9sMAX_UD") || str.startsWith("PPG_A9sMAX_HD")) {
                baseValue = 180;
            }
        } else if (str.startsWith("PPG_A9_UHD") || str.startsWith("PPG_A9_UD") || str.startsWith("PPG_A9_HD")) {
            // Here mode 1 gives 576 dots and paper 9. Every other mode, including 2, gives 400 and
            // paper 10.
            paperType = a9IsMm == 1 ? 9 : 10;
            printWidth = a9IsMm == 1 ? 576 : 400;
            baseValue = 108;
        } else if (str.startsWith("PPG_A9s_UHD") || str.startsWith("PPG_A9s_UD") || str.startsWith("PPG_A9s_HD")) {
            paperType = a9IsMm == 1 ? 9 : 10;
            printWidth = a9IsMm == 1 ? 576 : 400;
            baseValue = 108;
        } else if (str.startsWith("WelveVio_A9+")) {
            paperType = a9IsMm == 1 ? 9 : 10;
            printWidth = a9IsMm == 1 ? 864 : 600;
            baseValue = 108;
        } else if (str.equals("WelveVio_A9Pro+")) {
            paperType = a9IsMm == 1 ? 11 : 12;
            printWidth = a9IsMm == 1 ? 864 : 600;
            baseValue = 108;
        } else if (str.equals("WelveVio_Q9Pro+")) {
            paperType = a9IsMm == 1 ? 33 : 34;
            printWidth = a9IsMm == 1 ? 864 : 600;
            baseValue = 108;
        } else if (str.equals("WelveVio_A9s") || str.equals("WelveVio_A9S")) {
            paperType = a9IsMm == 1 ? 14 : 15;
            printWidth = a9IsMm == 1 ? 864 : 600;
            baseValue = 108;
        } else if (str.equals("WelveVio_Q9s") || str.equals("WelveVio_Q9S")) {
            paperType = a9IsMm == 1 ? 16 : 17;
            printWidth = a9IsMm == 1 ? 864 : 600;
            baseValue = 108;
        } else if (str.equals("WelveVio_A9") || str.startsWith("PPG_A9")) {
            paperType = a9IsMm == 1 ? 7 : 8;
            printWidth = a9IsMm == 1 ? 576 : 400;
            baseValue = str.startsWith("PPG_A9") ? 108 : 72;
        } else if (str.equals("WelveVio_Q7Pro") || str.equals("WelveVio_Q7PRO")) {
            paperType = 18;
            printWidth = 576;
            baseValue = 96;
        } else if (str.equals("WelveVio_Q7") || str.startsWith("PPG_P20")) {
            paperType = 19;
            printWidth = 384;
            baseValue = 64;
        } else if (str.equalsIgnoreCase("WelveVio_A2+") || str.startsWith("PPG_P21+")) {
            paperType = 2;
            printWidth = 576;
            baseValue = 120;
        } else if (isPc20PlusName(str)) {
            paperType = 2;
            printWidth = 576;
            baseValue = 120;
        } else if (str.equalsIgnoreCase("WelveVio_A2") || str.startsWith("PPG_A2+") || str.startsWith("PPG_A2") || str.startsWith("PPG_A2Neo") || str.startsWith("PPG_P21") || isPc20Name(str)) {
            paperType = 0;
            printWidth = 384;
            baseValue = isP21Name(str) ? 120 : 80;
        } else if (str.startsWith("PPG_P22")) {
            paperType = 0;
            printWidth = 384;
            // Same prefix for both variants. The plus model gets double the base value, 144
            // against 72.
            baseValue = str.startsWith("PPG_P22+") ? 144 : 72;
        } else if (str.equalsIgnoreCase("WelveVio_H2+")) {
            paperType = 2;
            printWidth = 576;
            baseValue = 96;
        } else if (str.startsWith("PRT1_")) {
            paperType = 13;
            printWidth = 576;
            baseValue = 84;
        } else if (str.startsWith("Alison")) {
            paperType = 0;
            printWidth = 384;
            baseValue = 64;
        } else if (str.startsWith("WelveVio+")) {
            paperType = 2;
            printWidth = 576;
            baseValue = 96;
        } else if (str.startsWith("WelveVio_C6+")) {
            paperType = 29;
            printWidth = 576;
            baseValue = 96;
        } else if (str.equals("WelveVio_C6")) {
            paperType = 20;
            printWidth = 384;
            baseValue = 64;
        } else if (str.equals("WelveVio_L1Pro") || str.equals("WelveVio_L1Plus")) {
            paperType = 21;
            printWidth = 96;
            baseValue = 84;
        } else if (str.startsWith("WelveVio_L1_")) {
            paperType = 22;
            printWidth = 96;
            baseValue = 84;
        } else if (str.startsWith("PPG_P10") || str.startsWith("PPG_P11")) {
            paperType = 22;
            printWidth = 96;
            baseValue = 72;
        } else if (!str.contains("+") && !str.startsWith("CMB589172-")) {
            if (isHighDensityModel(str)) {
                paperType = 2;
                printWidth = 384;
                baseValue = 128;
            } else {
                paperType = 0;
                printWidth = 384;
                baseValue = 64;
            }
        } else if (TextUtils.isEmpty(dev.getVersion()) || dev.getVersion().split("_").length <= 1 || !"SD".equals(dev.getVersion().split("_")[1])) {
            paperType = 2;
            printWidth = 576;
            baseValue = 96;
        } else {
            paperType = 0;
            printWidth = 384;
            baseValue = 64;
        }
        Logger2.log("printW = " + printWidth + " nullH = " + baseValue);
    }

}
