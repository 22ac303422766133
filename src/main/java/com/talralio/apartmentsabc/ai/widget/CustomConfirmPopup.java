/*
 * Centered yes/no dialog whose title depends on a status code given at construction. Each button
 * reports its choice to the listener and closes the dialog. On dismiss the bindings are released
 * and the listener reference is dropped.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CustomConfirmPopup extends CenterPopupView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private Unbinder unbinder;
    /**
     * Only 4 and 5 change the title; any other value leaves the title text from the layout
     * unchanged.
     */
    private final int status;
    private OnSelectListener mListener;

    public CustomConfirmPopup(@NonNull Context context, int status, OnSelectListener listener) {
        super(context);
        this.status = status;
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_confirm;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        if (status == 4) {
            mTvTitle.setText("是否清空联系人信息？");
            mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (status == 5) {
            mTvTitle.setText("个别题目没有举一反三题目是否使用原题复习");
            mTvTitle.setTypeface(Typeface.DEFAULT);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (mListener != null) {
                    // Cancel reports position 0 with text "cancel" and confirm reports 1 with
                    // "ok", so a listener can branch on either value.
                    mListener.onSelect(0, "cancel");
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                if (mListener != null) {
                    mListener.onSelect(1, "ok");
                }
                dismiss();
                break;
        }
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

        // Clearing the listener after unbinding means the closed dialog no longer holds the
        // caller's callback.
        mListener = null;
    }
}
