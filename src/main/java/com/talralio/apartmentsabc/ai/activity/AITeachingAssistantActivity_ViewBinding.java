/*
 * Connects AITeachingAssistantActivity's annotated fields to views in its layout and routes clicks
 * on the stage label to onClickListener. The one-argument constructor looks the views up in the
 * window's decor view. unbind clears the fields and the click listener, and can run only once per
 * binding.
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

public class AITeachingAssistantActivity_ViewBinding implements Unbinder {
  private AITeachingAssistantActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been cleared.
   */
  private View tvChgRangesView;

  @UiThread
  public AITeachingAssistantActivity_ViewBinding(AITeachingAssistantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AITeachingAssistantActivity_ViewBinding(final AITeachingAssistantActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so a missing
    // view fails at bind time rather than on later use.
    target.mToolbar = Utils.findRequiredView(source, R.id.header_toolbar_view, "field 'mToolbar'");
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_name_view, "field 'mHeaderView'", HomeHeaderView.class);
    view = Utils.findRequiredView(source, R.id.tv_chg_range_view, "field 'mTvChgRanges' and method 'onClickListener'");
    target.mTvChgRanges = Utils.castView(view, R.id.tv_chg_range_view, "field 'mTvChgRanges'", TextView.class);
    tvChgRangesView = view;
    // DebouncingOnClickListener ignores a rapid repeated click, so a quick double tap reaches
    // onClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_view, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_view, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AITeachingAssistantActivity target = this.target;
    // A second unbind throws, because target is cleared just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mHeaderView = null;
    target.mTvChgRanges = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;

    tvChgRangesView.setOnClickListener(null);
    tvChgRangesView = null;
  }
}
