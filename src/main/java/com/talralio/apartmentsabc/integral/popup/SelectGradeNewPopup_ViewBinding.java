/*
 * Connects the popup's annotated fields and its cancel click handler to views found in the layout,
 * and later undoes both. The constructor looks up each required view by id and assigns it to the
 * target, then sends cancel clicks to onClickListeners through a debouncing listener. unbind
 * clears the same fields and the click listener, and throws if it is called a second time.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class SelectGradeNewPopup_ViewBinding implements Unbinder {
  private SelectGradeNewPopup target;

  private View clickView;

  @UiThread
  public SelectGradeNewPopup_ViewBinding(SelectGradeNewPopup target) {
    // Uses the popup itself as the root view to search for child ids.
    this(target, target);
  }

  @UiThread
  public SelectGradeNewPopup_ViewBinding(SelectGradeNewPopup target, View view) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or has the wrong view
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(view, R.id.recycler_view2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(view, R.id.recycler_view3, "field 'mRecyclerView3'", RecyclerView.class);
    target.mRecyclerView4 = Utils.findRequiredViewAsType(view, R.id.recycler_view4, "field 'mRecyclerView4'", RecyclerView.class);
    target.mRecyclerView5 = Utils.findRequiredViewAsType(view, R.id.recycler_view5, "field 'mRecyclerView5'", RecyclerView.class);
    target.mTvTrue = Utils.findRequiredViewAsType(view, R.id.tv_true, "field 'mTvTrue'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOther = Utils.findRequiredViewAsType(view, R.id.tv_other, "field 'mTvOther'", TextView.class);
    // The view variable is reused here to hold the cancel view, which is also kept in clickView so
    // unbind can detach its listener.
    view = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onClickListeners'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListeners(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGradeNewPopup target = this.target;
    // Nulling target afterwards makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;
    target.mRecyclerView4 = null;
    target.mRecyclerView5 = null;
    target.mTvTrue = null;
    target.mTvTitle = null;
    target.mTvOther = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
