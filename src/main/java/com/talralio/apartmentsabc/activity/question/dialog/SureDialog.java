/*
 * A yes/no dialog: cancel always closes it, while confirm asks an OnDialogSureClickListener and
 * closes only when that listener returns true.
 */
package com.talralio.apartmentsabc.activity.question.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.listener.OnDialogSureClickListener;

import unnamed.BaseDialog;

/**
 * 询问弹窗
 *
 */
public class SureDialog extends BaseDialog {

    /**
     * With no listener set, confirm does nothing and the dialog stays open.
     */
    public OnDialogSureClickListener sureClickListener;

    public static OnDialogSureClickListener getSureClickListener(SureDialog dialog) {
        return dialog.sureClickListener;
    }

    public void setOnDialogSureClickListener(OnDialogSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    public SureDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.question_dialog_sure;
    }

    @Override
    public void initView() {
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSureClickListener(SureDialog.this) != null) {
                    // A false result keeps the dialog showing, so the listener can refuse the
                    // confirmation and leave the user in the dialog.
                    if(getSureClickListener(SureDialog.this).onSureClick() == true) {
                        dismiss();
                    }
                }
            }
        });

    }

}
