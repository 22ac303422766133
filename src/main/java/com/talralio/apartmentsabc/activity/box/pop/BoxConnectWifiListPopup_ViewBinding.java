/*
 * Binds BoxConnectWifiListPopup's RecyclerView by id and clears it on unbind; the lookup throws if
 * the layout lacks recycler_view, and a second unbind throws IllegalStateException.
 */
package com.talralio.apartmentsabc.activity.box.pop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.netdisk.R;

public class BoxConnectWifiListPopup_ViewBinding implements Unbinder {
  private BoxConnectWifiListPopup target;

  @UiThread
  public BoxConnectWifiListPopup_ViewBinding(BoxConnectWifiListPopup target) {
    // Searches the popup's own view tree.
    this(target, target);
  }

  @UiThread
  public BoxConnectWifiListPopup_ViewBinding(BoxConnectWifiListPopup target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxConnectWifiListPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the popup's mRecyclerView is null, so it must not be used once the popup has
    // been dismissed.
    this.target = null;

    target.mRecyclerView = null;
  }
}
