/*
 * Connects LearningActivity's title, tab and pager fields to their views by id and clears them
 * again. Each lookup requires its view, so a layout without one of these ids fails at
 * construction. Calling unbind a second time throws.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.google.android.material.tabs.TabLayout;

public class LearningActivity_ViewBinding implements Unbinder {
  private LearningActivity target;

  @UiThread
  public LearningActivity_ViewBinding(LearningActivity target) {
    // Views are looked up under the activity window's decor view, which requires the content to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningActivity_ViewBinding(LearningActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", HomeHeaderView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningActivity target = this.target;
    // target is cleared before the fields, so only the first unbind runs. Any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
