/*
 * Shows a full-width dialog with a tip-off action and a cancel action. Tapping the tip-off view
 * calls the registered OnTipOffClickListener, if any, and then dismisses; cancel just dismisses.
 */
package com.talralio.apartmentsabc.views.material.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;

public class TipOffDialog extends BaseDialog {

    /**
     * Null until setOnTipOffClickListener runs, and the click handler skips the callback in that
     * case.
     */
    public OnTipOffClickListener tipOffClickListener;

    public TipOffDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tip_off;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_tip_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipOffClickListener != null) {
                    tipOffClickListener.onTipOffClick();
                }
                // Dismissal follows the callback on every tap, so the listener cannot keep the
                // dialog open.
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

    @Override
    public boolean isFullWidth() {
        return true;
    }


    public interface OnTipOffClickListener {
        void onTipOffClick();
    }

    public void setOnTipOffClickListener(OnTipOffClickListener shareClickListener) {
        this.tipOffClickListener = shareClickListener;
    }
}
