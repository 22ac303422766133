/*
 * Sets the fragment's RecyclerView field from the view with id recycler_view when constructed, and
 * unbind clears that field and the stored target. The stored target acts as a one-shot flag: a
 * second unbind finds it null and throws IllegalStateException.
 */
package com.talralio.apartmentsabc.fragment.tools7;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class StudyDaily7Fragment_ViewBinding implements Unbinder {
  private StudyDaily7Fragment target;

  @UiThread
  public StudyDaily7Fragment_ViewBinding(StudyDaily7Fragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyDaily7Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
