/*
 * Wires AiAllCategoryActivity to its layout with ButterKnife. The constructor looks up each
 * annotated view under a root view and assigns five fields on the activity. It gives fourteen
 * views a debouncing listener that forwards to the activity's onClick, and keeps each of those
 * views so unbind can later detach its listener. unbind clears the activity fields and every
 * listener and may run only once.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class AiAllCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null on unbind, which is how a second unbind call is
   * detected.
   */
  private AiAllCategoryActivity target;

  /**
   * This and the thirteen fields below each keep one view that received a click listener, so that
   * unbind can remove the listener and drop the reference.
   */
  private View view2131367195;

  private View view2131366998;

  private View view2131366596;

  private View view2131367790;

  private View view2131366828;

  private View view2131367665;

  private View view2131366920;

  private View view2131367430;

  private View view2131367342;

  private View view2131366827;

  private View view2131367849;

  private View view2131366413;

  private View view2131367749;

  private View view2131367431;

  /**
   * Uses the window's decor view as the search root, so every bound id must be present in the
   * activity's content when this runs.
   */
  @UiThread
  public AiAllCategoryActivity_ViewBinding(AiAllCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiAllCategoryActivity_ViewBinding(final AiAllCategoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given description, when the
    // id is missing from the layout or the view is of another type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
    target.mTvRecordPaper2 = Utils.findRequiredViewAsType(source, R.id.tv_record_paper_2, "field 'mTvRecordPaper2'", TextView.class);
    // tv_record_paper is both a field and a click source, so it is found once, cast for the field,
    // and stored for the listener.
    view = Utils.findRequiredView(source, R.id.tv_record_paper, "field 'mTvRecordPaper' and method 'onClick'");
    target.mTvRecordPaper = Utils.castView(view, R.id.tv_record_paper, "field 'mTvRecordPaper'", TextView.class);
    view2131367431 = view;
    // Drops taps that arrive while an earlier debounced click is still being handled. Other taps
    // go to the activity's onClick with the clicked view, and its switch then chooses the action
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today_work_status, "field 'mTvTodayWorkStatus' and method 'onClick'");
    target.mTvTodayWorkStatus = Utils.castView(view, R.id.tv_today_work_status, "field 'mTvTodayWorkStatus'", TextView.class);
    view2131367749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_point is bound only as a field, so it gets no listener and no stored view.
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    // From here on the ids are click-only: the views are kept in this object alone and not on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_sq_list_storage, "method 'onClick'");
    view2131367195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smart_volume, "method 'onClick'");
    view2131366998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_volume_3, "method 'onClick'");
    view2131366596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_volume_4, "method 'onClick'");
    view2131367790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wrong_train_mode_1, "method 'onClick'");
    view2131366828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_super_wrong_book, "method 'onClick'");
    view2131367665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_volume_6, "method 'onClick'");
    view2131366920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject_camera_3, "method 'onClick'");
    view2131367430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_practice_records, "method 'onClick'");
    view2131367342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test_record, "method 'onClick'");
    view2131366827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_volume_record, "method 'onClick'");
    view2131367849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wrong_train_2, "method 'onClick'");
    view2131366413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiAllCategoryActivity target = this.target;
    // Calling unbind a second time fails fast instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the views.
    target.mHeaderView = null;
    target.mTvRecordPaper2 = null;
    target.mTvRecordPaper = null;
    target.mTvTodayWorkStatus = null;
    target.mTvPoint = null;

    // Each stored view loses its listener before its reference is cleared, so a late click cannot
    // reach the unbound activity.
    view2131367431.setOnClickListener(null);
    view2131367431 = null;
    view2131367749.setOnClickListener(null);
    view2131367749 = null;
    view2131367195.setOnClickListener(null);
    view2131367195 = null;
    view2131366998.setOnClickListener(null);
    view2131366998 = null;
    view2131366596.setOnClickListener(null);
    view2131366596 = null;
    view2131367790.setOnClickListener(null);
    view2131367790 = null;
    view2131366828.setOnClickListener(null);
    view2131366828 = null;
    view2131367665.setOnClickListener(null);
    view2131367665 = null;
    view2131366920.setOnClickListener(null);
    view2131366920 = null;
    view2131367430.setOnClickListener(null);
    view2131367430 = null;
    view2131367342.setOnClickListener(null);
    view2131367342 = null;
    view2131366827.setOnClickListener(null);
    view2131366827 = null;
    view2131367849.setOnClickListener(null);
    view2131367849 = null;
    view2131366413.setOnClickListener(null);
    view2131366413 = null;
  }
}
