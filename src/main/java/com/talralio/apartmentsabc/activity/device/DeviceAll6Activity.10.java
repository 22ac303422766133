package com.talralio.apartmentsabc.activity.device;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R2;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.activity.pc20.PC20NewWifiConfigActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.PC20PrintActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.lxj.xpopup.core.BasePopupView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

import org.greenrobot.eventbus.EventBus;
import unnamed.ThreadUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupFactory;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {

    @BindView(R2.id.ll_scan)
    LinearLayout mLlScan;
    @BindView(R2.id.scan_view)
    ScanView mScanView;

    private int mMachineType = 0;
    private String mConnectAddress;
    private boolean isWifiCofigConnect;//是否从Wifi配置跳转过来的
    private CustomConnectSuccessPopup successDialog;
    private boolean isShowChgModelToast;//是否显示链接成功后提示更改打印模式Toast
    private boolean showIsalertPop;//是否显示其他弹窗
    private Pc20Api mPc20Api;
    private NewA4BluetoothListAdapter mAdapter;

    /**
     * Handles a connect-result event. The scan and Bluetooth paths are told apart by whether
     * mLlScan is selected. The early returns at 122, 131, 228 and 343 skip the closing disLoading
     * calls, so each of those paths clears the loading itself or leaves it as it is.
     */
    private void onConnectedResult(EventBusEntity event) {
        ConnectResult connected = (ConnectResult) event.getData();
        Logger2.info("连接结果:" + connected);
        if (null != connected) {
            boolean isConnectSuccess = connected.isConnectSuccess();
            int machineType = AppHelper.getMachineType(this);
            DevInfo devInfo = connected.getDevInfo();
            //非蓝牙版设备，重置是否正在配网参数
            if (!PrintManager2.getInstance().isBluetoothVersion(devInfo)) {
                // For devices that are not the Bluetooth version, the in-progress network-config
                // flag is cleared whatever the outcome.
                PreferenceStore.putBoolean(this, "KEY_PC20_CONFIGURATION_NETWORK_PROCESS", false);
            }
            // Tracking sits in its own try block, so a failure there cannot stop the rest of the
            // connect handling.
            try {
                Map<String, Object> event1Map = new HashMap<>();
                event1Map.put("leixing", mLlScan.isSelected() ? "扫码" : "蓝牙");
                event1Map.put("jieguo", isConnectSuccess ? "成功" : "失败");
                // machineType is read fresh from AppHelper. The scan-failure tracking at 229 uses
                // the field mMachineType instead.
                if (machineType == 1) {
                    EventTracker.getInstance().track("标签机连接成功", event1Map);
                } else if (machineType == 3) {
                    EventTracker.getInstance().track("A4打印机连接成功", event1Map);
                } else if (machineType == 15) {
                    event1Map.put("laiyuan", "通用设备连接");
                    // The first match wins: 4G is tested before WiFi, and WiFi before Bluetooth.
                    // "未连接" is the label when none of them match.
                    event1Map.put("shebei", PrintManager2.getInstance().is4GVersion(devInfo) ? "4G版" : PrintManager2.getInstance().isWifiVersion(devInfo) ? "WiFi版" : PrintManager2.getInstance().isBluetoothVersion(devInfo) ? "蓝牙版" : "未连接");
                    EventTracker.getInstance().track("拍印机_蓝牙连接_连接", event1Map);
                } else {
                    EventTracker.getInstance().track("错题机连接成功", event1Map);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            //拍印机蓝牙连接加入埋点数据
            if (isWifiCofigConnect && PrintManager2.getInstance().isBluetoothVersion(devInfo)) {
                // printType is 1 for a 4G device and 2 for any other.
                int printType = PrintManager2.getInstance().is4GVersion(devInfo) ? 1 : 2;//拍印机类型 1.4g 2.wifi
                mPc20Api.reportDeviceEventStep(devInfo.getSn(), printType, isConnectSuccess ? "蓝牙连接成功" : "蓝牙连接失败", "设备搜索-连接按钮", 1);
            }
            // Success in the Wi-Fi config flow on a Bluetooth device ends here. No success popup
            // and no next-step routing happen on this path. Loading is cleared first, because both
            // exits from this branch return before the end of the method.
            if (isConnectSuccess && isWifiCofigConnect && PrintManager2.getInstance().isBluetoothVersion(devInfo)) {
                // The in-progress flag must be read before the next line clears it. If the two
                // lines swapped places, isConfigNetWork would always be false and the Wi-Fi config
                // screen would never open.
                boolean isConfigNetWork = PreferenceStore.getBoolean(this, "KEY_PC20_CONFIGURATION_NETWORK_PROCESS", false);
                //连接成功，同时重置是否正在配网参数
                PreferenceStore.putBoolean(this, "KEY_PC20_CONFIGURATION_NETWORK_PROCESS", false);
                disLoading();
                disLoading4DeviceAll();
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {//连接成功之后，UI做相应修改
                        // Entries whose address equals mConnectAddress are marked connected, and
                        // every other entry is cleared.
                        if (mAdapter.getData().get(i).getAddress().equals(mConnectAddress)) {
                            mAdapter.getData().get(i).setCurrentConnectStatus(true);
                        } else {
                            mAdapter.getData().get(i).setCurrentConnectStatus(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }

                if (isConfigNetWork) {
                    if (PrintManager2.getInstance().isWifiVersion(devInfo)) {
                        // The Wi-Fi config screen opens only for a Wi-Fi version device whose info
                        // is present and whose user_bind is non-zero. Otherwise the method returns
                        // with nothing more shown.
                        if (devInfo == null || devInfo.getUser_bind() == 0) {
                            return;
                        }
                        if (isWifiCofigConnect) {
                            disLoading();
                            disLoading4DeviceAll();
                            PC20NewWifiConfigActivity.launch(this, devInfo, false);
                        }
                    }
                }
                return;
            }
            boolean showHintTips = PreferenceStore.getBoolean(this, "KEY_AI_DEVICE_CONFIG_TIPS", true);
            // This only clears the loading. It applies when no other popup is due, the tips
            // preference is on (its default is true), the connection succeeded and the device
            // qualifies for tips.
            if (!showIsalertPop && showHintTips && isConnectSuccess && PrintManager2.getInstance().isTipsEligible(devInfo)) {
                disLoading();
                disLoading4DeviceAll();
            }
            //扫码连接
            if (mLlScan.isSelected()) {
                if (isConnectSuccess) {
                    try {
                        disLoading();
                        disLoading4DeviceAll();
                        // One popup instance is created lazily and reused across results.
                        if (null == successDialog) {
                            successDialog = new CustomConnectSuccessPopup(this);
                        }
                        // The hint is shown only when no other popup is pending and
                        // isShowChgModelToast is set.
                        successDialog.setHintContentStatus(showIsalertPop ? false : isShowChgModelToast ? true : false);
                        // This guard keeps a second success popup from stacking on one that is
                        // already showing.
                        if (!successDialog.isShow()) {
                            Logger2.info("连接成功5");
                            // The next step is chosen when the success popup closes, not when the
                            // connection succeeds. The order of checks decides which step wins:
                            // busy, printing or alert first, then A4, then the PC20 case, and the
                            // test page last.
                            new PopupFactory.Builder(this).setOnDismissListener(new PopupDismissListener() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    if (!getShowIsalertPop(DeviceAll6Activity.this) && isShowChgModelToast(DeviceAll6Activity.this)) {
                                        IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                    }
                                    boolean isBusy = PrintManager2.getInstance().isBusy();
                                    boolean isPrinting = PrintManager2.getInstance().isPrinting();
                                    boolean isA4Type = PrintManager2.getInstance().isA4Type();
                                    boolean isAlertShowing = PrintManager2.getInstance().isAlertShowing();
                                    // The checks below run only if this activity is still on top
                                    // when the popup closes. If another screen is on top, only the
                                    // test page call runs, with false as its last argument.
                                    if (ActivityStack.getInstance().getTopActivity() instanceof DeviceAll6Activity) {
                                        // The scan path reads the device info from the result
                                        // again here. The Bluetooth path uses the devInfo captured
                                        // above.
                                        DevInfo devInfo1 = connected.getDevInfo();
                                        if (isPrinting || isBusy || isAlertShowing) {
                                            setWifiCofigConnect(DeviceAll6Activity.this, false);
                                            openA9WidthDialog(DeviceAll6Activity.this, devInfo1);
                                        } else if (isA4Type) {
                                            try {
                                                // If the result carries no device info, binding
                                                // falls back to the device PrintManager2 reports as
                                                // current.
                                                if (devInfo1 == null) {
                                                    bindA4SeriesDevice(DeviceAll6Activity.this, PrintManager2.getInstance().getCurrentDevInfo());
                                                } else {
                                                    bindA4SeriesDevice(DeviceAll6Activity.this, devInfo1);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else if (PrintManager2.getInstance().isPc20Printer() && !callIsCommonPrint(DeviceAll6Activity.this)) {
                                            ThreadUtils.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The stored device list defaults to an empty
                                                    // string. Any exception from parsing or matching
                                                    // goes back as well, so the screen is left even when
                                                    // the list is missing or cannot be read.
                                                    String deviceListString = PreferenceStore.getStringWithDefault(DeviceAll6Activity.this, "KEY_NAME_PC20_DEVICE_LIST", "");
                                                    try {
                                                        List<PC20UserDevicesEntity> deviceList = JsonUtils.parseList(deviceListString, PC20UserDevicesEntity.class);
                                                        for (PC20UserDevicesEntity pc20Device : deviceList) {
                                                            // A device matches by serial or by MAC address. The
                                                            // first match goes back and stops the loop.
                                                            if (pc20Device.getDevice_sn().equals(devInfo1.getSn()) || pc20Device.getMac_address().equals(devInfo1.getAddress())) {
                                                                onBackClick();
                                                                break;
                                                            }
                                                        }
                                                        //关闭除了主页和打印页之外的其他活动
                                                        ActivityStack.getInstance().finishOthersExcept(Main6Activity.class, PC20PrintActivity.class);
                                                    } catch (Exception e) {
                                                        onBackClick();
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, 200);
                                        } else {
                                            mScanView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    callAutoPrintTestPage(DeviceAll6Activity.this, isA4Type, devInfo1, true);
                                                }
                                            }, 200);
                                        }
                                    } else {
                                        mScanView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                callAutoPrintTestPage(DeviceAll6Activity.this, isA4Type, devInfo, false);
                                            }
                                        }, 200);
                                    }
                                }
                            }).setHasShadowBg(false).setHasBlurBg(false).asCustom(successDialog).show().delayDismissWith(2000, new Runnable() {
                                @Override
                                public void run() {
                                    // The popup closes itself after 2000 ms. The AI machine event
                                    // is posted after that only if such a machine is connected at
                                    // that moment.
                                    if (PrintManager2.getInstance().isAiMachineConnected()) {
                                        EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_AI_MACHINE_CONNECT_SUCCESS"));
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        // If building or showing the popup throws, the Wi-Fi config flag is
                        // cleared, so the next result is handled as a normal connect.
                        isWifiCofigConnect = false;
                        e.printStackTrace();
                    }
                } else {
                    // Failures that come from home stop here, with no tracking and no failure
                    // dialog.
                    if (connected.isFromHome()) return;
                    AnalyticsTracker.getInstance().trackEvent(this, mMachineType == 1 ? "ttj_result_scan-code-connection-failed" : mMachineType == 3 ? "A4_result_scan-code-connection-failed" : "ctj_result_scan-code-connection-failed", mMachineType == 1 ? "贴贴机-扫码链接失败" : mMachineType == 3 ? "A4-扫码链接失败" : "错题机-扫码连接失败");
                    // A user-bound device clears the Wi-Fi config flag, so the failure dialog is
                    // shown even inside the config flow. The flag is cleared after the dialog
                    // check either way.
                    if (null != devInfo && !devInfo.getAddress().isEmpty()) {
                        if (PrintManager2.getInstance().isUserBound(devInfo)) {
                            isWifiCofigConnect = false;
                        }
                    }
                    if (!isWifiCofigConnect) {
                        showScanFailedDialog();
                    }
                    isWifiCofigConnect = false;
                }
            } else {//蓝牙连接
                if (isConnectSuccess) {
                    disLoading();
                    disLoading4DeviceAll();
                    if (null == successDialog) {
                        successDialog = new CustomConnectSuccessPopup(this);
                    }
                    try {
                        successDialog.setHintContentStatus(showIsalertPop ? false : isShowChgModelToast ? true : false);
                        if (!successDialog.isShow()) {
                            Logger2.info("连接成功6");
                            new PopupFactory.Builder(this).setOnDismissListener(new PopupDismissListener() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    // On the Bluetooth path the list marks are updated when the
                                    // popup closes, using the connect address stored on this
                                    // activity.
                                    if (null != getAdapter(DeviceAll6Activity.this).getData() && getAdapter(DeviceAll6Activity.this).getData().size() > 0) {
                                        for (int i = 0; i < getAdapter(DeviceAll6Activity.this).getData().size(); i++) {//连接成功之后，UI做相应修改
                                            if (getAdapter(DeviceAll6Activity.this).getData().get(i).getAddress().equals(getConnectAddress(DeviceAll6Activity.this))) {
                                                getAdapter(DeviceAll6Activity.this).getData().get(i).setCurrentConnectStatus(true);
                                            } else {
                                                getAdapter(DeviceAll6Activity.this).getData().get(i).setCurrentConnectStatus(false);
                                            }
                                        }
                                        getAdapter(DeviceAll6Activity.this).notifyDataSetChanged();
                                    }
                                    boolean isBusy = PrintManager2.getInstance().isBusy();
                                    boolean isPrinting = PrintManager2.getInstance().isPrinting();
                                    boolean isA4Type = PrintManager2.getInstance().isA4Type();
                                    boolean isAlertShowing = PrintManager2.getInstance().isAlertShowing();
                                    if (ActivityStack.getInstance().getTopActivity() instanceof DeviceAll6Activity) {
                                        if (isPrinting || isBusy || isAlertShowing) {
                                            setWifiCofigConnect(DeviceAll6Activity.this, false);
                                            openA9WidthDialog(DeviceAll6Activity.this, devInfo);
                                        } else if (isA4Type) {
                                            try {
                                                DevInfo info = devInfo;
                                                if (info == null) {
                                                    bindA4SeriesDevice(DeviceAll6Activity.this, PrintManager2.getInstance().getCurrentDevInfo());
                                                } else {
                                                    bindA4SeriesDevice(DeviceAll6Activity.this, info);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else if (PrintManager2.getInstance().isPc20Printer() && !callIsCommonPrint(DeviceAll6Activity.this)) {
                                            ThreadUtils.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String deviceListString = PreferenceStore.getStringWithDefault(DeviceAll6Activity.this, "KEY_NAME_PC20_DEVICE_LIST", "");
                                                    try {
                                                        List<PC20UserDevicesEntity> deviceList = JsonUtils.parseList(deviceListString, PC20UserDevicesEntity.class);
                                                        for (PC20UserDevicesEntity pc20Device : deviceList) {
                                                            if (pc20Device.getDevice_sn().equals(devInfo.getSn()) || pc20Device.getMac_address().equals(devInfo.getAddress())) {
                                                                onBackClick();
                                                                break;
                                                            }
                                                        }
                                                        //关闭除了主页和打印页之外的其他活动
                                                        ActivityStack.getInstance().finishOthersExcept(Main6Activity.class, PC20PrintActivity.class);
                                                    } catch (Exception e) {
                                                        onBackClick();
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, 200);
                                        } else {
                                            ThreadUtils.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    callAutoPrintTestPage(DeviceAll6Activity.this, isA4Type, devInfo, true);
                                                }
                                            }, 200);
                                        }
                                    } else {
                                        ThreadUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                callAutoPrintTestPage(DeviceAll6Activity.this, isA4Type, devInfo, false);
                                            }
                                        }, 200);
                                    }
                                }
                            }).setHasShadowBg(false).setHasBlurBg(false).asCustom(successDialog).show().delayDismissWith(2000, new Runnable() {
                                @Override
                                public void run() {
                                    if (PrintManager2.getInstance().isAiMachineConnected()) {
                                        EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_AI_MACHINE_CONNECT_SUCCESS"));
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        isWifiCofigConnect = false;
                        e.printStackTrace();
                    }

                } else {
                    // On a failed connection every entry loses its connected mark before the early
                    // return.
                    if (null != mAdapter.getData()) {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {//当连接失败，UI做相应修改
                            mAdapter.getData().get(i).setCurrentConnectStatus(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    if (connected.isFromHome()) return;

                    if (null != devInfo && !devInfo.getAddress().isEmpty()) {
                        if (PrintManager2.getInstance().isUserBound(devInfo)) {
                            isWifiCofigConnect = false;
                        }
                        // Records the address of the failed device, or "-1" when the result has no
                        // usable address.
                        mAdapter.setOnConnecPositiont(devInfo.getAddress());
                    } else {
                        mAdapter.setOnConnecPositiont("-1");
                    }
                    AnalyticsTracker.getInstance().trackEvent(this, machineType == 1 ? "ttj_result_bluetooth-connection-failed" : machineType == 3 ? "A4_result_bluetooth-connection-failed" : "ctj_result_bluetooth-connection-failed", machineType == 1 ? "贴贴机-蓝牙连接失败" : machineType == 3 ? "A4-蓝牙连接失败" : "错题机-蓝牙连接失败");
                    if (!isWifiCofigConnect) {

                        showFailedDialog();

                    }
                    isWifiCofigConnect = false;
                }
            }
        } else {
            // A null result still clears the in-progress network-config flag.
            PreferenceStore.putBoolean(this, "KEY_PC20_CONFIGURATION_NETWORK_PROCESS", false);
        }
        // Runs for every path that does not return early.
        disLoading();
        disLoading4DeviceAll();
    }


}
