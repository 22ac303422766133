/*
 * Binds tv_knowledge into the dialog's mTvKnowledge and clears it on unbind. The one-argument
 * constructor uses the dialog itself as the view root.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class AddedKnowledgeDialog_ViewBinding implements Unbinder {
  private AddedKnowledgeDialog target;

  @UiThread
  public AddedKnowledgeDialog_ViewBinding(AddedKnowledgeDialog target) {
    this(target, target);
  }

  @UiThread
  public AddedKnowledgeDialog_ViewBinding(AddedKnowledgeDialog target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type; the quoted field name appears in the
    // message.
    target.mTvKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'mTvKnowledge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddedKnowledgeDialog target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKnowledge = null;
  }
}
