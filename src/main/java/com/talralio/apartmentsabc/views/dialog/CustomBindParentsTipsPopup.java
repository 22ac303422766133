/*
 * Shows a two-button tips popup from dialog_bind_parents_tips_popup; confirming calls the listener
 * with true, and either button dismisses the popup.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 描述: 自定义提示框：绑定亲子提示信息
 *
 */
public class CustomBindParentsTipsPopup extends CenterPopupView {
    private Unbinder unbinder;
    private OnCustomItemClickListener<Boolean> mListener;


    public CustomBindParentsTipsPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        this.mListener = listener;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bind_parents_tips_popup;
    }
    @Override
    public int getMaxWidth() {
        // The width follows the app width reported by XPopupUtils.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.tv_cancel_btn, R.id.tv_confirm_btn})
    public void onClick(View v) {
        // Only confirm notifies the listener; cancel never sends false, so a caller learns of a
        // cancel only by getting no call.
        switch (v.getId()) {
            case R.id.tv_confirm_btn:
                if (mListener != null) mListener.onCustomItemClick(true);
                break;
        }
        // Dismiss runs for both buttons, and onDismiss then unbinds the views.
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();

    }
}
