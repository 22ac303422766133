/*
 * Keeps the state of one connected printer and drives it through one of two transports: a
 * LabelPrinter driver for names with the A3 prefix, and a PrintCallback SDK object for every other
 * name. connectDevice creates the needed transport on first use (initPrinter or initSdk) and runs
 * ConnectTask on a worker thread. After a successful connect, onConnected starts a chain of device
 * queries; the replies arrive in the listener callbacks, fill devInfo, post EventBus events and
 * end in the abstract onConnectDevice and updateDeviceState hooks. Device-name prefix tests choose
 * the paper type, the print width in dots and a base value (configureForDevice,
 * configurePrintSize, getPageWidth), and the print tasks turn these into print lengths through
 * getScaledPixelsWithMargin. Each print entry point checks readiness, raises busy through
 * setPrinting and starts a Runnable task on a new thread. Most methods near the end delegate to
 * the model tests or return fixed values.
 */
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
import android.app.Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.UserApi;
import com.welvevio.status.OnPrinterListener;
import java.util.TimeZone;
import org.greenrobot.eventbus.EventBus;
import unnamed.ActivityStack;
import unnamed.JsonUtils;
import unnamed.ThreadUtils;
import com.talralio.apartmentsabc.views.print.listener.OnPrintSdkListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import unnamed.DeviceStore;
import unnamed.ToastUtils;
import unnamed.EventTracker;
import unnamed.HexUtils;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import unnamed.BluetoothPrinter;
import androidx.annotation.NonNull;
import com.talralio.apartmentsabc.views.print.listener.OnGetDevOffTimeListener;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import java.math.BigDecimal;
import unnamed.BleConnectManager;

/**
 * Public fields hold the connection, device and print state. They are read and written from the UI
 * thread, the ConnectTask worker, the per-job print threads and the transport callbacks. Only the
 * print entry points, isCoverOpen and a few resolution getters are synchronized on the instance,
 * so any new shared field needs its own care.
 */
public abstract class PrinterBase {

    /**
     * Turns an A3 thickness request that gets no answer into a failure report. ThicknessTask posts
     * message 1 five seconds after it calls the driver's setThickness. When the device answers,
     * setDensitySuccessful removes that message first, so the failure is reported only after a
     * real timeout.
     */
    public static class ThicknessTimeoutHandler extends Handler {
        /**
         * Holds the owner weakly, so a delayed message still queued does not keep the PrinterBase
         * alive. If the owner has been collected, the message does nothing.
         */
        public final WeakReference<PrinterBase> owner;

        /**
         * Uses Handler's constructor without a Looper. The handler therefore binds to the Looper
         * of whatever thread builds the PrinterBase, because this field initializer runs inside
         * that constructor.
         */
        public ThicknessTimeoutHandler(PrinterBase printer) {
            owner = new WeakReference<>(printer);
        }

        @Override
        public void handleMessage(Message message) {
            // The owner can be gone by the time the delayed message runs; a null owner ends the
            // handling.
            PrinterBase printer = owner.get();
            // message 1: the thickness request got no answer, report failure once
            if (printer != null && message.what == 1 && PrinterBase.getThicknessListener(printer) != null) {
                // Reports failure with progress -1 and then clears the listener. A success reply
                // that arrives later finds no listener and reports nothing, so the caller hears
                // about the request only once.
                PrinterBase.getThicknessListener(printer).onSetThickness(false, -1);
                PrinterBase.setThicknessListener(printer, null);
            }
        }
    }

    public List<Bitmap> bitmapList;
    /**
     * The printing flag used by setPrinting(boolean), isPrinting(), isBusy() and isPrinterBusy().
     * On the SDK path the connect code also uses it: onConnected raises it and the first
     * onGetPrinterVer reply lowers it after announcing the device. A print that starts in that
     * window shares the same flag.
     */
    public boolean busy = false;
    public boolean autoReconnect;
    public boolean scanning;
    /**
     * The A3 transport, created by initPrinter. isPrinterReady, the print tasks (through
     * getDriver) and the disconnect methods use it whenever the current record has an A3 name.
     */
    public LabelPrinter labelPrinter;
    public PrinterCallback printerCallback;
    /**
     * The current device record. ConnectTask sets it after a successful connect; the disconnect
     * methods, onAclDisconnected and a failed connect set it back to null. Most model tests read
     * its name and return false while it is null.
     */
    public DevInfo devInfo;
    public BluetoothAdapter bluetoothAdapter;
    public Context context;
    public OnGetHeightListener onGetHeightListener;
    public OnOpenCoverListener onOpenCoverListener;
    public int currentIndex;
    /**
     * Separate from busy: only the static setPrinting(PrinterBase, boolean) writes this field, and
     * isPrintStarted reads it.
     */
    public boolean printing;
    public boolean paused;
    public boolean waitingResponse;
    /**
     * Written through the static setCoverOpen, which ConnectTask calls with false at the start and
     * end of a connect. The instance method isCoverOpen() that the print guards call reads
     * cancelled2, not this field.
     */
    public boolean coverOpen;
    public Bitmap bitmap;
    /**
     * Collects the Wi-Fi scan reply chunks in onWifiScanResults until a chunk ends with ']'.
     * requestWifiScan empties it before each new request, so one list is posted per request.
     */
    public StringBuilder responseBuilder = new StringBuilder();
    public boolean cancelled = false;
    /**
     * Sent by sendCommand codes 21 and 22 after truncation to long and conversion through
     * longToBytes. For example, 60.0 becomes the four bytes 0, 0, 0, 60.
     */
    public double maxSpeed = 60.0;
    public long bufferSize = 1080L;
    public long labelWidthDots = 1120L;
    public long fullPercent = 99L;
    public long copies = 1L;
    /**
     * Multiplier in computeScaledLength, which divides by the total before adding the offset;
     * getScaleFactor returns it.
     */
    public double scale = 1.0;
    /**
     * Raised by onConnected and fetchDeviceInfo and lowered by the SDK disconnect callback.
     * disconnectUserInitiated and disconnectWithDelay set it to their argument. Most of the
     * availability checks near the end pair it with devInfo != null, so they report the link flag
     * rather than the transport's own state.
     */
    public boolean connected = false;
    /**
     * paperType, printWidth and baseValue together form the size set that configureForDevice picks
     * for each model. printWidth is in print dots and feeds getPaperWidth and getPageWidth.
     * baseValue is the blank height from getBlankHeight and the margin added in
     * getScaledPixelsWithMargin. paperType selects the factor in getCurrentScale. The A3
     * disconnect callback puts all three back to these starting values.
     */
    public int paperType = 0;
    public float printWidth = 384.0F;
    public int baseValue = 100;
    /**
     * Created at construction time, so its Looper is that of the constructing thread;
     * ThicknessTask and setDensitySuccessful post and remove its message 1.
     */
    public ThicknessTimeoutHandler handler = new ThicknessTimeoutHandler(this);
    /**
     * The kind of operation the latest print thread started. The tasks set print or label-print
     * before sending. The cover-open callbacks of both transports lower busy only while this is
     * label-print, and calibrateLabel switches the SDK to the label-gap learning type.
     */
    public OperteType operateType = OperteType.OPETATE_PRINT;
    public List<BluetoothDevice> foundDevices = new ArrayList<>();

    /**
     * The static accessors below read and write the given instance's fields; the inner tasks and
     * anonymous listeners call them with PrinterBase.this. The static setPrinting and isPrinting
     * work on the printing field, while the instance setPrinting and isPrinting work on busy.
     */
    public static void setOperateType(PrinterBase printer, OperteType type) {
        printer.operateType = type;
    }

    /**
     * Same as calling configureForDevice(info) on the printer. info and its name must be non-null,
     * because the name is read at once.
     */
    public static void applyDeviceConfig(PrinterBase printer, DevInfo info) {
        printer.configureForDevice(info);
    }

    /**
     * Forward to writeBytes and writeBytesNow, whose bodies are empty in this class. onPaperError
     * passes the raw paper-error frame through them for ready PC20 and P10/P11 devices and then
     * skips its own paper check.
     */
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

    public static void setBusy(PrinterBase printer, boolean value) {
        printer.busy = value;
    }

    /**
     * Reads ready. onOutPaper raises that flag, and the delayed paper-error checks read it and
     * then clear it. The instance method isReady() reads connected2 instead.
     */
    public static boolean isReady(PrinterBase printer) {
        return printer.ready;
    }

    /** setPrinting(boolean) keeps the printing state in busy. */
    public boolean isPrinting() {
        return busy;
    }

    public boolean isBusy() {
        return busy;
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

    /**
     * Unlike isBluetoothEnabled, this does not fetch the default adapter. It returns false until
     * something else has set bluetoothAdapter.
     */
    public boolean isDiscovering() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled() && bluetoothAdapter.isDiscovering();
    }

    public boolean isP81Plus(String name) {
        return !TextUtils.isEmpty(name) && name.startsWith("PPG_P81+");
    }

