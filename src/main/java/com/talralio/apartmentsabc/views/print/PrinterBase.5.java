package com.talralio.apartmentsabc.views.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import java.util.List;
import unnamed.LabelPrinter;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

public abstract class PrinterBase {
    public List<Bitmap> bitmaps;
    public boolean isPrinting;
    public LabelPrinter labelPrinter;
    public PrintCallback callback;
    public DevInfo devInfo;
    public Context context;
    public int pageCount;
    public boolean connecting;
    public boolean connected;
    public double maxSpeed = 60.0;
    public boolean optionEnabled = false;
    public int devType = 0;
    /**
     * These are the default width and spacing until configurePrintSize matches the model.
     */
    public float printW = 384.0F;
    public int spaceW = 100;

    public void setDevInfo(DevInfo devInfo) {
        // A null argument is dropped only while the printer is ready and isW40W50Device accepts
        // null; in every other case null is stored and clears the current device.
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

    public final boolean isPlusModelName(String deviceName) {
        // The exclusion checks run first, so an excluded or exempt name returns false whatever its
        // prefix.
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

    /**
     * This also matches "PPG_P83+" names, so test isP83PlusName first when the two need to be told
     * apart.
     */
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
        int appType = AppHelper.getMachineType(context);
        boolean isPpg = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        boolean isSpecial = appType == 3 && isPpg;
        String name = devInfo != null ? devInfo.getName() : "";
        // The final clause reads as "C2 and not printable" because && binds tighter than ||. A
        // name containing "UHD" also contains "HD", so the high-end clause only holds for names
        // with none of the three grade tags. A null devInfo gives an empty name here, not an
        // exception.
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

    public boolean isCurrentHighDpiDevice() {
        if (devInfo != null) {
            return isHighDpiDevice(devInfo);
        }
        return false;
    }

    public boolean isSupportedPrinter() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
            return false;
        }
        String deviceName = devInfo.getName();
        return isSupportedModel(deviceName);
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

    /**
     * This prefix also covers "PPG_A9sMAX_..." names.
     */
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

    public void connectDevice(DevInfo devInfo) {
        connectDevice(devInfo, false);
    }

    public void connectDevice(DevInfo devInfo, boolean isFromOnline) {
        if (devInfo == null) {
            // connecting is cleared on both early exits so that a failed attempt never leaves the
            // state stuck at connecting.
            connecting = false;
            return;
        }

        if (!isBluetoothEnabled()) {
            connecting = false;
            return;
        }

        // A3 devices are driven through labelPrinter and all other models through callback, and
        // only the matching one is created on demand.
        if (isA3Device(devInfo)) {
            if (labelPrinter == null) {
                initPrinter();
            }
        } else {
            if (callback == null) {
                initSdk();
            }
        }

        // isPrinting is set to isFromOnline before the connect task starts, so an online request
        // counts as printing while the connection is still being made.
        isPrinting = isFromOnline;
        connecting = true;
        ThreadUtils.execute(new ConnectTask(devInfo, isFromOnline));
    }

    public void fetchDeviceInfo() {
        if (devInfo == null) {
            return;
        }
        // connected is set before any query is sent, whichever branch runs.
        connected = true;
        Logger2.debug("开始获取设备信息");
        boolean isA3 = isA3Device(devInfo);
        if (isA3 && labelPrinter != null) {
            // A3 devices report no separate second name, so nameTwo is filled with the main name.
            devInfo.setNameTwo(devInfo.getName());
            labelPrinter.queryDeviceInfo();
            handleDeviceInfo(devInfo);
        } else if (!isA3 && callback != null) {
            if (devInfo != null) {
                devInfo.setNameTwo(devInfo.getNameTwo());
                // Extended info is requested first when it is supported and not yet received. The
                // auth request only applies to second names starting with "PPG_", and everything
                // else falls back to the plain device-info request.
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
                // handleDeviceInfo runs right after the request is issued, using the info already
                // held in devInfo.
                handleDeviceInfo(devInfo);
            }
        }
    }

    public void choosePaperType(int currentPaperType) {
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
                // Paper type 1 is sent as 3 only to models that accept it. Older CMB590417 units
                // and unrecognised models get 0 instead.
                mainType = 3;
                if (isOldCmb590417Device() || (!isP80Device() && !isP90Device()
                        && !isPHighEndDevice() && !isSupportedNameTwo() && !isCmb590417Device())) {
                    mainType = 0;
                }
                break;

            case 3:
                // Type 3 becomes 3 only on older CMB590417 units and stays 0 on every other model.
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
        // callback must be set before this is called, since it is used without a null check.
        callback.sendPaperType(mainType);
        Logger2.info("choosePaperType: 纸张类型 app paper type = " + currentPaperType + " ,as device paper type: " + mainType);
    }

    // Sets devType, printW and spaceW for the current model and paper width
    public void configurePrintSize(int a9Inches) {
        boolean isWifiA4 = PrinterHelper.getInstance().isWifiA4Mode(context);
        if (isWifiA4) {
            // In Wi-Fi A4 mode the model comes from the stored A4 Wi-Fi device info, not from
            // devInfo. That stored object must exist or getName() throws.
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
            devInfo.setA9576(a9Inches);
            String name = devInfo.getName();
            boolean wrongMachineHint = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (name.equals("WelveVio_A9sMax") || name.equals("WelveVio_A9sMAX")) {
                // a9Inches selects one of three widths: 0 gives devType 24 and 600 px, 2 gives 25
                // and 1236 px, and any other value gives 23 and 864 px.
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
                        // "PPG_P80+" also matches the outer "PPG_P80" test, so it has to be
                        // singled out inside that branch.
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
                        // This gives 16 for normal density and 24 when either the name or the
                        // current setting is high density.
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
                devType = 2;
                printW = 384.0F;
                spaceW = 128;
            }
            // If no branch above matched, devType, printW and spaceW keep the values from the
            // previous call, or 0, 384 and 100 on the first call.
            Logger2.debug("devType = " + devType + "\uff0ca9Inches = " + a9Inches + "\uff0cprintW = " + printW);
        }
    }

    public boolean isAnyP9Device() {
        return isP90Device() || isP91Device() || isB3Device() || isP93Device();
    }

    public void resetPrinterState() {
        // An A3 connection with no labelPrinter leaves the state unchanged. Non-A3 connections
        // clear labels through callback only when it is set.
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
        // The result is three bytes longer than the input. For example, {0x01} becomes {0x10,
        // 0xFF, 0x06, 0x01}, and an empty input yields only the header.
        byte[] res = new byte[bytes.length + 3];
        res[0] = (byte) 0x10;
        res[1] = (byte) 0xFF;
        res[2] = (byte) 0x06;
        System.arraycopy(bytes, 0, res, 3, bytes.length);
        return res;
    }
}
