/*
 * Shows a titled two-button dialog built on the dialog_double_button_title layout, sending true
 * for the confirm button and false for the cancel button to one OnConfirmListener. The constructor
 * builds the dialog at once, and initView finds the title and button views and wires the clicks.
 * The setters then write into those views. The listener's boolean return decides whether a press
 * closes the dialog.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog2;

public class TitledDoubleButtonDialog extends BaseDialog2 {
    public TextView titleView;
    public TextView cancelView;
    public TextView confirmView;
    public OnConfirmListener confirmListener;

    public TitledDoubleButtonDialog(@NonNull Context context) {
        super(context);
        // Created at once, so the views exist for the title and button texts that callers set before show().
        create();
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.tv_double_button_dialog_title_0);
        confirmView = findViewById(R.id.tv_double_button_dialog_positive);
        cancelView = findViewById(R.id.tv_double_button_dialog_negative);
        // With no listener set, a press on either button does nothing, not even dismiss.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    // A true return closes the dialog and false leaves it showing, so the listener
                    // decides when it closes.
                    if (confirmListener.onConfirm(false)) {
                        dismiss();
                    }
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    if (confirmListener.onConfirm(true)) {
                        dismiss();
                    }
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_double_button_title;
    }

    /**
     * The left text goes to the cancel view and the right text to the confirm view.
     */
    public void setButtonTexts(String leftButtonText, String rightButtonText) {
        confirmView.setText(rightButtonText);
        cancelView.setText(leftButtonText);
    }

    /**
     * A null or empty title hides the view with GONE and keeps its old text. Any other value shows
     * it and sets the text.
     */
    public void setTitle(String title) {
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }
}