    /**
     * True for names with the A2 or P22 prefixes (isPpgModelName). ThicknessTask doubles the level
     * for these devices.
     */
    public boolean isCurrentDeviceSupported() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isPpgModelName(devInfo.getName());
    }

    /** Picks paper type, print width in dots and base value from the device name and its paper mode. */
    public final void configureForDevice(DevInfo dev) {
        // dev and its name must be non-null. The branches are tried in order, so a name caught by
        // an earlier branch never reaches a later, broader one. For example, the A9sMAX names hit
        // the A9 Max branch before the generic A9 prefix branch further down.
        String name = dev.getName();

        // The stored paper-width mode of the record (isA9576). In the three-way branches, 0 picks
        // the narrow setting, 2 the widest and any other value the middle one. Example: an A9 Max
        // name with mode 2 gets type 28, width 824 and base 80.
        int a9IsMm = dev.isA9576();
        // The A3 prefix includes a trailing underscore, so the A3X names fall through to the next
        // branch.
        if (name.startsWith("WelveVio_A3_")) {
            paperType = 6;
            printWidth = 576;
            baseValue = 48;
        } else if (name.equalsIgnoreCase("WelveVio_A3X") || name.startsWith("PPG_P30")) {
            // Mode 0 picks the 400-dot setting and any other mode the 576-dot one. Only the plus
            // form of the P30 prefix takes base 108; the others take 72.
            paperType = dev.isA9576() == 0 ? 38 : 37;
            printWidth = dev.isA9576() == 0 ? 400 : 576;
            baseValue = name.startsWith("PPG_P30+") ? 108 : 72;
        } else if (name.equalsIgnoreCase("WelveVio_A3X+")) {
            paperType = dev.isA9576() == 0 ? 40 : 39;
            printWidth = dev.isA9576() == 0 ? 600 : 864;
            baseValue = 108;
        } else if (isKnownModel(name)) {
            // The A4 model list. With the wrong-machine-hint preference on, these printers get
            // narrow three-mode settings (types 24 to 28). Without it, they get the wide A4
            // values: types 35 or 36 and widths of 1648 dots or more.
            if (PreferenceStore.getBoolean(this.context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                if (name.startsWith("PPG_A4O_UHD")) {
                    // Example: an A4O UHD name with mode 1 gets type 26, width 849.6 and base 24.
                    paperType = a9IsMm == 0 ? 24 : a9IsMm == 2 ? 25 : 26;
                    printWidth = a9IsMm == 0 ? 566.4F : a9IsMm == 2 ? 1203.6F : 849.6F;
                    baseValue = 24;
                } else if (name.startsWith("PPG_A40_SD") || name.startsWith("PPG_K40")) {
                    paperType = a9IsMm == 0 ? 24 : a9IsMm == 2 ? 25 : 26;
                    printWidth = a9IsMm == 0 ? 384 : a9IsMm == 2 ? 816 : 576;
                    baseValue = 16;
                } else if (name.equals("WelveVio_A40+") || name.startsWith("PPG_A40+") || name.equals("WelveVio_Y200+") || name.equals("WelveVio_A40Pro+") || name.startsWith("PPG_P40+") || name.startsWith("PPG_P40W+") || name.startsWith("PPG_P91s+")) {
                    paperType = a9IsMm == 0 ? 24 : a9IsMm == 2 ? 25 : 26;
                    printWidth = a9IsMm == 0 ? 576 : a9IsMm == 2 ? 1224 : 864;
                    baseValue = 24;
                } else if (name.startsWith("PPG_P80") || name.startsWith("PPG_P81") || name.startsWith("PPG_P82") || name.startsWith("PPG_P83") || name.startsWith("PPG_P85") || name.startsWith("PPG_P86") || name.startsWith("PPG_P95")) {
                    // Inside this group the P80 plus prefix is tested first. The other names take
                    // widths 384, 816 or 576, and base 24 only when isHdDevice reports HD or UHD.
                    // isHdDevice reads the current devInfo, not dev, so the two records can
                    // differ.
                    if (name.startsWith("PPG_P80+")) {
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
                    // Starts at 12 or 8 and is then doubled, giving 24 for A40-model or HD devices
                    // and 16 for the rest.
                    baseValue = (isA40Model(name) || isHdDevice()) ? 12 : 8;
                    baseValue *= 2;
                }
            } else {
                // Without the hint, each A4 model gets one fixed wide setting; the paper-width
                // mode is not read here.
                if (name.startsWith("PPG_A4O_UHD")) {
                    paperType = 36;
                    printWidth = 2454.4F;
                    baseValue = 24;
                } else if (name.startsWith("PPG_A40_SD") || name.startsWith("PPG_K40")) {
                    paperType = 35;
                    printWidth = 1664;
                    baseValue = 16;
                } else if (name.startsWith("PPG_P91s+")) {
                    paperType = 36;
                    printWidth = 2496;
                    baseValue = 24;
                } else if (name.equals("WelveVio_A40+") || name.startsWith("PPG_A40+") || name.equals("WelveVio_Y200+") || name.equals("WelveVio_A40Pro+") || name.startsWith("PPG_P40+") || name.startsWith("PPG_P40W+") || name.startsWith("PPG_P80+")) {
                    paperType = 36;
                    printWidth = 2442.6F;
                    baseValue = 24;
                } else if (name.startsWith("PPG_P85") || name.startsWith("PPG_P95") || name.startsWith("PPG_A4O_HD") || name.startsWith("PPG_P4O_HD") || name.startsWith("PPG_A4O_SD")) {
                    paperType = 35;
                    printWidth = 1664;
                    baseValue = 16;
                } else if (name.startsWith("PPG_P86_HD")) {
                    paperType = 35;
                    printWidth = 1664;
                    baseValue = 24;
                } else {
                    paperType = 35;
                    printWidth = 1648;
                    baseValue = 16;
                }
            }
        } else if (name.startsWith("WelveVio_A8_")) {
            paperType = 4;
            printWidth = 384;
            baseValue = 56;
        } else if (name.startsWith("WelveVio_A8+") || name.startsWith("WelveVio_A8Plus")) {
            paperType = 5;
            printWidth = 576;
            baseValue = 84;
        } else if (name.equals("WelveVio_Q10s")) {
            paperType = a9IsMm == 0 ? 31 : a9IsMm == 2 ? 32 : 30;
            printWidth = a9IsMm == 0 ? 600 : a9IsMm == 2 ? 1236 : 864;
            baseValue = 108;
        } else if (name.equals("WelveVio_A9sMax") || name.equals("WelveVio_A9sMAX")) {
            paperType = a9IsMm == 0 ? 24 : a9IsMm == 2 ? 25 : 26;
            printWidth = a9IsMm == 0 ? 600 : a9IsMm == 2 ? 1236 : 864;
            baseValue = 120;
        } else if (name.equals("WelveVio_A9Max") || name.equals("WelveVio_A9MAX") || name.equals("SQAI_PP_G10") || name.startsWith("PPG_P41") || name.startsWith("PPG_A9sMAX_UHD") || name.startsWith("PPG_A9sMAX_UD") || name.startsWith("PPG_A9sMAX_HD")) {
            // Shared A9 Max settings: types 27, 28 or 26, widths 400, 824 or 576, base 80.
            paperType = a9IsMm == 0 ? 27 : a9IsMm == 2 ? 28 : 26;
            printWidth = a9IsMm == 0 ? 400 : a9IsMm == 2 ? 824 : 576;
            baseValue = 80;
            // The three A9sMAX variants replace the base with 180 after the shared settings are
            // applied.
            if (name.startsWith("PPG_A9sMAX_UHD") || name.startsWith("PPG_A9sMAX_UD") || name.startsWith("PPG_A9sMAX_HD")) {
                baseValue = 180;
            }
        } else if (name.startsWith("PPG_A9_UHD") || name.startsWith("PPG_A9_UD") || name.startsWith("PPG_A9_HD")) {
            // A two-way branch: mode 1 picks the wide setting, and modes 0 and 2 both take the
            // narrow one. Example: mode 2 gives type 10 and width 400.
            paperType = a9IsMm == 1 ? 9 : 10;
            printWidth = a9IsMm == 1 ? 576 : 400;
            baseValue = 108;
        } else if (name.startsWith("PPG_A9s_UHD") || name.startsWith("PPG_A9s_UD") || name.startsWith("PPG_A9s_HD")) {
            paperType = a9IsMm == 1 ? 9 : 10;
            printWidth = a9IsMm == 1 ? 576 : 400;
            baseValue = 108;
        } else if (name.startsWith("WelveVio_A9+")) {
            paperType = a9IsMm == 1 ? 9 : 10;
            printWidth = a9IsMm == 1 ? 864 : 600;
            baseValue = 108;
        } else if (name.equals("WelveVio_A9Pro+")) {
            paperType = a9IsMm == 1 ? 11 : 12;
            printWidth = a9IsMm == 1 ? 864 : 600;
            baseValue = 108;
        } else if (name.equals("WelveVio_Q9Pro+")) {
            paperType = a9IsMm == 1 ? 33 : 34;
            printWidth = a9IsMm == 1 ? 864 : 600;
            baseValue = 108;
        } else if (name.equals("WelveVio_A9s") || name.equals("WelveVio_A9S")) {
            paperType = a9IsMm == 1 ? 14 : 15;
            printWidth = a9IsMm == 1 ? 864 : 600;
            baseValue = 108;
        } else if (name.equals("WelveVio_Q9s") || name.equals("WelveVio_Q9S")) {
            paperType = a9IsMm == 1 ? 16 : 17;
            printWidth = a9IsMm == 1 ? 864 : 600;
            baseValue = 108;
        } else if (name.equals("WelveVio_A9") || name.startsWith("PPG_A9")) {
            // The generic A9 prefix comes after all the specific A9 variants. Only the exact-name
            // A9 takes base 72; prefixed names take 108.
            paperType = a9IsMm == 1 ? 7 : 8;
            printWidth = a9IsMm == 1 ? 576 : 400;
            baseValue = name.startsWith("PPG_A9") ? 108 : 72;
        } else if (name.equals("WelveVio_Q7Pro") || name.equals("WelveVio_Q7PRO")) {
            paperType = 18;
            printWidth = 576;
            baseValue = 96;
        } else if (name.equals("WelveVio_Q7") || name.startsWith("PPG_P20")) {
            paperType = 19;
            printWidth = 384;
            baseValue = 64;
        } else if (name.equalsIgnoreCase("WelveVio_A2+") || name.startsWith("PPG_P21+")) {
            paperType = 2;
            printWidth = 576;
            baseValue = 120;
        } else if (isPc20PlusName(name)) {
            // The PC20 plus names are tested before the plain PC20 names in the next branch;
            // otherwise the broader test would catch them.
            paperType = 2;
            printWidth = 576;
            baseValue = 120;
        } else if (name.equalsIgnoreCase("WelveVio_A2") || name.startsWith("PPG_A2+") || name.startsWith("PPG_A2") || name.startsWith("PPG_A2Neo") || name.startsWith("PPG_P21") || isPc20Name(name)) {
            // isP21Name matches only the UHD, UD and HD P21 names. Those take base 120, while
            // plain P21, A2 and PC20 names take 80.
            paperType = 0;
            printWidth = 384;
            baseValue = isP21Name(name) ? 120 : 80;
        } else if (name.startsWith("PPG_P22")) {
            paperType = 0;
            printWidth = 384;
            baseValue = name.startsWith("PPG_P22+") ? 144 : 72;
        } else if (name.equalsIgnoreCase("WelveVio_H2+")) {
            paperType = 2;
            printWidth = 576;
            baseValue = 96;
        } else if (name.startsWith("PRT1_")) {
            paperType = 13;
            printWidth = 576;
            baseValue = 84;
        } else if (name.startsWith("Alison")) {
            paperType = 0;
            printWidth = 384;
            baseValue = 64;
        } else if (name.startsWith("WelveVio+")) {
            paperType = 2;
            printWidth = 576;
            baseValue = 96;
        } else if (name.startsWith("WelveVio_C6+")) {
            paperType = 29;
            printWidth = 576;
            baseValue = 96;
        } else if (name.equals("WelveVio_C6")) {
            paperType = 20;
            printWidth = 384;
            baseValue = 64;
        } else if (name.equals("WelveVio_L1Pro") || name.equals("WelveVio_L1Plus")) {
            paperType = 21;
            printWidth = 96;
            baseValue = 84;
        } else if (name.startsWith("WelveVio_L1_")) {
            paperType = 22;
            printWidth = 96;
            baseValue = 84;
        } else if (name.startsWith("PPG_P10") || name.startsWith("PPG_P11")) {
            paperType = 22;
            printWidth = 96;
            baseValue = 72;
        } else if (!name.contains("+") && !name.startsWith("CMB589172-")) {
            // The fallback for names without '+' and outside the CMB589172 prefix.
            // isHighDensityModel returns false in this class, so these names get type 0, width 384
            // and base 64.
            if (isHighDensityModel(name)) {
                paperType = 2;
                printWidth = 384;
                baseValue = 128;
            } else {
                paperType = 0;
                printWidth = 384;
                baseValue = 64;
            }
        } else if (TextUtils.isEmpty(dev.getVersion()) || dev.getVersion().split("_").length <= 1 || !"SD".equals(dev.getVersion().split("_")[1])) {
            // Plus and CMB589172 names are decided by the firmware version's second
            // underscore-separated part. Example: version "V1_SD_2" splits into [V1, SD, 2] and
            // takes the 384-dot else-branch. An empty version, or one without an underscore, takes
            // 576 dots and base 96.
            paperType = 2;
            printWidth = 576;
            baseValue = 96;
        } else {
            paperType = 0;
            printWidth = 384;
            baseValue = 64;
        }
        // Names that match no branch before the fallbacks still get a setting, so the three fields
        // are written on every call.
        Logger2.log("printW = " + printWidth + " nullH = " + baseValue);
    }
    public OnOpenCoverListener openCoverListener;
    /**
     * Raised by connectDevice just before the ConnectTask is queued and lowered only on that
     * method's early returns. isConnecting reports it.
     */
    public boolean connecting;
    /**
     * Set by the BLE-address and BT-version replies and cleared after each battery report. While
     * it is set, the next battery report skips updateDeviceState, so exactly one state update is
     * skipped.
     */
    public boolean paperEmpty;
    public double labelLength = 60.0;
    public long sendDelay = 1080L;
    public long printDelay = 1120L;
    public int density = 100;

    /**
     * Creates the A3 transport and its listener. It does nothing until setContext has supplied a
     * context. connectDevice calls it when labelPrinter is still null.
     */
    public final void initPrinter() {
        if (context == null) return;

        labelPrinter = LabelPrinter.create(context, new OnPrinterListener() {
            @Override
            public void onConnected() {
                // The A3 link only logs here. The device queries start from fetchDeviceInfo, which
                // PrinterBase.onConnected calls after ConnectTask's connect returns true.
                if (isA3Connected()) {
                    Logger2.log("a3 onConnected");
                }
            }

            @Override
            public void ondisConnected() {
                // Runs the subclass's disconnect handling first, then records the printer as idle
                // in the PrinterStatus preference that getPrinterStatus reads, and lowers busy.
                onPrinterDisconnected();
                PreferenceStore.putBoolean(context, "PrinterStatus", false);
                setPrinting(false);
                // The A3's sizes (handleDeviceInfo) end with its link: the other printers print at the fields' first values.
                paperType = 0;
                printWidth = 384.0F;
                baseValue = 100;
            }

            @Override
            public void onOverHeat() {
                Logger2.d("A3 onOverHeat()");
                EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS", 3));
            }

            @Override
            public void onOutPaper() {
                Logger2.d("A3 onOutPaper()");
                setPrinting(false);
                EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS", 2));
            }

            @Override
            public void onOpenCover() {
                // Lowers busy only for a label job. A plain print keeps busy until printOver or
                // another callback lowers it.
                if (PrinterBase.getOperateType(PrinterBase.this) == OperteType.OPETATE_PRINT_LABEL) {
                    setPrinting(false);
                }
                Logger2.d("A3 onOpenCover()");
                // Reports progress 0 of 100 to the subclass before the status event with code 1
                // goes out.
                onPrintProgress2(new PrintPorgress(0, 100.0F));
                EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS", 1));
            }

            @Override
            public void onLowVal() {
                Logger2.d("A3 onLowVal()");
                String devAddress = "";
                // Without a device record the address stays empty, so every address-less device
                // shares one hint timestamp key.
                if (PrinterBase.getDevInfo(PrinterBase.this) != null) {
                    devAddress = PrinterBase.getDevInfo(PrinterBase.this).getAddress();
                }
                // The last hint time is stored per device address, and 0 means no hint has been
                // shown yet. The hint event (code 4) is posted at most once per calendar day in
                // the default time zone, and the stored time is refreshed whenever it is posted.
                long intervaltime = PreferenceStore.getLong(context, SPKey.KEY_NAME_OPEN_LOWVAL_TIME.getKey(devAddress), 0l);
                if (0 == intervaltime) { //弹出提示
                    PreferenceStore.putLong(context, SPKey.KEY_NAME_OPEN_LOWVAL_TIME.getKey(devAddress), System.currentTimeMillis());
                    EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_LOW_VAL", 4));
                } else {
                    if (!AppHelper.isSameDay(intervaltime, System.currentTimeMillis(), TimeZone.getDefault())) {
                        PreferenceStore.putLong(context, SPKey.KEY_NAME_OPEN_LOWVAL_TIME.getKey(devAddress), System.currentTimeMillis());
                        EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_LOW_VAL", 4));
                    }
                }
            }

            @Override
            public void sendOver() {
                // Marks the end of sending a page to the A3; EVENT_PRINT_SEND_OVER goes out with
                // an empty payload.
                Logger2.d("A3 sendOver：" + System.currentTimeMillis());
                IEventBus.post("EVENT_PRINT_SEND_OVER", "");
            }

            @Override
            public void printOver() {
                // pageIndex counts the A3 job's remaining pages. Example: a three-label job starts
                // with pageIndex 3 and a pages list of size 3. After the first printOver both are
                // 2, progress (2, 100) is reported and the next label is sent. When the count
                // reaches 0, the completion event is posted. Busy is lowered first and raised
                // again by the next print call.
                setPrinting(false);
                if (PrinterBase.getPageIndex(PrinterBase.this) >= 1) {
                    PrinterBase.setPageIndex(PrinterBase.this, PrinterBase.getPageIndex(PrinterBase.this) - 1);
                }
                if (PrinterBase.getPages(PrinterBase.this) != null)
                    PrinterBase.getPages(PrinterBase.this).remove(0);

                Logger2.log("A3 printOver：" + System.currentTimeMillis() + " count:" + PrinterBase.getPageIndex(PrinterBase.this));
                onPrintProgress2(new PrintPorgress(PrinterBase.getPageIndex(PrinterBase.this), 100.0F));
                if (PrinterBase.getPageIndex(PrinterBase.this) == 0) {
                    IEventBus.post("EVENT_PRINT_COMPLEDTE", "");
                }
                // A single-bitmap job, where ImagePrintTask kept a copy in bitmap, reprints that
                // copy, so pageIndex acts as a copy count: printBitmap(3, b) on an A3 prints b
                // three times. Otherwise the label list continues with its new head. printBitmaps
                // starts a new LabelPrintTask, which sets pageIndex from the list size again and
                // so keeps the two counts in step.
                if (PrinterBase.getPageIndex(PrinterBase.this) > 0 && PrinterBase.getBitmap(PrinterBase.this) != null
                        && !PrinterBase.getBitmap(PrinterBase.this).isRecycled()) {
                    printBitmap(PrinterBase.getPageIndex(PrinterBase.this), PrinterBase.getBitmap(PrinterBase.this));
                } else if (PrinterBase.getPageIndex(PrinterBase.this) > 0 && PrinterBase.getPages(PrinterBase.this) != null
                        && PrinterBase.getPages(PrinterBase.this).size() > 0) {
                    printBitmaps(PrinterBase.getPageIndex(PrinterBase.this), PrinterBase.getPages(PrinterBase.this));
                }
            }

            @Override
            public void printerSN(String sn) {
                Logger2.d("A3 printerSN：sn = " + sn);
                // Assumes devInfo is set. The serial is stored and, when not empty, reported to
                // the server as a connect_device event. Then the battery is queried and the device
                // is announced through onConnectDevice, before the battery reply arrives.
                PrinterBase.getDevInfo(PrinterBase.this).setSn(sn);
                if (!TextUtils.isEmpty(sn)) {
                    new UserApi(context).report("connect_device", sn);
                }
                if (PrinterBase.getDriver(PrinterBase.this) != null) {
                    Logger2.d("A3 获取电量");
                    PrinterBase.getDriver(PrinterBase.this).queryBattery();
                }
                onConnectDevice(PrinterBase.getDevInfo(PrinterBase.this));
            }

            @Override
            public void printerBTName(String btName) {
                if (!TextUtils.isEmpty(btName)) {
                    // Only names starting with "WelveVio" replace the stored name. nameTwo is
                    // copied from the current name in either case.
                    if (btName.startsWith("WelveVio")) {
                        PrinterBase.getDevInfo(PrinterBase.this).setName(btName);
                    }
                    PrinterBase.getDevInfo(PrinterBase.this).setNameTwo(PrinterBase.getDevInfo(PrinterBase.this).getName());
                    PrinterBase.applyDevInfo(PrinterBase.this, PrinterBase.getDevInfo(PrinterBase.this));
                }
                // Whether or not a name came back, the version is queried next. printerFramVer
                // then asks for the serial, and printerSN asks for the battery.
                if (PrinterBase.getDriver(PrinterBase.this) != null) {
                    Logger2.d("A3 获取版本");
                    PrinterBase.getDriver(PrinterBase.this).queryVersion();
                }
            }

            @Override
            public void printerVol(int battery) {
                // The battery reply, the last step of the A3 query chain. The state update is
                // skipped once while paperEmpty is set, and paperEmpty is cleared afterwards.
                Logger2.d("A3 printerVol：battery = " + battery);
                try {
                    if (PrinterBase.getDevInfo(PrinterBase.this) == null) {
                        return;
                    }
                    PrinterBase.getDevInfo(PrinterBase.this).setBattery(battery);
                    if (!PrinterBase.isPaperEmpty(PrinterBase.this)) {
                        updateDeviceState(true, PrinterBase.getDevInfo(PrinterBase.this), false);
                    }
                    onConnectDevice(PrinterBase.getDevInfo(PrinterBase.this));
                    PrinterBase.setPaperEmpty(PrinterBase.this, false);
                    // A battery of 20 or less shows the daily hint. The stored time is read now
                    // but checked only after the delay, which is 2 s when the device screen is on
                    // top and 0 otherwise.
                    if (battery <= 20) {
                        Logger2.d("battery <= 20 device1:" + JsonUtils.toJson(PrinterBase.getDevInfo(PrinterBase.this)));
                        final String devAddress = PrinterBase.getDevInfo(PrinterBase.this) != null
                                ? PrinterBase.getDevInfo(PrinterBase.this).getAddress() : "";
                        long intervaltime = PreferenceStore.getLong(context, SPKey.KEY_NAME_OPEN_LOWVAL_TIME.getKey(devAddress), 0l);
                        Logger2.d("hintTime = " + intervaltime);
                        Activity mainActivity = ActivityStack.getInstance().currentActivity();
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (0 == intervaltime) { //弹出提示
                                    PreferenceStore.putLong(context, SPKey.KEY_NAME_OPEN_LOWVAL_TIME.getKey(devAddress), System.currentTimeMillis());
                                    EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_LOW_VAL", 4));
                                } else {
                                    if (!AppHelper.isSameDay(intervaltime, System.currentTimeMillis(), TimeZone.getDefault())) {
                                        PreferenceStore.putLong(context, SPKey.KEY_NAME_OPEN_LOWVAL_TIME.getKey(devAddress), System.currentTimeMillis());
                                        EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_LOW_VAL", 4));
                                    }
                                }
                            }
                        }, mainActivity != null && mainActivity instanceof DeviceAll6Activity ? 2000L : 0L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void printerFramVer(String version) {
                Logger2.d("A3 printerFramVer：version = " + version);
                // Stores the firmware version on the record, which must be set, and asks for the
                // serial next.
                PrinterBase.getDevInfo(PrinterBase.this).setVersion(version);
                if (PrinterBase.getDriver(PrinterBase.this) != null) {
                    Logger2.d("A3 获取SN");
                    PrinterBase.getDriver(PrinterBase.this).querySn();
                }
            }

            @Override
            public void printerModel(String model) {
                Logger2.d("A3 printerModel：model = " + model);
                // The model reply is only logged; it triggers a version query, which continues the
                // chain in printerFramVer.
                if (PrinterBase.getDriver(PrinterBase.this) != null) {
                    PrinterBase.getDriver(PrinterBase.this).queryVersion();
                }
            }

            @Override
            public void printerBtVersion(String btVersion) {
                Logger2.d("A3 printerBtVersion：s = " + btVersion);
            }

            @Override
            public void printerStatus(String status) {
                Logger2.d("A3 printerStatus:" + status);
            }

            @Override
            public void setDensitySuccessful() {
                Logger2.d("A3 setDensitySuccessful 浓度设置成功");
                // Removing message 1 stops the 5 s timeout before it can report failure. The
                // listener gets success with progress 100 and is then cleared, so a later reply
                // reports nothing.
                PrinterBase.getHandler(PrinterBase.this).removeMessages(1);
                if (PrinterBase.getThicknessListener(PrinterBase.this) != null) {
                    Logger2.d("thicknessListener.onSetThickness(true)");
                    PrinterBase.getThicknessListener(PrinterBase.this).onSetThickness(true, 100);
                    PrinterBase.setThicknessListener(PrinterBase.this, null);
                }
            }

            @Override
            public void labelHeight(int height) {
                Logger2.d("A3 labelHeight：i = " + height);
                // Heights of zero or less are dropped, and the listener is not told anything for
                // them.
                if (PrinterBase.getHeightListener(PrinterBase.this) != null && height > 0) {
                    PrinterBase.getHeightListener(PrinterBase.this).ongetLabelSuccess(height);
                }
            }

            @Override
            public void printerMac(String mac) {
                Logger2.d("A3 printerMac：s = " + mac);
            }
        });
    }

    public boolean isSupportedName() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) return false;
        return isP8xName(devInfo.getName());
    }

    public boolean isPpgModelName(String name) {
        // The plain A2 prefix test already matches the A2+ and A2Neo names, so this is true for
        // any name starting with the A2 or P22 prefix.
        return !TextUtils.isEmpty(name) &&
                (name.startsWith("PPG_A2+")
                        || name.startsWith("PPG_P22")
                        || name.startsWith("PPG_A2")
                        || name.startsWith("PPG_A2Neo"));
    }

    /**
     * Subclass hook for the connection state shown to the user. ConnectTask calls it with false
     * after a failed or aborted connect, passing isFromHome as the third argument. The reply
     * callbacks call it with true and the paused flag.
     */
    public abstract void updateDeviceState(boolean connected, DevInfo deviceInfo, boolean refresh);

    /**
     * Replaced by a new builder in resetLog; no other method here writes to it.
     */
    public StringBuilder logBuilder;
    /**
     * The SDK transport for every non-A3 device, created by initSdk. Most commands go through it
     * and are skipped while it is null. A few methods (setPrinterText, setConfig, choosePaperType,
     * resetLog) call it without checking.
     */
    public PrintCallback callback;
    public boolean connected2 = false;
    public double speed = 60.0;
    public long maxLength = 1080L;
    public long maxCopies = 99L;
    public boolean busy2;
    /**
     * Reset to 0 by resetPrinterState on the A3 path.
     */
    public int pageCount;

    /**
     * Set by learnLabelHeight on the A3 path and served by the labelHeight reply.
     */
    public OnGetHeightListener heightListener;

    /**
     * The listener of the pending thickness request. setThickness sets it; on the A3 path it is
     * cleared after one success or one timeout.
     */
    public OnSetThicknessListener thicknessListener;

    /**
     * 初始化打印SDK
     */
    public final void initSdk() {
        // Creates the SDK transport with a listener whose callbacks fill devInfo and post status
        // events. connectDevice and getPrinterStatus call this when callback is null. Inside the
        // listener, unqualified calls such as onGetBattery reach the listener's own methods, and
        // several callbacks assume devInfo is set.
        callback = new PrintCallback(context, new OnPrintSdkListener() {

            @Override
            public void onGetPrinterInfo(String info) {
                Logger2.debug("info = " + info);
                try {
                    // The info reply is separated by '|': index 2 is the MAC address, 3 the
                    // firmware version, 4 the serial, 5 the battery and 6 a new-type flag; indexes
                    // 0 and 1 are not read. Example: "a|b|mac|V1.3.5-OK|sn|80|1" stores version
                    // "V1.3.5", battery 80 and new-type true.
                    String[] infos = info.split("\\|");
                    for (int i = 0, len = infos.length; i < len; i++) {
                        String field = infos[i];
                        if (i == 2) {
                            // 地址
                            getDevInfo(PrinterBase.this).setMacAddress(field);
                        } else if (i == 3) {
                            // 版本
                            getDevInfo(PrinterBase.this).setVersion(field.split("-")[0]);
                            if (getDevInfo(PrinterBase.this).getName().startsWith("CMB589172")) {
                                setPaperType(0);
                            }
                            // The number passed to setFirmwareVersion. The characters '.', 'V',
                            // 'OK' and '_' are removed, and the first three characters are kept
                            // when four or more remain. Example: "V1.3.5-OK" becomes "135-",
                            // giving 135, and "V1.3.12" becomes "1312", giving 131. An empty
                            // result or a parse error leaves the default 131.
                            int ver = 131;
                            try {
                                String vertemp = field.replace(".", "").replace("V", "").replace("OK", "").replace("_", "");
                                if (vertemp.isEmpty()) {
                                    ver = 131;
                                } else {
                                    if (vertemp.length() >= 4) {
                                        ver = Integer.parseInt(vertemp.substring(0, 3));
                                    } else {
                                        ver = Integer.parseInt(vertemp);
                                    }
                                }
                                Logger2.info("版本：" + ver);
                            } catch (Exception er) {
                                er.printStackTrace();
                            }
                            getCallback(PrinterBase.this).setFirmwareVersion(ver);
                        } else if (i == 4) {
                            getDevInfo(PrinterBase.this).setSn(field);
                            UserApi userApi = new UserApi(context);
                            userApi.doTaskSilently("connect_device", field);
                        } else if (i == 5) {
                            // A six-field reply from a CMB589172 device has no index 6, so the
                            // device is marked as the old type here.
                            if (infos.length == 6 && getDevInfo(PrinterBase.this).getName().startsWith("CMB589172")) {
                                getDevInfo(PrinterBase.this).setCMB5990417NewType(false);
                            }
                            // 电池
                            try {
                                getDevInfo(PrinterBase.this).setBattery(Integer.parseInt(field));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (i == 6) {
                            try {
                                getDevInfo(PrinterBase.this).setCMB5990417NewType(Integer.parseInt(field) == 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even after a parse exception. P10/P11 and A4-list devices report the
                    // battery they already have; other devices ask for the printer model, and that
                    // reply continues the chain.
                    if (isP10OrP11Device() || isKnownModelDevice()) {
                        onGetBattery(getDevInfo(PrinterBase.this).getBattery());
                    } else {
                        if (getCallback(PrinterBase.this) != null) {
                            getCallback(PrinterBase.this).queryPrinterModel();
                        }
                    }
                }
            }

            @Override
            public void onGetPrinterVer(String info) {
                Logger2.info("onGetPrinterVer：version = " + info);
                if (getDevInfo(PrinterBase.this) != null) {
                    getDevInfo(PrinterBase.this).setVersion(info);
                }
                // busy was raised by onConnected on the SDK path. The first version reply after a
                // connect announces the device once and lowers busy; later version replies only
                // store the version and post the upload event.
                if (isBusy(PrinterBase.this)) {
                    onConnectDevice(getDevInfo(PrinterBase.this));
                    updateDeviceState(true, getDevInfo(PrinterBase.this), isPaused(PrinterBase.this));
                    setBusy(PrinterBase.this, false);
                }
                IEventBus.post(new EventBusEntity("EVENT_UPLOAD_DEVICE_INFO"));
            }

            @Override
            public void onGetPrinterModel(String model) {
                // Pro models ask the device for the battery. P10/P11 and A4-list models report the
                // stored value. For any other model, when paperEmpty is clear,
                // backoffPaperWait(false) is sent before the stored battery is reported.
                if (getDevInfo(PrinterBase.this) != null) {
                    getDevInfo(PrinterBase.this).setPrinterModel(model);
                    if (!isPaperEmpty(PrinterBase.this)) {
                        if (isProDeviceInfo(getDevInfo(PrinterBase.this))) {
                            if (getCallback(PrinterBase.this) != null) {
                                getCallback(PrinterBase.this).queryBattery();
                            }
                        } else if (isP10OrP11Device() || isKnownModelDevice()) {
                            onGetBattery(getDevInfo(PrinterBase.this).getBattery());
                        } else {
                            getCallback(PrinterBase.this).backoffPaperWait(false);
                            onGetBattery(getDevInfo(PrinterBase.this).getBattery());
                        }
                    } else if (isProDeviceInfo(getDevInfo(PrinterBase.this))) {
                        if (getCallback(PrinterBase.this) != null) {
                            getCallback(PrinterBase.this).queryBattery();
                        }
                    } else {
                        onGetBattery(getDevInfo(PrinterBase.this).getBattery());
                    }
                }
                if (isBusy(PrinterBase.this)) {
                    updateDeviceState(true, getDevInfo(PrinterBase.this), isPaused(PrinterBase.this));
                    IEventBus.post(new EventBusEntity("EVENT_UPLOAD_DEVICE_INFO"));
                }
            }

            @Override
            public void onOutPaper() {
                // Raising ready makes a paper-error check that is still in its 1 s delay treat the
                // report as out-of-paper rather than as wrong paper.
                setReady(PrinterBase.this, true);
                Logger2.info("onOutPaper");
                setPrinting(false);
                Map<String, Object> map = new HashMap<>();
                String crrObj;
                // The analytics label is chosen by device family in this order: A4 list, PC20,
                // label printer, then everything else. Status event code 2 follows.
                if (isCurrentModelSupported()) {
                    crrObj =  "A4";
                }else if (isPc20Device()) {
                    crrObj = "拍印机";
                } else if (isL1Device()) {
                    crrObj = "标签机";
                } else {
                    crrObj = "错题机";
                }
                map.put("jixing", crrObj);
                EventTracker.getInstance().trackEvent("缺纸弹窗_弹出", map);
                EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS", 2));
            }

            @Override
            public void onOverHeat() {
                Logger2.info("onOverHeat");
                EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS", 3));
            }

            @Override
            public void onOpenCover() {
                if (getOperateType(PrinterBase.this) == OperteType.OPETATE_PRINT_LABEL) {
                    setPrinting(false);
                }
                Logger2.info("onOpenCover");
                // A4二合一错机
                boolean wrongHint = PreferenceStore.getBoolean(context,
                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS", 1));
                // Progress 0 is sent for devices outside the A4 list or when the wrong-machine
                // hint is on; A4-list devices otherwise get -100.
                if (!isCurrentModelSupported() || wrongHint) {
                    onPrintProgress2(new PrintPorgress(0, 100));
                } else {
                    onPrintProgress2(new PrintPorgress(-100, 100));
                }
                if (getOnOpenCoverListener(PrinterBase.this) != null) {
                    getOnOpenCoverListener(PrinterBase.this).onOpenCover();
                }
            }

            @Override
            public void onCloseCover() {
                Logger2.info("onCloseCover");
                EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS", 7));
            }

            @Override
            public void onPrintProgress(int progress, float fullSchedule) {
                onPrintProgress2(new PrintPorgress(progress, fullSchedule));
            }

            @Override
            public void onPrintComplete() {
                setPrinting(false);
            }

            @Override
            public void onGetBattery(int battery) {
                Logger2.info("onGetBattery：battery = " + battery);
                // Stores the battery, announces the device, and updates the state unless
                // paperEmpty is set. paperEmpty is cleared afterwards, so only one update is
                // skipped.
                if (null != getDevInfo(PrinterBase.this)) {
                    getDevInfo(PrinterBase.this).setBattery(battery);
                }
                onConnectDevice(getDevInfo(PrinterBase.this));
                if (!isPaperEmpty(PrinterBase.this)) {
                    updateDeviceState(true, getDevInfo(PrinterBase.this), isPaused(PrinterBase.this));
                }
                setPaperEmpty(PrinterBase.this, false);

                // The same once-a-day low-battery hint as on the A3 path, keyed by device address
                // and delayed 2 s while the device screen is on top.
                if (battery <= 20) {
                    Logger2.debug("battery <= 20 device1:" + JsonUtils.toJson(getDevInfo(PrinterBase.this)));
                    String address = "";
                    if (getDevInfo(PrinterBase.this) != null) address = getDevInfo(PrinterBase.this).getAddress();
                    long hintTime = PreferenceStore.getLong(context,
                            SPKey.KEY_NAME_OPEN_LOWVAL_TIME.getKey(address), 0);
                    Logger2.debug("get hintTime = " + hintTime + ",address：" + address);
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    String finalAddress = address;
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (0 == hintTime) {
                                long currentTime = System.currentTimeMillis();
                                Logger2.debug("set hintTime = " + currentTime + ",address" + finalAddress);
                                PreferenceStore.putLong(context, SPKey.KEY_NAME_OPEN_LOWVAL_TIME.getKey(finalAddress), currentTime);
                                EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_LOW_VAL", 4));
                            } else {
                                if (!AppHelper.isSameDay(hintTime, System.currentTimeMillis(),
                                        TimeZone.getDefault())) {
                                    PreferenceStore.putLong(context,
                                            SPKey.KEY_NAME_OPEN_LOWVAL_TIME.getKey(finalAddress), System.currentTimeMillis());
                                    EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_LOW_VAL", 4));
                                }
                            }
                        }
                    }, activity != null && activity instanceof DeviceAll6Activity ? 2000 : 0);
                }
            }

            @Override
            public void onGetSN(String sn) {
                Logger2.info("onGetSN：sn = " + sn);
                if (null != getDevInfo(PrinterBase.this)) {
                    getDevInfo(PrinterBase.this).setSn(sn);
                    if (!TextUtils.isEmpty(sn)) {
                        UserApi userApi = new UserApi(context);
                        userApi.doTaskSilently("connect_device", sn);
                    }
                }
                // When the SDK has asked for the Bluetooth MAC, the serial reply only clears that
                // request flag; otherwise it announces the device.
                if (!getCallback(PrinterBase.this).isBtMacRequested()) {
                    onConnectDevice(getDevInfo(PrinterBase.this));
                } else {
                    getCallback(PrinterBase.this).setBtMacRequested(false);
                }
            }

            @Override
            public void onGetBLEName(String name) {
                Logger2.info("onGetBLEName：name = " + name);
                if (null != getDevInfo(PrinterBase.this)) {
                    // Only names starting with the prefix tested here replace the stored name. The
                    // record is then reassigned and the displayed state refreshed. name must be
                    // non-null.
                    if (name.startsWith("WelveVio")) {
                        getDevInfo(PrinterBase.this).setName(name);
                    }
                    getDevInfo(PrinterBase.this).setNameTwo(getDevInfo(PrinterBase.this).getNameTwo());
                    applyDevInfo(PrinterBase.this, getDevInfo(PrinterBase.this));
                    updateDeviceState(true, getDevInfo(PrinterBase.this), isPaused(PrinterBase.this));
                }
            }

            @Override
            public void onGetBleAddress(String mac) {
                // The BLE-address and BT-version replies announce the device and set paperEmpty,
                // so the battery reply that follows skips its state update.
                if (null != getDevInfo(PrinterBase.this)) {
                    getDevInfo(PrinterBase.this).setMacAddress(mac);
                    onConnectDevice(getDevInfo(PrinterBase.this));
                    setPaperEmpty(PrinterBase.this, true);
                }
            }

            @Override
            public void onGetBtVersion(String btVersion) {
                if (null != getDevInfo(PrinterBase.this)) {
                    getDevInfo(PrinterBase.this).setBtVersion(btVersion);
                    onConnectDevice(getDevInfo(PrinterBase.this));
                    setPaperEmpty(PrinterBase.this, true);
                }
            }

            @Override
            public void onLowVal() {
                Logger2.info("onLowVal");
                String address = "";
                if (getDevInfo(PrinterBase.this) != null) address = getDevInfo(PrinterBase.this).getAddress();
                long hintTime = PreferenceStore.getLong(context,
                        SPKey.KEY_NAME_OPEN_LOWVAL_TIME.getKey(address), 0);
                // The same per-address, once-per-day rule as the A3 low-voltage hint.
                if (0 == hintTime) {
                    PreferenceStore.putLong(context, SPKey.KEY_NAME_OPEN_LOWVAL_TIME.getKey(address), System.currentTimeMillis());
                    EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_LOW_VAL", 4));
                } else {
                    if (!AppHelper.isSameDay(hintTime, System.currentTimeMillis(),
                            TimeZone.getDefault())) {
                        PreferenceStore.putLong(context, SPKey.KEY_NAME_OPEN_LOWVAL_TIME.getKey(address),
                                System.currentTimeMillis());
                        EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_LOW_VAL", 4));
                    }
                }
            }

            @Override
            public void ondisConnected() {
                // Full disconnect handling runs, and it reads the connected flag to pick the event.
                // Then the flag, the printer status and printing end false.
                onPrinterDisconnected();
                connected = false;
                PreferenceStore.putBoolean(context, "PrinterStatus", false);
                setPrinting(false);
            }

            @Override
            public void onStartOrStopSend(byte[] byteArray) {
                if (null == byteArray) return;
                Logger2.debug("onStartOrStopSend, " + Arrays.toString(byteArray));
                // Reads the second byte, so the frame must have at least two bytes. 0x01 ends
                // sending, and P10/P11 devices also raise ready for it; 0x02 resumes. Each posts
                // EVENT_START_OR_STOPSEND with the code as text.
                switch (byteArray[1]) {
                    case 0x01:
                        // 终止命令
                        Logger2.debug("onStartOrStopSend: 终止命令");
                        /*取消打印*/
                        if (isP10OrP11Device()) {
                            setReadyFlag(true);
                        }
                        IEventBus.post(new EventBusEntity("EVENT_START_OR_STOPSEND", "0x01"));
                        break;
                    case 0x02:
                        // 继续开始命令
                        Logger2.debug("onStartOrStopSend: 继续开始命令");
                        IEventBus.post(new EventBusEntity("EVENT_START_OR_STOPSEND", "0x02"));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPrinterFree() {
                Logger2.debug("onPrinterBusy: 打印机空闲");
                // The free and busy reports keep the PrinterStatus preference current. While it is
                // true and the device is neither P10/P11 nor connected, getPrinterStatus answers
                // that the printer is busy without asking the device.
                PreferenceStore.putBoolean(context, "PrinterStatus", false);
            }

            @Override
            public void onPrinterBusy() {
                Logger2.debug("onPrinterBusy: 打印机忙");
                PreferenceStore.putBoolean(context, "PrinterStatus", true);
            }

            @Override
            public void onPaperError(byte[] byteArray) {
                Logger2.debug("onPaperError");
                if (null == byteArray) {
                    Logger2.debug("onPaperError bytes is null");
                    return;
                }
                Logger2.debug("onPaperError, " + byteArray[1]);
                // The second byte names the paper kind the printer detected; the cases here only
                // log, and the decision below reads the same byte.
                switch (byteArray[1]) {
                    case 0x01:
                        Logger2.debug("onPaperError: 折叠黑标纸");
                        break;
                    case 0x02:
                        Logger2.debug("onPaperError: 连续卷筒纸");
                        break;
                    case 0x03:
                        Logger2.debug("onPaperError: 不干胶缝隙纸");
                        break;
                    case 0x04:
                        Logger2.debug("onPaperError: 打孔纸");
                        break;
                    default:
                        break;
                }

                // For ready PC20 and P10/P11 devices the frame is passed on through writeBytesNow
                // or writeBytes, and no paper check follows.
                if (isPrinterReady() && isPc20Device()) {
                    accessWriteBytesNow(PrinterBase.this, byteArray);
                    return;
                }
                if (isPrinterReady() && isP10OrP11Device()) {
                    accessWriteBytes(PrinterBase.this, byteArray);
                    return;
                }
                // A4二合一错机
                boolean wrongHint = PreferenceStore.getBoolean(context,
                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                // Devices outside the A4 list are checked only when the wrong-machine hint
                // preference is on.
                if (!isCurrentModelSupported() && !wrongHint) {
                    return;
                }
                Logger2.debug("onPaperError()：" + Arrays.toString(byteArray));
                // The paper type the app last stored under the CHROMA key with suffix 47, default
                // 0; the boolean argument is true for P90 and B3 devices.
                int paperType = PreferenceStore.getIntOr(context,
                        SPKey.CHROMA.getKey() + "47", 0, isP90Device() || isB3Device());

                // Decision on the second byte of a two-byte frame, compared with the cached type.
                // Byte 3 moves to type 4 on P80, high-end P and CMB590417 models, and to 2 on
                // others without raising an error. Byte 2 moves to continuous paper: 1 on P91/P93,
                // 0 otherwise. Byte 1 moves to 4 on P80, P90, high-end or non-old-CMB models, and
                // otherwise to 1 unless the type is already 1 or 3. Example: cached 4 and frame
                // {x, 2} on a P85 gives type 0 and an error.
                boolean isPaperError = false;
                Logger2.debug("onPaperError()：paperTypeCache = " + paperType);
                // 不干胶缝隙纸
                if (paperType != 2 && byteArray.length == 2 && byteArray[1] == 3) {
                    if (isP80Device() || isPHighEndDevice() || isCmb590417Device() || isSupportedNameTwo()) {
                        if (paperType != 4) {
                            paperType = 4;
                            isPaperError = true;
                        }
                    } else if (isPHighEndDevice() || isP90Device()) {
                        if (paperType != 4) {
                            paperType = 4;
                            isPaperError = true;
                        }
                    } else {
                        paperType = 2;
                    }
                    // 连续卷筒纸
                } else if (paperType != 0 && byteArray.length == 2 && byteArray[1] == 2) {
                    if (isP91Device() || isP93Device()) {
                        paperType = 1;
                    } else {
                        paperType = 0;
                    }
                    isPaperError = true;
                    // 折叠黑标纸
                } else if ((isP80Device() || isP90Device() || isPHighEndDevice() ||
                        isSupportedNameTwo() || !isOldCmb590417Device()) &&
                        byteArray.length == 2 && byteArray[1] == 1) {
                    paperType = 4;
                    isPaperError = true;
                } else if (paperType != 1 && paperType != 3 && byteArray.length == 2 && byteArray[1] == 1) {
                    paperType = 1;
                    isPaperError = true;
                }
                Logger2.debug("onPaperError()：isPaperError = " + isPaperError + "，isOutPaper = " + isReady(PrinterBase.this)
                        + "，paperType = " + paperType);
                // An error is raised only when the type changes. P80 devices store the new type
                // and the A4 paper-error flag at once, before the delay.
                if (isPaperError) {
                    if (PrinterBase.this.isP80Device()) {
                        PreferenceStore.putBoolean(ActivityStack.getInstance().getTopActivity(), SPKey.A4PAPERERROR.getKey(), true);
                        PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", paperType);
                    }
                    int finalPaperType = paperType;
                    // The check waits 1 s. If onOutPaper raised ready in the meantime, no paper
                    // error is reported. In both cases ready is cleared afterwards.
                    ThreadUtils.postDelayed(() -> {
                        /*isOutPaper == false，表示 真的A4错纸了*/
                        if (!isReady(PrinterBase.this)) {
                            Logger2.debug("纸张真的错了");
                            setPrinting(false);
                            // P85/P90 and B3 devices force their one supported paper type and show
                            // a toast. Other devices send the new type to the SDK and, without the
                            // hint preference, also save it in devInfo, the device store and the
                            // cache.
                            if (isP85Device() || isP90Device()) {
                                ToastUtils.showToast("仅支持 分页纸");
                                PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 4);
                            } else if (isB3Device()) {
                                ToastUtils.showToast("仅支持 黑标折叠纸");
                                PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 1);
                            } else {
                                PreferenceStore.putBoolean(ActivityStack.getInstance().getTopActivity(), SPKey.A4PAPERERROR.getKey(), true);
                                getCallback(PrinterBase.this).setPaperType(finalPaperType);
                                boolean wrongHint2 = PreferenceStore.getBoolean(ActivityStack.getInstance().getTopActivity(),
                                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                if (null != getDevInfo(PrinterBase.this) && !wrongHint2) {
                                    getDevInfo(PrinterBase.this).setA9576(finalPaperType);
                                    setPaperType(finalPaperType);
                                    DeviceStore.updateDeviceA9576(context, getDevInfo(PrinterBase.this));
                                }
                                if (!wrongHint2) {
                                    PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", finalPaperType);
                                }
                            }
                            EventBus.getDefault().post(new EventBusEntity("EVENT_PAPER_ERROR", finalPaperType));
                        }
                        setReady(PrinterBase.this, false);
                    }, 1_000);
                }
            }

            @Override
            public void onWifiLinkSta(byte[] byteArray) {
                // wifi连接状态返回
                Logger2.debug("onWifiLinkSta, " + Arrays.toString(byteArray));
                // Event key: the AI printer gets the AI Wi-Fi status event, any other device that
                // is not a PC20 Pro gets the A4 config event, and PC20 Pro devices keep this PC20
                // event.
                String KEY_NAME = "EVENT_PC20_WIFI_CONFIG";
                // Reads the second byte. Code 0x02 (success), codes 0x05 to 0x08 and unknown codes
                // stop the SDK's timeouts and post a message with a success flag. Codes 0x00,
                // 0x01, 0x03 and 0x04 only log.
                switch (byteArray[1]) {
                    case 0x01:
                        Logger2.debug("onWifiLinkSta:Wifi连接成功");
                        break;
                    case 0x02:
                        Logger2.debug("onWifiLinkSta: mqtt连接成功");
                        getCallback(PrinterBase.this).cancelTimeouts();
                        if (isP23456Device()) {
                            KEY_NAME = "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS";
                        } else if (!isPc20ProDevice()) {
                            KEY_NAME = "EVENT_A4_WIFI_CONFIG";
                        }
                        IEventBus.post(new EventBusEntity(
                                KEY_NAME,
                                "设备联网成功，可以远程打印了", true
                        ));
                        break;
                    case 0x03:
                        Logger2.debug("onWifiLinkSta: andlink注册连接成功");
                        break;
                    case 0x04:
                        Logger2.debug("onWifiLinkSta: andlink注册连接失败");
                        break;
                    case 0x05:
                        Logger2.debug("onWifiLinkSta: wifi热点无法找到");
                        getCallback(PrinterBase.this).cancelTimeouts();
                        if (isP23456Device()) {
                            KEY_NAME = "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS";
                        } else if (!isPc20ProDevice()) {
                            KEY_NAME = "EVENT_A4_WIFI_CONFIG";
                        }
                        IEventBus.post(new EventBusEntity(
                                KEY_NAME, "WiFi热点无法搜索到，请确保WiFi热点已开启", false
                        ));
                        break;
                    case 0x06:
                        Logger2.debug("onWifiLinkSta: wifi密码错误");
                        getCallback(PrinterBase.this).cancelTimeouts();
                        if (isP23456Device()) {
                            KEY_NAME = "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS";
                        } else if (!isPc20ProDevice()) {
                            KEY_NAME = "EVENT_A4_WIFI_CONFIG";
                        }
                        IEventBus.post(new EventBusEntity(KEY_NAME, "WiFi密码错误，请重新输入", false));
                        break;
                    case 0x07:
                        Logger2.debug("onWifiLinkSta: wifi密码长度小于8");
                        getCallback(PrinterBase.this).cancelTimeouts();
                        if (isP23456Device()) {
                            KEY_NAME = "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS";
                        } else if (!isPc20ProDevice()) {
                            KEY_NAME = "EVENT_A4_WIFI_CONFIG";
                        }
                        IEventBus.post(new EventBusEntity(
                                KEY_NAME, "当前密码不足8位，请检查后重新输入", false
                        ));
                        break;
                    case 0x08:
                        Logger2.debug("onWifiLinkSta: wifi连接正常但是无法获取ip地址");
                        getCallback(PrinterBase.this).cancelTimeouts();
                        if (isP23456Device()) {
                            KEY_NAME = "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS";
                        } else if (!isPc20ProDevice()) {
                            KEY_NAME = "EVENT_A4_WIFI_CONFIG";
                        }
                        IEventBus.post(new EventBusEntity(
                                KEY_NAME, "当前环境WiFi连接缓慢，设备请靠近热点重新尝试。", false
                        ));
                        break;
                    case 0x00:
                        Logger2.debug("onWifiLinkSta: WiFi已断开，请检查WiFi热点已打开");
                        break;
                    default:
                        getCallback(PrinterBase.this).cancelTimeouts();
                        if (isP23456Device()) {
                            KEY_NAME = "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS";
                        } else if (!isPc20ProDevice()) {
                            KEY_NAME = "EVENT_A4_WIFI_CONFIG";
                        }
                        IEventBus.post(new EventBusEntity(
                                KEY_NAME, "请检查WiFi密码等信息是否正确", false
                        ));
                        break;
                }
            }

            @Override
            public void onWifiScanResults(byte[] byteArray) {
                Logger2.debug("onWifiScanResults：bytes = " + Arrays.toString(byteArray));
                // A bare "[]" received while the buffer is empty means no networks were found.
                // Other chunks are UTF-8 decoded and appended, and the collected text is posted
                // once a chunk ends with ']'. Example: the chunks "[{a}" and ",{b}]" post
                // "[{a},{b}]".
                try {
                    // 空列表 "[]"
                    if (byteArray.length == 2 && getResponseBuilder(PrinterBase.this).length() == 0 && byteArray[0] == 91 &&
                            byteArray[1] == 93) {
                        IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_SCAN_LIST", ""));
                        return;
                    }
                    String wifi = getCallback(PrinterBase.this).bytesToUtf8String(byteArray);
                    Logger2.debug("onWifiScanResults：wifi = " + wifi);
                    getResponseBuilder(PrinterBase.this).append(wifi);
                    if (wifi.endsWith("}]") || wifi.endsWith("]")) {
                        IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_SCAN_LIST", getResponseBuilder(PrinterBase.this).toString()));
                    }
                } catch (Exception e) {
                    // Any failure, including a null frame, posts an empty list so the waiting
                    // screen gets an answer.
                    IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_SCAN_LIST", ""));
                    e.printStackTrace();
                }
            }

            @Override
            public void onGetUserKey(int randomNumber, String userKey) {
                if (null != getDevInfo(PrinterBase.this)) {
                    // A new user key resets authentication to false, so isVerifyRequired then
                    // reports a PC20 as needing verification.
                    getDevInfo(PrinterBase.this).setUserKey(userKey);
                    getDevInfo(PrinterBase.this).setAuthentication(false);
                    getDevInfo(PrinterBase.this).setRandomNumber(randomNumber);
                }
            }

            @Override
            public void onConnected() {
                Logger2.info("onConnected");
            }

            @Override
            public void onPrinterLowMileageAuto() {
                Logger2.info("onPrinterLowMileageAuto");
                // Status code 9 marks low remaining paper mileage reported by the printer on its
                // own.
                EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_LOW_MILEAGE", 9));
            }
        });
    }
    public StringBuilder textBuilder;

    public List<BluetoothDevice> devices = new ArrayList<>();

    /**
     * Subclass hook that announces a connected device. Many replies call it, so it can run several
     * times for one connection, and onGetBattery can pass a null record.
     */
    public abstract void onConnectDevice(DevInfo devInfo);

    /**
     * A connect went through. Through the SDK callback, busy marks it pending until the first version
     * reply announces it (onGetPrinterVer); an A3 device through its link's chain of queries (model, version,
     * serial, battery: printerVol announces it).
     */
    public void onConnected() {
        connected = true; // the link is up, as fetchDeviceInfo marks it (the link's end clears it)
        if (isA3Connected()) {
            fetchDeviceInfo();
        } else if (callback != null) {
            busy = true;
            callback.queryVersion();
        } else {
            onConnectDevice(devInfo);
        }
    }

    public abstract void onPrinterDisconnected();

    public abstract void onPrintProgress2(PrintPorgress progress);

    /**
     * Delegates to isPrinterReady, so it reflects the transport's own connected state, not the
     * connected field.
     */
    public boolean isConnected() {
        return isPrinterReady();
    }

    /**
     * Cancels the SDK's pending timeouts; stopWifiConfig uses this to end the Wi-Fi status wait.
     */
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

    /**
     * W40/W50 names are one of the families that isOtherModelName excludes.
     */
    public boolean isW40W50Device(DevInfo info) {
        return info != null && !TextUtils.isEmpty(info.getName()) && isW40W50Name(info.getName());
    }

    public boolean isW40W50Name(String name) {
        return !TextUtils.isEmpty(name) && (name.startsWith("PPG_W50") || name.startsWith("PPG_W40"));
    }

    public boolean isP8xDevice(DevInfo info) {
        return info != null && !TextUtils.isEmpty(info.getName()) && isP8xName(info.getName());
    }

    /**
     * P80 names are not in this list, although they are in the A4 list (isKnownModel).
     */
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

    /**
     * The trailing underscore keeps the A3X names out, so those printers use the SDK transport.
     */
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

    /**
     * Adds the three H2 names and the P22 prefix to the names that isA2Name accepts.
     */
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
        // Pro and Plus must match exactly; other L1 variants need the "WelveVio_L1_" prefix. The P10/P11 are of the
        // L1 family (the split file's other copy; the PLP screens' isL1Device() && isP10OrP11Device()).
        return !TextUtils.isEmpty(name) && (name.equals("WelveVio_L1Pro") || name.equals("WelveVio_L1Plus") || name.startsWith("WelveVio_L1_")
                || name.startsWith("PPG_P10") || name.startsWith("PPG_P11"));
    }

    public boolean isL1Connected() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isL1Name(devInfo.getName());
    }

    public boolean isL2Connected() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isL2Name(devInfo.getName());
    }

    /**
     * Passes any name accepted by isSupportedPrinterName. That covers nearly every device
     * getScaledPixelsWithMargin sees, which is why its first factor usually applies.
     */
    public boolean isSupportedPrinter() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        String deviceName = devInfo.getName();
        return isSupportedModel(deviceName);
    }

    /**
     * 处理蓝牙状态变化
     */
    public void handleBluetoothState(int state) {
        // Bluetooth off disconnects both transports and lowers busy. Bluetooth on only logs and
        // does not reconnect; other states are ignored.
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
        // The output is three bytes longer than the input. For example, the four bytes of
        // longToBytes(60) become a seven-byte command.
        return dataWithPrefix;
    }

    /**
     * Same test as isL1Name.
     */
    public final boolean isModelMatched(String model) {
        return isL1Name2(model);
    }

    /**
     * A variant with its own cache key (CHROMA suffix 52). The second byte of a two-byte frame
     * maps 4 to 2, 3 to 1 and 2 to 0; other frames do nothing. After 1 s, unless onOutPaper raised
     * ready, busy is lowered, the type is sent to the SDK and EVENT_PAPER_ERROR is posted. The
     * cached value is only logged and the new type is not saved.
     */
    public final void handlePaperError(byte[] command) {
        String printerStatusKey = SPKey.CHROMA.getKey() + "52";
        int paperType = PreferenceStore.getInt(context, printerStatusKey, 0);
        Logger2.d("onPaperError()：paperTypeCache = " + paperType);
        boolean handled = true;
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
                    if (!PrinterBase.isReady(PrinterBase.this)) {
                        Logger2.d("纸张真的错了");
                        PrinterBase.this.setPrinting(false);
                        PrinterBase.getCallback(PrinterBase.this).setPaperType(finalPaperType);
                        PrinterBase.getDevInfo(PrinterBase.this);

                        EventBus.getDefault().post(new EventBusEntity("EVENT_PAPER_ERROR", finalPaperType));
                    }
                    PrinterBase.setReady(PrinterBase.this, false);
                }
            }, 1000);
        }
    }

    /**
     * Maps 3 to 3 and 2 to 2 after the same 1 s ready check. Unlike the first variant, it saves
     * the type in devInfo, the device store and the suffix-76 cache when a record is set. The
     * cached default 2 is only logged.
     */
    public final void handlePaperErrorV2(byte[] command) {
        String printerStatusKey = SPKey.CHROMA.getKey() + "76";
        int paperType = PreferenceStore.getInt(context, printerStatusKey, 2);
        Logger2.d("onPaperError()：paperTypeCache = " + paperType);
        boolean handled = true;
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

    /**
     * isMatchedName returns false in this class, so this is false.
     */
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
        // Acts only when the dropped device is the current one by address, and assumes the
        // record's address is non-null. It closes the transport the record uses, runs the
        // subclass's disconnect handling, clears devInfo and posts the disconnect event. A
        // different device dropping only logs.
        if (devInfo == null || device == null) return;
        Logger2.d("ACTION_ACL_DISCONNECTED:" + device.getName());
        Logger2.d("ACTION_ACL_DISCONNECTED address:" + device.getAddress());

        String address = device.getAddress();
        if (devInfo.getAddress().equals(address)) {
            Logger2.d("当前设备断开连接了");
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
            devInfo = null;

            EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS_DIS_CONNECT"));
        } else {
            Logger2.d("切换连接上一个设备断开了:" + address);
        }
    }

    /**
     * Fetches the default adapter on first use. The result is false on hardware without Bluetooth
     * or while it is switched off.
     */
    public boolean isBluetoothEnabled() {
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public boolean isDeviceUsable() {
        return isDeviceSupported(devInfo);
    }

    public boolean isDeviceSupported(DevInfo devInfo) {
        // && binds tighter than ||, so this reads: (high-end P, not matched, not P4O SD/HD) or P90
        // or P91 or P92 or (P8x and not printable). isMatchedName and isPrintableDevice return
        // false in this class, so every P8x device passes.
        return isPHighEndInfo(devInfo) && !isMatchedDevice(devInfo) && !isP4OSdOrHdDevice(devInfo)
                || isP90DeviceInfo(devInfo) || isP91DeviceInfo(devInfo) || isP92Device(devInfo) || isP8xDevice(devInfo) && !isPrintableDevice(devInfo);
    }

    /**
     * Passes both strings to the SDK's configWifi. callback must be set.
     */
    public void setPrinterText(String text, String ssid) {
        callback.configWifi(text, ssid);
    }

    /**
     * 发送打印机指令
     *
     * @param how 0：查询里程 ，1：充值里程
     */
    public void sendCommand(int how) {
        sendCommand(how, -1);
    }

    public void sendCommand(int how, int amount) {
        // Nothing is sent without a device record, and nothing is logged or sent without the SDK
        // transport. The command bytes are built from the code; the log text names the command by
        // the same code.
        if (devInfo == null) return;

        byte[] cmd;
        // Codes 21 and 22 take the four bytes of maxSpeed, through wrapCommand and
        // wrapSaveCalibration respectively. Any code without its own case sends a one-byte
        // command.
        if (how == 0) cmd = new byte[]{0x59, 0x2f, 0x11};
        else if (how == 1) {
            // Code 1 turns the amount into two big-endian bytes by zero-padding its hex to four
            // digits. Example: 300 gives "12c", padded to "012c", which is bytes 0x01 0x2C. These
            // bytes are only logged, because code 1 is sent through rechargeMileage(amount).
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
            // Code 10 pads the amount to two hex digits and sends its first byte. Example: 60
            // gives "3c", one byte 0x3C.
            String amountHex = Integer.toHexString(amount);
            while (amountHex.length() < 2) {
                amountHex = String.format("0%s", amountHex);
            }
            // Codes 12 and 13 send 0 when amount is 0 and 1 for any other amount; the log line
            // reads the same test.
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
        // The event carries the same text as the log, so a listener sees each command sent.
        if (callback != null) {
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
            // Code 1 goes through rechargeMileage with the raw amount; every other code goes
            // through sendCommand with the built bytes.
            if (how == 1) this.callback.rechargeMileage(amount);
            else this.callback.sendCommand(how, cmd);
        }
    }

    public List<Bitmap> bitmaps;
    public boolean isPrinting;
    public boolean optionEnabled = false;
    /**
     * devType, printW and spaceW are a second size set, written by configurePrintSize. The layout
     * methods in this class read paperType, printWidth and baseValue instead.
     */
    public int devType = 0;
    public float printW = 384.0F;
    public int spaceW = 100;

    /**
     * Replaces the current record; passing null clears it.
     */
    public void setDevInfo(DevInfo devInfo) {
        if (isPrinterReady() && isW40W50Device(devInfo) && devInfo == null) {
            return;
        }
        this.devInfo = devInfo;
    }

    public boolean isA6Name(String deviceName) {
        if (TextUtils.isEmpty(deviceName)) {
            return false;
        }
        return deviceName.startsWith("PPG_A6_UHD") || deviceName.startsWith("PPG_A6_UD") || deviceName.startsWith("PPG_A6_HD");
    }

    public boolean isA4OModelName(String deviceName) {
        if (TextUtils.isEmpty(deviceName)) {
            return false;
        }
        return (deviceName.startsWith("PPG_A4O_UHD") || deviceName.startsWith("PPG_A4O_HD")
                || deviceName.startsWith("PPG_A4O_SD") || deviceName.startsWith("PPG_P4O_HD")
                || deviceName.startsWith("PPG_P4O_SD"));
    }

    /**
     * No empty or null check, so deviceName must be non-null. Both exclusion hooks return false in
     * this class, so the prefix list alone decides.
     */
    public final boolean isPlusModelName(String deviceName) {
        return !isPlusExcludedName(deviceName) && !isPlusExemptName(deviceName)
                && (deviceName.startsWith("WelveVio+") || deviceName.startsWith("WelveVio_A8+_")
                || deviceName.startsWith("WelveVio_A8Plus_") || deviceName.startsWith("PRT1_")
                || deviceName.startsWith("WelveVio_A9Pro+") || deviceName.startsWith("WelveVio_Q9Pro+")
                || deviceName.startsWith("WelveVio_Q7Pro") || deviceName.startsWith("WelveVio_Q9s_")
                || deviceName.startsWith("WelveVio_A9s_") || deviceName.startsWith("WelveVio_C6+")
                || deviceName.startsWith("WelveVio_A9sMAX") || deviceName.startsWith("WelveVio_Q10s_")
                || deviceName.startsWith("WelveVio_H2+") || deviceName.startsWith("WelveVio_A2+")
                || deviceName.startsWith("WelveVio_A3X+") || deviceName.startsWith("CMB589172-"));
    }

    public boolean isP83PlusName(String deviceName) {
        if (!TextUtils.isEmpty(deviceName)) {
            return deviceName.startsWith("PPG_P83+");
        }
        return false;
    }

    public boolean isP83Name(String deviceName) {
        if (!TextUtils.isEmpty(deviceName)) {
            return deviceName.startsWith("PPG_P83");
        }
        return false;
    }

    public boolean isCurrentA6Device() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        String deviceName = devInfo.getName();
        return isA6Name(deviceName);
    }

    /**
     * nameTwo must be non-null whenever a record is set. fetchDeviceInfo uses this test to ask for
     * authentication info instead of device info.
     */
    public boolean isPpgNameTwo() {
        if (devInfo != null) {
            return devInfo.getNameTwo().startsWith("PPG_");
        }
        return false;
    }

    public boolean isSpecialPaperDevice() {
        return isSpecialPaperDevice(getDevInfo());
    }

    public boolean isSpecialPaperDevice(DevInfo devInfo) {
        // Requires machine type 3 and the wrong-machine-hint preference. Then it is true for
        // high-end P names without "UHD", "HD" or "SD" in them (the "HD" test also excludes "UHD")
        // and for P90, P91 and P92 devices. The C2 term is false in this class.
        int appType = AppHelper.getMachineType(context);
        boolean isPpg = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        boolean isSpecial = appType == 3 && isPpg;
        String name = devInfo != null ? devInfo.getName() : "";
        return isSpecial &&
                ((isPHighEndInfo(devInfo) && !name.contains("UHD") && !name.contains("HD") && !name.contains("SD"))
                        || isP90DeviceInfo(devInfo)
                        || isP91DeviceInfo(devInfo)
                        || isP92Device(devInfo)
                        || isC2Device(devInfo) && !isPrintableDevice(devInfo));
    }

    public boolean isHighDpiDevice(DevInfo info) {
        if (info != null) {
            return isHighDpiName(info.getName());
        }
        return false;
    }

    /**
     * True when the name's resolution class is HD or UHD.
     */
    public boolean isCurrentHighDpiDevice() {
        if (devInfo != null) {
            return isHighDpiDevice(devInfo);
        }
        return false;
    }

    public boolean isP85PlusName(String deviceName) {
        return !TextUtils.isEmpty(deviceName)
                && (deviceName.startsWith("PPG_P85+") || deviceName.startsWith("PPG_P86_HD"));
    }

    public boolean isCurrentP85PlusDevice() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isP85PlusName(devInfo.getName());
    }

    public boolean isA9Model(String deviceName) {
        if (!TextUtils.isEmpty(deviceName)) {
            return deviceName.startsWith("PPG_A9");
        }
        return false;
    }

    public boolean isCurrentA9Device() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isA9Model(devInfo.getName());
    }

    public void setOptionEnabled(boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
    }

    public void setConfig(String wifiSSID, String wifiPwd) {
        callback.configWifi(wifiSSID, wifiPwd);
    }

    /** With no device connected, the device screen is opened so the user can connect one. */
    public void connectDevice(Context context) {
        DeviceAll6Activity.launch(context);
    }

    public void connectDevice(DevInfo devInfo) {
        connectDevice(devInfo, false);
    }

    public void connectDevice(DevInfo devInfo, boolean isFromOnline) {
        // Creates the transport the device needs on first use (labelPrinter for A3, callback for
        // the rest), marks connecting and runs ConnectTask on ThreadUtils' executor. A null record
        // or Bluetooth being off lowers connecting and returns silently.
        if (devInfo == null) {
            connecting = false;
            return;
        }

        if (!isBluetoothEnabled()) {
            connecting = false;
            return;
        }

        if (isA3Device(devInfo)) {
            if (labelPrinter == null) {
                initPrinter();
            }
        } else {
            if (callback == null) {
                initSdk();
            }
        }

        // Keeps isFromOnline in the isPrinting field; ConnectTask receives the same value as its
        // isFromHome flag.
        isPrinting = isFromOnline;
        connecting = true;
        ThreadUtils.execute(new ConnectTask(devInfo, isFromOnline));
    }

    public void fetchDeviceInfo() {
        // Starts the device queries after a connect and applies configureForDevice to the record.
        // connected is raised before the transport check, so it stays raised even when neither
        // branch runs.
        if (devInfo == null) {
            return;
        }
        connected = true;
        Logger2.debug("开始获取设备信息");
        // The A3 path copies the name into nameTwo and needs labelPrinter. On the SDK path,
        // isExtendedInfoSupported returns false in this class, so the choice is between
        // authentication info (isPpgNameTwo) and plain device info.
        boolean isA3 = isA3Device(devInfo);
        if (isA3 && labelPrinter != null) {
            devInfo.setNameTwo(devInfo.getName());
            labelPrinter.queryDeviceInfo();
            handleDeviceInfo(devInfo);
        } else if (!isA3 && callback != null) {
            if (devInfo != null) {
                devInfo.setNameTwo(devInfo.getNameTwo());
                if (isExtendedInfoSupported() && !isExtendedInfoReceived()) {
                    Logger2.debug("开始获取设备信息");
                    callback.requestExtendedInfo(false);
                } else if (isPpgNameTwo()) {
                    Logger2.debug("开始获取鉴权信息");
                    callback.requestAuthInfo();
                } else {
                    Logger2.debug("开始获取设备信息");
                    callback.requestDeviceInfo();
                }
                handleDeviceInfo(devInfo);
            }
        }
    }

    public void choosePaperType(int currentPaperType) {
        // Maps the app's paper type to the device's: 2 to 2; 1 to 3 on P80, P90, high-end P and
        // CMB590417 models unless the device is an old CMB590417, else 0; 3 to 3 only on an old
        // CMB590417, else 0; 4 to 3; any other value to 1. Example: app type 0 sends 1. callback
        // must be set.
        if (devInfo == null) {
            return;
        }
        int mainType = 0;
        Logger2.debug("纸张类型");
        switch (currentPaperType) {
            case 2:
                mainType = 2;
                break;

            case 1:
                mainType = 3;
                if (isOldCmb590417Device() || (!isP80Device() && !isP90Device()
                        && !isPHighEndDevice() && !isSupportedNameTwo() && !isCmb590417Device())) {
                    mainType = 0;
                }
                break;

            case 3:
                if (isOldCmb590417Device()) {
                    mainType = 3;
                }
                break;
            case 4:
                mainType = 3;
                break;

            default:
                mainType = 1;
                break;
        }
        callback.sendPaperType(mainType);
        Logger2.info("choosePaperType: 纸张类型 app paper type = " + currentPaperType + " ,as device paper type: " + mainType);
    }

    // Sets devType, printW and spaceW for the current model and paper width
    public void configurePrintSize(int a9Inches) {
        // In Wi-Fi A4 mode the saved Wi-Fi device decides and a9Inches is ignored. The saved
        // object must exist and have a name.
        boolean isWifiA4 = PrinterHelper.getInstance().isWifiA4Mode(context);
        if (isWifiA4) {
            String name = PreferenceStore.getObject(context, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class).getName();
            if ("WelveVio_Y200+".equals(name) || "WelveVio_A40Pro+".equals(name) || name.startsWith("PPG_P40+")
                    || name.startsWith("PPG_P80+")) {
                devType = 36;
                printW = 2442.6F;
                spaceW = 24;
            } else if (name.startsWith("PPG_P91s+")) {
                devType = 36;
                printW = 2496.0F;
                spaceW = 24;
            } else if (name.startsWith("PPG_P85") || name.startsWith("PPG_P95")) {
                devType = 35;
                printW = 1664.0F;
                spaceW = 16;
            } else if (name.startsWith("PPG_P86_HD")) {
                devType = 35;
                printW = 1664.0F;
                spaceW = 24;
            } else {
                devType = 35;
                printW = 1648.0F;
                spaceW = 16;
            }
        } else if (devInfo != null) {
            // Otherwise the chosen width mode is first stored in the record (isA9576), which
            // configureForDevice and getDeviceType read later.
            devInfo.setA9576(a9Inches);
            String name = devInfo.getName();
            boolean wrongMachineHint = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (name.equals("WelveVio_A9sMax") || name.equals("WelveVio_A9sMAX")) {
                // Any mode other than 0 or 2 takes type 23 here, where configureForDevice uses 26
                // for the same name.
                devType = a9Inches == 0 ? 24 : a9Inches == 2 ? 25 : 23;
                printW = a9Inches == 0 ? 600.0F : a9Inches == 2 ? 1236.0F : 864.0F;
                spaceW = 24;
            } else if (name.equals("WelveVio_A9Max") || name.equals("WelveVio_A9MAX") || name.equals("SQAI_PP_G10")
                    || name.startsWith("PPG_P41") || name.startsWith("PPG_A9sMAX_UHD")
                    || name.startsWith("PPG_A9sMAX_UD") || name.startsWith("PPG_A9sMAX_HD")) {
                devType = a9Inches == 0 ? 27 : a9Inches == 2 ? 28 : 26;
                printW = a9Inches == 0 ? 400.0F : a9Inches == 2 ? 824.0F : 576.0F;
                spaceW = !name.startsWith("PPG_A9sMAX_UHD") && !name.startsWith("PPG_A9sMAX_UD")
                        && !name.startsWith("PPG_A9sMAX_HD") ? 80 : 108;
            } else if (isA4SeriesName(name)) {
                // Same model groups and values as the A4-list branch of configureForDevice. Like
                // there, the wrong-machine hint chooses between the narrow three-mode settings and
                // the fixed wide A4 settings.
                if (wrongMachineHint) {
                    if (name.startsWith("PPG_A4O_UHD")) {
                        devType = a9Inches == 0 ? 24 : a9Inches == 2 ? 25 : 26;
                        printW = a9Inches == 0 ? 566.4F : a9Inches == 2 ? 1203.6F : 849.6F;
                        spaceW = 24;
                    } else if (name.startsWith("PPG_A40_SD") || name.startsWith("PPG_K40_SD")) {
                        devType = a9Inches == 0 ? 27 : a9Inches == 2 ? 28 : 26;
                        printW = a9Inches == 0 ? 384.0F : a9Inches == 2 ? 816.0F : 576.0F;
                        spaceW = 16;
                    } else if (name.startsWith("PPG_A4O_SD") || name.startsWith("PPG_A4O_HD")
                            || name.startsWith("PPG_P4O_SD") || name.startsWith("PPG_P4O_HD")) {
                        devType = a9Inches == 0 ? 27 : a9Inches == 2 ? 28 : 26;
                        printW = a9Inches == 0 ? 384.0F : a9Inches == 2 ? 816.0F : 576.0F;
                        spaceW = 8;
                    } else if (name.equals("WelveVio_A40+") || name.startsWith("PPG_A40+")
                            || name.equals("WelveVio_Y200+") || name.equals("WelveVio_A40Pro+")
                            || name.startsWith("PPG_P40+") || name.startsWith("PPG_P40W+")
                            || name.startsWith("PPG_P91s+")) {
                        devType = a9Inches == 0 ? 24 : a9Inches == 2 ? 25 : 26;
                        printW = a9Inches == 0 ? 576.0F : a9Inches == 2 ? 1224.0F : 864.0F;
                        spaceW = 24;
                    } else if (name.startsWith("PPG_P80") || name.startsWith("PPG_P81")
                            || name.startsWith("PPG_P82") || name.startsWith("PPG_P83")
                            || name.startsWith("PPG_P85") || name.startsWith("PPG_P86")
                            || name.startsWith("PPG_P95")) {
                        if (name.startsWith("PPG_P80+")) {
                            devType = a9Inches == 0 ? 24 : a9Inches == 2 ? 25 : 26;
                            printW = a9Inches == 0 ? 576.0F : a9Inches == 2 ? 1224.0F : 864.0F;
                            spaceW = 24;
                        } else {
                            devType = a9Inches == 0 ? 27 : a9Inches == 2 ? 28 : 26;
                            printW = a9Inches == 0 ? 384.0F : a9Inches == 2 ? 816.0F : 576.0F;
                            spaceW = isHighDensity() ? 24 : 16;
                        }
                    } else {
                        devType = a9Inches == 0 ? 27 : a9Inches == 2 ? 28 : 26;
                        printW = a9Inches == 0 ? 384.0F : a9Inches == 2 ? 816.0F : 576.0F;
                        // 8 or 12, doubled: 24 for HD and UHD names, 16 otherwise, because
                        // isHighDensity returns false in this class.
                        spaceW = (!isHighDpiName(name) && !isHighDensity() ? 8 : 12) * 2;
                    }
                } else if (name.startsWith("PPG_A4O_UHD")) {
                    devType = 36;
                    printW = 2454.4F;
                    spaceW = 24;
                } else if (name.startsWith("PPG_P91s+")) {
                    devType = 36;
                    printW = 2496.0F;
                    spaceW = 24;
                } else if (name.startsWith("PPG_A40_SD") || name.startsWith("PPG_K40_SD")) {
                    devType = 35;
                    printW = 1664.0F;
                    spaceW = 16;
                } else if (name.equals("WelveVio_A40+") || name.startsWith("PPG_A40+")
                        || name.equals("WelveVio_Y200+") || name.equals("WelveVio_A40Pro+")
                        || name.startsWith("PPG_P40+") || name.startsWith("PPG_P40W+")
                        || name.startsWith("PPG_P80+")) {
                    devType = 36;
                    printW = 2442.6F;
                    spaceW = 24;
                } else if (name.startsWith("PPG_P85") || name.startsWith("PPG_P95")
                        || name.startsWith("PPG_P4O_SD") || name.startsWith("PPG_P4O_HD")
                        || name.startsWith("PPG_A4O_HD") || name.startsWith("PPG_A4O_SD")) {
                    devType = 35;
                    printW = 1664.0F;
                    spaceW = 16;
                } else if (name.startsWith("PPG_P86_HD")) {
                    devType = 35;
                    printW = 1664.0F;
                    spaceW = 24;
                } else {
                    devType = 35;
                    printW = 1648.0F;
                    spaceW = 16;
                }
            } else if (name.startsWith("WelveVio_A9+")) {
                devType = a9Inches == 1 ? 9 : 10;
                printW = a9Inches == 1 ? 864.0F : 600.0F;
                spaceW = 108;
            } else if (is576ModelName(name)) {
                // is576ModelName returns false in this class, so this branch is never taken here.
                devType = 2;
                printW = 576.0F;
                spaceW = 108;
            } else if (name.equals("WelveVio_A9Pro+")) {
                devType = a9Inches == 1 ? 11 : 12;
                printW = a9Inches == 1 ? 864.0F : 600.0F;
                spaceW = 108;
            } else if (name.equals("WelveVio_Q9Pro+")) {
                devType = a9Inches == 1 ? 33 : 34;
                printW = a9Inches == 1 ? 864.0F : 600.0F;
                spaceW = 108;
            } else if (name.equals("WelveVio_A9s") || name.equals("WelveVio_A9S")) {
                devType = a9Inches == 1 ? 14 : 15;
                printW = a9Inches == 1 ? 864.0F : 600.0F;
                spaceW = 108;
            } else if (name.equals("WelveVio_Q9s") || name.equals("WelveVio_Q9S")) {
                devType = a9Inches != 1 ? 17 : 16;
                printW = a9Inches == 1 ? 864.0F : 600.0F;
                spaceW = 108;
            } else if (name.equals("WelveVio_A9") || name.startsWith("PPG_A9")) {
                devType = a9Inches == 1 ? 7 : 8;
                printW = a9Inches == 1 ? 576.0F : 400.0F;
                spaceW = name.startsWith("PPG_A9") ? 108 : 72;
            } else if (name.equals("WelveVio_Q10s")) {
                devType = a9Inches == 0 ? 31 : a9Inches == 2 ? 32 : 30;
                printW = a9Inches == 0 ? 600.0F : a9Inches == 2 ? 1236.0F : 864.0F;
                spaceW = 108;
            } else if (name.equalsIgnoreCase("WelveVio_A3X") || name.startsWith("PPG_P30")) {
                devType = a9Inches == 0 ? 38 : 37;
                printW = a9Inches == 0 ? 400.0F : 576.0F;
                spaceW = name.startsWith("PPG_P30+") ? 108 : 72;
            } else if (name.equalsIgnoreCase("WelveVio_A3X+")) {
                devType = a9Inches == 0 ? 40 : 39;
                printW = a9Inches == 0 ? 600.0F : 864.0F;
                spaceW = 108;
            } else if (name.startsWith("PPG_P10") || name.startsWith("PPG_P11")) {
                devType = 22;
                printW = 96.0F;
                spaceW = 72;
            } else if (name.startsWith("CMB589172-")) {
                // the second part of the version tells the SD variant
                if (devInfo != null && !TextUtils.isEmpty(devInfo.getVersion())
                        && devInfo.getVersion().split("_").length > 1
                        && "SD".equals(devInfo.getVersion().split("_")[1])) {
                    devType = 0;
                    printW = 384.0F;
                    spaceW = 64;
                } else {
                    devType = 2;
                    printW = 576.0F;
                    spaceW = 96;
                }
            } else if (isA6Name(name)) {
                // A6 names get type 2, width 384 and spacing 128. A name that matches no branch
                // leaves the previous values unchanged.
                devType = 2;
                printW = 384.0F;
                spaceW = 128;
            }
            // Logged only when a record is set; the Wi-Fi branch above does not log.
            Logger2.debug("devType = " + devType + "\uff0ca9Inches = " + a9Inches + "\uff0cprintW = " + printW);
        }
    }

    public boolean isAnyP9Device() {
        // isB3Device returns false in this class, so this is true for P90, P91 and P93 devices.
        return isP90Device() || isP91Device() || isB3Device() || isP93Device();
    }

    public void resetPrinterState() {
        // A3 clears its page count and bitmap list; the SDK path clears its queued labels. An A3
        // record without labelPrinter changes nothing.
        boolean isA3 = isA3Connected();
        if (isA3 && labelPrinter != null) {
            pageCount = 0;
            if (bitmaps != null) {
                bitmaps = null;
            }
        } else if (!isA3) {
            if (callback != null) {
                callback.clearLabels();
            }
        }
    }

    // Prefixes the command with the 0x10 0xFF 0x06 header
    public byte[] wrapperCommand(byte[] bytes) {
        byte[] res = new byte[bytes.length + 3];
        res[0] = (byte) 0x10;
        res[1] = (byte) 0xFF;
        res[2] = (byte) 0x06;
        System.arraycopy(bytes, 0, res, 3, bytes.length);
        // The output is the payload plus three header bytes; a two-byte payload gives a five-byte
        // frame.
        return res;
    }
    public boolean busy3;
    public OnGetHeightListener listener2;
    public boolean optionBool3;
    public double optionDouble = 60.0D;
    public long optionLong1 = 1080L;
    public long optionLong2 = 1120L;
    public long optionLong3 = 99L;
    public double optionDouble2 = 1.0D;
    public int optionInt1 = 100;

    /**
     * True only when this call started a new discovery. It is false when Bluetooth is missing,
     * switched off or already discovering.
     */
    public boolean startBluetoothDiscovery() {
        if (this.bluetoothAdapter == null) {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled() && !this.bluetoothAdapter.isDiscovering()) {
            this.bluetoothAdapter.startDiscovery();
            return true;
        } else {
            return false;
        }
    }

    public boolean isCurrentModelSupported() {
        // With a named device, the A4 model list decides. Without one, the result is whether a
        // saved Wi-Fi device is online, so A4 layouts stay in use while printing over Wi-Fi.
        if (this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName())) {
            return this.isKnownModel(this.devInfo.getName());
        } else {
            return PrinterHelper.getInstance().isWifiDeviceOnline(this.context);
        }
    }

    public boolean isSupportedDevice(DevInfo info) {
        return info != null && !TextUtils.isEmpty(info.getName()) ? this.isKnownModel(info.getName()) : false;
    }

    public final boolean isKnownModelChecked(String model) {
        return this.isKnownModel(model);
    }

    public synchronized String getStatusString() {
        // getResolution returns an empty string in this class, so this gives "SD" without a device
        // and "" with one.
        return this.devInfo == null ? "SD" : this.getResolution(this.devInfo.getName(), "");
    }

    public synchronized String getResolutionFor(String devName) {
        return this.getResolution(devName, "");
    }

    public void setThickness(int level, OnSetThicknessListener thicknessListener) {
        // A null listener is only logged. Otherwise the listener is kept, and a ThicknessTask
        // thread starts when the transport is ready and cancelled2 is false. If not, the listener
        // fails at once with progress 1 (transport ready) or 0 (not ready).
        if (thicknessListener == null) {
            Logger2.debug("setThickness listener == null");
        } else {
            this.thicknessListener = thicknessListener;
            if (this.isPrinterReady() && !this.isCoverOpen()) {
                (new Thread(new ThicknessTask(level))).start();
            } else {
                Logger2.debug("setThickness isPrinting():" + this.isCoverOpen());
                thicknessListener.onSetThickness(false, this.isPrinterReady() ? 1 : 0);
            }
        }
    }

    public synchronized boolean printRendered(boolean fullWidth, Bitmap bitmap) {
        // Requires a ready transport and cancelled2 false. busy is raised before the
        // DocRenderPrintTask thread starts, so true means the job was started, not that it
        // printed. fullWidth becomes the task's draw flag.
        if (!this.isPrinterReady()) {
            Logger2.debug("未连接");
            return false;
        }
        if (this.isCoverOpen()) {
            Logger2.debug("正在打印中");
            return false;
        }
        this.setPrinting(true);
        (new Thread(new DocRenderPrintTask(1, fullWidth, bitmap))).start();
        return true;
    }

    public synchronized boolean printDocument(boolean auto, boolean dithering, Bitmap bitmap) {
        // Clears optionBool3, then follows the same guards as printRendered. auto and dithering
        // become DocPrintTask's draw and rotate flags.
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
        // copies becomes the copy count sent with the line-dot data.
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
        // The A4 model list: exact names, a set of prefixes and the P90, P91, P92 and P93 name
        // tests. Empty or null names give false. isSupportedDevice and the many A4 checks near the
        // end go through this method.
        return !TextUtils.isEmpty(model) ? "WelveVio_A40".equals(model) || "WelveVio_A40+".equals(model) || "SQAI_PP_G40".equals(model) || "WelveVio_A40Pro".equals(model)
                || "WelveVio_Y200".equals(model) || "WelveVio_A40Pro+".equals(model) || "WelveVio_Y200+".equals(model) || model.startsWith("PPG_P40")
                || model.startsWith("PPG_P4O") || model.startsWith("PPG_A4O_UHD") || model.startsWith("PPG_A4O_HD") || model.startsWith("PPG_A4O_SD") || model.startsWith("PPG_P80")
                || model.startsWith("PPG_P81") || model.startsWith("PPG_P82") || model.startsWith("PPG_P83") || model.startsWith("PPG_P85") || model.startsWith("PPG_P86")
                || model.startsWith("PPG_P95") || model.startsWith("PPG_A40+") || model.startsWith("PPG_A40") || model.startsWith("PPG_K40") || model.startsWith("CMB590417")
                || model.startsWith("CMB5990417") || this.isP90Model(model) || this.isP91Model(model) || this.isP92Name(model) || this.isP93Name(model) : false;
    }

    /**
     * No null check, so devName must be non-null.
     */
    public final boolean isPlusSeriesModel(String devName) {
        return devName.startsWith("WelveVio_A40+") || devName.startsWith("PPG_P40W+") || devName.startsWith("PPG_P40+")
                || devName.startsWith("PPG_P80+") || devName.startsWith("PPG_A40+") || devName.startsWith("PPG_A4O_UHD");
    }

    public boolean isP21Model(String devName) {
        return !TextUtils.isEmpty(devName) ? devName.startsWith("PPG_P21") : false;
    }

    /**
     * configureForDevice uses this list to choose base 24 rather than 16 on the generic A4 hint
     * branch.
     */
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

    /**
     * Pro models have their battery queried from the device in onGetPrinterModel, and
     * isWifiConnectMode reports them.
     */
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

    /**
     * Requires the underscore after P10 or P11, so the Pro, Plus and Ultra variants fail this
     * test, while isP10OrP11Name (prefix only) accepts them. isP10Device uses this stricter form.
     */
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

    public boolean isA4Device(DevInfo info) {
        return info != null && !TextUtils.isEmpty(info.getName()) ? this.isP21Name(info.getName()) : false;
    }

    public boolean isP85Device() {
        return this.devInfo != null && !TextUtils.isEmpty(this.devInfo.getName()) ? this.isP85Model(this.devInfo.getName()) : false;
    }

    public void setOptionDouble(double value) {
        this.optionDouble = value;
    }

    public void setDensity(int value) {
        // Passes the value to the SDK's backoffPaperLinedots. It does nothing without the SDK
        // transport, and the A3 link is not involved.
        PrintCallback printer = this.callback;
        if (printer != null) {
            printer.backoffPaperLinedots(value);
        }

    }

    public void setDensityLevel(int level) {
        // The level goes to the transport unchanged, without the scaling ThicknessTask applies,
        // and no listener is involved.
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
        // Example with scale 1.0, total 384 and value 600: 600 / 384 = 1.5625. With the offset of
        // 100 this is cut to 101 and times 57.5 gives 5807; without it, 1 times 57.5 gives 57.
        return (int) ((int) (this.scale * value / total + (withOffset ? this.optionInt1 : 0)) * 57.5F);
    }

    public String getDeviceAddress() {
        return this.devInfo == null ? "" : this.devInfo.getAddress();
    }

    public void setPrinting(boolean value) {
        // The instance form writes busy; the static setPrinting(PrinterBase, boolean) writes the
        // separate printing field.
        this.busy = value;
    }

    public void setReadyFlag(boolean value) {
        this.ready = value;
    }

    // Splits the low 32 bits into four bytes, big-endian.
    public byte[] longToBytes(long value) {
        // Example: 1120 gives {0, 0, 4, 96}. Bits above the low 32 are dropped.
        return new byte[]{(byte) (value >> 24 & 255L), (byte) (value >> 16 & 255L), (byte) (value >> 8 & 255L), (byte) (value & 255L)};
    }

    // Reads four big-endian bytes as an unsigned value; anything else yields 0.
    public long bytesToInt(byte[] bytes) {
        long result = 0L;
        if (bytes != null && bytes.length == 4) {
            // Example: {0, 0, 4, 96} gives 4 * 256 + 96 = 1120. Masking with 255 keeps each byte
            // unsigned, so {0, 0, 0, -1} gives 255, not -1.
            result = (bytes[0] & 255) * 256L + (bytes[1] & 255);
            result = result * 256L + (bytes[2] & 255);
            result = result * 256L + (bytes[3] & 255);
            return result;
        } else {
            return 0L;
        }
    }

    public int getBattery2() {
        return this.devInfo != null ? this.devInfo.getBattery() : 0;
    }

    public void disconnect() {
        // Drops whichever transport is connected, clearing devInfo before each disconnect call,
        // and records the printer as idle. connected is left as it was; disconnectUserInitiated
        // also sets it.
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

    public void disconnectUserInitiated(boolean value) {
        // Same as disconnect, but connected is first set to value. ConnectTask calls this with
        // false before each new connect, so the old link is torn down first.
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
            // On the SDK path devInfo is cleared 800 ms after disconnect is requested, so
            // disconnect callbacks arriving in that window still find the record.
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
    public boolean isQuerying;
    public boolean infoReceived;
    public boolean printDone;
    public long bufferLimit = 1120L;
    public long maxLevel = 99L;
    public long minLevel = 1L;
    public boolean enabled = false;

    // Maps a device name to the resolution class of its print head.
    public synchronized String getResolutionType(String name, String hint) {
        // Checked in order: PC20 plus names and A4O UHD give "UHD"; names in the long list,
        // including every isPc20Name name, give "HD"; A9Pro+ and Q9Pro+ give "HD+GS"; CMB589172
        // names give "SD" when hint contains "SD", else "HD"; everything else gives "SD". name
        // must be non-null.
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
                    && !name.startsWith("PPG_A9sMAX_UHD") && !name.startsWith("PPG_A9sMAX_UD") && !name.startsWith("PPG_A9sMAX_HD")
                    && !name.startsWith("PPG_A9sMax_HD") && !name.startsWith("PPG_A9s_UHD") && !name.startsWith("PPG_A9s_UD")
                    && !name.startsWith("PPG_A9s_HD") && !name.startsWith("PPG_A6_UHD") && !name.startsWith("PPG_A6_UD")
                    && !name.startsWith("PPG_A6_HD") && !name.startsWith("PPG_P21+_") && !name.startsWith("PPG_A4O_HD")
                    && !name.startsWith("PPG_P4O_HD") && !isPc20Name(name)) {
                if (!name.equalsIgnoreCase("WelveVio_A9Pro+") && !name.equalsIgnoreCase("WelveVio_Q9Pro+")) {
                    if (name.startsWith("CMB589172")) {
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
     * The exact names are matched with both case forms listed. The generic A9 prefix test also
     * covers the A9s and A9sMAX prefixed names.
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
    /**
     * The prefix alone, so Pro, Plus and Ultra variants count as well; isP10OrP11Model needs the
     * underscore.
     */
    public boolean isP10OrP11Name(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("PPG_P10")
                || name.startsWith("PPG_P11");
    }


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
        return name.startsWith("PPG_P10Ultra")
                || name.startsWith("PPG_P11Ultra");
    }
    /**
     * Only the UHD, UD and HD P21 names. isA4Device and the base choice in configureForDevice use
     * this test, so plain P21 names are excluded.
     */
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
     * True for label printer names (isL1Name) or names starting with the A40 prefix.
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
        // "HD+GS" and "SD" keep 8 dots per millimetre. Example: an HD device gives 12.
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
     * busy is raised before the LabelPrintTask thread starts. The task's constructor runs here on
     * the caller's thread and reads the first bitmap, so the list must not be empty.
     */
    public synchronized boolean printBitmaps(int type, List<Bitmap> list) {
        if (isPrinterReady() && !isCoverOpen()) {
            setPrinting(true);
            new Thread(new LabelPrintTask(type, list)).start();
            return true;
        }
        return false;
    }

    /**
     * type is the page number the task passes on; on the A3 it also becomes pageIndex, which
     * printOver counts down as the remaining copies.
     */
    public synchronized boolean printBitmap(int type, Bitmap bitmap) {
        if (isPrinterReady() && !isCoverOpen()) {
            setPrinting(true);
            new Thread(new ImagePrintTask(type, bitmap, true)).start();
            return true;
        }
        return false;
    }

    /**
     * Clears printDone and ready before the ChromaPrintTask thread starts.
     */
    public synchronized boolean printDoubleBitmap(int type, Bitmap bitmap, Bitmap secondBitmap, int count) {
        printDone = false;
        if (isPrinterReady() && !isCoverOpen()) {
            setPrinting(true);
            setReadyFlag(false);
            new Thread(new ChromaPrintTask(type, bitmap, secondBitmap, count)).start();
            return true;
        }
        return false;
    }

    public void getDeviceInfo() {
        if (devInfo == null) {
            return;
        }
        // Marks a query in progress; neither flag is reset here. An A3 record without labelPrinter
        // falls through and does nothing.
        infoReceived = false;
        isQuerying = true;
        Logger2.debug("\u5f00\u59cb\u83b7\u53d6\u8bbe\u5907\u4fe1\u606f");
        boolean a3Device = isA3Device(devInfo);
        // The A3 asks its driver for the device info and returns; only the SDK path reaches the
        // branch below.
        if (a3Device) {
            LabelPrinter labelPrinter = this.labelPrinter;
            if (labelPrinter != null) {
                labelPrinter.requestDeviceInfo();
                return;
            }
        }
        if (!a3Device && callback != null) {
            // L1 devices outside P10/P11 use queryVersionWithFlag(false); everything else uses
            // queryPrinterInfo.
            if (isL1Device() && !isP10OrP11Device()) {
                callback.queryVersionWithFlag(false);
            } else {
                callback.queryPrinterInfo(); // the info request under the operate type whose reply the callback reads
            }
        }
    }

    /**
     * Any exception is caught and printed, including one from a null callback.
     */
    public void releasePrinter() {
        try {
            callback.close();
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

    public void upgradeFirmware(byte[] bytes, Handler handler) {
        Logger2.debug("A6 \u6253\u5370\u673a\u5347\u7ea7");
        BluetoothPrinter printer = this.callback;
        // Only on a connected SDK transport; the handler is passed to the SDK unchanged. A3
        // devices are not upgraded here.
        if (printer != null && printer.isConnected()) {
            this.callback.upgradeFirmware(bytes, handler);
        }
    }

    public void getDevShutTime(OnGetDevOffTimeListener listener) {
        BluetoothPrinter printer = this.callback;
        if (printer != null && printer.isConnected()) {
            this.callback.getDevShutTime(listener);
        }
    }

    /**
     * The listener is used only on the callback path; the A3 path ignores it. isQuerying is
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
            PrintCallback printerClient = this.callback;
            if (printerClient != null) {
                printerClient.getBattery(listener);
            }
        }
    }

    /**
     * While the device is neither P10/P11 nor connected and the "PrinterStatus" preference is true
     * (default false), three fixed status callbacks are sent and the device is not contacted.
     * Every other case asks callback, creating it first through initSdk when it is null.
     */
    public void getPrinterStatus(@NonNull OnPrintStatusListener listener) {
        if (!isP10OrP11Device() && !isPrinterConnected()) {
            if (!PreferenceStore.getBoolean(context, "PrinterStatus", false)) {
                if (callback == null) {
                    initSdk();
                }
                callback.getPrinterStatus(listener);
            } else {
                listener.onPrintStatus("01");
                listener.onPrintStatus(true);
                listener.onPrintStatus(false,
                        "\u5f53\u524d\u6253\u5370\u673a\u72b6\u6001\uff1a\u6b63\u5728\u6253\u5370,\u8bf7\u7a0d\u5019\u518d\u6253\u5370~");
            }
        } else {
            if (callback == null) {
                initSdk();
            }
            callback.getPrinterStatus(listener);
        }
    }

    public void learnLabelHeight(int mode, OnGetHeightListener listener) {
        // The A3 keeps the listener for the labelHeight reply. On the SDK path, P4O-series names
        // use getLabelHeight and the others use requestLabelHeight with the mode. With neither
        // transport available, the listener is never called.
        if (isA3Connected()) {
            heightListener = listener;
            if (labelPrinter != null) {
                Logger2.info("\u6807\u7b7e\u9ad8\u5ea6\u5b66\u4e60");
                labelPrinter.learnLabelHeight(mode);
            }
        } else if (callback != null) {
            Logger2.info("\u6807\u7b7e\u9ad8\u5ea6\u5b66\u4e60");
            Logger2.debug("parseInt = " + Integer.parseInt(AppHelper.getVersionName(context).replaceAll("\\.", "")));
            if (isP4OSeriesDevice()) {
                callback.getLabelHeight(listener);
            } else {
                callback.requestLabelHeight(mode, listener);
            }
        }
    }
    public boolean cancelled2 = false;

    /**
     * connected2 is not assigned in this class, so this returns false unless something outside
     * sets the field.
     */
    public boolean isReady() {
        return connected2;
    }

    public boolean isSameDeviceReady(DevInfo devInfo) {
        // The record's address must be non-null; the devices are compared by address, not by name.
        if (this.devInfo == null || devInfo == null || TextUtils.isEmpty(this.devInfo.getName()) || !this.devInfo.getAddress().equals(devInfo.getAddress())) {
            return false;
        }
        return isPrinterReady();
    }

    public boolean isSameAddressDevice(String address) {
        if (devInfo == null || TextUtils.isEmpty(address) || !devInfo.getAddress().equals(address)) {
            return false;
        }
        return isPrinterReady();
    }

    public boolean isCmbName(String name) {
        if (!TextUtils.isEmpty(name)) {
            return name.startsWith("CMB");
        }
        return false;
    }

    public boolean isQ10sName(String name) {
        if (!TextUtils.isEmpty(name)) {
            return name.equals("WelveVio_Q10s");
        }
        return false;
    }

    public boolean isQ10sInfo(DevInfo devInfo) {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        return isQ10sName(devInfo.getName());
    }

    public boolean isCmb590417Device() {
        if (this.devInfo == null || TextUtils.isEmpty(this.devInfo.getName())) {
            return false;
        }
        return this.devInfo.getName().startsWith("CMB590417");
    }

    public boolean isOldCmb590417Device() {
        //A4的特殊处理
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            // With no current device, the saved Wi-Fi A4 device decides, provided it is online and
            // was not disconnected by hand.
            DevInfo info = PreferenceStore.getObjectAs(context, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            if (info == null || !info.isOnline() || info.isManualDisconnect()) {
                return false;
            }
            return info.getName().startsWith("CMB590417") && !info.isCMB5990417NewType();
        }
        return devInfo.getName().startsWith("CMB590417") && !devInfo.isCMB5990417NewType();
    }

    public boolean isCurrentDeviceCapable() {
        if (devInfo != null)
            return isPrintableDevice(devInfo);
        return false;
    }

    public boolean isCurrentDeviceSecondary() {
        return isGenericDevice(devInfo);
    }

    // The wrong-question (type 0) page and device tiles show the connected printer by this (ToolsWrongFragment).
    public boolean isCurrentDeviceSupported2() {
        return isPrinterReady() && isPlainDevice(devInfo);
    }

    public boolean isPlainDevice(DevInfo info) {
        return isGenericDevice(info);
    }

    public boolean isP80Device() {
        if (devInfo != null && !TextUtils.isEmpty(devInfo.getName())) {
            return isP80Name(devInfo.getName());
        }
        return false;
    }

    public boolean isP80Name(String name) {
        if (!TextUtils.isEmpty(name)) {
            return name.startsWith("PPG_P80");
        }
        return false;
    }

    /**
     * isSpecialFeedDevice and isB3Device return false in this class, so this is true for P90
     * devices.
     */
    public boolean isSpecialModel() {
        return isSpecialFeedDevice()
                || isP90Device()
                || isB3Device();
    }

    public boolean isCmbDevice() {
        if (devInfo != null)
            return isCmbName(devInfo.getName());
        return false;
    }

    public boolean isQ10sDevice() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName()))
            return false;
        return isQ10sName(devInfo.getName());
    }

    /**
     * Requires exactly 15 characters with the fixed prefix; serials of 14 or 16 characters fail.
     */
    public boolean isValidSn(String sn) {
        return !TextUtils.isEmpty(sn) && sn.startsWith("11105624") && sn.length() == 15;
    }

    public double getScaleFactor() {
        return scale;
    }

    public boolean hasValidSn() {
        return devInfo != null && isValidSn(devInfo.getSn());
    }

    public int getDeviceType() {
        // isFixedTypeDevice returns false in this class, so this returns the record's paper-width
        // mode, or 0 without a record.
        boolean isWrongMachineHint = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (isFixedTypeDevice() && !isWrongMachineHint) {
            return 7;
        }
        if (devInfo != null) {
            return devInfo.isA9576();
        }
        return 0;
    }

    public void setOnOpenCoverListener(OnOpenCoverListener listener) {
        onOpenCoverListener = listener;
    }

    public boolean isSqaiG40Name(String name) {
        if (!TextUtils.isEmpty(name)) {
            return name.startsWith("SQAI_PP_G40");
        }
        return false;
    }

    public boolean isSqaiG40Device() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName()))
            return false;
        return isSqaiG40Name(devInfo.getName());
    }

    public boolean isPrinterReady(Context context) {
        return isPrinterReady();
    }

    public boolean isConnected(Context context) {
        return isPrinterReady();
    }

    /** True when the given device is the current one and it is ready. */
    public boolean isConnected(DevInfo info) {
        return info != null && devInfo != null && TextUtils.equals(info.getAddress(), devInfo.getAddress()) && isPrinterReady();
    }

    public boolean isPc20Device(DevInfo info) {
        return isPc20Info(info);
    }

    public boolean isSupportedName(String name) {
        // The photo printer's search dialog (PC20SearchDeviceDialog) lists the names that pass this: the PC20 names.
        return isPc20Name(name);
    }

    public boolean isSupportedName(DevInfo info) {
        return info != null && isSupportedName(info.getName());
    }

    public boolean isA9Model() {
        return devInfo != null && isA9Model(devInfo.getName());
    }

    public boolean isProModel() {
        return devInfo != null && isProModel(devInfo.getName());
    }

    public boolean isA40Model() {
        return devInfo != null && isA40Model(devInfo.getName());
    }

    public boolean isDeviceSupported() {
        return isDeviceSupported(devInfo);
    }

    public synchronized boolean printBitmap(boolean isFirst, boolean isLast, Bitmap bitmap) {
        printBitmapWithMode(isFirst, isLast, bitmap);
        return true;
    }

    /** One page of a queue; isLast marks the final page. */
    public synchronized boolean printBitmap(boolean isLast, Bitmap bitmap) {
        return printBitmap(false, isLast, bitmap);
    }

    public synchronized boolean printBitmap(int type, Bitmap bitmap, Bitmap secondBitmap, int count) {
        return printDoubleBitmap(type, bitmap, secondBitmap, count);
    }

    public boolean isPrinterReady() {
        // Called with devInfo itself, isSameDevice reduces to isA3Device. So A3 records use
        // labelPrinter, and every other case, including no record, uses the SDK transport.
        if (isSameDevice(devInfo)) {
            return this.labelPrinter != null && this.labelPrinter.isConnected();
        } else {
            return this.callback != null && this.callback.isConnected();
        }
    }

    /**
     * cancelled2 is not assigned in this class, so the print guards that test it pass unless
     * something outside sets the field.
     */
    public synchronized boolean isCoverOpen() {
        return cancelled2;
    }

    public boolean isP22Name(String name) {
        if (!TextUtils.isEmpty(name)) {
            return name.startsWith("PPG_P22");
        }
        return false;
    }

    public boolean isP22Device() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName()))
            return false;
        return isP22Name(devInfo.getName());
    }

    public boolean isP22PlusName(String name) {
        if (!TextUtils.isEmpty(name)) {
            return name.startsWith("PPG_P22+");
        }
        return false;
    }

    public boolean isP22PlusDevice() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName()))
            return false;
        return isP22PlusName(devInfo.getName());
    }

    public boolean isPc20PlusName(String name) {
        if (!TextUtils.isEmpty(name)) {
            // Only the plus forms; getResolutionType tests these first and returns "UHD" for them.
            return name.startsWith("PPG_PC20+")
                    || name.startsWith("PPG_PC21+")
                    || name.startsWith("PPG_PC20Ultra+")
                    || name.startsWith("PPG_PC20Pro+")
                    || name.startsWith("PPG_PC20Plus+")
                    || name.startsWith("PPG_PC2OPro+")
                    || name.startsWith("PPG_PC20SE+")
                    || name.startsWith("PPG_PC20Lite+");
        }
        return false;
    }

    public boolean isPc20Name(String name) {
        if (!TextUtils.isEmpty(name)) {
            // The first prefix already covers the PC20 Ultra, Pro, Plus, SE and Lite prefixes. The
            // PC21 and the spelling with a letter O need their own tests.
            return name.startsWith("PPG_PC20")
                    || name.startsWith("PPG_PC21")
                    || name.startsWith("PPG_PC20Ultra")
                    || name.startsWith("PPG_PC20Pro")
                    || name.startsWith("PPG_PC20Plus")
                    || name.startsWith("PPG_PC2OPro")
                    || name.startsWith("PPG_PC20SE")
                    || name.startsWith("PPG_PC20Lite");
        }
        return false;
    }

    public boolean isPc20Device() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName()))
            return false;
        return isPc20Name(devInfo.getName());
    }

    public boolean isPc20Info(DevInfo devInfo) {
        if (devInfo != null && !TextUtils.isEmpty(devInfo.getName()))
            return isPc20Name(devInfo.getName());
        return false;
    }

    public boolean isPc20SeName(String name) {
        if (!TextUtils.isEmpty(name)) {
            return name.startsWith("PPG_PC20SE");
        }
        return false;
    }

    public boolean isPc20SeInfo(DevInfo devInfo) {
        if (devInfo != null && !TextUtils.isEmpty(devInfo.getName()))
            return isPc20SeName(devInfo.getName());
        return false;
    }

    public boolean isP4OSeriesDevice() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName()))
            return false;
        return isP4OName(devInfo.getName());
    }

    public boolean isP4OName(String devName) {
        return !TextUtils.isEmpty(devName) && (devName.startsWith("PPG_P4O")
                || devName.startsWith("PPG_A4O_UHD")
                || devName.startsWith("PPG_A4O_HD")
                || devName.startsWith("PPG_A4O_SD")
                || devName.startsWith("PPG_P4O_HD")
                || devName.startsWith("PPG_P4O_SD"));
    }

    public boolean isPc20ProDevice() {
        if (devInfo != null && !TextUtils.isEmpty(devInfo.getName()))
            return isPc20ProName(devInfo.getName());
        return false;
    }

    public boolean isPc20Proinfo(DevInfo devInfo) {
        if (devInfo != null && !TextUtils.isEmpty(devInfo.getName()))
            return isPc20ProName(devInfo.getName());
        return false;
    }

    public boolean isPc20ProName(String name) {
        // The SE and Lite models count only in their plus forms, while any Ultra or Pro name
        // qualifies.
        return !TextUtils.isEmpty(name) && (name.startsWith("PPG_PC20Ultra")
                || name.startsWith("PPG_PC20Pro")
                || name.startsWith("PPG_PC2OPro")
                || name.startsWith("PPG_PC20SE+")
                || name.startsWith("PPG_PC20Lite+"));
    }

    public boolean isPHighEndDevice() {
        if (devInfo != null && !TextUtils.isEmpty(devInfo.getName()))
            return isPHighEndName(devInfo.getName());
        return false;
    }

    public boolean isPHighEndInfo(DevInfo devInfo) {
        if (devInfo != null && !TextUtils.isEmpty(devInfo.getName()))
            return isPHighEndName(devInfo.getName());
        return false;
    }

    public boolean isPHighEndName(String name) {
        // The P4O prefix already covers the P4O HD and SD entries listed after it.
        return !TextUtils.isEmpty(name) && (name.startsWith("PPG_P4O")
                || name.startsWith("PPG_P85")
                || name.startsWith("PPG_P86")
                || name.startsWith("PPG_P95")
                || name.startsWith("PPG_A4O_UHD")
                || name.startsWith("PPG_A4O_HD")
                || name.startsWith("PPG_A4O_SD")
                || name.startsWith("PPG_P4O_HD")
                || name.startsWith("PPG_P4O_SD"));
    }

    public boolean isTargetModelDevice() {
        if (devInfo != null && !TextUtils.isEmpty(devInfo.getName()))
            return isTargetModelName(devInfo.getName());
        return false;
    }

    public boolean isTargetModelInfo(DevInfo devInfo) {
        if (devInfo != null && !TextUtils.isEmpty(devInfo.getName()))
            return isTargetModelName(devInfo.getName());
        return false;
    }

    public boolean isWelveVioA40Device() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName()))
            return false;
        return isWelveVioA40Name(devInfo.getName());
    }

    public boolean isWelveVioA40Name(String devName) {
        if (!TextUtils.isEmpty(devName)) {
            return devName.startsWith("WelveVio_A40");
        }
        return false;
    }

    /**
     * Maps the wide A4 head widths (1646, 1664, 2442.6 and 2454.4 dots) to 384 and keeps any other
     * width. Machine type 3 without the wrong-machine hint gives 384 whatever the width. Example:
     * printWidth 1664 gives 384; 576 stays 576.
     */
    public float getPaperWidth() {
        float width;
        int deviceType = AppHelper.getMachineType(context);
        if (deviceType == 3) {
            boolean isWrongMachineHint = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (isWrongMachineHint) {
                if (printWidth == 1646 || printWidth == 1664 || printWidth == 2442.6F || printWidth == 2454.4f) {
                    width = 384;
                } else {
                    width = printWidth;
                }
            } else {
                width = 384;
            }
        } else if (isCurrentModelSupported()) {
            if (printWidth == 1646 || printWidth == 1664 || printWidth == 2442.6F || printWidth == 2454.4F) {
                width = 384;
            } else {
                width = printWidth;
            }
        } else {
            if (printWidth == 1646 || printWidth == 1664 || printWidth == 2442.6F || printWidth == 2454.4f) {
                width = 384;
            } else {
                width = printWidth;
            }
        }

        Logger2.log("走纸高度：width = " + width + "，printW = " + printWidth + "，nullH = " + baseValue);
        return width;
    }

    /**
     * Returns baseValue, which a preceding getPageWidth call may just have changed.
     */
    public int getPageHeight() {
        Logger2.log("走纸高度：printW = " + printWidth + "，nullH = " + baseValue);
        return baseValue;
    }

    /**
     * Returns the page width in dots and may also set baseValue as a side effect.
     * getScaledPixelsWithMargin and toPaperUnits call it before reading baseValue, so the base
     * they use follows the choice made here.
     */
    public float getPageWidth() {
        float width;
        int deviceType = AppHelper.getMachineType(context);
        // A saved online Wi-Fi device takes priority over the Bluetooth record; the stored object
        // must exist and have a name.
        if (PrinterHelper.getInstance().isWifiDeviceOnline(context)) {
            DevInfo info = PreferenceStore.getObjectAs(context, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            String infoName = info.getName();
            if ("WelveVio_Y200+".equals(infoName) || "WelveVio_A40Pro+".equals(infoName) || infoName.startsWith("PPG_P40W+")) {
                baseValue = 24;
                width = 2442.6f;
            } else if (infoName.startsWith("PPG_P91s+")) {
                baseValue = 24;
                width = 2496;
            } else if (infoName.startsWith("PPG_P85") || infoName.startsWith("PPG_P95")) {
                baseValue = 16;
                width = 1664;
            } else if (infoName.startsWith("PPG_P86_HD")) {
                baseValue = 24;
                width = 1664;
            } else {
                baseValue = 16;
                width = 1648;
            }
        } else {
            // A4-list devices, or machine type 3 with no ready transport, use the A4 widths.
            if ((isCurrentModelSupported() || (deviceType == 3 && !isPrinterReady()))) {
                boolean isWrongMachineHint = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (isWrongMachineHint) {
                    // With the hint on, the width configureForDevice set is used and baseValue is
                    // left alone.
                    width = printWidth;
                } else {
                    // The A4O UHD and P86 HD branches leave baseValue as configureForDevice set
                    // it; the other branches set it here. The record's name must be non-null when
                    // a record is set.
                    if (devInfo != null && devInfo.getName().startsWith("PPG_A4O_UHD")) {
                        width = 2454.4F;
                    } else if (devInfo != null && devInfo.getName().startsWith("PPG_P91s+")) {
                        baseValue = 24;
                        width = 2496;
                    } else if (devInfo != null && (devInfo.getName().equals("WelveVio_A40+") || devInfo.getName().startsWith("PPG_A40+") || devInfo.getName().equals("WelveVio_Y200+") || devInfo.getName().equals("WelveVio_A40Pro+") || devInfo.getName().startsWith("PPG_P40+") || devInfo.getName().startsWith("PPG_P40W+") || devInfo.getName().startsWith("PPG_P80+"))) {
                        baseValue = 24;
                        width = 2442.6F;
                    } else if (devInfo != null && (devInfo.getName().startsWith("PPG_P85") || devInfo.getName().startsWith("PPG_P95")
                            || devInfo.getName().startsWith("PPG_A4O_HD") || devInfo.getName().startsWith("PPG_A4O_SD") || devInfo.getName().startsWith("PPG_P4O_HD") || devInfo.getName().startsWith("PPG_P4O_SD"))) {
                        baseValue = 16;
                        width = 1664;
                    } else if (devInfo != null && devInfo.getName().startsWith("PPG_P86_HD")) {
                        width = 1664;
                    } else {
                        baseValue = 16;
                        width = 1648;
                    }
                }

            } else {
                // The outer test has already excluded A4-list records, and isL3Device returns
                // false in this class, so this branch returns printWidth.
                if (isKnownModelDevice()) {
                    baseValue = 120;
                    width = 576;
                } else if (isL3Device()) {
                    baseValue = 128;
                    width = 384;
                } else {
                    width = printWidth;
                }
            }
        }

        Logger2.log("走纸高度：width = " + width + "，printW = " + printWidth + "，nullH = " + baseValue);
        return width;
    }

    /**
     * Groups the paper types that configureForDevice and getDeviceScale produce: the listed medium
     * types give 7.2, the narrow ones 5.0, the widest three-mode types 10.2, and the A4 types 35
     * and 36 give 20.8. Every other type, such as 0, 2, 4, 13 or 22, gives 4.8. Example: type 36
     * gives 20.8.
     */
    public float getScaleForType(int type) {
        switch (type) {
            case 6:
            case 7:
            case 9:
            case 11:
            case 14:
            case 16:
            case 23:
            case 26:
            case 30:
            case 33:
            case 37:
            case 39:
                return 7.2f;
            case 8:
            case 10:
            case 12:
            case 15:
            case 17:
            case 24:
            case 27:
            case 31:
            case 34:
            case 38:
            case 40:
                return 5.0f;
            case 25:
            case 28:
            case 32:
                return 10.2f;
            case 35:
            case 36:
                return 20.8f;
            default:
                return 4.8f;
        }
    }

    /**
     * Same as the margin form with the base included.
     */
    public int getScaledPixels(float density, int value) {
        return getScaledPixelsWithMargin(density, value, true);
    }

    public float getCurrentScale() {
        return getScaleForType(paperType);
    }

    /**
     * In the callers, density is the bitmap width and value its height. The height is scaled to
     * the page width, the base is added when includeMargin is set, and the result is multiplied by
     * a per-model factor. Example: a 384 by 600 bitmap on a 384-dot page with base 64 gives 600 +
     * 64 = 664, and 664 times 10.32 gives 6852.
     */
    public int getScaledPixelsWithMargin(float density, int value, boolean includeMargin) {
        float pageWidth = getPageWidth();
        value = (int) (value * pageWidth / density + (includeMargin ? baseValue : 0));
        float result;
        // isSupportedPrinter accepts every name that passes isSupportedPrinterName, so the
        // branches below run only for other names or when no device is set.
        if (isSupportedPrinter()) {
            result = value * 10.32f;
        } else {
            if (isCurrentModelSupported()) {
                boolean isWrongMachineHint = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (isWrongMachineHint) {
                    if (pageWidth != 384f) {
                        result = value * 14.09f;
                    } else {
                        result = value * 8.76f;
                    }
                } else {
                    // isHighDensityDevice returns false in this class, so factor 25 applies only
                    // to the A3.
                    result = value * (isHighDensityDevice() || isA3Connected() ? 25.0f : 10.50f);
                }
            } else {
                if (isA8Device()) {
                    result = value * 8.76f;
                } else if (isA9ProDevice()) {
                    result = value * 15.50f;
                } else if (isA9Device() || isLegacyDevice() || isQ10sDevice() || isL1Device()) {
                    result = value * 14.09f;
                } else {
                    if (pageWidth == 576) {
                        result = value * 12.35f;
                    } else {
                        result = value * 8.76f;
                    }
                }
            }
        }

        return (int) result;
    }

    /**
     * Example: page width 384, dpi 384, base 64, dots 10 and scale 4.8 give unit width 1, then 10
     * * 65 = 650, and 650 * 4.8 / 384 = 8.125, rounded half-up to 8.1. The getPageWidth call can
     * change baseValue before getPageHeight reads it.
     */
    public float toPaperUnits(float dpi, int dots) {
        float pageW = getPageWidth();
        float unitW = pageW / dpi;
        float dw = dots * (unitW + getPageHeight());
        float value = (dw * getCurrentScale()) / pageW;
        BigDecimal decimal = new BigDecimal(value);
        return decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Chooses a paper type and returns its scale from getScaleForType.
     */
    public float getDeviceScale() {
        int deviceType = AppHelper.getMachineType(context);
        // Neither an A4-list device nor machine type 3 with no ready transport: label printers use
        // type 0 (scale 4.8) and the others the current paperType.
        if (!isCurrentModelSupported() && !(deviceType == 3 && !isPrinterReady())) {
            if (isCurrentModelSupported() || isL1Device()) {
                deviceType = 0;
            } else {
                deviceType = paperType;
            }
        } else {
            String devName = devInfo != null ? devInfo.getName() : "";
            boolean isWrongMachineHint = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (isWrongMachineHint) {
                // The cached colour mode defaults to 2, so an uncached plus-list model gets type
                // 25 (scale 10.2) and the rest type 28.
                int colorMode = PreferenceStore.getIntOr(context, SPKey.CHROMA.getKey() + "47", 2, isP90Device() || isB3Device());
                if ("WelveVio_A40+".equals(devName) || "WelveVio_A40Pro+".equals(devName) || "WelveVio_Y200+".equals(devName) || devName.startsWith("PPG_A40+") || devName.startsWith("PPG_P40W+") || devName.startsWith("PPG_P40+") || devName.startsWith("PPG_P50+") || devName.startsWith("PPG_P80+") || devName.startsWith("PPG_A4O_UHD") || devName.startsWith("PPG_P91s+")) {
                    if (colorMode == 0) {
                        deviceType = 24;
                    } else if (colorMode == 2) {
                        deviceType = 25;
                    } else {
                        deviceType = 23;
                    }
                } else {
                    if (colorMode == 0) {
                        deviceType = 27;
                    } else if (colorMode == 2) {
                        deviceType = 28;
                    } else {
                        deviceType = 26;
                    }
                }
            } else {
                if ("WelveVio_A40+".equals(devName) || "WelveVio_A40Pro+".equals(devName) || "WelveVio_Y200+".equals(devName) || devName.startsWith("PPG_A40+") || devName.startsWith("PPG_P40W+") || devName.startsWith("PPG_P40+") || devName.startsWith("PPG_P50+") || devName.startsWith("PPG_P80+") || devName.startsWith("PPG_A4O_UHD") || devName.startsWith("PPG_P91s+")) {
                    deviceType = 36;
                } else {
                    deviceType = 35;
                }
            }
        }

        Logger2.debug("deviceType = " + deviceType);
        return getScaleForType(deviceType);
    }
    public boolean ready;

    public boolean hasPc20Prefix(String name) {
        if (!TextUtils.isEmpty(name)) {
            return name.startsWith("PPG_PC20");
        }
        return false;
    }

    public boolean isOtherModelDevice(DevInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return isOtherModelName(info.getName());
        }
        return false;
    }

    /**
     * A3 devices get 7.2. A4-list devices get 20.15 for widths of 1646 or more, 10.3 for 816, 7.2
     * for 576 and 4.8 otherwise. A9, A9 Max and Q10s devices get 10.3 for 1236 or 824, 7.2 for 864
     * or 576 and 4.8 otherwise; all other devices get 4.8.
     */
    public float getPrintWidthFactor() {
        float width = getPageWidth();
        boolean isA3 = isA3Connected();
        boolean isA9Max = isA9MaxDevice();
        boolean isModelSupported = isCurrentModelSupported();
        boolean isA9 = isA9Device();
        boolean isQ10s = isQ10sDevice();
        isA2FamilyConnected();
        float factor = 7.2F;
        if (!isA3) {
            if (isModelSupported) {
                if (width >= 1646.0F) {
                    return 20.15F;
                }
                if (width != 816.0F) {
                    if (width == 576.0F) {
                        return factor;
                    }
                    return 4.8F;
                }
            } else if (!isA9 && !isA9Max) {
                if (!isQ10s) {
                    return 4.8F;
                }
                if (width != 1236.0F && width != 824.0F) {
                    if (width == 864.0F || width == 576.0F) {
                        return factor;
                    }
                    return 4.8F;
                }
            } else if (width != 1236.0F && width != 824.0F) {
                if (width == 864.0F || width == 576.0F) {
                    return factor;
                }
                return 4.8F;
            }
            // Reached only for width 816 on A4-list devices, or width 1236 or 824 on A9, A9 Max
            // and Q10s devices.
            factor = 10.3F;
        }
        return factor;
    }

    public boolean isReadyOtherModelDevice(DevInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return isReadyOtherModelName(info.getName());
        }
        return false;
    }

    public boolean isSeriesDevice(DevInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return isSeriesName(info.getName());
        }
        return false;
    }

    public boolean isL1Device() {
        DevInfo devInfo = this.devInfo;
        if (devInfo != null && !TextUtils.isEmpty(devInfo.getName())) {
            return isL1Name(this.devInfo.getName());
        }
        return false;
    }

    /**
     * A name outside the A4, label, PC20, A9 Max and W40/W50 families.
     */
    public boolean isOtherModelName(String name) {
        return !isKnownModel(name) && !isL1Name(name) && !isPc20Name(name) && !isA9MaxName(name) && !isW40W50Name(name);
    }

    /**
     * callback must be set; the SDK's log is reset along with the local builder.
     */
    public void resetLog() {
        logBuilder = new StringBuilder();
        callback.reset();
    }

    public boolean isReadyOtherModelName(String name) {
        return isPrinterReady() && !isKnownModel(name) && !isL1Name(name) && !isPc20Name(name) && !isA9MaxName(name)
                && !isW40W50Name(name);
    }

    /**
     * Delegates to PrinterManager's singleton series tests.
     */
    public boolean isSeriesName(String name) {
        return !TextUtils.isEmpty(name) && (PrinterManager.getInstance().isFirstSeriesName(name)
                || PrinterManager.getInstance().isSecondSeriesName(name)
                || PrinterManager.getInstance().isThirdSeriesName(name));
    }

    public boolean isL1DevInfo(DevInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return isL1Name(info.getName());
        }
        return false;
    }

    public boolean isP21OrP22Device() {
        DevInfo devInfo = this.devInfo;
        boolean result = false;
        if (devInfo != null) {
            String name = devInfo.getName();
            if (!TextUtils.isEmpty(name)
                    && (name.startsWith("PPG_P21") || name.startsWith("PPG_P22"))) {
                result = true;
            }
        }
        return result;
    }

    public boolean isSpecialModelName(String name) {
        return isP23456Name(name) || isQ10sName(name) || isKnownModel(name);
    }

    public boolean isConnecting() {
        Logger2.d("isConnecting: " + connecting);
        return connecting;
    }

    public boolean isP81PlusConnected() {
        DevInfo devInfo = this.devInfo;
        if (devInfo != null && !TextUtils.isEmpty(devInfo.getName())) {
            return isP81Plus(this.devInfo.getName());
        }
        return false;
    }

    /**
     * The SDK is switched to the label-gap learning operation type before the learning command, so
     * its reply is read under that type.
     */
    public void calibrateLabel() {
        Logger2.i("标签校准");
        if (isA3Connected()) {
            LabelPrinter labelPrinter = this.labelPrinter;
            if (labelPrinter != null) {
                labelPrinter.learnLabelGap();
            }
        } else {
            PrintCallback callback = this.callback;
            if (callback != null) {
                callback.setOperateType(OperteType.OPETATE_LEARN_LABEL_GAP);
                callback.learnLabelGap();
            }
        }
    }

    /**
     * Prints one bitmap. On the A3 it is also the single-bitmap job that printOver repeats while
     * pageIndex stays above 0.
     */
    public class ImagePrintTask implements Runnable {
        public Bitmap bitmap;
        public int pageNo, printLength, blank;

        public ImagePrintTask(int pageNo, Bitmap bitmap, boolean draw) {
            // The constructor runs on the caller's thread. It copies the bitmap so the caller may
            // recycle its own, and reads the blank height and print length immediately. A null or
            // recycled bitmap leaves the task's copy null, so run only lowers busy. For the A3, a
            // second copy goes into bitmap and any label list is cleared, so printOver repeats
            // this image.
            this.pageNo = pageNo;
            // 位图无效
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            // 复制位图
            this.bitmap = bitmap.copy(bitmap.getConfig(), true);
            // 设置偏移量
            this.blank = getBlankHeight(PrinterBase.this);
            // 计算长度
            this.printLength = getScaledPixelsWithMargin(
                    bitmap.getWidth(), bitmap.getHeight(), draw);
            // A3:设置位图
            if (isA3Connected()) {
                setBitmap(PrinterBase.this, bitmap.copy(bitmap.getConfig(), true));
            }
            // 页集合:置空
            setPages(PrinterBase.this, null);
        }

        @Override
        public void run() {
            // A missing copy lowers busy, so the failed start does not leave the printer marked as
            // printing.
            if (bitmap == null || bitmap.isRecycled()) {
                setPrinting(false);
                return;
            }
            // 设置打印状态:打印中
            setOperateType(PrinterBase.this, OperteType.OPETATE_PRINT);
            // 获取位图宽高
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Logger2.i("width:" + width);
            // 发送消息
            EventBus.getDefault().post(
                    new EventBusEntity(
                            "EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE")
            );

            // A3 走驱动库打印
            if (isA3Connected() && getDriver(PrinterBase.this) != null) {
                // A3:打印
                byte[] bytes = DeviceStore.bitmapToBytes(bitmap, width, height);
                // A3: the copy becomes bytes and is then recycled. The page is the image height
                // plus the blank height. Example: 384 by 600 with the A3 base of 48 gives a 384 by
                // 648 page.
                if (bytes == null) {
                    return;
                }
                bitmap.recycle();
                setPageIndex(PrinterBase.this, pageNo);
                getDriver(PrinterBase.this).setPageSize(width, blank + height);
                getDriver(PrinterBase.this).drawImageData(0, 0, width, height, bytes);
                getDriver(PrinterBase.this).printPage(0, 0);
            } else if (!isA3Connected() && getCallback(PrinterBase.this) != null) {
                // 一体机打印
                getCallback(PrinterBase.this).printBitmap(pageNo, width, height, blank, printLength, bitmap);
            } else {
                // 其他
                setPrinting(false);
            }
        }
    }

    /**
     * Prints the caller's bitmap without copying it. A bitmap recycled before run makes the task
     * return without printing. Clearing pages and bitmap leaves printOver nothing to continue.
     */
    public class RasterPrintTask implements Runnable {
        public int copies;
        public Bitmap bitmap;
        public int length;

        public RasterPrintTask(int copies, Bitmap bitmap) {
            this.copies = copies;
            this.bitmap = bitmap;
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            this.length =
                    getScaledPixelsWithMargin(bitmap.getWidth(), bitmap.getHeight(), true);
            setPages(PrinterBase.this, null);
            setBitmap(PrinterBase.this, null);
            Logger2.i(" 计算时间：" + length);
        }

        @Override
        public void run() {
            // A null or recycled bitmap returns here without lowering busy.
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            if (getCallback(PrinterBase.this) != null) {
                setOperateType(PrinterBase.this, OperteType.OPETATE_PRINT);
                byte[] bytes = DeviceStore.bitmapToBytes(bitmap, bitmap.getWidth(), bitmap.getHeight());
                int width = bitmap.getWidth(), height = bitmap.getHeight();
                Logger2.i(" width：" + width + " height:" + height);
                // Sends copies, the blank height, the precomputed length, the size and the
                // converted bytes; A3 devices are not handled here.
                getCallback(PrinterBase.this).printLinedots(copies, getBlankHeight(PrinterBase.this), length,
                        width, height, bytes);
            } else {
                setPrinting(false);
                onPrintProgress2(new PrintPorgress(0, 100.0F));
            }
        }
    }

    /**
     * Document print with two flags taken from printDocument's auto and dithering.
     */
    public class DocPrintTask implements Runnable {
        public int copies;

        public Bitmap bitmap;

        public int offset;

        public int printTime;

        public boolean draw, rotate;

        /**
         * A null or recycled bitmap lowers busy at once, on the caller's thread.
         */
        public DocPrintTask(int copies, boolean draw, boolean rotate, Bitmap bitmap) {
            this.copies = copies;
            this.bitmap = bitmap;
            this.draw = draw;
            this.rotate = rotate;

            if (bitmap == null || bitmap.isRecycled()) {
                setPrinting(false);
                return;
            }
            if (!bitmap.isRecycled()) {
                offset = getBlankHeight(PrinterBase.this);
                // The rotate flag also decides whether the base is added to the length.
                printTime=getScaledPixelsWithMargin(bitmap.getWidth(), bitmap.getHeight(), rotate);
                // 置空
                setBitmap(PrinterBase.this, null);
                setPages(PrinterBase.this, null);
                Logger2.i(" 计算时间：" +  printTime);
            }
        }

        @Override
        public void run() {
            if (bitmap == null || bitmap.isRecycled()) {
                Logger2.d("DocPrintRunnable: bitmap " +
                        (bitmap == null ? "is null" : "is recycled"));
                return;
            }
            // 设置打印状态:打印中
            setOperateType(PrinterBase.this, OperteType.OPETATE_PRINT);

            int width = bitmap.getWidth(), height = bitmap.getHeight();

            EventBus.getDefault().post(
                    new EventBusEntity(
                            "EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE")
            );

            boolean showNoidDevice = PreferenceStore.getBoolean(

                    context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false
            );

            // A3
            if (isA3Connected() && getDriver(PrinterBase.this) != null) {
                byte[] bytes = DeviceStore.bitmapToBytes(bitmap,
                        bitmap.getWidth(), bitmap.getHeight());
                bitmap.recycle();
                if (bytes == null) {
                    return;
                }
                setPageIndex(PrinterBase.this, copies);
                getDriver(PrinterBase.this).setPageSize(width, offset + height);
                getDriver(PrinterBase.this).drawImageData(0, 0, width, height, bytes);
                getDriver(PrinterBase.this).printPage(0, 0);
            } else if (!isA3Connected() && getCallback(PrinterBase.this) != null) {

                // A4-list devices without the wrong-machine hint print through
                // printBitmapWithFlags after clearing the KEY_CANCEL_PRINT preference; others use
                // the plain printBitmap.
                if (isCurrentModelSupported() && !showNoidDevice) {
                    PreferenceStore.putBoolean(
                            context, "KEY_CANCEL_PRINT", false);
                    getCallback(PrinterBase.this).printBitmapWithFlags(copies, bitmap, offset, printTime, draw, rotate);
                } else {
                    getCallback(PrinterBase.this).printBitmap(copies, width,
                            height, offset, printTime, bitmap);
                }
            } else {
                setPrinting(false);
            }
        }
    }
