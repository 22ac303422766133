/*
 * Shows a bottom popup with two choices and a cancel view, reports the choice as 0 or 1 to an
 * optional listener, and closes after any of the three is clicked. The ButterKnife binding is made
 * in onCreate and released in dismiss, which sets the Unbinder to null so it is released once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.core.BottomPopupView;

public class CustomPictureSelectPopup extends BottomPopupView {
    private OnSelectListener mListener;
    private Unbinder bind;

    public CustomPictureSelectPopup(@NonNull Context context, OnSelectListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return 2131559078;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ButterKnife.bind(this) uses CustomPictureSelectPopup_ViewBinding, which wires the three
        // ids handled by onViewClicked.
        bind = ButterKnife.bind(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        // unbind runs on the first dismiss and bind is cleared afterwards, so a second dismiss
        // does not unbind again.
        super.dismiss();
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }

    /**
     * The cancel id only falls through to dismiss. For the other two, the listener is called
     * before dismiss, and a null listener just skips the report.
     */
    @OnClick({2131367930, 2131368513, 2131367970})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131367970:
                break;
            case 2131367930:
                if (mListener != null) {
                    mListener.onSelect(0);
                }
                break;
            case 2131368513:
                if (mListener != null) {
                    mListener.onSelect(1);
                }
                break;
        }
        dismiss();
    }

    /**
     * type is 0 for the first option and 1 for the second; cancel sends nothing.
     */
    public interface OnSelectListener {
        void onSelect(int type);
    }
}
