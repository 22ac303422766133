/*
 * Shows a non-cancellable upgrade hint with a toggle view and two closing buttons. Tapping the
 * toggle flips its selected state, and either button saves that state under
 * KEY_NAME_PLP_UPGRADE_HINT before dismissing. The back key and outside touches cannot close it.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.BaseDialog2;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class UpgradeHintDialog extends BaseDialog2 {
    public UpgradeHintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tvNotHintAgain = findViewById(R.id.tv_plp_upgrade_hint_not_hint_again);
        tvNotHintAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's selected state holds the choice until a button saves it; toggling
                // alone writes nothing to preferences.
                tvNotHintAgain.setSelected(!tvNotHintAgain.isSelected());
            }
        });
        findViewById(R.id.tv_plp_upgrade_hint_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)){
                    return;
                }
                // Writes true when the toggle is selected and false otherwise. The close button
                // below writes the same value, so confirm and close differ only in which view was
                // tapped.
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_PLP_UPGRADE_HINT", tvNotHintAgain.isSelected());
                dismiss();
            }
        });

        findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)){
                    return;
                }
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_PLP_UPGRADE_HINT", tvNotHintAgain.isSelected());
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_plp_upgrade_hint;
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
    }
}
