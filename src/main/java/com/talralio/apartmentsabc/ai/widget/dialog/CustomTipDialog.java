/*
 * Tip dialog with title, content and subtitle text and either a cancel/confirm pair or a single
 * confirm button. initViews looks up the views and routes all three buttons to onClick, which
 * forwards to the registered CustomTipDialog.OnClickListener and then closes the dialog.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;

public class CustomTipDialog extends BaseDialog implements View.OnClickListener {

    public TextView titleText;        //标题
    public TextView contentText;      //内容文字
    public TextView subtitleText;

    public LinearLayout twoButtonLayout;
    public TextView cancelButton;     //取消
    public TextView trueButton;       //确定

    public LinearLayout singleButtonLayout;
    public TextView confirmButton;     //单独的确定


    /**
     * May stay null; a click then only closes the dialog.
     */
    public CustomTipDialog.OnClickListener clickListener;

    public CustomTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        titleText = findViewById(R.id.title_text);
        contentText = findViewById(R.id.content_text);
        subtitleText = findViewById(R.id.subtitle_text);

        cancelButton = findViewById(R.id.cancel_button);
        trueButton = findViewById(R.id.true_button);
        singleButtonLayout = findViewById(R.id.single_button_layout);
        twoButtonLayout = findViewById(R.id.two_button_layout);
        confirmButton = findViewById(R.id.confirm_button);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        trueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                if (clickListener != null) {
                    clickListener.onClickCancel();
                }
                break;
            case R.id.true_button:
                if (clickListener != null) {
                    clickListener.onClickTrue();
                }
                break;
            case R.id.confirm_button:
                // The single confirm button reports through onClickTrue just as the paired one
                // does, so a listener cannot tell them apart.
                if (clickListener != null) {
                    clickListener.onClickTrue();
                }
                break;
        }
        // Runs after every button, whether or not a listener is set.
        dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_main;
    }

    /**
     * Sets only the text; button visibility stays as the layout or an earlier
     * setContentWithButtons left it.
     */
    public void setContent(String content) {
        contentText.setText(content);
    }

    /**
     * 设置内容，以及控制弹框显示按钮的样式
     */
    public void setContentWithButtons(String conteng, boolean isShow) {
        contentText.setText(conteng);
        // true shows the two-button row and hides the single button, false does the reverse, so
        // exactly one row is visible.
        twoButtonLayout.setVisibility(isShow?View.VISIBLE:View.GONE);
        singleButtonLayout.setVisibility(isShow?View.GONE:View.VISIBLE);
    }



    /**
     * 监听事件
     */
    public interface OnClickListener {

        /**
         * Empty default, so a listener needs to implement only onClickTrue.
         */
        default void onClickCancel() {
        }

        void onClickTrue();
    }

    public void setOnClickListener(CustomTipDialog.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
