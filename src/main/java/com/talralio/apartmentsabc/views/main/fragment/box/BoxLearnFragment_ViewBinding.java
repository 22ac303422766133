/*
 * Copies views from the inflated layout into the fragment's bound fields by id, and clears them
 * again on unbind. Each lookup is required and typed, so a missing id or a view of the wrong class
 * fails at bind time rather than later. The fragment keeps this object as its Unbinder and calls
 * unbind from onDestroy.
 */
package com.talralio.apartmentsabc.views.main.fragment.box;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BoxLearnFragment_ViewBinding implements Unbinder {

    private BoxLearnFragment target;

    @UiThread
    public BoxLearnFragment_ViewBinding(BoxLearnFragment target, View source) {
        this.target = target;

        // The field is a plain View, so no type check is needed.
        target.mRootActionbar = Utils.findRequiredView(source, R.id.rl_home_actionbar, "field 'mRootActionbar'");
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.indexBanner, "field 'mBanner'", HomeConner.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'toolbar'", Toolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        BoxLearnFragment target = this.target;
        // A second unbind is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the fragment reference before nulling its fields, so any later call hits the
        // exception above.
        this.target = null;

        // Nulls every view field so the fragment no longer holds views once its layout is gone.
        target.mRootActionbar = null;
        target.mBanner = null;
        target.mRefreshLayout = null;
        target.llAll = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.toolbar = null;
        target.mAppBarLayout = null;

    }
}
