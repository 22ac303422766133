/*
 * Connects WrongPracticeRecordActivity to its layout for ButterKnife. The constructor looks up
 * each view by id, stores it in the activity's fields, and routes clicks on the four tabs and the
 * two filter rows to target.onViewClick. unbind reverses this by clearing the fields and
 * listeners. The binder keeps its own references to the six clickable views so that unbind can
 * still detach their listeners after the activity fields are nulled.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class WrongPracticeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it as the already-cleared flag.
   */
  private WrongPracticeRecordActivity target;

  /**
   * Clickable views are kept apart from the activity fields. The two filter rows have no activity
   * field, so these references are the only way unbind can reach them.
   */
  private View viewAllRecord;

  private View viewClassFilter;

  private View viewGradeFilter;

  private View viewKnowledgeRecord;

  private View viewExtrapolationRecord;

  private View viewWrongRecord;

  @UiThread
  public WrongPracticeRecordActivity_ViewBinding(WrongPracticeRecordActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongPracticeRecordActivity_ViewBinding(final WrongPracticeRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // a different type, so a layout mismatch surfaces at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'mToolbar'", HomeHeaderView.class);
    target.mLlSecondFilter = Utils.findRequiredViewAsType(source, R.id.ll_second_filter, "field 'mLlSecondFilter'", LinearLayout.class);
    // A view that is both a field and a click target is found once, then cast, stored in its
    // field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_all_record, "field 'mTvAllRecord' and method 'onViewClick'");
    target.mTvAllRecord = Utils.castView(view, R.id.tv_all_record, "field 'mTvAllRecord'", TextView.class);
    viewAllRecord = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread's next
    // pass. This adds to onViewClick's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wrong_record, "field 'mTvWrongRecord' and method 'onViewClick'");
    target.mTvWrongRecord = Utils.castView(view, R.id.tv_wrong_record, "field 'mTvWrongRecord'", TextView.class);
    viewWrongRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extrapolation_record, "field 'mTvExtrapolationRecord' and method 'onViewClick'");
    target.mTvExtrapolationRecord = Utils.castView(view, R.id.tv_extrapolation_record, "field 'mTvExtrapolationRecord'", TextView.class);
    viewExtrapolationRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_knowledge_record, "field 'mTvKnowledgeRecord' and method 'onViewClick'");
    target.mTvKnowledgeRecord = Utils.castView(view, R.id.tv_knowledge_record, "field 'mTvKnowledgeRecord'", TextView.class);
    viewKnowledgeRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvClassFilter = Utils.findRequiredViewAsType(source, R.id.tv_class_filter, "field 'mTvClassFilter'", TextView.class);
    target.mTvGradeFilter = Utils.findRequiredViewAsType(source, R.id.tv_grade_filter, "field 'mTvGradeFilter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The filter rows are bound only for clicks; their labels are the separate tv_class_filter and
    // tv_grade_filter fields.
    view = Utils.findRequiredView(source, R.id.ll_class_filter, "method 'onViewClick'");
    viewClassFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grade_filter, "method 'onViewClick'");
    viewGradeFilter = view;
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
    WrongPracticeRecordActivity target = this.target;
    // A second unbind throws instead of doing nothing, and target is cleared right after so that
    // the check holds for later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLlSecondFilter = null;
    target.mTvAllRecord = null;
    target.mTvWrongRecord = null;
    target.mTvExtrapolationRecord = null;
    target.mTvKnowledgeRecord = null;
    target.mTvClassFilter = null;
    target.mTvGradeFilter = null;
    target.mRecyclerView = null;

    // Listeners are removed so the views stop holding listeners that reference the activity after
    // unbind.
    viewAllRecord.setOnClickListener(null);
    viewAllRecord = null;
    viewWrongRecord.setOnClickListener(null);
    viewWrongRecord = null;
    viewExtrapolationRecord.setOnClickListener(null);
    viewExtrapolationRecord = null;
    viewKnowledgeRecord.setOnClickListener(null);
    viewKnowledgeRecord = null;
    viewClassFilter.setOnClickListener(null);
    viewClassFilter = null;
    viewGradeFilter.setOnClickListener(null);
    viewGradeFilter = null;
  }
}
