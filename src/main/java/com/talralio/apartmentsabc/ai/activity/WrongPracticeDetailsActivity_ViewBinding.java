/*
 * Binds WrongPracticeDetailsActivity's toolbar, tab scroll view and pager, and wires the back and
 * submit buttons to its onViewClick through debouncing listeners. The two button views are kept in
 * fields so that unbind can detach their listeners. Unbind nulls the activity fields and the
 * stored views, and a second call throws.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.video.R;

public class WrongPracticeDetailsActivity_ViewBinding implements Unbinder {
  private WrongPracticeDetailsActivity target;

  /**
   * Held only so that unbind can remove the listener set on it.
   */
  private View backView;

  private View printView;

  @UiThread
  public WrongPracticeDetailsActivity_ViewBinding(WrongPracticeDetailsActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongPracticeDetailsActivity_ViewBinding(final WrongPracticeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The same local variable is reused for each button; the quoted method name is used in the
    // error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    backView = view;
    // DebouncingOnClickListener forwards the clicked view to onViewClick, which tells the two
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongPracticeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mScrollView = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous classes' references to the activity before the
    // view fields are cleared.
    backView.setOnClickListener(null);
    backView = null;
    printView.setOnClickListener(null);
    printView = null;
  }
}
