/*
 * Connects CustomA4WIfiAddUserPopup to its layout. The constructor fills the phone-number EditText
 * field and sends taps on both the cancel and confirm views to the popup's onClick. unbind later
 * removes both listeners and clears every reference it set. All lookups are required, so a layout
 * missing any of these ids makes binding throw instead of leaving a null field.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomA4WIfiAddUserPopup_ViewBinding implements Unbinder {
    private CustomA4WIfiAddUserPopup target;

    private View viewClose;

    private View viewSure;

    @UiThread
    public CustomA4WIfiAddUserPopup_ViewBinding(CustomA4WIfiAddUserPopup target) {
        // Uses the popup itself as the root for the id lookups below.
        this(target, target);
    }

    @UiThread
    public CustomA4WIfiAddUserPopup_ViewBinding(final CustomA4WIfiAddUserPopup target, View source) {
        this.target = target;

        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewClose = view;
        // DebouncingOnClickListener drops a repeated tap that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        viewSure = view;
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
        CustomA4WIfiAddUserPopup target = this.target;
        // Target is nulled on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNum = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
