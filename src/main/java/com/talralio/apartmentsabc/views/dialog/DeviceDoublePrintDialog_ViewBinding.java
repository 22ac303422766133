/*
 * Connects DeviceDoublePrintDialog's four tip views and its two buttons to the views in the dialog
 * window, and undoes that link on unbind. Each button gets a DebouncingOnClickListener that
 * forwards to the dialog's onClick, which tells the buttons apart by view id. unbind clears the
 * fields and listeners and may succeed only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class DeviceDoublePrintDialog_ViewBinding implements Unbinder {
    private DeviceDoublePrintDialog target;

    private View view2131366531;
    private View view2131367032;

    @UiThread
    public DeviceDoublePrintDialog_ViewBinding(DeviceDoublePrintDialog target) {
        // A dialog is not a View, so the window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceDoublePrintDialog_ViewBinding(final DeviceDoublePrintDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if an id is absent from the layout or the view is not a
        // TextView, so the layout must contain all four views.
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mTvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'mTvStepOne'", TextView.class);
        target.mTvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'mTvStepTwo'", TextView.class);
        target.mTvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'mTvStepThree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view2131366531 = view;
        // The debouncing listener drops further clicks until the main thread has processed this
        // one, so a fast double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131367032, "method 'onClick'");
        view2131367032 = view;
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
        DeviceDoublePrintDialog target = this.target;
        // A second call throws, so whoever holds the Unbinder must call unbind at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTips = null;
        target.mTvStepOne = null;
        target.mTvStepTwo = null;
        target.mTvStepThree = null;

        // Listeners are removed before the references are dropped, so the buttons no longer call
        // back into the dialog.
        view2131366531.setOnClickListener(null);
        view2131366531 = null;
        view2131367032.setOnClickListener(null);
        view2131367032 = null;
    }
}
