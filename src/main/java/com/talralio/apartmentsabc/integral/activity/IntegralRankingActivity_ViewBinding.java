/*
 * Binds IntegralRankingActivity's header, tab strip and pager, and makes both rank labels
 * clickable, with clicks forwarded to onViewClick. The labels are held in the activity's fields
 * and also privately here, so unbind can remove their listeners after clearing the fields. unbind
 * clears everything once and throws if it is called again.
 */
package com.talralio.apartmentsabc.integral.activity;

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

public class IntegralRankingActivity_ViewBinding implements Unbinder {
    private IntegralRankingActivity target;

    private View viewRankOne;
    private View viewProvince;

    @UiThread
    public IntegralRankingActivity_ViewBinding(IntegralRankingActivity target) {
        // The decor view is the root for the lookups, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralRankingActivity_ViewBinding(final IntegralRankingActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.home_header_view, "field 'mHeaderView'", HomeHeaderView.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);

        // One lookup serves both the field and the click handler; castView throws if the view is
        // not a TextView.
        View view = Utils.findRequiredView(source, R.id.mTvRankOne, "field 'mTvRankOne' and method 'onViewClick'");
        target.mTvRankOne = Utils.castView(view, R.id.mTvRankOne, "field 'mTvRankOne'", TextView.class);
        viewRankOne = view;
        // Debounced listener: a rapid second tap is dropped before it reaches onViewClick, which
        // then applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.mTvProvince, "field 'mTvProvince' and method 'onViewClick'");
        target.mTvProvince = Utils.castView(view, R.id.mTvProvince, "field 'mTvProvince'", TextView.class);
        viewProvince = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralRankingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so a second call fails the check above instead of touching the views
        // again.
        this.target = null;

        target.mHeaderView = null;
        target.mSlidingTabLayout = null;
        target.mViewPager = null;

        target.mTvRankOne = null;
        target.mTvProvince = null;

        // Detaching the listeners drops the anonymous classes that capture the activity.
        viewRankOne.setOnClickListener(null);
        viewRankOne = null;

        viewProvince.setOnClickListener(null);
        viewProvince = null;
    }
}
