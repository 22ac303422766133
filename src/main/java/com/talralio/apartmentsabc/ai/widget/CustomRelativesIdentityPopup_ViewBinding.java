/*
 * Wires the relatives popup to its layout: it finds the required RecyclerView and sends taps on
 * the cancel and confirm views to onViewClick through debouncing listeners. unbind reverses this
 * once, clearing the popup field and both listeners; a second call throws.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomRelativesIdentityPopup_ViewBinding implements Unbinder {
  private CustomRelativesIdentityPopup target;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public CustomRelativesIdentityPopup_ViewBinding(CustomRelativesIdentityPopup target) {
    // The popup is its own view root, so every id lookup searches the popup's view tree.
    this(target, target);
  }

  @UiThread
  public CustomRelativesIdentityPopup_ViewBinding(final CustomRelativesIdentityPopup target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at once with an error naming the field if the id is missing or has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_cancel, "method 'onViewClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_confirm, "method 'onViewClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomRelativesIdentityPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the check above instead of touching
    // views that are already null.
    this.target = null;

    target.mRecyclerView = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
