/*
 * Wires the cancel and confirm views of a CustomC50FamilyPopup to that popup's onClick method, and
 * later undoes that wiring. The two-argument constructor finds each view under the source view and
 * attaches a debouncing listener. unbind must run only once; it removes both listeners and drops
 * the held view references.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomC50FamilyPopup_ViewBinding implements Unbinder {
    private CustomC50FamilyPopup target;

    private View closeView;
    private View goBindView;

    @UiThread
    public CustomC50FamilyPopup_ViewBinding(CustomC50FamilyPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomC50FamilyPopup_ViewBinding(CustomC50FamilyPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks this id, so a layout without tv_cancel
        // fails at bind time rather than on the first click.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        goBindView = view;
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
        // The first call sets target to null, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        closeView.setOnClickListener(null);
        closeView = null;
        goBindView.setOnClickListener(null);
        goBindView = null;
    }
}
