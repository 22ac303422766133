/*
 * Connects the popup's two view fields and its close button to views in the inflated layout, and
 * undoes that wiring in unbind. The one-argument constructor uses the popup itself as the view
 * tree to search.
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

public class CustomC50CheckGuardianPswPopup_ViewBinding implements Unbinder {

    private CustomC50CheckGuardianPswPopup target;

    /**
     * Held so that unbind can detach the click listener from the iv_close view.
     */
    private View view2131363359;

    @UiThread
    public CustomC50CheckGuardianPswPopup_ViewBinding(CustomC50CheckGuardianPswPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomC50CheckGuardianPswPopup_ViewBinding(CustomC50CheckGuardianPswPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView throw if the id is absent from the layout or the view has
        // another type, so a layout change that drops these ids fails at bind time.
        view = Utils.findRequiredView(source, R.id.vciv_code, "field 'mVcivCode'");
        target.mVcivCode = Utils.castView(view, R.id.vciv_code, "field 'mVcivCode'", VerificationCodeInputView.class);
        view = Utils.findRequiredView(source, R.id.tv_password_error, "field 'tvPasswordError'");
        target.tvPasswordError = Utils.castView(view, R.id.tv_password_error, "field 'tvPasswordError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view2131363359 = view;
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
        CustomC50CheckGuardianPswPopup target = this.target;
        // A second unbind on the same instance throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVcivCode = null;
        target.tvPasswordError = null;

        view2131363359.setOnClickListener(null);
        view2131363359 = null;
    }
}
