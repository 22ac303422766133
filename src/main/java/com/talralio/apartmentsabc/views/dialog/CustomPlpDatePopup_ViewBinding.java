/*
 * Connects a CustomPlpDatePopup to views found under a source view. It looks up each required view
 * by id and stores typed references in the popup's fields. Clicks on five views go to the popup's
 * single onClick(View), which must tell them apart by id. The binding also keeps those five views
 * so that unbind can detach their listeners. The constructor runs once on the UI thread before the
 * popup uses its fields, and unbind clears everything and may be called only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.contrarywind.view.WheelView;

public class CustomPlpDatePopup_ViewBinding implements Unbinder {
  private CustomPlpDatePopup target;

  private View viewRootView;

  private View viewStartDate;

  private View viewEndDate;

  private View viewMethodFirst;

  private View viewMethodSecond;

  @UiThread
  public CustomPlpDatePopup_ViewBinding(CustomPlpDatePopup target) {
    // The one-argument form uses the popup itself as the view root, so every id must be found
    // inside the popup's own hierarchy.
    this(target, target);
  }

  @UiThread
  public CustomPlpDatePopup_ViewBinding(final CustomPlpDatePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView' and method 'onClick'");
    target.mRlRootView = Utils.castView(view, R.id.rl_root_view, "field 'mRlRootView'", RelativeLayout.class);
    viewRootView = view;
    // DebouncingOnClickListener ignores further clicks until its debounce resets, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlShowDate = Utils.findRequiredViewAsType(source, R.id.ll_show_date, "field 'mLlShowDate'", LinearLayout.class);
    target.mLlSelectedDate = Utils.findRequiredViewAsType(source, R.id.ll_selected_date, "field 'mLlSelectedDate'", LinearLayout.class);
    target.mWheelViewYear = Utils.findRequiredViewAsType(source, R.id.wheel_view_year, "field 'mWheelViewYear'", WheelView.class);
    target.mWheelViewMonth = Utils.findRequiredViewAsType(source, R.id.wheel_view_month, "field 'mWheelViewMonth'", WheelView.class);
    target.mWheelViewDate = Utils.findRequiredViewAsType(source, R.id.wheel_view_date, "field 'mWheelViewDate'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mTvStartDate' and method 'onClick'");
    target.mTvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    viewStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mTvEndDate' and method 'onClick'");
    target.mTvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views are click targets only. No popup field holds them, so this binding keeps the
    // only reference used to unbind them.
    view = Utils.findRequiredView(source, R.id.tv_method_first, "method 'onClick'");
    viewMethodFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_method_second, "method 'onClick'");
    viewMethodSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPlpDatePopup target = this.target;
    // A second unbind fails here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes the guard above trip on any later call.
    this.target = null;

    target.mRlRootView = null;
    target.mLlShowDate = null;
    target.mLlSelectedDate = null;
    target.mWheelViewYear = null;
    target.mWheelViewMonth = null;
    target.mWheelViewDate = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the popup and the views may outlive this binding.
    viewRootView.setOnClickListener(null);
    viewRootView = null;
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewMethodFirst.setOnClickListener(null);
    viewMethodFirst = null;
    viewMethodSecond.setOnClickListener(null);
    viewMethodSecond = null;
  }
}
