/*
 * Binds the RecyclerView field of CustomBoxWifiListPopup from its layout, with no click wiring.
 * unbind nulls that field and works only once; a second call throws IllegalStateException.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomBoxWifiListPopup_ViewBinding implements Unbinder {
  private CustomBoxWifiListPopup target;

  @UiThread
  public CustomBoxWifiListPopup_ViewBinding(CustomBoxWifiListPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomBoxWifiListPopup_ViewBinding(CustomBoxWifiListPopup target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws with the quoted field name if the layout has no view
    // with this ID, or if that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomBoxWifiListPopup target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
