/*
 * Runs a Bluetooth LE scan for cup devices in a bottom dialog, lists what it finds, connects to
 * the device the user taps and then drives the server-side binding of that device to a user or
 * child. show() resets the scan state, registers on the event bus and starts initBle 500 ms later;
 * initBle configures BleManager and starts the scan through setupBleScanCallback, whose onScanning
 * turns each matching advertisement into a DevInfo row. A tap calls onCustomItemClick, which sends
 * a "connect" action through BleConnectManager. The result comes back as an
 * EVENT_ACTION_BLE_ACTION_RESULT event, and a success popup's dismissal calls bindCupSeriesDevice,
 * which checks the device's group status and branches into identity, already-bound or
 * child-picking dialogs that end in bindDeviceToChild. Fields such as groupEntity, waitingRebind
 * and pendingAction carry state between these asynchronous callbacks and the event handlers, and
 * dismiss() unregisters, stops the scan and disconnects all devices.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.ParcelUuid;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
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

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.device.dialog.ConnectFailedDialog;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.adapter.cup.CupNewDeviceAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BoundDeviceDialogs;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.msg.ChatPrintManager;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.FamilyApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.cup.OnCupCallbackListener;
import com.airbnb.lottie.LottieAnimationView;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.BaseDialog2;
import unnamed.BleConnectManager;
import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.HexUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.TrackInfoHelper;
import unnamed.UserManager;
import unnamed.BleScanCallback;
import unnamed.BleScanRuleConfig;
import unnamed.BleManager;

/**
 * The dialog is its own item-click listener for the device adapter, which initView wires up, so a
 * tap on a scanned row arrives in onCustomItemClick(DevInfo). Each request to FamilyApi is given
 * its own anonymous OnCupCallbackListener.
 */
public class CupSearchDeviceDialog extends BaseDialog2 implements OnCustomItemClickListener<DevInfo>, OnCupCallbackListener {

    /**
     * The views below are injected by ButterKnife.bind in initView, so none of them may be touched
     * before initView has run.
     */
    @BindView(R.id.tv_start_discovery)
    TextView mTvStartDiscovery;
    @BindView(R.id.tv_search_status_tips)
    TextView mTvSearchStatusTips;
    @BindView(R.id.tv_search_status)
    TextView mTvSearchStatus;
    @BindView(R.id.tv_search_status_result)
    TextView mTvSearchStatusResult;
    @BindView(R.id.ll_search_status)
    LinearLayout mLlSearchStatus;
    @BindView(R.id.img_discovery_empty)
    ImageView mImgDiscoveryEmpty;
    @BindView(R.id.cv_empty_search)
    CardView mCvEmptySearch;
    @BindView(R.id.tv_scan_device)
    TextView mTvScanDevice;
    @BindView(R.id.ll_start_discovery)
    LinearLayout mLlStartDiscovery;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * This is the first discovery animation: updateSearchUi plays and shows it only while a scan
     * is running and the list is still empty.
     */
    @BindView(R.id.lottieDiscovery)
    LottieAnimationView mLottieDiscovery;
    @BindView(R.id.imageViewDiscovery)
    ImageView imageViewDiscovery;
    @BindView(R.id.img_start_discovery)
    ImageView mImgStartDiscovery;

    /**
     * This is the second discovery animation: updateSearchUi shows it for the whole scan, even
     * after devices have appeared, and hides it once scanning ends.
     */
    @BindView(R.id.lottieDiscovery_2)
    LottieAnimationView mLottieDiscoverys;

    /**
     * Holds the rows shown in the list and is the source of the item count that updateSearchUi
     * uses to choose every visible state.
     */
    private CupNewDeviceAdapter deviceAdapter;
    /**
     * The constructor casts the context it is given, so every popup and preference call below runs
     * against this activity.
     */
    private Main6Activity activity;
    /**
     * Created in initView and used for the group-status check, the invite request, the children
     * list and the final bind request.
     */
    private FamilyApi deviceApi;
    /**
     * Last result of the group-status check. The unbind and child-created event handlers only act
     * once this is non-null, so they work only after at least one check has answered.
     */
    private PC20GroupHasEntity groupEntity;
    /**
     * The popups below are built lazily on first need and then reused for later binding attempts.
     */
    private CupBindDialog childSelectDialog;
    private ConnectFailedDialog connectFailedDialog;
    private PC20DeviceOtherBoundTipsDialog otherBoundTipsDialog;
    private CustomFingerCupBindFailedPopup bindFailedPopup;
    private CustomConnectSuccessPopup connectSuccessPopup;
    private FingerprintBindDialog changeIdentityDialog;
    /**
     * Devices already accepted from the scan, compared by isDeviceExisted. It stays null until
     * clearScanResults runs from show(), and the scan only starts after that.
     */
    private ArrayList<BluetoothDevice> scannedDevices;
    /**
     * Lock for clearScanResults, so two calls that reset the list and the in-progress addresses
     * cannot overlap.
     */
    private final Object scanLock = new Object();
    private volatile boolean isClearing = false;
    /**
     * Addresses that onScanning is currently turning into a DevInfo. An address is added before
     * the row is built and removed just before the adapter check, so a repeated advertisement for
     * that address returns early while its row is being built.
     */
    private final Set<String> processingAddresses = new HashSet<>();
    /**
     * The group-check callback returns early when this is true. show() resets it to false each
     * time the dialog opens.
     */
    private boolean cancelled = false;
    /**
     * True while the dialog waits for the child-creation page to finish.
     * EVENT_ACTION_BIND_CHILD_SELF_DONE binds the device only while this is set and clears it, and
     * EVENT_REBIND_CUP can set it from its event data.
     */
    private boolean waitingRebind = false;
    /**
     * Either "create" or "otherOne". It chooses which tracking event bindDeviceToChild sends and
     * is set back to null after one report, so a direct bind with no picker sends neither event.
     */
    private String pendingAction = null;


    /**
     * The context must be a Main6Activity, or the cast below throws ClassCastException when the
     * dialog is built.
     */
    public CupSearchDeviceDialog(@NonNull Context context) {
        super(context);
        activity = (Main6Activity) context;
    }

    /**
     * Passes null to the adapter's setList; clearScanResults uses it to empty the visible list.
     */
    private void clearAdapterList() {
        deviceAdapter.setList(null);
    }

