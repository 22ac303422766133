/*
 * Text-entry dialog with a title, an input field, and confirm and cancel buttons that report
 * through OnDialogEditListener. Confirm passes the typed text and closes only when the listener
 * returns true. Cancel always closes after reporting false with an empty string.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog2;

public class EditDialog extends BaseDialog2 {
    public TextView confirmButton;
    public TextView cancelButton;
    public TextView titleText;
    public EditText editText;
    public OnDialogEditListener listener;

    public EditDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        confirmButton = findViewById(2131368454);
        cancelButton = findViewById(2131367970);
        editText = findViewById(R.id.et_input);
        titleText = findViewById(2131368069);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = editText.getText().toString();
                // Returning false keeps the dialog open with the text intact, so the listener can
                // reject input such as an empty value. Without a listener, confirm does nothing.
                if (listener != null && listener.onDialogEdit(true, value)) {
                    // The field is cleared only when input is accepted, so the next time this
                    // dialog opens the field starts empty.
                    editText.setText("");
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDialogEdit(false, "");
                }
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit;
    }

    public void setTitleText(int resId) {
        create(); // callers set the title and hint before show(): the layout and views must exist first
        titleText.setText(resId);
    }

    public void setEditHint(String hint) {
        // editText, like titleText, is null until initView has run, hence the same early create().
        create();
        editText.setHint(hint);
    }

    public void setOnDialogEditListener(OnDialogEditListener listener) {
        this.listener = listener;
    }

    public interface OnDialogEditListener {
        /**
         * Return true to accept the value and let the dialog close; on cancel the return value is
         * ignored.
         */
        boolean onDialogEdit(boolean isConfirm, String value);
    }
}
