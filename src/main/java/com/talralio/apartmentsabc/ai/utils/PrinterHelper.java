/*
 * A process-wide singleton, reached through getInstance, getHelper or open, that reads and writes
 * device state in PreferenceStore and keeps the current DevInfo and a list of action names in
 * memory. Readiness combines three sources in isReady: PrintManager2's printer state, the stored
 * connected machine type together with its connected flag, and a stored Wi-Fi DevInfo. Most
 * callback checks go through answer, which calls onResult with true when a device is ready, or
 * starts PrintManager2's connect prompt for an Activity. Image compression runs on a new thread
 * and posts its result to the main thread through mainHandler.
 */
package com.talralio.apartmentsabc.ai.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.idlefish.flutterboost.FlutterBoost;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.talralio.apartmentsabc.activity.tools.Help7Activity;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.puzzle.PuzzleLayout;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.MistakeClassesBean;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.apartmentsabc.views.dialog.CustomAddCustomerServicePopup;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.web.BasicCustomerBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.sp.SPKey;
import com.talralio.apartmentsabc.model.LearnPhoneGradeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.JsonUtils;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * Device and print helpers shared by the screens: readings of the chosen and connected machine,
 * the checks made before printing, image compression for printing, and small text utilities.
 * The VIP entries open the VIP page; the VIP status is the backend's.
 */
public class PrinterHelper {
    private static final String TAG = "PrinterHelper";
    /**
     * Key of the stored Wi-Fi DevInfo: any object stored under it counts as a Wi-Fi device being
     * online.
     */
    private static final String WIFI_DEVICE_KEY = "KEY_A4_WIFI_DEVICE_INFO";
    /**
     * STAGES and GRADES line up by index: GRADES[s] holds the grades of stage STAGES[s].
     * getGradeName and buildGradeList number them 1 to 12 across the three rows (6 + 3 + 3).
     */
    private static final String[] STAGES = {"小学", "初中", "高中"};
    private static final String[][] GRADES = {{"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"}, {"初一", "初二", "初三"}, {"高一", "高二", "高三"}};
    /**
     * volatile lets the double-checked getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile PrinterHelper instance;
    /**
     * In-memory copy of KEY_CURRENT_DEV_INFO. getCurrentDevice loads it lazily and
     * saveCurrentDevice replaces it; modelContains reads only this field.
     */
    private DevInfo currentDevInfo;
    /**
     * Action names collected by addOtherAction until saveOtherActions stores them or
     * clearOtherActions empties them. The list is shared by every caller of the singleton.
     */
    private final List<String> otherActions = new ArrayList<>();
    /**
     * Bound to the main looper, so delayed deletes and compression results run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PrinterHelper getInstance() {
        if (instance == null) {
            synchronized (PrinterHelper.class) {
                if (instance == null) {
                    instance = new PrinterHelper();
                }
            }
        }
        return instance;
    }

    public static PrinterHelper getHelper() {
        return getInstance();
    }

    public static PrinterHelper open() {
        return getInstance();
    }

    /** Called back with the user's VIP status (1 = VIP). */
    public interface OnVipStatusListener {
        void onStatus(int status);
    }

    // ---- state ----

    private boolean isDeviceConnected(Context context) {
        // Precedence makes this A || (B && C): it is true when PrintManager2 reports ready, or
        // when a non-zero connected type is stored and the connected flag is set. For example,
        // stored type 3 with the flag false and no ready printer gives false.
        return PrintManager2.getInstance().isPrinterReady() || PreferenceStore.getInt(context, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 0) != 0
                && PreferenceStore.getBoolean(context, "KEY_PRINTER_CONNECTED", false);
    }

    private boolean isWifiOnline(Context context) {
        return PreferenceStore.getObjectAs(context, WIFI_DEVICE_KEY, DevInfo.class) != null;
    }

    private boolean isMismatch(Context context, int machineType) {
        int connected = PreferenceStore.getInt(context, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 0);
        // Zero means no connected type is stored, which never counts as a mismatch. For example,
        // connected 3 against type 6 is true, and connected 0 against 6 is false.
        return connected != 0 && connected != machineType;
    }

    private boolean isReady(Context context) {
        // The first term is already part of isDeviceConnected, so this equals isDeviceConnected ||
        // isWifiOnline. machineType plays no part in readiness.
        return PrintManager2.getInstance().isPrinterReady() || isDeviceConnected(context) || isWifiOnline(context);
    }

    /**
     * A ready device (printer, or Wi-Fi device online) calls onResult once, in the form that the
     * method's callers implement (boxed: Boolean, else boolean); without one a screen gets the device
     * screen (request 10001, which its callers handle), as PrintManager2.checkPrintReady sends it.
     */
    private void answer(Context context, OnCustomItemClickListener<Boolean> onResult, int machineType, boolean boxed) {
        // With no ready device and a non-Activity context, neither the prompt nor onResult runs,
        // so the caller gets no answer at all.
        if (!isReady(context)) {
            if (context instanceof Activity) {
                PrintManager2.getInstance().promptDeviceConnect((Activity) context, machineType, true);
            }
        } else if (onResult != null) {
            if (boxed) {
                onResult.onCustomItemClick(Boolean.TRUE);
            } else {
                onResult.onCustomItemClick(true);
            }
        }
    }

