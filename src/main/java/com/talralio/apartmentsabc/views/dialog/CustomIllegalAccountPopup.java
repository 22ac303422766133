/*
 * Shows a centered notice popup about the account with a single acknowledge button that closes it.
 * The ButterKnife binding created in onCreate connects that button to onClick and is released in
 * onDismiss.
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

public class CustomIllegalAccountPopup extends CenterPopupView {
    private Unbinder unbinder;

    public CustomIllegalAccountPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_illegal_account;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must follow super.onCreate, whose inflated layout holds the btn_know view the binding
        // looks for.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Skips unbinding when the popup is dismissed before onCreate ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.btn_know})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_know:
                dismiss();
                break;
            // Any other id does nothing and leaves the popup open.
            default:
                break;
        }
    }
}
