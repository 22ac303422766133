/*
 * Finds each view of the add-time editor layout inside a given root view and stores it in the
 * matching field of the fragment. Clicks on the six text buttons are routed to the fragment's
 * onViewClicked through debouncing listeners. The constructor does all of the binding in one pass.
 * unbind undoes it by clearing the fragment fields, removing the click listeners and dropping its
 * own references, so each binding object can be unbound only once.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.shawnlin.numberpicker.NumberPicker;

public class EditorAddTimeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private EditorAddTimeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the other View fields below serve
   * the same purpose for their buttons.
   */
  private View mTvCancelView;

  private View mTvFinishView;

  private View mTvYMDView;

  private View mTvYMDHMView;

  private View mTvHMView;

  private View mTvCurrentTimeView;

  /**
   * Every required lookup throws if its id is missing from source or the view has another type, so
   * the layout must contain every id listed here.
   */
  @UiThread
  public EditorAddTimeFragment_ViewBinding(final EditorAddTimeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is missing or cannot
    // be cast.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    mTvCancelView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    mTvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yMD, "field 'mTvYMD' and method 'onViewClicked'");
    target.mTvYMD = Utils.castView(view, R.id.tv_yMD, "field 'mTvYMD'", TextView.class);
    mTvYMDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_y_m_d_h_m, "field 'mTvYMDHM' and method 'onViewClicked'");
    target.mTvYMDHM = Utils.castView(view, R.id.tv_y_m_d_h_m, "field 'mTvYMDHM'", TextView.class);
    mTvYMDHMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvH_M, "field 'mTvHM' and method 'onViewClicked'");
    target.mTvHM = Utils.castView(view, R.id.tvH_M, "field 'mTvHM'", TextView.class);
    mTvHMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The date layouts and number pickers are bound as fields only, with no click handling, so
    // they get no matching View field here.
    target.mLlDateY = Utils.findRequiredViewAsType(source, R.id.ll_dateY, "field 'mLlDateY'", LinearLayout.class);
    target.mLlDateM = Utils.findRequiredViewAsType(source, R.id.ll_dateM, "field 'mLlDateM'", LinearLayout.class);
    target.mLlDateD = Utils.findRequiredViewAsType(source, R.id.ll_dateD, "field 'mLlDateD'", LinearLayout.class);
    target.mLlDateH = Utils.findRequiredViewAsType(source, R.id.ll_dateH, "field 'mLlDateH'", LinearLayout.class);
    target.mLlDateMin = Utils.findRequiredViewAsType(source, R.id.ll_dateMin, "field 'mLlDateMin'", LinearLayout.class);
    target.mYMDNumberPickerY = Utils.findRequiredViewAsType(source, R.id.ymdNumberPickerY, "field 'mYMDNumberPickerY'", NumberPicker.class);
    target.mYMDNumberPickerM = Utils.findRequiredViewAsType(source, R.id.ymdNumberPickerM, "field 'mYMDNumberPickerM'", NumberPicker.class);
    target.mYMDNumberPickerD = Utils.findRequiredViewAsType(source, R.id.ymdNumberPickerD, "field 'mYMDNumberPickerD'", NumberPicker.class);
    target.mYMDNumberPickerH = Utils.findRequiredViewAsType(source, R.id.ymdNumberPickerH, "field 'mYMDNumberPickerH'", NumberPicker.class);
    target.mYMDNumberPickerMin = Utils.findRequiredViewAsType(source, R.id.ymdNumberPickerMin, "field 'mYMDNumberPickerMin'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_current_time, "field 'mTvCurrentTime' and method 'onViewClicked'");
    target.mTvCurrentTime = Utils.castView(view, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    mTvCurrentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorAddTimeFragment target = this.target;
    // target is nulled right after this check, so any repeated call reaches the throw instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvFinish = null;
    target.mTvYMD = null;
    target.mTvYMDHM = null;
    target.mTvHM = null;
    target.mLlDateY = null;
    target.mLlDateM = null;
    target.mLlDateD = null;
    target.mLlDateH = null;
    target.mLlDateMin = null;
    target.mYMDNumberPickerY = null;
    target.mYMDNumberPickerM = null;
    target.mYMDNumberPickerD = null;
    target.mYMDNumberPickerH = null;
    target.mYMDNumberPickerMin = null;
    target.mTvCurrentTime = null;

    // Removing the listeners keeps the views from holding anonymous classes that still call into
    // the fragment after unbinding.
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
    mTvFinishView.setOnClickListener(null);
    mTvFinishView = null;
    mTvYMDView.setOnClickListener(null);
    mTvYMDView = null;
    mTvYMDHMView.setOnClickListener(null);
    mTvYMDHMView = null;
    mTvHMView.setOnClickListener(null);
    mTvHMView = null;
    mTvCurrentTimeView.setOnClickListener(null);
    mTvCurrentTimeView = null;
  }
}
