/*
 * Shows a non-cancellable guide that closes through its one button. It sets the preference
 * KEY_NAME_SHOW_IS_C50_GUIDE to false when its views are set up and again after every show().
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.BaseDialog2;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class GuideDialog extends BaseDialog2 {
    public GuideDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The flag is cleared both here and after each show(), so it reads false once the dialog
        // has been shown.
        PreferenceStore.putBoolean(getContext(), "KEY_NAME_SHOW_IS_C50_GUIDE", false);
        findViewById(R.id.tv_guide_preset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the id-based ClickUtils check; taps it flags are ignored and the dialog
                // stays open.
                if (ClickUtils.isFastClickById(R.id.tv_guide_preset)) {
                    return;
                }
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guide;
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is set to the first element of ScreenUtils.getScreenSize and the window is
            // centred before super.show().
            params.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
        super.show();
        PreferenceStore.putBoolean(getContext(), "KEY_NAME_SHOW_IS_C50_GUIDE", false);
    }
}
