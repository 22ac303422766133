/*
 * Sends a Wi-Fi name and password from the phone to a connected printer through PrintManager2,
 * then registers the configured printer with the server. The SSID field starts with the phone's
 * current network, and the user can fill it from the printer's own scan, which arrives as an
 * EVENT_A4_WIFI_SCAN_LIST bus event. Submitting hands the credentials to the printer and arms a
 * 60-second timeout. The printer's answer comes back as EVENT_A4_WIFI_CONFIG, and success chains
 * A4WifiClient calls: bind, optional status query, then rename, each reporting through an
 * IA4WifiApi callback on this activity. The visibility of the in-progress panel is the shared
 * state that the back key, the header button and the status popup all read or reset, and
 * WifiHandler delivers the two timeouts.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.custom.AnimImageViewLoader;
import com.talralio.apartmentsabc.views.dialog.CustomA4WIfConfigStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WIfFAQSPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiListPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20WIfConfigExitPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.GetWifiScanListEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

/**
 * The activity is its own IA4WifiApi listener, so the server steps of binding, status and renaming
 * finish in the callback methods further down.
 */
public class A4WifiConfigActivity extends MyActivity implements IA4WifiApi {


    //------------------------------------------------ 业务区 ------------------------------------------------
    @BindView(R.id.llConfigWifi)
    LinearLayout llConfigWifi;
    /**
     * Visible only between a submit and the status popup's auto-dismiss, and its visibility is the
     * in-progress flag that onKeyDown and the header's left click test.
     */
    @BindView(R.id.llInTheConfig)
    LinearLayout llInTheConfig;

    @BindView(R.id.headerView)
    HomeHeaderView mHomeHeaderView;
    @BindView(R.id.et_wifi_ssid)
    EditText etWifiSSid;
    @BindView(R.id.et_wifi_psd)
    EditText mEtWifiPsd;
    @BindView(R.id.img_show_psd)
    ImageView mImgShowPsd;

    @BindView(R.id.tv_select_wifi)
    TextView tvSelectWifi;

    /**
     * The loading animation starts on submit and is stopped and cleared in onDestroy.
     */
    @BindView(R.id.icanl)
    AnimImageViewLoader mImgConfigLoading;

    /**
     * Built on the first header click made during configuration and reused afterwards, and
     * dismissed when a result or the timeout arrives so it cannot stay over the status popup.
     */
    private CustomPC20WIfConfigExitPopup mConfigExitPopup;

    private CustomA4WifiListPopup mWifiListPopup;

    private WifiHandler mWifiHandler;
    /**
     * Set when a list row is clicked by position, so the next scan result is swallowed once and
     * the flag is reset.
     */
    private boolean mCancelSeacrh;

    /**
     * Created on first use, while later calls only update its status and message on the same
     * instance.
     */
    private CustomA4WIfConfigStatusPopup mConfigStatusPopup;

    /**
     * Stays null when the intent extra is missing or is not a DevInfo, and its sn, name and
     * address feed the binding request.
     */
    private DevInfo mDevInfo;

    private Unbinder mUnbinder;

    /**
     * Time of the last accepted scan request, starting at 0 so the first click always passes the
     * 5-second throttle.
     */
    long mRefreshTime;

    @Override
    public int setLayoutId() {
        return R.layout.activity_a4_wifi_config;
    }

