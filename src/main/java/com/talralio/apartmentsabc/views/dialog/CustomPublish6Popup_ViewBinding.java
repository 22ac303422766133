/*
 * Connects CustomPublish6Popup to its inflated layout. It stores rootView into the popup and hooks
 * dismissView, leftView and rightView so their clicks reach the popup's onClick(View), where the
 * view id picks the action. unbind() nulls rootView, detaches the three listeners and refuses a
 * second call.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPublish6Popup_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() nulls it, and it throws if the field is already null.
     */
    private CustomPublish6Popup target;

    /**
     * The three view fields exist only so unbind() can clear their listeners.
     */
    private View viewDismiss;

    private View viewLeft;

    private View viewRight;

    @UiThread
    public CustomPublish6Popup_ViewBinding(CustomPublish6Popup target) {
        this(target, target);
    }

    @UiThread
    public CustomPublish6Popup_ViewBinding(final CustomPublish6Popup target, View source) {
        this.target = target;

        View view;
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        // The popup has no field for dismissView, leftView or rightView, so only their listeners
        // are set up. A missing id still throws IllegalStateException here.
        view = Utils.findRequiredView(source, R.id.dismissView, "method 'onClick'");
        viewDismiss = view;
        // Debounced, so a quick double tap yields one onSelect and one dismiss.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.leftView, "method 'onClick'");
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightView, "method 'onClick'");
        viewRight = view;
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
        CustomPublish6Popup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the popup's rootView is null.
        target.rootView = null;

        viewDismiss.setOnClickListener(null);
        viewDismiss = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
    }
}
