/*
 * Shows a bottom dialog that searches for Bluetooth printers, lists those whose names pass the
 * print manager's filters, and takes a tapped PC20 device through server authentication, a group
 * membership check, a choice of child and binding. show() registers discoveryReceiver and starts
 * discovery. Found devices pass through addFoundDevice, which drops repeats against foundDevices
 * and the adapter rows and then redraws through refreshSearchUi and updateSearchUi. A row tap
 * starts a connection, and event bus events then drive verification, bindPc20Series and
 * bindDeviceToChild. The updating flag under updateLock, foundDevices, groupInfo,
 * waitingChildSelect and bindSucceeded are shared by these callbacks, and dismiss() undoes the
 * registrations that show() makes.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.pc20.PC20NewWifiConfigActivity;
import com.talralio.apartmentsabc.adapter.pc20.PC20NewDeviceAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BoundDeviceDialogs;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.talralio.common.bean.device.DeviceConnectEntity;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.sp.SPKey;
import com.airbnb.lottie.LottieAnimationView;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseDialog2;
import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * Implements the item listener so that taps on rows in the device list, wired up in initView,
 * arrive at onCustomItemClick with that row's DevInfo.
 */
public class PC20SearchDeviceDialog extends BaseDialog2 implements OnCustomItemClickListener<DevInfo> {


    public Unbinder unbinder;
    /**
     * Holds the rows on screen. Its data size is the count that updateSearchUi uses to choose
     * between the empty state and the list. The callers that add or clear rows follow up with
     * updateSearchUi or refreshSearchUi so the two stay in step.
     */
    public PC20NewDeviceAdapter deviceAdapter;
    /**
     * The constructor's context cast to Activity. It is used for the Bluetooth enable request, the
     * child dialogs, route arguments and preference writes in nested callbacks, and as the
     * fallback for receiver registration when the current activity throws.
     */
    public Activity activity;
    @BindView(R.id.tv_start_discovery)
    TextView mTvStartDiscovery;
    @BindView(R.id.tv_scan_device)
    TextView mTvScanDevice;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * These double as registration markers. show() registers the receiver for a filter only while
     * its field is null, and dismiss() sets both back to null after unregistering, so showing the
     * dialog again registers afresh rather than twice.
     */
    public IntentFilter foundFilter, discoveryFinishedFilter;
    /**
     * The BluetoothDevice objects accepted in the current search round. deviceExisted scans it to
     * drop repeat broadcasts for one device. resetSearchResults empties it, and a restarted search
     * after a cancel replaces it with a new list.
     */
    public ArrayList<BluetoothDevice> foundDevices;
    /**
     * Created in initView. The event reports, the group check, the children list, the invite and
     * the bind calls in this dialog go through it, apart from the step report in
     * onCustomItemClick, which builds its own instance.
     */
    public com.talralio.common.api.Pc20Api deviceApi;
    @BindView(R.id.ll_start_discovery)
    LinearLayout mLlStartDiscovery;
    public String searchSource = "empty";
    /**
     * The last group check result from bindPc20Series, stored even when null. The tools-unbind and
     * child-done events stop early while it is null, so they only act after a check has returned
     * data.
     */
    public PC20GroupHasEntity groupInfo;
    /**
     * Built lazily when authentication fails with a message. Its dismiss listener sets the field
     * back to null, so the next failure after it closes builds a fresh dialog, while a failure
     * during its display shows nothing new.
     */
    public CallPhoneDialog progressDialog;
    /**
     * Created once, for bind types 1 and 2, and reused. Its callback closes this search dialog
     * whatever item it receives.
     */
    public BindConflictDialog bindUserDialog;
    /**
     * Created once, for bind types 3 to 6. Because its listener is built with it, the listener
     * keeps the devInfo and data of the first call that created it.
     */
    public PC20DeviceOtherBoundTipsDialog otherBoundTipsDialog;
    /**
     * The two Lottie views play only while searching with no rows; updateSearchUi starts and
     * cancels both together.
     */
    @BindView(R.id.lottie_discovery)
    LottieAnimationView mLottieDiscovery;
    @BindView(R.id.lottie_discoverys)
    LottieAnimationView mLottieDiscoverys;
    @BindView(R.id.tv_search_status)
    TextView mTvSearchStatus;
    @BindView(R.id.tv_search_status_result)
    TextView mTvSearchStatusResult;
    @BindView(R.id.ll_search_status)
    LinearLayout mLlSearchStatus;
    @BindView(R.id.tv_search_status_tips)
    TextView mTvSearchStatusTips;
    @BindView(R.id.img_discovery_empty)
    ImageView mImgDiscoveryEmpty;
    /**
     * The rotating icon shown while searching with at least one row; startScanIconAnimation spins
     * it and updateSearchUi hides and stops it otherwise.
     */
    @BindView(R.id.img_start_discovery)
    ImageView mImgStartDiscovery;
    /**
     * The empty-state card, visible while the adapter has no rows.
     */
    @BindView(R.id.cv_empty_search)
    CardView mCvEmptySearch;

    // 子项选择弹窗
    public Pc20BindDialog childSelectDialog;
    // 标记：等待子项选择
    public boolean waitingChildSelect = false;
    /**
     * Reset to false in show() and set to true after a successful bind following Wi-Fi
     * configuration. While true, group check replies in bindPc20Series return early, so a late
     * reply cannot reopen dialogs over a finished bind.
     */
    public boolean bindSucceeded = false;
    /**
     * Time in milliseconds of the last accepted EVENT_VERIFY_DEVICE. It starts at 0, so the first
     * event always passes the 3000 ms check.
     */
    public long lastVerifyTime;

    // 用于防止动态更新冲突的锁对象
    public final Object updateLock = new Object();
    // 标记是否正在更新数据
    public volatile boolean updating = false;


    public PC20SearchDeviceDialog(@NonNull Context context, String searchSource) {
        super(context);
        // The context is cast directly, so the constructor needs an Activity; any other Context
        // type throws ClassCastException here.
        activity = (Activity) context;
        this.searchSource = searchSource;
    }

    /**
     * 安全地清除适配器列表
     * 确保在UI线程中执行数据操作
     */
    private void clearAdapterList() {
        // RecyclerView adapter data must change on the main thread, so callers route this there,
        // as resetSearchResults does with runOnUiThread.
        deviceAdapter.setList(null);
    }

