/*
 * Binds the font grid's RecyclerView from the inflated view onto EditorAddTextFontFragment and
 * clears that reference on unbind.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class EditorAddTextFontFragment_ViewBinding implements Unbinder {
  private EditorAddTextFontFragment target;

  @UiThread
  public EditorAddTextFontFragment_ViewBinding(EditorAddTextFontFragment target, View source) {
    this.target = target;

    target.mRcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'mRcyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy and null check make a second unbind throw IllegalStateException instead of
    // repeating the cleanup.
    EditorAddTextFontFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyList = null;
  }
}
