/*
 * Binds CustomBoxPrintRangePopup to its layout. The constructor fills the popup's two WheelView
 * fields from the source view and sends debounced clicks from the cancel and confirm views to the
 * shared onClick, which branches on the view id. unbind clears both wheel fields and detaches both
 * listeners. It fails if called again, so it pairs with exactly one constructor call.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.contrarywind.view.WheelView;

public class CustomBoxPrintRangePopup_ViewBinding implements Unbinder {
    private CustomBoxPrintRangePopup target;

    private View view7f0a1283;
    private View view7f0a12e6;

    @UiThread
    public CustomBoxPrintRangePopup_ViewBinding(CustomBoxPrintRangePopup target) {
        // The popup acts as its own source view for the lookups.
        this(target, target);
    }

    @UiThread
    public CustomBoxPrintRangePopup_ViewBinding(final CustomBoxPrintRangePopup target, View source) {
        this.target = target;

        // The wheels must exist before onCreate calls initLeftView and initRightView, which use
        // them right away; a missing or mistyped view fails here.
        target.mWheelViewLeft = Utils.findRequiredViewAsType(source, R.id.mWheelViewLeft, "field 'mWheelViewLeft'", WheelView.class);
        target.mWheelViewRight = Utils.findRequiredViewAsType(source, R.id.mWheelViewRight, "field 'mWheelViewRight'", WheelView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_custom_cancel, "method 'onClick'");
        // Kept so unbind can remove the listener it sets.
        view7f0a1283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_custom_ok, "method 'onClick'");
        view7f0a12e6 = view;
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
        CustomBoxPrintRangePopup target = this.target;
        // A repeated unbind throws rather than working on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWheelViewLeft = null;
        target.mWheelViewRight = null;

        view7f0a1283.setOnClickListener(null);
        view7f0a1283 = null;
        view7f0a12e6.setOnClickListener(null);
        view7f0a12e6 = null;
    }
}
