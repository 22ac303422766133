/*
 * Binds the three TextView fields of CustomMieageNotEnoughPopup from a source view and sends
 * clicks on tv_know and tv_activation to the popup's onClick through debouncing listeners. The two
 * clickable views are kept in fields so that unbind can detach their listeners. unbind also clears
 * the popup's fields, and a second call throws.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomMieageNotEnoughPopup_ViewBinding implements Unbinder {
    private CustomMieageNotEnoughPopup target;

    /**
     * Holds the tv_know view so that unbind can remove its click listener.
     */
    private View view2131367032;
    /**
     * Holds the tv_activation view for the same reason.
     */
    private View view2131366364;

    @UiThread
    public CustomMieageNotEnoughPopup_ViewBinding(CustomMieageNotEnoughPopup target) {
        // The popup itself is the view tree searched for the bound ids.
        this(target, target);
    }

    @UiThread
    public CustomMieageNotEnoughPopup_ViewBinding(final CustomMieageNotEnoughPopup target, View source) {
        this.target = target;

        View view;
        // The lookup fails when source has no tv_know, and the quoted field and method names
        // appear in the error message.
        view = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onClick'");
        target.tvKnow = Utils.castView(view, R.id.tv_know, "field 'tvKnow'", TextView.class);
        view2131367032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activation, "field 'tvActivation' and method 'onClick'");
        target.tvActivation = Utils.castView(view, R.id.tv_activation, "field 'tvActivation'", TextView.class);
        view2131366364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_tip only needs a typed lookup, because the popup sets no click handler on it.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomMieageNotEnoughPopup target = this.target;
        // target also acts as the "already unbound" flag. It is nulled here, so a repeated unbind
        // throws instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvKnow = null;
        target.tvActivation = null;
        target.tvTip = null;

        view2131367032.setOnClickListener(null);
        view2131367032 = null;
        view2131366364.setOnClickListener(null);
        view2131366364 = null;
    }
}
