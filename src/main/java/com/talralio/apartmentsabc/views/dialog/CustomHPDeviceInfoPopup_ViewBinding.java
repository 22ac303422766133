/*
 * ButterKnife binding for the device popup. The constructor looks up the three text views by id
 * and wires debounced click listeners from the disconnect row and the close control to the popup's
 * onClick. unbind clears those fields and listeners, and it may run only once per binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomHPDeviceInfoPopup_ViewBinding implements Unbinder {
  private CustomHPDeviceInfoPopup target;

  /**
   * The two views that carry listeners are kept so unbind can detach them.
   */
  private View viewTvDevDisConnect;

  private View viewDismiss;

  @UiThread
  public CustomHPDeviceInfoPopup_ViewBinding(CustomHPDeviceInfoPopup target) {
    // The popup itself serves as the view root that ids are looked up in.
    this(target, target);
  }

  @UiThread
  public CustomHPDeviceInfoPopup_ViewBinding(final CustomHPDeviceInfoPopup target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, 2131367139, "field 'tvName'", TextView.class);
    target.tvIp = Utils.findRequiredViewAsType(source, 2131367003, "field 'tvIp'", TextView.class);
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // layout and the field must stay in step.
    view = Utils.findRequiredView(source, 2131368045, "field 'tvDevDisConnect' and method 'onClick'");
    target.tvDevDisConnect = Utils.castView(view, 2131368045, "field 'tvDevDisConnect'", TextView.class);
    viewTvDevDisConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close control has no field in the popup, and only its click listener is wired.
    view = Utils.findRequiredView(source, 2131366630, "method 'onClick'");
    viewDismiss = view;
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
    CustomHPDeviceInfoPopup target = this.target;
    // target is nulled on the first call, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIp = null;
    target.tvDevDisConnect = null;

    // Detaching the listeners drops the anonymous listeners' reference back to the popup.
    viewTvDevDisConnect.setOnClickListener(null);
    viewTvDevDisConnect = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
