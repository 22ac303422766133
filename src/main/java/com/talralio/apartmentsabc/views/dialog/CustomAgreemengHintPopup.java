/*
 * A centred popup, as wide as the app, whose buttons are turned into integer codes for an
 * OnCustomItemClickListener. Close and disagree only dismiss it. Paying reports 3 and then
 * dismisses. The user agreement, privacy policy and know buttons report 2, 1 and 0 without
 * dismissing, so closing the popup is left to the listener. Views are bound in onCreate and
 * released in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;

public class CustomAgreemengHintPopup extends CenterPopupView {

    private OnCustomItemClickListener<Integer> mListener;
    private Unbinder unbinder;

    public CustomAgreemengHintPopup(@NonNull Context context, OnCustomItemClickListener<Integer> listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.agreement_hint;
    }

    @Override
    public int getMaxWidth() {
        // Uses the full app width as the maximum, so the popup can span the screen.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // No fields are bound here, only click handlers, so the unbinder exists solely to detach
        // those listeners in onDismiss.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_disagree, R.id.tv_know, R.id.tv_privacy_policy, R.id.tv_user_agreement, R.id.tv_paying})
    public void onKnowClick(View v) {
        // Ignores the click whenever ClickUtils.isFastClick reports it as a fast one.
        if (ClickUtils.isFastClick(v)) return;
        // There is no default case, so ids other than the six listed do nothing.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_disagree:
                dismiss();
                break;
            case R.id.tv_paying:
                if (mListener != null) {
                    // Code 3 is the only code that is followed by dismiss in the same step.
                    mListener.onCustomItemClick(Integer.valueOf(3));
                }
                dismiss();
                break;
            // The agreement, privacy and know codes leave the popup open; the listener must
            // dismiss it if needed.
            case R.id.tv_user_agreement:
                if (mListener != null) {
                    mListener.onCustomItemClick(Integer.valueOf(2));
                }
                break;
            case R.id.tv_privacy_policy:
                if (mListener != null) {
                    mListener.onCustomItemClick(Integer.valueOf(1));
                }
                break;

            case R.id.tv_know:
                if (mListener != null) {
                    mListener.onCustomItemClick(Integer.valueOf(0));
                }
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

}
