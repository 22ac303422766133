/*
 * ButterKnife binding for CustomAccountLogoutPop. It finds the cancel, acknowledge and confirm
 * views and routes their clicks to target.onClick through debouncing listeners. It keeps the views
 * so that unbind can detach those listeners and drop the references. unbind may run only once,
 * since it nulls target and throws on a second call.
 */
package com.talralio.apartmentsabc.activity.mine.logout.pop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomAccountLogoutPop_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private CustomAccountLogoutPop target;
    private View viewCancel;
    private View viewIKnow;
    private View viewTrue;

    @UiThread
    public CustomAccountLogoutPop_ViewBinding(CustomAccountLogoutPop target) {
        this(target, target);
    }

    @UiThread
    public CustomAccountLogoutPop_ViewBinding(CustomAccountLogoutPop target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source; the description string names
        // the method that needed the view.
        view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onClick'");
        viewCancel = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvIKnow, "method 'onClick'");
        viewIKnow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvTrue, "method 'onClick'");
        viewTrue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewIKnow.setOnClickListener(null);
        viewIKnow = null;
        viewTrue.setOnClickListener(null);
        viewTrue = null;
    }
}
