/*
 * Binds the popup's RecyclerView from the layout into the target's field and clears it again on
 * unbind. The one-argument constructor uses the popup itself as the view root to search.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPC20GuaedianPopup_ViewBinding implements Unbinder {
  private CustomPC20GuaedianPopup target;

  @UiThread
  public CustomPC20GuaedianPopup_ViewBinding(CustomPC20GuaedianPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomPC20GuaedianPopup_ViewBinding(CustomPC20GuaedianPopup target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView, so a bad layout
    // fails when the binding is built rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPC20GuaedianPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
