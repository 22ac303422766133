/*
 * Connects a CustomC50HomeOpenControlLockPopup to its layout. Three view fields are assigned, and
 * two views forward clicks to the popup's onClick through debouncing listeners. unbind reverses
 * both steps and may run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.wynsbin.vciv.VerificationCodeInputView;

public class CustomC50HomeOpenControlLockPopup_ViewBinding implements Unbinder {
    private CustomC50HomeOpenControlLockPopup target;

    private View passwordForgetView;
    private View cancelView;

    @UiThread
    public CustomC50HomeOpenControlLockPopup_ViewBinding(CustomC50HomeOpenControlLockPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomC50HomeOpenControlLockPopup_ViewBinding(CustomC50HomeOpenControlLockPopup target, View source) {
        this.target = target;

        View view;
        target.mVcivCode = Utils.findRequiredViewAsType(source, R.id.id_vciv_code, "field 'mVcivCode'", VerificationCodeInputView.class);
        target.mTvPasswordError = Utils.findRequiredViewAsType(source, R.id.id_tv_password_error, "field 'mTvPasswordError'", TextView.class);
        // The forget-password view is both a field and a click source. It is found once as a plain
        // View and then cast, and the error message names both uses.
        view = Utils.findRequiredView(source, R.id.id_tv_password_forget, "field 'mTvPasswordForget' and method 'onClick'");
        // castView throws if the view found is not a TextView.
        target.mTvPasswordForget = Utils.castView(view, R.id.id_tv_password_forget, "field 'mTvPasswordForget'", TextView.class);
        passwordForgetView = view;
        // DebouncingOnClickListener drops a click that arrives before the runnable posted by the
        // previous debounced click has re-enabled clicks on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomC50HomeOpenControlLockPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what makes the popup's null checks in its asynchronous callbacks
        // return early after dismissal.
        target.mVcivCode = null;
        target.mTvPasswordError = null;
        target.mTvPasswordForget = null;

        // Removing each listener stops the view from holding a reference back to the popup.
        passwordForgetView.setOnClickListener(null);
        passwordForgetView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
