package com.talralio.apartmentsabc.activity.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.device.dialog.ConnectFailedDialog;
import com.talralio.apartmentsabc.activity.device.dialog.ConnectNoFoundDialog;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA4SetPaperTypePopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomSetPaperTypePopup;
import com.talralio.apartmentsabc.activity.device.dialog.ScanConnectFailedDialog;
import com.talralio.apartmentsabc.activity.device.view.NewHpDevItemView;
import com.talralio.apartmentsabc.adapter.tools7.DeviceItem7Adapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CallPhoneDialog;
import com.talralio.apartmentsabc.views.dialog.ChildSelectDialog;
import com.talralio.apartmentsabc.views.dialog.CustomCupBleConnectingBindPopup;
import com.talralio.apartmentsabc.views.dialog.CustomEnpenBindFailedPopup;
import com.talralio.apartmentsabc.views.dialog.EpenBindDialog;
import com.talralio.apartmentsabc.views.dialog.EpenDeviceOtherBoundTipsDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.api.EpenApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PrintTestConfig;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.vocabularyCard.DeviceImeiBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.talralio.widget.dialog.LoadingDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.clj.fastble.data.BleDevice;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceListener;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

import org.greenrobot.eventbus.EventBus;
import unnamed.EpenBoundTipsDialog;
import unnamed.HexUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ToolsHomeCardDialog;

/**
 * Device connection screen that hosts several binding and scanning flows. It receives their
 * callbacks through the listener interfaces it implements.
 */