    @Override
    public void initData() {
        // The key matches the one written by launch().
        Serializable serializableExtra = getIntent().getSerializableExtra("serializableModel");
        if (serializableExtra instanceof DevInfo) {
            mDevInfo = (DevInfo) serializableExtra;
        }

        mEtWifiPsd.setText("");

        try {
            String ssid = getConnectWifiSsid();
            // getSSID() returns a quoted name when it is valid, so the quotes are stripped before
            // display.
            ssid = ssid.replaceAll("\"", "");
            if (TextUtils.isEmpty(ssid)) {
                ssid = "";
            }
            // Android reports "<unknown ssid>" when the name is unavailable, and the field is then
            // left blank instead of showing that text.
            if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equalsIgnoreCase(ssid)) {
                ssid = "";
            }
            etWifiSSid.setText(ssid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // Views are bound and the bus is registered here, and onDestroy undoes both.
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);

        ImmersionBar.with(this)
                .titleBar(mHomeHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // Delivers message 3, the configuration timeout, and message 4, the scan timeout, both of
        // which are removed on exit.
        mWifiHandler = new WifiHandler(this);
    }

    @Override
    public void initListener() {
        //左边头部点击事件
        mHomeHeaderView.setOnHomeHeadLeftClickListener(new HomeHeaderView.OnHomeHeadLeftClickListener() {
            @Override
            public void onLeftClick() {
                // During configuration the header button asks for confirmation instead of leaving
                // at once.
                if (llInTheConfig.getVisibility() == View.VISIBLE) {
                    //正在配网
                    OnCustomItemClickListener onCustomItemClickListener = new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean yes) {
                            // The same flag is checked before every exit path, and when it is set
                            // the printer link is dropped before finish.
                            if (PreferenceStore.getBoolean(A4WifiConfigActivity.this, "KEY_NAME_IS_INFO_CONFIG", false)) {
                                PrintManager2.getInstance().disconnectUserInitiated(true);
                            }

                            try {
                                PrintManager2.getInstance().cancelPrinting();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Pending timeouts are removed so they do not fire popups on a
                                // finishing activity.
                                mWifiHandler.removeMessages(3);
                                mWifiHandler.removeMessages(4);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            finish();
                        }
                    };

                    CustomPC20WIfConfigExitPopup mExitPopup = new CustomPC20WIfConfigExitPopup(A4WifiConfigActivity.this, onCustomItemClickListener);
                    // Only the first popup instance is wrapped and cached, and later clicks reuse
                    // it.
                    if (mConfigExitPopup == null) {
                        mConfigExitPopup = (CustomPC20WIfConfigExitPopup) new PopupBuilder.Builder(A4WifiConfigActivity.this)
                                .dismissOnTouchOutside(false) //触摸外部是否销毁弹窗 false
                                .hasShadowBg(false) //是否有光泽背景 false
                                .asCustom(mExitPopup);
                    }
                    // Guards against stacking a second copy when the button is tapped again.
                    if (!mConfigExitPopup.isShow()) {
                        mConfigExitPopup.show();
                    }
                    return;
                }

                //退出当前Activity
                if (PreferenceStore.getBoolean(A4WifiConfigActivity.this, "KEY_NAME_IS_INFO_CONFIG", false)) {
                    PrintManager2.getInstance().disconnectUserInitiated(true);
                }
                finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮的代码
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @OnClick({R.id.img_show_psd, R.id.tv_select_wifi, R.id.tv_sure, R.id.tv_faq})
    public void onViewClick(View view) {
        // Rapid repeat taps on any of the four views are ignored.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.img_show_psd: {
                // The selected state means the password is shown as plain text, and unselected
                // means it is masked.
                mImgShowPsd.setSelected(!mImgShowPsd.isSelected());
                if (mImgShowPsd.isSelected()) {
                    mEtWifiPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtWifiPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation moves the cursor, so it is put back at the end of
                // the text.
                mEtWifiPsd.setSelection(mEtWifiPsd.getText().length());
                break;
            }

            case R.id.tv_select_wifi: {
                long currentTimeMillis = System.currentTimeMillis();

                // With a refresh accepted at t=0, a click at t=3000 ms is ignored and one at
                // t=6000 ms proceeds.
                if (currentTimeMillis - mRefreshTime > 5000L) {
                    mRefreshTime = currentTimeMillis;
                    if (PrintManager2.getInstance().isPrinterReady()) {
                        // The selected state marks a scan in progress, and it is cleared by the
                        // scan result or by timeout 4.
                        getTvSelectWifi().setSelected(true);
                        showLoading(false);
                        PrintManager2.getInstance().resetLog();
                        // If no list arrives within 20 s, message 4 reports a failure and clears
                        // the loading state.
                        mWifiHandler.sendEmptyMessageDelayed(4, 20000L);
                    } else {
                        getTvSelectWifi().setSelected(false);
                        showToast("打印机连接失败，请检查打印机状态");
                        // Without a ready printer the screen cannot work, so it closes.
                        finish();
                    }
                }
                break;
            }

            case R.id.tv_sure: {
                String wifiName = etWifiSSid.getText().toString().trim();
                String wifiPsd = mEtWifiPsd.getText().toString().trim();
                // The name is trimmed, so whitespace alone counts as empty, while an empty
                // password is allowed.
                if ("".equals(wifiName)) {
                    showToast("wifi名称不能为空");
                    return;
                }

                // Only the trimmed length is limited, so 33 characters are rejected and 32 pass.
                if (wifiPsd.length() > 32) {
                    showToast("wifi密码长度超出32位");
                    return;
                }

                if (PrintManager2.getInstance().isPrinterReady()) {
                    //配网信息正在传输
                    llConfigWifi.setVisibility(View.GONE);
                    llInTheConfig.setVisibility(View.VISIBLE);

                    mImgConfigLoading.startLoading();

                    PrintManager2.getInstance().setPrinterText(wifiName, wifiPsd);
                    // This 60 s timeout is removed as soon as EVENT_A4_WIFI_CONFIG arrives, and
                    // otherwise WifiHandler case 3 reports it.
                    mWifiHandler.sendEmptyMessageDelayed(3, 60000);
                } else {
                    showToast("打印机连接失败，请检查打印机状态");
                    finish();
                }

                break;
            }

            case R.id.tv_faq: {
                CustomA4WIfFAQSPopup fAQSPopup = new CustomA4WIfFAQSPopup(this, "a4");
                new PopupBuilder.Builder(this)
                        .dismissOnTouchOutside(false) //触摸外部是否销毁弹窗 false
                        .hasShadowBg(false) //是否有光泽背景 false
                        .isUniquePopup(false)
                        .enableDrag(false)
                        .asCustom(fAQSPopup)
                        .show();
                break;
            }
        }
    }

    /**
     * Static entry point used by WifiHandler to show the status popup.
     */
    public static void showConfigStatusPopup(A4WifiConfigActivity activity, int configStatus, String msg, boolean isFinish) {
        activity.onShowConfigStatusPopup(configStatus, msg, isFinish);
    }

    /**
     * Only statuses 0 (success) and 1 (failure) pass through this filter, and any other value
     * shows nothing.
     */
    private void onShowConfigStatusPopup(int configStatus, String msg, boolean isFinish) {
        switch (configStatus) {
            case 1:
                onShowPopup(configStatus, msg, isFinish);
                break;
            case 0:
                onShowPopup(configStatus, msg, isFinish);
                break;
        }
    }

    /**
     * Used for status 2 with an empty message, and it goes straight to onShowPopup, so it skips
     * the 0/1 filter.
     */
    private void onShowConfigStatusPopup(int configStatus, boolean isFinish) {
        onShowPopup(configStatus, "", isFinish);
    }

    /**
     * When the popup is already showing, its content is updated but no new auto-dismiss is
     * scheduled.
     */
    private void onShowPopup(int configStatus, String msg, boolean isFinish) {
        try {
            if (mConfigStatusPopup == null) {
                mConfigStatusPopup = new CustomA4WIfConfigStatusPopup(this, configStatus, msg);
                new PopupBuilder.Builder(this)
                        .hasShadowBg(false) //是否有光泽背景 false
                        .dismissOnTouchOutside(false) //触摸外部是否销毁弹窗 false
                        .isUniquePopup(false) //此属性是不是唯一popup true
                        .enableDrag(false)
                        .asCustom(mConfigStatusPopup);
            } else {
                mConfigStatusPopup.setConfigStatus(configStatus);
                mConfigStatusPopup.setShowHintMsg(msg);
            }

            if (!mConfigStatusPopup.isShow()) {
                mConfigStatusPopup.show();
                // After 1.5 s the form panel comes back, which ends the in-progress state, so the
                // user can retry unless isFinish closes the screen.
                mConfigStatusPopup.delayDismissWith(1500L, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            llConfigWifi.setVisibility(View.VISIBLE);
                            llInTheConfig.setVisibility(View.GONE);

                            if (isFinish) {
                                // On success both device-model keys are set to 3 and listeners are
                                // told the model changed before the screen closes.
                                PreferenceStore.putInt(A4WifiConfigActivity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                                PreferenceStore.putInt(A4WifiConfigActivity.this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 3);
                                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));

                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed with a hint while configuration runs, so it cannot interrupt the
        // transfer.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (llInTheConfig.getVisibility() == View.VISIBLE) {
                //配网中
                showToast("正在配网，请稍等~");
                return true;
            }

            if (PreferenceStore.getBoolean(A4WifiConfigActivity.this, "KEY_NAME_IS_INFO_CONFIG", false)) {
                PrintManager2.getInstance().disconnectUserInitiated(true);
            }
            finish();
        }
        // Outside configuration, finish() has already run and the key still reaches the
        // superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String id = event.getId();

        switch (id) {
            case "EVENT_A4_WIFI_CONFIG": {//执行打印机配置WIFI连网
                // The event object is cast directly to Boolean, the printer's success flag.
                boolean configResult = (Boolean) event.getObject();
                if (mConfigExitPopup != null && mConfigExitPopup.isShow()) {
                    mConfigExitPopup.dismiss();
                }

                // A result has arrived, so the 60 s timeout must not also fire.
                mWifiHandler.removeMessages(3);

                if (configResult) {
                    //开始调用接口绑定设备
                    showLoading(false);

                    Logger2.info("A4 wifi config BindDeviceRequest:" + JsonUtils.toJson(mDevInfo));
                    A4WifiClient a4WifiClient = new A4WifiClient(A4WifiConfigActivity.this);
                    a4WifiClient.bindWifiDevice(mDevInfo.getSn(), mDevInfo.getName(), mDevInfo.getAddress(), A4WifiConfigActivity.this);
                } else {
                    //配网失败
                    String msg = (String) event.getMessage();
                    // A failure shows status 1 with the event's message and keeps the screen open
                    // for another attempt.
                    onShowConfigStatusPopup(1, msg, false);
                }

                break;
            }
            case "EVENT_A4_WIFI_SCAN_LIST": {//打印机扫描到WIFI列表信息
                // A scan result that arrives after a row was clicked is dropped once.
                if (mCancelSeacrh) {
                    mCancelSeacrh = false;
                    return;
                }

                try {
                    // The result arrived, so the 20 s scan timeout is cancelled.
                    mWifiHandler.removeMessages(4);
                    if (mWifiListPopup != null && mWifiListPopup.isShow()) {
                        mWifiListPopup.removeMessages();
                    }

                    Object data = event.getData();
                    if (data instanceof String) {
                        String wifiList = (String) data;

                        if (!TextUtils.isEmpty(wifiList) && wifiList.startsWith("[[")) {
                            // replace() acts on every "[[" in the string, not only on the leading
                            // one.
                            wifiList = wifiList.replace("[[", "[");
                        }

                        if (!TextUtils.isEmpty(wifiList)) {
                            // A backslash, tab, newline, carriage return and slash are each
                            // swapped for a fixed text token before the list is handed to the
                            // popup.
                            wifiList = wifiList.replaceAll("\\\\", "U005C")
                                    .replaceAll("\t", "U0009")
                                    .replaceAll("\n", "U000A")
                                    .replaceAll("\r", "U000D")
                                    .replaceAll("/", "U000C");
                        }

                        // A popup that is already showing is refreshed in place, and otherwise a
                        // new one is built.
                        if (mWifiListPopup != null && mWifiListPopup.isShow()) {
                            mWifiListPopup.refreshView(wifiList);
                        } else {
                            mWifiListPopup = new CustomA4WifiListPopup(this, wifiList, new OnCustomItemClickListener<GetWifiScanListEntity>() {
                                @Override
                                public void onCustomItemClick(int position) {
                                    mCancelSeacrh = true;
                                }

                                @Override
                                public void onCustomItemClick(GetWifiScanListEntity getWifiScanListEntity) {
                                    // Picking a network fills the SSID and clears any password
                                    // typed for a different network.
                                    etWifiSSid.setText(getWifiScanListEntity.getSsid());
                                    mEtWifiPsd.setText("");
                                }
                            });
                            new PopupBuilder.Builder(this)
                                    .dismissOnTouchOutside(false) //触摸外部是否销毁弹窗 false
                                    .hasShadowBg(false) //是否有光泽背景 false
                                    .isUniquePopup(false) //此属性是不是唯一popup true
                                    .enableDrag(false)
                                    .asCustom(mWifiListPopup)
                                    .show();
                        }
                    } else {
                        // Non-string data counts as a failed scan, and an open list is emptied.
                        showToast("wifi列表获取失败");
                        if (mWifiListPopup != null && mWifiListPopup.isShow()) {
                            mWifiListPopup.refreshView("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // The finally block always clears the scan state and loading, even after
                        // an exception.
                        getTvSelectWifi().setSelected(false);
                        disLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            // Each of these three events closes the screen, through case fall-through.
            case "EVENT_DEVICE_DISCONNECT":
            case "EVENT_DELETE_DEVICE":
            case "EVENT_CONNECT_FAILED": {
                Logger2.info("A4WifiConfigActivity 接收：EVENT_DEVICE_DISCONNECT");
                getTvSelectWifi().setSelected(false);
                finish();
                break;
            }
        }
    }

    @Override
    public void onBindWifiDeviceCallback(int resultCode, String msg, String command, DevInfo devInfo) {
        try {
            //如果服务器绑定成功
            if (resultCode == 1) {
                if (devInfo != null) {
                    // When the bind response already carries device data, the status query is
                    // skipped and the same object is passed as both arguments.
                    onGetWifiDeviceStatusCallback(msg, devInfo, devInfo);
                } else {
                    A4WifiClient a4WifiClient = new A4WifiClient(A4WifiConfigActivity.this);
                    // The status query reports back through onGetWifiDeviceStatusCallback.
                    a4WifiClient.getWifiDeviceStatus(mDevInfo.getSn(), mDevInfo, A4WifiConfigActivity.this);
                }
            } else {
                // Status 2 covers both a rejected bind and an exception in this callback.
                onShowConfigStatusPopup(2, false);
            }
        } catch (Exception e) {
            onShowConfigStatusPopup(2, false);
            e.printStackTrace();
        } finally {
            // This hides the loading shown before bindWifiDevice.
            disLoading();
        }
    }

    @Override
    public void onGetWifiDeviceStatusCallback(String msg, DevInfo devInfo, DevInfo netDevInfo) {
        try {
            // The wrong-machine hint flag is cleared once and its event posted, so the switch is
            // announced a single time.
            boolean a4WrongMachineHint = PreferenceStore.getBoolean(A4WifiConfigActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (a4WrongMachineHint) {
                //取消跳转提示标签
                PreferenceStore.putBoolean(A4WifiConfigActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                //大机转小机成功
                IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
            }

            // Configuration is done, so the local printer link is dropped.
            PrintManager2.getInstance().disconnectUserInitiated(true);

            //根据地址获取本地设备信息
            DevInfo localDevice = DeviceStore.getDevice(this, netDevInfo.getAddress());
            // A local second name is kept only when both local names are non-empty.
            if (localDevice != null && !localDevice.getNameTwo().isEmpty() && !localDevice.getName().isEmpty()) {
                netDevInfo.setNameTwo(localDevice.getNameTwo());
            }

            // The device is saved to preferences and then written to the device cache and store.
            PreferenceStore.saveObject(A4WifiConfigActivity.this, "KEY_A4_WIFI_DEVICE_INFO", netDevInfo);

            DeviceStore.updateNameTwoInCache(this, netDevInfo);
            DeviceStore.updateDevice(this, netDevInfo);

            //每次绑定后修改为当前绑定设备的名称
            String devName = devInfo.getNameTwo();
            A4WifiClient a4WifiClient = new A4WifiClient(A4WifiConfigActivity.this);
            // Renaming completes in onModifyDeviceCallback.
            a4WifiClient.modifyDeviceName(netDevInfo.getSn(), devName, this);
        } catch (Exception e) {
            onShowConfigStatusPopup(1, "获取设备信息异常，请稍后再试", false);
            e.printStackTrace();
        }
    }

    @Override
    public void onModifyDeviceCallback(int resultCode, String msg) {
        try {
            // The success event and popup follow regardless of resultCode, so a failed rename
            // still counts as success.
            IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true, false, ""));
            // isFinish true makes the popup's dismiss task store the model keys and close the
            // screen.
            onShowConfigStatusPopup(0, "设备联网成功，可以远程打印了", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the keep-screen-on flag added in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        IEventBus.unRegister(this);

        if (PreferenceStore.getBoolean(A4WifiConfigActivity.this, "KEY_NAME_IS_INFO_CONFIG", false)) {
            PrintManager2.getInstance().disconnectUserInitiated(true);
        }
        // The flag is reset after the optional disconnect, so the next visit starts from false.
        PreferenceStore.putBoolean(A4WifiConfigActivity.this, "KEY_NAME_IS_INFO_CONFIG", false);

        try {
            if (mImgConfigLoading != null) {
                mImgConfigLoading.stopLoading();
                mImgConfigLoading.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Each cleanup step has its own try, so one failure does not skip the rest.
            PrintManager2.getInstance().cancelPrinting();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Pending timeouts would otherwise reach a destroyed activity through the handler.
            mWifiHandler.removeMessages(3);
            mWifiHandler.removeMessages(4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unbinding comes last because the earlier steps still touch bound views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public TextView getTvSelectWifi() {
        return tvSelectWifi;
    }

    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The raw SSID, possibly quoted or "<unknown ssid>", is cleaned up in initData.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Logger2.debug("wifiInfo = " + wifiInfo.toString());
        Logger2.debug("SSID = " + wifiInfo.getSSID());
        return wifiInfo.getSSID();
    }

    /**
     * Passes the device as the serializable extra that initData reads back.
     */
    public static void launch(Context context, DevInfo model) {
        Intent intent = new Intent(context, A4WifiConfigActivity.class);
        intent.putExtra("serializableModel", model);
        context.startActivity(intent);
    }

    /**
     * Static accessors used by WifiHandler to read and change the activity's popup, handler and
     * search state.
     */
    public static CustomA4WifiListPopup getWifiListPopup(A4WifiConfigActivity activity) {
        return activity.mWifiListPopup;
    }

    public static CustomPC20WIfConfigExitPopup getConfigExitPopup(A4WifiConfigActivity activity) {
        return activity.mConfigExitPopup;
    }

    public static WifiHandler getWifiHandler(A4WifiConfigActivity activity) {
        return activity.mWifiHandler;
    }

    public static void setConfigExitPopup(A4WifiConfigActivity activity, CustomPC20WIfConfigExitPopup configExitPopup) {
        activity.mConfigExitPopup = configExitPopup;
    }

    public static void setCancelSearch(A4WifiConfigActivity activity, boolean cancel) {
        activity.mCancelSeacrh = cancel;
    }

    /**
     * Holds the activity weakly, so queued timeouts do not keep it alive, and drops messages once
     * it is collected.
     */
    public static class WifiHandler extends Handler {
        public final WeakReference<A4WifiConfigActivity> activityRef;

        public WifiHandler(A4WifiConfigActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4WifiConfigActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 3: {//配网超时
                    // On timeout, the exit confirmation is closed so the failure popup is not
                    // hidden behind it.
                    if (getConfigExitPopup(activity) != null && getConfigExitPopup(activity).isShow()) {
                        getConfigExitPopup(activity).dismiss();
                    }

                    // Status 1 with isFinish false restores the form panel after the popup
                    // auto-dismisses.
                    showConfigStatusPopup(activity, 1, "当前WiFi环境连接超时，请稍后！", false);
                    break;
                }

                case 4: {
                    try {
                        // Mirrors the failed-scan path of the scan-list event.
                        activity.showToast("wifi列表获取失败");
                        if (getWifiListPopup(activity) != null && getWifiListPopup(activity).isShow()) {
                            getWifiListPopup(activity).refreshView("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block always clears the scan state and loading, as the event
                        // handler does.
                        activity.getTvSelectWifi().setSelected(false);
                        activity.disLoading();
                    }
                }
            }
        }
    }
}
