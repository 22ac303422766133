/*
 * Shows a bottom popup that drives a device's 4G activation over an existing Bluetooth link and
 * then binds the device to a child account on the server. Once shown, the popup sends device
 * command 14 and waits for bus events: enable-success or enable-failure events lead to command 12
 * retries or to command 14 again, and an activation-status event of "成功" starts server polling of
 * the 4G status. Polling ends by showing success and running the group-membership check, which
 * opens a conflict dialog, opens an other-bound dialog or binds the device. All retry and poll
 * timers share statusHandler and the single currentRetryCount, and onDismiss cancels them.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.R2;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.BoundDeviceDialogs;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.sp.SPKey;
import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * 4G模组激活弹窗
 */
public class CustomPC20ActivateDevicePopup extends BaseBottomPopupView {

    /**
     * Wait between server 4G-status polls; with MAX_RETRY_COUNT at 5 a device that never reports
     * ready gets six requests over about 10 seconds of waits.
     */
    private static final long RETRY_INTERVAL                =   2 * 1000;   // 状态检测间隔
    /**
     * Wait before resending command 12 after a failure event; three retries add up to 15 seconds
     * of waits.
     */
    private static final long RETRY_OPEN_4D_INTERVAL        =   5 * 1000;   // 开启4G 重试间隔

