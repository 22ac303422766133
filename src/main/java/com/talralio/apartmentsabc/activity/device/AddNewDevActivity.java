/*
 * Lists nearby Bluetooth printers and connects to the one the user taps, reporting how that went.
 * `initView` builds the list, its header and an empty view. `initData` checks permissions (or asks
 * the system to turn Bluetooth on) and starts discovery. A broadcast receiver fills the list as
 * devices are found and handles the end of discovery. A tap goes through a set of model checks in
 * `onBluetoothItemClick`, which either connects straight away or asks for confirmation. The result
 * comes back as an EventBus event, handled in `onEvent`, which updates the row and then shows
 * width or paper dialogs, shows a failure dialog, or closes the screen.
 */
package com.talralio.apartmentsabc.activity.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.dialog.ConnectFailedDialog;
import com.talralio.apartmentsabc.activity.device.dialog.ConnectNoFoundDialog;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA4SetPaperTypePopup;
import com.talralio.apartmentsabc.activity.device.view.AnimeView6;
import com.talralio.apartmentsabc.activity.device.view.DevItemView;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomChgDevicePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.apartmentsabc.views.scan.QRScanActivity;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.system.OnGetBluetoothDocListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.A9WidthDialog;
import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

public class AddNewDevActivity extends MyActivity implements View.OnClickListener, BluetoothListAdapter.OnBluetoothItemClickListener {
    /**
     * Suppresses the "nothing found" dialog once. It is set when the QR scanner is launched and
     * after that dialog is shown. When discovery ends with an empty list and this flag is true,
     * the dialog is skipped and the flag is reset to false.
     */
    private boolean isClickScan;
    private RecyclerView lv_device;
    private AnimeView6 ivSearch;
    private ImageView mIvScan;
    private BluetoothListAdapter mAdapter;
    private DevItemView devItemView;
    /**
     * Address of the device tapped last. `onEvent` uses it to find that device's row when the
     * connect result arrives.
     */
    private String mConnectAddress;
    private DevInfo mDevInfo;
    /**
     * Read from the "deviceConnect" intent extra, which defaults to -1. Any value other than -1
     * makes `onBackClick` set RESULT_OK. The value 2 also makes the success paths post
     * EVENT_EPEN_CONNECT_DEVICE with true. The hardware back key resets it to -1.
     */
    private int mEvenBusTag;
    private TextView tvCanConnect;
    private TextView mTvHeadTitle;
    private DevItemView mCurrentDevItemView;
    private LinearLayout llCurConnected;
    private View header;
    private boolean isTask;
    private AnimeView6 ivSearch2;
    private TextView mTvEmptyDevice;
    /**
     * Request code for the system prompt that enables Bluetooth. `onActivityResult` matches it,
     * whether the prompt was launched from `initData` or from the search icons.
     */
    private final int OPEN_SYSTEM_BLUE_CODE = 0b10000011;

    @Override
    public int setLayoutId() {
        return R.layout.layout_add_new_device;
    }

