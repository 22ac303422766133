/*
 * Shows a centered confirmation popup in the Wi-Fi configuration flow and reports the user's
 * choice to an optional OnSelectListener. onCreate binds the layout's cancel and confirm views
 * through ButterKnife, and both clicks land in onClick. onClick reports index 0 for cancel or 1
 * for confirm, logs an analytics event on confirm, then closes the popup; onDismiss releases the
 * binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import unnamed.EventTracker;

public class CustomHpWifiConfigHintPopup extends CenterPopupView {
    private Unbinder unbinder;
    /**
     * May be null; clicks then still close the popup without reporting anything.
     */
    private OnSelectListener mListener;

    public CustomHpWifiConfigHintPopup(@NonNull Context context, OnSelectListener mListener) {
        super(context);
        this.mListener = mListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_hp_wifi_config_hint;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must follow super.onCreate so that the inflated layout already holds tv_cancel
        // and tv_sure.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss that happens before onCreate ran, when no binding
        // exists.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (mListener != null) {
                    mListener.onSelect(0, "Cancel");
                }
                break;
            case R.id.tv_sure:
                // The event is logged before the listener runs, and only for confirm.
                EventTracker.getInstance().onEvent("惠普_配网_步骤3");
                if (mListener != null) {
                    mListener.onSelect(1, "Confirm");
                }
                break;
            default:
                break;
        }

        // This runs for every id, including unknown ones, so any click on a bound view closes the
        // popup.
        dismiss();
    }
}
