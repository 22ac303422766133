/*
 * Connects KnowledgeBreakActivity's annotated fields to the views in its layout and routes taps on
 * the stage label to onClickListener; unbind undoes both. The one-argument constructor uses the
 * window's decor view as the search root, so the activity's content must already be set.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class KnowledgeBreakActivity_ViewBinding implements Unbinder {
    private KnowledgeBreakActivity target;
    /**
     * Kept so unbind can detach the click listener from the stage label.
     */
    private View view7f0a12ad;

    @UiThread public KnowledgeBreakActivity_ViewBinding(KnowledgeBreakActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public KnowledgeBreakActivity_ViewBinding(final KnowledgeBreakActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.layout_home_head, "field 'mHeaderView'", HomeHeaderView.class);
        // One lookup serves both the field and the click binding; a missing required view makes
        // the lookup throw, naming the field and method in the message.
        View view = Utils.findRequiredView(source, R.id.tv_chg_ranges, "field 'mTvChgRanges' and method 'onClickListener'");
        target.mTvChgRanges = Utils.castView(view, R.id.tv_chg_ranges, "field 'mTvChgRanges'", TextView.class);
        view7f0a12ad = view;
        // The debouncing listener drops a tap that follows another too quickly, then forwards the
        // view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper @Override public void unbind() {
        KnowledgeBreakActivity target = this.target;
        // Because target is cleared on the first call, a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mHeaderView = null;
        target.mTvChgRanges = null;
        target.mSlidingTabLayout = null;
        target.mViewPager = null;

        view7f0a12ad.setOnClickListener(null);
        view7f0a12ad = null;
    }
}
