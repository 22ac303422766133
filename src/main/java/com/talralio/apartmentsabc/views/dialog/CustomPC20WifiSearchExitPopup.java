/*
 * Shows a full-width centered popup with two actions. tv_yes reports true to the listener given at
 * construction, and tv_close dismisses the popup. ButterKnife binds both clicks in onCreate, which
 * the popup library runs after the layout is inflated.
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

import unnamed.ClickUtils;

public class CustomPC20WifiSearchExitPopup extends CenterPopupView {


    private Unbinder unbinder;
    private OnCustomItemClickListener<Boolean> mListener;

    public CustomPC20WifiSearchExitPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        this.mListener = listener;
    }


    @Override
    public int getImplLayoutId() {
        // This raw layout id must name a layout containing tv_yes and tv_close, or the binding in
        // onCreate throws.
        return 2131560519;
    }

    @Override
    public int getMaxWidth() {
        // Caps the width at the app's width, so the popup can span the screen.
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
    }

    @Override
    public void onShow() {
        super.onShow();
    }



    @OnClick({R.id.tv_yes, R.id.tv_close})
    public void onViewClick(View view){
        // Returns early when ClickUtils.isFastClick reports true for this view. This runs on top
        // of the binding's own debouncing.
        if (ClickUtils.isFastClick(view)) return;

        switch (view.getId()) {
            case R.id.tv_yes:
                // tv_yes does not dismiss the popup; the listener decides what follows. A null
                // listener makes the tap do nothing.
                if (mListener != null) {
                    mListener.onCustomItemClick(true);
                }
                break;

            case R.id.tv_close:
                dismiss();
                break;
        }
    }


}
