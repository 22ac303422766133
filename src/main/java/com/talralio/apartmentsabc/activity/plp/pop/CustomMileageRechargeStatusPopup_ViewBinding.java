/*
 * Binds the five view fields of CustomMileageRechargeStatusPopup from a source view and forwards
 * clicks on tv_scan_code and tv_know to the popup's onClick through debouncing listeners. unbind
 * reverses this: it clears the popup's fields and detaches both listeners. Because target is
 * nulled on the first unbind, a repeated call throws.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomMileageRechargeStatusPopup_ViewBinding implements Unbinder {
    private CustomMileageRechargeStatusPopup target;

    /**
     * Kept for unbind, which removes the tv_scan_code click listener.
     */
    private View view2131367486;
    /**
     * Kept for unbind, which removes the tv_know click listener.
     */
    private View view2131367032;

    @UiThread
    public CustomMileageRechargeStatusPopup_ViewBinding(CustomMileageRechargeStatusPopup target) {
        // Uses the popup both as the target and as the view tree searched for ids.
        this(target, target);
    }

    @UiThread
    public CustomMileageRechargeStatusPopup_ViewBinding(final CustomMileageRechargeStatusPopup target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field name when the layout lacks the id or the view
        // has a different type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_scan_code, "field 'tvScanCode' and method 'onClick'");
        target.tvScanCode = Utils.castView(view, R.id.tv_scan_code, "field 'tvScanCode'", TextView.class);
        view2131367486 = view;
        // The debouncing listener passes the clicked view to onClick, which switches on its id to
        // pick the callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onClick'");
        target.tvKnow = Utils.castView(view, R.id.tv_know, "field 'tvKnow'", TextView.class);
        view2131367032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // lv_adv is bound for visibility changes only, and no click handler is attached to it.
        target.lvAdv = Utils.findRequiredViewAsType(source, R.id.lv_adv, "field 'lvAdv'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomMileageRechargeStatusPopup target = this.target;
        // A null target means bindings were already cleared, so a repeated call fails here instead
        // of reaching the nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTip = null;
        target.tvScanCode = null;
        target.tvKnow = null;
        target.lvAdv = null;

        view2131367486.setOnClickListener(null);
        view2131367486 = null;
        view2131367032.setOnClickListener(null);
        view2131367032 = null;
    }
}
