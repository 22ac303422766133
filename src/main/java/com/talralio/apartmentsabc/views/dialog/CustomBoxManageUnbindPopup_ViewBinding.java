/*
 * Wires the click listener for CustomBoxManageUnbindPopup. The constructor finds the one required
 * view by id inside the source and sends its debounced clicks to the popup's onClick, and unbind
 * detaches that listener. There are no view fields to fill, so only the click view is kept.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomBoxManageUnbindPopup_ViewBinding implements Unbinder {
    private CustomBoxManageUnbindPopup target;

    private View view7f0a1518;

    @UiThread
    public CustomBoxManageUnbindPopup_ViewBinding(CustomBoxManageUnbindPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomBoxManageUnbindPopup_ViewBinding(final CustomBoxManageUnbindPopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131367192, "method 'onClick'");
        view7f0a1518 = view;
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
        // Calling unbind a second time throws instead of dereferencing the view that is already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a1518.setOnClickListener(null);
        view7f0a1518 = null;
    }
}
