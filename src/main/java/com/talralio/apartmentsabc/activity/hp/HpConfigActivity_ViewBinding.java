/*
 * Attaches HpConfigActivity's seven view fields to views found under a root view and routes taps
 * on tvNextStep to onViewClick; unbind reverses this. Each lookup is required, so a layout missing
 * an id, or holding the wrong view type, fails during binding with the field named in the message.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class HpConfigActivity_ViewBinding implements Unbinder {
    private HpConfigActivity target;

    private View viewTvNextStep;

    @UiThread
    public HpConfigActivity_ViewBinding(HpConfigActivity target) {
        // Without an explicit source view, lookups search the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HpConfigActivity_ViewBinding(final HpConfigActivity target, View source) {
        this.target = target;

        View view;
        // mRootView is declared as a plain View, so it is found without a type cast.
        target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
        target.tvStepTitle = Utils.findRequiredViewAsType(source, R.id.tvStepTitle, "field 'tvStepTitle'", TextView.class);
        target.imgStepPic = Utils.findRequiredViewAsType(source, R.id.imgStepPic, "field 'imgStepPic'", ImageView.class);
        target.tvStepHint1 = Utils.findRequiredViewAsType(source, R.id.tvStepHint1, "field 'tvStepHint1'", TextView.class);
        target.tvStepHint2 = Utils.findRequiredViewAsType(source, R.id.tvStepHint2, "field 'tvStepHint2'", TextView.class);
        target.tvStepHint3 = Utils.findRequiredViewAsType(source, R.id.tvStepHint3, "field 'tvStepHint3'", TextView.class);
        // tvNextStep is both a field and a click source. It is kept in viewTvNextStep so unbind
        // can detach its listener.
        view = Utils.findRequiredView(source, R.id.tvNextStep, "field 'tvNextStep' and method 'onViewClick'");
        target.tvNextStep = Utils.castView(view, R.id.tvNextStep, "field 'tvNextStep'", TextView.class);
        viewTvNextStep = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before onViewClick applies its
        // own ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HpConfigActivity target = this.target;
        // A second unbind throws. target is nulled first so that the check trips on the next call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.tvStepTitle = null;
        target.imgStepPic = null;
        target.tvStepHint1 = null;
        target.tvStepHint2 = null;
        target.tvStepHint3 = null;
        target.tvNextStep = null;

        // Removing the listener stops the button from keeping a reference to the activity.
        viewTvNextStep.setOnClickListener(null);
        viewTvNextStep = null;
    }
}
