/*
 * Follows the same binding pattern for StudyMaterial7Fragment: the constructor finds its
 * RecyclerView in the source view by a numeric resource id and stores it in the fragment, and
 * unbind nulls that field once, throwing IllegalStateException if called after the target was
 * cleared.
 */
package com.talralio.apartmentsabc.fragment.tools7;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StudyMaterial7Fragment_ViewBinding implements Unbinder {
  private StudyMaterial7Fragment target;

  @UiThread
  public StudyMaterial7Fragment_ViewBinding(StudyMaterial7Fragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131365215, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyMaterial7Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
