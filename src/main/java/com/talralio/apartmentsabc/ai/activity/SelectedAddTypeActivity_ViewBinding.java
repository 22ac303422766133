/*
 * Connects SelectedAddTypeActivity to its layout. It looks up the header view into the activity's
 * field and attaches click listeners to the scan, manual and create views, all of which forward to
 * onViewClick. Each clickable view is also kept in a private field so unbind can detach its
 * listener. unbind then nulls everything and can run only once.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class SelectedAddTypeActivity_ViewBinding implements Unbinder {
    private SelectedAddTypeActivity target;

    private View view7f0a0ac5;
    private View view7f0a09d5;
    private View view7f0a093f;

    @UiThread
    public SelectedAddTypeActivity_ViewBinding(SelectedAddTypeActivity target) {
        // With no explicit root, lookups search the activity's whole window through its decor
        // view. The content view must therefore already be set, or the required lookups below
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectedAddTypeActivity_ViewBinding(final SelectedAddTypeActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong type makes these lookups throw an IllegalStateException that
        // names the field or method. A layout without these ids therefore fails at bind time
        // rather than later.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
        view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClick'");
        view7f0a0ac5 = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has handled
        // the re-enable posted after the previous one. That gate is shared by all such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_manual, "method 'onViewClick'");
        view7f0a09d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClick'");
        view7f0a093f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectedAddTypeActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;

        view7f0a0ac5.setOnClickListener(null);
        view7f0a0ac5 = null;
        view7f0a09d5.setOnClickListener(null);
        view7f0a09d5 = null;
        view7f0a093f.setOnClickListener(null);
        view7f0a093f = null;
    }
}
