/*
 * Finds the teaching-assistant popup's radio group by id and stores it in the popup's mRootView
 * field. unbind clears that field, and a second unbind throws. No click listener is set here,
 * because the popup attaches its own checked-change listener.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomTeachingAssistantPopupView_ViewBinding implements Unbinder {
  private CustomTeachingAssistantPopupView target;

  @UiThread
  public CustomTeachingAssistantPopupView_ViewBinding(CustomTeachingAssistantPopupView target) {
    // Uses the popup as its own root view for the lookup.
    this(target, target);
  }

  @UiThread
  public CustomTeachingAssistantPopupView_ViewBinding(CustomTeachingAssistantPopupView target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RadioGroup.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomTeachingAssistantPopupView target = this.target;
    // A null target means the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
  }
}
