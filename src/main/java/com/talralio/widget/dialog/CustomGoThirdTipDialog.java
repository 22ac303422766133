/*
 * Centered dialog that asks before opening another app, with a title, a message and two buttons,
 * cancel and settings. The text setters use the views bound in initViews. Each button reports to
 * the optional listener and then dismisses. show widens and centers the window before display.
 */
package com.talralio.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.widget.R;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.BaseDialog;

/**
 * 前往第三方应用提示框
 */
public class CustomGoThirdTipDialog extends BaseDialog implements View.OnClickListener {
    public TextView titleView;
    public TextView messageView;
    public TextView cancelView;
    public TextView settingView;

    public OnClickListener clickListener;

    public CustomGoThirdTipDialog(@NonNull Context context) {
        super(context);
        create(); // the callers set the texts before show()
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tvTitle);
        messageView = findViewById(R.id.tvMsg);
        cancelView = findViewById(R.id.tvCancel);
        settingView = findViewById(R.id.tvSetting);
        cancelView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        // Touches outside the dialog do not cancel it; the two buttons dismiss it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_go_qq_tip;
    }

    public void setMessageText(String text) {
        messageView.setText(text);

    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }


    @Override
    public void onClick(View view) {
        // On both buttons the listener runs before dismiss; with no listener set, the button still
        // closes the dialog.
        final int id = view.getId();
        if (id == R.id.tvCancel) {
            if (clickListener != null) {
                clickListener.onCancelClick();
            }
            dismiss();
        } else if (id == R.id.tvSetting) {
            if (clickListener != null) {
                clickListener.onTrueClick();
            }
            dismiss();
        }
    }

    /**
     * 设置点击监听
     *
     * @param listener listener
     */
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void show() {
        // Before super.show, sets the window width to the first value of getScreenSize and centers
        // it; if there is no window, it shows with its default attributes.
        if (getWindow() != null) {
            WindowManager.LayoutParams lps = getWindow().getAttributes();
            lps.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            lps.gravity = Gravity.CENTER;
            getWindow().setAttributes(lps);
        }
        super.show();
    }

    /**
     * Callback for the two buttons: onCancelClick for tvCancel, onTrueClick for tvSetting; both
     * fire just before dismiss.
     */
    public interface OnClickListener {
        void onCancelClick();//取消

        void onTrueClick();//打开设置
    }
}
