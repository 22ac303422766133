/*
 * Wires the app-store tip popup's layout: it finds tv_tips for the field and routes both action
 * buttons to onViewClick through debouncing listeners. unbind clears the field and detaches the
 * listeners, and throws if it is called a second time.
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

public class CustomZhuoyiAppstoreTipsPopup_ViewBinding implements Unbinder {
  private CustomZhuoyiAppstoreTipsPopup target;

  /**
   * Kept only so unbind can remove this button's click listener.
   */
  private View viewTvImportDirectly;

  private View viewTvViewTips;

  @UiThread
  public CustomZhuoyiAppstoreTipsPopup_ViewBinding(CustomZhuoyiAppstoreTipsPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomZhuoyiAppstoreTipsPopup_ViewBinding(final CustomZhuoyiAppstoreTipsPopup target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails if tv_tips is absent from the layout.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_import_directly, "method 'onViewClick'");
    viewTvImportDirectly = view;
    // Debouncing drops repeat clicks, which works alongside the fast-click check in onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_tips, "method 'onViewClick'");
    viewTvViewTips = view;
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
    CustomZhuoyiAppstoreTipsPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.tvTips = null;

    viewTvImportDirectly.setOnClickListener(null);
    viewTvImportDirectly = null;
    viewTvViewTips.setOnClickListener(null);
    viewTvViewTips = null;
  }
}
