/*
 * Connects CustomCollectGroupPopup to its layout: construction finds the view with id rv_group in
 * the source view and stores it in the popup's mRecyclerView field, and unbind clears that field
 * again. The one-argument constructor uses the popup itself as the view source.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomCollectGroupPopup_ViewBinding implements Unbinder {
  private CustomCollectGroupPopup target;

  @UiThread
  public CustomCollectGroupPopup_ViewBinding(CustomCollectGroupPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomCollectGroupPopup_ViewBinding(CustomCollectGroupPopup target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCollectGroupPopup target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
