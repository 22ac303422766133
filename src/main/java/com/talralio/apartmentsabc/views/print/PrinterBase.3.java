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
import com.talralio.apartmentsabc.views.print.listener.OnPrintSdkListener;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.OperteType;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.UserApi;
import com.talralio.common.sp.SPKey;
import com.example.sdk.OnGetHeightListener;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import unnamed.DeviceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * This abstract base holds the printer state shared by the print views. It turns SDK callbacks
 * into device info updates, stored preferences and event-bus posts.
 */
public abstract class PrinterBase {
    public StringBuilder logBuilder;
    public long copies = 1;
    public boolean cancelled;
    public PrintCallback callback;
    public boolean connected;
    public double scale = 1;
    public boolean connected2 = false;
    public OnOpenCoverListener coverListener;
    public OperteType operateType = OperteType.OPETATE_PRINT;
    public float printWidth = 384;
    public int baseValue = 100;
    public double speed = 60.0;
    public long maxLength = 1080L;
    public long maxCopies = 99L;

    /**
     * The handler is built with the object and holds it only weakly, so queued messages do not
     * keep it alive.
     */
    public PrintHandler handler = new PrintHandler(this);
    public boolean busy2;
    public int pageCount;
    public Bitmap bitmap;
    public boolean busy;
    public Context context;

    public static class PrintHandler extends Handler {
        public final WeakReference<PrinterBase> controllerRef;

        public PrintHandler(PrinterBase controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            PrinterBase controller = controllerRef.get();
            // Once the printer object has been collected, the message is dropped.
            if (controller == null) return;
            switch (msg.what) {
                // This reports a failed thickness setting and clears the listener, so the failure
                // reaches it at most once.
                case 1:
                    if (getThicknessListener(controller) != null) {
                        getThicknessListener(controller).onSetThickness(false, -1);
                        setThicknessListener(controller, null);
                    }
                    break;
            }
        }
    }

    public OnGetHeightListener heightListener;

    public OnSetThicknessListener thicknessListener;

