/*
 * Shows and edits the settings of a C1 device reached through its own Wi-Fi hotspot. initView
 * connects to the hotspot named in the "dev_info" extra. On status 1 it fills the labels and, two
 * seconds later, fires four C1Api reads whose callbacks seed two query-style config strings and
 * sync the controls. The switch and radio groups only rewrite key=value pairs in those strings:
 * buzzer in the device config, invert and dpi_step in the app config. Save checks Wi-Fi, then
 * writes the device config, and writes the app config only after the first write answers "ok".
 */
package com.talralio.apartmentsabc.activity.device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.mbrush.WifiConnectManager;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.C1Api;
import com.talralio.common.bean.c1.C1DevConfig;
import com.talralio.common.bean.c1.C1DevConfigPath;
import com.talralio.common.bean.c1.C1DevInfo;
import com.talralio.common.bean.c1.C1DeviceInfoDetails;
import com.talralio.common.bean.c1.C1SetResult;
import com.talralio.common.listener.c1.OnConnectStatusListener;
import com.talralio.common.listener.c1.OnDisconnectStatusListener;
import com.talralio.common.listener.c1.OnGetC1DeviceConfigInfoListener;
import com.talralio.common.listener.c1.OnGetC1DeviceConfigPathInfoListener;
import com.talralio.common.listener.c1.OnGetC1DeviceInfoListener;
import com.talralio.common.listener.c1.OnGetC1DeviceSNInfoListener;
import com.talralio.common.listener.c1.OnSetC1DeviceInfoListener;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.yc.video.R;

import io.reactivex.disposables.Disposable;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ClickUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

/**
 * The activity implements the C1 listener interfaces so that `this` can be passed to the four
 * C1Api reads in initView. The dpi radio group gets an anonymous listener because the activity's
 * own RadioGroup handler serves mRadioGroup.
 */