    /**
     * isDeviceConnected needs both writes: a non-zero type and the flag.
     */
    public void saveConnectedDevice(Context context, int machineType) {
        PreferenceStore.putInt(context, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), machineType);
        PreferenceStore.putBoolean(context, "KEY_PRINTER_CONNECTED", true);
    }

    /**
     * Stored and cached together, so getCurrentDevice returns this same object without reading the
     * store again.
     */
    public void saveCurrentDevice(Context context, DevInfo devInfo) {
        currentDevInfo = devInfo;
        PreferenceStore.saveObject(context, "KEY_CURRENT_DEV_INFO", devInfo);
    }

    public DevInfo getCurrentDevice(Context context) {
        if (currentDevInfo == null) {
            // A missing entry leaves the field null, so the store is read again on the next call.
            currentDevInfo = PreferenceStore.getObjectAs(context, "KEY_CURRENT_DEV_INFO", DevInfo.class);
        }
        return currentDevInfo;
    }

    public void setDeviceModel(Context context, int machineType) {
        // Writes the chosen-machine key, which is separate from the connected-machine key that
        // isMismatch and isDeviceConnected read.
        PreferenceStore.putInt(context, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), machineType);
    }

    public void resetPrintState(Context context) {
        // Clears only the flag. The stored type stays, so isMismatch still compares against it
        // while isDeviceConnected no longer counts it.
        PreferenceStore.putBoolean(context, "KEY_PRINTER_CONNECTED", false);
    }

    /** Tells Flutter the connected state ("connectResult", as the app's other senders of that event; status 1 when a device is ready, else 0). */
    public void sendConnectedState(Context context) {
        // AppHelper's request parameters for the current machine type, with status added on top.
        HashMap<String, Object> params = AppHelper.buildRequestParams(context, getDeviceType(context));
        params.put("status", isReady(context) ? 1 : 0);
        FlutterBoost.instance().sendEventToFlutter("connectResult", params);
    }

    public void setConnectSource(Context context, String source) {
        PreferenceStore.putString(context, "KEY_CONNECT_SOURCE", source);
    }

    public int getRoleId(Context context) {
        return AppHelper.getIdentity(context);
    }

    public String getMachineName(Context context) {
        DevInfo info = getCurrentDevice(context);
        // Falls back to the current machine type as text, for example "3", when no device or no
        // name is stored.
        return info != null && info.getName() != null ? info.getName() : String.valueOf(AppHelper.getMachineType(context));
    }

    public String getMachineTypeOrNone(Context context) {
        int type = PreferenceStore.getInt(context, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 0);
        // 0, meaning nothing is stored, reads as "none"; any other type reads as its number, so 3
        // gives "3".
        return type == 0 ? "none" : String.valueOf(type);
    }

    public boolean isTypeSixMachine(Context context) {
        return AppHelper.getMachineType(context) == 6;
    }

    public boolean isPc20Device(Context context) {
        return AppHelper.getMachineType(context) == 15;
    }

    public boolean isAiDevice(Context context) {
        return AppHelper.getMachineType(context) == 17;
    }

    private boolean modelContains(String model) {
        DevInfo info = currentDevInfo;
        // The model is upper-cased before the search, so "p85-w" matches "P85". Because only the
        // in-memory field is read, this stays false until getCurrentDevice or saveCurrentDevice
        // has filled it.
        return info != null && info.getPrinterModel() != null && info.getPrinterModel().toUpperCase().contains(model);
    }

    public boolean isP85Device() {
        return modelContains("P85");
    }

    public boolean isP90Device() {
        return modelContains("P90");
    }

    public boolean needSwitchMachine(Context context, int machineType) {
        return isMismatch(context, machineType);
    }

    public boolean isMachineMismatch(Context context, int machineType) {
        return isMismatch(context, machineType);
    }

    public boolean needSwitchForFunction(Context context, int machineType) {
        return isMismatch(context, machineType);
    }

    public boolean checkSwitchMachine(Context context, boolean needed) {
        // needed false short-circuits to false without reading the store.
        return needed && isMismatch(context, AppHelper.getMachineType(context));
    }

    public boolean isPrintAllowedForType(Context context, int machineType) {
        // Both conditions must hold: the current type equals machineType, and either a stored
        // connection or a Wi-Fi device exists.
        return AppHelper.getMachineType(context) == machineType && (isDeviceConnected(context) || isWifiOnline(context));
    }

    public boolean checkPrintAllowedWithFlag(Context context, boolean flag) {
        return isDeviceConnected(context) || isWifiOnline(context);
    }

    public boolean isWifiDeviceConnected(Context context, boolean flag) {
        return isWifiOnline(context);
    }

    public boolean useNativePage(Context context) {
        return true;
    }

    public boolean isTrackingEnabled(Context context) {
        return false;
    }

    public boolean isPackageInstalled(Context context, String packageName) {
        return AppHelper.isPackageInstalled(context, packageName);
    }

    /** Whether a task of this app runs an activity of the given package. */
    public boolean isPackageInTasks(Context context, String packageName) {
        // getSystemService may return null; in that case no package counts as present.
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // getAppTasks lists only this app's own tasks, so the match is made on the package of each
        // task's base activity.
        for (android.app.ActivityManager.AppTask task : am.getAppTasks()) {
            android.app.ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info.baseActivity != null && packageName.equals(info.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public boolean shouldShowBluetoothTips(Context context) {
        // Tips show until updateBluetoothTipsStatus turns them off.
        return PreferenceStore.getBoolean(context, "KEY_BLUETOOTH_TIPS", true);
    }

    public void updateBluetoothTipsStatus(Context context, String status) {
        // Tips stay on unless status is "0" or "false" in any letter case; null or any other text
        // turns them on.
        PreferenceStore.putBoolean(context, "KEY_BLUETOOTH_TIPS", !"0".equals(status) && !"false".equalsIgnoreCase(status));
    }

    // ---- checks with callbacks ----

    public void checkPrintDevice(Context context, boolean flag, OnCustomItemClickListener<Boolean> onCancel, OnCustomItemClickListener<Boolean> onResult) {
        // Passes -1 as the machine type, as most checks below do; only connectDevice and
        // checkA4PrintDevice pass a specific type.
        answer(context, onResult, -1, false);
    }

    /** Without a ready device the first listener is the caller's own way to the device screen. */
    public void showConnectDeviceDialog(Context context, boolean flag, OnCustomItemClickListener<Boolean> onCancel, OnCustomItemClickListener<Boolean> onResult) {
        boolean ok = isReady(context);
        // ok both picks the listener and is its argument, so onResult gets true and onCancel gets
        // false; a null pick calls nothing.
        OnCustomItemClickListener<Boolean> l = ok ? onResult : onCancel;
        if (l != null) {
            l.onCustomItemClick(ok);
        }
    }

    public void checkPrintDeviceWithMode(Context context, boolean flag, OnCustomItemClickListener<Boolean> onCancel, OnCustomItemClickListener<Boolean> onResult, int mode) {
        answer(context, onResult, -1, true);
    }

    public void showPrintConnectDialog(Context context, boolean flag, OnCustomItemClickListener<Boolean> onCancel, OnCustomItemClickListener<Boolean> onResult, int mode) {
        answer(context, onResult, -1, false);
    }

    public void checkPrintDeviceWithFlag(Context context, OnCustomItemClickListener<Boolean> onCancel, OnCustomItemClickListener<Boolean> onResult, int flag) {
        answer(context, onResult, -1, false);
    }

    public void connectDevice(Context context, OnCustomItemClickListener<Boolean> onCancel, OnCustomItemClickListener<Boolean> onResult, int machineType) {
        // machineType reaches only the connect prompt; whether a device counts as ready does not
        // depend on it.
        answer(context, onResult, machineType, false);
    }

    public void checkBeforePrint(Context context, OnCustomItemClickListener<Boolean> onCancel, OnCustomItemClickListener<Boolean> onResult) {
        answer(context, onResult, -1, true);
    }

    public void checkA4PrintDevice(Context context, OnCustomItemClickListener<Boolean> onCancel, OnCustomItemClickListener<Boolean> onResult) {
        // When no device is ready, type 3 is what the connect prompt receives.
        answer(context, onResult, 3, true);
    }

    /** With a device ready onResult (print, which checks the printer itself) is called, else onPreview. */
    public void checkPrintAllowed(Context context, OnCustomItemClickListener<Boolean> onPreview, OnCustomItemClickListener<Boolean> onResult) {
        checkPrintAllowedWithPreview(context, true, onPreview, onResult);
    }

    public void checkPrintAllowedWithPreview(Context context, boolean preview, OnCustomItemClickListener<Boolean> onPreview, OnCustomItemClickListener<Boolean> onResult) {
        // The preview branch needs all three conditions: preview true, onPreview set, and no ready
        // device. Otherwise answer runs, which prompts for a device when none is ready.
        if (preview && onPreview != null && !isReady(context)) {
            onPreview.onCustomItemClick(Boolean.FALSE);
        } else {
            answer(context, onResult, -1, true);
        }
    }

    /** The privacy agreement is accepted once it has been stored as accepted. */
    public void checkPrivacyAgreement(Context context, OnCustomItemClickListener<Boolean> onCancel, OnCustomItemClickListener<Boolean> onResult) {
        // Defaults to false until the stored flag is set, so onResult can receive false as well as
        // true.
        boolean ok = PreferenceStore.getBoolean(context, "KEY_PRIVACY_AGREED", false);
        if (onResult != null) {
            onResult.onCustomItemClick(Boolean.valueOf(ok));
        }
    }

    /** The cloud machines (2 box, 8 HP) print through onResult; the others are told the print type as by showPrintTypeSelector. */
    public void checkPrintPermission(Context context, OnCustomItemClickListener<Boolean> onResult, OnCustomItemClickListener<Integer> onType) {
        int machineType = AppHelper.getMachineType(context);
        // Type 2 or 8 with a null onResult also falls through to the selector.
        if ((machineType == 2 || machineType == 8) && onResult != null) {
            onResult.onCustomItemClick(true);
        } else {
            showPrintTypeSelector(context, null, onType);
        }
    }

    /** Offers the print types; without a device the caller is told -1 (connect first). */
    public void showPrintTypeSelector(Context context, OnCustomItemClickListener<Boolean> onCancel, OnCustomItemClickListener<Integer> onType) {
        // For example, a ready device with current type 3 reports 3, while no ready device reports
        // -1 whatever the type.
        int type = isReady(context) ? AppHelper.getMachineType(context) : -1;
        if (onType != null) {
            onType.onCustomItemClick(type);
        }
    }

    public void checkVipStatus(Context context, OnCommonListener listener) {
        // The cast picks the OnVipStatusListener overload below, so this call does not come back
        // to itself; the status is then handed to listener.onGetStatus.
        checkVipStatus(context, (OnVipStatusListener) status -> {
            if (listener != null) {
                listener.onGetStatus(status);
            }
        });
    }

    /** The user's VIP status from the backend (1: VIP or super VIP), read as the app's other VIP checks read it. */
    public void checkVipStatus(Context context, OnVipStatusListener listener) {
        // -1 is sent as the child id when none is stored.
        long childId = PreferenceStore.getLong(context, "KEY_NAME_CHILD_ID_NEW", -1L);
        new ServerApi(context).getUserVipInfo(childId, new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean vipInfoBean, String msg) {
                if (listener != null) {
                    // A null bean gives 0; is_vip 0 with is_super_vip 1 gives 1.
                    listener.onStatus(vipInfoBean != null && (vipInfoBean.getIs_vip() == 1 || vipInfoBean.getIs_super_vip() == 1) ? 1 : 0);
                }
            }
        });
    }

    public void showCustomerServiceDialog(Context context, int type, OnCommonListener listener) {
        // onFinish runs as soon as the popup request has been started; it does not wait for the
        // popup to show or close.
        showCustomerService(context);
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * The customer-service QR popup with the backend's QR (basic/customer; the bean's own when there is no answer);
     * type 1 is business cooperation (CustomAddCustomerServicePopup's rule).
     */
    public void showCustomerServiceOfType(Context context, int type) {
        new ServerApi(context).getServiceQQWithCache(MyApplication.getDefaultState(), "tencent", data -> {
            // A null parse result is replaced by an empty bean, so the popup still opens with
            // whatever QR field that bean holds.
            BasicCustomerBean bean = JsonUtils.fromJson(data, BasicCustomerBean.class);
            if (bean == null) {
                bean = new BasicCustomerBean();
            }
            // Type 1 takes the business QR, and every other type takes the service QR.
            String qrcode = type == 1 ? bean.getBusiness_qrcode() : bean.getService_qrcode();
            new PopupBuilder.Builder(context).asCustom(new CustomAddCustomerServicePopup(context, qrcode, type)).show();
        });
    }

    public void openBusinessCooperation(Context context, int type) {
        showCustomerServiceOfType(context, type);
    }

    public void openOtherPage(Context context, int type) {
        showCustomerServiceOfType(context, type);
    }

    public void handleBindSuccessClick(Context context) {
        Log.i(TAG, "handleBindSuccessClick");
    }

    public void toSimpleMode(Context context) {
        PreferenceStore.putBoolean(context, "KEY_SIMPLE_MODE", true);
    }

    public void attach(Context context) {
    }

    public void register(Context context) {
    }

    public void registerListener(Context context) {
    }

    // ---- records and tracking (kept in the log) ----

    private void record(String what, Object... values) {
        // For example, record("print", "a.png", "doc") logs "print [a.png, doc]".
        Log.i(TAG, what + " " + Arrays.toString(values));
    }

    /**
     * This method and the record and tracking methods after it, down to recordBindEntry, only log
     * through record; nothing is stored or sent.
     */
    public void reportDeviceEvent(Context context, String event, String value) {
        record("device event", event, value);
    }

    public void trackEvent(Context context, String event) {
        record("event", event);
    }

    public void trackPageEvent(Context context, String page) {
        record("page", page);
    }

    public void addPrintRecord(Context context, String path, String name) {
        record("print", path, name);
    }

    public void savePrintRecord(Context context, String path, String name) {
        record("print", path, name);
    }

    public void recordPrintFile(Context context, String path, String name) {
        record("print file", path, name);
    }

    public void recordDocumentPrint(Context context, String path, String name) {
        record("document print", path, name);
    }

    public void recordDocument(Context context, String path, String name) {
        record("document", path, name);
    }

    public void saveDocumentRecord(Context context, String path, String name) {
        record("document", path, name);
    }

    public void changeBoxPrintRecord(Context context, String path, String name) {
        record("box print", path, name);
    }

    public void saveRecord(Context context, Object url, String title) {
        record("record", url, title);
    }

    public void recordPrintImage(Context context, String path) {
        record("print image", path);
    }

    public void recordBindEntry(Context context, String entry) {
        record("bind entry", entry);
    }

    public void saveImagePath(Context context, String path) {
        PreferenceStore.putString(context, "KEY_LAST_IMAGE_PATH", path);
    }

    /** Deletes a local image a minute later (after the print job has read it). */
    public void deleteLocalImageLater(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The result of the delete is dropped, so a missing file or a failed delete goes
        // unreported.
        mainHandler.postDelayed(() -> new File(path).delete(), 60_000);
    }

    public void addOtherAction(String action) {
        // Each call appends, so duplicates are kept.
        otherActions.add(action);
    }

    public void clearOtherActions() {
        otherActions.clear();
    }

    public void saveOtherActions(Context context) {
        // The list is stored as comma-joined text, for example ["a", "b"] becomes "a,b", and it is
        // not cleared afterwards.
        PreferenceStore.putString(context, "KEY_OTHER_ACTIONS", TextUtils.join(",", otherActions));
    }

    // ---- print settings ----

    /** The default chroma/text mode for a machine: the value the caller offers is kept. */
    public int keepValue(Context context, int value) {
        return value;
    }

    public int getDefaultChroma(Context context, int value) {
        return value;
    }

    /**
     * keepTextMode, getDefaultTextMode and getMachineCategory return 1 for every machineType.
     */
    public int keepTextMode(Context context, int machineType) {
        return 1;
    }

    public int getDefaultTextMode(Context context, int machineType) {
        return 1;
    }

    public int getMachineCategory(Context context, int machineType) {
        return 1;
    }

    public int getDefaultPaperType() {
        return 0;
    }

    /** Paper types of the print screens (0 plain, 1 label, 2 continuous) to the print bean values. */
    public int convertPrintMode(int paperType) {
        // For example, label paper 1 becomes 2, and convertDeviceType subtracts the 1 again.
        return paperType + 1;
    }

    public int convertPaperType(int paperType) {
        return paperType + 1;
    }

    public String getPaperTypeName(int paperType) {
        // Any value other than 1 or 2, negatives included, is named as plain paper.
        switch (paperType) {
            case 1:
                return "标签纸";
            case 2:
                return "连续纸";
            default:
                return "普通纸";
        }
    }

    /** A paper type reported by the device (convertPaperType's values) back to the local 0, 1 or 2. */
    public int convertDeviceType(int deviceType) {
        return deviceType - 1;
    }

    /** Paper width in dots: 1728 for A4 models, 576 for the small ones. */
    public int getMaxPaperWidth(DevInfo devInfo) {
        return devInfo != null && devInfo.getPrinterModel() != null && devInfo.getPrinterModel().toUpperCase().contains("A4") ? 1728 : 576;
    }

    public int getImageRotation(String path) {
        try {
            android.media.ExifInterface exif = new android.media.ExifInterface(path);
            // Orientation defaults to 1 (normal) when the tag is absent; flipped or transposed
            // values also give 0.
            switch (exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 1)) {
                case android.media.ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case android.media.ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case android.media.ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // An unreadable or missing file gives 0 instead of an exception.
            return 0;
        }
    }

    public int getLayoutResId(int type, PuzzleLayout layout) {
        return type;
    }

    public String createTaskId() {
        // A random UUID with its four dashes removed, leaving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String createRandomDigits() {
        Random r = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // Six digits, each 0 to 9, so leading zeros are kept, as in "042917".
            sb.append(r.nextInt(10));
        }
        return sb.toString();
    }

    /** Draws the model and serial number on a copy of the test page. */
    private Bitmap testPage(Bitmap page, String model, String sn, float textSize) {
        // Copying to a mutable ARGB_8888 bitmap leaves the caller's page untouched and gives
        // Canvas a bitmap it can draw on.
        Bitmap out = page.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        // The baseline sits textSize in from the left and textSize above the bottom, which is 40
        // px each way for the A4 page and 20 px for the small one.
        canvas.drawText(model + "  " + sn, textSize, out.getHeight() - textSize, paint);
        return out;
    }

    public Bitmap createA4TestPage(Context context, Bitmap page, String model, String sn) {
        return testPage(page, model, sn, 40f);
    }

    public Bitmap createSmallTestPage(Context context, Bitmap page, String model, String sn) {
        return testPage(page, model, sn, 20f);
    }

    // ---- device lists of the tools tab ----

    public List<ToolsDeviceItemEntity> getAllToolsDevices(Context context) {
        List<ToolsDeviceItemEntity> list = new ArrayList<>();
        int current = AppHelper.getMachineType(context);
        int connected = PreferenceStore.getInt(context, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 0);
        // Fixed order of the listed machine types; getToolsDeviceListCompact keeps the first four
        // (3, 0, 1, 2).
        int[] types = {3, 0, 1, 2, 4, 5, 6, 7, 8, 15, 17};
        for (int type : types) {
            ToolsDeviceItemEntity item = new ToolsDeviceItemEntity();
            item.setMachineType(type);
            item.setName(ToolsFragment7.getMachineTypeName(type));
            // An item is marked connected only when the stored connected type is also the current
            // type. For example, connected 3 with current type 6 marks no item.
            item.setConnected(type == connected && type == current);
            list.add(item);
        }
        return list;
    }

    public List<ToolsDeviceItemEntity> getToolsDeviceList(Context context) {
        return getAllToolsDevices(context);
    }

    public List<ToolsDeviceItemEntity> getToolsDeviceListDefault(Context context) {
        return getAllToolsDevices(context);
    }

    public List<ToolsDeviceItemEntity> getToolsDeviceListCompact(Context context) {
        // subList is a view over the fresh list from getAllToolsDevices, which always holds eleven
        // items, so index 4 is in range.
        return getAllToolsDevices(context).subList(0, 4);
    }

    // ---- grades ----

    public String getSchoolStageName(int stage) {
        // For example, 2 gives 初中, while 0, 4 or any negative value gives an empty text.
        return stage >= 1 && stage <= STAGES.length ? STAGES[stage - 1] : "";
    }

    /** Class ids count on from 1 (一年级) through 12 (高三). */
    public String getGradeName(int classId) {
        // Walks the rows, subtracting each row's length. classId 8 gives i 7, which passes the six
        // primary grades and leaves i 1, so the result is 初二. Ids below 1 or above 12 run through
        // every row and end with an empty text.
        int i = classId - 1;
        for (String[] grades : GRADES) {
            if (i >= 0 && i < grades.length) {
                return grades[i];
            }
            i -= grades.length;
        }
        return "";
    }

    public String getClassName(int classId) {
        return getGradeName(classId);
    }

    public String getLearnTypeName(int classId) {
        return getGradeName(classId);
    }

    public List<LearnPhoneGradeBean> getGradeList() {
        return buildGradeList(false);
    }

    public List<LearnPhoneGradeBean> buildGradeList(boolean withAll) {
        List<LearnPhoneGradeBean> list = new ArrayList<>();
        // id keeps counting across stages, so the ids match getGradeName: 初一 is 7 and 高三 is 12.
        int id = 1;
        for (int s = 0; s < STAGES.length; s++) {
            LearnPhoneGradeBean stage = new LearnPhoneGradeBean();
            // Stage ids are 1-based, as getSchoolStageName reads them.
            stage.setFatherId(s + 1);
            stage.setFatherName(STAGES[s]);
            List<LearnPhoneGradeBean.GradeBean> grades = new ArrayList<>();
            for (String name : GRADES[s]) {
                LearnPhoneGradeBean.GradeBean g = new LearnPhoneGradeBean.GradeBean();
                g.setId(id++);
                g.setName(name);
                g.setArea(new ArrayList<>());
                grades.add(g);
            }
            stage.setList(grades);
            list.add(stage);
        }
        return list;
    }

    private List<MistakeClassesBean> classes(String... titles) {
        List<MistakeClassesBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            MistakeClassesBean b = new MistakeClassesBean();
            // Ids start at 1 in the order of titles, so 数学 is 2 in getMistakeClasses.
            b.setId(i + 1);
            b.setTitle(titles[i]);
            list.add(b);
        }
        return list;
    }

    public List<MistakeClassesBean> getMistakeClasses() {
        return classes("语文", "数学", "英语", "物理", "化学", "生物", "历史", "地理", "政治");
    }

    public List<MistakeClassesBean> getInterestTopics() {
        return classes("阅读", "书法", "绘画", "科学", "编程");
    }

    // ---- image compression ----

    private void compress(Context context, List<String> paths, int maxKb, OnCustomItemClickListener<List<CompressEntity>> listener) {
        // Copying the paths before the thread starts keeps later changes to the caller's list out
        // of the work; a null list gives an empty result.
        final List<String> src = paths != null ? new ArrayList<>(paths) : new ArrayList<>();
        new Thread(() -> {
            List<CompressEntity> result = new ArrayList<>();
            for (String path : src) {
                CompressEntity entity = new CompressEntity();
                entity.setLocalMediaPath(path);
                File file;
                try {
                    // maxKb is passed to ImageCompressor as ignoreBy. A failure falls back to the
                    // original file, so every path still yields exactly one entry, in input order.
                    file = ImageCompressor.with(context).ignoreBy(maxKb).get(path);
                } catch (Exception e) {
                    file = new File(path);
                }
                entity.setFile(file);
                result.add(entity);
            }
            // The result is posted to the main thread, so the listener runs there.
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onCustomItemClick(result);
                }
            });
        }).start();
    }

    public void compressPhotos(Context context, List<String> paths, OnCustomItemClickListener<List<CompressEntity>> listener) {
        compress(context, paths, 100, listener);
    }

    public void compressImages(Context context, List<String> paths, OnCustomItemClickListener<List<CompressEntity>> listener) {
        compress(context, paths, 100, listener);
    }

    /** {@code big}: keep large images (compress above 2 MB only). */
    public void compressImages(Context context, List<String> paths, boolean big, OnCustomItemClickListener<List<CompressEntity>> listener) {
        // big selects 2048 KB; otherwise the limit is 100 KB.
        compress(context, paths, big ? 2048 : 100, listener);
    }

    public void compressPhotosWithSize(Context context, List<String> paths, boolean big, OnCustomItemClickListener<List<CompressEntity>> listener) {
        compress(context, paths, big ? 2048 : 100, listener);
    }

    public void compressImportedPhotos(Context context, List<String> paths, boolean big, OnCustomItemClickListener<List<CompressEntity>> listener) {
        compress(context, paths, big ? 2048 : 100, listener);
    }

    public void compressPhotosInternal(Context context, List<String> paths, boolean big, boolean keep, OnCustomItemClickListener<List<CompressEntity>> listener) {
        // Either flag selects the 2048 limit.
        compress(context, paths, big || keep ? 2048 : 100, listener);
    }

    // ---- units, keyboard ----

    public int dpToPxInt(Context context, float dp) {
        // All three dp converters share AppHelper.dpToPx.
        return AppHelper.dpToPx(context, dp);
    }

    public int dpToPx(Context context, float dp) {
        return AppHelper.dpToPx(context, dp);
    }

    public int dp2px(Context context, float dp) {
        return AppHelper.dpToPx(context, dp);
    }

    public int pxToDp(Context context, float px) {
        return AppHelper.pxToDp(context, px);
    }

    public void hideKeyboard(Context context, EditText editText) {
        AppHelper.hideSoftKeyboard(context, editText);
    }

    public void hideSoftInput(Context context, EditText editText) {
        AppHelper.hideSoftKeyboard(context, editText);
    }

    public void showKeyboard(Context context, EditText editText) {
        AppHelper.showSoftKeyboard(context, editText);
    }

    public void highlightText(TextView textView, String match, int color) {
        AppHelper.highlightMatch(textView, match, color);
    }

    // ---- text ----

    /** At most {@code max} characters, with "..." when cut. */
    public String ellipsize(String s, int max) {
        if (s == null) {
            return "";
        }
        // For example, "hello" with max 3 gives "hel...", while a text of exactly max characters
        // comes back unchanged.
        return s.length() > max ? s.substring(0, max) + "..." : s;
    }

    public String truncate(String s, int max) {
        return ellipsize(s, max);
    }

    public String ellipsizeName(String s, int max) {
        return ellipsize(s, max);
    }

    /** Like ellipsize, but a Chinese character counts as two of {@code width}. */
    public String ellipsizeByWidth(String s, int width) {
        if (s == null) {
            return "";
        }
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            // Every char above 0xFF counts two, not only Chinese ones. For example, "abc中" with
            // width 4 reaches 5 at 中 and returns "abc...".
            w += s.charAt(i) > 0xFF ? 2 : 1;
            if (w > width) {
                return s.substring(0, i) + "...";
            }
        }
        return s;
    }

    public String formatDeviceName(String name, int max) {
        // Because names are cut by width, a name made of Chinese characters keeps about half as
        // many characters as a Latin one.
        return ellipsizeByWidth(name, max);
    }

    public String extractPhoneNumber(String s) {
        if (s == null) {
            return "";
        }
        // Finds the first run of eleven digits that starts with 1, and the match may sit inside a
        // longer digit run; no match gives an empty text.
        Matcher m = Pattern.compile("1\\d{10}").matcher(s);
        return m.find() ? m.group() : "";
    }

    public String extractContactNumber(String s) {
        if (s == null) {
            return "";
        }
        // Finds at least six characters that start and end with a digit, with only digits or
        // dashes between them. "12-3456" matches; "12345" is too short.
        Matcher m = Pattern.compile("\\d[\\d-]{4,}\\d").matcher(s);
        return m.find() ? m.group() : "";
    }

    public String bytesToHex(byte[] bytes) {
        return AppHelper.bytesToHexString(bytes);
    }

    public String bytesToHexString(byte[] bytes) {
        return AppHelper.bytesToHexString(bytes);
    }

    public String bytesToHexWithSpace(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Masking with 0xFF stops negative bytes from being sign-extended, so (byte) -1 prints
            // FF. For example, {0x0A, -1} gives "0A FF".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public String bytesToMacString(byte[] bytes) {
        // For example, "0A FF" becomes "0A:FF".
        return bytesToHexWithSpace(bytes).replace(' ', ':');
    }

    public String bytesToString(byte[] bytes) {
        // Decodes the bytes as UTF-8; null gives an empty text.
        return bytes == null ? "" : new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    // ---- map ----

    public LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Both map readers return an empty text for a null input.
     */
    public String getAddressInfo(RegeocodeAddress address) {
        return address == null ? "" : address.getFormatAddress();
    }

    public String getLocationInfo(AMapLocation location) {
        return location == null ? "" : location.getAddress();
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getDeviceType(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getMachineType(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getPrinterModel(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getMachineModel(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getDeviceModel(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getPrinterType(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getConnectedMachineType(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getConnectMethod(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getMachineMode(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getCurrentHeadType(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getDeviceInfo(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getDeviceParams(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getCurrentPrinter(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getHuid(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getUserInfo(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getCurrentDeviceInfo(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getLoginInfo(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getBaseParams(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getBaseParam(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getUserParams(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getRouteParams(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getWebParams(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getCurrentCity(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getRequestInfo(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getPrinterInfo(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getCurrentUser(Context context) {
        return AppHelper.getMachineType(context);
    }

    /** The current machine type (the reading that request parameters carry). */
    public int getCurrentChild(Context context) {
        return AppHelper.getMachineType(context);
    }

    /**
     * This method and the readers after it, down to needsConnect, use isDeviceConnected alone, so
     * a stored Wi-Fi device on its own does not count; the last three negate the result.
     */
    public boolean isConnected(Context context) {
        return isDeviceConnected(context);
    }

    public boolean isPrinterConnected(Context context) {
        return isDeviceConnected(context);
    }

    public boolean checkConnected(Context context) {
        return isDeviceConnected(context);
    }

    /** Read by the label screens as isPrintAllowed: true offers the switch to the function's device. */
    public boolean isMachineReady(Context context) {
        return isPrintAllowed(context);
    }

    public boolean isDeviceReady(Context context) {
        return isDeviceConnected(context);
    }

    public boolean isPrinterReady(Context context) {
        return isDeviceConnected(context);
    }

    public boolean checkDeviceReady(Context context) {
        return isDeviceConnected(context);
    }

    public boolean checkPrinterReady(Context context) {
        return isDeviceConnected(context);
    }

    public boolean isReadyToPrint(Context context) {
        return isDeviceConnected(context);
    }

    public boolean checkPrintReady(Context context) {
        return isDeviceConnected(context);
    }

    public boolean checkDevice(Context context) {
        return isDeviceConnected(context);
    }

    public boolean checkPrinter(Context context) {
        return isDeviceConnected(context);
    }

    public boolean isNotConnected(Context context) {
        return !isDeviceConnected(context);
    }

    public boolean needConnectDevice(Context context) {
        return !isDeviceConnected(context);
    }

    public boolean needsConnect(Context context) {
        return !isDeviceConnected(context);
    }

    public boolean checkDeviceAvailable(Context context) {
        // Gives the same value as isReady, since isDeviceConnected already includes
        // PrintManager2's ready printer.
        return isDeviceConnected(context) || isWifiOnline(context);
    }

    /** True when the connected device is of another type than the chosen function's: the callers then offer the switch. */
    public boolean isPrintAllowed(Context context) {
        // For example, connected 3 with current 6 gives true, and nothing connected gives false.
        return isMismatch(context, AppHelper.getMachineType(context));
    }

    /**
     * canPrint through checkBluetooth add a stored Wi-Fi device to isDeviceConnected, which makes
     * each of them equal to isReady.
     */
    public boolean canPrint(Context context) {
        return isDeviceConnected(context) || isWifiOnline(context);
    }

    public boolean checkCanPrint(Context context) {
        return isDeviceConnected(context) || isWifiOnline(context);
    }

    public boolean checkPrintable(Context context) {
        return isDeviceConnected(context) || isWifiOnline(context);
    }

    public boolean checkPrintEnable(Context context) {
        return isDeviceConnected(context) || isWifiOnline(context);
    }

    public boolean checkPrintEnabled(Context context) {
        return isDeviceConnected(context) || isWifiOnline(context);
    }

    public boolean checkPrintAvailable(Context context) {
        return isDeviceConnected(context) || isWifiOnline(context);
    }

    public boolean isPrintOptionEnabled(Context context) {
        return isDeviceConnected(context) || isWifiOnline(context);
    }

    public boolean checkAlienPrint(Context context) {
        return isDeviceConnected(context) || isWifiOnline(context);
    }

    public boolean checkPermission(Context context) {
        return isDeviceConnected(context) || isWifiOnline(context);
    }

    public boolean checkBluetooth(Context context) {
        return isDeviceConnected(context) || isWifiOnline(context);
    }

    /**
     * The readers from here down to isCloudPrintDevice only test whether a Wi-Fi DevInfo is
     * stored.
     */
    public boolean isWifiDeviceOnline(Context context) {
        return isWifiOnline(context);
    }

    public boolean isWifiStatusOk(Context context) {
        return isWifiOnline(context);
    }

    public boolean isWifiConnected(Context context) {
        return isWifiOnline(context);
    }

    public boolean isWifiDeviceConnected(Context context) {
        return isWifiOnline(context);
    }

    public boolean hasWifiDevice(Context context) {
        return isWifiOnline(context);
    }

    public boolean isWifiPrinterReady(Context context) {
        return isWifiOnline(context);
    }

    public boolean isWifiPrint(Context context) {
        return isWifiOnline(context);
    }

    public boolean isWifiMachine(Context context) {
        return isWifiOnline(context);
    }

    public boolean isWifiA4Mode(Context context) {
        return isWifiOnline(context);
    }

    public boolean isA4WifiDevice(Context context) {
        return isWifiOnline(context);
    }

    public boolean checkA4WifiSupport(Context context) {
        return isWifiOnline(context);
    }

    public boolean isOnlinePrintDevice(Context context) {
        return isWifiOnline(context);
    }

    public boolean isOnlinePrintMode(Context context) {
        return isWifiOnline(context);
    }

    public boolean isCloudPrintDevice(Context context) {
        return isWifiOnline(context);
    }

    /**
     * These six share isPrintAllowed's mismatch test against the current machine type.
     */
    public boolean needSwitchMachine(Context context) {
        return isMismatch(context, AppHelper.getMachineType(context));
    }

    public boolean needsSwitchMachine(Context context) {
        return isMismatch(context, AppHelper.getMachineType(context));
    }

    public boolean shouldSwitchMachine(Context context) {
        return isMismatch(context, AppHelper.getMachineType(context));
    }

    public boolean isSwitchMachineNeeded(Context context) {
        return isMismatch(context, AppHelper.getMachineType(context));
    }

    public boolean needSwitchModel(Context context) {
        return isMismatch(context, AppHelper.getMachineType(context));
    }

    public boolean isConnectedMachineMismatch(Context context) {
        return isMismatch(context, AppHelper.getMachineType(context));
    }

    /**
     * Type 3 is the type checkA4PrintDevice prompts for. These six test only the current type, not
     * any connection.
     */
    public boolean isA4Machine(Context context) {
        return AppHelper.getMachineType(context) == 3;
    }

    public boolean isA4Printer(Context context) {
        return AppHelper.getMachineType(context) == 3;
    }

    public boolean shouldUseA4Print(Context context) {
        return AppHelper.getMachineType(context) == 3;
    }

    public boolean isDocumentDevice(Context context) {
        return AppHelper.getMachineType(context) == 3;
    }

    public boolean isDirectPreviewDevice(Context context) {
        return AppHelper.getMachineType(context) == 3;
    }

    public boolean needSwitchToA4(Context context) {
        return AppHelper.getMachineType(context) == 3;
    }

    /**
     * This method and the next three reply unboxed with machine type -1; showPrintModeChoice
     * replies boxed.
     */
    public void checkPrintDeviceNoDefault(Context context, OnCustomItemClickListener<Boolean> onCancel, OnCustomItemClickListener<Boolean> onResult) {
        answer(context, onResult, -1, false);
    }

    public void checkPrinter(Context context, OnCustomItemClickListener<Boolean> onCancel, OnCustomItemClickListener<Boolean> onResult) {
        answer(context, onResult, -1, false);
    }

    public void choosePrintMode(Context context, OnCustomItemClickListener<Boolean> onCancel, OnCustomItemClickListener<Boolean> onResult) {
        answer(context, onResult, -1, false);
    }

    public void showPrintChoice(Context context, OnCustomItemClickListener<Boolean> onCancel, OnCustomItemClickListener<Boolean> onResult) {
        answer(context, onResult, -1, false);
    }

    public void showPrintModeChoice(Context context, OnCustomItemClickListener<Boolean> onCancel, OnCustomItemClickListener<Boolean> onResult) {
        answer(context, onResult, -1, true);
    }

    /** The VIP page (Flutter vipSvipDetailPage), opened as the app's other VIP entries open it. */
    public void openVipSheet(Context context) {
        HashMap<String, Object> params = AppHelper.buildRequestParams(context, getDeviceType(context));
        // type 0 is sent with the Flutter route, and each VIP entry below lands here.
        params.put("type", 0);
        FlutterBoost.instance().open("vipSvipDetailPage", params);
    }

    public void openVipPage(Context context) {
        openVipSheet(context);
    }

    public void openUpgradeVip(Context context) {
        openVipSheet(context);
    }

    public void openSuperVip(Context context) {
        openVipSheet(context);
    }

    public void showVipDialog(Context context) {
        openVipSheet(context);
    }

    public void showVipHint(Context context) {
        openVipSheet(context);
    }

    public void showCustomerService(Context context) {
        // Type 0 picks the service QR, not the business one.
        showCustomerServiceOfType(context, 0);
    }

    public void openCustomerService(Context context) {
        showCustomerService(context);
    }

    public void contactCustomerService(Context context) {
        showCustomerService(context);
    }

    /** The help and feedback page. */
    public void showHelp(Context context) {
        Help7Activity.launcher(context);
    }
}
