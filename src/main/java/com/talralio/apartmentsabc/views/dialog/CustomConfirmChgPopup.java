/*
 * Shows a centered confirmation popup with confirm and close controls and passes the user's choice
 * to an OnConfirmListener. onCreate binds the click handlers through ButterKnife, onViewClick
 * routes each tap by view id, and dismiss closes the popup and then releases the binding. The
 * listener can be given at construction or replaced later with setOnConfirmListener.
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

import unnamed.ClickUtils;

public class CustomConfirmChgPopup extends CenterPopupView {

    private Unbinder unbinder;
    OnConfirmListener onConfirmListener;

    public CustomConfirmChgPopup(@NonNull Context context, OnConfirmListener onConfirmListener) {
        super(context);
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A close-icon tap calls dismiss twice, so the second unbind finds the binding already
        // cleared and throws IllegalStateException, which this catch absorbs.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_confirmation_chg;
    }

    @Override
    public int getMaxWidth() {
        // Returning the app width from XPopupUtils lets the popup be as wide as the app window.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_close, R.id.iv_close})
    public void onViewClick(View view) {
        // A repeat tap that ClickUtils reports for the same view id is dropped before any listener
        // call.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                // the close icon also reports a cancel
            case R.id.tv_close:
                if (onConfirmListener != null) {
                    onConfirmListener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                // Confirm notifies the listener and closes the popup only when a listener is set;
                // with none, the tap does nothing.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                    dismiss();
                }
                break;
        }
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {

        void onConfirm();

        void onCancel();
    }

}
