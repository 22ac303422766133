/*
 * Finds the recycler view by id in the source view, requires it to be a MaxHeightRecyclerView and
 * stores it in the popup's mRecyclerView. unbind nulls that field and throws IllegalStateException
 * if called a second time.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomClassesFilterPopupView_ViewBinding implements Unbinder {
  private CustomClassesFilterPopupView target;

  @UiThread
  public CustomClassesFilterPopupView_ViewBinding(CustomClassesFilterPopupView target) {
    this(target, target);
  }

  @UiThread
  public CustomClassesFilterPopupView_ViewBinding(CustomClassesFilterPopupView target, View source) {
    this.target = target;

    // A view of any other class under this id makes binding fail immediately.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", MaxHeightRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomClassesFilterPopupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
