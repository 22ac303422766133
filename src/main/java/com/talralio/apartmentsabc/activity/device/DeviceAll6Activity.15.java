package com.talralio.apartmentsabc.activity.device;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomAuthorizationPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.api.EpenApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.talralio.common.listener.epen.OnElectronUnbindListener;
import com.talralio.common.sp.SPKey;
import com.airbnb.lottie.LottieAnimationView;
import java.util.List;
import javax.jmdns.ServiceInfo;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

import org.greenrobot.eventbus.EventBus;
import unnamed.ThreadUtils;
import unnamed.Logger2;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener , OnC50CommonListener, OnPc20CommonListener {

    private EpenApi mEpenApi;

    /**
     * -1 means no pending action; 5 and 6 are set before a login prompt so the flow can resume
     * after login.
     */
    private int mTempAction = -1;
    private DevInfo mTempVocabularyCardDevice;
    private int mMachineType;

    private String mConnectAddress;

    private ImageView ivEmptyImg;
    private LottieAnimationView ivSearch2;
    private TextView tvEmptyTip1;
    private TextView tvEmptyTip2;
    private TextView tvRefresh;
    private boolean isClickScan;
    private boolean isClickConnect;

    private DevInfo mTempHpDevInfo;

    /**
     * Bound to the main looper so the removeCallbacks in onDiscoveryFinished clears the same queue
     * the update runnable was posted to.
     */
    private Handler mDeviceUpdateHandler = new Handler(Looper.getMainLooper());
    private Runnable mUpdateDeviceListRunnable;
    private CountDownTimer mHpSearchCountDownTimer;
    private PC20GroupHasEntity mEpenGroupHasEntity;

    private boolean showIsalertPop;

    private NewA4BluetoothListAdapter mAdapter;

    @BindView(2131365122)
    LinearLayout lvRefresh;
    @BindView(2131363046)
    ImageView mImgHpRefresh;
    @BindView(2131363119)
    LottieAnimationView mImgRefresh;
    @BindView(2131363120)
    ImageView mImgRefreshDefault;
    @BindView(2131364429)
    LinearLayout mLlScan;
    @BindView(2131366160)
    ScanView mScanView;
    @BindView(2131366693)
    TextView mTvCurrentWifiName;
    @BindView(2131367566)
    TextView mTvSettingConfig;

    private void onRealConnectDevice(DevInfo info) {

        try {
            // Stored before the connect call, so it is set even when the call throws; loading is
            // dismissed here only on that exception.
            mConnectAddress = info.getAddress();
            showLoading4DeviceAll(false);
            PrintManager2.getInstance().connectDevice(info);

        } catch (Exception e) {

            disLoading();
            e.printStackTrace();
        }
    }

    private void onDealVocabularyCardScanResult(String result) {

        if (PrinterHelper.getInstance().isTypeSixMachine(DeviceAll6Activity.this)) {
            AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "bdf_sm", "背多分_扫描绑定");
        }
        showLoading(false);
        // Scanning stops before the result is parsed; every failure path below restarts it through
        // onStartScan.
        mScanView.stopScan();

        if (TextUtils.isEmpty(getUsrId())) {
            // Recorded before the login prompt; cancelling it dismisses loading and restarts
            // scanning.
            mTempAction = 6;
            loginPopup(new CustomAuthorizationPopup.OnSelectCancelListener() {
                @Override
                public void onSelectCancel() {
                    disLoading();
                    mScanView.startScan();
                }
            });
            return;
        }
        try {
            // The scanned text is split on "?"; index 0 is ignored, then 1 is the name, 2 the
            // address as bare hex, 3 the serial and 4 a "|"-separated series and version, so
            // "x?Card?a1b2c3d4e5f6?SN1?S1|V2" gives series S1 and version V2.
            String[] split = result.split("\\?");

            if (split.length >= 4) {

                String deviceName = split[1];
                // Uppercased before the colons are added below: a1b2c3d4e5f6 becomes A1B2C3D4E5F6,
                // the regex makes ":A1:B2:C3:D4:E5:F6", and substring(1) drops the leading colon.
                String deviceAddress = split[2].toUpperCase();
                String deviceSn = split[3];
                String momodels = split[4];
                String[] momoAll = momodels.split("\\|");

                // 每两个字符插入冒号，转成 MAC 地址格式
                deviceAddress = deviceAddress.replaceAll("(.{2})", ":$1").substring(1);

                mTempVocabularyCardDevice = new DevInfo();
                mTempVocabularyCardDevice.setName(deviceName);
                mTempVocabularyCardDevice.setAddress(deviceAddress);
                mTempVocabularyCardDevice.setSn(deviceSn);
                String series = momoAll[0];
                String version = momoAll[1];
                mTempVocabularyCardDevice.setSeries(series);
                mTempVocabularyCardDevice.setVersion(version);
                Logger2.debug("deviceName = " + deviceName + "，deviceAddress = " + deviceAddress + "，deviceSn = " + deviceSn + ",series = " + series);
                //获取imei
                VocabularyCardApi mVocabularyCardApi = new VocabularyCardApi(this);
                // The IMEI result comes back through this activity's IVocabularyCardApi callback,
                // which goes on using mTempVocabularyCardDevice.
                mVocabularyCardApi.getDeviceImei(DeviceAll6Activity.this);
            } else {

                disLoading();
                showToast("请扫描正确的设备二维码");
                onStartScan();
            }
        } catch (Exception e) {

            disLoading();
            onStartScan();
            e.printStackTrace();
        }
    }

    private void onDeald3EpenScanResult(String result) {
        // Run on the main thread because it drives the scan view, dialogs and loading state.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mScanView.stopScan();
                // Set before the login check so the bind can resume after a login.
                DeviceAll6Activity.setTempAction(DeviceAll6Activity.this, 5);
                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup(new CustomAuthorizationPopup.OnSelectCancelListener() {
                        @Override
                        public void onSelectCancel() {
                            mScanView.startScan();
                        }
                    });
                } else {
                    showLoading(false);
                    // -1 is sent when no child id is stored.
                    long childId = PreferenceStore.getLong(DeviceAll6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                    DeviceAll6Activity.getEpenApi(DeviceAll6Activity.this).bindEpenByCategory(childId, result, 3, DeviceAll6Activity.this);
                }
            }
        });
    }

    private void onEpenBindSuccess(){

        try {
            // Machine type 5 is written to preferences and to the saved connected device before
            // the change event is posted.
            PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 5);
            PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 5);
            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            // Finishes even on failure, so the screen never stays open after a successful bind.
            finish();
        }
    }

    private void onEpenUnbindDevice() {

        // Without the group info there is nothing to unbind, so scanning just restarts.
        if (mEpenGroupHasEntity == null) {
            onStartScan();
            return;
        }

        int deviceId = mEpenGroupHasEntity.getDevice_id();
        // Stays 0 when bind info is absent or cannot be read.
        long childId = 0;
        try {
            PC20GroupHasEntity.BindUserInfoEntity bindInfo = mEpenGroupHasEntity.getBind_user_info();
            if (bindInfo != null) {
                childId = bindInfo.getChild_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        showLoading(false);
        mEpenApi.unbindEpen(deviceId, childId, new OnElectronUnbindListener() {
            @Override
            public void onUnbindElectronResult(boolean success, String info) {
                disLoading();

                showToast(success ? "解除绑定成功" : info);
                if (success) {
                    // The stored IMEI is blanked only on success; a failure shows the server
                    // message and rescans.
                    PreferenceStore.putString2(DeviceAll6Activity.this, SPKey.KEY_NAME_EPEN_IMEI.getKey(), "");
                    finish();
                } else {
                    DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                }
            }
        });
    }

    private void onDiscoveryFinished() {

        // Pending list refreshes are dropped first so a late runnable cannot overwrite the final
        // state set below.
        mDeviceUpdateHandler.removeCallbacks(mUpdateDeviceListRunnable);
        lvRefresh.setVisibility(View.VISIBLE);
        mImgRefreshDefault.setVisibility(View.VISIBLE);
        mImgRefresh.setVisibility(View.GONE);
        mImgRefresh.cancelAnimation();

        if (mAdapter.getData().size() == 0) {

            // 扫不到设备
            if (!isClickScan) {

                int temp = AppHelper.getMachineType(this);
                AnalyticsTracker.getInstance().trackEvent(this, temp == 1 ? "ttj_result_device-not-found" : temp == 3 ? "A4_result_device-not-found" : "ctj_result_device-not-found",
                        temp == 1 ? "贴贴机-未找到设备" : temp == 3 ? "A4-未找到设备" : "错题机-未找到设备");

                if (!isClickConnect) {

                    // The dialog is shown only for machine types 0, 1, 3 and 16, and only while
                    // nothing is discovering, connecting or ready, the list is still empty and the
                    // scan tab is not selected.
                    if ((mMachineType == 0 || mMachineType == 3 || mMachineType == 1 || mMachineType == 16)
                            && !PrintManager2.getInstance().isDiscovering() && !PrintManager2.getInstance().isConnecting()
                            && mAdapter.getData().size() == 0 && !mLlScan.isSelected() && !PrintManager2.getInstance().isPrinterReady()) {
                        showNoFoundDialog();
                    }
                }
                isClickScan = true;
            } else {

                isClickScan = false;
            }
            // Reset on every empty result, so a connect attempt suppresses the dialog for one
            // empty discovery only.
            isClickConnect = false;

            if (tvEmptyTip1 != null) {
                tvEmptyTip1.setText("未搜索到可连接设备");
            }

            if (tvEmptyTip2 != null) {
                String machineName="打印机";
                // The specific machine name is shown only when showIsalertPop is set; otherwise
                // the tip stays generic and is not styled.
                if(showIsalertPop){
                    machineName = mMachineType == 1 ? "标签机" : mMachineType == 0 ? "错题机" : "打印机";
                }

                tvEmptyTip2.setText("请确认" + machineName + "已经开机后");

                if (showIsalertPop){
                    String str = tvEmptyTip2.getText().toString();
                    SpannableString spannableString = new SpannableString(str);
                    int indexof = str.indexOf("已");
                    // Text is "请确认" + name + "已经开机后", so index 3 is the first character of the
                    // name and the first "已" ends it; for "请确认错题机已经开机后" the span is 3 to 6, making
                    // "错题机" rust and bold.
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rust)),3,indexof, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD),3,indexof, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvEmptyTip2.setText(spannableString);
                }
            }

            if (tvRefresh != null) {
                tvRefresh.setVisibility(View.VISIBLE);
            }

            if (ivEmptyImg != null) {
                ivEmptyImg.setVisibility(View.VISIBLE);
            }

            EventBus.getDefault().post(new EventBusEntity("EVENT_DISDIALOG_NOT_DEVICE_TIP", false));

            if (ivSearch2 != null) {
                ivSearch2.setVisibility(View.GONE);
                Logger2.debug("wrong search anime stop");
                ivSearch2.cancelAnimation();
            }
        }

        refreshView();
    }

    private void onHpDevicesFound(ServiceInfo serviceInfo) {

        try {

            // The saved HP device is matched by name against serviceInfo.i(); a match is marked
            // online and connected and saved back on the UI thread.
            DevInfo tempDevInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            if (tempDevInfo != null) {

                Logger2.info("2——devInfo = " + tempDevInfo.getName().equals(serviceInfo.i()));
                if (tempDevInfo.getName().equals(serviceInfo.i())) {
                    Logger2.info("3——devInfo");
                    mTempHpDevInfo = tempDevInfo;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tempDevInfo.setOnline(true);
                            tempDevInfo.setCurrentConnectStatus(true);
                            PreferenceStore.saveObject(DeviceAll6Activity.this, "KEY_HP_DEVICE_INFO", tempDevInfo);
                        }
                    });
                }
            }

            DevInfo devInfo = new DevInfo();
            devInfo.setName(serviceInfo.i());
            devInfo.setNameTwo(serviceInfo.i());
            devInfo.setOnline(true);

            // The "UUID" record is used when present, else i()+t()+e(), and if that throws, o() as
            // text.
            String uuid = serviceInfo.m("UUID");

            if (TextUtils.isEmpty(uuid)) {
                try {
                    uuid = serviceInfo.i() + serviceInfo.t() + serviceInfo.e();
                } catch (Exception e) {
                    e.printStackTrace();
                    uuid = serviceInfo.o() + "";
                }
            }
            devInfo.setUuid(uuid);
            String deviceType = serviceInfo.m("ty");
            // Falls back to i() when there is no "ty" record.
            deviceType = TextUtils.isEmpty(deviceType) ? serviceInfo.i() : deviceType;
            devInfo.setDevice_type(deviceType);
            // Connected only when a saved device exists and its name equals i().
            devInfo.setCurrentConnectStatus((tempDevInfo == null || !serviceInfo.i().equals(tempDevInfo.getName())) ? false : true);

            try {
                // Only the first address is used; if reading it fails the address stays unset and
                // the device is still listed.
                devInfo.setAddress(serviceInfo.f()[0].getHostAddress());
            } catch (Exception e) {
                e.printStackTrace();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (DeviceAll6Activity.getHpAdapter(DeviceAll6Activity.this).getData().size() > 0) {
                        // Skips devices already listed under the same nameTwo, so repeated
                        // announcements add no duplicates.
                        for (DevInfo info : DeviceAll6Activity.getHpAdapter(DeviceAll6Activity.this).getData()) {
                            if (info.getNameTwo().equals(serviceInfo.i())) {
                                return;
                            }
                        }
                    }

                    // The saved device goes to the top; others are appended.
                    DeviceAll6Activity.getHpAdapter(DeviceAll6Activity.this).addData((tempDevInfo != null && serviceInfo.i().equals(tempDevInfo.getName()))
                            ? 0 : DeviceAll6Activity.getHpAdapter(DeviceAll6Activity.this).getData().size(), devInfo);

                    if (mImgHpRefresh != null) {
                        mImgHpRefresh.clearAnimation();
                        // The refresh icon restarts its spin on each new device.
                        Animation refreshAnim = AnimationUtils.loadAnimation(DeviceAll6Activity.this, R.anim.refresh_anim);
                        refreshAnim.setInterpolator(new LinearInterpolator());
                        mImgHpRefresh.startAnimation(refreshAnim);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the HP search ends; the saved device's online flag is rebuilt from what was
     * found.
     */
    private void onHpSearchFinish() {

        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (DeviceAll6Activity.getIvHpSearch2(DeviceAll6Activity.this) != null) {
                        Logger2.info("hp search anime stop");
                        DeviceAll6Activity.getIvHpSearch2(DeviceAll6Activity.this).cancelAnimation();
                    }
                    if (mImgHpRefresh != null) {
                        mImgHpRefresh.clearAnimation();
                        mImgHpRefresh.clearColorFilter();
                        mImgHpRefresh.setSelected(false);
                    }
                    if (DeviceAll6Activity.getHpAdapter(DeviceAll6Activity.this).getData().size() == 0) {

                        // 扫不到设备
                        String curWifiName = mTvCurrentWifiName.getText().toString();
                        // The settings link is highlighted only when the label shows a connected
                        // WiFi.
                        if (!"未连接WiFi".equals(curWifiName)) {
                            if (mTvSettingConfig != null) {
                                mTvSettingConfig.setSelected(true);
                            }
                        }

                        if (DeviceAll6Activity.getHpEmptyTip1(DeviceAll6Activity.this) != null) {
                            DeviceAll6Activity.getHpEmptyTip1(DeviceAll6Activity.this).setText("未搜索到可连接设备");
                        }
                        if (DeviceAll6Activity.getHpEmptyTip2(DeviceAll6Activity.this) != null) {
                            DeviceAll6Activity.getHpEmptyTip2(DeviceAll6Activity.this).setText("");
                        }
                        if (DeviceAll6Activity.getHpRefresh(DeviceAll6Activity.this) != null) {
                            DeviceAll6Activity.getHpRefresh(DeviceAll6Activity.this).setText(Html.fromHtml("<u>" + "找不到打印机？点击查看解决方案" + "</u>"));
                        }
                        if (DeviceAll6Activity.getIvHpEmptyImg(DeviceAll6Activity.this) != null) {
                            DeviceAll6Activity.getIvHpEmptyImg(DeviceAll6Activity.this).setVisibility(View.VISIBLE);
                        }
                        if (DeviceAll6Activity.getIvHpSearch2(DeviceAll6Activity.this) != null) {
                            DeviceAll6Activity.getIvHpSearch2(DeviceAll6Activity.this).setVisibility(View.GONE);
                        }
                        // Nothing found, so a saved device is marked offline and a disconnect
                        // event is posted.
                        DevInfo tempDevInfo = PreferenceStore.getObjectAs(DeviceAll6Activity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                        if (tempDevInfo != null) {
                            tempDevInfo.setOnline(false);
                            tempDevInfo.setCurrentConnectStatus(false);
                            PreferenceStore.saveObject(DeviceAll6Activity.this, "KEY_HP_DEVICE_INFO", tempDevInfo);
                            EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT_HP"));
                        }
                    } else {

                        DevInfo tempDevInfo = PreferenceStore.getObjectAs(DeviceAll6Activity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                        if (tempDevInfo != null) {

                            List<DevInfo> data = DeviceAll6Activity.getHpAdapter(DeviceAll6Activity.this).getData();
                            boolean isOnline = false;
                            // Online only if a listed device has the saved device's name; a
                            // disconnect event follows when it does not.
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getName().equals(tempDevInfo.getName())) {
                                    isOnline = true;
                                    break;
                                }
                            }
                            tempDevInfo.setOnline(isOnline);
                            tempDevInfo.setCurrentConnectStatus(isOnline);
                            PreferenceStore.saveObject(DeviceAll6Activity.this, "KEY_HP_DEVICE_INFO", tempDevInfo);

                            if (!isOnline){
                                EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT_HP"));
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the HP search UI to its searching state before results arrive.
     */
    private void onHpSearchStart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTvSettingConfig != null) {
                    mTvSettingConfig.setSelected(false);
                }
                if (mImgHpRefresh != null) {
                    mImgHpRefresh.setSelected(true);
                }

                if (DeviceAll6Activity.getIvHpSearch2(DeviceAll6Activity.this) != null) {
                    DeviceAll6Activity.getIvHpSearch2(DeviceAll6Activity.this).setVisibility(View.VISIBLE);
                    Logger2.info("hp search anime start");
                    DeviceAll6Activity.getIvHpSearch2(DeviceAll6Activity.this).playAnimation();
                }

                if (DeviceAll6Activity.getHpEmptyTip1(DeviceAll6Activity.this) != null) {
                    DeviceAll6Activity.getHpEmptyTip1(DeviceAll6Activity.this).setText("正在搜索你的打印机");
                }
                if (DeviceAll6Activity.getHpEmptyTip2(DeviceAll6Activity.this) != null) {
                    DeviceAll6Activity.getHpEmptyTip2(DeviceAll6Activity.this).setText("请确认打印机处于待机状态");
                }
                if (DeviceAll6Activity.getHpRefresh(DeviceAll6Activity.this) != null) {
                    DeviceAll6Activity.getHpRefresh(DeviceAll6Activity.this).setText("");
                }
                if (DeviceAll6Activity.getIvHpEmptyImg(DeviceAll6Activity.this) != null) {
                    DeviceAll6Activity.getIvHpEmptyImg(DeviceAll6Activity.this).setVisibility(View.GONE);
                }
            }
        });
    }

    private void onHpSearchTimerCancel() {

        try {
            // Nulled after cancel so a second call does nothing.
            if (mHpSearchCountDownTimer != null) {
                mHpSearchCountDownTimer.cancel();
                mHpSearchCountDownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onHpSearchTimerShow() {
        try {

            // 20 s limit; ticks are ignored and only onFinish acts.
            mHpSearchCountDownTimer = new CountDownTimer(20 * 1000, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The mDNS teardown runs on its own thread; each step has its own try so one
                    // failure does not skip the rest, and the lock release comes last.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                DeviceAll6Activity.getJmdns(DeviceAll6Activity.this).unregisterAllServices();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                DeviceAll6Activity.getJmdns(DeviceAll6Activity.this).close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                DeviceAll6Activity.getLock(DeviceAll6Activity.this).release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();

                    try {
                        // Runs on the timer's thread without waiting for the teardown thread
                        // started above.
                        DeviceAll6Activity.finishHpSearch(DeviceAll6Activity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
