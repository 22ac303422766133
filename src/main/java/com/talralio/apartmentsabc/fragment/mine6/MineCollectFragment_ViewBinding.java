/*
 * ButterKnife binder that fills the fragment's RecyclerView field from the root view and nulls it
 * again on unbind.
 */
package com.talralio.apartmentsabc.fragment.mine6;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.ocr.ui.R;

public class MineCollectFragment_ViewBinding implements Unbinder {
  private MineCollectFragment target;

  @UiThread
  public MineCollectFragment_ViewBinding(MineCollectFragment target, View view) {
    this.target = target;
    // Throws if the id is absent or the view has the wrong type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.smart_refresh_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectFragment target = this.target;
    if (target != null) {
      // Nulling target first makes a repeated unbind throw "Bindings already cleared."
      this.target = null;
      target.mRecyclerView = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
