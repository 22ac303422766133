/*
 * ButterKnife binding for PrintCouponPopup: the constructor finds each required view by id inside
 * the popup, fills the popup's fields, and hooks the close, claim and no-need views to the popup's
 * onClick. Those three views are also stored here, so unbind can strip their listeners after
 * clearing the popup's fields. unbind runs once; a second call throws IllegalStateException.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/**
 * 打印券弹窗 ViewBinding
 */
public class PrintCouponPopup_ViewBinding implements Unbinder {

    /**
     * The bound popup; once null, the binding counts as already cleared.
     */
    private PrintCouponPopup target;

    private View viewIvClose;

    private View viewTvClaim;

    private View viewTvNoNeed;

    @UiThread
    public PrintCouponPopup_ViewBinding(PrintCouponPopup target) {
        // With one argument the popup acts as both target and the root searched for ids.
        this(target, target);
    }

    @UiThread
    public PrintCouponPopup_ViewBinding(final PrintCouponPopup target,
                                        View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout, so a missing view fails at bind
        // time, not at first use.
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // Debouncing listener swallows rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvClaim, "field 'tvClaim' and method 'onClick'");
        target.tvClaim = Utils.castView(view, R.id.tvClaim, "field 'tvClaim'", TextView.class);
        viewTvClaim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNoNeed, "field 'tvNoNeed' and method 'onClick'");
        target.tvNoNeed = Utils.castView(view, R.id.tvNoNeed, "field 'tvNoNeed'", TextView.class);
        viewTvNoNeed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // llActions is stored as a plain View with no cast, because the popup only toggles its
        // visibility.
        target.llActions = Utils.findRequiredView(source, R.id.llActions, "field 'llActions'");
        target.tvSavedHint = Utils.findRequiredViewAsType(source, R.id.tvSavedHint, "field 'tvSavedHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintCouponPopup target = this.target;
        // Guards against double teardown, which would otherwise call setOnClickListener on the
        // already nulled view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivClose = null;
        target.tvClaim = null;
        target.tvNoNeed = null;
        target.llActions = null;
        target.tvSavedHint = null;
        // Clearing listeners breaks the link from these views back to the popup.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvClaim.setOnClickListener(null);
        viewTvClaim = null;
        viewTvNoNeed.setOnClickListener(null);
        viewTvNoNeed = null;
    }
}
