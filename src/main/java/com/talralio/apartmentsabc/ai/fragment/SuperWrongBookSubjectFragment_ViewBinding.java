/*
 * Binds the subject fragment's list view and empty-space view from its layout and clears both
 * fields on unbind. No click handlers are attached. Each lookup fails if its id is absent from the
 * layout. A second unbind throws IllegalStateException because target is nulled on the first.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class SuperWrongBookSubjectFragment_ViewBinding implements Unbinder {
  private SuperWrongBookSubjectFragment target;

  @UiThread
  public SuperWrongBookSubjectFragment_ViewBinding(SuperWrongBookSubjectFragment target,
      View source) {
    this.target = target;

    // The list must be a RecyclerView; a view of another type fails the typed lookup.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptySpaceView = Utils.findRequiredView(source, R.id.v_empty_space, "field 'mEmptySpaceView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperWrongBookSubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptySpaceView = null;
  }
}
