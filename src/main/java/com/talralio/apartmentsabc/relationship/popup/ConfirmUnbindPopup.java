/*
 * Bottom sheet that asks the user to confirm an unbind. onCreate binds the two buttons with
 * ButterKnife. OK calls the OnConfirmListener's onUnBind and then closes the sheet; cancel only
 * closes it. dismiss releases the bindings.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.core.BottomPopupView;

public class ConfirmUnbindPopup extends BottomPopupView {

    @BindView(2131366531) TextView mTvCancel;
    @BindView(2131367183) TextView mTvOk;

    private OnConfirmListener onListener;
    private Unbinder unbinder;

    public ConfirmUnbindPopup(@NonNull Context context, OnConfirmListener listener) {
        super(context);
        onListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560305;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ButterKnife.bind connects mTvCancel and mTvOk to their views and routes their clicks to
        // OnClickView.
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({2131366531, 2131367183})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case 2131367183:
                if (null != onListener) {
                    onListener.onUnBind();
                }
                dismiss();
                break;
            case 2131366531:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        // The unbinder is set to null after unbind, so a second dismiss does not unbind again,
        // which would throw.
        super.dismiss();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public interface OnConfirmListener {
        void onUnBind();
    }
}
