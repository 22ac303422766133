/*
 * Binds CustomWrongKnowledgePopup's grid field to the required grid_view in its layout, failing if
 * the id is absent or the view has another type, and clears it again in unbind.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.NoScrollGridView;

public class CustomWrongKnowledgePopup_ViewBinding implements Unbinder {
  private CustomWrongKnowledgePopup target;

  @UiThread
  public CustomWrongKnowledgePopup_ViewBinding(CustomWrongKnowledgePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomWrongKnowledgePopup_ViewBinding(CustomWrongKnowledgePopup target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomWrongKnowledgePopup target = this.target;
    // Clearing target marks the binding as used, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}
