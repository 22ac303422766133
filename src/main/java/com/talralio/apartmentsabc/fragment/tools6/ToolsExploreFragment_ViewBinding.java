/*
 * Binds the explore fragment's tab layout, pager and sort icon into its fields and routes clicks
 * on the sort, change-tag and publish views to onViewClick. The constructor does all of the
 * binding at once; unbind reverses it and may be called only once.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.google.android.material.tabs.TabLayout;

public class ToolsExploreFragment_ViewBinding implements Unbinder {
  private ToolsExploreFragment target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners; of the three, only
   * the sort icon also has a fragment field.
   */
  private View view7f0a080c;

  private View view7f0a0819;

  private View view7f0a15e0;

  @UiThread
  public ToolsExploreFragment_ViewBinding(final ToolsExploreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type; the
    // quoted text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_explore, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'onViewClick'");
    target.ivSort = Utils.castView(view, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    view7f0a080c = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changeTag, "method 'onViewClick'");
    view7f0a0819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClick'");
    view7f0a15e0 = view;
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
    ToolsExploreFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivSort = null;

    // Clearing the listeners stops these views from holding a reference to the fragment.
    view7f0a080c.setOnClickListener(null);
    view7f0a080c = null;
    view7f0a0819.setOnClickListener(null);
    view7f0a0819 = null;
    view7f0a15e0.setOnClickListener(null);
    view7f0a15e0 = null;
  }
}
