/*
 * Binds CustomBoxConfigureNetPopup to its layout. The constructor stores the two tip images in the
 * popup's fields. It also attaches click listeners to the print and configure views, and both
 * listeners call the popup's single onClick. unbind clears the fields and the listeners, and it
 * throws if called a second time.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomBoxConfigureNetPopup_ViewBinding implements Unbinder {
  private CustomBoxConfigureNetPopup target;

  /**
   * Holds the print view so that unbind can remove its listener. viewSource1 does the same for the
   * configure view.
   */
  private View viewSource;

  private View viewSource1;

  @UiThread
  public CustomBoxConfigureNetPopup_ViewBinding(CustomBoxConfigureNetPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomBoxConfigureNetPopup_ViewBinding(final CustomBoxConfigureNetPopup target, View source) {
    this.target = target;

    target.ivTip1 = Utils.findRequiredViewAsType(source, R.id.iv_tip_1, "field 'ivTip1'", ImageView.class);
    target.ivTip2 = Utils.findRequiredViewAsType(source, R.id.iv_tip_2, "field 'ivTip2'", ImageView.class);
    // No field receives this view; it is looked up only to attach the click handler. If the id is
    // missing from the layout, findRequiredView throws.
    viewSource = Utils.findRequiredView(source, R.id.tv_print, "method 'onClick'");
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewSource1 = Utils.findRequiredView(source, R.id.tv_configure, "method 'onClick'");
    viewSource1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomBoxConfigureNetPopup target = this.target;
    // Because target is cleared immediately after this check, a repeated unbind throws instead of
    // clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTip1 = null;
    target.ivTip2 = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
