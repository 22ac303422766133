/*
 * Wires the file-manage authorization popup's buttons to its onViewClick handler and detaches them
 * later. The constructor registers debounced click listeners on four ids found under source, and
 * each listener forwards the clicked view. unbind removes the listeners from the two views kept in
 * fields, and calling it twice throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import com.talralio.apartmentsabc.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomAppAuth2FileManagePopup_ViewBinding implements Unbinder {
  private CustomAppAuth2FileManagePopup target;

  private View view2131366531;

  private View view2131367192;

  @UiThread
  public CustomAppAuth2FileManagePopup_ViewBinding(CustomAppAuth2FileManagePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomAppAuth2FileManagePopup_ViewBinding(CustomAppAuth2FileManagePopup target,
      View source) {
    this.target = target;

    View view;
    // The view found here is kept in a field so that unbind can clear its listener.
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
    // onViewClick branches on the clicked view's id, so this one handler serves every button.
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
    CustomAppAuth2FileManagePopup target = this.target;
    // Nulling target before clearing the listeners makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131367192.setOnClickListener(null);
    view2131367192 = null;
    view2131366531.setOnClickListener(null);
    view2131366531 = null;
  }
}
