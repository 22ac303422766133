package com.talralio.apartmentsabc.activity.device;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.device.dialog.CustomP90AddPaperPopup;
import com.talralio.apartmentsabc.adapter.tools7.DeviceItem7Adapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.talralio.common.sp.SPKey;
import com.clj.fastble.data.BleScanState;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.c00;
import unnamed.uz;

/**
 * Device connection screen. It picks a machine type from the intent or the stored model, then
 * drives Bluetooth, A4 WiFi, LAN HP printer and epen connection, receiving each result through the
 * callback interfaces it implements.
 */
public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {

    @BindView(R.id.scan_view)
    ScanView mScanView;
    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;
    @BindView(R.id.rv_devices_type)
    RecyclerView mRvDevicesType;
    @BindView(R.id.ll_machine_type)
    LinearLayout mLlMachineType;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_a4_login)
    LinearLayout mLlA4Login;
    @BindView(R.id.tv_a4_login)
    TextView mTvA4Login;

    private int mEvenBusTag;
    private DeviceItem7Adapter mDeviceItemAdapter;
    private boolean showIsalertPop;
    private List<DevInfo> mDevicesList = new ArrayList<>();
    private NewA4BluetoothListAdapter mAdapter;
    private NewHpListAdapter mHpAdapter;
    boolean isForceSmallsize = true;
    private long mEpenBindChildId;
    private boolean mIsEpenNewBindFlow;
    private boolean mIsGoingType;
    private int mMachineType;
    private ServiceListener mServiceListener;
    private int mTempAction = -1;
    private IntentFilter foundFilter = new IntentFilter("android.bluetooth.device.action.FOUND");
    private IntentFilter finishFoundFilter = new IntentFilter("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
    private IntentFilter wifiFilter = new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED");
    private IntentFilter wifiNetworkFilter = new IntentFilter("android.net.wifi.STATE_CHANGE");
    private IntentFilter wifiRssiFilter = new IntentFilter("android.net.wifi.RSSI_CHANGED");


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
                String serviceInfoName = serviceInfo.i();
                String serviceType = serviceEvent.getType();
                int servicePort = serviceInfo.j();
                // The type, name and port are checked again because resolution can report other
                // services too. A port of 0 counts as unresolved, and such a service is only
                // logged.
                if (DeviceAll6Activity.getType(DeviceAll6Activity.this).equalsIgnoreCase(serviceType) && (!TextUtils.isEmpty(serviceInfoName)) && serviceInfoName.contains("HP") && (servicePort != 0)) {
                    // The log has its own try, so an empty address array (index 0) or any other
                    // logging failure only loses the log line; the device is still reported below.
                    try {
                        Logger2.info("Service resolved：" + "name = " + serviceInfoName + "，propertyNames = " + serviceInfo.l() + "，qualifiedName = " + serviceInfo.o() + "，qualifiedNameMap = " + serviceInfo.p() + "，inet4Addresses = " + Arrays.toString(serviceInfo.f()) + "，hostAddress = " + serviceInfo.f()[0].getHostAddress() + "，address = " + Arrays.toString(serviceInfo.f()[0].getAddress()) + "，port = " + servicePort);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DeviceAll6Activity.notifyHpDevicesFound(DeviceAll6Activity.this, serviceInfo);
                } else {
                    try {
                        Logger2.info("Service not resolved：" + "name = " + serviceInfoName + "，propertyNames = " + serviceInfo.l() + "，qualifiedName = " + serviceInfo.o() + "，qualifiedNameMap = " + serviceInfo.p() + "，inet4Addresses = " + Arrays.toString(serviceInfo.f()) + "，hostAddress = " + serviceInfo.f()[0].getHostAddress() + "，address = " + Arrays.toString(serviceInfo.f()[0].getAddress()) + "，port = " + servicePort);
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
        ImmersionBar.with(this).b0(mTitleView).X(true).r(true).F();
        IEventBus.register(this);
        //初始化蓝牙配置
        uz.m().u(getApplication());
        uz.m().i(false)
                .F(1, 5000)
                .C(30000)
                .E(30000);
        c00 config = new c00.a()
                .g(null)
                .e(true, "CMB589172", "PPG_W40")
                .d("")
                .c(false)
                .f(12000).b();
        uz.m().v(config);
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
                    new A4WifiClient(this).connectA4WiFiDevice(this);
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
                            if (uz.m().s() == BleScanState.STATE_SCANNING) {
                                uz.m().b();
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

}
