/*
 * Binds the cancel, confirm and close controls of CustomEditorSavePopup by id. It assigns the
 * popup's fields and routes clicks through debouncing listeners to onViewClicked. It keeps its own
 * view references so unbind can detach the listeners after clearing the popup's fields. Calling
 * unbind a second time throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomEditorSavePopup_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings were already released.
   */
  private CustomEditorSavePopup target;

  /**
   * Separate references let unbind remove the listeners once the target's fields have been
   * cleared.
   */
  private View viewCancel;
  private View viewSure;
  private View viewClose;

  @UiThread
  public CustomEditorSavePopup_ViewBinding(CustomEditorSavePopup target) {
    // The popup serves as its own root view for the id lookups.
    this(target, target);
  }

  @UiThread
  public CustomEditorSavePopup_ViewBinding(final CustomEditorSavePopup target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClicked'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    // The close control is cast to an ImageView, so the layout must declare it as an ImageView or
    // a subclass of one.
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomEditorSavePopup target = this.target;
    // Guards against a double unbind. The popup sets its Unbinder reference to null for the same
    // reason.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.tv_sure = null;
    target.iv_close = null;

    // Removing the listeners stops them from holding a reference to the popup.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
