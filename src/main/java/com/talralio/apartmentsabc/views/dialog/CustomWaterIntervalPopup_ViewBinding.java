/*
 * Binds CustomWaterIntervalPopup to its layout. The constructor looks up the number picker and the
 * cancel and confirm views under the given source and routes both clicks to the popup's onClick,
 * and unbind undoes all of it. The one-argument constructor searches the popup's own view tree.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.shawnlin.numberpicker.NumberPicker;

public class CustomWaterIntervalPopup_ViewBinding implements Unbinder {
    private CustomWaterIntervalPopup target;

    private View cancelView;

    private View confirmView;

    @UiThread
    public CustomWaterIntervalPopup_ViewBinding(CustomWaterIntervalPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomWaterIntervalPopup_ViewBinding(final CustomWaterIntervalPopup target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a NumberPicker, so a layout mismatch
        // fails when the popup binds.
        target.mNpInterval = Utils.findRequiredViewAsType(source, R.id.np_interval, "field 'mNpInterval'", NumberPicker.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        confirmView = view;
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
        CustomWaterIntervalPopup target = this.target;
        // Once target is cleared, a second unbind throws, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNpInterval = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
