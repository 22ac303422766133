/*
 * Wires CustomGuide7Popup by filling its tvBestowNum field and routing clicks on tvNext and
 * tvCustomerService to its onClick; unbind reverses both. The binding is made when the popup calls
 * ButterKnife.bind(this) in onCreate and is released from onDismiss.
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

public class CustomGuide7Popup_ViewBinding implements Unbinder {
    private CustomGuide7Popup target;

    /**
     * Kept only so unbind can remove the two click listeners.
     */
    private View view2131363164;
    private View view2131366371;

    @UiThread
    public CustomGuide7Popup_ViewBinding(CustomGuide7Popup target) {
        // The popup is its own root view for the lookups.
        this(target, target);
    }

    @UiThread
    public CustomGuide7Popup_ViewBinding(final CustomGuide7Popup target, View source) {
        this.target = target;

        View view;
        target.tvBestowNum = Utils.findRequiredViewAsType(source, R.id.tvBestowNum, "field 'tvBestowNum'", TextView.class);
        // tvNext and tvCustomerService have no fields on the popup; they are looked up only to
        // attach the listener.
        view = Utils.findRequiredView(source, R.id.tvNext, "method 'onClick'");
        view2131363164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCustomerService, "method 'onClick'");
        view2131366371 = view;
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
        CustomGuide7Popup target = this.target;
        // A second unbind throws here, since target is set to null first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvBestowNum = null;

        view2131363164.setOnClickListener(null);
        view2131363164 = null;
        view2131366371.setOnClickListener(null);
        view2131366371 = null;
    }
}
