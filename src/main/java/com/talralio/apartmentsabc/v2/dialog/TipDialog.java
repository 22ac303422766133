/*
 * A two-button confirm dialog with a message, cancel and sure buttons, and an extra button. It
 * cannot be closed by tapping outside. Cancel and sure each notify the optional listener, and then
 * the dialog closes.
 */
package com.talralio.apartmentsabc.v2.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;

public class TipDialog extends BaseDialog implements View.OnClickListener {

    public TextView messageView;
    public TextView cancelView;
    public TextView sureView;
    public TextView extraButton;

    public OnTipClickListener listener;


    public TipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        messageView = findViewById(R.id.tip_message);
        cancelView = findViewById(R.id.tip_cancel);
        sureView = findViewById(R.id.tip_sure);
        extraButton = findViewById(R.id.extra_btn);

        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        // The extra button is routed to onClick like the others, but onClick only acts on the
        // cancel and sure ids.
        extraButton.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_tip_dialog_layout;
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
        if (id == R.id.tip_cancel) {
            // The listener is optional. Without one, either button only closes the dialog.
            if (listener != null) {
                listener.onCancelClick();
            }
            dismiss();
        } else if (id == R.id.tip_sure) {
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
        void onCancelClick();

        void onSureClick();
    }
}
