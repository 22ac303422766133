/*
 * Wires the two buttons of CustomA40PaperErrorAgainTipPopup to its onViewClick method and undoes
 * that wiring on unbind. Each button gets a DebouncingOnClickListener that forwards the clicked
 * view, so onViewClick can branch on its id. The button views are kept here only so unbind can
 * clear their listeners.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomA40PaperErrorAgainTipPopup_ViewBinding implements Unbinder {
    private CustomA40PaperErrorAgainTipPopup target;
    private View sureView;
    private View cancelView;

    @UiThread
    public CustomA40PaperErrorAgainTipPopup_ViewBinding(CustomA40PaperErrorAgainTipPopup target) {
        // Looks the buttons up inside the popup itself.
        this(target, target);
    }

    @UiThread
    public CustomA40PaperErrorAgainTipPopup_ViewBinding(final CustomA40PaperErrorAgainTipPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout has no mTvSure, so a missing
        // button shows up at bind time.
        view = Utils.findRequiredView(source, R.id.mTvSure, "method 'onViewClick'");
        sureView = view;
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClick'");
        cancelView = view;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call fails here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        sureView.setOnClickListener(null);
        sureView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
