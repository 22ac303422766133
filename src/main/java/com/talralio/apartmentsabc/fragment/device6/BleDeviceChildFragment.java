/*
 * Lists nearby Bluetooth printers inside a Device6Activity page and connects the one the user
 * taps. System discovery broadcasts reach broadcastReceiver, which filters them and reposts them
 * as EventBus events; onEvent then handles them on the main thread, adding devices to mAdapter
 * with no repeated address, and refreshView marks the connected entry and moves it to the top. A
 * tap goes through onBluetoothItemClick, which either connects at once or asks through
 * CustomChgDevicePopup before chgDevice switches machine type. Connection results come back as
 * EVENT_CONNECT_RESULT and lead to a success popup, a paper-type dialog or closing the activity.
 * The flags mConnectAddress, isClickScan and isClickConnect carry state between these steps.
 */
package com.talralio.apartmentsabc.fragment.device6;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.Device6Activity;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.dialog.ConnectFailedDialog;
import com.talralio.apartmentsabc.activity.device.dialog.ConnectNoFoundDialog;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA4SetPaperTypePopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomSetPaperTypePopup;
import com.talralio.apartmentsabc.activity.device.view.AnimeView6;
import com.talralio.apartmentsabc.activity.device.view.NewDevItemView;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomChgDevicePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

/**
 * 类说明：设备6 蓝牙连接
 */
