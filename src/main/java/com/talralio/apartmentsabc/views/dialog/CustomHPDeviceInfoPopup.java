/*
 * Centered popup that shows a saved device's name and address and lets the user disconnect it. In
 * onCreate, ButterKnife binds the views, and then the device record stored under
 * KEY_HP_DEVICE_INFO is read back. The disconnect row is visible only while that record reports
 * itself online. Tapping disconnect clears the record's connect status, deletes the stored copy,
 * posts a disconnect event on the default EventBus and closes the popup. onDismiss releases the
 * view binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.common.bean.DevInfo;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.ToastHelper;

public class CustomHPDeviceInfoPopup extends CenterPopupView {
    /**
     * Read from preferences in onCreate, and null when nothing is stored under the key.
     */
    private DevInfo mDevInfo;

    /**
     * Handle returned by ButterKnife.bind in onCreate and released in onDismiss.
     */
    private Unbinder unbinder;
    @BindView(2131367139)
    TextView tvName;
    @BindView(2131367003)
    TextView tvIp;
    @BindView(2131368045)
    TextView tvDevDisConnect;

    public CustomHPDeviceInfoPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return 2131560375;
    }

    @Override
    public int getMaxHeight() {
        // Height is capped at 85% of the value XPopupUtils.getScreenHeight returns, cast toward zero. For example, 2000
        // gives 1700.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(CustomHPDeviceInfoPopup.this);
        // If the stored record is null, has an empty name, or has a name without the marker that
        // the check below looks for, the three views keep their layout defaults.
        mDevInfo = PreferenceStore.getObject(getContext(),
                "KEY_HP_DEVICE_INFO", DevInfo.class);
        // The isEmpty test also covers a null name, so contains never runs on null.
        if (mDevInfo != null && !TextUtils.isEmpty(mDevInfo.getName()) && mDevInfo.getName().contains("HP")) {
            tvName.setText(mDevInfo.getName());
            tvIp.setText(mDevInfo.getAddress());
            if (mDevInfo.isOnline()) {
                tvDevDisConnect.setVisibility(View.VISIBLE);
            } else {
                tvDevDisConnect.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * The disconnect row and the close control both route here, and the branch is chosen by the
     * tapped view's id.
     */
    @OnClick({2131368045, 2131366630})
    public void onClick(View view) {
        // Rapid repeat taps are dropped before either branch runs.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case 2131366630:
                dismiss();
                break;

            case 2131368045://断开惠普设备
                ToastHelper.show(getContext(), 5);
                // The in-memory record is marked disconnected, and then its stored copy is
                // deleted. A later onCreate therefore reads null and fills no fields.
                mDevInfo.setCurrentConnectStatus(false);
                PreferenceStore.remove(getContext(), "KEY_HP_DEVICE_INFO");
                EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT_HP"));
                dismiss();
                break;
        }
    }
}
