package com.talralio.apartmentsabc.views.print;

import android.content.Context;
import android.text.TextUtils;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.listener.OnOpenCoverListener;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import java.math.BigDecimal;
import unnamed.LabelPrinter;
import unnamed.Logger2;
import unnamed.PreferenceStore;

public abstract class PrinterBase {

    public LabelPrinter labelPrinter;
    public PrintCallback callback;
    public DevInfo devInfo;
    public Context context;
    public OnOpenCoverListener coverListener;
    public boolean cancelled2 = false;
    public double scale = 1;
    public boolean connected2 = false;
    public int paperType = 0;
    /**
     * The default 384 is the width that getPaperWidth() falls back to for the wide print widths.
     */
    public float printWidth = 384f;
    /**
     * Feed or margin height in dots. It is added in getScaledPixelsWithMargin(), returned by
     * getPageHeight() and overwritten by getPageWidth().
     */
    public int baseValue = 100;

    public boolean isReady() {
        return connected2;
    }

    /**
     * The name must be non-empty only on the stored device. The match itself is by address, not
     * name.
     */
    public boolean isSameDeviceReady(DevInfo devInfo) {
        if (this.devInfo == null || devInfo == null || TextUtils.isEmpty(this.devInfo.getName()) || !this.devInfo.getAddress().equals(devInfo.getAddress())) {
            return false;
        }
        return isPrinterReady();
    }

    /**
     * An empty address never matches, even if the stored device has one.
     */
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

