/*
 * Shows a centered two-choice popup plus a close icon. The two choices report (0, "left") or (1,
 * "right") to an XPopup OnSelectListener before dismissing, and the close icon only dismisses.
 * isShowClose decides in onCreate whether the close icon is shown. onDismiss unbinds the views and
 * drops the listener, so the popup does not call back after it closes.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CustomReplaceHintPopup extends CenterPopupView {

    private Unbinder unbinder;
    private OnSelectListener mListener;
    private final boolean isShowClose;

    @BindView(2131362958)
    ImageView mImgClose;

    public CustomReplaceHintPopup(@NonNull Context context, boolean isShowClose, OnSelectListener listener) {
        super(context);
        this.mListener = listener;
        this.isShowClose = isShowClose;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560550;
    }

    @OnClick({2131366531, 2131367666, 2131362958})
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131366531:
                if (mListener != null) {
                    // The listener is called before dismiss, while the popup is still showing.
                    mListener.onSelect(0, "left");
                }
                dismiss();
                break;
            case 2131367666:
                if (mListener != null) {
                    mListener.onSelect(1, "right");
                }
                dismiss();
                break;
            case 2131362958:
                dismiss();
                break;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // When hidden, GONE rather than INVISIBLE removes the close icon from the layout so it
        // takes no space.
        mImgClose.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Clearing the listener stops the popup from holding the caller after dismissal.
        if (mListener != null) {
            mListener = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
