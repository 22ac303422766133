/*
 * Wires an EquityUsagePopup to its layout: it assigns the RecyclerView field from R.id.rv and
 * forwards taps on iv_close to onClickListener through a debouncing listener. unbind reverses both
 * steps and may run only once.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class EquityUsagePopup_ViewBinding implements Unbinder {
    private EquityUsagePopup target;

    private View view2131363359;

    @UiThread
    public EquityUsagePopup_ViewBinding(EquityUsagePopup target) {
        this(target, target);
    }

    @UiThread
    public EquityUsagePopup_ViewBinding(final EquityUsagePopup target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks the view's class, and throws if rv is missing or is
        // not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickListener'");
        view2131363359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the popup's fields be nulled after this.target is cleared, and
        // clearing this.target marks the binding as released.
        EquityUsagePopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the popup's mRecyclerView is null, so popup code must not read it once
        // dismissed.
        target.mRecyclerView = null;

        view2131363359.setOnClickListener(null);
        view2131363359 = null;
    }
}
