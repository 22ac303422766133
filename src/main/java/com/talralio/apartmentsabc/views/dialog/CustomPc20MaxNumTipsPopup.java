/*
 * Shows a full-width centered popup with two actions. tv_sure dismisses it, and tv_service opens
 * customer service through PrinterHelper while leaving the popup open. ButterKnife binds the
 * clicks in onCreate, and they are unbound in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomPc20MaxNumTipsPopup extends CenterPopupView{

    public CustomPc20MaxNumTipsPopup(@NonNull Context context) {
        super(context);
    }

    private Unbinder unbinder;

    @Override
    public int getImplLayoutId() {
        return 2131560504;
    }


    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss before onCreate has bound anything. A second unbind on
        // the same Unbinder would throw IllegalStateException.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.tv_sure,
            R.id.tv_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                dismiss();
                break;

            case R.id.tv_service:
                // Does not dismiss, so the popup stays up behind the customer-service screen.
                PrinterHelper.getInstance().showCustomerService(getContext());
                break;
        }
    }



}
