package com.talralio.apartmentsabc.activity.device;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.c50.C50ConventionActivity;
import com.talralio.apartmentsabc.activity.c50.C50PCAgreementActivity;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradeActivity;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradeFailedActivity;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradingActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.CustomAuthorizationPopup;
import com.talralio.apartmentsabc.views.dialog.CustomChildrenBindDeviceTipsPopup;
import com.talralio.apartmentsabc.views.dialog.CustomUpdateEquipmentPopup;
import com.talralio.apartmentsabc.views.dialog.ChildSelectDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PrintTestConfig;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.talralio.common.bean.system.FirmwareData;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.talralio.common.listener.system.OnFirmwareUpdateListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import java.util.List;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;
import unnamed.DeviceStore;
import unnamed.UserManager;
import unnamed.NetworkUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;

public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>
        , ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener
        , NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener
        , OnC50CommonListener, OnPc20CommonListener {
    /**
     * Set elsewhere to send the next A4 bind through the Wi-Fi status query. It is cleared
     * whenever a bind takes the other path.
     */
    private boolean isWifiCofigConnect;

    @BindView(R.id.scan_view)
    ScanView mScanView;

    /**
     * Starts at -1 and is set to 7 when the login popup is shown from the learn-phone bind.
     */
    private int mTempAction = -1;

    /**
     * A4
     */
    private void onA4SeriesDeviceBind(DevInfo devInfo) {
        // Binds a device of the A4 family. The Wi-Fi status query is used only when all three
        // hold: not common print, the printer manager is in Wi-Fi connect mode, and this
        // activity's Wi-Fi config flag is set. Otherwise the Bluetooth-style flow below runs.
        boolean wifiCharacteristic = !isCommonPrint() && ((PrintManager2.getInstance().isWifiConnectMode()) && isWifiCofigConnect);
        if (wifiCharacteristic) {
            showLoading(false);
            // The status result comes back through this activity's IA4WifiApi callbacks, because
            // `this` is passed as the listener.
            new A4WifiClient(this).getWifiDeviceStatus(devInfo.getSn(), devInfo, this);
        } else {
            // The flag is cleared so a later bind takes the Wi-Fi path only if the flag is set
            // again.
            isWifiCofigConnect = false;
            String name = devInfo.getName();
            // The wrong-machine hint flag is reset for narrow, mini or non-wide dual-width
            // printers, and for A4-series printers whose name has none of the width markers. A
            // name containing "HD" also covers "UHD", and any name with "HD" or "SD" skips the
            // reset.
            if (PrintManager2.getInstance().isNarrowPrinter()
                    || PrintManager2.getInstance().isMiniPrinter()
                    || (PrintManager2.getInstance().isA4SeriesPrinter() && !name.contains("UHD") && !name.contains("HD") && !name.contains("SD"))
                    || (PrintManager2.getInstance().isA4DualWidthPrinter() && !PrintManager2.getInstance().isWideDevice(devInfo))) {
                SPKey key = SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT;
                // When the flag is set, it is cleared and the event is posted once. Later binds
                // read false and post nothing.
                if (PreferenceStore.getBoolean(DeviceAll6Activity.this, key.getKey(), false)) {
                    PreferenceStore.putBoolean(DeviceAll6Activity.this, key.getKey(), false);
                    IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                }
            }

            // This read must stay after the reset above. When that block cleared the flag, the
            // value here is false, so the A9 width dialog is skipped and the flow goes on to the
            // paper-type handling below.
            boolean a4Switch = PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (a4Switch) {
                showA9WidthDialog(devInfo);
            } else {
                DevInfo printerInfo = PrintManager2.getInstance().getDevInfo2();
                boolean isShowA4WindowPrintPage = PreferenceStore.getBoolean(DeviceAll6Activity.this, "KEY_NAME_IS_SHOW_A4_PAPER_TYPE", true);
                if (printerInfo != null) {
                    int a4PaperType = DeviceStore.getA4PaperType(DeviceAll6Activity.this, devInfo);
                    printerInfo.setA9576(a4PaperType);
                    // The printer manager's paper type is set directly only when the A4 window
                    // page is turned off or the printer is fixed-paper, narrow or mini. In the
                    // other cases the width dialog below lets the user choose.
                    if (!isShowA4WindowPrintPage || PrintManager2.getInstance().isFixedPaperPrinter()
                            || PrintManager2.getInstance().isNarrowPrinter() || PrintManager2.getInstance().isMiniPrinter()) {
                        PrintManager2.getInstance().setA4PaperType(a4PaperType);
                    }
                    DeviceStore.saveDevInfo(DeviceAll6Activity.this, printerInfo);
                }

                // This is the same condition as the block above, with the terms in a different
                // order. Both must stay in sync, or the paper type and the dialog choice will
                // disagree.
                if (!isShowA4WindowPrintPage || PrintManager2.getInstance().isNarrowPrinter() || PrintManager2.getInstance().isFixedPaperPrinter() || PrintManager2.getInstance().isMiniPrinter()) {
                    // The first-connect key is per printer serial, and a missing value counts as a
                    // first connect.
                    String key = SPKey.IS_FIRST_CONNECT_PRINT_DEVICE.getKey() + printerInfo.getSn();
                    boolean isFirstConnect = PreferenceStore.getBoolean(DeviceAll6Activity.this, key, true);
                    Logger2.log("\u662f\u5426\u662f\u7b2c\u4e00\u6b21\u8fde\u63a5:" + isFirstConnect);
                    // The test-print config is fetched only on a first connect with network
                    // available. Otherwise the flow goes straight to the delayed VIP and firmware
                    // check.
                    if (isFirstConnect
                            && (NetworkUtils.isNetworkConnected(DeviceAll6Activity.this))) {
                        String appPackageId = com.talralio.apartmentsabc.utils.AppHelper.getDeviceUuid(DeviceAll6Activity.this);
                        new ServerApi(DeviceAll6Activity.this).getPrintTestConfigDefault(devInfo.getSn(), devInfo.getAddress(), appPackageId, new OnCommonListener() {
                            @Override
                            public void onGetPrintTestConfig(PrintTestConfig config) {
                                // The config is stored even when it is null.
                                setPrintTestConfig(DeviceAll6Activity.this, config);
                                // Only a config with A40_hand equal to 1 shows the paper load
                                // guide. Both outcomes end in the same delayed VIP and firmware
                                // check.
                                if (config != null && config.getA40_hand() == 1) {
                                    Logger2.log("\u9996\u6b21\u8fde\u63a5\u4e14\u5df2\u914d\u7f6eA4\u6253\u5370\u6d4b\u8bd5\u9875\uff0c\u89e6\u53d1\u6253\u5370\u6d4b\u8bd5\u9875");
                                    showPaperLoadGuideDialog(DeviceAll6Activity.this, config, 3, new OnCommonListener() {
                                        @Override
                                        public void onFinish() {
                                            // The check runs 200 ms later through the scan view's
                                            // handler, so it executes on the UI thread. All three
                                            // branches of this method share the same tail.
                                            mScanView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    DeviceAll6Activity.callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                                        @Override
                                                        public void onCustomItemClick(String errMsg) {
                                                            // The errMsg argument is not used; the live
                                                            // connection state decides between the firmware
                                                            // check and going back.
                                                            if (PrintManager2.getInstance().isConnected()) {
                                                                showLoading(false);
                                                                // Worked example: "v2.0.1HD_7" becomes "v2.0.1HD"
                                                                // after the split. Then "v" becomes "V" and "HD" is
                                                                // removed, giving "V2.0.1". With no '_' the whole
                                                                // string is kept. Every lowercase "v" is uppercased,
                                                                // and every sd/SD/hd/HD is removed, not only a
                                                                // suffix.
                                                                String version = devInfo.getVersion();
                                                                try {
                                                                    // keep only the part before the first '_'
                                                                    version = version.split("_")[0];
                                                                } catch (Exception e) {
                                                                    version = devInfo.getVersion();
                                                                    e.printStackTrace();
                                                                }
                                                                version = version.replace("v", "V").replace("sd", "").replace("SD", "").replace("hd", "").replace("HD", "");
                                                                getApi(DeviceAll6Activity.this).getFirmwareUpdate(version, 1, new OnFirmwareUpdateListener() {
                                                                    @Override
                                                                    public void onFirmwareUpdate(FirmwareData data) {
                                                                        try {
                                                                            // This is read before the upgrade screens are
                                                                            // finished. It records whether an upgrade-failed
                                                                            // screen was open, which decides below between
                                                                            // launching the full upgrade page and showing a
                                                                            // popup.
                                                                            Activity activity1 = ActivityStack.getInstance().getActivity(EquipmentUpgradeFailedActivity.class);
                                                                            ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                                            ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                                            ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);
                                                                            disLoading();
                                                                            if (data != null) {
                                                                                // When an upgrade-failed screen was open, the full
                                                                                // upgrade page replaces this activity. Otherwise a
                                                                                // popup is shown that cannot be closed by an outside
                                                                                // touch, and this activity finishes once the popup
                                                                                // is dismissed.
                                                                                if (activity1 != null) {
                                                                                    EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, data);
                                                                                    finish();
                                                                                } else {
                                                                                    CustomUpdateEquipmentPopup updateEquipmentPopup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, data);
                                                                                    new PopupFactory.PopupBuilder(DeviceAll6Activity.this)
                                                                                            .setHasShadowBg(false)
                                                                                            .setDismissOnTouchOutside(false)
                                                                                            .setPopupDismissListener(new PopupDismissListener() {
                                                                                                @Override
                                                                                                public void onDismiss(BasePopupView popupView) {
                                                                                                    super.onDismiss(popupView);
                                                                                                    finish();
                                                                                                }
                                                                                            }).asCustom(updateEquipmentPopup)
                                                                                            .show();
                                                                                }
                                                                            } else {
                                                                                // With no update data this leaves through the normal
                                                                                // back handling.
                                                                                onBackClick();
                                                                            }

                                                                        } catch (Exception e) {
                                                                            // Any failure while switching screens finishes this
                                                                            // activity. The branch without the test config goes
                                                                            // back with onBackClick instead.
                                                                            finish();
                                                                            e.printStackTrace();
                                                                        }


                                                                    }
                                                                });
                                                            } else {
                                                                onBackClick();
                                                            }
                                                        }
                                                    });
                                                }
                                            }, 200L);

                                        }
                                    });
                                } else {
                                    Logger2.log("\u672a\u914d\u7f6eA4\u6253\u5370\u6d4b\u8bd5\u9875\uff0c\u4e0d\u89e6\u53d1\u6253\u5370");
                                    mScanView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            DeviceAll6Activity.callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                                @Override
                                                public void onCustomItemClick(String errMsg) {
                                                    if (PrintManager2.getInstance().isConnected()) {
                                                        showLoading(false);
                                                        String version = devInfo.getVersion();
                                                        try {
                                                            // keep only the part before the first '_'
                                                            version = devInfo.getVersion().split("_")[0];
                                                        } catch (Exception e) {
                                                            version = devInfo.getVersion();
                                                            e.printStackTrace();
                                                        }
                                                        version = version.replace("v", "V").replace("sd", "").replace("SD", "").replace("hd", "").replace("HD", "");
                                                        getApi(DeviceAll6Activity.this).getFirmwareUpdate(version, 1, new OnFirmwareUpdateListener() {
                                                            @Override
                                                            public void onFirmwareUpdate(FirmwareData data) {
                                                                try {
                                                                    Activity activity1 = ActivityStack.getInstance().getActivity(EquipmentUpgradeFailedActivity.class);
                                                                    ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                                    ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                                    ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);
                                                                    disLoading();
                                                                    if (data != null) {
                                                                        if (activity1 != null) {
                                                                            EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, data);
                                                                            finish();
                                                                        } else {
                                                                            CustomUpdateEquipmentPopup updateEquipmentPopup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, data);
                                                                            new PopupFactory.PopupBuilder(DeviceAll6Activity.this)
                                                                                    .setHasShadowBg(false)
                                                                                    .setDismissOnTouchOutside(false)
                                                                                    .setPopupDismissListener(new PopupDismissListener() {
                                                                                        @Override
                                                                                        public void onDismiss(BasePopupView popupView) {
                                                                                            super.onDismiss(popupView);
                                                                                            finish();
                                                                                        }
                                                                                    }).asCustom(updateEquipmentPopup)
                                                                                    .show();
                                                                        }
                                                                    } else {
                                                                        onBackClick();
                                                                    }


                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    onBackClick();
                                                                }


                                                            }
                                                        });
                                                    } else {
                                                        onBackClick();
                                                    }
                                                }
                                            });
                                        }
                                    }, 200L);

                                }
                            }
                        });
                    } else {
                        mScanView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DeviceAll6Activity.callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String errMsg) {
                                        if (PrintManager2.getInstance().isConnected()) {
                                            showLoading(false);
                                            String version = devInfo.getVersion();
                                            try {
                                                // keep only the part before the first '_'
                                                version = devInfo.getVersion().split("_")[0];
                                            } catch (Exception e) {
                                                version = devInfo.getVersion();
                                                e.printStackTrace();
                                            }
                                            version = version.replace("v", "V").replace("sd", "").replace("SD", "").replace("hd", "").replace("HD", "");
                                            getApi(DeviceAll6Activity.this).getFirmwareUpdate(version, 1, new OnFirmwareUpdateListener() {
                                                @Override
                                                public void onFirmwareUpdate(FirmwareData data) {
                                                    try {
                                                        Activity activity1 = ActivityStack.getInstance().getActivity(EquipmentUpgradeFailedActivity.class);
                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);
                                                        disLoading();
                                                        if (data != null) {
                                                            if (activity1 != null) {
                                                                EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, data);
                                                                finish();
                                                            } else {
                                                                CustomUpdateEquipmentPopup updateEquipmentPopup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, data);
                                                                new PopupFactory.PopupBuilder(DeviceAll6Activity.this)
                                                                        .setHasShadowBg(false)
                                                                        .setDismissOnTouchOutside(false)
                                                                        .setPopupDismissListener(new PopupDismissListener() {
                                                                            @Override
                                                                            public void onDismiss(BasePopupView popupView) {
                                                                                super.onDismiss(popupView);
                                                                                finish();
                                                                            }
                                                                        }).asCustom(updateEquipmentPopup)
                                                                        .show();
                                                            }
                                                        } else {
                                                            onBackClick();
                                                        }
                                                    } catch (Exception e) {
                                                        finish();
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                        } else {
                                            onBackClick();
                                        }
                                    }
                                });
                            }
                        }, 200L);
                    }
                } else {
                    showA4WidthDialog(devInfo);
                }
            }
        }
    }


    /**
     * Routes a scanned learn-phone bind by the account's role id. The isRetry flag picks the
     * temporary scan result instead of the normal one for every page launched here.
     */
    private void onBindLearnPhone(boolean isRetry) {
        try {
            if (!TextUtils.isEmpty(getUsrId())) {
                showLoading(false);
                new PhoneApi(DeviceAll6Activity.this).deviceC6Childrens(new OnC50CommonListener() {
                    @Override
                    public void onDeviceC6ChildrensCallback(DeviceC6ChildrensBean result, String errMsg) {
                        try {
                            if (result != null) {
                                DeviceC6ChildrensBean.User user = result.getUser();
                                if (user != null) {
                                    int role_id = user.getRole_id();
                                    // With role 1 the scan result is cleared and a tips popup is
                                    // shown. Scanning starts again only after that popup is
                                    // dismissed.
                                    if (role_id == 1) {
                                        disLoading();
                                        setScanResult(DeviceAll6Activity.this, "");
                                        CustomChildrenBindDeviceTipsPopup deviceTipsPopup = new CustomChildrenBindDeviceTipsPopup(DeviceAll6Activity.this);
                                        PopupHelper.showPopupWithCallback(DeviceAll6Activity.this, deviceTipsPopup, new PopupDismissListener() {
                                            @Override
                                            public void onDismiss(BasePopupView popupView) {
                                                super.onDismiss(popupView);
                                                DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                                            }
                                        });
                                        return;
                                    } else if (role_id == 2) {
                                        // Role 2 uses the children list. The list is read without
                                        // a null check, so the server response is expected to
                                        // include it for this role.
                                        List<DeviceC6ChildrensBean.Children> childrenBeans = result.getChildren();
                                        // a single child without a bound device goes straight to the agreement page
                                        if (childrenBeans.size() == 1) {
                                            DeviceC6ChildrensBean.Children children = childrenBeans.get(0);
                                            if (TextUtils.isEmpty(children.getCdevice())) {
                                                // This path takes the phone and class id from the
                                                // child. The dialog path below takes the phone from
                                                // the logged-in user and puts the class id into the
                                                // group id.
                                                UserInfo childrenUserInfo = new UserInfo();
                                                childrenUserInfo.setGender(children.getGender());
                                                childrenUserInfo.setScreen_name(children.getScreen_name());
                                                childrenUserInfo.setPhone(children.getPhone());
                                                childrenUserInfo.setGrade_id(children.getGrade_id());
                                                childrenUserInfo.setClass_id(children.getClass_id());
                                                childrenUserInfo.setProfile_image_url(children.getUser_avatar());
                                                disLoading();
                                                C50PCAgreementActivity.launch(DeviceAll6Activity.this, children.getId(), childrenUserInfo, children.getSchool(), isRetry ? getTempScanResult(DeviceAll6Activity.this) : getScanResult(DeviceAll6Activity.this));
                                                finish();
                                                return;
                                            }
                                        }

                                        // With no children the user goes to the convention page,
                                        // and this activity finishes.
                                        if (childrenBeans.isEmpty()) {
                                            C50ConventionActivity.launch(DeviceAll6Activity.this, isRetry ? getTempScanResult(DeviceAll6Activity.this) : getScanResult(DeviceAll6Activity.this));
                                            disLoading();
                                            finish();
                                        } else {
                                            disLoading();
                                            // Only one selection dialog is kept, stored through
                                            // the getter and setter. A new one is built only when
                                            // none is stored. Otherwise the stored dialog is shown
                                            // again if hidden, so repeated callbacks never stack
                                            // dialogs.
                                            boolean isShowSelectChild2BindDeviceDialog = (getSelectChild2BindDeviceDialog(DeviceAll6Activity.this) == null);
                                            if (isShowSelectChild2BindDeviceDialog) {
                                                setSelectChild2BindDeviceDialog(DeviceAll6Activity.this, new ChildSelectDialog(DeviceAll6Activity.this, childrenBeans, isRetry ? getTempScanResult(DeviceAll6Activity.this) : getScanResult(DeviceAll6Activity.this)));
                                                if (!getSelectChild2BindDeviceDialog(DeviceAll6Activity.this).isShowing()) {
                                                    getSelectChild2BindDeviceDialog(DeviceAll6Activity.this).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                        @Override
                                                        public void onDismiss(DialogInterface dialog) {
                                                            // Clearing the stored dialog on dismiss makes the
                                                            // next call build a fresh one with the current
                                                            // children list. The scan result is cleared at the
                                                            // same moment.
                                                            setSelectChild2BindDeviceDialog(DeviceAll6Activity.this, null);
                                                            setScanResult(DeviceAll6Activity.this, "");
                                                        }
                                                    });
                                                    getSelectChild2BindDeviceDialog(DeviceAll6Activity.this).setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
                                                        @Override
                                                        public void onCustomItemClick(DeviceC6ChildrensBean.Children device) {
                                                            try {
                                                                // An entry with id -1 leads to the convention page
                                                                // instead of the agreement page.
                                                                if (device.getId() == -1) {
                                                                    C50ConventionActivity.launch(DeviceAll6Activity.this, isRetry ? getTempScanResult(DeviceAll6Activity.this) : getScanResult(DeviceAll6Activity.this));
                                                                } else {
                                                                    UserInfo childrenUserInfo = new UserInfo();
                                                                    childrenUserInfo.setGender(device.getGender());
                                                                    childrenUserInfo.setScreen_name(device.getScreen_name());
                                                                    UserInfo loginUserInfo = UserManager.getInstance().getUserInfo();
                                                                    if (loginUserInfo != null) {
                                                                        childrenUserInfo.setPhone(loginUserInfo.getPhone());
                                                                    }
                                                                    childrenUserInfo.setGrade_id(device.getGrade_id());
                                                                    childrenUserInfo.setGroup_id(device.getClass_id());
                                                                    childrenUserInfo.setProfile_image_url(device.getUser_avatar());
                                                                    C50PCAgreementActivity.launch(DeviceAll6Activity.this, device.getId(), childrenUserInfo, device.getSchool(), isRetry ? getTempScanResult(DeviceAll6Activity.this) : getScanResult(DeviceAll6Activity.this));
                                                                }
                                                                // This activity finishes after either launch. If the
                                                                // launch throws, the exception is only printed and
                                                                // the activity stays open.
                                                                finish();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });

                                                    getSelectChild2BindDeviceDialog(DeviceAll6Activity.this).show();
                                                }
                                            } else {
                                                if (!getSelectChild2BindDeviceDialog(DeviceAll6Activity.this).isShowing()) {
                                                    getSelectChild2BindDeviceDialog(DeviceAll6Activity.this).show();
                                                }
                                            }
                                        }
                                        return;
                                    } else {
                                        // Any other role id goes to the convention page whether or
                                        // not children exist. The children list is only logged.
                                        List<DeviceC6ChildrensBean.Children> childrenBeans = result.getChildren();
                                        Logger2.log(String.format("\u76ee\u524d\u8eab\u4efd\u662f\u3010\u5176\u4ed6\u3011\uff0c\u4f46\u662f\u5e10\u53f7\u4f53\u7cfb\u4e0b%s", childrenBeans != null && !childrenBeans.isEmpty() ? "\u6709\u5b69\u5b50\uff0c\u4e0d\u80fd\u7ed1\u5b9a\u8bbe\u5907" : "\u65e0\u5b69\u5b50\uff0c\u53ef\u4ee5\u7ed1\u5b9a\u8bbe\u5907"));
                                        C50ConventionActivity.launch(DeviceAll6Activity.this, isRetry ? getTempScanResult(DeviceAll6Activity.this) : getScanResult(DeviceAll6Activity.this));
                                        disLoading();
                                        finish();
                                    }
                                }
                            } else if (!TextUtils.isEmpty(errMsg)) {
                                setScanResult(DeviceAll6Activity.this, "");
                                disLoading();
                                showToast(errMsg);
                            }
                        } catch (Exception e) {
                            // Any exception in the callback still clears the scan result and hides
                            // loading. That cleanup has its own guard so it cannot throw further.
                            e.printStackTrace();
                            try {
                                setScanResult(DeviceAll6Activity.this, "");
                                disLoading();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                // With no user id no request is sent. The login popup is shown, and cancelling it
                // hides loading and restarts scanning.
                mTempAction = 7;
                loginPopup(new CustomAuthorizationPopup.OnSelectCancelListener() {
                    @Override
                    public void onSelectCancel() {
                        disLoading();
                        mScanView.startScan();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