public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener
        , OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi
        , OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener
        , IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {

    @BindView(R.id.f_device_all_image_first_index)
    ImageView imgThreeIndex;

    @BindView(R.id.f_device_type_img)
    ImageView ivDeviceType;

    private ServerApi mApi;

    private static final int[] BLUETOOTH_DEVICE_TYPES = {0x03, 0x00, 0x01, 0x0F, 0x10, 0x190, 0x11};

    private static final long UPDATE_INTERVAL = 200;

    @BindView(R.id.lv_input_code)
    LinearLayout lvInputCode;
    @BindView(R.id.scan_view)
    ScanView mScanView;

    @BindView(R.id.lv_refresh)
    LinearLayout lvRefresh;
    @BindView(R.id.lv_scan)
    LinearLayout lvScan;

    @BindView(R.id.tv_qr_code_tip)
    TextView tvQrCodeTip;

    @BindView(R.id.progress_tool_sacnner)
    ProgressBar mProgressBar;

    @BindView(R.id.f_device_all_scan_qrcode_tip_clayout)
    LinearLayout lvScanTip;
    @BindView(R.id.tv_three_index)
    TextView tvTip;
    private ImageView ivEmptyImg;
    private LottieAnimationView ivSearch2;
    private TextView tvEmptyTip1, tvEmptyTip2;
    private TextView tvRefresh;

    @BindView(R.id.f_tab_tools_title_view)
    HomeHeaderView mTitleView;
    private int mEvenBusTag;

    private ToolsHomeCardDialog mParent2BindDeviceDialog;
    private ChildSelectDialog mSelectChild2BindDeviceDialog;

    @BindView(R.id.ll_tool_all_bluetooth)
    LinearLayout mLlBleScan;
    @BindView(R.id.ll_three_tool_box)
    LinearLayout mLlBoxLogin;
    @BindView(R.id.ll_machine_type_tv)
    LinearLayout mLlMachineType;

    @BindView(R.id.f_tab_tools_rv)
    RecyclerView mRvDevicesType;

    /**
     * Raw numeric IDs are bound as they stand. They must equal the generated R values of the
     * current build, or binding fails or picks the wrong view.
     */
    @BindView(2131364077)
    LinearLayout mLlBle;

    @BindView(R.id.tv_bluetooth_models)
    TextView mTvModelName;
    @BindView(2131367122)
    TextView mTvModelHint;
    @BindView(R.id.rl_bluetooth_model)
    RelativeLayout mRlBleModel;

    @BindView(R.id.ll_scan)
    LinearLayout mLlScan;

    @BindView(R.id.tv_device_name)
    TextView mTvDeviceType;
    @BindView(R.id.tv_device_type_hint)
    TextView mTvDeviceTypeHint;
    @BindView(R.id.f_device_three_index)
    ImageView mImgDeviceType;
    @BindView(2131366098)
    Space mSpaceDeviceType;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.ll_item_index)
    LinearLayout mLItemIndex;

    @BindView(R.id.img_first_index)
    ImageView mImgFirstIndex;
    @BindView(R.id.img_second_index)
    ImageView mImgSecondIndex;

    @BindView(R.id.ll_mbrush_model)
    LinearLayout mLlMbrushModel;
    @BindView(R.id.ll_mbrush_mode_hint)
    LinearLayout mLlMbrushModelHint;
    @BindView(R.id.ll_bluetooth_mode_hint)
    LinearLayout mLlBleModelHint;
    @BindView(R.id.ll_epen_mode_hint)
    LinearLayout mLlEpenModelHint;
    @BindView(R.id.ll_box_model_hint)
    LinearLayout mLlBoxModelHint;
    @BindView(2131364106)
    LinearLayout mLlC50ModelHint;
    @BindView(2131364105)
    LinearLayout mLlC50Login;
    @BindView(2131366519)
    TextView mTvC50Login;

    @BindView(R.id.ll_machine_type)
    LinearLayout mLlToolBar;

    @BindView(R.id.ll_tool_all_bluetooth_devices)
    LinearLayout mLlBleDevices;

    @BindView(R.id.rv_tab_tools_bluetooth_device)
    RecyclerView mRecyclerView;

    // HP配网
    private LottieAnimationView ivHpSearch2;
    private ImageView ivHpEmptyImg;
    private TextView tvHpEmptyTip1, tvHpEmptyTip2;
    private TextView tvHpRefresh;
    private CountDownTimer mHpSearchCountDownTimer;
    private DevInfo mTempHpDevInfo;

    @BindView(2131367848)
    TextView mTvVocabularyCardLogin;//词汇卡配网
    private DeviceImeiBean mDeviceImeiBean;
    private DevInfo mTempVocabularyCardDevice;

    @BindView(R.id.tv_a4_login)
    TextView mTvA4Login;
    @BindView(R.id.ll_a4_login)
    LinearLayout mLlA4Login;

    @BindView(2131366600)
    TextView mTvBoxLogin;
    @BindView(R.id.iv_hp_search_2)
    LottieAnimationView mImgRefresh;
    @BindView(R.id.iv_org_search_2)
    ImageView mImgRefreshDefault;
    @BindView(R.id.rv_hp_view)
    RecyclerView mHpRecyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout mLlHpView;
    @BindView(R.id.f_tab_tools_vocabulary_card_login)
    LinearLayout mLlVocabularyCardLogin;

    @BindView(R.id.ll_hp_refresh)
    LinearLayout mLlHpRefresh;
    @BindView(R.id.img_refresh)
    ImageView mImgHpRefresh;
    @BindView(2131367436)
    TextView mTvRefresh;

    @BindView(R.id.tv_change_wifi)
    TextView mTvChgWifi;
    @BindView(R.id.tv_current_wifi_name)
    TextView mTvCurrentWifiName; //连接的wifi名称
    @BindView(R.id.f_tab_tools_device_setting_config)
    TextView mTvSettingConfig;

    private String mTempScanResult;
    private String mScanResult;
    private String mBleScanResult;
    private boolean isCupDeviceConnectClick;
    private CustomCupBleConnectingBindPopup mCupBleConnectingBindPopup;
    private JmDNS mJmdns;
    private WifiManager.MulticastLock lock;
    private ServiceListener mServiceListener;

    private LoadingDialog mLoadDialog;
    private ConnectFailedDialog mFailedDialog;

    @BindView(R.id.ll_d3_pen_login)
    LinearLayout mLlD3PenLogin;
    @BindView(2131366700)
    TextView mTvD3ClickLogin;

    private List<DevInfo> mDevicesList = new ArrayList<>();
    private List<DevInfo> mTempDevices = new ArrayList<>();
    private ArrayList<DevInfo> mDevices;

    private Map<String, DevInfo> mNeedScanBleMap = new HashMap<>();
    private Map<String, DevInfo> mNeedScanClssicMap = new HashMap<>();

    private BleDevice mBluetoothDevice;
    private String mConnectAddress;

    private NewA4BluetoothListAdapter mAdapter;
    //HP适配器
    private NewHpListAdapter mHpAdapter;

    private DeviceItem7Adapter mDeviceItemAdapter;
    private NewHpDevItemView mNewHpDevItemView;


    private boolean isShowPop;
    private boolean isShowChgModelToast;
    private boolean showIsalertPop;
    private boolean isWifiCofigConnect;
    private DevInfo mDevInfo;
    private String mType;
    private int mMachineType;
    /**
     * Starts at -1, distinct from any non-negative action value.
     */
    private int mTempAction = -1;
    private int mScrollDx;

    /**
     * Request codes must stay distinct from each other, so results can be told apart when they
     * come back.
     */
    private static final int REQUEST_ENABLE_BT = 103;
    private boolean isClickScan;
    private boolean isClickConnect;

    private CustomConnectSuccessPopup successDialog;
    private List<Integer> scanColors;
    private List<Integer> scanHintColors;

    //蓝牙未连接的  弹出框
    private ConnectNoFoundDialog mNoFoundDialog;
    private ScanConnectFailedDialog mScanFailedDialog;

    private PrintTestConfig mConfig;

    //电子笔绑定流程开启关闭判断，默认电子笔的老流程
    private boolean mIsEpenNewBindFlow;

    private YinJiYunApiClient mBoxApi;
    private EpenApi mEpenApi;
    private Pc20Api mPc20Api;

    private String mEpenQrData;
    private PC20GroupHasEntity mEpenGroupHasEntity;

    private CustomEnpenBindFailedPopup mEpenBindFailedPopup;
    private EpenBoundTipsDialog mEpenBoundTipsDialog;

    private EpenDeviceOtherBoundTipsDialog mEpenOtherBoundTipsDialog;

    private EpenBindDialog mEpenSelectChildDialog;
    private long mEpenBindChildId;

    private CustomSetPaperTypePopup mSetPaperTypePopup;
    private CustomA4SetPaperTypePopup mA4SetPaperTypePopup;

    //未授权弹窗
    private CallPhoneDialog mUnauthorizedTipsDialog;

    private static final int OPEN_SYSTEM_BLUE_CODE = 131;

    /**
     * Zero until a request time is recorded.
     */
    private long mRequestTime = 0;

    private boolean mIsGoingType = false;


    /**
     * One filter per action. Each must be registered with broadcastReceiver for its branch below
     * to ever run.
     */
    private IntentFilter foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
    private IntentFilter finishFoundFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

    private IntentFilter wifiFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION); // 监听wifi是打开还是关闭
    private IntentFilter wifiNetworkFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION); // 监听网络状态改变的广播接受者
    /**
     * Registering this filter delivers signal-strength broadcasts, but the receiver deliberately
     * skips them.
     */
    private IntentFilter wifiRssiFilter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION); // 监听信号强度

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread.
     */
    private Handler mhandle = new Handler();
    private long currentSecond = 0L;
    boolean isEnableDrag = true;
    boolean isForceSmallsize = true;
    /**
     * Bound to the main looper explicitly, so posted runnables can touch views.
     */
    private Handler mDeviceUpdateHandler = new Handler(Looper.getMainLooper());
    private Runnable mUpdateDeviceListRunnable;

    // 蓝牙搜索、WiFi 状态变化的广播
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    try {
                        // Classic devices always pass this check. Dual-mode devices pass only when
                        // PrintManager2 does not treat their name as a BLE name, and devices of
                        // any other type are never posted from here.
                        if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC
                                || !PrintManager2.getInstance().isBleDeviceName(device.getName()) && device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
                            String name = device.getName();
                            String address = device.getAddress();
                            // A device is reported only when its name is supported, non-empty, not
                            // the literal text "null" and not starting with the excluded prefix,
                            // and its address is non-empty.
                            if (PrintManager2.getInstance().isSupportedDeviceName(name) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(address)
                                    && !name.startsWith("WelveVio-PG2-") && !"null".equals(name)) {
                                Logger2.info("\u641c\u7d22\u5230\u84dd\u7259");
                                // The raw BluetoothDevice is the event payload, so subscribers
                                // must cast it back to BluetoothDevice.
                                EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_FOUND", device));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (BluetoothDevice.ACTION_UUID.equals(intent.getAction())) {
                Logger2.info("\u641c\u7d22\u5230UUID");
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                try {
                    String name = device.getName();
                    if (PrintManager2.getInstance().isSupportedDeviceName(name) && !TextUtils.isEmpty(name) && !name.startsWith("WelveVio-PG2-")
                            && !TextUtils.isEmpty(name) && !"null".equals(name)) {
                        Logger2.info("name = " + name + "\uff0cuuidExtra = "
                                + Arrays.toString(intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID)));
                        // Posted under the same event name as ACTION_FOUND, so subscribers handle
                        // a UUID result exactly like a newly found device.
                        EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_FOUND", device));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                Logger2.info("\u505c\u6b62\u641c\u7d22");
                // This event carries no payload; subscribers receive null as the data.
                EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_DISCOVERY_FINISHED", null));
            } else if (!WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction())) {
                boolean isNetworkStateChange = WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction());
                // Default texts, shown when no connected network name is obtained.
                String openNetworkText = "\u5f00\u542f\u7f51\u7edc";
                String wifiName = "\u672a\u8fde\u63a5WiFi";
                if (isNetworkStateChange) {
                    Logger2.info("\u7f51\u7edc\u72b6\u6001\u6539\u53d8");
                    NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (networkInfo != null && NetworkInfo.State.CONNECTED.equals(networkInfo.getState())) {
                        WifiInfo connectionInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                        Logger2.info("\u8fde\u63a5\u5230\u7f51\u7edc\uff1a" + connectionInfo.getSSID());
                        try {
                            // WifiInfo.getSSID wraps a UTF-8 name in double quotes, so stripping
                            // them turns "\"HomeNet\"" into HomeNet.
                            String ssid = connectionInfo.getSSID().replaceAll("\"", "");
                            if (TextUtils.isEmpty(ssid)) {
                                ssid = "\u672a\u8fde\u63a5WiFi";
                            } else {
                                // The selected state stands for "connected to a named network".
                                // The button text chosen below depends on it.
                                DeviceAll6Activity.this.mTvCurrentWifiName.setSelected(true);
                            }
                            // 获取不到真实 SSID 时按未连接处理
                            if (!TextUtils.isEmpty(ssid)
                                    && (ssid.toLowerCase().contains("unknown") || ssid.toLowerCase().contains("ssid"))) {
                                DeviceAll6Activity.this.mTvCurrentWifiName.setSelected(false);
                            } else {
                                wifiName = ssid;
                            }
                            // The label is read before setText below on purpose. The printer list
                            // is cleared only when the network name differs from the one currently
                            // shown.
                            String shownWifiName = DeviceAll6Activity.this.mTvCurrentWifiName.getText().toString();
                            if (DeviceAll6Activity.getHpAdapter(DeviceAll6Activity.this) != null && !shownWifiName.equals(wifiName)) {
                                DeviceAll6Activity.getHpAdapter(DeviceAll6Activity.this).setList(null);
                            }
                            // Written only after the comparison above has used the old text.
                            DeviceAll6Activity.this.mTvCurrentWifiName.setText(wifiName);
                            DeviceAll6Activity activity = DeviceAll6Activity.this;
                            // The button label follows the selected state set a few lines above.
                            activity.mTvChgWifi.setText(activity.mTvCurrentWifiName.isSelected()
                                    ? "\u5207\u6362\u7f51\u7edc" : openNetworkText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    Logger2.info("wifi\u72b6\u6001\u6539\u53d8");
                    // Only the disabled state is handled. A missing extra defaults to
                    // WIFI_STATE_UNKNOWN, which never matches, so intermediate and enabled states
                    // leave the UI unchanged.
                    if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN) == WifiManager.WIFI_STATE_DISABLED) {
                        try {
                            DeviceAll6Activity.getHpAdapter(DeviceAll6Activity.this).setList(null);
                            // The saved device is marked offline both in storage and in the first
                            // row of the adapter, so the stored copy and the list agree after WiFi
                            // goes off.
                            DevInfo info = PreferenceStore.getObject(DeviceAll6Activity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                            Logger2.debug("1\u2014\u2014devInfo = " + info);
                            if (info != null) {
                                Logger2.debug("2\u2014\u2014devInfo = "
                                        + (!TextUtils.isEmpty(info.getName()) && info.getName().contains("HP")));
                                if (!TextUtils.isEmpty(info.getName()) && info.getName().contains("HP")) {
                                    // Both the online flag and the current-connection flag are
                                    // cleared, so the row shows as disconnected.
                                    info.setOnline(false);
                                    info.setCurrentConnectStatus(false);
                                    PreferenceStore.putObject(DeviceAll6Activity.this, "KEY_HP_DEVICE_INFO", info);
                                    DeviceAll6Activity.getHpAdapter(DeviceAll6Activity.this).setData(0, info);
                                }
                            }
                            // Each view below is null-checked before use except the WiFi name and
                            // the refresh views bound by ButterKnife.
                            DeviceAll6Activity.getHpEmptyTip1(DeviceAll6Activity.this).setText("\u624b\u673aWiFi\u5df2\u65ad\u5f00");
                            DeviceAll6Activity.this.mTvCurrentWifiName.setSelected(false);
                            DeviceAll6Activity.this.mTvCurrentWifiName.setText("\u672a\u8fde\u63a5WiFi");
                            // INVISIBLE rather than GONE, so the refresh area keeps its space in
                            // the layout.
                            DeviceAll6Activity.this.mLlHpRefresh.setVisibility(View.INVISIBLE);
                            DeviceAll6Activity.this.mTvChgWifi.setText("\u5f00\u542f\u7f51\u7edc");
                            TextView settingConfigView = DeviceAll6Activity.this.mTvSettingConfig;
                            if (settingConfigView != null) {
                                settingConfigView.setSelected(false);
                            }
                            if (DeviceAll6Activity.getIvHpSearch2(DeviceAll6Activity.this) != null) {
                                DeviceAll6Activity.getIvHpSearch2(DeviceAll6Activity.this).setVisibility(View.GONE);
                            }
                            if (DeviceAll6Activity.getIvHpEmptyImg(DeviceAll6Activity.this) != null) {
                                DeviceAll6Activity.getIvHpEmptyImg(DeviceAll6Activity.this).setVisibility(View.VISIBLE);
                            }
                            if (DeviceAll6Activity.getHpEmptyTip2(DeviceAll6Activity.this) != null) {
                                DeviceAll6Activity.getHpEmptyTip2(DeviceAll6Activity.this).setText("");
                            }
                            if (DeviceAll6Activity.getHpRefresh(DeviceAll6Activity.this) != null) {
                                DeviceAll6Activity.getHpRefresh(DeviceAll6Activity.this).setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    // 每秒累加一次计时
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            DeviceAll6Activity activity = DeviceAll6Activity.this;
            DeviceAll6Activity.setCurrentSecond(activity, DeviceAll6Activity.getCurrentSecond(activity) + 1000L);
            DeviceAll6Activity.getHandler(DeviceAll6Activity.this).postDelayed(this, 1000L);
        }
    };

    /**
     * The hex text is converted by HexUtils.hexToBytes and handed to the byte-array overload with
     * the same failure message.
     */
    private void bleWrite(String hexData, String writeFailureMsg) {
        bleWrite(HexUtils.hexToBytes(hexData), writeFailureMsg);
    }

    /**
     * No extras are passed, so the screen opens in its default state. FLAG_ACTIVITY_NEW_TASK is
     * not set, so callers should pass an Activity context.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, DeviceAll6Activity.class));
    }

}
