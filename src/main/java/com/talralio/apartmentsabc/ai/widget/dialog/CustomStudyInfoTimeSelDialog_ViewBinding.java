/*
 * Connects CustomStudyInfoTimeSelDialog's annotated fields and its onClick handler to the views of
 * its inflated layout, and undoes that link on demand. The constructor looks up each required id,
 * casts it to the field's type and stores it on the dialog. For the seven clickable views it also
 * installs a listener that forwards to target.onClick; the radio group only gets a field. Each
 * clickable view is kept here as well, so unbind can detach its listener after the dialog's fields
 * are cleared.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomStudyInfoTimeSelDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CustomStudyInfoTimeSelDialog target;

  /**
   * Private references to the clickable views, held so unbind can remove their listeners even
   * after the dialog's own fields are nulled.
   */
  private View viewSelStartTime;

  private View viewSelEndTime;

  private View viewThisWeek;

  private View viewThisMonthTime;

  private View viewLastMonthTime;

  private View viewReset;

  private View viewTrue;

  /**
   * Used when the dialog is itself the view tree, as with ButterKnife.bind(this) on a popup view:
   * the search source is the target.
   */
  @UiThread
  public CustomStudyInfoTimeSelDialog_ViewBinding(CustomStudyInfoTimeSelDialog target) {
    this(target, target);
  }

  @UiThread
  public CustomStudyInfoTimeSelDialog_ViewBinding(final CustomStudyInfoTimeSelDialog target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description naming the field and method;
    // castView fails the same way if the view has another type.
    view = Utils.findRequiredView(source, R.id.tv_sel_start_time, "field 'mTvSelStartTime' and method 'onClick'");
    target.mTvSelStartTime = Utils.castView(view, R.id.tv_sel_start_time, "field 'mTvSelStartTime'", TextView.class);
    viewSelStartTime = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_end_time, "field 'mTvSelEndTime' and method 'onClick'");
    target.mTvSelEndTime = Utils.castView(view, R.id.tv_sel_end_time, "field 'mTvSelEndTime'", TextView.class);
    viewSelEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_this_week, "field 'mTvThisWeek' and method 'onClick'");
    target.mTvThisWeek = Utils.castView(view, R.id.tv_this_week, "field 'mTvThisWeek'", RadioButton.class);
    viewThisWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_this_month_time, "field 'mTvThisMonthTime' and method 'onClick'");
    target.mTvThisMonthTime = Utils.castView(view, R.id.tv_this_month_time, "field 'mTvThisMonthTime'", RadioButton.class);
    viewThisMonthTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_month_time, "field 'mTvLastMonthTime' and method 'onClick'");
    target.mTvLastMonthTime = Utils.castView(view, R.id.tv_last_month_time, "field 'mTvLastMonthTime'", RadioButton.class);
    viewLastMonthTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onClick'");
    target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_true, "field 'mTvTrue' and method 'onClick'");
    target.mTvTrue = Utils.castView(view, R.id.tv_true, "field 'mTvTrue'", TextView.class);
    viewTrue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The group is bound without a click listener; the dialog sets its checked state from the
    // radio buttons' clicks.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomStudyInfoTimeSelDialog target = this.target;
    // A second call throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields are nulled first; the private references above keep the views reachable
    // for removing their listeners.
    target.mTvSelStartTime = null;
    target.mTvSelEndTime = null;
    target.mTvThisWeek = null;
    target.mTvThisMonthTime = null;
    target.mTvLastMonthTime = null;
    target.mTvReset = null;
    target.mTvTrue = null;
    target.mRadioGroup = null;

    viewSelStartTime.setOnClickListener(null);
    viewSelStartTime = null;
    viewSelEndTime.setOnClickListener(null);
    viewSelEndTime = null;
    viewThisWeek.setOnClickListener(null);
    viewThisWeek = null;
    viewThisMonthTime.setOnClickListener(null);
    viewThisMonthTime = null;
    viewLastMonthTime.setOnClickListener(null);
    viewLastMonthTime = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewTrue.setOnClickListener(null);
    viewTrue = null;
  }
}
