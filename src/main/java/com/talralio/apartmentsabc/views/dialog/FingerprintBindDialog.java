/*
 * Tells the user the fingerprint cup is already bound to someone and offers three actions: give
 * up, rebind, or switch to the bound user. The constructor keeps the Activity and listener.
 * setBindInfo stores the bound user and mode, and both initView and show() fill the avatar, name
 * and switch hint from them. The dialog registers on the event bus in initView, unregisters in
 * dismiss(), and closes itself when the unbind event arrives. The close and switch actions clear
 * the stored binding, disconnect through BleConnectManager and remove the current device from
 * DeviceStore before notifying the listener.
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
import com.talralio.apartmentsabc.activity.pc20.PC20WifiConfigActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.idlefish.flutterboost.FlutterBoost;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeviceStore;
import unnamed.BaseDialog;
import unnamed.ClickUtils;
import unnamed.BleConnectManager;
import unnamed.PreferenceStore;

public class FingerprintBindDialog extends BaseDialog {
    public ImageView avatarView;
    public TextView nameView, titleView;
    public TextView switchHintView;
    public OnCustomItemClickListener<String> listener;
    public PC20GroupHasEntity.BindUserInfoEntity bindUserInfo;
    public Activity activity;
    /**
     * Mode 2 appends the suffix （自己） to the shown name and switch hint. Any other value shows the
     * name alone.
     */
    public int mode = 1;//2:自己

    public FingerprintBindDialog(@NonNull Context context, OnCustomItemClickListener<String> listener) {
        super(context);
        // The cast requires an Activity context, and any other Context throws ClassCastException
        // here. The Activity is reused for BleConnectManager calls and to choose the rebind
        // popup's constructor.
        this.activity = (Activity) context;
        this.listener = listener;
    }

    @Override
    public void initView() {
        // Events reach onEvenCallback from this registration until the unregister in dismiss().
        IEventBus.register(this);
        setCanceledOnTouchOutside(false);
        titleView = findViewById(R.id.tv_fingerprint_bind_title);
        avatarView = findViewById(R.id.iv_fingerprint_bind_avatar);
        nameView = findViewById(R.id.tv_fingerprint_bind_nickname);
        switchHintView = findViewById(R.id.tv_fingerprint_bind_switch_hint);
        findViewById(R.id.tv_dialog_close).setOnClickListener(this::onViewClick);
        findViewById(R.id.tv_fingerprint_reset_binding).setOnClickListener(this::onViewClick);
        findViewById(R.id.tv_fingerprint_bind_switch_hint).setOnClickListener(this::onViewClick);

        // The views are filled here only if setBindInfo ran before initView. show() repeats the
        // same fill, so data set later still appears on showing.
        if (bindUserInfo != null) {
            String avatar = bindUserInfo.getUser_avatar();
            String name = bindUserInfo.getUser_name();
            ImageUtil.loadUrlImageCircleWithPlaceholder(getContext(), avatar, avatarView, R.mipmap.icon_baby_default);
            // For example, name "user" with mode 2 gives "user（自己）"; with mode 1 it gives just
            // "user".
            nameView.setText(String.format("%s%s", name, mode == 2 ? "（自己）" : ""));
            switchHintView.setText(String.format("切换到“%s”%s", name, mode == 2 ? "（自己）" : ""));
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

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fingerprint_bind;
    }

    public void onViewClick(View view) {
        // Rapid repeat taps flagged by ClickUtils are ignored before any branch runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_dialog_close) {
            // All cleanup steps share one try block. getChild_id comes first, so if bindUserInfo
            // is null none of them run, yet the listener call and dismiss() below still do.
            try {
                long childId = bindUserInfo.getChild_id();
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                PreferenceStore.putBoolean(getContext(), "KEY_CUP_IS_NEED_BIND", false);
                // Stored device info is keyed per child: child id 42 removes
                // "KEY_CUP_CURRENT_DEVICE_INFO42".
                PreferenceStore.remove(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + childId);
                BleConnectManager.getInstance().disconnect(activity);
                IEventBus.post(new EventBusEntity("EVENT_GIVE_UP_BIND_CUP"));
                if (devInfo != null) {
                    DeviceStore.removeDevice(getContext(), devInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                // Close reports an empty string and switch reports "change", so the listener can
                // tell the two apart.
                listener.onCustomItemClick("");
            }
            dismiss();
        } else if (id == R.id.tv_fingerprint_reset_binding) {
            CustomRebindPc20TipsPopup customPopup;
            // The popup constructor is picked by the activity's concrete type. The plain Context
            // is used for any other activity, and the three callbacks behave the same.
            if (activity instanceof Main6Activity) {
                customPopup = new CustomRebindPc20TipsPopup(((Main6Activity) activity), new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isReSearch) {
                        // On true, a known current device is reconnected by its address and name.
                        // With no device known, EVENT_REBIND_CUP is posted with true instead.
                        // False does nothing.
                        if (isReSearch) {
                            try {
                                bindUserInfo.getChild_id();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                            if (devInfo != null) {
                                BleConnectManager.getInstance().connect(activity, devInfo.getAddress(), devInfo.getName());
                            } else {
                                IEventBus.post(new EventBusEntity("EVENT_REBIND_CUP", true));
                            }
                        }
                    }
                });
            } else if (activity instanceof PC20WifiConfigActivity) {
                customPopup = new CustomRebindPc20TipsPopup(((PC20WifiConfigActivity) activity), new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isReSearch) {
                        if (isReSearch) {
                            try {
                                bindUserInfo.getChild_id();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                            if (devInfo != null) {
                                BleConnectManager.getInstance().connect(activity, devInfo.getAddress(), devInfo.getName());
                            } else {
                                IEventBus.post(new EventBusEntity("EVENT_REBIND_CUP", true));
                            }
                        }
                    }
                });
            } else {
                customPopup = new CustomRebindPc20TipsPopup(getContext(), new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isReSearch) {
                        if (isReSearch) {
                            try {
                                bindUserInfo.getChild_id();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                            if (devInfo != null) {
                                BleConnectManager.getInstance().connect(activity, devInfo.getAddress(), devInfo.getName());
                            } else {
                                IEventBus.post(new EventBusEntity("EVENT_REBIND_CUP", true));
                            }
                        }
                    }
                });
            }
            // This branch shows the popup but does not dismiss this dialog.
            PopupHelper.showPopup(getContext(), customPopup);
        } else if (id == R.id.tv_fingerprint_bind_switch_hint) {
            // With no bound user the switch steps are skipped, but the listener still gets
            // "change" and the dialog closes.
            if (bindUserInfo != null) {
                long childId = bindUserInfo.getChild_id();
                // The chosen child id is saved under KEY_NAME_CHILD_ID_NEW and sent to Flutter
                // with action "switch", added to the common web request parameters.
                PreferenceStore.putLong(getContext(), "KEY_NAME_CHILD_ID_NEW", childId);
                HashMap<String, Object> params = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getRequestInfo(getContext()));
                params.put("childId", childId);
                params.put("action", "switch");
                FlutterBoost.instance().sendEventToFlutter("operateChildNoticeFlutter", params);
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                // This is the same binding cleanup as the close action, but it ends by posting
                // EVENT_CHANGE_CHILD_INFO instead of EVENT_GIVE_UP_BIND_CUP.
                PreferenceStore.putBoolean(getContext(), "KEY_CUP_IS_NEED_BIND", false);
                PreferenceStore.remove(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + childId);
                BleConnectManager.getInstance().disconnect(activity);
                if (devInfo != null) {
                    DeviceStore.removeDevice(getContext(), devInfo);
                }
                IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));
            }
            if (listener != null) {
                listener.onCustomItemClick("change");
            }
            dismiss();
        }
    }

    /**
     * Only stores the values; the views pick them up in initView or on the next show().
     */
    public void setBindInfo(int mode, PC20GroupHasEntity.BindUserInfoEntity bindUserInfo) {
        this.mode = mode;
        this.bindUserInfo = bindUserInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(EventBusEntity entity) {
        // Only the unbind id is handled; any other event id is ignored.
        switch (entity.getId()) {
            case "EVENT_TOOLS_UNBIND_PC20":
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // Widens the window to the first element of ScreenUtils.getScreenSize before showing.
        // Gravity is left unchanged here.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            getWindow().setAttributes(params);
        }
        super.show();
        try {
            // The title and bound-user views are refreshed after super.show(). A failure, such as
            // views not yet found, is printed instead of breaking the show.
            titleView.setText("指纹杯已被以下身份绑定");
            if (bindUserInfo != null) {
                String avatar = bindUserInfo.getUser_avatar();
                String name = bindUserInfo.getUser_name();
                ImageUtil.loadUrlImageCircleWithPlaceholder(getContext(), avatar, avatarView, R.mipmap.icon_baby_default);
                nameView.setText(String.format("%s%s", name, mode == 2 ? "（自己）" : ""));
                switchHintView.setText(String.format("切换到“%s”%s", name, mode == 2 ? "（自己）" : ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
