/*
 * Binds ToolsA4RecommendFragment's only RecyclerView by numeric id and clears it on unbind, which
 * throws if called a second time.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ToolsA4RecommendFragment_ViewBinding implements Unbinder {
  private ToolsA4RecommendFragment target;

  @UiThread
  public ToolsA4RecommendFragment_ViewBinding(ToolsA4RecommendFragment target, View source) {
    this.target = target;

    // Throws if the root lacks this view or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131365639, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsA4RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
