/*
 * Bridges printer connection callbacks to app state and screens, and gates printing behind
 * readiness checks. updateDeviceState, onConnectDevice, onPrinterDisconnected and onPrintProgress2
 * override PrinterBase callbacks. They classify the connected device into a machine type, write
 * preference flags, update the device store and connected-device list, and post event-bus events
 * for screens to react to. The check methods work the other way: a screen asks whether it may
 * print, gets true only when a printer or Wi-Fi device is usable, and otherwise may get a
 * permission request that opens the device list with request code 10001. isChgMode links the two
 * halves: each check or prompt sets it before a connect starts, and the next updateDeviceState
 * reads it to decide whether to switch the selected model.
 */
package com.talralio.apartmentsabc.views.print;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.talralio.apartmentsabc.activity.box.A4FileCopyActivity;
import com.talralio.apartmentsabc.activity.box.A4P81PaperEditActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.pc20.PC20NewWifiConfigActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.question.QuestionEditActivity;
import com.talralio.apartmentsabc.activity.question.QuestionSearchResultActivity;
import com.talralio.apartmentsabc.activity.question.QuestionStickerActivity;
import com.talralio.apartmentsabc.activity.question.piece.NewQuestionPieceActivity;
import com.talralio.apartmentsabc.activity.wiki.AnalyzeListActivity;
import com.talralio.apartmentsabc.activity.wiki.WikiSampleActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CallPhoneDialog;
import com.talralio.apartmentsabc.views.print.listener.OnOpenCoverListener;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.device.DeviceConnectEntity;
import com.talralio.common.sp.SPKey;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityStack;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.UserManager;

public class PrintManager2 extends PrinterBase {

    /**
     * Created lazily by getInstance. It is public and not final, so any code can also read or
     * replace it directly.
     */
    public static PrintManager2 instance = null;

    /**
     * updateDeviceState reads this to decide whether a successful connect rewrites the selected
     * and connected model keys. It starts true and every check method resets it to true, so a
     * false value set by setChgMode or promptDeviceConnect lasts only until the next check call.
     */
    public boolean isChgMode = true;

    /**
     * The four status checks share this dialog. The dismiss listener clears it, so a check made
     * while it is still showing does not open a second one.
     */
    public CallPhoneDialog deviceDialog;

    protected PrintManager2() {
        super();
    }

    /**
     * Synchronized so that concurrent first calls create only one object, which every later call
     * returns.
     */
    public static synchronized PrintManager2 getInstance() {
        if (instance == null) {
            // One object answers to both names: PrintManager is this manager under its other name.
            instance = new PrintManager();
        }
        return instance;
    }

    /**
     * The next updateDeviceState uses this value, unless a check method resets it to true first.
     */
    public void setChgMode(boolean chgMode) {
        isChgMode = chgMode;
    }

    /**
     * Only forwards to the base-class setter under a different name.
     */
    public void setOpenCoverListener(OnOpenCoverListener listener) {
        super.setOnOpenCoverListener(listener);
    }

