/*
 * Hosts a Flutter page for an AI print machine and answers its requests, which arrive as EventBus
 * events on the main thread. A connect request passes the Wi-Fi name and password to PrintManager2
 * and queues a one-minute timeout (handler message 3) that cancels printing. A status result ends
 * that attempt, stores the credentials on success and reports netStatus back to Flutter. A list
 * request, once location permission is granted, reads the system's scan results, removes
 * duplicates, sorts them by signal and sends them as 2.4 GHz and 5 GHz JSON lists. The
 * isGetAiMachineStatus flag decides whether a status result answers a plain query or a connect
 * attempt.
 */
package com.talralio.apartmentsabc.activity.aimachine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.GetWifiScanListEntity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode;
import io.flutter.embedding.android.RenderMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

public class AiPrintMachineFlutterActivity extends FlutterBoostActivity {
    /**
     * Set by the connect request and read when the status result arrives, which is when they are
     * saved.
     */
    private String wifiName, wifiPwd;
    private String eventId;
    /**
     * Created in onCreate; onDestroy and the connect request use it through onConfigTimerCancel
     * and removeMessages.
     */
    private WifiHandler mWifiHandler;
    /**
     * Null when no countdown runs; it only logs, and the real timeout is handler message 3.
     */
    private CountDownTimer mConfigTimer;
    /**
     * Set on the first permission grant and never reset, so later list requests in this activity
     * instance are ignored.
     */
    private boolean isScanWifiList;
    /**
     * True after a status query and false after a connect request; it decides whether the next
     * status result closes a connect attempt.
     */
    private boolean isGetAiMachineStatus;
    /**
     * Filled by addWifiItem and never cleared here.
     */
    private List<GetWifiScanListEntity> m24GHzList = new ArrayList<>();
    private List<GetWifiScanListEntity> m5GHzList = new ArrayList<>();