    /**
     * 安全地向适配器添加设备
     * 确保在UI线程中执行数据操作
     * @param devInfo 要添加的设备信息
     */
    private void addDeviceToAdapter(DevInfo devInfo) {
        // The main-thread continuation of addFoundDevice when a device arrives off the UI thread.
        // The row is added before refreshSearchUi so the refresh counts it.
        deviceAdapter.addData(devInfo);
        refreshSearchUi();
    }

    /**
     * 重置搜索结果
     * 线程安全地清除所有已发现的设备
     */
    public void resetSearchResults() {
        // Holding updateLock and raising updating makes addFoundDevice skip devices that arrive
        // during the reset, instead of adding them to lists that are being emptied.
        synchronized (updateLock) {
            try {
                updating = true;
                
                // 清空已发现设备列表
                if (foundDevices == null) {
                    // The field starts null, and deviceExisted iterates it without a null check,
                    // so the list is created here on the first reset.
                    foundDevices = new ArrayList<>();
                } else {
                    foundDevices.clear();
                }
                
 
                // 在UI线程中清空适配器列表
                if (deviceAdapter != null) {
                    // Comparing threads decides whether the adapter can be cleared directly or the
                    // clear must be posted to the activity's UI thread.
                    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                        clearAdapterList();
                    } else {
                        ((Activity) getContext()).runOnUiThread(() -> {
                            clearAdapterList();
                        });
                    }
                }
 
            } finally {
                // Cleared in finally, so an exception while clearing cannot leave addFoundDevice
                // rejecting every later device.
                updating = false;
 
            }
        }
    }


    /**
     * A linear scan of foundDevices using BluetoothDevice.equals, which compares hardware
     * addresses, so the same device reported by several ACTION_FOUND broadcasts counts once. A
     * null device returns false. Each outcome is logged with name and address.
     */
    public final boolean deviceExisted(BluetoothDevice device){
        boolean isExisted = false;
        if (device!=null){
            for (BluetoothDevice fDevice : foundDevices){
                if (fDevice!=null&&fDevice.equals(device)) {
                    Logger2.info("deviceExisted # device is existed："+device.getName()+"——"+device.getAddress());
                    isExisted = true;
                    break;
                }
            }
        }else {
            Logger2.info("deviceExisted # device is null");
        }
        if (device!=null&&!isExisted){
            Logger2.info("deviceExisted # device is not existed："+device.getName()+"——"+device.getAddress());
        }
        return isExisted;
    }

    /**
     * Called by the adapter for a tapped row. The outcome of connectDevice is not read here; this
     * dialog reacts to the bus events that follow in onEvent.
     */
    @Override
    public void onCustomItemClick(DevInfo item) {
        // Type 1 is a Bluetooth printer and 2 is a networked device. The step is reported before the
        // connection starts; the dialog stays up (on the event bus) for the device check and bind,
        // whose routes close it. Failures are swallowed.
        try {
            // 设备类型：1 蓝牙打印机，2 联网设备
            int type = 1;
            // The type only selects the number sent with the step report; the starting value of 1
            // is overwritten in both branches.
            if (PrintManager2.getInstance().isBluetoothPrinter(item)) {
                type = 1;
 
            } else {
                type = 2;
 
            }
            // The step report is sent before connectDevice, so it goes out even when the
            // connection later fails. An exception from it skips both the tracking and the
            // connection, since all three share one try.
            new com.talralio.common.api.Pc20Api(activity).reportDeviceEventStep(item.getSn(), type, "在首页绑定",
                    "设备信息页", 1);
            EventTracker.getInstance().track("拍印机_发现_绑定");
            PrintManager2.getInstance().connectDevice(item);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // Back presses and outside taps do not close the dialog; it closes through the dismiss
        // calls in the click handler and the bind paths.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        IEventBus.register(this);
        // ButterKnife.bind must run before any @BindView field is touched, which is why the span
        // and list setup come after it.
        unbinder = ButterKnife.bind(this);

        SpannableString spannableString = new SpannableString(mTvStartDiscovery.getText().toString());
        String spanText = "重新搜索";
        // indexOf finds where spanText sits in the layout's own text, and the colour span covers
        // spanText.length() characters from there, leaving the rest of the text unstyled.
        int start = mTvStartDiscovery.getText().toString().indexOf(spanText);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_0072FF_20)),
                start,
                start + spanText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvStartDiscovery.setText(spannableString);
        // The adapter starts with no data; rows only enter through addFoundDevice and
        // addDeviceToAdapter.
        deviceAdapter = new PC20NewDeviceAdapter(null);

         deviceAdapter.setOnBluetoothItemClickListener(this);

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(deviceAdapter);

        deviceApi = new com.talralio.common.api.Pc20Api(getContext());
    }

    /**
     * Handles the scan-device view, the view with the numeric id, and the two search toggles.
     * ClickUtils drops repeated taps on the same view before any case runs.
     */
    @OnClick({R.id.tv_scan_device, 2131362958, R.id.ll_search_status, R.id.ll_start_discovery})
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {

            case 2131362958:
                // Sets the bind-progress preference that show() turned on back to false before
                // closing.
                PreferenceStore.putBoolean(getContext(),  "KEY_NAME_PC20_BIND_PROGRSS",false);
                dismiss();
                break;
            case R.id.ll_search_status:
            case R.id.ll_start_discovery:
                // The permission result comes back as a Boolean; a false result leaves the dialog
                // as it is.
                PermissionRequester.getInstance().request(getContext(), 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean arg) {
                        if (arg) {
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                // While a search runs, the tap cancels it and sets
                                // KEY_NAME_DEVICE_2_DIALOG. The receiver's
                                // ACTION_DISCOVERY_FINISHED branch reads that flag, wipes the list
                                // and starts a new search, so cancelling here acts as a restart.
                                if (PrintManager2.getInstance().isDiscovering()) {
                                    PreferenceStore.putBoolean(getContext(), "KEY_NAME_DEVICE_2_DIALOG", true);
                                    PrintManager2.getInstance().cancelDiscovery();
                                } else {
                                    // With no search running, the list is cleared first, the
                                    // searching state is drawn, and discovery starts 200 ms later
                                    // from the view's handler.
                                    resetSearchResults();
 
                                    // 开始新一轮搜索，重启header动画
                                    updateSearchUi(true);
                                    // 延迟开始搜索
                                    mTvStartDiscovery.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            PrintManager2.getInstance().startDiscovery();
                                        }
                                    }, 200);
                                }
                            } else {
                                // With Bluetooth off, the system is asked to enable it. The result
                                // goes to the activity's onActivityResult under this request code,
                                // and no search starts here.
                                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                activity.startActivityForResult(enableIntent, 1010101);
                            }
                        }
                    }
                });
            break;
        }
    }
    /**
     * Runs on the main thread for each bus event while registered, from initView or show until
     * dismiss. Each case catches its own exceptions, and the early returns leave the method
     * without touching other state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            // EVENT_VERIFY_DEVICE authenticates the current device with the server. Events within
            // 3000 ms of the last accepted one are ignored: events at T and T+2500 ms run once,
            // and one at T+3100 ms runs again.
            case "EVENT_VERIFY_DEVICE":
                try {
                    DevInfo devInfo = PrintManager2.getInstance().getCurrentDevice();
                    // The network check comes before the throttle, so an event while offline does
                    // not start a new 3000 ms window.
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        Logger2.error("手机网络异常，请稍后再试！");
                        return;
                    }
                    if (System.currentTimeMillis() - lastVerifyTime < 3000) {
                        return;
                    }
                    // Stamped before the server call, so the window counts from the request rather
                    // than the reply.
                    lastVerifyTime = System.currentTimeMillis();
                    Logger2.error("鉴权设备信息：" + JsonUtils.toJson(devInfo));
                    devInfo.setAuthentication(true);
                    new ServerApi(getContext()).verifyDeviceAuth(devInfo, new OnCommonListener() {
                        @Override
                        public void onGetStatus(int status, String msg) {
                            // The status and message are stored under deviceConnect plus the
                            // serial, so each device keeps its own last authentication result.
                            DeviceConnectEntity deviceConnectEntity = new DeviceConnectEntity();
                            deviceConnectEntity.setDeviceMsg(msg);
                            deviceConnectEntity.setDeviceStatus(status);
                            PreferenceStore.putObject(getContext(), "deviceConnect" + devInfo.getSn(), deviceConnectEntity);
                            // 设备类型：1 蓝牙打印机，2 联网设备
                            int type = 1;
                            if (PrintManager2.getInstance().isBluetoothPrinter(devInfo)) {
                                type = 1;
                            } else {
                                type = 2;
                            }
                            // Status 1 is reported as success; any other status is reported as a
                            // failure.
                            deviceApi.reportDeviceEvent(devInfo.getSn(), type, status == 1 ? "鉴权成功" : "鉴权失败",
                                    "设备首次搜索");
                            // Status 1 is success. PC20 devices go on to the group check. For
                            // other devices, the first adapter row with the same address is offered
                            // for reconnection, and only that row is redrawn.
                            if (status == 1) {
                                if (PrintManager2.getInstance().isPc20Device(devInfo)) {
                                    bindPc20Series(devInfo);
                                } else {
                                    // 更新数据
                                    List<DevInfo> list = deviceAdapter.getData();
                                    for (int i = 0; i < list.size(); i++) {
                                        DevInfo info = list.get(i);
                                        if (!info.getAddress().equals(devInfo.getAddress())) {
                                            continue;
                                        }
                                        info.setPowerLedLightUp("连接失败，请确认设备已开机并靠近手机");
                                        deviceAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                    hideLoading();
                                }

                            }
                            else {
                                // On failure the loading state is cleared first; a dialog follows
                                // only when the server sent a non-empty message.
                                hideLoading();
                                if (!deviceConnectEntity.getDeviceMsg().isEmpty()) {
                                    if (progressDialog == null) {
                                        progressDialog = new CallPhoneDialog(getContext());
                                    }
                                    if (!progressDialog.isShowing()) {
                                        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                progressDialog = null;
                                            }
                                        });
                                        progressDialog.show();
                                        // Together with the dialog, the bind state is cleared: the
                                        // need-bind flag goes off, the cached device for the
                                        // stored child is removed (the key ends in -1 when no
                                        // child id is stored), rebind is requested, and the device
                                        // leaves DeviceStore. This runs only when a new dialog is
                                        // shown.
                                        PreferenceStore.putBoolean(getContext(), "KEY_PC20_IS_NEED_BIND", false);
                                        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1);
                                        PreferenceStore.remove(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                                        com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().setNeedRebind(true);

                                        DeviceStore.removeDevice(getContext(), devInfo);
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // EVENT_REBIND_PC20 copies its boolean payload into waitingChildSelect, but only while
            // Main6Activity is on top. Any other payload type makes the cast throw, which the
            // catch absorbs.
            case "EVENT_REBIND_PC20":
                try {
                    if (!(ActivityStack.getInstance().getCurrentActivity() instanceof Main6Activity)) {
                        return;
                    }
                    waitingChildSelect = (boolean) entity.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // EVENT_TOOLS_UNBIND_PC20 reruns the group check for the current device while
            // Main6Activity is on top.
            case "EVENT_TOOLS_UNBIND_PC20":
                try {
                    if (!(ActivityStack.getInstance().getCurrentActivity() instanceof Main6Activity)) {
                        return;
                    }
                    DevInfo devInfo = PrintManager2.getInstance().getCurrentDevice();
                    // Both a current device and a stored group result are required; without either
                    // the event is ignored.
                    if (devInfo == null || groupInfo == null) {
                        return;
                    }
                    bindPc20Series(devInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // EVENT_CONNECT_RESULT clears the chat print records, ignores results that come from
            // the home page, and reports the connection outcome only for PC20 devices.
            case "EVENT_CONNECT_RESULT":
                try {
                    // The records are cleared before the home-page check, so this happens for
                    // every connect result that reaches this dialog.
                    com.talralio.apartmentsabc.views.msg.ChatPrintManager.getInstance().clearRecords();
                    ConnectResult data = (ConnectResult) entity.getData();
                    if (data.isFromHome()) {
                        return;
                    }
                    DevInfo devInfo = data.getDevInfo();
                    if (PrintManager2.getInstance().isPc20Device(devInfo)) {
                        // 设备类型：1 蓝牙打印机，2 联网设备
                        int type = 1;
                        if (PrintManager2.getInstance().isBluetoothPrinter(devInfo)) {
                            type = 1;

                        } else {
                            type = 2;
                        }
                        // The step label depends on isConnectSuccess; the type again only selects
                        // the number sent.
                        deviceApi.reportDeviceEventStep(devInfo.getSn(), type, data.isConnectSuccess() ? "蓝牙连接成功" :
                                        "蓝牙连接失败",
                                "设备首次搜索", 1);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // EVENT_ACTION_BIND_CHILD_SELF_DONE is the return from the child edit page opened in
            // bindPc20Series. It acts only while Main6Activity is on top and a device and group
            // result exist.
            case "EVENT_ACTION_BIND_CHILD_SELF_DONE":
                try {
                    if (!(ActivityStack.getInstance().getCurrentActivity() instanceof Main6Activity)) {
                        return;
                    }
                    DevInfo devInfo = PrintManager2.getInstance().getCurrentDevice();
                    if (devInfo == null || groupInfo == null) {
                        return;
                    }
                    // The flag is cleared before reading the payload, so a repeated event is
                    // ignored. The bind runs only when the map has an action that is not back,
                    // compared without case; a map without an action key binds nothing.
                    if (waitingChildSelect) {
                        waitingChildSelect = false;
                        Map<String, Object> data =
                                (Map<String, Object>) entity.getData();
                        // 判断是否成功或者选择返回，做回调处理
                        if (data.containsKey("action") && !"back".equalsIgnoreCase((String) data.get("action"))) {
                            // The child id arrives as an int and is widened to long for storage
                            // and binding; a value of another type throws and is caught.
                            int childIdInt = (int) data.get("childId");

                            // Stored before binding because the failure cleanup in the bind
                            // callbacks reads KEY_NAME_CHILD_ID_NEW.
                            PreferenceStore.putLong(activity, "KEY_NAME_CHILD_ID_NEW", childIdInt);
                            bindDeviceToChild(devInfo, groupInfo, childIdInt);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Connection failure and disconnect events reach this dialog but change nothing.
            case "EVENT_CONNECT_FAILED":
            case "EVENT_DEV_STATUS_DIS_CONNECT":
            case "EVENT_CONNECT_FAILED_NOT_TIP":
            default:
                break;

        }
    }

    /**
     * Asks the server about the device's group and branches on the answer. A user with role id 1
     * and a group with both bind and manage info gets the bound-device tips; bind types 1 and 2
     * get the conflict dialog; 3 to 6 get the apply-to-join dialog; any other type loads the
     * children and binds. ClickUtils drops rapid repeat calls for the same device.
     */
    public final void bindPc20Series(DevInfo devInfo) {

        if (ClickUtils.isFastClick(devInfo)) {
            return;
        }
        Logger2.debug("=============================== onPC20SeriesDeviceBind ===============================");
        PreferenceStore.putBoolean(getContext(), "KEY_PC20_CONFIGURATION_NETWORK_PROCESS", false);

        deviceApi.checkGroupMembers(devInfo, new OnPc20CommonListener() {
            @Override
            public void onGetPC20GroupHasCallback(DevInfo devInfo, PC20GroupHasEntity data, String msg) {
                try {
                    // Replies that arrive after the dialog has closed, or after a bind has
                    // succeeded, are ignored.
                    if (!isShowing() || bindSucceeded) {
                        return;
                    }
                    // Stored before the null check, so a failed check also clears any earlier
                    // group result.
                    groupInfo = data;
                    if (data != null) {
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        PC20GroupHasEntity.BindUserInfoEntity bindBean = data.getBind_user_info();
                        PC20GroupHasEntity.ManageInfoEntity manageBean = data.getManage_info();
                        if (userInfo != null && userInfo.getRole_id() == 1 && bindBean != null && manageBean != null) {
                            hideLoading();
                            BoundDeviceDialogs.showBoundTips(activity, null, data, null);
                            return;
                        }
                        switch (data.getBind_type()) {
                            case 1:
                            case 2:
                                hideLoading();

                                // Later calls refresh the bind info only when the dialog is not
                                // already showing, so a visible conflict dialog keeps its first
                                // data.
                                if (bindUserDialog == null) {
                                    bindUserDialog = new BindConflictDialog(activity, new OnCustomItemClickListener<String>() {
                                        @Override
                                        public void onCustomItemClick(String item) {
                                            dismiss();
                                        }
                                    });
                                }
                                if (!bindUserDialog.isShowing()) {
                                    bindUserDialog.setBindInfo(data.getBind_type(),
                                            data.getBind_user_info());
                                    bindUserDialog.show();
                                }
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                hideLoading();
                                if (otherBoundTipsDialog == null) {
                                    // Later calls only refresh the bind state when the dialog is
                                    // not showing; a visible dialog keeps its current state.
                                    otherBoundTipsDialog =
                                            new PC20DeviceOtherBoundTipsDialog(activity, new OnSelectListener() {
                                                @Override
                                                public void onSelect(int position, String text) {
                                                    // Position 1 applies to join the group using the
                                                    // child id from bind_user_info. Any other position
                                                    // gives up: the cached bind state is cleared with
                                                    // rebind off, the device leaves DeviceStore, and the
                                                    // search dialog closes.
                                                    if (position == 1) {
                                                        dismissSafe();
                                                        // 申请绑定
                                                        long childId = data.getBind_user_info().getChild_id();
                                                        deviceApi.inviteToGroup(childId, devInfo,
                                                                new OnPc20CommonListener() {
                                                                    @Override
                                                                    public void onGetPC20GroupInviteCallback(DevInfo devInfo,
                                                                                                             boolean success, String msg) {
                                                                        try {
                                                                            hideLoading();
                                                                            // The apply button reflects the invite result.
                                                                            // Whatever the result, the local bind state is
                                                                            // cleared and a rebind is requested, with the cache
                                                                            // key again built from the stored child id or -1.
                                                                            otherBoundTipsDialog.updateApplyButton(success);
                                                                            if (success) {
                                                                                showToast("已向管理员发送申请");
                                                                            } else {
                                                                                showToast(msg);
                                                                            }
                                                                            PreferenceStore.putBoolean(activity  , "KEY_PC20_IS_NEED_BIND",
                                                                                    false);
                                                                            PreferenceStore.remove(activity  , "KEY_PC20_CURRENT_DEVICE_INFO" + PreferenceStore.getLong(activity  , "KEY_NAME_CHILD_ID_NEW", -1));
                                                                            com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().setNeedRebind(true);
                                                                            DeviceStore.removeDevice(activity  , devInfo);
                                                                        }catch (Exception e){
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                                                    } else {
                                                        PreferenceStore.putBoolean(activity  , "KEY_PC20_IS_NEED_BIND",
                                                                false);
                                                        long childId = PreferenceStore.getLong(activity  , "KEY_NAME_CHILD_ID_NEW", -1);
                                                        PreferenceStore.remove(activity  , "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                                                        // Unlike the apply path, this path sets rebind to
                                                        // false.
                                                        com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().setNeedRebind(false);

                                                        DeviceStore.removeDevice(activity ,devInfo);
                                                        dismiss();
                                                    }
                                                }
                                            });
                                }
                                if (!otherBoundTipsDialog.isShowing()) {
                                    otherBoundTipsDialog.setBindState(data.getBind_type(),
                                            data.getManage_info());
                                    otherBoundTipsDialog.show();
                                }


                                break;
                            default:
                                // 其它状态：获取儿童列表，选择后进行绑定
                                deviceApi.devicePC20Childrens(new OnC50CommonListener() {
                                    @Override
                                    public void onDeviceC6ChildrensCallback(DeviceC6ChildrensBean childrenBean, String msg) {
                                        try {
                                            // A missing bean or user clears loading and shows the
                                            // server message only when the message is non-empty;
                                            // otherwise nothing visible changes.
                                            if (childrenBean != null) {
                                                DeviceC6ChildrensBean.User user = childrenBean.getUser();
                                                if (user != null) {
                                                    // Role id 2 leads to choosing a child; any other
                                                    // role binds the device to the user's own id.
                                                    if (user.getRole_id() == 2) {
                                                        List<DeviceC6ChildrensBean.Children> list = childrenBean.getChildren();
                                                        // hasCommonUser is false only when the list has
                                                        // exactly one entry whose note number equals the
                                                        // user's. For example, a list holding only the
                                                        // user's own entry opens the child edit page; any
                                                        // other size counts as having others.
                                                        boolean hasCommonUser = list.size() == 1 ? !user.getNote_num().equals(list.get(0).getNote_num()) : true;
                                                        // 有其它用户，选择儿童后绑定
                                                        if (hasCommonUser && !list.isEmpty()) {
                                                            // Keeps only entries with role id 1; these are the
                                                            // candidates that can be bound directly or offered
                                                            // in the selector.
                                                            List<DeviceC6ChildrensBean.Children> tempList = new ArrayList<>();
                                                            for (DeviceC6ChildrensBean.Children bean : list) {
                                                                if (bean.getRole_id() == 1) {
                                                                    tempList.add(bean);
                                                                }
                                                            }
                                                            // 只有一个儿童并且未绑定其它设备，则直接绑定
                                                            if (tempList.size() == 1 && tempList.get(0).getPdevice_count() == 0) {
                                                                bindDeviceToChild(devInfo, data, tempList.get(0).getId());
                                                            } else {
                                                                // Every other case, including a list with no role id
                                                                // 1 entries, shows the selector; a selector that is
                                                                // already visible is left as it is.
                                                                hideLoading();
                                                                if (childSelectDialog == null || !childSelectDialog.isShowing()) {
                                                                    childSelectDialog = new Pc20BindDialog(activity);
                                                                    // Built with the dialog, so this listener keeps
                                                                    // the devInfo and data of the call that created it.
                                                                    // While it shows, later calls do not replace it.
                                                                    childSelectDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
                                                                        @Override
                                                                        public void onCustomItemClick(DeviceC6ChildrensBean.Children item) {
                                                                            try {
                                                                                // The entry with id -1 opens the child edit page
                                                                                // instead of binding. waitingChildSelect is set
                                                                                // first so EVENT_ACTION_BIND_CHILD_SELF_DONE handles
                                                                                // the page's result.
                                                                                if (item.getId() == -1) {
                                                                                    waitingChildSelect = true;

                                                                                    Map<String, Object> arguments = AppHelper.buildRouteArguments(activity,
                                                                                            PrinterHelper.getInstance().getRouteParams(activity));
                                                                                    // pageType 6 and the device serial are added to the
                                                                                    // shared route parameters, and the page is opened
                                                                                    // non-opaque over the current screen.
                                                                                    arguments.put("pageType", 6);
                                                                                    arguments.put("deviceSn", devInfo.getSn());
                                                                                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                                                            .pageName("userChildEditPage")
                                                                                            .arguments(arguments)
                                                                                            .opaque(false)
                                                                                            .build();
                                                                                    FlutterBoost.instance().open(options);
                                                                                } else {
                                                                                    bindDeviceToChild(devInfo, data, item.getId());
                                                                                }
                                                                            }catch(Exception e){
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                    });
                                                                    // The selector receives the filtered role id 1 list,
                                                                    // which may be empty.
                                                                    childSelectDialog.setChildren(tempList);
                                                                    childSelectDialog.show();
                                                                }
                                                            }
                                                        } else {
                                                            // 没有其它用户，需要去添加儿童
                                                            waitingChildSelect = true;
                                                            hideLoading();
                                                            Map<String, Object> arguments = AppHelper.buildRouteArguments(activity,
                                                                    PrinterHelper.getInstance().getRouteParams(activity));
                                                            arguments.put("pageType", 6);
                                                            arguments.put("deviceSn", devInfo.getSn());
                                                            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                                    .pageName("userChildEditPage")
                                                                    .arguments(arguments)
                                                                    .opaque(false)
                                                                    .build();
                                                            FlutterBoost.instance().open(options);
                                                        }
                                                    } else {
                                                        // Any other role binds straight to the user's own
                                                        // id, without a selector.
                                                        bindDeviceToChild(devInfo, data, user.getId());
                                                    }
                                                } else {
                                                    if (!TextUtils.isEmpty(msg)) {
                                                        hideLoading();
                                                        showToast(msg);
                                                    }
                                                }
                                            } else {
                                                if (!TextUtils.isEmpty(msg)) {
                                                    hideLoading();
                                                    showToast(msg);
                                                }
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            // Loading is hidden inside its own try so a second
                                            // failure cannot escape the callback.
                                            try {
                                                hideLoading();
                                            }catch (Exception ee){
                                                ee.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                break;
                        }
                    } else {
                        // 验证状态失败
                        hideLoading();
                        // A null group result means the status could not be checked, so loading is
                        // cleared and the user is asked to retry.
                        showToast("无法验证设备状态，请检查网络状态后重试");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 绑定设备到儿童
     */
    public final void bindDeviceToChild(DevInfo devInfo, PC20GroupHasEntity data, long childId) {
        // Three paths by device kind. Bluetooth printers post EVENT_SEARCH_DIALOG_BIND_PC20 with
        // the child id and close. Devices needing Wi-Fi configuration bind now only when the group
        // data shows Wi-Fi status 1; otherwise the setup activity receives the device and child
        // id. All other devices bind at once. data is read only on the Wi-Fi path.
        hideLoading();
        if (PrintManager2.getInstance().isBluetoothPrinter(devInfo)) {
            // Binding of a Bluetooth printer continues wherever this event is handled; this dialog
            // closes right after posting it.
            IEventBus.post(new EventBusEntity("EVENT_SEARCH_DIALOG_BIND_PC20", childId));
            dismiss();
        } else if (PrintManager2.getInstance().needsWifiConfig(devInfo)) {
            // 需要配网的PC20，配网成功之后再调用绑定接口
            if (data.getWifi_status() == 1) {
                // The dialog closes before the request; the callback still runs afterwards and
                // uses getContext() for its writes.
                dismissSafe();
                deviceApi.bindPc20Device(childId, devInfo, new OnPc20CommonListener() {
                    @Override
                    public void onBindPc20DeviceCallback(int statusCode, int pdeviceCount,
                                                         int isPermanentMember, String msg) {
                        try {
                            hideLoading();

                            showToast(msg);
                            // The cache key uses the id sent to the server. The failure cleanup
                            // uses the stored child id, or -1 when none is stored.
                            long storedChildId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1);
                            // Status 1 stores the device under the child, makes it current, writes
                            // 15 to both machine keys and posts the success, child-info and
                            // model-change events. Codes 41000 and 41001 clear the bind state and
                            // return to Main6Activity. Other codes only show the message.
                            if (statusCode == 1) {
                                // This is the only place that sets the flag, so later group
                                // replies in bindPc20Series return early until show() resets it.
                                bindSucceeded = true;
                                PreferenceStore.putObject(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + childId, devInfo);
                                Logger2.debug("ToolsPC20Fragment-isPermanentMember2" + isPermanentMember);
                                com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().setCurrentDevice(devInfo);
                                PreferenceStore.putInt(getContext(), SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(),
                                        15);
                                PreferenceStore.putInt(getContext(), SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(),
                                        15);
                                // The success event carries isPermanentMember from the server
                                // followed by 0.
                                IEventBus.post(new EventBusEntity("EVENT_PC20_BIND_SUCCESSED", isPermanentMember,
                                        0));
                                IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));
                                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                            } else if (statusCode == 41000 || statusCode == 41001) {
                                PreferenceStore.putBoolean(getContext(), "KEY_PC20_IS_NEED_BIND", false);
                                PreferenceStore.remove(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + storedChildId);
                                com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().setNeedRebind(true);
                                DeviceStore.removeDevice(getContext(), devInfo);
                                // Returns to Main6Activity after the cleanup, so the user leaves
                                // the bind flow once the server rejects the bind.
                                ActivityStack.getInstance().backTo(Main6Activity.class);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            } else {

                // Without Wi-Fi status 1, the bind is left to the setup activity after
                // configuration, and this dialog stays open.
                PC20NewWifiConfigActivity.launch(getContext(), devInfo, childId);
            }
        } else {
            // Binds at once, with the same result handling as the Wi-Fi branch except that
            // bindSucceeded is not set.
            dismissSafe();
            deviceApi.bindPc20Device(childId, devInfo, new OnPc20CommonListener() {
                @Override
                public void onBindPc20DeviceCallback(int statusCode, int pdeviceCount, int isPermanentMember,
                                                     String msg) {
                    try {
                        hideLoading();

                        showToast(msg);

                        // As above, the cache key uses the id sent to the server, and the
                        // failure cleanup uses the stored child id.
                        long storedChildId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1);
                        if (statusCode == 1) {
                            PreferenceStore.putObject(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + childId, devInfo);
                            Logger2.debug("ToolsPC20Fragment-isPermanentMember3" + isPermanentMember);
                            com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().setCurrentDevice(devInfo);
                            PreferenceStore.putInt(getContext(), SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(),
                                    15);
                            PreferenceStore.putInt(getContext(), SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(),
                                    15);
                            IEventBus.post(new EventBusEntity("EVENT_PC20_BIND_SUCCESSED", isPermanentMember,
                                    0));
                            IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));
                            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                        } else if (statusCode == 41000 || statusCode == 41001) {
                            PreferenceStore.putBoolean(getContext(), "KEY_PC20_IS_NEED_BIND", false);
                            PreferenceStore.remove(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + storedChildId);
                            com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().setNeedRebind(true);
                            DeviceStore.removeDevice(getContext(), devInfo);
                            ActivityStack.getInstance().backTo(Main6Activity.class);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_device_search_v2;
    }

    @Override
    public boolean isBottomDialog() {
        return true;
    }

    /**
     * The order matters: the dialog closes, bus registration ends so no further events reach
     * onEvent, discovery stops, then the receiver is unregistered from the current activity,
     * falling back to the constructor activity if that throws. The filter fields are reset only
     * after a successful unregister.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        IEventBus.unRegister(this);
        PrintManager2.getInstance().cancelDiscovery();
        try {
            ActivityStack.getInstance().getCurrentActivity().unregisterReceiver(discoveryReceiver);
            foundFilter = null;
            discoveryFinishedFilter = null;
        }catch (Exception e){
            e.printStackTrace();
            try{
                activity  .unregisterReceiver(discoveryReceiver);
                foundFilter = null;
                discoveryFinishedFilter = null;
            }catch (Exception ee){
                ee.printStackTrace();
            }
        }
    }


    /**
     * Handles two broadcasts. ACTION_FOUND passes classic devices, and dual-mode ones whose name
     * is not BLE-only, through the printer name checks into addFoundDevice.
     * ACTION_DISCOVERY_FINISHED either restarts a search cancelled from onClick or draws the
     * finished state.
     */
    public BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice mBtDevice = (BluetoothDevice)
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Logger2.info("搜索到蓝牙");
                try {
                    if (mBtDevice != null) {
                        // The same filters run again inside addFoundDevice, so a device must
                        // satisfy both before it is listed.
                        if (mBtDevice.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC ||
                                (!PrintManager2.getInstance().isBleOnlyName(mBtDevice.getName()) &&
                                mBtDevice.getType() == BluetoothDevice.DEVICE_TYPE_DUAL)) {
                            // 蓝牙设备名称
                            String name = mBtDevice.getName();
                            // 蓝牙设备地址
                            String address = mBtDevice.getAddress();
                            // 判断是否为支持的打印机
                            if (PrintManager2.getInstance().isPrinterName(name) &&
                                    PrintManager2.getInstance().isSupportedName(name)) {
                                if (!TextUtils.isEmpty(address)) {
                                    // A found printer clears KEY_NAME_DEVICE_2_DIALOG, so a
                                    // discovery that then finishes shows its results instead of
                                    // restarting.
                                    PreferenceStore.putBoolean(getContext(), "KEY_NAME_DEVICE_2_DIALOG", false);
                                    addFoundDevice(mBtDevice);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                Logger2.info("停止搜索");
                // The flag set by a cancel in onClick marks a user restart: it is cleared, the
                // rows and foundDevices are emptied, the searching state is drawn, and discovery
                // resumes after 200 ms unless one is already running. Without the flag the search
                // ended on its own.
                if (PreferenceStore.getBoolean(getContext(), "KEY_NAME_DEVICE_2_DIALOG", false)) {
                    PreferenceStore.putBoolean(getContext(), "KEY_NAME_DEVICE_2_DIALOG", false);
                    deviceAdapter.setList(null);
                    updateSearchUi(true);
                    mCvEmptySearch.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    // 清空已发现设备列表
                    foundDevices = new ArrayList<>();
                    if (!PrintManager2.getInstance().isDiscovering()) {
                        mTvStartDiscovery.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PrintManager2.getInstance().startDiscovery();
                            }
                        }, 200);
                    }
                } else {
                    EventTracker.getInstance().track("拍印机_发现_无设备");
                    // Draws the idle state: the search-again text, and the no-device texts when
                    // the list is empty.
                    updateSearchUi(false);
                }
            }
        }
    };
    /**
     * Sets full screen width and bottom gravity before super.show(), then resets per-showing
     * state, marks the bind flow as in progress, clears earlier results, draws the searching
     * state, registers with the bus and the receiver, and starts discovery.
     */
    @Override
    public void show() {

        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            layoutParams.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(layoutParams);
        }

        super.show();

        try {
            // Reset for each showing so group check replies are handled again after an earlier
            // successful bind.
            bindSucceeded = false;
            EventTracker.getInstance().track("拍印机_发现");
            PreferenceStore.putBoolean(getContext(),  "KEY_NAME_PC20_BIND_PROGRSS",true);
            resetSearchResults();

            updateSearchUi(true);

            // Registered again after initView; dismiss() ends the registration.
            IEventBus.register(this);
            mCvEmptySearch.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);

            // The receiver is registered on the current activity and, if that throws, on the
            // constructor activity. A filter registered before the failure keeps its non-null
            // field and is not registered twice.
            try {
                //注册蓝牙广播接收
                Context context = ActivityStack.getInstance().getCurrentActivity();
                if (foundFilter == null) {
                    foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                    //注册广播
                    context.registerReceiver(discoveryReceiver, foundFilter);
                }
                if (discoveryFinishedFilter == null) {
                    discoveryFinishedFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                    //注册广播
                    context.registerReceiver(discoveryReceiver, discoveryFinishedFilter);
                }
            } catch (Exception e) {
                try {
                    if (foundFilter == null) {
                        foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                        //注册广播
                        activity  .registerReceiver(discoveryReceiver, foundFilter);
                    }
                    if (discoveryFinishedFilter == null) {
                        discoveryFinishedFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                        //注册广播
                        activity  .registerReceiver(discoveryReceiver, discoveryFinishedFilter);
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                e.printStackTrace();
            }

            // A discovery already running is kept rather than restarted; otherwise it starts 200
            // ms later from the view's handler.
            if (!PrintManager2.getInstance().isDiscovering()) {
                mTvStartDiscovery.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PrintManager2.getInstance().startDiscovery();
                    }
                }, 200);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 向适配器添加找到的设备
     * 线程安全，防止动态更新冲突
     * @param device 找到的蓝牙设备
     */
    public final void addFoundDevice(BluetoothDevice device) {

        // Under updateLock, builds a DevInfo stamped with the search time, copies a locally saved
        // second name from DeviceStore, and adds the device unless foundDevices already has it. A
        // device arriving while updating is set is logged and skipped, not queued; a later
        // broadcast for the same device can still add it.
        if (device != null) {
            if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC ||
                    (!PrintManager2.getInstance().isBleOnlyName(device.getName()) &&
                            device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL)) {
                
                String deviceName = device.getName();
                String deviceAddress = device.getAddress();
                
                // 检查是否是目标打印机设备
                if (PrintManager2.getInstance().isPrinterName(deviceName) && 
                    PrintManager2.getInstance().isSupportedName(deviceName)) {
                    if (!TextUtils.isEmpty(deviceAddress)) {
                        // 防止并发更新冲突
                        if (updating) {
                            Logger2.info("Device update in progress, skip device: " + deviceName);
                            return;
                        }
                        
                        synchronized (updateLock) {
                            try {
                                updating = true;
                                
                                // 设置标志表明这是通过广播直接搜索到的设备
                                DevInfo devInfo = new DevInfo(deviceName, deviceAddress, true);
                                // 更新SearchTime
                                devInfo.setSearchTime(System.currentTimeMillis());
                                // Lookup by address; the second name is copied only when the
                                // stored record has both a non-empty name and a non-empty second
                                // name.
                                DevInfo dbInfo = DeviceStore.getByAddress(getContext(),deviceAddress);
                                if (dbInfo != null && !dbInfo.getNameTwo().isEmpty()) {
                                    if (!dbInfo.getName().isEmpty()) {
                                        devInfo.setNameTwo(dbInfo.getNameTwo());
                                    }
                                }
                                // 检查设备是否已在搜索结果列表中
                                if (!deviceExisted(device)) {
                                    // 添加到发现设备列表
                                    foundDevices.add(device);
                                    
                                    // 检查适配器中是否已存在
                                    boolean foundInAdapter = false;
                                    // When a row with the same address already exists, it gets a
                                    // fresh search time and the saved second name instead of a
                                    // second row.
                                    for (DevInfo info : deviceAdapter.getData()) {
                                        if (info.getAddress().equals(devInfo.getAddress())) {
                                            foundInAdapter = true;
                                            // 更新Adapter中的SearchTime
                                            info.setSearchTime(System.currentTimeMillis());

                                            // 同步本地保存的设备名称
                                            if (dbInfo != null && !dbInfo.getNameTwo().isEmpty() ) {
                                                info.setNameTwo(dbInfo.getNameTwo());
                                            }
                                            break;
                                        }
                                    }
                                    
                                    // 如果适配器中不存在，则添加
                                    if (!foundInAdapter) {
                                        // On the main thread the row is added at once; otherwise
                                        // the add and refresh are posted through
                                        // addDeviceToAdapter and run after the lock is released.
                                        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                                            deviceAdapter.addData(devInfo);
                                            refreshSearchUi();
                                        } else {
                                            ((Activity) getContext()).runOnUiThread(() -> {
                                                addDeviceToAdapter(devInfo);
                                            });
                                        }
                                    } else {
                                        // 即使已存在，也要刷新UI
                                        refreshSearchUi();
                                    }
                                }
                                // The flag is cleared at the end of the try, or in the catch,
                                // inside the lock, so the next device found is accepted.
                                updating = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                                updating = false;
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Spins the icon around its own centre, one full turn every 1000 ms at constant speed,
     * repeating until updateSearchUi calls clearAnimation.
     */
    public final void startScanIconAnimation(){
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE); // 设置重复次数为无限
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
        mImgStartDiscovery.startAnimation(rotateAnimation);
        mImgStartDiscovery.setVisibility(View.VISIBLE);
    }
    // 集中维护：根据 Adapter 数据和扫描状态，刷新空态/重新搜索/按钮动画
    public final void updateSearchUi(boolean searching) {
        // Every visibility and text choice comes from the searching flag and the adapter row
        // count. Searching with no rows plays both Lottie views; searching with rows spins the
        // icon instead; not searching stops both and, with no rows, shows the empty image. For
        // example, 3 rows while searching show the list, the spinning icon and the tips line.
        try {
            int count = deviceAdapter.getData().size();
            // 搜索旋转动画（列表空时）
            if (searching && count == 0) {
                mLottieDiscovery.playAnimation();
                mLottieDiscoverys.playAnimation();
            } else {
                mLottieDiscovery.cancelAnimation();
                mLottieDiscoverys.cancelAnimation();
            }
            // 列表非空时的旋转图标
            if (searching && count > 0) {
                startScanIconAnimation();
            } else {
                mImgStartDiscovery.clearAnimation();
                mImgStartDiscovery.setVisibility(View.INVISIBLE);
            }
            // 空态圆圈与图标
            mLottieDiscovery.setVisibility(searching && count == 0 ? View.VISIBLE : View.GONE);
            mImgDiscoveryEmpty.setVisibility(!searching && count == 0 ? View.VISIBLE : View.GONE);
            // 文案与样式
            mCvEmptySearch.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
            mRecyclerView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            mTvSearchStatus.setText(searching ? "搜索设备中..." : "重新搜索");
            mLottieDiscoverys.setVisibility(searching ? View.VISIBLE : View.GONE);
            mTvSearchStatus.setTextColor(getContext().getResources().getColor(searching ? R.color.color_3378FF_50 : R.color.color_0072FF));
            mLlSearchStatus.setSelected(!searching);
            // 底部提示
            mTvSearchStatusTips.setVisibility(count >= 2 ? View.VISIBLE : View.GONE);
            // The tips line becomes visible from 2 rows, but its text and colour are set for any
            // positive count.
            if (count > 0) {
                mTvSearchStatusTips.setTextColor(getContext().getResources().getColor(R.color.color_3378FF_50));
                mTvSearchStatusTips.setText("发现 " + count + " 台拍印机，请选择要连接的设备");
                String roomsText = mTvSearchStatusTips.getText().toString();
                SpannableString spannableString = new SpannableString(roomsText);
                String numberStr = String.valueOf(count);
                // indexOf finds the first occurrence of the count's digits, and the text before
                // the count contains none. For a count of 12, the orange span covers the 2
                // characters of 12.
                int startIndex = roomsText.indexOf(numberStr);
                int endIndex = startIndex + numberStr.length();
                spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FF801A)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvSearchStatusTips.setText(spannableString);
            } else {
                // With no rows, the result line asks the user to wait while searching, or says
                // nothing was found once the search has stopped.
                mTvSearchStatusResult.setText(searching ? "请确认拍印机已开机，待搜索成功即可连接" : "未搜索到拍印机，请确认设备已开机并靠近手机");
                mTvSearchStatusResult.setTextColor(getContext().getResources().getColor(searching ? R.color.color_2B72FF : R.color.color_838991));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 刷新搜索状态UI，显示设备数量并更新动画状态
    public final void refreshSearchUi() {
        // When called off the main thread, this reposts itself to the UI thread and returns, so
        // the body runs only on the main thread. It always draws the searching state, then shows
        // the list and redraws row 0 when rows exist.
        try {
            // 确保在UI线程中操作
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                ((Activity) getContext()).runOnUiThread(() -> refreshSearchUi());
                return;
            }
            int deviceCount = deviceAdapter.getData().size();
            updateSearchUi(true);
            
            if (deviceCount > 0) {
                // 有设备时确保UI正确显示
                mCvEmptySearch.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // tips 文本已在 updateSearchUi 内设置
                
                deviceAdapter.notifyItemChanged(0);
            }
        } catch (Exception e) {

            // Errors are logged with their message and stack trace and are not rethrown to the
            // receiver or adapter callback that triggered the refresh.
            Logger2.error("Error updating UI after device change: " + e.getMessage());
            e.printStackTrace();

        }
    }

}
