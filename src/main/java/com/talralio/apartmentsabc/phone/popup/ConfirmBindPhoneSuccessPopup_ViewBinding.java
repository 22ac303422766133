/*
 * Binds the popup's tip TextView by id and clears it again on unbind(); the one-argument
 * constructor searches the popup itself.
 */
package com.talralio.apartmentsabc.phone.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ConfirmBindPhoneSuccessPopup_ViewBinding implements Unbinder {
    private ConfirmBindPhoneSuccessPopup target;

    @UiThread
    public ConfirmBindPhoneSuccessPopup_ViewBinding(ConfirmBindPhoneSuccessPopup target) {
        this(target, target);
    }

    @UiThread
    public ConfirmBindPhoneSuccessPopup_ViewBinding(ConfirmBindPhoneSuccessPopup target, View source) {
        this.target = target;

        // Fails if tv_tip is missing from source or is not a TextView.
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmBindPhoneSuccessPopup target = this.target;
        // A second unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip = null;
    }
}
