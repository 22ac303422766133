/*
 * Wraps a base dialog with a message, a cancel button and a confirm button, and routes both clicks
 * to one OnDialogClickListener. initView looks up the three views and wires the clicks, and the
 * text and background setters write into those views. The setters skip their work when the view or
 * the text is null. Cancel notifies the listener and then closes the dialog. Confirm closes it
 * only when the listener's onSureClick returns true, so the listener decides whether the dialog
 * stays open.
 */
package com.talralio.apartmentsabc.activity.question.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.listener.OnDialogClickListener;

import unnamed.BaseDialog;

/**
 * Confirm dialog with a cancel and a confirm button. The button and message views are only looked
 * up in initView, which runs at construction (the layout is named by getImplLayoutId), as every
 * caller sets the message and texts before show(); setMessage has no null check.
 */
public class ConfirmDialog extends BaseDialog {  //确认对话框
    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Optional, and both click handlers check it for null. With no listener set, cancel still
     * closes the dialog but confirm does nothing.
     */
    public OnDialogClickListener clickListener;

    @Override
    public void initView() {
        initWindow();
        // Outside taps are ignored, so a stray touch cannot close the dialog without the listener
        // hearing of it.
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.message);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_sure);

        // Looks up tv_cancel again instead of using cancelButton, but both refer to the same view.
        // The listener is told before dismiss, and the value onCancelClick returns is ignored
        // here.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //点击取消后关闭对话框
                if (clickListener !=null){
                    clickListener.onCancelClick();
                }
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    // A false return from onSureClick leaves the dialog open, and nothing is
                    // dismissed at all when no listener is set.
                    if (clickListener.onSureClick()){
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_confirm;
    }

    /**
     * Public, so callers can also style the buttons directly. The setters below protect only
     * against the lookup in initView not having run yet.
     */
    public Button confirmButton, cancelButton;

    public void setCancelText(String string) {
        if(cancelButton != null && string != null) {
            cancelButton.setText(string);
        }
    }

    public void setConfirmBackground(Drawable drawable){
        if (confirmButton != null){
            confirmButton.setBackground(drawable);
        }
    }

    /**
     * res is a string resource id and is passed to setText(int). Unlike the String setters, it has
     * no null case to skip.
     */
    public void setConfirmTextRes(int res){
        if (confirmButton != null){
            confirmButton.setText(res);
        }
    }

    public void setConfirmText(String string){
        if(confirmButton != null && string != null) {
            confirmButton.setText(string);
        }
    }

    public TextView messageView;

    /**
     * Returns this so the call can be chained onto the constructor, as QuestionFragment's
     * showSaveDialog does.
     */
    public ConfirmDialog setMessage(String str) {
        messageView.setText(str);  //对话框显示的提示内容
        return this;
    }

    public void setOnDialogClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
