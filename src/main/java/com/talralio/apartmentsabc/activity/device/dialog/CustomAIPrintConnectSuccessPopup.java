/*
 * A centered dialog is shown once a printer connects. It listens on EventBus for the AI machine's
 * Wi-Fi status and either confirms the connection or offers Wi-Fi setup. onCreate binds views,
 * registers for events and, for AI print devices, passes 20 to PrintManager2.setAiPrintValue.
 * onDismiss unregisters and unbinds, so events are handled only while the dialog is open. onShow
 * clears a stored tips flag, and the two buttons either open the Wi-Fi config screen or just
 * close.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.aimachine.AiPrintMachineWifiConfigActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;

/**
 * description ：打印机连接成功提示
 */
public class CustomAIPrintConnectSuccessPopup extends CenterPopupView {

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.lv_config_btn)
    LinearLayout lvConfigBtn;

    private Unbinder unbinder;
    private boolean isShowTip;

    public CustomAIPrintConnectSuccessPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_ai_print_connect_success_tips;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (PrintManager2.getInstance().isAiPrintDevice()) {
            PrintManager2.getInstance().setAiPrintValue(20);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        EventBus.getDefault().unregister(this);
        if (unbinder!=null) {
            unbinder.unbind();
        }
    }

    /**
     * Runs on the main thread because it updates views. Any id other than the Wi-Fi status one is
     * ignored, and a null id would throw in the String switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(EventBusEntity mEventBus) {
        String id = mEventBus.getId();
        switch (id) {
            case "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS":
                // The event object must be a non-null Boolean, where true means Wi-Fi is
                // configured.
                boolean isConfigWifi = (Boolean) mEventBus.getObject();
                Logger2.log("获取wifi配网状态："+isConfigWifi);
                tvTip.setText(isConfigWifi?"连接成功":"请为打印机配置网络，即可畅享AI打印功能");
                lvConfigBtn.setVisibility(isConfigWifi?View.GONE:View.VISIBLE);
                // When Wi-Fi is configured, the success text stays for 2000 ms before the dialog
                // closes itself. Otherwise the prompt and the config button stay until the user
                // acts.
                if (isConfigWifi) {
                    tvTip.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 2000L);
                }
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Each time the dialog appears, KEY_AI_DEVICE_CONFIG_TIPS is stored as false.
        PreferenceStore.putBoolean(getContext(), "KEY_AI_DEVICE_CONFIG_TIPS", false);
    }

    @OnClick({R.id.tv_go_config, R.id.tv_close})
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_go_config) {
            // Opens the Wi-Fi config screen for PrintManager2's current device, then closes the
            // dialog.
            AiPrintMachineWifiConfigActivity.launch(getContext(), PrintManager2.getInstance().getCurrentDevInfo());
            dismiss();
        } else if (id == R.id.tv_close) {
            dismiss();
        }
    }

}