    /**
     * Builds the list header. It must run after `mAdapter` and `ivSearch` are set, because it
     * calls into both. When a printer is ready, the current-device block and the search icon are
     * shown and the tip drawable is removed. When none is ready, the block and the search icon are
     * hidden and the tip drawable appears at the end of the label.
     */
    private void loadHeader() {
        header = LayoutInflater.from(this).inflate(R.layout.header_devices_search, null);
        tvCanConnect = header.findViewById(R.id.tv_can_connect);
        mCurrentDevItemView = header.findViewById(R.id.dev_item_view);
        header.findViewById(R.id.tv_bluetooth_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops rapid repeat taps, so one tap triggers at most one document request and
                // one web screen.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }

                // Fetches an HTML help document from the server. The callback then opens
                // BaseWebActivity with an empty title and the HTML passed as its content.
                ServerApi api = new ServerApi(AddNewDevActivity.this);
                api.getBluetooth(new OnGetBluetoothDocListener() {
                    @Override
                    public void onGetBluetoothDocCallback(String htmlString) {
                        Intent intent = new Intent(AddNewDevActivity.this, BaseWebActivity.class);
                        intent.putExtra("activity_title", "");
                        intent.putExtra("web_content", htmlString);
                        startActivity(intent);
                    }
                });
            }
        });
        // The "can connect" label opens the same help document as the tips link above.
        tvCanConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }

                ServerApi api = new ServerApi(AddNewDevActivity.this);
                api.getBluetooth(new OnGetBluetoothDocListener() {
                    @Override
                    public void onGetBluetoothDocCallback(String htmlString) {
                        Intent intent = new Intent(AddNewDevActivity.this, BaseWebActivity.class);
                        intent.putExtra("activity_title", "");
                        intent.putExtra("web_content", htmlString);
                        startActivity(intent);
                    }
                });
            }
        });
        // The header counts as an adapter position. For that reason, row lookups in `onEvent` add
        // `getHeaderLayoutCount()` to data indexes.
        mAdapter.setHeaderView(header);
        llCurConnected = header.findViewById(R.id.ll_device_item);
        llCurConnected.setVisibility(PrintManager2.getInstance().isPrinterReady() ? View.VISIBLE : View.GONE);
        if (PrintManager2.getInstance().isPrinterReady()) {
            mCurrentDevItemView.bindConnectedDevice();
        }
        ivSearch.setVisibility(PrintManager2.getInstance().isPrinterReady() ? View.VISIBLE : View.GONE);
        Drawable tipsDrawable = getResources().getDrawable(R.mipmap.ic_connect_tips);
        tvCanConnect.setCompoundDrawablesWithIntrinsicBounds(null, null, PrintManager2.getInstance().isPrinterReady() ? null : tipsDrawable, null);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in `onDestroy`, so connect results reach `onEvent` for
        // the whole life of the screen.
        IEventBus.register(this);
        ivSearch = findViewById(R.id.iv_search);

        mIvScan = findViewById(R.id.iv_scan);
        mTvHeadTitle = findViewById(R.id.tv_head_title);
        lv_device = findViewById(R.id.lv_device);
        lv_device.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty. Rows are added only by the broadcast receiver, and
        // `startDiscovery` clears the list again.
        mAdapter = new BluetoothListAdapter(new ArrayList<>());
        mAdapter.setOnBluetoothItemClickListener(this);
        // Keeps the header visible while the empty view is showing.
        mAdapter.setHeaderWithEmptyEnable(true);
        mEvenBusTag = getIntent().getIntExtra("deviceConnect", -1);
        loadHeader();

        // The empty view is installed only when no printer is ready. Otherwise `ivSearch2` stays
        // null, which is why each use of it checks for null first.
        if (!PrintManager2.getInstance().isPrinterReady()) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_search_view, null);
            mAdapter.setEmptyView(emptyView);
            ivSearch2 = emptyView.findViewById(R.id.iv_search_2);
            ivSearch2.setOnClickListener(this);
        }

        lv_device.setAdapter(mAdapter);
        // The top search animation stays stopped until `startDiscovery` runs.
        ivSearch.stop();
        isTask = getIntent().getBooleanExtra("is_task", false);
    }

    @Override
    public void initData() {
        // If Bluetooth is on, discovery starts automatically only when the permission request is
        // granted and no printer is ready yet. If Bluetooth is off, the system enable prompt is
        // launched instead, and discovery continues from `onActivityResult`.
        if (PrintManager2.getInstance().isBluetoothEnabled()) {
            PermissionRequester.getInstance().request(this, 9, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean aBoolean) {
                    if (aBoolean && !PrintManager2.getInstance().isPrinterReady()) {
                        if (ivSearch2 != null) {
                            ivSearch2.start();
                        }
                    startDiscovery();
                    }
                }
            });

        } else {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), OPEN_SYSTEM_BLUE_CODE);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Declining the enable prompt closes the screen. Accepting it requests permission again
        // and starts discovery if that is granted, whether or not a printer is ready.
        if (requestCode == OPEN_SYSTEM_BLUE_CODE) {
            if (resultCode != RESULT_OK) {
                finish();
                return;
            }

            PermissionRequester.getInstance().request(this, 10, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean aBoolean) {
                    if (aBoolean) {
                        startDiscovery();
                    }
                }
            });

        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        mIvScan.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        // One receiver is registered for both actions, "device found" and "discovery finished".
        // The single `unregisterReceiver` call in `onDestroy` removes both registrations.
        registerReceiver(broadcastReceiver, foundFilter);
        registerReceiver(broadcastReceiver, finishFoundFilter);
    }

    @Override
    public void onBackClick() {
        // RESULT_OK is returned only to callers that passed a deviceConnect extra. The scan is
        // stopped before leaving, so discovery does not keep running after the screen closes.
        if (mEvenBusTag != -1) {
            setResult(RESULT_OK);
        }
        PrintManager2.getInstance().stopBluetoothScan();
        super.onBackClick();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBluetoothItemClick(DevInfo devInfo, DevItemView view, String address) {
        boolean supported;
        // The address, device info and row view are stored so that the asynchronous connect result
        // and `chgDevice` can find the tapped device later.
        mConnectAddress = address;
        mDevInfo = devInfo;
        devItemView = view;
        // Analytics labels are chosen by machine type. Type 1 and type 3 each get their own pair
        // of labels, and every other value falls back to a third pair.
        int type = AppHelper.getMachineType(this);
        String event = null;
        String deviceEvent = null;

        if (type == 1) {
            event = "ttj_click_bluetooth-connection";
            deviceEvent = "贴贴机-蓝牙连接点击";
        } else if (type == 3) {
            event = "A4_click_bluetooth-connection";
            deviceEvent = "A4-蓝牙连接点击";
        } else {
            event = "ctj_click_bluetooth-connection";
            deviceEvent = "错题机-蓝牙连接点击";
        }
        AnalyticsTracker.getInstance().onEvent(this, event, deviceEvent);

        // With no printer ready, the tapped device is connected directly. With a printer ready,
        // the current and target models decide between connecting and asking through
        // `onConfirmChange`. The number passed to `onConfirmChange` is later stored as the machine
        // type.
        if (PrintManager2.getInstance().isPrinterReady()) {
            boolean l1;
            // The current device is L1. An L1 target connects directly. Any other target asks for
            // confirmation with 3 if the model is supported and 0 if it is not.
            if (PrintManager2.getInstance().isL1Device()) {
                l1 = PrintManager2.getInstance().isL1DeviceInfo(devInfo);
                if(l1){
                    showLoading(true);
                    PrintManager2.getInstance().connectDevice(devInfo);
                }else {
                    supported = PrintManager2.getInstance().isSupportedDevice(devInfo);
                    if(!supported){
                        onConfirmChange(0);
                    }else {
                        onConfirmChange(3);
                    }
                }
            } else {
                // The current model is supported. A supported target connects directly. Otherwise
                // the confirmation gets 1 for an L1 target and 0 for anything else.
                boolean curSupported = PrintManager2.getInstance().isCurrentModelSupported();
                if (curSupported) {
                    supported = PrintManager2.getInstance().isSupportedDevice(devInfo);
                    if (!supported) {
                        l1 = PrintManager2.getInstance().isL1DeviceInfo(devInfo);
                        onConfirmChange(l1 ? 1 : 0);
                    } else {
                        showLoading(true);
                        PrintManager2.getInstance().connectDevice(devInfo);
                    }
                } else {
                    // The current model is not supported. If the target is supported or is L1,
                    // confirmation is asked with 3, or with 1 when it is only L1; supported takes
                    // precedence. Any other target connects directly.
                    supported = PrintManager2.getInstance().isSupportedDevice(devInfo);
                    l1 = PrintManager2.getInstance().isL1DeviceInfo(devInfo);
                    if (supported || l1) {
                        onConfirmChange(supported ? 3 : 1);
                    } else {
                        showLoading(true);
                        PrintManager2.getInstance().connectDevice(devInfo);
                    }
                }
            }
        } else {
            showLoading(true);
            PrintManager2.getInstance().connectDevice(devInfo);
        }


    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps on the scan, search and back icons.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_scan:
                // Setting `isClickScan` before the QR scanner opens means the next discovery that
                // ends empty does not pop the "nothing found" dialog.
                PermissionRequester.getInstance().request(this, 10, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean aBoolean) {
                        if (aBoolean) {
                            isClickScan = true;
                            QRScanActivity.launch(AddNewDevActivity.this);
                        }
                    }
                });
                break;
            case R.id.iv_search:
            case R.id.iv_search_2:

                // Tapping search while a discovery is already running does nothing. If Bluetooth
                // is off, the enable prompt is shown instead. While no printer is ready, the top
                // search icon is hidden; the receiver shows it again once devices appear.
                PermissionRequester.getInstance().request(AddNewDevActivity.this, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean aBoolean) {
                        if (aBoolean) {
                            if (PrintManager2.getInstance().isDiscovering()) {
                                return;
                            }
                            if (!PrintManager2.getInstance().isBluetoothEnabled()) {
                                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), OPEN_SYSTEM_BLUE_CODE);
                                return;
                            }

                            if (!PrintManager2.getInstance().isPrinterReady()) {
                                ivSearch.setVisibility(View.GONE);
                            }
                            startDiscovery();
                        }
                    }
                });
                break;
            case R.id.iv_back:
                // Tells listeners that no device was connected before the screen goes back.
                EventBus.getDefault().post(new EventBusEntity("EVENT_EPEN_CONNECT_DEVICE", false));
                onBackPressed();
                break;
        }
    }


    /**
     * The dialog cannot be closed by the back key or by touching outside it. Its own callback
     * clears `isClickScan`.
     */
    private void showNoFoundDialog() {
        ConnectNoFoundDialog popup = new ConnectNoFoundDialog(this, true, new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick() {
                isClickScan = false;
            }
        });
        new PopupBuilder(this).isDestroyOnDismiss(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show();
    }

    /**
     * Returns false without touching the UI when Bluetooth is off. Otherwise it starts discovery
     * and the animations and empties the list, so the receiver fills it again from scratch and
     * duplicates from an earlier scan do not build up.
     */
    public boolean startDiscovery() {
        if (PrintManager2.getInstance().isBluetoothEnabled()) {
            PrintManager2.getInstance().startBluetoothDiscovery();
            ivSearch.start();
            if(ivSearch2 != null){
                if(mTvEmptyDevice != null){
                    mTvEmptyDevice.setText(R.string.searching);
                }

                ivSearch2.start();
            }
            mAdapter.setList(new ArrayList<>());
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The discovery scan is stopped here as well, because leaving through paths other than
        // `onBackClick` skips the stop there.
        unregisterReceiver(broadcastReceiver);
        PrintManager2.getInstance().stopBluetoothScan();
        IEventBus.unRegister(this);
        ivSearch.stop();
        if(ivSearch2 != null){
            ivSearch2.stop();
        }
    }

    /**
     * Runs on the main thread, so it can change views directly. The event id chooses the branch,
     * and unknown ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {

        String id = event.getId();
        switch (id) {
            case "EVENT_CONNECT_RESULT":
                // Read once, before any UI change. It is the device info handed to the width
                // dialogs below.
                DevInfo devInfo1 = PrintManager2.getInstance().getDevInfo2();
                ConnectResult result = (ConnectResult) event.getData();
                boolean connected = result.isConnectSuccess();

                // Finds the tapped device's row by a linear search on its address. The data index
                // is shifted by the header count, because `getViewByPosition` counts the header.
                // For example, with one header, data index 2 maps to adapter position 3. If the
                // address is no longer listed, no row is updated.
                if (devItemView != null) {
                    int pos = -1;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        DevInfo devInfo = mAdapter.getData().get(i);
                        if (devInfo.getAddress().equals(mConnectAddress)) {
                            pos = i;
                            break;
                        }
                    }

                    if (pos >= 0) {
                        devItemView = (DevItemView) mAdapter.getViewByPosition(pos + mAdapter.getHeaderLayoutCount(), R.id.iv_listitem_icon);
                        if(devItemView != null){
                            devItemView.setConnectResult(connected);
                        }
                    }

                }

                // Refreshes the header's current-device block so it matches the new connection
                // state.
                if (llCurConnected != null) {
                    llCurConnected.setVisibility(PrintManager2.getInstance().isPrinterReady() ? View.VISIBLE : View.GONE);
                }

               if(mCurrentDevItemView != null){
                   mCurrentDevItemView.bindConnectedDevice();
               }

                if (connected) {
                    disLoading();

                    boolean a9 = PrintManager2.getInstance().isA9Device();
                    boolean q10s = PrintManager2.getInstance().isQ10sDevice();
                    boolean curSupported = PrintManager2.getInstance().isCurrentModelSupported();

                    // Follow-up dialogs appear only when this screen is on top. Otherwise the
                    // screen closes after 300 ms.
                    boolean top = ActivityStack.getInstance().currentActivity() instanceof AddNewDevActivity;
                    if (top) {
                        if (q10s || a9) {
                            showA9WidthDialog(devInfo1);
                        } else if (curSupported) {
                            // If the stored hint flag is true, the width dialog is shown.
                            // Otherwise the paper-type dialog is shown, and its confirm action
                            // closes the screen.
                            boolean dialogShowed = PreferenceStore.getBoolean(AddNewDevActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            if (dialogShowed) {
                                showA9WidthDialog(devInfo1);
                            } else {
                                showA4PaperTypeDialog(devInfo1, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick() {
                                        if (mEvenBusTag == 2) {
                                            EventBus.getDefault().post(new EventBusEntity("EVENT_EPEN_CONNECT_DEVICE", true));
                                        }
                                        onBackClick();
                                    }
                                });
                            }
                        } else {
                            // Other models need no dialog. The caller is notified when the tag is
                            // 2, and the screen goes back after a 300 ms delay.
                            if (mEvenBusTag == 2) {
                                EventBus.getDefault().post(new EventBusEntity("EVENT_EPEN_CONNECT_DEVICE", true));
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onBackClick();
                                }
                            }, 300);
                        }

                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onBackClick();
                            }
                        }, 300);
                    }

                    // Reports the connect_device task with the device serial number, but only when
                    // the serial number is not empty.
                    String sn = result.getDevInfo().getSn();
                    if(!TextUtils.isEmpty(sn)){
                        UserApi api = new UserApi(this);
                        api.doTaskSilently("connect_device",sn);
                    }
                } else {
                    // Failures started from the home screen are ignored. A failure is reported
                    // only while this screen is on top and still no printer is ready. It clears
                    // the adapter's connecting marker with "-1", logs analytics by machine type
                    // and shows the failure dialog.
                    if (result.isFromHome()) {
                        return;
                    }
                    boolean top = ActivityStack.getInstance().currentActivity() instanceof AddNewDevActivity;
                    if (!PrintManager2.getInstance().isPrinterReady() && top) {
                        mAdapter.setOnConnecPositiont("-1");
                        String event1 = null;
                        String deviceEvent = null;
                        int type = AppHelper.getMachineType(this);
                        if (type == 1) {
                            event1 = "ttj_result_bluetooth-connection-failed";
                            deviceEvent = "贴贴机-蓝牙连接失败";
                        } else if (type == 3) {
                            event1 = "A4_result_bluetooth-connection-failed";
                            deviceEvent = "A4-蓝牙连接失败";
                        } else {
                            event1 = "ctj_result_bluetooth-connection-failed";
                            deviceEvent = "错题机-蓝牙连接失败";
                        }

                        AnalyticsTracker.getInstance().onEvent(this, event1, deviceEvent);

                        disLoading();
                        showConnectFailedDialog();
                    }
                }
                break;
            // Another screen asked this one to close. The caller is notified first when the tag is
            // 2.
            case "EVENT_FINISH_DEVICE_ACTIVITY":
                if (mEvenBusTag == 2) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_EPEN_CONNECT_DEVICE", true));
                }
                finish();
                break;
            case "EVENT_CONNECT_FAILED":
                // When the connection drops and no printer is ready, the current-device block is
                // hidden and a fresh scan begins.
                if (llCurConnected != null && !PrintManager2.getInstance().isPrinterReady()) {
                   llCurConnected.setVisibility(View.GONE);
                   startDiscovery();
                }
                break;
            case "EVENT_DEVICE_EDIT_NAME":
                // After a rename, the header is refreshed only if the renamed device is the one
                // connected. A rescan always follows, so the list shows the new names.
                DevInfo devInfo = (DevInfo) event.getData();
                if (PrintManager2.getInstance().isSameDeviceReady(devInfo)) {
                    mCurrentDevItemView.bindConnectedDevice();
                }
                startDiscovery();
                break;
        }
    }

    /**
     * Shows the device-change prompt with the chosen machine type. Option 1 switches devices
     * through `chgDevice`. Any other choice clears the adapter's connecting marker.
     */
    private void onConfirmChange(int machineType) {
        CustomChgDevicePopup popup = new CustomChgDevicePopup(this, machineType, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if (position == 1) {
                    chgDevice(machineType);
                }else {
                    mAdapter.setOnConnecPositiont("-1");
                }
            }
        });
        new PopupBuilder(this).asCustom(popup).show();
    }

    /**
     * Disconnects any ready printer and saves `machineType` under the machine preference key. It
     * then connects to the last tapped device 500 ms later, through `ThreadUtils` rather than on
     * the spot.
     */
    private void chgDevice(int machineType) {
        showLoading(false);
        if (PrintManager2.getInstance().isPrinterReady()) {
            PrintManager2.getInstance().disconnect();
        }
        PreferenceStore.putInt(this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), machineType);
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                PrintManager2.getInstance().connectDevice(mDevInfo);
            }
        }, 500);
    }

    /**
     * Shows the paper-type popup, which cannot be dismissed by the back key or by touching outside
     * it. Its item click goes back through `onBackClick`.
     */
    private void showA4WidthDialog(DevInfo devInfo) {
        CustomA4SetPaperTypePopup popup = new CustomA4SetPaperTypePopup(this, devInfo, new OnItemClickListener() {
            @Override
            public void onItemClick() {
                onBackClick();
            }
        });
        new PopupBuilder(this).isDestroyOnDismiss(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show();
    }


    /**
     * Created on first use and reused afterwards. The dismiss listener and the device info are set
     * again before every show.
     */
    private A9WidthDialog a9WidthDialog;

    private void showA9WidthDialog(DevInfo devInfo) {
        if (a9WidthDialog == null) {
            a9WidthDialog = new A9WidthDialog(this);
        }
        a9WidthDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the width dialog always ends the screen, after notifying the caller when
                // the tag is 2.
                if (mEvenBusTag == 2) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_EPEN_CONNECT_DEVICE", true));
                }
                onBackClick();
            }
        });
        a9WidthDialog.setDevInfo(devInfo);
        a9WidthDialog.show();

    }

    /**
     * 链接失败对话框
     */
    private void showConnectFailedDialog() {
        // The failure dialog can be closed only from inside itself, not by the back key or an
        // outside touch.
        ConnectFailedDialog popup = new ConnectFailedDialog(this);
        new PopupBuilder(this).isDestroyOnDismiss(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key resets the tag to -1, so `onBackClick` returns no RESULT_OK.
        // Returning true consumes the key, which means the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mEvenBusTag = -1;
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both filters are registered on `broadcastReceiver` in `initListener`.
     */
    private IntentFilter foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
    private IntentFilter finishFoundFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

    /**
     * Handles discovery broadcasts. A found device that passes the name filters and is not from
     * another brand is added once per address. When discovery finishes, the icons are updated, and
     * an empty list may show the "nothing found" dialog.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                String bluetoothName;
                String bluetoothAddress;

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // EXTRA_DEVICE may be absent. Only known names are listed; empty names and names
                // starting with "WelveVio-PG2-" are dropped.
                if (device != null) {
                    bluetoothName = device.getName();
                    bluetoothAddress = device.getAddress();

                    if (PrintManager2.getInstance().isKnownDeviceName(bluetoothName)
                            && !TextUtils.isEmpty(bluetoothName) && !bluetoothName.startsWith("WelveVio-PG2-")) {

                            Logger2.log("bluetoothName:" + bluetoothName + "，bluetoothAddress:" + bluetoothAddress);
                        // Devices from other brands are only logged and never listed.
                        boolean b = PrintManager2.getInstance().isOtherBrandDevice(bluetoothName);
                        if (!b) {
                            DevInfo devInfo = new DevInfo(bluetoothName, bluetoothAddress);
                            // The "can connect" label is shown as soon as the first device is
                            // accepted.
                            if (tvCanConnect.getVisibility() == View.GONE) {
                                tvCanConnect.setVisibility(View.VISIBLE);
                            }
                            // Skip devices that are already listed
                            if (mAdapter.getData().size() > 0) {
                                for (DevInfo dev : mAdapter.getData()) {
                                    if (dev.getAddress().equals(devInfo.getAddress())) {
                                        return;
                                    }
                                }
                            }
                            mAdapter.addData(devInfo);
                        } else {
                            Logger2.log("扫描发现非星河错题机蓝牙：bluetoothName = " + bluetoothName + ", address = " + bluetoothAddress);
                        }
                    }


                }
                // Once the list has any device, the top search icon is shown again and animated,
                // undoing the hide done when search was tapped.
                if (mAdapter.getData().size() > 0) {
                    if (ivSearch.getVisibility() == View.GONE) {
                        ivSearch.setVisibility(View.VISIBLE);
                    }
                    ivSearch.start();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                // When discovery ends, the top search icon comes back only if something was found.
                if(ivSearch.getVisibility() == View.GONE && mAdapter.getData().size() != 0){
                    ivSearch.setVisibility(View.VISIBLE);
                }

                // With an empty list, the "nothing found" dialog and its analytics are shown only
                // when `isClickScan` is false, and the flag is then set to true. When the flag is
                // already true, it is cleared and nothing is shown. For example, after launching
                // the QR scanner, the next empty scan is silent and the one after that shows the
                // dialog.
                if (mAdapter.getData().size() == 0) {
                    if(!isClickScan){
                        int machineType = AppHelper.getMachineType(AddNewDevActivity.this);
                        String event = null;
                        String deviceEvent = null;
                        if (machineType == 1) {
                            event = "ttj_result_device-not-found";
                            deviceEvent = "贴贴机-未找到设备";
                        } else if (machineType == 3) {
                            event = "A4_result_device-not-found";
                            deviceEvent = "A4-未找到设备";
                        } else {
                            event = "ctj_result_device-not-found";
                            deviceEvent = "错题机-未找到设备";
                        }
                        AnalyticsTracker.getInstance().onEvent(AddNewDevActivity.this,event,deviceEvent);

                        showNoFoundDialog();
                        isClickScan = true;
                    }else{
                        isClickScan = false;
                    }

                    // The empty view switches to its "nothing found" text, and its search icon is
                    // shown so the user can scan again.
                    if(mTvEmptyDevice != null){
                      mTvEmptyDevice.setText("未搜索到任何设备~");
                    }

                    if(ivSearch2 != null){
                      ivSearch2.setVisibility(View.VISIBLE);
                    }
                }
                // Both search animations stop at the end of every discovery, whether or not
                // anything was found.
                if(ivSearch2 != null){
                    ivSearch2.stop();
                }

                ivSearch.stop();


            }
        }
    };

}
