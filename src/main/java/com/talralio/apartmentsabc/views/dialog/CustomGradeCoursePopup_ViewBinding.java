/*
 * Connects CustomGradeCoursePopup's four text fields to its layout and routes taps on ignore and
 * sync to onClick through debouncing listeners. unbind nulls the fields and removes both
 * listeners, and it throws if called again.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomGradeCoursePopup_ViewBinding implements Unbinder {
  private CustomGradeCoursePopup target;

  private View viewIgnore;

  private View viewSync;

  @UiThread
  public CustomGradeCoursePopup_ViewBinding(CustomGradeCoursePopup target) {
    // Uses the popup itself as the root view searched for every id.
    this(target, target);
  }

  @UiThread
  public CustomGradeCoursePopup_ViewBinding(final CustomGradeCoursePopup target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or has the wrong view type.
    target.tvCourseTip = Utils.findRequiredViewAsType(source, R.id.tv_course_tip, "field 'tvCourseTip'", TextView.class);
    target.tvCourseTip2 = Utils.findRequiredViewAsType(source, R.id.tv_course_tip2, "field 'tvCourseTip2'", TextView.class);
    // Ignore and sync are both fields and click targets, so each view is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'tvIgnore' and method 'onClick'");
    target.tvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'tvIgnore'", TextView.class);
    viewIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sync, "field 'tvSync' and method 'onClick'");
    target.tvSync = Utils.castView(view, R.id.tv_sync, "field 'tvSync'", TextView.class);
    viewSync = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomGradeCoursePopup target = this.target;
    // target is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseTip = null;
    target.tvCourseTip2 = null;
    target.tvIgnore = null;
    target.tvSync = null;

    // Detaching the listeners keeps late taps from reaching a popup whose fields are now null.
    viewIgnore.setOnClickListener(null);
    viewIgnore = null;
    viewSync.setOnClickListener(null);
    viewSync = null;
  }
}
