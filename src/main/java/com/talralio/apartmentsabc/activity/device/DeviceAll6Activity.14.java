package com.talralio.apartmentsabc.activity.device;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.device.dialog.CustomPC20LoginConfirmPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BoundDeviceDialogs;
import com.talralio.apartmentsabc.views.dialog.CustomA4ConnectTypePopup;
import com.talralio.apartmentsabc.views.dialog.CustomAuthorizationPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportingSmallModePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.EpenApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.talralio.common.listener.epen.OnElectronDeviceHasListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import java.util.HashMap;
import java.util.Map;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.UserManager;

public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {
    @BindView(2131366160)
    ScanView mScanView;
    private EpenApi mEpenApi;
    private int mTempAction = -1;
    private String mBleScanResult;
    private String mEpenQrData;


    /**
     * The device is set up only when callUpDataDev reports a connection; otherwise scanning
     * restarts.
     */
    private void onDealMbrushScanResult(final String result) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                boolean isConnect = DeviceAll6Activity.callUpDataDev(DeviceAll6Activity.this, result);
                if (isConnect) {
                    // The follow-up runs 1000 ms later on the scan view's queue.
                    mScanView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This value is stored before the events below are posted, so handlers
                            // that read this key already see 4.
                            PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 4);
                            PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 4);
                            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                            IEventBus.post(new EventBusEntity("EVENT_SHOW_C1_HOME"));
                            DeviceAll6Activity.callDeviceConnect4GainVip(DeviceAll6Activity.this, 4, new OnCustomItemClickListener<String>() {
                                @Override
                                public void onCustomItemClick(String item) {
                                    // The activity closes only when the VIP callback is invoked.
                                    finish();
                                }
                            });
                        }
                    }, 1000L);
                } else {
                    DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                }
            }
        });
    }

    private void onDealBleScanResult(final String result) {
        mBleScanResult = result;
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                Logger2.log("result:" + result);
                mScanView.stopScan();
                int type = AppHelper.getMachineType(DeviceAll6Activity.this);
                DevInfo dev = new DevInfo();
                // An empty scan result just restarts the scan.
                if (!TextUtils.isEmpty(getBleScanResult(DeviceAll6Activity.this))) {


                    if (getBleScanResult(DeviceAll6Activity.this).contains("?")) {
                        String name;
                        String addr;
                        // The name is taken before the first '?' and the address after it. Any
                        // further parts are ignored.
                        if (getBleScanResult(DeviceAll6Activity.this).startsWith("WelveVio_L1Plus")) {
                            String[] arr = getBleScanResult(DeviceAll6Activity.this).split("\\?");
                            name = arr[0];
                            addr = arr[1];
                            dev.setName(name);
                            dev.setNameTwo(name);
                            dev.setAddress(addr);
                        } else if (getBleScanResult(DeviceAll6Activity.this).startsWith("PPG_P10_") || getBleScanResult(DeviceAll6Activity.this).startsWith("PPG_P11_")) {

                            String[] arr = getBleScanResult(DeviceAll6Activity.this).split("\\?");
                            name = arr[0];
                            addr = arr[1];
                            dev.setName(name);
                            dev.setNameTwo(name);
                            dev.setAddress(addr);

                        } else {
                            // Codes are handled by part count. Two parts are name?address. Three
                            // parts read name and address from parts 1 and 2, except the CMB589172
                            // prefix, which uses parts 0 and 1 and needs "HD" as the third part.
                            // Four parts skip a leading http part. Any other count leaves name and
                            // address unset.
                            String[] arr = getBleScanResult(DeviceAll6Activity.this).split("\\?");
                            int length = arr.length;
                            if (length == 2) {
                                dev.setName(arr[0]);
                                dev.setNameTwo(arr[0]);
                                dev.setAddress(arr[1]);
                            } else if (length == 3) {
                                if (arr[0].startsWith("CMB589172")) {
                                    if ("HD".equalsIgnoreCase(arr[2])) {
                                        dev.setName(arr[0]);
                                        dev.setNameTwo(arr[0]);
                                        dev.setAddress(arr[1]);
                                    } else {
                                        showToast("请扫描正确的设备二维码");
                                        DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                                        return;
                                    }
                                } else {
                                    dev.setName(arr[1]);
                                    dev.setNameTwo(arr[1]);
                                    dev.setAddress(arr[2]);
                                }
                            } else if (length == 4) {
                                if (arr[0].startsWith("http")) {
                                    dev.setName(arr[1]);
                                    dev.setNameTwo(arr[1]);
                                    dev.setAddress(arr[2]);
                                } else {
                                    dev.setName(arr[0]);
                                    dev.setNameTwo(arr[0]);
                                    dev.setAddress(arr[1]);
                                }
                            }
                        }

                    } else if (getBleScanResult(DeviceAll6Activity.this).length() == 12) {
                        // A 12-character code is a bare address. For "AABBCCDDEEFF" the name is
                        // "WelveVio_L1_EEFF" and the address is "AA:BB:CC:DD:EE:FF".
                        String name = "WelveVio_L1_" + getBleScanResult(DeviceAll6Activity.this).substring(8);
                        dev.setName(name);
                        dev.setNameTwo(name);

                        StringBuilder sb = new StringBuilder();
                        // A colon goes before every even index except 0. With an even length the
                        // last index is odd, so the end-of-string test never fires.
                        for (int i = 0; i < getBleScanResult(DeviceAll6Activity.this).length(); i++) {
                            /**
                             * 既不是第一个字符也不是最后一个字符时，才加":"
                             * 并且i是偶数时，才加":"
                             */
                            if (i != 0 && i != getBleScanResult(DeviceAll6Activity.this).length() - 1 && (i % 2) == 0) {
                                sb.append(":");
                            }
                            sb.append(getBleScanResult(DeviceAll6Activity.this).charAt(i));
                        }
                        dev.setAddress(sb.toString());
                    } else if (getBleScanResult(DeviceAll6Activity.this).length() == 13) {
                        //首字符为设备类型标记，其余为地址数据
                        String tag = getBleScanResult(DeviceAll6Activity.this).substring(0, 1);
                        // The tag is read before setBleScanResult is called with everything after
                        // the first character. The name and address below are read back through
                        // getBleScanResult after that call.
                        DeviceAll6Activity.setBleScanResult(DeviceAll6Activity.this, getBleScanResult(DeviceAll6Activity.this).substring(1));
                        String name = getBleScanResult(DeviceAll6Activity.this).substring(8);
                        // Any tag other than "1" or "2" is handled like "0".
                        if ("0".equals(tag)) {
                            name = "WelveVio_L1_" + name;
                        } else if ("1".equals(tag)) {
                            //L1PRO设备
                            name = "WelveVio_L1Pro";
                        } else if (!"2".equals(tag)) {
                            name = "WelveVio_L1_" + name;
                        }


                        dev.setName(name);
                        dev.setNameTwo(name);

                        StringBuilder sb = new StringBuilder();
                        // Tag "2" always leaves the address empty, so the validation below rejects
                        // it with the wrong-code toast.
                        if ("2".equals(tag)) {
                            sb.append("");
                        } else {
                            for (int i = 0; i < getBleScanResult(DeviceAll6Activity.this).length(); i++) {
                                /**
                                 * 既不是第一个字符也不是最后一个字符时，才加":"
                                 * 并且i是偶数时，才加":"
                                 */
                                if (i != 0 && i != getBleScanResult(DeviceAll6Activity.this).length() - 1 && (i % 2) == 0) {
                                    sb.append(":");
                                }
                                sb.append(getBleScanResult(DeviceAll6Activity.this).charAt(i));
                            }
                        }
                        dev.setAddress(sb.toString());
                    }


                    // These are rejected with the toast and a new scan: an unsupported or empty
                    // name, a bare model prefix with nothing after it, a name that is a URL, or an
                    // empty address.
                    if (!PrintManager2.getInstance().isSupportedDevice(dev.getName()) || TextUtils.isEmpty(dev.getName())
                            || "WelveVio-PG2-".equals(dev.getName()) || "WelveVio-PG3-".equals(dev.getName()) || "PPG_PG3_".equals(dev.getName())
                            || "PPG-PG3-".equals(dev.getName())
                            || dev.getName().startsWith("http")
                            || TextUtils.isEmpty(dev.getAddress())) {
                        showToast("请扫描正确的设备二维码");
                        DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                        return;
                    } else if (dev.getAddress().replace(":", "").startsWith("00000000")) {
                        //设备地址为无效地址
                        DeviceAll6Activity.callShowScanFailedDialog(DeviceAll6Activity.this);
                        return;
                    }


                    // Only the first non-null record among the current device, the stored A4 Wi-Fi
                    // device and the PC20 device for this child is checked for a duplicate. The
                    // small-mode popup is reached only when all three are null.
                    DevInfo currDevInfo = PrintManager2.getInstance().getCurrentDevInfo();
                    DevInfo a4WifiDevInfo =  PreferenceStore.getObject(DeviceAll6Activity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    long childId = PreferenceStore.getLong(DeviceAll6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                    DevInfo pc20DevInfo = PreferenceStore.getObject(DeviceAll6Activity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
                    // This is set for any Wi-Fi device before the duplicate checks below can
                    // return.
                    if (PrintManager2.getInstance().isWifiDevice(dev)) {
                        DeviceAll6Activity.setWifiCofigConnect(DeviceAll6Activity.this, true);
                    }

                    if (currDevInfo != null) {
                        if (PrintManager2.getInstance().isConnected() && !currDevInfo.getAddress().isEmpty() && currDevInfo.getAddress().equals(dev.getAddress())) {
                            //支持多种连接方式时，弹窗选择连接方式
                            if (PrintManager2.getInstance().isSupportMultiConnect()) {
                                // True takes the remote path and false the local connection by
                                // machine type.
                                OnCustomItemClickListener<Boolean> listener1 = new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean which) {
                                        if (which) {
                                            int machineType = AppHelper.getMachineType(DeviceAll6Activity.this);
                                            int clickItem = PreferenceStore.getInt(DeviceAll6Activity.this, "KEY_STUDY_ITEM_CLICK", -1);
                                            boolean mHomeStudyModel = PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(DeviceAll6Activity.this)), false);
                                            boolean needRemindA42Model = PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                            // Remote connection is refused for machine types 5, 6
                                            // and 7, when the A4_2 hint flag is set, and in study
                                            // mode when the clicked item is outside 1, 3, 4, 5, 9
                                            // and 13.
                                            if (machineType == 5 || machineType == 6 || machineType == 7 || needRemindA42Model
                                                    || (mHomeStudyModel && (clickItem != 1 && clickItem != 3 && clickItem != 9 && clickItem != 5 && clickItem != 4 && clickItem != 13))) {
                                                showToast("该功能/模式不支持远程打印，请使用蓝牙打印");
                                            } else {
                                                // A remote connection needs a login token; otherwise
                                                // the login popup is shown instead.
                                                if (!UserManager.getInstance().getToken().isEmpty()) {
                                                    DeviceAll6Activity.setWifiCofigConnect(DeviceAll6Activity.this, true);
                                                    DeviceAll6Activity.connectDevice(DeviceAll6Activity.this, dev);
                                                } else {
                                                    loginPopup();
                                                }
                                            }
                                        } else {
                                            // The duplicate check runs again when a choice is
                                            // made, because the popup stays open and the
                                            // connection may have changed since it was shown.
                                            if (PrintManager2.getInstance().isConnected() && !currDevInfo.getAddress().isEmpty() && currDevInfo.getAddress().equals(dev.getAddress())) {
                                                showToast("当前设备已连接，请勿重复连接");
                                                DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                                                return;
                                            }

                                            DeviceAll6Activity.connectDeviceByType(DeviceAll6Activity.this, type, dev);
                                        }
                                    }
                                };
                                CustomA4ConnectTypePopup customA4ConnectTypePopup = new CustomA4ConnectTypePopup(DeviceAll6Activity.this, listener1);
                                // The popup is not dismissed automatically on selection.
                                new PopupBuilder.Builder(DeviceAll6Activity.this).autoDismiss(false).asCustom(customA4ConnectTypePopup).show();
                                return;
                            } else {
                                showToast("当前设备已连接，请勿重复连接");
                                DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                                return;
                            }
                        }
                    } else if (a4WifiDevInfo != null) {
                        // For the stored A4 Wi-Fi device, a match counts as a duplicate only if it
                        // was not disconnected manually. Live connection state is not checked.
                        if (!a4WifiDevInfo.getAddress().isEmpty() && a4WifiDevInfo.getAddress().equals(dev.getAddress()) && !a4WifiDevInfo.isManualDisconnect()) {
                            showToast("当前设备已连接，请勿重复连接");
                            DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                            return;
                        }
                    } else if (pc20DevInfo != null) {
                        if (PrintManager2.getInstance().isConnected() && !pc20DevInfo.getAddress().isEmpty() && pc20DevInfo.getAddress().equals(dev.getAddress())) {
                            showToast("当前设备已连接，请勿重复连接");
                            DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                            return;
                        }
                    } else if (PrintManager2.getInstance().isNotSupportSmallMode(dev)) {
                        // Back and outside touches cannot close this popup. Its dismissal restarts
                        // the scan.
                        CustomNotSupportingSmallModePopup popup = new CustomNotSupportingSmallModePopup(DeviceAll6Activity.this);
                        new PopupBuilder.Builder(DeviceAll6Activity.this)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .setPopupCallback(new PopupDismissListener() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        super.onDismiss(popupView);
                                        // A failure while restarting the scan from the dismiss
                                        // callback is only printed.
                                        try {
                                            DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .asCustom(popup)
                                .show();

                        return;
                    }

                    // The change-model toast is flagged when the current machine type differs from
                    // the scanned device's family: 3, 1, 15, or 0 for all others.
                    if (PrintManager2.getInstance().isMachineType3Device(dev)) {
                        DeviceAll6Activity.setShowChgModelToast(DeviceAll6Activity.this, type != 3);
                    } else if (PrintManager2.getInstance().isMachineType1Device(dev)) {
                        DeviceAll6Activity.setShowChgModelToast(DeviceAll6Activity.this, type != 1);
                    } else if (PrintManager2.getInstance().isPc20Device(dev)) {
                        DeviceAll6Activity.setShowChgModelToast(DeviceAll6Activity.this, type != 15);
                        // A PC20 device without a user id waits for the login-or-Bluetooth choice
                        // and connects only from that listener. Action values other than 1 and 2
                        // do nothing.
                        if (getUsrId().isEmpty()) {
                            boolean supportWifi = PrintManager2.getInstance().isWifiDevice(dev);
                            OnCustomItemClickListener<Integer> listener = new OnCustomItemClickListener<Integer>() {
                                @Override
                                public void onCustomItemClick(Integer action) {
                                    if (action == 2) {
                                        //点击登录
                                        DeviceAll6Activity.setTempAction(DeviceAll6Activity.this, 15);
                                        loginPopup(new CustomAuthorizationPopup.OnSelectCancelListener() {
                                            @Override
                                            public void onSelectCancel() {
                                                // Cancelling login hides the loading indicator and
                                                // scans again.
                                                disLoading();
                                                mScanView.startScan();
                                            }
                                        });
                                    } else if (action == 1) {
                                        //仅连接蓝牙
                                        Map<String, Object> map = new HashMap<>();
                                        // The 4G check comes before the Wi-Fi check, and anything
                                        // else is reported as the Bluetooth version.
                                        map.put("shebei", PrintManager2.getInstance().is4GDevice(dev)?"4G版":PrintManager2.getInstance().isWifiDevice(dev)?"WiFi版":"蓝牙版");
                                        EventTracker.getInstance().onEvent("拍印机_未登录_仅蓝牙打印", map);
                                        // Choosing Bluetooth only stores that no binding is needed
                                        // before connecting.
                                        PreferenceStore.putBoolean(DeviceAll6Activity.this, "KEY_PC20_IS_NEED_BIND", false);
                                        DeviceAll6Activity.connectDeviceByType(DeviceAll6Activity.this, type, dev);
                                    }
                                }
                            };
                            CustomPC20LoginConfirmPopup popup = new CustomPC20LoginConfirmPopup(DeviceAll6Activity.this, supportWifi, listener);
                            new PopupBuilder.Builder(DeviceAll6Activity.this)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(popup)
                                    .show();
                            return;
                        }
                    } else {
                        DeviceAll6Activity.setShowChgModelToast(DeviceAll6Activity.this, type != 0);
                    }

                    DeviceAll6Activity.connectDeviceByType(DeviceAll6Activity.this, type, dev);
                } else {
                    DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                }
            }
        });
    }

    /**
     * Box codes map to network mode 1, 2 or 3 by length and markers. The checks run in order, so a
     * code that fits several branches takes the first.
     */
    private void onDealBoxScanResult(String result) {
        showLoading(false);
        Logger2.log("result = " + result);
        mScanView.stopScan();
        // A 16-character code starting with "8" and ending with "H" selects mode 1.
        if (result.length() == 16 && result.startsWith("8") && result.endsWith("H")) {
            doBoxConnectNetwork(1, result);
        } else if (((result.contains("PG2") && result.length() == 16) || (result.length() == 33 && result.endsWith("H")))) {
            doBoxConnectNetwork(2, result);

        } else if (result.contains("?") && result.length() == 38 && result.startsWith("H?", 32)) {
            String[] str = result.split("\\?");
            if (str.length == 2) {
                if (str[0].endsWith("H") && str[1].length() == 4) {
                    doBoxConnectNetwork(2, result);
                } else {
                    Logger2.log("error 1 ");
                    showToast("请扫描正确的设备二维码");
                }
            } else {
                Logger2.log("error 1 ");
                showToast("请扫描正确的设备二维码");
            }
        } else if (((result.contains("PPG_PG3_") || result.contains("PPG-PG3-"))
                && (result.length() == 46 && result.contains("?")))) {
            doBoxConnectNetwork(3, result);

        } else {
            // Only this branch hides the loading indicator and rescans.
            disLoading();
            Logger2.log("error 2 ");
            showToast("请扫描正确的设备二维码");
            onStartScan();
        }
    }

    /**
     * The QR data and action 5 are stored before the bind-state request so they are set when its
     * callback runs.
     */
    private void onDealEpenBindCheck(final String qrData) {
        mEpenQrData = qrData;
        mTempAction = 5;
        showLoading(false);
        mEpenApi.getElectronDeviceHas(qrData, new OnElectronDeviceHasListener() {
            @Override
            public void onGetElectronDeviceHasResult(PC20GroupHasEntity result, String errMsg) {
                try {
                    disLoading();
                    // A null result shows the server message, or a network hint when the message
                    // is empty, and scans again.
                    if (result == null) {
                        String showMsg = TextUtils.isEmpty(errMsg) ? "无法验证设备状态，请检查网络状态后重试" : errMsg;
                        showToast(showMsg);
                        DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                    } else {
                        DeviceAll6Activity.setEpenGroupHasEntity(DeviceAll6Activity.this, result);
                        PC20GroupHasEntity.BindUserInfoEntity bindUserInfo = result.getBind_user_info();
                        PC20GroupHasEntity.ManageInfoEntity manageInfo = result.getManage_info();

                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        // Role 1 with both bind and manage info present shows the bound-device
                        // dialog. Scanning resumes when it is dismissed.
                        if (userInfo != null && userInfo.getRole_id() == 1 && bindUserInfo != null && manageInfo != null) {
                            disLoading();
                            BoundDeviceDialogs.showBoundDeviceDialog(DeviceAll6Activity.this, DeviceAll6Activity.callGetApi(DeviceAll6Activity.this), result, null)
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                                }
                            });
                        } else {
                            int bindType = result.getBind_type();
                            // Bind types 1 and 2 show tips with the bound user's info, 3 to 6 show
                            // tips with the manager's info, and any other value goes to the child
                            // handling.
                            if (bindType == 1 || bindType == 2) {
                                DeviceAll6Activity.openEpenBoundTipsDialog(DeviceAll6Activity.this, bindType, bindUserInfo);
                            } else if (bindType == 3 || bindType == 4 || bindType == 5 || bindType == 6) {
                                DeviceAll6Activity.callShowEpenOtherBoundTipsDialog(DeviceAll6Activity.this, bindType, manageInfo);
                            } else {
                                DeviceAll6Activity.callDealEpenChildrens(DeviceAll6Activity.this);
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception anywhere in the callback is only printed, and no new scan is
                    // started.
                    e.printStackTrace();
                }
            }
        });
    }
}
