/*
 * Shows a message with a title view, a content line and two buttons, sending true for the positive
 * button and false for the negative one to one OnConfirmListener. The listener's return value
 * decides whether the dialog closes. The constructor does not call create(), so setContent works
 * only once initView has assigned contentView.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog2;

public class MessageDialog extends BaseDialog2 {
    public TextView titleView;
    public TextView contentView;
    public OnConfirmListener confirmListener;

    public MessageDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.tv_message_dialog_title);
        contentView = findViewById(R.id.tv_double_button_dialog_title_0);
        findViewById(R.id.tv_double_button_dialog_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, neither button does anything, not even close. A listener
                // returning false keeps the dialog open.
                if (confirmListener != null) {
                    if (confirmListener.onConfirm(false)){
                        dismiss();
                    }
                }
            }
        });
        findViewById(R.id.tv_double_button_dialog_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    if (confirmListener.onConfirm(true)){
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message;
    }

    public void setContent(String text){
        // Null or empty text hides the content view with GONE and keeps its old text. Any other
        // text shows the view and sets it.
        contentView.setVisibility(TextUtils.isEmpty(text)? View.GONE: View.VISIBLE);
        if(!TextUtils.isEmpty(text)){
            contentView.setText(text);
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }
}
