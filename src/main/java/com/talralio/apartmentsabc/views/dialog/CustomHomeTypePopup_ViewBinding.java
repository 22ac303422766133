/*
 * Connects CustomHomeTypePopup to its layout. It looks up the wheel and two buttons under a source
 * view, stores the wheel in the popup's mWheelView, and routes clicks on both buttons to
 * onViewClicked through DebouncingOnClickListener. The two button views are kept in fields so that
 * unbind can remove their listeners. unbind clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.contrarywind.view.WheelView;

public class CustomHomeTypePopup_ViewBinding implements Unbinder {
  private CustomHomeTypePopup target;

  private View view2131367970;

  private View view2131366630;

  @UiThread
  public CustomHomeTypePopup_ViewBinding(CustomHomeTypePopup target) {
    // The one-argument form searches for the views under the popup itself.
    this(target, target);
  }

  @UiThread
  public CustomHomeTypePopup_ViewBinding(final CustomHomeTypePopup target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw if an id is absent under source, so a layout without these
    // views fails at bind time, not at first use. The quoted text names the member in that error.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.wv_home_setting, "field 'mWheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle_click, "method 'onViewClicked'");
    view2131367970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_click, "method 'onViewClicked'");
    view2131366630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomHomeTypePopup target = this.target;
    // Guards against a second unbind, because the target reference is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;

    // Removing the listeners stops the buttons from holding a reference to the popup after
    // unbinding.
    view2131367970.setOnClickListener(null);
    view2131367970 = null;
    view2131366630.setOnClickListener(null);
    view2131366630 = null;
  }
}
