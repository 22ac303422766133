/*
 * Centered confirmation popup with two views, looked up once its content is created. One view
 * dismisses the popup. The other passes true to the listener given at construction and then
 * dismisses. Width is capped at the app width and height at three quarters of the screen height.
 * onShow and onDismiss only defer to the base class.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * PC20解绑弹窗
 */
public class CustomPC20UnbindPopup extends CenterPopupView {

    private OnCustomItemClickListener<Boolean> mListener;

    public CustomPC20UnbindPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both views are found by raw id inside the layout that getImplLayoutId returns. This one
        // closes the popup without notifying the listener.
        findViewById(2131366777).setOnClickListener(v -> dismiss());
        findViewById(2131366465).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the popup still dismisses.
                if (mListener != null) {
                    mListener.onCustomItemClick(true);
                }
                CustomPC20UnbindPopup.this.dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return 2131560514;
    }

    @Override
    public int getMaxHeight() {
        // Caps the height at three quarters of the value XPopupUtils.getScreenHeight returns, e.g. 2000 gives 1500.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .75f);
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
