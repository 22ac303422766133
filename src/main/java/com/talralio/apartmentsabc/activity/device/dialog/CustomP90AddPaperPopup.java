/*
 * Shows a centered prompt with cancel, confirm and a "not show again" toggle. ButterKnife binds
 * the toggle field and click routing in onCreate and releases them in onDismiss. Confirm saves the
 * toggle's state to preferences, while cancel closes without saving.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

/***
 * @Description 弹窗
 */

public class CustomP90AddPaperPopup extends CenterPopupView {

    /**
     * Set by ButterKnife.bind in onCreate and cleared by unbind in onDismiss, so it is usable only
     * between the two.
     */
    @BindView(R.id.tvNotShowAgain)
    TextView tvNotShowAgain;

    private Unbinder unbinder;

    public CustomP90AddPaperPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_p90_add_paper;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss that happens before onCreate has bound anything.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.cancel, R.id.confirm, R.id.tvNotShowAgain})
    public void onViewClick(View view) {
        // Fast repeat taps on any of the three views are dropped here, before the switch.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.tvNotShowAgain:
                // The text view's selected state acts as the checkbox; each tap flips it, for
                // example from false to true.
                tvNotShowAgain.setSelected(!tvNotShowAgain.isSelected());
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // The selected flag is written as it stands: confirming with the toggle on stores
                // true, and with it off stores false.
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_IS_SHOW_P90_ADD_PAPER_HINT", tvNotShowAgain.isSelected());
                dismiss();
                break;
        }
    }

}
