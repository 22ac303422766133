package com.talralio.apartmentsabc.views.print;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.listener.OnOpenCoverListener;
import com.talralio.apartmentsabc.views.print.model.OperteType;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.welvevio.status.OnPrinterListener;

import java.lang.ref.WeakReference;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import unnamed.ActivityStack;
import unnamed.JsonUtils;
import unnamed.LabelPrinter;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

public abstract class PrinterBase {
    public boolean printing;
    public boolean cancelled;
    public LabelPrinter labelPrinter;
    public DevInfo devInfo;
    public Context context;
    public OnOpenCoverListener openCoverListener;
    public boolean connecting;
    public boolean paperEmpty;
    public Bitmap bitmap;
    public boolean busy = false;
    public double labelLength = 60.0;
    public long sendDelay = 1080L;
    public long printDelay = 1120L;
    public long copies = 1L;
    public double scale = 1.0;
    public int paperType = 0;
    public float printWidth = 384.0F;
    public int density = 100;
    public PrintHandler handler = new PrintHandler(this);

    /**
     * Reports a failed thickness setting when message 1 (the thickness timeout) arrives.
     */
    public static class PrintHandler extends Handler {
        /**
         * The controller is held weakly so a pending timeout message does not keep a discarded
         * controller alive; once it is collected, messages are dropped.
         */
        public final WeakReference<PrinterBase> controllerRef;

        public PrintHandler(PrinterBase controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            PrinterBase controller = controllerRef.get();
            if (controller == null) return;

            if (msg.what == 1) {
                if (PrinterBase.getThicknessListener(controller) != null) {
                    PrinterBase.getThicknessListener(controller).onSetThickness(false, -1);
                    // The listener is cleared after the failure report, so a late density success
                    // cannot report a second result.
                    PrinterBase.setThicknessListener(controller, null);
                }
            }
        }
    }

