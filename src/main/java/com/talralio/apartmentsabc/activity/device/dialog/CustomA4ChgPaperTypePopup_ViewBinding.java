/*
 * ButterKnife binding for CustomA4ChgPaperTypePopup, located by its class name when the popup
 * calls ButterKnife.bind(this). It wires the tv_sure view to onViewClick and unwires it on unbind.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomA4ChgPaperTypePopup_ViewBinding implements Unbinder {

    private CustomA4ChgPaperTypePopup target;

    private View viewSure;

    @UiThread
    public CustomA4ChgPaperTypePopup_ViewBinding(CustomA4ChgPaperTypePopup target) {
        // The popup is itself the view tree, so it serves as both target and source.
        this(target, target);
    }

    @UiThread
    public CustomA4ChgPaperTypePopup_ViewBinding(final CustomA4ChgPaperTypePopup target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the layout lacks tv_sure, naming the handler method in the
        // message.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClick'");
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            // A second unbind fails here instead of reaching the already-cleared viewSure.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
