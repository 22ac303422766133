/*
 * Connects CustomGradeListPopupView's mRecyclerView field to the view with id rv_common_list, and
 * disconnects it again on unbind.
 */
package com.talralio.apartmentsabc.activity.question.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/** @noinspection ALL */
public class CustomGradeListPopupView_ViewBinding implements Unbinder {
  private CustomGradeListPopupView target;

  @UiThread
  public CustomGradeListPopupView_ViewBinding(CustomGradeListPopupView target) {
    // The popup is itself a View, so it serves both as the owner of the field and as the view that
    // is searched.
    this(target, target);
  }

  @UiThread
  public CustomGradeListPopupView_ViewBinding(CustomGradeListPopupView target, View source) {
    this.target = target;

    // Throws instead of returning null when the id is absent or the view found is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomGradeListPopupView target = this.target;
    // Clearing target makes a second unbind throw rather than silently run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
