/*
 * Binds the sure button of CustomA4WifiPrintHeatPopup to the popup's onClick and unbinds it later.
 * The popup has no bound fields, so only this listener and its view reference are managed.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomA4WifiPrintHeatPopup_ViewBinding implements Unbinder {
    private CustomA4WifiPrintHeatPopup target;

    private View viewSure;

    @UiThread
    public CustomA4WifiPrintHeatPopup_ViewBinding(CustomA4WifiPrintHeatPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomA4WifiPrintHeatPopup_ViewBinding(final CustomA4WifiPrintHeatPopup target, View source) {
        this.target = target;

        View view;
        // Required lookup: a layout without tv_sure makes binding throw when the popup is created.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        viewSure = view;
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
        CustomA4WifiPrintHeatPopup target = this.target;
        // Target is cleared on the first call, so a second unbind throws instead of detaching the
        // listener again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
