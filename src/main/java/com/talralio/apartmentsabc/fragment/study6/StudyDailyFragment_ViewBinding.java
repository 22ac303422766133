/*
 * Binds the single recycler view of a StudyDailyFragment, throwing if the id is missing or the
 * view is of another type; unbind clears it and the target, and throws on a second call.
 */
package com.talralio.apartmentsabc.fragment.study6;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class StudyDailyFragment_ViewBinding implements Unbinder {
  private StudyDailyFragment target;

  @UiThread
  public StudyDailyFragment_ViewBinding(StudyDailyFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyDailyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
