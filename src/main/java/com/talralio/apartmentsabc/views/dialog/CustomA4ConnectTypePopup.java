/*
 * Shows a centered, full-width choice of connection type, with four bound ids all handled by
 * onViewClick. One id reports Boolean.TRUE and another reports Boolean.FALSE to the listener given
 * to the constructor. The other two ids have no case and only dismiss. Every click that passes the
 * fast-click check ends in dismiss, and the binding is released in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;

/**
 * Description: <更改连接方式><br>
 */
public class CustomA4ConnectTypePopup extends CenterPopupView {

    private Unbinder unbinder;

    /**
     * Supplied by the constructor and may be null. Each use checks it, so a null listener just
     * turns the two choices into plain dismissals.
     */
    private OnCustomItemClickListener<Boolean> mListener;

    public CustomA4ConnectTypePopup(@NonNull Context context,  OnCustomItemClickListener<Boolean> listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560206;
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
        // The null check covers a dismissal that happens before onCreate has assigned the
        // unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({2131367869, 2131366480, 2131364578, 2131364078})
    public void onViewClick(View view) {
        // A fast repeat returns before any listener call, and the popup stays open.
        if(ClickUtils.isFastClick(view)) {
            return;
        }

        // Only two of the four bound ids have a case. A click on the other two skips the switch
        // and goes straight to dismiss.
        switch (view.getId()) {
            case 2131367869:
                if (mListener != null) {
                    // The listener only ever receives true or false, one value per button, boxed: its
                    // callers take the Boolean form (a plain boolean would pick the empty boolean form).
                    mListener.onCustomItemClick(Boolean.TRUE);
                }
                break;
            case 2131366480:
                if (mListener != null) {
                    mListener.onCustomItemClick(Boolean.FALSE);
                }
                break;
        }

        // The listener is called before dismiss, so it runs while the popup is still showing.
        dismiss();
    }


}
