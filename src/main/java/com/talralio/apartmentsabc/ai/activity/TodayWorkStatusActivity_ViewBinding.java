/*
 * Wires three views of a TodayWorkStatusActivity into its fields by id and clears those fields
 * again on unbind.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class TodayWorkStatusActivity_ViewBinding implements Unbinder {
    private TodayWorkStatusActivity target;

    @UiThread
    public TodayWorkStatusActivity_ViewBinding(TodayWorkStatusActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TodayWorkStatusActivity_ViewBinding(TodayWorkStatusActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails here, and the
        // quoted field name appears in the error.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tab_header_view, "field 'mHeaderView'", HomeHeaderView.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_provide_name_number, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_provide_place_record, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TodayWorkStatusActivity target = this.target;
        // Unbinding twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mSlidingTabLayout = null;
        target.mViewPager = null;
    }
}