public class C1DevInfoActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, OnGetC1DeviceInfoListener, OnGetC1DeviceConfigInfoListener, OnSetC1DeviceInfoListener, OnGetC1DeviceConfigPathInfoListener, OnGetC1DeviceSNInfoListener {
    @BindView(R.id.headerView)
    HomeHeaderView headerView;
    @BindView(R.id.mIsDefaultDevice)
    Switch mIsDefaultDevice;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.mTvDeviceName)
    TextView mTvDeviceName;
    @BindView(R.id.mTvDeviceVersion)
    TextView mTvDeviceVersion;
    @BindView(R.id.mTvDeviceModel)
    TextView mTvDeviceModel;
    @BindView(R.id.mTvDeviceBattery)
    TextView mTvDeviceBattery;
    @BindView(R.id.mTvDeviceCode)
    TextView mTvDeviceCode;
    @BindView(R.id.mTvSave)
    TextView mTvSave;

    @BindView(R.id.mRvSetDip)
    RadioGroup mRvSetDip;

    /**
     * Created in initView; every device read and write on this screen goes through it.
     */
    C1Api mApi;
    @BindView(R.id.mLayoutError)
    LinearLayout mLayoutError;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * Read from the "dev_info" extra in initView and dereferenced there without a null check, so
     * callers must go through start() or supply that extra.
     */
    private C1DevInfo devInfo;
    private Unbinder mUnbinder;
    private Disposable mDisposable;
    /**
     * Copied from devInfo so that Save can check that the phone is still on the same network.
     */
    private String ssid;
    /**
     * Device config to send on Save, seeded from getConf in onGetC1ConfigResult and rewritten by
     * the buzzer switch. It must be non-empty, together with appConfigRequest, for Save to be
     * enabled.
     */
    private String configRequest;
    /**
     * Each radio edit writes the new string here and then copies it into appConfig, so successive
     * edits stack. For example, "invert=0&dpi_step=1" followed by rb_mode_3 and rb_left becomes
     * "invert=1&dpi_step=4".
     */
    private String appConfigRequest;
    private String appConfig;
    /**
     * Plays the same role for configRequest that appConfig plays for appConfigRequest: it is the
     * string that the next switch toggle edits.
     */
    private String mConfig;
    /**
     * Set true when any connect result arrives, whatever its status.
     */
    private boolean isConnectStatus;

    @Override
    public int setLayoutId() {
        return R.layout.c1_activity_device_devinfo;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        headerView.setOnHomeHeadLeftClickListener(this);
        // This only rewrites the string; nothing is sent until Save. If appConfig is empty,
        // appConfigRequest keeps its previous value and is still copied into appConfig, so before
        // the config path arrives both stay null.
        mRvSetDip.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_mode_1:
                        if (!TextUtils.isEmpty(appConfig)) {
                            // When neither of the other step values is present (already
                            // dpi_step=1, or the key is missing), the string is kept as is.
                            if (appConfig.contains("dpi_step=2")) {
                                appConfigRequest = appConfig.replace("dpi_step=2", "dpi_step=1");
                            } else if (appConfig.contains("dpi_step=4")) {
                                appConfigRequest = appConfig.replace("dpi_step=4", "dpi_step=1");
                            } else {
                                appConfigRequest = appConfig;
                            }
                        }
                        appConfig = appConfigRequest;
                        break;
                    case R.id.rb_mode_2:

                        if (!TextUtils.isEmpty(appConfig)) {
                            if (appConfig.contains("dpi_step=1")) {
                                appConfigRequest = appConfig.replace("dpi_step=1", "dpi_step=2");
                            } else if (appConfig.contains("dpi_step=4")) {
                                appConfigRequest = appConfig.replace("dpi_step=4", "dpi_step=2");
                            } else {
                                appConfigRequest = appConfig;
                            }
                        }
                        appConfig = appConfigRequest;
                        break;
                    case R.id.rb_mode_3:
                        if (!TextUtils.isEmpty(appConfig)) {
                            if (appConfig.contains("dpi_step=2")) {
                                appConfigRequest = appConfig.replace("dpi_step=2", "dpi_step=4");
                            } else if (appConfig.contains("dpi_step=1")) {
                                appConfigRequest = appConfig.replace("dpi_step=1", "dpi_step=4");
                            } else {
                                appConfigRequest = appConfig;
                            }
                        }
                        appConfig = appConfigRequest;
                        break;
                }

            }
        });
    }

    @Override
    public void initView() {
        // ButterKnife fills the @BindView fields and wires onViewClick here.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(headerView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        mApi = new C1Api(this);
        devInfo = (C1DevInfo) getIntent().getSerializableExtra("dev_info");
        // Save starts disabled because both request strings are still null at this point.
        checkSaveSatus();
        showLoading(true);
        ssid = devInfo.getSsid();
        // The hotspot is joined with the stored BSSID, password and last connect status. The
        // result can arrive off the main thread, so the view updates are posted to the UI thread.
        WifiConnectManager.getInstance(FlutterBoost.instance().currentActivity()).connectWifi(FlutterBoost.instance().currentActivity(), ssid, devInfo.getBssid(), devInfo.getPwd(), devInfo.isLastConnectStatus(), new OnConnectStatusListener() {
            @Override
            public void onConnectStatusResult(int status) {
                isConnectStatus = true;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status 1 means connected. Any other status shows the error layout,
                        // stores false as this device's last status, re-runs the Save check and
                        // hides the loading indicator.
                        switch (status) {
                            case 1:
                                mLayoutError.setVisibility(View.GONE);
                                mScrollView.setVisibility(View.VISIBLE);
                                mTvDeviceModel.setText("C1");
                                mTvDeviceName.setText(devInfo.getSsid());
                                updataDeviceStatus(true);
                                // The four reads are issued together after 2000 ms and each
                                // callback handles its own part. The loading indicator is hidden
                                // by the first of the config, info and config-path callbacks,
                                // because onGetC1SNResult does not hide it.
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mApi.getC1Info(C1DevInfoActivity.this);
                                        mApi.getC1Config(C1DevInfoActivity.this);
                                        mApi.getC1ConfigPath(C1DevInfoActivity.this);
                                        mApi.getC1SN(C1DevInfoActivity.this);
                                    }
                                }, 2000);

                                break;
                            default:
                                mLayoutError.setVisibility(View.VISIBLE);
                                mScrollView.setVisibility(View.GONE);
                                updataDeviceStatus(false);
                                checkSaveSatus();
                                disLoading();
                                break;

                        }
                    }
                });
            }
        });
        // setChecked(true) comes after the listener is registered. If the switch was unchecked,
        // the switch handler runs at once, logs its analytics event and, with mConfig still empty,
        // leaves configRequest null.
        mRadioGroup.setOnCheckedChangeListener(this);
        mIsDefaultDevice.setOnCheckedChangeListener(this);
        mIsDefaultDevice.setChecked(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }


    /**
     * The update row leaves through doFinish. Save first re-checks that Wi-Fi is still on ssid,
     * because the hotspot may have dropped. On any status other than 1 it shows a toast and calls
     * finish() directly, without going through the disconnect in doFinish.
     */
    @OnClick({R.id.mTvSave, R.id.mLayoutDeviceUpdate})
    public void onViewClick(View view) {
        if (ClickUtils.a(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.mLayoutDeviceUpdate:
                doFinish();
                break;
            case R.id.mTvSave:
                WifiConnectManager.getInstance(this).checkWifiConnected(this, ssid, new OnConnectStatusListener() {

                    @Override
                    public void onConnectStatusResult(int status) {
                        switch (status) {
                            case 1:
                                doC1SetConfig(configRequest);
                                break;
                            default:
                                ToastUtils.show("修改失败，请返回重新加载设备信息。");
                                finish();
                                break;
                        }

                    }
                });
                break;
        }

    }

    /**
     * Save is active only when both request strings are non-empty, and alpha 0.4 marks it as
     * disabled. This runs at start, on connect failure and after each config read. The switch and
     * radio edits do not call it.
     */
    private void checkSaveSatus() {
        if (!TextUtils.isEmpty(configRequest) && !TextUtils.isEmpty(appConfigRequest)) {
            mTvSave.setAlpha(1f);
            mTvSave.setClickable(true);
        } else {
            mTvSave.setAlpha(0.4f);
            mTvSave.setClickable(false);
        }


    }

    /**
     * This is the first write step. Its result is parsed as C1SetResult, and only status "ok"
     * moves on to the app config. An empty result or any other status shows a toast and ends the
     * screen through finish() without disconnecting.
     */
    private void doC1SetConfig(String config) {
        mApi.setC1Config(config, new OnSetC1DeviceInfoListener() {
            @Override
            public void onSetC1ConfigResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    C1SetResult s = JsonUtils.fromJson(result, C1SetResult.class);
                    if (s.getStatus().equals("ok")) {
                        doC1SetConfigPath(appConfigRequest);
                    } else {
                        ToastUtils.show("修改失败，请返回重新加载设备信息。");
                        finish();
                    }
                } else {
                    ToastUtils.show("修改失败，请返回重新加载设备信息。");
                    finish();
                }

            }
        });

    }

    /**
     * This is the second write step. On "ok" it shows the success toast and waits 500 ms, then
     * doFinish disconnects the hotspot and closes. Failure handling matches the first step.
     */
    private void doC1SetConfigPath(String config) {
        mApi.setC1AppConfig(config, new OnSetC1DeviceInfoListener() {
            @Override
            public void onSetC1ConfigResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    C1SetResult s = JsonUtils.fromJson(result, C1SetResult.class);
                    if (s.getStatus().equals("ok")) {
                        ToastUtils.show("保存成功! 将在下一次数据传输成功后生效");
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doFinish();
                            }
                        }, 500);

                    } else {
                        ToastUtils.show("修改失败，请返回重新加载设备信息。");
                        finish();
                    }
                } else {
                    ToastUtils.show("修改失败，请返回重新加载设备信息。");
                    finish();
                }

            }
        });

    }

    /**
     * Direction handler for mRadioGroup. rb_left maps to invert=1 and rb_right to invert=0, which
     * mirrors onGetC1ConfigPathResult, where a value of "0" selects rb_right. The same analytics
     * event id is logged for both choices, with different labels.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_left:
                if (!TextUtils.isEmpty(appConfig)) {
                    if (appConfig.contains("invert=0")) {
                        appConfigRequest = appConfig.replace("invert=0", "invert=1");
                    } else {
                        appConfigRequest = appConfig;
                    }
                }
                appConfig = appConfigRequest;
                AnalyticsTracker.getInstance().onEvent(this, "c1_sz_fangxiang", "C1_设备设置_方向_左");
                break;
            case R.id.rb_right:
                if (!TextUtils.isEmpty(appConfig)) {
                    if (appConfig.contains("invert=1")) {
                        appConfigRequest = appConfig.replace("invert=1", "invert=0");
                    } else {
                        appConfigRequest = appConfig;
                    }
                }
                appConfig = appConfigRequest;
                AnalyticsTracker.getInstance().onEvent(this, "c1_sz_fangxiang", "C1_设备设置_方向_右");
                break;

        }
    }

    /**
     * Checked writes buzzer=1 and unchecked writes buzzer=0. For example, "buzzer=0&x=1" becomes
     * "buzzer=1&x=1" when checked. mConfig then follows configRequest, so the next toggle edits
     * the new string. The analytics event is logged on every change, including programmatic ones.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AnalyticsTracker.getInstance().onEvent(this, "c1_sz_shengyin", "C1_设备设置_声音");
        if (isChecked) {
            if (!TextUtils.isEmpty(mConfig)) {
                if (mConfig.contains("buzzer=0")) {
                    configRequest = mConfig.replace("buzzer=0", "buzzer=1");
                } else {
                    configRequest = mConfig;
                }
            }
            mConfig = configRequest;
        } else {
            if (!TextUtils.isEmpty(mConfig)) {
                if (mConfig.contains("buzzer=1")) {
                    configRequest = mConfig.replace("buzzer=1", "buzzer=0");
                } else {
                    configRequest = mConfig;
                }
            }
            mConfig = configRequest;
        }

    }

    /**
     * 启动
     */
    public static void start(Context context, C1DevInfo info) {
        // The info travels as a Serializable extra under "dev_info", the same key initView reads
        // it back with.
        Intent intent = new Intent(context, C1DevInfoActivity.class);
        intent.putExtra("dev_info", info);
        context.startActivity(intent);
    }

    /**
     * 更新设备状态
     */
    private void updataDeviceStatus(boolean status) {
        // The stored device list under "Scan_add_c1_device" is updated in place. The device whose
        // SSID matches devInfo gets `status`, and every other device is reset to true. For
        // example, with three stored devices and a failed connect, this one becomes false and the
        // other two become true. An empty store or an empty list leaves the preference unwritten.
        String data = PreferenceStore.readString(this, "Scan_add_c1_device");
        List<C1DevInfo> list = null;
        if (!TextUtils.isEmpty(data)) {
            list = JsonUtils.a(data, C1DevInfo.class);
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSsid().equals(devInfo.getSsid())) {
                    list.get(i).setLastConnectStatus(status);
                } else {
                    list.get(i).setLastConnectStatus(true);
                }
            }
            PreferenceStore.putString(this, "Scan_add_c1_device", JsonUtils.toJson(list));
        }
    }

    @Override
    public void onLeftClick() {
        doFinish();
    }

    /**
     * The hotspot is released by devInfo's SSID. The log treats status 0 as a failed disconnect
     * and any other value as success. finish() runs either way, but only once the disconnect
     * callback arrives.
     */
    public void doFinish() {
        WifiConnectManager.getInstance(FlutterBoost.instance().currentActivity()).disconnectWifi(this, devInfo.getSsid(), new OnDisconnectStatusListener() {
            @Override
            public void onDisconnectStatusResult(int status) {
                Logger2.debug("断开C1热点" + (status == 0 ? "断开失败" : "断开成功"));
                finish();
            }
        });
    }

    /**
     * Back goes through the same disconnect path as the header button, and the event is still
     * passed on to super afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLeftClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Required by OnSetC1DeviceInfoListener. The actual writes use the anonymous listeners in
     * doC1SetConfig and doC1SetConfigPath.
     */
    @Override
    public void onSetC1ConfigResult(String result) {

    }

    /**
     * The config is accepted only if conf contains "&", and it then seeds both mConfig and
     * configRequest. A buzzer value of "1" checks the switch and any other value unchecks it, so
     * "a=1&buzzer=1" turns it on. That setChecked fires the switch handler, which logs analytics
     * and leaves the string unchanged because it already holds that value.
     */
    @Override
    public void onGetC1ConfigResult(String s) {
        disLoading();
        C1DevConfig config = JsonUtils.fromJson(s, C1DevConfig.class);
        if (config != null && !TextUtils.isEmpty(config.getConf()) && config.getConf().contains("&")) {
            configRequest = mConfig = config.getConf();
            String[] configs = config.getConf().split("&");
            if (configs != null && configs.length > 0) {
                for (int i = 0; i < configs.length; i++) {
                    if (configs[i].contains("buzzer") && configs[i].contains("=")) {
                        String[] buzzers = configs[i].split("=");
                        if (buzzers != null && buzzers.length >= 2) {
                            mIsDefaultDevice.setChecked(buzzers[1].equals("1"));
                        }
                    }
                }
            }
        }
        checkSaveSatus();
    }

    /**
     * The info string is a comma-separated list of key:value items. A "bat:" item sets the battery
     * label with "%" appended, and a "v:" item sets the version label with "v" prepended, so "bat:
     * 80,v:1.2" shows "80%" and "v1.2". Items that fail to split into two parts are ignored.
     */
    @Override
    public void onGetC1ListResult(String s) {
        disLoading();
        C1DeviceInfoDetails detail = JsonUtils.fromJson(s, C1DeviceInfoDetails.class);
        if (detail != null && !TextUtils.isEmpty(detail.getInfo())) {
            String[] infos = detail.getInfo().split(",");
            if (infos != null && infos.length > 0) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].contains("mb:")) {
                        String[] mbs = infos[i].split(":");
                    }
                    if (infos[i].contains("bat:")) {
                        String[] bats = infos[i].split(":");
                        if (bats != null && bats.length >= 2) {
                            mTvDeviceBattery.setText(bats[1].trim() + "%");
                        }
                    }
                    if (infos[i].contains("v:")) {
                        String[] deviceV = infos[i].split(":");
                        if (deviceV != null && deviceV.length >= 2 && !TextUtils.isEmpty(deviceV[1])) {
                            mTvDeviceVersion.setText("v" + deviceV[1].trim());
                        }
                    }
                }
            }
        }


    }

    /**
     * app_conf seeds both appConfig and appConfigRequest even without "&", but the radios are
     * synced only when "&" is present. invert "0" selects rb_right and any other value selects
     * rb_left. dpi_step "1" or "2" selects mode 1 or 2, and any other value selects mode 3. For
     * example, "invert=0&dpi_step=4" selects rb_right and rb_mode_3.
     */
    @Override
    public void onGetC1ConfigPathResult(String result) {
        disLoading();
        C1DevConfigPath s = JsonUtils.fromJson(result, C1DevConfigPath.class);

        if (s != null && !TextUtils.isEmpty(s.getApp_conf())) {
            appConfigRequest = appConfig = s.getApp_conf();
            if (!TextUtils.isEmpty(s.getApp_conf()) && s.getApp_conf().contains("&")) {
                String[] invert = s.getApp_conf().split("&");
                if (invert != null && invert.length > 0) {
                    for (int i = 0; i < invert.length; i++) {
                        if (invert[i].contains("invert") && invert[i].contains("=")) {
                            String[] invertstate = invert[i].split("=");
                            if (invertstate != null && invertstate.length >= 2) {
                                // check() fires the direction handler, which logs analytics but
                                // leaves the string as is, because it already holds the matching
                                // invert value.
                                mRadioGroup.check(invertstate[1].equals("0") ? R.id.rb_right : R.id.rb_left);
                            }
                        }
                        if (invert[i].contains("dpi_step") && invert[i].contains("=")) {
                            String[] modestate = invert[i].split("=");
                            if (modestate != null && modestate.length >= 2) {
                                mRvSetDip.check(modestate[1].equals("1") ? R.id.rb_mode_1 : modestate[1].equals("2") ? R.id.rb_mode_2 : R.id.rb_mode_3);
                            }
                        }
                    }
                }
            }
        }
        checkSaveSatus();
    }

    /**
     * The response is split on newlines and only the last line is used. It is shown if it starts
     * with "C1"; otherwise the label is cleared. A null result would throw on split, and this
     * callback does not hide the loading indicator.
     */
    @Override
    public void onGetC1SNResult(String result) {
        Logger2.debug("date" + result);
        String[] s = result.split("\n");
        if (s != null && s.length > 0) {
            if (s[s.length - 1].startsWith("C1")) {
                mTvDeviceCode.setText("" + s[s.length - 1]);
            } else {
                mTvDeviceCode.setText("");
            }
        }
    }
}
