/*
 * Binds a CustomSetCmdStatusPopup. The title view is both stored in a field and routed to
 * OnClickView, the tip view is only stored, and the acknowledge view only forwards clicks. unbind
 * nulls both fields and both listeners, and can run only once.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomSetCmdStatusPopup_ViewBinding implements Unbinder {
  private CustomSetCmdStatusPopup target;

  private View titleView;

  private View knowView;

  @UiThread
  public CustomSetCmdStatusPopup_ViewBinding(CustomSetCmdStatusPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomSetCmdStatusPopup_ViewBinding(final CustomSetCmdStatusPopup target, View source) {
    this.target = target;

    View view;
    // The title also serves as a button, so a single lookup feeds both the field and the click
    // route.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'OnClickView'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.tvSyncTip = Utils.findRequiredViewAsType(source, R.id.tvSyncTip, "field 'tvSyncTip'", TextView.class);
    // This lookup is required, so the layout must contain this id even though the popup keeps no
    // field for it.
    view = Utils.findRequiredView(source, R.id.tvKnow, "method 'OnClickView'");
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSetCmdStatusPopup target = this.target;
    // Throws on a second unbind; the popup avoids this by nulling its unbinder after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSyncTip = null;

    titleView.setOnClickListener(null);
    titleView = null;
    knowView.setOnClickListener(null);
    knowView = null;
  }
}
