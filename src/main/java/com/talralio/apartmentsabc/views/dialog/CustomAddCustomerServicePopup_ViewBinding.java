/*
 * Fills the title, hint and QR image fields of CustomAddCustomerServicePopup and connects
 * img_close to its onClick, as a ButterKnife Unbinder. Only the close view gets a listener and a
 * saved reference. unbind nulls the three fields, detaches that listener and throws if run twice.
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

public class CustomAddCustomerServicePopup_ViewBinding implements Unbinder {
  private CustomAddCustomerServicePopup target;

  private View view7f0a12e6;

  @UiThread
  public CustomAddCustomerServicePopup_ViewBinding(
      CustomAddCustomerServicePopup target) {
    // The popup is a View itself, so it is its own search root.
    this(target, target);
  }

  @UiThread
  public CustomAddCustomerServicePopup_ViewBinding(
      final CustomAddCustomerServicePopup target, View source) {
    this.target = target;

    View view;
    // Each lookup also casts the view; a missing id or wrong type fails with the quoted
    // description.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDecrease = Utils.findRequiredViewAsType(source, R.id.tv_decrease, "field 'mTvDecrease'", TextView.class);
    target.mImgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'mImgQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    view7f0a12e6 = view;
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
    CustomAddCustomerServicePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDecrease = null;
    target.mImgQrCode = null;

    // Detaching the listener drops the close view's reference to the popup.
    view7f0a12e6.setOnClickListener(null);
    view7f0a12e6 = null;
  }
}