    /**
     * When no current device name is set, this falls back to the stored Wi-Fi device info. That
     * info counts only if it is online and was not manually disconnected.
     */
    public boolean isOldCmb590417Device() {
        //A4的特殊处理
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName())) {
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

    public boolean isCurrentDeviceSupported2() {
        return isPlainDevice(devInfo);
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
     * A serial number is valid only when it has exactly 15 characters and starts with the fixed
     * 8-digit prefix.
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

    /**
     * Type 7 is forced for fixed-type devices unless the wrong-machine hint preference is set.
     * Otherwise the type comes from devInfo, and 0 is returned when there is no device.
     */
    public int getDeviceType() {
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
        coverListener = listener;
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

    /**
     * For the same device, readiness is the label printer's connection state. Otherwise it is
     * taken from the callback. A missing printer or callback counts as not ready.
     */
    public boolean isPrinterReady() {
        if (isSameDevice(devInfo)) {
            return this.labelPrinter != null && this.labelPrinter.isConnected();
        } else {
            return this.callback != null && this.callback.isConnected();
        }
    }

    /**
     * Reads cancelled2 under this object's monitor.
     */
    public synchronized boolean isCoverOpen() {
        return cancelled2;
    }

    /**
     * A prefix match, so "PPG_P22+" names also count as P22.
     */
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

    public boolean isPc20PlusDevice() {
        if (devInfo == null || TextUtils.isEmpty(devInfo.getName()))
            return false;
        return isK40Model(devInfo.getName());
    }

    /**
     * Prefix matches, so every "+" variant of these names also passes here, not only in
     * isPc20PlusName.
     */
    public boolean isPc20Name(String name) {
        if (!TextUtils.isEmpty(name)) {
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

    /**
     * Ultra and Pro names match with or without "+", but SE and Lite match only in their "+" form.
     */
    public boolean isPc20ProName(String name) {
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

    /**
     * This is the isP4OName set plus the P85, P86 and P95 prefixes.
     */
    public boolean isPHighEndName(String name) {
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
     * Widths 1646, 1664, 2442.6 and 2454.4 are reported as 384 and any other printWidth is passed
     * through. Machine type 3 without the wrong-machine hint always reports 384.
     */
    public float getPaperWidth() {
        float width;
        int deviceType = AppHelper.getMachineType(context);
        if (deviceType == 3) {
            boolean isWrongMachineHint = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (isWrongMachineHint) {
                if (printWidth == 1646 || printWidth == 1664 || printWidth == 2442.6 || printWidth == 2454.4f) {
                    width = 384;
                } else {
                    width = printWidth;
                }
            } else {
                width = 384;
            }
        } else if (isCurrentModelSupported()) {
            if (printWidth == 1646 || printWidth == 1664 || printWidth == 2442.6 || printWidth == 2454.4F) {
                width = 384;
            } else {
                width = printWidth;
            }
        } else {
            if (printWidth == 1646 || printWidth == 1664 || printWidth == 2442.6 || printWidth == 2454.4f) {
                width = 384;
            } else {
                width = printWidth;
            }
        }

        Logger2.log("走纸高度：width = " + width + "，printW = " + printWidth + "，nullH = " + baseValue);
        return width;
    }

    public int getPageHeight() {
        Logger2.log("走纸高度：printW = " + printWidth + "，nullH = " + baseValue);
        return baseValue;
    }

    /**
     * Besides returning a width, this sets baseValue for most recognised models, to 16, 24, 120 or
     * 128. Branches that do not assign it, such as PPG_P86_HD without Wi-Fi, the wrong-machine
     * hint and the printWidth fallbacks, leave whatever value an earlier call stored.
     */
    public float getPageWidth() {
        float width;
        int deviceType = AppHelper.getMachineType(context);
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
            // Machine type 3 takes this model-specific path only while the printer is not ready.
            if ((isCurrentModelSupported() || (deviceType == 3 && !isPrinterReady()))) {
                boolean isWrongMachineHint = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (isWrongMachineHint) {
                    width = printWidth;
                } else {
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
                // Fixed 576 and 384 widths come with their own margins. Any other device keeps
                // printWidth and the current baseValue.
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
     * Maps a paper or device type to a print scale factor. Type 0 and every unlisted type use 4.8.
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

    public int getScaledPixels(float density, int value) {
        return getScaledPixelsWithMargin(density, value, true);
    }

    public float getCurrentScale() {
        return getScaleForType(paperType);
    }

    public int getScaledPixelsWithMargin(float density, int value, boolean includeMargin) {
        // This must run before baseValue is read on the next line, because getPageWidth() may
        // rewrite baseValue for the current model.
        float pageWidth = getPageWidth();
        // The margin is added and the sum truncated to int before the model factor is applied. For
        // example, density 384, value 10, page width 384 and baseValue 100 give 110. On the final
        // 8.76 branch that becomes 963.
        value = (int) (value * pageWidth / density + (includeMargin ? baseValue : 0));
        float result;
        // The factor depends on model and density. Each branch multiplies the already-truncated
        // value, and the final result is truncated again.
        if (isSupportedPrinter()) {
            result = value * 10.32f;
        } else {
            if (isCurrentModelSupported()) {
                boolean isWrongMachineHint = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (isWrongMachineHint) {
                    // Under the hint, the page width decides the factor: 384 uses 8.76 and any
                    // other width uses 14.09.
                    if (pageWidth != 384f) {
                        result = value * 14.09f;
                    } else {
                        result = value * 8.76f;
                    }
                } else {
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
                    // For otherwise unrecognised models, a 576-wide page uses 12.35 and any other
                    // width uses 8.76.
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

    public float toPaperUnits(float dpi, int dots) {
        // getPageWidth() runs before getPageHeight(), so the height term uses the baseValue that
        // matches this width.
        float pageW = getPageWidth();
        float unitW = pageW / dpi;
        // For example, page width 384, dpi 384, dots 10 and baseValue 100 give 10 * (1 + 100) =
        // 1010. With paperType 0 the scale is 4.8, so 1010 * 4.8 / 384 = 12.625, which is returned
        // as 12.6.
        float dw = dots * (unitW + getPageHeight());
        float value = (dw * getCurrentScale()) / pageW;
        BigDecimal decimal = new BigDecimal(value);
        // HALF_UP to one decimal place, so 12.65 becomes 12.7 and 12.64 becomes 12.6, apart from
        // binary rounding of the float.
        return decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public float getDeviceScale() {
        int deviceType = AppHelper.getMachineType(context);
        if (!isCurrentModelSupported() && !(deviceType == 3 && !isPrinterReady())) {
            // isCurrentModelSupported() is already false inside this branch, so only isL1Device()
            // selects type 0, and type 0 falls to the default 4.8 scale.
            if (isCurrentModelSupported() || isL1Device()) {
                deviceType = 0;
            } else {
                deviceType = paperType;
            }
        } else {
            // An empty name makes every name test below fail, so a missing device falls to types
            // 26–28 or 35.
            String devName = devInfo != null ? devInfo.getName() : "";
            boolean isWrongMachineHint = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (isWrongMachineHint) {
                // The colour mode defaults to 2 and selects the scale. Mode 0 maps to types 24/27
                // (5.0), mode 2 to 25/28 (10.2) and any other value to 23/26 (7.2).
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

}
