/*
 * Connects CustomA4WifiSendPopup to its layout: the constructor fills the image and hint fields
 * and routes clicks on the close view to onViewClick, and unbind undoes all of it.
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

public class CustomA4WifiSendPopup_ViewBinding implements Unbinder {
  private CustomA4WifiSendPopup target;

  private View view2131366535;

  @UiThread
  public CustomA4WifiSendPopup_ViewBinding(CustomA4WifiSendPopup target) {
    // The popup is itself the View its layout was inflated into, so it serves as both target and
    // search root.
    this(target, target);
  }

  @UiThread
  public CustomA4WifiSendPopup_ViewBinding(final CustomA4WifiSendPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, naming the field in
    // the message.
    target.imgSendingContent = Utils.findRequiredViewAsType(source, R.id.img_sending_content, "field 'imgSendingContent'", ImageView.class);
    target.tvSendPageHint = Utils.findRequiredViewAsType(source, R.id.tv_send_page_hint, "field 'tvSendPageHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClick'");
    view2131366535 = view;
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
    CustomA4WifiSendPopup target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSendingContent = null;
    target.tvSendPageHint = null;

    // Removing the listener drops its hold on the popup.
    view2131366535.setOnClickListener(null);
    view2131366535 = null;
  }
}
