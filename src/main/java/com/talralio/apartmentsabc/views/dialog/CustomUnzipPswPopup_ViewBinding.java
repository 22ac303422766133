/*
 * Binds CustomUnzipPswPopup to its layout. It finds the text field by id and routes clicks on
 * cancel and confirm to the popup's onClick, keeping those two views so that unbind can remove the
 * listeners.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomUnzipPswPopup_ViewBinding implements Unbinder {
  private CustomUnzipPswPopup target;

  private View view7f0a1283;

  private View view7f0a12e6;

  @UiThread
  public CustomUnzipPswPopup_ViewBinding(CustomUnzipPswPopup target) {
    // Searches the popup's own view tree for the ids.
    this(target, target);
  }

  @UiThread
  public CustomUnzipPswPopup_ViewBinding(final CustomUnzipPswPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or belongs to another type, so the layout
    // must contain an EditText with this id.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0a1283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view7f0a12e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomUnzipPswPopup target = this.target;
    // Guards against unbinding twice; the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;

    view7f0a1283.setOnClickListener(null);
    view7f0a1283 = null;
    view7f0a12e6.setOnClickListener(null);
    view7f0a12e6 = null;
  }
}
