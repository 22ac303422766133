/*
 * Links PracticeDetailsActivity's annotated view fields and its onViewClick handler to views in
 * the layout, and undoes that link on unbind. The constructor looks up the toolbar, tab scroll
 * strip and pager by id and wires the back and print views to onViewClick. unbind clears the same
 * fields and listeners.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.video.R;

public class PracticeDetailsActivity_ViewBinding implements Unbinder {
    private PracticeDetailsActivity target;

    private View backView;
    private View printButtonView;

    @UiThread
    public PracticeDetailsActivity_ViewBinding(PracticeDetailsActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeDetailsActivity_ViewBinding(final PracticeDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws when the id is missing from the layout, and the AsType
        // variants also check the view's class. The quoted strings only label that error.
        target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClick'");
        backView = view;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding the click to
        // onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_bt, "method 'onViewClick'");
        printButtonView = view;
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
        PracticeDetailsActivity target = this.target;
        // A second unbind throws instead of being ignored; the activity's onDestroy calls it once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mScrollView = null;
        target.mViewPager = null;

        // Removing the listeners drops their captured references to the activity.
        backView.setOnClickListener(null);
        backView = null;
        printButtonView.setOnClickListener(null);
        printButtonView = null;
    }
}