    public final void initPrinter() {
        // Without a context no printer is created, and labelPrinter keeps its previous value.
        if (context == null) return;

        labelPrinter = LabelPrinter.create(context, new OnPrinterListener() {
            @Override
            public void onConnected() {
                if (isA3Connected()) {
                    Logger2.log("a3 onConnected");
                }
            }

            @Override
            public void ondisConnected() {
                onPrinterDisconnected();
                // The stored status is set to false on every disconnect, even if a print was
                // running, and printing is reset.
                PreferenceStore.putBoolean(context, "PrinterStatus", false);
                setPrinting(false);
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
                // Opening the cover stops the printing flag only during a label print, but
                // progress is always reset to 0 of 100.
                if (PrinterBase.getOperateType(PrinterBase.this) == OperteType.OPETATE_PRINT_LABEL) {
                    setPrinting(false);
                }
                Logger2.d("A3 onOpenCover()");
                onPrintProgress2(new PrintPorgress(0, 100.0F));
                EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS", 1));
            }

            @Override
            public void onLowVal() {
                Logger2.d("A3 onLowVal()");
                String devAddress = "";
                if (PrinterBase.getDevInfo(PrinterBase.this) != null) {
                    devAddress = PrinterBase.getDevInfo(PrinterBase.this).getAddress();
                }
                // The low-battery prompt is shown at most once per calendar day per device
                // address, judged in the default time zone. A stored value of 0 means it was never
                // shown.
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
                Logger2.d("A3 sendOver：" + System.currentTimeMillis());
                IEventBus.post("EVENT_PRINT_SEND_OVER", "");
            }

            @Override
            public void printOver() {
                setPrinting(false);
                // The remaining-page count never goes below 0. The head of the page list is
                // dropped to match the page just printed.
                if (PrinterBase.getPageIndex(PrinterBase.this) >= 1) {
                    PrinterBase.setPageIndex(PrinterBase.this, PrinterBase.getPageIndex(PrinterBase.this) - 1);
                }
                if (PrinterBase.getPages(PrinterBase.this) != null)
                    PrinterBase.getPages(PrinterBase.this).remove(0);

                Logger2.log("A3 printOver：" + System.currentTimeMillis() + " count:" + PrinterBase.getPageIndex(PrinterBase.this));
                // Progress reports the pages still remaining, not the pages done. Reaching 0 posts
                // the completion event.
                onPrintProgress2(new PrintPorgress(PrinterBase.getPageIndex(PrinterBase.this), 100.0F));
                if (PrinterBase.getPageIndex(PrinterBase.this) == 0) {
                    IEventBus.post("EVENT_PRINT_COMPLEDTE", "");
                }
                // When pages remain, a live single bitmap takes precedence over the page list. A
                // recycled bitmap falls through to the list.
                if (PrinterBase.getPageIndex(PrinterBase.this) > 0 && PrinterBase.getBitmap(PrinterBase.this) != null
                        && !PrinterBase.getBitmap(PrinterBase.this).isRecycled()) {
                    printBitmap(PrinterBase.getPageIndex(PrinterBase.this), PrinterBase.getBitmap(PrinterBase.this));
                } else if (PrinterBase.getPageIndex(PrinterBase.this) > 0 && PrinterBase.getPages(PrinterBase.this) != null
                        && PrinterBase.getPages(PrinterBase.this).size() > 0) {
                    printBitmapList(PrinterBase.getPageIndex(PrinterBase.this), PrinterBase.getPages(PrinterBase.this));
                }
            }

            @Override
            public void printerSN(String s) {
                Logger2.d("A3 printerSN：sn = " + s);
                PrinterBase.getDevInfo(PrinterBase.this).setSn(s);
                if (!TextUtils.isEmpty(s)) {
                    new UserApi(context).report("connect_device", s);
                }
                // Device queries run as a chain. Model or Bluetooth name asks for the version, the
                // version asks for the SN, and the SN asks for the battery.
                if (PrinterBase.getDriver(PrinterBase.this) != null) {
                    Logger2.d("A3 获取电量");
                    PrinterBase.getDriver(PrinterBase.this).queryBattery();
                }
                onConnectDevice(PrinterBase.getDevInfo(PrinterBase.this));
            }

            @Override
            public void printerBTName(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // Only names starting with "WelveVio" replace the stored name. nameTwo is
                    // copied from the current name in either case.
                    if (s.startsWith("WelveVio")) {
                        PrinterBase.getDevInfo(PrinterBase.this).setName(s);
                    }
                    PrinterBase.getDevInfo(PrinterBase.this).setNameTwo(PrinterBase.getDevInfo(PrinterBase.this).getName());
                    PrinterBase.applyDevInfo(PrinterBase.this, PrinterBase.getDevInfo(PrinterBase.this));
                }
                if (PrinterBase.getDriver(PrinterBase.this) != null) {
                    Logger2.d("A3 获取版本");
                    PrinterBase.getDriver(PrinterBase.this).queryVersion();
                }
            }

            @Override
            public void printerVol(int i) {
                Logger2.d("A3 printerVol：battery = " + i);
                try {
                    if (PrinterBase.getDevInfo(PrinterBase.this) == null) {
                        return;
                    }
                    PrinterBase.getDevInfo(PrinterBase.this).setBattery(i);
                    // The device state is refreshed only when paper is not flagged empty. The flag
                    // is then cleared, so the next battery report refreshes again.
                    if (!PrinterBase.isPaperEmpty(PrinterBase.this)) {
                        updateDeviceState(true, PrinterBase.getDevInfo(PrinterBase.this), false);
                    }
                    onConnectDevice(PrinterBase.getDevInfo(PrinterBase.this));
                    PrinterBase.setPaperEmpty(PrinterBase.this, false);
                    // Battery at or below 20 uses the same once-per-day rule as onLowVal. The
                    // stored time is read now, but the check runs after the delay.
                    if (i <= 20) {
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
            public void printerFramVer(String s) {
                Logger2.d("A3 printerFramVer：version = " + s);
                PrinterBase.getDevInfo(PrinterBase.this).setVersion(s);
                if (PrinterBase.getDriver(PrinterBase.this) != null) {
                    Logger2.d("A3 获取SN");
                    PrinterBase.getDriver(PrinterBase.this).querySn();
                }
            }

            @Override
            public void printerModel(String s) {
                Logger2.d("A3 printerModel：model = " + s);
                if (PrinterBase.getDriver(PrinterBase.this) != null) {
                    PrinterBase.getDriver(PrinterBase.this).queryVersion();
                }
            }

            @Override
            public void printerBtVersion(String s) {
                Logger2.d("A3 printerBtVersion：s = " + s);
            }

            @Override
            public void printerStatus(String s) {
                Logger2.d("A3 printerStatus:" + s);
            }

            @Override
            public void setDensitySuccessful() {
                Logger2.d("A3 setDensitySuccessful 浓度设置成功");
                // The pending thickness timeout is cancelled before success is reported, so it
                // cannot later report a failure for the same setting.
                PrinterBase.getHandler(PrinterBase.this).removeMessages(1);
                if (PrinterBase.getThicknessListener(PrinterBase.this) != null) {
                    Logger2.d("thicknessListener.onSetThickness(true)");
                    PrinterBase.getThicknessListener(PrinterBase.this).onSetThickness(true, 100);
                    PrinterBase.setThicknessListener(PrinterBase.this, null);
                }
            }

            @Override
            public void labelHeight(int i) {
                Logger2.d("A3 labelHeight：i = " + i);
                // Heights of 0 or less are not passed to the listener.
                if (PrinterBase.getHeightListener(PrinterBase.this) != null && i > 0) {
                    PrinterBase.getHeightListener(PrinterBase.this).ongetLabelSuccess(i);
                }
            }

            @Override
            public void printerMac(String s) {
                Logger2.d("A3 printerMac：s = " + s);
            }
        });
    }

    public boolean isCurrentDeviceSupported() {
        // Without device info or a name the device counts as unsupported.
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) return false;
        return isW40W50Name(devInfo.getName());
    }

    public boolean isSupportedName() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) return false;
        return isP8xName(devInfo.getName());
    }

    public boolean isPpgModelName(String name) {
        // A null or empty name returns false. Matching is by prefix only, so any suffix after a
        // listed model still matches.
        return !TextUtils.isEmpty(name) &&
                (name.startsWith("PPG_A2+")
                        || name.startsWith("PPG_P22")
                        || name.startsWith("PPG_A2")
                        || name.startsWith("PPG_A2Neo"));
    }

    public abstract void updateDeviceState(boolean connected, DevInfo deviceInfo, boolean refresh);
}
