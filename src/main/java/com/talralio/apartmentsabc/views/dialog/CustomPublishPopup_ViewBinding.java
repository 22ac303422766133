/*
 * Connects CustomPublishPopup to its layout. It stores rootView into the popup and attaches
 * debounced listeners on dismissView, leftView and rightView that forward to the popup's
 * onClick(View), which branches on the id. unbind() nulls rootView, removes the three listeners
 * and throws if called again.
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

public class CustomPublishPopup_ViewBinding implements Unbinder {
    /**
     * The bound popup. It is null after unbind(), and a null value here makes a later unbind()
     * throw.
     */
    private CustomPublishPopup target;

    /**
     * Held only so unbind() can remove this listener.
     */
    private View viewDismiss;

    private View viewLeft;

    private View viewRight;

    @UiThread
    public CustomPublishPopup_ViewBinding(CustomPublishPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomPublishPopup_ViewBinding(final CustomPublishPopup target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if rootView is missing or is not a RelativeLayout.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        // No popup field holds these three views; each is fetched just to attach its listener, and
        // a missing id still fails the bind.
        view = Utils.findRequiredView(source, R.id.dismissView, "method 'onClick'");
        viewDismiss = view;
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
        // All three listeners call the same onClick, so adding a clickable id here needs a
        // matching case in the popup.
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
        CustomPublishPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the popup's onCreate padding code would hit a null rootView.
        target.rootView = null;

        viewDismiss.setOnClickListener(null);
        viewDismiss = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
    }
}
