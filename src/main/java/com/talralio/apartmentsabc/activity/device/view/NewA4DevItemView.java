/*
 * Builds and runs one row of the device list: it draws a device's state and turns taps into
 * connect, disconnect, bind, network-config or remote-print actions. initView inflates the row,
 * caches its child views and installs four click handlers. setDevInfo stores a DevInfo and draws
 * the idle state, and setConnecting redraws the row from the current connection. The handlers read
 * the stored devInfo and the labels those two methods wrote, so setDevInfo must run before the row
 * is drawn or tapped. Each tap either opens a screen, calls a Wi-Fi or group API, posts an event,
 * or forwards to OnDevItemClickListener. PrintManager2 category checks, UserManager login state
 * and PreferenceStore keys are shared with the rest of the app.
 */
package com.talralio.apartmentsabc.activity.device.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.a4.A4WifiConfigActivity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.common.activity.QuestionTextPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConfigConfirmPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.activity.pc20.PC20NewWifiConfigActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.DeviceStore;
import unnamed.UserManager;
import unnamed.NetworkUtils;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.BleConnectManager;
import unnamed.PreferenceStore;

/**
 * 设备列表中的设备项
 */
public class NewA4DevItemView extends LinearLayout {
    /**
     * actionButton's label is written by setDevInfo and setConnecting and read back by its click
     * handler to pick an action, so the labels act as state. remotePrintButton works the same way:
     * '远程打印' means connect and any other label means disconnect.
     */
    public TextView statusText, actionButton, remotePrintButton, bluetoothButton;
    public ImageView wifiIcon;
    public ImageView deviceTypeIcon;
    public ImageView stateIcon;
    public TextView nameText;
    /**
     * Set by setDevInfo, by setDevInfo2 from the Wi-Fi callbacks, and by setConnecting when a
     * saved Wi-Fi record matches this row. setConnecting and the remote-print flow read it without
     * a null check, so a device must be stored first.
     */
    public DevInfo devInfo;
    /**
     * contentLayout's params are cast to FrameLayout.LayoutParams, so its parent in the inflated
     * layout must be a FrameLayout. Its height is switched between the 68dp and 88dp dimensions.
     * expandLayout is shown only in some connected states.
     */
    public LinearLayout contentLayout, expandLayout;
    //用于回调
    public OnDevItemClickListener listener;

