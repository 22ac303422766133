/*
 * Offers three print choices plus cancel and reports the pick as a number: the source view gives
 * 1, tv_trans gives 2 and the target view gives 3. Touches outside do not close it, so it closes
 * only through one of these four views.
 */
package com.talralio.apartmentsabc.activity.foreign.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;

public class TransPrintSelectDialog extends BaseDialog implements View.OnClickListener{

    /**
     * onClick calls this without a null check, so it must be set before any print choice is
     * tapped.
     */
    public OnTransSelectPrintListener listener;

    public TransPrintSelectDialog(@NonNull Context context) {
        super(context, R.style.MyDialog3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_trans_select_print;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    @Override
    public void initView() {

        TextView tvSource = findViewById(R.id.tv_print_source);
        TextView tvTarget = findViewById(R.id.tv_print_target);
        TextView tvTrans = findViewById(R.id.tv_trans);

        tvTrans.setOnClickListener(this);
        tvTarget.setOnClickListener(this);
        tvSource.setOnClickListener(this);
        findViewById(R.id.tv_print_cancel).setOnClickListener(this);

        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_print_cancel:
                dismiss();
                break;
            case R.id.tv_print_source:
                // The listener is called before dismiss, so the dialog is still showing while the
                // listener runs.
                listener.onWebSelectPrint(1);
                dismiss();
                break;
            case R.id.tv_trans:
                listener.onWebSelectPrint(2);
                dismiss();
                break;
            case R.id.tv_print_target:
                listener.onWebSelectPrint(3);
                dismiss();
                break;
        }
    }

    public void setOnTransSelectPrintListener(OnTransSelectPrintListener listener) {
        this.listener = listener;
    }

    public interface OnTransSelectPrintListener{
        void onWebSelectPrint(int type);
    }
}
