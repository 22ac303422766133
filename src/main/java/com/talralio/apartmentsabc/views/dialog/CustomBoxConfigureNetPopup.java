/*
 * Shows a centered popup that offers two choices, print and configure. Either tap reports to the
 * OnSelectListener and then closes the popup. Print is reported as index 0 with "print", and
 * configure as index 1 with "configure". The views are bound in onCreate. When boxType is 2, the
 * two tip images are replaced with hand-print versions. The binding is released in onDismiss.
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

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import unnamed.ClickUtils;

public class CustomBoxConfigureNetPopup extends CenterPopupView {

    private OnSelectListener mListener;
    private Unbinder unbinder;
    /**
     * The default of 1 keeps the tip images from the layout. Only the value 2 changes them in
     * onCreate; any other value behaves like 1.
     */
    private int boxType = 1;
    @BindView(R.id.iv_tip_1)
    ImageView ivTip1;
    @BindView(R.id.iv_tip_2)
    ImageView ivTip2;

    public CustomBoxConfigureNetPopup(@NonNull Context context, OnSelectListener mListener) {
        super(context);
        this.mListener = mListener;
    }

    public CustomBoxConfigureNetPopup(@NonNull Context context,  int boxType,OnSelectListener mListener) {
        super(context);
        this.boxType = boxType;
        this.mListener = mListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_box_configure_net;
    }

    @OnClick({R.id.tv_print, R.id.tv_configure})
    public void onClick(View view) {
        // A tap that ClickUtils flags as too fast returns early, so the listener is not called and
        // the popup stays open.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_print:
                if (null != mListener) {
                    mListener.onSelect(0, "print");
                }
                break;
            case R.id.tv_configure:
                if (null != mListener) {
                    mListener.onSelect(1, "configure");
                }
                break;
        }
        // The popup is dismissed after either choice, whether or not a listener was supplied.
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ivTip1 and ivTip2 are only assigned here, so they are null until onCreate has run.
        unbinder = ButterKnife.bind(this);
        if (boxType == 2) {
            ivTip1.setImageResource(R.mipmap.ic_box_hand_power_print);
            ivTip2.setImageResource(R.mipmap.ic_box_hand_print);
        }
    }



    @Override
    public void onDismiss() {
        super.onDismiss();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