public class BleDeviceChildFragment extends LazyLoadFragment implements View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener {
    /**
     * Host activity, cast in onCreate. Every method here calls Device6Activity members through it,
     * so the fragment only works inside that activity; any other host throws ClassCastException in
     * onCreate.
     */
    private Device6Activity mActivity;
    /**
     * Request code for the system enable-Bluetooth prompt started in initData and matched in
     * onActivityResult.
     */
    private static final int OPEN_SYSTEM_BLUE_CODE = 0x83;
    @BindView(R.id.img_refresh)
    ImageView mImgRefresh;
    @BindView(R.id.img_deviceType)
    ImageView mImgDeviceType;
    @BindView(R.id.rv_discover_list)
    RecyclerView mRecyclerView;
    /**
     * Refresh row bound by ButterKnife. It is hidden while devices are being found and shown again
     * when discovery finishes.
     */
    @BindView(R.id.lv_refresh)
    LinearLayout lvRefresh;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    //广播
    private IntentFilter foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
    /**
     * Both filters are registered against the same broadcastReceiver in initListener, so one
     * receiver handles found and finished broadcasts.
     */
    private IntentFilter finishFoundFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
    /**
     * Built in initView with no data and the inflated empty view; initListener and every list
     * operation assume it exists.
     */
    private NewBluetoothListAdapter mAdapter;
    /**
     * Search animation inside the empty view. It is started when a scan begins and stopped when
     * discovery finishes and in onDestroy.
     */
    private AnimeView6 ivSearch2;
    private ImageView ivEmptyImg;
    private TextView tvRefresh;
    private ConnectFailedDialog mFailedDialog;
    private ConnectNoFoundDialog mNoFoundDialog;
    private CustomConnectSuccessPopup successDialog;
    private CustomSetPaperTypePopup mSetPaperTypePopup;
    private CustomA4SetPaperTypePopup mA4SetPaperTypePopup;
    //空视图提示文字
    private TextView tvEmptyTip1, tvEmptyTip2;
    /**
     * Device from the last tap. chgDevice and its delayed connect read this field, so it must be
     * set before either runs.
     */
    private DevInfo mDevInfo;
    private NewDevItemView devItemView;
    /**
     * Address treated as connected when marking list entries. It is set to "" on a tap, to the
     * device address on success or pin, and to null on disconnect or delete; no listed address
     * matches "" or null, so no entry is marked.
     */
    private String mConnectAddress;
    /**
     * Copied from the "show_isalert_pop" argument. When true, found devices are filtered by the
     * activity's machine type and the connected device is not pinned; when false, every supported
     * device is listed and the mode-switch toast can appear.
     */
    private boolean showIsalertPop;
    /**
     * Set by a refresh tap. When discovery ends with an empty list, a true value skips the
     * not-found tracking and dialog and is reset to false; a false value does both and is set to
     * true.
     */
    private boolean isClickScan;
    /**
     * Set by an item tap and cleared by a refresh tap or an empty discovery finish; while true, an
     * empty result shows no not-found dialog.
     */
    private boolean isClickConnect;
    /**
     * True when the tapped device's family differs from the stored machine type (A4 against 3,
     * sticker against 1, anything else against 0); read by the success dismiss listener to show
     * the mode-switch toast.
     */
    private boolean isShowChgModelToast;
    // 内部类搜索广播
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                // A broadcast without a device extra is dropped.
                BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (btDevice == null) {
                    return;
                }
                try {
                    // Keeps classic devices, and dual-mode devices whose name PrintManager2 does
                    // not treat as a BLE name; BLE-only devices never pass. Exceptions from
                    // getName or getType are caught below.
                    if (btDevice.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || (!PrintManager2.getInstance().isBleDeviceName(btDevice.getName()) && btDevice.getType() == BluetoothDevice.DEVICE_TYPE_DUAL)) {
                        String bluetoothName = btDevice.getName();
                        String bluetoothAddress = btDevice.getAddress();
                        // ====过滤其它设备
                        if (PrintManager2.getInstance().isSupportedDeviceName(bluetoothName) &&
                                !TextUtils.isEmpty(bluetoothName) && !TextUtils.isEmpty(bluetoothAddress)) {
                            // Names with this prefix, and the literal text "null", are rejected
                            // even when supported.
                            if (bluetoothName.startsWith("WelveVio-PG2-") || "null".equals(bluetoothName)) {
                                return;
                            }
                            // ====过滤其它设备
                            Logger2.info("搜索到蓝牙");
                            // Posts the raw BluetoothDevice; onEvent checks the name again before
                            // listing it.
                            EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_FOUND", btDevice));
                        }
                    }
                } catch (Exception e) {
                    // A failure for one device is printed and ignored, so the receiver keeps
                    // handling later broadcasts.
                    e.printStackTrace();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                Logger2.info("停止搜索");
                // The finished event carries no data; onEvent only reads the adapter's current
                // list.
                EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_DISCOVERY_FINISHED", null));
            }
        }
    };

    /**
     * 自定义Fragment构造函数
     */
    public static BleDeviceChildFragment newInstance(boolean isAlertType) {
        // initView reads getArguments() without a null check, so the fragment has to be created
        // here for the "show_isalert_pop" key to exist.
        BleDeviceChildFragment fragment = new BleDeviceChildFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_isalert_pop", isAlertType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Acts only while the fragment is visible. With Bluetooth on it requests permission group
        // 9 and, if granted, starts the animation when nothing is connected and then scans. With
        // Bluetooth off it opens the system prompt, which onActivityResult handles. The
        // device-type icon is refreshed either way.
        if (isVisible()) {
            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                PermissionRequester.getInstance().request(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean status) {
                        if (status) {
                            if (!PrintManager2.getInstance().isConnected()) {
                                if (ivSearch2 != null) {
                                    ivSearch2.start();
                                }
                            }
                            Logger2.debug("蓝牙搜索开启");
                            startDiscovery();
                        }
                    }
                });
            } else { //蓝牙没开
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), OPEN_SYSTEM_BLUE_CODE);
            }
            // Uses the activity's temporary machine type, not the one AppHelper returns.
            onRefreshDeviceTypeView(mActivity.getTempMachineType());
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach onEvent for the
        // fragment's whole lifetime. onEvent still drops them while the fragment is hidden.
        IEventBus.register(this);
        mActivity = (Device6Activity) getActivity();
    }

    @Override
    public void initListener() {
        // Two registrations of one receiver; the single unregisterReceiver call in onDestroy
        // removes the receiver for both filters.
        mActivity.registerReceiver(broadcastReceiver, foundFilter);
        mActivity.registerReceiver(broadcastReceiver, finishFoundFilter);
        // Needs mAdapter from initView, or this throws NullPointerException.
        mAdapter.setOnBluetoothItemClickListener(this);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // Inflated without a parent. It holds the tip texts, empty image, refresh link and search
        // animation looked up below, and the adapter shows it while the list is empty.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.new_dev_bluetooth_empty, null);
        mAdapter = new NewBluetoothListAdapter(null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        tvEmptyTip1 = (TextView) emptyView.findViewById(R.id.tv_connect_empty_notice1);
        tvEmptyTip2 = (TextView) emptyView.findViewById(R.id.tv_connect_empty_notice2);
        ivEmptyImg = (ImageView) emptyView.findViewById(R.id.img_empty);
        tvRefresh = (TextView) emptyView.findViewById(R.id.tv_refresh);
        // Underlines the refresh label through HTML markup.
        CharSequence text2 = Html.fromHtml("<u>刷新</u>");
        tvRefresh.setText(text2);
        tvRefresh.setOnClickListener(this);
        ivSearch2 = (AnimeView6) emptyView.findViewById(R.id.iv_search);
        ivSearch2.setOnClickListener(this);
        // Falls back to the field's current value, false, when the argument is absent.
        showIsalertPop = getArguments().getBoolean("show_isalert_pop", showIsalertPop);
    }


    @Override
    public int setLayoutId() {
        return R.layout.layout_child_ble_deviceld_fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the enable-Bluetooth request is handled. Anything other than RESULT_OK closes the
        // whole activity.
        if (requestCode == OPEN_SYSTEM_BLUE_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                mActivity.finish();
                return;
            }
            // Same permission request as in initData. The animation is not started here, but
            // startDiscovery starts it once Bluetooth is on.
            PermissionRequester.getInstance().request(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean status) {
                    if (status) {
                        Logger2.debug("蓝牙搜索开启");
                        startDiscovery();
                    }
                }
            });
        }
    }

    public void onBackClick() {
        // Returns RESULT_OK only when the activity holds an event bus tag other than -1. The scan
        // is stopped before the activity finishes.
        if (mActivity.getEvenBusTag() != -1) {
            mActivity.setResult(Activity.RESULT_OK);
        }
        PrintManager2.getInstance().stopBluetoothScan();
        mActivity.finish();
    }


    @Override
    public void onBluetoothItemClick(DevInfo devInfo, NewDevItemView devItemView, String address) {
        // Setting isClickConnect keeps a following empty discovery from showing the not-found
        // dialog. Clearing mConnectAddress means refreshView marks no entry until a success sets
        // it again.
        isClickConnect = true;
        mConnectAddress = "";
        mDevInfo = devInfo;
        this.devItemView = devItemView;
        // Machine type from AppHelper. It drives the tracking labels below and the
        // isShowChgModelToast flag.
        int tempMachineType = AppHelper.getMachineType(mActivity);
        //埋点分析
        AnalyticsTracker.getInstance().trackEvent(mActivity, tempMachineType == 1 ?
                        "ttj_click_bluetooth-connection" : tempMachineType == 3 ? "A4_click_bluetooth-connection" : "ctj_click_bluetooth-connection",
                tempMachineType == 1 ? "贴贴机-蓝牙连接点击" : tempMachineType == 3 ? "A4-蓝牙连接点击" : "错题机-蓝牙连接点击");
        // Example: tapping an A4 while the stored type is 1 gives true, so a successful connect
        // later shows the auto-switch toast.
        if (PrintManager2.getInstance().isA4Device(mDevInfo)) { //A4
            isShowChgModelToast = tempMachineType != 3;
        } else if (PrintManager2.getInstance().isStickerDevice(mDevInfo)) { //贴贴机
            isShowChgModelToast = tempMachineType != 1;
        } else { //错题机
            isShowChgModelToast = tempMachineType != 0;
        }
        // Connected sticker and a sticker tap: reconnect directly. Connected sticker and any other
        // tap: confirm with 3 for A4, else 0. Connected A4 and an A4 tap: disconnect and connect.
        // Connected A4 and any other tap: confirm with 1 for a sticker, else 0. Any other
        // connection with an A4 or sticker tap: confirm with 3 or 1; otherwise connect. Not
        // connected: connect directly.
        if (PrintManager2.getInstance().isConnected()) {//当前已连接
            //贴贴机
            if (PrintManager2.getInstance().isStickerConnected()) {
                if (PrintManager2.getInstance().isStickerDevice(mDevInfo)) { //贴贴机
                    showLoading(true);
                    PrintManager2.getInstance().connect(mDevInfo);
                } else {
                    onConfirmChange(PrintManager2.getInstance().isA4Device(mDevInfo) ? 3 : 0);
                }
            }
            //A4
            else if (PrintManager2.getInstance().isA4Connected()) {
                if (PrintManager2.getInstance().isA4Device(mDevInfo)) {//A4
                    if (PrintManager2.getInstance().isConnected()) {
                        PrintManager2.getInstance().disconnect();
                    }
                    if (tempMachineType == 5) {
                        // The preference flag is written before the event is posted, so the A4
                        // hint is posted at most once while the stored preference lasts.
                        if (!PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                            PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                            IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                        }
                    }
                    showLoading(true);
                    PrintManager2.getInstance().connect(mDevInfo);
                } else {
                    onConfirmChange(PrintManager2.getInstance().isStickerDevice(mDevInfo) ? 1 : 0);
                }
            } else {
                //错题机
                if (PrintManager2.getInstance().isA4Device(mDevInfo) || PrintManager2.getInstance().isStickerDevice(mDevInfo)) { //要链接a4及贴贴机调弹窗判断
                    onConfirmChange(PrintManager2.getInstance().isA4Device(mDevInfo) ? 3 : 1);
                } else {
                    showLoading(true);
                    PrintManager2.getInstance().connect(mDevInfo);
                }
            }
        } else {//未连接打印机
            //若选择的是A4
            if (PrintManager2.getInstance().isA4Device(mDevInfo)) {
                // Same one-time A4 hint as above, applied only when the stored machine type is 5.
                if (tempMachineType == 5) {
                    if (!PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                        PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                        IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                    }
                }
            }
            //去连接
            showLoading(true);
            PrintManager2.getInstance().connect(mDevInfo);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are ignored.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // Only the empty view's refresh text is acted on here. The flags are set after the scan
        // starts, but the finished event arrives later through the bus, so they are in place when
        // it is handled.
        if (v.getId() == R.id.tv_refresh) {
            Logger2.debug("蓝牙搜索开启");
            doStartDiscovery();
            isClickConnect = false;
            isClickScan = true;
        }
    }

    @OnClick(R.id.lv_refresh)
    public void onClickListener(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (view.getId() == R.id.lv_refresh) {
            Logger2.debug("蓝牙搜索开启");
            doStartDiscovery();
            isClickConnect = false;
            isClickScan = true;
        }
    }

    /**
     * Asks before switching machine type. Choice 1 calls chgDevice with the type passed in; any
     * other choice moves the connected mark back to the default device, or to "-1" when there is
     * none or its address is empty. The popup cannot be closed by back or an outside touch, so one
     * of the two paths always runs.
     */
    private void onConfirmChange(int machineType) {
        CustomChgDevicePopup popup = new CustomChgDevicePopup(mActivity, machineType, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if (position == 1) {
                    chgDevice(machineType);
                } else {
                    DevInfo devInfo = PrintManager2.getInstance().getDefaultDevice();
                    if (devInfo != null) {
                        //更新连接状态
                        String address = devInfo.getAddress();
                        if (!address.isEmpty()) {
                            mAdapter.setOnConnecPositiont(devInfo.getAddress());
                        } else {
                            mAdapter.setOnConnecPositiont("-1");
                        }
                    } else {
                        //更新连接状态
                        mAdapter.setOnConnecPositiont("-1");
                    }
                }
            }
        });
        new PopupBuilder.Builder(mActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show();
    }

    private void chgDevice(final int m) {
        // Disconnects whatever is connected and stores the new machine type under
        // KEY_NAME_ILEADTEK_MACHINE before any new connect starts.
        showLoading(false);
        //当前为连接则断开
        if (PrintManager2.getInstance().isConnected()) {
            PrintManager2.getInstance().disconnect();
        }
        //若选择的是A4
        if (PrintManager2.getInstance().isA4Device(mDevInfo) && m == 5) {
            // Hint only for an A4 tap combined with type 5, using the same once-only preference
            // flag as onBluetoothItemClick.
            if (!PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
            }
        }
        PreferenceStore.putInt(mActivity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), m);
        // The connect runs 500 ms after the disconnect above and reads mDevInfo at that moment, so
        // a tap in between changes which device it connects.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                PrintManager2.getInstance().connect(mDevInfo);
            }
        }, 500);
    }

    private void showConnectFailedDialog() {
        // Only one failure dialog at a time. A new instance is built for each showing, and it can
        // be closed only from inside the dialog.
        if (mFailedDialog != null && mFailedDialog.isShow()) {
            return;
        }
        mFailedDialog = new ConnectFailedDialog(mActivity);
        PopupBuilder.Builder builder = new PopupBuilder.Builder(mActivity).setHasShadowBg(false).dismissOnBackPressed(false).dismissOnTouchOutside(false);
        builder.asCustom(mFailedDialog).show();
    }

    private void showNoFoundDialog() {
        // A dialog already showing blocks a new one.
        if (mNoFoundDialog != null && mNoFoundDialog.isShow()) {
            return;
        }
        // Any choice in the dialog clears isClickScan. Choice 1 also posts EVENT_GO_SCAN.
        mNoFoundDialog = new ConnectNoFoundDialog(mActivity, true, new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(Integer action) {
                isClickScan = false;
                if (action == 1) {
                    IEventBus.post(new EventBusEntity("EVENT_GO_SCAN"));
                }
            }
        });
        PopupBuilder.Builder builder = new PopupBuilder.Builder(mActivity).setHasShadowBg(false).dismissOnBackPressed(false).dismissOnTouchOutside(false);
        builder.asCustom(mNoFoundDialog).show();
    }

    /**
     * Paper-width dialog for a device that just connected. Picking an item closes the activity
     * through onBackClick after 200 ms, posted on the list view.
     */
    private void showA9WidthDialog(DevInfo devInfo) {
        if (mSetPaperTypePopup != null && mSetPaperTypePopup.isShow()) {
            return;
        }
        mSetPaperTypePopup = new CustomSetPaperTypePopup(mActivity, devInfo, new OnItemClickListener() {
            @Override
            public void onItemClick() {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackClick();
                    }
                }, 200);
            }
        });
        PopupBuilder.Builder builder = new PopupBuilder.Builder(mActivity).setHasShadowBg(false).dismissOnBackPressed(false).dismissOnTouchOutside(false);
        builder.asCustom(mSetPaperTypePopup).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Events are dropped unless the fragment is both added-and-visible and marked visible by
        // the lazy-load base class, so results that arrive while it is hidden are lost.
        if (!isVisible() || !isFragmentVisible()) {
            return;
        }
        switch (event.getId()) {
            case "EVENT_ACTION_FOUND":
                BluetoothDevice btDevice = (BluetoothDevice) event.getData();
                // Switches the empty view to its searching look and posts TRUE for the tip event,
                // even when this device is then rejected.
                lvRefresh.setVisibility(View.GONE);
                if (ivSearch2 != null) {
                    ivSearch2.setVisibility(View.VISIBLE);
                }
                if (ivEmptyImg != null) {
                    ivEmptyImg.setVisibility(View.GONE);
                }
                if (tvRefresh != null) {
                    tvRefresh.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new EventBusEntity("EVENT_DISDIALOG_NOT_DEVICE_TIP", Boolean.TRUE));
                //初始化搜索结果
                if (btDevice != null) {
                    String bluetoothName = btDevice.getName();
                    String bluetoothAddress = btDevice.getAddress();
                    Logger2.verbose("bluetoothName:" + bluetoothName + "，bluetoothAddress:" + bluetoothAddress);
                    // Repeats the receiver's name checks; addresses are not checked again here.
                    if (PrintManager2.getInstance().isSupportedDeviceName(bluetoothName) && !TextUtils.isEmpty(bluetoothName)
                            && !bluetoothName.startsWith("WelveVio-PG2-")) {
                        DevInfo info = new DevInfo(bluetoothName, bluetoothAddress);
                        // 按当前机型过滤，已在列表中的设备不重复添加
                        if (showIsalertPop) {
                            if (mActivity.getTempMachineType() == 5) {
                                if (PrintManager2.getInstance().isStickerDevice(info)) { //贴贴机
                                    return;
                                }
                                if (mAdapter.getData().size() > 0) {
                                    for (DevInfo data : mAdapter.getData()) {
                                        if (data.getAddress().equals(info.getAddress())) {
                                            return;
                                        }
                                    }
                                }
                                mAdapter.addData(info);
                            } else if (mActivity.getTempMachineType() == 3) {
                                if (PrintManager2.getInstance().isA4Device(info)) { //A4
                                    if (mAdapter.getData().size() > 0) {
                                        for (DevInfo data : mAdapter.getData()) {
                                            if (data.getAddress().equals(info.getAddress())) {
                                                return;
                                            }
                                        }
                                    }
                                    mAdapter.addData(info);
                                }
                            } else if (mActivity.getTempMachineType() == 1) {
                                if (PrintManager2.getInstance().isStickerDevice(info)) {
                                    if (mAdapter.getData().size() > 0) {
                                        for (DevInfo data : mAdapter.getData()) {
                                            if (data.getAddress().equals(info.getAddress())) {
                                                return;
                                            }
                                        }
                                    }
                                    mAdapter.addData(info);
                                }
                            } else {
                                if (PrintManager2.getInstance().isWrongQuestionDevice(info)) {
                                    if (mAdapter.getData().size() > 0) {
                                        for (DevInfo data : mAdapter.getData()) {
                                            if (data.getAddress().equals(info.getAddress())) {
                                                return;
                                            }
                                        }
                                    }
                                    mAdapter.addData(info);
                                }
                            }
                        } else {
                            if (mAdapter.getData().size() > 0) {
                                for (DevInfo data : mAdapter.getData()) {
                                    if (data.getAddress().equals(info.getAddress())) {
                                        return;
                                    }
                                }
                            }
                            mAdapter.addData(info);
                        }
                    }
                }
                // Hides the refresh text once the list has at least one entry.
                if (mAdapter.getData().size() > 0) {
                    if (tvRefresh != null) {
                        tvRefresh.setVisibility(View.GONE);
                    }
                }
                // Each accepted device re-runs the connected marking and ordering.
                refreshView();
                break;
            case "EVENT_ACTION_HIDE_NOT_FOUND":
                //隐藏无设备弹窗
                if (mNoFoundDialog != null && mNoFoundDialog.isShow()) {
                    mNoFoundDialog.dismiss();
                }
                break;
            case "EVENT_CONNECT_FAILED":
                // The scan restarts after a failed connect only when Device6Activity is on top,
                // its pager shows page 0 and nothing is connected.
                if (ActivityStack.getInstance().getTopActivity() instanceof Device6Activity && mActivity.getCurrentViewPagerIndex() == 0
                        && !PrintManager2.getInstance().isConnected()) {
                    Logger2.debug("蓝牙搜索开启");
                    startDiscovery();
                }
                break;
            case "EVENT_ACTION_DISCOVERY_FINISHED":
                // The refresh row comes back after every scan; everything else in this case runs
                // only when the scan found nothing.
                lvRefresh.setVisibility(View.VISIBLE);
                if (mAdapter.getData().size() == 0) {
                    //发现无设备
                    if (!isClickScan) {
                        int machineType = AppHelper.getMachineType(mActivity);
                        AnalyticsTracker.getInstance().trackEvent(mActivity, machineType == 1 ?
                                        "ttj_result_device-not-found" : machineType == 3 ? "A4_result_device-not-found" : "ctj_result_device-not-found",
                                machineType == 1 ? "贴贴机-未找到设备" : machineType == 3 ? "A4-未找到设备" : "错题机-未找到设备");
                        //点击过连接不进行弹窗提示
                        if (!isClickConnect && (machineType == 0 ||
                                machineType == 3 ||
                                machineType == 1)) {
                            if (!PrintManager2.getInstance().isConnecting()) {
                                showNoFoundDialog();
                            }
                        }
                        isClickScan = true;
                    } else {
                        isClickScan = false;
                    }
                    isClickConnect = false;
                    if (tvEmptyTip1 != null) {
                        tvEmptyTip1.setText("未搜索到可连接设备");
                    }
                    if (tvEmptyTip2 != null) {
                        tvEmptyTip2.setText("确保打印机已经开机并");
                    }
                    if (tvRefresh != null) {
                        tvRefresh.setVisibility(View.VISIBLE);
                    }
                    if (ivEmptyImg != null) {
                        ivEmptyImg.setVisibility(View.VISIBLE);
                    }
                    if (ivSearch2 != null) {
                        ivSearch2.setVisibility(View.GONE);
                    }
                    // Posts FALSE for the tip event, the opposite of the found case.
                    EventBus.getDefault().post(new EventBusEntity("EVENT_DISDIALOG_NOT_DEVICE_TIP", Boolean.FALSE));
                }
                // The animation stops whether or not devices were found.
                if (ivSearch2 != null) {
                    ivSearch2.stop();
                }
                refreshView();
                break;
            // Disconnect falls through to the delete case, so both clear every connected mark and
            // start a new scan.
            case "EVENT_DEVICE_DISCONNECT":
                //=====断开连接或者删除设备，清除连接标识
            case "EVENT_DELETE_DEVICE":
                mConnectAddress = null;
                if (mAdapter.getData() != null) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setCurrentConnectStatus(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                Logger2.debug("蓝牙搜索开启");
                startDiscovery();
                break;
            case "EVENT_CONNECT_RESULT":
                // Read before the result is checked. It is used for the connected mark and by the
                // paper-type dialogs after a success.
                DevInfo devInfo = PrintManager2.getInstance().getConnectedDevice();
                //=====处理连接结果
                ConnectResult connectResult = ((ConnectResult) event.getData());
                // On success the loading view closes and the connected address is recorded for the
                // dismiss listener below.
                if (connectResult.isConnectSuccess()) {
                    disLoading();
                    if (devInfo != null) {
                        mConnectAddress = devInfo.getAddress();
                    }
                    // One success popup instance is reused; the isShow check keeps a second result
                    // from stacking another popup.
                    if (successDialog == null) {
                        successDialog = new CustomConnectSuccessPopup(mActivity);
                    }
                    try {
                        if (!successDialog.isShow()) {
                            // Runs when the popup closes and reads the connection type at that
                            // moment. It marks the matching entry, then picks the next step: a
                            // mode toast, a paper dialog, or closing the activity after 200 ms.
                            PopupBuilder.Builder builder = new PopupBuilder.Builder(mActivity).setOnDismissListener(new PopupDismissListener() {
                                @Override
                                public void onDismiss(BasePopupView pop) {
                                    if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                                            if (mAdapter.getData().get(i).getAddress().equals(mConnectAddress)) {
                                                mAdapter.getData().get(i).setCurrentConnectStatus(true);
                                            } else {
                                                mAdapter.getData().get(i).setCurrentConnectStatus(false);
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    boolean isA9 = PrintManager2.getInstance().isA9Connected();
                                    boolean isQ10s = PrintManager2.getInstance().isQ10sConnected();
                                    boolean isA4 = PrintManager2.getInstance().isA4Connected();
                                    boolean isC6 = PrintManager2.getInstance().isC6Connected();
                                    if (ActivityStack.getInstance().getTopActivity() instanceof Device6Activity && BleDeviceChildFragment.this.isVisible()) {
                                        // Toast only outside alert mode and only when the tapped
                                        // family differed. The label follows the stored type: 3,
                                        // 1, 15, or anything else.
                                        if (!showIsalertPop && isShowChgModelToast) {
                                            int machineType = AppHelper.getMachineType(mActivity);
                                            showToast("当前连接设备为" + (machineType == 3 ? "A4打印机" :
                                                    machineType == 1 ? "标签机" :
                                                            machineType == 15 ? "拍印机" : "错题机") +
                                                    "，已为您自动切换到对应模式");
                                        }
                                        // Q10s, A9 and C6 get the width dialog. An A4 gets the A4
                                        // paper dialog until the hint preference is set and the
                                        // width dialog after that. Any other device closes the
                                        // activity after 200 ms.
                                        if (isQ10s || isA9 || isC6) {
                                            showA9WidthDialog(devInfo);
                                        } else if (isA4) {
                                            if (!PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                                showA4PaperTypeDialog(devInfo, new OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick() {
                                                        mRecyclerView.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                onBackClick();
                                                            }
                                                        }, 200);
                                                    }
                                                });
                                            } else {
                                                showA9WidthDialog(devInfo);
                                            }
                                        } else {
                                            ThreadUtils.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onBackClick();
                                                }
                                            }, 200);
                                        }
                                    } else {
                                        ThreadUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                onBackClick();
                                            }
                                        }, 200);
                                    }
                                }
                            });
                            // Closes itself after 2 * 1000 = 2000 ms, which fires the dismiss
                            // listener above; any exception while showing is printed and ignored.
                            builder.dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(successDialog).show().delayDismiss(2 * 1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure every connected mark is cleared before anything else.
                    if (mAdapter.getData() != null) {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setCurrentConnectStatus(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    // A failure that came from the home screen only clears the marks; no dialog or
                    // tracking follows.
                    if (connectResult.isFromHome()) {
                        return;
                    }
                    if (isFragmentVisible()) {
                        // The mark moves back to the default printer, or to "-1" when there is
                        // none or its address is empty; then the failure is tracked, loading
                        // closes and the failure dialog opens.
                        DevInfo oldDevInfo = PrintManager2.getInstance().getDefaultDevice(); //获取默认连接的打印机
                        if (oldDevInfo != null) {
                            //更新连接状态
                            String address = oldDevInfo.getAddress();
                            if (!address.isEmpty()) {
                                mAdapter.setOnConnecPositiont(oldDevInfo.getAddress());
                            } else {
                                mAdapter.setOnConnecPositiont("-1");
                            }
                        } else {
                            //更新连接状态
                            mAdapter.setOnConnecPositiont("-1");
                        }
                        //埋点
                        int machineType = AppHelper.getMachineType(mActivity);
                        AnalyticsTracker.getInstance().trackEvent(mActivity,
                                machineType == 1 ? "ttj_result_bluetooth-connection-failed" :
                                        machineType == 3 ? "A4_result_bluetooth-connection-failed" : "ctj_result_bluetooth-connection-failed",
                                machineType == 1 ? "贴贴机-蓝牙连接失败" : machineType == 3 ? "A4-蓝牙连接失败" : "错题机-蓝牙连接失败");
                        disLoading();
                        //显示连接失败弹框
                        showConnectFailedDialog();
                    }
                }
                break;
            case "EVENT_DEVICE_EDIT_NAME":
                // 重命名设置
                DevInfo data = (DevInfo) event.getData();
                // Replaces the listed entry that has the same address as the renamed device.
                if (PrintManager2.getInstance().isConnectedDevice(data)) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getAddress().equals(data.getAddress())) {
                            mAdapter.getData().set(i, data);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                Logger2.debug("蓝牙搜索开启");
                startDiscovery();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Tear-down mirrors setup: the animation stops, the bus registration from onCreate is
        // removed, and the receiver registered in initListener is unregistered.
        super.onDestroy();
        if (ivSearch2 != null) {
            ivSearch2.stop();
        }
        IEventBus.unRegister(this);
        mActivity.unregisterReceiver(broadcastReceiver);
    }


    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Hiding the fragment also closes any not-found dialog still on screen.
        if (!isVisible) {
            if (mNoFoundDialog != null && mNoFoundDialog.isShow()) {
                mNoFoundDialog.dismiss();
            }
        }
    }

    /**
     * 开启搜索
     */
    public void doStartDiscovery() {
        // Starts the animation only when nothing is connected, then scans.
        if (!PrintManager2.getInstance().isConnected()) {
            if (ivSearch2 != null) {
                ivSearch2.start();
            }
        }
        startDiscovery();
    }

    /**
     * 开启蓝牙搜索
     */
    public boolean startDiscovery() {
        // Returns false and leaves the list alone when Bluetooth is off. Otherwise it starts the
        // scan, resets the tip texts, empties the list and, outside alert mode, pins the connected
        // default device at index 0 before refreshView runs.
        if (PrintManager2.getInstance().isBluetoothEnabled()) {
            PrintManager2.getInstance().startBluetoothScan();
            if (ivSearch2 != null) {
                if (tvEmptyTip1 != null && tvEmptyTip2 != null) {
                    tvEmptyTip1.setText("正在搜索你的打印机...");
                    tvEmptyTip2.setText("确保打印机已经开机");
                }
                ivSearch2.start();
            }
            mAdapter.setList(new ArrayList());
            if (!showIsalertPop) {
                //===加入当前已经连接的设备
                if (PrintManager2.getInstance().isConnected()) {
                    DevInfo info = PrintManager2.getInstance().getDefaultDevice();
                    // Storing the pinned device's address lets refreshView mark it, even though
                    // its status is set to false on the next line.
                    mConnectAddress = info.getAddress();
                    info.setCurrentConnectStatus(false);
                    mAdapter.addData(0, info);
                }
            }
            refreshView();
            return true;
        }
        return false;
    }


    public void refreshView() {
        // Nothing is done when the adapter is missing or the list is empty.
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            List<DevInfo> data = mAdapter.getData();
            //设置连接成功标识
            for (int i = 0; i < data.size(); i++) {
                // Marks only the entry whose address equals mConnectAddress; with null or "" no
                // entry matches and every entry is cleared.
                if (data.get(i).getAddress().equals(mConnectAddress)) {
                    data.get(i).setCurrentConnectStatus(true);
                } else {
                    data.get(i).setCurrentConnectStatus(false);
                }
            }
            //已连接的设备排在前面
            Collections.sort(data, new Comparator<DevInfo>() {
                @Override
                public int compare(DevInfo devInfo, DevInfo t1) {
                    boolean isBind = devInfo.isCurrentConnectStatus();
                    boolean isBind2 = t1.isCurrentConnectStatus();
                    if (isBind ^ isBind2) {
                        return isBind ? -1 : 1;
                    } else {
                        return 0;
                    }
                }
            });
            // The sorted list object is handed back to the adapter and then redrawn.
            mAdapter.setList(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showA4PaperTypeDialog(DevInfo devInfo, OnItemClickListener onItemClickListener) {
        // Only one A4 paper dialog at a time. The caller's listener decides what a choice does;
        // the success path passes one that closes the activity after 200 ms.
        if (mA4SetPaperTypePopup != null && mA4SetPaperTypePopup.isShow()) {
            return;
        }
        mA4SetPaperTypePopup = new CustomA4SetPaperTypePopup(mActivity, devInfo, onItemClickListener);
        PopupBuilder.Builder builder = new PopupBuilder.Builder(mActivity).setHasShadowBg(false).dismissOnBackPressed(false).dismissOnTouchOutside(false);
        builder.asCustom(mA4SetPaperTypePopup).show();
    }

    /**
     * Sets the icon for machine types 0, 1 and 3 from raw resource ids; any other type leaves the
     * icon unchanged. Exceptions, such as an unbound image view, are printed and ignored.
     */
    public void onRefreshDeviceTypeView(int machine) {
        try {
            if (machine == 0) {
                mImgDeviceType.setImageResource(2131692389);
            } else if (machine == 1) {
                mImgDeviceType.setImageResource(2131689715);
            } else if (machine == 3) {
                mImgDeviceType.setImageResource(2131689702);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
