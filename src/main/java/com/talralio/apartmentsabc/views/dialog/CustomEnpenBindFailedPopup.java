/*
 * A centred popup, as wide as the app window, that shows a bind-failure notice with one confirm
 * button. The button dismisses the popup unless ClickUtils flags the tap as a fast repeat.
 * ButterKnife binds the click handler when the popup is created.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;

public class CustomEnpenBindFailedPopup extends CenterPopupView {
    /**
     * Receives the binding in onCreate. The shown code never calls unbind on it.
     */
    private Unbinder unbinder;

    @Override
    public int getImplLayoutId() {
        return R.layout.customer_enpen_bind_failed_popup_layout;
    }

    public CustomEnpenBindFailedPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getMaxWidth() {
        // Returning the app width as the maximum lets the popup take up the whole window width.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClick() {
        // A tap that ClickUtils.isFastClick reports for this button id is ignored, and the popup
        // stays open.
        if (ClickUtils.isFastClick(R.id.bt_confirm)) {
            return;
        }
        dismiss();
    }

}
