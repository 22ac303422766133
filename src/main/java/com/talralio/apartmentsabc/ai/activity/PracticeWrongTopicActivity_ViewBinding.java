/*
 * Connects PracticeWrongTopicActivity to its layout. The constructor finds each view by id and
 * stores it into the activity's fields. It also gives the stage label, the add-correction row and
 * the right icon a debouncing listener that forwards to onClickListener. unbind reverses all of
 * this and may be called only once.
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

public class PracticeWrongTopicActivity_ViewBinding implements Unbinder {
  private PracticeWrongTopicActivity target;

  private View chgRangesView;
  private View clickView;
  private View secondClickView;

  @UiThread
  public PracticeWrongTopicActivity_ViewBinding(PracticeWrongTopicActivity target) {
    // When only the activity is given, views are looked up from the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeWrongTopicActivity_ViewBinding(final PracticeWrongTopicActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredView(source, R.id.iv_tool_bar, "field 'mToolbar'");
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.iv_home_header, "field 'mHeaderView'", HomeHeaderView.class);
    // The stage label is both a bound field and a click source, so it is found once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tv_sel_ranges, "field 'mTvChgRanges' and method 'onClickListener'");
    target.mTvChgRanges = Utils.castView(view, R.id.tv_sel_ranges, "field 'mTvChgRanges'", TextView.class);
    chgRangesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // This view and the right icon have no field in the activity; they are kept here only so that
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_add_correction, "method 'onClickListener'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "method 'onClickListener'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeWrongTopicActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mHeaderView = null;
    target.mTvChgRanges = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;

    // Detaching the listeners stops clicks after unbind from reaching an activity whose fields are
    // now null.
    chgRangesView.setOnClickListener(null);
    chgRangesView = null;
    clickView.setOnClickListener(null);
    clickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
