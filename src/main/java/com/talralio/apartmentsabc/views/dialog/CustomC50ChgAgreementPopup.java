/*
 * Shows a centred, full-width confirm/cancel popup for changing the user agreement. Confirm
 * reports index 1 with the text "Confirm" through the OnSelectListener, and cancel reports
 * nothing. Both buttons then dismiss the popup, which releases the ButterKnife binding.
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
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 修改用户协议
 */
public class CustomC50ChgAgreementPopup extends CenterPopupView {

    private Unbinder unbinder;
    /**
     * May be null; onClick checks it before calling.
     */
    private OnSelectListener mListener;

    public CustomC50ChgAgreementPopup(@NonNull Context context, OnSelectListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_chg_agreement;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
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
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View v) {
        // Any id other than tv_confirm, which here can only be tv_cancel, skips the listener but
        // still reaches dismiss().
        if (v.getId() == R.id.tv_confirm) {
            if (mListener != null) {
                mListener.onSelect(1, "Confirm");
            }
        }
        dismiss();
    }
}
