package com.talralio.apartmentsabc.activity.device;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.adapter.tools7.DeviceItem7Adapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.EpenApi;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.c1.C1DevInfo;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.vocabularyCard.DeviceImeiBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.devilsen.czxing.view.ScanListener;
import unnamed.AnalyticsTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;

public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {
    private NewA4BluetoothListAdapter mAdapter;
    private ServerApi mApi;
    private YinJiYunApiClient mBoxApi;
    private DeviceItem7Adapter mDeviceItemAdapter;
    private ArrayList<DevInfo> mDevices;
    private EpenApi mEpenApi;
    private NewHpListAdapter mHpAdapter;
    private boolean mIsGoingType;
    private int mMachineType;
    private Pc20Api mPc20Api;

    @BindView(R.id.header_view)
    HomeHeaderView mTitleView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.hp_recyclerView)
    RecyclerView mHpRecyclerView;
    private boolean showIsalertPop;
    private Runnable mUpdateDeviceListRunnable;
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            DeviceAll6Activity activity = DeviceAll6Activity.this;
            // The counter is kept in milliseconds, with 1000 added on each one-second tick.
            setCurrentSecond(activity, getCurrentSecond(activity) + 1000);
            // The runnable reschedules itself, so it keeps counting until it is removed from the
            // handler.
            getHandler(DeviceAll6Activity.this).postDelayed(this, 1000);
        }
    };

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
                if (scanArray[0].contains("dc1.printer.example") && scanArray[1].length() == 4) {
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

    private TextView tvEmptyTip1, tvEmptyTip2, tvRefresh, tvHpEmptyTip1, tvHpEmptyTip2, tvHpRefresh;
    private ImageView ivEmptyImg, ivHpEmptyImg;
    private LottieAnimationView ivSearch2, ivHpSearch2;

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
                new com.talralio.common.api.A4WifiClient(this).requestDeviceList(this);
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

}
