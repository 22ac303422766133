/*
 * Binds the tip block and the two tip lines of CustomGuardTipNewWrongPrintPopup into its fields,
 * and routes clicks on ivClose, tvSetGuard and tvCancel to its onClick. It keeps those three views
 * so unbind can detach them. The constructor needs the popup's layout already inflated under
 * source. unbind nulls everything and throws if it is called a second time.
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

public class CustomGuardTipNewWrongPrintPopup_ViewBinding implements Unbinder {
    private CustomGuardTipNewWrongPrintPopup target;

    /**
     * These views are kept only to remove their listeners in unbind.
     */
    private View viewIvClose;
    private View viewTvSetGuard;
    private View viewTvCancel;

    @UiThread
    public CustomGuardTipNewWrongPrintPopup_ViewBinding(CustomGuardTipNewWrongPrintPopup target) {
        // The popup itself is the view searched for the ids.
        this(target, target);
    }

    @UiThread
    public CustomGuardTipNewWrongPrintPopup_ViewBinding(final CustomGuardTipNewWrongPrintPopup target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or has another type.
        target.mLvVerticalTip = Utils.findRequiredViewAsType(source, R.id.lvVerticalTip, "field 'mLvVerticalTip'", LinearLayout.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tvTip2, "field 'tvTip2'", TextView.class);
        target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tvTip3, "field 'tvTip3'", TextView.class);
        viewIvClose = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        // Repeated clicks are dropped until the main thread re-enables the listener, so one tap
        // gives one call to onClick.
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
        CustomGuardTipNewWrongPrintPopup target = this.target;
        // A double unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvVerticalTip = null;
        target.tvTip2 = null;
        target.tvTip3 = null;

        // Each listener captures target, so removing the listeners ends the views' hold on the
        // popup.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvSetGuard.setOnClickListener(null);
        viewTvSetGuard = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