    /**
     * All three constructors run initView after the super constructor, so the child views and
     * handlers exist whether the row is built in code or inflated from XML.
     */
    public NewA4DevItemView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Used when the view is inflated from an XML layout, where attrs carries the declared
     * attributes.
     */
    public NewA4DevItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewA4DevItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Handlers read devInfo only when tapped, so they can be installed before any device is set.
     * Being final, subclasses cannot change the view lookups that the other methods depend on.
     */
    public final void initView(Context context) {
        // 加载布局
        LayoutInflater.from(context).inflate(2131559492, this);
        wifiIcon = findViewById(2131363049);  //关联wifi标志图标
        deviceTypeIcon = findViewById(2131363678);  //关联当前设备图标
        stateIcon = findViewById(2131363668);  //关联当前连接情况图标
        nameText = findViewById(2131368050);  //关联当前设备名称
        remotePrintButton = findViewById(2131367869);  //关联远程打印按钮
        bluetoothButton = findViewById(2131366480);  //关联蓝牙打印按钮
        statusText = findViewById(2131368051);  //关联在线/离线状态
        actionButton = findViewById(2131368439);  //关联连接/绑定/配网/断开按钮
        contentLayout = findViewById(2131364273);
        expandLayout = findViewById(2131365010);

        // 设备项自身的点击事件
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps are routed by category in a fixed order: the isNotChromaDevice check
                // first, then A4 Wi-Fi, then everything else. A device matching several checks
                // takes only the first branch.
                if (PrintManager2.getInstance().isNotChromaDevice(devInfo)) {
                    // Any nonzero user_bind opens the PC20 Wi-Fi config screen with false as its
                    // third argument. With user_bind 0 the details page opens only if the device
                    // is already connected; otherwise the tap does nothing.
                    if (devInfo.getUser_bind() != 0) {
                        PC20NewWifiConfigActivity.launch(getContext(), devInfo, false);
                    } else {
                        if (PrintManager2.getInstance().isConnected(devInfo)) {
                            DevInfoActivity.start(context, devInfo);
                        }
                    }
                } else if (PrintManager2.getInstance().isA4WifiDevice(devInfo)) {
                    // Only user_bind exactly 1 opens details; 0 or any other value ignores the
                    // tap.
                    if (devInfo.getUser_bind() == 1) {
                        DevInfoActivity.start(context, devInfo);
                    }
                } else {
                    // A bound device goes to the Flutter page. An unbound device opens details
                    // only when connected. A row with no device forwards the tap with both flags
                    // false.
                    if (devInfo != null) {
                        if (PrintManager2.getInstance().isBoundDevice(devInfo)) {
                            //绑定设备点击进入Flutter设备页面
                            if (devInfo.isCurrentConnectStatus()) {
                                // Starts from the app's common request parameters for the current
                                // printer type and adds this device's address, name, SN and manage
                                // flag. childId falls back to -1 when nothing was stored under
                                // that key.
                                HashMap<String, Object> params = AppHelper.buildRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));  //构建请求参数
                                long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                                params.put("macAddress", devInfo.getAddress());
                                params.put("deviceName", devInfo.getName());
                                params.put("deviceSn", devInfo.getSn());
                                params.put("is_manage", devInfo.getIs_manage());
                                params.put("childId", childId);
                                //路由参数
                                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                        .pageName("waterDevicePage")
                                        .arguments(params)
                                        //页面背景透明
                                        .opaque(false)
                                        .build();
                                // Opens the route through the FlutterBoost singleton; the map
                                // built above becomes the page's arguments.
                                FlutterBoost.instance().open(options);
                            }
                        } else {    //未绑定设备
                            if (PrintManager2.getInstance().isConnected(devInfo)) {
                                DevInfoActivity.start(context, devInfo);
                            }
                        }
                    } else {
                        // Reached only when devInfo is null, so the listener gets the tap with no
                        // device on the row.
                        if (listener != null && !PrintManager2.getInstance().isA4WifiDevice(devInfo)) {
                            listener.onDevItemClick(NewA4DevItemView.this, false, false);
                        }
                    }
                }
            }
        }); //点击每一条设备进入设备详情页面

        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {   //连接/绑定/配网/断开
                // The action is chosen from the button's current label, as written by setDevInfo
                // or setConnecting. Changing a label there changes which branch runs here.
                String actionText = getActionButton(NewA4DevItemView.this).getText().toString();
                // The same label is reported to PrinterHelper's tip status, prefixed with the
                // list-page text.
                PrinterHelper.getInstance().updateBluetoothTipsStatus(getContext(), "设备列表页-" + actionText);
                // '断开' calls the no-argument disconnect, which takes no device from this row.
                // Every other label goes through the checks below.
                if (actionText.equals("断开")) {
                    PrintManager2.getInstance().disconnect();
                } else if (checkPrintPreviewShowing(NewA4DevItemView.this)) {
                    if (listener != null) {
                        listener.onDevItemClick(NewA4DevItemView.this, false, false);
                    }
                } else if (PrintManager2.getInstance().isNetworkConfigDevice(devInfo)) {
                    //配网
                    if (UserManager.getInstance().getUserList().isEmpty()) {
                        //未登录，先去登录
                        Activity topActivity = ActivityStack.getInstance().getTopActivity();
                        // The login prompt appears only when the top activity is a MyActivity; on
                        // any other screen the tap does nothing.
                        if (topActivity instanceof MyActivity) {
                            ((MyActivity) topActivity).loginPopup();
                        }
                    } else {
                        // The clicked label is stored before branching. setConnecting writes the
                        // same key from the label it sets, so the key holds whichever was written
                        // last.
                        PreferenceStore.putString2(getContext(), "KEY_PC20_TV_STATUS_CONTENT", actionText);
                        // 是否连接打印机
                        if (PrintManager2.getInstance().isConnected(devInfo)) {
                            // 先判断是否已经入组，未入组的话就去走入组流程。已入组的话就去走配网流程配网（不论是否在线）
                            Activity currentActivity = ActivityStack.getInstance().getTopActivity();
                            // The group check uses the device PrintManager2 reports as connected,
                            // not this row's devInfo. The device handed back to the callback then
                            // decides whether Wi-Fi config is launched.
                            DevInfo connectedDevice = PrintManager2.getInstance().getConnectedDevice();
                            // Without a network the loading dialog is never shown; a toast is
                            // shown instead and no request is sent.
                            if (NetworkUtils.isNetworkAvailable(getContext())) { // 当手机网络异常时，条件不满足
                                //检查设备是否已入组
                                if (currentActivity instanceof BaseActivity) {
                                    ((BaseActivity) currentActivity).showLoading(false);
                                }
                                // Loading is shown before the asynchronous group check, and the
                                // callback dismisses it first, before looking at the result.
                                new Pc20Api(getContext()).checkGroupMembers(connectedDevice, new OnPc20CommonListener() {
                                    @Override
                                    public void onGetPC20GroupHasCallback(DevInfo device, PC20GroupHasEntity entity, String msg) {
                                        // The whole callback body is wrapped, so an exception from
                                        // the UI work is printed instead of reaching whoever
                                        // invoked the listener.
                                        try {
                                            if (currentActivity instanceof BaseActivity) {
                                                ((BaseActivity) currentActivity).disLoading();
                                            }
                                            // A null entity means the check gave no data, and msg
                                            // is shown as a toast. Otherwise is_user_bind 0 starts
                                            // the join-group flow and any other value goes to
                                            // Wi-Fi config.
                                            if (entity != null) {
                                                // 通过返回的数据才能判断设备是已绑定还是未绑定
                                                if (entity.getIs_user_bind() == 0) {
                                                    // 未入组的话就去走入组流程
                                                    IEventBus.post(new EventBusEntity("EVENT_ACTION_PC20_DEVICE_CONNECTED"));
                                                    // After the connected event is posted,
                                                    // DeviceAll6Activity is finished through the
                                                    // activity stack.
                                                    ActivityStack.getInstance().finishActivity(DeviceAll6Activity.class);
                                                } else {
                                                    // Already in a group: only isNotChromaDevice devices
                                                    // launch Wi-Fi config; other devices do nothing
                                                    // here.
                                                    if (PrintManager2.getInstance().isNotChromaDevice(device)) {
                                                        // 已入组的话就去走配网流程配网（不论是否在线）
                                                        PC20NewWifiConfigActivity.launch(getContext(), device, false);
                                                    }
                                                }
                                            } else {
                                                if (currentActivity instanceof BaseActivity) {
                                                    ((BaseActivity) currentActivity).showToast(msg);
                                                }
                                            }
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                if (currentActivity instanceof BaseActivity) {
                                    ((BaseActivity) currentActivity).showToast("手机网络异常，请稍后再试！");
                                }
                            }
                        } else {
                            // Inside this branch the device has already passed
                            // isNetworkConfigDevice. The flag therefore records whether the label
                            // was '配网' (true) or anything else, such as '绑定' (false).
                            if (PrintManager2.getInstance().isNetworkConfigDevice(devInfo)) {
                                PreferenceStore.putBoolean(getContext(), "KEY_PC20_CONFIGURATION_NETWORK_PROCESS", actionText.equals("配网"));
                            }
                            // For a device that is not connected, the listener's config-wifi flag
                            // is true only for isNotChromaDevice devices, and the print flag is
                            // always false.
                            if (listener != null) {
                                listener.onDevItemClick(NewA4DevItemView.this, PrintManager2.getInstance().isNotChromaDevice(devInfo), false);
                            }
                        }
                    }
                } else if (PrintManager2.getInstance().isPrinterDevice(devInfo)) {
                    // Plain printers forward with the config-wifi flag set from the label: '配网'
                    // gives true and '连接' gives false.
                    if (listener != null) {
                        listener.onDevItemClick(NewA4DevItemView.this, actionText.equals("配网"), false);
                    }
                } else {
                    // Any other device forwards the tap with both flags false.
                    if (listener != null) {
                        listener.onDevItemClick(NewA4DevItemView.this, false, false);
                    }
                }
            }
        });   //类似连接打印机/绑定/配网等情况

        bluetoothButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {   //蓝牙打印
                PrinterHelper.getInstance().updateBluetoothTipsStatus(getContext(), "设备列表页-蓝牙打印");
                // The need-bind flag is cleared on every tap and set back to true only in the last
                // branch, when a popup or preview is open. The listener therefore always sees a
                // value written by this tap.
                PreferenceStore.putBoolean(getContext(), "KEY_PC20_IS_NEED_BIND", false);
                // A tap on a device PrintManager2 reports as connected disconnects it instead of
                // connecting. The disconnect event goes to EventBus's default bus.
                if (devInfo != null && PrintManager2.getInstance().isConnected(devInfo)) {
                    //当前已经连接的设备点击直接断开
                    PrintManager2.getInstance().disconnect();  //断开蓝牙打印
                    EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT"));
                } else if (listener != null && PrintManager2.getInstance().isPrinterDevice(devInfo)) {
                    listener.onDevItemClick(NewA4DevItemView.this, false, false);
                } else if (listener != null && PrintManager2.getInstance().isBoundDevice(devInfo)) {    //已绑定的设备
                    // A bound device in use is disconnected through BleConnectManager, not
                    // PrintManager2, and its in-use state comes from isCurrentConnectStatus.
                    if (devInfo.isCurrentConnectStatus()) {
                        BleConnectManager.getInstance().disconnect(getContext());   //使用中点击断开
                    } else {
                        // The config-wifi flag is the inverse of user_bind: 0 gives true and any
                        // nonzero value gives false.
                        listener.onDevItemClick(NewA4DevItemView.this, devInfo.getUser_bind() != 0 ? false : true, false);
                    }
                } else {
                    if (listener != null) {
                        //普通蓝牙打印机
                        boolean common_model_switch = PreferenceStore.getBoolean(getContext(), "ILEADTEK_COMMON_MODEL", true);
                        Main6Activity main6Activity = (Main6Activity) ActivityStack.getInstance().findActivity(Main6Activity.class);
                        if (common_model_switch && (main6Activity.getAllInOneConnectPopup() != null && main6Activity.getAllInOneConnectPopup().isShow()
                                || ActivityStack.getInstance().findActivity(CommonPrintPreviewActivity.class) != null
                                || ActivityStack.getInstance().findActivity(QuestionTextPrintPreviewActivity.class) != null)) {
                            // 一体机连接弹窗或打印预览页面存在时需要绑定
                            PreferenceStore.putBoolean(getContext(), "KEY_PC20_IS_NEED_BIND", true);
                        }
                        // The listener runs after the need-bind flag is final, so it can read the
                        // stored value.
                        listener.onDevItemClick(NewA4DevItemView.this, false, false);
                    }
                }
            }
        });  //类似连接打印机/绑定/配网等情况

        remotePrintButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {   //wifi打印的点击
                // Three stored values decide whether remote print is allowed at all. The alert
                // flag defaults to false, so with no stored flag nothing is blocked.
                boolean showIsalertPop = PreferenceStore.getBoolean(getContext(), "KEY_NAME_SHOW_IS_ALERTPOP", false);
                int machineType = AppHelper.getMachineType(getContext());
                int studyItemId = PreferenceStore.getInt(getContext(), "KEY_STUDY_ITEM_CLICK", -1);
                // The study-mode key is derived from the app's version name, so it reads the value
                // stored for the current version's key.
                boolean isStudyModel = PreferenceStore.getBoolean(getContext(), SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(getContext())), false);
                PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                // Remote print is blocked only when the alert flag is on and either the machine
                // type is 5 or 6, or study mode is on with an item id outside 1, 3, 4, 5, 9, 12
                // and 13. For example, flag on, study mode and item 7 blocks; item 3 passes on to
                // the checks below.
                if (showIsalertPop && (machineType == 5 || machineType == 6 ||
                        (isStudyModel && studyItemId != 1 && studyItemId != 3 && studyItemId != 4 && studyItemId != 9 && studyItemId != 5 &&
                                studyItemId != 13 && studyItemId != 12))) {
                    //部分功能或学习模式不支持远程打印，只支持蓝牙打印
                    ToastUtils.showToast("该功能/模式不支持远程打印，请使用蓝牙打印");
                    try {
                        // Logs the three inputs that caused the block.
                        FileUtils2.writeLog("showIsalertPop:" + showIsalertPop + ",isStudyModel:" + isStudyModel + ",studyItemId:" + studyItemId);
                    } catch (Exception e) {
                        // A failure to write the log is printed and ignored, so the toast shows
                        // and the return below is still reached.
                        e.printStackTrace();
                    }
                    return;
                }
                // The button's own label picks the flow: '远程打印' starts connecting. Any other
                // label, such as the '使用中' that setConnecting sets, takes the disconnect branch at
                // the end.
                if (devInfo != null) {
                    if ("远程打印".equals(getRemotePrintButton(NewA4DevItemView.this).getText().toString())) {    //wifi连接
                        if (UserManager.getInstance().getUserList().isEmpty()) {
                            //wifi连接需要在用户登录的情况下
                            if (listener != null) {
                                // Remote connection needs a logged-in user; with an empty user
                                // list only the login callback runs.
                                listener.onLoginClick();
                            }
                        } else {
                            // Any user_bind other than 1 is treated as unbound, and such a device
                            // must first be reachable over Bluetooth.
                            if (devInfo.getUser_bind() != 1) {    //未绑定设备
                                // An unbound device not connected over Bluetooth either goes to
                                // the listener with both flags true, if the Bluetooth button is on
                                // screen, or shows a failure toast. Both cases return here.
                                if (!PrintManager2.getInstance().isConnected(devInfo)) {    //蓝牙未连接
                                    // isShown is true only when the button and all of its
                                    // ancestors are visible, so a hidden row or parent also leads
                                    // to the toast.
                                    if (getBluetoothButton(NewA4DevItemView.this).isShown()) {  //蓝牙打印按钮可见
                                        if (listener != null) {
                                            listener.onDevItemClick(NewA4DevItemView.this, true, true);
                                        }
                                    } else {
                                        ToastUtils.showToast("打印机连接失败，请检查打印机是否正确连接网络");
                                    }
                                    return;
                                }
                                // Loading stays up across the status query and, on the bind path,
                                // until the bind callback returns. Each path in the callbacks
                                // below dismisses it.
                                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                                if (topActivity instanceof BaseActivity) {
                                    ((BaseActivity) topActivity).showLoading(false);
                                }
                                //先主动查询当前设备是在线
                                A4WifiClient wifiClient = new A4WifiClient(getContext());
                                // The status query takes the SN and the device. Only a non-null
                                // result continues; a null result just dismisses loading without a
                                // message.
                                wifiClient.getWifiDeviceStatus(devInfo.getSn(), devInfo, new IA4WifiApi() {
                                    @Override
                                    public void onGetWifiDeviceStatusCallback(String code, DevInfo dev, DevInfo result) {
                                        if (result != null) {
                                            // The row's devInfo is replaced by the dev from the
                                            // query before its bind and online fields are read, so
                                            // the checks below read the returned object.
                                            setDevInfo2(NewA4DevItemView.this, dev);
                                            // bind_status other than 1 leads to binding or to a
                                            // re-config prompt. A value of 1 posts the join-group
                                            // event instead, and no bind is attempted.
                                            if (devInfo.getBind_status() != 1) { //是否已被绑定
                                                if (devInfo.isOnline()) {
                                                    //设备在线，绑定设备
                                                    Logger2.logInfo("New A4 BindDeviceRequest:" + JsonUtils.toJson(devInfo));
                                                    // Binds with the SN, name and address of the
                                                    // replaced devInfo, using a new client instance for
                                                    // this call.
                                                    new A4WifiClient(getContext()).bindWifiDevice(devInfo.getSn(), devInfo.getName(), devInfo.getAddress(), new IA4WifiApi() {
                                                        @Override
                                                        public void onBindWifiDeviceCallback(int errorCode, String errMsg, String errorDetails, DevInfo dev) {
                                                            // errorCode 1 is the only success value. Any other
                                                            // code shows errorDetails, or a fixed fallback text
                                                            // when errorDetails is empty.
                                                            if (errorCode == 1) {  //wifi绑定成功
                                                                // The bound dev becomes the row's device with
                                                                // manualDisconnect cleared. Bluetooth printing is
                                                                // then disconnected before the Wi-Fi record is
                                                                // saved.
                                                                dev.setManualDisconnect(false);
                                                                setDevInfo2(NewA4DevItemView.this, dev);
                                                                PrintManager2.getInstance().disconnect();
                                                                //使用本地保存的设备名称
                                                                DevInfo device = DeviceStore.getDevice(getContext(), devInfo.getAddress());
                                                                if (device != null && !device.getNameTwo().isEmpty() && !device.getName().isEmpty()) {
                                                                    devInfo.setNameTwo(device.getNameTwo());
                                                                    dev.setNameTwo(device.getNameTwo());
                                                                }
                                                                //保存WiFi设备信息
                                                                PreferenceStore.saveObject(getContext(), "KEY_A4_WIFI_DEVICE_INFO", dev);
                                                                // The success popup ignores outside touches and back
                                                                // presses and closes itself after 2000 ms. The
                                                                // events below run in its dismiss listener, so they
                                                                // fire only after that delay.
                                                                CustomConnectSuccessPopup success = new CustomConnectSuccessPopup(getContext());
                                                                new PopupBuilder.Builder(getContext()).setDismissListener(new PopupDismissListener() {
                                                                    @Override
                                                                    public void onDismiss(BasePopupView popupView) {
                                                                        super.onDismiss(popupView);
                                                                        // The wrong-machine hint flag is consumed once: it
                                                                        // is read, reset to false, and then
                                                                        // 'EVENT_A4_BIG_2_SMALL' is posted.
                                                                        if (PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                                                            PreferenceStore.putBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                                                            IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                                                                        }
                                                                        // The config-success event is posted first. The
                                                                        // model-change event follows only after both machine
                                                                        // keys hold 3.
                                                                        IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true, false, ""));
                                                                        PreferenceStore.putInt(context, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                                                                        PreferenceStore.putInt(context, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 3);
                                                                        IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                                                    }
                                                                }).setDismissOnTouchOutside(false)
                                                                        .setDismissOnBackPressed(false)
                                                                        .setCustomPopup(success)
                                                                        .show()
                                                                        .delayDismiss(2000);
                                                            } else {
                                                                ToastUtils.showToast(TextUtils.isEmpty(errorDetails) ? "使用设备失败" : errorDetails);
                                                            }
                                                            // Loading is dismissed after either outcome of the
                                                            // bind, success or error.
                                                            Activity topActivity = ActivityStack.getInstance().getTopActivity();
                                                            if (topActivity instanceof BaseActivity) {
                                                                ((BaseActivity) topActivity).disLoading();
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    Activity topActivity = ActivityStack.getInstance().getTopActivity();
                                                    if (topActivity instanceof BaseActivity) {
                                                        ((BaseActivity) topActivity).disLoading();
                                                    }
                                                    //设备不在线，弹窗询问是否重新配网
                                                    CustomConfigConfirmPopup configPopup = new CustomConfigConfirmPopup(getContext(), new OnCustomItemClickListener<Boolean>() {
                                                        @Override
                                                        public void onCustomItemClick(Boolean isYes) {
                                                            // Only a yes answer launches A4 Wi-Fi config for
                                                            // this device; no leaves the row as it was.
                                                            if (isYes) {
                                                                A4WifiConfigActivity.launch(getContext(), devInfo);
                                                            }
                                                        }
                                                    });
                                                    // The popup ignores outside touches and back
                                                    // presses, so it closes only through its own
                                                    // buttons.
                                                    new PopupBuilder.Builder(getContext())
                                                            .setDismissOnTouchOutside(false)
                                                            .setDismissOnBackPressed(false)
                                                            .setCustomPopup(configPopup)
                                                            .show();
                                                }
                                            } else {
                                                // A device already bound elsewhere is not bound
                                                // here. The join-group event carries devInfo to its
                                                // subscribers instead.
                                                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                                                if (topActivity instanceof BaseActivity) {
                                                    ((BaseActivity) topActivity).disLoading();
                                                }
                                                //设备已被绑定，发送入组事件
                                                IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_JOIN_GROUP", devInfo));
                                            }
                                        } else {
                                            // A null status result only dismisses loading; the row
                                            // keeps its previous devInfo.
                                            Activity topActivity = ActivityStack.getInstance().getTopActivity();
                                            if (topActivity instanceof BaseActivity) {
                                                ((BaseActivity) topActivity).disLoading();
                                            }
                                        }
                                    }
                                });
                            } else {
                                //绑定了用户，判断当前设备是否是在线
                                if (devInfo.isOnline()) {
                                    //断开当前蓝牙连接
                                    PrintManager2.getInstance().disconnect();
                                    //表示已经绑定用户设备，直接连接
                                    devInfo.setOnline(true);
                                    // Online and already bound to the user: no server call is
                                    // made. The local record is marked online and bound (user_bind
                                    // 1) and saved, as on the bind success path.
                                    devInfo.setUser_bind(1);
                                    //使用本地保存的设备名称
                                    DevInfo device = DeviceStore.getDevice(getContext(), devInfo.getAddress());
                                    // The same local-name rule as the bind path applies, but only
                                    // the row's devInfo is updated.
                                    if (device != null && !device.getNameTwo().isEmpty() && !device.getName().isEmpty()) {
                                        devInfo.setNameTwo(device.getNameTwo());
                                    }
                                    // manualDisconnect is cleared before saving. An online saved
                                    // record with this flag false makes setConnecting draw remote
                                    // print as '使用中'.
                                    devInfo.setManualDisconnect(false);
                                    PreferenceStore.saveObject(getContext(), "KEY_A4_WIFI_DEVICE_INFO", devInfo);
                                    CustomConnectSuccessPopup success = new CustomConnectSuccessPopup(getContext());
                                    // Same popup and dismiss sequence as the bind success path,
                                    // including the 2000 ms auto-close.
                                    new PopupBuilder.Builder(getContext()).setDismissListener(new PopupDismissListener() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                            if (PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                                PreferenceStore.putBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                                IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                                            }
                                            IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", true, false, ""));
                                            PreferenceStore.putInt(context, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                                            PreferenceStore.putInt(context, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 3);
                                            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                        }
                                    }).setDismissOnTouchOutside(false)
                                            .setDismissOnBackPressed(false)
                                            .setCustomPopup(success)
                                            .show()
                                            .delayDismiss(2000);
                                } else {
                                    //关联了用户设备，但当前设备是离线状态，重新配网
                                    CustomConfigConfirmPopup popup = new CustomConfigConfirmPopup(getContext(),
                                            new OnCustomItemClickListener<Boolean>() {
                                                @Override
                                                public void onCustomItemClick(Boolean isYes) {
                                                    if (isYes) {
                                                        // On yes, a Bluetooth-connected device goes straight
                                                        // to Wi-Fi config. Otherwise the listener is asked
                                                        // to connect with config-wifi true and print false,
                                                        // if the Bluetooth button is visible.
                                                        if (PrintManager2.getInstance().isConnected(devInfo)) {
                                                            A4WifiConfigActivity.launch(getContext(), devInfo);
                                                        } else {
                                                            if (getBluetoothButton(NewA4DevItemView.this).isShown()) {  //蓝牙打印按钮可见
                                                                if (listener != null) {
                                                                    listener.onDevItemClick(NewA4DevItemView.this, true, false);
                                                                }
                                                            } else {
                                                                ToastUtils.showToast("打印机连接失败，请检查打印机是否开机或打开蓝牙");
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                    // The offline prompt ignores outside touches and back presses,
                                    // so the user must answer it.
                                    new PopupBuilder.Builder(getContext())
                                            .setDismissOnTouchOutside(false)
                                            .setDismissOnBackPressed(false)
                                            .setCustomPopup(popup)
                                            .show();
                                }
                            }
                        }
                    } else {    //wifi断开
                        // Disconnect path: marking manualDisconnect true and saving makes
                        // setConnecting show '远程打印', unselected, for this device even while it is
                        // online.
                        devInfo.setManualDisconnect(true);
                        //需要保存要断开连接的设备
                        PreferenceStore.saveObject(getContext(), "KEY_A4_WIFI_DEVICE_INFO", devInfo);
                        //断开当前WIFI连接
                        EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT"));
                        // Two events are posted, the general device disconnect first and then the
                        // Wi-Fi specific one.
                        EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_WIFI_DISCONNECT"));
                    }
                }
            }
        }); //wifi打印
    }

    /**
     * 检测一体机连接弹窗或打印预览页面是否显示
     */
    public final boolean isPrintPreviewShowing() {
        // Returns true only in common model (default true) when Main6Activity's all-in-one popup
        // is showing or either print preview activity is on the stack. Any exception is printed
        // and the result is false.
        try {
            boolean isCommonModel = PreferenceStore.getBoolean(getContext(), "ILEADTEK_COMMON_MODEL", true);
            Main6Activity main6Activity = (Main6Activity) ActivityStack.getInstance().findActivity(Main6Activity.class);
            if (isCommonModel) {
                if ((main6Activity.getAllInOneConnectPopup() != null && main6Activity.getAllInOneConnectPopup().isShow())
                        || ActivityStack.getInstance().findActivity(CommonPrintPreviewActivity.class) != null
                        || ActivityStack.getInstance().findActivity(QuestionTextPrintPreviewActivity.class) != null) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * 根据连接状态刷新设备项
     */
    public void setConnecting(boolean isConnecting) {
        // Redraws in three tiers: bound devices, then devices PrintManager2 reports connected,
        // then the rest, each split by category. isConnecting affects only the connected A4 Wi-Fi
        // case. btnParams is edited in place and reapplied with setLayoutParams.
        FrameLayout.LayoutParams cntParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        LayoutParams btnParams = (LayoutParams) bluetoothButton.getLayoutParams();
        // Bound devices ignore isConnecting and take their state from isCurrentConnectStatus.
        // actionButton is hidden but still labelled '绑定'.
        if (PrintManager2.getInstance().isBoundDevice(devInfo)) {
            actionButton.setVisibility(View.GONE);
            cntParams.height = (int) getResources().getDimension(R.dimen._68dp);
            actionButton.setText("绑定");
            actionButton.setSelected(false);

            statusText.setVisibility(VISIBLE);
            // For example, connected gives '已连接' and a selected '使用中'; not connected gives '未连接'
            // and '蓝牙连接'.
            boolean isSuccess = devInfo.isCurrentConnectStatus();
            statusText.setText(isSuccess ? "已连接" : "未连接");
            statusText.setTextColor(getResources().getColor(isSuccess ? 2131099871 : 2131099918));
            stateIcon.setVisibility(VISIBLE);
            stateIcon.setImageResource(isSuccess ? 2131231665 : 2131231667);

            bluetoothButton.setText(isSuccess ? "使用中" : "蓝牙连接");
            bluetoothButton.setSelected(isSuccess);
            btnParams.topMargin = 0;
            btnParams.bottomMargin = 0;
            bluetoothButton.setLayoutParams(btnParams);
            bluetoothButton.setVisibility(VISIBLE);
            remotePrintButton.setVisibility(View.GONE);
            expandLayout.setVisibility(View.GONE);
            wifiIcon.setVisibility(INVISIBLE);
        } else if (PrintManager2.getInstance().isConnected(devInfo)) {
            //当前设备是否是A4 WiFi设备
            if (PrintManager2.getInstance().isA4WifiDevice(devInfo)) {
                cntParams.height = (int) getResources().getDimension(R.dimen._88dp);
                // user_bind 0 gives 'WiFi未关联'. Otherwise online gives '设备在线' and offline gives
                // '未连接网络'. The color and icon set further down follow the same three cases.
                statusText.setText(devInfo.getUser_bind() == 0 ? "WiFi未关联" : devInfo.isOnline() ? "设备在线" : "未连接网络");
                bluetoothButton.setText("使用中");
                bluetoothButton.setSelected(isConnecting);
                expandLayout.setVisibility(isConnecting ? VISIBLE : View.GONE);
                stateIcon.setVisibility(VISIBLE);
                bluetoothButton.setVisibility(VISIBLE);
                btnParams.topMargin = 0;
                btnParams.bottomMargin = (int) getResources().getDimension(R.dimen._13dp);
                bluetoothButton.setLayoutParams(btnParams);
                actionButton.setVisibility(View.GONE);
                // While a preview is showing, the row shrinks to 68dp and hides the status, icon
                // and remote button. Otherwise it is 88dp, with status and icon shown only to a
                // logged-in user.
                if (isPrintPreviewShowing() || !PrintManager2.getInstance().isA4WifiDevice(devInfo)) {
                    cntParams.height = (int) getResources().getDimension(R.dimen._68dp);
                    statusText.setVisibility(View.GONE);
                    remotePrintButton.setVisibility(View.GONE);
                    stateIcon.setVisibility(View.GONE);
                } else {
                    cntParams.height = (int) getResources().getDimension(R.dimen._88dp);
                    // A non-empty user list counts as logged in throughout this class.
                    statusText.setVisibility(UserManager.getInstance().getUserList().isEmpty() ? GONE : VISIBLE);
                    remotePrintButton.setVisibility(VISIBLE);
                    stateIcon.setVisibility(UserManager.getInstance().getUserList().isEmpty() ? GONE : VISIBLE);
                }
                statusText.setTextColor(getResources().getColor(devInfo.getUser_bind() == 0 ? 2131100173 : devInfo.isOnline() ? 2131099871 : 2131099918));
                stateIcon.setImageResource(devInfo.getUser_bind() == 0 ? 2131231683 : devInfo.isOnline() ? 2131231665 : 2131231667);
                remotePrintButton.setSelected(false);
                remotePrintButton.setText("远程打印");
            } else if (PrintManager2.getInstance().isNetworkConfigDevice(devInfo)) {
                // A connected isNotChromaDevice network-config device gets the 88dp layout, a
                // selected '使用中' Bluetooth button, expandLayout and a '配网' action.
                if (PrintManager2.getInstance().isNotChromaDevice(devInfo)) {
                    cntParams.height = (int) getResources().getDimension(R.dimen._88dp);
                    bluetoothButton.setText("使用中");
                    bluetoothButton.setSelected(true); //蓝牙是否被选中
                    bluetoothButton.setVisibility(VISIBLE);
                    // The Bluetooth top margin drops to 0 while a preview shows and is 13dp
                    // otherwise.
                    btnParams.topMargin = isPrintPreviewShowing() ? 0 : (int) getResources().getDimension(R.dimen._13dp);
                    btnParams.bottomMargin = 0;
                    bluetoothButton.setLayoutParams(btnParams);
                    expandLayout.setVisibility(VISIBLE);
                    // actionButton shows when logged out, when user_bind is nonzero or when the
                    // device allows the BLE button. It is then forced hidden during a preview.
                    actionButton.setVisibility((UserManager.getInstance().getUserList().isEmpty() ||
                            devInfo.getUser_bind() != 0 || devInfo.isShowBleButton()) ? VISIBLE : GONE);
                    if (isPrintPreviewShowing()) {
                        actionButton.setVisibility(GONE);
                    }
                    actionButton.setText("配网");
                    cntParams.height = (int) getResources().getDimension(R.dimen._88dp);
                    remotePrintButton.setVisibility(GONE);
                    if (PrintManager2.getInstance().isCellularDevice(devInfo)) {
                        //4G信号模块
                        wifiIcon.setImageResource(2131690468);
                        // Cellular status: wifi_status other than 1 gives '离线'. With wifi_status 1
                        // and logged in, signal 1 gives 'WiFi在线' and signal 2 gives '4G在线'. Logged
                        // out or any other signal gives '离线'.
                        statusText.setText(devInfo.getWifi_status() == 1 ? UserManager.getInstance().getUserList().isEmpty() || devInfo.getSignal() != 1 ? UserManager.getInstance().getUserList().isEmpty() || devInfo.getSignal() != 2 ? "离线" : "4G在线" : "WiFi在线" : "离线");
                    } else {
                        wifiIcon.setImageResource(2131690459);
                        // Non-cellular status is 'WiFi在线' only when logged in with wifi_status 1;
                        // every other case shows '离线'.
                        statusText.setText((!UserManager.getInstance().getUserList().isEmpty() && devInfo.getWifi_status() == 1) ? "WiFi在线" : "离线");
                    }
                    statusText.setVisibility(VISIBLE);
                    // Color and icon use the connected resources only when logged in with
                    // user_bind exactly 1.
                    statusText.setTextColor(getResources().getColor((!UserManager.getInstance().getUserList().isEmpty() && devInfo.getUser_bind() == 1) ? 2131099871 : 2131099918));
                    stateIcon.setVisibility(VISIBLE);
                    stateIcon.setImageResource((!UserManager.getInstance().getUserList().isEmpty() && devInfo.getUser_bind() == 1) ? 2131231665 : 2131231667);
                    wifiIcon.setVisibility(VISIBLE);
                } else {
                    // Any other connected network-config device is a 68dp row with a selected '断开'
                    // action, which the action handler turns into a disconnect.
                    cntParams.height = (int) getResources().getDimension(R.dimen._68dp);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("断开");
                    actionButton.setSelected(true);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("已连接");
                    statusText.setTextColor(getResources().getColor(2131099871));
                    stateIcon.setVisibility(View.VISIBLE);
                    stateIcon.setImageResource(2131231665);
                    bluetoothButton.setVisibility(View.GONE);
                    remotePrintButton.setVisibility(View.GONE);
                    expandLayout.setVisibility(View.GONE);
                    wifiIcon.setVisibility(View.INVISIBLE);
                }
                //保存至本地
                String actionText = actionButton.getText().toString();
                // Both network-config sub-branches end by storing actionButton's label under the
                // same key the action handler writes when tapped.
                PreferenceStore.putString2(getContext(), "KEY_PC20_TV_STATUS_CONTENT", actionText);
            } else if (PrintManager2.getInstance().isPrinterDevice(devInfo)) {//普通打印机
                // Plain printer: the '配网' action shows only when wifi_status is 0. Then the row is
                // 88dp and the Bluetooth button has a 13dp top margin; otherwise 68dp and 0.
                actionButton.setVisibility(devInfo.getWifi_status() == 0 ? VISIBLE : View.GONE);
                cntParams.height = actionButton.getVisibility() == View.VISIBLE ? (int) getResources().getDimension(R.dimen._88dp) : (int) getResources().getDimension(R.dimen._68dp);
                actionButton.setText("配网");
                actionButton.setSelected(false);
                statusText.setVisibility(VISIBLE);
                statusText.setText("已连接");
                statusText.setTextColor(getResources().getColor(2131099871));
                stateIcon.setVisibility(VISIBLE);
                stateIcon.setImageResource(2131231665);
                bluetoothButton.setText("使用中");
                bluetoothButton.setSelected(true);
                btnParams.topMargin = devInfo.getWifi_status() == 0 ? (int) getResources().getDimension(R.dimen._13dp) : 0;
                btnParams.bottomMargin = 0;
                bluetoothButton.setLayoutParams(btnParams);
                bluetoothButton.setVisibility(View.VISIBLE);
                remotePrintButton.setVisibility(View.GONE);
                expandLayout.setVisibility(View.GONE);
                wifiIcon.setVisibility(View.INVISIBLE);
            } else {
                // Any other connected device gets the same 68dp '断开' row as the non-Chroma
                // network-config case above.
                cntParams.height = (int) getResources().getDimension(R.dimen._68dp);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("断开");
                actionButton.setSelected(true);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("已连接");
                statusText.setTextColor(getResources().getColor(2131099871));
                stateIcon.setVisibility(View.VISIBLE);
                stateIcon.setImageResource(2131231665);
                bluetoothButton.setVisibility(View.GONE);
                remotePrintButton.setVisibility(View.GONE);
                expandLayout.setVisibility(View.GONE);
                wifiIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            // Disconnected A4 Wi-Fi device: the saved Wi-Fi record decides how the remote button
            // looks.
            if (PrintManager2.getInstance().isA4WifiDevice(devInfo)) {
                actionButton.setVisibility(View.GONE);
                DevInfo wifiDevInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                // No saved record, or one whose mac differs from this row's address, leaves remote
                // print unselected as '远程打印'.
                if (wifiDevInfo == null || !devInfo.getAddress().equals(wifiDevInfo.getMac())) {
                    remotePrintButton.setSelected(false);
                    remotePrintButton.setText("远程打印");
                } else {
                    // For example, a saved record that is online with manualDisconnect false gives
                    // a selected '使用中'. Online but manually disconnected gives '远程打印'.
                    remotePrintButton.setSelected(wifiDevInfo.isOnline() && !wifiDevInfo.isManualDisconnect());
                    remotePrintButton.setText((wifiDevInfo.isOnline() && !wifiDevInfo.isManualDisconnect()) ? "使用中" : "远程打印");
                    // From here on, and for later taps, the row uses the saved record, including
                    // its user_bind and online state.
                    devInfo = wifiDevInfo;
                }
                statusText.setText(devInfo.getUser_bind() == 0 ? "WiFi未关联" : devInfo.isOnline() ? "设备在线" : "未连接网络");
                bluetoothButton.setText("蓝牙打印");
                bluetoothButton.setSelected(false);
                btnParams.topMargin = 0;
                btnParams.bottomMargin = (int) getResources().getDimension(R.dimen._13dp);
                bluetoothButton.setLayoutParams(btnParams);
                expandLayout.setVisibility(View.GONE);
                if (isPrintPreviewShowing() || !PrintManager2.getInstance().isA4WifiDevice(devInfo)) {
                    cntParams.height = (int) getResources().getDimension(R.dimen._68dp);
                    stateIcon.setVisibility(GONE);
                    statusText.setVisibility(View.GONE);
                    remotePrintButton.setVisibility(View.GONE);
                } else {
                    cntParams.height = (int) getResources().getDimension(R.dimen._88dp);
                    stateIcon.setVisibility(UserManager.getInstance().getUserList().isEmpty() ? GONE : VISIBLE);
                    statusText.setVisibility(UserManager.getInstance().getUserList().isEmpty() ? GONE : VISIBLE);
                    remotePrintButton.setVisibility(VISIBLE);
                }
                statusText.setTextColor(getResources().getColor(devInfo.getUser_bind() == 0 ? 2131100173 : devInfo.isOnline() ? 2131099871 : 2131099918));
                stateIcon.setImageResource(devInfo.getUser_bind() == 0 ? 2131231683 : devInfo.isOnline() ? 2131231665 : 2131231667);
            } else if (PrintManager2.getInstance().isNetworkConfigDevice(devInfo)) {
                if (PrintManager2.getInstance().isNotChromaDevice(devInfo)) {
                    // The Bluetooth button needs login, a nonzero user_bind and isShowBleButton.
                    // During a preview only isShowBleButton counts.
                    bluetoothButton.setVisibility((UserManager.getInstance().getUserList().isEmpty() ||
                            devInfo.getUser_bind() == 0 || !devInfo.isShowBleButton()) ? View.GONE : View.VISIBLE);
                    if (isPrintPreviewShowing()) {
                        //打印预览时按设备是否支持蓝牙显示bluetoothButton
                        bluetoothButton.setVisibility(devInfo.isShowBleButton() ? VISIBLE : View.GONE);
                    }
                    bluetoothButton.setText("蓝牙打印");
                    bluetoothButton.setSelected(false);
                    btnParams.topMargin = isPrintPreviewShowing() ? 0 : (int) getResources().getDimension(R.dimen._13dp);
                    btnParams.bottomMargin = 0;
                    bluetoothButton.setLayoutParams(btnParams);
                    expandLayout.setVisibility(View.GONE);
                    // The action shows when logged out, when user_bind is not 1, or when the BLE
                    // button is allowed. Its label is '绑定' when logged out or user_bind is 0 and
                    // '配网' otherwise; it is hidden during a preview.
                    actionButton.setVisibility((UserManager.getInstance().getUserList().isEmpty() || devInfo.getUser_bind() != 1 || devInfo.isShowBleButton()) ? VISIBLE : View.GONE);
                    actionButton.setText((UserManager.getInstance().getUserList().isEmpty() || devInfo.getUser_bind() == 0) ? "绑定" : "配网");
                    if (isPrintPreviewShowing()) {
                        //在打印预览过程中actionButton不显示
                        actionButton.setVisibility(View.GONE);
                    }
                    cntParams.height = (int) getResources().getDimension(R.dimen._88dp);
                    remotePrintButton.setVisibility(GONE);
                    if (PrintManager2.getInstance().isCellularDevice(devInfo)) {
                        //4G信号模块
                        wifiIcon.setImageResource(2131690468);
                        statusText.setText(devInfo.getWifi_status() == 1 ? UserManager.getInstance().getUserList().isEmpty() || devInfo.getSignal() != 1 ? UserManager.getInstance().getUserList().isEmpty() || devInfo.getSignal() != 2 ? "离线" : "4G在线" : "WiFi在线" : "离线");
                    } else {
                        wifiIcon.setImageResource(2131690459);
                        statusText.setText((!UserManager.getInstance().getUserList().isEmpty() && devInfo.getWifi_status() == 1) ? "WiFi在线" : "离线");
                    }
                    // Status text shows only when logged in with a nonzero user_bind, even though
                    // the text is set above in every case.
                    statusText.setVisibility((!UserManager.getInstance().getUserList().isEmpty() && devInfo.getUser_bind() != 0) ? VISIBLE : View.GONE);
                    statusText.setTextColor(getResources().getColor((!UserManager.getInstance().getUserList().isEmpty() && devInfo.getUser_bind() == 1) ? 2131099871 : 2131099918));
                    stateIcon.setVisibility((UserManager.getInstance().getUserList().isEmpty() || devInfo.getUser_bind() == 0) ? GONE : VISIBLE);
                    stateIcon.setImageResource((!UserManager.getInstance().getUserList().isEmpty() && devInfo.getUser_bind() == 1) ? 2131231665 : 2131231667);
                    wifiIcon.setVisibility(VISIBLE);
                } else {
                    // Other network-config devices show '绑定' when user_bind is 0 and '连接'
                    // otherwise. During a preview the label is always '连接'.
                    cntParams.height = (int) getResources().getDimension(R.dimen._68dp);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(devInfo.getUser_bind() == 0 ? "绑定" : "连接");
                    if (isPrintPreviewShowing()) {
                        actionButton.setText("连接");
                    }
                    actionButton.setSelected(false);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("未连接");
                    statusText.setTextColor(getResources().getColor(2131099918));
                    stateIcon.setVisibility(View.VISIBLE);
                    stateIcon.setImageResource(2131231667);
                    bluetoothButton.setVisibility(View.GONE);
                    remotePrintButton.setVisibility(View.GONE);
                    expandLayout.setVisibility(View.GONE);
                    wifiIcon.setVisibility(View.INVISIBLE);
                }
                //保存至本地
                String actionText = actionButton.getText().toString();
                // Stored under the same key as in the connected branch, so the key follows the
                // latest redraw.
                PreferenceStore.putString2(getContext(), "KEY_PC20_TV_STATUS_CONTENT", actionText);
            } else {
                // A disconnected plain printer mirrors the connected layout, but with '未连接' and an
                // unselected '蓝牙打印'.
                if (PrintManager2.getInstance().isPrinterDevice(devInfo)) { //普通打印机
                    actionButton.setVisibility(devInfo.getWifi_status() == 0 ? VISIBLE : View.GONE);
                    cntParams.height = actionButton.getVisibility() == View.VISIBLE ? (int) getResources().getDimension(R.dimen._88dp) : (int) getResources().getDimension(R.dimen._68dp);
                    actionButton.setText("配网");
                    actionButton.setSelected(false);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("未连接");
                    statusText.setTextColor(getResources().getColor(2131099918));
                    stateIcon.setVisibility(View.VISIBLE);
                    stateIcon.setImageResource(2131231667);
                    bluetoothButton.setText("蓝牙打印");
                    bluetoothButton.setSelected(false);
                    btnParams.topMargin = devInfo.getWifi_status() == 0 ? (int) getResources().getDimension(R.dimen._13dp) : 0;
                    btnParams.bottomMargin = 0;
                    bluetoothButton.setLayoutParams(btnParams);
                    bluetoothButton.setVisibility(View.VISIBLE);
                    remotePrintButton.setVisibility(View.GONE);
                    expandLayout.setVisibility(View.GONE);
                    wifiIcon.setVisibility(View.INVISIBLE);
                } else {
                    // Any other disconnected device shows only a '连接' action and the '未连接' status.
                    cntParams.height = (int) getResources().getDimension(R.dimen._68dp);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("连接");
                    actionButton.setSelected(false);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("未连接");
                    statusText.setTextColor(getResources().getColor(2131099918));
                    stateIcon.setVisibility(View.VISIBLE);
                    stateIcon.setImageResource(2131231667);
                    bluetoothButton.setVisibility(View.GONE);
                    remotePrintButton.setVisibility(View.GONE);
                    expandLayout.setVisibility(View.GONE);
                    wifiIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 设置设备信息
     */
    public void setDevInfo(DevInfo devInfo2) {
        // A null argument changes nothing, not even the stored devInfo, so the row keeps its
        // previous device and drawing.
        FrameLayout.LayoutParams cntParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        LayoutParams btnParams = (LayoutParams) bluetoothButton.getLayoutParams();
        if (devInfo2 != null) {
            this.devInfo = devInfo2;
            String indexText = devInfo2.getNameTwo();
            // Shows nameTwo as is; String.format turns a null nameTwo into the text 'null'.
            nameText.setText(String.format("%s%s", indexText, ""));
            // Icon checks run on the whole DevInfo first and then on its name, and the first match
            // wins. Types E and F share an icon, and an unmatched device uses the same icon as
            // name type G.
            if (PrintManager2.getInstance().isTypeA(devInfo2)) {
                deviceTypeIcon.setImageResource(2131690245);
            } else if (PrintManager2.getInstance().isTypeB(devInfo2)) {
                deviceTypeIcon.setImageResource(2131690249);
            } else if (PrintManager2.getInstance().isTypeC(devInfo2)) {
                deviceTypeIcon.setImageResource(2131692310);
            } else if (PrintManager2.getInstance().isTypeD(devInfo2)) {
                deviceTypeIcon.setImageResource(2131690259);
            } else if (PrintManager2.getInstance().isTypeE(devInfo2)) {
                deviceTypeIcon.setImageResource(2131690263);
            } else if (PrintManager2.getInstance().isTypeF(devInfo2)) {
                deviceTypeIcon.setImageResource(2131690263);
            } else if (PrintManager2.getInstance().isNameTypeA(devInfo2.getName())) {
                deviceTypeIcon.setImageResource(2131692324);
            } else if (PrintManager2.getInstance().isNameTypeB(devInfo2.getName())) {
                deviceTypeIcon.setImageResource(2131692322);
            } else if (PrintManager2.getInstance().isNameTypeC(devInfo2.getName())) {
                deviceTypeIcon.setImageResource(2131692321);
            } else if (PrintManager2.getInstance().isNameTypeD(devInfo2.getName())) {
                deviceTypeIcon.setImageResource(2131690276);
            } else if (PrintManager2.getInstance().isNameTypeE(devInfo2.getName())) {
                deviceTypeIcon.setImageResource(2131691770);
            } else if (PrintManager2.getInstance().isNameTypeF(devInfo2.getName())) {
                deviceTypeIcon.setImageResource(2131690241);
            } else if (PrintManager2.getInstance().isNameTypeG(devInfo2.getName())) {
                deviceTypeIcon.setImageResource(2131692344);
            } else if (PrintManager2.getInstance().isNameTypeH(devInfo2.getName())) {
                deviceTypeIcon.setImageResource(2131692357);
            } else if (PrintManager2.getInstance().isNameTypeI(devInfo2.getName())) {
                if (PrintManager2.getInstance().isNameTypeJ(devInfo2.getName())) {
                    deviceTypeIcon.setImageResource(2131690277);
                } else {
                    deviceTypeIcon.setImageResource(2131690273);
                }
            } else {
                deviceTypeIcon.setImageResource(2131692344);
            }
            deviceTypeIcon.setSelected(false);
            nameText.setSelected(false);
            // Draws the idle state by category: A4 Wi-Fi, network-config, name type G, name type
            // H, or anything else. The A4 branch always starts with remote print unselected as
            // '远程打印' and Bluetooth as '蓝牙打印'.
            if (PrintManager2.getInstance().isA4WifiDevice(devInfo2)) {
                cntParams.height = (int) getResources().getDimension(R.dimen._88dp);
                //当前设备是否是A4 WiFi设备
                wifiIcon.setVisibility(VISIBLE);
                stateIcon.setVisibility(UserManager.getInstance().getUserList().isEmpty() ? GONE : VISIBLE);
                actionButton.setVisibility(GONE);
                statusText.setVisibility(UserManager.getInstance().getUserList().isEmpty() ? GONE : VISIBLE);
                // Remote print is hidden while a preview is showing; the Bluetooth button depends
                // only on isShowBleButton.
                remotePrintButton.setVisibility(isPrintPreviewShowing() ? GONE : VISIBLE);
                expandLayout.setVisibility(GONE);
                contentLayout.setSelected(false);
                remotePrintButton.setSelected(false);
                remotePrintButton.setText("远程打印");
                bluetoothButton.setVisibility(devInfo2.isShowBleButton() ? View.VISIBLE : View.GONE);
                bluetoothButton.setSelected(false);
                bluetoothButton.setText("蓝牙打印");
                statusText.setText(devInfo2.getUser_bind() == 0 ? "WiFi未关联" : devInfo2.isOnline() ? "设备在线" : "未连接网络");
                statusText.setTextColor(getResources().getColor(devInfo2.getUser_bind() == 0 ? 2131100173 : devInfo2.isOnline() ? 2131099871 : 2131099918));
                stateIcon.setImageResource(devInfo2.getUser_bind() == 0 ? 2131231683 : devInfo2.isOnline() ? 2131231665 : 2131231667);
            } else if (PrintManager2.getInstance().isNetworkConfigDevice(devInfo2)) {
                // Connection is read once per draw; setConnecting later redraws the row when the
                // state changes.
                boolean connected = PrintManager2.getInstance().isConnected(devInfo2);
                if (PrintManager2.getInstance().isNotChromaDevice(devInfo2)) {
                    bluetoothButton.setVisibility((UserManager.getInstance().getUserList().isEmpty() ||
                            devInfo2.getUser_bind() == 0 || !devInfo2.isShowBleButton()) ? View.GONE : View.VISIBLE);
                    bluetoothButton.setText(connected ? "使用中" : "蓝牙打印");
                    bluetoothButton.setSelected(connected);
                    btnParams.topMargin = (int) getResources().getDimension(R.dimen._13dp);
                    btnParams.bottomMargin = 0;
                    bluetoothButton.setLayoutParams(btnParams);
                    expandLayout.setVisibility(connected ? View.VISIBLE : View.GONE);
                    actionButton.setVisibility((UserManager.getInstance().getUserList().isEmpty() ||
                            devInfo2.getUser_bind() != 1 || devInfo2.isShowBleButton()) ? VISIBLE : View.GONE);
                    // When logged out, the label is '绑定' if not connected and '配网' if connected.
                    // When logged in, it is '绑定' only for user_bind 0.
                    actionButton.setText((UserManager.getInstance().getUserList().isEmpty() ? (!PrintManager2.getInstance().isConnected(devInfo2)) :
                            devInfo2.getUser_bind() == 0) ? "绑定" : "配网");
                    cntParams.height = (int) getResources().getDimension(R.dimen._88dp);
                    remotePrintButton.setVisibility(GONE);
                    if (PrintManager2.getInstance().isCellularDevice(devInfo2)) {
                        //4G信号模块
                        wifiIcon.setImageResource(2131690468);
                        statusText.setText(devInfo2.getWifi_status() == 1 ? UserManager.getInstance().getUserList().isEmpty() || devInfo2.getSignal() != 1 ? UserManager.getInstance().getUserList().isEmpty() || devInfo2.getSignal() != 2 ? "离线" : "4G在线" : "WiFi在线" : "离线");
                    } else {
                        wifiIcon.setImageResource(2131690459);
                        statusText.setText((!UserManager.getInstance().getUserList().isEmpty() && devInfo2.getWifi_status() == 1) ? "WiFi在线" : "离线");
                    }
                    statusText.setVisibility((!UserManager.getInstance().getUserList().isEmpty() && devInfo2.getUser_bind() != 0) ? VISIBLE : GONE);
                    statusText.setTextColor(getResources().getColor((!UserManager.getInstance().getUserList().isEmpty() && devInfo2.getUser_bind() == 1) ? 2131099871 : 2131099918));
                    stateIcon.setVisibility((UserManager.getInstance().getUserList().isEmpty() || devInfo2.getUser_bind() == 0) ? GONE : VISIBLE);
                    stateIcon.setImageResource((!UserManager.getInstance().getUserList().isEmpty() && devInfo2.getUser_bind() == 1) ? 2131231665 : 2131231667);
                    wifiIcon.setVisibility(VISIBLE);
                } else {
                    cntParams.height = (int) getResources().getDimension(R.dimen._68dp);
                    actionButton.setVisibility(View.VISIBLE);
                    // For example, connected gives '断开'; not connected with user_bind 0 gives
                    // '绑定', and any other user_bind gives '连接'.
                    actionButton.setText(connected ? "断开" : (devInfo2.getUser_bind() == 0 ? "绑定" : "连接"));
                    actionButton.setSelected(false);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(connected ? "已连接" : "未连接");
                    statusText.setTextColor(getResources().getColor(connected ? 2131099871 : 2131099918));
                    stateIcon.setVisibility(View.VISIBLE);
                    stateIcon.setImageResource(connected ? 2131231665 : 2131231667);
                    bluetoothButton.setVisibility(View.GONE);
                    remotePrintButton.setVisibility(View.GONE);
                    expandLayout.setVisibility(View.GONE);
                    wifiIcon.setVisibility(View.INVISIBLE);
                }
            } else if (PrintManager2.getInstance().isNameTypeG(devInfo2.getName())) {
                // Name type G is laid out like a plain printer, with '配网' shown only for
                // wifi_status 0 and the height following that visibility.
                boolean connected = PrintManager2.getInstance().isConnected(devInfo2);
                actionButton.setVisibility(devInfo2.getWifi_status() == 0 ? VISIBLE : View.GONE);
                cntParams.height = actionButton.getVisibility() == View.VISIBLE ? (int) getResources().getDimension(R.dimen._88dp) : (int) getResources().getDimension(R.dimen._68dp);
                actionButton.setText("配网");
                actionButton.setSelected(false);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(connected ? "已连接" : "未连接");
                statusText.setTextColor(getResources().getColor(connected ? 2131099871 : 2131099918));
                stateIcon.setVisibility(View.VISIBLE);
                stateIcon.setImageResource(connected ? 2131231665 : 2131231667);
                bluetoothButton.setText(connected ? "使用中" : "蓝牙打印");
                bluetoothButton.setSelected(connected);
                btnParams.topMargin = devInfo2.getWifi_status() == 0 ? (int) getResources().getDimension(R.dimen._13dp) : 0;
                btnParams.bottomMargin = 0;
                bluetoothButton.setLayoutParams(btnParams);
                bluetoothButton.setVisibility(View.VISIBLE);
                remotePrintButton.setVisibility(View.GONE);
                expandLayout.setVisibility(View.GONE);
                wifiIcon.setVisibility(View.INVISIBLE);
            } else if (PrintManager2.getInstance().isNameTypeH(devInfo2.getName())) {
                // Name type H takes its state from isCurrentConnectStatus, like the bound branch
                // of setConnecting, with '蓝牙连接' when idle.
                boolean connected = devInfo2.isCurrentConnectStatus();
                actionButton.setVisibility(View.GONE);
                cntParams.height = (int) getResources().getDimension(R.dimen._68dp);
                actionButton.setText("绑定");
                actionButton.setSelected(false);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(connected ? "已连接" : "未连接");
                statusText.setTextColor(getResources().getColor(connected ? 2131099871 : 2131099918));
                stateIcon.setVisibility(View.VISIBLE);
                stateIcon.setImageResource(connected ? 2131231665 : 2131231667);
                bluetoothButton.setText(connected ? "使用中" : "蓝牙连接");
                bluetoothButton.setSelected(connected);
                btnParams.topMargin = 0;
                btnParams.bottomMargin = 0;
                bluetoothButton.setLayoutParams(btnParams);
                bluetoothButton.setVisibility(View.VISIBLE);
                remotePrintButton.setVisibility(View.GONE);
                expandLayout.setVisibility(View.GONE);
                wifiIcon.setVisibility(View.INVISIBLE);
            } else {
                // Every other device gets a 68dp row whose action toggles between '断开' and '连接'.
                boolean connected = PrintManager2.getInstance().isConnected(devInfo2);
                cntParams.height = (int) getResources().getDimension(R.dimen._68dp);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(connected ? "断开" : "连接");
                actionButton.setSelected(false);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(connected ? "已连接" : "未连接");
                statusText.setTextColor(getResources().getColor(connected ? 2131099871 : 2131099918));
                stateIcon.setVisibility(View.VISIBLE);
                stateIcon.setImageResource(connected ? 2131231665 : 2131231667);
                bluetoothButton.setVisibility(View.GONE);
                remotePrintButton.setVisibility(View.GONE);
                expandLayout.setVisibility(View.GONE);
                wifiIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置点击监听器
     */
    public void setOnDevItemClickListener(OnDevItemClickListener listener) {
        // Replaces any earlier listener; passing null stops forwarding, because every call site
        // checks for null.
        this.listener = listener;
    }

    /**
     * The static accessors take the row explicitly, and the anonymous handlers use them to reach
     * this row's fields.
     */
    public static DevInfo getDevInfo(NewA4DevItemView itemView) {
        return itemView.devInfo;
    }

    public static TextView getBluetoothButton(NewA4DevItemView itemView) {
        return itemView.bluetoothButton;
    }

    public static TextView getRemotePrintButton(NewA4DevItemView itemView) {
        return itemView.remotePrintButton;
    }

    public static TextView getActionButton(NewA4DevItemView itemView) {
        return itemView.actionButton;
    }

    /**
     * Only swaps the stored device and redraws nothing, unlike setDevInfo; the Wi-Fi callbacks
     * rely on this to update state without touching the views.
     */
    public static void setDevInfo2(NewA4DevItemView itemView, DevInfo devInfo) {
        itemView.devInfo = devInfo;
    }

    /**
     * Delegates to isPrintPreviewShowing, so it carries the same common-model default and
     * exception handling.
     */
    public static boolean checkPrintPreviewShowing(NewA4DevItemView itemView) {
        return itemView.isPrintPreviewShowing();
    }

    /**
     * 设备点击回调接口
     */
    public interface OnDevItemClickListener {
        /**
         * The two flags are chosen by each caller. Only the remote-print path for an unbound,
         * unconnected device passes true as isClickBtnPrint; every other call passes false.
         */
        void onDevItemClick(NewA4DevItemView dev, boolean isNeedShowConfigWifi, boolean isClickBtnPrint);

        /**
         * Called only from the remote-print handler, when no user is logged in.
         */
        void onLoginClick();  //登录
    }
}
