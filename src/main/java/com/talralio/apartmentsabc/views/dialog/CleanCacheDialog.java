/*
 * Confirmation dialog built on the platform Dialog. The layout is inflated in every constructor
 * through initView, and the dialog cannot be cancelled by an outside tap. A single click handler
 * sorts the two buttons by view id. OK calls the optional sure listener and then dismisses; cancel
 * only dismisses. The message can be given at construction or replaced later with setMessage.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.talralio.apartmentsabc.R;

public class CleanCacheDialog extends Dialog implements View.OnClickListener {
    public String message;
    public Button cancelButton;
    public Button sureButton;
    public TextView messageView;
    public OnDialogSureListener sureListener;

    /**
     * The message is stored before initView so that initView can put it into the text view.
     */
    public CleanCacheDialog(@NonNull Context context, String message) {
        super(context, R.style.ActionDialog);
        this.message = message;
        initView();
    }

    /**
     * Leaves message null, so the layout's own text stays until setMessage is called.
     */
    public CleanCacheDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    public CleanCacheDialog(@NonNull Context context) {
        super(context, R.style.ActionDialog);
        initView();
    }

    /**
     * Final because constructors call it, which keeps subclasses from overriding a method that
     * runs before their own fields are set.
     */
    public final void initView() {
        /**设置对话框显示的View*/
        this.setContentView(R.layout.dialog_clean_cache);
        this.setCanceledOnTouchOutside(false);
        sureButton = findViewById(R.id.btn_ok);
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        messageView = findViewById(R.id.tv_message);
        // A null or empty message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    /**
     * Unlike initView, this sets the text even when empty, which clears the view.
     */
    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * One handler serves both buttons; clicks on any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_cancel) {
            dismiss();
        } else if (viewId == R.id.btn_ok) {
            // The listener can come from setOnDialogSureListener or the public field; null means
            // OK just dismisses.
            if (sureListener != null) {
                sureListener.onSureClick();
            }
            dismiss();
        }
    }

    /**
     *  在对话框中设置确定的监听
     *
     * @param sureListener
     */
    public void setOnDialogSureListener(OnDialogSureListener sureListener) {
        this.sureListener = sureListener;
    }


    /**
     * 对话框点击确定后按钮的回调监听类
     */
    public interface OnDialogSureListener {
        void onSureClick();
    }
}
