/*
 * Full-width tip popup with a confirm button and a toggleable do-not-show-again option. Tapping
 * the option flips its selected state. Confirming stores true under recovery_not_tip only when the
 * option is selected, then dismisses the popup, and onDismiss releases the ButterKnife bindings
 * made in onCreate.
 */
package com.talralio.apartmentsabc.views.dialog;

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

import unnamed.PreferenceStore;

public class CustomRecoveryTipPopup extends CenterPopupView {
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_not_tip)
    TextView mTvNotTip;
    private Unbinder unbinder;

    public CustomRecoveryTipPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_recovery_tip;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.tv_confirm, R.id.tv_not_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The view's selected flag is the only record of the checkbox choice; an
                // unselected option writes nothing and leaves any stored value unchanged.
                if (mTvNotTip.isSelected()) {
                    PreferenceStore.putBoolean(getContext(), "recovery_not_tip", true);
                }
                dismiss();
                break;
            case R.id.tv_not_tip:
                // Each tap inverts the state, so two taps return the option to unselected.
                mTvNotTip.setSelected(!mTvNotTip.isSelected());
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
