/*
 * Centered confirmation popup built from a delete layout. The OK button notifies the optional
 * listener and then dismisses. Cancel only dismisses.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.listener.OnDialogClickListener;
import com.lxj.xpopup.core.CenterPopupView;

public class BillDeleteDialog extends CenterPopupView {

    /**
     * May be null; OK still dismisses the popup without notifying anyone.
     */
    private OnDialogClickListener mListener;

    public BillDeleteDialog(@NonNull Context context, OnDialogClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bill_delete;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView cancelV = findViewById(R.id.tv_cancel);
        TextView okV = findViewById(R.id.tv_ok);
        cancelV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        okV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss(), so it fires while the popup is still on
                // screen.
                if (mListener != null) {
                    mListener.onSureClick();
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
