package com.talralio.apartmentsabc.activity.device;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.hp.HpConfigActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomAuthorizationPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.DeviceListApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import java.util.ArrayList;
import java.util.List;

import me.devilsen.czxing.code.BarcodeFormats;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;
import unnamed.ThreadUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * Device connection screen. It turns a scanned code into the matching device flow and switches
 * between Bluetooth and scan connection modes. Each mode is remembered per machine type.
 */
public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener,
        IYinJiYunApi,
        OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi,
        NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {

    private ServerApi mApi;
    /**
     * 扫码开关
     */
    @BindView(R.id.lv_input_code)
    LinearLayout lvInputCode;
    @BindView(R.id.lv_scan)
    LinearLayout lvScan;
    @BindView(R.id.rv_devices_type)
    RecyclerView mRvDevicesType;

    @BindView(R.id.lv_scan_tip)
    LinearLayout lvScanTip;
    @BindView(R.id.camera_scan_view)
    ScanView mScanView;
    /**
     * 蓝牙模式和扫码切换
     */
    @BindView(R.id.ll_ble)
    LinearLayout mLlBle;
    @BindView(R.id.ll_scan)
    LinearLayout mLlScan;
    @BindView(R.id.ll_ble_scan)
    LinearLayout mLlBleScan;
    @BindView(R.id.tv_current_wifi_name)
    TextView mTvCurrentWifiName;
    @BindView(R.id.rl_ble_model)
    RelativeLayout mRlBleModel;
    @BindView(R.id.ll_epen_model_hint)
    LinearLayout mLlEpenModelHint;
    @BindView(R.id.ll_c50_model_hint)
    LinearLayout mLlC50ModelHint;
    @BindView(R.id.ll_d3_pen_login)
    LinearLayout mLlD3PenLogin;
    @BindView(R.id.tv_box_login)
    TextView mTvBoxLogin;
    @BindView(R.id.tv_d3_click_login)
    TextView mTvD3ClickLogin;
    @BindView(R.id.tv_c50_login)
    TextView mTvC50Login;
    @BindView(R.id.tv_vocabulary_card_login)
    TextView mTvVocabularyCardLogin;
    //A4
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Cleared at the start of every Bluetooth search.
     */
    private List<DevInfo> mDevicesList = new ArrayList<>();

    private int mMachineType;

    /**
     * -1 means no pending action. Other values set here are 3, 5 and 6.
     */
    private int mTempAction = -1;
    private String mTempScanResult;
    private boolean isClickConnect;
    private boolean isClickScan;
    private boolean isCupDeviceConnectClick;
    private NewA4BluetoothListAdapter mAdapter;

    /**
     * 扫码
     *
     * @param result 其值为：二维码的内容
     */
    @Override
    public void onScanSuccess(String result, BarcodeFormats formats) {
        Logger2.info("result = " + result);
        vibrate();// 震动
        // Clear any pending action and stored scan result before dispatching. The branches below
        // set them again as needed (actions 5 and 6, the stored result for "html?c=" codes).
        mTempAction = -1;
        mTempScanResult = "";
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(result)) {
                    // When getShowIsalertPop is true, the code is checked against the selected
                    // machine type, and mismatches are rejected with a rescan. Otherwise it is
                    // routed by its content alone.
                    if (getShowIsalertPop(DeviceAll6Activity.this)) {
                        int machineType = AppHelper.getMachineType(DeviceAll6Activity.this);
                        // The machine type can come from AppHelper or, when callIsCommonPrint
                        // holds, from getMachineType. Either source equal to 4 selects this
                        // branch.
                        if (machineType == 4 || (callIsCommonPrint(DeviceAll6Activity.this) && getMachineType(DeviceAll6Activity.this) == 4)) {
                            if (result.contains("?") && result.contains("dc1.device.example")) {
                                handleMbrushScanResult(DeviceAll6Activity.this, result);
                            } else {
                                showToast("当前功能为 迷你彩喷机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                //重新扫描
                                startScan(DeviceAll6Activity.this);
                            }
                        } else if (machineType == 2 || (callIsCommonPrint(DeviceAll6Activity.this) && getMachineType(DeviceAll6Activity.this) == 2)) {
                            // Box code form 1: exactly 16 characters, first "8", last "H".
                            if (result.length() == 16
                                    && result.startsWith("8")
                                    && result.endsWith("H")) {
                                handleBoxScanResult(DeviceAll6Activity.this, result);
                            } else if (result.contains("PG2") && result.length() == 16
                                    || result.length() == 33
                                    && result.endsWith("H")) {
                                handleBoxScanResult(DeviceAll6Activity.this, result);
                            } else if (result.contains("?") && result.length() == 38
                                    && result.startsWith("H?", 32)) {
                                handleBoxScanResult(DeviceAll6Activity.this, result);
                            } else if ((result.contains("PPG_PG3_") || result.contains("PPG-PG3-")) && result.length() == 46 && result.contains("?")) {
                                handleBoxScanResult(DeviceAll6Activity.this, result);
                            } else {
                                showToast("当前功能为 智能云盒 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                //重新扫描
                                startScan(DeviceAll6Activity.this);
                            }
                        } else {
                            // These codes belong to other device kinds. They are refused here with
                            // a toast that names the current model, and scanning restarts.
                            if ((result.startsWith("https") && result.contains("html?m="))
                                    || (result.startsWith("https") && result.contains("html?c="))
                                    || (result.startsWith("http://dm1.device.example") && result.contains("WelveVio_M1_") && result.contains("?"))) {
                                disLoading();
                                if (machineType == 5
                                        || (callIsCommonPrint(DeviceAll6Activity.this) && getMachineType(DeviceAll6Activity.this) == 5)) {
                                    showToast("该功能仅支持错题机或A4打印机，请扫描对应机型的二维码");
                                } else {
                                    // Any machine type not listed falls through to the last label.
                                    showToast("当前功能为 " + (machineType == 6 ? "背多分"
                                            : machineType == 7 ? "自律手机"
                                            : machineType == 3 ? "A4打印机"
                                            : machineType == 1 ? "标签机"
                                            : machineType == 16 ? "AI打印机"
                                            : machineType == 17 ? "指纹杯"
                                            : machineType == 15 ? "拍印机" : "错题机") + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                }
                                //重新扫描
                                startScan(DeviceAll6Activity.this);
                            } else if ("https://a.app.qq.com/o/simple.jsp?pkgname=com.talralio.apartmentsabc&from=singlemessage".equals(result)) {
                                disLoading();
                                //下载页面的二维码
                                showToast("当前二维码是打印助手 App 下载码，如果你目前正在激活自律手机，请点击下一步");
                                //重新扫描
                                startScan(DeviceAll6Activity.this);
                            } else {
                                handleBleScanResult(DeviceAll6Activity.this, result);
                            }
                        }
                    } else if ("https://a.app.qq.com/o/simple.jsp?pkgname=com.talralio.apartmentsabc&from=singlemessage".equals(result)) {
                        disLoading();
                        //下载页面的二维码
                        showToast("当前二维码是打印助手 App 下载码，如果你目前正在激活自律手机，请点击下一步");
                        //重新扫描
                        startScan(DeviceAll6Activity.this);
                    } else if (result.startsWith("https") && result.contains("html?c=")) {
                        // The code is stored both as the scan result and the temporary result
                        // before binding.
                        setScanResult(DeviceAll6Activity.this,result);
                        setTempScanResult(DeviceAll6Activity.this, result);
                        bindLearnPhone(DeviceAll6Activity.this, false);
                    } else if (result.contains("?") && result.contains("dc1.device.example")) {
                        handleMbrushScanResult(DeviceAll6Activity.this, result);
                    } else if (result.length() == 16
                            && result.startsWith("8")
                            && result.endsWith("H")) {
                        handleBoxScanResult(DeviceAll6Activity.this, result);

                    } else if (result.contains("PG2") && result.length() == 16
                            || result.length() == 33
                            && result.endsWith("H")) {
                        handleBoxScanResult(DeviceAll6Activity.this, result);
                    } else if (result.contains("?") && result.length() == 38
                            && result.startsWith("H?", 32)) {
                        handleBoxScanResult(DeviceAll6Activity.this, result);
                    } else if ((result.contains("PPG_PG3_") || result.contains("PPG-PG3-")) && result.length() == 46 && result.contains("?")) {
                        handleBoxScanResult(DeviceAll6Activity.this, result);
                    }
                    else if (result.startsWith("http://dm1.device.example") && result.contains("WelveVio_M1_") && result.contains("?")) {
                        // Action 6 is recorded before the card code is handled.
                        setTempAction(DeviceAll6Activity.this, 6);
                        handleVocabularyCardScanResult(DeviceAll6Activity.this, result);
                    } else if (result.startsWith("https") && result.contains("html?m=")) {
                        setScanResult(DeviceAll6Activity.this,result);
                        // Scanning stops and action 5 is recorded before the login check, so both
                        // the logged-out and logged-in paths keep them.
                        mScanView.stopScan();
                        setTempAction(DeviceAll6Activity.this, 5);
                        if (TextUtils.isEmpty(getUsrId())) {
                            loginPopup(new CustomAuthorizationPopup.OnSelectCancelListener() {
                                @Override
                                public void onSelectCancel() {
                                    // Cancelling login resumes the scan that was stopped above.
                                    mScanView.startScan();
                                }
                            });
                        } else {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getDeviceItemAdapter(DeviceAll6Activity.this).setCurrentMachineType(5);
                                    // The scroll is posted so it runs after the current UI work
                                    // that applies the new machine type.
                                    mRvDevicesType.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRvDevicesType.smoothScrollToPosition(0);
                                        }
                                    });
                                    mScanView.getScanBox().setScanLineColor(getScanColors(DeviceAll6Activity.this));
                                    mScanView.stopScan();
                                    // The camera is closed and the Bluetooth-side views are
                                    // selected before the bind check runs.
                                    mScanView.closeCamera();
                                    mLlEpenModelHint.setVisibility(View.GONE);
                                    mLlC50ModelHint.setVisibility(View.GONE);
                                    mLlD3PenLogin.setVisibility(View.GONE);
                                    mRlBleModel.setVisibility(View.GONE);
                                    mLlBle.setSelected(true);
                                    mLlScan.setSelected(false);
                                    mLlBleScan.setBackgroundResource(R.drawable.bg_grag_style_12);
                                    handleEpenBindCheck(DeviceAll6Activity.this, result);
                                }
                            });
                        }
                    } else {
                        handleBleScanResult(DeviceAll6Activity.this, result);
                    }
                } else {
                    // An empty result only dismisses loading and shows a toast. Scanning is not
                    // restarted here.
                    disLoading();
                    showToast("请扫描正确的设备二维码");
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.debug("onStop");
    }

    public void onUploadDevice() {
        mApi.uploadDevice();
    }

    /**
     * Several ids are raw integers. The switch below uses the same literals, so each pair must
     * change together.
     */
    @OnClick({2131366965, R.id.lv_input_code, R.id.lv_scan, R.id.tv_d3_click_login, R.id.tv_box_login,
            R.id.tv_vocabulary_card_login, R.id.ll_ble, R.id.ll_scan, 2131365122, 2131366343, 2131366577,
            2131364254, 2131367566, R.id.tv_c50_login})
    public void onViewAntiShakeClick(View view) {
        // This is reset on every click, including fast clicks rejected just below.
        isCupDeviceConnectClick = false;
        // Repeated taps within the fast-click window are dropped.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_ble:
                if (mMachineType == 15) {
                    EventTracker.getInstance().track("拍印机_蓝牙连接");
                }
                // The permission type is stored before the request is made.
                PreferenceStore.putString(this, "KEY_NAME_PERMISSION_TYPE", "MODULE_DEVICE_CONNECT");
                PermissionRequester.getInstance().request(this, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                // Only switch when Bluetooth mode is not already selected, which
                                // avoids a redundant mode write and refresh.
                                if (!mLlBle.isSelected()) {
                                    // 切换为蓝牙连接模式
                                    String key = "KEY_NAME_DEVICE_CONNECT_MODE_" + getMachineType(DeviceAll6Activity.this);
                                    PreferenceStore.putBoolean(DeviceAll6Activity.this, key, false);
                                    applyConnectMode(DeviceAll6Activity.this, getMachineType(DeviceAll6Activity.this));
                                    refreshDeviceView(DeviceAll6Activity.this, getMachineType(DeviceAll6Activity.this));
                                }
                            } else {
                                // With Bluetooth off, the system enable request is started under
                                // request code 103, and the mode is left unchanged.
                                Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                                startActivityForResult(intent, 103);
                            }
                        }
                    }
                });
                break;
            case 2131364254:
                // The Wi-Fi printer search runs only when the label differs from the exact "not
                // connected" text, so a change to that text must be matched here.
                if (!"未连接WiFi".equals(mTvCurrentWifiName.getText().toString())) {
                    showJmdnsPrinters();
                }
                break;
            case R.id.ll_scan:
                if (mMachineType == 15) {
                    EventTracker.getInstance().track("拍印机_扫码连接");
                } else {
                    AnalyticsTracker.getInstance().onEvent(this,
                            mMachineType == 1 ? "connect_ttj_QR"
                            : mMachineType == 3 ? "connect_A4_QR" : "connect_ctj_QR",
                            mMachineType == 1 ? "连接设备_标签机_二维码扫描"
                            : mMachineType == 3 ? "连接设备_A4_二维码扫描"
                            : "连接设备_错题机_二维码扫描");
                }
                PreferenceStore.putString(this, "KEY_NAME_PERMISSION_TYPE", "MODULE_DEVICE_CONNECT");
                PermissionRequester.getInstance().request(this, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        // The mode switch needs both the permission and scan mode not yet
                        // selected. The not-found hint is hidden first.
                        if (granted && !mLlScan.isSelected()) {
                            IEventBus.post(new EventBusEntity("EVENT_ACTION_HIDE_NOT_FOUND"));
                            // 切换为扫码连接模式
                            String key = "KEY_NAME_DEVICE_CONNECT_MODE_" + getMachineType(DeviceAll6Activity.this);
                            PreferenceStore.putBoolean(DeviceAll6Activity.this, key, true);
                            applyConnectMode(DeviceAll6Activity.this, getMachineType(DeviceAll6Activity.this));
                            refreshDeviceView(DeviceAll6Activity.this, getMachineType(DeviceAll6Activity.this));
                            lvScanTip.setVisibility(View.GONE);
                        }
                    }
                }, PermissionConstants.SCAN_PERMISSIONS);
                break;
            case R.id.lv_input_code:
                alertInput();
                lvInputCode.setSelected(true);
                lvScan.setSelected(false);
                break;
            case 2131365122:
                // A new search is ignored while discovery is already running.
                if (!PrintManager2.getInstance().isDiscovering()) {
                    Logger2.debug("蓝牙搜索开启");
                    // The old results are cleared and the empty adapter attached before the new
                    // search fills it.
                    mDevicesList.clear();
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.setList(new ArrayList<>());
                    // A logged-in user gets the device list request first. Without a user id,
                    // discovery starts directly.
                    if (!getUsrId().isEmpty()) {
                        new DeviceListApi(this).requestDeviceList(this);
                    } else {
                        onBleStartDiscovery(true);
                    }
                    // These flags mark the search as started from the search button, not from a
                    // connect click.
                    isClickConnect = false;
                    isClickScan = true;
                }
                break;
            case R.id.lv_scan:
                lvInputCode.setSelected(false);
                lvScan.setSelected(true);
                break;
            case 2131366343:
                if (getUsrId().isEmpty()) {
                    // Action 3 is recorded before the login popup. Cancelling dismisses loading
                    // and restarts the scan.
                    mTempAction = 3;
                    loginPopup(new CustomAuthorizationPopup.OnSelectCancelListener() {
                        @Override
                        public void onSelectCancel() {
                            disLoading();
                            mScanView.startScan();
                        }
                    });
                }
                break;
            case R.id.tv_c50_login:
                mTvBoxLogin.setSelected(false);
                mTvD3ClickLogin.setSelected(false);
                mTvC50Login.setSelected(true);
                loginPopup();
                break;
            case 2131366577: {
                Intent intent = new Intent();
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivity(intent);
                break;
            }
            case R.id.tv_box_login:
                mTvBoxLogin.setSelected(true);
                mTvD3ClickLogin.setSelected(false);
                mTvC50Login.setSelected(false);
                loginPopup();
                break;
            case R.id.tv_d3_click_login:
                mTvBoxLogin.setSelected(false);
                mTvD3ClickLogin.setSelected(true);
                mTvC50Login.setSelected(false);
                loginPopup();
                break;
            case 2131366965:
                jump(HistoryDevsActivity.class, false);
                break;
            case 2131367566:
                EventTracker.getInstance().track("惠普_配网");
                HpConfigActivity.launch(this);
                break;
            case R.id.tv_vocabulary_card_login:
                mTvVocabularyCardLogin.setSelected(true);
                loginPopup();
                break;
            default:
                break;
        }
    }
}
