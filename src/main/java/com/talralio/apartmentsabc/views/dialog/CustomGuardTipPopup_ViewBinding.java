/*
 * Binds CustomGuardTipPopup's tip container and its tvTip2 and tvTip3 lines, and attaches
 * debounced click listeners that forward ivClose, tvSetGuard and tvCancel to the popup's onClick.
 * The listener-bearing views are kept so unbind can clear them. unbind may run only once, because
 * target is nulled first and a repeat call throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomGuardTipPopup_ViewBinding implements Unbinder {
    private CustomGuardTipPopup target;

    /**
     * These views are held here only so their listeners can be detached later.
     */
    private View viewIvClose;
    private View viewTvSetGuard;
    private View viewTvCancel;

    @UiThread
    public CustomGuardTipPopup_ViewBinding(CustomGuardTipPopup target) {
        // With no separate source, ids are searched under the popup itself.
        this(target, target);
    }

    @UiThread
    public CustomGuardTipPopup_ViewBinding(final CustomGuardTipPopup target, View source) {
        this.target = target;

        // This throws with the quoted field name if the id is missing from the inflated layout or
        // has a different type.
        target.mLvVerticalTip = Utils.findRequiredViewAsType(source, R.id.lvVerticalTip, "field 'mLvVerticalTip'", LinearLayout.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tvTip2, "field 'tvTip2'", TextView.class);
        target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tvTip3, "field 'tvTip3'", TextView.class);
        viewIvClose = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        // The debouncing listener ignores extra clicks until the main thread re-enables it, which
        // avoids duplicate onClick calls from a double tap.
        viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewTvSetGuard = Utils.findRequiredView(source, R.id.tvSetGuard, "method 'onClick'");
        viewTvSetGuard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewTvCancel = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomGuardTipPopup target = this.target;
        // This fails fast if the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvVerticalTip = null;
        target.tvTip2 = null;
        target.tvTip3 = null;

        // Detaching the listeners, which capture target, before dropping the holders releases the
        // popup from its views.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvSetGuard.setOnClickListener(null);
        viewTvSetGuard = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
