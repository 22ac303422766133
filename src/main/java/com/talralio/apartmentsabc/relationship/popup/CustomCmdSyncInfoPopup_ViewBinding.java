/*
 * Connects CustomCmdSyncInfoPopup's title and tip fields and its OnClickView handler to the
 * inflated layout. The constructor looks up the required ids and attaches a debouncing listener to
 * iv_dismiss. unbind clears the fields and that listener and throws if it is called again.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomCmdSyncInfoPopup_ViewBinding implements Unbinder {
  private CustomCmdSyncInfoPopup target;

  private View viewDismiss;

  @UiThread
  public CustomCmdSyncInfoPopup_ViewBinding(CustomCmdSyncInfoPopup target) {
    // The popup view acts as its own lookup root.
    this(target, target);
  }

  @UiThread
  public CustomCmdSyncInfoPopup_ViewBinding(final CustomCmdSyncInfoPopup target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSyncTip = Utils.findRequiredViewAsType(source, R.id.tv_sync_tip, "field 'tvSyncTip'", TextView.class);
    // iv_dismiss has no field, so its View is kept only to detach the listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'OnClickView'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCmdSyncInfoPopup target = this.target;
    // Nulling target first makes any repeat call fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSyncTip = null;

    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
