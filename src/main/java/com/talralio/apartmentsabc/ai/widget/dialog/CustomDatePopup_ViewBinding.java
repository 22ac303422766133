/*
 * Connects CustomDatePopup to its layout. The constructor looks up each view by id in the source
 * view, stores it in the popup's fields, and routes clicks on six of them to the popup's single
 * onClick. unbind reverses this by nulling the fields and detaching the listeners, and it can
 * succeed only once per binding.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.contrarywind.view.WheelView;

/**
 * 日期选择弹窗的视图绑定
 */
public class CustomDatePopup_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as the already-cleared marker.
   */
  private CustomDatePopup target;

  /**
   * Kept so unbind can detach the click listeners added here.
   */
  private View viewStartDate;
  private View viewEndDate;
  private View viewReset;
  private View viewDismiss;
  private View viewOther;
  private View viewConfirm;

  @UiThread
  public CustomDatePopup_ViewBinding(CustomDatePopup target) {
    // Uses the popup itself as the root view to search.
    this(target, target);
  }

  @UiThread
  public CustomDatePopup_ViewBinding(final CustomDatePopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlShowDate = Utils.findRequiredViewAsType(source, R.id.ll_show_date, "field 'mLlShowDate'", LinearLayout.class);
    target.mLlSelectedDate = Utils.findRequiredViewAsType(source, R.id.ll_selected_date, "field 'mLlSelectedDate'", LinearLayout.class);
    target.mWheelViewYear = Utils.findRequiredViewAsType(source, R.id.wheel_view_year, "field 'mWheelViewYear'", WheelView.class);
    target.mWheelViewMonth = Utils.findRequiredViewAsType(source, R.id.wheel_view_month, "field 'mWheelViewMonth'", WheelView.class);
    target.mWheelViewDate = Utils.findRequiredViewAsType(source, R.id.wheel_view_date, "field 'mWheelViewDate'", WheelView.class);
    // A view that is both a field and a click target is found once and then cast, so the stored
    // field and the listener share one object.
    viewStartDate = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mTvStartDate' and method 'onClick'");
    target.mTvStartDate = Utils.castView(viewStartDate, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    // The debouncing wrapper drops rapid repeat taps and forwards the rest to the popup's onClick.
    viewStartDate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewEndDate = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mTvEndDate' and method 'onClick'");
    target.mTvEndDate = Utils.castView(viewEndDate, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
    viewEndDate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewReset = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onClick'");
    target.mTvReset = Utils.castView(viewReset, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    viewReset.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_dismiss, tv_other and tv_confirm get only a click listener and no field.
    viewDismiss = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onClick'");
    viewDismiss.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewOther = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
    viewOther.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDatePopup target = this.target;
    // A second unbind throws here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mLlShowDate = null;
    target.mLlSelectedDate = null;
    target.mWheelViewYear = null;
    target.mWheelViewMonth = null;
    target.mWheelViewDate = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mTvReset = null;

    // Removing the listeners drops their references to the popup, which each one captured as
    // target.
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
