/*
 * Binds the four view fields of CustomGuardianInputPswPopup and wires the close icon and the reset
 * link to its onClick; unbind undoes all of it. The popup creates this binding in onCreate and
 * releases it in onDismiss. After unbind the popup's view fields are null, which is what its
 * asynchronous callbacks check for.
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

public class CustomGuardianInputPswPopup_ViewBinding implements Unbinder {
    private CustomGuardianInputPswPopup target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View view2131367284;
    private View view2131363359;

    @UiThread
    public CustomGuardianInputPswPopup_ViewBinding(CustomGuardianInputPswPopup target) {
        // The popup is itself the root View, so it serves as both the target and the place views
        // are looked up.
        this(target, target);
    }

    @UiThread
    public CustomGuardianInputPswPopup_ViewBinding(final CustomGuardianInputPswPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the inflated layout or the view has the wrong type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mVcivCode = Utils.findRequiredViewAsType(source, R.id.vcivCode, "field 'mVcivCode'", VerificationCodeInputView.class);
        target.mTvPasswordError = Utils.findRequiredViewAsType(source, R.id.tvPasswordError, "field 'mTvPasswordError'", TextView.class);
        // tvPasswordForget is both a field and a click target, so it is looked up once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.tvPasswordForget, "field 'mTvPasswordForget' and method 'onClick'");
        target.mTvPasswordForget = Utils.castView(view, R.id.tvPasswordForget, "field 'mTvPasswordForget'", TextView.class);
        view2131367284 = view;
        // DebouncingOnClickListener holds back repeated clicks that come in quick succession, on
        // top of the popup's own ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.popImageClose, "method 'onClick'");
        view2131363359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomGuardianInputPswPopup target = this.target;
        // A second unbind throws here, because target is set to null before anything else is
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mVcivCode = null;
        target.mTvPasswordError = null;
        target.mTvPasswordForget = null;

        view2131367284.setOnClickListener(null);
        view2131367284 = null;
        view2131363359.setOnClickListener(null);
        view2131363359 = null;
    }
}
