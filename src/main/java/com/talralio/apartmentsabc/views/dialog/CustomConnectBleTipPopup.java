/*
 * Shows a centered tip that the feature needs a Bluetooth printer connection, with the message
 * chosen by the stored machine type, and offers connect, cancel and close buttons. onCreate binds
 * the views and sets the text, onClick routes taps, and onDismiss releases the binding. A connect
 * tap calls onConnect and then closes the popup like the other two buttons.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomConnectBleTipPopup extends CenterPopupView {

    private Unbinder unbinder;
    @BindView(R.id.tv_not_support_tip)
    TextView tvNotSupportTip;

    private OnClickListener mListener;

    public CustomConnectBleTipPopup(@NonNull Context context, OnClickListener listener) {
        super(context);
        this.mListener = listener;
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_distribution_not_support;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.btn_connect, R.id.btn_cancel, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_connect:
                // With no break, connect continues into the dismiss shared by cancel and close.
                mListener.onConnect();
            case R.id.btn_cancel:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        unbinder = ButterKnife.bind(this);
        int type = AppHelper.getMachineType(getContext());
        String text;
        // Type 3 gets the message about switching to the small paper width mode; every other type
        // gets the message that remote printing is unsupported.
        if (type == 3) {
            text = "该功能需要通过蓝牙连接A4打印机并切换到小纸宽模式下使用";
        } else {
            text = "该功能不支持远程打印，请通过蓝牙连接错题机/A4打印机";
        }
        tvNotSupportTip.setText(text);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is set in onCreate, so this check covers a popup dismissed before creation.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public interface OnClickListener {
        void onConnect();
    }
}
