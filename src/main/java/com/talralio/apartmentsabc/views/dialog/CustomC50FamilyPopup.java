/*
 * Shows a centered popup with cancel and confirm buttons. Cancel just closes it. Confirm requests
 * permissions, and only once they are granted does it open DeviceAll6Activity and close. If the
 * permissions are denied, the popup stays open with both buttons still active. Bindings are made
 * in onCreate and released in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.PermissionConstants;
import unnamed.PermissionRequester;

public class CustomC50FamilyPopup extends CenterPopupView {
    private Unbinder unbinder;

    public CustomC50FamilyPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_c50_family_layout;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The launch uses getContext() rather than a cast activity, so the popup works
                // with whatever context it was built with.
                PermissionRequester.getInstance().request(getContext(),
                        1,
                        new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean success) {
                                // A denied result does nothing, so dismiss runs only after a
                                // successful launch.
                                if (success) {
                                    DeviceAll6Activity.launch(getContext());
                                    dismiss();
                                }
                            }
                        }, PermissionConstants.permissions);

                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without this bind neither button has a click handler.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Skipped when onCreate never ran, since the unbinder is then still null.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
