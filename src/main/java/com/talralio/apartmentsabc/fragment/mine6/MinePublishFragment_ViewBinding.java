/*
 * Connects MinePublishFragment's mRecyclerView to the R.id.mRecyclerView view under the given root
 * and clears it on unbind. unbind works only once, because target is nulled first and a second
 * call throws IllegalStateException.
 */
package com.talralio.apartmentsabc.fragment.mine6;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class MinePublishFragment_ViewBinding implements Unbinder {
  private MinePublishFragment target;

  @UiThread
  public MinePublishFragment_ViewBinding(MinePublishFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
