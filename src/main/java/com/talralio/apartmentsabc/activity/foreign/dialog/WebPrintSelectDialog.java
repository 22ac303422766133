/*
 * A print choice between two rows, A and B, that reports true for A and false for B when
 * confirmed. optionA holds the choice, and the selected state of checkA and checkB follows it;
 * clicking a row updates both. Row A is chosen when the dialog opens, touches outside are ignored,
 * and cancel closes without reporting.
 */
package com.talralio.apartmentsabc.activity.foreign.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;

public class WebPrintSelectDialog extends BaseDialog implements View.OnClickListener{

    public LinearLayout layoutOptionA;
    public LinearLayout layoutOptionB;
    public ImageView checkA;
    public ImageView checkB;
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView labelA;
    public TextView labelB;
    public boolean optionA = true;
    public OnWebSelectPrintListener listener;

    public WebPrintSelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_web_select_print;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    @Override
    public void initView() {

        layoutOptionA = findViewById(R.id.layout_option_a);
        checkA = findViewById(R.id.cb_check_a);
        labelA = findViewById(R.id.tv_label_a);
        layoutOptionB = findViewById(R.id.layout_option_b);
        checkB = findViewById(R.id.cb_check_b);
        labelB = findViewById(R.id.tv_label_b);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_sure);

        layoutOptionA.setOnClickListener(this);
        layoutOptionB.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        setCanceledOnTouchOutside(false);

        // The simulated tap on row A runs the same branch in onClick, so the check icons start in
        // step with optionA being true.
        layoutOptionA.performClick();
    }

    /**
     * The first argument labels row B and the second labels row A. Both views are found in
     * initView, so call this only after initView has run.
     */
    public void setLabels(String docTilte, String transTilte) {
        this.labelB.setText(docTilte);
        this.labelA.setText(transTilte);
    }

    /**
     * Only hides the row and leaves optionA unchanged; because A starts selected, the listener
     * then gets true unless B was tapped earlier.
     */
    public void hideOptionB(){
        layoutOptionB.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // listener is used without a null check, so it must be set before confirm can be
                // tapped.
                listener.onWebSelectPrint(optionA);
                dismiss();
                break;
            case R.id.layout_option_a:
                optionA = true;
                checkA.setSelected(true);
                checkB.setSelected(false);
                break;
            case R.id.layout_option_b:
                optionA = false;
                checkA.setSelected(false);
                checkB.setSelected(true);
                break;
        }
    }

    public void setOnWebSelectPrintListener(OnWebSelectPrintListener listener) {
        this.listener = listener;
    }

    public interface OnWebSelectPrintListener {

        void onWebSelectPrint(boolean optionA);
    }
}