    /**
     * Handles a connection result. When the Wi-Fi configuration flag is set, it only forwards the
     * result as EVENT_CONNECT_RESULT_A4_CONFIG and leaves that flag as it is. Otherwise a
     * successful connect records the device type, may switch the selected model and refreshes the
     * per-model flags, and then EVENT_CONNECT_RESULT is posted for both success and failure.
     * isTrue goes unchanged into ConnectResult and also relaxes the model-switch guard.
     */
    @Override
    public void updateDeviceState(boolean isConnected, DevInfo devInfo, boolean isTrue) {
        Logger2.log("onConnectResult 步骤1: isConnected=" + isConnected + ", isFromHome=" + isTrue
                + ", devInfo=" + (devInfo != null ? devInfo.getName() + "," + devInfo.getAddress() : "null"));
        // While this flag is true, a connect counts as part of Wi-Fi setup and none of the device
        // bookkeeping below runs.
        boolean isConfigA4Wifi = PreferenceStore.getBoolean(context, "KEY_NAME_IS_INFO_CONFIG", false);
        Logger2.log("onConnectResult 步骤2: isConfigA4Wifi=" + isConfigA4Wifi);
        if (!isConfigA4Wifi) {
            if (isConnected) {
                Logger2.log("onConnectResult 步骤3: 连接成功, 判断设备类型");
                // This first classification feeds only the last-connected record. The checks run
                // in this order and the first match wins, so a device that passes several of them
                // gets the earliest type, and a device that passes none keeps 0.
                int machineType = 0;
                if (isSupportedDevice(devInfo)) {
                    machineType = 3;
                } else if (isL1DeviceInfo(devInfo)) {
                    machineType = 1;
                } else if (isPc20Info(devInfo)) {
                    machineType = 15;
                } else if (isP23456Device(devInfo)) {
                    machineType = 16;
                }
                Logger2.log("onConnectResult 步骤4: connectedMachineType=" + machineType);
                // The type is saved both in the application-scoped preference and through
                // PrinterHelper. Any stored A4 Wi-Fi device info is removed on every successful
                // connect.
                PreferenceStore.putInt(MyApplication.getAppInstance(), "KEY_LAST_CONNECTED_DEVICE_INFO", machineType);
                PrinterHelper.getInstance().saveConnectedDevice(context, machineType);
                PreferenceStore.remove(context, "KEY_A4_WIFI_DEVICE_INFO");
                DeviceStore.addDevice(MyApplication.getAppInstance(), devInfo);
                int selectedMachineType = AppHelper.getMachineType(context);
                // Defaults to true when unset. It is written false after every successful connect
                // further down.
                boolean isFromFragmentHome = PreferenceStore.getBoolean(context, "isFromHome", true);
                Logger2.log("onConnectResult 步骤5: machineType=" + selectedMachineType + ", isFromFragmentHome=" + isFromFragmentHome + ", isChgMode=" + isChgMode);
                // The switch is skipped only when all three conditions hold. Example: isTrue
                // false, stored isFromHome false and selected type 6 skips it. The same case with
                // selected type 3, or with isTrue true, goes on to the switch.
                if (!isTrue && !isFromFragmentHome
                        && (selectedMachineType == 5 || selectedMachineType == 7 || selectedMachineType == 6)) {
                    Logger2.log("onConnectResult 步骤6: 不满足切换机型条件(isFromHome=" + isTrue + ", isFromFragmentHome=" + isFromFragmentHome + ", machineType=" + selectedMachineType + ")");
                } else {
                    Logger2.log("onConnectResult 步骤6: 满足切换机型条件, 开始确定新机型");
                    int newMachineType;
                    if (isSupportedDevice(devInfo)) {
                        // With the wrong-machine hint flag on, matching models set
                        // KEY_NAME_A4_SMALL2_BIG. This method only ever sets that flag to true.
                        if (PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                            String devName = devInfo.getName();
                            // For the high-end check, any name containing HD fails. For example, a
                            // name ending in UHD already fails the HD test.
                            boolean isMatch = (isPHighEndDevice()
                                    && !devName.contains("UHD")
                                    && !devName.contains("HD")
                                    && !devName.contains("SD"))
                                    || isP90Device()
                                    || isB3Device()
                                    || (isSupportedNameTwo() && !isPrintableDevice(devInfo));
                            if (isMatch) {
                                PreferenceStore.putBoolean(context, "KEY_NAME_A4_SMALL2_BIG", true);
                            }
                        }
                        // The chroma mode is stored under the CHROMA key with 47 appended and is
                        // mirrored into devInfo through setA9576. For P91/P93 a stored 1 or 4 is
                        // kept; any other value, including the default 0, becomes 1.
                        if (isP91Device() || isP93Device()) {
                            int chroma = PreferenceStore.getInt(context, SPKey.CHROMA.getKey() + "47", 0);
                            if (chroma != 1 && chroma != 4) {
                                devInfo.setA9576(1);
                                PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 1);
                            }
                        }
                        // These blocks run after the P91/P93 block and write unconditionally, so
                        // when several checks hold, the last matching block decides. For example,
                        // a device passing both the P90 and B3 checks ends with 1.
                        if (isP85Device() || isP90Device()) {
                            devInfo.setA9576(4);
                            PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 4);
                        }
                        if (isB3Device()) {
                            devInfo.setA9576(1);
                            PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 1);
                        }
                        // The second classification uses the same checks in the same order as the
                        // first one, and falls to 0 when none of them matches.
                        newMachineType = 3;
                    } else if (isL1DeviceInfo(devInfo)) {
                        newMachineType = 1;
                    } else if (isPc20Info(devInfo)) {
                        newMachineType = 15;
                    } else if (isP23456Device(devInfo)) {
                        newMachineType = 16;
                    } else {
                        newMachineType = 0;
                    }
                    Logger2.log("onConnectResult 步骤7: newMachineType=" + newMachineType + ", isChgMode=" + isChgMode);
                    // Only this branch changes the model. Both the selected and the connected
                    // model keys get the new type, the common-model flag is cleared, and
                    // EVENT_ACTION_CHG_DEVICE_MODEL goes out through IEventBus rather than the
                    // default EventBus.
                    if (isChgMode) {
                        Logger2.log("onConnectResult 步骤8: isChgMode=true, 执行机型切换");
                        PreferenceStore.putInt(context, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), newMachineType);
                        PreferenceStore.putInt(context, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), newMachineType);
                        PreferenceStore.putBoolean(context, "ILEADTEK_COMMON_MODEL", false);
                        IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                        Logger2.log("onConnectResult 步骤8完成: 已设置机型=" + newMachineType + ", 已发送EVENT_ACTION_CHG_DEVICE_MODEL");
                    } else {
                        Logger2.log("onConnectResult 步骤8: isChgMode=false, 跳过机型切换");
                    }
                }
                // Written after either branch. So a later connect with isTrue false and selected
                // type 5, 6 or 7 skips the switch unless isFromHome is set true again.
                PreferenceStore.putBoolean(context, "isFromHome", false);
                // The per-model flags are recomputed from the base-class checks on every
                // successful connect, so a flag left true by the previous device is overwritten
                // with false.
                PreferenceStore.putBoolean(context, SPKey.KEY_NAME_MACHINE_H2.getKey(), isH2Device());
                PreferenceStore.putBoolean(context, SPKey.KEY_NAME_MACHINE_A3X.getKey(), isA3xDevice());
                PreferenceStore.putBoolean(context, SPKey.KEY_NAME_MACHINE_A2.getKey(), isA2Connected());
                PreferenceStore.putBoolean(context, SPKey.KEY_NAME_MACHINE_P22.getKey(), isP22Device());
                PreferenceStore.putBoolean(context, SPKey.KEY_NAME_MACHINE_PPGP21.getKey(), isP21Device());
            }
            // The per-address time value is reset to 0 for the newly connected device. This is
            // skipped when devInfo is null, because the key needs its address.
            if (isConnected && devInfo != null) {
                PreferenceStore.putLong(context, SPKey.KEY_NAME_OPEN_LOWVAL_TIME.getKey(devInfo.getAddress()), 0L);
            }
            Logger2.log("onConnectResult 步骤9: 发送EVENT_CONNECT_RESULT事件, isConnected=" + isConnected);
            // Also posted on failure, so listeners hear of both outcomes. The flag write that
            // follows only restates false, because this branch runs only when the flag was already
            // false.
            EventBus.getDefault().post(new EventBusEntity("EVENT_CONNECT_RESULT", new ConnectResult(devInfo, isConnected, isTrue)));
            PreferenceStore.putBoolean(context, "KEY_NAME_IS_INFO_CONFIG", false);
        } else {
            Logger2.log("onConnectResult 步骤9: isConfigA4Wifi=true, 发送EVENT_CONNECT_RESULT_A4_CONFIG事件");
            EventBus.getDefault().post(new EventBusEntity("EVENT_CONNECT_RESULT_A4_CONFIG", new ConnectResult(devInfo, isConnected, isTrue)));
        }
    }

    /**
     * Makes devInfo the only entry in the connected-device list. The verify event fires in both
     * modes when verification is required and the device reports a non-zero random number. The
     * device is stored and EVENT_GET_DEVICE_INFO_RESULT is posted only outside Wi-Fi
     * configuration.
     */
    @Override
    public void onConnectDevice(DevInfo devInfo) {
        boolean isConfigA4Wifi = PreferenceStore.getBoolean(context, "KEY_NAME_IS_INFO_CONFIG", false);
        UserManager.getInstance().getConnectedDevices().clear();
        UserManager.getInstance().getConnectedDevices().add(devInfo);
        if (isVerifyRequired() && devInfo.getRandomNumber() != 0) {
            EventBus.getDefault().post(new EventBusEntity("EVENT_VERIFY_DEVICE"));
        }
        if (!isConfigA4Wifi) {
            DeviceStore.addDevice(MyApplication.getAppInstance(), devInfo);
            EventBus.getDefault().post(new EventBusEntity("EVENT_GET_DEVICE_INFO_RESULT"));
        }
    }

    /**
     * Always empties the connected-device list, then picks which failure event to post.
     * EVENT_CONNECT_FAILED goes out only when the inherited connected field is false, the top
     * screen is not PC20NewWifiConfigActivity, and PrinterHelper does not ask for Bluetooth tips.
     * Every other case posts EVENT_CONNECT_FAILED_NOT_TIP.
     */
    @Override
    public void onPrinterDisconnected() {
        UserManager.getInstance().getConnectedDevices().clear();
        if (!connected && !(ActivityStack.getInstance().getTopActivity() instanceof PC20NewWifiConfigActivity)) {
            if (PrinterHelper.getInstance().shouldShowBluetoothTips(context)) {
                EventBus.getDefault().post(new EventBusEntity("EVENT_CONNECT_FAILED_NOT_TIP"));
            } else {
                EventBus.getDefault().post(new EventBusEntity("EVENT_CONNECT_FAILED"));
            }
        } else {
            EventBus.getDefault().post(new EventBusEntity("EVENT_CONNECT_FAILED_NOT_TIP"));
        }
    }

    /**
     * Forwards the progress object unchanged as the payload of EVENT_PRINT_PROGRESS.
     */
    @Override
    public void onPrintProgress2(PrintPorgress printPorgress) {
        EventBus.getDefault().post(new EventBusEntity("EVENT_PRINT_PROGRESS", printPorgress));
    }

    /**
     * Returns true when the printer is ready and the current model is supported, or when no
     * printer is ready but the stored machine type is 3. A ready printer with an unsupported model
     * returns false with no prompt. In every other case it requests permission code 9 and, if
     * granted, opens the device list in connect mode 1; false is returned before the user answers.
     */
    public boolean checkPrintConnected(Activity activity) {
        this.isChgMode = true;
        if (isPrinterReady()) {
            if (isCurrentModelSupported()) {
                return true;
            }
        } else if (AppHelper.getMachineType(activity) == 3) {
            return true;
        } else {
            // The callback acts only on a grant. On a refusal nothing opens, and false has already
            // been returned.
            PermissionRequester.getInstance().request(activity, 9, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isTrue) {
                    if (isTrue) {
                        Intent intent = new Intent();
                        intent.setClass(activity, DeviceAll6Activity.class);
                        intent.putExtra("deviceConnect", 1);
                        intent.putExtra("show_isalert_pop", true);
                        activity.startActivityForResult(intent, 10001);
                    }
                }
            });
        }
        // Also reached by a ready printer with an unsupported model, and by the prompt branch.
        return false;
    }

    /**
     * Returns a fixed value; neither the context nor the device state affects it.
     */
    public int getDefaultPrintWidth(Context context) {
        return 100;
    }

    /**
     * Returns a fixed value, like getDefaultPrintWidth.
     */
    public int getPrintHeight(Context context) {
        return 120;
    }

    /**
     * True only when every model check listed here fails, except that a device passing
     * isCmb590417Device is still allowed when isOldCmb590417Device also holds.
     */
    public boolean isDeviceSupportedForPrint(DevInfo devInfo) {
        return (!isP80Device() &&
                !isP90Device() &&
                !isPHighEndDevice() &&
                !isSupportedNameTwo() &&
                (!isCmb590417Device() || isOldCmb590417Device()));
    }

    /**
     * True when none of the five models that updateDeviceState gives a forced chroma mode is
     * current.
     */
    public boolean isNotChromaDevice(DevInfo devInfo) {
        return (!isP85Device() && !isP90Device() && !isP91Device() &&
                !isB3Device() && !isP93Device());
    }

    /**
     * Maps the current device's A9576 mode to a level: 2 gives 100, 1 gives 130, 0 gives 160, and
     * anything else gives 120. Example: ready, supported, hint on and mode 1 gives 130; ready,
     * hint off, a secondary device and mode 3 gives 120.
     */
    public int getPrintQualityLevel(Context context) {
        boolean hintFlag = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // A printer that is not ready still passes this guard when the model is supported and the
        // hint flag is on, so that pair is mapped even without a ready printer.
        if (!isPrinterReady() && (!isCurrentModelSupported() || !hintFlag)) {
            return 120;
        }
        // the level follows the device's A9576 mode, 120 when the mode is unknown
        if (isCurrentModelSupported() && hintFlag) {
            if (getDevInfo2().isA9576() == 2) {
                return 100;
            }
            if (getDevInfo2().isA9576() == 1) {
                return 130;
            }
            if (getDevInfo2().isA9576() == 0) {
                return 160;
            }
            return 120;
        }
        // Reached when the hint path does not apply. A secondary device maps modes the same way,
        // and any other device gets 120.
        if (isCurrentDeviceSecondary()) {
            if (getDevInfo2().isA9576() == 2) {
                return 100;
            }
            if (getDevInfo2().isA9576() == 1) {
                return 130;
            }
            if (getDevInfo2().isA9576() == 0) {
                return 160;
            }
        }
        return 120;
    }

    /**
     * Shorthand for the prompting variant, which ends in checkPrintReadyForActivity with
     * machineType -1.
     */
    public boolean checkPrintReady(Activity activity) {
        return checkPrintReadyWithPrompt(activity, true);
    }

    public boolean checkPrintReadyWithPrompt(Activity activity, boolean prompt) {
        return checkPrintReadyForActivity(activity, prompt, -1);
    }

    /**
     * Like checkPrintReadyForActivity without the Wi-Fi branch: a ready printer passes when its
     * stored status is 1 or absent and the cover is closed. With no ready printer, type 3 returns
     * false without any prompt, and other types prompt with the type passed on as tempMachineType.
     */
    public boolean checkPrintReadyForType(Activity activity, int machineType) {
        this.isChgMode = true;
        if (isPrinterReady()) {
            DevInfo currentDeviceInfo = getDevInfo2();
            DeviceConnectEntity connectEntity = null;
            if (currentDeviceInfo != null) {
                // Status entries are stored per serial number under deviceConnect plus the sn.
                // When none is stored, nothing blocks printing.
                connectEntity = (DeviceConnectEntity) PreferenceStore.getGenericObject(activity, "deviceConnect" + currentDeviceInfo.getSn());
            }
            // a stored status other than 1 blocks printing and shows the stored message
            if (connectEntity != null && connectEntity.getDeviceStatus() != 1) {
                // An empty message blocks printing silently. A non-empty one shows the shared
                // dialog, reusing deviceDialog if it already exists.
                if (!connectEntity.getDeviceMsg().isEmpty()) {
                    if (deviceDialog == null) {
                        deviceDialog = new CallPhoneDialog(activity);
                    }

                    if (!deviceDialog.isShowing()) {
                        // The dismiss listener drops the shared reference, so the next blocked
                        // check builds a dialog for its own activity.
                        deviceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                deviceDialog = null;
                            }
                        });
                        deviceDialog.show();
                    }
                }
                return false;
            }
            // The status allows printing, so the result rests on the cover state alone.
            return !isCoverOpen();
        } else if (machineType == 3) {
            return false;
        } else {
            PermissionRequester.getInstance().request(activity, 9, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isTrue) {
                    if (isTrue) {
                        Intent intent = new Intent();
                        intent.setClass(activity, DeviceAll6Activity.class);
                        intent.putExtra("tempMachineType", machineType);
                        intent.putExtra("deviceConnect", 1);
                        intent.putExtra("show_isalert_pop", true);
                        activity.startActivityForResult(intent, 10001);
                    }
                }
            });
        }
        return false;
    }

    /**
     * With prompt false, a disconnected printer returns false silently. With prompt true, it requests
     * permission with code 0 and opens the device list for type 5 in connect mode 2.
     */
    public boolean checkPrintReadyForA4(Activity activity, boolean prompt) {
        // A ready printer whose status is allowed leaves the if-chain and ends at the cover check
        // at the bottom.
        this.isChgMode = true;
        if (isPrinterReady()) {
            DevInfo currentDeviceInfo = getDevInfo2();
            DeviceConnectEntity connectEntity = null;
            if (currentDeviceInfo != null) {
                connectEntity = (DeviceConnectEntity) PreferenceStore.getGenericObject(activity, "deviceConnect" + currentDeviceInfo.getSn());
            }
            if (connectEntity != null && connectEntity.getDeviceStatus() != 1) {
                if (!connectEntity.getDeviceMsg().isEmpty()) {
                    if (deviceDialog == null) {
                        deviceDialog = new CallPhoneDialog(activity);
                    }

                    if (!deviceDialog.isShowing()) {
                        deviceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                deviceDialog = null;
                            }
                        });
                        deviceDialog.show();
                    }
                }
                return false;
            }
        } else if (!prompt) {
            return false;
        } else {
            PermissionRequester.getInstance().request(activity, 0, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isTrue) {
                    if (isTrue) {
                        Intent intent = new Intent();
                        intent.setClass(activity, DeviceAll6Activity.class);
                        intent.putExtra("tempMachineType", 5);
                        intent.putExtra("deviceConnect", 2);
                        intent.putExtra("show_isalert_pop", true);
                        activity.startActivityForResult(intent, 10001);
                    }
                }
            });
            return false;
        }
        // Reached only from the ready branch, once the stored status has allowed printing.
        return !isCoverOpen();
    }

    /**
     * Always returns false, because the connection happens later through the device list.
     * isChgMode takes chgMode, so a connect started here may skip the model switch.
     */
    public boolean promptDeviceConnect(Activity activity, int machineType, boolean chgMode) {
        // Unlike the check methods, it prompts without looking at whether a printer is ready.
        this.isChgMode = chgMode;
        PermissionRequester.getInstance().request(activity, 9, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isTrue) {
                if (isTrue) {
                    Intent intent = new Intent();
                    intent.setClass(activity, DeviceAll6Activity.class);
                    intent.putExtra("tempMachineType", machineType);
                    intent.putExtra("deviceConnect", 1);
                    intent.putExtra("show_isalert_pop", true);
                    activity.startActivityForResult(intent, 10001);
                }
            }
        });
        return false;
    }

    /**
     * An online Wi-Fi device takes priority over the printer state. Only the listed screens may
     * print with it; other screens prompt, or return false when prompt is false. machineType goes to
     * the device list as tempMachineType, and checkPrintReadyWithPrompt passes -1.
     */
    public boolean checkPrintReadyForActivity(Activity activity, boolean prompt, int machineType) {
        this.isChgMode = true;
        if (PrinterHelper.getInstance().isWifiDeviceOnline(activity)) {
            // Listed screens return true straight away, with no stored-status or cover check.
            if (activity instanceof QuestionEditActivity ||
                    activity instanceof QuestionCamActivity ||
                    activity instanceof QuestionSearchResultActivity ||
                    activity instanceof AnalyzeListActivity ||
                    activity instanceof NewQuestionPieceActivity ||
                    activity instanceof WikiSampleActivity ||
                    activity instanceof A4FileCopyActivity ||
                    activity instanceof A4P81PaperEditActivity ||
                    activity instanceof QuestionStickerActivity) {
                return true;
            } else if (!prompt) {
                return false;
            } else {
                PermissionRequester.getInstance().request(activity, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isTrue) {
                        if (isTrue) {
                            Intent intent = new Intent();
                            intent.setClass(activity, DeviceAll6Activity.class);
                            intent.putExtra("tempMachineType", machineType);
                            intent.putExtra("deviceConnect", 1);
                            intent.putExtra("show_isalert_pop", true);
                            activity.startActivityForResult(intent, 10001);
                        }
                    }
                });
                return false;
            }
        } else if (isPrinterReady()) {
            DevInfo currentDeviceInfo = getDevInfo2();
            DeviceConnectEntity connectEntity = null;
            if (currentDeviceInfo != null) {
                connectEntity = (DeviceConnectEntity) PreferenceStore.getGenericObject(activity, "deviceConnect" + currentDeviceInfo.getSn());
            }
            // Same status rule as the other checks: status 1 or no stored entry lets the cover
            // check decide.
            if (connectEntity != null && connectEntity.getDeviceStatus() != 1) {
                if (!connectEntity.getDeviceMsg().isEmpty()) {
                    if (deviceDialog == null) {
                        deviceDialog = new CallPhoneDialog(activity);
                    }

                    if (!deviceDialog.isShowing()) {
                        deviceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                deviceDialog = null;
                            }
                        });
                        deviceDialog.show();
                    }
                }
                return false;
            }
            return !isCoverOpen();
        } else if (!prompt) {
            return false;
        } else {
            PermissionRequester.getInstance().request(activity, 9, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isTrue) {
                    if (isTrue) {
                        Intent intent = new Intent();
                        intent.setClass(activity, DeviceAll6Activity.class);
                        intent.putExtra("tempMachineType", machineType);
                        intent.putExtra("deviceConnect", 1);
                        intent.putExtra("show_isalert_pop", true);
                        activity.startActivityForResult(intent, 10001);
                    }
                }
            });
            return false;
        }
    }

    /**
     * Same gates as checkPrintReadyForActivity with prompt true, except that an online Wi-Fi
     * device on an unlisted screen returns false without prompting, and a printer that is not
     * ready always prompts.
     */
    public boolean checkPrintWithMachineType(Activity activity, int machineType) {
        this.isChgMode = true;
        if (PrinterHelper.getInstance().isWifiDeviceOnline(activity)) {
            if (activity instanceof QuestionEditActivity ||
                    activity instanceof QuestionCamActivity ||
                    activity instanceof QuestionSearchResultActivity ||
                    activity instanceof AnalyzeListActivity ||
                    activity instanceof NewQuestionPieceActivity ||
                    activity instanceof WikiSampleActivity ||
                    activity instanceof A4FileCopyActivity ||
                    activity instanceof A4P81PaperEditActivity ||
                    activity instanceof QuestionStickerActivity) {
                return true;
            }
            // Returns without a prompt, so nothing leads the user to the device list from here.
            return false;
        }
        if (isPrinterReady()) {
            DevInfo currentDeviceInfo = getDevInfo2();
            DeviceConnectEntity connectEntity = null;
            if (currentDeviceInfo != null) {
                connectEntity = (DeviceConnectEntity) PreferenceStore.getGenericObject(activity, "deviceConnect" + currentDeviceInfo.getSn());
            }
            if (connectEntity != null && connectEntity.getDeviceStatus() != 1) {
                if (!connectEntity.getDeviceMsg().isEmpty()) {
                    if (deviceDialog == null) {
                        deviceDialog = new CallPhoneDialog(activity);
                    }

                    if (!deviceDialog.isShowing()) {
                        deviceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                deviceDialog = null;
                            }
                        });
                        deviceDialog.show();
                    }
                }
                return false;
            }
            return !isCoverOpen();
        } else {
            // Prompts for every machineType, including 3, unlike checkPrintReadyForType.
            PermissionRequester.getInstance().request(activity, 9, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isTrue) {
                    if (isTrue) {
                        Intent intent = new Intent();
                        intent.setClass(activity, DeviceAll6Activity.class);
                        intent.putExtra("tempMachineType", machineType);
                        intent.putExtra("deviceConnect", 1);
                        intent.putExtra("show_isalert_pop", true);
                        activity.startActivityForResult(intent, 10001);
                    }
                }
            });
        }
        // Only the prompt branch reaches this line. The device list's result goes to the activity
        // under request code 10001.
        return false;
    }
}
