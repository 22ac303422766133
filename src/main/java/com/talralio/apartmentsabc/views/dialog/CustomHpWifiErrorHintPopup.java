/*
 * Shows a centered popup for a Wi-Fi error with two choices. Cancel just closes it, while confirm
 * opens the system Wi-Fi network picker and then closes it. Clicks reach onClick through the
 * ButterKnife binding created in onCreate, and onDismiss releases that binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomHpWifiErrorHintPopup extends CenterPopupView {
    private Unbinder unbinder;

    public CustomHpWifiErrorHintPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_hp_wifi_error_hint;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding needs the layout that super.onCreate inflates, so it must come after that call.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is null if the popup is dismissed before onCreate ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The intent carries only an action and no component, so the system picks
                // whichever activity handles ACTION_PICK_WIFI_NETWORK.
                Intent intent = new Intent();
                intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                getContext().startActivity(intent);
                dismiss();
                break;
            // Unknown ids neither launch anything nor close the popup, unlike cancel and confirm.
            default:
                break;
        }
    }
}
