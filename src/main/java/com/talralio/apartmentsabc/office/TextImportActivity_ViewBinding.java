/*
 * Binds the views of a TextImportActivity's layout to its fields and sends clicks on the printer
 * text and the enable view to the activity's onViewClick. The constructor looks the views up under
 * a source view. It keeps the two clicked views so that unbind can detach their listeners and
 * clear the activity's fields. Calling unbind twice throws.
 */
package com.talralio.apartmentsabc.office;

import android.view.View;
import android.widget.TextView;
import com.talralio.apartmentsabc.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TextImportActivity_ViewBinding implements Unbinder {
  private TextImportActivity target;

  private View view2131367378;

  private View view2131367847;

  @UiThread
  public TextImportActivity_ViewBinding(TextImportActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextImportActivity_ViewBinding(final TextImportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_printer, "field 'tvPrinter' and method 'onViewClick'");
    target.tvPrinter = Utils.castView(view, R.id.tv_printer, "field 'tvPrinter'", TextView.class);
    // Kept only so unbind can remove this listener later.
    view2131367378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The enable view gets a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_enable, "method 'onViewClick'");
    view2131367847 = view;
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
    TextImportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind hits the check above.
    this.target = null;

    target.tvPrinter = null;
    target.tvTip = null;

    view2131367378.setOnClickListener(null);
    view2131367378 = null;
    view2131367847.setOnClickListener(null);
    view2131367847 = null;
  }
}
