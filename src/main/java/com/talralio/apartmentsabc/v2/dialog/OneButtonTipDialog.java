/*
 * A message dialog with a single confirm button. It cannot be closed by tapping outside. Its
 * optional listener is told when the user confirms, and then the dialog closes.
 */
package com.talralio.apartmentsabc.v2.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;

public class OneButtonTipDialog extends BaseDialog implements View.OnClickListener {

    public TextView messageView;

    public OnTipClickListener listener;


    public OneButtonTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        messageView = findViewById(R.id.one_button_tip_message);
        findViewById(R.id.one_button_sure).setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.one_button_tip_dialog_layout;
    }

    /**
     * messageView is bound in initView, so this must be called after the dialog's views exist.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.one_button_sure) {
            // The listener is optional. With none set, the button only closes the dialog.
            if (listener != null) {
                listener.onSureClick();
            }
            dismiss();
        }
    }

    public void setOnTipClickListener(OnTipClickListener listener) {
        this.listener = listener;
    }

    public interface OnTipClickListener {
        void onSureClick();
    }
}