    /**
     * Resets all scan bookkeeping before a new scan: it creates the device list on first use or
     * empties it, forgets addresses still marked as in progress, and empties the adapter. The work
     * is done under scanLock, and isClearing is true only inside the locked block.
     */
    public void clearScanResults() {
        synchronized (scanLock) {
            try {
                isClearing = true;
                if (scannedDevices == null) {
                    scannedDevices = new ArrayList<>();
                } else {
                    scannedDevices.clear();
                }
                processingAddresses.clear();
                if (deviceAdapter != null) {
                    // The adapter backs a RecyclerView and must change on the UI thread. From any
                    // other thread the clear is posted through runOnUiThread, which needs the
                    // dialog's context to be an Activity; that posted clear may run after the lock
                    // has been released.
                    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                        ((Activity) getContext()).runOnUiThread(() -> {
                            clearAdapterList();
                        });
                    } else {
                        clearAdapterList();
                    }
                }
            } finally {
                isClearing = false;
            }
        }
    }

    /**
     * 判断设备是否已存在
     */
    private boolean isDeviceExisted(BluetoothDevice device) {
        // Linear search over the devices already accepted, using BluetoothDevice.equals, which
        // compares hardware addresses. A null device counts as not existing and is only logged.
        // This needs scannedDevices to be non-null, which clearScanResults guarantees before any
        // scan starts.
        boolean isDeviceExisted = false;
        if (device != null) {
            for (BluetoothDevice dev : scannedDevices) {
                if (dev != null && dev.equals(device)) {
                    isDeviceExisted = true;
                    Logger2.info("deviceExisted # device is existed：" + device.getName() + "——" + device.getAddress());
                    break;
                }
            }
        } else {
            Logger2.info("deviceExisted # device is null");
        }

        // Logs each newly seen device once per check, so the log shows both the accepted and the
        // skipped advertisements.
        if (device != null && !isDeviceExisted) {
            Logger2.info("deviceExisted # device is not existed：" + device.getName() + "——" + device.getAddress());
        }
        return isDeviceExisted;
    }

    /**
     * 构建跟踪事件数据
     */
    private HashMap<String, Object> buildTrackingMap() {
        // Builds the two common tracking properties from the cached child info. Example: role_id 2
        // gives the parent label and marks the manager flag as yes; role_id 1 gives the child
        // label with the flag set to no; a missing cache entry gives the not-logged-in label.
        HashMap<String, Object> trackingMap = new HashMap<>();
        ToolsHomeCardEntity childInfo = PreferenceStore.getObject(activity,
                "KEY_NAME_CHILD_INFO_NEW_7",
                ToolsHomeCardEntity.class);
        trackingMap.put("身份", childInfo != null ? (childInfo.getRole_id() == 1 ? "孩子" : childInfo.getRole_id() == 2 ? "家长" : "其他") : "未登录");
        boolean isManager = childInfo != null && childInfo.getRole_id() == 2;
        trackingMap.put("guanliyuan", isManager ? "是" : "否");
        return trackingMap;
    }

    /**
     * 初始化蓝牙
     */
    private void initBle() {
        // Configures BleManager and immediately starts a scan. The reconnect policy is one retry
        // after 5000 ms, with 30 s limits for connecting and for operations. The scan rule applies
        // a name filter and a 12000 ms scan timeout, so onScanFinished fires about 12 s after each
        // scan starts unless the scan is cancelled earlier. Any exception is logged and the scan
        // is not started.
        try {
            BleManager.getInstance().init(activity.getApplication());
            BleManager.getInstance().enableLog(false)
                    .setReConnectCount(1, 5000L)
                    .setConnectOverTime(30000L)
                    .setOperateTimeout(30000);
            BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder()
                    .setServiceUuids(null)
                    .setDeviceName(true, "PPG_W40")
                    .setDeviceMac("")
                    .setAutoConnect(false)
                    .setScanTimeOut(12000L)
                    .build();
            BleManager.getInstance().initScanRule(scanRule);
            // Scanning begins here, only after the manager and the scan rule are configured.
            setupBleScanCallback();
        } catch (Exception e) {
            Logger2.error("BLE初始化失败: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 绑定保温杯系列设备
     */
    private void bindCupSeriesDevice(DevInfo devInfo) {
        // The fast-click guard is keyed on the DevInfo, so repeated triggers for the same device
        // within the guard window are dropped.
        if (ClickUtils.isFastClick(devInfo)) return;
        Logger2.debug("=============================== onCupSeriesDeviceBind ===============================");
        // Clears the network-configuration flag before a new binding check starts.
        PreferenceStore.putBoolean(getContext(), "KEY_PC20_CONFIGURATION_NETWORK_PROCESS", false);
        // 校验绑定设备状态
        deviceApi.checkCupGroupHas(devInfo, new OnCupCallbackListener() {
            @Override
            public void onGetCupGroupHasCallback(DevInfo devInfo2, PC20GroupHasEntity result, String msg) {
                try {
                    // The check answers asynchronously. If the dialog has been closed or the flow
                    // cancelled by then, the result is dropped so no follow-up dialog opens over a
                    // dialog that is gone.
                    if (!isShowing() || cancelled) return;
                    // Stored so that later unbind or child-created events can repeat the check or
                    // finish the bind.
                    groupEntity = result;
                    if (null != result) {
                        PC20GroupHasEntity.BindUserInfoEntity bind_user_info = result.getBind_user_info();
                        PC20GroupHasEntity.ManageInfoEntity manage_info = result.getManage_info();
                        // A missing bind or manage record counts as not cancelled (0), so only an
                        // explicit 1 routes the device to the cancelled-device handling below.
                        int bindIsCanceled = (null != bind_user_info) ? bind_user_info.getIs_cancelled() : 0;
                        int manageIsCanceled = (null != manage_info) ? manage_info.getIs_cancelled() : 0;
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        // A user with role 1 whose device has both a bound user and a manager,
                        // neither cancelled, cannot bind it, so the already-bound dialog is shown
                        // instead of any binding step.
                        if (userInfo != null && userInfo.getRole_id() == 1 && bind_user_info != null
                                && manage_info != null && bindIsCanceled != 1 && manageIsCanceled != 1) {
                            hideLoading();
                            BoundDeviceDialogs.show(activity, null, result, null);
                        } else if (bindIsCanceled == 1 || manageIsCanceled == 1) {
                            BleConnectManager.getInstance().handleCancelledDevice(activity, devInfo2.getAddress(), devInfo2.getName());
                        } else {
                            // bind_type picks the next step: 1 and 2 open the identity-switch
                            // dialog, 3 to 6 open the other-bound tips dialog, and any other
                            // value, for example 0, goes on to choose which user or child gets the
                            // device.
                            final int bindType = result.getBind_type();
                            if (bindType == 1) {
                                hideLoading();
                                // Built once and reused. Its listener sends the switch-identity
                                // tracking event only when the dialog reports "change"; every
                                // choice then closes this search dialog.
                                if (changeIdentityDialog == null) {
                                    changeIdentityDialog = new FingerprintBindDialog(activity, new OnCustomItemClickListener<String>() {
                                        @Override
                                        public void onCustomItemClick(String data) {
                                            if ("change".equals(data)) {
                                                try {
                                                    // 切换身份
                                                    HashMap<String, Object> props = new HashMap<>();
                                                    props.put("孩子数量", PreferenceStore.getInt(activity, "KEY_NAME_CHILD_COUNT", 0));
                                                    props.put("设备数量", String.valueOf(DeviceStore.getAllDevices(activity) != null ? DeviceStore.getAllDevices(activity).size() : 0));
                                                    ToolsHomeCardEntity childInfo = PreferenceStore.getObject(
                                                            activity,
                                                            "KEY_NAME_CHILD_INFO_NEW_7",
                                                            ToolsHomeCardEntity.class);
                                                    props.put("身份", childInfo != null ? (childInfo.getRole_id() == 1 ? "孩子" : (childInfo.getRole_id() == 2 ? "家长" : "其他")) : "未登录");
                                                    EventTracker.getInstance().trackWithProps("保温杯_绑定_切换身份", props);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            dismiss();
                                        }
                                    });
                                }
                                // setBindInfo runs only when the dialog is not already showing, so
                                // a dialog on screen keeps its current bind type and user.
                                if (!changeIdentityDialog.isShowing()) {
                                    changeIdentityDialog.setBindInfo(bindType, bind_user_info);
                                    changeIdentityDialog.show();
                                }
                            }
                            else if (bindType == 2) {
                                hideLoading();
                                // bind_type 2 uses the same dialog and listener as type 1;
                                // whichever type comes first creates it, and only the bind type
                                // passed to setBindInfo differs.
                                if (changeIdentityDialog == null) {
                                    changeIdentityDialog = new FingerprintBindDialog(activity, new OnCustomItemClickListener<String>() {
                                        @Override
                                        public void onCustomItemClick(String data) {
                                            if ("change".equals(data)) {
                                                try {
                                                    HashMap<String, Object> props = new HashMap<>();
                                                    props.put("孩子数量", PreferenceStore.getInt(activity, "KEY_NAME_CHILD_COUNT", 0));
                                                    props.put("设备数量", String.valueOf(DeviceStore.getAllDevices(activity) != null ? DeviceStore.getAllDevices(activity).size() : 0));
                                                    ToolsHomeCardEntity childInfo = PreferenceStore.getObject(
                                                            activity,
                                                            "KEY_NAME_CHILD_INFO_NEW_7",
                                                            ToolsHomeCardEntity.class);
                                                    props.put("身份", childInfo != null ? (childInfo.getRole_id() == 1 ? "孩子" : (childInfo.getRole_id() == 2 ? "家长" : "其他")) : "未登录");
                                                    EventTracker.getInstance().trackWithProps("保温杯_绑定_切换身份", props);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            dismiss();
                                        }
                                    });
                                }
                                if (!changeIdentityDialog.isShowing()) {
                                    changeIdentityDialog.setBindInfo(bindType, bind_user_info);
                                    changeIdentityDialog.show();
                                }
                            }
                            else if (bindType == 3 || bindType == 4 || bindType == 5 || bindType == 6) {
                                hideLoading();
                                // Built once and reused. In its listener, which == 1 means the
                                // user asked to message the manager; any other value declines.
                                if (otherBoundTipsDialog == null) {
                                    otherBoundTipsDialog = new PC20DeviceOtherBoundTipsDialog(activity, new OnSelectListener() {
                                        @Override
                                        public void onSelect(int which, String text) {
                                            try {
                                                HashMap<String, Object> props = buildTrackingMap();
                                                // 发消息
                                                props.put("发消息", which == 1 ? "是" : "否");
                                                props.put("设备数量", String.valueOf(DeviceStore.getAllDevices(activity) != null ? DeviceStore.getAllDevices(activity).size() : 0));
                                                ToolsHomeCardEntity childInfo = PreferenceStore.getObject(
                                                        activity,
                                                        "KEY_NAME_CHILD_INFO_NEW_7",
                                                        ToolsHomeCardEntity.class);
                                                props.put("身份", childInfo != null ? (childInfo.getRole_id() == 1 ? "孩子" : (childInfo.getRole_id() == 2 ? "家长" : "其他")) : "未登录");
                                                EventTracker.getInstance().trackWithProps("保温杯_绑定_加入亲友团", props);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // 是否给管理员发消息
                                            if (which == 1) {
                                                showLoading();
                                                // The invite goes to the bound user's child id taken
                                                // from the group-check result, and the same id names
                                                // the cached device entry removed afterwards.
                                                final long childId = result.getBind_user_info().getChild_id();
                                                deviceApi.inviteCupGroup(childId, devInfo2, new OnCupCallbackListener() {
                                                    @Override
                                                    public void onGetCupGroupInviteCallback(DevInfo devInfo2, boolean result, String msg) {
                                                        try {
                                                            hideLoading();
                                                            otherBoundTipsDialog.updateApplyButton(result);
                                                            if (result) {
                                                                showToast("已向管理员发送申请");
                                                            } else {
                                                                showToast(msg);
                                                            }
                                                            PreferenceStore.putBoolean(activity, "KEY_CUP_IS_NEED_BIND", false);
                                                            PreferenceStore.remove(activity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId);
                                                            BleConnectManager.getInstance().reset(activity);
                                                            DeviceStore.removeDevice(activity, devInfo2);
                                                            dismiss();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            } else {
                                                // Declining clears the same local state, but the
                                                // cached device entry is looked up by the stored
                                                // current child id, which is -1 when none is stored.
                                                PreferenceStore.putBoolean(activity, "KEY_CUP_IS_NEED_BIND", false);
                                                long _childId = PreferenceStore.getLong(activity, "KEY_NAME_CHILD_ID_NEW", -1L);
                                                PreferenceStore.remove(activity, "KEY_CUP_CURRENT_DEVICE_INFO" + _childId);
                                                BleConnectManager.getInstance().reset(activity);
                                                DeviceStore.removeDevice(activity, devInfo2);
                                                dismiss();
                                            }
                                        }
                                    });
                                }
                                if (!otherBoundTipsDialog.isShowing()) {
                                    otherBoundTipsDialog.setBindState(bindType, manage_info);
                                    otherBoundTipsDialog.show();
                                }
                            }
                            else {
                                // 获取孩子列表后选择绑定对象
                                deviceApi.deviceCupChildrens(new OnC50CommonListener() {
                                    @Override
                                    public void onDeviceC6ChildrensCallback(DeviceC6ChildrensBean bean, String childrenMsg) {
                                        try {
                                            if (bean != null) {
                                                DeviceC6ChildrensBean.User user = bean.getUser();
                                                if (user != null) {
                                                    int roleId = user.getRole_id();
                                                    if (roleId == 2) {
                                                        List<DeviceC6ChildrensBean.Children> children = bean.getChildren();
                                                        // onlySelf is true only when the single listed child
                                                        // has the user's own note_num, meaning the user's
                                                        // only entry is the user. In that case, or when
                                                        // there are no children, the create-child page opens
                                                        // instead of a picker.
                                                        boolean onlySelf = children.size() == 1
                                                                && user.getNote_num().equals(children.get(0).getNote_num());
                                                        if (!onlySelf && !children.isEmpty()) {
                                                            DeviceC6ChildrensBean.Children firstChild = children.get(0);
                                                            // The picker list is the children followed by an
                                                            // entry built from the user's own profile, so the
                                                            // user can also choose to bind the device to itself.
                                                            List<DeviceC6ChildrensBean.Children> list = new ArrayList<>(children);
                                                            DeviceC6ChildrensBean.Children self = new DeviceC6ChildrensBean.Children();
                                                            self.setId(user.getId());
                                                            self.setUser_avatar(user.getUser_avatar());
                                                            self.setScreen_name(user.getScreen_name());
                                                            self.setNote_num(user.getNote_num());
                                                            self.setSchool(user.getSchool());
                                                            self.setGrade_id(user.getGrade_id());
                                                            self.setClass_id(user.getClass_id());
                                                            self.setGroup_id(user.getGroup_id());
                                                            self.setGender(user.getGender());
                                                            self.setRole_id(user.getRole_id());
                                                            self.setSelected(false);
                                                            list.add(self);
                                                            // Skips the picker when there is exactly one child
                                                            // with no devices. Example: children [A with
                                                            // pdevice_count 0] binds straight to A, while [A
                                                            // with pdevice_count 2] shows the picker with A and
                                                            // the user.
                                                            if (children.size() == 1 && firstChild.getPdevice_count() == 0) {
                                                                bindDeviceToChild(devInfo2, firstChild.getId());
                                                            } else {
                                                                hideLoading();
                                                                // The child picker is built once and reused.
                                                                // setChildren replaces its list each time it is
                                                                // shown, and its listener is set again with the
                                                                // current devInfo2.
                                                                if (childSelectDialog == null) {
                                                                    childSelectDialog = new CupBindDialog(activity);
                                                                }
                                                                    // The listener is replaced on every showing so that
                                                                    // it captures the current devInfo2, even though the
                                                                    // dialog object is reused.
                                                                    childSelectDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
                                                                        @Override
                                                                        public void onCustomItemClick(DeviceC6ChildrensBean.Children child) {
                                                                            try {
                                                                                // A child id of -1L is treated as a request to
                                                                                // create a new child. The Flutter child-edit page
                                                                                // opens with pageType 6 and the device SN, and
                                                                                // waitingRebind makes the later
                                                                                // EVENT_ACTION_BIND_CHILD_SELF_DONE finish the bind.
                                                                                if (child.getId() == -1L) {
                                                                                    waitingRebind = true;
                                                                                    pendingAction = "create";
                                                                                    HashMap<String, Object> args = AppHelper.buildFlutterParams(activity,
                                                                                            PrinterHelper.getInstance().getRoleId(activity));
                                                                                    args.put("pageType", 6);
                                                                                    args.put("deviceSn", devInfo2.getSn());
                                                                                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                                                            .pageName("userChildEditPage")
                                                                                            .arguments(args)
                                                                                            .opaque(false)
                                                                                            .build();
                                                                                    FlutterBoost.instance().open(options);
                                                                                } else {
                                                                                    // Picking an existing child or the user's own entry
                                                                                    // binds at once and marks the bind for the
                                                                                    // more-binding tracking event.
                                                                                    pendingAction = "otherOne";
                                                                                    bindDeviceToChild(devInfo2, child.getId());
                                                                                }
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                    });
                                                                // setChildren runs only when the picker is not
                                                                // already showing, so an open picker keeps its
                                                                // current list.
                                                                if (!childSelectDialog.isShowing()) {
                                                                    childSelectDialog.setChildren(list);
                                                                    childSelectDialog.show();
                                                                }
                                                            }
                                                        } else {
                                                            // With no children, or only the user's own entry,
                                                            // the create-child page opens directly, and the bind
                                                            // is finished by the event that page sends back.
                                                            waitingRebind = true;
                                                            pendingAction = "create";
                                                            hideLoading();
                                                            HashMap<String, Object> args = AppHelper.buildFlutterParams(activity,
                                                                    PrinterHelper.getInstance().getRoleId(activity));
                                                            args.put("pageType", 6);
                                                            args.put("deviceSn", devInfo2.getSn());
                                                            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                                    .pageName("userChildEditPage")
                                                                    .arguments(args)
                                                                    .opaque(false)
                                                                    .build();
                                                            FlutterBoost.instance().open(options);
                                                        }
                                                    } else if (roleId == 1) {
                                                        // A role 1 user binds the device to its own user id,
                                                        // with no picker.
                                                        bindDeviceToChild(devInfo2, user.getId());
                                                    } else {
                                                        // Any role other than 1 or 2 is tracked as "other"
                                                        // with the device and child counts, then gets a
                                                        // picker that holds only its own entry plus whatever
                                                        // the picker adds itself.
                                                        try {
                                                            HashMap<String, Object> props = new HashMap<>();
                                                            props.put("shenfen", "其他");
                                                            List<DeviceC6ChildrensBean.Children> childList = bean.getChildren();
                                                            props.put("Num", String.valueOf(DeviceStore.getDeviceList(activity) != null ? DeviceStore.getDeviceList(activity).size() : 0));
                                                            props.put("Kid", String.valueOf(childList != null ? childList.size() : 0));
                                                            EventTracker.getInstance().trackWithProps("保温杯_绑定_切换身份", props);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        List<DeviceC6ChildrensBean.Children> list = new ArrayList<>();
                                                        DeviceC6ChildrensBean.Children self = new DeviceC6ChildrensBean.Children();
                                                        self.setId(user.getId());
                                                        self.setUser_avatar(user.getUser_avatar());
                                                        self.setScreen_name(user.getScreen_name());
                                                        self.setNote_num(user.getNote_num());
                                                        self.setSchool(user.getSchool());
                                                        self.setGrade_id(user.getGrade_id());
                                                        self.setClass_id(user.getClass_id());
                                                        self.setGroup_id(user.getGroup_id());
                                                        self.setGender(user.getGender());
                                                        self.setRole_id(user.getRole_id());
                                                        self.setSelected(false);
                                                        list.add(self);
                                                        hideLoading();
                                                        if (childSelectDialog == null) {
                                                            childSelectDialog = new CupBindDialog(activity);
                                                        }
                                                            childSelectDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
                                                                @Override
                                                                public void onCustomItemClick(DeviceC6ChildrensBean.Children child) {
                                                                    try {
                                                                        if (child.getId() == -1L) {
                                                                            waitingRebind = true;
                                                                            pendingAction = "create";
                                                                            HashMap<String, Object> args = AppHelper.buildFlutterParams(activity,
                                                                                    PrinterHelper.getInstance().getRoleId(activity));
                                                                            args.put("pageType", 6);
                                                                            args.put("deviceSn", devInfo2.getSn());
                                                                            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                                                    .pageName("userChildEditPage")
                                                                                    .arguments(args)
                                                                                    .opaque(false)
                                                                                    .build();
                                                                            FlutterBoost.instance().open(options);
                                                                        } else {
                                                                            pendingAction = "otherOne";
                                                                            bindDeviceToChild(devInfo2, child.getId());
                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            });
                                                        if (!childSelectDialog.isShowing()) {
                                                            childSelectDialog.setChildren(list);
                                                            childSelectDialog.show();
                                                        }
                                                    }
                                                } else if (!TextUtils.isEmpty(childrenMsg)) {
                                                    hideLoading();
                                                    showToast(childrenMsg);
                                                }
                                            } else if (!TextUtils.isEmpty(childrenMsg)) {
                                                hideLoading();
                                                showToast(childrenMsg);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            try {
                                                hideLoading();
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        // A null check result means the device state could not be confirmed, so
                        // the flow stops with a network hint.
                        hideLoading();
                        showToast("无法验证设备状态，请检查网络状态后重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCustomItemClick(DevInfo devInfo) {
        try {
            showLoading();
            // 是否被 admin 取消
            if (devInfo.getIs_cancelled() == 1) {
                BleConnectManager.getInstance().handleCancelledDevice(activity, devInfo.getAddress(), devInfo.getName());
            } else {
                // 连接设备
                String logInfo = "flutter action connect," +
                        " devInfo address: " + devInfo.getAddress() +
                        ", name: " + devInfo.getName() +
                        ", serviceUuids: " + devInfo.getServiceUuids();
                Logger2.debug(logInfo);
                BleConnectManager.getInstance().sendAction(activity, 0, "connect", devInfo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the bind request with the SN, name, address, pair key, version and secret key that
     * were merged into the DevInfo during the connect step. In the reply, code 1 means success,
     * 41000 and 41001 trigger the failure handling below, and any other code only shows the
     * message as a toast.
     */
    private void bindDeviceToChild(DevInfo devInfo, long childId) {
        hideLoading();
        showLoading();
        deviceApi.bindCupDevice(childId, devInfo.getSn(), devInfo.getName(), devInfo.getAddress(), devInfo.getPairKey(), devInfo.getVersion(), devInfo.getSecretKey(), new OnCupCallbackListener() {
            @Override
            public void onCupDeviceBindCallback(int code, String msg) {
                try {
                    hideLoading();

                    showToast(msg);
                    // Tracking runs only when the bind came from the picker or the create-child
                    // path. "create" and "otherOne" map to different event names, and
                    // pendingAction is cleared so one request is reported only once.
                    if (pendingAction != null) {
                        boolean isSuccessful = code == 1;
                        try {
                            HashMap<String, Object> props = new HashMap<>();
                            props.put("jieguo", isSuccessful ? "成功" : "失败");
                            props.put("Num", String.valueOf(DeviceStore.getDeviceList(activity) != null ? DeviceStore.getDeviceList(activity).size() : 0));
                            props.put("Kid", String.valueOf(childId));
                            if ("create".equals(pendingAction)) {
                                EventTracker.getInstance().trackWithProps("保温杯_绑定_创建孩子", props);
                            } else if ("otherOne".equals(pendingAction)) {
                                EventTracker.getInstance().trackWithProps("保温杯_绑定更多_绑孩子", props);
                            }
                            pendingAction = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // On success the device is marked bound and connected, saved as the current
                    // device and cached per child under the current-device key plus the child id;
                    // for child id 42 the key ends in 42.
                    if (code == 1) {
                        devInfo.setUser_bind(1);
                        devInfo.setCurrentConnectStatus(true);
                        PrintManager2.getInstance().saveCurrentDevice(devInfo);
                        Logger2.debug("ToolsFingerprintCup- save15 device" + devInfo.getAddress());
                        PreferenceStore.putObject(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + childId, devInfo);
                        long lastBindChildId = PreferenceStore.getLong(activity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        // When the device went to a different child than the one stored, the
                        // stored child id is updated and listeners are told to refresh the child
                        // info before the bind-success event is posted.
                        if (lastBindChildId != childId) {
                            PreferenceStore.putLong(activity, "KEY_NAME_CHILD_ID_NEW", childId);
                            // 切换身份，更新UI
                            IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));
                        }
                        IEventBus.post(new EventBusEntity("EVENT_CUP_BIND_SUCCESSED", 0));
                        dismiss();
                    } else if (code == 41000 || code == 41001) {
                        if (null != bindFailedPopup && !bindFailedPopup.isShow()) {
                            bindFailedPopup.show();
                        }
                        try {
                            HashMap<String, Object> props = buildTrackingMap();
                            props.put("结果", "失败");
                            EventTracker.getInstance().trackWithProps("保温杯_绑定更多_绑孩子", props);
                            // The device count is added only after the first event is sent, so
                            // only the fingerprint-flow event carries it.
                            props.put("设备数量", String.valueOf(DeviceStore.getAllDevices(activity) != null ? DeviceStore.getAllDevices(activity).size() : 0));
                            EventTracker.getInstance().trackWithProps("保温杯_绑定_指纹流程", props);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 数据清理
                        PreferenceStore.putBoolean(getContext(), "KEY_CUP_IS_NEED_BIND", false);
                        PreferenceStore.remove(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + childId);
                        BleConnectManager.getInstance().reset(activity);
                        DeviceStore.removeDevice(getContext(), devInfo);
                        ActivityStack.getInstance().backTo(Main6Activity.class);
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Spins the small discovery icon around its own centre. Each call starts a new animation,
     * which replaces any that is already running on the view.
     */
    private void startDiscoveryAnimation() {
        Animation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator()); // 匀速旋转
        animation.setDuration(1000); // 旋转一圈的时间为1秒
        animation.setRepeatCount(Animation.INFINITE); // 无限循环
        animation.setFillAfter(true);
        animation.setStartOffset(10); // 设置Animation延时多少毫秒执行
        mImgStartDiscovery.startAnimation(animation);
        mImgStartDiscovery.setVisibility(View.VISIBLE);
    }

    /**
     * 更新搜索UI
     */
    private void updateSearchUi(boolean isScanning) {
        try {
            // The view states below are chosen from this count alone, so callers must add or clear
            // rows before calling.
            int itemCount = deviceAdapter.getData().size();
            boolean isEmpty = itemCount == 0;

            // Animation
            if (isScanning && isEmpty) {
                mLottieDiscovery.playAnimation();
                mLottieDiscoverys.playAnimation();
            } else {
                mLottieDiscovery.cancelAnimation();
                mLottieDiscoverys.cancelAnimation();
            }
            // The spinning icon replaces the empty-list animation once at least one device is
            // listed and the scan is still running.
            if (isScanning && itemCount > 0) {
                startDiscoveryAnimation();
            } else {
                mImgStartDiscovery.clearAnimation();
                mImgStartDiscovery.setVisibility(View.INVISIBLE);
            }
            // Visibility
            mLottieDiscovery.setVisibility((isScanning && isEmpty) ? View.VISIBLE : View.GONE);
            mImgDiscoveryEmpty.setVisibility((!isScanning && isEmpty) ? View.VISIBLE : View.GONE);
            mCvEmptySearch.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

            // Status text updates
            mTvSearchStatus.setText(isScanning ? "搜索设备中..." : "重新搜索");
            mLottieDiscoverys.setVisibility(isScanning ? View.VISIBLE : View.GONE);
            mTvSearchStatus.setTextColor(getContext().getResources().getColor(isScanning ? R.color.black_600 : R.color.primaryColor));
            // The status row is marked as selected when not scanning, when it serves as the retry
            // control.
            mLlSearchStatus.setSelected(!isScanning);

            // Search status tips
            mTvSearchStatusTips.setVisibility(itemCount >= 2 ? View.VISIBLE : View.GONE);
            if (itemCount > 0) {
                mTvSearchStatusTips.setTextColor(getContext().getResources().getColor(R.color.black_600));
                mTvSearchStatusTips.setText("发现 " + itemCount + " 个指纹杯，请选择要连接的设备");
                String value = mTvSearchStatusTips.getText().toString();
                SpannableString _value = new SpannableString(value);
                // Finds where the count sits in the tip so only the number is coloured. In "发现 3
                // 个…" the prefix holds no digits, so indexOf gives 3 and the span covers [3, 4).
                int lo = value.indexOf(String.valueOf(itemCount));
                _value.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.primaryLight)),
                        lo, (lo + String.valueOf(itemCount).length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvSearchStatusTips.setText(_value);
            } else {
                // With no rows, the result line either tells the user how to wake the cup while
                // scanning or reports that nothing was found.
                mTvSearchStatusResult.setText(isScanning ? "请将手指放在保温杯的指纹识别区，\n待搜索成功即可连接"
                        : "未搜索到指纹杯，请触碰指纹识别区并靠近手机");
                mTvSearchStatusResult.setTextColor(getContext().getResources()
                        .getColor(isScanning ? R.color.main_color : R.color.errorColor));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showConnectFailedDialog() {
        // Only one failure dialog at a time: if one is showing, the call is ignored; otherwise a
        // new instance is built that neither the back key nor an outside touch can dismiss.
        if (connectFailedDialog != null && connectFailedDialog.isShow()) return;
        connectFailedDialog = new ConnectFailedDialog(activity);
        new PopupBuilder.Builder(activity)
                .setBackPressDismiss(false)
                .setTouchOutsideDismiss(false)
                .setShadowBg(false)
                .asCustom(connectFailedDialog)
                .show();
    }

    /**
     * Starts a scan with the current scan rule and handles its callbacks. The scan restart paths
     * in onClick and onScanFinished call this again, each time after a 200 ms delay.
     */
    private void setupBleScanCallback() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Logger2.info("Ble Scan Started：" + success);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                Logger2.info("Ble Scan Finished：" + scanResultList);
                // This flag is set by onClick when the user asks for a new search while one is
                // still running. The cancelled scan ends here, the flag is consumed, the list and
                // bookkeeping are reset, and a fresh scan starts 200 ms later instead of showing
                // the finished state.
                if (PreferenceStore.getBoolean(getContext(), "KEY_NAME_DEVICE_2_DIALOG", false)) {
                    PreferenceStore.putBoolean(getContext(), "KEY_NAME_DEVICE_2_DIALOG", false);
                    deviceAdapter.setList(null);
                    updateSearchUi(true);
                    mCvEmptySearch.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    scannedDevices = new ArrayList<>();
                    processingAddresses.clear();
                    mTvStartDiscovery.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setupBleScanCallback();
                        }
                    }, 200);
                } else {
                    // A scan that timed out normally is tracked and the UI switches to its
                    // finished state, which shows the retry control.
                    EventTracker.getInstance().track("拍印机_发现_无设备");
                    // finished
                    updateSearchUi(false);
                }
            }

            @Override
            public void onLeScan(BleDevice bleDevice, ScanResult scanResult) {
                super.onLeScan(bleDevice, scanResult);
            }

            @Override
            public void onScanning(BleDevice bleDevice, ScanResult scanResult) {
                // Called for each advertisement. Everything is logged first; the device is then
                // kept only if it advertises service UUIDs, is an LE device, has a name and an
                // address, has a name that PrintManager2 accepts as a cup, and is not already
                // listed or being processed.
                BluetoothDevice bluetoothDevice = bleDevice.getDevice();
                ScanRecord scanRecord = scanResult.getScanRecord();
                List<ParcelUuid> serviceUuids = scanRecord.getServiceUuids();
                try {
                    int sid = scanResult.getAdvertisingSid();
                    byte[] bytes = bleDevice.getScanRecord();
                    ParcelUuid[] uuids = bluetoothDevice.getUuids();
                    Logger2.error("Address = " + bluetoothDevice.getAddress() + "，name = " + bluetoothDevice.getName() +
                            "，uuids = " + Arrays.toString(uuids) + "，advertisingSid = " + sid +
                            "，serviceUuids = " + serviceUuids + "，scanRecord = " + HexUtils.toHexString(bytes, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Advertisements without service UUIDs are dropped, since the DevInfo copies these
                // UUIDs for the later connect step.
                if (serviceUuids == null || serviceUuids.size() == 0) return;
                if (bluetoothDevice == null || bluetoothDevice.getType() != BluetoothDevice.DEVICE_TYPE_LE)
                    return;
                final String devName = bluetoothDevice.getName();
                final String address = bluetoothDevice.getAddress();
                if (!TextUtils.isEmpty(devName) && !TextUtils.isEmpty(address)
                        && PrintManager2.getInstance().isCupDeviceName(devName)
                        && !isDeviceExisted(bluetoothDevice)) {
                    // 是否已在处理中
                    if (processingAddresses.contains(address)) return;
                    processingAddresses.add(address);
                    scannedDevices.add(bluetoothDevice);
                    // The DevInfo copies the advertisement details: search time, service UUIDs,
                    // RSSI, TX power, advertised name and manufacturer and service data.
                    DevInfo devInfo = new DevInfo(devName, address, true);
                    // adv extra
                    devInfo.setSearchTime(System.currentTimeMillis());
                    devInfo.setServiceUuidsFromParcelUuids(serviceUuids);
                    devInfo.setRssi(scanResult.getRssi());
                    devInfo.setTxPowerLevel(scanResult.getScanRecord().getTxPowerLevel());
                    devInfo.setAdvName(scanResult.getScanRecord().getDeviceName());
                    devInfo.setConnectable(true);
                    // extra
                    ScanRecord scanRec = scanResult.getScanRecord();
                    if (scanRec != null) {
                        HashMap<String, List<Integer>> manu = new HashMap<>();
                        SparseArray<byte[]> manufacturerSpecificData = scanRec.getManufacturerSpecificData();
                        if (manufacturerSpecificData != null) {
                            for (int i = 0; i < manufacturerSpecificData.size(); i++) {
                                int manufacturerId = manufacturerSpecificData.keyAt(i);
                                byte[] values = manufacturerSpecificData.valueAt(i);
                                List<Integer> list = new ArrayList<>();
                                for (byte b : values) {
                                    // Masking with 0xFF turns each signed byte into 0 to 255, so a
                                    // byte of -1 becomes 255 in the stored list.
                                    list.add(b & 0xFF);
                                }
                                // Manufacturer data is keyed by its manufacturer id written as a
                                // decimal string, one list of unsigned bytes per id.
                                manu.put(String.valueOf(manufacturerId), list);
                            }
                        }
                        devInfo.setManufacturerData(manu);
                        HashMap<String, List<Integer>> serData = new HashMap<>();
                        Map<ParcelUuid, byte[]> serviceData = scanRec.getServiceData();
                        if (serviceData != null) {
                            for (Map.Entry<ParcelUuid, byte[]> entry : serviceData.entrySet()) {
                                String uuid = entry.getKey().getUuid().toString();
                                List<Integer> list = new ArrayList<>();
                                byte[] values = entry.getValue();
                                for (byte b : values) {
                                    list.add(b & 0xFF);
                                }
                                // Service data is keyed by the UUID's string form, one list of
                                // unsigned bytes per UUID.
                                serData.put(uuid, list);
                            }
                        }
                        devInfo.setServiceData(serData);
                    }
                    // 缓存命中
                    DevInfo devInfo_cache = DeviceStore.getDeviceByAddress(getContext(), address);
                    // A stored device for the same address supplies its second name, but only when
                    // both its names are non-empty.
                    if (null != devInfo_cache && !devInfo_cache.getNameTwo().isEmpty()
                            && !devInfo_cache.getName().isEmpty()) {
                        devInfo.setNameTwo(devInfo_cache.getNameTwo());
                    }

                    // 已处理完成，移除地址标记
                    processingAddresses.remove(address);

                    // 检查当前适配器是否已有该地址，避免重复添加
                    boolean exists = false;
                    // The adapter is checked by address as well, because its rows and
                    // scannedDevices are reset in different places and may not match.
                    List<DevInfo> current = deviceAdapter.getData();
                    for (DevInfo d : current) {
                        if (address.equals(d.getAddress())) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        deviceAdapter.addData(devInfo);
                        // A new row changes the item count, so the whole search UI is
                        // recalculated.
                        refreshUiAfterDeviceChange();
                    }
                }
            }
        });
    }

    /**
     * Recalculates the search UI after a row is added. When called off the main thread it re-posts
     * itself through runOnUiThread and returns, so the view work runs only on the main thread.
     */
    private void refreshUiAfterDeviceChange() {
        try {
            // Ensure UI updates happen on main thread
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                ((Activity) getContext()).runOnUiThread(() -> refreshUiAfterDeviceChange());
                return;
            }

            int itemCount = deviceAdapter.getData().size();
            updateSearchUi(true);

            // The empty card and the list are set explicitly again after updateSearchUi, and the
            // first row is redrawn.
            if (itemCount > 0) {
                mCvEmptySearch.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                deviceAdapter.notifyItemChanged(0);
            }
        } catch (Exception e) {
            Logger2.error("Error updating UI after device change: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public boolean isCustomStyle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cup_search_device;
    }

    @Override
    public void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        SpannableString spannableString = new SpannableString(mTvStartDiscovery.getText().toString());
        String value = mTvStartDiscovery.getText().toString();
        // The underline covers four characters from the first "重新搜索", which is exactly that word's
        // length. The layout text must contain the word, since an index of -1 would make setSpan
        // throw.
        int lo = value.indexOf("重新搜索");
        spannableString.setSpan(new UnderlineSpan(), lo, lo + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvStartDiscovery.setText(spannableString);

        // 初始化 Adapter
        deviceAdapter = new CupNewDeviceAdapter(null);
        deviceAdapter.setOnBluetoothItemClickListener(this);
        // 设置 LinearLayoutManager
        LinearLayoutManager llManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(llManager);
        // 绑定 Adapter 到 RecyclerView
        mRecyclerView.setAdapter(deviceAdapter);

        // 初始化 FamilyApi
        deviceApi = new FamilyApi(getContext());

        // 初始化绑定失败弹窗
        if (null == bindFailedPopup) {
            // The bind-failure popup is built once here, so the failure path in bindDeviceToChild
            // can reuse it.
            bindFailedPopup = new CustomFingerCupBindFailedPopup(activity, 0);
            PopupHelper.buildPopup(activity, bindFailedPopup);
        }
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            int w = ScreenUtils.getScreenSize(getContext(), true)[0];
            attributes.width = w;
            attributes.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(attributes);
        }
        super.show();
        try {
            // Reopening after an earlier close clears the cancel flag so group-check answers are
            // handled again.
            cancelled = false;
            EventTracker.getInstance().track("拍印机_发现");
            // Marks the cup binding as in progress. The close button sets this back to false.
            PreferenceStore.putBoolean(getContext(), "KEY_NAME_CUP_BIND_PROGRSS", true);
            clearScanResults();
            updateSearchUi(true);
            // Registered on every show and unregistered in dismiss, so events are received only
            // while the dialog exists on screen.
            IEventBus.register(this);
            mCvEmptySearch.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            // 延迟初始化蓝牙
            mTvStartDiscovery.postDelayed(this::initBle, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_scan_device, R.id.img_close, R.id.ll_search_status, R.id.ll_start_discovery})
    public void onClick(View view) {
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.img_close: {
                // 设置绑定进度为未开始
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_CUP_BIND_PROGRSS", false);
                this.dismiss();
            }
            break;
            case R.id.ll_start_discovery:
            case R.id.ll_search_status: {
                PermissionRequester.getInstance().request(getContext(), 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isEnable) {
                        if (isEnable) {
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                // 正在扫描时先停止扫描，扫描结束后重新开始
                                if (BleManager.getInstance().getScanState() == BleScanState.STATE_SCANNING) {
                                    PreferenceStore.putBoolean(getContext(), "KEY_NAME_DEVICE_2_DIALOG", true);
                                    BleManager.getInstance().cancelScan();
                                } else {
                                    // With no scan running, the list is cleared, the scanning UI
                                    // is shown and a new scan starts 200 ms later.
                                    clearScanResults();
                                    updateSearchUi(true);
                                    mTvStartDiscovery.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setupBleScanCallback();
                                        }
                                    }, 200);
                                }
                            } else {
                                // Bluetooth is off, so the system enable request goes to the
                                // activity; its result is handled by the activity, not by this
                                // dialog.
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                activity.startActivityForResult(enableBtIntent, 1010101);
                            }
                        }
                    }
                });
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // 仅在弹窗显示时处理事件
        if (!isShowing()) return;

        switch (event.getId()) {
            // The user gave up binding elsewhere, so the search closes.
            case "EVENT_GIVE_UP_BIND_CUP": {
                dismiss();
            }
            break;
            case "EVENT_REBIND_CUP": {
                try {
                    if (!(ActivityStack.getInstance().currentActivity() instanceof Main6Activity)) {
                        return;
                    }
                    // The event data must be a Boolean, or the cast throws and the exception is
                    // only logged.
                    waitingRebind = (boolean) event.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case "EVENT_TOOLS_UNBIND_CUP": {
                try {
                    if (!(ActivityStack.getInstance().currentActivity() instanceof Main6Activity)) {
                        return;
                    }
                    // Repeats the group-status check for the device being bound, but only after an
                    // earlier check has answered.
                    DevInfo devInfo = PrintManager2.getInstance().getBindingDevice();
                    if (null != devInfo && null != groupEntity) {
                        bindCupSeriesDevice(devInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case "EVENT_ACTION_BIND_CHILD_SELF_DONE": {
                try {
                    if (!(ActivityStack.getInstance().currentActivity() instanceof Main6Activity)) {
                        return;
                    }
                    // Finishes a bind after the create-child page returns. It needs a device being
                    // bound, an earlier group check and waitingRebind, which is cleared at once so
                    // a repeated event does nothing.
                    DevInfo devInfo = PrintManager2.getInstance().getBindingDevice();
                    if (null != devInfo && null != groupEntity) {
                        if (waitingRebind) {
                            waitingRebind = false;
                            Map<String, Object> results = (Map<String, Object>) event.getData();
                            // Any action other than "back" counts as a created or chosen child.
                            // Its childId arrives as an Integer, is widened to long, is stored as
                            // the current child and is bound at once.
                            if (results.containsKey("action") && !"back".equalsIgnoreCase((String) results.get("action"))) {
                                final long childId = (int) results.get("childId");
                                PreferenceStore.putLong(activity, "KEY_NAME_CHILD_ID_NEW", childId);
                                bindDeviceToChild(devInfo, childId);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case "EVENT_ACTION_BLE_ACTION_RESULT": {
                try {
                    // Handles the outcome of a BLE action, such as one started by
                    // onCustomItemClick. The event data must be a map with a string "action";
                    // connect, disconnect and restoreFactory are handled, and any other action is
                    // only logged.
                    Logger2.debug("CupSearchDialog-EVENT_ACTION_BLE_ACTION_RESULT 步骤1: 进入事件处理");

                    // Step 1: 如果当前 Activity 是 DeviceAll6Activity 或 changeIdentityDialog 已显示（restoreFactory 除外）, 不处理
                    Activity currentActivity = ActivityStack.getInstance().currentActivity();
                    // These results are ignored on DeviceAll6Activity, or, except for
                    // restoreFactory, while the identity dialog is showing.
                    if (currentActivity instanceof DeviceAll6Activity
                            || (changeIdentityDialog != null && changeIdentityDialog.isShowing()
                            && !"restoreFactory".equalsIgnoreCase((String) ((Map<?, ?>) event.getData()).get("action")))) {
                        Logger2.debug("CupSearchDialog-步骤1-退出: 当前Activity是DeviceAll6Activity, 忽略");
                        break;
                    }

                    // Step 2: Clear records
                    hideLoading();
                    ChatPrintManager.getInstance().clearRecords();

                    // Step 3: Get data map
                    Object resultData = event.getData();
                    Logger2.debug("CupSearchDialog-步骤2: data=" + (resultData != null ? "非空" : "null"));
                    Map<String, Object> results = (Map<String, Object>) resultData;
                    String action = (String) results.get("action");
                    Logger2.debug("CupSearchDialog-步骤3: action=" + action);

                    // Step 4: Parse params per action
                    if ("connect".equalsIgnoreCase(action)) {
                        Logger2.debug("CupSearchDialog-步骤4: 进入 connect 分支");
                        String deviceName = (String) results.get("deviceName");
                        String deviceAddress = (String) results.get("macAddress");
                        // isConnected and isKeepAlive must be present: unboxing a missing value
                        // throws, and the exception is only logged.
                        boolean isConnected = (boolean) results.get("isConnected");
                        int isKeepAlive = (int) results.get("isKeepAlive");
                        final String errorMsg = results.containsKey("msg") ? (String) results.get("msg") : "";
                        try {
                            HashMap<String, Object> props = buildTrackingMap();
                            // isKeepAlive 1 is tracked as an automatic connection; any other value
                            // is tracked as a Bluetooth connection.
                            props.put("leixing", isKeepAlive == 1 ? "自动连接" : "蓝牙");
                            props.put("jieguo", isConnected ? "成功" : "失败");
                            EventTracker.getInstance().trackWithProps("保温杯_蓝牙连接_连接", props);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger2.debug("CupSearchDialog-connect: deviceName=" + deviceName
                                + ", deviceAddress=" + deviceAddress
                                + ", isConnected=" + isConnected
                                + ", isKeepAlive=" + isKeepAlive
                                + ", msg=" + errorMsg);
                        if (isConnected) {
                            Logger2.debug("CupSearchDialog-connect 步骤5: isConnected=true");
                            try {
                                // The current device is reused when one exists, so details saved
                                // earlier stay unless this result replaces them; only keys present
                                // in the result overwrite sn, pairKey, version and secretKey,
                                // which the bind request needs later.
                                DevInfo devInfo = PrintManager2.getInstance().getCurrentDevice();
                                Logger2.debug("CupSearchDialog-connect 步骤6: curDevInfo=" + (devInfo != null ? "非空, address=" + devInfo.getAddress() : "null"));
                                if (devInfo == null) {
                                    Logger2.debug("CupSearchDialog-connect 步骤6-新建: curDevInfo为null, 创建新DevInfo");
                                    devInfo = new DevInfo(deviceName, deviceAddress);
                                }
                                Logger2.debug("CupSearchDialog-connect 步骤6.5: curDevInfo已有值 sn=" + devInfo.getSn()
                                        + ", pairKey=" + (devInfo.getPairKey() != null ? "***" : "null")
                                        + ", version=" + devInfo.getVersion());
                                if (results.containsKey("deviceSn")) {
                                    devInfo.setSn((String) results.get("deviceSn"));
                                }
                                if (results.containsKey("pairKey")) {
                                    devInfo.setPairKey((String) results.get("pairKey"));
                                }
                                if (results.containsKey("version")) {
                                    devInfo.setVersion((String) results.get("version"));
                                }
                                if (results.containsKey("secretKey")) {
                                    devInfo.setSecretKey((String) results.get("secretKey"));
                                }
                                Logger2.debug("CupSearchDialog-connect 步骤7: 更新后 sn=" + devInfo.getSn()
                                        + ", pairKey=" + (devInfo.getPairKey() != null ? "***" : "null")
                                        + ", version=" + devInfo.getVersion());
                                devInfo.setCurrentConnectStatus(true);
                                devInfo.setNameTwo(deviceName);
                                PrintManager2.getInstance().saveCurrentDevice(devInfo);
                                Logger2.debug("CupSearchDialog-connect 步骤8: curDevInfo已更新并保存到MPrintPP2");
                                if (null == connectSuccessPopup) {
                                    connectSuccessPopup = new CustomConnectSuccessPopup(activity);
                                    connectSuccessPopup.setHintContentStatus(false);
                                }
                                // The success popup closes itself after 2000 ms. Its dismissal
                                // clears the field and starts bindCupSeriesDevice, so binding
                                // begins about two seconds after the connection, and a popup that
                                // is already showing does not start a second bind.
                                if (!connectSuccessPopup.isShow()) {
                                    Logger2.debug("CupSearchDialog-connect 步骤9: 显示连接成功弹窗并在dismiss后绑定设备");
                                    final DevInfo boundDevInfo = devInfo;
                                    new PopupBuilder.Builder(activity)
                                            .setShadowBg(false)
                                            .setTouchOutsideDismiss(false)
                                            .setPopupCallback(new PopupDismissListener() {
                                                @Override
                                                public void onDismiss(BasePopupView popupView) {
                                                    super.onDismiss(popupView);
                                                    // 置空对象
                                                    connectSuccessPopup = null;
                                                    bindCupSeriesDevice(boundDevInfo);
                                                }
                                            })
                                            .asCustom(connectSuccessPopup)
                                            .show()
                                            .delayDismiss(2000L);
                                } else {
                                    Logger2.debug("CupSearchDialog-connect 步骤9: 连接成功弹窗已显示, 跳过");
                                }
                            } catch (Exception e) {
                                Logger2.error("CupSearchDialog-connect 异常: " + e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            // Connection failed
                            if (isKeepAlive != 1) {
                                Logger2.debug("CupSearchDialog-connect 步骤5-else: isConnected=false, isKeepAlive=" + isKeepAlive + ", 显示失败弹窗");
                                final boolean isOTAUpgrade = results.containsKey("isOTAUpgrade") ? (boolean) results.get("isOTAUpgrade") : false;
                                int batteryLevel = results.containsKey("batteryLevel") ? (int) results.get("batteryLevel") : 100;
                                if (isOTAUpgrade) {
                                    EventTracker.getInstance().trackWithProps("保温杯_首页_异常OTA", TrackInfoHelper.getInstance().getUserInfoMap(activity));
                                    CustomUpdateEquipmentCupPopup popup = new CustomUpdateEquipmentCupPopup(activity,
                                            true, batteryLevel, deviceName, deviceAddress
                                    );
                                    PopupHelper.show(activity, popup);
                                } else {
                                    if (!TextUtils.isEmpty(errorMsg)) showToast(errorMsg);
                                    showConnectFailedDialog();
                                }
                            } else {
                                Logger2.debug("CupSearchDialog-connect 步骤5-else: isConnected=false, isKeepAlive=1, 保活状态不处理");
                            }
                        }
                    } else if ("disconnect".equalsIgnoreCase(action)) {
                        Logger2.debug("CupSearchDialog-步骤4: 进入 disconnect 分支");
                        String deviceAddress = results.containsKey("macAddress") ? (String) results.get("macAddress") : "";
                        Logger2.debug("CupSearchDialog-disconnect: deviceAddress=" + deviceAddress);
                        DevInfo curDevInfo = PrintManager2.getInstance().getCurrentDevice();
                        Logger2.debug("CupSearchDialog-disconnect 步骤5: curDevInfo=" + (curDevInfo != null ? "address=" + curDevInfo.getAddress() : "null"));
                        // The current device is marked disconnected only if it is connected and
                        // its address matches the reported one.
                        if (curDevInfo != null && PrintManager2.getInstance().isDeviceConnected(curDevInfo) && curDevInfo.getAddress().equals(deviceAddress)) {
                            curDevInfo.setCurrentConnectStatus(false);
                            Logger2.debug("CupSearchDialog-disconnect 步骤6: 匹配, MPrintPP2 curDevInfo已设为未连接");
                        } else {
                            Logger2.debug("CupSearchDialog-disconnect 步骤6: 不匹配, 跳过MPrintPP2更新");
                        }
                        long childId_disc = PreferenceStore.getLong(activity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        // The cached device for the current child, -1 when none is stored, is
                        // updated only when its address matches.
                        DevInfo cacheDevInfo = PreferenceStore.getObject(activity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId_disc, DevInfo.class);
                        Logger2.debug("CupSearchDialog-disconnect 步骤7: childId=" + childId_disc + ", SP缓存的currentDeviceInfo=" + (cacheDevInfo != null ? "address=" + cacheDevInfo.getAddress() : "null"));
                        if (cacheDevInfo != null) {
                            if (cacheDevInfo.getAddress().equals(deviceAddress)) {
                                cacheDevInfo.setCurrentConnectStatus(false);
                                Logger2.debug("ToolsFingerprintCup- save14 device" + cacheDevInfo.getAddress());
                                PreferenceStore.putObject(activity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId_disc, cacheDevInfo);
                                Logger2.debug("CupSearchDialog-disconnect 步骤8: 地址匹配, SP缓存已更新为未连接");
                            } else {
                                Logger2.debug("CupSearchDialog-disconnect 步骤8: SP缓存地址不匹配, 跳过");
                            }
                        }
                        Logger2.debug("CupSearchDialog-disconnect 完成");
                    } else if ("restoreFactory".equalsIgnoreCase(action)) {
                        // With the identity dialog open, a factory reset repeats the group check
                        // for the device being bound, posts a rebind request and closes this
                        // dialog.
                        if (null != changeIdentityDialog && changeIdentityDialog.isShowing()) {
                            DevInfo curDevInfo = PrintManager2.getInstance().getBindingDevice();
                            if (null != curDevInfo) {
                                bindCupSeriesDevice(curDevInfo);
                            }
                            IEventBus.post(new EventBusEntity("EVENT_REBIND_CUP", true));
                            dismiss();
                        } else {
                            final String deviceAddress = results.containsKey("macAddress") ? (String) results.get("macAddress") : "";
                            final String errorMsg = results.containsKey("msg") ? (String) results.get("msg") : "";
                            // success must be present in the result, or unboxing throws and the
                            // exception is only logged. On success, the first row with the same
                            // address loses its cancelled mark and is redrawn.
                            boolean isSuccess = (boolean) results.get("success");
                            if (isSuccess) {
                                // 在列表中查找该设备并刷新
                                List<DevInfo> list = deviceAdapter.getData();
                                for (DevInfo dev : list) {
                                    if (dev.getAddress().equals(deviceAddress)) {
                                        dev.setIs_cancelled(0);
                                        deviceAdapter.notifyItemChanged(list.indexOf(dev));
                                        break;
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(errorMsg)) showToast(errorMsg);
                            }
                        }
                    } else {
                        Logger2.debug("CupSearchDialog-步骤4: 未知 action=" + action);
                    }
                    Logger2.debug("CupSearchDialog-EVENT_ACTION_BLE_ACTION_RESULT 完成");
                } catch (Exception e) {
                    Logger2.error("CupSearchDialog-EVENT_ACTION_BLE_ACTION_RESULT 异常: " + e.getMessage());
                    e.printStackTrace();
                }
            }
            break;
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        IEventBus.unRegister(this);
        BleManager.getInstance().cancelScan();
        BleManager.getInstance().disconnectAllDevice();
    }


}
