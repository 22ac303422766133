/*
 * Shows a non-cancellable upload dialog with a rotating loading image, a message line and one
 * button, and logs a tracking event each time it appears. show() sizes and centres the window,
 * shows it, tracks the event, then restarts the animation. dismiss() stops the animation again.
 * The button reports true to the listener before closing.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseDialog;
import unnamed.ClickUtils;
import unnamed.EventTracker;

public class FileUploadDialog extends BaseDialog {
    public ImageView loadingView;
    public TextView messageView;
    public OnCustomItemClickListener<Boolean> listener;

    public FileUploadDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // The back key and outside touches cannot close it, so the button below or code calling
        // dismiss() closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        loadingView = findViewById(R.id.iv_dialog_file_uploading);
        messageView = findViewById(R.id.tv_dialog_single_button_content);

        findViewById(R.id.tv_dialog_launch_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils.isFastClick flags are ignored before the listener or
                // dismiss() runs.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                if (listener != null) {
                    listener.onCustomItemClick(true);
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The rotation is stopped after the window closes. If initView never ran, loadingView is
        // null and the exception is printed, not thrown.
        try {
            loadingView.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_file_uploading;
    }

    public void setMessage(String content) {
        try {
            // Needs messageView from initView; before that the exception is printed and the text
            // is dropped.
            messageView.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The window width is set to the first element of ScreenUtils.getScreenSize before
            // super.show(), so the dialog opens at that width.
            params.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
        super.show();
        int machineType = AppHelper.getMachineType(getContext());
        Map<String, Object> params = new HashMap<>();
        // The label follows the machine type: 2 gives the first label, 8 the second, and any other
        // value, such as 0, the third.
        params.put("moshi", machineType == 2 ? "智能云盒" : machineType == 8 ? "惠普打印机" : "A4-大纸宽");
        EventTracker.getInstance().track("文档打印_编辑文档_上传文件", params);
        try {
            if (loadingView != null) {
                // Clearing first resets any animation left from an earlier show before the
                // linear-interpolated loading animation starts again.
                loadingView.clearAnimation();
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_anim_loading);
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                animation.setInterpolator(linearInterpolator);
                loadingView.startAnimation(animation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
