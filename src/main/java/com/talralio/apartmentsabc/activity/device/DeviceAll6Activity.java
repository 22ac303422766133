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
import android.location.LocationManager;
import android.provider.Settings;
import com.talralio.apartmentsabc.activity.device.view.NewDevItemView;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4ConnectTypePopup;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.sp.SPKey;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.BasePopupView;
import unnamed.AnalyticsTracker;
import unnamed.BleConnectManager;
import unnamed.BleHelper;
import unnamed.BleWriteListener;
import unnamed.JsonUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.UserManager;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.view.NewA4DevItemView;
import com.talralio.apartmentsabc.views.dialog.CustomAuthorizationPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportingSmallModePopup;
import com.talralio.common.api.FamilyApi;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.listener.cup.OnCupCallbackListener;
import unnamed.ThreadUtils;
import unnamed.ActivityStack;
import unnamed.PopupKit;
import unnamed.BluetoothController;
import unnamed.EventTracker;
import com.talralio.apartmentsabc.activity.device.dialog.C1InputDeviceNumberDialog;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.listener.OnCommonListener;
import unnamed.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.activity.box.pop.CustomBoxPG3AddDevicePopup;
import com.talralio.apartmentsabc.views.dialog.CustomBoxAddDevicePopup;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.clj.fastble.data.BleScanState;
import me.devilsen.czxing.view.ScanBoxView;
import unnamed.CommonUtils;
import unnamed.BleScanManager;
import android.view.ViewTreeObserver;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.common.activity.QuestionTextPrintPreviewActivity;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.util.ScreenUtil;
import android.app.Activity;
import android.content.DialogInterface;
import com.talralio.apartmentsabc.activity.c50.C50ConventionActivity;
import com.talralio.apartmentsabc.activity.c50.C50PCAgreementActivity;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradeActivity;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradeFailedActivity;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradingActivity;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.CustomChildrenBindDeviceTipsPopup;
import com.talralio.apartmentsabc.views.dialog.CustomUpdateEquipmentPopup;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.system.FirmwareData;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.system.OnFirmwareUpdateListener;
import unnamed.DeviceStore;
import unnamed.PopupFactory;
import android.bluetooth.BluetoothGatt;
import com.talralio.apartmentsabc.views.dialog.CustomVocabularyCardBindFailedPopup;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import unnamed.BleConnectCallback;
import unnamed.BleManager;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.activity.pc20.PC20NewWifiConfigActivity;
import com.talralio.apartmentsabc.flutter.PC20PrintActivity;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomPC20LoginConfirmPopup;
import com.talralio.apartmentsabc.utils.BoundDeviceDialogs;
import com.talralio.common.listener.epen.OnElectronDeviceHasListener;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import com.talralio.common.listener.epen.OnElectronUnbindListener;
import javax.jmdns.ServiceInfo;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import java.util.Collections;
import java.util.Comparator;
import android.view.Gravity;
import android.widget.FrameLayout;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import android.text.format.Formatter;
import com.talralio.apartmentsabc.views.dialog.EpenBindSuccessPopup;
import com.talralio.apartmentsabc.views.dialog.EpenUnbindConfirmPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;
import unnamed.BleNotifyCallback;
import unnamed.BleScanCallback;
import unnamed.Popups;
import android.os.Vibrator;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.DiffUtil;
import com.talralio.common.bean.c1.C1DevInfo;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.talralio.apartmentsabc.activity.device.dialog.CustomP90AddPaperPopup;
import com.gyf.barlibrary.ImmersionBar;
import javax.jmdns.ServiceEvent;
import unnamed.BleScanRuleConfig;
import com.talralio.apartmentsabc.activity.hp.HpConfigFaqActivity;
import com.talralio.common.bean.pc20.CupUserDevicesEntity;
import unnamed.Permission;
import unnamed.ClickUtils;
import com.talralio.apartmentsabc.views.dialog.CustomUpdateEquipmentCupPopup;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.bean.device.DeviceConnectEntity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ToastHelper;
import unnamed.BleScanHelper;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.views.dialog.CustomVocabularyAutoBindPopup;
import com.talralio.apartmentsabc.views.dialog.CustomVocabularyCreatePlanPopup;
import com.talralio.common.bean.a4.GetWifiDeviceListEntity;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;
import com.talralio.common.bean.c50.C50UserDevicesBean;
import com.talralio.common.bean.vocabularyCard.GetPlansEntity;
import android.view.KeyEvent;
import com.talralio.apartmentsabc.activity.a4.A4WifiConfigActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConfigConfirmPopup;
import butterknife.OnClick;
import com.talralio.apartmentsabc.activity.hp.HpConfigActivity;
import com.talralio.common.api.DeviceListApi;
import me.devilsen.czxing.code.BarcodeFormats;

/**
 * Device connection screen that hosts several binding and scanning flows. It receives their
 * callbacks through the listener interfaces it implements.
 */
public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener
        , OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi
        , OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener
        , IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {
    @BindView(R.id.img_three_index)
    ImageView imgThreeIndex;


    @BindView(R.id.iv_device_type)
    ImageView ivDeviceType;

    private ServerApi mApi;

    private static final int[] BLUETOOTH_DEVICE_TYPES = {0x03, 0x00, 0x01, 0x0F, 0x10, 0x190, 0x11};

    private static final long UPDATE_INTERVAL = 200;

    @BindView(R.id.lv_input_code)
    LinearLayout lvInputCode;
    @BindView(2131366160)
    ScanView mScanView;

    @BindView(R.id.lv_refresh)
    LinearLayout lvRefresh;
    @BindView(R.id.lv_scan)
    LinearLayout lvScan;

    @BindView(R.id.tv_qr_code_tip)
    TextView tvQrCodeTip;

    @BindView(R.id.progress_tool_sacnner)
    ProgressBar mProgressBar;

    @BindView(R.id.lv_scan_tip)
    LinearLayout lvScanTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private ImageView ivEmptyImg;
    private LottieAnimationView ivSearch2;
    private TextView tvEmptyTip1;
    private TextView tvEmptyTip2;
    private TextView tvRefresh;

    @BindView(R.id.f_tab_tools_title_view)
    HomeHeaderView mTitleView;
    private int mEvenBusTag;

    private ToolsHomeCardDialog mParent2BindDeviceDialog;
    private ChildSelectDialog mSelectChild2BindDeviceDialog;
    @BindView(R.id.ll_ble_scan)
    LinearLayout mLlBleScan;


    @BindView(R.id.ll_box_login)
    LinearLayout mLlBoxLogin;
    @BindView(R.id.ll_machine_type)
    LinearLayout mLlMachineType;


    @BindView(R.id.rv_devices_type)
    RecyclerView mRvDevicesType;
    @BindView(R.id.ll_ble)
    LinearLayout mLlBle;
    @BindView(R.id.tv_model_name)
    TextView mTvModelName;
    @BindView(R.id.tv_model_hint)
    TextView mTvModelHint;
    @BindView(R.id.rl_ble_model)
    RelativeLayout mRlBleModel;

    @BindView(R.id.ll_scan)
    LinearLayout mLlScan;
    @BindView(R.id.tv_device_type)
    TextView mTvDeviceType;
    @BindView(R.id.tv_device_type_hint)
    TextView mTvDeviceTypeHint;
    @BindView(R.id.img_device_type)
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

    @BindView(R.id.ll_mbrush_model_hint)
    LinearLayout mLlMbrushModelHint;

    @BindView(R.id.ll_ble_model_hint)
    LinearLayout mLlBleModelHint;
    @BindView(R.id.ll_epen_model_hint)
    LinearLayout mLlEpenModelHint;
    @BindView(R.id.ll_box_model_hint)
    LinearLayout mLlBoxModelHint;


    @BindView(R.id.ll_c50_model_hint)
    LinearLayout mLlC50ModelHint;

    @BindView(R.id.ll_c50_login)
    LinearLayout mLlC50Login;
    @BindView(R.id.tv_c50_login)
    TextView mTvC50Login;
    @BindView(R.id.ll_tool_bar)
    LinearLayout mLlToolBar;
    @BindView(R.id.ll_ble_devices)
    LinearLayout mLlBleDevices;
    //A4
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    // HP配网
    private LottieAnimationView ivHpSearch2;
    private ImageView ivHpEmptyImg;
    private TextView tvHpEmptyTip1, tvHpEmptyTip2;
    private TextView tvHpRefresh;
    private CountDownTimer mHpSearchCountDownTimer;
    private DevInfo mTempHpDevInfo;
    @BindView(R.id.tv_vocabulary_card_login)
    TextView mTvVocabularyCardLogin;
    private DeviceImeiBean mDeviceImeiBean;
    private DevInfo mTempVocabularyCardDevice;

    @BindView(R.id.tv_a4_login)
    TextView mTvA4Login;
    @BindView(R.id.ll_a4_login)
    LinearLayout mLlA4Login;

    @BindView(2131366600)
    TextView mTvBoxLogin;

    @BindView(R.id.img_refresh)
    LottieAnimationView mImgRefresh;

    @BindView(R.id.img_refresh_default)
    ImageView mImgRefreshDefault;
    @BindView(R.id.rv_hp_view)
    RecyclerView mHpRecyclerView;
    @BindView(R.id.ll_hp_view)
    LinearLayout mLlHpView;


    @BindView(R.id.ll_vocabulary_card_login)
    LinearLayout mLlVocabularyCardLogin;

    @BindView(R.id.ll_hp_refresh)
    LinearLayout mLlHpRefresh;
    @BindView(R.id.img_hp_refresh)
    ImageView mImgHpRefresh;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.tv_chg_wifi)
    TextView mTvChgWifi;
    @BindView(R.id.tv_current_wifi_name)
    TextView mTvCurrentWifiName; //连接的wifi名称
    @BindView(R.id.tv_setting_config)
    TextView mTvSettingConfig;

    private String mTempScanResult;
    private String mScanResult;
    private String mBleScanResult;
    private boolean isCupDeviceConnectClick = false;//是不是数字母杯设备连接的点击,如果是，需要做特殊处理
    private CustomCupBleConnectingBindPopup mCupBleConnectingBindPopup;
    private JmDNS mJmdns;
    private WifiManager.MulticastLock lock;
    private ServiceListener mServiceListener;

    private LoadingDialog mLoadDialog;
    private ConnectFailedDialog mFailedDialog;

    @BindView(R.id.ll_d3_pen_login)
    LinearLayout mLlD3PenLogin;
    @BindView(R.id.tv_d3_click_login)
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


    private boolean showIsalertPop = false;
    private boolean isWifiCofigConnect;
    private DevInfo mDevInfo;
    private String mType;

    private int mMachineType = 0;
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


    private boolean isClickScan = false;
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
                            if ("<unknown ssid>".equalsIgnoreCase(ssid)) {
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


    /**
     * The first branch runs unless machineType is 5, 6 or 7 and showIsalertPop is set. That branch
     * only checks the L1 case for type 400 and the Pro popup, so any other device there goes to
     * onConnectDevice(devInfo) without a model-change check.
     */
    private void onConnectDevice(int machineType, DevInfo devInfo) {
        if ((machineType != 5 && machineType != 6 && machineType != 7) || !showIsalertPop) {
            // With mMachineType 400 an L1 device is refused and scanning restarts, so nothing is
            // connected.
            if (mMachineType == 400 && PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
                showToast("该功能仅支持错题机或拍印机或A4远程打印机，请扫描对应机型的二维码");
                onStartScan();
                return;
            }
            if (PrintManager2.getInstance().isProDeviceInfo(devInfo)) {
                // Set before each popup. It stays true only if the popup closes without a choice,
                // and only then does onDismiss restart the scan.
                isEnableDrag = true;
                CustomA4ConnectTypePopup customA4ConnectTypePopup = new CustomA4ConnectTypePopup(this, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(final Boolean isWifiConnect) {
                        // Any choice clears the flag so the dismiss callback does not restart
                        // scanning over the connection just started.
                        isEnableDrag = false;
                        if (isWifiConnect) {
                            // Wi-Fi is allowed only when the app type is not 5, 6 or 7, the A4
                            // hint flag has never been written, and either study mode is off or
                            // the stored study item is 1, 3, 4, 5, 9 or 13. Any other case shows
                            // the Bluetooth-only toast and connects nothing.
                            int appType = AppHelper.getMachineType(DeviceAll6Activity.this);
                            int switchType = PreferenceStore.getInt(DeviceAll6Activity.this, "KEY_STUDY_ITEM_CLICK", -1);
                            boolean isSwitchStudyMode = PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(DeviceAll6Activity.this)), false);
                            boolean isShowChengUpHint = PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            //切到学习模式且为学习点读时，不切到云盒模式,引导刷题模式不切
                            if ((appType != 5 && appType != 6 && appType != 7) && !isShowChengUpHint && (!isSwitchStudyMode ||
                                    switchType == 1 ||
                                    switchType == 3 ||
                                    switchType == 9 ||
                                    switchType == 5 ||
                                    switchType == 4 || switchType == 13)) {
                                // Returning here keeps the login popup from showing after the
                                // connect has started. An empty login list falls through to
                                // loginPopup.
                                if (!UserManager.getInstance().getLoginList().isEmpty()) {//已登录更可连接云盒
                                    DeviceAll6Activity.setWifiCofigConnect(DeviceAll6Activity.this, true);
                                    DeviceAll6Activity.connectDevice(DeviceAll6Activity.this, devInfo);
                                    return;
                                }
                                loginPopup();//未登录
                            } else { //选择为云盒连接
                                showToast("该功能/模式不支持远程打印，请使用蓝牙打印");
                            }
                        } else { //选择蓝牙连接
                            Logger2.logInfo("onConnectDevice" + JsonUtils.toJson(devInfo));
                            DeviceAll6Activity.setWifiCofigConnect(DeviceAll6Activity.this, false);
                            DeviceAll6Activity.connectDevice(DeviceAll6Activity.this, devInfo);
                        }
                    }
                });
                // Touching outside does not close this popup.
                new PopupBuilder.Builder(this).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Scanning restarts only if no connection type was picked.
                        if (isEnableDrag) {
                            DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                        }
                        super.onDismiss(popupView);
                    }
                }).asCustom(customA4ConnectTypePopup).show();

            } else {
                onConnectDevice(devInfo);
            }
        } else if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
            showToast("该功能仅支持错题机或A4打印机，请扫描对应机型的二维码");
            onStartScan();
        } else if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
            // A printer is connected and the current model is not the supported one, so the user
            // must confirm the change to type 3 first.
            if (PrintManager2.getInstance().isPrinterReady()
                    && !PrintManager2.getInstance().isCurrentModelSupported()) {
                onScanConfirmChange(3, devInfo);
            } else if (PrintManager2.getInstance().isProDeviceInfo(devInfo)) {
                // Unlike the popup above, this one has no dismiss callback, so closing it leaves
                // scanning stopped.
                CustomA4ConnectTypePopup customA4ConnectTypePopup = new CustomA4ConnectTypePopup(this, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(final Boolean isWifiConnect) {
                        if (isWifiConnect) {
                            // Same Wi-Fi rule as the first popup. After the Bluetooth branch below
                            // has written the hint flag once, this check always fails and Wi-Fi
                            // shows the toast.
                            int appType = AppHelper.getMachineType(DeviceAll6Activity.this);
                            int switchType = PreferenceStore.getInt(DeviceAll6Activity.this, "KEY_STUDY_ITEM_CLICK", -1);
                            boolean isSwitchStudyMode = PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(DeviceAll6Activity.this)), false);
                            boolean isShowChengUpHint = PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            //切到学习模式且为学习点读时，不切到云盒模式,引导刷题模式不切
                            if ((appType != 5 && appType != 6 && appType != 7) && !isShowChengUpHint && (!isSwitchStudyMode ||
                                    switchType == 1 ||
                                    switchType == 3 ||
                                    switchType == 9 ||
                                    switchType == 5 ||
                                    switchType == 4 || switchType == 13)) {
                                if (!UserManager.getInstance().getLoginList().isEmpty()) {//已登录更可连接云盒
                                    DeviceAll6Activity.setWifiCofigConnect(DeviceAll6Activity.this, true);
                                    DeviceAll6Activity.connectDevice(DeviceAll6Activity.this, devInfo);
                                    return;
                                }
                                loginPopup();//未登录
                            } else { //选择为云盒连接
                                showToast("该功能/模式不支持远程打印，请使用蓝牙打印");
                            }
                        } else { //选择蓝牙连接
                            // One-time step: the hint flag is written true and
                            // EVENT_A4_BIG_2_SMALL is posted only while the flag is still false
                            // and isForceSmallsize holds.
                            if ((PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false) == false) && isForceSmallsize) {
                                PreferenceStore.putBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                                IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                            }
                            DeviceAll6Activity.realConnectDevice(DeviceAll6Activity.this, devInfo);
                        }
                    }
                });
                new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(customA4ConnectTypePopup).show();

            } else {
                if ((PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(),
                        false) == false) && isForceSmallsize) {
                    PreferenceStore.putBoolean(DeviceAll6Activity.this,
                            SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                    IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                }
                onRealConnectDevice(devInfo);
            }
        } else if (PrintManager2.getInstance().isPc20Info(devInfo)) {//连接台笔
            // A PC20 tapped while a different printer is ready needs confirmation to switch to
            // type 15. An existing PC20 connection is reused directly.
            if (PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isPc20Device()) {
                onScanConfirmChange(15, devInfo);
            } else {
                onRealConnectDevice(devInfo);
            }
        } else if (PrintManager2.getInstance().isPrinterReady()) { //连接其他设备
            // A current supported, L1 or PC20 connection needs confirmation to change to type 0.
            // Otherwise the new device connects without a prompt.
            if (PrintManager2.getInstance().isCurrentModelSupported()
                    || PrintManager2.getInstance().isL1Device() || //已有连接只L1或PC20设备
                    PrintManager2.getInstance().isPc20Device()) {
                onScanConfirmChange(0, devInfo);
            } else {
                onRealConnectDevice(devInfo);
            }
        } else {//无链接
            onRealConnectDevice(devInfo);
        }

    }

    /**
     * Result of binding the vocabulary-card device held in mTempVocabularyCardDevice.
     */
    @Override
    public void onBindDeviceCallback(int result, String message) {
        // The whole callback is guarded. Any exception, including a null mTempVocabularyCardDevice
        // on success, restarts scanning instead of leaving the screen stuck in loading.
        try {
            disLoading();
            // 1 is the only success code. Every other value shows the message, or a default when
            // it is empty, and restarts scanning.
            if (result == 1) {
                UserManager.getInstance().setSn(mTempVocabularyCardDevice.getSn());
                // The stored vocabulary plan is keyed by user id and is emptied on each successful
                // bind.
                PreferenceStore.putString2(this, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), "");
                HashMap<String, Object> hashMap = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                hashMap.put("bsn", UserManager.getInstance().getBsn());
                hashMap.put("groupId", UserManager.getInstance().getGroupId());
                hashMap.put("classId", UserManager.getInstance().getClassInfo().getClass_id());
                FlutterBoost.instance().open("beethovenIdentityPage", hashMap);
                showToast(TextUtils.isEmpty(message) ? "设备绑定成功" : message);
                onUploadDevice();
                // Machine type 6 is written to preferences and saved as the connected device
                // before the model-change event is posted.
                PreferenceStore.putInt(this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 6);
                PrinterHelper.getInstance().saveConnectedDevice(this, 6);
                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                // The activity finishes only from this callback, not directly after the bind.
                deviceConnect4GainVip(6, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String tag) {
                        DeviceAll6Activity.this.finish();
                    }
                });
                if (PrinterHelper.getInstance().isTypeSixMachine(this)) {
                    AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "bdf_sm_success"
                            , "背多分_扫描绑定_绑定成功");
                }

                // Returning skips the failure toast and the scan restart below.
                return;
            }
            showToast(TextUtils.isEmpty(message) ? "设备绑定失败" : message);
            onStartScan();
            if (PrinterHelper.getInstance().isTypeSixMachine(this)) {
                AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "bdf_sm_fail"
                        , "背多分_扫码绑定失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onStartScan();
        }
    }

    /**
     * Records the tapped device and marks the connection as user-started. The cup-device flag is
     * cleared for every list tap.
     */
    @Override
    public void onBluetoothItemClick(final DevInfo devInfo, NewDevItemView view, String connectPosAddress) {
        isCupDeviceConnectClick = false; //设置非数字母杯设备的点击
        isClickConnect = true;
        mConnectAddress = devInfo.getAddress();
        mDevInfo = devInfo;
        int taMachineType = AppHelper.getMachineType(this);
        AnalyticsTracker.getInstance().trackEvent(this,
                taMachineType == 1 ? "ttj_click_bluetooth-connection" :
                        taMachineType == 3 ? "A4_click_bluetooth-connection" : "ctj_click_bluetooth-connection",
                taMachineType == 1 ? "贴贴机-蓝牙连接点击" :
                        taMachineType == 3 ? "A4-蓝牙连接点击" : "错题机-蓝牙连接点击");
        // Checks run in this order, so a device passing isSupportedDevice counts as type 3 even if
        // a later check would also match. The toast flag is set when the tapped category (3, 1, 15
        // or 0) differs from the app's machine type.
        if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
            isShowChgModelToast = taMachineType != 3;
        } else if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
            isShowChgModelToast = taMachineType != 1;
        } else if (PrintManager2.getInstance().isPc20Info(devInfo)) { //台式笔操作
            isShowChgModelToast = taMachineType != 15;
        } else {
            isShowChgModelToast = taMachineType != 0;
        }
        // With a printer ready, a device of the same category as the current connection reconnects
        // directly. A different category goes through chgDevice with the target type.
        if (PrintManager2.getInstance().isPrinterReady()) {
            if (PrintManager2.getInstance().isL1Device()) {//当前连接L1
                if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {//连接切连接的L1
                    showLoading4DeviceAll(true);
                    PrintManager2.getInstance().connect(devInfo);
                } else { //连接切换连接的其他类型
                    chgDevice(devInfo, PrintManager2.getInstance().isSupportedDevice(devInfo) ? 3
                            : PrintManager2.getInstance().isPc20Info(devInfo) ? 15 : 0);
                }
            } else if (PrintManager2.getInstance().isPc20Device()) { //当前连接台笔
                if (PrintManager2.getInstance().isPc20Info(devInfo)) { //连接切连接的PC20
                    showLoading4DeviceAll(true);
                    PrintManager2.getInstance().connect(devInfo);
                } else { //连接切换连接的其他类型
                    chgDevice(devInfo, PrintManager2.getInstance().isSupportedDevice(devInfo) ? 3
                            : PrintManager2.getInstance().isL1DeviceInfo(devInfo) ? 1 : 0);
                }
            } else {
                if (PrintManager2.getInstance().isCurrentModelSupported()) {
                    if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                        if (showIsalertPop &&
                                (taMachineType == 5 || taMachineType == 6 || taMachineType == 7)) {
                            if ((PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false) == false) && isForceSmallsize) {
                                PreferenceStore.putBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                                IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                            }
                        }
                        showLoading4DeviceAll(true);
                        PrintManager2.getInstance().connect(devInfo);
                    } else {
                        chgDevice(devInfo, PrintManager2.getInstance().isL1DeviceInfo(devInfo) ? 1
                                : PrintManager2.getInstance().isPc20Info(devInfo) ? 15 : 0);
                    }
                } else {
                    // The current model is neither supported, L1 nor PC20, so every supported, L1
                    // or PC20 device needs a model change. The final fallback maps L1 to 1.
                    if (PrintManager2.getInstance().isSupportedDevice(devInfo) ||
                            PrintManager2.getInstance().isL1DeviceInfo(devInfo) ||
                            PrintManager2.getInstance().isPc20Info(devInfo)) {//连接新设的切换型号
                        chgDevice(devInfo, PrintManager2.getInstance().isSupportedDevice(devInfo) ? 3
                                : PrintManager2.getInstance().isPc20Info(devInfo) ? 15 : 1);
                    } else { //同类型直接连接
                        showLoading4DeviceAll(true);
                        PrintManager2.getInstance().connect(devInfo);
                    }
                }

            }

        } else {
            if (PrintManager2.getInstance().isSupportedDevice(devInfo) && showIsalertPop &&
                    (taMachineType == 5 || taMachineType == 6 || taMachineType == 7)) {
                if ((PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false) == false) && isForceSmallsize) {
                    PreferenceStore.putBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                    IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                }
            }

            // The stored cup device is keyed by child id, with -1 when no child id is stored. A
            // null or disconnected record leads to a direct connect.
            if (PrintManager2.getInstance().isSupportedName()) {
                DevInfo mDevice = PreferenceStore.getObjectAs(this, "KEY_CUP_CURRENT_DEVICE_INFO" +
                        PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L).longValue(), DevInfo.class);
                if (mDevice != null && mDevice.isCurrentConnectStatus()) {//已有连接
                    showLoading4DeviceAll(true);
                    // Disconnect is issued first, and the model change runs 500 ms later on the
                    // refresh view's queue rather than in the same pass.
                    BleConnectManager.getInstance().disconnect(this);
                    mTvRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DeviceAll6Activity.disLoading4DeviceAll(DeviceAll6Activity.this);
                            DeviceAll6Activity.changeDevice(DeviceAll6Activity.this, devInfo,
                                    PrintManager2.getInstance().isSupportedDevice(devInfo) ? 3
                                    : PrintManager2.getInstance().isPc20Info(devInfo) ? 15 : 1);
                        }
                    }, 500L);
                } else { //直接连接
                    showLoading4DeviceAll(true);
                    PrintManager2.getInstance().connect(devInfo);
                }
            } else {
                showLoading4DeviceAll(true);
                PrintManager2.getInstance().connect(devInfo);
            }
        }


    }

    /**
     * Writes to fixed BLE service and characteristic UUIDs on mBluetoothDevice. errorMessage must
     * not be null because isEmpty is called on it. An empty message adds no log line.
     */
    private void bleWrite(byte[] justWrite, final String errorMessage) {
        BleHelper.getInstance().write(
                mBluetoothDevice,
                "0000ffff-0000-1000-8000-00805f9b34fb",
                "0000ff01-0000-1000-8000-00805f9b34fb",
                justWrite,
                new BleWriteListener() {

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Logger2.log(new Gson().toJson(exception));
                        // Failure cancels the pending timer runnable before hiding the loading
                        // view and restarting scanning.
                        DeviceAll6Activity.getHandler(DeviceAll6Activity.this)
                                .removeCallbacks(DeviceAll6Activity.getTimeRunable(DeviceAll6Activity.this));
                        if (!errorMessage.isEmpty()) {
                            Logger2.log(errorMessage);
                        }
                        Logger2.log("onWriteFailure：exception = " + exception.getDescription());
                        disLoading();
                        DeviceAll6Activity.startScan(DeviceAll6Activity.this);
                    }

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        // Each successful write resets the second counter to 0 and schedules the
                        // timer runnable 100 ms later.
                        DeviceAll6Activity.setCurrentSecond(DeviceAll6Activity.this, 0L);
                        DeviceAll6Activity.getHandler(DeviceAll6Activity.this)
                                .postDelayed(DeviceAll6Activity.getTimeRunable(DeviceAll6Activity.this), 100L);
                        Logger2.log("write success, current: "
                                + current
                                + " total: "
                                + total
                                + " justWrite: "
                                + HexUtils.toHexString(justWrite, true));
                    }
                });
    }


    /**
     * Handles a tap on a device-type tile. mTempAction keeps the type so the target page can be
     * opened once the permission result arrives. The permission callbacks here are empty for that
     * reason.
     */
    @Override
    public void onCustomItemClick(ToolsDeviceItemEntity tag) {
        mMachineType = tag.getMachineType();
        mTempAction = tag.getMachineType();
        PreferenceStore.putString2(this, "KEY_NAME_PERMISSION_TYPE", "MODULE_DEVICE_CONNECT");
        switch (mMachineType) {//收集用户点击哪些模式的连接或是开启获取权限操作
            case 5: { //学习笔
                mTempAction = 5;
                AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "connect_xxb", "连接设备_学习笔");
                PermissionRequester.getInstance().requestPermission(this, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean tag) {
                    }
                }, PermissionConstants.STUDY);

                break;
            }
            case 7:
                mTempAction = 7;
                PermissionRequester.getInstance().requestPermission(this, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean tag) {
                    }
                }, PermissionConstants.SCAN);

                break;
            case 2: //云盒
                AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "connect_hz", "连接设备_云盒");
                // This path needs location services. When neither the network nor the GPS provider
                // is enabled, settings open and the method returns before setModelHint.
                LocationManager loctionManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean isOpen = loctionManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || loctionManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!isOpen) {
                    showToast("权限被禁止，请打开定位服务");
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    return;
                }

                PermissionRequester.getInstance().requestPermission(this, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean tag) {
                    }
                });

                break;
            case 4:
                mTempAction = 4;
                AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "connect_C1", "连接设备_彩喷");
                PermissionRequester.getInstance().requestPermission(this, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean tag) {
                    }
                }, PermissionConstants.SCAN);
                break;

            case 8://惠普
                AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "connect_hpdyj",
                        "connect_惠普打印机");
                mTempAction = 8;
                setModelHint(mMachineType);
                break;

            case 6: {
                mTempAction = 6;
                PermissionRequester.getInstance().requestPermission(this, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean tag) {
                    }
                }, PermissionConstants.SCAN);

            }
            break;

            default:
                // On grant with Bluetooth off, the system enable request is sent with request code
                // 103. Otherwise the three device lists are cleared and the adapter is reset
                // before searching.
                PermissionRequester.getInstance().requestPermission(this, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean tag) {
                        if (tag) {
                            if (!PrintManager2.getInstance().isBluetoothEnabled()) {
                                // 请求打开蓝牙
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBtIntent, 103);
                            } else {
                                DeviceAll6Activity.getDevicesList(DeviceAll6Activity.this).clear();
                                DeviceAll6Activity.getDevices(DeviceAll6Activity.this).clear();
                                DeviceAll6Activity.getTempDevices(DeviceAll6Activity.this).clear();
                                mRecyclerView.setAdapter(DeviceAll6Activity.getAdapter(DeviceAll6Activity.this));
                                DeviceAll6Activity.getAdapter(DeviceAll6Activity.this).setList(null);

                                // A non-empty user id queries A4 Wi-Fi devices. Without one, only
                                // BLE discovery starts.
                                if (!getUsrId().isEmpty()) {
                                    new A4WifiClient(DeviceAll6Activity.this).getWifiDeviceList(DeviceAll6Activity.this);
                                } else {
                                    DeviceAll6Activity.startBleDiscovery(DeviceAll6Activity.this, false);
                                }
                            }
                        }
                    }
                });

                break;
        }
        setModelHint(mMachineType);
    }

    /**
     * The machine type is passed in the "tempMachineType" extra.
     */
    public static void launch(Context context, int machineType) {
        Intent intent = new Intent(context, DeviceAll6Activity.class);
        intent.putExtra("tempMachineType", machineType);
        context.startActivity(intent);
    }


    /**
     * The go_to_type and show_isalert_pop extras are read back under these keys. show_isalert_pop
     * enables the machine-type checks in normal mode.
     */
    public static void launch(Context context, boolean isDevice, boolean showIsalertPop) {
        Intent intent = new Intent(context, DeviceAll6Activity.class);
        intent.putExtra("go_to_type", isDevice);
        intent.putExtra("show_isalert_pop", showIsalertPop);
        context.startActivity(intent);
    }

    //绑定设备
    @Override
    public void onBindDeviceCallback(int errorCode, String sn, int model, String msg) {

        // An errorCode of 1 means the bind succeeded, so the device details are fetched next. Any
        // other code reopens the camera and restarts scanning so the user can scan again. The
        // message is toasted in both cases.
        if (errorCode == 1) {
            mBoxApi.getDeviceDetails(sn, model, this);
        } else {
            if (mScanView != null) {
                mScanView.openCamera();
                mScanView.startScan();
            }
            disLoading();
        }
        showToast(msg);
    }

    /**
     * 连接设备
     *
     * @param devInfo 设备
     */
    private void onConnectDevice(DevInfo devInfo) {
        // The last selected machine type is compared below against fixed codes: 1 label machine, 3
        // wrong-question/A4 machine, 15 photo printer, 16 AI printer, 17 fingerprint cup.
        int lastSelectType = AppHelper.getMachineType(this);
        boolean isCurrentWrongHintOpen = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        boolean isStudyMode = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), false);
        int studyItemClick = PreferenceStore.getInt(this, "KEY_STUDY_ITEM_CLICK", -1);

        //设备已连接--当前连接类型验证
        if (PrintManager2.getInstance().isDeviceConnected()) {
            if (PrintManager2.getInstance().isPlpType()) {
                Logger2.log("onConnectDevice isPLPType" + PrintManager2.getInstance().isPlpType());
                onCurrentPlpDeal(devInfo, lastSelectType, isCurrentWrongHintOpen, isStudyMode, studyItemClick);
            } else if (PrintManager2.getInstance().isA4Type()) {
                Logger2.log("onConnectDevice isA4Type" + PrintManager2.getInstance().isA4Type());
                onCurrentA4Deal(devInfo, lastSelectType, isCurrentWrongHintOpen, isStudyMode, studyItemClick);
            } else if (PrintManager2.getInstance().isA4ProType()) {
                Logger2.log("onConnectDevice isA4Type" + PrintManager2.getInstance().isA4Type());
                onCurrentA4Deal(devInfo, lastSelectType, isCurrentWrongHintOpen, isStudyMode, studyItemClick);
            } else if (PrintManager2.getInstance().isAiType()) {
                Logger2.log("onConnectDevice isAIType" + PrintManager2.getInstance().isAiType());
                onCurrentWrongDeal(devInfo, lastSelectType, isCurrentWrongHintOpen, isStudyMode, studyItemClick);
            } else if (PrintManager2.getInstance().isAiTypeAlt()) {
                Logger2.log("onConnectDevice isAIType" + PrintManager2.getInstance().isAiTypeAlt());
                onCurrentWrongDeal(devInfo, lastSelectType, isCurrentWrongHintOpen, isStudyMode, studyItemClick);
            } else {
                Logger2.log("onConnectDevice isWrongtrue");
                onCurrentWrongDeal(devInfo, lastSelectType, isCurrentWrongHintOpen, isStudyMode, studyItemClick);
            }
        } else {
            //设备未连接
            Logger2.log("onConnectDevice：" + PrintManager2.getInstance().isDeviceConnected());
            // In study mode the scanned device must match the selected machine type. A mismatch
            // toasts a hint and restarts scanning instead of connecting.
            if (isStudyMode) {//学习模式
                // These checks run in order, so a device matching several predicates is handled by
                // the first one. Label machines always go to the switch flow with code 102.
                if (PrintManager2.getInstance().isLabelMachine(devInfo)) {
                    onScanSwitchMachine(102, devInfo);
                } else if (PrintManager2.getInstance().isPhotoPrinter(devInfo)) {//拍印机
                    if (lastSelectType == 15) {
                        onRealConnectDevice(devInfo);
                    } else {
                        showToast("当前选择机型为拍印机，请扫描对应机型的二维码");
                        onStartScan();
                    }
                } else if (PrintManager2.getInstance().isAiPrinter(devInfo)) {//ai打印机
                    if (lastSelectType == 16) {
                        onRealConnectDevice(devInfo);
                    } else {
                        showToast("当前选择机型为AI打印机，请扫描对应机型的二维码");
                        onStartScan();
                    }
                } else if (PrintManager2.getInstance().isFingerprintCup(devInfo)) {//指纹杯
                    if (lastSelectType == 17) {
                        onRealConnectDevice(devInfo);
                    } else {
                        showToast("当前选择机型为指纹杯，请扫描对应机型的二维码");
                        onStartScan();
                    }
                } else if (PrintManager2.getInstance().isWrongQuestionMachine(devInfo)) {//错题机
                    // For a wrong-question machine, the outcome depends on the hint flag and the
                    // study entry clicked. With the hint on, entry 9 switches with code 101. With
                    // the hint off, entries 1, 3, 4, 5, 9 and 11 connect directly and all others
                    // switch with code 100.
                    if (lastSelectType == 3) {
                        if (isCurrentWrongHintOpen) {
                            if (studyItemClick == 9) {
                                onScanSwitchMachine(101, devInfo);
                            } else {
                                onRealConnectDevice(devInfo);
                            }
                        } else {
                            //这些入口直接连接，其余入口扫码切换
                            if (studyItemClick == 1 || studyItemClick == 9
                                    || studyItemClick == 5 || studyItemClick == 11
                                    || studyItemClick == 3
                                    || studyItemClick == 4) {
                                onRealConnectDevice(devInfo);
                            } else {
                                onScanSwitchMachine(100, devInfo);
                            }
                        }
                    } else {
                        showToast("当前选择机型为错题机，请扫描对应机型的二维码");
                        onStartScan();
                    }
                } else {
                    // Any other device is rejected only when the selected type is 3. Otherwise it
                    // connects.
                    if (lastSelectType == 3) {
                        showToast("当前选择机型为A4打印机，请扫描对应机型的二维码");
                        onStartScan();
                    } else {
                        onRealConnectDevice(devInfo);
                    }
                }
            } else {//普通模式
                // Without the alert flag from launch, normal mode connects straight away with no
                // type check.
                if (showIsalertPop) {
                    if (lastSelectType == 1) {//标签机
                        if (PrintManager2.getInstance().isLabelMachine(devInfo)) {
                            onRealConnectDevice(devInfo);
                        } else {
                            showToast("当前功能为 标签机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        }
                    } else if (lastSelectType == 16) {//AI机型
                        if (PrintManager2.getInstance().isAiPrinter(devInfo)) {
                            onRealConnectDevice(devInfo);
                        } else {
                            showToast("当前功能为 AI打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        }
                    } else if (lastSelectType == 17) {//指纹杯
                        if (PrintManager2.getInstance().isFingerprintCup(devInfo)) {
                            onRealConnectDevice(devInfo);
                        } else {
                            showToast("当前功能为 AI打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        }
                    } else if (lastSelectType == 15 || (isCommonPrint() && mMachineType == 15)) {//拍印机
                        if (PrintManager2.getInstance().isPhotoPrinter(devInfo)) {
                            onRealConnectDevice(devInfo);
                        } else {
                            showToast("当前功能为 拍印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        }
                    } else if (lastSelectType == 3 || (isCommonPrint() && mMachineType == 3)) {//A4
                        if (PrintManager2.getInstance().isWrongQuestionMachine(devInfo)) {
                            onRealConnectDevice(devInfo);
                        } else {
                            showToast("当前功能为 A4打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        }
                    } else {
                        // Fallback: with no recognised selected type, wrong-question, label and
                        // photo devices are rejected and anything else connects.
                        if (PrintManager2.getInstance().isWrongQuestionMachine(devInfo)
                                || PrintManager2.getInstance().isLabelMachine(devInfo)
                                || PrintManager2.getInstance().isPhotoPrinter(devInfo)) {
                            showToast("当前功能为 错题机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        } else {
                            onRealConnectDevice(devInfo);
                        }
                    }
                } else {
                    onRealConnectDevice(devInfo);
                }
            }
        }
    }

    @Override
    public void onBluetoothItemClick(final DevInfo devInfo, boolean isWifi, final NewA4DevItemView itemView, final String mac, final boolean showPop) {
        // Cleared on every item click. Only the first-time fingerprint cup path sets it again.
        isCupDeviceConnectClick = false;
        if (PrintManager2.getInstance().isPhotoPrinter(devInfo)) {
            Map<String, Object> map = new HashMap<>();
            map.put("laiyuan", "通用设备连接");
            // Device variant for tracking: 4G is checked before WiFi, and anything else counts as
            // Bluetooth.
            map.put("shebei", PrintManager2.getInstance().is4GDevice(devInfo) ? "4G版" : PrintManager2.getInstance().isWifiDevice(devInfo) ? "WiFi版" : PrintManager2.getInstance().isPhotoPrinter(devInfo) ? "蓝牙版" : "未连接");
            EventTracker.getInstance().trackEventWithParams("拍印机_蓝牙连接_连接", map);
        }
        if (PrintManager2.getInstance().isPhotoPrinter(devInfo)) {
            // The login prompt appears only outside common-print mode, with no user id, and when
            // the caller asked for popups. mTempAction records 15 as the pending action.
            // Cancelling hides loading and resumes scanning.
            if (!isCommonPrint() && getUsrId().isEmpty() && showPop) {
                //非登录状态 则提示登录
                mTempAction = 15;
                loginPopup(new CustomAuthorizationPopup.OnSelectCancelListener() {
                    @Override
                    public void onSelectCancel() {
                        disLoading();
                        mScanView.startScan();
                    }
                });
                return;
            }
        }

        // The popup cannot be closed by back or outside touch, and the click ends here.
        if (PrintManager2.getInstance().isNotSupportedSmallMode(devInfo)) {
            CustomNotSupportingSmallModePopup customNotSupportingSmallModePopup = new CustomNotSupportingSmallModePopup(this);
            new PopupKit.PopupBuilder(this).setDismissOnTouchOutside(false).setDismissOnBackPressed(false).asCustom(customNotSupportingSmallModePopup).show();
            return;
        }

        // In machine type 400 label machines are refused and scanning restarts.
        if (mMachineType == 400) {
            if (PrintManager2.getInstance().isLabelMachine(devInfo)) {
                showToast("该功能仅支持错题机或拍印机或A4远程打印机，请连接对应设备");
                onStartScan();
                return;
            }
        }

        // Photo printer selection persists bind intent, leaves common mode, stores machine 15 and
        // announces the model change. This happens before the delayed child-device lookup, so
        // listeners see the new model first.
        if (PrintManager2.getInstance().isPhotoPrinter(devInfo) && !isCommonPrint()) {//选择了拍印机
            PreferenceStore.putBoolean(this, "KEY_NAME_PC20_DEVICE_CONNECT_4_BIND", true);
            PreferenceStore.putBoolean(this, "ILEADTEK_COMMON_MODEL", false);
            PreferenceStore.putInt(this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 15);
            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
            showLoading(false);
            ThreadUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    // Exceptions are swallowed here because the callback runs after a delay and
                    // the activity may be gone.
                    try {
                        getPc20Api(DeviceAll6Activity.this).getChildrenPC20Device(new OnPc20CommonListener() {
                            @Override
                            public void onChildrenDevicesCallback(ChildrenDeviceEntity entity, String errorMsg) {
                                try {
                                    disLoading();
                                    // A null or empty child-device list sets the dialog flag,
                                    // posts the PC20 connect event and returns to the main screen
                                    // instead of connecting.
                                    if (entity == null || entity.getPlist().isEmpty()) {
                                        PreferenceStore.putBoolean(DeviceAll6Activity.this, "KEY_NAME_DEVICE_2_DIALOG", true);
                                        IEventBus.post(new EventBusEntity("EVENT_CONNECT_PC20_DEVICE", Boolean.TRUE));
                                        ActivityStack.getInstance().popTo(Main6Activity.class);
                                    } else {//连接
                                        connectBluetoothItem(DeviceAll6Activity.this, devInfo, isWifi, itemView, mac, showPop);
                                        // The report type is 1 for 4G devices and 2 for all
                                        // others.
                                        int reportType = PrintManager2.getInstance().is4GDevice(devInfo) ? 1 : 2;
                                        getPc20Api(DeviceAll6Activity.this).reportDeviceEventStep(devInfo.getSn(), reportType, "在设备列表页连接", "设备列表搜索-连接按钮", 1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 800L);
        } else if (PrintManager2.getInstance().isFingerprintCup(devInfo)) {
            // The fingerprint cup needs both a user id and a phone. Otherwise only the login popup
            // is shown.
            if (getUsrId().isEmpty() || !getUsrPhone()) {
                //非登录状态 则提示登录
                loginPopup();
                return;
            }

            showLoading(false);
            // user_bind 0 marks a first connection, which must first pass the bound-device limit.
            if (devInfo.getUser_bind() == 0) {//0 首次连接指纹杯
                new FamilyApi(this).getChildrenCupDevice(new OnCupCallbackListener() {
                    @Override
                    public void onChildrenDevicesCallback(ChildrenDeviceEntity entity, String errorMsg) {
                        try {
                            // At 10 or more bound cups the bind is refused. A null entity skips
                            // the limit check and proceeds.
                            if (entity != null && entity.getWlist().size() >= 10) {
                                disLoading();
                                showToast("绑定已达上限（10个），请先解绑旧设备后再绑定");
                            } else {

                                setCupDeviceConnectClick(DeviceAll6Activity.this, true);

                                PreferenceStore.putBoolean(DeviceAll6Activity.this, "KEY_NAME_PC20_DEVICE_CONNECT_4_BIND", true);
                                PreferenceStore.putBoolean(DeviceAll6Activity.this, "ILEADTEK_COMMON_MODEL", false);
                                PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 17);
                                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                Logger2.log("========================= DeviceAll6Activity：EventConstant.EVENT_ACTION_CHG_DEVICE_MODEL");
                                // The existing Bluetooth connection and scan are stopped before
                                // the main screen picks up the cup. A failure here is logged and
                                // does not stop the flow.
                                try {
                                    BluetoothController.getInstance().disconnect();// 中断当前的连接和扫描
                                    BluetoothController.getInstance().stopScan();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The event is posted after a 1000 ms delay, then the stack pops
                                // to the main activity.
                                ThreadUtils.runDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            disLoading();
                                            IEventBus.post(new EventBusEntity("EVENT_CONNECT_FINGERPRINTCUP_DEVICE", devInfo));
                                            Logger2.log("========================= DeviceAll6Activity：EventConstant.EVENT_CONNECT_FINGERPRINTCUP_DEVICE");
                                            ActivityStack.getInstance().popTo(Main6Activity.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 1000L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                disLoading();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                // An already-bound cup skips the limit check and uses an 800 ms delay. Here the
                // stack is popped to the main activity before the event is posted.
                PreferenceStore.putBoolean(this, "KEY_NAME_PC20_DEVICE_CONNECT_4_BIND", true);
                PreferenceStore.putBoolean(this, "ILEADTEK_COMMON_MODEL", false);
                PreferenceStore.putInt(this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 17);
                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                try {
                    BluetoothController.getInstance().disconnect();// 中断当前的连接和扫描
                    BluetoothController.getInstance().stopScan();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ThreadUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            disLoading();
                            ActivityStack.getInstance().popTo(Main6Activity.class);
                            IEventBus.post(new EventBusEntity("EVENT_CONNECT_FINGERPRINTCUP_DEVICE", devInfo));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 800L);
            }
        } else {
            // All other device types use the generic connect path.
            onBluetoothItemConnect(devInfo, isWifi, itemView, mac, showPop);
        }

    }

    @Override
    public void onBluetoothItemClick(DevInfo item_data, NewHpDevItemView itemView, String mac) {
        // Same reset as the other item click handler.
        isCupDeviceConnectClick = false;
        try {
            EventTracker.getInstance().trackEvent("设备连接_惠普_连接");
            showLoading(false);

            mTempHpDevInfo = item_data;
            mNewHpDevItemView = itemView;
            // The position is read before the item is marked connected. It is then moved to the
            // top of the list.
            int position = mHpAdapter.getItemPosition(item_data);
            item_data.setCurrentConnectStatus(true);
            mHpAdapter.notifyItemMoved(position, 0);
            // The HP device is persisted and machine 8 is stored both as the selected type and as
            // the connected device.
            PreferenceStore.saveObject(this, "KEY_HP_DEVICE_INFO", item_data);
            PreferenceStore.putInt(this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 8);
            PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 8);
            PrinterHelper.getInstance().saveConnectedDevice(this, 8);

            IEventBus.post(new EventBusEntity("EVENT_ACTION_CONNECT_HP_SUCCESS"));
            //机型切换
            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
            disLoading();
            // The success popup is created once and reused across clicks.
            if (successDialog == null)
                successDialog = new CustomConnectSuccessPopup(this);
            new HpApi(this).reportDevice(item_data.getUuid(), item_data.getDevice_type());
            // It is shown only if not already visible. It closes itself after 2000 ms, and closing
            // tracks success, posts the HP connected event and finishes this screen.
            if (!successDialog.isShow())
                new PopupKit.PopupBuilder(this).setDismissListener(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);

                        EventTracker.getInstance().trackEvent("设备连接_惠普_连接_成功");
                        IEventBus.post(new EventBusEntity("EVENT_ACTION_HP_CONNECTED"));
                        finish();
                    }
                }).setDismissOnBackPressed(false).setDismissOnTouchOutside(false).asCustom(successDialog).show().delayDismiss(2000L);
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }


    }

    /**
     * Static accessors let code outside this class set private fields and open the bound-tips
     * dialog.
     */
    public static void setCurrentSecond(DeviceAll6Activity activity, long currentSecond) {
        activity.currentSecond = currentSecond;
    }

    public static void openEpenBoundTipsDialog(DeviceAll6Activity activity, int currentMode, PC20GroupHasEntity.BindUserInfoEntity entity) {
        activity.showEpenBoundTipsDialog(currentMode, entity);
    }

    public static void setClickScan(DeviceAll6Activity activity, boolean isClickScan) {
        activity.isClickScan = isClickScan;
    }
    //endregion

    private void autoPrintTestPage(boolean isA4Type, DevInfo devInfo, boolean isModeType) {


        // Returning here skips the reward step, so onBackClick is never reached and the screen
        // stays open.
        if (devInfo == null) return;
        if (TextUtils.isEmpty(devInfo.getSn())) return;
        // The key is the base key plus the serial number, so the first-connect state is kept per
        // printer, and a printer with no stored value counts as a first connect.
        boolean isFirstConnect = PreferenceStore.getBoolean(this, SPKey.IS_FIRST_CONNECT_PRINT_DEVICE.getKey() + devInfo.getSn(), true);
        Logger2.log("是否是第一次连接:" + isFirstConnect);
        // Offline or repeat connects skip the config query and go straight to the reward step, so
        // a slow or failed lookup only delays first connects that have a network.
        if (isFirstConnect && NetworkUtils.isNetworkAvailable(this)) {
            final String appId = AppHelper.getDeviceUuid(this);
            ServerApi serverApi = new ServerApi(this);
            //打印机首次连接的时候，查询打印测试页配置
            serverApi.getPrintTestConfigDefault(devInfo.getSn(), devInfo.getMac(), appId, new OnCommonListener() {

                @Override
                public void onGetPrintTestConfig(PrintTestConfig config) {
                    mConfig = config;
                    // A null config takes the else branch, so a missing config means no test page.
                    // The guide is shown only when either hand flag equals exactly 1.
                    if (config != null && (config.getA40_hand() == 1 || config.getCtj_hand() == 1)) {
                        //首次连接且已配置错题机打印测试页，触发打印测试页
                        Logger2.log("首次连接且已配置错题机打印测试页，触发打印测试页");
                        // The type passed to the guide is 3 for A4 and 0 otherwise. It is fixed by
                        // the caller, not read from the screen type.
                        showPaperLoadGuideDialog(DeviceAll6Activity.this, config, isA4Type ? 3 : 0,
                                new OnCommonListener() {
                                    @Override
                                    public void onFinish() {
                                        if (isModeType) {
                                            // In mode type the A4 check is left out, so the order
                                            // C1 (1), then A40 (15), then 0 applies. The first
                                            // match wins, so a device reporting both C1 and A40
                                            // gets 1.
                                            deviceConnect4GainVip(PrintManager2.getInstance().isC1Screen() ? 1 : PrintManager2.getInstance().isA40Screen() ? 15 : 0,
                                                    new OnCustomItemClickListener<String>() {
                                                        @Override
                                                        public void onCustomItemClick(String item) {
                                                            // Each path ends by leaving the screen once the
                                                            // reward step reports back.
                                                            onBackClick();
                                                        }
                                                    });
                                        } else {
                                            // Outside mode type, A4 (3) is checked after C1 and
                                            // A40. For example, a device that is only A4 gets 3,
                                            // and one that is both A40 and A4 gets 15.
                                            deviceConnect4GainVip(PrintManager2.getInstance().isC1Screen() ? 1 : PrintManager2.getInstance().isA40Screen() ? 15 : PrintManager2.getInstance().isA4Screen() ? 3 : 0,
                                                    new OnCustomItemClickListener<String>() {
                                                        @Override
                                                        public void onCustomItemClick(String item) {
                                                            onBackClick();
                                                        }
                                                    });
                                        }
                                    }
                                });
                    } else {
                        //首次连接未配置错题机打印测试页，不触发打印测试页
                        if (isModeType) {
                            deviceConnect4GainVip(PrintManager2.getInstance().isC1Screen() ? 1 : PrintManager2
                                            .getInstance().isA40Screen() ? 15 : 0,
                                    new OnCustomItemClickListener<String>() {
                                        @Override
                                        public void onCustomItemClick(String item) {
                                            onBackClick();
                                        }
                                    });
                        } else {
                            deviceConnect4GainVip(PrintManager2.getInstance().isC1Screen() ? 1 : PrintManager2
                                            .getInstance().isA40Screen() ? 15 : PrintManager2.getInstance().isA4Screen() ? 3 : 0,
                                    new OnCustomItemClickListener<String>() {
                                        @Override
                                        public void onCustomItemClick(String item) {
                                            onBackClick();
                                        }
                                    });
                        }
                    }
                }
            });
        } else {
            //非首次连接或网络不可用
            if (isModeType) {
                deviceConnect4GainVip(PrintManager2.getInstance().isC1Screen() ? 1 : PrintManager2.getInstance().isA40Screen() ? 15
                                : 0,
                        new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String item) {
                        onBackClick();
                    }
                });
            } else {
                deviceConnect4GainVip(PrintManager2.getInstance().isC1Screen() ? 1 : PrintManager2.getInstance()
                                .isA40Screen() ? 15 : PrintManager2.getInstance().isA4Screen() ? 3 : 0,
                        new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String item) {
                        onBackClick();
                    }
                });
            }
        }
    }

    private void alertInput() {

        // The going-type flow is logged against the activity Flutter reports as current, not this
        // one.
        if (mIsGoingType) {
            AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), "c1_lj_tianjia", "C1_\u8fde\u63a5_\u8bbe\u5907\u7801\u6dfb\u52a0\u8bbe\u5907");
        } else {
            AnalyticsTracker.getInstance().onEvent(this, "c1_sb_shebeima", "C1_\u8bbe\u5907\u7ba1\u7406_\u8bbe\u5907\u7801\u6dfb\u52a0\u8bbe\u5907");
        }
        C1InputDeviceNumberDialog c1InputDeviceNumberDialog = new C1InputDeviceNumberDialog(this);
        c1InputDeviceNumberDialog.setOnAddClickListener(new C1InputDeviceNumberDialog.OnAddClickListener() {
            @Override
            public void onCloseClick() {
                // Closing the input dialog simulates a tap on the scan row, which sends the user
                // back to scanning.
                lvScan.performClick();
            }

            @Override
            public void onItemClick(String pass) {
                String trim = pass.trim();
                // 设备码为4位
                if (TextUtils.isEmpty(trim) || trim.length() != 4) {
                    return;
                }
                // The trimmed code is the whole query string. For example, "1234" gives a URL
                // ending in "?1234".
                String url = "http://dc1.device.example?" + trim;
                // The dialog is dismissed and the model changed only when upDataDev accepts the
                // URL.
                if (upDataDev(url)) {
                    if (c1InputDeviceNumberDialog != null) {
                        c1InputDeviceNumberDialog.dismiss();
                    }
                    // new Handler() binds to the calling thread's looper. The one-second delay
                    // pushes the model change past the dismissal.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Model 4 is stored both in preferences and through PrinterHelper
                            // before the events go out, so listeners see the new model.
                            PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 4);
                            PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 4);
                            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                            IEventBus.post(new EventBusEntity("EVENT_SHOW_C1_HOME"));
                            // After the reward step, the activity itself is finished rather than
                            // going through onBackClick.
                            deviceConnect4GainVip(4, new OnCustomItemClickListener<String>() {
                                @Override
                                public void onCustomItemClick(String item) {
                                    finish();
                                }
                            });
                        }
                    }, 1000);
                }
            }
        });
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        // Back and outside taps cannot close the popup, so the dialog's own close and add actions
        // are the only ways out. The keyboard opens at once.
        builder.dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .autoOpenSoftInput(true);
        builder.asCustom(c1InputDeviceNumberDialog)
                .show();
    }

    /**
     * 绑定设备，设备信息不完整时绑定失败
     */
    private void bindDevice(DevInfo devInfo) {
        // All four fields must be non-empty. The plan result is delivered back to this activity as
        // an IVocabularyCardApi.
        if (!TextUtils.isEmpty(devInfo.getSn()) && !TextUtils.isEmpty(devInfo.getName())
                && !TextUtils.isEmpty(devInfo.getVersion()) && !TextUtils.isEmpty(devInfo.getSeries())) {
            new VocabularyCardApi(this).getDevicePlan(devInfo.getSn(), devInfo.getName(),
                    devInfo.getVersion(), devInfo.getSeries(), this);
        } else {
            Logger2.logError("\u7ed1\u5b9a\u5931\u8d25");
            // The failure is logged every time, but the analytics event is sent only for type-six
            // machines.
            if (PrinterHelper.getInstance().isTypeSixMachine(this)) {
                AnalyticsTracker.getInstance().onEvent(this, "bdf_sm_fail", "\u80cc\u591a\u5206_\u626b\u7801\u7ed1\u5b9a\u5931\u8d25");
            }
        }
    }

    /**
     * 将点读笔绑定到指定孩子
     */
    private void bindEpenDevice(long childId) {
        // The flag and child id are set before the request so they are already in place when the
        // bind result arrives.
        mIsEpenNewBindFlow = true;
        this.mEpenBindChildId = childId;
        showLoading(false);
        // Uses the QR data from the last scan, so mEpenQrData must be set before this is called.
        mEpenApi.bindEpen(childId, mEpenQrData, this);
    }

    /**
     * 切换设备
     */
    private void chgDevice(DevInfo devInfo, int modelType) {
        showLoading4DeviceAll(false);
        // The hint applies only to a small-size device, with the pop flag on, and model types 5, 6
        // or 7.
        if (PrintManager2.getInstance().isSmallSizeDevice(devInfo) && showIsalertPop
                && (modelType == 5 || modelType == 6 || modelType == 7)) {
            SPKey hintKey = SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT;
            // 只提示一次
            if (!PreferenceStore.getBoolean(this, hintKey.getKey(), false) && isForceSmallsize) {
                PreferenceStore.putBoolean(this, hintKey.getKey(), true);
                IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
            }
        }
        // The switch runs 500 ms later, after the loading view and any hint event, and always runs
        // even when no hint is shown.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                PrintManager2.getInstance().switchDevice(devInfo);
            }
        }, 500L);
    }

    /**
     * 自律获取孩子列表
     */
    private void dealEpenChildrens(){
        showLoading(false);
        mPc20Api.devicePC20Childrens(new OnC50CommonListener() {
            @Override
            public void onDeviceC6ChildrensCallback(DeviceC6ChildrensBean c50ChildrensBean, String message) {
                try{
                    if (c50ChildrensBean != null && c50ChildrensBean.getUser() != null) {
                        DeviceC6ChildrensBean.User parentUser = c50ChildrensBean.getUser();
                        if (parentUser.getRole_id() == 2) {
                            List<DeviceC6ChildrensBean.Children> tempChildrens = c50ChildrensBean.getChildren();
                            // lastParent means exactly one child whose note_num equals the
                            // parent's, which counts the same as having no children. For example,
                            // parent note_num "N1" with children [N1] opens the create-child page,
                            // while children [N1, N2] opens the selection dialog.
                            boolean lastParent = tempChildrens.size() == 1 && parentUser.getNote_num().equals(tempChildrens.get(0).getNote_num());
                            if (lastParent || tempChildrens.isEmpty()) {
                                disLoading();
                                // 没有 添加孩子 或者 只有自己
                                callGoEpenCreateChildPage(DeviceAll6Activity.this);
                            }else {
                                // The list is copied so that appending the parent leaves the
                                // bean's own list unchanged.
                                List<DeviceC6ChildrensBean.Children> childrenBeans = new ArrayList<>(tempChildrens);
                                DeviceC6ChildrensBean.Children children = new DeviceC6ChildrensBean.Children();
                                children.setId(parentUser.getId());
                                children.setUser_avatar(parentUser.getUser_avatar());
                                children.setScreen_name(parentUser.getScreen_name());
                                children.setNote_num(parentUser.getNote_num());
                                children.setSchool(parentUser.getSchool());
                                children.setGrade_id(parentUser.getGrade_id());
                                children.setClass_id(parentUser.getClass_id());
                                children.setGroup_id(parentUser.getGroup_id());
                                children.setGender(parentUser.getGender());
                                children.setRole_id(parentUser.getRole_id());
                                children.setSelected(false);
                                childrenBeans.add(children);
                                disLoading();
                                callShowEpenSelectChildDialog(DeviceAll6Activity.this, childrenBeans);
                            }
                        }
                        else if(parentUser.getRole_id() == 1) {
                            // This is the only branch that does not call disLoading here.
                            callBindEpenDevice(DeviceAll6Activity.this, parentUser.getId());
                        }else {
                            List<DeviceC6ChildrensBean.Children> childrenBeans = new ArrayList<>();
                            //账号为 其他类型
                            DeviceC6ChildrensBean.Children children = new DeviceC6ChildrensBean.Children();
                            children.setId(parentUser.getId());
                            children.setUser_avatar(parentUser.getUser_avatar());
                            children.setScreen_name(parentUser.getScreen_name());
                            children.setNote_num(parentUser.getNote_num());
                            children.setSchool(parentUser.getSchool());
                            children.setGrade_id(parentUser.getGrade_id());
                            children.setClass_id(parentUser.getClass_id());
                            children.setGroup_id(parentUser.getGroup_id());
                            children.setGender(parentUser.getGender());
                            children.setRole_id(parentUser.getRole_id());
                            children.setSelected(false);
                            childrenBeans.add(children);
                            disLoading();
                            callShowEpenSelectChildDialog(DeviceAll6Activity.this, childrenBeans);
                        }
                    }else {
                        disLoading();
                        showToast(TextUtils.isEmpty(message) ? "获取账户信息失败，请稍后再试" : message);
                        startScan(DeviceAll6Activity.this);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // disLoading is guarded so a second failure does not escape the callback.
                    try{
                        disLoading();
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }
                }

            }
        });
    }

    //设备连接领取会员
    private void deviceConnect4GainVip(int machineType, OnCustomItemClickListener<String> listener) {
        try {
            DevInfo info = PrintManager2.getInstance().getCurrentDevice();
            if (info == null) {
                if (listener != null) {
                    listener.onCustomItemClick("vip dismiss");
                }
                return;
            }
            // A device qualifies if either the single-device check or the series check passes.
            if (!PrintManager2.getInstance().isGainVipDevice(info) && !PrintManager2.getInstance().isGainVipSeriesDevice(info)) {
                if (listener != null) {
                    listener.onCustomItemClick("vip dismiss");
                }
                return;
            }
            showLoading(false);
            mApi.hardwareConnect4GainVip(info, new OnCommonListener() {
                @Override
                public void onHardwareConnect4GainVipCallback(int code, int vipType, int vipValue, long vipTime, String msg) {
                    try {
                        DeviceAll6Activity.this.disLoading();
                        if (vipValue == 0) {
                            if (listener != null) {
                                listener.onCustomItemClick("vip dismiss");
                            }
                            return;
                        }
                        BaseActivity activity = DeviceAll6Activity.this;
                        activity.showGainVipPopup(activity, vipType, vipValue, vipTime, listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            disLoading();
            if (listener != null) {
                listener.onCustomItemClick("vip dismiss");
            }
            e.printStackTrace();
        }
    }

    //名称和地址都一致时视为已存在
    private boolean deviceExisted(DevInfo info) {
        if (info == null) {
            Logger2.logDebug("deviceExisted # device is null");
            return false;
        }
        for (DevInfo tempDevice : mTempDevices) {
            // Null is turned into "" so equals cannot throw. Empty values are then rejected by the
            // isEmpty checks below.
            String name = info.getName();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            String address = info.getAddress();
            if (TextUtils.isEmpty(address)) {
                address = "";
            }
            String tempName = tempDevice.getName();
            if (TextUtils.isEmpty(tempName)) {
                tempName = "";
            }
            String tempAddress = tempDevice.getAddress();
            if (TextUtils.isEmpty(tempAddress)) {
                tempAddress = "";
            }
            if (!TextUtils.isEmpty(tempName) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(tempAddress)
                    && !TextUtils.isEmpty(address) && tempName.equals(name) && tempAddress.equals(address)) {
                // As a side effect, the button flag is set on the stored entry, not on the
                // argument.
                tempDevice.setShowBleButton(true);
                Logger2.logDebug("deviceExisted # device is existed：" + name + "——" + address);
                return true;
            }
        }
        Logger2.logDebug("deviceExisted # device is not existed：" + info.getName() + "——" + info.getAddress());
        return false;
    }

    /**
     * Dismissal is posted to the UI thread so this can be called from background callbacks. The
     * isShowing check makes repeat calls harmless.
     */
    private void disLoading4DeviceAll() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mLoadDialog != null && mLoadDialog.isShowing()) {
                        mLoadDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the delay, scrolls the machine-type list so the selected type is in view. If the
     * type's index is at or before the last visible row, indexes 1 to 3 scroll to 0 and any other
     * index is kept. Past the visible rows, index 5 scrolls to 4 and anything else scrolls to the
     * last item. For example, with rows 0 to 3 visible, index 2 scrolls to 0 and index 8 scrolls
     * to size-1. The layout manager must be a LinearLayoutManager for the cast to work.
     */
    private void doDeviceIndexMove(final int machineType, long delay) {
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvDevicesType.getLayoutManager();
                //找到屏幕上的最后一个可见item的位置
                int lastIndex = layoutManager.findLastVisibleItemPosition();
                Logger2.logInfo("findLastVisibleItemPosition" + lastIndex);
                int mDevicePosition = CommonUtils.getInstance().findMachineTypeIndex(machineType, getDeviceItemAdapter(DeviceAll6Activity.this).getData());
                Logger2.logInfo("mDevicePosition" + mDevicePosition);

                if (mDevicePosition <= lastIndex) {
                    switch (mDevicePosition) {
                        case 1:
                        case 2:
                        case 3:
                            mDevicePosition = 0;
                            break;
                    }
                } else {
                    switch (mDevicePosition) {
                        case 5:
                            mDevicePosition = 4;
                            break;
                        default:
                            mDevicePosition = getDeviceItemAdapter(DeviceAll6Activity.this).getData().size() -1;
                            break;
                    }
                }

                // Only scrolls when the adapter has items. Posting runs the scroll after any
                // pending layout, and the notify redraws every item.
                if (mRvDevicesType.getAdapter() != null && mRvDevicesType.getAdapter().getItemCount() > 0) {
                    final int finalMDevicePosition = mDevicePosition;
                    mRvDevicesType.post(new Runnable() {
                        @Override
                        public void run() {
                            mRvDevicesType.smoothScrollToPosition(finalMDevicePosition);
                            getDeviceItemAdapter(DeviceAll6Activity.this).notifyDataSetChanged();
                        }
                    });

                }
            }
        }, delay);//延迟移动
    }

    /**
     * If the user is not logged in, action 2 is saved so that doLoginSuccess resumes box mode.
     * Cancelling the login dismisses loading and resumes scanning.
     */
    private void doBoxConnectNetwork(int machineType, String data) {
        if (TextUtils.isEmpty(getUsrId())) { //未登录，弹出登录框
            mTempAction = 2;
            loginPopup(new CustomAuthorizationPopup.OnSelectCancelListener() {
                @Override
                public void onSelectCancel() {
                    disLoading();
                    mScanView.startScan();
                }
            });
            return;
        }

        // Type 3 uses the PG3 popup and every other type uses the generic one. Both can only be
        // closed from inside the popup. Closing restarts scanning, and showing dismisses loading.
        // Choosing a device binds it using the scanned data, and this activity receives the
        // result.
        if (machineType == 3) {
            CustomBoxPG3AddDevicePopup boxAddDevicePopup = new CustomBoxPG3AddDevicePopup(this, machineType, new OnCustomItemClickListener<Integer>() {
                @Override
                public void onCustomItemClick(int deviceId) {
                    showLoading(false);
                    getBoxApi(DeviceAll6Activity.this).bindBoxDevice(data, deviceId, DeviceAll6Activity.this);
                }
            });
            new PopupBuilder.Builder(this)
                    .setDismissOnTouchOutside(false)
                    .setHasShadowBg(false)
                    .setDismissOnBackPressed(false)
                    .setListener(new PopupDismissListener() {
                        @Override
                        public void beforeDismiss(BasePopupView popupView) {
                            super.beforeDismiss(popupView);
                            startScan(DeviceAll6Activity.this);
                        }

                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            super.beforeShow(popupView);
                            disLoading();
                        }
                    })
                    .setCustomPopup(boxAddDevicePopup)
                    .show();
        } else {
            CustomBoxAddDevicePopup boxAddDevicePopup = new CustomBoxAddDevicePopup(this, machineType, new OnCustomItemClickListener<Integer>() {
                @Override
                public void onCustomItemClick(int deviceId) {
                    showLoading(false);
                    getBoxApi(DeviceAll6Activity.this).bindBoxDevice(data, deviceId, DeviceAll6Activity.this);
                }
            });
            new PopupBuilder.Builder(this)
                    .setDismissOnTouchOutside(false)
                    .setHasShadowBg(false)
                    .setDismissOnBackPressed(false)
                    .setListener(new PopupDismissListener() {
                        @Override
                        public void beforeDismiss(BasePopupView popupView) {
                            super.beforeDismiss(popupView);
                            startScan(DeviceAll6Activity.this);
                        }

                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            super.beforeShow(popupView);
                            disLoading();
                        }
                    })
                    .setCustomPopup(boxAddDevicePopup)
                    .show();
        }


    }

    //登录成功后按待处理的功能恢复扫码界面
    private void doLoginSuccess() {
        try {
            int machineType = AppHelper.getCurrentMachineType(this);
            ScanBoxView scanBoxView = mScanView.getScanBox();
            mScanView.openCamera();
            // A pending action takes precedence over the stored machine type.
            mDeviceItemAdapter.setCurrentMachineType(mTempAction != -1 ? mTempAction : machineType);
            mLlA4Login.setVisibility(View.GONE);
            if (mTempAction == 2) {
                if (!TextUtils.isEmpty(getUsrId())) {
                    scanBoxView.setScanLineColor(scanColors);
                    mScanView.startScan();
                    mLlBoxLogin.setVisibility(View.GONE);
                    mLlBoxModelHint.setVisibility(View.VISIBLE);
                    mLlMbrushModelHint.setVisibility(View.GONE);
                    mLlBleModelHint.setVisibility(View.GONE);
                    mLlEpenModelHint.setVisibility(View.GONE);
                    setModelHint(2);
                    scanBoxView.setScanNoticeText("扫描机器二维码绑定设备");
                } else {
                    scanBoxView.setScanLineColor(scanHintColors);
                    mLlBoxLogin.setVisibility(View.VISIBLE);
                    mLlBoxModelHint.setVisibility(View.GONE);
                    scanBoxView.setScanNoticeText("");
                }
            } else if (mTempAction == 7) {
                if (!TextUtils.isEmpty(getUsrId())) {
                    scanBoxView.setScanLineColor(scanColors);
                    mScanView.startScan();
                    mLlC50Login.setVisibility(View.GONE);
                    mLlC50ModelHint.setVisibility(View.VISIBLE);
                    mLlMbrushModelHint.setVisibility(View.GONE);
                    mLlBleModelHint.setVisibility(View.GONE);
                    mLlEpenModelHint.setVisibility(View.GONE);
                    setModelHint(7);
                    scanBoxView.setScanNoticeText("扫描自律手机上显示的二维码");
                } else {
                    scanBoxView.setScanLineColor(scanHintColors);
                    mLlBoxLogin.setVisibility(View.VISIBLE);
                    mLlBoxModelHint.setVisibility(View.GONE);
                    scanBoxView.setScanNoticeText("");
                }
            } else if (mTempAction == 5) {
                if (!TextUtils.isEmpty(getUsrId())) {
                    scanBoxView.setScanLineColor(scanColors);
                    mScanView.openCamera();
                    mScanView.startScan();
                    mLlEpenModelHint.setVisibility(View.GONE);
                    setModelHint(5);
                    scanBoxView.setScanNoticeText("扫码连接设备");
                } else {
                    scanBoxView.setScanLineColor(scanHintColors);
                    mLlBoxLogin.setVisibility(View.VISIBLE);
                    mLlEpenModelHint.setVisibility(View.GONE);
                    scanBoxView.setScanNoticeText("");
                }
            } else if (mTempAction == 6) {
                if (!TextUtils.isEmpty(getUsrId())) {
                    mLlBle.setSelected(false);
                    mLlScan.setSelected(true);
                    mLlBleScan.setBackgroundResource(2131233174);
                    scanBoxView.setScanLineColor(scanColors);
                    mScanView.startScan();
                    mLlVocabularyCardLogin.setVisibility(View.GONE);
                    mLlBleModelHint.setVisibility(View.VISIBLE);
                    setModelHint(6);
                    scanBoxView.setScanNoticeText("扫码绑定设备");
                } else {
                    scanBoxView.setScanLineColor(scanHintColors);
                    mScanView.stopScan();
                    mLlVocabularyCardLogin.setVisibility(View.VISIBLE);
                    mLlBleModelHint.setVisibility(View.GONE);
                    scanBoxView.setScanNoticeText("");
                }
            }
            // This check runs separately from the chain above, so the values here form their own
            // group.
            if (mTempAction == 3 || mTempAction == 0 || mTempAction == 15 || mTempAction == 400
                    || mTempAction == 1 || mTempAction == 16 || mTempAction == 17) {
                if (!TextUtils.isEmpty(getUsrId())) {
                    mLlA4Login.setVisibility(View.GONE);
                    if (!PrintManager2.getInstance().isConnected()) {
                        // The device lists and adapter are cleared before reloading, so entries
                        // from before login do not mix with the fresh results. Nothing reloads
                        // while a printer is still connected.
                        mDevicesList.clear();
                        mDevices.clear();
                        mTempDevices.clear();
                        mAdapter.setList(null);
                        new A4WifiClient(this).getWifiDeviceList(this);
                    }
                    setModelHint(mTempAction);
                } else {
                    mLlA4Login.setVisibility(View.VISIBLE);
                    // The preference key uses mMachineType, not mTempAction.
                    PreferenceStore.putBoolean(this, "KEY_NAME_DEVICE_CONNECT_MODE_" + mMachineType, true);
                    initConnectMode(mMachineType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTempAction = -1;
        }
    }

    /**
     * Clears the pending device maps and cancels any BLE scan in progress before starting a new
     * one, so only one BLE scan runs at a time. Classic discovery starts afterwards.
     */
    private void doStartDiscovery() {
        mNeedScanBleMap.clear();
        mNeedScanClssicMap.clear();
        if (BleScanManager.getInstance().getScanState() == BleScanState.STATE_SCANNING) {
            BleScanManager.getInstance().cancelScan();
        }
        startBleScan();
        startDiscovery(true);
    }

    /**
     * These static accessors let other classes reach private members and methods of a given
     * instance.
     */
    public static JmDNS getJmdns(DeviceAll6Activity activity) {
        return activity.mJmdns;
    }

    public static void callA4SeriesDeviceBind(DeviceAll6Activity activity, DevInfo info) {
        activity.onA4SeriesDeviceBind(info);
    }

    public static LoadingDialog getLoadDialog(DeviceAll6Activity activity) {
        return activity.mLoadDialog;
    }

    public static void callBindLearnPhone(DeviceAll6Activity activity, boolean isContinueBind) {
        activity.onBindLearnPhone(isContinueBind);
    }

    public static int getMachineType(DeviceAll6Activity activity) {
        return activity.mMachineType;
    }

    public static void callBleConnect(DeviceAll6Activity activity, DevInfo info, DeviceImeiBean bean) {
        activity.onBleConnect(info, bean);
    }

    /**
     * getSSID wraps UTF-8 names in double quotes, and the replace strips them. For example,
     * "\"Home\"" becomes "Home".
     */
    private String getConnectWifiSsid() {
        WifiInfo wifiInfo = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String ssid = wifiInfo.getSSID().replace("\"", "");
        Logger2.logInfo("wifiInfo = " + wifiInfo.toString());
        Logger2.logInfo("SSID = " + wifiInfo.getSSID());
        return ssid;
    }

    /**
     * 打开孩子资料编辑页面
     */
    private void goEpenCreateChildPage(){
        // Any failure, including an error thrown by the route open, is only logged. The page then
        // simply does not open.
        try {
            HashMap<String, Object> params = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
            //页面类型及设备号传给flutter页面
            params.put("pageType", 6);
            // mEpenQrData is passed as is, so the page gets null if no code has been stored yet.
            params.put("deviceSn", mEpenQrData);
            FlutterBoostRouteOptions curOption = new FlutterBoostRouteOptions.Builder().pageName("userChildEditPage").arguments(params).opaque(false).build();
            FlutterBoost.instance().open(curOption);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化连接方式
     */
    private void initConnectMode(int devType) {
        boolean isContain = false;
        for (int type : BLUETOOTH_DEVICE_TYPES) {
            if (type == devType) {
                isContain = true;
                break;
            }
        }
        if (isContain) {
            // The mode is stored per device type, for example KEY_NAME_DEVICE_CONNECT_MODE_15. An
            // unset key reads as false, which selects the Bluetooth tab.
            boolean checkMode = PreferenceStore.getBoolean(DeviceAll6Activity.this, "KEY_NAME_DEVICE_CONNECT_MODE_" + devType, false);
            boolean clickMode = !checkMode;
            // The two tabs are always opposite states. The container background follows the
            // Bluetooth tab.
            mLlBle.setSelected(clickMode);
            mLlScan.setSelected(checkMode);
            mLlBleScan.setBackgroundResource(clickMode ? R.drawable.shape_tool_blue : R.drawable.blue_toolbox);
        } else {
            // Types outside the list never read the preference and are always shown in scan mode.
            mLlBle.setSelected(false);
            mLlScan.setSelected(true);
            mLlBleScan.setBackgroundResource(R.drawable.blue_toolbox);
        }
    }

    private void initDeviceItemAdapter() {
        List<ToolsDeviceItemEntity> toolsDeviceList = PrinterHelper.getInstance().getToolsDeviceList(this);
        mDeviceItemAdapter = new DeviceItem7Adapter(toolsDeviceList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRvDevicesType.setLayoutManager(layoutManager);
        mRvDevicesType.setAdapter(mDeviceItemAdapter);
        mDeviceItemAdapter.setRecyclerView(mRvDevicesType);
    }

    private void initScanView(int type) {
        //全屏效果
        ScreenUtil.setFullScreen(this);
        //设置扫码模式
        mScanView.setScanMode(2);
        //设置扫码格式
        mScanView.setBarcodeFormat();
        //切换闪光灯
        mScanView.onFlashLightClick();
        //提示色样式
        scanHintColors = Arrays.asList(getResources().getColor(R.color.white),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white));
        //开始的扫描线颜色
        scanColors = Arrays.asList(getResources().getColor(R.color.white),
                getResources().getColor(R.color.gery99),
                getResources().getColor(R.color.newMainColor));
        String msg = "扫描机器二维码绑定设备";
        final ScanBoxView scanBoxView = mScanView.getScanBox();
        ViewTreeObserver vto2 = mLlToolBar.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the box offset is set only on the first
                // layout pass, not on every relayout.
                mLlToolBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The offset is the toolbar's layout-params height plus 100 dp. With a 56 dp
                // toolbar that is roughly 156 dp of pixels below the top.
                scanBoxView.setBoxTopOffset(mLlToolBar.getLayoutParams().height + AppHelper.dpToPx(DeviceAll6Activity.this, 100));
            }
        });
        //设置遮罩颜色
        scanBoxView.setMaskColor(getResources().getColor(R.color.transparent));
        scanBoxView.setCornerColor(getResources().getColor(R.color.transparent));//设置扫码框的四个角颜色
        //设置边框颜色
        scanBoxView.setBorderColor(getResources().getColor(R.color.transparent));
        scanBoxView.setBorderSize(AppHelper.dpToPx(this, 275), AppHelper.dpToPx(this, 275));//设置扫码框大小
        //设置扫描线的颜色
        scanBoxView.setScanLineColor(scanColors);
        scanBoxView.invisibleFlashLightIcon(); //设置闪关灯图标不可见
        // Type 5 without the alert pop and type 2 both keep the default bind-device text. Type 7
        // with the alert pop falls through to the generic connect text.
        if (type == 5) {
            if (showIsalertPop)
                msg = "扫码连接设备";
        } else if (type == 4) {
            msg = "打开设备盖子，扫描机身底部的二维码";
        } else if (type == 7 && !showIsalertPop) {
            msg = "扫描自律手机上显示的二维码";
        } else if (type != 2) {
            msg = "扫码连接设备";
        }
        scanBoxView.setScanNoticeText(msg);

        // This is set on the shared BarcodeReader instance, so it also stays on for any later
        // scanner that uses it.
        BarcodeReader.getInstance().enableCVDetect(true); //开启CV检测
    }

    /**
     * Returns true only when the ILEADTEK_COMMON_MODEL preference is true and a common print
     * surface is showing: the main activity's all-in-one connect popup, or either print preview
     * activity on the stack. A missing preference counts as true.
     */
    private boolean isCommonPrint() {
        boolean internalPrint = false;
        try {
            //判断是否是内置打印
            internalPrint = PreferenceStore.getBoolean(this, "ILEADTEK_COMMON_MODEL", true);
            // If Main6Activity is not on the stack, the popup lookup below throws on the null cast
            // result. The catch then turns that into false, so no common print means no main
            // activity.
            Main6Activity mainActivity = (Main6Activity) ActivityStack.getInstance().findActivity(Main6Activity.class);
            if (internalPrint) {
                boolean isCommonVisible = (mainActivity.getAllInOneConnectPopup() != null && mainActivity.getAllInOneConnectPopup().isShow())
                        || ActivityStack.getInstance().findActivity(CommonPrintPreviewActivity.class) != null
                        || ActivityStack.getInstance().findActivity(QuestionTextPrintPreviewActivity.class) != null;
                if (isCommonVisible) {
                    internalPrint = true;
                } else
                    internalPrint = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            internalPrint = false;
        }
        return internalPrint;
    }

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



    /**
     * 连接BLE背多分
     */
    private void onBleConnect(DevInfo t, DeviceImeiBean entity) {
        // Connects by t's address. entity is used only after a matching successful connect, when
        // it is passed to sendCmd.
        BleManager.getInstance().connect(t.getAddress(), new BleConnectCallback() {
            @Override
            public void onStartConnect() {
                Logger2.d("onStartConnect");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Logger2.d(bleDevice.getMac() + "：" + exception.getDescription());
                // Posted to the UI thread because it hides the loading view and builds and shows a
                // popup.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PrinterHelper.getInstance().isTypeSixMachine(DeviceAll6Activity.this)) {
                            AnalyticsTracker.getInstance().onEvent(DeviceAll6Activity.this,"bdf_sm_fail", "背多分_扫码绑定失败");
                        }
                        disLoading();
                        CustomVocabularyCardBindFailedPopup bondJiguangFailedDialog = new CustomVocabularyCardBindFailedPopup(DeviceAll6Activity.this);
                        // The failure popup cannot be closed by back, an outside touch or a drag.
                        // Closing it restarts scanning, so the user goes back to the search.
                        new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                .setPopupCallback(new PopupDismissListener() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        super.onDismiss(popupView);
                                        startScan(DeviceAll6Activity.this);
                                    }
                                }).enableDrag(false).asCustom(bondJiguangFailedDialog).show();
                    }
                });

            }

            @Override
            public void onConnectSuccess(final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Logger2.d("Ble已连接：" + bleDevice.getName() + "【" + bleDevice.getMac() + "】");
                try {
                    // Only a connection whose address matches the temporary vocabulary-card device
                    // proceeds, and other successful connects are ignored. Any exception thrown
                    // here, including from the lookup itself, is handled as a failed bind.
                    if (getTempVocabularyCardDevice(DeviceAll6Activity.this).getAddress().equals(bleDevice.getMac())) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Order matters: the device is stored before notifications are
                                // started on it, and the command goes last so notification is
                                // already requested when a reply comes.
                                setBluetoothDevice(DeviceAll6Activity.this,bleDevice);
                                callStartNotify(DeviceAll6Activity.this);
                                sendCmd(DeviceAll6Activity.this,entity);
                            }
                        });
                    }
                } catch (Exception e) {
                    disLoading();
                    if (PrinterHelper.getInstance().isTypeSixMachine(DeviceAll6Activity.this)) {
                        AnalyticsTracker.getInstance().onEvent(DeviceAll6Activity.this,"bdf_sm_fail", "背多分_扫码绑定失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                try {
                    // Disconnects of other devices are ignored. Only the matching one hides the
                    // loading view.
                    if (getTempVocabularyCardDevice(DeviceAll6Activity.this).getAddress().equals(device.getMac())) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                disLoading();
                            }
                        });
                    }
                } catch (Exception e) {
                    disLoading();
                    if (PrinterHelper.getInstance().isTypeSixMachine(DeviceAll6Activity.this)) {
                        AnalyticsTracker.getInstance().onEvent(DeviceAll6Activity.this,"bdf_sm_fail", "背多分_扫码绑定失败");
                    }
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 手机已绑定，或者未绑定的蓝牙
     */
    private synchronized void onBleDeviceFound(EventBusEntity eventBusEntity) {
        // A null payload skips all filtering, but the view updates and the tip-dismiss event below
        // still happen.
        BluetoothDevice bluetoothDevice = (BluetoothDevice) eventBusEntity.getData();
        if (ivSearch2 != null) ivSearch2.setVisibility(View.VISIBLE);
        if (ivEmptyImg != null) ivEmptyImg.setVisibility(View.GONE);
        if (tvRefresh != null) tvRefresh.setVisibility(View.GONE);


        // Posted for every found event, even when the device is then filtered out.
        EventBus.getDefault().post(new EventBusEntity("EVENT_DISDIALOG_NOT_DEVICE_TIP", true));
        // Accepts classic devices, and dual-mode devices whose name isBleOnlyName rejects. Pure LE
        // and unknown-type devices are not handled here.
        if (bluetoothDevice != null && (bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || (!PrintManager2.getInstance().isBleOnlyName(bluetoothDevice.getName()) && bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_DUAL))) {
            String deviceName = bluetoothDevice.getName();
            String macAddress = bluetoothDevice.getAddress();
            //设备名称筛选
            if (PrintManager2.getInstance().isSupportedDeviceName(deviceName) && !TextUtils.isEmpty(deviceName) && !deviceName.startsWith("WelveVio-PG2-") && !TextUtils.isEmpty(macAddress)) {
                //单词卡设备走BLE扫描
                if (deviceName.startsWith("CMB589172-") || PrintManager2.getInstance().isVocabularyCardName(deviceName)) {
                    // With the popup shown, names accepted by isVocabularyCardName are dropped. A
                    // name with only the CMB589172- prefix still passes.
                    if (showIsalertPop && PrintManager2.getInstance().isVocabularyCardName(deviceName)) return;
                    DevInfo devInfo = new DevInfo(deviceName, macAddress, true);
                    DevInfo devInfo2 = DeviceStore.getDevice(this, macAddress);
                    // The stored second name is copied only when both stored names are non-empty.
                    if (devInfo2 != null && !devInfo2.getNameTwo().isEmpty() && !devInfo2.getName().isEmpty()) {
                        devInfo.setNameTwo(devInfo2.getNameTwo());
                    }
                    // A device already in the adapter list, matched by address, is not queued
                    // again.
                    if (mAdapter.getData().size() > 0) {
                        for (DevInfo devInfo1 : mAdapter.getData()) {
                            if (devInfo1.getAddress().equals(devInfo.getAddress()))
                                return;
                        }
                    }
                    // Queued by name before the scan-state check, so a scan started now or one
                    // already running can find it.
                    mNeedScanBleMap.put(deviceName, devInfo);
                    // Starts a BLE scan only when none is running. Otherwise the device goes
                    // straight to mTempDevices, but only if its name is also in the classic queue.
                    if (BleManager.getInstance().getScanState() != BleScanState.STATE_SCANNING) {
                        startBleScan();
                    } else {
                        if (mNeedScanClssicMap.size() > 0) {
                            for (String tempName : mNeedScanClssicMap.keySet()) {
                                if (tempName.equals(deviceName)) {
                                    if (mAdapter.getData().size() > 0) {
                                        for (DevInfo devInfo1 : mAdapter.getData()) {
                                            if (devInfo1.getAddress().equals(devInfo.getAddress()))
                                                return;
                                        }
                                    }

                                    // With the popup shown, only machine types 0, 3, 5, 6 and 7
                                    // accept a device on this path.
                                    if (showIsalertPop && mMachineType != 0 && mMachineType != 3 && mMachineType != 5 && mMachineType != 6 && mMachineType != 7)
                                        return;

                                    synchronized (mTempDevices) {
                                        boolean deviceExit = false;
                                        for (DevInfo device : mTempDevices) {
                                            if (device.getAddress().equals(devInfo.getAddress())) {
                                                deviceExit = true;
                                                break;
                                            }
                                        }
                                        if (!deviceExit)
                                            mTempDevices.add(devInfo);
                                    }
                                }
                            }
                        }

                    }
                } else {
                    DevInfo devInfo = new DevInfo(deviceName, macAddress, true);
                    // Only non-card devices get a search timestamp.
                    devInfo.setSearchTime(System.currentTimeMillis());
                    DevInfo devInfo2 = DeviceStore.getDevice(this, macAddress);
                    if (devInfo2 != null && !devInfo2.getNameTwo().isEmpty() && !devInfo2.getName().isEmpty()) {
                        devInfo.setNameTwo(devInfo2.getNameTwo());
                    }
                    Logger2.d("showIsalertPop = " + showIsalertPop + "，mMachineType = " + mMachineType);
                    try {
                        // A device that deviceExisted reports is skipped entirely.
                        if (!deviceExisted(devInfo)) {
                            // With the popup shown, mMachineType decides which devices are
                            // accepted. Without it, every device that passes is added, and the
                            // rule at 392 only decides how repeats are flagged.
                            if (showIsalertPop){
                                // Excluded devices are dropped for every machine type.
                                if (PrintManager2.getInstance().isExcludedDevice(devInfo)) return;
                                // For types 5, 6 and 7 the device must be HD series and its name
                                // must contain "HD" or "SD". "UHD" already contains "HD", so that
                                // test adds nothing; for example "X-UHD1" passes on "HD". Label
                                // devices are accepted only while no LabelActivity is on the
                                // stack.
                                if (mMachineType == 5 || mMachineType == 6 || mMachineType == 7) {
                                    if (!PrintManager2.getInstance().isTypeOneDevice(devInfo) && !PrintManager2.getInstance().isWrongMachineDevice(devInfo) && !PrintManager2.getInstance().isUnsupportedDevice(devInfo)
                                            && (!PrintManager2.getInstance().isLabelDevice(devInfo) || ActivityStack.getInstance().findActivity(LabelActivity.class) == null)
                                            && PrintManager2.getInstance().isHdSeriesDevice(devInfo) && (devInfo.getName().contains("UHD") || devInfo.getName().contains("HD") || devInfo.getName().contains("SD"))) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit) {
                                                // Wi-Fi capable devices are marked with wifi_status
                                                // 1 before being added.
                                                if (PrintManager2.getInstance().isWifiDevice(devInfo))
                                                    devInfo.setWifi_status(1);
                                                mTempDevices.add(devInfo);
                                            }
                                        }
                                    }
                                } else if (mMachineType == 3) {
                                    if (PrintManager2.getInstance().isBleButtonDevice(devInfo)) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    // A repeat sighting by address sets the BLE-button
                                                    // flag on the existing entry. A first sighting is
                                                    // added without the flag.
                                                    device.setShowBleButton(true);
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit)
                                                mTempDevices.add(devInfo);
                                        }
                                    } else if (PrintManager2.getInstance().isCompatibleDevice(devInfo)) {
                                        if (PrintManager2.getInstance().isWrongMachineDevice(mDevInfo) || PrintManager2.getInstance().isUnsupportedDevice(mDevInfo) || (PrintManager2.getInstance().isHdSeriesDevice(mDevInfo) && !mDevInfo.getName().contains("UHD") && !mDevInfo.getName().contains("HD") && !mDevInfo.getName().contains("SD")) || (PrintManager2.getInstance().isLabelDevice(mDevInfo) && !PrintManager2.getInstance().isSupportedLabelDevice(mDevInfo))) {
                                            if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                                return;
                                            }
                                        }

                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit)
                                                mTempDevices.add(devInfo);
                                        }
                                    }
                                } else if (mMachineType == 400) {
                                    // Type 400 accepts any device that is neither type-one nor
                                    // excluded. Compatible and PC20 devices are handled by the
                                    // branch below.
                                    if (!PrintManager2.getInstance().isTypeOneDevice(devInfo) && !PrintManager2.getInstance().isExcludedDevice(devInfo)) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    device.setShowBleButton(true);
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit) {
                                                if (PrintManager2.getInstance().isWifiDevice(devInfo))
                                                    devInfo.setWifi_status(1);
                                                mTempDevices.add(devInfo);
                                            }
                                        }
                                    } else if (PrintManager2.getInstance().isCompatibleDevice(devInfo) || PrintManager2.getInstance().isPc20Device(devInfo)) {
                                        if (PrintManager2.getInstance().isWrongMachineDevice(mDevInfo) || PrintManager2.getInstance().isUnsupportedDevice(mDevInfo) || (PrintManager2.getInstance().isHdSeriesDevice(mDevInfo) && !mDevInfo.getName().contains("UHD") && !mDevInfo.getName().contains("HD") && !mDevInfo.getName().contains("SD")) || (PrintManager2.getInstance().isLabelDevice(mDevInfo) && !PrintManager2.getInstance().isSupportedLabelDevice(mDevInfo))) {
                                            if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                                return;
                                            }
                                        }

                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit)
                                                mTempDevices.add(devInfo);
                                        }
                                    }
                                } else if(mMachineType == 1){
                                    // Type 1 accepts only type-one devices.
                                    if (PrintManager2.getInstance().isTypeOneDevice(devInfo)) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit) {
                                                mTempDevices.add(devInfo);
                                            }
                                        }
                                    }
                                }else if(mMachineType == 16){
                                    // Type 16 accepts only Wi-Fi devices, so each one it adds gets
                                    // wifi_status 1.
                                    if (PrintManager2.getInstance().isWifiDevice(devInfo)) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit) {
                                                if (PrintManager2.getInstance().isWifiDevice(devInfo))
                                                    devInfo.setWifi_status(1);
                                                mTempDevices.add(devInfo);
                                            }
                                        }
                                    }
                                }else if(mMachineType == 15){
                                    // Type 15 accepts PC20 devices, and a repeat sighting sets the
                                    // BLE-button flag.
                                    if (PrintManager2.getInstance().isPc20Device(devInfo)) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    device.setShowBleButton(true);
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit)
                                                mTempDevices.add(devInfo);
                                        }
                                    }else if (PrintManager2.getInstance().isPc20Device(devInfo)) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit)
                                                mTempDevices.add(devInfo);
                                        }
                                    }
                                }else {
                                    // Any other machine type accepts only devices that
                                    // isDefaultTypeDevice allows.
                                    if (PrintManager2.getInstance().isDefaultTypeDevice(devInfo)) {
                                        boolean deviceExit = false;
                                        synchronized (mTempDevices) {
                                            for (DevInfo device : mTempDevices) {
                                                if (device.getAddress().equals(devInfo.getAddress())) {
                                                    deviceExit = true;
                                                    break;
                                                }
                                            }
                                            if (!deviceExit)
                                                mTempDevices.add(devInfo);
                                        }
                                    }
                                }

                            } else {
                                // Without the popup, BLE-button and PC20 devices are flagged on a
                                // repeat sighting. Every other device is added unflagged.
                                if (PrintManager2.getInstance().isBleButtonDevice(devInfo) || PrintManager2.getInstance().isPc20Device(devInfo)) {
                                    boolean deviceExit = false;
                                    synchronized (mTempDevices) {
                                        for (DevInfo device : mTempDevices) {
                                            if (device.getAddress().equals(devInfo.getAddress())) {
                                                device.setShowBleButton(true);
                                                deviceExit = true;
                                                break;
                                            }
                                        }
                                        if (!deviceExit)
                                            mTempDevices.add(devInfo);
                                    }
                                } else {
                                    if (PrintManager2.getInstance().isWrongMachineDevice(mDevInfo) || PrintManager2.getInstance().isUnsupportedDevice(mDevInfo) || (PrintManager2.getInstance().isHdSeriesDevice(mDevInfo) && !mDevInfo.getName().contains("UHD") && !mDevInfo.getName().contains("HD") && !mDevInfo.getName().contains("SD")) || (PrintManager2.getInstance().isLabelDevice(mDevInfo) && !PrintManager2.getInstance().isSupportedLabelDevice(mDevInfo))) {
                                        if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                            return;
                                        }
                                    }

                                    boolean deviceExit = false;
                                    synchronized (mTempDevices) {
                                        for (DevInfo device : mTempDevices) {
                                            if (device.getAddress().equals(devInfo.getAddress())) {
                                                deviceExit = true;
                                                break;
                                            }
                                        }
                                        if (!deviceExit)
                                            mTempDevices.add(devInfo);
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        if (mAdapter.getData().size() > 0)
            if (tvRefresh != null) tvRefresh.setVisibility(View.GONE);

    }

    /**
     * Restarts discovery. If Bluetooth is off, the user is asked to enable it instead, with
     * request code 131, and no scan starts.
     */
    private void onBleStartDiscovery(boolean clearDevices) {
        if (PrintManager2.getInstance().isBluetoothEnabled()) {
            PreferenceStore.putString(this, "KEY_NAME_PERMISSION_TYPE", "MODULE_DEVICE_CONNECT");
            PermissionRequester.getInstance().request(this, 9, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean enable) {
                    // Scanning starts only when the permission request reports success. On refusal
                    // nothing happens.
                    if (enable) {
                        Logger2.log("蓝牙搜索开启");
                        /****************连接BLE背多分****************/
                        getNeedScanBleMap(DeviceAll6Activity.this).clear();
                        getNeedScanClassicMap(DeviceAll6Activity.this).clear();

                        // A running BLE scan is cancelled first, so the restart below is not
                        // skipped as already scanning.
                        if (BleManager.getInstance().getScanState() == BleScanState.STATE_SCANNING)
                            BleManager.getInstance().cancelScan();
                        callStartBleScan(DeviceAll6Activity.this);

                        // Classic discovery starts after the BLE scan. clearDevices is passed
                        // through unchanged.
                        callStartDiscovery(DeviceAll6Activity.this,clearDevices);
                    }
                }
            });
        } else {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 131);
        }
    }


    /**
     * Starts a connection to the tapped device. It first records the target address and info, then
     * picks its type code. W40/W50 devices are bound through a popup and the method returns. Every
     * other device goes to chgDevice, after any connected cup device has been disconnected.
     */
    private void onBluetoothItemConnect(final DevInfo devInfo, boolean isWifiCofigConnect, NewA4DevItemView newA4DevItemView, String type, boolean isShowPop) {
        isClickConnect = true;
        this.isShowPop = isShowPop;
        mConnectAddress = devInfo.getAddress();
        mDevInfo = devInfo;
        int machineType = AppHelper.getMachineType(this);
        // The event name follows the app's machine type from AppHelper (1, 3, or anything else),
        // not mMachineType or the tapped device.
        AnalyticsTracker.getInstance().onEvent(this,
                machineType == 1 ? "ttj_click_bluetooth-connection" : (machineType == 3 ? "A4_click_bluetooth-connection" : "ctj_click_bluetooth-connection"),
                machineType == 1 ? "贴贴机-蓝牙连接点击" : (machineType == 3 ? "A4-蓝牙连接点击" : "错题机-蓝牙连接点击"));
        // The first matching check wins, so keep this order. It must match the type codes used for
        // chgDevice below: supported 3, L1 1, Pc20 15, P23456 16, W40/W50 17, otherwise 0. The
        // switch-model toast is flagged only when that code differs from mMachineType. For
        // example, tapping an L1 device while mMachineType is 1 leaves it false.
        if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
            isShowChgModelToast = mMachineType != 3;
        } else if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
            isShowChgModelToast = mMachineType != 1;
        } else if (PrintManager2.getInstance().isPc20Info(devInfo)) {
            isShowChgModelToast = mMachineType != 15;
        } else if (PrintManager2.getInstance().isP23456Device(devInfo)) {
            isShowChgModelToast = mMachineType != 16;
        } else if (PrintManager2.getInstance().isW40W50Device(devInfo)) {
            isShowChgModelToast = mMachineType != 17;
        } else {
            isShowChgModelToast = mMachineType != 0;
        }

        this.isWifiCofigConnect = isWifiCofigConnect;
        // W40/W50 devices never reach chgDevice. The scan is stopped before the bind popup opens,
        // and the popup reports success through the listener below.
        if (PrintManager2.getInstance().isW40W50Device(devInfo)) {
            PrintManager2.getInstance().stopBluetoothScan();
            mCupBleConnectingBindPopup = new CustomCupBleConnectingBindPopup(this);
            mCupBleConnectingBindPopup.setDeviceInfo(devInfo);
            mCupBleConnectingBindPopup.setFromClickEvent(true);
            mCupBleConnectingBindPopup.setOnConnectionSuccessListener(new CustomCupBleConnectingBindPopup.OnConnectionSuccessListener() {
                @Override
                public void onConnectionSuccess() {
                    showLoading(false);
                    try {
                        // Every listed device is marked not connected before the refresh.
                        if (getAdapter(DeviceAll6Activity.this).getData() != null && getAdapter(DeviceAll6Activity.this).getData().size() > 0) {
                            for (int i = 0; i < getAdapter(DeviceAll6Activity.this).getData().size(); i++) {
                                getAdapter(DeviceAll6Activity.this).getData().get(i).
                                        setCurrentConnectStatus(false);
                            }
                            getAdapter(DeviceAll6Activity.this).notifyDataSetChanged();
                        }
                        // The 200 ms delay lets the list refresh before the page closes.
                        // disLoading runs only after all the saves below succeed.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    onBackClick();
                                    // Type 17 is written to each of these keys, and the A4 Wi-Fi
                                    // device entry is removed.
                                    PreferenceStore.putInt(DeviceAll6Activity.this, "KEY_LAST_CONNECTED_DEVICE_INFO", 17);
                                    PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 17);
                                    PreferenceStore.remove(DeviceAll6Activity.this, "KEY_A4_WIFI_DEVICE_INFO");
                                    // This shadows the tapped device. It stores whatever
                                    // PrintManager2 now holds as its current device.
                                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                                    DeviceStore.addDevice(MyApplication.getAppInstance(), devInfo);
                                    PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 17);
                                    PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 17);
                                    IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                    disLoading();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            PopupHelper.showPopupWithCallback(this, mCupBleConnectingBindPopup, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    // Clears the popup reference once it is dismissed.
                    setCupBleConnectingBindPopup(DeviceAll6Activity.this, null);
                }
            });
            return;
        }
        if (PrintManager2.getInstance().isSupportedName()) {
            // If no child id is stored, -1 is used, so the key becomes
            // "KEY_CUP_CURRENT_DEVICE_INFO-1".
            final long childId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
            final DevInfo cupDevInfo = PreferenceStore.getObjectAs(this, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
            if (cupDevInfo != null && cupDevInfo.isCurrentConnectStatus()) {
                // A cup device is still connected: disconnect it first, then switch after a short delay
                showLoading4DeviceAll(true);
                BleConnectManager.getInstance().disconnect(this);
                // The 600 ms wait gives the BLE disconnect time to finish before switching.
                // Posting through the view runs the switch on the UI thread.
                mTvRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DevInfo currentDevInfo = PrintManager2.getInstance().getDevInfo();
                        if (currentDevInfo != null)
                            currentDevInfo.setCurrentConnectStatus(false);
                        // The cup entry is saved back marked not connected, so the next tap skips
                        // this disconnect step.
                        cupDevInfo.setCurrentConnectStatus(false);
                        Logger2.log("ToolsFingerprintCup- save8 device" + JsonUtils.toJson(cupDevInfo));
                        PreferenceStore.saveObject(DeviceAll6Activity.this, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, cupDevInfo);
                        callDisLoading4DeviceAll(DeviceAll6Activity.this);
                        // Same mapping from device to type code as the toast check above.
                        int targetType = PrintManager2.getInstance().isSupportedDevice(devInfo) ? 3 : (PrintManager2.getInstance().isL1DeviceInfo(devInfo) ? 1 : (PrintManager2.getInstance().isPc20Info(devInfo) ? 15 : (PrintManager2.getInstance().isP23456Device(devInfo) ? 16 : (PrintManager2.getInstance().isW40W50Device(devInfo) ? 17 : 0))));
                        callChgDevice(DeviceAll6Activity.this, devInfo, targetType);
                    }
                }, 600);
            } else {
                if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                    int targetType = 3;
                    chgDevice(devInfo, targetType);
                } else {
                    int targetType = PrintManager2.getInstance().isL1DeviceInfo(devInfo) ? 1 :
                            (PrintManager2.getInstance().isPc20Info(devInfo) ? 15 : (PrintManager2.getInstance().isP23456Device(devInfo) ? 16 : (PrintManager2.getInstance().isW40W50Device(devInfo) ? 17 : 0)));
                    chgDevice(devInfo, targetType);
                }
            }
        } else {
            if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                int targetType = 3;
                chgDevice(devInfo, targetType);
            } else {
                int targetType = PrintManager2.getInstance().isL1DeviceInfo(devInfo) ? 1 :
                        (PrintManager2.getInstance().isPc20Info(devInfo) ? 15 : (PrintManager2.getInstance().isP23456Device(devInfo) ? 16 : (PrintManager2.getInstance().isW40W50Device(devInfo) ? 17 : 0)));
                chgDevice(devInfo, targetType);
            }
        }
    }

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

    /**
     * Routes a scanned or listed device by its kind of hardware, checked in a fixed order: label
     * machine, photo printer, AI printer, fingerprint cup, A4, then everything else. A device
     * matching more than one check takes the first branch, so reordering the checks changes where
     * it goes. isScanI and subType are read only in the confirmed A4 branch.
     */
    private void onCurrentA4Deal(DevInfo devInfo, int kind, boolean isScanI, boolean isConfirm, int subType) {
        boolean isBiaoQianJi = PrintManager2.getInstance().isLabelMachine(devInfo);
        if (isBiaoQianJi) { // 标签机
            // On the common print page with prompts on, a label machine is refused before
            // isConfirm is read, so even a confirmed switch is turned down here.
            if (showIsalertPop && isCommonPrint()) { // 通用蓝牙页面不支持标签机
                showToast("当前功能不支持标签机");
                onStartScan();
            } else if (isConfirm) { // 已确认切换至标签机
                onScanSwitchMachine(102, devInfo);
            } else {
                // Kind 1 connects whether or not prompts are on; other kinds only prompt when
                // showIsalertPop is true.
                if (kind == 1) { // 是标签机大类型 则直接连接
                    onScanConfirmChange(1, devInfo);
                } else {
                    if (showIsalertPop) {
                        String ss = "";
                        if (kind == 6) {
                            ss = "背多分";
                        } else if (kind == 7) {
                            ss = "自律手机";
                        } else if (kind == 3) {
                            ss = "A4打印机";
                        } else if (kind == 16) {
                            ss = "AI打印机";
                        } else if (kind == 17) {
                            ss = "指纹杯";
                        } else if (kind == 15) {
                            ss = "拍印机";
                        } else {
                            // Any kind not listed, including 0 and unknown values, is named as 错题机
                            // in the toast.
                            ss = "错题机";
                        }
                        showToast("当前功能为 " + ss + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                        // Every refusal shows its toast and then restarts scanning, so the user
                        // can scan again without leaving the page.
                        onStartScan();
                    } else {
                        // With prompts off, a label machine is switched to via
                        // onScanConfirmChange(1), while the photo, AI and cup branches below
                        // connect without switching.
                        onScanConfirmChange(1, devInfo);
                    }
                }
            }
        } else { // 不是标签机 可能是其他机型
            boolean isPc20 = PrintManager2.getInstance().isPhotoPrinter(devInfo);
            if (isPc20) { // 拍印机
                if (isConfirm) { // 确定 并且切换至 15
                    onScanConfirmChange(15, devInfo);
                } else {
                    // Unlike the AI printer and fingerprint cup checks, this one also accepts the
                    // common print page when the current machine type is already 15.
                    if (kind == 15 || (isCommonPrint() && mMachineType == 15)) { // 是拍印机
                        onScanConfirmChange(15, devInfo);
                    } else { // 弹窗
                        if (showIsalertPop) {
                            String ss = "";
                            if (kind == 6) {
                                ss = "背多分";
                            } else if (kind == 7) {
                                ss = "自律手机";
                            } else if (kind == 3) {
                                ss = "A4打印机";
                            } else if (kind == 1) {
                                ss = "标签机";
                            } else if (kind == 16) {
                                ss = "AI打印机";
                            } else if (kind == 17) {
                                ss = "指纹杯";
                            } else {
                                ss = "错题机";
                            }
                            showToast("当前功能为 " + ss + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        } else {
                            onRealConnectDevice(devInfo);
                        }

                    }
                }
            } else {
                boolean isAiPrinter = PrintManager2.getInstance().isAiPrinter(devInfo);
                if (isAiPrinter) { // 新机型 AI打印机
                    if (isConfirm) { // 确定 并且切换至 16
                        onScanConfirmChange(16, devInfo);
                    } else {
                        if (kind == 16) {
                            onScanConfirmChange(16, devInfo);
                        } else { // 弹窗
                            if (showIsalertPop) {
                                String ss = "";
                                if (kind == 6) {
                                    ss = "背多分";
                                } else if (kind == 7) {
                                    ss = "自律手机";
                                } else if (kind == 3) {
                                    ss = "A4打印机";
                                } else if (kind == 1) {
                                    ss = "标签机";
                                } else if (kind == 17) {
                                    ss = "指纹杯";
                                } else if (kind == 15) {
                                    ss = "拍印机";
                                } else {
                                    ss = "错题机";
                                }
                                showToast("当前功能为 " + ss + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                onStartScan();
                            } else {
                                onRealConnectDevice(devInfo);
                            }

                        }
                    }
                } else {
                    boolean isFingerprintCup = PrintManager2.getInstance().isFingerprintCup(devInfo);
                    if (isFingerprintCup) { // 新机型 指纹杯
                        if (isConfirm) { // 确定 并且切换至 17
                            onScanConfirmChange(17, devInfo);
                        } else {
                            if (kind == 17) {
                                onScanConfirmChange(17, devInfo);
                            } else { // 弹窗
                                if (showIsalertPop) {
                                    String ss = "";
                                    if (kind == 6) {
                                        ss = "背多分";
                                    } else if (kind == 7) {
                                        ss = "自律手机";
                                    } else if (kind == 3) {
                                        ss = "A4打印机";
                                    } else if (kind == 1) {
                                        ss = "标签机";
                                    } else if (kind == 16) {
                                        ss = "AI打印机";
                                    } else if (kind == 15) {
                                        ss = "拍印机";
                                    } else {
                                        ss = "错题机";
                                    }
                                    showToast("当前功能为 " + ss + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                    onStartScan();
                                } else {
                                    onRealConnectDevice(devInfo);
                                }

                            }
                        }
                    } else {
                        boolean isPrint = PrintManager2.getInstance().isA4Printer(devInfo);
                        if (isPrint) { // a4机型
                            if (isConfirm) { // 用户已确认切换机型
                                if (kind == 3) { // 首页a4
                                    if (isScanI) { // 扫码的逻辑
                                        // For the home A4 kind, subType 9 is read the opposite way
                                        // for scan and search. A scan with subType 9 switches with
                                        // code 101, while a search with subType 9 connects
                                        // directly. A search with any other subType switches with
                                        // code 100.
                                        if (subType == 9) {
                                            onScanSwitchMachine(101, devInfo);
                                        } else {
                                            onRealConnectDevice(devInfo);
                                        }
                                    } else { // 搜索蓝牙的逻辑
                                        if (subType == 9) {
                                            onRealConnectDevice(devInfo);
                                        } else {
                                            onScanSwitchMachine(100, devInfo);
                                        }
                                    }
                                } else {
                                    // When the home kind is not A4, subType 9 switches with code
                                    // 103 and any other subType connects directly.
                                    if (subType == 9) {
                                        onScanSwitchMachine(103, devInfo);
                                    } else {
                                        onRealConnectDevice(devInfo);
                                    }
                                }
                            } else { // 否则直接连蓝牙
                                if (showIsalertPop) {
                                    // The first match wins. On the common page, mMachineType 0
                                    // triggers the 错题机 toast even when kind is 1.
                                    if (kind == 0 || (isCommonPrint() && mMachineType == 0)) { // 错题机
                                        showToast("当前功能为 错题机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 1 || (isCommonPrint() && mMachineType == 1)) { // 标签
                                        showToast(isCommonPrint() ? "当前功能不支持标签机" : "当前功能为 标签机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 16 || (isCommonPrint() && mMachineType == 16)) { // 新机型ai
                                        showToast("当前功能为 AI打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 17 || (isCommonPrint() && mMachineType == 17)) { // 指纹杯
                                        showToast("当前功能为 指纹杯 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 15 || (isCommonPrint() && mMachineType == 15)) { // 拍印机
                                        showToast("当前功能为 拍印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else { // 剩下的都是a4了
                                        onRealConnectDevice(devInfo);
                                    }
                                } else {
                                    onRealConnectDevice(devInfo);
                                }

                            }
                        } else { // 其他机型
                            // Anything not matched above is treated as type 0, so a device the
                            // checks do not recognise is still switched to rather than dropped.
                            if (isConfirm) {
                                onScanConfirmChange(0, devInfo);
                            } else {
                                if (showIsalertPop) {
                                    if (kind == 3 || (isCommonPrint() && mMachineType == 3)) { // a4
                                        showToast("当前功能为 A4打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 1 || (isCommonPrint() && mMachineType == 1)) { // 标签
                                        showToast(isCommonPrint() ? "当前功能不支持标签机" : "当前功能为 标签机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 16) { // AI打印机
                                        showToast("当前功能为 AI打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 17) { // 指纹杯
                                        showToast("当前功能为 指纹杯 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 15 || (isCommonPrint() && mMachineType == 15)) { // 拍印机
                                        showToast("当前功能为 拍印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else {
                                        // Kind 0 and unlisted kinds end here and switch to type 0.
                                        onScanConfirmChange(0, devInfo);
                                    }
                                } else {
                                    onScanConfirmChange(0, devInfo);
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes a scanned or manually entered device to a direct connect, a switch-machine code or a
     * confirm-change mode. currentPlp is the current function code. Each family confirms its own
     * mode: J36 1, PC20 15, J1 16, C50 17, I200 3, everything else 0. scanPlp and productType only
     * affect the manual I200 and fallback paths.
     */
    private void onCurrentPlpDeal(DevInfo devInfo, int currentPlp, boolean scanPlp, boolean manual, int productType) {

        // Family checks run in the order J36, PC20, J1, C50, I200. A device that matches an
        // earlier check never reaches a later one, so reordering them changes the routing.
        boolean isJ36 = PrintManager2.getInstance().isJ36(devInfo);
        if (isJ36) {
            if (manual) {
                //手动扫码检测J36
                onScanSwitchMachine(102, devInfo);
            } else {
                // Only a J36 on function 1 connects immediately. Every other family goes through
                // onScanConfirmChange even when it matches the current function.
                if (currentPlp == 1) {
                    //标签机功能直接连接
                    onRealConnectDevice(devInfo);
                } else {
                    //扫码换机 是否允许弹框提示
                    if (showIsalertPop) {
                        // The title names the function the user is currently in, not the scanned
                        // device. Any code not listed, such as 0, is shown as 错题机, and every
                        // branch overwrites the empty default.
                        String curTitle = "";
                        if (currentPlp == 6) {
                            curTitle = "背多分";
                        } else if (currentPlp == 7) {
                            curTitle = "自律手机";
                        } else if (currentPlp == 3) {
                            curTitle = "A4打印机";
                        } else if (currentPlp == 1) {
                            curTitle = "标签机";
                        } else if (currentPlp == 16) {
                            curTitle = "AI打印机";
                        } else if (currentPlp == 17) {
                            curTitle = "指纹杯";
                        } else if (currentPlp == 15) {
                            curTitle = "拍印机";
                        } else {
                            curTitle = "错题机";
                        }
                        // The scanner is restarted after the toast so the user can scan the right
                        // device without leaving the screen.
                        showToast("当前功能为 " + curTitle + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                        onStartScan();
                    } else {
                        // With prompts off, a mismatch is not rejected and the app changes to mode
                        // 1 for the J36.
                        onScanConfirmChange(1, devInfo);
                    }
                }
            }
        } else {
            boolean isPC20 = PrintManager2.getInstance().isPC20(devInfo);
            if (isPC20) {
                if (manual) {
                    // Manual entry always confirms mode 15, whatever the current function.
                    onScanConfirmChange(15, devInfo);
                } else {
                    if (currentPlp == 15) {
                        onScanConfirmChange(15, devInfo);
                    } else {
                        //扫码换机 是否允许弹框提示
                        if (showIsalertPop) {
                            String curTitle = "";
                            if (currentPlp == 6) {
                                curTitle = "背多分";
                            } else if (currentPlp == 7) {
                                curTitle = "自律手机";
                            } else if (currentPlp == 3) {
                                curTitle = "A4打印机";
                            } else if (currentPlp == 1) {
                                curTitle = "标签机";
                            } else if (currentPlp == 16) {
                                curTitle = "AI打印机";
                            } else if (currentPlp == 17) {
                                curTitle = "指纹杯";
                            } else if (currentPlp == 15) {
                                curTitle = "拍印机";
                            } else {
                                curTitle = "错题机";
                            }
                            showToast("当前功能为 " + curTitle + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        } else {
                            onScanConfirmChange(15, devInfo);
                        }
                    }
                }
            } else {
                //AI打印机逻辑
                boolean isJ1 = PrintManager2.getInstance().isJ1(devInfo);
                if (isJ1) {
                    if (manual) {
                        // Manual entry always confirms mode 16, whatever the current function.
                        onScanConfirmChange(16, devInfo);
                    } else {
                        if (currentPlp == 16) {
                            onScanConfirmChange(16, devInfo);
                        } else {
                            //扫码换机 是否允许弹框提示
                            if (showIsalertPop) {
                                String curTitle = "";
                                if (currentPlp == 6) {
                                    curTitle = "背多分";
                                } else if (currentPlp == 7) {
                                    curTitle = "自律手机";
                                } else if (currentPlp == 3) {
                                    curTitle = "A4打印机";
                                } else if (currentPlp == 1) {
                                    curTitle = "标签机";
                                } else if (currentPlp == 16) {
                                    curTitle = "AI打印机";
                                } else if (currentPlp == 17) {
                                    curTitle = "指纹杯";
                                } else if (currentPlp == 15) {
                                    curTitle = "拍印机";
                                } else {
                                    curTitle = "错题机";
                                }
                                showToast("当前功能为 " + curTitle + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                onStartScan();
                            } else {
                                onScanConfirmChange(16, devInfo);
                            }
                        }
                    }
                } else {
                    boolean isC50 = PrintManager2.getInstance().isC50(devInfo);
                    if (isC50) {
                        if (manual) {
                            // Manual entry always confirms mode 17, whatever the current function.
                            onScanConfirmChange(17, devInfo);
                        } else {
                            if (currentPlp == 17) {
                                onScanConfirmChange(17, devInfo);
                            } else {
                                //扫码换机 是否允许弹框提示
                                if (showIsalertPop) {
                                    String curTitle = "";
                                    if (currentPlp == 6) {
                                        curTitle = "背多分";
                                    } else if (currentPlp == 7) {
                                        curTitle = "自律手机";
                                    } else if (currentPlp == 3) {
                                        curTitle = "A4打印机";
                                    } else if (currentPlp == 1) {
                                        curTitle = "标签机";
                                    } else if (currentPlp == 16) {
                                        curTitle = "AI打印机";
                                    } else if (currentPlp == 17) {
                                        curTitle = "指纹杯";
                                    } else if (currentPlp == 15) {
                                        curTitle = "拍印机";
                                    } else {
                                        curTitle = "错题机";
                                    }
                                    showToast("当前功能为 " + curTitle + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                    onStartScan();
                                } else {
                                    onScanConfirmChange(17, devInfo);
                                }
                            }
                        }
                    } else {
                        boolean isI200 = PrintManager2.getInstance().isI200(devInfo);
                        if (isI200) {
                            if (manual) {
                                //手动扫码I200
                                if (currentPlp == 3) {
                                    // With scanPlp set, productType 9 goes through switch code 101
                                    // and any other type confirms mode 3.
                                    if (scanPlp) {
                                        if (productType == 9) {
                                            onScanSwitchMachine(101, devInfo);
                                        } else {
                                            onScanConfirmChange(3, devInfo);
                                        }
                                    } else {
                                        // Without scanPlp, product types 1, 9 and 4 confirm mode 3
                                        // directly, and any other type takes switch code 100.
                                        if (productType == 1 || productType == 9 || productType == 4) {
                                            onScanConfirmChange(3, devInfo);
                                        } else {
                                            onScanSwitchMachine(100, devInfo);
                                        }
                                    }
                                } else {
                                    // From any function other than 3, productType 9 goes through
                                    // switch code 103 and other types confirm mode 3.
                                    if (productType == 9) {
                                        onScanSwitchMachine(103, devInfo);
                                    } else {
                                        onScanConfirmChange(3, devInfo);
                                    }
                                }
                            } else {
                                //扫码换机
                                if (showIsalertPop) {
                                    // Unlike the families above, I200 rejects only functions 0, 1,
                                    // 15, 16 and 17. Function 3 and codes such as 6 or 7 fall
                                    // through and confirm mode 3.
                                    if (currentPlp == 0) {
                                        showToast("当前功能为 错题机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 1) {
                                        showToast("当前功能为 标签机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 16) {
                                        showToast("当前功能为 AI打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 17) {
                                        showToast("当前功能为 指纹杯 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 15) {
                                        showToast("当前功能为 拍印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else {
                                        onScanConfirmChange(3, devInfo);
                                    }
                                } else {
                                    onScanConfirmChange(3, devInfo);
                                }
                            }
                        } else {
                            if (manual) {
                                if (currentPlp == 3) {
                                    // From function 3, scanPlp confirms mode 0 even for
                                    // productType 9. Only without scanPlp does type 9 take switch
                                    // code 103.
                                    if (scanPlp) {
                                        onScanConfirmChange(0, devInfo);
                                    } else if (productType == 9) {
                                        onScanSwitchMachine(103, devInfo);
                                    } else {
                                        onScanConfirmChange(0, devInfo);
                                    }
                                } else if (currentPlp == 15) {
                                    // Manual entry from function 15, 16 or 17 keeps that mode
                                    // instead of switching to 0.
                                    onScanConfirmChange(15, devInfo);
                                } else if (currentPlp == 16) {
                                    onScanConfirmChange(16, devInfo);
                                } else if (currentPlp == 17) {
                                    onScanConfirmChange(17, devInfo);
                                } else {
                                    onScanConfirmChange(0, devInfo);
                                }
                            } else {
                                //扫码换机
                                if (showIsalertPop) {
                                    // In the fallback, function 3 is rejected, while 0, 6, 7 and
                                    // any other unlisted code fall through to mode 0.
                                    if (currentPlp == 3) {
                                        showToast("当前功能为 A4打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 1) {
                                        showToast("当前功能为 标签机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 16) {
                                        showToast("当前功能为 AI打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 17) {
                                        showToast("当前功能为 指纹杯 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 15) {
                                        showToast("当前功能为 拍印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else {
                                        onScanConfirmChange(0, devInfo);
                                    }
                                } else {
                                    // With prompts off, every non-manual fallback scan confirms
                                    // mode 0, whatever the current function.
                                    onScanConfirmChange(0, devInfo);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Decides what a scanned device does: connect it, confirm or switch the machine type, or
     * refuse it with a toast. The device category is tested in a fixed order and the first match
     * wins. A device that passes several PrintManager2 checks is therefore handled as an A4
     * printer before anything else. bol selects the first path of each category, and isWrong is
     * read only for A4 printers.
     */
    private void onCurrentWrongDeal(DevInfo devInfo, int keyCode, boolean isWrong, boolean bol, int curType) {
        if (PrintManager2.getInstance().isA4Printer(devInfo)) {
            if (bol) {
                // With isWrong true this path does nothing at all: no connect, no toast and no
                // rescan.
                if (!isWrong) {
                    // curType 9 confirms with the scanned keyCode. Any other type switches with
                    // the fixed code 100.
                    if (curType == 9) {
                        onScanConfirmChange(keyCode, devInfo);

                    } else {
                        onScanSwitchMachine(100, devInfo);
                    }

                }

            } else {
                if (showIsalertPop) {
                    // Accepted when keyCode is 3, or in common-print mode when mMachineType is 3.
                    // Both cases confirm with 3, not with keyCode.
                    if (keyCode == 3 || (isCommonPrint() && mMachineType == 3)) {
                        onScanConfirmChange(3, devInfo);
                    } else {
                        // Any keyCode not listed in the chain gets the name in the final else.
                        String name = "自律手机";
                        if (keyCode == 6) {
                            name = "背多分";
                        } else if (keyCode == 7) {
                            name = "自律手机";
                        } else if (keyCode == 3) {
                            name = "A4打印机";
                        } else if (keyCode == 1) {
                            name = "标签机";
                        } else if (keyCode == 16) {
                            name = "AI打印机";
                        } else if (keyCode == 17) {
                            name = "指纹杯";
                        } else if (keyCode == 15) {
                            name = "拍印机";
                        } else {
                            name = "错题机";
                        }
                        showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                        // Restarts scanning so the user can scan a matching code after the
                        // refusal.
                        onStartScan();
                    }
                } else {
                    onScanConfirmChange(3, devInfo);
                }
            }
        } else if (PrintManager2.getInstance().isDirectConnectDevice(devInfo)) {
            if (bol) {
                onRealConnectDevice(devInfo);
            } else {
                if (showIsalertPop) {
                    // Only these four keyCodes are refused for a direct-connect device. Every
                    // other value connects.
                    if (keyCode != 15 && keyCode != 3 && keyCode != 16 && keyCode != 0) {
                        onRealConnectDevice(devInfo);
                    } else {
                        String name = "标签机";
                        if (keyCode == 3) {
                            name = "A4打印机";
                        } else if (keyCode == 0) {
                            name = "错题机";
                        } else if (keyCode == 16) {
                            name = "AI打印机";
                        } else if (keyCode == 15) {
                            name = "拍印机";
                        }
                        showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                        onStartScan();
                    }
                } else {
                    onRealConnectDevice(devInfo);
                }
            }
        } else if (PrintManager2.getInstance().isCompanionDevice(devInfo)) {
            if (bol) {
                onRealConnectDevice(devInfo);
            } else {
                if (showIsalertPop) {
                    // Companion devices refuse keyCode 1 instead of 16. For 1 the toast keeps its
                    // initial name.
                    if (keyCode != 1 && keyCode != 3 && keyCode != 15 && keyCode != 0) {
                        onRealConnectDevice(devInfo);
                    } else {
                        String name = "标签机";
                        if (keyCode == 3) {
                            name = "A4打印机";
                        } else if (keyCode == 0) {
                            name = "错题机";
                        } else if (keyCode == 16) {
                            name = "AI打印机";
                        } else if (keyCode == 17) {
                            name = "指纹杯";
                        } else if (keyCode == 15) {
                            name = "拍印机";
                        }
                        showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                        onStartScan();
                    }
                } else {
                    onRealConnectDevice(devInfo);
                }
            }
        } else if (PrintManager2.getInstance().isAccessoryDevice(devInfo)) {
            if (bol) {
                onRealConnectDevice(devInfo);
            } else {
                if (showIsalertPop) {
                    // Same refused set as companion devices, so keyCode 1 also keeps the initial
                    // name here.
                    if (keyCode != 1 && keyCode != 3 && keyCode != 15 && keyCode != 0) {
                        onRealConnectDevice(devInfo);
                    } else {
                        String name = "标签机";
                        if (keyCode == 3) {
                            name = "A4打印机";
                        } else if (keyCode == 0) {
                            name = "错题机";
                        } else if (keyCode == 16) {
                            name = "AI打印机";
                        } else if (keyCode == 15) {
                            name = "拍印机";
                        }
                        showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                        onStartScan();
                    }
                } else {
                    onRealConnectDevice(devInfo);
                }
            }
        } else if (PrintManager2.getInstance().isLabelPrinter(devInfo)) {
            // In common-print mode a label printer is always refused, whatever bol or keyCode is.
            if (showIsalertPop) {
                if (isCommonPrint()) {
                    showToast("当前功能不支持标签机");
                    onStartScan();
                } else {
                    // showIsalertPop is already true on this path, so a bol scan always ends in
                    // the toast and a rescan.
                    if (bol) {
                        if (showIsalertPop) {
                            String name = "标签机";
                            if (keyCode == 6) {
                                name = "背多分";
                            } else if (keyCode == 7) {
                                name = "自律手机";
                            } else if (keyCode == 3) {
                                name = "A4打印机";
                            } else if (keyCode == 1) {
                                name = "标签机";
                            } else if (keyCode == 16) {
                                name = "AI打印机";
                            } else if (keyCode == 17) {
                                name = "指纹杯";
                            } else if (keyCode == 15) {
                                name = "拍印机";
                            } else {
                                name = "错题机";
                            }
                            showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        } else {
                            onScanSwitchMachine(102, devInfo);
                        }
                    } else {
                        if (showIsalertPop) {
                            // Only keyCode 1 confirms the label printer, and the confirm passes 1
                            // explicitly.
                            if (keyCode == 1) {
                                onScanConfirmChange(1, devInfo);
                            } else {
                                String name = "标签机";
                                if (keyCode == 6) {
                                    name = "背多分";
                                } else if (keyCode == 7) {
                                    name = "自律手机";
                                } else if (keyCode == 3) {
                                    name = "A4打印机";
                                } else if (keyCode == 16) {
                                    name = "AI打印机";
                                } else if (keyCode == 17) {
                                    name = "指纹杯";
                                } else if (keyCode == 15) {
                                    name = "拍印机";
                                } else {
                                    name = "错题机";
                                }
                                showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                                onStartScan();
                            }
                        } else {
                            onScanConfirmChange(1, devInfo);
                        }
                    }
                }
            } else {
                // Without the alert flag, a bol scan switches with the fixed code 102 and the
                // other path confirms with 1.
                if (bol) {
                    if (showIsalertPop) {
                        String name = "标签机";
                        if (keyCode == 6) {
                            name = "背多分";
                        } else if (keyCode == 7) {
                            name = "自律手机";
                        } else if (keyCode == 3) {
                            name = "A4打印机";
                        } else if (keyCode == 1) {
                            name = "标签机";
                        } else if (keyCode == 16) {
                            name = "AI打印机";
                        } else if (keyCode == 17) {
                            name = "指纹杯";
                        } else if (keyCode == 15) {
                            name = "拍印机";
                        } else {
                            name = "错题机";
                        }
                        showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                        onStartScan();
                    } else {
                        onScanSwitchMachine(102, devInfo);
                    }
                } else {
                    onScanConfirmChange(1, devInfo);
                }
            }

        } else {
            // With curType 9, every fallback device is refused on this path.
            if (bol) {
                if (curType == 9) {
                    showToast("当前选择机型为A4打印机，请扫描对应机型的二维码");
                    onStartScan();
                } else {
                    onRealConnectDevice(devInfo);
                }
            } else {
                if (showIsalertPop) {
                    // A fallback device connects only with keyCode 0. In common-print mode it also
                    // needs mMachineType 0.
                    if (keyCode == 0 && (!isCommonPrint() || mMachineType == 0)) {
                        onRealConnectDevice(devInfo);
                    } else {
                        String name = "标签机";
                        if (keyCode == 3) {
                            name = "A4打印机";
                        } else if (keyCode == 15) {
                            name = "拍印机";
                        } else if (keyCode == 16) {
                            name = "AI打印机";
                        } else if (keyCode == 17) {
                            name = "指纹杯";
                        } else {
                            name = "标签机";
                        }
                        // Unlike the other refusals, this one does not restart scanning.
                        showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                    }
                } else {
                    onRealConnectDevice(devInfo);
                }
            }
        }
    }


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
                    if (!PrintManager2.getInstance().isKnownModel(dev.getName()) || TextUtils.isEmpty(dev.getName())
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
                            BoundDeviceDialogs.showEpenBoundDialog(DeviceAll6Activity.this, DeviceAll6Activity.callGetApi(DeviceAll6Activity.this), result, null)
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
        mEpenApi.unbindElectron(deviceId, childId, new OnElectronUnbindListener() {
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

            // The saved HP device is matched by name against serviceInfo.getName(); a match is marked
            // online and connected and saved back on the UI thread.
            DevInfo tempDevInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            if (tempDevInfo != null) {

                Logger2.info("2——devInfo = " + tempDevInfo.getName().equals(serviceInfo.getName()));
                if (tempDevInfo.getName().equals(serviceInfo.getName())) {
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
            devInfo.setName(serviceInfo.getName());
            devInfo.setNameTwo(serviceInfo.getName());
            devInfo.setOnline(true);

            // The "UUID" record is used when present, else i()+t()+e(), and if that throws, o() as
            // text.
            String uuid = serviceInfo.getPropertyString("UUID");

            if (TextUtils.isEmpty(uuid)) {
                try {
                    uuid = serviceInfo.getName() + serviceInfo.getType() + serviceInfo.getInet4Address();
                } catch (Exception e) {
                    e.printStackTrace();
                    uuid = serviceInfo.getQualifiedName() + "";
                }
            }
            devInfo.setUuid(uuid);
            String deviceType = serviceInfo.getPropertyString("ty");
            // Falls back to i() when there is no "ty" record.
            deviceType = TextUtils.isEmpty(deviceType) ? serviceInfo.getName() : deviceType;
            devInfo.setDevice_type(deviceType);
            // Connected only when a saved device exists and its name equals i().
            devInfo.setCurrentConnectStatus((tempDevInfo == null || !serviceInfo.getName().equals(tempDevInfo.getName())) ? false : true);

            try {
                // Only the first address is used; if reading it fails the address stays unset and
                // the device is still listed.
                devInfo.setAddress(serviceInfo.getInet4Addresses()[0].getHostAddress());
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
                            if (info.getNameTwo().equals(serviceInfo.getName())) {
                                return;
                            }
                        }
                    }

                    // The saved device goes to the top; others are appended.
                    DeviceAll6Activity.getHpAdapter(DeviceAll6Activity.this).addData((tempDevInfo != null && serviceInfo.getName().equals(tempDevInfo.getName()))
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


    private void onScanConfirmChange(int deviceType, DevInfo devInfo) {
        // Pro devices reached through Wi-Fi config are checked for status first; they are not
        // stored or connected here.
        if (PrintManager2.getInstance().isProDeviceInfo(devInfo) && isWifiCofigConnect) {
            showLoading(false);
            A4WifiClient client = new A4WifiClient(this);
            client.getWifiDeviceStatus("", devInfo, this);
        } else {
            DeviceStore.addDevice(this, devInfo);
            if (PrintManager2.getInstance().isSupportedDevice(devInfo)
                    && showIsalertPop
                    && (deviceType == 5 || deviceType == 6 || deviceType == 7)) {
                // Only supported devices of type 5, 6 or 7 can trigger the one-time wrong-machine
                // hint, and only while showIsalertPop is set.
                boolean isWrongMachineHintShown = PreferenceStore.getBoolean(this,
                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (!isWrongMachineHintShown && isForceSmallsize) {
                    // The flag is stored before the event is posted, so the big-to-small switch
                    // event fires at most once across launches.
                    PreferenceStore.putBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                    IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                }
            }
            // Connecting happens whether or not the hint was shown.
            onRealConnectDevice(devInfo);
        }
    }

    // 切换打印机提示
    private void onScanSwitchMachine(int deviceType, DevInfo devInfo) {
        CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, deviceType, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean aBoolean) {
                if (aBoolean) {
                    // Unlike the confirm path above, this branch does not check isWifiCofigConnect
                    // and never posts the size hint.
                    if (PrintManager2.getInstance().isProDeviceInfo(devInfo)) {
                        showLoading(false);
                        A4WifiClient client = new A4WifiClient(DeviceAll6Activity.this);
                        client.getWifiDeviceStatus("", devInfo, DeviceAll6Activity.this);
                    } else {
                        DeviceStore.addDevice(DeviceAll6Activity.this, devInfo);
                        realConnectDevice(DeviceAll6Activity.this, devInfo);
                    }
                } else {
                    startScan(DeviceAll6Activity.this);
                }
            }
        });

        PopupFactory.Builder builder = new PopupFactory.Builder(this);
        // Back and outside taps are disabled so the user must pick an option, otherwise scanning
        // would stay stopped.
        builder.dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customSwitchMachinePopup).show();
    }

    private void onSendCmd(DeviceImeiBean entity) {
        // Runs one second later, off the caller's stack, so the pairing commands are not sent the
        // moment the result arrives.
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] array = entity.getImei().toUpperCase().getBytes();
                    Logger2.d("array = " + Arrays.toString(array));
                    // The two command headers differ only in their fourth byte, which tells the
                    // device which half of the IMEI follows.
                    byte[] bytes1 = HexUtils.hexToBytes("B00102010E");
                    byte[] bytes2 = HexUtils.hexToBytes("B00102020E");
                    // Each half holds length / 2 bytes of the upper-cased IMEI text; the first
                    // half goes into the first command and the second half into the second.
                    byte[] bytes11 = new byte[array.length / 2];
                    byte[] bytes22 = new byte[array.length / 2];
                    for (int i = 0; i < array.length; i++) {
                        byte aByte = array[i];
                        if (i < array.length / 2) {
                            bytes11[i] = aByte;
                        } else {
                            bytes22[i - array.length / 2] = aByte;
                        }
                    }

                    byte[] firstOperatorCmd = bytes11;
                    // The frame is header + IMEI half + one checksum byte; the checksum slot stays
                    // 0 until it is filled in below, so it adds nothing to the sum.
                    byte[] firstTotalOperatorCmd = new byte[bytes1.length + firstOperatorCmd.length + 1];
                    System.arraycopy(bytes1, 0, firstTotalOperatorCmd, 0, bytes1.length);
                    System.arraycopy(firstOperatorCmd, 0, firstTotalOperatorCmd, bytes1.length, firstOperatorCmd.length);
                    Logger2.d("firstTotalOperatorCmd = " + Arrays.toString(firstTotalOperatorCmd));
                    String hexString1 = HexUtils.bytesToHex(firstTotalOperatorCmd);
                    Logger2.d("firstHexStr = " + hexString1);
                    // Puts a colon before every two hex digits and drops the leading one, e.g.
                    // "B00102" becomes "B0:01:02", so each byte can be parsed unsigned (0..255).
                    hexString1 = hexString1.replaceAll("(.{2})", ":$1").substring(1);
                    Logger2.d("firstHexStr = " + hexString1);
                    String[] bytesStr1 = hexString1.split(":");
                    int[] arr2 = new int[bytesStr1.length];
                    long tempFirst = 0;
                    for (int i = 0, j = bytesStr1.length; i < j; i++) {
                        int aInt = Integer.parseInt(bytesStr1[i], 16);
                        arr2[i] = aInt;
                        tempFirst += aInt;
                    }
                    Logger2.d("firstArr = " + Arrays.toString(arr2));
                    Logger2.d("tempFirst = " + tempFirst);
                    // The checksum is the two's complement of the byte sum, so the whole frame
                    // sums to 0 mod 256. E.g. sum 0x1F3 (499) gives 0x0D (13), and 499 + 13 = 512.
                    byte firstLast = (byte) (0 - tempFirst);
                    Logger2.d("firstLast = " + firstLast);
                    String firstLastHexString = Integer.toHexString(firstLast & 0xFF);
                    // The hex parser needs whole byte pairs, so a value below 0x10 such as "d" is
                    // padded to "0d".
                    if (firstLastHexString.length() < 2) {
                        firstLastHexString = String.format("%s%s", "0", firstLastHexString);
                    }
                    Logger2.d("firstLastHexString = " + firstLastHexString);
                    byte[] firstBytes = HexUtils.hexToBytes(firstLastHexString);
                    Logger2.d("firstBytes = " + Arrays.toString(firstBytes));
                    firstTotalOperatorCmd[firstTotalOperatorCmd.length - 1] = firstBytes[0];

                    Logger2.d("firstTotalOperatorCmd = " + Arrays.toString(firstTotalOperatorCmd));
                    hexString1 = HexUtils.bytesToHex(firstTotalOperatorCmd);
                    Logger2.d("hexString1 = " + hexString1);

                    // The first half must be written before the second; both writes share one
                    // failure message.
                    callBleWrite(DeviceAll6Activity.this, firstTotalOperatorCmd, "蓝牙配对失败，请稍候再试~");

                    byte[] secondOperatorCmd = bytes22;
                    byte[] secondTotalOperatorCmd = new byte[bytes2.length + secondOperatorCmd.length + 1];
                    System.arraycopy(bytes2, 0, secondTotalOperatorCmd, 0, bytes2.length);
                    System.arraycopy(secondOperatorCmd, 0, secondTotalOperatorCmd, bytes2.length, secondOperatorCmd.length);
                    Logger2.d("secondTotalOperatorCmd = " + Arrays.toString(secondTotalOperatorCmd));
                    String hexString2 = HexUtils.bytesToHex(secondTotalOperatorCmd);
                    Logger2.d("secondHexStr = " + hexString2);
                    hexString2 = hexString2.replaceAll("(.{2})", ":$1").substring(1);
                    Logger2.d("secondHexStr = " + hexString2);
                    String[] bytesStr2 = hexString2.split(":");
                    int[] arr3 = new int[bytesStr2.length];
                    long tempSecond = 0;
                    for (int i = 0, j = bytesStr2.length; i < j; i++) {
                        int aInt = Integer.parseInt(bytesStr2[i], 16);
                        arr3[i] = aInt;
                        tempSecond += aInt;
                    }
                    Logger2.d("secondArr = " + Arrays.toString(arr3));
                    Logger2.d("tempSecond = " + tempSecond);
                    byte secondLast = (byte) (0 - tempSecond);
                    Logger2.d("secondLast = " + secondLast);
                    String secondLastHexString = Integer.toHexString(secondLast & 0xFF);
                    if (secondLastHexString.length() < 2) {
                        secondLastHexString = String.format("%s%s", "0", secondLastHexString);
                    }
                    Logger2.d("secondLastHexString = " + secondLastHexString);
                    byte[] secondBytes = HexUtils.hexToBytes(secondLastHexString);
                    secondTotalOperatorCmd[secondTotalOperatorCmd.length - 1] = secondBytes[0];

                    Logger2.d("secondTotalOperatorCmd = " + Arrays.toString(secondTotalOperatorCmd));
                    hexString2 = HexUtils.bytesToHex(secondTotalOperatorCmd);
                    Logger2.d("hexString2 = " + hexString2);

                    callBleWrite(DeviceAll6Activity.this, secondTotalOperatorCmd, "蓝牙配对失败，请稍候再试~");
                } catch (Exception e) {
                    if (PrinterHelper.getInstance().isTypeSixMachine(DeviceAll6Activity.this)) {
                        AnalyticsTracker.getInstance().onEvent(DeviceAll6Activity.this, "bdf_sm_fail", "背多分_扫码绑定失败");
                    }
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    private void onShowEpenBindFailedDialog() {
        // The popup is built once and reused; closing it always restarts scanning.
        if (mEpenBindFailedPopup == null) {
            mEpenBindFailedPopup = new CustomEnpenBindFailedPopup(this);
            PopupHelper.buildPopupWithCallback(this, mEpenBindFailedPopup, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    startScan(DeviceAll6Activity.this);
                }
            });
        }
        // Guards against showing the same popup twice when bind failures repeat.
        if (!mEpenBindFailedPopup.isShow()) {
            mEpenBindFailedPopup.show();
        }
    }

    /**
     * Opens the camera one second later. For actions 5, 2 and 7, an empty user id returns early
     * and the camera stays closed.
     */
    private void onStartScan() {
        mScanView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getTempAction(DeviceAll6Activity.this) == 5) {
                    if (TextUtils.isEmpty(getUsrId())) {
                        return;
                    }
                    // For action 5, the e-pen hint is hidden and the model hint applied before the
                    // camera opens.
                    mLlEpenModelHint.setVisibility(View.GONE);
                    applyModelHint(DeviceAll6Activity.this, 5);
                }
                if (getTempAction(DeviceAll6Activity.this) == 2) {
                    if (TextUtils.isEmpty(getUsrId())) {
                        return;
                    }
                } else if (getTempAction(DeviceAll6Activity.this) == 7) {
                    if (TextUtils.isEmpty(getUsrId())) {
                        return;
                    }
                }
                mScanView.openCamera();
                mScanView.startScan();
            }
        }, 1000);
    }

    public static String getTempScanResult(DeviceAll6Activity activity) {
        return activity.mTempScanResult;
    }

    public static void handleVocabularyCardScanResult(DeviceAll6Activity activity, String scanResult) {
        activity.onDealVocabularyCardScanResult(scanResult);
    }


    public static DevInfo getTempVocabularyCardDevice(DeviceAll6Activity activity) {
        return activity.mTempVocabularyCardDevice;
    }

    public static void notifyEpenBindSuccess(DeviceAll6Activity activity) {
        activity.onEpenBindSuccess();
    }

    public static String getType(DeviceAll6Activity activity) {
        return activity.mType;
    }

    public static void notifyEpenUnbindDevice(DeviceAll6Activity activity) {
        activity.onEpenUnbindDevice();
    }


    private void refreshView() {
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            List<DevInfo> data = mAdapter.getData();
            DevInfo res = PrintManager2.getInstance().getDevInfo();
            // For W40/W50 devices the connection flags are left as they are and only the sort
            // runs.
            if (!PrintManager2.getInstance().isW40W50Device(res)) {
                for (int i = 0; i < data.size(); i++) {
                    // A null current device compares against "-1", so every entry with a normal
                    // address is marked disconnected.
                    if (data.get(i).getAddress().equals(res != null ? res.getAddress() : "-1")) {
                        data.get(i).setCurrentConnectStatus(true);
                    } else {
                        data.get(i).setCurrentConnectStatus(false);
                    }
                }
            }
            // The connected device comes first; the rest keep their order by search time, earliest
            // first.
            Collections.sort(data, new Comparator<DevInfo>() {
                @Override
                public int compare(DevInfo a1, DevInfo b1) {
                    boolean isA1CurrentStatus = a1.isCurrentConnectStatus();
                    boolean isB1CurrentStatus = b1.isCurrentConnectStatus();
                    if (isA1CurrentStatus != isB1CurrentStatus) {
                        return isA1CurrentStatus ? -1 : 1;
                    }

                    return Long.compare(a1.getSearchTime(), b1.getSearchTime());
                }
            });
            mAdapter.setList(data);
        }
    }

    public static CallPhoneDialog getUnauthorizedTipsDialog(DeviceAll6Activity activity) {
        return activity.mUnauthorizedTipsDialog;
    }

    public static void notifyHpDevicesFound(DeviceAll6Activity activity, ServiceInfo serviceInfo) {
        activity.onHpDevicesFound(serviceInfo);
    }

    /**
     * Sets up the connect screen for one device type. Every panel is hidden first, then only the
     * panels for type are shown. Each branch opens the camera only after the permission callback
     * reports a grant.
     */
    private void setModelHint(int type) {
        // This is written on every call, before any branch runs, whatever the type.
        PreferenceStore.putString2(this, "KEY_NAME_PERMISSION_TYPE", "MODULE_DEVICE_CONNECT");
        // Hiding all panels first means switching from one type to another never leaves the
        // previous type's panel visible.
        mLlBleModelHint.setVisibility(View.GONE);
        mLlMbrushModelHint.setVisibility(View.GONE);
        mLlEpenModelHint.setVisibility(View.GONE);
        mLlBleDevices.setVisibility(View.GONE);
        mLlBoxModelHint.setVisibility(View.GONE);
        mLlBoxLogin.setVisibility(View.GONE);
        mLlC50ModelHint.setVisibility(View.GONE);
        mLlC50Login.setVisibility(View.GONE);
        mLlD3PenLogin.setVisibility(View.GONE);
        mLlVocabularyCardLogin.setVisibility(View.GONE);
        mRlBleModel.setVisibility(View.GONE);
        mLlMbrushModel.setVisibility(View.GONE);
        mLlHpView.setVisibility(View.GONE);
        // The scan tab starts selected and the input-code tab unselected on every call.
        lvInputCode.setSelected(false);
        lvScan.setSelected(true);
        // The scan box is fetched once here and every branch below sets its notice text or line
        // color.
        ScanBoxView scanBox = mScanView.getScanBox();
        // These texts are the defaults for every type. Types 3, 15, 17 and 400 replace them
        // further down.
        mSpaceDeviceType.setVisibility(View.VISIBLE);
        mTvDeviceType.setText("蓝牙连接设备");
        mTvDeviceTypeHint.setText("设备开机并确认手机蓝牙开启，在「可连接设备」列表中找到对应设备进行连接");
        // For types 5, 6 and 7, showIsalertPop picks the combined Bluetooth-list and scan layout.
        // Otherwise the screen is scan only and gated on login.
        if (type == 5) {
            if (showIsalertPop) {
                mRlBleModel.setVisibility(View.VISIBLE);
                // When the Bluetooth tab is selected the device list is shown instead, so scanning
                // is stopped and the camera released while the list is up.
                if (mLlBle.isSelected()) {
                    mLlBleScan.setBackgroundResource(2131233320);
                    mLlBleDevices.setVisibility(View.VISIBLE);
                    mScanView.stopScan();
                    mScanView.closeCamera();
                } else {
                    mLlBleScan.setBackgroundResource(2131233174);
                    mLlBleModelHint.setVisibility(View.VISIBLE);
                    PermissionRequester.getInstance().request(DeviceAll6Activity.this, 10, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean item) {
                            if (item) {
                                mScanView.openCamera();
                                mScanView.startScan();
                            }
                        }
                    });
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivDeviceType.getLayoutParams();
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692851);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131692390);
                ivDeviceType.setLayoutParams(layoutParams);

                scanBox.setScanNoticeText("扫码连接设备");
            } else {
                // Without a user id the login panel replaces the hint, the notice text is cleared
                // and the hint line colors are used.
                if (!TextUtils.isEmpty(getUsrId())) {
                    mLlBle.setSelected(false);
                    mLlScan.setSelected(true);
                    mLlBleScan.setBackgroundResource(2131233174);
                    scanBox.setScanLineColor(scanColors);
                    mImgIcon.setImageResource(2131689912);
                    mTvModelName.setText("绑定学习笔/辅导笔");
                    mTvModelHint.setText("扫描笔上的二维码绑定设备");
                    mLlEpenModelHint.setVisibility(View.VISIBLE);
                    scanBox.setScanNoticeText("扫描机器二维码绑定设备");
                } else {
                    mLlD3PenLogin.setVisibility(View.VISIBLE);
                    mLlEpenModelHint.setVisibility(View.GONE);
                    scanBox.setScanNoticeText("");
                    scanBox.setScanLineColor(scanHintColors);
                }

                PermissionRequester.getInstance().request(DeviceAll6Activity.this, 10, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean item) {
                        if (item) {
                            mScanView.openCamera();
                            // getUsrId() is checked again here because this callback runs after
                            // the permission result, and the login state is read at that moment.
                            // Without a user id the preview opens but decoding stays stopped.
                            if (!TextUtils.isEmpty(getUsrId())) {
                                mScanView.startScan();
                            } else {
                                mScanView.stopScan();
                            }
                        }
                    }
                });
            }
        } else if (type == 4) {
            // Type 4 has no login check, so scanning starts whenever the permission is granted.
            initConnectMode(type);
            mLlMbrushModelHint.setVisibility(View.VISIBLE);
            mLlMbrushModel.setVisibility(View.VISIBLE);
            PermissionRequester.getInstance().request(DeviceAll6Activity.this, 0, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean item) {
                    if (item) {
                        mScanView.openCamera();
                        mScanView.startScan();
                    }
                }
            });
            scanBox.setScanNoticeText("打开设备盖子，扫描机身底部的二维码");
        } else if (type == 2) {
            if (!TextUtils.isEmpty(getUsrId())) {
                initConnectMode(type);
                scanBox.setScanLineColor(scanColors);
                mLlBoxLogin.setVisibility(View.GONE);
                mLlBoxModelHint.setVisibility(View.VISIBLE);

                scanBox.setScanNoticeText("扫描机器二维码绑定设备");
            } else {
                scanBox.setScanLineColor(scanHintColors);
                mLlBoxLogin.setVisibility(View.VISIBLE);
                mLlBoxModelHint.setVisibility(View.GONE);

                scanBox.setScanNoticeText("");
            }

            PermissionRequester.getInstance().request(DeviceAll6Activity.this, 0, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean item) {
                    if (item) {
                        mScanView.openCamera();
                        if (!TextUtils.isEmpty(getUsrId())) {
                            mScanView.startScan();
                        } else {
                            mScanView.stopScan();
                        }
                    }
                }
            });
        } else if (type == 7) {
            if (showIsalertPop) {
                mRlBleModel.setVisibility(View.VISIBLE);
                if (mLlBle.isSelected()) {
                    mLlBleScan.setBackgroundResource(2131233320);
                    mLlBleDevices.setVisibility(View.VISIBLE);
                    mScanView.stopScan();
                    mScanView.closeCamera();
                } else {
                    mLlBleScan.setBackgroundResource(2131233174);
                    mLlBleModelHint.setVisibility(View.VISIBLE);
                    PermissionRequester.getInstance().request(DeviceAll6Activity.this, 10, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean item) {
                            if (item) {
                                mScanView.openCamera();
                                mScanView.startScan();
                            }
                        }
                    });
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivDeviceType.getLayoutParams();
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692851);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131692390);
                ivDeviceType.setLayoutParams(layoutParams);

                scanBox.setScanNoticeText("扫码连接设备");
            } else {
                if (!TextUtils.isEmpty(getUsrId())) {
                    initConnectMode(type);
                    scanBox.setScanLineColor(scanColors);
                    mScanView.startScan();
                    mLlC50Login.setVisibility(View.GONE);
                    mLlC50ModelHint.setVisibility(View.VISIBLE);
                    scanBox.setScanNoticeText("扫描自律手机上显示的二维码");
                } else {
                    scanBox.setScanLineColor(scanHintColors);
                    mScanView.stopScan();
                    mLlC50Login.setVisibility(View.VISIBLE);
                    mLlC50ModelHint.setVisibility(View.GONE);
                    scanBox.setScanNoticeText("");
                }
                PermissionRequester.getInstance().request(DeviceAll6Activity.this, 10, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean item) {
                        if (item) {
                            mScanView.openCamera();
                            if (!TextUtils.isEmpty(getUsrId())) {
                                mScanView.startScan();
                            } else {
                                mScanView.stopScan();
                            }
                        }
                    }
                });
            }
        } else if (type == 6) {
            if (showIsalertPop) {
                mRlBleModel.setVisibility(View.VISIBLE);
                if (mLlBle.isSelected()) {
                    mLlBleScan.setBackgroundResource(2131233320);
                    mLlBleDevices.setVisibility(View.VISIBLE);
                    mScanView.stopScan();
                    mScanView.closeCamera();
                } else {
                    mLlBleScan.setBackgroundResource(2131233174);
                    mLlBleModelHint.setVisibility(View.VISIBLE);
                    PermissionRequester.getInstance().request(DeviceAll6Activity.this, 10, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean item) {
                            if (item) {
                                mScanView.openCamera();
                                mScanView.startScan();
                            }
                        }
                    });
                }

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivDeviceType.getLayoutParams();
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692851);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131692390);
                ivDeviceType.setLayoutParams(layoutParams);

                scanBox.setScanNoticeText("扫码连接设备");
            } else {
                if (!TextUtils.isEmpty(getUsrId())) {
                    initConnectMode(type);
                    scanBox.setScanLineColor(scanColors);
                    mLlVocabularyCardLogin.setVisibility(View.GONE);
                    mLlBleModelHint.setVisibility(View.VISIBLE);
                    scanBox.setScanNoticeText("扫码绑定设备");
                } else {
                    scanBox.setScanLineColor(scanHintColors);
                    mLlVocabularyCardLogin.setVisibility(View.VISIBLE);
                    mLlBleModelHint.setVisibility(View.GONE);
                    scanBox.setScanNoticeText("");
                }

                PermissionRequester.getInstance().request(DeviceAll6Activity.this, 10, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean item) {
                        if (item) {
                            mScanView.openCamera();
                            if (!TextUtils.isEmpty(getUsrId())) {
                                mScanView.startScan();
                            } else {
                                mScanView.stopScan();
                            }
                        }
                    }
                });
                // For type 6 without showIsalertPop, this second block runs after the permission
                // request is queued. It replaces the tip, the image and the gravity with the
                // CENTER layout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivDeviceType.getLayoutParams();
                tvQrCodeTip.setText("未绑定的背多分，开机后会出现二维码");
                ivDeviceType.setImageResource(2131690221);
                layoutParams.gravity = Gravity.CENTER;
                mImgDeviceType.setImageResource(2131692390);
                tvTip.setText("扫码绑定背多分");
                ivDeviceType.setLayoutParams(layoutParams);
            }
        } else if (type == 8) {
            mLlHpView.setVisibility(View.VISIBLE);
            mTvCurrentWifiName.setText("未连接WiFi");
            mTvCurrentWifiName.setSelected(false);
            // An exception thrown while starting the Wi-Fi request is only printed. The panel then
            // keeps the 未连接WiFi text set above.
            try {
                WifiUtils.withContext(DeviceAll6Activity.this).enableWifi(new WifiStateListener() {
                    @Override
                    public void isSuccess(boolean success) {
                        if (success) {
                            // wifi is enabled: check permission, then show the current SSID
                            PermissionRequester.getInstance().requestWithExtra(DeviceAll6Activity.this, 5, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean item) {
                                    if (item) {
                                        String currentSSID = callGetConnectWifiSsid(DeviceAll6Activity.this);
                                        // Every double quote is removed, so a value like
                                        // "\"Home\"" becomes "Home".
                                        currentSSID = currentSSID.replaceAll("\"", "");
                                        if (TextUtils.isEmpty(currentSSID)) {
                                            currentSSID = "未连接WiFi";
                                        } else {
                                            // The selected flag marks the name as connected. Line
                                            // 392 reads it to choose between 切换网络 and 开启网络.
                                            mTvCurrentWifiName.setSelected(true);
                                        }
                                        // The placeholder "<unknown ssid>" in any letter case is
                                        // shown as not connected, the same as an empty name.
                                        if ("<unknown ssid>".equalsIgnoreCase(currentSSID)) {
                                            currentSSID = "未连接WiFi";
                                        }
                                        // The label is read before it is overwritten. Line 365
                                        // sets it to 未连接WiFi before the asynchronous Wi-Fi and
                                        // permission steps, so on the first callback any real
                                        // network name differs and the Hp list is emptied. A later
                                        // callback on the same network keeps the list.
                                        String oldSSid = mTvCurrentWifiName.getText().toString();
                                        if (getHpAdapter(DeviceAll6Activity.this) != null && !oldSSid.equals(currentSSID)) {
                                            getHpAdapter(DeviceAll6Activity.this).setList(null);
                                        }
                                        mTvCurrentWifiName.setText(currentSSID);
                                        mTvChgWifi.setText(mTvCurrentWifiName.isSelected() ? "切换网络" : "开启网络");
                                        // Discovery runs after the label is updated, so it starts
                                        // against the network just shown.
                                        callShowJmdnsPrinters(DeviceAll6Activity.this);
                                    }
                                }
                            }, PermissionConstants.WIFI_SSID_PERMISSIONS);
                        } else {
                            // wifi is not enable
                            Logger2.log("wifi is not enable");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // This branch covers types 0, 1, 3, 15, 16, 17 and 400. Any other type also lands here
            // and gets only the default texts, with the layout params left unchanged.
            mRlBleModel.setVisibility(View.VISIBLE);
            initConnectMode(type);
            // The Bluetooth tab selection decides between showing the device list, which closes
            // the camera, and showing the scan hint, which asks for the permission.
            if (mLlBle.isSelected()) {
                mLlBleDevices.setVisibility(View.VISIBLE);
                mScanView.closeCamera();
                mScanView.stopScan();
            } else {
                mLlBleModelHint.setVisibility(View.VISIBLE);
                PermissionRequester.getInstance().request(DeviceAll6Activity.this, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean item) {
                        if (item) {
                            mScanView.openCamera();
                            mScanView.startScan();
                        }
                    }
                });
            }
            // The cast needs ivDeviceType's parent to give it FrameLayout.LayoutParams. Otherwise
            // it throws ClassCastException. The gravity set below only takes effect once
            // setLayoutParams at line 473 applies these params again.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivDeviceType.getLayoutParams();
            if (type == 0) {
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692851);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131692390);
            } else if (type == 16) {
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692851);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131692390);
            } else if (type == 17) {
                mTvDeviceType.setText("连接/绑定设备");
                mTvDeviceTypeHint.setText("设备开机并确认手机蓝牙开启，在「可连接设备」列表中找到对应设备进行连接/绑定");
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692851);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131689719);
                // Type 17 hides the Bluetooth/scan toggle shown at line 408, leaving the scan
                // layout only.
                mRlBleModel.setVisibility(View.GONE);
            } else if (type == 15) {
                mTvDeviceType.setText("连接/绑定设备");
                mTvDeviceTypeHint.setText("设备开机并确认手机蓝牙开启，在「可连接设备」列表中找到对应设备进行连接/绑定");
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692852);
                layoutParams.gravity = Gravity.CENTER;
                mImgDeviceType.setImageResource(2131689752);
            } else if (type == 1) {
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码或条形码，扫码连接设备");
                ivDeviceType.setImageResource(2131692849);
                layoutParams.gravity = Gravity.CENTER;
                mImgDeviceType.setImageResource(2131689716);
            } else if (type == 3) {
                mTvDeviceType.setText("连接/绑定设备");
                mTvDeviceTypeHint.setText("设备开机并确认手机蓝牙开启，在「可连接设备」列表中找到对应设备进行连接/绑定");
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692848);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131689703);
            } else if (type == 400) {
                mTvDeviceType.setText("连接/绑定设备");
                mTvDeviceTypeHint.setText("设备开机并确认手机蓝牙开启，在「可连接设备」列表中找到对应设备进行连接/绑定");
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692848);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131689703);
            }
            tvTip.setText("扫码连接设备");
            // setLayoutParams requests a new layout so the gravity chosen above is applied.
            // Changing the params object alone does not request one.
            ivDeviceType.setLayoutParams(layoutParams);

            scanBox.setScanNoticeText("扫码连接设备");
        }
        // the login hint is only shown for device types 3, 15, 17 and 400
        if (mTempAction == 3 || mTempAction == 15 || mTempAction == 400 || mTempAction == 17 ||
            type == 3 || type == 15 || type == 400 || type == 17) {
            if (!TextUtils.isEmpty(getUsrId())) {
                mLlA4Login.setVisibility(View.GONE);
            } else {
                mLlA4Login.setVisibility(
                    (mMachineType == 3 || mMachineType == 15 || mMachineType == 400 ||
                        mMachineType == 17) ? View.VISIBLE : View.GONE);
            }

        } else {
            mLlA4Login.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the paper-type popup for an A4 device. After the user picks a type, it may fetch a
     * print-test config and show a paper-load guide. It then connects and, for A40 or K40 devices,
     * checks for a firmware update.
     */
    private void showA4WidthDialog(DevInfo devInfo) {
        // Returns early while a popup is already showing, so a second one never stacks on top. A
        // popup that has been dismissed is replaced by a new instance.
        if ((mA4SetPaperTypePopup != null && mA4SetPaperTypePopup.isShow())) {
            return;
        }
        mA4SetPaperTypePopup = new CustomA4SetPaperTypePopup(this, devInfo, new OnItemClickListener() {
            @Override
            public void onItemClick() {
                // The first-connect flag is stored per device under the key prefix plus the serial
                // number. It defaults to true for a serial never seen before. Nothing in this
                // method sets it to false.
                boolean b = PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.IS_FIRST_CONNECT_PRINT_DEVICE.getKey() + devInfo.getSn(), true);
                Logger2.debug("是否是第一次连接:" + b);
                // The test config is fetched only on a first connect with the network up.
                // Otherwise the flow skips the config and the guide and goes straight to
                // connecting.
                if (b && NetworkUtils.isNetworkConnected(DeviceAll6Activity.this)) {
                    String userAccessToken = AppHelper.getUserAccessToken(DeviceAll6Activity.this);
                    new ServerApi(DeviceAll6Activity.this).getPrintTestConfigDefault(devInfo.getSn(), devInfo.getAddress(), userAccessToken, new OnCommonListener() {
                        @Override
                        public void onGetPrintTestConfig(PrintTestConfig config) {
                            // This runs before the null check, so setConfig also receives a null
                            // config.
                            setConfig(DeviceAll6Activity.this, config);
                            // Only an a40_hand value of exactly 1 shows the paper-load guide. A
                            // null config or any other value takes the branch below.
                            if (config != null && config.getA40_hand() == 1) {//配置了A4打印测试页
                                Logger2.debug("首次连接且已配置A4打印测试页，触发打印测试页");
                                // The 3 here is the same value given to callDeviceConnect4GainVip
                                // in every path.
                                showPaperLoadGuideDialog(DeviceAll6Activity.this, config, 3, new OnCommonListener() {
                                    @Override
                                    public void onFinish() {
                                        // The connect step is posted 200 ms after the guide
                                        // finishes. The scan view serves only to post the runnable
                                        // onto the UI thread.
                                        mScanView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                                    @Override
                                                    public void onCustomItemClick(String address) {
                                                        // Only A40 or K40 devices go on to the firmware
                                                        // check. Any other device leaves the page at once.
                                                        if (PrintManager2.getInstance().isA40OrK40Device()) {
                                                            // The loading indicator shown here is cleared inside
                                                            // the firmware callback, before it branches on the
                                                            // result.
                                                            showLoading(false);
                                                            String version;
                                                            try {
                                                                // The version is cut at the first underscore. For
                                                                // example, "v2.1_hd" becomes "v2.1", and the line
                                                                // below turns it into "V2.1". A version with no
                                                                // underscore stays whole.
                                                                version = devInfo.getVersion().split("_")[0];
                                                            } catch (Exception e) {
                                                                version = devInfo.getVersion();
                                                                e.printStackTrace();
                                                            }
                                                            // The order is lowercase v to uppercase V first,
                                                            // then sd, SD, hd and HD are removed anywhere in the
                                                            // string. For example, "v3.0sd" becomes "V3.0". The
                                                            // replacements are case-sensitive, so mixed forms
                                                            // such as "Sd" stay.
                                                            version = version.replace("v", "V").replace("sd", "").replace("SD", "").replace("hd", "").replace("HD", "");
                                                            getApi(DeviceAll6Activity.this).getFirmwareUpdate(version, 1, new OnFirmwareUpdateListener() {
                                                                @Override
                                                                public void onFirmwareUpdate(FirmwareData data) {
                                                                    try {
                                                                        // This lookup comes before the three finish calls so
                                                                        // that it records whether a failed-upgrade screen
                                                                        // was open when the response arrived. Moving it
                                                                        // after them changes which branch runs below.
                                                                        Activity ac = ActivityStack.getInstance().getActivity(EquipmentUpgradeFailedActivity.class);
                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);
                                                                        disLoading();
                                                                        // A null result means there is no update to offer,
                                                                        // and the page is left. With a result, the branch
                                                                        // depends on whether a failed-upgrade screen had
                                                                        // been open.
                                                                        if (data != null) {
                                                                            if (ac != null) {
                                                                                // A failed-upgrade screen had been open, so the
                                                                                // upgrade screen is launched directly instead of
                                                                                // showing the popup.
                                                                                EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, data);
                                                                                onBackClick();
                                                                            } else {
                                                                                CustomUpdateEquipmentPopup mUpdateEquipmentPopup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, data);
                                                                                // Back press and outside touches cannot dismiss the
                                                                                // update popup, so only its own controls close it.
                                                                                // Any dismissal finishes this activity.
                                                                                new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                                                                        .setPopupCallback(new PopupDismissListener() {
                                                                                            @Override
                                                                                            public void onDismiss(BasePopupView popupView) {
                                                                                                super.onDismiss(popupView);
                                                                                                finish();
                                                                                            }
                                                                                        })
                                                                                        .asCustom(mUpdateEquipmentPopup).show();
                                                                            }
                                                                        } else {
                                                                            onBackClick();
                                                                        }
                                                                    } catch (Exception e) {
                                                                        // Any exception in this handler still leaves the
                                                                        // page, whether or not the loading indicator was
                                                                        // already cleared.
                                                                        onBackClick();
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
                                        }, 200);
                                    }
                                });
                            } else {
                                // This path runs when the config is null or a40_hand is not 1. It
                                // skips the guide but runs the same delayed connect and firmware
                                // step.
                                Logger2.debug("未配置A4打印测试页，不触发打印");
                                mScanView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The connect and firmware step below repeats the one in
                                        // the guide path and the one in the no-fetch path. A
                                        // change to it must be made in all three places.
                                        callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                            @Override
                                            public void onCustomItemClick(String address) {
                                                if (PrintManager2.getInstance().isA40OrK40Device()) {
                                                    showLoading(false);
                                                    String version;
                                                    try {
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
                                                                Activity ac = ActivityStack.getInstance().getActivity(EquipmentUpgradeFailedActivity.class);
                                                                ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                                ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                                ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);
                                                                disLoading();
                                                                if (data != null) {
                                                                    if (ac != null) {
                                                                        EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, data);
                                                                        // In this path, and in the no-fetch path, launching
                                                                        // the upgrade screen finishes this activity
                                                                        // directly. The guide path calls onBackClick
                                                                        // instead.
                                                                        finish();
                                                                    } else {
                                                                        CustomUpdateEquipmentPopup mUpdateEquipmentPopup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, data);
                                                                        new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                                                                .setPopupCallback(new PopupDismissListener() {
                                                                                    @Override
                                                                                    public void onDismiss(BasePopupView popupView) {
                                                                                        super.onDismiss(popupView);
                                                                                        finish();
                                                                                    }
                                                                                })
                                                                                .asCustom(mUpdateEquipmentPopup).show();
                                                                    }
                                                                } else {
                                                                    onBackClick();
                                                                }
                                                            } catch (Exception e) {
                                                                // Here an exception calls finish, while the guide
                                                                // path calls onBackClick.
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
                                }, 200);
                            }
                        }
                    });
                } else {
                    // This path runs when the device is not on its first connect or the network is
                    // down. No test config is fetched and no guide is shown.
                    mScanView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                @Override
                                public void onCustomItemClick(String address) {
                                    if (PrintManager2.getInstance().isA40OrK40Device()) {
                                        showLoading(false);
                                        String version;
                                        try {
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
                                                    Activity ac = ActivityStack.getInstance().getActivity(EquipmentUpgradeFailedActivity.class);
                                                    ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                    ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                    ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);
                                                    disLoading();
                                                    if (data != null) {
                                                        if (ac != null) {
                                                            EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, data);
                                                            finish();
                                                        } else {
                                                            CustomUpdateEquipmentPopup mUpdateEquipmentPopup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, data);
                                                            new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                                                    .setPopupCallback(new PopupDismissListener() {
                                                                        @Override
                                                                        public void onDismiss(BasePopupView popupView) {
                                                                            super.onDismiss(popupView);
                                                                            finish();
                                                                        }
                                                                    })
                                                                    .asCustom(mUpdateEquipmentPopup).show();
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
                    }, 200);
                }
            }
        });
        // The popup is assigned to the field before show, so the guard at the top sees this
        // instance on the next call. Drag, back press and outside touches are disabled, so the
        // user must choose inside the popup.
        new PopupBuilder.Builder(this).enableDrag(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(mA4SetPaperTypePopup).show();
    }

    /**
     * Selects exactly one of the three indicators for a position of 1, 2 or 3. Any other value
     * leaves all three unselected.
     */
    private void shouIndicator(int position) {
        mImgFirstIndex.setSelected(position == 1);
        mImgSecondIndex.setSelected(position == 2);
        imgThreeIndex.setSelected(position == 3);
    }

    /**
     * Shows the paper-type popup for a newly connected printer. Its item click starts the rest of
     * the connect flow: an optional test-page guide, then a delayed connection check, then a
     * firmware check.
     */
    private void showA9WidthDialog(final DevInfo devInfo) {
        // A request made while the popup is already showing is ignored, so a second copy never
        // stacks on top.
        if (mSetPaperTypePopup != null && mSetPaperTypePopup.isShow()) {
            return;
        }
        mSetPaperTypePopup = new CustomSetPaperTypePopup(this, devInfo, new OnItemClickListener() {
            @Override
            public void onItemClick() {
                // The first-connect flag is stored per device: the key is the base key followed by
                // the serial number. A device with no stored value counts as a first connection.
                boolean isFirstConnect = PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.IS_FIRST_CONNECT_PRINT_DEVICE.getKey() + devInfo.getSn(), true);
                Logger2.debug("是否是第一次连接:" + isFirstConnect);
                // Non-first connections, and any connection without a network, skip the server
                // test-page config and go straight to the connection check.
                if (!isFirstConnect || !NetworkUtils.isNetworkAvailable(DeviceAll6Activity.this)) {
                    // The connection is checked 200 ms later on the UI thread, posted through
                    // mScanView. The same delayed block appears in the two server-config paths
                    // below, and the three copies behave the same, so a change to one must be made
                    // to all of them.
                    mScanView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PrintManager2.getInstance().isConnected()) {
                                callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String item) {
                                        if (PrintManager2.getInstance().shouldCheckFirmware()) {
                                            showLoading(false);
                                            String version = "";
                                            try {
                                                // Keeps only the text before the first underscore,
                                                // so "v2.0.1_hd" gives "v2.0.1". A version made only
                                                // of underscores splits to an empty array, so index
                                                // 0 throws and the catch below falls back to the
                                                // whole string.
                                                version = devInfo.getVersion().split("_")[0];
                                            } catch (Exception e) {
                                                version = devInfo.getVersion();
                                                e.printStackTrace();
                                            }

                                            // Every lowercase "v" becomes "V", and "sd", "SD",
                                            // "hd" and "HD" are removed wherever they occur. For
                                            // example "v2.0.1_hd" becomes "V2.0.1", and "v2.0.1hd"
                                            // with no underscore also becomes "V2.0.1".
                                            version = version.replace("v", "V").replace("sd", "").replace("SD", "").replace("hd", "").replace("HD", "");

                                            getApi(DeviceAll6Activity.this).getFirmwareUpdate(version, 1, new OnFirmwareUpdateListener() {
                                                @Override
                                                public void onFirmwareUpdate(FirmwareData firmwareData) {
                                                    try {
                                                        // This must be read before the three finishActivity
                                                        // calls below clear it. Whether an
                                                        // EquipmentUpgradeFailedActivity was open decides
                                                        // between launching the upgrade page directly and
                                                        // showing the update popup.
                                                        Activity fackActivity = ActivityStack.getInstance().getActivity(EquipmentUpgradeFailedActivity.class);
                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);
                                                        disLoading();
                                                        if (firmwareData != null) {
                                                            // If a failed-upgrade page was open, the upgrade
                                                            // page opens at once and this activity closes.
                                                            // Otherwise the update popup is shown, and back or
                                                            // outside taps cannot close it.
                                                            if (fackActivity != null) {
                                                                EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, firmwareData);
                                                                finish();
                                                            } else {
                                                                CustomUpdateEquipmentPopup popup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, firmwareData);
                                                                new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                                                        .setPopupCallback(new PopupDismissListener() {
                                                                            @Override
                                                                            public void onDismiss(BasePopupView basePopupView) {
                                                                                super.onDismiss(basePopupView);
                                                                                // The activity closes only after the update popup is
                                                                                // dismissed.
                                                                                finish();
                                                                            }
                                                                        })
                                                                        .asCustom(popup)
                                                                        .show();
                                                            }
                                                        } else {
                                                            // A null firmwareData means there is no update to
                                                            // offer, so the page just closes.
                                                            finish();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        // Any error while switching pages still closes this
                                                        // activity, so the flow never stops on this screen.
                                                        finish();
                                                    }
                                                }
                                            });


                                        } else {
                                            finish();
                                        }
                                    }
                                });
                            } else {
                                callDeviceConnect4GainVip(DeviceAll6Activity.this, 0, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String item) {
                                        onBackClick();
                                    }
                                });
                            }
                        }
                    }, 200);
                    return;
                }
                String deviceUuid = AppHelper.getDeviceUuid(DeviceAll6Activity.this);
                new ServerApi(DeviceAll6Activity.this).getPrintTestConfigDefault(
                        devInfo.getSn(), devInfo.getMac(),
                        deviceUuid,
                        new OnCommonListener() {
                            @Override
                            public void onGetPrintTestConfig(PrintTestConfig config) {
                                // The config is passed on before it is checked, so a null config
                                // is handed to setConfig as well.
                                setConfig(DeviceAll6Activity.this, config);
                                // Only ctj_hand == 1 shows the paper-load guide first. A null
                                // config, or any other value, goes straight to the delayed
                                // connection check.
                                if (config != null
                                        && config.getCtj_hand() == 1) {
                                    Logger2.debug("首次连接且已配置错题机打印测试页，触发打印测试页");
                                    showPaperLoadGuideDialog(
                                            DeviceAll6Activity.this, config, 0,
                                            new OnCommonListener() {
                                                @Override
                                                public void onFinish() {
                                                    // After the guide finishes, the flow continues with
                                                    // the same delayed connection and firmware check as
                                                    // the other paths.
                                                    mScanView.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (PrintManager2.getInstance().isConnected()) {
                                                                callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                                                    @Override
                                                                    public void onCustomItemClick(String item) {
                                                                        if (PrintManager2.getInstance().shouldCheckFirmware()) {
                                                                            showLoading(false);
                                                                            String version = "";
                                                                            try {
                                                                                version = devInfo.getVersion().split("_")[0];
                                                                            } catch (Exception e) {
                                                                                version = devInfo.getVersion();
                                                                                e.printStackTrace();
                                                                            }

                                                                            version = version.replace("v", "V").replace("sd", "").replace("SD", "").replace("hd", "").replace("HD", "");

                                                                            getApi(DeviceAll6Activity.this).getFirmwareUpdate(version, 1, new OnFirmwareUpdateListener() {
                                                                                @Override
                                                                                public void onFirmwareUpdate(FirmwareData firmwareData) {
                                                                                    try {
                                                                                        Activity fackActivity = ActivityStack.getInstance().getActivity(EquipmentUpgradeFailedActivity.class);
                                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);
                                                                                        disLoading();
                                                                                        if (firmwareData != null) {
                                                                                            if (fackActivity != null) {
                                                                                                EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, firmwareData);
                                                                                                finish();
                                                                                            } else {
                                                                                                CustomUpdateEquipmentPopup popup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, firmwareData);
                                                                                                new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                                                                                        .setPopupCallback(new PopupDismissListener() {
                                                                                                            @Override
                                                                                                            public void onDismiss(BasePopupView basePopupView) {
                                                                                                                super.onDismiss(basePopupView);
                                                                                                                finish();
                                                                                                            }
                                                                                                        })
                                                                                                        .asCustom(popup)
                                                                                                        .show();
                                                                                            }
                                                                                        } else {
                                                                                            finish();
                                                                                        }
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                        finish();
                                                                                    }
                                                                                }
                                                                            });


                                                                        } else {
                                                                            finish();
                                                                        }
                                                                    }
                                                                });
                                                            } else {
                                                                callDeviceConnect4GainVip(DeviceAll6Activity.this, 0, new OnCustomItemClickListener<String>() {
                                                                    @Override
                                                                    public void onCustomItemClick(String item) {
                                                                        onBackClick();
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    }, 200);
                                                }
                                            });
                                } else {
                                    mScanView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (PrintManager2.getInstance().isConnected()) {
                                                callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                                    @Override
                                                    public void onCustomItemClick(String item) {
                                                        if (PrintManager2.getInstance().shouldCheckFirmware()) {
                                                            showLoading(false);
                                                            String version = "";
                                                            try {
                                                                version = devInfo.getVersion().split("_")[0];
                                                            } catch (Exception e) {
                                                                version = devInfo.getVersion();
                                                                e.printStackTrace();
                                                            }

                                                            version = version.replace("v", "V").replace("sd", "").replace("SD", "").replace("hd", "").replace("HD", "");

                                                            getApi(DeviceAll6Activity.this).getFirmwareUpdate(version, 1, new OnFirmwareUpdateListener() {
                                                                @Override
                                                                public void onFirmwareUpdate(FirmwareData firmwareData) {
                                                                    try {
                                                                        Activity fackActivity = ActivityStack.getInstance().getActivity(EquipmentUpgradeFailedActivity.class);
                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);
                                                                        disLoading();
                                                                        if (firmwareData != null) {
                                                                            if (fackActivity != null) {
                                                                                EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, firmwareData);
                                                                                finish();
                                                                            } else {
                                                                                CustomUpdateEquipmentPopup popup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, firmwareData);
                                                                                new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                                                                        .setPopupCallback(new PopupDismissListener() {
                                                                                            @Override
                                                                                            public void onDismiss(BasePopupView basePopupView) {
                                                                                                super.onDismiss(basePopupView);
                                                                                                finish();
                                                                                            }
                                                                                        })
                                                                                        .asCustom(popup)
                                                                                        .show();
                                                                            }
                                                                        } else {
                                                                            finish();
                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                        finish();
                                                                    }
                                                                }
                                                            });

                                                        } else {
                                                            finish();
                                                        }
                                                    }
                                                });
                                            } else {
                                                callDeviceConnect4GainVip(DeviceAll6Activity.this, 0, new OnCustomItemClickListener<String>() {
                                                    @Override
                                                    public void onCustomItemClick(String item) {
                                                        onBackClick();
                                                    }
                                                });
                                            }
                                        }
                                    }, 200);
                                }
                            }
                        });
            }
        });

        // The popup cannot be dragged, backed out of, or closed by an outside tap. The only way
        // out is through its own item click.
        new PopupBuilder.Builder(DeviceAll6Activity.this).enableDrag(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(mSetPaperTypePopup).show();
    }

    private void showEpenBindSuccess() {
        EpenBindSuccessPopup popup = new EpenBindSuccessPopup(this, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isContinueAdd) {
                // true continues by notifying the bind success. false opens customer service.
                if (isContinueAdd) {
                    notifyEpenBindSuccess(DeviceAll6Activity.this);
                } else {
                    PrinterHelper.getInstance().showCustomerService(DeviceAll6Activity.this);
                }
            }
        });

        new PopupBuilder.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show();
    }

    /**
     * The dialog is created once and reused, so its click handler is fixed at first creation. New
     * data is applied only when the dialog is not already showing.
     */
    private void showEpenBoundTipsDialog(int size, PC20GroupHasEntity.BindUserInfoEntity bindUserInfoEntity) {
        if (mEpenBoundTipsDialog == null) {
            mEpenBoundTipsDialog = new EpenBoundTipsDialog(this, new OnCustomItemClickListener<String>() {
                @Override
                public void onCustomItemClick(String item) {
                    // "rebind" goes to the unbind confirmation. Any other value restarts the scan
                    // and closes every activity except Main6Activity.
                    if ("rebind".equals(item)) {
                        callShowEpenUnbindConfirm(DeviceAll6Activity.this);
                    } else {
                        startScan(DeviceAll6Activity.this);
                        ActivityStack.getInstance().finishAllExcept(Main6Activity.class);
                    }
                }
            });
        }

        if (!mEpenBoundTipsDialog.isShowing()) {
            mEpenBoundTipsDialog.setData(size, bindUserInfoEntity);
            mEpenBoundTipsDialog.show();
        }
    }

    /**
     * Created once and reused. While the dialog is showing, a later call does not replace its
     * data.
     */
    private void showEpenOtherBoundTipsDialog(final int size, final PC20GroupHasEntity.ManageInfoEntity manageInfoEntity) {
        if (mEpenOtherBoundTipsDialog == null) {
            mEpenOtherBoundTipsDialog = new EpenDeviceOtherBoundTipsDialog(this, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    // Position 1 sends a request to join the group using the child id from the
                    // stored group entity. Any other position restarts the scan.
                    if (position == 1) {
                        long childId = getEpenGroupHasEntity(DeviceAll6Activity.this).getBind_user_info().getChild_id();
                        showLoading(false);
                        getPc20Api(DeviceAll6Activity.this).inviteToGroup(childId, null, new OnPc20CommonListener() {
                            @Override
                            public void onGetPC20GroupInviteCallback(DevInfo devInfo, boolean success, String msg) {
                                try {
                                    disLoading();
                                    getEpenOtherBoundTipsDialog(DeviceAll6Activity.this).setApplyState(success);
                                    if (success) {
                                        showToast("已向管理员发送申请");
                                    } else {
                                        showToast(msg);
                                    }
                                    // The page closes whether or not the request succeeded. If
                                    // anything above throws first, it stays open.
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        startScan(DeviceAll6Activity.this);
                    }
                }
            });
        }

        if (!mEpenOtherBoundTipsDialog.isShowing()) {
            mEpenOtherBoundTipsDialog.setBindInfo(size, manageInfoEntity);
            mEpenOtherBoundTipsDialog.show();
        }
    }

    /**
     * Created once and reused. The child list is refreshed only when the dialog is not already
     * showing.
     */
    private void showEpenSelectChildDialog(List<DeviceC6ChildrensBean.Children> childrens) {
        if (mEpenSelectChildDialog == null) {
            mEpenSelectChildDialog = new EpenBindDialog(this);
            mEpenSelectChildDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
                @Override
                public void onCustomItemClick(DeviceC6ChildrensBean.Children item) {
                    try {
                        // A null item restarts the scan, an id of -1 opens the create-child page,
                        // and any other id binds the pen to that child.
                        if (item == null) {
                            startScan(DeviceAll6Activity.this);
                        } else {
                            if (item.getId() == -1) {
                                callGoEpenCreateChildPage(DeviceAll6Activity.this);
                            } else {
                                callBindEpenDevice(DeviceAll6Activity.this, item.getId());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (!mEpenSelectChildDialog.isShowing()) {
            mEpenSelectChildDialog.setChildren(childrens);
            mEpenSelectChildDialog.show();
        }
    }

    private void showEpenUnbindConfirm() {
        EpenUnbindConfirmPopup popup = new EpenUnbindConfirmPopup(this, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isUnbind) {
                // true unbinds the device. false restarts the scan.
                if (isUnbind) {
                    notifyEpenUnbindDevice(DeviceAll6Activity.this);
                } else {
                    startScan(DeviceAll6Activity.this);
                }
            }
        });

        // Unlike the other popups here, dismissOnTouchOutside is not set, only back is blocked.
        new PopupBuilder.Builder(this).dismissOnBackPressed(false).asCustom(popup).show();

    }

    /**
     * A new ConnectFailedDialog is built each time, unless the last one is still showing.
     */
    private void showFailedDialog() {
        if (mFailedDialog != null && mFailedDialog.isShow()) {
            return;
        }
        mFailedDialog = new ConnectFailedDialog(this);
        PopupBuilder.Builder popupBuilder = new PopupBuilder.Builder(this).enableDrag(false).dismissOnBackPressed(false).dismissOnTouchOutside(false);
        popupBuilder.setPopupCallback(new PopupDismissListener() {
            @Override
            public void onDismiss(BasePopupView basePopupView) {
                // The dismiss callback adds nothing beyond the base behaviour.
                super.onDismiss(basePopupView);
            }
        }).asCustom(mFailedDialog).show();
    }

    /**
     * Searches the local network for IPP printers over mDNS. The refresh icon's selected state
     * acts as the busy flag, so calls made while it is selected return at once.
     */
    private void showJmdnsPrinters() {
        // "_ipp._tcp.local." is the DNS-SD service type for IPP printers.
        mType = "_ipp._tcp.local.";
        Logger2.debug("--------------------------");
        if (mImgHpRefresh.isSelected()) {
            return;
        }
        mImgHpRefresh.setSelected(true);
        Logger2.debug("===========================");
        // Only the references are cleared here. The worker thread below assigns a new lock and a
        // new JmDNS instance.
        if (lock != null) {
            lock = null;
        }
        if (mJmdns != null) {
            mJmdns = null;
        }
        // Results from the previous search are cleared before the new one starts.
        mHpAdapter.setList(null);
        onHpSearchStart();
        // JmDNS setup does network I/O, which Android does not allow on the main thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
                    InetAddress deviceIpAddress = InetAddress.getByName(Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress()));
                    lock = wifiManager.createMulticastLock(getClass().getSimpleName());
                    // Because the lock is reference counted, each acquire needs a matching release
                    // before multicast filtering returns.
                    lock.setReferenceCounted(true);
                    // Android drops multicast packets on Wi-Fi unless a multicast lock is held,
                    // and mDNS depends on them.
                    lock.acquire();
                    mJmdns = JmDNS.create(deviceIpAddress, "HP");
                    Logger2.debug("deviceIpAddress = " + deviceIpAddress);
                    // The listener is attached before this device registers its own service of the
                    // same type.
                    mJmdns.addServiceListener(mType, getServiceListener(DeviceAll6Activity.this));

                    // This registers a service of the IPP type named "HP", with port 0 and an
                    // empty text record.
                    ServiceInfo serviceInfo = ServiceInfo.create(mType, "HP", 0, "");
                    mJmdns.registerService(serviceInfo);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }).start();
        //开始计时器
        try {
            // The timer starts right after the thread is launched, without waiting for discovery
            // to begin.
            onHpSearchTimerShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopNotify() {
        // Exceptions are swallowed. This does nothing when no device has been set.
        try {
            if (mBluetoothDevice != null) {
                BleManager.getInstance().disableNotify(
                        mBluetoothDevice, "0000ffff-0000-1000-8000-00805f9b34fb", "0000ff02-0000-1000-8000-00805f9b34fb");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoading4DeviceAll(boolean cancelable) {
        // A destroyed or finishing activity cannot host a dialog, so nothing is shown.
        if (DeviceAll6Activity.this.isDestroyed() || DeviceAll6Activity.this.isFinishing()){
            return;
        }
        DeviceAll6Activity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading dialog is created once and reused. The dismiss listener is re-set on
                // every call.
                if (getLoadDialog(DeviceAll6Activity.this) == null) {
                    setLoadDialog(DeviceAll6Activity.this, new LoadingDialog(DeviceAll6Activity.this));
                    getLoadDialog(DeviceAll6Activity.this).setOnLoadingCancelListener(DeviceAll6Activity.this);
                }
                getLoadDialog(DeviceAll6Activity.this).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onDialogDismiss();
                    }
                });
                getLoadDialog(DeviceAll6Activity.this).setCanceledOnTouchOutside(cancelable);
                // This guard keeps a second show() from running on a dialog that is already
                // visible.
                if (!getLoadDialog(DeviceAll6Activity.this).isShowing()) {
                    getLoadDialog(DeviceAll6Activity.this).show();
                }
            }
        });
    }

    private void showNoFoundDialog() {
        // The early return needs all four conditions. Otherwise a new dialog replaces the old
        // reference on every call.
        if (mNoFoundDialog != null && mNoFoundDialog.isShow() && mAdapter.getData().size() > 0 && PrintManager2.getInstance().isPrinterReady()) {
            return;
        }


            mNoFoundDialog = new ConnectNoFoundDialog(DeviceAll6Activity.this, true, new OnCustomItemClickListener() {
                @Override
                public void onCustomItemClick(int position) {
                    // Any choice clears the click-scan flag. Only position 1 asks for the scan
                    // screen.
                    setClickScan(DeviceAll6Activity.this, false);
                    if (position == 1) {
                        IEventBus.post(new EventBusEntity("EVENT_GO_SCAN"));
                    }
                }
            });

        new Popups.Builder(DeviceAll6Activity.this).dismissOnTouchOutside(false).hasShadowBg(false).isDestroyOnDismiss(false).asCustom(mNoFoundDialog).show();
    }

    private void showScanFailedDialog() {
        // Only one failure dialog is shown at a time. Dismissing it restarts the scan.
        if (mScanFailedDialog != null && mScanFailedDialog.isShow()) {
            return;
        }
        mScanFailedDialog = new ScanConnectFailedDialog(this);
        new Popups.Builder(this).dismissOnTouchOutside(false).hasShadowBg(false).isDestroyOnDismiss(false).setOnDismissListener(new PopupDismissListener() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                startScan(DeviceAll6Activity.this);
            }
        }).asCustom(mScanFailedDialog).show();
    }

    private void startBleScan() {
        // The list refresh task is queued on the main looper 200 ms after the scan is requested.
        // It is posted once per call here, not repeated.
        mDeviceUpdateHandler.postDelayed(mUpdateDeviceListRunnable, 200);

        BleManager.getInstance().scan(new BleScanCallback()
        {
            @Override
            public void onScanStarted(boolean success)
            {
                Logger2.info("Ble Scan Started：" + success);
            }

            @Override
            public void onLeScan(BleDevice bleDevice, ScanResult scanResult) {
                super.onLeScan(bleDevice, scanResult);
            }

            @Override
            public void onScanning(BleDevice result, ScanResult scanResult)
            {
                BluetoothDevice device = result.getDevice();
                List<ParcelUuid> serviceUuidsFromParcelUuids1 = scanResult.getScanRecord().getServiceUuids();


                try {
                    int advertisingSid = scanResult.getAdvertisingSid();
                    byte[] scanRecord1 = result.getScanRecord();
                    ParcelUuid[] uuids = device.getUuids();
                    String address = device.getAddress();
                    String name = device.getName();
                    Logger2.debug("Address = " + address + "，name = " + name+ "，uuids = " + Arrays.toString(uuids) + "，advertisingSid = " + advertisingSid + "，serviceUuids = " + serviceUuidsFromParcelUuids1 + "，scanRecord = " + HexUtils.bytesToHex(scanRecord1, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 只处理带服务UUID的低功耗蓝牙设备
                if (serviceUuidsFromParcelUuids1 == null || serviceUuidsFromParcelUuids1.size() == 0 || device == null || device.getType() != BluetoothDevice.DEVICE_TYPE_LE) {
                    return;
                }

                String name = device.getName();
                String address = device.getAddress();
// Unsupported model names, and devices with an empty name or address, are dropped before any list
// is touched.
if (!PrintManager2.getInstance().isSupportedModelName(name) || TextUtils.isEmpty(name) || TextUtils.isEmpty(address)){
    return;
}



                // Only names starting with "CMB589172-" or W40/W50 names go on. Every other
                // supported name is ignored by this callback.
                if (name.startsWith("CMB589172-") || PrintManager2.getInstance().isW40W50Name(name)  ) {
                    // In alert popup mode, W40/W50 devices are skipped entirely.
                    if (getShowIsalertPop(DeviceAll6Activity.this) && PrintManager2.getInstance().isW40W50Name(name)){
                        return;
                    }
                    if (PrintManager2.getInstance().isW40W50Name(name)){

                        DevInfo devInfo = (DevInfo) getNeedScanBleMap(DeviceAll6Activity.this).get(name);
                        // A first sighting builds a DevInfo and stamps its search time. The second
                        // name is carried over only when the stored entry has both names
                        // non-empty.
                        if (devInfo == null) {
                            devInfo = new DevInfo(name, address, true);
                            devInfo.setSearchTime(System.currentTimeMillis());
                            devInfo.setServiceUuidsFromParcelUuids(serviceUuidsFromParcelUuids1);
                            devInfo.setCurrentConnectStatus(false);
                            DevInfo devinfo222 = DeviceStore.getDevice(DeviceAll6Activity.this, address);
                            if (devinfo222 != null) {
                                if (!devinfo222.getNameTwo().isEmpty() && !devinfo222.getName().isEmpty()) {
                                    devInfo.setNameTwo(devinfo222.getNameTwo());
                                }
                            }
                            getNeedScanClassicMap(DeviceAll6Activity.this).put(name, devInfo);
                        } else {
                            // A repeat sighting only refreshes the search time.
                            devInfo.setSearchTime(System.currentTimeMillis());
                        }
                        // The temp list is filled from the scan callback, so every access is made
                        // under its monitor. Entries are unique by address, so repeated
                        // advertisements add a device only once.
                        synchronized (getTempDevices(DeviceAll6Activity.this)) {
                            boolean completed = false;
                            for (DevInfo temp : (List<DevInfo>) getTempDevices(DeviceAll6Activity.this)) {
                                if (temp.getAddress().equals(devInfo.getAddress())) {
                                    completed = true;
                                    break;
                                }
                            }
                            if (!completed) {
                                getTempDevices(DeviceAll6Activity.this).add(devInfo);
                            }
                        }
                        return;
                    }

                    DevInfo devInfo = (DevInfo) getNeedScanBleMap(DeviceAll6Activity.this).get(name);
                    if (devInfo == null) {
                        devInfo = new DevInfo(name, address, true);
                        devInfo.setSearchTime(System.currentTimeMillis());
                        DevInfo devinfo222 = DeviceStore.getDevice(DeviceAll6Activity.this, address);
                        if (devinfo222 != null) {
                            if (!devinfo222.getNameTwo().isEmpty() && !devinfo222.getName().isEmpty()) {
                                devInfo.setNameTwo(devinfo222.getNameTwo());
                            }
                        }
                        getNeedScanClassicMap(DeviceAll6Activity.this).put(name, devInfo);
                    } else {
                        devInfo.setSearchTime(System.currentTimeMillis());
                    }
                    // A device whose stored name differs from the advertised name is not added to
                    // the temp list.
                    if (name.equals(devInfo.getName())) {
                        if (!PrintManager2.getInstance().isProDeviceInfo(devInfo) && !PrintManager2.getInstance().isPc20ProInfo(devInfo))
                        {
                            synchronized (getTempDevices(DeviceAll6Activity.this)) {
                                boolean has = false;
                                for (DevInfo temp : (List<DevInfo>) getTempDevices(DeviceAll6Activity.this)) {
                                    if (temp.getAddress().equals(devInfo.getAddress())) {
                                        has = true;
                                        break;
                                    }
                                }

                                if (!has) {
                                    getTempDevices(DeviceAll6Activity.this).add(devInfo);
                                }
                            }
                            return;
                        }
                        synchronized (getTempDevices(DeviceAll6Activity.this)) {
                            boolean has = false;
                            for (DevInfo temp : (List<DevInfo>) getTempDevices(DeviceAll6Activity.this)) {
                                if (temp.getAddress().equals(devInfo.getAddress())) {
                                    has = true;
                                    break;
                                }
                            }

                            if (!has) {
                                getTempDevices(DeviceAll6Activity.this).add(devInfo);
                            }
                        }
                        return;
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList)
            {
                Logger2.info("Ble Scan Finished：" + scanResultList);
            }
        });
    }


    /**
     * 开始搜索
     */
    private boolean startDiscovery(boolean isStartRefresh) {
        if (PrintManager2.getInstance().isBluetoothEnabled()) {
            if (tvEmptyTip1 != null && tvEmptyTip2 != null) {
                tvEmptyTip1.setText("正在搜索你的打印机...");
                String msg = "打印机";
                if (showIsalertPop) {
                    if (mMachineType == 1) {
                        msg = "标签机";
                    } else if (mMachineType == 0) {
                        msg = "错题机";
                    } else if (mMachineType == 16) {
                        msg = "AI打印机";
                    } else if (mMachineType == 17) {
                        msg = "指纹杯";
                    }
                }
                tvEmptyTip2.setText("请确认" + msg + "已经开机");
                if (showIsalertPop) {
                    String text = tvEmptyTip2.getText().toString();
                    SpannableString ss = new SpannableString(tvEmptyTip2.getText().toString());
                    int start_index = text.indexOf("已");
                    // "请确认" is three characters, so the span runs from index 3 up to the "已". For
                    // example, in "请确认标签机已经开机" indices 3 to 6 cover "标签机", which is coloured and
                    // bolded.
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(2131099855)), 3, start_index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 3, start_index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvEmptyTip2.setText(ss);

                }
            }
            if (ivEmptyImg != null) {
                ivEmptyImg.setVisibility(View.GONE);
            }
            if (ivSearch2 != null) {
                ivSearch2.setVisibility(View.VISIBLE);
                Logger2.debug("wrong search anime start");
                ivSearch2.playAnimation();
            }
            // Lists are cleared only when starting a fresh refresh and no discovery is running. A
            // discovery already in progress keeps what it has collected.
            if (!PrintManager2.getInstance().isDiscovering()) {
                if (isStartRefresh) {
                    mDevicesList.clear();
                    mDevices.clear();
                    mTempDevices.clear();
                    mAdapter.setList(null);
                }
            }

            boolean commonModel = PreferenceStore.getBoolean(this, "ILEADTEK_COMMON_MODEL", true);
            // 弹窗模式下只有通用机型才带出当前已连接的设备
            boolean showConnected = !showIsalertPop || (commonModel && (mMachineType == 400 || mMachineType == 0 || mMachineType == 16 || mMachineType == 17 || mMachineType == 3 || mMachineType == 15));
            if (showConnected && PrintManager2.getInstance().isPrinterReady()) {
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();

                if (devInfo != null) {
                    mConnectAddress = devInfo.getAddress();
                    devInfo.setShowBleButton(true);
                    // The connected printer is listed with its BLE button shown and its connect
                    // status reset to false.
                    devInfo.setCurrentConnectStatus(false);


                    // The printer is deduplicated by address against the adapter, then put at the
                    // front of the temp list.
                    boolean completed = false;
                    for (DevInfo info : mAdapter.getData()) {
                        if (info.getAddress().equals(devInfo.getAddress())) {
                            completed = true;
                        }
                    }
                    if (!completed) {
                        mTempDevices.add(0, devInfo);
                        mDevices.add(devInfo);
                    }

                    // The Wi-Fi status query runs only for a logged-in user and a Pro device.
                    if (!getUsrId().isEmpty() && PrintManager2.getInstance().isProDeviceInfo(devInfo)) {
                        A4WifiClient mWifiClient = new A4WifiClient(this);
                        mWifiClient.getWifiDeviceStatus(devInfo.getSn(), devInfo, this);
                    }
                }
            }

            // Discovery is never restarted while running. In that case the adapter is just
            // re-filled from mDevicesList.
            if (!PrintManager2.getInstance().isDiscovering()) {
                mImgRefreshDefault.setVisibility(View.GONE);
                mImgRefresh.setVisibility(View.VISIBLE);
                mImgRefresh.playAnimation();
                //开始枚举查找
                PrintManager2.getInstance().startBluetoothDiscovery();
            } else {
                mAdapter.setList(mDevicesList);
            }
            refreshView();
            return true;
        }

        // Bluetooth is off: nothing is changed and the caller gets false.
        return false;
    }

    private void startNotify() {


                // This must stay on the same service and characteristic UUIDs as stopNotify, or
                // disabling will not match what was enabled.
                BleManager.getInstance().enableNotify(
                        mBluetoothDevice,
                        "0000ffff-0000-1000-8000-00805f9b34fb",
                        "0000ff02-0000-1000-8000-00805f9b34fb",
                        new BleNotifyCallback() {

                            @Override
                            public void onCharacteristicChanged(byte[] data) {
                                Logger2.debug("onCharacteristicChanged：data = " + Arrays.toString(data));
                                try {
                                    //取消超时
                                    getHandler(DeviceAll6Activity.this).removeCallbacks(getTimeRunable(DeviceAll6Activity.this));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try{
                                    // 验证协议包是否正确
                                    if (data.length > 3 && data[0] == (byte) 0xB0) {

                                        // A second byte of 0 means the device got incomplete data,
                                        // so the IMEI command is sent again.
                                        if (data[1] == 0) {
                                            Logger2.debug("数据不完整，等待重发");
                                            sendCmd(DeviceAll6Activity.this,getDeviceImeiBean(DeviceAll6Activity.this));
                                        } else if (data[1] == 1) {
                                            // Bytes 1 and 2 both equal to 1 mean success. Notify
                                            // is stopped before disconnecting, and binding starts
                                            // only after the link is dropped.
                                            if (data[2] == 1) {
                                                callStopNotify(DeviceAll6Activity.this);
                                                BleManager.getInstance().disconnect(getBluetoothDevice(DeviceAll6Activity.this));
                                                callBindDevice(DeviceAll6Activity.this,getTempVocabularyCardDevice(DeviceAll6Activity.this));
                                            }
                                        }
                                    }
                                }catch (Exception e){
                                    if (PrinterHelper.getInstance().isTypeSixMachine(DeviceAll6Activity.this)) {
                                        AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "bdf_sm_fail", "背多分_扫码绑定失败");
                                    }

                                    e.printStackTrace();
                                    disLoading();
                                    startScan(DeviceAll6Activity.this);
                                }

                            }

                            @Override
                            public void onNotifyFailure(BleException exception) {
                                if (PrinterHelper.getInstance().isTypeSixMachine(DeviceAll6Activity.this)) {
                                    AnalyticsTracker.getInstance().trackEvent(DeviceAll6Activity.this, "bdf_sm_fail", "背多分_扫码绑定失败");
                                }
                                Logger2.debug("onNotifyFailure：" + exception.toString());
                            }

                            @Override
                            public void onNotifySuccess() {
                                Logger2.debug("notify success");
                            }

                        });

    }



    private void switchToBoundChildIfNeeded(long mAccountId) {
        // Non-positive ids are ignored.
        if (mAccountId <= 0) {
            return;
        }
        try {
            // The default of -1 means the first valid id always counts as a change. The change
            // event is posted only when the stored id actually differs.
            if (mAccountId != PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", (long) -1).longValue()) {
                PreferenceStore.putLong(this, "KEY_NAME_CHILD_ID_NEW", mAccountId);
                IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static accessors give the anonymous callbacks access to the activity's private members
     * and methods.
     */
    public static Handler getHandler(DeviceAll6Activity deviceAll6Activity) {
        return deviceAll6Activity.mhandle;
    }

    public static void callHpSearchFinish(DeviceAll6Activity deviceAll6Activity) {
        deviceAll6Activity.onHpSearchFinish();
    }

    public static List getScanColors(DeviceAll6Activity deviceAll6Activity) {
        return deviceAll6Activity.scanColors;
    }

    public static void callRealConnectDevice(DeviceAll6Activity deviceAll6Activity, DevInfo devInfo) {
        deviceAll6Activity.onRealConnectDevice(devInfo);
    }

    public void initHpDevicesAdapter() {
        mHpAdapter = new NewHpListAdapter(null);
        mHpAdapter.setEmptyView(getHpDevicesEmptyView());

        // 初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mHpRecyclerView.setLayoutManager(layoutManager);
        mHpRecyclerView.setAdapter(mHpAdapter);
    }

    /**
     * Parses a scanned C1 code of the form "<host>?<id>" and records it under
     * "Scan_add_c1_device"; returns true only when a new device was stored. A scan of "...?AB12"
     * yields SSID "WelveVio_C1_AB12". Duplicates are matched by SSID only.
     */
    private Boolean upDataDev(String scanInfo) {
        C1DevInfo c1DevInfo = new C1DevInfo();
        c1DevInfo.setBssid("");
        c1DevInfo.setPwd("12345678");//默认密码
        if (!TextUtils.isEmpty(scanInfo) && scanInfo.contains("?")) {
            // The "?" is escaped because split takes a regex; with more than one "?", only the
            // first two parts are checked and the rest are ignored.
            String[] scanArray = scanInfo.split("\\?");
            if (scanArray.length >= 2) {
                // The suffix must be exactly 4 characters; any other shape falls through to the
                // wrong-model toast below.
                if (scanArray[0].contains("dc1.device.example") && scanArray[1].length() == 4) {
                    c1DevInfo.setSsid("WelveVio_C1_" + scanArray[1]);
                    String result = PreferenceStore.getString(this, "Scan_add_c1_device");
                    // An empty stored value means nothing has been saved yet, so a fresh one-item
                    // list is written instead of parsing.
                    if (!TextUtils.isEmpty(result)) {
                        boolean isHaveDevice = false;
                        List<C1DevInfo> list = JsonUtils.toList(result, C1DevInfo.class);
                        for (int i = 0; i < list.size(); i++) {
                            C1DevInfo c1DevInfo1 = list.get(i);
                            if (c1DevInfo1.getSsid().equals(c1DevInfo.getSsid())) {
                                isHaveDevice = true;
                                break;
                            }
                        }

                        if (!isHaveDevice) {
                            list.add(c1DevInfo);
                            PreferenceStore.putString2(this, "Scan_add_c1_device", JsonUtils.toJson(list));
                            // The Flutter side is told only when this screen was opened in going
                            // mode; it receives the whole saved list, not just the new device.
                            if (mIsGoingType) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("wifiList", new Gson().toJson(list));
                                FlutterBoost.instance().sendEventToFlutter("c1AddDriverResult", hashMap);
                                AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), "c1_lj_tianjia", "C1_连接_添加设备");
                            }
                            onUploadDevice();
                            showToast("添加成功！马上去编辑打印吧～");
                            return true;
                        } else {
                            // A duplicate leaves the stored list untouched and skips the upload.
                            showToast("设备已存在");
                            return false;
                        }
                    } else {
                        List<C1DevInfo> list = new ArrayList<>();
                        list.add(c1DevInfo);
                        PreferenceStore.putString2(this, "Scan_add_c1_device", JsonUtils.toJson(list));
                        if (mIsGoingType) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("wifiList", new Gson().toJson(list));
                            FlutterBoost.instance().sendEventToFlutter("c1AddDriverResult", hashMap);
                            AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), "c1_lj_tianjia", "C1_连接_添加设备");
                        }
                        showToast("添加成功！马上去编辑打印吧～");
                        onUploadDevice();
                        return true;
                    }
                }
            }
        }
        // Reached for null, empty or malformed scans, so every non-C1 code gets this hint.
        showToast("当前功能为 迷你彩喷机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
        return false;
    }

    /**
     * Static accessors give outside callers, such as handlers and callbacks, access to private
     * state and methods of a given instance.
     */
    public static boolean isShowIsalertPop(DeviceAll6Activity activity) {
        return activity.showIsalertPop;
    }

    public static void sendCmd(DeviceAll6Activity activity, DeviceImeiBean bean) {
        activity.onSendCmd(bean);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration lasts 200 ms.
        vibrator.vibrate(200);
    }

    public static Runnable getTimeRunable(DeviceAll6Activity activity) {
        return activity.timeRunable;
    }

    public static void startScan(DeviceAll6Activity activity) {
        activity.onStartScan();
    }

    public static TextView getTvHpEmptyTip1(DeviceAll6Activity activity) {
        return activity.tvHpEmptyTip1;
    }

    public static void applyModelHint(DeviceAll6Activity activity, int machineType) {
        activity.setModelHint(machineType);
    }

    public static TextView getTvHpEmptyTip2(DeviceAll6Activity activity) {
        return activity.tvHpEmptyTip2;
    }

    public static void showIndicator(DeviceAll6Activity activity, int indicator) {
        activity.shouIndicator(indicator);
    }

    public static TextView getTvHpRefresh(DeviceAll6Activity activity) {
        return activity.tvHpRefresh;
    }

    public static void openA9WidthDialog(DeviceAll6Activity activity, DevInfo devInfo) {
        activity.showA9WidthDialog(devInfo);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    public View getDevicesEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_devices7_view, null);
        tvEmptyTip1 = emptyView.findViewById(R.id.tvEmptyTip1);
        tvEmptyTip2 = emptyView.findViewById(R.id.tvEmptyTip2);
        ivEmptyImg = emptyView.findViewById(R.id.ivEmptyImg);
        tvRefresh = emptyView.findViewById(R.id.tvRefresh);
        ivSearch2 = emptyView.findViewById(R.id.ivSearch2);
        // Types 8, 16 and 17 get their own hint, and every other type gets the generic one.
        tvEmptyTip2.setText(mMachineType == 8 ? "请确认打印机处于待机状态" : mMachineType == 16 ? "请确认AI打印机已经开机" : mMachineType == 17 ? "请确认指纹杯已经开机" : "请确定打印机已经开机");
        String textStr = "<u>刷新状态</u>";
        // Type 8 gets an empty refresh label, so there is nothing visible to tap.
        tvRefresh.setText(Html.fromHtml(mMachineType == 8 ? "" : textStr));
        tvRefresh.setOnClickListener(this);
        return emptyView;
    }

    /**
     * Each call inflates a new view and rebinds the tvHp* and ivHp* fields, so only the latest
     * empty view is reachable through them.
     */
    public View getHpDevicesEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_devices_hp_view, null);
        tvHpEmptyTip1 = emptyView.findViewById(R.id.tvEmptyTip1);
        tvHpEmptyTip2 = emptyView.findViewById(R.id.tvEmptyTip2);
        ivHpEmptyImg = emptyView.findViewById(R.id.ivEmptyImg);
        tvHpRefresh = emptyView.findViewById(R.id.tvRefresh);
        ivHpSearch2 = emptyView.findViewById(R.id.ivSearch2);
        tvHpEmptyTip2.setText(mMachineType == 8 ? "请确认打印机处于待机状态" : mMachineType == 16 ? "请确认AI打印机已经开机" : mMachineType == 17 ? "请确认指纹杯已经开机" : "请确定打印机已经开机");
        String textStr = "<u>刷新状态</u>";
        tvHpRefresh.setText(Html.fromHtml(mMachineType == 8 ? "" : textStr));
        tvHpRefresh.setOnClickListener(this);
        return emptyView;
    }

    @Override
    public void initData() {
        mDevices = new ArrayList<>();
        mApi = new ServerApi(this);
        mBoxApi = new YinJiYunApiClient(this);
        mEpenApi = new EpenApi(this);
        mPc20Api = new Pc20Api(this);
        if (showIsalertPop) {
            // The type-specific title is used only when showIsalertPop is set. Types 5, 6, 7 and
            // 400 share the printer title, and any unlisted type falls back to the last text.
            mTitleView.setTitle(mMachineType == 5 || mMachineType == 6 || mMachineType == 400 ? "连接打印机" : mMachineType == 1 ? "连接标签机" : mMachineType == 16 ? "连接AI打印机" : mMachineType == 3 ? "连接A4打印机" : mMachineType == 15 ? "连接拍印机" : mMachineType == 4 ? "连接迷你彩喷机" : mMachineType == 2 ? "绑定智能云盒" : mMachineType == 7 ? "连接打印机" : mMachineType == 8 ? "连接惠普打印机" : "连接错题机");
        } else {
            mTitleView.setTitle("连接设备");
        }
        mDeviceItemAdapter.setCurrentMachineType(mMachineType);
        //初始化机型顺序位置
        int machineType = AppHelper.getMachineType(this);
        doDeviceIndexMove(machineType, 1000);


        // 初始化定期更新任务
        if (mUpdateDeviceListRunnable == null) {
            mUpdateDeviceListRunnable = new Runnable() {
                @Override
                public void run() {
                    // Scanned devices are buffered in the temp list and merged here in batches, so
                    // the list refreshes at most once every 200 ms instead of once per result.
                    if (!getTempDevices(DeviceAll6Activity.this).isEmpty()) {

                        // Whatever adds to the temp list must lock the same object, or results
                        // added between the merge and clear() would be lost.
                        synchronized (getTempDevices(DeviceAll6Activity.this)) {
                            // This copy is taken before setList so that DiffUtil compares the old
                            // contents with the new ones.
                            List<DevInfo> oldList = new ArrayList<>(getAdapter(DeviceAll6Activity.this).getData());
                            Logger2.debug("mUpdateDeviceListRunnable：oldList = " + oldList);
                            Map<String, DevInfo> deviceMap = new HashMap<>();

                            for (DevInfo device : oldList) {
                                deviceMap.put(device.getAddress(), device);
                            }

                            for (DevInfo newDevice : (List<DevInfo>) getTempDevices(DeviceAll6Activity.this)) {
                                String itemAddress = newDevice.getAddress();
                                DevInfo group = deviceMap.get(itemAddress);
                                // The key is the address. An already listed device keeps its
                                // object and only gets the BLE button flag. If the batch holds the
                                // same new address twice, the later entry wins.
                                if (group == null) {
                                    deviceMap.put(itemAddress, newDevice);
                                } else {
                                    Logger2.debug("itemAddress = " + group.getAddress());
                                    group.setShowBleButton(true);
                                    deviceMap.put(itemAddress, group);
                                }
                            }

                            // HashMap order is arbitrary, so the sort below is what fixes the
                            // display order.
                            List<DevInfo> newList = new ArrayList<>(deviceMap.values());
                            Logger2.debug("mUpdateDeviceListRunnable：newList = " + newList);

                            // 排序逻辑
                            Collections.sort(newList, new Comparator<DevInfo>() {
                                @Override
                                public int compare(DevInfo d1, DevInfo d2) {
                                    boolean s1 = d1.isCurrentConnectStatus();
                                    boolean s2 = d2.isCurrentConnectStatus();

                                    if (s1 != s2) {
                                        return s1 ? -1 : 1; // 如果连接状态不同，已连接的设备在前
                                    } else {
                                        // 如果连接状态相同，按时间从小到大排序
                                        return Long.compare(d1.getSearchTime(), d2.getSearchTime());
                                    }
                                }
                            });

                            // The diff is computed before setList and dispatched after it, so the
                            // adapter already holds newList when the change events arrive.
                            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DeviceDiffCallback(oldList, newList));
                            getAdapter(DeviceAll6Activity.this).setList(newList);
                            diffResult.dispatchUpdatesTo(getAdapter(DeviceAll6Activity.this));

                            // 清空临时列表
                            getTempDevices(DeviceAll6Activity.this).clear();
                        }
                    }
                    // The runnable reposts itself even when nothing was buffered, so polling
                    // continues until it is removed from the handler.
                    getDeviceUpdateHandler(DeviceAll6Activity.this).postDelayed(this, 200); // 每隔200毫秒执行一次
                }
            };
        }

        // When a user id is present, the device list is requested from the server. Otherwise BLE
        // discovery starts. Types 5, 6 and 7 take part only when showIsalertPop is set.
        if (mMachineType == 0 || mMachineType == 1 || mMachineType == 16 || mMachineType == 17 || mMachineType == 3 || mMachineType == 15 || mMachineType == 400 || (showIsalertPop && (mMachineType == 5 || mMachineType == 6 || mMachineType == 7))) {
            if (!getUsrId().isEmpty()) {
                new com.talralio.common.api.A4WifiClient(this).getWifiDeviceList(this);
            } else {
                //蓝牙扫描
                onBleStartDiscovery(true);
            }
        }

    }

    public void initDevicesAdapter() {
        mAdapter = new NewA4BluetoothListAdapter(null);
        mAdapter.setEmptyView(getDevicesEmptyView());

        // 初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(layoutManager);

    }


    /**
     * The three adapters used here are not set at declaration, so they must be created before this
     * runs.
     */
    @Override
    public void initListener() {
        mScanView.setScanListener(this);
        mDeviceItemAdapter.setOnCustomItemClickListener(this);
        //扫描调用经典蓝牙
        registerReceiver(broadcastReceiver, foundFilter);
        registerReceiver(broadcastReceiver, finishFoundFilter);
        registerReceiver(broadcastReceiver, wifiFilter);
        registerReceiver(broadcastReceiver, wifiNetworkFilter);
        registerReceiver(broadcastReceiver, wifiRssiFilter);

        mAdapter.setOnBluetoothItemClickListener(this);
        mAdapter.setOnBluetoothItemClickListener(this);
        mHpAdapter.setOnBluetoothItemClickListener(this);
        mRvDevicesType.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Edges are checked only once scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    Logger2.info("SCROLL_STATE_IDLE="+(newState == RecyclerView.SCROLL_STATE_IDLE));
                    // 只在滚动停止时检查边界
                    // 检查是否滚动到底部or顶部
                    boolean canScrollVertically = mRvDevicesType.canScrollVertically(1);//返回true，代表能往上拉，即没到底部
                    if (!canScrollVertically){//代表到达底部
                        Logger2.info("到达底部");
                    } else {
                        canScrollVertically = mRvDevicesType.canScrollVertically(-1);//返回true，代表能往下拉，即没到顶部
                        if (!canScrollVertically){//代表到达顶部
                            Logger2.info("到达顶了");
                        }
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires a LinearLayoutManager; any other layout manager throws here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.findFirstVisibleItemPosition();
                    // Worked example: last visible index 0–4 gives indicator 1, 5–7 gives 2, and 8
                    // or more gives 3. An empty list returns -1 and also lands on 1.
                    int last = layoutManager.findLastVisibleItemPosition();
                    // 最后可见项在 0 到 4 之间时，指示器高亮显示1
                    if (last < 5) {
                        DeviceAll6Activity.applyIndicator(DeviceAll6Activity.this, 1);
                    } else if (last >= 5 && last <= 7) {
                        DeviceAll6Activity.applyIndicator(DeviceAll6Activity.this, 2);
                    } else {
                        DeviceAll6Activity.applyIndicator(DeviceAll6Activity.this, 3);
                    }
                }
            }
        });

        // 监听局域网中的 HP 打印机服务
        mServiceListener = new ServiceListener() {
            @Override
            public void serviceAdded(ServiceEvent serviceEvent) {
                String serviceType = serviceEvent.getType();
                String serviceInfoName = serviceEvent.getName();
                // The name match is case-sensitive ("HP"), while the type match ignores case.
                if (DeviceAll6Activity.getType(DeviceAll6Activity.this).equalsIgnoreCase(serviceType) && (!TextUtils.isEmpty(serviceInfoName)) && serviceInfoName.contains("HP")) {
                    Logger2.info("Service added：" + serviceInfoName + "，type = " + serviceType);
                    try {
                        // This only asks for resolution, with a 1 ms timeout. The device itself is
                        // reported later, through serviceResolved.
                        DeviceAll6Activity.getJmdns(DeviceAll6Activity.this).requestServiceInfo(serviceType, serviceInfoName, 1L);
                    } catch (Exception e) {
                        Logger2.debug("requestServiceInfo 失败（JmDNS 可能已关闭）: " + e.getMessage());
                    }
                } else {
                    Logger2.info("Service not added：" + serviceInfoName + "，type = " + serviceType);
                }
            }

            @Override
            public void serviceRemoved(ServiceEvent serviceEvent) {
                String serviceName = serviceEvent.getName();
                Logger2.info("Service removed：" + serviceName);
            }

            @Override
            public void serviceResolved(ServiceEvent serviceEvent) {
                ServiceInfo serviceInfo = serviceEvent.getInfo();
                String serviceInfoName = serviceInfo.getName();
                String serviceType = serviceEvent.getType();
                int servicePort = serviceInfo.getPort();
                // The type, name and port are checked again because resolution can report other
                // services too. A port of 0 counts as unresolved, and such a service is only
                // logged.
                if (DeviceAll6Activity.getType(DeviceAll6Activity.this).equalsIgnoreCase(serviceType) && (!TextUtils.isEmpty(serviceInfoName)) && serviceInfoName.contains("HP") && (servicePort != 0)) {
                    // The log has its own try, so an empty address array (index 0) or any other
                    // logging failure only loses the log line; the device is still reported below.
                    try {
                        Logger2.info("Service resolved：" + "name = " + serviceInfoName + "，propertyNames = " + serviceInfo.getPropertyNames() + "，qualifiedName = " + serviceInfo.getQualifiedName() + "，qualifiedNameMap = " + serviceInfo.getQualifiedNameMap() + "，inet4Addresses = " + Arrays.toString(serviceInfo.getInet4Addresses()) + "，hostAddress = " + serviceInfo.getInet4Addresses()[0].getHostAddress() + "，address = " + Arrays.toString(serviceInfo.getInet4Addresses()[0].getAddress()) + "，port = " + servicePort);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DeviceAll6Activity.notifyHpDevicesFound(DeviceAll6Activity.this, serviceInfo);
                } else {
                    try {
                        Logger2.info("Service not resolved：" + "name = " + serviceInfoName + "，propertyNames = " + serviceInfo.getPropertyNames() + "，qualifiedName = " + serviceInfo.getQualifiedName() + "，qualifiedNameMap = " + serviceInfo.getQualifiedNameMap() + "，inet4Addresses = " + Arrays.toString(serviceInfo.getInet4Addresses()) + "，hostAddress = " + serviceInfo.getInet4Addresses()[0].getHostAddress() + "，address = " + Arrays.toString(serviceInfo.getInet4Addresses()[0].getAddress()) + "，port = " + servicePort);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

    }

    @Override
    public void initView() {
        // Binding must come first; every @BindView field, including mTitleView used on the next
        // line, is null until then.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).fitsSystemWindows(true).init();
        IEventBus.register(this);
        //初始化蓝牙配置
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance().enableLog(false)
                .setReConnectCount(1, 5000)
                .setConnectOverTime(30000)
                .setOperateTimeout(30000);
        BleScanRuleConfig config = new BleScanRuleConfig.Builder()
                .setServiceUuids(null)
                .setDeviceName(true, "CMB589172", "PPG_W40")
                .setDeviceMac("")
                .setAutoConnect(false)
                .setScanTimeOut(12000).build();
        BleManager.getInstance().initScanRule(config);
        PreferenceStore.putString2(this,"KEY_NAME_PERMISSION_TYPE","MODULE_DEVICE_CONNECT");
        mIsGoingType = getIntent().getBooleanExtra("go_to_type", false);
        showIsalertPop = getIntent().getBooleanExtra("show_isalert_pop", false);
        boolean check_type = PreferenceStore.getBoolean(this, "ILEADTEK_COMMON_MODEL", true);
        // Change mode is off only when the stored common-model flag is true and the alert popup is
        // requested; every other combination turns it on.
        PrintManager2.getInstance().setChgMode(!check_type || !showIsalertPop);
        isForceSmallsize  = getIntent().getBooleanExtra("force_small_size", true);
        PreferenceStore.putBoolean(this, "KEY_NAME_SHOW_IS_ALERTPOP", showIsalertPop);
        // -1 means no deviceConnect extra; onBackClick then never sets RESULT_OK.
        mEvenBusTag = getIntent().getIntExtra("deviceConnect", -1);
        mTvA4Login.setText(Html.fromHtml("<u>立即登录</u>")); // 添加下划线
        initDeviceItemAdapter();
        // 检查用户是否登录
        if (TextUtils.isEmpty(getUsrId())) {
            // 用户未登录，根据机器类型决定是否显示登录按钮
            mLlA4Login.setVisibility((mMachineType == 3 || mMachineType == 15 || mMachineType == 400 ||  mMachineType == 17)? View.VISIBLE : View.GONE);
        } else {
            // 用户已登录，隐藏登录按钮
            mLlA4Login.setVisibility(View.GONE);
        }
        // The machine-type picker is hidden when the screen is opened for the alert popup.
        mLlMachineType.setVisibility(showIsalertPop ? View.GONE : View.VISIBLE);

        // 根据传递的数据类型更新设备连接方式
        int deviceMode = AppHelper.getMachineType(this);
        // A tempMachineType extra overrides the stored type, and -1 means the extra is absent.
        // Otherwise stored types 5, 6 and 7 become 400 when the alert popup is requested. For
        // example, stored 6 gives 400 with the popup and 6 without it; any other stored value
        // passes through unchanged.
        int tempIndex = getIntent().getIntExtra("tempMachineType", -1);
        int currentItem;
        if (tempIndex != -1) {
            // 优先使用传递的机器类型
            currentItem = tempIndex;
        } else {
            // 否则依据设备默认机器类型映射
            switch (deviceMode) {
                case 7:
                    currentItem = showIsalertPop ? 400 : 7;
                    break;
                case 5:
                    currentItem = showIsalertPop ? 400 : 5;
                    break;
                case 6:
                    currentItem = showIsalertPop ? 400 : 6;
                    break;
                default:
                    currentItem = deviceMode;
                    break;
            }
        }
        // Both fields start equal and must be set before initScanView and initConnectMode, which
        // read the type.
        mTempAction = currentItem;
        mMachineType = currentItem;
        initScanView(mMachineType);
        getDevicesEmptyView();
        initDevicesAdapter();
        initHpDevicesAdapter();
        // The Bluetooth list adapter is shown by default; the HP adapter is created but not
        // attached here.
        mRecyclerView.setAdapter(mAdapter);
        initConnectMode(mMachineType);
    }

    /**
     * An A4 WiFi error falls back to ordinary Bluetooth discovery. Exceptions are swallowed, so
     * this callback never throws.
     */
    @Override
    public void onA4WifiErrorCallback(String hint) {
        try {
            onBleStartDiscovery(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 103 acts only when Bluetooth is now enabled. Logged-in users go through the A4
        // WiFi client; others start ordinary discovery.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                setModelHint(mMachineType);
                mDevicesList.clear();
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setList(new ArrayList<>());
                //检查用户是否登录
                if (!getUsrId().isEmpty()) {
                    //触发A4-WiFi蓝牙
                    new A4WifiClient(this).getWifiDeviceList(this);
                } else {
                    //触发普通蓝牙搜索
                    onBleStartDiscovery(true);
                }
            }
        } else if (requestCode == 0x83) {
            // finish() only schedules closing. The permission handling below still runs in this
            // same call.
            if (resultCode != Activity.RESULT_OK) {
                finish();
            }
            PreferenceStore.putString2(this, "KEY_NAME_PERMISSION_TYPE", "MODULE_DEVICE_CONNECT");
            // Types 0, 1, 3, 16 and 17 ask permission 9 and restart both BLE and classic scanning.
            // Type 6 asks permission 0 and reconnects the stored vocabulary card device. Any other
            // type does nothing more here.
            if (mMachineType == 0 || mMachineType == 3 || mMachineType == 1 || mMachineType == 16 || mMachineType == 17) {
                PermissionRequester.getInstance().request(this, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean success) {
                        if (success) {
                            Logger2.debug("蓝牙搜索开启");
                            // Both scan maps are emptied before scanning restarts, so hits from an
                            // earlier scan are not kept.
                            DeviceAll6Activity.getNeedScanBleMap(DeviceAll6Activity.this).clear();
                            DeviceAll6Activity.getNeedScanClassicMap(DeviceAll6Activity.this).clear();
                            if (BleManager.getInstance().getScanState() == BleScanState.STATE_SCANNING) {
                                BleManager.getInstance().cancelScan();
                            }
                            DeviceAll6Activity.callStartBleScan(DeviceAll6Activity.this);
                            DeviceAll6Activity.callStartDiscovery(DeviceAll6Activity.this, true);
                        }
                    }
                });
            } else if (mMachineType == 6) {
                PermissionRequester.getInstance().request(this, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean aBoolean) {
                        if (aBoolean) {
                            showLoading(false);
                            Logger2.debug("onReStartConnect：name = " + DeviceAll6Activity.getTempVocabularyCardDevice(DeviceAll6Activity.this).getName() + "，Address = " + DeviceAll6Activity.getTempVocabularyCardDevice(DeviceAll6Activity.this).getAddress());
                            DeviceAll6Activity activity = DeviceAll6Activity.this;
                            DeviceAll6Activity.connectBle(activity, DeviceAll6Activity.getTempVocabularyCardDevice(activity), DeviceAll6Activity.getDeviceImeiBean(DeviceAll6Activity.this));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBackClick() {
        // RESULT_OK is set only when a deviceConnect tag was passed and the printer is ready;
        // otherwise the default result stays.
        if (mEvenBusTag != -1) {
            if (PrintManager2.getInstance().isPrinterReady()){
                Logger2.debug("mEvenBusTag:---" + mEvenBusTag);
                setResult(Activity.RESULT_OK);
            }
        }
        // Scanning is stopped before any exit path, including when the P90 popup delays closing.
        PrintManager2.getInstance().stopBluetoothScan();
        if (PrintManager2.getInstance().isP90Device()) {
            // P90: 若未提示过添加纸张，先弹窗提示；弹窗关闭后再退出
            if (!PreferenceStore.getBoolean(this, "KEY_NAME_IS_SHOW_P90_ADD_PAPER_HINT", false)) {
                CustomP90AddPaperPopup popup = new CustomP90AddPaperPopup(this);
                // Closing waits for onDismiss, so the activity stays open while the popup shows.
                PopupHelper.showPopupWithOptionsAndCallback(this, popup, false, false, false, false, new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        DeviceAll6Activity.this.finish();
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBindEpenResult(boolean result, String updateUrl) {
        try {
            // New-flow success clears the flag first and returns early. The finally block still
            // calls disLoading, so on this path it runs twice.
            if (result && mIsEpenNewBindFlow) {
                // 新流程绑定成功：切换到绑定的子账号并提示成功
                mIsEpenNewBindFlow = false;
                disLoading();
                switchToBoundChildIfNeeded(mEpenBindChildId);
                showEpenBindSuccess();
                return;
            }
            if (result) {
                // 绑定成功：切换子账号，保存机型并通知设备变更
                switchToBoundChildIfNeeded(mEpenBindChildId);
                // Old-flow success stores machine type 5 both as the preference and as the
                // connected device, then closes the screen.
                PreferenceStore.putInt(this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 5);
                PrinterHelper.getInstance().saveConnectedDevice(this, 5);
                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                finish();
            } else {
                // 绑定失败：新流程弹出失败提示，否则重新开始扫描
                if (mIsEpenNewBindFlow) {
                    onShowEpenBindFailedDialog();
                } else {
                    onStartScan();
                }
                mIsEpenNewBindFlow = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindWifiDeviceCallback(int deviceModel, String type, String model, DevInfo devInfo) {
        try {
            // The work runs 500 ms later on a posted Runnable. The surrounding try only covers
            // scheduling, not exceptions thrown inside run().
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 连接成功，获取当前设备信息，并更新缓存和选中设备
                    Logger2.info("连接成功4");
                    String macAddress = devInfo.getAddress();
                    DevInfo existingDevice = DeviceStore.getDevice(DeviceAll6Activity.this, macAddress);
                    // The stored nameTwo is kept only when the saved device has both names
                    // non-empty; otherwise the incoming nameTwo stays.
                    if (existingDevice != null && !existingDevice.getNameTwo().isEmpty() && !existingDevice.getName().isEmpty()) {
                        devInfo.setNameTwo(existingDevice.getNameTwo());
                    }
                    PreferenceStore.saveObject(DeviceAll6Activity.this, "KEY_A4_WIFI_DEVICE_INFO", devInfo);
                    PrintManager2.getInstance().setA4WifiConnected(true);
                    DeviceStore.updateNameTwoInCache(DeviceAll6Activity.this, devInfo);// 更新缓存
                    DeviceStore.updateDevice(DeviceAll6Activity.this, devInfo);// 更新选中设备
                    // 清除 A4-2 机型错误提示标志
                    if (PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                        PreferenceStore.putBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                    }
                    // WiFi 绑定成功后更新机型
                    PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                    PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 3);
                    PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 3);
                    IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                    IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true, false, ""));
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the device list from the server response, with PC20 terminals first and then cups.
     * Locally stored current devices are placed at the front.
     */
    @Override
    public void onChildrenDevicesCallback(ChildrenDeviceEntity data, String msg) {
        try {
            // 终端
            List<PC20UserDevicesEntity> plist;
            if (data != null) {
                plist = data.getPlist();
            } else {
                plist = new ArrayList<>();
            }
            List<DevInfo> tempDevices = new ArrayList<>();
            if (plist != null && plist.size() > 0) {
                for (PC20UserDevicesEntity plist1 : plist) {
                    DevInfo devInfo = new DevInfo();
                    devInfo.setSn(plist1.getDevice_sn());
                    devInfo.setName(plist1.getDevice_name());
                    devInfo.setNameTwo(plist1.getName_two());
                    devInfo.setAddress(plist1.getMac_address());
                    devInfo.setBattery(plist1.getBattery_level());
                    devInfo.setDeviceId(plist1.getDevice_sn());
                    devInfo.setShut_time(plist1.getAuto_shutdown_time());
                    devInfo.setVersion(plist1.getFirmware_version());
                    devInfo.setWifi(plist1.getWifi_name());
                    devInfo.setWifi_name(plist1.getWifi_name());
                    devInfo.setWifi_level(plist1.getWifi_level());
                    // Integer.parseInt throws NumberFormatException on a null or non-numeric
                    // status. The catch below then abandons the remaining devices, but finally
                    // still runs.
                    int wifi_status = Integer.parseInt(plist1.getWifi_status());
                    devInfo.setWifi_status(wifi_status);
                    devInfo.setCard_4g_mode(plist1.getCard_4g_mode());
                    devInfo.setCard_4g_status(plist1.getCard_4g_status());
                    devInfo.setCard_4g_level(plist1.getCard_4g_level());
                    devInfo.setCard_4g_active_time(plist1.getCard_4g_active_time());
                    devInfo.setCard_4g_type(plist1.getCard_4g_type());
                    int signal = plist1.getSignal();
                    devInfo.setSignal(signal);
                    devInfo.setWifi_mode(plist1.getWifi_mode());
                    devInfo.setShowBleButton(false);
                    // wifi状态及 信号 网关

                    boolean wifiStatus = PrintManager2.getInstance().isPC20UltraDevice(devInfo)
                            ? (((1 == signal) || (2 == signal)) && (1 == wifi_status))
                            : (1 == wifi_status);

                    // A PC20 Ultra device counts as online only with signal 1 or 2 and wifi_status
                    // 1. Other devices need only wifi_status 1. Online devices get user_bind 1 and
                    // offline ones 2.
                    int userbind = wifiStatus ? 1 : 2;
                    // Online devices go to index 0 and offline ones are appended. For example,
                    // online A, offline B, online C arrive in that order and give [C, A, B].
                    int deviceIndex = wifiStatus ? 0 : tempDevices.size();
                    devInfo.setUser_bind(userbind);
                    tempDevices.add(deviceIndex, devInfo);
                }

                // The PC20 entries reach mDevicesList, mTempDevices and mDevices only when a
                // current PC20 device is stored for this child id. The id falls back to -1 when
                // none is stored.
                long userChildId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
                String keyCurrentFlag = "KEY_PC20_CURRENT_DEVICE_INFO" + userChildId;
                DevInfo currentInfo = (DevInfo) PreferenceStore.getGenericObject(this, keyCurrentFlag);
                if (currentInfo != null) {
                    for (DevInfo tempDevice : tempDevices) {
                        // A device whose address matches the stored current device moves to the
                        // front. A null address throws here and ends the callback through the
                        // catch.
                        if (tempDevice.getAddress().equals(currentInfo.getAddress())) {
                            mDevicesList.add(0, tempDevice);
                            mTempDevices.add(0, tempDevice);
                        } else {
                            mDevicesList.add(mDevicesList.size(), tempDevice);
                            mTempDevices.add(mTempDevices.size(), tempDevice);
                        }
                        mDevices.add(tempDevice);
                    }
                }
            }

            // 杯子
            List<CupUserDevicesEntity> wlist;
            if (data != null) {
                wlist = data.getWlist();
            } else {
                wlist = new ArrayList<>();
            }

            if (wlist != null && wlist.size() > 0) {
                for (CupUserDevicesEntity wlist1 : wlist) {
                    DevInfo tempInfo = new DevInfo();
                    tempInfo.setDeviceId(String.valueOf(wlist1.getId()));
                    tempInfo.setSn(wlist1.getSn());
                    tempInfo.setAddress(wlist1.getMac());
                    tempInfo.setName(wlist1.getName());
                    tempInfo.setNameTwo(wlist1.getName_two());
                    tempInfo.setPairKey(wlist1.getKey());
                    tempInfo.setSecretKey(wlist1.getSecret());
                    tempInfo.setVersion(wlist1.getVersion());
                    tempInfo.setIsPaired(wlist1.getIsPaired());
                    tempInfo.setStatus(wlist1.getStatus());
                    tempInfo.setSwitch_timer(wlist1.getSwitch_timer());
                    tempInfo.setIs_manage(wlist1.getIs_manage());
                    long userChildId = PreferenceStore.getLong(DeviceAll6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                    DevInfo devInfo = PreferenceStore.getObjectAs(DeviceAll6Activity.this, "KEY_CUP_CURRENT_DEVICE_INFO" + userChildId, DevInfo.class);
                    // A cup keeps its stored connection flag only when its MAC matches the stored
                    // current cup. Every other cup reports disconnected.
                    if (devInfo != null && devInfo.getAddress().equals(tempInfo.getAddress())) {
                        tempInfo.setCurrentConnectStatus(devInfo.isCurrentConnectStatus());
                    } else {
                        tempInfo.setCurrentConnectStatus(false);
                    }
                    // Cups are always user_bind 1, whatever their status.
                    tempInfo.setUser_bind(1);
                    tempInfo.setDevIcon(wlist1.getAvatar_uri());
                    tempInfo.setNiceName(wlist1.getNickname());
                    tempDevices.add(tempInfo);
                }
            }

            // By this point tempDevices holds both PC20 and cup entries, so the passes below
            // iterate over both kinds.
            long userChildId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);

            // 缓存本地保存的PC20终端设备
            DevInfo currentInfo = PreferenceStore.getObjectAs(this, "KEY_PC20_CURRENT_DEVICE_INFO" + userChildId, DevInfo.class);
            // With a stored PC20 record, every entry in tempDevices is added to all three lists,
            // and the stored address goes to the front.
            if (currentInfo != null) {
                for (DevInfo tempDevice : tempDevices) {
                    if (tempDevice.getAddress().equals(currentInfo.getAddress())) {
                        mDevicesList.add(0, tempDevice);
                        mTempDevices.add(0, tempDevice);
                    } else {
                        mDevicesList.add(mDevicesList.size(), tempDevice);
                        mTempDevices.add(mTempDevices.size(), tempDevice);
                    }
                    mDevices.add(tempDevice);
                }
            }

            // 缓存本地保存的杯子设备
            DevInfo cupInfo = PreferenceStore.getObjectAs(this, "KEY_CUP_CURRENT_DEVICE_INFO" + userChildId, DevInfo.class);
            // With a stored cup record, the same pass runs again. The stored cup address goes to
            // the front, so it ends up ahead of the PC20 match.
            if (cupInfo != null) {
                for (DevInfo tempDevice : tempDevices) {
                    if (tempDevice.getAddress().equals(cupInfo.getAddress())) {
                        mDevicesList.add(0, tempDevice);
                        mTempDevices.add(0, tempDevice);
                    } else {
                        mDevicesList.add(mDevicesList.size(), tempDevice);
                        mTempDevices.add(mTempDevices.size(), tempDevice);
                    }
                    mDevices.add(tempDevice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs after success and after any caught exception, so the discovery state is
            // always set to false.
            onBleStartDiscovery(false);
        }
    }

    @Override
    public void onClick(View v) {
        // 清除掉之前的点击状态
        isCupDeviceConnectClick = false;
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_a4_search) {
            // Machine type 8 opens the FAQ screen instead of starting a Bluetooth search.
            if (mMachineType == 8) {
                HpConfigFaqActivity.launch(this);
            } else {
                Logger2.d("蓝牙搜索开启");
                doStartDiscovery();
                // These flags mark the search as started by the user's scan button, not by a
                // connect click.
                isClickConnect = false;
                isClickScan = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        // This is posted first, so listeners receive the connect-result event before any teardown
        // below.
        IEventBus.post(new EventBusEntity("EVENT_ALL_IN_ONE_CONNECT_RESULT"));
        PrintManager2.getInstance().setChgMode(true);
        // Each jmdns and lock step has its own try, so a failure in one does not skip the next.
        // They run off the main thread.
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

        // Cancelling the scan is kept apart from disconnect and destroy, so a failed cancel still
        // lets the connection be torn down.
        try {
            BleManager.getInstance().cancelScan();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            BleManager.getInstance().disconnect();
            BleManager.getInstance().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
        Logger2.d("onDestroy");
        PreferenceStore.putBoolean(this, "isFromHome", false);
        onHpSearchTimerCancel();

        // The default icon is shown and the Lottie refresh is hidden and stopped before the print
        // manager's Bluetooth scan is stopped.
        try {
            mImgRefreshDefault.setVisibility(View.VISIBLE);
            mImgRefresh.setVisibility(View.GONE);

            mImgRefresh.cancelAnimation();
            mImgRefresh.clearAnimation();

            PrintManager2.getInstance().stopBluetoothScan();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The camera scan is stopped before the ScanView is destroyed.
        try {
            mScanView.stopScan();
            mScanView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ivHpSearch2 != null) {
            Logger2.d("wrong search anime stop");
            ivHpSearch2.cancelAnimation();
        }

        if (ivSearch2 != null) {
            Logger2.d("wrong search anime stop");
            ivSearch2.cancelAnimation();
        }
        // This removes the one-second timer, which would otherwise keep reposting after the
        // activity is gone.
        try {
            mhandle.removeCallbacks(timeRunable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            stopNotify();
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregisterReceiver(broadcastReceiver);
        Logger2.d("unregisterReceiver broadcastReceiver");
        IEventBus.unRegister(this);
    }

    @Override
    public void onErrorCallback(String msg) {
        // On error, the loading state is dismissed and the message shown. The camera permission is
        // then requested, and scanning restarts only if it is granted and mScanView is bound.
        disLoading();
        showToast(msg);
        // The permission type is stored before the request is made.
        PreferenceStore.putString2(DeviceAll6Activity.this, "KEY_NAME_PERMISSION_TYPE", "MODULE_DEVICE_CONNECT");
        PermissionRequester.getInstance()
                .request(DeviceAll6Activity.this, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean permissionIsOk) {
                        if (permissionIsOk) {
                            if (mScanView != null) {
                                mScanView.openCamera();
                                mScanView.startScan();
                            }
                        }
                    }
                }, Permission.CAMERA);
    }

    // Dispatches the event bus messages handled by the device page.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Shared by the disconnect and unbind branches, and read fresh from preferences in each.
        long currentChildId;
        String id = event.getId();
        // The event id must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (id) {
            case "EVENT_TOP_REFRESH_MAIN": {
                UserInfo logInfo1 = UserManager.getInstance().getUserInfo();
                if (logInfo1 == null) return;
                // A user without a phone number must also pass the login-status check before login
                // handling continues.
                if (TextUtils.isEmpty(logInfo1.getPhone())) {
                    if (!UserManager.getInstance().checkLoginStatus(this)) return;
                }
                doLoginSuccess();
                break;
            }
            case "EVENT_TOP_REFRESH_MATERIAL": {
                // The object must be a Boolean. A null or other value throws here, and this case
                // has no catch.
                boolean isPush = (boolean) event.getObject();
                if (isPush) {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    if (userInfo == null) {
                        // Loading is closed when there is no user, so the indicator is not left on
                        // screen.
                        disLoading();
                        return;
                    }
                    if (TextUtils.isEmpty(userInfo.getPhone())) {
                        if (!UserManager.getInstance().checkLoginStatus(this)) {
                            try {
                                disLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                    doLoginSuccess();
                }
                break;
            }
            case "EVENT_DISLOADING": {
                doLoginSuccess();
                break;
            }
            case "EVENT_START_OR_STOPSEND": {
                String type = (String) event.getData();
                // Stop, progress and status events are ignored unless a test print is running.
                if (!isTestPrintting) return;
                printStop(type);
                break;
            }
            case "EVENT_PRINT_PROGRESS": {
                PrintPorgress printPorgress = (PrintPorgress) event.getData();
                if (printPorgress == null) return;
                if (!isTestPrintting) return;
                printProgress(printPorgress);
                break;
            }
            case "EVENT_DEV_STATUS": {
                if (!isTestPrintting) return;
                int status = (int) event.getData();
                printDevStatus(status);
                break;
            }
            case "EVENT_PRINT_COMPLEDTE": {
                // The flag is cleared before completion handling, so progress events that arrive
                // late are dropped.
                isTestPrintting = false;
                printTestComplete();
                break;
            }
            case "EVENT_DELETE_DEVICE":
            case "EVENT_DEVICE_DISCONNECT": {
                try {
                    // The remembered address is cleared before the lists are reset, so it never
                    // points at the device that went away.
                    mConnectAddress = null;
                    // Machine type 8 only resets the HP list and returns. The finally block still
                    // runs, so loading is closed in that path too.
                    if (mMachineType == 8) {
                        if (mHpAdapter != null && mHpAdapter.getData() != null) {
                            for (int i = 0; i < mHpAdapter.getData().size(); i++) {
                                mHpAdapter.getData().get(i).setCurrentConnectStatus(false);
                            }
                            mHpAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    if (mAdapter != null && mAdapter.getData() != null) {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setCurrentConnectStatus(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    if (mAdapter != null && mAdapter.getData() != null) {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setCurrentConnectStatus(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    Logger2.debug("蓝牙搜索开启");
                    // A fresh search runs when either the machine type or mTempAction is 0, 1, 3,
                    // 16 or 17. All cached maps and lists are cleared first so that devices from
                    // before the disconnect do not reappear.
                    if (mMachineType == 0 || mMachineType == 3 || mMachineType == 1 || mMachineType == 16 ||
                            mMachineType == 17 || mTempAction == 0 || mTempAction == 3 || mTempAction == 1 ||
                            mTempAction == 16 || mTempAction == 17) {
                        mNeedScanBleMap.clear();
                        mNeedScanClssicMap.clear();
                        mDevicesList.clear();
                        mDevices.clear();
                        mTempDevices.clear();
                        mAdapter.setList(null);
                        new A4WifiClient(this).getWifiDeviceList(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every exit of this case, including the early return for type 8 and
                    // any caught exception.
                    disLoading();
                }
                break;
            }
            case "EVENT_DEVICE_WIFI_DISCONNECT": {
                ToastHelper.showToast(this, 8);
                break;
            }
            case "EVENT_DEVICE_DISCONNECT_HP": {
                if (mMachineType == 8) {
                    if (mHpAdapter != null && mHpAdapter.getData() != null) {
                        for (int i = 0; i < mHpAdapter.getData().size(); i++) {
                            mHpAdapter.getData().get(i).setCurrentConnectStatus(false);
                        }
                        mHpAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case "EVENT_CONNECT_FAILED":
            case "EVENT_CONNECT_FAILED_NOT_TIP": {
                try {
                    // Rescanning happens only while this page is on top, the BLE tab is visible,
                    // no connection is in progress and the machine type is 0, 1, 3, 16 or 17.
                    if (ActivityStack.getInstance().getTopActivity() instanceof DeviceAll6Activity) {
                        if ((mMachineType == 0 || mMachineType == 1 || mMachineType == 16 ||
                                mMachineType == 17 || mMachineType == 3) && mLlBle.isShown()
                                && !PrintManager2.getInstance().isConnecting()) {
                            boolean printerReady = PrintManager2.getInstance().isPrinterReady();
                            if (!printerReady) {
                                Logger2.debug("蓝牙搜索开启");
                                mNeedScanBleMap.clear();
                                mNeedScanClssicMap.clear();
                                // A running BLE scan is stopped before restarting, then both BLE
                                // and classic discovery are started.
                                if (BleScanHelper.getInstance().getScanState() == BleScanState.STATE_SCANNING) {
                                    BleScanHelper.getInstance().stopScan();
                                }
                                startBleScan();
                                startDiscovery(true);
                            }
                            // This break leaves the whole switch, so when the rescan conditions
                            // hold, the row marks below are not reset, even if the printer is
                            // ready.
                            break;
                        }
                    }
                    try {
                        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                mAdapter.getData().get(i).setCurrentConnectStatus(false);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_GO_SCAN": {
                try {
                    // Both scan events reuse the scan button's click handler rather than opening
                    // the scanner directly.
                    mLlScan.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_DEVICE_4_SCAN_CODE": {
                try {
                    mLlScan.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_DISDIALOG_NOT_DEVICE_TIP": {
                try {
                    boolean dismiss = (boolean) event.getData();
                    // A true value always hides the tip. Otherwise the tip is shown only while the
                    // BLE tab is selected.
                    lvScanTip.setVisibility(dismiss ? View.GONE : ((mLlBle.isSelected()) ? View.VISIBLE : View.GONE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_DEVICE_EDIT_NAME": {
                try {
                    DevInfo devInfo = (DevInfo) event.getData();
                    if (PrintManager2.getInstance().isDeviceAvailable(devInfo)) {
                        if (PrintManager2.getInstance().isCurrentModelSupported()) {
                            // The edited device replaces the first row. An empty list throws here,
                            // and the catch below only logs it.
                            mAdapter.getData().remove(0);
                            mAdapter.getData().add(0, devInfo);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.getData().remove(0);
                            mAdapter.getData().add(0, devInfo);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    Logger2.debug("蓝牙搜索开启");
                    // After a rename, a search is restarted only for types 0, 1 and 3, a narrower
                    // set than on disconnect.
                    if (mMachineType == 3 || mMachineType == 0 || mMachineType == 1 ||
                            mTempAction == 3 || mTempAction == 0 || mTempAction == 1) {
                        mNeedScanBleMap.clear();
                        mNeedScanClssicMap.clear();
                        mDevicesList.clear();
                        mDevices.clear();
                        mTempDevices.clear();
                        mAdapter.setList(null);
                        new A4WifiClient(this).getWifiDeviceList(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_CONNECT_RESULT": {
                try {
                    // Connection results are handled only while this page is on top. Otherwise
                    // only the loading indicator is closed and the top page is logged.
                    if (ActivityStack.getInstance().getTopActivity() instanceof DeviceAll6Activity) {
                        onConnectedResult(event);
                    } else {
                        disLoading4DeviceAll();
                        Logger2.info("连接结果:" + ActivityStack.getInstance().getTopActivity().getClass().getSimpleName());
                    }
                } catch (Exception e) {
                    disLoading4DeviceAll();
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_ACTION_BLE_ACTION_RESULT": {
                try {
                    disLoading();
                    Map<String, Object> params = (Map<String, Object>) event.getData();
                    String action = (String) params.get("action");
                    String deviceName;
                    String deviceAddress;
                    if ("connect".equalsIgnoreCase(action)) {
                        // isKeepAlive must be present as an Integer. If it is missing, unboxing
                        // throws, and the outer catch only logs it, after the loading indicator
                        // has already been closed.
                        final int keepAlive = (int) params.get("isKeepAlive");
                        deviceName = (String) params.get("deviceName");
                        deviceAddress = (String) params.get("deviceAddress");
                        boolean isConnected = (boolean) params.get("isConnected");
                        if (isConnected) {
                            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                            // The manager's current DevInfo is reused only when it passes
                            // isMatchingDevice. Otherwise a new one is built from the reported
                            // name and address.
                            if (devInfo == null || !PrintManager2.getInstance().isMatchingDevice(devInfo))
                                devInfo = new DevInfo(deviceName, deviceAddress);
                            // Optional fields fall back to empty strings, so the setters below
                            // never receive null from a missing key.
                            String deviceSn = params.containsKey("deviceSn") ? (String) params.get("deviceSn") : "";
                            String pairKey = params.containsKey("pairKey") ? (String) params.get("pairKey") : "";
                            String version = params.containsKey("version") ? (String) params.get("version") : "";
                            String secretKey = params.containsKey("secretKey") ? (String) params.get("secretKey") : "";
                            devInfo.setCurrentConnectStatus(true);
                            DevInfo mDevInfo = DeviceStore.getDevice(this, deviceAddress);
                            // The stored second name is kept only when a stored record exists and
                            // both of its names are non-empty. Otherwise the reported device name
                            // is used.
                            if (mDevInfo == null || mDevInfo.getNameTwo().isEmpty() || mDevInfo.getName().isEmpty()) {
                                devInfo.setNameTwo(deviceName);
                            } else {
                                devInfo.setNameTwo(mDevInfo.getNameTwo());
                            }
                            devInfo.setSn(deviceSn);
                            devInfo.setPairKey(pairKey);
                            devInfo.setVersion(version);
                            devInfo.setSecretKey(secretKey);
                            PrintManager2.getInstance().setDevInfo(devInfo);
                            // With keepAlive 1 only the list marks are refreshed. Matching rows
                            // are marked connected only when their address equals the reported
                            // one, and all other matching rows are marked not connected. The break
                            // leaves the switch, so no popup is shown and no preference is
                            // written.
                            if (keepAlive == 1) {
                                try {
                                    if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                                            DevInfo device = mAdapter.getData().get(i);
                                            if (PrintManager2.getInstance().isMatchingDevice(device)) {
                                                device.setCurrentConnectStatus(device.getAddress().equals(deviceAddress));
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }

                            // While the cup connecting/bind popup is showing, a successful result
                            // stops here, after the manager's DevInfo has already been updated.
                            if (mCupBleConnectingBindPopup != null && mCupBleConnectingBindPopup.isShow()) return;

                            disLoading();
                            disLoading4DeviceAll();
                            if (successDialog == null) successDialog = new CustomConnectSuccessPopup(this);
                            successDialog.setHintContentStatus(isShowChgModelToast);//成功toast显示功能
                            // The success popup is reused and shown only if it is not already
                            // visible. It dismisses itself after 2000 ms, and the dismiss handler
                            // waits another 200 ms before the work below runs.
                            if (!successDialog.isShow()) {
                                new PopupFactory.PopupBuilder(this).setOnDismissListener(new PopupDismissListener() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        ThreadUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                onBackClick();
                                                // The value 17 is written as the last-connected
                                                // device, the machine key and the connected-machine
                                                // key. These keys should stay in agreement, and the
                                                // A4 Wi-Fi record is dropped alongside them.
                                                PreferenceStore.putInt(DeviceAll6Activity.this, "KEY_LAST_CONNECTED_DEVICE_INFO", 17);
                                                PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 17);
                                                PreferenceStore.remove(DeviceAll6Activity.this, "KEY_A4_WIFI_DEVICE_INFO");
                                                // The DevInfo is read again from the manager when
                                                // the delayed task runs, not taken from the one
                                                // built above.
                                                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                                                DeviceStore.addDevice(MyApplication.getAppInstance(), devInfo);
                                                PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 17);
                                                PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 17);
                                                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                            }
                                        }, 200);
                                    }
                                }).setHasShadowBg(false).setHasBlurBg(false).asCustom(successDialog).show().delayDismiss(2000);
                            }
                        } else {
                            // A failed connect clears both click flags before the popup check, so
                            // they are reset even when the cup popup handles the rest.
                            isCupDeviceConnectClick = false;
                            isWifiCofigConnect = false;

                            if (mCupBleConnectingBindPopup != null && mCupBleConnectingBindPopup.isShow())
                                return;

                            if (keepAlive == 1) {
                                try {
                                    if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                                            DevInfo devInfo = mAdapter.getData().get(i);
                                            if (PrintManager2.getInstance().isMatchingDevice(devInfo)) {
                                                if (devInfo.getAddress().equals(deviceAddress)) {
                                                    devInfo.setCurrentConnectStatus(false);
                                                }
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                boolean isOtaUpgradeFlag = false; //OTA升级
                                if (params.containsKey("isOTAUpgrade")) {
                                    isOtaUpgradeFlag = (boolean) params.get("isOTAUpgrade");
                                }
                                // Battery level defaults to 100 when the result does not carry
                                // one.
                                int batteryLevel = 100; //电量
                                if (params.containsKey("batteryLevel")) {
                                    batteryLevel = (int) params.get("batteryLevel");
                                }
                                // An OTA-upgrade flag takes precedence over the generic failure
                                // dialog and opens the update popup with the battery level
                                // instead.
                                if (isOtaUpgradeFlag) {
                                    EventTracker.getInstance().trackEvent("保温杯_首页_异常OTA", CommonUtils.getInstance().getUserInfoMap(this));

                                    CustomUpdateEquipmentCupPopup popup = new CustomUpdateEquipmentCupPopup(this, true, batteryLevel, deviceName, deviceAddress);
                                    PopupHelper.showPopup(this, popup);
                                    return;
                                }

                                showFailedDialog();
                            }
                        }
                    } else if ("disconnect".equalsIgnoreCase(action)) {
                        isCupDeviceConnectClick = false;
                        // When macAddress is absent, the address stays empty and only records
                        // whose address equals it are changed.
                        deviceAddress = "";
                        if (params.containsKey("macAddress")) {
                            deviceAddress = (String) params.get("macAddress");
                        }
                        // The cup record is stored per child under "KEY_CUP_CURRENT_DEVICE_INFO"
                        // plus the child id. Child 42 uses "KEY_CUP_CURRENT_DEVICE_INFO42", and
                        // with no child stored the key ends in -1.
                        currentChildId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
                        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId, DevInfo.class);
                        if (devInfo != null) {
                            if (devInfo.getAddress().equals(deviceAddress)) {
                                devInfo.setCurrentConnectStatus(false);
                                Logger2.info("ToolsFingerprintCup- save9 device" + devInfo.getAddress());
                                // Disconnect keeps the stored record and only marks it not
                                // connected. Unbind below deletes it instead.
                                PreferenceStore.saveObject(this, "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId, devInfo);
                            }
                        }

                        try {
                            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                                for (int i = 0; i < mAdapter.getData().size(); i++) {
                                    DevInfo device = mAdapter.getData().get(i);
                                    if (PrintManager2.getInstance().isMatchingDevice(device)) {
                                        if (device.getAddress().equals(deviceAddress)) {
                                            device.setCurrentConnectStatus(false);
                                        }
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if ("unbind".equalsIgnoreCase(action)) {
                        isCupDeviceConnectClick = false;
                        deviceAddress = "";
                        if (params.containsKey("macAddress")) {
                            deviceAddress = (String) params.get("macAddress");
                        }

                        currentChildId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
                        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId, DevInfo.class);
                        if (devInfo != null) {
                            if (devInfo.getAddress().equals(deviceAddress)) {
                                devInfo.setCurrentConnectStatus(false);
                                // On unbind, the manager's device is cleared only when it reports
                                // a connected device.
                                if (PrintManager2.getInstance().hasConnectedDevice()) {
                                    PrintManager2.getInstance().setDevInfo(null);
                                }
                                PreferenceStore.remove(this, "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId);
                            }
                        }
                        try {
                            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                                for (int i = 0; i < mAdapter.getData().size(); i++) {
                                    DevInfo device = mAdapter.getData().get(i);
                                    if (PrintManager2.getInstance().isMatchingDevice(device)) {
                                        if (device.getAddress().equals(deviceAddress)) {
                                            device.setCurrentConnectStatus(false);
                                        }
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_ACTION_FOUND": {
                try {
                    onBleDeviceFound(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_ACTION_DISCOVERY_FINISHED": {
                try {
                    onDiscoveryFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_CREATED_NEW_CHILD_4_PC20": {
                if (mEpenSelectChildDialog != null && mEpenSelectChildDialog.isShowing()) {
                    mEpenSelectChildDialog.dismiss();
                    long childNewChildId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
                    // A value of -1 means no child id is stored, so the child list is handled
                    // again instead of binding.
                    if (childNewChildId != -1) {
                        bindEpenDevice(childNewChildId);
                    } else {
                        dealEpenChildrens();
                    }
                }
                break;
            }
            case "EVENT_C50_DEVICE_UNBIND": {
                // Only acts while the child-selection dialog is showing, then restarts the
                // learning-phone bind.
                if (mSelectChild2BindDeviceDialog != null && mSelectChild2BindDeviceDialog.isShowing()) {
                    mSelectChild2BindDeviceDialog.dismiss();
                    onBindLearnPhone(true);
                }
                break;
            }
            case "EVENT_ACTION_HIDE_NOT_FOUND": {
                try {
                    if (mNoFoundDialog != null && mNoFoundDialog.isShow()) {
                        mNoFoundDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_ACTION_BIND_CHILD_SELF_DONE": {
                try {
                    // Handled only on top of the stack and only while QR data and the group entity
                    // from the pen scan are both present.
                    if (!(ActivityStack.getInstance().getTopActivity() instanceof DeviceAll6Activity)) {
                        return;
                    }
                    if (TextUtils.isEmpty(mEpenQrData) || mEpenGroupHasEntity == null) {
                        return;
                    }
                    Map<String, Object> params = (Map<String, Object>) event.getData();
                    // A missing action or the "back" action leaves the binding untouched.
                    if (params.containsKey("action") && !"back".equalsIgnoreCase((String) params.get("action"))) {
                        // childId must arrive as an Integer and is widened to long. A Long value
                        // throws, and the catch only logs it.
                        long childId = (int) params.get("childId");
                        PreferenceStore.putLong(this, "KEY_NAME_CHILD_ID_NEW", childId);
                        bindEpenDevice(childId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_A4_WIFI_JOIN_GROUP": {
                try {
                    DevInfo device = (DevInfo) event.getData();
                    showLoading(false);
                    new A4WifiClient(this).joinWifiDevice(device.getSn(), device.getName(), device.getAddress(), device, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_A4_WIFI_CONFIG_SUCCESS":
            case "EVENT_PC20_WIFI_CONFIG_SUCCESS": {
                Object obj = event.getObject();
                // Only an explicit Boolean false acts. True, null and non-Boolean values are
                // ignored. A4 runs the VIP step with 3 and finishes in its callback, while PC20
                // finishes directly.
                if (obj instanceof Boolean && !((Boolean) obj)) {
                    if ("EVENT_A4_WIFI_CONFIG_SUCCESS".equals(id)) {
                        deviceConnect4GainVip(3, new OnCustomItemClickListener<String>() {
                            @Override
                            public void onCustomItemClick(String data) {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                }
                break;
            }
            case "EVENT_FINISH_DEVICE_ACTIVITY": {
                onBackClick();
                break;
            }
            case "EVENT_VERIFY_DEVICE": {
                try {
                    if (isFinishing()) return;
                    DevInfo pc20DevInfo = PrintManager2.getInstance().getConnectedDevInfo();
                    // The network check comes before the throttle, so an offline attempt does not
                    // reset the 3000 ms window.
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        Logger2.debug("手机网络异常，请稍后再试！");
                        return;
                    }
                    // Throttles verification to one request per 3000 ms. A request at t=10000
                    // blocks one at t=12500, while one at t=13000 goes through. The timestamp is
                    // stored before the checks below, so a request those checks reject still uses
                    // up the window.
                    if (System.currentTimeMillis() - mRequestTime < 3000) return;
                    mRequestTime = System.currentTimeMillis();
                    Logger2.debug("鉴权设备信息：" + pc20DevInfo.getSn());
                    // The authentication flag is set on the shared DevInfo before the
                    // availability, PC20 and bind checks, so it stays set even when no request is
                    // sent.
                    pc20DevInfo.setAuthentication(true);
                    if (!PrintManager2.getInstance().isDeviceAvailable(pc20DevInfo))
                        return;
                    if (!PrintManager2.getInstance().isPc20Info(pc20DevInfo))
                        return;
                    // Only devices whose user_bind is 0 are sent for verification.
                    if (pc20DevInfo.getUser_bind() != 0) return;   //设备已绑定
                    mApi.verifyDeviceAuth(pc20DevInfo, new OnCommonListener() {
                        @Override
                        public void onGetStatus(int code, String respMsg) {
                            disLoading();
                            accessDisLoading4DeviceAll(DeviceAll6Activity.this);
                            DeviceConnectEntity connectEntity = new DeviceConnectEntity();
                            connectEntity.setDeviceMsg(respMsg);
                            connectEntity.setDeviceStatus(code);
                            // The result is stored under "deviceConnect" plus the serial number
                            // whatever the code is. A device with serial AB12 is stored as
                            // "deviceConnect" + "AB12".
                            PreferenceStore.saveObject(DeviceAll6Activity.this, "deviceConnect" + pc20DevInfo.getSn(), connectEntity);
                            // Code 1 announces the PC20 connection and closes the page. Any other
                            // code with a non-empty message goes on to the tips dialog.
                            if (code == 1) {
                                IEventBus.post(new EventBusEntity("EVENT_ACTION_PC20_DEVICE_CONNECTED"));
                                finish();
                                return;
                            }
                            if (connectEntity.getDeviceMsg().isEmpty()) return;
                            // The tips dialog is created lazily and kept through the get/set pair.
                            // The dismiss listener sets it back to null, so the next failure
                            // builds a new one.
                            if (getUnauthorizedTipsDialog(DeviceAll6Activity.this) == null) {
                                setUnauthorizedTipsDialog(DeviceAll6Activity.this, new CallPhoneDialog(DeviceAll6Activity.this));
                            }
                            if (!getUnauthorizedTipsDialog(DeviceAll6Activity.this).isShowing()) {
                                getUnauthorizedTipsDialog(DeviceAll6Activity.this).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // The bind-progress flag is true while the tips dialog is
                                        // up and goes back to false when it is dismissed.
                                        PreferenceStore.putBoolean(DeviceAll6Activity.this, "KEY_NAME_PC20_BIND_PROGRSS", false);
                                        setUnauthorizedTipsDialog(DeviceAll6Activity.this, null);
                                    }
                                });
                                getUnauthorizedTipsDialog(DeviceAll6Activity.this).show();
                                // The stored PC20 record for the current child and the
                                // device-store entry are removed only when the dialog is actually
                                // shown, not when one is already showing.
                                PreferenceStore.putBoolean(DeviceAll6Activity.this, "KEY_PC20_IS_NEED_BIND", false);
                                long childIdNew = PreferenceStore.getLong(DeviceAll6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                                PreferenceStore.remove(DeviceAll6Activity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + childIdNew);
                                PreferenceStore.putBoolean(DeviceAll6Activity.this, "KEY_NAME_PC20_BIND_PROGRSS", true);
                                PrintManager2.getInstance().setBindInProgress(true);
                                DeviceStore.removeDevice(DeviceAll6Activity.this, pc20DevInfo);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onGetC50UserDevice(final List<C50UserDevicesBean> list, String scanResult) {
        try {
            // A null list counts as no devices. Four or more blocks a new binding and keeps this
            // screen open.
            if (list != null && list.size() >= 4) {
                showToast("自律手机绑定已达数量上限，请使用其他账号进行绑定");
            } else {
                C50ConventionActivity.launch(this, scanResult);
                finish();
            }
            // Loading is dismissed on both branches and on exception, so the spinner never
            // outlives this callback.
            disLoading();
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void onGetDeviceDetailsCallback(String deviceName,
                                           int model,
                                           GetDeviceDetailsEntity entity) {
        // A null entity and a null device record are handled the same way: the camera reopens and
        // scanning restarts so the user can scan again.
        if (entity != null) {
            GetDeviceDetailsEntity.DevicesBean devices = entity.getDevices();
            if (devices == null) {
                disLoading();
                if (mScanView != null) {
                    showToast("暂无该设备信息");
                    mScanView.openCamera();
                    mScanView.startScan();
                }
                return;
            }
            int device_status = devices.getDevice_status();
            // Status 2 posts only an event code, as a sticky event. Status 1 and every other value
            // post distinct codes carrying the name and model.
            if (device_status == 2) {
                IEventBus.postSticky(10077);
            } else if (device_status == 1) {
                IEventBus.post(new MessageEvent(10079,
                        deviceName,
                        Integer.valueOf(model)));
            } else {
                IEventBus.post(new MessageEvent(10078,
                        deviceName,
                        Integer.valueOf(model)));
            }
            // The machine type 2 is written to all three stores before the model-change event is
            // posted, so listeners read the new value.
            onUploadDevice();
            PreferenceStore.putInt(this,  SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 2);
            PreferenceStore.putInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 2);
            PrinterHelper.getInstance().saveConnectedDevice(this, 2);
            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
            // The activity closes only when this callback fires, not right after the request.
            deviceConnect4GainVip(2, new OnCustomItemClickListener<String>() {
                @Override
                public void onCustomItemClick(String var) {
                    finish();
                }
            });
        } else {
            disLoading();
            if (mScanView != null) {
                showToast("暂无该设备信息");
                mScanView.openCamera();
                mScanView.startScan();
            }
        }
    }

    @Override
    public void onGetDeviceImeiCallback(DeviceImeiBean entity) {
        //判断蓝牙是否开启
        try {
            // The result is stored even when it is null.
            mDeviceImeiBean = entity;
            if (entity != null) {
                // The permission request runs only while Bluetooth is on. Otherwise the system
                // enable dialog is shown, and its result comes back with request code 131.
                if (BleManager.getInstance().isBluetoothEnabled()) {
                    PreferenceStore.putString2(this, "KEY_NAME_PERMISSION_TYPE", "MODULE_DEVICE_CONNECT");
                    PermissionRequester.getInstance().requestPermissions(this, 0, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean granted) {
                            if (granted) {
                                showLoading(false);
                                Logger2.d("onReStartConnect：" + "name = " + getTempVocabularyCardDevice(DeviceAll6Activity.this).getName() + "，"
                                        + "Address = " + getTempVocabularyCardDevice(DeviceAll6Activity.this).getAddress());
                                connectBle(DeviceAll6Activity.this, getTempVocabularyCardDevice(DeviceAll6Activity.this), entity);
                            }
                        }
                    });
                } else {
                    disLoading();
                    startActivityForResult(new Intent
                            (BluetoothAdapter.ACTION_REQUEST_ENABLE), 131);
                }

            } else {
                disLoading();

                showToast("获取设备激活码失败，请联系客服");
                onStartScan();
            }
        } catch (Exception e) {
            // Failure analytics are sent only for the type-six machine, here and in the plan
            // callback.
            if(PrinterHelper.getInstance().isTypeSixMachine(this)) {
                AnalyticsTracker.getInstance().onEvent(this, "bdf_sm_fail", "背多分_扫码绑定失败");
            }
            disLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void onGetDevicePlanCallback(int code, GetPlansEntity entity) {
        try {
            // mTempVocabularyCardDevice must already be set. If it is null, the exception lands in
            // the catch, which resumes scanning.
            if (code == 406) {
                UserManager.getInstance().setCurrentSn(mTempVocabularyCardDevice.getSn());
                // The saved plan data for the current user suffix is cleared before the auto-bind
                // popup is shown.
                PreferenceStore.putString2(this, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getPlanKeySuffix(),"");
                disLoading();
                CustomVocabularyAutoBindPopup popup = new CustomVocabularyAutoBindPopup(DeviceAll6Activity.this);
                // Back press and outside touch cannot close this popup. Only its own dismissal
                // records machine type 6 and closes the activity.
                new PopupFactory.PopupBuilder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        PreferenceStore.putInt(DeviceAll6Activity.this,  SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 6);
                        PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 6);
                        IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                        finish();
                    }
                }).autoDismiss(false).asCustom(popup).show();
            } else if (code == 1) {
                // With no group and an empty plan list, the device is bound straight away with
                // choice 0 and no popup. A null plan list throws into the catch.
                if (entity != null && entity.getGroup_id() == 0 && entity.getPlans().size() == 0){
                    new VocabularyCardApi(DeviceAll6Activity.this).bindDevice(mTempVocabularyCardDevice.getSn(),
                            mTempVocabularyCardDevice.getName(),
                            mTempVocabularyCardDevice.getSeries(), 0, DeviceAll6Activity.this);
                }else {
                    disLoading();
                    //保存状态
                    PreferenceStore.putString2(DeviceAll6Activity.this, "KEY_VOCABULARY_PLAN_DATA_TEMP",new Gson().toJson(entity));
                    CustomVocabularyCreatePlanPopup popup = new CustomVocabularyCreatePlanPopup(this, mTempVocabularyCardDevice, new OnCustomItemClickListener<Integer>() {
                        @Override
                        public void onCustomItemClick(int location) {
                            // Choice 0 binds again through the API. Any other choice treats the
                            // device as bound, records type 6 and waits for the VIP step before
                            // closing.
                            if (location == 0) {
                                new VocabularyCardApi(DeviceAll6Activity.this).bindDevice(getTempVocabularyCardDevice(DeviceAll6Activity.this).getSn(),
                                        getTempVocabularyCardDevice(DeviceAll6Activity.this).getName(),
                                        getTempVocabularyCardDevice(DeviceAll6Activity.this).getSeries(), location, DeviceAll6Activity.this);
                            } else {
                                PreferenceStore.putInt(DeviceAll6Activity.this,  SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 6);
                                PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 6);
                                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                showToast("设备绑定成功");
                                callDeviceConnect4GainVip(
                                        DeviceAll6Activity.this,
                                        6,
                                        new OnCustomItemClickListener<String>() {
                                            @Override
                                            public void onCustomItemClick(String var) {
                                                finish();
                                            }
                                        });
                            }
                        }
                    });
                    PopupFactory.PopupBuilder builder = new PopupFactory.PopupBuilder(DeviceAll6Activity.this);
                    // Dismissing the plan popup closes the activity whichever choice was made.
                    builder.dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            finish();
                        }
                    }).autoDismiss(false).asCustom(popup).show();
                }
            } else {
                // Any code other than 406 or 1 counts as a failed binding. Scanning restarts once
                // the failure popup is dismissed.
                disLoading();
                if(PrinterHelper.getInstance().isTypeSixMachine(this)) {
                    AnalyticsTracker.getInstance().onEvent(this, "bdf_sm_fail", "背多分_扫码绑定失败");
                }
                CustomVocabularyCardBindFailedPopup popup = new CustomVocabularyCardBindFailedPopup(DeviceAll6Activity.this);
                new PopupFactory.PopupBuilder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        startScan(DeviceAll6Activity.this);
                    }
                }).autoDismiss(false).asCustom(popup).show();
            }
        } catch (Exception e) {
            if(PrinterHelper.getInstance().isTypeSixMachine(this)) {
                AnalyticsTracker.getInstance().onEvent(this, "bdf_sm_fail", "背多分_扫码绑定失败");
            }
            // On exception, loading is dismissed and scanning resumes so the user is not left on a
            // dead screen.
            disLoading();
            onStartScan();
            e.printStackTrace();
        }
    }

    @Override
    public void onGetPc20UserDevicesCallback(List<PC20UserDevicesEntity> entities, String msg) {
        try {
            if (entities != null && entities.size() > 0) {
                List<DevInfo> mDevicesListTemp = new ArrayList<>();
                for (PC20UserDevicesEntity entity : entities) {
                    DevInfo info = new DevInfo();
                    info.setSn(entity.getDevice_sn());
                    info.setName(entity.getDevice_name());
                    info.setNameTwo(entity.getName_two());
                    info.setAddress(entity.getMac_address());
                    info.setBattery(entity.getBattery_level());
                    info.setDeviceId(entity.getDevice_sn());
                    info.setShut_time(entity.getAuto_shutdown_time());
                    info.setVersion(entity.getFirmware_version());
                    info.setWifi(entity.getWifi_name());
                    info.setWifi_name(entity.getWifi_name());
                    info.setWifi_level(entity.getWifi_level());
                    // A wifi status that is not a plain integer throws here; the catch then drops
                    // the rest of the list, but the finally block still starts discovery.
                    int wifi_status = Integer.parseInt(entity.getWifi_status());
                    info.setWifi_status(wifi_status);
                    info.setCard_4g_mode(entity.getCard_4g_mode());
                    info.setCard_4g_status(entity.getCard_4g_status());
                    info.setCard_4g_level(entity.getCard_4g_level());
                    info.setCard_4g_active_time(entity.getCard_4g_active_time());
                    info.setCard_4g_type(entity.getCard_4g_type());
                    int signal = entity.getSignal();
                    info.setSignal(signal);
                    info.setWifi_mode(entity.getWifi_mode());
                    info.setShowBleButton(false);
                    boolean flag = false;
                    if (PrintManager2.getInstance().isPC20UltraDevice(info)) {
                        // Ultra models also need signal 1 or 2 to count as bound; other models
                        // only need wifi status 1.
                        if ((signal == 1 || signal == 2) && wifi_status == 1) {
                            flag = true;
                        }
                    } else {
                        if (wifi_status == 1) {
                            flag = true;
                        }
                    }
                    info.setUser_bind(flag ? 1 : 2);
                    // Devices that count as bound go to the head and the rest are appended, so the
                    // bound ones end up in reverse server order. Example: A (bound), B, C (bound)
                    // gives [C, A, B].
                    mDevicesListTemp.add(flag ? 0 : mDevicesListTemp.size(), info);
                }

                //判断是否有绑定到本地的设备
                String selectDeviceName = "KEY_PC20_CURRENT_DEVICE_INFO" +
                        PreferenceStore.getLong(DeviceAll6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L).longValue();
                DevInfo selectDeviceEntity = (DevInfo) PreferenceStore.getGenericObject(this, selectDeviceName);
                // The built list is copied into the shared lists only when a saved selection
                // exists for this child.
                if (selectDeviceEntity != null) {
                    for (DevInfo devInfo : mDevicesListTemp) {
                        //判断是否是同一台，移到首位
                        if (devInfo.getAddress().equals(selectDeviceEntity.getAddress())) {
                            mDevicesList.add(0, devInfo);
                            mTempDevices.add(0, devInfo);
                        } else {
                            mDevicesList.add(mDevicesList.size(), devInfo);
                            mTempDevices.add(mTempDevices.size(), devInfo);
                        }
                        mDevices.add(devInfo);
                    }
                }
            } else {
                // A null or empty result clears all three lists and the adapter together so they
                // stay in step.
                mDevicesList.clear();
                mDevices.clear();
                mTempDevices.clear();
                mAdapter.setList(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Discovery starts whether the list was filled, cleared or failed, so the BLE scan
            // always follows the PC20 fetch.
            onBleStartDiscovery(false);
        }
    }

    @Override
    public void onGetWifiDeviceListCallback(List<GetWifiDeviceListEntity> entities) {
        try {
            // Returning here still runs the finally block, so the chain still moves on to the PC20
            // fetch or BLE discovery.
            if (showIsalertPop && mMachineType != 3 && mMachineType != 400) {
                return;
            }
            if (entities != null && entities.size() > 0) {
                DevInfo deviceEntity = PreferenceStore.getObjectAs(this,
                        "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                boolean hasUpdateDevice = false;
                for (GetWifiDeviceListEntity entity : entities) {
                    DevInfo lockDevices = entity.getDevices();
                    //缓存本地别名
                    DevInfo tempLockDevice = DeviceStore.getDevice(this, lockDevices.getAddress());
                    // The local alias replaces the server one only when both the cached name and
                    // alias are non-empty.
                    if (tempLockDevice != null && !tempLockDevice.getNameTwo().isEmpty() &&
                            !tempLockDevice.getName().isEmpty()) {
                        lockDevices.setNameTwo(tempLockDevice.getNameTwo());
                    }
                    lockDevices.setBind_status(entity.getIs_manage());
                    lockDevices.setUser_bind(1);
                    // This is the device last saved as the A4 wifi device, matched by MAC.
                    if (deviceEntity != null && deviceEntity.getMac().equals(lockDevices.getMac())) {
                        //手动断开连接不做最后一次连接存储
                        if (!deviceEntity.isManualDisconnect()) {
                            // The wrong-machine hint is one-shot: the flag is cleared before the
                            // event is posted.
                            if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                PreferenceStore.putBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                            }
                            PreferenceStore.saveObject(this, "KEY_A4_WIFI_DEVICE_INFO", lockDevices);
                            DeviceStore.updateNameTwoInCache(this, lockDevices);
                            DeviceStore.updateDevice(this, lockDevices);
                            IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true, true, ""));
                        }
                        // The saved device goes to the head only while online. mTempDevices always
                        // prepends, so it ends up in reverse server order.
                        mDevicesList.add(lockDevices.isOnline() ? 0 : mDevicesList.size(), lockDevices);
                        mTempDevices.add(0, lockDevices);
                        hasUpdateDevice = true;
                    } else {
                        mDevicesList.add(mDevicesList.size(), lockDevices);
                        mTempDevices.add(0, lockDevices);
                    }
                    mDevices.add(lockDevices);
                    if (!hasUpdateDevice) {
                        PreferenceStore.remove(this, "KEY_A4_WIFI_DEVICE_INFO");
                        EventBus.getDefault().post(new EventBusEntity("EVENT_DELETE_WIFI_DEVICE", deviceEntity));
                    }
                }
            } else {
                // An empty server list also forgets the saved A4 device, not just the displayed
                // rows.
                PreferenceStore.remove(this, "KEY_A4_WIFI_DEVICE_INFO");
                mDevicesList.clear();
                mDevices.clear();
                mTempDevices.clear();
                mAdapter.setList(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The lookups run in a chain: wifi list, then PC20 devices, whose callback starts BLE
            // discovery. In popup mode, types other than 15 and 400 skip the PC20 step.
            if (showIsalertPop) {
                if (mMachineType == 15 || mMachineType == 400) {
                    mPc20Api.getChildrenPC20Device(this);
                } else {
                    onBleStartDiscovery(false);
                }
            } else {
                mPc20Api.getChildrenPC20Device(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Refreshes the model hint for mMachineType on each resume. Failures are logged so
            // resume continues.
            setModelHint(mMachineType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetWifiDeviceStatusCallback(String sn, final DevInfo devInfo, final DevInfo entity) {
        try {
            // With the scan tab selected, every result is treated as a connect attempt, and any
            // pending config-connect state is dropped.
            if (mLlScan.isSelected()) {
                isWifiCofigConnect = false;
                if (entity != null) {
                    // bind_status other than 1 means the device must be bound first: bind it if
                    // online, otherwise offer WiFi config. When bind_status is 1 but user_bind is
                    // not, the user joins the existing binding.
                    if (entity.getBind_status() != 1) {
                        if (entity.isOnline()) {
                            Logger2.write("device 1 BindDeviceRequest:" + JsonUtils.toJson(mDevInfo));
                            new A4WifiClient(this).bindWifiDevice(sn, devInfo.getName(), devInfo.getAddress(), this);
                        } else {
                            // Back press and outside touches cannot dismiss this popup, so the
                            // user must choose. Confirm opens WiFi config for devInfo; cancel
                            // stops the search.
                            new unnamed.PopupHelper.PopupBuilder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new CustomConfigConfirmPopup(this, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean isTrue) {
                                    if (isTrue) {
                                        A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                                    } else {
                                        PrintManager2.getInstance().stopSearch(true);
                                    }
                                }
                            })).show();
                        }
                    } else {
                        if (entity.getUser_bind() != 1) {
                            new A4WifiClient(this).joinWifiDevice(sn, devInfo.getName(), devInfo.getAddress(), entity, this);
                        } else {
                            if (entity.isOnline()) {
                                PrintManager2.getInstance().stopSearch(true);
                                // Once bound, user-bound and online, the search is stopped and a
                                // success popup appears 500 ms later. The popup dismisses itself
                                // after another 2000 ms, and all saving happens in its onDismiss,
                                // roughly 2.5 s after this callback.
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger2.debug("连接成功1");
                                        BasePopupView popupView = new unnamed.PopupHelper.PopupBuilder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                                            @Override
                                            public void onDismiss(BasePopupView basePopupView) {
                                                super.onDismiss(basePopupView);
                                                // A stored second name is copied onto entity only
                                                // when both the stored name and the stored second
                                                // name are non-empty. This code runs later from the
                                                // popup callback, so the enclosing try/catch and
                                                // finally do not cover exceptions thrown here.
                                                DevInfo device = DeviceStore.getDevice(DeviceAll6Activity.this, entity.getAddress());
                                                if (device != null) {
                                                    if (!device.getNameTwo().isEmpty() && !device.getName().isEmpty()) {
                                                        entity.setNameTwo(device.getNameTwo());
                                                    }
                                                }
                                                // Stores are written in order: saved object, name
                                                // cache, device store, then machine keys. The events
                                                // are posted last, so anything reacting to them sees
                                                // the new values.
                                                PreferenceStore.saveObject(DeviceAll6Activity.this, "KEY_A4_WIFI_DEVICE_INFO", entity);
                                                DeviceStore.updateNameTwoInCache(DeviceAll6Activity.this, entity);
                                                DeviceStore.updateDevice(DeviceAll6Activity.this, entity);
                                                // The wrong-machine hint flag is cleared before
                                                // EVENT_A4_BIG_2_SMALL is posted, so the event goes
                                                // out at most once each time the flag is set.
                                                if (PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                                    PreferenceStore.putBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                                    IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                                                }
                                                PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                                                PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 3);
                                                PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 3);
                                                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                                IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true, false, ""));
                                            }
                                        }).asCustom(new CustomConnectSuccessPopup(DeviceAll6Activity.this)).show();
                                        popupView.delayDismiss(2000);
                                    }
                                }, 500);
                            } else {
                                new unnamed.PopupHelper.PopupBuilder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new CustomConfigConfirmPopup(this, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean isClick) {
                                        if (isClick) {
                                            A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                                        } else {
                                            PrintManager2.getInstance().stopSearch(true);
                                        }
                                    }
                                })).show();
                            }
                        }
                    }
                } else {
                    new unnamed.PopupHelper.PopupBuilder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new CustomConfigConfirmPopup(this, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isClick) {
                            if (isClick) {
                                A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                            } else {
                                PrintManager2.getInstance().stopSearch(true);
                            }
                        }
                    })).show();
                }
            } else {
                // List mode. Each result is added to the list unless an item with the same address
                // is already in the adapter. If it is, the connect-status flags are refreshed
                // instead.
                if (!isWifiCofigConnect) {
                    boolean isConnected = PrintManager2.getInstance().isConnected(devInfo);
                    //已连接的设备插入到列表顶部，否则追加到末尾
                    if (isConnected) {
                        boolean isFind = false;
                        List<DevInfo> data = mAdapter.getData();
                        // Every listed item and devInfo must have a non-null address for this
                        // match.
                        for (DevInfo mDevice : data) {
                            if (mDevice.getAddress().equals(devInfo.getAddress())) {
                                isFind = true;
                                break;
                            }
                        }
                        if (!isFind) {
                            // A connected device goes to the top of mDevicesList and mTempDevices
                            // but is appended to mDevices.
                            mDevicesList.add(0, devInfo);
                            mTempDevices.add(0, devInfo);
                            mDevices.add(devInfo);
                        } else {
                            List<DevInfo> data1 = mAdapter.getData();
                            if (data1.size() > 0) {
                                for (int j = 0; j < data1.size(); j++) {
                                    DevInfo devInfo1 = data1.get(j);
                                    if (devInfo1.getAddress().equals(devInfo.getMac())) {
                                        devInfo1.setCurrentConnectStatus(true);
                                    } else {
                                        // Other rows keep their current flag only while
                                        // PrintManager2 still reports a connection for them.
                                        // Otherwise the flag is cleared.
                                        devInfo1.setCurrentConnectStatus(PrintManager2.getInstance().hasConnection(devInfo1) ? devInfo1.isCurrentConnectStatus() : false);
                                    }
                                }
                                // Only the refresh path notifies the adapter, and only when the
                                // list is non-empty. Newly added devices are not notified here.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        boolean isFind = false;
                        List<DevInfo> data = mAdapter.getData();
                        for (DevInfo mDevice : data) {
                            if (mDevice.getAddress().equals(devInfo.getAddress())) {
                                isFind = true;
                                break;
                            }
                        }
                        if (!isFind) {
                            mDevicesList.add(devInfo);
                            mTempDevices.add(devInfo);
                            mDevices.add(devInfo);
                        } else {
                            List<DevInfo> data1 = mAdapter.getData();
                            if (data1.size() > 0) {
                                for (int j = 0; j < data1.size(); j++) {
                                    DevInfo devInfo1 = data1.get(j);
                                    if (devInfo1.getAddress().equals(devInfo.getMac())) {
                                        devInfo1.setCurrentConnectStatus(true);
                                    } else {
                                        devInfo1.setCurrentConnectStatus(PrintManager2.getInstance().hasConnection(devInfo1) ? devInfo1.isCurrentConnectStatus() : false);
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // The flag is cleared so config-connect handling applies to this one result
                    // only.
                    isWifiCofigConnect = false;
                    if (entity != null) {
                        if (entity.getBind_status() != 1) {
                            if (entity.isOnline()) {
                                Logger2.write("device 2 BindDeviceRequest:" + JsonUtils.toJson(mDevInfo));
                                new A4WifiClient(this).bindWifiDevice(sn, devInfo.getName(), devInfo.getAddress(), this);
                            } else {
                                // isShowPop lets the confirm popup appear once. Later offline
                                // results in this mode open WiFi config directly.
                                if (isShowPop) {
                                    isShowPop = false;
                                    new unnamed.PopupHelper.PopupBuilder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new CustomConfigConfirmPopup(this, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean isClick) {
                                            if (isClick) {
                                                A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                                            } else {
                                                PrintManager2.getInstance().stopSearch(true);
                                            }
                                        }
                                    })).show();
                                } else {
                                    A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                                }
                            }
                        } else {
                            if (entity.getUser_bind() != 1) {
                                new A4WifiClient(this).joinWifiDevice(sn, devInfo.getName(), devInfo.getAddress(), entity, this);
                            } else {
                                if (entity.isOnline()) {
                                    // This path calls cancelSearch rather than stopSearch(true).
                                    PrintManager2.getInstance().cancelSearch();
                                    ThreadUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Logger2.debug("连接成功2");
                                            com.lxj.xpopup.core.BasePopupView popupView = new unnamed.PopupHelper.PopupBuilder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                                                @Override
                                                public void onDismiss(BasePopupView basePopupView) {
                                                    super.onDismiss(basePopupView);
                                                    DevInfo device = DeviceStore.getDevice(DeviceAll6Activity.this, entity.getAddress());
                                                    if (device != null) {
                                                        if (!device.getNameTwo().isEmpty() && !device.getName().isEmpty()) {
                                                            entity.setNameTwo(device.getNameTwo());
                                                        }
                                                    }
                                                    PreferenceStore.saveObject(DeviceAll6Activity.this, "KEY_A4_WIFI_DEVICE_INFO", entity);
                                                    DeviceStore.updateNameTwoInCache(DeviceAll6Activity.this, entity);
                                                    DeviceStore.updateDevice(DeviceAll6Activity.this, entity);
                                                    if (PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                                        PreferenceStore.putBoolean(DeviceAll6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                                        IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                                                    }
                                                    PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                                                    PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 3);
                                                    PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 3);
                                                    IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                                    IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true, false, ""));
                                                }
                                            }).asCustom(new CustomConnectSuccessPopup(DeviceAll6Activity.this)).show();
                                            popupView.delayDismiss(2000);
                                        }
                                    }, 500);
                                } else {
                                    if (isShowPop) {
                                        isShowPop = false;
                                        new unnamed.PopupHelper.PopupBuilder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new CustomConfigConfirmPopup(this, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean isClick) {
                                                if (isClick) {
                                                    A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                                                } else {
                                                    PrintManager2.getInstance().stopSearch(true);
                                                }
                                            }
                                        })).show();
                                    } else {
                                        A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                                    }
                                }
                            }
                        }
                    } else {
                        // With no status returned in config-connect mode, WiFi config opens
                        // without asking. In scan-tab mode a confirm popup is shown instead.
                        A4WifiConfigActivity.launch(DeviceAll6Activity.this, devInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The loading indicator closes on every branch, including exceptions. Delayed work and
            // popups already started still run afterwards.
            disLoading();
        }
    }

    @Override
    public void onJoinWifiDeviceCallback(int resCode, String sn, String msg, final DevInfo entity) {
        // Results are dropped unless this activity is the current one in ActivityStack. In that
        // case disLoading is not called either.
        if (ActivityStack.getInstance().getCurrentActivity() instanceof DeviceAll6Activity) {
            try {
                // resCode 1 saves the device after 500 ms without a success popup. Any other code
                // only shows msg.
                if (resCode == 1) {
                    if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                        PreferenceStore.putBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                    }
                    PrintManager2.getInstance().stopSearch(true);
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.debug("连接成功3");
                            // This runs outside the try, so entity must be non-null here.
                            DevInfo device = DeviceStore.getDevice(DeviceAll6Activity.this, entity.getAddress());
                            if (device != null) {
                                if (!device.getNameTwo().isEmpty() && !device.getName().isEmpty()) {
                                    entity.setNameTwo(device.getNameTwo());
                                }
                            }
                            PreferenceStore.saveObject(DeviceAll6Activity.this, "KEY_A4_WIFI_DEVICE_INFO", entity);
                            DeviceStore.updateNameTwoInCache(DeviceAll6Activity.this, entity);
                            DeviceStore.updateDevice(DeviceAll6Activity.this, entity);
                            PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                            PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 3);
                            PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 3);
                            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                            IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true, false, ""));
                        }
                    }, 500);
                } else {
                    showToast(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                disLoading();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press clears this flag, not only back.
        isCupDeviceConnectClick = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With mEvenBusTag at -1 no result is set. Otherwise RESULT_OK is returned only if a
            // device is connected.
            if (mEvenBusTag != -1) {
                if (PrintManager2.getInstance().hasConnectedDevice()) {
                    Logger2.print("mEvenBusTag:" + "---" + mEvenBusTag);
                    setResult(RESULT_OK);
                }
            }
            // The print manager is released on every back press, whether or not a device is
            // connected. The event is then consumed.
            PrintManager2.getInstance().release();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    @Override
    public void onLoginClick() {
        loginPopup();
    }

    @Override
    public void onLoginSuccess(String code) {
        super.onLoginSuccess(code);
        onLoginSuccessForCoupon();
    }

    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();
    }

    @Override
    public void onOpenCameraError() {
        // Camera failures are only logged; scanning is not retried here.
        Logger2.error("onOpenCameraError", "onOpenCameraError");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.print("onPause");
        try {
            // The scan is stopped before the camera is closed. Failures are logged, not rethrown.
            mScanView.stopScan();
            mScanView.closeCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
            R.id.tv_vocabulary_card_login, R.id.ll_ble, R.id.ll_scan, 2131365122, 2131366343, R.id.tv_chg_wifi,
            2131364254, R.id.tv_setting_config, R.id.tv_c50_login})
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
                                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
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
                        new DeviceListApi(this).getWifiDeviceList(this);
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
            case R.id.tv_chg_wifi: {
                Intent intent = new Intent();
                intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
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
            case R.id.tv_setting_config:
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


    @Override
    public int setLayoutId() {
        return 2131558575;
    }


    @Override
    public void reprintTestPage() {
        if (mConfig == null) return;
        // Nothing happens until a config and device info exist. Device info is read later without
        // a check.
        if (PrintManager2.getInstance().getDevInfo() == null) return;
        // Supported models use mode 3 and others use 0. The same value is passed to
        // callDeviceConnect4GainVip below.
        showPaperLoadGuideDialog(this, mConfig,
                PrintManager2.getInstance().isCurrentModelSupported() ? 3 : 0,
                new OnCommonListener() {

                    @Override
                    public void onFinish() {
                        // Posted on the scan view, so this runs on the main thread 200 ms after
                        // the guide dialog finishes.
                        mScanView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (PrintManager2.getInstance().isCurrentModelSupported()) {

                                    callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                        @Override
                                        public void onCustomItemClick(String bean) {
                                            // Only A40/K40 devices check for firmware after the
                                            // test page. Other supported models just go back.
                                            if (PrintManager2.getInstance().isA40OrK40Device()) {
                                                // Turned off again in the firmware callback.
                                                showLoading(false);
                                                String code = null;
                                                try {
                                                    // Keeps only the part before the first "_", so
                                                    // "v2.1.3_hd" becomes "v2.1.3". A version made only
                                                    // of underscores splits into an empty array, and the
                                                    // catch then falls back to the full version string.
                                                    code = PrintManager2.getInstance().getDevInfo().getVersion().split("_")[0];
                                                } catch (Exception e) {
                                                    code = PrintManager2.getInstance().getDevInfo().getVersion();
                                                    e.printStackTrace();
                                                }
                                                // Normalises the version before the lookup: the "v"
                                                // is uppercased and any "sd"/"hd" marker in either
                                                // case is removed, so "v2.1hd" is sent as "V2.1".
                                                code = code.replace("v", "V");
                                                code = code.replace("sd", "");
                                                code = code.replace("SD", "");
                                                code = code.replace("hd", "");
                                                code = code.replace("HD", "");
                                                getApi(DeviceAll6Activity.this).getFirmwareUpdate(code, 1
                                                        , new OnFirmwareUpdateListener() {
                                                            @Override
                                                            public void onFirmwareUpdate(FirmwareData data) {
                                                                try {
                                                                    // Looked up before the finish calls below, so it
                                                                    // records whether the failed-upgrade screen was open
                                                                    // when the response arrived.
                                                                    Activity failedUpgradeActivity = ActivityStack.getInstance().findActivity(EquipmentUpgradeFailedActivity.class);
                                                                    ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                                    ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                                    ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);

                                                                    disLoading();
                                                                    if (data != null) {
                                                                        // Coming from a failed upgrade goes straight to the
                                                                        // upgrade screen. Otherwise a popup is shown that
                                                                        // back and outside taps cannot close, and closing it
                                                                        // finishes this activity.
                                                                        if (failedUpgradeActivity != null) {
                                                                            EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, data);
                                                                            finish();
                                                                        } else {
                                                                            CustomUpdateEquipmentPopup customUpdateEquipmentPopup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, data);
                                                                            new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                                                                    .setPopupCallback(new PopupDismissListener() {
                                                                                        @Override
                                                                                        public void onDismiss(BasePopupView popupView) {
                                                                                            super.onDismiss(popupView);
                                                                                            finish();
                                                                                        }
                                                                                    })
                                                                                    .asCustom(customUpdateEquipmentPopup)
                                                                                    .show();
                                                                        }
                                                                    } else {
                                                                        // A null response means there is nothing to offer,
                                                                        // so the flow just leaves.
                                                                        onBackClick();
                                                                    }
                                                                } catch (Exception e) {
                                                                    // Any failure while handling the response still
                                                                    // closes this screen instead of leaving it open.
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

                                } else {
                                    callDeviceConnect4GainVip(DeviceAll6Activity.this, 0, new OnCustomItemClickListener<String>() {
                                        @Override
                                        public void onCustomItemClick(String bean) {
                                            onBackClick();
                                        }
                                    });
                                }

                            }
                        }, 200);
                    }
                });
    }


    @Override
    public void showLoginPopupForCoupon() {
        // Cancelling the login popup is routed to onLoginCancelForCoupon.
        loginPopup(new CustomAuthorizationPopup.OnSelectCancelListener() {
            @Override
            public void onSelectCancel() {
                onLoginCancelForCoupon();
            }
        });
    }

    /**
     * DiffUtil callback for device lists. It matches rows by device address together with the BLE
     * button flag.
     */
    public static class DeviceDiffCallback extends DiffUtil.Callback {

        private final List<DevInfo> mOldList;
        private final List<DevInfo> mNewList;

        /**
         * Both lists are held by reference, so neither may change while DiffUtil runs.
         */
        public DeviceDiffCallback(List<DevInfo> oldList, List<DevInfo> newList) {
            this.mOldList = oldList;
            this.mNewList = newList;
        }

        // 当两个 item 指向同一数据对象时，这个方法返回 true。
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Addresses must be non-null, since equals is called on the old one.
            String oldAddress = mOldList.get(oldItemPosition).getAddress();
            String newAddress = mNewList.get(newItemPosition).getAddress();

            boolean oldIsShowBleButton = mOldList.get(oldItemPosition).isShowBleButton();
            boolean newIsShowBleButton = mNewList.get(newItemPosition).isShowBleButton();

            Logger2.d("areItemsTheSame：oldAddress = " + oldAddress + "，newAddress = " + newAddress + "，oldIsShowBleButton = " + oldIsShowBleButton + "，newIsShowBleButton = " + newIsShowBleButton);

            //相同返回true
            return oldAddress.equals(newAddress) && (oldIsShowBleButton == newIsShowBleButton);
        }

        // 当两个 item 相同，但是它们的数据发生了变化时，此方法用于提示你更改 UI。
        // 注意，此方法是在 areItemsTheSame 返回 true 后调用的。意味着这两个 item 是相同的。
        //它们的内容应该比较所有可视化字段的数据，如果相同，则返回 true。
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            String oldAddress = mOldList.get(oldItemPosition).getAddress();
            String newAddress = mNewList.get(newItemPosition).getAddress();

            boolean oldIsShowBleButton = mOldList.get(oldItemPosition).isShowBleButton();
            boolean newIsShowBleButton = mNewList.get(newItemPosition).isShowBleButton();

            Logger2.d("areContentsTheSame：oldAddress = " + oldAddress + "，newAddress = " + newAddress + "，oldIsShowBleButton = " + oldIsShowBleButton + "，newIsShowBleButton = " + newIsShowBleButton);

            //相同返回true
            return oldAddress.equals(newAddress) && (oldIsShowBleButton == newIsShowBleButton);
        }

        /**
         * 获取 旧数据集合的个数。
         */
        @Override
        public int getOldListSize() {
            return mOldList.size();
        }

        /**
         * 获取 新数据集合个数。
         */
        @Override
        public int getNewListSize() {
            return mNewList.size();
        }
    }


    // Static accessors for the callbacks above.
    public static void accessDisLoading4DeviceAll(DeviceAll6Activity activity) {
        activity.disLoading4DeviceAll();
    }

    public static void applyConnectMode(DeviceAll6Activity activity, int devType) {
        activity.initConnectMode(devType);
    }

    public static void applyIndicator(DeviceAll6Activity activity, int position) {
        activity.shouIndicator(position);
    }

    public static void bindA4SeriesDevice(DeviceAll6Activity activity, DevInfo devInfo) {
        activity.onA4SeriesDeviceBind(devInfo);
    }

    public static void bindLearnPhone(DeviceAll6Activity activity, boolean isRetry) {
        activity.onBindLearnPhone(isRetry);
    }

    public static void callAutoPrintTestPage(DeviceAll6Activity activity, boolean isA4Type, DevInfo devInfo, boolean isModeType) {
        activity.autoPrintTestPage(isA4Type, devInfo, isModeType);
    }

    public static void callBindDevice(DeviceAll6Activity activity, DevInfo devInfo) {
        activity.bindDevice(devInfo);
    }

    public static void callBindEpenDevice(DeviceAll6Activity activity, long childId) {
        activity.bindEpenDevice(childId);
    }

    public static void callBleWrite(DeviceAll6Activity activity, byte[] justWrite, String errorMessage) {
        activity.bleWrite(justWrite, errorMessage);
    }

    public static void callChgDevice(DeviceAll6Activity activity, DevInfo devInfo, int modelType) {
        activity.chgDevice(devInfo, modelType);
    }

    public static void callDealEpenChildrens(DeviceAll6Activity activity) {
        activity.dealEpenChildrens();
    }

    public static void callDeviceConnect4GainVip(DeviceAll6Activity activity, int machineType, OnCustomItemClickListener<String> listener) {
        activity.deviceConnect4GainVip(machineType, listener);
    }

    public static void callDisLoading4DeviceAll(DeviceAll6Activity activity) {
        activity.disLoading4DeviceAll();
    }

    public static ServerApi callGetApi(DeviceAll6Activity activity) {
        return activity.mApi;
    }

    public static String callGetConnectWifiSsid(DeviceAll6Activity activity) {
        return activity.getConnectWifiSsid();
    }

    public static void callGoEpenCreateChildPage(DeviceAll6Activity activity) {
        activity.goEpenCreateChildPage();
    }

    public static boolean callIsCommonPrint(DeviceAll6Activity activity) {
        return activity.isCommonPrint();
    }

    public static void callShowEpenOtherBoundTipsDialog(DeviceAll6Activity activity, int size, PC20GroupHasEntity.ManageInfoEntity manageInfoEntity) {
        activity.showEpenOtherBoundTipsDialog(size, manageInfoEntity);
    }

    public static void callShowEpenSelectChildDialog(DeviceAll6Activity activity, List<DeviceC6ChildrensBean.Children> childrens) {
        activity.showEpenSelectChildDialog(childrens);
    }

    public static void callShowEpenUnbindConfirm(DeviceAll6Activity activity) {
        activity.showEpenUnbindConfirm();
    }

    public static void callShowJmdnsPrinters(DeviceAll6Activity activity) {
        activity.showJmdnsPrinters();
    }

    public static void callShowScanFailedDialog(DeviceAll6Activity activity) {
        activity.showScanFailedDialog();
    }

    public static void callStartBleScan(DeviceAll6Activity activity) {
        activity.startBleScan();
    }

    public static boolean callStartDiscovery(DeviceAll6Activity activity, boolean isStartRefresh) {
        return activity.startDiscovery(isStartRefresh);
    }

    public static void callStartNotify(DeviceAll6Activity activity) {
        activity.startNotify();
    }

    public static void callStopNotify(DeviceAll6Activity activity) {
        activity.stopNotify();
    }

    public static Boolean callUpDataDev(DeviceAll6Activity activity, String scanInfo) {
        return activity.upDataDev(scanInfo);
    }

    public static void changeDevice(DeviceAll6Activity activity, DevInfo devInfo, int modelType) {
        activity.chgDevice(devInfo, modelType);
    }

    public static void connectBle(DeviceAll6Activity activity, DevInfo devInfo, DeviceImeiBean bean) {
        activity.onBleConnect(devInfo, bean);
    }

    public static void connectBluetoothItem(DeviceAll6Activity activity, DevInfo devInfo, boolean isWifiCofigConnect, NewA4DevItemView itemView, String type, boolean isShowPop) {
        activity.onBluetoothItemConnect(devInfo, isWifiCofigConnect, itemView, type, isShowPop);
    }

    public static void connectDevice(DeviceAll6Activity activity, DevInfo devInfo) {
        activity.onConnectDevice(devInfo);
    }

    public static void connectDeviceByType(DeviceAll6Activity activity, int machineType, DevInfo devInfo) {
        activity.onConnectDevice(machineType, devInfo);
    }

    public static void finishHpSearch(DeviceAll6Activity activity) {
        activity.onHpSearchFinish();
    }

    public static NewA4BluetoothListAdapter getAdapter(DeviceAll6Activity activity) {
        return activity.mAdapter;
    }

    public static ServerApi getApi(DeviceAll6Activity activity) {
        return activity.mApi;
    }

    public static String getBleScanResult(DeviceAll6Activity activity) {
        return activity.mBleScanResult;
    }

    public static BleDevice getBluetoothDevice(DeviceAll6Activity activity) {
        return activity.mBluetoothDevice;
    }

    public static YinJiYunApiClient getBoxApi(DeviceAll6Activity activity) {
        return activity.mBoxApi;
    }

    public static String getConnectAddress(DeviceAll6Activity activity) {
        return activity.mConnectAddress;
    }

    public static long getCurrentSecond(DeviceAll6Activity activity) {
        return activity.currentSecond;
    }

    public static DeviceImeiBean getDeviceImeiBean(DeviceAll6Activity activity) {
        return activity.mDeviceImeiBean;
    }

    public static DeviceItem7Adapter getDeviceItemAdapter(DeviceAll6Activity activity) {
        return activity.mDeviceItemAdapter;
    }

    public static Handler getDeviceUpdateHandler(DeviceAll6Activity activity) {
        return activity.mDeviceUpdateHandler;
    }

    public static ArrayList<DevInfo> getDevices(DeviceAll6Activity activity) {
        return activity.mDevices;
    }

    public static List<DevInfo> getDevicesList(DeviceAll6Activity activity) {
        return activity.mDevicesList;
    }

    public static EpenApi getEpenApi(DeviceAll6Activity activity) {
        return activity.mEpenApi;
    }

    public static PC20GroupHasEntity getEpenGroupHasEntity(DeviceAll6Activity activity) {
        return activity.mEpenGroupHasEntity;
    }

    public static EpenDeviceOtherBoundTipsDialog getEpenOtherBoundTipsDialog(DeviceAll6Activity activity) {
        return activity.mEpenOtherBoundTipsDialog;
    }

    public static NewHpListAdapter getHpAdapter(DeviceAll6Activity activity) {
        return activity.mHpAdapter;
    }

    public static TextView getHpEmptyTip1(DeviceAll6Activity activity) {
        return activity.tvHpEmptyTip1;
    }

    public static TextView getHpEmptyTip2(DeviceAll6Activity activity) {
        return activity.tvHpEmptyTip2;
    }

    public static TextView getHpRefresh(DeviceAll6Activity activity) {
        return activity.tvHpRefresh;
    }

    public static ImageView getIvHpEmptyImg(DeviceAll6Activity activity) {
        return activity.ivHpEmptyImg;
    }

    public static LottieAnimationView getIvHpSearch2(DeviceAll6Activity activity) {
        return activity.ivHpSearch2;
    }

    public static WifiManager.MulticastLock getLock(DeviceAll6Activity activity) {
        return activity.lock;
    }

    public static Map<String, DevInfo> getNeedScanBleMap(DeviceAll6Activity activity) {
        return activity.mNeedScanBleMap;
    }

    public static Map<String, DevInfo> getNeedScanClassicMap(DeviceAll6Activity activity) {
        return activity.mNeedScanClssicMap;
    }

    public static Pc20Api getPc20Api(DeviceAll6Activity activity) {
        return activity.mPc20Api;
    }

    public static String getScanResult(DeviceAll6Activity activity) {
        return activity.mScanResult;
    }

    public static ChildSelectDialog getSelectChild2BindDeviceDialog(DeviceAll6Activity activity) {
        return activity.mSelectChild2BindDeviceDialog;
    }

    public static ServiceListener getServiceListener(DeviceAll6Activity activity) {
        return activity.mServiceListener;
    }

    public static boolean getShowIsalertPop(DeviceAll6Activity activity) {
        return activity.showIsalertPop;
    }

    public static int getTempAction(DeviceAll6Activity activity) {
        return activity.mTempAction;
    }

    public static List<DevInfo> getTempDevices(DeviceAll6Activity activity) {
        return activity.mTempDevices;
    }

    public static void handleBleScanResult(DeviceAll6Activity activity, String result) {
        activity.onDealBleScanResult(result);
    }

    public static void handleBoxScanResult(DeviceAll6Activity activity, String result) {
        activity.onDealBoxScanResult(result);
    }

    public static void handleEpenBindCheck(DeviceAll6Activity activity, String qrData) {
        activity.onDealEpenBindCheck(qrData);
    }

    public static void handleMbrushScanResult(DeviceAll6Activity activity, String result) {
        activity.onDealMbrushScanResult(result);
    }

    public static boolean isShowChgModelToast(DeviceAll6Activity activity) {
        return activity.isShowChgModelToast;
    }

    public static void realConnectDevice(DeviceAll6Activity activity, DevInfo devInfo) {
        activity.onRealConnectDevice(devInfo);
    }

    public static void refreshDeviceView(DeviceAll6Activity activity, int type) {
        activity.setModelHint(type);
    }

    public static void setBluetoothDevice(DeviceAll6Activity activity, BleDevice value) {
        activity.mBluetoothDevice = value;
    }

    public static void setCupBleConnectingBindPopup(DeviceAll6Activity activity, CustomCupBleConnectingBindPopup value) {
        activity.mCupBleConnectingBindPopup = value;
    }

    public static void setCupDeviceConnectClick(DeviceAll6Activity activity, boolean value) {
        activity.isCupDeviceConnectClick = value;
    }

    public static void setEpenGroupHasEntity(DeviceAll6Activity activity, PC20GroupHasEntity value) {
        activity.mEpenGroupHasEntity = value;
    }

    public static void setLoadDialog(DeviceAll6Activity activity, LoadingDialog value) {
        activity.mLoadDialog = value;
    }

    public static void setPrintTestConfig(DeviceAll6Activity activity, PrintTestConfig config) {
        activity.mConfig = config;
    }

    public static void setScanResult(DeviceAll6Activity activity, String value) {
        activity.mScanResult = value;
    }

    public static void setSelectChild2BindDeviceDialog(DeviceAll6Activity activity, ChildSelectDialog value) {
        activity.mSelectChild2BindDeviceDialog = value;
    }

    public static void setShowChgModelToast(DeviceAll6Activity activity, boolean value) {
        activity.isShowChgModelToast = value;
    }

    public static void setTempAction(DeviceAll6Activity activity, int value) {
        activity.mTempAction = value;
    }

    public static void setTempScanResult(DeviceAll6Activity activity, String value) {
        activity.mTempScanResult = value;
    }

    public static void setUnauthorizedTipsDialog(DeviceAll6Activity activity, CallPhoneDialog value) {
        activity.mUnauthorizedTipsDialog = value;
    }

    public static void setWifiCofigConnect(DeviceAll6Activity activity, boolean value) {
        activity.isWifiCofigConnect = value;
    }

    public static void startBleDiscovery(DeviceAll6Activity activity, boolean clearDevices) {
        activity.onBleStartDiscovery(clearDevices);
    }

    public static void disLoading4DeviceAll(DeviceAll6Activity activity) {
        activity.disLoading4DeviceAll();
    }

    public static void setBleScanResult(DeviceAll6Activity activity, String value) {
        activity.mBleScanResult = value;
    }
}