    @Override
    public RenderMode getRenderMode() {
        // Opaque backgrounds get a surface, all others a texture. Together with getBackgroundMode,
        // API 26 and below always end up with transparent and texture.
        final BackgroundMode backgroundMode = getBackgroundMode();
        if (backgroundMode == BackgroundMode.opaque) {
            return RenderMode.surface;
        } else {
            return RenderMode.texture;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is locked only above API 26; on 26 and below it is left unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Pairs with the unregister in onDestroy; without it onEvent never receives anything.
        IEventBus.register(this);
        ActivityStack.getInstance().register(this);

        // Handler() with no looper binds to the calling thread's looper, here the main thread, so
        // the timeout runs on the main thread.
        mWifiHandler = new WifiHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Uses a transparent background on API 26 and below.
     */
    @NonNull
    @Override
    public FlutterActivityLaunchConfigs.BackgroundMode getBackgroundMode() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            return BackgroundMode.transparent;
        } else {
            return super.getBackgroundMode();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the pending timeout message and stops the timer, so message 3 cannot cancel
        // printing after the activity is gone.
        onConfigTimerCancel();

        ActivityStack.getInstance().unregister(this);
        IEventBus.unRegister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        eventId = event.getId();
        if (!TextUtils.isEmpty(eventId)) {
            Logger2.debug("event id = " + eventId);
            switch (eventId) {

                case "EVENT_ACTION_FLUTTER_AI_DEVICE_CONNECT_NETWORK":
                    // Cleared so that the next status result is handled as the end of this connect
                    // attempt.
                    isGetAiMachineStatus = false;

                    // 获取传递的参数
                    Map<String, String> arguments = (Map<String, String>) event.getData();
                    if (arguments != null) {
                        wifiName = arguments.get("wifiName");
                        wifiPwd = arguments.get("wifiPwd");
                        // If the printer is not ready, the activity shows a toast and closes, and
                        // no timer or timeout is started.
                        if (!PrintManager2.getInstance().isPrinterReady()) {
                            ToastUtils.showToast("打印机连接失败，请检查打印机状态");
                            finish();
                            return;
                        }

                        // A timer already exists only if a second request comes before any result,
                        // and in that case the timer restarts its 60 seconds.
                        if (mConfigTimer == null) {
                            onConfigTimerShow();
                        } else {
                            mConfigTimer.start();
                        }

                        PrintManager2.getInstance().setPrinterText(wifiName, wifiPwd);

                        // Any earlier timeout is removed first, so only one is pending; 60 * 1000
                        // gives 60000 ms.
                        mWifiHandler.removeMessages(3);
                        mWifiHandler.sendEmptyMessageDelayed(3, 60 * 1000);
                    }
                    break;

                case "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS":
                    final HashMap<String, Object> paramData = AppHelper.buildWebRequestParams(FlutterBoost.instance().currentActivity(),
                            PrinterHelper.getInstance().getDeviceType(FlutterBoost.instance().currentActivity()));
                    // The success flag travels in the event's object; true means the machine
                    // reports it is on the network.
                    final boolean value = (boolean) event.getObject();
                    try {
                        // These steps run only for a connect attempt: they stop the timeout, save
                        // the credentials on success, and cancel printing whether or not it
                        // succeeded.
                        if (!isGetAiMachineStatus) {
                            onConfigTimerCancel();

                            if (value) {
                                if (!TextUtils.isEmpty(wifiName)) {
                                    // Keys are the prefix plus the SSID, with "_psd" appended for
                                    // the password; SSID "Home" gives ...INFOHome and
                                    // ...INFOHome_psd. Nothing is saved when wifiName is empty.
                                    PreferenceStore.putString2(this, "KEY_NAME_AI_MACHINE_WIFI_INFO" + wifiName, wifiName);
                                    PreferenceStore.putString2(this, "KEY_NAME_AI_MACHINE_WIFI_INFO" + wifiName + "_psd", wifiPwd);
                                }

                                // Updates the in-memory device info to the new SSID with
                                // wifi_status 1.
                                if (PrintManager2.getInstance().getDevInfo2() != null) {
                                    DevInfo dev = PrintManager2.getInstance().getDevInfo2();
                                    dev.setWifi(wifiName);
                                    dev.setWifi_status(1);
                                }
                            }

                            PrintManager2.getInstance().cancelPrinting();
                        }

                        // Sent for both connect attempts and plain queries: 1 for success, 2 for
                        // failure.
                        paramData.put("netStatus", value ? 1 : 2);
                        FlutterBoost.instance().sendEventToFlutter("aiPrintNetStatusResult", paramData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "EVENT_ACTION_FLUTTER_DEVICE_INFO":
                    if (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().getDevInfo() != null) {
                        DevInfoActivity.start(FlutterBoost.instance().currentActivity(), PrintManager2.getInstance().getDevInfo());
                    }
                    break;

                case "EVENT_ACTION_FLUTTER_DEVICE_CONNECT_WIFI_LIST":
                    try {
                        if (!isScanWifiList) {
                            // Request code 5 asks for the location group, and the callback scans
                            // only when the result is true.
                            PermissionRequester.getInstance().request(this, 5, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean aBoolean) {
                                    if (aBoolean) {
                                        AiPrintMachineFlutterActivity.this.onPermissionsCallback();
                                    }
                                }
                            }, PermissionConstants.LOCATION);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "EVENT_ACTION_FLUTTER_GET_AI_MACHINE_STATUS":
                    // Marks the next status result as a query answer, so the connect-attempt state
                    // and the stored credentials stay untouched.
                    isGetAiMachineStatus = true;
                    PrintManager2.getInstance().sendCommand(0x14);
                    break;
            }
        }
    }

    private void onConfigTimerShow() {
        try {
            //定义倒计时
            mConfigTimer = new CountDownTimer(60 * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        //每隔1000MilliSeconds执行一次
                        Logger2.info("配网倒计时：" + millisUntilFinished / 1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                }
            };

            mConfigTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onConfigTimerCancel() {
        try {
            mWifiHandler.removeMessages(3);
            if (mConfigTimer != null) {
                mConfigTimer.cancel();
                // Nulled so that the next connect request builds a new timer instead of restarting
                // this one.
                mConfigTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the SSID and signal level into an entity and files it by band; 2437 MHz goes to the
     * 2.4 GHz list and 5745 MHz to the 5 GHz list.
     */
    private void addWifiItem(ScanResult result) {
        GetWifiScanListEntity wifiScanListEntity = new GetWifiScanListEntity();
        wifiScanListEntity.setSsid(result.SSID);
        wifiScanListEntity.setRssi(result.level);
        if (is5GHz(result.frequency)) {
            m5GHzList.add(wifiScanListEntity);
        } else {
            m24GHzList.add(wifiScanListEntity);
        }
    }

    /**
     * 判断wifi是否为5G
     *
     * @param frequency
     * @return true为5G，false为2.4G
     */
    private boolean is5GHz(int frequency) {
        // The lower bound is exclusive, in MHz. 5180 counts as 5 GHz and 2412 does not. Any
        // frequency above it, 6 GHz included, stays off the 2.4 GHz list.
        return frequency > 4900;
    }

    /**
     * 过滤重复的SSID，保留level最大的内容
     */
    private List<ScanResult> filterScanResultsBySsidAndLevel(List<ScanResult> scanResults) {
        // Keeps one result per SSID, the one with the highest level, and drops empty SSIDs; for
        // "Home" at -65 and then -50 it keeps -50, and on a tie the first seen wins. The order of
        // HashMap values is unspecified, so the caller sorts afterwards.
        Map<String, ScanResult> map = new HashMap<>();
        for (ScanResult sr : scanResults) {
            String ssid = sr.SSID;
            int level = sr.level;
            if (!TextUtils.isEmpty(ssid)) {
                if (!map.containsKey(ssid) || level > map.get(ssid).level) {
                    map.put(ssid, sr);
                }
            }
        }
        return new ArrayList<>(map.values());
    }

    private void onPermissionsCallback() {
        // Set before the Wi-Fi and permission checks, so it stays true even when the method
        // returns early below.
        isScanWifiList = true;
        // 获取 WifiManager 对象
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // 检查是否启用了 Wi-Fi
        if (!wifiManager.isWifiEnabled()) {
            // Wi-Fi 未启用，直接启用
            wifiManager.setWifiEnabled(true);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // 位置权限未授予，无法获取 WiFi 信息
            Logger2.debug("not permission of ACCESS_FINE_LOCATION");
            return;
        }
        // 读取系统已有的 WIFI 扫描结果，去重后按信号强度从强到弱排序
        List<ScanResult> scanResults = wifiManager.getScanResults();
        List<ScanResult> newScanResults = filterScanResultsBySsidAndLevel(scanResults);
        newScanResults.sort(new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult o1, ScanResult o2) {
                // Sorts in descending order: for -40 and -70 it returns -70 - (-40) = -30, so -40
                // comes first.
                return o2.level - o1.level;
            }
        });
        Logger2.debug("scanResults = " + scanResults.size() + "，newScanResults = " + newScanResults.size());
        // The input is already sorted, so each band list is strongest first.
        for (ScanResult scan : newScanResults) {
            addWifiItem(scan);
        }

        // Both lists go to Flutter as JSON strings under the keys 24GHzList and 5GHzList in the
        // scanWifiListResult event.
        HashMap<String, Object> event = new HashMap<>();
        event.put("24GHzList", JsonUtils.toJson(m24GHzList));
        event.put("5GHzList", JsonUtils.toJson(m5GHzList));
        FlutterBoost.instance().sendEventToFlutter("scanWifiListResult", event);
    }


    /**
     * Static with a weak reference, so a pending one-minute message does not keep a destroyed
     * activity alive.
     */
    public static class WifiHandler extends Handler {
        public final WeakReference<AiPrintMachineFlutterActivity> activityRef;

        public WifiHandler(AiPrintMachineFlutterActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                AiPrintMachineFlutterActivity activity = activityRef.get();
                if (activity != null) {
                    // Message 3 is the connect timeout; it cancels printing only if the activity
                    // still exists, and other message codes are ignored.
                    if (msg.what == 3) {
                        // 配网超时，1 分钟
                        try {
                            PrintManager2.getInstance().cancelPrinting();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
