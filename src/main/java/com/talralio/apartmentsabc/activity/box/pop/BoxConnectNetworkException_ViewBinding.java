/*
 * Fills BoxConnectNetworkException's title, tip and image fields from a source view and sends
 * clicks on the view with id 2131367789 to its onClick. unbind clears those fields and the
 * listener, and it can run only once.
 */
package com.talralio.apartmentsabc.activity.box.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class BoxConnectNetworkException_ViewBinding implements Unbinder {
  private BoxConnectNetworkException target;

  /**
   * This view is not a field on the target, so it is kept here only to detach its listener in
   * unbind.
   */
  private View onClickView;

  @UiThread
  public BoxConnectNetworkException_ViewBinding(BoxConnectNetworkException target) {
    // The popup itself is used as the root that the view lookups search.
    this(target, target);
  }

  @UiThread
  public BoxConnectNetworkException_ViewBinding(final BoxConnectNetworkException target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvExceptionTip = Utils.findRequiredViewAsType(source, R.id.tv_exception_tip, "field 'tvExceptionTip'", TextView.class);
    target.ivExceptionImg = Utils.findRequiredViewAsType(source, R.id.iv_exception_img, "field 'ivExceptionImg'", ImageView.class);
    // This view is looked up only for its click, so it is not stored on the target.
    view = Utils.findRequiredView(source, 2131367789, "method 'onClick'");
    onClickView = view;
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
    BoxConnectNetworkException target = this.target;
    // This guard makes unbind single-use: a second call throws instead of failing on the null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvExceptionTip = null;
    target.ivExceptionImg = null;

    // The listener is removed so the view no longer holds the popup after unbind.
    onClickView.setOnClickListener(null);
    onClickView = null;
  }
}
