/*
 * Shows who already holds a device binding and lets the user cancel, rebind or switch to that
 * identity. The host sets the bound user with setBindInfo, and optionally boundIdentity, before
 * showing. initView and show both fill the avatar and name from those fields, and show also picks
 * the title. onButtonClick clears stored binding keys and disconnects according to AppHelper's
 * machine type, then reports "", "rebind" or "change" to the optional listener. The dialog
 * registers with the event bus in initView and unregisters in dismiss, so a post of
 * EVENT_TOOLS_UNBIND_PC20 closes it while it is registered.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DevPC20InfoActivity;
import com.talralio.apartmentsabc.activity.pc20.PC20WifiConfigActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.idlefish.flutterboost.FlutterBoost;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseDialog;
import unnamed.BleConnectManager;
import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.PreferenceStore;

public class BindConflictDialog extends BaseDialog {


    /**
     * Held as an Activity because both constructors cast the given context, so a context that is
     * not an Activity throws ClassCastException at construction.
     */
    public Activity activity;
    public TextView titleText;
    public ImageView avatarImage;
    public TextView userNameText;
    public TextView switchText;
    /**
     * A value of 2 appends the "（自己）" suffix to both name texts; any other value, including the
     * default 1, shows the name alone.
     */
    public int identityType=1;
    public PC20GroupHasEntity.BindUserInfoEntity bindUserInfo;
    /**
     * Optional; every path in onButtonClick checks it for null before reporting a result.
     */
    public OnCustomItemClickListener<String> itemClickListener = null;
    /**
     * When non-null, cancel and rebind only report to the listener and close, skipping all device
     * cleanup, and show puts this text at the start of the title.
     */
    public String boundIdentity;

    public BindConflictDialog(@NonNull Context context, OnCustomItemClickListener<String> itemClickListener) {
        super(context);
        this.activity=(Activity)context;
        this.itemClickListener=itemClickListener;
    }

    public BindConflictDialog(@NonNull Context context) {
        super(context);
        this.activity=(Activity)context;
        this.itemClickListener=null;
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_conflict;
    }

    @Override
    public void initView() {
        // Registered here and removed in dismiss; onEvenCallback only receives posts made between
        // the two.
        IEventBus.register(this);
        setCanceledOnTouchOutside(false);
        titleText = findViewById(R.id.tv_title);
        avatarImage = findViewById(R.id.img_avatar);
        userNameText = findViewById(R.id.tv_user_name);
        switchText = findViewById(R.id.tv_switch);
        findViewById(R.id.btn_cancel).setOnClickListener(this::onButtonClick);
        findViewById(R.id.btn_rebind).setOnClickListener(this::onButtonClick);
        findViewById(R.id.tv_switch).setOnClickListener(this::onButtonClick);
        // This only fills the views when setBindInfo ran before initView; show repeats the same
        // fill for the other order.
        if (null != bindUserInfo) {
            ImageUtil.loadUrlImageCircleWithPlaceholder(getContext(), bindUserInfo.getUser_avatar(), avatarImage, R.mipmap.def_avatar2);
            String user_name = bindUserInfo.getUser_name();
            userNameText.setText(String.format("%s%s", user_name, identityType == 2 ? "（自己）" : ""));
            switchText.setText(String.format("切换到“%s”%s", user_name, identityType == 2 ? "（自己）" : ""));
        }
    }

    @Override
    public boolean isCustomStyle() {
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        IEventBus.unRegister(this);
    }

    public void onButtonClick(View view) {
        // Repeated taps inside ClickUtils' window are dropped, so the disconnect and popup code
        // run once per tap.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            // With a bound identity there is no device cleanup, and the caller learns of the
            // cancel only through an empty string.
            if(null!=boundIdentity){
                if (null != itemClickListener) itemClickListener.onCustomItemClick("");
                dismiss();
                return;
            }
            try {
                int machineType = AppHelper.getMachineType(activity);
                // If bindUserInfo is null this throws inside the try, so all cleanup below is
                // skipped, while the listener call and dismiss after the catch still run.
                long child_id = bindUserInfo.getChild_id();
                DevInfo info = PrintManager2.getInstance().getDevInfo();
                // Type 17 clears the cup keys, drops the BLE link and posts the give-up event.
                // Type 15 clears the PC20 keys and disconnects the printer. Any other type only
                // removes the stored device. The removed key is per child, e.g. child 42 removes
                // "KEY_PC20_CURRENT_DEVICE_INFO42".
                if(machineType==17){
                    PreferenceStore.putBoolean(getContext(), "KEY_CUP_IS_NEED_BIND", false);
                    PreferenceStore.remove(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + child_id);
                    //断开连接
                    BleConnectManager.getInstance().disconnect(activity);
                    IEventBus.post(new EventBusEntity("EVENT_GIVE_UP_BIND_CUP"));
                }else if(machineType==15){
                    PreferenceStore.putBoolean(getContext(), "KEY_PC20_IS_NEED_BIND", false);
                    PreferenceStore.remove(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + child_id);
                    //断开连接
                    PrintManager2.getInstance().disconnectUserInitiated(false);
                }
                // info was read before disconnecting, so the device removed is the one that was
                // current when the button was tapped.
                if (null != info) {
                    DeviceStore.removeDevice(getContext(), info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != itemClickListener) itemClickListener.onCustomItemClick("");
            dismiss();
        } else if (id == R.id.btn_rebind) {
            if(null!=boundIdentity){
                if (null != itemClickListener) itemClickListener.onCustomItemClick("rebind");
                dismiss();
            }else{
                Activity activity = this.activity;
                // The popup gets the activity itself when it is a Main6Activity or a
                // PC20WifiConfigActivity, and otherwise the dialog's context; this dialog stays
                // open while the popup shows.
                CustomRebindPc20TipsPopup popup = new CustomRebindPc20TipsPopup(activity instanceof Main6Activity ? (Main6Activity) activity : activity instanceof PC20WifiConfigActivity ? (PC20WifiConfigActivity) activity : getContext(), new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isConfirm) {
                        if (isConfirm) {
                            // Stays 0 when bindUserInfo is null, so DevPC20InfoActivity can be
                            // started with child id 0.
                            long child_id = 0;
                            try {
                                child_id = bindUserInfo.getChild_id();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            int machineType  = AppHelper.getMachineType(BindConflictDialog.this.activity);
                            DevInfo info = PrintManager2.getInstance().getDevInfo();
                            // The cup (type 17) rebinds over BLE with the current device's address
                            // and name, or posts EVENT_REBIND_CUP when no device is known. Every
                            // other type posts EVENT_REBIND_PC20 and, when a device is known, opens
                            // the PC20 info screen with the current device's serial and address.
                            if(machineType==17){
                                if(info!=null){
                                    BleConnectManager.getInstance().rebindDevice(activity,info.getAddress(),info.getName());
                                }else{
                                    IEventBus.post(new EventBusEntity("EVENT_REBIND_CUP",true));
                                }
                            }else{
                                IEventBus.post(new EventBusEntity("EVENT_REBIND_PC20",true));
                                if(info!=null){
                                    DevPC20InfoActivity.start(getContext(), child_id, info.getSn(), info.getAddress());
                                }
                            }
                        }
                    }
                });
                PopupHelper.showPopup(getContext(), popup);
            }
        } else if (id == R.id.tv_switch) {
            // With no bound user nothing is saved or disconnected, but the listener still gets
            // "change" and the dialog closes.
            if (null != bindUserInfo) {
                long childId = bindUserInfo.getChild_id();
                // The target child is stored first, then sent to Flutter under "childId" together
                // with "action" set to "switch", added to the shared request parameters.
                PreferenceStore.putLong(getContext(), "KEY_NAME_CHILD_ID_NEW", childId);
                HashMap<String, Object> paramsMap = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                paramsMap.put("childId", childId);
                paramsMap.put("action", "switch");
                FlutterBoost.instance().sendEventToFlutter("operateChildNoticeFlutter", paramsMap);
                DevInfo info = PrintManager2.getInstance().getDevInfo();
                // Unlike cancel, every type other than 17 takes the PC20 branch here, so type 15
                // and any other type clear the PC20 keys and disconnect the printer.
                if(AppHelper.getMachineType(activity)==17){
                    PreferenceStore.putBoolean(getContext(), "KEY_CUP_IS_NEED_BIND",false);
                    PreferenceStore.remove(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + childId);
                    //断开连接
                    BleConnectManager.getInstance().disconnect(activity);
                }else{
                    PreferenceStore.putBoolean(getContext(), "KEY_PC20_IS_NEED_BIND", false);//清除绑定的状态
                    PreferenceStore.remove(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    PrintManager2.getInstance().disconnectUserInitiated(false);
                }
                if (null != info) {
                    DeviceStore.removeDevice(getContext(), info);
                }
                // Posted last, after the stored keys, connection and saved device have been
                // changed.
                IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO" ));
            }
            if (null != itemClickListener) itemClickListener.onCustomItemClick("change");
            dismiss();
        }

    }

    /**
     * Only stores the values; the views pick them up in initView if it has not run yet, and
     * otherwise on the next show.
     */
    public void setBindInfo(int identityType, PC20GroupHasEntity.BindUserInfoEntity bindUserInfo) {
        this.identityType = identityType;
        this.bindUserInfo = bindUserInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(EventBusEntity eventBusEntity) {
        String id = eventBusEntity.getId();
        switch (id) {
            case "EVENT_TOOLS_UNBIND_PC20":
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // Stretches the window to the full screen width before it is shown.
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();  //得到Dialog的窗口参数
            lp.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            getWindow().setAttributes(lp);
        }
        super.show();
        try {
            int machineType  = AppHelper.getMachineType(getContext());
            // The title uses the boundIdentity text when it is set; otherwise it uses the fixed
            // text for type 17, or the other fixed text for any other type.
            titleText.setText(boundIdentity!=null?(boundIdentity+"已被以下身份绑定"): machineType==17?"指纹杯已被以下身份绑定":"拍印机已被以下身份绑定");
            if (null != bindUserInfo) {
                ImageUtil.loadUrlImageCircleWithPlaceholder(getContext(), bindUserInfo.getUser_avatar(), avatarImage, R.mipmap.def_avatar2);
                String user_name = bindUserInfo.getUser_name();
                userNameText.setText(String.format("%s%s", user_name, identityType == 2 ? "（自己）" : ""));
                switchText.setText(String.format("切换到“%s”%s", user_name, identityType == 2 ? "（自己）" : ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
