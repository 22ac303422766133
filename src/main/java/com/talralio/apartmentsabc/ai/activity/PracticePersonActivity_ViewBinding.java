/*
 * Binds the practice screen's layout views into the activity's fields and routes taps on the
 * previous, next, tips and draft views to onViewClick. The constructor looks each view up in the
 * given root, and unbind releases those references and click listeners.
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

public class PracticePersonActivity_ViewBinding implements Unbinder {
  private PracticePersonActivity target;

  private View mTvPreView;
  private View mTvNextView;
  private View mDraftView;
  private View mPopupView;

  @UiThread
  public PracticePersonActivity_ViewBinding(PracticePersonActivity target) {
    // The window's decor view is the root, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticePersonActivity_ViewBinding(final PracticePersonActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout, and the quoted text names the
    // field in that error.
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'mTvPre' and method 'onViewClick'");
    target.mTvPre = Utils.castView(view, R.id.tv_pre, "field 'mTvPre'", TextView.class);
    mTvPreView = view;
    // The debouncing listener drops clicks that arrive in quick succession before onViewClick
    // applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    mTvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvTimerText = Utils.findRequiredViewAsType(source, R.id.tv_timer_text, "field 'mTvTimerText'", TextView.class);
    // The tips and draft views bind no field; their references are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_tips, "method 'onViewClick'");
    mPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_draft, "method 'onViewClick'");
    mDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PracticePersonActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mHeaderView = null;
    target.mProgressBar = null;
    target.mViewPager = null;
    target.mTvNum = null;
    target.mTvPre = null;
    target.mTvNext = null;
    // Nulling the timer view lets a pending timer tick see null and stop rescheduling.
    target.mTvTimerText = null;

    // Removing listeners keeps the views from holding the listener objects, which refer to the
    // activity.
    mTvPreView.setOnClickListener(null);
    mTvPreView = null;
    mTvNextView.setOnClickListener(null);
    mTvNextView = null;
    mPopupView.setOnClickListener(null);
    mPopupView = null;
    mDraftView.setOnClickListener(null);
    mDraftView = null;
  }
}
