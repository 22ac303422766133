/*
 * Centered XPopup dialog inflated from the pc20 BLE tips layout, limited to three quarters of the
 * screen height and to the app width. Its confirm view only closes it. Its check view asks
 * PermissionRequester for permission code 9 and closes the dialog. When the callback reports the
 * permission granted, the hosting Main6Activity opens DeviceAll6Activity for a result.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.PermissionRequester;

public class CustomPC20BleTipsPopup extends CenterPopupView {

    public CustomPC20BleTipsPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.ppg_item_dialog_pc20_ble_tips;
    }

    @Override
    public int getMaxHeight() {
        // Caps the height at three quarters of XPopupUtils.getScreenHeight. For example, 2000 gives 1500; the
        // int cast truncates toward zero.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.75f);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The confirm view only closes the popup and takes no other action.
        findViewById(R.id.ppg_tv_dialog_confirm).setOnClickListener((v) -> dismiss());
        findViewById(R.id.ppg_dialog_check).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission code 9 is passed straight to PermissionRequester. The launch below
                // happens only inside the callback, and only when the callback reports true.
                PermissionRequester.getInstance().requestPermission(getContext(), 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isPermission) {
                        if (isPermission) {
                            // The extras give DeviceAll6Activity machine type 15 and deviceConnect
                            // 1, and ask it to show its alert popup. The result returns to
                            // Main6Activity under request code 10001. The cast requires the
                            // popup's context to be a Main6Activity; any other context throws
                            // ClassCastException.
                            Intent intent = new Intent();
                            intent.setClass(getContext(), DeviceAll6Activity.class);
                            intent.putExtra("tempMachineType", 15);
                            intent.putExtra("deviceConnect", 1);
                            intent.putExtra("show_isalert_pop", true);
                            ((Main6Activity) getContext()).startActivityForResult(intent, 10001);
                        }
                    }
                });
                // Dismissal does not wait for the permission callback, so the popup closes as soon
                // as the request is made, whatever the answer.
                dismiss();

            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
