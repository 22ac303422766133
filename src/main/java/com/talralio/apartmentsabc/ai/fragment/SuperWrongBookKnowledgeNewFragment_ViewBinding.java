/*
 * Connects the fragment's view fields to views in its inflated layout and sends clicks on the
 * school-level text, the subject text and the current-book row to the fragment's onClickListener.
 * The constructor looks up each view by id and casts it to the field's type. It keeps the three
 * clickable views in its own fields so unbind can detach their listeners later. unbind nulls the
 * fragment's fields, then clears those listeners, and throws IllegalStateException if called a
 * second time.
 */
package com.talralio.apartmentsabc.ai.fragment;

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

public class SuperWrongBookKnowledgeNewFragment_ViewBinding implements Unbinder {
  private SuperWrongBookKnowledgeNewFragment target;

  /**
   * Held here so unbind can still reach the view and remove its listener after the fragment's
   * field has been nulled.
   */
  private View view2131367494;

  private View view2131367658;

  private View view2131364634;

  @UiThread
  public SuperWrongBookKnowledgeNewFragment_ViewBinding(
      final SuperWrongBookKnowledgeNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout; the same
    // view is used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_school_level, "field 'mTvSchoolLevel' and method 'onClickListener'");
    target.mTvSchoolLevel = Utils.castView(view, R.id.tv_school_level, "field 'mTvSchoolLevel'", TextView.class);
    view2131367494 = view;
    // The debouncing listener suppresses rapid repeat clicks, then forwards the clicked view, so
    // the fragment's one handler tells the three views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'mTvSubject' and method 'onClickListener'");
    target.mTvSubject = Utils.castView(view, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    view2131367658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mVSplite = Utils.findRequiredView(source, R.id.v_splite, "field 'mVSplite'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131365971, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvCurrentBook = Utils.findRequiredViewAsType(source, R.id.tv_current_book, "field 'mTvCurrentBook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_current_book, "field 'mllCurrentBook' and method 'onClickListener'");
    target.mllCurrentBook = Utils.castView(view, R.id.ll_current_book, "field 'mllCurrentBook'", LinearLayout.class);
    view2131364634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperWrongBookKnowledgeNewFragment target = this.target;
    // Clearing this.target right after the check makes any later unbind call trip this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSchoolLevel = null;
    target.mTvSubject = null;
    target.mVSplite = null;
    target.mRecyclerView = null;
    target.mTvNumber = null;
    target.mTvCurrentBook = null;
    target.mllCurrentBook = null;

    // Removing the listeners stops the views from holding a reference back to the fragment.
    view2131367494.setOnClickListener(null);
    view2131367494 = null;
    view2131367658.setOnClickListener(null);
    view2131367658 = null;
    view2131364634.setOnClickListener(null);
    view2131364634 = null;
  }
}
