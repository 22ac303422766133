/*
 * Fills CustomPG3BoxWifiListPopup's RecyclerView field from the popup's own view tree with
 * ButterKnife, throwing if the recycler_view id is missing. unbind clears the field and may run
 * only once, since a second call finds target null and throws IllegalStateException.
 */
package com.talralio.apartmentsabc.activity.box.pop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPG3BoxWifiListPopup_ViewBinding implements Unbinder {
  private CustomPG3BoxWifiListPopup target;

  @UiThread
  public CustomPG3BoxWifiListPopup_ViewBinding(CustomPG3BoxWifiListPopup target) {
    // The popup is a View and serves as its own lookup root.
    this(target, target);
  }

  @UiThread
  public CustomPG3BoxWifiListPopup_ViewBinding(CustomPG3BoxWifiListPopup target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPG3BoxWifiListPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
