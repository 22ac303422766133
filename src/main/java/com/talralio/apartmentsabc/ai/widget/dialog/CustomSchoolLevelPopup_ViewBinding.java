/*
 * ButterKnife binding for CustomSchoolLevelPopup: it looks up only the recycler view by id, stores
 * it in the popup's field, and unbind clears that field. A second unbind throws because target is
 * cleared on the first.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomSchoolLevelPopup_ViewBinding implements Unbinder {
  private CustomSchoolLevelPopup target;

  @UiThread
  public CustomSchoolLevelPopup_ViewBinding(CustomSchoolLevelPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomSchoolLevelPopup_ViewBinding(CustomSchoolLevelPopup target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks mRecyclerView2 or that view is not a RecyclerView.
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSchoolLevelPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView2 = null;
  }
}
