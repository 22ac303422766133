package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/**
 * Binds the popup's three text views and the confirm click to the popup; unbind() reverses all of
 * it and may run only once.
 */
public class CustomC50BiometricErrorPopup_ViewBinding implements Unbinder {

    private CustomC50BiometricErrorPopup target;

    private View view2131366630;

    @UiThread
    public CustomC50BiometricErrorPopup_ViewBinding(CustomC50BiometricErrorPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomC50BiometricErrorPopup_ViewBinding(CustomC50BiometricErrorPopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_error_type, "field 'mTvErrorType'");
        target.mTvErrorType = Utils.castView(view, R.id.tv_error_type, "field 'mTvErrorType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_error_hint, "field 'mTvErrorHint'");
        target.mTvErrorHint = Utils.castView(view, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_error_hint1, "field 'mTvErrorHint1'");
        target.mTvErrorHint1 = Utils.castView(view, R.id.tv_error_hint1, "field 'mTvErrorHint1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        // Kept so unbind() can detach the click listener from this view.
        view2131366630 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomC50BiometricErrorPopup target = this.target;
        // A second unbind() throws here instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvErrorType = null;
        target.mTvErrorHint = null;
        target.mTvErrorHint1 = null;

        // Removing the listener drops its reference to the popup, so this view no longer calls
        // onClick after unbinding.
        view2131366630.setOnClickListener(null);
        view2131366630 = null;
    }
}
