/*
 * Centered, full-width popup saying the current operation needs a Bluetooth connection. One button
 * leads to connecting, and two controls cancel. Every control dismisses the popup first and then
 * calls the optional listener.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

public class BluetoothConnectionTipDialog extends CenterPopupView {
    /**
     * May be null, in which case every control only dismisses.
     */
    private final OnBtTipClickListener mListener;

    public BluetoothConnectionTipDialog(@NonNull Context context, OnBtTipClickListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bluetooth_conn_tip;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView vSure = findViewById(R.id.tv_sure_open);
        if (vSure != null) {
            SpannableString string = new SpannableString("当前操作需要蓝牙连接设备");
            // The string is 12 characters long, so the span from index 6 to 12 colors the last six
            // characters through the end.
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9C3AE6")), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vSure.setText(string);
        }

        // The close icon and the tv_cancel text both call onCancelClick, so the listener cannot
        // tell which one was used.
        ImageView vCancel = findViewById(R.id.img_cloase);
        if (vCancel != null) {
            vCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onCancelClick();
                    }
                }
            });
        }

        TextView vConnect = findViewById(R.id.tv_connect_history);
        if (vConnect != null) {
            vConnect.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal happens before the callback, so the connect flow starts with the
                    // popup already closing.
                    dismiss();
                    if (mListener != null) {
                        mListener.onConnectClick();
                    }
                }
            });
        }

        TextView vCancel2 = findViewById(R.id.tv_cancel);
        if (vCancel2 != null) {
            vCancel2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onCancelClick();
                    }
                }
            });
        }
    }

    /**
     * Both methods are called only after dismiss() on the matching control.
     */
    public interface OnBtTipClickListener {
        void onConnectClick();

        void onCancelClick();
    }
}
