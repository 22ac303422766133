/*
 * Connects the views of the layout to PracticeOrganActivity: it fills the activity's bound view
 * fields, routes four buttons to onViewClick, and undoes both in unbind. ButterKnife.bind(this) in
 * initView reaches this class by its name, and the activity calls unbind from onDestroy through
 * the returned Unbinder.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.widget.view.NoScrollViewPager;

public class PracticeOrganActivity_ViewBinding implements Unbinder {
  private PracticeOrganActivity target;

  /**
   * Each view that gets a click listener is kept here so unbind can remove its listener.
   */
  private View viewTvRecords;

  private View viewTvDraft;

  private View viewTvNext;

  private View viewTvPre;

  @UiThread
  public PracticeOrganActivity_ViewBinding(PracticeOrganActivity target) {
    // Looks views up under the window's decor view, which contains the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeOrganActivity_ViewBinding(final PracticeOrganActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredView(source, R.id.v_toolbar, "field 'mToolbar'");
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headview, "field 'mHeaderView'", HomeHeaderView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_do_practice, "field 'mProgressBar'", ProgressBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_do_practice, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'mTvPre' and method 'onViewClick'");
    target.mTvPre = Utils.castView(view, R.id.tv_pre, "field 'mTvPre'", TextView.class);
    viewTvPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvTimerText = Utils.findRequiredViewAsType(source, R.id.tv_timer_text, "field 'mTvTimerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_records, "method 'onViewClick'");
    viewTvRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_draft, "method 'onViewClick'");
    viewTvDraft = view;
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
    // A second call throws IllegalStateException because target is already cleared. The method
    // nulls the activity's view fields and removes the click listeners, which hold the activity.
    PracticeOrganActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mHeaderView = null;
    target.mProgressBar = null;
    target.mViewPager = null;
    target.mTvNum = null;
    target.mTvPre = null;
    target.mTvNext = null;
    target.mTvTimerText = null;

    viewTvPre.setOnClickListener(null);
    viewTvPre = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvRecords.setOnClickListener(null);
    viewTvRecords = null;
    viewTvDraft.setOnClickListener(null);
    viewTvDraft = null;
  }
}
