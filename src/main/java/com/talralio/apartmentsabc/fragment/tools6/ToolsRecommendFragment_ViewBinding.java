/*
 * Looks up ToolsRecommendFragment's recycler view in the inflated layout, assigns it to the
 * fragment, and clears it again on unbind.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ToolsRecommendFragment_ViewBinding implements Unbinder {
  private ToolsRecommendFragment target;

  @UiThread
  public ToolsRecommendFragment_ViewBinding(ToolsRecommendFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsRecommendFragment target = this.target;
    // A second call throws, which is why the fragment's onDestroy wraps unbind in a try.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
