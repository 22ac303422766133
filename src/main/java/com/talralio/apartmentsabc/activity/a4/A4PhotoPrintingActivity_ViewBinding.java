/*
 * Binds A4PhotoPrintingActivity's header, add button and grid fields from a view tree, and routes
 * clicks on the add and print buttons to onViewClick through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the source. unbind clears the fields
 * and listeners, and it may run only once.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class A4PhotoPrintingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the guard against a second unbind.
     */
    private A4PhotoPrintingActivity target;

    /**
     * The clicked views are kept so that unbind can remove their listeners.
     */
    private View viewAddImg;
    private View viewPrint;

    @UiThread
    public A4PhotoPrintingActivity_ViewBinding(A4PhotoPrintingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public A4PhotoPrintingActivity_ViewBinding(final A4PhotoPrintingActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.home_head_view, "field 'mTitleView'", HomeHeaderView.class);
        // findRequiredView throws if the id is absent from the source tree. The description string
        // names the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_add_img, "field 'mTvAddImg' and method 'onViewClick'");
        target.mTvAddImg = Utils.castView(view, R.id.tv_add_img, "field 'mTvAddImg'", TextView.class);
        viewAddImg = view;
        // The debouncing listener suppresses rapid repeat clicks before onViewClick runs its own
        // fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_a4_photo_print, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_print, "method 'onViewClick'");
        viewPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        A4PhotoPrintingActivity target = this.target;
        // A second call throws instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mTvAddImg = null;
        target.mRecyclerView = null;

        // Removing the listeners drops their references to the activity through the captured
        // target.
        viewAddImg.setOnClickListener(null);
        viewAddImg = null;
        viewPrint.setOnClickListener(null);
        viewPrint = null;
    }
}
