/*
 * Binds the fragment's mRecyclerView from the inflated view and clears it again in unbind. unbind
 * works only once: it sets target to null, so a second call throws IllegalStateException.
 */
package com.talralio.apartmentsabc.views.main.fragment.C1;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class C1ModelCategoryFragment_ViewBinding implements Unbinder {
  private C1ModelCategoryFragment target;

  @UiThread
  public C1ModelCategoryFragment_ViewBinding(C1ModelCategoryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C1ModelCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
