/*
 * Centered confirm/cancel dialog that reports the user's choice to an OnItemClickListener as a
 * boolean and then closes itself. ButterKnife binds the title and both buttons in onCreate, and
 * onDismiss releases the bindings and drops the listener.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 确认/取消提示框
 */
public class CustomTipPopup extends CenterPopupView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private OnItemClickListener mListener;

    private Unbinder unbinder;

    @NonNull
    @Override
    public int getImplLayoutId() {
        return R.layout.dlg_tips;
    }

    public CustomTipPopup(@NonNull Context context, OnItemClickListener listener) {
        super(context);
        mListener = listener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ensure:
                if (mListener != null) {
                    mListener.onItemClick(true);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (mListener != null) {
                    mListener.onItemClick(false);
                }
                dismiss();
                break;
            default:
                break;
        }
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
        // Clearing mListener releases the caller's callback once the dialog is gone, so a later
        // onClick reports nothing.
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
        mListener = null;
    }
}
