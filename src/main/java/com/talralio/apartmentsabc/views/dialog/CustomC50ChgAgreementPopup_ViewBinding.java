/*
 * Attaches the agreement popup's onClick to both its cancel and confirm views and detaches them on
 * unbind; no view fields are assigned on the popup itself.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomC50ChgAgreementPopup_ViewBinding implements Unbinder {

    private CustomC50ChgAgreementPopup target;

    /**
     * view2131366531 holds tv_cancel and view2131366630 holds tv_confirm, so that unbind can clear
     * their listeners.
     */
    private View view2131366531;
    private View view2131366630;

    @UiThread
    public CustomC50ChgAgreementPopup_ViewBinding(CustomC50ChgAgreementPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomC50ChgAgreementPopup_ViewBinding(CustomC50ChgAgreementPopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view2131366531 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a fast double tap does not normally call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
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
        CustomC50ChgAgreementPopup target = this.target;
        // target is cleared before the listeners, so a repeat call is caught by the check above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131366531.setOnClickListener(null);
        view2131366531 = null;
        view2131366630.setOnClickListener(null);
        view2131366630 = null;
    }
}
