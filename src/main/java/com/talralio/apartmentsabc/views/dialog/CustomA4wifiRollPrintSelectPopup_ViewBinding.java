/*
 * Binds the four views of CustomA4wifiRollPrintSelectPopup into its fields and routes their clicks
 * to its onClick, as a ButterKnife Unbinder that the popup releases on dismiss. For each id, the
 * constructor finds the view in the source, casts it to the field type, keeps it in a private
 * field and installs a DebouncingOnClickListener. unbind later uses those saved views to remove
 * the listeners and clears the popup's fields, so it must follow construction and may run only
 * once.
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

public class CustomA4wifiRollPrintSelectPopup_ViewBinding implements Unbinder {
  private CustomA4wifiRollPrintSelectPopup target;

  private View view7f0a061f;

  private View view7f0a1231;

  private View view7f0a15c8;

  private View view7f0a15ce;

  @UiThread
  public CustomA4wifiRollPrintSelectPopup_ViewBinding(
      CustomA4wifiRollPrintSelectPopup target) {
    // The popup is itself a View, so it serves as the root in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public CustomA4wifiRollPrintSelectPopup_ViewBinding(
      final CustomA4wifiRollPrintSelectPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every bound id must exist.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Saved so that unbind can detach the listener from this exact view.
    view7f0a061f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f0a1231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_one, "field 'tvPrintOne' and method 'onClick'");
    target.tvPrintOne = Utils.castView(view, R.id.tv_print_one, "field 'tvPrintOne'", TextView.class);
    view7f0a15c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_two, "field 'tvPrintTwo' and method 'onClick'");
    target.tvPrintTwo = Utils.castView(view, R.id.tv_print_two, "field 'tvPrintTwo'", TextView.class);
    view7f0a15ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomA4wifiRollPrintSelectPopup target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvBack = null;
    target.tvPrintOne = null;
    target.tvPrintTwo = null;

    // Removing the listeners stops these views from holding the popup through the anonymous
    // classes.
    view7f0a061f.setOnClickListener(null);
    view7f0a061f = null;
    view7f0a1231.setOnClickListener(null);
    view7f0a1231 = null;
    view7f0a15c8.setOnClickListener(null);
    view7f0a15c8 = null;
    view7f0a15ce.setOnClickListener(null);
    view7f0a15ce = null;
  }
}
