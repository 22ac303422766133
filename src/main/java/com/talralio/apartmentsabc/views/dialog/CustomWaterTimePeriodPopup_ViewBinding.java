/*
 * Binds CustomWaterTimePeriodPopup's start and end hour pickers and its cancel and confirm views,
 * sending both clicks to the popup's onClick, and undoes all of it in unbind. With one argument,
 * the popup itself is the view tree searched.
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

public class CustomWaterTimePeriodPopup_ViewBinding implements Unbinder {
    private CustomWaterTimePeriodPopup target;

    private View cancelView;

    private View confirmView;

    @UiThread
    public CustomWaterTimePeriodPopup_ViewBinding(CustomWaterTimePeriodPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomWaterTimePeriodPopup_ViewBinding(final CustomWaterTimePeriodPopup target,
            View source) {
        this.target = target;

        View view;
        // Both pickers must exist and be NumberPicker instances, or binding throws and names the
        // field at fault.
        target.mNpStartHour = Utils.findRequiredViewAsType(source, R.id.np_start_hour, "field 'mNpStartHour'", NumberPicker.class);
        target.mNpEndHour = Utils.findRequiredViewAsType(source, R.id.np_end_hour, "field 'mNpEndHour'", NumberPicker.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        // The debounced listener ignores extra clicks that arrive before it re-enables itself on
        // the main thread.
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
        CustomWaterTimePeriodPopup target = this.target;
        // A repeated unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNpStartHour = null;
        target.mNpEndHour = null;

        // Detaching the listeners drops the references that these views hold back to the popup.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
