/*
 * Binds a CustomChgDevicePopup to its layout. It assigns three fields on the popup: the device
 * name text, the top container and the confirm button. It attaches listeners to confirm and cancel
 * that both call the popup's onClick. The binder keeps the two clicked views so that unbind() can
 * remove their listeners and set all three popup fields back to null. unbind() is allowed once per
 * binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomChgDevicePopup_ViewBinding implements Unbinder {
  private CustomChgDevicePopup target;

  private View viewHintConfirm;

  private View viewHintCancel;

  @UiThread
  public CustomChgDevicePopup_ViewBinding(CustomChgDevicePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomChgDevicePopup_ViewBinding(final CustomChgDevicePopup target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming mTvChgName when tv_change_name is missing or is not a TextView.
    target.mTvChgName = Utils.findRequiredViewAsType(source, R.id.tv_change_name, "field 'mTvChgName'", TextView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mTopView'", LinearLayout.class);
    // The confirm view is both a field and a click target. The first lookup checks only that it
    // exists, and castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_hint_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_hint_confirm, "field 'mTvConfirm'", TextView.class);
    viewHintConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel is looked up only for its click handler and is not stored on the popup.
    view = Utils.findRequiredView(source, R.id.tv_hint_cancel, "method 'onClick'");
    viewHintCancel = view;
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
    CustomChgDevicePopup target = this.target;
    // This guard makes a second unbind() throw instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the popup's view fields so that it holds no views after unbinding.
    target.mTvChgName = null;
    target.mTopView = null;
    target.mTvConfirm = null;

    // Removes the listeners before dropping the references, because these fields are the binder's
    // only handles to the views.
    viewHintConfirm.setOnClickListener(null);
    viewHintConfirm = null;
    viewHintCancel.setOnClickListener(null);
    viewHintCancel = null;
  }
}
