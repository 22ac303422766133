/*
 * Binds the authorization popup's title field and routes its button clicks to onViewClick, then
 * undoes that on unbind. The title TextView is looked up first and assigned to the target. After
 * that, four ids get debounced listeners that pass the clicked view along. unbind nulls the title
 * and clears the listeners of the two views kept in fields, and a second call throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import com.talralio.apartmentsabc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomAppAuthorizationPopup_ViewBinding implements Unbinder {
  private CustomAppAuthorizationPopup target;

  private View view2131366531;

  private View view2131367192;

  @UiThread
  public CustomAppAuthorizationPopup_ViewBinding(CustomAppAuthorizationPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomAppAuthorizationPopup_ViewBinding(CustomAppAuthorizationPopup target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no R.id.tvTitle or if it is not a TextView, so onCreate can use
    // mTvTitle without a null check.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // Stored so that unbind can remove this listener later.
    view = Utils.findRequiredView(source, 2131367192, "method 'onViewClick'");
    view2131367192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131366531, "method 'onViewClick'");
    view2131366531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Every listener forwards the clicked view, because onViewClick chooses between confirm and
    // cancel behavior by its id.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAppAuthorizationPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the popup from holding on to the TextView after it is dismissed.
    target.mTvTitle = null;

    view2131367192.setOnClickListener(null);
    view2131367192 = null;
    view2131366531.setOnClickListener(null);
    view2131366531 = null;
  }
}