    /**
     * Cap on re-polls after the first status request, compared against currentRetryCount before it
     * is incremented.
     */
    private static final int MAX_RETRY_COUNT                =   5;          // 状态检测最大次数
    /**
     * Cap on command 12 resends; the next failure event after this is treated as final.
     */
    private static final int MAX_OPEN_4D_RETRY_COUNT        =   3;          // 开启4G最大次数
    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R2.id.img_close)
    ImageView           mImgClose;
    @BindView(R2.id.ll_activate_status)
    LinearLayout        mLlActivateStatus;
    @BindView(R2.id.lottie_activate)
    LottieAnimationView mLottieActivate;
    @BindView(R2.id.img_activate_status)
    ImageView           mImgActivateStatus;
    @BindView(R2.id.tv_activate_status)
    TextView            mTvActivateStatus;
    @BindView(R2.id.tv_activate_result)
    TextView            mTvActivateResult;
    @BindView(R2.id.lottie_device)
    LottieAnimationView mLottieDevice;
    @BindView(R2.id.tv_device_name)
    TextView            mTvDeviceName;


    private Unbinder                         unbinder;
    /**
     * Runs on the main thread, so its callbacks can touch views; command 12 retries and status
     * polls share it, so every removeCallbacksAndMessages(null) call cancels both kinds.
     */
    private final Handler                    statusHandler = new Handler(Looper.getMainLooper());
    /**
     * Used to start the Bluetooth-enable activity, to host the follow-up dialogs and to show
     * loading when the activity stack has no top activity.
     */
    private final Main6Activity              mActivity;
    /**
     * Created in onCreate; it is used only after the popup has been created.
     */
    private       Pc20Api                    mPc20Api;

    /**
     * Set once either a success event arrives or failure retries run out, and never cleared in
     * this class, so later enable events are ignored for the life of the popup.
     */
    private boolean isActivate4G;

    /**
     * Child account the device is bound to; the saved device-info key uses the child id read from
     * preferences instead.
     */
    private long mChildId;
    private DevInfo mCurDevInfo;
    /**
     * Shared by the command 12 retries and the status polling; getPC20DeviceStatus resets it to 0
     * before polling starts.
     */
    private int currentRetryCount=0;



    /**
     * The context must be a Main6Activity, otherwise the cast throws ClassCastException.
     */
    public CustomPC20ActivateDevicePopup(@NonNull Context context, DevInfo devInfo,long childId) {
        super(context);
        this.mActivity =(Main6Activity) context;
        this.mCurDevInfo=devInfo;
        this.mChildId=childId;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_pc20_activate_device;
    }

    @Override
    public int getMaxWidth() {
        // Makes the popup as wide as the app window.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R2.id.img_close, R2.id.ll_activate_status})
    public void onClick(View view) {
        // Drops a repeated tap on the same view that ClickUtils reports as too fast.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        int id = view.getId();
        // Close clears the pending-bind flags, forgets the saved device, disconnects and removes
        // the device from the store before dismissing.
        if (id == R.id.img_close) {
            PreferenceStore.putBoolean(getContext(), "KEY_NAME_PC20_BIND_PROGRSS",false);

            PreferenceStore.putBoolean(getContext(), "KEY_PC20_IS_NEED_BIND", false);
            // With child id 42 the key removed is "KEY_PC20_CURRENT_DEVICE_INFO42"; if no child id
            // is stored, the suffix is -1.
            long mNowChildId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);

            PreferenceStore.remove(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO"+ mNowChildId);
            PrintManager2.getInstance().disconnectUserInitiated(true);
            DeviceStore.removeDevice(getContext(), mCurDevInfo);
            dismiss();

        } else if (id == R.id.ll_activate_status) {
            // The button is selected in states 0 and 1 (see setSearchViewStatus), so a tap only
            // retries activation from the failure state 2.
            if(mLlActivateStatus.isSelected()){
                return;
            }
            // The callback acts only when it receives true; false does nothing and the failure
            // view stays.
            PermissionRequester.getInstance().requestPermission(getContext(), 9, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean aBoolean) {
                    if(aBoolean){
                        if(PrintManager2.getInstance().isBluetoothEnabled()){
                            // If the connected device matches, command 14 is sent and the outcome
                            // comes back through onEvent; otherwise the failure view is shown
                            // again after one second.
                            if(PrintManager2.getInstance().isSameDeviceReady(mCurDevInfo)){
                                //当前已连接该设备，发送开启指令
                                PrintManager2.getInstance().sendCommand(14);
                            }else{
                                //设备未就绪，延迟1秒显示重新激活
                                mTvDeviceName.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setSearchViewStatus(2);
                                    }
                                },1000);
                            }
                        }else{
                            // The enable result goes to Main6Activity's onActivityResult, not to
                            // this popup, so the user has to tap the button again after Bluetooth
                            // is turned on.
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            mActivity.startActivityForResult(intent, REQUEST_ENABLE_BT);
                        }

                    }
                }
            });

        }
    }
    /**
     * Request code for the Bluetooth-enable intent that Main6Activity receives.
     */
    private static final int REQUEST_ENABLE_BT = 1010101;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here and unregistering in onDismiss limits event delivery to the popup's
        // visible life.
        IEventBus.register(this);
        unbinder = ButterKnife.bind(this);
        // Built after binding; getContext() is valid by the time onCreate runs.
        mPc20Api = new Pc20Api(getContext());

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (statusHandler != null) {
            // Cancels pending command 12 resends and status polls so none run after the popup is
            // gone.
            statusHandler.removeCallbacksAndMessages(null);
        }

        IEventBus.unRegister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity msg) {

        // Event ids map to a local code, with -1 for unknown ids; only codes 0, 1 and 2 have
        // branches below, so the other mapped ids change nothing.
        int status = -1;
        switch (msg.getId()) {
            //激活开关成功或失败
            case "EVENT_ENABLE_4G_SUCCESS":
                status = 1;
                break;
            case "EVENT_ENABLE_4G_FAIL":
                status = 2;
                break;
            case "EVENT_CONNECT_FAILED":
                status = 3;
                break;
            case "EVENT_DEV_STATUS_DIS_CONNECT":
                status = 4;
                break;
            case "EVENT_CONNECT_FAILED_NOT_TIP":
                status = 5;
                break;
            case "EVENT_ENABLE_ACTIVATE_DEVICE_STATUS":
                status = 0;
                break;
            default:
                break;
        }
        switch (status) {

            case 0:
                try{
                    // The activation-status event carries its result as a String; any other
                    // payload type is ignored.
                    Object object = msg.getObject();
                    if(object instanceof String){
                        String status_active = (String)object;
                        // Only "成功" starts the server poll; any other string keeps the in-progress
                        // view.
                        if("成功".equals(status_active)){
                            //查询当前设备状态
                            getPC20DeviceStatus(mCurDevInfo);
                        }else{
                            setSearchViewStatus(0);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


                break;
            case 1:
                Logger2.logDebug("4G功能开启成功");
                // Duplicate success events after the first, or after failure retries ran out, are
                // ignored.
                if(isActivate4G){
                    return;
                }
                isActivate4G=true;
                // Cancels any command 12 resend still waiting before asking for the activation
                // status.
                statusHandler.removeCallbacksAndMessages(null);
                //4G功能已开启成功，发送获激活状态
                PrintManager2.getInstance().sendCommand(14);
                break;
            case 2:
                Logger2.logDebug("4G功能开启失败");
                if(isActivate4G){
                    return;
                }
                //开启4G失败，重试开启
                if(currentRetryCount<MAX_OPEN_4D_RETRY_COUNT){
                    currentRetryCount++;
                    statusHandler.postDelayed(() -> PrintManager2.getInstance().sendCommand(12), RETRY_OPEN_4D_INTERVAL);
                }else{
                    isActivate4G=true;
                    statusHandler.removeCallbacksAndMessages(null);
                    //4G功能已开启失败，发送获激活状态，给用户绑定设备
                    PrintManager2.getInstance().sendCommand(14);
                }

                break;
        }
    }



    @Override
    public void onShow() {
        super.onShow();
        try{
            //都改为蓝牙连接成功，直接执行激活步骤
            setSearchViewStatus(0);
            mTvDeviceName.setText(mCurDevInfo.getName());
            // Gives the device two seconds before command 14 is sent; this runnable is posted on
            // the view, not on statusHandler.
            mTvDeviceName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PrintManager2.getInstance().sendCommand(14);
                }
            },2000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void getPC20DeviceStatus(DevInfo devInfo) {
        // Keyed on the device, so two success events close together start only one poll.
        if (ClickUtils.isFastClick(devInfo)) {
            return;
        }

        // 重置重试计数
        currentRetryCount = 0;
        // 清除之前的定时器
        statusHandler.removeCallbacksAndMessages(null);

        // 开始轮询检查状态
        startStatusPolling(devInfo);

    }


    /**
     * 成员绑定提示对话框
     */
    private BindConflictDialog mBoundTipsDialog;


    /**
     * 更新4G激活状态视图
     * @param status 0 激活中，1 激活成功，2 激活失败
     */
    private void setSearchViewStatus(int status) {
        try {
            // Only the in-progress state animates; every other state stops the animation and
            // records an analytics event.
            if(status==0){
                mLottieActivate.playAnimation();
            }else{
                mLottieActivate.cancelAnimation();
                Map<String,Object> eventMap = new HashMap<>();
                // The analytics label depends on whether PrintManager2 reports the device as the
                // 4G model or the WiFi model.
                eventMap.put("设备",PrintManager2.getInstance().isPC20UltraDevice(mCurDevInfo)?"4G版":"WiFi版");
                // Status 1 and any other non-zero, non-2 value are all recorded as success.
                if(status == 2){
                    EventTracker.getInstance().trackEvent("拍印机_4G激活_失败",eventMap);
                }else{
                    EventTracker.getInstance().trackEvent("拍印机_4G激活_成功",eventMap);
                }
            }

            // Close is shown only on failure; INVISIBLE keeps its layout space, so the layout does
            // not shift between states.
            mImgClose.setVisibility(status == 2 ?View.VISIBLE : View.INVISIBLE);
            mLottieActivate.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
            mTvActivateStatus.setText(status==1 ? "激活成功" : (status==2 ? "重新激活" : "正在激活中..."));
            mImgActivateStatus.setVisibility(status == 1 ? View.VISIBLE : View.GONE);

            mTvActivateStatus.setTextColor(getContext().getResources().getColor(status == 2 ? R.color.color_main : R.color.white));
            // Selection is what onClick checks: selected in states 0 and 1 blocks reactivation
            // taps, and deselected in state 2 allows them.
            mLlActivateStatus.setSelected(status != 2);
            mLlActivateStatus.setBackgroundResource(status == 2 ? R.drawable.shape_ffffff_4r_main_stroke: R.drawable.shape_ff8640_4r_solid);

            mTvActivateResult.setVisibility(status == 2 ? View.VISIBLE : View.GONE);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Each call sends one status request; repeats are scheduled from the callback, not from a
     * loop.
     */
    private void startStatusPolling(DevInfo devInfo) {
        mPc20Api.getDevice4GStatus(devInfo.getSn(), new OnPc20CommonListener() {
            @Override
            public void onGetPC20DeviceAloneStatusCallback(int code, String msg) {
                try {
                    //开启设备
                    if (code == 2) {
                        statusHandler.removeCallbacksAndMessages(null);
                        setSearchViewStatus(1);
                        //绑定设备
                        onPC20SeriesDeviceBind(devInfo);
                        return;
                    }
                    // Example: starting at 0, five non-ready replies raise the count to 5, each
                    // one scheduling a new poll 2 seconds later; the sixth non-ready reply falls
                    // through to the else branch.
                    if (currentRetryCount < MAX_RETRY_COUNT) {
                        currentRetryCount++;
                        statusHandler.postDelayed(() -> startStatusPolling(devInfo), RETRY_INTERVAL);
                        setSearchViewStatus(0);
                    } else {
                        // When retries run out, the success view is still shown and binding still
                        // goes ahead.
                        statusHandler.removeCallbacksAndMessages(null);
                        setSearchViewStatus(1);
                        //绑定设备
                        onPC20SeriesDeviceBind(devInfo);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Checks server-side group membership first and binds only if no conflict is reported.
     */
    private void onPC20SeriesDeviceBind(DevInfo devInfo) {
        Logger2.logInfo( "=============================== onPC20ActivateDeviceBind ===============================");
        // Ends the network-configuration flag before the server calls start.
        PreferenceStore.putBoolean(getContext(), "KEY_PC20_CONFIGURATION_NETWORK_PROCESS", false);

        // Captured once; the same null test picks the matching loading show and hide calls in
        // every callback below.
        Activity topActivity =  ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            showLoading(mActivity, false);
        } else {
            showLoading(false);
        }
        mPc20Api.checkGroupMembers(devInfo, new OnPc20CommonListener() {
            @Override
            public void onGetPC20GroupHasCallback(DevInfo device, PC20GroupHasEntity groupHasEntity, String msg) {
                try {
                    // A null entity means the membership check could not be answered; the else
                    // branch reports a network error.
                    if (groupHasEntity!= null) {
                        // 自己已被分组，提示进行权限变更
                        UserInfo mUserInfo = UserManager.getInstance().getUserInfo();
                        PC20GroupHasEntity.BindUserInfoEntity bindUserInfo = groupHasEntity.getBind_user_info();
                        PC20GroupHasEntity.ManageInfoEntity manageInfo = groupHasEntity.getManage_info();
                        // An admin user (role 1) whose device already shows both a bound member
                        // and a manager gets the shared bound-device dialog, and this popup stays
                        // open.
                        if(mUserInfo != null && mUserInfo.getRole_id() == 1 && bindUserInfo!=null && manageInfo!=null){
                            disLoading();
                            //当前是管理员，后台显示成员绑定分组，需要解绑，与web端保持一致

                            BoundDeviceDialogs.show(mActivity, null, groupHasEntity, null);
                            return;
                        }
                        int bindState = groupHasEntity.getBind_type();
                        // Bind types 1 and 2 show the conflict dialog; confirming it closes this
                        // popup.
                        if (bindState == 1 || bindState == 2) {


                            if (topActivity == null) {
                                disLoading(mActivity);
                            } else {
                                disLoading();
                            }
                            // Created once and reused; setBindInfo refreshes its content each time
                            // it is shown.
                            if (mBoundTipsDialog == null) {
                                mBoundTipsDialog = new BindConflictDialog(mActivity, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String s) {
                                        dismiss();
                                    }
                                });

                            }
                            if (!mBoundTipsDialog.isShowing()) {
                                mBoundTipsDialog.setBindInfo(bindState, bindUserInfo);
                                mBoundTipsDialog.show();
                            }
                            return;
                        }
                        // Bind types 3 to 6 mean another user's configuration exists; the dialog
                        // offers either applying for management or leaving.
                        if (bindState == 3 || bindState == 4 || bindState == 5|| bindState == 6) {
                            if (topActivity == null) {
                                disLoading(mActivity);
                            } else {
                                disLoading();
                            }

                            // The select listener is built only once, so it keeps the
                            // groupHasEntity and device of the call that created the dialog.
                            if (mOtherBoundTipsDialog == null) {
                                mOtherBoundTipsDialog = new PC20DeviceOtherBoundTipsDialog(mActivity, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Position 1 asks the bound child's manager for access;
                                        // whatever the result, the local device is forgotten and
                                        // disconnected afterwards.
                                        if (position == 1) {
                                            showLoading(false);

                                            // Takes the child id from the bind info; this path
                                            // does not check it for null.
                                            long canManageChildId = groupHasEntity.getBind_user_info().getChild_id();
                                            //申请管理员身份
                                            mPc20Api.inviteToGroup(canManageChildId, device, new OnPc20CommonListener() {
                                                @Override
                                                public void onGetPC20GroupInviteCallback(DevInfo device, boolean success, String msg) {
                                                    try {
                                                        disLoading();
                                                        mOtherBoundTipsDialog.updateApplyButton(success);
                                                        if (success) {
                                                            showToast("已向管理员发送申请");
                                                        } else {
                                                            showToast(msg);
                                                        }
                                                        // Clears the pending-bind state the same way the
                                                        // close button does, using the preference child id
                                                        // for the key.
                                                        PreferenceStore.putBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
                                                        PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO"+ PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L));
                                                        PrintManager2.getInstance().disconnectUserInitiated(true);
                                                        //移除当前连接设备，打印列表
                                                        DeviceStore.removeDevice(mActivity, device);
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                    }


                                                }
                                            });
                                        } else {
                                            // Any other choice forgets the device without a server
                                            // call; disconnect is passed false here but true on
                                            // the apply path.
                                            PreferenceStore.putBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
                                            long mNowChildId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                                            PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO"+ mNowChildId);
                                            PrintManager2.getInstance().disconnectUserInitiated(false);
                                            //移除当前连接设备，打印列表
                                            DeviceStore.removeDevice(mActivity, device);
                                        }
                                    }
                                });

                                // Dismissing the tips dialog always closes this popup too.
                                mOtherBoundTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        dismiss();
                                    }
                                });
                            }
                            if (!mOtherBoundTipsDialog.isShowing()) {
                                mOtherBoundTipsDialog.setBindState(bindState, manageInfo);
                                mOtherBoundTipsDialog.show();
                            }

                            return;
                        }




                        // No conflict was reported, so the device is bound to mChildId.
                        mPc20Api.bindPc20Device(mChildId, device, new OnPc20CommonListener() {
                            @Override
                            public void onBindPc20DeviceCallback(int code, int bind_type, int role_id, String msg) {
                                try {
                                    if (topActivity == null) {
                                        disLoading(mActivity);
                                    } else {
                                        disLoading();
                                    }

                                    // The server message is shown for every code; codes other than
                                    // 1, 41000 and 41001 only hide loading and leave the popup
                                    // open.
                                    showToast(msg);
                                    long mNowChildId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                                    // Code 1 saves the device under the current child key,
                                    // connects it and notifies other screens before closing.
                                    if (code == 1) {
                                        //绑定成功
                                        PreferenceStore.saveObject(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + mNowChildId, device);
                                        PrintManager2.getInstance().connectDevice(device);
                                        // Both machine-type preferences are set to 15 so later
                                        // reads find the same value.
                                        PreferenceStore.putInt(getContext(),   SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 15);
                                        PreferenceStore.putInt(getContext(),   SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 15);
                                        IEventBus.post(new EventBusEntity("EVENT_PC20_WIFI_CONFIG_SUCCESS"));
                                        Logger2.logInfo("ToolsPC20Fragment-isPermanentMember1" + role_id);
                                        // Carries the returned role id so listeners know the
                                        // user's role on the device.
                                        IEventBus.post(new EventBusEntity("EVENT_PC20_BIND_SUCCESSED", role_id, Integer.valueOf(0)));
                                        IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));
                                        //更新设备图标
                                        IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));

                                        dismiss();
                                    } else if (code == 41000 || code == 41001) {
                                        // Codes 41000 and 41001 discard the device exactly as the
                                        // close button does, then close the popup.
                                        PreferenceStore.putBoolean(getContext(), "KEY_PC20_IS_NEED_BIND", false);
                                        PreferenceStore.remove(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO"+ mNowChildId);
                                        PrintManager2.getInstance().disconnectUserInitiated(true);
                                        //移除当前连接设备，打印列表
                                        DeviceStore.removeDevice(getContext(), device);
                                        dismiss();
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    } else {
                        // The same network-error toast goes to mActivity when no top activity
                        // exists.
                        if (topActivity == null) {
                            disLoading(mActivity);
                            showToast(mActivity, "无法验证设备状态，请检查网络状态后重试");
                        } else {
                            disLoading();
                            showToast("无法验证设备状态，请检查网络状态后重试");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 如果这个设备，其他用户已有绑定配置，指引用户进行查看
     */
    private PC20DeviceOtherBoundTipsDialog mOtherBoundTipsDialog;

}
