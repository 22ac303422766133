/*
 * Connects CustomClassNamePopup to its layout by finding the class-name EditText and the cancel
 * and confirm views in the source view. Both clickable views get a debouncing listener that
 * forwards the tapped view to target.onClick, which tells them apart by id. unbind clears the
 * EditText field, detaches both listeners and drops the references. It may run only once.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomClassNamePopup_ViewBinding implements Unbinder {
  private CustomClassNamePopup target;

  private View cancelClickView;

  private View confirmClickView;

  @UiThread
  public CustomClassNamePopup_ViewBinding(CustomClassNamePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomClassNamePopup_ViewBinding(final CustomClassNamePopup target, View source) {
    this.target = target;

    View view;
    // Throws a message naming mEtClassName if the id is missing or the view is not an EditText.
    target.mEtClassName = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'mEtClassName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmClickView = view;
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
    CustomClassNamePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes a repeat unbind fail fast at the check above.
    this.target = null;

    target.mEtClassName = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
