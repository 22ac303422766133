/*
 * Binds ToolsMbrushCategoryFragment's scroll view and recycler view from the inflated layout,
 * throwing if either is missing or of the wrong class. unbind clears both fields and the target
 * reference, and throws IllegalStateException on a second call.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.video.R;

public class ToolsMbrushCategoryFragment_ViewBinding implements Unbinder {
  private ToolsMbrushCategoryFragment target;

  @UiThread
  public ToolsMbrushCategoryFragment_ViewBinding(ToolsMbrushCategoryFragment target,
      View source) {
    this.target = target;

    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // Uses the same numeric id as the fragment's @BindView on mRecyclerView, so the two must stay
    // in step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131365639, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsMbrushCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestedScrollView = null;
    target.mRecyclerView = null;
  }
}
