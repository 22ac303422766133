/*
 * Binds the fragment's RecyclerView field from the inflated view and clears it on unbind;
 * ButterKnife.bind in the fragment returns this object as its Unbinder.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class PracticeOrganFragment_ViewBinding implements Unbinder {
  private PracticeOrganFragment target;

  @UiThread
  public PracticeOrganFragment_ViewBinding(PracticeOrganFragment target, View source) {
    this.target = target;

    // Throws if the view has no R.id.recyclerView or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeOrganFragment target = this.target;
    // unbind works once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
