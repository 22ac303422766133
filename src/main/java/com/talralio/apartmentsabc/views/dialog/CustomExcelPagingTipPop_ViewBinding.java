/*
 * Wires the popup's three text views to their layout ids. It routes clicks on the cancel and
 * confirm views to the popup's onClick through debouncing listeners. The view7f0a fields keep
 * those two views so unbind can detach their listeners. unbind may run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomExcelPagingTipPop_ViewBinding implements Unbinder {
  private CustomExcelPagingTipPop target;

  private View view7f0a1822;

  private View view7f0a1848;

  @UiThread
  public CustomExcelPagingTipPop_ViewBinding(CustomExcelPagingTipPop target) {
    // Uses the popup itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public CustomExcelPagingTipPop_ViewBinding(final CustomExcelPagingTipPop target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these lookups throw, rather than leave a null
    // field.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0a1822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f0a1848 = view;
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
    CustomExcelPagingTipPop target = this.target;
    // A second unbind throws, so the popup's unbinder must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Detaching the listeners drops their references to the popup.
    view7f0a1822.setOnClickListener(null);
    view7f0a1822 = null;
    view7f0a1848.setOnClickListener(null);
    view7f0a1848 = null;
  }
}
