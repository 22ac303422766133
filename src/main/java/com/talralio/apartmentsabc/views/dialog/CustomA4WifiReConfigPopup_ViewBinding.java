/*
 * Routes taps on the cancel and confirm views of CustomA4WifiReConfigPopup to its single onClick,
 * which tells them apart by view id. unbind removes both listeners and drops the references. Both
 * lookups are required, so the layout must contain tv_cancel and tv_confirm or binding throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomA4WifiReConfigPopup_ViewBinding implements Unbinder {
    private CustomA4WifiReConfigPopup target;

    private View viewCancel;

    private View viewConfirm;

    @UiThread
    public CustomA4WifiReConfigPopup_ViewBinding(CustomA4WifiReConfigPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomA4WifiReConfigPopup_ViewBinding(final CustomA4WifiReConfigPopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancel = view;
        // The debounced listener drops a second tap that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        viewConfirm = view;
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
        CustomA4WifiReConfigPopup target = this.target;
        // Target is nulled on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