    /**
     * 初始化打印SDK
     */
    public final void initSdk() {
        // This replaces any earlier callback. The context must already be set, because the
        // listener uses it throughout.
        callback = new PrintCallback(context, new OnPrintSdkListener() {

            @Override
            public void onGetPrinterInfo(String info) {
                Logger2.debug("info = " + info);
                try {
                    // Fields are split on '|' and read by index: 2 is the MAC, 3 the version, 4
                    // the serial number, 5 the battery and 6 the type flag. Indices 0 and 1 are
                    // ignored, and missing trailing fields are simply not set.
                    String[] infos = info.split("\\|");
                    for (int i = 0, len = infos.length; i < len; i++) {
                        String s = infos[i];
                        if (i == 2) {
                            // 地址
                            getDevInfo(PrinterBase.this).setMacAddress(s);
                        } else if (i == 3) {
                            // 版本
                            getDevInfo(PrinterBase.this).setVersion(s.split("-")[0]);
                            // A null name throws here. The outer catch skips the remaining fields,
                            // but the finally block still runs.
                            if (getDevInfo(PrinterBase.this).getName().startsWith("CMB589172")) {
                                applyPaperType(0);
                            }
                            // This default is kept when the cleaned string is empty or parsing
                            // fails, and the version is always passed to the callback. For
                            // example, "V1.3.1" becomes "131", which gives 131, and "V1.3.10"
                            // becomes "1310", which is cut to "131".
                            int ver = 131;
                            try {
                                String vertemp = s.replace(".", "").replace("V", "").replace("OK", "").replace("_", "");
                                if (vertemp.isEmpty()) {
                                    ver = 131;
                                } else {
                                    // Four or more digits are cut to their first three.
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
                            getDevInfo(PrinterBase.this).setSn(s);
                            UserApi userApi = new UserApi(context);
                            userApi.doTaskSilently("connect_device", s);
                        } else if (i == 5) {
                            // Exactly six fields means no index 6 follows, so this model's type
                            // flag is forced to false. With seven fields, index 6 sets it instead.
                            if (infos.length == 6 && getDevInfo(PrinterBase.this).getName().startsWith("CMB589172")) {
                                getDevInfo(PrinterBase.this).setCMB5990417NewType(false);
                            }
                            // 电池
                            try {
                                // A battery value that is not a number leaves the previous battery
                                // reading in place.
                                getDevInfo(PrinterBase.this).setBattery(Integer.parseInt(s));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (i == 6) {
                            try {
                                getDevInfo(PrinterBase.this).setCMB5990417NewType(Integer.parseInt(s) == 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This runs even if parsing above threw. Listed models report the battery just
                    // stored, and all others go on to query the model, so the connect sequence
                    // always continues.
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
                // The busy flag marks a pending connect. Clearing it after the first version reply
                // keeps later replies from announcing the connect again.
                if (isBusy(PrinterBase.this)) {
                    onConnectDevice(getDevInfo(PrinterBase.this));
                    updateDeviceState(true, getDevInfo(PrinterBase.this), isPaused(PrinterBase.this));
                    setBusy(PrinterBase.this, false);
                }
                IEventBus.post(new EventBusEntity("EVENT_UPLOAD_DEVICE_INFO"));
            }

            @Override
            public void onGetPrinterModel(String model) {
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
                            // For models outside the listed groups with paper present, the
                            // paper-wait command goes out before the battery report.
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
                // State and upload are sent only while the connect is still pending.
                // onGetPrinterVer clears the flag.
                if (isBusy(PrinterBase.this)) {
                    updateDeviceState(true, getDevInfo(PrinterBase.this), isPaused(PrinterBase.this));
                    IEventBus.post(new EventBusEntity("EVENT_UPLOAD_DEVICE_INFO"));
                }
            }

            @Override
            public void onOutPaper() {
                // The ready flag set here is what the delayed paper-error task checks. If this
                // callback arrives within that task's one-second delay, the paper report is
                // treated as out-of-paper rather than wrong paper, and no paper type is changed.
                setReady(PrinterBase.this, true);
                Logger2.info("onOutPaper");
                setPrinting(false);
                Map<String, Object> map = new HashMap<>();
                String crrObj;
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
                // Only label printing ends the print state when the cover opens.
                if (getOperateType(PrinterBase.this) == OperteType.OPETATE_PRINT_LABEL) {
                    setPrinting(false);
                }
                Logger2.info("onOpenCover");
                // A4二合一错机
                boolean wrongHint = PreferenceStore.getBoolean(context,
                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS", 1));
                // The progress is reset to 0. Only a supported model without the wrong-machine
                // hint gets -100 instead.
                if (!isCurrentModelSupported() || wrongHint) {
                    onPrintProgress2(new PrintPorgress(0, 100));
                } else {
                    onPrintProgress2(new PrintPorgress(-100, 100));
                }
                if (getCoverListener(PrinterBase.this) != null) {
                    getCoverListener(PrinterBase.this).onOpenCover();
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
                if (null != getDevInfo(PrinterBase.this)) {
                    getDevInfo(PrinterBase.this).setBattery(battery);
                }
                // A connect notice is sent on every battery report, even when no device info is
                // held.
                onConnectDevice(getDevInfo(PrinterBase.this));
                // Device state is skipped only while the paper-empty flag is set. It is then
                // cleared, so only the first battery report after onGetBleAddress or
                // onGetBtVersion is skipped.
                if (!isPaperEmpty(PrinterBase.this)) {
                    updateDeviceState(true, getDevInfo(PrinterBase.this), isPaused(PrinterBase.this));
                }
                setPaperEmpty(PrinterBase.this, false);

                // The threshold includes 20. The warning is shown at most once per calendar day in
                // the default time zone for each device address. A missing address shares the key
                // built from an empty string.
                if (battery <= 20) {
                    Logger2.debug("battery <= 20 device1:" + JsonUtils.toJson(getDevInfo(PrinterBase.this)));
                    String address = "";
                    if (getDevInfo(PrinterBase.this) != null) address = getDevInfo(PrinterBase.this).getAddress();
                    // The stored time is read before the delay. The delay is 2000 ms when the top
                    // activity is DeviceAll6Activity and 0 otherwise.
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
                // While a MAC request is pending, this serial reply only clears the request flag
                // and does not announce a connect.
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
                    // The stored name is replaced only for names with this prefix. Device info is
                    // still applied and state updated for any name.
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
                if (null != getDevInfo(PrinterBase.this)) {
                    getDevInfo(PrinterBase.this).setMacAddress(mac);
                    onConnectDevice(getDevInfo(PrinterBase.this));
                    // Setting the paper-empty flag makes the next battery report skip its state
                    // update.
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
                // This applies the same once-per-day rule as the battery path, with no delay. A
                // stored time of 0 means no warning has been recorded yet.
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
                // The connected flag picks the outcome. If it is false, full disconnect handling
                // runs. If it is true, a no-tip connect-failed event is posted instead. Either way
                // the flag, the printer status and printing end false.
                if (!connected) {
                    onPrinterDisconnected();
                } else {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_CONNECT_FAILED_NOT_TIP"));
                }
                connected = false;
                PreferenceStore.putBoolean(context, "PrinterStatus", false);
                setPrinting(false);
            }

            @Override
            public void onStartOrStopSend(byte[] byteArray) {
                if (null == byteArray) return;
                Logger2.debug("onStartOrStopSend, " + Arrays.toString(byteArray));
                // A non-null array must have at least two bytes, because only the second byte is
                // read.
                switch (byteArray[1]) {
                    case 0x01:
                        // 终止命令
                        Logger2.debug("onStartOrStopSend: 终止命令");
                        /*取消打印*/
                        if (isP10OrP11Device()) {
                            // On P10/P11 the stop command also sets the ready flag.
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
                // "PrinterStatus" is true while the printer reports busy. It is also cleared on
                // disconnect.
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

                // On PC20 and P10/P11, while ready, the raw report is written straight back to the
                // printer. Paper type inference and the wrong-machine check are skipped.
                if (isPrinterReady() && isPc20Device()) {
                    writeBytesSecondary(PrinterBase.this, byteArray);
                    return;
                }
                if (isPrinterReady() && isP10OrP11Device()) {
                    writeBytesPrimary(PrinterBase.this, byteArray);
                    return;
                }
                // A4二合一错机
                boolean wrongHint = PreferenceStore.getBoolean(context,
                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                // Paper type inference runs only for a supported model, or when the wrong-machine
                // hint is set.
                if (!isCurrentModelSupported() && !wrongHint) {
                    return;
                }
                Logger2.debug("onPaperError()：" + Arrays.toString(byteArray));
                int paperType = PreferenceStore.getIntOr(context,
                        SPKey.CHROMA.getKey() + "47", 0, isP90Device() || isB3Device());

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
                // P80 stores the error flag and the new type at once, before the delayed check, so
                // the cache changes even if the report later turns out to be out-of-paper.
                if (isPaperError) {
                    if (PrinterBase.this.isP80Device()) {
                        PreferenceStore.putBoolean(ActivityStack.getInstance().getTopActivity(), SPKey.A4PAPERERROR.getKey(), true);
                        PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", paperType);
                    }
                    int finalPaperType = paperType;
                    // The one-second delay lets a following out-of-paper report win. The task acts
                    // only while the ready flag is still false, and it always resets the flag
                    // afterwards, so each report gets one decision.
                    ThreadUtils.postDelayed(() -> {
                        /*isOutPaper == false，表示 真的A4错纸了*/
                        if (!isReady(PrinterBase.this)) {
                            Logger2.debug("纸张真的错了");
                            setPrinting(false);
                            // P85/P90 and B3 do not take the detected type. They show a toast and
                            // store a fixed type instead, and the SDK paper type and the device
                            // record are left untouched.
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
                                // With the wrong-machine hint set, the SDK paper type still
                                // changes, but the device record, the local paper setting and the
                                // stored cache keep their old value.
                                if (null != getDevInfo(PrinterBase.this) && !wrongHint2) {
                                    getDevInfo(PrinterBase.this).setA9576(finalPaperType);
                                    applyPaperType(finalPaperType);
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
                // This default key is kept only for PC20 Pro. Other models switch to the
                // AI-machine key or the A4 key for results that cancel timeouts.
                String KEY_NAME = "EVENT_PC20_WIFI_CONFIG";
                // Codes 0x00, 0x01, 0x03 and 0x04 only log, so pending timeouts keep running.
                // Unlisted codes are reported as a failure.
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
                try {
                    // 空列表 "[]"
                    if (byteArray.length == 2 && getLog(PrinterBase.this).length() == 0 && byteArray[0] == 91 &&
                            byteArray[1] == 93) {
                        IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_SCAN_LIST", ""));
                        return;
                    }
                    String wifi = getCallback(PrinterBase.this).bytesToUtf8String(byteArray);
                    Logger2.debug("onWifiScanResults：wifi = " + wifi);
                    getLog(PrinterBase.this).append(wifi);
                    if (wifi.endsWith("}]") || wifi.endsWith("]")) {
                        IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_SCAN_LIST", getLog(PrinterBase.this).toString()));
                    }
                } catch (Exception e) {
                    IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_SCAN_LIST", ""));
                    e.printStackTrace();
                }
            }

            @Override
            public void onGetUserKey(int randomNumber, String userKey) {
                if (null != getDevInfo(PrinterBase.this)) {
                    getDevInfo(PrinterBase.this).setUserKey(userKey);
                    // A new user key resets authentication until it is confirmed again.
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
                EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_LOW_MILEAGE", 9));
            }
        });
    }


}
