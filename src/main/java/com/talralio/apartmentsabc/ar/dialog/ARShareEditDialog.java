/*
 * Lets the user edit share text. setContent fills the field and puts the cursor at its end. The
 * share button gives the current text to the listener, whose boolean result decides whether the
 * dialog closes, and cancel only closes it. etContent is assigned in initView, so setContent has
 * effect only after that hook has run.
 */
package com.talralio.apartmentsabc.ar.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;

public class ARShareEditDialog extends BaseDialog implements View.OnClickListener{
    public ARShareEditDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        findViewById(R.id.tvShare).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        etContent = findViewById(R.id.etContent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ar_share;
    }

    public EditText etContent;

    /**
     * A null content leaves the field unchanged; a failure while setting the text is printed and
     * otherwise ignored.
     */
    public void setContent(String content){
        if (content != null){
            try {
                etContent.setText(content);
                // Places the cursor after the last character; for example, "hello" puts it at
                // index 5.
                etContent.setSelection(content.length());
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvShare:
                // With no listener set, the share button does nothing and the dialog stays open.
                if (listener != null){
                    String content = etContent.getText().toString();
                    // the listener decides whether the dialog closes
                    if (listener.onShareSureClick(content)){
                        dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

    public interface OnARShareDialogClickListener{
        boolean onShareSureClick(String content);
    }

    public OnARShareDialogClickListener listener;

    public void setOnARShareDialogClickListener(OnARShareDialogClickListener listener) {
        this.listener = listener;
    }
}
