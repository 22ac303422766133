/*
 * Links EpenBindSuccessPopup's start-sync field to its view and routes clicks on both the
 * start-sync text and the cancel icon to the popup's onClick. The cancel icon gets a listener but
 * no field, so unbind clears one field and two listeners. unbind throws if it is called again.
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

public class EpenBindSuccessPopup_ViewBinding implements Unbinder {
    private EpenBindSuccessPopup target;

    private View view2131367628;
    private View view2131364045;

    @UiThread
    public EpenBindSuccessPopup_ViewBinding(EpenBindSuccessPopup target) {
        // The popup is itself a View and is searched directly for its ids.
        this(target, target);
    }

    @UiThread
    public EpenBindSuccessPopup_ViewBinding(final EpenBindSuccessPopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_start_sync, "field 'mTvStartSync' and method 'onClick'");
        target.mTvStartSync = Utils.castView(view, R.id.tv_start_sync, "field 'mTvStartSync'", TextView.class);
        view2131367628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a click handler is attached here, but a missing iv_cancel view still throws.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
        view2131364045 = view;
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
        EpenBindSuccessPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvStartSync = null;

        // Removing the listeners stops the views from calling back into the popup after unbinding.
        view2131367628.setOnClickListener(null);
        view2131367628 = null;
        view2131364045.setOnClickListener(null);
        view2131364045 = null;
    }
}