//标签打印使用
    public class LabelPrintTask implements Runnable {
        /**
         * height is the print length of the first label without the base margin; the SDK path
         * sends it for the whole list. The list must not be empty.
         */
        public int copies, height;
        public List<Bitmap> bitmaps;

        public LabelPrintTask(int copies, List<Bitmap> bitmaps) {
            this.bitmaps = bitmaps;
            this.copies = copies;
            // 获取高度
            height = getScaledPixelsWithMargin(
                    bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight(), false);
            // The A3 prints one label per printOver, so the list and its size are kept for
            // printOver to walk.
            if (isA3Connected()) {
                setPages(PrinterBase.this, bitmaps);
                setPageIndex(PrinterBase.this, bitmaps.size());
            }
            setBitmap(PrinterBase.this, null);
        }

        @Override
        public void run() {
            // 设置状态为打印标签
            setOperateType(PrinterBase.this, OperteType.OPETATE_PRINT_LABEL);

            // Background thread priority, so converting the labels does not compete with the UI
            // thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // A3 走驱动库打印
            boolean isA3 = isA3Connected();
            if (isA3 && getDriver(PrinterBase.this) != null) {
                // 开始
                onPrintProgress2(
                        new PrintPorgress(getPageIndex(PrinterBase.this), 0.0f));

                // Only the head of the list is printed here; printOver removes it and starts the
                // next one.
                Bitmap bitmap = bitmaps.get(0);
                getDriver(PrinterBase.this).setPageSize(bitmap.getWidth(), bitmap.getHeight());
                // 打印数据
                getDriver(PrinterBase.this).drawBitmap(0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), bitmap);
                // 页
                getDriver(PrinterBase.this).printPage(0, 1);
            } else if (!isA3 && getCallback(PrinterBase.this) != null) {
                // The SDK receives the whole list with one height and the copy count.
                getCallback(PrinterBase.this).printLabels(copies, height, bitmaps);
            } else {
                setPrinting(false);
            }
        }
    }

    /**
     * Print for rendered content. copies becomes the A3 pageIndex, and printRendered passes 1.
     */
    public class DocRenderPrintTask implements Runnable {
        public int copies;

        public Bitmap bitmap;

        public int offset;

        public int printTime;

        public DocRenderPrintTask(int copies, boolean draw, Bitmap bitmap) {
            this.copies = copies;
            this.bitmap = bitmap;
            if (bitmap == null || bitmap.isRecycled()) {
                Logger2.d("DocPrintRunnable: bitmap " +
                        (bitmap == null ? "is null" : "is recycled"));
                return;
            }
            // The blank height is added only for A9 devices or when draw is set; otherwise the
            // page starts at the image top.
            offset = (isA9Device() || draw) ? getBlankHeight(PrinterBase.this) : 0;
            printTime = getScaledPixelsWithMargin(
                    bitmap.getWidth(), bitmap.getHeight(), draw);
            setBitmap(PrinterBase.this, null);
            setPages(PrinterBase.this, null);
            Logger2.i(" 计算时间：" +  printTime);
        }

        @Override
        public void run() {
            if (bitmap == null || bitmap.isRecycled()) {
                Logger2.d("run: bitmap " +
                        (bitmap == null ? "is null" : "is recycled"));
                return;
            }
            // 设置打印状态:打印中
            setOperateType(PrinterBase.this, OperteType.OPETATE_PRINT);

            int width = bitmap.getWidth(), height = bitmap.getHeight();

            EventBus.getDefault().post(
                    new EventBusEntity(
                            "EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE")
            );

            // A3
            if (isA3Connected() && getDriver(PrinterBase.this) != null) {
                byte[] bytes = DeviceStore.bitmapToBytes(bitmap,
                        bitmap.getWidth(), bitmap.getHeight());
                bitmap.recycle();
                if (bytes == null) {
                    return;
                }
                setPageIndex(PrinterBase.this, copies);
                getDriver(PrinterBase.this).setPageSize(width, offset + height);
                getDriver(PrinterBase.this).drawImageData(0, 0, width, height, bytes);
                getDriver(PrinterBase.this).printPage(0, 0);
            } else if (!isA3Connected() && getCallback(PrinterBase.this) != null) {
                getCallback(PrinterBase.this).printBitmap(copies, width,
                        height, offset, printTime, bitmap);
            } else {
                setPrinting(false);
            }
        }
    }

    /**
     * Connects on a worker thread and reports the outcome through onConnected or
     * updateDeviceState.
     */
    public class ConnectTask implements Runnable {
        public DevInfo device;
        public boolean isFromHome;


        public ConnectTask(DevInfo device, boolean isFromHome) {
            // Clears ready on the caller's thread before the task is queued.
            setReady(PrinterBase.this, false);
            this.device = device;
            this.isFromHome = isFromHome;
        }

        @Override
        public void run() {
            // 不是从首页来的：停止扫描
            if (!isFromHome) {
                // stopBluetoothScan has an empty body in this class.
                stopBluetoothScan();
            }

            try {
                // 进行连接,先断开连接
                long childId
                        = PreferenceStore.getLong(context, "KEY_NAME_CHILD_ID_NEW", -1L);
                // A device saved under the current child id's key and marked connected is
                // disconnected through BleConnectManager before the printer connect. An exception
                // there is printed and the connect goes on.
                DevInfo devInfo = PreferenceStore.getObjectAs(context,
                        "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
                if (devInfo!=null && devInfo.isCurrentConnectStatus()){
                    BleConnectManager.getInstance().disconnect(context);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Tears down any current printer link and lowers connected before the new connect.
            disconnectUserInitiated(false);
            Logger2.d("开始连接：" + this.device.getName() +
                    "【" + this.device.getAddress() + "】" + "，isFromHome = " + isFromHome);

            boolean isA3 = isA3Device(device);
            // Without the transport the device needs, the connect is reported as failed at once.
            if (isA3 && getDriver(PrinterBase.this) == null) {
                // A3：取消设备,设置开关盖状态
                setCoverOpen(PrinterBase.this, false);
                updateDeviceState(false, device, isFromHome);
                return;
            } else if (!isA3 && getCallback(PrinterBase.this) == null) {
                // 一体机：取消设备,设置开关盖状态
                setCoverOpen(PrinterBase.this, false);
                updateDeviceState(false, device, isFromHome);
                return;
            }

            boolean isConnected = false;
            // connect blocks this worker thread until it returns; an exception counts as a failed
            // connect.
            try {
                if (isA3) {
                    // A3：连接
                    isConnected = getDriver(PrinterBase.this).connect(
                            this.device.getName(), this.device.getAddress());
                } else {
                    // 一体机：连接
                    isConnected = getCallback(PrinterBase.this).
                            connect(device.getName(), device.getAddress());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger2.d(device.getName() + " 连接结果：" + isConnected
                    + "，isConnecting：" + isCoverOpen(PrinterBase.this));

            // On success the printer is marked idle, the record is set and the SDK is told the
            // name. onConnected then starts the query chain that ends in onConnectDevice.
            if (isConnected) {
                //连接成功
                PreferenceStore.putBoolean(context,"PrinterStatus",false);
                // 设置设备
                setDevInfo(PrinterBase.this, device);
                if (getCallback(PrinterBase.this) != null) {
                    // 一体机：通知已连接
                    getCallback(PrinterBase.this).setPrinterName(this.device.getName());
                }
                onConnected();
            } else {
                // 连接失败：设置设备,取消设置,设置状态
                applyDevInfo(PrinterBase.this, device);
                // After the failed connect the record is cleared, and the subclass is told the
                // connect failed.
                setDevInfo(PrinterBase.this, null);
                updateDeviceState(false, device, isFromHome);

            }
            // 设置开关盖状态
            setCoverOpen(PrinterBase.this, false);
        }
    }

    /**
     * Sets the print density on the current transport and reports the result to thicknessListener.
     */
    public class ThicknessTask implements Runnable {
        public int level;

        /**
         * The level is scaled here on the caller's thread. Example: level 3 on an A9 becomes 6. On
         * a label printer, level 1 becomes 3, 2 becomes 4 and any other level 0. Other devices
         * keep the level as given.
         */
        public ThicknessTask(int level) {
            if (isA3Connected()
                    || isA9MaxDevice()
                    || isCurrentModelSupported()
                    || isA9Device()
                    || isP12BtDevice()
                    || isQ10sDevice()
                    || isCurrentDeviceSupported()
                    || isP21Device()
                    || isP10OrP11Device()
                    || isLinkedModel()
                    || isP22Device()
                    || isPc20Device()
                    || isP30Device()
            ) {
                // 这些机型：浓度级别*2
                this.level = level * 2;
            } else if (isL1Device()) {
                // L1:浓度 1→3, 2→4, 其他→0
                this.level = (level == 1 ? 3 : (level == 2 ? 4 : 0));
            } else {
                // 标准：浓度-级别
                this.level = level;
            }
        }

        @Override
        public void run() {
            // The A3 path sends the level and starts the 5 s timeout (message 1), which
            // ThicknessTimeoutHandler turns into a failure unless setDensitySuccessful cancels it
            // first. The SDK path relays its own result to the listener read at reply time.
            boolean isA3 = isA3Device(getDevInfo(PrinterBase.this));
            if (isA3 && getDriver(PrinterBase.this) != null) {
                // A3：移除消息
                Logger2.i("A3 开始设置浓度：" + level);
                getHandler(PrinterBase.this).removeMessages(1);
                // A3：设置浓度
                getDriver(PrinterBase.this).setThickness(this.level);
                // A3：延迟发送消息
                getHandler(PrinterBase.this).sendEmptyMessageDelayed(1, 5 * 1000);
            } else if (!isA3 && getCallback(PrinterBase.this) != null) {
                Logger2.i("非A3 开始设置浓度：" + level);
                // 一体机：设置浓度，监听器
                getCallback(PrinterBase.this).setThickness(this.level, new OnSetThicknessListener() {
                    @Override
                    public void onSetThickness(boolean isSuccess, int progress) {
                        getThicknessListener(PrinterBase.this).onSetThickness(
                                isSuccess, progress);
                    }
                });
            } else {
                // No usable transport: immediate failure with progress 0.
                getThicknessListener(PrinterBase.this).onSetThickness(false, 0);
            }
        }
    }

    /**
     * Prints a main bitmap with an optional second bitmap and gap count on label printers.
     */
    public class ChromaPrintTask implements Runnable {
        public Bitmap bitmaps, chroma;
        public int copies, device, gap;

        /**
         * Copies both bitmaps on the caller's thread. device starts as the main bitmap's length
         * without margin.
         */
        public ChromaPrintTask(int copies, Bitmap bitmaps, Bitmap chroma, int gap) {
            this.copies = copies;
            this.gap = gap;
            int extra = 0;
            // 非空
            if (bitmaps != null && !bitmaps.isRecycled()) {
                // 复制图片,计算长度
                this.bitmaps = bitmaps.copy(bitmaps.getConfig(), true);
                device = getScaledPixelsWithMargin(
                        bitmaps.getWidth(), bitmaps.getHeight(), false);
            }
            if (chroma != null && !chroma.isRecycled()) {
                // 非空
                // 复制色带图片
                this.chroma = chroma.copy(chroma.getConfig(), true);
                int chromaSetting = PreferenceStore.getInt(context, SPKey.CHROMA.getKey() +
                        "52", 0);
                // The second bitmap's length times gap is added unless the device is a P10/P11
                // with the CHROMA suffix-52 preference nonzero.
                if (!isP10OrP11Device() || chromaSetting == 0) {
                    if (gap > 0) {
                        extra = getScaledPixelsWithMargin(
                                chroma.getWidth(), chroma.getHeight(), false) * gap;
                    }
                }
            }
            // Example: main length 500, second length 200, gap 2 and copies 3 give 500 * 3 + 400 =
            // 1900. With one copy the length stays 500 and the second part is not added.
            if (copies > 1) {
                device = device * copies + extra;
            }
        }

        @Override
        public void run() {
            // 非空
            if (bitmaps == null || bitmaps.isRecycled()) {
                setPrinting(false);
                return;
            }
            // 设置打印状态:打印中
            setOperateType(PrinterBase.this, OperteType.OPETATE_PRINT);

            EventBus.getDefault().post(
                    new EventBusEntity(
                            "EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE")
            );

            // L1：一体机打印
            if (isL1Device() && getCallback(PrinterBase.this) != null) {
                try {
                    getCallback(PrinterBase.this).printCopiesWithBitmap(copies, device,
                            getBlankHeight(PrinterBase.this), bitmaps, chroma, gap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                setPrinting(false);
            }
        }
    }

    /**
     * Empty in this class, so onPaperError's frame pass-through for PC20 and P10/P11 sends
     * nothing.
     */
    public void writeBytes(byte[] bytes) {
    }

    public void writeBytesNow(byte[] bytes) {
    }

    /**
     * Pages left in the current A3 job. ImagePrintTask and the document tasks set it to their page
     * or copy number, LabelPrintTask to the list size, and printOver counts it down.
     */
    public int pageIndex;

    public static int getPageIndex(PrinterBase printer) {
        return printer.pageIndex;
    }

    /**
     * The A3 label list; printOver removes its head after each page.
     */
    public List<Bitmap> pages;

    public static List<Bitmap> getPages(PrinterBase printer) {
        return printer.pages;
    }

    public static void setPages(PrinterBase printer, List<Bitmap> pages) {
        printer.pages = pages;
    }

    /**
     * The blank height is baseValue, which configureForDevice or getPageWidth last set.
     */
    public static int getBlankHeight(PrinterBase printer) {
        return printer.baseValue;
    }

    public static LabelPrinter getDriver(PrinterBase printer) {
        return printer.labelPrinter;
    }

    /**
     * Assigns the record directly, bypassing setDevInfo.
     */
    public static void applyDevInfo(PrinterBase printer, DevInfo info) {
        printer.devInfo = info;
    }

    public static boolean isPaperEmpty(PrinterBase printer) {
        return printer.paperEmpty;
    }

    public static void setPaperEmpty(PrinterBase printer, boolean value) {
        printer.paperEmpty = value;
    }

    public static OnSetThicknessListener getThicknessListener(PrinterBase printer) {
        return printer.thicknessListener;
    }

    public static void setThicknessListener(PrinterBase printer, OnSetThicknessListener listener) {
        printer.thicknessListener = listener;
    }

    public static OnGetHeightListener getHeightListener(PrinterBase printer) {
        return printer.heightListener;
    }

    public boolean isL1Name2(String name) {
        return isL1Name(name);
    }

    public static PrintCallback getCallback(PrinterBase printer) {
        return printer.callback;
    }

    public static void setReady(PrinterBase printer, boolean value) {
        printer.ready = value;
    }

    /**
     * Returns null in this class; sendCommand code 22 uses it.
     */
    public byte[] wrapSaveCalibration(byte[] bytes) {
        return null;
    }

    public boolean isHighDpiName(String name) {
        // 12 or 16 dots a millimetre (getDotsPerMm) rather than 8.
        String resolution = TextUtils.isEmpty(name) ? "" : getResolutionType(name, "");
        return "HD".equals(resolution) || "UHD".equals(resolution);
    }

    // The connected device's paper type, print width and base value (configureForDevice: an A3 prints 576 dots wide).
    public void handleDeviceInfo(DevInfo info) {
        configureForDevice(info);
    }

    /** The A4 printers (the models of configurePrintSize's A4 branch): the A4 model list. */
    public boolean isA4SeriesName(String name) {
        return isKnownModel(name);
    }

    public boolean isA40Prefix(String name) {
        return isA40Name(name);
    }

    /**
     * Reports the connected flag and the record, not the transport's own state (see
     * isPrinterReady).
     */
    public boolean isPrinterConnected() {
        return connected && devInfo != null;
    }

    public boolean isGenericDevice(DevInfo info) {
        return info != null && isGenericName(info.getName());
    }

    public boolean isSameDevice(DevInfo info) {
        // isPrinterReady asks it of the connected record: the A3 printers run through labelPrinter, all others through
        // callback. The PC20 page (getPcDeviceSn) asks it of its saved record: that record is the device connected now.
        return isA3Device(info) || info != devInfo && isDeviceConnected(info);
    }
















    // The end of the job being sent (the printer's 0x01 notice, paper out or a cover opened mid-job): the printer gets the
    // stop-job command, and no further copy follows.
    public void finishPrintJob() {
        if (callback != null) {
            callback.copyCount = 0;
            callback.stopPrintJob();
        }
    }

    /**
     * Reads the printing field, not busy.
     */
    public boolean isPrintStarted() {
        return printing;
    }

    public DevInfo getConnectedPrinter() {
        return devInfo;
    }

    public DevInfo getCurDevInfo() {
        return devInfo;
    }

    /**
     * A record with a non-empty Wi-Fi value.
     */
    public boolean isA4WifiDevice() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getWifi());
    }

    public boolean isCtjDevice() {
        return isGenericDevice(devInfo);
    }

    public DevInfo getPc20DevInfo() {
        return devInfo;
    }

    public boolean isPc20(DevInfo info) {
        return isPc20Info(info);
    }

    /**
     * Same test as shouldCheckFirmware: a record with a reported firmware version.
     */
    public boolean isOtaEnabled() {
        return shouldCheckFirmware();
    }

    public DevInfo getCurrentDevInfo() {
        return devInfo;
    }

    public void setPaperType(int type) {
        paperType = type;
        // The paper chosen for the connected printer is kept with it and sent to it (choosePaperType: the device's type).
        if (devInfo != null && callback != null && callback.isConnected()) {
            devInfo.setA9576(type);
            DeviceStore.updateDeviceA9576(context, devInfo);
            choosePaperType(type);
        }
    }

    /**
     * Changes only the local field; nothing is sent or saved.
     */
    public void setPrintPaperType(int type) {
        paperType = type;
    }

    public DevInfo getConnectedDevice() {
        return devInfo;
    }

    private int wrongMachineState;

    public void setWrongMachineState(int wrongMachineState) {
        this.wrongMachineState = wrongMachineState;
    }

    public boolean isL1DeviceInfo(DevInfo info) {
        return isL1DevInfo(info);
    }

    public boolean isA4Supported() {
        return isSupportedDevice(devInfo);
    }

    private int densityLevel;

    /**
     * densityLevel is not assigned in this class, so this returns 0.
     */
    public int getDensityLevel() {
        return densityLevel;
    }

    /**
     * The scale getDeviceScale picks for the current device.
     */
    public float getDensityFactor() {
        return getDeviceScale();
    }

    public boolean checkPenConnected(Context context, boolean flag) {
        return isPrinterReady();
    }

    public boolean checkConnected(Context context) {
        return isPrinterReady();
    }

    public boolean isA4Enabled() {
        return isSupportedDevice(devInfo);
    }

    /**
     * Delegates to PrinterHelper's check through needSwitchMachine.
     */
    public boolean isWrongMachine() {
        return needSwitchMachine();
    }

    public boolean isPrinterBusy() {
        return busy;
    }

    public void release() {
    }

    /**
     * The same test appears in many methods below: the connected flag and a record, without asking
     * the transport.
     */
    public boolean hasDevice() {
        return connected && devInfo != null;
    }

    public boolean isAiMachine() {
        return isP23456Device();
    }

    private int idleStatus;

    public void setIdleStatus(int idleStatus) {
        this.idleStatus = idleStatus;
    }

    private int a9576Value;

    public void setA9576Value(int a9576Value) {
        this.a9576Value = a9576Value;
    }

    private int chromaMode;

    public void setChromaMode(int chromaMode) {
        this.chromaMode = chromaMode;
    }

    /**
     * No Wi-Fi value and a non-empty MAC.
     */
    public boolean isBluetoothDevice(DevInfo info) {
        return info != null && TextUtils.isEmpty(info.getWifi()) && !TextUtils.isEmpty(info.getMac());
    }

    /**
     * Any nonzero 4G card type counts.
     */
    public boolean is4GDevice(DevInfo info) {
        return info != null && info.getCard_4g_type() != 0;
    }

    /** A device with a Wi-Fi network, or the AI printer (isP23456Name), a Wi-Fi model that the device screen's type 16 lists from its Bluetooth scan. */
    public boolean isWifiDevice(DevInfo info) {
        return info != null && (!TextUtils.isEmpty(info.getWifi()) || isP23456Device(info));
    }

    public boolean isP90Info(DevInfo info) {
        return isP90DeviceInfo(info);
    }

    public boolean isGenericName(String name) {
        // Machine type 0: a printer name outside the A4 (3), L1 (1), PC20 (15) and P23456 (16) families.
        return isSupportedPrinterName(name) && !isKnownModel(name) && !isL1Name(name) && !isPc20Name(name) && !isP23456Name(name);
    }

    /**
     * isFromOnline is ignored, so the connect runs with isFromOnline false.
     */
    public void connect(DevInfo info, boolean isFromOnline) {
        connectDevice(info);
    }

    public boolean isDeviceConnected2() {
        return connected && devInfo != null;
    }

    public boolean isPdfSupported() {
        // The A4 printers (machine type 3) take PDF files.
        return isSupportedDevice(devInfo);
    }

    public boolean isPhotoPrinter() {
        return isPc20Device();
    }

    public boolean isAiModel() {
        return isP23456Device();
    }

    public boolean isA4Info(DevInfo info) {
        return isSupportedDevice(info);
    }

    public boolean isA4WifiDevice(DevInfo info) {
        return info != null && !TextUtils.isEmpty(info.getWifi());
    }

    /**
     * Matches by MAC, not by address or name.
     */
    public boolean isDeviceConnected(DevInfo info) {
        return connected && devInfo != null && info != null && TextUtils.equals(devInfo.getMac(), info.getMac());
    }

    public boolean isLabelInfo(DevInfo info) {
        return isL1DevInfo(info);
    }

    public boolean isPc20UltraName(String name) {
        return isPC20UltraName(name);
    }

    public boolean isWrongDeviceInfo(DevInfo info) {
        return isGenericDevice(info);
    }

    public boolean isAiInfo(DevInfo info) {
        return isP23456Device(info);
    }

    public String getSecondName() {
        return devInfo != null ? devInfo.getName() : "";
    }

    public boolean isAiPrinter() {
        return isP23456Device();
    }

    public boolean isA4Printer() {
        return isSupportedDevice(devInfo);
    }

    public boolean isLabelPrinter() {
        return isL1Device();
    }

    public boolean isPlpPrinter() {
        // Its caller labels it as the photo printer (machine type 15).
        return isPc20Device();
    }

    public DevInfo getCurrentDevice() {
        return devInfo;
    }

    public void updateDevice(DevInfo info) {
    }

    public DevInfo getConnectedDeviceInfo() {
        return devInfo;
    }

    public boolean isPhoneNetDevice(DevInfo info) {
        return false;
    }

    public void saveDeviceInfo(DevInfo info) {
    }

    private boolean needRebind;

    public void setNeedRebind(boolean needRebind) {
        this.needRebind = needRebind;
    }

    public boolean is4GDevice() {
        return devInfo != null && devInfo.getCard_4g_type() != 0;
    }

    public boolean isWifiDevice() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getWifi());
    }

    public boolean isModelSupported() {
        return isCurrentModelSupported();
    }

    /** As checkPrintReady: unconnected, a screen gets the device screen (request 10001, which its callers handle). */
    public boolean checkConnection(Context context) {
        return context instanceof Activity ? PrintManager2.getInstance().checkPrintReady((Activity) context) : isPrinterReady();
    }

    public boolean isA4WrongSwitchOn() {
        return isSupportedDevice(devInfo);
    }

    // The preview's paper type goes to the printer (choosePaperType: the app's type as the device's).
    public void updatePaperType(int type) {
        if (callback != null) choosePaperType(type);
    }

    public int paperTypeCache;

    public void setPaperTypeCache(int paperTypeCache) {
        this.paperTypeCache = paperTypeCache;
    }

    public void saveDevicePaperType(int type) {
        paperType = type;
    }

    public void savePaperType(int type) {
        paperType = type;
    }

    public void printBitmapWithMode(boolean isFirst, boolean isLast, Bitmap bitmap) {
        if (isA3Connected()) { // the A3 link prints a page at a time; its printOver cues the next page
            printBitmap(1, bitmap);
            return;
        }
        // When not ready, without the SDK or without a usable bitmap, this returns without raising
        // busy; printBitmap(boolean, boolean, Bitmap) still returns true.
        if (callback == null || bitmap == null || bitmap.isRecycled() || !isPrinterReady()) {
            return;
        }
        setPrinting(true);
        // One copy, the blank height and the length without margin; isFirst and isLast are passed
        // to the SDK unchanged.
        callback.printBitmapWithFlags(1, bitmap, getBlankHeight(this), getScaledPixelsWithMargin(bitmap.getWidth(), bitmap.getHeight(), false), isFirst, isLast);
    }

    private Object deviceId;

    public Object getDeviceId() {
        return deviceId;
    }

    private int paperTypeOnPrinter;

    public void setPaperTypeOnPrinter(int paperTypeOnPrinter) {
        this.paperTypeOnPrinter = paperTypeOnPrinter;
    }

    /**
     * A device of the other family than the wrong-question printer (machine type 0) is connected: its callers ask
     * this for the A4 printer's paper settings, the PC20 page's Bluetooth link and the device screen's check of
     * the current family, and the wrong-question print turns such a device away (switch popup) but prints on
     * its own printer.
     */
    public boolean isDeviceConnected() {
        return connected && devInfo != null && !isCurrentDeviceSecondary();
    }

    private float customHeight;

    public float getCustomHeight() {
        return customHeight;
    }

    private int customLength;

    public int getCustomLength() {
        return customLength;
    }

    private int paperTypeValue;

    public void setPaperTypeValue(int paperTypeValue) {
        this.paperTypeValue = paperTypeValue;
    }

    private int cachePaperType;

    public void setCachePaperType(int cachePaperType) {
        this.cachePaperType = cachePaperType;
    }

    private int devicePaperType;

    public void setDevicePaperType(int devicePaperType) {
        this.devicePaperType = devicePaperType;
    }

    public String getDeviceName() {
        return devInfo != null ? devInfo.getName() : "";
    }

    public float getMaxPaperWidth() {
        return getPageWidth(); // the A4 screens' page width in dots for the connected model
    }

    /**
     * The connected flag plus an A4-list record.
     */
    public boolean isA4Connected() {
        return connected && isSupportedDevice(devInfo);
    }

    private int lastPaperType;

    public void setLastPaperType(int lastPaperType) {
        this.lastPaperType = lastPaperType;
    }

    private int printPaperTypeSecond;

    public void setPrintPaperTypeSecond(int printPaperTypeSecond) {
        this.printPaperTypeSecond = printPaperTypeSecond;
    }

    public void setPaperMode(int mode) {
        paperType = mode;
    }

    public void sendPaperMode(int mode) {
        updatePaperType(mode);
    }

    private int printerPaperType;

    public void setPrinterPaperType(int printerPaperType) {
        this.printerPaperType = printerPaperType;
    }

    private int previewPaperType;

    public void setPreviewPaperType(int previewPaperType) {
        this.previewPaperType = previewPaperType;
    }

    private int chromaPaperType;

    public void setChromaPaperType(int chromaPaperType) {
        this.chromaPaperType = chromaPaperType;
    }

    private int cachedPaperType;

    public void setCachedPaperType(int cachedPaperType) {
        this.cachedPaperType = cachedPaperType;
    }

    public void requestWifiScanList() {
        requestWifiScan();
    }

    private int curPaperType;

    public void setCurPaperType(int curPaperType) {
        this.curPaperType = curPaperType;
    }

    public boolean isBtDevice() {
        return devInfo != null && TextUtils.isEmpty(devInfo.getWifi());
    }

    private boolean smallMarginModel;

    public boolean isSmallMarginModel() {
        return smallMarginModel;
    }

    public void saveLastPaperType(int type) {
    }

    private Object defaultPaperSetting;

    public Object getDefaultPaperSetting() {
        return defaultPaperSetting;
    }

    /**
     * False without a context; otherwise PrinterHelper reports whether a saved Wi-Fi device is
     * online.
     */
    public boolean isWifiConnected() {
        return context != null && PrinterHelper.getInstance().isWifiDeviceOnline(context);
    }

    private int mediaType;

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    // After updatePaperType has sent it: the manager's paper type follows (as setPaperMode).
    public void syncPaperType(int type) {
        paperType = type;
    }

    public boolean isBluetoothPrint() {
        return devInfo != null && TextUtils.isEmpty(devInfo.getWifi());
    }

    public Object getDefaultPaperType() {
        return paperType;
    }

    public void resumeSend() {
    }

    private boolean sendWaiting;

    public void setSendWaiting(boolean sendWaiting) {
        this.sendWaiting = sendWaiting;
    }

    public boolean isDeviceAvailable() {
        return connected && devInfo != null;
    }

    private int defaultPaperType;

    public void setDefaultPaperType(int defaultPaperType) {
        this.defaultPaperType = defaultPaperType;
    }

    public float getPrintWidth() {
        return printWidth;
    }

    public boolean isA4WifiPrinter() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getWifi());
    }

    public String getPrinterModel() {
        return devInfo != null ? devInfo.getName() : "";
    }

    /** Resolution class ("SD", "HD", "HD+GS") of the connected device; "SD" when none is. */
    public String getPrinterModel(Object deviceName, String version) {
        return devInfo != null ? devInfo.getDpiHD() : "SD";
    }

    public boolean isA40Printer() {
        return isA40Connected();
    }

    public boolean isA40SeriesPrinter() {
        return devInfo != null && !TextUtils.isEmpty(devInfo.getName()) && isA40Series();
    }

    /**
     * Delegates to PrintManager2's default print width for the context.
     */
    public int getDefaultWebZoom(Context context) {
        return PrintManager2.getInstance().getDefaultPrintWidth(context);
    }

    public void stopSending() {
    }

    private boolean sending;

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public Object getDeviceModel() {
        return devInfo != null ? devInfo.getName() : "";
    }

    public boolean ignoresPaperError() {
        return false;
    }

    private Context printType;

    /**
     * Stores the context in printType and returns whether the transport is ready.
     */
    public boolean setPrintType(Context context) {
        this.printType = context;
        return isPrinterReady();
    }

    public boolean isCurrentDeviceReady() {
        return connected && devInfo != null;
    }

    public boolean isBleConnected() {
        return connected && devInfo != null;
    }

    public boolean isA42Machine() {
        return isSupportedDevice(devInfo);
    }

    /**
     * False without a context; otherwise PrinterHelper decides whether the machine must be
     * switched.
     */
    public boolean needSwitchMachine() {
        return context != null && PrinterHelper.getInstance().needSwitchMachine(context);
    }

    public boolean isAiDevice(DevInfo info) {
        return isP23456Device(info);
    }

    public boolean isStickerDevice(DevInfo info) {
        return isL1DevInfo(info);
    }

    public boolean isPC20Device(DevInfo info) {
        return isPc20Info(info);
    }

    public boolean isL1Mode() {
        return isL1Device();
    }

    public boolean checkConnectState(Context context) {
        return isPrinterReady();
    }

    public boolean isMachineMismatch() {
        return needSwitchMachine();
    }

    private int paperHeight;

    public int getPaperHeight() {
        return paperHeight;
    }

    public boolean isA4Mode() {
        return isSupportedDevice(devInfo);
    }

    public boolean isA4CompatibleDevice() {
        return isSupportedDevice(devInfo);
    }

    public void showConnectDialog(Context context) {
    }

    public boolean isA4Machine() {
        return isSupportedDevice(devInfo);
    }

    public boolean checkDeviceReady(Context context, boolean flag) {
        return isPrinterReady();
    }

    public boolean checkConnect(Context context) {
        return isPrinterReady();
    }

    public boolean checkPrintable(Context context) {
        // The HP printer prints from its own preview, to the printer that the phone keeps (as CommonPrintPreviewActivity.dealPrint).
        if (AppHelper.getMachineType(context) == 8) {
            return PreferenceStore.getObjectAs(context, "KEY_HP_DEVICE_INFO", DevInfo.class) != null;
        }
        return connected && devInfo != null;
    }

    // The picked paper size's print width (CommonPrintPreviewActivity: "更新A9打印宽度").
    public void updateA9Size(int a9Inches) {
        configurePrintSize(a9Inches);
    }

    public void sendPaperTypeCommand(int type) {
        updatePaperType(type);
    }

    public boolean isPaperSupported() {
        // The same test that shows the "not supported" status text (PrintToolsNewView).
        return isCurrentModelSupported();
    }

    public boolean isDeviceSet() {
        return connected && devInfo != null;
    }

    private int deviceMode;

    public void setDeviceMode(int deviceMode) {
        this.deviceMode = deviceMode;
    }

    /** The paper's print width in centimetres (2-inch paper: 384 dots at 8 a millimetre, 4.8). */
    public float getPaperWidthValue() {
        return printWidth / getDotsPerMm() / 10;
    }

    public boolean isWrongQuestionPrinter() {
        return isCurrentModelSupported();
    }

    public float getPaperWidthCm() {
        return getPaperWidthValue();
    }

    private int paperSizeIndex;

    public void setPaperSizeIndex(int paperSizeIndex) {
        this.paperSizeIndex = paperSizeIndex;
    }

    public void learnLabelGap() {
        calibrateLabel();
    }

    public boolean isP10Series() {
        return isP10OrP11Device();
    }

    public void sendCommandWithValue(int how, int amount) {
        sendCommand(how, amount);
    }

    // The print screens' cancel: no further copy goes out (the copy counter that the copy-done reply repeats on, and the
    // label queue); the copy being printed ends.
    public void cancelPrint() {
        if (callback != null) {
            callback.copyCount = 0;
            clearPrintQueue();
        }
    }

    // The paused label job's queued labels are dropped (cancelPrint has ended its copies).
    public void clearPrintData() {
        if (callback != null) callback.clearLabels();
    }

    public void sendLabelLearnCommand() {
        calibrateLabel();
    }

    public boolean isPlpConnected() {
        return isL1Device();
    }

    /** A grey page (type 2, the grey cut): the caller made the bitmap grey; it prints as any page. */
    public void printBitmapPage(int type, Bitmap bitmap) {
        printBitmap(type, bitmap);
    }

    public boolean is4GModel() {
        return false;
    }

    public boolean isWifiModel() {
        return isWifiDevice();
    }

    // The set-up page closes or gives up: the Wi-Fi status polling and its limit stop.
    public void stopWifiConfig() {
        cancelPrinting();
    }

    public void startWifiConfig(String wifiSSID, String wifiPwd) {
        setConfig(wifiSSID, wifiPwd);
    }

    private DevInfo currentDevInfo;

    public void setCurrentDevInfo(DevInfo currentDevInfo) {
        this.currentDevInfo = currentDevInfo;
    }

    public boolean isMachineType3() {
        return isSupportedDevice(devInfo);
    }

    public boolean isMachineType15() {
        return isPc20Device();
    }

    public boolean isMachineType16() {
        return isP23456Device();
    }

    public boolean isMachineType0() {
        return isGenericDevice(devInfo);
    }

    public boolean needSwitchDevice() {
        return needSwitchMachine();
    }

    public boolean isType15Printer() {
        return isPc20Device();
    }

    public boolean isType16Printer() {
        return isP23456Device();
    }

    public boolean isType0Printer() {
        return isGenericDevice(devInfo);
    }

    public boolean isType3Machine() {
        return isSupportedDevice(devInfo);
    }

    public boolean isType15Machine() {
        return isPc20Device();
    }

    public boolean isType16Machine() {
        return isP23456Device();
    }

    public boolean isType0Machine() {
        return isGenericDevice(devInfo);
    }

    public boolean canPrint(Context context) {
        return connected && devInfo != null;
    }

    /**
     * Returns an empty string in this class, so getStatusString, getDpiText and getModelType give
     * "" for any name.
     */
    public String getResolution(String name, String hint) {
        return "";
    }

    public Object getResolutionLevel(String name, String hint) {
        return null;
    }

    public boolean isDeviceConnected(Context context) {
        return connected && devInfo != null;
    }

    /**
     * Same guards and thread as printDocument; the started flag is dropped.
     */
    public void sendBitmap(boolean auto, boolean dithering, Bitmap bitmap) {
        printDocument(auto, dithering, bitmap);
    }

    public void onStartSend() {
    }

    public void onStopSend(boolean flag) {
    }

    public boolean needsMachineSwitch() {
        return needSwitchMachine();
    }

    public boolean needsSwitchMachine() {
        return false;
    }

    /**
     * Same as cancelPrint: no further copy goes out and queued labels are dropped.
     */
    public void stopSend() {
        cancelPrint();
    }

    public boolean isA9Pro() {
        return isA9ProDevice();
    }

    private float extraLength;

    public float getExtraLength() {
        return extraLength;
    }

    /**
     * Returns null for every action in this class.
     */
    public Object sendAction(int action) {
        return null;
    }

    private boolean needBind;

    public void setNeedBind(boolean needBind) {
        this.needBind = needBind;
    }

    public void sendSetting(int how, int amount) {
        sendCommand(how, amount);
    }

    /**
     * True only for Wi-Fi mode 4 on the record.
     */
    public boolean isWifiModeFour() {
        return devInfo != null && devInfo.getWifi_mode() == 4;
    }

    public boolean isBluetoothMode() {
        return devInfo != null && TextUtils.isEmpty(devInfo.getWifi());
    }

    public void setCurrentDevice(DevInfo info) {
        devInfo = info;
    }

    public boolean isDeviceAvailable(DevInfo info) {
        return connected && devInfo != null && info != null && TextUtils.equals(devInfo.getMac(), info.getMac());
    }

    public void requestWifiScan() {
        // The printer answers with its list framed by [ and ], which the SDK's receiver collects (onWifiScanResults).
        if (callback != null && callback.isConnected()) {
            getResponseBuilder(this).setLength(0);
            callback.requestWifiScan();
        }
    }

    public String getDipValue(String name, String version) {
        return null;
    }

    private int shutTime;

    /**
     * The value is kept and sent only when the SDK transport is connected.
     */
    public void setShutTime(int shutTime) {
        this.shutTime = shutTime;
        if (callback != null && callback.isConnected()) {
            callback.setShutdownTime(shutTime);
        }
    }

    public boolean isCard4gDevice(String name) {
        // Its caller gives it the online rule of the PC20 Ultra (signal 1 or 2), as CustomAllInOneConnectPopup does.
        return isPC20UltraName(name);
    }

    private boolean deviceUnbound;

    public void setDeviceUnbound(boolean deviceUnbound) {
        this.deviceUnbound = deviceUnbound;
    }

    public boolean isWifiModel(DevInfo info) {
        return isWifiDevice(info);
    }

    public boolean is4GVersion() {
        return devInfo != null && devInfo.getCard_4g_type() != 0;
    }

    public boolean isWifiVersion() {
        return isWifiDevice();
    }

    public boolean isAiPrintDevice() {
        return isP23456Device();
    }

    private int aiPrintValue;

    public void setAiPrintValue(int aiPrintValue) {
        this.aiPrintValue = aiPrintValue;
    }

    private int currentA9576;

    public void setCurrentA9576(int currentA9576) {
        this.currentA9576 = currentA9576;
    }

    private int voiceMode;

    public void setVoiceMode(int voiceMode) {
        this.voiceMode = voiceMode;
    }

    public boolean isSupportedDeviceName(String name) {
        return isSupportedPrinterName(name);
    }

    public void connect(DevInfo info) {
        connectDevice(info);
    }

    public boolean isPlpType() {
        return isL1Device();
    }

    public boolean isA4Type() {
        return isSupportedDevice(devInfo);
    }

    public boolean isA4ProType() {
        return isProDevice();
    }

    public boolean isAiType() {
        return isP23456Device();
    }

    public boolean isAiTypeAlt() {
        return isP23456Device();
    }

    public boolean isLabelMachine(DevInfo info) {
        return isL1DevInfo(info);
    }

    public boolean isPhotoPrinter(DevInfo info) {
        return isPc20Info(info);
    }

    public boolean isAiPrinter(DevInfo info) {
        return isP23456Device(info);
    }

    /**
     * Delegates to isCupDeviceName, so printer names never count as cups.
     */
    public boolean isFingerprintCup(DevInfo info) {
        return info != null && isCupDeviceName(info.getName());
    }

    public boolean isWrongQuestionMachine(DevInfo info) {
        // The A4 model list: the devices that a machine-type-3 choice takes (DeviceAll6Activity) and that
        // PrintManager2.onConnectResult files as type 3.
        return isSupportedDevice(info);
    }

    public boolean isA4Screen() {
        return isSupportedDevice(devInfo);
    }

    public void switchDevice(DevInfo info) {
        connectDevice(info);
    }

    public boolean isA4SeriesPrinter() {
        return isSupportedDevice(devInfo);
    }

    private int a4PaperType;

    public void setA4PaperType(int a4PaperType) {
        this.a4PaperType = a4PaperType;
    }

    public boolean isBleButtonDevice(DevInfo info) {
        return info != null && TextUtils.isEmpty(info.getWifi()) && !TextUtils.isEmpty(info.getMac());
    }

    public boolean isBluetoothVersion(DevInfo info) {
        // The photo printer PC20 is sold as 4G, Wi-Fi or Bluetooth version (its callers read the PC20 network set-up):
        // the PC20 with neither module.
        return isPc20Info(info) && !is4GDevice(info) && !isWifiDevice(info);
    }

    public boolean is4GVersion(DevInfo info) {
        return info != null && info.getCard_4g_type() != 0;
    }

    public boolean isWifiVersion(DevInfo info) {
        return isWifiDevice(info);
    }

    public boolean isAiMachineConnected() {
        return isP23456Device();
    }

    public boolean isPc20Printer() {
        return isPc20Device();
    }

    public boolean isUserBound(DevInfo info) {
        return isBoundByMe(info);
    }

    public boolean isA4Printer(DevInfo info) {
        return isSupportedDevice(info);
    }

    public boolean isJ36(DevInfo info) {
        // DeviceAll6Activity.onCurrentPlpDeal confirms mode 1 (label printer) for it.
        return isL1DevInfo(info);
    }

    public boolean isPC20(DevInfo info) {
        return isPc20Info(info);
    }

    public boolean isJ1(DevInfo info) {
        // DeviceAll6Activity.onCurrentPlpDeal confirms mode 16 (AI printer) for it.
        return isP23456Device(info);
    }

    public boolean isC50(DevInfo info) {
        // DeviceAll6Activity.onCurrentPlpDeal confirms mode 17 (fingerprint cup) for it.
        return isFingerprintCup(info);
    }

    public boolean isI200(DevInfo info) {
        // DeviceAll6Activity.onCurrentPlpDeal confirms mode 3 (A4 printer) for it.
        return isSupportedDevice(info);
    }

    public boolean isLabelPrinter(DevInfo info) {
        return isL1DevInfo(info);
    }

    public boolean isMachineType3Device(DevInfo info) {
        return isSupportedDevice(info);
    }

    public boolean isMachineType1Device(DevInfo info) {
        return info != null && isL1Name(info.getName());
    }

    public boolean shouldCheckFirmware() {
        // The firmware check compares the version that the connected device reported.
        return devInfo != null && !TextUtils.isEmpty(devInfo.getVersion());
    }

    public boolean isSupportedModelName(String name) {
        return isSupportedPrinterName(name);
    }

    /** A printer model of the app's name rule: its callers fit the picture to the head's width (getPageWidth) and offer the paper choices. */
    public boolean isSupportedModel(String name) {
        return isSupportedPrinterName(name);
    }

    public boolean isPc20ProInfo(DevInfo info) {
        return isPc20Proinfo(info);
    }

    private boolean a4WifiConnected;

    public void setA4WifiConnected(boolean a4WifiConnected) {
        this.a4WifiConnected = a4WifiConnected;
    }

    public boolean hasConnectedDevice() {
        return connected && devInfo != null;
    }

    public DevInfo getConnectedDevInfo() {
        return devInfo;
    }

    private boolean bindInProgress;

    public void setBindInProgress(boolean bindInProgress) {
        this.bindInProgress = bindInProgress;
    }

    public void stopSearch(boolean flag) {
    }

    public boolean hasConnection(DevInfo info) {
        return connected && devInfo != null && info != null && TextUtils.equals(devInfo.getMac(), info.getMac());
    }

    public void cancelSearch() {
    }

    public void saveDevice(DevInfo info) {
    }

    public boolean isBoundDevice(DevInfo info) {
        return isBoundByMe(info);
    }

    public boolean isCellularDevice(DevInfo info) {
        return info != null && info.getCard_4g_type() != 0;
    }

    public boolean isKnownDeviceName(String name) {
        // The scan lists only names of the printer families this app drives.
        return isSupportedPrinterName(name);
    }

    public String getSecurityVersion(String name) {
        return null;
    }

    public boolean canUpdateA4Firmware() {
        return shouldCheckFirmware();
    }

    public boolean needsPaperTypeSelection(String name) {
        return false;
    }

    public boolean canUpdatePSeriesFirmware() {
        return shouldCheckFirmware();
    }

    public boolean isPPGP22Type() {
        return isP22Device();
    }

    public boolean hidesOffBackSetting(String name) {
        return false;
    }

    public boolean isAiPrintMachine(DevInfo info) {
        return isP23456Device(info);
    }

    public void queryDeviceInfo() {
        getDeviceInfo();
    }

    private double calibrationTimeout;

    public void setCalibrationTimeout(double calibrationTimeout) {
        this.calibrationTimeout = calibrationTimeout;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isWifiDeviceConnected() {
        return isWifiConnected();
    }

    public boolean needsStatusCheck() {
        return false;
    }

    public boolean needsRefreshCommand() {
        return false;
    }

    public boolean isStickerConnected() {
        return isL1Device();
    }

    public DevInfo getDefaultDevice() {
        return devInfo;
    }

    public boolean isA9Connected() {
        return connected && isA9Device();
    }

    public boolean isQ10sConnected() {
        return connected && isQ10sDevice();
    }

    public boolean isC6Connected() {
        // The C6 names of configureForDevice.
        String name = devInfo != null ? devInfo.getName() : null;
        return connected && name != null && (name.equals("WelveVio_C6") || name.startsWith("WelveVio_C6+"));
    }

    public boolean isConnectedDevice(DevInfo info) {
        return connected && devInfo != null && info != null && TextUtils.equals(devInfo.getMac(), info.getMac());
    }

    public void startBluetoothScan() {
    }

    public boolean isPrinterName(String name) {
        return isSupportedPrinterName(name);
    }

    public void sendDataToPrinter(byte[] bytes, Handler handler) {
        upgradeFirmware(bytes, handler);
    }

    public boolean canStartPrint(Context context) {
        return connected && devInfo != null;
    }

    public boolean checkMachineConnected(Context context, boolean flag, int value) {
        return connected && devInfo != null;
    }

    public void disconnectDevice(DevInfo info) {
        disconnect();
    }

    public DevInfo getCupDevInfo() {
        return devInfo;
    }

    private Object cupDevInfo;

    public void setCupDevInfo(DevInfo cupDevInfo) {
        this.cupDevInfo = cupDevInfo;
    }

    public boolean hasCupDevInfo() {
        return connected && devInfo != null;
    }

    public void setCupDevInfo(Object cupDevInfo) {
        this.cupDevInfo = cupDevInfo;
    }

    private Object currentDevice;

    public void setCurrentDevice(Object currentDevice) {
        this.currentDevice = currentDevice;
    }

    public boolean isSnapPrinter() {
        return isPc20Device();
    }

    public void updateDevInfo(DevInfo info) {
    }

    public void fetchDevInfo() {
        queryDeviceInfo();
    }

    public boolean isP10OrP11Connected() {
        return connected && isP10OrP11Device();
    }

    public boolean isP10Pro() {
        return isP10ProDevice();
    }

    public boolean isBluetoothPrinter(DevInfo info) {
        return info != null && TextUtils.isEmpty(info.getWifi()) && !TextUtils.isEmpty(info.getMac());
    }

    public boolean needsWifiConfig(DevInfo info) {
        return false;
    }

    public void saveCurrentDevice(DevInfo info) {
    }

    public boolean isCupDeviceName(String name) {
        // The cups are the names with "D1" (the cup page counts DeviceStore.getDevicesMatchingD1); a printer name is no cup.
        return !TextUtils.isEmpty(name) && name.toUpperCase().contains("D1") && !isSupportedPrinterName(name);
    }

    public DevInfo getBindingDevice() {
        return devInfo;
    }

    public boolean is4G() {
        return devInfo != null && devInfo.getCard_4g_type() != 0;
    }

    public boolean isWifi() {
        return isWifiDevice();
    }

    // The label height view's request: the paper is positioned (twice) and the height asked (PrintCallback.getLabelHeight).
    public void fetchLabelHeight(int mode, OnGetHeightListener listener) {
        if (callback != null) callback.getLabelHeight(listener);
    }

    public void requestLabelCheck(int mode) {
    }

    // The connected printer's last reported battery (the settings' upgrade needs more than 30 %).
    public int getBattery() {
        return devInfo != null ? devInfo.getBattery() : 0;
    }

    public void startUpgrade(byte[] bytes, Handler handler) {
        upgradeFirmware(bytes, handler);
    }

    public void prepareScan() {
    }

    public void showPrinterIcon() {
    }

    public boolean isA3xDevice() {
        return isA3XDevice(devInfo);
    }

    public boolean isA4Printer(String name) {
        return isKnownModel(name);
    }

    public boolean isP10Printer() {
        return isP10OrP11Device();
    }

    private boolean printCancelled;

    public void setPrintCancelled(boolean printCancelled) {
        this.printCancelled = printCancelled;
    }

    private boolean paperTypeMatched;

    public void setPaperTypeMatched(boolean paperTypeMatched) {
        this.paperTypeMatched = paperTypeMatched;
    }

    private boolean calibrationPassFirst;

    public void setCalibrationPassFirst(boolean calibrationPassFirst) {
        this.calibrationPassFirst = calibrationPassFirst;
    }

    /**
     * Returns 0 for any input in this class.
     */
    public long parseAdcValue(byte[] bytes) {
        return 0;
    }

    private long adcMax;

    public long getAdcMax() {
        return adcMax;
    }

    private double lightIntensity;

    public double getLightIntensity() {
        return lightIntensity;
    }

    private int adcMin;

    public int getAdcMin() {
        return adcMin;
    }

    private int lightStep;

    public int getLightStep() {
        return lightStep;
    }

    public double getLightMax() {
        // Not known for this device.
        return 0;
    }

    private double lightMin;

    public double getLightMin() {
        return lightMin;
    }

    public void setLightIntensity(double lightIntensity) {
        this.lightIntensity = lightIntensity;
    }

    /**
     * The same four big-endian bytes as longToBytes.
     */
    public byte[] lightToBytes(long value) {
        return longToBytes(value);
    }

    // sendCommand's command of that number, sent after the caller's own state is set: its callers set the operate type
    // around this call (getPrinterStatus; the AI printer's Wi-Fi poll resets it right after), and sendCommand sets the
    // one whose reply branch reads the answer.
    public void sendCommandByType(int type) {
        ThreadUtils.post(() -> sendCommand(type));
    }

    public boolean usesLongBackoff(String name) {
        return false;
    }

    private boolean legacyBackoffFirmware;

    public boolean isLegacyBackoffFirmware() {
        return legacyBackoffFirmware;
    }

    public boolean isP85Printer() {
        return isP85Device();
    }

    public DevInfo getCurrentPrinter() {
        return devInfo;
    }

    public boolean isPrintCancelled() {
        return printCancelled;
    }

    public boolean needsTrailingFeed() {
        return false;
    }

    public boolean needsLabelDelay() {
        return false;
    }

    public boolean isP1xPrinter(String name) {
        // The P10/P11 label printers.
        return isP10OrP11Name(name);
    }

    public boolean hasCurrentDevice() {
        return connected && devInfo != null;
    }

    public boolean isPc20Model(DevInfo info) {
        return isPc20Info(info);
    }

    public boolean isPc20Family(DevInfo info) {
        return isPc20Info(info);
    }

    public void saveDevInfo(DevInfo info) {
        devInfo = info;
    }

    public boolean isBlueToothDevice(DevInfo info) {
        return info != null && TextUtils.isEmpty(info.getWifi()) && !TextUtils.isEmpty(info.getMac());
    }

    /**
     * name is compared with each saved device's serial, not its name, and a match also needs
     * isBoundByMe. A missing saved list is treated as empty.
     */
    public boolean isBoundDevice(String name) {
        if (context == null || TextUtils.isEmpty(name)) return false;
        List<DevInfo> saved = DeviceStore.getAllDevices(context);
        for (DevInfo device : saved != null ? saved : new ArrayList<DevInfo>()) {
            if (name.equals(device.getSn()) && isBoundByMe(device)) return true;
        }
        return false;
    }

    public String getDpiText(String name, String hint) {
        return getResolution(name, hint);
    }

    public boolean is4gDevice(DevInfo info) {
        return info != null && info.getCard_4g_type() != 0;
    }

    public boolean isBoundByMe(DevInfo info) {
        // Bound, and bound by this user (the test the device lists make).
        return info != null && info.getBind_status() == 1 && info.getUser_bind() == 1;
    }

    public boolean isAiConnected() {
        return isP23456Device();
    }

    public DevInfo getAiDevice() {
        return devInfo;
    }

    public boolean isCurrentDevice(DevInfo info) {
        return connected && devInfo != null && info != null && TextUtils.equals(devInfo.getMac(), info.getMac());
    }

    /**
     * True with a connected record, or when a saved Wi-Fi device is online.
     */
    public boolean isPrintAvailable(Context context) {
        return isDeviceConnected2() || context != null && PrinterHelper.getInstance().isWifiDeviceOnline(context);
    }

    public Object getCurrentDeviceName() {
        return devInfo != null ? devInfo.getName() : "";
    }

    public void saveDevInfo(Object info) {
    }

    private int workMode;

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public boolean isA3Mode() {
        return isA3Connected();
    }

    public void printGrayBitmap(int type, Bitmap bitmap) {
        printBitmap(type, bitmap);
    }

    private Object paperRemaining;

    public Object getPaperRemaining() {
        return paperRemaining;
    }

    /** The paper left that the printer's mileage reply gives (PrintCallback), in mm. */
    public void setPaperRemaining(Object remaining) {
        paperRemaining = remaining;
    }

    public int estimatePrintTime(int width, int height, boolean flag) {
        return 0;
    }

    public boolean hasPendingJobs() {
        // The label queue: its head is the label printing, the rest wait.
        return callback != null && callback.labelBitmaps != null && !callback.labelBitmaps.isEmpty();
    }

    /**
     * Clears the SDK's label list in place; the head label already sent is not recalled.
     */
    public void clearPrintQueue() {
        if (callback != null && callback.labelBitmaps != null) callback.labelBitmaps.clear();
    }

    private int paperTypeOnDevice;

    public void setPaperTypeOnDevice(int paperTypeOnDevice) {
        this.paperTypeOnDevice = paperTypeOnDevice;
    }

    // The photo screens' answer to the printer's 0x01 notice, where the A4 preview calls finishPrintJob.
    public void startPrint() {
        finishPrintJob();
    }

    private int copyChroma;

    public void setCopyChroma(int copyChroma) {
        this.copyChroma = copyChroma;
    }

    private int printChroma;

    public void setPrintChroma(int printChroma) {
        this.printChroma = printChroma;
    }

    public boolean needsPaperStatusCheck() {
        return false;
    }

    public boolean needsPrinterStatusCheck() {
        return false;
    }

    /**
     * cancelPrint zeroes the copy count and drops queued labels, then finishPrintJob sends the
     * stop command.
     */
    public void stopPrint() {
        cancelPrint();
        finishPrintJob();
    }

    private int chromaSecondary;

    public void setChromaSecondary(int chromaSecondary) {
        this.chromaSecondary = chromaSecondary;
    }

    public boolean isBluetoothConnected() {
        return connected && devInfo != null;
    }

    public void startSendData() {
        finishPrintJob();
    }

    public Object getConnectedDeviceName() {
        return devInfo != null ? devInfo.getName() : "";
    }

    public void sendPaperType(int type) {
        updatePaperType(type);
    }

    public boolean getPrintType() {
        // Passed to the A4 preview as its two-sided print flag.
        return isDualSide();
    }

    public Object getChromaMode() {
        return chromaMode;
    }

    public boolean isDisconnected() {
        return !isDeviceConnected2();
    }

    public boolean useGapOffset() {
        return false;
    }

    public boolean getPrinterInfo() {
        // Passed to the A4 preview as its two-sided print flag.
        return isDualSide();
    }

    public Object getLabelPaperTypeOption() {
        return null;
    }

    public void setLabelChroma(int chroma) {
    }

    public void setLabelPaperMode(int mode) {
    }

    public void setFoldPaper(boolean foldPaper) {
    }

    public int getLabelScaleBase() {
        return 0;
    }

    public boolean checkPrinterConnected(Context context) {
        return isPrinterReady();
    }

    private String connectMac;

    public String getConnectMac() {
        return connectMac;
    }

    public boolean isA4ProPrinter(DevInfo info) {
        return isProDeviceInfo(info);
    }

    public boolean isA9Printer(DevInfo info) {
        return isA9Device(info);
    }

    public boolean isH2Printer(DevInfo info) {
        return info != null && isH2Model(info.getName());
    }

    public boolean isDeviceReady(Context context) {
        return devInfo != null && isPrinterReady();
    }

    public boolean isType15Device() {
        return isPc20Device();
    }

    public boolean isType16Device() {
        return isP23456Device();
    }

    public boolean isType0Device() {
        return isGenericDevice(devInfo);
    }

    public Object getModelName() {
        return devInfo != null ? devInfo.getName() : "";
    }

    public boolean isA3Printer() {
        return isA3Connected();
    }

    public boolean isWrongQuestionMachine() {
        return isSupportedDevice(devInfo);
    }

    // The wrong-question page's copies: type 2 the HD (grey) bitmap, the others threshold or dither.
    public void printHdPage(int type, Bitmap bitmap) {
        printBitmap(type, bitmap);
    }

    public void printPage(int type, Bitmap bitmap) {
        printBitmap(type, bitmap);
    }

    public boolean checkPrinterReady(Context context) {
        return isPrinterReady();
    }

    public boolean isTargetDevice() {
        // The machine type saved on connect is the one the user has chosen.
        return !needSwitchMachine();
    }

    private boolean autoConnect;

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public boolean checkDeviceReady(Context context, int machineType) {
        return connected && devInfo != null;
    }

    public boolean isPcConnected() {
        return isPc20Device();
    }

    public boolean useAlternateA4Ratio() {
        return false;
    }

    public boolean isCtjConnected() {
        return connected && isGenericDevice(devInfo);
    }

    public boolean isA4Ready() {
        return isPrinterReady();
    }

    /**
     * Uses the current record's resolution class: HD or UHD.
     */
    public boolean isHdDevice() {
        return isHighDpiDevice(devInfo);
    }

    /**
     * Written by the print tasks and counted down by printOver.
     */
    public static void setPageIndex(PrinterBase printer, int index) {
        printer.pageIndex = index;
    }

    /**
     * A null record gives false; a null name is handled by isKnownModel's empty check.
     */
    public boolean isKnownModelDevice() {
        return devInfo != null && isKnownModel(devInfo.getName());
    }

    public boolean isA9MaxDevice() {
        return devInfo != null && isA9MaxName(devInfo.getName());
    }

    public void stopBluetoothScan() {
    }

    public void startDiscovery() {
        startBluetoothDiscovery();
    }

    /**
     * Returns null in this class, like buildSaveLightCommand below.
     */
    public byte[] buildSetLightCommand(byte[] bytes) {
        return null;
    }

    public byte[] buildSaveLightCommand(byte[] bytes) {
        return null;
    }

    /**
     * A null name is turned into an empty string before getResolution, which returns "" in this
     * class.
     */
    public String getModelType(Object deviceName, String hint) {
        return getResolution(deviceName != null ? String.valueOf(deviceName) : "", hint);
    }

    // The A4 paper choices by model, as the A4 print screens make them (A4PrintPreviewActivity,
    // A4ExcelPrintActivity, A4PrintImageListPreviewActivity): the paged-paper choice and the two-sided fold tab for
    // P85 and P90, no roll paper on P85, P90, P91 and P93, a 1 s pause between pages on P90, P91 and P93, two-sided
    // paper (type 4) on the A40 series. The other A4 screens call the names below at the same places.
    public boolean isPagedPaperModel() {
        return isP85Device() || isP90Device();
    }
    public boolean isFoldPaperMachine() {
        return isPagedPaperModel();
    }
    public boolean isFoldPaperMachineNew() {
        return isPagedPaperModel();
    }
    public boolean isPagedModel() {
        return isPagedPaperModel();
    }
    public boolean isPagedModelPlus() {
        return isPagedPaperModel();
    }
    public boolean isPagedPaperPrinter() {
        return isPagedPaperModel();
    }
    public boolean isSheetFeedPrinter() {
        return isPagedPaperModel();
    }
    public boolean isDuplexDevice() {
        return isPagedPaperModel();
    }
    public boolean isDuplexFoldDevice() {
        return isPagedPaperModel();
    }
    public boolean isPagePaperDevice() {
        return isPagedPaperModel();
    }
    public boolean isNoRollPaperModel() {
        return isP90Device() || isP91Device() || isP93Device() || isP85Device();
    }
    public boolean isMultifunctionModel() {
        return isNoRollPaperModel();
    }
    public boolean isCutSheetOnly() {
        return isNoRollPaperModel();
    }
    public boolean isFixedSheetOnly() {
        return isNoRollPaperModel();
    }
    public boolean isNoRollFeed() {
        return isNoRollPaperModel();
    }
    public boolean isRollPaperUnsupported() {
        return isNoRollPaperModel();
    }
    public boolean isRollPaperDisabled() {
        return isNoRollPaperModel();
    }
    public boolean isNoRollPaperPrinter() {
        return isNoRollPaperModel();
    }
    public boolean isNoRollPaperDevice() {
        return isNoRollPaperModel();
    }
    public boolean isSheetOnlyDevice() {
        return isNoRollPaperModel();
    }
    public boolean isFoldOnlyDevice() {
        return isNoRollPaperModel();
    }
    public boolean isSlowFeedModel() {
        return isP90Device() || isP91Device() || isP93Device();
    }
    public boolean isBatchFeedModel() {
        return isSlowFeedModel();
    }
    public boolean isSheetFeedModel() {
        return isSlowFeedModel();
    }
    public boolean isDelayedCompleteDevice() {
        return isSlowFeedModel();
    }
    public boolean isSlowCompleteDevice() {
        return isSlowFeedModel();
    }
    public boolean isLateCompleteDevice() {
        return isSlowFeedModel();
    }
    public boolean isFoldPaperModelPlus() {
        return isSlowFeedModel();
    }
    public boolean isFoldPaperModelPro() {
        return isSlowFeedModel();
    }
    public boolean supportsTwoSided() {
        return isA40SeriesPrinter();
    }
    public boolean supportsTwoSidedFold() {
        return isA40SeriesPrinter();
    }
    public boolean supportsTwoSidedPrint() {
        return isA40SeriesPrinter();
    }
    public boolean isSupportTwoSidedPaper() {
        return isA40SeriesPrinter();
    }

    // The device type a status toast takes (EpenTextExcerPrintActivity): 1 label printer, 3 A4 printer.
    public boolean isTypeOneDevice() {
        return isL1Device();
    }
    public boolean isTypeThreeDevice() {
        return isSupportedDevice(devInfo);
    }

    // The device-screen scan with its machine type fixed (DeviceAll6Activity): type 1 takes the label printers, type 3 the
    // A4 list, any other type the devices that PrintManager2.onConnectResult files as type 0 (none of the other families).
    public boolean isTypeOneDevice(DevInfo info) {
        return isL1DevInfo(info);
    }
    public boolean isCompatibleDevice(DevInfo info) {
        return isSupportedDevice(info);
    }
    public boolean isDefaultTypeDevice(DevInfo info) {
        return isGenericDevice(info);
    }

    // The width dialog after connecting goes to the Q10s, A9 and C6 printers (BleDeviceChildFragment).
    public boolean needSelectA9Width() {
        return isQ10sConnected() || isA9Connected() || isC6Connected();
    }
    public boolean shouldShowA9Dialog() {
        return needSelectA9Width();
    }

    // Its one caller (DeviceAll6Activity.onA4SeriesDeviceBind) calls it the connected printer's Wi-Fi trait: the models
    // that the connect-type popup offers Wi-Fi for (isProDeviceInfo).
    public boolean isWifiConnectMode() {
        return isProModel();
    }

    // Machine type 3 asks for it and the other types turn it away (AnalyzeListActivity, QuestionCamBaseActivity): the A4 list.
    public boolean hasSecondGenMachine() {
        return isSupportedDevice(devInfo);
    }

    public boolean isStudyMachine() {
        return isSupportedDevice(devInfo);
    }

    // ImageA4RomanticPresenter: machine type 3 asks for an "alien" device (the A4 list), type 15 for a wide one (PC20).
    public boolean isAlienDevice() {
        return isSupportedDevice(devInfo);
    }

    public boolean isWideDevice() {
        return isPc20Device();
    }

    // A model outside the A4, label, PC20, A9 Max and W40/W50 lists.
    public boolean isOtherModel() {
        return isOtherModelDevice(devInfo);
    }

    // The wrong-question machine of isWrongQuestionMachine, listed by the scan when neither the sticker (5) nor the A4 (3) mode is on.
    public boolean isWrongQuestionDevice(DevInfo info) {
        return isWrongQuestionMachine(info);
    }

    // Model features that neither the callers nor the model names tie to a model: they stay off until such a rule
    // is known.
    public boolean isLinkedModel() { return false; }
    /**
     * With this false, ThicknessTask's doubling list depends on the other tests.
     */
    public boolean isP12BtDevice() { return false; }
    /**
     * With this false, isL2Connected returns false.
     */
    public boolean isL2Name(String name) { return false; }
    /**
     * With this false, getPageWidth's non-A4 branch returns printWidth.
     */
    public boolean isL3Device() { return false; }
    public boolean isSeries17Printer() { return false; }
    public boolean isSeries13Printer() { return false; }
    public boolean isPc20Mini(DevInfo info) { return false; }
    public boolean isA107Device(String name) { return false; }
    public boolean isDmMachine() { return false; }
    public boolean isB2Device() { return false; }
    public boolean isW2Device() { return false; }
    public boolean isA4PaperDevice() { return false; }
    public boolean isA40MiniModel() { return false; }
    public boolean isA4NotSupportChgPaperSize() { return false; }
    public boolean isA4SmallDevice() { return false; }
    public boolean isC1Screen() { return false; }
    public boolean isA40Screen() { return false; }
    public boolean isA4DualWidthPrinter() { return false; }
    public boolean isT30(DevInfo info) { return false; }
    public boolean isT35Pro(DevInfo info) { return false; }
    public boolean isT7(DevInfo info) { return false; }
    public boolean isT01(DevInfo info) { return false; }
    public boolean isT35(DevInfo info) { return false; }
    public boolean isX9(String name) { return false; }
    public boolean isX9C(String name) { return false; }
    public boolean isT55(String name) { return false; }
    public boolean isT55V2(String name) { return false; }
    public boolean isA4OpenPrinter() { return false; }
    public boolean isA4WidthOnly() { return false; }
    public boolean isDeeSeries() { return false; }
    public boolean isA1Printer(DevInfo info) { return false; }
    public boolean isA4LitePrinter(DevInfo info) { return false; }
    /**
     * With this false, onPaperError's B3 toast branch, the B3 terms of isAnyP9Device and
     * isSpecialModel, and the B3 half of the CHROMA suffix-47 flag never apply. The black-mark
     * aliases below return false as well.
     */
    public boolean isB3Device() { return false; }
    // Black-mark fold paper: the B3 of the A4 screens.
    public boolean isBlackMarkModel() { return isB3Device(); }
    public boolean isBlackMarkMachine() { return isB3Device(); }
    public boolean isBlackMarkDevice() { return isB3Device(); }
    public boolean isBlackMarkPrinter() { return isB3Device(); }
    public boolean isBlackMarkFoldDevice() { return isB3Device(); }
    /**
     * With this false, configureForDevice's plain-name fallback gives type 0, width 384 and base
     * 64.
     */
    public boolean isHighDensityModel(String name) { return false; }
    /**
     * With this false, isMatchedConnected and isMatchedDevice return false, and
     * isDeviceSupported's high-end term depends only on the P4O test.
     */
    public boolean isMatchedName(String name) { return false; }
    /**
     * With this false, every P8x device passes isDeviceSupported, and isCurrentDeviceCapable
     * returns false.
     */
    public boolean isPrintableDevice(DevInfo info) { return false; }
    public boolean isPlusExcludedName(String name) { return false; }
    public boolean isPlusExemptName(String name) { return false; }
    public boolean isC2Device(DevInfo info) { return false; }
    /**
     * With this false, fetchDeviceInfo never requests extended info.
     */
    public boolean isExtendedInfoSupported() { return false; }
    public boolean isExtendedInfoReceived() { return false; }
    /**
     * With this false, configurePrintSize's 576-dot branch is skipped.
     */
    public boolean is576ModelName(String name) { return false; }
    /**
     * With this false, getDeviceType never returns its fixed type 7.
     */
    public boolean isFixedTypeDevice() { return false; }
    public boolean isTargetModelName(String name) { return false; }
    /**
     * With this false, getScaledPixelsWithMargin uses 10.50 for A4-list devices other than the A3.
     */
    public boolean isHighDensityDevice() { return false; }
    public boolean isCouponDevice(DevInfo info) { return false; }
    public boolean isCouponDeviceVariant(DevInfo info) { return false; }
    public boolean isOutPaperTipEnabled() { return false; }
    public boolean isFoldPaperModel() { return false; }
    public boolean isNoRollNoFoldModel() { return false; }
    public boolean isFoldDefaultModel() { return false; }
    public boolean isRollPaperHiddenModel() { return false; }
    public boolean isNoFoldPaperModel() { return false; }
    public boolean isFoldPaperHiddenModel() { return false; }
    public boolean isFoldUnsupportedModel() { return false; }
    public boolean isTwoSidedFoldModel() { return false; }
    public boolean supportsFoldWithTwoSided() { return false; }
    public boolean hasWrongMachine() { return false; }
    public boolean isPrintSupported() { return false; }
    public boolean isPrinterSupported() { return false; }
    public boolean isPaperTypeCheckDevice() { return false; }
    public boolean isSpecialModel3() { return false; }
    public boolean isSpecialModel1() { return false; }
    public boolean isSpecialModel2() { return false; }
    public boolean isLabelOnlyDevice(DevInfo info) { return false; }
    public boolean isResolutionSeriesDevice(DevInfo info) { return false; }
    public boolean isMultiPaperDevice(DevInfo info) { return false; }
    public boolean isMultiPaperExempt(DevInfo info) { return false; }
    public boolean isChargeMode() { return false; }
    public boolean isNeedTipMileage() { return false; }
    public boolean isDeviceUnavailable(DevInfo info) { return false; }
    public boolean supportsDuplex() { return false; }
    public boolean supportsAutoDuplex() { return false; }
    public boolean isMessageStatusDevice() { return false; }
    public boolean isDefaultPaperType() { return false; }
    public boolean isSpecialPaperSize() { return false; }
    public boolean isRollPaperDevice() { return false; }
    public boolean isFeatureEnabled() { return false; }
    public boolean isFeatureSupported() { return false; }
    /**
     * getPrintType and getPrinterInfo return this value, so the A4 preview's two-sided flag is
     * false.
     */
    public boolean isDualSide() { return false; }
    public boolean isPaperSizeByType() { return false; }
    public boolean isReducedPaperHeight() { return false; }
    public boolean isCustomHeightEnabled() { return false; }
    public boolean isContinuousPaperDevice(String name) { return false; }
    public boolean isNetworkPrinter() { return false; }
    public boolean isBlackPaperDisabled() { return false; }
    public boolean isCustomLength() { return false; }
    public boolean isNormalPaperMode() { return false; }
    public boolean supportsTwoFace() { return false; }
    public boolean isSupportContinuousPaper(String name) { return false; }
    public boolean isMultiPaperModel() { return false; }
    public boolean isPaperTipModel() { return false; }
    public boolean isPaperTipModelPlus() { return false; }
    public boolean isCompactModel() { return false; }
    public boolean isEnhanceEnabled() { return false; }
    public boolean isBlackPaperEnabled() { return false; }
    public boolean isBlackLabelMode() { return false; }
    public boolean isGrayLaserModel() { return false; }
    public boolean isRollPaperSupported(String name) { return false; }
    public boolean isPaperModeDevice() { return false; }
    public boolean isPaperErrorSilent() { return false; }
    public boolean isPaperTipDevice() { return false; }
    public boolean isBlePaperTipDevice() { return false; }
    public boolean usesAdjustedPageHeight() { return false; }
    public boolean usesA4HeightCorrection() { return false; }
    public boolean supportsFoldPaper() { return false; }
    public boolean supportsBlackMarkPaper() { return false; }
    public boolean supportsPagedPaper() { return false; }
    public boolean isMatchedMachine() { return false; }
    public boolean supportsPrinterStatus() { return false; }
    public boolean supportsPrinterStatusMessage() { return false; }
    public boolean isBlackPaper() { return false; }
    public boolean isColorPrinter() { return false; }
    public boolean isStatusQuerySupported() { return false; }
    public boolean isDualPaperModel() { return false; }
    public boolean supportsA40Paper() { return false; }
    public boolean isPrintHidden() { return false; }
    public boolean isSmallModeVariantSeries() { return false; }
    public boolean supportsSmallMode(DevInfo info) { return false; }
    public boolean isResolutionSeries() { return false; }
    public boolean isSmallModeExcludedModel() { return false; }
    public boolean isSmallModeExcludedSeries() { return false; }
    public boolean isLabelCapableModel() { return false; }
    public boolean isLabelCapableSeries() { return false; }
    public boolean isPrintUnlocked() { return false; }
    public boolean isNightMode() { return false; }
    public boolean isSmallPaperDevice() { return false; }
    public boolean isLandscapeMode() { return false; }
    public boolean needsLongCalibrationWait() { return false; }
    public boolean isPaperSizeModel() { return false; }
    public boolean isPaperSizeModelPlus() { return false; }
    public boolean needsEndMargin() { return false; }
    public boolean supportsLabelLearn() { return false; }
    public boolean usesHighChromaByDefault() { return false; }
    public boolean isHighChromaPrinter() { return false; }
    /**
     * The one feature test in this block that is not fixed: true for the A9Pro+ and Q9Pro+ names.
     */
    public boolean supportsMixMode() { return isA9ProDevice(); }
    public boolean isPrimaryDevice(DevInfo info) { return false; }
    public boolean isUnsupportedMachine() { return false; }
    public boolean isDocumentPrinter() { return false; }
    public boolean isSmallModeCheckedModel() { return false; }
    public boolean isSmallModeSupported(DevInfo info) { return false; }
    public boolean isResolutionVariantModel() { return false; }
    public boolean isSmallModeUnsupportedModel() { return false; }
    public boolean isLabelConflictModel() { return false; }
    public boolean isLabelExclusiveModel() { return false; }
    public boolean isSpecialDevice() { return false; }
    public boolean isDiscontinuedModel() { return false; }
    public boolean isNewApi() { return false; }
    public boolean isHighChromaDevice() { return false; }
    public boolean isFixedHeightMode() { return false; }
    public boolean isUnsupportedName(String name) { return false; }
    public boolean isBleDeviceName(String name) { return false; }
    public boolean isNotSupportedSmallMode(DevInfo info) { return false; }
    public boolean isSmallSizeDevice(DevInfo info) { return false; }
    public boolean isGainVipDevice(DevInfo info) { return false; }
    public boolean isGainVipSeriesDevice(DevInfo info) { return false; }
    public boolean isNarrowPrinter() { return false; }
    public boolean isMiniPrinter() { return false; }
    public boolean isWideDevice(DevInfo info) { return false; }
    public boolean isFixedPaperPrinter() { return false; }
    public boolean isBleOnlyName(String name) { return false; }
    public boolean isVocabularyCardName(String name) { return false; }
    public boolean isExcludedDevice(DevInfo info) { return false; }
    public boolean isWrongMachineDevice(DevInfo info) { return false; }
    public boolean isUnsupportedDevice(DevInfo info) { return false; }
    public boolean isLabelDevice(DevInfo info) { return false; }
    public boolean isHdSeriesDevice(DevInfo info) { return false; }
    public boolean isSupportedLabelDevice(DevInfo info) { return false; }
    public boolean isTipsEligible(DevInfo info) { return false; }
    public boolean isAlertShowing() { return false; }
    public boolean isDirectConnectDevice(DevInfo info) { return false; }
    public boolean isCompanionDevice(DevInfo info) { return false; }
    public boolean isAccessoryDevice(DevInfo info) { return false; }
    public boolean isSupportMultiConnect() { return false; }
    public boolean isNotSupportSmallMode(DevInfo info) { return false; }
    public boolean isMatchingDevice(DevInfo info) { return false; }
    public boolean isPrivateT35(DevInfo info) { return false; }
    public boolean isJc(String name) { return false; }
    public boolean isNetworkConfigDevice(DevInfo info) { return false; }
    public boolean isPrinterDevice(DevInfo info) { return false; }
    public boolean isTypeA(DevInfo info) { return false; }
    public boolean isTypeB(DevInfo info) { return false; }
    public boolean isTypeC(DevInfo info) { return false; }
    public boolean isTypeD(DevInfo info) { return false; }
    public boolean isTypeE(DevInfo info) { return false; }
    public boolean isTypeF(DevInfo info) { return false; }
    public boolean isNameTypeA(String name) { return false; }
    public boolean isNameTypeB(String name) { return false; }
    public boolean isNameTypeC(String name) { return false; }
    public boolean isNameTypeD(String name) { return false; }
    public boolean isNameTypeE(String name) { return false; }
    public boolean isNameTypeF(String name) { return false; }
    public boolean isNameTypeG(String name) { return false; }
    public boolean isNameTypeH(String name) { return false; }
    public boolean isNameTypeI(String name) { return false; }
    public boolean isNameTypeJ(String name) { return false; }
    public boolean isOtherBrandDevice(String name) { return false; }
    public boolean hasSecurityVersion(String name) { return false; }
    public boolean hasFixedPaperWidth() { return false; }
    public boolean hasFixedPaperType() { return false; }
    public boolean supportsHeadCalibration() { return false; }
    public boolean isNoSettingsDevice(DevInfo info) { return false; }
    public boolean isInchPaperDevice(DevInfo info) { return false; }
    public boolean isBasicDevice(DevInfo info) { return false; }
    public boolean isOffBackDevice(DevInfo info) { return false; }
    public boolean isWidePaperDevice(DevInfo info) { return false; }
    public boolean isPaperTypeModel(String name) { return false; }
    public boolean isPaperTypeModelVariant(String name) { return false; }
    public boolean hidesPaperSelection(String name) { return false; }
    // The details page's gap / black-mark / continuous paper choice: the label printers.
    public boolean isSelectablePaperModel(String name) { return isL1Name(name); }
    public boolean isShutTimeHintModel(String name) { return false; }
    public boolean showsShutTimeHint(String name) { return false; }
    // The details page's P21/P22 firmware check (the upgrade's "P21" / "P22").
    public boolean isPSeriesModel(String name) { return isP21Model(name) || isP22Name(name); }
    public boolean isWifiBindMode() { return false; }
    public boolean supportsPaperTypeCommand(DevInfo info) { return false; }
    public boolean hasExtraOffBackOption() { return false; }
    public boolean isPlpDevice() { return false; }
    public boolean needPrintGuide() { return false; }
    public boolean isTextModeMachine() { return false; }
    public boolean isFixedPaperDevice() { return false; }
    public boolean hasMultipleShutTimes() { return false; }
    public boolean isLabelPrinterModel() { return false; }
    public boolean isLabelPrinterVariant() { return false; }
    public boolean isLabelPrinterSeries() { return false; }
    public boolean isSdkConnection() { return false; }
    public boolean isVerifyRequired() { return isPc20Device() && !devInfo.isAuthentication(); } // a PC20 not yet checked by the server since its user key
    public boolean isShortBackoffPrinter(String name) { return false; }
    public boolean isSelfReportingPrinter(String name) { return false; }
    public boolean isStandardBackoffPrinter(String name) { return false; }
    public boolean isSmartBackoffPrinter(String name) { return false; }
    public boolean supportsLowBatteryStatus() { return false; }
    public boolean isGainschaPrinter() { return false; }
    public boolean supportsDetailedStatus() { return false; }
    public boolean isChainQueryPrinter() { return false; }
    public boolean isCalibrationPassFirst() { return false; }
    public boolean isDotBackoffPrinter() { return false; }
    public boolean isLabelBackoffPrinter() { return false; }
    public boolean isHorizontalPrinter() { return false; }
    public boolean isWideBackoffPrinter() { return false; }
    public boolean isMiniBackoffPrinter() { return false; }
    public boolean isPlainImagePrinter() { return false; }
    public boolean isPocketBackoffPrinter() { return false; }
    public boolean isBookPrinter() { return false; }
    public boolean isLinePrinter() { return false; }
    public boolean isFoldPrinter() { return false; }
    public boolean isRotatedPrinter() { return false; }
    public boolean isRollBackoffPrinter(String name) { return false; }
    public boolean isMiniRollPrinter(String name) { return false; }
    public boolean isLabelRollPrinter(String name) { return false; }
    public boolean supportsHeadBackoff(String name) { return false; }
    public boolean supportsLineBackoff(String name) { return false; }
    public boolean isRawImagePrinter() { return false; }
    public boolean isDirectImagePrinter() { return false; }
    public boolean skipsTrailingFeed() { return false; }
    public boolean isStatusReportPrinter() { return false; }
    public boolean isCompressedImagePrinter() { return false; }
    public boolean isLabelFreeModel() { return false; }
    public boolean isLabelFreeSeries() { return false; }
    public boolean isLabelFreeVariant() { return false; }
    public boolean hasFixedPaperSize() { return false; }
    public boolean hasFixedPaperFeed() { return false; }
    public boolean isNetworkDevice(DevInfo info) { return false; }
    public boolean isPaperWidthLocked() { return false; }
    public boolean isNewDeeSeries() { return false; }
    public boolean supportsGrayPrint() { return false; }
    public boolean isModeSwitchable() { return false; }
    public boolean isScaleToPaperWidth() { return false; }
    public boolean isProgressCountdownDisabled() { return false; }
    public boolean isCompletePopupDisabled() { return false; }
    public boolean isPaperErrorCheckEnabled() { return false; }
    public boolean isLabelPaper() { return false; }
    public boolean isExtraModeSupported() { return false; }
    public boolean isSupportFoldPaper() { return false; }
    public boolean isSupportDuplexPaper() { return false; }
    public boolean isSupportWrapPaper() { return false; }
    public boolean isNewModel() { return false; }
    public boolean isPortableModel() { return false; }
    public boolean isDefaultPaperTypeFixed() { return false; }
    public boolean supportsPaperErrorCheck() { return false; }
    public boolean isPhotoDevice() { return false; }
    public boolean isTwoSidedDevice() { return false; }
    public boolean isColorDevice() { return false; }
    public boolean isFlipCoverModel() { return false; }
    public boolean isNonRollPaper() { return false; }
    public boolean isNonStretch() { return false; }
    public boolean isGapPaperModel() { return false; }
    public boolean isTwoSidedFoldPaperModel() { return false; }
    public boolean isSpecialShapeModel() { return false; }
    public boolean isSingleCoverModel() { return false; }
    public boolean isContinuousPaperSupported(String name) { return false; }
    public boolean isChromaSupported() { return false; }
    public boolean isChromaFixed() { return false; }
    public boolean useLargeMargin() { return false; }
    public boolean isLabelPaperTypeRestricted() { return false; }
    public boolean isLabelPaperTypeLocked() { return false; }
    public boolean isSecondarySeriesDevice() { return false; }
    public boolean isThreeCutModel(DevInfo info) { return false; }
    public boolean isThreeCutSeries(DevInfo info) { return false; }
    public boolean isThreeCutType(DevInfo info) { return false; }
    public boolean isThreeCutVariant(DevInfo info) { return false; }
    public boolean isPaperTypeSupported() { return false; }
    public boolean isSpecialMode() { return false; }
    public boolean isContinuousMode() { return false; }
    /**
     * With this false, the isSupportedNameTwo terms in onPaperError and choosePaperType never
     * apply.
     */
    public boolean isSupportedNameTwo() { return false; }
    /**
     * With this false, configurePrintSize uses 16 rather than 24 on its narrow P80-group hint
     * branch.
     */
    public boolean isHighDensity() { return false; }
    /**
     * With this false, isSpecialModel depends on the P90 test.
     */
    public boolean isSpecialFeedDevice() { return false; }
    /**
     * With this false, getScaledPixelsWithMargin's 14.09 branch applies to A9, Q10s and label
     * printers.
     */
    public boolean isLegacyDevice() { return false; }
    public boolean isFoldPaperSupported(Object deviceName) { return false; }
    public boolean isDualUseModel(Object modelName) { return false; }
}
