/*
 * A confirm/cancel dialog built from R.layout.dialog_input, with a text field and a message line.
 * initView binds the views and wires both buttons. Each button notifies the optional
 * OnDialogEditListener with a flag and then dismisses the dialog.
 */
package com.talralio.apartmentsabc.scanidentify.view.wiget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.scanidentify.view.listener.OnDialogEditListener;

import unnamed.BaseDialog;

public class InputDialog extends BaseDialog {

    public TextView confirmView;
    public TextView cancelView;

    public EditText input;
    public TextView message;

    /**
     * May stay null; both click handlers check it before calling, so the dialog still dismisses
     * when no listener is set.
     */
    public OnDialogEditListener listener;

    public InputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public void initView() {
        confirmView = findViewById(R.id.tv_dialog_confirm);
        cancelView = findViewById(R.id.tv_dialog_cancel);
        input = findViewById(R.id.et_dialog_input);
        message = findViewById(R.id.tv_dialog_message);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports true; the cancel button below reports false.
                if (listener != null) {
                    listener.onDialogEdit(true, "");
                }
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogEdit(false, "");
                }
                dismiss();
            }
        });
    }

    /**
     * Uses the message view bound in initView, so it must be called after initView has run; before
     * that the field is null.
     */
    public void setMessage(int resId) {
        message.setText(resId);
    }

    public void setOnDialogEditListener(OnDialogEditListener listener) {
        this.listener = listener;
    }

}
