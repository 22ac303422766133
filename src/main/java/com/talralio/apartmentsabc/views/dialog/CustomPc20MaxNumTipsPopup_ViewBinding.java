/*
 * Routes clicks on tv_sure and tv_service of a CustomPc20MaxNumTipsPopup to its onClick through
 * debounced listeners. It keeps both views so that unbind can detach them. The popup gets no view
 * fields; it only receives clicks.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPc20MaxNumTipsPopup_ViewBinding implements Unbinder {
    private CustomPc20MaxNumTipsPopup target;
    private View viewSure;
    private View viewService;

    @UiThread
    public CustomPc20MaxNumTipsPopup_ViewBinding(CustomPc20MaxNumTipsPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomPc20MaxNumTipsPopup_ViewBinding(CustomPc20MaxNumTipsPopup target, View source) {
        this.target = target;
        View view;

        // Throws if tv_sure is not under source, so the binding fails at construction rather than
        // at the first click.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        this.viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
        this.viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Runs from the popup's onDismiss. A repeat call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        CustomPc20MaxNumTipsPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.viewSure.setOnClickListener(null);
        this.viewSure = null;
        this.viewService.setOnClickListener(null);
        this.viewService = null;
    }
}
