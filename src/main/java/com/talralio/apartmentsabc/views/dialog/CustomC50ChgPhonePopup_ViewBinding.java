/*
 * Connects the device-list popup's two view fields and its onClick handler to the inflated layout,
 * and undoes all of this in unbind.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomC50ChgPhonePopup_ViewBinding implements Unbinder {
  private CustomC50ChgPhonePopup target;

  /**
   * Kept so that unbind can remove the click listener it set on tv_binding_new_devices.
   */
  private View view7f0a124b;

  @UiThread
  public CustomC50ChgPhonePopup_ViewBinding(CustomC50ChgPhonePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomC50ChgPhonePopup_ViewBinding(final CustomC50ChgPhonePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view, so a layout without these
    // ids fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_binding_new_devices, "field 'mTvBindingNewDevices' and method 'onClick'");
    target.mTvBindingNewDevices = Utils.castView(view, R.id.tv_binding_new_devices, "field 'mTvBindingNewDevices'", TextView.class);
    view7f0a124b = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach target.onClick.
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
    CustomC50ChgPhonePopup target = this.target;
    // Nulling target first makes a second unbind call throw rather than clear everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvBindingNewDevices = null;

    view7f0a124b.setOnClickListener(null);
    view7f0a124b = null;
  }
}
